package com.obroro.gateway.resource;

/**
 * Interface que especifica a API para a realização de operações de Restore de configuração de gateways.
 */
public interface IRestore {
    
    /**
     * Realiza uma cópia de restauração da base de dados de um gateway.
     * 
     * @param serialNumber Número de série do gateway a ser realizado a cópia de restauração.
     * 
     * @return Verdadeiro, quando armazenado com sucesso a cópia; falso, caso contrário.
     */
    public boolean create(String serialNumber);
    
    /**
     * Aplica uma determinada cópia de restauração para um determinado gateway.
     * 
     * @param restoreId Número de identificação da cópia de restauração da base de dados de um gateway.
     * 
     * @return Verdadeiro, quando a restauração tiver sido aplicada com sucesso; falso, caso contrário.
     */
    public boolean apply(Long restoreId);
    
    /**
     * Deleta uma determinada cópia de restauração para um determinado gateway.
     * 
     * @param restoreId Número de identificação da cópia de restauração da base de dados de um gateway.
     */
    public void delete(Long restoreId);
}

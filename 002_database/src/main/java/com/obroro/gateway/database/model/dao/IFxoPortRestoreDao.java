/*
 * Declares lookup and bulk removal of the JFxoPortRestore rows that share a restore id, on top of
 * generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JFxoPortRestore;

import java.util.List;

public interface IFxoPortRestoreDao extends IGenericDao<JFxoPortRestore, Long>{
    
    List<JFxoPortRestore> readByRestoreId(Long restoreId);
    
    void deleteByRestoreId(Long restoreId);
    
}

/*
 * Declares persistence for gateway records, JGatewayDatabase keyed by a String id, grouped into
 * create, read and update operations plus a row count. Several reads return plain strings, or a
 * Boolean for a serial number, instead of entities. One update takes a JGatewayDatabaseRestore
 * entity rather than a gateway record.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JGatewayDatabase;
import com.obroro.gateway.database.model.entity.JGatewayDatabaseRestore;

import java.util.List;

public interface IGatewayDatabaseDao extends IGenericDao<JGatewayDatabase, String>{
   
    // <editor-fold defaultstate="collapsed" desc="Create">
    void insertNative(JGatewayDatabase entity);
    // </editor-fold>    
    
    // <editor-fold defaultstate="collapsed" desc="Read">
    List<JGatewayDatabase> readBySearch(String search);
    Boolean readNativeBySerialNumber(String serialNumber);
    String readNativeDatabaseBySerialNumber(String serialNumber);
    List<String> readNative();
    List<String> readNativeNumericIdInUse();
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Update">
    void updateNativeByUpdateFirmware(JGatewayDatabase entity);
    void updateNativeToRestore(JGatewayDatabaseRestore entity);
    // </editor-fold>
    
    Long count();
    
}

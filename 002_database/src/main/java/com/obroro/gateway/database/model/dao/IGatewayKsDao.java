package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JGatewayKs;

/**
 * Keyed by String. The read by serial number returns a String, not the entity.
 */
public interface IGatewayKsDao extends IGenericDao<JGatewayKs, String>{
    
   // <editor-fold defaultstate="collapsed" desc="Create">
    void insertOrUpdateNative(JGatewayKs entity);
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Read">
    String readNativeBySerialNumber(String serialNumber);
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Delete">
    void deleteBySerialNumber(String serialNumber);
    // </editor-fold>
    
}

/*
 * Declares persistence for JGatewayTelephonebase keyed by a String id: a native insert-or-update,
 * reads by serial number that return either the entity or a single string, and deletion by serial
 * number, alongside generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JGatewayTelephonebase;

public interface IGatewayTelephonebaseDao extends IGenericDao<JGatewayTelephonebase, String> {

    // <editor-fold defaultstate="collapsed" desc="Create">
    void insertOrUpdateNative(JGatewayTelephonebase entity);
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Read">
    JGatewayTelephonebase readBySerialNumber(String serialNumber);
    String readNativeBySerialNumber(String serialNumber);
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Delete">
    void deleteBySerialNumber(String serialNumber);
    // </editor-fold>
    
}

/*
 * Declares storage of JGatewayDatabaseRestore records: a native create that returns a Long, a text
 * search, and deletion by restore id.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JGatewayDatabaseRestore;

import java.util.List;

public interface IGatewayDatabaseRestoreDao extends IGenericDao<JGatewayDatabaseRestore, Long>{
    
    Long createNative(JGatewayDatabaseRestore entity);
    
    List<JGatewayDatabaseRestore> readBySearch(String search);
    
    void deleteByRestoreId(Long restoreId);
    
}

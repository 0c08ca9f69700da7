/*
 * Declares lookup and deletion, by restore id, of a single JGatewayKsRestore record, beside
 * generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JGatewayKsRestore;

public interface IGatewayKsRestoreDao extends IGenericDao<JGatewayKsRestore, Long> {

    JGatewayKsRestore readByRestoreId(Long restoreId);

    void deleteByRestoreId(Long gatewayRestore);
    
}

/*
 * Declares lookup and bulk removal of the JR2PortRestore rows that share a restore id, on top of
 * generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JR2PortRestore;

import java.util.List;

public interface IR2PortRestoreDao extends IGenericDao<JR2PortRestore, Long> {
    
    List<JR2PortRestore> readByRestoreId(Long restoreId);
    
    void deleteByRestoreId(Long restoreId);
    
}

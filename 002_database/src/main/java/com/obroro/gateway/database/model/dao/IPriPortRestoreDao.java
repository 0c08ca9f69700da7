/*
 * Declares lookup and bulk removal of the JPriPortRestore rows that share a restore id, on top of
 * generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JPriPortRestore;

import java.util.List;

public interface IPriPortRestoreDao extends IGenericDao<JPriPortRestore, Long> {
    
    List<JPriPortRestore> readByRestoreId(Long restoreId);
    
    void deleteByRestoreId(Long restoreId);
    
}

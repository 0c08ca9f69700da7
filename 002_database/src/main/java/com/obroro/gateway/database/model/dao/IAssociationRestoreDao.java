/*
 * Declares reads and bulk deletes of the JAssociationRestore rows that share one restore id, on
 * top of generic CRUD.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JAssociationRestore;

import java.util.List;

public interface IAssociationRestoreDao extends IGenericDao<JAssociationRestore, Long>{
    
    List<JAssociationRestore> readByRestoreId(Long restoreId);
    
    void deleteByRestoreId(Long restoreId);
    
}

/*
 * Declares access to JAssociation rows keyed by Long: the distinct extensions in use, native reads
 * by serial number or free text, a row count, and bulk deletes.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JAssociationInfo;

import java.util.List;

public interface IAssociationDao extends IGenericDao<JAssociation, Long> {
    
    List<String> readExtensionsInUse();
    
    List<JAssociation> readNativeBySerialNumber(String serialNumber);
    
    List<JAssociationInfo> readNativeBySearch(String search);
    
    Long count();
    
    void deleteBySerialNumber(String serialNumber);
    
    /**
     * Ids arrive as strings, and the implementation parses each one as a Long.
     */
    void deleteByIdIn(List<String> idList);
    
    
}

/*
 * Declares persistence for JR2Port rows keyed by Long: native reads per serial number, JTrunkInfo
 * summaries from a text search, a row count, and bulk deletes by serial number or id list.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.database.model.entity.JTrunkInfo;

import java.util.List;

public interface IR2PortDao extends IGenericDao<JR2Port, Long> {
    
    List<JR2Port> readNativeBySerialNumber(String serialNumber);
    
    List<JTrunkInfo> readNativeBySearch(String search);
    
    Long count();
    
    void deleteBySerialNumber(String serialNumber);
    
    void deleteByIdIn(List<String> idList);
    
}

/*
 * Declares persistence for JFxoPort rows keyed by Long: native reads per serial number, JTrunkInfo
 * summaries from a text search, a row count, and bulk deletes by serial number or id list.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JTrunkInfo;

import java.util.List;

public interface IFxoPortDao extends IGenericDao<JFxoPort, Long> {
    
    List<JFxoPort> readNativeBySerialNumber(String serialNumber);
    
    List<JTrunkInfo> readNativeBySearch(String search);
    
    Long count();
    
    void deleteBySerialNumber(String serialNumber);
    
    void deleteByIdIn(List<String> idList);
    
}

/*
 * Keeps an in-memory, insertion-ordered queue of push tasks per device serial number, and at
 * startup queues a resync task for every serial the database returns. createPushTask serializes a
 * task type and its parameters to JSON and appends the task to the queue. getPushTask records the
 * poll time, removes that serial's oldest task and returns its content transformed with the
 * serial. Both methods are synchronized on the singleton, so their changes to the queue and the
 * access map never interleave.
 */
package com.obroro.gateway.dynamicpush.impl;

import com.google.gson.GsonBuilder;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.gateway.database.enumerator.ETypePush;
import com.obroro.gateway.database.json.JPushTaskJson;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.dynamicpush.IDynamicPush;
import com.obroro.gateway.dynamicpush.pojo.JPush;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.DependsOn;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;
import javax.ejb.Startup;

@Singleton
@Startup
@DependsOn("JDatabaseControllerBean")
@Local(IDynamicPush.class)
public class JDynamicPush implements IDynamicPush {
    
    @EJB private IGatewayDatabaseDao gatewayDatabaseDao;
    
    /**
     * Used as an ordered set: every value is an empty string, and iteration follows insertion
     * order, so the oldest task for a serial is found first.
     */
    private final LinkedHashMap<JPush, String> dynamicPushList = new LinkedHashMap<>();
    /**
     * Last poll time per serial number, written only by getPushTask.
     */
    private final HashMap<String, Date> dynamicLastAccessMap = new HashMap<>();
    
    private static final Logger logger = Logger.getLogger(JDynamicPush.class.getName());
    
    @PostConstruct
    public void postConstruct() {
        
        logger.info("------ START DYNAMIC PUSH MODULE ------");
        
        this.start();
    }
    
    public void start() {
        
        List<String> serialNumberList = this.gatewayDatabaseDao.readNative();
        
        if (serialNumberList != null && !serialNumberList.isEmpty()) {
            
            serialNumberList.stream().forEach((serialNumber) -> {
                // Each serial read at startup gets a RESYNC task with null parameters, queued
                // before any device polls.
                this.createPushTask(serialNumber, ETypePush.RESYNC, null);
            });
            
        }
    }
    
    @Override
    public synchronized void createPushTask(String serialNumber, ETypePush typePush, List<String> paramList) {
        
        JPush push = new JPush();
        
        push.setSerialNumber(serialNumber);
        push.setContent(new GsonBuilder().disableHtmlEscaping().create().toJson(new JPushTaskJson(typePush.getType(), paramList)));
        
        this.dynamicPushList.put(push, "");
    }
    
    @Override
    public synchronized String getPushTask(String serialNumber) {
        
        // Stamped before the lookup, so a poll that finds no task still counts as an access.
        this.dynamicLastAccessMap.put(serialNumber, new Date());
        
        for (JPush key : this.dynamicPushList.keySet()) {
            
            if (key.getSerialNumber().equals(serialNumber)) {
                
                // Removing an entry while iterating works here only because the method returns
                // right after, before the iterator advances again.
                this.dynamicPushList.remove(key);
                
                // The task content is encrypted with the device serial number as key
                return (key.getContent() != null && !key.getContent().isEmpty() ? new JE2SppBs1(serialNumber, "UTF-8", true).encrypt(key.getContent()) : null);
            }
        }
        
        return null;
    }
    
    @Override
    public Map getLastAccess() {
        
        return this.dynamicLastAccessMap;
    }
    
    @Override
    public Date getLastAccessBySerialNumber(String serialNumber) {
        
        return this.dynamicLastAccessMap.get(serialNumber);
    }
}

/*
 * Sends a serial number and content pair as a JMS map message to one of four gateway queues, from
 * a local stateless EJB. The container injects a JMSContext from the server connection factory and
 * resolves each queue by its JNDI name. Every method builds the same two-entry map and differs
 * only in its target queue.
 */
package com.obroro.gateway.jms.impl;

import com.obroro.gateway.jms.IJmsProducer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jms.JMSConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.Queue;

@Stateless
@Local(IJmsProducer.class)
public class JJmsProducer implements IJmsProducer {

    /**
     * The injected context is container-managed, so the methods create producers from it but never
     * close it.
     */
    @Inject
    @JMSConnectionFactory("java:/ConnectionFactory")
    JMSContext context;

    /**
     * Each queue field serves exactly one interface method.
     */
    @Resource(mappedName = "java:/queue/gateway-database")
    Queue queueGatewayDatabase;

    @Resource(mappedName = "java:/queue/gateway-telephonebase")
    Queue queueGatewayTelephonebase;

    @Resource(mappedName = "java:/queue/gateway-alarm")
    Queue queueGatewayAlarm;

    @Resource(mappedName = "java:/queue/gateway-ks")
    Queue queueGatewayKs;

    @Override
    public void sendQueueGatewayDatabase(String serialNumber, String content) {

        // Consumers must read the entries by these exact key strings, "serialNumber" and
        // "content".
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serialNumber", serialNumber);
        stringObjectMap.put("content", content);
        // Sending a Map makes the producer build a MapMessage. Under the bean's default container
        // transaction, delivery happens when that transaction commits.
        context.createProducer().send(queueGatewayDatabase, stringObjectMap);
    }

    @Override
    public void sendQueueGatewayTelephonebase(String serialNumber, String content) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serialNumber", serialNumber);
        stringObjectMap.put("content", content);
        context.createProducer().send(queueGatewayTelephonebase, stringObjectMap);
    }

    @Override
    public void sendQueueGatewayAlarm(String serialNumber, String content) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serialNumber", serialNumber);
        stringObjectMap.put("content", content);
        context.createProducer().send(queueGatewayAlarm, stringObjectMap);
    }


    @Override
    public void sendQueueGatewayKs(String serialNumber, String content) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serialNumber", serialNumber);
        stringObjectMap.put("content", content);
        // Same message layout as the other three methods; only the destination differs.
        context.createProducer().send(queueGatewayKs, stringObjectMap);
    }
}

/*
 * Declares four send operations, each taking a serial number and text content, one per gateway
 * queue.
 */
package com.obroro.gateway.jms;

public interface IJmsProducer {

    void sendQueueGatewayDatabase(String serialNumber, String content);

    void sendQueueGatewayTelephonebase(String serialNumber, String content);

    void sendQueueGatewayAlarm(String serialNumber, String content);

    void sendQueueGatewayKs(String serialNumber, String content);

}

/*
 * Receives alarm payloads for a gateway over HTTP PUT and forwards them, keyed by the gateway
 * serial number, to the injected JMS producer. The serial number from the path is checked before
 * anything is queued, and a bad one yields 412 Precondition Failed instead of 200.
 */
package com.obroro.gateway.service.alarm;

import com.obroro.commons.security.JSerialNumber;
import com.obroro.gateway.jms.IJmsProducer;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Path(value = "/alarm")
public class JServiceAlarm {
    
    private static final Logger logger = Logger.getLogger(JServiceAlarm.class.getName());
    
    @Inject
    IJmsProducer jmsProducer;
    
    @PUT
    @Path(value = "/gateway/{serialNumber}")
    @Consumes(value = MediaType.APPLICATION_JSON)
    public Response sendAlarm(String content, @PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "PUT Alarm: {0}", serialNumber);
        // Null and empty are tested first, so JSerialNumber.validate only ever sees a non-empty
        // string; the request body itself is not inspected.
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            jmsProducer.sendQueueGatewayAlarm(serialNumber, content);
            return Response.ok().build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
}

/*
 * Exposes a gateway's extension data under /ks/extensions: PUT hands the JSON body to a JMS queue,
 * and GET reads stored JSON through the injected IGet. Both handlers use the same serial-number
 * check and answer 412 when it fails. A GET succeeds only when the getter returns a non-empty
 * string; null or empty becomes 404.
 */
package com.obroro.gateway.service.ks;

import com.obroro.commons.security.JSerialNumber;
import com.obroro.gateway.get.IGet;
import com.obroro.gateway.jms.IJmsProducer;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Path(value = "/ks")
public class JServiceKs {
    
    private static final Logger logger = Logger.getLogger(JServiceKs.class.getName());
    
    @Inject
    IJmsProducer jmsProducer;
    
    @Inject
    IGet get;
    
    @PUT
    @Path(value = "/extensions/{serialNumber}")
    @Consumes(value = MediaType.APPLICATION_JSON)
    public Response sendExtensions(String content, @PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "PUT Ks: {0}", serialNumber);
        // The short-circuit order matters: validate runs only on a non-null, non-empty value. The
        // body goes to the queue unparsed, so a 200 means only that the send call returned without
        // throwing.
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            jmsProducer.sendQueueGatewayKs(serialNumber, content);
            return Response.ok().build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @GET
    @Path(value = "/extensions/{serialNumber}")
    @Produces(value = MediaType.APPLICATION_JSON)
    public Response getExtensions(@PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "GET Ks: {0}", serialNumber);
        // The same guard as the PUT handler, so an invalid serial number gets 412 before any
        // lookup is made.
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            String json = get.getKs(serialNumber);
            if(json != null && !json.isEmpty()) {
                // The response carries a custom Content-Encoding value, and its Content-Length is
                // taken from json.length(), the string's character count.
                return Response.ok(json)
                               .header("Content-Encoding", "e2spp-bs1")
                               .header(HttpHeaders.CONTENT_LENGTH, json.length())
                               .build();
            }
            System.out.println("PASSO 3");
            logger.info("Content not found");
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
}

/*
 * Serves gateway provisioning over REST. Database and telephone-base JSON arrives by PUT and goes
 * to JMS queues, and is read back by GET through IGet. A push endpoint records requested push
 * tasks and returns pending ones from IDynamicPush, and firmware files are streamed by name. Every
 * serial-number endpoint uses the same guard (non-null, non-empty, JSerialNumber.validate),
 * answering 412 when it fails and 404 when the lookup yields null or empty JSON. The firmware
 * endpoint instead screens its file name with isPlainFileName before any lookup.
 */
package com.obroro.gateway.service.provision;

import com.obroro.commons.security.JSerialNumber;
import com.obroro.gateway.database.enumerator.ETypePush;
import com.obroro.gateway.dynamicpush.IDynamicPush;
import com.obroro.gateway.get.IGet;
import com.obroro.gateway.jms.IJmsProducer;

import java.io.IOException;
import java.io.InputStream;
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
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Path(value = "/provision")
public class JServiceProvision {
    
    private static final Logger logger = Logger.getLogger(JServiceProvision.class.getName());
    
    @Inject
    IJmsProducer jmsProducer;
    
    @Inject
    IGet get;
    
    @Inject
    IDynamicPush dynamicPush;
    
    @PUT
    @Path(value = "/database/{serialNumber}")
    @Consumes(value = MediaType.APPLICATION_JSON)
    public Response sendDatabase(String content, @PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "PUT Database: {0}", serialNumber);
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            // Content is queued exactly as received; 200 only tells the caller that the send call
            // returned without throwing.
            jmsProducer.sendQueueGatewayDatabase(serialNumber, content);
            return Response.ok().build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @GET
    @Path(value = "/database/{serialNumber}")
    @Produces(value = MediaType.APPLICATION_JSON)
    public Response getDatabase(@PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "GET Database: {0}", serialNumber);
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            String json = get.getDatabase(serialNumber);
            // Null and empty strings from the getter are both treated as absent data and mapped to
            // 404.
            if(json != null && !json.isEmpty()) {
                return Response.ok(json)
                               .header("Content-Encoding", "e2spp-bs1")
                               .header(HttpHeaders.CONTENT_LENGTH, json.length())
                               .build();
            }
            logger.info("Content not found");
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @PUT
    @Path(value = "/telephonebase/{serialNumber}")
    @Consumes(value = MediaType.APPLICATION_JSON)
    public Response sendTelephonebase(String content, @PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "PUT Telephonebase: {0}", serialNumber);
        // Same guard-then-enqueue pattern as sendDatabase; only the JMS send method differs.
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            jmsProducer.sendQueueGatewayTelephonebase(serialNumber, content);
            return Response.ok().build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @GET
    @Path(value = "/telephonebase/{serialNumber}")
    @Produces(value = MediaType.APPLICATION_JSON)
    public Response getTelephonebase(@PathParam("serialNumber") String serialNumber) {
        logger.log(Level.INFO, "GET Telephonebase: {0}", serialNumber);
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            // Mirrors getDatabase; only the getter called differs.
            String json = get.getTelephonebase(serialNumber);
            if(json != null && !json.isEmpty()) {
                return Response.ok(json)
                               .header("Content-Encoding", "e2spp-bs1")
                               .header(HttpHeaders.CONTENT_LENGTH, json.length())
                               .build();
            }
            logger.info("Content not found");
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @GET
    @Path(value = "/push/{serialNumber}")
    @Produces(value = MediaType.APPLICATION_JSON)
    public Response getPush(@PathParam("serialNumber") String serialNumber, @QueryParam("warn") String[] warns) {
        logger.log(Level.INFO, "GET Push: {0}", serialNumber);
        if(serialNumber != null && !serialNumber.isEmpty() && JSerialNumber.validate(serialNumber)) {
            // Repeated tags are not deduplicated, so ?warn=dbase&warn=dbase calls createPushTask
            // twice. All tasks are created before getPushTask is called, so the read comes after
            // this request's own tasks were registered.
            if(warns.length > 0) {
                for(String warn: warns) {
                    switch(warn) {
                        case "dbase":
                            logger.log(Level.INFO, "Warn: {0}", warn);
                            dynamicPush.createPushTask(serialNumber, ETypePush.DATABASE, null);
                            break;
                        case "tbase":
                            logger.log(Level.INFO, "Warn: {0}", warn);
                            dynamicPush.createPushTask(serialNumber, ETypePush.TELEPHONEBASE, null);
                            break;
                        default:
                            logger.log(Level.INFO, "Unknown warn: {0}", warn);
                    }
                }
            }
            // This runs even when no warn was given, so a plain GET simply polls for pending
            // tasks.
            String json = dynamicPush.getPushTask(serialNumber);
            if(json != null && !json.isEmpty()) {
                return Response.ok(json)
                               .header("Content-Encoding", "e2spp-bs1")
                               .header(HttpHeaders.CONTENT_LENGTH, json.length())
                               .build();
            }
            logger.info("Content not found");
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        logger.info("Invalid serial number");
        return Response.status(Response.Status.PRECONDITION_FAILED).build();
    }
    
    @GET
    @Path(value = "/firmware/{fileName}")
    @Produces(value = "binary/octet-stream; charset=UTF-8")
    public Response getFirmware(@PathParam("fileName") String fileName) 
            throws IOException {
        // The name is checked before it reaches get.getFirmware. A rejected name gets the same 404
        // as a missing file, so callers cannot tell the two cases apart.
        if(!isPlainFileName(fileName)) {
            logger.info("File not found");
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        InputStream is = get.getFirmware(fileName);
        // A null stream means no such file. Otherwise the stream itself becomes the response
        // entity, and Content-Length is set from is.available().
        if(is != null) {
            return Response.ok(is, "binary/octet-stream")
                           .header("Content-Disposition","attachment; filename=\""+fileName+"\"")
                           .header(HttpHeaders.CONTENT_LENGTH, is.available())
                           .build();
        }
        logger.info("File not found");
        return Response.status(Response.Status.NOT_FOUND).build();
    }
    
    /**
     * Accepts only a bare, non-empty name. It rejects null, "." and "..", and any name containing
     * '/', '\\', a NUL character or ':'. For example, "fw.bin" passes, while "../fw.bin" fails on
     * '/' and "C:fw.bin" fails on ':'.
     */
    private static boolean isPlainFileName(String fileName) {
        return fileName != null && !fileName.isEmpty()
                && !fileName.equals(".") && !fileName.equals("..")
                && fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0
                && fileName.indexOf('\0') < 0 && fileName.indexOf(':') < 0;
    }
}

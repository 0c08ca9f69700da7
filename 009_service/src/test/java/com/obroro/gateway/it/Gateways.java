/*
 * Test-side helper shared by the IT classes: it packages the deployment, makes unique serial
 * numbers, encrypts and decrypts bodies with a serial, issues raw HTTP calls, and polls until
 * asynchronous processing shows. storeGateway combines these steps: an encrypted PUT, then an
 * await until a GET of the same serial answers 200.
 */
package com.obroro.gateway.it;

import com.obroro.commons.security.JE2SppBs1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;

/**
 * The tests' side of a gateway: the built WAR with the test classes, HTTP calls to it, payloads
 * encrypted with the serial number, and waiting for the queues to be consumed.
 */
public final class Gateways {

    /**
     * Every request path is resolved against this fixed local base.
     */
    static final String BASE = "http://127.0.0.1:8080/gateway/";

    private Gateways() {
    }

    static WebArchive deployment(Class<?>... tests) {
        // The WAR path comes from the gateway.war system property; if that property is unset, new
        // File(null) throws a NullPointerException. Response is a nested class, so it has to be
        // added on its own.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File(System.getProperty("gateway.war")))
                .addClasses(Gateways.class, Response.class).addClasses(tests);
    }

    /** A fresh valid serial number, so that tests share no rows. */
    static String serial(String prefix) {
        // The prefix is followed by nanoTime in base 36 and the result is upper-cased, so prefix
        // "DB" with nanoTime 1295 ("zz") gives "DBZZ".
        return (prefix + Long.toString(System.nanoTime(), 36)).toUpperCase();
    }

    static String encrypt(String serialNumber, String json) {
        // Builds a new JE2SppBs1 on every call, with the same three arguments that decrypt uses.
        return new JE2SppBs1(serialNumber, "UTF-8", true).encrypt(json);
    }

    static String decrypt(String serialNumber, String body) {
        return new JE2SppBs1(serialNumber, "UTF-8", true).decrypt(body);
    }

    static Response put(String path, String body) {
        return call("PUT", path, body);
    }

    static Response get(String path) {
        return call("GET", path, null);
    }

    /** PUTs the JSON encrypted with the serial number, as a gateway does. */
    static Response putEncrypted(String path, String serialNumber, String json) {
        return put(path + serialNumber, encrypt(serialNumber, json));
    }

    private static Response call(String method, String path, String body) {
        try {
            // Opens a new connection per call, and a body is written only when it is non-null, so
            // GET sends none.
            HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request; for status 400 and above the body comes from
            // getErrorStream, which may return null, hence the null check.
            int status = connection.getResponseCode();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    in.transferTo(bytes);
                }
            }
            // The Content-Disposition header is kept for the firmware download asserts and is null
            // when the header is absent.
            return new Response(status, bytes.toByteArray(), connection.getHeaderField("Content-Disposition"));
        } catch (IOException ex) {
            // IOException is wrapped in an unchecked exception so that callers need no throws
            // clause.
            throw new IllegalStateException(ex);
        }
    }

    /** A gateway PUTs its database; returns once the back end has stored it. */
    static String storeGateway(String serialNumber, String version, String alias) {
        // The JSON is built by concatenation without escaping, so the version and alias must not
        // contain quotes or backslashes.
        String json = "{\"model\":\"GW\",\"ver\":\"" + version + "\",\"sys\":{\"ALIAS\":\"" + alias + "\"}}";
        putEncrypted("provision/database/", serialNumber, json);
        // The PUT's own status is not checked; success is judged only by the GET reaching 200
        // within the await window, and otherwise an IllegalStateException is thrown.
        if (!await(() -> get("provision/database/" + serialNumber).status == 200)) {
            throw new IllegalStateException("Gateway " + serialNumber + " was not stored");
        }
        return json;
    }

    /** Polls until the condition holds or 30 seconds pass; the queues are consumed asynchronously. */
    static boolean await(Supplier<Boolean> condition) {
        // The deadline is 30 seconds with a check every 200 ms, plus one last check after the
        // deadline, so a condition that turns true during the final sleep still counts.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            if (condition.get()) {
                return true;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag and reports false instead of going on polling.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.get();
    }

    /**
     * Holds the status, the raw body bytes and the Content-Disposition value of one HTTP call.
     */
    static final class Response {
        final int status;
        final byte[] body;
        final String disposition;

        Response(int status, byte[] body, String disposition) {
            this.status = status;
            this.body = body;
            this.disposition = disposition;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }
}

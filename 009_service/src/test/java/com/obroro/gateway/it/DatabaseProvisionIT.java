package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * PUT /provision/database and GET it back, as a gateway does.
 */
@RunWith(Arquillian.class)
public class DatabaseProvisionIT {

    @Deployment
    public static WebArchive deployment() {
        return Gateways.deployment(DatabaseProvisionIT.class);
    }

    @Test
    public void gatewayPutsItsDatabaseAndGetsItBack() {
        String serial = Gateways.serial("DB");
        String json = "{\"model\":\"GW\",\"ver\":\"1.0\",\"sys\":{\"ALIAS\":\"Lobby\"}}";

        assertEquals(200, Gateways.putEncrypted("provision/database/", serial, json).status);
        Gateways.await(() -> Gateways.get("provision/database/" + serial).status == 200);
        Gateways.Response response = Gateways.get("provision/database/" + serial);

        assertEquals(200, response.status);
        assertEquals(json, Gateways.decrypt(serial, response.text()));
    }

    @Test
    public void rejectedSerialGets412AndUnknownSerial404() {
        assertEquals(412, Gateways.put("provision/database/BAD-SERIAL", "x").status);
        assertEquals(412, Gateways.get("provision/database/BAD-SERIAL").status);
        assertEquals(404, Gateways.get("provision/database/" + Gateways.serial("NONE")).status);
    }
}

/*
 * Checks that a gateway stored while the application runs gets a resync push only once the
 * application is deployed again, by deploying from the client side, storing, undeploying and
 * redeploying.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;

import org.jboss.arquillian.container.test.api.Deployer;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.container.test.api.RunAsClient;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.arquillian.test.api.ArquillianResource;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * At start, every stored gateway gets a RESYNC task: the test deploys, stores a gateway and
 * deploys again.
 */
@RunWith(Arquillian.class)
@RunAsClient
public class StartupIT {

    @ArquillianResource
    private Deployer deployer;

    /**
     * Not managed, so the test decides through the injected deployer when the archive goes in and
     * out.
     */
    @Deployment(name = "gateway", managed = false)
    public static WebArchive deployment() {
        return Gateways.deployment(StartupIT.class);
    }

    @Test
    public void storedGatewaysGetAResyncAtStart() {
        String serial = Gateways.serial("ST");
        deployer.deploy("gateway");
        Gateways.storeGateway(serial, "1", "Startup");
        // Before a fresh deployment nothing is queued for the new gateway, so the push answers
        // 404.
        assertEquals(404, Gateways.get("provision/push/" + serial).status);
        deployer.undeploy("gateway");

        deployer.deploy("gateway");
        Gateways.Response response = Gateways.get("provision/push/" + serial);
        deployer.undeploy("gateway");

        assertEquals(200, response.status);
        // The body is encrypted with the serial; decrypted it must be exactly the resync message.
        assertEquals("{\"type\":\"resync\"}", Gateways.decrypt(serial, response.text()));
    }
}

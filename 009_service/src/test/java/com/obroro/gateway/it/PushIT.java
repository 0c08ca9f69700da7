/*
 * Integration tests for the push-task poll endpoint, manual pushes through the push bean, the
 * scheduled daily resync, and firmware downloads. In the tests, each poll of provision/push with a
 * serial returns one pending task, encrypted with that serial, and answers 404 once none is left;
 * warn query parameters queue tasks. The firmware tests write files straight into the firmware
 * folder and read them back over HTTP and through the get bean.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obroro.gateway.database.enumerator.ETypePush;
import com.obroro.gateway.dynamicpush.IDynamicPush;
import com.obroro.gateway.get.IGet;
import com.obroro.gateway.schedule.JSchedule;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;

import javax.ejb.EJB;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Push tasks polled by gateways, manual pushes and their monitoring, the daily resync, and
 * firmware downloads.
 */
@RunWith(Arquillian.class)
public class PushIT {

    private static final Path FIRMWARE = Paths.get("/opt/obroro/flux/softswitch/firmware");

    @EJB private IDynamicPush dynamicPush;
    @EJB private IGet get;
    @EJB private JSchedule schedule;

    @Deployment
    public static WebArchive deployment() {
        return Gateways.deployment(PushIT.class);
    }

    @Test
    public void warnsComeBackOneTaskPerPollOldestFirst() {
        String serial = Gateways.serial("PW");

        // Two warns in one request queue two tasks: the first poll returns the task for dbase, the
        // next returns the one for tbase, and then the queue is empty.
        assertEquals("{\"type\":\"config_reload\"}", poll(serial, "?warn=dbase&warn=tbase"));
        assertEquals("{\"type\":\"port_reload\"}", poll(serial, ""));
        assertEquals(404, Gateways.get("provision/push/" + serial).status);
    }

    @Test
    public void unknownWarnsQueueNothingAndBadSerialsGet412() {
        String serial = Gateways.serial("PU");

        // An unrecognised warn queues nothing, so both this poll and the next one get 404.
        assertEquals(404, Gateways.get("provision/push/" + serial + "?warn=other").status);
        assertEquals(404, Gateways.get("provision/push/" + serial).status);
        // The serial is checked even when a warn is given.
        assertEquals(412, Gateways.get("provision/push/BAD-SERIAL?warn=dbase").status);
    }

    @Test
    public void manualPushReachesItsGatewayAloneAndPollsAreMonitored() {
        String serial = Gateways.serial("PM");
        String other = Gateways.serial("PO");
        Date before = new Date();

        dynamicPush.createPushTask(serial, ETypePush.FIRMWARE, Arrays.asList("fw-2.bin"));

        // The other gateway gets 404 for this push, yet its poll is still recorded, as the
        // getLastAccess check below shows.
        assertEquals(404, Gateways.get("provision/push/" + other).status);
        assertEquals("{\"type\":\"firmware\",\"params\":[\"fw-2.bin\"]}", poll(serial, ""));
        Date last = dynamicPush.getLastAccessBySerialNumber(serial);
        assertNotNull(last);
        // The access time is recorded at the poll, so it cannot fall before the time taken at the
        // start of the test.
        assertFalse(last.before(before));
        assertEquals(last, dynamicPush.getLastAccess().get(serial));
        assertTrue(dynamicPush.getLastAccess().containsKey(other));
        // A serial that never polled has no access time, so the result is null.
        assertNull(dynamicPush.getLastAccessBySerialNumber(Gateways.serial("NEVER")));
    }

    @Test
    public void dailyResyncQueuesResyncForEveryStoredGateway() throws Exception {
        String serial = Gateways.serial("PR");
        Gateways.storeGateway(serial, "1", "Resync");

        // Runs the scheduled job directly instead of waiting for its timer.
        schedule.runGatewayResync();

        assertEquals("{\"type\":\"resync\"}", poll(serial, ""));
    }

    @Test
    public void firmwareFileIsServedFromTheFirmwareFolder() throws Exception {
        // Serial-based names keep the file unique per run; upper-casing turns the prefix into
        // "FW".
        String name = Gateways.serial("fw") + ".bin";
        // The bytes include 0 and 0xff, to check that content passes through unchanged.
        byte[] bytes = {0, 1, 2, (byte) 0xff};
        Files.createDirectories(FIRMWARE);
        Files.write(FIRMWARE.resolve(name), bytes);

        Gateways.Response response = Gateways.get("provision/firmware/" + name);

        assertEquals(200, response.status);
        assertArrayEquals(bytes, response.body);
        assertEquals("attachment; filename=\"" + name + "\"", response.disposition);
        assertEquals(404, Gateways.get("provision/firmware/missing-" + name).status);
        Files.delete(FIRMWARE.resolve(name));
    }

    @Test
    public void firmwareNamesMustStayInTheFirmwareFolder() throws Exception {
        // The sibling folder's name starts with the firmware folder's name, so a path check by
        // string prefix alone would accept it; every call here is expected to return null.
        Path sibling = Paths.get("/opt/obroro/flux/softswitch/firmware2");
        Files.createDirectories(sibling);
        Files.write(sibling.resolve("fw.bin"), new byte[] {1});

        assertNull(get.getFirmware("../firmware2/fw.bin"));
        assertNull(get.getFirmware("."));
        assertNull(get.getFirmware("../../../../../etc/hostname"));
        // Slashes encoded in the URL also get 404 over HTTP.
        assertEquals(404, Gateways.get("provision/firmware/..%2Ffirmware2%2Ffw.bin").status);
        Files.write(FIRMWARE.resolve("inside.bin"), new byte[] {2});
        // A path that leaves the folder and comes back into it is still served, so what counts is
        // the resolved location, not the presence of "..".
        try (InputStream in = get.getFirmware("../firmware/inside.bin")) {
            assertEquals(2, in.read());
        }
        Files.delete(FIRMWARE.resolve("inside.bin"));
    }

    private static String poll(String serial, String query) {
        // Asserts 200 before decrypting the task JSON with the same serial.
        Gateways.Response response = Gateways.get("provision/push/" + serial + query);
        assertEquals(200, response.status);
        return Gateways.decrypt(serial, response.text());
    }
}

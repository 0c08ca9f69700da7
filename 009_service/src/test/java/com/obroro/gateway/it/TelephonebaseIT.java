/*
 * Drives the telephonebase endpoint over HTTP: a gateway's port inventory is PUT encrypted with
 * its serial and stored verbatim, and a GET returns it with each port filled from the association,
 * FXO, R2 and PRI rows stored for that serial. FXS ports match an association by slot and
 * position, while a trunk row fills only the first listed port of its slot, and any port without a
 * match gets defaults. Unknown gateways, bad JSON and bad serials must leave nothing stored.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.obroro.gateway.database.json.JFxoPortJson;
import com.obroro.gateway.database.json.JFxsPortJson;
import com.obroro.gateway.database.json.JGatewayPortJson;
import com.obroro.gateway.database.json.JPriPortJson;
import com.obroro.gateway.database.json.JR2PortJson;
import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.dao.IGatewayTelephonebaseDao;
import com.obroro.gateway.database.model.dao.IPriPortDao;
import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.entity.JAssociation;

import javax.ejb.EJB;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * PUT /provision/telephonebase and GET it back filled in with the softswitch's rows for each port.
 */
@RunWith(Arquillian.class)
public class TelephonebaseIT {

    /**
     * Two ports of each kind, each on its own slot; the tests expect only the first of each pair
     * to be filled from the stored rows and the second to keep defaults.
     */
    private static final String INVENTORY = "{\"fxs_ports\":[{\"slt\":1,\"pos\":1},{\"slt\":1,\"pos\":2}],"
            + "\"fxo_ports\":[{\"slt\":2,\"pos\":1},{\"slt\":2,\"pos\":2}],"
            + "\"r2_ports\":[{\"slt\":3,\"nch\":30},{\"slt\":5,\"nch\":30}],"
            + "\"pri_ports\":[{\"slt\":4,\"nch\":30},{\"slt\":6,\"nch\":30}]}";

    @EJB private IGatewayTelephonebaseDao gatewayTelephonebaseDao;
    @EJB private IAssociationDao associationDao;
    @EJB private IFxoPortDao fxoPortDao;
    @EJB private IPriPortDao priPortDao;
    @EJB private IR2PortDao r2PortDao;

    @Deployment
    public static WebArchive deployment() {
        return Gateways.deployment(TelephonebaseIT.class, DatabaseProvisionIT.class);
    }

    @Test
    public void inventoryComesBackFilledInPerPort() {
        String serial = Gateways.serial("TB");
        Gateways.storeGateway(serial, "1", "Ports");
        associationDao.create(DatabaseProvisionIT.association(serial, "2001"));
        fxoPortDao.create(DatabaseProvisionIT.fxoPort(serial, 21));
        r2PortDao.create(DatabaseProvisionIT.r2Port(serial));
        priPortDao.create(DatabaseProvisionIT.priPort(serial));

        JGatewayPortJson ports = putAndGet(serial, INVENTORY);

        // The stored inventory must equal the PUT text character for character.
        assertEquals(INVENTORY, gatewayTelephonebaseDao.readNativeBySerialNumber(serial));
        JFxsPortJson fxs = ports.getFxsPortJsonList().get(0);
        assertEquals("2001", fxs.getNUM());
        assertEquals("secret", fxs.getPSW());
        assertEquals("Caller 2001", fxs.getCALLERID());
        assertEquals(Integer.valueOf(3), fxs.getLNS());
        assertEquals(Integer.valueOf(4), fxs.getLNE());
        assertEquals(Integer.valueOf(600), fxs.getTRG());
        assertEquals(Integer.valueOf(2), fxs.getPRIO());
        assertFxsDefaults(ports.getFxsPortJsonList().get(1));
        JFxoPortJson fxo = ports.getFxoPortJsonList().get(0);
        assertEquals(Integer.valueOf(21), fxo.getNUM());
        assertEquals("555021", fxo.getPUB());
        assertEquals(Integer.valueOf(7), fxo.getROUT());
        assertEquals(Integer.valueOf(1), fxo.getDDCR());
        // An FXO port with no row comes back with number 0 and an empty PUB.
        assertEquals(Integer.valueOf(0), ports.getFxoPortJsonList().get(1).getNUM());
        assertEquals("", ports.getFxoPortJsonList().get(1).getPUB());
        JR2PortJson r2 = ports.getR2PortJsonList().get(0);
        assertEquals(Integer.valueOf(3000), r2.getNUMI());
        assertEquals(Integer.valueOf(1), r2.getDDCR());
        assertEquals(Integer.valueOf(0), ports.getR2PortJsonList().get(1).getNUMI());
        JPriPortJson pri = ports.getPriPortJsonList().get(0);
        assertEquals(Integer.valueOf(4000), pri.getNUMI());
        assertEquals("5554000", pri.getPUB());
        assertEquals(Integer.valueOf(0), pri.getDDCR());
        assertEquals(Integer.valueOf(0), ports.getPriPortJsonList().get(1).getROUT());
    }

    @Test
    public void fxsMatchesSlotAndPositionWhileTrunksMatchTheSlotOnce() {
        String serial = Gateways.serial("TM");
        Gateways.storeGateway(serial, "1", "Match");
        JAssociation otherPosition = DatabaseProvisionIT.association(serial, "2002");
        // Port 5 puts the association at another position than the FXS port at slot 1, position 1,
        // so that port must stay at defaults.
        otherPosition.setGatewayPort(5);
        associationDao.create(otherPosition);
        r2PortDao.create(DatabaseProvisionIT.r2Port(serial));

        // Both R2 entries are on slot 3, yet only the first takes the 3000 row; the second gets 0
        // and an empty PUB.
        JGatewayPortJson ports = putAndGet(serial, "{\"fxs_ports\":[{\"slt\":1,\"pos\":1}],"
                + "\"r2_ports\":[{\"slt\":3,\"nch\":15},{\"slt\":3,\"nch\":15}]}");

        assertFxsDefaults(ports.getFxsPortJsonList().get(0));
        assertEquals(Integer.valueOf(3000), ports.getR2PortJsonList().get(0).getNUMI());
        assertEquals(Integer.valueOf(0), ports.getR2PortJsonList().get(1).getNUMI());
        assertEquals("", ports.getR2PortJsonList().get(1).getPUB());
    }

    @Test
    public void harmlessMistakes() {
        String unknown = Gateways.serial("TU");
        String known = Gateways.serial("TK");
        Gateways.storeGateway(known, "1", "Known");

        // No gateway is stored for unknown, and known is sent text that is not JSON; the null
        // checks below expect neither to be stored.
        Gateways.putEncrypted("provision/telephonebase/", unknown, INVENTORY);
        Gateways.putEncrypted("provision/telephonebase/", known, "not json {");
        String sync = Gateways.serial("TS");
        Gateways.storeGateway(sync, "1", "Sync");
        // A valid PUT for a third gateway is awaited, so the checks below run after it was stored,
        // later than the two bad PUTs were sent.
        putAndGet(sync, INVENTORY);

        assertNull(gatewayTelephonebaseDao.readNativeBySerialNumber(unknown));
        assertNull(gatewayTelephonebaseDao.readNativeBySerialNumber(known));
        assertEquals(404, Gateways.get("provision/telephonebase/" + known).status);
        // BAD-SERIAL holds a hyphen, outside letters and digits, and both PUT and GET answer 412.
        assertEquals(412, Gateways.put("provision/telephonebase/BAD-SERIAL", "x").status);
        assertEquals(412, Gateways.get("provision/telephonebase/BAD-SERIAL").status);
    }

    private static JGatewayPortJson putAndGet(String serial, String inventory) {
        Gateways.putEncrypted("provision/telephonebase/", serial, inventory);
        // Polls until the GET answers 200, since the inventory may not be readable right after the
        // PUT returns.
        Gateways.await(() -> Gateways.get("provision/telephonebase/" + serial).status == 200);
        Gateways.Response response = Gateways.get("provision/telephonebase/" + serial);
        assertEquals(200, response.status);
        // The response is encrypted with the serial; after decrypting, Gson maps it onto
        // JGatewayPortJson.
        return new Gson().fromJson(Gateways.decrypt(serial, response.text()), JGatewayPortJson.class);
    }

    /**
     * The values an FXS port gets when no association matches it: empty number and password, LNS
     * 2, TRG 900, PRIO 1.
     */
    private static void assertFxsDefaults(JFxsPortJson port) {
        assertEquals("", port.getNUM());
        assertEquals("", port.getPSW());
        assertEquals(Integer.valueOf(2), port.getLNS());
        assertEquals(Integer.valueOf(900), port.getTRG());
        assertEquals(Integer.valueOf(1), port.getPRIO());
    }
}

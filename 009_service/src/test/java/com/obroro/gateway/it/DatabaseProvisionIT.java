/*
 * Integration tests that run inside the deployed gateway archive under Arquillian: they drive the
 * provisioning database endpoint over HTTP through Gateways while seeding and reading rows
 * directly through the injected DAOs and the restore bean. Each test makes its own serial numbers
 * with Gateways.serial, so tests do not share rows; only newGatewaysTakeTheFirstFreeNumericId
 * empties the gateway table. Because PUTs are processed asynchronously, each test either waits on
 * a visible change with storeGateway or await, or stores one more gateway and waits for it before
 * asserting that nothing changed.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.obroro.gateway.database.enumerator.ETypePortStatus;
import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseRestoreDao;
import com.obroro.gateway.database.model.dao.IGatewayKsDao;
import com.obroro.gateway.database.model.dao.IPriPortDao;
import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.entity.ATrunkPort;
import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JGatewayDatabase;
import com.obroro.gateway.database.model.entity.JGatewayDatabaseRestore;
import com.obroro.gateway.database.model.entity.JGatewayKs;
import com.obroro.gateway.database.model.entity.JPriPort;
import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.resource.IRestore;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.EJBException;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * PUT /provision/database and GET it back, as a gateway does; restore snapshots as the softswitch
 * makes, lists, applies and deletes them.
 */
@RunWith(Arquillian.class)
public class DatabaseProvisionIT {

    /**
     * Container-injected DAOs let the tests create, change and inspect rows without going through
     * the HTTP endpoints.
     */
    @EJB private IGatewayDatabaseDao gatewayDatabaseDao;
    @EJB private IGatewayDatabaseRestoreDao gatewayDatabaseRestoreDao;
    @EJB private IGatewayKsDao gatewayKsDao;
    @EJB private IAssociationDao associationDao;
    @EJB private IFxoPortDao fxoPortDao;
    @EJB private IPriPortDao priPortDao;
    @EJB private IR2PortDao r2PortDao;
    /**
     * Restore bean used to create, apply and delete snapshots by id, as the snapshot tests call it
     * directly.
     */
    @EJB private IRestore restore;

    @Deployment
    public static WebArchive deployment() {
        // Deploys the built WAR with this class added; see Gateways.deployment.
        return Gateways.deployment(DatabaseProvisionIT.class);
    }

    /**
     * Round trip: after an encrypted PUT, the GET must return exactly the JSON that was sent, and
     * the stored row must take its name from sys.ALIAS and its version from ver.
     */
    @Test
    public void gatewayPutsItsDatabaseAndGetsItBack() {
        String serial = Gateways.serial("DB");
        String json = Gateways.storeGateway(serial, "1.0", "Lobby");

        Gateways.Response response = Gateways.get("provision/database/" + serial);

        assertEquals(200, response.status);
        // The response body is encrypted, so it is compared only after decrypting with the same
        // serial.
        assertEquals(json, Gateways.decrypt(serial, response.text()));
        JGatewayDatabase stored = gatewayDatabaseDao.read(serial);
        assertEquals("Lobby", stored.getName());
        assertEquals("1.0", stored.getVersion());
    }

    /**
     * Expects two-digit numeric ids taken from the lowest unused value: the first gateway gets 00
     * and the second 01, and once 00 is freed the third gets 00 again rather than 02.
     */
    @Test
    public void newGatewaysTakeTheFirstFreeNumericId() {
        // The whole table is emptied because numeric ids are shared across all gateways, so rows
        // left by other tests would shift the expected values.
        gatewayDatabaseDao.readAll().forEach(gatewayDatabaseDao::delete);
        String first = Gateways.serial("ID");
        String second = Gateways.serial("ID");
        String third = Gateways.serial("ID");

        Gateways.storeGateway(first, "1", "First");
        Gateways.storeGateway(second, "1", "Second");
        assertEquals("00", gatewayDatabaseDao.read(first).getNumericId());
        assertEquals("01", gatewayDatabaseDao.read(second).getNumericId());

        gatewayDatabaseDao.delete(gatewayDatabaseDao.read(first));
        Gateways.storeGateway(third, "1", "Third");
        assertEquals("00", gatewayDatabaseDao.read(third).getNumericId());
    }

    /**
     * Stores version 1.0 with KS, association, FXO, PRI and R2 rows, then PUTs 2.0, which must
     * leave one snapshot of the 1.0 state; the child rows are then changed, the snapshot is
     * applied, each row type is checked, and the snapshot is deleted.
     */
    @Test
    public void newVersionMakesASnapshotThatApplyRestores() {
        String serial = Gateways.serial("RS");
        String oldJson = Gateways.storeGateway(serial, "1.0", "Old");
        gatewayKsDao.insertOrUpdateNative(ks(serial, "{\"extensions\":[]}"));
        associationDao.create(association(serial, "3001"));
        fxoPortDao.create(fxoPort(serial, 11));
        priPortDao.create(priPort(serial));
        r2PortDao.create(r2Port(serial));

        // The ver differs from the stored 1.0; a PUT with the same version is ignored, as
        // sameVersionChangesNothing checks.
        String newJson = "{\"ver\":\"2.0\",\"sys\":{\"ALIAS\":\"New\"}}";
        Gateways.putEncrypted("provision/database/", serial, newJson);
        // Waiting on the version first means the name and snapshot asserts run only after the
        // asynchronous PUT has been processed.
        assertTrue(Gateways.await(() -> "2.0".equals(gatewayDatabaseDao.read(serial).getVersion())));
        assertEquals("New", gatewayDatabaseDao.read(serial).getName());
        List<JGatewayDatabaseRestore> snapshots = gatewayDatabaseRestoreDao.readBySearch(serial);
        assertEquals(1, snapshots.size());
        assertEquals("1.0", snapshots.get(0).getVersion());

        // What changes after the snapshot is replaced by the snapshot's rows on apply.
        gatewayKsDao.insertOrUpdateNative(ks(serial, "{\"voicemail\":\"changed\"}"));
        associationDao.deleteBySerialNumber(serial);
        associationDao.create(association(serial, "3999"));
        fxoPortDao.deleteBySerialNumber(serial);
        fxoPortDao.create(fxoPort(serial, 99));
        // PRI rows are deleted and not replaced, so a count of one after apply can come only from
        // the snapshot; the R2 rows are left untouched.
        priPortDao.deleteBySerialNumber(serial);

        assertTrue(restore.apply(snapshots.get(0).getId()));

        JGatewayDatabase restored = gatewayDatabaseDao.read(serial);
        assertEquals("Old", restored.getName());
        assertEquals("1.0", restored.getVersion());
        // Apply must bring back the exact JSON string of the first PUT, not only its name and
        // version.
        assertEquals(oldJson, restored.getContent());
        assertEquals("{\"extensions\":[]}", gatewayKsDao.readNativeBySerialNumber(serial));
        List<JAssociation> associations = associationDao.readNativeBySerialNumber(serial);
        assertEquals(1, associations.size());
        assertEquals("3001", associations.get(0).getExtension());
        List<JFxoPort> fxoPorts = fxoPortDao.readNativeBySerialNumber(serial);
        assertEquals(1, fxoPorts.size());
        // Individual number 11 rather than the 99 written after the snapshot shows that the FXO
        // rows come from the snapshot.
        assertEquals(Integer.valueOf(11), fxoPorts.get(0).getIndividualNumber());
        assertEquals(ETypePortStatus.CONFIGURED, fxoPorts.get(0).getStatus());
        assertEquals(1, priPortDao.readNativeBySerialNumber(serial).size());
        assertEquals(1, r2PortDao.readNativeBySerialNumber(serial).size());

        restore.delete(snapshots.get(0).getId());
        assertTrue(gatewayDatabaseRestoreDao.readBySearch(serial).isEmpty());
        // After delete, the snapshot is gone both from the search and from a read by its id.
        assertNull(gatewayDatabaseRestoreDao.read(snapshots.get(0).getId()));
    }

    @Test
    public void sameVersionChangesNothing() {
        String serial = Gateways.serial("SV");
        String json = Gateways.storeGateway(serial, "1.0", "Kept");

        // Same ver as stored but a different alias: the test expects the content and name to be
        // kept and no snapshot to be made.
        Gateways.putEncrypted("provision/database/", serial, "{\"ver\":\"1.0\",\"sys\":{\"ALIAS\":\"Other\"}}");
        // An ignored PUT leaves nothing to wait on, so storing another gateway and waiting for it
        // gives the first PUT time to be processed before the asserts.
        Gateways.storeGateway(Gateways.serial("SYNC"), "1", "Sync");

        assertEquals(json, gatewayDatabaseDao.read(serial).getContent());
        assertEquals("Kept", gatewayDatabaseDao.read(serial).getName());
        assertTrue(gatewayDatabaseRestoreDao.readBySearch(serial).isEmpty());
    }

    @Test
    public void snapshotsAreListedNewestFirstAndUnknownOnesAreNotApplied() {
        String serial = Gateways.serial("LS");
        Gateways.storeGateway(serial, "1.0", "Listed");

        // Two snapshots of one gateway are made directly; create returns false for a serial that
        // has no stored gateway.
        assertTrue(restore.create(serial));
        assertTrue(restore.create(serial));
        assertFalse(restore.create(Gateways.serial("NONE")));

        // The search with the lower-cased serial is expected to match the upper-case one.
        List<JGatewayDatabaseRestore> snapshots = gatewayDatabaseRestoreDao.readBySearch(serial.toLowerCase());
        assertEquals(2, snapshots.size());
        // Newest first means the later snapshot, with the larger id, comes first; the two creation
        // dates may be equal, so only "not before" is checked.
        assertTrue(snapshots.get(0).getId() > snapshots.get(1).getId());
        assertFalse(snapshots.get(0).getDateCreate().before(snapshots.get(1).getDateCreate()));
        // No snapshot has id -1: apply returns false and the gateway row keeps its name.
        assertFalse(restore.apply(-1L));
        assertEquals("Listed", gatewayDatabaseDao.read(serial).getName());
    }

    @Test
    public void harmlessMistakes() {
        String serial = Gateways.serial("BAD");
        // A malformed serial gets 412 on both PUT and GET, while a well-formed serial with no
        // stored row gets 404.
        assertEquals(412, Gateways.put("provision/database/BAD-SERIAL", "x").status);
        assertEquals(412, Gateways.get("provision/database/BAD-SERIAL").status);
        assertEquals(404, Gateways.get("provision/database/" + serial).status);

        // Encrypted with another gateway's key: dropped, nothing stored.
        Gateways.put("provision/database/" + serial, Gateways.encrypt("OTHER", "{\"ver\":\"1\"}"));
        // Storing and waiting for another gateway gives the rejected PUT time to be processed
        // before checking that nothing was stored.
        Gateways.storeGateway(Gateways.serial("SYNC"), "1", "Sync");

        assertNull(gatewayDatabaseDao.read(serial));
        assertEquals(404, Gateways.get("provision/database/" + serial).status);
    }

    @Test
    public void failedWritesReachTheCaller() {
        String serial = Gateways.serial("FW");
        Gateways.storeGateway(serial, "1", "Failing");
        JGatewayDatabase gateway = gatewayDatabaseDao.read(serial);

        assertThrows(EJBException.class, () -> gatewayDatabaseDao.insertNative(gateway));
        gateway.setName("x".repeat(300));
        assertThrows(EJBException.class, () -> gatewayDatabaseDao.updateNativeByUpdateFirmware(gateway));
        assertThrows(EJBException.class, () -> gatewayKsDao.insertOrUpdateNative(ks(null, "{}")));
        assertThrows(EJBException.class, () -> fxoPortDao.deleteByIdIn(Collections.singletonList("x")));
        // The stored name is still "Failing", so the rejected update left the row as it was.
        assertEquals("Failing", gatewayDatabaseDao.read(serial).getName());
    }

    /**
     * Builds an unsaved JGatewayKs stamped with the current time; failedWritesReachTheCaller
     * passes a null serial to make the write fail.
     */
    private static JGatewayKs ks(String serial, String content) {
        JGatewayKs ks = new JGatewayKs();
        ks.setSerialNumber(serial);
        ks.setContent(content);
        ks.setLastUpdate(new Date());
        return ks;
    }

    /**
     * Only the serial and extension vary; the caller id is derived from the extension, so 3001
     * gives "Caller 3001". Slot, port, limits and flags are fixed.
     */
    static JAssociation association(String serial, String extension) {
        JAssociation association = new JAssociation();
        association.setSerialNumber(serial);
        association.setGatewaySlot(1);
        association.setGatewayPort(1);
        association.setExtension(extension);
        association.setSecret("secret");
        association.setCallerid("Caller " + extension);
        association.setOutboundTrafficMaxLines(3);
        association.setNewConnectionMaxLines(4);
        association.setRegistryTime(600);
        association.setRingingPriority(2);
        association.setGatewayPortExists(true);
        association.setExtensionExists(true);
        return association;
    }

    /**
     * FXO port on slot 2, position 1; the public number is "5550" followed by the number, so 11
     * gives "555011".
     */
    static JFxoPort fxoPort(String serial, int number) {
        JFxoPort port = new JFxoPort();
        port.setSerialNumber(serial);
        port.setSlot(2);
        port.setPosition(1);
        port.setIndividualNumber(number);
        port.setPublicNumber("5550" + number);
        port.setRoute(7);
        port.setDdcRejection(true);
        port.setStatus(ETypePortStatus.CONFIGURED);
        return port;
    }

    static JPriPort priPort(String serial) {
        // PRI trunk on slot 4, so its numbers start at 4000 and it does not reject DDC.
        return trunk(new JPriPort(), serial, 4);
    }

    static JR2Port r2Port(String serial) {
        // R2 trunk on slot 3, the one slot whose trunk rejects DDC.
        return trunk(new JR2Port(), serial, 3);
    }

    /** A trunk on the slot, numbered from slot * 1000, that rejects DDC on slot 3 alone. */
    private static <T extends ATrunkPort> T trunk(T port, String serial, int slot) {
        port.setSerialNumber(serial);
        port.setSlot(slot);
        port.setInitialNumber(slot * 1000);
        // The multiplication runs before the string concatenation: slot 4 gives initial number
        // 4000 and public number "5554000", and slot 3 gives 3000 and "5553000".
        port.setPublicNumber("555" + slot * 1000);
        port.setRoute(slot);
        port.setDdcRejection(slot == 3);
        port.setStatus(ETypePortStatus.CONFIGURED);
        return port;
    }
}

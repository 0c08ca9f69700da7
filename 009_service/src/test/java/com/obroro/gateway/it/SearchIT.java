/*
 * Runs inside the deployment and exercises the DAOs' search, count, read, update and delete calls
 * over gateways, associations and FXO, PRI and R2 trunks, then checks the labels and sort order of
 * the port pojos. Each test stores its own rows under a tag from Gateways.serial and searches for
 * that tag, so the exact-size assertions hold only while no other stored row contains it. Table
 * counts are read before inserting and compared as deltas, so rows left by other tests do not
 * matter.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IPriPortDao;
import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JAssociationInfo;
import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JGatewayDatabase;
import com.obroro.gateway.database.model.entity.JPriPort;
import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.database.model.entity.JTrunkInfo;
import com.obroro.gateway.database.pojo.JAsteriskPort;
import com.obroro.gateway.database.pojo.JAssociationPort;
import com.obroro.gateway.database.pojo.JGatewayPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.EJB;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The softswitch's searches, counts and deletes over gateways, associations and trunks, through
 * their local EJB interfaces.
 */
@RunWith(Arquillian.class)
public class SearchIT {

    /**
     * Injected by the container because the test runs in the deployment; all five DAOs work on the
     * same database, so rows written through one show up in another's searches.
     */
    @EJB private IGatewayDatabaseDao gatewayDatabaseDao;
    @EJB private IAssociationDao associationDao;
    @EJB private IFxoPortDao fxoPortDao;
    @EJB private IPriPortDao priPortDao;
    @EJB private IR2PortDao r2PortDao;

    @Deployment
    public static WebArchive deployment() {
        // DatabaseProvisionIT is packaged too because these tests call its static fxoPort,
        // priPort, r2Port and association builders.
        return Gateways.deployment(SearchIT.class, DatabaseProvisionIT.class);
    }

    @Test
    public void gatewaysAreFoundByAnyPartOfTheirFieldsInNameOrder() {
        String tag = Gateways.serial("G");
        JGatewayDatabase beta = gateway(tag + "B", "Beta " + tag.toLowerCase(), "v1", "Q1");
        JGatewayDatabase alpha = gateway(tag + "A", "Alpha", "v-" + tag, "Q2");

        // The tag sits in different fields of the two gateways (serial, lower-cased inside beta's
        // name, inside alpha's version), and the lower-cased query finds both, so search ignores
        // case and matches part of any of those fields; alpha comes first though stored second, so
        // results are in name order.
        assertEquals(Arrays.asList(alpha.getSerialNumber(), beta.getSerialNumber()), serials(gatewayDatabaseDao.readBySearch(tag.toLowerCase())));
        // "beta TAG" matches beta's name "Beta tag" regardless of case but nothing of alpha, whose
        // serial holds only the tag.
        assertEquals(Collections.singletonList(beta.getSerialNumber()), serials(gatewayDatabaseDao.readBySearch("beta " + tag)));
        assertEquals(Collections.singletonList(alpha.getSerialNumber()), serials(gatewayDatabaseDao.readBySearch("V-" + tag)));
        // Checked with contains, not equals, because other stored gateways may also have "q2" in
        // some field.
        assertTrue(serials(gatewayDatabaseDao.readBySearch("q2")).contains(alpha.getSerialNumber()));
        assertTrue(gatewayDatabaseDao.readBySearch("no gateway like " + tag).isEmpty());
        long count = gatewayDatabaseDao.count();
        assertEquals(gatewayDatabaseDao.readAll().size(), count);
        // A null search returns every gateway up to 500, so a count of 620 expects 500 rows and a
        // count of 12 expects 12.
        assertEquals(Math.min(count, 500), gatewayDatabaseDao.readBySearch(null).size());
        List<String> ids = gatewayDatabaseDao.readNativeNumericIdInUse();
        assertTrue(ids.containsAll(Arrays.asList("Q1", "Q2")));
        List<String> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        // readNativeNumericIdInUse must already come back in ascending String order: a sorted copy
        // has to equal it.
        assertEquals(sorted, ids);
    }

    @Test
    public void associationsAreSearchedCountedAndDeleted() {
        String tag = Gateways.serial("A");
        gateway(tag + "1", "Assoc " + tag, "1", "R1");
        // The reversed tag serves as the extension, so extension searches do not also hit the
        // serials that contain the tag.
        String extension = new StringBuilder(tag).reverse().toString();
        long count = associationDao.count();
        JAssociation first = association(tag + "1", extension, 1);
        association(tag + "1", extension + "9", 2);
        // No gateway is stored under tag + "2", so this association's search row has no gateway
        // name.
        JAssociation orphan = association(tag + "2", extension, 1);

        List<String> inUse = associationDao.readExtensionsInUse();
        // first and orphan share the extension, yet it is listed once, and the list is ascending,
        // so extension comes before extension + "9".
        assertEquals(1, Collections.frequency(inUse, extension));
        assertTrue(inUse.indexOf(extension) < inUse.indexOf(extension + "9"));
        assertEquals(count + 3, (long) associationDao.count());
        List<JAssociationInfo> byExtension = associationDao.readNativeBySearch(extension);
        // Only the two rows whose extension is exactly the reversed tag come back, not the one
        // ending in 9; the orphan, with null name, is at index 0 and first at index 1.
        assertEquals(2, byExtension.size());
        assertEquals(first.getId(), byExtension.get(1).getId());
        assertEquals("Assoc " + tag, byExtension.get(1).getName());
        // Name and numeric id come from the gateway stored under the association's serial.
        assertEquals("R1", byExtension.get(1).getNumericId());
        assertEquals(Integer.valueOf(1), byExtension.get(1).getGatewaySlot());
        assertNull(byExtension.get(0).getName());
        // The gateway name matches only the two associations under tag + "1"; the tag itself also
        // matches the orphan through its serial, giving 3.
        assertEquals(2, associationDao.readNativeBySearch("assoc " + tag.toLowerCase()).size());
        assertEquals(3, associationDao.readNativeBySearch(tag.toLowerCase()).size());
        assertTrue(associationDao.readNativeBySearch("no association like " + tag).isEmpty());

        first.setSecret("changed");
        associationDao.update(first);
        assertEquals("changed", associationDao.read(first.getId()).getSecret());
        associationDao.delete(first);
        assertNull(associationDao.read(first.getId()));
        // With first gone, the row for extension + "9" is the only one left under tag + "1", and
        // this call removes it.
        associationDao.deleteBySerialNumber(tag + "1");
        assertTrue(associationDao.readNativeBySerialNumber(tag + "1").isEmpty());
        // deleteByIdIn takes ids as strings.
        associationDao.deleteByIdIn(Collections.singletonList(orphan.getId().toString()));
        assertNull(associationDao.read(orphan.getId()));
    }

    @Test
    public void trunksOfEachKindAreListedWithTheirGateway() {
        String tag = Gateways.serial("T");
        gateway(tag, "Trunks " + tag, "1", "T1");
        long fxoCount = fxoPortDao.count();
        long priCount = priPortDao.count();
        long r2Count = r2PortDao.count();
        // Two FXO rows with numbers 31 and 32, then one PRI and one R2; the counts taken above
        // must rise by exactly these.
        fxoPortDao.create(DatabaseProvisionIT.fxoPort(tag, 31));
        fxoPortDao.create(DatabaseProvisionIT.fxoPort(tag, 32));
        priPortDao.create(DatabaseProvisionIT.priPort(tag));
        r2PortDao.create(DatabaseProvisionIT.r2Port(tag));

        List<JTrunkInfo> fxo = fxoPortDao.readNativeBySearch(tag.toLowerCase());
        assertEquals(2, fxo.size());
        assertEquals("Trunks " + tag, fxo.get(0).getName());
        assertEquals("T1", fxo.get(0).getNumericId());
        assertEquals("{}", fxo.get(0).getContent());
        // The FXO rows come back in number order, 31 first; name and numeric id are joined in from
        // the gateway stored under the tag.
        assertEquals(Integer.valueOf(31), fxo.get(0).getNumber());
        assertEquals(Integer.valueOf(1), fxo.get(0).getPosition());
        JTrunkInfo pri = priPortDao.readNativeBySearch("trunks " + tag).get(0);
        // 4000 here and 3000 for R2 below are the numbers the DatabaseProvisionIT builders give.
        assertEquals(Integer.valueOf(4000), pri.getNumber());
        assertEquals(Integer.valueOf(0), pri.getPosition());
        assertEquals(Integer.valueOf(3000), r2PortDao.readNativeBySearch(tag).get(0).getNumber());
        assertTrue(r2PortDao.readNativeBySearch("no trunk like " + tag).isEmpty());
        assertEquals(fxoCount + 2, (long) fxoPortDao.count());
        assertEquals(priCount + 1, (long) priPortDao.count());
        assertEquals(r2Count + 1, (long) r2PortDao.count());
    }

    @Test
    public void deleteByIdInRemovesTheGivenIds() {
        String tag = Gateways.serial("D");
        JFxoPort fxoKept = DatabaseProvisionIT.fxoPort(tag, 1);
        JFxoPort fxoGone = DatabaseProvisionIT.fxoPort(tag, 2);
        JPriPort pri = DatabaseProvisionIT.priPort(tag);
        JR2Port r2 = DatabaseProvisionIT.r2Port(tag);
        fxoPortDao.create(fxoKept);
        fxoPortDao.create(fxoGone);
        priPortDao.create(pri);
        r2PortDao.create(r2);
        JAssociation association = association(tag, "7", 1);

        fxoPortDao.deleteByIdIn(Collections.singletonList(fxoGone.getId().toString()));
        priPortDao.deleteByIdIn(Collections.singletonList(pri.getId().toString()));
        // An id of "0" goes along with r2's id; the call still removes r2 and throws nothing, so
        // an id that matches no row is passed over.
        r2PortDao.deleteByIdIn(Arrays.asList(r2.getId().toString(), "0"));
        associationDao.deleteByIdIn(Collections.singletonList(association.getId().toString()));

        // Of the two FXO rows only fxoKept may remain, and it must be the only row for the serial.
        assertEquals(Collections.singletonList(fxoKept.getId()),
                fxoPortDao.readNativeBySerialNumber(tag).stream().map(JFxoPort::getId).collect(Collectors.toList()));
        assertTrue(priPortDao.readNativeBySerialNumber(tag).isEmpty());
        assertTrue(r2PortDao.readNativeBySerialNumber(tag).isEmpty());
        assertNull(associationDao.read(association.getId()));
    }

    @Test
    public void portLabelsAndOrder() {
        JAssociationPort port = new JAssociationPort();
        port.setAsteriskPort(new JAsteriskPort("2001"));
        // With no gateway port set, the label is the Asterisk number followed by " - " and nothing
        // after.
        assertEquals("2001 - ", port.toString());
        port.setGatewayPort(new JGatewayPort(1, 3));
        // Slot and position print as two digits each, so (1, 3) renders "01 : 03".
        assertEquals("2001 - 01 : 03", port.toString());

        List<JGatewayPort> ports = new ArrayList<>(Arrays.asList(new JGatewayPort(2, 0), new JGatewayPort(1, 9), new JGatewayPort(1, 2)));
        Collections.sort(ports);
        // Ports sort by slot and then by position: (2,0), (1,9), (1,2) become 01:02, 01:09, 02:00.
        assertEquals("[01 : 02, 01 : 09, 02 : 00]", ports.toString());
    }

    /**
     * Stores through insertNative with content "{}" and returns the same object, whose serial the
     * tests compare with search results.
     */
    private JGatewayDatabase gateway(String serial, String name, String version, String numericId) {
        JGatewayDatabase gateway = new JGatewayDatabase();
        gateway.setSerialNumber(serial);
        gateway.setName(name);
        gateway.setVersion(version);
        gateway.setNumericId(numericId);
        gateway.setContent("{}");
        gatewayDatabaseDao.insertNative(gateway);
        return gateway;
    }

    /**
     * The tests read getId() from the returned object, so they rely on create filling the id into
     * it.
     */
    private JAssociation association(String serial, String extension, int port) {
        JAssociation association = DatabaseProvisionIT.association(serial, extension);
        association.setGatewayPort(port);
        associationDao.create(association);
        return association;
    }

    /**
     * Keeps the result order, so the equality checks above also check the sort order.
     */
    private static List<String> serials(List<JGatewayDatabase> gateways) {
        return gateways.stream().map(JGatewayDatabase::getSerialNumber).collect(Collectors.toList());
    }
}

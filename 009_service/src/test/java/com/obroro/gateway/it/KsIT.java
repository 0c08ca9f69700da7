/*
 * Integration tests for the KS extension-key endpoint: a gateway PUTs an encrypted JSON array of
 * per-extension key updates and GETs the whole KS back, encrypted, with a voicemail code. The
 * tests set the myvoicemail row in featurecodes through plain JDBC on the data source, read the
 * stored KS JSON through the DAO, and wait for the asynchronous update with putAndWait.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obroro.gateway.database.model.dao.IGatewayKsDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.sql.DataSource;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * PUT /ks/extensions with key updates and GET the whole KS back with the voicemail feature code.
 */
@RunWith(Arquillian.class)
public class KsIT {

    @EJB private IGatewayKsDao gatewayKsDao;
    /**
     * The data source is used only by execute, to prepare the featurecodes table.
     */
    @Resource(lookup = "java:jboss/datasources/SoftswitchDS") private DataSource dataSource;

    @Deployment
    public static WebArchive deployment() {
        return Gateways.deployment(KsIT.class);
    }

    @Test
    public void gatewayPutsKeyUpdatesAndGetsTheKsWithItsVoicemailCode() throws SQLException {
        // Both a custom code and a default code are set; the GET is expected to return the custom
        // one.
        voicemail("*98", "*97");
        String serial = Gateways.serial("KS");
        Gateways.storeGateway(serial, "1", "Keys");

        // Three updates for two extensions; the response groups the keys under their extension in
        // the order sent, with voicemail placed first.
        putAndWait(serial, "[{\"extension\":\"2001\",\"key\":1,\"value\":\"a\"},"
                + "{\"extension\":\"2001\",\"key\":2,\"value\":\"b\"},{\"extension\":\"2002\",\"key\":1,\"value\":\"c\"}]");

        Gateways.Response response = Gateways.get("ks/extensions/" + serial);
        assertEquals(200, response.status);
        assertEquals("{\"voicemail\":\"*98\",\"extensions\":[{\"extension\":\"2001\",\"keys\":[{\"key\":1,\"value\":\"a\"},"
                + "{\"key\":2,\"value\":\"b\"}]},{\"extension\":\"2002\",\"keys\":[{\"key\":1,\"value\":\"c\"}]}]}",
                Gateways.decrypt(serial, response.text()));
    }

    @Test
    public void setMovesAKeyToTheEndEmptyDeletesItAndClearAllRemovesTheExtension() {
        String serial = Gateways.serial("KR");
        Gateways.storeGateway(serial, "1", "Rules");
        putAndWait(serial, "[{\"extension\":\"2001\",\"key\":1,\"value\":\"a\"},{\"extension\":\"2001\",\"key\":2,\"value\":\"b\"},"
                + "{\"extension\":\"2002\",\"key\":1,\"value\":\"c\"},{\"extension\":\"2003\",\"key\":1,\"value\":\"d\"}]");

        // Setting key 1 of 2001 again moves it after key 2; an empty value deletes the only key of
        // 2002 and with it the extension; clearAll removes 2003. The stored JSON has no voicemail
        // field, since that appears only in the GET response.
        putAndWait(serial, "[{\"extension\":\"2001\",\"key\":1,\"value\":\"z\"},{\"extension\":\"2002\",\"key\":1,\"value\":\"\"},"
                + "{\"extension\":\"2003\",\"key\":null,\"value\":null,\"clearAll\":true}]");
        assertEquals("{\"extensions\":[{\"extension\":\"2001\",\"keys\":[{\"key\":2,\"value\":\"b\"},{\"key\":1,\"value\":\"z\"}]}]}",
                gatewayKsDao.readNativeBySerialNumber(serial));

        // Emptying the last key and clearing the last extension must remove the row, so readNative
        // returns null; putAndWait cannot be used here because it waits for a non-null change.
        Gateways.putEncrypted("ks/extensions/", serial, "[{\"extension\":\"2001\",\"key\":2,\"value\":\"\"},"
                + "{\"extension\":\"2001\",\"key\":null,\"value\":null,\"clearAll\":true}]");
        assertTrue(Gateways.await(() -> gatewayKsDao.readNativeBySerialNumber(serial) == null));
    }

    @Test
    public void defaultVoicemailCodeWhenNoCustomOne() throws SQLException {
        // An empty custom code falls back to the default; the serial was never stored, yet the GET
        // is expected to answer 200 with only the voicemail code.
        voicemail("", "*97");
        String serial = Gateways.serial("KD");

        Gateways.Response response = Gateways.get("ks/extensions/" + serial);

        assertEquals(200, response.status);
        assertEquals("{\"voicemail\":\"*97\"}", Gateways.decrypt(serial, response.text()));
    }

    @Test
    public void harmlessMistakes() throws SQLException {
        // With no myvoicemail row, the GET at the end is expected to answer 404 even for a stored
        // gateway.
        execute("DELETE FROM featurecodes WHERE featurename = 'myvoicemail'");
        String unknown = Gateways.serial("KU");
        String known = Gateways.serial("KK");
        Gateways.storeGateway(known, "1", "Known");

        // A PUT for a serial with no stored gateway, then one whose body is an object rather than
        // an array; neither is expected to store anything.
        Gateways.putEncrypted("ks/extensions/", unknown, "[{\"extension\":\"2001\",\"key\":1,\"value\":\"a\"}]");
        Gateways.putEncrypted("ks/extensions/", known, "{\"extension\":\"2001\"}");
        String sync = Gateways.serial("KS");
        Gateways.storeGateway(sync, "1", "Sync");
        // Waiting for the sync gateway's update gives the two earlier PUTs time to be processed
        // before the null checks.
        putAndWait(sync, "[{\"extension\":\"2001\",\"key\":1,\"value\":\"a\"}]");

        assertNull(gatewayKsDao.readNativeBySerialNumber(unknown));
        assertNull(gatewayKsDao.readNativeBySerialNumber(known));
        assertEquals(404, Gateways.get("ks/extensions/" + known).status);
        assertEquals(412, Gateways.put("ks/extensions/BAD-SERIAL", "[]").status);
        assertEquals(412, Gateways.get("ks/extensions/BAD-SERIAL").status);
    }

    /**
     * Takes the row before the PUT and waits until the row is non-null and different; an update
     * that leaves the JSON unchanged or deletes the row would time out and fail the assert.
     */
    private void putAndWait(String serial, String updates) {
        String before = gatewayKsDao.readNativeBySerialNumber(serial);
        Gateways.putEncrypted("ks/extensions/", serial, updates);
        assertTrue(Gateways.await(() -> {
            String now = gatewayKsDao.readNativeBySerialNumber(serial);
            return now != null && !now.equals(before);
        }));
    }

    /**
     * Deleting before inserting leaves exactly one myvoicemail row.
     */
    private void voicemail(String custom, String standard) throws SQLException {
        execute("DELETE FROM featurecodes WHERE featurename = 'myvoicemail'");
        execute("INSERT INTO featurecodes (featurename, customcode, defaultcode) VALUES ('myvoicemail', ?, ?)", custom, standard);
    }

    /**
     * Binds each value as a string to the placeholders in order, starting at JDBC index 1.
     */
    private void execute(String sql, String... values) throws SQLException {
        try (Connection connection = dataSource.getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }
}

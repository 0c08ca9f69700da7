/*
 * Arquillian runs these tests inside the WAR built by Gateways.deployment, with the alarm DAO and
 * the alarm center injected as EJBs. Most tests first register a gateway and send alarm bodies
 * through the REST PUT. They then poll the DAO until the rows appear and check their fields. A
 * handler on JAlarmService's logger collects message text, which the checks on alarm-center output
 * read; it is added before each test and removed after it.
 */
package com.obroro.gateway.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obroro.alarm.JAlarmService;
import com.obroro.gateway.alarm.IAlarmCenter;
import com.obroro.gateway.database.model.dao.IAlarmDao;
import com.obroro.gateway.database.model.entity.JAlarm;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.ejb.EJB;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Gateway alarms PUT over REST, their history and counts, and the softswitch's user-action alarms;
 * what reaches the alarm center is read from its stand-in's log.
 */
@RunWith(Arquillian.class)
public class AlarmIT {

    /**
     * Seconds from 1900-01-01, the NTP epoch, to 1970-01-01, the Unix epoch. The bodies carry tim
     * in NTP seconds, so the tests add this offset to Unix seconds.
     */
    private static final long NTP_OFFSET = 2208988800L;

    @EJB private IAlarmDao alarmDao;
    @EJB private IAlarmCenter alarmCenter;

    /**
     * Copy-on-write, because log records may be published from container threads while the test
     * thread streams the list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Logger alarmLogger = Logger.getLogger(JAlarmService.class.getName());
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // getMessage is the raw text before any formatter runs, and the contains checks
            // compare against it.
            sent.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Deployment
    public static WebArchive deployment() {
        return Gateways.deployment(AlarmIT.class);
    }

    @Before
    public void listen() {
        // The logger is shared across the JVM, so records from other tests and gateways land here
        // too; the checks filter by serial or action text.
        alarmLogger.addHandler(handler);
    }

    @After
    public void stopListening() {
        alarmLogger.removeHandler(handler);
    }

    @Test
    public void gatewayAlarmsAreStoredAndExportedOnesReachTheAlarmCenter() {
        String serial = Gateways.serial("AL");
        Gateways.storeGateway(serial, "1", "Alarms");
        long now = System.currentTimeMillis() / 1000 + NTP_OFFSET;

        // Seven entries: an empty alr, a non-numeric code x, Link down, Fan stamped 60 s earlier,
        // Login with type 6, the two-field 6|1, and one entry with no tim. Only two alarms and one
        // event are expected to be stored.
        Gateways.putEncrypted("alarm/gateway/", serial, "{\"alarms\":["
                + "{\"alr\":\"\",\"tim\":" + now + "},{\"alr\":\"x|1|1|5|Bad||\",\"tim\":" + now + "},"
                + "{\"alr\":\"5|1|1|7|Link down|E1|slot 2\",\"tim\":" + now + "},"
                + "{\"alr\":\"99|2|0|5|Fan|1|\",\"tim\":" + (now - 60) + "},"
                + "{\"alr\":\"40|6|0|8|Login|admin|\",\"tim\":" + now + "},"
                + "{\"alr\":\"6|1\",\"tim\":" + now + "},"
                + "{\"alr\":\"12|1|1|6|No time||\"}]}");

        // The test polls instead of asserting at once, since the PUT's return is not taken as
        // proof that the rows are written.
        assertTrue(Gateways.await(() -> alarms(serial, null).size() == 2 && events(serial).size() == 1));
        JAlarm linkDown = alarms(serial, null).get(0);
        assertEquals(Integer.valueOf(5), linkDown.getCode());
        assertEquals(Integer.valueOf(1), linkDown.getType());
        assertEquals(Integer.valueOf(1), linkDown.getStatus());
        // Level 7 in the fourth field becomes urgency 3.
        assertEquals(Integer.valueOf(3), linkDown.getUrgency());
        assertEquals("Link down", linkDown.getDescription());
        assertEquals("E1", linkDown.getArgument());
        assertEquals("slot 2", linkDown.getComplement());
        // With now = 3900000000, the expected date is (3900000000 − 2208988800) × 1000 =
        // 1691011200000 ms. tim has whole seconds, so the date has no millisecond part.
        assertEquals((now - NTP_OFFSET) * 1000, linkDown.getDateCreate().getTime());
        assertEquals(Integer.valueOf(1), alarms(serial, null).get(1).getUrgency());
        assertEquals(Integer.valueOf(4), events(serial).get(0).getUrgency());

        List<String> fromGateway = sent.stream().filter(m -> m.contains(serial)).collect(Collectors.toList());
        // Of the stored entries, exactly two produce messages: Link down and then Login.
        assertEquals(2, fromGateway.size());
        // Description and argument are joined with no separator, and the complement appears on its
        // own as complement=.
        assertTrue(fromGateway.get(0).contains("HIGH from gateway: [" + serial + "] Link downE1"));
        assertTrue(fromGateway.get(0).contains("complement=slot 2"));
        assertTrue(fromGateway.get(1).contains("[" + serial + "] Loginadmin"));
    }

    @Test
    public void historySearchesCountsAndDeletes() {
        String serial = Gateways.serial("AH");
        Gateways.storeGateway(serial, "1", "History");
        // Baselines, because today's counts include rows from other tests and gateways; the checks
        // compare the increase.
        long alarmsToday = alarmDao.countAlarmsToday();
        long eventsToday = alarmDao.countEventsToday();
        long now = System.currentTimeMillis() / 1000 + NTP_OFFSET;
        Gateways.putEncrypted("alarm/gateway/", serial, "{\"alarms\":["
                + "{\"alr\":\"1234|1|1|5|Link down|E1|\",\"tim\":" + now + "},"
                + "{\"alr\":\"77|2|1|5|Power|PSU|fail\",\"tim\":" + now + "},"
                + "{\"alr\":\"88|6|0|5|Reboot|cpu|\",\"tim\":" + now + "}]}");
        assertTrue(Gateways.await(() -> alarms(serial, null).size() == 2 && events(serial).size() == 1));

        // "23" matches inside code 1234.
        assertEquals(Integer.valueOf(1234), alarms(serial, "23").get(0).getCode());
        assertEquals(1, alarms(serial, "23").size());
        // "fAiL" finds the complement fail, so the match ignores case.
        assertEquals(Integer.valueOf(77), alarms(serial, "fAiL").get(0).getCode());
        assertEquals(1, alarmDao.readEventsByPeriodAndSearch(serial, hoursAgo(1), hoursAgo(-1), "cpu").size());
        assertTrue(alarms(serial, "nothing like it").isEmpty());
        // A window from three hours ago to two hours ago excludes rows stamped now.
        assertTrue(alarmDao.readAlarmsByPeriodAndSearch(serial, hoursAgo(3), hoursAgo(2), null).isEmpty());
        assertEquals(alarmsToday + 2, (long) alarmDao.countAlarmsToday());
        assertEquals(eventsToday + 1, (long) alarmDao.countEventsToday());

        // One call removes both alarms and the event of that serial.
        alarmDao.deleteBySerialNumber(serial);
        assertTrue(alarms(serial, null).isEmpty());
        assertTrue(events(serial).isEmpty());
    }

    @Test
    public void softswitchUserActionsReachTheAlarmCenterAtLowLevel() {
        String action = Gateways.serial("user");

        alarmCenter.triggerSoftswitchUserAction(action + " logged in");
        // The map follows the text in Map.toString form, {user=admin}.
        alarmCenter.triggerSoftswitchUserAction(action + " deleted", Collections.singletonMap("user", "admin"));

        List<String> actions = sent.stream().filter(m -> m.contains(action)).collect(Collectors.toList());
        assertEquals(2, actions.size());
        assertTrue(actions.get(0).contains("LOW from softswitch: " + action + " logged in"));
        assertTrue(actions.get(1).contains("LOW from softswitch: " + action + " deleted {user=admin}"));
    }

    @Test
    public void alarmsOfUnknownGatewaysAreDroppedAndBadSerialsGet412() {
        // Only the known serial is registered, and the unknown one's alarm is expected neither in
        // the DAO nor in the log.
        String unknown = Gateways.serial("AU");
        String known = Gateways.serial("AK");
        Gateways.storeGateway(known, "1", "Known");
        long now = System.currentTimeMillis() / 1000 + NTP_OFFSET;
        String body = "{\"alarms\":[{\"alr\":\"5|1|1|5|Down||\",\"tim\":" + now + "}]}";

        Gateways.putEncrypted("alarm/gateway/", unknown, body);
        Gateways.putEncrypted("alarm/gateway/", known, body);
        assertTrue(Gateways.await(() -> alarms(known, null).size() == 1));

        assertTrue(alarms(unknown, null).isEmpty());
        assertTrue(sent.stream().noneMatch(m -> m.contains(unknown)));
        // A plain, unencrypted PUT with a malformed serial gets 412 Precondition Failed.
        assertEquals(412, Gateways.put("alarm/gateway/BAD-SERIAL", body).status);
    }

    /**
     * The window runs from one hour ago to one hour ahead, so rows stamped now fall inside it.
     */
    private List<JAlarm> alarms(String serial, String search) {
        return alarmDao.readAlarmsByPeriodAndSearch(serial, hoursAgo(1), hoursAgo(-1), search);
    }

    private List<JAlarm> events(String serial) {
        return alarmDao.readEventsByPeriodAndSearch(serial, hoursAgo(1), hoursAgo(-1), null);
    }

    private static Date hoursAgo(int hours) {
        // A negative count gives a future date. The L suffix makes the product long: as an int,
        // 597 × 3600000 = 2149200000 would exceed Integer.MAX_VALUE.
        return new Date(System.currentTimeMillis() - hours * 3_600_000L);
    }
}

/*
 * Stand-in for the alarm center's client (not served by any registry, and the alarm center is a
 * server of its own): it logs each alarm through java.util.logging instead of sending it.
 */
package com.obroro.alarm;

import com.obroro.alarm.api.client.enums.EAlarmLevel;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

public class JAlarmService {

    private static final Logger logger = Logger.getLogger(JAlarmService.class.getName());

    public void sendAlarm(EAlarmLevel level, String source, String description) {
        sendAlarm(level, source, description, Collections.emptyMap());
    }

    public void sendAlarm(EAlarmLevel level, String source, String description, Map<String, String> content) {
        log("alarm", level, source, description, content);
    }

    public void sendAlarmToFilter(EAlarmLevel level, String source, String description, Map<String, String> content) {
        log("filter", level, source, description, content);
    }

    private void log(String channel, EAlarmLevel level, String source, String description, Map<String, String> content) {
        logger.info(String.format("%s %s from %s: %s %s", channel, level, source, description, content));
    }
}

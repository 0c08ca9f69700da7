/*
 * Stand-in for the alarm center's client library (not served by any registry): the alarm levels
 * its callers use.
 */
package com.obroro.alarm.api.client.enums;

public enum EAlarmLevel {
    LOW,
    HIGH
}

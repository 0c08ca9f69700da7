/*
 * Declares access to JAlarm rows keyed by Long: a native insert, searches by period and text split
 * into alarms and events, counts for the current day, and bulk removal by gateway serial number.
 */
package com.obroro.gateway.database.model.dao;

import com.obroro.gateway.database.model.entity.JAlarm;

import java.util.Date;
import java.util.List;

public interface IAlarmDao extends IGenericDao<JAlarm, Long> {

    void insertNative(JAlarm entity);

    List<JAlarm> readAlarmsByPeriodAndSearch(String serialNumber, Date initialDateHour, Date finalDateHour, String search);

    List<JAlarm> readEventsByPeriodAndSearch(String serialNumber, Date initialDateHour, Date finalDateHour, String search);

    Long countAlarmsToday();

    Long countEventsToday();

    void deleteBySerialNumber(String serialNumber);

}

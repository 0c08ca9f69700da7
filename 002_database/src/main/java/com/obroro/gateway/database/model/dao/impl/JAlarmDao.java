/*
 * Reads and writes rows of the alarm table, where a _type of 6 marks an event and any lower type
 * marks an alarm. The insert and the bulk delete run in their own new transactions and pass
 * failures up, while the searches and counts swallow failures and return an empty list or zero.
 * Each method clears the persistence context before its query, which drops unflushed changes and
 * detaches the entities it held. Searches return at most 500 rows, newest first.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IAlarmDao;
import com.obroro.gateway.database.model.entity.JAlarm;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.Query;

/**
 * With container-managed transactions, methods that carry no attribute use the EJB default
 * REQUIRED: they join the caller's transaction or start one if there is none.
 */
@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Local(IAlarmDao.class)
public class JAlarmDao extends AGenericDao<JAlarm, Long> implements IAlarmDao {

    /**
     * Passing JAlarm.class makes the inherited read, readAll and readReference target the alarm
     * entity.
     */
    public JAlarmDao() {
        super(JAlarm.class);
    }

    /**
     * Writes the row with a native INSERT instead of persist, so no entity lifecycle handling
     * applies: the id column is left out of the statement, and the passed entity is not updated.
     */
    @Override
    // <editor-fold defaultstate="collapsed" desc="Annotations">
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    // </editor-fold>
    public void insertNative(JAlarm entity) {
        // Any exception reaches the caller, so it can tell whether the row was written.
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("INSERT INTO alarm(date_create, code, argument, complement, description, serial_number, urgency, _type, status)");
            sql.append("VALUES (:date_create, :code, :argument, :complement, :description, :serial_number, :urgency, :_type, :status)");
            
            // Discards the persistence context, so unflushed changes are dropped and any managed
            // entities become detached before the native statement runs.
            entityManager.clear();
            
            Query query = entityManager.createNativeQuery(sql.toString());
            
            // Each named parameter is bound from the matching getter; the _type column takes
            // getType().
            query.setParameter("date_create", entity.getDateCreate());
            query.setParameter("code", entity.getCode());
            query.setParameter("argument", entity.getArgument());
            query.setParameter("complement", entity.getComplement());
            query.setParameter("description", entity.getDescription());
            query.setParameter("serial_number", entity.getSerialNumber());
            query.setParameter("urgency", entity.getUrgency());
            query.setParameter("_type", entity.getType());
            query.setParameter("status", entity.getStatus());
            
            // executeUpdate needs an active transaction, which REQUIRES_NEW supplies; the count of
            // affected rows is ignored.
            query.executeUpdate();
            
        }  catch (Exception ex) {
            throw ex;
        }
    }
    
    /**
     * Returns up to 500 alarms with type below 6 for one serial number, created between the two
     * instants inclusive and ordered newest first, optionally filtered by text.
     */
    @Override
    public List<JAlarm> readAlarmsByPeriodAndSearch(String serialNumber, Date initialDateHour, Date finalDateHour, String search){
        List<JAlarm> alarmList;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            // In this branch the stored serial number is upper-cased before comparison but the
            // argument is not, so the argument must be upper case to match a stored value that has
            // lower-case letters; without search text the comparison is exact.
            if (search != null && !search.isEmpty()) {
                sql.append("SELECT alarm FROM JAlarm alarm ");
                sql.append("WHERE UPPER(alarm.serialNumber) = :serialNumber ");
                // BETWEEN includes both ends: 00:00:00 to 23:59:59 of one day covers that whole
                // day down to the second.
                sql.append("AND (alarm.dateCreate BETWEEN :initialDateHour AND :finalDateHour) ");
                sql.append("AND alarm.type < 6 ");
                // Converts code to text so it can be matched with LIKE: the search "10" becomes
                // "%10%" and matches codes such as 10, 105 or 210.
                sql.append("AND (CONVERT(alarm.code, CHAR) LIKE :search ");
                // Description, argument and complement are upper-cased, and so is the pattern,
                // which makes these matches case-insensitive.
                sql.append("OR UPPER(alarm.description) LIKE :search ");
                sql.append("OR UPPER(alarm.argument) LIKE :search ");
                sql.append("OR UPPER(alarm.complement) LIKE :search) ");
                sql.append("ORDER BY alarm.dateCreate DESC");
            } else {
                sql.append("SELECT alarm FROM JAlarm alarm ");
                sql.append("WHERE alarm.serialNumber = :serialNumber ");
                sql.append("AND (alarm.dateCreate BETWEEN :initialDateHour AND :finalDateHour) ");
                sql.append("AND alarm.type < 6 ");
                sql.append("ORDER BY alarm.dateCreate DESC");
            }
            
            entityManager.clear();
            
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("serialNumber", serialNumber);
            query.setParameter("initialDateHour", initialDateHour);
            query.setParameter("finalDateHour", finalDateHour);
            
            if (search != null && !search.isEmpty()) {
                // Upper-cases the text and wraps it in % wildcards, so "fail" becomes "%FAIL%";
                // any % or _ the caller includes also acts as a wildcard.
                query.setParameter("search", "%" + search.toUpperCase() + "%");
            }
            
            // Because the order is newest first, the cap keeps the 500 most recent matches and
            // drops older ones.
            query.setMaxResults(500);
            
            alarmList = query.getResultList();
            
        } catch (Exception ex) {
            // Any failure becomes an empty list, so callers cannot tell an error from no matches;
            // Collections.EMPTY_LIST is immutable, so callers must not add to it.
            alarmList = Collections.EMPTY_LIST;
        }
        return alarmList;
    }
    
    /**
     * Works like readAlarmsByPeriodAndSearch but keeps only rows with type 6, with the same
     * 500-row cap, newest-first order, empty list on failure and serial-number casing rule.
     */
    @Override
    public List<JAlarm> readEventsByPeriodAndSearch(String serialNumber, Date initialDateHour, Date finalDateHour, String search){
        List<JAlarm> alarmList;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            if (search != null && !search.isEmpty()) {
                sql.append("SELECT alarm FROM JAlarm alarm ");
                sql.append("WHERE UPPER(alarm.serialNumber) = :serialNumber ");
                sql.append("AND (alarm.dateCreate BETWEEN :initialDateHour AND :finalDateHour) ");
                sql.append("AND alarm.type = 6 ");
                sql.append("AND (CONVERT(alarm.code, CHAR) LIKE :search ");
                sql.append("OR UPPER(alarm.description) LIKE :search ");
                sql.append("OR UPPER(alarm.argument) LIKE :search ");
                sql.append("OR UPPER(alarm.complement) LIKE :search) ");
                sql.append("ORDER BY alarm.dateCreate DESC");
            } else {
                sql.append("SELECT alarm FROM JAlarm alarm ");
                sql.append("WHERE alarm.serialNumber = :serialNumber ");
                sql.append("AND (alarm.dateCreate BETWEEN :initialDateHour AND :finalDateHour) ");
                sql.append("AND alarm.type = 6 ");
                sql.append("ORDER BY alarm.dateCreate DESC");
            }
            
            entityManager.clear();
               
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("serialNumber", serialNumber);
            query.setParameter("initialDateHour", initialDateHour);
            query.setParameter("finalDateHour", finalDateHour);
            
            if (search != null && !search.isEmpty()) {
                query.setParameter("search", "%" + search.toUpperCase() + "%");
            }
            
            query.setMaxResults(500);
            
            alarmList = query.getResultList();
            
        } catch (Exception ex) {
            alarmList = Collections.EMPTY_LIST;
        }
        return alarmList;
   }

    /**
     * Counts the alarm rows with type below 6 whose creation date is the database server's current
     * date, returning 0 on any failure.
     */
    @Override
    public Long countAlarmsToday() {
        Long count;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("SELECT COUNT(*) FROM alarm ");
            // DATE() strips the time, and CURDATE() follows the database session's clock and time
            // zone, not the JVM's.
            sql.append("WHERE DATE(date_create) = CURDATE() ");
            sql.append("AND _type < 6");
            
            entityManager.clear();
            
            Query query = entityManager.createNativeQuery(sql.toString());
            
            // The cast expects the driver to report COUNT(*) as BigInteger; any other type throws
            // ClassCastException, which the catch turns into 0.
            count = ((BigInteger) query.getSingleResult()).longValue();
            
        } catch (Exception ex) {
            count = 0L;
        }
        return count;
    }

    /**
     * Works like countAlarmsToday but counts rows with type 6.
     */
    @Override
    public Long countEventsToday() {
        Long count;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("SELECT COUNT(*) FROM alarm ");
            sql.append("WHERE DATE(date_create) = CURDATE() ");
            sql.append("AND _type = 6");
            
            entityManager.clear();
            
            Query query = entityManager.createNativeQuery(sql.toString());
            
            count = ((BigInteger) query.getSingleResult()).longValue();
            
        } catch (Exception ex) {
            count = 0L;
        }
        return count;
    }

    /**
     * A bulk JPQL delete: entity callbacks and cascades do not run, and any failure reaches the
     * caller.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void deleteBySerialNumber(String serialNumber) {
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("DELETE FROM JAlarm ");
            // The serial number is matched exactly, with no case folding; a null argument deletes
            // nothing, since "= NULL" is never true in SQL.
            sql.append("WHERE serialNumber = :serialNumber");
            
            entityManager.clear();
            
            Query query = entityManager.createQuery(sql.toString());

            query.setParameter("serialNumber", serialNumber);
            
            // Removes every alarm for the serial number in one statement; the number of deleted
            // rows is not returned.
            query.executeUpdate();

        } catch (Exception ex) {
            throw ex;
        }
    }
    
    
}

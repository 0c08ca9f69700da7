/*
 * Reads, searches, counts and deletes rows of r2_ports, which are keyed by gateway serial number
 * and carry a slot. readNativeBySearch joins them to gateway_database and maps each row into
 * JTrunkInfo for listing, with at most 1000 rows. Both deletes run in REQUIRES_NEW transactions,
 * so they commit on return whatever the caller later does. Each method clears the persistence
 * context before its query, detaching entities the caller obtained earlier.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.database.model.entity.JTrunkInfo;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.NoResultException;
import javax.persistence.Query;

@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Local(IR2PortDao.class)
public class JR2PortDao extends AGenericDao<JR2Port, Long> implements IR2PortDao {

    public JR2PortDao() {
        super(JR2Port.class);
    }

    @Override
    public List<JR2Port> readNativeBySerialNumber(String serialNumber) {
        List<JR2Port> list;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM r2_ports ");
            sql.append("WHERE serial_number = :serialNumber ");
            // Ordering by slot returns a gateway's ports as slots 1, 2, 3 and so on, whatever
            // order they were inserted in.
            sql.append("ORDER BY slot ASC");

            entityManager.clear();
            Query query = entityManager.createNativeQuery(sql.toString(), JR2Port.class);
            query.setParameter("serialNumber", serialNumber);

            list = query.getResultList();
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }

        return list;
    }

    @Override
    public List<JTrunkInfo> readNativeBySearch(String search) {
        List<JTrunkInfo> list;

        try {
            StringBuilder sql = new StringBuilder();
            Query query;

            // A null search lists every port. Otherwise only rows whose gateway name, numeric id
            // or port serial number contains the text, ignoring case, are kept.
            if (search != null) {
                sql.append("SELECT r2.id, gd._name, gd.numeric_id, r2.serial_number, ");
                sql.append("gd.content, r2.slot, 0 AS position, r2.initial_number AS number, ");
                // The LEFT JOIN keeps ports that have no gateway_database row. Their name, numeric
                // id and content come back null, and when filtering, such ports can match only
                // through their own serial number.
                sql.append("r2.route FROM r2_ports r2 LEFT JOIN gateway_database gd ");
                sql.append("ON r2.serial_number = gd.serial_number WHERE UPPER(gd._name) ");
                sql.append("LIKE :search OR UPPER(gd.numeric_id) LIKE :search ");
                sql.append("OR UPPER(r2.serial_number) LIKE :search ORDER BY gd._name, ");
                sql.append("gd.numeric_id, r2.serial_number, r2.slot");

                entityManager.clear();
                query = entityManager.createNativeQuery(sql.toString(), JTrunkInfo.class);
                // The one parameter fills all three LIKE placeholders after being wrapped in
                // wildcards and upper-cased: a search of gw7 becomes %GW7% and matches a name like
                // MAIN-GW7-A.
                query.setParameter("search", "%" + search.toUpperCase() + "%");
            } else {
                sql.append("SELECT r2.id, gd._name, gd.numeric_id, r2.serial_number, ");
                sql.append("gd.content, r2.slot, 0 AS position, r2.initial_number AS number, ");
                sql.append("r2.route FROM r2_ports r2 LEFT JOIN gateway_database gd ");
                sql.append("ON r2.serial_number = gd.serial_number ORDER BY gd._name, ");
                sql.append("gd.numeric_id, r2.serial_number, r2.slot");

                entityManager.clear();
                query = entityManager.createNativeQuery(sql.toString(), JTrunkInfo.class);
            }

            // Both branches share this cap, so no more than 1000 rows come back even when more
            // match.
            query.setMaxResults(1000);
            list = query.getResultList();
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }

        return list;
    }

    @Override
    public Long count() {
        Long count;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT COUNT(*) FROM r2_ports");

            entityManager.clear();
            Query query = entityManager.createNativeQuery(sql.toString());
            // Any exception here, including a failed cast of the count value, yields 0. A result
            // of 0 therefore does not prove that the table is empty.
            count = ((BigInteger) query.getSingleResult()).longValue();
        } catch (Exception ex) {
            count = 0L;
        }

        return count;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void deleteBySerialNumber(String serialNumber) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM JR2Port ");
            // Bulk JPQL delete of every port for the serial number, compared as given. It bypasses
            // the persistence context and entity lifecycle callbacks.
            sql.append("WHERE serialNumber = :serialNumber");

            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("serialNumber", serialNumber);
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void deleteByIdIn(List<String> idList) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM JR2Port ");
            sql.append("WHERE id IN (:idList)");

            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString());
            // Ids arrive as strings and are parsed with Long.valueOf, so ["3", "17"] becomes [3,
            // 17]. A non-numeric id throws NumberFormatException, and a null list throws
            // NullPointerException, before any delete runs.
            query.setParameter("idList", idList.stream().map(Long::valueOf).collect(Collectors.toList()));
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

}

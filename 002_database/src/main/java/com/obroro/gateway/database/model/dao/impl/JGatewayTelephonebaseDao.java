/*
 * Stores, reads and deletes the content kept per gateway serial number in gateway_telephonebase.
 * It uses native SQL for the upsert and the raw content read, and JPQL for the entity read and the
 * delete. Both writes use REQUIRES_NEW, so each commits on its own, independent of the caller's
 * transaction. Every method clears the persistence context first, which detaches entities the
 * caller got earlier and drops their unflushed changes.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGatewayTelephonebaseDao;
import com.obroro.gateway.database.model.entity.JGatewayTelephonebase;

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
@Local(IGatewayTelephonebaseDao.class)
public class JGatewayTelephonebaseDao extends AGenericDao<JGatewayTelephonebase, String>
        implements IGatewayTelephonebaseDao {

    public JGatewayTelephonebaseDao() {
        super(JGatewayTelephonebase.class);
    }

    /**
     * The container suspends any caller transaction and commits this write when the method
     * returns, so a later rollback in the caller does not undo it.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void insertOrUpdateNative(JGatewayTelephonebase gatewayTelephonebase) {
        try {
            StringBuilder sql = new StringBuilder();
            // REPLACE INTO inserts the row after removing any existing row with the same primary
            // or unique key. If serial_number is such a key, calling this twice for one gateway
            // leaves a single row with the latest values.
            sql.append("REPLACE INTO gateway_telephonebase (serial_number, content, last_update) ");
            sql.append("VALUES (:serial_number, :content, :last_update)");

            entityManager.clear();
            Query query = entityManager.createNativeQuery(sql.toString());
            query.setParameter("serial_number", gatewayTelephonebase.getSerialNumber());
            query.setParameter("content", gatewayTelephonebase.getContent());
            query.setParameter("last_update", gatewayTelephonebase.getLastUpdate());
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public JGatewayTelephonebase readBySerialNumber(String serialNumber) {
        JGatewayTelephonebase gatewayTelephonebase = null;

        try {
            // A null serial number skips the query entirely and the method returns null.
            if (serialNumber != null) {
                StringBuilder sql = new StringBuilder();
                sql.append("SELECT gatewayTelephonebase FROM JGatewayTelephonebase gatewayTelephonebase ");
                // Both sides are upper-cased so the match ignores case: an argument of ab12 finds
                // a stored AB12.
                sql.append("WHERE UPPER(serialNumber) = :serialNumber");

                entityManager.clear();
                Query query = entityManager.createQuery(sql.toString());
                query.setParameter("serialNumber", serialNumber.toUpperCase());

                gatewayTelephonebase = (JGatewayTelephonebase) query.getSingleResult();
            }
        } catch (NoResultException ex) {
        }

        return gatewayTelephonebase;
    }

    @Override
    public String readNativeBySerialNumber(String serialNumber) {
        String json = null;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT content FROM gateway_telephonebase ");
            // Unlike readBySerialNumber, this compares the value exactly as given. Every
            // exception, not just a missing row, is swallowed and reported as null, so null cannot
            // distinguish absence from failure.
            sql.append("WHERE serial_number = :serial_number");

            entityManager.clear();
            Query query = entityManager.createNativeQuery(sql.toString());
            query.setParameter("serial_number", serialNumber);

            json = (String) query.getSingleResult();
        } catch (Exception ex) {
        }

        return json;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void deleteBySerialNumber(String serialNumber) {
        try {
            StringBuilder sql = new StringBuilder();
            // Compares serialNumber as given, without the upper-casing that readBySerialNumber
            // applies. As a bulk delete it bypasses the persistence context, and it commits in its
            // own new transaction.
            sql.append("DELETE FROM JGatewayTelephonebase ");
            sql.append("WHERE serialNumber = :serialNumber");

            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("serialNumber", serialNumber);
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

}

/*
 * Queries and bulk-deletes rows of the association table, whose rows carry an extension, a gateway
 * serial number, a slot and a port. Reads use JPQL or native SQL and map native rows onto
 * JAssociation or JAssociationInfo; the text search joins gateway_database to add each gateway's
 * name and numeric id. Each method clears the persistence context first. The deletes run in new
 * transactions and rethrow failures, while count turns any failure into 0.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JAssociationInfo;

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

/**
 * Exposed as a stateless local EJB through IAssociationDao, so the container injects the
 * EntityManager and applies the transaction attributes.
 */
@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Local(IAssociationDao.class)
public class JAssociationDao extends AGenericDao<JAssociation, Long> implements IAssociationDao {

    /**
     * Passing JAssociation.class points the inherited generic operations at the association
     * entity.
     */
    public JAssociationDao() {
        super(JAssociation.class);
    }
    
    /**
     * Returns each distinct extension once, in ascending order by the column's sort order. Only
     * NoResultException is caught, which getResultList does not throw for an empty result, so an
     * empty table yields an empty list and other errors reach the caller.
     */
    @Override
    public List<String> readExtensionsInUse() {
        List<String> list;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("SELECT extension FROM JAssociation association ");
            // GROUP BY collapses extensions shared by several rows into one entry.
            sql.append("GROUP BY extension ORDER BY extension ASC");
            
            entityManager.clear();
            
            Query query = entityManager.createQuery(sql.toString());
            
            list = query.getResultList();
            
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * Loads every association for one gateway ordered by extension; SELECT * is mapped onto
     * JAssociation, so the table's column names must match the entity mapping.
     */
    @Override
    public List<JAssociation> readNativeBySerialNumber(String serialNumber) {
        List<JAssociation> list;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("SELECT * FROM association ");
            sql.append("WHERE serial_number = :serialNumber ");
            sql.append("ORDER BY extension ASC");
            
            entityManager.clear();
            
            Query query = entityManager.createNativeQuery(sql.toString(), JAssociation.class);
            query.setParameter("serialNumber", serialNumber);
            
            list = query.getResultList();
            
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * A null search lists every association, while any non-null search, even an empty one, takes
     * the filtered branch, where "%%" matches every non-null value. Results are capped at 2000 and
     * sorted by gateway name, numeric id, serial number, slot, port and extension.
     */
    @Override
    public List<JAssociationInfo> readNativeBySearch(String search) {
        List<JAssociationInfo> list;
        try {
            
            StringBuilder sql = new StringBuilder();
            Query query;
            
            if (search != null) {
                 
                sql.append("SELECT a.id, a.extension, gd._name, gd.numeric_id, a.serial_number, ");
                sql.append("a.gateway_slot, a.gateway_port FROM association a ");
                // LEFT JOIN keeps associations whose serial number has no gateway_database row;
                // for those rows the name and numeric id come back null.
                sql.append("LEFT JOIN gateway_database gd ON a.serial_number = ");
                // The extension must equal the search exactly (search1), while name, numeric id
                // and serial number match any substring without regard to case (search2): the
                // search "ab" matches the serial "XAB1" but matches only the extension "ab".
                sql.append("gd.serial_number WHERE a.extension = :search1 ");
                sql.append("OR UPPER(gd._name) LIKE :search2 OR UPPER(gd.numeric_id) LIKE :search2 ");
                sql.append("OR UPPER(a.serial_number) LIKE :search2 ORDER BY gd._name, gd.numeric_id, ");
                sql.append("a.serial_number, a.gateway_slot, a.gateway_port, a.extension ASC");
                
                entityManager.clear();
            
                query = entityManager.createNativeQuery(sql.toString(), JAssociationInfo.class);
                query.setParameter("search1", search);
                query.setParameter("search2", "%" + search.toUpperCase() + "%");
                
            } else {
                sql.append("SELECT a.id, a.extension, gd._name, gd.numeric_id, a.serial_number, ");
                sql.append("a.gateway_slot, a.gateway_port FROM association a ");
                sql.append("LEFT JOIN gateway_database gd ON a.serial_number = ");
                sql.append("gd.serial_number ORDER BY gd._name, gd.numeric_id, ");
                sql.append("a.serial_number, a.gateway_slot, a.gateway_port, a.extension ASC");
                
                entityManager.clear();
                
                // Without a filter no parameters are bound, and the same columns and ordering as
                // the search branch are used.
                query = entityManager.createNativeQuery(sql.toString(), JAssociationInfo.class);
            }
            
            // The 2000-row cap applies to both branches, so rows after the 2000th in sort order
            // are dropped.
            query.setMaxResults(2000);
            
            list = query.getResultList();
            
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * Counts every association row; because of the BigInteger cast and the catch-all, any failure,
     * including an unexpected result type, yields 0.
     */
    @Override
    public Long count() {
        Long count;
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("SELECT COUNT(*) FROM association");
            
            entityManager.clear();
            
            Query query = entityManager.createNativeQuery(sql.toString());
            
            count = ((BigInteger) query.getSingleResult()).longValue();
            
        } catch (Exception ex) {
            count = 0L;
        }
        return count;
    }

    @Override
    // <editor-fold defaultstate="collapsed" desc="Annotations">
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    // </editor-fold>
    public void deleteBySerialNumber(String serialNumber) {
        // Bulk JPQL delete of every association with this exact serial number, in its own
        // transaction. Entity callbacks and cascades do not run, and any failure is rethrown.
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("DELETE FROM JAssociation ");
            sql.append("WHERE serialNumber = :serialNumber");
            
            entityManager.clear();
            
            Query query = entityManager.createQuery(sql.toString());

            query.setParameter("serialNumber", serialNumber);
            
            query.executeUpdate();

        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Each id is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException before
     * the delete runs, and a null list throws NullPointerException.
     */
    @Override
    // <editor-fold defaultstate="collapsed" desc="Annotations">
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    // </editor-fold>
    public void deleteByIdIn(List<String> idList) {
        // Any failure reaches the caller.
        try {
            
            StringBuilder sql = new StringBuilder();
            
            sql.append("DELETE FROM JAssociation ");
            sql.append("WHERE id IN (:idList)");
            
            entityManager.clear();
            
            Query query = entityManager.createQuery(sql.toString());

            // The strings are converted because the entity's id is a Long: ["7", "12"] is bound as
            // [7L, 12L].
            query.setParameter("idList", idList.stream().map(Long::valueOf).collect(Collectors.toList()));
            
            query.executeUpdate();

        } catch (Exception ex) {
            throw ex;
        }
    }

}

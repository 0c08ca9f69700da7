/*
 * Reads and deletes JR2PortRestore rows grouped under one restore id, using JPQL. The delete runs
 * in a REQUIRES_NEW transaction, so it commits on return even if the caller later rolls back.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IR2PortRestoreDao;
import com.obroro.gateway.database.model.entity.JR2PortRestore;

import java.util.Collections;
import java.util.List;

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
@Local(IR2PortRestoreDao.class)
public class JR2PortRestoreDao extends AGenericDao<JR2PortRestore, Long>
        implements IR2PortRestoreDao {

    public JR2PortRestoreDao() {
        super(JR2PortRestore.class);
    }

    @Override
    public List<JR2PortRestore> readByRestoreId(Long restoreId) {
        List<JR2PortRestore> list;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT r2PortRestore FROM JR2PortRestore r2PortRestore ");
            // Every row carrying the restore id is returned, in no set order, since the query has
            // no ORDER BY.
            sql.append("WHERE restoreId = :restoreId");

            // Clearing the context makes the returned entities fresh instances and drops any
            // unflushed changes the context held.
            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString(), JR2PortRestore.class);
            query.setParameter("restoreId", restoreId);

            list = query.getResultList();
        } catch (NoResultException ex) {
            list = Collections.EMPTY_LIST;
        }

        return list;
    }

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void deleteByRestoreId(Long restoreId) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM JR2PortRestore ");
            sql.append("WHERE restoreId = :restoreId");

            entityManager.clear();
            // A bulk JPQL delete bypasses the persistence context, so clearing first keeps it from
            // holding entities whose rows are gone.
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("restoreId", restoreId);
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

}

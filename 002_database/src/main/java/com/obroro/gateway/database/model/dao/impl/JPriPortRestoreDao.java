/*
 * Reads and deletes JPriPortRestore rows grouped under one restore id, using JPQL. The delete runs
 * in a REQUIRES_NEW transaction, so it commits on return even if the caller later rolls back.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IPriPortRestoreDao;
import com.obroro.gateway.database.model.entity.JPriPortRestore;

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
@Local(IPriPortRestoreDao.class)
public class JPriPortRestoreDao extends AGenericDao<JPriPortRestore, Long>
        implements IPriPortRestoreDao {

    public JPriPortRestoreDao() {
        super(JPriPortRestore.class);
    }

    @Override
    public List<JPriPortRestore> readByRestoreId(Long restoreId) {
        List<JPriPortRestore> list;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT priPortRestore FROM JPriPortRestore priPortRestore ");
            // Every row carrying the restore id is returned, in no set order, since the query has
            // no ORDER BY.
            sql.append("WHERE restoreId = :restoreId");

            // Clearing the context makes the returned entities fresh instances and drops any
            // unflushed changes the context held.
            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString(), JPriPortRestore.class);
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
            sql.append("DELETE FROM JPriPortRestore ");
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

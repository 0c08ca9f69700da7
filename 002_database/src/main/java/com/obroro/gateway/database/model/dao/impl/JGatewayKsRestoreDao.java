/*
 * Reads and deletes JGatewayKsRestore rows keyed by restore id, using JPQL on the inherited
 * entityManager. Both methods clear the persistence context before querying. As a result, entities
 * the caller obtained earlier from that context become detached, and any unflushed changes to them
 * are dropped.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGatewayKsRestoreDao;
import com.obroro.gateway.database.model.entity.JGatewayKsRestore;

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
@Local(IGatewayKsRestoreDao.class)
public class JGatewayKsRestoreDao extends AGenericDao<JGatewayKsRestore, Long>
        implements IGatewayKsRestoreDao {

    public JGatewayKsRestoreDao() {
        super(JGatewayKsRestore.class);
    }

    @Override
    public JGatewayKsRestore readByRestoreId(Long restoreId) {
        // Stays null when no row matches, because the NoResultException below is swallowed. A
        // second matching row instead raises NonUniqueResultException, which reaches the caller.
        JGatewayKsRestore gatewayKsRestore = null;

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT gatewayKsRestore FROM JGatewayKsRestore gatewayKsRestore ");
            sql.append("WHERE restoreId = :restoreId");

            // Clearing first makes the returned entity a fresh instance built from the current
            // row, not one already held in the context.
            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString(), JGatewayKsRestore.class);
            query.setParameter("restoreId", restoreId);

            gatewayKsRestore = (JGatewayKsRestore) query.getSingleResult();
        } catch (NoResultException ex) {
        }

        return gatewayKsRestore;
    }

    /**
     * Runs in its own transaction, so the delete commits when this method returns even if the
     * caller later rolls back. A failure reaches the caller.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void deleteByRestoreId(Long restoreId) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM JGatewayKsRestore ");
            sql.append("WHERE restoreId = :restoreId");

            // Bulk JPQL deletes bypass the persistence context, so clearing first keeps it from
            // holding entities whose rows are gone.
            entityManager.clear();
            Query query = entityManager.createQuery(sql.toString());
            query.setParameter("restoreId", restoreId);
            query.executeUpdate();
        } catch (Exception ex) {
            throw ex;
        }
    }

}

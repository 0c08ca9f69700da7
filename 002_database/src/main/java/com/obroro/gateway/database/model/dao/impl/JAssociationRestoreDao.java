/*
 * Reads and deletes the association rows that belong to one restore point, matched on their
 * restoreId column. Both methods clear the persistence context first, so the query reads the
 * database rather than entities already held in memory.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IAssociationRestoreDao;
import com.obroro.gateway.database.model.entity.JAssociationRestore;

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
@Local(IAssociationRestoreDao.class)
public class JAssociationRestoreDao extends AGenericDao<JAssociationRestore, Long> implements IAssociationRestoreDao
{

	public JAssociationRestoreDao()
	{
		super(JAssociationRestore.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<JAssociationRestore> readByRestoreId(Long restoreId)
	{
		List<JAssociationRestore> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT associationRestore FROM JAssociationRestore associationRestore ");
			sql.append("WHERE restoreId = :restoreId ORDER BY extension ASC");
			entityManager.clear();
			Query query = entityManager.createQuery(sql.toString(), JAssociationRestore.class);
			query.setParameter("restoreId", restoreId);

			list = query.getResultList();
		}
		catch (NoResultException nre)
		{
			list = Collections.EMPTY_LIST;
		}

		return list;
	}

	/**
	 * Runs in its own transaction, so the delete is committed when the method returns, even if the
	 * caller's transaction later rolls back. It removes every row with that restoreId in one bulk
	 * statement.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void deleteByRestoreId(Long restoreId)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JAssociationRestore ");
			sql.append("WHERE restoreId = :restoreId");
			entityManager.clear();
			Query query = entityManager.createQuery(sql.toString());
			query.setParameter("restoreId", restoreId);

			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
	}

}

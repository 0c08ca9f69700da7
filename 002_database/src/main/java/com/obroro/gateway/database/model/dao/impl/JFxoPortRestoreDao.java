/*
 * Reads and deletes the FXO port rows saved with one restore point, matched on their restoreId
 * column. Each method clears the persistence context first, so results come from the database.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IFxoPortRestoreDao;
import com.obroro.gateway.database.model.entity.JFxoPortRestore;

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
@Local(IFxoPortRestoreDao.class)
public class JFxoPortRestoreDao extends AGenericDao<JFxoPortRestore, Long> implements IFxoPortRestoreDao
{

	public JFxoPortRestoreDao()
	{
		super(JFxoPortRestore.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<JFxoPortRestore> readByRestoreId(Long restoreId)
	{
		List<JFxoPortRestore> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT fxoPortRestore FROM JFxoPortRestore fxoPortRestore ");
			// No ORDER BY is given, so the ports come back in whatever order the database yields.
			sql.append("WHERE restoreId = :restoreId");
			entityManager.clear();
			Query query = entityManager.createQuery(sql.toString(), JFxoPortRestore.class);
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
	 * Runs in its own transaction, so the bulk delete of all rows with this restoreId is committed
	 * on return, independent of the caller's transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void deleteByRestoreId(Long restoreId)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JFxoPortRestore ");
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

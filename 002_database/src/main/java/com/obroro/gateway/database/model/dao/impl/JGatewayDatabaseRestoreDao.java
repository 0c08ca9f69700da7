/*
 * Stores, searches and deletes restore snapshots of gateway_database rows; each snapshot copies a
 * gateway's serial number, name, version and content, along with its creation date. createNative
 * inserts a snapshot with native SQL and returns its generated id. That is the same value
 * deleteByRestoreId matches against the id column.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGatewayDatabaseRestoreDao;
import com.obroro.gateway.database.model.entity.JGatewayDatabaseRestore;

import java.math.BigInteger;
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
@Local(IGatewayDatabaseRestoreDao.class)
public class JGatewayDatabaseRestoreDao extends AGenericDao<JGatewayDatabaseRestore, Long> implements IGatewayDatabaseRestoreDao
{

	public JGatewayDatabaseRestoreDao()
	{
		super(JGatewayDatabaseRestore.class);
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public Long createNative(JGatewayDatabaseRestore gatewayRestore)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("INSERT INTO gateway_database_restore (serial_number, _name, version, content, ");
			sql.append("date_create) VALUES (:serial_number, :_name, :version, :content, "); 
			sql.append(":date_create);");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serial_number", gatewayRestore.getSerialNumber());
			query.setParameter("_name", gatewayRestore.getName());
			query.setParameter("version", gatewayRestore.getVersion());
			query.setParameter("content", gatewayRestore.getContent());
			query.setParameter("date_create", gatewayRestore.getDateCreate());
			
			query.executeUpdate();
		}
		catch (Exception e)
		{
			return 0L;
		}
		
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT LAST_INSERT_ID();");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());

			BigInteger lastId = (BigInteger) query.getSingleResult();
			
			return lastId.longValue();
		}
		catch (Exception e)
		{
		}
		
		return 0L;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<JGatewayDatabaseRestore> readBySearch(String search)
	{
		List<JGatewayDatabaseRestore> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			Query query = null;
			
			// The search matches only the serial number, case-insensitively as a substring. With
			// or without a search, the newest snapshots come first and at most 500 are returned.
			if (search != null)
			{
				sql.append("SELECT gatewayDatabaseRestore FROM JGatewayDatabaseRestore gatewayDatabaseRestore ");
				sql.append("WHERE UPPER(serialNumber) LIKE :search ");
				sql.append("ORDER BY dateCreate DESC");
				entityManager.clear();
				query = entityManager.createQuery(sql.toString());
				query.setParameter("search", "%" + search.toUpperCase() + "%");
			}
			else
			{
				sql.append("SELECT gatewayDatabaseRestore FROM JGatewayDatabaseRestore gatewayDatabaseRestore ");
				sql.append("ORDER BY dateCreate DESC");
				entityManager.clear();
				query = entityManager.createQuery(sql.toString());
			}
			
			query.setMaxResults(500);
			list = query.getResultList();
			
		}
		catch (NoResultException e)
		{
			list = Collections.EMPTY_LIST;
		}
		
		return list;
	}
					
	/**
	 * Has no transaction attribute of its own, so under container management it takes the default
	 * REQUIRED and joins the caller's transaction. The snapshot is matched on its id, not on a
	 * restoreId column.
	 */
	@Override
	public void deleteByRestoreId(Long restoreId)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JGatewayDatabaseRestore ");
			sql.append("WHERE id = :restoreId");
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

/*
 * Writes, reads and deletes gateway_ks rows, each holding a content string and a last-update time
 * for a gateway serial number. The write uses REPLACE, and the read returns only the content. Each
 * method clears the persistence context first, so reads and bulk writes act on the database
 * directly.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGatewayKsDao;
import com.obroro.gateway.database.model.entity.JGatewayKs;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.Query;

@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Local(IGatewayKsDao.class)
public class JGatewayKsDao extends AGenericDao<JGatewayKs, String> implements IGatewayKsDao
{

	public JGatewayKsDao()
	{
		super(JGatewayKs.class);
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void insertOrUpdateNative(JGatewayKs gatewayKs)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			// REPLACE is MySQL syntax: when a row with the same primary or unique key exists, it
			// is deleted and the new row is inserted; otherwise the row is simply inserted. One
			// call therefore covers both create and update.
			sql.append("REPLACE INTO gateway_ks (serial_number, content, last_update) ");
			sql.append("VALUES (:serial_number, :content, :last_update)");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serial_number", gatewayKs.getSerialNumber());
			query.setParameter("content", gatewayKs.getContent());
			query.setParameter("last_update", gatewayKs.getLastUpdate());
			
			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
		
	}
	
	@Override
	public String readNativeBySerialNumber(String serialNumber)
	{
		String json = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT content FROM gateway_ks ");
			sql.append("WHERE serial_number = :serial_number");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serial_number", serialNumber);
			
			// A missing row makes getSingleResult throw, and the empty catch turns that into a
			// null return.
			json = (String) query.getSingleResult();
		}
		catch (Exception e)
		{
		}

		return json;
	}

	/**
	 * Commits in its own transaction and removes every row with this serial number in one JPQL
	 * bulk delete.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void deleteBySerialNumber(String serialNumber)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JGatewayKs ");
			sql.append("WHERE serialNumber = :serialNumber");
			entityManager.clear();
			Query query = entityManager.createQuery(sql.toString());
			query.setParameter("serialNumber", serialNumber);

			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}			
	}

}

/*
 * Manages the gateway_database table, where each gateway serial number has a stored content string
 * plus name, version and numeric id. Writes use native SQL, each in its own transaction, so the
 * change is committed on return. Reads mix JPQL searches with native lookups of single columns.
 * The two update methods overwrite the name, version and content of an existing row, from either a
 * firmware update or a saved restore snapshot, while numeric_id keeps its inserted value. Each
 * method clears the persistence context first, so reads are not served from entities loaded
 * earlier.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.entity.JGatewayDatabase;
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
@Local(IGatewayDatabaseDao.class)
public class JGatewayDatabaseDao extends AGenericDao<JGatewayDatabase, String> implements IGatewayDatabaseDao
{

	public JGatewayDatabaseDao()
	{
		super(JGatewayDatabase.class);
	}

	/**
	 * Runs in its own transaction, so the row is committed on return. If the insert fails, for
	 * example on a duplicate key, the exception reaches the caller.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void insertNative(JGatewayDatabase gatewayDatabase)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("INSERT INTO gateway_database(serial_number, content, _name, version, numeric_id) ");
			sql.append("VALUES (:serial_number, :content, :_name, :version, :numeric_id)");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serial_number", gatewayDatabase.getSerialNumber());
			query.setParameter("content", gatewayDatabase.getContent());
			query.setParameter("_name", gatewayDatabase.getName());
			query.setParameter("version", gatewayDatabase.getVersion());
			query.setParameter("numeric_id", gatewayDatabase.getNumericId());
			
			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<JGatewayDatabase> readBySearch(String search)
	{
		List<JGatewayDatabase> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			Query query = null;
			
			// A null search returns every gateway. Otherwise the upper-cased term is matched as a
			// substring of serial number, name, numeric id or version; for example "gw" matches
			// the name "Main-GW". Results are sorted by name, then by numeric id.
			if (search != null)
			{
				sql.append("SELECT gateway FROM JGatewayDatabase gateway ");
				sql.append("WHERE UPPER(serialNumber) LIKE :search ");
				sql.append("OR UPPER(name) LIKE :search ");
				sql.append("OR UPPER(numericId) LIKE :search ");
				sql.append("OR UPPER(version) LIKE :search ");
				sql.append("ORDER BY name, numericId ASC");
				entityManager.clear();
				query = entityManager.createQuery(sql.toString());
				query.setParameter("search", "%" + search.toUpperCase() + "%");
			}
			else
			{
				sql.append("SELECT gateway FROM JGatewayDatabase gateway ");
				sql.append("ORDER BY name, numericId ASC");
				entityManager.clear();
				query = entityManager.createQuery(sql.toString());
			}
			
			// The list is capped at 500 gateways, whatever the search.
			query.setMaxResults(500);
			list = query.getResultList();
			
		}
		catch (NoResultException nre)
		{
			list = Collections.EMPTY_LIST;
		}
		
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Boolean readNativeBySerialNumber(String serialNumber)
	{
		List<Object> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT serial_number FROM gateway_database ");
			sql.append("WHERE serial_number = :serialNumber");
			entityManager.clear();
			// Only the serial number column is selected, so the check does not read the stored
			// content.
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serialNumber", serialNumber);
			
			list = query.getResultList();
		}
		catch (NoResultException re)
		{
			list = Collections.EMPTY_LIST;
		}

		// Reports existence only: true when at least one row has this serial number, false when
		// none does.
		return (!list.isEmpty());
	}

	@Override
	public String readNativeDatabaseBySerialNumber(String serialNumber)
	{
		String json = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT content FROM gateway_database ");
			sql.append("WHERE serial_number = :serial_number");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("serial_number", serialNumber);
			
			// getSingleResult throws when there is no row or more than one, and the catch turns
			// either case into a null return, so callers must treat null as not found.
			json = (String) query.getSingleResult();
		}
		catch (Exception e)
		{
		}

		return json;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> readNative()
	{
		List<String> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT serial_number FROM gateway_database");
			entityManager.clear();
			// Returns the serial numbers of all gateways, unordered and with no cap on the count.
			Query query = entityManager.createNativeQuery(sql.toString());
			
			list = query.getResultList();
		}
		catch (NoResultException nre)
		{
			list = Collections.EMPTY_LIST;
		}

		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> readNativeNumericIdInUse()
	{
		List<String> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			// Returns only the numeric_id column of every gateway, in ascending order, without
			// loading any content.
			sql.append("SELECT numeric_id FROM gateway_database ORDER BY numeric_id ASC");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			
			list = query.getResultList();
		}
		catch (NoResultException nre)
		{
			list = Collections.EMPTY_LIST;
		}

		return list;
	}
	
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void updateNativeByUpdateFirmware(JGatewayDatabase gatewayDatabase)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			// Only the row whose serial_number matches is changed; if none matches, nothing is
			// updated and no error is raised. numeric_id is not in the SET list and keeps its
			// value.
			sql.append("UPDATE gateway_database SET _name = :_name, version = :version, content = :content ");
			sql.append("WHERE serial_number = :serial_number");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("_name", gatewayDatabase.getName());
			query.setParameter("version", gatewayDatabase.getVersion());
			query.setParameter("content", gatewayDatabase.getContent());
			query.setParameter("serial_number", gatewayDatabase.getSerialNumber());
			
			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void updateNativeToRestore(JGatewayDatabaseRestore gatewayRestore)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			// Copies name, version and content from the restore snapshot back onto the live row
			// with the same serial number, leaving numeric_id untouched.
			sql.append("UPDATE gateway_database SET _name = :_name, version = :version, ");
			sql.append("content = :content WHERE serial_number = :serial_number");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());
			query.setParameter("_name", gatewayRestore.getName());
			query.setParameter("version", gatewayRestore.getVersion());
			query.setParameter("content", gatewayRestore.getContent());
			query.setParameter("serial_number", gatewayRestore.getSerialNumber());

			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	@Override
	public Long count()
	{
		Long count = 0L;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM gateway_database");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());

			// Any failure is swallowed and 0 is returned, including a COUNT(*) value that is not a
			// BigInteger.
			count = ((BigInteger) query.getSingleResult()).longValue();
		}
		catch (Exception ex)
		{
		}

		return count;
	}

}

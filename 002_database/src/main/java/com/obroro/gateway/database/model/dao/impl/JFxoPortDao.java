/*
 * Reads and deletes FXO port rows from the fxo_ports table, by gateway serial number or by id, and
 * builds a trunk listing that joins each port to its gateway_database row. Reads use native SQL
 * against the tables. Deletes are JPQL bulk statements, each committed in its own transaction.
 * Every method clears the persistence context before querying, so no entity loaded earlier is
 * returned or left stale.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JTrunkInfo;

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

@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Local(IFxoPortDao.class)
public class JFxoPortDao extends AGenericDao<JFxoPort, Long> implements IFxoPortDao
{

	public JFxoPortDao()
	{
		super(JFxoPort.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<JFxoPort> readNativeBySerialNumber(String serialNumber)
	{
		List<JFxoPort> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT * FROM fxo_ports ");
			sql.append("WHERE serial_number = :serialNumber ");
			// Ports come back grouped by slot, then by position within the slot; for example slot
			// 1 positions 1 and 2 come before slot 2 position 1.
			sql.append("ORDER BY slot, position ASC");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString(), JFxoPort.class);
			query.setParameter("serialNumber", serialNumber);
			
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
	public List<JTrunkInfo> readNativeBySearch(String search)
	{
		List<JTrunkInfo> list = null;

		try
		{
			StringBuilder sql = new StringBuilder();
			Query query = null;
			
			// A null search lists every port. Otherwise the term is matched case-insensitively as
			// a substring of the gateway name, numeric id or port serial number; for example "ab"
			// becomes the pattern "%AB%".
			if (search != null)
			{
				sql.append("SELECT fxo.id, gd._name, gd.numeric_id, fxo.serial_number, "); 
				// individual_number is aliased to number, so the column carries that name in the
				// rows JTrunkInfo is mapped from.
				sql.append("gd.content, fxo.slot, fxo.position, fxo.individual_number AS number, ");
				// The left join keeps ports that have no gateway_database row. Such ports get null
				// gateway columns and can still match through their own serial number.
				sql.append("fxo.route FROM fxo_ports fxo LEFT JOIN gateway_database gd ");
				sql.append("ON fxo.serial_number = gd.serial_number WHERE UPPER(gd._name) ");
				sql.append("LIKE :search OR UPPER(gd.numeric_id) LIKE :search ");
				sql.append("OR UPPER(fxo.serial_number) LIKE :search ORDER BY gd._name, ");
				sql.append("gd.numeric_id, fxo.serial_number, fxo.slot, fxo.position");
				entityManager.clear();
				query = entityManager.createNativeQuery(sql.toString(), JTrunkInfo.class);
				query.setParameter("search", "%" + search.toUpperCase() + "%");
			}
			else
			{
				sql.append("SELECT fxo.id, gd._name, gd.numeric_id, fxo.serial_number, "); 
				sql.append("gd.content, fxo.slot, fxo.position, fxo.individual_number AS number, ");
				sql.append("fxo.route FROM fxo_ports fxo LEFT JOIN gateway_database gd ");
				sql.append("ON fxo.serial_number = gd.serial_number ORDER BY gd._name, ");
				sql.append("gd.numeric_id, fxo.serial_number, fxo.slot, fxo.position");
				entityManager.clear();
				query = entityManager.createNativeQuery(sql.toString(), JTrunkInfo.class);
			}
			
			// At most 1000 rows are returned, in either branch.
			query.setMaxResults(1000);
			list = query.getResultList();
		}
		catch (NoResultException nre)
		{
			list = Collections.EMPTY_LIST;
		}
		
		return list;
	}
	
	@Override
	public Long count()
	{
		Long count = 0L;

		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*) FROM fxo_ports");
			entityManager.clear();
			Query query = entityManager.createNativeQuery(sql.toString());

			// Any failure leaves the result at 0, including a driver that returns COUNT(*) as a
			// type other than BigInteger.
			count = ((BigInteger) query.getSingleResult()).longValue();
		}
		catch (Exception ex)
		{
		}

		return count;
	}

	/**
	 * Commits in its own transaction and removes all ports of one gateway serial number in a
	 * single bulk delete.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void deleteBySerialNumber(String serialNumber)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JFxoPort ");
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

	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	@Override
	public void deleteByIdIn(List<String> idList)
	{
		try
		{
			StringBuilder sql = new StringBuilder();
			sql.append("DELETE FROM JFxoPort ");
			sql.append("WHERE id IN (:idList)");
			entityManager.clear();
			Query query = entityManager.createQuery(sql.toString());
			// Ids arrive as strings and are converted to Long to match the entity key; for example
			// ["3", "7"] becomes [3, 7]. A non-numeric id throws NumberFormatException before the
			// delete runs.
			query.setParameter("idList", idList.stream().map(Long::valueOf).collect(Collectors.toList()));

			query.executeUpdate();
		}
		catch (Exception e)
		{
			throw e;
		}			
	}

}

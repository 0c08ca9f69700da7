/*
 * Stand-in for the softswitch's Asterisk database module (not served by any registry): reads the
 * featurecodes table (DDL in stubs/featurecodes.sql) from the back end's own database.
 */
package com.obroro.asterisk.database.model.dao.impl;

import com.obroro.asterisk.database.model.dao.IFeatureCodeDao;
import com.obroro.asterisk.database.model.entity.JFeatureCode;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Local(IFeatureCodeDao.class)
public class JFeatureCodeDao implements IFeatureCodeDao {

    @PersistenceContext(unitName = "softswitchPU")
    private EntityManager entityManager;

    @Override
    public List<JFeatureCode> readFeatureCodesForKs() {
        List<JFeatureCode> list = new ArrayList<>();
        List<?> rows = entityManager.createNativeQuery("SELECT featurename, customcode, defaultcode FROM featurecodes").getResultList();
        for (Object row : rows) {
            Object[] columns = (Object[]) row;
            list.add(new JFeatureCode((String) columns[0], (String) columns[1], (String) columns[2]));
        }
        return list;
    }
}

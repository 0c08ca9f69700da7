/*
 * Supplies the CRUD operations that JAlarmDao and JAssociationDao inherit, working through a
 * container-injected EntityManager bound to the softswitchPU persistence unit. Subclasses pass
 * their entity class to the constructor, and read, readAll and readReference use it to name the
 * entity. Create, update, delete and readReference each run in a new container transaction, so
 * their work commits when the method returns, apart from any transaction the caller holds.
 */
package com.obroro.gateway.database.model.dao.impl;

import com.obroro.gateway.database.model.dao.IGenericDao;

import java.io.Serializable;
import java.util.List;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

// <editor-fold defaultstate="collapsed" desc="Annotations">
@TransactionManagement(TransactionManagementType.CONTAINER)
// </editor-fold>
public abstract class AGenericDao<Entity, PK extends Serializable>
        implements IGenericDao<Entity, PK> {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private Class<Entity> persistentClass = null;

    // </editor-fold>
    @PersistenceContext(unitName = "softswitchPU")
    protected EntityManager entityManager = null;
    
    /**
     * persistentClass must be the mapped entity type, because its simple name becomes the entity
     * name in the readAll query.
     */
    public AGenericDao(Class<Entity> persistentClass) {
        this.persistentClass = persistentClass;
    }

    /**
     * REQUIRES_NEW suspends any caller transaction, so the persist commits on return, and a later
     * rollback by the caller does not undo it.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void create(Entity entity) {

        entityManager.persist(entity);
    }

    @Override
    // <editor-fold defaultstate="collapsed" desc="Annotations">
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    // </editor-fold>
    public Entity update(Entity entity) {

        // merge returns the managed copy and leaves the argument detached, so callers should keep
        // the returned entity.
        return entityManager.merge(entity);
    }

    /**
     * The entity is merged first because remove accepts only managed instances; passing a detached
     * entity straight to remove raises IllegalArgumentException.
     */
    @Override
    // <editor-fold defaultstate="collapsed" desc="Annotations">
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    // </editor-fold>
    public void delete(Entity entity) {
        // attach
        entity = entityManager.merge(entity);
        // delete
        entityManager.remove(entity);

    }

    @Override
    public Entity read(PK id) {
        Entity entity = null;

        try {
            // find returns null when no row has this id, so a missing id yields null.
            entity = entityManager.find(persistentClass, id);
        } catch (NoResultException ex) {
            entity = null;
        }

        return entity;
    }

    @Override
    public List<Entity> readAll() {
        // Fields
        List<Entity> entityList = null;
        String jpql = null;
        Query query = null;

        try {
            // For JAlarm this builds "select e from JAlarm e", which loads every row with no
            // limit.
            jpql = "select e from " + persistentClass.getSimpleName() + " e";
            query = entityManager.createQuery(jpql);
            entityList = query.getResultList();
        } catch (NoResultException ex) {
        }

        // getResultList returns an empty list when nothing matches, so callers normally get a list
        // rather than null.
        return entityList;
    }

    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public Entity readReference(PK id) {

        // getReference may hand back a lazy proxy without querying; a missing row then surfaces as
        // EntityNotFoundException when the proxy is first used.
        return entityManager.getReference(persistentClass, id);
    }

}

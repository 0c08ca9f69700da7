package com.obroro.gateway.database.model.dao;

import java.io.Serializable;
import java.util.List;

public interface IGenericDao<Entity, PK extends Serializable> {

    /**
     * Create OBJ
     * @param obj
     */
    void create(Entity obj);

    /**
     * Update OBJ
     * @param obj
     * @return
     */
    Entity update(Entity obj);

    /**
     * Delete OBJ
     * @param obj
     */
    void delete(Entity obj);

    /**
     * Get OBJ
     * @param id
     * @return obj
     */
    Entity read(PK id);

    /**
     * Get Entity List
     * @return obj_list
     */
    List<Entity> readAll();
    
    /**
     * In AGenericDao this uses getReference, so it may return an unloaded proxy whose state is
     * fetched only on first access.
     */
    Entity readReference(PK id);
    
}

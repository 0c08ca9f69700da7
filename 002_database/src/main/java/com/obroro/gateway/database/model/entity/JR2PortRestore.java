/*
 * Adds restore_id to the shared trunk columns and maps them to r2_ports_restore; the generated id
 * lets one trunk appear in several snapshots.
 */
package com.obroro.gateway.database.model.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An r2_ports row copied into a restore snapshot.
 */
@Entity
@Table(name = "r2_ports_restore")
public class JR2PortRestore extends ATrunkPort
{

    private static final long serialVersionUID = 1L;
    /**
     * Plain column, not a JPA relation; it groups the rows of one snapshot.
     */
    @Column(name = "restore_id")
    private Long restoreId;

    public Long getRestoreId()
    {
        return restoreId;
    }

    public void setRestoreId(Long restoreId)
    {
        this.restoreId = restoreId;
    }

}

/*
 * Maps a copy of a gateway's KS row into gateway_ks_restore. It repeats the columns of
 * AGatewayContent instead of extending it, because there the serial is the key. Here a generated
 * id and restore_id let one gateway's KS appear in many snapshots.
 */
package com.obroro.gateway.database.model.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The KS row copied into a restore snapshot.
 */
@Entity
@Table(name = "gateway_ks_restore")
public class JGatewayKsRestore implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns it on insert; the live KS row has no such id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Groups this row with the other rows of the same snapshot. It is a plain column with no JPA
     * relation.
     */
    @Column(name = "restore_id")
    private Long restoreId;
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "content")
    private String content;
    @Column(name = "last_update")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdate;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getRestoreId()
    {
        return restoreId;
    }

    public void setRestoreId(Long restoreId)
    {
        this.restoreId = restoreId;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public Date getLastUpdate()
    {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate)
    {
        this.lastUpdate = lastUpdate;
    }

}

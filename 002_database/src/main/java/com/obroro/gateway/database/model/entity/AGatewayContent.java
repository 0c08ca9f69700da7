/*
 * Maps the three columns that the KS and port-inventory tables share. Each subclass has one row
 * per gateway because the serial number itself is the key.
 */
package com.obroro.gateway.database.model.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A gateway's JSON document, keyed by its serial number, with the time it was last stored.
 */
@MappedSuperclass
public abstract class AGatewayContent implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Not generated: the caller sets the serial before persisting, and a merge with an existing
     * serial overwrites that gateway's row.
     */
    @Id
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "content")
    private String content;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Column(name = "last_update")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastUpdate;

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

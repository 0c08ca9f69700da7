/*
 * Maps a copy of a gateway's configuration, with its name and version, into
 * gateway_database_restore. Unlike the live table, the key here is generated instead of being the
 * serial number. So one gateway can have many snapshots, told apart by id and date_create.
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
 * A snapshot of a gateway_database row, taken before a new version replaces it.
 */
@Entity
@Table(name = "gateway_database_restore")
public class JGatewayDatabaseRestore implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns it on insert; a new object has a null id until its insert is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Not the key, so several snapshot rows may carry the same serial.
     */
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "_name")
    private String name;
    @Column(name = "version")
    private String version;
    @Column(name = "content")
    private String content;
    /**
     * TIMESTAMP keeps date and time, so two snapshots from the same day still sort by the moment
     * each one was taken.
     */
    @Column(name = "date_create")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreate;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public Date getDateCreate()
    {
        return dateCreate;
    }

    public void setDateCreate(Date dateCreate)
    {
        this.dateCreate = dateCreate;
    }

}

/*
 * Maps a full copy of one association, with its gateway side and its softswitch side, into
 * association_restore. Rows of the same snapshot share restore_id, while the generated id belongs
 * to each row. So one association can be copied into many snapshots without key clashes.
 */
package com.obroro.gateway.database.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An association row copied into a restore snapshot.
 */
@Entity
@Table(name = "association_restore")
public class JAssociationRestore implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns it on insert. It is not the live association's id, and no column here
     * keeps that id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * A plain Long, not a JPA relation: loading a row never loads its snapshot, and JPA cascades
     * nothing between them.
     */
    @Column(name = "restore_id")
    private Long restoreId;
    /**
     * Together with gatewaySlot and gatewayPort, this names the gateway port that the association
     * binds.
     */
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "gateway_slot")
    private Integer gatewaySlot;
    @Column(name = "gateway_port")
    private Integer gatewayPort;
    /**
     * The softswitch extension bound to that gateway port, the same value that JAsteriskPort
     * carries.
     */
    @Column(name = "extension")
    private String extension;
    /**
     * Held in a plain string column; this entity does not transform it.
     */
    @Column(name = "secret")
    private String secret;
    @Column(name = "callerid")
    private String callerid;
    /**
     * The limits are Integer wrappers, so NULL columns read back as null rather than 0, and code
     * that unboxes them must check first.
     */
    @Column(name = "outbound_traffic_max_lines")
    private Integer outboundTrafficMaxLines;
    @Column(name = "new_connection_max_lines")
    private Integer newConnectionMaxLines;
    /**
     * Stored as given: the entity applies no range check and no default.
     */
    @Column(name = "registry_time")
    private Integer registryTime;
    @Column(name = "ringing_priority")
    private Integer ringingPriority;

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

    public Integer getGatewaySlot()
    {
        return gatewaySlot;
    }

    public void setGatewaySlot(Integer gatewaySlot)
    {
        this.gatewaySlot = gatewaySlot;
    }

    public Integer getGatewayPort()
    {
        return gatewayPort;
    }

    public void setGatewayPort(Integer gatewayPort)
    {
        this.gatewayPort = gatewayPort;
    }

    public String getExtension()
    {
        return extension;
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public String getSecret()
    {
        return secret;
    }

    public void setSecret(String secret)
    {
        this.secret = secret;
    }

    public String getCallerid()
    {
        return callerid;
    }

    public void setCallerid(String callerid)
    {
        this.callerid = callerid;
    }

    public Integer getOutboundTrafficMaxLines()
    {
        return outboundTrafficMaxLines;
    }

    public void setOutboundTrafficMaxLines(Integer outboundTrafficMaxLines)
    {
        this.outboundTrafficMaxLines = outboundTrafficMaxLines;
    }

    public Integer getNewConnectionMaxLines()
    {
        return newConnectionMaxLines;
    }

    public void setNewConnectionMaxLines(Integer newConnectionMaxLines)
    {
        this.newConnectionMaxLines = newConnectionMaxLines;
    }

    public Integer getRegistryTime()
    {
        return registryTime;
    }

    public void setRegistryTime(Integer registryTime)
    {
        this.registryTime = registryTime;
    }

    public Integer getRingingPriority()
    {
        return ringingPriority;
    }

    public void setRingingPriority(Integer ringingPriority)
    {
        this.ringingPriority = ringingPriority;
    }

}

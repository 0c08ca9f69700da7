package com.obroro.gateway.database.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Read-only row of the association search: an association with its gateway's name and numeric
 * id. Only native queries map onto it; it has no table of its own.
 */
@Entity
public class JAssociationInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Long id;
    @Column(name = "extension")
    private String extension;
    @Column(name = "_name")
    private String name;
    @Column(name = "numeric_id")
    private String numericId;
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "gateway_slot")
    private Integer gatewaySlot;
    @Column(name = "gateway_port")
    private Integer gatewayPort;

    public Long getId()
    {
        return id;
    }

    public String getExtension()
    {
        return extension;
    }

    public String getName()
    {
        return name;
    }

    public String getNumericId()
    {
        return numericId;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public Integer getGatewaySlot()
    {
        return gatewaySlot;
    }

    public Integer getGatewayPort()
    {
        return gatewayPort;
    }

}

package com.obroro.gateway.database.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Read-only row of the trunk searches (FXO, PRI, R2): a port with its gateway's name, numeric
 * id and content. Only native queries map onto it; it has no table of its own.
 */
@Entity
public class JTrunkInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "id")
    private Long id;
    @Column(name = "_name")
    private String name;
    @Column(name = "numeric_id")
    private String numericId;
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "content")
    private String content;
    @Column(name = "slot")
    private Integer slot;
    @Column(name = "position")
    private Integer position;
    @Column(name = "number")
    private Integer number;
    @Column(name = "route")
    private Integer route;

    public Long getId()
    {
        return id;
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

    public String getContent()
    {
        return content;
    }

    public Integer getSlot()
    {
        return slot;
    }

    public Integer getPosition()
    {
        return position;
    }

    public Integer getNumber()
    {
        return number;
    }

    public Integer getRoute()
    {
        return route;
    }

}

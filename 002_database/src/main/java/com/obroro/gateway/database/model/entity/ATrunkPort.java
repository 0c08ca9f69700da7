/*
 * Holds the column mappings that the PRI and R2 trunk entities and their restore copies share, and
 * each subclass maps them onto its own table. Unlike an FXO port, a trunk has one initial number
 * and no position inside its slot.
 */
package com.obroro.gateway.database.model.entity;

import com.obroro.gateway.database.enumerator.ETypePortStatus;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The columns of a PRI or R2 trunk row, live or copied into a restore snapshot.
 */
@MappedSuperclass
public abstract class ATrunkPort implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * The database assigns the key on insert, so a new object has a null id until its insert is
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Ties the trunk to its gateway through a plain serial-number column; no gateway entity is
     * loaded with it.
     */
    @Column(name = "serial_number")
    private String serialNumber;
    @Column(name = "slot")
    private Integer slot;
    @Column(name = "initial_number")
    private Integer initialNumber;
    @Column(name = "public_number")
    private String publicNumber;
    /**
     * Integer wrapper, so a NULL route reads back as null, not 0, and code that unboxes it must
     * check first.
     */
    @Column(name = "route")
    private Integer route;
    @Column(name = "ddc_rejection")
    private Boolean ddcRejection;
    /**
     * Stored as the enum constant's name: renaming an ETypePortStatus constant leaves existing
     * rows unreadable, while reordering the constants does not.
     */
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private ETypePortStatus status;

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

    public Integer getSlot()
    {
        return slot;
    }

    public void setSlot(Integer slot)
    {
        this.slot = slot;
    }

    public Integer getInitialNumber()
    {
        return initialNumber;
    }

    public void setInitialNumber(Integer initialNumber)
    {
        this.initialNumber = initialNumber;
    }

    public String getPublicNumber()
    {
        return publicNumber;
    }

    public void setPublicNumber(String publicNumber)
    {
        this.publicNumber = publicNumber;
    }

    public Integer getRoute()
    {
        return route;
    }

    public void setRoute(Integer route)
    {
        this.route = route;
    }

    public Boolean getDdcRejection()
    {
        return ddcRejection;
    }

    public void setDdcRejection(Boolean ddcRejection)
    {
        this.ddcRejection = ddcRejection;
    }

    public ETypePortStatus getStatus()
    {
        return status;
    }

    public void setStatus(ETypePortStatus status)
    {
        this.status = status;
    }

}

/*
 * Maps one row of the alarm table, which holds alarms and events alike, told apart only by the
 * type column. AlarmIT writes these rows through gateway PUTs, then searches them by serial,
 * period and text, counts them per day and deletes them per serial.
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
 * One alarm or event reported by a gateway: type below 6 marks an alarm, type 6 an event.
 */
@Entity
@Table(name = "alarm")
public class JAlarm implements Serializable
{

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Taken from the gateway's timestamp in NTP seconds: AlarmIT sends tim = t + 2208988800 for
     * Unix seconds t and expects t × 1000 milliseconds here.
     */
    @Column(name = "date_create")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreate;
    /**
     * AlarmIT finds code 1234 with the search text "23", so a text search also matches part of the
     * code.
     */
    @Column(name = "code")
    private Integer code;
    @Column(name = "argument")
    private String argument;
    @Column(name = "complement")
    private String complement;
    @Column(name = "description")
    private String description;
    /**
     * A plain column, not a relation; AlarmIT's deleteBySerialNumber removes a gateway's alarms
     * and events through it.
     */
    @Column(name = "serial_number")
    private String serialNumber;
    /**
     * AlarmIT expects gateway level 7 to be stored as urgency 3 and level 8 as urgency 4.
     */
    @Column(name = "urgency")
    private Integer urgency;
    /**
     * The column is _type while the property is type, so native SQL must name _type and JPQL must
     * name type.
     */
    @Column(name = "_type")
    private Integer type;
    @Column(name = "status")
    private Integer status;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Date getDateCreate()
    {
        return dateCreate;
    }

    public void setDateCreate(Date dateCreate)
    {
        this.dateCreate = dateCreate;
    }

    public Integer getCode()
    {
        return code;
    }

    public void setCode(Integer code)
    {
        this.code = code;
    }

    public String getArgument()
    {
        return argument;
    }

    public void setArgument(String argument)
    {
        this.argument = argument;
    }

    public String getComplement()
    {
        return complement;
    }

    public void setComplement(String complement)
    {
        this.complement = complement;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public Integer getUrgency()
    {
        return urgency;
    }

    public void setUrgency(Integer urgency)
    {
        this.urgency = urgency;
    }

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

}

/*
 * Maps one gateway_database row per gateway. The serial number is the assigned key, so storing a
 * gateway again with a merge replaces its content, name, version and numeric id.
 */
package com.obroro.gateway.database.model.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The configuration database that a gateway last sent, keyed by its serial number.
 */
@Entity
@Table(name = "gateway_database")
public class JGatewayDatabase implements Serializable
{

    private static final long serialVersionUID = 1L;
    @Id
    @Column(name = "serial_number")
    private String serialNumber;
    /**
     * Kept as one opaque string; none of its fields is mapped here.
     */
    @Column(name = "content")
    private String content;
    /**
     * The column is _name, so native queries, such as the association and trunk searches, must
     * select _name to fill their name field.
     */
    @Column(name = "_name")
    private String name;
    @Column(name = "version")
    private String version;
    /**
     * A String, not a number, so leading zeros survive.
     */
    @Column(name = "numeric_id")
    private String numericId;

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

    public String getNumericId()
    {
        return numericId;
    }

    public void setNumericId(String numericId)
    {
        this.numericId = numericId;
    }

}

/*
 * Maps one row of the association table, linking a gateway slot and port to an extension with its
 * secret, caller ID, line limits, registry time, ringing priority and existence flags. The JPA
 * provider builds instances through the no-argument constructor and fills them through the
 * setters. Identity rests only on the database-generated id, which both equals and hashCode
 * compare, so an instance's equality and hash change once it is persisted and receives an id.
 */
package com.obroro.gateway.database.model.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "association")
public class JAssociation implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Left null until the row is inserted, since the IDENTITY strategy has the database assign the
     * value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;
    /**
     * Like the other non-null columns, declared NOT NULL for schema generation; length caps the
     * column at 32 characters.
     */
    @Column(name = "serial_number", nullable = false, length = 32)
    private String serialNumber;
    @Column(name = "gateway_slot", nullable = false)
    private Integer gatewaySlot;
    @Column(name = "gateway_port", nullable = false)
    private Integer gatewayPort;
    @Column(name = "extension", nullable = false, length = 40)
    private String extension;
    /**
     * The secret is a plain string column of up to 255 characters, and nothing in this class
     * transforms it.
     */
    @Column(name = "secret", nullable = false, length = 255)
    private String secret;
    @Column(name = "callerid", nullable = false, length = 50)
    private String callerid;
    @Column(name = "outbound_traffic_max_lines", nullable = false)
    private Integer outboundTrafficMaxLines;
    @Column(name = "new_connection_max_lines", nullable = false)
    private Integer newConnectionMaxLines;
    @Column(name = "registry_time", nullable = false)
    private Integer registryTime;
    @Column(name = "ringing_priority", nullable = false)
    private Integer ringingPriority;
    @Column(name = "gateway_port_exists", nullable = false)
    private Boolean gatewayPortExists;
    @Column(name = "extension_exists", nullable = false)
    private Boolean extensionExists;
    /**
     * The only column without nullable = false, so a null Boolean is an allowed stored value here,
     * unlike the two existence flags above.
     */
    @Column(name = "checked")
    private Boolean checked;

    /**
     * JPA needs this no-argument constructor to instantiate the rows it loads.
     */
    public JAssociation()
    {
    }

    /**
     * Sets only the id, leaving every other field null.
     */
    public JAssociation(Long id)
    {
        this.id = id;
    }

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

    public String getCallerid()
    {
        return callerid;
    }

    public void setCallerid(String callerid)
    {
        this.callerid = callerid;
    }

    public String getSecret()
    {
        return secret;
    }

    public void setSecret(String secret)
    {
        this.secret = secret;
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

    public Boolean getGatewayPortExists()
    {
        return gatewayPortExists;
    }

    public void setGatewayPortExists(Boolean gatewayPortExists)
    {
        this.gatewayPortExists = gatewayPortExists;
    }

    public Boolean getExtensionExists()
    {
        return extensionExists;
    }

    public void setExtensionExists(Boolean extensionExists)
    {
        this.extensionExists = extensionExists;
    }

    public Boolean getChecked()
    {
        return checked;
    }

    public void setChecked(Boolean checked)
    {
        this.checked = checked;
    }

    @Override
    public int hashCode()
    {
        // Hashes the id alone, so unsaved instances with a null id all hash to 89 * 7 + 0 = 623.
        int hash = 7;
        hash = 89 * hash + Objects.hashCode(this.id);
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Compares exact classes rather than using instanceof, so an instance of any subclass is
        // never equal to a JAssociation, even with the same id.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final JAssociation other = (JAssociation) obj;
        // Objects.equals treats two null ids as equal, so two distinct unsaved instances compare
        // equal here.
        if (!Objects.equals(this.id, other.id))
        {
            return false;
        }
        return true;
    }

}

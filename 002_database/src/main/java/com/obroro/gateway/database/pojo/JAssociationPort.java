/*
 * Pairs a gateway slot and port with an asterisk port and a checked flag, and renders the pair as
 * a display label in which either side may be null.
 */
package com.obroro.gateway.database.pojo;

import java.io.Serializable;

public class JAssociationPort implements Serializable
{

    private JGatewayPort gatewayPort;
    private JAsteriskPort asteriskPort;
    private boolean checked;

    public JGatewayPort getGatewayPort()
    {
        return gatewayPort;
    }

    public void setGatewayPort(JGatewayPort gatewayPort)
    {
        this.gatewayPort = gatewayPort;
    }

    public JAsteriskPort getAsteriskPort()
    {
        return asteriskPort;
    }

    public void setAsteriskPort(JAsteriskPort asteriskPort)
    {
        this.asteriskPort = asteriskPort;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    @Override
    public String toString()
    {
        String associationName = "";
        // A null side contributes an empty string, so extension 201 with slot 1, port 5 gives "201
        // - 01 : 05", and with no gateway port just "201 - ".
        associationName += (this.asteriskPort == null ? "" : this.asteriskPort.getExtension());
        associationName += " - ";
        associationName += (this.gatewayPort == null ? ""
                : String.format("%02d", this.gatewayPort.getSlot()) + " : " + String.format("%02d", this.gatewayPort.getPort()));
        return associationName;
    }

}

/*
 * Holds a gateway slot and port, orders them slot-first and prints them as zero-padded two-digit
 * numbers.
 */
package com.obroro.gateway.database.pojo;

import java.io.Serializable;

public class JGatewayPort implements Serializable, Comparable<JGatewayPort>
{

    private Integer slot;
    private Integer port;

    public JGatewayPort(Integer slot, Integer port)
    {
        this.slot = slot;
        this.port = port;
    }

    public Integer getSlot()
    {
        return slot;
    }

    public void setSlot(Integer slot)
    {
        this.slot = slot;
    }

    public Integer getPort()
    {
        return port;
    }

    public void setPort(Integer port)
    {
        this.port = port;
    }

    @Override
    public int compareTo(JGatewayPort otherGp)
    {
        // Orders by slot, then by port, so (1, 12) sorts before (2, 3); unboxing throws
        // NullPointerException if a slot or port is null.
        int resultado = Integer.compare(this.slot, otherGp.getSlot());
        if (resultado != 0)
        {
            return resultado;
        }
        return Integer.compare(this.port, otherGp.getPort());
    }

    @Override
    public String toString()
    {
        // %02d pads single digits only, so slot 3, port 7 prints "03 : 07", while 123 prints in
        // full.
        return String.format("%02d", this.slot) + " : " + String.format("%02d", this.port);
    }

}

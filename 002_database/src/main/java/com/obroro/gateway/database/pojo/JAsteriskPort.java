package com.obroro.gateway.database.pojo;

import java.io.Serializable;

/**
 * The softswitch side of an association: the extension a gateway port is tied to.
 */
public class JAsteriskPort implements Serializable
{

    private String extension;

    public JAsteriskPort(String extension)
    {
        this.extension = extension;
    }

    public String getExtension()
    {
        return extension;
    }

}

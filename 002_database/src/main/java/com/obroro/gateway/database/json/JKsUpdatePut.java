package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the KS PUT body: a value sets the extension's key, an empty value deletes it, and a
 * null key and value with clearAll true removes the whole extension.
 */
public class JKsUpdatePut {

    @SerializedName("extension")
    private String extension;

    @SerializedName("key")
    private Integer key;

    @SerializedName("value")
    private String value;

    @SerializedName("clearAll")
    private Boolean clearAll;

    public JKsUpdatePut() {

    }

    public String getExtension() {
        return extension;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public Boolean getClearAll() {
        return clearAll;
    }
}

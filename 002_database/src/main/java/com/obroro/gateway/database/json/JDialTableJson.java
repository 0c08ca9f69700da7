/*
 * Holds one string mapped to JSON key "ORIG".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JDialTableJson implements Serializable {

    @SerializedName("ORIG")
    private String ORIG;

    public JDialTableJson() {

    }

    public String getORIG() {
        return ORIG;
    }

    public void setORIG(String ORIG) {
        this.ORIG = ORIG;
    }

    /**
     * Returns ORIG unchanged, so an unset value yields null rather than the text "null".
     */
    public String toString() {
        return ORIG;
    }
}

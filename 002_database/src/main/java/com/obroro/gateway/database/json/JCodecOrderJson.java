/*
 * Holds one integer mapped to JSON key "PT".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JCodecOrderJson implements Serializable {

    @SerializedName("PT")
    private Integer PT;

    public JCodecOrderJson() {

    }

    public Integer getPT() {
        return PT;
    }

    public void setPT(Integer PT) {
        this.PT = PT;
    }

    /**
     * Prints only the number; it throws NullPointerException if PT is null, for example when the
     * key was absent.
     */
    public String toString() {
        return PT.toString();
    }
}

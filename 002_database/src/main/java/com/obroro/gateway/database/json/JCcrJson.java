/*
 * Serializable, cloneable holder for one string mapped to JSON key "CCRL".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JCcrJson implements Serializable, Cloneable {

    @SerializedName("CCRL")
    private String CCRL;


    public JCcrJson() {

    }


    public String getCCRL() {
        return CCRL;
    }


    public void setCCRL(String CCRL) {
        this.CCRL = CCRL;
    }


    /**
     * super.clone copies field by field; the only field is an immutable String, so the copy shares
     * nothing mutable.
     */
    @Override
    public JCcrJson clone() throws CloneNotSupportedException {
        return (JCcrJson) super.clone();
    }


}

/*
 * Gson-mapped R2 port record with the same fields and JSON keys as the PRI record: slt, nch, NUMI,
 * PUB, ROUT and DDCR.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JR2PortJson implements Serializable {

    /**
     * As in the PRI record, slt is the only locating field.
     */
    @SerializedName("slt")
    private Integer slt;

    @SerializedName("nch")
    private Integer nch;

    /**
     * A non-numeric NUMI value fails Gson parsing, while PUB accepts any text.
     */
    @SerializedName("NUMI")
    private Integer NUMI;

    @SerializedName("PUB")
    private String PUB;

    /**
     * Boxed Integers stay null when their keys are missing, so unboxing without a check throws
     * NullPointerException.
     */
    @SerializedName("ROUT")
    private Integer ROUT;

    @SerializedName("DDCR")
    private Integer DDCR;

    public JR2PortJson() {

    }

    public Integer getSlt() {
        return slt;
    }

    public void setSlt(Integer slt) {
        this.slt = slt;
    }

    public Integer getNch() {
        return nch;
    }

    public void setNch(Integer nch) {
        this.nch = nch;
    }

    public Integer getNUMI() {
        return NUMI;
    }

    public void setNUMI(Integer NUMI) {
        this.NUMI = NUMI;
    }

    public String getPUB() {
        return PUB;
    }

    public void setPUB(String PUB) {
        this.PUB = PUB;
    }

    public Integer getROUT() {
        return ROUT;
    }

    public void setROUT(Integer ROUT) {
        this.ROUT = ROUT;
    }

    public Integer getDDCR() {
        return DDCR;
    }

    public void setDDCR(Integer DDCR) {
        this.DDCR = DDCR;
    }

}

/*
 * Gson-mapped PRI port record located by slt alone, with no pos field. It carries integer nch,
 * NUMI, ROUT and DDCR and a string PUB. Its fields and keys match the R2 record exactly.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPriPortJson implements Serializable {

    /**
     * Only slt locates the record; nch is a separate integer, not a position.
     */
    @SerializedName("slt")
    private Integer slt;

    @SerializedName("nch")
    private Integer nch;

    /**
     * NUMI is an Integer while PUB is a String, so only PUB keeps leading zeros or non-digit text.
     */
    @SerializedName("NUMI")
    private Integer NUMI;

    @SerializedName("PUB")
    private String PUB;

    /**
     * ROUT and DDCR share their keys with the FXO and R2 records.
     */
    @SerializedName("ROUT")
    private Integer ROUT;

    @SerializedName("DDCR")
    private Integer DDCR;

    public JPriPortJson() {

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

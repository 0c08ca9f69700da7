/*
 * Gson-mapped FXO port record located by slt and pos. It carries integer fields NUM, ROUT and DDCR
 * and a string PUB.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JFxoPortJson implements Serializable {

    /**
     * slt and pos together place the record; the FXS record uses the same lowercase keys.
     */
    @SerializedName("slt")
    private Integer slt;

    @SerializedName("pos")
    private Integer pos;

    /**
     * An Integer here, unlike the String NUM of the FXS record. A non-numeric value makes Gson
     * fail to parse, and leading zeros are not kept.
     */
    @SerializedName("NUM")
    private Integer NUM;

    @SerializedName("PUB")
    private String PUB;

    /**
     * ROUT and DDCR use the same JSON keys as in the PRI and R2 records.
     */
    @SerializedName("ROUT")
    private Integer ROUT;

    @SerializedName("DDCR")
    private Integer DDCR;

    public JFxoPortJson() {

    }

    public Integer getSlt() {
        return slt;
    }

    public void setSlt(Integer slt) {
        this.slt = slt;
    }

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public Integer getNUM() {
        return NUM;
    }

    public void setNUM(Integer NUM) {
        this.NUM = NUM;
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

/*
 * Gson-mapped FXS port record located by slt and pos. It carries string fields NUM, AUT, PSW and
 * CALLERID and integer fields LNS, LNE, TRG and PRIO. The class only holds values, with no checks,
 * so ranges and formats are whatever the JSON supplies.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JFxsPortJson implements Serializable {

    /**
     * slt and pos are the only locating fields, the same pair and keys as in the FXO record.
     */
    @SerializedName("slt")
    private Integer slt;

    @SerializedName("pos")
    private Integer pos;

    /**
     * A String here, not an Integer as in the FXO record, so leading zeros and non-digit
     * characters survive a round trip.
     */
    @SerializedName("NUM")
    private String NUM;

    @SerializedName("AUT")
    private String AUT;

    /**
     * Stored and serialized as given; this class applies no encoding to it.
     */
    @SerializedName("PSW")
    private String PSW;

    @SerializedName("CALLERID")
    private String CALLERID;

    /**
     * The boxed Integer fields stay null when their keys are missing, so callers must check before
     * unboxing.
     */
    @SerializedName("LNS")
    private Integer LNS;

    @SerializedName("LNE")
    private Integer LNE;

    @SerializedName("TRG")
    private Integer TRG;

    /**
     * PRIO is a plain Integer; nothing here limits its range or orders records by it.
     */
    @SerializedName("PRIO")
    private Integer PRIO;

    public JFxsPortJson() {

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

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getAUT() {
        return AUT;
    }

    public void setAUT(String AUT) {
        this.AUT = AUT;
    }

    public String getPSW() {
        return PSW;
    }

    public void setPSW(String PSW) {
        this.PSW = PSW;
    }

    public String getCALLERID() {
        return CALLERID;
    }

    public void setCALLERID(String CALLERID) {
        this.CALLERID = CALLERID;
    }

    public Integer getLNS() {
        return LNS;
    }

    public void setLNS(Integer LNS) {
        this.LNS = LNS;
    }

    public Integer getLNE() {
        return LNE;
    }

    public void setLNE(Integer LNE) {
        this.LNE = LNE;
    }

    public Integer getTRG() {
        return TRG;
    }

    public void setTRG(Integer TRG) {
        this.TRG = TRG;
    }

    public Integer getPRIO() {
        return PRIO;
    }

    public void setPRIO(Integer PRIO) {
        this.PRIO = PRIO;
    }


}

/*
 * A flat record of thirteen Integer settings that Gson fills from, and writes to, JSON keys
 * identical to the field names. There is no conversion or validation: each getter returns exactly
 * what was stored and each setter stores its argument as given.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JTimersJson implements Serializable {

    /**
     * Like every field here, this stays null when its key is missing from the JSON, so a caller
     * needing an int must check for null before unboxing.
     */
    @SerializedName("TM_INID")
    private Integer TM_INID;

    @SerializedName("TM_NOVD")
    private Integer TM_NOVD;

    @SerializedName("TM_BIPC")
    private Integer TM_BIPC;

    @SerializedName("TM_MDDC")
    private Integer TM_MDDC;

    @SerializedName("TM_BDDC")
    private Integer TM_BDDC;

    @SerializedName("TM_FLSH")
    private Integer TM_FLSH;

    @SerializedName("TM_BKPW")
    private Integer TM_BKPW;

    @SerializedName("TM_AUTD")
    private Integer TM_AUTD;

    @SerializedName("TM_CNFL")
    private Integer TM_CNFL;

    /**
     * TM_T1 and TM_T2 follow the same pattern as the others; this class enforces no unit, range or
     * ordering between them.
     */
    @SerializedName("TM_T1")
    private Integer TM_T1;

    @SerializedName("TM_T2")
    private Integer TM_T2;

    @SerializedName("TM_DSTO")
    private Integer TM_DSTO;

    @SerializedName("TM_HOTL")
    private Integer TM_HOTL;

    /**
     * Returns the stored Integer unchanged, including null, because no default is applied anywhere
     * in this class.
     */
    public Integer getTM_INID() {
        return TM_INID;
    }

    public void setTM_INID(Integer TM_INID) {
        this.TM_INID = TM_INID;
    }

    public Integer getTM_NOVD() {
        return TM_NOVD;
    }

    public void setTM_NOVD(Integer TM_NOVD) {
        this.TM_NOVD = TM_NOVD;
    }

    public Integer getTM_BIPC() {
        return TM_BIPC;
    }

    public void setTM_BIPC(Integer TM_BIPC) {
        this.TM_BIPC = TM_BIPC;
    }

    public Integer getTM_MDDC() {
        return TM_MDDC;
    }

    public void setTM_MDDC(Integer TM_MDDC) {
        this.TM_MDDC = TM_MDDC;
    }

    public Integer getTM_BDDC() {
        return TM_BDDC;
    }

    public void setTM_BDDC(Integer TM_BDDC) {
        this.TM_BDDC = TM_BDDC;
    }

    public Integer getTM_FLSH() {
        return TM_FLSH;
    }

    public void setTM_FLSH(Integer TM_FLSH) {
        this.TM_FLSH = TM_FLSH;
    }

    public Integer getTM_BKPW() {
        return TM_BKPW;
    }

    public void setTM_BKPW(Integer TM_BKPW) {
        this.TM_BKPW = TM_BKPW;
    }

    public Integer getTM_AUTD() {
        return TM_AUTD;
    }

    public void setTM_AUTD(Integer TM_AUTD) {
        this.TM_AUTD = TM_AUTD;
    }

    public Integer getTM_CNFL() {
        return TM_CNFL;
    }

    public void setTM_CNFL(Integer TM_CNFL) {
        this.TM_CNFL = TM_CNFL;
    }

    public Integer getTM_T1() {
        return TM_T1;
    }

    public void setTM_T1(Integer TM_T1) {
        this.TM_T1 = TM_T1;
    }

    public Integer getTM_T2() {
        return TM_T2;
    }

    public void setTM_T2(Integer TM_T2) {
        this.TM_T2 = TM_T2;
    }

    public Integer getTM_DSTO() {
        return TM_DSTO;
    }

    public void setTM_DSTO(Integer TM_DSTO) {
        this.TM_DSTO = TM_DSTO;
    }

    /**
     * Last accessor pair; adding a setting means adding an annotated field plus a getter and
     * setter, with the key spelled exactly as it appears in the JSON.
     */
    public Integer getTM_HOTL() {
        return TM_HOTL;
    }

    public void setTM_HOTL(Integer TM_HOTL) {
        this.TM_HOTL = TM_HOTL;
    }
}

/*
 * Gson-mapped per-port settings located by pos, with integer flags FXO_FLG, IND_FLS and FXS_FLG
 * and a string HOTL.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPortJson implements Serializable {

    @SerializedName("pos")
    private Integer pos;

    /**
     * These flag fields are plain Integers with no Boolean decoding, unlike the 0/1 accessors in
     * JAlarmsJson.
     */
    @SerializedName("FXO_FLG")
    private Integer FXO_FLG;

    @SerializedName("IND_FLS")
    private Integer IND_FLS;

    @SerializedName("FXS_FLG")
    private Integer FXS_FLG;

    /**
     * HOTL stays null when its key is absent.
     */
    @SerializedName("HOTL")
    private String HOTL;

    public JPortJson() {

    }

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public Integer getFXO_FLG() {
        return FXO_FLG;
    }

    public void setFXO_FLG(Integer FXO_FLG) {
        this.FXO_FLG = FXO_FLG;
    }

    public Integer getIND_FLS() {
        return IND_FLS;
    }

    public void setIND_FLS(Integer IND_FLS) {
        this.IND_FLS = IND_FLS;
    }

    public Integer getFXS_FLG() {
        return FXS_FLG;
    }

    public void setFXS_FLG(Integer FXS_FLG) {
        this.FXS_FLG = FXS_FLG;
    }

    public String getHOTL() {
        return HOTL;
    }

    public void setHOTL(String HOTL) {
        this.HOTL = HOTL;
    }

    @Override
    public String toString() {
        // Zero-pads pos to at least two digits: 3 gives "03", 12 gives "12" and 123 gives "123". A
        // null pos is formatted as "null".
        return String.format("%02d", pos);
    }
}

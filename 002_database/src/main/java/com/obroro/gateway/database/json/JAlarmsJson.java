/*
 * Gson-mapped settings block whose JSON keys match the field names exactly. Two flags, OPENDOOR
 * and FAN_PLCY, are stored as integers so the JSON keeps a numeric form. Their accessors expose
 * them as Boolean instead. Gson reads and writes the fields directly, not the accessors, so the
 * serialized value stays 0 or 1.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JAlarmsJson implements Serializable {

    @SerializedName("SYSL_SRV")
    private String SYSL_SRV;
    @SerializedName("SYSL_NIV")
    private Integer SYSL_NIV;
    @SerializedName("TMAX_PWS")
    private Integer TMAX_PWS;
    @SerializedName("TMAX_SLT")
    private Integer TMAX_SLT;
    @SerializedName("OPENDOOR")
    private Integer OPENDOOR;
    @SerializedName("NO_BREAK")
    private Integer NO_BREAK;
    @SerializedName("FAN_PLCY")
    private Integer FAN_PLCY;

    public JAlarmsJson() {
    }

    public String getSYSL_SRV() {
        return SYSL_SRV;
    }

    public void setSYSL_SRV(String SYSL_SRV) {
        this.SYSL_SRV = SYSL_SRV;
    }

    public Integer getSYSL_NIV() {
        return SYSL_NIV;
    }

    public void setSYSL_NIV(Integer SYSL_NIV) {
        this.SYSL_NIV = SYSL_NIV;
    }

    public Integer getTMAX_PWS() {
        return TMAX_PWS;
    }

    public void setTMAX_PWS(Integer TMAX_PWS) {
        this.TMAX_PWS = TMAX_PWS;
    }

    public Integer getTMAX_SLT() {
        return TMAX_SLT;
    }

    public void setTMAX_SLT(Integer TMAX_SLT) {
        this.TMAX_SLT = TMAX_SLT;
    }

    /**
     * Any value other than 1 reads as false, and so does null: 1 gives true, while 0, 2 or an
     * absent key give false.
     */
    public Boolean getOPENDOOR() {
        return OPENDOOR != null && OPENDOOR == 1;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException; true is stored as 1 and
     * false as 0.
     */
    public void setOPENDOOR(Boolean OPENDOOR) {
        this.OPENDOOR = OPENDOOR ? 1 : 0;
    }

    public Integer getNO_BREAK() {
        return NO_BREAK;
    }

    public void setNO_BREAK(Integer NO_BREAK) {
        this.NO_BREAK = NO_BREAK;
    }

    /**
     * Decoded like OPENDOOR: only a stored 1 reads as true, and a null field reads as false.
     */
    public Boolean getFAN_PLCY() {
        return FAN_PLCY != null && FAN_PLCY == 1;
    }

    /**
     * Like setOPENDOOR, this maps true to 1 and false to 0 and throws on a null argument.
     */
    public void setFAN_PLCY(Boolean FAN_PLCY) {
        this.FAN_PLCY = FAN_PLCY ? 1 : 0;
    }
}

/*
 * One route record that Gson binds from JSON keys through @SerializedName, with a getter and
 * setter per field. Records can be copied with clone, sorted by their num field through compareTo,
 * and show their TRNAME when turned into a string. TREARLY is stored as Integer 0/1 for the JSON
 * but read and set as a Boolean.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JTdmRouteJson implements Serializable, Cloneable, Comparable<JTdmRouteJson> {

    @SerializedName("num")
    private Integer num;

    @SerializedName("TRNAME")
    private String TRNAME;

    @SerializedName("TRUSER")
    private String TRUSER;

    @SerializedName("TRPASW")
    private String TRPASW;

    @SerializedName("TRTREG")
    private Integer TRTREG;

    @SerializedName("TRCRIT")
    private Integer TRCRIT;

    @SerializedName("TRMAXC")
    private Integer TRMAXC;

    @SerializedName("TREARLY")
    private Integer TREARLY;

    @SerializedName("TRTATP")
    private Integer TRTATP;

    @SerializedName("TRTENP")
    private Integer TRTENP;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getTRNAME() {
        return TRNAME;
    }

    public void setTRNAME(String TRNAME) {
        this.TRNAME = TRNAME;
    }

    public String getTRUSER() {
        return TRUSER;
    }

    public void setTRUSER(String TRUSER) {
        this.TRUSER = TRUSER;
    }

    public String getTRPASW() {
        return TRPASW;
    }

    public void setTRPASW(String TRPASW) {
        this.TRPASW = TRPASW;
    }

    public Integer getTRTREG() {
        return TRTREG;
    }

    public void setTRTREG(Integer TRTREG) {
        this.TRTREG = TRTREG;
    }

    public Integer getTRCRIT() {
        return TRCRIT;
    }

    public void setTRCRIT(Integer TRCRIT) {
        this.TRCRIT = TRCRIT;
    }

    public Integer getTRMAXC() {
        return TRMAXC;
    }

    public void setTRMAXC(Integer TRMAXC) {
        this.TRMAXC = TRMAXC;
    }

    /**
     * True only for a stored 1; null, 0 or any other value read as false, and the null check keeps
     * the comparison from unboxing null.
     */
    public Boolean getTREARLY() {
        return TREARLY != null && TREARLY == 1;
    }

    /**
     * The argument must be non-null because it is unboxed; true stores 1, false stores 0.
     */
    public void setTREARLY(Boolean TREARLY) {
        this.TREARLY = TREARLY ? 1 : 0;
    }

    public Integer getTRTATP() {
        return TRTATP;
    }

    public void setTRTATP(Integer TRTATP) {
        this.TRTATP = TRTATP;
    }

    public Integer getTRTENP() {
        return TRTENP;
    }

    public void setTRTENP(Integer TRTENP) {
        this.TRTENP = TRTENP;
    }

    /**
     * Object.clone copies each field reference into a new object; the fields are Integer and
     * String values, which cannot be changed, so setters on the copy leave the original untouched.
     */
    @Override
    public JTdmRouteJson clone() throws CloneNotSupportedException {
        return (JTdmRouteJson) super.clone();
    }

    /**
     * Orders records by num ascending, for example num 2 sorts before num 5. Both records must
     * have a non-null num, since this num is dereferenced and the other's is passed to
     * Integer.compareTo.
     */
    @Override
    public int compareTo(JTdmRouteJson otherTdmRoute) {
        return this.num.compareTo(otherTdmRoute.getNum());
    }

    /**
     * Any display or string concatenation of a record shows its TRNAME; the result is null when
     * TRNAME was never set.
     */
    @Override
    public String toString() {
        return this.TRNAME;
    }
}

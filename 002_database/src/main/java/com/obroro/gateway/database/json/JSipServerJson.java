/*
 * Maps one SIP server entry for Gson. It holds a primary DOMAIN/OUTBSRV/PORT trio and a second
 * trio with the "_A" suffix, subscription settings, and nested codec-order and dial-table lists.
 * It also holds four on/off flags that are kept as 0/1 integers. Most accessors pass values
 * through as stored. The four *_HAB pairs convert between the stored Integer and a Boolean, so
 * callers see flags while the JSON keeps numbers. toString reduces an entry to its num, and clone
 * makes a shallow copy that shares both nested lists with the original.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JSipServerJson implements Serializable, Cloneable {
    @SerializedName("num")
    private Integer num;

    @SerializedName("DOMAIN")
    private String DOMAIN;

    @SerializedName("OUTBSRV")
    private String OUTBSRV;

    @SerializedName("PORT")
    private Integer PORT;

    /**
     * The "_A" fields mirror the primary trio under separate JSON keys. Nothing in this class
     * links the two sets or falls back from one to the other.
     */
    @SerializedName("DOMAIN_A")
    private String DOMAIN_A;

    @SerializedName("OUTBSRV_A")
    private String OUTBSRV_A;

    @SerializedName("PORT_A")
    private Integer PORT_A;

    @SerializedName("FAXMODE")
    private Integer FAXMODE;

    @SerializedName("SUBSCPORT")
    private Integer SUBSCPORT;

    @SerializedName("SUBSCTIM")
    private Integer SUBSCTIM;

    @SerializedName("SUBSCREGT")
    private Integer SUBSCREGT;

    @SerializedName("SUBSCAUTH")
    private String SUBSCAUTH;

    @SerializedName("SUBSCUSER")
    private String SUBSCUSER;

    @SerializedName("SUBSCPASS")
    private String SUBSCPASS;

    /**
     * Gson fills this list from the "codecorder" array. A missing key leaves it null, not empty.
     */
    @SerializedName("codecorder")
    private List<JCodecOrderJson> codecOrderJsonList;

    @SerializedName("dialtable")
    private List<JDialTableJson> dialTableJsonList;

    @SerializedName("TIMEFR")
    private Integer TIMEFR;

    /**
     * The four *_HAB flags are Integer fields, so Gson reads and writes them as JSON numbers. Only
     * their accessors below expose them as Boolean.
     */
    @SerializedName("LEC_HAB")
    private Integer LEC_HAB;

    @SerializedName("VAD_HAB")
    private Integer VAD_HAB;

    @SerializedName("CNG_HAB")
    private Integer CNG_HAB;

    @SerializedName("AGC_HAB")
    private Integer AGC_HAB;

    @SerializedName("CODEC_TE")
    private Integer CODEC_TE;

    @SerializedName("P_DTMFR")
    private Integer P_DTMFR;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getDOMAIN() {
        return DOMAIN;
    }

    public void setDOMAIN(String DOMAIN) {
        this.DOMAIN = DOMAIN;
    }

    public String getOUTBSRV() {
        return OUTBSRV;
    }

    public void setOUTBSRV(String OUTBSRV) {
        this.OUTBSRV = OUTBSRV;
    }

    public Integer getPORT() {
        return PORT;
    }

    public void setPORT(Integer PORT) {
        this.PORT = PORT;
    }

    public String getDOMAIN_A() {
        return DOMAIN_A;
    }

    public void setDOMAIN_A(String DOMAIN_A) {
        this.DOMAIN_A = DOMAIN_A;
    }

    public String getOUTBSRV_A() {
        return OUTBSRV_A;
    }

    public void setOUTBSRV_A(String OUTBSRV_A) {
        this.OUTBSRV_A = OUTBSRV_A;
    }

    public Integer getPORT_A() {
        return PORT_A;
    }

    public void setPORT_A(Integer PORT_A) {
        this.PORT_A = PORT_A;
    }

    public Integer getFAXMODE() {
        return FAXMODE;
    }

    public void setFAXMODE(Integer FAXMODE) {
        this.FAXMODE = FAXMODE;
    }

    public Integer getSUBSCPORT() {
        return SUBSCPORT;
    }

    public void setSUBSCPORT(Integer SUBSCPORT) {
        this.SUBSCPORT = SUBSCPORT;
    }

    public Integer getSUBSCTIM() {
        return SUBSCTIM;
    }

    public void setSUBSCTIM(Integer SUBSCTIM) {
        this.SUBSCTIM = SUBSCTIM;
    }

    public Integer getSUBSCREGT() {
        return SUBSCREGT;
    }

    public void setSUBSCREGT(Integer SUBSCREGT) {
        this.SUBSCREGT = SUBSCREGT;
    }

    public String getSUBSCAUTH() {
        return SUBSCAUTH;
    }

    public void setSUBSCAUTH(String SUBSCAUTH) {
        this.SUBSCAUTH = SUBSCAUTH;
    }

    public String getSUBSCUSER() {
        return SUBSCUSER;
    }

    public void setSUBSCUSER(String SUBSCUSER) {
        this.SUBSCUSER = SUBSCUSER;
    }

    public String getSUBSCPASS() {
        return SUBSCPASS;
    }

    public void setSUBSCPASS(String SUBSCPASS) {
        this.SUBSCPASS = SUBSCPASS;
    }

    public List<JCodecOrderJson> getCodecOrderJsonList() {
        return codecOrderJsonList;
    }

    public void setCodecOrderJsonList(List<JCodecOrderJson> codecOrderJsonList) {
        this.codecOrderJsonList = codecOrderJsonList;
    }

    public List<JDialTableJson> getDialTableJsonList() {
        return dialTableJsonList;
    }

    public void setDialTableJsonList(List<JDialTableJson> dialTableJsonList) {
        this.dialTableJsonList = dialTableJsonList;
    }

    public Integer getTIMEFR() {
        return TIMEFR;
    }

    public void setTIMEFR(Integer TIMEFR) {
        this.TIMEFR = TIMEFR;
    }

    /**
     * Only a stored 1 reads as true; 0, any other number or a missing value reads as false.
     */
    public Boolean getLEC_HAB() {
        return LEC_HAB != null && LEC_HAB == 1;
    }

    public void setLEC_HAB(Boolean LEC_HAB) {
        // The argument is unboxed, so passing null throws NullPointerException. True stores 1 and
        // false stores 0, so a set followed by a get returns the same value.
        this.LEC_HAB = LEC_HAB ? 1 : 0;
    }

    public Boolean getVAD_HAB() {
        // Uses the same rule as getLEC_HAB: a stored 2 reads as false, and a field Gson never
        // filled reads as false, not null.
        return VAD_HAB != null && VAD_HAB == 1;
    }

    public void setVAD_HAB(Boolean VAD_HAB) {
        this.VAD_HAB = VAD_HAB ? 1 : 0;
    }

    public Boolean getCNG_HAB() {
        return CNG_HAB != null && CNG_HAB == 1;
    }

    public void setCNG_HAB(Boolean CNG_HAB) {
        // Stores 1 for true and 0 for false; a null argument fails on unboxing.
        this.CNG_HAB = CNG_HAB ? 1 : 0;
    }

    public Boolean getAGC_HAB() {
        return AGC_HAB != null && AGC_HAB == 1;
    }

    public void setAGC_HAB(Boolean AGC_HAB) {
        // Stores 1 for true and 0 for false; a null argument fails on unboxing.
        this.AGC_HAB = AGC_HAB ? 1 : 0;
    }

    public Integer getCODEC_TE() {
        return CODEC_TE;
    }

    public void setCODEC_TE(Integer CODEC_TE) {
        this.CODEC_TE = CODEC_TE;
    }

    public Integer getP_DTMFR() {
        return P_DTMFR;
    }

    public void setP_DTMFR(Integer P_DTMFR) {
        this.P_DTMFR = P_DTMFR;
    }

    @Override
    public String toString() {
        // Returns only the number, so num 3 prints as "3". An entry whose num was never set throws
        // NullPointerException here.
        return num.toString();
    }

    @Override
    public JSipServerJson clone() throws CloneNotSupportedException {
        // Object.clone copies each field reference. Strings and Integers are shared but immutable,
        // while codecOrderJsonList and dialTableJsonList are the very same list objects in both
        // copies. Adding a dial-table row through one entry therefore shows up in the other.
        // Because the class implements Cloneable, super.clone does not throw
        // CloneNotSupportedException for this type.
        return (JSipServerJson) super.clone();
    }
}

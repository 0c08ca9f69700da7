/*
 * Holds the gateway's system settings as read from and written to JSON through Gson, with each
 * field bound to its JSON key by @SerializedName and not by its Java name. Fields fall into the
 * groups marked in the body, and three of them are lists of nested JSON objects. Four flags (DHCP,
 * CONFORT, DST and NTP) are stored as Integer 0 or 1 in the JSON but read and written as Boolean
 * through their accessors, while SURVIVE is a real JSON boolean. Every other accessor simply gets
 * or sets its field.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reads and writes the fields themselves, not the getters, so the JSON it produces carries
 * the raw Integer 0/1 values and the annotated key names rather than the Boolean views.
 */
public class JSysJson implements Serializable {

    /* IP */
    @SerializedName("usadhcp")
    private Integer usaDhcp;
    @SerializedName("locip")
    private String locip;
    @SerializedName("mask")
    private String mask;
    @SerializedName("defgw")
    private String defgw;
    @SerializedName("mac")
    private String mac;
    @SerializedName("dnspri")
    private String dnspri;
    @SerializedName("dnssec")
    private String dnssec;

    /* Nome/ID */
    @SerializedName("ALIAS")
    private String ALIAS;
    @SerializedName("NUMERIC_ID")
    private String NUMERIC_ID;

    /* ICMP */
    @SerializedName("ICMP_STAT")
    private Integer ICMP_STAT;

    /* PABX - Parâmetros Diversos */
    @SerializedName("IDIOMA")
    private Integer IDIOMA;
    @SerializedName("TONALP")
    private Integer TONALP;
    @SerializedName("CONFORT")
    private Integer CONFORT;

    /* Telnet */
    @SerializedName("NUM_TELNET")
    private Integer TELNET_NUM;
    /**
     * The JSON key and the field name put their words in different orders, as with NUM_TELNET
     * above: Java code calls getTELNET_PORT while the JSON holds PORTA_TELNET.
     */
    @SerializedName("PORTA_TELNET")
    private Integer TELNET_PORT;
    @SerializedName("MINUT_TELNET")
    private Integer TELNET_MIN;

    /* Data/Hora */
    @SerializedName("GMT")
    private String GMT;
    /**
     * Kept as an Integer so the JSON holds a number; the rest of the code sees it only as a
     * Boolean through getDST_ADJUST and setDST_ADJUST.
     */
    @SerializedName("AJUSTAR_DST")
    private Integer DST_ADJUST;
    @SerializedName("USAR_NTP")
    private Integer NTP_USE;

    /* Memória Flash */
    @SerializedName("FLASH_STR")
    private String FLASH_STR;

    /* SNMP */
    @SerializedName("SNMP_PORTA")
    private Integer SNMP_PORTA;
    @SerializedName("SNMP_COMMN")
    private String SNMP_COMMN;
    @SerializedName("SNMP_CONTC")
    private String SNMP_CONTC;
    @SerializedName("SNMP_LOCAL")
    private String SNMP_LOCAL;
    @SerializedName("SNMP_NMS0")
    private String SNMP_NMS0;
    @SerializedName("SNMP_NMS1")
    private String SNMP_NMS1;
    @SerializedName("SNMP_NMS2")
    private String SNMP_NMS2;
    @SerializedName("SNMP_NMS3")
    private String SNMP_NMS3;
    @SerializedName("SNMP_NMS4")
    private String SNMP_NMS4;

    /**
     * Gson builds each element of the access array as a JAccessJson; the field stays null when the
     * key is absent from the JSON.
     */
    @SerializedName("access")
    private List<JAccessJson> accessJsonList;

    /**
     * Read from the key PORT_NAT, though the field and its accessors are named NAT_PORT.
     */
    @SerializedName("PORT_NAT")
    private Integer NAT_PORT;

    @SerializedName("iproutes")
    private List<JIpRouteJson> ipRouteJsonList;

    /* Sobrevivência */
    @SerializedName("SURVIVE")
    private Boolean SURVIVE;

    /**
     * Filled from the surv_answ array, one JSurvAnswJson per element, and null when that key is
     * missing.
     */
    @SerializedName("surv_answ")
    private List<JSurvAnswJson> survAnswJsonList;

    /**
     * True only when the stored value is exactly 1: a missing key (null), 0, or any other number
     * such as 2 all read as false. The null test runs first so the comparison never unboxes a null
     * Integer.
     */
    public Boolean getUsaDhcp() {
        return usaDhcp != null && usaDhcp == 1;
    }

    /**
     * The argument is unboxed, so it must not be null; true stores 1 and false stores 0. A stored
     * value such as 2 reads as false, so passing the getter's result back here rewrites it as 0.
     */
    public void setUsaDhcp(Boolean usaDhcp) {
        this.usaDhcp = usaDhcp ? 1 : 0;
    }

    public String getLocip() {
        return locip;
    }

    public void setLocip(String locip) {
        this.locip = locip;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getDefgw() {
        return defgw;
    }

    public void setDefgw(String defgw) {
        this.defgw = defgw;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDnspri() {
        return dnspri;
    }

    public void setDnspri(String dnspri) {
        this.dnspri = dnspri;
    }

    public String getDnssec() {
        return dnssec;
    }

    public void setDnssec(String dnssec) {
        this.dnssec = dnssec;
    }

    public String getALIAS() {
        return ALIAS;
    }

    public void setALIAS(String ALIAS) {
        this.ALIAS = ALIAS;
    }

    public String getNUMERIC_ID() {
        return NUMERIC_ID;
    }

    public void setNUMERIC_ID(String NUMERIC_ID) {
        this.NUMERIC_ID = NUMERIC_ID;
    }

    public Integer getICMP_STAT() {
        return ICMP_STAT;
    }

    public void setICMP_STAT(Integer ICMP_STAT) {
        this.ICMP_STAT = ICMP_STAT;
    }

    public Integer getTONALP() {
        return TONALP;
    }

    public void setTONALP(Integer TONALP) {
        this.TONALP = TONALP;
    }

    /**
     * Same rule as getUsaDhcp: a JSON value of 1 gives true, while null, 0 or 2 give false.
     */
    public Boolean getCONFORT() {
        return CONFORT != null && CONFORT == 1;
    }

    /**
     * Requires a non-null argument; stores 1 or 0 for the JSON.
     */
    public void setCONFORT(Boolean CONFORT) {
        this.CONFORT = CONFORT ? 1 : 0;
    }

    public Integer getIDIOMA() {
        return IDIOMA;
    }

    public void setIDIOMA(Integer IDIOMA) {
        this.IDIOMA = IDIOMA;
    }

    public Integer getTELNET_NUM() {
        return TELNET_NUM;
    }

    public void setTELNET_NUM(Integer TELNET_NUM) {
        this.TELNET_NUM = TELNET_NUM;
    }

    public Integer getTELNET_PORT() {
        return TELNET_PORT;
    }

    public void setTELNET_PORT(Integer TELNET_PORT) {
        this.TELNET_PORT = TELNET_PORT;
    }

    public Integer getTELNET_MIN() {
        return TELNET_MIN;
    }

    public void setTELNET_MIN(Integer TELNET_MIN) {
        this.TELNET_MIN = TELNET_MIN;
    }

    public String getGMT() {
        return GMT;
    }

    public void setGMT(String GMT) {
        this.GMT = GMT;
    }

    public Boolean getDST_ADJUST() {
        return DST_ADJUST != null && DST_ADJUST == 1;
    }

    public void setDST_ADJUST(Boolean DST_ADJUST) {
        this.DST_ADJUST = DST_ADJUST ? 1 : 0;
    }

    /**
     * Returns true only for a stored 1; for example a JSON USAR_NTP of 0 or a missing key both
     * give false.
     */
    public Boolean getNTP_USE() {
        return NTP_USE != null && NTP_USE == 1;
    }

    public void setNTP_USE(Boolean NTP_USE) {
        this.NTP_USE = NTP_USE ? 1 : 0;
    }

    public String getFLASH_STR() {
        return FLASH_STR;
    }

    public void setFLASH_STR(String FLASH_STR) {
        this.FLASH_STR = FLASH_STR;
    }

    public Integer getSNMP_PORTA() {
        return SNMP_PORTA;
    }

    public void setSNMP_PORTA(Integer SNMP_PORTA) {
        this.SNMP_PORTA = SNMP_PORTA;
    }

    public String getSNMP_COMMN() {
        return SNMP_COMMN;
    }

    public void setSNMP_COMMN(String SNMP_COMMN) {
        this.SNMP_COMMN = SNMP_COMMN;
    }

    public String getSNMP_CONTC() {
        return SNMP_CONTC;
    }

    public void setSNMP_CONTC(String SNMP_CONTC) {
        this.SNMP_CONTC = SNMP_CONTC;
    }

    public String getSNMP_LOCAL() {
        return SNMP_LOCAL;
    }

    public void setSNMP_LOCAL(String SNMP_LOCAL) {
        this.SNMP_LOCAL = SNMP_LOCAL;
    }

    public String getSNMP_NMS0() {
        return SNMP_NMS0;
    }

    public void setSNMP_NMS0(String SNMP_NMS0) {
        this.SNMP_NMS0 = SNMP_NMS0;
    }

    public String getSNMP_NMS1() {
        return SNMP_NMS1;
    }

    public void setSNMP_NMS1(String SNMP_NMS1) {
        this.SNMP_NMS1 = SNMP_NMS1;
    }

    public String getSNMP_NMS2() {
        return SNMP_NMS2;
    }

    public void setSNMP_NMS2(String SNMP_NMS2) {
        this.SNMP_NMS2 = SNMP_NMS2;
    }

    public String getSNMP_NMS3() {
        return SNMP_NMS3;
    }

    public void setSNMP_NMS3(String SNMP_NMS3) {
        this.SNMP_NMS3 = SNMP_NMS3;
    }

    public String getSNMP_NMS4() {
        return SNMP_NMS4;
    }

    public void setSNMP_NMS4(String SNMP_NMS4) {
        this.SNMP_NMS4 = SNMP_NMS4;
    }

    /**
     * Returns the list this object holds, not a copy, so elements added or removed through it
     * change this object; null when the JSON had no access array.
     */
    public List<JAccessJson> getAccessJsonList() {
        return accessJsonList;
    }

    public void setAccessJsonList(List<JAccessJson> accessJsonList) {
        this.accessJsonList = accessJsonList;
    }

    public Integer getNAT_PORT() {
        return NAT_PORT;
    }

    public void setNAT_PORT(Integer NAT_PORT) {
        this.NAT_PORT = NAT_PORT;
    }

    public List<JIpRouteJson> getIpRouteJsonList() {
        return ipRouteJsonList;
    }

    public void setIpRouteJsonList(List<JIpRouteJson> ipRouteJsonList) {
        this.ipRouteJsonList = ipRouteJsonList;
    }

    /**
     * Unlike the Integer-backed flags, this returns the stored Boolean unchanged, so it is null
     * when the JSON lacked SURVIVE; a caller that unboxes it must check for null first.
     */
    public Boolean getSURVIVE() {
        return SURVIVE;
    }

    public void setSURVIVE(Boolean SURVIVE) {
        this.SURVIVE = SURVIVE;
    }

    public List<JSurvAnswJson> getSurvAnswJsonList() {
        return survAnswJsonList;
    }

    public void setSurvAnswJsonList(List<JSurvAnswJson> survAnswJsonList) {
        this.survAnswJsonList = survAnswJsonList;
    }
}

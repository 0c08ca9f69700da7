/*
 * Maps one SIP settings block read and written with Gson: six top-level integers under upper-case
 * JSON keys, plus a list of codec entries and a list of per-server blocks. Every accessor passes
 * its value through unchanged, with no defaults or checks. So a key missing from the JSON leaves
 * its field null, and a getter then returns null. The class is Serializable, so the nested element
 * types have to be serializable as well for Java serialization of a whole block to succeed.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JSipJson implements Serializable {
    @SerializedName("RTPTOS")
    private Integer RTPTOS;

    @SerializedName("SIGTOS")
    private Integer SIGTOS;

    @SerializedName("SIPPORT")
    private Integer SIPPORT;

    @SerializedName("RTPCPU")
    private Integer RTPCPU;

    @SerializedName("RTPTMO")
    private Integer RTPTMO;

    @SerializedName("FAXEV")
    private Integer FAXEV;

    /**
     * The JSON key is "codecoffer", but the element type is JCodecOrderJson, the same type
     * JSipServerJson reads under "codecorder".
     */
    @SerializedName("codecoffer")
    private List<JCodecOrderJson> codecOfferJsonList;

    /**
     * The getter returns the stored list object itself, so a caller that adds or removes servers
     * changes this block directly.
     */
    @SerializedName("sipservers")
    private List<JSipServerJson> sipServerJsonList;

    public Integer getRTPTOS() {
        return RTPTOS;
    }

    public void setRTPTOS(Integer RTPTOS) {
        this.RTPTOS = RTPTOS;
    }

    public Integer getSIGTOS() {
        return SIGTOS;
    }

    public void setSIGTOS(Integer SIGTOS) {
        this.SIGTOS = SIGTOS;
    }

    public Integer getSIPPORT() {
        return SIPPORT;
    }

    public void setSIPPORT(Integer SIPPORT) {
        this.SIPPORT = SIPPORT;
    }

    public Integer getRTPCPU() {
        return RTPCPU;
    }

    public void setRTPCPU(Integer RTPCPU) {
        this.RTPCPU = RTPCPU;
    }

    public Integer getRTPTMO() {
        return RTPTMO;
    }

    public void setRTPTMO(Integer RTPTMO) {
        this.RTPTMO = RTPTMO;
    }

    public Integer getFAXEV() {
        return FAXEV;
    }

    public void setFAXEV(Integer FAXEV) {
        this.FAXEV = FAXEV;
    }

    public List<JCodecOrderJson> getCodecOfferJsonList() {
        return codecOfferJsonList;
    }

    public void setCodecOfferJsonList(List<JCodecOrderJson> codecOfferJsonList) {
        this.codecOfferJsonList = codecOfferJsonList;
    }

    public List<JSipServerJson> getSipServerJsonList() {
        return sipServerJsonList;
    }

    public void setSipServerJsonList(List<JSipServerJson> sipServerJsonList) {
        this.sipServerJsonList = sipServerJsonList;
    }
}

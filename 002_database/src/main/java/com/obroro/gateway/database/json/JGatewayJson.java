/*
 * Root of a gateway configuration document: model and version strings plus nested blocks for sys,
 * sip, alarms, timers and didccr. It also holds lists for slots, tdm_route and planum. Gson builds
 * the whole tree in one pass, creating each nested object from its matching key and leaving
 * missing keys null. Java serialization of the full tree works only if every nested type also
 * implements Serializable; the JAlarmsJson, JDidccrJson and JPlanumJson classes do.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JGatewayJson implements Serializable {

    @SerializedName("model")
    private String model;

    /**
     * The Java name differs from the JSON key: "ver" fills version.
     */
    @SerializedName("ver")
    private String version;

    @SerializedName("sys")
    private JSysJson sysJson;

    @SerializedName("sip")
    private JSipJson sipJson;

    /**
     * This list and the other lists stay null when their keys are missing, so check for null
     * before iterating.
     */
    @SerializedName("slots")
    private List<JSlotJson> slotJsonList;

    /**
     * Flag values in this block arrive as 0/1 integers and are read as Boolean through JAlarmsJson
     * accessors.
     */
    @SerializedName("alarms")
    private JAlarmsJson alarmsJson;

    @SerializedName("tdm_route")
    private List<JTdmRouteJson> tdmRouteJsonList;

    @SerializedName("timers")
    private JTimersJson timersJson;

    /**
     * The elements are Comparable by their DIAL string, so Collections.sort orders this list
     * lexicographically by dial value.
     */
    @SerializedName("planum")
    private List<JPlanumJson> planumJsonList;

    /**
     * WHITL in this block is a true JSON boolean, unlike the 0/1 flags in the alarms block.
     */
    @SerializedName("didccr")
    private JDidccrJson didccrJson;

    public JGatewayJson() {

    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public JSysJson getSysJson() {
        return sysJson;
    }

    public void setSysJson(JSysJson sysJson) {
        this.sysJson = sysJson;
    }

    public JSipJson getSipJson() {
        return sipJson;
    }

    public void setSipJson(JSipJson sipJson) {
        this.sipJson = sipJson;
    }

    public List<JSlotJson> getSlotJsonList() {
        return slotJsonList;
    }

    public void setSlotJsonList(List<JSlotJson> slotJsonList) {
        this.slotJsonList = slotJsonList;
    }

    public JAlarmsJson getAlarmsJson() {
        return alarmsJson;
    }

    public void setAlarmsJson(JAlarmsJson alarmsJson) {
        this.alarmsJson = alarmsJson;
    }

    public List<JTdmRouteJson> getTdmRouteJsonList() {
        return tdmRouteJsonList;
    }

    public void setTdmRouteJsonList(List<JTdmRouteJson> tdmRouteJsonList) {
        this.tdmRouteJsonList = tdmRouteJsonList;
    }

    public JTimersJson getTimersJson() {
        return timersJson;
    }

    public void setTimersJson(JTimersJson timersJson) {
        this.timersJson = timersJson;
    }

    public List<JPlanumJson> getPlanumJsonList() {
        return planumJsonList;
    }

    public void setPlanumJsonList(List<JPlanumJson> planumJsonList) {
        this.planumJsonList = planumJsonList;
    }

    public JDidccrJson getDidccrJson() {
        return didccrJson;
    }

    public void setDidccrJson(JDidccrJson didccrJson) {
        this.didccrJson = didccrJson;
    }
}

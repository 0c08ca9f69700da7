/*
 * Gson-mapped IP route rule made of an integer rule index, strings for DESTNET, DESTMASK, GATEWAY
 * and EXTVIS, and an integer PORTVIS.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JIpRouteJson implements Serializable, Cloneable {

    /**
     * The key is lowercase "rule" while the others are uppercase. Gson matches keys by case, so
     * the names must stay exactly as written.
     */
    @SerializedName("rule")
    private Integer rule;

    @SerializedName("DESTNET")
    private String DESTNET;

    @SerializedName("DESTMASK")
    private String DESTMASK;

    @SerializedName("GATEWAY")
    private String GATEWAY;

    /**
     * EXTVIS is stored as a String and PORTVIS as an Integer. A non-numeric PORTVIS value makes
     * Gson parsing fail.
     */
    @SerializedName("EXTVIS")
    private String EXTVIS;

    @SerializedName("PORTVIS")
    private Integer PORTVIS;

    public JIpRouteJson() {

    }

    public Integer getRule() {
        return rule;
    }

    public void setRule(Integer rule) {
        this.rule = rule;
    }

    public String getDESTNET() {
        return DESTNET;
    }

    public void setDESTNET(String DESTNET) {
        this.DESTNET = DESTNET;
    }

    public String getDESTMASK() {
        return DESTMASK;
    }

    public void setDESTMASK(String DESTMASK) {
        this.DESTMASK = DESTMASK;
    }

    public String getGATEWAY() {
        return GATEWAY;
    }

    public void setGATEWAY(String GATEWAY) {
        this.GATEWAY = GATEWAY;
    }

    public String getEXTVIS() {
        return EXTVIS;
    }

    public void setEXTVIS(String EXTVIS) {
        this.EXTVIS = EXTVIS;
    }

    public Integer getPORTVIS() {
        return PORTVIS;
    }

    public void setPORTVIS(Integer PORTVIS) {
        this.PORTVIS = PORTVIS;
    }


    /**
     * The covariant return type avoids a cast at call sites. A shallow copy fully separates the
     * clone here, because every field is an immutable Integer or String, so editing the copy
     * leaves the original unchanged.
     */
    @Override
    public JIpRouteJson clone() throws CloneNotSupportedException {
        return (JIpRouteJson) super.clone();
    }
}

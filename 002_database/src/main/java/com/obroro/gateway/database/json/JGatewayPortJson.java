/*
 * Groups per-technology port lists and slot information, each list mapped from its own JSON array
 * key.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JGatewayPortJson implements Serializable {

    /**
     * The FXS and FXO lists differ in NUM type: a String here, an Integer in the FXO record.
     */
    @SerializedName("fxs_ports")
    private List<JFxsPortJson> fxsPortJsonList;

    @SerializedName("fxo_ports")
    private List<JFxoPortJson> fxoPortJsonList;

    /**
     * The PRI and R2 elements have identical fields and keys, but separate classes keep each array
     * typed on its own.
     */
    @SerializedName("pri_ports")
    private List<JPriPortJson> priPortJsonList;

    @SerializedName("r2_ports")
    private List<JR2PortJson> r2PortJsonList;

    /**
     * Filled from "slots_info"; like the port lists, it stays null if the key is absent.
     */
    @SerializedName("slots_info")
    private List<JSlotInfoJson> slotInfoJsonList;

    public JGatewayPortJson() {

    }

    public List<JFxsPortJson> getFxsPortJsonList() {
        return fxsPortJsonList;
    }

    public void setFxsPortJsonList(List<JFxsPortJson> fxsPortJsonList) {
        this.fxsPortJsonList = fxsPortJsonList;
    }

    public List<JFxoPortJson> getFxoPortJsonList() {
        return fxoPortJsonList;
    }

    public List<JPriPortJson> getPriPortJsonList() {
        return priPortJsonList;
    }

    public void setPriPortJsonList(List<JPriPortJson> priPortJsonList) {
        this.priPortJsonList = priPortJsonList;
    }

    public List<JR2PortJson> getR2PortJsonList() {
        return r2PortJsonList;
    }

    public void setR2PortJsonList(List<JR2PortJson> r2PortJsonList) {
        this.r2PortJsonList = r2PortJsonList;
    }

    /**
     * This setter sits apart from its getter but, like the rest, just replaces the stored list
     * reference.
     */
    public void setFxoPortJsonList(List<JFxoPortJson> fxoPortJsonList) {
        this.fxoPortJsonList = fxoPortJsonList;
    }

    public List<JSlotInfoJson> getSlotInfoJsonList() {
        return slotInfoJsonList;
    }

    public void setSlotInfoJsonList(List<JSlotInfoJson> slotInfoJsonList) {
        this.slotInfoJsonList = slotInfoJsonList;
    }
}

/*
 * Gson-mapped numbering-plan entry: an index, a DIAL string, an action code and a description read
 * from key "descr". Entries can be cloned and sorted.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JPlanumJson implements Serializable, Cloneable, Comparable<JPlanumJson> {

    @SerializedName("idx")
    private Integer idx;

    @SerializedName("DIAL")
    private String DIAL;

    @SerializedName("actioncode")
    private Integer actioncode;

    @SerializedName("descr")
    private String description;

    public JPlanumJson() {

    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getDIAL() {
        return DIAL;
    }

    public void setDIAL(String DIAL) {
        this.DIAL = DIAL;
    }

    public Integer getActioncode() {
        return actioncode;
    }

    public void setActioncode(Integer actioncode) {
        this.actioncode = actioncode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A shallow field copy; every field is an immutable Integer or String, so the clone is
     * independent.
     */
    @Override
    public JPlanumJson clone() throws CloneNotSupportedException {
        return (JPlanumJson) super.clone();
    }

    /**
     * Orders entries lexicographically by DIAL, so "10" sorts before "9" because '1' < '9'. A null
     * DIAL on either side throws NullPointerException. Two entries with equal DIAL compare as 0
     * while remaining unequal by equals, so a sorted set keeps only one of them.
     */
    @Override
    public int compareTo(JPlanumJson otherPlanum) {
        return DIAL.compareTo(otherPlanum.getDIAL());
    }
}

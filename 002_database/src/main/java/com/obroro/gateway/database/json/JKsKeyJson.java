package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One key of an extension's KS. Two keys are equal when their key numbers are, whatever their
 * values, so a list can drop a key with remove(new JKsKeyJson(key)).
 */
public class JKsKeyJson {

    @SerializedName("key")
    private Integer key;

    @SerializedName("value")
    private String value;

    public JKsKeyJson(Integer key) {
        this.key = key;
    }

    public JKsKeyJson(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JKsKeyJson && Objects.equals(key, ((JKsKeyJson) obj).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}

package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The task a gateway gets from its push poll: the push type string and its parameters, if any.
 */
public class JPushTaskJson implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("params")
    private List<String> params;

    public JPushTaskJson(String type, List<String> params) {
        this.type = type;
        this.params = params;
    }
}

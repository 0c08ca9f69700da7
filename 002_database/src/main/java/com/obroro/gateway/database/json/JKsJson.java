/*
 * Gson-mapped root that holds a voicemail string and an ordered list of extension entries.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class JKsJson {

    @SerializedName("voicemail")
    private String voicemail;

    /**
     * Declared as LinkedList, so Gson builds that class and the JSON array order is preserved.
     */
    @SerializedName("extensions")
    private LinkedList<JKsExtensionJson> ksExtensionJsonList;


    public JKsJson() {

    }

    public String getVoicemail() {
        return voicemail;
    }

    public void setVoicemail(String voicemail) {
        this.voicemail = voicemail;
    }

    public LinkedList<JKsExtensionJson> getKsExtensionJsonList() {
        return ksExtensionJsonList;
    }

    public void setKsExtensionJsonList(LinkedList<JKsExtensionJson> ksExtensionJsonList) {
        this.ksExtensionJsonList = ksExtensionJsonList;
    }


}

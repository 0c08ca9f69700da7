/*
 * Gson wrapper whose "alarms" array maps to a list of alarm entries.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JAlarmJson {

    /**
     * Gson leaves this null, not empty, when the "alarms" key is missing.
     */
    @SerializedName("alarms")
    private List<JAlarmContentJson> alarmPutList;

    public JAlarmJson() {
    }

    public List<JAlarmContentJson> getAlarmPutList() {
        return alarmPutList;
    }

    public void setAlarmPutList(List<JAlarmContentJson> alarmPutList) {
        this.alarmPutList = alarmPutList;
    }
}

/*
 * Gson-mapped alarm entry that holds an event string under key "alr" and a numeric time under
 * "tim".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

public class JAlarmContentJson {

    @SerializedName("alr")
    private String event;

    /**
     * A boxed Long, so an absent "tim" key leaves null rather than zero.
     */
    @SerializedName("tim")
    private Long alarmDate;

    public JAlarmContentJson() {
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Long getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(Long alarmDate) {
        this.alarmDate = alarmDate;
    }
}

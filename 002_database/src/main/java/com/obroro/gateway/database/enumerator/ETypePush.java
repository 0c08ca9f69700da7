/*
 * Enumerates push kinds, each pairing a numeric priority with a lowercase type string sent as
 * text.
 */
package com.obroro.gateway.database.enumerator;

public enum ETypePush {

    REBOOT(0, "reboot"),
    FIRMWARE(1, "firmware"),
    RESYNC(2, "resync"),
    DATABASE(3, "config_reload"),
    TELEPHONEBASE(4, "port_reload"),
    KEYBOARD(5, "keyboard_reload");

    /**
     * Priorities run from 0 to 5 in declaration order, so each priority currently equals the
     * constant's ordinal.
     */
    private final Integer priority;
    private final String type;

    ETypePush(Integer priority, String type) {
        this.priority = priority;
        this.type = type;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getType() {
        return type;
    }
}

/*
 * Enumerates five task kinds that carry no data beyond their name and ordinal.
 */
package com.obroro.gateway.database.enumerator;

public enum ETypeTask {
    FIRMWARE,
    KEYBOARD,
    RESTORE,
    REBOOT,
    RESYNC
}

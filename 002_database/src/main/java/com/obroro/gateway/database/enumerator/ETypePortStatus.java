/*
 * Enumerates four port status values; each constant's ordinal follows declaration order.
 */
package com.obroro.gateway.database.enumerator;

public enum ETypePortStatus {

    NOTPRESENT,
    ROUTNOTEXIST,
    NOTCONFIGURED,
    CONFIGURED

}

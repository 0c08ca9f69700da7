/*
 * Enumerates two property kinds: IP visibility and port visibility.
 */
package com.obroro.gateway.database.enumerator;

public enum ETypeProperty {

    VISIBILITY_IP,
    VISIBILITY_PORT

}

/*
 * Stand-in for the maker's commons library (not served by any registry): the serial number check,
 * written from its callers.
 */
package com.obroro.commons.security;

import java.util.regex.Pattern;

public final class JSerialNumber {

    private static final Pattern SERIAL = Pattern.compile("[A-Za-z0-9]{1,32}");

    private JSerialNumber() {
    }

    /**
     * True for 1 to 32 letters and digits.
     */
    public static boolean validate(String serialNumber) {
        return serialNumber != null && SERIAL.matcher(serialNumber).matches();
    }
}

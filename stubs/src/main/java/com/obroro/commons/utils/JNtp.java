/*
 * Stand-in for the maker's commons library (not served by any registry): NTP time conversion,
 * written from its callers.
 */
package com.obroro.commons.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class JNtp {

    /** Seconds from 1900-01-01 (the NTP era) to 1970-01-01 (the Unix epoch). */
    private static final long NTP_TO_UNIX_SECONDS = 2208988800L;

    /**
     * @param ntpTime seconds since 1900-01-01 00:00:00 UTC
     */
    public DateTime ntpTimeToDateTime(long ntpTime) {
        return new DateTime((ntpTime - NTP_TO_UNIX_SECONDS) * 1000L, DateTimeZone.UTC);
    }
}

/*
 * Contract for fetching per-gateway configuration strings by serial number and firmware files by
 * name.
 */
package com.obroro.gateway.get;

import java.io.InputStream;

public interface IGet {
    String getDatabase(String serialNumber);
    String getTelephonebase(String serialNumber);
    InputStream getFirmware(String fileName);
    String getKs(String serialNumber);
}

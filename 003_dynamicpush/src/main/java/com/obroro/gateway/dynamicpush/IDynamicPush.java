/*
 * Contract for queuing push tasks per device serial number, handing them out when a device polls,
 * and reporting each serial's last poll time.
 */
package com.obroro.gateway.dynamicpush;

import com.obroro.gateway.database.enumerator.ETypePush;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IDynamicPush {

    public String getPushTask(String serialNumber);

    public void createPushTask(String serialNumber, ETypePush typePush, List<String> paramList);

    public Map getLastAccess();

    public Date getLastAccessBySerialNumber(String serialNumber);
}

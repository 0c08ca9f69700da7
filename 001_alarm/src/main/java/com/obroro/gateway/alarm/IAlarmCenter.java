/*
 * Declares the alarms gateway code can raise: softswitch user actions, with or without content,
 * and gateway-to-filter alarms.
 */
package com.obroro.gateway.alarm;

import java.util.Map;

public interface IAlarmCenter {

	void triggerSoftswitchUserAction(String description);
	void triggerSoftswitchUserAction(String description, Map<String, String> content);
	void sendAlarmFromGatewayToFilter(String description, Map<String, String> content);

}

/*
 * Implements the alarm interface as a local stateless EJB that hands each call to one
 * JAlarmService. Both user-action methods send LOW-level alarms tagged "softswitch". The filter
 * method sends a HIGH-level alarm tagged "gateway" through sendAlarmToFilter.
 */
package com.obroro.gateway.alarm.impl;

import com.obroro.alarm.JAlarmService;
import com.obroro.alarm.api.client.enums.EAlarmLevel;
import com.obroro.gateway.alarm.IAlarmCenter;

import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local({ IAlarmCenter.class })
public class JAlarmCenter implements IAlarmCenter {

	private final JAlarmService alarmService;

	// The container creates the bean through this public no-argument constructor, so each pooled
	// instance gets its own service.
	public JAlarmCenter() {
		alarmService = new JAlarmService();
	}
	
	@Override
	public void triggerSoftswitchUserAction(final String description) {
		alarmService.sendAlarm(EAlarmLevel.LOW, "softswitch", description);
	}

	@Override
	public void triggerSoftswitchUserAction(final String description, final Map<String, String> content) {
		alarmService.sendAlarm(EAlarmLevel.LOW, "softswitch", description, content);
	}

	@Override
	public void sendAlarmFromGatewayToFilter(final String description, final Map<String, String> content) {
		alarmService.sendAlarmToFilter(EAlarmLevel.HIGH, "gateway", description, content);
	}
	
}

/*
 * Each day at 01:00 the timer reads serial numbers from the gateway database DAO and asks the
 * dynamic push service to create a RESYNC push task for each one.
 */
package com.obroro.gateway.schedule;

import com.obroro.gateway.database.enumerator.ETypePush;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.dynamicpush.IDynamicPush;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Schedule;
import javax.ejb.Startup;
import javax.ejb.Stateless;
import javax.jms.JMSException;

/**
 * Daily job that queues a resync push for every gateway serial number.
 *
 */
@Stateless
@Startup
public class JSchedule {

  @EJB
  private IGatewayDatabaseDao gatewayDatabaseDao;

  @EJB
  private IDynamicPush dynamicPush;

  /**
   * With persistent = false, the container does not keep this timer across server restarts, so
   * runs missed while the server is down are not replayed.
   */
  @Schedule(dayOfWeek = "*", hour = "1", minute = "0", second = "0", persistent = false)
  public void runGatewayResync() throws JMSException {
    List<String> serialNumberList = gatewayDatabaseDao.readNative();
    // A null or empty result creates no tasks.
    if (serialNumberList != null && !serialNumberList.isEmpty()) {
      serialNumberList.stream().forEach(serialNumber -> {
          // Tasks are created one serial number at a time, in list order.
          dynamicPush.createPushTask(serialNumber, ETypePush.RESYNC, null);
      });
    }
  }

}

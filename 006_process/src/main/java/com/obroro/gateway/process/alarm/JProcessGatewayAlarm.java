package com.obroro.gateway.process.alarm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.commons.utils.JNtp;
import com.obroro.gateway.alarm.IAlarmCenter;
import com.obroro.gateway.database.json.JAlarmContentJson;
import com.obroro.gateway.database.json.JAlarmJson;
import com.obroro.gateway.database.model.dao.IAlarmDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.entity.JAlarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJB;
import javax.ejb.MessageDriven;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Persiste as mensagens de alarme vindas do Gateway
 *
 */
@MessageDriven(activationConfig = {
    @ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
    @ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/gateway-alarm"),
    @ActivationConfigProperty(propertyName = "maxSession", propertyValue = "1")
})
public class JProcessGatewayAlarm implements MessageListener {

	@EJB
	private IAlarmDao alarmDao;
	@EJB
	private IGatewayDatabaseDao gatewayDatabaseDao;
	@EJB
	private IAlarmCenter alarmCenter;

	/**
	 * Códigos de alarme que são exportados para a central de alarmes
	 */
	private final List<Integer> alarmsAllowedToExport;
	{
		// Only alarms whose code is in this list are forwarded to the alarm center. All other
		// codes are only persisted.
		alarmsAllowedToExport = new ArrayList<>();
		alarmsAllowedToExport.add(5);
		alarmsAllowedToExport.add(6);
		alarmsAllowedToExport.add(12);
		alarmsAllowedToExport.add(23);
		alarmsAllowedToExport.add(25);
		alarmsAllowedToExport.add(26);
		alarmsAllowedToExport.add(34);
		alarmsAllowedToExport.add(40);
		alarmsAllowedToExport.add(41);
		alarmsAllowedToExport.add(42);
		alarmsAllowedToExport.add(43);
		alarmsAllowedToExport.add(81);

	}

	private static final Logger log = Logger.getLogger(JProcessGatewayAlarm.class.getName());

	/**
	 * Recebe uma mensagem JMS e processa através do método process
	 */
	@Override
	public void onMessage(Message message) {
		if (message != null) {
			try {
				MapMessage mapMessage = (MapMessage) message;
				String serialNumber = mapMessage.getString("serialNumber");
				String content = mapMessage.getString("content");
				this.process(serialNumber, content);
			} catch (JMSException ex) {
			}
		}
	}

	/**
	 * Inicia o processamento do conteúdo de alarmes por serial e descritografa a
	 * mensagem de alarme do Gateway. Verifica se existem alarmes de inserção (lista
	 * alarmPutList). Se houver oi converte a String para objeto JAlarmJson e
	 * percorre a lista de alarmes para inserir no banco através do método native
	 *
	 * @param serialNumber
	 * @param content
	 * @throws JMSException
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	private void process(String serialNumber, String content) throws JMSException {
		// Alarms are stored only for serials that already have a gateway database record. Messages
		// from unknown gateways are dropped before decryption.
		if (serialNumber != null && content != null && gatewayDatabaseDao.readNativeBySerialNumber(serialNumber)) {
			try {
				// The serial number is the decryption key. If decryption fails, a warning is
				// logged and the whole message is discarded.
				content = new JE2SppBs1(serialNumber, "UTF-8", true).decrypt(content);
			} catch (Exception ex) {
				log.warning("Failed to decrypt gateway alarm content");
				return;
			}

			JAlarmJson alarmJson = this.stringToJson(content);

			if (alarmJson != null && alarmJson.getAlarmPutList() != null && !alarmJson.getAlarmPutList().isEmpty()) {
				// One converter is shared by every alarm entry in this message.
				JNtp ntp = new JNtp();
				for (JAlarmContentJson alarmPut : alarmJson.getAlarmPutList()) {
					JAlarm alarm = new JAlarm();
					// The event is pipe separated as
					// code|type|status|class|description|argument|complement. A null event yields
					// no fields, so the entry fails the required-field check below and is skipped.
					String[] split = alarmPut.getEvent() != null ? alarmPut.getEvent().split("\\|") : new String[0];
					alarm.setSerialNumber(serialNumber);
					// The alarm date arrives as an NTP timestamp and is converted to a Date.
					alarm.setDateCreate(alarmPut.getAlarmDate() != null ? ntp.ntpTimeToDateTime(alarmPut.getAlarmDate().longValue()).toDate() : null);
					alarm.setCode(split.length > 0 ? this.toInteger(split[0]) : null);
					alarm.setType(split.length > 1 ? this.toInteger(split[1]) : null);
					alarm.setStatus(split.length > 2 ? this.toInteger(split[2]) : null);
					Integer alarmClass = split.length > 3 ? this.toInteger(split[3]) : null;
					// Classes 5 to 8 map to urgency 1 to 4. For example, class 7 becomes 3 and
					// class 8 becomes 4. Any other class is kept as the urgency unchanged.
					alarm.setUrgency(alarmClass != null ? (alarmClass == 8 ? 4 : (alarmClass == 7 ? 3 : (alarmClass == 6 ? 2 : (alarmClass == 5 ? 1 : alarmClass)))) : null);
					alarm.setDescription(split.length > 4 ? split[4] : null);
					alarm.setArgument(split.length > 5 ? split[5] : null);
					alarm.setComplement(split.length > 6 ? split[6] : null);
					// Date, code, type, status and urgency are required, and a field that is not a
					// number counts as missing. Description, argument and complement may be null.
					// Entries missing a required field are neither stored nor exported.
					if (alarm.getDateCreate() != null && alarm.getCode() != null && alarm.getType() != null && alarm.getStatus() != null && alarm.getUrgency() != null) {
						alarmDao.insertNative(alarm);
						// Export runs only after the insert, so only persisted alarms reach the
						// alarm center.
						this.exportAlarm(alarm);
					}
				}
			}
		}
	}

	/**
	 * Tenta converter o content da mensagem JMS para o objeto JAlarmJson
	 *
	 * @param content
	 * @return JAlarmJson
	 */
	private JAlarmJson stringToJson(String content) {
		JAlarmJson alarmJson = null;
		try {
			Gson gson = new GsonBuilder()
					.disableHtmlEscaping()
					.create();

			alarmJson = gson.fromJson(content, JAlarmJson.class);
		} catch (JsonSyntaxException ex) {
			log.warning("Failed to parse gateway alarm content");
		}
		return alarmJson;
	}

	private Integer toInteger(String field) {
		try {
			return Integer.parseInt(field);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private void exportAlarm(JAlarm alarm) {
		// The list holds boxed Integers, so contains compares by value.
		if (this.alarmsAllowedToExport.contains(alarm.getCode())) {
			log.fine("Exporting alarm to alarm-api using gateway-alarm bean");
			Map<String, String> content = new HashMap<>();
			content.put("code", alarm.getCode().toString());
			if (alarm.getComplement() != null && !alarm.getComplement().isEmpty()) {
				content.put("complement", alarm.getComplement());
			}
			// The text is "[serial] " followed by description and argument joined with no
			// separator. For example, serial "S1", description "Link down" and a null argument
			// give "[S1] Link down".
			alarmCenter.sendAlarmFromGatewayToFilter("[" + alarm.getSerialNumber() + "] " + (alarm.getDescription() != null ? alarm.getDescription() : "") + (alarm.getArgument() != null ? alarm.getArgument() : ""), content);
		}

	}

}

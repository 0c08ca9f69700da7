package com.obroro.gateway.process.gatewaytelephonebase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.gateway.database.json.JGatewayPortJson;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IGatewayTelephonebaseDao;
import com.obroro.gateway.database.model.entity.JGatewayTelephonebase;

import java.util.Date;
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
 * Processa a base de dados de telefonia dos gateways
 *
 */
@MessageDriven(activationConfig = {
	@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
	@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/gateway-telephonebase"),
	@ActivationConfigProperty(propertyName = "maxSession", propertyValue = "1")
})
public class JProcessGatewayTelephonebase implements MessageListener {

	/**
	 * Acessa a camada Data access object
	 */
	@EJB
	private IGatewayTelephonebaseDao gatewayTelephonebaseDao;
	@EJB
	private IGatewayDatabaseDao gatewayDatabaseDao;

	private static final Logger logger = Logger.getLogger(JProcessGatewayTelephonebase.class.getName());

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
	 * Processa a base de telefones por serial. Após verificar se a serial veio no
	 * conteúdo da mensagem a descriptografa com o método de E2Spp e converte a
	 * String para objeto JGatewayPortJson. Após verificar se o objeto não é nulo
	 * passa para o banco através do DAO
	 *
	 * @param serialNumber
	 * @param content
	 * @throws JMSException
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	private void process(String serialNumber, String content) throws JMSException {
		// The telephone base is accepted only for serials that already have a gateway database
		// record. Messages from other serials are dropped.
		if (serialNumber != null && content != null && gatewayDatabaseDao.readNativeBySerialNumber(serialNumber)) {
			try {
				// The serial number is the decryption key. If decryption fails, a warning is
				// logged and the message is discarded.
				content = new JE2SppBs1(serialNumber, "UTF-8", true).decrypt(content);
			} catch (Exception ex) {
				logger.warning("Failed to decrypt gateway telephonebase");
				return;
			}
			// The JSON is parsed only to validate it. The decrypted string itself is what gets
			// stored, not a re-serialized object.
			JGatewayPortJson gatewayPortJson = this.stringToJson(content);
			if (gatewayPortJson != null) {
				JGatewayTelephonebase gatewayTelephonebase = new JGatewayTelephonebase();
				gatewayTelephonebase.setSerialNumber(serialNumber);
				gatewayTelephonebase.setContent(content);
				// The last update time is the server time when the message was processed, not a
				// time sent by the gateway.
				gatewayTelephonebase.setLastUpdate(new Date());
				gatewayTelephonebaseDao.insertOrUpdateNative(gatewayTelephonebase);
			}
		}
	}

	/**
	 * Converte a String recebida na mensagem JMS para o objeto gatewayPortJson
	 *
	 * @param content
	 * @return JGatewayPortJson
	 */
	private JGatewayPortJson stringToJson(String content) {
		JGatewayPortJson gatewayPortJson = null;
		try {
			Gson gson = new GsonBuilder()
					.disableHtmlEscaping()
					.create();

			// Malformed JSON is swallowed and yields null, so process stores nothing.
			gatewayPortJson = gson.fromJson(content, JGatewayPortJson.class);
		} catch (JsonSyntaxException ex) {
		}
		return gatewayPortJson;
	}
}

package com.obroro.gateway.process.gatewaydatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.gateway.database.json.JGatewayJson;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.entity.JGatewayDatabase;
import com.obroro.gateway.resource.IRestore;

import java.util.List;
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
 * Processa a base de dados de backup de gateways
 *
 */
@MessageDriven(activationConfig = {
	@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
	@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/gateway-database"),
	@ActivationConfigProperty(propertyName = "maxSession", propertyValue = "1")
})
public class JProcessGatewayDatabase implements MessageListener {

	/**
	 * Acessa a camada Data access object
	 */
	@EJB
	private IGatewayDatabaseDao gatewayDatabaseDao;

	/**
	 * Interface de criação de restore caso exista uma mensagem de atualização de
	 * firmware
	 */
	@EJB
	private IRestore restore;

	private static final Logger logger = Logger.getLogger(JProcessGatewayDatabase.class.getName());

	/**
	 * Prepara a mensagem JMS e inicia o processamento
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
	 * Processa a mensagem JMS. Após verificar se a serial veio no conteúdo da
	 * mensagem passa para o EJB descriptografar o texto, converte a String para
	 * objeto. Caso exista o registro no banco para essa serial num, é feita a
	 * comparação de versões. Se for diferente cria um restore e faz um update;
	 * se não existir o registro, insere um novo com um id numérico livre
	 *
	 * @param serialNumber
	 * @param content
	 * @throws JMSException
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	private void process(String serialNumber, String content) throws JMSException {
		// Unlike the alarm and telephonebase queues, there is no existing-record check here,
		// because this queue creates the record those queues require.
		if (serialNumber != null && content != null) {
			try {
				// The serial number is the decryption key. If decryption fails, a warning is
				// logged and the message is dropped.
				content = new JE2SppBs1(serialNumber, "UTF-8", true).decrypt(content);
			} catch (Exception ex) {
				logger.warning("Failed to decrypt gateway database");
				return;
			}
			JGatewayJson gatewayJson = this.stringToJson(content);
			if (gatewayJson != null) {
				JGatewayDatabase gatewayDatabase = new JGatewayDatabase();
				gatewayDatabase.setSerialNumber(serialNumber);
				gatewayDatabase.setName(gatewayJson.getSysJson() != null ? gatewayJson.getSysJson().getALIAS() : null);
				gatewayDatabase.setVersion(gatewayJson.getVersion());
				gatewayDatabase.setContent(content);
				// For a known serial, the stored database is parsed again to read its version.
				// Nothing is written when the versions match, even if other content differs.
				if (gatewayDatabaseDao.readNativeBySerialNumber(serialNumber)) {
					String contentAux = gatewayDatabaseDao.readNativeDatabaseBySerialNumber(serialNumber);
					JGatewayJson gatewayJsonAux = this.stringToJson(contentAux);
					String versionAux = gatewayJsonAux.getVersion();
					if (!gatewayJson.getVersion().equals(versionAux)) {
						// The stored database is replaced only after a restore point is created.
						// If the restore fails, the update is refused.
						if (restore.create(serialNumber)) {
							gatewayDatabase.setContent(content);
							gatewayDatabaseDao.updateNativeByUpdateFirmware(gatewayDatabase);
						} else {
							logger.warning("Unable to backup. Update gateway database denied");
						}
					}
				} else {
					// A new gateway gets the first free two-digit id. If all 100 ids are taken, it
					// gets an empty string.
					List<String> numericIdInUseList = gatewayDatabaseDao.readNativeNumericIdInUse();
					String freeIdentifier = this.getFreeIdentifier(numericIdInUseList);
					gatewayDatabase.setNumericId(freeIdentifier != null ? freeIdentifier : "");
					gatewayDatabaseDao.insertNative(gatewayDatabase);
				}
			} else {
				logger.warning("Failed to parse gateway database");
			}
		}
	}

	/**
	 * Procura um id numérico livre e retorna o primeiro valido
	 *
	 * @param currentList
	 * @return String
	 */
	private String getFreeIdentifier(List<String> currentList) {
		// Candidates are tried in order "00", "01", up to "99", and the first one missing from the
		// list is returned. For example, with ["00","01","03"] in use, the result is "02". Ids are
		// compared as strings, so "2" does not block "02". The result is null when the list is
		// null or all 100 ids are taken.
		String validIdentifier = null;
		if (currentList != null) {
			for (int i = 0; i < 10; i++) {
				validIdentifier = null;
				for (int j = 0; j < 10; j++) {
					validIdentifier = i + "" + j;
					if (!currentList.contains(validIdentifier)) {
						break;
					} else {
						validIdentifier = null;
					}
				}
				if (validIdentifier != null) {
					break;
				}
			}
		}
		return validIdentifier;
	}

	/**
	 * Tenta converter o content da mensagem JMS para o objeto JGatewayJson
	 *
	 * @param content
	 * @return JGatewayJson
	 */
	private JGatewayJson stringToJson(String content) {
		JGatewayJson gatewayJson = null;
		try {
			Gson gson = new GsonBuilder()
					.disableHtmlEscaping()
					.create();

			gatewayJson = gson.fromJson(content, JGatewayJson.class);
		} catch (JsonSyntaxException ex) {
		}
		return gatewayJson;
	}

}

/*
 * Applies encrypted key updates from a JMS queue to a per-device document of extensions and their
 * numbered keys. onMessage reads a serial number and content from the message, and process
 * decrypts the content with the serial number and parses it into a list of updates. The stored
 * document is loaded, and each update passes through whenSet, whenEmpty or whenNull, each
 * returning the possibly replaced document. If any extension is left, the document is saved with a
 * timestamp; otherwise the device's row is deleted.
 */
package com.obroro.gateway.process.ks;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.gateway.database.json.JKsExtensionJson;
import com.obroro.gateway.database.json.JKsJson;
import com.obroro.gateway.database.json.JKsKeyJson;
import com.obroro.gateway.database.json.JKsUpdatePut;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IGatewayKsDao;
import com.obroro.gateway.database.model.entity.JGatewayKs;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedList;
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

@MessageDriven(activationConfig = {
		@ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
		@ActivationConfigProperty(propertyName = "destination", propertyValue = "queue/gateway-ks"),
		@ActivationConfigProperty(propertyName = "maxSession", propertyValue = "1") })
public class JProcessGatewayKs implements MessageListener {

	@EJB
	private IGatewayKsDao gatewayKsDao;

	@EJB
	private IGatewayDatabaseDao gatewayDatabaseDao;

	private static final Logger logger = Logger.getLogger(JProcessGatewayKs.class.getName());

	@Override
	public void onMessage(Message message) {
		if (message != null) {
			// A JMSException from reading the fields or from process is swallowed without logging.
			try {
				// Only a MapMessage is handled; any other Message type fails this cast.
				MapMessage mapMessage = (MapMessage) message;
				String serialNumber = mapMessage.getString("serialNumber");
				String content = mapMessage.getString("content");
				process(serialNumber, content);
			} catch (JMSException e) {
			}
		}
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	private void process(String serialNumber, String content) throws JMSException {
		// A message with a missing field, or a serial number for which the database lookup returns
		// false, is dropped silently.
		if (serialNumber != null && content != null && gatewayDatabaseDao.readNativeBySerialNumber(serialNumber)) {

			/**
			 * Descriptografa.
			 */
			try {
				// The serial number is the key material; any decrypt failure logs a warning and
				// abandons the whole message.
				JE2SppBs1 security = new JE2SppBs1(serialNumber, "UTF-8", true);
				content = security.decrypt(content);
				System.out.println(content);
			} catch (Exception e) {
				logger.warning("Failed to decrypt gateway ks");
				return;
			}

			/**
			 * Converte
			 */
			List<JKsUpdatePut> ksUpdatePutList = stringToJson(content);

			// Null here means the decrypted text was malformed JSON or the JSON literal null.
			if (ksUpdatePutList != null) {
				/**
				 * Obtem o valor anterior
				 */
				String baseJson = gatewayKsDao.readNativeBySerialNumber(serialNumber);
				// With no stored row, Gson yields null here, and only whenSet builds a new
				// document from null.
				JKsJson ksJsonOld = new GsonBuilder().disableHtmlEscaping().create().fromJson(baseJson, JKsJson.class);

				/**
				 * Atualiza KS
				 */
				for (JKsUpdatePut ksUpdatePut : ksUpdatePutList) {
					// A non-empty value sets a key and an empty string removes one. Key and value
					// both null clear the whole extension if clearAll is true. A key with a null
					// value matches no branch and is skipped.
					if (ksUpdatePut.getValue() != null && !ksUpdatePut.getValue().isEmpty()) {
						ksJsonOld = whenSet(ksUpdatePut, ksJsonOld);
					} else if (ksUpdatePut.getValue() != null && ksUpdatePut.getValue().isEmpty()) {
						ksJsonOld = whenEmpty(ksUpdatePut, ksJsonOld);
					} else if (ksUpdatePut.getKey() == null && ksUpdatePut.getValue() == null) {
						ksJsonOld = whenNull(ksUpdatePut, ksJsonOld);
					}
					
				}

				// whenEmpty and whenNull null the extension list once it empties, so removing the
				// last key leads to the delete branch.
				if (ksJsonOld != null && ksJsonOld.getKsExtensionJsonList() != null
						&& !ksJsonOld.getKsExtensionJsonList().isEmpty()) {
					/**
					 * Insere ou atualiza no banco o novo KS
					 */
					JGatewayKs gatewayKs = new JGatewayKs();
					gatewayKs.setSerialNumber(serialNumber);
					gatewayKs.setContent(new GsonBuilder().disableHtmlEscaping().create().toJson(ksJsonOld));
					gatewayKs.setLastUpdate(new Date());
					gatewayKsDao.insertOrUpdateNative(gatewayKs);
				} else {
					/**
					 * Deleta o KS do dispositivo pois ficou vazio
					 */
					gatewayKsDao.deleteBySerialNumber(serialNumber);
				}
			} else {
				logger.warning("Failed to parse gateway ks");
			}
		}
	}

	// Returns null on a JSON syntax error; other exceptions from Gson still propagate.
	private List<JKsUpdatePut> stringToJson(String content) {
		List<JKsUpdatePut> ksUpdatePutList = null;
		try {
			Type listType = new TypeToken<List<JKsUpdatePut>>() {
			}.getType();
			ksUpdatePutList = new GsonBuilder().disableHtmlEscaping().create().fromJson(content, listType);
		} catch (JsonSyntaxException e) {
		}
		return ksUpdatePutList;
	}

	/**
	 * Se o parametro Extension, Value e Key forem preenchidos.
	 * 
	 * @param ksUpdatePut
	 * @param ksJsonOld
	 * @return
	 */
	private JKsJson whenSet(JKsUpdatePut ksUpdatePut, JKsJson ksJsonOld) {
		// Updates without an extension or key return the document unchanged.
		if (ksUpdatePut.getExtension() != null && !ksUpdatePut.getExtension().isEmpty()) {
			if (ksUpdatePut.getKey() != null) {
				ksJsonOld = ksJsonOld != null ? ksJsonOld : new JKsJson();

				boolean extensionFound = false;
				// A fresh list is attached to the document only in the extension-not-found branch
				// below.
				LinkedList<JKsExtensionJson> ksExtensionJsonList = ksJsonOld.getKsExtensionJsonList() != null
						? ksJsonOld.getKsExtensionJsonList()
						: new LinkedList<JKsExtensionJson>();
				for (JKsExtensionJson ksExtensionJson : ksExtensionJsonList) {
					if (ksExtensionJson.getExtension().equals(ksUpdatePut.getExtension())) {

						boolean keyFound = false;
						LinkedList<JKsKeyJson> ksKeyJsonList = ksExtensionJson.getKsKeyJsonlist() != null
								? ksExtensionJson.getKsKeyJsonlist()
								: new LinkedList<JKsKeyJson>();
						for (JKsKeyJson ksKeyJson : ksKeyJsonList) {
							// Keys are compared as int values, not Integer references.
							if (ksKeyJson.getKey().intValue() == ksUpdatePut.getKey().intValue()) {
								// The list is modified inside its for-each loop, but the break
								// right after avoids further iteration. The replaced key is
								// appended, so it moves to the end of the list.
								ksKeyJsonList.remove(new JKsKeyJson(ksUpdatePut.getKey()));
								ksKeyJsonList.add(new JKsKeyJson(ksUpdatePut.getKey(), ksUpdatePut.getValue()));
								keyFound = true;
								break;
							}
						}
						if (!keyFound) {
							ksKeyJsonList.add(new JKsKeyJson(ksUpdatePut.getKey(), ksUpdatePut.getValue()));
						}
						ksExtensionJson.setKsKeyJsonlist(ksKeyJsonList);
						extensionFound = true;
						break;
					}
				}
				// For example, with a stored extension "100" and an update for "200" key 3 value
				// "x", a new extension "200" holding only key 3 is appended.
				if (!extensionFound) {
					LinkedList<JKsKeyJson> ksKeyJsonList = new LinkedList<JKsKeyJson>();
					ksKeyJsonList.add(new JKsKeyJson(ksUpdatePut.getKey(), ksUpdatePut.getValue()));
					ksExtensionJsonList.add(new JKsExtensionJson(ksUpdatePut.getExtension(), ksKeyJsonList));
					ksJsonOld.setKsExtensionJsonList(ksExtensionJsonList);
				}

				return ksJsonOld;
			}
		}
		return ksJsonOld;
	}

	/**
	 * Se o parametro Extension e a chave forem preenchida no conteudo.
	 * 
	 * @param ksUpdatePut
	 * @param ksJsonOld
	 * @return
	 */
	private JKsJson whenEmpty(JKsUpdatePut ksUpdatePut, JKsJson ksJsonOld) {
		// Deleting a key needs an existing document; with none, the update is ignored.
		if (ksJsonOld != null && ksUpdatePut.getExtension() != null && !ksUpdatePut.getExtension().isEmpty()) {
			if (ksUpdatePut.getKey() != null) {
				LinkedList<JKsExtensionJson> ksExtensionJsonList = ksJsonOld.getKsExtensionJsonList();
				if (ksExtensionJsonList != null) {
					for (JKsExtensionJson ksExtensionJson : ksExtensionJsonList) {
						if (ksExtensionJson.getExtension().equals(ksUpdatePut.getExtension())) {
							LinkedList<JKsKeyJson> ksKeyJsonlist = ksExtensionJson.getKsKeyJsonlist();
							if (ksKeyJsonlist != null) {
								for (JKsKeyJson ksKeyJson : ksKeyJsonlist) {
									// For example, with "100" holding only key 1 and an update for
									// "100" key 1 with value "", key 1 is removed. The key list
									// and the extension list both empty, the list becomes null and
									// process deletes the row.
									if (ksKeyJson.getKey().intValue() == ksUpdatePut.getKey().intValue()) {
										ksKeyJsonlist.remove(new JKsKeyJson(ksUpdatePut.getKey()));
										break;
									}
								}
								if (ksKeyJsonlist.isEmpty()) {
									// Removing the extension while iterating is followed by the
									// break below, so the loop never advances.
									ksExtensionJsonList.remove(ksExtensionJson);
								}
							}
							break;
						}
					}
					if (ksExtensionJsonList.isEmpty()) {
						ksJsonOld.setKsExtensionJsonList(null);
					}
				}
			}
		}

		return ksJsonOld;
	}

	/**
	 * Se o parametro ClearAll for verdadeiro, remove a Extension inteira.
	 * 
	 * @param ksUpdatePut
	 * @param ksJsonOld
	 * @return
	 */
	private JKsJson whenNull(JKsUpdatePut ksUpdatePut, JKsJson ksJsonOld) {
		if (ksJsonOld != null && ksUpdatePut.getExtension() != null && !ksUpdatePut.getExtension().isEmpty()) {
			// A null clearAll counts as false.
			if (ksUpdatePut.getClearAll() != null && ksUpdatePut.getClearAll()) {
				LinkedList<JKsExtensionJson> ksExtensionJsonList = ksJsonOld.getKsExtensionJsonList();
				if (ksExtensionJsonList != null) {
					for (JKsExtensionJson ksExtensionJson : ksExtensionJsonList) {
						if (ksExtensionJson.getExtension().equals(ksUpdatePut.getExtension())) {
							// Only the first extension with a matching name is removed.
							ksExtensionJsonList.remove(ksExtensionJson);
							break;
						}
					}
					if (ksExtensionJsonList.isEmpty()) {
						ksJsonOld.setKsExtensionJsonList(null);
					}
				}
			}
		}
		return ksJsonOld;
	}
}

/*
 * Serves a gateway's configuration as strings that pass through JE2SppBs1.encrypt, and serves
 * firmware files as streams. getDatabase forwards the stored JSON as is. getTelephonebase parses
 * the stored port JSON, fills each FXS, FXO, R2 and PRI port from matching DAO rows or fixed
 * defaults, and serialises the result again. getKs parses the stored KS JSON and overlays the
 * voicemail feature code through stuffHeader. getFirmware resolves a name under the firmware
 * folder and opens it only after isInFirmwareDirectory accepts the resolved path.
 */
package com.obroro.gateway.get.impl;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obroro.asterisk.database.model.dao.IFeatureCodeDao;
import com.obroro.asterisk.database.model.entity.JFeatureCode;
import com.obroro.commons.security.JE2SppBs1;
import com.obroro.gateway.database.json.JFxoPortJson;
import com.obroro.gateway.database.json.JFxsPortJson;
import com.obroro.gateway.database.json.JGatewayPortJson;
import com.obroro.gateway.database.json.JKsJson;
import com.obroro.gateway.database.json.JPriPortJson;
import com.obroro.gateway.database.json.JR2PortJson;
import com.obroro.gateway.database.model.dao.IAssociationDao;
import com.obroro.gateway.database.model.dao.IFxoPortDao;
import com.obroro.gateway.database.model.dao.IGatewayDatabaseDao;
import com.obroro.gateway.database.model.dao.IGatewayKsDao;
import com.obroro.gateway.database.model.dao.IGatewayTelephonebaseDao;
import com.obroro.gateway.database.model.dao.IPriPortDao;
import com.obroro.gateway.database.model.dao.IR2PortDao;
import com.obroro.gateway.database.model.entity.JAssociation;
import com.obroro.gateway.database.model.entity.JFxoPort;
import com.obroro.gateway.database.model.entity.JPriPort;
import com.obroro.gateway.database.model.entity.JR2Port;
import com.obroro.gateway.get.IGet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean with no per-call fields, so the container may hand any pooled instance to any
 * caller; all data comes from the injected DAOs.
 */
@Stateless
@Local(IGet.class)
public class JGet implements IGet {

    /**
     * Resolves to /opt/obroro/flux/softswitch on a system whose separator is "/"; getFirmware and
     * isInFirmwareDirectory both build the firmware folder from it.
     */
    private final String workspace = File.separator + "opt" + File.separator + "obroro" + File.separator + "flux" + File.separator + "softswitch";
    private static final Logger logger = Logger.getLogger(JGet.class.getName());
    @EJB private IGatewayDatabaseDao gatewayDatabaseDao;
    @EJB private IGatewayTelephonebaseDao gatewayTelephonebaseDao;
    @EJB private IFeatureCodeDao featureCodeDao;
    @EJB private IAssociationDao associationDao;
    @EJB private IFxoPortDao fxoPortDao;
    @EJB private IR2PortDao r2PortDao;
    @EJB private IPriPortDao priPortDao;
    @EJB private IGatewayKsDao gatewayKsDao;

    @Override
    public String getDatabase(String serialNumber) {
        String json = this.gatewayDatabaseDao.readNativeDatabaseBySerialNumber(serialNumber);
		// Null or empty stored JSON yields null rather than an encrypted empty string; otherwise
		// the text is passed to JE2SppBs1, built from the serial number, "UTF-8" and true.
		return json != null && !json.isEmpty() ? new JE2SppBs1(serialNumber, "UTF-8", true).encrypt(json) : null;
    }
    
    @Override
    public String getTelephonebase(String serialNumber) {
        String json = gatewayTelephonebaseDao.readNativeBySerialNumber(serialNumber);

        if (json != null && !json.isEmpty()) {
            JGatewayPortJson gatewayPortJson = null;
            // Malformed stored JSON leaves gatewayPortJson null, so every port section below is
            // skipped and the method ends up returning null.
            try {
                gatewayPortJson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create()
                        .fromJson(json, JGatewayPortJson.class);
            }
            catch (JsonSyntaxException ignored) { }

            // Associations are read only when the stored JSON has at least one FXS port, so a
            // gateway without FXS ports costs no query.
            if (gatewayPortJson != null && gatewayPortJson.getFxsPortJsonList() != null && !gatewayPortJson.getFxsPortJsonList().isEmpty()) {
                // stuffing the FXS Ports fields

                List<JAssociation> associationList = associationDao.readNativeBySerialNumber(serialNumber);

                if (associationList != null && !associationList.isEmpty()) {
                    List<JFxsPortJson> fxsPortJsonOutputList = new ArrayList<>();
                    for (JFxsPortJson jFxsPortJson : gatewayPortJson.getFxsPortJsonList()) {
                        boolean foundFxsPort = false;
                        for (JAssociation jAssociation : associationList) {
                            // FXS and FXO ports match on both slot and position; for example,
                            // ports (1,1) and (1,2) with one association at (1,2) leave (1,1) on
                            // defaults and fill (1,2).
                            if (Objects.equals(jFxsPortJson.getSlt(), jAssociation.getGatewaySlot()) && Objects.equals(jFxsPortJson.getPos(), jAssociation.getGatewayPort())) {
                                jFxsPortJson.setNUM(jAssociation.getExtension());
                                // AUT is cleared whether or not an association matches, so no
                                // stored value survives in the output.
                                jFxsPortJson.setAUT("");
                                jFxsPortJson.setPSW(jAssociation.getSecret());
                                jFxsPortJson.setCALLERID(jAssociation.getCallerid());
                                jFxsPortJson.setLNS(jAssociation.getOutboundTrafficMaxLines());
                                jFxsPortJson.setLNE(jAssociation.getNewConnectionMaxLines());
                                jFxsPortJson.setTRG(jAssociation.getRegistryTime());
                                jFxsPortJson.setPRIO(jAssociation.getRingingPriority());
                                fxsPortJsonOutputList.add(jFxsPortJson);
                                // Removing inside the for-each is only valid because break follows
                                // at once; removal also lets each association fill at most one
                                // port, so a second port with the same slot and position gets
                                // defaults.
                                associationList.remove(jAssociation);
                                foundFxsPort = true;
                                break;
                            }
                        }
                        // Fallback values for a port with no association; they match the
                        // all-defaults branch below, so both paths must be changed together.
                        if (!foundFxsPort) {
                            jFxsPortJson.setNUM("");
                            jFxsPortJson.setAUT("");
                            jFxsPortJson.setPSW("");
                            jFxsPortJson.setCALLERID("");
                            jFxsPortJson.setLNS(2);
                            jFxsPortJson.setLNE(2);
                            jFxsPortJson.setTRG(900);
                            jFxsPortJson.setPRIO(1);
                            fxsPortJsonOutputList.add(jFxsPortJson);
                        }
                    }
                    gatewayPortJson.setFxsPortJsonList(fxsPortJsonOutputList);
                }
                else {
                    // No associations at all: every FXS port gets the same defaults as an
                    // unmatched port, keeping its original order.
                    List<JFxsPortJson> fxsPortJsonOutputList = new ArrayList<>();
                    for (JFxsPortJson jFxsPortJson : gatewayPortJson.getFxsPortJsonList()) {
                        jFxsPortJson.setNUM("");
                        jFxsPortJson.setAUT("");
                        jFxsPortJson.setPSW("");
                        jFxsPortJson.setCALLERID("");
                        jFxsPortJson.setLNS(2);
                        jFxsPortJson.setLNE(2);
                        jFxsPortJson.setTRG(900);
                        jFxsPortJson.setPRIO(1);
                        fxsPortJsonOutputList.add(jFxsPortJson);
                    }
                    gatewayPortJson.setFxsPortJsonList(fxsPortJsonOutputList);
                }
            }

            // FXO rows are queried only when the JSON lists FXO ports; matched ports copy
            // individual number, public number and route.
            if (gatewayPortJson != null && gatewayPortJson.getFxoPortJsonList() != null && !gatewayPortJson.getFxoPortJsonList().isEmpty()) {
                // stuffing the FXO Ports fields

                List<JFxoPort> fxoPortList = fxoPortDao.readNativeBySerialNumber(serialNumber);

                if (fxoPortList != null && !fxoPortList.isEmpty()) {
                    List<JFxoPortJson> fxoPortJsonOutputList = new ArrayList<>();
                    for (JFxoPortJson jFxoPortJson : gatewayPortJson.getFxoPortJsonList()) {
                        boolean foundFxoPort = false;
                        for (JFxoPort jFxoPort : fxoPortList) {
                            if (Objects.equals(jFxoPortJson.getSlt(), jFxoPort.getSlot()) && Objects.equals(jFxoPortJson.getPos(), jFxoPort.getPosition())) {
                                jFxoPortJson.setNUM(jFxoPort.getIndividualNumber());
                                jFxoPortJson.setPUB(jFxoPort.getPublicNumber());
                                jFxoPortJson.setROUT(jFxoPort.getRoute());
                                // The boolean DDC rejection flag becomes 1 or 0 in the JSON.
                                jFxoPortJson.setDDCR(jFxoPort.getDdcRejection() ? 1 : 0);
                                fxoPortJsonOutputList.add(jFxoPortJson);
                                fxoPortList.remove(jFxoPort);
                                foundFxoPort = true;
                                break;
                            }
                        }
                        if (!foundFxoPort) {
                            // An unmatched FXO port gets 0 for number, route and DDCR and an empty
                            // public number.
                            jFxoPortJson.setNUM(0);
                            jFxoPortJson.setPUB("");
                            jFxoPortJson.setROUT(0);
                            jFxoPortJson.setDDCR(0);
                            fxoPortJsonOutputList.add(jFxoPortJson);
                        }
                    }
                    gatewayPortJson.setFxoPortJsonList(fxoPortJsonOutputList);
                }
                else {
                    // Without any FXO rows, every listed FXO port is reset to the same zero and
                    // empty values.
                    List<JFxoPortJson> fxoPortJsonOutputList = new ArrayList<>();
                    for (JFxoPortJson jFxoPortJson : gatewayPortJson.getFxoPortJsonList()) {
                        jFxoPortJson.setNUM(0);
                        jFxoPortJson.setPUB("");
                        jFxoPortJson.setROUT(0);
                        jFxoPortJson.setDDCR(0);
                        fxoPortJsonOutputList.add(jFxoPortJson);
                    }
                    gatewayPortJson.setFxoPortJsonList(fxoPortJsonOutputList);
                }
            }

            // R2 ports match on slot only, unlike FXS and FXO, so the first R2 row for a slot
            // fills the first JSON port with that slot.
            if (gatewayPortJson != null && gatewayPortJson.getR2PortJsonList() != null && !gatewayPortJson.getR2PortJsonList().isEmpty()) {
                // stuffing the R2 Ports fields

                List<JR2Port> r2PortList = r2PortDao.readNativeBySerialNumber(serialNumber);

                if (r2PortList != null && !r2PortList.isEmpty()) {
                    List<JR2PortJson> r2PortJsonOutputList = new ArrayList<>();
                    for (JR2PortJson jR2PortJson : gatewayPortJson.getR2PortJsonList()) {
                        boolean foundR2Port = false;
                        for (JR2Port jR2Port : r2PortList) {
                            // As above, the matched row is removed before break, so a second JSON
                            // port on the same slot only gets data from a second row for that
                            // slot.
                            if (Objects.equals(jR2PortJson.getSlt(), jR2Port.getSlot())) {
                                jR2PortJson.setNUMI(jR2Port.getInitialNumber());
                                jR2PortJson.setPUB(jR2Port.getPublicNumber());
                                jR2PortJson.setROUT(jR2Port.getRoute());
                                jR2PortJson.setDDCR(jR2Port.getDdcRejection() ? 1 : 0);
                                r2PortJsonOutputList.add(jR2PortJson);
                                r2PortList.remove(jR2Port);
                                foundR2Port = true;
                                break;
                            }
                        }
                        if (!foundR2Port) {
                            jR2PortJson.setNUMI(0);
                            jR2PortJson.setPUB("");
                            jR2PortJson.setROUT(0);
                            jR2PortJson.setDDCR(0);
                            r2PortJsonOutputList.add(jR2PortJson);
                        }
                    }
                    gatewayPortJson.setR2PortJsonList(r2PortJsonOutputList);
                }
                else {
                    List<JR2PortJson> r2PortJsonOutputList = new ArrayList<>();
                    for (JR2PortJson jR2PortJson : gatewayPortJson.getR2PortJsonList()) {
                        jR2PortJson.setNUMI(0);
                        jR2PortJson.setPUB("");
                        jR2PortJson.setROUT(0);
                        jR2PortJson.setDDCR(0);
                        r2PortJsonOutputList.add(jR2PortJson);
                    }
                    gatewayPortJson.setR2PortJsonList(r2PortJsonOutputList);
                }
            }

            // PRI ports follow the same slot-only matching and defaults as R2, filling NUMI rather
            // than NUM.
            if (gatewayPortJson != null && gatewayPortJson.getPriPortJsonList() != null && !gatewayPortJson.getPriPortJsonList().isEmpty()) {
                // stuffing the PRI Ports fields

                List<JPriPort> priPortList = priPortDao.readNativeBySerialNumber(serialNumber);

                // With PRI rows present, each JSON port either takes the first remaining row for
                // its slot or gets defaults.
                if (priPortList != null && !priPortList.isEmpty()) {
                    List<JPriPortJson> priPortJsonOutputList = new ArrayList<>();
                    for (JPriPortJson jPriPortJson : gatewayPortJson.getPriPortJsonList()) {
                        boolean foundPriPort = false;
                        for (JPriPort jPriPort : priPortList) {
                            if (Objects.equals(jPriPortJson.getSlt(), jPriPort.getSlot())) {
                                jPriPortJson.setNUMI(jPriPort.getInitialNumber());
                                jPriPortJson.setPUB(jPriPort.getPublicNumber());
                                jPriPortJson.setROUT(jPriPort.getRoute());
                                jPriPortJson.setDDCR(jPriPort.getDdcRejection() ? 1 : 0);
                                priPortJsonOutputList.add(jPriPortJson);
                                priPortList.remove(jPriPort);
                                foundPriPort = true;
                                break;
                            }
                        }
                        if (!foundPriPort) {
                            jPriPortJson.setNUMI(0);
                            jPriPortJson.setPUB("");
                            jPriPortJson.setROUT(0);
                            jPriPortJson.setDDCR(0);
                            priPortJsonOutputList.add(jPriPortJson);
                        }
                    }
                    gatewayPortJson.setPriPortJsonList(priPortJsonOutputList);
                }
                else {
                    List<JPriPortJson> priPortJsonOutputList = new ArrayList<>();
                    for (JPriPortJson jPriPortJson : gatewayPortJson.getPriPortJsonList()) {
                        jPriPortJson.setNUMI(0);
                        jPriPortJson.setPUB("");
                        jPriPortJson.setROUT(0);
                        jPriPortJson.setDDCR(0);
                        priPortJsonOutputList.add(jPriPortJson);
                    }
                    gatewayPortJson.setPriPortJsonList(priPortJsonOutputList);
                }
            }

            try {
                json = gatewayPortJson == null ? null : new GsonBuilder()
                        .disableHtmlEscaping()
                        .create()
                        .toJson(gatewayPortJson);
            }
            catch (JsonSyntaxException ignored) { }

            // Same null rule and JE2SppBs1 call as getDatabase, applied to the filled JSON.
            return json != null && !json.isEmpty() ? new JE2SppBs1(serialNumber, "UTF-8", true).encrypt(json) : null;
        }
        return null;
    }

	@Override
    public InputStream getFirmware(String fileName) {
		
		// A name such as "v2.bin" gives workspace/firmware/v2.bin; the name is joined unchecked
		// here and only vetted by the next test.
		String pathName = this.workspace + File.separator + "firmware" + File.separator + fileName;
		File f = new File(pathName);
		InputStream is = null;
		// Rejected names return null before any existence check, so callers cannot tell a refused
		// name from a missing file.
		if (!isInFirmwareDirectory(f)) {
			logger.warning("Invalid file name");
			return null;
		}
		// A FileNotFoundException that still occurs here, for example on a read-permission
		// failure, is swallowed and null is returned.
		if (f.exists()) {
			try 
			{
				is = new FileInputStream(f);
			}
			catch (FileNotFoundException ignored) { }
		}
		else logger.warning("File not found");
		// A non-null stream is owned by the caller, who must close it.
		return is;

	}

	// keeps requested files from escaping the firmware directory
	private boolean isInFirmwareDirectory(File f) {
		try {
			// Canonical paths resolve "..", "." and symbolic links on both sides, so the prefix
			// test compares real locations.
			String firmwareDir = new File(this.workspace + File.separator + "firmware").getCanonicalPath();
			// Appending the separator stops a sibling such as firmware2 from matching the prefix
			// and rejects the firmware folder itself; "../x" resolves to workspace/x and fails.
			return f.getCanonicalPath().startsWith(firmwareDir + File.separator);
		}
		catch (IOException e) {
			// An unresolvable path counts as outside the folder, so getFirmware returns null.
			return false;
		}
	}

	@Override
    public String getKs(String serialNumber) {

		// No null or empty check here; a null result flows into Gson below.
		String json = gatewayKsDao.readNativeBySerialNumber(serialNumber);

        // Gson returns null for null or empty input, so ksJson may be null after this call.
        JKsJson ksJson = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .fromJson(json, JKsJson.class);

        // stuffHeader may replace a null ksJson with a new instance, but only when feature codes
        // exist.
        ksJson = stuffHeader(ksJson);

        json = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(ksJson);

        // Gson turns a null object into the text "null", which happens when nothing was stored and
        // no feature codes were found; that case yields null instead of encrypted "null".
        return (json != null && !json.equals("null") && !json.isEmpty()) ? new JE2SppBs1(serialNumber, "UTF-8", true).encrypt(json) : null;
    }


    /**
     * Overlays feature codes onto the KS header, returning the given object, possibly null,
     * untouched when the feature-code list is null or empty.
     */
    private JKsJson stuffHeader(JKsJson ksJson) {
		List<JFeatureCode> featureCodeList = featureCodeDao.readFeatureCodesForKs();

		if (featureCodeList != null && !featureCodeList.isEmpty()) {

			// A fresh JKsJson is made only here, so feature codes can be delivered even when the
			// gateway has no stored KS data.
			ksJson = (ksJson != null ? ksJson : new JKsJson());

			for (JFeatureCode featureCode: featureCodeList) {
				if (featureCode.getFeaturename() != null && !featureCode.getFeaturename().isEmpty()) {
					// Only "myvoicemail" is handled; any other feature name is ignored, and a
					// later row with the same name overwrites an earlier one.
					switch (featureCode.getFeaturename()) {
						case "myvoicemail":
							// The custom code is preferred, then the default code, then the empty
							// string; for example, custom "" and default "*97" set voicemail to
							// "*97".
							ksJson.setVoicemail((featureCode.getCustomcode() != null && !featureCode.getCustomcode().isEmpty()) ? featureCode.getCustomcode() : ((featureCode.getDefaultcode() != null && !featureCode.getDefaultcode().isEmpty()) ? featureCode.getDefaultcode() : ""));
							break;
					}
				}
			}
		}

		// Returns the same instance that was passed in, or the new one created above.
		return ksJson;
	}

}

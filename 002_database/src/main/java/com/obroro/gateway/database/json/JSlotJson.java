/*
 * Maps one slot's settings for Gson: its number and IP, a long run of Integer and Boolean options
 * under upper-case JSON keys, and a nested list of port entries. Almost every accessor passes its
 * field through as stored. LATE_ANS is the exception: it is kept in JSON scaled by 18 and
 * converted on every get and set. toString pads the slot number to two digits.
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JSlotJson implements Serializable {
    @SerializedName("num")
    private Integer num;

    @SerializedName("slotip")
    private String slotIp;

    @SerializedName("TOS_RTP")
    private Integer TOS_RTP;

    @SerializedName("INI_RTP")
    private Integer INI_RTP;

    @SerializedName("GLB_FLS")
    private Integer GLB_FLS;

    @SerializedName("PRIOSYN")
    private Integer PRIOSYN;

    /**
     * Holds the scaled figure exactly as it appears in JSON. Callers of the accessors see it
     * divided by 18.
     */
    @SerializedName("LATE_ANS")
    private Integer LATE_ANS;

    @SerializedName("NCHAN")
    private Integer NCHAN;

    @SerializedName("PERFIL")
    private Integer PERFIL;

    /**
     * These Boolean fields map to JSON true/false directly, unlike the 0/1 integer flags of
     * JSipServerJson. Their getters return null when the key was absent.
     */
    @SerializedName("UNIDIR")
    private Boolean UNIDIR;

    @SerializedName("MFCREP")
    private Boolean MFCREP;

    @SerializedName("MFCIDA")
    private Boolean MFCIDA;

    @SerializedName("MFCLOWS")
    private Boolean MFCLOWS;

    @SerializedName("SYNC")
    private Boolean SYNC;

    @SerializedName("CRC4TX")
    private Boolean CRC4TX;

    @SerializedName("CRC4IW")
    private Boolean CRC4IW;

    @SerializedName("MODE")
    private Integer MODE;

    @SerializedName("NDIGTT")
    private Integer NDIGTT;

    @SerializedName("PTDDC")
    private Integer PTDDC;

    @SerializedName("PTDAT")
    private Integer PTDAT;

    @SerializedName("PTTDAT")
    private Integer PTTDAT;

    @SerializedName("PTMFC")
    private Integer PTMFC;

    @SerializedName("PRIPTMP")
    private Integer PRIPTMP;

    @SerializedName("PRISWTY")
    private Integer PRISWTY;

    @SerializedName("PRICDTY")
    private Integer PRICDTY;

    @SerializedName("PRITXCP")
    private Integer PRITXCP;

    @SerializedName("PRIN200")
    private Integer PRIN200;

    @SerializedName("PRIT200")
    private Integer PRIT200;

    @SerializedName("PRIT203")
    private Integer PRIT203;

    @SerializedName("PRIT305")
    private Integer PRIT305;

    @SerializedName("PRIK")
    private Integer PRIK;

    /**
     * Gson fills this from the "slotports" array. The getter hands back the stored list itself,
     * not a copy.
     */
    @SerializedName("slotports")
    private List<JPortJson> portJsonList;
    
	public Integer getNum() {
		return num;
	}
	
	public void setNum(Integer num) {
		this.num = num;
	}
	
	public String getSlotIp() {
		return slotIp;
	}
	
	public void setSlotIp(String slotIp) {
		this.slotIp = slotIp;
	}
	
	public Integer getTOS_RTP() {
		return TOS_RTP;
	}
	
	public void setTOS_RTP(Integer TOS_RTP) {
		this.TOS_RTP = TOS_RTP;
	}
	
	public Integer getINI_RTP() {
		return INI_RTP;
	}
	
	public void setINI_RTP(Integer INI_RTP) {
		this.INI_RTP = INI_RTP;
	}
	
	public Integer getGLB_FLS() {
		return GLB_FLS;
	}
	
	public void setGLB_FLS(Integer GLB_FLS) {
		this.GLB_FLS = GLB_FLS;
	}
	
	public Integer getPRIOSYN() {
		return PRIOSYN;
	}
	
	public void setPRIOSYN(Integer PRIOSYN) {
		this.PRIOSYN = PRIOSYN;
	}
	
	public Integer getLATE_ANS() {
		// Integer division drops any remainder: a stored 90 gives 5, and a stored 100 also gives
		// 5. A missing value gives 0, not null, unlike the other Integer getters here.
		return LATE_ANS != null ? LATE_ANS / 18 : 0;
	}
	
	public void setLATE_ANS(Integer LATE_ANS) {
		// Multiplies before storing, so 5 is kept as 90. A null argument throws
		// NullPointerException on unboxing. Inputs above 119304647 overflow int and wrap to a
		// wrong stored value.
		this.LATE_ANS = LATE_ANS * 18;
	}
	
	public Integer getNCHAN() {
		return NCHAN;
	}
	
	public void setNCHAN(Integer NCHAN) {
		this.NCHAN = NCHAN;
	}
	
	public Integer getPERFIL() {
		return PERFIL;
	}
	
	public void setPERFIL(Integer PERFIL) {
		this.PERFIL = PERFIL;
	}
	
	public Boolean getUNIDIR() {
		return UNIDIR;
	}
	
	public void setUNIDIR(Boolean UNIDIR) {
		this.UNIDIR = UNIDIR;
	}
	
	public Boolean getMFCREP() {
		return MFCREP;
	}
	
	public void setMFCREP(Boolean MFCREP) {
		this.MFCREP = MFCREP;
	}
	
	public Boolean getMFCIDA() {
		return MFCIDA;
	}
	
	public void setMFCIDA(Boolean MFCIDA) {
		this.MFCIDA = MFCIDA;
	}
	
	public Boolean getMFCLOWS() {
		return MFCLOWS;
	}
	
	public void setMFCLOWS(Boolean MFCLOWS) {
		this.MFCLOWS = MFCLOWS;
	}
	
	public Boolean getSYNC() {
		return SYNC;
	}
	
	public void setSYNC(Boolean SYNC) {
		this.SYNC = SYNC;
	}
	
	public Boolean getCRC4TX() {
		return CRC4TX;
	}
	
	public void setCRC4TX(Boolean CRC4TX) {
		this.CRC4TX = CRC4TX;
	}
	
	public Boolean getCRC4IW() {
		return CRC4IW;
	}
	
	public void setCRC4IW(Boolean CRC4IW) {
		this.CRC4IW = CRC4IW;
	}
	
	public Integer getMODE() {
		return MODE;
	}
	
	public void setMODE(Integer MODE) {
		this.MODE = MODE;
	}
	
	public Integer getNDIGTT() {
		return NDIGTT;
	}
	
	public void setNDIGTT(Integer NDIGTT) {
		this.NDIGTT = NDIGTT;
	}
	
	public Integer getPTDDC() {
		return PTDDC;
	}
	
	public void setPTDDC(Integer PTDDC) {
		this.PTDDC = PTDDC;
	}
	
	public Integer getPTDAT() {
		return PTDAT;
	}
	
	public void setPTDAT(Integer PTDAT) {
		this.PTDAT = PTDAT;
	}
	
	public Integer getPTTDAT() {
		return PTTDAT;
	}
	
	public void setPTTDAT(Integer PTTDAT) {
		this.PTTDAT = PTTDAT;
	}
	
	public Integer getPTMFC() {
		return PTMFC;
	}
	
	public void setPTMFC(Integer PTMFC) {
		this.PTMFC = PTMFC;
	}
	
	public Integer getPRIPTMP() {
		return PRIPTMP;
	}
	
	public void setPRIPTMP(Integer PRIPTMP) {
		this.PRIPTMP = PRIPTMP;
	}
	
	public Integer getPRISWTY() {
		return PRISWTY;
	}
	
	public void setPRISWTY(Integer PRISWTY) {
		this.PRISWTY = PRISWTY;
	}
	
	public Integer getPRICDTY() {
		return PRICDTY;
	}
	
	public void setPRICDTY(Integer PRICDTY) {
		this.PRICDTY = PRICDTY;
	}
	
	public Integer getPRITXCP() {
		return PRITXCP;
	}
	
	public void setPRITXCP(Integer PRITXCP) {
		this.PRITXCP = PRITXCP;
	}
	
	public Integer getPRIN200() {
		return PRIN200;
	}
	
	public void setPRIN200(Integer PRIN200) {
		this.PRIN200 = PRIN200;
	}
	
	public Integer getPRIT200() {
		return PRIT200;
	}
	
	public void setPRIT200(Integer PRIT200) {
		this.PRIT200 = PRIT200;
	}
	
	public Integer getPRIT203() {
		return PRIT203;
	}
	
	public void setPRIT203(Integer PRIT203) {
		this.PRIT203 = PRIT203;
	}
	
	public Integer getPRIT305() {
		return PRIT305;
	}
	
	public void setPRIT305(Integer PRIT305) {
		this.PRIT305 = PRIT305;
	}
	
	public Integer getPRIK() {
		return PRIK;
	}
	
	public void setPRIK(Integer PRIK) {
		this.PRIK = PRIK;
	}
	
	public List<JPortJson> getPortJsonList() {
		return portJsonList;
	}
	
	public void setPortJsonList(List<JPortJson> portJsonList) {
		this.portJsonList = portJsonList;
	}

    @Override
    public String toString() {
        // The %02d pattern pads to at least two digits: 7 gives "07", 12 gives "12" and 123 gives
        // "123".
        return String.format("%02d", num);
    }
}

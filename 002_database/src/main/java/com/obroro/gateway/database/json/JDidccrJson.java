/*
 * Gson-mapped block that pairs a Boolean flag under "WHITL" with a list of CCRL entries under
 * "ccrtbl".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JDidccrJson implements Serializable {

    /**
     * JSON true and false map straight onto this boxed Boolean. An absent key leaves null, which
     * differs from false.
     */
    @SerializedName("WHITL")
    private Boolean WHITL;
    /**
     * Stays null when "ccrtbl" is missing; each element is a cloneable JCcrJson.
     */
    @SerializedName("ccrtbl")
    private List<JCcrJson> ccrTblJsonList;

    public JDidccrJson() {

    }

    public Boolean getWHITL() {
        return WHITL;
    }


    public void setWHITL(Boolean WHITL) {
        this.WHITL = WHITL;
    }


    public List<JCcrJson> getCcrTblJsonList() {
        return ccrTblJsonList;
    }


    public void setCcrTblJsonList(List<JCcrJson> ccrTblJsonList) {
        this.ccrTblJsonList = ccrTblJsonList;
    }


}

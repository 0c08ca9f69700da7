/*
 * Gson-mapped extension entry: an extension string under "extension" and an ordered key list under
 * "keys".
 */
package com.obroro.gateway.database.json;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

public class JKsExtensionJson {

    @SerializedName("extension")
    private String extension;

    /**
     * Package-private with a concrete LinkedList type, so Gson builds a LinkedList and classes in
     * this package can reach it directly.
     */
    @SerializedName("keys")
    LinkedList<JKsKeyJson> ksKeyJsonlist;

    public JKsExtensionJson() {

    }

    /**
     * Leaves the key list null; callers must set or create it before adding keys.
     */
    public JKsExtensionJson(String extension) {
        this.extension = extension;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show through this
     * object.
     */
    public JKsExtensionJson(String extension, LinkedList<JKsKeyJson> ksKeyJsonlist) {
        this.extension = extension;
        this.ksKeyJsonlist = ksKeyJsonlist;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public LinkedList<JKsKeyJson> getKsKeyJsonlist() {
        return ksKeyJsonlist;
    }

    public void setKsKeyJsonlist(LinkedList<JKsKeyJson> ksKeyJsonlist) {
        this.ksKeyJsonlist = ksKeyJsonlist;
    }


}

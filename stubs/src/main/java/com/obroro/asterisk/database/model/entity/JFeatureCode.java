/*
 * Stand-in for the softswitch's Asterisk database module (not served by any registry): one row of
 * its featurecodes table.
 */
package com.obroro.asterisk.database.model.entity;

import java.io.Serializable;

public class JFeatureCode implements Serializable {

    private final String featurename;
    private final String customcode;
    private final String defaultcode;

    public JFeatureCode(String featurename, String customcode, String defaultcode) {
        this.featurename = featurename;
        this.customcode = customcode;
        this.defaultcode = defaultcode;
    }

    public String getFeaturename() {
        return featurename;
    }

    public String getCustomcode() {
        return customcode;
    }

    public String getDefaultcode() {
        return defaultcode;
    }
}

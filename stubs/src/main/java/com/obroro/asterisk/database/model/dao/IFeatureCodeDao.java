/*
 * Stand-in for the softswitch's Asterisk database module (not served by any registry): the feature
 * code lookup that the KS uses.
 */
package com.obroro.asterisk.database.model.dao;

import com.obroro.asterisk.database.model.entity.JFeatureCode;

import java.util.List;

public interface IFeatureCodeDao {

    List<JFeatureCode> readFeatureCodesForKs();
}

package com.obroro.gateway.database.json;

import java.io.Serializable;

/**
 * One entry of the sys surv_answ list. Its content is not read here.
 */
public class JSurvAnswJson implements Serializable {

}

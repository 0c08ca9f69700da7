package com.obroro.gateway.database.json;

import java.io.Serializable;

/**
 * One entry of the sys access list. Its content is not read here.
 */
public class JAccessJson implements Serializable {

}

package com.obroro.gateway.database.json;

import java.io.Serializable;

/**
 * One entry of the port inventory's slots_info list. Its content is not read here.
 */
public class JSlotInfoJson implements Serializable {

}

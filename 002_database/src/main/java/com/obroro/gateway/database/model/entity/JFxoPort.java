package com.obroro.gateway.database.model.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One FXO port of a gateway, with its numbers and route.
 */
@Entity
@Table(name = "fxo_ports")
public class JFxoPort extends AFxoPort
{

    private static final long serialVersionUID = 1L;

}

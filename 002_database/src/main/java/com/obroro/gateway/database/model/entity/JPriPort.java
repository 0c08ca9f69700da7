package com.obroro.gateway.database.model.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One PRI trunk of a gateway slot, with its numbers and route.
 */
@Entity
@Table(name = "pri_ports")
public class JPriPort extends ATrunkPort
{

    private static final long serialVersionUID = 1L;

}

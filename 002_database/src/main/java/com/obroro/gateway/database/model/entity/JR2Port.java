package com.obroro.gateway.database.model.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One R2 trunk of a gateway slot, with its numbers and route.
 */
@Entity
@Table(name = "r2_ports")
public class JR2Port extends ATrunkPort
{

    private static final long serialVersionUID = 1L;

}

package com.obroro.gateway.database.model.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The port inventory of a gateway.
 */
@Entity
@Table(name = "gateway_telephonebase")
public class JGatewayTelephonebase extends AGatewayContent
{

    private static final long serialVersionUID = 1L;

}

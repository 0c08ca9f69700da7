package com.obroro.gateway.database.model.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The extension keys (KS) of a gateway.
 */
@Entity
@Table(name = "gateway_ks")
public class JGatewayKs extends AGatewayContent
{

    private static final long serialVersionUID = 1L;

}

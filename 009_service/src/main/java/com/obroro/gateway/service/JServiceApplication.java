package com.obroro.gateway.service;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

/**
 * Activates JAX-RS for the @Path services at the root of the WAR's context.
 */
@ApplicationPath("/")
public class JServiceApplication extends Application {

}

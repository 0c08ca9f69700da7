/*
 * Runs /schema.sql against the softswitchPU persistence unit once, when the container starts this
 * singleton. The file is read whole as UTF-8 and its comment lines are removed. Each
 * semicolon-separated piece then runs in file order as a native update.
 */
package com.obroro.gateway.database;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Creates the back end's tables (schema.sql) at start, before the beans that depend on it, such as
 * JDynamicPush, read them.
 */
@Singleton
@Startup
public class JDatabaseControllerBean {

    private static final Logger logger = Logger.getLogger(JDatabaseControllerBean.class.getName());

    @PersistenceContext(unitName = "softswitchPU")
    private EntityManager entityManager;

    @PostConstruct
    public void postConstruct() {
        logger.info("------ START DATABASE CONTROLLER ------");
        try (InputStream schema = JDatabaseControllerBean.class.getResourceAsStream("/schema.sql")) {
            // (?m) lets ^ and $ match at every line, so only lines that begin with -- are removed;
            // in "id INT -- key" the text after the code stays.
            String sql = new String(schema.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
            for (String statement : sql.split(";")) {
                if (!statement.isBlank()) {
                    entityManager.createNativeQuery(statement).executeUpdate();
                }
            }
        } catch (IOException ex) {
            // Lifecycle callbacks cannot throw checked exceptions, so a read failure is rethrown
            // unchecked and this bean does not start.
            throw new IllegalStateException("Unable to read schema.sql", ex);
        }
    }
}

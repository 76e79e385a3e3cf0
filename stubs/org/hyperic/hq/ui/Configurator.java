// Stands in for the monitoring server's start-up listener: loads the default user and dashboard preferences.
package org.hyperic.hq.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.hyperic.util.config.ConfigResponse;

public class Configurator implements ServletContextListener {
    public void contextInitialized(ServletContextEvent event) {
        ServletContext ctx = event.getServletContext();
        Inventory.userPreferences = load(ctx, getPreferenceFile());
        // This stand-in has no role dashboards: the file is only read, so that a missing one fails
        load(ctx, getRoleDashboardPreferenceFile());
        Inventory.userDashboard = load(ctx, getUserDashboardPreferenceFile());
    }

    public void contextDestroyed(ServletContextEvent event) {
    }

    private ConfigResponse load(ServletContext ctx, String file) {
        Properties props = new Properties();
        try (InputStream in = ctx.getResourceAsStream(file)) {
            props.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return new ConfigResponse(props);
    }

    protected String getPreferenceFile() {
        return "/WEB-INF/DefaultUserPreferences.properties";
    }

    protected String getRoleDashboardPreferenceFile() {
        return "/WEB-INF/DefaultRoleDashboardPreferences.properties";
    }

    protected String getUserDashboardPreferenceFile() {
        return "/WEB-INF/DefaultUserDashboardPreferences.properties";
    }
}

package com.pelrazo.hq.ui;

/**
 * This class implements the setting of preferences to user and dashboards.
 */
public final class Configurator extends org.hyperic.hq.ui.Configurator  {

    /**
     * These overrides point the base class at the EE property files, located under the web
     * application's WEB-INF.
     */
    protected String getPreferenceFile(){
        return "/WEB-INF/DefaultEEUserPreferences.properties";
    }

    protected String getRoleDashboardPreferenceFile(){
        return "/WEB-INF/DefaultEERoleDashboardPreferences.properties";
    }
    
    protected String getUserDashboardPreferenceFile(){
        return "/WEB-INF/DefaultEEUserDashboardPreferences.properties";
    }
    
}

/*
 * Names the two dashboard-config keys holding this portlet's row count and hour window.
 */
package com.pelrazo.hq.ui.action.portlet.problemresources;

public interface PortletConstants {

    static final String ROWS = ".dashContent.problemResources.range";
    static final String HOURS = ".dashContent.problemResources.hours";

}

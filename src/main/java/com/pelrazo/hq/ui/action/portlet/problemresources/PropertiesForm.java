package com.pelrazo.hq.ui.action.portlet.problemresources;

import org.apache.struts.action.ActionForm;

/**
 * The Problem Resources portlet's properties: how many rows, over how many hours.
 */
public class PropertiesForm extends ActionForm {

    private int rows = 10;
    private int hours = 8;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}

package com.pelrazo.hq.ui.pages.resources;

import org.hyperic.ui.tapestry.components.dialog.CritterCriteria;

/**
 * A criterion of a new group, filled in by the create form: a critter type and its value.
 */
public class CritterCriteriaImpl implements CritterCriteria {

    private Object critterType;
    private String value;

    public Object getCritterType() {
        return critterType;
    }

    public void setCritterType(Object critterType) {
        this.critterType = critterType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

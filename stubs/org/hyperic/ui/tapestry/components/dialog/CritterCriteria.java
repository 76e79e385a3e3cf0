// Stands in for the monitoring server's criterion of a criteria-based group: a critter type and the value it matches.
package org.hyperic.ui.tapestry.components.dialog;

public interface CritterCriteria {
    Object getCritterType();

    void setCritterType(Object type);

    String getValue();

    void setValue(String value);
}

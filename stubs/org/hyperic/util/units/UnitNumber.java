// Stands in for the monitoring server's number with a unit (5 a date, 6 a percentage) and a scale (13 epoch millis).
package org.hyperic.util.units;

public class UnitNumber {
    final double value;
    final int unit;
    final int scale;

    public UnitNumber(double value, int unit) {
        this(value, unit, 0);
    }

    public UnitNumber(double value, int unit, int scale) {
        this.value = value;
        this.unit = unit;
        this.scale = scale;
    }
}

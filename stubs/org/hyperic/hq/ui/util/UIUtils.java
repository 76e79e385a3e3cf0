// Stands in for the monitoring server's UI helpers; no member is called here.
package org.hyperic.hq.ui.util;

public interface UIUtils {
}

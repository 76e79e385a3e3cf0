// Stands in for the monitoring server's page of results.
package org.hyperic.util.pager;

import java.util.ArrayList;

public class PageList extends ArrayList {
}

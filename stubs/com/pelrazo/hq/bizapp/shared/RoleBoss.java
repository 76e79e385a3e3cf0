// Stands in for the EE business tier's role boss.
package com.pelrazo.hq.bizapp.shared;

import java.util.Arrays;

import org.hyperic.hq.ui.Inventory;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

public class RoleBoss {
    public PageList getNonSystemOwnedRoles(Integer sessionId, Integer[] excludeIds, PageControl pc) {
        return Inventory.page(Inventory.get().list("roles")
            .filter(r -> !r.getBoolean("system") && !Arrays.asList(excludeIds).contains(r.getInt("id")))
            .map(r -> r.toMap()), pc);
    }
}

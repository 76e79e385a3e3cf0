// Stands in for the EE business tier's criteria-based group boss.
package com.pelrazo.hq.bizapp.shared;

import java.util.List;

import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.ui.tapestry.components.dialog.CritterCriteria;
import org.hyperic.util.pager.PageControl;

public interface CbgGroupBossLocal {
    List getCritterTypes();

    List getGroupList(AuthzSubject me, PageControl pc);

    String findResourceGroupNameById(AuthzSubject me, Integer groupId);

    List getResourceList(AuthzSubject me, Integer groupId, PageControl pc);

    List getProposedResourcesToAdd(AuthzSubject me, Integer groupId);

    List getProposedResourcesToRemove(AuthzSubject me, Integer groupId);

    void deleteGroup(AuthzSubject me, Integer groupId);

    void createGroup(AuthzSubject me, String name, List<CritterCriteria> criteria, boolean any);

    void modifyGroup(AuthzSubject me, Integer groupId, List adds, List removes);
}

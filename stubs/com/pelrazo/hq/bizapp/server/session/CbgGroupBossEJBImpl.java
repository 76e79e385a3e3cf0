// Stands in for the EE business tier's criteria-based group boss, over the inventory's groups.
package com.pelrazo.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.CbgGroupBossLocal;
import com.pelrazo.hq.bizapp.shared.GroupState;
import com.pelrazo.hq.bizapp.shared.ResourceMemberItem;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.ui.Inventory;
import org.hyperic.ui.tapestry.components.dialog.CritterCriteria;
import org.hyperic.util.pager.PageControl;
import org.json.JSONArray;
import org.json.JSONObject;

public class CbgGroupBossEJBImpl implements CbgGroupBossLocal {
    private static final CbgGroupBossEJBImpl ONE = new CbgGroupBossEJBImpl();

    public static CbgGroupBossLocal getOne() {
        return ONE;
    }

    /** A critter type: its criteria test one field of a resource. */
    public static class CritterType {
        private final JSONObject type;

        CritterType(JSONObject type) {
            this.type = type;
        }

        public String getName() {
            return type.getString("name");
        }
    }

    public List getCritterTypes() {
        return Inventory.get().list("critterTypes").map(CritterType::new).collect(Collectors.toList());
    }

    public List getGroupList(AuthzSubject me, PageControl pc) {
        return Inventory.page(Inventory.get().list("groups").map(GroupState::new), pc);
    }

    public String findResourceGroupNameById(AuthzSubject me, Integer groupId) {
        return group(groupId).getString("name");
    }

    public List getResourceList(AuthzSubject me, Integer groupId, PageControl pc) {
        return Inventory.page(resources(isMember(group(groupId))).stream(), pc);
    }

    /** The resources that match the group's criteria and are not members. */
    public List getProposedResourcesToAdd(AuthzSubject me, Integer groupId) {
        JSONObject group = group(groupId);
        return resources(matches(group).and(isMember(group).negate()));
    }

    /** The members that do not match the group's criteria. */
    public List getProposedResourcesToRemove(AuthzSubject me, Integer groupId) {
        JSONObject group = group(groupId);
        return resources(isMember(group).and(matches(group).negate()));
    }

    public void deleteGroup(AuthzSubject me, Integer groupId) {
        JSONArray groups = Inventory.get().array("groups");
        groups.remove(Inventory.list(groups).collect(Collectors.toList()).indexOf(group(groupId)));
    }

    public void createGroup(AuthzSubject me, String name, List<CritterCriteria> criteria, boolean any) {
        JSONArray rules = new JSONArray();
        for (CritterCriteria c : criteria) {
            rules.put(new JSONObject().put("type", ((CritterType) c.getCritterType()).getName())
                                      .put("value", c.getValue()));
        }
        int id = Inventory.get().list("groups").mapToInt(g -> g.getInt("id")).max().orElse(0) + 1;
        Inventory.get().array("groups").put(new JSONObject().put("id", id).put("name", name)
            .put("any", any).put("criteria", rules).put("members", new JSONArray()));
    }

    public void modifyGroup(AuthzSubject me, Integer groupId, List adds, List removes) {
        JSONArray members = group(groupId).getJSONArray("members");
        for (Object item : adds) {
            members.put(((ResourceMemberItem) item).getId());
        }
        for (Object item : removes) {
            members.remove(members.toList().indexOf(((ResourceMemberItem) item).getId()));
        }
    }

    private JSONObject group(Integer groupId) {
        return Inventory.get().find("groups", "id", groupId);
    }

    private List resources(Predicate<JSONObject> filter) {
        return Inventory.get().list("resources").filter(filter).map(ResourceMemberItem::new)
            .collect(Collectors.toList());
    }

    private Predicate<JSONObject> isMember(JSONObject group) {
        return r -> group.getJSONArray("members").toList().contains(r.getInt("id"));
    }

    /** Whether any (or all) of the group's criteria find their value in the resource's field. */
    private Predicate<JSONObject> matches(JSONObject group) {
        return r -> {
            Predicate<JSONObject> test = c -> r.optString(Inventory.get()
                .find("critterTypes", "name", c.getString("type")).getString("field")).toLowerCase()
                .contains(c.optString("value").toLowerCase());
            Stream<JSONObject> criteria = Inventory.list(group.getJSONArray("criteria"));
            return group.getBoolean("any") ? criteria.anyMatch(test) : criteria.allMatch(test);
        };
    }
}

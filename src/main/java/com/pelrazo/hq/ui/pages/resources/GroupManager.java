/*
 * Backs a Tapestry page that lists groups for the current user, shows a selected group's members,
 * and creates, deletes and modifies groups through the group boss. Persisted page properties carry
 * the selection, member list, add and remove choice models and criteria across requests.
 * pageBeginRender resets the per-render state. doUpdateTable, reached through the group update
 * link, stores the selected id and fills in the delta lists that the modify dialog and
 * onModifyListener depend on. Listeners redraw only the containers they affect through the
 * response builder. Most back-end failures are logged at debug level and leave empty or earlier
 * values in place.
 */
package com.pelrazo.hq.ui.pages.resources;

import com.pelrazo.hq.bizapp.server.session.CbgGroupBossEJBImpl;
import com.pelrazo.hq.bizapp.shared.CbgGroupBossLocal;
import com.pelrazo.hq.bizapp.shared.GroupState;
import com.pelrazo.hq.bizapp.shared.ResourceMemberItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.annotations.InjectComponent;
import org.apache.tapestry.annotations.Persist;
import org.apache.tapestry.components.ILinkComponent;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.BeanPropertySelectionModel;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.pages.MenuPage;
import org.hyperic.hq.ui.util.ContextUtils;
import org.hyperic.ui.tapestry.components.dialog.CritterCriteria;
import org.hyperic.util.pager.PageControl;

public abstract class GroupManager extends MenuPage  {


    private final Log _log = LogFactory.getLog(GroupManager.class);

    /**
     * Taken from CbgGroupBossEJBImpl.getOne() when the page object is built; every group query and
     * change on this page goes through it.
     */
    private final CbgGroupBossLocal cbgBoss = CbgGroupBossEJBImpl.getOne();

    /**
     * Ids of page parts that the listeners name when asking the response builder to redraw only
     * those parts.
     */
    private static final String RHS_CONTAINER_ID     = "rightPanel";
    private static final String LIST_CONTAINER_ID    = "groupList";
    private static final String DELETE_DIALOG_ID     = "deleteDialog";
    private static final String MODIFY_DIALOG_ID     = "modifyDialog";

    /**
     * Until a group is selected, the add and remove choices hold these entries. doUpdateTable
     * replaces them with the selected group's delta lists.
     */
    private static final String[] PLACEHOLDER_ITEMS = {"item 1", "item 2"};

    // components declarations

    @InjectComponent("groupUpdateLink")
    public abstract ILinkComponent getGroupUpdateLink();
    
    public abstract void setGroupState(GroupState state);

    public abstract GroupState getGroupState();

    public abstract void setMemberItem(ResourceMemberItem item);

    public abstract ResourceMemberItem getMemberItem();

    /**
     * Message panel text. hideMessagePanel runs at the start of every render, so a message shows
     * only if it is set later in that same render, as getGroupList does on failure.
     */
    @Persist
    public abstract String getMessage();

    public abstract void setMessage(String message);

    @Persist
    public abstract Boolean getIsHidden();

    public abstract void setIsHidden(Boolean hidden);

    @Persist
    public abstract List getMemberList();

    public abstract void setMemberList(List list);

    /**
     * Null until a group is picked. pageBeginRender uses null to load placeholder choices, and the
     * delete and modify listeners do nothing while it is null.
     */
    @Persist
    public abstract Integer getSelectedGroupId();

    public abstract void setSelectedGroupId(Integer id);

    @Persist
    public abstract String getSelectedGroupName();

    public abstract void setSelectedGroupName(String name);

    /**
     * Choice models for the modify dialog; updateModifyDialogForm fills them with the group's
     * proposed additions and removals.
     */
    @Persist
    public abstract IPropertySelectionModel getAvailableAddItems();

    public abstract void setAvailableAddItems(IPropertySelectionModel items);

    @Persist
    public abstract IPropertySelectionModel getAvailableRemoveItems();

    public abstract void setAvailableRemoveItems(IPropertySelectionModel items);

    /**
     * The user's picks from those models, reset to empty lists on every render and after each
     * delta refresh.
     */
    @Persist
    public abstract List<ResourceGroup> getSelectedRemoveItems();

    public abstract void setSelectedRemoveItems(List<ResourceGroup> items);

    @Persist
    public abstract List<ResourceGroup> getSelectedAddItems();

    public abstract void setSelectedAddItems(List<ResourceGroup> items);

    /**
     * Handed to createGroup; pageBeginRender replaces it with a single blank CritterCriteriaImpl
     * on every render.
     */
    @Persist
    public abstract List<CritterCriteria> getCriteriaList();

    public abstract void setCriteriaList(List<CritterCriteria> criteriaList);

    @Persist
    public abstract String getNewGroupName();

    public abstract void setNewGroupName(String name);

    @Persist
    public abstract IPropertySelectionModel getAvailCritters();

    public abstract void setAvailCritters(IPropertySelectionModel critters);

    /**
     * Passed unchanged to createGroup together with the new name and the criteria.
     */
    @Persist
    public abstract Boolean getIsAny();

    public abstract void setIsAny(Boolean isAny);

    // page lifecycle methods
    @Override
    public void pageBeginRender(PageEvent event) {
        super.pageBeginRender(event);
        // hide the message panel first
        hideMessagePanel();
        
        // Placeholders are loaded only while nothing is selected, so once a group is chosen the
        // persisted delta models from doUpdateTable survive later renders.
        if (getSelectedGroupId() == null) {
            setAvailableAddItems(new StringPropertySelectionModel(PLACEHOLDER_ITEMS));
            setAvailableRemoveItems(new StringPropertySelectionModel(PLACEHOLDER_ITEMS));
        }
        // Picks are cleared on every render, so a selection never carries over into the next
        // render.
        setSelectedAddItems(new ArrayList(1));
        setSelectedRemoveItems(new ArrayList(1));


        // Tabulate the critters, initialize the model
        setAvailCritters(getCritterTypesList());

        // Create a shell, the user will fill in for details relating to the 
        // Merge list held in the component class
        List<CritterCriteria> criteria = new ArrayList<CritterCriteria>();
        // The criteria list starts with exactly one blank entry for the user to fill in.
        criteria.add(new CritterCriteriaImpl());
        setCriteriaList(criteria);
    }

    /**
     * Builds a new model on each call from the boss's critter types, labelled by each type's name
     * property.
     */
    @SuppressWarnings("unchecked")
    public BeanPropertySelectionModel getCritterTypesList() {
        BeanPropertySelectionModel model = null;
        List types = cbgBoss.getCritterTypes();
        model = new BeanPropertySelectionModel(types, "name");

        return model;
    }

    @SuppressWarnings("unchecked")
    public List getGroupList() {
        List groupList = null;
        // On any failure the error message panel is shown and null is returned instead of a list.
        try {
            AuthzBoss authBoss = ContextUtils.getAuthzBoss(getServletContext());
            AuthzSubject me = authBoss.findSubjectById(
                    getBaseSessionBean().getWebUser().getSessionId(),
                    getBaseSessionBean().getWebUser().getSubject().getId());

            groupList = cbgBoss.getGroupList(me, new PageControl(0, -1, 1, 0));
        } catch (Exception e) {
            showMessagePanel(getMessages().getMessage("error"));
            _log.debug("Unable to retrieve CBGs");
        }

        return groupList;
    }

    /**
     * Listener for the group update link. The first listener parameter must be an Integer group
     * id, which getGroupOnClickLink sends as sp; for example, sp=12 selects group 12.
     */
    @SuppressWarnings("unchecked")
    public void doUpdateTable(IRequestCycle cycle) {
        Object[] parameters = cycle.getListenerParameters();
        Integer groupId = (Integer) parameters[0];
        // The id is stored before any lookup, so the selection stays set even if the lookups below
        // fail.
        setSelectedGroupId(groupId);

        List memberList = null;
        try {
            AuthzBoss authBoss = ContextUtils.getAuthzBoss(getServletContext());
            AuthzSubject me = authBoss.findSubjectById(
                    getBaseSessionBean().getWebUser().getSessionId(),
                    getBaseSessionBean().getWebUser().getSubject().getId());

            // Get name, so that we can put it in a dialog as well
            setSelectedGroupName( cbgBoss.findResourceGroupNameById(me, groupId) );

            // Get the delta lists - used for the modification dialog
            updateModifyDialogForm(cycle, groupId, me);
        
            memberList = cbgBoss.getResourceList(me, groupId, 
                                             new PageControl(0, -1, 1, 0));
        } catch (Exception e) {
            _log.debug("Unable to retrieve members for group: " + groupId);
        }

        // A failed member lookup leaves an empty list rather than null. Both dialogs are then
        // redrawn so they show the new group's name and delta lists.
        if( null == memberList )
            setMemberList( Collections.EMPTY_LIST );
        else
            setMemberList( memberList );

        // Update the dialogs
        // Refresh Delete Dialog
        cycle.getResponseBuilder().updateComponent(DELETE_DIALOG_ID);
        // Refresh Modify Dialog
        cycle.getResponseBuilder().updateComponent(MODIFY_DIALOG_ID);
    }

    /**
     * Replaces both choice models with the group's proposed changes and clears the picks. Each
     * lookup has its own try, so a failure in one still lets the other fill its model.
     */
    @SuppressWarnings("unchecked")
    private void updateModifyDialogForm(IRequestCycle cycle, Integer groupId, 
                                        AuthzSubject me) {
        // Both lists start empty, and a list whose lookup fails stays empty.
        List adds = Collections.EMPTY_LIST;
        List removes = Collections.EMPTY_LIST;

        try {
            adds = cbgBoss.getProposedResourcesToAdd(me, groupId);
        } catch (Exception e) {
            _log.debug("Unable to retrieve the group delta membership");
        }
        try {
            removes = cbgBoss.getProposedResourcesToRemove(me, groupId);
        } catch (Exception e) {
            _log.debug("Unable to retrieve the group delta membership");
        }

        // Items in both models are labelled by their name property.
        IPropertySelectionModel addModel = 
            new BeanPropertySelectionModel(adds, "name");
        IPropertySelectionModel removeModel = 
            new BeanPropertySelectionModel(removes, "name");

        setAvailableAddItems(addModel);
        setAvailableRemoveItems(removeModel);

        // Set the selection lists to be empty
        setSelectedAddItems(new ArrayList<ResourceGroup>());
        setSelectedRemoveItems(new ArrayList<ResourceGroup>());
    }

    /**
     * Creates a group from the persisted name, criteria and IsAny flag, then redraws the group
     * list. On failure nothing is redrawn and no message is shown.
     */
    public void onCreateListener(IRequestCycle cycle) {
        String name = getNewGroupName();
        List<CritterCriteria> criteria = getCriteriaList();
        try {
            cbgBoss.createGroup(getMe(), name, criteria, getIsAny());

            cycle.getResponseBuilder().updateComponent(LIST_CONTAINER_ID);
        } catch (Exception e) {
            _log.debug("Unable to create cbgroup");
        }
    }

    /**
     * Deletes the selected group and does nothing when none is selected. Clearing the selection
     * afterwards makes the next render load placeholder choices again.
     */
    public void onDeleteListener(IRequestCycle cycle) {
        Integer groupId = getSelectedGroupId();
        if (null != groupId) {
            try {
                AuthzBoss authBoss =
                    ContextUtils.getAuthzBoss(getServletContext());
                AuthzSubject me =
                    authBoss.findSubjectById(
                            getBaseSessionBean().getWebUser().getSessionId(),
                            getBaseSessionBean().getWebUser().getSubject()
                                    .getId());

                // The list and right panel are redrawn only after a successful delete, with no
                // group selected. A failure is logged at debug level only, and no message is shown.
                cbgBoss.deleteGroup(me, groupId);
                setSelectedGroupId(null);
                setSelectedGroupName(null);
                setMemberList(Collections.EMPTY_LIST);

                cycle.getResponseBuilder().updateComponent(LIST_CONTAINER_ID);
                cycle.getResponseBuilder().updateComponent(RHS_CONTAINER_ID);
            } catch (Exception e) {
                _log.debug("Unable to delete cbgroup");
            }
        }
    }

    /**
     * Sends the picks from the modify dialog for the selected group and does nothing without a
     * selection. If modifyGroup throws, the member list and choice models keep their old values
     * and nothing is redrawn.
     */
    public void onModifyListener(IRequestCycle cycle) {
        Integer groupId = getSelectedGroupId();
        if (null != groupId) {
            try {
                AuthzSubject me = getMe();
                cbgBoss.modifyGroup(me, groupId, getSelectedAddItems(), getSelectedRemoveItems());

                // Redraw the members and the delta lists as they now stand
                setMemberList(cbgBoss.getResourceList(me, groupId, new PageControl(0, -1, 1, 0)));
                // This also empties the picks, so the dialog starts fresh against the new delta
                // lists.
                updateModifyDialogForm(cycle, groupId, me);
                cycle.getResponseBuilder().updateComponent(RHS_CONTAINER_ID);
            } catch (Exception e) {
                _log.debug("Unable to modify cbgroup");
            }
        }
    }
    
    /**
     * Builds the client onClick script: it marks the clicked item, then calls tapestry.linkOnClick
     * on the groupUpdateLink URL, redrawing only the right panel. For cbgId 12 the URL ends with
     * updateParts=rightPanel&sp=12, and doUpdateTable reads 12 as its first parameter.
     */
    public String getGroupOnClickLink(Integer cbgId) {
        
    	String onClick = "listItemClicked(this);return tapestry.linkOnClick('/resource/GroupManager,groupUpdateLink.shq?" +
    			"&updateParts=" + RHS_CONTAINER_ID + "&sp=" + cbgId + "','groupUpdateLink', false)";
    	
        return onClick;
    }
    
    // Utility method to look up the AuthzSubject for the current user
    private AuthzSubject getMe() {
        // Returns null when the lookup fails; the failure is only logged at debug level.
        AuthzSubject me = null;
        
        try {
            AuthzBoss authBoss = ContextUtils.getAuthzBoss(getServletContext());
            me = authBoss.findSubjectById(
                    getBaseSessionBean().getWebUser().getSessionId(),
                    getBaseSessionBean().getWebUser().getSubject().getId());
        } catch (Exception e) {
            _log.debug("Unable to get the authzsubject");
        }
        
        return me;
    }

    /**
     * Maps a resource type string to a localized label, and any unrecognised value gets the group
     * label. The type must not be null, since equals is called on it.
     */
    public String getResourceTypeName(String type) {
        if (type.equals("covalentEAMPlatform")) {
            return getMessages().getMessage("platformType");
        } else if (type.equals("covalentEAMServer")) {
            return getMessages().getMessage("serverType");
        } else if (type.equals("covalentEAMService")) {
            return getMessages().getMessage("serviceType");
        } else if (type.equals("covalentEAMApplication")) {
            return getMessages().getMessage("applicationType");
        } else {
            return getMessages().getMessage("groupType");
        }
    }
    
    /**
     * Uses the same type strings as getResourceTypeName but returns CSS classes. Anything
     * unrecognised gets the group icon, and type must not be null.
     */
    public String getResourceTypeClass(String type) {
        if (type.equals("covalentEAMPlatform")) {
            return "labelIcon platform";
        } else if (type.equals("covalentEAMServer")) {
            return "labelIcon server";
        } else if (type.equals("covalentEAMService")) {
            return "labelIcon service";
        } else if (type.equals("covalentEAMApplication")) {
            return "labelIcon application";
        } else {
            return "labelIcon group";
        }
    }
    
    /**
     * Chooses an icon class from the int value: negative gives gray, 0 gives red, and 1 or more
     * gives green, so 3 yields availGreen. availability must not be null.
     */
    public String getAvailabilityClass(Integer availability) {
        if (availability.intValue() < 0) {
            return "labelIcon availGray";
        } else if (availability.intValue() == 0) {
            return "labelIcon availRed";
        } else if (availability.intValue() > 0 && availability.intValue() < 1) {
            return "labelIcon availYello";
        } else if (availability.intValue() >= 1 ) {
            return "labelIcon availGreen";
        } else {
            return "labelIcon availGray";
        }
    }

    private void showMessagePanel(String msg) {
        // Shows the panel and sets its text; both values are persisted properties.
        setIsHidden(Boolean.FALSE);
        setMessage(msg);
    }

    private void hideMessagePanel() {
        // Hides the panel only; the previous message text stays stored.
        setIsHidden(Boolean.TRUE);
    }
}

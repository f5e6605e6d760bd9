/*
 * Models one entry in a navigation menu tree: a localized title, a target URL, an id, a help id, a
 * default child id, active and expanded flags, and a list of child entries. The constructors
 * chain, so each richer one calls a simpler one and then sets its extra fields. The static enums
 * and constants name the main navigation groups, the resource sub-groups and the reserved child
 * ids that the page layout tag compares against entry ids.
 */
package com.bea.alsb.console.oam.support;

import com.bea.alsb.console.common.messages.Text;

import java.util.ArrayList;
import java.util.List;

public class Module {

    public static enum MAIN_NAV_GROUPS {
        operations, resourceConfSummary, projExplSummary, securityConfSummary, sysAdminSummary
    }

    public static enum SUB_NAV_GROUPS_RESOURCE {
        resourceConfSummary_service,
        resourceConfSummary_interface,
        resourceConfSummary_transformation,
        resourceConfSummary_security,   
        resourceConfSummary_utility
    }

    public static String NAV_MENU_NODE_NAME = "navMenu";
    public static String NAV_CHILD_MENU_GROUP = "navChildMenuGroup";
    public static String NAV_CHILD_MENU = "navChildMenu";

    public static enum PRE_DEFINED_IDS {
        divider, childGroupNameTitle
    }

    private static String CUSTOM_RESOURCE_MENU_ID_PREFIX = "resourceCustomResource_";

    private Text title;
    private String url;
    private boolean active = false;
    private boolean expanded = false;
    /**
     * Starts empty for the first three constructors. The five-argument constructor replaces it
     * with the caller's list, which may be null.
     */
    private List<Module> children = new ArrayList<Module>();
    String id;
    /**
     * Set only by the five-argument constructor. The layout tag writes it into the SUBMODID slot
     * of a main tab.
     */
    String defaultChildId;
    String helpId;

    public Module(String id) {
        this.id = id;
    }

    public Module(Text title, String id) {
        this(id);
        this.title = title;
    }

    public Module(Text title, String url, String id, String helpId) {
        this(title, id);
        this.url = url;
        this.helpId = helpId;
    }

    public Module(Text title, String url, String id, List<Module> children, String defaultChildId) {
        // The help id stays null unless setHelpId is called later.
        this(title, url, id, null);
        this.children = children;
        this.defaultChildId = defaultChildId;
    }

    public List<Module> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public Text getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean getActive() {
        return active;
    }

    public String getDefaultChildId() {
        return defaultChildId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String id) {
        this.helpId = id;
    }

    /**
     * Appends providerId to the prefix, so "abc" gives "resourceCustomResource_abc". A null
     * providerId makes concat throw NullPointerException.
     */
    public static String getCustomResourceMenuId(String providerId) {
        return CUSTOM_RESOURCE_MENU_ID_PREFIX.concat(providerId);
    }
}

package com.bea.alsb.console.usermanagement.forms;

import com.bea.alsb.console.forms.ResourceSummaryForm;

import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates a list of <code>GroupInfo</code> objects, i.e.
 * a Group search result
 */
public class GroupInfos extends ResourceSummaryForm {
    /**
     * This is the name of the groupsToDelete form property.
     */
    public static String groupsToDeleteProperty = "groupsToDelete";
    
    private List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
    
    private String[] groupsToDelete;
    
    private boolean showSearch = true;

    public GroupInfos() {}
    
    /**
     * The list is kept as given, not copied, so changes to it by the caller are visible here.
     */
    public GroupInfos(List<GroupInfo> list) {
        this.groupInfos = list;
    }

    /**
     * List of <code>GroupInfo</code> object, representing the group search result
     * @param groupInfos
     */
    public void setGroupInfos(List<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public List<GroupInfo> getGroupInfos() {
        return this.groupInfos;
    }

    /**
     * Contains the names of the groups to be deleted
     * @return
     */
    public String[] getGroupsToDelete() {
        return this.groupsToDelete;
    }

    public void setGroupsToDelete(String[] groups) {
        this.groupsToDelete = groups;
    }
    
    public boolean getShowSearch() {
        return showSearch;
    }
    
    /**
     * Flips the flag. It starts true, so the first call hides the search.
     */
    public void toggleShowSearch() {
        if(showSearch) {
            showSearch = false; 
        } else {
            showSearch = true;
        }
    }
}

/*
 * Form data for a user search result: the list of UserInfo rows, the user names the page selects
 * for deletion, and a flag for whether the search panel is shown, which starts true and is flipped
 * by toggleShowSearch.
 */
package com.bea.alsb.console.usermanagement.forms;

import com.bea.alsb.console.forms.ResourceSummaryForm;

import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates a list of <code>UserInfo</code> objects, i.e.
 * a user search result
 * 
 *
 */
public class UserInfos extends ResourceSummaryForm {
    /**
     * Bean property name matching getUsersToDelete and setUsersToDelete.
     */
    public static String usersToDeleteProperty = "usersToDelete";
    private List<UserInfo> userInfos = new ArrayList<UserInfo>();
    
    private String[] usersToDelete;
    private boolean showSearch = true;
    
    public UserInfos() {
        
    }
    
    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show in getUserInfos.
     */
    public UserInfos(List<UserInfo> list) {
        this.userInfos = list;
    }
    
    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
    
    public List<UserInfo> getUserInfos() {
        return this.userInfos;
    }

    public boolean getShowSearch() {
        return showSearch;
    }
    
    /**
     * Flips the flag on each call, so two calls restore the starting state.
     */
    public void toggleShowSearch() {
        if(showSearch) {
            showSearch = false; 
        } else {
            showSearch = true;
        }
    }
    /**
     * Return the selected user's name for delete operation
     * @return
     */
    public String[] getUsersToDelete() {
        // Null until setUsersToDelete runs.
        return this.usersToDelete;
    }

    public void setUsersToDelete(String[] usersToDelete) {
        this.usersToDelete = usersToDelete;
    }
}

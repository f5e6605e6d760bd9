/*
 * Form data for one user on a user-management page: name, password and its confirmation, the
 * provider's unique name, a groups text field, a property-set form, and the groups the user
 * belongs to. Membership is kept twice, as plain names in userInGroups and as HRef links in
 * userInGroupsAsLinks. The names list is loaded from UserManagementHelper only when it is null,
 * while the links come only through their setter. getAtnProviderName asks UserManagementHelper for
 * a display name from uniqueAtnProvider.
 */
package com.bea.alsb.console.usermanagement.forms;

import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.oam.usermanagement.UserManagementHelper;
import com.bea.p13n.security.management.OperationNotSupportedException;
import com.bea.p13n.security.management.ProviderMgmtException;
import com.bea.p13n.usermgmt.UserManagementException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.beehive.netui.pageflow.FormData;

public class UserInfo extends FormData {
    public static final String USERNAME = "userName";
    public static final String GROUPS = "groups";
    public static final String ATN_PROVIDER_ID = "uniqueAtnProvider";
    public static final String PASSWORD= "password";
    
    public static final String CON_PASSWORD= "confirmPassword";
    
    /**
     * These fields start empty rather than null, so on a blank form getAtnPlusUserName returns
     * just the CRLF separator.
     */
    private String userName = "";
    private String groups = "";
    private String uniqueAtnProvider = "";
    private String password;
    private String confirmPassword;
    
    
    private PropertySetForm properties;
    
    private List allAvailableGroups = new ArrayList();
    
    /**
     * list of Strings representing the name of the groups the user belong to
     */
    private List userInGroups = new ArrayList();
    
    /**
     * The linkable list of <code>HRef</code> objects representing the links to the groups the user belong to
     */
    private List userInGroupsAsLinks = null;
    
    public UserInfo() {
    }
    
    /**
     * A non-null groups list is copied, so later changes to the caller's list don't show here; a
     * null list leaves userInGroups null, which makes getUserInGroups query the provider on its
     * first call.
     */
    public UserInfo(String userName, List groups, String uniqueAtnProvider) {
        this.userName = userName;
        if(groups!=null) {
            this.userInGroups = new ArrayList(groups);
        } else {
            userInGroups = null;
        }
        this.uniqueAtnProvider = uniqueAtnProvider;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    /**
     * Get uniqueAtnProvider
     * @return uniqueAtnProvider 
     */
    public String getUniqueAtnProvider() {
        return uniqueAtnProvider;
    }

    /**
     * Set uniqueAtnProvider
     * @param uniqueAtnProvider Unique Name of the authentical authority   
     */
    public void setUniqueAtnProvider(String uniqueAtnProvider) {
        this.uniqueAtnProvider = uniqueAtnProvider;
    }

    
    
    public String getPassword() {
        return password;
    }

    
    public void setPassword(String password) {
        this.password = password;
    }

    
    public String getConfirmPassword() {
        return confirmPassword;
    }

    
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
    
    public String getAtnPlusUserName(){
        // Joins name and provider unique name with a CRLF: "u1" and "p1" give "u1\r\np1", and a
        // null provider gives the text "null" after the separator.
        return userName+"\r\n"+uniqueAtnProvider;
    }

    public void setProperties(PropertySetForm form) {
        this.properties=form;
        
    }
    
    public PropertySetForm getProperties() {
        return this.properties;
    }

    public List getAllAvailableGroups() {
        return allAvailableGroups;
    }

    public void setAllAvailableGroups(List allGroups) {
        this.allAvailableGroups=allGroups;
        
    }

    /**
     * 
     * @return list of groups this user belongs to
     */
    public List getUserInGroups() {
        // Only null triggers a lookup; an empty list is kept as is. The three provider exceptions
        // are swallowed, so the field stays null, this call returns null, and the next call
        // queries again.
        if(userInGroups == null) {
            try {
                
                userInGroups = new ArrayList(UserManagementHelper.getMemberGroups(
                                                                         uniqueAtnProvider, 
                                                                         userName, 
                                                                         Locale.getDefault()));
            } catch (OperationNotSupportedException e) {
              
            } catch (UserManagementException e) {
                
            } catch (ProviderMgmtException e) {
               
            }
        }
        return userInGroups;
        
    }

    
    /**
     * Sets the list of groups this user belongs to
     * @param userIngroups
     */
    public void setUserInGroups(List userIngroups) {
        this.userInGroups=userIngroups;
        
    }
    
    public String getAtnProviderName() {
        // Nothing is cached; each call goes to UserManagementHelper with the current
        // uniqueAtnProvider.
        return UserManagementHelper.getAtnProviderDescriptionDisplayName(uniqueAtnProvider);
    }

    /**
     * Sets the list of linkable <code>HRef</code> objects representing the links to the
     * groups this user belongs to
     * @param grpsAsLinks
     *
     */   
    public void setUserInGroupsAsLinks(List grpsAsLinks) {
        this.userInGroupsAsLinks = grpsAsLinks;
    }
    
    /**
     * 
     * @return HRef[] of linkable group names this user belongs to
     */
    public HRef[] getUserInGroupsAsLinks() {
        // toArray copies into a new HRef array, so every element must be an HRef or an
        // ArrayStoreException is thrown; with no links set an empty array comes back, never null.
        if(userInGroupsAsLinks != null) {
            return (HRef[])userInGroupsAsLinks.toArray(new HRef[0]);
        } else {
            return (new HRef[0]);
        }
    }
}

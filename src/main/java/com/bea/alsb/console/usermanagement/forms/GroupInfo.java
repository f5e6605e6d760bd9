package com.bea.alsb.console.usermanagement.forms;

import com.bea.alsb.console.oam.usermanagement.UserManagementHelper;
import com.bea.p13n.security.management.OperationNotSupportedException;
import com.bea.p13n.security.management.ProviderMgmtException;
import com.bea.p13n.security.management.authentication.AtnManagerProxy;
import com.bea.p13n.usermgmt.UserManagementException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.beehive.netui.pageflow.FormData;

/**
 * This class encapsulates one Group of a Group search result
 * 
 *
 */
public class GroupInfo extends FormData {
    /**
     * The values of these constants match the field names "groupName", "groups" and
     * "uniqueAtnProvider", so they can be used as property names for this form.
     */
    public static final String GROUPNAME = "groupName";
    public static final String GROUPS = "groups";
    public static final String ATN_PROVIDER_ID = "uniqueAtnProvider";
    
    /**
     * The name of the group under consideration
     */
    private String groupName;
    private String groups;

    /**
     * The unique name of the authentication provider where this group is located
     */
    private String uniqueAtnProvider;
    
    private PropertySetForm properties;

    /**
     * The parent groups of the current group (note that the member users are the child
     * elements of the group)
     */
    private List parentGroups                 = null;
    /**
     * list of the memberUsers (all child elements that are users)
     */
    private List memberUsers                 = null;
    /**
     * list of the memberGroups
     */
    private List memberGroups                 = null;
    
    /**
     * Starts as an empty list, so the getter returns null only after setAllAvailableGroups(null).
     */
    private List allAvailableGroups = new ArrayList();
    private String atnProviderName;
    
    /**
     *The authentication provider manager object of the current authentication provider 
     */
    private AtnManagerProxy amp;
    
    public GroupInfo() {
        
    }
    
    /**
     * The three lists are copied into new ArrayLists, so later changes to the caller's lists do
     * not show here. A null list argument makes the ArrayList constructor throw
     * NullPointerException. Because the lists are non-null, the getters never fall back to amp.
     */
    public GroupInfo(String groupName, 
                    List parentGroups, 
                    List memberGroups, 
                    List memberUsers,
                    Locale userLocale, 
                    String uniqueAtnProvider, 
                    String atnProviderName) {
        super();
        this.groupName = groupName;
        this.parentGroups = new ArrayList(parentGroups);
        this.memberGroups = new ArrayList(memberGroups);
        this.memberUsers = new ArrayList(memberUsers);
        this.uniqueAtnProvider = uniqueAtnProvider;
        this.atnProviderName = atnProviderName;
    }
    
    /**
     * Only the name and provider proxy are set. Member users, member groups, parents, provider
     * name and unique name are all loaded from amp on first access, so amp must be non-null for
     * those getters.
     */
    public GroupInfo(String groupName, AtnManagerProxy amp) {
        this.groupName = groupName;
        this.amp = amp;
    }
   

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Loaded once and then cached. It goes through getUniqueAtnProvider(), which may itself read
     * amp, and it uses the JVM default locale rather than a user locale. Setting null forces a
     * reload on the next call.
     */
    public List getParentGroups() {
        if(parentGroups == null) {
            parentGroups = new ArrayList(UserManagementHelper.getParentGroups(getUniqueAtnProvider(), 
                                                                              getGroupName(),
                                                                              Locale.getDefault()));
        }
        return parentGroups;
    }

    public void setParentGroups(List parentGroups) {
        this.parentGroups = parentGroups;
    }

    /**
     * If amp throws one of the three caught exceptions, the field stays null. The call then
     * throws it wrapped in a RuntimeException, and the next call tries the provider again.
     */
    public List getMemberGroups() {
        if(memberGroups == null && amp == null) {
            // a group being created (no provider proxy yet) has no member groups
            memberGroups = new ArrayList();
        }
        if(memberGroups == null) {
            try {
        
                memberGroups = new ArrayList(amp.getChildGroupNames(getGroupName()));
            }
            catch (OperationNotSupportedException e) {
                throw new RuntimeException(e);
            }
            catch (UserManagementException e) {
                throw new RuntimeException(e);
            }
            catch (ProviderMgmtException e) {
                throw new RuntimeException(e);
            }
        }
        return memberGroups;
    }

    public void setMemberGroups(List memberGroups) {
        this.memberGroups = memberGroups;
    }

    /**
     * Same rule as getMemberGroups: a caught provider exception leaves null, is rethrown wrapped
     * in a RuntimeException, and the load is retried on the next call.
     */
    public List getMemberUsers() {
        if(memberUsers == null) {
            try {
        
                memberUsers = new ArrayList(amp.getUsernamesForGroup(getGroupName()));
            }
            catch (OperationNotSupportedException e) {
                throw new RuntimeException(e);
            }
            catch (UserManagementException e) {
                throw new RuntimeException(e);
            }
            catch (ProviderMgmtException e) {
                throw new RuntimeException(e);
            }
        }
        return memberUsers;
    }

    public void setMemberUsers(List memberUsers) {
        this.memberUsers = memberUsers;
    }


    public String getUniqueAtnProvider() {
        if(uniqueAtnProvider == null) {
            uniqueAtnProvider = amp.getUniqueName();
        }
        return uniqueAtnProvider;
    }

    public void setUniqueAtnProvider(String uniqueAtnProvider) {
        this.uniqueAtnProvider = uniqueAtnProvider;
    }

    /**
     * This reads the field, not the getter, so the provider part is whatever has been set or
     * loaded so far. For example, "Admins" and "ProvA" give "Admins\r\nProvA".
     */
    public String getAtnPlusGroupName(){
        return groupName+"\r\n"+uniqueAtnProvider;
    }
    
    public void setAtnPlusGroupName(){
    }

   
    public String getAtnProviderName() {
        if(atnProviderName == null) {
            atnProviderName = amp.getName();
        }
        return atnProviderName;
    }

    
    public void setAtnProviderName(String atnProviderName) {
        this.atnProviderName = atnProviderName;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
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
    
    
}

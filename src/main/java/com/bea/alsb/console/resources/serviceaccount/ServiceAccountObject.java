/*
 * Holds the state of one service account while it is edited across console requests.
 * ServiceAccountHelper.createServiceAccountHandle reads it from the HTTP session under
 * "service_account_object" and takes the name, type and description for a new handle from it.
 * Besides the account's own fields, it keeps the remote user rows and credential map rows. It also
 * holds the user names typed into the form and the flags for what the page is editing or showing.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import java.util.ArrayList;

public class ServiceAccountObject
{

    private Ref ref = null;
    private String parentLocation = null;
    private String name = null;
    private String description = null;
    /**
     * The type starts as pass-through, and typeString is set to the same value's toString in the
     * constructor. The two setters are independent, so changing one does not update the other.
     */
    private ServiceAccountType type = ServiceAccountType.PASS_THRU;
    private String typeString = null;
    
    /**
     * Both lists start empty rather than null, so a new object can be iterated at once; the
     * setters can still replace them with any list, including null.
     */
    private ArrayList<RemoteUserEntry> remoteUserList = new ArrayList<RemoteUserEntry>();
    private ArrayList<CredMapEntry> credMap = new ArrayList<CredMapEntry>();
    
    private String localUserName;
    private String remoteUserName;
    private String remoteUserForAnonymousAccess;
    private String staticUserName = null;
    private boolean isNew;
    private boolean isEditingRemoteUser;
    private boolean isEditingMapEntry;
    private boolean isShowWarning;
    private boolean anonAccessEnabled;

    /**
     * isNew starts true and the other flags start false. isEditingRemoteUser is not set here and
     * gets false from its field default.
     */
    public ServiceAccountObject()
    {
        typeString = ServiceAccountType.PASS_THRU.toString();
        remoteUserName = null;
        remoteUserForAnonymousAccess = null;
        isNew = true;
        isEditingMapEntry = false;
        isShowWarning = false;
        anonAccessEnabled = false;
    }
    
    public Ref getRef()
    {
        return ref;
    }

    public void setRef(Ref ref)
    {
        this.ref = ref;
    }

    public String getParentLocation()
    {
        return parentLocation;
    }

    public void setParentLocation(String parentLocation)
    {
        this.parentLocation = parentLocation;
    }
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
        
    public ServiceAccountType getType()
    {
        return type;
    }

    public void setType(ServiceAccountType type)
    {
        this.type = type;
    }
    
    public String getTypeString()
    {
        return typeString;
    }

    public void setTypeString(String typeString)
    {
        this.typeString = typeString;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this object's
     * rows directly.
     */
    public ArrayList<RemoteUserEntry> getRemoteUserList() {
		return remoteUserList;
	}

	public void setRemoteUserList(ArrayList<RemoteUserEntry> remoteUserList) {
		this.remoteUserList = remoteUserList;
	}
	
	/**
	 * Also returns the live list, so edits made by the caller show up in this object.
	 */
	public ArrayList<CredMapEntry> getCredMap() {
		return credMap;
	}

	/**
	 * Replaces the list reference; the old list is no longer reachable through this object.
	 */
	public void setCredMap(ArrayList<CredMapEntry> credMap) {
		this.credMap = credMap;
	}

    public String getLocalUserName() {
		return localUserName;
	}

	public void setLocalUserName(String localUserName) {
		this.localUserName = localUserName;
	}

	public String getStaticUserName()
    {
        return staticUserName;
    }

    public void setStaticUserName(String staticUserName)
    {
        this.staticUserName = staticUserName;
    }
    
    public String getRemoteUserName() {
		return remoteUserName;
	}

	public void setRemoteUserName(String remoteUserName) {
		this.remoteUserName = remoteUserName;
	}
	
	public String getRemoteUserForAnonymousAccess() {
		return remoteUserForAnonymousAccess;
	}

	public void setRemoteUserForAnonymousAccess(String remoteUserForAnonymousAccess) {
		this.remoteUserForAnonymousAccess = remoteUserForAnonymousAccess;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isEditingRemoteUser() {
		return isEditingRemoteUser;
	}

	public void setEditingRemoteUser(boolean isEditingRemoteUser) {
		this.isEditingRemoteUser = isEditingRemoteUser;
	}

	public boolean isEditingMapEntry() {
		return isEditingMapEntry;
	}

	public void setEditingMapEntry(boolean isEditingMapEntry) {
		this.isEditingMapEntry = isEditingMapEntry;
	}

	public boolean isShowWarning() {
		return isShowWarning;
	}

	public void setShowWarning(boolean showWarning) {
		this.isShowWarning = showWarning;
	}

	public boolean isAnonAccessEnabled() {
		return anonAccessEnabled;
	}

	public void setAnonAccessEnabled(boolean anonAccessEnabled) {
		this.anonAccessEnabled = anonAccessEnabled;
	}
	
}

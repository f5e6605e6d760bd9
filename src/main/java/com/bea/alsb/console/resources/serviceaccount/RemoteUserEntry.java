package com.bea.alsb.console.resources.serviceaccount;

/**
 * Starts with remoteUser null and isChecked false. The setters store values as given, including
 * null, without any checks.
 */
public class RemoteUserEntry {
    private String remoteUser=null;
    private boolean isChecked=false;
    
    public RemoteUserEntry() {
        super();
    }


    /**
     * @return the remoteUser
     */
    public String getRemoteUser() {
        return remoteUser;
    }


    /**
     * @param remoteUser the remoteUser to set
     */
    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }


    /**
     * @return the isChecked
     */
    public boolean isChecked() {
        return isChecked;
    }


    /**
     * @param isChecked the isChecked to set
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


 }

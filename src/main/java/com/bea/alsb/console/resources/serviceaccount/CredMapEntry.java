package com.bea.alsb.console.resources.serviceaccount;

/**
 * One row of a credential-mapping service account's table: a local user and the remote user it
 * maps to.
 */
public class CredMapEntry {
    private String localUser = null;
    private String remoteUser = null;
    private boolean isChecked = false;

    public String getLocalUser() {
        return localUser;
    }

    public void setLocalUser(String localUser) {
        this.localUser = localUser;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    /** Whether the row is selected in the table. */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

/*
 * Holds one session's name, creating user, creation and last-update dates and count of modified
 * resources as a mutable value object. No member derives or checks a value: each constructor and
 * setter stores its argument as given, null included, and each getter returns the stored value.
 */
package com.bea.alsb.console.session;

import java.util.Date;

/**
 * An ALSB Session, i.e. a set of changes that get applied together.
 */
public class Session {

    private String sessionName;
    private String creatorUser;
    private Date dateCreated;
    private Date dateLastUpdated;
    private int numResourcesModified;

    /**
     * Every reference field starts null and the count starts at zero, so getters return null until
     * a setter or another constructor supplies values.
     */
    public Session() {
        this.sessionName = null;
        this.dateCreated = null;
        this.dateLastUpdated = null;
        this.creatorUser = null;
        this.numResourcesModified = 0;
    }

    /**
     * The Date arguments are kept as the same objects, not copies, so later changes made through
     * the caller's Date references also show through getDateCreated and getDateLastUpdated.
     */
    public Session(String sessionName, String creatorUser, Date dateCreated, Date dateLastUpdated, int numResourcesModified) {
        this.sessionName = sessionName;
        this.dateCreated = dateCreated;
        this.dateLastUpdated = dateLastUpdated;
        this.creatorUser = creatorUser;
        this.numResourcesModified = numResourcesModified;
    }

    // Convenience constructor
    public Session(String sessionName, String creatorUser, int numResourcesModified) {
        // The two Date fields are not assigned here, so they keep Java's default of null until
        // setDateCreated or setDateLastUpdated is called.
        this.sessionName = sessionName;
        this.creatorUser = creatorUser;
        this.numResourcesModified = numResourcesModified;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getCreatorUser() {
        return creatorUser;
    }

    public void setCreatorUser(String creatorUser) {
        this.creatorUser = creatorUser;
    }

    public int getNumResourcesModified() {
        return numResourcesModified;
    }

    public void setNumResourcesModified(int numResourcesModified) {
        this.numResourcesModified = numResourcesModified;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
    	this.dateCreated = dateCreated;
    }

    public Date getDateLastUpdated() {
        return dateLastUpdated;
    }

    public void setDateLastUpdated(Date dateLastUpdated) {
    	this.dateLastUpdated = dateLastUpdated;
    }
}

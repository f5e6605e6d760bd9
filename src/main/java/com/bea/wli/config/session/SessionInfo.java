/*
 * Carries a summary of one session for listing: its name, creator, creation and last-update dates,
 * description and its changes keyed by ref, all fixed at construction and returned as given.
 */
package com.bea.wli.config.session;

import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A session as listed to users: name, creator, dates and the changes it holds (ref -> change).
 */
public class SessionInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _sessionName;
  private final String _creatorUser;
  private final Date _dateCreated;
  private final Date _dateLastUpdated;
  private final String _description;
  private final Map<Ref, DiffEntry> _changes;

  public SessionInfo(String sessionName, String creatorUser, Date dateCreated, Date dateLastUpdated,
                     String description, Map<Ref, DiffEntry> changes) {
    _sessionName = sessionName;
    _creatorUser = creatorUser;
    _dateCreated = dateCreated;
    _dateLastUpdated = dateLastUpdated;
    _description = description;
    // The map is kept as passed, not copied, so getChanges hands back the caller's own map.
    _changes = changes;
  }

  public String getSessionName() {
    return _sessionName;
  }

  public String getCreatorUser() {
    return _creatorUser;
  }

  public Date getDateCreated() {
    return _dateCreated;
  }

  public Date getDateLastUpdated() {
    return _dateLastUpdated;
  }

  public String getDescription() {
    return _description;
  }

  public Map<Ref, DiffEntry> getChanges() {
    return _changes;
  }

  public int getNumResourcesModified() {
    int n = 0;
    // Only keys whose isResourceRef is true are counted; e.g. three changed keys of which two are
    // resource refs give 2.
    for (Ref r : _changes.keySet()) {
      if (r.isResourceRef()) n++;
    }
    return n;
  }
}

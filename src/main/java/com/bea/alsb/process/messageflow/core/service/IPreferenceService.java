/*
 * Looks up preference items and preference groups by id, or returns every item or every group as a
 * list.
 */
package com.bea.alsb.process.messageflow.core.service;

import java.util.List;

public interface IPreferenceService {

    public IPreferenceItem getPreferenceItem(String id);

    public List<IPreferenceItem> getPreferenceItems();

    public IPreferenceGroup getPreferenceGroup(String id);

    public List<IPreferenceGroup> getPreferenceGroups();
}

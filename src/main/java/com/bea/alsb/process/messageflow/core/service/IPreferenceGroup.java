/*
 * Labeled group of preference items that can be fetched by id, listed, or extended one item at a
 * time with addPreferenceItem.
 */
package com.bea.alsb.process.messageflow.core.service;

import java.util.List;

public interface IPreferenceGroup {

    public String getId();

    public String getLabel();

    public IPreferenceItem getPreferenceItem(String id);

    public List<IPreferenceItem> getPreferenceItems();

    public void addPreferenceItem(IPreferenceItem item);
}

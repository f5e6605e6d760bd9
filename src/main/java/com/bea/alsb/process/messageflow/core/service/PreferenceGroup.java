/*
 * Preference group whose id and label are read from a configuration element. Its items are added
 * one at a time and kept twice: a list holds them in insertion order for getPreferenceItems, and a
 * map keyed by id serves getPreferenceItem.
 */
package com.bea.alsb.process.messageflow.core.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

public class PreferenceGroup implements IPreferenceGroup {

    private static final String ATTR_ID = "id"; //$NON-NLS-1$

    private static final String ATTR_LABEL = "label"; //$NON-NLS-1$

    protected String id;

    protected String label;

    /**
     * Keyed by each item's id. An item added later with the same id replaces the earlier entry
     * here, while the list keeps both.
     */
    private Map<String, IPreferenceItem> itemMap = new HashMap<String, IPreferenceItem>();

    private List<IPreferenceItem> itemList = new ArrayList<IPreferenceItem>();

    public void setConfigurationElement(IConfigurationElement configurationElement) {
        id = configurationElement.getAttribute(ATTR_ID);
        label = configurationElement.getAttribute(ATTR_LABEL);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }


    public IPreferenceItem getPreferenceItem(String id) {
        return itemMap.get(id);
    }

    public List<IPreferenceItem> getPreferenceItems() {
        // Returns the live list, not a copy, so changes a caller makes show up in the group.
        return itemList;
    }

    public void addPreferenceItem(IPreferenceItem item) {
        itemList.add(item);
        itemMap.put(item.getId(), item);
    }
}

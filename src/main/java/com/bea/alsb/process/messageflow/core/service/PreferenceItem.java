/*
 * Preference item built from a configuration element. setConfigurationElement copies the id, label
 * and group-id attributes into fields, which stay null until it is called. The group id names the
 * preference group this item belongs to.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.core.runtime.IConfigurationElement;

public class PreferenceItem implements IPreferenceItem {

    private static final String ATTR_ID = "id"; //$NON-NLS-1$

    private static final String ATTR_LABEL = "label"; //$NON-NLS-1$

    private static final String ATTR_GROUP_ID = "group-id"; //$NON-NLS-1$

    protected String id;

    protected String label;

    protected String groupId;

    public void setConfigurationElement(IConfigurationElement configurationElement) {
        id = configurationElement.getAttribute(ATTR_ID);
        label = configurationElement.getAttribute(ATTR_LABEL);
        groupId = configurationElement.getAttribute(ATTR_GROUP_ID);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getGroupId() {
        return groupId;
    }
}

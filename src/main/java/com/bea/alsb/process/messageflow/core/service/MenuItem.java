/*
 * Menu item built from a plugin extension configuration element. setConfigurationElement copies
 * the id, label and parent-id attributes into fields, and the getters return those fields. Until
 * it is called, all three values are null.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.core.runtime.IConfigurationElement;

public class MenuItem implements IMenuItem {

    private static final String ATTR_ID = "id"; //$NON-NLS-1$

    private static final String ATTR_LABEL = "label"; //$NON-NLS-1$

    private static final String ATTR_PARENT_ID = "parent-id"; //$NON-NLS-1$

    protected String id;

    protected String label;

    protected String parentId;

    public void setConfigurationElement(IConfigurationElement configurationElement) {
        // getAttribute returns null for an attribute the element does not declare, so a missing
        // parent-id leaves parentId null.
        id = configurationElement.getAttribute(ATTR_ID);
        label = configurationElement.getAttribute(ATTR_LABEL);
        parentId = configurationElement.getAttribute(ATTR_PARENT_ID);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getParentId() {
        return parentId;
    }
}

// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): a group of
// palette categories, ordered by priority.
package com.bea.workshop.common.ui.palette.model;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteCategoryGroup {
    private final String label;
    private final int priority;
    private final ImageDescriptor icon;

    public PaletteCategoryGroup(String label, int priority, ImageDescriptor icon) {
        this.label = label;
        this.priority = priority;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public int getPriority() {
        return priority;
    }

    public ImageDescriptor getIcon() {
        return icon;
    }
}

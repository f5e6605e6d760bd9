// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): a drawer of
// palette items, in a group, ordered by priority, open or closed at first.
package com.bea.workshop.common.ui.palette.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteCategory {
    private final String id;
    private final String label;
    private final String toolTip;
    private final ImageDescriptor smallIcon;
    private final ImageDescriptor largeIcon;
    private final int priority;
    private final boolean open;
    private PaletteCategoryGroup group;
    private final List<PaletteItem> items = new ArrayList<PaletteItem>();

    public PaletteCategory(String id, String label, String toolTip, ImageDescriptor smallIcon,
            ImageDescriptor largeIcon, int priority, boolean open) {
        this.id = id;
        this.label = label;
        this.toolTip = toolTip;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.priority = priority;
        this.open = open;
    }

    public String getID() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getToolTip() {
        return toolTip;
    }

    public ImageDescriptor getSmallIcon() {
        return smallIcon;
    }

    public ImageDescriptor getLargeIcon() {
        return largeIcon;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isOpen() {
        return open;
    }

    public PaletteCategoryGroup getGroup() {
        return group;
    }

    public void setGroup(PaletteCategoryGroup group) {
        this.group = group;
    }

    public void addPaletteItem(PaletteItem item) {
        items.add(item);
    }

    public List<PaletteItem> getPaletteItems() {
        return Collections.unmodifiableList(items);
    }
}

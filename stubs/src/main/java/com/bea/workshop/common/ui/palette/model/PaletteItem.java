// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): an entry of the
// palette that is dragged onto an editor; its id tells the editor what to create.
package com.bea.workshop.common.ui.palette.model;

import org.eclipse.jface.resource.ImageDescriptor;

public class PaletteItem {
    private final String id;
    private final String label;
    private final String toolTip;
    private final ImageDescriptor smallIcon;
    private final ImageDescriptor largeIcon;
    private final String commandId;

    public PaletteItem(String id, String label, String toolTip, ImageDescriptor smallIcon,
            ImageDescriptor largeIcon, String commandId) {
        this.id = id;
        this.label = label;
        this.toolTip = toolTip;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.commandId = commandId;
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

    public String getCommandId() {
        return commandId;
    }
}

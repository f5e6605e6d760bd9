// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): the drag-and-drop
// transfer of a palette item to an editor, in the same process; the dragged item is also the
// palette's active item.
package com.bea.workshop.common.ui.palette.dnd;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

public final class CommandTransfer extends SimpleObjectTransfer {
    private static final CommandTransfer INSTANCE = new CommandTransfer();
    private static final String TYPE_NAME = "CommandTransfer" + System.currentTimeMillis() + ":" + INSTANCE.hashCode();
    private static final int TYPE_ID = registerType(TYPE_NAME);

    private CommandTransfer() {
    }

    public static CommandTransfer getInstance() {
        return INSTANCE;
    }

    protected int[] getTypeIds() {
        return new int[] {TYPE_ID};
    }

    protected String[] getTypeNames() {
        return new String[] {TYPE_NAME};
    }
}

/*
 * Undoable GEF command that sets a graph label's text, or shows an error dialog and leaves the
 * text as it was when TextUtils rejects the new name.
 */
package com.bea.alsb.process.common.core.editpolicy;

import com.bea.alsb.process.common.core.design.TextUtils;
import com.bea.alsb.process.common.core.graph.IGraphText;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class GraphTextCommand extends Command {
    private IGraphText label;
    private String oldName;
    private String newName;

    public GraphTextCommand( IGraphText label, String newName ) {
        this.label = label;
        // A null name becomes the empty string, so validation never sees null.
        if (newName!=null)
            this.newName = newName;
        else
            this.newName = "";
    }

    public void execute() {
        // The old text is saved before validation, so undo after a rejected name just restores the
        // unchanged text.
        oldName = label.getText();
        if( TextUtils.isNameValid( newName ) ) {
            label.setText( newName );
        }
        else {
            MessageDialog.openError( Display.getCurrent().getActiveShell(),
                    Messages.GraphTextCommand_0,
                    Messages.GraphTextCommand_1);
        }
    }

    public void undo() {
        label.setText( oldName );
    }
}

// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): what a palette
// contributor is told of the palette it contributes to.
package com.bea.workshop.common.ui.palette;

import org.eclipse.ui.IEditorPart;

public interface IPalette {

    /** The editor the palette is shown for. */
    IEditorPart getEditor();
}

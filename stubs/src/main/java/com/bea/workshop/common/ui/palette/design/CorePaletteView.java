// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): the palette view
// (id com.bea.workshop.common.ui.CorePaletteView); it shows the palette page the active editor
// adapts to (PalettePage).
package com.bea.workshop.common.ui.palette.design;

import org.eclipse.gef.ui.views.palette.PaletteView;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class CorePaletteView extends PaletteView {
    public static final String VIEW_ID = "com.bea.workshop.common.ui.CorePaletteView";

    /**
     * Every editor is asked for its palette page, in each perspective the view is in (GEF's view, on a perspective
     * switch, follows editors only where a view of GEF's own id is open).
     */
    protected boolean isImportant(IWorkbenchPart part) {
        return part instanceof IEditorPart;
    }
}

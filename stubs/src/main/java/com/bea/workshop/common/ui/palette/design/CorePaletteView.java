// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): the palette view
// (id com.bea.workshop.common.ui.CorePaletteView); it shows the palette page the active editor
// adapts to (PalettePage).
package com.bea.workshop.common.ui.palette.design;

import org.eclipse.gef.ui.views.palette.PaletteView;

public class CorePaletteView extends PaletteView {
    public static final String VIEW_ID = "com.bea.workshop.common.ui.CorePaletteView";
}

// Stand-in for the IDE host's shared palette (com.bea.workshop.common.ui.palette): a plug-in's
// contribution of categories to the palette of an editor. Contributors are declared on the
// extension point com.bea.workshop.common.ui.palette.contributors (<contributor id class>) and
// built with the contributor's id and the palette they contribute to.
package com.bea.workshop.common.ui.palette.model;

import com.bea.workshop.common.ui.palette.IPalette;

import java.util.List;

import org.eclipse.ui.IEditorPart;

public abstract class PaletteContributor {
    private final String id;
    private final IPalette palette;

    public PaletteContributor(String id, IPalette palette) {
        this.id = id;
        this.palette = palette;
    }

    public String getId() {
        return id;
    }

    /** The editor whose palette is being filled. */
    public IEditorPart getActiveEditor() {
        return palette.getEditor();
    }

    /** The categories this contributor adds for the active editor; empty for editors it does not serve. */
    public abstract List<PaletteCategory> getContributions();
}

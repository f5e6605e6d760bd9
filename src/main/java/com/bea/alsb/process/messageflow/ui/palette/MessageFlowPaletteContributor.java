/*
 * Supplies palette categories for message-flow editing: when the active editor is a
 * MessageFlowEditor, every category the core palette service reports is handed over, and for any
 * other editor the list stays empty.
 */
package com.bea.alsb.process.messageflow.ui.palette;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor;
import com.bea.workshop.common.ui.palette.IPalette;
import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;

import java.util.ArrayList;
import java.util.List;

public class MessageFlowPaletteContributor extends PaletteContributor {

    public MessageFlowPaletteContributor(String id, IPalette settings) {
        super(id, settings);
    }

    @Override
    public List<PaletteCategory> getContributions() {
        List<PaletteCategory> contributions = new ArrayList<PaletteCategory>();

        if (getActiveEditor() instanceof MessageFlowEditor) {
            // The service returns an untyped list, so it is cast through raw List to reach the
            // typed element type.
            for (PaletteCategory cat : (List<PaletteCategory>) (List) CorePlugin.getPaletteService()
                    .getPaletteCategories()) {
                contributions.add(cat);
            }
        }

        return contributions;
    }

}

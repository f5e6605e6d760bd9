/*
 * Builds the canvas' GEF palette and keeps the flyout palette's layout in the UI plug-in's
 * preference store. createPalette puts a selection tool first and makes it the default. It then
 * adds a drawer for each node-manager group, with a creation entry for each node type. Each
 * entry's factory hands out the POType itself as the new object, typed as CommandTransfer, so the
 * canvas receives the type rather than a built node.
 */
package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.workshop.common.ui.palette.dnd.CommandTransfer;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The GEF palette of the split-join canvas: a selection tool, then a drawer for each palette group
 * of the node manager with an entry for each node type it lists.
 */
public final class GraphModelEditorPaletteFactory {

    /**
     * These preference keys hold the flyout's dock side, width and open or closed state.
     */
    private static final String PALETTE_DOCK_LOCATION = "GraphModelEditorPaletteFactory.Location";
    private static final String PALETTE_SIZE = "GraphModelEditorPaletteFactory.Size";
    private static final String PALETTE_STATE = "GraphModelEditorPaletteFactory.State";

    private GraphModelEditorPaletteFactory() {
    }

    public static PaletteRoot createPalette() {
        PaletteRoot root = new PaletteRoot();
        PaletteGroup tools = new PaletteGroup("Tools");
        SelectionToolEntry selection = new SelectionToolEntry();
        tools.add(selection);
        root.add(tools);
        // Making the selection tool the default gives the palette a tool to fall back on.
        root.setDefaultEntry(selection);
        for (INodeManager.IGroup group : NodeManager.get().getGroups()) {
            PaletteDrawer drawer = new PaletteDrawer(group.getLabel());
            for (POType type : group.entries()) {
                // A type without a palette label falls back to its plain label, so every type a
                // group lists gets an entry.
                String label = type.getPaletteLabel() != null ? type.getPaletteLabel() : type.getLabel();
                // The POType is also the entry's template, which is what a drag from the palette
                // carries.
                drawer.add(new CombinedTemplateCreationEntry(label, label, type, factoryFor(type), null, null));
            }
            root.add(drawer);
        }
        return root;
    }

    /**
     * The factory returns the same type instance on every request. The object type CommandTransfer
     * lets the receiver tell this creation apart from a move, which
     * GraphModelObjectCreationFactory types as MoveGraphModelObjectTransfer.
     */
    private static CreationFactory factoryFor(final POType type) {
        return new CreationFactory() {
            public Object getNewObject() {
                return type;
            }

            public Object getObjectType() {
                return CommandTransfer.class;
            }
        };
    }

    /** Where the flyout palette is docked, its width and whether it is open, kept in the plug-in's preferences. */
    public static FlyoutPaletteComposite.FlyoutPreferences createPalettePreferences() {
        // Every get and set goes straight to the store, so BPMUi.getDefault() must be non-null
        // whenever the flyout calls these methods. A key never set reads as 0, the store's default
        // for ints.
        return new FlyoutPaletteComposite.FlyoutPreferences() {
            private IPreferenceStore store() {
                return BPMUi.getDefault().getPreferenceStore();
            }

            public int getDockLocation() {
                return store().getInt(PALETTE_DOCK_LOCATION);
            }

            public int getPaletteState() {
                return store().getInt(PALETTE_STATE);
            }

            public int getPaletteWidth() {
                return store().getInt(PALETTE_SIZE);
            }

            public void setDockLocation(int location) {
                store().setValue(PALETTE_DOCK_LOCATION, location);
            }

            public void setPaletteState(int state) {
                store().setValue(PALETTE_STATE, state);
            }

            public void setPaletteWidth(int width) {
                store().setValue(PALETTE_SIZE, width);
            }
        };
    }
}

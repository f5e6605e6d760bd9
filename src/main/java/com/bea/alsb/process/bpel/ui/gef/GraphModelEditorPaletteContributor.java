package com.bea.alsb.process.bpel.ui.gef;

import com.bea.alsb.process.bpel.core.graph.NodeManager;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.editor.SOMultiPageEditor;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.workshop.common.ui.palette.IPalette;
import com.bea.workshop.common.ui.palette.model.PaletteCategory;
import com.bea.workshop.common.ui.palette.model.PaletteContributor;
import com.bea.workshop.common.ui.palette.model.PaletteItem;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Fills the shared palette while a split-join editor is active: a category for each palette group
 * of the node manager, an item for each node type, identified by its palette label (which the
 * canvas' drop listener maps back to the type).
 */
public class GraphModelEditorPaletteContributor extends PaletteContributor {

    public GraphModelEditorPaletteContributor(String defaultPaletteSelectionId, IPalette palette) {
        super(defaultPaletteSelectionId, palette);
    }

    /** The node manager whose palette groups are shown. */
    protected INodeManager getNodeManager() {
        return NodeManager.get();
    }

    @Override
    public List<PaletteCategory> getContributions() {
        List<PaletteCategory> categories = new ArrayList<PaletteCategory>();
        // the palette page of the split-join editor is its Design page's (the graph editor's)
        if (!(getActiveEditor() instanceof SOMultiPageEditor || getActiveEditor() instanceof GraphModelEditor)) {
            return categories;
        }
        INodeManager nodeManager = getNodeManager();
        int priority = 0;
        for (INodeManager.IGroup group : nodeManager.getGroups()) {
            PaletteCategory category = new PaletteCategory(group.getId(), group.getLabel(), group.getLabel(), null, null,
                    priority++, true);
            for (POType type : group.entries()) {
                String label = type.getPaletteLabel();
                if (label == null) {
                    continue;
                }
                ImageDescriptor icon = nodeManager instanceof NodeManager ? image(((NodeManager) nodeManager).getPaletteImage(type)) : null;
                category.addPaletteItem(new PaletteItem(label, label, type.getLabel(), icon, icon, label));
            }
            categories.add(category);
        }
        return categories;
    }

    private static ImageDescriptor image(String path) {
        URL url = path == null || BPMUi.getDefault() == null ? null : BPMUi.getResource(path);
        return url == null ? null : ImageDescriptor.createFromURL(url);
    }
}

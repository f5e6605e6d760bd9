/*
 * Palette contributor for flow graphs that differs from GraphModelEditorPaletteContributor only in
 * returning the FlowNodeManager singleton from getNodeManager, passing the selection ID and
 * palette straight to the base.
 */
package com.bea.alsb.process.flow.ui.gef;

import com.bea.alsb.process.bpel.ui.gef.GraphModelEditorPaletteContributor;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.flow.core.graph.FlowNodeManager;
import com.bea.workshop.common.ui.palette.IPalette;

public class FlowGraphModelEditorPaletteContributor extends
		GraphModelEditorPaletteContributor {

	public FlowGraphModelEditorPaletteContributor(
			String defaultPaletteSelectionId, IPalette palette) {
		super(defaultPaletteSelectionId, palette);
	}

    protected INodeManager getNodeManager() {
		return FlowNodeManager.get();
	}
}

/*
 * Defines a menu action under the "open" key. Its refresh and perform only look up the selected
 * node and flow link and discard the results.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;

public class OpenEditor extends BaseAction
{
	public OpenEditor(BPELGraphModel model)
	{
		super(model, "open", null);
	}

	public void refresh()
	{
		getSingleSelectedDefaultGraphNode();
		getSingleSelectedFlowLink();
	}

	public void perform()
	{
		getSingleSelectedDefaultGraphNode();
		getSingleSelectedFlowLink();
	}
}

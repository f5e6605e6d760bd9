/*
 * Graph node for BPEL process objects that keeps its label text in step with its model object and
 * installs a BPEL-specific status flag. The constructor runs the superclass setup and then
 * initAttributes. propertyChanged handles display-name, ID and branch-indicator-name changes
 * itself by pushing the new label text into the text decoration, and passes every other property
 * type to the superclass. initDecorations makes the label editable, and createStatusImage supplies
 * the flag decoration anchored to the main image.
 */
package com.bea.alsb.process.bpel.core.internal.graph.core;

import com.bea.alsb.process.bpel.core.design.common.IHasBranchIndicatorLabel;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.BPELStatusImageDecoration;
import com.bea.alsb.process.bpel.core.internal.graph.text.BranchIndicatorGraphText;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.DefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.core.IDefaultGraphNode;
import com.bea.alsb.process.common.core.internal.graph.decorator.StatusImageDecoration;

public class BPELDefaultGraphNode extends DefaultGraphNode implements IDefaultGraphNode {

	public BPELDefaultGraphNode(AbstractGraphObject node, INodeManager manager, IProcessModelObject processModel) {
		super(node, manager, processModel);
		initAttributes();
	}

	@Override
	public void propertyChanged(ProcessObjectPropertyChangeEvent e) {
		// Only events whose source is this node's own model object are handled; events from any
		// other source are dropped and never reach the superclass.
		if (e.getSource() == mProcess) {
			ProcessObjectPropertyChangeEvent.PropType propType = e.getPropType();
			if (propType == ProcessObjectPropertyChangeEvent.PropType.DISPLAY_NAME || 
				propType == ProcessObjectPropertyChangeEvent.PropType.ID || 
				propType == ProcessObjectPropertyChangeEvent.PropType.INDICATOR_BRANCH_NAME) {
				// name-related changes refresh the label: branch indicator label if available,
				// otherwise the display name
				if (text != null && text.getDecoration() instanceof BranchIndicatorGraphText && mProcess instanceof IHasBranchIndicatorLabel) {
					// When the label is a branch indicator and the model can supply a branch
					// label, that label replaces the display name. A display-name or ID change
					// then still refreshes with the branch label.
					text.getDecoration().processObjectChanged(e, ((IHasBranchIndicatorLabel) mProcess).getIndicatorBranchLabel());
				} else if (text != null && mProcess instanceof IHasDisplayName) {
					text.getDecoration().processObjectChanged(e, ((IHasDisplayName)mProcess).getDisplayName());
				}
			} 
			else {
				// Property types other than the three name-related ones keep the superclass
				// handling.
				super.propertyChanged(e);
			}
		}
	}

	@Override
	protected void initDecorations(ImageGroup imageGroup) {
		super.initDecorations(imageGroup);
		// The text decoration is dereferenced without a null check, so the superclass call must
		// already have created it; clearing read-only lets the label be edited in place.
		text.getDecoration().setReadOnly(false);
	}

	protected StatusImageDecoration createStatusImage(ImageGroup imageGroup) {
		// The main image is passed as both the x and the y anchor, so the flag is positioned
		// relative to the main image in both directions.
		return new BPELStatusImageDecoration(imageGroup, mainImage.getDecoration(), mainImage.getDecoration(), mProcess);
	}

}

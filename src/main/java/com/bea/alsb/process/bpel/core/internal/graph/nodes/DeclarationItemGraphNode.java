/*
 * Abstract graph node for one declaration item, drawn as an image with a single line of text and
 * with no ports. Subclasses supply the image resource through getImageSrcStr and fill the text
 * through refreshItemText, which the constructor calls. The text decoration serves as both the
 * node's graph text and its tooltip.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.internal.graph.core.BPELDefaultGraphNode;
import com.bea.alsb.process.bpel.core.internal.graph.decorator.SimpleTextDecoration;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;
import com.bea.alsb.process.common.core.internal.graph.decorator.MainImageDecoration;
import com.bea.alsb.process.common.core.internal.graph.decorator.PortDecoration;
import com.bea.alsb.process.common.core.internal.graph.text.GraphText;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declaration item graph node, uses a single row declaration.
 */
public abstract class DeclarationItemGraphNode extends BPELDefaultGraphNode {

	/**
	 * Set in initDecorations and anchored to the main image decoration.
	 */
	protected SimpleTextDecoration mItemText;

	protected boolean mSelected = false;

	public DeclarationItemGraphNode(AbstractGraphObject model, INodeManager nodeManager,
			IProcessModelObject process) {
		super(model, nodeManager, process);
		// This call runs inside the superclass part of construction for any subclass, so a
		// subclass implementation cannot rely on its own field initializers having run.
		refreshItemText();
	}
	
	protected abstract void refreshItemText();
	protected abstract String getImageSrcStr();

	@Override
	protected void initDecorations(ImageGroup imageGroup) {
		this.mainImage = new MainImageDecoration(this, imageGroup, imageGroup, getImageSrcStr());
		mItemText = new SimpleTextDecoration(this, mainImage.getDecoration(), mainImage.getDecoration());
	}

	@Override
	protected List<DecorationComposite> getDecorations() {
		// Only the image and the text are returned, so no decoration from the superclass list is
		// included.
		List<DecorationComposite> decs = new ArrayList<DecorationComposite>();
		decs.add(mainImage);
		decs.add(mItemText);
		return decs;
	}
		
	@Override
	protected void initPortDecorations(ImageGroup portImageGroup) {
		// no ports for the declaration item
		// do nothing
	}

	public List<PortDecoration> getPortDecorations() {
		return Collections.emptyList();
	}

	@Override
	public GraphText getGraphText() {
		return mItemText.getDecoration();
	}

	public String getToolTipText() {
	    return mItemText.getDecoration().getText();
	}
	
	@Override
	public Point getXCenterLocation() {
	    // The X centre is half the node width and Y is fixed at 0; a node 80 wide gives (40, 0).
	    return new Point(getSize().width/2, 0);    
	}
}

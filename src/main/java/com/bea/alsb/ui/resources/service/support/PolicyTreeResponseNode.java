/*
 * Plain-tree node for the response policy group, whose constructor sets the response label as its
 * name and whose image is the response-policy icon.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeResponseNode extends PolicyTreePolicyNode {

	public PolicyTreeResponseNode(ITreeNode parent) {
		super(parent);
		name = UiServiceMessages.PolicyTreeResponseNode_column_text;
	}

	public void createChildren() {
	}
	
	public Image getImage() {
		return ImagesRegistry.getImage( ImagesRegistry.SVC_RESPONSE_POLICY);
	}
}

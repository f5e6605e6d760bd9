/*
 * Plain-tree node for the request policy group, labelled by the constructor with the request text
 * and shown with the request-policy icon.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeRequestNode extends PolicyTreePolicyNode {

	public PolicyTreeRequestNode(ITreeNode parent) {
		super(parent);
		name = UiServiceMessages.PolicyTreeRequestNode_column_text;
	}

	public void createChildren() {
	}
	
	public Image getImage() {
		return ImagesRegistry.getImage( ImagesRegistry.SVC_REQUEST_POLICY);			
	}
}

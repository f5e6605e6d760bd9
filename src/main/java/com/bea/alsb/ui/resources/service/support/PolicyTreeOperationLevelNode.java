/*
 * Plain-tree node for the operation-level policy group; the constructor sets the inherited name to
 * the group label, and getImage returns the operation-policy icon.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeOperationLevelNode extends PolicyTreePolicyNode {

	public PolicyTreeOperationLevelNode(ITreeNode parent) 
	{
		super(parent);
		name = UiServiceMessages.PolicyTreeOperationLevelNode_column_text;
	}

	public void createChildren() {
	}
	
	public Image getImage() {
		return ImagesRegistry.getImage( ImagesRegistry.SVC_OPERATION_POLICY);			
	}
}

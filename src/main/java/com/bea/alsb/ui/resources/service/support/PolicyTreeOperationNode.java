/*
 * Plain-tree node for one service operation, carrying the given name in the inherited name field
 * and shown with the operation icon.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeOperationNode extends TreeNode {

	public PolicyTreeOperationNode(ITreeNode parent, String name) 
	{
		super(parent);
		this.name = name;
	}

	public void createChildren() {
	}
	
	public Image getImage() {
		return ImagesRegistry.getImage( ImagesRegistry.SVC_OPERATION);
	}
}

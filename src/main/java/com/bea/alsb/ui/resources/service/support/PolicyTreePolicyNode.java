/*
 * Abstract base for the plain-tree policy-group nodes; it supplies no column image, and subclasses
 * give their own through getImage.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

abstract public class PolicyTreePolicyNode extends TreeNode {

	public PolicyTreePolicyNode(ITreeNode parent) {
		super(parent);
	}

	public Image getColumnImage( int columnIndex ) {
		return null;
	}
}

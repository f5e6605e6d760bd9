/*
 * Root of the plain policy tree; it builds no children itself and shows no image.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeRootNode extends TreeNode {

	public PolicyTreeRootNode( ITreeNode node ) {
		super( node );
	}

	@Override
	public void createChildren() {
	}

	@Override
	public Image getImage() {
		return null;
	}
}

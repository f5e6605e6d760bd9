/*
 * A plain tree node with no image. Its createChildren adds nothing, so it shows children only if
 * other code attaches them.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

/**
 * WSDL policy tree root node implementation
 * 
 */
public class WsdlPolicyTreeRootNode extends TreeNode {
  
  public WsdlPolicyTreeRootNode(ITreeNode parent) {
    super(parent);
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getImage() {
    return null;
  }
}

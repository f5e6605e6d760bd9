/*
 * A leaf tree node that names one service and has no children. The isProxy flag, fixed at
 * construction, decides which resource icon the node shows.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeServiceNode extends TreeNode {

  boolean isProxy;

  public PolicyTreeServiceNode(ITreeNode parent, String name, boolean isProxy) {
    super(parent);
    this.name = name;
    this.isProxy = isProxy;
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getImage() {
    // For example, isProxy true looks up the "ProxyService" icon, and false looks up the
    // "BusinessService" icon.
    return ImagesRegistry.getResourceIconImage(isProxy ? "ProxyService"
        : "BusinessService");
  }

}

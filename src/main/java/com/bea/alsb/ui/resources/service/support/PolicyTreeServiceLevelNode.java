/*
 * A leaf node in the policy tree for service-level policies. It takes its label from the localized
 * message bundle, builds no children, and shows the service-policy icon from the shared image
 * registry.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing service-level policies for a service
 * 
 */
public class PolicyTreeServiceLevelNode extends PolicyTreePolicyNode
{
  public PolicyTreeServiceLevelNode(ITreeNode parent) {
    super(parent);
    // The inherited name field is assigned after the parent constructor has run, so this localized
    // text is the label the tree shows.
    name = UiServiceMessages.PolicyTreeServiceLevelNode_column_text;
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getImage() {
    return ImagesRegistry.getImage(ImagesRegistry.SVC_SERVICE_POLICY);
  }

}

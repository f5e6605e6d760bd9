/*
 * A leaf tree node for an operation's response policy. It keeps its XML string in the parent
 * class, labels itself with the localized response text, and shows the response-policy icon.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing response policies for an operation
 * 
 */
public class WsdlPolicyTreeResponseNode extends
    WsdlPolicyTreePolicyNode {
  
  /**
   * Default constructor
   * @param parent
   */
  public WsdlPolicyTreeResponseNode(ITreeNode parent) {
    // Delegates with an empty XML string, so the field starts non-null.
    this(parent, "");
  }
  
  public WsdlPolicyTreeResponseNode(ITreeNode parent, String xml) {
    super(parent, xml);
    // The inherited name is set after the parent constructor, taking the localized response label
    // from the message bundle.
    name = UiServiceMessages.WsdlPolicyTreeResponseNode_column_text;
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getImage() {
    return ImagesRegistry.getImage(ImagesRegistry.SVC_RESPONSE_POLICY);
  }

}

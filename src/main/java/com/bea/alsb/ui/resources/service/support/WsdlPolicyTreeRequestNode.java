package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.tree.ITreeNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing request policies for an operation
 * 
 */
public class WsdlPolicyTreeRequestNode extends
    WsdlPolicyTreePolicyNode {
  
  /**
   * Default constructor
   * @param parent
   */
  public WsdlPolicyTreeRequestNode(ITreeNode parent) {
    // With no XML given, the policy starts empty rather than null.
    this(parent, "");
  }
  
  public WsdlPolicyTreeRequestNode(ITreeNode parent, String xml) {
    super(parent, xml);
    // The label is fixed from the message bundle; the constructor argument only supplies the XML.
    name = UiServiceMessages.WsdlPolicyTreeRequestNode_column_text;
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getImage() {
    return ImagesRegistry.getImage(ImagesRegistry.SVC_REQUEST_POLICY);
  }

}

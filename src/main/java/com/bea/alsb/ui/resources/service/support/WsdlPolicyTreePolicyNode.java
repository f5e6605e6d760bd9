package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing policies for a service
 * 
 */
public abstract class WsdlPolicyTreePolicyNode extends TreeNode {
  
  private String xml = "";

  /**
   * Constructor
   * @param parent
   */
  public WsdlPolicyTreePolicyNode(ITreeNode parent) {
    // Defaults to empty XML. The two-argument constructor stores whatever it is given, including
    // null.
    this(parent, "");
  }
  
  /**
   * Constructor
   * @param parent
   * @param xml
   */
  public WsdlPolicyTreePolicyNode(ITreeNode parent, String xml) {
    super(parent);
    this.xml = xml;
  }
  
  public void createChildren() {
    // no children
    return;
  }

  /**
   * No icon at this level; request and response subclasses supply their own.
   */
  public Image getImage() {
    return null;
  }
  
  public String getXml() {
    return xml;
  }
  
  public void setXml(String xml) {
    this.xml = xml;
  }
}

/*
 * A leaf tree-table node that holds an XML string. It shows the string as text in column 2, leaves
 * every other column blank, and has no images.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing policies for an operation
 * 
 */
public class WsdlPolicyTableTreeOperationTableNode extends
    TreeTableNode {

  /**
   * The field starts as an empty string, and the one-argument constructor also passes an empty
   * string, so it stays non-null unless a caller supplies null.
   */
  private String xml = "";
  
  public WsdlPolicyTableTreeOperationTableNode(ITreeTableNode parent) {
    this(parent, "");
  }
  
  public WsdlPolicyTableTreeOperationTableNode(ITreeTableNode parent, String xml) {
    super(parent);
    this.xml = xml;
  }

  public void createChildren() {
    return;
  }
  
  public Image getColumnImage(int columnIndex) {
    return null;
  }

  public String getColumnText(int columnIndex) {
    // Only column 2, the XML column in WsdlPolicyTableTreeRootNode, has text; for example, index 0
    // or 1 returns an empty string.
    switch (columnIndex) {
        case 2: return this.xml;
    }
    return "";
  }
  
  public String getXml() {
    return xml;
  }
  
  public void setXml(String xml) {
    this.xml = xml;
  }

}

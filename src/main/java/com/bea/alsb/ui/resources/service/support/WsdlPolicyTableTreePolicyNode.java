package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing policies for a service
 * 
 */
public abstract class WsdlPolicyTableTreePolicyNode extends
    TreeTableNode {
  
  /**
   * Constructor
   * @param parent
   */
  public WsdlPolicyTableTreePolicyNode(ITreeTableNode parent) {
    super(parent);
  }

  /**
   * The base always returns null. Subclasses call super first and fall back to their own
   * per-column icon.
   */
  public Image getColumnImage(int columnIndex) {
    return null;
  }

}

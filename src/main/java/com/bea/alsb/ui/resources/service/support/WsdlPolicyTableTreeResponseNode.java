/*
 * A leaf tree-table node for an operation's response policy. Column 1 shows the localized response
 * label and the response-policy icon, and all other columns are blank.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;

import org.eclipse.swt.graphics.Image;

/**
 * Tree node implementation representing response policies for an operation
 * 
 */
public class WsdlPolicyTableTreeResponseNode extends
    WsdlPolicyTableTreePolicyNode {
  
  public WsdlPolicyTableTreeResponseNode(ITreeTableNode parent) {
    super(parent);
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getColumnImage(int columnIndex) {
    // The parent class is asked first. It returns null for every column, so the switch below
    // decides, but any image the parent does return takes precedence.
    Image image = super.getColumnImage(columnIndex);
    if(image != null) {
      return image;
    }
    switch(columnIndex) {
        case 1: return ImagesRegistry.getImage(ImagesRegistry.SVC_RESPONSE_POLICY);
    }
    return null;
  }

  public String getColumnText(int columnIndex) {
    switch (columnIndex) {
	  	// Column 1 is the policy column in WsdlPolicyTableTreeRootNode; every other index returns
	  	// an empty string.
	  	case 1: return UiServiceMessages.WsdlPolicyTreeResponseNode_column_text;
    }
    return "";
  }
  
}

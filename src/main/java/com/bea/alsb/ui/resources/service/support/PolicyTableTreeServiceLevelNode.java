/*
 * Table-tree row for the service-level policy group: column 0 inherits the add icon, column 1
 * shows the service-policy icon and label, and the other columns stay blank.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTableTreeServiceLevelNode extends PolicyTableTreePolicyNode {

	public PolicyTableTreeServiceLevelNode(ITreeTableNode parent) {
		super(parent);
	}

	/**
	 * Policy rows are added beneath this node by the root node's cell modifier, not here.
	 */
	public void createChildren() {
	}
	
	public Image getColumnImage( int columnIndex ) {
		Image image = super.getColumnImage( columnIndex );
		if (image != null) {
			return image;
		}
		
		switch ( columnIndex )
		{
		case 0:
			break;
		case 1:
			image = ImagesRegistry.getImage( ImagesRegistry.SVC_SERVICE_POLICY );			
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}

		return image;
	}

	public String getColumnText( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			break;
		case 1:
			return UiServiceMessages.PolicyTreeServiceLevelNode_column_text;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}
		return "";
	}
}

/*
 * Table-tree row for the operation-level policy group: column 0 inherits the add icon from
 * PolicyTableTreePolicyNode, column 1 shows the operation-policy icon and label, and every other
 * column is blank.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTableTreeOperationLevelNode extends PolicyTableTreePolicyNode {

	public PolicyTableTreeOperationLevelNode(ITreeTableNode parent) {
		super(parent);
	}

	/**
	 * Builds nothing here; policy rows are added under this node when its add column is clicked,
	 * through the root node's cell modifier.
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
			image = ImagesRegistry.getImage( ImagesRegistry.SVC_OPERATION_POLICY);			
			break;
		default:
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
			return UiServiceMessages.PolicyTreeOperationLevelNode_column_text;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			break;
		}
		return "";
	}
}

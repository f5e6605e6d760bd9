package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;

import org.eclipse.swt.graphics.Image;

/**
 * Table-tree row for the response policy group: the inherited add icon sits in column 0, the
 * response-policy icon and label in column 1, and the other columns stay empty.
 */
public class PolicyTableTreeResponseNode extends PolicyTableTreePolicyNode {

	public PolicyTableTreeResponseNode(ITreeTableNode parent) {
		super(parent);
	}

	public void createChildren() {
	}
	
	/**
	 * The base class answers column 0 with the add icon; only when it gives null does the switch
	 * pick the column 1 image.
	 */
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
			image = ImagesRegistry.getImage( ImagesRegistry.SVC_RESPONSE_POLICY);			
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
			return UiServiceMessages.PolicyTreeResponseNode_column_text;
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

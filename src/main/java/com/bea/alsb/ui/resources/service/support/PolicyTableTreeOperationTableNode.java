/*
 * Table-tree row for one policy attached under a policy group, holding the policy name and type
 * shown in columns 2 and 3, with a trash icon in column 4. The root node's cell modifier reads and
 * changes these fields through the getters and setters, and removes the row when column 4 is
 * clicked.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTableTreeOperationTableNode extends TreeTableNode {

	public PolicyTableTreeOperationTableNode(ITreeTableNode parent) {
		this(parent, "", "");
	}

	public PolicyTableTreeOperationTableNode(ITreeTableNode parent, String refName, String type) {
		super(parent);
		this.refName = refName;
		this.type = type;
	}

	public void createChildren() {
	}
	
	public Image getColumnImage( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			return ImagesRegistry.getImage( ImagesRegistry.SVC_TRASH );
		}

		return null;
	}

	public String getColumnText( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			return "";
		case 1:
			return "";
		case 2:
			// A node from the one-argument constructor holds the "" literal here and so shows the
			// default-policy label.
			return refName == "" ? UiServiceMessages.PolicyTreeOperationTableNode_default_policy : refName;
		case 3:
			return type == "" ? "" : type;
		case 4:
			return "";
		}
		return "";
	}
	
	
	private String refName = "";
	private String type;
	public String getRefName() {
		return refName;
	}

	public void setRefName(String refName) {
		this.refName = refName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

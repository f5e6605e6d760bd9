/*
 * Table-tree row naming one service operation: column 0 shows the operation icon and the name
 * given at construction, and every other column has no image and empty text.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTableTreeOperationNode extends TreeTableNode {

	public PolicyTableTreeOperationNode(ITreeTableNode parent, String name) {
		super(parent);
		this.name = name;
	}

	/**
	 * Adds no children of its own.
	 */
	public void createChildren() {
	}
	
	public Image getColumnImage( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			return ImagesRegistry.getImage( ImagesRegistry.SVC_OPERATION);
		}

		return null;
	}

	public String getColumnText( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			return name;
		}
		return "";
	}
	
	String name;
}

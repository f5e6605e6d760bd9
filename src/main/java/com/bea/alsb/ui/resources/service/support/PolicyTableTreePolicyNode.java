/*
 * Base for the policy-group rows: column 0 shows the add icon, and the level, request and response
 * subclasses call this first and supply their own image only when it returns null.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

abstract public class PolicyTableTreePolicyNode extends TreeTableNode {

	public PolicyTableTreePolicyNode(ITreeTableNode parent) {
		super(parent);
	}

	public Image getColumnImage( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			return ImagesRegistry.getImage(ImagesRegistry.SVC_ADD);
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}

		return null;
	}
}

/*
 * Table-tree row naming a service: column 0 shows its name and an icon chosen by isProxy, and
 * every other column has no image and empty text.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.treetable.ITreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;

import org.eclipse.swt.graphics.Image;

public class PolicyTableTreeServiceNode extends TreeTableNode {

	public PolicyTableTreeServiceNode(ITreeTableNode parent, String name, boolean isProxy) {
		super(parent);
		this.name = name;
		this.isProxy = isProxy;
	}

	public void createChildren() {
	}
	
	public Image getColumnImage( int columnIndex ) {
		switch ( columnIndex )
		{
		case 0:
			// True picks the proxy-service resource icon; false picks the business-service one.
			return ImagesRegistry.getResourceIconImage(isProxy ? "ProxyService" : "BusinessService");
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
	
	boolean isProxy;
	String  name;
}

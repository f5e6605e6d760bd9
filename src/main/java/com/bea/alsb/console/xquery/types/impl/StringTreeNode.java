/*
 * A plain leaf node with type code 2. It carries a display name and a path, and the path doubles
 * as its name. It has no namespace, occurs exactly once and reports no children.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

public class StringTreeNode implements SchemaTreeNode {
	
	private String _displayName;
	private String _path;
	
	public StringTreeNode(String path) {
		// With one argument, the path also serves as the display name.
		this(path, path);
	}
	
	public StringTreeNode(String display, String path) {
		_displayName = display;
		_path = path;
	}
	
    public int getType() {
    	return 2;
    }

    public String getDisplayName() {
    	return _displayName;
    }
    
    public String getName() {
    	return _path;
    }

	public String getNamespace() {
		return null;
	}

    // always exactly once
    public int getOccurence() {
    	return 1;
    }
    
    // number of child nodes
    public int getChildCount() {
    	return 0;
    }
    
    public SchemaTreeNode[] getChildren() {
    	return null;
    }

    public void expandNode() {
    	// do nothing 
    }
}

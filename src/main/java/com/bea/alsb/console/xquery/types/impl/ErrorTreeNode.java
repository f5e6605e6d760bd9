/*
 * Marks a failed entry as a fixed leaf named "error" with type code -1, one occurrence, no
 * namespace and no children.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

public class ErrorTreeNode implements SchemaTreeNode {
	
	public int getType() {
		return -1;
	}

    public String getDisplayName() {
    	return getName();
    }
    
    public String getName() {
    	return "error";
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

/*
 * A grouping node with no name or namespace. It shows only a label and holds children handed over
 * complete by the caller. The caller also picks its type code, and nothing is loaded lazily, so
 * expandNode does nothing.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.util.List;

public class VirtualTreeNode implements SchemaTreeNode {
	
	private SchemaTreeNode[] _children;
	private String _label;
	private int _type;
	
	public VirtualTreeNode(int type, String label, List<SchemaTreeNode> children) {
		_type = type;
		_label = label;
		// The list is copied into an array once; a null list stays null, and getChildCount then
		// reports zero.
		_children = children == null ? 
				null : children.toArray(new SchemaTreeNode[children.size()]); 
	}
	
	public VirtualTreeNode(int type, String label, SchemaTreeNode[] children) {
		_type = type;
		_label = label;
		_children = children;
	}

	public int getType() {
    	return _type;
    }

    public String getDisplayName() {
    	return _label;
    }
    
    public String getName() {
    	// Always null, so code that reads names from the tree has to allow for this node kind.
    	return null;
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
    	return _children == null ? 0 : _children.length;
    }
    
    public SchemaTreeNode[] getChildren() {
    	return _children;
    }

    public void expandNode() {
    	// do nothing
    }
}

/*
 * Defines a general-purpose tree node whose type code, names, namespace and children are all
 * supplied by the caller. Children are never built lazily. Occurrence defaults to exactly once and
 * can be changed afterwards through setOccurence.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.util.List;

public class DefaultTreeNode implements SchemaTreeNode {
	
	private int _type;
	private String _displayName;
	private String _name;
	private String _namespace;
	private SchemaTreeNode[] _children;
	/**
	 * Starts at 1 (exactly once) so nodes built without a setOccurence call report a single
	 * occurrence.
	 */
	private int _occurence = 1;
	
	public DefaultTreeNode(int type, String displayName, String name, String namespace, SchemaTreeNode[] children) {
		_type = type;
		_displayName = displayName;
		_name = name;
		_namespace = namespace;
		_children = children;
	}
	
	/**
	 * Copies the list into a fresh array once, so later changes to the list do not reach this
	 * node; a null list stays null rather than becoming an empty array.
	 */
	public DefaultTreeNode(int type, String displayName, String name, String namespace, List<SchemaTreeNode> children) {
		_type = type;
		_displayName = displayName;
		_name = name;
		_namespace = namespace;
		_children = children == null ? 
				null : children.toArray(new SchemaTreeNode[children.size()]); 
	}
	 
    public int getType() {
    	return _type;
    }

    public String getDisplayName() {
    	return _displayName;
    }
    
    public String getName() {
    	return _name;
    }

	public String getNamespace() {
		return _namespace;
	}

    // 0 - zero or one
    // 1 - exactly once
    // 2 - zero or more
    // 3 - one or more
    public int getOccurence() {
    	return _occurence;
    }
    
    public void setOccurence(int occurence) {
    	_occurence = occurence;
    }
    
    // number of child nodes
    public int getChildCount() {
    	// A null children array counts as zero, so callers can rely on the count even when
    	// getChildren returns null.
    	return _children == null ? 0 : _children.length;
    }
    
    public SchemaTreeNode[] getChildren() {
    	return _children;
    }
    
    public void expandNode() {
    	// do nothing
    }
    
}

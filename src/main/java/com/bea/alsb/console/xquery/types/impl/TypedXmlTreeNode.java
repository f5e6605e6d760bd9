/*
 * A node for a path whose content is typed by an XMLBeans schema type. The caller chooses the type
 * code, and the path is both its name and its display name. Children come from the schema type
 * through the shared property-node helpers: they are counted at construction and built the first
 * time expandNode runs.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import org.apache.xmlbeans.SchemaType;

public class TypedXmlTreeNode implements SchemaTreeNode {
	
	private int _type;
	private String _path;
	private SchemaTreeNode[] _children;
	private int _childCount;
	private SchemaType _schemaType;
	
	public TypedXmlTreeNode(int type, String path, SchemaType schemaType) {
		_type = type;
		_path = path;
		_schemaType = schemaType;
		// Needs a non-null schema type, since counting reads its property arrays straight away.
		_childCount = SchemaPropertyTreeNode.getChildCount(_schemaType);
	}
	
    public int getType() {
    	return _type;
    }

    public String getDisplayName() {
    	return getName();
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
		return _childCount;
	}

	public SchemaTreeNode[] getChildren() {
		return _children;
	}

    public void expandNode() {
    	// Until this runs, getChildren returns null even when getChildCount is positive.
    	if(_childCount > 0 && _children == null) {
    		_children = SchemaPropertyTreeNode.getChildren(_schemaType);
    	}
    }
}

/*
 * Represents a named top-level schema type as a single-occurrence node with type code 3. It takes
 * its name and namespace from the given QName and its children from the type's properties. Like
 * the property node, it counts children when constructed and builds them only when expandNode is
 * called.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class SchemaTypeTreeNode implements SchemaTreeNode {
	
	private QName _name;
	private SchemaTreeNode[] _children;
	private int _childCount;
	private SchemaType _schemaType;
	
	public SchemaTypeTreeNode(QName name, SchemaType schemaType) {
		_name = name;
		_schemaType = schemaType;
		// The count is taken early so a view can tell the node is expandable before any children
		// exist.
		_childCount = SchemaPropertyTreeNode.getChildCount(_schemaType);
	}
	
    public int getType() {
    	return 3;
    }

    public String getDisplayName() {
    	return getName();
    }
    
    public String getName() {
    	return _name.getLocalPart();
    }

	public String getNamespace() {
		return _name.getNamespaceURI();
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
    	// A second call does nothing once the array is set, so the child nodes keep their identity
    	// between calls.
    	if(_childCount > 0 && _children == null) {
    		_children = SchemaPropertyTreeNode.getChildren(_schemaType);
    	}
    }
}

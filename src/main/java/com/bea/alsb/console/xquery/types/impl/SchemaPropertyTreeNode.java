/*
 * Wraps one XMLBeans attribute or element property as a tree node and holds the static helpers
 * that the other schema-backed nodes use to count, build and scan children. The child count is
 * computed eagerly when the node is made, but the child nodes are built only when expandNode is
 * called. Attribute children come before element children, and a single wildcard node is added
 * only when a type has neither.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Set;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;

public class SchemaPropertyTreeNode implements SchemaTreeNode {
	
	private SchemaProperty _schemaProperty;
	private SchemaTreeNode[] _children;
	private int _childCount;
	
	public SchemaPropertyTreeNode(SchemaProperty schemaProp) {
		_schemaProperty = schemaProp;
		// Counting needs only the property arrays, so it is cheap to do up front; the child nodes
		// themselves wait for expandNode.
		_childCount = getChildCount(_schemaProperty.getType());
	}
	
    public int getType() {
    	// Attributes get type code 4 and elements 3.
    	if(_schemaProperty.isAttribute()) {
    		return 4;	
    	}
    	else {
    		return 3;
    	}
    	
    }

    public String getDisplayName() {
    	return getName();
    }
    
    public String getName() {
    	return _schemaProperty.getName().getLocalPart();
    }

	public String getNamespace() {
		return _schemaProperty.getName().getNamespaceURI();
		
	}

	// 0 - zero or one
	// 1 - exactly once
	// 2 - zero or more
	// 3 - one or more
	public int getOccurence() {
		BigInteger min = _schemaProperty.getMinOccurs();
		BigInteger max = _schemaProperty.getMaxOccurs();
		// Same encoding as the wildcard node: min 0 with max 1 gives 0, min 1 with max null
		// (unbounded) gives 1 + 2 = 3, one or more.
		int occurence = min.intValue() == 0 ? 0 : 1;  
		occurence += max != null && max.intValue() <= 1 ? 0 : 2;  
		return occurence;
	}

	// number of child nodes
	public int getChildCount() {
		return _childCount;
	}

	/**
	 * Stays null until expandNode has run, even when getChildCount is above zero.
	 */
	public SchemaTreeNode[] getChildren() {
		return _children;
	}

	/**
	 * Returns null rather than an empty array when the type has no attributes, no elements and no
	 * wildcard content model.
	 */
	public static SchemaTreeNode[] getChildren(SchemaType schemaType) {
		ArrayList<SchemaTreeNode> children = null;
		
		SchemaProperty[] props = schemaType.getAttributeProperties();
		if(props != null && props.length > 0) {
			children = new ArrayList<SchemaTreeNode>();
			
			for(int i = 0; i < props.length; i++) {
				SchemaTreeNode child;
				SchemaProperty sp = props[i];
				child = new SchemaPropertyTreeNode(sp);
				children.add(child);
			}
		}
		
		props = schemaType.getElementProperties();
		if(props != null && props.length > 0) {
			if(children == null) children = new ArrayList<SchemaTreeNode>();
			for(int i = 0; i < props.length; i++) {
				SchemaTreeNode child;
				SchemaProperty sp = props[i];
				child = new SchemaPropertyTreeNode(sp);
				children.add(child);
			}
		}
		
		// if element props is not found, then check if its wildcard
		if(children == null && schemaType.hasElementWildcards()) {
			if (schemaType.getContentModel().getParticleType() == SchemaParticle.WILDCARD) {
				children = new ArrayList<SchemaTreeNode>();
				children.add(new SchemaAnyTreeNode(schemaType));
			}
		}
		
		return children == null ? null : children.toArray(new SchemaTreeNode[children.size()]);
	}
	
	/**
	 * Must follow the same rules as getChildren, including the wildcard case, so that the count
	 * reported before expansion matches the array built afterwards.
	 */
	public static int getChildCount(SchemaType schemaType) {
		int count = 0;
		
		SchemaProperty[] props = schemaType.getAttributeProperties();
		if(props != null && props.length > 0) {
			count += props.length;
		}
		
		props = schemaType.getElementProperties();
		if(props != null && props.length > 0) {
			count += props.length;
		}
		
		// if element props is not found, then check if its wildcard
		if(count == 0 && schemaType.hasElementWildcards()) {
			if (schemaType.getContentModel().getParticleType() == SchemaParticle.WILDCARD) {
				count++;
			}
		}
		
		return count;
	}

	/**
	 * Gathers the namespace URI of every attribute and element reachable from the type, recursing
	 * only into element types; a type already present in visited is skipped, so recursive schemas
	 * do not loop forever.
	 */
	public static void getNamespaces(
			SchemaType schemaType, Set<String> namespaces, Set<SchemaType> visited) {
		if(!visited.add(schemaType)) {
			return;
		}
		
		SchemaProperty[] props = schemaType.getAttributeProperties();
		if(props != null && props.length > 0) {
			for(int i = 0; i < props.length; i++) {
				SchemaProperty sp = props[i];
				namespaces.add(sp.getName().getNamespaceURI());
			}
		}
		
		props = schemaType.getElementProperties();
		if(props != null && props.length > 0) {
			for(int i = 0; i < props.length; i++) {
				SchemaProperty sp = props[i];
				namespaces.add(sp.getName().getNamespaceURI());

				// recursive call
				getNamespaces(sp.getType(), namespaces, visited);
			}
		}
	}

    public void expandNode() {
    	// Builds the children at most once; nodes with a count of zero keep a null array.
    	if(_childCount > 0 && _children == null) {
    		_children = getChildren(_schemaProperty.getType());	
    	}
    }
}

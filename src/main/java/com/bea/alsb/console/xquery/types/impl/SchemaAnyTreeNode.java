/*
 * Stands for an element wildcard, shown as "<any>" with name "*". Its occurrence code comes from
 * the minOccurs and maxOccurs of the schema type's content-model particle and is worked out once
 * in the constructor. It is always a leaf.
 */
package com.bea.alsb.console.xquery.types.impl;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.math.BigInteger;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;

public class SchemaAnyTreeNode implements SchemaTreeNode {
	
	private int _occurence = 1;

	public SchemaAnyTreeNode(SchemaType schemaType) {
		SchemaParticle particle = schemaType.getContentModel();
		
		BigInteger min = particle.getMinOccurs();
		BigInteger max = particle.getMaxOccurs();

		// Encodes minOccurs in bit 0 and multiplicity in bit 1; for example min 0 and max null
		// (unbounded in XMLBeans) gives 0 + 2 = 2, zero or more, while min 1 and max 1 gives 1 + 0
		// = 1, exactly once.
		_occurence = min.intValue() == 0 ? 0 : 1; 
		_occurence += max != null && max.intValue() <= 1 ? 0 : 2;
	}
	
    public int getType() {
    	return 3;
    }

    public String getDisplayName() {
    	return "<any>";
    }
    
    public String getName() {
    	return "*";
    }

	public String getNamespace() {
		return null;
	}

    // 0 - zero or one
    // 1 - exactly once
    // 2 - zero or more
    // 3 - one or more
    public int getOccurence() {
    	return _occurence;
    }
    
    // number of child nodes
    public int getChildCount() {
    	return 0;
    }
    
    public SchemaTreeNode[] getChildren() {
    	// Returns an empty array rather than null, unlike the other leaf nodes, so callers must
    	// handle both forms.
    	return new SchemaTreeNode[0];
    }

    public void expandNode() {
    	// do nothing
    }
}

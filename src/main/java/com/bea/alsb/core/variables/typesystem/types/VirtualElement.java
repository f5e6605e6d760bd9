/*
 * An element variant whose complex type is a VirtualComplexType over the same node and file.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;

public class VirtualElement extends Element {
    public VirtualElement(IXSDTypeSystem typeSystem, SchemaTreeNode node, IFile file) {
        super(typeSystem, node, file);
    }

    @Override
    protected IXSDComplexType createComplexType() {
        // The type origin is fixed at 1 for every virtual element, whatever the node.
        return new VirtualComplexType(getTypeSystem(), getNode(), 1, getFile());
    }
}

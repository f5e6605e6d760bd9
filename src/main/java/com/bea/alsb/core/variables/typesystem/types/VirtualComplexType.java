/*
 * A complex type variant that swaps in a virtual particle, so the type's content model is read
 * from the schema tree node's children.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;

public class VirtualComplexType extends ComplexType {

    public VirtualComplexType(IXSDTypeSystem typeSystem, SchemaTreeNode node, int typeOrigin, IFile file) {
        super(typeSystem, node, typeOrigin, file);
    }

    /**
     * Overrides the parent's particle factory hook, and the particle gets this type as its
     * container.
     */
    @Override
    protected IXSDParticle createParticle() {
        return new VirtualParticle(getTypeSystem(), getNode(), this, getFile());
    }
}

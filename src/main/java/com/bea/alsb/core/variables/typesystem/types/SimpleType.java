/*
 * Presents a schema tree node as an XSD simple type that reports only the type origin passed to
 * its constructor. Its base type and generated content come back null, its facets are the
 * interface's no-facet constant, and it never reports itself as built in.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.wli.ide.typesystem.core.xsd.IXSDFacetInfo;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.Random;

import org.eclipse.core.resources.IFile;

public class SimpleType extends NodeXSDComponent implements IXSDSimpleType {
    /**
     * Set once in the constructor and returned unchanged by getTypeOrigin.
     */
    private int typeOrigin;

    public SimpleType(IXSDTypeSystem typeSystem, SchemaTreeNode node, int typeOrigin, IFile file) {
        super(typeSystem, node, file);
        this.typeOrigin = typeOrigin;
    }

    public String generateSimpleContent(String initialContent, Random r) {
        return null;
    }

    public IXSDType getBaseType() {
        return null;
    }

    public IXSDFacetInfo getFacetInfo() {
        return IXSDFacetInfo.NO_FACET_INFO;
    }

    public int getTypeOrigin() {
        return typeOrigin;
    }

    public boolean isBuiltinType() {
        return false;
    }

}

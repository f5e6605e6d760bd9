/*
 * Base class for XSD type wrappers over an XMLBeans SchemaType, holding the source file and an
 * origin code given by the creator. Name, namespace and QName come from the schema type's name,
 * which is null for anonymous types, and globality is the opposite of anonymity. Facet information
 * is built once in the constructor. getBaseType resolves the base type back through the owning
 * type system by name, so built-in bases are answered before any file is searched.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDFacetInfo;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

abstract class BaseType extends BaseSchemaObject implements IXSDType {

    private SchemaType schemaType;
    private int typeOrigin;
    private FacetInfo facetInfo;
    private IFile file;

    public BaseType(IXmlBeansTypeSystemContext typeSystemProvider, SchemaType schemaType, int typeOrigin, IFile sourceFile) {
        super(typeSystemProvider);
        this.schemaType = schemaType;
        this.typeOrigin = typeOrigin;
        // Facets are read once here, so later calls to getFacetInfo reuse this object.
        facetInfo = new FacetInfo(this.schemaType);
        this.file = sourceFile;

    }

    @Override
    public int getTypeOrigin() {
        return typeOrigin;
    }

    /**
     * Anonymous types have no name, so this and getNamespace return null for them.
     */
    @Override
    public String getName() {
        if (this.schemaType.getName() != null)
            return this.schemaType.getName().getLocalPart();
        else
            return null;
    }

    @Override
    public String getNamespace() {
        if (this.schemaType.getName() != null)
            return this.schemaType.getName().getNamespaceURI();
        else
            return null;
    }

    @Override
    public boolean isGlobal() {
        return !this.schemaType.isAnonymousType();
    }

    @Override
    public QName getQName() {
        return this.schemaType.getName();
    }

    @Override
    public String getJavaTypeName(boolean wrappedPrimitiveType) {
        return null;

    }

    @Override
    public String getUnrestrictedJavaTypeName() {
        return null;
    }

    @Override
    public IFile getSourceFile() {
        return file;
    }

    protected final SchemaType getSchemaType() {
        return schemaType;
    }

    /**
     * For example, a type derived from xs:string resolves through findGlobalType's built-in check
     * and never opens the source file. Other bases are looked up by local name in this type's own
     * source file.
     */
    @Override
    public IXSDType getBaseType() {
        SchemaType base = getSchemaType().getBaseType();
        if (base != null) {
            return getTypeSystem().findGlobalType(base.getName(), getSourceFile());
        } else
            return null;
    }

    @Override
    public IXSDFacetInfo getFacetInfo() {
        return facetInfo;
    }

    @Override
    public String toString() {
        return schemaType.toString();
    }

}

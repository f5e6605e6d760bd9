package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.eclipse.core.resources.IFile;

/**
 * What the wrappers over XMLBeans schema components ask of the type system that made them.
 */
public interface IXmlBeansTypeSystemContext {

    IXSDTypeSystem getTypeSystem();

    /** The workspace file an XMLBeans source name stands for. */
    IFile fileFromSourceName(String sourceName);

    String getJavaTypeName(SchemaType type, boolean wrapperPrimitiveTypes);

    /** The compiled schemas of a file. */
    SchemaTypeSystem getXmlBeansTypeSystem(IFile file);

    /** Registers a global component under its Java type name. */
    void putTypeNameMapping(String javaTypeName, IXSDComponent component);

    /** True for the global elements the type system leaves out. */
    boolean shouldFilter(SchemaGlobalElement element);
}

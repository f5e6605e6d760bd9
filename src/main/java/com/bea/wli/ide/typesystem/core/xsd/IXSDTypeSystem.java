package com.bea.wli.ide.typesystem.core.xsd;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

import com.bea.wli.ide.typesystem.core.ITypeSystemListener;

/**
 * The schema components of one project as one flavor of type system sees them ("xsd", "mfl",
 * "service", "system"...). Made by the {@link IXSDTypeSystemFactory} of the flavor, through
 * {@link com.bea.wli.ide.typesystem.core.TypeSystemCore}.
 */
public interface IXSDTypeSystem {

    String getFlavor();

    IProject getProject();

    /** A global element; the preferred file decides between declarations in several files. */
    IXSDElement findGlobalElement(QName name, IFile preferredSourceFile);

    IXSDType findGlobalType(QName name, IFile preferredSourceFile);

    /** The local element at the end of a path that starts at a global element. */
    IXSDElement findLocalElement(IQNamePath path, IFile referenceFile);

    /** The local element at the end of a path that starts at a global complex type. */
    IXSDElement findComplexTypeLocalElement(IQNamePath path, IFile referenceFile);

    Collection<IFile> findLocationsOfGlobalElement(QName name);

    Collection<IFile> findLocationsOfGlobalType(QName name);

    Collection<IFile> findLocationsOfLocalElement(IQNamePath path);

    Collection<IFile> findLocationsOfComplexTypeElement(IQNamePath path);

    IXSDComponent findByJavaTypeName(String javaTypeName);

    IXSDComponent findJavaType(String javaTypeName);

    IXSDComponent findXMLType(String xmlTypeName);

    IXSDType getBuiltinType(QName name);

    Collection<? extends IXSDSimpleType> getBuiltinSimpleTypes();

    IXSDSchema getSchema(IFile file);

    Collection<? extends IXSDSchema> getSchemas();

    Collection<? extends IXSDSchema> getSchemas(String namespaceURI);

    Collection<IFile> getFiles();

    Collection<IFile> getFiles(String namespaceURI);

    Collection<String> getNamespaceURIs();

    /** True when components carry the file they come from. */
    boolean needsLocationInfo();

    void addListener(ITypeSystemListener listener);

    void removeListener(ITypeSystemListener listener);

    void dispose();
}

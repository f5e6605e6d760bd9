/*
 * Declares read access to one schema's global components by kind, lookups of a global element or
 * type by a plain string name, and checks for errors and wildcard attributes. Because it extends
 * both IXSDObject and IXSDAttributeContainer, a schema can be handled as either.
 */
package com.bea.wli.ide.typesystem.core.xsd;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * The global components one schema file (or the schemas of one WSDL file) declares.
 */
public interface IXSDSchema extends IXSDObject, IXSDAttributeContainer {

    IFile getFile();

    Collection<String> getTargetNamespaces();

    List<? extends IXSDElement> getElements();

    List<? extends IXSDAttribute> getAttributes();

    List<? extends IXSDSimpleType> getSimpleTypes();

    List<? extends IXSDComplexType> getComplexTypes();

    List<? extends IXSDAttributeGroup> getAttributeGroups();

    List<? extends IXSDModelGroup> getModelGroups();

    IXSDElement findGlobalElement(String name);

    IXSDType findGlobalType(String name);

    boolean hasError(boolean includeWarnings);

    boolean containsWildcardAttribute();
}

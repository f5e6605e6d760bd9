package com.bea.wli.ide.mapper.typesystem;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * How the XQuery mapper shows the types of a project's type system: contributed by the plug-in
 * whose type system the project uses.
 */
public interface IContentFilter {

    /** Whether the filter applies to the project. */
    boolean isEnabledFor(org.eclipse.core.resources.IProject project);

    /** Whether the type of the name is a built-in type of the type system. */
    boolean isBuiltInType(QName qname);

    /** The type names whose content is shown as untyped. */
    Set<QName> getUntypedNames();

    /** Whether the Java type of a node is shown beside its schema type. */
    boolean isJavaTypeDisplayed();
}

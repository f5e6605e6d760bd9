package com.bea.wli.ide.typesystem.core.xsd;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

/**
 * A named schema component (element, attribute, type, group) of a type system.
 */
public interface IXSDComponent extends IXSDObject {

    String getName();

    QName getQName();

    /** False for local and anonymous components. */
    boolean isGlobal();

    /** The schema file the component is declared in. */
    IFile getSourceFile();

    String getJavaTypeName(boolean qualified);

    String getUnrestrictedJavaTypeName();

    /** A sample XML instance of the component. */
    String generateInstance();

    boolean isPlainJavaType();

    boolean isMFLType();
}

package com.bea.wli.ide.typesystem.core.xsd;

import javax.xml.namespace.QName;

/**
 * A path of qualified names from a global component down to a local element.
 */
public interface IQNamePath {

    /** The first name, or null for an empty path. */
    QName firstComponent();

    /** The path without its first n names, or null when nothing is left. */
    IQNamePath subPath(int n);

    /** The number of names of the path. */
    int componentCount();
}

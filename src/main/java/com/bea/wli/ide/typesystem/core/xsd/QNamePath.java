/*
 * Holds a path as a fixed array of qualified names and answers each path query by index into that
 * array.
 */
package com.bea.wli.ide.typesystem.core.xsd;

import java.util.Arrays;

import javax.xml.namespace.QName;

/**
 * A path given by its names, e.g. the steps of a dragged variable's XPath.
 */
public class QNamePath implements IQNamePath {

    private final QName[] names;

    public QNamePath(QName[] names) {
        // The clone means that later changes to the caller's array cannot alter this path.
        this.names = names.clone();
    }

    public QName firstComponent() {
        return names.length == 0 ? null : names[0];
    }

    public IQNamePath subPath(int n) {
        // An n at or past the length gives null, and 0 gives this path itself. For names [a, b, c]
        // and n = 1, the result holds [b, c].
        if (n >= names.length) {
            return null;
        }
        return n == 0 ? this : new QNamePath(Arrays.copyOfRange(names, n, names.length));
    }

    public int componentCount() {
        return names.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(names);
    }
}

package com.bea.wli.ide.typesystem.core.xsd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Where a component stands: its name under the path of the component declaring it (null for a
 * global one), from the global element or complex type at the root down to it.
 */
public class Path implements IQNamePath {

    /** The kind of component a path ends at. */
    public enum Type {
        element, complexType
    }

    private final QName name;

    private final Path parent;

    private final Type type;

    public Path(QName name, Path parent, Type type) {
        this.name = name;
        this.parent = parent;
        this.type = type;
    }

    private List<QName> names() {
        List<QName> names = parent == null ? new ArrayList<QName>() : parent.names();
        names.add(name);
        return names;
    }

    public QName firstComponent() {
        return names().get(0);
    }

    public IQNamePath subPath(int n) {
        List<QName> names = names();
        if (n >= names.size()) {
            return null;
        }
        if (n == 0) {
            return this;
        }
        // what is left starts at a local element
        Path sub = null;
        for (int i = n; i < names.size(); i++) {
            sub = new Path(names.get(i), sub, i == names.size() - 1 ? type : Type.element);
        }
        return sub;
    }

    public int componentCount() {
        return names().size();
    }

    @Override
    public String toString() {
        return names().toString();
    }
}

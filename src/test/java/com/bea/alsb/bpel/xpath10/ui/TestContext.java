/*
 * A fixture context that the tests fill through chained calls and never change afterwards.
 * Namespaces are kept in insertion order; variables and functions are kept in lists and found by
 * linear scans. The getters return the live collections, not copies.
 */
package com.bea.alsb.bpel.xpath10.ui;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Variable;
import com.bea.alsb.bpel.xpath10.ui.context.XPath10Function;
import com.bea.alsb.bpel.xpath10.ui.context.XPath10Variable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/** The variables, prefixes and functions an expression of the tests may use. */
class TestContext implements IXPath10Context {
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();
    private final List<IXPath10Variable> variables = new ArrayList<IXPath10Variable>();
    private final List<IXPath10Function> functions = new ArrayList<IXPath10Function>();
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    /**
     * Duplicate names are not checked; getVariable returns the first variable added with a name.
     */
    TestContext variable(String name) {
        variables.add(new XPath10Variable(name, null));
        return this;
    }

    /**
     * A second call with the same prefix replaces the first uri; the LinkedHashMap keeps insertion
     * order, which decides the prefix getPrefix returns when several are bound to one uri.
     */
    TestContext namespace(String prefix, String uri) {
        namespaces.put(prefix, uri);
        return this;
    }

    /**
     * Functions are matched later by QName equality, that is by namespace and local name together;
     * the second argument is the name followed by "()".
     */
    TestContext function(String uri, String name) {
        functions.add(new XPath10Function(new QName(uri, name), name + "()"));
        return this;
    }

    public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(propertyName, listener);
    }

    public boolean hasNamespace(String prefix) {
        return namespaces.containsKey(prefix);
    }

    public String getNamespace(String prefix) {
        return namespaces.get(prefix);
    }

    /**
     * Returns the first prefix in insertion order whose uri equals the argument, or null when none
     * does.
     */
    public String getPrefix(String namespace) {
        for (Map.Entry<String, String> e : namespaces.entrySet()) {
            if (e.getValue().equals(namespace)) {
                return e.getKey();
            }
        }
        return null;
    }

    public Map<String, String> getNamespaces() {
        return namespaces;
    }

    public boolean hasVariable(String name) {
        return getVariable(name) != null;
    }

    public IXPath10Variable getVariable(String name) {
        for (IXPath10Variable v : variables) {
            if (v.getName().equals(name)) {
                return v;
            }
        }
        return null;
    }

    public List<IXPath10Variable> getVariables() {
        return variables;
    }

    /**
     * Builds the full list of matches just to test whether it is empty.
     */
    public boolean hasFunction(QName qname) {
        return !getFunctions(qname).isEmpty();
    }

    public List<IXPath10Function> getFunctions(QName qname) {
        List<IXPath10Function> result = new ArrayList<IXPath10Function>();
        for (IXPath10Function f : functions) {
            if (f.getName().equals(qname)) {
                result.add(f);
            }
        }
        return result;
    }

    public List<IXPath10Function> getFunctions() {
        return functions;
    }
}

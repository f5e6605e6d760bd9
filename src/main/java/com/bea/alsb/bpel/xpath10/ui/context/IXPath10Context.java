/*
 * Supplies the names an XPath 1.0 expression may refer to: prefix-to-namespace bindings,
 * variables, and functions keyed by QName. Listeners can be registered for property changes.
 * DefaultSemanticChecker relies on hasVariable, getNamespace and hasFunction to choose its
 * diagnostics.
 */
package com.bea.alsb.bpel.xpath10.ui.context;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public interface IXPath10Context
{
    /**
     * Property name under which listeners register for context changes.
     */
    public static String CONTEXT_CHANGED_PROPERTY = "CONTEXT_CHANGED_PROPERTY";


    public void addPropertyListener(String propertyName_, PropertyChangeListener listener_);

    public void removePropertyListener(String propertyName_, PropertyChangeListener listener_);

    public boolean hasNamespace(String prefix_);

    public String getNamespace(String prefix_);

    public String getPrefix(String namespace_);

    public Map<String, String> getNamespaces();

    public boolean hasVariable(String name_);

    public IXPath10Variable getVariable(String name_);

    public List<IXPath10Variable> getVariables();

    public boolean hasFunction(QName qname_);

    /**
     * Returns a list, so several functions may share one qualified name.
     */
    public List<IXPath10Function> getFunctions(QName qname_);

    public List<IXPath10Function> getFunctions();
}

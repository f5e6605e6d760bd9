/*
 * Adapts an IExpressionContext to the XQuery editor's provider interface. The constructor takes
 * the namespace and variable contexts from the expression context and registers a listener that
 * turns every namespace event into one CONTEXT_CHANGED_PROPERTY property change. dispose must be
 * called to detach that listener. Namespaces and variables are read live from the captured
 * contexts on each call. configure copies the current namespaces into a snippet context. Function
 * lists, function variables and per-argument variable lists are always returned empty.
 */
package com.bea.alsb.ui.common.expression;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.expression.editors.ALSBBuiltinConfiguration;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.impl.common.QNameHelper;

public class StageContextProvider implements IExpressionContextProvider {
    
    private IExpressionContext context;
    
    private INamespaceContext namespaceContext;
    
    private IVariableContext variableContext;
        
    /**
     * Kept in a field so dispose can remove the very instance that was added.
     */
    private INamespaceListener ctxListener;
        
    /**
     * Listeners are registered per property name; only CONTEXT_CHANGED_PROPERTY is ever fired.
     */
    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    
    private ALSBBuiltinConfiguration builtinConfig = new ALSBBuiltinConfiguration();
    
    /**
     * The context and its namespace context must be non-null, because both are dereferenced here.
     */
    public StageContextProvider(IExpressionContext context) {
        this.context = context;
        this.namespaceContext = context.getNamespaceContext();
        this.variableContext = context.getVariableContext();
        
        // All four namespace events are treated the same way: listeners learn that something
        // changed, not what changed.
        ctxListener = new INamespaceListener() {
            public void namespaceAdded(INamespace ns) {
                fireContextChange();
            }
            public void namespaceRemoved(INamespace ns) {
                fireContextChange();
            }
            public void prefixChanged(INamespace ns) {
                fireContextChange();
            }
            public void uriChanged(INamespace ns) {
                fireContextChange();
            }
        };
        namespaceContext.addNamespaceListener(ctxListener);
    }

    public IExpressionContext getExpressionContext() {
        return context;
    }

    /**
     * Without this call the namespace context keeps a reference to this provider through the
     * listener.
     */
    public void dispose() {
        namespaceContext.removeNamespaceListener(ctxListener);
    }

    /**
     * A new empty list on every call, so callers may modify it without affecting later calls.
     */
    public List<ExternalFunction> getExternalFunctions() {
        return new ArrayList<ExternalFunction>();    
    }

    public List<Variable> getFunctionVariables() {
        return new ArrayList<Variable>();
    }
    
    public List<Variable> getFunctionVariables(Object arg0) {
    	return new ArrayList<Variable>();
    }

    /**
     * Each call returns a new view over the live namespace context, not a snapshot.
     */
    public NamespaceMap getNamespaceMap() {
        return new NamespaceMap() {           
            // Asking for the prefix of an unknown URI has a side effect: the URI is registered as
            // a variable namespace.
            public String getPrefix(String namespace) {
                Collection<INamespace> namespaces = namespaceContext.getNamespaceByURI(namespace);
                if (namespaces.isEmpty()) {
                    // Unknown URI: register it under a suggested, not yet used prefix
                    String prefix = QNameHelper.suggestPrefix(namespace);
                    if (namespaceContext.getNamespace(prefix) != null) {
                        // If the suggested prefix p is already taken, p1, p2 and so on are tried,
                        // and the first free one is used.
                        int i = 1;
                        while(namespaceContext.getNamespace(prefix + i) != null) {
                            i++;
                        }
                        prefix += i;
                    }
                    // A NamespaceException is swallowed, so the prefix is returned even if
                    // registration failed.
                    try {
                        namespaceContext.addVariableNamespace(prefix, namespace);
                    } catch (NamespaceException ex) {
                    }
                    return prefix;
                } else {
                    Iterator<INamespace> it = namespaces.iterator();
                    if (it.hasNext()) {
                        // When several namespaces share the URI, whichever the collection yields
                        // first is used.
                        return it.next().getPrefix();
                    }
                }
                return null;
            }
            @SuppressWarnings("unchecked")
            public Map getPrefixToNamespaceMap() {
                // When two namespaces share a prefix, the one iterated last wins.
                HashMap map = new HashMap();
                for (INamespace ns : (Collection<INamespace>) (Collection) namespaceContext.getNamespaces()) {
                    map.put(ns.getPrefix(), ns.getURI());
                }
                return map;
            }
            public String getUri(String prefix) {
                INamespace ns = namespaceContext.getNamespace(prefix);
                // An unbound prefix gives null instead of an exception.
                if (ns == null) {
                    return null;
                }
                return ns.getURI();
            }
        };  
    }

    public List<Variable> getVariables() {
        List<Variable> result = new ArrayList<Variable>();
        
        // System variables come before user variables, so the result keeps that order.
        Collection<IVariable> variables = new ArrayList<IVariable>();
        variables.addAll(variableContext.getSystemVariables());
        variables.addAll(variableContext.getUserVariables());
        
        for (final IVariable var : variables) {
            Collection components = var.getComponents();
            // One Variable is produced per component, so a variable with three components appears
            // three times under the same name.
            for (final Object component : components) {
                result.add(new Variable() {
                    public String getName() {
                        // Drops the first character of the path, so a path of "$body" gives
                        // "body". It is recomputed on each call.
                        return var.getPath().substring(1);
                    }
                    public IXSDComponent getXSDType() {
                        return (IXSDComponent) component;
                    }
                });
            }
        }
        
        return result;
    }

    /**
     * Ignores its argument and always returns an empty list.
     */
    public List<Variable> getVariables(Object arg0) {
    	return new ArrayList<Variable>();
    }

    public void addPropertyListener(String property, PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(property, listener);
    }

    public void removePropertyListener(String property, PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(property, listener);
    }
    
    /**
     * Does nothing; adding variables through the editor has no effect on this provider.
     */
    public void addVariable(List<Variable> arg0, String arg1, IXSDComponent arg2) {
    }

    protected void fireContextChange() {
        // Old and new values are both null, which PropertyChangeSupport does not treat as equal,
        // so every call reaches the listeners.
        listeners.firePropertyChange("CONTEXT_CHANGED_PROPERTY", null, null); //$NON-NLS-1$
    }

    @SuppressWarnings("unchecked")
    public void configure(XQuerySnippetContextProvider ctx) {
        // Reset comes first so that namespaces from an earlier configuration do not linger.
        ctx.reset();
        Map<String, String> namespaces = new HashMap<String, String>();
        // System, variable and user namespaces are added in that order, so for a shared prefix a
        // user namespace overrides a variable one, which overrides a system one.
        for (INamespace ns : (Collection<INamespace>) (Collection) namespaceContext.getSystemNamespaces()) {
            namespaces.put(ns.getPrefix(), ns.getURI());
        }
        for (INamespace ns : (Collection<INamespace>) (Collection) namespaceContext.getVariableNamespaces()) {
            namespaces.put(ns.getPrefix(), ns.getURI());
        }
        for (INamespace ns : (Collection<INamespace>) (Collection) namespaceContext.getUserNamespaces()) {
            namespaces.put(ns.getPrefix(), ns.getURI());
        }
        ctx.setNamespaces(namespaces);
        // "single" is passed through unchanged to the snippet context.
        ctx.setAutoDeclareVariables("single"); //$NON-NLS-1$
        // The built-in configuration is applied last, after namespaces and variable declaration
        // mode are set.
        builtinConfig.configure(ctx);
    }
    
}

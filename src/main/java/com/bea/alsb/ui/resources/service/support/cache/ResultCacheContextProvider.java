/*
 * Supplies an XQuery editor with the namespaces and variables of one result-cache expression
 * context, and nothing more: external functions and function variables are always empty, and
 * addVariable does nothing. Namespace lookups read the context's namespace context live, and a URI
 * it does not know gets a new user prefix registered there. Variables are built once from the
 * variable context's system variables and cached together with their names. configure copies
 * namespaces, variable names and builtins into an XQuerySnippetContextProvider. The constructor
 * registers a namespace listener that turns every namespace event into a property change, and
 * dispose must be called to unregister it.
 */
package com.bea.alsb.ui.resources.service.support.cache;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.INamespaceListener;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.expression.editors.ALSBBuiltinConfiguration;
import com.bea.alsb.ui.common.expression.editors.IExpressionContextProvider;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.xquery.core.context.XQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.impl.common.QNameHelper;

/**
 * <P>Encapsulates the context for editing an XQuery expression for the result cache. </P>
 *
 *
 */
public class ResultCacheContextProvider implements IExpressionContextProvider {

  /**
   * Holds listeners per property name; fireContextChange is the only place that notifies them.
   */
  private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

  /**
   * Adds the builtins, and configure always runs it last.
   */
  private ALSBBuiltinConfiguration builtinConfig = new ALSBBuiltinConfiguration();

  private IExpressionContext _context;
  private INamespaceContext _namespaceContext;
  private IVariableContext _variableContext;
  private INamespaceListener _ctxListener;
  /**
   * Lazily built caches: each is filled on first request and never reset, so later changes to the
   * variable context are not reflected.
   */
  private List<IXQuerySnippetContextProvider.Variable> _variables;
  private List<String> _variableNames;
  private IXQuerySnippetContextProvider.NamespaceMap _namespaceMap;

  /**
   * ctx and its namespace context must be non-null, because the listener is registered here at
   * once.
   */
  public ResultCacheContextProvider(IExpressionContext ctx) {
    _context = ctx;
    _namespaceContext = ctx.getNamespaceContext();
    _variableContext = ctx.getVariableContext();
    // All four namespace events have the same effect, so listeners cannot tell which kind of
    // change happened.
    _ctxListener = new INamespaceListener()
    {
      @Override
	public void namespaceAdded(INamespace ns) {
        fireContextChange();
      }
      @Override
	public void namespaceRemoved(INamespace ns) {
        fireContextChange();
      }
      @Override
	public void prefixChanged(INamespace ns) {
        fireContextChange();
      }
      @Override
	public void uriChanged(INamespace ns) {
        fireContextChange();
      }
    };
    // The namespace context keeps a reference to this provider through the listener until dispose
    // removes it.
    _namespaceContext.addNamespaceListener(_ctxListener);
  }

  @Override
public IExpressionContext getExpressionContext() {
    return _context;
  }

  @Override
public void dispose() {
    _namespaceContext.removeNamespaceListener(_ctxListener);
  }

  @Override
public List<IXQuerySnippetContextProvider.ExternalFunction> getExternalFunctions() {
    // No external functions
    return Collections.emptyList();
  }

  @Override
public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables() {
    // No function variables
    return Collections.emptyList();
  }

  @Override
public List<IXQuerySnippetContextProvider.Variable> getFunctionVariables(Object function) {
    // No function variables
    return Collections.emptyList();
  }

  @Override
public IXQuerySnippetContextProvider.NamespaceMap getNamespaceMap() {
    // One NamespaceMap is created and reused; it holds no namespace data itself and asks
    // _namespaceContext on each call, so it stays current.
    if (_namespaceMap == null) {
      _namespaceMap = new IXQuerySnippetContextProvider.NamespaceMap()
      {
        @Override
		public String getPrefix(String uri)
        {
          // An empty result means the URI has no prefix yet; otherwise the first namespace
          // returned supplies the prefix.
          Collection namespaces = _namespaceContext.getNamespaceByURI(uri);
          if(namespaces.isEmpty())
          {
            String prefix = QNameHelper.suggestPrefix(uri);
            // append a counter until the prefix is unused
            if (_namespaceContext.getNamespace(prefix) != null) {
              // The counter starts at 1 and rises until a prefix is free: if "foo" and "foo1" are
              // taken, the result is "foo2".
              int i = 1;
              while (_namespaceContext.getNamespace(prefix + i) != null) {
                i++;
              }
              prefix = prefix + i;
            }
            // A NamespaceException is swallowed, so the chosen prefix is still returned even if it
            // could not be registered.
            try
            {
              _namespaceContext.addUserNamespace(prefix, uri);
            }
            catch(NamespaceException e1)
            {
              // ignore
            }
            return prefix;
          }
          else
          {
            INamespace ns = (INamespace)namespaces.iterator().next();
            return ns.getPrefix();
          }
        }
        @Override
		public Map getPrefixToNamespaceMap() {
          Collection namespaces = _namespaceContext.getNamespaces();
          // A HashMap keyed by prefix, so a later namespace with the same prefix replaces an
          // earlier one.
          Map map = new HashMap();
          for (Iterator iter = namespaces.iterator(); iter.hasNext();) {
            INamespace ns = (INamespace) iter.next();
            map.put(ns.getPrefix(), ns.getURI());
          }
          return map;
        }
        @Override
		public String getUri(String prefix) {
          // Returns null for an unknown prefix instead of adding anything, unlike getPrefix.
          INamespace ns = _namespaceContext.getNamespace(prefix);
          if (ns == null) {
            return null;
          }
          return ns.getURI();
        }

      };
    }
    return _namespaceMap;
  }

public List<String> getVariableNames() {
    // Built from getVariables, so both caches are filled by the first call.
    if (_variableNames == null) {
      List tmp = new ArrayList();
      List varList = getVariables();
      for (Iterator iter = varList.iterator(); iter.hasNext();) {
        IXQuerySnippetContextProvider.Variable var = (IXQuerySnippetContextProvider.Variable) iter.next();
        tmp.add(var.getName());
      }
      _variableNames = tmp;
    }
    return _variableNames;
  }

  @Override
public List<IXQuerySnippetContextProvider.Variable> getVariables() {
    // Produces one Variable per XSD component of each system variable, so a variable with three
    // components contributes three entries with the same name.
    if (_variables == null) {
      List list = new ArrayList();
      Collection vars = _variableContext.getSystemVariables();
      for (Iterator iter = vars.iterator(); iter.hasNext();) {
        final IVariable variable = (IVariable) iter.next();
        Collection components = variable.getComponents();
        for (Iterator iterator = components.iterator(); iterator.hasNext();) {
          final IXSDComponent component = (IXSDComponent) iterator.next();
          list.add(new IXQuerySnippetContextProvider.Variable()
          {
            @Override
			public String getName() {
              // Paths have the form "$" + name, so removing the first character gives the bare
              // name, e.g. "$body" becomes "body".
              return variable.getPath().substring(1);
            }

            @Override
			public IXSDComponent getXSDType() {
              return component;
            }
          });
        }
      }

      _variables = list;
    }
    return _variables;
  }

  @Override
public List<IXQuerySnippetContextProvider.Variable> getVariables(Object function) {
    // No function variables
    return Collections.emptyList();
  }

  @Override
public void addVariable(List<IXQuerySnippetContextProvider.Variable> varList, String servicePath, IXSDComponent component) {
    // Variables are fixed, nothing to add
  }
  @Override
public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
    listeners.addPropertyChangeListener(propertyName, listener);
  }

  @Override
public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
    listeners.removePropertyChangeListener(propertyName, listener);
  }


  protected void fireContextChange() {
    // With null old and new values, PropertyChangeSupport does not treat them as equal, so the
    // event is always delivered.
    listeners.firePropertyChange("CONTEXT_CHANGED_PROPERTY", null, null);
  }

  @Override
public void configure(XQuerySnippetContextProvider provider) {
    // The provider is reset first so that only this context's namespaces, variables and builtins
    // remain.
    provider.reset();

    // start by adding the user namespaces
    provider.setNamespaces(getNamespaceMap().getPrefixToNamespaceMap());

    //add variables
    provider.setVariables(getVariableNames());

    // and finally add the builtins
    builtinConfig.configure(provider);


  }

}

package com.bea.alsb.process.bpel.ui.languages.xpath10.dialog;

import com.bea.alsb.core.namespace.INamespace;
import com.bea.alsb.core.namespace.INamespaceContext;
import com.bea.alsb.core.namespace.exceptions.NamespaceException;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10Context;
import com.bea.alsb.process.bpel.ui.util.FlowNamespaceUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Dialog context makes XPath 1.0 context from model and namespace context. It applies the namespace context back to the model.
 */
public class  XPath10DialogContext extends XPath10Context {

  private INamespaceContext _nsCtx;

  public XPath10DialogContext(IBPELProcessModelObject model) {
    super(model);
    this._nsCtx = DesignModelUtilities.getFlowNamespaceContext(model);
  }

  public INamespaceContext getNamespaceContext() {
    return _nsCtx;
  }

  /**
   * Copies the local namespace context back onto the model. Prefixes added through getPrefix or
   * the namespace tab reach the model only when this is called.
   */
  public void apply() {
    FlowNamespaceUtil.applyNamespaces(_model, _nsCtx);
  }

  public boolean hasNamespace(String prefix) {
    if (_nsCtx.getNamespace(prefix) != null) {
      return true;
    } else {
      return false;
    }
  }

  public String getNamespace(String prefix) {
    INamespace namespace = _nsCtx.getNamespace(prefix);
    return namespace == null ? null : namespace.getURI();
  }

  /**
   * Returns prefix for given Namespace URI - gets it from the local namespace context or creates new from derived
   * prefix.
   */
  public String getPrefix(String nsUri) {
    // A null or empty URI gets no prefix, so callers write the name unqualified.
    if (nsUri == null || nsUri.length() == 0) {
      return null;
    }

    Collection namespaces = this._nsCtx.getNamespaceByURI(nsUri);
    if (!namespaces.isEmpty()) {
      // When several prefixes share this URI, the collection's iteration order decides which one
      // is returned.
      return ((INamespace) namespaces.iterator().next()).getPrefix();
    }

    String prefix = FlowNamespaceUtil.suggestPrefix(nsUri, this._nsCtx);

    // The new prefix is registered so that later calls with this URI reuse it. If registration
    // fails, the suggested prefix is still returned but is not stored.
    try {
      this._nsCtx.addUserNamespace(prefix, nsUri);
    } catch (NamespaceException e) {
      // ignored
    }

    return prefix;
  }

  /**
   * Returns the map of prefix/URI entries from local namespace context.
   */
  public Map<String, String> getNamespaces() {
    final HashMap<String, String> result = new HashMap<String, String>();

    for (Iterator it = this._nsCtx.getNamespaces().iterator(); it.hasNext();) {
      INamespace ns = (INamespace) it.next();
      // If two entries share a prefix, the later one overwrites the earlier.
      result.put(ns.getPrefix(), ns.getURI());
    }
    return result;
  }
}

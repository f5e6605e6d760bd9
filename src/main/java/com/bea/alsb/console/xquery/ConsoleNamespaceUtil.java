package com.bea.alsb.console.xquery;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.common.QNameHelper;

public class ConsoleNamespaceUtil {

  /**
   * @param qname qname with prefix and namespace
   * @param typeCtx typecontext used to gather all prefix - namespace pairs
   * @return possibly different prefix to be used for this namespace 
   */
  public static String getOrCreatePrefix(QName qname, TypeContext typeCtx) {
    String nsPrefix = qname.getPrefix();
    String nsUri = qname.getNamespaceURI();
    // A name with no namespace needs no prefix, so null is returned.
    if (nsUri == null || nsUri.length() == 0) {
      return null;
    }
    
    Map<String, String> prefixToNsmap = getPrefixToNamespaceMap(typeCtx);
    
    if (nsPrefix != null && nsPrefix.length() > 0) {
      String ns = prefixToNsmap.get(nsPrefix);
      // The prefix is bound at none of the three mapping levels, so it is kept and added at level
      // 2; other context types return it without registering it. If registration throws, the error
      // is logged and a new prefix is generated below.
      if (ns == null) {
        // prefix is free so add to the ns-prefix map
        try {
          if (typeCtx instanceof XqueryTypeContext) {
            ((XqueryTypeContext)typeCtx).setNamespaceMapping(2, nsPrefix, nsUri);
          }
          return nsPrefix;
        }
        catch (Exception e) {
          Utils.logConsoleException(e.getMessage(), e);
        }
      }
      else { 
        // The prefix is bound to another namespace, so it cannot be reused.
        if (nsUri.equals(ns)) {
          return nsPrefix;
        }
      }
    }

    // prefix is invalid or null so generate one
    return getOrCreatePrefix(nsUri, prefixToNsmap, typeCtx);
         
  }

  /**
   * Finds an appropriate prefix for the given namespace and a unique map of namespaces-prefixes.
   * Generated prefix is used also to update the typecontext method namespaces.
   * @param nsUri namespace
   * @param prefixToNsmap map of namespace-prefix pairs
   * @param typeCtx typecontext for new prefix registration
   * @return prefix
   */
  public static String getOrCreatePrefix(String nsUri, Map<String, String> prefixToNsmap, TypeContext typeCtx) {
    if (nsUri == null || nsUri.length() == 0) {
      return null;
    }
    
    Set<String> prefixes = prefixToNsmap.keySet();
    // An existing prefix for the namespace wins over a new one; when several match, HashMap
    // iteration order decides.
    for (String ns : prefixes) {
      if (nsUri.equals(prefixToNsmap.get(ns))) {
        return ns;
      }
    }
    String prefix = suggestPrefix(nsUri, prefixToNsmap);
    
    try {
      if (typeCtx instanceof XqueryTypeContext) {
        ((XqueryTypeContext)typeCtx).setNamespaceMapping(2, prefix, nsUri);
      }
    }
    catch (Exception e) {
      // A failed registration is only logged; the prefix is still returned.
      Utils.logConsoleException(e.getMessage(), e);
    }
    return prefix;
  }

  
  public static String suggestPrefix(String nsUri, Map<String, String> prefixToNsmap) {
    String prefix = QNameHelper.suggestPrefix(nsUri);
    
    // A taken suggestion gets the first free numeric suffix, e.g. with "foo" and "foo1" both taken
    // the result is "foo2".
    if (prefixToNsmap.get(prefix) != null) {
      int index = 1;
      while (prefixToNsmap.get(prefix + index) != null) {
        index++;
      }
      
      prefix = prefix + index;
    }
    return prefix;
  }

  public static Map<String, String> getPrefixToNamespaceMap(TypeContext typeCtx) {
    Map<String,String> prefixToNsmap = new HashMap<String,String>();

    Map<String,String> ctxmap = new HashMap<String,String>();
    ctxmap.clear();
    // Levels are merged 0, 1, 2, so a prefix bound at a later level overrides its earlier binding.
    typeCtx.getNamespaceMapping(0, ctxmap);
    prefixToNsmap.putAll(ctxmap);
    ctxmap.clear();
    typeCtx.getNamespaceMapping(1, ctxmap);
    prefixToNsmap.putAll(ctxmap);
    ctxmap.clear();
    typeCtx.getNamespaceMapping(2, ctxmap);
    prefixToNsmap.putAll(ctxmap);
    return prefixToNsmap;
  }

}

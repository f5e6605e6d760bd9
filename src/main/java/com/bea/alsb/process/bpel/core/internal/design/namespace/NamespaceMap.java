/*
 * Multimap from URI to the namespaces bound to it, used because several prefixes can share one
 * URI.
 */
package com.bea.alsb.process.bpel.core.internal.design.namespace;

import com.bea.alsb.core.namespace.INamespace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NamespaceMap
{
  private Map<String, Collection<INamespace>> map;
  
  public NamespaceMap()
  {
    map = new HashMap<String, Collection<INamespace>>();
  }
  
  public Collection<INamespace> get(String uri)
  {
    Collection<INamespace> namespaces = map.get(uri);
    
    if(namespaces == null)
    {
      // An unknown URI gives an empty list rather than null, and known buckets come back as
      // read-only views.
      return Collections.emptyList();
    }
    
    return Collections.unmodifiableCollection(namespaces);
  }
  
  public void add(String uri, INamespace namespace)
  {
    Collection<INamespace> namespaces = map.get(uri);
    
    if(namespaces == null)
    {
      namespaces = new ArrayList<INamespace>();
      map.put(uri, namespaces);
    }
    
    // Duplicates are kept, so adding the same namespace twice stores it twice.
    namespaces.add(namespace);
  }
  
  public void remove(String uri, INamespace namespace)
  {
    Collection<INamespace> namespaces = map.get(uri);
    
    if(namespaces != null)
    {
      // Removes one occurrence only, then drops the key once its bucket is empty, so get falls
      // back to the empty list.
      namespaces.remove(namespace);
      
      if(namespaces.isEmpty())
      {
        map.remove(uri);
      }
    }
  }
}

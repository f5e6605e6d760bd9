/*
 * Adds to the default browser filter a map from id to a list of definition names; putting under an
 * existing id replaces its list, and getting an id never put returns null.
 */
package com.bea.alsb.console.resources.wsdl;

import com.bea.alsb.console.support.BrowserFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WsdlBrowserFilter extends BrowserFilter.DefaultFilter {

  public static final String PORT_TYPES = "PortTypes";
  public static final String BINDINGS = "Bindings";
  public static final String PORTS = "Ports";
  public static final String ELEMENTS = "Elements";
  public static final String TYPES = "Types";

  private Map<String, List<String>> _map = new HashMap<String, List<String>>();

  /**
   * Stores the given list itself, not a copy.
   */
  public void putDefinitionTypes(String id, List<String> defs) {
    _map.put(id, defs);
  }

  public List<String> getDefinitionTypes(String id) {
    return _map.get(id);
  }
}

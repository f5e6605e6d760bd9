package com.bea.alsb.console.support;

import com.bea.wli.config.Ref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interface to filter the references in the browser based on selected criteria.
 */
public interface BrowserFilter
{
  public static final String ATTR_FILTER = "console.support.browserfilter";
  public static final String PARAM_ID = "console.support.browser.id";
  public static final String PARAM_IS_ONEWAY_SERVICE_REQD_FILTER = "console.support.browser.isOnewaySvcReqd.filter";
  public static final String PARAM_IS_PROXY_SERVICE = "proxyService";
  public static final String PARAM_SELECTED_RESOURCE = "selectedResource";
  public static final String PARAM_SELECTED_DEFINITION = "selectedDefinition";
  public static final String PARAM_SELECTED_DEFINITION_VALUE = "selectedDefintionValue";
  public static final String PARAM_PRE_FILTERED_REFS = "preFilteredRefs";
  public static final String PARAM_RESOURCE_TYPE_ID = "resourceTypeId";

  /**
   * Get the references that belongs to the filter and
   * are visible in the current filter context.
   * @param id The unique id associated with the filter
   * @return the references to display in the browser tree.
   */
  public List<Ref> getReferences(String id);

  /**
   * Map-backed filter. An id never passed to putFilter yields null, not an empty list.
   */
  public static class DefaultFilter implements BrowserFilter {

    private Map<String, List<Ref>> _map = new HashMap<String, List<Ref>>();

    public void putFilter(String id, List<Ref> refs) {
      // The list is stored by reference, so the caller's later changes show through getReferences;
      // a repeated id replaces the earlier list.
      _map.put(id, refs);
    }

    public List<Ref> getReferences(String id) {
      return _map.get(id);
    }
  }
}

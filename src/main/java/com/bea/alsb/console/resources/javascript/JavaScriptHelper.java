/*
 * Looks up JavaScript resources through the configuration MBean of the current user's session. It
 * either returns them as sorted lists or reports whether one exists. Both list methods build a
 * ResourceQuery for the JavaScript type, copy the returned set into a new list and order it with
 * Ref.sort. The filtered variant narrows the query before running it.
 */
package com.bea.alsb.console.resources.javascript;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class JavaScriptHelper {

  public static List<Ref> getJavaScriptRefs(HttpServletRequest request) {
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Set<Ref> oSet = JMXHelper.getConfigMBean(sessionId, request).getResources(
        new ResourceQuery("JavaScript"));
    List<Ref> oList = new ArrayList<Ref>(oSet);
    Ref.sort(oList);
    return oList;
  }

  /**
   * A null filter, or one whose name and path are both null or empty, runs the same unfiltered
   * query as the one-argument overload. Only non-empty values are set on the query.
   */
  public static List<Ref> getJavaScriptRefs(HttpServletRequest request, Filter filter) throws Exception {
    ResourceQuery rq = new ResourceQuery("JavaScript");
    if (filter != null) {
      if (filter.getName() != null && filter.getName().length() != 0) {
        rq.setLocalName(filter.getName());
      }
      if (filter.getPath() != null && filter.getPath().length() != 0) {
        rq.setPath(filter.getPath());
      }
    }
    String sessionId = JMXHelper.getSessionForCurrentUser();
    Set<Ref> oSet = JMXHelper.getConfigMBean(sessionId, request).getResources(
        rq);
    List<Ref> oList = new ArrayList<Ref>(oSet);
    Ref.sort(oList);
    return oList;
  }

  /**
   * The full name is split into name parts with Ref.getNames. Any exception, whether from parsing
   * or from the lookup, is swallowed and reported as false.
   */
  public static boolean javaScriptExists(String fullName, HttpServletRequest request) {
    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      Ref ref = Ref.makeRef("JavaScript", Ref.getNames(fullName));
      return JMXHelper.getConfigMBean(sessionId, request).exists(ref);
    } catch (Exception e) {
      return false;
    }
  }

}

// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.scoping): a request
// as one portlet sees it: its parameters are those of the outer request that carry the portlet's
// scope key as prefix (with the prefix taken off), and its attributes are its own.
package org.apache.beehive.netui.pageflow.scoping;

import javax.servlet.http.HttpServletRequest;

public interface ScopedRequest extends HttpServletRequest {
    HttpServletRequest getOuterRequest();

    String getScopeKey();
}

// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.scoping): helpers for
// scoped (per-portlet) requests.
package org.apache.beehive.netui.pageflow.scoping;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

public final class ScopedServletUtils {
    private ScopedServletUtils() {
    }

    /** The request around the scoped request in (or wrapped by) {@code request}; the request itself when it is not scoped. */
    public static HttpServletRequest getOuterRequest(HttpServletRequest request) {
        ServletRequest r = request;
        while (r != null) {
            if (r instanceof ScopedRequest) {
                return ((ScopedRequest) r).getOuterRequest();
            }
            // a Struts upload wraps the request without being a servlet wrapper
            r = r instanceof ServletRequestWrapper ? ((ServletRequestWrapper) r).getRequest()
                : r instanceof org.apache.struts.upload.MultipartRequestWrapper
                  ? ((org.apache.struts.upload.MultipartRequestWrapper) r).getRequest() : null;
        }
        return request;
    }

    /** The name a parameter of scope {@code scopeKey} has in the outer request. */
    public static String getScopedName(String name, String scopeKey) {
        return scopeKey + name;
    }
}

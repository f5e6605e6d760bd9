// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.scoping): the scoped
// request of one portlet. A parameter is looked up in the query string the request is dispatched
// with first, then under the scoped name, then under its own name; attributes set on it stay on it,
// others are read from the outer request.
package org.apache.beehive.netui.pageflow.scoping;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ScopedRequestImpl extends HttpServletRequestWrapper implements ScopedRequest {
    private static final Object REMOVED = new Object();

    private final HttpServletRequest outer;
    private final String scopeKey;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public ScopedRequestImpl(HttpServletRequest outer, String scopeKey) {
        super(outer);
        this.outer = outer;
        this.scopeKey = scopeKey;
    }

    @Override
    public HttpServletRequest getOuterRequest() {
        return outer;
    }

    @Override
    public String getScopeKey() {
        return scopeKey;
    }

    /** The values of a parameter in the query string of the path the request is dispatched to. */
    private String[] dispatched(String name) {
        String query = (String) outer.getAttribute(RequestDispatcher.INCLUDE_QUERY_STRING);
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.split("=", 2)[0].equals(name)) {
                return outer.getParameterValues(name);
            }
        }
        return null;
    }

    @Override
    public String getParameter(String name) {
        String[] d = dispatched(name);
        if (d != null) {
            return d[0];
        }
        String v = outer.getParameter(ScopedServletUtils.getScopedName(name, scopeKey));
        return v != null ? v : outer.getParameter(name);
    }

    @Override
    public String[] getParameterValues(String name) {
        String[] d = dispatched(name);
        if (d != null) {
            return d;
        }
        String[] v = outer.getParameterValues(ScopedServletUtils.getScopedName(name, scopeKey));
        return v != null ? v : outer.getParameterValues(name);
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        Map<String, String[]> result = new LinkedHashMap<String, String[]>();
        for (Map.Entry<String, String[]> e : outer.getParameterMap().entrySet()) {
            if (!e.getKey().startsWith(scopeKey)) {
                result.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String[]> e : outer.getParameterMap().entrySet()) {
            if (e.getKey().startsWith(scopeKey) && e.getKey().length() > scopeKey.length()) {
                result.put(e.getKey().substring(scopeKey.length()), e.getValue());
            }
        }
        return Collections.unmodifiableMap(result);
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(getParameterMap().keySet());
    }

    @Override
    public Object getAttribute(String name) {
        Object v = attributes.get(name);
        if (v == REMOVED) {
            return null;
        }
        // Attributes not set or removed on this request always fall through to the outer request,
        // whereas Beehive can create a scoped request that does not see the outer request's
        // attributes.
        return v != null ? v : outer.getAttribute(name);
    }

    @Override
    public void setAttribute(String name, Object value) {
        if (value == null) {
            removeAttribute(name);
        } else {
            attributes.put(name, value);
        }
    }

    @Override
    public void removeAttribute(String name) {
        attributes.put(name, REMOVED);
    }

    @Override
    public Enumeration<String> getAttributeNames() {
        Set<String> names = new LinkedHashSet<String>();
        for (Enumeration<String> e = outer.getAttributeNames(); e.hasMoreElements();) {
            names.add(e.nextElement());
        }
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            if (e.getValue() == REMOVED) {
                names.remove(e.getKey());
            } else {
                names.add(e.getKey());
            }
        }
        return Collections.enumeration(names);
    }
}

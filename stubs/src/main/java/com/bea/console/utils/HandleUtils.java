// Stand-in for the server administration console framework (com.bea.console.utils): keeps the handle
// context of console pages in the user's session.
package com.bea.console.utils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.bea.console.handles.Handle;

public final class HandleUtils {
    /** The context every portlet sees. */
    public static final String ALL = "*";
    private static final String HANDLES = HandleUtils.class.getName() + ".handles";

    private HandleUtils() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Handle> handles(HttpServletRequest request) {
        HttpSession session = request.getSession(true);
        synchronized (session) {
            Map<String, Handle> m = (Map<String, Handle>) session.getAttribute(HANDLES);
            if (m == null) {
                m = new HashMap<String, Handle>();
                session.setAttribute(HANDLES, m);
            }
            return m;
        }
    }

    /** Makes the handle the context of every portlet. */
    public static void setHandleContextInSession(HttpServletRequest request, Handle handle) {
        handles(request).put(ALL, handle);
    }

    /** The handle context of the given portlet label (or of every portlet, for "*"), or null. */
    public static Handle getHandleContextFromSession(HttpServletRequest request, String label) {
        Map<String, Handle> m = handles(request);
        Handle h = m.get(label);
        return h != null ? h : m.get(ALL);
    }

    public static void clearHandlesInSession(HttpServletRequest request) {
        handles(request).clear();
    }
}

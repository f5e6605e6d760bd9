// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): the Struts request
// processor of page flows and of actions run inside portlets. Inside a portlet (a scoped request) the
// page an action goes to is included into the portlet's content instead of being forwarded to.
package org.apache.beehive.netui.pageflow;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.beehive.netui.pageflow.scoping.ScopedRequest;
import org.apache.struts.Globals;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ModuleConfig;

public class PageFlowRequestProcessor extends RequestProcessor {
    /**
     * A one-element String array set on a portlet's scoped request for the action phase of the
     * portlet a request targets: the first page an action goes to is recorded in it instead of
     * being included, and the portal includes it once the portlet's backing has prepared the render.
     * An action an action goes to runs at once.
     */
    public static final String DEFERRED_FORWARD = PageFlowRequestProcessor.class.getName() + ".deferredForward";

    /** Whether the request is one portlet's scoped request (or wraps one). */
    protected static boolean isScoped(ServletRequest request) {
        for (ServletRequest r = request; r != null;
                r = r instanceof ServletRequestWrapper ? ((ServletRequestWrapper) r).getRequest() : null) {
            if (r instanceof ScopedRequest) {
                return true;
            }
        }
        return false;
    }

    /** A request for the page flow itself ("/.../Flow.jpf") runs its "begin" action. */
    @Override
    protected String processPath(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
        if (path == null) {
            path = request.getServletPath();
        }
        if (path != null && path.endsWith(".jpf")) {
            return "/begin";
        }
        return super.processPath(request, response);
    }

    /** Whether the path runs an action (which may go on to its own page) rather than a page. */
    private static boolean isAction(String uri) {
        String path = uri.indexOf('?') >= 0 ? uri.substring(0, uri.indexOf('?')) : uri;
        return path.endsWith(".do") || path.endsWith(".jpf");
    }

    @Override
    protected void doForward(String uri, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        if (!uri.startsWith("/")) {
            // a page flow's path without a leading slash is relative to the page flow's folder
            ModuleConfig module = (ModuleConfig) request.getAttribute(Globals.MODULE_KEY);
            uri = (module == null ? "" : module.getPrefix()) + "/" + uri;
        }
        Object deferred = request.getAttribute(DEFERRED_FORWARD);
        if (isScoped(request) && deferred instanceof String[] && ((String[]) deferred)[0] == null
                && !isAction(uri)) {
            ((String[]) deferred)[0] = uri;
            return;
        }
        if (isScoped(request)) {
            RequestDispatcher rd = getServletContext().getRequestDispatcher(uri);
            if (rd == null) {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "no resource at " + uri);
                return;
            }
            rd.include(request, response);
        } else {
            super.doForward(uri, request, response);
        }
    }
}

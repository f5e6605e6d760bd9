// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): the base of a page
// flow controller. One instance per user session runs the flow's actions (its @Jpf.Action methods),
// each with the request being served.
package org.apache.beehive.netui.pageflow;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class PageFlowController implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
    private transient ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();

    /** Binds the controller to the request of the action it runs on this thread (null unbinds it). */
    void bind(HttpServletRequest req, HttpServletResponse res) {
        if (request == null) {
            request = new ThreadLocal<HttpServletRequest>();
            response = new ThreadLocal<HttpServletResponse>();
        }
        if (req == null) {
            request.remove();
            response.remove();
        } else {
            request.set(req);
            response.set(res);
        }
    }

    protected HttpServletRequest getRequest() {
        return request == null ? null : request.get();
    }

    protected HttpServletResponse getResponse() {
        return response == null ? null : response.get();
    }

    protected HttpSession getSession() {
        HttpServletRequest r = getRequest();
        return r == null ? null : r.getSession();
    }
}

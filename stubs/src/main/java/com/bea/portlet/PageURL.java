// Stand-in for the portal framework (com.bea.portlet): the absolute URL of a page of the request's
// desktop: <scheme>://<host>:<port><context>/<desktop>.portal?_nfpb=true&_pageLabel=<page>. Without a
// page label it is the page being shown.
package com.bea.portlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.manager.PortalServlet;

/**
 * Builds the URL once from the outermost request and returns it from toString; the port is dropped
 * when it is 80 with http or 443 with https, and a non-null response URL-encodes the result.
 */
public class PageURL {
    private final String url;

    private PageURL(String url) {
        this.url = url;
    }

    public static PageURL createPageURL(HttpServletRequest request, HttpServletResponse response) {
        return createPageURL(request, response, null);
    }

    public static PageURL createPageURL(HttpServletRequest request, HttpServletResponse response, String pageLabel) {
        HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
        if (pageLabel == null) {
            pageLabel = outer.getParameter("_pageLabel");
        }
        if (pageLabel == null) {
            PagePresentationContext page = PagePresentationContext.getPagePresentationContext(outer);
            pageLabel = page == null ? null : page.getLabel();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(outer.getScheme()).append("://").append(outer.getServerName());
        int port = outer.getServerPort();
        if (port > 0 && !(port == 80 && "http".equals(outer.getScheme()))
                && !(port == 443 && "https".equals(outer.getScheme()))) {
            sb.append(':').append(port);
        }
        sb.append(outer.getContextPath()).append(PortalServlet.getDesktopPath(outer)).append("?_nfpb=true");
        if (pageLabel != null) {
            sb.append("&_pageLabel=").append(pageLabel);
        }
        String u = sb.toString();
        return new PageURL(response == null ? u : response.encodeURL(u));
    }

    @Override
    public String toString() {
        return url;
    }
}

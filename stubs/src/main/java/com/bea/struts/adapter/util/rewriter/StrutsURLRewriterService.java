// Stand-in for the portal framework's Struts adapter (com.bea.struts.adapter.util.rewriter): makes the
// URL that runs a Struts action of the current module. Inside a portlet it is the page's URL running
// the action in that portlet (<label>_actionOverride=/module/Path); elsewhere it is the plain
// <context>/module/Path.do. The URL is absolute; a secure one uses https.
package com.bea.struts.adapter.util.rewriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;
import org.apache.struts.Globals;
import org.apache.struts.config.ModuleConfig;

import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.portlet.PageURL;

public final class StrutsURLRewriterService {
    private StrutsURLRewriterService() {
    }

    public static String createActionURL(PageContext pageContext, String action, String urlType) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        ModuleConfig module = (ModuleConfig) request.getAttribute(Globals.MODULE_KEY);
        String prefix = module == null ? "" : module.getPrefix();
        String path = action.startsWith(prefix + "/") ? action : prefix + action;
        int dot = path.indexOf('.', path.lastIndexOf('/') + 1);
        String url;
        PortletPresentationContext portlet = PortletPresentationContext.getPortletPresentationContext(request);
        if (portlet != null) {
            String label = portlet.getInstanceLabel();
            url = PageURL.createPageURL(request, response).toString() + "&_windowLabel=" + label + "&" + label
                    + "_actionOverride=" + (dot > 0 ? path.substring(0, dot) : path);
        } else {
            HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
            String base = outer.getRequestURL().toString();
            base = base.substring(0, base.length() - outer.getRequestURI().length());
            url = response.encodeURL(base + outer.getContextPath() + (dot > 0 ? path : path + ".do"));
        }
        if (StrutsURLRewriter.ACTION_SECURE.equals(urlType) && url.startsWith("http:")) {
            url = "https:" + url.substring(5);
        }
        return url;
    }
}

// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): the Struts action
// servlet that also runs page flows. A request for a module that no Struts configuration names, whose
// package holds a page flow controller, gets that page flow's module (made from the controller's
// annotations) registered on first use.
package org.apache.beehive.netui.pageflow;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

public class PageFlowActionServlet extends ActionServlet {
    private static final long serialVersionUID = 1L;

    @Override
    protected void process(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        String path = (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
        if (path == null) {
            path = request.getServletPath();
        }
        int slash = path.lastIndexOf('/');
        if (slash > 0) {
            registerPageFlow(path.substring(0, slash));
        }
        super.process(request, response);
    }

    private synchronized void registerPageFlow(String prefix) throws ServletException {
        ServletContext context = getServletContext();
        if (context.getAttribute(Globals.MODULE_KEY + prefix) != null) {
            return;
        }
        Class<?> controller = PageFlowUtils.findControllerClass(prefix);
        if (controller == null) {
            return;
        }
        ModuleConfig config = PageFlowUtils.createModuleConfig(prefix, controller, context);
        initModuleMessageResources(config);
        config.freeze();
        context.setAttribute(Globals.MODULE_KEY + prefix, config);
        String[] old = (String[]) context.getAttribute(Globals.MODULE_PREFIXES_KEY);
        String[] prefixes = new String[old == null ? 1 : old.length + 1];
        if (old != null) {
            System.arraycopy(old, 0, prefixes, 0, old.length);
        }
        prefixes[prefixes.length - 1] = prefix;
        context.setAttribute(Globals.MODULE_PREFIXES_KEY, prefixes);
        getRequestProcessor(config);
    }
}

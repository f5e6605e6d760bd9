/*
 * Runs before the service-level policy portlet renders. It finds the service name in the
 * portlet-prefixed request parameter or, failing that, in the session attribute "sb_servicename".
 * It writes the name back to the session so that the page flow, which reads "servicename" and the
 * same attribute, can find it. It also sets the console portal name and a "readonly" request
 * attribute.
 */
package com.bea.alsb.console.authorization.service;

import com.bea.alsb.console.authorization.Actions;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.console.utils.ConsoleManager;
import com.bea.netuix.servlets.controls.content.backing.AbstractJspBacking;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class EditPolicyBacking extends AbstractJspBacking {

    @Override
    public boolean preRender(HttpServletRequest request, HttpServletResponse response) {
        String serviceName = request.getParameter("EditProxyServiceLevelPolicyPortletservicename");
        // if not, get it from the session
        HttpSession session = request.getSession();
        if (serviceName == null) {
            serviceName = (String)session.getAttribute("sb_servicename");
        }
        // Storing a null name here removes the attribute, as the servlet API specifies.
        session.setAttribute("sb_servicename", serviceName);
        ConsoleManager.setConsolePortalName(request, PortalUtils.getPortalName(request));
        // "readonly" is the string "true" exactly when CREATE_ACCESS_POLICY is not enabled for
        // this request.
        boolean readOnly = !Actions.CREATE_ACCESS_POLICY.isCommandEnabled(request);
        request.setAttribute("readonly", Boolean.toString(readOnly));
        return true;
    }
}

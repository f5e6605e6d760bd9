// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL of the
// portlet being rendered (targeted at it, in its normal state), which a float button opens in a
// browser window of its own.
package com.bea.netuix.servlets.jsp.taglib;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

public class StandalonePortletURLTag extends PortalURLTag {
    private static final long serialVersionUID = 1L;

    @Override
    protected String url() {
        PortletPresentationContext portlet = PortletPresentationContext
                .getPortletPresentationContext((HttpServletRequest) pageContext.getRequest());
        StringBuilder url = new StringBuilder(pageUrl());
        if (portlet != null) {
            url.append("&_windowLabel=").append(portlet.getLabel()).append("&_state=normal");
        }
        return url.toString();
    }
}

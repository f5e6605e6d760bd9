// Stand-in for the portal framework (com.bea.netuix): a portlet as its backing file and its actions
// see it.
package com.bea.netuix.servlets.controls.portlet.backing;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.portlet.prefs.PortletPreferences;

public class PortletBackingContext {
    private final PortletPresentationContext portlet;

    public PortletBackingContext(PortletPresentationContext portlet) {
        this.portlet = portlet;
    }

    public static PortletBackingContext getPortletBackingContext(HttpServletRequest request) {
        PortletPresentationContext p = PortletPresentationContext.getPortletPresentationContext(request);
        return p == null ? null : new PortletBackingContext(p);
    }

    public String getInstanceLabel() {
        return portlet.getInstanceLabel();
    }

    public String getDefinitionLabel() {
        return portlet.getDefinitionLabel();
    }

    public PortletPreferences getPreferences(HttpServletRequest request) {
        return portlet.getPreferences(request);
    }
}

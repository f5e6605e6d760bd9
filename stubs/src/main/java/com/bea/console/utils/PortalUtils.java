// Stand-in for the server administration console framework (com.bea.console.utils): portal helpers of
// the console: portlet preferences set from backing files, and the handle parameter of page links.
package com.bea.console.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import com.bea.console.handles.Handle;
import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.application.backing.DesktopBackingContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;
import com.bea.portlet.prefs.PortletPreferences;

public final class PortalUtils {
    private static final Logger LOG = Logger.getLogger(PortalUtils.class.getName());

    private PortalUtils() {
    }

    /** Sets and stores one preference of the portlet of the given label on the request's desktop. */
    public static void setPreferenceBacking(String name, String value, HttpServletRequest request, String portletLabel) {
        DesktopBackingContext desktop = DesktopBackingContext.getDesktopBackingContext(request);
        PortletBackingContext portlet = desktop == null ? null : desktop.getPortletBackingContextRecursive(portletLabel);
        PortletPreferences prefs = portlet == null ? null : portlet.getPreferences(request);
        if (prefs == null) {
            return;
        }
        try {
            prefs.setValue(name, value);
            prefs.store();
        } catch (Exception e) {
            LOG.log(Level.WARNING, "cannot store preference " + name + " of portlet " + portletLabel, e);
        }
    }

    /**
     * The parameter that hands the session's handle context to the first portlet of a page
     * ("&lt;label&gt;handle=&lt;handle&gt;"), or null when there is no handle or no portlet.
     */
    public static String getPortletHandleString(HttpServletRequest request, PagePresentationContext page) {
        Handle handle = HandleUtils.getHandleContextFromSession(request, HandleUtils.ALL);
        if (handle == null || page == null) {
            return null;
        }
        for (PresentationContext c : page.getDescendants()) {
            if (c instanceof PortletPresentationContext) {
                try {
                    return c.getLabel() + "handle=" + URLEncoder.encode(handle.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}

// Stand-in for the portal framework (com.bea.netuix): a portlet on a desktop, i.e. a window whose
// content is a JSP, a Struts action or a page flow, run in the portlet's own scope.
package com.bea.netuix.servlets.controls.portlet;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import com.bea.netuix.servlets.controls.window.WindowPresentationContext;
import com.bea.portlet.prefs.PortletPreferences;
import com.bea.portlet.prefs.spi.PortletPreferencesId;
import com.bea.portlet.prefs.spi.PreferenceStoreException;

public class PortletPresentationContext extends WindowPresentationContext {
    private static final Logger LOG = Logger.getLogger(PortletPresentationContext.class.getName());

    public PortletPresentationContext() {
        super("window");
    }

    public static PortletPresentationContext getPortletPresentationContext(HttpServletRequest request) {
        return current(request, PortletPresentationContext.class);
    }

    /** The label of this portlet on its desktop (its scope: request parameters are prefixed with it). */
    public String getInstanceLabel() {
        return getLabel();
    }

    /** The JSP shown as the portlet's content, when it is no action or page flow. */
    public String getContentUri() {
        return getProperty("contentUri", null);
    }

    /** The Struts action ("/module/Path") or page flow ("/pkg/path/Flow.jpf") the portlet starts with. */
    public String getAction() {
        return getProperty("action", null);
    }

    /** The class of the portlet's backing file, or null. */
    public String getBackingFile() {
        return getProperty("backingFile", null);
    }

    /** The preferences of this portlet for the user of the request, or null when the store has none. */
    public PortletPreferences getPreferences(HttpServletRequest request) {
        HttpServletRequest outer = ScopedServletUtils.getOuterRequest(request);
        PortletPreferencesId id = new PortletPreferencesId(getDefinitionLabel(), getInstanceLabel());
        try {
            if (!PortletPreferences.getStore(outer.getServletContext()).supportsPreferences(id, outer)) {
                return null;
            }
            return new PortletPreferences(id, outer);
        } catch (PreferenceStoreException e) {
            LOG.log(Level.WARNING, "cannot read the preferences of portlet " + getInstanceLabel(), e);
            return null;
        }
    }
}

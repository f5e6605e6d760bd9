// Stand-in for the portal framework (com.bea.netuix): the desktop as its backing files see it.
package com.bea.netuix.servlets.controls.application.backing;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;
import com.bea.netuix.servlets.controls.page.BookBackingContext;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.PageBackingContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.netuix.servlets.controls.portlet.backing.PortletBackingContext;

public class DesktopBackingContext {
    private final DesktopPresentationContext desktop;

    public DesktopBackingContext(DesktopPresentationContext desktop) {
        this.desktop = desktop;
    }

    public static DesktopBackingContext getDesktopBackingContext(HttpServletRequest request) {
        DesktopPresentationContext d = DesktopPresentationContext.getDesktopPresentationContext(request);
        return d == null ? null : new DesktopBackingContext(d);
    }

    public PortletBackingContext getPortletBackingContextRecursive(String label) {
        PortletPresentationContext p = desktop.getPortletPresentationContextRecursive(label);
        return p == null ? null : new PortletBackingContext(p);
    }

    public PageBackingContext getPageBackingContextRecursive(String label) {
        PagePresentationContext p = desktop.getPagePresentationContextRecursive(label);
        if (p == null) {
            return null;
        }
        return p instanceof BookPresentationContext ? new BookBackingContext((BookPresentationContext) p)
                : new PageBackingContext(p);
    }
}

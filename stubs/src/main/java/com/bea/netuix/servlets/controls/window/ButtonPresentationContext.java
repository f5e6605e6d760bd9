// Stand-in for the portal framework (com.bea.netuix): a button of a window's title bar (e.g. delete
// or float).
package com.bea.netuix.servlets.controls.window;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

public class ButtonPresentationContext extends PresentationContext {
    public ButtonPresentationContext() {
        this("window:button");
    }

    protected ButtonPresentationContext(String type) {
        super(type);
    }

    public static ButtonPresentationContext getButtonPresentationContext(HttpServletRequest request) {
        return current(request, ButtonPresentationContext.class);
    }

    public String getName() {
        return getProperty("name", null);
    }

    public String getAltText() {
        return getProperty("altText", getName());
    }

    public String getImageSrc() {
        return getProperty("image", null);
    }

    public String getRolloverImageSrc() {
        return getProperty("rolloverImage", getImageSrc());
    }

    /** Whether the button belongs to a portlet (rather than to a book's menu). */
    public boolean isParentPortlet() {
        for (PresentationContext c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof PortletPresentationContext) {
                return true;
            }
        }
        return false;
    }
}

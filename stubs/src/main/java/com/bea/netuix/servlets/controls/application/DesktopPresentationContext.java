// Stand-in for the portal framework (com.bea.netuix): the desktop, i.e. the root of the controls a
// .portal file describes.
package com.bea.netuix.servlets.controls.application;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.controls.page.BookPresentationContext;
import com.bea.netuix.servlets.controls.page.PagePresentationContext;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

public class DesktopPresentationContext extends PresentationContext {
    private final String path;

    /** @param path the context-relative path of the desktop's .portal file */
    public DesktopPresentationContext(String path) {
        super("desktop");
        this.path = path;
    }

    public static DesktopPresentationContext getDesktopPresentationContext(HttpServletRequest request) {
        return current(request, DesktopPresentationContext.class);
    }

    /** The context-relative path of this desktop's .portal file, e.g. "/sbconsole.portal". */
    public String getPath() {
        return path;
    }

    /** The look and feel: the folder of the skeleton JSPs the controls are rendered with. */
    public String getSkeletonFolder() {
        return getProperty("skeletonFolder", "/framework/skeletons/wliconsole");
    }

    /** The desktop's main book. */
    public BookPresentationContext getBookPresentationContext() {
        for (PresentationContext c : getDescendants()) {
            if (c instanceof BookPresentationContext) {
                return (BookPresentationContext) c;
            }
        }
        return null;
    }

    /** The portlet of the given instance label anywhere on the desktop, or null. */
    public PortletPresentationContext getPortletPresentationContextRecursive(String label) {
        for (PresentationContext c : getDescendants()) {
            if (c instanceof PortletPresentationContext && label != null && label.equals(c.getLabel())) {
                return (PortletPresentationContext) c;
            }
        }
        return null;
    }

    /** The page (or book) of the given label anywhere on the desktop, or null. */
    public PagePresentationContext getPagePresentationContextRecursive(String label) {
        for (PresentationContext c : getDescendants()) {
            if (c instanceof PagePresentationContext && label != null && label.equals(c.getLabel())) {
                return (PagePresentationContext) c;
            }
        }
        return null;
    }
}

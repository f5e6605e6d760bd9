// Stand-in for the portal framework (com.bea.netuix): the title bar of a window.
package com.bea.netuix.servlets.controls.window;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.PresentationContext;

public class TitlebarPresentationContext extends PresentationContext {
    public static final String TYPE = "window:titlebar";

    public TitlebarPresentationContext() {
        super(TYPE);
    }

    public static TitlebarPresentationContext getTitlebarPresentationContext(HttpServletRequest request) {
        return current(request, TitlebarPresentationContext.class);
    }

    public String getIconUrl() {
        return getProperty("iconUrl", null);
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();
        return title != null || getParent() == null ? title : getParent().getTitle();
    }
}

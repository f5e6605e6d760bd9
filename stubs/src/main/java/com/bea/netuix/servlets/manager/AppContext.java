// Stand-in for the portal framework (com.bea.netuix): what the portal knows about the request's
// portal application. Desktops are always read from .portal files here (a "dot portal"), never from
// a portal database.
package com.bea.netuix.servlets.manager;

import javax.servlet.http.HttpServletRequest;

public final class AppContext {
    private final String desktopPath;

    private AppContext(String desktopPath) {
        this.desktopPath = desktopPath;
    }

    public static AppContext getAppContext(HttpServletRequest request) {
        return new AppContext(PortalServlet.getDesktopPath(request));
    }

    /** Whether the desktop comes from a .portal file. */
    public boolean isDotPortal() {
        return desktopPath != null && desktopPath.endsWith(".portal");
    }
}

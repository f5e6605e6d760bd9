// Stand-in for the server administration console framework (com.bea.console.utils): remembers which
// portal (desktop) the user's console runs in.
package com.bea.console.utils;

import javax.servlet.http.HttpServletRequest;

public final class ConsoleManager {
    public static final String CONSOLE_PORTAL_NAME = ConsoleManager.class.getName() + ".portalName";

    private ConsoleManager() {
    }

    public static void setConsolePortalName(HttpServletRequest request, String portalName) {
        request.getSession(true).setAttribute(CONSOLE_PORTAL_NAME, portalName);
    }
}

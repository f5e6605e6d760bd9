// Stand-in for the portal framework (com.bea.netuix): lets a portlet's action say that its redirect is
// meant, so the portal does not log a warning about a redirect from inside a portlet.
package com.bea.netuix.servlets.controls.content;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

public final class PageflowLoggingHelper {
    public static final String NO_REDIRECT_WARNING = PageflowLoggingHelper.class.getName() + ".noRedirectWarning";

    private PageflowLoggingHelper() {
    }

    public static void dontLogRedirectWarning(HttpServletRequest request) {
        ScopedServletUtils.getOuterRequest(request).setAttribute(NO_REDIRECT_WARNING, Boolean.TRUE);
    }

    public static boolean isRedirectWarningLogged(HttpServletRequest request) {
        return ScopedServletUtils.getOuterRequest(request).getAttribute(NO_REDIRECT_WARNING) == null;
    }
}

/*
 * Rewrites a Struts forward whose path names a portal page into a redirect to the portal URL for
 * that page label, then hands it to the inherited forward processing. Multipart requests are
 * unwrapped first so the desktop backing context is looked up on the underlying request.
 */
package com.bea.alsb.console.common.base;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.netuix.servlets.controls.application.backing.DesktopBackingContext;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.config.ForwardConfig;
import org.apache.struts.upload.MultipartRequestWrapper;

public class WliPageFlowRequestProcessor extends SBConsoleRequestProcessor {

    @Override
    protected void processForwardConfig(HttpServletRequest req, HttpServletResponse res, ForwardConfig forward) throws IOException, ServletException {
        // The unwrapped request is used both for the backing-context lookup and for the superclass
        // call.
        if (req instanceof MultipartRequestWrapper) {
            req = ((MultipartRequestWrapper) req).getRequest();
        }

        DesktopBackingContext bc = DesktopBackingContext.getDesktopBackingContext(req);
        if (forward != null) {
            String fixPath = forward.getPath();
            // Page labels are matched without the leading slash, so "/home" is checked as "home".
            if (fixPath.startsWith("/")) {
                fixPath = fixPath.substring(1, fixPath.length());
            }
            // Check if this is a portal page forward...
            if ((bc != null) && (bc.getPageBackingContextRecursive(fixPath) != null)) {
                Utils.debug("We have a portal page forward...");
                Utils.debug("WliBaseController is handling a 'path' attribute as portal page '" + fixPath + "'");
                StringBuffer url = new StringBuffer();
                url.append(PortalUtils.getPortalName(req));
                url.append("?_nfpb=true");
                url.append("&_pageLabel=" + fixPath);
                forward.setPath(url.toString());
                // Marks the new portal URL as a context-relative redirect rather than an internal
                // forward.
                forward.setRedirect(true);
                forward.setContextRelative(true);
            }

        }
        super.processForwardConfig(req, res, forward);
    }
}

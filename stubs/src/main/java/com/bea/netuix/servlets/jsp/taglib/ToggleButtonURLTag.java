// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL behind the
// toggle button being rendered: it switches the button's window to the button's mode (edit/view) or
// state (minimized/normal), or back when the window is in it already.
package com.bea.netuix.servlets.jsp.taglib;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.window.ToggleButtonPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;

public class ToggleButtonURLTag extends PortalURLTag {
    private static final long serialVersionUID = 1L;

    @Override
    protected String url() {
        ToggleButtonPresentationContext button = ToggleButtonPresentationContext
                .getToggleButtonPresentationContext((HttpServletRequest) pageContext.getRequest());
        StringBuilder url = new StringBuilder(pageUrl());
        WindowPresentationContext window = button == null ? null : button.getWindow();
        WindowCapabilities c = button == null ? null : WindowCapabilities.forName(button.getName());
        if (window == null || c == null) {
            return url.toString();
        }
        url.append("&_windowLabel=").append(window.getLabel());
        if (c == WindowCapabilities.EDIT || c == WindowCapabilities.VIEW) {
            url.append("&_mode=").append(window.getWindowMode() == c ? WindowCapabilities.VIEW : c);
        } else {
            url.append("&_state=").append(window.getWindowState() == c ? WindowCapabilities.NORMAL : c);
        }
        return url.toString();
    }
}

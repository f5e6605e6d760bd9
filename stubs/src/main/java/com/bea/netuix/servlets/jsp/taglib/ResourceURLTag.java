// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL of a
// resource of the web application (an image of the look and feel, a script...). A relative path is
// taken in the desktop's image folder.
package com.bea.netuix.servlets.jsp.taglib;

import javax.servlet.http.HttpServletRequest;

import com.bea.netuix.servlets.controls.application.DesktopPresentationContext;

public class ResourceURLTag extends PortalURLTag {
    private static final long serialVersionUID = 1L;
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    protected String url() {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            return request.getContextPath() + path;
        }
        DesktopPresentationContext desktop = DesktopPresentationContext.getDesktopPresentationContext(request);
        String folder = desktop == null ? "/images" : desktop.getProperty("imageFolder", "/images");
        return request.getContextPath() + folder + "/" + path;
    }

    @Override
    public void release() {
        super.release();
        path = null;
    }
}

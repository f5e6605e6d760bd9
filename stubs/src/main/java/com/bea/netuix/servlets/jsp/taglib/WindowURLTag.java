// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL that shows
// a window of the page in a given mode.
package com.bea.netuix.servlets.jsp.taglib;

public class WindowURLTag extends PortalURLTag {
    private static final long serialVersionUID = 1L;
    private String windowLabel;
    private String windowMode;

    public void setWindowLabel(String windowLabel) {
        this.windowLabel = windowLabel;
    }

    public void setWindowMode(String windowMode) {
        this.windowMode = windowMode;
    }

    @Override
    protected String url() {
        StringBuilder url = new StringBuilder(pageUrl());
        if (windowLabel != null) {
            url.append("&_windowLabel=").append(windowLabel);
        }
        if (windowMode != null) {
            url.append("&_mode=").append(windowMode);
        }
        return url.toString();
    }

    @Override
    public void release() {
        super.release();
        windowLabel = null;
        windowMode = null;
    }
}

// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the URL of a page
// of the desktop.
package com.bea.netuix.servlets.jsp.taglib;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.bea.portlet.PageURL;

public class PageURLTag extends PortalURLTag {
    private static final long serialVersionUID = 1L;
    private String pageLabel;

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    @Override
    protected String url() {
        return PageURL.createPageURL((HttpServletRequest) pageContext.getRequest(),
                (HttpServletResponse) pageContext.getResponse(), pageLabel).toString();
    }

    @Override
    public void release() {
        super.release();
        pageLabel = null;
    }
}

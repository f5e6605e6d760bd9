// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): the base of the
// tags that write a URL of the desktop (or keep it in a page attribute named by "var").
package com.bea.netuix.servlets.jsp.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import com.bea.portlet.PageURL;

public abstract class PortalURLTag extends TagSupport {
    private static final long serialVersionUID = 1L;
    private String var;

    public void setVar(String var) {
        this.var = var;
    }

    /** The URL the tag stands for. */
    protected abstract String url() throws JspException;

    /** The URL of the page being shown, to which a tag adds its parameters. */
    protected String pageUrl() {
        return PageURL.createPageURL((HttpServletRequest) pageContext.getRequest(),
                (HttpServletResponse) pageContext.getResponse()).toString();
    }

    @Override
    public int doStartTag() throws JspException {
        String url = url();
        if (var != null) {
            pageContext.setAttribute(var, url);
        } else {
            try {
                pageContext.getOut().write(WriteAttribute.escape(url));
            } catch (IOException e) {
                throw new JspException(e);
            }
        }
        return SKIP_BODY;
    }

    @Override
    public void release() {
        super.release();
        var = null;
    }
}

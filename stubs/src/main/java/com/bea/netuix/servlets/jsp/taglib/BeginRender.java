// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): its body is the
// part of a skeleton JSP written when a control begins (before its children).
package com.bea.netuix.servlets.jsp.taglib;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

import com.bea.netuix.servlets.manager.PortalServlet;

public class BeginRender extends TagSupport {
    private static final long serialVersionUID = 1L;

    @Override
    public int doStartTag() {
        return PortalServlet.BEGIN.equals(PortalServlet.getPhase((HttpServletRequest) pageContext.getRequest()))
                ? EVAL_BODY_INCLUDE : SKIP_BODY;
    }
}

// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): renders one child
// control (e.g. a book's menu, a window's title bar, a layout's place) at the tag's position.
package com.bea.netuix.servlets.jsp.taglib;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import com.bea.netuix.servlets.controls.PresentationContext;
import com.bea.netuix.servlets.manager.PortalServlet;

public class RenderChild extends TagSupport {
    private static final long serialVersionUID = 1L;
    private PresentationContext presentationContext;

    public void setPresentationContext(PresentationContext presentationContext) {
        this.presentationContext = presentationContext;
    }

    @Override
    public int doStartTag() throws JspException {
        if (presentationContext != null) {
            try {
                PortalServlet.renderChild(presentationContext, pageContext);
            } catch (IOException | ServletException e) {
                throw new JspException("cannot render " + presentationContext, e);
            }
        }
        return SKIP_BODY;
    }

    @Override
    public void release() {
        super.release();
        presentationContext = null;
    }
}

// Stand-in for the server administration console framework's tags (com.bea.console.taglib.widget): a bar
// of buttons (its body holds ButtonBarButtonTag buttons).
package com.bea.console.taglib.widget;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ButtonBarTag extends BodyTagSupport {
    private static final long serialVersionUID = 1L;

    @Override
    public int doStartTag() {
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().write("<div class=\"buttonbar\">");
            if (bodyContent != null) {
                bodyContent.writeOut(pageContext.getOut());
            }
            pageContext.getOut().write("</div>");
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }
}

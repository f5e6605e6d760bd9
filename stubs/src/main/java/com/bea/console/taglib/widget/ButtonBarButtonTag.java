// Stand-in for the server administration console framework's tags (com.bea.console.taglib.widget): a
// button of a button bar that submits the page's form to an action of the current module (or page
// flow). Its label is the message of its label id in the module's message resources. A "single
// change" button asks for one selected row (the form's "singlechange" field tells the action).
package com.bea.console.taglib.widget;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

import com.bea.struts.adapter.util.rewriter.StrutsURLRewriter;
import com.bea.struts.adapter.util.rewriter.StrutsURLRewriterService;

public class ButtonBarButtonTag extends TagSupport {
    private static final long serialVersionUID = 1L;
    private String action;
    private String labelId;
    private Boolean singlechange;

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setSinglechange(Boolean singlechange) {
        this.singlechange = singlechange;
    }

    @Override
    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String label = labelId;
        MessageResources messages = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY);
        if (messages != null && messages.getMessage(request.getLocale(), labelId) != null) {
            label = messages.getMessage(request.getLocale(), labelId);
        }
        String url = StrutsURLRewriterService.createActionURL(pageContext, action, StrutsURLRewriter.ACTION_UNSECURE);
        StringBuilder sb = new StringBuilder("<button type=\"submit\" class=\"formButton\" formaction=\"");
        sb.append(url.replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        if (Boolean.TRUE.equals(singlechange)) {
            sb.append(" name=\"singlechange\" value=\"true\"");
        }
        sb.append('>').append(label).append("</button>");
        try {
            pageContext.getOut().write(sb.toString());
        } catch (IOException e) {
            throw new JspException(e);
        }
        return SKIP_BODY;
    }

    @Override
    public void release() {
        super.release();
        action = null;
        labelId = null;
        singlechange = null;
    }
}

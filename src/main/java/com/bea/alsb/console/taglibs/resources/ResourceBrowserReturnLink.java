/*
 * Writes a single "return to table" link whose target URL comes from the command id given through
 * setAction and whose label and tooltip are localized text. The tag renders no body, and it keeps
 * the URL until release clears it.
 */
package com.bea.alsb.console.taglibs.resources;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.resources.wsdl.Constants;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ResourceBrowserReturnLink extends OamBaseTag {
    public static final long serialVersionUID = 1L;

    private static final String HTML =
        "com.bea.wli.sb.internal.resources.browser.return.link";

    private static final String ATTR_URL = "URL";

    private static final String ATTR_TITLE = "TITLE";

    private static final String ATTR_LABEL = "LABEL";

    private CommandId action = null;

    private String actionURL = null;

    public ResourceBrowserReturnLink() {
        super();
    }

    public void setAction(CommandId submitAction) {
        this.action = submitAction;
        // The URL is resolved when the attribute is set, so pageContext must already be available;
        // the JSP container sets it before it calls attribute setters.
        this.actionURL = ActionUrl.getURL(pageContext, submitAction);
    }

    public int doStartTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();

            String html = loadHtmlProperties
                ("resources.properties", HTML);
            html = insertValue(html, ATTR_URL, actionURL);
            
            html = insertValue(html, ATTR_LABEL, Constants.TEXT_RETURN_TO_TABLE_LABLE.get(getRequest()));
            html = insertValue(html, ATTR_TITLE, Constants.TEXT_RETURN_TO_TABLE_TITLE.get(getRequest()));

            out.println(html);

            // Any content between the tag's start and end is not evaluated.
            return SKIP_BODY;
        } catch (IOException e) {
            throw new JspException(e);
        }
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        this.action = null;
        this.actionURL = null;
    }
}

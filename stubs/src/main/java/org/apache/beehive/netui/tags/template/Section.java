// Stand-in for Apache Beehive NetUI's template tags (org.apache.beehive.netui.tags.template): a named
// section of content a page hands to its template; the template page finds the sections in the request
// attribute Template.SECTIONS.
package org.apache.beehive.netui.tags.template;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class Section extends BodyTagSupport {
    private static final long serialVersionUID = 1L;
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int doStartTag() {
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag() throws JspException {
        Map<String, String> sections = Template.sections(pageContext);
        sections.put(name, bodyContent == null ? "" : bodyContent.getString());
        return EVAL_PAGE;
    }

    @Override
    public void release() {
        super.release();
        name = null;
    }
}

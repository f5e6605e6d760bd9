// Stand-in for Apache Beehive NetUI's template tags (org.apache.beehive.netui.tags.template): a page
// that is laid out by a template page: the page's sections are gathered from the tag's body, then the
// template page is included; it takes the sections from the request attribute SECTIONS.
package org.apache.beehive.netui.tags.template;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class Template extends BodyTagSupport {
    private static final long serialVersionUID = 1L;
    /** Request attribute: the sections of the page being laid out, by name. */
    public static final String SECTIONS = Template.class.getName() + ".sections";
    private String templatePage;

    public void setTemplatePage(String templatePage) {
        this.templatePage = templatePage;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> sections(PageContext pageContext) {
        Map<String, String> m = (Map<String, String>) pageContext.getRequest().getAttribute(SECTIONS);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            pageContext.getRequest().setAttribute(SECTIONS, m);
        }
        return m;
    }

    @Override
    public int doStartTag() {
        pageContext.getRequest().setAttribute(SECTIONS, new LinkedHashMap<String, String>());
        return EVAL_BODY_BUFFERED;
    }

    @Override
    public int doEndTag() throws JspException {
        try {
            pageContext.include(templatePage, false);
        } catch (IOException | ServletException e) {
            throw new JspException("cannot include the template " + templatePage, e);
        }
        return EVAL_PAGE;
    }

    @Override
    public void release() {
        super.release();
        templatePage = null;
    }
}

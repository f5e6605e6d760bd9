// Stand-in for the portal framework's JSP tags (com.bea.netuix.servlets.jsp.taglib): writes an HTML
// attribute name="value" of a control's markup, with the default value when the control gives none,
// and nothing when there is neither.
package com.bea.netuix.servlets.jsp.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class WriteAttribute extends TagSupport {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;
    private String defaultValue;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public int doStartTag() throws JspException {
        String v = value != null && !value.isEmpty() ? value : defaultValue;
        if (name != null && v != null && !v.isEmpty()) {
            try {
                pageContext.getOut().write(name + "=\"" + escape(v) + "\"");
            } catch (IOException e) {
                throw new JspException(e);
            }
        }
        return SKIP_BODY;
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
            case '"':
                sb.append("&quot;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '&':
                sb.append("&amp;");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public void release() {
        super.release();
        name = null;
        value = null;
        defaultValue = null;
    }
}

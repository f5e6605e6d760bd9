// Stand-in for the server administration console framework's tags (com.bea.console.taglib.html): like
// fmt:setBundle, puts the localization context of a resource bundle into a scoped variable.
package com.bea.console.taglib.html;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.tag.common.fmt.BundleSupport;

/**
 * At tag end, stores the localization context of baseName under var in the named scope
 * (case-insensitive); any other or null scope means page.
 */
public class SetBundle extends TagSupport {
    private static final long serialVersionUID = 1L;
    private String baseName;
    private String var;
    private String scope;

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public int doEndTag() {
        LocalizationContext ctx = BundleSupport.getLocalizationContext(pageContext, baseName);
        int s = PageContext.PAGE_SCOPE;
        if ("request".equalsIgnoreCase(scope)) {
            s = PageContext.REQUEST_SCOPE;
        } else if ("session".equalsIgnoreCase(scope)) {
            s = PageContext.SESSION_SCOPE;
        } else if ("application".equalsIgnoreCase(scope)) {
            s = PageContext.APPLICATION_SCOPE;
        }
        pageContext.setAttribute(var, ctx, s);
        return EVAL_PAGE;
    }

    @Override
    public void release() {
        super.release();
        baseName = null;
        var = null;
        scope = null;
    }
}

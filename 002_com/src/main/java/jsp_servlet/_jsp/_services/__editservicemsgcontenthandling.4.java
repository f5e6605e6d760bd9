package jsp_servlet._jsp._services;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

// Tag handler methods of the generated page. Each returns true when doEndTag
// answers 5 (SKIP_PAGE), after releasing the tag chain.
public final class __editservicemsgcontenthandling extends JspBase implements StaleIndicator {

    /**
     * Emits a "newrow" Element inside a form row.
     */
    private boolean _jsp__tag69(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        // The page writer must be a ByteWriter. Any other JspWriter fails here with
        // ClassCastException before the tag is created.
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        // The local is null just above, so this branch always runs. Each call builds and injects a
        // new instance before any setter runs, and nothing carries over between calls.
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        // The page context and parent must be set before doStartTag, as the JSP tag lifecycle
        // requires, because the tag may read both while it runs.
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // The literal goes through the runtime converter with String as the target type, which has
        // to keep matching the setter's parameter type.
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        // doEndTag decides whether the rest of the page renders. On the skip path the tag goes to
        // _releaseTags instead of the preDestroy and release calls below, so only one of the two
        // cleanup paths ever touches it.
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        // Restores the enclosing row as the current tag once this element has finished.
        currentTag = tag.getParent();
        // preDestroy comes before release, mirroring inject before the setters, so cleanup runs in
        // the reverse order of setup.
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps as _jsp__tag69 for another "newrow" element in a form row.
     */
    private boolean _jsp__tag80(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same steps as _jsp__tag69 for another "newrow" element in a form row.
     */
    private boolean _jsp__tag84(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits a "newrow" Element directly under the form tag rather than inside a row, so its parent
     * is the SimpleFormTag.
     */
    private boolean _jsp__tag87(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits an Element nested inside another Element, with type given as the string "null".
     */
    private boolean _jsp__tag90(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        // The attribute is the four-letter string "null", not a null reference. The converter
        // receives a non-null literal and the setter gets that text.
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    private boolean _jsp__tag92(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    private boolean _jsp__tag94(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    private boolean _jsp__tag96(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    private boolean _jsp__tag98(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Emits a second "newrow" Element directly under the form tag.
     */
    private boolean _jsp__tag100(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        Element tag = null;
        int result = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Ends the page with a PageEnd tag, which has no attributes.
     */
    private boolean _jsp__tag101(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd tag = null;
        int result = 0;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The parent argument is ignored here. PageEnd is always started with no enclosing tag,
        // whatever the caller passes in.
        tag.setParent(null);
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        // currentTag takes whatever getParent reports, and the parent was cleared just above.
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }
}

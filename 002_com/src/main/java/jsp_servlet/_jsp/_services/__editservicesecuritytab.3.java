package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __editservicesecuritytab extends JspBase implements StaleIndicator {

    /**
     * Pre-encoded bytes of the placeholder cell markup. The same text is passed to
     * ByteWriter.write next to these bytes, so the two must stay identical if either is edited.
     */
    private static final byte[] _wl_block58Bytes = _getBytes("\n                            <td>&nbsp;</td>\n                        ");

    /**
     * Renders one "newrow" Element with hspace 10 under the task layout. Returns true only when
     * the tag's doEndTag returns SKIP_PAGE, telling the caller to stop rendering the rest of the
     * page. Otherwise it returns false.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // hspace reaches the tag as text parsed by Integer.valueOf, so a literal that is not a
        // plain integer would throw NumberFormatException while rendering.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        // On SKIP_PAGE the tag is handed to _releaseTags and the method returns at once, skipping
        // the normal preDestroy/release path below.
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        // Injection cleanup runs before release, matching the inject call made right after the tag
        // was constructed.
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same as the first "newrow" element with hspace 10 under the task layout, for a second
     * position in the page.
     */
    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 5 inside a form row. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag43(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 5 inside a form row, for a second position in the page.
     */
    private boolean _jsp__tag47(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * Renders a label Element with an empty value and width "20" inside another Element. Returns
     * true only if the label ends the page.
     */
    private boolean _jsp__tag49(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        tag.setWidth((String)JspRuntimeUtils.convertType("20", String.class, "width"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 4 inside a form row. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag56(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 4 inside a form row, for a second position in the page.
     */
    private boolean _jsp__tag58(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * Renders a SimpleTableCell inside a table row, with a non-breaking-space cell as its body.
     * Returns true only if the cell ends the page.
     */
    private boolean _jsp__tag82(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleTableRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        SimpleTableCell tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new SimpleTableCell();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        currentTag = tag;
        result = tag.doStartTag();
        if (result != Tag.SKIP_BODY) {
            try {
                if (result == BodyTag.EVAL_BODY_BUFFERED) {
                    // When doStartTag asks for buffering, a fresh BodyContent is pushed onto the
                    // page context and handed to the cell tag. The body text then goes to the tag
                    // and not straight to the response.
                    final BodyContent bc = pageContext.pushBody();
                    byteWriter = (ByteWriter)bc;
                    tag.setBodyContent(bc);
                    tag.doInitBody();
                }
                // The body is written at least once and again each time doAfterBody returns
                // EVAL_BODY_AGAIN, so every pass adds another copy of the placeholder cell.
                do {
                    byteWriter.write(_wl_block58Bytes, "\n                            <td>&nbsp;</td>\n                        ");
                } while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
                // The pop sits in finally so the page context's writer stack is restored even if
                // writing the body or doAfterBody throws. Without it, later output would land in
                // the abandoned buffer. It pops only when a push happened, keeping pushes and pops
                // paired.
                if (result == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter)out;
                }
            }
        }
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 1 inside a form row. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag83(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("1")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 10 inside a form row. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag85(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * "newrow" Element with hspace 10 directly under the form tag, not under a row. Returns true
     * only on SKIP_PAGE.
     */
    private boolean _jsp__tag104(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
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
     * Renders the PageEnd tag. Returns true only if it ends the page with SKIP_PAGE.
     */
    private boolean _jsp__tag111(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The PageEnd tag is always given a null parent. The parent argument is ignored, so the
        // tag sits at the top of the tag tree wherever this is called from.
        tag.setParent(null);
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }
}

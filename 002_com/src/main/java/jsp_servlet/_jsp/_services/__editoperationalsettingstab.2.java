package jsp_servlet._jsp._services;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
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
import weblogic.utils.StringUtils;

/**
 * Page class whose private _jsp__tagN helpers each run one Element tag through its full start and
 * end cycle under the parent tag passed in as "type".
 */
public final class __editoperationalsettingstab extends JspBase implements StaleIndicator {
    /**
     * Emits a "newrow" element with hspace 10 inside a TaskLayout. Returns true only when the tag
     * asks to skip the rest of the page, so the caller must stop writing output as soon as it sees
     * true.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, TaskLayout type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            // Injection runs on the fresh tag before any setter or lifecycle call, so anything
            // injected is already in place when the attributes below are applied.
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        // The page context and parent must be set before doStartTag, because the tag can look up
        // its enclosing TaskLayout through getParent while it renders.
        tag.setPageContext(pageContext);
        tag.setParent(type);
        // The literal goes through the same conversion path as a string attribute value, so the
        // "type" attribute receives the String "newrow".
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // hspace is handed over as an Integer, here 10. The other helpers that set it use 5.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = tag;
        // The start result is stored but never branched on. Whatever the tag returns, the next
        // step is always doEndTag.
        evalStartTag = tag.doStartTag();
        // 5 is Tag.SKIP_PAGE. On that result the tag goes to _releaseTags, and true propagates up
        // so no further page content is produced.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            // Normal end: the tag is taken through preDestroy and then release, in that order. A
            // new instance is built on every call, so no state carries over to the next row.
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same steps and attributes as _jsp__tag4 (newrow, hspace 10, TaskLayout parent), used at a
     * second place in the layout. A change to one should be mirrored in the other.
     */
    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, TaskLayout type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. The caller has to abandon the rest of its rendering.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Emits a bare "newrow" element under a FormTable. No hspace is set here, unlike the
     * TaskLayout rows, so the tag falls back to its own default spacing.
     */
    private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. Returning false lets the caller continue with the next
        // table row.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag21: a bare newrow under a FormTable. This and the following FormTable
     * helpers differ only in where the caller invokes them.
     */
    private boolean _jsp__tag32(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable. Each call writes one row break at its own point in the
     * table.
     */
    private boolean _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable. The boolean result must still be checked by the caller
     * to honour SKIP_PAGE.
     */
    private boolean _jsp__tag48(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag62(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag67(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag74(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag80(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag83(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag88(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag93(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag99(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Nested case: the parent is itself an Element rather than a table or layout. This emits a
     * newrow with hspace 5 inside it.
     */
    private boolean _jsp__tag104(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The parent is an Element, so this row belongs to that element's own content, not to the
        // enclosing FormTable.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The nested rows use hspace 5, half the 10 used at the TaskLayout level.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Emits a "label" element inside a parent Element. It is paired with the newrow from
     * _jsp__tag104 under the same kind of parent.
     */
    private boolean _jsp__tag105(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        // The type is "label" here instead of "newrow", so this tag also takes a value attribute.
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        // The value is set through the Object conversion path because setValue accepts an Object,
        // not a String.
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE, just as for the row helpers.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag104: a newrow with hspace 5 inside a parent Element, for the second nested
     * group.
     */
    private boolean _jsp__tag108(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag105: a label element inside a parent Element, following the newrow from
     * _jsp__tag108.
     */
    private boolean _jsp__tag109(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag104: a newrow with hspace 5 inside a parent Element, for a third nested
     * group.
     */
    private boolean _jsp__tag113(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. On false the tag has already been through preDestroy and
        // release before control returns to the caller.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }
}

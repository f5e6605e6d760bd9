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
import javax.servlet.jsp.tagext.Tag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Each _jsp__tagN method runs one form tag through its whole tag lifecycle against the given page
 * context. It returns true only when that tag's doEndTag returns SKIP_PAGE, which tells the caller
 * to stop writing the page.
 */
public final class __editservicetransport extends JspBase implements StaleIndicator {

  /**
   * Renders an Element of type "newrow" inside a SimpleFormRow with hspace 2. The step sequence
   * here is shared by every helper in this class.
   */
  private boolean  _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    // The page writer must be a ByteWriter. Any other JspWriter makes this cast throw
    // ClassCastException before the tag is created.
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    // __element was just set to null, so this branch always runs. Every call builds and injects a
    // fresh instance, and no tag object is reused across calls or requests.
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    // The JSP tag lifecycle requires the page context and parent to be set before doStartTag. The
    // parent ties this element to its enclosing form row.
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // The literal "2" becomes the Integer 2 passed to the hspace setter.
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("2")) );
    // START
    __currentTag = __element;
    // No body is processed here whatever doStartTag returns; doEndTag follows directly.
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      // On SKIP_PAGE the tag goes to _releaseTags instead of the preDestroy and release pair
      // below. The true result carries up so the caller stops rendering.
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    // After a normal end the enclosing tag becomes current again. preDestroy runs before
    // release(), pairing with inject at creation, and false lets the caller continue the page.
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Same sequence as _jsp__tag8, but with hspace 1.
   */
  private boolean  _jsp__tag14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // "1" gives hspace 1, half the value used by _jsp__tag8 and _jsp__tag36.
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("1")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Same as _jsp__tag8, but with hspace 4. _jsp__tag21, _jsp__tag31, _jsp__tag44 and _jsp__tag55
   * are identical, so a change to this row setting has to be repeated in each.
   */
  private boolean  _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag16: newrow, hspace 4, under a SimpleFormRow.
   */
  private boolean  _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag16: newrow, hspace 4, under a SimpleFormRow.
   */
  private boolean  _jsp__tag31(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag8: newrow, hspace 2, under a SimpleFormRow.
   */
  private boolean  _jsp__tag36(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("2")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Renders an Element nested in another Element rather than in a form row. No hspace is set here,
   * only the type.
   */
  private boolean  _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    // The type is the four-character string "null", not a null reference. convertType receives it
    // as text, just as "newrow" is passed elsewhere.
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag16: newrow, hspace 4, under a SimpleFormRow.
   */
  private boolean  _jsp__tag44(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag16: newrow, hspace 4, under a SimpleFormRow.
   */
  private boolean  _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * The same newrow element with hspace 4, but its parent is the SimpleFormTag itself rather than
   * a row inside it.
   */
  private boolean  _jsp__tag64(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag41: type "null" under an Element parent, with no hspace.
   */
  private boolean  _jsp__tag67(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag41: type "null" under an Element parent, with no hspace.
   */
  private boolean  _jsp__tag69(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag41: type "null" under an Element parent, with no hspace.
   */
  private boolean  _jsp__tag71(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag41: type "null" under an Element parent, with no hspace.
   */
  private boolean  _jsp__tag73(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Identical to _jsp__tag41: type "null" under an Element parent, with no hspace.
   */
  private boolean  _jsp__tag75(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow element placed directly under the SimpleFormTag with hspace 10, the largest hspace in
   * this page.
   */
  private boolean  _jsp__tag77(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // "10" gives hspace 10, against 4 for the SimpleFormTag row in _jsp__tag64.
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("10")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Renders the PageEnd tag. Unlike the other helpers it takes no attributes and does not use the
   * parent argument.
   */
  private boolean  _jsp__tag79(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    PageEnd __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new PageEnd();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    // The parent is always null here, so PageEnd is attached to no enclosing tag whatever the
    // caller passes in.
    __element.setParent( null);
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

}

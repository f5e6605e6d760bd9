/*
 * Renders the console's popup page for renaming a resource. It reads the ResourceUtilityForm from
 * the session and any validation result from the request. It then writes a script that can close
 * the popup, a task layout holding a form with three rows (current name, current location and a
 * required new-name textbox), the command buttons, a modal popup carrying a confirmation message,
 * and a page end. _jspService drives the tag handlers in document order, giving each one the page
 * context and its parent before calling doStartTag and doEndTag, and releasing it afterwards; the
 * small render helpers handle childless tags the same way. Static text is written from UTF-8 byte
 * blocks prepared once at class load, and the variable t follows the innermost open tag so that
 * releaseTags can clean up after a failure or a skipped page.
 */
package jsp_servlet._jsp._projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.projects.Actions;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.forms.ResourceUtilityForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.core.ModalPopupTag;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * The JSP page.
 */
public final class __resourcerename extends JspBase
    implements StaleIndicator
{

  /******************************************************************
   * J S P   F R A M E W O R K   M E T H O D S
   ******************************************************************/

  /**
   * Cleans up the tag objects.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    // Walks from the given tag up through its parents, calling preDestroy on each one. It runs
    // both when a tag returns SKIP_PAGE and when rendering throws, so tags left open are still
    // cleaned up. A null start tag does nothing.
    while(t!=null) {
    	// release the current tag
        DependencyInjectionHelper.preDestroy(pageContext, t);
        // The parent of a classic tag is read before release is called, because release may clear
        // it and the walk would stop. Any exception from release is swallowed so that one bad tag
        // does not prevent its ancestors from being cleaned up.
        if(t instanceof Tag) {
        	Tag tt = (Tag)t;
        	t = tt.getParent();
        	try {
        		tt.release();
        	} catch(Exception ex) {
        	}
        } else {
        	// Any tag that is not a classic Tag is cast to SimpleTag. For these the loop only
        	// reads the parent and moves on; release is not called.
        	SimpleTag st = (SimpleTag)t;
        	t = st.getParent();
        }
    }
  }

  /**
   * Determine if the JSP page is stale.
   */
  public boolean _isStale() {
    // Casts the servlet context to StaleChecker and delegates to the static check, so both the
    // instance and the static paths give the same answer.
    final boolean _stale = _staticIsStale(
        (StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Determine if the JSP page is stale (static context).
   */
  static public boolean _staticIsStale(StaleChecker checker)
  {
    // Asks the checker whether the page source at this path differs from the fixed values passed
    // with it. True means the page is stale; any other outcome returns false.
    if (checker.isResourceStale("/jsp/projects/ResourceRename.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
      return true;

    return false;
  }

  /**
   * Shared by all blocks: it is cleared if any block fails to encode, and _jspService passes it to
   * the writer together with the encoding.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The charset used for every byte block. It must agree with the response charset set in
   * _jspService, or the pre-encoded bytes would not match the declared encoding.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n"
      ;
  /**
   * Encodes a text block once while the class is initialised. On an unsupported charset it returns
   * null and clears encodedBytesOk instead of failing class initialisation. Java requires UTF-8 on
   * every platform, so the catch path is not expected to run.
   */
  private static byte[] toBytes(String block)
  {
    try {
      return block.getBytes(originalEncoding);
    }
    catch (java.io.UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each text block is held both as a String and as its encoded bytes, and both forms are handed
   * to ByteWriter.write at every output point.
   */
  private static final byte[] block0Bytes = toBytes(block0);

  private static final String block1 = "\n"
      ;
  private static final byte[] block1Bytes = toBytes(block1);

  /**
   * Blocks 2 and 3 surround a boolean printed at request time. For example, when closeChildWindow
   * is set the script reads if(true){ closePopupAndWindow(); opener.refreshWindow('rename'); },
   * which closes the popup and asks the opening window to refresh; with false the body is skipped.
   */
  private static final String block2 = "\n<script>\n    if("
      ;
  private static final byte[] block2Bytes = toBytes(block2);

  private static final String block3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('rename');\n    }\n</script>\n\n"
      ;
  private static final byte[] block3Bytes = toBytes(block3);

  private static final String block4 = "\n\n    "
      ;
  private static final byte[] block4Bytes = toBytes(block4);

  private static final String block5 = "\n\n        "
      ;
  private static final byte[] block5Bytes = toBytes(block5);

  /**
   * The HTML comments in blocks 6, 9 and 10 only label the rows in the page source; they are not
   * displayed.
   */
  private static final String block6 = "\n            <!-- the currnet resource name -->\n            "
      ;
  private static final byte[] block6Bytes = toBytes(block6);

  private static final String block7 = "\n\n                    "
      ;
  private static final byte[] block7Bytes = toBytes(block7);

  private static final String block8 = "\n\n            "
      ;
  private static final byte[] block8Bytes = toBytes(block8);

  private static final String block9 = "\n\n            <!-- the currnet location name -->\n            "
      ;
  private static final byte[] block9Bytes = toBytes(block9);

  private static final String block10 = "\n\n            <!-- the new resource name -->\n            "
      ;
  private static final byte[] block10Bytes = toBytes(block10);

  private static final String block11 = "\n\n        <!-- command buttons -->\n        "
      ;
  private static final byte[] block11Bytes = toBytes(block11);

  /**
   * Indentation written before and after the separator icon inside the button group.
   */
  private static final String block12 = "\n            "
      ;
  private static final byte[] block12Bytes = toBytes(block12);

  private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

  /**
   * Render the JSP page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspWriter out = null;
    JspWriter jspOut = null;
    JspTag t = null;
    Object page = this;

    JspFactory factory = JspFactory.getDefaultFactory();
    // Creates the page context with a session, an 8192-byte buffer and autoflush on. Every tag and
    // writer used below comes from this context.
    PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

    // Set the response content type and encoding
    final String encoding = "UTF-8";
    // The charset header is set before the first write, so it applies to every byte that follows.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // Assumes the container's page writer is a ByteWriter. Every block write below depends on this
    // cast succeeding.
    ByteWriter byteOut = (ByteWriter)out;
    byteOut.setInitCharacterEncoding(encoding, encodedBytesOk);
    // jspOut tracks the current writer, which changes as buffered tag bodies are pushed and
    // popped. out stays the page-level writer, and the catch block unwinds back to it.
    jspOut = out;

    // Get the HttpSession object
    HttpSession session = request.getSession(true);

    // All output and tag work is inside this try. Any throwable reaches the catch, which unwinds
    // pushed bodies, releases open tags and hands the error to the page context.
    try {

      byteOut.write(block0Bytes, block0);
      byteOut.write(block1Bytes, block1);
      byteOut.write(block1Bytes, block1);
      byteOut.write(block1Bytes, block1);

    // Only the presence of the request attribute matters. Any non-null value, whatever its type,
    // makes the script close the popup.
    boolean isCloseChildWindow  = request.getAttribute("closeChildWindow") != null;
    // The page needs this form in the session. If it is missing, the getResourceFullName call
    // below throws NullPointerException, and the catch block hands that to the page context's
    // exception handling.
    ResourceUtilityForm form = (ResourceUtilityForm) session.getAttribute("ResourceUtilityForm");
    ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
    // Errors stored under the Struts error key take precedence. Only when there are none is the
    // "vrslt" request attribute used, and that attribute may itself be null.
    ValidationResult result = (errors != null ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt"));
    // The first row shows the local part of the full resource name, and the location row below
    // shows the parent part of the same name. Both are split by Ref from the single value held on
    // the form.
    String currentResourceName = Ref.getLocalNamePart(form.getResourceFullName());
    // The confirmation text is built from the request and the current local name. It is held until
    // the modal popup tag near the end of the page.
    String confirmationMessage = Constants.TEXT_RENAME_RESOURCE_STATUS.get(request, currentResourceName);
    // One Text value serves as the browser title, the task layout title and its description, and
    // also as the rename button's label and title.
    Text pageTitle = Constants.TEXT_RENAME;

      byteOut.write(block2Bytes, block2);
      // Prints "true" or "false" inside the script's if condition, between blocks 2 and 3.
      out.print(String.valueOf(isCloseChildWindow)); byteOut.write(block3Bytes, block3);

    {
      // Every tag here follows the same cycle: create it, inject its dependencies, set the page
      // context and parent, call doStartTag and doEndTag, then call preDestroy and release. If
      // doEndTag returns SKIP_PAGE, the tag and its ancestors are released and the method returns
      // at once.
      PageStart __pagestart = null;
      int __eval_pagestart = 0;
      if (__pagestart == null) {
        __pagestart = new PageStart();
        DependencyInjectionHelper.inject(pageContext,__pagestart);
      }
      __pagestart.setPageContext(pageContext);
      __pagestart.setParent(null);
      __pagestart.setBrowserTitle(pageTitle);
      t = __pagestart;
      __eval_pagestart = __pagestart.doStartTag();
      // PageStart has no body on this page, so only the result of doEndTag decides whether
      // rendering continues.
      if (__pagestart.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __pagestart);
        return;
      }
      // Moving t back to the parent, which is null at top level, before releasing the tag keeps
      // the catch block from releasing it a second time.
      t = __pagestart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __pagestart);
      __pagestart.release();

      byteOut.write(block0Bytes, block0);
      TaskLayout __tasklayout = null;
      int __eval_tasklayout = 0;
      if (__tasklayout == null) {
        __tasklayout = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext,__tasklayout);
      }
      __tasklayout.setPageContext(pageContext);
      __tasklayout.setParent(null);
      // The task layout is a top-level tag with the rename icon and the "canvas-browser2" style.
      // Its body contains the whole form.
      __tasklayout.setIcon(Icon.ICON_RENAME_16);
      __tasklayout.setTitle(pageTitle);
      __tasklayout.setDescription(pageTitle);
      __tasklayout.setStyle("canvas-browser2");
      t = __tasklayout;
      __eval_tasklayout = __tasklayout.doStartTag();
      // SKIP_BODY leaves the body out. EVAL_BODY_BUFFERED redirects output into a pushed
      // BodyContent that is handed to the tag. The do-while loop runs the body once and then
      // repeats it while doAfterBody returns EVAL_BODY_AGAIN.
      if (__eval_tasklayout != Tag.SKIP_BODY)
      {
        try {
          // After pushBody, both jspOut and byteOut point at the buffer, so body text goes to the
          // tag rather than the page until the matching finally block pops it.
          if (__eval_tasklayout == BodyTag.EVAL_BODY_BUFFERED) {
            jspOut = pageContext.pushBody();
            byteOut = (ByteWriter) jspOut;
            __tasklayout.setBodyContent((BodyContent) jspOut);
            __tasklayout.doInitBody();
          }
          do {
            byteOut.write(block4Bytes, block4);
            SimpleFormTag __simpleform = null;
            int __eval_simpleform = 0;
            if (__simpleform == null) {
              __simpleform = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext,__simpleform);
            }
            __simpleform.setPageContext(pageContext);
            __simpleform.setParent(__tasklayout);
            // The form posts to the rename action under the name "theform", and the submit button
            // below targets it by that name.
            __simpleform.setAction(Actions.ACTION_RENAME_RESOURCE);
            __simpleform.setName("theform");
            __simpleform.setWidth("100%");
            // The initial focus target is the new-name field's name after it passes through
            // Utils.rewriteName with the page context.
            __simpleform.setInitialFocus(Utils.rewriteName(pageContext, "newResourceName"));
            t = __simpleform;
            __eval_simpleform = __simpleform.doStartTag();
            if (__eval_simpleform != Tag.SKIP_BODY)
            {
              try {
                if (__eval_simpleform == BodyTag.EVAL_BODY_BUFFERED) {
                  jspOut = pageContext.pushBody();
                  byteOut = (ByteWriter) jspOut;
                  __simpleform.setBodyContent((BodyContent) jspOut);
                  __simpleform.doInitBody();
                }
                do {
                  byteOut.write(block5Bytes, block5);
                  FormTable __formtable = null;
                  int __eval_formtable = 0;
                  if (__formtable == null) {
                    __formtable = new FormTable();
                    DependencyInjectionHelper.inject(pageContext,__formtable);
                  }
                  __formtable.setPageContext(pageContext);
                  __formtable.setParent(__simpleform);
                  // The row table receives the validation result chosen above. It may be null when
                  // the request has neither an error set nor a "vrslt" attribute.
                  __formtable.setValidator(result);
                  t = __formtable;
                  __eval_formtable = __formtable.doStartTag();
                  if (__eval_formtable != Tag.SKIP_BODY)
                  {
                    try {
                      if (__eval_formtable == BodyTag.EVAL_BODY_BUFFERED) {
                        jspOut = pageContext.pushBody();
                        byteOut = (ByteWriter) jspOut;
                        __formtable.setBodyContent((BodyContent) jspOut);
                        __formtable.doInitBody();
                      }
                      do {
                        // First row: a read-only label showing the current local name of the
                        // resource.
                        byteOut.write(block6Bytes, block6);
                        SimpleFormRow __simpleformrow = null;
                        int __eval_simpleformrow = 0;
                        if (__simpleformrow == null) {
                          __simpleformrow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext,__simpleformrow);
                        }
                        __simpleformrow.setPageContext(pageContext);
                        __simpleformrow.setParent(__formtable);
                        __simpleformrow.setLabel(Constants.TEXT_CURRENT_RESOURCE_NAME);
                        __simpleformrow.setDescription(Constants.TEXT_CURRENT_RESOURCE_NAME_DESC);
                        t = __simpleformrow;
                        __eval_simpleformrow = __simpleformrow.doStartTag();
                        if (__eval_simpleformrow != Tag.SKIP_BODY)
                        {
                          try {
                            if (__eval_simpleformrow == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.pushBody();
                              byteOut = (ByteWriter) jspOut;
                              __simpleformrow.setBodyContent((BodyContent) jspOut);
                              __simpleformrow.doInitBody();
                            }
                            do {
                              byteOut.write(block7Bytes, block7);
                              Element __element = null;
                              int __eval_element = 0;
                              if (__element == null) {
                                __element = new Element();
                                DependencyInjectionHelper.inject(pageContext,__element);
                              }
                              __element.setPageContext(pageContext);
                              __element.setParent(__simpleformrow);
                              // A "label" element displays its value as text with no input field,
                              // so the current name cannot be edited here.
                              __element.setType("label");
                              __element.setValue(currentResourceName);
                              t = __element;
                              __eval_element = __element.doStartTag();
                              // Element has no body on this page, so only doEndTag is checked
                              // before the element is released.
                              if (__element.doEndTag() == Tag.SKIP_PAGE)
                              {
                                t = null;
                                releaseTags(pageContext, __element);
                                return;
                              }
                              t = __element.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __element);
                              __element.release();

                              byteOut.write(block8Bytes, block8);
                            }
                            while (__simpleformrow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            // The body is popped only when this tag pushed one. Because this runs
                            // in finally, pushes and pops stay balanced even when the body throws,
                            // and the catch block's unwind loop relies on that.
                            if (__eval_simpleformrow == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.popBody();
                              byteOut = (ByteWriter) jspOut;
                            }
                          }
                        }
                        if (__simpleformrow.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __simpleformrow);
                          return;
                        }
                        t = __simpleformrow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __simpleformrow);
                        __simpleformrow.release();

                        // Second row: a read-only label showing the location that contains the
                        // resource.
                        byteOut.write(block9Bytes, block9);
                        SimpleFormRow __simpleformrow2 = null;
                        int __eval_simpleformrow2 = 0;
                        if (__simpleformrow2 == null) {
                          __simpleformrow2 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext,__simpleformrow2);
                        }
                        __simpleformrow2.setPageContext(pageContext);
                        __simpleformrow2.setParent(__formtable);
                        __simpleformrow2.setLabel(Constants.TEXT_CURRENT_LOCATION);
                        __simpleformrow2.setDescription(Constants.TEXT_CURRENT_LOCATION_DESC);
                        t = __simpleformrow2;
                        __eval_simpleformrow2 = __simpleformrow2.doStartTag();
                        if (__eval_simpleformrow2 != Tag.SKIP_BODY)
                        {
                          try {
                            if (__eval_simpleformrow2 == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.pushBody();
                              byteOut = (ByteWriter) jspOut;
                              __simpleformrow2.setBodyContent((BodyContent) jspOut);
                              __simpleformrow2.doInitBody();
                            }
                            do {
                              byteOut.write(block7Bytes, block7);
                              Element __element2 = null;
                              int __eval_element2 = 0;
                              if (__element2 == null) {
                                __element2 = new Element();
                                DependencyInjectionHelper.inject(pageContext,__element2);
                              }
                              __element2.setPageContext(pageContext);
                              __element2.setParent(__simpleformrow2);
                              __element2.setType("label");
                              // Calls getResourceFullName on the session form again and keeps its
                              // parent part, so the location shown always matches the name in the
                              // first row.
                              __element2.setValue(Ref.getParentNamePart(form.getResourceFullName()));
                              t = __element2;
                              __eval_element2 = __element2.doStartTag();
                              if (__element2.doEndTag() == Tag.SKIP_PAGE)
                              {
                                t = null;
                                releaseTags(pageContext, __element2);
                                return;
                              }
                              t = __element2.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __element2);
                              __element2.release();

                              byteOut.write(block8Bytes, block8);
                            }
                            while (__simpleformrow2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__eval_simpleformrow2 == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.popBody();
                              byteOut = (ByteWriter) jspOut;
                            }
                          }
                        }
                        if (__simpleformrow2.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __simpleformrow2);
                          return;
                        }
                        t = __simpleformrow2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __simpleformrow2);
                        __simpleformrow2.release();

                        // Third row: the only editable field, where the user enters the new name.
                        byteOut.write(block10Bytes, block10);
                        SimpleFormRow __simpleformrow3 = null;
                        int __eval_simpleformrow3 = 0;
                        if (__simpleformrow3 == null) {
                          __simpleformrow3 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext,__simpleformrow3);
                        }
                        __simpleformrow3.setPageContext(pageContext);
                        __simpleformrow3.setParent(__formtable);
                        // The row and its textbox both use the name "newResourceName", and the row
                        // is marked required. The initial-focus target set on the form is built
                        // from the same name.
                        __simpleformrow3.setName("newResourceName");
                        __simpleformrow3.setLabel(Constants.TEXT_NEW_RESOURCE_NAME);
                        __simpleformrow3.setDescription(Constants.TEXT_NEW_RESOURCE_NAME_DESC);
                        // These attribute values start as literal strings and are converted to
                        // their target types at request time. Here the conversion gives
                        // Boolean.TRUE, and the size below gives the integer 40.
                        __simpleformrow3.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        t = __simpleformrow3;
                        __eval_simpleformrow3 = __simpleformrow3.doStartTag();
                        if (__eval_simpleformrow3 != Tag.SKIP_BODY)
                        {
                          try {
                            if (__eval_simpleformrow3 == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.pushBody();
                              byteOut = (ByteWriter) jspOut;
                              __simpleformrow3.setBodyContent((BodyContent) jspOut);
                              __simpleformrow3.doInitBody();
                            }
                            do {
                              byteOut.write(block7Bytes, block7);
                              Element __element3 = null;
                              int __eval_element3 = 0;
                              if (__element3 == null) {
                                __element3 = new Element();
                                DependencyInjectionHelper.inject(pageContext,__element3);
                              }
                              __element3.setPageContext(pageContext);
                              __element3.setParent(__simpleformrow3);
                              __element3.setType("textbox");
                              __element3.setName("newResourceName");
                              // Fills the textbox with the new name currently held on the session
                              // form, so a value already stored there is shown again. A null value
                              // is passed to the element as it is.
                              __element3.setValue(form.getNewResourceName());
                              __element3.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                              t = __element3;
                              __eval_element3 = __element3.doStartTag();
                              if (__element3.doEndTag() == Tag.SKIP_PAGE)
                              {
                                t = null;
                                releaseTags(pageContext, __element3);
                                return;
                              }
                              t = __element3.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __element3);
                              __element3.release();

                              byteOut.write(block8Bytes, block8);
                            }
                            while (__simpleformrow3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            if (__eval_simpleformrow3 == BodyTag.EVAL_BODY_BUFFERED) {
                              jspOut = pageContext.popBody();
                              byteOut = (ByteWriter) jspOut;
                            }
                          }
                        }
                        if (__simpleformrow3.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __simpleformrow3);
                          return;
                        }
                        t = __simpleformrow3.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __simpleformrow3);
                        __simpleformrow3.release();

                        byteOut.write(block5Bytes, block5);
                      }
                      while (__formtable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (__eval_formtable == BodyTag.EVAL_BODY_BUFFERED) {
                        jspOut = pageContext.popBody();
                        byteOut = (ByteWriter) jspOut;
                      }
                    }
                  }
                  if (__formtable.doEndTag() == Tag.SKIP_PAGE)
                  {
                    t = null;
                    releaseTags(pageContext, __formtable);
                    return;
                  }
                  t = __formtable.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __formtable);
                  __formtable.release();

                  byteOut.write(block5Bytes, block5);
                  // Adds a "newrow" element under the form between the row table and the buttons.
                  // A true result means that tag asked to skip the page, so rendering stops here.
                  if (renderNewRow(request, response, pageContext, t, __simpleform)) return;
                  byteOut.write(block11Bytes, block11);
                  Element __element5 = null;
                  int __eval_element5 = 0;
                  if (__element5 == null) {
                    __element5 = new Element();
                    DependencyInjectionHelper.inject(pageContext,__element5);
                  }
                  __element5.setPageContext(pageContext);
                  __element5.setParent(__simpleform);
                  // An "include" element groups the command buttons. Its body holds, in order, the
                  // submit button, a null element, a separator icon, another null element and the
                  // cancel button.
                  __element5.setType("include");
                  t = __element5;
                  __eval_element5 = __element5.doStartTag();
                  if (__eval_element5 != Tag.SKIP_BODY)
                  {
                    try {
                      if (__eval_element5 == BodyTag.EVAL_BODY_BUFFERED) {
                        jspOut = pageContext.pushBody();
                        byteOut = (ByteWriter) jspOut;
                        __element5.setBodyContent((BodyContent) jspOut);
                        __element5.doInitBody();
                      }
                      do {
                        byteOut.write(block8Bytes, block8);
                        SubmitButton __submitbutton = null;
                        int __eval_submitbutton = 0;
                        if (__submitbutton == null) {
                          __submitbutton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext,__submitbutton);
                        }
                        __submitbutton.setPageContext(pageContext);
                        __submitbutton.setParent(__element5);
                        // The submit button posts "theform" under the button name "rename". Its
                        // wait-window script calls openPopup('true') when it is pressed.
                        __submitbutton.setForm("theform");
                        __submitbutton.setLabel(Constants.TEXT_RENAME);
                        __submitbutton.setTitle(Constants.TEXT_RENAME);
                        __submitbutton.setName("rename");
                        __submitbutton.setWaitwindowurl("openPopup('true');");
                        t = __submitbutton;
                        __eval_submitbutton = __submitbutton.doStartTag();
                        if (__submitbutton.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __submitbutton);
                          return;
                        }
                        t = __submitbutton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __submitbutton);
                        __submitbutton.release();

                        byteOut.write(block8Bytes, block8);
                        // The null-type element is rendered by a helper with the button group as
                        // its parent. The same pattern follows the separator icon through
                        // renderNullElement15.
                        if (renderNullElement13(request, response, pageContext, t, __element5)) return;
                        byteOut.write(block12Bytes, block12);
                        Element __element7 = null;
                        int __eval_element7 = 0;
                        if (__element7 == null) {
                          __element7 = new Element();
                          DependencyInjectionHelper.inject(pageContext,__element7);
                        }
                        __element7.setPageContext(pageContext);
                        __element7.setParent(__element5);
                        __element7.setType("icon");
                        // A separator icon between the submit button and the cancel button.
                        __element7.setIcon(Icon.ICON_WIZ_SEP);
                        t = __element7;
                        __eval_element7 = __element7.doStartTag();
                        if (__element7.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __element7);
                          return;
                        }
                        t = __element7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __element7);
                        __element7.release();

                        byteOut.write(block12Bytes, block12);
                        if (renderNullElement15(request, response, pageContext, t, __element5)) return;
                        byteOut.write(block8Bytes, block8);
                        ActionButton __actionbutton = null;
                        int __eval_actionbutton = 0;
                        if (__actionbutton == null) {
                          __actionbutton = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext,__actionbutton);
                        }
                        __actionbutton.setPageContext(pageContext);
                        __actionbutton.setParent(__element5);
                        __actionbutton.setLabel(Text.CANCEL);
                        // Cancel runs the same closePopupAndWindow script that the closing script
                        // block uses. The literal string is converted to Object because that is
                        // the type the action attribute takes.
                        __actionbutton.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();", Object.class, "action"));
                        __actionbutton.setTitle(Text.CANCEL);
                        t = __actionbutton;
                        __eval_actionbutton = __actionbutton.doStartTag();
                        if (__actionbutton.doEndTag() == Tag.SKIP_PAGE)
                        {
                          t = null;
                          releaseTags(pageContext, __actionbutton);
                          return;
                        }
                        t = __actionbutton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __actionbutton);
                        __actionbutton.release();

                        byteOut.write(block5Bytes, block5);
                      }
                      while (__element5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (__eval_element5 == BodyTag.EVAL_BODY_BUFFERED) {
                        jspOut = pageContext.popBody();
                        byteOut = (ByteWriter) jspOut;
                      }
                    }
                  }
                  if (__element5.doEndTag() == Tag.SKIP_PAGE)
                  {
                    t = null;
                    releaseTags(pageContext, __element5);
                    return;
                  }
                  t = __element5.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __element5);
                  __element5.release();

                  byteOut.write(block4Bytes, block4);
                }
                while (__simpleform.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if (__eval_simpleform == BodyTag.EVAL_BODY_BUFFERED) {
                  jspOut = pageContext.popBody();
                  byteOut = (ByteWriter) jspOut;
                }
              }
            }
            if (__simpleform.doEndTag() == Tag.SKIP_PAGE)
            {
              t = null;
              releaseTags(pageContext, __simpleform);
              return;
            }
            t = __simpleform.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __simpleform);
            __simpleform.release();

            byteOut.write(block1Bytes, block1);
          }
          while (__tasklayout.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_tasklayout == BodyTag.EVAL_BODY_BUFFERED) {
            jspOut = pageContext.popBody();
            byteOut = (ByteWriter) jspOut;
          }
        }
      }
      // Even after its body is finished, the task layout can still end the page through doEndTag.
      if (__tasklayout.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __tasklayout);
        return;
      }
      t = __tasklayout.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tasklayout);
      __tasklayout.release();

      byteOut.write(block1Bytes, block1);
      // The modal popup is rendered at top level, outside the task layout, and shows the
      // confirmation message built from the current name.
      ModalPopupTag __modalpopup = null;
      int __eval_modalpopup = 0;
      if (__modalpopup == null) {
        __modalpopup = new ModalPopupTag();
        DependencyInjectionHelper.inject(pageContext,__modalpopup);
      }
      __modalpopup.setPageContext(pageContext);
      __modalpopup.setParent(null);
      __modalpopup.setMessage(confirmationMessage);
      t = __modalpopup;
      __eval_modalpopup = __modalpopup.doStartTag();
      if (__modalpopup.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __modalpopup);
        return;
      }
      t = __modalpopup.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __modalpopup);
      __modalpopup.release();

      byteOut.write(block1Bytes, block1);
      // PageEnd is the last tag. Its helper returns true only on SKIP_PAGE, and nothing follows it
      // either way.
      if (renderPageEnd(request, response, pageContext, t, null)) return;
    }
    } catch (Throwable e) {
      // SkipPageException only signals that the rest of the page was skipped, so it is ignored.
      // Any other throwable is cleaned up and passed on.
      if (!(e instanceof SkipPageException)){
          // unwind any pushed body writers back to the page writer
          while (jspOut != null && jspOut != out) {
            jspOut = pageContext.popBody();
          }
          // Releases the innermost tag that was open when the error happened, together with all of
          // its ancestors.
          releaseTags(pageContext, t);
          // Passes the error to the page context, which applies the container's error handling for
          // the page.
          pageContext.handlePageException(e);
      }
    }
  }

  /**
   * Renders a single childless "newrow" Element whose parent is the form tag. It returns true only
   * when doEndTag returns SKIP_PAGE; in that case the element and its ancestors have already been
   * released and the caller must return at once.
   */
  private boolean renderNewRow(ServletRequest request, ServletResponse response,
                               PageContext pageContext, JspTag t, SimpleFormTag p2)
    throws Throwable
  {
    // Takes the writer from the page context, so it is whichever writer is current: the form's
    // pushed body if one was pushed, otherwise the page writer.
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter)out;

      Element __element4 = null;
      int __eval_element4 = 0;
      if (__element4 == null) {
        __element4 = new Element();
        DependencyInjectionHelper.inject(pageContext,__element4);
      }
      __element4.setPageContext(pageContext);
      __element4.setParent(p2);
      __element4.setType("newrow");
      t = __element4;
      __eval_element4 = __element4.doStartTag();
      // Element has no body here, so doEndTag alone decides whether rendering continues.
      if (__element4.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __element4);
        return true;
      }
      t = __element4.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __element4);
      __element4.release();

    return false;
  }
  /**
   * Renders a single childless Element of type "null" whose parent is the button group. It follows
   * the same true-on-SKIP_PAGE contract as renderNewRow.
   */
  private boolean renderNullElement13(ServletRequest request,
                                      ServletResponse response,
                                      PageContext pageContext, JspTag t, Element p2)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter)out;

      Element __element6 = null;
      int __eval_element6 = 0;
      if (__element6 == null) {
        __element6 = new Element();
        DependencyInjectionHelper.inject(pageContext,__element6);
      }
      __element6.setPageContext(pageContext);
      __element6.setParent(p2);
      __element6.setType("null");
      t = __element6;
      __eval_element6 = __element6.doStartTag();
      // On SKIP_PAGE the element is released along with its ancestors before returning true, so
      // the caller only needs to return.
      if (__element6.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __element6);
        return true;
      }
      t = __element6.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __element6);
      __element6.release();

    return false;
  }
  /**
   * Works the same way as renderNullElement13. It is called after the separator icon rather than
   * before it.
   */
  private boolean renderNullElement15(ServletRequest request,
                                      ServletResponse response,
                                      PageContext pageContext, JspTag t, Element p2)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter)out;

      Element __element8 = null;
      int __eval_element8 = 0;
      if (__element8 == null) {
        __element8 = new Element();
        DependencyInjectionHelper.inject(pageContext,__element8);
      }
      __element8.setPageContext(pageContext);
      __element8.setParent(p2);
      __element8.setType("null");
      t = __element8;
      __eval_element8 = __element8.doStartTag();
      // On SKIP_PAGE the element is released along with its ancestors before returning true, so
      // the caller only needs to return.
      if (__element8.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __element8);
        return true;
      }
      t = __element8.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __element8);
      __element8.release();

    return false;
  }
  /**
   * Renders the PageEnd tag at top level, with a null parent, as the final output of the page. It
   * follows the same true-on-SKIP_PAGE contract as the other helpers.
   */
  private boolean renderPageEnd(ServletRequest request,
                                ServletResponse response,
                                PageContext pageContext, JspTag t, JspTag p2)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter)out;

      PageEnd __pageend = null;
      int __eval_pageend = 0;
      if (__pageend == null) {
        __pageend = new PageEnd();
        DependencyInjectionHelper.inject(pageContext,__pageend);
      }
      __pageend.setPageContext(pageContext);
      __pageend.setParent(null);
      t = __pageend;
      __eval_pageend = __pageend.doStartTag();
      // Returning true makes _jspService return at once. Since PageEnd is the last tag, rendering
      // ends here in either case.
      if (__pageend.doEndTag() == Tag.SKIP_PAGE)
      {
        t = null;
        releaseTags(pageContext, __pageend);
        return true;
      }
      t = __pageend.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __pageend);
      __pageend.release();

    // Returning false lets _jspService continue, and it then leaves the try block normally.
    return false;
  }

}

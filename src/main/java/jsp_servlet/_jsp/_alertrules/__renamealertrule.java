/*
 * Renders the alert-rule rename popup for one HTTP request. It reads the old and new rule names, a
 * service name, a validation result and a close flag from request attributes, then writes HTML
 * through nested console tags: task layout, then form, then form table, then rows, then elements.
 * Fixed text is written from UTF-8 byte arrays built once in static initializers. Every tag
 * follows the same order: setPageContext, setParent, attributes, doStartTag, an optional buffered
 * body loop, doEndTag, then preDestroy and release. A SKIP_PAGE from any doEndTag ends the
 * request, and __curTag records the innermost open tag so failures can unwind buffers and release
 * that tag's chain.
 */
package jsp_servlet._jsp._alertrules;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRulesText;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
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
 * The JSP page compiler generated this class to represent
 * the JSP file, /jsp/alertrules/RenameAlertRule.jsp.
 */

public final class __renamealertrule extends JspBase implements StaleIndicator {
  

  /**
   * Releases a tag and every ancestor reachable through getParent, innermost first. For example,
   * starting at the current-name label element it visits that element, its SimpleFormRow, the
   * FormTable, the SimpleFormTag, the TaskLayout, and stops when the parent is null; a null
   * argument does nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
       // preDestroy runs for classic and simple tags alike, before any release call, so injected
       // resources are torn down while the tag still holds its state.
       DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release() so the walk up the chain does not depend on what
        // release leaves in the tag's fields.
        t = ((Tag)t).getParent();
        try {
          // Exceptions from release are swallowed so that one failing tag cannot stop its
          // ancestors from being released.
          tmp.release();
        }
        catch (Exception e) {}
      } else {
        // SimpleTag has no release method in the JSP API, so simple tags are only stepped past on
        // the way to their parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

/**
 * Asks the servlet context, cast to the container's StaleChecker, whether this page's JSP resource
 * is stale; the cast fails if the context does not implement that interface.
 */
public boolean _isStale() {
    boolean _stale = true;
    _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

/**
 * Static so that the container can ask about staleness without an instance of the page; it returns
 * exactly what isResourceStale answers for the page path and the fixed arguments below.
 */
public static boolean _staticIsStale(StaleChecker sci) {
    
    if (sci.isResourceStale(
        "/jsp/alertrules/RenameAlertRule.jsp",
         1354205243000L,
         "10.3.6.0",
        "PST8PDT")) {
      return true;
    }

    return false;
  }

  /**
   * Static initializers run in textual order, so this true value is set before any toBytes call
   * below; an encoding failure in those calls then turns it false and the false value stays,
   * because nothing after it resets the flag.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Every byte array below is encoded with this charset, and the same name is handed to the writer
   * in _jspService so that the bytes and the declared response charset agree.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String text0 = "\n";
  /**
   * Encodes a template string once, at class load; if the charset is unsupported it records the
   * failure in encodedBytesOk and returns null instead of throwing, so class loading still
   * succeeds.
   */
  private static byte[] toBytes(String str) {
    try {
      return str.getBytes(originalEncoding);
      
    }
    catch (UnsupportedEncodingException e2) {
      encodedBytesOk = false;
      return null;
    }
  }
  /**
   * Each textN string is paired with a textNBytes array, and both are passed to ByteWriter.write
   * so that the writer has the text as well as its encoded bytes.
   */
  private static final byte[] text0Bytes = toBytes(text0);
  private static final String text1 = "\n\n";
  private static final byte[] text1Bytes = toBytes(text1);
  /**
   * text2 and text3 wrap the printed close flag in a script: when the flag is true the browser
   * receives "if(true){ closePopupAndWindow(); opener.refreshWindow('rename'); }", and when it is
   * false the block is inert.
   */
  private static final String text2 = "\n<script type=\"text/javascript\">\n    if(";
  private static final byte[] text2Bytes = toBytes(text2);
  private static final String text3 = "){\n        closePopupAndWindow();\n        opener.refreshWindow('rename');\n    }\n</script>\n\n";
  private static final byte[] text3Bytes = toBytes(text3);
  private static final String text4 = "\n\n    ";
  private static final byte[] text4Bytes = toBytes(text4);
  private static final String text5 = "\n\n        ";
  private static final byte[] text5Bytes = toBytes(text5);
  private static final String text6 = "\n            <!-- the currnet resource name -->\n            ";
  private static final byte[] text6Bytes = toBytes(text6);
  private static final String text7 = "\n\n                    ";
  private static final byte[] text7Bytes = toBytes(text7);
  private static final String text8 = "\n\n            ";
  private static final byte[] text8Bytes = toBytes(text8);
  private static final String text9 = "\n\n            <!-- the new resource name -->\n            ";
  private static final byte[] text9Bytes = toBytes(text9);
  private static final String text10 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] text10Bytes = toBytes(text10);
  private static final String text11 = "\n            ";
  private static final byte[] text11Bytes = toBytes(text11);
  private static final String text12 = "\n        ";
  private static final byte[] text12Bytes = toBytes(text12);
  private static final String text13 = "\n\n\n    ";
  private static final byte[] text13Bytes = toBytes(text13);
 private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Builds the page in one pass: it reads the request attributes first, then emits the close
   * script, the page start tag, and the layout with its form, and ends with the page end tag.
   * Every write goes to whichever writer is current, and that writer changes as tag bodies are
   * pushed and popped.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __curTag = null;
    Object page = this;
    // The arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
    // autoflush on, so output beyond 8192 bytes is flushed and not rejected.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The header declares UTF-8, which matches the charset used to encode the fixed text arrays.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writes pre-encoded bytes, so it relies on the container's JspWriter being a
    // ByteWriter; any other writer makes this cast throw before the try block begins.
    ByteWriter bw = (ByteWriter) out;
    
    // Passing encodedBytesOk lets the writer know whether the byte arrays were actually built;
    // after an encoding failure they are null, and only the string half of each write is usable.
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The catch block pops buffered bodies until the writer equals this reference again, so the
    // reference must be captured before any pushBody.
    JspWriter _originalOut = out;
    // Creates an HTTP session if the request has none; the console tags rendered below may read
    // session state.
    request.getSession(true);
    try {
      // Template whitespace is written before the request attributes are read, so reordering these
      // writes changes only the layout of the HTML.
      bw.write(text0Bytes, text0);
      bw.write(text0Bytes, text0);
      bw.write(text0Bytes, text0);
      bw.write(text1Bytes, text1);
bw.write(text0Bytes, text0);
      bw.write(text1Bytes, text1);
 // Only the presence of the attribute counts: an attribute holding Boolean.FALSE or an empty
 // string still makes the flag true and triggers the close script.
 boolean isCloseChildWindow = request.getAttribute("closeChildWindow") != null; 
 // The attribute values are cast without checks; a value that is not a String throws
 // ClassCastException, which the catch below passes to handlePageException.
 String oldAlertRuleName = (String)request.getAttribute("old_alert_rule_name"); 
 String serviceName = (String)request.getAttribute("service_name"); 
 // The validation result is handed to the FormTable so that it can show per-field errors; it may
 // be null when the page is first shown.
 ValidationResult validationResult = (ValidationResult)request.getAttribute("vrslt"); 
 String newAlertRuleName = (String)request.getAttribute("new_alert_rule_name"); 
      bw.write(text2Bytes, text2);
      // The flag is printed as the literal true or false, inside the if( ... ) condition opened by
      // text2.
      out.print(String.valueOf(isCloseChildWindow));
      bw.write(text3Bytes, text3);
      // The local starts as null, so the branch below always runs, and each request gets a freshly
      // built and injected tag.
      PageStart __page_page_start_18 = null;
      int __eval_page_start_18 = 0;
      if (__page_page_start_18 == null) {
        __page_page_start_18 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __page_page_start_18);
      }
      __page_page_start_18.setPageContext(pageContext);
      __page_page_start_18.setParent(null);
      __page_page_start_18.setBrowserTitle(AlertRulesText.TEXT_RENAME_ALERT_RULE );
      __page_page_start_18.setJspId("AlertRules_RenameAlertRule");
      // __curTag is updated before each doStartTag, so that an exception thrown inside the tag
      // releases the chain from this tag upward.
      __curTag = __page_page_start_18;
      __eval_page_start_18 = __page_page_start_18.doStartTag();
      // The page start tag has no body, so its doStartTag result is stored but never checked; only
      // a SKIP_PAGE from doEndTag stops the request here.
      if (__page_page_start_18.doEndTag() == Tag.SKIP_PAGE) {
        __curTag = null;
        _releaseTags(pageContext, __page_page_start_18);
        return;
      } else {
         // After a normal end, __curTag moves back to the parent; here it is null because
         // PageStart is a top-level tag.
         __curTag = __page_page_start_18.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, __page_page_start_18);
        __page_page_start_18.release();
      }
      bw.write(text1Bytes, text1);
      TaskLayout __page_task_layout_19 = null;
      int __eval_task_layout_19 = 0;
      if (__page_task_layout_19 == null) {
        __page_task_layout_19 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, __page_task_layout_19);
      }
      __page_task_layout_19.setPageContext(pageContext);
      __page_task_layout_19.setParent(null);
      __page_task_layout_19.setIcon(Icon.ICON_RENAME_RESOURCE );
      __page_task_layout_19.setTitle(AlertRulesText.TEXT_RENAME_ALERT_RULE );
      __page_task_layout_19.setDescription(AlertRulesText.TEXT_RENAME_ALERT_RULE );
      // Literal attribute values go through convertType with the attribute name, which yields the
      // setter's parameter type; here the target type is String.
      __page_task_layout_19.setStyle((String) JspRuntimeUtils.convertType("canvas-browser2", String.class, "style"));
      __curTag = __page_task_layout_19;
      __eval_task_layout_19 = __page_task_layout_19.doStartTag();
      // A SKIP_BODY result skips the whole body, but doEndTag below still runs.
      if (__eval_task_layout_19 != Tag.SKIP_BODY) {
        try {
          // When a tag asks for buffering, pushBody replaces the current writer with a
          // BodyContent; out and bw are reassigned so that the body's writes land in that buffer
          // and not in the response.
          if (__eval_task_layout_19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter)out;
            __page_task_layout_19.setBodyContent((BodyContent) out);
            __page_task_layout_19.doInitBody();
          }

          // The body is emitted at least once and repeated for as long as doAfterBody returns
          // EVAL_BODY_AGAIN.
          do {
            bw.write(text4Bytes, text4);
            SimpleFormTag __page_form_20 = null;
            int __eval_form_20 = 0;
            if (__page_form_20 == null) {
              __page_form_20 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, __page_form_20);
            }
            __page_form_20.setPageContext(pageContext);
            // Parents mirror the JSP nesting, and _releaseTags depends on these links to walk from
            // an inner tag up to the layout.
            __page_form_20.setParent(__page_task_layout_19);
            __page_form_20.setAction( AlertRuleConstants.RENAME_ALERT_RULE );
            __page_form_20.setName("theform");
            __page_form_20.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
            // The initial focus names the same field, new_alert_rule_name, that the second row and
            // its textbox use, passed through Utils.rewriteName with the page context.
            __page_form_20.setInitialFocus( Utils.rewriteName(pageContext, "new_alert_rule_name") );
            __curTag = __page_form_20;
            __eval_form_20 = __page_form_20.doStartTag();
            if (__eval_form_20 != Tag.SKIP_BODY) {
              try {
                if (__eval_form_20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  __page_form_20.setBodyContent((BodyContent) out);
                  __page_form_20.doInitBody();
                }

                do {
                  bw.write(text5Bytes, text5);
                  FormTable __page_form_table_21 = null;
                  int __eval_form_table_21 = 0;
                  if (__page_form_table_21 == null) {
                    __page_form_table_21 = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, __page_form_table_21);
                  }
                  __page_form_table_21.setPageContext(pageContext);
                  __page_form_table_21.setParent(__page_form_20);
                  // A null validator is passed through unchanged; what the table shows in that
                  // case is decided by FormTable.
                  __page_form_table_21.setValidator(validationResult);
                  __curTag = __page_form_table_21;
                  __eval_form_table_21 = __page_form_table_21.doStartTag();
                  if (__eval_form_table_21 != Tag.SKIP_BODY) {
                    try {
                      if (__eval_form_table_21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter)out;
                        __page_form_table_21.setBodyContent((BodyContent) out);
                        __page_form_table_21.doInitBody();
                      }

                      do {
                        bw.write(text6Bytes, text6);
                        SimpleFormRow __page_simple_form_row_22 = null;
                        int __eval_simple_form_row_22 = 0;
                        if (__page_simple_form_row_22 == null) {
                          __page_simple_form_row_22 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, __page_simple_form_row_22);
                        }
                        __page_simple_form_row_22.setPageContext(pageContext);
                        __page_simple_form_row_22.setParent(__page_form_table_21);
                        // The first row only displays the current name; it has no field name and
                        // no required flag.
                        __page_simple_form_row_22.setLabel(AlertRulesText.TEXT_CURRENT_ALERT_RULE_NAME );
                        __page_simple_form_row_22.setDescription(AlertRulesText.TEXT_CURRENT_ALERT_RULE_NAME_DESC );
                        __curTag = __page_simple_form_row_22;
                        __eval_simple_form_row_22 = __page_simple_form_row_22.doStartTag();
                        if (__eval_simple_form_row_22 != Tag.SKIP_BODY) {
                          try {
                            if (__eval_simple_form_row_22 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter)out;
                              __page_simple_form_row_22.setBodyContent((BodyContent) out);
                              __page_simple_form_row_22.doInitBody();
                            }

                            do {
                              bw.write(text7Bytes, text7);
                              Element __page_element_23 = null;
                              int __eval_element_23 = 0;
                              if (__page_element_23 == null) {
                                __page_element_23 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __page_element_23);
                              }
                              __page_element_23.setPageContext(pageContext);
                              __page_element_23.setParent(__page_simple_form_row_22);
                              __page_element_23.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                              // A label-type element shows oldAlertRuleName as text, so that value
                              // is not submitted from this row; the hidden field further down
                              // carries it instead.
                              __page_element_23.setValue( oldAlertRuleName );
                              __curTag = __page_element_23;
                              __page_element_23.doStartTag();
                              if (__page_element_23.doEndTag() == Tag.SKIP_PAGE) {
                                __curTag = null;
                                _releaseTags(pageContext, __page_element_23);
return;
                              } else {
                                 __curTag = __page_element_23.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __page_element_23);
                                __page_element_23.release();
                              }
                              bw.write(text8Bytes, text8);
                            } while (__page_simple_form_row_22.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          finally {
                            // The buffer is popped in finally, so that an exception inside the
                            // body still restores the outer writer before the exception
                            // propagates.
                            if (__eval_simple_form_row_22 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                              out = pageContext.popBody();
                              bw = (ByteWriter)out;
                            }
                          }
                        }

                        // doEndTag runs whether or not the body was evaluated, and a SKIP_PAGE
                        // here releases the row and all its ancestors before returning.
                        if (__page_simple_form_row_22.doEndTag() == Tag.SKIP_PAGE) {
                          __curTag = null;
                          _releaseTags(pageContext, __page_simple_form_row_22);
return;
                        } else {
                           __curTag = __page_simple_form_row_22.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __page_simple_form_row_22);
                          __page_simple_form_row_22.release();
                        }
                        bw.write(text9Bytes, text9);
                        SimpleFormRow __page_simple_form_row_24 = null;
                        int __eval_simple_form_row_24 = 0;
                        if (__page_simple_form_row_24 == null) {
                          __page_simple_form_row_24 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, __page_simple_form_row_24);
                        }
                        __page_simple_form_row_24.setPageContext(pageContext);
                        __page_simple_form_row_24.setParent(__page_form_table_21);
                        // The row name matches the textbox name and the form's initial focus,
                        // which links the label, the validation and the input field.
                        __page_simple_form_row_24.setName("new_alert_rule_name");
                        __page_simple_form_row_24.setLabel(AlertRulesText.TEXT_NEW_ALERT_RULE_NAME );
                        __page_simple_form_row_24.setDescription(AlertRulesText.TEXT_NEW_ALERT_RULE_NAME_DESC );
                        // The literal "true" is converted to a Boolean, which marks the new name
                        // as a required field.
                        __page_simple_form_row_24.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        __curTag = __page_simple_form_row_24;
                        __eval_simple_form_row_24 = __page_simple_form_row_24.doStartTag();
                        if (__eval_simple_form_row_24 != Tag.SKIP_BODY) {
                          try {
                            if (__eval_simple_form_row_24 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter)out;
                              __page_simple_form_row_24.setBodyContent((BodyContent) out);
                              __page_simple_form_row_24.doInitBody();
                            }

                            do {
                              bw.write(text7Bytes, text7);
                              Element __page_element_25 = null;
                              int __eval_element_25 = 0;
                              if (__page_element_25 == null) {
                                __page_element_25 = new Element();
                                DependencyInjectionHelper.inject(pageContext, __page_element_25);
                              }
                              __page_element_25.setPageContext(pageContext);
                              __page_element_25.setParent(__page_simple_form_row_24);
                              // On a re-render the textbox is filled from the new_alert_rule_name
                              // attribute, so the user's earlier entry is shown again next to the
                              // validation messages.
                              __page_element_25.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                              __page_element_25.setName("new_alert_rule_name");
                              __page_element_25.setValue( newAlertRuleName );
                              // The literal "40" becomes an Integer size of 40 for the textbox.
                              __page_element_25.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                              __curTag = __page_element_25;
                              __page_element_25.doStartTag();
                              if (__page_element_25.doEndTag() == Tag.SKIP_PAGE) {
                                __curTag = null;
                                _releaseTags(pageContext, __page_element_25);
return;
                              } else {
                                 __curTag = __page_element_25.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __page_element_25);
                                __page_element_25.release();
                              }
                              bw.write(text8Bytes, text8);
                            } while (__page_simple_form_row_24.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          finally {
                            if (__eval_simple_form_row_24 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                            {
                              out = pageContext.popBody();
                              bw = (ByteWriter)out;
                            }
                          }
                        }

                        if (__page_simple_form_row_24.doEndTag() == Tag.SKIP_PAGE) {
                          __curTag = null;
                          _releaseTags(pageContext, __page_simple_form_row_24);
return;
                        } else {
                           __curTag = __page_simple_form_row_24.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __page_simple_form_row_24);
                          __page_simple_form_row_24.release();
                        }
                        // The FormTable body ends after the second row; doAfterBody can repeat the
                        // body, which would emit both rows again.
                        bw.write(text5Bytes, text5);
                      } while (__page_form_table_21.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (__eval_form_table_21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        bw = (ByteWriter)out;
                      }
                    }
                  }

                  if (__page_form_table_21.doEndTag() == Tag.SKIP_PAGE) {
                    __curTag = null;
                    _releaseTags(pageContext, __page_form_table_21);
return;
                  } else {
                     __curTag = __page_form_table_21.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, __page_form_table_21);
                    __page_form_table_21.release();
                  }
                  bw.write(text5Bytes, text5);
                   // The newrow element is rendered in a helper that is passed the form as parent;
                   // a true result means SKIP_PAGE was requested, so the page returns at once.
                   if (renderNewRow(request, response, pageContext, __curTag, __page_form_20)) { return; }
                  bw.write(text10Bytes, text10);
                  Element __page_element_26 = null;
                  int __eval_element_26 = 0;
                  if (__page_element_26 == null) {
                    __page_element_26 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __page_element_26);
                  }
                  __page_element_26.setPageContext(pageContext);
                  __page_element_26.setParent(__page_form_20);
                  // The include element groups the command buttons; its body is buffered or
                  // repeated only if its doStartTag asks for that.
                  __page_element_26.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                  __curTag = __page_element_26;
                  __eval_element_26 = __page_element_26.doStartTag();
                  if (__eval_element_26 != Tag.SKIP_BODY) {
                    try {
                      if (__eval_element_26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter)out;
                        __page_element_26.setBodyContent((BodyContent) out);
                        __page_element_26.doInitBody();
                      }

                      do {
                        bw.write(text8Bytes, text8);
                        SubmitButton __page_submit_button_27 = null;
                        int __eval_submit_button_27 = 0;
                        if (__page_submit_button_27 == null) {
                          __page_submit_button_27 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, __page_submit_button_27);
                        }
                        __page_submit_button_27.setPageContext(pageContext);
                        __page_submit_button_27.setParent(__page_element_26);
                        // The form name theform matches the name given to the SimpleFormTag, which
                        // ties this button to that form.
                        __page_submit_button_27.setForm("theform");
                        __page_submit_button_27.setLabel(AlertRulesText.LABEL_RENAME );
                        __page_submit_button_27.setTitle(AlertRulesText.TEXT_RENAME_ALERT_RULE );
                        // The button name rename is submitted with the form, so the receiving
                        // action can tell this button apart from the others.
                        __page_submit_button_27.setName((String) JspRuntimeUtils.convertType("rename", String.class, "name"));
                        __curTag = __page_submit_button_27;
                        __page_submit_button_27.doStartTag();
                        if (__page_submit_button_27.doEndTag() == Tag.SKIP_PAGE) {
                          __curTag = null;
                          _releaseTags(pageContext, __page_submit_button_27);
return;
                        } else {
                           __curTag = __page_submit_button_27.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __page_submit_button_27);
                          __page_submit_button_27.release();
                        }
                        bw.write(text8Bytes, text8);
                         // The helper adds another Element between the buttons, with the include
                         // element as parent; a true return means the page must stop.
                         if (renderRenameSeparator(request, response, pageContext, __curTag, __page_element_26)) { return; }
                        bw.write(text11Bytes, text11);
                        Element __page_element_28 = null;
                        int __eval_element_28 = 0;
                        if (__page_element_28 == null) {
                          __page_element_28 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __page_element_28);
                        }
                        __page_element_28.setPageContext(pageContext);
                        __page_element_28.setParent(__page_element_26);
                        __page_element_28.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        // The icon element places the wizard separator icon between the rename and
                        // cancel buttons.
                        __page_element_28.setIcon( Icon.ICON_WIZ_SEP );
                        __curTag = __page_element_28;
                        __page_element_28.doStartTag();
                        if (__page_element_28.doEndTag() == Tag.SKIP_PAGE) {
                          __curTag = null;
                          _releaseTags(pageContext, __page_element_28);
return;
                        } else {
                           __curTag = __page_element_28.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __page_element_28);
                          __page_element_28.release();
                        }
                        bw.write(text11Bytes, text11);
                         // The helper call has the same shape as the earlier one, and a true
                         // result again ends the request early.
                         if (renderWizardSeparatorEnd(request, response, pageContext, __curTag, __page_element_26)) { return; }
                        bw.write(text8Bytes, text8);
                        ActionButton __page_action_button_29 = null;
                        int __eval_action_button_29 = 0;
                        if (__page_action_button_29 == null) {
                          __page_action_button_29 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __page_action_button_29);
                        }
                        __page_action_button_29.setPageContext(pageContext);
                        __page_action_button_29.setParent(__page_element_26);
                        __page_action_button_29.setLabel( Text.CANCEL );
                        // Cancel runs the same closePopupAndWindow script that the close block
                        // calls, without submitting the form.
                        __page_action_button_29.setAction(JspRuntimeUtils.convertType("javaScript:closePopupAndWindow();", Object.class, "action"));
                        __page_action_button_29.setTitle( Text.CANCEL );
                        __curTag = __page_action_button_29;
                        __page_action_button_29.doStartTag();
                        if (__page_action_button_29.doEndTag() == Tag.SKIP_PAGE) {
                          __curTag = null;
                          _releaseTags(pageContext, __page_action_button_29);
return;
                        } else {
                           __curTag = __page_action_button_29.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __page_action_button_29);
                          __page_action_button_29.release();
                        }
                        bw.write(text5Bytes, text5);
                      } while (__page_element_26.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      if (__eval_element_26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        bw = (ByteWriter)out;
                      }
                    }
                  }

                  // Once the include element ends and is released, __curTag moves back to the form
                  // for the hidden fields that follow.
                  if (__page_element_26.doEndTag() == Tag.SKIP_PAGE) {
                    __curTag = null;
                    _releaseTags(pageContext, __page_element_26);
return;
                  } else {
                     __curTag = __page_element_26.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, __page_element_26);
                    __page_element_26.release();
                  }
                  bw.write(text5Bytes, text5);
                  Element __page_element_30 = null;
                  int __eval_element_30 = 0;
                  if (__page_element_30 == null) {
                    __page_element_30 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __page_element_30);
                  }
                  __page_element_30.setPageContext(pageContext);
                  __page_element_30.setParent(__page_form_20);
                  // The hidden field posts the old name under old_alert_rule_name, the same key
                  // the page reads from request attributes.
                  __page_element_30.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  __page_element_30.setName("old_alert_rule_name");
                  __page_element_30.setValue( oldAlertRuleName );
                  __curTag = __page_element_30;
                  __page_element_30.doStartTag();
                  if (__page_element_30.doEndTag() == Tag.SKIP_PAGE) {
                    __curTag = null;
                    _releaseTags(pageContext, __page_element_30);
return;
                  } else {
                     __curTag = __page_element_30.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, __page_element_30);
                    __page_element_30.release();
                  }
                  bw.write(text12Bytes, text12);
                  Element __page_element_31 = null;
                  int __eval_element_31 = 0;
                  if (__page_element_31 == null) {
                    __page_element_31 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __page_element_31);
                  }
                  __page_element_31.setPageContext(pageContext);
                  __page_element_31.setParent(__page_form_20);
                  __page_element_31.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  // The service name goes back under service_name, the same key read at the top of
                  // the page, so a re-render can show it again.
                  __page_element_31.setName("service_name");
                  __page_element_31.setValue( serviceName );
                  __curTag = __page_element_31;
                  __page_element_31.doStartTag();
                  if (__page_element_31.doEndTag() == Tag.SKIP_PAGE) {
                    __curTag = null;
                    _releaseTags(pageContext, __page_element_31);
return;
                  } else {
                     __curTag = __page_element_31.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext, __page_element_31);
                    __page_element_31.release();
                  }
                  bw.write(text13Bytes, text13);
                } while (__page_form_20.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                // The form's buffer, if one was pushed, is popped even when the body throws, so
                // the layout's writer is current again afterwards.
                if (__eval_form_20 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
                }
              }
            }

            if (__page_form_20.doEndTag() == Tag.SKIP_PAGE) {
              __curTag = null;
              _releaseTags(pageContext, __page_form_20);
return;
            } else {
               __curTag = __page_form_20.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __page_form_20);
              __page_form_20.release();
            }
            bw.write(text0Bytes, text0);
          } while (__page_task_layout_19.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        finally {
          if (__eval_task_layout_19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
          {
            out = pageContext.popBody();
            bw = (ByteWriter)out;
          }
        }
      }

      // The layout closes before the page end tag, so PageEnd is emitted outside the task layout.
      if (__page_task_layout_19.doEndTag() == Tag.SKIP_PAGE) {
        __curTag = null;
        _releaseTags(pageContext, __page_task_layout_19);
return;
      } else {
         __curTag = __page_task_layout_19.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, __page_task_layout_19);
        __page_task_layout_19.release();
      }
      bw.write(text1Bytes, text1);
       // PageEnd is passed a null parent, and a true result means its doEndTag requested
       // SKIP_PAGE.
       if (renderPageEnd(request, response, pageContext, __curTag, null)) { return; }
    }
    catch( Throwable t ) {
      // A SkipPageException ends the page quietly; any other Throwable unwinds and then goes to
      // the page context's error handling.
      if(!(t instanceof SkipPageException)) {
        // Pops every pushed body until the writer is the page's first writer again, so that an
        // error page is not written into a tag buffer.
        while ((out != null) && (out != _originalOut)) {
          out = pageContext.popBody();
        }

        // __curTag is the innermost tag that had started but not yet been released, so releasing
        // from it frees the open chain; if it is null, nothing is released.
        _releaseTags(pageContext, __curTag);
        // handlePageException forwards to the error page, or rethrows, according to the page
        // context's configuration.
        pageContext.handlePageException(t);
      }
    }
  }

 /**
  * Renders one newrow Element under the given form and returns true only when its doEndTag returns
  * SKIP_PAGE, after releasing that element and its ancestors; the caller must return as soon as it
  * sees true.
  */
 private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag tag, SimpleFormTag parent)
      throws Throwable {
    JspTag __curTag = tag;
  // pageContext.getOut returns the writer that is current at the call, which can be a pushed
  // BodyContent, so this helper writes into the same buffer as its caller.
  JspWriter out = pageContext.getOut();
  ByteWriter bw = (ByteWriter)out;

    Element __page_element_32 = null;
    int __eval_element_32 = 0;
    if (__page_element_32 == null) {
      __page_element_32 = new Element();
      DependencyInjectionHelper.inject(pageContext, __page_element_32);
    }
    __page_element_32.setPageContext(pageContext);
    __page_element_32.setParent(parent);
    __page_element_32.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __eval_element_32 = __page_element_32.doStartTag();
    // The element has no body, so only doEndTag decides whether the page stops.
    if (__page_element_32.doEndTag() == Tag.SKIP_PAGE) {
      __curTag = null;
      _releaseTags(pageContext, __page_element_32);
return true;
    } else {
       __curTag = __page_element_32.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __page_element_32);
      __page_element_32.release();
    }
// false tells the caller that rendering goes on; the tag has already been passed to preDestroy and
// released.
return false;
  }

 /**
  * Renders a body-less Element under the include element and returns true only when its doEndTag
  * asks to skip the rest of the page.
  */
 private boolean renderRenameSeparator(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag tag, Element parent)
      throws Throwable {
    JspTag __curTag = tag;
  JspWriter out = pageContext.getOut();
  ByteWriter bw = (ByteWriter)out;

    Element __page_element_33 = null;
    int __eval_element_33 = 0;
    if (__page_element_33 == null) {
      __page_element_33 = new Element();
      DependencyInjectionHelper.inject(pageContext, __page_element_33);
    }
    __page_element_33.setPageContext(pageContext);
    __page_element_33.setParent(parent);
    // The type value is the four-character string "null", not a Java null, and it is passed
    // through convertType like the other literals.
    __page_element_33.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    __eval_element_33 = __page_element_33.doStartTag();
    if (__page_element_33.doEndTag() == Tag.SKIP_PAGE) {
      __curTag = null;
      _releaseTags(pageContext, __page_element_33);
return true;
    } else {
       __curTag = __page_element_33.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __page_element_33);
      __page_element_33.release();
    }
return false;
  }

 /**
  * Renders a second body-less Element under the include element, in the same way as
  * renderRenameSeparator, and returns true on SKIP_PAGE.
  */
 private boolean renderWizardSeparatorEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag tag, Element parent)
      throws Throwable {
    JspTag __curTag = tag;
  JspWriter out = pageContext.getOut();
  ByteWriter bw = (ByteWriter)out;

    Element __page_element_34 = null;
    int __eval_element_34 = 0;
    if (__page_element_34 == null) {
      __page_element_34 = new Element();
      DependencyInjectionHelper.inject(pageContext, __page_element_34);
    }
    __page_element_34.setPageContext(pageContext);
    __page_element_34.setParent(parent);
    __page_element_34.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    __eval_element_34 = __page_element_34.doStartTag();
    // On SKIP_PAGE, _releaseTags walks from this element through the include element, the form and
    // the layout, so every enclosing tag is released in this call.
    if (__page_element_34.doEndTag() == Tag.SKIP_PAGE) {
      __curTag = null;
      _releaseTags(pageContext, __page_element_34);
return true;
    } else {
       __curTag = __page_element_34.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __page_element_34);
      __page_element_34.release();
    }
return false;
  }

 /**
  * Renders the PageEnd tag at the top level and returns true when its doEndTag requests SKIP_PAGE.
  */
 private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag tag, JspTag pageTag)
      throws Throwable {
    JspTag __curTag = tag;
  JspWriter out = pageContext.getOut();
  ByteWriter bw = (ByteWriter)out;

    PageEnd __page_page_end_35 = null;
    int __eval_page_end_35 = 0;
    if (__page_page_end_35 == null) {
      __page_page_end_35 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, __page_page_end_35);
    }
    __page_page_end_35.setPageContext(pageContext);
    // PageEnd pairs with the PageStart at the top of the page, and neither tag has a parent.
    __page_page_end_35.setParent(null);
    __eval_page_end_35 = __page_page_end_35.doStartTag();
    if (__page_page_end_35.doEndTag() == Tag.SKIP_PAGE) {
      __curTag = null;
      _releaseTags(pageContext, __page_page_end_35);
return true;
    } else {
       __curTag = __page_page_end_35.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __page_page_end_35);
      __page_page_end_35.release();
    }
// Returning false lets _jspService finish normally after the closing markup has been written.
return false;
  }
}

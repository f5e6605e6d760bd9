/*
 * Renders the MFL transformation test request page for the test target stored in the session. It
 * reads the test object and form from the session and derives the title, form URL, buttons and
 * selected XML or binary operation. It then drives a fixed sequence of custom tags, writing static
 * text blocks between them. Each tag is injected, configured, started, ended, destroyed and
 * released; a doEndTag returning SKIP_PAGE stops all further output after releasing that tag and
 * its ancestors. _activeTag tracks the innermost open tag so the catch block can release that
 * chain on failure.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestOperationSection;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.transform.MflForm;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page resource
 * has changed; all output happens in _jspService.
 */
public final class __mflrequest extends JspBase implements StaleIndicator {


    /**
     * Walks from t up through its parents, calling preDestroy on each tag and release on classic
     * Tag instances. Exceptions from release are ignored so every ancestor is still processed.
     * SimpleTag instances are only stepped past through getParent. A null t does nothing, which is
     * what the catch block passes when no tag is open.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
            for (; t != null;) {
                DependencyInjectionHelper.preDestroy(pageContext, t);
                if (t instanceof Tag) {
                    Tag tmp = (Tag) t;
                    // The parent is fetched before release so the walk does not depend on what
                    // release leaves in the tag.
                    t = ((Tag) t).getParent();
                    try {
                        tmp.release();
                    } catch (Exception e) {}
                } else {
                    t = ((SimpleTag) t).getParent(); 
                }
            }
    }

    public boolean _isStale() {
        // The servlet context is cast to StaleChecker; a context that does not implement it makes
        // this throw ClassCastException.
        boolean _stale = _staticIsStale((StaleChecker)(getServletConfig().getServletContext()));
        return _stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // The answer comes entirely from the checker, given the resource path, the recorded
        // timestamp, a version string and a time zone.
        if (checker.isResourceStale("/jsp/test/MflRequest.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }
    /**
     * Declared before the text-block fields so that this flag and the encoding are already
     * initialized when those fields' initializers call _getBytes. The flag is passed to
     * setInitCharacterEncoding so the writer knows whether the pre-encoded arrays are usable.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * Encodes each static block once at class load. On UnsupportedEncodingException it returns
     * null and clears the flag, leaving that block with a null byte array next to its string.
     */
    private static byte[] _getBytes(String block) {
            try {
                return block.getBytes(_WL_ORIGINAL_ENCODING);
            } catch (UnsupportedEncodingException e) {
                _WL_ENCODED_BYTES_OK = false;
                return null;
            }
    }
    /**
     * Each static block is held both as a string and as its UTF-8 bytes, and write receives both
     * forms together.
     */
    private static final String _wl_block0 = "\n";
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    private static final String _wl_block1 = "\n\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    private static final String _wl_block2 = "\n\n    <!-- title -->\n    ";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    private static final String _wl_block3 = "\n\n    <!--  MFL Transformations  -->\n    ";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
    private static final String _wl_block4 = "\n\n\n    <!--    Action Buttons  -->\n    ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
    private static final String _wl_block5 = "\n\n\n    <!--    Data Section -->\n    ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
    private static final String _wl_block6 = "\n\n        ";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    private static final String _wl_block7 = "\n\n    ";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();

        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;

        // Creates the page context with no error page URL, a required session, an 8192-byte buffer
        // and autoflush on.
        javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

        // The header's UTF-8 charset matches the encoding the static blocks were converted with.
        response.setHeader("Content-Type","text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // The writer is cast to ByteWriter to use the byte-array write overload. originalOut
        // remembers it so the catch block knows how far to pop nested body writers.
        ByteWriter _bw = (ByteWriter) out;
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        JspWriter originalOut = out;
        // getSession(true) creates a session if none exists, but a new session holds neither
        // attribute read below.
        HttpSession session = request.getSession(true);
        try {
            _bw.write(_wl_block0Bytes,_wl_block0);
            _bw.write(_wl_block0Bytes,_wl_block0);
            _bw.write(_wl_block0Bytes,_wl_block0);
            _bw.write(_wl_block1Bytes,_wl_block1);
            _bw.write(_wl_block0Bytes,_wl_block0);
            _bw.write(_wl_block0Bytes,_wl_block0);

// Both session attributes must be set before this page is requested. A null testObj or form throws
// NullPointerException at first use, and the catch block passes it to handlePageException.
ITestObject testObj = (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config"); 
MflForm form = (MflForm) session.getAttribute("com.bea.alsb.console.test.form");

// Struts errors on the request, if any, supply the ValidationResult given to the input tag; with
// no errors the validator is null.
ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR"); 
ValidationResult validator = (errors == null) ? null : errors.getValidationResult();

// For example, a reference whose local name is "Orders" gives the localized MFL title followed by
// " - Orders".
String title = TestServiceText.TEXT_MFL_TITLE.get(request) + " - " + testObj.getRef().getLocalName();
String url = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(),pageContext);
// The same form name goes to TestPage, TestOperationSection and the button factory, tying the
// form, operation choice and buttons together.
String formId = "theform";
Object[] buttons = TestServiceUIHelper.getRequestFormButtons(formId);
TestOperationSection.Operation[] operations = TestServiceUIHelper.getMflOperations(request);
// operations[0] is chosen in XML transform mode and operations[1] otherwise, so the binary case
// needs at least two entries from getMflOperations.
TestOperationSection.Operation selectedOp = (form.isXmlTrf() ? operations[0] : operations[1]);
// The same isXmlTrf flag selects both tooltips and the operation, so the header, input and
// selection describe the same direction.
TestServiceText titleDesc = form.isXmlTrf() ? 
                              TestServiceText.TEXT_MFL_REQUEST_TOOLTIP_INPUT_XML : 
                              TestServiceText.TEXT_MFL_REQUEST_TOOLTIP_INPUT_BINARY;
TestServiceText desc = form.isXmlTrf() ? 
                              TestServiceText.TEXT_MFL_INPUT_XML_TOOLTIP : 
                              TestServiceText.TEXT_MFL_INPUT_BINARY_TOOLTIP;
            _bw.write(_wl_block1Bytes,_wl_block1);
             int __result__tag0 = 0; 

            PageStart __tag0 = null;
            if (__tag0 == null) {
                __tag0 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);
            // PageStart has no parent and receives only the browser title and the page id.
            __tag0.setBrowserTitle(TestServiceText.TEXT_MFL_TITLE);
            __tag0.setJspId("Test_MflRequest");
            _activeTag = __tag0;
            __result__tag0 = __tag0.doStartTag();
            // Only doEndTag decides anything for this bodiless tag. SKIP_PAGE releases it and
            // returns without writing the rest of the page.
            if (__tag0.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext,__tag0);
            return;
            }
            // On a normal end, _activeTag moves back to the parent, which is null here. The tag is
            // then destroyed and released because it is not reused.
            _activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            __tag0.release();
            _bw.write(_wl_block0Bytes,_wl_block0);

            // Stores the localized wait message in the session, replacing any earlier value on
            // each request.
            session.setAttribute("custom_wait_message", TestServiceText.TEXT_WAIT_MESSAGE_TEST_CONSOLE.get(request));

            _bw.write(_wl_block0Bytes,_wl_block0);
             int __result__tag1 = 0; 

            TestPage __tag1 = null;
            if (__tag1 == null) {
                __tag1 = new TestPage();
                DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
            __tag1.setFormname(formId);
            __tag1.setFormaction(url);
            // The literal "true" is converted to Boolean.TRUE for enctype.
            __tag1.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
            _activeTag = __tag1;
            __result__tag1 = __tag1.doStartTag();
            // TestPage encloses every section, and its body runs unless doStartTag returns
            // SKIP_BODY.
            if (__result__tag1!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                // With EVAL_BODY_BUFFERED, body output goes into a pushed BodyContent and _bw is
                // rebound so the static blocks land in that buffer too. The finally block pops it
                // even if the body throws.
                if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag1.setBodyContent((BodyContent)out);
                  __tag1.doInitBody();
                }
                // The do-while runs the body at least once and repeats all sections while
                // doAfterBody returns EVAL_BODY_AGAIN.
                do {
                  _bw.write(_wl_block2Bytes,_wl_block2);
                   int __result__tag2 = 0; 

                  TestTitleSection __tag2 = null;
                  if (__tag2 == null) {
                      __tag2 = new TestTitleSection();
                      DependencyInjectionHelper.inject(pageContext, __tag2);
                  }
                  __tag2.setPageContext(pageContext);
                  // Each section's parent is the enclosing TestPage, so the chain released on
                  // failure runs section, page, then null.
                  __tag2.setParent(__tag1);
                  __tag2.setTitle(title);
                  __tag2.setIcon(Constants.ICON_MFL);
                  _activeTag = __tag2;
                  __result__tag2 = __tag2.doStartTag();
                  if (__tag2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext,__tag2);
                  return;
                  }
                  _activeTag = __tag2.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                  __tag2.release();
                  _bw.write(_wl_block3Bytes,_wl_block3);
                   int __result__tag3 = 0; 

                  TestOperationSection __tag3 = null;
                  if (__tag3 == null) {
                      __tag3 = new TestOperationSection();
                      DependencyInjectionHelper.inject(pageContext, __tag3);
                  }
                  __tag3.setPageContext(pageContext);
                  __tag3.setParent(__tag1);
                  __tag3.setIcon(Constants.ICON_OPS);
                  __tag3.setTitle(TestServiceText.TEXT_MFL_OP_TITLE);
                  __tag3.setDesc(TestServiceText.TEXT_MFL_OP_TITLE_TOOLTIP);
                  __tag3.setFormname(formId);
                  // The section gets the full operation list, the entry chosen by transform mode
                  // and the form name it submits through.
                  __tag3.setOperations(operations);
                  __tag3.setSelection(selectedOp);
                  _activeTag = __tag3;
                  __result__tag3 = __tag3.doStartTag();
                  if (__tag3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext,__tag3);
                  return;
                  }
                  _activeTag = __tag3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                  __tag3.release();
                  _bw.write(_wl_block4Bytes,_wl_block4);
                   int __result__tag4 = 0; 

                  TestButtonSection __tag4 = null;
                  if (__tag4 == null) {
                      __tag4 = new TestButtonSection();
                      DependencyInjectionHelper.inject(pageContext, __tag4);
                  }
                  __tag4.setPageContext(pageContext);
                  __tag4.setParent(__tag1);
                  // This first button row sits above the data section; the same buttons array is
                  // rendered again below it.
                  __tag4.setButtons(buttons);
                  _activeTag = __tag4;
                  __result__tag4 = __tag4.doStartTag();
                  if (__tag4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext,__tag4);
                  return;
                  }
                  _activeTag = __tag4.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                  __tag4.release();
                  _bw.write(_wl_block5Bytes,_wl_block5);
                   int __result__tag5 = 0; 

                  TestExpandableDataSection __tag5 = null;
                  if (__tag5 == null) {
                      __tag5 = new TestExpandableDataSection();
                      DependencyInjectionHelper.inject(pageContext, __tag5);
                  }
                  __tag5.setPageContext(pageContext);
                  __tag5.setParent(__tag1);
                  __tag5.setIcon(Constants.ICON_REQUEST);
                  __tag5.setTitle(TestServiceText.TEXT_MFL_REQUEST);
                  __tag5.setDesc(titleDesc);
                  // "false" becomes Boolean.FALSE, making the data section non-expandable. Its id
                  // is the literal "request" converted to String.
                  __tag5.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
                  __tag5.setId((String)JspRuntimeUtils.convertType("request", String.class, "id"));
                  _activeTag = __tag5;
                  __result__tag5 = __tag5.doStartTag();
                  if (__result__tag5!=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // Uses the same push and pop discipline as TestPage, one level deeper, so two
                    // BodyContent writers can be stacked at once.
                    try {
                      if (__result__tag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag5.setBodyContent((BodyContent)out);
                        __tag5.doInitBody();
                      }
                      do {
                        _bw.write(_wl_block6Bytes,_wl_block6);
                         int __result__tag6 = 0; 

                        TestInput __tag6 = null;
                        if (__tag6 == null) {
                            __tag6 = new TestInput();
                            DependencyInjectionHelper.inject(pageContext, __tag6);
                        }
                        __tag6.setPageContext(pageContext);
                        // The input's parent is the data section, not the page, so releasing from
                        // the input walks input, section, page.
                        __tag6.setParent(__tag5);
                        __tag6.setType((String)JspRuntimeUtils.convertType("xml", String.class, "type"));
                        // The label follows transform mode, while the value is the form's current
                        // text, so a redisplayed page keeps what was entered.
                        __tag6.setLabel(form.isXmlTrf() ? TestServiceText.TEXT_MFL_INPUT_XML : TestServiceText.TEXT_MFL_INPUT_BINARY);
                        __tag6.setDesc(desc);
                        __tag6.setName("any");
                        // The required flag and size are literal strings converted to Boolean.TRUE
                        // and the integer 20.
                        __tag6.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        __tag6.setValidator(validator);
                        __tag6.setValue(form.getAnyText());
                        __tag6.setSize(Integer.valueOf(StringUtils.valueOf("20")));
                        _activeTag = __tag6;
                        __result__tag6 = __tag6.doStartTag();
                        if (__tag6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _activeTag = null;
                        _releaseTags(pageContext,__tag6);
                        return;
                        }
                        _activeTag = __tag6.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                        __tag6.release();
                        _bw.write(_wl_block7Bytes,_wl_block7);
                      } while (__tag5.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                      // Pops only when this section pushed, returning out and _bw to the TestPage
                      // writer before the section's doEndTag runs.
                      if (__result__tag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                      }
                    }
                  }
                  // The data section's doEndTag runs after its body loop finishes, whether or not
                  // the body was evaluated.
                  if (__tag5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext,__tag5);
                  return;
                  }
                  _activeTag = __tag5.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                  __tag5.release();
                  _bw.write(_wl_block4Bytes,_wl_block4);
                   int __result__tag7 = 0; 

                  TestButtonSection __tag7 = null;
                  if (__tag7 == null) {
                      __tag7 = new TestButtonSection();
                      DependencyInjectionHelper.inject(pageContext, __tag7);
                  }
                  __tag7.setPageContext(pageContext);
                  // This second button row, below the data section, reuses the same buttons and
                  // TestPage parent as the first.
                  __tag7.setParent(__tag1);
                  __tag7.setButtons(buttons);
                  _activeTag = __tag7;
                  __result__tag7 = __tag7.doStartTag();
                  if (__tag7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext,__tag7);
                  return;
                  }
                  _activeTag = __tag7.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                  __tag7.release();
                  _bw.write(_wl_block1Bytes,_wl_block1);
                } while (__tag1.doAfterBody()==javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              finally {
                // Restores the page-level writer so the closing blocks and PageEnd write to the
                // response rather than to a body buffer.
                if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            if (__tag1.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _activeTag = null;
            _releaseTags(pageContext,__tag1);
            return;
            }
            _activeTag = __tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            __tag1.release();
            _bw.write(_wl_block1Bytes,_wl_block1);

            // PageEnd runs in a helper method. A true result means it requested SKIP_PAGE and has
            // already been released, so nothing more is written.
            if (_jsp__tag8(request, response,pageContext,_activeTag,null)) {
              return;
            }
            _bw.write(_wl_block0Bytes,_wl_block0);
          } catch (Throwable e) {
            // SkipPageException is swallowed so that a tag's request to stop ends the page
            // quietly. Any other Throwable first unwinds writers and tags and is then passed to
            // the page's error handling.
            if (!(e instanceof SkipPageException)){
              // unwind any pushed body writers back to the page writer
              while (out != null && out != originalOut) {
                out = pageContext.popBody();
              }
              // Releases from the innermost open tag outward. _activeTag is null when the failure
              // happened between tags.
              _releaseTags(pageContext,_activeTag);
              pageContext.handlePageException(e);
            }
          }
    }
/**
 * Renders the closing PageEnd tag with no parent, through the page context's current writer.
 * Returns true only when its doEndTag returns SKIP_PAGE, after releasing it, and false after
 * normal destroy and release. Anything the tag throws propagates to the caller's catch block.
 */
private  boolean _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext,JspTag activeTag,JspTag parent)throws Throwable{
         JspTag _activeTag = activeTag;
         JspWriter out = pageContext.getOut();
         ByteWriter _bw = (ByteWriter) out;

                 int __result__tag8 = 0; 

                PageEnd __tag8 = null;
                if (__tag8 == null) {
                    __tag8 = new PageEnd();
                    DependencyInjectionHelper.inject(pageContext, __tag8);
                }
                 __tag8.setPageContext(pageContext);
                 __tag8.setParent(null);
                 _activeTag = __tag8;
                 __result__tag8 = __tag8.doStartTag();
                 if (__tag8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 _activeTag = null;
                 _releaseTags(pageContext,__tag8);
                 return true;
                 }
                 _activeTag = __tag8.getParent();
                 DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                 __tag8.release();
                 return false;
    }
}

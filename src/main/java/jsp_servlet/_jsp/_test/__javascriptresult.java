/*
 * Renders the HTML result page for a JavaScript test invocation. _jspService reads the test object
 * stored in the HTTP session under the console's config key, takes its JavaScript invocation
 * result, and drives a fixed tree of console tag handlers that write the page. Between tags,
 * static whitespace blocks are written as pre-encoded UTF-8 bytes through the ByteWriter. Each tag
 * follows the classic JSP lifecycle: setPageContext, setParent, attribute setters, doStartTag,
 * then doEndTag. curTag is kept pointing at the innermost open handler so the catch block can
 * release the open chain on failure. The writeSpacer and writePageEnd helpers render single tags
 * outside _jspService and return true when a tag asks to skip the rest of the page, which makes
 * the caller return at once.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.taglibs.test.TestViewData;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.JavaScriptInvocationResultType;
import com.bea.wli.sb.test.config.JsonDataType;
import com.bea.wli.sb.test.config.PrimitiveDataType;
import com.bea.wli.sb.test.config.XmlDataType;
import com.bea.wli.sb.util.XBeanUtils;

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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.xmlbeans.XmlObject;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * A JSP generated class from JSP file /jsp/test/JavaScriptResult.jsp
 * .
 */
public final class __javascriptresult extends JspBase implements StaleIndicator {
    /**
     * Walks from the given handler up through its parents to the root, running the container's
     * pre-destroy step on each and calling release() on classic Tag handlers; SimpleTag handlers
     * are only stepped past. The parent is read before release() so the walk can continue whatever
     * release() does to the handler. Failures in release() are swallowed so one handler cannot
     * stop the rest of the chain from being released. A null tag makes the call a no-op, which the
     * catch block relies on when no tag is open.
     */
    private static void releaseTags(PageContext pageContext, JspTag tag) {
      while (tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
              Tag current = (Tag) tag;
              tag = current.getParent();
              try { current.release(); } catch (Exception ex) {}
            } else {
              tag = ((SimpleTag) tag).getParent();
            }
      }
    }

    /**
     * Cleans up one handler only, without touching its parents: pre-destroy, then release() for
     * classic tags. Unlike releaseTags, an exception from release() here is not caught and
     * propagates to the caller.
     */
    private static void releaseTagDIHelper(PageContext pageContext, JspTag tag) {
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
        if(tag instanceof Tag)
            ((Tag)tag).release();
    }

  /**
   * Asks the servlet context, cast to StaleChecker, whether the page resource has changed, so the
   * container can tell whether this class must be reloaded.
   */
  public boolean _isStale() {
        boolean stale = __javascriptresult._staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
  }

  /**
   * Returns true only when the checker reports the resource at this path as stale, given the time
   * stamp, release string and zone id passed alongside it; these literals must stay in step with
   * the resource they describe.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/test/JavaScriptResult.jsp", 1418661124000L, "12.2.1.4.0", "PST8PDT")) {
            return true;
        }
        return false;
  }

/**
 * Holds the runtime's no-op interceptor until _jspInit swaps in the interceptor taken from this
 * servlet's config.
 */
private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
  /**
   * Shared flag that toBytes clears if the charset is unsupported; _jspService hands it to the
   * writer so the writer knows whether the byte arrays are usable. It must be declared before the
   * block fields, because static initialisers run in textual order and a later `= true` would
   * overwrite a false set by toBytes.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode the text blocks and, in _jspService, to set the writer's initial
   * encoding; it matches the Content-Type header. It must be initialised before the block fields
   * that call toBytes.
   */
  private static final String originalEncoding = "UTF-8".intern();

/**
 * Encodes one static text block once, at class load; for example block0, a single newline, becomes
 * the one byte 0x0A in UTF-8. On an unsupported charset it returns null and clears encodedBytesOk
 * instead of failing class initialisation.
 */
private static byte[] toBytes(String block) {
  try {
    return block.getBytes(originalEncoding);
  } catch(UnsupportedEncodingException ex) {
    encodedBytesOk = false;
    return null;
  }
}

      /**
       * Static whitespace runs written between tags. Each String is paired with its pre-encoded
       * bytes on the next field, and both forms are handed to the writer together; for example
       * block3 is three newlines followed by four spaces.
       */
      private static String block0 = "\n";
      private static final byte[] block0Bytes = toBytes(block0);
      private static String block1 = "\n\n";
      private static final byte[] block1Bytes = toBytes(block1);
      private static String block2 = "\n\n    ";
      private static final byte[] block2Bytes = toBytes(block2);
      private static String block3 = "\n\n\n    ";
      private static final byte[] block3Bytes = toBytes(block3);
      private static String block4 = "\n            ";
      private static final byte[] block4Bytes = toBytes(block4);
      private static String block5 = "\n                    ";
      private static final byte[] block5Bytes = toBytes(block5);
      private static String block6 = "\n                ";
      private static final byte[] block6Bytes = toBytes(block6);

  private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();

/**
 * Runs once at servlet initialisation, when getServletConfig() is available, replacing the no-op
 * interceptor with the configured one.
 */
protected void _jspInit() {
          expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
  }
/**
 * Writes the page top to bottom for each request: page start, then a test page form holding a
 * title, a top button row, the result section and a bottom button row, then page end. Each child
 * tag gets its enclosing handler as parent.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  { ServletConfig config = getServletConfig();
    config.getServletContext();
    Object page = this;
    // Obtains the page context with no error page URL, with a session, with an 8192 buffer size
    // and with auto-flush on. It is released in the final finally block, which Java runs on every
    // exit, including the early returns below.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Declares UTF-8 to match originalEncoding, the charset the static blocks were encoded with.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");

    JspWriter out = pageContext.getOut();
    // The cast assumes the container's writer is a ByteWriter. Because all text goes through
    // byteWriter, it is re-cast each time out changes through pushBody or popBody.
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer the charset of the pre-encoded blocks and whether encoding them succeeded.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembers the page's base writer so the catch block can pop any body writers pushed by tags
    // until out is back to this one.
    final JspWriter _jspx_out = out;
    // Innermost open tag handler. It is set when a tag starts and reset to the tag's parent when
    // the tag finishes, so the catch block can pass it to releaseTags and clean up that handler
    // and all its ancestors.
    JspTag curTag = null;
    // Creates a session if none exists; the test object is expected to be in it already.
    HttpSession session = request.getSession(true);

    try {
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);

	// Loads the test object under the console's config key and casts its invocation result to the
	// JavaScript result type. A missing attribute or a different result type throws here, and the
	// catch block hands the error to handlePageException.
	ITestObject testObj = (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config");
	JavaScriptInvocationResultType resultObj = (JavaScriptInvocationResultType) testObj.getInvocationResult(); 
	// The title is the localised JavaScript title for this request, a spaced hyphen, then the
	// local name of the tested reference; for example a title text T and local name calc give "T -
	// calc".
	String titleDesc = TestServiceText.TEXT_JS_TITLE.get(request) + " - " + testObj.getRef().getLocalName();
	// The form posts back to the request page URL built for the same reference.
	String formAction = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(), pageContext);
	String formName = "theform";
	// One button array is built for the form named theform and reused for both the top and the
	// bottom button sections.
	Object[] formButtons = TestServiceUIHelper.getResponseFormButtons(formName);

            byteWriter.write(block1Bytes, block1);
      {
        // A handler is created for this request and dependency-injected before any setter runs.
        PageStart _jspx_th_pp_0 = null;
        int _jspx_eval_pp_0 = 0;
        if (_jspx_th_pp_0  == null) {
          _jspx_th_pp_0 = new PageStart();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_pp_0);
         }
        _jspx_th_pp_0.setPageContext(pageContext);
        // Top-level tag, so it has no parent.
        _jspx_th_pp_0.setParent(null);
// Receives the title text object itself rather than the string localised for this request, unlike
// titleDesc.
_jspx_th_pp_0.setBrowserTitle(TestServiceText.TEXT_JS_TITLE );
_jspx_th_pp_0.setJspId("Test_JavaScriptResult");
        curTag = _jspx_th_pp_0;

        try {
          // Body-less tag: its doStartTag result is stored but not consulted, and only doEndTag
          // decides whether the page goes on. On SKIP_PAGE the handler chain is released and the
          // method returns, while the outer finally still releases the page context.
          _jspx_eval_pp_0 = _jspx_th_pp_0.doStartTag();
          if (_jspx_th_pp_0.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_pp_0);
              return;
          }
        } finally {
          // Runs on both normal exit and exception. It moves curTag back to the parent before this
          // handler is cleaned up, so the catch block's releaseTags does not see a finished
          // handler.
          curTag = _jspx_th_pp_0.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_pp_0);
        }
        curTag = _jspx_th_pp_0.getParent();
      }
    
            byteWriter.write(block1Bytes, block1);
      {
        // TestPage is a body tag that wraps the form. Everything written until its doEndTag is its
        // body: the title, both button rows and the result section.
        TestPage _jspx_th_test_0 = null;
        int _jspx_eval_test_0 = 0;
        if (_jspx_th_test_0  == null) {
          _jspx_th_test_0 = new TestPage();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_0);
         }
        _jspx_th_test_0.setPageContext(pageContext);
        _jspx_th_test_0.setParent(null);
// The form name is the same value the buttons were built with.
_jspx_th_test_0.setFormname(formName);
_jspx_th_test_0.setFormaction(formAction);
        curTag = _jspx_th_test_0;

        try {
          _jspx_eval_test_0 = _jspx_th_test_0.doStartTag();
          // SKIP_BODY leaves out the whole body, including the result section and both button
          // rows, and goes straight to doEndTag.
          if (_jspx_eval_test_0 != Tag.SKIP_BODY) {
            try {
              // For a buffered body, output is redirected into a new BodyContent that the tag
              // receives before doInitBody. out and byteWriter are swapped together so the static
              // blocks also land in the buffer.
              if (_jspx_eval_test_0 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                _jspx_th_test_0.setBodyContent((BodyContent)out);
                _jspx_th_test_0.doInitBody();
              }
              // The body is written at least once and is repeated while doAfterBody returns
              // EVAL_BODY_AGAIN.
              do {
                  byteWriter.write(block2Bytes, block2);
      {
        TestTitleSection _jspx_th_test_1 = null;
        int _jspx_eval_test_1 = 0;
        if (_jspx_th_test_1  == null) {
          _jspx_th_test_1 = new TestTitleSection();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_1);
         }
        _jspx_th_test_1.setPageContext(pageContext);
        // Child tags of the form take the TestPage handler as parent.
        _jspx_th_test_1.setParent(_jspx_th_test_0);
_jspx_th_test_1.setTitle(titleDesc);
_jspx_th_test_1.setIcon(Constants.ICON_JAVASCRIPT);
        curTag = _jspx_th_test_1;

        try {
          _jspx_eval_test_1 = _jspx_th_test_1.doStartTag();
          if (_jspx_th_test_1.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_1);
              return;
          }
        } finally {
          curTag = _jspx_th_test_1.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_1);
        }
        curTag = _jspx_th_test_1.getParent();
      }
    
                  byteWriter.write(block3Bytes, block3);
      {
        TestButtonSection _jspx_th_test_2 = null;
        int _jspx_eval_test_2 = 0;
        if (_jspx_th_test_2  == null) {
          _jspx_th_test_2 = new TestButtonSection();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_2);
         }
        _jspx_th_test_2.setPageContext(pageContext);
        _jspx_th_test_2.setParent(_jspx_th_test_0);
// Top row of buttons, using the same array as the bottom row.
_jspx_th_test_2.setButtons(formButtons);
        curTag = _jspx_th_test_2;

        try {
          _jspx_eval_test_2 = _jspx_th_test_2.doStartTag();
          if (_jspx_th_test_2.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_2);
              return;
          }
        } finally {
          curTag = _jspx_th_test_2.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_2);
        }
        curTag = _jspx_th_test_2.getParent();
      }
    
                  byteWriter.write(block2Bytes, block2);
      {
        // Result section: a non-expandable block with id result. Its icon shows the error or
        // result state, and its body lists the outputs.
        TestExpandableDataSection _jspx_th_test_3 = null;
        int _jspx_eval_test_3 = 0;
        if (_jspx_th_test_3  == null) {
          _jspx_th_test_3 = new TestExpandableDataSection();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_3);
         }
        _jspx_th_test_3.setPageContext(pageContext);
        _jspx_th_test_3.setParent(_jspx_th_test_0);
          // Chooses the error icon when the result carries an error, otherwise the result icon;
          // the same isSetError test picks the body branch below.
          _jspx_th_test_3.setIcon(resultObj.isSetError()?Constants.ICON_ERROR:Constants.ICON_RESULT);
_jspx_th_test_3.setTitle(TestServiceText.TEXT_RESULT_DEFAULT );
_jspx_th_test_3.setDesc(TestServiceText.TEXT_RESULT_DEFAULT_TOOLTIP );
        // Expandable is set from the literal text false.
        _jspx_th_test_3.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
// Literal attribute values are coerced to the setter's type through the runtime; here that is the
// id string result.
String s_2 = (String) JspRuntimeUtils.convertType("result",String.class,"id");
          _jspx_th_test_3.setId(s_2);
        curTag = _jspx_th_test_3;

        try {
          _jspx_eval_test_3 = _jspx_th_test_3.doStartTag();
          // Same body protocol as TestPage: skip, optional buffered push, then the do/while on
          // doAfterBody.
          if (_jspx_eval_test_3 != Tag.SKIP_BODY) {
            try {
              if (_jspx_eval_test_3 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                _jspx_th_test_3.setBodyContent((BodyContent)out);
                _jspx_th_test_3.doInitBody();
              }
              do {
                  byteWriter.write(block1Bytes, block1);
      
                    // Without an error, three lists are shown in turn: the result's child values,
                    // the deleted names joined on one row, and then each variable. With an error,
                    // only the error text is shown.
                    if (!resultObj.isSetError()) {
        
            // Children of the result object, in the order getChildren returns them. Each child of
            // a known data kind becomes one view row, and every child is followed by a spacer.
            XmlObject[] results = XBeanUtils.getChildren(resultObj);
            for (XmlObject xobj : results) {
                  // The kind is chosen by the first instanceof that matches, tested in the order
                  // XML, primitive, JSON. A child of none of these kinds gets no data row but
                  // still gets the whitespace and spacer written after it.
                  if (xobj instanceof XmlDataType) {
                    final XmlDataType xml = (XmlDataType)xobj;
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_4 = null;
                    int _jspx_eval_test_4 = 0;
                    if (_jspx_th_test_4  == null) {
                      _jspx_th_test_4 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_4);
                     }
                    _jspx_th_test_4.setPageContext(pageContext);
                    _jspx_th_test_4.setParent(_jspx_th_test_3);
// Type xml, with the element's string value as data.
String s_3 = (String) JspRuntimeUtils.convertType("xml",String.class,"type");
                      _jspx_th_test_4.setType(s_3);
_jspx_th_test_4.setData(xml.getStringValue());
                    curTag = _jspx_th_test_4;

                    try {
                      _jspx_eval_test_4 = _jspx_th_test_4.doStartTag();
                      if (_jspx_th_test_4.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_4);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_4.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_4);
                    }
                  }
    
                          byteWriter.write(block1Bytes, block1);
                  } else if (xobj instanceof PrimitiveDataType) {
                    // Primitive values are shown with type text.
                    final PrimitiveDataType prim = (PrimitiveDataType)xobj;
                        
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_5 = null;
                    int _jspx_eval_test_5 = 0;
                    if (_jspx_th_test_5  == null) {
                      _jspx_th_test_5 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_5);
                     }
                    _jspx_th_test_5.setPageContext(pageContext);
                    _jspx_th_test_5.setParent(_jspx_th_test_3);
String s_4 = (String) JspRuntimeUtils.convertType("text",String.class,"type");
                      _jspx_th_test_5.setType(s_4);
_jspx_th_test_5.setData(prim.getStringValue());
                    curTag = _jspx_th_test_5;

                    try {
                      _jspx_eval_test_5 = _jspx_th_test_5.doStartTag();
                      if (_jspx_th_test_5.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_5);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_5.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_5);
                    }
                  }
    
                          byteWriter.write(block1Bytes, block1);
                  } else if (xobj instanceof JsonDataType) {
                    // JSON values get type json.
                    final JsonDataType json = (JsonDataType)xobj;
                        
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_6 = null;
                    int _jspx_eval_test_6 = 0;
                    if (_jspx_th_test_6  == null) {
                      _jspx_th_test_6 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_6);
                     }
                    _jspx_th_test_6.setPageContext(pageContext);
                    _jspx_th_test_6.setParent(_jspx_th_test_3);
String s_5 = (String) JspRuntimeUtils.convertType("json",String.class,"type");
                      _jspx_th_test_6.setType(s_5);
_jspx_th_test_6.setData(json.getStringValue());
                    curTag = _jspx_th_test_6;

                    try {
                      _jspx_eval_test_6 = _jspx_th_test_6.doStartTag();
                      if (_jspx_th_test_6.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_6);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_6.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_6);
                    }
                  }
    
                          byteWriter.write(block1Bytes, block1);
                  }
                          // Written after every child, whatever its kind.
                          byteWriter.write(block6Bytes, block6);
                
                    // Adds a vertical spacer of size 8 inside the result section. A true return
                    // means a tag asked to skip the page, so rendering stops here; the enclosing
                    // finally blocks still run.
                    if (writeSpacer9(request, response, pageContext, curTag, _jspx_th_test_3)) { return;} 
              
                          byteWriter.write(block1Bytes, block1);
            }
            // Collects the local names of deleted variables into one comma-separated string; for
            // example deleted names a, b and c give "a, b, c", and a single name gets no
            // separator.
            StringBuilder sbdel = new StringBuilder();
            for (JavaScriptInvocationResultType.Deleted xdel : resultObj.getDeletedArray()) {
                  String name = xdel.getName().getLocalPart();
                  // The separator goes before every name except the first, so there is no leading
                  // or trailing comma.
                  if (sbdel.length() > 0) {
                      sbdel.append(", ");
                  }
                  sbdel.append(name);
            }
            // With no deleted names, the row and its spacer are left out entirely.
            if (sbdel.length() > 0) {
              
                          byteWriter.write(block6Bytes, block6);
                  {
                    TestViewData _jspx_th_test_7 = null;
                    int _jspx_eval_test_7 = 0;
                    if (_jspx_th_test_7  == null) {
                      _jspx_th_test_7 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_7);
                     }
                    _jspx_th_test_7.setPageContext(pageContext);
                    _jspx_th_test_7.setParent(_jspx_th_test_3);
String s_6 = (String) JspRuntimeUtils.convertType("text",String.class,"type");
                      _jspx_th_test_7.setType(s_6);
// Labelled with the deleted-result text; the data is the joined names.
_jspx_th_test_7.setLabel(TestServiceText.TEXT_RESULT_DELETED);
_jspx_th_test_7.setData(sbdel.toString());
                    curTag = _jspx_th_test_7;

                    try {
                      _jspx_eval_test_7 = _jspx_th_test_7.doStartTag();
                      if (_jspx_th_test_7.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_7);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_7.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_7);
                    }
                  }
    
                          byteWriter.write(block6Bytes, block6);
                      if (writeSpacer11(request, response, pageContext, curTag, _jspx_th_test_3)) { return;} 
                  
                          byteWriter.write(block0Bytes, block0);
            }
            // One row per variable, labelled with its name. The first value slot found set decides
            // the row type, checked in the order primitive, XML, JSON.
            for (JavaScriptInvocationResultType.Variable xvar : resultObj.getVariableArray()) {
              // Only the local part of the qualified name is shown; the namespace is dropped.
              String varname = xvar.getName().getLocalPart();
             if (xvar.isSetPrimitive()) {
              
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_8 = null;
                    int _jspx_eval_test_8 = 0;
                    if (_jspx_th_test_8  == null) {
                      _jspx_th_test_8 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_8);
                     }
                    _jspx_th_test_8.setPageContext(pageContext);
                    _jspx_th_test_8.setParent(_jspx_th_test_3);
String s_7 = (String) JspRuntimeUtils.convertType("text",String.class,"type");
                      _jspx_th_test_8.setType(s_7);
_jspx_th_test_8.setLabel(varname);
// Primitive value shown as text under the variable's name.
_jspx_th_test_8.setData(xvar.getPrimitive());
                    curTag = _jspx_th_test_8;

                    try {
                      _jspx_eval_test_8 = _jspx_th_test_8.doStartTag();
                      if (_jspx_th_test_8.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_8);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_8.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_8);
                    }
                  }
    
                                byteWriter.write(block0Bytes, block0);
             } else if (xvar.isSetXml()) {
              
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_9 = null;
                    int _jspx_eval_test_9 = 0;
                    if (_jspx_th_test_9  == null) {
                      _jspx_th_test_9 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_9);
                     }
                    _jspx_th_test_9.setPageContext(pageContext);
                    _jspx_th_test_9.setParent(_jspx_th_test_3);
String s_8 = (String) JspRuntimeUtils.convertType("xml",String.class,"type");
                      _jspx_th_test_9.setType(s_8);
_jspx_th_test_9.setLabel(varname);
// XML value shown with type xml under the variable's name.
_jspx_th_test_9.setData(xvar.getXml());
                    curTag = _jspx_th_test_9;

                    try {
                      _jspx_eval_test_9 = _jspx_th_test_9.doStartTag();
                      if (_jspx_th_test_9.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_9);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_9.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_9);
                    }
                  }
    
                                byteWriter.write(block0Bytes, block0);
             } else if (xvar.isSetJson()) {
              
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_10 = null;
                    int _jspx_eval_test_10 = 0;
                    if (_jspx_th_test_10  == null) {
                      _jspx_th_test_10 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_10);
                     }
                    _jspx_th_test_10.setPageContext(pageContext);
                    _jspx_th_test_10.setParent(_jspx_th_test_3);
String s_9 = (String) JspRuntimeUtils.convertType("json",String.class,"type");
                      _jspx_th_test_10.setType(s_9);
_jspx_th_test_10.setLabel(varname);
// JSON value shown with type json under the variable's name.
_jspx_th_test_10.setData(xvar.getJson());
                    curTag = _jspx_th_test_10;

                    try {
                      _jspx_eval_test_10 = _jspx_th_test_10.doStartTag();
                      if (_jspx_th_test_10.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_10);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_10.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_10);
                    }
                  }
    
                                byteWriter.write(block0Bytes, block0);
             } else {
              
                          byteWriter.write(block5Bytes, block5);
                  {
                    TestViewData _jspx_th_test_11 = null;
                    int _jspx_eval_test_11 = 0;
                    if (_jspx_th_test_11  == null) {
                      _jspx_th_test_11 = new TestViewData();
                      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_11);
                     }
                    _jspx_th_test_11.setPageContext(pageContext);
                    _jspx_th_test_11.setParent(_jspx_th_test_3);
String s_10 = (String) JspRuntimeUtils.convertType("text",String.class,"type");
                      _jspx_th_test_11.setType(s_10);
_jspx_th_test_11.setLabel(varname);
// Fallback when the variable has none of the three values set: a text row carrying the label, with
// data converted from a literal instead of read from the variable.
Object s_11 = JspRuntimeUtils.convertType("",Object.class,"data");
                      _jspx_th_test_11.setData(s_11);
                    curTag = _jspx_th_test_11;

                    try {
                      _jspx_eval_test_11 = _jspx_th_test_11.doStartTag();
                      if (_jspx_th_test_11.doEndTag() == Tag.SKIP_PAGE) {
                          curTag = null;
                          releaseTags(pageContext, _jspx_th_test_11);
                          return;
                      }
                    } finally {
                      curTag = _jspx_th_test_11.getParent();
                      releaseTagDIHelper(pageContext, _jspx_th_test_11);
                    }
                  }
    
                                byteWriter.write(block0Bytes, block0);
             }
           
                          byteWriter.write(block6Bytes, block6);
                      // Spacer after each variable row, with the same rule that a true return
                      // stops rendering.
                      if (writeSpacer16(request, response, pageContext, curTag, _jspx_th_test_3)) { return;} 
                  
                          byteWriter.write(block0Bytes, block0);
            }
        } else {
                  // Error case: a single text row with the result's error string as data and no
                  // label.
                  byteWriter.write(block4Bytes, block4);
      {
        TestViewData _jspx_th_test_12 = null;
        int _jspx_eval_test_12 = 0;
        if (_jspx_th_test_12  == null) {
          _jspx_th_test_12 = new TestViewData();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_12);
         }
        _jspx_th_test_12.setPageContext(pageContext);
        _jspx_th_test_12.setParent(_jspx_th_test_3);
String s_12 = (String) JspRuntimeUtils.convertType("text",String.class,"type");
          _jspx_th_test_12.setType(s_12);
          _jspx_th_test_12.setData(resultObj.getError());
        curTag = _jspx_th_test_12;

        try {
          _jspx_eval_test_12 = _jspx_th_test_12.doStartTag();
          if (_jspx_th_test_12.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_12);
              return;
          }
        } finally {
          curTag = _jspx_th_test_12.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_12);
        }
      }
    
                  byteWriter.write(block1Bytes, block1);
        }
    
                  // If the section asks for its body again, the whole result listing is rebuilt
                  // and written again.
                  byteWriter.write(block2Bytes, block2);
                  } while (_jspx_th_test_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                  // Pops only when this tag pushed a body, restoring out and byteWriter to the
                  // enclosing writer even if the body threw.
                  if (_jspx_eval_test_3 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      byteWriter = (ByteWriter)out;
                  }
                }
              }
              // The end tag runs after any buffered body has been popped, so its own output goes
              // to the enclosing writer.
              if (_jspx_th_test_3.doEndTag() == Tag.SKIP_PAGE) {
                  curTag = null;
                  releaseTags(pageContext, _jspx_th_test_3);
                  return;
              }
            } finally {
              curTag = _jspx_th_test_3.getParent();
              releaseTagDIHelper(pageContext, _jspx_th_test_3);
            }
          }
    
                  // Bottom button row, repeating the buttons shown above the results.
                  byteWriter.write(block2Bytes, block2);
      {
        TestButtonSection _jspx_th_test_13 = null;
        int _jspx_eval_test_13 = 0;
        if (_jspx_th_test_13  == null) {
          _jspx_th_test_13 = new TestButtonSection();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_13);
         }
        _jspx_th_test_13.setPageContext(pageContext);
        _jspx_th_test_13.setParent(_jspx_th_test_0);
_jspx_th_test_13.setButtons(formButtons);
        curTag = _jspx_th_test_13;

        try {
          _jspx_eval_test_13 = _jspx_th_test_13.doStartTag();
          if (_jspx_th_test_13.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_13);
              return;
          }
        } finally {
          curTag = _jspx_th_test_13.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_13);
        }
        curTag = _jspx_th_test_13.getParent();
      }
    
                  byteWriter.write(block1Bytes, block1);
                  } while (_jspx_th_test_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                } finally {
                  // Restores the base writer if TestPage pushed a body, as for the result section.
                  if (_jspx_eval_test_0 == BodyTag.EVAL_BODY_BUFFERED) {
                      out = pageContext.popBody();
                      byteWriter = (ByteWriter)out;
                  }
                }
              }
              // SKIP_PAGE from the form tag stops rendering before the page end is written.
              if (_jspx_th_test_0.doEndTag() == Tag.SKIP_PAGE) {
                  curTag = null;
                  releaseTags(pageContext, _jspx_th_test_0);
                  return;
              }
            } finally {
              curTag = _jspx_th_test_0.getParent();
              releaseTagDIHelper(pageContext, _jspx_th_test_0);
            }
          }
        
                  byteWriter.write(block1Bytes, block1);
                 // The page end is written at top level with no parent; a true return ends the
                 // request without the trailing block.
                 if (writePageEnd(request, response, pageContext, curTag, null)) return;
        
                  byteWriter.write(block0Bytes, block0);
    } catch (Throwable ex) {
      // Rewrites the stack trace with the class's SMAP data before any handling, so later
      // reporting sees the remapped frames.
      ex.setStackTrace(SMAPUtils.loadSMAP(getClass()).processStackTrace(ex.getStackTrace()));
      // SkipPageException is absorbed here with no further handling, since it is the normal way to
      // end a page early. Any other throwable first has pushed body writers popped until out is
      // the base writer again, then has the open handler chain released, and is then passed to the
      // page context's error handling.
      if (!(ex instanceof SkipPageException)) {
          while (out != null && out != _jspx_out) out = pageContext.popBody();
          // curTag is null when no tag is open, which makes this call a no-op.
          releaseTags(pageContext, curTag);
          pageContext.handlePageException(ex);
      }
    } finally {
      // Java runs this on every exit, including the early returns after SKIP_PAGE.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }

  /**
   * Writes one TestInput of type vspacer and size 8 as a child of the given parent. Returns true
   * only when the tag's doEndTag asks to skip the page, after releasing its chain; otherwise it
   * returns false. The curTag parameter is a local copy, so changes to it here never reach the
   * caller's variable.
   */
  private boolean writeSpacer9(ServletRequest request, ServletResponse response,
                 PageContext pageContext, JspTag curTag, JspTag tagPassedInAsParent) throws Throwable {
    // Initialize local JSP Variables
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
      {
        TestInput _jspx_th_test_14 = null;
        int _jspx_eval_test_14 = 0;
        if (_jspx_th_test_14  == null) {
          _jspx_th_test_14 = new TestInput();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_14);
         }
        _jspx_th_test_14.setPageContext(pageContext);
        // The parent arrives typed as JspTag, so it is set through the runtime helper rather than
        // setParent.
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_test_14, tagPassedInAsParent);
String s_14 = (String) JspRuntimeUtils.convertType("vspacer",String.class,"type");
          _jspx_th_test_14.setType(s_14);
        // Size is the integer 8, taken from its literal text.
        _jspx_th_test_14.setSize(Integer.valueOf(StringUtils.valueOf("8")));
        curTag = _jspx_th_test_14;

        try {
          _jspx_eval_test_14 = _jspx_th_test_14.doStartTag();
          if (_jspx_th_test_14.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_14);
              return true;
          }
        } finally {
          curTag = _jspx_th_test_14.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_14);
        }
      }
    
    return false;
  }

  /**
   * Same vspacer of size 8 and the same true-means-skip-page contract as writeSpacer9; it is used
   * after the deleted-names row.
   */
  private boolean writeSpacer11(ServletRequest request, ServletResponse response,
                 PageContext pageContext, JspTag curTag, JspTag tagPassedInAsParent) throws Throwable {
    // Initialize local JSP Variables
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
      {
        TestInput _jspx_th_test_15 = null;
        int _jspx_eval_test_15 = 0;
        if (_jspx_th_test_15  == null) {
          _jspx_th_test_15 = new TestInput();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_15);
         }
        _jspx_th_test_15.setPageContext(pageContext);
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_test_15, tagPassedInAsParent);
String s_15 = (String) JspRuntimeUtils.convertType("vspacer",String.class,"type");
          _jspx_th_test_15.setType(s_15);
        _jspx_th_test_15.setSize(Integer.valueOf(StringUtils.valueOf("8")));
        curTag = _jspx_th_test_15;

        try {
          _jspx_eval_test_15 = _jspx_th_test_15.doStartTag();
          if (_jspx_th_test_15.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_15);
              return true;
          }
        } finally {
          curTag = _jspx_th_test_15.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_15);
        }
      }
    
    return false;
  }

  /**
   * Same vspacer of size 8 and the same return contract as writeSpacer9; it is used after each
   * variable row.
   */
  private boolean writeSpacer16(ServletRequest request, ServletResponse response,
                 PageContext pageContext, JspTag curTag, JspTag tagPassedInAsParent) throws Throwable {
    // Initialize local JSP Variables
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
      {
        TestInput _jspx_th_test_16 = null;
        int _jspx_eval_test_16 = 0;
        if (_jspx_th_test_16  == null) {
          _jspx_th_test_16 = new TestInput();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_test_16);
         }
        _jspx_th_test_16.setPageContext(pageContext);
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_test_16, tagPassedInAsParent);
String s_16 = (String) JspRuntimeUtils.convertType("vspacer",String.class,"type");
          _jspx_th_test_16.setType(s_16);
        _jspx_th_test_16.setSize(Integer.valueOf(StringUtils.valueOf("8")));
        curTag = _jspx_th_test_16;

        try {
          _jspx_eval_test_16 = _jspx_th_test_16.doStartTag();
          if (_jspx_th_test_16.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_test_16);
              return true;
          }
        } finally {
          curTag = _jspx_th_test_16.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_test_16);
        }
      }
    
    return false;
  }

  /**
   * Writes the page end tag under the parent passed in, which _jspService passes as null, and
   * follows the same true-means-skip-page contract as the spacer helpers.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response,
                 PageContext pageContext, JspTag curTag, JspTag tagPassedInAsParent) throws Throwable {
    // Initialize local JSP Variables
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
      {
        PageEnd _jspx_th_pp_17 = null;
        int _jspx_eval_pp_17 = 0;
        if (_jspx_th_pp_17  == null) {
          _jspx_th_pp_17 = new PageEnd();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_pp_17);
         }
        _jspx_th_pp_17.setPageContext(pageContext);
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_pp_17, tagPassedInAsParent);
        curTag = _jspx_th_pp_17;

        try {
          _jspx_eval_pp_17 = _jspx_th_pp_17.doStartTag();
          if (_jspx_th_pp_17.doEndTag() == Tag.SKIP_PAGE) {
              curTag = null;
              releaseTags(pageContext, _jspx_th_pp_17);
              return true;
          }
        } finally {
          curTag = _jspx_th_pp_17.getParent();
          releaseTagDIHelper(pageContext, _jspx_th_pp_17);
        }
      }
    
    return false;
  }

 }

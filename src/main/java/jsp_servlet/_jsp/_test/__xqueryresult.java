/*
 * Renders the XQuery test result page as UTF-8 HTML. It reads the current test object from the
 * session and derives the page title, the form action and the buttons from it. It then drives a
 * fixed nesting of tag handlers: page start, then a test-page form that holds the title, the top
 * buttons, the result section and the bottom buttons, then page end. Inside the result section, an
 * error-free result shows each XML or primitive child through a view-data tag, and an error result
 * shows the error text instead. The handler held in _activeTag at any moment is what the catch
 * block releases, together with its ancestors, if rendering fails.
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
import com.bea.wli.sb.test.config.PrimitiveDataType;
import com.bea.wli.sb.test.config.XQueryInvocationResultType;
import com.bea.wli.sb.test.config.XmlDataType;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.IOException;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.xmlbeans.XmlObject;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

public final class __xqueryresult 
		extends 
			weblogic.servlet.jsp.JspBase
		implements
			weblogic.servlet.jsp.StaleIndicator
{

  //
  // Releases the given tag and all of its ancestors
  //
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) 
  {
    // Walks upward through getParent so every enclosing tag is pre-destroyed as well; classic Tag
    // handlers are also released, and SimpleTag handlers are only pre-destroyed. A null argument
    // does nothing.
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is read before release() runs, so the walk continues from the handler's
        // parent whatever release() resets; an exception from release is swallowed so the rest of
        // the chain is still cleaned up.
        t = ((Tag) t).getParent();
        try { tmp.release(); } catch (Exception e2) {/* ignore */}
      } else {
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }
  
  
  
  /**
   * Determines if this JSP page is stale, using the servlet context as the checker.
   */
  public boolean _isStale() {
      // The servlet context is cast to StaleChecker, so a context that does not implement that
      // interface makes this call throw ClassCastException.
      boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
      return _stale;
  }
  /**
  * Determines if the JSP source resource is newer than this compiled page.
  */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // True when the checker reports the JSP resource as newer than the stamp recorded here,
    // meaning this page class no longer matches its source.
    if (sci.isResourceStale("/jsp/test/XQueryResult.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
      return true;
  
    return false;
  }
  

  /**
   * Set to false by toBytes when UTF-8 is unsupported, and handed to the writer so it knows
   * whether the pre-encoded byte arrays below can be trusted.
   */
  private static boolean encodedBytesOk = true;
  private static final java.lang.String originalEncoding = "UTF-8".intern();

  /**
   * Returns null instead of throwing when the encoding is unsupported; the flag above records that
   * case for the writer.
   */
  private static byte[] toBytes(String block)
  {
    try {
      return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException ex) {
      encodedBytesOk = false;
      return null;
    }
  }

  
  /**
   * Each static whitespace block is kept both as a String and as its UTF-8 bytes; ByteWriter.write
   * receives both forms, and the bytes are built once when the class loads.
   */
  private static final java.lang.String block0 = "\n";
  private static final byte[] block0Bytes = toBytes(block0);
  private static final java.lang.String block1 = "\n\n";
  private static final byte[] block1Bytes = toBytes(block1);
  private static final java.lang.String block2 = "\n\n    ";
  private static final byte[] block2Bytes = toBytes(block2);
  private static final java.lang.String block3 = "\n\n\n    ";
  private static final byte[] block3Bytes = toBytes(block3);
  private static final java.lang.String block4 = "\n            ";
  private static final byte[] block4Bytes = toBytes(block4);
  private static final java.lang.String block5 = "\n                    ";
  private static final byte[] block5Bytes = toBytes(block5);
  private static final java.lang.String block6 = "\n                ";
  private static final byte[] block6Bytes = toBytes(block6);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
  //
  //
  // JSP Service method
  //
  //
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    Object page = this;
	  javax.servlet.jsp.tagext.JspTag _activeTag = null;

    // Arguments: this servlet, no error-page URL, a session is needed, an 8192-byte buffer and
    // autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    

    javax.servlet.jsp.JspWriter out = null;
    // The content type with charset is set before the writer is obtained, so output is encoded as
    // UTF-8.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer must be a ByteWriter, because every static block is written through bw.
    ByteWriter bw = (ByteWriter) out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block can pop any body buffers still pushed by tags until output is back
    // on the page writer.
    javax.servlet.jsp.JspWriter _originalOut = out;

    // Creates a session when none exists; the test object is read from it below.
    HttpSession session = request.getSession(true);
    
    try {
    	
    
	bw.write(block0Bytes, block0);bw.write(block0Bytes, block0);bw.write(block1Bytes, block1);bw.write(block0Bytes, block0);bw.write(block0Bytes, block0);
    	
  // The test object must already be in the session under this key; if it is absent, the next line
  // throws NullPointerException, which reaches handlePageException through the catch block. The
  // invocation result must be an XQueryInvocationResultType, or the cast fails.
  ITestObject testObject = (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config");
  XQueryInvocationResultType result = (XQueryInvocationResultType) testObject.getInvocationResult();
  // For a reference whose local name is "myTransform", the title is the localized XQuery title
  // text followed by " - myTransform".
  String title = TestServiceText.TEXT_XQ_TITLE.get(request) + " - " + testObject.getRef().getLocalName();
  String actionUrl = TestServiceUIHelper.getRequestPageUrl(testObject.getRef(), pageContext);
  // The same form name goes to the TestPage form and to the buttons, so the buttons submit that
  // form.
  String formName = "theform";
  Object[] buttons = TestServiceUIHelper.getResponseFormButtons(formName);


    
	bw.write(block1Bytes, block1);

  PageStart pageStartTag = null;
  int pageStartResult = 0;
if (pageStartTag == null) {
  pageStartTag = new PageStart();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag);
}
pageStartTag.setPageContext(pageContext);
pageStartTag.setParent(null);

        // Property = browserTitle  string
        
        pageStartTag.setBrowserTitle(TestServiceText.TEXT_XQ_TITLE);
        
          
        // Property = jspId  string
        
        pageStartTag.setJspId("Test_XQueryResult");
        
          
// _activeTag is set before doStartTag, so an exception thrown inside the tag lets the catch block
// release this handler and its ancestors.
_activeTag = pageStartTag;

    pageStartResult = pageStartTag.doStartTag();
        // PageStart has no body, so the doStartTag result is ignored; if doEndTag returns
        // SKIP_PAGE, the handler is released and the rest of the page is not written.
        if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, pageStartTag);
          return;
        }
// After a normal end, the active tag falls back to the parent (null here), so a later failure
// never releases this handler a second time.
_activeTag = pageStartTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
pageStartTag.release();
	bw.write(block1Bytes, block1);

  TestPage testPageTag = null;
  int testPageResult = 0;
if (testPageTag == null) {
  testPageTag = new TestPage();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, testPageTag);
}
testPageTag.setPageContext(pageContext);
testPageTag.setParent(null);

        // Property = formname  string
        
        testPageTag.setFormname(formName);
        
          
        // Property = formaction  string
        
        testPageTag.setFormaction(actionUrl);
        
          
_activeTag = testPageTag;

    // TestPage has a body; unless doStartTag returns SKIP_BODY, the nested content below is
    // rendered inside it.
    testPageResult = testPageTag.doStartTag();
    if (testPageResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

      try {
        if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          // With buffered evaluation, output is redirected into a pushed BodyContent, and bw must
          // be reassigned because every write goes through bw.
          out = pageContext.pushBody();
		  bw = (ByteWriter) out;
          testPageTag.setBodyContent((BodyContent) out);
          testPageTag.doInitBody();
        }
        // The whole body, nested tags included, is rendered again on each pass for as long as
        // doAfterBody returns EVAL_BODY_AGAIN.
        do {
	bw.write(block2Bytes, block2);

  TestTitleSection titleTag = null;
  int titleResult = 0;
if (titleTag == null) {
  titleTag = new TestTitleSection();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, titleTag);
}
titleTag.setPageContext(pageContext);
// Nested tags get testPageTag as their parent, so they can reach the enclosing form handler.
titleTag.setParent(testPageTag);

        // Property = title  string
        
        titleTag.setTitle(title);
        
          
        // Property = icon  string
        
        titleTag.setIcon(Constants.ICON_XQUERY);
        
          
_activeTag = titleTag;

    titleResult = titleTag.doStartTag();
        if (titleTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, titleTag);
          return;
        }
_activeTag = titleTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, titleTag);
titleTag.release();
	bw.write(block3Bytes, block3);

  TestButtonSection topButtonTag = null;
  int topButtonResult = 0;
if (topButtonTag == null) {
  topButtonTag = new TestButtonSection();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, topButtonTag);
}
topButtonTag.setPageContext(pageContext);
topButtonTag.setParent(testPageTag);

        // Property = buttons  java.lang.Object[]
        
        topButtonTag.setButtons(buttons);
        
          
_activeTag = topButtonTag;

    topButtonResult = topButtonTag.doStartTag();
        if (topButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, topButtonTag);
          return;
        }
_activeTag = topButtonTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, topButtonTag);
topButtonTag.release();
	bw.write(block2Bytes, block2);

  TestExpandableDataSection resultTag = null;
  int resultResult = 0;
if (resultTag == null) {
  resultTag = new TestExpandableDataSection();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, resultTag);
}
resultTag.setPageContext(pageContext);
resultTag.setParent(testPageTag);

        // Property = icon  java.lang.String
        
        resultTag.setIcon(result.isSetError()? Constants.ICON_ERROR : Constants.ICON_RESULT);
        
          
        // Property = title  string
        
        resultTag.setTitle(TestServiceText.TEXT_RESULT_DEFAULT);
        
          
        // Property = desc  string
        
        resultTag.setDesc(TestServiceText.TEXT_RESULT_DEFAULT_TOOLTIP);
        
          
        // Property = expandable  java.lang.Boolean
        
        resultTag.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
        
          
        // Property = id  java.lang.String
        
        resultTag.setId((String) JspRuntimeUtils.convertType("result", java.lang.String.class, "id"));
        
          
_activeTag = resultTag;

    resultResult = resultTag.doStartTag();
    if (resultResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {

      try {
        if (resultResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
		  bw = (ByteWriter) out;
          resultTag.setBodyContent((BodyContent) out);
          resultTag.doInitBody();
        }
        do {
	bw.write(block1Bytes, block1);

    // Error-free branch: each child of the result is visited in order. For children [xml,
    // primitive], the output is an xml view, a spacer, a text view, then a spacer. A child of
    // neither type gets no data view, but still gets a spacer.
    if (!result.isSetError()) {
      XmlObject[] children = XBeanUtils.getChildren(result);
      for (XmlObject child : children) {
        // XML results are shown as xml, primitive results as plain text
        if (child instanceof XmlDataType) {
          XmlDataType xml = (XmlDataType) child;
	bw.write(block5Bytes, block5);

  TestViewData dataTag = null;
  int dataResult = 0;
if (dataTag == null) {
  dataTag = new TestViewData();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dataTag);
}
dataTag.setPageContext(pageContext);
dataTag.setParent(resultTag);

        // Property = type  java.lang.String
        
        dataTag.setType((String) JspRuntimeUtils.convertType("xml", java.lang.String.class, "type"));
        
          
        // Property = data  string
        
        dataTag.setData(xml.getStringValue());
        
          
_activeTag = dataTag;

    dataResult = dataTag.doStartTag();
        if (dataTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, dataTag);
          return;
        }
_activeTag = dataTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dataTag);
dataTag.release();
	bw.write(block1Bytes, block1);

        } else if (child instanceof PrimitiveDataType) {
          PrimitiveDataType prim = (PrimitiveDataType) child;
	bw.write(block5Bytes, block5);

  // Each branch declares its own dataTag in its own block scope, so the same names are reused
  // without clashing.
  TestViewData dataTag = null;
  int dataResult = 0;
if (dataTag == null) {
  dataTag = new TestViewData();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dataTag);
}
dataTag.setPageContext(pageContext);
dataTag.setParent(resultTag);

        // Property = type  java.lang.String
        
        dataTag.setType((String) JspRuntimeUtils.convertType("text", java.lang.String.class, "type"));
        
          
        // Property = data  string
        
        dataTag.setData(prim.getStringValue());
        
          
_activeTag = dataTag;

    dataResult = dataTag.doStartTag();
        if (dataTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, dataTag);
          return;
        }
_activeTag = dataTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dataTag);
dataTag.release();
	bw.write(block1Bytes, block1);

        }
	bw.write(block6Bytes, block6);
// When the spacer's doEndTag returns SKIP_PAGE, renderSpacer returns true and the service method
// returns here. The enclosing finally blocks still run and pop any buffered body content.
if (renderSpacer(request, response, pageContext, _activeTag, resultTag))
            return;
	bw.write(block1Bytes, block1);

      }
    } else {
	// Error branch: the error string from the result is shown as plain text in place of any
	// children.
	bw.write(block4Bytes, block4);

  TestViewData dataTag = null;
  int dataResult = 0;
if (dataTag == null) {
  dataTag = new TestViewData();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, dataTag);
}
dataTag.setPageContext(pageContext);
dataTag.setParent(resultTag);

        // Property = type  java.lang.String
        
        dataTag.setType((String) JspRuntimeUtils.convertType("text", java.lang.String.class, "type"));
        
          
        // Property = data  string
        
        dataTag.setData(result.getError());
        
          
_activeTag = dataTag;

    dataResult = dataTag.doStartTag();
        if (dataTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, dataTag);
          return;
        }
_activeTag = dataTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, dataTag);
dataTag.release();
	bw.write(block1Bytes, block1);

    }

	bw.write(block2Bytes, block2);

        } while (resultTag.doAfterBody()== javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // Runs on normal exit, on exceptions and on early returns, and pops only when a body was
        // actually pushed, restoring out and bw to the enclosing writer.
        if (resultResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
		  bw = (ByteWriter) out;
        }
      }
    }
        // doEndTag runs after the body buffer has been popped, so anything the tag writes at its
        // end goes to the enclosing writer.
        if (resultTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, resultTag);
          return;
        }
_activeTag = resultTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, resultTag);
resultTag.release();
	bw.write(block2Bytes, block2);

  // The bottom button section shows the same buttons array as the top one.
  TestButtonSection bottomButtonTag = null;
  int bottomButtonResult = 0;
if (bottomButtonTag == null) {
  bottomButtonTag = new TestButtonSection();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, bottomButtonTag);
}
bottomButtonTag.setPageContext(pageContext);
bottomButtonTag.setParent(testPageTag);

        // Property = buttons  java.lang.Object[]
        
        bottomButtonTag.setButtons(buttons);
        
          
_activeTag = bottomButtonTag;

    bottomButtonResult = bottomButtonTag.doStartTag();
        if (bottomButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, bottomButtonTag);
          return;
        }
_activeTag = bottomButtonTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, bottomButtonTag);
bottomButtonTag.release();
	bw.write(block1Bytes, block1);
        } while (testPageTag.doAfterBody()== javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
		  bw = (ByteWriter) out;
        }
      }
    }
        if (testPageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, testPageTag);
          return;
        }
_activeTag = testPageTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, testPageTag);
testPageTag.release();
	bw.write(block1Bytes, block1);
// PageEnd sits outside the test-page form, so renderPageEnd gives it a null parent; a true return
// means its doEndTag asked to skip the rest of the page.
if (renderPageEnd(request, response, pageContext, _activeTag, null))
            return;


      
    } catch (Throwable t) {
      // A SkipPageException ends the request silently. Any other Throwable pops leftover body
      // buffers, releases the active tag chain, and goes to handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null && out != _originalOut) {
          out = pageContext.popBody();
        }
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    }
 
  }
      /**
       * Renders an 8-unit vertical spacer as a child of the result section and returns true only
       * when its doEndTag returns SKIP_PAGE. The _activeTag parameter is a local copy, so the
       * assignments to it here do not change the caller's variable. pageContext.getOut() yields
       * the writer currently in use, which is the pushed body when the result section buffers.
       */
      private boolean renderSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, TestExpandableDataSection resultTag) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter bw = (ByteWriter) out;
        
  TestInput spacerTag = null;
  int spacerResult = 0;
if (spacerTag == null) {
  spacerTag = new TestInput();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, spacerTag);
}
spacerTag.setPageContext(pageContext);
spacerTag.setParent(resultTag);

        // Property = type  java.lang.String
        
        spacerTag.setType((String) JspRuntimeUtils.convertType("vspacer", java.lang.String.class, "type"));
        
          
        // Property = size  java.lang.Integer
        
        spacerTag.setSize(Integer.valueOf(StringUtils.valueOf("8")));
        
          
_activeTag = spacerTag;

    spacerResult = spacerTag.doStartTag();
        if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, spacerTag);
          return true;
        }
_activeTag = spacerTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
spacerTag.release();
		return false;
  }
  /**
   * Renders the closing page tag with no attributes; as with renderSpacer, true tells the caller
   * that doEndTag returned SKIP_PAGE and the request should stop.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _activeTag, javax.servlet.jsp.tagext.JspTag _parent) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
  PageEnd pageEndTag = null;
  int pageEndResult = 0;
if (pageEndTag == null) {
  pageEndTag = new PageEnd();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEndTag);
}
pageEndTag.setPageContext(pageContext);
pageEndTag.setParent(null);

_activeTag = pageEndTag;

    pageEndResult = pageEndTag.doStartTag();
      if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, pageEndTag);
        return true;
      }
_activeTag = pageEndTag.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
pageEndTag.release();
	return false;
  }
}

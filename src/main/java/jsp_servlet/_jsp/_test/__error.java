/*
 * Renders an error page from a request attribute holding error text and a session attribute
 * holding a test configuration object. If the configuration is present, the page gets a title
 * naming the object, a form action and Back plus Close buttons; if absent, it gets a
 * configuration-error title and only Close. The service method then drives a fixed nest of custom
 * tags (page start, test page with title, data section with view data and spacer, button section,
 * page end), writing whitespace blocks between them. Each tag goes through set page context, set
 * parent, set attributes, doStartTag, doEndTag and release, and a SKIP_PAGE end result stops
 * output at once. The activeTag variable tracks the innermost running tag so a failure releases it
 * and its ancestors before the error is handed to the page context.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.taglibs.test.TestViewData;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;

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
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * StaleIndicator lets the container call _isStale to decide whether this page must be reloaded.
 */
public final class __error extends JspBase  implements StaleIndicator  {



  /**
   * Walks from the given tag up through its parents, calling preDestroy on each and release() only
   * on classic Tag instances; SimpleTag ancestors get preDestroy alone. The parent is read before
   * release() so the walk does not depend on the tag's state afterwards, and exceptions from
   * release() are swallowed so one failing tag does not stop its ancestors being released. A null
   * start does nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e){}
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }
  /**
   * Releases one tag without touching its parents; unlike _releaseTags, an exception from
   * release() propagates to the caller.
   */
  private static void _releaseTagDIHelper(PageContext pageContext, JspTag tag) {
    DependencyInjectionHelper.preDestroy(pageContext, tag);
    if (tag instanceof Tag) {
      ((Tag) tag).release();
    }
  }


	// True if this JSP has been modified
	public boolean _isStale() {
		// The servlet context is cast to StaleChecker, so a context of another type fails here
		// with ClassCastException.
		boolean stale = _staticIsStale( (StaleChecker)getServletConfig().getServletContext() );
		return stale;
	}


	// If page passes this check it is not stale
	public static boolean _staticIsStale(StaleChecker checker) {
			
		// Delegates the whole decision to the checker, passing the page's resource path together
		// with the recorded values it compares against.
		if ( checker.isResourceStale( "/jsp/test/Error.jsp" , 1303875258000L , "12.2.1.4.0" , "PST8PDT" ) ) {
			return true;
		}
		return false;
	}

    /**
     * Holds a no-op interceptor until _jspInit replaces it with the one configured for this
     * servlet.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

  protected void _jspInit() {
    expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
  }


  /**
   * Shared by every instance; cleared when _getBytes cannot encode, and passed to
   * setInitCharacterEncoding so the writer knows the byte arrays may be null.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Not a compile-time constant because of intern(), so it must stay declared above the text-block
   * fields: static initializers run in textual order, and _getBytes would otherwise see null and
   * getBytes(null) would throw.
   */
  private static final String originalEncoding = "UTF-8".intern();

   /**
    * Encodes a text block once at class load; on failure it returns null and clears encodedBytesOk
    * instead of throwing.
    */
   private static byte[] _getBytes( String block){
        try{
            return block.getBytes( originalEncoding );
        } catch(UnsupportedEncodingException e){
            encodedBytesOk = false;
            return null;
        }
    }

  /**
   * Each text block is literal whitespace written between tags, kept beside its pre-encoded bytes
   * so ByteWriter.write can emit bytes without re-encoding on every request.
   */
  private static String textBlock0 = "\n";
  private static final byte[] textBlock0Bytes = _getBytes(textBlock0);

  private static String textBlock1 = "\n\n";
  private static final byte[] textBlock1Bytes = _getBytes(textBlock1);

  private static String textBlock2 = "\n\n    ";
  private static final byte[] textBlock2Bytes = _getBytes(textBlock2);

  private static String textBlock3 = "\n\n        ";
  private static final byte[] textBlock3Bytes = _getBytes(textBlock3);

  private static String textBlock4 = "\n        ";
  private static final byte[] textBlock4Bytes = _getBytes(textBlock4);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
    // Tag handlers below are locals, so concurrent requests share only the static fields.
    ServletConfig config = getServletConfig();
    config.getServletContext();

    // innermost tag currently running, released if the page fails
    JspTag activeTag = null;
    JspTag __jsptag_pagestart=null;
JspTag __jsptag_testpage=null;
JspTag __jsptag_title=null;
JspTag __jsptag_datasection=null;
JspTag __jsptag_vdata=null;
JspTag __jsptag_buttonsection=null;

    Object page = this;
    // Arguments are: no error page URL, a session is required, an 8192-byte buffer and autoflush
    // on; the context is released in the outer finally on every path.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();

    // Assumes the container's writer is a ByteWriter; byteOut is reassigned whenever body content
    // is pushed or popped so writes always reach the current writer.
    ByteWriter byteOut = (ByteWriter) out;
    byteOut.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Remembers the base writer so the catch block can unwind any body content left pushed by a
    // tag that failed mid-body.
    Object initOut = out;

    // Creates a session if none exists, since the configuration object is read from it.
    HttpSession session = request.getSession(true);
    try {
      byteOut.write(textBlock0Bytes, textBlock0);
      byteOut.write(textBlock0Bytes, textBlock0);
      byteOut.write(textBlock1Bytes, textBlock1);
      byteOut.write(textBlock0Bytes, textBlock0);
      byteOut.write(textBlock0Bytes, textBlock0);

      String formId = "theform";

      // May be null; passed unchanged to the view data tag.
      String vdataStr = (String) request.getAttribute("com.bea.alsb.console.test.Error");

      // A value of another type fails the cast with ClassCastException; null selects the
      // configuration-error variant below.
      ITestObject rctxObj = ( ITestObject ) session.getAttribute("com.bea.alsb.console.test.Config");
     
      Object etxt;
      String url;
      Object[] buttons;
      
      // The Close button appears in both branches and closes the browser window.
      TestButtonSection.ActionButton closeBtn = new TestButtonSection.ActionButton();
      closeBtn._label = TestServiceText.TEXT_CLOSE;
      closeBtn._title = TestServiceText.TEXT_CLOSE_TOOLTIP;
      closeBtn._url = "javascript:window.close();";
      
      // Without a configuration object the form action does nothing and only Close is offered.
      if ( rctxObj == null ) {
    	etxt = TestServiceText.TEXT_ERROR_TITLE_CFG;
      	url = "javascript:void(0);";
       	buttons = new Object[] {closeBtn};
      } else {
      	// The title is the invalid-title text resolved for this request, then " - ", then the
      	// referenced object's local name; for a local name "OrderProxy" it ends in " -
      	// OrderProxy". String.valueOf turns a null text into "null", and getRef() must be non-null
      	// here.
      	etxt = new StringBuilder( String.valueOf( TestServiceText.TEXT_ERROR_TITLE_INV.get(request) ) ).append(" - ").append(rctxObj.getRef().getLocalName()).toString();
		url = TestServiceUIHelper.getRequestPageUrl( rctxObj.getRef(), pageContext );
		
		// Back submits form "theform" with action=back; the form posts to the request-page URL set
		// as the TestPage form action.
		TestButtonSection.SubmitButton backBtn = new TestButtonSection.SubmitButton();
		backBtn._label = TestServiceText.TEXT_BACK;
		backBtn._formid = formId;
		backBtn._paramName = "action";
		backBtn._paramValue = "back";

     	buttons = new Object[] {backBtn, closeBtn};
      }
      
      byteOut.write(textBlock1Bytes, textBlock1);

  int _jsp__tag0_startTag=0;

if (__jsptag_pagestart == null) {
    __jsptag_pagestart = (JspTag) new PageStart();
    DependencyInjectionHelper.inject(pageContext, __jsptag_pagestart);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_pagestart).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_pagestart).setParent(null);

  ((PageStart) __jsptag_pagestart).setBrowserTitle(rctxObj == null ? TestServiceText.TEXT_ERROR_TITLE_CFG : TestServiceText.TEXT_ERROR_TITLE_INV);
  ((PageStart) __jsptag_pagestart).setJspId("Test_Error");
  // Set before doStartTag so that if the start or end call throws, the catch block releases this
  // tag.
  activeTag = __jsptag_pagestart;

  try {
    _jsp__tag0_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_pagestart).doStartTag();
    // SKIP_PAGE releases this tag and its ancestors and returns without writing more; the outer
    // finally still releases the page context.
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_pagestart).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_pagestart);
return;
    }
  } finally {
    // Runs whether or not an exception occurred: activeTag moves back to the parent (null for this
    // top-level tag) and this tag alone is released, so a later failure releases only the tags
    // still open.
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_pagestart).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_pagestart);
  }

byteOut.write(textBlock1Bytes, textBlock1);

  int _jsp__tag1_startTag=0;

if (__jsptag_testpage == null) {
    __jsptag_testpage = (JspTag) new TestPage();
    DependencyInjectionHelper.inject(pageContext, __jsptag_testpage);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_testpage).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_testpage).setParent(null);

  ((TestPage) __jsptag_testpage).setFormname(formId);
  ((TestPage) __jsptag_testpage).setFormaction(url);
  // TestPage is the parent of the title, data and button sections, so its body wraps all three.
  activeTag = __jsptag_testpage;

  try {
    _jsp__tag1_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_testpage).doStartTag();
    // Any result other than SKIP_BODY evaluates the body; EVAL_BODY_BUFFERED pushes a BodyContent
    // so nested output is buffered and handed to the tag, and the matching pop happens in the
    // finally below.
    if (_jsp__tag1_startTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
      if (_jsp__tag1_startTag == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteOut = (ByteWriter) out;
        ((BodyTag)__jsptag_testpage).setBodyContent((BodyContent) out);
        ((BodyTag)__jsptag_testpage).doInitBody();
      }
      // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; nested tags are reconfigured
      // on each pass because their setters run inside the loop.
      do {
        byteOut.write(textBlock2Bytes, textBlock2);

  int _jsp__tag2_startTag=0;

if (__jsptag_title == null) {
    __jsptag_title = (JspTag) new TestTitleSection();
    DependencyInjectionHelper.inject(pageContext, __jsptag_title);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_title).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_title).setParent((javax.servlet.jsp.tagext.Tag)__jsptag_testpage);

  ((TestTitleSection) __jsptag_title).setTitle(etxt);
  ((TestTitleSection) __jsptag_title).setIcon(Constants.ICON_ERROR);
  // The title tag gets the text chosen above and the error icon.
  activeTag = __jsptag_title;

  try {
    _jsp__tag2_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_title).doStartTag();
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_title).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_title);
return;
    }
  } finally {
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_title).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_title);
  }

        byteOut.write(textBlock2Bytes, textBlock2);

  int _jsp__tag3_startTag=0;

if (__jsptag_datasection == null) {
    __jsptag_datasection = (JspTag) new TestDataSection();
    DependencyInjectionHelper.inject(pageContext, __jsptag_datasection);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_datasection).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_datasection).setParent((javax.servlet.jsp.tagext.Tag)__jsptag_testpage);
  activeTag = __jsptag_datasection;

  try {
    _jsp__tag3_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_datasection).doStartTag();
    // Same buffered-body handling as TestPage, nested one level deeper so pushes and pops stay
    // paired inner-first.
    if (_jsp__tag3_startTag != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
      if (_jsp__tag3_startTag == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        byteOut = (ByteWriter) out;
        ((BodyTag)__jsptag_datasection).setBodyContent((BodyContent) out);
        ((BodyTag)__jsptag_datasection).doInitBody();
      }
      do {
        byteOut.write(textBlock3Bytes, textBlock3);

  int _jsp__tag4_startTag=0;

if (__jsptag_vdata == null) {
    __jsptag_vdata = (JspTag) new TestViewData();
    DependencyInjectionHelper.inject(pageContext, __jsptag_vdata);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_vdata).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_vdata).setParent((javax.servlet.jsp.tagext.Tag)__jsptag_datasection);

  ((TestViewData) __jsptag_vdata).setType((java.lang.String) JspRuntimeUtils.convertType("text" , java.lang.String.class , "type" ) );
  ((TestViewData) __jsptag_vdata).setData(vdataStr);
  // The view data tag shows vdataStr as text and has the data section as its parent.
  activeTag = __jsptag_vdata;

  try {
    _jsp__tag4_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_vdata).doStartTag();
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_vdata).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_vdata);
return;
    }
  } finally {
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_vdata).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_vdata);
  }

        byteOut.write(textBlock4Bytes, textBlock4);

      // Emits the spacer inside the data section; true means its end tag asked to skip the rest of
      // the page, so the service method stops here.
      if ( writeInputTag( request, response, pageContext, activeTag, __jsptag_datasection ) ) {
        return;
      }

        byteOut.write(textBlock2Bytes, textBlock2);
      } while (((javax.servlet.jsp.tagext.IterationTag)__jsptag_datasection).doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      } finally {
      // Pops only if this tag pushed, keeping push and pop balanced even when the body throws.
      if (_jsp__tag3_startTag == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteOut = (ByteWriter) out;
      }
    }
    }
    // doEndTag runs only after the body loop has finished and any buffered body has been popped.
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_datasection).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_datasection);
return;
    }
  } finally {
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_datasection).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_datasection);
  }

        byteOut.write(textBlock2Bytes, textBlock2);

  int _jsp__tag6_startTag=0;

if (__jsptag_buttonsection == null) {
    __jsptag_buttonsection = (JspTag) new TestButtonSection();
    DependencyInjectionHelper.inject(pageContext, __jsptag_buttonsection);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection).setPageContext(pageContext);
  ((javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection).setParent((javax.servlet.jsp.tagext.Tag)__jsptag_testpage);

  ((TestButtonSection) __jsptag_buttonsection).setButtons(buttons);
  // The button section receives the one or two buttons chosen above, Back first when present.
  activeTag = __jsptag_buttonsection;

  try {
    _jsp__tag6_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection).doStartTag();
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_buttonsection);
return;
    }
  } finally {
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_buttonsection);
  }

        byteOut.write(textBlock1Bytes, textBlock1);
      } while (((javax.servlet.jsp.tagext.IterationTag)__jsptag_testpage).doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      } finally {
      // Restores the writer that was current before TestPage's buffered body, so later text goes
      // to the page output.
      if (_jsp__tag1_startTag == BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        byteOut = (ByteWriter) out;
      }
    }
    }
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_testpage).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      activeTag = null;
      _releaseTags(pageContext, __jsptag_testpage);
return;
    }
  } finally {
    activeTag = ((javax.servlet.jsp.tagext.Tag)__jsptag_testpage).getParent();
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_testpage);
  }

      byteOut.write(textBlock0Bytes, textBlock0);

      // Page end is top-level, so it is given a null parent; true means skip the rest of the page.
      if ( writePageEnd( request, response, pageContext, activeTag, null ) ) {
        return;
      }

      byteOut.write(textBlock0Bytes, textBlock0);



    } catch (Throwable e) {
      // Maps the stack frames to the page's source positions before the error is reported.
      e.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(e.getStackTrace()));
      // SkipPageException ends the response quietly, with no error handling.
      if (e instanceof SkipPageException) {
        return;
      }
      // Pops body contents until the base writer is current again, so the error output goes to the
      // response writer and not a tag's buffer.
      if (out != null && out != initOut) {
        while (out != null && out != initOut) {
          out = pageContext.popBody();
        }
      }
      // Releases the tag that was running when the failure happened, along with its ancestors;
      // null when no tag was open.
      _releaseTags(pageContext, activeTag);
      pageContext.handlePageException(e);
    } finally {
      // Always returns the page context to the factory, including after a SKIP_PAGE return or an
      // exception.
      JspFactory.getDefaultFactory().releasePageContext(pageContext);
    }
  }


  /**
   * Builds a fresh TestInput spacer on each call under the given parent, and returns true only
   * when its doEndTag asks to skip the page.
   */
  private boolean writeInputTag( ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent  ) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter) out;

    JspTag __jsptag_vspacer = null;
    int _jsp__tag5_startTag=0;

if (__jsptag_vspacer == null) {
    __jsptag_vspacer = (JspTag) new TestInput();
    DependencyInjectionHelper.inject(pageContext, __jsptag_vspacer);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_vspacer).setPageContext(pageContext);
  // Sets the parent for this classic tag from a JspTag that may be either kind.
  JspRuntimeUtils.setParentForClassicTag((javax.servlet.jsp.tagext.Tag)__jsptag_vspacer,parent);
  ((TestInput) __jsptag_vspacer).setType((java.lang.String) JspRuntimeUtils.convertType("vspacer" , java.lang.String.class , "type" ) );
  ((TestInput) __jsptag_vspacer).setSize(Integer.valueOf(StringUtils.valueOf("16")));
  try {
    _jsp__tag5_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_vspacer).doStartTag();
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_vspacer).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      _releaseTags(pageContext, __jsptag_vspacer);
return true;
    }
  } finally {
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_vspacer);
  }

	return false;
  }

  /**
   * Builds a fresh PageEnd with no attributes under the given parent; it returns true when the
   * rest of the page should be skipped.
   */
  private boolean writePageEnd( ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent  ) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter byteOut = (ByteWriter) out;

    JspTag __jsptag_pageend = null;
    int _jsp__tag7_startTag=0;

if (__jsptag_pageend == null) {
    __jsptag_pageend = (JspTag) new PageEnd();
    DependencyInjectionHelper.inject(pageContext, __jsptag_pageend);
}

  ((javax.servlet.jsp.tagext.Tag)__jsptag_pageend).setPageContext(pageContext);
  JspRuntimeUtils.setParentForClassicTag((javax.servlet.jsp.tagext.Tag)__jsptag_pageend,parent);
  try {
    _jsp__tag7_startTag =  ((javax.servlet.jsp.tagext.Tag)__jsptag_pageend).doStartTag();
    if (((javax.servlet.jsp.tagext.Tag)__jsptag_pageend).doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
      _releaseTags(pageContext, __jsptag_pageend);
return true;
    }
  } finally {
    _releaseTagDIHelper(pageContext, (javax.servlet.jsp.tagext.Tag)__jsptag_pageend);
  }

	// False tells the caller to keep writing the page.
	return false;
  }

}

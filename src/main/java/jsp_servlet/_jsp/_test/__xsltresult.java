/*
 * Renders the result page of an XSLT test invocation as an HTML form, reading the test object that
 * an earlier step stored in the HTTP session. _jspService opens the page, wraps the body in a
 * TestPage form, and inside it writes a title, a button bar, a result section and a second copy of
 * the button bar, then closes the page through _jsp__tag10. The result section shows either the
 * error text or, for each child of the result, its XML or primitive value followed by a spacer
 * from _jsp__tag8. Each tag follows the same lifecycle: inject, set page context and parent,
 * start, end, then preDestroy and release, while _activeTag tracks the innermost open tag so
 * _releaseTags can unwind the chain on a skip or failure. _isStale and _staticIsStale let the
 * container decide whether this page must be rebuilt from its source.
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
import com.bea.wli.sb.test.config.XmlDataType;
import com.bea.wli.sb.test.config.XsltInvocationResultType;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.xmlbeans.XmlObject;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __xsltresult extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up through its ancestors, running preDestroy on each; classic Tag
   * instances are also released, with any exception from release() swallowed so the rest of the
   * chain is still cleaned up, while SimpleTag instances are only passed over. A null start, as in
   * the catch block when no tag is open, makes the loop do nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				// The parent is fetched before release() so the walk does not rely on fields that
				// release() may reset.
				t = ((Tag) t).getParent();
				try {
					tmp.release();
				} catch (Exception e) {
				}
			} else {
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	public boolean _isStale() {
		// Casts the servlet context to StaleChecker, so the container's context must implement
		// that interface or a ClassCastException is thrown.
		boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return _stale;
	}

public static boolean _staticIsStale(StaleChecker sci) {
	// Asks the checker whether the source page changed relative to the recorded stamp, container
	// release and time zone; a true answer marks the servlet stale.
	if (sci.isResourceStale("/jsp/test/XsltResult.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
	return false;
}
/**
 * Starts true and is cleared by _getBytes if UTF-8 encoding fails; _jspService hands this flag to
 * the writer together with the encoding name.
 */
static private boolean _WL_ENCODED_BYTES_OK =  true ;
static private final String _WL_ORIGINAL_ENCODING = "UTF-8" .intern();

  /**
   * Pre-encodes a static text block in UTF-8 during class initialisation; on failure it returns
   * null and clears _WL_ENCODED_BYTES_OK. Every write below passes both the bytes and the string,
   * so the text is still available when the bytes are null.
   */
  private static byte[] _getBytes(String block) {
 	try {
 	  return block.getBytes(_WL_ORIGINAL_ENCODING);
 	} catch (UnsupportedEncodingException uee) {
	    _WL_ENCODED_BYTES_OK =  false ;
 	    return null;
            }
  }
  /**
   * Each block pairs a whitespace string with its UTF-8 bytes; the blocks are reused for the
   * layout text between tags, for example block1 is written both before and after each data view.
   */
  private final static String _wl_block0 ="\n";
  private final static byte[]  _wl_block0Bytes =  _getBytes(_wl_block0);


  private final static String _wl_block1 ="\n\n";
  private final static byte[]  _wl_block1Bytes =  _getBytes(_wl_block1);


  private final static String _wl_block2 ="\n\n    ";
  private final static byte[]  _wl_block2Bytes =  _getBytes(_wl_block2);


  private final static String _wl_block3 ="\n\n\n    ";
  private final static byte[]  _wl_block3Bytes =  _getBytes(_wl_block3);


  private final static String _wl_block4 ="\n            ";
  private final static byte[]  _wl_block4Bytes =  _getBytes(_wl_block4);


  private final static String _wl_block5 ="\n                    ";
  private final static byte[]  _wl_block5Bytes =  _getBytes(_wl_block5);


  private final static String _wl_block6 ="\n                ";
  private final static byte[]  _wl_block6Bytes =  _getBytes(_wl_block6);


  private final static String _wl_block7 ="\n    ";
  private final static byte[]  _wl_block7Bytes =  _getBytes(_wl_block7);


private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
	JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	    // Page context with no error page URL, a session, an 8192-byte buffer and auto flush; the
	    // writer it returns must be a ByteWriter, as the cast below relies on that.
	    PageContext pageContext = _jspxFactory.getPageContext(this, request,
                                      response,
                                      null,
                                      true,
                                      8192, true);
      // Declares UTF-8 to match the encoding used for the pre-encoded blocks.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter out = pageContext.getOut();
      ByteWriter _bw = (ByteWriter) out;
      _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING,_WL_ENCODED_BYTES_OK);
      // rootOut remembers the outermost writer so the catch block can pop any pushed body writers
      // back to it.
      JspWriter rootOut = out;
      // getSession(true) creates a session if none exists, but a fresh session holds no test
      // object, so the lookup below needs one prepared earlier.
      HttpSession session = request.getSession(true);
  try{

      _bw.write(_wl_block0Bytes, _wl_block0);

    
  /*
  * Main Test Page - XSLT Transform Result Presentation *
  */

      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);

  /*
  *
  * Constants and parameters
  *
  */

      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);

  // Precondition: the session must hold the test object under this key, and its invocation result
  // must be an XsltInvocationResultType; a missing object or another result type throws here, and
  // the catch block passes that to handlePageException.
  ITestObject testObj = (ITestObject)session.getAttribute("com.bea.alsb.console.test.Config");
    XsltInvocationResultType resultType = (XsltInvocationResultType) testObj.getInvocationResult();
    // Example: for a reference whose local name is OrderToInvoice, the title is the localized XSLT
    // title followed by " - OrderToInvoice".
    String title = TestServiceText.TEXT_XSLT_TITLE.get(request) + " - " + testObj.getRef().getLocalName();
    // url becomes the form action, so the form submits to the request page URL for the same
    // reference.
    String url = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(), pageContext);
    String formId = "theform";
    // The same button array feeds both button bars, above and below the result, and is tied to the
    // form id "theform" that TestPage also receives.
    Object buttons[] = TestServiceUIHelper.getResponseFormButtons(formId);

    
  /*
  * Main Test Page
  *
  */

    
  // Start presentation of the page
  // Parameters:
  // - Page browser title
  // - Page id

      _bw.write(_wl_block0Bytes, _wl_block0);

    // PageStart has no parent and no body; if its end returns SKIP_PAGE the tag is released and
    // nothing else is written.
    PageStart __tag0 = new PageStart();
    DependencyInjectionHelper.inject(pageContext, __tag0);
      __tag0.setPageContext(pageContext);
      __tag0.setParent( null );
      __tag0.setBrowserTitle( TestServiceText.TEXT_XSLT_TITLE );
      __tag0.setJspId("Test_XsltResult");
    // _activeTag names the innermost open tag at each point, so a failure mid-tag lets the catch
    // block release it and its ancestors.
    _activeTag = __tag0;
      __tag0.doStartTag();
      if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag0);
        return;
      }
    _activeTag = __tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);
      __tag0.release();

    
  /*
  * Test Page Wrap
  *
  */

      _bw.write(_wl_block1Bytes, _wl_block1);

    
  // User is able to run new test or run the new invocation of the same test configuration
  // Start presentation of the page
  // Parameters:
  // - FORM NAME
  // - FORM ACTION

    TestPage __tag1 = new TestPage();
    DependencyInjectionHelper.inject(pageContext, __tag1);
      __tag1.setPageContext(pageContext);
      __tag1.setParent( null );
      __tag1.setFormname( formId );
      __tag1.setFormaction( url );
    _activeTag = __tag1;
      int __result__tag1 = __tag1.doStartTag();
      // Body handling follows the JSP tag protocol: SKIP_BODY (0) omits the body, 2
      // (EVAL_BODY_BUFFERED) pushes a BodyContent writer, and any other value writes straight to
      // the current writer.
      if (__result__tag1 != Tag.SKIP_BODY) {
        try {
          // When buffering, out and _bw are switched to the pushed body so the nested writes land
          // inside TestPage's body content until the matching popBody in the finally block.
          if (__result__tag1 == 2) {
            out = pageContext.pushBody();
            _bw = (ByteWriter) out;
            __tag1.setBodyContent((BodyContent) out);
            __tag1.doInitBody();
          }
          // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
          do {

    
  /*
  *
  * Page section
  *
  */

      _bw.write(_wl_block2Bytes, _wl_block2);

    
  // Title section
  // Parameters:
  // - Title text
  // - Icon

    TestTitleSection __tag2 = new TestTitleSection();
    DependencyInjectionHelper.inject(pageContext, __tag2);
      __tag2.setPageContext(pageContext);
      // Nested sections get the enclosing TestPage as parent, which is the link _releaseTags
      // follows upward.
      __tag2.setParent( __tag1 );
      __tag2.setTitle( title );
      __tag2.setIcon( Constants.ICON_XSLT );
    _activeTag = __tag2;
      __tag2.doStartTag();
      if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag2);
        return;
      }
    _activeTag = __tag2.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag2);
      __tag2.release();

    
  // Buttons section
  // Parameters:
  // - Form buttons' names

      _bw.write(_wl_block3Bytes, _wl_block3);

    TestButtonSection __tag3 = new TestButtonSection();
    DependencyInjectionHelper.inject(pageContext, __tag3);
      __tag3.setPageContext(pageContext);
      __tag3.setParent( __tag1 );
      __tag3.setButtons( buttons );
    _activeTag = __tag3;
      __tag3.doStartTag();
      if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag3);
        return;
      }
    _activeTag = __tag3.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag3);
      __tag3.release();

    
  // Section with invocation result
  // Parameters:
  // - Error or result icon
  // - Section title
  // - Tooltip text
  // - Not expandable
  // - Section id

      _bw.write(_wl_block2Bytes, _wl_block2);

    TestExpandableDataSection __tag4 = new TestExpandableDataSection();
    DependencyInjectionHelper.inject(pageContext, __tag4);
      __tag4.setPageContext(pageContext);
      __tag4.setParent( __tag1 );
      // Example: if the result has its error element set, the section shows ICON_ERROR; otherwise
      // it shows ICON_RESULT.
      __tag4.setIcon( resultType.isSetError() ? Constants.ICON_ERROR : Constants.ICON_RESULT );
      __tag4.setTitle( TestServiceText.TEXT_RESULT_DEFAULT );
      __tag4.setDesc( TestServiceText.TEXT_RESULT_DEFAULT_TOOLTIP );
      // Parses the literal "false", so the result section is created as not expandable.
      __tag4.setExpandable( Boolean.valueOf(StringUtils.valueOf("false")));
      __tag4.setId( "result");
    _activeTag = __tag4;
      int __result__tag4 = __tag4.doStartTag();
      if (__result__tag4 != Tag.SKIP_BODY) {
        try {
          // Same buffering rule as the form body: a result of 2 redirects output into this
          // section's BodyContent until popBody in the finally block.
          if (__result__tag4 == 2) {
            out = pageContext.pushBody();
            _bw = (ByteWriter) out;
            __tag4.setBodyContent((BodyContent) out);
            __tag4.doInitBody();
          }
          do {

      _bw.write(_wl_block1Bytes, _wl_block1);
    
  // Presentation of XSLT invocation result. If invocation resulted in error just display error.
  // Otherwise display either XML document or individual primitive elements, if such are present

      if (! resultType.isSetError() ) {
        // Process XML data object from query
        XmlObject xmlObjs[] = XBeanUtils.getChildren(resultType);
        for (XmlObject xmlObj : xmlObjs) {
          if (xmlObj instanceof XmlDataType) {
            XmlDataType xml = (XmlDataType) xmlObj;

      _bw.write(_wl_block5Bytes, _wl_block5);

    TestViewData __tag6 = new TestViewData();
    DependencyInjectionHelper.inject(pageContext, __tag6);
      __tag6.setPageContext(pageContext);
      __tag6.setParent( __tag4 );
      __tag6.setType( "xml");
      __tag6.setData( xml.getStringValue() );
    _activeTag = __tag6;
      __tag6.doStartTag();
      if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag6);
        return;
      }
    _activeTag = __tag6.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag6);
      __tag6.release();

      _bw.write(_wl_block1Bytes, _wl_block1);
          } else if (xmlObj instanceof PrimitiveDataType) {
            PrimitiveDataType prim = (PrimitiveDataType) xmlObj;

      _bw.write(_wl_block5Bytes, _wl_block5);

    TestViewData __tag7 = new TestViewData();
    DependencyInjectionHelper.inject(pageContext, __tag7);
      __tag7.setPageContext(pageContext);
      __tag7.setParent( __tag4 );
      __tag7.setType( "text");
      __tag7.setData( prim.getStringValue() );
    _activeTag = __tag7;
      __tag7.doStartTag();
      if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag7);
        return;
      }
    _activeTag = __tag7.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag7);
      __tag7.release();

      _bw.write(_wl_block1Bytes, _wl_block1);
          }

  // Some vertical spacing

      _bw.write(_wl_block6Bytes, _wl_block6);
      // The spacer runs once per child, after its view and also for children of neither type; a
      // true return means the spacer's end asked to skip the page, so the rest is abandoned.
      if (_jsp__tag8(request, response, pageContext, _activeTag, __tag4))
        return;
      _bw.write(_wl_block1Bytes, _wl_block1);
        } // for
        
      } else {
        // Transformation resulted in error

      _bw.write(_wl_block4Bytes, _wl_block4);

    TestViewData __tag5 = new TestViewData();
    DependencyInjectionHelper.inject(pageContext, __tag5);
      __tag5.setPageContext(pageContext);
      __tag5.setParent( __tag4 );
      __tag5.setType( "text");
      // On error only the error string is shown, as plain text, and no child views are written.
      __tag5.setData( resultType.getError() );
    _activeTag = __tag5;
      __tag5.doStartTag();
      if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag5);
        return;
      }
    _activeTag = __tag5.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag5);
      __tag5.release();

      _bw.write(_wl_block1Bytes, _wl_block1);
      }

      _bw.write(_wl_block7Bytes, _wl_block7);
          } while (__tag4.doAfterBody() == 2);
        } finally {
          // Pops only if a body was pushed, restoring out and _bw to the form's writer even when
          // the body throws.
          if (__result__tag4 == 2) {
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      // doEndTag runs after the body whether it was skipped or evaluated.
      if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag4);
        return;
      }
    _activeTag = __tag4.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag4);
      __tag4.release();
    
  // Buttons section
  // Parameters:
  // - Form buttons' names

      _bw.write(_wl_block2Bytes, _wl_block2);

    // Second button bar below the result section, reusing the same buttons array as the first.
    TestButtonSection __tag9 = new TestButtonSection();
    DependencyInjectionHelper.inject(pageContext, __tag9);
      __tag9.setPageContext(pageContext);
      __tag9.setParent( __tag1 );
      __tag9.setButtons( buttons );
    _activeTag = __tag9;
      __tag9.doStartTag();
      if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag9);
        return;
      }
    _activeTag = __tag9.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag9);
      __tag9.release();

      _bw.write(_wl_block1Bytes, _wl_block1);
          } while (__tag1.doAfterBody() == 2);
        } finally {
          if (__result__tag1 == 2) {
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, __tag1);
        return;
      }
    _activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);
      __tag1.release();

      _bw.write(_wl_block0Bytes, _wl_block0);

  // End presentation of the page

      if (_jsp__tag10(request, response, pageContext, _activeTag, null))
        return;

      _bw.write(_wl_block0Bytes, _wl_block0);

    }catch(Throwable __ee) {
        // SkipPageException ends the page quietly; any other throwable first unwinds pushed body
        // writers to rootOut and releases the open tag chain, then goes to handlePageException.
        if(__ee instanceof SkipPageException)
	    ;
	else {
	    while( out != null && out != rootOut) out = pageContext.popBody();
	    _releaseTags(pageContext, _activeTag);
	    pageContext.handlePageException(__ee);
	}
    }
   
  }

    /**
     * Writes a vertical spacer TestInput inside the result section, with that section as parent.
     * Returns true only when the spacer's doEndTag returns SKIP_PAGE, telling _jspService to stop;
     * false lets the loop over result children continue.
     */
    private boolean _jsp__tag8(ServletRequest request, ServletResponse response,
                    PageContext pageContext, JspTag activeTag,
                    TestExpandableDataSection parent) throws Throwable {
JspTag   _activeTag = activeTag;

      JspWriter out = pageContext.getOut();
      ByteWriter _bw = (ByteWriter) out;
    TestInput __tag8 = new TestInput();
    DependencyInjectionHelper.inject(pageContext, __tag8);
      __tag8.setPageContext(pageContext);
      __tag8.setParent( parent );
      __tag8.setType( "vspacer");
      // The string "8" is parsed to the Integer 8 for the spacer size.
      __tag8.setSize( Integer.valueOf(StringUtils.valueOf("8")));
    _activeTag = __tag8;
      __tag8.doStartTag();
      if( __tag8.doEndTag() == Tag.SKIP_PAGE ) {
        _activeTag = null;
        _releaseTags(pageContext, __tag8);
        return  true;
      }
    
    _activeTag = __tag8.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, __tag8);
      __tag8.release();

          return false;
}
    /**
     * Writes the PageEnd tag with no parent after the form has closed; as with _jsp__tag8, true
     * means SKIP_PAGE was returned and _jspService returns at once.
     */
    private boolean _jsp__tag10(ServletRequest request, ServletResponse response,
                    PageContext pageContext, JspTag activeTag,
                    JspTag parent) throws Throwable {
JspTag   _activeTag = activeTag;

      JspWriter out = pageContext.getOut();
      ByteWriter _bw = (ByteWriter) out;
    PageEnd __tag10 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, __tag10);
      __tag10.setPageContext(pageContext);
      __tag10.setParent( null );
    _activeTag = __tag10;
      __tag10.doStartTag();
      if( __tag10.doEndTag() == Tag.SKIP_PAGE ) {
        _activeTag = null;
        _releaseTags(pageContext, __tag10);
        return  true;
      }
    
    _activeTag = __tag10.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, __tag10);
      __tag10.release();

          return false;
}
}

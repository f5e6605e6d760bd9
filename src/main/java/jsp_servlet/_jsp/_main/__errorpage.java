/*
 * Renders the console's general error page: it finds the throwable behind the request, logs it and
 * shows it in a task layout with a "done" action. The exception comes from the standard JSP
 * exception attribute or, if absent, from the "exception" attribute, and is unwrapped toward its
 * root cause. A system property decides whether the raw logged message or a generic text is
 * displayed. Output runs through PageStart, then TaskLayout wrapping ViewException, then PageEnd
 * in _jsp__tag3; each tag is created, injected, run and released in that order.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.ViewException;
import com.bea.alsb.console.main.MainHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __errorpage extends JspBase implements StaleIndicator {


/**
 * Climbs from the given tag through its parents, calling preDestroy on each and release on classic
 * Tag instances; release failures are swallowed so the walk continues.
 */
private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      
		DependencyInjectionHelper.preDestroy(pageContext, t);
		if (t instanceof Tag) {
            Tag tmp = (Tag) t;
            t = ((Tag)t).getParent();
            try {
                tmp.release();
            } catch (Exception e) {
            }
        } else {
            t = ((SimpleTag)t).getParent();
        }
    }
}
 
 public boolean _isStale() {
   // Requires the servlet context to also be a StaleChecker.
   boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
   return _stale;
 }
 public static boolean _staticIsStale(StaleChecker sci) {
 
	if (sci.isResourceStale("/jsp/main/ErrorPage.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
		return true;
	}
    return false;
}
 
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String _wl_block0 = "\n";
  /**
   * Encodes a block as UTF-8; on failure it clears _WL_ENCODED_BYTES_OK and returns null, and
   * _jspService passes that flag to the writer.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException u) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 ="\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  /**
   * Defines the client-side function that the "done" action calls: it closes a pop-up window, or
   * otherwise navigates to the given URL.
   */
  private static final String _wl_block2 ="\n<script>\n    // If window is pop-up and there is any exception, close the window when done button is pressed.\n    function setLocationOrCloseWindow(doneUrl){\n        if(window.opener){\n            window.close();\n        } else {\n            setLocation(doneUrl);\n        }\n    }\n</script>\n\n\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private static final String _wl_block3 ="\n\n    ";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


 private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
 
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    JspWriter out = null;
    PageContext pageContext = null;
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			null, true, 8192, true);
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);

    JspWriter _originalOut = out;
    request.getSession(true);
    // The standard attribute through which the container passes the throwable to a JSP error page;
    // it may be null.
    Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");
    try {
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);

    final int MAX_NESTING = 20;
    Text description = Text.ERROR_DESC;
    String message = Text.ERROR_UNEXPECTED.get(request);

    String logMessage = (String)request.getAttribute("errorMessage");

    // Display mode is switched on only by the values "true" or "on", ignoring case; any other
    // value or an unset property keeps the generic message.
    String showProperty = System.getProperty("sbconsole.showexception", "false");
    boolean showException = showProperty.equalsIgnoreCase("true") ||
                            showProperty.equalsIgnoreCase("on");
    if (showException) {
        description = Text.ERROR_DESC_EXCEPTION;
        message = logMessage;
    }

    Throwable ex = exception;

    if (ex == null) {
        ex = (Throwable)request.getAttribute("exception");
    }

    // Unwrap towards the root cause, at most MAX_NESTING levels in total
    int nesting = 0;
    // Both loops share one counter, so at most 20 unwrap steps are taken in total. Because of the
    // post-increment, the step is taken while the old value is below 20. For example, a
    // JspException whose root cause is an IOException caused by a SocketException takes one step
    // here and one in the next loop, ending on the SocketException.
    for (; ex instanceof JspException
        && ((JspException)ex).getRootCause() != null
        && nesting++ < MAX_NESTING;
        ex = ((JspException)ex).getRootCause())
    {
    }

    // Follows getCause from whatever the root-cause loop reached, stopping at the innermost cause
    // or when the shared budget runs out.
    for (; ex != null && ex.getCause() != null
        && nesting++ < MAX_NESTING;
        ex = ex.getCause())
    {
    }

    // Details are shown when the attribute is absent; otherwise its Boolean value decides.
    final boolean showDetails =
        request.getAttribute("errorDetails") == null ||
        ((Boolean)request.getAttribute("errorDetails")).booleanValue();

	String done = (String)request.getAttribute("fllw");

	if (done == null) {
        done = MainHelper.getHomepageUrl(request);
	}

	// A "fllw" value of "/home" becomes "setLocationOrCloseWindow('/home');", which is passed to
	// ViewException as its onclick action.
	done = "setLocationOrCloseWindow('" + done + "');";

    // A SocketException at the root is not logged; a null throwable is still logged, because
    // instanceof is false for null.
    if (!(ex instanceof SocketException))
    {
        if(logMessage == null && ex != null)
        {
            logMessage = ex.getMessage();
        }

        Exception logException = null;
        if(ex instanceof Exception)
        {
            logException = (Exception)ex;
        }
        else
        {
            // Non-Exception throwables, and a null one, are wrapped so that the logger always
            // receives an Exception together with the chosen message.
            logException = new Exception(logMessage, ex);
        }

        Utils.logConsoleException(logMessage, logException);
    }

      _bw.write(_wl_block2Bytes, _wl_block2);
      PageStart __tag0 = null;
      int __result__tag0=0;
      if (__tag0 == null) {
		__tag0 = new PageStart(); 
		  DependencyInjectionHelper.inject(pageContext, __tag0);
      }
      __tag0.setPageContext(pageContext);
      __tag0.setParent(null);
      __tag0.setBrowserTitle(Text.ERROR);
      _activeTag = __tag0;
      // The start result is not checked, so this tag's body is never evaluated; only its end-tag
      // result matters.
      __result__tag0 = __tag0.doStartTag();

      int _eval__exptag0 = __tag0.doEndTag();
      // SKIP_PAGE ends the whole response here, after the tag chain has been released.
      if (_eval__exptag0 == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag0);
              return;
      }
      // The active tag moves back to the parent (null here), so the catch block does not release
      // an already released tag.
      _activeTag = __tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);
                __tag0.release();

      _bw.write(_wl_block1Bytes, _wl_block1);

      TaskLayout __tag1 = null;
      int __result__tag1=0;
      if (__tag1 == null) {
		__tag1 = new TaskLayout(); 
		  DependencyInjectionHelper.inject(pageContext, __tag1);
      }
      __tag1.setPageContext(pageContext);
      __tag1.setParent(null);
      __tag1.setTitle(Text.ERROR);
      __tag1.setIcon(Icon.ICON_EXCEPTION_16_16);
      __tag1.setDescription(description);
      _activeTag = __tag1;
      __result__tag1 = __tag1.doStartTag();
      if (__result__tag1 != Tag.SKIP_BODY) {
        try {
          // For a buffered body, out and _bw are redirected to a new body writer, so the body
          // output goes to the tag instead of the page.
          if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              __tag1.setBodyContent((BodyContent)out);
              __tag1.doInitBody();
          }
          do 
	  {

      _bw.write(_wl_block3Bytes, _wl_block3);

	  ViewException __tag2 = null;
	  int __result__tag2=0;
	  if (__tag2 == null) {
		__tag2 = new ViewException(); 
		  DependencyInjectionHelper.inject(pageContext, __tag2);
	  }
	  __tag2.setPageContext(pageContext);
	  // Nested under TaskLayout and given the unwrapped throwable, not the one originally
	  // received.
	  __tag2.setParent(__tag1);
	  __tag2.setThrowable(ex);
	  // The "errorList" attribute must be a List or absent; any other type throws
	  // ClassCastException.
	  __tag2.setErrors((List) request.getAttribute("errorList"));
	  __tag2.setMessage(message);
	  __tag2.setShowdetails(showDetails);
	  __tag2.setOnclick(done);
	  _activeTag = __tag2;
	  __result__tag2 = __tag2.doStartTag();

              int _eval__exptag2 = __tag2.doEndTag();
              if (_eval__exptag2 == Tag.SKIP_PAGE) {
                  _activeTag = null;
                  _releaseTags(pageContext, __tag2);
                  // Returning from inside the loop still runs the finally block, which pops the
                  // buffered body writer.
                  return;
              }
              _activeTag = __tag2.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                __tag2.release();

      _bw.write(_wl_block1Bytes, _wl_block1);

	  } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // Pops the body writer exactly when one was pushed, even if the body threw, so the page
          // writer is restored.
          if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
          }
        }
      }

      int _eval__exptag1 = __tag1.doEndTag();
      if (_eval__exptag1 == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, __tag1);
              return;
      }
      _activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);
                __tag1.release();

      _bw.write(_wl_block1Bytes, _wl_block1);

      // A true result means PageEnd asked to skip the rest of the page.
      if(_jsp__tag3(request, response, pageContext, _activeTag, null)) {
          return;
      }
      _bw.write(_wl_block0Bytes, _wl_block0);
      
    } catch( Throwable __ee ) {
      if( !(__ee instanceof SkipPageException) ){
	// Pops any body writers still pushed before the failure, so error handling writes to the
	// page's own writer.
	while ( out != null && out != _originalOut )
	    out = pageContext.popBody();
	_releaseTags( pageContext, _activeTag );
	pageContext.handlePageException(__ee);
      }
    }
  }
  /**
   * Runs the closing PageEnd tag with no parent and returns true when its end tag returns
   * SKIP_PAGE, so the caller can stop. It reads the writer from the page context, which at this
   * point is the outer writer again.
   */
  private boolean _jsp__tag3(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
    JspTag _activeTag = activeTag;
    PageEnd __tag3 = null;
    int __result__tag3=0;
    if (__tag3 == null) {
		__tag3 = new PageEnd(); 
		  DependencyInjectionHelper.inject(pageContext, __tag3);
    }
    __tag3.setPageContext(pageContext);
    __tag3.setParent(null);
    _activeTag = __tag3;
    __result__tag3 = __tag3.doStartTag();

    int _eval__exptag3 = __tag3.doEndTag();
    if (_eval__exptag3 == Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, __tag3);
          return true;
    }
    _activeTag = __tag3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                __tag3.release();
    return false;
  }


}

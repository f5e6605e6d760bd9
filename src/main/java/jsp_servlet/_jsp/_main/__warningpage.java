/*
 * Renders a warning page: _jspService reads an "errorMessage" request attribute and a back URL,
 * then writes static text blocks and runs a fixed sequence of custom tags. The sequence is a page
 * start, then a task layout whose body holds a spacer row, a bold label, a second spacer row and a
 * Back button, then a page end. Each tag is created, injected, configured, started, ended and
 * released in turn, and a SKIP_PAGE from any doEndTag ends the request at once. The render helpers
 * share the page context and its current writer with _jspService and return true to tell it to
 * stop; _releaseTags cleans up a tag's parent chain on early exit or failure.
 */
package jsp_servlet._jsp._main;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;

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
import javax.servlet.jsp.tagext.JspTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;

/**
 * The staleness methods let the container ask whether the page source has changed since this class
 * was built.
 */
public final class __warningpage
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

	
    
      /**
       * Walks from the given tag up through its parents, running pre-destroy handling on each; a
       * null start does nothing. Classic Tag handlers are also released, with any exception from
       * release swallowed so the walk still reaches the outer tags, while SimpleTag handlers are
       * only stepped past.
       */
      private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t)
      {
        while (t != null)
        {
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
          if (t instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag)t;
            // The parent is read before release() so the walk can continue whatever state
            // release() resets.
            t = ((javax.servlet.jsp.tagext.Tag)t).getParent();

      try {tmp.release();} catch (Exception e) {}
          } else {
            t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();

      }
        }
      }

	
      /**
       * The servlet context is cast to StaleChecker, so a context that does not implement it
       * throws ClassCastException here.
       */
      public boolean _isStale() {
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return stale;
      }

	
    
      public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // Returns true only when the checker reports the page resource stale against the recorded
        // values.
        if (checker.isResourceStale("/jsp/main/WarningPage.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
          return true;
                        return false;
      }

    /**
     * Cleared by _getBytes when the encoding is unsupported and handed to the ByteWriter with the
     * encoding name, so it knows whether the pre-encoded arrays are usable.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Must be initialised before any block below, since static initialisers run top to bottom and
     * _getBytes would otherwise encode with a null charset name.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    private static final String _wl_block0;
    /**
     * Runs from static initialisers, so an unsupported encoding yields null and clears the flag
     * instead of throwing.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (java.io.UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    /**
     * Each static block is kept as a String and as its bytes; the assignment inside the call sets
     * the String first, and every write passes both forms.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0 = "\n");


    private static final String _wl_block1;
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1 = "\n\n");


    private static final String _wl_block2;
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2 = "\n\n\n");


    private static final String _wl_block3;
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3 = "\n\n        <!--  form table  -->\n\n            ");


    private static final String _wl_block4;
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4 = "\n            ");


    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
    


	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag __activeTag = null;
        Object page = this;
        JspWriter _originalJspWriter = null;
        JspWriter out = null;
        // Arguments mean no error page URL, a session is needed, an 8192-byte buffer and autoflush
        // on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
		null, true, 8192, true);
        
        // Declares UTF-8 to match the encoding used for the static blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        
        out = pageContext.getOut();
        // Assumes the container's writer is a ByteWriter, which accepts both forms of each block.
        weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        
        // Kept so the catch block can pop any pushed body content back down to the page's own
        // writer.
        _originalJspWriter = out;
        
        request.getSession(true);

        try
        {

            _bw.write(_wl_block0Bytes, _wl_block0);_bw.write(_wl_block1Bytes, _wl_block1);
            _bw.write(_wl_block0Bytes, _wl_block0);_bw.write(_wl_block1Bytes, _wl_block1);
 
	// errorMessage is null when the attribute is absent and goes unchanged to the label; backUrl
	// becomes the Back button's action.
	String errorMessage = (String)request.getAttribute("errorMessage");
	String backUrl = ReturnLocation.getBackToParentUrl(request);

            _bw.write(_wl_block2Bytes, _wl_block2);

    com.bea.alsb.console.common.taglibs.core.PageStart _jsptag0 = null;
    int _jsptag0_result;
    if (_jsptag0 == null) {
    _jsptag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag0);
    
    }
    _jsptag0.setPageContext(pageContext);
    _jsptag0.setParent(null);
    _jsptag0.setBrowserTitle(Text.WARNING);
	__activeTag = _jsptag0;

    // PageStart's doStartTag result is not used; no body is evaluated for it.
    _jsptag0_result = _jsptag0.doStartTag();
    if (_jsptag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
        _releaseTags(pageContext, _jsptag0);
        return;
    }
    // __activeTag tracks the innermost open tag so the catch block knows where to start releasing;
    // for top-level tags it returns to null.
    __activeTag = _jsptag0.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag0);
    _jsptag0.release();

            _bw.write(_wl_block2Bytes, _wl_block2);

    com.bea.alsb.console.common.taglibs.core.TaskLayout _jsptag1 = null;
    int _jsptag1_result;
    if (_jsptag1 == null) {
    _jsptag1 = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag1);
    
    }
    _jsptag1.setPageContext(pageContext);
    _jsptag1.setParent(null);
    _jsptag1.setTitle(Text.WARNING);
    _jsptag1.setIcon(Icon.ICON_EXCEPTION_16_16);
    _jsptag1.setDescription(Text.WARNING_DESC);
	__activeTag = _jsptag1;

    _jsptag1_result = _jsptag1.doStartTag();
    // With SKIP_BODY the body is skipped; with EVAL_BODY_BUFFERED output is redirected into a
    // pushed BodyContent and _bw is rebound, because every write below goes through _bw.
    if (_jsptag1_result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    try {
    if (_jsptag1_result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.pushBody();
        _bw = (weblogic.servlet.jsp.ByteWriter)out;
        _jsptag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jsptag1.doInitBody();
    }
    do {

            // The helper writes through pageContext.getOut(), which is the pushed body while
            // buffering; a true result returns from inside the try, so the finally block still
            // pops that body.
            _bw.write(_wl_block3Bytes, _wl_block3);if (renderRowSpacer20(request, response, pageContext, __activeTag, _jsptag1)) return;
            _bw.write(_wl_block4Bytes, _wl_block4);

    com.bea.alsb.console.common.taglibs.form.Element _jsptag2 = null;
    int _jsptag2_result;
    if (_jsptag2 == null) {
    _jsptag2 = new com.bea.alsb.console.common.taglibs.form.Element();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag2);
    
    }
    _jsptag2.setPageContext(pageContext);
    // Nesting the label under the task layout lets it find its enclosing tag.
    _jsptag2.setParent(_jsptag1);
    _jsptag2.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", String.class, "type"));
    _jsptag2.setValue(errorMessage);
    _jsptag2.setBold(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
	__activeTag = _jsptag2;

    _jsptag2_result = _jsptag2.doStartTag();
    if (_jsptag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
        _releaseTags(pageContext, _jsptag2);
        return;
    }
    // Back to the task layout, so a failure later in the body releases from there.
    __activeTag = _jsptag2.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag2);
    _jsptag2.release();

            _bw.write(_wl_block4Bytes, _wl_block4);if (renderRowSpacer40(request, response, pageContext, __activeTag, _jsptag1)) return;
            _bw.write(_wl_block4Bytes, _wl_block4);

    com.bea.alsb.console.common.taglibs.form.ActionButton _jsptag3 = null;
    int _jsptag3_result;
    if (_jsptag3 == null) {
    _jsptag3 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag3);
    
    }
    _jsptag3.setPageContext(pageContext);
    _jsptag3.setParent(_jsptag1);
    // A null backUrl, if ReturnLocation yields one, is passed as is.
    _jsptag3.setAction(backUrl);
    _jsptag3.setLabel(Text.BACK);
	__activeTag = _jsptag3;

    _jsptag3_result = _jsptag3.doStartTag();
    if (_jsptag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
        _releaseTags(pageContext, _jsptag3);
        return;
    }
    __activeTag = _jsptag3.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag3);
    _jsptag3.release();

            _bw.write(_wl_block1Bytes, _wl_block1);
    } while (_jsptag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
    } finally {
        // Pops only if a body was pushed, restoring out and _bw to the enclosing writer even on
        // early return or exception.
        if (_jsptag1_result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
        out = pageContext.popBody();
        _bw = (weblogic.servlet.jsp.ByteWriter)out;
        }
    }
	}
    // Runs after the pop, so whatever doEndTag writes goes to the outer writer.
    if (_jsptag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
        _releaseTags(pageContext, _jsptag1);
        return;
    }
    __activeTag = _jsptag1.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag1);
    _jsptag1.release();

            _bw.write(_wl_block1Bytes, _wl_block1);if (renderPageEnd(request, response, pageContext, __activeTag, null)) return;
            _bw.write(_wl_block0Bytes, _wl_block0);
        }
        catch (Throwable e)
        {
        	// SkipPageException ends the page quietly; for anything else, pushed bodies are
        	// unwound, the open tag chain is released and the error is handed to the page context.
        	if (!(e instanceof SkipPageException))
			{
				while (out != null && out != _originalJspWriter)
				{
					out = pageContext.popBody();
				}
				
				_releaseTags(pageContext, __activeTag);
				
				pageContext.handlePageException(e);
			}
		}
	}

    /**
     * Renders a "newrow" Element with hspace 20 under the task layout; returns true after
     * releasing the chain if its doEndTag returns SKIP_PAGE, else false.
     */
    private boolean renderRowSpacer20(ServletRequest request,
                              ServletResponse response, PageContext pageContext, JspTag parent, com.bea.alsb.console.common.taglibs.core.TaskLayout taskLayout0)
        throws Throwable
      {
        
        JspTag __activeTag = parent;
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;

    com.bea.alsb.console.common.taglibs.form.Element _jsptag4 = null;
    int _jsptag4_result;
    if (_jsptag4 == null) {
    _jsptag4 = new com.bea.alsb.console.common.taglibs.form.Element();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag4);
      
      }
      _jsptag4.setPageContext(pageContext);
      _jsptag4.setParent(taskLayout0);
      _jsptag4.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _jsptag4.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
	// Reassigns only the local parameter; the caller's __activeTag still points at the task
	// layout, so a throw from here releases from that tag.
	parent = _jsptag4;

      _jsptag4_result = _jsptag4.doStartTag();
      if (_jsptag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        parent = null;
        _releaseTags(pageContext, _jsptag4);
        return true;
      }
      parent = _jsptag4.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag4);
      _jsptag4.release();
      return false;
    }
    /**
     * Same as renderRowSpacer20 except hspace is 40, which places it between the label and the
     * Back button.
     */
    private boolean renderRowSpacer40(ServletRequest request,
                              ServletResponse response, PageContext pageContext, JspTag parent, com.bea.alsb.console.common.taglibs.core.TaskLayout taskLayout0)
        throws Throwable
      {
        
        JspTag __activeTag = parent;
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;

    com.bea.alsb.console.common.taglibs.form.Element _jsptag5 = null;
    int _jsptag5_result;
    if (_jsptag5 == null) {
    _jsptag5 = new com.bea.alsb.console.common.taglibs.form.Element();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag5);
      
      }
      _jsptag5.setPageContext(pageContext);
      _jsptag5.setParent(taskLayout0);
      _jsptag5.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _jsptag5.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
	parent = _jsptag5;

      _jsptag5_result = _jsptag5.doStartTag();
      if (_jsptag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        parent = null;
        _releaseTags(pageContext, _jsptag5);
        return true;
      }
      parent = _jsptag5.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag5);
      _jsptag5.release();
      return false;
    }
    /**
     * Renders the top-level PageEnd tag that closes what PageStart opened; returns true on
     * SKIP_PAGE after releasing it, false otherwise.
     */
    private boolean renderPageEnd(ServletRequest request,
                              ServletResponse response, PageContext pageContext, JspTag parent, javax.servlet.jsp.tagext.JspTag invoker0)
        throws Throwable
      {
        
        JspTag __activeTag = parent;
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;

    com.bea.alsb.console.common.taglibs.core.PageEnd _jsptag6 = null;
    int _jsptag6_result;
    if (_jsptag6 == null) {
    _jsptag6 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jsptag6);
      
      }
      _jsptag6.setPageContext(pageContext);
      // No parent, matching PageStart, since it sits outside the task layout.
      _jsptag6.setParent(null);
	parent = _jsptag6;

      _jsptag6_result = _jsptag6.doStartTag();
      if (_jsptag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        parent = null;
        _releaseTags(pageContext, _jsptag6);
        return true;
      }
      // For a top-level tag this yields null; the value stays local to this helper.
      parent = _jsptag6.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jsptag6);
      _jsptag6.release();
      return false;
    }
}

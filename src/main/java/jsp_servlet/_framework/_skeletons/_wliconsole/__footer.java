/*
 * Renders a page footer as a div whose id, class and style attributes come from the request's
 * FooterPresentationContext, wrapped in BeginRender and EndRender tag handlers. _jspService writes
 * fixed text blocks, held as both strings and UTF-8 bytes, through a ByteWriter, and runs each
 * handler through the start, body, end and release cycle. It keeps the innermost live handler in
 * _activeTag so that a failure can release that handler and its ancestors. The closing markup is
 * produced by renderEndRender, whose true result makes _jspService return at once. _isStale lets
 * the container ask whether the page resource has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.application.FooterPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public final class __footer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Climbs from t through getParent, calling preDestroy on each handler and release on classic Tag
   * handlers. The parent is read before release so the chain can still be followed afterwards.
   * Exceptions from release are swallowed so one failing handler does not stop cleanup of its
   * ancestors. A null t does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
	while (t != null) {
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
       if (t instanceof javax.servlet.jsp.tagext.Tag) {
		 javax.servlet.jsp.tagext.Tag t_ = (javax.servlet.jsp.tagext.Tag)t;
		 t = t_.getParent();
		 try { t_.release(); } catch (Exception _ex) { }
       } else {
		 javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag)t;
		 t = st.getParent();
       }
	}
  }

  public boolean _isStale() {
   // The servlet context must implement StaleChecker, or this cast throws ClassCastException.
   weblogic.servlet.jsp.StaleChecker sci = (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext();
    boolean _stale = _staticIsStale(sci);
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // The page counts as stale exactly when the checker reports that the resource at this path no
    // longer matches the recorded timestamp, version string and time zone arguments.
    if (sci.isResourceStale("/framework/skeletons/wliconsole/footer.jsp",1354205237000l, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }


/**
 * Cleared by _getBytes if UTF-8 encoding is unsupported, and passed to setInitCharacterEncoding so
 * the writer is told whether the byte forms can be relied on. It is set while the class
 * initializes.
 */
private static boolean _WL_ENCODED_BYTES_OK = true;
private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
private static final String _wl_block0 ="\n";

/**
 * Encodes a text block once, at class load. On UnsupportedEncodingException it returns null and
 * clears the flag instead of failing initialization.
 */
private static byte[] _getBytes(String block) {
  byte[] bytes;
  try {
     bytes = block.getBytes(_WL_ORIGINAL_ENCODING);
   }
   catch(java.io.UnsupportedEncodingException ex) {
     bytes = null;
     _WL_ENCODED_BYTES_OK = false;
  }
  return bytes;
}
/**
 * Every block keeps its text and its encoded bytes side by side, and each write call receives
 * both.
 */
private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


private static final String _wl_block1 ="\n\n";
private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


private static final String _wl_block2 ="\n    ";
private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


private static final String _wl_block3 ="\n    <div\n        ";
private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


private static final String _wl_block4 ="\n        ";
private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


private static final String _wl_block5 ="\n    >\n";
private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


private static final String _wl_block6 ="\n    </div>\n    ";
private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, ServletException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    Object page = this;
    javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Arguments are: no error page URL, no session, an 8192-byte buffer and autoflush on.
    javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, false, 8192, true);

    
    response.setHeader("Content-Type", "text/html; charset=UTF-8");


    javax.servlet.jsp.JspWriter out = pageContext.getOut();
	// Assumes the writer handed out by this page context is a ByteWriter, or the cast fails.
	weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
	_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Remembered so the error path can pop any pushed body writers back to this one.
    javax.servlet.jsp.JspWriter _originalOut = out;



  javax.servlet.jsp.tagext.JspTag _activeTag = null;
    try {

    _bw.write(_wl_block0Bytes, _wl_block0);


    _bw.write(_wl_block0Bytes, _wl_block0);


    _bw.write(_wl_block1Bytes, _wl_block1);

 
// Supplies the id, class and style values used by the three WriteAttribute handlers below.
FooterPresentationContext footer = FooterPresentationContext.getFooterPresentationContext(request);

    _bw.write(_wl_block1Bytes, _wl_block1);


 // A new handler is created and injected for every request, then given the page context and no
 // parent.
 BeginRender beginRenderTag = null; int beginRenderResult = 0; if (beginRenderTag == null) {  		beginRenderTag = new com.bea.netuix.servlets.jsp.taglib.BeginRender(); 		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, beginRenderTag); 	 }
	beginRenderTag.setPageContext(pageContext);
	beginRenderTag.setParent(null);
	_activeTag = beginRenderTag;
	beginRenderResult = beginRenderTag.doStartTag();
	// Per the exception message, BeginRender is not a BodyTag, so a buffered body is refused. Its
	// body is written straight to the output and repeated while doAfterBody returns
	// EVAL_BODY_AGAIN.
	if (beginRenderResult != Tag.SKIP_BODY) {
		if (beginRenderResult == BodyTag.EVAL_BODY_BUFFERED)
			throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.BeginRender" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
		do { 
    _bw.write(_wl_block2Bytes, _wl_block2);
    _bw.write(_wl_block3Bytes, _wl_block3);


 // Emits the id attribute from getPresentationId, with BeginRender as its parent.
 WriteAttribute idAttributeTag = null; int idAttributeResult = 0; if (idAttributeTag == null) {  		idAttributeTag = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute(); 		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, idAttributeTag); 	 }
	idAttributeTag.setPageContext(pageContext);
	idAttributeTag.setParent(beginRenderTag);
	idAttributeTag.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id", String.class, "name"));
	idAttributeTag.setValue(footer.getPresentationId());
	_activeTag = idAttributeTag;
	idAttributeResult = idAttributeTag.doStartTag();

    // Only EVAL_BODY_BUFFERED is refused; any other start result is accepted, and the handler's
    // body has no content to run.
    if (idAttributeResult != Tag.SKIP_BODY && idAttributeResult == BodyTag.EVAL_BODY_BUFFERED) throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");

    // SKIP_PAGE ends the request right away, releasing this handler and its ancestors. Otherwise
    // the active tag moves back to the parent before release, so a later failure releases only
    // handlers that are still live.
    if (idAttributeTag.doEndTag() == Tag.SKIP_PAGE) {_activeTag = null;  _releaseTags(pageContext, idAttributeTag); return; }
    _activeTag = idAttributeTag.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, idAttributeTag); idAttributeTag.release();


    _bw.write(_wl_block4Bytes, _wl_block4);


 // Emits the class attribute from getPresentationClass and also passes a default value string to
 // the handler.
 WriteAttribute classAttributeTag = null; int classAttributeResult = 0; if (classAttributeTag == null) {  		classAttributeTag = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute(); 		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, classAttributeTag); 	 }
	classAttributeTag.setPageContext(pageContext);
	classAttributeTag.setParent(beginRenderTag);
	classAttributeTag.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class", String.class, "name"));
	classAttributeTag.setValue(footer.getPresentationClass());
	classAttributeTag.setDefaultValue((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("bea-portal-body-footer", String.class, "defaultValue"));
	_activeTag = classAttributeTag;
	classAttributeResult = classAttributeTag.doStartTag();

    if (classAttributeResult != Tag.SKIP_BODY && classAttributeResult == BodyTag.EVAL_BODY_BUFFERED) throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");

    if (classAttributeTag.doEndTag() == Tag.SKIP_PAGE) {_activeTag = null;  _releaseTags(pageContext, classAttributeTag); return; }
    _activeTag = classAttributeTag.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, classAttributeTag); classAttributeTag.release();


    _bw.write(_wl_block4Bytes, _wl_block4);


 // Emits the style attribute from getPresentationStyle; unlike the class attribute, no default
 // value is given.
 WriteAttribute styleAttributeTag = null; int styleAttributeResult = 0; if (styleAttributeTag == null) {  		styleAttributeTag = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute(); 		weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, styleAttributeTag); 	 }
	styleAttributeTag.setPageContext(pageContext);
	styleAttributeTag.setParent(beginRenderTag);
	styleAttributeTag.setName((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style", String.class, "name"));
	styleAttributeTag.setValue(footer.getPresentationStyle());
	_activeTag = styleAttributeTag;
	styleAttributeResult = styleAttributeTag.doStartTag();

    if (styleAttributeResult != Tag.SKIP_BODY && styleAttributeResult == BodyTag.EVAL_BODY_BUFFERED) throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.WriteAttribute" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");

    if (styleAttributeTag.doEndTag() == Tag.SKIP_PAGE) {_activeTag = null;  _releaseTags(pageContext, styleAttributeTag); return; }
    _activeTag = styleAttributeTag.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, styleAttributeTag); styleAttributeTag.release();


    // Closes the opening div tag; this runs on each pass through BeginRender's body.
    _bw.write(_wl_block5Bytes, _wl_block5);


		} while (beginRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	}
	// Same SKIP_PAGE handling as the inner handlers: when it is returned, nothing after
	// BeginRender is written.
	if (beginRenderTag.doEndTag() == Tag.SKIP_PAGE) {_activeTag = null;  _releaseTags(pageContext, beginRenderTag); return; }
    _activeTag = beginRenderTag.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, beginRenderTag); beginRenderTag.release();


    _bw.write(_wl_block0Bytes, _wl_block0);

    // A true result means EndRender returned SKIP_PAGE, so the trailing newline is not written.
    if (renderEndRender(request, response, pageContext,_activeTag,null))
        return;
    _bw.write(_wl_block0Bytes, _wl_block0);

	
    } catch (Throwable __ee) {
      // A SkipPageException ends the page quietly. Any other Throwable first unwinds pushed body
      // writers, then releases the handler chain from _activeTag upward, and is passed to
      // handlePageException.
      if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
        /* be sure that we unwind the body stack before handling the error page here */
	    while ((out != null) && (out != _originalOut)) {
          out = pageContext.popBody();
        }
        /* clean up the tag handler stack */
        _releaseTags(pageContext, _activeTag);
	    pageContext.handlePageException(__ee);
      }
    }
  }

	/**
	 * Runs EndRender with no parent and writes the closing div in its body. It returns true only
	 * when doEndTag returns SKIP_PAGE, after that handler has been released, and false after a
	 * normal end.
	 */
	private boolean renderEndRender(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent)
	throws Throwable {
		javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter)out;
		EndRender endRenderTag = null; int endRenderResult = 0; if (endRenderTag == null) {  	endRenderTag = new com.bea.netuix.servlets.jsp.taglib.EndRender(); 	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, endRenderTag); 	 }
		endRenderTag.setPageContext(pageContext);
		endRenderTag.setParent(null);
		_activeTag = endRenderTag;
		endRenderResult = endRenderTag.doStartTag();
		if (endRenderResult != Tag.SKIP_BODY) {
			if (endRenderResult == BodyTag.EVAL_BODY_BUFFERED)
				throw new JspTagException("Since tag class " + "com.bea.netuix.servlets.jsp.taglib.EndRender" + " does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
			do { 
    // Closes the div that was opened inside BeginRender's body.
    _bw.write(_wl_block6Bytes, _wl_block6);


  _bw.write(_wl_block0Bytes, _wl_block0);

			} while (endRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		// The true result is how the caller learns it must skip the rest of the page.
		if (endRenderTag.doEndTag() == Tag.SKIP_PAGE) {_activeTag = null;  _releaseTags(pageContext, endRenderTag); return true; }
	        _activeTag = endRenderTag.getParent();
		weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, endRenderTag); endRenderTag.release();
		return false;
	}

}

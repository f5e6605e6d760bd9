/*
 * Renders the outer body wrapper of a page. `_jspService` reads a BodyPresentationContext from the
 * request and runs a BeginRender tag; its body writes an opening `<body` element whose id, class,
 * style, onload and onunload attributes come from five WriteAttribute tags, then opens a content
 * div. `renderEndRender` then runs an EndRender tag whose body closes the div and the body
 * element. Static text is kept as string and UTF-8 byte pairs built once at class load.
 * `_activeTag` tracks the innermost open tag, so an exception or a SKIP_PAGE result can release
 * the open tag chain upward from there.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.application.BodyPresentationContext;

import java.io.IOException;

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

/**
 * Instances hold no fields; all per-request state lives in locals of `_jspService` and
 * `renderEndRender`, and the only shared state is the static text blocks and the encoding flag.
 */
public final class __body extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Walks from the given tag up through its parents, calling preDestroy on each one. Classic Tag
	 * instances are also released, and a release failure is swallowed so the walk still reaches
	 * the top. A null start tag does nothing.
	 */
	private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {

		while(t != null) {
			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
			if(t instanceof javax.servlet.jsp.tagext.Tag) {
			  javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
  				// The parent link is read before release, so it is taken before the tag's state
  				// can be reset.
  				t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
  				try {
  					tmp.release();
  				} catch (java.lang.Exception e) {
  					// ignore
  				}
  			} else {
  				// Any JspTag that is not a classic Tag is cast to SimpleTag; it gets preDestroy
  				// above but no release call.
  				t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
  			}
  		}
    }

    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so a context that does not implement that
        // interface makes this throw ClassCastException.
        final boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());

        return _stale;
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stateChecker) {

        // Asks the checker whether body.jsp no longer matches the recorded timestamp, source
        // version and time zone; the answer is returned unchanged to `_isStale`.
        if (stateChecker.isResourceStale("/framework/skeletons/wliconsole/body.jsp", 1354205237000L , "10.3.6.0" /* compileSourceVersion */, "PST8PDT" /* compileTimeZoneID */)) return true;
        return false;
    }

    /**
     * Starts true and is set to false for good if any UTF-8 encoding in `_getBytes` fails. Static
     * initializers run in order, so it covers every block once class loading ends. Each request
     * hands it to setInitCharacterEncoding.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true; 
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern(); 
	private static final String _wl_block0 ="\n";
    /**
     * Encodes a block as UTF-8. On UnsupportedEncodingException it returns null and clears
     * `_WL_ENCODED_BYTES_OK`, which is the flag the writer later receives with the encoding name.
     */
    private static byte [] _getBytes(String block) { 
		try { 
		    return block.getBytes(_WL_ORIGINAL_ENCODING); 
		} catch (java.io.UnsupportedEncodingException ex) { 
		    _WL_ENCODED_BYTES_OK = false; 
		    return null; 
		} 
    } 
    /**
     * Encoded once at class load, not per request; for example "\n" becomes the single byte 0x0A.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


    private static final String _wl_block1 ="\n\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


    private static final String _wl_block2 ="\n    ";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    /**
     * Opens the body element without its closing '>', so the attribute tags that follow write into
     * the start tag; block5 supplies the '>'.
     */
    private static final String _wl_block3 ="\n    <body\n        ";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    private static final String _wl_block4 ="\n        ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    private static final String _wl_block5 ="\n    >\n        ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    /**
     * The content div opened here is closed only by block7, which is written in `renderEndRender`.
     */
    private static final String _wl_block6 ="\n        <div class=\"bea-portal-body-content\">\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    private static final String _wl_block7 ="\n        </div>\n        ";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


    /**
     * Closes the body element; written inside the EndRender body, after block7 has closed the div.
     */
    private static final String _wl_block8 ="\n    </body>\n    ";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();




	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = this.getServletConfig();
		config.getServletContext();
		JspTag _activeTag = null;
		Object page = this;
		JspWriter _originalOut;
		JspWriter out;
		// Arguments are: no error page URL, no session (false), an 8192-byte buffer, and autoflush
		// on.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
			this, request, response,
			null, false, 8192, true);

		// The content type header is set before any body bytes are written, so it can still take
		// effect.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
	 _originalOut = out = pageContext.getOut();
    // Assumes the page writer is a ByteWriter. The encoding must be set on it before the first
    // write, because every write passes both the byte form and the string form.
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
	_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK); 

		try {


      _bw.write(_wl_block0Bytes, _wl_block0);


      		_bw.write(_wl_block0Bytes, _wl_block0);

      _bw.write(_wl_block1Bytes, _wl_block1);

 // Looked up once; the five attribute tags below each read one property from it.
 BodyPresentationContext body = BodyPresentationContext.getBodyPresentationContext(request); 
      _bw.write(_wl_block1Bytes, _wl_block1);

      // com.bea.netuix.servlets.jsp.taglib.BeginRender
      com.bea.netuix.servlets.jsp.taglib.BeginRender __JspBeginRender = null;
      int __jspx_beginRender1 = 0;		// Tag __JspBeginRender
      if (__JspBeginRender == null) {
      	__JspBeginRender = new com.bea.netuix.servlets.jsp.taglib.BeginRender();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspBeginRender);
      }
      __JspBeginRender.setPageContext(pageContext);
      // BeginRender is top level with no parent, so `_releaseTags` starting from it stops after
      // this one tag.
      __JspBeginRender.setParent((javax.servlet.jsp.tagext.Tag) null);

      // Set before doStartTag, so an exception thrown inside doStartTag still releases this tag in
      // the catch block.
      _activeTag =__JspBeginRender;

      __jspx_beginRender1 = __JspBeginRender.doStartTag();

      // If doStartTag returns SKIP_BODY, the opening body element and div are not written.
      // `renderEndRender` still runs afterwards unless doEndTag returns SKIP_PAGE.
      if (__jspx_beginRender1 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
      	// BeginRender is driven as a plain tag with no pushed body content, so a buffered-body
      	// result is rejected with JspTagException.
      	if (__jspx_beginRender1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      		throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      	}
    // The loop repeats only while doAfterBody returns EVAL_BODY_BUFFERED; any other value, such as
    // SKIP_BODY, ends it after one pass.
    do {
      _bw.write(_wl_block2Bytes, _wl_block2);


      		_bw.write(_wl_block3Bytes, _wl_block3);

      // com.bea.netuix.servlets.jsp.taglib.WriteAttribute
      com.bea.netuix.servlets.jsp.taglib.WriteAttribute __JspWriteAttribute = null;
      int __jspx_writeAttribute1 = 0;		// Tag __JspWriteAttribute
      if (__JspWriteAttribute == null) {
      	__JspWriteAttribute = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspWriteAttribute);
      }
      __JspWriteAttribute.setPageContext(pageContext);
      // Parenting to BeginRender means a release chain started from this tag also covers
      // BeginRender.
      __JspWriteAttribute.setParent(__JspBeginRender);

       // Writes the id attribute from the presentation id; convertType turns the literal "id" into
       // the name string.
       __JspWriteAttribute.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("id",java.lang.String.class,"name"));
       __JspWriteAttribute.setValue(body.getPresentationId());
       _activeTag = __JspWriteAttribute;

      __jspx_writeAttribute1 = __JspWriteAttribute.doStartTag();

      if (__jspx_writeAttribute1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      	throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      // SKIP_PAGE from any attribute tag ends the page: the chain from this tag up through
      // BeginRender is released and nothing more is written, including the closing markup.
      if (__JspWriteAttribute.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspWriteAttribute);
        return;
      }

      // After a normal end the active tag reverts to BeginRender, so a later exception releases
      // the right chain.
      _activeTag = __JspWriteAttribute.getParent();

      // The order is preDestroy then release, the same order `_releaseTags` uses.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspWriteAttribute);
      __JspWriteAttribute.release();

      // Whitespace separating one attribute from the next inside the start tag.
      _bw.write(_wl_block4Bytes, _wl_block4);

      // com.bea.netuix.servlets.jsp.taglib.WriteAttribute
      com.bea.netuix.servlets.jsp.taglib.WriteAttribute __JspWriteAttribute_2 = null;
      int __jspx_writeAttribute2 = 0;		// Tag __JspWriteAttribute_2
      if (__JspWriteAttribute_2 == null) {
      	__JspWriteAttribute_2 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspWriteAttribute_2);
      }
      __JspWriteAttribute_2.setPageContext(pageContext);
      __JspWriteAttribute_2.setParent(__JspBeginRender);

       // The class attribute takes the presentation class.
       __JspWriteAttribute_2.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("class",java.lang.String.class,"name"));
       __JspWriteAttribute_2.setValue(body.getPresentationClass());
       // Only this attribute is given a default value, the literal bea-portal-body.
       __JspWriteAttribute_2.setDefaultValue((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("bea-portal-body",java.lang.String.class,"defaultValue"));
       _activeTag = __JspWriteAttribute_2;

      __jspx_writeAttribute2 = __JspWriteAttribute_2.doStartTag();

      if (__jspx_writeAttribute2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      	throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      if (__JspWriteAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspWriteAttribute_2);
        return;
      }

      _activeTag = __JspWriteAttribute_2.getParent();

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspWriteAttribute_2);
      __JspWriteAttribute_2.release();

      _bw.write(_wl_block4Bytes, _wl_block4);

      // com.bea.netuix.servlets.jsp.taglib.WriteAttribute
      com.bea.netuix.servlets.jsp.taglib.WriteAttribute __JspWriteAttribute_3 = null;
      int __jspx_writeAttribute3 = 0;		// Tag __JspWriteAttribute_3
      if (__JspWriteAttribute_3 == null) {
      	__JspWriteAttribute_3 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspWriteAttribute_3);
      }
      __JspWriteAttribute_3.setPageContext(pageContext);
      __JspWriteAttribute_3.setParent(__JspBeginRender);

       // The style attribute takes the presentation style.
       __JspWriteAttribute_3.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("style",java.lang.String.class,"name"));
       __JspWriteAttribute_3.setValue(body.getPresentationStyle());
       _activeTag = __JspWriteAttribute_3;

      __jspx_writeAttribute3 = __JspWriteAttribute_3.doStartTag();

      if (__jspx_writeAttribute3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      	throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      if (__JspWriteAttribute_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspWriteAttribute_3);
        return;
      }

      _activeTag = __JspWriteAttribute_3.getParent();

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspWriteAttribute_3);
      __JspWriteAttribute_3.release();

      _bw.write(_wl_block4Bytes, _wl_block4);

      // com.bea.netuix.servlets.jsp.taglib.WriteAttribute
      com.bea.netuix.servlets.jsp.taglib.WriteAttribute __JspWriteAttribute_4 = null;
      int __jspx_writeAttribute4 = 0;		// Tag __JspWriteAttribute_4
      if (__JspWriteAttribute_4 == null) {
      	__JspWriteAttribute_4 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspWriteAttribute_4);
      }
      __JspWriteAttribute_4.setPageContext(pageContext);
      __JspWriteAttribute_4.setParent(__JspBeginRender);

       // The onload attribute takes the onload script from the presentation context.
       __JspWriteAttribute_4.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("onload",java.lang.String.class,"name"));
       __JspWriteAttribute_4.setValue(body.getOnloadScript());
       _activeTag = __JspWriteAttribute_4;

      __jspx_writeAttribute4 = __JspWriteAttribute_4.doStartTag();

      if (__jspx_writeAttribute4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      	throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      if (__JspWriteAttribute_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspWriteAttribute_4);
        return;
      }

      _activeTag = __JspWriteAttribute_4.getParent();

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspWriteAttribute_4);
      __JspWriteAttribute_4.release();

      _bw.write(_wl_block4Bytes, _wl_block4);

      // com.bea.netuix.servlets.jsp.taglib.WriteAttribute
      com.bea.netuix.servlets.jsp.taglib.WriteAttribute __JspWriteAttribute_5 = null;
      int __jspx_writeAttribute5 = 0;		// Tag __JspWriteAttribute_5
      if (__JspWriteAttribute_5 == null) {
      	__JspWriteAttribute_5 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
      	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspWriteAttribute_5);
      }
      __JspWriteAttribute_5.setPageContext(pageContext);
      __JspWriteAttribute_5.setParent(__JspBeginRender);

       // The onunload attribute takes the onunload script; block5 after it closes the start tag.
       __JspWriteAttribute_5.setName((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("onunload",java.lang.String.class,"name"));
       __JspWriteAttribute_5.setValue(body.getOnunloadScript());
       _activeTag = __JspWriteAttribute_5;

      __jspx_writeAttribute5 = __JspWriteAttribute_5.doStartTag();

      if (__jspx_writeAttribute5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {	// for those who do not implement BodyTag
      	throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      if (__JspWriteAttribute_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspWriteAttribute_5);
        return;
      }

      _activeTag = __JspWriteAttribute_5.getParent();

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspWriteAttribute_5);
      __JspWriteAttribute_5.release();

      // The '>' ending the start tag is written before the div opens, so all five attributes must
      // be written before this point.
      _bw.write(_wl_block5Bytes, _wl_block5);

      _bw.write(_wl_block6Bytes, _wl_block6);

    } while (__JspBeginRender.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
      }

      if (__JspBeginRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      	_activeTag = null;
        _releaseTags(pageContext, __JspBeginRender);
        return;
      }

      // BeginRender has no parent, so `_activeTag` becomes null and a later exception releases
      // nothing here.
      _activeTag = __JspBeginRender.getParent();

      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspBeginRender);
      __JspBeginRender.release();

      _bw.write(_wl_block0Bytes, _wl_block0);

                // The closing markup is rendered in a separate method; true means EndRender
                // returned SKIP_PAGE, so the trailing newline is skipped.
                if (renderEndRender(request, response, pageContext, _activeTag, null)) {
                    return;
                }
            _bw.write(_wl_block0Bytes, _wl_block0);

		} catch (Throwable e) {
			// SkipPageException ends the request quietly, without the release and page-exception
			// handling below.
			if (e instanceof SkipPageException) return;			
			// Pops any pushed body writers until the original writer is current again, so the
			// exception is handled against the page's own output.
			while (out != null && out != _originalOut ) 
				out = pageContext.popBody();
			// Releases whatever tag chain was open when the failure happened; with null nothing is
			// released.
			_releaseTags(pageContext, _activeTag);
			// Forwards the Throwable to the page context's exception handling.
			pageContext.handlePageException(e);
		}
	}

	/**
	 * Runs the EndRender tag, which writes the closing div and body tags. It returns true only
	 * when EndRender's doEndTag returns SKIP_PAGE, and any Throwable goes to the caller's catch
	 * block.
	 */
	private boolean renderEndRender(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		// A local copy: updates to it do not reach the caller's `_activeTag`, so a failure in this
		// method releases from the caller's last active tag.
		JspTag _activeTag = activeTag;
		JspWriter out = pageContext.getOut();
		// Uses the writer that is current on the page context, the same ByteWriter set up in
		// `_jspService` unless a body writer was pushed.
		weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
	
                // com.bea.netuix.servlets.jsp.taglib.EndRender
                com.bea.netuix.servlets.jsp.taglib.EndRender  __JspEndRender = null;
                int  __jspx_endRender = 0;// Tag __JspEndRender
                  if (__JspEndRender == null) {
                      __JspEndRender = new com.bea.netuix.servlets.jsp.taglib.EndRender();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __JspEndRender);
                  }
                  __JspEndRender.setPageContext(pageContext);
                  // EndRender is top level, so releasing it on SKIP_PAGE releases only this tag.
                  __JspEndRender.setParent((javax.servlet.jsp.tagext.Tag) null);

		  _activeTag = __JspEndRender;

                  __jspx_endRender = __JspEndRender.doStartTag();

                // With SKIP_BODY the div and body element stay unclosed in the output.
                if (__jspx_endRender != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
                  if (__jspx_endRender == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {    // for those who do not implement BodyTag
                      throw new javax.servlet.jsp.JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }
            do {

      // Closes the content div, then the body element, then writes a final newline.
      _bw.write(_wl_block7Bytes, _wl_block7);

      _bw.write(_wl_block8Bytes, _wl_block8);

      _bw.write(_wl_block0Bytes, _wl_block0);

		} while (__JspEndRender.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
	      }

	      // SKIP_PAGE releases EndRender and returns true, so the caller writes nothing further.
	      if (__JspEndRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	      	_activeTag = null;
	        _releaseTags(pageContext, __JspEndRender);
	        return true;
      	}

      	_activeTag = __JspEndRender.getParent();
      	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __JspEndRender);
      	__JspEndRender.release();
		// False tells `_jspService` to continue and write its trailing newline.
		return false;
	}
}

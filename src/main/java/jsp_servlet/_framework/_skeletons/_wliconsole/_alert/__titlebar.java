/*
 * Renders the HTML titlebar of a portal alert window. _jspService reads the window title and the
 * titlebar icon URL, presentation id, class and style from request-scoped presentation contexts.
 * It then writes fixed markup blocks as pre-encoded UTF-8 bytes, with WriteAttribute tags nested
 * in a BeginRender tag filling the attributes of the opening div. writeEndRender emits the closing
 * markup through an EndRender tag. Each tag is released after its end tag. If a tag returns
 * SKIP_PAGE, or on any throwable other than SkipPageException, the chain from the active tag up
 * through its parents is released instead.
 */
package jsp_servlet._framework._skeletons._wliconsole._alert;

import com.bea.netuix.servlets.controls.window.TitlebarPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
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

public final class __titlebar extends JspBase implements StaleIndicator {

	/**
	 * Walks from t up through its parents, calling preDestroy on each tag. Classic tags are also
	 * released, and any exception from release() is swallowed so the rest of the chain is still
	 * processed. A SimpleTag has no release(), so only its parent is followed. A null t does
	 * nothing.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {

		while (t != null) {

			DependencyInjectionHelper.preDestroy(pageContext, t);

			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				// The parent is read before release() so the walk keeps its next step whatever
				// release() resets.
				t = ((Tag) t).getParent();
				try { tmp.release(); } catch (Exception e) { }
			} else {
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	/**
	 * Delegates to _staticIsStale, casting the servlet context to StaleChecker, so the container
	 * must supply a context implementing that interface.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale(
							(StaleChecker) getServletConfig()
														.getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(StaleChecker sci) {

		// Passes the source JSP path and the stored reference values to the checker, and reports
		// stale only when it says so.
		if (sci.isResourceStale(
									"/framework/skeletons/wliconsole/alert/titlebar.jsp",
									1354205237000l, "10.3.6.0", "PST8PDT")) {
			return true;
		}

		return false;
	}

	/**
	 * Cleared by _getBytes if UTF-8 is unsupported, in which case the block byte arrays are null;
	 * the flag is handed to the writer in _jspService so it can fall back to the strings.
	 */
	private static boolean encodedBytesOk = true;
	private final static String originalEncoding = "UTF-8".intern();

	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each static markup block is paired with its UTF-8 bytes, encoded once at class
	 * initialisation, so requests write bytes without re-encoding.
	 */
	private final static String 
    block0 = 
"\n"
;
	private final static byte []
    block0Bytes = _getBytes(block0);

	private final static String 
    block1 = 
"\n" +
"\n"
;
	private final static byte []
    block1Bytes = _getBytes(block1);

	private final static String 
    block2 = 
"\n" +
"    "
;
	private final static byte []
    block2Bytes = _getBytes(block2);

	private final static String 
    block3 = 
"\n" +
"    <div\n" +
"        "
;
	private final static byte []
    block3Bytes = _getBytes(block3);

	private final static String 
    block4 = 
"\n" +
"        "
;
	private final static byte []
    block4Bytes = _getBytes(block4);

	private final static String 
    block5 = 
"\n" +
"    >\n" +
"        <div class=\"bea-portal-ie-table-buffer-div\">\n" +
"            <table class=\"bea-portal-alert-window-titlebar-container\" cellspacing=\"0\">\n" +
"                <tr>\n"
;
	private final static byte []
    block5Bytes = _getBytes(block5);

	/**
	 * block6 and block7 wrap the icon URL in an img cell and are written only when an icon is
	 * present.
	 */
	private final static String 
    block6 = 
"\n" +
"                    <td class=\"bea-portal-alert-window-icon\"><img src=\""
;
	private final static byte []
    block6Bytes = _getBytes(block6);

	private final static String 
    block7 = 
"\"/></td>\n"
;
	private final static byte []
    block7Bytes = _getBytes(block7);

	private final static String 
    block8 = 
"\n" +
"                    <td class=\"bea-portal-alert-window-titlebar-title\" nowrap=\"nowrap\">"
;
	private final static byte []
    block8Bytes = _getBytes(block8);

	/**
	 * Closes the title cell and opens the buttons cell; the cell is closed by block10, written
	 * later from writeEndRender.
	 */
	private final static String 
    block9 = 
"</td>\n" +
"                    <td class=\"bea-portal-alert-window-titlebar-buttons\" nowrap=\"nowrap\">"
;
	private final static byte []
    block9Bytes = _getBytes(block9);

	/**
	 * Closes the buttons cell, row, table and both divs opened by block3 and block5.
	 */
	private final static String 
    block10 = 
"</td>\n" +
"                </tr>\n" +
"            </table>\n" +
"        </div>\n" +
"    </div>\n" +
"    "
;
	private final static byte []
    block10Bytes = _getBytes(block10);



	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();



	public void _jspService(
							HttpServletRequest request, HttpServletResponse response)
		throws
    	ServletException,
    	IOException 
	{

		ServletConfig config = getServletConfig();
		config.getServletContext();
		
		JspTag activeTag = null;
		Object page = this;

		// Uses no error page URL, no session, an 8192-byte buffer and autoflush.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
																				this, request, response,
																				null, false, 8192, true);


        response.setHeader("Content-Type", "text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
		// The cast requires the container's JspWriter to be a ByteWriter; write(bytes, string)
		// takes both forms of each block.
		ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		JspWriter originalOut = out;

        try {

          byteWriter.write(block0Bytes, block0);
          byteWriter.write(block0Bytes, block0);
          byteWriter.write(block1Bytes, block1);
 
	WindowPresentationContext window = WindowPresentationContext.getWindowPresentationContext(request);
	TitlebarPresentationContext titlebar = TitlebarPresentationContext.getTitlebarPresentationContext(request);
	String title = window.getTitle();
    // A null title becomes empty, otherwise String.valueOf would print the text "null" in the
    // title cell.
    title = (title == null) ? "" : title;
	String imageIcon = titlebar.getIconUrl();
	// Both null and "" disable the icon cell, so a titlebar with no icon URL renders only the
	// title and buttons cells.
	boolean useIcon = imageIcon != null && imageIcon.length() > 0;

          byteWriter.write(block1Bytes, block1);


	BeginRender beginTag = null;
	int beginResult = 0;

    if (beginTag == null) {
        beginTag = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginTag);
    }

    beginTag.setPageContext(pageContext);
    beginTag.setParent(null);
    activeTag = beginTag;
    beginResult = beginTag.doStartTag();

    // The body runs unless doStartTag returns SKIP_BODY; EVAL_BODY_BUFFERED is rejected because
    // BeginRender is not a BodyTag and has no buffered body.
    if (beginResult != Tag.SKIP_BODY) {
		
        if (beginResult == BodyTag.EVAL_BODY_BUFFERED) {
		    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }


		// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
		do {

          byteWriter.write(block2Bytes, block2);
          byteWriter.write(block3Bytes, block3);


	WriteAttribute presentationIdTag = null;
	int presentationIdResult = 0;

    if (presentationIdTag == null) {
        presentationIdTag = new WriteAttribute();
        DependencyInjectionHelper.inject(pageContext, presentationIdTag);
    }

    presentationIdTag.setPageContext(pageContext);
    // Nesting under beginTag means a SKIP_PAGE or exception release walks up to and releases
    // beginTag too.
    presentationIdTag.setParent(beginTag);
    presentationIdTag.setName((String) JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
    // The value comes from the titlebar context and is written under the attribute name "id".
    presentationIdTag.setValue(titlebar.getPresentationId());
    activeTag = presentationIdTag;
    presentationIdResult = presentationIdTag.doStartTag();

    if (presentationIdResult != Tag.SKIP_BODY) {
		
        if (presentationIdResult == BodyTag.EVAL_BODY_BUFFERED) {
		    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }


    }

    // On SKIP_PAGE the tag and all its parents are released and rendering stops with no further
    // output.
    if (presentationIdTag.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, presentationIdTag);
        return;
    }
    // activeTag goes back to the parent so the exception handler releases the right chain once
    // this tag is gone.
    activeTag = presentationIdTag.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, presentationIdTag);
	presentationIdTag.release();

          byteWriter.write(block4Bytes, block4);


	WriteAttribute classTag = null;
	int classResult = 0;

    if (classTag == null) {
        classTag = new WriteAttribute();
        DependencyInjectionHelper.inject(pageContext, classTag);
    }

    classTag.setPageContext(pageContext);
    classTag.setParent(beginTag);
    classTag.setName((String) JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
    classTag.setValue(titlebar.getPresentationClass());
    // Besides the value from the titlebar context, the tag is given the fixed class name shown
    // here as its default value.
    classTag.setDefaultValue((String) JspRuntimeUtils.convertType("bea-portal-alert-window-titlebar", java.lang.String.class, "defaultValue"));
    activeTag = classTag;
    classResult = classTag.doStartTag();

    if (classResult != Tag.SKIP_BODY) {
		
        if (classResult == BodyTag.EVAL_BODY_BUFFERED) {
		    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }


    }

    if (classTag.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, classTag);
        return;
    }
    activeTag = classTag.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, classTag);
	classTag.release();

          byteWriter.write(block4Bytes, block4);


	WriteAttribute styleTag = null;
	int styleResult = 0;

    if (styleTag == null) {
        styleTag = new WriteAttribute();
        DependencyInjectionHelper.inject(pageContext, styleTag);
    }

    styleTag.setPageContext(pageContext);
    styleTag.setParent(beginTag);
    styleTag.setName((String) JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
    styleTag.setValue(titlebar.getPresentationStyle());
    activeTag = styleTag;
    styleResult = styleTag.doStartTag();

    if (styleResult != Tag.SKIP_BODY) {
		
        if (styleResult == BodyTag.EVAL_BODY_BUFFERED) {
		    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }


    }

    if (styleTag.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, styleTag);
        return;
    }
    activeTag = styleTag.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, styleTag);
	styleTag.release();

          byteWriter.write(block5Bytes, block5);

    // For example, an icon URL of "x.gif" emits the icon cell with src="x.gif"; a null or empty
    // URL skips blocks 6 and 7 entirely.
    if (useIcon) {

          byteWriter.write(block6Bytes, block6);
          out.print( String.valueOf(imageIcon) );
          byteWriter.write(block7Bytes, block7);
 
    }

          byteWriter.write(block8Bytes, block8);
          out.print( String.valueOf(title) );
          byteWriter.write(block9Bytes, block9);

		}
        while (beginTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);


    }

    // Only after BeginRender finishes is the closing markup written, via writeEndRender.
    if (beginTag.doEndTag()==Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, beginTag);
        return;
    }
    activeTag = beginTag.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, beginTag);
	beginTag.release();

        // A true result means EndRender requested SKIP_PAGE and its tags are already released, so
        // the trailing newline is not written.
        if (writeEndRender(request, response, pageContext, activeTag, null)) {
            return;
        }
          byteWriter.write(block0Bytes, block0);

        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Other throwables first pop any nested body
            // writers back to the original out, then release the active tag chain, then go to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                while (out != null && out != originalOut) {
                     out = pageContext.popBody();
                }
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(t);
            }
        }
	}



    /**
     * Runs an EndRender tag as a top-level tag (no parent) whose body writes the closing markup.
     * It returns true when EndRender's doEndTag returns SKIP_PAGE, after releasing it, and false
     * after a normal preDestroy and release.
     */
    private boolean writeEndRender(
									ServletRequest request, ServletResponse response,
									PageContext pageContext,
									JspTag activeTag, JspTag parent)
        throws Throwable {

        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		EndRender endTag = null;
		int endResult = 0;

		if (endTag == null) {
			endTag = new EndRender();
			DependencyInjectionHelper.inject(pageContext, endTag);
		}

		endTag.setPageContext(pageContext);
		endTag.setParent(null);
		_activeTag = endTag;
		endResult = endTag.doStartTag();

		// As with BeginRender, EVAL_BODY_BUFFERED is rejected and the body repeats while
		// doAfterBody returns EVAL_BODY_AGAIN.
		if (endResult != Tag.SKIP_BODY) {
			
			if (endResult == BodyTag.EVAL_BODY_BUFFERED) {
				throw new JspTagException(
						"Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
			}


			do {

				byteWriter.write(block10Bytes, block10);
				byteWriter.write(block0Bytes, block0);

			} while (endTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);

		}

		if (endTag.doEndTag()==Tag.SKIP_PAGE) {
			_activeTag = null;
			_releaseTags(pageContext, endTag);
			return true;
		}
		_activeTag = endTag.getParent();

		DependencyInjectionHelper.preDestroy(pageContext, endTag);
		endTag.release();

		return false;
    }
}

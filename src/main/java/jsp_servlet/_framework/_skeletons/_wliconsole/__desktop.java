/*
 * Renders the desktop page as a servlet. _jspService gets a page context with an 8192-byte buffer,
 * sets a UTF-8 HTML content type and writes newline template text. It then calls renderBeginTag
 * and renderEndTag in that order, and each of these drives one render tag through its start, body
 * and end callbacks, writing a fixed text block as the body. A true result from either helper
 * means its tag asked to skip the rest of the page, so _jspService returns at once. Every text
 * block is kept both as a string and as pre-encoded UTF-8 bytes, and _isStale lets the container
 * ask whether the page source has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __desktop extends JspBase implements StaleIndicator {


    /**
     * Walks from the given tag up through its ancestors, running the pre-destroy hook on each and
     * calling release() on classic tags. Simple tags have no release(), so they are only stepped
     * past to their parent. The parent is read before release() so the walk can go on even if
     * release() resets the tag's state. A null tag does nothing, and a failing release() does not
     * stop the walk.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag tagToRelease = (Tag) tag;
                tag = ((Tag) tag).getParent();
                try {
                    tagToRelease.release();
                } catch (Exception e) {
                    // JSPs ignore exceptions from release()
                }
            } else {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * The cast assumes the servlet context implements StaleChecker; the work is delegated to the
     * static check.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale(
                (StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Asks the checker whether the page source at this path has changed against the stamp, version
     * and time zone recorded here; true marks this servlet as stale.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/framework/skeletons/wliconsole/desktop.jsp",
                               1354205237000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and is cleared by _getBytes if the encoding is unsupported; _jspService passes
     * it to setInitCharacterEncoding along with the encoding name.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    private static final String NEWLINE = "\n";

    /**
     * Encodes a template block as UTF-8, or returns null and clears _WL_ENCODED_BYTES_OK if the
     * encoding is unsupported, so the string form stays the usable copy. These calls run during
     * class initialisation, so the flag and encoding name must be declared above the byte-array
     * fields that use them.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    private static final byte[] NEWLINE_BYTES = _getBytes(NEWLINE);
    /**
     * Body of the begin-render tag: an HTML 4.01 Transitional doctype between blank lines, written
     * once per body pass.
     */
    private static final String DOCTYPE = "\n" +
            "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/1999/REC-html401-19991224/loose.dtd\">\n" +
            "\n";
    private static final byte[] DOCTYPE_BYTES = _getBytes(DOCTYPE);


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        JspTag activeTag = null;


        Object page = this;

        // Arguments are: no error page URL, no session, an 8192-byte buffer and auto-flush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
                this, request, response,
                null, false, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // The cast relies on the container's page writer implementing ByteWriter, which takes each
        // block as both bytes and string.
        ByteWriter byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding( _WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK );
        JspWriter originalOut = out;

        try {

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

            // A skip-page result from the begin tag ends the response here, so the end tag and the
            // last newline are never written.
            if (renderBeginTag(request, response, pageContext, activeTag, null)) {
                return;
            }

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

            if (renderEndTag(request, response, pageContext, activeTag, null)) {
                return;
            }

            byteWriter.write(NEWLINE_BYTES, NEWLINE);

        } catch (Throwable t) {
            // SkipPageException is dropped silently because it marks a deliberate stop. Any other
            // throwable first unwinds pushed body writers back to the original writer, then has
            // tags released and is handed to the page context's exception handling.
            if (!(t instanceof SkipPageException)) {
                // We must pop off the current tag's body in case it is active
                // and preserve the current 'out' when the error page is called
                for (; out != null && out != originalOut; out = pageContext.popBody());

                // We call _releaseTags to make sure that any active tags get
                // released
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Builds a fresh BeginRender with dependencies injected, the page context set and no parent,
     * then runs doStartTag. Unless that returns SKIP_BODY, the doctype block is written and
     * doAfterBody decides whether to repeat it; EVAL_BODY_AGAIN writes it again. If doEndTag
     * returns SKIP_PAGE, the tag is released and true is returned. Otherwise pre-destroy and
     * release run and false is returned.
     */
    private boolean renderBeginTag(ServletRequest request, ServletResponse response,
            PageContext pageContext,
            JspTag activeTag, JspTag parent)
        throws Throwable {

        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


        BeginRender _jspx_th_netuix_005fbeginRender_005f0 = null;
        int _jspx_eval_netuix_005fbeginRender_005f0 = 0;

        if (_jspx_th_netuix_005fbeginRender_005f0 == null) {
            _jspx_th_netuix_005fbeginRender_005f0 = new BeginRender();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_005fbeginRender_005f0);
        }
        _jspx_th_netuix_005fbeginRender_005f0.setPageContext(pageContext);
        _jspx_th_netuix_005fbeginRender_005f0.setParent(null);
        activeTag = _jspx_th_netuix_005fbeginRender_005f0;
        _jspx_eval_netuix_005fbeginRender_005f0 = _jspx_th_netuix_005fbeginRender_005f0.doStartTag();

        if (_jspx_eval_netuix_005fbeginRender_005f0 != Tag.SKIP_BODY) {
            if (_jspx_eval_netuix_005fbeginRender_005f0 == BodyTag.EVAL_BODY_BUFFERED) {
                // Buffered bodies need the BodyTag protocol, which this tag class does not offer,
                // so this return value is rejected instead of being treated as a plain body pass.
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
            do {

                byteWriter.write(DOCTYPE_BYTES, DOCTYPE);
                byteWriter.write(NEWLINE_BYTES, NEWLINE);
                int evalDoAfterBody = _jspx_th_netuix_005fbeginRender_005f0.doAfterBody();

                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }

        if (_jspx_th_netuix_005fbeginRender_005f0.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            _releaseTags(pageContext, _jspx_th_netuix_005fbeginRender_005f0);
            return true;
        }
        activeTag = _jspx_th_netuix_005fbeginRender_005f0.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_005fbeginRender_005f0);
        _jspx_th_netuix_005fbeginRender_005f0.release();

        return false;
    }

    /**
     * Same lifecycle as renderBeginTag but for EndRender, with two newlines as its body; a true
     * result likewise makes _jspService stop.
     */
    private boolean renderEndTag(ServletRequest request, ServletResponse response,
            PageContext pageContext,
            JspTag activeTag, JspTag parent)
        throws Throwable {

        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;


        EndRender _jspx_th_netuix_005fendRender_005f0 = null;
        int _jspx_eval_netuix_005fendRender_005f0 = 0;

        if (_jspx_th_netuix_005fendRender_005f0 == null) {
            _jspx_th_netuix_005fendRender_005f0 = new EndRender();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_netuix_005fendRender_005f0);
        }
        _jspx_th_netuix_005fendRender_005f0.setPageContext(pageContext);
        _jspx_th_netuix_005fendRender_005f0.setParent(null);
        activeTag = _jspx_th_netuix_005fendRender_005f0;
        _jspx_eval_netuix_005fendRender_005f0 = _jspx_th_netuix_005fendRender_005f0.doStartTag();

        if (_jspx_eval_netuix_005fendRender_005f0 != Tag.SKIP_BODY) {
            if (_jspx_eval_netuix_005fendRender_005f0 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
            do {

                byteWriter.write(NEWLINE_BYTES, NEWLINE);
                byteWriter.write(NEWLINE_BYTES, NEWLINE);
                int evalDoAfterBody = _jspx_th_netuix_005fendRender_005f0.doAfterBody();

                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }

        if (_jspx_th_netuix_005fendRender_005f0.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            _releaseTags(pageContext, _jspx_th_netuix_005fendRender_005f0);
            return true;
        }
        activeTag = _jspx_th_netuix_005fendRender_005f0.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_netuix_005fendRender_005f0);
        _jspx_th_netuix_005fendRender_005f0.release();

        return false;
    }

}

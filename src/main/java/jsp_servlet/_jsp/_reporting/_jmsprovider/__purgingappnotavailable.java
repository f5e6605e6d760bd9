/*
 * Serves the page /jsp/reporting/jmsprovider/PurgingAppNotAvailable.jsp, which tells the user, in
 * the request's locale, that the purging application is not deployed. _jspService writes fixed
 * whitespace and HTML byte blocks, encoded once at class load, between the lifecycle calls of
 * nested console tag handlers: a page start, a table of Element tags holding a header and a bold
 * label, and a page end. The local activeTag always points at the innermost open handler, so the
 * catch block and _releaseTags can clean up from the right place. Body buffers pushed for a
 * handler are popped in finally blocks. A handler's SKIP_PAGE result releases the open handlers
 * and returns at once.
 */
package jsp_servlet._jsp._reporting._jmsprovider;

import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTableHeader;
import com.bea.alsb.console.reporting.jmsprovider.ReportManagementText;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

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
import javax.servlet.jsp.tagext.BodyContent;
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
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page source
 * has changed and this class must be reloaded.
 */
public final class __purgingappnotavailable extends JspBase implements StaleIndicator
{
    /**
     * Walks from the given handler up through its parents to the root, calling preDestroy on each;
     * only classic Tag handlers get release(), and SimpleTag handlers are just stepped over. A
     * null start does nothing, so callers may pass activeTag even after it was cleared.
     */
    private static void _releaseTags(final PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                final Tag tmp = (Tag)t;
                // The parent is read before release() because release may reset the handler's
                // fields, and the walk would then lose its next step.
                t = ((Tag)t).getParent();
                // Exceptions from release are swallowed so one failing handler cannot stop the
                // release of its ancestors.
                try {
                    tmp.release();
                }
                catch (Exception ex) {}
            }
            else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    
    /**
     * Relies on the servlet context also implementing StaleChecker; the cast fails with
     * ClassCastException otherwise.
     */
    public boolean _isStale() {
        final boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
        return _stale;
    }
    
    /**
     * Static so the check can run without a servlet instance; the path and the other fixed
     * arguments identify the page resource being compared.
     */
    public static boolean _staticIsStale(final StaleChecker checker) {
        return checker.isResourceStale("/jsp/reporting/jmsprovider/PurgingAppNotAvailable.jsp", 1354205243000L, "10.3.6.0", "PST8PDT");
    }
    
    private static byte[] _getBytes(final String s) {
        try {
            return s.getBytes(__purgingappnotavailable.originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            // Shared static state: once any block fails to encode, the flag stays false for the
            // life of the class.
            __purgingappnotavailable.encodedBytesOk = false;
            return null;
        }
    }
    
    /**
     * Renders the whole page in document order. Every handler follows the same sequence: inject,
     * set page context and parent, set attributes, doStartTag, optional buffered body loop,
     * doEndTag, then preDestroy and release. Reordering these steps would break the tag contract
     * the handlers expect.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        final ServletConfig config = this.getServletConfig();
        config.getServletContext();
        Object page = this;
        PageContext pageContext = null;
        JspTag activeTag = null;
        JspWriter out = null;
        ByteWriter byteWriter = null;
        // The arguments are the servlet, request, response, error page URL, whether a session is
        // needed, an 8192 byte buffer and auto-flush on. The error page is where
        // handlePageException in the catch block forwards failures.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // Set before any body is written so the header is still open to change.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // Writes go through ByteWriter so the pre-encoded blocks can be copied straight out; this
        // needs the container's writer to be a ByteWriter.
        byteWriter = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(__purgingappnotavailable.originalEncoding, __purgingappnotavailable.encodedBytesOk);
        // Kept so the catch block can pop every pushed body buffer until the writer is back to
        // this one.
        final JspWriter originalOut = out;
        // Creates the session if the request has none, as the page context was asked to require
        // one.
        request.getSession(true);
        try {
            byteWriter.write(__purgingappnotavailable.block0Bytes, "\n");
            byteWriter.write(__purgingappnotavailable.block1Bytes, "\n\n");
            byteWriter.write(__purgingappnotavailable.block1Bytes, "\n\n");
            byteWriter.write(__purgingappnotavailable.block0Bytes, "\n");
            byteWriter.write(__purgingappnotavailable.block1Bytes, "\n\n");
            PageStart tag = null;
            int tagResult = 0;
            if (tag == null) {
                tag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, tag);
            }
            tag.setPageContext(pageContext);
            tag.setParent(null);
            // The title is passed as the text object itself, not a localized string; the header
            // below instead calls get(locale).
            tag.setBrowserTitle(ReportManagementText.RM_TITLE_PURGINGAPP_NOTAVAILABLE);
            tag.setJspId("Reporting_NoPurgingApplication");
            // Tracked before doStartTag so that an exception thrown inside the handler still leads
            // the catch block to release it.
            activeTag = tag;
            // PageStart is used without a body here, so only doEndTag's result decides whether
            // rendering continues.
            tagResult = tag.doStartTag();
            // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
            if (tag.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, tag);
                return;
            }
            // Going back to the parent (null for this top-level tag) keeps activeTag pointing at
            // the innermost handler that is still open.
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            byteWriter.write(__purgingappnotavailable.block1Bytes, "\n\n");
            // The locale comes from the request, so the title, help text and label below follow
            // the client's language preference.
            final Locale locale = request.getLocale();
            byteWriter.write(__purgingappnotavailable.block2Bytes, "\n \n<table width=\"100%\"> <tr>\n <!-- begin row start -->\n");
            Element tag2 = null;
            int tag2Result = 0;
            if (tag2 == null) {
                tag2 = new Element();
                DependencyInjectionHelper.inject(pageContext, tag2);
            }
            tag2.setPageContext(pageContext);
            tag2.setParent(null);
            // convertType turns the literal attribute text into the setter's String type, naming
            // the attribute for error messages.
            tag2.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
            tag2.setClass((String)JspRuntimeUtils.convertType("defaultinclude", String.class, "class"));
            tag2.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            activeTag = tag2;
            tag2Result = tag2.doStartTag();
            // A result of 0 is Tag.SKIP_BODY: the whole nested table body is left out and control
            // goes straight to doEndTag.
            if (tag2Result != 0) {
                try {
                    // 2 is BodyTag.EVAL_BODY_BUFFERED: render the body into a pushed buffer
                    if (tag2Result == 2) {
                        // After pushBody, out is a BodyContent buffer, so byteWriter must be
                        // re-read; otherwise body output would go to the page writer.
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        tag2.setBodyContent((BodyContent)out);
                        tag2.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns 2, which
                    // is IterationTag.EVAL_BODY_AGAIN.
                    do {
                        byteWriter.write(__purgingappnotavailable.block3Bytes, "\n <!-- begin row start 1-->\n\n ");
                        Element tag3 = null;
                        int tag3Result = 0;
                        if (tag3 == null) {
                            tag3 = new Element();
                            DependencyInjectionHelper.inject(pageContext, tag3);
                        }
                        tag3.setPageContext(pageContext);
                        // Setting tag2 as parent lets the nested Element find its enclosing tag,
                        // and lets _releaseTags climb from tag3 to tag2.
                        tag3.setParent(tag2);
                        tag3.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                        tag3.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        activeTag = tag3;
                        tag3Result = tag3.doStartTag();
                        if (tag3Result != 0) {
                            try {
                                if (tag3Result == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    tag3.setBodyContent((BodyContent)out);
                                    tag3.doInitBody();
                                }
                                do {
                                    byteWriter.write(__purgingappnotavailable.block4Bytes, "\n <!-- form element end -->\n     ");
                                    FormTableHeader tag4 = null;
                                    int tag4Result = 0;
                                    if (tag4 == null) {
                                        tag4 = new FormTableHeader();
                                        DependencyInjectionHelper.inject(pageContext, tag4);
                                    }
                                    tag4.setPageContext(pageContext);
                                    tag4.setParent(tag3);
                                    tag4.setIcon(Icon.ICON_PAGE);
                                    // Title and help text are looked up in the request locale for
                                    // the header shown with the page icon.
                                    tag4.setTitle(ReportManagementText.RM_TITLE_PURGINGAPP_NOTAVAILABLE.get(locale));
                                    tag4.setHelpText(ReportManagementText.RM_HELP_PURGINGAPP_NOTAVAILABLE.get(locale));
                                    activeTag = tag4;
                                    tag4Result = tag4.doStartTag();
                                    if (tag4Result != 0) {
                                        try {
                                            if (tag4Result == 2) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;
                                                tag4.setBodyContent((BodyContent)out);
                                                tag4.doInitBody();
                                            }
                                            do {
                                                byteWriter.write(__purgingappnotavailable.block5Bytes, "\n <!-- form table header end -->\n     ");
                                            } while (tag4.doAfterBody() == 2);
                                        }
                                        finally {
                                            // Done in finally so a pushed buffer is popped even if
                                            // the body throws, keeping out in step with the
                                            // enclosing handler.
                                            if (tag4Result == 2) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // On SKIP_PAGE, tag4 and every ancestor up to tag2 are
                                    // released through the parent chain before returning, so
                                    // nothing is left open.
                                    if (tag4.doEndTag() == 5) {
                                        activeTag = null;
                                        _releaseTags(pageContext, tag4);
                                        return;
                                    }
                                    activeTag = tag4.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag4);
                                    tag4.release();
                                    byteWriter.write(__purgingappnotavailable.block6Bytes, "\n <!-- form element end -->\n ");
                                } while (tag3.doAfterBody() == 2);
                            }
                            finally {
                                if (tag3Result == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (tag3.doEndTag() == 5) {
                            activeTag = null;
                            _releaseTags(pageContext, tag3);
                            return;
                        }
                        activeTag = tag3.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag3);
                        tag3.release();
                        byteWriter.write(__purgingappnotavailable.block7Bytes, "\n\n <!-- form new row end -->\n ");
                        // The new row Element is rendered in a helper under tag2. Here activeTag
                        // is already tag2, and the helper only changes its own copy. If the helper
                        // throws, the catch block releases from tag2 and the helper's own handler
                        // is not in that chain. A true result means SKIP_PAGE, already cleaned up
                        // inside the helper.
                        if (this.renderNewRow(request, response, pageContext, activeTag, tag2)) {
                            return;
                        }
                        byteWriter.write(__purgingappnotavailable.block8Bytes, "\n\n  ");
                        Element tag5 = null;
                        int tag5Result = 0;
                        if (tag5 == null) {
                            tag5 = new Element();
                            DependencyInjectionHelper.inject(pageContext, tag5);
                        }
                        tag5.setPageContext(pageContext);
                        tag5.setParent(tag2);
                        tag5.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                        // This outer Element uses the table_bg class at 99% width and wraps the
                        // cell holding the message label.
                        tag5.setClass((String)JspRuntimeUtils.convertType("table_bg", String.class, "class"));
                        tag5.setWidth((String)JspRuntimeUtils.convertType("99%", String.class, "width"));
                        activeTag = tag5;
                        tag5Result = tag5.doStartTag();
                        if (tag5Result != 0) {
                            try {
                                if (tag5Result == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    tag5.setBodyContent((BodyContent)out);
                                    tag5.doInitBody();
                                }
                                do {
                                    byteWriter.write(__purgingappnotavailable.block9Bytes, "\n      ");
                                    Element tag6 = null;
                                    int tag6Result = 0;
                                    if (tag6 == null) {
                                        tag6 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, tag6);
                                    }
                                    tag6.setPageContext(pageContext);
                                    tag6.setParent(tag5);
                                    tag6.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                                    tag6.setClass((String)JspRuntimeUtils.convertType("table_cell_data", String.class, "class"));
                                    tag6.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                                    activeTag = tag6;
                                    tag6Result = tag6.doStartTag();
                                    if (tag6Result != 0) {
                                        try {
                                            if (tag6Result == 2) {
                                                out = pageContext.pushBody();
                                                byteWriter = (ByteWriter)out;
                                                tag6.setBodyContent((BodyContent)out);
                                                tag6.doInitBody();
                                            }
                                            do {
                                                byteWriter.write(__purgingappnotavailable.block10Bytes, "\n         ");
                                                Element tag7 = null;
                                                int tag7Result = 0;
                                                if (tag7 == null) {
                                                    tag7 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, tag7);
                                                }
                                                tag7.setPageContext(pageContext);
                                                tag7.setParent(tag6);
                                                tag7.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                tag7.setValue(ReportManagementText.RM_PURGINGAPP_NOT_DEPLOYED.get(locale));
                                                // Parses the text "true" into Boolean.TRUE, so the
                                                // label is rendered in bold.
                                                tag7.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
                                                activeTag = tag7;
                                                tag7Result = tag7.doStartTag();
                                                // The label Element has no body, so its start result
                                                // is not examined and only the end result can stop
                                                // the page.
                                                if (tag7.doEndTag() == 5) {
                                                    activeTag = null;
                                                    _releaseTags(pageContext, tag7);
                                                    return;
                                                }
                                                activeTag = tag7.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag7);
                                                tag7.release();
                                                byteWriter.write(__purgingappnotavailable.block9Bytes, "\n      ");
                                            } while (tag6.doAfterBody() == 2);
                                        }
                                        finally {
                                            if (tag6Result == 2) {
                                                out = pageContext.popBody();
                                                byteWriter = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    if (tag6.doEndTag() == 5) {
                                        activeTag = null;
                                        _releaseTags(pageContext, tag6);
                                        return;
                                    }
                                    activeTag = tag6.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag6);
                                    tag6.release();
                                    byteWriter.write(__purgingappnotavailable.block11Bytes, "\n  ");
                                } while (tag5.doAfterBody() == 2);
                            }
                            finally {
                                if (tag5Result == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        if (tag5.doEndTag() == 5) {
                            activeTag = null;
                            _releaseTags(pageContext, tag5);
                            return;
                        }
                        activeTag = tag5.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag5);
                        tag5.release();
                        byteWriter.write(__purgingappnotavailable.block8Bytes, "\n\n  ");
                    } while (tag2.doAfterBody() == 2);
                }
                finally {
                    if (tag2Result == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
            // tag2 is top-level (parent null), so releasing it on SKIP_PAGE ends the open chain.
            if (tag2.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, tag2);
                return;
            }
            activeTag = tag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag2);
            tag2.release();
            // Closes the row and table opened by block2; it is written only after every nested
            // Element has finished.
            byteWriter.write(__purgingappnotavailable.block12Bytes, "\n </tr>\n\n</table>\n");
            // The page end is rendered with no parent; true again means SKIP_PAGE, already handled
            // inside the helper.
            if (this.renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }
            byteWriter.write(__purgingappnotavailable.block1Bytes, "\n\n");
        }
        catch (Throwable pageException) {
            // SkipPageException ends the request quietly; any other failure is routed to the error
            // page.
            if (!(pageException instanceof SkipPageException)) {
                // Pops every body buffer still pushed by an unfinished handler so the error page
                // writes to the original writer.
                for (; out != null && out != originalOut; out = pageContext.popBody()) {}
                // Releases the innermost open handler and all its ancestors; a null activeTag
                // releases nothing.
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(pageException);
            }
        }
    }
    
    /**
     * Renders a body-less Element of type newrow under the given parent. The activeTag parameter
     * is a local copy, so assigning to it does not change the caller's tracking. Returns true when
     * the handler asked to skip the rest of the page.
     */
    private boolean renderNewRow(final ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, final Element parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int tagResult = 0;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        tagResult = tag.doStartTag();
        // On SKIP_PAGE the handler and its parents are released here, so the caller only has to
        // return.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        activeTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }
    
    /**
     * Renders the closing PageEnd handler, always with a null parent whatever is passed in, and
     * returns true on SKIP_PAGE after releasing it.
     */
    private boolean renderPageEnd(final ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, final JspTag parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd tag = null;
        int tagResult = 0;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(null);
        activeTag = tag;
        tagResult = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        activeTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }
    
    /**
     * Declared before the byte blocks so it is set to true first. The _getBytes calls in the block
     * initializers can then clear it; a later declaration would reset it to true afterwards.
     */
    private static boolean encodedBytesOk = true;
    /**
     * A compile-time constant, so it is already set when the block initializers below call
     * _getBytes during class loading.
     */
    private static final String originalEncoding = "UTF-8";
    /**
     * Each blockN string and its blockNBytes hold the same text; write calls pass that text with
     * the bytes, and each block may be written several times, as block1 is.
     */
    private static final String block0 = "\n";
    private static final byte[] block0Bytes = _getBytes("\n");
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = _getBytes("\n\n");
    private static final String block2 = "\n \n<table width=\"100%\"> <tr>\n <!-- begin row start -->\n";
    private static final byte[] block2Bytes = _getBytes("\n \n<table width=\"100%\"> <tr>\n <!-- begin row start -->\n");
    private static final String block3 = "\n <!-- begin row start 1-->\n\n ";
    private static final byte[] block3Bytes = _getBytes("\n <!-- begin row start 1-->\n\n ");
    private static final String block4 = "\n <!-- form element end -->\n     ";
    private static final byte[] block4Bytes = _getBytes("\n <!-- form element end -->\n     ");
    private static final String block5 = "\n <!-- form table header end -->\n     ";
    private static final byte[] block5Bytes = _getBytes("\n <!-- form table header end -->\n     ");
    private static final String block6 = "\n <!-- form element end -->\n ";
    private static final byte[] block6Bytes = _getBytes("\n <!-- form element end -->\n ");
    private static final String block7 = "\n\n <!-- form new row end -->\n ";
    private static final byte[] block7Bytes = _getBytes("\n\n <!-- form new row end -->\n ");
    private static final String block8 = "\n\n  ";
    private static final byte[] block8Bytes = _getBytes("\n\n  ");
    private static final String block9 = "\n      ";
    private static final byte[] block9Bytes = _getBytes("\n      ");
    private static final String block10 = "\n         ";
    private static final byte[] block10Bytes = _getBytes("\n         ");
    private static final String block11 = "\n  ";
    private static final byte[] block11Bytes = _getBytes("\n  ");
    private static final String block12 = "\n </tr>\n\n</table>\n";
    private static final byte[] block12Bytes = _getBytes("\n </tr>\n\n</table>\n");
    /**
     * Set once in the static initializer from the shared JspFunctionMapper instance.
     */
    private static JspFunctionMapper functionMapper;
    
    static {
        __purgingappnotavailable.functionMapper = JspFunctionMapper.getInstance();
    }
}

/*
 * Renders the HTML frame of an alert-style portal window: an outer div carrying the window's id,
 * class, style and width attributes, the window's titlebar drawn as a child, and an inner content
 * div unless the window is minimized. _jspService reads the WindowPresentationContext from the
 * request, then runs a BeginRender tag whose body writes the opening markup and an EndRender tag
 * whose body writes the closing markup, with WriteAttribute and RenderChild tags nested under
 * BeginRender. The literal markup is held in static blocks already encoded as UTF-8 bytes, and
 * releaseTags unwinds the chain of open tags when rendering stops early or fails.
 */
package jsp_servlet._framework._skeletons._wliconsole._alert;

import com.bea.netuix.servlets.controls.window.TitlebarPresentationContext;
import com.bea.netuix.servlets.controls.window.WindowCapabilities;
import com.bea.netuix.servlets.controls.window.WindowPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.RenderChild;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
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

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page source
 * behind this servlet has changed.
 */
public final class __window extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each one and also
     * release on classic Tag instances, so every tag still open at a stop or failure is cleaned
     * up; a null start tag does nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag currentTag) {

        while (currentTag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, currentTag);

            if (currentTag instanceof Tag) {
                Tag releasedTag = (Tag)currentTag;
                // The parent is read before release is called, so the walk can still move up even
                // if release clears the tag's own state.
                currentTag = ((Tag)currentTag).getParent();

                try {
                    // Any exception from release is swallowed so the remaining ancestors are still
                    // cleaned up and the original error is not hidden.
                    releasedTag.release();
                } catch (Exception e) {
                    // ignore
                }
            } else {
                // Simple tags have no release method, so they only get preDestroy before the walk
                // moves to their parent.
                currentTag = ((SimpleTag)currentTag).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this only works in a container whose
        // context implements that interface; the check itself is shared with the static variant.
        StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
        boolean stale = _staticIsStale(checker);
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // Returns true only when the checker reports this JSP resource path as stale against the
        // stamp values passed with it.
        if (checker.isResourceStale("/framework/skeletons/wliconsole/alert/window.jsp", 1354205237000l, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }

    /**
     * Declared before any getBytes call so its initializer runs first; if it came later in the
     * file, its true value would overwrite a false set during an encoding failure, since static
     * initializers run in textual order.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The same encoding is used for the byte blocks, the Content-Type header and the writer's
     * initial encoding, so all three must change together.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";
    /**
     * Encodes a literal block once at class load; on an unsupported encoding it returns null and
     * clears encodedBytesOk, which is then passed to the writer, although Java requires every
     * platform to support UTF-8.
     */
    private static byte[] getBytes(String s)  {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each blockN string is paired with its pre-encoded bytes so the writer receives both forms of
     * the same text on every write.
     */
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes(block1);

    private static final String block2 = "\n    ";
    private static final byte[] block2Bytes = getBytes(block2);

    private static final String block3 = "\n    <div\n        ";
    private static final byte[] block3Bytes = getBytes(block3);

    private static final String block4 = "\n        ";
    private static final byte[] block4Bytes = getBytes(block4);

    private static final String block5 = "\n    >\n        ";
    private static final byte[] block5Bytes = getBytes(block5);

    private static final String block6 = "<div class=\"bea-portal-alert-window-content\"\n               ";
    private static final byte[] block6Bytes = getBytes(block6);

    private static final String block7 = "\n        >";
    private static final byte[] block7Bytes = getBytes(block7);

    private static final String block8 = "</div>";
    private static final byte[] block8Bytes = getBytes(block8);

    private static final String block9 = "\n    </div>\n    ";
    private static final byte[] block9Bytes = getBytes(block9);

    private static JspFunctionMapper _jsp_functionMap = JspFunctionMapper.getInstance(); 

    /**
     * Writes the frame in a fixed order: opening whitespace, the BeginRender body with the outer
     * div and titlebar, then the EndRender body that closes what BeginRender opened; any early
     * return or exception leaves the later closing markup unwritten.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Tag activeTag = null;
        Object page = this;
        // Requests a page context with no error page URL, no session, an 8192-byte buffer and
        // autoflush on.
        javax.servlet.jsp.PageContext _jsp_page_context = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);
        // The charset in the header matches originalEncoding so the browser decodes the
        // pre-encoded bytes correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        ByteWriter out = (ByteWriter)_jsp_page_context.getOut();
        // Passes the encoding together with the success flag from class loading, so the writer
        // knows whether the byte forms of the blocks are usable.
        out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        try {
            out.write(block0Bytes, block0);
            out.write(block0Bytes, block0);
            out.write(block1Bytes, block1);
            WindowPresentationContext window = WindowPresentationContext.getWindowPresentationContext(request);
            // Computed once and read again inside both the BeginRender and the EndRender bodies,
            // so the inner div's opening and its closing tag are always decided by the same value.
            boolean isMinimized = window.getWindowState().equals(WindowCapabilities.MINIMIZED);
  
            out.write(block1Bytes, block1);

    BeginRender beginRenderTag = null;
        int beginRenderResult = 0;
            if (beginRenderTag == null) {
                beginRenderTag = new BeginRender();
                DependencyInjectionHelper.inject(_jsp_page_context, beginRenderTag);
            }
            beginRenderTag.setPageContext(_jsp_page_context);
            beginRenderTag.setParent(null);
            // activeTag always names the innermost open tag so the catch block can release from
            // there upward.
            activeTag = beginRenderTag;
            beginRenderResult = beginRenderTag.doStartTag();
            if (beginRenderResult != Tag.SKIP_BODY) {
                // BeginRender is not a BodyTag, so a buffered-body result cannot be honoured and
                // is turned into an error before any body output.
                if (beginRenderResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; each pass
                // writes the whole opening markup again.
                do {

    out.write(block0Bytes, block0);
            // The titlebar is looked up by the child name "window:titlebar" and handed to the
            // RenderChild tag further down.
            TitlebarPresentationContext titlebar = (TitlebarPresentationContext) window.getFirstChild("window:titlebar");
            String presentationWidth = "100%";
        
    out.write(block2Bytes, block2);

            // Opens the outer div; each attribute tag that follows is preceded by a newline and
            // indentation, and block5 later closes the start tag.
            out.write(block3Bytes, block3);

            WriteAttribute idAttributeTag = null;
        int idAttributeResult = 0;
            if (idAttributeTag == null) {
                idAttributeTag = new WriteAttribute();
                DependencyInjectionHelper.inject(_jsp_page_context, idAttributeTag);
            }
            idAttributeTag.setPageContext(_jsp_page_context);
            // Every nested tag takes BeginRender as its parent, so a release walk that starts at a
            // nested tag also reaches BeginRender.
            idAttributeTag.setParent(beginRenderTag);
    idAttributeTag.setName((String)JspRuntimeUtils.convertType("id", String.class, "name"));
    idAttributeTag.setValue(window.getPresentationId());
            activeTag = idAttributeTag;
            idAttributeResult = idAttributeTag.doStartTag();
            if (idAttributeResult != Tag.SKIP_BODY) {
                if (idAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (idAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                // On SKIP_PAGE the rest of the page is abandoned: this tag and its ancestors are
                // released and the method returns without writing any closing markup.
                activeTag = null;
                releaseTags(_jsp_page_context, idAttributeTag);
                return;
            }
            // On normal completion the tag is finished, so activeTag moves back to BeginRender
            // before the tag is cleaned up.
            activeTag = idAttributeTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, idAttributeTag);
            idAttributeTag.release();

    out.write(block4Bytes, block4);

            WriteAttribute classAttributeTag = null;
        int classAttributeResult = 0;
            if (classAttributeTag == null) {
                classAttributeTag = new WriteAttribute();
                DependencyInjectionHelper.inject(_jsp_page_context, classAttributeTag);
            }
            classAttributeTag.setPageContext(_jsp_page_context);
            classAttributeTag.setParent(beginRenderTag);
    classAttributeTag.setName((String)JspRuntimeUtils.convertType("class", String.class, "name"));
    classAttributeTag.setValue(window.getPresentationClass());
    // Supplies "bea-portal-alert-window" as the default value alongside the window's own
    // presentation class.
    classAttributeTag.setDefaultValue((String)JspRuntimeUtils.convertType("bea-portal-alert-window", String.class, "defaultValue"));
            activeTag = classAttributeTag;
            classAttributeResult = classAttributeTag.doStartTag();
            if (classAttributeResult != Tag.SKIP_BODY) {
                if (classAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (classAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, classAttributeTag);
                return;
            }
            activeTag = classAttributeTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, classAttributeTag);
            classAttributeTag.release();

    out.write(block4Bytes, block4);

            WriteAttribute styleAttributeTag = null;
        int styleAttributeResult = 0;
            if (styleAttributeTag == null) {
                styleAttributeTag = new WriteAttribute();
                DependencyInjectionHelper.inject(_jsp_page_context, styleAttributeTag);
            }
            styleAttributeTag.setPageContext(_jsp_page_context);
            styleAttributeTag.setParent(beginRenderTag);
    styleAttributeTag.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
    styleAttributeTag.setValue(window.getPresentationStyle());
            activeTag = styleAttributeTag;
            styleAttributeResult = styleAttributeTag.doStartTag();
            if (styleAttributeResult != Tag.SKIP_BODY) {
                if (styleAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (styleAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, styleAttributeTag);
                return;
            }
            activeTag = styleAttributeTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, styleAttributeTag);
            styleAttributeTag.release();

    out.write(block4Bytes, block4);

            WriteAttribute widthAttributeTag = null;
        int widthAttributeResult = 0;
            if (widthAttributeTag == null) {
                widthAttributeTag = new WriteAttribute();
                DependencyInjectionHelper.inject(_jsp_page_context, widthAttributeTag);
            }
            widthAttributeTag.setPageContext(_jsp_page_context);
            widthAttributeTag.setParent(beginRenderTag);
    widthAttributeTag.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
    // For example, a packed window passes null here, while any other window passes "100%".
    widthAttributeTag.setValue(window.isPacked() ? null : presentationWidth);
            activeTag = widthAttributeTag;
            widthAttributeResult = widthAttributeTag.doStartTag();
            if (widthAttributeResult != Tag.SKIP_BODY) {
                if (widthAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (widthAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, widthAttributeTag);
                return;
            }
            activeTag = widthAttributeTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, widthAttributeTag);
            widthAttributeTag.release();

    // Closes the outer div's start tag so that the titlebar renders as its first child.
    out.write(block5Bytes, block5);

            RenderChild titlebarRenderTag = null;
        int titlebarRenderResult = 0;
            if (titlebarRenderTag == null) {
                titlebarRenderTag = new RenderChild();
                DependencyInjectionHelper.inject(_jsp_page_context, titlebarRenderTag);
            }
            titlebarRenderTag.setPageContext(_jsp_page_context);
            titlebarRenderTag.setParent(beginRenderTag);
    titlebarRenderTag.setPresentationContext(titlebar);
            activeTag = titlebarRenderTag;
            titlebarRenderResult = titlebarRenderTag.doStartTag();
            if (titlebarRenderResult != Tag.SKIP_BODY) {
                if (titlebarRenderResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (titlebarRenderTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, titlebarRenderTag);
                return;
            }
            activeTag = titlebarRenderTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, titlebarRenderTag);
            titlebarRenderTag.release();

    out.write(block4Bytes, block4);

    out.write(block0Bytes, block0);

            // The inner content div is opened only for a window that is not minimized; it is left
            // open when BeginRender ends.
            if (!isMinimized) {

    out.write(block6Bytes, block6);

            // Reuses the WriteAttribute pattern, still parented to BeginRender, to write the
            // content div's style from the window's content presentation style.
            WriteAttribute contentStyleAttributeTag = null;
        int contentStyleAttributeResult = 0;
            if (contentStyleAttributeTag == null) {
                contentStyleAttributeTag = new WriteAttribute();
                DependencyInjectionHelper.inject(_jsp_page_context, contentStyleAttributeTag);
            }
            contentStyleAttributeTag.setPageContext(_jsp_page_context);
            contentStyleAttributeTag.setParent(beginRenderTag);
    contentStyleAttributeTag.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
    contentStyleAttributeTag.setValue(window.getContentPresentationStyle());
            activeTag = contentStyleAttributeTag;
            contentStyleAttributeResult = contentStyleAttributeTag.doStartTag();
            if (contentStyleAttributeResult != Tag.SKIP_BODY) {
                if (contentStyleAttributeResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }              if (contentStyleAttributeTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, contentStyleAttributeTag);
                return;
            }
            activeTag = contentStyleAttributeTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, contentStyleAttributeTag);
            contentStyleAttributeTag.release();

    // Ends only the inner div's start tag; the matching "</div>" is written later inside EndRender
    // under the same isMinimized test.
    out.write(block7Bytes, block7);

            }

    out.write(block0Bytes, block0);

                }                   while (beginRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }              if (beginRenderTag.doEndTag() == Tag.SKIP_PAGE) {
                // Same early stop as for the nested tags, but starting at BeginRender, which has
                // no parent, so only BeginRender itself is released.
                activeTag = null;
                releaseTags(_jsp_page_context, beginRenderTag);
                return;
            }
            activeTag = beginRenderTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, beginRenderTag);
            beginRenderTag.release();
    out.write(block0Bytes, block0);

    // EndRender is another top-level tag with no parent, created only after BeginRender has been
    // fully released.
    EndRender endRenderTag = null;
        int endRenderResult = 0;
            if (endRenderTag == null) {
                endRenderTag = new EndRender();
                DependencyInjectionHelper.inject(_jsp_page_context, endRenderTag);
            }
            endRenderTag.setPageContext(_jsp_page_context);
            endRenderTag.setParent(null);
            activeTag = endRenderTag;
            endRenderResult = endRenderTag.doStartTag();
            if (endRenderResult != Tag.SKIP_BODY) {
                if (endRenderResult == BodyTag.EVAL_BODY_BUFFERED)
                    throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                do {

    out.write(block0Bytes, block0);

            // Example: for a minimized window neither the inner div's opening markup nor this
            // "</div>" is written, so the nesting stays balanced.
            if (!isMinimized) {

    out.write(block8Bytes, block8);

            }

    out.write(block4Bytes, block4);

    // Closes the outer div that was opened in the BeginRender body.
    out.write(block9Bytes, block9);

    out.write(block0Bytes, block0);

                }                   while (endRenderTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }              if (endRenderTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(_jsp_page_context, endRenderTag);
                return;
            }
            activeTag = endRenderTag.getParent();
            DependencyInjectionHelper.preDestroy(_jsp_page_context, endRenderTag);
            endRenderTag.release();
    out.write(block0Bytes, block0);


        } catch (Throwable e) {
            // A SkipPageException ends the response quietly, with no page error handling.
            if ((e instanceof SkipPageException)) 
                return;
            // unwind any body writers pushed above the page writer
            if (out != null) {
                while (out != null && !(out instanceof ByteWriter)) {
                    out = (ByteWriter)_jsp_page_context.popBody();
                }
            }
            // Releases from whichever tag was active when the failure happened, through all of its
            // ancestors.
            releaseTags(_jsp_page_context, activeTag);
            // Hands the failure to the page context's error handling; since no error page was
            // given when the context was created, that handling follows the container's default.
            _jsp_page_context.handlePageException(e);
        }
    }
}

/*
 * Renders a flow layout as an HTML table for a JSP page. `_jspService` reads the
 * `FlowLayoutPresentationContext` from the request and opens a `BeginRender` tag. Inside it, it
 * writes a table whose `id`, `class` and `style` attributes come from that context, then one cell
 * per placeholder child, holding the child's width and its rendered content. A vertical layout
 * puts each cell in its own row; otherwise all cells share one row. Each tag is driven in a fixed
 * order: page context, parent, setters, `doStartTag`, `doEndTag`, `preDestroy`, `release`. The
 * `EndRender` tag is handled last, in `renderEndRender`.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.netuix.servlets.controls.layout.FlowLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.PlaceholderPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.RenderChild;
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
 * As a `StaleIndicator`, the container can ask `_isStale` whether the page source is newer than
 * the timestamp recorded below.
 */
public final class __flowlayout extends JspBase implements StaleIndicator {

    // Walks up the tag hierarchy, destroying and releasing each tag.
    private static void releaseTags(PageContext pageContext, JspTag currentTag) {
        // The walk stops at a null parent; every top-level tag here has its parent set to null, so
        // a walk from any child ends after `BeginRender`.
        while (currentTag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, currentTag);
            if (currentTag instanceof Tag) {
                Tag tag = (Tag) currentTag;
                // The parent is read before `release()` so the walk can go on even if `release`
                // clears the tag's fields.
                currentTag = ((Tag) currentTag).getParent();
                try {
                    // Exceptions from `release` are swallowed so that one failing tag does not
                    // stop its ancestors from being released.
                    tag.release();
                } catch (Exception e) {
                }
            } else {
                // A non-`Tag` is treated as a `SimpleTag`, which has no `release` method, so it
                // only gets the `preDestroy` call.
                currentTag = ((SimpleTag) currentTag).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The servlet context is cast to `StaleChecker`, so this works only where the container's
        // context implements that interface.
        boolean stale = _staticIsStale((StaleChecker) getServletConfig()
                .getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker sci) {
        // The resource is checked against a recorded path, timestamp, version label and time zone;
        // any staleness report makes this return true.
        if (sci.isResourceStale(
                "/framework/skeletons/wliconsole/flowlayout.jsp",
                1354205237000L, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }

    /**
     * This must stay declared before the block byte arrays: static fields initialise in textual
     * order, so a later `= true` would overwrite a false set by `getBytes`.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n";

    /**
     * On `UnsupportedEncodingException` it returns null and clears `encodedBytesOk`, so every
     * block array is then null and the cleared flag is handed to the writer at request time.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException unsupportedEncoding) {
            encodedBytesOk = false;

            return null;
        }
    }

    /**
     * Each markup block is kept both as a string and as its UTF-8 bytes, and every write passes
     * both, so any edit to a block must change the pair together.
     */
    private static final byte[] block0Bytes = getBytes("\n");
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes("\n\n");
    private static final String block2 = "\n    ";
    private static final byte[] block2Bytes = getBytes("\n    ");
    /**
     * This block ends inside the open `<table` tag, so the attribute tags written after it land as
     * table attributes, before the `cellspacing` text in `block5`.
     */
    private static final String block3 = "\n    <table\n        ";
    private static final byte[] block3Bytes = getBytes("\n    <table\n        ");
    private static final String block4 = "\n        ";
    private static final byte[] block4Bytes = getBytes("\n        ");
    private static final String block5 = "\n        cellspacing=\"0\"\n    >\n        <tr>\n    ";
    private static final byte[] block5Bytes = getBytes("\n        cellspacing=\"0\"\n    >\n        <tr>\n    ");
    private static final String block6 = "\n            ";
    private static final byte[] block6Bytes = getBytes("\n            ");
    /**
     * This ends inside the open `<td>` tag, so the `width` attribute follows it and `block8`
     * closes the tag before the child content.
     */
    private static final String block7 = "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ";
    private static final byte[] block7Bytes = getBytes("\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ");
    private static final String block8 = "\n            >";
    private static final byte[] block8Bytes = getBytes("\n            >");
    private static final String block9 = "</td>\n            ";
    private static final byte[] block9Bytes = getBytes("</td>\n            ");
    /**
     * Closes the current row and opens another; it is written only between cells of a vertical
     * layout.
     */
    private static final String block10 = "              </tr>\n                    <tr>\n    ";
    private static final byte[] block10Bytes = getBytes("              </tr>\n                    <tr>\n    ");
    private static final String block11 = "\n        </tr>\n    </table>\n    ";
    private static final byte[] block11Bytes = getBytes("\n        </tr>\n    </table>\n    ");

    private static JspFunctionMapper functionMapper = JspFunctionMapper
            .getInstance();

    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        // Arguments are: no error page, no session needed, an 8192-byte buffer and autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this, request, response, null, false, 8192,
                        true);
        // The declared UTF-8 charset must match `originalEncoding`, because the byte blocks are
        // pre-encoded with it.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        // Passes the encoding and the flag saying whether the pre-encoded blocks exist.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        JspWriter originalOut = out;
        try {
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            // If this yields null, the first use, when the id attribute is set, throws; the catch
            // below then passes the error to `handlePageException`.
            FlowLayoutPresentationContext layout = FlowLayoutPresentationContext
                    .getFlowLayoutPresentationContext(request);
            byteWriter.write(block1Bytes, block1);
            BeginRender __jsp_tag_0 = null;
            int action = 0;
            if (__jsp_tag_0 == null) {
                // A fresh tag instance is made for each use, and dependency injection runs before
                // any setter.
                __jsp_tag_0 = new BeginRender();
                DependencyInjectionHelper.inject(pageContext, __jsp_tag_0);
            }
            __jsp_tag_0.setPageContext(pageContext);
            __jsp_tag_0.setParent(null);
            activeTag = __jsp_tag_0;
            // A start result of 0 (SKIP_BODY) skips the table entirely; any other value renders
            // the body.
            action = __jsp_tag_0.doStartTag();
            if (action != 0) {
                // A start result of 2 (EVAL_BODY_BUFFERED) is rejected because the tag is not a
                // `BodyTag` and no body buffer is set up.
                if (action == 2)
                    throw new JspTagException(
                            "Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                // The whole table is written again for each time `doAfterBody` returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    byteWriter.write(block2Bytes, block2);
                    byteWriter.write(block3Bytes, block3);
                    WriteAttribute __jsp_tag_1 = null;
                    int action2 = 0;
                    if (__jsp_tag_1 == null) {
                        __jsp_tag_1 = new WriteAttribute();
                        DependencyInjectionHelper
                                .inject(pageContext, __jsp_tag_1);
                    }
                    __jsp_tag_1.setPageContext(pageContext);
                    // Every child tag gets `BeginRender` as its parent, so releasing from a child
                    // walks up to `BeginRender` and stops there.
                    __jsp_tag_1.setParent(__jsp_tag_0);
                    // The attribute name literal is passed through `convertType` to get the
                    // `String` the setter takes.
                    __jsp_tag_1.setName((java.lang.String) JspRuntimeUtils
                            .convertType("id", java.lang.String.class, "name"));
                    __jsp_tag_1.setValue(layout.getPresentationId());
                    activeTag = __jsp_tag_1;
                    action2 = __jsp_tag_1.doStartTag();
                    if (action2 != 0) {
                        if (action2 == 2)
                            throw new JspTagException(
                                    "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                    }
                    // An end result of 5 (SKIP_PAGE) releases the tag chain and returns at once,
                    // so the rest of the table and `EndRender` are not written.
                    if (__jsp_tag_1.doEndTag() == 5) {
                        activeTag = null;
                        releaseTags(pageContext, __jsp_tag_1);
                        return;
                    }
                    // Resetting `activeTag` to the parent keeps the catch block releasing from the
                    // right place if a later step throws.
                    activeTag = __jsp_tag_1.getParent();
                    DependencyInjectionHelper
                            .preDestroy(pageContext, __jsp_tag_1);
                    // Each child tag is destroyed and released right after use and never reused.
                    __jsp_tag_1.release();
                    byteWriter.write(block4Bytes, block4);
                    WriteAttribute __jsp_tag_2 = null;
                    int action3 = 0;
                    if (__jsp_tag_2 == null) {
                        __jsp_tag_2 = new WriteAttribute();
                        DependencyInjectionHelper
                                .inject(pageContext, __jsp_tag_2);
                    }
                    __jsp_tag_2.setPageContext(pageContext);
                    __jsp_tag_2.setParent(__jsp_tag_0);
                    __jsp_tag_2
                            .setName((java.lang.String) JspRuntimeUtils
                                    .convertType("class",
                                            java.lang.String.class,
                                            "name"));
                    __jsp_tag_2.setValue(layout.getPresentationClass());
                    // Unlike `id` and `style`, the `class` attribute is also given a default
                    // value.
                    __jsp_tag_2
                            .setDefaultValue((java.lang.String) JspRuntimeUtils
                                    .convertType(
                                            "bea-portal-layout-flow",
                                            java.lang.String.class,
                                            "defaultValue"));
                    activeTag = __jsp_tag_2;
                    action3 = __jsp_tag_2.doStartTag();
                    if (action3 != 0) {
                        if (action3 == 2)
                            throw new JspTagException(
                                    "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                    }
                    if (__jsp_tag_2.doEndTag() == 5) {
                        activeTag = null;
                        releaseTags(pageContext, __jsp_tag_2);
                        return;
                    }
                    activeTag = __jsp_tag_2.getParent();
                    DependencyInjectionHelper
                            .preDestroy(pageContext, __jsp_tag_2);
                    __jsp_tag_2.release();
                    byteWriter.write(block4Bytes, block4);
                    WriteAttribute __jsp_tag_3 = null;
                    int action4 = 0;
                    if (__jsp_tag_3 == null) {
                        __jsp_tag_3 = new WriteAttribute();
                        DependencyInjectionHelper
                                .inject(pageContext, __jsp_tag_3);
                    }
                    __jsp_tag_3.setPageContext(pageContext);
                    __jsp_tag_3.setParent(__jsp_tag_0);
                    __jsp_tag_3
                            .setName((java.lang.String) JspRuntimeUtils
                                    .convertType("style",
                                            java.lang.String.class,
                                            "name"));
                    __jsp_tag_3.setValue(layout.getPresentationStyle());
                    activeTag = __jsp_tag_3;
                    action4 = __jsp_tag_3.doStartTag();
                    if (action4 != 0) {
                        if (action4 == 2)
                            throw new JspTagException(
                                    "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                    }
                    if (__jsp_tag_3.doEndTag() == 5) {
                        activeTag = null;
                        releaseTags(pageContext, __jsp_tag_3);
                        return;
                    }
                    activeTag = __jsp_tag_3.getParent();
                    DependencyInjectionHelper
                            .preDestroy(pageContext, __jsp_tag_3);
                    __jsp_tag_3.release();
                    byteWriter.write(block5Bytes, block5);
                    // The raw list's elements are cast to `PlaceholderPresentationContext`; any
                    // other element type throws `ClassCastException`, which the catch passes to
                    // `handlePageException`.
                    java.util.List children = layout.getChildren("layout:placeholder");
                    int placeholderCount = children.size();
                    // With no placeholders the loop is skipped, leaving an empty row in the table.
                    for (int i = 0; i < placeholderCount; i++) {
                        PlaceholderPresentationContext placeholder = (PlaceholderPresentationContext) children
                                .get(i);
                        byteWriter.write(block6Bytes, block6);
                        byteWriter.write(block7Bytes, block7);
                        WriteAttribute __jsp_tag_4 = null;
                        int action5 = 0;
                        if (__jsp_tag_4 == null) {
                            __jsp_tag_4 = new WriteAttribute();
                            DependencyInjectionHelper.inject(pageContext,
                                    __jsp_tag_4);
                        }
                        __jsp_tag_4.setPageContext(pageContext);
                        __jsp_tag_4.setParent(__jsp_tag_0);
                        __jsp_tag_4
                                .setName((java.lang.String) JspRuntimeUtils
                                        .convertType("width",
                                                java.lang.String.class,
                                                "name"));
                        // Each cell's `width` attribute comes from its own placeholder.
                        __jsp_tag_4.setValue(placeholder.getWidth());
                        activeTag = __jsp_tag_4;
                        action5 = __jsp_tag_4.doStartTag();
                        if (action5 != 0) {
                            if (action5 == 2)
                                throw new JspTagException(
                                        "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                        }
                        if (__jsp_tag_4.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, __jsp_tag_4);
                            return;
                        }
                        activeTag = __jsp_tag_4.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,
                                __jsp_tag_4);
                        __jsp_tag_4.release();
                        byteWriter.write(block8Bytes, block8);
                        RenderChild __jsp_tag_5 = null;
                        int action6 = 0;
                        if (__jsp_tag_5 == null) {
                            __jsp_tag_5 = new RenderChild();
                            DependencyInjectionHelper.inject(pageContext,
                                    __jsp_tag_5);
                        }
                        __jsp_tag_5.setPageContext(pageContext);
                        __jsp_tag_5.setParent(__jsp_tag_0);
                        // `RenderChild` renders the placeholder's content between the `<td>` tags.
                        __jsp_tag_5.setPresentationContext(placeholder);
                        
                        activeTag = __jsp_tag_5;
                        action6 = __jsp_tag_5.doStartTag();
                        if (action6 != 0) {
                            if (action6 == 2)
                                throw new JspTagException(
                                        "Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                        }
                        if (__jsp_tag_5.doEndTag() == 5) {
                            activeTag = null;
                            releaseTags(pageContext, __jsp_tag_5);
                            return;
                        }
                        activeTag = __jsp_tag_5.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext,
                                __jsp_tag_5);
                        __jsp_tag_5.release();
                        byteWriter.write(block9Bytes, block9);
                        byteWriter.write(block2Bytes, block2);
                        // With three vertical placeholders, row breaks follow the cells at i = 0
                        // and i = 1 but not the last one, giving three rows; a horizontal layout
                        // writes no breaks, so all three cells share one row.
                        if (layout.isVertical() && i != placeholderCount - 1)
                            byteWriter.write(block10Bytes,
                                    block10);
                    } 
                    // Closes the last row and the table.
                    byteWriter.write(block11Bytes, block11);
                    byteWriter.write(block0Bytes, block0);
                } while (__jsp_tag_0.doAfterBody() == 2);
            }
            // SKIP_PAGE from `BeginRender` also skips `EndRender` and the trailing output.
            if (__jsp_tag_0.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, __jsp_tag_0);
                return;
            }
            // `BeginRender` has a null parent, so `activeTag` is null again before `EndRender`
            // runs.
            activeTag = __jsp_tag_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_0);
            __jsp_tag_0.release();
            byteWriter.write(block0Bytes, block0);
            // A true result means `EndRender` asked to skip the page, so the final newline is not
            // written.
            if (renderEndRender(request, response, pageContext, activeTag, null))
                return;
            byteWriter.write(block0Bytes, block0);
        } catch (Throwable throwable) {
            // A `SkipPageException` ends the page silently; every other throwable goes through the
            // cleanup below.
            if (!(throwable instanceof SkipPageException)) {
                // Pops any nested body writers that tags pushed until the page's own writer is
                // current again.
                for (; out != null && out != originalOut; out = pageContext
                        .popBody());
                // Releases from whichever tag was active when the failure happened, up to the top
                // of its chain.
                releaseTags(pageContext, activeTag);
                pageContext.handlePageException(throwable);
            }
        }
    }

    /**
     * Drives the `EndRender` tag through the same lifecycle as `BeginRender`, returning true only
     * when its `doEndTag` returns SKIP_PAGE so the caller stops rendering.
     */
    private boolean renderEndRender(ServletRequest request,
            ServletResponse response, PageContext pageContext, JspTag activeTag,
            JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        EndRender __jsp_tag_6 = null;
        int action = 0;
        if (__jsp_tag_6 == null) {
            __jsp_tag_6 = new EndRender();
            DependencyInjectionHelper.inject(pageContext, __jsp_tag_6);
        }
        __jsp_tag_6.setPageContext(pageContext);
        // `EndRender` is a top-level tag, so its parent is null.
        __jsp_tag_6.setParent(null);
        currentTag = __jsp_tag_6;
        action = __jsp_tag_6.doStartTag();
        if (action != 0) {
            if (action == 2)
                throw new JspTagException(
                        "Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            // The body is a single newline, repeated for as long as `doAfterBody` returns
            // EVAL_BODY_AGAIN.
            do
                byteWriter.write(block0Bytes, block0);
            while (__jsp_tag_6.doAfterBody() == 2);
        }
        // On SKIP_PAGE the tag is released through `releaseTags` instead of the direct
        // `preDestroy` and `release` calls below.
        if (__jsp_tag_6.doEndTag() == 5) {
            currentTag = null;
            releaseTags(pageContext, __jsp_tag_6);
            return true;
        }
        currentTag = __jsp_tag_6.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_6);
        __jsp_tag_6.release();
        // False tells `_jspService` to keep writing the rest of the page.
        return false;
    }

    
}

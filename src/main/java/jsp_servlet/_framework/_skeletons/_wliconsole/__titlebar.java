/*
 * Serves a request by writing one window titlebar as UTF-8 HTML: an outer div whose id, class and
 * style attributes come from the titlebar presentation context, then a table row with an optional
 * icon, the title and the start of a buttons cell. _jspService writes that opening half as the
 * body of a BeginRender tag, then calls renderEndTag, whose EndRender tag writes the markup that
 * closes the buttons cell, table and divs, so the two halves must run in that order. Fixed markup
 * comes from paired String and byte-array constants built once by toBytes, and the dashboard
 * property picks between two layouts and two ways of localizing the title. _isStale and
 * _staticIsStale let the servlet context report whether the titlebar.jsp resource is stale.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.ModuleText;
import com.bea.alsb.console.dashboard.DashboardText;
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

/**
 * Renders the titlebar of a window, in dashboard or regular form.
 */
public final class __titlebar extends JspBase implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each one and release
     * on each classic Tag, so a single call frees a whole nested chain; a null start tag does
     * nothing. The parent is read before release because release is meant to reset the tag's
     * state, and an exception from release is swallowed so the remaining ancestors are still
     * released.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag t2 = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    t2.release();
                } catch (Exception e) {
                    // ignored, keep releasing the remaining tags
                }
            } else {
                // A tag that is not a classic Tag is treated as a SimpleTag, which has no release
                // method, so only its parent link is followed.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    public boolean _isStale() {
        // The servlet context must implement StaleChecker, otherwise the cast throws
        // ClassCastException.
        StaleChecker checker = (StaleChecker) getServletConfig().getServletContext();
        boolean result = _staticIsStale(checker);
        return result;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // Staleness is decided entirely by the checker, which gets the resource path and the other
        // recorded values unchanged; this method only turns its answer into the boolean result.
        if(checker.isResourceStale("/framework/skeletons/wliconsole/titlebar.jsp",
                  1354205237000l, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }

    /**
     * Starts true and becomes false only if toBytes fails to encode a literal. It is declared
     * before the byte-array fields because static initializers run in text order: declared after
     * them, its initializer would reset a false back to true. Each request hands it to
     * setInitCharacterEncoding so the writer knows whether the byte forms are usable.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Encoding used for every literal's byte form, for the Content-Type header and for the
     * writer's initial encoding, so the three agree.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Each blockN string is paired with a blockNBytes array holding the same text in UTF-8; every
     * write passes both so the writer can use whichever form encodedBytesOk allows.
     */
    private static final String block0 = "\n";

    /**
     * Returns byte representation for String literal
     */
    private static byte[] toBytes(String block) {
        // Called only from static field initializers, so a failure here happens once, at class
        // load, and is recorded in encodedBytesOk instead of being thrown.
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;  // turn off so we use original encoding
            return null; // won't be used
        }
    }

    private static final byte[] block0Bytes = toBytes("\n");

    private static final String block1 = "\n\n";

    private static final byte[] block1Bytes = toBytes("\n\n");

    /**
     * Opens the outer div start tag; the id, class and style attributes written by the three
     * WriteAttribute tags go in after it, separated by block3.
     */
    private static final String block2 = "\n            <div\n                ";

    private static final byte[] block2Bytes = toBytes("\n            <div\n                ");

    private static final String block3 = "\n                ";

    private static final byte[] block3Bytes = toBytes("\n                ");

    /**
     * Closes the div start tag and opens the table start tag without closing it, so summaryTitle
     * can be written into it as one more attribute before block5 closes it.
     */
    private static final String block4 = "\n            >\n                <div class=\"bea-portal-ie-table-buffer-div\">\n                    <table class=\"bea-portal-dashboard-window-titlebar-container\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" ";

    private static final byte[] block4Bytes = toBytes("\n            >\n                <div class=\"bea-portal-ie-table-buffer-div\">\n                    <table class=\"bea-portal-dashboard-window-titlebar-container\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" ");

    private static final String block5 = " >\n                        <tr>\n\n";

    private static final byte[] block5Bytes = toBytes(" >\n                        <tr>\n\n");

    private static final String block6 = "\n        ";

    private static final byte[] block6Bytes = toBytes("\n        ");

    /**
     * Dashboard layout with icon: blocks 7 to 11 build a nested table with an icon cell, a title
     * cell, an optional special-title cell, then close that nested table and its outer cell.
     */
    private static final String block7 = "\n            <td>\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" >\n                  <tr>\n                      <td class=\"bea-portal-dashboard-window-icon\"><img src=\"";

    private static final byte[] block7Bytes = toBytes("\n            <td>\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" >\n                  <tr>\n                      <td class=\"bea-portal-dashboard-window-icon\"><img src=\"");

    private static final String block8 = "\"/></td>\n                      <td class=\"bea-portal-dashboard-window-titlebar-title\" align=\"left\" nowrap=\"nowrap\">";

    private static final byte[] block8Bytes = toBytes("\"/></td>\n                      <td class=\"bea-portal-dashboard-window-titlebar-title\" align=\"left\" nowrap=\"nowrap\">");

    private static final String block9 = "</td>\n                      ";

    private static final byte[] block9Bytes = toBytes("</td>\n                      ");

    private static final String block10 = "\n                        <td class=\"bea-portal-dashboard-window-titlebar-special-title\" align=\"left\" nowrap=\"nowrap\">&nbsp;";

    private static final byte[] block10Bytes = toBytes("\n                        <td class=\"bea-portal-dashboard-window-titlebar-special-title\" align=\"left\" nowrap=\"nowrap\">&nbsp;");

    private static final String block11 = "\n                  </tr>\n                </table>\n          </td>\n        ";

    private static final byte[] block11Bytes = toBytes("\n                  </tr>\n                </table>\n          </td>\n        ");

    /**
     * Dashboard layout without an icon: a single title cell, closed by block13.
     */
    private static final String block12 = "\n                            <td class=\"bea-portal-dashboard-window-titlebar-title\" nowrap=\"nowrap\">";

    private static final byte[] block12Bytes = toBytes("\n                            <td class=\"bea-portal-dashboard-window-titlebar-title\" nowrap=\"nowrap\">");

    private static final String block13 = "</td>\n        ";

    private static final byte[] block13Bytes = toBytes("</td>\n        ");

    /**
     * Opens the dashboard buttons cell and leaves it open; block21 in renderEndTag closes it.
     */
    private static final String block14 = "\n                    <td class=\"bea-portal-dashboard-window-titlebar-buttons\" nowrap=\"nowrap\">\n\n";

    private static final byte[] block14Bytes = toBytes("\n                    <td class=\"bea-portal-dashboard-window-titlebar-buttons\" nowrap=\"nowrap\">\n\n");

    private static final String block15 = "\n  ";

    private static final byte[] block15Bytes = toBytes("\n  ");

    /**
     * Regular layout: blocks 16 and 17 wrap the icon URL, block18 opens the title cell, and
     * block19 closes it and opens the buttons cell, which also stays open until block21.
     */
    private static final String block16 = "\n                      <td class=\"bea-portal-window-icon\"><img src=\"";

    private static final byte[] block16Bytes = toBytes("\n                      <td class=\"bea-portal-window-icon\"><img src=\"");

    private static final String block17 = "\"/></td>\n  ";

    private static final byte[] block17Bytes = toBytes("\"/></td>\n  ");

    private static final String block18 = "\n                      <td class=\"bea-portal-window-titlebar-title\" nowrap=\"nowrap\">";

    private static final byte[] block18Bytes = toBytes("\n                      <td class=\"bea-portal-window-titlebar-title\" nowrap=\"nowrap\">");

    private static final String block19 = "</td>\n                      <td class=\"bea-portal-window-titlebar-buttons\" nowrap=\"nowrap\">\n\n";

    private static final byte[] block19Bytes = toBytes("</td>\n                      <td class=\"bea-portal-window-titlebar-buttons\" nowrap=\"nowrap\">\n\n");

    private static final String block20 = "\n\n                        ";

    private static final byte[] block20Bytes = toBytes("\n\n                        ");

    /**
     * Closes the buttons cell, the row, the table, the inner buffer div and the outer div; only
     * renderEndTag writes it, after BeginRender has finished.
     */
    private static final String block21 = "</td>\n                  </tr>\n              </table>\n          </div>\n      </div>\n  ";

    private static final byte[] block21Bytes = toBytes("</td>\n                  </tr>\n              </table>\n          </div>\n      </div>\n  ");

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        // Arguments request no error page, no session, an 8192-byte buffer and autoflush.
        PageContext pageContext =
                JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);
        // Declares UTF-8, matching the encoding the byte forms of the literals were built with.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Byte writes require the page writer to be a ByteWriter; any other writer makes this cast
        // fail.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop pushed body writers until the page writer is back to
        // this one.
        JspWriter originalOut = out;
        try {
            {
                byteWriter.write(block0Bytes, block0);
            }
            {
                byteWriter.write(block0Bytes, block0);
            }
            {
                byteWriter.write(block1Bytes, block1);

                {
                    // BeginRender is a top-level tag (null parent). activeTag follows whichever
                    // tag is current so the catch block can release that tag and its ancestors if
                    // anything throws.
                    BeginRender tag0 = null;
                    int result0 = 0;
                    if (null == tag0) {
                        tag0 = new BeginRender();
                        DependencyInjectionHelper.inject(pageContext, tag0);
                    }
                    tag0.setPageContext(pageContext);
                    tag0.setParent(null);
                    activeTag = tag0;
                    result0 = tag0.doStartTag();
                    // A start result of 0 skips the body; any other result runs it, except
                    // EVAL_BODY_BUFFERED, which is refused because BeginRender is not a BodyTag
                    // and no body buffer is pushed.
                    if (result0 != 0) {
                        if (result0 == BodyTag.EVAL_BODY_BUFFERED) {
                            throw new JspTagException("Since tag class com" + "." + "bea" + "." + "netuix" + "." + "servlets" + "." + "jsp" + "." + "taglib" + "." + "BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                        }
                        // Each pass writes the whole titlebar again; the loop repeats only while
                        // doAfterBody returns EVAL_BODY_AGAIN.
                        do {
                            byteWriter.write(block0Bytes, block0);

                            // Pull out the data we need from te presentation context
                            WindowPresentationContext window =
                                    WindowPresentationContext.getWindowPresentationContext(request);

                            TitlebarPresentationContext titlebar =
                                    TitlebarPresentationContext.getTitlebarPresentationContext(request);

                            String title = window.getTitle();
                            // Without this, String.valueOf would print a null title as the four
                            // letters "null" in the title cell.
                            if (title == null) {
                                title = "";
                            }
                            String imageIcon = titlebar.getIconUrl();
                            // An empty icon URL counts as none, so "" and null both leave out the
                            // icon cell.
                            boolean useIcon = imageIcon != null && imageIcon.length() > 0;

                            // Both flags default to false when the property is absent.
                            boolean dashboard = titlebar.getPropertyAsBoolean("dashboard", false);
                            boolean useLocalizedChangeCenterTitle = titlebar.getPropertyAsBoolean("use_localized_changecenter_title", false);

                            String titleBarModule = null;
                            // Stays empty unless the module is changecenter, so by default nothing
                            // extra is written into the table start tag.
                            String summaryTitle = "";

                            // Read for every titlebar but written only in the dashboard layout
                            // with an icon.
                            String special_title = titlebar.getProperty("special_title", null);

                            // dashboard titles are localized with DashboardText
                            if (dashboard) {
                                // Dashboard wins: if both flags are true only DashboardText is
                                // applied, and the title is replaced by what it returns for this
                                // request.
                                DashboardText dashboardText = new DashboardText(title);
                                title = dashboardText.get(request);
                            } else if (useLocalizedChangeCenterTitle) {
                                // If the property use_localized_changecenter_title was set
                                // to true, then appply the Text localization logic to the title
                                Text text = new Text(title);
                                title = text.get(request);
                            }

                            // Passed to the class WriteAttribute as its default value; e.g. a
                            // dashboard titlebar gets bea-portal-dashboard-window-titlebar.
                            String presentationClass =
                                    dashboard ? "bea-portal-dashboard-window-titlebar" : "bea-portal-window-titlebar";

                            if (titlebar != null) {
                                titleBarModule = titlebar.getProperty("titlebar_module", null);
                                // Comparing from the literal makes a missing titlebar_module
                                // property (null) simply fail the test.
                                if ("changecenter".equals(titleBarModule)) {
                                    // Builds a ready-made attribute, e.g. summary = "X" when the
                                    // module text for CHANGE_CENTER_SUMMARY_TITLE is X.
                                    summaryTitle = new StringBuilder("summary = \"")
                                            .append(new ModuleText("CHANGE_CENTER_SUMMARY_TITLE").get(request))
                                            .append("\"").toString();
                                }
                            }

                            // output the window titlebar here
                            {
                                byteWriter.write(block0Bytes, block0);
                            }
                            {
                                byteWriter.write(block2Bytes, block2);
                                {
                                    // Writes the id attribute from the presentation id. Each
                                    // WriteAttribute below follows the same cycle: create, inject,
                                    // attach to tag0, start, end, then restore activeTag,
                                    // preDestroy and release.
                                    WriteAttribute tag1 = null;
                                    int result1 = 0;
                                    if (null == tag1) {
                                        tag1 = new WriteAttribute();
                                        DependencyInjectionHelper.inject(pageContext, tag1);
                                    }
                                    tag1.setPageContext(pageContext);
                                    tag1.setParent(tag0);
                                    // convertType here only returns the literal name "id" as a
                                    // String.
                                    tag1.setName((java.lang.String) JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
                                    tag1.setValue(titlebar.getPresentationId());
                                    activeTag = tag1;
                                    result1 = tag1.doStartTag();
                                    if (result1 != 0) {
                                        if (result1 == BodyTag.EVAL_BODY_BUFFERED) {
                                            throw new JspTagException("Since tag class com" + "." + "bea" + "." + "netuix" + "." + "servlets" + "." + "jsp" + "." + "taglib" + "." + "WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                        }
                                    }
                                    // SKIP_PAGE from any tag stops the page at once: the tag and
                                    // its ancestors are released and nothing more is written,
                                    // leaving the markup unclosed.
                                    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, tag1);
                                        return;
                                    }
                                    // Pointing activeTag back at tag0 keeps the catch block
                                    // releasing the right chain once this tag is already released.
                                    activeTag = tag1.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag1);
                                    tag1.release();
                                    byteWriter.write(block3Bytes, block3);
                                }
                                {
                                    // Writes the class attribute from the presentation class, with
                                    // presentationClass as the fallback.
                                    WriteAttribute tag2 = null;
                                    int result2 = 0;
                                    if (null == tag2) {
                                        tag2 = new WriteAttribute();
                                        DependencyInjectionHelper.inject(pageContext, tag2);
                                    }
                                    tag2.setPageContext(pageContext);
                                    tag2.setParent(tag0);
                                    tag2.setName((java.lang.String) JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
                                    tag2.setValue(titlebar.getPresentationClass());
                                    tag2.setDefaultValue(presentationClass);
                                    activeTag = tag2;
                                    result2 = tag2.doStartTag();
                                    if (result2 != 0) {
                                        if (result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                            throw new JspTagException("Since tag class com" + "." + "bea" + "." + "netuix" + "." + "servlets" + "." + "jsp" + "." + "taglib" + "." + "WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                        }
                                    }
                                    if (tag2.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, tag2);
                                        return;
                                    }
                                    activeTag = tag2.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag2);
                                    tag2.release();
                                    byteWriter.write(block3Bytes, block3);
                                }
                                {
                                    // Writes the style attribute; it is the last attribute, so
                                    // block4 follows with no block3 separator.
                                    WriteAttribute tag3 = null;
                                    int result3 = 0;
                                    if (null == tag3) {
                                        tag3 = new WriteAttribute();
                                        DependencyInjectionHelper.inject(pageContext, tag3);
                                    }
                                    tag3.setPageContext(pageContext);
                                    tag3.setParent(tag0);
                                    tag3.setName((java.lang.String) JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
                                    tag3.setValue(titlebar.getPresentationStyle());
                                    activeTag = tag3;
                                    result3 = tag3.doStartTag();
                                    if (result3 != 0) {
                                        if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                            throw new JspTagException("Since tag class com" + "." + "bea" + "." + "netuix" + "." + "servlets" + "." + "jsp" + "." + "taglib" + "." + "WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                                        }
                                    }
                                    if (tag3.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, tag3);
                                        return;
                                    }
                                    activeTag = tag3.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, tag3);
                                    tag3.release();
                                }
                                byteWriter.write(block4Bytes, block4);
                                // Inserts summaryTitle inside the still-open table start tag, e.g.
                                // <table ... summary = "X" >.
                                out.print(String.valueOf(summaryTitle));
                                byteWriter.write(block5Bytes, block5);

                                // Only the dashboard layout uses the nested table and the special
                                // title; the regular layout writes plain cells in the same row.
                                if (dashboard) {
                                    byteWriter.write(block6Bytes, block6);

                                    if (useIcon) {
                                        byteWriter.write(block7Bytes, block7);
                                        out.print(String.valueOf(imageIcon));
                                        byteWriter.write(block8Bytes, block8);
                                        out.print(String.valueOf(title));
                                        byteWriter.write(block9Bytes, block9);
                                        // The special title is localized through DashboardText
                                        // like the dashboard title, and block9 is reused to close
                                        // its cell.
                                        if (special_title != null) {
                                            DashboardText dashboardText = new DashboardText(special_title);
                                            String text = dashboardText.get(request);

                                            byteWriter.write(block10Bytes, block10);
                                            out.print(String.valueOf(text));
                                            byteWriter.write(block9Bytes, block9);
                                        }
                                        byteWriter.write(block11Bytes, block11);
                                    } else {
                                        // No icon; just write out the title
                                        byteWriter.write(block12Bytes, block12);
                                        // The title is written as is, with no HTML escaping here.
                                        out.print(String.valueOf(title));
                                        byteWriter.write(block13Bytes, block13);
                                    }
                                    // Ends the dashboard branch by opening the buttons cell, which
                                    // stays open.
                                    byteWriter.write(block14Bytes, block14);
                                } else {
                                    // not a Dashboard page
                                    byteWriter.write(block15Bytes, block15);

                                    // Only render the icon if one was specified...
                                    if (useIcon) {
                                        // The icon URL is written straight into the src attribute
                                        // with no escaping.
                                        byteWriter.write(block16Bytes, block16);
                                        out.print(String.valueOf(imageIcon));
                                        byteWriter.write(block17Bytes, block17);
                                    }

                                    // Output the title
                                    byteWriter.write(block18Bytes, block18);
                                    out.print(String.valueOf(title));
                                    // Closes the title cell and opens the regular buttons cell,
                                    // which stays open for renderEndTag to close.
                                    byteWriter.write(block19Bytes, block19);
                                }

                                byteWriter.write(block20Bytes, block20);
                            }

                            // Any result other than EVAL_BODY_AGAIN, including SKIP_BODY, ends the
                            // body loop.
                            if (tag0.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) { break; }
                        } while (true);
                    }
                    // Also runs when the body was skipped, so tag0 is always ended and released on
                    // the normal path.
                    if (tag0.doEndTag() == Tag.SKIP_PAGE) {
                        activeTag = null;
                        releaseTags(pageContext, tag0);
                        return;
                    }
                    activeTag = tag0.getParent();
                    DependencyInjectionHelper.preDestroy(pageContext, tag0);
                    tag0.release();
                }
                // The closing markup is written only after BeginRender has fully ended; a true
                // result means EndRender asked to skip the page, so the trailing newline is not
                // written.
                if (renderEndTag(request, response, pageContext, activeTag, null))
                    return;
            }
            {
                byteWriter.write(block0Bytes, block0);
            }
        } catch (Throwable throwable_) {
            // SkipPageException ends the response quietly, without popping bodies, releasing tags
            // or calling the error handling.
            if (throwable_ instanceof SkipPageException) {
                // leave throwable_ as 'pass-through' exception
                return;
            }
            // remove any outstanding buffers
            while (out != null && out != originalOut) {
                // Pops body writers until the writer is the page's own again, so the error
                // handling writes to the real response.
                out = pageContext.popBody();
            }
            // release all tag references
            releaseTags(pageContext, activeTag);
            // Hands every other failure, including JspTagException from a refused body result, to
            // the page context's error handling.
            pageContext.handlePageException(throwable_);
            // don't return, allow normal jsp processing of exception
        }
    }

    /**
     * Writes the closing half of the titlebar through a top-level EndRender tag, after _jspService
     * has written the opening half. It returns true when EndRender's end tag asks to skip the rest
     * of the page, after releasing it, and false once it has ended normally and been released.
     */
    private boolean renderEndTag(ServletRequest request, ServletResponse response,
                                 PageContext pageContext, JspTag currentTag, JspTag parent)
            throws Throwable {
        JspWriter out;
        JspTag activeTag = currentTag;
        out = pageContext.getOut();
        // Uses the current page writer, which must again be a ByteWriter; nothing is pushed
        // between the two halves.
        ByteWriter byteWriter = (ByteWriter) out;
        EndRender tag4 = null;
        int result4 = 0;
        if (null == tag4) {
            tag4 = new EndRender();
            DependencyInjectionHelper.inject(pageContext, tag4);
        }
        tag4.setPageContext(pageContext);
        tag4.setParent(null);
        activeTag = tag4;
        result4 = tag4.doStartTag();
        // Same rule as for BeginRender: 0 skips the closing markup entirely, and
        // EVAL_BODY_BUFFERED is refused since EndRender is not a BodyTag.
        if (result4 != 0) {
            if (result4 == BodyTag.EVAL_BODY_BUFFERED) {
                throw new JspTagException("Since tag class com" + "." + "bea" + "." + "netuix" + "." + "servlets" + "." + "jsp" + "." + "taglib" + "." + "EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }
            do {
                // Each pass closes the buttons cell, row, table and both divs; a second pass would
                // write the closing tags again.
                byteWriter.write(block21Bytes, block21);
                byteWriter.write(block15Bytes, block15);
                if (tag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) { break; }
            } while (true);
        }
        // On SKIP_PAGE the caller returns at once, so the final newline of the page is not
        // written.
        if (tag4.doEndTag() == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, tag4);
            return true;
        }
        activeTag = tag4.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag4);
        tag4.release();
        return false;
    }
}

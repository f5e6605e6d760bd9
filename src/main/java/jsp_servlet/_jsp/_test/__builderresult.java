/*
 * Renders an HTML page that shows the result of a builder invocation, using the test object and
 * builder kept in the HTTP session. _jspService reads the session data and then drives a fixed
 * nesting of custom tags: a page start, then a test page form holding a title, a button row, a
 * result section and a second button row, then a page end. Inside the result section, an error
 * text is shown when the result has an error; otherwise each child of the result gets an XML or
 * text view followed by a spacer. Every tag follows one lifecycle: create, inject, set context and
 * parent, doStartTag, doEndTag, then either stop on SKIP_PAGE or run preDestroy and release.
 * currentTag tracks the innermost live tag so that early returns and the catch block can release
 * the right chain, and the two helper methods report a requested stop by returning true.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.ExpressionInfo;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.wli.sb.test.config.BuilderInvocationResultType;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.PrimitiveDataType;
import com.bea.wli.sb.test.config.XmlDataType;
import com.bea.wli.sb.util.XBeanUtils;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.xmlbeans.XmlObject;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

/**
 * Servlet for the builder result page; the StaleIndicator contract is met by _isStale, which lets
 * the container ask whether the page resource has changed.
 */
public final class __builderresult extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    // Walks up the tag hierarchy, releasing each tag on the way.
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        // Climbs from the given tag to the root through getParent, so releasing the innermost tag
        // also releases every enclosing tag; a null start does nothing.
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
                // The parent is captured before release() so the climb does not rely on the tag's
                // fields after it has been released.
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                // Exceptions from release() are swallowed so that one failing tag does not stop
                // the remaining ancestors from being released.
                try {
                    tmp.release();
                } catch (Exception ex) {
                }
            } else
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
        }
    }

    public boolean _isStale() {
        // Casts the servlet context to StaleChecker; a context that does not implement it makes
        // this throw ClassCastException.
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        // Returns true only when the checker reports the resource at this path as stale against
        // the recorded timestamp, version and time zone arguments.
        if (sci.isResourceStale("/jsp/test/BuilderResult.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;

        }
        return false;
    }

    /**
     * Static and shared by every request; it is set to false only if encoding a text block fails,
     * and is handed to the writer on each request so the writer knows whether the pre-encoded
     * bytes can be used.
     */
    private static boolean encodedBytesOk = true;
    /**
     * All byte arrays below are encoded with this charset, and the same charset is given to the
     * writer and to the Content-Type header.
     */
    private static final String originalEncoding = "UTF-8".intern();
    private static final String NEWLINE = "\n";

    /**
     * Returns null instead of throwing when the charset is unsupported, recording the failure in
     * encodedBytesOk so the static initialisers below never abort class loading.
     */
    private static byte[] toBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each text block is kept both as a String and as its UTF-8 bytes, and every write passes the
     * pair, so the writer can emit the bytes directly or fall back to the string.
     */
    private static final byte[] NEWLINE_BYTES = toBytes("\n");

    private static final String DOUBLE_NEWLINE = "\n\n";

    private static final byte[] DOUBLE_NEWLINE_BYTES = toBytes("\n\n");

    private static final String NEWLINE_INDENT4 = "\n\n    ";

    private static final byte[] NEWLINE_INDENT4_BYTES = toBytes("\n\n    ");

    private static final String TRIPLE_NEWLINE_INDENT4 = "\n\n\n    ";

    private static final byte[] TRIPLE_NEWLINE_INDENT4_BYTES = toBytes("\n\n\n    ");

    private static final String NEWLINE_INDENT12 = "\n            ";

    private static final byte[] NEWLINE_INDENT12_BYTES = toBytes("\n            ");

    private static final String NEWLINE_INDENT20 = "\n                    ";

    private static final byte[] NEWLINE_INDENT20_BYTES = toBytes("\n                    ");

    private static final String NEWLINE_INDENT16 = "\n                ";

    private static final byte[] NEWLINE_INDENT16_BYTES = toBytes("\n                ");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper
            .getInstance();

    public void _jspService(javax.servlet.http.HttpServletRequest request,
            javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag currentTag = null;
        Object page = this;
        // Per the JspFactory.getPageContext signature: no error page URL, a session is needed, an
        // 8192-character buffer, and autoflush on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,
                8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The writer must be a ByteWriter; the paired byte/string writes below depend on that
        // type.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so that the catch block can pop any body buffers pushed by nested tags until the
        // writer is back to this one.
        JspWriter initialOut = out;
        // Creates a session if none exists; a new session has no test object, so testObj is null
        // and the call on the next lines throws a NullPointerException that ends up in the catch
        // block.
        HttpSession session = request.getSession(true);
        try {
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            ITestObject testObj = ((ITestObject) session
                    .getAttribute("com.bea.alsb.console.test.Config"));
            BuilderInvocationResultType resultType;
            // The invocation result must be a BuilderInvocationResultType; any other type fails
            // the cast and goes to handlePageException.
            resultType = (BuilderInvocationResultType) testObj.getInvocationResult();
            TestServiceText.TEXT_BUILDER_TITLE.get(request);
            // The request page URL becomes the form action, and formId ties the response buttons
            // to the form named "theform" that the test page tag opens.
            String url = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(), pageContext);
            String formId = "theform";
            Object[] buttons = TestServiceUIHelper.getResponseFormButtons(formId);
            // The builder saved under "ref_builder" supplies the expression information from which
            // the browser title is derived; the same title is used for the page start and for the
            // title section.
            BuilderType builder = (BuilderType) request.getSession().getAttribute("ref_builder");
            ExpressionInfo exprInfo = new ExpressionInfo(builder);
            String browserTitle = TestServiceUIHelper.getBrowserTitle(request, exprInfo);
            byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
            com.bea.alsb.console.common.taglibs.core.PageStart pageStartTag = null;

            int pageStartResult = 0;
            if (pageStartTag == null) {
                // create tag
                pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
                // dependency inject the new instance
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);
            pageStartTag.setBrowserTitle(browserTitle);
            // Top-level tag with a null parent, so on SKIP_PAGE releaseTags releases only this
            // tag.
            pageStartTag.setJspId("Test_XQueryXPathExpressionResult");
            currentTag = pageStartTag;
            pageStartResult = pageStartTag.doStartTag();
            // SKIP_PAGE from doEndTag stops the whole page: currentTag is cleared so the catch
            // block has nothing left to release, and the tag chain is released here before
            // returning.
            if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                currentTag = null;
                releaseTags(pageContext, pageStartTag);
                return;
            }
            // After a normal end, currentTag goes back to the parent (null for a top-level tag)
            // and the tag is destroyed and released, because a new instance is created for each
            // use.
            currentTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();
            byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
            com.bea.alsb.console.taglibs.test.TestPage testPageTag = null;

            int testPageResult = 0;
            if (testPageTag == null) {
                // create tag
                testPageTag = new com.bea.alsb.console.taglibs.test.TestPage();
                // dependency inject the new instance
                DependencyInjectionHelper.inject(pageContext, testPageTag);
            }
            testPageTag.setPageContext(pageContext);
            testPageTag.setParent(null);
            testPageTag.setFormname(formId);
            // The test page tag receives the form name and action, and the section tags below name
            // it as their parent.
            testPageTag.setFormaction(url);
            currentTag = testPageTag;
            testPageResult = testPageTag.doStartTag();
            // The body runs unless doStartTag returns SKIP_BODY; for EVAL_BODY_BUFFERED a body
            // buffer is pushed first and byteWriter is switched to it, so all body output goes
            // into the tag's BodyContent.
            if (testPageResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        // push a new bodycontent
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        testPageTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        testPageTag.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do {
                        byteWriter.write(NEWLINE_INDENT4_BYTES, NEWLINE_INDENT4);
                        com.bea.alsb.console.taglibs.test.TestTitleSection titleSectionTag = null;

                        int titleSectionResult = 0;
                        if (titleSectionTag == null) {
                            // create tag
                            titleSectionTag = new com.bea.alsb.console.taglibs.test.TestTitleSection();
                            // dependency inject the new instance
                            DependencyInjectionHelper.inject(pageContext, titleSectionTag);
                        }
                        titleSectionTag.setPageContext(pageContext);
                        titleSectionTag.setParent(testPageTag);
                        titleSectionTag.setTitle(browserTitle);
                        // The title section reuses the browser title and shows the builder icon.
                        titleSectionTag.setIcon(Constants.ICON_BUILDER);
                        currentTag = titleSectionTag;
                        titleSectionResult = titleSectionTag.doStartTag();
                        if (titleSectionTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            currentTag = null;
                            releaseTags(pageContext, titleSectionTag);
                            return;
                        }
                        currentTag = titleSectionTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, titleSectionTag);
                        titleSectionTag.release();
                        byteWriter.write(TRIPLE_NEWLINE_INDENT4_BYTES, TRIPLE_NEWLINE_INDENT4);
                        com.bea.alsb.console.taglibs.test.TestButtonSection buttonSectionTag = null;

                        int buttonSectionResult = 0;
                        if (buttonSectionTag == null) {
                            // create tag
                            buttonSectionTag = new com.bea.alsb.console.taglibs.test.TestButtonSection();
                            // dependency inject the new instance
                            DependencyInjectionHelper.inject(pageContext, buttonSectionTag);
                        }
                        buttonSectionTag.setPageContext(pageContext);
                        buttonSectionTag.setParent(testPageTag);
                        // Both button rows get the same buttons array, so the rows above and below
                        // the result show identical buttons.
                        buttonSectionTag.setButtons(buttons);
                        currentTag = buttonSectionTag;
                        buttonSectionResult = buttonSectionTag.doStartTag();
                        if (buttonSectionTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            currentTag = null;
                            releaseTags(pageContext, buttonSectionTag);
                            return;
                        }
                        currentTag = buttonSectionTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, buttonSectionTag);
                        buttonSectionTag.release();
                        byteWriter.write(NEWLINE_INDENT4_BYTES, NEWLINE_INDENT4);
                        com.bea.alsb.console.taglibs.test.TestExpandableDataSection expandableSectionTag = null;

                        int expandableSectionResult = 0;
                        if (expandableSectionTag == null) {
                            // create tag
                            expandableSectionTag = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
                            // dependency inject the new instance
                            DependencyInjectionHelper.inject(pageContext, expandableSectionTag);
                        }
                        expandableSectionTag.setPageContext(pageContext);
                        expandableSectionTag.setParent(testPageTag);
                        // The section icon reflects the result: an error icon when the result has
                        // an error set, otherwise the result icon; the same test picks the body
                        // branch below.
                        expandableSectionTag.setIcon(resultType.isSetError() ? Constants.ICON_ERROR
                                : Constants.ICON_RESULT);
                        expandableSectionTag.setTitle(TestServiceText.TEXT_RESULT_DEFAULT);
                        expandableSectionTag.setDesc(TestServiceText.TEXT_RESULT_DEFAULT_TOOLTIP);
                        // Attribute literals are converted from their string form: "false" for
                        // expandable and "result" for the section id.
                        expandableSectionTag.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
                        expandableSectionTag.setId((java.lang.String) JspRuntimeUtils.convertType("result", String.class,
                                "id"));
                        currentTag = expandableSectionTag;
                        expandableSectionResult = expandableSectionTag.doStartTag();
                        if (expandableSectionResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                // If the section asks for buffering, its body output is collected
                                // in a pushed BodyContent until the finally block below pops it.
                                if (expandableSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    // push a new bodycontent
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    expandableSectionTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    expandableSectionTag.doInitBody();
                                }
                                do {
                                    byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                                    // Without an error, each child element of the result is
                                    // rendered; with an error, only the error text is rendered.
                                    if (!resultType.isSetError()) {
                                        // Children are handled in order. For example, children
                                        // [XmlDataType, PrimitiveDataType] produce an XML view, a
                                        // spacer, a text view and a spacer. A child of any other
                                        // type gets no view but still gets a spacer.
                                        XmlObject[] xmlObjs = XBeanUtils.getChildren(resultType);
                                        for (XmlObject xmlObj : xmlObjs) {
                                            if (xmlObj instanceof XmlDataType) {
                                                XmlDataType xml = (XmlDataType) xmlObj;
                                                byteWriter.write(NEWLINE_INDENT20_BYTES, NEWLINE_INDENT20);
                                                com.bea.alsb.console.taglibs.test.TestViewData xmlViewTag = null;

                                                int xmlViewResult = 0;
                                                if (xmlViewTag == null) {
                                                    // create tag
                                                    xmlViewTag = new com.bea.alsb.console.taglibs.test.TestViewData();
                                                    // dependency inject the new instance
                                                    DependencyInjectionHelper.inject(pageContext, xmlViewTag);
                                                }
                                                xmlViewTag.setPageContext(pageContext);
                                                // View tags name the result section as parent, so a
                                                // SKIP_PAGE from a view releases the view, the
                                                // result section and the test page, in that order.
                                                xmlViewTag.setParent(expandableSectionTag);
                                                xmlViewTag.setType((java.lang.String) JspRuntimeUtils.convertType(
                                                        "xml", String.class, "type"));
                                                // XML children are passed as their string value and
                                                // shown with the "xml" view type.
                                                xmlViewTag.setData(xml.getStringValue());
                                                currentTag = xmlViewTag;
                                                xmlViewResult = xmlViewTag.doStartTag();
                                                if (xmlViewTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    currentTag = null;
                                                    releaseTags(pageContext, xmlViewTag);
                                                    return;
                                                }
                                                currentTag = xmlViewTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, xmlViewTag);
                                                xmlViewTag.release();
                                                byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                                            }
                                            else if (xmlObj instanceof PrimitiveDataType) {
                                                PrimitiveDataType prim = (PrimitiveDataType) xmlObj;
                                                byteWriter.write(NEWLINE_INDENT20_BYTES, NEWLINE_INDENT20);
                                                com.bea.alsb.console.taglibs.test.TestViewData primViewTag = null;

                                                int primViewResult = 0;
                                                if (primViewTag == null) {
                                                    // create tag
                                                    primViewTag = new com.bea.alsb.console.taglibs.test.TestViewData();
                                                    // dependency inject the new instance
                                                    DependencyInjectionHelper.inject(pageContext, primViewTag);
                                                }
                                                primViewTag.setPageContext(pageContext);
                                                primViewTag.setParent(expandableSectionTag);
                                                primViewTag.setType((java.lang.String) JspRuntimeUtils.convertType(
                                                        "text", String.class, "type"));
                                                // Primitive children are passed as their string
                                                // value and shown as plain text.
                                                primViewTag.setData(prim.getStringValue());
                                                currentTag = primViewTag;
                                                primViewResult = primViewTag.doStartTag();
                                                if (primViewTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    currentTag = null;
                                                    releaseTags(pageContext, primViewTag);
                                                    return;
                                                }
                                                currentTag = primViewTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, primViewTag);
                                                primViewTag.release();
                                                byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                                            }
                                            // The spacer is written after every child, whatever
                                            // its type.
                                            byteWriter.write(NEWLINE_INDENT16_BYTES, NEWLINE_INDENT16);
                                            if (renderSpacer(request, response, pageContext, currentTag,
                                                    expandableSectionTag)) {
                                                // Returning here still runs the enclosing finally
                                                // blocks, which pop any pushed body buffers;
                                                // renderSpacer has already released the tag chain.
                                                return;
                                            }
                                            byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                                        }
                                    }
                                    else {
                                        byteWriter.write(NEWLINE_INDENT12_BYTES, NEWLINE_INDENT12);
                                        com.bea.alsb.console.taglibs.test.TestViewData errorViewTag = null;

                                        int errorViewResult = 0;
                                        if (errorViewTag == null) {
                                            // create tag
                                            errorViewTag = new com.bea.alsb.console.taglibs.test.TestViewData();
                                            // dependency inject the new instance
                                            DependencyInjectionHelper.inject(pageContext, errorViewTag);
                                        }
                                        errorViewTag.setPageContext(pageContext);
                                        errorViewTag.setParent(expandableSectionTag);
                                        errorViewTag.setType((java.lang.String) JspRuntimeUtils.convertType("text",
                                                String.class, "type"));
                                        // With an error, the error string is the only content of
                                        // the section and is shown as plain text.
                                        errorViewTag.setData(resultType.getError());
                                        currentTag = errorViewTag;
                                        errorViewResult = errorViewTag.doStartTag();
                                        if (errorViewTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            currentTag = null;
                                            releaseTags(pageContext, errorViewTag);
                                            return;
                                        }
                                        currentTag = errorViewTag.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, errorViewTag);
                                        errorViewTag.release();
                                        byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                                    }
                                    byteWriter.write(NEWLINE_INDENT4_BYTES, NEWLINE_INDENT4);
                                } while (expandableSectionTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                                // The body is popped only if it was pushed, and in a finally
                                // block, so pushes and pops stay balanced on normal exit, early
                                // return or exception, and out and byteWriter point at the
                                // enclosing writer again.
                                if (expandableSectionResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        // doEndTag runs after the body buffer is popped, so the section sees its
                        // complete BodyContent.
                        if (expandableSectionTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            currentTag = null;
                            releaseTags(pageContext, expandableSectionTag);
                            return;
                        }
                        currentTag = expandableSectionTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, expandableSectionTag);
                        expandableSectionTag.release();
                        byteWriter.write(NEWLINE_INDENT4_BYTES, NEWLINE_INDENT4);
                        com.bea.alsb.console.taglibs.test.TestButtonSection buttonSection2Tag = null;

                        int buttonSection2Result = 0;
                        if (buttonSection2Tag == null) {
                            // create tag
                            buttonSection2Tag = new com.bea.alsb.console.taglibs.test.TestButtonSection();
                            // dependency inject the new instance
                            DependencyInjectionHelper.inject(pageContext, buttonSection2Tag);
                        }
                        buttonSection2Tag.setPageContext(pageContext);
                        buttonSection2Tag.setParent(testPageTag);
                        // Second button row under the result, with the same buttons and form as
                        // the first.
                        buttonSection2Tag.setButtons(buttons);
                        currentTag = buttonSection2Tag;
                        buttonSection2Result = buttonSection2Tag.doStartTag();
                        if (buttonSection2Tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            currentTag = null;
                            releaseTags(pageContext, buttonSection2Tag);
                            return;
                        }
                        currentTag = buttonSection2Tag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, buttonSection2Tag);
                        buttonSection2Tag.release();
                        byteWriter.write(DOUBLE_NEWLINE_BYTES, DOUBLE_NEWLINE);
                    } while (testPageTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } finally {
                    // Restores the page-level writer after the test page body, as for the result
                    // section.
                    if (testPageResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            if (testPageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                currentTag = null;
                releaseTags(pageContext, testPageTag);
                return;
            }
            currentTag = testPageTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, testPageTag);
            testPageTag.release();
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
            // The page end tag is rendered by a helper with no parent; a true result means a tag
            // asked to skip the rest of the page.
            if (renderPageEnd(request, response, pageContext, currentTag, null)) {
                return;
            }
            byteWriter.write(NEWLINE_BYTES, NEWLINE);
        } catch (Throwable t) {
            // SkipPageException ends the page without error handling; any other Throwable is
            // passed to the page context's error handling after cleanup.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // if exception was thrown inside eval body buffered tag,
                // pop the out.
                while (out != null && out != initialOut)
                    out = pageContext.popBody();
                // Releases the innermost tag that was active when the failure happened, together
                // with all of its ancestors.
                releaseTags(pageContext, currentTag);
                pageContext.handlePageException(t);
            }
            return;
        }
    }

    /**
     * Writes one vertical spacer input inside the result section and returns true only when the
     * spacer's doEndTag asks to skip the page, in which case the caller must return at once.
     */
    private boolean renderSpacer(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag,
            com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws java.lang.Throwable {
        javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
        // make sure we have the latest out
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        com.bea.alsb.console.taglibs.test.TestInput spacerInputTag = null;

        int spacerInputResult = 0;
        if (spacerInputTag == null) {
            // create tag
            spacerInputTag = new com.bea.alsb.console.taglibs.test.TestInput();
            // dependency inject the new instance
            DependencyInjectionHelper.inject(pageContext, spacerInputTag);
        }
        spacerInputTag.setPageContext(pageContext);
        spacerInputTag.setParent(parent);
        spacerInputTag.setType((java.lang.String) JspRuntimeUtils.convertType("vspacer", String.class, "type"));
        // The spacer is a "vspacer" input of size 8, both converted from attribute literals.
        spacerInputTag.setSize(Integer.valueOf(StringUtils.valueOf("8")));
        currentTag = spacerInputTag;
        spacerInputResult = spacerInputTag.doStartTag();
        if (spacerInputTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            currentTag = null;
            // The spacer's parent is the result section, so this releases the spacer, the section
            // and the test page.
            releaseTags(pageContext, spacerInputTag);
            return true;
        }
        currentTag = spacerInputTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, spacerInputTag);
        spacerInputTag.release();
        // false means rendering continues; the spacer has been destroyed and released, and the
        // caller's currentTag is unchanged.
        return false;
    }

    /**
     * Renders the closing page tag at top level and, like renderSpacer, returns true only when
     * that tag asks to skip the rest of the page.
     */
    private boolean renderPageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag,
            javax.servlet.jsp.tagext.JspTag parent) throws java.lang.Throwable {
        javax.servlet.jsp.tagext.JspTag currentTag = activeTag;
        // make sure we have the latest out
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        com.bea.alsb.console.common.taglibs.core.PageEnd pageEndTag = null;

        int pageEndResult = 0;
        if (pageEndTag == null) {
            // create tag
            pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            // dependency inject the new instance
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        pageEndTag.setPageContext(pageContext);
        pageEndTag.setParent(null);
        currentTag = pageEndTag;
        pageEndResult = pageEndTag.doStartTag();
        // With a null parent, only the page end tag itself is released before the stop is
        // reported.
        if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            currentTag = null;
            releaseTags(pageContext, pageEndTag);
            return true;
        }
        currentTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        return false;
    }
}

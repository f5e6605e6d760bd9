/*
 * Renders an HTML request form for testing an XSLT transformation. It reads the test object and
 * form state from the session and any validation errors from the request. It then drives nested
 * console custom tags that produce the page header, a form page with title and button sections, an
 * input section holding one main XML input plus one input per transformation parameter, and the
 * page footer. Each tag follows the same lifecycle: set context, parent and attributes, call
 * doStartTag and doEndTag, then either release the whole chain and stop on SKIP_PAGE, or
 * pre-destroy and release just that tag.
 */
package jsp_servlet._jsp._test;

import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.transform.XsltForm;
import com.bea.wli.sb.test.config.XsltConfigurationType;

import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import weblogic.servlet.jsp.ByteWriter;

/**
 * The generated class based on the /jsp/test/XsltRequest.jsp resource.
 */
@SuppressWarnings("all")
public final class __xsltrequest extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Walks up the tag hierarchy, running pre-destroy and releasing each tag.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
        // Climbs from the given tag to the top of its parent chain, so passing the innermost live
        // tag cleans up every enclosing tag too; a null tag does nothing.
        while (tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
                // The parent is read before release is called, so the upward walk does not depend
                // on any state that release leaves in the tag.
                tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
                try {
                    // Exceptions from release are swallowed so that one failing tag cannot stop
                    // its ancestors from being released.
                    t.release();
                } catch (Exception e) {}
            } else {
                // SimpleTag has no release method, so for it the loop only moves up to the parent
                // after pre-destroy.
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }

    /**
     * Returns whether the JSP resource (or its dependencies) are stale.
     */
    public boolean _isStale() {
        // Requires the servlet context to implement StaleChecker; the cast fails otherwise. The
        // work is delegated to the static form so the same check runs with or without an instance.
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Static version of the "_isStale" method that can be called without
     * instantiating the .jsp.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        // Asks the checker whether the page resource has changed since the recorded timestamp,
        // also passing the recorded build marker and time zone; true means the page is stale.
        if (sci.isResourceStale("/jsp/test/XsltRequest.jsp",1354205244000L,"10.3.6.0","PST8PDT"))
            return true;
        return false;
    }

    /**
     * Contains the encoding in which the JSP was originally generated.
     */
    private static boolean encodedBytesOk = true;
    /**
     * UTF-8 is used to encode every static text block and matches the charset sent in the
     * Content-Type header; encodedBytesOk drops to false if any block fails to encode, and both
     * values are handed to the writer at page start.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Converts the static strings to bytes in the original encoding.
     */
    private static byte[] toBytes(String s) {
        // On UnsupportedEncodingException the block's bytes become null and the shared flag
        // records the failure instead of throwing during class initialization.
        try {
            return s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each static text block is kept both as encoded bytes and as a String, and every write passes
     * the pair; block0 is a single newline reused between many tags.
     */
    private static final byte[] block0Bytes = toBytes("\n");
    private static final String block0 = "\n";

    private static final byte[] block1Bytes = toBytes("\n\n");
    private static final String block1 = "\n\n";

    private static final byte[] block2Bytes = toBytes("\n\n    ");
    private static final String block2 = "\n\n    ";

    private static final byte[] block3Bytes = toBytes("\n\n\n    ");
    private static final String block3 = "\n\n\n    ";

    /**
     * This block carries an HTML comment that appears in the response just before the main input.
     */
    private static final byte[] block4Bytes = toBytes("\n\n        <!--  main input -->\n        ");
    private static final String block4 = "\n\n        <!--  main input -->\n        ";

    private static final byte[] block5Bytes = toBytes("\n            ");
    private static final String block5 = "\n            ";

    private static final byte[] block6Bytes = toBytes("\n\n            ");
    private static final String block6 = "\n\n            ";

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Renders the response.
     *
     * This method is called by the container.
     *
     */
    public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.tagext.JspTag activeTag = null;

        final java.lang.Object page = this;
        final javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Arguments request no error page, a session, an 8192-byte buffer and auto-flush.
        final javax.servlet.jsp.PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

        // The header is set explicitly so the response charset agrees with the encoding of the
        // static blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

    out = pageContext.getOut();
    // Requires the container's writer to be a ByteWriter, because the paired byte and String
    // writes below depend on it.
    weblogic.servlet.jsp.ByteWriter _wl_out = (weblogic.servlet.jsp.ByteWriter) out;
    _wl_out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The original writer is kept so the catch block can pop any body buffers still pushed when an
    // error occurs.
    final javax.servlet.jsp.JspWriter _originalOut = out;
    // Creates a session if none exists, since the test object and form are read from session
    // attributes.
    final javax.servlet.http.HttpSession session = request.getSession(true);

    try {
        _wl_out.write(block0Bytes, block0);
        _wl_out.write(block0Bytes, block0);
        _wl_out.write(block0Bytes, block0);
        _wl_out.write(block1Bytes, block1);
        _wl_out.write(block0Bytes, block0);
        _wl_out.write(block0Bytes, block0);

        // The test object must already be in the session; if it is absent the next line throws
        // NullPointerException, which the catch block hands to the page context's error handling.
        ITestObject testObj = (ITestObject) session.getAttribute("com.bea.alsb.console.test.Config");
        // The configuration must be an XSLT configuration, otherwise this cast throws
        // ClassCastException.
        XsltConfigurationType cfgType = (XsltConfigurationType) testObj.getConfiguration();
        XsltForm form = (XsltForm) session.getAttribute("com.bea.alsb.console.test.form");

        // Struts stores action errors under this request attribute; when there are none, validator
        // stays null and each input receives a null validator.
        ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
        ValidationResult validator = errors == null ? null : errors.getValidationResult();

        // Combines the localized title with the local name of the tested reference; for example,
        // title text "XSLT Test" and name "orderMap" give "XSLT Test - orderMap".
        String title = TestServiceText.TEXT_XSLT_TITLE.get(request) + " - " + testObj.getRef().getLocalName();
        String url = TestServiceUIHelper.getRequestPageUrl(testObj.getRef(), pageContext);
        // The same form id names the form on the test page and is used to build the buttons, so
        // the buttons belong to this form.
        String formId = "theform";
        Object[] buttons = TestServiceUIHelper.getRequestFormButtons(formId);

        _wl_out.write(block1Bytes, block1);

    com.bea.alsb.console.common.taglibs.core.PageStart __pageStart0 = null;
    int evalDoAfterBody2 = 0;
    if (__pageStart0 == null) {
        __pageStart0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageStart0);
    }
    __pageStart0.setPageContext(pageContext);
    __pageStart0.setParent(null);
    // The browser title receives the text object itself, unlike the section title, which is
    // resolved against the request.
    __pageStart0.setBrowserTitle(TestServiceText.TEXT_XSLT_TITLE);
    __pageStart0.setJspId("Test_XsltRequest");
    activeTag = __pageStart0;
    evalDoAfterBody2 = __pageStart0.doStartTag();
    // This tag has no body here, so only doEndTag decides whether rendering continues; SKIP_PAGE
    // releases the tag and ends the response early.
    if (__pageStart0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __pageStart0);
        return;
    } else {
        // activeTag falls back to the parent, which is null at top level, so a later exception
        // never releases this already-released tag a second time.
        activeTag = __pageStart0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageStart0);
        __pageStart0.release();
        _wl_out.write(block0Bytes, block0);
        // The localized wait message is stored in the session, so it remains available to later
        // requests in the same session.
        session.setAttribute("custom_wait_message", TestServiceText.TEXT_WAIT_MESSAGE_TEST_CONSOLE.get(request));
        _wl_out.write(block0Bytes, block0);
    }
    com.bea.alsb.console.taglibs.test.TestPage __testPage3 = null;
    int evalDoAfterBody5 = 0;
    if (__testPage3 == null) {
        __testPage3 = new com.bea.alsb.console.taglibs.test.TestPage();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testPage3);
    }
    __testPage3.setPageContext(pageContext);
    __testPage3.setParent(null);
    __testPage3.setFormname(formId);
    __testPage3.setFormaction(url);
    __testPage3.setEnctype(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
    activeTag = __testPage3;
    evalDoAfterBody5 = __testPage3.doStartTag();
    // The body is rendered unless doStartTag returns SKIP_BODY; with EVAL_BODY_BUFFERED a
    // BodyContent is pushed and _wl_out is pointed at it, so all body output is captured by the
    // tag instead of written straight to the response.
    if (evalDoAfterBody5 != BodyTag.SKIP_BODY) {
        try {
        if (evalDoAfterBody5 == BodyTag.EVAL_BODY_BUFFERED) {
            _wl_out = (ByteWriter)(out = pageContext.pushBody());
            __testPage3.setBodyContent((BodyContent) out);
            __testPage3.doInitBody();
        }

        // The body is emitted at least once and repeated while doAfterBody returns
        // EVAL_BODY_AGAIN; everything inside, including the parameter loop, repeats with it.
        do {
            _wl_out.write(block2Bytes, block2);
    com.bea.alsb.console.taglibs.test.TestTitleSection __testTitleSection4 = null;
    int evalDoAfterBody6 = 0;
    if (__testTitleSection4 == null) {
        __testTitleSection4 = new com.bea.alsb.console.taglibs.test.TestTitleSection();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testTitleSection4);
    }
    __testTitleSection4.setPageContext(pageContext);
    // Child tags get the test page as parent, so they sit inside its form.
    __testTitleSection4.setParent(__testPage3);
    __testTitleSection4.setTitle(title);
    __testTitleSection4.setIcon(Constants.ICON_XSLT);
    activeTag = __testTitleSection4;
    evalDoAfterBody6 = __testTitleSection4.doStartTag();
    if (__testTitleSection4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testTitleSection4);
        return;
    } else {
        activeTag = __testTitleSection4.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testTitleSection4);
        __testTitleSection4.release();
    }

            _wl_out.write(block3Bytes, block3);
    // A button section is rendered both above and below the input section, using the same buttons
    // array.
    com.bea.alsb.console.taglibs.test.TestButtonSection __testButtonSection7 = null;
    int evalDoAfterBody8 = 0;
    if (__testButtonSection7 == null) {
        __testButtonSection7 = new com.bea.alsb.console.taglibs.test.TestButtonSection();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testButtonSection7);
    }
    __testButtonSection7.setPageContext(pageContext);
    __testButtonSection7.setParent(__testPage3);
    __testButtonSection7.setButtons(buttons);
    activeTag = __testButtonSection7;
    evalDoAfterBody8 = __testButtonSection7.doStartTag();
    if (__testButtonSection7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testButtonSection7);
        return;
    } else {
        activeTag = __testButtonSection7.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testButtonSection7);
        __testButtonSection7.release();
    }

            _wl_out.write(block2Bytes, block2);
    com.bea.alsb.console.taglibs.test.TestExpandableDataSection __testExpandableDataSection9 = null;
    int evalDoAfterBody10 = 0;
    if (__testExpandableDataSection9 == null) {
        __testExpandableDataSection9 = new com.bea.alsb.console.taglibs.test.TestExpandableDataSection();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testExpandableDataSection9);
    }
    __testExpandableDataSection9.setPageContext(pageContext);
    __testExpandableDataSection9.setParent(__testPage3);
    __testExpandableDataSection9.setIcon(Constants.ICON_INPUT_PARAMS);
    __testExpandableDataSection9.setTitle(TestServiceText.TEXT_XSLT_REQUEST);
    __testExpandableDataSection9.setDesc(TestServiceText.TEXT_XSLT_REQUEST_TOOLTIP);
    __testExpandableDataSection9.setExpandable(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("false")));
    // The section id is the literal "request", converted to String by the runtime type conversion.
    __testExpandableDataSection9.setId((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("request",String.class,"id"));
    activeTag = __testExpandableDataSection9;
    evalDoAfterBody10 = __testExpandableDataSection9.doStartTag();
    // Same buffered-body handling as the test page: a pushed BodyContent captures the section's
    // inputs.
    if (evalDoAfterBody10 != BodyTag.SKIP_BODY) {
        try {
        if (evalDoAfterBody10 == BodyTag.EVAL_BODY_BUFFERED) {
            _wl_out = (ByteWriter)(out = pageContext.pushBody());
            __testExpandableDataSection9.setBodyContent((BodyContent) out);
            __testExpandableDataSection9.doInitBody();
        }

        do {
            _wl_out.write(block4Bytes, block4);
    com.bea.alsb.console.taglibs.test.TestInput __testInput11 = null;
    int evalDoAfterBody12 = 0;
    if (__testInput11 == null) {
        __testInput11 = new com.bea.alsb.console.taglibs.test.TestInput();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testInput11);
    }
    __testInput11.setPageContext(pageContext);
    __testInput11.setParent(__testExpandableDataSection9);
    // The main input is a required XML field named "xml", prefilled from the form's stored XML
    // text, with size 20.
    __testInput11.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",String.class,"type"));
    __testInput11.setLabel(TestServiceText.TEXT_XSLT_INPUT);
    __testInput11.setDesc(TestServiceText.TEXT_XSLT_INPUT_TOOLTIP);
    __testInput11.setName("xml");
    __testInput11.setRequired(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
    __testInput11.setValidator(validator);
    __testInput11.setValue(form.getXmlText());
    __testInput11.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
    activeTag = __testInput11;
    evalDoAfterBody12 = __testInput11.doStartTag();
    if (__testInput11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testInput11);
        return;
    } else {
        activeTag = __testInput11.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testInput11);
        __testInput11.release();
    }

            _wl_out.write(block1Bytes, block1);

        // The parameter list comes from the XSLT configuration on the test object.
        XsltConfigurationType.Param[] params = cfgType.getParamArray();

        // A 16-size spacer is emitted once before the parameter inputs, and only when at least one
        // parameter exists.
        if (cfgType.sizeOfParamArray() > 0) {
            _wl_out.write(block5Bytes, block5);

         // Helpers return true when their tag asked to skip the page, and the caller then returns
         // at once; the helper cannot change this method's activeTag, which stays on the section.
         if (renderVspacerParam16(request, response, pageContext, activeTag, __testExpandableDataSection9)) {
             return;
         }
            _wl_out.write(block0Bytes, block0);
        }

        // For each parameter an 8-size spacer and one input are rendered; for example, two
        // parameters give one 16 spacer, then spacer and input for index 0, then spacer and input
        // for index 1.
        for (int i = 0; i < params.length; i++) {

            _wl_out.write(block5Bytes, block5);

         if (renderVspacerParam8(request, response, pageContext, activeTag, __testExpandableDataSection9)) {
             return;
         }
            _wl_out.write(block1Bytes, block1);

            XsltConfigurationType.Param param = params[i];
            String label = param.getName();
            // The form's check flag for index i selects whether the value comes from the XML text
            // or the plain string, and the same flag sets the input's checked state; the form must
            // hold entries for every index below params.length.
            boolean asXml = form.getAnyCheck(i);
            String value = asXml ? form.getAnyText(i) : form.getAnyString(i);

            _wl_out.write(block6Bytes, block6);
    com.bea.alsb.console.taglibs.test.TestInput __testInput13 = null;
    int evalDoAfterBody14 = 0;
    if (__testInput13 == null) {
        __testInput13 = new com.bea.alsb.console.taglibs.test.TestInput();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testInput13);
    }
    __testInput13.setPageContext(pageContext);
    __testInput13.setParent(__testExpandableDataSection9);
    __testInput13.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("any",String.class,"type"));
    __testInput13.setLabel(label);
    // All parameter inputs share the name "any" and are told apart by their index; the parameter
    // name serves as both label and id.
    __testInput13.setName("any");
    __testInput13.setIndex(i);
    __testInput13.setValidator(validator);
    __testInput13.setValue(value);
    __testInput13.setChecked(asXml);
    __testInput13.setId(label);
    __testInput13.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("5")));
    activeTag = __testInput13;
    evalDoAfterBody14 = __testInput13.doStartTag();
    if (__testInput13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testInput13);
        return;
    } else {
        activeTag = __testInput13.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testInput13);
        __testInput13.release();
    }

            _wl_out.write(block1Bytes, block1);

        }
            _wl_out.write(block2Bytes, block2);
        } while (__testExpandableDataSection9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    } finally {
        // Runs even on exception, popping the section's body buffer only if one was pushed, so
        // later writes go to the enclosing writer.
        if (evalDoAfterBody10 == BodyTag.EVAL_BODY_BUFFERED) {
            _wl_out = (ByteWriter)(out = pageContext.popBody());
        }
    }
    }
        // doEndTag is called whether the body was skipped or rendered; SKIP_PAGE releases the
        // section and its test page parent via the chain walk.
        if (__testExpandableDataSection9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testExpandableDataSection9);
        return;
    } else {
        activeTag = __testExpandableDataSection9.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testExpandableDataSection9);
        __testExpandableDataSection9.release();
    }

            _wl_out.write(block2Bytes, block2);
    com.bea.alsb.console.taglibs.test.TestButtonSection __testButtonSection15 = null;
    int evalDoAfterBody16 = 0;
    if (__testButtonSection15 == null) {
        __testButtonSection15 = new com.bea.alsb.console.taglibs.test.TestButtonSection();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testButtonSection15);
    }
    __testButtonSection15.setPageContext(pageContext);
    __testButtonSection15.setParent(__testPage3);
    __testButtonSection15.setButtons(buttons);
    activeTag = __testButtonSection15;
    evalDoAfterBody16 = __testButtonSection15.doStartTag();
    if (__testButtonSection15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testButtonSection15);
        return;
    } else {
        activeTag = __testButtonSection15.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testButtonSection15);
        __testButtonSection15.release();
    }

            _wl_out.write(block1Bytes, block1);
        } while (__testPage3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    } finally {
        // Restores the writer that was active before the test page's body buffer was pushed.
        if (evalDoAfterBody5 == BodyTag.EVAL_BODY_BUFFERED) {
            _wl_out = (ByteWriter)(out = pageContext.popBody());
        }
    }
    }
        // The test page's end tag runs only after its whole body loop has finished.
        if (__testPage3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, __testPage3);
        return;
    } else {
        activeTag = __testPage3.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testPage3);
        __testPage3.release();
        _wl_out.write(block1Bytes, block1);
        // The page footer is rendered after the test page is released, as a top-level tag with no
        // parent.
        if (renderPageEnd(request, response, pageContext, activeTag, null)) {
            return;
        }
    }

    } catch (Throwable throwable) {
       // SkipPageException ends the page quietly without error handling.
       if (throwable instanceof javax.servlet.jsp.SkipPageException)
           return;
       // Pops every body buffer still pushed until the writer is the original one again, so error
       // output is not captured by a tag buffer.
       while (out != null && out != _originalOut)
       out = pageContext.popBody();
        // Releases the innermost live tag and all its ancestors before the page context handles
        // the exception.
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(throwable);
    }
    }

    /**
     * Renders a 16-pixel vertical spacer input; returns true if the page is to be skipped.
     */
    private boolean renderVspacerParam16(final javax.servlet.ServletRequest request, final javax.servlet.ServletResponse response, final javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {

    javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
    // Takes the page context's current writer, which is the section's pushed BodyContent when one
    // is active, so the spacer output lands inside the section.
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _wl_out = (weblogic.servlet.jsp.ByteWriter) out;

    com.bea.alsb.console.taglibs.test.TestInput __testInput17 = null;
    int evalDoAfterBody18 = 0;
    if (__testInput17 == null) {
        __testInput17 = new com.bea.alsb.console.taglibs.test.TestInput();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testInput17);
    }
    __testInput17.setPageContext(pageContext);
    __testInput17.setParent(parent);
    // A vspacer input with size 16, placed under the given section.
    __testInput17.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("vspacer",String.class,"type"));
    __testInput17.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("16")));
    _activeTag = __testInput17;
    evalDoAfterBody18 = __testInput17.doStartTag();
    if (__testInput17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, __testInput17);
        // true tells the caller to stop rendering; the tag is released before returning.
        return true;
    } else {
        _activeTag = __testInput17.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testInput17);
        __testInput17.release();
        // false tells the caller to continue after this tag has been pre-destroyed and released.
        return false;
    }
    }

    /**
     * Renders an 8-pixel vertical spacer input; returns true if the page is to be skipped.
     */
    private boolean renderVspacerParam8(final javax.servlet.ServletRequest request, final javax.servlet.ServletResponse response, final javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {

    javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _wl_out = (weblogic.servlet.jsp.ByteWriter) out;

    com.bea.alsb.console.taglibs.test.TestInput __testInput19 = null;
    int evalDoAfterBody20 = 0;
    if (__testInput19 == null) {
        __testInput19 = new com.bea.alsb.console.taglibs.test.TestInput();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __testInput19);
    }
    __testInput19.setPageContext(pageContext);
    __testInput19.setParent(parent);
    // Same as the 16-size spacer except size 8; it precedes each parameter input.
    __testInput19.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("vspacer",String.class,"type"));
    __testInput19.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("8")));
    _activeTag = __testInput19;
    evalDoAfterBody20 = __testInput19.doStartTag();
    if (__testInput19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, __testInput19);
        return true;
    } else {
        _activeTag = __testInput19.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __testInput19);
        __testInput19.release();
        return false;
    }
    }

    /**
     * Renders the page end tag; returns true if the page is to be skipped.
     */
    private boolean renderPageEnd(final javax.servlet.ServletRequest request, final javax.servlet.ServletResponse response, final javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {

    javax.servlet.jsp.tagext.JspTag _activeTag = activeTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _wl_out = (weblogic.servlet.jsp.ByteWriter) out;

    com.bea.alsb.console.common.taglibs.core.PageEnd __pageEnd21 = null;
    int evalDoAfterBody22 = 0;
    if (__pageEnd21 == null) {
        __pageEnd21 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageEnd21);
    }
    __pageEnd21.setPageContext(pageContext);
    // The footer is a top-level tag, so its parent is null and releasing it after SKIP_PAGE
    // affects only this tag.
    __pageEnd21.setParent(null);
    _activeTag = __pageEnd21;
    evalDoAfterBody22 = __pageEnd21.doStartTag();
    if (__pageEnd21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, __pageEnd21);
        return true;
    } else {
        _activeTag = __pageEnd21.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageEnd21);
        __pageEnd21.release();
        return false;
    }
    }

}

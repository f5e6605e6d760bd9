/*
 * Renders the service browser popup page. It reads a ResourceSummaryForm from the session
 * attribute "ServiceBrowserForm", chooses title, description and icon texts from the form's
 * service type, and writes an HTML form named "searchform" that holds a header, search fields, a
 * radio-button table of the form's service refs and the select buttons. Output mixes static text
 * blocks, encoded once into static UTF-8 byte arrays, with dynamic values that each pass through
 * expressionInterceptor before printing. Every custom tag runs the same cycle: setPageContext,
 * setParent, attributes, doStartTag, an optional buffered body loop, then doEndTag. __activeTag
 * tracks the innermost open tag so the catch block can release any chain still open.
 */
package jsp_servlet._jsp._choosers._service;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.wli.config.Ref;

import java.util.List;

/**
 * The servlet for the page. As a StaleIndicator, it lets the container ask _isStale whether the
 * underlying page resource has changed and the class should be reloaded.
 */
public final class __servicesbrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Walks from lastTag up through getParent to the outermost tag, running preDestroy on each
     * one. It is used on the SKIP_PAGE exits and in the error path, where every enclosing tag must
     * be released before leaving. A null lastTag does nothing.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag lastTag) {
        while (lastTag != null) {
            // preDestroy runs for both classic Tags and SimpleTags; only classic Tags also get
            // release().
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, lastTag);
            if (lastTag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag previousTag = (javax.servlet.jsp.tagext.Tag)lastTag;
                // The parent is read before release() so that the upward walk does not depend on
                // tag state that release() may reset.
                lastTag = ((javax.servlet.jsp.tagext.Tag)lastTag).getParent();
                // Any exception from release() is swallowed, so one failing tag cannot stop the
                // walk from reaching the outer tags.
                try {
                    previousTag.release();
                } catch (Exception e) {}
            } else {
                // A SimpleTag has no release() method, so the walk only moves on to its parent.
                lastTag = ((javax.servlet.jsp.tagext.SimpleTag)lastTag).getParent();
            }
        }
    }
    /**
     * Releases one tag without touching its parents. It runs in each tag's finally block on the
     * normal path, and unlike releaseTags it lets an exception from release() propagate into
     * _jspService's catch.
     */
    private static void releaseTagWithInjection(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
        if (tag instanceof javax.servlet.jsp.tagext.Tag) {
            ((javax.servlet.jsp.tagext.Tag)tag).release();
        }
    }
    /**
     * Delegates to the static check, using the servlet context as the StaleChecker; the
     * container's context must implement that interface or the cast fails.
     */
    public boolean _isStale() {
        boolean rval = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return rval;
    }
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stale) {
        // Passes the page resource path, a fixed modification timestamp, a version string and a
        // time zone id to the checker; a true answer marks the loaded class as out of date.
        if (stale.isResourceStale("/jsp/choosers/service/ServicesBrowser.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT"))
            return true;
        return false;
    }
    /**
     * Starts as a no-op interceptor so the field is never null; _jspInit replaces it with one
     * bound to this servlet's config.
     */
    private weblogic.servlet.jsp.ExpressionInterceptor expressionInterceptor = weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * Cleared only if UTF-8 encoding fails in getBytes; it is then passed to the byte writer in
     * _jspService along with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Must stay declared above every blockNBytes field: static initializers run in textual order,
     * and getBytes would otherwise see a null charset name while building the arrays.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Encodes a static block once at class load. UTF-8 is a charset every Java platform must
     * support, so the catch path sets the flag and returns null only if that guarantee fails.
     */
    private static byte[] getBytes(String originalString) {
        try {
            return originalString.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
        }
        return null;
    }
    /**
     * Each blockN string is a fixed piece of page text, and blockNBytes holds the same text
     * pre-encoded. The writer receives both forms; block0 is a single newline and is written at
     * many points between tags.
     */
    private static String block0 = "\n";
    private static final byte[] block0Bytes = getBytes(block0);


    private static String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes(block1);


    /**
     * Opens the first script. _onSelectResource looks up a radio group in a form whose name is
     * printed right after this block; block3 then supplies the "']." between the form name and the
     * group name.
     */
    private static String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource()\n    {\n        var ipRdoName = document.forms['";
    private static final byte[] block2Bytes = getBytes(block2);


    private static String block3 = "'].";
    private static final byte[] block3Bytes = getBytes(block3);


    /**
     * If getRdoValue finds a checked radio, the popup closes and the opener's onSelectService
     * receives the browser id, printed between this block and block5, plus the selected value. The
     * function always returns false.
     */
    private static String block4 = ";\n        var _selectedRef = getRdoValue(ipRdoName);\n        if (_selectedRef)\n        {\n            closePopupAndWindow();\n            opener.onSelectService(\"";
    private static final byte[] block4Bytes = getBytes(block4);


    private static String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n\n</script>\n\n";
    private static final byte[] block5Bytes = getBytes(block5);


    /**
     * Blocks 6, 7, 8 and 13 are HTML comments with indentation that mark the header, search, table
     * and button sections inside the form body.
     */
    private static String block6 = "\n    <!-- Header details -->\n    ";
    private static final byte[] block6Bytes = getBytes(block6);


    private static String block7 = "\n    <!-- Search fields -->\n    ";
    private static final byte[] block7Bytes = getBytes(block7);


    private static String block8 = "\n    <!--  table of services  -->\n    ";
    private static final byte[] block8Bytes = getBytes(block8);


    /**
     * Blocks 9 to 12 are newline-and-indent runs written between the nested table and column tags;
     * block10 is reused before each of the four columns.
     */
    private static String block9 = "\n        ";
    private static final byte[] block9Bytes = getBytes(block9);


    private static String block10 = "\n\n            ";
    private static final byte[] block10Bytes = getBytes(block10);


    private static String block11 = "\n\n        ";
    private static final byte[] block11Bytes = getBytes(block11);


    private static String block12 = "\n    ";
    private static final byte[] block12Bytes = getBytes(block12);


    private static String block13 = "\n    <!-- Action buttons for browser -->\n    ";
    private static final byte[] block13Bytes = getBytes(block13);


    /**
     * Opens the second script. enableOrDisableBrowserSubmitButton reads the same radio group,
     * named by the form name and radio name printed after this block.
     */
    private static String block14 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
    private static final byte[] block14Bytes = getBytes(block14);


    /**
     * When a radio is checked, the form field whose rewritten name is "select" is enabled; that
     * name is printed between this block and block16.
     */
    private static String block15 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
    private static final byte[] block15Bytes = getBytes(block15);


    /**
     * Also sets the tooltip of the element with id "browser.select.button", if present; the
     * localized title text is printed between this block and block17.
     */
    private static String block16 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
    private static final byte[] block16Bytes = getBytes(block16);


    /**
     * The else branch disables the same select field again, so the button state always follows
     * whether a row is checked.
     */
    private static String block17 = "';\n                }\n            } else {\n                document.forms['";
    private static final byte[] block17Bytes = getBytes(block17);


    /**
     * Runs the enable check once at page load, since the buttons are rendered disabled, then calls
     * hiliteSelectedTableRow with three quoted arguments separated by block19.
     */
    private static String block18 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
    private static final byte[] block18Bytes = getBytes(block18);


    private static String block19 = "', '";
    private static final byte[] block19Bytes = getBytes(block19);


    /**
     * Closes the highlight call and the script; it is the last static text inside the form body.
     */
    private static String block20 = "');\n    </script>\n";
    private static final byte[] block20Bytes = getBytes(block20);


    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Runs once at servlet initialization and replaces the no-op interceptor with the one the
     * servlet config provides; every dynamic print in _jspService goes through this field.
     */
    protected void _jspInit() {
        expressionInterceptor = weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }
    /**
     * Builds the whole response in a single pass. Static blocks and tag output are interleaved in
     * document order, and after each tag's doEndTag the method returns early if that tag asks for
     * SKIP_PAGE.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException
    {
        javax.servlet.ServletConfig config = getServletConfig();
        config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __activeTag = null;
        java.lang.Object page = this;

        javax.servlet.jsp.PageContext pageContext;
        // Arguments: errors are forwarded to "/jsp/main/ErrorPage.jsp", a session is required, and
        // output uses an 8192-byte buffer with autoflush enabled.
        pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The Content-Type header is set here as UTF-8 HTML, and setContentType repeats it inside
        // the try. Both match originalEncoding, which was used to encode the static blocks.
        response.setHeader("Content-Type","text/html;charset=UTF-8");
        java.lang.Object __local_out = pageContext.getOut();
        // The byte-block writes rely on the page writer being a ByteWriter; after a pushBody or
        // popBody, __local_byteWriter is recast to the new writer.
        weblogic.servlet.jsp.ByteWriter __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
        // Tells the writer which charset the pre-encoded blocks use and whether encoding them
        // succeeded.
        __local_byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Holds the top-level writer so the catch block can pop nested body contents until it is
        // back at this one.
        java.lang.Object oldOut = __local_out;
        javax.servlet.http.HttpSession session = null;
        // Creates a session if none exists, because the page state comes only from a session
        // attribute.
        session = request.getSession(true);


        try {

            response.setContentType("text/html;charset=UTF-8");
            __local_byteWriter.write(block0Bytes, block0);
            __local_byteWriter.write(block0Bytes, block0);
            __local_byteWriter.write(block1Bytes, block1);
            __local_byteWriter.write(block0Bytes, block0);
            __local_byteWriter.write(block0Bytes, block0);
            __local_byteWriter.write(block0Bytes, block0);
            __local_byteWriter.write(block0Bytes, block0);

			// Precondition: a ResourceSummaryForm must already be stored under
			// "ServiceBrowserForm" in this session. The following lines call it directly with no
			// null check.
			com.bea.alsb.console.forms.ResourceSummaryForm srSummaryForm = 
				(com.bea.alsb.console.forms.ResourceSummaryForm)session.getAttribute("ServiceBrowserForm");
			
			// The browser id is later printed into the script as the first argument of
			// opener.onSelectService, so the opener can tell which field requested the choice.
			String ipFieldName = srSummaryForm.getBrowserId();
			// This list feeds the table as its collection, and its size is passed to each column
			// delegate.
			List<Ref> browseRefList = srSummaryForm.getViewRefList();
			
			// This id must stay the same across the table tag, the radio delegate and the row id
			// format printed in the highlight script; otherwise selecting a row would not
			// highlight it.
			String summaryTableId = "browse_svcs";

			// The three delegates render the radio, path and type columns. Each one is constructed
			// with the number of refs; the radio delegate also gets the table id and the form's
			// getResourcename() value.
			SimpleTableColumn.Delegate selector = new UIHelper.SvcSummaryDelegateRadioButton(browseRefList.size(), summaryTableId, srSummaryForm.getResourcename());
			SimpleTableColumn.Delegate path = new UIHelper.ResourceDelegatePath(browseRefList.size());
			SimpleTableColumn.Delegate resType = new UIHelper.ResourceDelegateType(browseRefList.size());	
			
			//Title Text objects
			ServiceText svcBrowserTitle;
			ServiceText svcBrowserDesc;
			Icon svcIcon;
			ServiceText summaryTableTitle;
			ServiceText instanceTitle; 
			
			// Chooses page texts by service type. For example, type 2 uses the business-service
			// title, description, icon and summary title, while type 3 uses the WSDL title and
			// description with the proxy icon, proxy summary title and proxy instance title.
			switch(srSummaryForm.getServiceType())
			{
			case 1:
				svcBrowserTitle 	= ServiceText.PROXY_SVC_BROWSER_TITLE		;
				svcBrowserDesc 		= ServiceText.PROXY_SVC_BROWSER_DESC	;
				svcIcon         	= Icon.ICON_PROXY_SERVICE		;
				summaryTableTitle 	= ServiceText.PROXIES_SUMMARY_TITLE 	;
				instanceTitle 		= ServiceText.PROXY_SERVICE ;
				break;
			case 2:
				svcBrowserTitle 	= ServiceText.BUSINESS_SVC_BROWSER_TITLE		;
				svcBrowserDesc 		= ServiceText.BUSINESS_SVC_BROWSER_DESC		;
				svcIcon         	= Icon.ICON_BUSINESS_SERVICE		;
				summaryTableTitle 	= ServiceText.SERVICES_SUMMARY_TITLE ;
				instanceTitle 		= ServiceText.BUSINESS_SERVICE		;
				break;
			case 3:
				svcBrowserTitle 	= ServiceText.WSDL_SVC_BROWSER_TITLE		;
				svcBrowserDesc 		= ServiceText.WSDL_SVC_BROWSER_DESC		;
				svcIcon         	= Icon.ICON_PROXY_SERVICE		;
				summaryTableTitle 	= ServiceText.PROXIES_SUMMARY_TITLE ;
				instanceTitle 		= ServiceText.PROXY_SERVICE ;
				break;
			// Any value other than 1, 2 or 3 gets the generic browser title and description, with
			// the same proxy icon and titles as types 1 and 3.
			default :
				svcBrowserTitle 	= ServiceText.SVC_BROWSER_TITLE		;
				svcBrowserDesc 		= ServiceText.SVC_BROWSER_DESC		;
				svcIcon         	= Icon.ICON_PROXY_SERVICE		;
				summaryTableTitle 	= ServiceText.PROXIES_SUMMARY_TITLE ;
				instanceTitle 		= ServiceText.PROXY_SERVICE ;
				break;
			}

    // The rewritten name of the radio group. It is printed into both scripts and the highlight
    // call, and must match the name the radio delegate renders.
    String inputFieldName = com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "resourcename");

            __local_byteWriter.write(block0Bytes, block0);


// PageStart writes the page opening and takes the browser title chosen above. The null test always
// creates a new tag, and the tag is injected before its attributes are set.
com.bea.alsb.console.common.taglibs.core.PageStart web_grp_jsp_common_taglibs_core_PageStartTag_1 = null;
int __evalPageStart = 0;
if (web_grp_jsp_common_taglibs_core_PageStartTag_1 == null) {
    web_grp_jsp_common_taglibs_core_PageStartTag_1 = new com.bea.alsb.console.common.taglibs.core.PageStart();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_core_PageStartTag_1);
}

web_grp_jsp_common_taglibs_core_PageStartTag_1.setPageContext(pageContext);

web_grp_jsp_common_taglibs_core_PageStartTag_1.setParent(null);

web_grp_jsp_common_taglibs_core_PageStartTag_1.setBrowserTitle(svcBrowserTitle);

// Recording the tag before doStartTag lets the outer catch release it if doStartTag or doEndTag
// throws.
__activeTag = web_grp_jsp_common_taglibs_core_PageStartTag_1;
try {
    __evalPageStart = web_grp_jsp_common_taglibs_core_PageStartTag_1.doStartTag();
    // SKIP_PAGE ends the page immediately: __activeTag is cleared so the error path will not
    // release the chain a second time, and then this tag and all its parents are released.
    if (web_grp_jsp_common_taglibs_core_PageStartTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_core_PageStartTag_1);
        return;
    }
} finally {
    // This runs on every exit from the tag, including the SKIP_PAGE return. It restores
    // __activeTag to the enclosing tag, here null, and releases this tag alone.
    __activeTag = web_grp_jsp_common_taglibs_core_PageStartTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_core_PageStartTag_1);
}


            // Writes the _onSelectResource script. Its interpolations are the form name
            // "searchform", the radio group name and the browser id, each passed through the
            // interceptor.
            __local_byteWriter.write(block2Bytes, block2);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf("searchform"),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block3Bytes, block3);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(inputFieldName),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block4Bytes, block4);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(ipFieldName),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            // block5 closes the onSelectService call and ends the script before the form tag
            // opens.
            __local_byteWriter.write(block5Bytes, block5);


// The outer form tag. Its body holds the header, search fields, table, buttons and second script,
// and every one of those tags gets this form tag as its parent.
com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1 = null;
int __evalSummaryTableForm = 0;
if (web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1 == null) {
    web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);
}

web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setPageContext(pageContext);

web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setParent(null);

// The form submits to the service browser task action. Its name "searchform" must match the
// literal used in document.forms[...] in both scripts and in the table's form name.
web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setAction(com.bea.alsb.console.services.ServiceActions.ACTION_SERVICE_BROWSER_TASK);

web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setName("searchform");

// Initial focus goes to the rewritten "srname" field, which is presumably rendered by the search
// fields tag below.
web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setInitialFocus(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "srname"));

web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setStyleClass((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass"));

// The summary title comes from the service-type switch; types 1, 3 and default share the proxy
// summary title.
web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setSummaryTitle(summaryTableTitle);

__activeTag = web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1;
try {
    __evalSummaryTableForm = web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.doStartTag();
    // If doStartTag returns SKIP_BODY, the body is not written at all and control goes straight to
    // doEndTag.
    if (__evalSummaryTableForm != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            // For EVAL_BODY_BUFFERED the body is collected in a pushed BodyContent instead of the
            // page writer, so both writer locals are switched to it before doInitBody.
            if (__evalSummaryTableForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.pushBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
                web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__local_out);
                web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.doInitBody();
            }
            // The body is written at least once and repeated while doAfterBody returns
            // EVAL_BODY_AGAIN; every write inside goes to the current __local_byteWriter.
            do {

            __local_byteWriter.write(block6Bytes, block6);


// The header tag receives the icon, title, icon title and description chosen by the service-type
// switch.
com.bea.alsb.console.common.taglibs.core.TaskPageHeader web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1 = null;
int __evalTaskPageHeader = 0;
if (web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1 == null) {
    web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1);
}

web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setPageContext(pageContext);

// The parent is set to the enclosing form tag, so releaseTags can climb from here to the form on
// an early exit.
web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setParent(web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);

web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setIcon(svcIcon);

web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setTitle(svcBrowserTitle);

web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setIconTitle(instanceTitle);

web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.setDescription(svcBrowserDesc);

__activeTag = web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1;
try {
    __evalTaskPageHeader = web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.doStartTag();
    if (web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_core_TaskPageHeaderTag_1);
}


            __local_byteWriter.write(block7Bytes, block7);


// Renders the search inputs from the same session form object that supplied the ref list.
com.bea.alsb.console.taglibs.core.ResourceSearchFields web_jsp_ResourceSearchFieldsTag_1 = null;
int __evalResourceSearchFields = 0;
if (web_jsp_ResourceSearchFieldsTag_1 == null) {
    web_jsp_ResourceSearchFieldsTag_1 = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_jsp_ResourceSearchFieldsTag_1);
}

web_jsp_ResourceSearchFieldsTag_1.setPageContext(pageContext);

web_jsp_ResourceSearchFieldsTag_1.setParent(web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);

web_jsp_ResourceSearchFieldsTag_1.setResourceSummaryForm(srSummaryForm);

__activeTag = web_jsp_ResourceSearchFieldsTag_1;
try {
    __evalResourceSearchFields = web_jsp_ResourceSearchFieldsTag_1.doStartTag();
    if (web_jsp_ResourceSearchFieldsTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_jsp_ResourceSearchFieldsTag_1);
        return;
    }
} finally {
    __activeTag = web_jsp_ResourceSearchFieldsTag_1.getParent();
    releaseTagWithInjection(pageContext, web_jsp_ResourceSearchFieldsTag_1);
}


            __local_byteWriter.write(block8Bytes, block8);


// An Element of type "newrowcell" wraps the table; it is the table tag's parent, which puts the
// table one level deeper in the release chain.
com.bea.alsb.console.common.taglibs.form.Element web_grp_jsp_common_taglibs_form_ElementTag_1 = null;
int __evalElement = 0;
if (web_grp_jsp_common_taglibs_form_ElementTag_1 == null) {
    web_grp_jsp_common_taglibs_form_ElementTag_1 = new com.bea.alsb.console.common.taglibs.form.Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_form_ElementTag_1);
}

web_grp_jsp_common_taglibs_form_ElementTag_1.setPageContext(pageContext);

web_grp_jsp_common_taglibs_form_ElementTag_1.setParent(web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);

web_grp_jsp_common_taglibs_form_ElementTag_1.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));

__activeTag = web_grp_jsp_common_taglibs_form_ElementTag_1;
try {
    __evalElement = web_grp_jsp_common_taglibs_form_ElementTag_1.doStartTag();
    if (__evalElement != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (__evalElement == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.pushBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
                web_grp_jsp_common_taglibs_form_ElementTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__local_out);
                web_grp_jsp_common_taglibs_form_ElementTag_1.doInitBody();
            }
            do {

            __local_byteWriter.write(block9Bytes, block9);


// The services table. It pages through browseRefList, and when the list is null or empty it shows
// the localized no-data text for services.
com.bea.alsb.console.common.taglibs.table.SimpleTableTag web_grp_jsp_common_taglibs_table_SimpleTableTag_1 = null;
int __evalSimpleTable = 0;
if (web_grp_jsp_common_taglibs_table_SimpleTableTag_1 == null) {
    web_grp_jsp_common_taglibs_table_SimpleTableTag_1 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_table_SimpleTableTag_1);
}

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setPageContext(pageContext);

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setParent(web_grp_jsp_common_taglibs_form_ElementTag_1);

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setId(summaryTableId);

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setCollection(browseRefList);

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setNullOrEmptyString(Text.NO_DATA_SERVICE.get(request));

// Column header sort links go to the browser sort action rather than the task action.
web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setSortLink(com.bea.alsb.console.services.ServiceActions.ACTION_SERVICE_BROWSER_PG_SORT);

// The string "15" is parsed into an Integer, so at most 15 rows are shown at a time.
web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setMaxRows(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("15")));

web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setFormName("searchform");

// With toSubmitForm true and form name "searchform", table navigation submits the enclosing form,
// which keeps the search field values.
web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setToSubmitForm(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));

__activeTag = web_grp_jsp_common_taglibs_table_SimpleTableTag_1;
try {
    __evalSimpleTable = web_grp_jsp_common_taglibs_table_SimpleTableTag_1.doStartTag();
    if (__evalSimpleTable != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
            if (__evalSimpleTable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.pushBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
                web_grp_jsp_common_taglibs_table_SimpleTableTag_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent)__local_out);
                web_grp_jsp_common_taglibs_table_SimpleTableTag_1.doInitBody();
            }
            do {

            __local_byteWriter.write(block10Bytes, block10);


// The first column has an empty attribute, a 1% width and the radio delegate. It holds the
// selection radio that both scripts read.
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag web_grp_jsp_common_taglibs_table_SimpleColumnTag_1 = null;
int __evalSimpleColumn1 = 0;
if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_1 == null) {
    web_grp_jsp_common_taglibs_table_SimpleColumnTag_1 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_1);
}

web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.setPageContext(pageContext);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.setParent(web_grp_jsp_common_taglibs_table_SimpleTableTag_1);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.setDelegate(selector);

__activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_1;
try {
    __evalSimpleColumn1 = web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.doStartTag();
    if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_1);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_1);
}


            __local_byteWriter.write(block10Bytes, block10);


// The name column reads each ref through getLocalName, uses the localized header text and sorts
// ascending. The four column widths add up to 1 + 42 + 42 + 15 = 100 percent.
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag web_grp_jsp_common_taglibs_table_SimpleColumnTag_2 = null;
int __evalSimpleColumn2 = 0;
if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_2 == null) {
    web_grp_jsp_common_taglibs_table_SimpleColumnTag_2 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_2);
}

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setPageContext(pageContext);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setParent(web_grp_jsp_common_taglibs_table_SimpleTableTag_1);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setAttribute(ServiceText.SERVICE_NAMES_HEADER.get(request));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("42%", java.lang.String.class, "width"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setGetter((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getLocalName", java.lang.String.class, "getter"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));

__activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_2;
try {
    __evalSimpleColumn2 = web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.doStartTag();
    if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_2);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_2.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_2);
}


            __local_byteWriter.write(block10Bytes, block10);


// The path and type columns below get their cell content from delegates instead of a getter, and
// both allow ascending sort.
com.bea.alsb.console.common.taglibs.table.SimpleColumnTag web_grp_jsp_common_taglibs_table_SimpleColumnTag_3 = null;
int __evalSimpleColumn3 = 0;
if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_3 == null) {
    web_grp_jsp_common_taglibs_table_SimpleColumnTag_3 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_3);
}

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setPageContext(pageContext);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setParent(web_grp_jsp_common_taglibs_table_SimpleTableTag_1);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("pathColumn", java.lang.String.class, "attribute"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("42%", java.lang.String.class, "width"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setDelegate(path);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));

__activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_3;
try {
    __evalSimpleColumn3 = web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.doStartTag();
    if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_3);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_3.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_3);
}


            __local_byteWriter.write(block10Bytes, block10);


com.bea.alsb.console.common.taglibs.table.SimpleColumnTag web_grp_jsp_common_taglibs_table_SimpleColumnTag_4 = null;
int __evalSimpleColumn4 = 0;
if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_4 == null) {
    web_grp_jsp_common_taglibs_table_SimpleColumnTag_4 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_4);
}

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setPageContext(pageContext);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setParent(web_grp_jsp_common_taglibs_table_SimpleTableTag_1);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setAttribute((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("resTypeColumn", java.lang.String.class, "attribute"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%", java.lang.String.class, "width"));

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setDelegate(resType);

web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.setSorting((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));

__activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_4;
try {
    __evalSimpleColumn4 = web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.doStartTag();
    if (web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_4);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_table_SimpleColumnTag_4.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_table_SimpleColumnTag_4);
}


            // This is the end of the table body. The loop repeats only while the table's
            // doAfterBody asks for another pass.
            __local_byteWriter.write(block11Bytes, block11);
            } while (web_grp_jsp_common_taglibs_table_SimpleTableTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
            // popBody must run exactly when pushBody ran, so the same EVAL_BODY_BUFFERED test is
            // repeated here, restoring the outer writer even if the body throws.
            if (__evalSimpleTable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.popBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
            }
        }
    }
    // The table's doEndTag runs after its body has been popped, so the table can emit the buffered
    // content to the enclosing writer.
    if (web_grp_jsp_common_taglibs_table_SimpleTableTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_table_SimpleTableTag_1);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_table_SimpleTableTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_table_SimpleTableTag_1);
}


            // Closes the Element body; its buffered-body handling mirrors the table's.
            __local_byteWriter.write(block12Bytes, block12);
            } while (web_grp_jsp_common_taglibs_form_ElementTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
            if (__evalElement == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.popBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
            }
        }
    }
    if (web_grp_jsp_common_taglibs_form_ElementTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_form_ElementTag_1);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_form_ElementTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_form_ElementTag_1);
}


            // The button tag is created in a helper method that returns true when the page must
            // stop.
            __local_byteWriter.write(block13Bytes, block13);

            // __activeTag is passed by value, so changes made inside the helper do not reach this
            // method. That is safe here only because the helper resets its own copy in a finally
            // before returning.
            if (doBrowserActionButtons(request, response, pageContext, __activeTag, web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1)) {
                return;
            }

            // Writes the enable/disable script. Its parts print the form name, radio name and
            // rewritten "select" field name, joined by the fixed blocks.
            __local_byteWriter.write(block14Bytes, block14);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf("searchform"),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block3Bytes, block3);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(inputFieldName),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block15Bytes, block15);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf("searchform"),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block3Bytes, block3);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "select")),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block16Bytes, block16);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(com.bea.alsb.console.common.messages.Text.BROWSER_SELECT.get(request)),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block17Bytes, block17);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf("searchform"),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block3Bytes, block3);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "select")),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block18Bytes, block18);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf("searchform"),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block19Bytes, block19);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(inputFieldName),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            __local_byteWriter.write(block19Bytes, block19);


    ((javax.servlet.jsp.JspWriter)__local_out).print(expressionInterceptor.intercept(String.valueOf(com.bea.alsb.console.common.taglibs.table.Table.getTableRowIdFormat(summaryTableId)),pageContext, weblogic.servlet.jsp.ExpressionInterceptor.Type.Scripting));
            // The last three values are the form name, the radio group name and the row id format
            // derived from summaryTableId; they become the arguments of hiliteSelectedTableRow.
            __local_byteWriter.write(block20Bytes, block20);
            } while (web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
            if (__evalSummaryTableForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                __local_out = pageContext.popBody();
                __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;
            }
        }
    }
    // The form's doEndTag runs after its body is popped. A SKIP_PAGE result ends the page before
    // the PageEnd tag is written.
    if (web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);
        return;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_form_SummaryTableFormTag_1);
}


            __local_byteWriter.write(block0Bytes, block0);

            // PageEnd gets a null parent because it sits outside every other tag.
            if (doPageEnd(request, response, pageContext, __activeTag, null)) {
                return;
            }

        } catch (java.lang.Throwable e) {
            // Remaps the throwable's stack frames through the class's SMAP data before any further
            // handling, so the frames that reach the error handling refer to page source
            // positions.
            e.setStackTrace(weblogic.jsp.internal.jsp.utils.SMAPUtils.loadSMAP(this.getClass()).processStackTrace(e.getStackTrace()));
            // A SkipPageException is swallowed with no body popping, tag release or error page;
            // only the page context release in finally still runs.
            if (!(e instanceof javax.servlet.jsp.SkipPageException)) {
                //pop bodies
                java.lang.Object nextOut = null;
                // Pops nested BodyContents until the writer is back at the top-level one, so the
                // error page is not written into a leftover tag buffer.
                while (__local_out != null && __local_out != oldOut) {
                    nextOut = pageContext.popBody();
                    __local_out = nextOut;
                }
                //release tags
                releaseTags(pageContext, __activeTag);
                // First releases every tag still open from __activeTag upward, then hands the
                // throwable to the page context, which forwards to the error page set when the
                // context was created.
                pageContext.handlePageException(e);
            }
        } finally {
            // Runs on every path, including the early SKIP_PAGE returns, so the page context
            // always goes back to the factory.
            javax.servlet.jsp.JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }

    }

    /**
     * Writes the browser action buttons inside the form body. It returns true if the tag requests
     * SKIP_PAGE, and the caller then returns at once. The request and response parameters are not
     * read here.
     */
    private boolean doBrowserActionButtons(javax.servlet.ServletRequest pageContextCastedRequest,javax.servlet.ServletResponse pageContextCastedResponse,javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag,javax.servlet.jsp.tagext.JspTag parentTag) throws java.lang.Throwable {
        // pageContext.getOut() returns the innermost pushed BodyContent, if any, so the buttons
        // are written into the form's buffer when that form buffers its body.
        javax.servlet.jsp.JspWriter __local_out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;


com.bea.alsb.console.common.taglibs.form.BrowserActionButtons web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1 = null;
int __eval = 0;
if (web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1 == null) {
    web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1 = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1);
}

            web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1.setPageContext(pageContext);
            // Sets the form tag as the button tag's parent through the runtime helper, keeping the
            // release chain intact on a SKIP_PAGE exit.
            weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.setParentForClassicTag(web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1, parentTag);
            // The buttons start disabled; the script written after them enables the select field
            // at load time if a radio is already checked.
            web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1.setDisabled((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true", java.lang.String.class, "disabled"));
            __activeTag = web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1;
try {
    __eval = web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1.doStartTag();
    if (web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1);
        // The tag chain has already been released here, so the caller only needs to return.
        return true;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_form_BrowserActionButtonsTag_1);
}


return false;
   }

    /**
     * Writes the page closing through PageEnd, after the form. It follows the same SKIP_PAGE
     * contract as doBrowserActionButtons.
     */
    private boolean doPageEnd(javax.servlet.ServletRequest pageContextCastedRequest,javax.servlet.ServletResponse pageContextCastedResponse,javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag __activeTag,javax.servlet.jsp.tagext.JspTag parentTag) throws java.lang.Throwable {
        javax.servlet.jsp.JspWriter __local_out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __local_byteWriter = (weblogic.servlet.jsp.ByteWriter)__local_out;


com.bea.alsb.console.common.taglibs.core.PageEnd web_grp_jsp_common_taglibs_core_PageEndTag_1 = null;
int __eval = 0;
if (web_grp_jsp_common_taglibs_core_PageEndTag_1 == null) {
    web_grp_jsp_common_taglibs_core_PageEndTag_1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, web_grp_jsp_common_taglibs_core_PageEndTag_1);
}

            web_grp_jsp_common_taglibs_core_PageEndTag_1.setPageContext(pageContext);
            // parentTag is null here, so PageEnd has no enclosing tag and releaseTags stops at it.
            weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.setParentForClassicTag(web_grp_jsp_common_taglibs_core_PageEndTag_1, parentTag);
            __activeTag = web_grp_jsp_common_taglibs_core_PageEndTag_1;
try {
    __eval = web_grp_jsp_common_taglibs_core_PageEndTag_1.doStartTag();
    if (web_grp_jsp_common_taglibs_core_PageEndTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        releaseTags(pageContext, web_grp_jsp_common_taglibs_core_PageEndTag_1);
        return true;
    }
} finally {
    __activeTag = web_grp_jsp_common_taglibs_core_PageEndTag_1.getParent();
    releaseTagWithInjection(pageContext, web_grp_jsp_common_taglibs_core_PageEndTag_1);
}


return false;
   }
}

/*
 * Renders the page that creates a new XML resource or edits an existing one, as UTF-8 HTML. It
 * reads the resource from the session attribute "object", the form bean from the request, and
 * validation results from Struts errors or the "vrslt" attribute. It writes fixed text blocks in
 * between a nested series of console tags: PageStart, an unload-warning script, a TaskLayout
 * holding a form with name, description and file/text rows, a Save/Cancel button block, and
 * PageEnd. Every tag goes through setPageContext, setParent, attributes, doStartTag, optional body
 * buffering, doEndTag, preDestroy and release. A SKIP_PAGE result from any doEndTag ends the
 * request at once.
 */
package jsp_servlet._jsp._resources._xml;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.xml.Actions;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.alsb.console.resources.xml.forms.EditXmlForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Servlet for the XML resource editor page. Its only fields are static: the encoding flag, the
 * text blocks and the function mapper, which all requests share. Per-request state lives in local
 * variables of _jspService, so concurrent requests do not interfere through instance fields. The
 * StaleIndicator methods let the container ask whether the page source or its include has changed.
 */
public final class __editxml extends JspBase implements StaleIndicator {


	/**
	 * Walks from the given tag up through its ancestors and tears each one down, so a page that
	 * stops early still cleans up every open tag. A null argument does nothing, and the walk ends
	 * when an ancestor's parent is null. A classic Tag gets preDestroy and then release(); a
	 * SimpleTag gets preDestroy only, because it has no release method.
	 */
	private static void releaseTags(PageContext pageContext, JspTag parent) {
		while (parent != null) {
			DependencyInjectionHelper.preDestroy(pageContext, parent);
			if (parent instanceof Tag) {
				Tag current = (Tag)parent;

				// The parent is read before release() runs, so a release that resets tag state
				// cannot cut the walk short.
				parent = ((Tag)parent).getParent();

				// A failing release is ignored so that the remaining ancestors are still released.
				try { current.release(); } catch (Exception e) {/*ignore*/}

			}
			else {
				// SimpleTag is not a Tag subtype, so its parent link is read through the SimpleTag
				// interface instead.
				parent = ((SimpleTag)parent).getParent();

			} // end if

		} // end while

	} // end method

	/**
	 * The container's servlet context serves as the StaleChecker, so the answer comes from
	 * comparing the recorded resource stamps with the deployed files.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale( (StaleChecker) getServletConfig().getServletContext());

		return stale;
	} // end method

	/**
	 * Reports true as soon as either resource is stale: the main EditXml.jsp first, then the
	 * PageChangeWarning.inc include that supplies the unload-warning script. It is static, so it
	 * can be called without a servlet instance.
	 */
	public static boolean _staticIsStale(StaleChecker sc){
		// Each check passes the resource path with the timestamp, server release and time zone
		// recorded for it. A mismatch with the deployed file counts as stale.
		if ( sc.isResourceStale("/jsp/resources/xml/EditXml.jsp", 1354205244000L, "10.3.6.0", "PST8PDT") ) return true;
		// The include is checked separately because its content is built into this class. A change
		// to it alone must also mark the page stale.
		if ( sc.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT") ) return true;

		return false;
	} // end method

    /**
     * This flag starts true and becomes false only when getBytes cannot encode in UTF-8. It is
     * declared above the block fields, so its initializer runs first and a failure recorded while
     * building the blocks is not overwritten. _jspService passes it to each response writer
     * together with the encoding name.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The encoding name used both to pre-encode the text blocks and to set up the writer. The two
     * must agree, or the byte and string forms of a block would differ.
     */
    private static final String originalEncoding = ("UTF-8").intern();

    /**
     * Encodes a text block once at class load. For example, block1 "\n" becomes a single byte and
     * block0 "\n\n" becomes two. If UTF-8 were unsupported, the block's byte form would be null
     * and encodedBytesOk would be cleared instead of an exception escaping the static initializer.
     */
    private static byte[] getBytes(String x) {
        try {
            // This reads originalEncoding. Every block field therefore has to stay declared after
            // it; if a block were declared above it, the encoding name would still be null when
            // that block is encoded.
            return x.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        } // end try
    } // end method

    /**
     * The block fields are static text copied into the response in the fixed order _jspService
     * writes them. Each is kept both as a String and as UTF-8 bytes, and both forms are handed to
     * ByteWriter.write.
     */
    private static final String block0 = "\n\n";
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    /**
     * Opens the script element and defines pageStartOnLoad, which installs unloadWarning as the
     * window's onbeforeunload handler. The block ends inside an open string literal: _jspService
     * prints the localized warning text right after it, and block3 supplies the closing quote.
     */
    private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte[] block2Bytes = getBytes(block2);
    /**
     * Closes the warning-text literal and opens the literal for the form name. The form name
     * "theform" is printed between this block and block4.
     */
    private static final String block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte[] block3Bytes = getBytes(block3);
    /**
     * Closes the formname literal and opens the document.forms index. The same form name is
     * printed again before block5.
     */
    private static final String block4 = "\";\n        document.forms['";
    private static final byte[] block4Bytes = getBytes(block4);
    /**
     * Completes the script. The form's onsubmit becomes onSubmitNoWarning, so submitting the form
     * does not trigger the unsaved-changes prompt. A page-defined localPageOnLoad is then called
     * only when it exists as a function.
     */
    private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
    private static final byte[] block5Bytes = getBytes(block5);
    /**
     * Whitespace written as the first part of the TaskLayout body, before the form tag starts.
     */
    private static final String block6 = "\n\n\n    ";
    private static final byte[] block6Bytes = getBytes(block6);
    /**
     * Opens the form body with an HTML comment marking where the form table begins.
     */
    private static final String block7 = "\n\n        <!--  form table  -->\n        ";
    private static final byte[] block7Bytes = getBytes(block7);
    /**
     * Starts the form table body and marks the resource name row with an HTML comment.
     */
    private static final String block8 = "\n\n            <!-- the Xml resource name -->\n            ";
    private static final byte[] block8Bytes = getBytes(block8);
    /**
     * Indentation written before each Element inside the name row, in both the new and the
     * existing branch.
     */
    private static final String block9 = "\n                    ";
    private static final byte[] block9Bytes = getBytes(block9);
    private static final String block10 = "\n            ";
    private static final byte[] block10Bytes = getBytes(block10);
    /**
     * Written after the name row closes; it marks the description row.
     */
    private static final String block11 = "\n\n            <!-- the Xml Resource description -->\n            ";
    private static final byte[] block11Bytes = getBytes(block11);
    /**
     * Indentation before the elements inside the description and the file/text rows.
     */
    private static final String block12 = "\n\n                ";
    private static final byte[] block12Bytes = getBytes(block12);
    private static final String block13 = "\n\n            ";
    private static final byte[] block13Bytes = getBytes(block13);
    /**
     * Written after the description row; it marks the file-or-text row.
     */
    private static final String block14 = "\n\n            <!-- the Xml Resource file or text -->\n            ";
    private static final byte[] block14Bytes = getBytes(block14);
    /**
     * Trailing whitespace after the last form row, after the form table, and after the Cancel
     * button.
     */
    private static final String block15 = "\n\n        ";
    private static final byte[] block15Bytes = getBytes(block15);
    /**
     * Written after the new-row element and before the button block, labelling it with an HTML
     * comment.
     */
    private static final String block16 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte[] block16Bytes = getBytes(block16);
    /**
     * Closes the form body after the button block.
     */
    private static final String block17 = "\n\n    ";
    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * One function mapper instance obtained when the class loads and shared by all requests.
     */
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();


    
    /**
     * Builds the whole page for one request. The steps are strictly nested: each tag's body is
     * written between its doStartTag and its doAfterBody loop, and a child tag is always fully
     * ended and released before its parent's doEndTag runs. Any Throwable is routed through the
     * single catch at the end. A SkipPageException stops output quietly; anything else goes to the
     * error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Object page = this;
        JspTag _activeTag=null;
        // The arguments name "/jsp/main/ErrorPage.jsp" as the error page, request a session, and
        // set an 8192-byte buffer with autoflush. handlePageException later forwards failures to
        // that error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response, "/jsp/main/ErrorPage.jsp",
            true, 8192, true);
        String contentType = "text/html; charset=UTF-8";

        // The content type is set directly on the response header, naming UTF-8 to match the
        // encoding of the prebuilt byte blocks.
        response.setHeader("Content-Type", contentType);
        JspWriter out = pageContext.getOut();
        // The page writer is used as a ByteWriter so each block can be written from its
        // pre-encoded bytes, with the String form passed alongside.
        ByteWriter _bw = (ByteWriter)out;
        // The writer must learn the encoding and whether pre-encoding succeeded before the first
        // block is written.
        _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // The top-level writer is remembered so the catch block can pop pushed body contents until
        // output is back on the real response.
        Object __originalOut = out;
        // Passing true creates a session if none exists; the resource object is read from it
        // below.
        HttpSession session = request.getSession(true);
        try {
            
        _bw.write(block0Bytes, block0);

            _bw.write(block0Bytes, block0);

            _bw.write(block1Bytes, block1);

            _bw.write(block0Bytes, block0);

            _bw.write(block0Bytes, block0);

            // "theform" is the single form name shared by the form tag, the unload-warning script
            // and both submit buttons. All of them must use the same value so the script and
            // buttons address the same form.
            String x_formName = "theform";
            // The resource being created or edited comes from the session attribute "object". If
            // that attribute is missing, resObj is null; the first isNew() call then throws, and
            // the catch block passes the exception to the error page.
            ResourceObject resObj = (ResourceObject)session.getAttribute("object");
            // A form bean left by the action in the request attribute "actionform" is used when it
            // is an EditXmlForm, so values the user already entered are shown again. A null or
            // different attribute fails the instanceof test, and a fresh form is built from resObj
            // instead.
            Object o_form = request.getAttribute("actionform");
            EditXmlForm form = (o_form instanceof EditXmlForm)
                    ? (EditXmlForm)o_form
                    : new EditXmlForm(resObj);
            // Struts stores action errors under this request key. They are cast to the console's
            // own error class to reach its validation result.
            ConsoleActionErrors struts_errors  = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
            // Validation comes from the Struts errors when present, otherwise from the "vrslt"
            // request attribute; it may be null if neither is set. x_version is the name shown for
            // the resource: the form's typed name for a new resource, otherwise the resource's
            // full name.
            ValidationResult x_result = (struts_errors != null) ? struts_errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");            String x_version = resObj.isNew() ? form.getResourcename() : resObj.getFullName();
            // A new resource gets the new-document title followed by the path text built from its
            // parent location. An existing one gets the edit title filled in with x_version. The
            // file-field event script is built only for new resources, tied to the rewritten
            // "resourcename" field and the form name; for existing resources it is an empty
            // string.
            String x_title = resObj.isNew()
                    ? Constants.TEXT_XML_NEW_XML_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request,resObj.getParentLocation())
                    :  Constants.TEXT_XML_EDIT_XML_TITLE.get(request,x_version);            String x_fileFieldEvent = resObj.isNew() ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext, "resourcename"), x_formName) : "";
            _bw.write(block0Bytes, block0);

            // PageStart is top-level, so its parent is null. It is created and injected fresh for
            // this request before its attributes are set.
            PageStart __pageStart = null;
            int __pageStartResult = 0;
            if (__pageStart == null) {
                __pageStart = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __pageStart);
            }
            __pageStart.setPageContext(pageContext);
            __pageStart.setParent(null);
            // The browser title and the page id both depend on isNew. A new resource gets the
            // create title and "Resources_CreateXmlDocument"; an existing one gets the edit title
            // and "Resources_EditXmlDocument".
            __pageStart.setBrowserTitle( 
            	  resObj.isNew() ? com.bea.alsb.console.resources.xml.Constants.TEXT_XML_NEW_XML_TITLE : com.bea.alsb.console.resources.xml.Constants.TEXT_XML_EDIT_XML_TITLE1);
            __pageStart.setJspId( 
            	  resObj.isNew() ? "Resources_CreateXmlDocument" : "Resources_EditXmlDocument");  
            _activeTag = __pageStart;
            // PageStart is used without a body here, so only its doEndTag result affects the flow.
            __pageStartResult = __pageStart.doStartTag();

            // On SKIP_PAGE the tag and its ancestors are released and the method returns without
            // writing anything more. Clearing _activeTag first keeps the catch block from
            // releasing the same tags again.
            if (__pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __pageStart);
                return;
            }
            // _activeTag moves back to the parent before release. An exception after this point
            // then starts cleanup above the finished tag rather than releasing it a second time.
            _activeTag = __pageStart.getParent();
            // preDestroy runs before release, the same order releaseTags uses, so any injected
            // resources are dropped before the tag is reset.
            DependencyInjectionHelper.preDestroy(pageContext, __pageStart);
            __pageStart.release();
            _bw.write(block0Bytes, block0);

            _bw.write(block1Bytes, block1);

            _bw.write(block1Bytes, block1);

            // The localized unsaved-changes text is looked up per request and printed into the
            // script literal opened by block2.
            String x_pageChangeWarningText = Text.WARNING_UNSAVED_CHANGES.get(request);
            // Blocks 2 to 5 interleave with three prints to produce unloadWarning.text =
            // "<warning>"; unloadWarning.formname = "theform"; document.forms['theform'].onsubmit
            // = onSubmitNoWarning; inside pageStartOnLoad.
            _bw.write(block2Bytes, block2);
            out.print( String.valueOf( x_pageChangeWarningText) );
            _bw.write(block3Bytes, block3);
            out.print( String.valueOf( x_formName ) );
            _bw.write(block4Bytes, block4);
            out.print( String.valueOf( x_formName ) );
            _bw.write(block5Bytes, block5);
            _bw.write(block0Bytes, block0);

            // TaskLayout frames the form with the XML resource icon, the title chosen above, and a
            // fixed description. It is top-level, so its parent is null.
            TaskLayout __taskLayout = null;
            int __taskLayoutResult = 0;
            if (__taskLayout == null) {
                __taskLayout = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __taskLayout);
            }
            __taskLayout.setPageContext(pageContext);
            __taskLayout.setParent(null);
            __taskLayout.setIcon( Icon.ICON_RESOURCES_XML);
            __taskLayout.setTitle( x_title);
            __taskLayout.setDescription( Constants.TEXT_XML_EDIT_XML_DESC);
            _activeTag = __taskLayout;
            __taskLayoutResult = __taskLayout.doStartTag();

            // The body is written only when doStartTag did not return SKIP_BODY. On
            // EVAL_BODY_BUFFERED a BodyContent is pushed and _bw is switched to it, so every block
            // written afterward lands in the tag's buffer instead of the page. doInitBody runs
            // once, before the first pass.
            if (__taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    if (__taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        /* set default write method  */
                        _bw = (ByteWriter)out;
                        __taskLayout.setBodyContent((BodyContent)out);
                        __taskLayout.doInitBody();
                    }
                    
                    
                    // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
                    // With any other result the loop runs exactly once.
                    do {
                        _bw.write(block6Bytes, block6);

                        // The form tag is a child of TaskLayout and posts to the edit-XML action
                        // under the shared form name.
                        SimpleFormTag __simpleForm = null;
                        int __simpleFormResult = 0;
                        if (__simpleForm == null) {
                            __simpleForm = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, __simpleForm);
                        }
                        __simpleForm.setPageContext(pageContext);
                        __simpleForm.setParent(__taskLayout);
                        __simpleForm.setAction(Actions.ACTION_EDIT_XML);
                        __simpleForm.setName(x_formName);
                        // String attributes pass through convertType with their attribute name,
                        // and numeric or boolean ones through StringUtils.valueOf and then
                        // valueOf. For example, "100%" stays a String for width, and "true"
                        // becomes Boolean.TRUE for enctype.
                        __simpleForm.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                        __simpleForm.setEnctype(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                        _activeTag = __simpleForm;
                        __simpleFormResult = __simpleForm.doStartTag();

                        if (__simpleFormResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            try {
                                if (__simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    /* set default write method  */
                                    _bw = (ByteWriter)out;
                                    __simpleForm.setBodyContent((BodyContent)out);
                                    __simpleForm.doInitBody();
                                }
                                
                                
                                do {
                                    _bw.write(block7Bytes, block7);

                                    // The form table receives the validation result so its rows
                                    // can show errors. A null x_result is passed through
                                    // unchanged.
                                    FormTable __formTable = null;
                                    int __formTableResult = 0;
                                    if (__formTable == null) {
                                        __formTable = new FormTable();
                                        DependencyInjectionHelper.inject(pageContext, __formTable);
                                    }
                                    __formTable.setPageContext(pageContext);
                                    __formTable.setParent(__simpleForm);
                                    __formTable.setValidator( x_result);
                                    _activeTag = __formTable;
                                    __formTableResult = __formTable.doStartTag();

                                    if (__formTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (__formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                /* set default write method  */
                                                _bw = (ByteWriter)out;
                                                __formTable.setBodyContent((BodyContent)out);
                                                __formTable.doInitBody();
                                            }
                                            
                                            
                                            do {
                                                _bw.write(block8Bytes, block8);

                                                /* ---~ Xml Resource Name field --------------------------------------------------------
                                                */
                                                SimpleFormRow __simpleFormRow = null;
                                                int __simpleFormRowResult = 0;
                                                if (__simpleFormRow == null) {
                                                    __simpleFormRow = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __simpleFormRow);
                                                }
                                                __simpleFormRow.setPageContext(pageContext);
                                                __simpleFormRow.setParent(__formTable);
                                                __simpleFormRow.setName( "resourcename");
                                                __simpleFormRow.setLabel( Constants.TEXT_RESOURCE_NAME_LABEL);
                                                __simpleFormRow.setRequired(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                                                __simpleFormRow.setDescription( Constants.TEXT_RESOURCE_NAME_INFO);
                                                _activeTag = __simpleFormRow;
                                                __simpleFormRowResult = __simpleFormRow.doStartTag();

                                                if (__simpleFormRowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (__simpleFormRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                            __simpleFormRow.setBodyContent((BodyContent)out);
                                                            __simpleFormRow.doInitBody();
                                                        }
                                                        
                                                        
                                                        do {
                                                            _bw.write(block0Bytes, block0);

                                                            // Both branches submit a parameter named
                                                            // "resourcename". A new resource gets an editable
                                                            // 40-wide textbox prefilled from the form. An
                                                            // existing resource shows its full name as a label
                                                            // plus a hidden field carrying resObj.getName(), so
                                                            // the name cannot be changed but is still posted.
                                                            if (resObj.isNew()) {
                                                                _bw.write(block9Bytes, block9);

                                                                Element __element_1 = null;
                                                                int __element_1Result = 0;
                                                                if (__element_1 == null) {
                                                                    __element_1 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __element_1);
                                                                }
                                                                __element_1.setPageContext(pageContext);
                                                                __element_1.setParent(__simpleFormRow);
                                                                __element_1.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                __element_1.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
                                                                __element_1.setName("resourcename");
                                                                 // The textbox value comes from the form bean, so a
                                                                 // redisplay after a failed save keeps what the user
                                                                 // typed.
                                                                 __element_1.setValue(form.getResourcename());
                                                                _activeTag = __element_1;
                                                                __element_1Result = __element_1.doStartTag();

                                                                if (__element_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __element_1);
                                                                    return;
                                                                }
                                                                // Each leaf Element follows the same shutdown:
                                                                // _activeTag goes back to the enclosing row, then
                                                                // preDestroy, then release, before the next block is
                                                                // written.
                                                                _activeTag = __element_1.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __element_1);
                                                                __element_1.release();
                                                                _bw.write(block0Bytes, block0);

                                                            } else {
                                                                _bw.write(block9Bytes, block9);

                                                                Element __element_2 = null;
                                                                int __element_2Result = 0;
                                                                if (__element_2 == null) {
                                                                    __element_2 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __element_2);
                                                                }
                                                                __element_2.setPageContext(pageContext);
                                                                __element_2.setParent(__simpleFormRow);
                                                                __element_2.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                 // The label shows x_version, which for an existing
                                                                 // resource is its full name.
                                                                 __element_2.setValue(x_version);
                                                                _activeTag = __element_2;
                                                                __element_2Result = __element_2.doStartTag();

                                                                if (__element_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __element_2);
                                                                    return;
                                                                }
                                                                _activeTag = __element_2.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __element_2);
                                                                __element_2.release();
                                                                _bw.write(block9Bytes, block9);

                                                                Element __element_3 = null;
                                                                int __element_3Result = 0;
                                                                if (__element_3 == null) {
                                                                    __element_3 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __element_3);
                                                                }
                                                                __element_3.setPageContext(pageContext);
                                                                __element_3.setParent(__simpleFormRow);
                                                                __element_3.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                __element_3.setName("resourcename");
                                                                 // The hidden field carries the short name from
                                                                 // resObj, not the full name shown in the label.
                                                                 __element_3.setValue(resObj.getName());
                                                                _activeTag = __element_3;
                                                                __element_3Result = __element_3.doStartTag();

                                                                if (__element_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    releaseTags(pageContext, __element_3);
                                                                    return;
                                                                }
                                                                _activeTag = __element_3.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __element_3);
                                                                __element_3.release();
                                                                _bw.write(block0Bytes, block0);

                                                            }
                                                            _bw.write(block10Bytes, block10);

                                                        } while (__simpleFormRow.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        // The finally pops the pushed body only if this tag
                                                        // buffered. The writer stack stays balanced even
                                                        // when the body throws or returns early, and _bw is
                                                        // re-pointed at the restored writer.
                                                        if (__simpleFormRowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs after the body buffer is popped. The
                                                // tag can then process its buffered content and
                                                // write to the enclosing writer.
                                                if (__simpleFormRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __simpleFormRow);
                                                    return;
                                                }
                                                _activeTag = __simpleFormRow.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow);
                                                __simpleFormRow.release();
                                                _bw.write(block11Bytes, block11);

                                                /* ---~ Resource Description field -----------------------------------------------------
                                                */
                                                SimpleFormRow __simpleFormRow_2 = null;
                                                int __simpleFormRow_2Result = 0;
                                                if (__simpleFormRow_2 == null) {
                                                    __simpleFormRow_2 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __simpleFormRow_2);
                                                }
                                                __simpleFormRow_2.setPageContext(pageContext);
                                                __simpleFormRow_2.setParent(__formTable);
                                                __simpleFormRow_2.setName( "resourcedesc");
                                                __simpleFormRow_2.setLabel( Constants.TEXT_RESOURCE_DESC_LABEL);
                                                __simpleFormRow_2.setDescription( Constants.TEXT_RESOURCE_DESC_INFO);
                                                _activeTag = __simpleFormRow_2;
                                                __simpleFormRow_2Result = __simpleFormRow_2.doStartTag();

                                                if (__simpleFormRow_2Result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (__simpleFormRow_2Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                            __simpleFormRow_2.setBodyContent((BodyContent)out);
                                                            __simpleFormRow_2.doInitBody();
                                                        }
                                                        
                                                        
                                                        do {
                                                            _bw.write(block12Bytes, block12);

                                                            Element __element_4 = null;
                                                            int __element_4Result = 0;
                                                            if (__element_4 == null) {
                                                                __element_4 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __element_4);
                                                            }
                                                            __element_4.setPageContext(pageContext);
                                                            __element_4.setParent(__simpleFormRow_2);
                                                            __element_4.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                                                            __element_4.setName("resourcedesc");
                                                            __element_4.setCols(Integer.valueOf(weblogic.utils.StringUtils.valueOf("60")));
                                                            __element_4.setRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("4")));
                                                            __element_4.setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hard", java.lang.String.class, "wrap"));
                                                             __element_4.setValue(form.getResourcedesc());
                                                            _activeTag = __element_4;
                                                            __element_4Result = __element_4.doStartTag();

                                                            if (__element_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __element_4);
                                                                return;
                                                            }
                                                            _activeTag = __element_4.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __element_4);
                                                            __element_4.release();
                                                            _bw.write(block13Bytes, block13);

                                                        } while (__simpleFormRow_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__simpleFormRow_2Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (__simpleFormRow_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __simpleFormRow_2);
                                                    return;
                                                }
                                                _activeTag = __simpleFormRow_2.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow_2);
                                                __simpleFormRow_2.release();
                                                _bw.write(block14Bytes, block14);

                                                /* ---~ Xml Resource file field or Xml textarea --------------------------------------
                                                */
                                                SimpleFormRow __simpleFormRow_3 = null;
                                                int __simpleFormRow_3Result = 0;
                                                if (__simpleFormRow_3 == null) {
                                                    __simpleFormRow_3 = new SimpleFormRow();
                                                    DependencyInjectionHelper.inject(pageContext, __simpleFormRow_3);
                                                }
                                                __simpleFormRow_3.setPageContext(pageContext);
                                                __simpleFormRow_3.setParent(__formTable);
                                                __simpleFormRow_3.setName( "resourcetext");
                                                __simpleFormRow_3.setLabel( Constants.TEXT_XML_LABEL);
                                                __simpleFormRow_3.setDescription( Constants.TEXT_XML_INFO);
                                                __simpleFormRow_3.setRequired(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                                                _activeTag = __simpleFormRow_3;
                                                __simpleFormRow_3Result = __simpleFormRow_3.doStartTag();

                                                if (__simpleFormRow_3Result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    try {
                                                        if (__simpleFormRow_3Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                            __simpleFormRow_3.setBodyContent((BodyContent)out);
                                                            __simpleFormRow_3.doInitBody();
                                                        }
                                                        
                                                        
                                                        do {
                                                            _bw.write(block12Bytes, block12);

                                                            Element __element_5 = null;
                                                            int __element_5Result = 0;
                                                            if (__element_5 == null) {
                                                                __element_5 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __element_5);
                                                            }
                                                            __element_5.setPageContext(pageContext);
                                                            __element_5.setParent(__simpleFormRow_3);
                                                            __element_5.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("file", java.lang.String.class, "type"));
                                                            __element_5.setName("file");
                                                            // The file element's value is the localized Browse
                                                            // text, and its event is the script built earlier
                                                            // for new resources. For an existing resource the
                                                            // event is empty.
                                                            __element_5.setValue( Text.BROWSE);
                                                            __element_5.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("40")));
                                                            __element_5.setEvent(x_fileFieldEvent);
                                                            _activeTag = __element_5;
                                                            __element_5Result = __element_5.doStartTag();

                                                            if (__element_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __element_5);
                                                                return;
                                                            }
                                                            _activeTag = __element_5.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __element_5);
                                                            __element_5.release();
                                                            _bw.write(block12Bytes, block12);

                                                            /* ~ Insert New Row for textarea
                                                            */
                                                            if ( renderNewRowWithSpacing(request, response, pageContext, _activeTag, __simpleFormRow_3)) return;
                                                            _bw.write(block12Bytes, block12);

                                                            Element __element_6 = null;
                                                            int __element_6Result = 0;
                                                            if (__element_6 == null) {
                                                                __element_6 = new Element();
                                                                DependencyInjectionHelper.inject(pageContext, __element_6);
                                                            }
                                                            __element_6.setPageContext(pageContext);
                                                            __element_6.setParent(__simpleFormRow_3);
                                                            __element_6.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                                                            __element_6.setName("resourcetext");
                                                            // The text area is 145 columns by 30 rows with
                                                            // wrapping off, so long XML lines are not broken. It
                                                            // is prefilled from the form bean.
                                                            __element_6.setCols(Integer.valueOf(weblogic.utils.StringUtils.valueOf("145")));
                                                            __element_6.setRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("30")));
                                                            __element_6.setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off", java.lang.String.class, "wrap"));
                                                             __element_6.setValue(form.getResourcetext());
                                                            _activeTag = __element_6;
                                                            __element_6Result = __element_6.doStartTag();

                                                            if (__element_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                releaseTags(pageContext, __element_6);
                                                                return;
                                                            }
                                                            _activeTag = __element_6.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __element_6);
                                                            __element_6.release();
                                                            _bw.write(block13Bytes, block13);

                                                        } while (__simpleFormRow_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__simpleFormRow_3Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            /* set default write method  */
                                                            _bw = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                if (__simpleFormRow_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __simpleFormRow_3);
                                                    return;
                                                }
                                                _activeTag = __simpleFormRow_3.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __simpleFormRow_3);
                                                __simpleFormRow_3.release();
                                                // Trailing whitespace inside the form table body,
                                                // after the last row has been released.
                                                _bw.write(block15Bytes, block15);

                                            } while (__formTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                /* set default write method  */
                                                _bw = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // Same SKIP_PAGE handling as for the rows, this time starting
                                    // the release chain at the form table.
                                    if (__formTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __formTable);
                                        return;
                                    }
                                    _activeTag = __formTable.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __formTable);
                                    __formTable.release();
                                    _bw.write(block15Bytes, block15);

                                    /* ~ Insert New Row for buttons
                                    */
                                    if ( renderNewRow(request, response, pageContext, _activeTag, __simpleForm)) return;
                                    _bw.write(block16Bytes, block16);

                                    /* Button block of buttons
                                    */
                                    Element __element_7 = null;
                                    int __element_7Result = 0;
                                    if (__element_7 == null) {
                                        __element_7 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __element_7);
                                    }
                                    __element_7.setPageContext(pageContext);
                                    __element_7.setParent(__simpleForm);
                                    __element_7.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                    _activeTag = __element_7;
                                    __element_7Result = __element_7.doStartTag();

                                    if (__element_7Result != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        try {
                                            if (__element_7Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                /* set default write method  */
                                                _bw = (ByteWriter)out;
                                                __element_7.setBodyContent((BodyContent)out);
                                                __element_7.doInitBody();
                                            }
                                            
                                            
                                            do {
                                                _bw.write(block13Bytes, block13);

                                                // Save is a submit button named "next" on the shared
                                                // form. Its wait-window script calls
                                                // openPopup('true') when the form is submitted.
                                                SubmitButton __submitButton_2 = null;
                                                int __submitButton_2Result = 0;
                                                if (__submitButton_2 == null) {
                                                    __submitButton_2 = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __submitButton_2);
                                                }
                                                __submitButton_2.setPageContext(pageContext);
                                                __submitButton_2.setParent(__element_7);
                                                __submitButton_2.setForm(x_formName);
                                                __submitButton_2.setLabel( Text.SAVE);
                                                __submitButton_2.setName("next");
                                                __submitButton_2.setWaitwindowurl("openPopup('true');");
                                                _activeTag = __submitButton_2;
                                                __submitButton_2Result = __submitButton_2.doStartTag();

                                                if (__submitButton_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __submitButton_2);
                                                    return;
                                                }
                                                _activeTag = __submitButton_2.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __submitButton_2);
                                                __submitButton_2.release();
                                                _bw.write(block13Bytes, block13);

                                                // A separator icon placed between the Save and
                                                // Cancel buttons.
                                                Element __element_8 = null;
                                                int __element_8Result = 0;
                                                if (__element_8 == null) {
                                                    __element_8 = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, __element_8);
                                                }
                                                __element_8.setPageContext(pageContext);
                                                __element_8.setParent(__element_7);
                                                __element_8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                                                __element_8.setIcon(Icon.ICON_WIZ_SEP);
                                                _activeTag = __element_8;
                                                __element_8Result = __element_8.doStartTag();

                                                if (__element_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __element_8);
                                                    return;
                                                }
                                                _activeTag = __element_8.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __element_8);
                                                __element_8.release();
                                                _bw.write(block13Bytes, block13);

                                                // Cancel is a second submit button on the same form,
                                                // named "cancel". It has no wait-window script.
                                                SubmitButton __submitButton = null;
                                                int __submitButtonResult = 0;
                                                if (__submitButton == null) {
                                                    __submitButton = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, __submitButton);
                                                }
                                                __submitButton.setPageContext(pageContext);
                                                __submitButton.setParent(__element_7);
                                                __submitButton.setForm(x_formName);
                                                __submitButton.setLabel( Text.CANCEL);
                                                __submitButton.setName("cancel");
                                                _activeTag = __submitButton;
                                                __submitButtonResult = __submitButton.doStartTag();

                                                if (__submitButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    releaseTags(pageContext, __submitButton);
                                                    return;
                                                }
                                                _activeTag = __submitButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __submitButton);
                                                __submitButton.release();
                                                _bw.write(block15Bytes, block15);

                                            } while (__element_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__element_7Result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                /* set default write method  */
                                                _bw = (ByteWriter)out;
                                            }
                                        }
                                    }
                                    // The include Element is ended only after its body buffer, if
                                    // any, has been popped. The button tags inside it were already
                                    // released one by one.
                                    if (__element_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        releaseTags(pageContext, __element_7);
                                        return;
                                    }
                                    _activeTag = __element_7.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __element_7);
                                    __element_7.release();
                                    _bw.write(block17Bytes, block17);

                                } while (__simpleForm.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (__simpleFormResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    /* set default write method  */
                                    _bw = (ByteWriter)out;
                                }
                            }
                        }
                        // Ending the form tag closes the form after the table and buttons. A
                        // SKIP_PAGE result releases the form and its TaskLayout parent.
                        if (__simpleForm.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, __simpleForm);
                            return;
                        }
                        _activeTag = __simpleForm.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __simpleForm);
                        __simpleForm.release();
                        _bw.write(block0Bytes, block0);

                    } while (__taskLayout.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    if (__taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        /* set default write method  */
                        _bw = (ByteWriter)out;
                    }
                }
            }
            // TaskLayout is the outermost body tag, so after this point output goes straight to
            // the page writer again.
            if (__taskLayout.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                releaseTags(pageContext, __taskLayout);
                return;
            }
            _activeTag = __taskLayout.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __taskLayout);
            __taskLayout.release();
            _bw.write(block0Bytes, block0);

            // PageEnd closes the page opened by PageStart; it is written through the helper, which
            // reports a SKIP_PAGE stop as true.
            if ( renderPageEnd(request, response, pageContext, _activeTag, null)) return;
            _bw.write(block1Bytes, block1);

        } catch (Throwable __ee) {
            if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != __originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(pageContext, _activeTag);
                pageContext.handlePageException(__ee);
            }
        }
        /* End of _jspService */
    }


    /**
     * Writes one "newrow" Element with a horizontal space of 10 under the given form row and
     * reports whether the page must stop. When doEndTag returns SKIP_PAGE, releaseTags walks from
     * the new element up through the row and all its ancestors, and the method returns true. The
     * caller then returns without releasing those tags again. Otherwise the element is torn down
     * and false is returned.
     */
    private boolean renderNewRowWithSpacing (ServletRequest request,ServletResponse response, PageContext pageContext,
            JspTag __parent_outer, SimpleFormRow parent) throws Throwable {
        JspTag  __activeTag = __parent_outer ;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element newRow = null;
        int newRowResult = 0;
        if (newRow == null) {
            newRow = new Element();
            DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        newRow.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("10")));
        // The element becomes the active tag only for the length of this call; the caller's
        // _activeTag is not changed by it.
        __activeTag = newRow;
            //start of tag  newRow
        newRowResult = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, newRow);
            return true;
        }
        __activeTag = newRow.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
        return false;
    } // end method


    /**
     * Same as renderNewRowWithSpacing but without the spacing attribute, and its parent is the
     * form tag rather than a form row. A true result means SKIP_PAGE was returned and the whole
     * chain up to TaskLayout is released.
     */
    private boolean renderNewRow (ServletRequest request,ServletResponse response, PageContext pageContext,
            JspTag __parent_outer, SimpleFormTag parent) throws Throwable {
        JspTag  __activeTag = __parent_outer ;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element newRow = null;
        int newRowResult = 0;
        if (newRow == null) {
            newRow = new Element();
            DependencyInjectionHelper.inject(pageContext, newRow);
        }
        newRow.setPageContext(pageContext);
        newRow.setParent(parent);
        newRow.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        __activeTag = newRow;
            //start of tag  newRow
        newRowResult = newRow.doStartTag();
        if (newRow.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, newRow);
            return true;
        }
        __activeTag = newRow.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, newRow);
        newRow.release();
        return false;
    } // end method


    /**
     * Writes the PageEnd tag as a top-level tag with a null parent and returns true only when its
     * doEndTag returns SKIP_PAGE. It follows the same create, inject, start, end, preDestroy and
     * release order as every other tag on the page.
     */
    private boolean renderPageEnd (ServletRequest request,ServletResponse response,PageContext pageContext,JspTag __parent_outer,JspTag parent) throws Throwable {
        JspTag __activeTag = __parent_outer ;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        PageEnd pageEnd = null;
        int pageEndResult = 0;
        if (pageEnd == null) {
            pageEnd = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        __activeTag = pageEnd;
            //start of tag  pageEnd
        pageEndResult = pageEnd.doStartTag();
        // With a null parent, releaseTags here tears down only the PageEnd tag itself.
        if (pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, pageEnd);
            return true;
        }
        __activeTag = pageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        return false;
    } // end method


}

/*
 * Renders the console page for creating or editing an XSLT resource: a form with a name field, a
 * description box, a file upload input, a large text area for the XSLT itself, and Save and Cancel
 * buttons. _jspService reads the resource from the session attribute "object", the form from the
 * request attribute "actionform", and validation results from the request. It then drives a nested
 * chain of custom tags: PageStart, then TaskLayout around SimpleFormTag, which holds a FormTable
 * of three SimpleFormRow rows and a button group, and finally PageEnd. Static markup is written as
 * pre-encoded UTF-8 blocks between tag calls, and a tag's SKIP_PAGE result ends the response
 * early.
 */
package jsp_servlet._jsp._resources._xslt;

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
import com.bea.alsb.console.resources.xslt.Actions;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.forms.XsltEditForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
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
 * Servlet for the XSLT edit page; it also implements StaleIndicator so the container can ask
 * whether the page needs reloading.
 */
public final class __editxslttransformstep1 extends JspBase implements StaleIndicator {
    /**
     * Walks from t up its parent chain, running preDestroy on every tag and release() on classic
     * Tags. SimpleTags have no release(), so only their parent is followed. An exception from
     * release() is swallowed so the ancestors above it are still released. A null t does nothing,
     * which is the case after a tag has already cleared _activeTag.
     */
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        while(t != null) {
            DependencyInjectionHelper.preDestroy(pageContext,t);
            if (t instanceof Tag) {
                Tag tag = (Tag) t;
                // The parent is captured before release() is called, so the walk continues from
                // the right tag whatever release() does to this one.
                t = ((Tag)t).getParent();
                try {tag.release();}
                catch (Exception e) { }
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    /**
     * Delegates to the static check using the servlet context. The context must implement
     * StaleChecker, or the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    /**
     * Returns true as soon as either the page source or the included PageChangeWarning.inc
     * fragment is reported stale against its recorded timestamp. The page is checked first, and a
     * stale page skips the second check.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/jsp/resources/xslt/EditXsltTransformStep1.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))
        return true;
        if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000l, "10.3.6.0", "PST8PDT"))
        return true;
        return false;
    }

    /**
     * Set to false by _getBytes when the encoding is rejected. It is handed to the writer in
     * setInitCharacterEncoding so the writer knows the byte arrays may be null. UTF-8 support is
     * required on every Java platform, so in practice it stays true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * This is declared before every _wl_blockNBytes field. Static fields initialise in textual
     * order and this is not a compile-time constant, so a later position would leave it null when
     * _getBytes first runs.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    private static final String _wl_block0 = "\n\n";
    /**
     * Encodes a static block once at class load. On an unsupported encoding it returns null and
     * clears the OK flag rather than failing class initialisation.
     */
    private static byte[] _getBytes(String string) {
        try {
            return string.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException u) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    /**
     * Each text block is kept both as a String and as its UTF-8 bytes. ByteWriter.write takes the
     * pair, so it can copy the bytes directly when the output encoding matches, or fall back to
     * the String.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    private static final String _wl_block1 = "\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * Blocks 2 to 5 are the pieces of an inline script, with values printed between them. Traced
     * with formName "theform", the output reads unloadWarning.text = "<message>",
     * unloadWarning.formname = "theform", document.forms['theform'].onsubmit = onSubmitNoWarning.
     * This arms a leave-page warning that a normal form submit bypasses. The script also calls
     * localPageOnLoad when the page defines one.
     */
    private static final String  _wl_block2 ="\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";

    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    private static final String  _wl_block3 ="\"\n        unloadWarning.formname = \"";

    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    private static final String  _wl_block4 ="\";\n        document.forms['";

    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    private static final String  _wl_block5 ="'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";

    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    private static final String _wl_block6 = "\n\n\n    ";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    private static final String _wl_block7 = "\n\n        <!--  form table  -->\n        ";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    private static final String _wl_block8 = "\n\n            <!-- the Xslt transformation name -->\n            ";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    private static final String _wl_block9 = "\n                    ";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    private static final String _wl_block10 = "\n            ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    private static final String _wl_block11 = "\n\n            <!-- the Xslt transformation description -->\n            ";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
    private static final String _wl_block12 = "\n\n                ";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
    private static final String _wl_block13 = "\n\n            ";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
    private static final String _wl_block14 = "\n\n            <!-- the Xslt text -->\n            ";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
    private static final String _wl_block15 = "\n\n                    ";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);
    private static final String _wl_block16 = "\n\n        ";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);
    private static final String _wl_block17 = "\n        ";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);
    private static final String _wl_block18 = "\n\n\n        <!-- command buttons -->\n        ";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);
    private static final String _wl_block19 = "\n\n    ";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);
    private static final String _wl_block20 = "\n\n\n";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);
    
private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance(); 

    /**
     * Builds the whole response in one pass. It first reads request and session state, then opens
     * each tag, writes its body, and closes it in document order. Every tag is released right
     * after its end tag. At any point a SKIP_PAGE result releases the open chain and returns.
     * Anything thrown other than SkipPageException is forwarded to the error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
	ServletConfig config = getServletConfig();
	config.getServletContext();
	JspTag _activeTag = null;
	Object page = this;
	// The page context uses /jsp/main/ErrorPage.jsp as its error page, takes part in the session,
	// and has an 8192-byte buffer with autoflush on. handlePageException in the catch block relies
	// on that error page.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp", true, 8192, true);
	response.setHeader("Content-Type", "text/html; charset=UTF-8");
	JspWriter _originalOut;
	JspWriter out = _originalOut = pageContext.getOut();
	// The block writes below need the container's writer to be a ByteWriter. The same cast is
	// repeated whenever out is swapped for a pushed or popped body.
	ByteWriter _bw = (ByteWriter) out;
	_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
	// The session is created if absent. The resource must already be stored under "object": when
	// it is missing, resObj is null and the isNew() call below throws, which ends on the error
	// page.
	HttpSession session = request.getSession(true);

	try {
	    _bw.write(_wl_block0Bytes, _wl_block0);
	    _bw.write(_wl_block1Bytes, _wl_block1);
	    _bw.write(_wl_block0Bytes, _wl_block0);
	    _bw.write(_wl_block1Bytes, _wl_block1);
	    _bw.write(_wl_block0Bytes, _wl_block0);

// have self reference the form
String formName = "theform";

// The resource object supplies the new-or-existing flag, the name, and the parent location used
// throughout the page.
ResourceObject resObj = (ResourceObject) session.getAttribute("object");
Object actionform = request.getAttribute("actionform");

// When the request carries an XsltEditForm, its values fill the fields. Any other value, including
// null, makes the page build a fresh form from the resource.
XsltEditForm form = (actionform instanceof XsltEditForm) ? (XsltEditForm) actionform : new XsltEditForm(resObj);

ConsoleActionErrors ae = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
// The validation result inside the Struts error object takes precedence. Without errors, the plain
// "vrslt" request attribute is used, and it may be null.
ValidationResult vrslt = (ae != null ? ae.getValidationResult() : (ValidationResult) request.getAttribute("vrslt"));

String pagetitle;
// New resource: the title is the new-XSLT text, a space, then the path text built from the parent
// location. Existing resource: the edit title is formatted with the full name.
if(resObj.isNew()) {
    pagetitle = Constants.TEXT_NEW_XSLT_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, resObj.getParentLocation());
} else {
    pagetitle = Constants.TEXT_EDIT_XSLT_TITLE.get(request, resObj.getFullName());
}

// Only a new resource gets a script for the file field, bound to the rewritten "resourcename"
// field of this form. An existing resource gets an empty event string. The result is passed to the
// file input's setEvent further down.
String resourcenameEvent = resObj.isNew() ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext, "resourcename"), formName) : "";

	    _bw.write(_wl_block0Bytes, _wl_block0);

	// Every tag below follows the same steps: create it, inject dependencies, set the page
	// context, parent and attributes, then call doStartTag and doEndTag. The null check always
	// holds because the variable was just set to null.
	PageStart __tag0 = null;
	int __result__tag0 = 0;
	if (__tag0 == null) {
	    __tag0 = new PageStart();
	    DependencyInjectionHelper.inject(pageContext, __tag0);
	}
	    __tag0.setPageContext(pageContext);
	    __tag0.setParent(null);
	            // The browser title and page id switch on the same isNew() flag as the page title.
	            // Note that the browser title uses TEXT_EDIT_XSLT_TITLE1, not the formatted
	            // TEXT_EDIT_XSLT_TITLE.
	            __tag0.setBrowserTitle(resObj.isNew() ? Constants.TEXT_NEW_XSLT_TITLE : Constants.TEXT_EDIT_XSLT_TITLE1);
	            __tag0.setJspId(resObj.isNew() ? "Resources_CreateXslt" : "Resources_EditXslt");
	    _activeTag = __tag0;
	    __result__tag0 = __tag0.doStartTag();
	    // SKIP_PAGE from any end tag stops the page: the tag and its ancestors are released and
	    // the method returns without writing the rest.
	    if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag0);
	        return;
	    }
	    // _activeTag goes back to the parent (null for a top-level tag) so the catch block
	    // releases only tags that are still open.
	    _activeTag = __tag0.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag0);
	    __tag0.release();

	    _bw.write(_wl_block0Bytes, _wl_block0);
	    _bw.write(_wl_block1Bytes, _wl_block1);
	    _bw.write(_wl_block1Bytes, _wl_block1);

// The localised unsaved-changes text is fetched here and printed inside the script's string
// literal below.
String unloadWarningMessage = Text.WARNING_UNSAVED_CHANGES.get(request);

    _bw.write(_wl_block2Bytes, _wl_block2);
    out.print( String.valueOf( unloadWarningMessage ) );
    _bw.write(_wl_block3Bytes, _wl_block3);
    out.print( String.valueOf( formName ) );
    _bw.write(_wl_block4Bytes, _wl_block4);
    out.print( String.valueOf( formName ) );
    _bw.write(_wl_block5Bytes, _wl_block5);

    _bw.write(_wl_block0Bytes, _wl_block0);

	// TaskLayout is the first tag with a body. SKIP_BODY skips the body entirely.
	// EVAL_BODY_BUFFERED pushes a BodyContent, and out and _bw are repointed so body writes are
	// captured by the tag. The do-while repeats the body while doAfterBody asks for
	// EVAL_BODY_AGAIN, and the finally block pops the buffer even when the body throws. The same
	// layout repeats for every nested body tag.
	TaskLayout __tag1 = null;
	int __result__tag1 = 0;
	if (__tag1 == null) {
	    __tag1 = new TaskLayout();
	    DependencyInjectionHelper.inject(pageContext, __tag1);
	}
	    __tag1.setPageContext(pageContext);
	    __tag1.setParent(null);
	            __tag1.setIcon(Icon.ICON_RESOURCES_XSLT);
	            // The computed page title goes to the task header, together with the XSLT resource
	            // icon and the step-one description text.
	            __tag1.setTitle(pagetitle);
	            __tag1.setDescription(Constants.TEXT_EDIT_STEP1_DESC);
	    _activeTag = __tag1;
	    __result__tag1 = __tag1.doStartTag();
	    if (__result__tag1 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag1.setBodyContent((BodyContent) out);
		        __tag1.doInitBody();
		    }
	do {

	    _bw.write(_wl_block6Bytes, _wl_block6);

	SimpleFormTag __tag2 = null;
	int __result__tag2 = 0;
	if (__tag2 == null) {
	    __tag2 = new SimpleFormTag();
	    DependencyInjectionHelper.inject(pageContext, __tag2);
	}
	    __tag2.setPageContext(pageContext);
	    // Parent links mirror the markup nesting: the form sits in TaskLayout, the table in the
	    // form, the rows in the table. Tags use these links to find their enclosing tag, and
	    // _releaseTags uses them to walk upward.
	    __tag2.setParent(__tag1);
	            __tag2.setAction(Actions.ACTION_EDIT_RESOURCE_STEP1);
	            __tag2.setName(formName);
	            // The width literal goes through convertType to the setter's String type, so
	            // "100%" is passed through as is.
	            __tag2.setWidth( (String) JspRuntimeUtils.convertType("100%",String.class,"width") );
	            // The enctype flag is switched on for this form, which holds the file input of the
	            // XSLT row.
	            __tag2.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
	    _activeTag = __tag2;
	    __result__tag2 = __tag2.doStartTag();
	    if (__result__tag2 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag2.setBodyContent((BodyContent) out);
		        __tag2.doInitBody();
		    }
	do {

	    _bw.write(_wl_block7Bytes, _wl_block7);

	FormTable __tag3 = null;
	int __result__tag3 = 0;
	if (__tag3 == null) {
	    __tag3 = new FormTable();
	    DependencyInjectionHelper.inject(pageContext, __tag3);
	}
	    __tag3.setPageContext(pageContext);
	    __tag3.setParent(__tag2);
	            // The validator may be null when the request carries neither Struts errors nor
	            // "vrslt".
	            __tag3.setValidator(vrslt);
	    _activeTag = __tag3;
	    __result__tag3 = __tag3.doStartTag();
	    if (__result__tag3 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag3.setBodyContent((BodyContent) out);
		        __tag3.doInitBody();
		    }
	do {

	    _bw.write(_wl_block8Bytes, _wl_block8);

	SimpleFormRow __tag4 = null;
	int __result__tag4 = 0;
	if (__tag4 == null) {
	    __tag4 = new SimpleFormRow();
	    DependencyInjectionHelper.inject(pageContext, __tag4);
	}
	    __tag4.setPageContext(pageContext);
	    __tag4.setParent(__tag3);
	            // Row and field share the name "resourcename", which is also the name rewritten
	            // for the file-field script above.
	            __tag4.setName("resourcename");
	            __tag4.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
	            __tag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
	            __tag4.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
	    _activeTag = __tag4;
	    __result__tag4 = __tag4.doStartTag();
	    if (__result__tag4 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag4.setBodyContent((BodyContent) out);
		        __tag4.doInitBody();
		    }
	do {

	    _bw.write(_wl_block0Bytes, _wl_block0);

// A new resource gets an editable 40-column textbox. An existing one gets a read-only label
// showing its full name, plus a hidden field so resourcename is still submitted with the form.
if(resObj.isNew()) {

    _bw.write(_wl_block9Bytes, _wl_block9);

	Element __tag5 = null;
	int __result__tag5 = 0;
	if (__tag5 == null) {
	    __tag5 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag5);
	}
	    __tag5.setPageContext(pageContext);
	    __tag5.setParent(__tag4);
	            __tag5.setType( (String) JspRuntimeUtils.convertType("textbox",String.class,"type") );
	            __tag5.setSize(Integer.valueOf(StringUtils.valueOf("40")));
	            __tag5.setName("resourcename");
	            // The textbox shows the form's resourcename, so a redisplayed XsltEditForm keeps
	            // what the user typed.
	            __tag5.setValue(form.getResourcename());
	    _activeTag = __tag5;
	    __result__tag5 = __tag5.doStartTag();
	    if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag5);
	        return;
	    }
	    _activeTag = __tag5.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag5);
	    __tag5.release();

	    _bw.write(_wl_block0Bytes, _wl_block0);
 } else { 
    _bw.write(_wl_block9Bytes, _wl_block9);

	Element __tag6 = null;
	int __result__tag6 = 0;
	if (__tag6 == null) {
	    __tag6 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag6);
	}
	    __tag6.setPageContext(pageContext);
	    __tag6.setParent(__tag4);
	            __tag6.setType( (String) JspRuntimeUtils.convertType("label",String.class,"type") );
	            // The label shows the resource's full name, not the form value.
	            __tag6.setValue(resObj.getFullName());
	    _activeTag = __tag6;
	    __result__tag6 = __tag6.doStartTag();
	    if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag6);
	        return;
	    }
	    _activeTag = __tag6.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag6);
	    __tag6.release();

    _bw.write(_wl_block9Bytes, _wl_block9);

	Element __tag7 = null;
	int __result__tag7 = 0;
	if (__tag7 == null) {
	    __tag7 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag7);
	}
	    __tag7.setPageContext(pageContext);
	    __tag7.setParent(__tag4);
	            __tag7.setType( (String) JspRuntimeUtils.convertType("hidden",String.class,"type") );
	            __tag7.setName("resourcename");
	            // The hidden field carries the form's resourcename, since a label is not a form
	            // input.
	            __tag7.setValue(form.getResourcename());
	    _activeTag = __tag7;
	    __result__tag7 = __tag7.doStartTag();
	    if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag7);
	        return;
	    }
	    _activeTag = __tag7.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag7);
	    __tag7.release();

	    _bw.write(_wl_block0Bytes, _wl_block0);
   } 

    _bw.write(_wl_block10Bytes, _wl_block10);
} 
while (__tag4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    // The pop happens only when the start tag asked for a buffered body. This matches
			    // the push exactly, so the writer stack stays balanced.
			    if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	// The end tag runs after the body loop and after the writer has been restored. The same
	// SKIP_PAGE exit applies.
	if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag4);
	    return;
	}
	_activeTag = __tag4.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag4);
	__tag4.release();

	    _bw.write(_wl_block11Bytes, _wl_block11);

	SimpleFormRow __tag8 = null;
	int __result__tag8 = 0;
	if (__tag8 == null) {
	    __tag8 = new SimpleFormRow();
	    DependencyInjectionHelper.inject(pageContext, __tag8);
	}
	    __tag8.setPageContext(pageContext);
	    __tag8.setParent(__tag3);
	            // The description row has no required flag, unlike the name and XSLT rows.
	            __tag8.setName("resourcedesc");
	            __tag8.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
	            __tag8.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
	    _activeTag = __tag8;
	    __result__tag8 = __tag8.doStartTag();
	    if (__result__tag8 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag8 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag8.setBodyContent((BodyContent) out);
		        __tag8.doInitBody();
		    }
	do {

	    _bw.write(_wl_block12Bytes, _wl_block12);

	Element __tag9 = null;
	int __result__tag9 = 0;
	if (__tag9 == null) {
	    __tag9 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag9);
	}
	    __tag9.setPageContext(pageContext);
	    __tag9.setParent(__tag8);
	            // The description is a 60-column, 4-row text area with hard wrap, filled from the
	            // form's resourcedesc.
	            __tag9.setType( (String) JspRuntimeUtils.convertType("multiline",String.class,"type") );
	            __tag9.setName("resourcedesc");
	            __tag9.setCols(Integer.valueOf(StringUtils.valueOf("60")));
	            __tag9.setRows(Integer.valueOf(StringUtils.valueOf("4")));
	            __tag9.setWrap( (String) JspRuntimeUtils.convertType("hard",String.class,"wrap") );
	            __tag9.setValue(form.getResourcedesc());
	    _activeTag = __tag9;
	    __result__tag9 = __tag9.doStartTag();
	    if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag9);
	        return;
	    }
	    _activeTag = __tag9.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag9);
	    __tag9.release();

    _bw.write(_wl_block13Bytes, _wl_block13);
} 
while (__tag8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag8 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag8);
	    return;
	}
	_activeTag = __tag8.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag8);
	__tag8.release();

    _bw.write(_wl_block14Bytes, _wl_block14);

	SimpleFormRow __tag10 = null;
	int __result__tag10 = 0;
	if (__tag10 == null) {
	    __tag10 = new SimpleFormRow();
	    DependencyInjectionHelper.inject(pageContext, __tag10);
	}
	    __tag10.setPageContext(pageContext);
	    __tag10.setParent(__tag3);
	            // The XSLT row is marked required and holds three children in order: the file
	            // input, a spacer row, and the text area.
	            __tag10.setName("resourcetext");
	            __tag10.setLabel(Constants.TEXT_XSLT_LABEL);
	            __tag10.setDescription(Constants.TEXT_XSLT_INFO);
	            __tag10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
	    _activeTag = __tag10;
	    __result__tag10 = __tag10.doStartTag();
	    if (__result__tag10 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag10 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag10.setBodyContent((BodyContent) out);
		        __tag10.doInitBody();
		    }
	do {

	    _bw.write(_wl_block15Bytes, _wl_block15);

	Element __tag11 = null;
	int __result__tag11 = 0;
	if (__tag11 == null) {
	    __tag11 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag11);
	}
	    __tag11.setPageContext(pageContext);
	    __tag11.setParent(__tag10);
	            // The file input is named "file" and uses the Browse text as its value. Its event
	            // script is empty for existing resources (see resourcenameEvent).
	            __tag11.setType( (String) JspRuntimeUtils.convertType("file",String.class,"type") );
	            __tag11.setName("file");
	            __tag11.setValue(Text.BROWSE);
	            __tag11.setSize(Integer.valueOf(StringUtils.valueOf("40")));
	            __tag11.setEvent(resourcenameEvent);
	    _activeTag = __tag11;
	    __result__tag11 = __tag11.doStartTag();
	    if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag11);
	        return;
	    }
	    _activeTag = __tag11.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag11);
	    __tag11.release();

    _bw.write(_wl_block9Bytes, _wl_block9);
// The spacer is built in a helper that returns true when its end tag asked to skip the page. The
// service method then returns at once. The helper gets __tag10 as parent, so the spacer nests in
// the XSLT row.
if (_jsp__tag12(request, response,pageContext,_activeTag,__tag10 ) ) return;
    _bw.write(_wl_block12Bytes, _wl_block12);

	Element __tag13 = null;
	int __result__tag13 = 0;
	if (__tag13 == null) {
	    __tag13 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag13);
	}
	    __tag13.setPageContext(pageContext);
	    __tag13.setParent(__tag10);
	            __tag13.setType( (String) JspRuntimeUtils.convertType("multiline",String.class,"type") );
	            __tag13.setName("resourcetext");
	            // The XSLT text area is 145 columns by 30 rows with wrapping off, filled from the
	            // form's resourcetext.
	            __tag13.setCols(Integer.valueOf(StringUtils.valueOf("145")));
	            __tag13.setRows(Integer.valueOf(StringUtils.valueOf("30")));
	            __tag13.setWrap( (String) JspRuntimeUtils.convertType("off",String.class,"wrap") );
	            __tag13.setValue(form.getResourcetext());
	    _activeTag = __tag13;
	    __result__tag13 = __tag13.doStartTag();
	    if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag13);
	        return;
	    }
	    _activeTag = __tag13.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag13);
	    __tag13.release();

    _bw.write(_wl_block13Bytes, _wl_block13);
} 
while (__tag10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag10 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag10);
	    return;
	}
	_activeTag = __tag10.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag10);
	__tag10.release();

    _bw.write(_wl_block16Bytes, _wl_block16);
} 
while (__tag3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag3);
	    return;
	}
	_activeTag = __tag3.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag3);
	__tag3.release();

    _bw.write(_wl_block17Bytes, _wl_block17);
// A second new-row element, whose parent is the form itself, separates the field table from the
// buttons.
if (_jsp__tag14(request, response,pageContext,_activeTag,__tag2 ) ) return;
    _bw.write(_wl_block18Bytes, _wl_block18);

	Element __tag15 = null;
	int __result__tag15 = 0;
	if (__tag15 == null) {
	    __tag15 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag15);
	}
	    __tag15.setPageContext(pageContext);
	    __tag15.setParent(__tag2);
	            // An include-type element groups the buttons. Its body is handled like the other
	            // body tags.
	            __tag15.setType( (String) JspRuntimeUtils.convertType("include",String.class,"type") );
	    _activeTag = __tag15;
	    __result__tag15 = __tag15.doStartTag();
	    if (__result__tag15 != Tag.SKIP_BODY) {
		try {
		    if (__result__tag15 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
		        __tag15.setBodyContent((BodyContent) out);
		        __tag15.doInitBody();
		    }
	do {

	    _bw.write(_wl_block13Bytes, _wl_block13);

	SubmitButton __tag16 = null;
	int __result__tag16 = 0;
	if (__tag16 == null) {
	    __tag16 = new SubmitButton();
	    DependencyInjectionHelper.inject(pageContext, __tag16);
	}
	    __tag16.setPageContext(pageContext);
	    __tag16.setParent(__tag15);
	            // Both buttons name the form by formName, the same value the unload script uses
	            // for document.forms.
	            __tag16.setForm(formName);
	            __tag16.setLabel(Text.SAVE);
	            __tag16.setName("next");
	            // The Save button submits under the name "next" and sets a wait-window script,
	            // openPopup('true').
	            __tag16.setWaitwindowurl("openPopup('true');");
	    _activeTag = __tag16;
	    __result__tag16 = __tag16.doStartTag();
	    if (__tag16.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag16);
	        return;
	    }
	    _activeTag = __tag16.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag16);
	    __tag16.release();

    _bw.write(_wl_block13Bytes, _wl_block13);

	Element __tag17 = null;
	int __result__tag17 = 0;
	if (__tag17 == null) {
	    __tag17 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag17);
	}
	    __tag17.setPageContext(pageContext);
	    __tag17.setParent(__tag15);
	            __tag17.setType( (String) JspRuntimeUtils.convertType("icon",String.class,"type") );
	            // A separator icon is placed between the Save and Cancel buttons.
	            __tag17.setIcon(Icon.ICON_WIZ_SEP);
	    _activeTag = __tag17;
	    __result__tag17 = __tag17.doStartTag();
	    if (__tag17.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag17);
	        return;
	    }
	    _activeTag = __tag17.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag17);
	    __tag17.release();

    _bw.write(_wl_block13Bytes, _wl_block13);

	SubmitButton __tag18 = null;
	int __result__tag18 = 0;
	if (__tag18 == null) {
	    __tag18 = new SubmitButton();
	    DependencyInjectionHelper.inject(pageContext, __tag18);
	}
	    __tag18.setPageContext(pageContext);
	    __tag18.setParent(__tag15);
	            __tag18.setForm(formName);
	            __tag18.setLabel(Text.CANCEL);
	            // Cancel submits under the name "cancel", with no wait window.
	            __tag18.setName("cancel");
	    _activeTag = __tag18;
	    __result__tag18 = __tag18.doStartTag();
	    if (__tag18.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag18);
	        return;
	    }
	    _activeTag = __tag18.getParent();
	    DependencyInjectionHelper.preDestroy(pageContext, __tag18);
	    __tag18.release();

    _bw.write(_wl_block16Bytes, _wl_block16);
} 
while (__tag15.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag15 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag15.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag15);
	    return;
	}
	_activeTag = __tag15.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag15);
	__tag15.release();

    _bw.write(_wl_block19Bytes, _wl_block19);
} 
while (__tag2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag2);
	    return;
	}
	_activeTag = __tag2.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag2);
	__tag2.release();

	    _bw.write(_wl_block0Bytes, _wl_block0);
} 
while (__tag1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
			}
			finally {
			    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				_bw = (ByteWriter) out;
			    }
			}
		}
	if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
	    _activeTag = null;
	    _releaseTags(pageContext, __tag1);
	    return;
	}
	_activeTag = __tag1.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag1);
	__tag1.release();

// PageEnd is written after TaskLayout closes, through a helper with a null parent, since it sits
// at the top level of the page.
_bw.write(_wl_block20Bytes, _wl_block20);
if (_jsp__tag19(request, response,pageContext,_activeTag,null ) ) return;
_bw.write(_wl_block1Bytes, _wl_block1);
	} 
    catch (Throwable  t) {
	// SkipPageException ends the page quietly. For any other throwable, body writers still pushed
	// are popped back to the original writer so error output is not caught in a buffer. The open
	// tag chain is then released and the throwable goes to the error page.
	if (!(t instanceof SkipPageException)) { 
		    while (out != null && out != _originalOut) {
			out = pageContext.popBody();
		    }
        	_releaseTags(pageContext, _activeTag);
	        pageContext.handlePageException(t);
	}
    } 
}

/**
 * Writes a new-row spacer with a horizontal space of 10 inside the given row. It returns true only
 * when the spacer's end tag returned SKIP_PAGE, after releasing the spacer and its ancestors. The
 * _activeTag changes are local, so the caller's own _activeTag is unaffected.
 */
private boolean _jsp__tag12(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag, SimpleFormRow parent) throws Throwable {
	JspTag _activeTag = activeTag;
	// pageContext.getOut() gives the writer that is current after any pushBody, so the spacer
	// writes into the same buffer as the enclosing row.
	JspWriter out = pageContext.getOut();
	ByteWriter _bw = (ByteWriter) out;

	Element __tag12 = null;
	int __result__tag12 = 0;
	if (__tag12 == null) {
	    __tag12 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag12);
	}
	    __tag12.setPageContext(pageContext);
	    __tag12.setParent(parent);
	            __tag12.setType( (String) JspRuntimeUtils.convertType("newrow",String.class,"type") );
	            __tag12.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
	    _activeTag = __tag12;
	    __result__tag12 = __tag12.doStartTag();
	    if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag12);
	        return true;
	    }
	    _activeTag = __tag12.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag12);
	__tag12.release();
	return false;
	}

/**
 * Writes a plain new-row element under the form tag. It returns true only when its end tag
 * returned SKIP_PAGE, and false after a normal release.
 */
private boolean _jsp__tag14(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag, SimpleFormTag parent) throws Throwable {
	JspTag _activeTag = activeTag;
	JspWriter out = pageContext.getOut();
	ByteWriter _bw = (ByteWriter) out;

	Element __tag14 = null;
	int __result__tag14 = 0;
	if (__tag14 == null) {
	    __tag14 = new Element();
	    DependencyInjectionHelper.inject(pageContext, __tag14);
	}
	    __tag14.setPageContext(pageContext);
	    __tag14.setParent(parent);
	            __tag14.setType( (String) JspRuntimeUtils.convertType("newrow",String.class,"type") );
	    _activeTag = __tag14;
	    __result__tag14 = __tag14.doStartTag();
	    if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag14);
	        return true;
	    }
	    _activeTag = __tag14.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag14);
	__tag14.release();
	return false;
	}

/**
 * Writes the PageEnd tag at the top level, with the parent always set to null. It returns true
 * only when PageEnd's end tag returned SKIP_PAGE, so the caller stops before the final newline
 * block.
 */
private boolean _jsp__tag19(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag activeTag, JspTag parent) throws Throwable {
	JspTag _activeTag = activeTag;
	JspWriter out = pageContext.getOut();
	ByteWriter _bw = (ByteWriter) out;

	PageEnd __tag19 = null;
	int __result__tag19 = 0;
	if (__tag19 == null) {
	    __tag19 = new PageEnd();
	    DependencyInjectionHelper.inject(pageContext, __tag19);
	}
	    __tag19.setPageContext(pageContext);
	    __tag19.setParent(null);
	    _activeTag = __tag19;
	    __result__tag19 = __tag19.doStartTag();
	    if (__tag19.doEndTag() == Tag.SKIP_PAGE) {
	        _activeTag = null;
	        _releaseTags(pageContext, __tag19);
	        return true;
	    }
	    _activeTag = __tag19.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, __tag19);
	__tag19.release();
	return false;
	}
}

/*
 * Renders the summary page for a service being created or edited. It reads the ServiceObject
 * stored under the session attribute "object" and writes fixed HTML and script text. It drives
 * console tags (PageStart, TaskLayout, SimpleFormTag, Frame, Banner, Element, SubmitButton,
 * PageEnd) through the JSP tag life cycle to show each configuration section with an edit link
 * back to EDIT_SERVICE_SUMMARY. _jspService does nearly all the work inline and hands a few
 * single-tag steps to the render helpers, which return true when the page must stop. Static text
 * is kept both as strings and as UTF-8 byte arrays built once at class load. _releaseTags tears
 * down any chain of open tags, and the staleness methods report whether the page's source
 * resources have changed.
 */
package jsp_servlet._jsp._services;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.view.Banner;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.ExceptionTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportViewField;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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
 * Extends JspBase for the servlet life cycle and implements StaleIndicator so the container can
 * ask whether it is stale. Per-request state lives only in locals of _jspService and the helpers.
 * The static fields are set during class initialization and are not written afterwards, so
 * concurrent requests share nothing mutable here.
 */
public final class __editservicesummary extends JspBase implements StaleIndicator {

	/**
	 * Walks from t up through getParent, calling preDestroy on every tag and release on classic
	 * Tag instances; a SimpleTag is only stepped past, since it has no release method. A null t
	 * does nothing. Any JspTag that is not a Tag is cast to SimpleTag, so other JspTag kinds would
	 * throw ClassCastException. Because it climbs to the root, calling it on a leaf also releases
	 * every enclosing tag.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
    	while (t != null) {
    		DependencyInjectionHelper.preDestroy(pageContext, t);
    		if (t instanceof Tag) {
    		    Tag tmp = (Tag) t;
    		    // The parent is read before release, so the walk does not depend on any state that
    		    // release may reset.
    		    t = ((Tag)t).getParent();
		        // Exceptions from release are swallowed, so one failing tag does not stop the rest
		        // of the chain from being released.
		        try { tmp.release(); } catch (Exception e) {}
    		} else {
    			// SimpleTag instances get only preDestroy above; the loop then moves to their
    			// parent.
    			t = ((SimpleTag)t).getParent();
    		}
    	}
	}
	
    /**
     * Casts the servlet context to StaleChecker, so a context that does not implement it throws
     * ClassCastException instead of returning a result.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Checks the page and its three included fragments against a recorded timestamp each and
     * returns true at the first one the checker reports stale, skipping the rest. It returns false
     * only when all four are current.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
    	if (sci.isResourceStale("/jsp/services/EditServiceSummary.jsp",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    	if (sci.isResourceStale("/jsp/services/ServiceSummary.inc",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    	if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc",1354205243000L,"10.3.6.0","PST8PDT")) return true;
    	if (sci.isResourceStale("/jsp/services/ServiceChangeWarning.inc",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    	return false;
    }


	/**
	 * Starts true and is cleared by _getBytes if UTF-8 encoding is unavailable. It is declared
	 * before every block byte array so that its initializer runs first; placed after them, it
	 * would reset a false value back to true.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Must be initialized before the byte arrays below, because _getBytes reads it during static
	 * initialization. Since intern() makes this a runtime value rather than a constant, moving it
	 * below them would leave it null, and getBytes(null) would throw NullPointerException.
	 */
	private static final String originalEncoding =  "UTF-8".intern();
	private static final String block0 = "\n\n";
	/**
	 * Encodes one text block once at class load, so each request writes ready bytes without
	 * re-encoding. On UnsupportedEncodingException it records the failure in encodedBytesOk and
	 * returns null for that block. The writer later receives both the array and its source string.
	 */
	private static byte[] _getBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException u) {
			encodedBytesOk = false;
			return null;
		}
	}
	private static final byte[] block0Bytes = _getBytes(block0);
	private static final String block1 = "\n";
	private static final byte[] block1Bytes = _getBytes(block1);
	/**
	 * Blocks two to six make up one script whose gaps are filled in order with the warning text,
	 * the form name twice and the change flag. pageStartOnLoad installs unloadWarning on
	 * window.onbeforeunload, makes form submission skip the warning, and calls localPageOnLoad
	 * when the page defines it.
	 */
	private static final String  block2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
	private static final byte[] block2Bytes = _getBytes(block2);
	private static final String  block3 = "\"\n        unloadWarning.formname = \"";
	private static final byte[] block3Bytes = _getBytes(block3);
	private static final String  block4 = "\";\n        document.forms['";
	private static final byte[] block4Bytes = _getBytes(block4);
	private static final String  block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
	private static final byte[] block5Bytes = _getBytes(block5);
	private static final String  block6 = ";\n    }\n</script>\n";
	private static final byte[] block6Bytes = _getBytes(block6);
	/**
	 * Blocks seven and eight define localPageOnLoad, which gives every link inside the named form
	 * the no-warning handler. This lets the section edit links leave the page without the
	 * unsaved-changes prompt.
	 */
	private static final String  block7 = "\n<script type=\"text/javascript\">\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";
	private static final byte[] block7Bytes = _getBytes(block7);
	private static final String  block8 = "\"].getElementsByTagName(\"a\");\n        for (ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n</script>\n\n        <!--  global error message  -->\n";
	private static final byte[] block8Bytes = _getBytes(block8);
	private static final String  block9 = "\n\n    ";
	private static final byte[] block9Bytes = _getBytes(block9);
	private static final String  block10 = "\n\n        ";
	private static final byte[] block10Bytes = _getBytes(block10);
	private static final String  block11 = "\n\n            <!--\n                    General configuration\n            -->\n            ";
	private static final byte[] block11Bytes = _getBytes(block11);
	private static final String  block12 = "\n\n            ";
	private static final byte[] block12Bytes = _getBytes(block12);
	private static final String  block13 = "\n                        ";
	private static final byte[] block13Bytes = _getBytes(block13);
	private static final String  block14 = "\n            ";
	private static final byte[] block14Bytes = _getBytes(block14);
	private static final String  block15 = "\n            <!--\n                    Detailed configuration\n            -->\n            ";
	private static final byte[] block15Bytes = _getBytes(block15);
	private static final String  block16 = "\n            <!--\n                    Message Type Binding Configuration\n            -->\n            ";
	private static final byte[] block16Bytes = _getBytes(block16);
	private static final String  block17 = "\n\n            <!--\n                    Transport Configuration\n            -->\n            ";
	private static final byte[] block17Bytes = _getBytes(block17);
	private static final String  block18 = "\n                    ";
	private static final byte[] block18Bytes = _getBytes(block18);
	private static final String  block19 = "\n\n                ";
	private static final byte[] block19Bytes = _getBytes(block19);
	private static final String  block20 = "\n\n                    ";
	private static final byte[] block20Bytes = _getBytes(block20);
	private static final String  block21 = "\n\n            <!--\n                    Transport Specific Configuration\n            -->\n";
	private static final byte[] block21Bytes = _getBytes(block21);
	private static final String  block22 = "\n                            ";
	private static final byte[] block22Bytes = _getBytes(block22);
	private static final String  block23 = "\n\n            <!--\n                    WS-I and Selector Configuration\n            -->\n";
	private static final byte[] block23Bytes = _getBytes(block23);
	private static final String  block24 = "\n                                    ";
	private static final byte[] block24Bytes = _getBytes(block24);
	private static final String  block25 = "\n\n                        ";
	private static final byte[] block25Bytes = _getBytes(block25);
	private static final String  block26 = "\n                                ";
	private static final byte[] block26Bytes = _getBytes(block26);
	private static final String  block27 = "\n\n                                ";
	private static final byte[] block27Bytes = _getBytes(block27);
	private static final String  block28 = "\n<!--\n            Message Content Handling Configuration\n-->\n        ";
	private static final byte[] block28Bytes = _getBytes(block28);
	private static final String  block29 = "\n               ";
	private static final byte[] block29Bytes = _getBytes(block29);
	private static final String  block30 = "\n        ";
	private static final byte[] block30Bytes = _getBytes(block30);
	private static final String  block31 = "\n    ";
	private static final byte[] block31Bytes = _getBytes(block31);
	private static final String  block32 = "\n        \n        <!-- command buttons -->\n        ";
	private static final byte[] block32Bytes = _getBytes(block32);
	/**
	 * Blocks thirty-three to thirty-eight build a script with the status div id, the table id and
	 * an additionalMessages array. appendStatusMessage runs only when the array ends up non-empty.
	 */
	private static final String  block33 = "<script type=\"text/javascript\">\n    var divId = '";
	private static final byte[] block33Bytes = _getBytes(block33);
	private static final String  block34 = "';\n    var tableId = '";
	private static final byte[] block34Bytes = _getBytes(block34);
	private static final String  block35 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
	private static final byte[] block35Bytes = _getBytes(block35);
	private static final String  block36 = "\n                additionalMessages[index++] = '";
	private static final byte[] block36Bytes = _getBytes(block36);
	private static final String  block37 = "';\n    ";
	private static final byte[] block37Bytes = _getBytes(block37);
	private static final String  block38 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
	private static final byte[] block38Bytes = _getBytes(block38);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    
    /**
     * Renders the page in one pass: fixed text blocks and printed values are interleaved with tag
     * invocations in document order, so moving a write changes where its text lands in the HTML.
     * activeTag follows the innermost tag still open, so the catch block can release exactly the
     * open chain. A tag that ends normally sets activeTag back to its parent before it is
     * released.
     */
    public void _jspService(HttpServletRequest  request, HttpServletResponse response)
	throws ServletException, IOException
    {
		ServletConfig config = getServletConfig();
	    config.getServletContext();
  		JspTag activeTag = null;
  		Object page = this;
	  	// Gets the page context with the error page for uncaught failures, session participation
	  	// on, an 8192-byte buffer and auto-flush on.
	  	PageContext	pageContext	= JspFactory.getDefaultFactory().getPageContext(this, request, response ,"/jsp/main/ErrorPage.jsp", true, 8192, true);
  		response.setHeader("Content-Type", "text/html; charset=UTF-8");
	    // out is declared as Object so it can be swapped for the BodyContent that pushBody
	    // returns. byteWriter is recast each time out changes. topOut keeps the original writer so
	    // the catch block knows where to stop unwinding.
	    Object out  = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
  		// Tells the writer the encoding of the pre-encoded blocks and whether encoding them
  		// succeeded.
  		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
  		Object topOut = out;
	    // Creates a session if there is none; the rest of the page depends on the session
	    // attribute "object".
	    HttpSession session = request.getSession(true);

        try {

    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block0Bytes, block0);
	// If the attribute is missing, service is null and the next call throws NullPointerException.
	// The catch block at the end passes that to the error page.
	ServiceObject service = (ServiceObject) session.getAttribute("object");
	EndPointConfiguration endpoint = service.getTransport();
	// The same name is used for the HTML form, in both unload scripts and as the target form of
	// every submit button, so the document.forms lookups in the scripts find this form.
	String formname = "service_form";
	// Runs before any field of the service is read for display, so every value shown below comes
	// after this call.
	UIHelper.checkAndResetDefaultValues(service);
	// Each action URL points at EDIT_SERVICE_SUMMARY with a submit_edit parameter naming one
	// section: details, binding, transport, transport2, selector or msg_content_handling. Each
	// becomes the edit link of the matching Banner below.
	String detailsurl = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"details"});
	String bindingurl = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"binding"});
	String transporturl = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"transport"});
	String transport2url = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"transport2"});
	String selectorurl = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"selector"});
	String msgContentHandlingUrl = ActionUrl.makeActionURL(pageContext, ServiceActions.EDIT_SERVICE_SUMMARY,
			new String[]{"submit_edit"}, new String[]{"msg_content_handling"});
	ServiceText titleText;
	ServiceText browserTitleText;
	// Title texts are chosen from two flags. For example, an existing proxy gets
	// EDIT_PROXY_SUMMARY_TITLE and EDIT_PROXY_DETAILS_TITLE1, while a new business service gets
	// CREATE_SERVICE_SUMMARY_TITLE and CREATE_SERVICE_DETAILS_TITLE1.
	if (service.isNew()) {
		titleText = service.isProxy() ? ServiceText.CREATE_PROXY_SUMMARY_TITLE
				: ServiceText.CREATE_SERVICE_SUMMARY_TITLE;
		browserTitleText = service.isProxy() ? ServiceText.CREATE_PROXY_DETAILS_TITLE1
				: ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
	} else {
		titleText = service.isProxy() ? ServiceText.EDIT_PROXY_SUMMARY_TITLE
				: ServiceText.EDIT_SERVICE_SUMMARY_TITLE;
		browserTitleText = service.isProxy() ? ServiceText.EDIT_PROXY_DETAILS_TITLE1
				: ServiceText.EDIT_SERVICE_DETAILS_TITLE1;
	}
	// The full service name is passed as the message argument of the localized title.
	String title = titleText.get(request, service.getServiceFullName());
	Icon icon = service.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
	// Collects the HTML of validation errors; it is emitted near the end of the form into the
	// additionalMessages script.
	ArrayList<String> statusList = new ArrayList<>();
	String statusMessageHtml = null;
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
	// Reads the same session attribute again for the change warning. hasChanges is true for a new
	// or modified service and is printed as a JavaScript true or false into
	// unloadWarning.hasChanges.
	ServiceObject scw_SvcObj = (ServiceObject) session.getAttribute("object");
	boolean scw_hasChanges = scw_SvcObj.isNew() || scw_SvcObj.isModified();
	String warningText = null;
	// formname is fixed to "service_form" above, so this chain reaches the final
	// WARNING_UNSAVED_CHANGES branch; the other branches match other form names.
	if (formname.equals("security_form")) {
		warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
	} else if (formname.equals("policy_form")) {
		warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
	} else if (formname.equals("operations_setting_form")) {
		warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
	} else {
		warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
	}
    byteWriter.write(block2Bytes, block2);
	((JspWriter)out).print(String.valueOf(warningText));
    byteWriter.write(block3Bytes, block3);
	((JspWriter)out).print(String.valueOf(formname));
    byteWriter.write(block4Bytes, block4);
	((JspWriter)out).print(String.valueOf(formname));
    byteWriter.write(block5Bytes, block5);
	((JspWriter)out).print(String.valueOf(scw_hasChanges));
    byteWriter.write(block6Bytes, block6);
    byteWriter.write(block0Bytes, block0);
	// PageStart is used without a body: only doStartTag and doEndTag run. A SKIP_PAGE from
	// doEndTag ends the request after the tag is released. The page id depends on whether the
	// service is a proxy.
	PageStart pageStart0 = null;
	int result0 = 0;
    // The variable was just set to null, so a new tag is created and injected on every request;
    // the same pattern repeats for each tag below.
    if (pageStart0 == null) {
    	pageStart0 = new PageStart();
		DependencyInjectionHelper.inject(pageContext, pageStart0);
    }
    pageStart0.setPageContext(pageContext);
    pageStart0.setParent(null);
	pageStart0.setBrowserTitle(browserTitleText);
	pageStart0.setBrowserSubTitle(ServiceText.SUMMARY);
	pageStart0.setJspId(service.isProxy() ? "Services_ProxyServiceSummary" : "Services_ExternalServiceSummary");
	activeTag = pageStart0;
	result0 = pageStart0.doStartTag();
	// Returning at SKIP_PAGE leaves the rest of the page unwritten; _releaseTags cleans up first,
	// because the normal release below is skipped.
	if (pageStart0.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, pageStart0);
		return;
	}
	// Moving activeTag to the parent before release means a later exception will not release this
	// tag a second time.
	activeTag = pageStart0.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, pageStart0);
	pageStart0.release();
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block7Bytes, block7);
	((JspWriter)out).print(String.valueOf(formname));
    byteWriter.write(block8Bytes, block8);
	// When the action stored a ValidationResult under "vrslt", each form message is wrapped in an
	// error StatusMessage and rendered to HTML. Two messages, for example, give two entries in
	// statusList. statusMessageHtml keeps only the last one, while the list keeps all of them.
	// With no attribute, the list stays empty.
	ValidationResult result = (ValidationResult) request.getAttribute("vrslt");
	if (result != null)
	{
		List<String> errorMsgs = result.getFormMessages();
		StatusMessage[] statusMsgs = new StatusMessage[errorMsgs.size()];
		for (int ix = 0; ix < statusMsgs.length; ix++)
		{
			statusMsgs[ix] = new StatusMessage(StatusMessage.StatusCode.Error, errorMsgs.get(ix));
			statusMessageHtml = Utils.makeStatusMessageHtml(request, statusMsgs[ix]);
			statusList.add(statusMessageHtml);
		}
	}
    byteWriter.write(block0Bytes, block0);
	// TaskLayout has a body. SKIP_BODY from doStartTag skips it. EVAL_BODY_BUFFERED redirects
	// output into a BodyContent the tag receives. The body repeats while doAfterBody returns
	// EVAL_BODY_AGAIN, and the finally block restores the writer even if the body throws.
	TaskLayout taskLayout1 = null;
	int result1 = 0;
    if (taskLayout1 == null) {
    	taskLayout1 = new TaskLayout();
		DependencyInjectionHelper.inject(pageContext, taskLayout1);
    }
    taskLayout1.setPageContext(pageContext);
    taskLayout1.setParent(null);
	// The icon and title computed earlier set the heading; the description text is the same for
	// create and edit.
	taskLayout1.setIcon(icon);
	taskLayout1.setTitle(title);
	taskLayout1.setDescription(ServiceText.EDIT_SERVICE_SUMMARY_DESC);
	activeTag = taskLayout1;
	result1 = taskLayout1.doStartTag();
	if (result1 != Tag.SKIP_BODY) {
		try {
			if (result1 == BodyTag.EVAL_BODY_BUFFERED) {
				// After pushBody, byteWriter must be recast as well, or the block writes would
				// bypass the buffered body and go to the outer writer.
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				taskLayout1.setBodyContent((BodyContent) out);
				taskLayout1.doInitBody();
			}
			// A do-while is used because an accepted body runs at least once before doAfterBody is
			// asked whether to repeat it.
			do {

    byteWriter.write(block9Bytes, block9);
	SimpleFormTag simpleForm2 = null;
	int result2 = 0;
    if (simpleForm2 == null) {
    	simpleForm2 = new SimpleFormTag();
		DependencyInjectionHelper.inject(pageContext, simpleForm2);
    }
    simpleForm2.setPageContext(pageContext);
    // The setParent calls mirror the markup nesting: the form sits in the task layout, the frame
    // in the form, and every banner and element in the frame.
    simpleForm2.setParent(taskLayout1);
	simpleForm2.setAction(ServiceActions.EDIT_SERVICE_SUMMARY);
	simpleForm2.setName(formname);
	// The literal width "100%" passes through the runtime type conversion for the width attribute
	// before reaching the form tag.
	simpleForm2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
	activeTag = simpleForm2;
	result2 = simpleForm2.doStartTag();
	if (result2 != Tag.SKIP_BODY) {
		try {
			if (result2 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				simpleForm2.setBodyContent((BodyContent) out);
				simpleForm2.doInitBody();
			}
			do {

    byteWriter.write(block10Bytes, block10);
	Frame frame3 = null;
	int result3 = 0;
    if (frame3 == null) {
    	frame3 = new Frame();
		DependencyInjectionHelper.inject(pageContext, frame3);
    }
    frame3.setPageContext(pageContext);
    frame3.setParent(simpleForm2);
	activeTag = frame3;
	result3 = frame3.doStartTag();
	if (result3 != Tag.SKIP_BODY) {
		try {
			if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				frame3.setBodyContent((BodyContent) out);
				frame3.doInitBody();
			}
			do {

    // General configuration: a banner with the details edit link, then rows for name, description
    // and formatted type.
    byteWriter.write(block11Bytes, block11);
	Banner banner4 = null;
	int result4 = 0;
    if (banner4 == null) {
    	banner4 = new Banner();
		DependencyInjectionHelper.inject(pageContext, banner4);
    }
    banner4.setPageContext(pageContext);
    banner4.setParent(frame3);
	banner4.setTitle(ServiceText.VIEW_BANNER_DETAILS);
	banner4.setDescription(ServiceText.VIEW_BANNER_DETAILS_DESC);
	banner4.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	// The details URL becomes the banner's edit link, so that link resubmits with
	// submit_edit=details.
	banner4.setEdit(detailsurl);
	activeTag = banner4;
	result4 = banner4.doStartTag();
	if (banner4.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner4);
		return;
	}
	activeTag = banner4.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner4);
	banner4.release();
    byteWriter.write(block12Bytes, block12);
	Element element5 = null;
	int result5 = 0;
    if (element5 == null) {
    	element5 = new Element();
		DependencyInjectionHelper.inject(pageContext, element5);
    }
    element5.setPageContext(pageContext);
    element5.setParent(frame3);
	element5.setLabel(ServiceText.SERVICE_NAME);
	element5.setValue(service.getServiceName());
	activeTag = element5;
	result5 = element5.doStartTag();
	if (element5.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element5);
		return;
	}
	activeTag = element5.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element5);
	element5.release();
    byteWriter.write(block12Bytes, block12);
	Element element6 = null;
	int result6 = 0;
    if (element6 == null) {
    	element6 = new Element();
		DependencyInjectionHelper.inject(pageContext, element6);
    }
    element6.setPageContext(pageContext);
    element6.setParent(frame3);
	element6.setLabel(Text.DESCRIPTION);
	element6.setValue(service.getDescription());
	activeTag = element6;
	result6 = element6.doStartTag();
	if (element6.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element6);
		return;
	}
	activeTag = element6.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element6);
	element6.release();
    byteWriter.write(block12Bytes, block12);
	Element element7 = null;
	int result7 = 0;
    if (element7 == null) {
    	element7 = new Element();
		DependencyInjectionHelper.inject(pageContext, element7);
    }
    element7.setPageContext(pageContext);
    element7.setParent(frame3);
	element7.setLabel(ServiceText.SERVICE_TYPE);
	// The type text is localized through the request.
	element7.setValue(service.getFormattedType(request));
	activeTag = element7;
	result7 = element7.doStartTag();
	if (element7.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element7);
		return;
	}
	activeTag = element7.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element7);
	element7.release();
    byteWriter.write(block12Bytes, block12);
     // The auto-publish row appears only for proxy services when a default registry exists;
     // otherwise neither the row nor its surrounding whitespace is written.
     if (service.isProxy() && service.isDefaultRegistryExist()) {
    byteWriter.write(block13Bytes, block13);
	Element element8 = null;
	int result8 = 0;
    if (element8 == null) {
    	element8 = new Element();
		DependencyInjectionHelper.inject(pageContext, element8);
    }
    element8.setPageContext(pageContext);
    element8.setParent(frame3);
	element8.setLabel(ServiceText.AUTO_PUBLISH);
	// The boolean flag is shown as the localized YES or NO text.
	element8.setValue(service.getAutoPublish() ? Text.YES : Text.NO);
	activeTag = element8;
	result8 = element8.doStartTag();
	if (element8.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element8);
		return;
	}
	activeTag = element8.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element8);
	element8.release();
    byteWriter.write(block14Bytes, block14);
     }
     
    byteWriter.write(block15Bytes, block15);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block1Bytes, block1);
    byteWriter.write(block0Bytes, block0);
     // The message type binding section appears only for service type code 3. It shows request and
     // response message types as array values.
     if (service.getType() == 3) {
    byteWriter.write(block16Bytes, block16);
	Banner banner9 = null;
	int result9 = 0;
    if (banner9 == null) {
    	banner9 = new Banner();
		DependencyInjectionHelper.inject(pageContext, banner9);
    }
    banner9.setPageContext(pageContext);
    banner9.setParent(frame3);
	banner9.setTitle(ServiceText.VIEW_BANNER_BINDING);
	banner9.setDescription(ServiceText.VIEW_BANNER_BINDING_DESC);
	banner9.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner9.setEdit(bindingurl);
	activeTag = banner9;
	result9 = banner9.doStartTag();
	if (banner9.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner9);
		return;
	}
	activeTag = banner9.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner9);
	banner9.release();
    byteWriter.write(block12Bytes, block12);
	Element element10 = null;
	int result10 = 0;
    if (element10 == null) {
    	element10 = new Element();
		DependencyInjectionHelper.inject(pageContext, element10);
    }
    element10.setPageContext(pageContext);
    element10.setParent(frame3);
	element10.setLabel(ServiceText.REQUEST_MSG_TYPE);
	element10.setValue(service.getRequestFormattedMsgType(request));
	// StringUtils.valueOf("2") parsed by Integer.valueOf gives array style 2; the same conversion
	// gives 1 or 2 for the other array rows below.
	element10.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
	activeTag = element10;
	result10 = element10.doStartTag();
	if (element10.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element10);
		return;
	}
	activeTag = element10.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element10);
	element10.release();
    byteWriter.write(block12Bytes, block12);
	Element element11 = null;
	int result11 = 0;
    if (element11 == null) {
    	element11 = new Element();
		DependencyInjectionHelper.inject(pageContext, element11);
    }
    element11.setPageContext(pageContext);
    element11.setParent(frame3);
	element11.setLabel(ServiceText.RESPONSE_MSG_TYPE);
	element11.setValue(service.getResponseFormattedMsgType(request));
	element11.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
	activeTag = element11;
	result11 = element11.doStartTag();
	if (element11.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element11);
		return;
	}
	activeTag = element11.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element11);
	element11.release();
    byteWriter.write(block1Bytes, block1);
     }
     
    // The transport banner and protocol row are written for every service; the protocol shown is
    // the endpoint's provider id.
    byteWriter.write(block17Bytes, block17);
	Banner banner12 = null;
	int result12 = 0;
    if (banner12 == null) {
    	banner12 = new Banner();
		DependencyInjectionHelper.inject(pageContext, banner12);
    }
    banner12.setPageContext(pageContext);
    banner12.setParent(frame3);
	banner12.setTitle(ServiceText.VIEW_BANNER_TRANSPORT);
	banner12.setDescription(ServiceText.VIEW_BANNER_TRANSPORT_DESC);
	banner12.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner12.setEdit(transporturl);
	activeTag = banner12;
	result12 = banner12.doStartTag();
	if (banner12.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner12);
		return;
	}
	activeTag = banner12.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner12);
	banner12.release();
    byteWriter.write(block12Bytes, block12);
	Element element13 = null;
	int result13 = 0;
    if (element13 == null) {
    	element13 = new Element();
		DependencyInjectionHelper.inject(pageContext, element13);
    }
    element13.setPageContext(pageContext);
    element13.setParent(frame3);
	element13.setLabel(ServiceText.PROTOCOL);
	element13.setValue(endpoint.getProviderId());
	activeTag = element13;
	result13 = element13.doStartTag();
	if (element13.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element13);
		return;
	}
	activeTag = element13.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element13);
	element13.release();
    byteWriter.write(block0Bytes, block0);
     if (service.isProxy()) {
						
						// Only the first URI is shown for a proxy. With an empty URI array,
						// proxyUri is null and the row is left out instead of throwing.
						String proxyUri = (endpoint.sizeOfURIArray()>0)?endpoint.getURIArray(0).getValue():null;
						if (proxyUri != null) {
    byteWriter.write(block18Bytes, block18);
	Element element14 = null;
	int result14 = 0;
    if (element14 == null) {
    	element14 = new Element();
		DependencyInjectionHelper.inject(pageContext, element14);
    }
    element14.setPageContext(pageContext);
    element14.setParent(frame3);
	element14.setLabel(ServiceText.PROXY_URI);
	element14.setValue(proxyUri);
	activeTag = element14;
	result14 = element14.doStartTag();
	if (element14.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element14);
		return;
	}
	activeTag = element14.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element14);
	element14.release();
    byteWriter.write(block1Bytes, block1);
    						}
						
    byteWriter.write(block19Bytes, block19);
	Element element15 = null;
	int result15 = 0;
    if (element15 == null) {
    	element15 = new Element();
		DependencyInjectionHelper.inject(pageContext, element15);
    }
    element15.setPageContext(pageContext);
    element15.setParent(frame3);
	element15.setLabel(ServiceText.ALL_HEADERS);
	// The all-headers flag shows as YES or NO. Only when it is false does the explicit user header
	// list follow as an array row.
	element15.setValue(endpoint.getAllHeaders() ? Text.YES : Text.NO);
	activeTag = element15;
	result15 = element15.doStartTag();
	if (element15.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element15);
		return;
	}
	activeTag = element15.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element15);
	element15.release();
    byteWriter.write(block0Bytes, block0);
     if (!endpoint.getAllHeaders()){
    byteWriter.write(block20Bytes, block20);
	Element element16 = null;
	int result16 = 0;
    if (element16 == null) {
    	element16 = new Element();
		DependencyInjectionHelper.inject(pageContext, element16);
    }
    element16.setPageContext(pageContext);
    element16.setParent(frame3);
	element16.setLabel(ServiceText.VIEW_HEADERS);
	element16.setValue(endpoint.getUserHeaderArray());
	element16.setArrayStyle(Integer.valueOf(StringUtils.valueOf("1")));
	activeTag = element16;
	result16 = element16.doStartTag();
	if (element16.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element16);
		return;
	}
	activeTag = element16.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element16);
	element16.release();
    byteWriter.write(block1Bytes, block1);
    }} else {

					// Business service branch: the outbound properties may be null. In that case
					// the load-balancing and retry rows are skipped, but the endpoint URI row is
					// still written.
					EndPointConfiguration.OutboundProperties outprops = endpoint.getOutboundProperties();
					// hasWeight is true only when outbound properties exist and the algorithm is
					// WEIGHTED_RANDOM. For a round-robin setup, or no properties at all, it is
					// false.
					boolean hasWeight = outprops!=null && outprops.getLoadBalancingAlgorithm()==LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM;
					if (outprops!=null) {
						
    byteWriter.write(block18Bytes, block18);
	Element element17 = null;
	int result17 = 0;
    if (element17 == null) {
    	element17 = new Element();
		DependencyInjectionHelper.inject(pageContext, element17);
    }
    element17.setPageContext(pageContext);
    element17.setParent(frame3);
	element17.setLabel(ServiceText.LOAD_BALANCING_ALG);
	// The load-balancing algorithm is formatted from the outbound properties.
	element17.setValue(UIHelper.getFormattedLBA(outprops));
	activeTag = element17;
	result17 = element17.doStartTag();
	if (element17.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element17);
		return;
	}
	activeTag = element17.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element17);
	element17.release();
    byteWriter.write(block0Bytes, block0);
      }
    byteWriter.write(block19Bytes, block19);
	Element element18 = null;
	int result18 = 0;
    if (element18 == null) {
    	element18 = new Element();
		DependencyInjectionHelper.inject(pageContext, element18);
    }
    element18.setPageContext(pageContext);
    element18.setParent(frame3);
	element18.setLabel(ServiceText.ENDPOINT_URI);
	// getFormattedUris receives hasWeight, and the array style switches with it: 2 for weighted
	// random, 1 for any other case.
	element18.setValue(UIHelper.getFormattedUris(endpoint.getURIArray(), hasWeight));
	element18.setArrayStyle(hasWeight ? 2 : 1);
	activeTag = element18;
	result18 = element18.doStartTag();
	if (element18.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element18);
		return;
	}
	activeTag = element18.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element18);
	element18.release();
    byteWriter.write(block0Bytes, block0);
     if (outprops!=null){ 
    byteWriter.write(block20Bytes, block20);
	Element element19 = null;
	int result19 = 0;
    if (element19 == null) {
    	element19 = new Element();
		DependencyInjectionHelper.inject(pageContext, element19);
    }
    element19.setPageContext(pageContext);
    element19.setParent(frame3);
	element19.setLabel(ServiceText.RETRY_COUNT);
	// Retry count and interval are passed as numbers through setNumericValue rather than as text.
	element19.setNumericValue(outprops.getRetryCount());
	activeTag = element19;
	result19 = element19.doStartTag();
	if (element19.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element19);
		return;
	}
	activeTag = element19.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element19);
	element19.release();
    byteWriter.write(block20Bytes, block20);
	Element element20 = null;
	int result20 = 0;
    if (element20 == null) {
    	element20 = new Element();
		DependencyInjectionHelper.inject(pageContext, element20);
    }
    element20.setPageContext(pageContext);
    element20.setParent(frame3);
	element20.setLabel(ServiceText.RETRY_INTERVAL);
	element20.setNumericValue(outprops.getRetryInterval());
	activeTag = element20;
	result20 = element20.doStartTag();
	if (element20.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element20);
		return;
	}
	activeTag = element20.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element20);
	element20.release();
    byteWriter.write(block0Bytes, block0);
     // Retry on application errors is shown only when the property is explicitly set; an unset
     // value adds no row.
     if (outprops.isSetRetryApplicationErrors()) { 
    byteWriter.write(block13Bytes, block13);
	Element element21 = null;
	int result21 = 0;
    if (element21 == null) {
    	element21 = new Element();
		DependencyInjectionHelper.inject(pageContext, element21);
    }
    element21.setPageContext(pageContext);
    element21.setParent(frame3);
	element21.setLabel(ServiceText.RETRY_APP_ERRORS);
	element21.setValue(outprops.getRetryApplicationErrors() ? Text.YES : Text.NO);
	activeTag = element21;
	result21 = element21.doStartTag();
	if (element21.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element21);
		return;
	}
	activeTag = element21.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element21);
	element21.release();
    byteWriter.write(block1Bytes, block1);
     }
     }
    }
    byteWriter.write(block21Bytes, block21);
    
					// With no provider id the transport-specific section is skipped entirely,
					// heading text aside.
					String providerId = endpoint.getProviderId();
					if (providerId != null) {
						TransportViewField[] fields = (TransportViewField[])null;
						String errorHdr = null;
						String errorMsg = null;
						// Failures from the binding lookup or the view page become errorHdr and
						// errorMsg, logged through Utils.debug, so the page still renders. If no
						// binding is found, fields stays null.
						try {
					        TransportUIBinding uiBinding =
					        		service.getTransportUIBinding(providerId, request);
					        if (uiBinding != null) {
					        	fields = uiBinding.getViewPage(endpoint);
					        }
						}
						catch (Exception ex) {
							Utils.debug("Error in getting Transport View Page", ex);
							errorHdr = ServiceText.ERROR_TRANSPORT_EXCEPTION_OCCURRED.get(request, "");
							errorMsg = ex.getMessage();
						}
						// The banner appears when there are fields to show or an error to report.
						// For example, a binding that returns an empty array without an error
						// produces no banner and no rows.
						if ((fields != null && fields.length > 0) || errorHdr != null) {
    byteWriter.write(block18Bytes, block18);
	Banner banner22 = null;
	int result22 = 0;
    if (banner22 == null) {
    	banner22 = new Banner();
		DependencyInjectionHelper.inject(pageContext, banner22);
    }
    banner22.setPageContext(pageContext);
    banner22.setParent(frame3);
	banner22.setTitle(ServiceText.VIEW_BANNER_TRANSPORT_SPECIFIC.get(request.getLocale(),
			new Object[]{providerId.toUpperCase(request.getLocale())}));
	banner22.setDescription(ServiceText.VIEW_BANNER_TRANSPORT_SPECIFIC_DESC);
	banner22.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner22.setEdit(transport2url);
	activeTag = banner22;
	result22 = banner22.doStartTag();
	if (banner22.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner22);
		return;
	}
	activeTag = banner22.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner22);
	banner22.release();
    byteWriter.write(block1Bytes, block1);
			// A null errorHdr here means the outer condition held through fields, so fields is
			// non-null and non-empty for this loop.
			if (errorHdr == null) {
				for (TransportViewField field : fields) {
					// Each transport field is converted into a display value and an array style,
					// which become one Element row labelled by the field itself.
					UIHelper.ViewData viewData = UIHelper.getTransportViewData(field);
					
    byteWriter.write(block22Bytes, block22);
	Element element24 = null;
	int result24 = 0;
    if (element24 == null) {
    	element24 = new Element();
		DependencyInjectionHelper.inject(pageContext, element24);
    }
    element24.setPageContext(pageContext);
    element24.setParent(frame3);
	element24.setLabel(field.getLabel());
	element24.setValue(viewData.value);
	element24.setArrayStyle(viewData.arrayStyle);
	activeTag = element24;
	result24 = element24.doStartTag();
	if (element24.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element24);
		return;
	}
	activeTag = element24.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element24);
	element24.release();
    byteWriter.write(block1Bytes, block1);
    				}
			}
			else {
				
    // Error path: ExceptionTag shows the localized header and the exception message. The message
    // is null when the exception carried none.
    byteWriter.write(block22Bytes, block22);
	ExceptionTag exceptionTag23 = null;
	int result23 = 0;
    if (exceptionTag23 == null) {
    	exceptionTag23 = new ExceptionTag();
		DependencyInjectionHelper.inject(pageContext, exceptionTag23);
    }
    exceptionTag23.setPageContext(pageContext);
    exceptionTag23.setParent(frame3);
	exceptionTag23.setHeader(errorHdr);
	exceptionTag23.setException(errorMsg);
	activeTag = exceptionTag23;
	result23 = exceptionTag23.doStartTag();
	if (exceptionTag23.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, exceptionTag23);
		return;
	}
	activeTag = exceptionTag23.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, exceptionTag23);
	exceptionTag23.release();
    byteWriter.write(block1Bytes, block1);
    			}}
    		}
    byteWriter.write(block23Bytes, block23);
    
					// The service type code selects the binding class that getBinding is cast to:
					// 1 uses SoapBindingType and 2 uses XmlBindingType. Any other code writes no
					// selector section.
					switch (service.getType()) {
					case 1:
						// The SOAP section appears when the service has an operation selector or
						// can support WS-I. The banner wording depends on hasOpSelector alone.
						if (service.hasOpSelector(request) || UIHelper.canSupportWSI(service, request)) {
							SoapBindingType binding = (SoapBindingType)service.getBinding();
							// enforceWsi requires the WS-I flag to be both set and true; an unset
							// flag shows NO.
							boolean enforceWsi = binding.isSetWSICompliant() && binding.getWSICompliant();
							SoapSelectorType selector = binding.getSelector();
							final Text banner;
							final Text tooltip;
							if (service.hasOpSelector(request)) {
								banner = ServiceText.VIEW_BANNER_SELECTOR;
								tooltip = ServiceText.VIEW_BANNER_SELECTOR_DESC;
							}
							else {
								banner = ServiceText.VIEW_BANNER_SOAP_BINDING;
								tooltip = ServiceText.VIEW_BANNER_SOAP_BINDING_DESC;
							}
    byteWriter.write(block13Bytes, block13);
	Banner banner25 = null;
	int result25 = 0;
    // These tags are created without the null check used elsewhere; the life cycle that follows is
    // the same.
    banner25 = new Banner();
	DependencyInjectionHelper.inject(pageContext, banner25);
    banner25.setPageContext(pageContext);
    banner25.setParent(frame3);
	banner25.setTitle(banner);
	banner25.setDescription(tooltip);
	banner25.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner25.setEdit(selectorurl);
	activeTag = banner25;
	result25 = banner25.doStartTag();
	if (banner25.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner25);
		return;
	}
	activeTag = banner25.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner25);
	banner25.release();
    byteWriter.write(block0Bytes, block0);
     // The WS-I row appears only when the service can support WS-I, even inside a section opened
     // by an operation selector.
     if (UIHelper.canSupportWSI(service, request)) { 
    byteWriter.write(block22Bytes, block22);
	Element element26 = null;
	int result26 = 0;
    element26 = new Element();
	DependencyInjectionHelper.inject(pageContext, element26);
    element26.setPageContext(pageContext);
    element26.setParent(frame3);
	element26.setLabel(ServiceText.ENFORCE_WSI);
	element26.setValue(enforceWsi ? Text.YES : Text.NO);
	activeTag = element26;
	result26 = element26.doStartTag();
	if (element26.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element26);
		return;
	}
	activeTag = element26.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element26);
	element26.release();
    byteWriter.write(block1Bytes, block1);
     } 
     if (service.hasOpSelector(request)) { 
    byteWriter.write(block22Bytes, block22);
	Element element27 = null;
	int result27 = 0;
    element27 = new Element();
	DependencyInjectionHelper.inject(pageContext, element27);
    element27.setPageContext(pageContext);
    element27.setParent(frame3);
	element27.setLabel(ServiceText.SEL_ALGORITHM);
	element27.setValue(UIHelper.getFormattedSelectorAlgorithm(selector));
	activeTag = element27;
	result27 = element27.doStartTag();
	if (element27.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element27);
		return;
	}
	activeTag = element27.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element27);
	element27.release();
    byteWriter.write(block0Bytes, block0);
      // First switch: algorithm 1 shows the locator under the header label and algorithm 3 under
      // the XPath label; any other value adds no locator row.
      switch(UIHelper.getSelectorAlgorithm(selector)) { 
									case 1: 
    byteWriter.write(block24Bytes, block24);
	Element element28 = null;
	int result28 = 0;
    element28 = new Element();
	DependencyInjectionHelper.inject(pageContext, element28);
    element28.setPageContext(pageContext);
    element28.setParent(frame3);
	element28.setLabel(ServiceText.SEL_HEADER);
	element28.setValue(selector.getLocator());
	activeTag = element28;
	result28 = element28.doStartTag();
	if (element28.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element28);
		return;
	}
	activeTag = element28.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element28);
	element28.release();
    byteWriter.write(block0Bytes, block0);
     break;
									 case 3: 
    byteWriter.write(block24Bytes, block24);
	Element element29 = null;
	int result29 = 0;
    element29 = new Element();
	DependencyInjectionHelper.inject(pageContext, element29);
    element29.setPageContext(pageContext);
    element29.setParent(frame3);
	element29.setLabel(ServiceText.SEL_XPATH);
	element29.setValue(selector.getLocator());
	activeTag = element29;
	result29 = element29.doStartTag();
	if (element29.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element29);
		return;
	}
	activeTag = element29.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element29);
	element29.release();
    byteWriter.write(block0Bytes, block0);
     break;
									 default:
										break;
									}
									// Second switch: algorithms 1, 2 and 3 all add the mapping
									// row. For example, algorithm 2 gets a mapping but no locator,
									// while 3 gets both.
									switch(UIHelper.getSelectorAlgorithm(selector)) { 
									case 1:
									case 2:
									case 3:
	 				
    byteWriter.write(block24Bytes, block24);
	Element element30 = null;
	int result30 = 0;
    element30 = new Element();
	DependencyInjectionHelper.inject(pageContext, element30);
    element30.setPageContext(pageContext);
    element30.setParent(frame3);
	element30.setLabel(ServiceText.SEL_MAPPING);
	element30.setValue(UIHelper.getFormattedSelectorMapping(selector));
	element30.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
	activeTag = element30;
	result30 = element30.doStartTag();
	if (element30.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element30);
		return;
	}
	activeTag = element30.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element30);
	element30.release();
    byteWriter.write(block0Bytes, block0);
     break;
									default:
										break;
						 }
     } 
						}
							break;
					case 2:
						// The XML case needs an operation selector. Its banner has no description.
						// Only algorithm 1 adds rows after the algorithm, the header locator
						// followed by the mapping.
						if (service.hasOpSelector(request)) {
									XmlBindingType binding = (XmlBindingType)service.getBinding();
									XmlSelectorType selector = binding.getSelector();
    byteWriter.write(block13Bytes, block13);
	Banner banner31 = null;
	int result31 = 0;
    banner31 = new Banner();
	DependencyInjectionHelper.inject(pageContext, banner31);
    banner31.setPageContext(pageContext);
    banner31.setParent(frame3);
	banner31.setTitle(ServiceText.VIEW_BANNER_SELECTOR);
	banner31.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner31.setEdit(selectorurl);
	activeTag = banner31;
	result31 = banner31.doStartTag();
	if (banner31.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner31);
		return;
	}
	activeTag = banner31.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner31);
	banner31.release();
    byteWriter.write(block25Bytes, block25);
	Element element32 = null;
	int result32 = 0;
    element32 = new Element();
	DependencyInjectionHelper.inject(pageContext, element32);
    element32.setPageContext(pageContext);
    element32.setParent(frame3);
	element32.setLabel(ServiceText.SEL_ALGORITHM);
	element32.setValue(UIHelper.getFormattedSelectorAlgorithm(selector));
	activeTag = element32;
	result32 = element32.doStartTag();
	if (element32.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element32);
		return;
	}
	activeTag = element32.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element32);
	element32.release();
    byteWriter.write(block0Bytes, block0);
     switch(UIHelper.getSelectorAlgorithm(selector)) { 
									case 1: 
    byteWriter.write(block26Bytes, block26);
	Element element33 = null;
	int result33 = 0;
    element33 = new Element();
	DependencyInjectionHelper.inject(pageContext, element33);
    element33.setPageContext(pageContext);
    element33.setParent(frame3);
	element33.setLabel(ServiceText.SEL_HEADER);
	element33.setValue(selector.getLocator());
	activeTag = element33;
	result33 = element33.doStartTag();
	if (element33.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element33);
		return;
	}
	activeTag = element33.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element33);
	element33.release();
    byteWriter.write(block27Bytes, block27);
	Element element34 = null;
	int result34 = 0;
    element34 = new Element();
	DependencyInjectionHelper.inject(pageContext, element34);
    element34.setPageContext(pageContext);
    element34.setParent(frame3);
	element34.setLabel(ServiceText.SEL_MAPPING);
	element34.setValue(UIHelper.getFormattedSelectorMapping(selector));
	element34.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
	activeTag = element34;
	result34 = element34.doStartTag();
	if (element34.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element34);
		return;
	}
	activeTag = element34.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element34);
	element34.release();
    byteWriter.write(block0Bytes, block0);
     break;
									default:
										break;
									}
     } 
					break;
					default:
									break;
					}
				
    // The message content handling section is written for every service type, with its own edit
    // link.
    byteWriter.write(block28Bytes, block28);
	Banner banner35 = null;
	int result35 = 0;
    if (banner35 == null) {
    	banner35 = new Banner();
		DependencyInjectionHelper.inject(pageContext, banner35);
    }
    banner35.setPageContext(pageContext);
    banner35.setParent(frame3);
	banner35.setTitle(ServiceText.VIEW_BANNER_MSG_CONTENT_HANDLING);
	banner35.setDescription(ServiceText.VIEW_BANNER_MSG_CONTENT_HANDLING_DESC);
	banner35.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
	banner35.setEdit(msgContentHandlingUrl);
	activeTag = banner35;
	result35 = banner35.doStartTag();
	if (banner35.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, banner35);
		return;
	}
	activeTag = banner35.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, banner35);
	banner35.release();
    byteWriter.write(block10Bytes, block10);
     // For proxies, the transaction flags are turned into localized ENABLED1 or DISABLED1 text.
     // The same-transaction-for-response row appears only when canSupportSameTxForResponse allows
     // it.
     if (service.isProxy()) { 
						String isTxRequired = null;
						String isSameTxForResponse = null;
						
					    if (service.isTransactionRequiredEnabled()) {
        					isTxRequired = ServiceText.ENABLED1.get(request);
					    } else{
        					isTxRequired = ServiceText.DISABLED1.get(request);
					    }
					    
					    if (service.isSameTransactionForResponseEnabled()) {
        					isSameTxForResponse = ServiceText.ENABLED1.get(request);
					    } else{
        					isSameTxForResponse = ServiceText.DISABLED1.get(request);
					    }
					    
    byteWriter.write(block14Bytes, block14);
	Element element36 = null;
	int result36 = 0;
    if (element36 == null) {
    	element36 = new Element();
		DependencyInjectionHelper.inject(pageContext, element36);
    }
    element36.setPageContext(pageContext);
    element36.setParent(frame3);
	element36.setLabel(ServiceText.TX_REQURIED_LABEL);
	element36.setValue(isTxRequired);
	activeTag = element36;
	result36 = element36.doStartTag();
	if (element36.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element36);
		return;
	}
	activeTag = element36.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element36);
	element36.release();
    byteWriter.write(block10Bytes, block10);
      if (UIHelper.canSupportSameTxForResponse(service)) { 
    byteWriter.write(block29Bytes, block29);
	Element element37 = null;
	int result37 = 0;
    if (element37 == null) {
    	element37 = new Element();
		DependencyInjectionHelper.inject(pageContext, element37);
    }
    element37.setPageContext(pageContext);
    element37.setParent(frame3);
	element37.setLabel(ServiceText.SAME_TX_FOR_RESPONSE_LABEL);
	element37.setValue(isSameTxForResponse);
	activeTag = element37;
	result37 = element37.doStartTag();
	if (element37.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element37);
		return;
	}
	activeTag = element37.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element37);
	element37.release();
    byteWriter.write(block10Bytes, block10);
    } } 
    byteWriter.write(block30Bytes, block30);
      // This block is written only when the service is a proxy, supports XOP/MTOM, or can show the
      // page-attachments setting. Each of its rows has its own narrower check inside.
      if (service.isProxy() || UIHelper.canSupportXopMtom(service) || 
					       UIHelper.canShowPageAttachments(service)) { 
    byteWriter.write(block10Bytes, block10);
     if (service.isProxy()){
                        String streamMsgConfig = null;
                        // The compression text is computed up front but is used only inside the
                        // streaming-enabled message.
                        String compression = service.isCompressionEnabled () 
                        	 ? ServiceText.VIEW_COMPRESSION.get(request)
                        	 : ServiceText.VIEW_NO_COMPRESSION.get(request);
                        String buffer = null;

					    // For example, streaming enabled with persist-to-file and compression on
					    // gives VIEW_STREAM_MSG_ENABLED filled with DISK_BUFFER and
					    // VIEW_COMPRESSION; streaming disabled ignores both.
					    if (service.isStreamMsgSupportEnabled()) {
                            if (service.isStreamMsgPersistToFile()) {
                                buffer = ServiceText.DISK_BUFFER.get( request ) ;
                            }else {
                                buffer = ServiceText.MEMORY_BUFFER.get( request ) ;
                            }
                            streamMsgConfig = ServiceText.VIEW_STREAM_MSG_ENABLED.get(request, buffer , compression);
					    } else {
                            streamMsgConfig =ServiceText.VIEW_STREAM_MSG_DISABLED.get(request);
                        }
                        
    byteWriter.write(block14Bytes, block14);
	Element element38 = null;
	int result38 = 0;
    if (element38 == null) {
    	element38 = new Element();
		DependencyInjectionHelper.inject(pageContext, element38);
    }
    element38.setPageContext(pageContext);
    element38.setParent(frame3);
	element38.setLabel(ServiceText.STREAM_MSG_PROCESSING);
	element38.setValue(streamMsgConfig);
	activeTag = element38;
	result38 = element38.doStartTag();
	if (element38.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element38);
		return;
	}
	activeTag = element38.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element38);
	element38.release();
    byteWriter.write(block1Bytes, block1);
        }
					
					if (UIHelper.canSupportXopMtom(service)) {
                        // XOP/MTOM defaults to the disabled text. When the setting exists,
                        // "by_reference" selects the by-reference text and any other value selects
                        // by-value. equals is called on the stored type, so a set but null type
                        // would throw.
                        Text xopMtomSupport = ServiceText.VIEW_XOP_MTOM_DISABLED;
                        if (service.isSetXopMtom()){
		                    if (service.getXopMtomType().equals("by_reference")){
                                xopMtomSupport = ServiceText.VIEW_XOP_MTOM_BY_REFERENCE;
		                    }else{
                                xopMtomSupport = ServiceText.VIEW_XOP_MTOM_BY_VALUE;
                            }
		                }
                        
    byteWriter.write(block14Bytes, block14);
	Element element39 = null;
	int result39 = 0;
    if (element39 == null) {
    	element39 = new Element();
		DependencyInjectionHelper.inject(pageContext, element39);
    }
    element39.setPageContext(pageContext);
    element39.setParent(frame3);
	element39.setLabel(ServiceText.XOP_MTOM_SUPPORT_LABEL);
	element39.setValue(xopMtomSupport);
	activeTag = element39;
	result39 = element39.doStartTag();
	if (element39.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element39);
		return;
	}
	activeTag = element39.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element39);
	element39.release();
    byteWriter.write(block1Bytes, block1);
    } 
       if (UIHelper.canShowPageAttachments(service)) {
					 
    byteWriter.write(block14Bytes, block14);
	Element element40 = null;
	int result40 = 0;
    if (element40 == null) {
    	element40 = new Element();
		DependencyInjectionHelper.inject(pageContext, element40);
    }
    element40.setPageContext(pageContext);
    element40.setParent(frame3);
	element40.setLabel(ServiceText.PAGE_ATTACHMENTS_TO_DISK_LABEL);
	// The attachments-to-disk flag is shown as YES or NO.
	element40.setValue(service.isPageAttachmentsToDiskEnabled() ? Text.YES : Text.NO);
	activeTag = element40;
	result40 = element40.doStartTag();
	if (element40.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element40);
		return;
	}
	activeTag = element40.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element40);
	element40.release();
    byteWriter.write(block1Bytes, block1);
        } } 
    byteWriter.write(block0Bytes, block0);
						
        // Result caching is shown only for non-proxy services. With no caching entry, the text
        // stays CACHING_NOT_SUPPORTED and no further caching rows appear.
        if (!service.isProxy() ){ 
         
                boolean bCachingSupported = false;
                String[] cacheNs = (String[]) null;
                
                Text cachingSupportedText = ServiceText.CACHING_NOT_SUPPORTED;

                ResultCachingType rCachingType = service.getCoreEntry().getResultCaching();
                if (rCachingType != null) {

                	if(rCachingType.getIsSupported()) {
                		bCachingSupported = true;
                        cachingSupportedText = ServiceText.CACHING_SUPPORTED;
                	}

                    // Namespaces are formatted even when caching is marked unsupported, but they
                    // are displayed only when it is supported.
                    cacheNs = UIHelper.getFormattedCacheExprNs(rCachingType);

                }
							    
    byteWriter.write(block30Bytes, block30);
	Element element41 = null;
	int result41 = 0;
    if (element41 == null) {
    	element41 = new Element();
		DependencyInjectionHelper.inject(pageContext, element41);
    }
    element41.setPageContext(pageContext);
    element41.setParent(frame3);
	element41.setLabel(ServiceText.CACHING_RESULT_SUPPORTED_LABEL);
	element41.setValue(cachingSupportedText);
	activeTag = element41;
	result41 = element41.doStartTag();
	if (element41.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element41);
		return;
	}
	activeTag = element41.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element41);
	element41.release();
    byteWriter.write(block9Bytes, block9);
             // bCachingSupported can be true only when rCachingType was non-null, so the calls on
             // rCachingType inside this block cannot hit a null entry.
             if (bCachingSupported) {
                    // The namespace row is left out when formatting produced null or an empty
                    // array.
                    if (cacheNs != null && cacheNs.length > 0) {
                    
    byteWriter.write(block14Bytes, block14);
	Element element42 = null;
	int result42 = 0;
    if (element42 == null) {
    	element42 = new Element();
		DependencyInjectionHelper.inject(pageContext, element42);
    }
    element42.setPageContext(pageContext);
    element42.setParent(frame3);
	element42.setLabel(ServiceText.CACHING_EXPR_NS_LABEL);
	element42.setValue(cacheNs);
	element42.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
	activeTag = element42;
	result42 = element42.doStartTag();
	if (element42.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element42);
		return;
	}
	activeTag = element42.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element42);
	element42.release();
    byteWriter.write(block30Bytes, block30);
      } 
     				
                    // The token expression row appears only when one is set; its XQuery text is
                    // shown as is.
                    if (rCachingType.isSetTokenExpression()) {
        				
    byteWriter.write(block14Bytes, block14);
	Element element43 = null;
	int result43 = 0;
    if (element43 == null) {
    	element43 = new Element();
		DependencyInjectionHelper.inject(pageContext, element43);
    }
    element43.setPageContext(pageContext);
    element43.setParent(frame3);
	element43.setLabel(ServiceText.CACHE_TOKEN_EXPRESSION_LABEL);
	element43.setValue(rCachingType.getTokenExpression().getXqueryText());
	activeTag = element43;
	result43 = element43.doStartTag();
	if (element43.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element43);
		return;
	}
	activeTag = element43.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element43);
	element43.release();
    byteWriter.write(block30Bytes, block30);
      } 
     				
    byteWriter.write(block14Bytes, block14);
	Element element44 = null;
	int result44 = 0;
    if (element44 == null) {
    	element44 = new Element();
		DependencyInjectionHelper.inject(pageContext, element44);
    }
    element44.setPageContext(pageContext);
    element44.setParent(frame3);
	element44.setLabel(ServiceText.CACHE_TTL_EXPIRATION_TIME_LABEL);
	// The expiration row is written whenever caching is supported, formatted with the request for
	// localization and shown as array style 1.
	element44.setValue(UIHelper.getFormattedCacheExpTimeString(rCachingType, request));
	element44.setArrayStyle(Integer.valueOf(StringUtils.valueOf("1")));
	activeTag = element44;
	result44 = element44.doStartTag();
	if (element44.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element44);
		return;
	}
	activeTag = element44.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element44);
	element44.release();
    byteWriter.write(block31Bytes, block31);
			}
			
    byteWriter.write(block0Bytes, block0);
      } 
     
    byteWriter.write(block0Bytes, block0);
    byteWriter.write(block10Bytes, block10);
			} while (frame3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter)out;
			}
		}
	}
    // Frame ends after its body; SKIP_PAGE here stops the page with the frame and its ancestors
    // released.
    if (frame3.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, frame3);
		return;
	}
	activeTag = frame3.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, frame3);
	frame3.release();
    byteWriter.write(block10Bytes, block10);

	// Each render helper returns true only after handling a SKIP_PAGE, so the caller returns at
	// once without writing anything more.
	if (this.renderElement45(request, response, pageContext, activeTag, simpleForm2)) return;
    byteWriter.write(block32Bytes, block32);
	// An include-type form element holds the button row in order: Back, separator icon, Save,
	// separator icon, Cancel, with helper-rendered elements between them. Changing this order
	// changes the button layout.
	com.bea.alsb.console.common.taglibs.form.Element element46 = null;
	int result46 = 0;
    if (element46 == null) {
    	element46 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element46);
    }
    element46.setPageContext(pageContext);
    element46.setParent(simpleForm2);
	element46.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
	activeTag = element46;
	result46 = element46.doStartTag();
	if (result46 != Tag.SKIP_BODY) {
		try {
			if (result46 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				element46.setBodyContent((BodyContent) out);
				element46.doInitBody();
			}
			do {

    byteWriter.write(block12Bytes, block12);
	SubmitButton submitButton47 = null;
	int result47 = 0;
    if (submitButton47 == null) {
    	submitButton47 = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, submitButton47);
    }
    submitButton47.setPageContext(pageContext);
    submitButton47.setParent(element46);
	submitButton47.setForm(formname);
	// The Back label joins two localized texts, the prefix followed by the word.
	submitButton47.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
	// The button names submit_back, submit_next and cancel reach the EDIT_SERVICE_SUMMARY action
	// with the form, telling it which button was pressed.
	submitButton47.setName("submit_back");
	submitButton47.setTitle(ServiceText.BUTTON_BACK_SVC_CONFIG);
	activeTag = submitButton47;
	result47 = submitButton47.doStartTag();
	if (submitButton47.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, submitButton47);
		return;
	}
	activeTag = submitButton47.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, submitButton47);
	submitButton47.release();
    byteWriter.write(block12Bytes, block12);

	if (this.renderElement48(request, response, pageContext, activeTag, element46)) return;
    byteWriter.write(block14Bytes, block14);
	com.bea.alsb.console.common.taglibs.form.Element element49 = null;
	int result49 = 0;
    if (element49 == null) {
    	element49 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element49);
    }
    element49.setPageContext(pageContext);
    element49.setParent(element46);
	element49.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
	element49.setIcon(Icon.ICON_WIZ_SEP);
	activeTag = element49;
	result49 = element49.doStartTag();
	if (element49.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element49);
		return;
	}
	activeTag = element49.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element49);
	element49.release();
    byteWriter.write(block14Bytes, block14);

	if (this.renderElement50(request, response, pageContext, activeTag, element46)) return;
    byteWriter.write(block12Bytes, block12);
	SubmitButton submitButton51 = null;
	int result51 = 0;
    if (submitButton51 == null) {
    	submitButton51 = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, submitButton51);
    }
    submitButton51.setPageContext(pageContext);
    submitButton51.setParent(element46);
	submitButton51.setForm(formname);
	submitButton51.setLabel(Text.SAVE);
	submitButton51.setName("submit_next");
	submitButton51.setTitle(ServiceText.BUTTON_SAVE_SVC);
	// Only the Save button carries a wait-window script string.
	submitButton51.setWaitwindowurl("openPopup('true');");
	activeTag = submitButton51;
	result51 = submitButton51.doStartTag();
	if (submitButton51.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, submitButton51);
		return;
	}
	activeTag = submitButton51.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, submitButton51);
	submitButton51.release();
    byteWriter.write(block12Bytes, block12);

	if (this.renderElement52(request, response, pageContext, activeTag, element46)) return;
    byteWriter.write(block14Bytes, block14);
	com.bea.alsb.console.common.taglibs.form.Element element53 = null;
	int result53 = 0;
    if (element53 == null) {
    	element53 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element53);
    }
    element53.setPageContext(pageContext);
    element53.setParent(element46);
	element53.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
	element53.setIcon(Icon.ICON_WIZ_SEP);
	activeTag = element53;
	result53 = element53.doStartTag();
	if (element53.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element53);
		return;
	}
	activeTag = element53.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element53);
	element53.release();
    byteWriter.write(block14Bytes, block14);

	if (this.renderElement54(request, response, pageContext, activeTag, element46)) return;
    byteWriter.write(block12Bytes, block12);

	// The Cancel tooltip depends on whether the service is new or an existing one being updated.
	Text buttonTip = service.isNew() ? 
									ServiceText.BUTTON_CANCEL_SVC_CREATE : ServiceText.BUTTON_CANCEL_SVC_UPDATE;
								
    byteWriter.write(block14Bytes, block14);
	SubmitButton submitButton55 = null;
	int result55 = 0;
    if (submitButton55 == null) {
    	submitButton55 = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, submitButton55);
    }
    submitButton55.setPageContext(pageContext);
    submitButton55.setParent(element46);
	submitButton55.setForm(formname);
	submitButton55.setLabel(Text.CANCEL);
	submitButton55.setName("cancel");
	submitButton55.setTitle(buttonTip);
	activeTag = submitButton55;
	result55 = submitButton55.doStartTag();
	if (submitButton55.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, submitButton55);
		return;
	}
	activeTag = submitButton55.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, submitButton55);
	submitButton55.release();
    byteWriter.write(block10Bytes, block10);
} while (element46.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
		if (result46 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}
if (element46.doEndTag() == Tag.SKIP_PAGE) {
	activeTag = null;
	_releaseTags(pageContext, element46);
	return;
}
activeTag = element46.getParent();
DependencyInjectionHelper.preDestroy(pageContext, element46);
element46.release();
    byteWriter.write(block30Bytes, block30);

	// Another new-row element separates the button row from the hidden field.
	if (this.renderElement56(request, response, pageContext, activeTag, simpleForm2)) return;
    byteWriter.write(block10Bytes, block10);
	com.bea.alsb.console.common.taglibs.form.Element element57 = null;
	int result57 = 0;
    if (element57 == null) {
    	element57 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element57);
    }
    element57.setPageContext(pageContext);
    element57.setParent(simpleForm2);
	element57.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
	element57.setName("isproxy");
	// The hidden isproxy field carries "true" or "false" back with the submitted form.
	element57.setValue(Boolean.toString(service.isProxy()));
	activeTag = element57;
	result57 = element57.doStartTag();
	if (element57.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, element57);
		return;
	}
	activeTag = element57.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element57);
	element57.release();
    byteWriter.write(block10Bytes, block10);
    // The status script receives the fixed div and table ids. Each collected error HTML becomes
    // one quoted entry of additionalMessages. With an empty statusList nothing is added, and the
    // script's own length check skips appendStatusMessage.
    byteWriter.write(block33Bytes, block33);
	((JspWriter)out).print(String.valueOf("status_message_div"));
    byteWriter.write(block34Bytes, block34);
	((JspWriter)out).print(String.valueOf("status_messages_table"));
    byteWriter.write(block35Bytes, block35);
     if (statusList.size()> 0 ) {
   for (String  st_msg : statusList) { 
    byteWriter.write(block36Bytes, block36);
	((JspWriter)out).print(String.valueOf(st_msg));
    byteWriter.write(block37Bytes, block37);
     } 
     } 
    byteWriter.write(block38Bytes, block38);
    byteWriter.write(block9Bytes, block9);
     } while (simpleForm2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
		if (result2 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			byteWriter = (ByteWriter)out;
		}
	}
}
// The form ends after its body loop; a SKIP_PAGE releases the form and the task layout above it.
if (simpleForm2.doEndTag() == Tag.SKIP_PAGE) {
	activeTag = null;
	_releaseTags(pageContext, simpleForm2);
	return;
}
activeTag = simpleForm2.getParent();
DependencyInjectionHelper.preDestroy(pageContext, simpleForm2);
simpleForm2.release();
    byteWriter.write(block0Bytes, block0);
			} while (taskLayout1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		} finally {
			if (result1 == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.popBody();
				byteWriter = (ByteWriter)out;
			}
		}
	}
    // The task layout is the outermost body tag; after it ends, only the page end remains.
    if (taskLayout1.doEndTag() == Tag.SKIP_PAGE) {
		activeTag = null;
		_releaseTags(pageContext, taskLayout1);
		return;
	}
	activeTag = taskLayout1.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, taskLayout1);
	taskLayout1.release();
    byteWriter.write(block0Bytes, block0);

	// PageEnd is rendered last, with no parent, closing what PageStart opened.
	if (this.renderPageEnd58(request, response, pageContext, activeTag, null)) return;
    byteWriter.write(block1Bytes, block1);
        }
        catch (Throwable throwable)
        {
            // SkipPageException ends the request quietly. Any other throwable first pops body
            // writers back to topOut, so the error page writes to the real response writer. It
            // then releases the open tag chain from activeTag outward and hands the throwable to
            // handlePageException, which uses the error page set in getPageContext.
            if (!(throwable instanceof SkipPageException)) {
            	while (out != null && out != topOut) {
            		out = pageContext.popBody();
            	}
            	_releaseTags(pageContext, activeTag);
   	        	pageContext.handlePageException(throwable);
            }
        }
    }

    /**
     * Renders one bodiless form Element of type newrow under simpleForm2. It returns true only
     * when doEndTag asks to skip the page, after _releaseTags has released the element and every
     * ancestor. currentTag is local, so the caller's activeTag is not changed by this call.
     */
    private boolean renderElement45(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			SimpleFormTag simpleForm2) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element45 = null;
	int result45 = 0;
    if (element45 == null) {
    	element45 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element45);
    }
    element45.setPageContext(pageContext);
    element45.setParent(simpleForm2);
	element45.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
	currentTag = element45;
	result45 = element45.doStartTag();
	if (element45.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element45);
		return true;
	}
	currentTag = element45.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element45);
	element45.release();
				return false;
    }
    /**
     * Renders one bodiless form Element under element46 with the literal type text "null" between
     * the Back button and the first separator. It returns true only on SKIP_PAGE, after releasing
     * the chain.
     */
    private boolean renderElement48(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			com.bea.alsb.console.common.taglibs.form.Element element46) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element48 = null;
	int result48 = 0;
    if (element48 == null) {
    	element48 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element48);
    }
    element48.setPageContext(pageContext);
    element48.setParent(element46);
	element48.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
	currentTag = element48;
	result48 = element48.doStartTag();
	if (element48.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element48);
		return true;
	}
	currentTag = element48.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element48);
	element48.release();
				return false;
    }
    /**
     * Same as the helper above, placed between the first separator and the Save button; true means
     * the caller must stop.
     */
    private boolean renderElement50(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			com.bea.alsb.console.common.taglibs.form.Element element46) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element50 = null;
	int result50 = 0;
    if (element50 == null) {
    	element50 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element50);
    }
    element50.setPageContext(pageContext);
    element50.setParent(element46);
	element50.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
	currentTag = element50;
	result50 = element50.doStartTag();
	if (element50.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element50);
		return true;
	}
	currentTag = element50.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element50);
	element50.release();
				return false;
    }
    /**
     * Same single-element pattern, placed between the Save button and the second separator.
     */
    private boolean renderElement52(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			com.bea.alsb.console.common.taglibs.form.Element element46) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element52 = null;
	int result52 = 0;
    if (element52 == null) {
    	element52 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element52);
    }
    element52.setPageContext(pageContext);
    element52.setParent(element46);
	element52.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
	currentTag = element52;
	result52 = element52.doStartTag();
	if (element52.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element52);
		return true;
	}
	currentTag = element52.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element52);
	element52.release();
				return false;
    }
    /**
     * Same single-element pattern, placed between the second separator and the Cancel button.
     */
    private boolean renderElement54(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			com.bea.alsb.console.common.taglibs.form.Element element46) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element54 = null;
	int result54 = 0;
    if (element54 == null) {
    	element54 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element54);
    }
    element54.setPageContext(pageContext);
    element54.setParent(element46);
	element54.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
	currentTag = element54;
	result54 = element54.doStartTag();
	if (element54.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element54);
		return true;
	}
	currentTag = element54.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element54);
	element54.release();
				return false;
    }
    /**
     * Renders the second newrow element under simpleForm2, after the button row. It returns true
     * only on SKIP_PAGE, with the chain already released.
     */
    private boolean renderElement56(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			SimpleFormTag simpleForm2) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	com.bea.alsb.console.common.taglibs.form.Element element56 = null;
	int result56 = 0;
    if (element56 == null) {
    	element56 = new com.bea.alsb.console.common.taglibs.form.Element();
		DependencyInjectionHelper.inject(pageContext, element56);
    }
    element56.setPageContext(pageContext);
    element56.setParent(simpleForm2);
	element56.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
	currentTag = element56;
	result56 = element56.doStartTag();
	if (element56.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, element56);
		return true;
	}
	currentTag = element56.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, element56);
	element56.release();
				return false;
    }
    /**
     * Renders PageEnd with the given parent, which the caller passes as null. A SKIP_PAGE releases
     * only this tag, because it has no parent, and makes the caller return.
     */
    private boolean renderPageEnd58(
			ServletRequest request,
			ServletResponse response,
			PageContext pageContext,
			JspTag activeTag,
			JspTag parent) throws Throwable
    {
		JspTag currentTag = activeTag;
    	JspWriter out = pageContext.getOut();
    	ByteWriter byteWriter = (ByteWriter)out;
				
	PageEnd pageEnd58 = null;
	int result58 = 0;
    if (pageEnd58 == null) {
    	pageEnd58 = new PageEnd();
		DependencyInjectionHelper.inject(pageContext, pageEnd58);
    }
    pageEnd58.setPageContext(pageContext);
    pageEnd58.setParent(null);
	currentTag = pageEnd58;
	result58 = pageEnd58.doStartTag();
	if (pageEnd58.doEndTag() == Tag.SKIP_PAGE) {
		currentTag = null;
		_releaseTags(pageContext, pageEnd58);
		return true;
	}
	currentTag = pageEnd58.getParent();
	DependencyInjectionHelper.preDestroy(pageContext, pageEnd58);
	pageEnd58.release();
				return false;
    }

}

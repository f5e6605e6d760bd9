/*
 * Renders the console form for editing a service's operation-selection algorithm and, for SOAP
 * services, its WS-I setting. It does this by writing fixed HTML and script text and driving
 * console tag handlers. _jspService reads the service object from the session and the form from
 * the request, picks titles and writes an unload-warning script. It then nests pageStart,
 * taskLayout, form, formTable and row tags chosen by service type and selected algorithm. The
 * local activeTag tracks the innermost open handler, so _releaseTags can release it and its
 * ancestors on SKIP_PAGE or failure. Each _jsp__tagN helper runs one bodiless element and reports
 * whether the page must stop.
 */
package jsp_servlet._jsp._services;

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
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceSelectorForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;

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
 * Every field of this servlet is static: the text blocks, their encoded bytes, the encoding flag
 * and the function mapper. All per-request state lives in locals of _jspService and the helpers,
 * so one instance can serve concurrent requests without sharing tag handlers. The StaleIndicator
 * side is served by _isStale, which the container can poll to decide whether the page must be
 * rebuilt.
 */
public final class __editserviceselector extends JspBase implements StaleIndicator {

	/**
	 * Walks from the given handler up through getParent until it reaches null, calling preDestroy
	 * on every handler and release on classic Tag handlers. For example, if t is an Element inside
	 * a SimpleFormRow inside a FormTable, all three plus the form and taskLayout above them are
	 * destroyed and released in that order, innermost first. A null t does nothing, which the
	 * SKIP_PAGE paths rely on when nothing is open.
	 */
	private static void _releaseTags(PageContext pageContext,JspTag t) {
		// The loop ends only when a handler reports a null parent. That holds for pageStart,
		// taskLayout and pageEnd, whose setParent receives null, so every chain built in this
		// class terminates.
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag t_ = (Tag) t;
				// The parent is read before release is called, so the walk upward does not depend
				// on whatever state release leaves in the handler.
				t = ((Tag)t).getParent();
				try {
					// A failure while releasing one handler is swallowed so that the remaining
					// ancestors still get preDestroy and release. Without this, one misbehaving
					// tag during error cleanup would leave its parents unreleased and replace the
					// exception being reported.
					t_.release();
				} catch (Exception e) {
				}
			} else {
				// SimpleTag has no release method, so for such handlers the loop only moves to the
				// parent after preDestroy.
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to StaleChecker, so this works only where the container's
	 * context implements that interface; otherwise the cast throws ClassCastException.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
		return stale;
	}

	/**
	 * Asks the checker about the page itself first and then its included warning fragment,
	 * returning true as soon as either reports a change. Both checks pass the same three fixed
	 * arguments after the path, so a change to the included fragment alone is enough to mark this
	 * page stale.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/jsp/services/EditServiceSelector.jsp",1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc",1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Starts true and is set false by toBytes if the UTF-8 encoding is ever reported unsupported.
	 * It is never set back, and _jspService hands it to the writer on each request together with
	 * the encoding name.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * The one encoding used for every pre-encoded block and announced to the writer. It matches
	 * the charset in the Content-Type header set in _jspService, so the bytes and the declared
	 * charset agree.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Encodes one text block for the static byte fields. Every Java platform must support UTF-8,
	 * so the catch branch is not expected to run. If it did, the block's byte array would be null
	 * and encodedBytesOk false, while every write call still passes the String form alongside the
	 * bytes.
	 */
	private static byte[] toBytes(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Each text block is kept twice: as a String and as UTF-8 bytes computed once at class load.
	 * _jspService writes them in a fixed order, reusing the short whitespace blocks such as block0
	 * and block1 many times. Editing a block's text changes the page markup directly, and its
	 * bytes follow automatically because they are derived from the String.
	 */
	private static final String block0 = "\n\n"; 
	private static final byte[] block0Bytes = toBytes( block0 );
	private static final String block1 = "\n"; 
	private static final byte[] block1Bytes = toBytes( block1 );
	/**
	 * block2 through block6 form one script that is split wherever a runtime value is printed.
	 * block2 ends inside a JavaScript string literal, so the warning text printed next becomes
	 * unloadWarning.text. The block also sets window.onbeforeunload to unloadWarning so leaving
	 * the page can prompt the user.
	 */
	private static final String block2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \""; 
	private static final byte[] block2Bytes = toBytes( block2 );
	/**
	 * Closes the warning-text literal and opens the one for unloadWarning.formname, which receives
	 * the form name printed after it.
	 */
	private static final String block3 = "\"\n        unloadWarning.formname = \""; 
	private static final byte[] block3Bytes = toBytes( block3 );
	/**
	 * Ends the formname assignment and begins the document.forms lookup. The form name printed
	 * next selects the form whose onsubmit handler is replaced.
	 */
	private static final String block4 = "\";\n        document.forms['"; 
	private static final byte[] block4Bytes = toBytes( block4 );
	/**
	 * Installs onSubmitNoWarning as the form's submit handler and calls localPageOnLoad only when
	 * such a function exists. The block ends at "unloadWarning.hasChanges = ", so the boolean
	 * printed after it becomes a bare JavaScript true or false literal.
	 */
	private static final String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = "; 
	private static final byte[] block5Bytes = toBytes( block5 );
	/**
	 * Closes pageStartOnLoad and the script element. With no changes pending, the written line
	 * reads "unloadWarning.hasChanges = false;".
	 */
	private static final String block6 = ";\n    }\n</script>\n"; 
	private static final byte[] block6Bytes = toBytes( block6 );
	/**
	 * block7 through block10 write a second script for the algorithm radios. With the form name
	 * "service_form", the call becomes submitFormWithParam('service_form', '<rewritten name>',
	 * 'submit_selectoralgo'), where the middle argument is Utils.rewriteName applied to
	 * "submit_selectoralgo".
	 */
	private static final String block7 = "\n\n    <script type=\"text/javascript\">\n\n        function onChangeAlgorithm()\n        {\n            submitFormWithParam('"; 
	private static final byte[] block7Bytes = toBytes( block7 );
	/**
	 * Used twice between the three arguments of submitFormWithParam; each use closes one quoted
	 * argument and opens the next.
	 */
	private static final String block8 = "',\n                                '"; 
	private static final byte[] block8Bytes = toBytes( block8 );
	/**
	 * Closes onChangeAlgorithm and starts selectRadio, which looks up its form by the name printed
	 * after this block.
	 */
	private static final String block9 = "');\n        }\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\""; 
	private static final byte[] block9Bytes = toBytes( block9 );
	/**
	 * selectRadio walks every element carrying the given name in that form and checks the first
	 * one whose value equals the given value, then stops. If no element matches, nothing changes.
	 */
	private static final String block10 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i)\n            {\n                if (nodes[i].value == value)\n                {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n    </script>\n\n\n    "; 
	private static final byte[] block10Bytes = toBytes( block10 );
	/**
	 * The remaining blocks are mostly indentation. Some carry HTML comments marking the form
	 * table, the WS-I row, the algorithm, locator and mapping rows and the command buttons. They
	 * are written between tags only to lay out the markup.
	 */
	private static final String block11 = "\n\n        <!--  form table  -->\n        "; 
	private static final byte[] block11Bytes = toBytes( block11 );
	private static final String block12 = "\n                        <!--\n                                WS-I Compliance\n                        -->\n                        "; 
	private static final byte[] block12Bytes = toBytes( block12 );
	private static final String block13 = "\n\n                            "; 
	private static final byte[] block13Bytes = toBytes( block13 );
	private static final String block14 = "\n\n                        "; 
	private static final byte[] block14Bytes = toBytes( block14 );
	private static final String block15 = "\n                        <!--\n                                Algorithm row\n                        -->\n                        "; 
	private static final byte[] block15Bytes = toBytes( block15 );
	private static final String block16 = "\n                            "; 
	private static final byte[] block16Bytes = toBytes( block16 );
	private static final String block17 = "\n\n\n                        <!--\n                                Locator row\n                        -->\n"; 
	private static final byte[] block17Bytes = toBytes( block17 );
	private static final String block18 = "\n                                "; 
	private static final byte[] block18Bytes = toBytes( block18 );
	private static final String block19 = "\n\n                                    "; 
	private static final byte[] block19Bytes = toBytes( block19 );
	private static final String block20 = "\n\n                                "; 
	private static final byte[] block20Bytes = toBytes( block20 );
	private static final String block21 = "\n\n                        <!--\n                                Mapping row\n                        -->\n"; 
	private static final byte[] block21Bytes = toBytes( block21 );
	private static final String block22 = "\n                                            "; 
	private static final byte[] block22Bytes = toBytes( block22 );
	private static final String block23 = "\n\n                                                "; 
	private static final byte[] block23Bytes = toBytes( block23 );
	private static final String block24 = "\n                                                    "; 
	private static final byte[] block24Bytes = toBytes( block24 );
	private static final String block25 = "\n                                                "; 
	private static final byte[] block25Bytes = toBytes( block25 );
	private static final String block26 = "\n\n                                            "; 
	private static final byte[] block26Bytes = toBytes( block26 );
	private static final String block27 = "\n                                    "; 
	private static final byte[] block27Bytes = toBytes( block27 );
	private static final String block28 = "\n\n                    <!--\n                            Algorithm row\n                    -->\n                    "; 
	private static final byte[] block28Bytes = toBytes( block28 );
	private static final String block29 = "\n                        "; 
	private static final byte[] block29Bytes = toBytes( block29 );
	private static final String block30 = "\n\n                    "; 
	private static final byte[] block30Bytes = toBytes( block30 );
	private static final String block31 = "\n\n\n                    <!--\n                            Locator row\n                    -->\n"; 
	private static final byte[] block31Bytes = toBytes( block31 );
	private static final String block32 = "\n\n                    <!--\n                            Mapping row\n                    -->\n"; 
	private static final byte[] block32Bytes = toBytes( block32 );
	private static final String block33 = "\n                                        "; 
	private static final byte[] block33Bytes = toBytes( block33 );
	private static final String block34 = "\n\n                                        "; 
	private static final byte[] block34Bytes = toBytes( block34 );
	private static final String block35 = "\n\n        "; 
	private static final byte[] block35Bytes = toBytes( block35 );
	private static final String block36 = "\n        \n        <!-- command buttons -->\n        "; 
	private static final byte[] block36Bytes = toBytes( block36 );
	private static final String block37 = "\n\n            "; 
	private static final byte[] block37Bytes = toBytes( block37 );
	private static final String block38 = "\n            "; 
	private static final byte[] block38Bytes = toBytes( block38 );
	private static final String block39 = "\n        "; 
	private static final byte[] block39Bytes = toBytes( block39 );
	private static final String block40 = "\n\n    "; 
	private static final byte[] block40Bytes = toBytes( block40 );
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	/**
	 * Handles one request by rendering the whole form. The page context is obtained first, and its
	 * writer is held both as out and as the ByteWriter view byteWriter. Every tag handler created
	 * below is new for this request and released before the next sibling starts. Any exception
	 * other than SkipPageException is routed to the page context's error handling in the catch
	 * block at the end.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig(); 
		config.getServletContext(); 
		JspTag activeTag = null;
		Object page = this;
		// The page context names /jsp/main/ErrorPage.jsp as the error page, asks for a session,
		// and uses an 8192-byte buffer with autoflush on. These are the positional arguments of
		// JspFactory.getPageContext in order: servlet, request, response, error page,
		// needs-session, buffer size, autoflush.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
		// Declares UTF-8 so the browser decodes the pre-encoded blocks with the same charset used
		// to build them.
		response.setHeader("Content-Type","text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut(); 
		// The cast assumes the container's page writer is a ByteWriter. Whenever pushBody or
		// popBody replaces out, byteWriter is reassigned to the same object. Without that, block
		// writes would go to a different stream than out.print calls.
		ByteWriter byteWriter = (ByteWriter)out;
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembers the page-level writer so the catch block can pop nested body buffers back down
		// to it.
		JspWriter topOut = out;
		// getSession(true) creates a session when none exists. In that case the session holds no
		// "object" attribute, and svcObj below is null.
		HttpSession session = request.getSession(true); 

		try {
			// Whitespace is written before any lookups, so output has already begun by the time
			// the service object is read.
			byteWriter.write( block0Bytes      , block0) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block0Bytes      , block0) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block0Bytes      , block0) ;

			// Precondition: a ServiceObject must be stored in the session under "object". If it is
			// missing, svcObj is null, the first method call on it throws, and the catch hands the
			// exception to the error page.
			ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
			// Reuses the form left in the request under "actionform" when it has the right type.
			// Otherwise the form is built from the service object and the request. Any other
			// object or null under that key leads to the fresh form.
			Object f = request.getAttribute("actionform");

			EditServiceSelectorForm form;

			if (f instanceof EditServiceSelectorForm) {
				form = (EditServiceSelectorForm) f;
			} else {
				form = new EditServiceSelectorForm(svcObj, request);
			}

			// This one name ties the page together. It names the HTML form, is printed into both
			// scripts, and is given to each submit button. Changing it in one place only would
			// break the form lookups in the scripts and the buttons' form binding.
			String formname = "service_form";

			// Reads the error container stored under the Struts error key. When present, the
			// validation result comes from it; otherwise the "vrslt" request attribute is used. If
			// neither is set, result is null and that null is what FormTable receives as its
			// validator.
			ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");

			ValidationResult result =
				(errors != null) ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");

			ServiceText textTitle;
			ServiceText desc;
			ServiceText subheaderTitle;

			// Title selection. With an operation selector, a create or edit proxy selector title
			// is used with the selector description. Without one, a SOAP binding title is picked
			// by proxy versus business service and new versus existing. For example, an existing
			// business service without a selector gets EDIT_BUS_SVC_SOAP_BINDING_TITLE and
			// EDIT_SOAP_BINDING_DESC.
			if (svcObj.hasOpSelector(request)) {
				textTitle = svcObj.isNew()
					? ServiceText.CREATE_PROXY_SELECTOR_TITLE
					: ServiceText.EDIT_PROXY_SELECTOR_TITLE;
				desc = ServiceText.EDIT_PROXY_SELECTOR_DESC;
				subheaderTitle = ServiceText.OPERATION_SELECTION_CONFIGURATION_TITLE;
			} else {
				if (svcObj.isProxy()) {
					textTitle = svcObj.isNew()
						? ServiceText.CREATE_PROXY_SOAP_BINDING_TITLE
						: ServiceText.EDIT_PROXY_SOAP_BINDING_TITLE;
				} else {
					textTitle = svcObj.isNew()
						? ServiceText.CREATE_BUS_SVC_SOAP_BINDING_TITLE
						: ServiceText.EDIT_BUS_SVC_SOAP_BINDING_TITLE;
				}
				desc = ServiceText.EDIT_SOAP_BINDING_DESC;
				subheaderTitle = ServiceText.SOAP_BINDING_CONFIGURATION_TITLE;
			}

			// The chosen title text is formatted with the service's full name, so the heading
			// names the service being edited.
			String title = textTitle.get(request, svcObj.getServiceFullName());

			ServiceText browserTitleText;

			// The browser title is independent of the selector test above. A new proxy gets
			// CREATE_PROXY_DETAILS_TITLE1, while an existing business service gets
			// EDIT_SERVICE_DETAILS_TITLE1.
			if (svcObj.isNew()) {
				browserTitleText = svcObj.isProxy()
					? ServiceText.CREATE_PROXY_DETAILS_TITLE1
					: ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
			} else {
				browserTitleText = svcObj.isProxy()
					? ServiceText.EDIT_PROXY_DETAILS_TITLE1
					: ServiceText.EDIT_SERVICE_DETAILS_TITLE1;
			}

			Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;

			byteWriter.write( block0Bytes      , block0) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;
			byteWriter.write( block1Bytes      , block1) ;

			// Reads the same session attribute a second time for the unload-warning script. The
			// page reports unsaved changes whenever the service is new or has been modified, so a
			// freshly created service always starts with hasChanges true.
			ServiceObject scw_SvcObj = (ServiceObject) session.getAttribute("object");

			boolean scw_hasChanges = scw_SvcObj.isNew() || scw_SvcObj.isModified();

			String warningText = null;

			// The warning text is chosen by form name. Here formname is "service_form", which
			// matches none of the three special names, so the generic WARNING_UNSAVED_CHANGES text
			// is used.
			if (formname.equals("security_form")) {
				warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
			} else if(formname.equals("policy_form")) {
				warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
			} else if(formname.equals("operations_setting_form")) {
				warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
			} else {
				warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
			}
			// Assembles the unload-warning script by alternating fixed blocks with printed values.
			// For a modified service the result ends with unloadWarning.formname = "service_form",
			// document.forms['service_form'].onsubmit = onSubmitNoWarning and
			// unloadWarning.hasChanges = true. The warning text is printed as-is into a quoted
			// JavaScript string.
			byteWriter.write( block2Bytes      , block2) ;
			out.print(   warningText          );
			byteWriter.write( block3Bytes      , block3) ;
			out.print( formname               );
			byteWriter.write( block4Bytes      , block4) ;
			out.print( formname               );
			byteWriter.write( block5Bytes      , block5) ;
			out.print(   scw_hasChanges      );
			byteWriter.write( block6Bytes      , block6) ;
			byteWriter.write( block0Bytes      , block0) ;

			/* Begin - tag: pageStart */
			PageStart __jsptag0 = null ;
			int __jsptag0Result = 0 ;
			// __jsptag0 was set to null on the line before, so this test always passes. A new
			// handler is therefore created and injected on every request.
			if ( __jsptag0 == null ) {
				__jsptag0 = new PageStart()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag0);
			}
			__jsptag0.setPageContext(pageContext);
			__jsptag0.setParent( null ); 
			// pageStart receives the browser title and subtitle chosen above. Its JSP id is
			// Services_ProxyServiceSelector for proxies and Services_ExternalServiceSelector
			// otherwise.
			__jsptag0.setBrowserTitle(browserTitleText);
			__jsptag0.setBrowserSubTitle(subheaderTitle);
			__jsptag0.setJspId(svcObj.isProxy() ? "Services_ProxyServiceSelector" : "Services_ExternalServiceSelector");
			activeTag = __jsptag0;
			__jsptag0Result = __jsptag0.doStartTag();
			// pageStart is given no body, so its doStartTag result is not used. Only doEndTag
			// decides whether the page goes on; on SKIP_PAGE the handler is released and the
			// method returns with nothing more written.
			if (__jsptag0.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag0);
				return;
			}
			// Moving activeTag back to the parent before release keeps the catch block from
			// releasing this handler a second time if a later step fails. The same three steps
			// follow every tag in this method.
			activeTag = __jsptag0.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag0);
			__jsptag0.release();

			byteWriter.write( block0Bytes      , block0) ;

			/* Begin - tag: taskLayout */
			TaskLayout __jsptag1 = null ;
			int __jsptag1Result = 0 ;
			if ( __jsptag1 == null ) {
				__jsptag1 = new TaskLayout()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag1);
			}
			__jsptag1.setPageContext(pageContext);
			__jsptag1.setParent( null ); 
			// taskLayout frames everything up to pageEnd. It gets the icon and the title computed
			// above; the title is also passed as its description. The subheader is switched on
			// with the subheader title and the description chosen by the selector test.
			__jsptag1.setIcon(icon);
			__jsptag1.setTitle(title);
			__jsptag1.setDescription(title);
			// The literal "true" is parsed into a Boolean for the setter, so the subheader flag is
			// always on for this page.
			__jsptag1.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
			__jsptag1.setSubheaderTitle(subheaderTitle);
			__jsptag1.setSubheaderDesc(desc);
			activeTag = __jsptag1;
			__jsptag1Result = __jsptag1.doStartTag();
			// Standard JSP body protocol, repeated for every tag with a body. A SKIP_BODY result
			// skips the body entirely. EVAL_BODY_BUFFERED redirects output into a BodyContent the
			// tag can post-process. The body then repeats while doAfterBody returns
			// EVAL_BODY_AGAIN, and the finally block pops the buffer even when the body throws.
			if ( __jsptag1Result != Tag.SKIP_BODY ) { 
			try {
			if (__jsptag1Result == BodyTag.EVAL_BODY_BUFFERED) {
				// After pushBody, out and byteWriter both point at the new BodyContent. Everything
				// written until the matching popBody goes into the tag's buffer rather than the
				// page.
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				__jsptag1.setBodyContent((BodyContent) out);
				__jsptag1.doInitBody();
			}
			do {
			// Writes the algorithm-change script inside the layout. The same form name appears
			// both as the first submitFormWithParam argument and in selectRadio's form lookup.
			byteWriter.write( block7Bytes      , block7) ;
			out.print( formname                );
			byteWriter.write( block8Bytes      , block8) ;
			// The parameter name is rewritten through Utils.rewriteName with the page context,
			// while the plain "submit_selectoralgo" is printed as the third argument. The two
			// forms must stay in this order to match the block text around them.
			out.print( Utils.rewriteName(pageContext, "submit_selectoralgo")   );
			byteWriter.write( block8Bytes      , block8) ;
			out.print( "submit_selectoralgo"    );
			byteWriter.write( block9Bytes      , block9) ;
			out.print( formname               );
			byteWriter.write( block10Bytes     , block10) ;

			/* Begin - tag: form */
			SimpleFormTag __jsptag2 = null ;
			int __jsptag2Result = 0 ;
			if ( __jsptag2 == null ) {
				__jsptag2 = new SimpleFormTag()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag2);
			}
			__jsptag2.setPageContext(pageContext);
			__jsptag2.setParent( __jsptag1 ); 
			// The form posts to the EDIT_SERVICE_SELECTOR action under the shared form name, at
			// full width, and is the parent of the table and buttons below.
			__jsptag2.setAction(ServiceActions.EDIT_SERVICE_SELECTOR);
			__jsptag2.setName(formname);
			__jsptag2.setWidth((String) JspRuntimeUtils.convertType("100%",String.class, "width"));
			activeTag = __jsptag2;
			__jsptag2Result = __jsptag2.doStartTag();
			if ( __jsptag2Result != Tag.SKIP_BODY ) { 
			try {
			if (__jsptag2Result == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				__jsptag2.setBodyContent((BodyContent) out);
				__jsptag2.doInitBody();
			}
			do {
			byteWriter.write( block11Bytes     , block11) ;

			/* Begin - tag: formTable */
			FormTable __jsptag3 = null ;
			int __jsptag3Result = 0 ;
			if ( __jsptag3 == null ) {
				__jsptag3 = new FormTable()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag3);
			}
			__jsptag3.setPageContext(pageContext);
			__jsptag3.setParent( __jsptag2 ); 
			// Rows in this table are not marked required. The validation result, possibly null, is
			// handed over so the table can show errors against the named rows.
			__jsptag3.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
			__jsptag3.setValidator(result);
			activeTag = __jsptag3;
			__jsptag3Result = __jsptag3.doStartTag();
			if ( __jsptag3Result != Tag.SKIP_BODY ) { 
			try {
			if (__jsptag3Result == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				__jsptag3.setBodyContent((BodyContent) out);
				__jsptag3.doInitBody();
			}
			do {
			byteWriter.write( block0Bytes      , block0) ;

			// Only two service types produce rows: 1 for SOAP and 2 for XML. Any other value falls
			// to default and writes no rows, leaving an empty table followed by the buttons.
			switch (svcObj.getType()) {
			case 1: // SOAP selector
				// The WS-I row appears only when UIHelper says the service can support it. It is
				// independent of whether an operation selector exists.
				if (UIHelper.canSupportWSI(svcObj, request)) {
					byteWriter.write( block12Bytes     , block12) ;

					/* Begin - tag: formRow */
					SimpleFormRow __jsptag4 = null ;
					int __jsptag4Result = 0 ;
					__jsptag4 = new SimpleFormRow()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag4);
					__jsptag4.setPageContext(pageContext);
					__jsptag4.setParent( __jsptag3 ); 
					// The row name matches the checkbox name "enforcewsi", so the row and the
					// field share one identity, which is the name the table's validator can refer
					// to.
					__jsptag4.setName("enforcewsi" );
					__jsptag4.setLabel(ServiceText.ENFORCE_WSI);
					__jsptag4.setDescription(ServiceText.ENFORCE_WSI_INFO);
					activeTag = __jsptag4;
					__jsptag4Result = __jsptag4.doStartTag();
					if ( __jsptag4Result != Tag.SKIP_BODY ) { 
					try {
					if (__jsptag4Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter)out;
						__jsptag4.setBodyContent((BodyContent) out);
						__jsptag4.doInitBody();
					}
					do {
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag5 = null ;
					int __jsptag5Result = 0 ;
					__jsptag5 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag5);
					__jsptag5.setPageContext(pageContext);
					__jsptag5.setParent( __jsptag4 ); 
					__jsptag5.setType((String) JspRuntimeUtils.convertType("checkbox",String.class, "type"));
					__jsptag5.setName("enforcewsi");
					// The checkbox starts checked or unchecked according to the form's current
					// enforcewsi value.
					__jsptag5.setChecked( form.getEnforcewsi() );
					activeTag = __jsptag5;
					__jsptag5Result = __jsptag5.doStartTag();
					// On SKIP_PAGE inside this row, _releaseTags starts from the checkbox and
					// walks up through the row, table, form and layout. Nothing the row buffered
					// is popped here before the method returns.
					if (__jsptag5.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag5);
						return;
					}
					activeTag = __jsptag5.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
					__jsptag5.release();

					byteWriter.write( block14Bytes     , block14) ;
					} while (__jsptag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__jsptag4Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							byteWriter = (ByteWriter)out;
						}
					}
					}
					if (__jsptag4.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag4);
						return;
					}
					activeTag = __jsptag4.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag4);
					__jsptag4.release();

					byteWriter.write( block1Bytes      , block1) ;
				}

				// A SOAP service without an operation selector stops after the WS-I row. With one,
				// the algorithm, locator and mapping rows follow, all driven by algo.
				if (svcObj.hasOpSelector(request)) {
					// operations sets the number of mapping rows, and algo, read from the form for
					// this service, selects which radio is checked and which locator and mapping
					// rows appear.
					String[] operations = svcObj.getOperations(request);
					int algo = form.getAlgorithm(svcObj);
					byteWriter.write( block15Bytes     , block15) ;

					/* Begin - tag: formRow */
					SimpleFormRow __jsptag6 = null ;
					int __jsptag6Result = 0 ;
					__jsptag6 = new SimpleFormRow()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag6);
					__jsptag6.setPageContext(pageContext);
					__jsptag6.setParent( __jsptag3 ); 
					// The algorithm row holds five radios sharing the name "selectoralgorithm",
					// each followed by a newrow element from a helper. Because the radios share a
					// name, the browser keeps at most one selected.
					__jsptag6.setName("selectoralgorithm" );
					__jsptag6.setLabel(ServiceText.SEL_ALGORITHM);
					__jsptag6.setDescription(ServiceText.SEL_ALGORITHM_INFO);
					activeTag = __jsptag6;
					__jsptag6Result = __jsptag6.doStartTag();
					if ( __jsptag6Result != Tag.SKIP_BODY ) { 
					try {
					if (__jsptag6Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter)out;
						__jsptag6.setBodyContent((BodyContent) out);
						__jsptag6.doInitBody();
					}
					do {
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag7 = null ;
					int __jsptag7Result = 0 ;
					__jsptag7 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag7);
					__jsptag7.setPageContext(pageContext);
					__jsptag7.setParent( __jsptag6 ); 
					// Each radio's value is the toString of its SoapSelectorChoice constant. It is
					// disabled when the service's transport does not support that choice. Clicking
					// it runs onChangeAlgorithm, which resubmits the form through
					// submitFormWithParam with the "submit_selectoralgo" parameter.
					__jsptag7.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
					__jsptag7.setName("selectoralgorithm");
					__jsptag7.setText(ServiceText.SEL_ALGORITHM_TRANSPORT);
					__jsptag7.setValue(SoapSelectorChoice.TRANSPORT_HEADER.toString() );
					// The codes checked here map as: 1 transport header, 5 SOAP action, 2
					// WS-Addressing, 3 SOAP header, 4 SOAP body. For algo 5 only the SOAP action
					// radio is checked. For a value outside 1 to 5 none is checked.
					__jsptag7.setChecked( (algo == 1) );
					__jsptag7.setDisabled( (!UIHelper.transportSupportsSoapSelector(svcObj, SoapSelectorChoice.TRANSPORT_HEADER.toString()) ) );
					__jsptag7.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
					activeTag = __jsptag7;
					__jsptag7Result = __jsptag7.doStartTag();
					if (__jsptag7.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag7);
						return;
					}
					activeTag = __jsptag7.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
					__jsptag7.release();

					byteWriter.write( block16Bytes     , block16) ;
					// The helper adds the spacing element after the radio under the same row. A
					// true result means that element asked to skip the page, so rendering stops
					// here. activeTag now holds the row, because the radio's handler reset it to
					// its parent.
					if (_jsp__tag8(request, response, pageContext, activeTag, __jsptag6)) {
						return;
					}
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag9 = null ;
					int __jsptag9Result = 0 ;
					__jsptag9 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag9);
					__jsptag9.setPageContext(pageContext);
					__jsptag9.setParent( __jsptag6 ); 
					__jsptag9.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
					__jsptag9.setName("selectoralgorithm");
					__jsptag9.setText(ServiceText.SEL_ALGORITHM_SOAP_ACTION);
					__jsptag9.setValue(SoapSelectorChoice.SOAP_ACTION.toString() );
					__jsptag9.setChecked( (algo == 5) );
					__jsptag9.setDisabled( (!UIHelper.transportSupportsSoapSelector(svcObj, SoapSelectorChoice.SOAP_ACTION.toString()) ) );
					__jsptag9.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
					activeTag = __jsptag9;
					__jsptag9Result = __jsptag9.doStartTag();
					if (__jsptag9.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag9);
						return;
					}
					activeTag = __jsptag9.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
					__jsptag9.release();

					byteWriter.write( block16Bytes     , block16) ;
					if (_jsp__tag10(request, response, pageContext, activeTag, __jsptag6)) {
						return;
					}
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag11 = null ;
					int __jsptag11Result = 0 ;
					__jsptag11 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag11);
					__jsptag11.setPageContext(pageContext);
					__jsptag11.setParent( __jsptag6 ); 
					__jsptag11.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
					__jsptag11.setName("selectoralgorithm");
					__jsptag11.setText(ServiceText.SEL_ALGORITHM_WSA);
					__jsptag11.setValue(SoapSelectorChoice.WS_ADDRESSING.toString() );
					__jsptag11.setChecked( (algo == 2) );
					__jsptag11.setDisabled( (!UIHelper.transportSupportsSoapSelector(svcObj, SoapSelectorChoice.WS_ADDRESSING.toString() )) );
					__jsptag11.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
					activeTag = __jsptag11;
					__jsptag11Result = __jsptag11.doStartTag();
					if (__jsptag11.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag11);
						return;
					}
					activeTag = __jsptag11.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag11);
					__jsptag11.release();

					byteWriter.write( block16Bytes     , block16) ;
					if (_jsp__tag12(request, response, pageContext, activeTag, __jsptag6)) {
						return;
					}
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag13 = null ;
					int __jsptag13Result = 0 ;
					__jsptag13 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag13);
					__jsptag13.setPageContext(pageContext);
					__jsptag13.setParent( __jsptag6 ); 
					__jsptag13.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
					__jsptag13.setName("selectoralgorithm");
					__jsptag13.setText(ServiceText.SEL_ALGORITHM_SOAP_HEADER);
					__jsptag13.setValue(SoapSelectorChoice.SOAP_HEADER.toString() );
					__jsptag13.setChecked( (algo == 3) );
					__jsptag13.setDisabled( (!UIHelper.transportSupportsSoapSelector(svcObj, SoapSelectorChoice.SOAP_HEADER.toString()) ) );
					__jsptag13.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
					activeTag = __jsptag13;
					__jsptag13Result = __jsptag13.doStartTag();
					if (__jsptag13.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag13);
						return;
					}
					activeTag = __jsptag13.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag13);
					__jsptag13.release();

					byteWriter.write( block16Bytes     , block16) ;
					if (_jsp__tag14(request, response, pageContext, activeTag, __jsptag6)) {
						return;
					}
					byteWriter.write( block13Bytes     , block13) ;

					/* Begin - tag: element */
					Element __jsptag15 = null ;
					int __jsptag15Result = 0 ;
					__jsptag15 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag15);
					__jsptag15.setPageContext(pageContext);
					__jsptag15.setParent( __jsptag6 ); 
					__jsptag15.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
					__jsptag15.setName("selectoralgorithm");
					__jsptag15.setText(ServiceText.SEL_ALGORITHM_SOAP_BODY);
					__jsptag15.setValue(SoapSelectorChoice.SOAP_BODY.toString() );
					__jsptag15.setChecked( (algo == 4) );
					__jsptag15.setDisabled( (!UIHelper.transportSupportsSoapSelector(svcObj, SoapSelectorChoice.SOAP_BODY.toString()) ) );
					__jsptag15.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
					activeTag = __jsptag15;
					__jsptag15Result = __jsptag15.doStartTag();
					if (__jsptag15.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag15);
						return;
					}
					activeTag = __jsptag15.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag15);
					__jsptag15.release();

					byteWriter.write( block16Bytes     , block16) ;
					if (_jsp__tag16(request, response, pageContext, activeTag, __jsptag6)) {
						return;
					}
					byteWriter.write( block14Bytes     , block14) ;
					} while (__jsptag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__jsptag6Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							byteWriter = (ByteWriter)out;
						}
					}
					}
					if (__jsptag6.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag6);
						return;
					}
					activeTag = __jsptag6.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
					__jsptag6.release();

					// The locator row depends on algo. Transport header (1) gets a single-line
					// field and SOAP header (3) gets a multiline field. The SOAP action,
					// WS-Addressing and SOAP body choices get no locator row at all.
					byteWriter.write( block17Bytes     , block17) ;

					switch (algo) {
					case 1: // transport header
					{
						byteWriter.write( block18Bytes     , block18) ;

						/* Begin - tag: formRow */
						SimpleFormRow __jsptag17 = null ;
						int __jsptag17Result = 0 ;
						__jsptag17 = new SimpleFormRow()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag17);
						__jsptag17.setPageContext(pageContext);
						__jsptag17.setParent( __jsptag3 ); 
						// Both locator variants use the name "selectorpath" and read
						// form.getSelectorpath. Only the label and description differ between
						// header name and XPath, so switching algorithm keeps whatever path text
						// the form holds.
						__jsptag17.setName("selectorpath" );
						__jsptag17.setLabel(ServiceText.SEL_HEADER);
						__jsptag17.setDescription(ServiceText.SEL_HEADER_INFO);
						activeTag = __jsptag17;
						__jsptag17Result = __jsptag17.doStartTag();
						if ( __jsptag17Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag17Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag17.setBodyContent((BodyContent) out);
							__jsptag17.doInitBody();
						}
						do {
						byteWriter.write( block19Bytes     , block19) ;

						/* Begin - tag: element */
						Element __jsptag18 = null ;
						int __jsptag18Result = 0 ;
						__jsptag18 = new Element()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag18);
						__jsptag18.setPageContext(pageContext);
						__jsptag18.setParent( __jsptag17 ); 
						__jsptag18.setType((String) JspRuntimeUtils.convertType("textbox",String.class, "type"));
						__jsptag18.setName("selectorpath");
						__jsptag18.setValue( form.getSelectorpath());
						activeTag = __jsptag18;
						__jsptag18Result = __jsptag18.doStartTag();
						if (__jsptag18.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag18);
							return;
						}
						activeTag = __jsptag18.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag18);
						__jsptag18.release();

						byteWriter.write( block20Bytes     , block20) ;
						} while (__jsptag17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag17Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag17.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag17);
							return;
						}
						activeTag = __jsptag17.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag17);
						__jsptag17.release();

						byteWriter.write( block0Bytes      , block0) ;
						break;
					}
					case 3: // soap header
					{
						byteWriter.write( block18Bytes     , block18) ;

						/* Begin - tag: formRow */
						SimpleFormRow __jsptag19 = null ;
						int __jsptag19Result = 0 ;
						__jsptag19 = new SimpleFormRow()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag19);
						__jsptag19.setPageContext(pageContext);
						__jsptag19.setParent( __jsptag3 ); 
						__jsptag19.setName("selectorpath" );
						__jsptag19.setLabel(ServiceText.SEL_XPATH);
						__jsptag19.setDescription(ServiceText.SEL_XPATH_INFO);
						activeTag = __jsptag19;
						__jsptag19Result = __jsptag19.doStartTag();
						if ( __jsptag19Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag19Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag19.setBodyContent((BodyContent) out);
							__jsptag19.doInitBody();
						}
						do {
						byteWriter.write( block19Bytes     , block19) ;

						/* Begin - tag: element */
						Element __jsptag20 = null ;
						int __jsptag20Result = 0 ;
						__jsptag20 = new Element()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag20);
						__jsptag20.setPageContext(pageContext);
						__jsptag20.setParent( __jsptag19 ); 
						__jsptag20.setType((String) JspRuntimeUtils.convertType("multiline",String.class, "type"));
						__jsptag20.setName("selectorpath");
						__jsptag20.setValue( form.getSelectorpath());
						// The XPath field is 80 columns by 4 rows with wrapping off, so long
						// expressions scroll instead of breaking across lines.
						__jsptag20.setCols( Integer.valueOf ( StringUtils.valueOf("80") )  );
						__jsptag20.setRows( Integer.valueOf ( StringUtils.valueOf("4") )  );
						__jsptag20.setWrap((String) JspRuntimeUtils.convertType("off",String.class, "wrap"));
						activeTag = __jsptag20;
						__jsptag20Result = __jsptag20.doStartTag();
						if (__jsptag20.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag20);
							return;
						}
						activeTag = __jsptag20.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag20);
						__jsptag20.release();

						byteWriter.write( block20Bytes     , block20) ;
						} while (__jsptag19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag19Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag19.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag19);
							return;
						}
						activeTag = __jsptag19.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag19);
						__jsptag19.release();

						byteWriter.write( block0Bytes      , block0) ;
						break;
					}
					default:
						break;
					}

					byteWriter.write( block21Bytes     , block21) ;

					// Cases 1, 2 and 3 fall through to one shared block. Transport header,
					// WS-Addressing and SOAP header therefore all get the mapping table, while
					// SOAP body (4) and SOAP action (5) get none.
					switch (algo) {
					case 1:
					case 2:
					case 3:
					{
						byteWriter.write( block18Bytes     , block18) ;

						/* Begin - tag: formRow */
						SimpleFormRow __jsptag21 = null ;
						int __jsptag21Result = 0 ;
						__jsptag21 = new SimpleFormRow()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag21);
						__jsptag21.setPageContext(pageContext);
						__jsptag21.setParent( __jsptag3 ); 
						__jsptag21.setName("selectorvalues" );
						__jsptag21.setLabel(ServiceText.SEL_MAPPING);
						__jsptag21.setDescription(ServiceText.SEL_MAPPING_INFO);
						activeTag = __jsptag21;
						__jsptag21Result = __jsptag21.doStartTag();
						if ( __jsptag21Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag21Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag21.setBodyContent((BodyContent) out);
							__jsptag21.doInitBody();
						}
						do {
						byteWriter.write( block19Bytes     , block19) ;

						/* Begin - tag: simpleTable */
						SimpleTable __jsptag22 = null ;
						int __jsptag22Result = 0 ;
						__jsptag22 = new SimpleTable()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag22);
						__jsptag22.setPageContext(pageContext);
						__jsptag22.setParent( __jsptag21 ); 
						// The table has two header columns, operation and value. Its rows are
						// built one per operation in the loop below.
						__jsptag22.setHeaders(new Object[] {ServiceText.SEL_MAPPING_OP_HEADER, ServiceText.SEL_MAPPING_VALUE_HEADER});
						activeTag = __jsptag22;
						__jsptag22Result = __jsptag22.doStartTag();
						if ( __jsptag22Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag22Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag22.setBodyContent((BodyContent) out);
							__jsptag22.doInitBody();
						}
						do {
						byteWriter.write( block0Bytes      , block0) ;

						// One table row per operation, each with a label cell showing the
						// operation name and a full-width cell holding a text field. With an empty
						// operations array the table keeps its headers but has no rows.
						for (int i = 0; i < operations.length; i++) {
							byteWriter.write( block22Bytes     , block22) ;

							/* Begin - tag: simpleTableRow */
							SimpleTableRow __jsptag23 = null ;
							int __jsptag23Result = 0 ;
							__jsptag23 = new SimpleTableRow()  ;
							DependencyInjectionHelper.inject(pageContext, __jsptag23);
							__jsptag23.setPageContext(pageContext);
							__jsptag23.setParent( __jsptag22 ); 
							activeTag = __jsptag23;
							__jsptag23Result = __jsptag23.doStartTag();
							if ( __jsptag23Result != Tag.SKIP_BODY ) { 
							try {
							if (__jsptag23Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.pushBody();
								byteWriter = (ByteWriter)out;
								__jsptag23.setBodyContent((BodyContent) out);
								__jsptag23.doInitBody();
							}
							do {
							byteWriter.write( block23Bytes     , block23) ;

							/* Begin - tag: simpleTableCell */
							SimpleTableCell __jsptag24 = null ;
							int __jsptag24Result = 0 ;
							__jsptag24 = new SimpleTableCell()  ;
							DependencyInjectionHelper.inject(pageContext, __jsptag24);
							__jsptag24.setPageContext(pageContext);
							__jsptag24.setParent( __jsptag23 ); 
							activeTag = __jsptag24;
							__jsptag24Result = __jsptag24.doStartTag();
							if ( __jsptag24Result != Tag.SKIP_BODY ) { 
							try {
							if (__jsptag24Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.pushBody();
								byteWriter = (ByteWriter)out;
								__jsptag24.setBodyContent((BodyContent) out);
								__jsptag24.doInitBody();
							}
							do {
							byteWriter.write( block24Bytes     , block24) ;

							/* Begin - tag: element */
							Element __jsptag25 = null ;
							int __jsptag25Result = 0 ;
							__jsptag25 = new Element()  ;
							DependencyInjectionHelper.inject(pageContext, __jsptag25);
							__jsptag25.setPageContext(pageContext);
							__jsptag25.setParent( __jsptag24 ); 
							__jsptag25.setType((String) JspRuntimeUtils.convertType("label",String.class, "type"));
							// The label cell shows operations[i] as given, so the display order is
							// the order returned by getOperations.
							__jsptag25.setValue( operations[i]);
							activeTag = __jsptag25;
							__jsptag25Result = __jsptag25.doStartTag();
							if (__jsptag25.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								_releaseTags(pageContext, __jsptag25);
								return;
							}
							activeTag = __jsptag25.getParent();
							DependencyInjectionHelper.preDestroy(pageContext, __jsptag25);
							__jsptag25.release();

							byteWriter.write( block25Bytes     , block25) ;
							} while (__jsptag24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if (__jsptag24Result == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter)out;
								}
							}
							}
							if (__jsptag24.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								_releaseTags(pageContext, __jsptag24);
								return;
							}
							activeTag = __jsptag24.getParent();
							DependencyInjectionHelper.preDestroy(pageContext, __jsptag24);
							__jsptag24.release();

							byteWriter.write( block23Bytes     , block23) ;

							/* Begin - tag: simpleTableCell */
							SimpleTableCell __jsptag26 = null ;
							int __jsptag26Result = 0 ;
							__jsptag26 = new SimpleTableCell()  ;
							DependencyInjectionHelper.inject(pageContext, __jsptag26);
							__jsptag26.setPageContext(pageContext);
							__jsptag26.setParent( __jsptag23 ); 
							__jsptag26.setWidth((String) JspRuntimeUtils.convertType("100%",String.class, "width"));
							activeTag = __jsptag26;
							__jsptag26Result = __jsptag26.doStartTag();
							if ( __jsptag26Result != Tag.SKIP_BODY ) { 
							try {
							if (__jsptag26Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.pushBody();
								byteWriter = (ByteWriter)out;
								__jsptag26.setBodyContent((BodyContent) out);
								__jsptag26.doInitBody();
							}
							do {
							byteWriter.write( block24Bytes     , block24) ;

							/* Begin - tag: element */
							Element __jsptag27 = null ;
							int __jsptag27Result = 0 ;
							__jsptag27 = new Element()  ;
							DependencyInjectionHelper.inject(pageContext, __jsptag27);
							__jsptag27.setPageContext(pageContext);
							__jsptag27.setParent( __jsptag26 ); 
							__jsptag27.setType((String) JspRuntimeUtils.convertType("textbox",String.class, "type"));
							// The index is built into the field name. For operations {"a","b"} the
							// fields are "selectorvalues[0]" and "selectorvalues[1]", prefilled
							// from form.getSelectorvalues(0) and (1). Values pair with operations
							// only by position, so both must keep the same order.
							__jsptag27.setName("selectorvalues[" + i + "]" );
							__jsptag27.setValue( form.getSelectorvalues(i));
							// Each value field is 40 characters wide, while its cell is set to
							// width 100% so the value column takes the remaining table width.
							__jsptag27.setSize( Integer.valueOf ( StringUtils.valueOf("40") )  );
							activeTag = __jsptag27;
							__jsptag27Result = __jsptag27.doStartTag();
							if (__jsptag27.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								_releaseTags(pageContext, __jsptag27);
								return;
							}
							activeTag = __jsptag27.getParent();
							DependencyInjectionHelper.preDestroy(pageContext, __jsptag27);
							__jsptag27.release();

							byteWriter.write( block25Bytes     , block25) ;
							} while (__jsptag26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if (__jsptag26Result == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter)out;
								}
							}
							}
							if (__jsptag26.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								_releaseTags(pageContext, __jsptag26);
								return;
							}
							activeTag = __jsptag26.getParent();
							DependencyInjectionHelper.preDestroy(pageContext, __jsptag26);
							__jsptag26.release();

							byteWriter.write( block26Bytes     , block26) ;
							} while (__jsptag23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
							} finally {
								if (__jsptag23Result == BodyTag.EVAL_BODY_BUFFERED) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter)out;
								}
							}
							}
							if (__jsptag23.doEndTag() == Tag.SKIP_PAGE) {
								activeTag = null;
								_releaseTags(pageContext, __jsptag23);
								return;
							}
							activeTag = __jsptag23.getParent();
							DependencyInjectionHelper.preDestroy(pageContext, __jsptag23);
							__jsptag23.release();

							byteWriter.write( block1Bytes      , block1) ;
						}
						byteWriter.write( block27Bytes     , block27) ;
						} while (__jsptag22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag22Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag22.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag22);
							return;
						}
						activeTag = __jsptag22.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag22);
						__jsptag22.release();

						byteWriter.write( block18Bytes     , block18) ;
						} while (__jsptag21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag21Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag21.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag21);
							return;
						}
						activeTag = __jsptag21.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag21);
						__jsptag21.release();

						byteWriter.write( block0Bytes      , block0) ;
						break;
					}
					default:
						break;
					}
				}
				// Ends the SOAP case. Unlike the XML case, every SOAP row above was gated by
				// canSupportWSI or hasOpSelector.
				break;
			case 2: // XML selector
			{
				// The XML case shows the algorithm row with no hasOpSelector test. Only two radios
				// are offered here: transport header (1) and payload type (2).
				String[] operations = svcObj.getOperations(request);
				int algo = form.getAlgorithm(svcObj);
				byteWriter.write( block28Bytes     , block28) ;

				/* Begin - tag: formRow */
				SimpleFormRow __jsptag28 = null ;
				int __jsptag28Result = 0 ;
				__jsptag28 = new SimpleFormRow()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag28);
				__jsptag28.setPageContext(pageContext);
				__jsptag28.setParent( __jsptag3 ); 
				__jsptag28.setName("selectoralgorithm" );
				__jsptag28.setLabel(ServiceText.SEL_ALGORITHM);
				__jsptag28.setDescription(ServiceText.SEL_ALGORITHM_INFO);
				activeTag = __jsptag28;
				__jsptag28Result = __jsptag28.doStartTag();
				if ( __jsptag28Result != Tag.SKIP_BODY ) { 
				try {
				if (__jsptag28Result == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.pushBody();
					byteWriter = (ByteWriter)out;
					__jsptag28.setBodyContent((BodyContent) out);
					__jsptag28.doInitBody();
				}
				do {
				byteWriter.write( block14Bytes     , block14) ;

				/* Begin - tag: element */
				Element __jsptag29 = null ;
				int __jsptag29Result = 0 ;
				__jsptag29 = new Element()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag29);
				__jsptag29.setPageContext(pageContext);
				__jsptag29.setParent( __jsptag28 ); 
				__jsptag29.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
				__jsptag29.setName("selectoralgorithm");
				__jsptag29.setText(ServiceText.SEL_ALGORITHM_TRANSPORT);
				__jsptag29.setValue(XmlSelectorChoice.TRANSPORT_HEADER.toString() );
				__jsptag29.setChecked( (algo == 1) );
				// Availability here is tested with transportSupportsXmlSelector against
				// XmlSelectorChoice values, not the SOAP variants. The codes 1 and 2 therefore
				// mean different choices than in the SOAP case.
				__jsptag29.setDisabled( (!UIHelper.transportSupportsXmlSelector(svcObj, XmlSelectorChoice.TRANSPORT_HEADER.toString()) ) );
				__jsptag29.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
				activeTag = __jsptag29;
				__jsptag29Result = __jsptag29.doStartTag();
				if (__jsptag29.doEndTag() == Tag.SKIP_PAGE) {
					activeTag = null;
					_releaseTags(pageContext, __jsptag29);
					return;
				}
				activeTag = __jsptag29.getParent();
				DependencyInjectionHelper.preDestroy(pageContext, __jsptag29);
				__jsptag29.release();

				byteWriter.write( block29Bytes     , block29) ;
				if (_jsp__tag30(request, response, pageContext, activeTag, __jsptag28)) {
					return;
				}
				byteWriter.write( block14Bytes     , block14) ;

				/* Begin - tag: element */
				Element __jsptag31 = null ;
				int __jsptag31Result = 0 ;
				__jsptag31 = new Element()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag31);
				__jsptag31.setPageContext(pageContext);
				__jsptag31.setParent( __jsptag28 ); 
				__jsptag31.setType((String) JspRuntimeUtils.convertType("radioelement",String.class, "type"));
				__jsptag31.setName("selectoralgorithm");
				__jsptag31.setText(ServiceText.SEL_ALGORITHM_PAYLOAD);
				__jsptag31.setValue(XmlSelectorChoice.PAYLOAD_TYPE.toString() );
				__jsptag31.setChecked( (algo == 2) );
				__jsptag31.setDisabled( (!UIHelper.transportSupportsXmlSelector(svcObj, XmlSelectorChoice.PAYLOAD_TYPE.toString()) ) );
				__jsptag31.setOnClick(JspRuntimeUtils.convertType("onChangeAlgorithm()",Object.class, "onClick"));
				activeTag = __jsptag31;
				__jsptag31Result = __jsptag31.doStartTag();
				if (__jsptag31.doEndTag() == Tag.SKIP_PAGE) {
					activeTag = null;
					_releaseTags(pageContext, __jsptag31);
					return;
				}
				activeTag = __jsptag31.getParent();
				DependencyInjectionHelper.preDestroy(pageContext, __jsptag31);
				__jsptag31.release();

				byteWriter.write( block29Bytes     , block29) ;
				if (_jsp__tag32(request, response, pageContext, activeTag, __jsptag28)) {
					return;
				}
				byteWriter.write( block30Bytes     , block30) ;
				} while (__jsptag28.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				} finally {
					if (__jsptag28Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.popBody();
						byteWriter = (ByteWriter)out;
					}
				}
				}
				if (__jsptag28.doEndTag() == Tag.SKIP_PAGE) {
					activeTag = null;
					_releaseTags(pageContext, __jsptag28);
					return;
				}
				activeTag = __jsptag28.getParent();
				DependencyInjectionHelper.preDestroy(pageContext, __jsptag28);
				__jsptag28.release();

				byteWriter.write( block31Bytes     , block31) ;

				// For XML only the transport header algorithm (1) has a locator row, a single-line
				// "selectorpath" field. Payload type needs no path, so it gets nothing here.
				switch (algo) {
				case 1: // transport header
				{
					byteWriter.write( block16Bytes     , block16) ;

					/* Begin - tag: formRow */
					SimpleFormRow __jsptag33 = null ;
					int __jsptag33Result = 0 ;
					__jsptag33 = new SimpleFormRow()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag33);
					__jsptag33.setPageContext(pageContext);
					__jsptag33.setParent( __jsptag3 ); 
					__jsptag33.setName("selectorpath" );
					__jsptag33.setLabel(ServiceText.SEL_HEADER);
					__jsptag33.setDescription(ServiceText.SEL_HEADER_INFO);
					activeTag = __jsptag33;
					__jsptag33Result = __jsptag33.doStartTag();
					if ( __jsptag33Result != Tag.SKIP_BODY ) { 
					try {
					if (__jsptag33Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter)out;
						__jsptag33.setBodyContent((BodyContent) out);
						__jsptag33.doInitBody();
					}
					do {
					byteWriter.write( block20Bytes     , block20) ;

					/* Begin - tag: element */
					Element __jsptag34 = null ;
					int __jsptag34Result = 0 ;
					__jsptag34 = new Element()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag34);
					__jsptag34.setPageContext(pageContext);
					__jsptag34.setParent( __jsptag33 ); 
					__jsptag34.setType((String) JspRuntimeUtils.convertType("textbox",String.class, "type"));
					__jsptag34.setName("selectorpath");
					__jsptag34.setValue( form.getSelectorpath());
					activeTag = __jsptag34;
					__jsptag34Result = __jsptag34.doStartTag();
					if (__jsptag34.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag34);
						return;
					}
					activeTag = __jsptag34.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag34);
					__jsptag34.release();

					byteWriter.write( block13Bytes     , block13) ;
					} while (__jsptag33.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__jsptag33Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							byteWriter = (ByteWriter)out;
						}
					}
					}
					if (__jsptag33.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag33);
						return;
					}
					activeTag = __jsptag33.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag33);
					__jsptag33.release();

					byteWriter.write( block0Bytes      , block0) ;
					break;
				}
				default:
					break;
				}

				byteWriter.write( block32Bytes     , block32) ;

				// The mapping table likewise appears only for algo 1 in the XML case. Choosing
				// payload type removes both the locator and mapping rows from the page.
				switch (algo) {
				case 1:
				{
					byteWriter.write( block16Bytes     , block16) ;

					/* Begin - tag: formRow */
					SimpleFormRow __jsptag35 = null ;
					int __jsptag35Result = 0 ;
					__jsptag35 = new SimpleFormRow()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag35);
					__jsptag35.setPageContext(pageContext);
					__jsptag35.setParent( __jsptag3 ); 
					__jsptag35.setName("selectorvalues" );
					__jsptag35.setLabel(ServiceText.SEL_MAPPING);
					__jsptag35.setDescription(ServiceText.SEL_MAPPING_INFO);
					activeTag = __jsptag35;
					__jsptag35Result = __jsptag35.doStartTag();
					if ( __jsptag35Result != Tag.SKIP_BODY ) { 
					try {
					if (__jsptag35Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter)out;
						__jsptag35.setBodyContent((BodyContent) out);
						__jsptag35.doInitBody();
					}
					do {
					byteWriter.write( block20Bytes     , block20) ;

					/* Begin - tag: simpleTable */
					SimpleTable __jsptag36 = null ;
					int __jsptag36Result = 0 ;
					__jsptag36 = new SimpleTable()  ;
					DependencyInjectionHelper.inject(pageContext, __jsptag36);
					__jsptag36.setPageContext(pageContext);
					__jsptag36.setParent( __jsptag35 ); 
					__jsptag36.setHeaders(new Object[] {ServiceText.SEL_MAPPING_OP_HEADER, ServiceText.SEL_MAPPING_VALUE_HEADER});
					activeTag = __jsptag36;
					__jsptag36Result = __jsptag36.doStartTag();
					if ( __jsptag36Result != Tag.SKIP_BODY ) { 
					try {
					if (__jsptag36Result == BodyTag.EVAL_BODY_BUFFERED) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter)out;
						__jsptag36.setBodyContent((BodyContent) out);
						__jsptag36.doInitBody();
					}
					do {
					byteWriter.write( block0Bytes      , block0) ;

					for (int i = 0; i < operations.length; i++) {
						byteWriter.write( block33Bytes     , block33) ;

						/* Begin - tag: simpleTableRow */
						SimpleTableRow __jsptag37 = null ;
						int __jsptag37Result = 0 ;
						__jsptag37 = new SimpleTableRow()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag37);
						__jsptag37.setPageContext(pageContext);
						__jsptag37.setParent( __jsptag36 ); 
						activeTag = __jsptag37;
						__jsptag37Result = __jsptag37.doStartTag();
						if ( __jsptag37Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag37Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag37.setBodyContent((BodyContent) out);
							__jsptag37.doInitBody();
						}
						do {
						byteWriter.write( block26Bytes     , block26) ;

						/* Begin - tag: simpleTableCell */
						SimpleTableCell __jsptag38 = null ;
						int __jsptag38Result = 0 ;
						__jsptag38 = new SimpleTableCell()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag38);
						__jsptag38.setPageContext(pageContext);
						__jsptag38.setParent( __jsptag37 ); 
						activeTag = __jsptag38;
						__jsptag38Result = __jsptag38.doStartTag();
						if ( __jsptag38Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag38Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag38.setBodyContent((BodyContent) out);
							__jsptag38.doInitBody();
						}
						do {
						byteWriter.write( block25Bytes     , block25) ;

						/* Begin - tag: element */
						Element __jsptag39 = null ;
						int __jsptag39Result = 0 ;
						__jsptag39 = new Element()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag39);
						__jsptag39.setPageContext(pageContext);
						__jsptag39.setParent( __jsptag38 ); 
						__jsptag39.setType((String) JspRuntimeUtils.convertType("label",String.class, "type"));
						__jsptag39.setValue( operations[i]);
						activeTag = __jsptag39;
						__jsptag39Result = __jsptag39.doStartTag();
						if (__jsptag39.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag39);
							return;
						}
						activeTag = __jsptag39.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag39);
						__jsptag39.release();

						byteWriter.write( block22Bytes     , block22) ;
						} while (__jsptag38.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag38Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag38.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag38);
							return;
						}
						activeTag = __jsptag38.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag38);
						__jsptag38.release();

						byteWriter.write( block26Bytes     , block26) ;

						/* Begin - tag: simpleTableCell */
						SimpleTableCell __jsptag40 = null ;
						int __jsptag40Result = 0 ;
						__jsptag40 = new SimpleTableCell()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag40);
						__jsptag40.setPageContext(pageContext);
						__jsptag40.setParent( __jsptag37 ); 
						__jsptag40.setWidth((String) JspRuntimeUtils.convertType("100%",String.class, "width"));
						activeTag = __jsptag40;
						__jsptag40Result = __jsptag40.doStartTag();
						if ( __jsptag40Result != Tag.SKIP_BODY ) { 
						try {
						if (__jsptag40Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.pushBody();
							byteWriter = (ByteWriter)out;
							__jsptag40.setBodyContent((BodyContent) out);
							__jsptag40.doInitBody();
						}
						do {
						byteWriter.write( block25Bytes     , block25) ;

						/* Begin - tag: element */
						Element __jsptag41 = null ;
						int __jsptag41Result = 0 ;
						__jsptag41 = new Element()  ;
						DependencyInjectionHelper.inject(pageContext, __jsptag41);
						__jsptag41.setPageContext(pageContext);
						__jsptag41.setParent( __jsptag40 ); 
						__jsptag41.setType((String) JspRuntimeUtils.convertType("textbox",String.class, "type"));
						// Same indexed naming as the SOAP mapping table. Field i binds to
						// selectorvalues[i] and shows form.getSelectorvalues(i) next to
						// operations[i].
						__jsptag41.setName("selectorvalues[" + i + "]" );
						__jsptag41.setValue( form.getSelectorvalues(i));
						__jsptag41.setSize( Integer.valueOf ( StringUtils.valueOf("40") )  );
						activeTag = __jsptag41;
						__jsptag41Result = __jsptag41.doStartTag();
						if (__jsptag41.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag41);
							return;
						}
						activeTag = __jsptag41.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag41);
						__jsptag41.release();

						byteWriter.write( block22Bytes     , block22) ;
						} while (__jsptag40.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag40Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag40.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag40);
							return;
						}
						activeTag = __jsptag40.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag40);
						__jsptag40.release();

						byteWriter.write( block34Bytes     , block34) ;
						} while (__jsptag37.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						} finally {
							if (__jsptag37Result == BodyTag.EVAL_BODY_BUFFERED) {
								out = pageContext.popBody();
								byteWriter = (ByteWriter)out;
							}
						}
						}
						if (__jsptag37.doEndTag() == Tag.SKIP_PAGE) {
							activeTag = null;
							_releaseTags(pageContext, __jsptag37);
							return;
						}
						activeTag = __jsptag37.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, __jsptag37);
						__jsptag37.release();

						byteWriter.write( block1Bytes      , block1) ;
					}
					byteWriter.write( block18Bytes     , block18) ;
					} while (__jsptag36.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__jsptag36Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							byteWriter = (ByteWriter)out;
						}
					}
					}
					if (__jsptag36.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag36);
						return;
					}
					activeTag = __jsptag36.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag36);
					__jsptag36.release();

					byteWriter.write( block16Bytes     , block16) ;
					} while (__jsptag35.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__jsptag35Result == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							byteWriter = (ByteWriter)out;
						}
					}
					}
					if (__jsptag35.doEndTag() == Tag.SKIP_PAGE) {
						activeTag = null;
						_releaseTags(pageContext, __jsptag35);
						return;
					}
					activeTag = __jsptag35.getParent();
					DependencyInjectionHelper.preDestroy(pageContext, __jsptag35);
					__jsptag35.release();

					byteWriter.write( block0Bytes      , block0) ;
					break;
				}
				default:
					break;
				}
				break;
			}
			default:
				break;
			}

			// Written after the type switch, so this closing whitespace appears inside the table
			// even for service types that produced no rows.
			byteWriter.write( block35Bytes     , block35) ;
			} while (__jsptag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (__jsptag3Result == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
			}
			if (__jsptag3.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag3);
				return;
			}
			activeTag = __jsptag3.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag3);
			__jsptag3.release();

			byteWriter.write( block35Bytes     , block35) ;
			// A newrow element under the form separates the table from the button bar that
			// follows.
			if (_jsp__tag42(request, response, pageContext, activeTag, __jsptag2)) {
				return;
			}
			byteWriter.write( block36Bytes     , block36) ;

			/* Begin - tag: element */
			Element __jsptag43 = null ;
			int __jsptag43Result = 0 ;
			if ( __jsptag43 == null ) {
				__jsptag43 = new Element()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag43);
			}
			__jsptag43.setPageContext(pageContext);
			__jsptag43.setParent( __jsptag2 ); 
			// An Element of type "include" with a body holds the command buttons. Between the
			// buttons come spacing elements from helpers and separator icons.
			__jsptag43.setType((String) JspRuntimeUtils.convertType("include",String.class, "type"));
			activeTag = __jsptag43;
			__jsptag43Result = __jsptag43.doStartTag();
			if ( __jsptag43Result != Tag.SKIP_BODY ) { 
			try {
			if (__jsptag43Result == BodyTag.EVAL_BODY_BUFFERED) {
				out = pageContext.pushBody();
				byteWriter = (ByteWriter)out;
				__jsptag43.setBodyContent((BodyContent) out);
				__jsptag43.doInitBody();
			}
			do {
			byteWriter.write( block37Bytes     , block37) ;

			/* Begin - tag: submitButton */
			SubmitButton __jsptag44 = null ;
			int __jsptag44Result = 0 ;
			if ( __jsptag44 == null ) {
				__jsptag44 = new SubmitButton()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag44);
			}
			__jsptag44.setPageContext(pageContext);
			__jsptag44.setParent( __jsptag43 ); 
			// Every button names the shared form, so each submits service_form. The parameter that
			// reaches the action is the button name: submit_back, submit_next, submit_finish or
			// cancel.
			__jsptag44.setForm(formname);
			// Button labels are built by joining two localized texts for the request. Back gets a
			// prefix before its text, and Next and Finish get a suffix after theirs.
			__jsptag44.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
			__jsptag44.setName("submit_back");
			__jsptag44.setTitle(ServiceText.BUTTON_BACK_SVC_CONFIG);
			activeTag = __jsptag44;
			__jsptag44Result = __jsptag44.doStartTag();
			if (__jsptag44.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag44);
				return;
			}
			activeTag = __jsptag44.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag44);
			__jsptag44.release();

			byteWriter.write( block37Bytes     , block37) ;
			if (_jsp__tag45(request, response, pageContext, activeTag, __jsptag43)) {
				return;
			}
			byteWriter.write( block37Bytes     , block37) ;

			/* Begin - tag: submitButton */
			SubmitButton __jsptag46 = null ;
			int __jsptag46Result = 0 ;
			if ( __jsptag46 == null ) {
				__jsptag46 = new SubmitButton()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag46);
			}
			__jsptag46.setPageContext(pageContext);
			__jsptag46.setParent( __jsptag43 ); 
			__jsptag46.setForm(formname);
			__jsptag46.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
			__jsptag46.setName("submit_next");
			__jsptag46.setTitle(ServiceText.BUTTON_NEXT_SVC_SUMMARY);
			activeTag = __jsptag46;
			__jsptag46Result = __jsptag46.doStartTag();
			if (__jsptag46.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag46);
				return;
			}
			activeTag = __jsptag46.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag46);
			__jsptag46.release();

			byteWriter.write( block37Bytes     , block37) ;
			if (_jsp__tag47(request, response, pageContext, activeTag, __jsptag43)) {
				return;
			}
			byteWriter.write( block38Bytes     , block38) ;

			/* Begin - tag: element */
			Element __jsptag48 = null ;
			int __jsptag48Result = 0 ;
			if ( __jsptag48 == null ) {
				__jsptag48 = new Element()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag48);
			}
			__jsptag48.setPageContext(pageContext);
			__jsptag48.setParent( __jsptag43 ); 
			__jsptag48.setType((String) JspRuntimeUtils.convertType("icon",String.class, "type"));
			// A wizard separator icon sits between the Next and Finish buttons; a second one
			// follows before Cancel.
			__jsptag48.setIcon(Icon.ICON_WIZ_SEP);
			activeTag = __jsptag48;
			__jsptag48Result = __jsptag48.doStartTag();
			if (__jsptag48.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag48);
				return;
			}
			activeTag = __jsptag48.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag48);
			__jsptag48.release();

			byteWriter.write( block38Bytes     , block38) ;
			if (_jsp__tag49(request, response, pageContext, activeTag, __jsptag43)) {
				return;
			}
			byteWriter.write( block37Bytes     , block37) ;

			/* Begin - tag: submitButton */
			SubmitButton __jsptag50 = null ;
			int __jsptag50Result = 0 ;
			if ( __jsptag50 == null ) {
				__jsptag50 = new SubmitButton()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag50);
			}
			__jsptag50.setPageContext(pageContext);
			__jsptag50.setParent( __jsptag43 ); 
			__jsptag50.setForm(formname);
			__jsptag50.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
			__jsptag50.setName("submit_finish");
			__jsptag50.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);
			activeTag = __jsptag50;
			__jsptag50Result = __jsptag50.doStartTag();
			if (__jsptag50.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag50);
				return;
			}
			activeTag = __jsptag50.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag50);
			__jsptag50.release();

			byteWriter.write( block37Bytes     , block37) ;
			if (_jsp__tag51(request, response, pageContext, activeTag, __jsptag43)) {
				return;
			}
			byteWriter.write( block38Bytes     , block38) ;

			/* Begin - tag: element */
			Element __jsptag52 = null ;
			int __jsptag52Result = 0 ;
			if ( __jsptag52 == null ) {
				__jsptag52 = new Element()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag52);
			}
			__jsptag52.setPageContext(pageContext);
			__jsptag52.setParent( __jsptag43 ); 
			__jsptag52.setType((String) JspRuntimeUtils.convertType("icon",String.class, "type"));
			__jsptag52.setIcon(Icon.ICON_WIZ_SEP);
			activeTag = __jsptag52;
			__jsptag52Result = __jsptag52.doStartTag();
			if (__jsptag52.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag52);
				return;
			}
			activeTag = __jsptag52.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag52);
			__jsptag52.release();

			byteWriter.write( block38Bytes     , block38) ;
			if (_jsp__tag53(request, response, pageContext, activeTag, __jsptag43)) {
				return;
			}
			byteWriter.write( block37Bytes     , block37) ;

			// The Cancel tooltip depends on whether the service is new: BUTTON_CANCEL_SVC_CREATE
			// for a new service, BUTTON_CANCEL_SVC_UPDATE for an existing one.
			Text buttonTip = svcObj.isNew() ? ServiceText.BUTTON_CANCEL_SVC_CREATE : ServiceText.BUTTON_CANCEL_SVC_UPDATE;

			byteWriter.write( block38Bytes     , block38) ;

			/* Begin - tag: submitButton */
			SubmitButton __jsptag54 = null ;
			int __jsptag54Result = 0 ;
			if ( __jsptag54 == null ) {
				__jsptag54 = new SubmitButton()  ;
				DependencyInjectionHelper.inject(pageContext, __jsptag54);
			}
			__jsptag54.setPageContext(pageContext);
			__jsptag54.setParent( __jsptag43 ); 
			__jsptag54.setForm(formname);
			// Unlike the other buttons, Cancel receives the Text object itself as its label rather
			// than a string resolved for the request.
			__jsptag54.setLabel(Text.CANCEL);
			__jsptag54.setName("cancel");
			__jsptag54.setTitle(buttonTip);
			activeTag = __jsptag54;
			__jsptag54Result = __jsptag54.doStartTag();
			if (__jsptag54.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag54);
				return;
			}
			activeTag = __jsptag54.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag54);
			__jsptag54.release();

			byteWriter.write( block35Bytes     , block35) ;
			} while (__jsptag43.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (__jsptag43Result == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
			}
			if (__jsptag43.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag43);
				return;
			}
			activeTag = __jsptag43.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag43);
			__jsptag43.release();

			byteWriter.write( block39Bytes     , block39) ;
			// One more newrow element closes the form body after the button bar.
			if (_jsp__tag55(request, response, pageContext, activeTag, __jsptag2)) {
				return;
			}
			byteWriter.write( block40Bytes     , block40) ;
			} while (__jsptag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (__jsptag2Result == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
			}
			if (__jsptag2.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag2);
				return;
			}
			activeTag = __jsptag2.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag2);
			__jsptag2.release();

			byteWriter.write( block0Bytes      , block0) ;
			} while (__jsptag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			} finally {
				if (__jsptag1Result == BodyTag.EVAL_BODY_BUFFERED) {
					out = pageContext.popBody();
					byteWriter = (ByteWriter)out;
				}
			}
			}
			if (__jsptag1.doEndTag() == Tag.SKIP_PAGE) {
				activeTag = null;
				_releaseTags(pageContext, __jsptag1);
				return;
			}
			activeTag = __jsptag1.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, __jsptag1);
			__jsptag1.release();

			byteWriter.write( block0Bytes      , block0) ;
			// pageEnd runs only after taskLayout has ended and been released, which is why its
			// helper receives the current activeTag and a null parent.
			if (_jsp__tag56(request, response, pageContext, activeTag, null)) {
				return;
			}
			byteWriter.write( block1Bytes      , block1) ;

		} catch( Throwable __ex) {
			// SkipPageException ends the page quietly with no error handling. Any other throwable
			// first has its nested buffers unwound, then the open handler chain released, then is
			// handed to the page context, which uses the error page named above.
			if (!(__ex instanceof SkipPageException)) {
				// Unwind any body content still pushed before reporting the error
				while(out != null && out != topOut) out = pageContext.popBody();
				// activeTag is the innermost handler still open when the failure happened, or null
				// if none was. Releasing from it covers that handler and every enclosing tag in
				// one walk.
				_releaseTags(pageContext, activeTag);
				pageContext.handlePageException( __ex );
			}
		}
	}

	/**
	 * Runs the spacing element after the transport header radio. It is a bodiless "newrow" element
	 * with horizontal space 4, parented to the given row. It returns true only when its doEndTag
	 * asks to skip the page, after releasing it and its ancestors. On false the caller continues
	 * writing. Its local activeTag never reaches the caller's variable.
	 */
	private boolean _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag8 = null ;
		int __jsptag8Result = 0 ;
		// The handler was set to null just before, so a new Element is always created and injected
		// here.
		if ( __jsptag8 == null ) {
			__jsptag8 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag8);
		}
		__jsptag8.setPageContext(pageContext);
		__jsptag8.setParent( parent ); 
		__jsptag8.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag8.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag8;
		__jsptag8Result = __jsptag8.doStartTag();
		// The start result is not consulted, since this element is given no body. Only the end
		// result decides between stopping and continuing.
		if (__jsptag8.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag8);
			return true;
		}
		activeTag = __jsptag8.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag8);
		__jsptag8.release();
		return false;
	}

	/**
	 * Same spacing element as _jsp__tag8, placed after the SOAP action radio in the SOAP algorithm
	 * row.
	 */
	private boolean _jsp__tag10(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag10 = null ;
		int __jsptag10Result = 0 ;
		if ( __jsptag10 == null ) {
			__jsptag10 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag10);
		}
		__jsptag10.setPageContext(pageContext);
		__jsptag10.setParent( parent ); 
		__jsptag10.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag10.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag10;
		__jsptag10Result = __jsptag10.doStartTag();
		if (__jsptag10.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag10);
			return true;
		}
		activeTag = __jsptag10.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag10);
		__jsptag10.release();
		return false;
	}

	/**
	 * Same spacing element, placed after the WS-Addressing radio.
	 */
	private boolean _jsp__tag12(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag12 = null ;
		int __jsptag12Result = 0 ;
		if ( __jsptag12 == null ) {
			__jsptag12 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag12);
		}
		__jsptag12.setPageContext(pageContext);
		__jsptag12.setParent( parent ); 
		__jsptag12.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag12.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag12;
		__jsptag12Result = __jsptag12.doStartTag();
		if (__jsptag12.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag12);
			return true;
		}
		activeTag = __jsptag12.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag12);
		__jsptag12.release();
		return false;
	}

	/**
	 * Same spacing element, placed after the SOAP header radio.
	 */
	private boolean _jsp__tag14(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag14 = null ;
		int __jsptag14Result = 0 ;
		if ( __jsptag14 == null ) {
			__jsptag14 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag14);
		}
		__jsptag14.setPageContext(pageContext);
		__jsptag14.setParent( parent ); 
		__jsptag14.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag14.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag14;
		__jsptag14Result = __jsptag14.doStartTag();
		if (__jsptag14.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag14);
			return true;
		}
		activeTag = __jsptag14.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag14);
		__jsptag14.release();
		return false;
	}

	/**
	 * Same spacing element, placed after the last SOAP radio, the SOAP body one, before the row
	 * closes.
	 */
	private boolean _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag16 = null ;
		int __jsptag16Result = 0 ;
		if ( __jsptag16 == null ) {
			__jsptag16 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag16);
		}
		__jsptag16.setPageContext(pageContext);
		__jsptag16.setParent( parent ); 
		__jsptag16.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag16.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag16;
		__jsptag16Result = __jsptag16.doStartTag();
		if (__jsptag16.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag16);
			return true;
		}
		activeTag = __jsptag16.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag16);
		__jsptag16.release();
		return false;
	}

	/**
	 * Spacing element after the XML transport header radio. Its parent is the XML algorithm row
	 * passed in by the caller.
	 */
	private boolean _jsp__tag30(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag30 = null ;
		int __jsptag30Result = 0 ;
		if ( __jsptag30 == null ) {
			__jsptag30 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag30);
		}
		__jsptag30.setPageContext(pageContext);
		__jsptag30.setParent( parent ); 
		__jsptag30.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag30.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag30;
		__jsptag30Result = __jsptag30.doStartTag();
		if (__jsptag30.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag30);
			return true;
		}
		activeTag = __jsptag30.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag30);
		__jsptag30.release();
		return false;
	}

	/**
	 * Spacing element after the XML payload type radio, the last radio in that row.
	 */
	private boolean _jsp__tag32(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormRow parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag32 = null ;
		int __jsptag32Result = 0 ;
		if ( __jsptag32 == null ) {
			__jsptag32 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag32);
		}
		__jsptag32.setPageContext(pageContext);
		__jsptag32.setParent( parent ); 
		__jsptag32.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		__jsptag32.setHspace( Integer.valueOf ( StringUtils.valueOf("4") )  );
		activeTag = __jsptag32;
		__jsptag32Result = __jsptag32.doStartTag();
		if (__jsptag32.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag32);
			return true;
		}
		activeTag = __jsptag32.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag32);
		__jsptag32.release();
		return false;
	}

	/**
	 * A "newrow" element parented to the form, with no horizontal space set. It marks the break
	 * between the form table and the button bar.
	 */
	private boolean _jsp__tag42(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormTag parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag42 = null ;
		int __jsptag42Result = 0 ;
		if ( __jsptag42 == null ) {
			__jsptag42 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag42);
		}
		__jsptag42.setPageContext(pageContext);
		__jsptag42.setParent( parent ); 
		__jsptag42.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		activeTag = __jsptag42;
		__jsptag42Result = __jsptag42.doStartTag();
		if (__jsptag42.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag42);
			return true;
		}
		activeTag = __jsptag42.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag42);
		__jsptag42.release();
		return false;
	}

	/**
	 * Runs an Element whose type attribute is the text "null", placed after the Back button inside
	 * the include element. Like the other helpers, it returns true only when the element asks to
	 * skip the page.
	 */
	private boolean _jsp__tag45(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, Element parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag45 = null ;
		int __jsptag45Result = 0 ;
		if ( __jsptag45 == null ) {
			__jsptag45 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag45);
		}
		__jsptag45.setPageContext(pageContext);
		__jsptag45.setParent( parent ); 
		__jsptag45.setType((String) JspRuntimeUtils.convertType("null",String.class, "type"));
		activeTag = __jsptag45;
		__jsptag45Result = __jsptag45.doStartTag();
		if (__jsptag45.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag45);
			return true;
		}
		activeTag = __jsptag45.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag45);
		__jsptag45.release();
		return false;
	}

	/**
	 * Same element as _jsp__tag45, placed after the Next button.
	 */
	private boolean _jsp__tag47(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, Element parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag47 = null ;
		int __jsptag47Result = 0 ;
		if ( __jsptag47 == null ) {
			__jsptag47 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag47);
		}
		__jsptag47.setPageContext(pageContext);
		__jsptag47.setParent( parent ); 
		__jsptag47.setType((String) JspRuntimeUtils.convertType("null",String.class, "type"));
		activeTag = __jsptag47;
		__jsptag47Result = __jsptag47.doStartTag();
		if (__jsptag47.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag47);
			return true;
		}
		activeTag = __jsptag47.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag47);
		__jsptag47.release();
		return false;
	}

	/**
	 * Same element as _jsp__tag45, placed after the first separator icon.
	 */
	private boolean _jsp__tag49(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, Element parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag49 = null ;
		int __jsptag49Result = 0 ;
		if ( __jsptag49 == null ) {
			__jsptag49 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag49);
		}
		__jsptag49.setPageContext(pageContext);
		__jsptag49.setParent( parent ); 
		__jsptag49.setType((String) JspRuntimeUtils.convertType("null",String.class, "type"));
		activeTag = __jsptag49;
		__jsptag49Result = __jsptag49.doStartTag();
		if (__jsptag49.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag49);
			return true;
		}
		activeTag = __jsptag49.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag49);
		__jsptag49.release();
		return false;
	}

	/**
	 * Same element as _jsp__tag45, placed after the Finish button.
	 */
	private boolean _jsp__tag51(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, Element parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag51 = null ;
		int __jsptag51Result = 0 ;
		if ( __jsptag51 == null ) {
			__jsptag51 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag51);
		}
		__jsptag51.setPageContext(pageContext);
		__jsptag51.setParent( parent ); 
		__jsptag51.setType((String) JspRuntimeUtils.convertType("null",String.class, "type"));
		activeTag = __jsptag51;
		__jsptag51Result = __jsptag51.doStartTag();
		if (__jsptag51.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag51);
			return true;
		}
		activeTag = __jsptag51.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag51);
		__jsptag51.release();
		return false;
	}

	/**
	 * Same element as _jsp__tag45, placed after the second separator icon and before the Cancel
	 * button.
	 */
	private boolean _jsp__tag53(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, Element parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag53 = null ;
		int __jsptag53Result = 0 ;
		if ( __jsptag53 == null ) {
			__jsptag53 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag53);
		}
		__jsptag53.setPageContext(pageContext);
		__jsptag53.setParent( parent ); 
		__jsptag53.setType((String) JspRuntimeUtils.convertType("null",String.class, "type"));
		activeTag = __jsptag53;
		__jsptag53Result = __jsptag53.doStartTag();
		if (__jsptag53.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag53);
			return true;
		}
		activeTag = __jsptag53.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag53);
		__jsptag53.release();
		return false;
	}

	/**
	 * Final "newrow" element under the form, written after the button bar and before the form
	 * closes.
	 */
	private boolean _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, SimpleFormTag parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element __jsptag55 = null ;
		int __jsptag55Result = 0 ;
		if ( __jsptag55 == null ) {
			__jsptag55 = new Element()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag55);
		}
		__jsptag55.setPageContext(pageContext);
		__jsptag55.setParent( parent ); 
		__jsptag55.setType((String) JspRuntimeUtils.convertType("newrow",String.class, "type"));
		activeTag = __jsptag55;
		__jsptag55Result = __jsptag55.doStartTag();
		if (__jsptag55.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag55);
			return true;
		}
		activeTag = __jsptag55.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag55);
		__jsptag55.release();
		return false;
	}

	/**
	 * Runs the pageEnd tag that closes what pageStart opened. It sets no parent, since pageEnd
	 * stands outside the layout and form. It returns true when pageEnd asks to skip the rest of
	 * the page, in which case the caller returns without writing the last newline.
	 */
	private boolean _jsp__tag56(ServletRequest request, ServletResponse response, PageContext pageContext,
			JspTag currentTag, JspTag parent) throws Throwable {
		JspTag activeTag = currentTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		/* Begin - tag: pageEnd */
		PageEnd __jsptag56 = null ;
		int __jsptag56Result = 0 ;
		if ( __jsptag56 == null ) {
			__jsptag56 = new PageEnd()  ;
			DependencyInjectionHelper.inject(pageContext, __jsptag56);
		}
		__jsptag56.setPageContext(pageContext);
		__jsptag56.setParent( null ); 
		activeTag = __jsptag56;
		__jsptag56Result = __jsptag56.doStartTag();
		if (__jsptag56.doEndTag() == Tag.SKIP_PAGE) {
			activeTag = null;
			_releaseTags(pageContext, __jsptag56);
			return true;
		}
		activeTag = __jsptag56.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, __jsptag56);
		__jsptag56.release();
		return false;
	}
}

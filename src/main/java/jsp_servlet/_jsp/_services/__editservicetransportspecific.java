/*
 * Renders the HTML page for editing a service's transport-specific settings. It writes static
 * markup from pre-encoded text blocks and interleaves values read from the session's service
 * object and its array of transport edit fields. _jspService drives the whole page: it emits an
 * unsaved-changes script and a help script, nests a task layout, a form and a form table, and
 * hands each field's input to an included element page. It then adds navigation buttons and a
 * confirmation script. The renderTagN helpers each run one bodiless tag and return true when that
 * tag asks to skip the rest of the page, and releaseTags tears down any tags still open when
 * rendering stops early or fails.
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
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.IConfirmationObject;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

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
import weblogic.utils.http.HttpParsing;

/**
 * Per-request state lives only in locals of _jspService and the render helpers. The static fields
 * hold the encoded text blocks, the encoding name and the flag that says whether the encoded bytes
 * can be used.
 */
public final class __editservicetransportspecific extends JspBase implements
		StaleIndicator {

	/**
	 * Release all tags.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {

		// The parent is read before release() is called, so the walk up the chain does not depend
		// on what the tag keeps after it is released.
		JspTag p;
		// Walks from the given tag up to the root, and a null start does nothing. Called with a
		// form row tag, it visits the row, then the form table, then the form, then the task
		// layout, and stops because the task layout's parent is null.
		while (t != null) {
			// Call preDestroy for every tag while walking up the parent chain;
			// classic tags are also released.
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag) t;
				p = ((Tag) t).getParent();

				// Exceptions from release() are swallowed, so one failing tag cannot stop its
				// ancestors from being released in turn.
				try {
					tmp.release();
				} catch (Exception ex) {
				}
				t = p;
			} else {
				// Simple tags have no release() in the tag API, so only preDestroy runs for them
				// before the walk moves to the parent.
				p = ((SimpleTag) t).getParent();
				t = p;
			}
		}
	}

	public boolean _isStale() {
		boolean _stale;
		// Casts the servlet context to StaleChecker, so this relies on the container's context
		// implementing that interface.
		_stale = _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
		return _stale;

	}

	public static boolean _staticIsStale(StaleChecker sci) {
		// Returns true as soon as either resource reports stale: the page itself is checked first,
		// then the included change-warning fragment. The timestamp, version string and time-zone
		// arguments are passed through unchanged.
		if (sci.isResourceStale(
				"/jsp/services/EditServiceTransportSpecific.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		if (sci.isResourceStale("/jsp/services/ServiceChangeWarning.inc",
				1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	// Encodes a static text block; marks the encoding unusable if it is unsupported.
	private static byte[] toBytes(String block) {
		// Runs during static initialization, once for each text block. If the encoding is
		// unsupported it clears encodedBytesOk and returns null, and _jspService passes that flag
		// to the byte writer so the missing byte arrays are not relied on.
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException ex) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Must be declared before the byte-array fields because static fields initialize in source
	 * order. If it came after them, its true initializer would run later and overwrite a false set
	 * by toBytes.
	 */
	private static boolean encodedBytesOk = true;

	/**
	 * Like encodedBytesOk, this must be initialized before the first toBytes call. The intern()
	 * call makes it a non-constant field, so source order decides whether it is still null when
	 * the byte arrays are built. UTF-8 also matches the Content-Type header that _jspService sets.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	private static final String textBlock0 = "\n\n";

	private static final byte[] textBlock0Bytes = toBytes(textBlock0);

	private static final String textBlock1 = "\n";

	private static final byte[] textBlock1Bytes = toBytes(textBlock1);

	/**
	 * Blocks 2 to 6 form the pageStartOnLoad script. Between them _jspService prints, in order:
	 * the warning text, the form name twice and the hasChanges boolean.
	 */
	private static final String textBlock2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";

	private static final byte[] textBlock2Bytes = toBytes(textBlock2);

	private static final String textBlock3 = "\"\n        unloadWarning.formname = \"";

	private static final byte[] textBlock3Bytes = toBytes(textBlock3);

	private static final String textBlock4 = "\";\n        document.forms['";

	private static final byte[] textBlock4Bytes = toBytes(textBlock4);

	private static final String textBlock5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";

	private static final byte[] textBlock5Bytes = toBytes(textBlock5);

	private static final String textBlock6 = ";\n    }\n</script>\n";

	private static final byte[] textBlock6Bytes = toBytes(textBlock6);

	/**
	 * Blocks 7 to 13 form the help script. Block 8 or 9 surrounds the page help id, block 10
	 * appends the protocol, and blocks 11 to 13 take the custom-help flag and URL.
	 */
	private static final String textBlock7 = "\n\n<script language=\"javascript\">\n    // used in help\n    ";

	private static final byte[] textBlock7Bytes = toBytes(textBlock7);

	private static final String textBlock8 = "\n        var jspId = '";

	private static final byte[] textBlock8Bytes = toBytes(textBlock8);

	private static final String textBlock9 = "';\n    ";

	private static final byte[] textBlock9Bytes = toBytes(textBlock9);

	private static final String textBlock10 = "\n    var nativeJspId = jspId + '_' + '";

	private static final byte[] textBlock10Bytes = toBytes(textBlock10);

	/**
	 * In the browser the script keeps the protocol-specific help id when getHelpIndex finds it
	 * (index 0 or more). Otherwise it falls back to the base id plus a custom suffix.
	 */
	private static final String textBlock11 = "';\n    var ix = getHelpIndex(nativeJspId);\n    if (ix>=0) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = ";

	private static final byte[] textBlock11Bytes = toBytes(textBlock11);

	private static final String textBlock12 = ";\n    fullCustomProviderHelpURL = \"\";\n    if (hasCustomProviderHelp) {\n        fullCustomProviderHelpURL = \"";

	private static final byte[] textBlock12Bytes = toBytes(textBlock12);

	private static final String textBlock13 = "\";\n    }\n</script>\n\n";

	private static final byte[] textBlock13Bytes = toBytes(textBlock13);

	/**
	 * Blocks 14 to 36 hold the form's helper functions: radio selection, change and confirm
	 * submission, the onSelect callbacks and the open, close and toggle functions for groups. Each
	 * gap is filled with the form name or a field name at render time.
	 */
	private static final String textBlock14 = "\n\n    <script>\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";

	private static final byte[] textBlock14Bytes = toBytes(textBlock14);

	private static final String textBlock15 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i)\n            {\n                if (nodes[i].value == value)\n                {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChange(name, execute)\n        {\n            if (execute)\n            {\n                submitFormWithParam('";

	private static final byte[] textBlock15Bytes = toBytes(textBlock15);

	private static final String textBlock16 = "',\n                    '";

	private static final byte[] textBlock16Bytes = toBytes(textBlock16);

	private static final String textBlock17 = "', name);\n            }\n        }\n\n        function submitWithConfirm(name, message)\n        {\n            var result = confirm(message);\n            document.forms['";

	private static final byte[] textBlock17Bytes = toBytes(textBlock17);

	private static final String textBlock18 = "'].elements[name].value = result;\n            submitFormWithParam('";

	private static final byte[] textBlock18Bytes = toBytes(textBlock18);

	private static final String textBlock19 = "',\n                                '";

	private static final byte[] textBlock19Bytes = toBytes(textBlock19);

	private static final String textBlock20 = "');\n        }\n\n        function onSelectServiceAccount(id, acctname)\n        {\n            if (acctname) {\n                // update edit field\n                var node = document.forms[\"";

	private static final byte[] textBlock20Bytes = toBytes(textBlock20);

	private static final String textBlock21 = "\"].elements[id];\n                node.value = acctname;\n                node.onchange();\n            }\n        }\n\n        function onSelectProxyServer(id, proxyserver)\n        {\n            if (proxyserver) {\n                // update edit field\n                var node = document.forms[\"";

	private static final byte[] textBlock21Bytes = toBytes(textBlock21);

	private static final String textBlock22 = "\"].elements[id];\n                node.value = proxyserver;\n                node.onchange();\n            }\n        }\n\n        function onSelectProvider(id, pvdname)\n        {\n            if (pvdname) {\n                // update edit field\n                var node = document.forms[\"";

	private static final byte[] textBlock22Bytes = toBytes(textBlock22);

	private static final String textBlock23 = "\"].elements[id];\n                node.value = pvdname;\n                node.onchange();\n            }\n        }\n\n        function onSelectArchive(id, resname)\n        {\n            var node = document.forms[\"";

	private static final byte[] textBlock23Bytes = toBytes(textBlock23);

	private static final String textBlock24 = "\"].elements[id];\n            if (node && resname) {\n                node.value = resname;\n                node.onchange();\n            }\n        }\n\n        function onSelectService(id, resname)\n        {\n            var node = document.forms[\"";

	private static final byte[] textBlock24Bytes = toBytes(textBlock24);

	/**
	 * The service callback skips the type prefix by searching for the separator printed after this
	 * block and adding the separator's length, printed after block 26. With "::" and a length of
	 * 2, "Proxy::Svc" gives ix = 5 and substring(7) = "Svc".
	 */
	private static final String textBlock25 = "\"].elements[id];\n            if (node && resname) {\n                // Skip past type prefix and separator\n                var ix = resname.indexOf(\"";

	private static final byte[] textBlock25Bytes = toBytes(textBlock25);

	private static final String textBlock26 = "\");\n                node.value = resname.substring(ix+";

	private static final byte[] textBlock26Bytes = toBytes(textBlock26);

	private static final String textBlock27 = ");\n                node.onchange();\n            }\n        }\n\n        function onSelectCustomResource(id, resname)\n        {\n            var node = document.forms[\"";

	private static final byte[] textBlock27Bytes = toBytes(textBlock27);

	private static final String textBlock28 = "\"].elements[id];\n            if (node && resname) {\n                node.value = resname;\n                node.onchange();\n            }\n        }\n\n        function onSelectJca(id, jcaname)\n        {\n            var node = document.forms[\"";

	private static final byte[] textBlock28Bytes = toBytes(textBlock28);

	private static final String textBlock29 = "\"].elements[id];\n            if (node && jcaname) {\n                node.value = jcaname;\n                node.onchange();\n            }\n        }\n\n        function openGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"";

	private static final byte[] textBlock29Bytes = toBytes(textBlock29);

	/**
	 * Blocks 30 to 33 are shared by openGroup and closeGroup. The banner class, icon path and
	 * display style printed between them decide whether the group appears expanded or collapsed.
	 */
	private static final String textBlock30 = "\"].elements['";

	private static final byte[] textBlock30Bytes = toBytes(textBlock30);

	private static final String textBlock31 = "'];\n            banner.className = '";

	private static final byte[] textBlock31Bytes = toBytes(textBlock31);

	private static final String textBlock32 = "';\n            img.src = '";

	private static final byte[] textBlock32Bytes = toBytes(textBlock32);

	private static final String textBlock33 = "';\n            content.style.display = '";

	private static final byte[] textBlock33Bytes = toBytes(textBlock33);

	private static final String textBlock34 = "';\n            showParam.value = 'true';\n        }\n\n        function closeGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            var showParam = document.forms[\"";

	private static final byte[] textBlock34Bytes = toBytes(textBlock34);

	private static final String textBlock35 = "';\n            showParam.value = 'false';\n        }\n\n        ";

	private static final byte[] textBlock35Bytes = toBytes(textBlock35);

	private static final String textBlock36 = "\n        function toggleGroup(id)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            if (content.style.display == 'none') {\n                openGroup(id);\n            } else {\n                closeGroup(id);\n            }\n        }\n\n    </script>\n\n    ";

	private static final byte[] textBlock36Bytes = toBytes(textBlock36);

	private static final String textBlock37 = "\n            ";

	private static final byte[] textBlock37Bytes = toBytes(textBlock37);

	private static final String textBlock38 = "\n            <!--  form table  -->\n            ";

	private static final byte[] textBlock38Bytes = toBytes(textBlock38);

	private static final String textBlock39 = "\n                        ";

	private static final byte[] textBlock39Bytes = toBytes(textBlock39);

	private static final String textBlock40 = "\n                            ";

	private static final byte[] textBlock40Bytes = toBytes(textBlock40);

	private static final String textBlock41 = "    \n                            ";

	private static final byte[] textBlock41Bytes = toBytes(textBlock41);

	private static final String textBlock42 = "\n\n                        ";

	private static final byte[] textBlock42Bytes = toBytes(textBlock42);

	private static final String textBlock43 = "\n                ";

	private static final byte[] textBlock43Bytes = toBytes(textBlock43);

	/**
	 * Blocks 44 to 48 wrap the call that opens or closes the advanced group once the page loads.
	 */
	private static final String textBlock44 = "\n\n                <script>\n";

	private static final byte[] textBlock44Bytes = toBytes(textBlock44);

	private static final String textBlock45 = "\n                    openGroup('";

	private static final byte[] textBlock45Bytes = toBytes(textBlock45);

	private static final String textBlock46 = "');\n";

	private static final byte[] textBlock46Bytes = toBytes(textBlock46);

	private static final String textBlock47 = "\n                    closeGroup('";

	private static final byte[] textBlock47Bytes = toBytes(textBlock47);

	private static final String textBlock48 = "\n                </script>\n";

	private static final byte[] textBlock48Bytes = toBytes(textBlock48);

	private static final String textBlock49 = "\n\n        ";

	private static final byte[] textBlock49Bytes = toBytes(textBlock49);

	private static final String textBlock50 = "\n\n        <!-- command buttons -->\n        ";

	private static final byte[] textBlock50Bytes = toBytes(textBlock50);

	private static final String textBlock51 = "\n\n            ";

	private static final byte[] textBlock51Bytes = toBytes(textBlock51);

	private static final String textBlock52 = "\n        ";

	private static final byte[] textBlock52Bytes = toBytes(textBlock52);

	private static final String textBlock53 = "\n\n    ";

	private static final byte[] textBlock53Bytes = toBytes(textBlock53);

	/**
	 * Blocks 54 to 60 define checkConfirm and call it straight away, so a pending confirmation
	 * prompt appears as soon as the script is parsed.
	 */
	private static final String textBlock54 = "\n\n<script>\n    function checkConfirm()\n    {\n        ";

	private static final byte[] textBlock54Bytes = toBytes(textBlock54);

	private static final String textBlock55 = "\n            submitWithConfirm('";

	private static final byte[] textBlock55Bytes = toBytes(textBlock55);

	private static final String textBlock56 = "', '";

	private static final byte[] textBlock56Bytes = toBytes(textBlock56);

	private static final String textBlock57 = "');\n        ";

	private static final byte[] textBlock57Bytes = toBytes(textBlock57);

	private static final String textBlock58 = "\n            return;\n        ";

	private static final byte[] textBlock58Bytes = toBytes(textBlock58);

	private static final String textBlock59 = "\n    }\n\n    ";

	private static final byte[] textBlock59Bytes = toBytes(textBlock59);

	private static final String textBlock60 = "\n    checkConfirm();\n</script>\n\n";

	private static final byte[] textBlock60Bytes = toBytes(textBlock60);

	private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	// Part 2 - the code which implements the JSP.

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// declare and initialize locally needed implicit objects

		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag currentTag = null;

		Object page = this;
		javax.servlet.jsp.JspWriter out = null;

		// The arguments give the error page for uncaught exceptions, ask for a session, and set an
		// 8192-byte buffer with autoflush on.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
				response, "../main/ErrorPage.jsp", true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");

		out = pageContext.getOut();
		// The writer is cast to ByteWriter so pre-encoded blocks can be written directly. Every
		// later pushBody or popBody reassigns both out and byteWriter, so the two always point at
		// the same writer.
		ByteWriter byteWriter = (ByteWriter) out;
		// setup byte writer for encoding/print
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Kept so the catch block can pop every pushed body content back to the page's own writer
		// before handing the exception on.
		JspWriter initialOut = out;

		// Creates a session if none exists. The page then reads "object" and "tpteditfields" from
		// it.
		HttpSession session = request.getSession(true);

		try {

			// ------------------- begin SECTION 0 -------------------

			byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock0Bytes, textBlock0);

	// A missing "object" attribute makes the next line throw a NullPointerException. The catch at
	// the end then routes it to the error page through handlePageException.
	ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
	EndPointConfiguration endpoint = svcObj.getTransport();
	String providerID = endpoint.getProviderId();
	// The upper-cased provider id feeds the subheader text and the protocol-specific help id. For
	// example, a provider id of "http" becomes "HTTP".
	String protocol = providerID.toUpperCase();

	UIHelper.TransportPageInfo transportPageInfo = svcObj.getTransportPageInfo();

	TransportHelper.SessionedTransportUIBinding uiBinding = svcObj.getTransportUIBinding(providerID, request);
	String formname = "service_form";

       // A validation result left in the request by an earlier submission, or null when there is
       // none.
       ValidationResult result = (ValidationResult)request.getAttribute("vrslt");

    // clear a successful validation result
    if ((result != null) && result.succeeded()) {
      result = null;
    }

    // May be null or empty. The form body then shows a single label instead of the field table.
    TransportEditField[] fields =
        (TransportEditField[])session.getAttribute("tpteditfields");
    // This rewritten name is what the openGroup and closeGroup scripts look up to record whether
    // the advanced group is shown.
    String paramShowAdvanced = Utils.rewriteName( pageContext, "tptshowadvanced");
    String ADVANCED_OPTIONS_ID = "advanced_settings";
    // These flags are built up in the field loop. isAdvancedGroup turns true at the first advanced
    // field and never resets, and from then on every field adds to the required and error flags.
    boolean isAdvancedGroup = false;
    boolean hasAdvancedRequired = false;
    boolean hasAdvancedError = false;

	session.removeAttribute("console.support.browserfilter");

	ServiceText titleText;
	ServiceText browserTitleText;

	// Picks one of four title pairs: a new or existing service, each as a proxy or a business
	// service.
	if (svcObj.isNew()) {
		titleText = (svcObj.isProxy())
            ? ServiceText.CREATE_PROXY_TRANSPORT_SPECIFIC_TITLE
            : ServiceText.CREATE_SERVICE_TRANSPORT_SPECIFIC_TITLE;

        browserTitleText = (svcObj.isProxy())
            ? ServiceText.CREATE_PROXY_DETAILS_TITLE1
            : ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
	} else {
		titleText = (svcObj.isProxy())
            ? ServiceText.EDIT_PROXY_TRANSPORT_SPECIFIC_TITLE
            : ServiceText.EDIT_SERVICE_TRANSPORT_SPECIFIC_TITLE;

        browserTitleText = (svcObj.isProxy())
            ? ServiceText.EDIT_PROXY_DETAILS_TITLE1
            : ServiceText.EDIT_SERVICE_DETAILS_TITLE1;
	}
    // The title text is formatted with the service's full name, and the same string serves as the
    // layout title and its description.
    String title = titleText.get(request, svcObj.getServiceFullName());
    Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
    String subheaderTitle = ServiceText.TRANSPORT_SPECIFIC_CONFIGURATION_TITLE.get(request, protocol);
    // Set inside the field loop when a type-5 field is found. A later such field overwrites an
    // earlier one, so the final script uses the last one seen.
    boolean doConfirmation = false;
    String confirmMsg = null;
    String confirmField = null;
    boolean hasCustomHelpPage = uiBinding.isCustomHelpProvider();

	// ------------------- end SECTION 0 ---------------------

	// ------------------- begin SECTION 1 -------------------

	      
		byteWriter.write(textBlock0Bytes, textBlock0);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);
			byteWriter.write(textBlock1Bytes, textBlock1);	
			
	// Reads the same "object" session attribute as svcObj. The unload warning is armed when the
	// service is new or has been modified.
	ServiceObject scw_SvcObj = (ServiceObject)session.getAttribute("object");
	boolean scw_hasChanges = 
		(scw_SvcObj.isNew() || scw_SvcObj.isModified());

	String warningText = null;

	// formname is fixed to "service_form" above, so the generic WARNING_UNSAVED_CHANGES text is
	// chosen here.
	if (formname.equals("security_form")) {
		warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
	} else if (formname.equals("policy_form")) {
		warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
	} else if (formname.equals("operations_setting_form")) {
		warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
	} else {
		warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
	}
		byteWriter.write(textBlock2Bytes, textBlock2);
			// String.valueOf prints "null" for a null reference, so a missing text would appear
			// literally as null in the script.
			out.print(String.valueOf(warningText));
			byteWriter.write(textBlock3Bytes, textBlock3);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock4Bytes, textBlock4);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock5Bytes, textBlock5);
			out.print(String.valueOf(scw_hasChanges));
			byteWriter.write(textBlock6Bytes, textBlock6);
			byteWriter.write(textBlock1Bytes, textBlock1);


	// Every bodiless tag follows the same cycle: create, inject, set the page context, parent and
	// attributes, then call doStartTag and doEndTag. On SKIP_PAGE the tag chain is released and
	// the request returns; otherwise preDestroy and release run and rendering continues.
	PageStart pageStartTag = null;
	int pageStartResult = 0;
	if (pageStartTag == null) {
	  pageStartTag = new PageStart();
		DependencyInjectionHelper.inject(pageContext, pageStartTag);
	}
	  pageStartTag.setPageContext( pageContext);
	  pageStartTag.setParent( null);
	  pageStartTag.setBrowserTitle(browserTitleText);
	  pageStartTag.setBrowserSubTitle(subheaderTitle);
	currentTag = pageStartTag;

      
	  // For this tag only doEndTag's result matters, because its body is never evaluated.
	  pageStartResult = pageStartTag.doStartTag();
if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, pageStartTag);
            return;
        }
		// currentTag falls back to the parent (null here), so if a later step throws, the catch
		// block releases the right chain.
		currentTag = pageStartTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
		pageStartTag.release();
		  byteWriter.write(textBlock7Bytes, textBlock7);
	// Chooses the base help id. The help script then appends the protocol to it.
	if (svcObj.isProxy()){
		byteWriter.write(textBlock8Bytes, textBlock8);
			out.print(String.valueOf("Services_ProxyServiceTransportSpecific"));
			byteWriter.write(textBlock9Bytes, textBlock9);
	}
	else {
		byteWriter.write(textBlock8Bytes, textBlock8);
			out.print(String.valueOf("Services_ExternalServiceTransportSpecific"));
			byteWriter.write(textBlock9Bytes, textBlock9);
	}
		// With a proxy service and protocol HTTP, the native id becomes
		// "Services_ProxyServiceTransportSpecific_HTTP".
		byteWriter.write(textBlock10Bytes, textBlock10);
			out.print(String.valueOf(protocol));
			byteWriter.write(textBlock11Bytes, textBlock11);
			out.print(String.valueOf(hasCustomHelpPage));
			byteWriter.write(textBlock12Bytes, textBlock12);
			out.print(String.valueOf(UIHelper.getCustomTransportHelpUrl(request, providerID, svcObj.getServiceRef())));
			byteWriter.write(textBlock13Bytes, textBlock13);

	// Unlike PageStart, the task layout has a body, and that body contains the form scripts and
	// the form itself.
	TaskLayout taskLayoutTag = null;
	int taskLayoutResult = 0;
	if (taskLayoutTag == null) {
	  taskLayoutTag = new TaskLayout();
		DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
	}
	  taskLayoutTag.setPageContext( pageContext);
	  taskLayoutTag.setParent( null);
	  taskLayoutTag.setIcon(icon);
	  taskLayoutTag.setTitle(title);
	  taskLayoutTag.setDescription(title);
	  // Converts the literal "true" through a string to Boolean.TRUE. The same pattern with
	  // "false" sets the other boolean attributes below.
	  taskLayoutTag.setSubheader(Boolean.valueOf(StringUtils.valueOf( "true")));
	  taskLayoutTag.setSubheaderTitle(subheaderTitle);
	  taskLayoutTag.setSubheaderDesc(ServiceText.EDIT_SERVICE_TRANSPORT_SPECIFIC_DESC);
	currentTag = taskLayoutTag;

      
	  taskLayoutResult = taskLayoutTag.doStartTag();
// Body-tag protocol: SKIP_BODY skips the body, and EVAL_BODY_BUFFERED redirects out and byteWriter
// into a pushed BodyContent. The do-while runs the body again for as long as doAfterBody returns
// EVAL_BODY_AGAIN, and the finally block pops the buffer even if the body throws.
if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
 try {  if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.pushBody();
		byteWriter = (ByteWriter) out;
	  taskLayoutTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	  taskLayoutTag.doInitBody();
}
    // Each repeat of this loop writes the whole script block and form again.
    do {
		byteWriter.write(textBlock14Bytes, textBlock14);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock15Bytes, textBlock15);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock16Bytes, textBlock16);
			out.print(String.valueOf(Utils.rewriteName( pageContext, "submit_tptevent")));
			byteWriter.write(textBlock17Bytes, textBlock17);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock18Bytes, textBlock18);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock19Bytes, textBlock19);
			// The submit_next parameter is printed first under its rewritten name and then in its
			// plain form, as the two arguments passed to submitFormWithParam.
			out.print(String.valueOf(Utils.rewriteName( pageContext, "submit_next")));
			byteWriter.write(textBlock19Bytes, textBlock19);
			out.print(String.valueOf("submit_next"));
			byteWriter.write(textBlock20Bytes, textBlock20);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock21Bytes, textBlock21);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock22Bytes, textBlock22);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock23Bytes, textBlock23);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock24Bytes, textBlock24);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock25Bytes, textBlock25);
			out.print(String.valueOf("::"));
			byteWriter.write(textBlock26Bytes, textBlock26);
			// Prints 2, the length of the separator, so the browser-side substring starts just
			// past it.
			out.print(String.valueOf("::".length()));
			byteWriter.write(textBlock27Bytes, textBlock27);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock28Bytes, textBlock28);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock29Bytes, textBlock29);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock30Bytes, textBlock30);
			out.print(String.valueOf(paramShowAdvanced));
			byteWriter.write(textBlock31Bytes, textBlock31);
			// openGroup is given the expanded banner class, the expand icon and the "inline"
			// display. closeGroup, built from the same blocks below, gets the collapsed class, the
			// collapse icon and "none".
			out.print(String.valueOf("banner_group_expanded"));
			byteWriter.write(textBlock32Bytes, textBlock32);
			out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
			byteWriter.write(textBlock33Bytes, textBlock33);
			out.print(String.valueOf("inline"));
			byteWriter.write(textBlock34Bytes, textBlock34);
			out.print(String.valueOf(formname));
			byteWriter.write(textBlock30Bytes, textBlock30);
			out.print(String.valueOf(paramShowAdvanced));
			byteWriter.write(textBlock31Bytes, textBlock31);
			out.print(String.valueOf("banner_group_collapsed"));
			byteWriter.write(textBlock32Bytes, textBlock32);
			out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
			byteWriter.write(textBlock33Bytes, textBlock33);
			out.print(String.valueOf("none"));
			byteWriter.write(textBlock35Bytes, textBlock35);

			byteWriter.write(textBlock36Bytes, textBlock36);

	// The form's parent is the task layout. Its name is the formname that every script above uses
	// in document.forms lookups.
	SimpleFormTag formTag = null;
	int formResult = 0;
	if (formTag == null) {
	  formTag = new SimpleFormTag();
		DependencyInjectionHelper.inject(pageContext, formTag);
	}
	  formTag.setPageContext( pageContext);
	  formTag.setParent( taskLayoutTag);
	  // Submits to the EDIT_SERVICE_TRANSPORT2 action.
	  formTag.setAction( ServiceActions.EDIT_SERVICE_TRANSPORT2);
	  formTag.setName(formname);
	  formTag.setEnctype(Boolean.valueOf(StringUtils.valueOf( "true")));
	  formTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
	currentTag = formTag;

      
	  formResult = formTag.doStartTag();
if (formResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
 try {  if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.pushBody();
		byteWriter = (ByteWriter) out;
	  formTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	  formTag.doInitBody();
}
    do {
		byteWriter.write(textBlock0Bytes, textBlock0);

      // With no fields, the form shows only a "no transport-specific settings" label and skips the
      // form table and the advanced group.
      if ((fields == null) || (fields.length == 0)) {
	byteWriter.write(textBlock37Bytes, textBlock37);

	Element labelTag = null;
	int labelResult = 0;
	if (labelTag == null) {
	  labelTag = new Element();
		DependencyInjectionHelper.inject(pageContext, labelTag);
	}
	  labelTag.setPageContext( pageContext);
	  labelTag.setParent( formTag);
	  labelTag.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
	  labelTag.setValue(ServiceText.VIEW_NO_TRANSPORT_SPECIFIC);
	currentTag = labelTag;

      
	  labelResult = labelTag.doStartTag();
if (labelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, labelTag);
            return;
        }
		currentTag = labelTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, labelTag);
		labelTag.release();
		  byteWriter.write(textBlock1Bytes, textBlock1);
	
	}
    else {
		byteWriter.write(textBlock38Bytes, textBlock38);

	// The form table receives the validation result, which is null when there was none or it
	// succeeded.
	FormTable formTableTag = null;
	int formTableResult = 0;
	if (formTableTag == null) {
	  formTableTag = new FormTable();
		DependencyInjectionHelper.inject(pageContext, formTableTag);
	}
	  formTableTag.setPageContext( pageContext);
	  formTableTag.setParent( formTag);
	  formTableTag.setRequired(Boolean.valueOf(StringUtils.valueOf( "false")));
	  formTableTag.setValidator(result);
	currentTag = formTableTag;

      
	  formTableResult = formTableTag.doStartTag();
if (formTableResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
 try {  if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.pushBody();
		byteWriter = (ByteWriter) out;
	  formTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	  formTableTag.doInitBody();
}
    do {
		byteWriter.write(textBlock0Bytes, textBlock0);
	   // Fields come in session order. This order decides where the advanced group header appears,
	   // because the header is written just before the first advanced field's row.
	   for (TransportEditField field : fields) {
          TransportUIFactory.TransportUIObject obj = field.getObject();
		  // type 5 is a confirmation object
		  if (obj.getType() == 5) {
            // The cast relies on type-5 objects implementing IConfirmationObject. Their message
            // and field name are kept for the closing checkConfirm script.
            IConfirmationObject confObj = (IConfirmationObject)obj;
            doConfirmation = true;
            confirmField = field.getName();
            confirmMsg = confObj.getMessage();
		byteWriter.write(textBlock39Bytes, textBlock39);

		Element confirmTag = null;
		int confirmResult = 0;
		if (confirmTag == null) {
		  confirmTag = new Element();
			DependencyInjectionHelper.inject(pageContext, confirmTag);
		}
		  confirmTag.setPageContext( pageContext);
		  confirmTag.setParent( formTableTag);
		  // A hidden input carries the current confirmation state as "true" or "false".
		  // submitWithConfirm later overwrites it with the user's answer before submitting.
		  confirmTag.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
		  confirmTag.setName(confirmField);
		  confirmTag.setValue(Boolean.toString(confObj.isConfirmed()));
		currentTag = confirmTag;

      
		  confirmResult = confirmTag.doStartTag();
if (confirmTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

		    currentTag = null;
			releaseTags(pageContext, confirmTag);
            return;
        }
		currentTag = confirmTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, confirmTag);
		confirmTag.release();
		  byteWriter.write(textBlock0Bytes, textBlock0);
            }
            else {
          // The group header is written only once. For fields [A basic, B advanced, C basic, D
          // advanced], the header comes before B, and C and D still count toward the advanced
          // flags because isAdvancedGroup stays true.
          if (!isAdvancedGroup && field.isAdvanced()) {
            isAdvancedGroup = true;
		byteWriter.write(textBlock40Bytes, textBlock40);

	FormTableGroup groupTag = null;
	int groupResult = 0;
	if (groupTag == null) {
	  groupTag = new FormTableGroup();
		DependencyInjectionHelper.inject(pageContext, groupTag);
	}
	  groupTag.setPageContext( pageContext);
	  groupTag.setParent( formTableTag);
	  groupTag.setId( ADVANCED_OPTIONS_ID);
	  groupTag.setTitle(ServiceText.ADVANCED_SETTINGS_TITLE);
	  // Starts collapsed. The script written after the form table opens or closes it according to
	  // showAdvanced.
	  groupTag.setExpand(Boolean.valueOf(StringUtils.valueOf( "false")));
	  groupTag.setHelp(ServiceText.ADVANCED_SETTINGS_HELP);
	currentTag = groupTag;

      
	  groupResult = groupTag.doStartTag();
if (groupTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, groupTag);
            return;
        }
		currentTag = groupTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, groupTag);
		groupTag.release();
		  byteWriter.write(textBlock1Bytes, textBlock1);
          }
		byteWriter.write(textBlock39Bytes, textBlock39);

	// One row per non-confirmation field, labelled and described from the field, with its required
	// marker taken from isRequired.
	SimpleFormRow rowTag = null;
	int rowResult = 0;
	if (rowTag == null) {
	  rowTag = new SimpleFormRow();
		DependencyInjectionHelper.inject(pageContext, rowTag);
	}
	  rowTag.setPageContext( pageContext);
	  rowTag.setParent( formTableTag);
	  rowTag.setName(field.getName());
	  rowTag.setLabel(field.getLabel());
	  rowTag.setDescription(field.getDescription());
	  rowTag.setRequired(field.isRequired());
	currentTag = rowTag;

      
	  rowResult = rowTag.doStartTag();
if (rowResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
 try {  if (rowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.pushBody();
		byteWriter = (ByteWriter) out;
	  rowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	  rowTag.doInitBody();
}
    do {
		byteWriter.write(textBlock1Bytes, textBlock1);

			// The included element page reads this request attribute to draw the field. It is
			// replaced on every iteration, so the include must stay inside the same iteration that
			// sets it.
			TransportUiParameters params = new TransportUiParameters();
			params.setField(field);
			params.setFormName(formname);
			request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, params);

              // Include the values element drawing code.
              
		byteWriter.write(textBlock41Bytes, textBlock41);
			// params1 is always empty, so the plain include path runs. The character-encoding
			// fallback matters only for the URI-building branch.
			String page1 = "../transport/TransportSpecificElement.jsp"; String[][] params1 = new String[0][];     String encoding1 = request.getCharacterEncoding();     if ( encoding1 == null) encoding1 = "ISO-8859-1";     if (params1.length == 0)          pageContext.include( page1);     else         pageContext.include( HttpParsing.makeURI(page1, params1, encoding1));
		byteWriter.write(textBlock42Bytes, textBlock42);

            
    } while (rowTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
 }
    finally {  if (rowResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.popBody();
		byteWriter = (ByteWriter) out;
}
}
}

if (rowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, rowTag);
            return;
        }
		currentTag = rowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, rowTag);
		rowTag.release();
		  byteWriter.write(textBlock1Bytes, textBlock1);

		}
        // This check sits outside the confirmation branch, so confirmation fields met after the
        // group has started also count. A field counts as an error when the failed result holds a
        // message under its name.
        if (isAdvancedGroup) {
          hasAdvancedRequired = hasAdvancedRequired || field.isRequired();
          hasAdvancedError = hasAdvancedError ||
              ((result != null) && (result.getMsg(field.getName()) != null));
        }
      }
		byteWriter.write(textBlock37Bytes, textBlock37);

            
    } while (formTableTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
 }
    finally {  if (formTableResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.popBody();
		byteWriter = (ByteWriter) out;
}
}
}

if (formTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, formTableTag);
            return;
        }
		currentTag = formTableTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
		formTableTag.release();
		  byteWriter.write(textBlock1Bytes, textBlock1);
      
        // The hidden tptshowadvanced input starts as "false". The openGroup or closeGroup call
        // written next sets it to 'true' or 'false'.
        if (isAdvancedGroup) {
		byteWriter.write(textBlock43Bytes, textBlock43);

	Element showAdvancedTag = null;
	int showAdvancedResult = 0;
	if (showAdvancedTag == null) {
	  showAdvancedTag = new Element();
		DependencyInjectionHelper.inject(pageContext, showAdvancedTag);
	}
	  showAdvancedTag.setPageContext( pageContext);
	  showAdvancedTag.setParent( formTag);
	  showAdvancedTag.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
	  showAdvancedTag.setName( "tptshowadvanced");
	  showAdvancedTag.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
	currentTag = showAdvancedTag;

      
	  showAdvancedResult = showAdvancedTag.doStartTag();
if (showAdvancedTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, showAdvancedTag);
            return;
        }
		currentTag = showAdvancedTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, showAdvancedTag);
		showAdvancedTag.release();
		  byteWriter.write(textBlock44Bytes, textBlock44);

          // The group opens if the page info asks for advanced settings, if any field counted from
          // the group onward is required, or if one has a validation message. For example, a
          // required advanced field opens it even when _showAdvancedSettings is false.
          boolean showAdvanced = ( transportPageInfo._showAdvancedSettings ||
                                  hasAdvancedRequired || hasAdvancedError);
          if (showAdvanced) {
		byteWriter.write(textBlock45Bytes, textBlock45);
			out.print(String.valueOf(ADVANCED_OPTIONS_ID));
			byteWriter.write(textBlock46Bytes, textBlock46);
          }
        else {
		byteWriter.write(textBlock47Bytes, textBlock47);
			out.print(String.valueOf(ADVANCED_OPTIONS_ID));
			byteWriter.write(textBlock46Bytes, textBlock46);
        }

		byteWriter.write(textBlock48Bytes, textBlock48);
        }
      }

			byteWriter.write(textBlock49Bytes, textBlock49);

           // Adds a new-row element under the form. A true return means the page was skipped, so
           // the request ends here.
           final boolean renderTag9 = renderTag9(request, response, pageContext, currentTag, formTag);
	if (renderTag9) {
		return;
	}

			byteWriter.write(textBlock50Bytes, textBlock50);

	// The include element holds the button bar in this order: back, spacer, next, spacer,
	// separator, spacer, finish, spacer, separator, spacer, cancel. The spacers come from
	// renderTag12 to renderTag20.
	Element includeTag = null;
	int includeResult = 0;
	if (includeTag == null) {
	  includeTag = new Element();
		DependencyInjectionHelper.inject(pageContext, includeTag);
	}
	  includeTag.setPageContext( pageContext);
	  includeTag.setParent( formTag);
	  includeTag.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
	currentTag = includeTag;

      
	  includeResult = includeTag.doStartTag();
if (includeResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
 try {  if (includeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.pushBody();
		byteWriter = (ByteWriter) out;
	  includeTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	  includeTag.doInitBody();
}
    do {
		byteWriter.write(textBlock51Bytes, textBlock51);

	SubmitButton backTag = null;
	int backResult = 0;
	if (backTag == null) {
	  backTag = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, backTag);
	}
	  backTag.setPageContext( pageContext);
	  backTag.setParent( includeTag);
	  backTag.setForm(formname);
	  // The label joins a prefix text and the "previous" text, both resolved for this request.
	  backTag.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
	  backTag.setName( "submit_back");
	  backTag.setTitle(ServiceText.BUTTON_BACK_TRANSPORT);
	currentTag = backTag;

      
	  backResult = backTag.doStartTag();
if (backTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, backTag);
            return;
        }
		currentTag = backTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, backTag);
		backTag.release();
		  byteWriter.write(textBlock51Bytes, textBlock51);

           final boolean renderTag12 = renderTag12(request, response, pageContext, currentTag, includeTag);
	if (renderTag12) {
		return;
	}

			byteWriter.write(textBlock51Bytes, textBlock51);

	SubmitButton nextTag = null;
	int nextResult = 0;
	if (nextTag == null) {
	  nextTag = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, nextTag);
	}
	  nextTag.setPageContext( pageContext);
	  nextTag.setParent( includeTag);
	  nextTag.setForm(formname);
	  nextTag.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
	  nextTag.setName("submit_next");
	  nextTag.setTitle(ServiceText.BUTTON_NEXT_SVC_CONFIG);
	currentTag = nextTag;

      
	  nextResult = nextTag.doStartTag();
if (nextTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, nextTag);
            return;
        }
		currentTag = nextTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, nextTag);
		nextTag.release();
		  byteWriter.write(textBlock51Bytes, textBlock51);

           final boolean renderTag14 = renderTag14(request, response, pageContext, currentTag, includeTag);
	if (renderTag14) {
		return;
	}

			byteWriter.write(textBlock37Bytes, textBlock37);

	Element separatorTag = null;
	int separatorResult = 0;
	if (separatorTag == null) {
	  separatorTag = new Element();
		DependencyInjectionHelper.inject(pageContext, separatorTag);
	}
	  separatorTag.setPageContext( pageContext);
	  separatorTag.setParent( includeTag);
	  separatorTag.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
	  separatorTag.setIcon(Icon.ICON_WIZ_SEP);
	currentTag = separatorTag;

      
	  separatorResult = separatorTag.doStartTag();
if (separatorTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, separatorTag);
            return;
        }
		currentTag = separatorTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, separatorTag);
		separatorTag.release();
		  byteWriter.write(textBlock37Bytes, textBlock37);

           final boolean renderTag16 = renderTag16(request, response, pageContext, currentTag, includeTag);
	if (renderTag16) {
		return;
	}

			byteWriter.write(textBlock51Bytes, textBlock51);

	SubmitButton finishTag = null;
	int finishResult = 0;
	if (finishTag == null) {
	  finishTag = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, finishTag);
	}
	  finishTag.setPageContext( pageContext);
	  finishTag.setParent( includeTag);
	  finishTag.setForm(formname);
	  finishTag.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
	  finishTag.setName("submit_finish");
	  finishTag.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);
	currentTag = finishTag;

      
	  finishResult = finishTag.doStartTag();
if (finishTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, finishTag);
            return;
        }
		currentTag = finishTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, finishTag);
		finishTag.release();
		  byteWriter.write(textBlock51Bytes, textBlock51);

           final boolean renderTag18 = renderTag18(request, response, pageContext, currentTag, includeTag);
	if (renderTag18) {
		return;
	}

			byteWriter.write(textBlock37Bytes, textBlock37);

	Element secondSeparatorTag = null;
	int secondSeparatorResult = 0;
	if (secondSeparatorTag == null) {
	  secondSeparatorTag = new Element();
		DependencyInjectionHelper.inject(pageContext, secondSeparatorTag);
	}
	  secondSeparatorTag.setPageContext( pageContext);
	  secondSeparatorTag.setParent( includeTag);
	  secondSeparatorTag.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
	  secondSeparatorTag.setIcon(Icon.ICON_WIZ_SEP);
	currentTag = secondSeparatorTag;

      
	  secondSeparatorResult = secondSeparatorTag.doStartTag();
if (secondSeparatorTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, secondSeparatorTag);
            return;
        }
		currentTag = secondSeparatorTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, secondSeparatorTag);
		secondSeparatorTag.release();
		  byteWriter.write(textBlock37Bytes, textBlock37);

           final boolean renderTag20 = renderTag20(request, response, pageContext, currentTag, includeTag);
	if (renderTag20) {
		return;
	}

			byteWriter.write(textBlock51Bytes, textBlock51);

// The cancel tooltip depends on whether the service is being created or updated.
Text buttonTip = svcObj.isNew() ?
  ServiceText.BUTTON_CANCEL_SVC_CREATE :
  ServiceText.BUTTON_CANCEL_SVC_UPDATE;

			byteWriter.write(textBlock37Bytes, textBlock37);

	SubmitButton cancelTag = null;
	int cancelResult = 0;
	if (cancelTag == null) {
	  cancelTag = new SubmitButton();
		DependencyInjectionHelper.inject(pageContext, cancelTag);
	}
	  cancelTag.setPageContext( pageContext);
	  cancelTag.setParent( includeTag);
	  cancelTag.setForm(formname);
	  cancelTag.setLabel(Text.CANCEL);
	  cancelTag.setName("cancel");
	  cancelTag.setTitle(buttonTip);
	currentTag = cancelTag;

      
	  cancelResult = cancelTag.doStartTag();
if (cancelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, cancelTag);
            return;
        }
		currentTag = cancelTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, cancelTag);
		cancelTag.release();
		  byteWriter.write(textBlock49Bytes, textBlock49);

            
    } while (includeTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
 }
    finally {  if (includeResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.popBody();
		byteWriter = (ByteWriter) out;
}
}
}

if (includeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, includeTag);
            return;
        }
		currentTag = includeTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, includeTag);
		includeTag.release();
		  byteWriter.write(textBlock52Bytes, textBlock52);

           // Adds another new-row element under the form after the button bar.
           final boolean renderTag22 = renderTag22(request, response, pageContext, currentTag, formTag);
	if (renderTag22) {
		return;
	}

			byteWriter.write(textBlock53Bytes, textBlock53);

            
    } while (formTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
 }
    finally {  if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.popBody();
		byteWriter = (ByteWriter) out;
}
}
}

if (formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, formTag);
            return;
        }
		currentTag = formTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, formTag);
		formTag.release();
		  byteWriter.write(textBlock0Bytes, textBlock0);

            
    } while (taskLayoutTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
 }
    finally {  if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	out = pageContext.popBody();
		byteWriter = (ByteWriter) out;
}
}
}

if (taskLayoutTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

	    currentTag = null;
		releaseTags(pageContext, taskLayoutTag);
            return;
        }
		currentTag = taskLayoutTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
		taskLayoutTag.release();
		  byteWriter.write(textBlock54Bytes, textBlock54);

    // With a confirmation field, the script calls submitWithConfirm with the field's rewritten
    // name and message, which prompts the user and submits. Otherwise checkConfirm just returns.
    if (doConfirmation) {
		byteWriter.write(textBlock55Bytes, textBlock55);
			out.print(String.valueOf(Utils.rewriteName(pageContext, confirmField)));
			byteWriter.write(textBlock56Bytes, textBlock56);
			out.print(String.valueOf(confirmMsg));
			byteWriter.write(textBlock57Bytes, textBlock57);
    }
    else {
		byteWriter.write(textBlock58Bytes, textBlock58);
    }

		byteWriter.write(textBlock59Bytes, textBlock59);

	  byteWriter.write(textBlock60Bytes, textBlock60);

            // PageEnd is rendered last, outside the task layout, with no parent.
            final boolean renderTag23 = renderTag23(request, response, pageContext, currentTag, null);
	if (renderTag23) {
		return;
	}


			// ------------------- end SECTION 1 -------------------

		} catch (Throwable t) {
			// SkipPageException ends the request quietly. Any other throwable first unwinds pushed
			// body contents back to initialOut, then releases tags from currentTag upward, and is
			// finally passed to handlePageException, which forwards to the error page.
			if (t instanceof javax.servlet.jsp.SkipPageException)
				return;
			while (out != null && out != initialOut)
				out = pageContext.popBody();
			releaseTags(pageContext, currentTag);
			pageContext.handlePageException(t);

		}

		return;
	}

	/**
	 * Renders one new-row element under the given form tag. It returns true only when doEndTag
	 * asks to skip the page, after releasing that tag's chain up to the root, and false after a
	 * normal release.
	 */
	private boolean renderTag9(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, SimpleFormTag parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag
				.setType((String) JspRuntimeUtils.convertType("newrow", String.class,
						"type"));
		currentTag = newRowTag;

		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Renders a "null"-typed element under the button-bar include tag, placed between the back and
	 * next buttons. It returns true only on SKIP_PAGE, so the caller can abort.
	 */
	private boolean renderTag12(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element spacerTag = null;
		int spacerResult = 0;
		if (spacerTag == null) {
			spacerTag = new Element();
			DependencyInjectionHelper.inject(pageContext, spacerTag);
		}
		spacerTag.setPageContext(pageContext);
		spacerTag.setParent(parent);
		spacerTag.setType((String) JspRuntimeUtils.convertType("null",
				String.class, "type"));
		currentTag = spacerTag;

		spacerResult = spacerTag.doStartTag();
		if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, spacerTag);
			return true;
		}
		currentTag = spacerTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
		spacerTag.release();
		return false;
	}

	/**
	 * Same spacer element as renderTag12, placed between the next button and the first separator.
	 */
	private boolean renderTag14(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element spacerTag = null;
		int spacerResult = 0;
		if (spacerTag == null) {
			spacerTag = new Element();
			DependencyInjectionHelper.inject(pageContext, spacerTag);
		}
		spacerTag.setPageContext(pageContext);
		spacerTag.setParent(parent);
		spacerTag.setType((String) JspRuntimeUtils.convertType("null",
				String.class, "type"));
		currentTag = spacerTag;

		spacerResult = spacerTag.doStartTag();
		if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, spacerTag);
			return true;
		}
		currentTag = spacerTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
		spacerTag.release();
		return false;
	}

	/**
	 * Same spacer element, placed between the first separator and the finish button.
	 */
	private boolean renderTag16(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element spacerTag = null;
		int spacerResult = 0;
		if (spacerTag == null) {
			spacerTag = new Element();
			DependencyInjectionHelper.inject(pageContext, spacerTag);
		}
		spacerTag.setPageContext(pageContext);
		spacerTag.setParent(parent);
		spacerTag.setType((String) JspRuntimeUtils.convertType("null",
				String.class, "type"));
		currentTag = spacerTag;

		spacerResult = spacerTag.doStartTag();
		if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, spacerTag);
			return true;
		}
		currentTag = spacerTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
		spacerTag.release();
		return false;
	}

	/**
	 * Same spacer element, placed between the finish button and the second separator.
	 */
	private boolean renderTag18(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element spacerTag = null;
		int spacerResult = 0;
		if (spacerTag == null) {
			spacerTag = new Element();
			DependencyInjectionHelper.inject(pageContext, spacerTag);
		}
		spacerTag.setPageContext(pageContext);
		spacerTag.setParent(parent);
		spacerTag.setType((String) JspRuntimeUtils.convertType("null",
				String.class, "type"));
		currentTag = spacerTag;

		spacerResult = spacerTag.doStartTag();
		if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, spacerTag);
			return true;
		}
		currentTag = spacerTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
		spacerTag.release();
		return false;
	}

	/**
	 * Same spacer element, placed between the second separator and the cancel button.
	 */
	private boolean renderTag20(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, Element parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element spacerTag = null;
		int spacerResult = 0;
		if (spacerTag == null) {
			spacerTag = new Element();
			DependencyInjectionHelper.inject(pageContext, spacerTag);
		}
		spacerTag.setPageContext(pageContext);
		spacerTag.setParent(parent);
		spacerTag.setType((String) JspRuntimeUtils.convertType("null",
				String.class, "type"));
		currentTag = spacerTag;

		spacerResult = spacerTag.doStartTag();
		if (spacerTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, spacerTag);
			return true;
		}
		currentTag = spacerTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
		spacerTag.release();
		return false;
	}

	/**
	 * Renders the new-row element that follows the button bar inside the form. On SKIP_PAGE it
	 * releases the chain through the form and task layout before returning true.
	 */
	private boolean renderTag22(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, SimpleFormTag parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		Element newRowTag = null;
		int newRowResult = 0;
		if (newRowTag == null) {
			newRowTag = new Element();
			DependencyInjectionHelper.inject(pageContext, newRowTag);
		}
		newRowTag.setPageContext(pageContext);
		newRowTag.setParent(parent);
		newRowTag
				.setType((String) JspRuntimeUtils.convertType("newrow", String.class,
						"type"));
		currentTag = newRowTag;

		newRowResult = newRowTag.doStartTag();
		if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {

			currentTag = null;
			releaseTags(pageContext, newRowTag);
			return true;
		}
		currentTag = newRowTag.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
		newRowTag.release();
		return false;
	}

	/**
	 * Renders the closing PageEnd tag. Its parent is null, so on SKIP_PAGE releaseTags touches
	 * only this tag before the method returns true.
	 */
	private boolean renderTag23(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, JspTag parent) throws Throwable {

		JspTag currentTag = activeTag;

		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;

		PageEnd pageEndTag = null;
		int pageEndResult = 0;
		if (pageEndTag == null) {
			pageEndTag = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEndTag);
		}
		pageEndTag.setPageContext(pageContext);
		pageEndTag.setParent(null);
		currentTag = pageEndTag;

		pageEndResult = pageEndTag.doStartTag();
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

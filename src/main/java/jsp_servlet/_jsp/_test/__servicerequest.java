/*
 * Renders the request form of a service test page as HTML. It reads a ServiceObject and a
 * ServiceForm from the session, and optional validation errors from the request. _jspService
 * writes fixed text blocks and drives a nested tree of custom tags: a TestPage form holding title,
 * operation, button, request, security, transport and attachment sections, followed by a PageEnd
 * tag. Which request and security inputs appear depends on svcObj.getType(), isProxy() and helper
 * checks on the form. Each tag is given its page context and parent, then its attributes, then its
 * start and end calls, then preDestroy and release; a SKIP_PAGE end result releases the open tag
 * chain and stops rendering. _isStale reports whether the page or any of its included fragments
 * changed.
 */
package jsp_servlet._jsp._test;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.security.OwsmUIHelper;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.test.TestAttachments;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestExpandableDataSection;
import com.bea.alsb.console.taglibs.test.TestInput;
import com.bea.alsb.console.taglibs.test.TestInputHeaders;
import com.bea.alsb.console.taglibs.test.TestOperationSection;
import com.bea.alsb.console.taglibs.test.TestPage;
import com.bea.alsb.console.taglibs.test.TestTabPane;
import com.bea.alsb.console.taglibs.test.TestTitleSection;
import com.bea.alsb.console.taglibs.test.TestViewData;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.service.ServiceForm;
import com.bea.alsb.console.test.service.ServiceObject;
import com.bea.wli.sb.test.config.MessagingSvcCfgType;
import com.bea.wli.sb.test.config.SoapSvcCfgType;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import org.apache.xmlbeans.SchemaProperty;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;

/**
 * A single final servlet class whose request state all lives in locals of _jspService, so
 * concurrent calls do not share tag handlers or writers. Its only mutable static state is the
 * encoding flag and the function mapper, both set during class initialization. Through
 * StaleIndicator it exposes _isStale, a check on the page and its fragments.
 */
public final class __servicerequest extends JspBase implements StaleIndicator
{
    // walks up the tag hierarchy, running pre-destroy hooks and releasing classic tags
    private static void _releaseTags(PageContext pageContext, JspTag t)
    {
        // The walk starts at the innermost tag it is given and climbs parent links until it
        // reaches a tag whose parent is null. Top-level tags on this page get a null parent, so
        // the walk ends after them. A null start, which the catch block can pass, does nothing.
        while (t != null)
        {
            // preDestroy runs for classic and simple tags alike, before any release, so injection
            // cleanup happens even for tags that have no release method.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag)
            {
                Tag tmp = (Tag)t;
                // The parent is read before release is called, so the climb continues even if
                // release resets the tag's fields, including its parent link.
                t = ((Tag)t).getParent();
                // Any exception from release is swallowed so that one failing tag cannot stop the
                // remaining ancestors from being released. This matters most on the error path,
                // where the page is already failing.
                try { tmp.release(); } catch (Exception ignore) {}
            }
            else
            {
                // SimpleTag has no release method, so a simple tag only gets the preDestroy hook
                // before the walk moves on to its parent.
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    public boolean _isStale()
    {
        // The servlet context is cast to StaleChecker, so this relies on the container supplying a
        // context of that type; any other context makes the cast throw ClassCastException.
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    /**
     * Checks the page first and then eight fragment paths. It returns true at the first path the
     * checker reports as stale, so later paths are not queried once one is stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci)
    {
    // Each check passes the resource path together with the value recorded for it and two fixed
    // strings. Only the checker interprets them, and the paths must match the fragments the page
    // text was assembled from.
    if (sci.isResourceStale("/jsp/test/ServiceRequest.jsp" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/Attachments.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc" , 1354205243000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceXml.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceMessaging.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceAbstract.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceSoap.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/OwsmPolicyOverrides.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    if (sci.isResourceStale("/jsp/test/ServiceTransport.inc" , 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    // Reached only when all nine checks returned false, meaning neither the page nor any fragment
    // changed.
    return false;
    }
    /**
     * Starts true and is cleared by _getBytes when the encoding name is not supported. It is
     * static and not final because class initialization writes it, and _jspService passes its
     * value to the writer on every request.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * The same encoding name is used to pre-encode every block and to set up the writer at request
     * time, so the cached bytes and the writer's own output agree on one charset.
     */
    static final private java.lang.String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * Each static text block is paired with a byte array encoded once at class load. Writes pass
     * both forms, so the encoding work is not repeated for each request.
     */
    static final private java.lang.String _wl_block0 ="\n";
    static final private byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    /**
     * Returns null instead of throwing when the encoding is unsupported, and records the failure
     * in _WL_ENCODED_BYTES_OK. Any of the byte fields may therefore be null when that flag is
     * false.
     */
    private static byte [] _getBytes( java.lang.String block) 
    {
	try { return block.getBytes(_WL_ORIGINAL_ENCODING); } 
	catch (java.io.UnsupportedEncodingException u) {  _WL_ENCODED_BYTES_OK = false; return null; }
    }

    static final private java.lang.String _wl_block1 ="\n\n";
    static final private byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * Blocks 2 and 3 bracket the form id that is printed at request time. Together they form a
     * script function onSelectProvider, which writes a chosen provider name into the form element
     * whose id it is passed; it does nothing when the name is empty or missing.
     */
    static final private java.lang.String _wl_block2 ="\n<script>\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname)\n        {\n            // update edit field\n            var node = document.forms[\"";
    static final private byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    static final private java.lang.String _wl_block3 ="\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n</script>\n\n";
    static final private byte[] _wl_block3Bytes = _getBytes(_wl_block3);
    static final private java.lang.String _wl_block4 ="\n\n\n";
    static final private byte[] _wl_block4Bytes = _getBytes(_wl_block4);
    static final private java.lang.String _wl_block5 ="\n\n    <!--  title  -->\n    ";
    static final private byte[] _wl_block5Bytes = _getBytes(_wl_block5);
    static final private java.lang.String _wl_block6 ="\n\n\n    <!--  the operation section goes on top  -->\n";
    static final private byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    static final private java.lang.String _wl_block7 ="\n            ";
    static final private byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    static final private java.lang.String _wl_block8 ="\n\n\n    <!--    first section of buttons    -->\n    ";
    static final private byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    static final private java.lang.String _wl_block9 ="\n\n\n    <!-- if proxy, include the configuration section -->\n";
    static final private byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    static final private java.lang.String _wl_block10 ="\n        ";
    static final private byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    static final private java.lang.String _wl_block11 ="\n\n            ";
    static final private byte[] _wl_block11Bytes = _getBytes(_wl_block11);
    /**
     * Blocks 12 to 17 are interleaved with printed values to build the bypass script. The form id
     * and the rewritten bypass and trace field names are inserted between them, so their order in
     * the write sequence must be kept.
     */
    static final private java.lang.String _wl_block12 ="\n\n            <script>\n\n                // define event handlers\n                function byPassOnClick()\n                {\n                    var f = document.forms['";
    static final private byte[] _wl_block12Bytes = _getBytes(_wl_block12);
    static final private java.lang.String _wl_block13 ="'];\n                    var cBP = f.elements['";
    static final private byte[] _wl_block13Bytes = _getBytes(_wl_block13);
    static final private java.lang.String _wl_block14 ="'];\n                    var cT = f.elements['";
    static final private byte[] _wl_block14Bytes = _getBytes(_wl_block14);
    static final private java.lang.String _wl_block15 ="'];\n                    cT.disabled = !cBP.checked;\n                }\n\n                // setup handlers\n                function byPassSetup()\n                {\n                    var f = document.forms['";
    static final private byte[] _wl_block15Bytes = _getBytes(_wl_block15);
    static final private java.lang.String _wl_block16 ="'];\n                    var c = f.elements['";
    static final private byte[] _wl_block16Bytes = _getBytes(_wl_block16);
    /**
     * Ends the script with an immediate byPassSetup() call, so the click handler is attached as
     * the markup is parsed, after both checkboxes have already been written above it.
     */
    static final private java.lang.String _wl_block17 ="'];\n                    c.onclick = new Function(\"byPassOnClick();\");\n                }\n                byPassSetup();\n\n            </script>\n\n        ";
    static final private byte[] _wl_block17Bytes = _getBytes(_wl_block17);
    static final private java.lang.String _wl_block18 ="\n\n\n    <!-- request sections -->\n";
    static final private byte[] _wl_block18Bytes = _getBytes(_wl_block18);
    static final private java.lang.String _wl_block19 ="\n\n        ";
    static final private byte[] _wl_block19Bytes = _getBytes(_wl_block19);
    static final private java.lang.String _wl_block20 ="\n                ";
    static final private byte[] _wl_block20Bytes = _getBytes(_wl_block20);
    /**
     * Blocks 21 to 24 frame the policy chooser callback. The form id, the rewritten policyId field
     * name and a request page url are printed between them; the callback stores the chosen name in
     * that field and then submits.
     */
    static final private java.lang.String _wl_block21 ="\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"";
    static final private byte[] _wl_block21Bytes = _getBytes(_wl_block21);
    static final private java.lang.String _wl_block22 ="\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"";
    static final private byte[] _wl_block22Bytes = _getBytes(_wl_block22);
    static final private java.lang.String _wl_block23 ="\"];\n            node.value = name;\n\n            theForm.action = \"";
    static final private byte[] _wl_block23Bytes = _getBytes(_wl_block23);
    /**
     * Closes the callback. After setting the form action it submits the form, so picking a policy
     * posts every field of the form at once, not only the policy id.
     */
    static final private java.lang.String _wl_block24 ="\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n";
    static final private byte[] _wl_block24Bytes = _getBytes(_wl_block24);
    /**
     * Written before each policy FormTable; block 31 is written right after that table's end tag.
     */
    static final private java.lang.String _wl_block25 ="\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ";
    static final private byte[] _wl_block25Bytes = _getBytes(_wl_block25);
    static final private java.lang.String _wl_block26 ="\n\n                    ";
    static final private byte[] _wl_block26Bytes = _getBytes(_wl_block26);
    static final private java.lang.String _wl_block27 ="\n\n                ";
    static final private byte[] _wl_block27Bytes = _getBytes(_wl_block27);
    static final private java.lang.String _wl_block28 ="\n                \n                <td>\n                    ";
    static final private byte[] _wl_block28Bytes = _getBytes(_wl_block28);
    static final private java.lang.String _wl_block29 ="\n                </td>\n                \n            ";
    static final private byte[] _wl_block29Bytes = _getBytes(_wl_block29);
    static final private java.lang.String _wl_block30 ="\n\n     ";
    static final private byte[] _wl_block30Bytes = _getBytes(_wl_block30);
    static final private java.lang.String _wl_block31 ="\n </tr>\n\n ";
    static final private byte[] _wl_block31Bytes = _getBytes(_wl_block31);
    static final private java.lang.String _wl_block32 ="\n\n    ";
    static final private byte[] _wl_block32Bytes = _getBytes(_wl_block32);
    static final private java.lang.String _wl_block33 ="\n                    ";
    static final private byte[] _wl_block33Bytes = _getBytes(_wl_block33);
    static final private java.lang.String _wl_block34 ="\n\n    <!-- include transport section -->\n";
    static final private byte[] _wl_block34Bytes = _getBytes(_wl_block34);
    static final private java.lang.String _wl_block35 ="\n                              \n    <!-- security settings -->\n    ";
    static final private byte[] _wl_block35Bytes = _getBytes(_wl_block35);
    static final private java.lang.String _wl_block36 ="\n\n\n    <!-- response box -->\n";
    static final private byte[] _wl_block36Bytes = _getBytes(_wl_block36);
    static final private java.lang.String _wl_block37 ="\n    ";
    static final private byte[] _wl_block37Bytes = _getBytes(_wl_block37);
    static final private java.lang.String _wl_block38 ="\n\n    <!-- include attachments -->\n";
    static final private byte[] _wl_block38Bytes = _getBytes(_wl_block38);
    /**
     * Blocks 39 to 44 build the client-side status list. The div and table ids, and one array
     * entry per collected message, are printed between them; appendStatusMessage is called only
     * when the array is not empty.
     */
    static final private java.lang.String _wl_block39 ="<script type=\"text/javascript\">\n    var divId = '";
    static final private byte[] _wl_block39Bytes = _getBytes(_wl_block39);
    static final private java.lang.String _wl_block40 ="';\n    var tableId = '";
    static final private byte[] _wl_block40Bytes = _getBytes(_wl_block40);
    static final private java.lang.String _wl_block41 ="';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    static final private byte[] _wl_block41Bytes = _getBytes(_wl_block41);
    static final private java.lang.String _wl_block42 ="\n                additionalMessages[index++] = '";
    static final private byte[] _wl_block42Bytes = _getBytes(_wl_block42);
    static final private java.lang.String _wl_block43 ="';\n    ";
    static final private byte[] _wl_block43Bytes = _getBytes(_wl_block43);
    static final private java.lang.String _wl_block44 ="\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    static final private byte[] _wl_block44Bytes = _getBytes(_wl_block44);
    private static JspFunctionMapper _jspx_fnmap = null;

    static
    {
	// The mapper is fetched once when the class loads and kept in the static field for the class's
	// lifetime.
	_jspx_fnmap = JspFunctionMapper.getInstance();
    }


    /**
     * Renders one request. Tag handlers, writers and flags are locals, so nothing from one request
     * reaches another except the session attributes read and written here. Any Throwable from
     * rendering reaches the catch block at the end.
     */
    public void  _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException , ServletException {
	ServletConfig config = getServletConfig();
	config.getServletContext();
	JspTag _activeTag = null;
	Object page = this;
	// The arguments are the servlet, request and response, no error page url, a session required,
	// an 8192-byte buffer and auto-flush on, in JspFactory.getPageContext's parameter order.
	PageContext pageContext= JspFactory.getDefaultFactory().getPageContext(this, request, response,
		null, true, 8192, true);

	// The header is set before any output is written. The charset it names is the same UTF-8 used
	// to pre-encode the static blocks.
	response.setHeader("Content-Type", "text/html; charset=UTF-8");

	JspWriter out = pageContext.getOut();
	// The cast assumes the container's page writer is a ByteWriter, which is what allows static
	// blocks to be written from their cached bytes.
	ByteWriter _bw = (ByteWriter) out;
	// Tells the writer the encoding name and whether the cached byte arrays were built, since they
	// are null when pre-encoding failed.
	_bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
	// Kept so that the catch block can pop pushed body buffers until the writer is back to this
	// one.
	JspWriter _originalOut = out;

	// Creates a session when none exists. The page depends on the session for its service object
	// and form, and it writes the wait message back into the session.
	HttpSession session= request.getSession(true);

	// Everything from here to the PageEnd call runs inside one try, so an exception at any depth
	// of tag nesting reaches the shared cleanup in the catch.
	try {

		_bw.write(_wl_block0Bytes, "\n");
		_bw.write(_wl_block1Bytes, "\n\n");
		_bw.write(_wl_block1Bytes, "\n\n");
		_bw.write(_wl_block0Bytes, "\n");
		_bw.write(_wl_block0Bytes, "\n");
		_bw.write(_wl_block0Bytes, "\n");
		_bw.write(_wl_block1Bytes, "\n\n");




    // clear the session variable
    session.removeAttribute ("content");

    // Both objects are read from the session under fixed keys and used without null checks, so
    // they must be present before this page runs. A missing ServiceObject fails at the title line
    // below, and the error goes to the catch.
    ServiceObject svcObj = (ServiceObject) session.getAttribute("com.bea.alsb.console.test.Config");
    	ServiceForm svcForm = (ServiceForm) session.getAttribute("com.bea.alsb.console.test.form");

    // Errors come from the request attribute under the Struts error key. When that attribute is
    // absent, validator stays null and every input tag below receives null as its validator.
    ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult validator = errors == null ? null : errors.getValidationResult();

    // Picks the localized title by whether the service is a proxy. The same choice is made again
    // for the browser title and for the title icon.
    Object title = svcObj.isProxy() ? TestServiceText.TEXT_PROXY_TITLE.get(request)
                                            : TestServiceText.TEXT_BUSINESS_TITLE.get(request);

    // String concatenation turns the title into a String. For example, a title text T and a
    // reference local name OrderService give "T - OrderService".
    title = title + " - " + svcObj.getRef().getLocalName();

    // This url becomes the form action of the TestPage tag, so submitting the form posts back to
    // this service's request page.
    String url = TestServiceUIHelper.getRequestPageUrl(svcObj.getRef(), pageContext);
    // Every script and tag that locates the form uses this one variable, so the form id only needs
    // to change here.
    String formId = "theform";

    // Computed once and passed to both button sections, above and below the request sections, so
    // the two sections show the same buttons.
    Object[] buttons = TestServiceUIHelper.getServiceRequestFormButtons(formId);

    // owsm security policy handling
        // get browser url
        final String policyTypeToBrowseFor = PolicyInfo.AttachTo.CLIENT.toString();
        // Names and values are parallel arrays matched by index: srviewall maps to "srviewall" and
        // policyType maps to the client attach type text. Both arrays are passed to every policy
        // browser button below.
        final String[] urlParams =  new String[] {"srviewall", "policyType"};
        final String[] urlParamValues = new String[] {"srviewall",   policyTypeToBrowseFor};

		_bw.write(_wl_block1Bytes, "\n\n");

// PageStart is opened and closed before the form and has no parent. Its doStartTag result is
// stored but not used, because no body is evaluated for it.
PageStart __tag0 = null;
int __result__tag0 = 0;
if (__tag0 == null) {
	__tag0 = new PageStart();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);
}
// Page context and parent are set before any attribute and before doStartTag, as the Tag contract
// requires.
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
// Unlike the heading title above, this passes the text object itself rather than a string resolved
// for the request.
__tag0.setBrowserTitle(svcObj.isProxy() ? TestServiceText.TEXT_PROXY_TITLE : TestServiceText.TEXT_BUSINESS_TITLE);
__tag0.setJspId("Test_ServiceRequest");
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
// A SKIP_PAGE end result releases this tag and its ancestors and returns at once. No further
// markup, including the closing PageEnd, is written.
if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag0);
	return;
}
// Resetting _activeTag to the parent keeps it pointing at the innermost tag that is still open.
// The catch block releases from that tag on an error.
_activeTag = __tag0.getParent();
// Cleanup order is preDestroy and then release, the same order _releaseTags uses on the early-exit
// path.
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
__tag0.release();
		_bw.write(_wl_block0Bytes, "\n");

// Stored on every request, replacing any earlier value, so after this page renders the session's
// wait message is the test console text.
session.setAttribute("custom_wait_message", TestServiceText.TEXT_WAIT_MESSAGE_TEST_CONSOLE.get(request));

		_bw.write(_wl_block2Bytes, "\n<script>\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname)\n        {\n            // update edit field\n            var node = document.forms[\"");
		// The form id goes into a quoted script string; printing it between blocks 2 and 3
		// completes the document.forms lookup.
		out.print(String.valueOf(formId));
		_bw.write(_wl_block3Bytes, "\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n</script>\n\n");


    // Collects HTML snippets for the status area. Near the end of the form body they are emitted
    // as entries of a script array.
    ArrayList<String> statusList = new ArrayList<String>();
    String statusMessageHtml = null;
    // A generic error line is added only when validation ran and failed. A null validator or a
    // successful one leaves the list empty, and no status script entry is printed.
    if ( validator != null && ! validator.succeeded() ) {
        // add generic error message at the top
        String msg = TestServiceText.ERROR_FORM_GENERIC.get(request, validator.getAttributeMessages().size());
        // The message text built on the line above takes the number of attribute messages as its
        // argument; for three field errors it is formatted with 3. The status built here is marked
        // as an error.
        StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
        // The status is turned into HTML for this request. The same string is kept in
        // statusMessageHtml and added to the list.
        statusMessageHtml = Utils.makeStatusMessageHtml(request, status);
        statusList.add(statusMessageHtml);
    }

		_bw.write(_wl_block4Bytes, "\n\n\n");

// TestPage is the outer tag whose body holds every section. It receives the form name, the action
// url and an enctype flag.
TestPage __tag1 = null;
int __result__tag1 = 0;
if (__tag1 == null) {
	__tag1 = new TestPage();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag1);
}
__tag1.setPageContext(pageContext);
__tag1.setParent(null);
__tag1.setFormname(formId);
__tag1.setFormaction(url);
// The literal "true" passes through StringUtils.valueOf and Boolean.valueOf, so the enctype
// attribute becomes Boolean.TRUE.
__tag1.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag1;
__result__tag1 = __tag1.doStartTag();
// SKIP_BODY from doStartTag skips the whole form body and goes straight to doEndTag, so no section
// is rendered.
if (__result__tag1 != Tag.SKIP_BODY) {
	 try {
		 // With EVAL_BODY_BUFFERED the body is written into a pushed BodyContent instead of the
		 // page writer. For that reason out and _bw are rebound, and the tag receives the buffer
		 // before doInitBody.
		 if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			// setBodyContent comes before doInitBody, which is the order the BodyTag contract
			// requires.
			__tag1.setBodyContent((BodyContent) out);
			__tag1.doInitBody();
		}
		// The body is rendered at least once, and again each time doAfterBody returns
		// EVAL_BODY_AGAIN. Every nested tag below is created anew on each pass.
		do {
			_bw.write(_wl_block5Bytes, "\n\n    <!--  title  -->\n    ");

TestTitleSection __tag2 = null;
int __result__tag2 = 0;
if (__tag2 == null) {
	__tag2 = new TestTitleSection();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag2);
}
__tag2.setPageContext(pageContext);
__tag2.setParent(__tag1);
// The concatenated title string from above is shown in the section heading, next to an icon chosen
// by whether the service is a proxy.
__tag2.setTitle(title);
__tag2.setIcon(svcObj.isProxy() ? com.bea.alsb.console.test.Constants.ICON_PROXY : com.bea.alsb.console.test.Constants.ICON_BUSINESS);
_activeTag = __tag2;
__result__tag2 = __tag2.doStartTag();
if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag2);
	return;
}
_activeTag = __tag2.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag2);
__tag2.release();
			_bw.write(_wl_block6Bytes, "\n\n\n    <!--  the operation section goes on top  -->\n");

// Only types 1 and 2 get an operation selector. All other types fall to the empty default and
// render nothing here.
switch (svcObj.getType()) {

    case 1:
    case 2:

                                        // Operations come from the form. The selected one is
                                        // resolved by the helper from the same form and array, so
                                        // the selector shows the form's current choice.
                                        TestOperationSection.Operation[] operations = svcForm.getOperations();
                                        TestOperationSection.Operation selectedOp = TestServiceUIHelper.getSelectedOperation(svcForm, operations);

			_bw.write(_wl_block7Bytes, "\n            ");

TestOperationSection __tag3 = null;
int __result__tag3 = 0;
__tag3 = new TestOperationSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag3);
__tag3.setPageContext(pageContext);
__tag3.setParent(__tag1);
__tag3.setIcon(com.bea.alsb.console.test.Constants.ICON_OPS);
__tag3.setTitle(TestServiceText.TEXT_SVC_HDR_OPERATIONS);
__tag3.setDesc(TestServiceText.TEXT_SVC_HDR_OPERATIONS_TOOLTIP);
__tag3.setFormname(formId);
// The operations array and the resolved selection are both handed to the section tag, together
// with the form name so it can render inside the same form.
__tag3.setOperations(operations);
__tag3.setSelection(selectedOp);
_activeTag = __tag3;
__result__tag3 = __tag3.doStartTag();
if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag3);
	return;
}
_activeTag = __tag3.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag3);
__tag3.release();
			_bw.write(_wl_block1Bytes, "\n\n");

    // Leaves the first switch after the operation section; the page continues with the first
    // button row.
    break;

    default:
    break;
}

			// The first button section uses the shared buttons array; the section near the end of
			// the form uses the same array.
			_bw.write(_wl_block8Bytes, "\n\n\n    <!--    first section of buttons    -->\n    ");

TestButtonSection __tag4 = null;
int __result__tag4 = 0;
if (__tag4 == null) {
	__tag4 = new TestButtonSection();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag4);
}
__tag4.setPageContext(pageContext);
__tag4.setParent(__tag1);
__tag4.setButtons(buttons);
_activeTag = __tag4;
__result__tag4 = __tag4.doStartTag();
if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag4);
	return;
}
_activeTag = __tag4.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag4);
__tag4.release();
			_bw.write(_wl_block9Bytes, "\n\n\n    <!-- if proxy, include the configuration section -->\n");

    // Only proxy services get the trace configuration section, with its two checkboxes and its
    // script.
    if (svcObj.isProxy())
    {

			_bw.write(_wl_block10Bytes, "\n        ");

TestExpandableDataSection __tag5 = null;
int __result__tag5 = 0;
if (__tag5 == null) {
	__tag5 = new TestExpandableDataSection();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag5);
}
__tag5.setPageContext(pageContext);
__tag5.setParent(__tag1);
__tag5.setIcon(com.bea.alsb.console.test.Constants.ICON_TRACE);
__tag5.setTitle(TestServiceText.TEXT_SVC_HDR_TEST_CFG);
__tag5.setDesc(TestServiceText.TEXT_SVC_HDR_TEST_CFG_TOOLTIP);
// A fixed, non-expandable section; whenever the tag evaluates its body, its content is shown.
__tag5.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
// This id string is passed exactly as written and names this section.
__tag5.setId("sectionReqRrace");
_activeTag = __tag5;
__result__tag5 = __tag5.doStartTag();
if (__result__tag5 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag5.setBodyContent((BodyContent) out);
			__tag5.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

TestInput __tag6 = null;
int __result__tag6 = 0;
if (__tag6 == null) {
	__tag6 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag6);
}
__tag6.setPageContext(pageContext);
__tag6.setParent(__tag5);
// convertType turns the literal attribute text into the String that the type setter takes.
__tag6.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type"));
__tag6.setLabel(TestServiceText.TEXT_SVC_BYPASS);
__tag6.setDesc(TestServiceText.TEXT_SVC_BYPASS_TOOLTIP);
// The field names "bypass" and "trace" are the same logical names passed to Utils.rewriteName in
// the script below; that is how the script finds these inputs.
__tag6.setName("bypass");
// Checked state comes from the submitted form, so the box keeps its value when the page is shown
// again.
__tag6.setChecked(svcForm.getBypass());
_activeTag = __tag6;
__result__tag6 = __tag6.doStartTag();
if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag6);
	return;
}
_activeTag = __tag6.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag6);
__tag6.release();
			_bw.write(_wl_block11Bytes, "\n\n            ");

TestInput __tag7 = null;
int __result__tag7 = 0;
if (__tag7 == null) {
	__tag7 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag7);
}
__tag7.setPageContext(pageContext);
__tag7.setParent(__tag5);
__tag7.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type"));
__tag7.setLabel(TestServiceText.TEXT_SVC_TRACE);
__tag7.setDesc(TestServiceText.TEXT_SVC_TRACE_TOOLTIP);
__tag7.setName("trace");
__tag7.setChecked(svcForm.getTrace());
// Trace starts disabled when bypass is unchecked, which matches what the script does on each
// click: cT.disabled = !cBP.checked. For example, bypass false gives disabled true.
__tag7.setDisabled(!svcForm.getBypass());
_activeTag = __tag7;
__result__tag7 = __tag7.doStartTag();
if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag7);
	return;
}
_activeTag = __tag7.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag7);
__tag7.release();
			// The form id is printed into byPassOnClick, so the script looks up the same form that
			// TestPage renders.
			_bw.write(_wl_block12Bytes, "\n\n            <script>\n\n                // define event handlers\n                function byPassOnClick()\n                {\n                    var f = document.forms['");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block13Bytes, "'];\n                    var cBP = f.elements['");
			// The script looks elements up by the names rewriteName returns, so the lookup relies
			// on those names matching the ones the checkbox tags render for "bypass" and "trace".
			out.print(String.valueOf(Utils.rewriteName(pageContext, "bypass")));
			_bw.write(_wl_block14Bytes, "'];\n                    var cT = f.elements['");
			out.print(String.valueOf(Utils.rewriteName(pageContext, "trace")));
			_bw.write(_wl_block15Bytes, "'];\n                    cT.disabled = !cBP.checked;\n                }\n\n                // setup handlers\n                function byPassSetup()\n                {\n                    var f = document.forms['");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block16Bytes, "'];\n                    var c = f.elements['");
			out.print(String.valueOf(Utils.rewriteName(pageContext, "bypass")));
			_bw.write(_wl_block17Bytes, "'];\n                    c.onclick = new Function(\"byPassOnClick();\");\n                }\n                byPassSetup();\n\n            </script>\n\n        ");
		} while (__tag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
	 }
	 finally {
		 // The body buffer is popped only when it was pushed. This happens in a finally, so an
		 // exception inside the body still restores out and _bw to the enclosing writer.
		 if (__result__tag5 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
// doEndTag runs whether or not the body was evaluated, so the section is always closed.
if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag5);
	return;
}
_activeTag = __tag5.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag5);
__tag5.release();
			_bw.write(_wl_block1Bytes, "\n\n");

    } // if proxy

			// The second switch on the type: each type renders its own request section and, where
			// it applies, a security section.
			_bw.write(_wl_block18Bytes, "\n\n\n    <!-- request sections -->\n");

switch (svcObj.getType()) {
    case 1:
    {

			_bw.write(_wl_block7Bytes, "\n            ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");

    // Type 1 treats the request definition as a SoapSvcCfgType; a definition of any other class
    // fails here with ClassCastException.
    SoapSvcCfgType cfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
    // Tabs are built from the service reference and the page context.
    final TestTabPane.Tab[] tabs = TestServiceUIHelper.getSoapTabs(svcObj.getRef(), pageContext);
    // The tabs array needs at least two entries: index 1 is selected in XML edit mode, and index 0
    // otherwise.
    final TestTabPane.Tab selectedTab = svcForm.isXmlEdit() ? tabs[1] : tabs[0];
    // Builds the provider browser url for this form's "provider" field. Within this case it is
    // used only by the credentials branch further down.
    final String svcProviderUrl =
        TestServiceUIHelper.getServiceProvider(pageContext, "provider", formId, svcForm.getProvider());

			_bw.write(_wl_block1Bytes, "\n\n");

TestExpandableDataSection __tag56 = null;
int __result__tag56 = 0;
__tag56 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag56);
__tag56.setPageContext(pageContext);
__tag56.setParent(__tag1);
__tag56.setIcon(com.bea.alsb.console.test.Constants.ICON_REQUEST);
__tag56.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
__tag56.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_TOOLTIP);
__tag56.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag56.setId("sectionReqRequest");
// nostyle is set only on this request section; the request sections of the other types leave it at
// the tag's default.
__tag56.setNostyle(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag56;
__result__tag56 = __tag56.doStartTag();
if (__result__tag56 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag56 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag56.setBodyContent((BodyContent) out);
			__tag56.doInitBody();
		}
		do {
			_bw.write(_wl_block32Bytes, "\n\n    ");

// The tab pane sits inside the request section and shows the selected tab; its body holds the
// inputs for that tab.
TestTabPane __tag57 = null;
int __result__tag57 = 0;
__tag57 = new TestTabPane();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag57);
__tag57.setPageContext(pageContext);
__tag57.setParent(__tag56);
__tag57.setFormname(formId);
__tag57.setTabs(tabs);
// The selection matches the layout chosen in the body below: tab 1 when XML edit is on, tab 0
// otherwise.
__tag57.setSelection(selectedTab);
_activeTag = __tag57;
__result__tag57 = __tag57.doStartTag();
if (__result__tag57 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag57 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag57.setBodyContent((BodyContent) out);
			__tag57.doInitBody();
		}
		do {
			_bw.write(_wl_block1Bytes, "\n\n");


      // Three layouts. XML edit mode shows only a whole-envelope payload box. RPC style shows a
      // header box and one input per message part. Any other case shows a header box and a
      // document payload box.
      if (svcForm.isXmlEdit())
      {

			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag58 = null;
int __result__tag58 = 0;
__tag58 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag58);
__tag58.setPageContext(pageContext);
__tag58.setParent(__tag57);
__tag58.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag58.setLabel(TestServiceText.TEXT_SVC_SOAP_ENVELOPE);
__tag58.setDesc(TestServiceText.TEXT_SVC_SOAP_ENVELOPE_TOOLTIP);
// Shares the "payload" name and the getPayloadText source with the other payload boxes on this
// page.
__tag58.setName("payload");
// The envelope is required and shown 20 rows tall. Errors reach it through the shared validator.
__tag58.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
__tag58.setValidator(validator);
__tag58.setValue(svcForm.getPayloadText());
__tag58.setSize(Integer.valueOf(StringUtils.valueOf("20")));
_activeTag = __tag58;
__result__tag58 = __tag58.doStartTag();
if (__tag58.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag58);
	return;
}
_activeTag = __tag58.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag58);
__tag58.release();
			_bw.write(_wl_block1Bytes, "\n\n");

      }

        else if (cfgType.isSetRpc() && cfgType.getRpc()) {


			// RPC branch. It is chosen only when the rpc flag is set and true; isSetRpc is checked
			// first, so an unset flag counts as not RPC.
			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag59 = null;
int __result__tag59 = 0;
__tag59 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag59);
__tag59.setPageContext(pageContext);
__tag59.setParent(__tag57);
__tag59.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag59.setLabel(TestServiceText.TEXT_SVC_SOAP_HEADER);
__tag59.setDesc(TestServiceText.TEXT_SVC_SOAP_HEADER_TOOLTIP);
// The header text is optional here, with no required flag, and is shown three rows tall with file
// upload turned off.
__tag59.setName("soapHeader");
__tag59.setValidator(validator);
__tag59.setValue(svcForm.getSoapHeaderText());
__tag59.setSize(Integer.valueOf(StringUtils.valueOf("3")));
__tag59.setFile(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag59;
__result__tag59 = __tag59.doStartTag();
if (__tag59.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag59);
	return;
}
_activeTag = __tag59.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag59);
__tag59.release();
			_bw.write(_wl_block1Bytes, "\n\n");


          // The operation is resolved from the form against this configuration; its parts array
          // drives both the spacer and the input loop.
          SoapSvcCfgType.Operation operation = svcForm.getSoapOperation(cfgType);

          SoapSvcCfgType.Operation.Part[] parts = operation.getPartArray();
          // The size-16 spacer is written only when there is at least one part, so an operation
          // without parts gets neither the gap nor any part inputs.
          if (parts.length > 0)
          {

				_bw.write(_wl_block20Bytes, "\n                ");
				// A true return means the spacer's end tag asked to skip the page. The helper has
				// already released its own chain, so rendering simply returns.
				if (_jsp__tag60(request, response, pageContext, _activeTag, __tag57))
					return;
				_bw.write(_wl_block0Bytes, "\n");

          }

          // The loop index is passed as each input's index and to getXmlText(i) or
          // getPrimitive(i), so part i's value is stored and read at position i in the form. For
          // parts [a (simple unset), b (simple false)], a becomes primitive input 0 and b becomes
          // XML input 1.
          for (int i = 0; i < parts.length; i++)
          {
              // parts explicitly marked non-simple are edited as xml, all others as primitives
              if ( parts[i].isSetSimple() && (! parts[i].getSimple())){
			// Each XML part is preceded by a size-8 spacer.
			_bw.write(_wl_block33Bytes, "\n                    ");
			if (_jsp__tag61(request, response, pageContext, _activeTag, __tag57))
				return;
			_bw.write(_wl_block33Bytes, "\n                    ");

TestInput __tag62 = null;
int __result__tag62 = 0;
__tag62 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag62);
__tag62.setPageContext(pageContext);
__tag62.setParent(__tag57);
__tag62.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
// Part names label the inputs. Every XML part shares the field name "xml", and each one is told
// apart by its index.
__tag62.setLabel(parts[i].getName());
__tag62.setName("xml");
__tag62.setIndex(i);
__tag62.setValidator(validator);
__tag62.setValue(svcForm.getXmlText(i));
// XML part boxes are five rows tall and have no file upload option.
__tag62.setSize(Integer.valueOf(StringUtils.valueOf("5")));
__tag62.setFile(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag62;
__result__tag62 = __tag62.doStartTag();
if (__tag62.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag62);
	return;
}
_activeTag = __tag62.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag62);
__tag62.release();
			_bw.write(_wl_block1Bytes, "\n\n");

                  }
                  else{
			// The primitive branch gets the same size-8 spacer before its input.
			_bw.write(_wl_block33Bytes, "\n                    ");
			if (_jsp__tag63(request, response, pageContext, _activeTag, __tag57))
				return;
			_bw.write(_wl_block33Bytes, "\n                    ");

TestInput __tag64 = null;
int __result__tag64 = 0;
__tag64 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag64);
__tag64.setPageContext(pageContext);
__tag64.setParent(__tag57);
__tag64.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("primitive",java.lang.String.class, "type"));
__tag64.setLabel(parts[i].getName());
__tag64.setName("primitive");
__tag64.setIndex(i);
__tag64.setValidator(validator);
// A primitive input carries the part name as its label and the form's stored primitive at index i
// as its value; it has no description text.
__tag64.setValue(svcForm.getPrimitive(i));
_activeTag = __tag64;
__result__tag64 = __tag64.doStartTag();
if (__tag64.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag64);
	return;
}
_activeTag = __tag64.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag64);
__tag64.release();
			_bw.write(_wl_block1Bytes, "\n\n");


                  }

          }


        }


        else
        {


			// Document style: the same optional header box as the RPC branch, then a size-16
			// spacer, then a required payload box 20 rows tall.
			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag65 = null;
int __result__tag65 = 0;
__tag65 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag65);
__tag65.setPageContext(pageContext);
__tag65.setParent(__tag57);
__tag65.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag65.setLabel(TestServiceText.TEXT_SVC_SOAP_HEADER);
__tag65.setDesc(TestServiceText.TEXT_SVC_SOAP_HEADER_TOOLTIP);
__tag65.setName("soapHeader");
__tag65.setValidator(validator);
__tag65.setValue(svcForm.getSoapHeaderText());
__tag65.setSize(Integer.valueOf(StringUtils.valueOf("3")));
__tag65.setFile(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag65;
__result__tag65 = __tag65.doStartTag();
if (__tag65.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag65);
	return;
}
_activeTag = __tag65.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag65);
__tag65.release();
			_bw.write(_wl_block11Bytes, "\n\n            ");
			// Spacer between the header box and the payload box.
			if (_jsp__tag66(request, response, pageContext, _activeTag, __tag57))
				return;
			_bw.write(_wl_block11Bytes, "\n\n            ");

TestInput __tag67 = null;
int __result__tag67 = 0;
__tag67 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag67);
__tag67.setPageContext(pageContext);
__tag67.setParent(__tag57);
__tag67.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag67.setLabel(TestServiceText.TEXT_SVC_PAYLOAD);
// The tooltip differs from the XML-edit envelope: this box holds only the payload and is described
// with the document-style text.
__tag67.setDesc(TestServiceText.TEXT_SVC_PAYLOAD_TOOLTIP_SOAP_DOC);
__tag67.setName("payload");
__tag67.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
__tag67.setValidator(validator);
__tag67.setValue(svcForm.getPayloadText());
__tag67.setSize(Integer.valueOf(StringUtils.valueOf("20")));
_activeTag = __tag67;
__result__tag67 = __tag67.doStartTag();
if (__tag67.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag67);
	return;
}
_activeTag = __tag67.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag67);
__tag67.release();
			_bw.write(_wl_block1Bytes, "\n\n");


        }


			_bw.write(_wl_block32Bytes, "\n\n    ");
			// After each pass of the tab pane body, EVAL_BODY_AGAIN repeats the whole branch
			// selection; any other value ends the loop.
			int evalDoAfterBody = __tag57.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag57 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
// The tab pane's end tag runs after its buffer, if any, has been popped, so its output goes to the
// request section's writer.
if (__tag57.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag57);
	return;
}
_activeTag = __tag57.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag57);
__tag57.release();
			_bw.write(_wl_block0Bytes, "\n");
			// The request section's loop, like the tab pane's, repeats its body only on
			// EVAL_BODY_AGAIN.
			int evalDoAfterBody = __tag56.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag56 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag56.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag56);
	return;
}
_activeTag = __tag56.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag56);
__tag56.release();
			_bw.write(_wl_block4Bytes, "\n\n\n");


    // Both flags are computed after the request section, so the security section appears below it.
    // The section appears when either flag is true.
    boolean showOverrides = TestServiceUIHelper.canShowPolicyOverrides(request, svcObj);
    // canShowCredentials looks at both the service object and the form, while the overrides check
    // looks at the request and the service.
    boolean showCredentials = TestServiceUIHelper.canShowCredentials(svcObj, svcForm);

      // When both flags are true, only the policy overrides are shown, because the credentials
      // inputs sit in the else-if branch below. Example: overrides true and credentials true
      // renders the policy table and no login fields.
      if (showOverrides || showCredentials) {


			_bw.write(_wl_block19Bytes, "\n\n        ");

TestExpandableDataSection __tag68 = null;
int __result__tag68 = 0;
__tag68 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag68);
__tag68.setPageContext(pageContext);
__tag68.setParent(__tag1);
__tag68.setIcon(com.bea.alsb.console.test.Constants.ICON_SECURITY);
__tag68.setTitle(TestServiceText.TEXT_SVC_HDR_SECURITY);
__tag68.setDesc(TestServiceText.TEXT_SVC_HDR_SECURITY_TOOLTIP);
__tag68.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag68.setId("sectionReqSecurity");
_activeTag = __tag68;
__result__tag68 = __tag68.doStartTag();
if (__result__tag68 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag68 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag68.setBodyContent((BodyContent) out);
			__tag68.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

          // Overrides come first; the credentials inputs are reached only when this is false.
          if (showOverrides)
          {

			_bw.write(_wl_block20Bytes, "\n                ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			// The chooser callback script is written only when overrides are shown, because it
			// targets the hidden policyId field that this branch renders.
			_bw.write(_wl_block21Bytes, "\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block22Bytes, "\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"");
			// The callback writes into the element under the rewritten policyId name, the same
			// logical name given to the hidden Element tag and to the browser button.
			out.print(String.valueOf(Utils.rewriteName(pageContext, "policyId")));
			_bw.write(_wl_block23Bytes, "\"];\n            node.value = name;\n\n            theForm.action = \"");
			// The callback sends the form to the request page url with action=addclientPolicy; the
			// names and values arrays are matched by index.
			out.print(String.valueOf(TestServiceUIHelper.getRequestPageUrl(
                        svcObj.getRef(), pageContext, new String [] {"action"},
                        new String [] {"addclientPolicy"})));
			_bw.write(_wl_block24Bytes, "\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n");
			 // The policy collection gives the row count to every column delegate. The table tag
			 // below reads the form's policies again through the same getter.
			 Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();

                // Each column delegate gets the policy count. The name delegate labels its column,
                // and each property delegate picks what to show by its ColumnId.
                SimpleTableColumn.Delegate policyNameDlg = new OwsmUIHelper.OwsmPolicyObjectNameDelegate(ServiceText.POLICY_NAME_LABEL, policies.size());
                SimpleTableColumn.Delegate propNameDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.POLICY_PROPERTY_LABEL, false, ServiceHelper.ColumnId.NameCol, policies.size());
                SimpleTableColumn.Delegate defaultValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_DEFAULT_VALUE_LABEL, false, ServiceHelper.ColumnId.DefaultValueCol, policies.size());
                // Only the override value column passes isOwsmSupportEnabled() as its boolean; the
                // name and default columns pass false.
                SimpleTableColumn.Delegate overrideValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_OVERRIDE_VALUE_LABEL, ServiceHelper.isOwsmSupportEnabled(), ServiceHelper.ColumnId.OverrideValueCol, policies.size());
                // The delete delegate fills the 1% action column and is scoped to Service.
                SimpleTableColumn.Delegate policyDelDlg = new TestServiceUIHelper.OwsmPolicyDeleteDelegate(policies.size(), ServiceHelper.Scope.Service, true);

			_bw.write(_wl_block25Bytes, "\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ");

// A FormTable with required=false wraps one SimpleFormRow, which holds the policy table and the
// add button.
FormTable __tag69 = null;
int __result__tag69 = 0;
__tag69 = new FormTable();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag69);
__tag69.setPageContext(pageContext);
__tag69.setParent(__tag68);
__tag69.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag69;
__result__tag69 = __tag69.doStartTag();
if (__result__tag69 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag69 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag69.setBodyContent((BodyContent) out);
			__tag69.doInitBody();
		}
		do {
			_bw.write(_wl_block10Bytes, "\n        ");

// The row label and description come from the override text, and the label uses the normal form
// label style.
SimpleFormRow __tag70 = null;
int __result__tag70 = 0;
__tag70 = new SimpleFormRow();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag70);
__tag70.setPageContext(pageContext);
__tag70.setParent(__tag69);
__tag70.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
__tag70.setStyleLabel((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class, "styleLabel"));
__tag70.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
_activeTag = __tag70;
__result__tag70 = __tag70.doStartTag();
if (__result__tag70 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag70 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag70.setBodyContent((BodyContent) out);
			__tag70.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

// An include-type Element holds the table, a newrow element and the add button as its children.
Element __tag71 = null;
int __result__tag71 = 0;
__tag71 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag71);
__tag71.setPageContext(pageContext);
__tag71.setParent(__tag70);
__tag71.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
_activeTag = __tag71;
__result__tag71 = __tag71.doStartTag();
if (__result__tag71 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag71 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag71.setBodyContent((BodyContent) out);
			__tag71.doInitBody();
		}
		do {
			_bw.write(_wl_block20Bytes, "\n                ");

SimpleTableTag __tag72 = null;
int __result__tag72 = 0;
__tag72 = new SimpleTableTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag72);
__tag72.setPageContext(pageContext);
__tag72.setParent(__tag71);
__tag72.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("policyPropertiesTable",java.lang.String.class, "id"));
// Pagination is turned off so all policies appear together. The NO_DATA text is passed as the
// null-or-empty string.
__tag72.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
// Same getter as the policies collection above, so the table rows and the delegate counts come
// from one source.
__tag72.setCollection(svcForm.getOwsmPolicies());
__tag72.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_POLICY_PROPERTY.get(request));
__tag72.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width"));
_activeTag = __tag72;
__result__tag72 = __tag72.doStartTag();
if (__result__tag72 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag72 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag72.setBodyContent((BodyContent) out);
			__tag72.doInitBody();
		}
		do {
			_bw.write(_wl_block26Bytes, "\n\n                    ");

// Five columns follow, with widths 39%, 30%, 15%, 15% and 1%; these add up to the table's declared
// 100% width.
SimpleColumnTag __tag73 = null;
int __result__tag73 = 0;
__tag73 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag73);
__tag73.setPageContext(pageContext);
__tag73.setParent(__tag72);
__tag73.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag73.setDelegate(policyNameDlg);
__tag73.setValign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top",java.lang.String.class, "valign"));
__tag73.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("39%",java.lang.String.class, "width"));
_activeTag = __tag73;
__result__tag73 = __tag73.doStartTag();
if (__tag73.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag73);
	return;
}
_activeTag = __tag73.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag73);
__tag73.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag74 = null;
int __result__tag74 = 0;
__tag74 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag74);
__tag74.setPageContext(pageContext);
__tag74.setParent(__tag72);
__tag74.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag74.setDelegate(propNameDlg);
// The three property columns share the no-background cell class. Only the name column sets a
// vertical alignment.
__tag74.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag74.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",java.lang.String.class, "width"));
_activeTag = __tag74;
__result__tag74 = __tag74.doStartTag();
if (__tag74.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag74);
	return;
}
_activeTag = __tag74.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag74);
__tag74.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag75 = null;
int __result__tag75 = 0;
__tag75 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag75);
__tag75.setPageContext(pageContext);
__tag75.setParent(__tag72);
__tag75.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag75.setDelegate(defaultValueDlg);
__tag75.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag75.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag75;
__result__tag75 = __tag75.doStartTag();
if (__tag75.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag75);
	return;
}
_activeTag = __tag75.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag75);
__tag75.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag76 = null;
int __result__tag76 = 0;
__tag76 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag76);
__tag76.setPageContext(pageContext);
__tag76.setParent(__tag72);
__tag76.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag76.setDelegate(overrideValueDlg);
__tag76.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag76.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag76;
__result__tag76 = __tag76.doStartTag();
if (__tag76.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag76);
	return;
}
_activeTag = __tag76.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag76);
__tag76.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag77 = null;
int __result__tag77 = 0;
__tag77 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag77);
__tag77.setPageContext(pageContext);
__tag77.setParent(__tag72);
// The action column alone names an attribute, "actionCol", and it is served by the delete
// delegate.
__tag77.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actionCol",java.lang.String.class, "attribute"));
__tag77.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
__tag77.setDelegate(policyDelDlg);
_activeTag = __tag77;
__result__tag77 = __tag77.doStartTag();
if (__tag77.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag77);
	return;
}
_activeTag = __tag77.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag77);
__tag77.release();
			// The table's doAfterBody decides whether the column set is emitted again.
			_bw.write(_wl_block27Bytes, "\n\n                ");
			int evalDoAfterBody = __tag72.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag72 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag72.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag72);
	return;
}
_activeTag = __tag72.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag72);
__tag72.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			// The helper adds a newrow element with horizontal spacing 5 between the table and the
			// button cell.
			if (_jsp__tag78(request, response, pageContext, _activeTag, __tag71))
				return;
			// Block 28 opens the table cell for the button; block 29 closes it after the button's
			// end tag.
			_bw.write(_wl_block28Bytes, "\n                \n                <td>\n                    ");

// The add button's action url is built from the rewritten policyId field name, the form id and the
// client-policy url parameters, the same names the callback script uses.
ActionButton __tag79 = null;
int __result__tag79 = 0;
__tag79 = new ActionButton();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag79);
__tag79.setPageContext(pageContext);
__tag79.setParent(__tag71);
__tag79.setLabel(com.bea.alsb.console.common.messages.Text.ADD);
// The tooltip and the disabled state both follow isOwsmSupportEnabled(). When support is off, the
// button is disabled and its title is the support-not-enabled text.
__tag79.setTitle(ServiceHelper.isOwsmSupportEnabled() ?
                    ServiceText.ADD_OWSM_POLICY_TOOLTIP.get(request) : ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
__tag79.setAction(SecurityHelper.getOwsmPolicyBrowserUrl(pageContext, Utils.rewriteName(pageContext, "policyId"),
                formId, urlParams, urlParamValues));
__tag79.setDisabled(!ServiceHelper.isOwsmSupportEnabled());
__tag79.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag79;
__result__tag79 = __tag79.doStartTag();
if (__tag79.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag79);
	return;
}
_activeTag = __tag79.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag79);
__tag79.release();
			_bw.write(_wl_block29Bytes, "\n                </td>\n                \n            ");
			int evalDoAfterBody = __tag71.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag71 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag71.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag71);
	return;
}
_activeTag = __tag71.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag71);
__tag71.release();
			_bw.write(_wl_block19Bytes, "\n\n        ");
			int evalDoAfterBody = __tag70.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag70 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag70.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag70);
	return;
}
_activeTag = __tag70.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag70);
__tag70.release();
			_bw.write(_wl_block30Bytes, "\n\n     ");
			int evalDoAfterBody = __tag69.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag69 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag69.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag69);
	return;
}
_activeTag = __tag69.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag69);
__tag69.release();
			// Block 31 follows the FormTable and closes the table row.
			_bw.write(_wl_block31Bytes, "\n </tr>\n\n ");

// The hidden policyId field is written empty after the table; the chooser callback fills it before
// submitting.
Element __tag80 = null;
int __result__tag80 = 0;
__tag80 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag80);
__tag80.setPageContext(pageContext);
__tag80.setParent(__tag68);
__tag80.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type"));
__tag80.setName("policyId");
// An empty string converted to Object, so the hidden input starts with no policy id.
__tag80.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class, "value"));
_activeTag = __tag80;
__result__tag80 = __tag80.doStartTag();
if (__tag80.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag80);
	return;
}
_activeTag = __tag80.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag80);
__tag80.release();
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block7Bytes, "\n            ");


          } else if (showCredentials) {


			// Credentials branch, reached only when overrides are hidden: a provider browser using
			// the url computed at the top of this case, then a login input.
			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag81 = null;
int __result__tag81 = 0;
__tag81 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag81);
__tag81.setPageContext(pageContext);
__tag81.setParent(__tag68);
// The browser type takes the url set below as the target it opens.
__tag81.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browser",java.lang.String.class, "type"));
__tag81.setLabel(TestServiceText.TEXT_SVC_SERVICE_PROVIDER);
__tag81.setDesc(TestServiceText.TEXT_SVC_SERVICE_PROVIDER_TOOLTIP);
__tag81.setName("provider");
__tag81.setValidator(validator);
__tag81.setValue(svcForm.getProvider());
__tag81.setUrl(svcProviderUrl);
_activeTag = __tag81;
__result__tag81 = __tag81.doStartTag();
if (__tag81.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag81);
	return;
}
_activeTag = __tag81.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag81);
__tag81.release();
			_bw.write(_wl_block11Bytes, "\n\n            ");

TestInput __tag82 = null;
int __result__tag82 = 0;
__tag82 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag82);
__tag82.setPageContext(pageContext);
__tag82.setParent(__tag68);
__tag82.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("login",java.lang.String.class, "type"));
__tag82.setName("login");
__tag82.setUserNameDesc(TestServiceText.TEXT_WSS_USERNAME_TOOLTIP);
__tag82.setPasswordDesc(TestServiceText.TEXT_WSS_PASSWORD_TOOLTIP);
__tag82.setValidator(validator);
// Only the stored user name is passed back as the value; nothing is taken from the form for the
// password part.
__tag82.setValue(svcForm.getLoginUser());
_activeTag = __tag82;
__result__tag82 = __tag82.doStartTag();
if (__tag82.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag82);
	return;
}
_activeTag = __tag82.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag82);
__tag82.release();
			_bw.write(_wl_block7Bytes, "\n            ");


          }


			// Both the overrides branch and the credentials branch end in this same section body,
			// so they share one section heading.
			_bw.write(_wl_block10Bytes, "\n        ");
			int evalDoAfterBody = __tag68.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag68 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag68.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag68);
	return;
}
_activeTag = __tag68.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag68);
__tag68.release();
			_bw.write(_wl_block1Bytes, "\n\n");


      }

			// Trailing whitespace after the security part of type 1; the break follows.
			_bw.write(_wl_block1Bytes, "\n\n");


        break;
    }

    // Type 2 has a single required XML payload box. Unlike types 1, 4 and 5, its security section
    // has no credentials inputs.
    case 2:
    {

			_bw.write(_wl_block7Bytes, "\n            ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");
			_bw.write(_wl_block1Bytes, "\n\n");

TestExpandableDataSection __tag41 = null;
int __result__tag41 = 0;
__tag41 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag41);
__tag41.setPageContext(pageContext);
__tag41.setParent(__tag1);
__tag41.setIcon(com.bea.alsb.console.test.Constants.ICON_REQUEST);
__tag41.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
__tag41.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_TOOLTIP);
__tag41.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag41.setId("sectionReqRequest");
_activeTag = __tag41;
__result__tag41 = __tag41.doStartTag();
if (__result__tag41 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag41 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag41.setBodyContent((BodyContent) out);
			__tag41.doInitBody();
		}
		do {
			_bw.write(_wl_block19Bytes, "\n\n        ");

TestInput __tag42 = null;
int __result__tag42 = 0;
__tag42 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag42);
__tag42.setPageContext(pageContext);
__tag42.setParent(__tag41);
__tag42.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag42.setLabel(TestServiceText.TEXT_SVC_PAYLOAD);
// The payload tooltip is the XML variant, different from the SOAP document and messaging tooltips.
__tag42.setDesc(TestServiceText.TEXT_SVC_PAYLOAD_TOOLTIP_XML);
__tag42.setName("payload");
__tag42.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
__tag42.setValidator(validator);
// The payload box is prefilled with the form's stored payload text, so an edited payload survives
// a redisplay.
__tag42.setValue(svcForm.getPayloadText());
__tag42.setSize(Integer.valueOf(StringUtils.valueOf("20")));
_activeTag = __tag42;
__result__tag42 = __tag42.doStartTag();
if (__tag42.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag42);
	return;
}
_activeTag = __tag42.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag42);
__tag42.release();
			_bw.write(_wl_block1Bytes, "\n\n");
			int evalDoAfterBody = __tag41.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag41 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag41.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag41);
	return;
}
_activeTag = __tag41.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag41);
__tag41.release();
			_bw.write(_wl_block1Bytes, "\n\n");


    // Only policy overrides decide whether a security section appears for this type.
    boolean showOverrides = TestServiceUIHelper.canShowPolicyOverrides(request, svcObj);

      // The section, table, button and hidden field below repeat the type 1 override layout,
      // rebuilt with this case's own delegates.
      if ( showOverrides) {


			_bw.write(_wl_block19Bytes, "\n\n        ");

TestExpandableDataSection __tag43 = null;
int __result__tag43 = 0;
__tag43 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag43);
__tag43.setPageContext(pageContext);
__tag43.setParent(__tag1);
__tag43.setIcon(com.bea.alsb.console.test.Constants.ICON_SECURITY);
__tag43.setTitle(TestServiceText.TEXT_SVC_HDR_SECURITY);
__tag43.setDesc(TestServiceText.TEXT_SVC_HDR_SECURITY_TOOLTIP);
__tag43.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag43.setId("sectionReqSecurity");
_activeTag = __tag43;
__result__tag43 = __tag43.doStartTag();
if (__result__tag43 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag43 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag43.setBodyContent((BodyContent) out);
			__tag43.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

          if (showOverrides)
          {

			_bw.write(_wl_block20Bytes, "\n                ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block21Bytes, "\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block22Bytes, "\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"");
			out.print(String.valueOf(Utils.rewriteName(pageContext, "policyId")));
			_bw.write(_wl_block23Bytes, "\"];\n            node.value = name;\n\n            theForm.action = \"");
			out.print(String.valueOf(TestServiceUIHelper.getRequestPageUrl(
                        svcObj.getRef(), pageContext, new String [] {"action"},
                        new String [] {"addclientPolicy"})));
			_bw.write(_wl_block24Bytes, "\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n");
			 // This case's own collection and delegates, declared inside its braces, so they do
			 // not clash with the type 1 ones.
			 Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();

                SimpleTableColumn.Delegate policyNameDlg = new OwsmUIHelper.OwsmPolicyObjectNameDelegate(ServiceText.POLICY_NAME_LABEL, policies.size());
                SimpleTableColumn.Delegate propNameDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.POLICY_PROPERTY_LABEL, false, ServiceHelper.ColumnId.NameCol, policies.size());
                SimpleTableColumn.Delegate defaultValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_DEFAULT_VALUE_LABEL, false, ServiceHelper.ColumnId.DefaultValueCol, policies.size());
                SimpleTableColumn.Delegate overrideValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_OVERRIDE_VALUE_LABEL, ServiceHelper.isOwsmSupportEnabled(), ServiceHelper.ColumnId.OverrideValueCol, policies.size());
                SimpleTableColumn.Delegate policyDelDlg = new TestServiceUIHelper.OwsmPolicyDeleteDelegate(policies.size(), ServiceHelper.Scope.Service, true);

			_bw.write(_wl_block25Bytes, "\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ");

FormTable __tag44 = null;
int __result__tag44 = 0;
__tag44 = new FormTable();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag44);
__tag44.setPageContext(pageContext);
__tag44.setParent(__tag43);
__tag44.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag44;
__result__tag44 = __tag44.doStartTag();
if (__result__tag44 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag44 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag44.setBodyContent((BodyContent) out);
			__tag44.doInitBody();
		}
		do {
			_bw.write(_wl_block10Bytes, "\n        ");

SimpleFormRow __tag45 = null;
int __result__tag45 = 0;
__tag45 = new SimpleFormRow();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag45);
__tag45.setPageContext(pageContext);
__tag45.setParent(__tag44);
__tag45.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
__tag45.setStyleLabel((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class, "styleLabel"));
__tag45.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
_activeTag = __tag45;
__result__tag45 = __tag45.doStartTag();
if (__result__tag45 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag45 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag45.setBodyContent((BodyContent) out);
			__tag45.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

Element __tag46 = null;
int __result__tag46 = 0;
__tag46 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag46);
__tag46.setPageContext(pageContext);
__tag46.setParent(__tag45);
__tag46.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
_activeTag = __tag46;
__result__tag46 = __tag46.doStartTag();
if (__result__tag46 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag46 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag46.setBodyContent((BodyContent) out);
			__tag46.doInitBody();
		}
		do {
			_bw.write(_wl_block20Bytes, "\n                ");

SimpleTableTag __tag47 = null;
int __result__tag47 = 0;
__tag47 = new SimpleTableTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag47);
__tag47.setPageContext(pageContext);
__tag47.setParent(__tag46);
__tag47.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("policyPropertiesTable",java.lang.String.class, "id"));
__tag47.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
__tag47.setCollection(svcForm.getOwsmPolicies());
__tag47.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_POLICY_PROPERTY.get(request));
__tag47.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width"));
_activeTag = __tag47;
__result__tag47 = __tag47.doStartTag();
if (__result__tag47 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag47 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag47.setBodyContent((BodyContent) out);
			__tag47.doInitBody();
		}
		do {
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag48 = null;
int __result__tag48 = 0;
__tag48 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag48);
__tag48.setPageContext(pageContext);
__tag48.setParent(__tag47);
__tag48.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag48.setDelegate(policyNameDlg);
__tag48.setValign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top",java.lang.String.class, "valign"));
__tag48.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("39%",java.lang.String.class, "width"));
_activeTag = __tag48;
__result__tag48 = __tag48.doStartTag();
if (__tag48.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag48);
	return;
}
_activeTag = __tag48.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag48);
__tag48.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag49 = null;
int __result__tag49 = 0;
__tag49 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag49);
__tag49.setPageContext(pageContext);
__tag49.setParent(__tag47);
__tag49.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag49.setDelegate(propNameDlg);
__tag49.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag49.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",java.lang.String.class, "width"));
_activeTag = __tag49;
__result__tag49 = __tag49.doStartTag();
if (__tag49.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag49);
	return;
}
_activeTag = __tag49.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag49);
__tag49.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag50 = null;
int __result__tag50 = 0;
__tag50 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag50);
__tag50.setPageContext(pageContext);
__tag50.setParent(__tag47);
__tag50.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag50.setDelegate(defaultValueDlg);
__tag50.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag50.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag50;
__result__tag50 = __tag50.doStartTag();
if (__tag50.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag50);
	return;
}
_activeTag = __tag50.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag50);
__tag50.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag51 = null;
int __result__tag51 = 0;
__tag51 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag51);
__tag51.setPageContext(pageContext);
__tag51.setParent(__tag47);
__tag51.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag51.setDelegate(overrideValueDlg);
__tag51.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag51.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag51;
__result__tag51 = __tag51.doStartTag();
if (__tag51.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag51);
	return;
}
_activeTag = __tag51.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag51);
__tag51.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag52 = null;
int __result__tag52 = 0;
__tag52 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag52);
__tag52.setPageContext(pageContext);
__tag52.setParent(__tag47);
__tag52.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actionCol",java.lang.String.class, "attribute"));
__tag52.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
__tag52.setDelegate(policyDelDlg);
_activeTag = __tag52;
__result__tag52 = __tag52.doStartTag();
if (__tag52.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag52);
	return;
}
_activeTag = __tag52.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag52);
__tag52.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			int evalDoAfterBody = __tag47.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag47 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag47.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag47);
	return;
}
_activeTag = __tag47.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag47);
__tag47.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			// The newrow spacing element for this case's table; a true return ends rendering.
			if (_jsp__tag53(request, response, pageContext, _activeTag, __tag46))
				return;
			_bw.write(_wl_block28Bytes, "\n                \n                <td>\n                    ");

ActionButton __tag54 = null;
int __result__tag54 = 0;
__tag54 = new ActionButton();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag54);
__tag54.setPageContext(pageContext);
__tag54.setParent(__tag46);
__tag54.setLabel(com.bea.alsb.console.common.messages.Text.ADD);
__tag54.setTitle(ServiceHelper.isOwsmSupportEnabled() ?
                    ServiceText.ADD_OWSM_POLICY_TOOLTIP.get(request) : ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
__tag54.setAction(SecurityHelper.getOwsmPolicyBrowserUrl(pageContext, Utils.rewriteName(pageContext, "policyId"),
                formId, urlParams, urlParamValues));
__tag54.setDisabled(!ServiceHelper.isOwsmSupportEnabled());
__tag54.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag54;
__result__tag54 = __tag54.doStartTag();
if (__tag54.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag54);
	return;
}
_activeTag = __tag54.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag54);
__tag54.release();
			_bw.write(_wl_block29Bytes, "\n                </td>\n                \n            ");
			int evalDoAfterBody = __tag46.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag46 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag46.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag46);
	return;
}
_activeTag = __tag46.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag46);
__tag46.release();
			_bw.write(_wl_block19Bytes, "\n\n        ");
			int evalDoAfterBody = __tag45.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag45 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag45.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag45);
	return;
}
_activeTag = __tag45.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag45);
__tag45.release();
			_bw.write(_wl_block30Bytes, "\n\n     ");
			int evalDoAfterBody = __tag44.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag44 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag44.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag44);
	return;
}
_activeTag = __tag44.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag44);
__tag44.release();
			_bw.write(_wl_block31Bytes, "\n </tr>\n\n ");

// The hidden policyId field for this case, filled by the same callback script written just above.
Element __tag55 = null;
int __result__tag55 = 0;
__tag55 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag55);
__tag55.setPageContext(pageContext);
__tag55.setParent(__tag43);
__tag55.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type"));
__tag55.setName("policyId");
__tag55.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class, "value"));
_activeTag = __tag55;
__result__tag55 = __tag55.doStartTag();
if (__tag55.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag55);
	return;
}
_activeTag = __tag55.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag55);
__tag55.release();
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block7Bytes, "\n            ");


          }


			_bw.write(_wl_block10Bytes, "\n        ");
			int evalDoAfterBody = __tag43.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag43 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag43.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag43);
	return;
}
_activeTag = __tag43.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag43);
__tag43.release();
			_bw.write(_wl_block1Bytes, "\n\n");


        }

			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");


        break;
    }

    // Type 3 picks its payload input kind from the messaging configuration.
    case 3:
    {

			_bw.write(_wl_block7Bytes, "\n            ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");


    // Casts the request definition to MessagingSvcCfgType; a definition of another class fails
    // here.
    MessagingSvcCfgType cfgType = (MessagingSvcCfgType) svcObj.getRequestDefinition();
    // map the configured message type onto the kind of payload input
    String inputType;
    // An unset message type becomes -1 before the switch, so it is told apart from any configured
    // value. Mapping: unset gives null, 3 gives "text", 4 gives "xml", and any other value, for
    // example 1, gives "binary".
    switch (cfgType.isSetType() ? cfgType.getType().intValue() : -1) {
        case -1:
            inputType = null;
            break;
        case 3:
            inputType = "text";
            break;
        case 4:
            inputType = "xml";
            break;
        default:
            inputType = "binary";
            break;
    }

			_bw.write(_wl_block1Bytes, "\n\n");

TestExpandableDataSection __tag25 = null;
int __result__tag25 = 0;
__tag25 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag25);
__tag25.setPageContext(pageContext);
__tag25.setParent(__tag1);
__tag25.setIcon(com.bea.alsb.console.test.Constants.ICON_REQUEST);
__tag25.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
__tag25.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_TOOLTIP);
__tag25.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag25.setId("sectionReqRequest");
_activeTag = __tag25;
__result__tag25 = __tag25.doStartTag();
if (__result__tag25 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag25 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag25.setBodyContent((BodyContent) out);
			__tag25.doInitBody();
		}
		do {
			_bw.write(_wl_block1Bytes, "\n\n");


      // A null input type means there is nothing to enter, so a read-only text view of the
      // no-request message replaces the payload box.
      if (inputType == null)
      {

			_bw.write(_wl_block10Bytes, "\n        ");

TestViewData __tag26 = null;
int __result__tag26 = 0;
__tag26 = new TestViewData();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag26);
__tag26.setPageContext(pageContext);
__tag26.setParent(__tag25);
__tag26.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("text",java.lang.String.class, "type"));
// The no-request message is resolved to a string for this request before it is handed to the view
// tag.
__tag26.setData(TestServiceText.TEXT_SVC_REQUEST_NONE.get(request));
_activeTag = __tag26;
__result__tag26 = __tag26.doStartTag();
if (__tag26.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag26);
	return;
}
_activeTag = __tag26.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag26);
__tag26.release();
			_bw.write(_wl_block0Bytes, "\n");

      }

        else
        {


			_bw.write(_wl_block10Bytes, "\n        ");

TestInput __tag27 = null;
int __result__tag27 = 0;
__tag27 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag27);
__tag27.setPageContext(pageContext);
__tag27.setParent(__tag25);
// The mapped type string is passed straight to the input tag, unlike the literal types elsewhere,
// which go through convertType.
__tag27.setType(inputType);
__tag27.setLabel(TestServiceText.TEXT_SVC_PAYLOAD);
__tag27.setDesc(TestServiceText.TEXT_SVC_PAYLOAD_TOOLTIP_MESSAGING);
__tag27.setName("payload");
__tag27.setValidator(validator);
__tag27.setValue(svcForm.getPayloadText());
__tag27.setSize(Integer.valueOf(StringUtils.valueOf("20")));
// File upload is enabled here, unlike the XML payload boxes of the other types.
__tag27.setFile(Boolean.valueOf(StringUtils.valueOf("true")));
// The form's payload encoding is passed along with the payload text.
__tag27.setEncoding(svcForm.getPayloadEncoding());
_activeTag = __tag27;
__result__tag27 = __tag27.doStartTag();
if (__tag27.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag27);
	return;
}
_activeTag = __tag27.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag27);
__tag27.release();
			_bw.write(_wl_block0Bytes, "\n");


      }


			_bw.write(_wl_block1Bytes, "\n\n");
			int evalDoAfterBody = __tag25.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag25 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag25.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag25);
	return;
}
_activeTag = __tag25.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag25);
__tag25.release();
			_bw.write(_wl_block1Bytes, "\n\n");


    // As for type 2, only policy overrides decide whether a security section follows.
    boolean showOverrides = TestServiceUIHelper.canShowPolicyOverrides(request, svcObj);

      if ( showOverrides) {


			_bw.write(_wl_block19Bytes, "\n\n        ");

TestExpandableDataSection __tag28 = null;
int __result__tag28 = 0;
__tag28 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag28);
__tag28.setPageContext(pageContext);
__tag28.setParent(__tag1);
__tag28.setIcon(com.bea.alsb.console.test.Constants.ICON_SECURITY);
__tag28.setTitle(TestServiceText.TEXT_SVC_HDR_SECURITY);
__tag28.setDesc(TestServiceText.TEXT_SVC_HDR_SECURITY_TOOLTIP);
__tag28.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag28.setId("sectionReqSecurity");
_activeTag = __tag28;
__result__tag28 = __tag28.doStartTag();
if (__result__tag28 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag28 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag28.setBodyContent((BodyContent) out);
			__tag28.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

          if (showOverrides)
          {

			_bw.write(_wl_block20Bytes, "\n                ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block21Bytes, "\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block22Bytes, "\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"");
			out.print(String.valueOf(Utils.rewriteName(pageContext, "policyId")));
			_bw.write(_wl_block23Bytes, "\"];\n            node.value = name;\n\n            theForm.action = \"");
			out.print(String.valueOf(TestServiceUIHelper.getRequestPageUrl(
                        svcObj.getRef(), pageContext, new String [] {"action"},
                        new String [] {"addclientPolicy"})));
			_bw.write(_wl_block24Bytes, "\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n");
			 Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();

                SimpleTableColumn.Delegate policyNameDlg = new OwsmUIHelper.OwsmPolicyObjectNameDelegate(ServiceText.POLICY_NAME_LABEL, policies.size());
                SimpleTableColumn.Delegate propNameDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.POLICY_PROPERTY_LABEL, false, ServiceHelper.ColumnId.NameCol, policies.size());
                SimpleTableColumn.Delegate defaultValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_DEFAULT_VALUE_LABEL, false, ServiceHelper.ColumnId.DefaultValueCol, policies.size());
                SimpleTableColumn.Delegate overrideValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_OVERRIDE_VALUE_LABEL, ServiceHelper.isOwsmSupportEnabled(), ServiceHelper.ColumnId.OverrideValueCol, policies.size());
                SimpleTableColumn.Delegate policyDelDlg = new TestServiceUIHelper.OwsmPolicyDeleteDelegate(policies.size(), ServiceHelper.Scope.Service, true);

			_bw.write(_wl_block25Bytes, "\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ");

FormTable __tag29 = null;
int __result__tag29 = 0;
__tag29 = new FormTable();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag29);
__tag29.setPageContext(pageContext);
__tag29.setParent(__tag28);
__tag29.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag29;
__result__tag29 = __tag29.doStartTag();
if (__result__tag29 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag29 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag29.setBodyContent((BodyContent) out);
			__tag29.doInitBody();
		}
		do {
			_bw.write(_wl_block10Bytes, "\n        ");

SimpleFormRow __tag30 = null;
int __result__tag30 = 0;
__tag30 = new SimpleFormRow();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag30);
__tag30.setPageContext(pageContext);
__tag30.setParent(__tag29);
__tag30.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
__tag30.setStyleLabel((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class, "styleLabel"));
__tag30.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
_activeTag = __tag30;
__result__tag30 = __tag30.doStartTag();
if (__result__tag30 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag30 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag30.setBodyContent((BodyContent) out);
			__tag30.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

Element __tag31 = null;
int __result__tag31 = 0;
__tag31 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag31);
__tag31.setPageContext(pageContext);
__tag31.setParent(__tag30);
__tag31.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
_activeTag = __tag31;
__result__tag31 = __tag31.doStartTag();
if (__result__tag31 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag31 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag31.setBodyContent((BodyContent) out);
			__tag31.doInitBody();
		}
		do {
			_bw.write(_wl_block20Bytes, "\n                ");

SimpleTableTag __tag32 = null;
int __result__tag32 = 0;
__tag32 = new SimpleTableTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag32);
__tag32.setPageContext(pageContext);
__tag32.setParent(__tag31);
__tag32.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("policyPropertiesTable",java.lang.String.class, "id"));
__tag32.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
__tag32.setCollection(svcForm.getOwsmPolicies());
__tag32.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_POLICY_PROPERTY.get(request));
__tag32.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width"));
_activeTag = __tag32;
__result__tag32 = __tag32.doStartTag();
if (__result__tag32 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag32 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag32.setBodyContent((BodyContent) out);
			__tag32.doInitBody();
		}
		do {
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag33 = null;
int __result__tag33 = 0;
__tag33 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag33);
__tag33.setPageContext(pageContext);
__tag33.setParent(__tag32);
__tag33.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag33.setDelegate(policyNameDlg);
__tag33.setValign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top",java.lang.String.class, "valign"));
__tag33.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("39%",java.lang.String.class, "width"));
_activeTag = __tag33;
__result__tag33 = __tag33.doStartTag();
if (__tag33.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag33);
	return;
}
_activeTag = __tag33.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag33);
__tag33.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag34 = null;
int __result__tag34 = 0;
__tag34 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag34);
__tag34.setPageContext(pageContext);
__tag34.setParent(__tag32);
__tag34.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag34.setDelegate(propNameDlg);
__tag34.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag34.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",java.lang.String.class, "width"));
_activeTag = __tag34;
__result__tag34 = __tag34.doStartTag();
if (__tag34.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag34);
	return;
}
_activeTag = __tag34.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag34);
__tag34.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag35 = null;
int __result__tag35 = 0;
__tag35 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag35);
__tag35.setPageContext(pageContext);
__tag35.setParent(__tag32);
__tag35.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag35.setDelegate(defaultValueDlg);
__tag35.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag35.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag35;
__result__tag35 = __tag35.doStartTag();
if (__tag35.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag35);
	return;
}
_activeTag = __tag35.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag35);
__tag35.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag36 = null;
int __result__tag36 = 0;
__tag36 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag36);
__tag36.setPageContext(pageContext);
__tag36.setParent(__tag32);
__tag36.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag36.setDelegate(overrideValueDlg);
__tag36.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag36.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag36;
__result__tag36 = __tag36.doStartTag();
if (__tag36.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag36);
	return;
}
_activeTag = __tag36.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag36);
__tag36.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag37 = null;
int __result__tag37 = 0;
__tag37 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag37);
__tag37.setPageContext(pageContext);
__tag37.setParent(__tag32);
__tag37.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actionCol",java.lang.String.class, "attribute"));
__tag37.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
__tag37.setDelegate(policyDelDlg);
_activeTag = __tag37;
__result__tag37 = __tag37.doStartTag();
if (__tag37.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag37);
	return;
}
_activeTag = __tag37.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag37);
__tag37.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			int evalDoAfterBody = __tag32.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag32 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag32.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag32);
	return;
}
_activeTag = __tag32.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag32);
__tag32.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			// Newrow spacing for the type 3 override table; a true return stops rendering.
			if (_jsp__tag38(request, response, pageContext, _activeTag, __tag31))
				return;
			_bw.write(_wl_block28Bytes, "\n                \n                <td>\n                    ");

ActionButton __tag39 = null;
int __result__tag39 = 0;
__tag39 = new ActionButton();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag39);
__tag39.setPageContext(pageContext);
__tag39.setParent(__tag31);
__tag39.setLabel(com.bea.alsb.console.common.messages.Text.ADD);
__tag39.setTitle(ServiceHelper.isOwsmSupportEnabled() ?
                    ServiceText.ADD_OWSM_POLICY_TOOLTIP.get(request) : ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
__tag39.setAction(SecurityHelper.getOwsmPolicyBrowserUrl(pageContext, Utils.rewriteName(pageContext, "policyId"),
                formId, urlParams, urlParamValues));
__tag39.setDisabled(!ServiceHelper.isOwsmSupportEnabled());
__tag39.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag39;
__result__tag39 = __tag39.doStartTag();
if (__tag39.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag39);
	return;
}
_activeTag = __tag39.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag39);
__tag39.release();
			_bw.write(_wl_block29Bytes, "\n                </td>\n                \n            ");
			int evalDoAfterBody = __tag31.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag31 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag31.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag31);
	return;
}
_activeTag = __tag31.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag31);
__tag31.release();
			_bw.write(_wl_block19Bytes, "\n\n        ");
			int evalDoAfterBody = __tag30.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag30 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag30.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag30);
	return;
}
_activeTag = __tag30.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag30);
__tag30.release();
			_bw.write(_wl_block30Bytes, "\n\n     ");
			int evalDoAfterBody = __tag29.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag29 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag29.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag29);
	return;
}
_activeTag = __tag29.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag29);
__tag29.release();
			_bw.write(_wl_block31Bytes, "\n </tr>\n\n ");

Element __tag40 = null;
int __result__tag40 = 0;
__tag40 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag40);
__tag40.setPageContext(pageContext);
__tag40.setParent(__tag28);
__tag40.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type"));
__tag40.setName("policyId");
__tag40.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class, "value"));
_activeTag = __tag40;
__result__tag40 = __tag40.doStartTag();
if (__tag40.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag40);
	return;
}
_activeTag = __tag40.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag40);
__tag40.release();
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block7Bytes, "\n            ");


          }


			_bw.write(_wl_block10Bytes, "\n        ");
			int evalDoAfterBody = __tag28.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag28 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag28.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag28);
	return;
}
_activeTag = __tag28.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag28);
__tag28.release();
			_bw.write(_wl_block1Bytes, "\n\n");


        }

			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");


        break;
    }

    // Types 4 and 5 share one layout; the type only changes the payload label and tooltip.
    case 4:
    case 5:
    {

			_bw.write(_wl_block7Bytes, "\n            ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");


    // This case's own provider url, scoped to its braces, feeds the credentials branch below; the
    // transport section later builds a separate one.
    String svcProviderUrl = TestServiceUIHelper.getServiceProvider(
            pageContext, "provider", formId, svcForm.getProvider());


			_bw.write(_wl_block1Bytes, "\n\n");

TestExpandableDataSection __tag8 = null;
int __result__tag8 = 0;
__tag8 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag8);
__tag8.setPageContext(pageContext);
__tag8.setParent(__tag1);
__tag8.setIcon(com.bea.alsb.console.test.Constants.ICON_REQUEST);
__tag8.setTitle(TestServiceText.TEXT_SVC_HDR_REQUEST);
__tag8.setDesc(TestServiceText.TEXT_SVC_HDR_REQUEST_TOOLTIP);
__tag8.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag8.setId("sectionReqRequest");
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
			_bw.write(_wl_block19Bytes, "\n\n        ");

     // Type 5 labels the box as a payload with the any-XML tooltip; type 4 labels it as a SOAP
     // envelope with the envelope tooltip.
     final TestServiceText label = svcObj.getType() == 5 ? TestServiceText.TEXT_SVC_PAYLOAD : TestServiceText.TEXT_SVC_SOAP_ENVELOPE;
     final TestServiceText desc = svcObj.getType() == 5 ? TestServiceText.TEXT_SVC_PAYLOAD_TOOLTIP_ANY_XML : TestServiceText.TEXT_SVC_SOAP_ENVELOPE_TOOLTIP;

			_bw.write(_wl_block10Bytes, "\n        ");

TestInput __tag9 = null;
int __result__tag9 = 0;
__tag9 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag9);
__tag9.setPageContext(pageContext);
__tag9.setParent(__tag8);
// The payload box here is not marked required, unlike the payload boxes of types 1 and 2.
__tag9.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag9.setLabel(label);
__tag9.setDesc(desc);
__tag9.setName("payload");
__tag9.setValidator(validator);
__tag9.setValue(svcForm.getPayloadText());
__tag9.setSize(Integer.valueOf(StringUtils.valueOf("20")));
_activeTag = __tag9;
__result__tag9 = __tag9.doStartTag();
if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag9);
	return;
}
_activeTag = __tag9.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
__tag9.release();
			_bw.write(_wl_block1Bytes, "\n\n");
			int evalDoAfterBody = __tag8.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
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
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
__tag8.release();
			_bw.write(_wl_block4Bytes, "\n\n\n");


    // Inside this case the type is 4 or 5, so both flags are computed, and the section follows the
    // same rules as type 1: overrides take precedence over credentials.
    if (svcObj.getType() == 4 || svcObj.getType() == 5)
    {
        boolean showOverrides = TestServiceUIHelper.canShowPolicyOverrides(request, svcObj);
        boolean showCredentials = TestServiceUIHelper.canShowCredentials(svcObj, svcForm);

          if (showOverrides || showCredentials) {


			_bw.write(_wl_block19Bytes, "\n\n        ");

TestExpandableDataSection __tag10 = null;
int __result__tag10 = 0;
__tag10 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag10);
__tag10.setPageContext(pageContext);
__tag10.setParent(__tag1);
__tag10.setIcon(com.bea.alsb.console.test.Constants.ICON_SECURITY);
__tag10.setTitle(TestServiceText.TEXT_SVC_HDR_SECURITY);
__tag10.setDesc(TestServiceText.TEXT_SVC_HDR_SECURITY_TOOLTIP);
__tag10.setExpandable(Boolean.valueOf(StringUtils.valueOf("false")));
__tag10.setId("sectionReqSecurity");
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
			_bw.write(_wl_block11Bytes, "\n\n            ");

              // When overrides are shown, the callback script, policy table, add button and hidden
              // field are rendered, as for the other types.
              if (showOverrides) {


			_bw.write(_wl_block20Bytes, "\n                ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block21Bytes, "\n<script type=\"text/javascript\">\n\n    function onClickAdd(formname, scope, operation)\n    {\n        // No need to set any parameters. This is just a pass-through method before chooser is opened.\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"");
			out.print(String.valueOf(formId));
			_bw.write(_wl_block22Bytes, "\"];\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"");
			out.print(String.valueOf(Utils.rewriteName(pageContext, "policyId")));
			_bw.write(_wl_block23Bytes, "\"];\n            node.value = name;\n\n            theForm.action = \"");
			out.print(String.valueOf(TestServiceUIHelper.getRequestPageUrl(
                            svcObj.getRef(), pageContext, new String [] {"action"},
                            new String [] {"addclientPolicy"})));
			_bw.write(_wl_block24Bytes, "\"\n\n            theForm.submit();\n        }\n    }\n\n</script>\n");
			 Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();

                    SimpleTableColumn.Delegate policyNameDlg = new OwsmUIHelper.OwsmPolicyObjectNameDelegate(ServiceText.POLICY_NAME_LABEL, policies.size());
                    SimpleTableColumn.Delegate propNameDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.POLICY_PROPERTY_LABEL, false, ServiceHelper.ColumnId.NameCol, policies.size());
                    SimpleTableColumn.Delegate defaultValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_DEFAULT_VALUE_LABEL, false, ServiceHelper.ColumnId.DefaultValueCol, policies.size());
                    SimpleTableColumn.Delegate overrideValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_OVERRIDE_VALUE_LABEL, ServiceHelper.isOwsmSupportEnabled(), ServiceHelper.ColumnId.OverrideValueCol, policies.size());
                    SimpleTableColumn.Delegate policyDelDlg = new TestServiceUIHelper.OwsmPolicyDeleteDelegate(policies.size(), ServiceHelper.Scope.Service, true);

			_bw.write(_wl_block25Bytes, "\n<tr><td colspan=\"2\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\"><tr>\n    ");

FormTable __tag11 = null;
int __result__tag11 = 0;
__tag11 = new FormTable();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag11);
__tag11.setPageContext(pageContext);
__tag11.setParent(__tag10);
__tag11.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
_activeTag = __tag11;
__result__tag11 = __tag11.doStartTag();
if (__result__tag11 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag11 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag11.setBodyContent((BodyContent) out);
			__tag11.doInitBody();
		}
		do {
			_bw.write(_wl_block10Bytes, "\n        ");

SimpleFormRow __tag12 = null;
int __result__tag12 = 0;
__tag12 = new SimpleFormRow();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag12);
__tag12.setPageContext(pageContext);
__tag12.setParent(__tag11);
__tag12.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
__tag12.setStyleLabel((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("formlabel_normal",java.lang.String.class, "styleLabel"));
__tag12.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
_activeTag = __tag12;
__result__tag12 = __tag12.doStartTag();
if (__result__tag12 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag12.setBodyContent((BodyContent) out);
			__tag12.doInitBody();
		}
		do {
			_bw.write(_wl_block11Bytes, "\n\n            ");

Element __tag13 = null;
int __result__tag13 = 0;
__tag13 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag13);
__tag13.setPageContext(pageContext);
__tag13.setParent(__tag12);
__tag13.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class, "type"));
_activeTag = __tag13;
__result__tag13 = __tag13.doStartTag();
if (__result__tag13 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag13 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag13.setBodyContent((BodyContent) out);
			__tag13.doInitBody();
		}
		do {
			_bw.write(_wl_block20Bytes, "\n                ");

SimpleTableTag __tag14 = null;
int __result__tag14 = 0;
__tag14 = new SimpleTableTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag14);
__tag14.setPageContext(pageContext);
__tag14.setParent(__tag13);
__tag14.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("policyPropertiesTable",java.lang.String.class, "id"));
__tag14.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
__tag14.setCollection(svcForm.getOwsmPolicies());
__tag14.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_POLICY_PROPERTY.get(request));
__tag14.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width"));
_activeTag = __tag14;
__result__tag14 = __tag14.doStartTag();
if (__result__tag14 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag14 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag14.setBodyContent((BodyContent) out);
			__tag14.doInitBody();
		}
		do {
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag15 = null;
int __result__tag15 = 0;
__tag15 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag15);
__tag15.setPageContext(pageContext);
__tag15.setParent(__tag14);
__tag15.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag15.setDelegate(policyNameDlg);
__tag15.setValign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top",java.lang.String.class, "valign"));
__tag15.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("39%",java.lang.String.class, "width"));
_activeTag = __tag15;
__result__tag15 = __tag15.doStartTag();
if (__tag15.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag15);
	return;
}
_activeTag = __tag15.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag15);
__tag15.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag16 = null;
int __result__tag16 = 0;
__tag16 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag16);
__tag16.setPageContext(pageContext);
__tag16.setParent(__tag14);
__tag16.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag16.setDelegate(propNameDlg);
__tag16.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag16.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",java.lang.String.class, "width"));
_activeTag = __tag16;
__result__tag16 = __tag16.doStartTag();
if (__tag16.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag16);
	return;
}
_activeTag = __tag16.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag16);
__tag16.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag17 = null;
int __result__tag17 = 0;
__tag17 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag17);
__tag17.setPageContext(pageContext);
__tag17.setParent(__tag14);
__tag17.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag17.setDelegate(defaultValueDlg);
__tag17.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag17.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag17;
__result__tag17 = __tag17.doStartTag();
if (__tag17.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag17);
	return;
}
_activeTag = __tag17.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag17);
__tag17.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag18 = null;
int __result__tag18 = 0;
__tag18 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag18);
__tag18.setPageContext(pageContext);
__tag18.setParent(__tag14);
__tag18.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
__tag18.setDelegate(overrideValueDlg);
__tag18.setCellClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("table_cell_data_no_bg_padding",java.lang.String.class, "cellClass"));
__tag18.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%",java.lang.String.class, "width"));
_activeTag = __tag18;
__result__tag18 = __tag18.doStartTag();
if (__tag18.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag18);
	return;
}
_activeTag = __tag18.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag18);
__tag18.release();
			_bw.write(_wl_block26Bytes, "\n\n                    ");

SimpleColumnTag __tag19 = null;
int __result__tag19 = 0;
__tag19 = new SimpleColumnTag();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag19);
__tag19.setPageContext(pageContext);
__tag19.setParent(__tag14);
__tag19.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("actionCol",java.lang.String.class, "attribute"));
__tag19.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
__tag19.setDelegate(policyDelDlg);
_activeTag = __tag19;
__result__tag19 = __tag19.doStartTag();
if (__tag19.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag19);
	return;
}
_activeTag = __tag19.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag19);
__tag19.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			int evalDoAfterBody = __tag14.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag14 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag14);
	return;
}
_activeTag = __tag14.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag14);
__tag14.release();
			_bw.write(_wl_block27Bytes, "\n\n                ");
			// Newrow spacing in this case's override table, parented to this case's include
			// element.
			if (_jsp__tag20(request, response, pageContext, _activeTag, __tag13))
				return;
			_bw.write(_wl_block28Bytes, "\n                \n                <td>\n                    ");

ActionButton __tag21 = null;
int __result__tag21 = 0;
__tag21 = new ActionButton();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag21);
__tag21.setPageContext(pageContext);
__tag21.setParent(__tag13);
__tag21.setLabel(com.bea.alsb.console.common.messages.Text.ADD);
__tag21.setTitle(ServiceHelper.isOwsmSupportEnabled() ?
                    ServiceText.ADD_OWSM_POLICY_TOOLTIP.get(request) : ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
__tag21.setAction(SecurityHelper.getOwsmPolicyBrowserUrl(pageContext, Utils.rewriteName(pageContext, "policyId"),
                formId, urlParams, urlParamValues));
__tag21.setDisabled(!ServiceHelper.isOwsmSupportEnabled());
__tag21.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
_activeTag = __tag21;
__result__tag21 = __tag21.doStartTag();
if (__tag21.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag21);
	return;
}
_activeTag = __tag21.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag21);
__tag21.release();
			_bw.write(_wl_block29Bytes, "\n                </td>\n                \n            ");
			int evalDoAfterBody = __tag13.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag13 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag13);
	return;
}
_activeTag = __tag13.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag13);
__tag13.release();
			_bw.write(_wl_block19Bytes, "\n\n        ");
			int evalDoAfterBody = __tag12.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag12);
	return;
}
_activeTag = __tag12.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag12);
__tag12.release();
			_bw.write(_wl_block30Bytes, "\n\n     ");
			int evalDoAfterBody = __tag11.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag11 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag11);
	return;
}
_activeTag = __tag11.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag11);
__tag11.release();
			_bw.write(_wl_block31Bytes, "\n </tr>\n\n ");

Element __tag22 = null;
int __result__tag22 = 0;
__tag22 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag22);
__tag22.setPageContext(pageContext);
__tag22.setParent(__tag10);
__tag22.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class, "type"));
__tag22.setName("policyId");
__tag22.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.Object.class, "value"));
_activeTag = __tag22;
__result__tag22 = __tag22.doStartTag();
if (__tag22.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag22);
	return;
}
_activeTag = __tag22.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag22);
__tag22.release();
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block7Bytes, "\n            ");


              } else if (showCredentials) {


			// The credentials inputs for types 4 and 5 use the provider url computed at the top of
			// this case.
			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag23 = null;
int __result__tag23 = 0;
__tag23 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag23);
__tag23.setPageContext(pageContext);
__tag23.setParent(__tag10);
__tag23.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browser",java.lang.String.class, "type"));
__tag23.setLabel(TestServiceText.TEXT_SVC_SERVICE_PROVIDER);
__tag23.setDesc(TestServiceText.TEXT_SVC_SERVICE_PROVIDER_TOOLTIP);
__tag23.setName("provider");
__tag23.setValidator(validator);
__tag23.setValue(svcForm.getProvider());
__tag23.setUrl(svcProviderUrl);
_activeTag = __tag23;
__result__tag23 = __tag23.doStartTag();
if (__tag23.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag23);
	return;
}
_activeTag = __tag23.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag23);
__tag23.release();
			_bw.write(_wl_block11Bytes, "\n\n            ");

TestInput __tag24 = null;
int __result__tag24 = 0;
__tag24 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag24);
__tag24.setPageContext(pageContext);
__tag24.setParent(__tag10);
__tag24.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("login",java.lang.String.class, "type"));
__tag24.setName("login");
__tag24.setUserNameDesc(TestServiceText.TEXT_WSS_USERNAME_TOOLTIP);
__tag24.setPasswordDesc(TestServiceText.TEXT_WSS_PASSWORD_TOOLTIP);
__tag24.setValidator(validator);
__tag24.setValue(svcForm.getLoginUser());
_activeTag = __tag24;
__result__tag24 = __tag24.doStartTag();
if (__tag24.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag24);
	return;
}
_activeTag = __tag24.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag24);
__tag24.release();
			_bw.write(_wl_block11Bytes, "\n\n            ");


                }


			_bw.write(_wl_block10Bytes, "\n        ");
			int evalDoAfterBody = __tag10.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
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
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
__tag10.release();
			_bw.write(_wl_block1Bytes, "\n\n");

          }

     }

			_bw.write(_wl_block1Bytes, "\n\n");


        break;
    }

    // Any other type renders no request or security section; the transport and attachment sections
    // below still appear.
    default:
        break;

} // switch


			// The transport section follows for every type.
			_bw.write(_wl_block34Bytes, "\n\n    <!-- include transport section -->\n");
			_bw.write(_wl_block10Bytes, "\n        ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");


    // Abstract here means type 4 or 5; it later decides whether the response checkbox is shown.
    boolean isAbstract = svcObj.getType() == 4 || svcObj.getType() == 5;
    // Transport header names and a map from metadata names to schema properties come from the
    // service object. The LinkedHashMap keeps insertion order, which the metadata indexes below
    // rely on.
    List<String> headers = svcObj.getTransportHeaders();
    LinkedHashMap<String, SchemaProperty> metadata = svcObj.getTransportMetadata();
    // Provider browser url for the separate tpSvcProvider field. The case blocks above declare
    // their own svcProviderUrl in inner scopes, so this name does not clash.
    String svcProviderUrl = TestServiceUIHelper.getServiceProvider(pageContext, "tpSvcProvider",
                            formId, svcForm.getTpSvcProvider());

    // Header info is built from the service reference and the form's user headers.
    TestInputHeaders.Info hdrInfo = TestServiceUIHelper.getUserHeadersInfo(svcObj.getRef(), pageContext, svcForm.getUserTpHeaders());
    // The header info object is given the form id, so it refers to the same form as every other
    // part of the page.
    hdrInfo._formName = formId;

			_bw.write(_wl_block1Bytes, "\n\n");

TestExpandableDataSection __tag83 = null;
int __result__tag83 = 0;
__tag83 = new TestExpandableDataSection();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag83);
__tag83.setPageContext(pageContext);
__tag83.setParent(__tag1);
__tag83.setIcon(com.bea.alsb.console.test.Constants.ICON_TRANSPORT);
__tag83.setTitle(TestServiceText.TEXT_SVC_HDR_TRANSPORT);
__tag83.setDesc(TestServiceText.TEXT_SVC_HDR_TRANSPORT_TOOLTIP);
// Unlike the earlier sections, this one is expandable, and its open state comes from the form
// under the section id; the id string and the isExpanded key must stay equal.
__tag83.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
__tag83.setExpanded(svcForm.isExpanded("sectionReqTransport"));
__tag83.setId("sectionReqTransport");
_activeTag = __tag83;
__result__tag83 = __tag83.doStartTag();
if (__result__tag83 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag83 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag83.setBodyContent((BodyContent) out);
			__tag83.doInitBody();
		}
		do {
			_bw.write(_wl_block35Bytes, "\n                              \n    <!-- security settings -->\n    ");

TestInput __tag84 = null;
int __result__tag84 = 0;
__tag84 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag84);
__tag84.setPageContext(pageContext);
__tag84.setParent(__tag83);
__tag84.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("login",java.lang.String.class, "type"));
// The transport login uses the tp-prefixed name and the form's transport user, separate from the
// message-level login inputs.
__tag84.setName("tpLogin");
__tag84.setUserNameDesc(TestServiceText.TEXT_TRANSPORT_USERNAME_TOOLTIP);
__tag84.setPasswordDesc(TestServiceText.TEXT_TRANSPORT_PASSWORD_TOOLTIP);
__tag84.setValidator(validator);
__tag84.setValue(svcForm.getTpLoginUser());
_activeTag = __tag84;
__result__tag84 = __tag84.doStartTag();
if (__tag84.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag84);
	return;
}
_activeTag = __tag84.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag84);
__tag84.release();
			_bw.write(_wl_block1Bytes, "\n\n");


    // Only non-proxy services get the transport provider browser.
    if (! svcObj.isProxy())
    {

			_bw.write(_wl_block10Bytes, "\n        ");

TestInput __tag85 = null;
int __result__tag85 = 0;
__tag85 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag85);
__tag85.setPageContext(pageContext);
__tag85.setParent(__tag83);
__tag85.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("browser",java.lang.String.class, "type"));
__tag85.setLabel(TestServiceText.TEXT_SVC_SERVICE_PROVIDER);
// The field name matches the one passed to getServiceProvider above, which builds the url this
// browser opens.
__tag85.setName("tpSvcProvider");
__tag85.setValidator(validator);
__tag85.setValue(svcForm.getTpSvcProvider());
__tag85.setUrl(svcProviderUrl);
_activeTag = __tag85;
__result__tag85 = __tag85.doStartTag();
if (__tag85.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag85);
	return;
}
_activeTag = __tag85.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag85);
__tag85.release();
			_bw.write(_wl_block0Bytes, "\n");

    }

			_bw.write(_wl_block36Bytes, "\n\n\n    <!-- response box -->\n");


    // Types 4 and 5 get a size-16 spacer and a response checkbox bound to the form's response
    // flag.
    if (isAbstract)
    {

			_bw.write(_wl_block10Bytes, "\n        ");
			if (_jsp__tag86(request, response, pageContext, _activeTag, __tag83))
				return;
			_bw.write(_wl_block10Bytes, "\n        ");

TestInput __tag87 = null;
int __result__tag87 = 0;
__tag87 = new TestInput();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag87);
__tag87.setPageContext(pageContext);
__tag87.setParent(__tag83);
__tag87.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox",java.lang.String.class, "type"));
__tag87.setLabel(TestServiceText.TEXT_SVC_RESPONSE);
__tag87.setDesc(TestServiceText.TEXT_SVC_RESPONSE_TOOLTIP);
__tag87.setName("response");
__tag87.setChecked(svcForm.getResponse());
_activeTag = __tag87;
__result__tag87 = __tag87.doStartTag();
if (__tag87.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag87);
	return;
}
_activeTag = __tag87.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag87);
__tag87.release();
			_bw.write(_wl_block0Bytes, "\n");

    } // if abstract

			_bw.write(_wl_block4Bytes, "\n\n\n");


    // The separator appears only when there is metadata to show, so an empty map adds no divider.
    if (metadata.size() > 0)
    {

			_bw.write(_wl_block10Bytes, "\n        ");
			if (_jsp__tag88(request, response, pageContext, _activeTag, __tag83))
				return;
			_bw.write(_wl_block0Bytes, "\n");


    }

      // idx counts entries in key order and is the index given to each input and to
      // getTpMetadataText or getTpMetadata, so value i in the form belongs to the i-th key. With
      // keys [a, b], a uses index 0 and b uses index 1, whichever branch each one takes.
      int idx = 0;
      for (String name : metadata.keySet())
      {
          SchemaProperty prop = metadata.get(name);
          // A null property or a simple schema type is edited as a primitive field; any other
          // property gets a four-row XML box without file upload.
          if (prop != null && ! prop.getType().isSimpleType())
          {
              // xml
              String value = svcForm.getTpMetadataText(idx);

			_bw.write(_wl_block7Bytes, "\n            ");

// The metadata XML input takes its label from the map key and its value from the line just above.
TestInput __tag90 = null;
int __result__tag90 = 0;
if (__tag90 == null) {
	__tag90 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag90);
}
__tag90.setPageContext(pageContext);
__tag90.setParent(__tag83);
__tag90.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("xml",java.lang.String.class, "type"));
__tag90.setLabel(name);
__tag90.setName("tpMetadata");
__tag90.setIndex(idx);
__tag90.setValidator(validator);
__tag90.setFile(Boolean.valueOf(StringUtils.valueOf("false")));
__tag90.setSize(Integer.valueOf(StringUtils.valueOf("4")));
__tag90.setValue(value);
_activeTag = __tag90;
__result__tag90 = __tag90.doStartTag();
if (__tag90.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag90);
	return;
}
_activeTag = __tag90.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag90);
__tag90.release();
			_bw.write(_wl_block0Bytes, "\n");

          }
          else
          {
              // Primitive metadata reads its value with getTpMetadata, the non-XML getter, at the
              // same index.
              String value = svcForm.getTpMetadata(idx);

			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag89 = null;
int __result__tag89 = 0;
if (__tag89 == null) {
	__tag89 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag89);
}
__tag89.setPageContext(pageContext);
__tag89.setParent(__tag83);
__tag89.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("primitive",java.lang.String.class, "type"));
__tag89.setLabel(name);
__tag89.setName("tpMetadata");
__tag89.setIndex(idx);
__tag89.setValue(value);
_activeTag = __tag89;
__result__tag89 = __tag89.doStartTag();
if (__tag89.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag89);
	return;
}
_activeTag = __tag89.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag89);
__tag89.release();
			_bw.write(_wl_block1Bytes, "\n\n");

          }

          // idx advances for every key, primitive ones included, which keeps it aligned with the
          // key order.
          idx++;
        }

			_bw.write(_wl_block1Bytes, "\n\n");


    // The header separator appears only when at least one transport header exists.
    if (headers.size() > 0)
    {

			_bw.write(_wl_block10Bytes, "\n        ");
			if (_jsp__tag91(request, response, pageContext, _activeTag, __tag83))
				return;
			_bw.write(_wl_block0Bytes, "\n");

    }

      // One primitive input per header name, indexed by position so that getTpHeader(i) supplies
      // the stored value; for headers [A, B], B reads getTpHeader(1).
      for (int i = 0; i < headers.size(); i++)
      {

			_bw.write(_wl_block10Bytes, "\n        ");

TestInput __tag92 = null;
int __result__tag92 = 0;
if (__tag92 == null) {
	__tag92 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag92);
}
__tag92.setPageContext(pageContext);
__tag92.setParent(__tag83);
__tag92.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("primitive",java.lang.String.class, "type"));
__tag92.setLabel(headers.get(i));
__tag92.setName("tpHeader");
__tag92.setIndex(i);
__tag92.setValue(svcForm.getTpHeader(i));
_activeTag = __tag92;
__result__tag92 = __tag92.doStartTag();
if (__tag92.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag92);
	return;
}
_activeTag = __tag92.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag92);
__tag92.release();
			_bw.write(_wl_block1Bytes, "\n\n");

      }

			_bw.write(_wl_block32Bytes, "\n\n    ");
			// A separator comes before the user header editor.
			if (_jsp__tag93(request, response, pageContext, _activeTag, __tag83))
				return;
			_bw.write(_wl_block37Bytes, "\n    ");

// The user header editor receives the info object, the form's user headers, and the pending header
// name and value, and reports errors through the shared validator.
TestInputHeaders __tag94 = null;
int __result__tag94 = 0;
if (__tag94 == null) {
	__tag94 = new TestInputHeaders();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag94);
}
__tag94.setPageContext(pageContext);
__tag94.setParent(__tag83);
__tag94.setInfo(hdrInfo);
__tag94.setValidator(validator);
__tag94.setHeaders(svcForm.getUserTpHeaders());
__tag94.setName(svcForm.getTpHeaderName());
__tag94.setValue(svcForm.getTpHeaderValue());
_activeTag = __tag94;
__result__tag94 = __tag94.doStartTag();
if (__tag94.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag94);
	return;
}
_activeTag = __tag94.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag94);
__tag94.release();
			_bw.write(_wl_block4Bytes, "\n\n\n");
			int evalDoAfterBody = __tag83.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag83 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag83.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag83);
	return;
}
_activeTag = __tag83.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag83);
__tag83.release();
			_bw.write(_wl_block0Bytes, "\n");


			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block38Bytes, "\n\n    <!-- include attachments -->\n");
			_bw.write(_wl_block10Bytes, "\n        ");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block1Bytes, "\n\n");
			_bw.write(_wl_block0Bytes, "\n");

    // Attachment info is built from the service reference and the form's attachments, and is then
    // bound to the form id, like the header info.
    TestAttachments.Info attachmentInfo = TestServiceUIHelper.getAttachmentsInfo(svcObj.getRef(), pageContext, svcForm.getAttachments());
    // The attachment header names set how many header inputs the attachment section shows and what
    // each is labelled.
    LinkedList<String> attachmentHeaders = TestServiceUIHelper.getAttachmentHeaders();
    attachmentInfo._formName = formId;

    // Edit mode and the id of the attachment being edited come from the form; both are needed to
    // prefill the header inputs.
    boolean isEditAttachment = svcForm.isEditAttachment();
    LinkedHashMap<String, String> header = null;
    String editId = svcForm.getEditAttachmentId();
    // In edit mode with an id, the id is parsed as an index into the form's attachments. A
    // non-numeric id throws NumberFormatException, which the catch block passes to
    // handlePageException.
    if (isEditAttachment && editId != null)
    {
        TestServiceUIHelper.TestAttachmentsInfo info =
                    svcForm.getAttachments().get(Integer.parseInt(editId));
        // The chosen attachment's header map supplies values by header name to the inputs below;
        // outside edit mode it stays null.
        header = info._headers;
    }

			_bw.write(_wl_block0Bytes, "\n");

TestExpandableDataSection __tag95 = null;
int __result__tag95 = 0;
if (__tag95 == null) {
	__tag95 = new TestExpandableDataSection();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag95);
}
__tag95.setPageContext(pageContext);
__tag95.setParent(__tag1);
__tag95.setIcon(com.bea.alsb.console.test.Constants.ICON_ATTACH_REQUEST);
__tag95.setTitle(TestServiceText.TEXT_SVC_HDR_ATTACHMENT);
__tag95.setDesc(TestServiceText.TEXT_SVC_HDR_ATTACHMENT_TOOLTIP);
__tag95.setExpandable(Boolean.valueOf(StringUtils.valueOf("true")));
// Expanded state is read under this section's own id, as for the transport section.
__tag95.setExpanded(svcForm.isExpanded("sectionReqAttachments"));
__tag95.setId("sectionReqAttachments");
_activeTag = __tag95;
__result__tag95 = __tag95.doStartTag();
if (__result__tag95 != Tag.SKIP_BODY) {
	 try {
		 if (__result__tag95 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.pushBody();
			_bw = (ByteWriter) out;
			__tag95.setBodyContent((BodyContent) out);
			__tag95.doInitBody();
		}
		do {
			_bw.write(_wl_block32Bytes, "\n\n    ");

    // One input per attachment header name, in the order getAttachmentHeaders returns.
    for ( int i=0; i<attachmentHeaders.size(); i++) {

			_bw.write(_wl_block7Bytes, "\n            ");

TestInput __tag96 = null;
int __result__tag96 = 0;
if (__tag96 == null) {
	__tag96 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag96);
}
__tag96.setPageContext(pageContext);
__tag96.setParent(__tag95);
__tag96.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("primitive",java.lang.String.class, "type"));
__tag96.setLabel(attachmentHeaders.get(i));
__tag96.setName("attachmentHeader");
__tag96.setIndex(i);
__tag96.setValidator(validator);
// Prefill happens only in edit mode with a header map, where the value is looked up by header
// name, so a header missing from the map shows empty. Outside edit mode every header input gets
// null.
__tag96.setValue(isEditAttachment && header != null ? header.get(attachmentHeaders.get(i)) : null);
_activeTag = __tag96;
__result__tag96 = __tag96.doStartTag();
if (__tag96.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag96);
	return;
}
_activeTag = __tag96.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag96);
__tag96.release();
			_bw.write(_wl_block37Bytes, "\n    ");

    }

			_bw.write(_wl_block32Bytes, "\n\n    ");

// The attachments table receives the form's attachments list and the edit flag together with the
// info object.
TestAttachments __tag97 = null;
int __result__tag97 = 0;
if (__tag97 == null) {
	__tag97 = new TestAttachments();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag97);
}
__tag97.setPageContext(pageContext);
__tag97.setParent(__tag95);
__tag97.setInfo(attachmentInfo);
__tag97.setValidator(validator);
__tag97.setAttachments(svcForm.getAttachments());
__tag97.setEdit(isEditAttachment);
_activeTag = __tag97;
__result__tag97 = __tag97.doStartTag();
if (__tag97.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag97);
	return;
}
_activeTag = __tag97.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag97);
__tag97.release();
			_bw.write(_wl_block32Bytes, "\n\n    ");
			// A size-10 spacer separates the table from the response size input.
			if (_jsp__tag98(request, response, pageContext, _activeTag, __tag95))
				return;
			_bw.write(_wl_block32Bytes, "\n\n    ");

TestInput __tag99 = null;
int __result__tag99 = 0;
if (__tag99 == null) {
	__tag99 = new TestInput();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag99);
}
__tag99.setPageContext(pageContext);
__tag99.setParent(__tag95);
__tag99.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("primitive",java.lang.String.class, "type"));
__tag99.setLabel(TestServiceText.TEXT_SVC_ATTACHMENT_RES_SIZE);
__tag99.setDesc(TestServiceText.TEXT_SVC_ATTACHMENT_RES_SIZE_DESC);
// The response size field is checked through the shared validator and prefilled from the form.
__tag99.setName("attachmentResponseLength");
__tag99.setValidator(validator);
__tag99.setValue(svcForm.getAttachmentResponseLength());
_activeTag = __tag99;
__result__tag99 = __tag99.doStartTag();
if (__tag99.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag99);
	return;
}
_activeTag = __tag99.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag99);
__tag99.release();
			_bw.write(_wl_block1Bytes, "\n\n");
			int evalDoAfterBody = __tag95.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag95 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
if (__tag95.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag95);
	return;
}
_activeTag = __tag95.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag95);
__tag95.release();
			_bw.write(_wl_block0Bytes, "\n");
			_bw.write(_wl_block37Bytes, "\n    ");

// The second button section sits at the bottom of the form and uses the same buttons array as the
// first.
TestButtonSection __tag100 = null;
int __result__tag100 = 0;
if (__tag100 == null) {
	__tag100 = new TestButtonSection();
	weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag100);
}
__tag100.setPageContext(pageContext);
__tag100.setParent(__tag1);
__tag100.setButtons(buttons);
_activeTag = __tag100;
__result__tag100 = __tag100.doStartTag();
if (__tag100.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag100);
	return;
}
_activeTag = __tag100.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag100);
__tag100.release();
			_bw.write(_wl_block32Bytes, "\n\n    ");
			_bw.write(_wl_block39Bytes, "<script type=\"text/javascript\">\n    var divId = '");
			// The div and table ids are literal strings printed into the script; the script passes
			// them to appendStatusMessage.
			out.print(String.valueOf("status_message_div"));
			_bw.write(_wl_block40Bytes, "';\n    var tableId = '");
			out.print(String.valueOf("status_messages_table"));
			_bw.write(_wl_block41Bytes, "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");

    // Each collected snippet becomes one array entry in a quoted script string. With one generic
    // error the loop writes one entry, and the script then calls appendStatusMessage.
    if ( statusList.size() > 0)
    {
        for (String st_msg : statusList)
        {

			_bw.write(_wl_block42Bytes, "\n                additionalMessages[index++] = '");
			out.print(String.valueOf(st_msg));
			_bw.write(_wl_block43Bytes, "';\n    ");

        }
    }

			_bw.write(_wl_block44Bytes, "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
			_bw.write(_wl_block1Bytes, "\n\n");
			// End of the TestPage body; EVAL_BODY_AGAIN here would render every section again.
			int evalDoAfterBody = __tag1.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	 }
	 finally {
		 if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
			out = pageContext.popBody();
			_bw = (ByteWriter) out;
		}
	 }
}
// The form tag closes after all sections; PageEnd is written afterwards at top level.
if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
	_activeTag = null;
	_releaseTags(pageContext, __tag1);
	return;
}
_activeTag = __tag1.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag1);
__tag1.release();
			_bw.write(_wl_block0Bytes, "\n");
// PageEnd runs with no parent after TestPage has closed. A true return means it requested
// SKIP_PAGE and its chain is already released.
if (_jsp__tag101(request, response, pageContext, _activeTag, null))
	return;

	}
	catch( Throwable __ee) {
		// SkipPageException is a normal way to stop rendering, so it skips cleanup and error
		// handling and simply returns.
		if (!(__ee instanceof SkipPageException)) {
			// Pops every pushed body buffer until out is the original page writer, so error output
			// is not written into a tag's buffer.
			while (out != null && out != _originalOut) {
				out = pageContext.popBody();
			}

			// _activeTag points at the innermost open tag at the time of the failure, so its whole
			// ancestor chain gets preDestroy and release.
			_releaseTags(pageContext, _activeTag);

			// Hands the error to the page context for error handling; the method then returns
			// unless handlePageException itself throws.
			pageContext.handlePageException(__ee);
		}
		return;
	}
}

	/**
	 * Renders one newrow element with horizontal spacing 5 under the given include element and
	 * reports whether its end tag asked to skip the page. Only the local _activeTag changes, not
	 * the caller's. The writer it reads from the page context is the current one, including any
	 * pushed body.
	 */
	private	boolean _jsp__tag20(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		// A SKIP_PAGE end releases from this element upward and returns true, so the caller
		// returns as well.
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		// On a normal end the element is cleaned up here and false lets the caller continue
		// writing.
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Same newrow element as _jsp__tag20, used by the type 3 override table.
	 */
	private	boolean _jsp__tag38(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Same newrow element again, used by the type 2 override table.
	 */
	private	boolean _jsp__tag53(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Renders a size-16 vspacer input under the tab pane. It returns true only when the end tag
	 * returns SKIP_PAGE, after releasing the spacer and its ancestors.
	 */
	private	boolean _jsp__tag60(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * The size-8 vspacer placed before each non-simple part's XML input.
	 */
	private	boolean _jsp__tag61(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("8")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * An identical size-8 vspacer, used before each primitive part input.
	 */
	private	boolean _jsp__tag63(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("8")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Size-16 vspacer between the header and payload boxes of the document-style branch.
	 */
	private	boolean _jsp__tag66(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestTabPane parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Newrow element with spacing 5 for the type 1 override table.
	 */
	private	boolean _jsp__tag78(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		Element element = null;
		int ret = 0;
		if (element == null) {
		  element = new Element();
		  DependencyInjectionHelper.inject(pageContext, element);
		}
		element.setPageContext(pageContext);
		element.setParent(parent);
		element.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
		element.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
		_activeTag = element;
		ret = element.doStartTag();
		if (element.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,element);
		  return true;
		}
		_activeTag = element.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, element);
		element.release();
		return false;
	}

	/**
	 * Size-16 vspacer before the response checkbox, parented to the transport section.
	 */
	private	boolean _jsp__tag86(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A size-16 separator input, written before the metadata inputs.
	 */
	private	boolean _jsp__tag88(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A size-16 separator before the transport header inputs.
	 */
	private	boolean _jsp__tag91(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A size-16 separator before the user header editor.
	 */
	private	boolean _jsp__tag93(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("separator", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("16")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * A size-10 vspacer between the attachments table and the response size field.
	 */
	private	boolean _jsp__tag98(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.taglibs.test.TestExpandableDataSection parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		TestInput input = null;
		int ret = 0;
		if (input == null) {
		  input = new TestInput();
		  DependencyInjectionHelper.inject(pageContext, input);
		}
		input.setPageContext(pageContext);
		input.setParent(parent);
		input.setType((String)JspRuntimeUtils.convertType("vspacer", String.class, "type"));
		input.setSize(Integer.valueOf(StringUtils.valueOf("10")));
		_activeTag = input;
		ret = input.doStartTag();
		if (input.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,input);
		  return true;
		}
		_activeTag = input.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, input);
		input.release();
		return false;
	}

	/**
	 * Closes the page with a PageEnd tag that has no parent; on SKIP_PAGE its release walk stops
	 * after it, since the parent is null.
	 */
	private	boolean _jsp__tag101(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter out=pageContext.getOut();
		ByteWriter _bw=(ByteWriter)out;
		PageEnd pageEnd = null;
		int ret = 0;
		if (pageEnd == null) {
		  pageEnd = new PageEnd();
		  DependencyInjectionHelper.inject(pageContext, pageEnd);
		}
		pageEnd.setPageContext(pageContext);
		pageEnd.setParent(null);
		_activeTag = pageEnd;
		ret = pageEnd.doStartTag();
		if (pageEnd.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		  _activeTag = null;
		  _releaseTags(pageContext,pageEnd);
		  return true;
		}
		_activeTag = pageEnd.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
		pageEnd.release();
		return false;
	}

}

/*
 * Renders the message-type step for the service held in the session attribute "object": an HTML
 * form with a request row and a response row of message-type radio choices, plus Back, Next,
 * Finish and Cancel buttons. _jspService first gathers page values from the session, the request
 * attributes and the form bean, and splits any stored schema references into their parts. It then
 * writes the unload-warning and radio-handling JavaScript and drives a fixed tree of console tags.
 * Each _jsp__tagN helper runs one childless tag and returns true when that tag ends the page, so
 * the caller returns at once. _isStale and _staticIsStale report whether either of two page
 * resources is stale.
 */
package jsp_servlet._jsp._services;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceBindingForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Each request runs through _jspService and keeps its data in locals and in tag instances created
 * for that call, so no request state is stored in fields. The static fields hold only the literal
 * page fragments, their UTF-8 bytes and an encoding flag, all set once when the class initializes.
 * Implementing StaleIndicator lets the container call _isStale to decide whether the page must be
 * reloaded.
 */
public final class __editservicebinding extends JspBase implements StaleIndicator {


    /**
     * Walks from the given tag up through its ancestors. It runs the injection pre-destroy hook on
     * each tag and calls release on classic Tag instances, while a SimpleTag is only stepped over,
     * because that interface has no release method. Exceptions from release are swallowed, so one
     * failing tag cannot stop the walk. Callers pass the innermost tag still open when the page
     * stops, so every enclosing open tag is cleaned up too. A null argument does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag) {
        while (tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag t = (Tag)tag;
                // The parent link is read before release is called, because release may clear the
                // tag's state, parent included, and the walk would then stop early.
                tag = t.getParent();
                try {
                    t.release();
                } catch (Exception e) {
                    // ignore
                }
            } else {
                // The cast relies on every JspTag here being either a Tag or a SimpleTag, the two
                // kinds the JSP API defines.
                SimpleTag st = (SimpleTag)tag;
                tag = st.getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so the container's context must implement that
     * interface; otherwise a ClassCastException is thrown.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Asks the checker about the page resource first and the included warning fragment second, and
     * returns true at the first one reported stale. It returns false only when neither is stale.
     * The timestamp and the two string arguments are passed to the checker unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        boolean _stale = false;
        _stale = checker.isResourceStale("/jsp/services/EditServiceBinding.jsp", 1354205244000L,"10.3.6.0","PST8PDT");
        if (_stale) return _stale;
        _stale = checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L,"10.3.6.0","PST8PDT");
        if (_stale) return _stale;
        return false;
    }

    /**
     * Starts true and becomes false only if _getBytes meets an unsupported encoding. It has to be
     * declared before the first _getBytes call, because static initializers run in textual order.
     * Declared later, its own initializer would run after a failure and set it back to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * This field must also come before every _getBytes initializer. Declared later, it would still
     * be null when those initializers run, and getBytes(null) throws a NullPointerException during
     * class initialization.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * The page's literal text is stored as numbered fragments, each paired with a byte form.
     * _jspService writes them in a fixed sequence, interleaved with computed values, so the output
     * depends on the order of the writes, not on the order of these declarations. Short whitespace
     * fragments such as this one are reused many times.
     */
    private static final String _wl_block0 ="\n\n";

    /**
     * Encodes one fragment when the class initializes. On an unsupported encoding it records the
     * failure in _WL_ENCODED_BYTES_OK and returns null, so in that case any byte field may be
     * null. The flag is passed to the writer in _jspService, and every write hands over the string
     * form alongside the bytes.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


    /**
     * Opens the script that defines pageStartOnLoad, which installs unloadWarning as the
     * beforeunload handler. The fragment ends inside an open JavaScript string literal, so the
     * value printed next becomes unloadWarning.text.
     */
    private static final String _wl_block2 ="\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    /**
     * Closes the text literal and opens the double-quoted formname value. The name printed here
     * must not contain a double quote, or the script cannot be parsed.
     */
    private static final String _wl_block3 ="\"\n        unloadWarning.formname = \"";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    /**
     * Starts a single-quoted document.forms lookup. The same form name is printed a second time
     * here, and the next fragment attaches onSubmitNoWarning as that form's submit handler.
     */
    private static final String _wl_block4 ="\";\n        document.forms['";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    /**
     * localPageOnLoad is called only when a page has defined it as a function. The fragment then
     * ends with an unquoted assignment to unloadWarning.hasChanges, so the value printed next must
     * be a bare JavaScript literal. String.valueOf on a boolean gives true or false, which fits.
     */
    private static final String _wl_block5 ="'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    /**
     * Closes pageStartOnLoad and its script element. After this, the page start tag and the task
     * layout are written.
     */
    private static final String _wl_block6 =";\n    }\n</script>\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    /**
     * Begins the script written inside the task layout body. selectRadio looks up a radio group by
     * name in the form whose name is printed next, checks the first button whose value matches,
     * stops, and then calls resetOtherRadio with the same arguments.
     */
    private static final String _wl_block7 ="\n\n    <script>\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


    /**
     * Ends selectRadio and starts resetOtherRadio, which clears the inputs tied to a message type
     * when the user picks any other type. The fragments from here to _wl_block14 form one clause
     * that is repeated four times: request MFL, request XML, response MFL and response XML.
     */
    private static final String _wl_block8 ="\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n            resetOtherRadio(name, value);\n        }\n\n        // Reset associated data fields\n        function resetOtherRadio(name, value)\n        {\n            var formnode = document.forms[\"";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


    /**
     * Each clause opens by comparing the clicked group name with a rewritten radio group name, so
     * a clause acts only on its own row.
     */
    private static final String _wl_block9 ="\"];\n            if ((name == \"";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


    /**
     * Reused by all four clauses. The printed type sits inside the != comparison, so choosing that
     * type keeps its field, and choosing any other type clears it.
     */
    private static final String _wl_block10 ="\") && (value != \"";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


    /**
     * Opens the element-name lookup for the field the clause clears. The rewritten field name is
     * printed into it.
     */
    private static final String _wl_block11 ="\")) {\n                formnode.elements[\"";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


    /**
     * Blanks the MFL field and begins the next clause. It is reused for both the request row and
     * the response row.
     */
    private static final String _wl_block12 ="\"].value = \"\";\n            }\n            if ((name == \"";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


    /**
     * Blanks the hidden schema field, then calls updateSchemaFields with that field's name. This
     * also resets the visible resource name, definition name and type label.
     */
    private static final String _wl_block13 ="\"].value = \"\";\n                updateSchemaFields(\"";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


    /**
     * Closes the request XML clause and opens the first response clause. The same four-fragment
     * pattern then repeats with the response names.
     */
    private static final String _wl_block14 ="\");\n            }\n            if ((name == \"";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


    /**
     * Closes resetOtherRadio and starts onSelectMfl, a callback that takes a field id and a chosen
     * MFL name. A missing or empty name leaves the form unchanged.
     */
    private static final String _wl_block15 ="\");\n            }\n        }\n\n        //\n        // callback methods from child pop-ups\n        //\n\n        function onSelectMfl(id, mflname)\n        {\n            if (mflname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


    /**
     * After the name is stored in the field, the id is compared with the request MFL field name
     * printed next, and then with the response one. The matching row's MFL radio is then selected
     * through selectRadio.
     */
    private static final String _wl_block16 ="\"].elements[id];\n                node.value = mflname;\n                // automatically select this option\n                if (id == \"";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


    /**
     * Builds a selectRadio call whose two quoted arguments, the group name and then the type
     * value, are printed around _wl_block18.
     */
    private static final String _wl_block17 ="\") {\n                    selectRadio(\"";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


    private static final String _wl_block18 ="\", \"";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


    /**
     * Starts the else branch that handles the response field id, using the same selectRadio
     * pattern.
     */
    private static final String _wl_block19 ="\");\n                } else if (id == \"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


    /**
     * Starts onSelectSchema, the schema-popup callback. It writes schemaname, then the separator
     * printed next, then definition into the hidden field whose id it receives, and a missing
     * schemaname leaves the form unchanged.
     */
    private static final String _wl_block20 ="\");\n                }\n            }\n        }\n\n        function onSelectSchema(id, schemaname, definition)\n        {\n            if (schemaname) {\n                // update hidden field\n                var node = document.forms[\"";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);


    private static final String _wl_block21 ="\"].elements[id];\n                node.value = schemaname + \"";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);


    /**
     * After the hidden value is set, updateSchemaFields refreshes the visible parts, and the XML
     * radio of the request or response row is selected depending on which hidden field id arrived.
     */
    private static final String _wl_block22 ="\" + definition;\n                // update visible fields\n                updateSchemaFields(id);\n                // automatically select this option\n                if (id == \"";
    private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);


    /**
     * Starts updateSchemaFields. It reads the hidden value of field id and fills id +
     * '_resourcename', id + '_defname' and the element whose DOM id is id + '_deftype'. On the
     * server side the type label's div id is built the same way, so both sides must change
     * together.
     */
    private static final String _wl_block23 ="\");\n                }\n            }\n        }\n\n        // Update visible Schema name fields\n        function updateSchemaFields(id)\n        {\n            var formnode = document.forms[\"";
    private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);


    /**
     * Entries 0 and 2 returned by getResourceDefinitionNameAndValues go into the resource and
     * definition boxes. Entry 1 is compared with the kind keywords printed next.
     */
    private static final String _wl_block24 ="\"];\n            var fullDefName = formnode.elements[id].value;\n            var defNames = getResourceDefinitionNameAndValues(fullDefName);\n            formnode.elements[id+'_resourcename'].value = defNames[0];\n            formnode.elements[id+'_defname'].value = defNames[2];\n            var typenode = document.getElementById(id+'_deftype');\n            if (defNames[1] == \"";
    private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);


    /**
     * Replaces the first child text node of the type label with a localized string chosen by kind.
     * This mirrors the server's choice of reqxmlDefTypeLabel and respxmlDefTypeLabel.
     */
    private static final String _wl_block25 ="\") {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);


    private static final String _wl_block26 ="\"\n            } else if (defNames[1] == \"";
    private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);


    /**
     * When the kind is neither keyword, the label falls back to the generic schema-types text. The
     * server-side code uses the same fallback when no reference is stored.
     */
    private static final String _wl_block27 ="\"\n            } else {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);


    /**
     * Ends the script. The radio onClick handlers and the popup callbacks written later all rely
     * on these functions being defined.
     */
    private static final String _wl_block28 ="\"\n            }\n        }\n\n    </script>\n\n    ";
    private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);


    /**
     * This fragment and the ones down to _wl_block46 are only whitespace and HTML comments that
     * separate sections of the form markup. The tags themselves produce the actual controls.
     */
    private static final String _wl_block29 ="\n\n        <!-- form table -->\n        ";
    private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);


    private static final String _wl_block30 ="\n\n            <!-- Request Message Type -->\n            ";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);


    private static final String _wl_block31 ="\n\n                <!-- None -->\n                ";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);


    private static final String _wl_block32 ="\n                ";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);


    private static final String _wl_block33 ="\n\n                <!-- Binary -->\n                ";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);


    private static final String _wl_block34 ="\n\n                <!-- Text -->\n                ";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


    private static final String _wl_block35 ="\n\n                <!-- MFL -->\n                ";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);


    private static final String _wl_block36 ="\n                    ";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);


    private static final String _wl_block37 ="\n\n                <!-- XML -->\n                ";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);


    private static final String _wl_block38 ="\n\n                <!-- JAVA -->\n                ";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);


    private static final String _wl_block39 ="\n\n            ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);


    private static final String _wl_block40 ="\n\n\n            <!-- Response Message Type --->\n            ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);


    private static final String _wl_block41 ="\n\n        ";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);


    private static final String _wl_block42 ="\n\n       ";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);


    private static final String _wl_block43 ="\n       \n        <!-- command buttons -->\n        ";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);


    private static final String _wl_block44 ="\n            ";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);


    private static final String _wl_block45 ="\n        ";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);


    private static final String _wl_block46 ="\n\n    ";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



    /**
     * Renders one request in two phases. All page values are computed before any tag runs, so a
     * failure in that phase, such as a missing session object, reaches the catch block while only
     * whitespace and the warning script have been buffered. Each tag then goes through the classic
     * life cycle: set context, parent and attributes, doStartTag, an optional buffered body with
     * doInitBody and a doAfterBody loop, doEndTag, and release. _activeTag tracks the innermost
     * open tag so the catch block can release it and its ancestors.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        JspTag _activeTag = null;
        Object page = this;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The arguments fix the error page, session use, an 8192-byte buffer and autoflush. Any
        // Throwable other than SkipPageException caught at the end is forwarded to
        // /jsp/main/ErrorPage.jsp through handlePageException. Once output beyond the buffer has
        // been flushed, that forward can no longer replace what was sent.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
        			"/jsp/main/ErrorPage.jsp", true, 8192, true);
        // set Content-Type
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();
        // The cast requires the container's JspWriter to be a ByteWriter. Every fragment write
        // below goes through _bw.
        ByteWriter _bw = (ByteWriter)out;
        // Tells the writer which encoding the cached fragment bytes use and whether encoding them
        // succeeded.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING,_WL_ENCODED_BYTES_OK);

        // Kept so the error path can pop pushed body contents until out is the page's own writer
        // again.
        JspWriter originalOut = out;
        // The session is created if needed, but the page still needs the object attribute to be
        // present. svcObj is dereferenced without a null check, so a session without it throws a
        // NullPointerException, which the catch block sends to the error page.
        HttpSession session = request.getSession(true);

        try {

            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block0Bytes, _wl_block0);


        //
        // Extract page parameters
        //
        ServiceObject svcObj = (ServiceObject)session.getAttribute("object");

        // When an action has stored an EditServiceBindingForm under actionform, that bean is
        // reused so the submitted values are shown again. Any other value, null included, leads to
        // a fresh bean built from svcObj.
        Object actionForm = request.getAttribute("actionform");
        EditServiceBindingForm form = (actionForm instanceof EditServiceBindingForm) ?
                                        (EditServiceBindingForm)actionForm : new EditServiceBindingForm(svcObj);
        // One fixed name is used by the script lookups, the form tag and every submit button, and
        // the unload-warning text is also chosen by it. Renaming it here keeps all of those in
        // step, because each one reads this variable.
        String formname = "service_form";

        // Detect validation result.
        ConsoleActionErrors errors = (ConsoleActionErrors)
            request.getAttribute("org.apache.struts.action.ERROR");
        // Errors stored by Struts under its standard key take priority, and their validation
        // result goes to the form table. Without such errors the page uses whatever is stored
        // under vrslt, so result is null when neither attribute is present.
        ValidationResult result = (errors != null) ?
            errors.getValidationResult() :   // in validation error case
            (ValidationResult)request.getAttribute("vrslt");

        // basic parameters
        String reqMsgType = form.getReqmsgtype();
        // Both values are later compared with equals against every radio value, so the bean must
        // supply non-null strings or rendering fails with a NullPointerException.
        String respMsgType = form.getRespmsgtype();

        // mapped parameter names
        String paramReqMsgType = Utils.rewriteName(pageContext, "reqmsgtype");
        // The browser scripts, the popup URLs and the label div ids refer to fields by these
        // rewritten names, while the Element tags below receive the plain names such as
        // reqmflname.
        String paramReqMflName = Utils.rewriteName(pageContext, "reqmflname");
        String paramReqXmlUrl = Utils.rewriteName(pageContext, "reqxmlurl");

        String paramRespMsgType = Utils.rewriteName(pageContext, "respmsgtype");
        String paramRespMflName = Utils.rewriteName(pageContext, "respmflname");
        String paramRespXmlUrl = Utils.rewriteName(pageContext, "respxmlurl");

        // popup urls for MFL and schemas files
        String urlMflReq = UIHelper.getBrowserUrl(pageContext,
                "ResourceConf_Mfl_MflBrowser",
                "MflBrowserPortlet",
                paramReqMflName,
                null,
                null,
                formname, form.getReqmflname());
        // The rewritten field name and the form name given to each MFL browser URL are the same
        // values that onSelectMfl compares against. The bean's current MFL name is passed last,
        // for the request and response fields in turn.
        String urlMflResp = UIHelper.getBrowserUrl(pageContext,
                "ResourceConf_Mfl_MflBrowser",
                "MflBrowserPortlet",
                paramRespMflName,
                null,
                null,
                formname, form.getRespmflname());

        // request schema file parameters
        String reqxmlFullDefName = form.getReqxmlurl();
        String reqxmlResourceName = null;
        String reqxmlDefTypeLabel = ServiceText.XML_SCHEMA_TYPES.get(request);
        String reqxmlDefName = null;
        // Splits a stored reference of the form resource#kind::name. A null reference leaves
        // resource and name null and keeps the generic type label. A kind other than element or
        // type also keeps the generic label, but the resource and name are still filled in.
        if (reqxmlFullDefName != null) {
            // For res#element::Foo, ix is 3 and iy is 11, which gives resource res, kind
            // substring(4, 11) = element, name substring(13) = Foo, and the element label. A value
            // without # or ::, or with :: before #, makes substring throw, and the request goes to
            // the error page.
            int ix = reqxmlFullDefName.indexOf("#");
            int iy = reqxmlFullDefName.indexOf("::");
            reqxmlResourceName = reqxmlFullDefName.substring(0, ix);
            String reqxmlDefType = reqxmlFullDefName.substring(ix+"#".length(), iy);
            if ("element".equals(reqxmlDefType))
                reqxmlDefTypeLabel = ServiceText.XML_SCHEMA_ELEMENT.get(request);
            else if ("type".equals(reqxmlDefType))
                reqxmlDefTypeLabel = ServiceText.XML_SCHEMA_TYPE.get(request);
            reqxmlDefName = reqxmlFullDefName.substring(iy+"::".length());
        }

        // resposne schema file parameters
        String respxmlFullDefName = form.getRespxmlurl();
        // The same split for the response reference. Both blocks must stay in step with the #
        // separator printed into onSelectSchema and with the kind keywords tested in
        // updateSchemaFields.
        String respxmlResourceName = null;
        String respxmlDefTypeLabel = ServiceText.XML_SCHEMA_TYPES.get(request);
        String respxmlDefName = null;
        if (respxmlFullDefName != null) {
            int ix = respxmlFullDefName.indexOf("#");
            int iy = respxmlFullDefName.indexOf("::");
            respxmlResourceName = respxmlFullDefName.substring(0, ix);
            String respxmlDefType = respxmlFullDefName.substring(ix+"#".length(), iy);
            if ("element".equals(respxmlDefType))
                respxmlDefTypeLabel = ServiceText.XML_SCHEMA_ELEMENT.get(request);
            else if ("type".equals(respxmlDefType))
                respxmlDefTypeLabel = ServiceText.XML_SCHEMA_TYPE.get(request);
            respxmlDefName = respxmlFullDefName.substring(iy+"::".length());
        }

        // XML schema file popup urls
        ArrayList<String> defs = new ArrayList<String>();
        // The same list instance is passed to both schema browser URL calls, so anything the first
        // call adds is visible to the second.
        String urlXmlReq = UIHelper.getSchemaBrowserUrl(pageContext,
                paramReqXmlUrl, defs, formname, reqxmlFullDefName);
        String urlXmlResp = UIHelper.getSchemaBrowserUrl(pageContext,
                paramRespXmlUrl, defs, formname, respxmlFullDefName);


        // Strings
        ServiceText titleText;
        ServiceText browserTitleText;

        // A new service gets the create wording and an existing one the edit wording, and the
        // proxy flag then picks the proxy or business-service variant. That gives four possible
        // combinations, for both the page title and the browser title.
        if (svcObj.isNew()) {
            // New
            titleText = svcObj.isProxy() ?
                ServiceText.CREATE_PROXY_BINDING_TITLE :
                ServiceText.CREATE_SERVICE_BINDING_TITLE;
            browserTitleText = svcObj.isProxy() ?
                ServiceText.CREATE_PROXY_DETAILS_TITLE1 :
                ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
        }
        else {
            // Update
            titleText = svcObj.isProxy() ?
                ServiceText.EDIT_PROXY_BINDING_TITLE :
                ServiceText.EDIT_SERVICE_BINDING_TITLE;
            browserTitleText = svcObj.isProxy() ?
                ServiceText.EDIT_PROXY_DETAILS_TITLE1 :
                ServiceText.EDIT_SERVICE_DETAILS_TITLE1;

        }

        // service full name
        String title = titleText.get(request, svcObj.getServiceFullName());
        // The icon follows the same proxy flag as the titles. The formatted title, built from the
        // service's full name, serves as both the task title and its description below.
        Icon icon = (svcObj.isProxy()) ?
                Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
        String subheaderTitle =
                ServiceText.MESSAGE_TYPE_CONFIGURATION_TITLE.get(request);

            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);

            _bw.write(_wl_block1Bytes, _wl_block1);


    // Reads the same object session attribute as svcObj, under the name used by the included
    // warning fragment.
    ServiceObject scw_SvcObj = (ServiceObject)session.getAttribute("object");

   /*
      Specifies if there were any changes to the session object.
      This information is used to determine whether to display a warning to the user.
   */
    boolean scw_hasChanges = scw_SvcObj.isNew() || scw_SvcObj.isModified();

    // Picks the unload-warning message by form name. Because formname is service_form on this
    // page, only the final generic branch runs.
    String warningText = null;
    if (formname.equals("security_form"))
    {
        warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
    }
    else if (formname.equals("policy_form"))
    {
        warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
    }
    else if (formname.equals("operations_setting_form"))
    {
        warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
    }
    else
    {
        warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
    }

            _bw.write(_wl_block2Bytes, _wl_block2);

            // Printed raw inside a JavaScript string literal, without escaping. String.valueOf
            // turns a null message into the text null instead of failing.
            out.print( String.valueOf(warningText) );

            _bw.write(_wl_block3Bytes, _wl_block3);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block4Bytes, _wl_block4);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block5Bytes, _wl_block5);

            // Becomes the bare value of unloadWarning.hasChanges, so a new or modified service
            // makes the browser warn before the user leaves the page.
            out.print( String.valueOf(scw_hasChanges) );

            _bw.write(_wl_block6Bytes, _wl_block6);

            _bw.write(_wl_block0Bytes, _wl_block0);


        // PageStart has no parent and no body, and only its doEndTag result is checked. Its jsp id
        // depends on whether the service is a proxy or a business service, and the browser title
        // and subtitle come from the values chosen above.
        PageStart __tag0 = null;
        int __result__tag0 = 0;
        if (__tag0 == null) {
            __tag0 = new PageStart();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);

        }
        __tag0.setPageContext(pageContext);
        __tag0.setParent(null);
        __tag0.setBrowserTitle(browserTitleText);

        __tag0.setBrowserSubTitle(subheaderTitle);

        __tag0.setJspId(svcObj.isProxy() ? "Services_ProxyServiceBinding" : "Services_ExternalServiceBinding");
        _activeTag = __tag0;
        __result__tag0 = __tag0.doStartTag();
        // SKIP_PAGE from doEndTag means the tag has ended the response. The page then clears
        // _activeTag, releases the tag and its ancestors, and returns without writing anything
        // further.
        if ((__tag0.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag0);
            return;
        }
        // On normal completion the active marker moves back to the parent before release, so the
        // catch block never tries to release a tag that has already been released.
        _activeTag = __tag0.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
        __tag0.release();
            _bw.write(_wl_block0Bytes, _wl_block0);

        // The task layout is the root of the visible content. Everything from the body script to
        // the button bar is written inside its body loop, so the tag can wrap that output or
        // buffer it.
        TaskLayout __tag1 = null;
        int __result__tag1 = 0;
        if (__tag1 == null) {
            __tag1 = new TaskLayout();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag1);

        }
        __tag1.setPageContext(pageContext);
        __tag1.setParent(null);
        __tag1.setIcon(icon);

        __tag1.setTitle(title);

        __tag1.setDescription(title);

        // The literal true is converted to a Boolean before it is passed. The subheader title and
        // description below are shown only through this tag.
        __tag1.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));

        __tag1.setSubheaderTitle(subheaderTitle);

        __tag1.setSubheaderDesc(ServiceText.EDIT_SERVICE_BINDING_DESC);
        _activeTag = __tag1;
        __result__tag1 = __tag1.doStartTag();
        // The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, out is
        // swapped for a BodyContent, so the body is captured for the tag instead of being written
        // straight to the response.
        if (__result__tag1!= Tag.SKIP_BODY) {
            try {
                if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    // _bw must be cast again every time out changes, because every fragment write
                    // goes through _bw. Writing through a stale reference would put text outside
                    // the tag's body.
                    _bw = (ByteWriter)out;
                    __tag1.setBodyContent((BodyContent) out);
                    __tag1.doInitBody();
                }
                // The whole body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
                // Values declared inside it, such as the onClick strings, are rebuilt on every
                // pass.
                do {
            _bw.write(_wl_block7Bytes, _wl_block7);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block8Bytes, _wl_block8);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block9Bytes, _wl_block9);

            out.print( String.valueOf(paramReqMsgType) );

            _bw.write(_wl_block10Bytes, _wl_block10);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_MFL) );

            _bw.write(_wl_block11Bytes, _wl_block11);

            out.print( String.valueOf(paramReqMflName) );

            _bw.write(_wl_block12Bytes, _wl_block12);

            out.print( String.valueOf(paramReqMsgType) );

            _bw.write(_wl_block10Bytes, _wl_block10);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_XML) );

            _bw.write(_wl_block11Bytes, _wl_block11);

            out.print( String.valueOf(paramReqXmlUrl) );

            _bw.write(_wl_block13Bytes, _wl_block13);

            out.print( String.valueOf(paramReqXmlUrl) );

            _bw.write(_wl_block14Bytes, _wl_block14);

            out.print( String.valueOf(paramRespMsgType) );

            _bw.write(_wl_block10Bytes, _wl_block10);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_MFL) );

            _bw.write(_wl_block11Bytes, _wl_block11);

            out.print( String.valueOf(paramRespMflName) );

            _bw.write(_wl_block12Bytes, _wl_block12);

            out.print( String.valueOf(paramRespMsgType) );

            _bw.write(_wl_block10Bytes, _wl_block10);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_XML) );

            _bw.write(_wl_block11Bytes, _wl_block11);

            out.print( String.valueOf(paramRespXmlUrl) );

            _bw.write(_wl_block13Bytes, _wl_block13);

            out.print( String.valueOf(paramRespXmlUrl) );

            _bw.write(_wl_block15Bytes, _wl_block15);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block16Bytes, _wl_block16);

            out.print( String.valueOf(paramReqMflName) );

            _bw.write(_wl_block17Bytes, _wl_block17);

            out.print( String.valueOf(paramReqMsgType) );

            _bw.write(_wl_block18Bytes, _wl_block18);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_MFL) );

            _bw.write(_wl_block19Bytes, _wl_block19);

            out.print( String.valueOf(paramRespMflName) );

            _bw.write(_wl_block17Bytes, _wl_block17);

            out.print( String.valueOf(paramRespMsgType) );

            _bw.write(_wl_block18Bytes, _wl_block18);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_MFL) );

            _bw.write(_wl_block20Bytes, _wl_block20);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block21Bytes, _wl_block21);

            // This is the separator onSelectSchema places between schema name and definition. It
            // is the same # that the server splits on the next time the page is drawn.
            out.print( String.valueOf("#") );

            _bw.write(_wl_block22Bytes, _wl_block22);

            out.print( String.valueOf(paramReqXmlUrl) );

            _bw.write(_wl_block17Bytes, _wl_block17);

            out.print( String.valueOf(paramReqMsgType) );

            _bw.write(_wl_block18Bytes, _wl_block18);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_XML) );

            _bw.write(_wl_block19Bytes, _wl_block19);

            out.print( String.valueOf(paramRespXmlUrl) );

            _bw.write(_wl_block17Bytes, _wl_block17);

            out.print( String.valueOf(paramRespMsgType) );

            _bw.write(_wl_block18Bytes, _wl_block18);

            out.print( String.valueOf(ServiceConstants.MSG_TYPE_XML) );

            _bw.write(_wl_block23Bytes, _wl_block23);

            out.print( String.valueOf(formname) );

            _bw.write(_wl_block24Bytes, _wl_block24);

            // The kind keywords printed here must match the literals tested when reqxmlFullDefName
            // and respxmlFullDefName are split, or the browser and the server would label types
            // differently.
            out.print( String.valueOf("element") );

            _bw.write(_wl_block25Bytes, _wl_block25);

            out.print( String.valueOf(ServiceText.XML_SCHEMA_ELEMENT.get(request)) );

            _bw.write(_wl_block26Bytes, _wl_block26);

            out.print( String.valueOf("type") );

            _bw.write(_wl_block25Bytes, _wl_block25);

            out.print( String.valueOf(ServiceText.XML_SCHEMA_TYPE.get(request)) );

            _bw.write(_wl_block27Bytes, _wl_block27);

            out.print( String.valueOf(ServiceText.XML_SCHEMA_TYPES.get(request)) );

            _bw.write(_wl_block28Bytes, _wl_block28);


        // The form posts to the EDIT_SERVICE_BINDING action under formname and is nested inside
        // the task layout. The scripts above find it through document.forms by that same name.
        SimpleFormTag __tag2 = null;
        int __result__tag2 = 0;
        if (__tag2 == null) {
            __tag2 = new SimpleFormTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag2);

        }
        __tag2.setPageContext(pageContext);
        __tag2.setParent(__tag1);

        __tag2.setAction(ServiceActions.EDIT_SERVICE_BINDING);

        __tag2.setName(formname);

        // The literal 100% is converted to the String attribute type before it is passed as the
        // form width.
        __tag2.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
        _activeTag = __tag2;
        __result__tag2 = __tag2.doStartTag();
        if (__result__tag2!= Tag.SKIP_BODY) {
            try {
                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    _bw = (ByteWriter)out;
                    __tag2.setBodyContent((BodyContent) out);
                    __tag2.doInitBody();
                }
                do {
            _bw.write(_wl_block29Bytes, _wl_block29);

        FormTable __tag3 = null;
        int __result__tag3 = 0;
        if (__tag3 == null) {
            __tag3 = new FormTable();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag3);

        }
        __tag3.setPageContext(pageContext);
        __tag3.setParent(__tag2);

        // The validation result, which may be null, is handed to the table so rows can show errors
        // for their fields.
        __tag3.setValidator(result);
        _activeTag = __tag3;
        __result__tag3 = __tag3.doStartTag();
        if (__result__tag3!= Tag.SKIP_BODY) {
            try {
                if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    _bw = (ByteWriter)out;
                    __tag3.setBodyContent((BodyContent) out);
                    __tag3.doInitBody();
                }
                do {
            _bw.write(_wl_block30Bytes, _wl_block30);

            // The request row is named reqmsgtype, the same name as its radio group. Its body
            // holds, in order: None, Binary, Text, MFL with a text box and Browse button, XML with
            // a hidden reference, two read-only boxes and a type label, and Java. A newrow element
            // follows each choice.
            SimpleFormRow __tag4 = null;
            int __result__tag4 = 0;
            if (__tag4 == null) {
                __tag4 = new SimpleFormRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag4);

            }
            __tag4.setPageContext(pageContext);
            __tag4.setParent(__tag3);

            __tag4.setName("reqmsgtype");

            __tag4.setLabel(ServiceText.REQUEST_MSG_TYPE);

            __tag4.setDescription(ServiceText.REQUEST_MSG_TYPE_INFO);
            _activeTag = __tag4;
            __result__tag4 = __tag4.doStartTag();
            if (__result__tag4!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag4.setBodyContent((BodyContent) out);
                        __tag4.doInitBody();
                    }
                    do {
            _bw.write(_wl_block31Bytes, _wl_block31);

            // Each radio gets an onClick that calls resetOtherRadio with the rewritten group name
            // and the radio's own value. For group name N, the None button's handler is
            // resetOtherRadio('N', 'msgtypenone'), which clears every field of that row whose kept
            // type differs from msgtypenone.
            String onClickRadio = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append("msgtypenone").append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag5 = null;
            int __result__tag5 = 0;
            if (__tag5 == null) {
                __tag5 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag5);

            }
            __tag5.setPageContext(pageContext);
            __tag5.setParent(__tag4);

            __tag5.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag5.setName("reqmsgtype");

            __tag5.setText(ServiceText.MSG_TYPE_NONE);

            __tag5.setValue("msgtypenone");

            // The button is checked when the bean's value equals its own. The literal msgtypenone
            // must match the strings used in setValue and in onClickRadio, because no shared
            // constant ties them together.
            __tag5.setChecked(reqMsgType.equals("msgtypenone"));

            __tag5.setOnClick(onClickRadio);
            _activeTag = __tag5;
            __result__tag5 = __tag5.doStartTag();
            // A childless tag has no body to evaluate, so only doEndTag decides whether the page
            // continues.
            if ((__tag5.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag5);
                return;
            }
            _activeTag = __tag5.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag5);
            __tag5.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            // Each _jsp__tagN helper runs one childless tag. A true result means that tag ended
            // the page, so the method must return immediately without writing anything more.
            if (_jsp__tag6(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block33Bytes, _wl_block33);

            // Same handler pattern for Binary. Choosing it clears the MFL name and the schema
            // reference of the request row, unless its value equals one of those kept types.
            String onClickRadio1 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_BINARY).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag7 = null;
            int __result__tag7 = 0;
            if (__tag7 == null) {
                __tag7 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag7);

            }
            __tag7.setPageContext(pageContext);
            __tag7.setParent(__tag4);

            __tag7.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag7.setName("reqmsgtype");

            __tag7.setText(ServiceText.MSG_TYPE_BINARY);

            __tag7.setValue(ServiceConstants.MSG_TYPE_BINARY);

            // Every radio of the group compares the same reqMsgType, so at most one is checked
            // when the values are distinct. If the value matches none of them, nothing is checked.
            __tag7.setChecked(reqMsgType.equals(ServiceConstants.MSG_TYPE_BINARY));

            __tag7.setOnClick(onClickRadio1);
            _activeTag = __tag7;
            __result__tag7 = __tag7.doStartTag();
            if ((__tag7.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag7);
                return;
            }
            _activeTag = __tag7.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag7);
            __tag7.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag8(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block34Bytes, _wl_block34);

            String onClickRadio2 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_TEXT).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag9 = null;
            int __result__tag9 = 0;
            if (__tag9 == null) {
                __tag9 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag9);

            }
            __tag9.setPageContext(pageContext);
            __tag9.setParent(__tag4);

            __tag9.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag9.setName("reqmsgtype");

            __tag9.setText(ServiceText.MSG_TYPE_TEXT);

            __tag9.setValue(ServiceConstants.MSG_TYPE_TEXT);

            __tag9.setChecked(reqMsgType.equals(ServiceConstants.MSG_TYPE_TEXT));

            __tag9.setOnClick(onClickRadio2);
            _activeTag = __tag9;
            __result__tag9 = __tag9.doStartTag();
            if ((__tag9.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag9);
                return;
            }
            _activeTag = __tag9.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
            __tag9.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag10(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block35Bytes, _wl_block35);

            String onClickRadio3 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_MFL).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag11 = null;
            int __result__tag11 = 0;
            if (__tag11 == null) {
                __tag11 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag11);

            }
            __tag11.setPageContext(pageContext);
            __tag11.setParent(__tag4);

            __tag11.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag11.setName("reqmsgtype");

            __tag11.setText(ServiceText.MSG_TYPE_MFL);

            __tag11.setValue(ServiceConstants.MSG_TYPE_MFL);

            __tag11.setChecked(reqMsgType.equals(ServiceConstants.MSG_TYPE_MFL));

            __tag11.setOnClick(onClickRadio3);
            _activeTag = __tag11;
            __result__tag11 = __tag11.doStartTag();
            if ((__tag11.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag11);
                return;
            }
            _activeTag = __tag11.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag11);
            __tag11.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            // An include-type element groups the MFL text box and its Browse button as children.
            // Unlike the plain elements, it has a body and goes through the full body-loop
            // pattern.
            Element __tag12 = null;
            int __result__tag12 = 0;
            if (__tag12 == null) {
                __tag12 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag12);

            }
            __tag12.setPageContext(pageContext);
            __tag12.setParent(__tag4);

            __tag12.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            _activeTag = __tag12;
            __result__tag12 = __tag12.doStartTag();
            if (__result__tag12!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag12.setBodyContent((BodyContent) out);
                        __tag12.doInitBody();
                    }
                    do {
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag13 = null;
            int __result__tag13 = 0;
            if (__tag13 == null) {
                __tag13 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag13);

            }
            __tag13.setPageContext(pageContext);
            __tag13.setParent(__tag12);

            __tag13.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag13.setName("reqmflname");

            // Shows the bean's current MFL name. In the browser, onSelectMfl overwrites this field
            // and resetOtherRadio blanks it.
            __tag13.setValue(form.getReqmflname());

            // The literal 40 is converted to an Integer for the box width. The other text boxes on
            // the page use the same size.
            __tag13.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag13;
            __result__tag13 = __tag13.doStartTag();
            if ((__tag13.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag13);
                return;
            }
            _activeTag = __tag13.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag13);
            __tag13.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            ActionButton __tag14 = null;
            int __result__tag14 = 0;
            if (__tag14 == null) {
                __tag14 = new ActionButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag14);

            }
            __tag14.setPageContext(pageContext);
            __tag14.setParent(__tag12);

            __tag14.setLabel(Text.BROWSE);

            // The Browse button opens the MFL popup URL built earlier for the request field. The
            // popup reports back through onSelectMfl.
            __tag14.setAction(urlMflReq);

            __tag14.setTitle(ServiceText.BROWSE_MFLS);
            _activeTag = __tag14;
            __result__tag14 = __tag14.doStartTag();
            if ((__tag14.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag14);
                return;
            }
            _activeTag = __tag14.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag14);
            __tag14.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            // The loop ends as soon as doAfterBody returns anything other than EVAL_BODY_AGAIN.
            if (__tag12.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    // The finally block pops the BodyContent only when one was pushed. This puts
                    // out and _bw back on the enclosing writer even if the body throws.
                    if (__result__tag12 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag12.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag12);
                return;
            }
            _activeTag = __tag12.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag12);
            __tag12.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag15(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block37Bytes, _wl_block37);

            // XML handler: choosing it keeps the schema reference and clears the MFL name of the
            // request row.
            String onClickRadio4 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_XML).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag16 = null;
            int __result__tag16 = 0;
            if (__tag16 == null) {
                __tag16 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag16);

            }
            __tag16.setPageContext(pageContext);
            __tag16.setParent(__tag4);

            __tag16.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag16.setName("reqmsgtype");

            __tag16.setText(ServiceText.MSG_TYPE_XML);

            __tag16.setValue(ServiceConstants.MSG_TYPE_XML);

            __tag16.setChecked(reqMsgType.equals(ServiceConstants.MSG_TYPE_XML));

            __tag16.setOnClick(onClickRadio4);

            // Top alignment keeps the XML radio level with the first line of its multi-line schema
            // group.
            __tag16.setVAlign((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
            _activeTag = __tag16;
            __result__tag16 = __tag16.doStartTag();
            if ((__tag16.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag16);
                return;
            }
            _activeTag = __tag16.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag16);
            __tag16.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag17 = null;
            int __result__tag17 = 0;
            if (__tag17 == null) {
                __tag17 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag17);

            }
            __tag17.setPageContext(pageContext);
            __tag17.setParent(__tag4);

            __tag17.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            _activeTag = __tag17;
            __result__tag17 = __tag17.doStartTag();
            if (__result__tag17!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag17 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag17.setBodyContent((BodyContent) out);
                        __tag17.doInitBody();
                    }
                    do {
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag18 = null;
            int __result__tag18 = 0;
            if (__tag18 == null) {
                __tag18 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag18);

            }
            __tag18.setPageContext(pageContext);
            __tag18.setParent(__tag17);

            // The hidden field holds the full reference that the server splits on the next render.
            // The two read-only boxes and the label only display its parts, and updateSchemaFields
            // refills them.
            __tag18.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));

            __tag18.setName("reqxmlurl");

            __tag18.setValue(reqxmlFullDefName);
            _activeTag = __tag18;
            __result__tag18 = __tag18.doStartTag();
            if ((__tag18.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag18);
                return;
            }
            _activeTag = __tag18.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag18);
            __tag18.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag19 = null;
            int __result__tag19 = 0;
            if (__tag19 == null) {
                __tag19 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag19);

            }
            __tag19.setPageContext(pageContext);
            __tag19.setParent(__tag17);

            __tag19.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag19.setName("reqxmlurl_resourcename");

            __tag19.setValue(reqxmlResourceName);

            // Read-only, because these values come only from the hidden reference, through the
            // server-side split or the schema popup callback.
            __tag19.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));

            __tag19.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag19;
            __result__tag19 = __tag19.doStartTag();
            if ((__tag19.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag19);
                return;
            }
            _activeTag = __tag19.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag19);
            __tag19.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            ActionButton __tag20 = null;
            int __result__tag20 = 0;
            if (__tag20 == null) {
                __tag20 = new ActionButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag20);

            }
            __tag20.setPageContext(pageContext);
            __tag20.setParent(__tag17);

            __tag20.setLabel(Text.BROWSE);

            // The Browse button opens the schema browser URL built with the request field's
            // rewritten name. The popup reports back through onSelectSchema.
            __tag20.setAction(urlXmlReq);

            __tag20.setTitle(ServiceText.BROWSE_XML_SCHEMAS);
            _activeTag = __tag20;
            __result__tag20 = __tag20.doStartTag();
            if ((__tag20.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag20);
                return;
            }
            _activeTag = __tag20.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag20);
            __tag20.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            if (_jsp__tag21(request, response,pageContext,_activeTag,__tag17))
                return;
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag22 = null;
            int __result__tag22 = 0;
            if (__tag22 == null) {
                __tag22 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag22);

            }
            __tag22.setPageContext(pageContext);
            __tag22.setParent(__tag17);

            __tag22.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag22.setName("reqxmlurl_defname");

            __tag22.setValue(reqxmlDefName);

            __tag22.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));

            __tag22.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag22;
            __result__tag22 = __tag22.doStartTag();
            if ((__tag22.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag22);
                return;
            }
            _activeTag = __tag22.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag22);
            __tag22.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag23 = null;
            int __result__tag23 = 0;
            if (__tag23 == null) {
                __tag23 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag23);

            }
            __tag23.setPageContext(pageContext);
            __tag23.setParent(__tag17);

            __tag23.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));

            // The div id is the rewritten field name plus _deftype, exactly the id that
            // updateSchemaFields looks up. Changing either side breaks the live label update.
            __tag23.setDivId(new StringBuilder().append(paramReqXmlUrl).append("_deftype").toString());

            // Starts as the label chosen on the server: the element text, the type text, or the
            // generic text when the reference is null or of another kind.
            __tag23.setValue(reqxmlDefTypeLabel);
            _activeTag = __tag23;
            __result__tag23 = __tag23.doStartTag();
            if ((__tag23.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag23);
                return;
            }
            _activeTag = __tag23.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag23);
            __tag23.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (__tag17.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag17 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag17.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag17);
                return;
            }
            _activeTag = __tag17.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag17);
            __tag17.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag24(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block38Bytes, _wl_block38);

            // Java handler: Java keeps no associated field, so choosing it clears both the MFL
            // name and the schema reference of the request row.
            String onClickRadio5 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramReqMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_JAVA).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag25 = null;
            int __result__tag25 = 0;
            if (__tag25 == null) {
                __tag25 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag25);

            }
            __tag25.setPageContext(pageContext);
            __tag25.setParent(__tag4);

            __tag25.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag25.setName("reqmsgtype");

            __tag25.setText(ServiceText.MSG_TYPE_JAVA);

            __tag25.setValue(ServiceConstants.MSG_TYPE_JAVA);

            __tag25.setChecked(reqMsgType.equals(ServiceConstants.MSG_TYPE_JAVA));

            __tag25.setOnClick(onClickRadio5);
            _activeTag = __tag25;
            __result__tag25 = __tag25.doStartTag();
            if ((__tag25.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag25);
                return;
            }
            _activeTag = __tag25.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag25);
            __tag25.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag26(request, response,pageContext,_activeTag,__tag4))
                return;
            _bw.write(_wl_block39Bytes, _wl_block39);

            if (__tag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag4.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag4);
                return;
            }
            _activeTag = __tag4.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag4);
            __tag4.release();
            _bw.write(_wl_block40Bytes, _wl_block40);

            // The response row repeats the request row's structure with the response field names,
            // rewritten names and popup URLs. The two must stay alike, because resetOtherRadio and
            // the popup callbacks tell them apart only by those names.
            SimpleFormRow __tag27 = null;
            int __result__tag27 = 0;
            if (__tag27 == null) {
                __tag27 = new SimpleFormRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag27);

            }
            __tag27.setPageContext(pageContext);
            __tag27.setParent(__tag3);

            __tag27.setName("respmsgtype");

            __tag27.setLabel(ServiceText.RESPONSE_MSG_TYPE);

            __tag27.setDescription(ServiceText.RESPONSE_MSG_TYPE_INFO);
            _activeTag = __tag27;
            __result__tag27 = __tag27.doStartTag();
            if (__result__tag27!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag27 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag27.setBodyContent((BodyContent) out);
                        __tag27.doInitBody();
                    }
                    do {
            _bw.write(_wl_block31Bytes, _wl_block31);

            // Same handler as the request row's None button, but it passes the rewritten response
            // group name, so only response fields are cleared.
            String onClickRadio6 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append("msgtypenone").append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag28 = null;
            int __result__tag28 = 0;
            if (__tag28 == null) {
                __tag28 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag28);

            }
            __tag28.setPageContext(pageContext);
            __tag28.setParent(__tag27);

            __tag28.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag28.setName("respmsgtype");

            __tag28.setText(ServiceText.MSG_TYPE_NONE);

            __tag28.setValue("msgtypenone");

            // The check compares respMsgType, which must be non-null for the same reason as
            // reqMsgType.
            __tag28.setChecked(respMsgType.equals("msgtypenone"));

            __tag28.setOnClick(onClickRadio6);
            _activeTag = __tag28;
            __result__tag28 = __tag28.doStartTag();
            if ((__tag28.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag28);
                return;
            }
            _activeTag = __tag28.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag28);
            __tag28.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag29(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block33Bytes, _wl_block33);

            String onClickRadio7 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_BINARY).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag30 = null;
            int __result__tag30 = 0;
            if (__tag30 == null) {
                __tag30 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag30);

            }
            __tag30.setPageContext(pageContext);
            __tag30.setParent(__tag27);

            __tag30.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag30.setName("respmsgtype");

            __tag30.setText(ServiceText.MSG_TYPE_BINARY);

            __tag30.setValue(ServiceConstants.MSG_TYPE_BINARY);

            __tag30.setChecked(respMsgType.equals(ServiceConstants.MSG_TYPE_BINARY));

            __tag30.setOnClick(onClickRadio7);
            _activeTag = __tag30;
            __result__tag30 = __tag30.doStartTag();
            if ((__tag30.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag30);
                return;
            }
            _activeTag = __tag30.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag30);
            __tag30.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag31(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block34Bytes, _wl_block34);

            String onClickRadio8 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_TEXT).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag32 = null;
            int __result__tag32 = 0;
            if (__tag32 == null) {
                __tag32 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag32);

            }
            __tag32.setPageContext(pageContext);
            __tag32.setParent(__tag27);

            __tag32.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag32.setName("respmsgtype");

            __tag32.setText(ServiceText.MSG_TYPE_TEXT);

            __tag32.setValue(ServiceConstants.MSG_TYPE_TEXT);

            __tag32.setChecked(respMsgType.equals(ServiceConstants.MSG_TYPE_TEXT));

            __tag32.setOnClick(onClickRadio8);
            _activeTag = __tag32;
            __result__tag32 = __tag32.doStartTag();
            if ((__tag32.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag32);
                return;
            }
            _activeTag = __tag32.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag32);
            __tag32.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag33(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block35Bytes, _wl_block35);

            String onClickRadio9 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_MFL).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag34 = null;
            int __result__tag34 = 0;
            if (__tag34 == null) {
                __tag34 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag34);

            }
            __tag34.setPageContext(pageContext);
            __tag34.setParent(__tag27);

            __tag34.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag34.setName("respmsgtype");

            __tag34.setText(ServiceText.MSG_TYPE_MFL);

            __tag34.setValue(ServiceConstants.MSG_TYPE_MFL);

            __tag34.setChecked(respMsgType.equals(ServiceConstants.MSG_TYPE_MFL));

            __tag34.setOnClick(onClickRadio9);
            _activeTag = __tag34;
            __result__tag34 = __tag34.doStartTag();
            if ((__tag34.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag34);
                return;
            }
            _activeTag = __tag34.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag34);
            __tag34.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag35 = null;
            int __result__tag35 = 0;
            if (__tag35 == null) {
                __tag35 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag35);

            }
            __tag35.setPageContext(pageContext);
            __tag35.setParent(__tag27);

            __tag35.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            _activeTag = __tag35;
            __result__tag35 = __tag35.doStartTag();
            if (__result__tag35!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag35 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag35.setBodyContent((BodyContent) out);
                        __tag35.doInitBody();
                    }
                    do {
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag36 = null;
            int __result__tag36 = 0;
            if (__tag36 == null) {
                __tag36 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag36);

            }
            __tag36.setPageContext(pageContext);
            __tag36.setParent(__tag35);

            __tag36.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag36.setName("respmflname");

            // Shows the bean's response MFL name, which onSelectMfl sets when called with the
            // response field id.
            __tag36.setValue(form.getRespmflname());

            __tag36.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag36;
            __result__tag36 = __tag36.doStartTag();
            if ((__tag36.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag36);
                return;
            }
            _activeTag = __tag36.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag36);
            __tag36.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            ActionButton __tag37 = null;
            int __result__tag37 = 0;
            if (__tag37 == null) {
                __tag37 = new ActionButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag37);

            }
            __tag37.setPageContext(pageContext);
            __tag37.setParent(__tag35);

            __tag37.setLabel(Text.BROWSE);

            // Opens the MFL browser URL built for the response field.
            __tag37.setAction(urlMflResp);

            __tag37.setTitle(ServiceText.BROWSE_MFLS);
            _activeTag = __tag37;
            __result__tag37 = __tag37.doStartTag();
            if ((__tag37.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag37);
                return;
            }
            _activeTag = __tag37.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag37);
            __tag37.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (__tag35.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag35 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag35.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag35);
                return;
            }
            _activeTag = __tag35.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag35);
            __tag35.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag38(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block37Bytes, _wl_block37);

            String onClickRadio10 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_XML).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag39 = null;
            int __result__tag39 = 0;
            if (__tag39 == null) {
                __tag39 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag39);

            }
            __tag39.setPageContext(pageContext);
            __tag39.setParent(__tag27);

            __tag39.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag39.setName("respmsgtype");

            __tag39.setText(ServiceText.MSG_TYPE_XML);

            __tag39.setValue(ServiceConstants.MSG_TYPE_XML);

            __tag39.setChecked(respMsgType.equals(ServiceConstants.MSG_TYPE_XML));

            __tag39.setOnClick(onClickRadio10);

            __tag39.setVAlign((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
            _activeTag = __tag39;
            __result__tag39 = __tag39.doStartTag();
            if ((__tag39.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag39);
                return;
            }
            _activeTag = __tag39.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag39);
            __tag39.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag40 = null;
            int __result__tag40 = 0;
            if (__tag40 == null) {
                __tag40 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag40);

            }
            __tag40.setPageContext(pageContext);
            __tag40.setParent(__tag27);

            __tag40.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            _activeTag = __tag40;
            __result__tag40 = __tag40.doStartTag();
            if (__result__tag40!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag40 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag40.setBodyContent((BodyContent) out);
                        __tag40.doInitBody();
                    }
                    do {
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag41 = null;
            int __result__tag41 = 0;
            if (__tag41 == null) {
                __tag41 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag41);

            }
            __tag41.setPageContext(pageContext);
            __tag41.setParent(__tag40);

            __tag41.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));

            __tag41.setName("respxmlurl");

            // Holds the full response reference. The response parts shown beside it were split
            // from this same value on the server.
            __tag41.setValue(respxmlFullDefName);
            _activeTag = __tag41;
            __result__tag41 = __tag41.doStartTag();
            if ((__tag41.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag41);
                return;
            }
            _activeTag = __tag41.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag41);
            __tag41.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag42 = null;
            int __result__tag42 = 0;
            if (__tag42 == null) {
                __tag42 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag42);

            }
            __tag42.setPageContext(pageContext);
            __tag42.setParent(__tag40);

            __tag42.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag42.setName("respxmlurl_resourcename");

            __tag42.setValue(respxmlResourceName);

            __tag42.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));

            __tag42.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag42;
            __result__tag42 = __tag42.doStartTag();
            if ((__tag42.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag42);
                return;
            }
            _activeTag = __tag42.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag42);
            __tag42.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            ActionButton __tag43 = null;
            int __result__tag43 = 0;
            if (__tag43 == null) {
                __tag43 = new ActionButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag43);

            }
            __tag43.setPageContext(pageContext);
            __tag43.setParent(__tag40);

            __tag43.setLabel(Text.BROWSE);

            // Opens the schema browser URL built for the response field. It was created after the
            // request one and shares the same defs list.
            __tag43.setAction(urlXmlResp);

            __tag43.setTitle(ServiceText.BROWSE_XML_SCHEMAS);
            _activeTag = __tag43;
            __result__tag43 = __tag43.doStartTag();
            if ((__tag43.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag43);
                return;
            }
            _activeTag = __tag43.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag43);
            __tag43.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            if (_jsp__tag44(request, response,pageContext,_activeTag,__tag40))
                return;
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag45 = null;
            int __result__tag45 = 0;
            if (__tag45 == null) {
                __tag45 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag45);

            }
            __tag45.setPageContext(pageContext);
            __tag45.setParent(__tag40);

            __tag45.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));

            __tag45.setName("respxmlurl_defname");

            __tag45.setValue(respxmlDefName);

            __tag45.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));

            __tag45.setSize(Integer.valueOf(StringUtils.valueOf("40")));
            _activeTag = __tag45;
            __result__tag45 = __tag45.doStartTag();
            if ((__tag45.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag45);
                return;
            }
            _activeTag = __tag45.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag45);
            __tag45.release();
            _bw.write(_wl_block36Bytes, _wl_block36);

            Element __tag46 = null;
            int __result__tag46 = 0;
            if (__tag46 == null) {
                __tag46 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag46);

            }
            __tag46.setPageContext(pageContext);
            __tag46.setParent(__tag40);

            __tag46.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));

            // The same id rule as the request label, using the rewritten response name, so
            // updateSchemaFields can reach it.
            __tag46.setDivId(new StringBuilder().append(paramRespXmlUrl).append("_deftype").toString());

            __tag46.setValue(respxmlDefTypeLabel);
            _activeTag = __tag46;
            __result__tag46 = __tag46.doStartTag();
            if ((__tag46.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag46);
                return;
            }
            _activeTag = __tag46.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag46);
            __tag46.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (__tag40.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag40 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag40.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag40);
                return;
            }
            _activeTag = __tag40.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag40);
            __tag40.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag47(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block38Bytes, _wl_block38);

            String onClickRadio11 = new StringBuilder("resetOtherRadio(")
                .append("'").append(paramRespMsgType).append("', ")
                .append("'").append(ServiceConstants.MSG_TYPE_JAVA).append("'")
                .append(")")
                .toString();

            _bw.write(_wl_block32Bytes, _wl_block32);

            Element __tag48 = null;
            int __result__tag48 = 0;
            if (__tag48 == null) {
                __tag48 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag48);

            }
            __tag48.setPageContext(pageContext);
            __tag48.setParent(__tag27);

            __tag48.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));

            __tag48.setName("respmsgtype");

            __tag48.setText(ServiceText.MSG_TYPE_JAVA);

            __tag48.setValue(ServiceConstants.MSG_TYPE_JAVA);

            __tag48.setChecked(respMsgType.equals(ServiceConstants.MSG_TYPE_JAVA));

            __tag48.setOnClick(onClickRadio11);
            _activeTag = __tag48;
            __result__tag48 = __tag48.doStartTag();
            if ((__tag48.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag48);
                return;
            }
            _activeTag = __tag48.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag48);
            __tag48.release();
            _bw.write(_wl_block32Bytes, _wl_block32);

            if (_jsp__tag49(request, response,pageContext,_activeTag,__tag27))
                return;
            _bw.write(_wl_block39Bytes, _wl_block39);

            // Closing the response row ends the table body. Any further pass of the form table
            // repeats both rows.
            if (__tag27.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag27 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag27.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag27);
                return;
            }
            _activeTag = __tag27.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag27);
            __tag27.release();
            _bw.write(_wl_block41Bytes, _wl_block41);

            if (__tag3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            // The table ends before the button bar, so the buttons sit outside the validated rows
            // but still inside the form.
            if ((__tag3.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag3);
                return;
            }
            _activeTag = __tag3.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag3);
            __tag3.release();
            _bw.write(_wl_block42Bytes, _wl_block42);

            if (_jsp__tag50(request, response,pageContext,_activeTag,__tag2))
                return;
            _bw.write(_wl_block43Bytes, _wl_block43);

            // An include element groups the button bar. The four submit buttons are separated by
            // null-type elements and icon separators, and each submits formname under its own
            // name: submit_back, submit_next, submit_finish or cancel.
            Element __tag51 = null;
            int __result__tag51 = 0;
            if (__tag51 == null) {
                __tag51 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag51);

            }
            __tag51.setPageContext(pageContext);
            __tag51.setParent(__tag2);

            __tag51.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
            _activeTag = __tag51;
            __result__tag51 = __tag51.doStartTag();
            if (__result__tag51!= Tag.SKIP_BODY) {
                try {
                    if (__result__tag51 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter)out;
                        __tag51.setBodyContent((BodyContent) out);
                        __tag51.doInitBody();
                    }
                    do {
            _bw.write(_wl_block39Bytes, _wl_block39);

            SubmitButton __tag52 = null;
            int __result__tag52 = 0;
            if (__tag52 == null) {
                __tag52 = new SubmitButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag52);

            }
            __tag52.setPageContext(pageContext);
            __tag52.setParent(__tag51);

            __tag52.setForm(formname);

            // Labels are joined from two localized parts, here the previous prefix and then the
            // previous text. Next and Finish use a text followed by a suffix instead.
            __tag52.setLabel(new StringBuilder().append(Text.PREV_PREFIX.get(request)).append(Text.PREV.get(request)).toString());

            __tag52.setName("submit_back");

            __tag52.setTitle(ServiceText.BUTTON_BACK_DETAILS);
            _activeTag = __tag52;
            __result__tag52 = __tag52.doStartTag();
            if ((__tag52.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag52);
                return;
            }
            _activeTag = __tag52.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag52);
            __tag52.release();
            _bw.write(_wl_block39Bytes, _wl_block39);

            if (_jsp__tag53(request, response,pageContext,_activeTag,__tag51))
                return;
            _bw.write(_wl_block39Bytes, _wl_block39);

            SubmitButton __tag54 = null;
            int __result__tag54 = 0;
            if (__tag54 == null) {
                __tag54 = new SubmitButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag54);

            }
            __tag54.setPageContext(pageContext);
            __tag54.setParent(__tag51);

            __tag54.setForm(formname);

            __tag54.setLabel(new StringBuilder().append(Text.NEXT.get(request)).append(Text.NEXT_SUFFIX.get(request)).toString());

            __tag54.setName("submit_next");

            __tag54.setTitle(ServiceText.BUTTON_NEXT_TRANSPORT);
            _activeTag = __tag54;
            __result__tag54 = __tag54.doStartTag();
            if ((__tag54.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag54);
                return;
            }
            _activeTag = __tag54.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag54);
            __tag54.release();
            _bw.write(_wl_block39Bytes, _wl_block39);

            if (_jsp__tag55(request, response,pageContext,_activeTag,__tag51))
                return;
            _bw.write(_wl_block44Bytes, _wl_block44);

            Element __tag56 = null;
            int __result__tag56 = 0;
            if (__tag56 == null) {
                __tag56 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag56);

            }
            __tag56.setPageContext(pageContext);
            __tag56.setParent(__tag51);

            __tag56.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));

            __tag56.setIcon(Icon.ICON_WIZ_SEP);
            _activeTag = __tag56;
            __result__tag56 = __tag56.doStartTag();
            if ((__tag56.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag56);
                return;
            }
            _activeTag = __tag56.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag56);
            __tag56.release();
            _bw.write(_wl_block44Bytes, _wl_block44);

            if (_jsp__tag57(request, response,pageContext,_activeTag,__tag51))
                return;
            _bw.write(_wl_block39Bytes, _wl_block39);

            SubmitButton __tag58 = null;
            int __result__tag58 = 0;
            if (__tag58 == null) {
                __tag58 = new SubmitButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag58);

            }
            __tag58.setPageContext(pageContext);
            __tag58.setParent(__tag51);

            __tag58.setForm(formname);

            __tag58.setLabel(new StringBuilder().append(Text.LAST.get(request)).append(Text.LAST_SUFFIX.get(request)).toString());

            __tag58.setName("submit_finish");

            __tag58.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);

            // Finish is disabled whenever svcObj.isFinished() returns false, so its state follows
            // the service object in the session, not this page's form values.
            __tag58.setDisabled(!svcObj.isFinished());
            _activeTag = __tag58;
            __result__tag58 = __tag58.doStartTag();
            if ((__tag58.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag58);
                return;
            }
            _activeTag = __tag58.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag58);
            __tag58.release();
            _bw.write(_wl_block39Bytes, _wl_block39);

            if (_jsp__tag59(request, response,pageContext,_activeTag,__tag51))
                return;
            _bw.write(_wl_block44Bytes, _wl_block44);

            Element __tag60 = null;
            int __result__tag60 = 0;
            if (__tag60 == null) {
                __tag60 = new Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag60);

            }
            __tag60.setPageContext(pageContext);
            __tag60.setParent(__tag51);

            __tag60.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));

            __tag60.setIcon(Icon.ICON_WIZ_SEP);
            _activeTag = __tag60;
            __result__tag60 = __tag60.doStartTag();
            if ((__tag60.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag60);
                return;
            }
            _activeTag = __tag60.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag60);
            __tag60.release();
            _bw.write(_wl_block44Bytes, _wl_block44);

            if (_jsp__tag61(request, response,pageContext,_activeTag,__tag51))
                return;
            _bw.write(_wl_block39Bytes, _wl_block39);

            // Cancel button BUTTON_CANCEL_SVC
            Text buttonTip = svcObj.isNew() ?
                    ServiceText.BUTTON_CANCEL_SVC_CREATE :
                    ServiceText.BUTTON_CANCEL_SVC_UPDATE;

            _bw.write(_wl_block44Bytes, _wl_block44);

            SubmitButton __tag62 = null;
            int __result__tag62 = 0;
            if (__tag62 == null) {
                __tag62 = new SubmitButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag62);

            }
            __tag62.setPageContext(pageContext);
            __tag62.setParent(__tag51);

            __tag62.setForm(formname);

            __tag62.setLabel(Text.CANCEL);

            __tag62.setName("cancel");

            // The Cancel tooltip uses the create wording for a new service and the update wording
            // otherwise, following the same isNew test as the titles.
            __tag62.setTitle(buttonTip);
            _activeTag = __tag62;
            __result__tag62 = __tag62.doStartTag();
            if ((__tag62.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag62);
                return;
            }
            _activeTag = __tag62.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag62);
            __tag62.release();
            _bw.write(_wl_block41Bytes, _wl_block41);

            if (__tag51.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag51 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag51.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag51);
                return;
            }
            _activeTag = __tag51.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag51);
            __tag51.release();
            _bw.write(_wl_block45Bytes, _wl_block45);

            if (_jsp__tag63(request, response,pageContext,_activeTag,__tag2))
                return;
            _bw.write(_wl_block46Bytes, _wl_block46);

            if (__tag2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                    } while (true);
                } finally {
                    if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter)out;
                    }

                }
            }
            if ((__tag2.doEndTag() == Tag.SKIP_PAGE)) {
                _activeTag = null;
                _releaseTags(pageContext, __tag2);
                return;
            }
            _activeTag = __tag2.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag2);
            __tag2.release();
            _bw.write(_wl_block0Bytes, _wl_block0);

            if (__tag1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
                } while (true);
            } finally {
                if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    _bw = (ByteWriter)out;
                }

            }
        }
        // The task layout's end tag is the last chance for the layout to stop the page before
        // PageEnd runs.
        if ((__tag1.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag1);
            return;
        }
        _activeTag = __tag1.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag1);
        __tag1.release();
            _bw.write(_wl_block0Bytes, _wl_block0);

            // PageEnd runs last, outside the task layout and with no parent, after all form
            // output. A true result means it ended the page.
            if (_jsp__tag64(request, response,pageContext,_activeTag,null))
                return;
            _bw.write(_wl_block1Bytes, _wl_block1);

        } catch( Throwable t ) {
            // SkipPageException is treated as a normal stop and swallowed. For any other
            // Throwable, every pushed body is popped until out is the page's writer again, so the
            // error page is not written into a tag buffer. The innermost open tag and its
            // ancestors are then released before handlePageException takes over.
            if( !(t instanceof SkipPageException )) {
                while( out != null && out != originalOut )
                    out = pageContext.popBody();
                _releaseTags(pageContext, _activeTag);
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Runs one newrow element under the request row, after the None radio, with a horizontal space
     * of 4. It returns true after releasing the tag chain when doEndTag returns SKIP_PAGE, and
     * false after a normal release. An exception thrown here reaches the catch block in
     * _jspService, whose _activeTag still names the row, so cleanup starts at the parent.
     */
    private boolean _jsp__tag6(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag6 = null;
        int __result__tag6 = 0;
        if (__tag6 == null) {
            __tag6 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag6);

        }
        __tag6.setPageContext(pageContext);
        __tag6.setParent(parent);

        __tag6.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag6.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag6;
        __result__tag6 = __tag6.doStartTag();
        if ((__tag6.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag6);
            return true;
        }
        _activeTag = __tag6.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag6);
        __tag6.release();
        return false;
    }

    /**
     * Same newrow step, placed after the request row's Binary radio. The return value means the
     * same as in _jsp__tag6.
     */
    private boolean _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag8 = null;
        int __result__tag8 = 0;
        if (__tag8 == null) {
            __tag8 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag8);

        }
        __tag8.setPageContext(pageContext);
        __tag8.setParent(parent);

        __tag8.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag8.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag8;
        __result__tag8 = __tag8.doStartTag();
        if ((__tag8.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag8);
            return true;
        }
        _activeTag = __tag8.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
        __tag8.release();
        return false;
    }

    /**
     * Same newrow step, placed after the request row's Text radio.
     */
    private boolean _jsp__tag10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag10 = null;
        int __result__tag10 = 0;
        if (__tag10 == null) {
            __tag10 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag10);

        }
        __tag10.setPageContext(pageContext);
        __tag10.setParent(parent);

        __tag10.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag10.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag10;
        __result__tag10 = __tag10.doStartTag();
        if ((__tag10.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag10);
            return true;
        }
        _activeTag = __tag10.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
        __tag10.release();
        return false;
    }

    /**
     * Same newrow step, placed after the request row's MFL group, which holds the text box and
     * Browse button.
     */
    private boolean _jsp__tag15(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag15 = null;
        int __result__tag15 = 0;
        if (__tag15 == null) {
            __tag15 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag15);

        }
        __tag15.setPageContext(pageContext);
        __tag15.setParent(parent);

        __tag15.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag15.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag15;
        __result__tag15 = __tag15.doStartTag();
        if ((__tag15.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag15);
            return true;
        }
        _activeTag = __tag15.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag15);
        __tag15.release();
        return false;
    }

    /**
     * Runs a newrow inside the request XML group, between the Browse button and the
     * definition-name box, so its parent is the include element and not the row.
     */
    private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag21 = null;
        int __result__tag21 = 0;
        if (__tag21 == null) {
            __tag21 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag21);

        }
        __tag21.setPageContext(pageContext);
        __tag21.setParent(parent);

        __tag21.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag21.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag21;
        __result__tag21 = __tag21.doStartTag();
        if ((__tag21.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag21);
            return true;
        }
        _activeTag = __tag21.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag21);
        __tag21.release();
        return false;
    }

    /**
     * Same newrow step, placed after the request row's whole XML group.
     */
    private boolean _jsp__tag24(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag24 = null;
        int __result__tag24 = 0;
        if (__tag24 == null) {
            __tag24 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag24);

        }
        __tag24.setPageContext(pageContext);
        __tag24.setParent(parent);

        __tag24.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag24.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag24;
        __result__tag24 = __tag24.doStartTag();
        if ((__tag24.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag24);
            return true;
        }
        _activeTag = __tag24.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag24);
        __tag24.release();
        return false;
    }

    /**
     * Same newrow step, placed after the request row's Java radio. It is the last element written
     * into that row's body.
     */
    private boolean _jsp__tag26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag26 = null;
        int __result__tag26 = 0;
        if (__tag26 == null) {
            __tag26 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag26);

        }
        __tag26.setPageContext(pageContext);
        __tag26.setParent(parent);

        __tag26.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag26.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag26;
        __result__tag26 = __tag26.doStartTag();
        if ((__tag26.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag26);
            return true;
        }
        _activeTag = __tag26.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag26);
        __tag26.release();
        return false;
    }

    /**
     * Same newrow step for the response row, placed after its None radio.
     */
    private boolean _jsp__tag29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag29 = null;
        int __result__tag29 = 0;
        if (__tag29 == null) {
            __tag29 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag29);

        }
        __tag29.setPageContext(pageContext);
        __tag29.setParent(parent);

        __tag29.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag29.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag29;
        __result__tag29 = __tag29.doStartTag();
        if ((__tag29.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag29);
            return true;
        }
        _activeTag = __tag29.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag29);
        __tag29.release();
        return false;
    }

    /**
     * Same newrow step, placed after the response row's Binary radio.
     */
    private boolean _jsp__tag31(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag31 = null;
        int __result__tag31 = 0;
        if (__tag31 == null) {
            __tag31 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag31);

        }
        __tag31.setPageContext(pageContext);
        __tag31.setParent(parent);

        __tag31.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag31.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag31;
        __result__tag31 = __tag31.doStartTag();
        if ((__tag31.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag31);
            return true;
        }
        _activeTag = __tag31.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag31);
        __tag31.release();
        return false;
    }

    /**
     * Same newrow step, placed after the response row's Text radio.
     */
    private boolean _jsp__tag33(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag33 = null;
        int __result__tag33 = 0;
        if (__tag33 == null) {
            __tag33 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag33);

        }
        __tag33.setPageContext(pageContext);
        __tag33.setParent(parent);

        __tag33.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag33.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag33;
        __result__tag33 = __tag33.doStartTag();
        if ((__tag33.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag33);
            return true;
        }
        _activeTag = __tag33.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag33);
        __tag33.release();
        return false;
    }

    /**
     * Same newrow step, placed after the response row's MFL group.
     */
    private boolean _jsp__tag38(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag38 = null;
        int __result__tag38 = 0;
        if (__tag38 == null) {
            __tag38 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag38);

        }
        __tag38.setPageContext(pageContext);
        __tag38.setParent(parent);

        __tag38.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag38.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag38;
        __result__tag38 = __tag38.doStartTag();
        if ((__tag38.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag38);
            return true;
        }
        _activeTag = __tag38.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag38);
        __tag38.release();
        return false;
    }

    /**
     * Runs a newrow inside the response XML group, between the Browse button and the
     * definition-name box, with the include element as parent.
     */
    private boolean _jsp__tag44(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag44 = null;
        int __result__tag44 = 0;
        if (__tag44 == null) {
            __tag44 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag44);

        }
        __tag44.setPageContext(pageContext);
        __tag44.setParent(parent);

        __tag44.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag44.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag44;
        __result__tag44 = __tag44.doStartTag();
        if ((__tag44.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag44);
            return true;
        }
        _activeTag = __tag44.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag44);
        __tag44.release();
        return false;
    }

    /**
     * Same newrow step, placed after the response row's whole XML group.
     */
    private boolean _jsp__tag47(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag47 = null;
        int __result__tag47 = 0;
        if (__tag47 == null) {
            __tag47 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag47);

        }
        __tag47.setPageContext(pageContext);
        __tag47.setParent(parent);

        __tag47.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag47.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag47;
        __result__tag47 = __tag47.doStartTag();
        if ((__tag47.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag47);
            return true;
        }
        _activeTag = __tag47.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag47);
        __tag47.release();
        return false;
    }

    /**
     * Same newrow step, placed after the response row's Java radio.
     */
    private boolean _jsp__tag49(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag49 = null;
        int __result__tag49 = 0;
        if (__tag49 == null) {
            __tag49 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag49);

        }
        __tag49.setPageContext(pageContext);
        __tag49.setParent(parent);

        __tag49.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));

        __tag49.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        _activeTag = __tag49;
        __result__tag49 = __tag49.doStartTag();
        if ((__tag49.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag49);
            return true;
        }
        _activeTag = __tag49.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag49);
        __tag49.release();
        return false;
    }

    /**
     * Runs a newrow directly under the form, between the form table and the button bar. Unlike the
     * row helpers, it sets no horizontal space.
     */
    private boolean _jsp__tag50(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag50 = null;
        int __result__tag50 = 0;
        if (__tag50 == null) {
            __tag50 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag50);

        }
        __tag50.setPageContext(pageContext);
        __tag50.setParent(parent);

        __tag50.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        _activeTag = __tag50;
        __result__tag50 = __tag50.doStartTag();
        if ((__tag50.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag50);
            return true;
        }
        _activeTag = __tag50.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag50);
        __tag50.release();
        return false;
    }

    /**
     * Runs a null-type element inside the button bar, right after the Back button. A true result
     * means the page has ended.
     */
    private boolean _jsp__tag53(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag53 = null;
        int __result__tag53 = 0;
        if (__tag53 == null) {
            __tag53 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag53);

        }
        __tag53.setPageContext(pageContext);
        __tag53.setParent(parent);

        __tag53.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = __tag53;
        __result__tag53 = __tag53.doStartTag();
        if ((__tag53.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag53);
            return true;
        }
        _activeTag = __tag53.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag53);
        __tag53.release();
        return false;
    }

    /**
     * Same null-type element, placed right after the Next button.
     */
    private boolean _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag55 = null;
        int __result__tag55 = 0;
        if (__tag55 == null) {
            __tag55 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag55);

        }
        __tag55.setPageContext(pageContext);
        __tag55.setParent(parent);

        __tag55.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = __tag55;
        __result__tag55 = __tag55.doStartTag();
        if ((__tag55.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag55);
            return true;
        }
        _activeTag = __tag55.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag55);
        __tag55.release();
        return false;
    }

    /**
     * Same null-type element, placed right after the first icon separator.
     */
    private boolean _jsp__tag57(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag57 = null;
        int __result__tag57 = 0;
        if (__tag57 == null) {
            __tag57 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag57);

        }
        __tag57.setPageContext(pageContext);
        __tag57.setParent(parent);

        __tag57.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = __tag57;
        __result__tag57 = __tag57.doStartTag();
        if ((__tag57.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag57);
            return true;
        }
        _activeTag = __tag57.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag57);
        __tag57.release();
        return false;
    }

    /**
     * Same null-type element, placed right after the Finish button.
     */
    private boolean _jsp__tag59(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag59 = null;
        int __result__tag59 = 0;
        if (__tag59 == null) {
            __tag59 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag59);

        }
        __tag59.setPageContext(pageContext);
        __tag59.setParent(parent);

        __tag59.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = __tag59;
        __result__tag59 = __tag59.doStartTag();
        if ((__tag59.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag59);
            return true;
        }
        _activeTag = __tag59.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag59);
        __tag59.release();
        return false;
    }

    /**
     * Same null-type element, placed right after the second icon separator and before the Cancel
     * tooltip is chosen.
     */
    private boolean _jsp__tag61(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag61 = null;
        int __result__tag61 = 0;
        if (__tag61 == null) {
            __tag61 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag61);

        }
        __tag61.setPageContext(pageContext);
        __tag61.setParent(parent);

        __tag61.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.String.class, "type"));
        _activeTag = __tag61;
        __result__tag61 = __tag61.doStartTag();
        if ((__tag61.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag61);
            return true;
        }
        _activeTag = __tag61.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag61);
        __tag61.release();
        return false;
    }

    /**
     * Runs a newrow directly under the form, after the button bar, as the last element inside the
     * form body.
     */
    private boolean _jsp__tag63(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        Element __tag63 = null;
        int __result__tag63 = 0;
        if (__tag63 == null) {
            __tag63 = new Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag63);

        }
        __tag63.setPageContext(pageContext);
        __tag63.setParent(parent);

        __tag63.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
        _activeTag = __tag63;
        __result__tag63 = __tag63.doStartTag();
        if ((__tag63.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag63);
            return true;
        }
        _activeTag = __tag63.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag63);
        __tag63.release();
        return false;
    }

    /**
     * Runs the PageEnd tag with no parent, like PageStart. It returns true when its doEndTag asks
     * to skip the page and false after a normal release.
     */
    private boolean _jsp__tag64(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
        throws Throwable {
        JspTag _activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter)out;

        PageEnd __tag64 = null;
        int __result__tag64 = 0;
        if (__tag64 == null) {
            __tag64 = new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag64);

        }
        __tag64.setPageContext(pageContext);
        __tag64.setParent(null);
        _activeTag = __tag64;
        __result__tag64 = __tag64.doStartTag();
        if ((__tag64.doEndTag() == Tag.SKIP_PAGE)) {
            _activeTag = null;
            _releaseTags(pageContext, __tag64);
            return true;
        }
        _activeTag = __tag64.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag64);
        __tag64.release();
        return false;
    }

}

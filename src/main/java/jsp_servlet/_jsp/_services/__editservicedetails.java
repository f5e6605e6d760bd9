/*
 * Renders the page for creating or editing the general settings of a proxy or business service.
 * Values come from the service object stored in the session, plus an optional form the action
 * placed on the request. `_jspService` writes the page as fixed text blocks, with computed values
 * and custom tag handlers in between. The page emits its scripts first: the unload warning, the
 * popup callbacks, the option-radio handling and the finish-button rules. It then writes the form
 * table, whose fields those scripts address by form name and rewritten field names, then the
 * wizard buttons, and for a new service a closing script that restores the selected option. `out`
 * and `_bw` always switch together when a tag body is pushed or popped, and `_activeTag` tracks
 * the innermost open tag so `_releaseTags` can clean up on `SKIP_PAGE` or an error. Each
 * `_jsp__tag` method runs one leaf tag and returns true when the page must stop.
 */
package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.wsdl.WsdlBrowserFilter;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceDetailsForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Page class for /jsp/services/EditServiceDetails.jsp together with its include
 * ServiceChangeWarning.inc. It implements StaleIndicator so the container can ask whether either
 * source has changed since this class was built.
 */
public final class __editservicedetails extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through its parents to the root, calling preDestroy on each and
     * release() on classic Tag handlers. A null tag does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag tag) {
        // The loop stops at the first handler whose parent is null. On this page, PageStart,
        // TaskLayout and PageEnd are given null parents. A walk that starts at any nested handler
        // therefore climbs through every enclosing tag up to one of them. That matches the early
        // return that follows each call: no ancestor will be ended normally afterwards, so all of
        // them are cleaned up here.
        while (tag != null) {
            // `preDestroy` runs before the type test, so classic and simple handlers both get it.
            // It also runs for every ancestor on the way up, not just the handler the walk started
            // from.
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            // Only classic Tag handlers have `release()`. A SimpleTag handler only gets
            // `preDestroy` and is then left behind as the walk moves to its parent.
            if(tag instanceof Tag) {
                Tag current = (Tag)tag;
                // The parent is read before release() so the walk can still continue if release()
                // resets the handler's state.
                tag = current.getParent();
                try {
                    // A failing release() is swallowed so the remaining ancestors are still
                    // released.
                    current.release();
                } catch(Exception e) {
                // ignore
                }
            } else {
                // Any handler that is not a Tag is assumed to be a SimpleTag; any other JspTag
                // type would throw ClassCastException here.
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }

    /**
     * The instance check forwards to the static one, using the servlet context of this page's own
     * configuration. Both forms give the same answer for the same context.
     */
    public boolean _isStale() {
        // This only works when the servlet context also implements StaleChecker; otherwise the
        // cast throws ClassCastException.
        boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }
    /**
     * Reports stale if either the page or its include is stale. Both checks pass the same recorded
     * timestamp, version and time zone. The include is not checked once the page itself is stale.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if(checker.isResourceStale("/jsp/services/EditServiceDetails.jsp", 1354205244000L, "10.3.6.0", "PST8PDT"))
            return true;
        // The include is checked with the same build values as the page. A change to the warning
        // include alone therefore also marks this class stale.
        if(checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L, "10.3.6.0", "PST8PDT"))
            return true;
        return false;
    }

    /**
     * This must stay declared above the first _getBytes call. Static initializers run in textual
     * order, so a "= true" placed later would overwrite a false set by a failed encoding.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Because of the intern() call this is not a compile-time constant. Declared below the first
     * _getBytes call, it would still be null when getBytes runs.
     */
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * `_wl_block0` holds two newlines and `_wl_block1` one. Both are written many times below as
     * the whitespace between directives and tags, and they carry no markup.
     */
    private static final String _wl_block0 = "\n\n";
    /**
     * Returns null instead of throwing, so class initialization never fails on the encoding. The
     * flag is cleared to mark the byte forms as unusable. The Java platform requires UTF-8
     * support, so the catch branch is not expected to run.
     */
    private static byte[] _getBytes(String strBlock) {
        try {
            // The text is encoded with the same charset later handed to the writer. The stored
            // bytes therefore match what the writer would produce from the String form of the
            // block.
            return strBlock.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException uee) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    /**
     * Each static text block of the page is kept both as a String and as its UTF-8 bytes. The
     * blocks are emitted in numeric order with dynamic values written between them.
     */
    private static final byte [] _wl_block0Bytes = _getBytes(_wl_block0);
    /**
     * The single newline used as filler between many tags; its bytes are written far more often
     * than any other block.
     */
    private static final String _wl_block1 = "\n";
    private static final byte [] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * This block ends inside a JavaScript string literal and the next one reopens with the closing
     * quote. Whatever is written between them must not contain an unescaped double quote or line
     * break, or the script breaks.
     */
    private static final String _wl_block2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte [] _wl_block2Bytes = _getBytes(_wl_block2);
    /**
     * Closes the warning-text literal and opens the form-name literal. The closing quote is
     * followed by a newline rather than a semicolon, so that statement ends through JavaScript's
     * automatic semicolon insertion.
     */
    private static final String _wl_block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte [] _wl_block3Bytes = _getBytes(_wl_block3);
    /**
     * Closes the form-name string and opens a single-quoted key into `document.forms`. The form
     * name written next sits inside single quotes and must not contain one.
     */
    private static final String _wl_block4 = "\";\n        document.forms['";
    private static final byte [] _wl_block4Bytes = _getBytes(_wl_block4);
    /**
     * The value written after this block becomes a bare JavaScript expression, not a string. It
     * must be a valid literal such as true or false.
     */
    private static final String _wl_block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
    private static final byte [] _wl_block5Bytes = _getBytes(_wl_block5);
    /**
     * Ends `pageStartOnLoad` and closes the script element. Nothing else this page writes calls
     * `pageStartOnLoad`; it is only defined here.
     */
    private static final String _wl_block6 = ";\n    }\n</script>\n";
    private static final byte [] _wl_block6Bytes = _getBytes(_wl_block6);
    /**
     * Loads an external script from a fixed console path before the page's own functions. It then
     * opens the script that defines the popup callbacks, starting with `onSelectWsdl`.
     */
    private static final String _wl_block7 = "\n\n    <script src=\"/sbconsole/javascript/resources.js\"></script>\n    <script type=\"text/javascript\">\n\n        //\n        // callback methods from selection browser popups\n        //\n\n        function onSelectWsdl(id, resname, defname)\n        {\n            if (resname && defname) {\n                // update hidden field\n                var node = document.forms[\"";
    private static final byte [] _wl_block7Bytes = _getBytes(_wl_block7);
    /**
     * The value written between this block and the next becomes the separator joining the resource
     * name and the definition name. For example, with separator "#", "res" and "def" give
     * "res#def".
     */
    private static final String _wl_block8 = "\"].elements[id];\n                node.value = resname + \"";
    private static final byte [] _wl_block8Bytes = _getBytes(_wl_block8);
    /**
     * Finishes the hidden-field assignment and refreshes the visible WSDL boxes from the new
     * value. The block leaves the if-block of `onSelectWsdl` open, so the optional `selectRadio`
     * call written next falls inside it.
     */
    private static final String _wl_block9 = "\" + defname;\n                // update visible fields\n                updateWsdlFields(id);\n\n";
    private static final byte [] _wl_block9Bytes = _getBytes(_wl_block9);
    /**
     * Written only for a new service. It adds a `selectRadio` call inside the if-block of
     * `onSelectWsdl`, with the radio value printed between this block and the next.
     */
    private static final String _wl_block10 = "\n                // automatically select this option\n                selectRadio(\"";
    private static final byte [] _wl_block10Bytes = _getBytes(_wl_block10);
    /**
     * Closes the `selectRadio` call opened by the previous block. The trailing newline keeps the
     * following block on its own line.
     */
    private static final String _wl_block11 = "\");\n";
    private static final byte [] _wl_block11Bytes = _getBytes(_wl_block11);
    /**
     * Closes `onSelectWsdl` and starts `onSelectService`, which acts only when `svcname` is
     * truthy. An empty or missing name from the popup changes nothing.
     */
    private static final String _wl_block12 = "\n            }\n        }\n\n        function onSelectService(id, svcname)\n        {\n            if (svcname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte [] _wl_block12Bytes = _getBytes(_wl_block12);
    /**
     * The ids compared here and in the next branch decide which radio option a selected service
     * activates.
     */
    private static final String _wl_block13 = "\"].elements[id];\n                node.value = svcname;\n                // automatically select this option\n                if (id == '";
    private static final byte [] _wl_block13Bytes = _getBytes(_wl_block13);
    /**
     * Ends the single-quoted id comparison for the business-service field and opens the
     * double-quoted prefix string.
     */
    private static final String _wl_block14 = "' ) {\n                    var prefix = \"";
    private static final byte [] _wl_block14Bytes = _getBytes(_wl_block14);
    /**
     * Closes the prefix string and opens the argument of a `selectRadio` call. It is used in both
     * the business and the proxy branch.
     */
    private static final String _wl_block15 = "\";\n                    selectRadio(\"";
    private static final byte [] _wl_block15Bytes = _getBytes(_wl_block15);
    /**
     * The prefix is cut off by length only, without checking that svcname starts with it. For
     * example, prefix "a/" and svcname "a/Svc" give "Svc", but "b/Svc" also becomes "Svc".
     */
    private static final String _wl_block16 = "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                } else if (id == '";
    private static final byte [] _wl_block16Bytes = _getBytes(_wl_block16);
    /**
     * The proxy-service branch repeats the business pattern: an id comparison, a prefix string,
     * then a `selectRadio` call.
     */
    private static final String _wl_block17 = "') {\n                    var prefix = \"";
    private static final byte [] _wl_block17Bytes = _getBytes(_wl_block17);
    /**
     * selectRadio checks only the first radio whose value matches. It then clears the fields that
     * belong to the other options and re-evaluates the finish button.
     */
    private static final String _wl_block18 = "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                }\n            }\n        }\n\n        function selectRadio(value)\n        {\n            var nodes = document.forms[\"";
    private static final byte [] _wl_block18Bytes = _getBytes(_wl_block18);
    /**
     * Closes a `document.forms` key and opens an `elements` key. The value written next is
     * therefore an element name inside double quotes.
     */
    private static final String _wl_block19 = "\"].elements[\"";
    private static final byte [] _wl_block19Bytes = _getBytes(_wl_block19);
    private static final String _wl_block20 = "\"];\n            for (var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n            resetOtherRadio(value);\n        }\n\n        // Reset associated data fields\n        function resetOtherRadio(value)\n        {\n            var formnode = document.forms[\"";
    private static final byte [] _wl_block20Bytes = _getBytes(_wl_block20);
    /**
     * Starts the first test in `resetOtherRadio`. The value written next is the option whose field
     * is kept when that option is the one selected.
     */
    private static final String _wl_block21 = "\"];\n\n            if (value != \"";
    private static final byte [] _wl_block21Bytes = _getBytes(_wl_block21);
    /**
     * Shared by all three tests in `resetOtherRadio`. It closes the compared value and opens the
     * name of the element to clear.
     */
    private static final String _wl_block22 = "\") {\n                formnode.elements[\"";
    private static final byte [] _wl_block22Bytes = _getBytes(_wl_block22);
    /**
     * Empties the WSDL hidden field, then opens an `updateWsdlFields` call so the visible WSDL
     * parts are recomputed from the now empty value.
     */
    private static final String _wl_block23 = "\"].value = \"\";\n                updateWsdlFields(\"";
    private static final byte [] _wl_block23Bytes = _getBytes(_wl_block23);
    /**
     * Closes the `updateWsdlFields` call and the first test, then opens the business-service test.
     */
    private static final String _wl_block24 = "\");\n            }\n            if (value != \"";
    private static final byte [] _wl_block24Bytes = _getBytes(_wl_block24);
    /**
     * Empties the business-service field and opens the proxy-service test.
     */
    private static final String _wl_block25 = "\"].value = \"\";\n            }\n            if (value != \"";
    private static final byte [] _wl_block25Bytes = _getBytes(_wl_block25);
    /**
     * In the emitted script, enableFinish first enables the button and then re-disables it for the
     * radio values written between the following blocks.
     */
    private static final String _wl_block26 = "\"].value = \"\";\n            }\n            enableFinish(value);\n        }\n\n        // Enable or disable finish button\n        function enableFinish(radio)\n        {\n            var finishButton = document.forms[\"";
    private static final byte [] _wl_block26Bytes = _getBytes(_wl_block26);
    /**
     * Closes the element lookup for the finish button. The whitespace after it is part of the
     * emitted script.
     */
    private static final String _wl_block27 = "\"];\n\n            ";
    private static final byte [] _wl_block27Bytes = _getBytes(_wl_block27);
    /**
     * The unconditional enable comes first. Each test written after it can therefore only turn the
     * button off, never back on.
     */
    private static final String _wl_block28 = "\n            finishButton.disabled = false;\n\n            ";
    private static final byte [] _wl_block28Bytes = _getBytes(_wl_block28);
    /**
     * Opens one radio comparison in `enableFinish`. It is reused for the transport typed test and,
     * for business services, for the WSDL test.
     */
    private static final String _wl_block29 = "\n            if (radio == \"";
    private static final byte [] _wl_block29Bytes = _getBytes(_wl_block29);
    /**
     * Body of a comparison that always disables the button. It closes the transport typed test and
     * the final copy-of-proxy test.
     */
    private static final String _wl_block30 = "\") {\n                finishButton.disabled = true;\n            }\n            ";
    private static final byte [] _wl_block30Bytes = _getBytes(_wl_block30);
    private static final String _wl_block31 = "\n            ";
    private static final byte [] _wl_block31Bytes = _getBytes(_wl_block31);
    /**
     * The finish button stays disabled for this option unless the displayed definition type equals
     * the expected value.
     */
    private static final String _wl_block32 = "\") {\n                var typenode = document.getElementById('";
    private static final byte [] _wl_block32Bytes = _getBytes(_wl_block32);
    /**
     * Compares the text of the first child node of the type label. The label must render at least
     * one child node, or `childNodes[0]` is undefined and the script throws.
     */
    private static final String _wl_block33 = "');\n                if (typenode.childNodes[0].nodeValue != \"";
    private static final byte [] _wl_block33Bytes = _getBytes(_wl_block33);
    /**
     * Ends the WSDL branch and chains an else-if, so only the first matching option's rule
     * applies.
     */
    private static final String _wl_block34 = "\") {\n                    finishButton.disabled = true;\n                }\n            } else if (radio == \"";
    private static final byte [] _wl_block34Bytes = _getBytes(_wl_block34);
    /**
     * A body that disables the button, followed by the next else-if. It is written after the
     * mixed, abstract SOAP and abstract XML values.
     */
    private static final String _wl_block35 = "\") {\n                finishButton.disabled = true;\n            } else if (radio == \"";
    private static final byte [] _wl_block35Bytes = _getBytes(_wl_block35);
    /**
     * Closes `enableFinish` and starts `updateWsdlFields`. The form name is written next.
     */
    private static final String _wl_block36 = "\n        }\n\n        // Update visible WSDL name fields\n        function updateWsdlFields(id)\n        {\n            var formnode = document.forms[\"";
    private static final byte [] _wl_block36Bytes = _getBytes(_wl_block36);
    /**
     * The script expects getResourceDefinitionNameAndValues to return the resource name at index
     * 0, the type at index 1 and the definition name at index 2. The type text node must already
     * have a child node.
     */
    private static final String _wl_block37 = "\"];\n            var fullDefName = formnode.elements[id].value;\n            var defNames = getResourceDefinitionNameAndValues(fullDefName);\n            formnode.elements[id+'_resourcename'].value = defNames[0];\n            formnode.elements[id+'_defname'].value = defNames[2];\n            var typenode = document.getElementById(id+'_deftype');\n            if (defNames[1] == \"";
    private static final byte [] _wl_block37Bytes = _getBytes(_wl_block37);
    /**
     * Writes the localized label text into the first child node of the type label. It is reused
     * for the port and binding branches.
     */
    private static final String _wl_block38 = "\") {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte [] _wl_block38Bytes = _getBytes(_wl_block38);
    /**
     * Chains the binding test after the port test.
     */
    private static final String _wl_block39 = "\";\n            } else if (defNames[1] == \"";
    private static final byte [] _wl_block39Bytes = _getBytes(_wl_block39);
    /**
     * Fallback branch for every other type value, including an empty one.
     */
    private static final String _wl_block40 = "\";\n            } else {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte [] _wl_block40Bytes = _getBytes(_wl_block40);
    /**
     * Closes the page's script element; the form markup follows.
     */
    private static final String _wl_block41 = "\";\n            }\n        }\n\n\n    </script>\n\n\n    ";
    private static final byte [] _wl_block41Bytes = _getBytes(_wl_block41);
    /**
     * Markup between the closing script and the form table. The HTML comment in it is sent to the
     * browser with the page.
     */
    private static final String _wl_block42 = "\n\n        <!--  form table  -->\n        ";
    private static final byte [] _wl_block42Bytes = _getBytes(_wl_block42);
    private static final String _wl_block43 = "\n\n            <!-- the resource name -->\n            ";
    private static final byte [] _wl_block43Bytes = _getBytes(_wl_block43);
    private static final String _wl_block44 = "\n\n                    ";
    private static final byte [] _wl_block44Bytes = _getBytes(_wl_block44);
    private static final String _wl_block45 = "\n                    ";
    private static final byte [] _wl_block45Bytes = _getBytes(_wl_block45);
    private static final String _wl_block46 = "\n\n            <!-- the service description -->\n            ";
    private static final byte [] _wl_block46Bytes = _getBytes(_wl_block46);
    private static final String _wl_block47 = "\n\n                ";
    private static final byte [] _wl_block47Bytes = _getBytes(_wl_block47);
    private static final String _wl_block48 = "\n\n            ";
    private static final byte [] _wl_block48Bytes = _getBytes(_wl_block48);
    /**
     * Written before the service type section in both the create and the edit branch.
     */
    private static final String _wl_block49 = "\n\n            <!--  the service type  -->\n";
    private static final byte [] _wl_block49Bytes = _getBytes(_wl_block49);
    private static final String _wl_block50 = "\n                ";
    private static final byte [] _wl_block50Bytes = _getBytes(_wl_block50);
    private static final String _wl_block51 = "\n\n                    <!--  Create a New Service options  -->\n                    ";
    private static final byte [] _wl_block51Bytes = _getBytes(_wl_block51);
    private static final String _wl_block52 = "\n\n                    <!-- WSDL port/binding option -->\n                    ";
    private static final byte [] _wl_block52Bytes = _getBytes(_wl_block52);
    private static final String _wl_block53 = "\n                        ";
    private static final byte [] _wl_block53Bytes = _getBytes(_wl_block53);
    private static final String _wl_block54 = "\n\n                    <!-- Transport Typed Service -->\n";
    private static final byte [] _wl_block54Bytes = _getBytes(_wl_block54);
    private static final String _wl_block55 = "\n\n                    <!-- Mixed -->\n                    ";
    private static final byte [] _wl_block55Bytes = _getBytes(_wl_block55);
    private static final String _wl_block56 = "\n\n                    <!-- Abstract SOAP -->\n                    ";
    private static final byte [] _wl_block56Bytes = _getBytes(_wl_block56);
    private static final String _wl_block57 = "\n\n                    <!-- Abstract XML -->\n                    ";
    private static final byte [] _wl_block57Bytes = _getBytes(_wl_block57);
    private static final String _wl_block58 = "\n\n                    <!--  Create From Existing Service options  -->\n                    ";
    private static final byte [] _wl_block58Bytes = _getBytes(_wl_block58);
    private static final String _wl_block59 = "\n\n                    <!-- business service option -->\n                    ";
    private static final byte [] _wl_block59Bytes = _getBytes(_wl_block59);
    private static final String _wl_block60 = "\n\n                    <!-- proxy service option -->\n                    ";
    private static final byte [] _wl_block60Bytes = _getBytes(_wl_block60);
    /**
     * Opens the edit branch for WSDL-based services. Its leading spaces are part of the output.
     */
    private static final String _wl_block61 = "                    \n                    ";
    private static final byte [] _wl_block61Bytes = _getBytes(_wl_block61);
    private static final String _wl_block62 = "\n                        <!--  Update a WSDL Service options  -->\n                        ";
    private static final byte [] _wl_block62Bytes = _getBytes(_wl_block62);
    private static final String _wl_block63 = "\n\n                        <!-- wsdl port/binding option -->\n                        ";
    private static final byte [] _wl_block63Bytes = _getBytes(_wl_block63);
    private static final String _wl_block64 = "\n\n                        ";
    private static final byte [] _wl_block64Bytes = _getBytes(_wl_block64);
    private static final String _wl_block65 = "\n                            ";
    private static final byte [] _wl_block65Bytes = _getBytes(_wl_block65);
    private static final String _wl_block66 = "\n                    <!-- Service Type -->\n                    ";
    private static final byte [] _wl_block66Bytes = _getBytes(_wl_block66);
    private static final String _wl_block67 = "\n                                ";
    private static final byte [] _wl_block67Bytes = _getBytes(_wl_block67);
    /**
     * Written only when the detach row is rendered, so its HTML comment appears only together with
     * that row.
     */
    private static final String _wl_block68 = "\n            <!-- Detach Service from Registry check box -->\n             ";
    private static final byte [] _wl_block68Bytes = _getBytes(_wl_block68);
    private static final String _wl_block69 = "\n\n                     ";
    private static final byte [] _wl_block69Bytes = _getBytes(_wl_block69);
    private static final String _wl_block70 = "\n                         ";
    private static final byte [] _wl_block70Bytes = _getBytes(_wl_block70);
    private static final String _wl_block71 = "\n                     ";
    private static final byte [] _wl_block71Bytes = _getBytes(_wl_block71);
    private static final String _wl_block72 = "\n\n             ";
    private static final byte [] _wl_block72Bytes = _getBytes(_wl_block72);
    /**
     * Its HTML comment describes the default-registry condition that the Java test checks just
     * before this block is written.
     */
    private static final String _wl_block73 = "\n            <!-- Auto Publish Check Box - render this only if there is a default registry -->\n            ";
    private static final byte [] _wl_block73Bytes = _getBytes(_wl_block73);
    private static final String _wl_block74 = "\n\n        ";
    private static final byte [] _wl_block74Bytes = _getBytes(_wl_block74);
    private static final String _wl_block75 = "\n        \n        ";
    private static final byte [] _wl_block75Bytes = _getBytes(_wl_block75);
    /**
     * Written between the row break after the form table and the group of wizard buttons.
     */
    private static final String _wl_block76 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte [] _wl_block76Bytes = _getBytes(_wl_block76);
    private static final String _wl_block77 = "\n        ";
    private static final byte [] _wl_block77Bytes = _getBytes(_wl_block77);
    private static final String _wl_block78 = "\n\n    ";
    private static final byte [] _wl_block78Bytes = _getBytes(_wl_block78);
    /**
     * Written after the form tag has ended and before the optional script that restores the
     * selected option.
     */
    private static final String _wl_block79 = "\n    \n";
    private static final byte [] _wl_block79Bytes = _getBytes(_wl_block79);
    /**
     * This script is emitted after the form markup, so the document.forms lookups in selectRadio
     * and updateWsdlFields find the form when it runs on load.
     */
    private static final String _wl_block80 = "\n    <script type=\"text/javascript\">\n        // set the selected radio button and update visible WSDL fields\n        selectRadio('";
    private static final byte [] _wl_block80Bytes = _getBytes(_wl_block80);
    /**
     * The value written before this block is placed inside single quotes and the one after it
     * inside double quotes. Each must avoid its own quote character.
     */
    private static final String _wl_block81 = "');\n        updateWsdlFields(\"";
    private static final byte [] _wl_block81Bytes = _getBytes(_wl_block81);
    /**
     * Closes the `updateWsdlFields` call and the script element that sets the initial selection.
     */
    private static final String _wl_block82 = "\");\n    </script>\n";
    private static final byte [] _wl_block82Bytes = _getBytes(_wl_block82);
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


    /**
     * Renders the page for one request. It reads the service from the session and derives names,
     * titles and popup URLs. It then writes the unload-warning script, the task layout with its
     * scripts, the form rows and the wizard buttons in page order. Any tag that answers SKIP_PAGE,
     * and any helper call that returns true, ends the page early.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;
        Object page = this;
        // The page context uses "/jsp/main/ErrorPage.jsp" as its error page, takes part in the
        // session, and uses an 8192-byte buffer that flushes when full.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The charset in the header must match _WL_ORIGINAL_ENCODING, the encoding handed to the
        // writer below.
        response.setHeader("Content-Type", "text/html; charset=" + "UTF-8");
        // All text and values in this method go through `out` or `_bw`. The two are reassigned
        // together on every push and pop, so writes never go to a stale writer.
        JspWriter out = pageContext.getOut();
        // The cast relies on the container's writer being a ByteWriter. _bw is reassigned together
        // with out on every body push and pop, so the two always name the same writer.
        ByteWriter _bw = (ByteWriter) out;
        // The writer receives the page encoding and the flag set by `_getBytes`. The flag is false
        // only if some block failed to encode, in which case that block's byte array is null.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // The writer is kept so the catch can pop every pushed body back to it.
        JspWriter outBeforeTry = out;
        // A session is created if none exists, but the page still needs the "object" attribute to
        // be in it.
        HttpSession session = request.getSession(true);
        try {

            // Each `_bw.write` call passes both the pre-encoded bytes and the same text as a
            // String, so the writer has both forms of every block.
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");
            // service object & service full name
            ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
            // The session attribute "object" must hold the service being shown. Every path below
            // dereferences it, so without it the page fails on the first use. A parentLocation
            // sent with the request takes precedence over the one derived from the name.
            String parentLocation = request.getParameter("parentLocation");
            // An empty `parentLocation` parameter is not null, so it is kept as an empty string.
            // For a new service the shown path then becomes just "/".
            if (parentLocation == null) {
                // `getServiceFullName` must not return null here, since `lastIndexOf` is called on
                // its result.
                String svcFullName = svcObj.getServiceFullName();
                // With no parentLocation in the request, the folder is cut from the service's full
                // name at the last '/': "proj/folder/Svc" gives "proj/folder". A full name without
                // '/' makes lastIndexOf return -1, and substring then throws. The hidden
                // parentLocation field below posts the value back, so a request that comes from
                // this form skips this step.
                int index = svcFullName.lastIndexOf('/');
                parentLocation = svcFullName.substring(0, index);
            }
            // the input from action
            Object formAttribute = request.getAttribute("actionform");
            // A form the action put on the request under "actionform" is shown as it is. With no
            // form there, or an object of another type, a fresh form is built from the service
            // object.
            EditServiceDetailsForm form = (formAttribute instanceof EditServiceDetailsForm) ? (EditServiceDetailsForm) formAttribute : (new EditServiceDetailsForm(svcObj));
            // page variables
            String formname = "service_form";
            // The value stored under the Struts error key must be a `ConsoleActionErrors`; an
            // object of another type throws `ClassCastException` here.
            ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute(
                    org.apache.struts.Globals.ERROR_KEY);
            // The validation result comes from the Struts errors when they exist, and otherwise
            // from the "vrslt" request attribute. Both can be absent, which leaves result null for
            // the form table.
            ValidationResult result = (errors != null) ? errors.getValidationResult() : (ValidationResult) request.getAttribute("vrslt");
            // The rewritten names are the element names the page's scripts look up, while the tags
            // below are given the plain names ("wsdl", "businessservice", "proxyservice",
            // "servicetype", "submit_finish"). Each plain name passed here must match the name of
            // its tag, or the scripts miss the element.
            String paramServiceType = Utils.rewriteName(pageContext, "servicetype");
            // The scripts append "_resourcename", "_defname" and "_deftype" to this rewritten
            // name. The box names "wsdl_resourcename" and "wsdl_defname", and the type label's div
            // id, must produce exactly those names for the script lookups to succeed.
            String paramWsdl = Utils.rewriteName(pageContext, "wsdl");
            String paramBusService = Utils.rewriteName(pageContext, "businessservice");
            String paramProxyService = Utils.rewriteName(pageContext, "proxyservice");
            String paramSubmitFinish = Utils.rewriteName(pageContext, "submit_finish");
            // parse wsdl field
            String wsdlFullDefName = form.getWsdl();
            String wsdlResourceName = null;
            // This is the default definition type text while the form holds no WSDL value, so the
            // type label rendered below always gets text. The scripts read and replace that
            // label's first child node.
            String wsdlDefType = ServiceText.WSDL_DEF_TYPES.get(request);
            String wsdlDefName = null;
            if (wsdlFullDefName != null) {
                // parse the input wsdl name into parts
                int hashIndex = wsdlFullDefName.indexOf("#");
                // The WSDL value has the form resource#type::name and is split at the first "#"
                // and the first "::". For "res#port::P", hashIndex is 3 and colonIndex is 8, which
                // gives resource "res", type "port" and name "P". The first "::" must come after
                // the "#". If either marker is absent, or "::" comes first, substring throws and
                // the page goes to the error page through the catch at the end.
                int colonIndex = wsdlFullDefName.indexOf("::");
                wsdlResourceName = wsdlFullDefName.substring(0, hashIndex);
                String typeName = wsdlFullDefName.substring(hashIndex + "#".length(), colonIndex);
                // Only the exact type texts "port" and "binding" are recognised. Any other text,
                // including an empty type as in "res#::P", is shown as the types definition. The
                // updateWsdlFields script makes the same three-way choice, so the two must change
                // together.
                if (typeName.equals("port")) {
                    wsdlDefType = ServiceText.WSDL_DEF_PORT.get(request);
                } else if (typeName.equals("binding")) {
                    wsdlDefType = ServiceText.WSDL_DEF_BINDING.get(request);
                } else {
                    // default to the "types" definition type
                    wsdlDefType = ServiceText.WSDL_DEF_TYPES.get(request);
                }
                // The definition name is everything after the first "::", so a name that itself
                // holds "::" is kept whole: "res#port::a::b" gives "a::b".
                wsdlDefName = wsdlFullDefName.substring(colonIndex + "::".length());
            }
            // Set up browser filter
            WsdlBrowserFilter filter = new WsdlBrowserFilter();
            // The filter is stored in the session under a fixed key, so each render of this page
            // replaces the filter from any earlier render.
            session.setAttribute("console.support.browserfilter", filter);
            // These are the definition kinds handed to the WSDL browser; the capacity of 2 matches
            // the two entries.
            ArrayList<String> wsdlDefsFilter = new ArrayList<String>(2);
            wsdlDefsFilter.add("Ports");
            wsdlDefsFilter.add("Bindings");
            // Each browser URL carries the form name, a rewritten field name and that field's
            // current value. The callbacks in the script below locate the field from these same
            // two names. The two service browser URLs that follow differ only in the proxyService
            // parameter ("false" for the business service browser, "true" for the proxy one), the
            // target field and its value.
            String urlWsdlBrowser = UIHelper.getWsdlBrowserUrl(pageContext, paramWsdl, wsdlDefsFilter, formname, wsdlFullDefName);
            // Set up Browse Business Services button popup dialog navigation
            String urlBusSvc = UIHelper.getBrowserUrl(pageContext, "ResourceConf_ServiceBrowser", "ServiceBrowserPortlet",
                    paramBusService, new String[]{"proxyService"},
                    new String[]{"false"}, formname, form.getBusinessservice());
            // Set up Browse Proxy Services button popup dialog navigation
            String urlProxySvc = UIHelper.getBrowserUrl(pageContext, "ResourceConf_ServiceBrowser", "ServiceBrowserPortlet",
                    paramProxyService, new String[]{"proxyService"},
                    new String[]{"true"}, formname, form.getProxyservice());
            // Determine proper title according to if it is new or not and is proxy or business service
            ServiceText titleText, browserTitleText;
            // Titles and path depend on new versus existing and on proxy versus business service.
            // A new service shows its parent folder with a trailing '/', e.g. "proj/folder/". An
            // existing one shows its full name.
            String path;
            if (svcObj.isNew()) {
                titleText = svcObj.isProxy() ? ServiceText.CREATE_PROXY_DETAILS_TITLE : ServiceText.CREATE_SERVICE_DETAILS_TITLE;
                browserTitleText = svcObj.isProxy() ? ServiceText.CREATE_PROXY_DETAILS_TITLE1 : ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
                // `parentLocation` is non-null at this point, since it was either sent with the
                // request or derived above. "proj/folder" becomes "proj/folder/".
                path = new StringBuilder().append(parentLocation).append('/').toString();
            } else {
                titleText = svcObj.isProxy() ? ServiceText.EDIT_PROXY_DETAILS_TITLE : ServiceText.EDIT_SERVICE_DETAILS_TITLE;
                // for edit title, include the service name (the full service name)
                browserTitleText = svcObj.isProxy() ? ServiceText.EDIT_PROXY_DETAILS_TITLE1 : ServiceText.EDIT_SERVICE_DETAILS_TITLE1;
                path = svcObj.getServiceFullName();
            }

            // The path fills the placeholder in the title text. The browser title is passed on
            // unformatted as a `ServiceText` object.
            String title = titleText.get(request, path);
            // The same subheader text serves as the PageStart browser subtitle and as the
            // TaskLayout subheader title.
            String subheaderTitle = ServiceText.GENERAL_CONFIGURATION_TITLE.get(request);
            // Determine proper title icon according to if it proxy or business service
            Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
            // create the JSP ID (based on new/edit and if proxy or business service)
            String jspId = null;
            // The JSP id passed to PageStart takes one of four values: proxy or business service,
            // crossed with create or edit.
            if (svcObj.isProxy()) {
                if (svcObj.isNew())
                    jspId = "Services_CreateProxyService";
                else
                    jspId = "Services_EditProxyService";
            } else {
                if (svcObj.isNew())
                    jspId = "Services_CreateExternalService";
                else
                    jspId = "Services_EditExternalService";
            }

            // These writes add only the newlines between directives in the page source; nothing
            // visible is produced.
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            // Prepare for "unsaved changes" warning
            ServiceObject scw_SvcObj = (ServiceObject) session.getAttribute("object");
            // The unload warning starts armed for a new service or for one with unsaved changes.
            // The service is read again from the same session attribute as svcObj.
            boolean scw_hasChanges = scw_SvcObj.isNew() || scw_SvcObj.isModified();
            // Determine what page wants to give the "unsaved changes" warning for this form
            String warningText = null;
            // formname is fixed to "service_form" on this page, so only the general
            // unsaved-changes text is used here.
            if (formname.equals("security_form")) {
                warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
            } else if (formname.equals("policy_form")) {
                warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
            } else if (formname.equals("operations_setting_form")) {
                warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
            } else {
                warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
            }

            // The script ties the unload warning to this form. Submitting through the form's
            // onsubmit handler avoids the warning, and hasChanges starts with the value computed
            // above. unloadWarning and onSubmitNoWarning must be defined when pageStartOnLoad
            // runs, while localPageOnLoad is called only if a function by that name exists.
            _bw.write(_wl_block2Bytes, "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
            // `String.valueOf` turns a null into the text null, so a lookup that returned null
            // would show the word null as the warning.
            out.print(String.valueOf(warningText));
            _bw.write(_wl_block3Bytes, "\"\n        unloadWarning.formname = \"");
            // `formname` is a fixed identifier, so it is printed without escaping both in the
            // double-quoted place here and in the single-quoted `forms` key that follows.
            out.print(String.valueOf(formname));
            _bw.write(_wl_block4Bytes, "\";\n        document.forms['");
            out.print(String.valueOf(formname));
            _bw.write(_wl_block5Bytes, "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
            // `String.valueOf` on a boolean prints true or false, the bare literal that
            // `_wl_block5` requires.
            out.print(String.valueOf(scw_hasChanges));
            _bw.write(_wl_block6Bytes, ";\n    }\n</script>\n");
            _bw.write(_wl_block0Bytes, "\n\n");
            PageStart __tag0 = null;
            int __result__tag0 = Tag.SKIP_BODY;
            // __tag0 was set to null just above, so this branch always runs. Every tag on this
            // page is a new instance that receives its injected resources before use.
            if (__tag0 == null) {
                __tag0 = new PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            // The page context and parent are set before any attribute and before doStartTag.
            // Top-level tags get a null parent, and nested tags get their enclosing tag.
            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);
            // The browser title is handed to PageStart as a Text object, not a formatted string.
            __tag0.setBrowserTitle(browserTitleText);
            __tag0.setBrowserSubTitle(subheaderTitle);
            // `jspId` is never null here, because each of the four branches above assigns it.
            __tag0.setJspId(jspId);
            // _activeTag always names the innermost tag that has started and not yet ended. The
            // catch at the end releases open tags starting from it, so it must be updated at every
            // start and end.
            _activeTag = __tag0;
            // The start result of PageStart is stored, but only its doEndTag decides whether the
            // page goes on; its body is never written.
            __result__tag0 = __tag0.doStartTag();
            // SKIP_PAGE from doEndTag stops the page at once: the open tags are released and
            // nothing more is written. Every tag below is followed by the same check.
            if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, __tag0);
                return;
            }
            // After a tag ends, its parent becomes the active tag again. Then preDestroy runs
            // before release, and the instance is not used afterwards.
            _activeTag = __tag0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            __tag0.release();
            _bw.write(_wl_block0Bytes, "\n\n");
            TaskLayout __tag1 = null;
            int __result__tag1 = Tag.SKIP_BODY;
            if (__tag1 == null) {
                __tag1 = new TaskLayout();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
            // The icon was chosen from proxy versus business above; the same test also picks the
            // title texts.
            __tag1.setIcon(icon);
            __tag1.setTitle(title);
            // The page title also serves as the task description.
            __tag1.setDescription(title);
            __tag1.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
            __tag1.setSubheaderTitle(subheaderTitle);
            // The subheader description is a Text constant and, unlike the title, takes no path
            // argument.
            __tag1.setSubheaderDesc(ServiceText.EDIT_SERVICE_DETAILS_DESC);
            _activeTag = __tag1;
            __result__tag1 = __tag1.doStartTag();
            // SKIP_BODY from doStartTag leaves out the whole layout body, including the scripts,
            // the form and the closing script, and goes straight to doEndTag.
            if (__result__tag1 != Tag.SKIP_BODY) {
                try {
                    // With EVAL_BODY_BUFFERED the body goes into a pushed BodyContent, so out and
                    // _bw both switch to it. The finally block pops it again even when the body
                    // throws. With EVAL_BODY_INCLUDE the body is written straight to the current
                    // writer and nothing is pushed.
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag1.setBodyContent((BodyContent) out);
                        __tag1.doInitBody();
                    }
                    // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN.
                    // Everything inside, the script functions included, would then be emitted more
                    // than once.
                    do {
                        // This script holds the popup callbacks and the radio handling. It reaches
                        // the form through document.forms with formname, so formname must equal
                        // the name given to the form tag below.
                        _bw.write(_wl_block7Bytes, "\n\n    <script src=\"/sbconsole/javascript/resources.js\"></script>\n    <script type=\"text/javascript\">\n\n        //\n        // callback methods from selection browser popups\n        //\n\n        function onSelectWsdl(id, resname, defname)\n        {\n            if (resname && defname) {\n                // update hidden field\n                var node = document.forms[\"");
                        out.print(String.valueOf(formname));
                        // The WSDL callback stores resource + "#" + definition in the hidden
                        // field. The server splits that value at "#" and the first "::", so the
                        // definition handed to the callback must carry its type and "::" before
                        // the name. For example "res" and "port::P" give "res#port::P".
                        _bw.write(_wl_block8Bytes, "\"].elements[id];\n                node.value = resname + \"");
                        // The literal "#" is the same marker the Java split at the top looks for,
                        // so a value built by this callback parses back into the same parts.
                        out.print(String.valueOf("#"));
                        _bw.write(_wl_block9Bytes, "\" + defname;\n                // update visible fields\n                updateWsdlFields(id);\n\n");
                        // The radio buttons exist only while a new service is created, so only
                        // then does choosing a WSDL also select the WSDL option. The selection
                        // comes after updateWsdlFields, and resetOtherRadio keeps the WSDL field
                        // for that option.
                        if (svcObj.isNew()) {
                            _bw.write(_wl_block10Bytes, "\n                // automatically select this option\n                selectRadio(\"");
                            // The literal "wsdl" equals the value of the WSDL radio. `selectRadio`
                            // therefore checks that option, and `resetOtherRadio` leaves the WSDL
                            // hidden field alone.
                            out.print(String.valueOf("wsdl"));
                            _bw.write(_wl_block11Bytes, "\");\n");
                        }

                        // The rest of the script is written for new and existing services alike.
                        // Only the WSDL radio selection above and the business-only finish rules
                        // below depend on Java conditions.
                        _bw.write(_wl_block12Bytes, "\n            }\n        }\n\n        function onSelectService(id, svcname)\n        {\n            if (svcname) {\n                // update edit field\n                var node = document.forms[\"");
                        out.print(String.valueOf(formname));
                        // The popup's value is cut by the length of the printed prefix without
                        // checking that it starts with it. "BusinessService::proj/Svc" becomes
                        // "proj/Svc". The prefix texts here must match what the browser returns
                        // character for character. If the id matches neither service field, the
                        // raw value is written and no radio changes.
                        _bw.write(_wl_block13Bytes, "\"].elements[id];\n                node.value = svcname;\n                // automatically select this option\n                if (id == '");
                        // `paramBusService` is printed inside single quotes in the id test. The
                        // popup's id must equal this rewritten name for the business branch to
                        // run.
                        out.print(String.valueOf(paramBusService));
                        _bw.write(_wl_block14Bytes, "' ) {\n                    var prefix = \"");
                        // The prefix "BusinessService::" is 17 characters long. `substring(17)` on
                        // "BusinessService::proj/Svc" therefore keeps "proj/Svc".
                        out.print(String.valueOf("BusinessService::"));
                        // selectRadio runs before the prefix is stripped. It clears only the
                        // fields of the other options, so the value just written into this field
                        // is kept.
                        _bw.write(_wl_block15Bytes, "\";\n                    selectRadio(\"");
                        // "copybussvc" is the value of the business-service copy radio rendered
                        // further down. Picking a business service therefore also selects that
                        // option.
                        out.print(String.valueOf("copybussvc"));
                        _bw.write(_wl_block16Bytes, "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                } else if (id == '");
                        out.print(String.valueOf(paramProxyService));
                        _bw.write(_wl_block17Bytes, "') {\n                    var prefix = \"");
                        // The prefix "ProxyService::" is 14 characters long. `substring(14)` on
                        // "ProxyService::proj/P" therefore keeps "proj/P".
                        out.print(String.valueOf("ProxyService::"));
                        _bw.write(_wl_block15Bytes, "\";\n                    selectRadio(\"");
                        // "copyproxysvc" is the value of the proxy copy radio, so picking a proxy
                        // service selects that option and clears the WSDL and business fields.
                        out.print(String.valueOf("copyproxysvc"));
                        _bw.write(_wl_block18Bytes, "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                }\n            }\n        }\n\n        function selectRadio(value)\n        {\n            var nodes = document.forms[\"");
                        // `selectRadio` reaches the radios by the rewritten service type name
                        // inside the form named `formname`.
                        out.print(String.valueOf(formname));
                        _bw.write(_wl_block19Bytes, "\"].elements[\"");
                        // The rewritten "servicetype" name must match the radios' name. Otherwise
                        // the lookup returns undefined and reading its length throws.
                        out.print(String.valueOf(paramServiceType));
                        // selectRadio checks the first radio whose value equals the argument. If
                        // none matches, no radio is checked, but the other options' fields are
                        // still cleared and the finish button is recalculated.
                        _bw.write(_wl_block20Bytes, "\"];\n            for (var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n            resetOtherRadio(value);\n        }\n\n        // Reset associated data fields\n        function resetOtherRadio(value)\n        {\n            var formnode = document.forms[\"");
                        out.print(String.valueOf(formname));
                        // resetOtherRadio clears the fields of every option except the chosen one.
                        // Leaving the WSDL option also refreshes the visible WSDL parts so they go
                        // blank. The values compared here ("wsdl", "copybussvc", "copyproxysvc")
                        // must equal the radio values set below.
                        _bw.write(_wl_block21Bytes, "\"];\n\n            if (value != \"");
                        out.print(String.valueOf("wsdl"));
                        _bw.write(_wl_block22Bytes, "\") {\n                formnode.elements[\"");
                        // The WSDL hidden field is addressed by its rewritten name. Clearing it
                        // empties the value posted for the WSDL field.
                        out.print(String.valueOf(paramWsdl));
                        _bw.write(_wl_block23Bytes, "\"].value = \"\";\n                updateWsdlFields(\"");
                        // `updateWsdlFields` then reads the emptied field and rewrites the
                        // resource box, the definition box and the type label from it.
                        out.print(String.valueOf(paramWsdl));
                        _bw.write(_wl_block24Bytes, "\");\n            }\n            if (value != \"");
                        out.print(String.valueOf("copybussvc"));
                        _bw.write(_wl_block22Bytes, "\") {\n                formnode.elements[\"");
                        // Clearing this text box drops any business service chosen earlier once
                        // another option is picked.
                        out.print(String.valueOf(paramBusService));
                        _bw.write(_wl_block25Bytes, "\"].value = \"\";\n            }\n            if (value != \"");
                        out.print(String.valueOf("copyproxysvc"));
                        _bw.write(_wl_block22Bytes, "\") {\n                formnode.elements[\"");
                        // The last field to clear. `enableFinish` runs right after, so the button
                        // state always follows the value just chosen.
                        out.print(String.valueOf(paramProxyService));
                        // enableFinish first enables the finish button and then disables it for
                        // certain options. The transport typed option always disables it. Proxy
                        // services keep it enabled for every other option. For business services
                        // the block below also disables it for mixed, abstract SOAP, abstract XML
                        // and copy-of-proxy, and for WSDL unless the shown definition type is a
                        // port.
                        _bw.write(_wl_block26Bytes, "\"].value = \"\";\n            }\n            enableFinish(value);\n        }\n\n        // Enable or disable finish button\n        function enableFinish(radio)\n        {\n            var finishButton = document.forms[\"");
                        out.print(String.valueOf(formname));
                        _bw.write(_wl_block19Bytes, "\"].elements[\"");
                        // `paramSubmitFinish` must match the name the finish SubmitButton renders,
                        // or `finishButton` is undefined and setting `disabled` throws.
                        out.print(String.valueOf(paramSubmitFinish));
                        _bw.write(_wl_block27Bytes, "\"];\n\n            ");
                        _bw.write(_wl_block28Bytes, "\n            finishButton.disabled = false;\n\n            ");
                        _bw.write(_wl_block29Bytes, "\n            if (radio == \"");
                        // "transportdescribed" equals the transport typed radio's value. This test
                        // is written for proxy and business services alike.
                        out.print(String.valueOf("transportdescribed"));
                        _bw.write(_wl_block30Bytes, "\") {\n                finishButton.disabled = true;\n            }\n            ");
                        _bw.write(_wl_block31Bytes, "\n            ");
                        // For proxy services the business-only tests are left out, so the WSDL,
                        // mixed, abstract and copy options keep the button enabled.
                        if (!svcObj.isProxy()) {
                            _bw.write(_wl_block29Bytes, "\n            if (radio == \"");
                            // "wsdl" is the first value tested in the business-service chain, and
                            // the only one whose outcome depends on page content.
                            out.print(String.valueOf("wsdl"));
                            // The WSDL test compares the text in the definition type label with
                            // the localized port label. So the text written by updateWsdlFields
                            // and this comparison must both come from ServiceText.WSDL_DEF_PORT,
                            // or the button state goes wrong.
                            _bw.write(_wl_block32Bytes, "\") {\n                var typenode = document.getElementById('");
                            // The label id is built the same way as the div id given to the type
                            // labels below: the rewritten WSDL name plus "_deftype".
                            out.print(String.valueOf(paramWsdl + "_deftype"));
                            _bw.write(_wl_block33Bytes, "');\n                if (typenode.childNodes[0].nodeValue != \"");
                            out.print(String.valueOf(ServiceText.WSDL_DEF_PORT.get(request)));
                            _bw.write(_wl_block34Bytes, "\") {\n                    finishButton.disabled = true;\n                }\n            } else if (radio == \"");
                            // Mixed, abstract SOAP and abstract XML each get a branch that always
                            // disables the button for business services.
                            out.print(String.valueOf("mixed"));
                            _bw.write(_wl_block35Bytes, "\") {\n                finishButton.disabled = true;\n            } else if (radio == \"");
                            out.print(String.valueOf("abstractsoap"));
                            _bw.write(_wl_block35Bytes, "\") {\n                finishButton.disabled = true;\n            } else if (radio == \"");
                            out.print(String.valueOf("abstractxml"));
                            _bw.write(_wl_block35Bytes, "\") {\n                finishButton.disabled = true;\n            } else if (radio == \"");
                            // The chain ends with copy-of-proxy, which `_wl_block30` closes with
                            // an unconditional disable.
                            out.print(String.valueOf("copyproxysvc"));
                            _bw.write(_wl_block30Bytes, "\") {\n                finishButton.disabled = true;\n            }\n            ");
                        }

                        // `updateWsdlFields` is written for every service, since both
                        // `onSelectWsdl` and the closing script for new services call it.
                        _bw.write(_wl_block36Bytes, "\n        }\n\n        // Update visible WSDL name fields\n        function updateWsdlFields(id)\n        {\n            var formnode = document.forms[\"");
                        out.print(String.valueOf(formname));
                        // getResourceDefinitionNameAndValues must be defined before this runs. Its
                        // result is used as resource name, type and definition name at indexes 0,
                        // 1 and 2.
                        _bw.write(_wl_block37Bytes, "\"];\n            var fullDefName = formnode.elements[id].value;\n            var defNames = getResourceDefinitionNameAndValues(fullDefName);\n            formnode.elements[id+'_resourcename'].value = defNames[0];\n            formnode.elements[id+'_defname'].value = defNames[2];\n            var typenode = document.getElementById(id+'_deftype');\n            if (defNames[1] == \"");
                        // This is the same choice as the Java split at the top: "port", "binding",
                        // and anything else shown as types.
                        out.print(String.valueOf("port"));
                        _bw.write(_wl_block38Bytes, "\") {\n                typenode.childNodes[0].nodeValue = \"");
                        // This is the localized port text. The business-service WSDL rule in
                        // `enableFinish` compares the label against this same text, so a port
                        // choice keeps the button enabled.
                        out.print(String.valueOf(ServiceText.WSDL_DEF_PORT.get(request)));
                        _bw.write(_wl_block39Bytes, "\";\n            } else if (defNames[1] == \"");
                        out.print(String.valueOf("binding"));
                        _bw.write(_wl_block38Bytes, "\") {\n                typenode.childNodes[0].nodeValue = \"");
                        // A business service whose WSDL shows this binding text rather than the
                        // port text fails the port comparison in `enableFinish`, and the button
                        // stays disabled.
                        out.print(String.valueOf(ServiceText.WSDL_DEF_BINDING.get(request)));
                        _bw.write(_wl_block40Bytes, "\";\n            } else {\n                typenode.childNodes[0].nodeValue = \"");
                        // The types text is the fallback, matching the default the Java code sets
                        // before it splits the WSDL value.
                        out.print(String.valueOf(ServiceText.WSDL_DEF_TYPES.get(request)));
                        _bw.write(_wl_block41Bytes, "\";\n            }\n        }\n\n\n    </script>\n\n\n    ");
                        SimpleFormTag __tag2 = null;
                        int __result__tag2 = Tag.SKIP_BODY;
                        if (__tag2 == null) {
                            __tag2 = new SimpleFormTag();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag2);
                        }
                        __tag2.setPageContext(pageContext);
                        // The form is nested in the task layout. A `SKIP_PAGE` anywhere inside it
                        // therefore releases TaskLayout as well when `_releaseTags` walks upward.
                        __tag2.setParent(__tag1);
                        // The form posts to the edit-service-details action under formname. The
                        // scripts, the unload warning and the submit buttons all find the form by
                        // this name.
                        __tag2.setAction(ServiceActions.EDIT_SERVICE_DETAILS);
                        __tag2.setName(formname);
                        __tag2.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%", java.lang.String.class, "width"));
                        _activeTag = __tag2;
                        // The form's start result decides whether the table, the row breaks and
                        // the button group are written at all.
                        __result__tag2 = __tag2.doStartTag();
                        if (__result__tag2 != Tag.SKIP_BODY) {
                            try {
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag2.setBodyContent((BodyContent) out);
                                    __tag2.doInitBody();
                                }
                                // The form body holds the table, a row break, the button group and
                                // a trailing row break. It is written again on each
                                // `EVAL_BODY_AGAIN`.
                                do {
                                    _bw.write(_wl_block42Bytes, "\n\n        <!--  form table  -->\n        ");
                                    FormTable __tag3 = null;
                                    int __result__tag3 = Tag.SKIP_BODY;
                                    if (__tag3 == null) {
                                        __tag3 = new FormTable();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag3);
                                    }
                                    __tag3.setPageContext(pageContext);
                                    __tag3.setParent(__tag2);
                                    // The table itself is not marked required; the name and type
                                    // rows set their own required flag.
                                    __tag3.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                    // The validator can be null when the request carries neither
                                    // errors nor "vrslt".
                                    __tag3.setValidator(result);
                                    _activeTag = __tag3;
                                    // FormTable's body holds every field row. Only the wizard
                                    // buttons and the two row breaks sit outside it, directly
                                    // under the form.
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
                                                _bw.write(_wl_block43Bytes, "\n\n            <!-- the resource name -->\n            ");
                                                SimpleFormRow __tag4 = null;
                                                int __result__tag4 = Tag.SKIP_BODY;
                                                if (__tag4 == null) {
                                                    __tag4 = new SimpleFormRow();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag4);
                                                }
                                                __tag4.setPageContext(pageContext);
                                                __tag4.setParent(__tag3);
                                                __tag4.setName("servicename");
                                                __tag4.setLabel(ServiceText.SERVICE_NAME);
                                                // The name row is marked required in both create and
                                                // edit mode, though in edit mode the value is shown
                                                // as a label.
                                                __tag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                __tag4.setDescription(ServiceText.SERVICE_NAME_INFO);
                                                _activeTag = __tag4;
                                                // The name row's body holds the hidden
                                                // `parentLocation` field, followed by either the
                                                // editable name or the label and its hidden copy.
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
                                                            _bw.write(_wl_block44Bytes, "\n\n                    ");
                                                            Element __tag5 = null;
                                                            int __result__tag5 = Tag.SKIP_BODY;
                                                            if (__tag5 == null) {
                                                                __tag5 = new Element();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag5);
                                                            }
                                                            __tag5.setPageContext(pageContext);
                                                            __tag5.setParent(__tag4);
                                                            // A hidden Element. Its value was fixed before any
                                                            // output, from the request or from the service's
                                                            // full name.
                                                            __tag5.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                            // parentLocation is posted back so a request coming
                                                            // from this form need not derive the folder from the
                                                            // service name.
                                                            __tag5.setName("parentLocation");
                                                            __tag5.setValue(parentLocation);
                                                            _activeTag = __tag5;
                                                            __result__tag5 = __tag5.doStartTag();
                                                            if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, __tag5);
                                                                return;
                                                            }
                                                            _activeTag = __tag5.getParent();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag5);
                                                            __tag5.release();
                                                            _bw.write(_wl_block0Bytes, "\n\n");
                                                            // A new service gets an editable name. An existing
                                                            // one shows the name as a label plus a hidden field;
                                                            // the label has no name, so the hidden field is what
                                                            // posts servicename back.
                                                            if (svcObj.isNew()) {
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag6 = null;
                                                                int __result__tag6 = Tag.SKIP_BODY;
                                                                if (__tag6 == null) {
                                                                    __tag6 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag6);
                                                                }
                                                                __tag6.setPageContext(pageContext);
                                                                __tag6.setParent(__tag4);
                                                                // A 40-character text box for the name. Because the
                                                                // value comes from the chosen form, text posted back
                                                                // by the action is shown again.
                                                                __tag6.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                __tag6.setName("servicename");
                                                                // The name may come from the action's form rather
                                                                // than the service object, depending on which form
                                                                // was chosen above.
                                                                __tag6.setValue(form.getServicename());
                                                                __tag6.setSize(Integer.valueOf(StringUtils.valueOf("40")));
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
                                                                _bw.write(_wl_block1Bytes, "\n");
                                                            } else {
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag7 = null;
                                                                int __result__tag7 = Tag.SKIP_BODY;
                                                                if (__tag7 == null) {
                                                                    __tag7 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag7);
                                                                }
                                                                __tag7.setPageContext(pageContext);
                                                                __tag7.setParent(__tag4);
                                                                // The label shows the name but is given no name
                                                                // attribute.
                                                                __tag7.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                __tag7.setValue(form.getServicename());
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
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag8 = null;
                                                                int __result__tag8 = Tag.SKIP_BODY;
                                                                if (__tag8 == null) {
                                                                    __tag8 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag8);
                                                                }
                                                                __tag8.setPageContext(pageContext);
                                                                __tag8.setParent(__tag4);
                                                                __tag8.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                __tag8.setName("servicename");
                                                                __tag8.setValue(form.getServicename());
                                                                _activeTag = __tag8;
                                                                __result__tag8 = __tag8.doStartTag();
                                                                if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag8);
                                                                    return;
                                                                }
                                                                _activeTag = __tag8.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                                                                __tag8.release();
                                                                _bw.write(_wl_block1Bytes, "\n");
                                                            }

                                                            _bw.write(_wl_block31Bytes, "\n            ");
                                                        } while (__tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result__tag4 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // `SKIP_PAGE` from the name row releases that row,
                                                // the table, the form and the task layout, in that
                                                // order, before the page returns.
                                                if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag4);
                                                    return;
                                                }
                                                _activeTag = __tag4.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                                                __tag4.release();
                                                _bw.write(_wl_block46Bytes, "\n\n            <!-- the service description -->\n            ");
                                                SimpleFormRow __tag9 = null;
                                                int __result__tag9 = Tag.SKIP_BODY;
                                                if (__tag9 == null) {
                                                    __tag9 = new SimpleFormRow();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag9);
                                                }
                                                __tag9.setPageContext(pageContext);
                                                __tag9.setParent(__tag3);
                                                __tag9.setName("servicedesc");
                                                __tag9.setLabel(ServiceText.SERVICE_DESCRIPTION);
                                                // Unlike the name row, the description row sets no
                                                // required flag.
                                                __tag9.setDescription(ServiceText.SERVICE_DESCRIPTION_INFO);
                                                _activeTag = __tag9;
                                                __result__tag9 = __tag9.doStartTag();
                                                if (__result__tag9 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (__result__tag9 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            __tag9.setBodyContent((BodyContent) out);
                                                            __tag9.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block47Bytes, "\n\n                ");
                                                            Element __tag10 = null;
                                                            int __result__tag10 = Tag.SKIP_BODY;
                                                            if (__tag10 == null) {
                                                                __tag10 = new Element();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag10);
                                                            }
                                                            __tag10.setPageContext(pageContext);
                                                            __tag10.setParent(__tag9);
                                                            // A multiline field 60 columns wide and 4 rows high
                                                            // holds the description.
                                                            __tag10.setType((java.lang.String) JspRuntimeUtils.convertType("multiline", java.lang.String.class, "type"));
                                                            __tag10.setName("servicedesc");
                                                            // The description comes from the chosen form, like
                                                            // the name, so the action's form takes precedence
                                                            // over the service object.
                                                            __tag10.setValue(form.getServicedesc());
                                                            __tag10.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                                            __tag10.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                                            __tag10.setWrap((java.lang.String) JspRuntimeUtils.convertType("hard", java.lang.String.class, "wrap"));
                                                            _activeTag = __tag10;
                                                            __result__tag10 = __tag10.doStartTag();
                                                            if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, __tag10);
                                                                return;
                                                            }
                                                            _activeTag = __tag10.getParent();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                                                            __tag10.release();
                                                            _bw.write(_wl_block48Bytes, "\n\n            ");
                                                        } while (__tag9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    } finally {
                                                        if (__result__tag9 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag9);
                                                    return;
                                                }
                                                _activeTag = __tag9.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                                                __tag9.release();
                                                _bw.write(_wl_block49Bytes, "\n\n            <!--  the service type  -->\n");
                                                // The service type can be chosen only while
                                                // creating. When editing, the type is fixed and a
                                                // hidden "servicetype" field posts "wsdl",
                                                // "abstractsoap" or "asis" back.
                                                if (svcObj.isNew()) {
                                                    // Two writes in a row emit whitespace from separate
                                                    // template gaps; they add only newlines and spaces.
                                                    _bw.write(_wl_block50Bytes, "\n                ");
                                                    _bw.write(_wl_block50Bytes, "\n                ");
                                                    SimpleFormRow __tag11 = null;
                                                    int __result__tag11 = Tag.SKIP_BODY;
                                                    if (__tag11 == null) {
                                                        __tag11 = new SimpleFormRow();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag11);
                                                    }
                                                    __tag11.setPageContext(pageContext);
                                                    __tag11.setParent(__tag3);
                                                    __tag11.setName("servicetype");
                                                    __tag11.setLabel(ServiceText.SERVICE_TYPE);
                                                    __tag11.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    // This is the create variant of the type
                                                    // description; the edit branch uses
                                                    // `SERVICE_TYPE_UPDATE_INFO` instead.
                                                    __tag11.setDescription(ServiceText.SERVICE_TYPE_INFO);
                                                    _activeTag = __tag11;
                                                    // Every create option lives in this one row's body:
                                                    // the radios, the WSDL fields, the SOAP version menu
                                                    // and the copy fields.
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
                                                                _bw.write(_wl_block51Bytes, "\n\n                    <!--  Create a New Service options  -->\n                    ");
                                                                Element __tag12 = null;
                                                                int __result__tag12 = Tag.SKIP_BODY;
                                                                if (__tag12 == null) {
                                                                    __tag12 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag12);
                                                                }
                                                                __tag12.setPageContext(pageContext);
                                                                __tag12.setParent(__tag11);
                                                                // A bold two-column label heads the create-new group
                                                                // of options.
                                                                __tag12.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                __tag12.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                __tag12.setValue(ServiceText.SERVICE_TYPE_CREATE_NEW);
                                                                __tag12.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                _activeTag = __tag12;
                                                                __result__tag12 = __tag12.doStartTag();
                                                                if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag12);
                                                                    return;
                                                                }
                                                                _activeTag = __tag12.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag12);
                                                                __tag12.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // These helper calls render a tag in a separate
                                                                // method. A true result means the page must stop, so
                                                                // this method returns at once.
                                                                if (_jsp__tag13(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block52Bytes, "\n\n                    <!-- WSDL port/binding option -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio = "resetOtherRadio('wsdl')";
                                                                // Each option's onclick calls resetOtherRadio with
                                                                // the option's own value, which must equal that
                                                                // radio's value ("wsdl" here).
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag14 = null;
                                                                int __result__tag14 = Tag.SKIP_BODY;
                                                                if (__tag14 == null) {
                                                                    __tag14 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag14);
                                                                }
                                                                __tag14.setPageContext(pageContext);
                                                                __tag14.setParent(__tag11);
                                                                // Every radio in this row gets the name
                                                                // "servicetype", so only one of them can be checked
                                                                // at a time and only its value is posted.
                                                                __tag14.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                __tag14.setName("servicetype");
                                                                __tag14.setText(ServiceText.SERVICE_TYPE_WSDL);
                                                                __tag14.setWrap((java.lang.String) JspRuntimeUtils.convertType("nowrap", java.lang.String.class, "wrap"));
                                                                __tag14.setValue("wsdl");
                                                                __tag14.setVAlign((java.lang.String) JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
                                                                // Clicking this radio clears the two copy fields and
                                                                // recomputes the finish button.
                                                                __tag14.setOnClick(onClickRadio);
                                                                __tag14.setTitle(ServiceText.SERVICE_TYPE_WSDL_INFO);
                                                                _activeTag = __tag14;
                                                                __result__tag14 = __tag14.doStartTag();
                                                                if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag14);
                                                                    return;
                                                                }
                                                                _activeTag = __tag14.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag14);
                                                                __tag14.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag15 = null;
                                                                int __result__tag15 = Tag.SKIP_BODY;
                                                                if (__tag15 == null) {
                                                                    __tag15 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag15);
                                                                }
                                                                __tag15.setPageContext(pageContext);
                                                                __tag15.setParent(__tag11);
                                                                // An include Element groups the WSDL value, the
                                                                // resource box, the browse button, a row break, the
                                                                // definition box and the type label.
                                                                __tag15.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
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
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag16 = null;
                                                                            int __result__tag16 = Tag.SKIP_BODY;
                                                                            if (__tag16 == null) {
                                                                                __tag16 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag16);
                                                                            }
                                                                            __tag16.setPageContext(pageContext);
                                                                            __tag16.setParent(__tag15);
                                                                            __tag16.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                            __tag16.setName("wsdl");
                                                                            // The hidden "wsdl" field holds the full
                                                                            // resource#type::name value that is posted. The two
                                                                            // read-only boxes and the type label only display
                                                                            // its parts, and updateWsdlFields refreshes them.
                                                                            __tag16.setValue(wsdlFullDefName);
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
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag17 = null;
                                                                            int __result__tag17 = Tag.SKIP_BODY;
                                                                            if (__tag17 == null) {
                                                                                __tag17 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag17);
                                                                            }
                                                                            __tag17.setPageContext(pageContext);
                                                                            __tag17.setParent(__tag15);
                                                                            __tag17.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                            __tag17.setName("wsdl_resourcename");
                                                                            // The resource name is null when the form holds no
                                                                            // WSDL value.
                                                                            __tag17.setValue(wsdlResourceName);
                                                                            // The box is read-only, so the value changes only
                                                                            // through the WSDL browser popup.
                                                                            __tag17.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                            __tag17.setSize(Integer.valueOf(StringUtils.valueOf("40")));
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
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            ActionButton __tag18 = null;
                                                                            int __result__tag18 = Tag.SKIP_BODY;
                                                                            if (__tag18 == null) {
                                                                                __tag18 = new ActionButton();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag18);
                                                                            }
                                                                            __tag18.setPageContext(pageContext);
                                                                            __tag18.setParent(__tag15);
                                                                            __tag18.setLabel(Text.BROWSE);
                                                                            // The browse button opens the WSDL browser URL built
                                                                            // above. That URL already carries the form name,
                                                                            // `paramWsdl` and the current WSDL value.
                                                                            __tag18.setAction(urlWsdlBrowser);
                                                                            __tag18.setTitle(ServiceText.BROWSE_WSDL);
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
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            // `_jsp__tag19` adds a row break inside this include
                                                                            // group, between the browse button and the
                                                                            // definition name box.
                                                                            if (_jsp__tag19(request, response, pageContext, _activeTag, __tag15)) return;
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag20 = null;
                                                                            int __result__tag20 = Tag.SKIP_BODY;
                                                                            if (__tag20 == null) {
                                                                                __tag20 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag20);
                                                                            }
                                                                            __tag20.setPageContext(pageContext);
                                                                            __tag20.setParent(__tag15);
                                                                            __tag20.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                            // The definition box's plain name. The script
                                                                            // addresses it as the rewritten WSDL name plus
                                                                            // "_defname".
                                                                            __tag20.setName("wsdl_defname");
                                                                            // The box shows everything after the first "::" of
                                                                            // the WSDL value, or nothing when there is none.
                                                                            __tag20.setValue(wsdlDefName);
                                                                            __tag20.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                            __tag20.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                            _activeTag = __tag20;
                                                                            __result__tag20 = __tag20.doStartTag();
                                                                            if (__tag20.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                _releaseTags(pageContext, __tag20);
                                                                                return;
                                                                            }
                                                                            _activeTag = __tag20.getParent();
                                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag20);
                                                                            __tag20.release();
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            // wsdl def type
                                                                            Element __tag21 = null;
                                                                            int __result__tag21 = Tag.SKIP_BODY;
                                                                            if (__tag21 == null) {
                                                                                __tag21 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag21);
                                                                            }
                                                                            __tag21.setPageContext(pageContext);
                                                                            __tag21.setParent(__tag15);
                                                                            __tag21.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                            // The div id is the rewritten WSDL name plus
                                                                            // "_deftype", the same id the scripts build for
                                                                            // getElementById. The id text here and in the
                                                                            // scripts must stay in step, or both the finish
                                                                            // button test and the type refresh fail.
                                                                            __tag21.setDivId(paramWsdl + "_deftype");
                                                                            // `wsdlDefType` is never null here: it starts as the
                                                                            // types text and is only ever replaced by another
                                                                            // localized text.
                                                                            __tag21.setValue(wsdlDefType);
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
                                                                            _bw.write(_wl_block45Bytes, "\n                    ");
                                                                        } while (__tag15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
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
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag15);
                                                                __tag15.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag22` is given the service type row
                                                                // `__tag11` as its parent, so this break sits at row
                                                                // level after the WSDL group.
                                                                if (_jsp__tag22(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block54Bytes, "\n\n                    <!-- Transport Typed Service -->\n");
                                                                // The transport typed option is offered only when
                                                                // TransportHelper reports it available for this kind
                                                                // of service.
                                                                if ((TransportHelper.isTransportTypedAvailable(svcObj.isProxy(), request))) {
                                                                    _bw.write(_wl_block45Bytes, "\n                    ");
                                                                    // selecting this option resets the fields of the other options
                                                                    String onClickRadio1 = "resetOtherRadio('transportdescribed')";
                                                                    // This onClickRadio1 is scoped to the if block, so
                                                                    // the declaration of the same name for the mixed
                                                                    // option below does not clash with it.
                                                                    _bw.write(_wl_block45Bytes, "\n                    ");
                                                                    Element __tag23 = null;
                                                                    int __result__tag23 = Tag.SKIP_BODY;
                                                                    if (__tag23 == null) {
                                                                        __tag23 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag23);
                                                                    }
                                                                    __tag23.setPageContext(pageContext);
                                                                    __tag23.setParent(__tag11);
                                                                    // The transport radio spans two columns, while the
                                                                    // WSDL radio sets no colspan.
                                                                    __tag23.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                    __tag23.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                    __tag23.setName("servicetype");
                                                                    __tag23.setText(ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED);
                                                                    __tag23.setValue("transportdescribed");
                                                                    // Clicking it clears every WSDL and copy field.
                                                                    // `enableFinish` then disables the finish button for
                                                                    // this value, whatever the service kind.
                                                                    __tag23.setOnClick(onClickRadio1);
                                                                    __tag23.setTitle(ServiceText.SERVICE_TYPE_TRANSPORT_DESCRIBED_INFO);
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
                                                                    _bw.write(_wl_block45Bytes, "\n                    ");
                                                                    // `_jsp__tag24` adds its row break only when the
                                                                    // transport option is shown, so no empty break is
                                                                    // left without it.
                                                                    if (_jsp__tag24(request, response, pageContext, _activeTag, __tag11)) return;
                                                                    _bw.write(_wl_block1Bytes, "\n");
                                                                }
                                                                _bw.write(_wl_block55Bytes, "\n\n                    <!-- Mixed -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio1 = "resetOtherRadio('mixed')";
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag25 = null;
                                                                int __result__tag25 = Tag.SKIP_BODY;
                                                                if (__tag25 == null) {
                                                                    __tag25 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag25);
                                                                }
                                                                __tag25.setPageContext(pageContext);
                                                                __tag25.setParent(__tag11);
                                                                __tag25.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                __tag25.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                __tag25.setName("servicetype");
                                                                __tag25.setText(ServiceText.SERVICE_TYPE_MIXED);
                                                                // For business services, `enableFinish` disables the
                                                                // finish button when this value is chosen.
                                                                __tag25.setValue("mixed");
                                                                __tag25.setOnClick(onClickRadio1);
                                                                __tag25.setTitle(ServiceText.SERVICE_TYPE_MIXED_INFO);
                                                                _activeTag = __tag25;
                                                                __result__tag25 = __tag25.doStartTag();
                                                                if (__tag25.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag25);
                                                                    return;
                                                                }
                                                                _activeTag = __tag25.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag25);
                                                                __tag25.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag26` breaks the row after the mixed
                                                                // radio, before the abstract SOAP group.
                                                                if (_jsp__tag26(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block56Bytes, "\n\n                    <!-- Abstract SOAP -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio2 = "resetOtherRadio('abstractsoap')";
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag27 = null;
                                                                int __result__tag27 = Tag.SKIP_BODY;
                                                                if (__tag27 == null) {
                                                                    __tag27 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag27);
                                                                }
                                                                __tag27.setPageContext(pageContext);
                                                                __tag27.setParent(__tag11);
                                                                __tag27.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                // The abstract SOAP radio spans one column so the
                                                                // SOAP version menu fits beside it; the other
                                                                // single-row options span two.
                                                                __tag27.setColspan(Integer.valueOf(StringUtils.valueOf("1")));
                                                                __tag27.setName("servicetype");
                                                                __tag27.setText(ServiceText.SERVICE_TYPE_ABSTRACT_SOAP);
                                                                // "abstractsoap" is the same value the edit branch
                                                                // posts in a hidden field for a service of type 4.
                                                                __tag27.setValue("abstractsoap");
                                                                // Clicking it clears the WSDL and copy fields. The
                                                                // SOAP version menu beside it is not cleared.
                                                                __tag27.setOnClick(onClickRadio2);
                                                                __tag27.setTitle(ServiceText.SERVICE_TYPE_ABSTRACT_SOAP_INFO);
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
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // SOAP version menu for the abstract SOAP option
                                                                String soapVersion = form.getSoapVersion();
                                                                // Collections.singletonList accepts a null element,
                                                                // so a form without a SOAP version still renders the
                                                                // menu with a null checked value.
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag28 = null;
                                                                int __result__tag28 = Tag.SKIP_BODY;
                                                                if (__tag28 == null) {
                                                                    __tag28 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag28);
                                                                }
                                                                __tag28.setPageContext(pageContext);
                                                                __tag28.setParent(__tag11);
                                                                __tag28.setType((java.lang.String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                                                __tag28.setColspan(Integer.valueOf(StringUtils.valueOf("1")));
                                                                __tag28.setName("soapVersion");
                                                                // The menu entries come from UIHelper for this
                                                                // request, and the checked entry is the form's SOAP
                                                                // version.
                                                                __tag28.setList(UIHelper.getSoapVersionMenu(request));
                                                                __tag28.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                                __tag28.setCheckedValues(Collections.singletonList(soapVersion));
                                                                _activeTag = __tag28;
                                                                __result__tag28 = __tag28.doStartTag();
                                                                if (__tag28.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag28);
                                                                    return;
                                                                }
                                                                _activeTag = __tag28.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag28);
                                                                __tag28.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag29` breaks the row after the SOAP
                                                                // version menu.
                                                                if (_jsp__tag29(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block57Bytes, "\n\n                    <!-- Abstract XML -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio3 = "resetOtherRadio('abstractxml')";
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag30 = null;
                                                                int __result__tag30 = Tag.SKIP_BODY;
                                                                if (__tag30 == null) {
                                                                    __tag30 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag30);
                                                                }
                                                                __tag30.setPageContext(pageContext);
                                                                __tag30.setParent(__tag11);
                                                                __tag30.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                __tag30.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                __tag30.setName("servicetype");
                                                                __tag30.setText(ServiceText.SERVICE_TYPE_ABSTRACT_XML);
                                                                // For business services, choosing abstract XML
                                                                // disables the finish button.
                                                                __tag30.setValue("abstractxml");
                                                                __tag30.setOnClick(onClickRadio3);
                                                                __tag30.setTitle(ServiceText.SERVICE_TYPE_ABSTRACT_XML_INFO);
                                                                _activeTag = __tag30;
                                                                __result__tag30 = __tag30.doStartTag();
                                                                if (__tag30.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag30);
                                                                    return;
                                                                }
                                                                _activeTag = __tag30.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag30);
                                                                __tag30.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag31` ends the abstract XML line with the
                                                                // wider hspace of 8, ahead of the copy group
                                                                // heading.
                                                                if (_jsp__tag31(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block58Bytes, "\n\n                    <!--  Create From Existing Service options  -->\n                    ");
                                                                Element __tag32 = null;
                                                                int __result__tag32 = Tag.SKIP_BODY;
                                                                if (__tag32 == null) {
                                                                    __tag32 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag32);
                                                                }
                                                                __tag32.setPageContext(pageContext);
                                                                __tag32.setParent(__tag11);
                                                                // A bold two-column label opens the
                                                                // create-from-existing group.
                                                                __tag32.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                __tag32.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                __tag32.setValue(ServiceText.SERVICE_TYPE_CREATE_COPY);
                                                                __tag32.setBold(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                _activeTag = __tag32;
                                                                __result__tag32 = __tag32.doStartTag();
                                                                if (__tag32.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag32);
                                                                    return;
                                                                }
                                                                _activeTag = __tag32.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag32);
                                                                __tag32.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag33` breaks the row after the copy
                                                                // heading.
                                                                if (_jsp__tag33(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block59Bytes, "\n\n                    <!-- business service option -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio4 = "resetOtherRadio('copybussvc')";
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag34 = null;
                                                                int __result__tag34 = Tag.SKIP_BODY;
                                                                if (__tag34 == null) {
                                                                    __tag34 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag34);
                                                                }
                                                                __tag34.setPageContext(pageContext);
                                                                __tag34.setParent(__tag11);
                                                                __tag34.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                __tag34.setName("servicetype");
                                                                __tag34.setText(ServiceText.SERVICE_TYPE_COPY_BUS_SVC);
                                                                __tag34.setWrap((java.lang.String) JspRuntimeUtils.convertType("nowrap", java.lang.String.class, "wrap"));
                                                                // Choosing this option clears the WSDL and proxy
                                                                // copy fields. Proxy and business services both keep
                                                                // the finish button enabled for it.
                                                                __tag34.setValue("copybussvc");
                                                                __tag34.setOnClick(onClickRadio4);
                                                                __tag34.setTitle(ServiceText.SERVICE_TYPE_COPY_BUS_SVC_INFO);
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
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag35 = null;
                                                                int __result__tag35 = Tag.SKIP_BODY;
                                                                if (__tag35 == null) {
                                                                    __tag35 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag35);
                                                                }
                                                                __tag35.setPageContext(pageContext);
                                                                __tag35.setParent(__tag11);
                                                                // An include Element groups the business-service
                                                                // text box with its browse button.
                                                                __tag35.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                                                _activeTag = __tag35;
                                                                __result__tag35 = __tag35.doStartTag();
                                                                if (__result__tag35 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (__result__tag35 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            _bw = (ByteWriter) out;
                                                                            __tag35.setBodyContent((BodyContent) out);
                                                                            __tag35.doInitBody();
                                                                        }
                                                                        do {
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag36 = null;
                                                                            int __result__tag36 = Tag.SKIP_BODY;
                                                                            if (__tag36 == null) {
                                                                                __tag36 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag36);
                                                                            }
                                                                            __tag36.setPageContext(pageContext);
                                                                            __tag36.setParent(__tag35);
                                                                            __tag36.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                            // The box is editable, unlike the WSDL boxes, so a
                                                                            // name can be typed in as well as picked from the
                                                                            // browser.
                                                                            __tag36.setName("businessservice");
                                                                            // This is the same value the business browser URL
                                                                            // was built with.
                                                                            __tag36.setValue(form.getBusinessservice());
                                                                            __tag36.setSize(Integer.valueOf(StringUtils.valueOf("40")));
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
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            ActionButton __tag37 = null;
                                                                            int __result__tag37 = Tag.SKIP_BODY;
                                                                            if (__tag37 == null) {
                                                                                __tag37 = new ActionButton();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag37);
                                                                            }
                                                                            __tag37.setPageContext(pageContext);
                                                                            __tag37.setParent(__tag35);
                                                                            __tag37.setLabel(Text.BROWSE);
                                                                            // `urlBusSvc` opens the service browser with
                                                                            // proxyService set to false.
                                                                            __tag37.setAction(urlBusSvc);
                                                                            __tag37.setTitle(ServiceText.BROWSE_BUS_SVCS);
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
                                                                            _bw.write(_wl_block45Bytes, "\n                    ");
                                                                        } while (__tag35.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        if (__result__tag35 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            _bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                if (__tag35.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag35);
                                                                    return;
                                                                }
                                                                _activeTag = __tag35.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag35);
                                                                __tag35.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag38` breaks the row after the business
                                                                // copy group.
                                                                if (_jsp__tag38(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block60Bytes, "\n\n                    <!-- proxy service option -->\n                    ");
                                                                // selecting this option resets the fields of the other options
                                                                String onClickRadio5 = "resetOtherRadio('copyproxysvc')";
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag39 = null;
                                                                int __result__tag39 = Tag.SKIP_BODY;
                                                                if (__tag39 == null) {
                                                                    __tag39 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag39);
                                                                }
                                                                __tag39.setPageContext(pageContext);
                                                                __tag39.setParent(__tag11);
                                                                __tag39.setType((java.lang.String) JspRuntimeUtils.convertType("radioelement", java.lang.String.class, "type"));
                                                                __tag39.setName("servicetype");
                                                                __tag39.setText(ServiceText.SERVICE_TYPE_COPY_PROXY_SVC);
                                                                __tag39.setWrap((java.lang.String) JspRuntimeUtils.convertType("nowrap", java.lang.String.class, "wrap"));
                                                                // For business services, choosing copy-of-proxy
                                                                // disables the finish button; proxy services keep it
                                                                // enabled.
                                                                __tag39.setValue("copyproxysvc");
                                                                __tag39.setOnClick(onClickRadio5);
                                                                __tag39.setTitle(ServiceText.SERVICE_TYPE_COPY_PROXY_SVC_INFO);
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
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                Element __tag40 = null;
                                                                int __result__tag40 = Tag.SKIP_BODY;
                                                                if (__tag40 == null) {
                                                                    __tag40 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag40);
                                                                }
                                                                __tag40.setPageContext(pageContext);
                                                                __tag40.setParent(__tag11);
                                                                __tag40.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                                                _activeTag = __tag40;
                                                                __result__tag40 = __tag40.doStartTag();
                                                                if (__result__tag40 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (__result__tag40 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            _bw = (ByteWriter) out;
                                                                            __tag40.setBodyContent((BodyContent) out);
                                                                            __tag40.doInitBody();
                                                                        }
                                                                        do {
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag41 = null;
                                                                            int __result__tag41 = Tag.SKIP_BODY;
                                                                            if (__tag41 == null) {
                                                                                __tag41 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag41);
                                                                            }
                                                                            __tag41.setPageContext(pageContext);
                                                                            __tag41.setParent(__tag40);
                                                                            __tag41.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                            __tag41.setName("proxyservice");
                                                                            // This is the same value the proxy browser URL was
                                                                            // built with.
                                                                            __tag41.setValue(form.getProxyservice());
                                                                            __tag41.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                                            _activeTag = __tag41;
                                                                            __result__tag41 = __tag41.doStartTag();
                                                                            if (__tag41.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                _releaseTags(pageContext, __tag41);
                                                                                return;
                                                                            }
                                                                            _activeTag = __tag41.getParent();
                                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag41);
                                                                            __tag41.release();
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            ActionButton __tag42 = null;
                                                                            int __result__tag42 = Tag.SKIP_BODY;
                                                                            if (__tag42 == null) {
                                                                                __tag42 = new ActionButton();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag42);
                                                                            }
                                                                            __tag42.setPageContext(pageContext);
                                                                            __tag42.setParent(__tag40);
                                                                            __tag42.setLabel(Text.BROWSE);
                                                                            // `urlProxySvc` opens the same service browser as
                                                                            // the business button, with proxyService set to
                                                                            // true.
                                                                            __tag42.setAction(urlProxySvc);
                                                                            __tag42.setTitle(ServiceText.BROWSE_PROXY_SVCS);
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
                                                                            _bw.write(_wl_block45Bytes, "\n                    ");
                                                                        } while (__tag40.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        if (__result__tag40 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            _bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                if (__tag40.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag40);
                                                                    return;
                                                                }
                                                                _activeTag = __tag40.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag40);
                                                                __tag40.release();
                                                                _bw.write(_wl_block45Bytes, "\n                    ");
                                                                // `_jsp__tag43` adds the last break in the service
                                                                // type row, after the proxy copy group.
                                                                if (_jsp__tag43(request, response, pageContext, _activeTag, __tag11)) return;
                                                                _bw.write(_wl_block47Bytes, "\n\n                ");
                                                            } while (__tag11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (__result__tag11 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    // `SKIP_PAGE` from the type row releases the row,
                                                    // the table, the form and the layout.
                                                    if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, __tag11);
                                                        return;
                                                    }
                                                    _activeTag = __tag11.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag11);
                                                    __tag11.release();
                                                    _bw.write(_wl_block0Bytes, "\n\n");
                                                } else {
                                                    // Only existing services that are not transport
                                                    // typed and whose type is 1 or 2 keep the WSDL
                                                    // fields. The type is shown as a fixed label, while
                                                    // the WSDL can still be browsed and replaced.
                                                    if (!svcObj.isTransportTyped() && (svcObj.getType() == 1 || svcObj.getType() == 2)) {
                                                        _bw.write(_wl_block61Bytes, "                    \n                    ");
                                                        // Reusing WSDL-based input fields with the service type changed to label (i.e., not
                                                        // changeable) for wsdl based and mixed services
                                                        SimpleFormRow __tag44 = null;
                                                        int __result__tag44 = Tag.SKIP_BODY;
                                                        if (__tag44 == null) {
                                                            __tag44 = new SimpleFormRow();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag44);
                                                        }
                                                        __tag44.setPageContext(pageContext);
                                                        __tag44.setParent(__tag3);
                                                        __tag44.setName("servicetype");
                                                        __tag44.setLabel(ServiceText.SERVICE_TYPE);
                                                        __tag44.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                                        // This is the update variant of the type
                                                        // description, used only for WSDL-based services in
                                                        // edit mode.
                                                        __tag44.setDescription(ServiceText.SERVICE_TYPE_UPDATE_INFO);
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
                                                                    _bw.write(_wl_block62Bytes, "\n                        <!--  Update a WSDL Service options  -->\n                        ");
                                                                    Element __tag45 = null;
                                                                    int __result__tag45 = Tag.SKIP_BODY;
                                                                    if (__tag45 == null) {
                                                                        __tag45 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag45);
                                                                    }
                                                                    __tag45.setPageContext(pageContext);
                                                                    __tag45.setParent(__tag44);
                                                                    __tag45.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                    __tag45.setVAlign((java.lang.String) JspRuntimeUtils.convertType("top", java.lang.String.class, "valign"));
                                                                    __tag45.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                                    // The WSDL option is shown as plain label text
                                                                    // instead of a radio, since the type is fixed when
                                                                    // editing.
                                                                    __tag45.setValue(ServiceText.SERVICE_TYPE_WSDL);
                                                                    _activeTag = __tag45;
                                                                    __result__tag45 = __tag45.doStartTag();
                                                                    if (__tag45.doEndTag() == Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, __tag45);
                                                                        return;
                                                                    }
                                                                    _activeTag = __tag45.getParent();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag45);
                                                                    __tag45.release();
                                                                    _bw.write(_wl_block63Bytes, "\n\n                        <!-- wsdl port/binding option -->\n                        ");
                                                                    Element __tag46 = null;
                                                                    int __result__tag46 = Tag.SKIP_BODY;
                                                                    if (__tag46 == null) {
                                                                        __tag46 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag46);
                                                                    }
                                                                    __tag46.setPageContext(pageContext);
                                                                    __tag46.setParent(__tag44);
                                                                    __tag46.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                    __tag46.setName("servicetype");
                                                                    // The type is posted as "wsdl" through a hidden
                                                                    // field, with no radio, so it cannot be changed on
                                                                    // this page.
                                                                    __tag46.setValue("wsdl");
                                                                    _activeTag = __tag46;
                                                                    __result__tag46 = __tag46.doStartTag();
                                                                    if (__tag46.doEndTag() == Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, __tag46);
                                                                        return;
                                                                    }
                                                                    _activeTag = __tag46.getParent();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag46);
                                                                    __tag46.release();
                                                                    _bw.write(_wl_block64Bytes, "\n\n                        ");
                                                                    Element __tag47 = null;
                                                                    int __result__tag47 = Tag.SKIP_BODY;
                                                                    if (__tag47 == null) {
                                                                        __tag47 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag47);
                                                                    }
                                                                    __tag47.setPageContext(pageContext);
                                                                    __tag47.setParent(__tag44);
                                                                    __tag47.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                Element __tag48 = null;
                                                                                int __result__tag48 = Tag.SKIP_BODY;
                                                                                if (__tag48 == null) {
                                                                                    __tag48 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag48);
                                                                                }
                                                                                __tag48.setPageContext(pageContext);
                                                                                __tag48.setParent(__tag47);
                                                                                __tag48.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                                __tag48.setName("wsdl");
                                                                                // This is the same hidden WSDL field as in create
                                                                                // mode, so the scripts and the post see the same
                                                                                // element in both branches.
                                                                                __tag48.setValue(wsdlFullDefName);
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                Element __tag49 = null;
                                                                                int __result__tag49 = Tag.SKIP_BODY;
                                                                                if (__tag49 == null) {
                                                                                    __tag49 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag49);
                                                                                }
                                                                                __tag49.setPageContext(pageContext);
                                                                                __tag49.setParent(__tag47);
                                                                                __tag49.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                                __tag49.setName("wsdl_resourcename");
                                                                                __tag49.setValue(wsdlResourceName);
                                                                                __tag49.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                                __tag49.setSize(Integer.valueOf(StringUtils.valueOf("40")));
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                ActionButton __tag50 = null;
                                                                                int __result__tag50 = Tag.SKIP_BODY;
                                                                                if (__tag50 == null) {
                                                                                    __tag50 = new ActionButton();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag50);
                                                                                }
                                                                                __tag50.setPageContext(pageContext);
                                                                                __tag50.setParent(__tag47);
                                                                                __tag50.setLabel(Text.BROWSE);
                                                                                // The same WSDL browser URL as in create mode lets
                                                                                // an existing service pick another WSDL.
                                                                                __tag50.setAction(urlWsdlBrowser);
                                                                                __tag50.setTitle(ServiceText.BROWSE_WSDL);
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                // `_jsp__tag51` receives the edit-mode include group
                                                                                // `__tag47` as its parent.
                                                                                if (_jsp__tag51(request, response, pageContext, _activeTag, __tag47)) return;
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                Element __tag52 = null;
                                                                                int __result__tag52 = Tag.SKIP_BODY;
                                                                                if (__tag52 == null) {
                                                                                    __tag52 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag52);
                                                                                }
                                                                                __tag52.setPageContext(pageContext);
                                                                                __tag52.setParent(__tag47);
                                                                                __tag52.setType((java.lang.String) JspRuntimeUtils.convertType("textbox", java.lang.String.class, "type"));
                                                                                __tag52.setName("wsdl_defname");
                                                                                __tag52.setValue(wsdlDefName);
                                                                                __tag52.setReadonly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                                __tag52.setSize(Integer.valueOf(StringUtils.valueOf("40")));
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                Element __tag53 = null;
                                                                                int __result__tag53 = Tag.SKIP_BODY;
                                                                                if (__tag53 == null) {
                                                                                    __tag53 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag53);
                                                                                }
                                                                                __tag53.setPageContext(pageContext);
                                                                                __tag53.setParent(__tag47);
                                                                                __tag53.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                                // The div id is the same as in create mode. Only one
                                                                                // of the two branches runs per request, so the id
                                                                                // still appears only once on the page.
                                                                                __tag53.setDivId(paramWsdl + "_deftype");
                                                                                __tag53.setValue(wsdlDefType);
                                                                                _activeTag = __tag53;
                                                                                __result__tag53 = __tag53.doStartTag();
                                                                                if (__tag53.doEndTag() == Tag.SKIP_PAGE) {
                                                                                    _activeTag = null;
                                                                                    _releaseTags(pageContext, __tag53);
                                                                                    return;
                                                                                }
                                                                                _activeTag = __tag53.getParent();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag53);
                                                                                __tag53.release();
                                                                                _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            } while (__tag47.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                        } finally {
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
                                                                    _bw.write(_wl_block53Bytes, "\n                        ");
                                                                    // `_jsp__tag54` gets the edit-mode type row
                                                                    // `__tag44` as its parent.
                                                                    if (_jsp__tag54(request, response, pageContext, _activeTag, __tag44)) return;
                                                                    _bw.write(_wl_block45Bytes, "\n                    ");
                                                                } while (__tag44.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            } finally {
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
                                                        _bw.write(_wl_block1Bytes, "\n");
                                                    } else {
                                                        // Reached for existing services that are transport
                                                        // typed, or whose type is neither 1 nor 2.
                                                        _bw.write(_wl_block66Bytes, "\n                    <!-- Service Type -->\n                    ");
                                                        // Simple field where type cannot be changed
                                                        SimpleFormRow __tag55 = null;
                                                        int __result__tag55 = Tag.SKIP_BODY;
                                                        if (__tag55 == null) {
                                                            __tag55 = new SimpleFormRow();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag55);
                                                        }
                                                        __tag55.setPageContext(pageContext);
                                                        __tag55.setParent(__tag3);
                                                        __tag55.setName("servicetype");
                                                        // Unlike the other two type rows, this row sets
                                                        // neither a description nor a required flag.
                                                        __tag55.setLabel(ServiceText.SERVICE_TYPE);
                                                        _activeTag = __tag55;
                                                        __result__tag55 = __tag55.doStartTag();
                                                        if (__result__tag55 != Tag.SKIP_BODY) {
                                                            try {
                                                                if (__result__tag55 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.pushBody();
                                                                    _bw = (ByteWriter) out;
                                                                    __tag55.setBodyContent((BodyContent) out);
                                                                    __tag55.doInitBody();
                                                                }
                                                                do {
                                                                    _bw.write(_wl_block64Bytes, "\n\n                        ");
                                                                    Element __tag56 = null;
                                                                    int __result__tag56 = Tag.SKIP_BODY;
                                                                    if (__tag56 == null) {
                                                                        __tag56 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag56);
                                                                    }
                                                                    __tag56.setPageContext(pageContext);
                                                                    __tag56.setParent(__tag55);
                                                                    __tag56.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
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
                                                                                _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                // Type 4 is shown with the abstract SOAP label and
                                                                                // keeps an editable SOAP version menu.
                                                                                // getSoapVersion must not return null here, since
                                                                                // toString is called on it.
                                                                                if (svcObj.getType() == 4) {
                                                                                    String soapVersion = svcObj.getSoapVersion().toString();
                                                                                    _bw.write(_wl_block67Bytes, "\n                                ");
                                                                                    Element __tag57 = null;
                                                                                    int __result__tag57 = Tag.SKIP_BODY;
                                                                                    if (__tag57 == null) {
                                                                                        __tag57 = new Element();
                                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag57);
                                                                                    }
                                                                                    __tag57.setPageContext(pageContext);
                                                                                    __tag57.setParent(__tag56);
                                                                                    __tag57.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                                    // Type 4 shows the fixed abstract SOAP label instead
                                                                                    // of the text from `getFormattedType`.
                                                                                    __tag57.setValue(ServiceText.SERVICE_TYPE_ABSTRACT_SOAP);
                                                                                    _activeTag = __tag57;
                                                                                    __result__tag57 = __tag57.doStartTag();
                                                                                    if (__tag57.doEndTag() == Tag.SKIP_PAGE) {
                                                                                        _activeTag = null;
                                                                                        _releaseTags(pageContext, __tag57);
                                                                                        return;
                                                                                    }
                                                                                    _activeTag = __tag57.getParent();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag57);
                                                                                    __tag57.release();
                                                                                    _bw.write(_wl_block67Bytes, "\n                                ");
                                                                                    // Add in hidden field to identifying type so it doesn't change
                                                                                    Element __tag58 = null;
                                                                                    int __result__tag58 = Tag.SKIP_BODY;
                                                                                    if (__tag58 == null) {
                                                                                        __tag58 = new Element();
                                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag58);
                                                                                    }
                                                                                    __tag58.setPageContext(pageContext);
                                                                                    __tag58.setParent(__tag56);
                                                                                    __tag58.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                                    __tag58.setName("servicetype");
                                                                                    // "abstractsoap" matches the create-mode radio value
                                                                                    // for the same kind of service.
                                                                                    __tag58.setValue("abstractsoap");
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
                                                                                    _bw.write(_wl_block67Bytes, "\n                                ");
                                                                                    // SOAP Version option for abstract web services
                                                                                    Element __tag59 = null;
                                                                                    int __result__tag59 = Tag.SKIP_BODY;
                                                                                    if (__tag59 == null) {
                                                                                        __tag59 = new Element();
                                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag59);
                                                                                    }
                                                                                    __tag59.setPageContext(pageContext);
                                                                                    __tag59.setParent(__tag56);
                                                                                    __tag59.setType((java.lang.String) JspRuntimeUtils.convertType("menu", java.lang.String.class, "type"));
                                                                                    __tag59.setColspan(Integer.valueOf(StringUtils.valueOf("1")));
                                                                                    __tag59.setName("soapVersion");
                                                                                    __tag59.setList(UIHelper.getSoapVersionMenu(request));
                                                                                    __tag59.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                                                    // Unlike create mode, the checked SOAP version comes
                                                                                    // from the service object, not from the form.
                                                                                    __tag59.setCheckedValues(Collections.singletonList(soapVersion));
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
                                                                                    _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                } else {
                                                                                    _bw.write(_wl_block67Bytes, "\n                                ");
                                                                                    // non abstract soap services
                                                                                    Element __tag60 = null;
                                                                                    int __result__tag60 = Tag.SKIP_BODY;
                                                                                    if (__tag60 == null) {
                                                                                        __tag60 = new Element();
                                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag60);
                                                                                    }
                                                                                    __tag60.setPageContext(pageContext);
                                                                                    __tag60.setParent(__tag56);
                                                                                    __tag60.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                                    // `getFormattedType` supplies the localized type
                                                                                    // text for this request.
                                                                                    __tag60.setValue(svcObj.getFormattedType(request));
                                                                                    _activeTag = __tag60;
                                                                                    __result__tag60 = __tag60.doStartTag();
                                                                                    if (__tag60.doEndTag() == Tag.SKIP_PAGE) {
                                                                                        _activeTag = null;
                                                                                        _releaseTags(pageContext, __tag60);
                                                                                        return;
                                                                                    }
                                                                                    _activeTag = __tag60.getParent();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag60);
                                                                                    __tag60.release();
                                                                                    _bw.write(_wl_block67Bytes, "\n                                ");
                                                                                    // Add in hidden field to identifying type so it doesn't change
                                                                                    Element __tag61 = null;
                                                                                    int __result__tag61 = Tag.SKIP_BODY;
                                                                                    if (__tag61 == null) {
                                                                                        __tag61 = new Element();
                                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag61);
                                                                                    }
                                                                                    __tag61.setPageContext(pageContext);
                                                                                    __tag61.setParent(__tag56);
                                                                                    __tag61.setType((java.lang.String) JspRuntimeUtils.convertType("hidden", java.lang.String.class, "type"));
                                                                                    __tag61.setName("servicetype");
                                                                                    // Every type other than 4 in this branch posts
                                                                                    // "asis".
                                                                                    __tag61.setValue("asis");
                                                                                    _activeTag = __tag61;
                                                                                    __result__tag61 = __tag61.doStartTag();
                                                                                    if (__tag61.doEndTag() == Tag.SKIP_PAGE) {
                                                                                        _activeTag = null;
                                                                                        _releaseTags(pageContext, __tag61);
                                                                                        return;
                                                                                    }
                                                                                    _activeTag = __tag61.getParent();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag61);
                                                                                    __tag61.release();
                                                                                    _bw.write(_wl_block65Bytes, "\n                            ");
                                                                                }

                                                                                _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            } while (__tag56.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                        } finally {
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
                                                                    _bw.write(_wl_block44Bytes, "\n\n                    ");
                                                                } while (__tag55.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            } finally {
                                                                if (__result__tag55 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.popBody();
                                                                    _bw = (ByteWriter) out;
                                                                }
                                                            }
                                                        }
                                                        if (__tag55.doEndTag() == Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, __tag55);
                                                            return;
                                                        }
                                                        _activeTag = __tag55.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag55);
                                                        __tag55.release();
                                                        _bw.write(_wl_block1Bytes, "\n");
                                                    }

                                                    _bw.write(_wl_block0Bytes, "\n\n");
                                                    // The detach row appears only when the service has a
                                                    // registry name that is not blank; null, "" and "
                                                    // " all hide it.
                                                    if (svcObj.getRegistryName() != null && svcObj.getRegistryName().trim().length() != 0) {
                                                        _bw.write(_wl_block68Bytes, "\n            <!-- Detach Service from Registry check box -->\n             ");
                                                        SimpleFormRow __tag62 = null;
                                                        int __result__tag62 = Tag.SKIP_BODY;
                                                        if (__tag62 == null) {
                                                            __tag62 = new SimpleFormRow();
                                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag62);
                                                        }
                                                        __tag62.setPageContext(pageContext);
                                                        __tag62.setParent(__tag3);
                                                        // "detachFromRegistry" names both the row and the
                                                        // checkbox inside it.
                                                        __tag62.setName("detachFromRegistry");
                                                        __tag62.setLabel(ServiceText.DETACH_FROM_REGISTRY);
                                                        __tag62.setDescription(ServiceText.DETACH_FROM_REGISTRY_INFO);
                                                        _activeTag = __tag62;
                                                        __result__tag62 = __tag62.doStartTag();
                                                        if (__result__tag62 != Tag.SKIP_BODY) {
                                                            try {
                                                                if (__result__tag62 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.pushBody();
                                                                    _bw = (ByteWriter) out;
                                                                    __tag62.setBodyContent((BodyContent) out);
                                                                    __tag62.doInitBody();
                                                                }
                                                                do {
                                                                    _bw.write(_wl_block69Bytes, "\n\n                     ");
                                                                    Element __tag63 = null;
                                                                    int __result__tag63 = Tag.SKIP_BODY;
                                                                    if (__tag63 == null) {
                                                                        __tag63 = new Element();
                                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag63);
                                                                    }
                                                                    __tag63.setPageContext(pageContext);
                                                                    __tag63.setParent(__tag62);
                                                                    __tag63.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                                                    _activeTag = __tag63;
                                                                    __result__tag63 = __tag63.doStartTag();
                                                                    if (__result__tag63 != Tag.SKIP_BODY) {
                                                                        try {
                                                                            if (__result__tag63 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                                out = pageContext.pushBody();
                                                                                _bw = (ByteWriter) out;
                                                                                __tag63.setBodyContent((BodyContent) out);
                                                                                __tag63.doInitBody();
                                                                            }
                                                                            do {
                                                                                _bw.write(_wl_block70Bytes, "\n                         ");
                                                                                Element __tag64 = null;
                                                                                int __result__tag64 = Tag.SKIP_BODY;
                                                                                if (__tag64 == null) {
                                                                                    __tag64 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag64);
                                                                                }
                                                                                __tag64.setPageContext(pageContext);
                                                                                __tag64.setParent(__tag63);
                                                                                __tag64.setType((java.lang.String) JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                                                                // The checkbox state is read from the service
                                                                                // object, not from the form.
                                                                                __tag64.setChecked(svcObj.getDetachFromRegistry());
                                                                                __tag64.setName("detachFromRegistry");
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
                                                                                _bw.write(_wl_block70Bytes, "\n                         ");
                                                                                Element __tag65 = null;
                                                                                int __result__tag65 = Tag.SKIP_BODY;
                                                                                if (__tag65 == null) {
                                                                                    __tag65 = new Element();
                                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag65);
                                                                                }
                                                                                __tag65.setPageContext(pageContext);
                                                                                __tag65.setParent(__tag63);
                                                                                __tag65.setType((java.lang.String) JspRuntimeUtils.convertType("label", java.lang.String.class, "type"));
                                                                                // The registry name is shown beside the checkbox.
                                                                                // The test above guarantees it is not blank here.
                                                                                __tag65.setValue(svcObj.getRegistryName());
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
                                                                                _bw.write(_wl_block71Bytes, "\n                     ");
                                                                            } while (__tag63.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                        } finally {
                                                                            if (__result__tag63 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                                out = pageContext.popBody();
                                                                                _bw = (ByteWriter) out;
                                                                            }
                                                                        }
                                                                    }
                                                                    if (__tag63.doEndTag() == Tag.SKIP_PAGE) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, __tag63);
                                                                        return;
                                                                    }
                                                                    _activeTag = __tag63.getParent();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag63);
                                                                    __tag63.release();
                                                                    _bw.write(_wl_block72Bytes, "\n\n             ");
                                                                } while (__tag62.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                            } finally {
                                                                if (__result__tag62 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                    out = pageContext.popBody();
                                                                    _bw = (ByteWriter) out;
                                                                }
                                                            }
                                                        }
                                                        if (__tag62.doEndTag() == Tag.SKIP_PAGE) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, __tag62);
                                                            return;
                                                        }
                                                        _activeTag = __tag62.getParent();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag62);
                                                        __tag62.release();
                                                        _bw.write(_wl_block0Bytes, "\n\n");
                                                    }
                                                    // Written after the detach section whether or not
                                                    // the detach row appeared, so it closes the edit
                                                    // branch either way.
                                                    _bw.write(_wl_block0Bytes, "\n\n");
                                                }

                                                _bw.write(_wl_block0Bytes, "\n\n");
                                                // Auto publish is offered for proxy services only
                                                // when a default registry exists. Unlike the detach
                                                // row, it is shown both when creating and when
                                                // editing.
                                                if (svcObj.isProxy() && svcObj.isDefaultRegistryExist()) {
                                                    _bw.write(_wl_block73Bytes, "\n            <!-- Auto Publish Check Box - render this only if there is a default registry -->\n            ");
                                                    SimpleFormRow __tag66 = null;
                                                    int __result__tag66 = Tag.SKIP_BODY;
                                                    if (__tag66 == null) {
                                                        __tag66 = new SimpleFormRow();
                                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag66);
                                                    }
                                                    __tag66.setPageContext(pageContext);
                                                    __tag66.setParent(__tag3);
                                                    // "autoPublish" names both the row and its checkbox.
                                                    __tag66.setName("autoPublish");
                                                    __tag66.setLabel(ServiceText.AUTO_PUBLISH);
                                                    __tag66.setDescription(ServiceText.AUTO_PUBLISH_INFO);
                                                    _activeTag = __tag66;
                                                    __result__tag66 = __tag66.doStartTag();
                                                    if (__result__tag66 != Tag.SKIP_BODY) {
                                                        try {
                                                            if (__result__tag66 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                __tag66.setBodyContent((BodyContent) out);
                                                                __tag66.doInitBody();
                                                            }
                                                            do {
                                                                _bw.write(_wl_block44Bytes, "\n\n                    ");
                                                                Element __tag67 = null;
                                                                int __result__tag67 = Tag.SKIP_BODY;
                                                                if (__tag67 == null) {
                                                                    __tag67 = new Element();
                                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag67);
                                                                }
                                                                __tag67.setPageContext(pageContext);
                                                                __tag67.setParent(__tag66);
                                                                __tag67.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
                                                                _activeTag = __tag67;
                                                                __result__tag67 = __tag67.doStartTag();
                                                                if (__result__tag67 != Tag.SKIP_BODY) {
                                                                    try {
                                                                        if (__result__tag67 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            _bw = (ByteWriter) out;
                                                                            __tag67.setBodyContent((BodyContent) out);
                                                                            __tag67.doInitBody();
                                                                        }
                                                                        do {
                                                                            _bw.write(_wl_block53Bytes, "\n                        ");
                                                                            Element __tag68 = null;
                                                                            int __result__tag68 = Tag.SKIP_BODY;
                                                                            if (__tag68 == null) {
                                                                                __tag68 = new Element();
                                                                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag68);
                                                                            }
                                                                            __tag68.setPageContext(pageContext);
                                                                            __tag68.setParent(__tag67);
                                                                            __tag68.setType((java.lang.String) JspRuntimeUtils.convertType("checkbox", java.lang.String.class, "type"));
                                                                            // As with the detach checkbox, the checked state
                                                                            // comes from the service object, not from the form.
                                                                            __tag68.setChecked(svcObj.getAutoPublish());
                                                                            __tag68.setName("autoPublish");
                                                                            _activeTag = __tag68;
                                                                            __result__tag68 = __tag68.doStartTag();
                                                                            if (__tag68.doEndTag() == Tag.SKIP_PAGE) {
                                                                                _activeTag = null;
                                                                                _releaseTags(pageContext, __tag68);
                                                                                return;
                                                                            }
                                                                            _activeTag = __tag68.getParent();
                                                                            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag68);
                                                                            __tag68.release();
                                                                            _bw.write(_wl_block45Bytes, "\n                    ");
                                                                        } while (__tag67.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                                    } finally {
                                                                        if (__result__tag67 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            _bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                if (__tag67.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, __tag67);
                                                                    return;
                                                                }
                                                                _activeTag = __tag67.getParent();
                                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag67);
                                                                __tag67.release();
                                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                            } while (__tag66.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                            if (__result__tag66 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (__tag66.doEndTag() == Tag.SKIP_PAGE) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, __tag66);
                                                        return;
                                                    }
                                                    _activeTag = __tag66.getParent();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag66);
                                                    __tag66.release();
                                                    _bw.write(_wl_block1Bytes, "\n");
                                                }

                                                _bw.write(_wl_block74Bytes, "\n\n        ");
                                            } while (__tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
                                            if (__result__tag3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    // Ending the table closes every field row. `SKIP_PAGE` here
                                    // releases the table, the form and the task layout.
                                    if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag3);
                                        return;
                                    }
                                    _activeTag = __tag3.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                                    __tag3.release();
                                    _bw.write(_wl_block75Bytes, "\n        \n        ");
                                    // `_jsp__tag69` places a row break directly under the form,
                                    // after the table and before the button group.
                                    if (_jsp__tag69(request, response, pageContext, _activeTag, __tag2)) return;
                                    _bw.write(_wl_block76Bytes, "\n\n        <!-- command buttons -->\n        ");
                                    Element __tag70 = null;
                                    int __result__tag70 = Tag.SKIP_BODY;
                                    if (__tag70 == null) {
                                        __tag70 = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag70);
                                    }
                                    __tag70.setPageContext(pageContext);
                                    __tag70.setParent(__tag2);
                                    // An include Element groups the wizard buttons and the
                                    // separator icons.
                                    __tag70.setType((java.lang.String) JspRuntimeUtils.convertType("include", java.lang.String.class, "type"));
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
                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                SubmitButton __tag71 = null;
                                                int __result__tag71 = Tag.SKIP_BODY;
                                                if (__tag71 == null) {
                                                    __tag71 = new SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag71);
                                                }
                                                __tag71.setPageContext(pageContext);
                                                __tag71.setParent(__tag70);
                                                // Each button names formname so it submits this
                                                // form. The button names "submit_next",
                                                // "submit_finish" and "cancel" identify which button
                                                // was used.
                                                __tag71.setForm(formname);
                                                // The label is the localized Next text with its
                                                // suffix appended, joined into one String for this
                                                // request.
                                                __tag71.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
                                                __tag71.setName("submit_next");
                                                __tag71.setTitle(ServiceText.BUTTON_NEXT_SVC_CONFIG);
                                                _activeTag = __tag71;
                                                __result__tag71 = __tag71.doStartTag();
                                                if (__tag71.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag71);
                                                    return;
                                                }
                                                _activeTag = __tag71.getParent();
                                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag71);
                                                __tag71.release();
                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                // `_jsp__tag72` runs between the Next button and the
                                                // first separator icon.
                                                if (_jsp__tag72(request, response, pageContext, _activeTag, __tag70)) return;
                                                _bw.write(_wl_block31Bytes, "\n            ");
                                                // wiz seperator icon
                                                Element __tag73 = null;
                                                int __result__tag73 = Tag.SKIP_BODY;
                                                if (__tag73 == null) {
                                                    __tag73 = new Element();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag73);
                                                }
                                                __tag73.setPageContext(pageContext);
                                                __tag73.setParent(__tag70);
                                                __tag73.setType((java.lang.String) JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                                                // Both separator icons use the same icon constant;
                                                // they are placed between the buttons.
                                                __tag73.setIcon(Icon.ICON_WIZ_SEP);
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
                                                _bw.write(_wl_block31Bytes, "\n            ");
                                                // `_jsp__tag74` runs between the first separator
                                                // icon and the Finish button.
                                                if (_jsp__tag74(request, response, pageContext, _activeTag, __tag70)) return;
                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                SubmitButton __tag75 = null;
                                                int __result__tag75 = Tag.SKIP_BODY;
                                                if (__tag75 == null) {
                                                    __tag75 = new SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag75);
                                                }
                                                __tag75.setPageContext(pageContext);
                                                __tag75.setParent(__tag70);
                                                __tag75.setForm(formname);
                                                // The label is the localized Last text with its
                                                // suffix appended. The button's name is the fixed
                                                // one the finish script looks up.
                                                __tag75.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                                                // "submit_finish" is the plain name whose rewritten
                                                // form, paramSubmitFinish, the enableFinish script
                                                // uses to find this button.
                                                __tag75.setName("submit_finish");
                                                __tag75.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);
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
                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                // `_jsp__tag76` runs between the Finish button and
                                                // the second separator icon.
                                                if (_jsp__tag76(request, response, pageContext, _activeTag, __tag70)) return;
                                                _bw.write(_wl_block31Bytes, "\n            ");
                                                // wiz seperator icon
                                                Element __tag77 = null;
                                                int __result__tag77 = Tag.SKIP_BODY;
                                                if (__tag77 == null) {
                                                    __tag77 = new Element();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag77);
                                                }
                                                __tag77.setPageContext(pageContext);
                                                __tag77.setParent(__tag70);
                                                __tag77.setType((java.lang.String) JspRuntimeUtils.convertType("icon", java.lang.String.class, "type"));
                                                __tag77.setIcon(Icon.ICON_WIZ_SEP);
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
                                                _bw.write(_wl_block31Bytes, "\n            ");
                                                // `_jsp__tag78` runs between the second separator
                                                // icon and the Cancel button.
                                                if (_jsp__tag78(request, response, pageContext, _activeTag, __tag70)) return;
                                                _bw.write(_wl_block48Bytes, "\n\n            ");
                                                // The cancel tooltip depends on whether a service is
                                                // being created or updated.
                                                Text buttonTip = svcObj.isNew() ? ServiceText.BUTTON_CANCEL_SVC_CREATE : ServiceText.BUTTON_CANCEL_SVC_UPDATE;
                                                _bw.write(_wl_block31Bytes, "\n            ");
                                                SubmitButton __tag79 = null;
                                                int __result__tag79 = Tag.SKIP_BODY;
                                                if (__tag79 == null) {
                                                    __tag79 = new SubmitButton();
                                                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag79);
                                                }
                                                __tag79.setPageContext(pageContext);
                                                __tag79.setParent(__tag70);
                                                __tag79.setForm(formname);
                                                // Cancel receives the Text constant itself, while
                                                // Next and Finish receive concatenated Strings.
                                                __tag79.setLabel(Text.CANCEL);
                                                // Cancel submits the same form as the other buttons,
                                                // and its name tells which button was used.
                                                __tag79.setName("cancel");
                                                __tag79.setTitle(buttonTip);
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
                                                _bw.write(_wl_block74Bytes, "\n\n        ");
                                            } while (__tag70.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        } finally {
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
                                    _bw.write(_wl_block77Bytes, "\n        ");
                                    // `_jsp__tag80` adds a final row break under the form, after
                                    // the button group.
                                    if (_jsp__tag80(request, response, pageContext, _activeTag, __tag2)) return;
                                    _bw.write(_wl_block78Bytes, "\n\n    ");
                                } while (__tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                if (__result__tag2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        // `SKIP_PAGE` from the form releases the form and the task layout.
                        if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag2);
                            return;
                        }
                        _activeTag = __tag2.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                        __tag2.release();
                        _bw.write(_wl_block79Bytes, "\n    \n");
                        // This runs only for new services, and after the form is complete so the
                        // radios and fields already exist. It checks the radio of the stored
                        // service type and refreshes the visible WSDL parts. If the stored type
                        // matches no radio (a missing type prints as "null"), no radio is checked
                        // and the fields of every copy and WSDL option are cleared.
                        if (svcObj.isNew()) {
                            _bw.write(_wl_block80Bytes, "\n    <script type=\"text/javascript\">\n        // set the selected radio button and update visible WSDL fields\n        selectRadio('");
                            // The service type is escaped because it is printed into a
                            // single-quoted script literal. The script decodes the escapes, so
                            // selectRadio still compares the original text against the radio
                            // values.
                            out.print(_jsStringEscape(String.valueOf(form.getServicetype())));
                            // `paramWsdl` is printed unescaped inside double quotes.
                            // `updateWsdlFields` then fills the visible boxes and type label from
                            // the hidden WSDL value.
                            _bw.write(_wl_block81Bytes, "');\n        updateWsdlFields(\"");
                            out.print(String.valueOf(paramWsdl));
                            _bw.write(_wl_block82Bytes, "\");\n    </script>\n");
                        }

                        _bw.write(_wl_block0Bytes, "\n\n");
                    } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // This pop mirrors the push above and runs only when a body was pushed, which
                    // returns out and _bw to the layout's writer.
                    if (__result__tag1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }
            // TaskLayout's end result decides whether the PageEnd tag and the final newline are
            // still written.
            if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, __tag1);
                return;
            }
            _activeTag = __tag1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            __tag1.release();
            _bw.write(_wl_block0Bytes, "\n\n");
            // The last helper-rendered tag sits outside the task layout and so gets a null parent.
            if (_jsp__tag81(request, response, pageContext, _activeTag, null)) return;
            // The final newline is written after PageEnd.
            _bw.write(_wl_block1Bytes, "\n");

        } catch (Throwable __ee) {
            // SkipPageException ends the page without further output. Any other throwable is
            // handled in three steps: the pushed bodies are popped back to the writer from before
            // the try, the open tags are released from _activeTag outward, and the page context
            // passes it to the error page given when the context was created.
            if (!(__ee instanceof SkipPageException)) {
                while ((out != null) && (out != outBeforeTry)) out = pageContext.popBody();
                // The walk starts from `_activeTag`. The `_jsp__tag` helpers move only their local
                // `_currentTag`, so a throwable raised inside a helper starts this walk at the
                // caller's enclosing tag.
                _releaseTags(pageContext, _activeTag);
                // The throwable reaches the error-page handling only after every pushed body has
                // been popped, so the handling starts from the writer the page began with.
                pageContext.handlePageException(__ee);
            }
        }
    }

    /**
     * Letters, digits, underscore, hyphen, dot and space are kept. Every other char becomes a
     * backslash, the letter u and four lowercase hex digits. For example "a/b" becomes a, then
     * backslash u 002f, then b, and an apostrophe becomes backslash u 0027, so it cannot end the
     * quoted literal.
     */
    private static String _jsStringEscape(String value) {
        // The initial capacity only covers the case with no escapes. Each escaped char adds five
        // more chars, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            // Chars are read one UTF-16 unit at a time, so a character outside the basic plane is
            // written as two escapes, one for each surrogate.
            char c = value.charAt(i);
            // The test uses plain ASCII ranges only, so accented letters and every other non-ASCII
            // char are escaped.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ' ') {
                sb.append(c);
            } else {
                // "%04x" pads to four digits: a tab, code 9, gives 0009, and a char above 0xFFF
                // uses all four digits unpadded.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        // An empty input gives an empty result, so the script then calls `selectRadio` with an
        // empty string.
        return sb.toString();
    }

    /**
     * Places a newrow Element with hspace 4 inside the row tag __tag11. Returns true only on
     * SKIP_PAGE, and false after normal cleanup.
     */
    private boolean _jsp__tag13(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag11) throws Throwable {
        // _currentTag tracks the innermost open tag. It starts at the caller's active tag and
        // moves to this handler only while the handler runs.
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        // The writer is fetched from pageContext at call time, so it is whatever writer the page
        // context holds when this helper runs.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // This cast runs before any tag work. It throws ClassCastException if the page's writer is
        // not a weblogic ByteWriter, so that precondition holds for every helper here.
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element13 = null;
        int _result13 = 0;
        // __element13 was set to null just above, so this branch runs on every call. Each call
        // builds and injects a fresh Element, and no handler instance carries state from one use
        // to the next.
        if (__element13 == null) {
            __element13 = new com.bea.alsb.console.common.taglibs.form.Element();
            // Injection runs once, right after construction and before any lifecycle call. On the
            // normal path it is paired with preDestroy below. On the SKIP_PAGE path cleanup goes
            // through _releaseTags instead.
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element13);
        }
        // The JSP Tag contract requires setPageContext and setParent before doStartTag. The
        // attribute setters below also run before doStartTag, so the tag has its attributes when
        // it starts.
        __element13.setPageContext(pageContext);
        __element13.setParent(__tag11);
        // The literal is converted to String for the type attribute, and the attribute name "type"
        // is passed along with the value.
        __element13.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        // Integer.valueOf turns the literal into an Integer, here 4. Any text that is not a
        // decimal integer would throw NumberFormatException while the page renders.
        __element13.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element13;
        _result13 = __element13.doStartTag();
        // doEndTag is called straight after doStartTag, with nothing written between them. If it
        // returns SKIP_PAGE, the helper returns true and the caller must stop rendering the rest
        // of the page.
        if (__element13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            // On the skip path the handler goes to _releaseTags rather than the preDestroy and
            // release pair below. _currentTag is cleared first because no tag stays open once the
            // page is abandoned.
            _releaseTags(pageContext, __element13);
            return true;
        }
         // Normal path: the innermost open tag goes back to this tag's parent before cleanup, so
         // the caller resumes with the enclosing tag current.
         _currentTag = __element13.getParent();
        // preDestroy must come before release, mirroring the inject call made right after
        // construction.
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element13);
        __element13.release();
        return false;
    }

    /**
     * Same newrow with hspace 4, but the parent is the Element __tag17 rather than a
     * SimpleFormRow, so this row break is nested inside another Element.
     */
    private boolean _jsp__tag19(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag17) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element19 = null;
        int _result19 = 0;
        if (__element19 == null) {
            __element19 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element19);
        }
        __element19.setPageContext(pageContext);
        // The caller passes the include group `__tag15`, so this break falls inside the WSDL field
        // group rather than at row level.
        __element19.setParent(__tag17);
        __element19.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element19.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        // `_currentTag` is local, so the page's own `_activeTag` is not moved to this handler
        // while it runs.
        _currentTag = __element19;
        _result19 = __element19.doStartTag();
        // Same SKIP_PAGE rule as in _jsp__tag13: a true return means the caller stops rendering.
        if (__element19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            // The walk continues past this handler to the parent the caller passed and its
            // ancestors. The caller's still-open tags are thus released here before it returns.
            _releaseTags(pageContext, __element19);
            return true;
        }
         _currentTag = __element19.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element19);
        __element19.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag20. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag22(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag20) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element22 = null;
        int _result22 = 0;
        if (__element22 == null) {
            __element22 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element22);
        }
        __element22.setPageContext(pageContext);
        // The caller passes the service type row `__tag11` as this argument.
        __element22.setParent(__tag20);
        __element22.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element22.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element22;
        _result22 = __element22.doStartTag();
        if (__element22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element22);
            return true;
        }
         _currentTag = __element22.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element22);
        __element22.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag23. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag24(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag23) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element24 = null;
        int _result24 = 0;
        if (__element24 == null) {
            __element24 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element24);
        }
        __element24.setPageContext(pageContext);
        // Called with `__tag11`, the service type row, and only when the transport option is
        // shown.
        __element24.setParent(__tag23);
        __element24.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element24.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element24;
        _result24 = __element24.doStartTag();
        if (__element24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element24);
            return true;
        }
         _currentTag = __element24.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element24);
        __element24.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag25. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag26(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag25) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element26 = null;
        int _result26 = 0;
        if (__element26 == null) {
            __element26 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element26);
        }
        __element26.setPageContext(pageContext);
        // Called with `__tag11` after the mixed radio.
        __element26.setParent(__tag25);
        __element26.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element26.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element26;
        _result26 = __element26.doStartTag();
        if (__element26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element26);
            return true;
        }
         _currentTag = __element26.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element26);
        __element26.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag27. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag29(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag27) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element29 = null;
        int _result29 = 0;
        if (__element29 == null) {
            __element29 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element29);
        }
        __element29.setPageContext(pageContext);
        // Called with `__tag11` after the SOAP version menu.
        __element29.setParent(__tag27);
        __element29.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element29.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element29;
        _result29 = __element29.doStartTag();
        if (__element29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element29);
            return true;
        }
         _currentTag = __element29.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element29);
        __element29.release();
        return false;
    }

    /**
     * Newrow Element under the row tag __tag30. It is the one helper that passes hspace 8 instead
     * of 4.
     */
    private boolean _jsp__tag31(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag30) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element31 = null;
        int _result31 = 0;
        if (__element31 == null) {
            __element31 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element31);
        }
        __element31.setPageContext(pageContext);
        // Called with `__tag11` after the abstract XML radio, just before the create-from-existing
        // heading.
        __element31.setParent(__tag30);
        __element31.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        // This is the only newrow in the page with hspace 8. Every other helper that sets hspace
        // uses 4.
        __element31.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "8")));
        _currentTag = __element31;
        _result31 = __element31.doStartTag();
        if (__element31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element31);
            return true;
        }
         _currentTag = __element31.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element31);
        __element31.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag32. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag33(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag32) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element33 = null;
        int _result33 = 0;
        if (__element33 == null) {
            __element33 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element33);
        }
        __element33.setPageContext(pageContext);
        // Called with `__tag11` right after the bold copy heading.
        __element33.setParent(__tag32);
        __element33.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element33.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element33;
        _result33 = __element33.doStartTag();
        if (__element33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element33);
            return true;
        }
         _currentTag = __element33.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element33);
        __element33.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag35. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag38(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag35) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element38 = null;
        int _result38 = 0;
        if (__element38 == null) {
            __element38 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element38);
        }
        __element38.setPageContext(pageContext);
        // Called with `__tag11` after the business copy group and before the proxy copy radio.
        __element38.setParent(__tag35);
        __element38.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element38.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element38;
        _result38 = __element38.doStartTag();
        if (__element38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element38);
            return true;
        }
         _currentTag = __element38.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element38);
        __element38.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag41. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag43(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag41) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element43 = null;
        int _result43 = 0;
        if (__element43 == null) {
            __element43 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element43);
        }
        __element43.setPageContext(pageContext);
        // Called with `__tag11` after the proxy copy group, as the last break in the create-mode
        // type row.
        __element43.setParent(__tag41);
        __element43.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element43.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element43;
        _result43 = __element43.doStartTag();
        if (__element43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element43);
            return true;
        }
         _currentTag = __element43.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element43);
        __element43.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 whose parent is the Element __tag49, not a row tag, so it nests
     * inside that Element as in _jsp__tag19.
     */
    private boolean _jsp__tag51(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag49) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element51 = null;
        int _result51 = 0;
        if (__element51 == null) {
            __element51 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element51);
        }
        __element51.setPageContext(pageContext);
        // The caller passes the edit-mode include group `__tag47`, so this break sits between the
        // browse button and the definition name box.
        __element51.setParent(__tag49);
        __element51.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element51.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element51;
        _result51 = __element51.doStartTag();
        if (__element51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element51);
            return true;
        }
         _currentTag = __element51.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element51);
        __element51.release();
        return false;
    }

    /**
     * Newrow Element with hspace 4 under the row tag __tag53. Returns true only on SKIP_PAGE.
     */
    private boolean _jsp__tag54(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormRow __tag53) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element54 = null;
        int _result54 = 0;
        if (__element54 == null) {
            __element54 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element54);
        }
        __element54.setPageContext(pageContext);
        // The caller passes the edit-mode type row `__tag44`, so this break follows the whole WSDL
        // group at row level.
        __element54.setParent(__tag53);
        __element54.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        __element54.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf(
            "4")));
        _currentTag = __element54;
        _result54 = __element54.doStartTag();
        if (__element54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element54);
            return true;
        }
         _currentTag = __element54.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element54);
        __element54.release();
        return false;
    }

    /**
     * Newrow Element placed directly under the SimpleFormTag __tag68. Unlike the row-level helpers
     * it sets no hspace, so the value is whatever Element holds by default.
     */
    private boolean _jsp__tag69(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tag68) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element69 = null;
        int _result69 = 0;
        if (__element69 == null) {
            __element69 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element69);
        }
        __element69.setPageContext(pageContext);
        // The caller passes the form tag `__tag2`, so the break sits between the table and the
        // buttons.
        __element69.setParent(__tag68);
        __element69.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        _currentTag = __element69;
        // As in the other helpers, doEndTag follows doStartTag directly. Only SKIP_PAGE makes this
        // helper return true.
        _result69 = __element69.doStartTag();
        if (__element69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element69);
            return true;
        }
         _currentTag = __element69.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element69);
        __element69.release();
        return false;
    }

    /**
     * First of four helpers that each place an Element with type text "null" under the same
     * Element parent __tag70. Every call builds its own handler instance, so the siblings share no
     * state.
     */
    private boolean _jsp__tag72(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element72 = null;
        int _result72 = 0;
        if (__element72 == null) {
            __element72 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element72);
        }
        __element72.setPageContext(pageContext);
        // The caller passes the button group Element `__tag70`, so this Element sits between the
        // Next button and the first separator.
        __element72.setParent(__tag70);
        // The type value is the four-character text "null", not a Java null reference. It goes
        // through the same String conversion as "newrow", and Element alone decides what that text
        // means.
        __element72.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element72;
        _result72 = __element72.doStartTag();
        if (__element72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element72);
            return true;
        }
         _currentTag = __element72.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element72);
        __element72.release();
        return false;
    }

    /**
     * Second sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag74(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element74 = null;
        int _result74 = 0;
        if (__element74 == null) {
            __element74 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element74);
        }
        __element74.setPageContext(pageContext);
        // Placed between the first separator icon and the Finish button.
        __element74.setParent(__tag70);
        __element74.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element74;
        _result74 = __element74.doStartTag();
        if (__element74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element74);
            return true;
        }
         _currentTag = __element74.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element74);
        __element74.release();
        return false;
    }

    /**
     * Third sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag76(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element76 = null;
        int _result76 = 0;
        if (__element76 == null) {
            __element76 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element76);
        }
        __element76.setPageContext(pageContext);
        // Placed between the Finish button and the second separator icon.
        __element76.setParent(__tag70);
        __element76.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element76;
        _result76 = __element76.doStartTag();
        if (__element76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element76);
            return true;
        }
         _currentTag = __element76.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element76);
        __element76.release();
        return false;
    }

    /**
     * Fourth sibling under __tag70, with the same type text "null" and its own fresh handler.
     */
    private boolean _jsp__tag78(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.Element __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element78 = null;
        int _result78 = 0;
        if (__element78 == null) {
            __element78 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element78);
        }
        __element78.setPageContext(pageContext);
        // Placed between the second separator icon and the Cancel button.
        __element78.setParent(__tag70);
        __element78.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "null",
            java.lang.String.class,
            "type"));
        _currentTag = __element78;
        _result78 = __element78.doStartTag();
        if (__element78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element78);
            return true;
        }
         _currentTag = __element78.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element78);
        __element78.release();
        return false;
    }

    /**
     * Here __tag70 is a SimpleFormTag, unlike the Element parameter of the same name in the four
     * helpers above. Each is a separate local that happens to share a name, so this newrow Element
     * sits directly under the form tag, not under that Element.
     */
    private boolean _jsp__tag80(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tag70) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element __element80 = null;
        int _result80 = 0;
        if (__element80 == null) {
            __element80 = new com.bea.alsb.console.common.taglibs.form.Element();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element80);
        }
        __element80.setPageContext(pageContext);
        // The caller passes the form tag `__tag2`, so this break follows the button group directly
        // under the form.
        __element80.setParent(__tag70);
        __element80.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
            "newrow",
            java.lang.String.class,
            "type"));
        _currentTag = __element80;
        // As in the other helpers, the handler goes back to its parent and is released on the
        // normal path. SKIP_PAGE routes it through _releaseTags.
        _result80 = __element80.doStartTag();
        if (__element80.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element80);
            return true;
        }
         _currentTag = __element80.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element80);
        __element80.release();
        return false;
    }

    /**
     * Runs the PageEnd tag. The parent argument is never passed on. Returns true only when
     * PageEnd's doEndTag returns SKIP_PAGE.
     */
    private boolean _jsp__tag81(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
        javax.servlet.jsp.tagext.JspTag _currentTag = _activeTag;
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.core.PageEnd __element81 = null;
        int _result81 = 0;
        if (__element81 == null) {
            // PageEnd is the only handler type that is not from the form tag library, and it is
            // created, injected and released like the others.
            __element81 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element81);
        }
        __element81.setPageContext(pageContext);
        // The parent is set to null whatever the parent argument holds, so PageEnd runs as a
        // top-level tag and any ancestor lookup starting from it finds no enclosing tag.
        __element81.setParent(null);
        _currentTag = __element81;
        _result81 = __element81.doStartTag();
        // SKIP_PAGE from PageEnd ends the page the same way as for the form tags, by returning
        // true to the caller.
        if (__element81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _currentTag = null;
            _releaseTags(pageContext, __element81);
            return true;
        }
         // PageEnd's parent was set to null, so after it ends no tag is current.
         _currentTag = __element81.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element81);
        __element81.release();
        return false;
    }

}

/*
 * Renders the XPath expression editor page by interleaving fixed text, pre-encoded into static
 * UTF-8 byte arrays, with values printed per request. It reads editor, navigation and type state
 * from the session and emits client scripts whose form and field names match those given to the
 * form and hidden fields. It then nests a task layout around a form holding those fields, the
 * navigation palette, a welcome toolbar, status messages and the editor panel, and ends with a
 * page end tag. Each tag handler lives for one use, and activeTag names the innermost open one so
 * that a failure or SKIP_PAGE can release the chain.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStatusTag;
import com.bea.alsb.console.common.taglibs.core.SessionInfoTag;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.main.MainActions;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.xquery.NavPaletteTag;
import com.bea.alsb.console.taglibs.xquery.XpathEditorPanelTag;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.xquery.Constants;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XPathEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.alsb.platform.PlatformFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.common.internal.PackageInfo;
import weblogic.common.internal.VersionInfo;
import weblogic.common.internal.VersionInfoFactory;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Extends the WebLogic page base class and implements its staleness interface, which is what lets
 * the container call _isStale. No request data is kept in fields: the fields are the class-wide
 * byte blocks, the encoding flag and the function mapper, and every request value lives in locals
 * of _jspService or its two helpers.
 */
public final class __xpathbuilder extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    /**
     * Releases a tag handler and every ancestor, walking up through getParent until it reaches
     * null. A null tag does nothing. It runs on SKIP_PAGE and on error, so no handler in the live
     * chain is left unreleased. preDestroy runs for classic and simple handlers alike, but release
     * exists only on classic Tag handlers.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
        while (tag != null) {
            // preDestroy runs on each handler in the chain before its parent link is read and
            // before release. The normal path in _jspService uses the same preDestroy-then-release
            // order, so a handler sees the same sequence whether the page ends normally or not.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            // Only classic handlers are cast to Tag and released. Any other JspTag takes the else
            // branch, where only its parent is read and nothing is released.
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
                // The parent is read before release because release may reset the handler's state,
                // including its parent link. Reading it afterwards could cut the walk short.
                tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
                try {
                    // An exception from one handler's release is swallowed so that the remaining
                    // ancestors are still released.
                    t.release();
                } catch (Exception e) {
                }
            } else {
                // The cast assumes a non-classic handler is a SimpleTag, the other handler kind
                // the JSP API defines. A handler of neither kind would throw ClassCastException
                // here, inside a walk that may already be running from the catch block.
                tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Escapes a value so it can sit between the quotes of a JavaScript string literal in an HTML
     * script block without ending the string or opening markup. Each listed character becomes a
     * six-character escape and everything else is copied as is. For example, '<' is 0x3c, so it is
     * written as a backslash, the letter u and 003c. A null value throws at value.length(), which
     * is why both callers put a default in place before calling.
     */
    private static String toJsStringContent(String value) {
        // The capacity is only the starting size. Each escaped character grows from one char to
        // six, so a value made mostly of quotes or angle brackets makes the builder expand several
        // times.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // U+2028 and U+2029 are escaped because JavaScript engines before ES2019 treat them as
            // line terminators inside string literals. There they would end the literal just like
            // a raw newline.
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20
                    || c == 0x2028 || c == 0x2029) {
                // %04x gives four lowercase hex digits, enough for every escaped character because
                // all of them lie below 0x10000. A double quote, 0x22, comes out as a backslash, a
                // u and 0022. The backslash is itself escaped, so text in the value that already
                // looks like an escape is not read as one by the script.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                // Letters, digits and non-ASCII characters other than the two line separators are
                // copied unchanged. The writer later encodes them as UTF-8 together with the rest
                // of the page.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * True when any resource listed in _staticIsStale has changed. The servlet context must
     * implement StaleChecker, or the cast fails.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale(
                (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Checks the page and each included fragment against the timestamp and release recorded for
     * it. The first stale resource ends the check with true. A newly included fragment has to be
     * listed here, or changes to it would not mark the page stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        // Each check passes the context-relative path of a resource with the timestamp, release
        // string and time zone recorded for it, all as given. The page itself is checked first,
        // then the fragments in the order listed.
        if (sci.isResourceStale("/jsp/xquery/XPathBuilder.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        // The remaining checks follow the same pattern. The first one that reports a change
        // returns true, and the later ones are not consulted.
        if (sci.isResourceStale("/jsp/main/StatusMessages.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (sci.isResourceStale("/jsp/welcome/welcome_panel.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (sci.isResourceStale("/jsp/xquery/CommonJavascriptFunctions.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        // Reached only when none of the four resources reports a change, so the page is kept as it
        // is.
        return false;
    }

    /**
     * These two fields must stay declared above every block field. Static initializers run in
     * textual order, and ORIGINAL_ENCODING comes from a method call rather than a compile-time
     * constant. If it were declared later, toBytes would see it as null. Likewise, a later "=
     * true" would overwrite a false set by an earlier toBytes failure.
     */
    private static boolean ENCODED_BYTES_OK = true;
    /**
     * The same name is used to encode every block and is handed to the writer in _jspService.
     * Because of that, the encoding the writer is told about always matches the bytes it receives.
     */
    private static final String ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     * Encodes one fixed page block as UTF-8, once, at class load. Every Java platform must support
     * UTF-8, so the catch matters only in principle. If it ever ran, that block's bytes would be
     * null and ENCODED_BYTES_OK would be false, and setInitCharacterEncoding receives that flag.
     */
    private static byte[] toBytes(String block) {
        try {
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which is why the call is wrapped even though the name is one every platform must
            // support.
            return block.getBytes(ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException u) {
            ENCODED_BYTES_OK = false;
            return null;
        }
    }

    private static final String block0 = "\n";
    /**
     * block0 is a single newline. It is written many times between other blocks and affects only
     * spacing in the output.
     */
    private static final byte[] block0Bytes = toBytes(block0);

    private static final String block1 = "\n\n";
    /**
     * block1 is two newlines and is reused the same way as block0, purely for spacing.
     */
    private static final byte[] block1Bytes = toBytes(block1);

    /**
     * Opens the first script and the double-quoted string that helpId is printed into. block3
     * closes that string before declaring the next variables.
     */
    private static final String block2 = "\n\n    <script type=\"text/javascript\">\n        var helpId = \"";
    private static final byte[] block2Bytes = toBytes(block2);

    /**
     * Closes the helpId string and leaves the assignment of wasEdited open. Whatever is printed
     * next becomes raw script, so it has to be a valid literal by itself, which a bare boolean is.
     */
    private static final String block3 =
            "\";\n        var lastType = null;\n\n        var namespacePairArray = new Array();\n        var prefixNamespacePair = null;\n        var wasEdited = ";
    private static final byte[] block3Bytes = toBytes(block3);

    /**
     * Sets the drag-and-drop flag, then defines launchTestConsole and opens the single-quoted url
     * string that testUrl fills. block5 closes the string, calls openTestWindow with it and ends
     * the first script.
     */
    private static final String block4 =
            "\n\n        // This variable is defined as a global JavaScript variable in utils.js and is used to\n        // replace the $ with ./ for the variable when dragged and dropped\n        FROM_XPATH_BUILDER = true;\n\n        // this method is used to launch the test console\n        function launchTestConsole()\n        {\n            var url = '";
    private static final byte[] block4Bytes = toBytes(block4);

    private static final String block5 =
            "';\n            openTestWindow(url, 'TestDialog');\n        }\n\n    </script>\n\n    ";
    private static final byte[] block5Bytes = toBytes(block5);

    private static final String block6 = "\n ";
    private static final byte[] block6Bytes = toBytes(block6);

    /**
     * Opens the second script and the double-quoted nodesToExpand string. block8 closes it and
     * opens mcvTreeWindowPos, and block9 closes that one. Both printed values therefore must not
     * contain raw quotes, which toJsStringContent guarantees.
     */
    private static final String block7 =
            "\n\n    <script language=\"JavaScript\">\n        /*\n         * the list of the IDs of tree nodes to be expanded when the page is rendered\n         * saved as a comma delimited string.\n         * We will insert an ID when the user clicks on the '+' icon in the tree\n         * and we will remove the ID when the user clicks on the '-' icon in the tree\n         * Let us initialize it with an id of \"0\" as the root is expanded by default.\n         */\n        var nodesToExpand = \"";
    private static final byte[] block7Bytes = toBytes(block7);

    private static final String block8 = "\";\n        var mcvTreeWindowPos = \"";
    private static final byte[] block8Bytes = toBytes(block8);

    private static final String block9 =
            "\";\n                \n        var lastControlInFocus = null;\n\n        // BEGIN populate namespacePairArray\n";
    private static final byte[] block9Bytes = toBytes(block9);

    /**
     * block10, block11 and block12 form a template written once per namespace mapping. Together
     * they build a PrefixNamespacePair call with two single-quoted arguments and append the result
     * to namespacePairArray.
     */
    private static final String block10 =
            "\n        prefixNamespacePair = new PrefixNamespacePair('";
    private static final byte[] block10Bytes = toBytes(block10);

    /**
     * Closes the prefix argument and opens the namespace argument, so it always sits between the
     * two printed values of one mapping.
     */
    private static final String block11 = "','";
    private static final byte[] block11Bytes = toBytes(block11);

    private static final String block12 =
            "');\n        namespacePairArray[namespacePairArray.length] = prefixNamespacePair;\n";
    private static final byte[] block12Bytes = toBytes(block12);

    /**
     * Ends the namespace array section and opens changeEditorView, whose form lookup is completed
     * by the form id printed next.
     */
    private static final String block13 =
            "\n        // END populate namespacePairArray\n\n        function changeEditorView( viewMode )\n        {\n            var theForm=document.forms['";
    private static final byte[] block13Bytes = toBytes(block13);

    /**
     * This fragment is shared by most script functions. It closes the form lookup and opens the
     * field lookup, so the field name printed after it sits inside single quotes.
     */
    private static final String block14 = "'];\n            theForm.elements['";
    private static final byte[] block14Bytes = toBytes(block14);

    /**
     * block15 to block17 each finish one function by assigning its parameter to the field named
     * just before, submitting, and opening the next function's form lookup. Moving a function
     * means moving the printed field name with it.
     */
    private static final String block15 =
            "'].value=viewMode;\n            theForm.submit();\n        }\n\n        // Clicking on nav bar will invoke this javasript method\n        function expandModule(moduleName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block15Bytes = toBytes(block15);

    private static final String block16 =
            "'].value=moduleName;\n            theForm.submit();\n        }\n\n        function displayVariableTree( variableName )\n        {\n            var theForm=document.forms['";
    private static final byte[] block16Bytes = toBytes(block16);

    private static final String block17 =
            "'].value=variableName;\n            theForm.submit();\n        }\n\n        function changeMcvTab( mcvTabType )\n        {\n            var theForm=document.forms['";
    private static final byte[] block17Bytes = toBytes(block17);

    /**
     * changeMcvTab sets two fields, first the tab type and then the action. The field name printed
     * after this block is therefore the rewritten page_action.
     */
    private static final String block18 = "'].value=mcvTabType;\n            theForm.elements['";
    private static final byte[] block18Bytes = toBytes(block18);

    /**
     * This is the shared tail for every script line that assigns a double-quoted action value. The
     * fragment written after the value must close that quote.
     */
    private static final String block19 = "'].value=\"";
    private static final byte[] block19Bytes = toBytes(block19);

    /**
     * Closes the change_tab action string and opens onClickAddNamespace, which only sets an action
     * and submits.
     */
    private static final String block20 =
            "\";\n            theForm.submit();\n        }\n\n        function onClickAddNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block20Bytes = toBytes(block20);

    private static final String block21 =
            "\";\n            theForm.submit();\n        }\n\n        function onAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block21Bytes = toBytes(block21);

    /**
     * Used by onAddNewNamespace and onEditNamespace. Both read the entered prefix and namespace
     * into script variables before deciding what to submit.
     */
    private static final String block22 = "'];\n            var thePrefix = theForm.elements['";
    private static final byte[] block22Bytes = toBytes(block22);

    private static final String block23 =
            "'].value;\n            var theNamespace = theForm.elements['";
    private static final byte[] block23Bytes = toBytes(block23);

    /**
     * The duplicate-prefix branch is tested first. A prefix that already exists is therefore sent
     * to the server even when its namespace is also mapped to another prefix.
     */
    private static final String block24 =
            "'].value;\n\n            // If the prefix already exists, then submit the form and let the backend validate the duplicate entry\n            if ( prefixExists( namespacePairArray, thePrefix )){\n                theForm.elements['";
    private static final byte[] block24Bytes = toBytes(block24);

    /**
     * The localized already-mapped message printed after this block becomes the start of desc. The
     * prefixes mapped to that namespace are appended after it.
     */
    private static final String block25 =
            "\";\n                theForm.submit();\n            }\n            else if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n            {\n                var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                var desc = \"";
    private static final byte[] block25Bytes = toBytes(block25);

    /**
     * The doubled backslashes leave a backslash-n escape in the script, so the confirm text shows
     * a blank line between the message and the prefix list.
     */
    private static final String block26 =
            "\";\n                desc = desc + \"\\n\\n\";\n                desc = desc + prefixes;\n                if ( window.confirm(desc)) {\n                    theForm.elements['";
    private static final byte[] block26Bytes = toBytes(block26);

    private static final String block27 =
            "\";\n                    theForm.submit();\n                }\n\n            } else {\n                theForm.elements['";
    private static final byte[] block27Bytes = toBytes(block27);

    private static final String block28 =
            "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block28Bytes = toBytes(block28);

    private static final String block29 =
            "\";\n            theForm.submit();\n        }\n\n        function onEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block29Bytes = toBytes(block29);

    /**
     * onEditNamespace compares the entered namespace with the current one, which is printed after
     * this block inside double quotes. An unchanged namespace skips the duplicate test.
     */
    private static final String block30 =
            "'].value;\n            if ( theNamespace != \"";
    private static final byte[] block30Bytes = toBytes(block30);

    /**
     * Mirrors the add case, but the already-defined check and the confirm dialog are nested inside
     * the changed-namespace test.
     */
    private static final String block31 =
            "\" )\n            {\n                if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n                {\n                    var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                    var desc = \"";
    private static final byte[] block31Bytes = toBytes(block31);

    private static final String block32 =
            "\";\n                    desc = desc + \"\\n\\n\";\n                    desc = desc + prefixes;\n                    if ( window.confirm(desc)) {\n                        theForm.elements['";
    private static final byte[] block32Bytes = toBytes(block32);

    private static final String block33 =
            "\";\n                        theForm.submit();\n                    }\n                } else {\n                    theForm.elements['";
    private static final byte[] block33Bytes = toBytes(block33);

    private static final String block34 =
            "\";\n                    theForm.submit();\n                }\n            } else {\n                theForm.elements['";
    private static final byte[] block34Bytes = toBytes(block34);

    private static final String block35 =
            "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block35Bytes = toBytes(block35);

    private static final String block36 =
            "\";\n            theForm.submit();\n        }\n\n        function onOpenPropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block36Bytes = toBytes(block36);

    private static final String block37 =
            "\";\n            theForm.submit();\n        }\n\n        function onClosePropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block37Bytes = toBytes(block37);

    private static final String block38 =
            "\";\n            theForm.submit();\n        }\n\n        function showNewVariableForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block38Bytes = toBytes(block38);

    private static final String block39 =
            "\";\n            theForm.submit();\n        }\n\n        function onCancelAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block39Bytes = toBytes(block39);

    private static final String block40 =
            "\";\n            theForm.submit();\n        }\n\n        function onSubmitAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block40Bytes = toBytes(block40);

    /**
     * Closes the add-variable action and opens onSubmitExpandCurrentMCVNode. That function calls
     * preProcessSubmitForm before it looks the form up, so the expanded node list is stored first.
     */
    private static final String block41 =
            "\";\n            theForm.submit();\n        }\n\n        function onSubmitExpandCurrentMCVNode(currentNodeId, scrollPos)\n        {\n            preProcessSubmitForm();\n\t        var theForm=document.forms['";
    private static final byte[] block41Bytes = toBytes(block41);

    /**
     * A short joiner that closes a double-quoted action value and opens the next field lookup. It
     * is used where a function sets a second field after the action.
     */
    private static final String block42 = "\";\n            theForm.elements['";
    private static final byte[] block42Bytes = toBytes(block42);

    private static final String block43 =
            "'].value=currentNodeId;\n            theForm.elements['";
    private static final byte[] block43Bytes = toBytes(block43);

    /**
     * Ends the expand function and opens onClickBrowseElements. Its first lookup finds the select
     * element through document.getElementById with the id printed next.
     */
    private static final String block44 =
            "'].value=scrollPos;\n            theForm.submit();\n        }\n\n        function onClickBrowseElements(inputName, selectedElement)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block44Bytes = toBytes(block44);

    /**
     * Reads the value of the selected option and opens the lastType string. lastType is handed to
     * selectRadio later, when a browser calls back.
     */
    private static final String block45 =
            "\");\n            var elementSelected = elementId.options[elementId.selectedIndex].value;\n\n            lastType = \"";
    private static final byte[] block45Bytes = toBytes(block45);

    /**
     * Also reused by the type browser function. It opens the form name for the ipElement lookup.
     */
    private static final String block46 =
            "\";\n\n            var theUrl = null;\n            var ipElement = document.forms[\"";
    private static final byte[] block46Bytes = toBytes(block46);

    /**
     * A value typed into the named input replaces the selectedElement argument. The value is split
     * by getResourceNameAndType before the browser branch is chosen.
     */
    private static final String block47 =
            "\"].elements[inputName];\n            if(ipElement){\n                selectedElement = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedElement);\n            if ( elementSelected == \"";
    private static final byte[] block47Bytes = toBytes(block47);

    /**
     * Opens the browser URL string for the branch whose option value was printed just before.
     */
    private static final String block48 = "\" )\n            {\n                theUrl = \"";
    private static final byte[] block48Bytes = toBytes(block48);

    /**
     * block49 to block55 build the browser URL through repeated addUrlParameter calls, with the
     * parameter names printed between them. The three resource parts are taken from
     * resourceNameAndType in the order 0, 1, 2.
     */
    private static final String block49 =
            "\";\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block49Bytes = toBytes(block49);

    /**
     * Closes one single-quoted argument and opens the next. It separates a parameter name from its
     * value, and a browser id name from a field name.
     */
    private static final String block50 = "', '";
    private static final byte[] block50Bytes = toBytes(block50);

    private static final String block51 =
            "');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block51Bytes = toBytes(block51);

    /**
     * childRequired is always passed as the literal string 'true', whichever branch is taken.
     */
    private static final String block52 =
            "', 'true');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block52Bytes = toBytes(block52);

    private static final String block53 =
            "', resourceNameAndType[0]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block53Bytes = toBytes(block53);

    private static final String block54 =
            "', resourceNameAndType[1]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block54Bytes = toBytes(block54);

    /**
     * Ends the parameter chain and opens the first argument of onOpenBrowser, which receives the
     * browser id parameter name, the field name and the URL.
     */
    private static final String block55 =
            "', resourceNameAndType[2]);\n                onOpenBrowser('";
    private static final byte[] block55Bytes = toBytes(block55);

    /**
     * Closes the first branch and opens the else branch's URL string, which is used for the other
     * browser.
     */
    private static final String block56 =
            "', theUrl)\n            }\n            else\n            {\n                theUrl = \"";
    private static final byte[] block56Bytes = toBytes(block56);

    /**
     * Ends onClickBrowseElements and opens onClickBrowseTypes. It has the same structure but works
     * on the type select and the type definition field.
     */
    private static final String block57 =
            "', theUrl)\n            }\n        }\n\n        function onClickBrowseTypes(inputName, selectedType)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block57Bytes = toBytes(block57);

    /**
     * Same as block47, except that a typed value replaces selectedType.
     */
    private static final String block58 =
            "\"].elements[inputName];\n            if(ipElement){\n                selectedType = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedType);\n            if ( elementSelected == \"";
    private static final byte[] block58Bytes = toBytes(block58);

    /**
     * Ends the types function and opens onClickBrowseMFLs. That function has no select, so it
     * opens a single browser.
     */
    private static final String block59 =
            "', theUrl)\n            }\n        }\n\n        function onClickBrowseMFLs(inputName, selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block59Bytes = toBytes(block59);

    /**
     * Shared by the MFL and service functions. It closes the lastType string and opens the URL
     * string.
     */
    private static final String block60 = "\";\n\n            var theUrl = \"";
    private static final byte[] block60Bytes = toBytes(block60);

    private static final String block61 =
            "\";\n            var ipElement = document.forms[\"";
    private static final byte[] block61Bytes = toBytes(block61);

    /**
     * The MFL function passes only the selected resource. It sends no definitions list and does
     * not split the value into parts.
     */
    private static final String block62 =
            "\"].elements[inputName];\n            if(ipElement){\n                selectedResource = ipElement.value;\n            }\n\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block62Bytes = toBytes(block62);

    private static final String block63 =
            "',\n                                              selectedResource);\n            onOpenBrowser('";
    private static final byte[] block63Bytes = toBytes(block63);

    /**
     * Opens onClickBrowseServices. It takes no input name, so the resource it passes is the
     * argument it was called with.
     */
    private static final String block64 =
            "', theUrl)\n        }\n\n        function onClickBrowseServices(selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block64Bytes = toBytes(block64);

    private static final String block65 =
            "\";\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block65Bytes = toBytes(block65);

    /**
     * selectRadio checks the first radio button in the named group whose value matches and stops
     * there. When nothing matches, it leaves the group as it was.
     */
    private static final String block66 =
            "', theUrl )\n        }\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[] block66Bytes = toBytes(block66);

    /**
     * onChangeElement clears the element definition field whose id follows, so changing the
     * element source drops the previous selection.
     */
    private static final String block67 =
            "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChangeElement()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block67Bytes = toBytes(block67);

    private static final String block68 =
            "\");\n            elementId.value=\"\";\n        }\n\n        function onChangeType()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block68Bytes = toBytes(block68);

    /**
     * The callbacks below are called by the browser pop-ups with the target field id and the
     * chosen names. An empty name leaves the field and the radio group untouched.
     */
    private static final String block69 =
            "\");\n            elementId.value=\"\";\n        }\n\n        //\n        // callback methods from child pop-ups\n        //\n\n        function onSelectSchema(id, schemaname, definition)\n        {\n            if (schemaname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block69Bytes = toBytes(block69);

    /**
     * Stores the schema name and the definition joined by the separator printed next.
     * getResourceNameAndType later splits on that same separator.
     */
    private static final String block70 = "\"].elements[id];\n                node.value = schemaname + \"";
    private static final byte[] block70Bytes = toBytes(block70);

    private static final String block71 =
            "\" + definition;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block71Bytes = toBytes(block71);

    /**
     * onSelectWsdl repeats the schema callback's logic for a WSDL name, with the same separator
     * and the same radio update.
     */
    private static final String block72 =
            "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectWsdl(id, wsdlname, definition)\n        {\n            if (wsdlname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block72Bytes = toBytes(block72);

    private static final String block73 = "\"].elements[id];\n                node.value = wsdlname + \"";
    private static final byte[] block73Bytes = toBytes(block73);

    /**
     * onSelectMfl stores only the name. It adds no definition and no separator before ticking the
     * radio.
     */
    private static final String block74 =
            "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectMfl(id, mflname)\n        {\n            if (mflname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block74Bytes = toBytes(block74);

    private static final String block75 =
            "\"].elements[id];\n                node.value = mflname;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block75Bytes = toBytes(block75);

    /**
     * onSelectService also sets the page action and submits the form after storing the service
     * name.
     */
    private static final String block76 =
            "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectService(id, serviceName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block76Bytes = toBytes(block76);

    private static final String block77 =
            "'];\n            if (serviceName) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block77Bytes = toBytes(block77);

    private static final String block78 =
            "\"].elements[id];\n                node.value = serviceName;\n                theForm.elements['";
    private static final byte[] block78Bytes = toBytes(block78);

    private static final String block79 =
            "\";\n                theForm.submit();\n            }\n        }\n\n        function setControlFocusTo(control)\n        {\n            lastControlInFocus = control;\n        }\n\n        function pasteFromPropertyInspector()\n        {\n            // TODO:\n            var propertyInspector = document.getElementById(\"";
    private static final byte[] block79Bytes = toBytes(block79);

    private static final String block80 =
            "\");\n            var valueToPaste = propertyInspector.value;\n            if ( lastControlInFocus != null ) {\n                lastControlInFocus.value = lastControlInFocus.value + valueToPaste;\n                lastControlInFocus = null;\n            }\n        }\n\n        function onClickDeleteStructure(structureToDelete)\n        {\n            var theForm=document.forms['";
    private static final byte[] block80Bytes = toBytes(block80);

    /**
     * Ends onClickDeleteStructure and opens getResourceNameAndType. For a missing or blank input
     * it returns three empty strings.
     */
    private static final String block81 =
            "'].value=structureToDelete;\n            theForm.submit();\n        }\n\n        function getResourceNameAndType(nameAndType)\n        {\n            var resName = \"\";\n            var type = \"\";\n            var typeValue = \"\";\n            var index;\n            if(nameAndType && trimSpaces(nameAndType) != \"\") {\n                index = nameAndType.indexOf(\"";
    private static final byte[] block81Bytes = toBytes(block81);

    private static final String block82 =
            "\")\n                if(index != -1){\n                    resName =  nameAndType.substring(0, index);\n                }\n\n                if(nameAndType.indexOf(\"";
    private static final byte[] block82Bytes = toBytes(block82);

    /**
     * type is set to the marker word printed next, enclosed in single quotes.
     */
    private static final String block83 = "\") != -1){\n                    type =  '";
    private static final byte[] block83Bytes = toBytes(block83);

    private static final String block84 =
            "'\n                } else if(nameAndType.indexOf(\"";
    private static final byte[] block84Bytes = toBytes(block84);

    private static final String block85 =
            "'\n                }\n\n                index = nameAndType.indexOf(\"";
    private static final byte[] block85Bytes = toBytes(block85);

    private static final String block86 =
            "\")\n                if(index != -1){\n                    typeValue =  nameAndType.substring(index+2);\n                }\n            }\n            return [resName, type, typeValue];\n        }\n\n\n        function showConfirmDialogForCancelAll(msg, url){\n            var canShowConfirmDialog = false;\n            if(wasEdited || areDefaultValuesChanged('";
    private static final byte[] block86Bytes = toBytes(block86);

    /**
     * A cancelled confirm sends the browser to a javascript: URL that calls emptyJsFunction, so
     * the page stays where it is instead of following url.
     */
    private static final String block87 =
            "')){\n                canShowConfirmDialog = true;\n            }\n\n            if(canShowConfirmDialog){\n                var result = confirm(msg);\n                if(result){\n                    document.location.href = url;\n                } else {\n                    document.location.href = \"javascript:emptyJsFunction()\";\n                }\n            } else {\n                document.location.href = url;\n            }\n        }\n\n        function preProcessSubmitForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block87Bytes = toBytes(block87);

    /**
     * preProcessSubmitForm holds the hidden field's name in a string literal and indexes the form
     * with it. The printed name must therefore be the rewritten one the form renders.
     */
    private static final String block88 = "'];\n            var elmTreeNodesToExpand = '";
    private static final byte[] block88Bytes = toBytes(block88);

    private static final String block89 =
            "';\n            theForm.elements[elmTreeNodesToExpand].value = nodesToExpand;\n        }\n\n    </script>";
    private static final byte[] block89Bytes = toBytes(block89);

    private static final String block90 = "\n\n    ";
    private static final byte[] block90Bytes = toBytes(block90);

    private static final String block91 = "\n        ";
    private static final byte[] block91Bytes = toBytes(block91);

    /**
     * Marks where the tree-expansion hidden fields begin. The HTML comment is sent to the browser.
     */
    private static final String block92 =
            "\n        <!-- input variables for on demand tree expansion --> \n        ";
    private static final byte[] block92Bytes = toBytes(block92);

    /**
     * Opens the two-column layout. The left cell, 30 percent wide, holds the navigation palette.
     */
    private static final String block93 =
            "\n        <table  width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                <td width=\"30%\" valign=\"top\" class=\"sidebar_pipeline\">\n                    ";
    private static final byte[] block93Bytes = toBytes(block93);

    /**
     * Closes the palette cell and opens the 70 percent right cell, whose nested table starts with
     * the welcome toolbar row.
     */
    private static final String block94 =
            "\n                </td>\n                <td width=\"70%\" valign=\"top\">\n                    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                        <tr>\n                            <td>\n                                ";
    private static final byte[] block94Bytes = toBytes(block94);

    /**
     * Starts the toolbar table. Its class is printed next and depends on whether the user has a
     * session.
     */
    private static final String block95 =
            "\n\n<table width=\"100%\" class=\"";
    private static final byte[] block95Bytes = toBytes(block95);

    private static final String block96 =
            "\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t<tr>\n\t\t<td class=\"welcome_toplinksbold\" nowrap width=\"100%\">";
    private static final byte[] block96Bytes = toBytes(block96);

    private static final String block97 = ", ";
    private static final byte[] block97Bytes = toBytes(block97);

    private static final String block98 =
            "</td>\n\n\t\t<td class=\"welcome_toplinks\" nowrap>";
    private static final byte[] block98Bytes = toBytes(block98);

    private static final String block99 = "&nbsp;<strong>";
    private static final byte[] block99Bytes = toBytes(block99);

    /**
     * Ends the domain cell and opens the link cell. Its first anchor takes homeUrl as its href.
     */
    private static final String block100 =
            "</strong></td>\n\n\t\t<td class=\"welcome_toplinksdivide\" align=\"right\" nowrap>&nbsp;</td>\n\n\t\t<td class=\"welcome_toplinks2\" align=\"right\" valign=\"middle\" nowrap>\n\t\t\t<span>&nbsp;&nbsp;\n\n\t\t\t\t<a href=\"";
    private static final byte[] block100Bytes = toBytes(block100);

    private static final String block101 =
            "\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block101Bytes = toBytes(block101);

    private static final String block102 =
            "\"><img src=\"images/sb/icon-home.gif\" align=\"absbottom\" border=\"0\" alt=\"";
    private static final byte[] block102Bytes = toBytes(block102);

    private static final String block103 = "\">&nbsp;";
    private static final byte[] block103Bytes = toBytes(block103);

    private static final String block104 = "</a>\n\n";
    private static final byte[] block104Bytes = toBytes(block104);

    /**
     * The branch for an enabled command: a link that opens the server console in a new window.
     */
    private static final String block105 =
            "\n\t\t\t\t<a href=\"/console\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block105Bytes = toBytes(block105);

    private static final String block106 =
            "\" target=\"_blank\">";
    private static final byte[] block106Bytes = toBytes(block106);

    private static final String block107 = "</a>\n";
    private static final byte[] block107Bytes = toBytes(block107);

    /**
     * The branch for a disabled command: the same label rendered as italic text in a span with its
     * own title.
     */
    private static final String block108 =
            "\n                <span class=\"welcome_linktop\" style=\"font-style: italic;\" title=\"";
    private static final byte[] block108Bytes = toBytes(block108);

    private static final String block109 = "</span>\n";
    private static final byte[] block109Bytes = toBytes(block109);

    private static final String block110 = "\n                <a href=\"";
    private static final byte[] block110Bytes = toBytes(block110);

    private static final String block111 =
            "\" class=\"welcome_linktop\">";
    private static final byte[] block111Bytes = toBytes(block111);

    private static final String block112 = "</a>\n\n                ";
    private static final byte[] block112Bytes = toBytes(block112);

    /**
     * The help link calls showHelp with jspId and the help id printed next.
     */
    private static final String block113 =
            "\n\t\t\t\t<a href=\"#\" onclick=\"javascript:showHelp(jspId, '";
    private static final byte[] block113Bytes = toBytes(block113);

    private static final String block114 =
            "')\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block114Bytes = toBytes(block114);

    private static final String block115 = "\">";
    private static final byte[] block115Bytes = toBytes(block115);

    private static final String block116 =
            "</a>\n                <a href=\"http://support.oracle.com\" class=\"welcome_linktop\" target=\"_blank\">";
    private static final byte[] block116Bytes = toBytes(block116);

    private static final String block117 =
            "</a>\n                <a href=\"javascript:;\" onclick=\"showAbout();\" class=\"welcome_linktop\">";
    private static final byte[] block117Bytes = toBytes(block117);

    /**
     * Ends the toolbar links and opens the hidden about pop-up. The About link shows it through
     * showAbout and its button hides it through hideAbout. The logo's alt text is printed next.
     */
    private static final String block118 =
            "</a><img src=\"images/spacer.gif\" width=\"10\" alt=\"\">&nbsp;&nbsp;\n            </span>\n\t\t</td>\n        <td>\n            <!-- about div tag -->\n            <div id=\"aboutlink_pop_up\" class=\"about_pop_up\">\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                    <tr>\n                        <td width=\"1%\" class=\"Oracle_mastHead\" ><img src=\"/sbconsole/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\" alt=\"";
    private static final byte[] block118Bytes = toBytes(block118);

    private static final String block119 =
            "\" align=\"absmiddle\" /></td>\n                        <td width=\"99%\" class=\"Oracle_mastHead\" style=\"padding-right:5px;\">&nbsp;";
    private static final byte[] block119Bytes = toBytes(block119);

    private static final String block120 =
            "</td>\n                    </tr>\n                    <tr>\n                        <td colspan=\"2\" style=\"padding-left:25px;padding-right:25px;padding-top:15px;padding-bottom: 15px; font-size:12px;text-align:left;\">\n                            <b>";
    private static final byte[] block120Bytes = toBytes(block120);

    private static final String block121 = "</b> [";
    private static final byte[] block121Bytes = toBytes(block121);

    private static final String block122 =
            "]<br />\n                            <br />\n                            <b>";
    private static final byte[] block122Bytes = toBytes(block122);

    /**
     * Ends the version lines and opens the button whose label follows.
     */
    private static final String block123 =
            "]<br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <div style=\"width:100%;text-align:center;\"><input name=\"button\" type=\"button\" class=\"button\" id=\"button\" value=\"";
    private static final byte[] block123Bytes = toBytes(block123);

    private static final String block124 =
            "\" onclick=\"javascript:hideAbout();\"/></div>\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <span class=\"copyright_trademark\">";
    private static final byte[] block124Bytes = toBytes(block124);

    private static final String block125 = "\n                                ";
    private static final byte[] block125Bytes = toBytes(block125);

    /**
     * Closes the about pop-up and adds an iframe that its inline style keeps hidden.
     */
    private static final String block126 =
            "</span></td>\n                    </tr>\n                  </table>\n            </div>\n            <iframe id=ABOUTLINK_POP_UP_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;z-index:1;width:400px;height:400px;\" title=\"ABOUTLINK_POP_UP_IFRAME\" frameborder=0></iframe>\n        </td>\n\t</tr>\n    ";
    private static final byte[] block126Bytes = toBytes(block126);

    /**
     * Starts the session bar row, which spans five columns. The printed style attribute lands
     * inside this td tag.
     */
    private static final String block127 =
            "\n        <tr>\n            <td colspan=\"5\" ";
    private static final byte[] block127Bytes = toBytes(block127);

    private static final String block128 = ">\n                ";
    private static final byte[] block128Bytes = toBytes(block128);

    private static final String block129 =
            "\n            </td>\n        </tr>\n     ";
    private static final byte[] block129Bytes = toBytes(block129);

    /**
     * Closes the toolbar table, then writes an empty table.
     */
    private static final String block130 = "\n\n</table>\n<table>\n</table>        \n";
    private static final byte[] block130Bytes = toBytes(block130);

    private static final String block131 =
            "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                ";
    private static final byte[] block131Bytes = toBytes(block131);

    /**
     * Starts the status message div. Its class and id are printed between the next blocks, and it
     * begins hidden.
     */
    private static final String block132 =
            "\n<!--  display the status message if there is one  -->\n    <div class=\"";
    private static final byte[] block132Bytes = toBytes(block132);

    private static final String block133 = "\" id=\"";
    private static final byte[] block133Bytes = toBytes(block133);

    private static final String block134 = "\" style=\"display:none;\">\n    ";
    private static final byte[] block134Bytes = toBytes(block134);

    /**
     * Looks the div up by the id printed next and makes it visible.
     */
    private static final String block135 =
            "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"";
    private static final byte[] block135Bytes = toBytes(block135);

    private static final String block136 =
            "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ";
    private static final byte[] block136Bytes = toBytes(block136);

    private static final String block137 =
            "\n            </tr>\n        </table>\n    ";
    private static final byte[] block137Bytes = toBytes(block137);

    private static final String block138 = "\n    </div>\n";
    private static final byte[] block138Bytes = toBytes(block138);

    /**
     * Closes the status row and opens the row for the editor panel, with the skip-navigation
     * anchor before it.
     */
    private static final String block139 =
            "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                <!-- Skipnav begins here -->\n                                <div style=\"width:100%;\">\n                                    <a name=\"skipnav\" id=\"skipnav\"></a>\n                                </div>\n                                <!-- End Skipnav -->\n                                ";
    private static final byte[] block139Bytes = toBytes(block139);

    /**
     * Closes the right column and the outer layout table, then opens the final script block.
     */
    private static final String block140 =
            "\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n        </table>\n\n        <script type=\"text/javascript\">\n            ";
    private static final byte[] block140Bytes = toBytes(block140);

    /**
     * The only statement written into the final script, and only when the test flag was set.
     */
    private static final String block141 =
            "\n                    launchTestConsole();\n            ";
    private static final byte[] block141Bytes = toBytes(block141);

    private static final String block142 = "\n        </script>\n\n    ";
    private static final byte[] block142Bytes = toBytes(block142);

    private static weblogic.jsp.internal.jsp.JspFunctionMapper jspxFnmap = weblogic.jsp.internal.jsp.JspFunctionMapper
            .getInstance();

    /**
     * Renders the XPath expression editor. Page start comes first, then the client scripts. Inside
     * the task layout and the editor form come the hidden fields, nav palette, welcome toolbar,
     * status messages and editor panel, and page end closes the page. Fixed blocks and dynamic
     * values are interleaved, so the order of the writes is the order of the page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag activeTag = null;
        Object page = this;
        JspFactory _jspxFactory = null;
        // The default factory supplies the page context used for the whole request, including
        // output, scoped attributes and error handling.
        _jspxFactory = JspFactory.getDefaultFactory();
        // Failures are forwarded to /jsp/main/ErrorPage.jsp. The page takes part in a session,
        // buffers 8192 bytes and flushes automatically when the buffer fills. Once a flush has
        // committed the response, a later failure can no longer replace what was already sent.
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp",
                true, 8192, true);
        // Declares UTF-8, the same encoding the fixed blocks were encoded in. It is set before any
        // output so that it takes effect.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // out is reassigned whenever a tag pushes or pops a body. _originalOut, set below, keeps
        // the writer the page started with.
        JspWriter out = pageContext.getOut();
        // Fixed blocks go through the ByteWriter with their pre-encoded bytes, while dynamic
        // values go through out. Both name the same writer object, which keeps the two streams in
        // order.
        ByteWriter byteWriter = (ByteWriter) out;
        // Must run before the first block is written, because every later block write passes bytes
        // encoded with ORIGINAL_ENCODING together with the string.
        byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
        // The catch block pops bodies until out is this writer again, so it must be captured
        // before any tag can push one.
        JspWriter _originalOut = out;
        // Creates a session if there is none; editorInfo, navInfo and the type context are read
        // from it.
        HttpSession session = request.getSession(true);
        try {
            // These first writes emit only blank lines. Changing them alters the whitespace before
            // the first script and nothing else.
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block1Bytes, block1);

            XqueryTypeContext typeCtx = null;
            // typeCtx stays null if the attribute is missing or holds another type. It supplies
            // the namespace map for the scripts and the context of the nav palette.
            Object object = session.getAttribute("cfgTypes");
            if (object != null && object instanceof XqueryTypeContext) {
                typeCtx = (XqueryTypeContext) object;
            }

            // set the help id based on the locale
            String helpId = Utils.getHelpLocaleId(request);

            // Both objects must already be in the session. editorInfo is dereferenced just below
            // and navInfo while the scripts are written, and a value of another type fails the
            // cast.
            XPathEditorInfo editorInfo = (XPathEditorInfo) session.getAttribute("xpath_editor_info");
            NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
            // result may be null. It is handed unchanged to the nav palette tag as its errors.
            ValidationResult result = (ValidationResult) request.getAttribute("validation_result");

            // The scripts address form fields through rewritten names, while the form's field tags
            // are given the plain names. Both spellings must refer to the same field, so a name
            // changed on one side must change on the other.
            String paramRadio = Utils.rewriteName(pageContext, "vartype");
            // These rewritten names are given to the browser functions as the fields each browser
            // fills. paramRadio names the radio group that selectRadio checks.
            String paramElemDef = Utils.rewriteName(pageContext, "element_definition");
            String paramTypeDef = Utils.rewriteName(pageContext, "type_definition");
            String paramMflDef = Utils.rewriteName(pageContext, "mfl_definition");

            // schema param values
            List<String> schemaElements = new ArrayList<String>(1);
            schemaElements.add("Elements");
            // Joins the definition kinds with "::", with no separator before the first. With one
            // entry the result is just "Elements"; two entries, "Elements" and "Types", would give
            // "Elements::Types". The joined string is passed to the browser as its definitions
            // list.
            StringBuffer schemaElementDefs = new StringBuffer();
            //construct definition list
            for (String def : schemaElements) {
                // The separator test reads the current length of the buffer. An empty first entry
                // would therefore let the second entry follow without "::", for example "" and
                // "Types" giving "Types".
                if (schemaElementDefs.toString().length() > 0) {
                    schemaElementDefs.append("::");
                }
                schemaElementDefs.append(def);
            }

            // The element and type browsers of one kind share a page URL. Only the definitions
            // list sent with it differs.
            String schemaElementBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");

            // The same join is done for the type browsers; this list holds only "Types".
            List<String> schemaTypes = new ArrayList<String>(1);
            schemaTypes.add("Types");
            StringBuffer schemaTypeDefs = new StringBuffer();
            //construct definition list
            for (String def : schemaTypes) {
                if (schemaTypeDefs.toString().length() > 0) {
                    schemaTypeDefs.append("::");
                }
                schemaTypeDefs.append(def);
            }
            String schemaTypeBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");

            // wsdl param values
            List<String> wsdlElements = new ArrayList<String>(1);
            wsdlElements.add("Elements");
            StringBuffer wsdlElementDefs = new StringBuffer();
            //construct definition list
            for (String def : wsdlElements) {
                if (wsdlElementDefs.toString().length() > 0) {
                    wsdlElementDefs.append("::");
                }
                wsdlElementDefs.append(def);
            }
            String wsdlElementBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");

            List<String> wsdlTypes = new ArrayList<String>(1);
            wsdlTypes.add("Types");
            StringBuffer wsdlTypeDefs = new StringBuffer();
            //construct definition list
            for (String def : wsdlTypes) {
                if (wsdlTypeDefs.toString().length() > 0) {
                    wsdlTypeDefs.append("::");
                }
                wsdlTypeDefs.append(def);
            }
            String wsdlTypeBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");

            // browser URLs
            String mflBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Mfl_MflBrowser");
            String serviceBrowserUrl =
                    ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");

            // show the test console
            boolean doTest = editorInfo.getTest();
            // The test flag lives on the session's editor info and is cleared as soon as it is
            // read. The test console therefore opens only on this render, not again on a reload or
            // on the next submit.
            editorInfo.setTest(false);
            // testUrl is computed whether the flag is set or not, because launchTestConsole is
            // written into the page in both cases.
            String testUrl = TestServiceUIHelper.getTestUrl(request);

            // Every script looks the form up through document.forms under this name, and the form
            // tag is given the same name. Both uses must change together.
            String formId = "editor_form";
            // The script's nodesToExpand starts from this request attribute. A cast failure here
            // would mean the attribute holds something other than a String.
            String treenodesToExpand = (String) request.getAttribute("variable_tree_nodes_to_expand");
            // A missing or empty value falls back to "-1". A whitespace-only value is kept as it
            // is, unlike the scroll position below, which is trimmed before the emptiness test.
            if ((treenodesToExpand == null) || (treenodesToExpand.length() == 0)) {
                treenodesToExpand = "-1";
            }
            String mcvTreeWindowPos = (String) request.getAttribute("MCVWindowScrollPos");
            // A blank scroll position becomes "0:0". The value also goes into the
            // MCVWindowScrollPos hidden field, so the position survives the next submit.
            if ((mcvTreeWindowPos == null) || (mcvTreeWindowPos.trim().length() == 0)) {
                mcvTreeWindowPos = "0:0";
            }

            // Decides both the toolbar style and whether the session info row is rendered.
            boolean isInSession = (JMXHelper.getSessionForCurrentUser() != null);

            // the plain console gets a left border on the session bar
            String url = request.getRequestURL().toString();
            String sessionBarStyle = "";
            if (url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME)) {
                // The value is a complete style attribute, printed inside the session bar's td
                // tag. The empty default adds nothing there.
                sessionBarStyle = "style=\"border-left : #6785a7 1px solid;\"";
            }

            // Both URLs are computed before any output and are used only by the toolbar links.
            String homeUrl = MainHelper.getHomepageUrl(request);
            String logoutUrl = ActionUrl.getURL(pageContext, Constants.CMD_EXPR_SUBMIT, "Logout", "logout");

            byteWriter.write(block1Bytes, block1);

            // A fresh handler is built and injected for each use; no handler is shared between
            // requests.
            com.bea.alsb.console.common.taglibs.core.PageStart pageStartTag = null;
            int pageStartResult = 0;
            if (pageStartTag == null) {
                // Injection runs on the new handler before any property is set.
                pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            // The page context is set first, as the tag contract requires. The null parent marks
            // this handler as top level.
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);
            pageStartTag.setBrowserTitle(XQueryText.XPATH_EXPRESSION_EDITOR_TITLE);
            pageStartTag.setJspId("XPath_Expression_Builder");
            // activeTag always names the innermost handler that has started but is not yet
            // released. The catch block at the end of the page releases from it upward. It
            // therefore has to be set before doStartTag and moved on as each handler finishes.
            activeTag = pageStartTag;
            pageStartResult = pageStartTag.doStartTag();
            // doEndTag follows doStartTag directly because this tag takes no body, so its start
            // result is not consulted. SKIP_PAGE from the end tag stops the whole page: the
            // handler chain is released and nothing more is written.
            int pageStartResult2 = pageStartTag.doEndTag();
            if (pageStartResult2 == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, pageStartTag);
                return;
            }
            // activeTag moves to the parent before this handler is released. A failure inside
            // preDestroy or release then cannot make the catch block release the same handler a
            // second time. For this top-level tag the parent is null.
            activeTag = pageStartTag.getParent();
            // preDestroy then release is how every handler on this page ends normally. releaseTags
            // uses the same order on the abnormal path.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

            byteWriter.write(block2Bytes, block2);
            // helpId is also printed into the help link of the toolbar, so the script and the link
            // use the same locale id.
            out.print(helpId);
            byteWriter.write(block3Bytes, block3);
            // Printed bare, so the script receives a boolean literal for wasEdited. Together with
            // areDefaultValuesChanged, it decides whether cancelling asks for confirmation.
            out.print(PipelinesUIHelper.wasMessageFlowEdited(session));
            byteWriter.write(block4Bytes, block4);
            // testUrl goes into the single-quoted url that launchTestConsole opens.
            out.print(testUrl);
            byteWriter.write(block5Bytes, block5);
            byteWriter.write(block6Bytes, block6);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block7Bytes, block7);
            // Both values sit inside double-quoted script strings and come from request
            // attributes, hence the escaping. The defaults "-1" and "0:0" pass through it
            // unchanged.
            out.print(toJsStringContent(treenodesToExpand));
            byteWriter.write(block8Bytes, block8);
            out.print(toJsStringContent(mcvTreeWindowPos));
            byteWriter.write(block9Bytes, block9);

            {
                // TreeMap keeps the prefixes sorted, so namespacePairArray is filled in the same
                // order on every render.
                Map<String, String> nsmap = new TreeMap<String, String>();
                // The first argument is passed as given. The call fills nsmap with
                // prefix-to-namespace pairs taken from the session's type context.
                typeCtx.getNamespaceMapping(2, nsmap);
                // Iterating the key set of a TreeMap yields the prefixes in natural string order.
                // For example, prefixes "xs" and "ns1" come out as ns1, then xs.
                Set keys = nsmap.keySet();
                for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
                    String prefix = Utils.encodeHTML((String) iter.next());
                    String namespace = Utils.encodeHTML(nsmap.get(prefix));

                    // One PrefixNamespacePair is written per mapping. Prefix and namespace are
                    // HTML-encoded before they go into the single-quoted script arguments.
                    byteWriter.write(block10Bytes, block10);
                    out.print(prefix);
                    byteWriter.write(block11Bytes, block11);
                    out.print(namespace);
                    byteWriter.write(block12Bytes, block12);
                }
            }

            // Each script function below is completed by printing the form id and the rewritten
            // field names between fixed fragments. Several fragments are shared, so editing one
            // changes every function that uses it.
            byteWriter.write(block13Bytes, block13);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            // changeEditorView writes the chosen view mode into this field before submitting.
            out.print(Utils.rewriteName(pageContext, "workspaceView"));
            byteWriter.write(block15Bytes, block15);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            // expandModule stores the clicked module name here before submitting.
            out.print(Utils.rewriteName(pageContext, "expandedmodule"));
            byteWriter.write(block16Bytes, block16);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            // displayVariableTree stores the variable name here. The form's hidden varname field
            // carries the matching plain name.
            out.print(Utils.rewriteName(pageContext, "varname"));
            byteWriter.write(block17Bytes, block17);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            // changeMcvTab stores the tab here, the same field the hidden mcvTabType element
            // renders.
            out.print(Utils.rewriteName(pageContext, "mcvTabType"));
            byteWriter.write(block18Bytes, block18);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            // The action value follows a fragment that opens a double-quoted script string. It is
            // a fixed token here and is not escaped.
            byteWriter.write(block19Bytes, block19);
            // The script functions submit the form with page_action set to one of these fixed
            // tokens. The tokens travel to the form's action with the other fields.
            out.print("change_tab");
            byteWriter.write(block20Bytes, block20);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            // onClickAddNamespace sends add_namespace with no prefix or namespace. The values the
            // user enters are sent later by onAddNewNamespace with submit_add_namespace.
            out.print("add_namespace");
            byteWriter.write(block21Bytes, block21);
            out.print(formId);
            byteWriter.write(block22Bytes, block22);
            // The prefix and namespace entry fields are read through these rewritten names.
            out.print(Utils.rewriteName(pageContext, "prefix_to_process"));
            byteWriter.write(block23Bytes, block23);
            out.print(Utils.rewriteName(pageContext, "namespace_to_process"));
            // The add-namespace script sets the same action from three branches. A duplicate
            // prefix goes straight to the server for validation. A namespace that already has a
            // prefix needs the user's confirmation first. Anything else is submitted at once.
            byteWriter.write(block24Bytes, block24);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_add_namespace");
            byteWriter.write(block25Bytes, block25);
            // The localized message is printed as is, inside the double-quoted desc string.
            out.print(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request));
            byteWriter.write(block26Bytes, block26);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_add_namespace");
            byteWriter.write(block27Bytes, block27);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_add_namespace");
            byteWriter.write(block28Bytes, block28);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            // onCancelAddNewNamespace sends the cancel token. The same token is used below for
            // cancelling an edit.
            out.print("submit_cancel_namespace");
            byteWriter.write(block29Bytes, block29);
            out.print(formId);
            byteWriter.write(block22Bytes, block22);
            out.print(Utils.rewriteName(pageContext, "prefix_to_process"));
            byteWriter.write(block23Bytes, block23);
            out.print(Utils.rewriteName(pageContext, "namespace_to_process"));
            // The edit script warns about an existing mapping only when the entered namespace
            // differs from the one being edited. The current namespace is printed here inside a
            // double-quoted script string.
            byteWriter.write(block30Bytes, block30);
            out.print(Utils.encodeHTML(navInfo.getNamespace()));
            byteWriter.write(block31Bytes, block31);
            // The edit warning uses its own localized message, separate from the one for adding.
            out.print(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request));
            byteWriter.write(block32Bytes, block32);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_edit_namespace");
            byteWriter.write(block33Bytes, block33);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_edit_namespace");
            byteWriter.write(block34Bytes, block34);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_edit_namespace");
            byteWriter.write(block35Bytes, block35);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_cancel_namespace");
            byteWriter.write(block36Bytes, block36);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            // open_inspector and close_inspector open and close the property inspector through a
            // round trip to the server.
            out.print("open_inspector");
            byteWriter.write(block37Bytes, block37);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("close_inspector");
            byteWriter.write(block38Bytes, block38);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            // add_variable, submit_cancel_variable and submit_add_variable follow the same pattern
            // as the namespace actions: show, cancel and submit.
            out.print("add_variable");
            byteWriter.write(block39Bytes, block39);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_cancel_variable");
            byteWriter.write(block40Bytes, block40);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("submit_add_variable");
            // onSubmitExpandCurrentMCVNode first stores the expanded node list through
            // preProcessSubmitForm. It then sets the expand action, the node id and the scroll
            // position before submitting.
            byteWriter.write(block41Bytes, block41);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            // Here the action is written into its own field, expandCurrentMCVNode, rather than
            // into page_action.
            out.print(Utils.rewriteName(pageContext, "expandCurrentMCVNode"));
            byteWriter.write(block19Bytes, block19);
            out.print("expandCurrentMCVNode");
            byteWriter.write(block42Bytes, block42);
            out.print(Utils.rewriteName(pageContext, "expandCurrentMCVNodeId"));
            byteWriter.write(block43Bytes, block43);
            // The scroll argument is stored in the field the page seeds with mcvTreeWindowPos, so
            // the next render reads it back through the request attribute.
            out.print(Utils.rewriteName(pageContext, "MCVWindowScrollPos"));
            byteWriter.write(block44Bytes, block44);
            // The script looks this up with document.getElementById, so the select must carry this
            // rewritten name as its id.
            out.print(Utils.rewriteName(pageContext, "element_select"));
            byteWriter.write(block45Bytes, block45);
            // lastType is set to this radio value before a browser opens. The browser's callback
            // then passes it to selectRadio so that the matching option is ticked.
            out.print("vartype_element");
            byteWriter.write(block46Bytes, block46);
            out.print(formId);
            // The element browser script chooses between the schema browser and the WSDL browser
            // by the selected option. Both branches pass the same parameters apart from the
            // browser prefix, and both target the element definition field.
            byteWriter.write(block47Bytes, block47);
            // The option value that selects the schema branch. Any other selected value takes the
            // WSDL branch.
            out.print("schema");
            byteWriter.write(block48Bytes, block48);
            out.print(schemaElementBrowserUrl);
            byteWriter.write(block49Bytes, block49);
            // Parameter names carry the schema browser portlet's prefix. The WSDL branch below
            // uses its own prefix with the same suffixes.
            out.print("SchemaBrowserPortletdefinitions_list");
            byteWriter.write(block50Bytes, block50);
            // Prints "Elements", the joined list built above.
            out.print(schemaElementDefs.toString());
            byteWriter.write(block51Bytes, block51);
            out.print("SchemaBrowserPortletchildRequired");
            byteWriter.write(block52Bytes, block52);
            out.print("SchemaBrowserPortletselectedResource");
            byteWriter.write(block53Bytes, block53);
            out.print("SchemaBrowserPortletselectedDefinition");
            byteWriter.write(block54Bytes, block54);
            out.print("SchemaBrowserPortletselectedDefintionValue");
            byteWriter.write(block55Bytes, block55);
            // The browser id parameter is followed by the name of the field the browser fills,
            // here the element definition field.
            out.print("SchemaBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            out.print(paramElemDef);
            byteWriter.write(block56Bytes, block56);
            out.print(wsdlElementBrowserUrl);
            byteWriter.write(block49Bytes, block49);
            out.print("WsdlBrowserPortletdefinitions_list");
            byteWriter.write(block50Bytes, block50);
            out.print(wsdlElementDefs.toString());
            byteWriter.write(block51Bytes, block51);
            out.print("WsdlBrowserPortletchildRequired");
            byteWriter.write(block52Bytes, block52);
            out.print("WsdlBrowserPortletselectedResource");
            byteWriter.write(block53Bytes, block53);
            out.print("WsdlBrowserPortletselectedDefinition");
            byteWriter.write(block54Bytes, block54);
            out.print("WsdlBrowserPortletselectedDefintionValue");
            byteWriter.write(block55Bytes, block55);
            out.print("WsdlBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            out.print(paramElemDef);
            byteWriter.write(block57Bytes, block57);
            // The type function repeats the element function with the type select, the
            // vartype_type radio value, the "Types" definitions and the type definition field.
            out.print(Utils.rewriteName(pageContext, "type_select"));
            byteWriter.write(block45Bytes, block45);
            out.print("vartype_type");
            byteWriter.write(block46Bytes, block46);
            out.print(formId);
            byteWriter.write(block58Bytes, block58);
            out.print("schema");
            byteWriter.write(block48Bytes, block48);
            out.print(schemaTypeBrowserUrl);
            byteWriter.write(block49Bytes, block49);
            out.print("SchemaBrowserPortletdefinitions_list");
            byteWriter.write(block50Bytes, block50);
            out.print(schemaTypeDefs.toString());
            byteWriter.write(block51Bytes, block51);
            out.print("SchemaBrowserPortletchildRequired");
            byteWriter.write(block52Bytes, block52);
            out.print("SchemaBrowserPortletselectedResource");
            byteWriter.write(block53Bytes, block53);
            out.print("SchemaBrowserPortletselectedDefinition");
            byteWriter.write(block54Bytes, block54);
            out.print("SchemaBrowserPortletselectedDefintionValue");
            byteWriter.write(block55Bytes, block55);
            out.print("SchemaBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            out.print(paramTypeDef);
            byteWriter.write(block56Bytes, block56);
            out.print(wsdlTypeBrowserUrl);
            byteWriter.write(block49Bytes, block49);
            out.print("WsdlBrowserPortletdefinitions_list");
            byteWriter.write(block50Bytes, block50);
            out.print(wsdlTypeDefs.toString());
            byteWriter.write(block51Bytes, block51);
            out.print("WsdlBrowserPortletchildRequired");
            byteWriter.write(block52Bytes, block52);
            out.print("WsdlBrowserPortletselectedResource");
            byteWriter.write(block53Bytes, block53);
            out.print("WsdlBrowserPortletselectedDefinition");
            byteWriter.write(block54Bytes, block54);
            out.print("WsdlBrowserPortletselectedDefintionValue");
            byteWriter.write(block55Bytes, block55);
            out.print("WsdlBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            out.print(paramTypeDef);
            byteWriter.write(block59Bytes, block59);
            // onClickBrowseMFLs sets lastType to vartype_mfl, so that onSelectMfl ticks the MFL
            // radio.
            out.print("vartype_mfl");
            byteWriter.write(block60Bytes, block60);
            out.print(mflBrowserUrl);
            byteWriter.write(block61Bytes, block61);
            out.print(formId);
            byteWriter.write(block62Bytes, block62);
            // Only the selected resource is passed to the MFL browser.
            out.print("MflBrowserPortletselectedResource");
            byteWriter.write(block63Bytes, block63);
            out.print("MflBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            out.print(paramMflDef);
            byteWriter.write(block64Bytes, block64);
            // onClickBrowseServices passes the resource argument it received to the service
            // browser, since it reads no input field.
            out.print("vartype_service");
            byteWriter.write(block60Bytes, block60);
            out.print(serviceBrowserUrl);
            byteWriter.write(block65Bytes, block65);
            out.print("ServiceBrowserPortletselectedResource");
            byteWriter.write(block63Bytes, block63);
            out.print("ServiceBrowserPortletconsole.support.browser.id");
            byteWriter.write(block50Bytes, block50);
            // The service definition field is rewritten inline here, unlike the other three
            // definition fields, which were rewritten once near the top.
            out.print(Utils.rewriteName(pageContext, "service_definition"));
            byteWriter.write(block66Bytes, block66);
            out.print(formId);
            byteWriter.write(block67Bytes, block67);
            // onChangeElement and onChangeType clear the element and type definition fields
            // respectively.
            out.print(Utils.rewriteName(pageContext, "element_definition"));
            byteWriter.write(block68Bytes, block68);
            out.print(Utils.rewriteName(pageContext, "type_definition"));
            byteWriter.write(block69Bytes, block69);
            out.print(formId);
            byteWriter.write(block70Bytes, block70);
            // The "#" goes between the schema name and its definition when the schema browser
            // reports back. getResourceNameAndType later splits on the same character.
            out.print("#");
            byteWriter.write(block71Bytes, block71);
            // paramRadio is the radio group that both the schema and the WSDL callback tick
            // through selectRadio.
            out.print(paramRadio);
            byteWriter.write(block72Bytes, block72);
            out.print(formId);
            byteWriter.write(block73Bytes, block73);
            out.print("#");
            byteWriter.write(block71Bytes, block71);
            out.print(paramRadio);
            byteWriter.write(block74Bytes, block74);
            out.print(formId);
            byteWriter.write(block75Bytes, block75);
            out.print(paramRadio);
            byteWriter.write(block76Bytes, block76);
            out.print(formId);
            byteWriter.write(block77Bytes, block77);
            // onSelectService looks the form up twice: once for the submit and once for the target
            // field.
            out.print(formId);
            byteWriter.write(block78Bytes, block78);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            out.print("get_opeations");
            byteWriter.write(block79Bytes, block79);
            // This is the property inspector's element id. pasteFromPropertyInspector appends its
            // value to the control that last took focus, then forgets that control.
            out.print("xquery.editor.property.inspector");
            byteWriter.write(block80Bytes, block80);
            out.print(formId);
            byteWriter.write(block14Bytes, block14);
            out.print(Utils.rewriteName(pageContext, "page_action"));
            byteWriter.write(block19Bytes, block19);
            // onClickDeleteStructure sets delete_structure, then the name of the structure, then
            // submits.
            out.print("delete_structure");
            byteWriter.write(block42Bytes, block42);
            out.print(Utils.rewriteName(pageContext, "structure_to_delete"));
            byteWriter.write(block81Bytes, block81);
            // This "#" splits a resource name from its definition inside getResourceNameAndType.
            // It must match the "#" that onSelectSchema and onSelectWsdl place between the schema
            // or WSDL name and the definition.
            out.print("#");
            byteWriter.write(block82Bytes, block82);
            // The markers "#element::" and "#type::" are each assembled from three prints.
            // "element" is tested first, so a value containing both markers is typed as element.
            out.print("#");
            out.print("element");
            out.print("::");
            byteWriter.write(block83Bytes, block83);
            out.print("element");
            byteWriter.write(block84Bytes, block84);
            out.print("#");
            out.print("type");
            out.print("::");
            byteWriter.write(block83Bytes, block83);
            out.print("type");
            byteWriter.write(block85Bytes, block85);
            // Worked example for the parser written here: "S#element::Order" yields resName "S",
            // type "element" and typeValue "Order". The script skips two characters after "::"
            // (substring(index+2)), so a separator of another length would need that offset
            // changed as well.
            out.print("::");
            byteWriter.write(block86Bytes, block86);
            // showConfirmDialogForCancelAll asks only when the message flow was edited or the
            // form's default values changed. Otherwise it navigates straight to the given url.
            out.print(formId);
            byteWriter.write(block87Bytes, block87);
            // preProcessSubmitForm looks up the same form the other functions use.
            out.print(formId);
            byteWriter.write(block88Bytes, block88);
            // preProcessSubmitForm copies the script's nodesToExpand list into the hidden field
            // with this name before a submit.
            out.print(Utils.rewriteName(pageContext, "variable_tree_nodes_to_expand"));
            byteWriter.write(block89Bytes, block89);
            byteWriter.write(block1Bytes, block1);

            TaskLayout taskLayoutTag = null;
            int taskLayoutResult = 0;
            if (taskLayoutTag == null) {
                // The task layout is top level with a null parent. The form below takes it as its
                // parent.
                taskLayoutTag = new TaskLayout();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
            }
            taskLayoutTag.setPageContext(pageContext);
            taskLayoutTag.setParent(null);
            // The task layout gets an empty title and description; the page's own title goes to
            // the page start tag instead.
            taskLayoutTag.setIcon(Icon.ICON_CLEAR);
            // convertType turns the empty string literal into the Object type the setter takes,
            // and the description below is handled the same way.
            taskLayoutTag.setTitle(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                    .convertType("", java.lang.Object.class, "title"));
            taskLayoutTag.setDescription(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                    .convertType("", java.lang.Object.class, "description"));
            activeTag = taskLayoutTag;
            taskLayoutResult = taskLayoutTag.doStartTag();
            // On SKIP_BODY the body is skipped entirely, but doEndTag still runs afterwards.
            if (taskLayoutResult != Tag.SKIP_BODY) {
                try {
                    if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                        // With a buffered body, out and byteWriter are both rebound to the new
                        // BodyContent so that the tag captures the body's output. The two must
                        // always change together. A block written through a stale byteWriter would
                        // land outside the buffer, out of order with the printed values.
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        taskLayoutTag.setBodyContent((BodyContent) out);
                        taskLayoutTag.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody asks for
                    // EVAL_BODY_AGAIN. Each pass writes the whole form again.
                    do {
                        byteWriter.write(block90Bytes, block90);

                        SimpleFormTag formTag = null;
                        int formResult = 0;
                        if (formTag == null) {
                            formTag = new SimpleFormTag();
                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formTag);
                        }
                        formTag.setPageContext(pageContext);
                        // The form is nested in the task layout, so releasing the chain from the
                        // form also releases the layout.
                        formTag.setParent(taskLayoutTag);
                        formTag.setName(formId);
                        // Submissions go to the XPath submit command. Every action token the
                        // scripts set travels with them.
                        formTag.setAction(Constants.CMD_XPATH_SUBMIT);
                        formTag.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                .convertType("100%", java.lang.String.class, "width"));
                        activeTag = formTag;
                        formResult = formTag.doStartTag();
                        if (formResult != Tag.SKIP_BODY) {
                            try {
                                // Same body handling as the task layout: a buffered body rebinds
                                // both out and byteWriter to a new BodyContent.
                                if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter) out;
                                    formTag.setBodyContent((BodyContent) out);
                                    formTag.doInitBody();
                                }
                                do {
                                    byteWriter.write(block91Bytes, block91);

                                    Element expandedModuleTag = null;
                                    int expandedModuleResult = 0;
                                    if (expandedModuleTag == null) {
                                        expandedModuleTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, expandedModuleTag);
                                    }
                                    expandedModuleTag.setPageContext(pageContext);
                                    // Each hidden field takes the form as its parent. A SKIP_PAGE
                                    // from any of them therefore releases that field, the form and
                                    // the task layout.
                                    expandedModuleTag.setParent(formTag);
                                    // "hidden" is converted to the String the setter expects, and
                                    // each hidden field below does the same.
                                    expandedModuleTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    // These three hidden fields carry the palette state from
                                    // navInfo, so the module, tab and variable in view survive
                                    // each submit.
                                    expandedModuleTag.setName("expandedmodule");
                                    expandedModuleTag.setValue(navInfo.getExpandedModule());
                                    activeTag = expandedModuleTag;
                                    expandedModuleResult = expandedModuleTag.doStartTag();
                                    // The start result is not consulted, because the element takes
                                    // no body and its end tag follows directly.
                                    int expandedModuleResult2 = expandedModuleTag.doEndTag();
                                    if (expandedModuleResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, expandedModuleTag);
                                        return;
                                    }
                                    // activeTag returns to the form, the parent, before this field
                                    // is released.
                                    activeTag = expandedModuleTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, expandedModuleTag);
                                    expandedModuleTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element mcvTabTypeTag = null;
                                    int mcvTabTypeResult = 0;
                                    if (mcvTabTypeTag == null) {
                                        mcvTabTypeTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, mcvTabTypeTag);
                                    }
                                    mcvTabTypeTag.setPageContext(pageContext);
                                    mcvTabTypeTag.setParent(formTag);
                                    mcvTabTypeTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    mcvTabTypeTag.setName("mcvTabType");
                                    // The tab last shown in the palette. changeMcvTab overwrites
                                    // it before a submit.
                                    mcvTabTypeTag.setValue(navInfo.getLastMcvTab());
                                    activeTag = mcvTabTypeTag;
                                    mcvTabTypeResult = mcvTabTypeTag.doStartTag();
                                    int mcvTabTypeResult2 = mcvTabTypeTag.doEndTag();
                                    if (mcvTabTypeResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, mcvTabTypeTag);
                                        return;
                                    }
                                    activeTag = mcvTabTypeTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, mcvTabTypeTag);
                                    mcvTabTypeTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element varNameTag = null;
                                    int varNameResult = 0;
                                    if (varNameTag == null) {
                                        varNameTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, varNameTag);
                                    }
                                    varNameTag.setPageContext(pageContext);
                                    varNameTag.setParent(formTag);
                                    varNameTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    varNameTag.setName("varname");
                                    // The message context variable shown in the palette.
                                    // displayVariableTree overwrites it before a submit.
                                    varNameTag.setValue(navInfo.getMsgCtxVariable());
                                    activeTag = varNameTag;
                                    varNameResult = varNameTag.doStartTag();
                                    int varNameResult2 = varNameTag.doEndTag();
                                    if (varNameResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, varNameTag);
                                        return;
                                    }
                                    activeTag = varNameTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, varNameTag);
                                    varNameTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element prefixToRemoveTag = null;
                                    int prefixToRemoveResult = 0;
                                    if (prefixToRemoveTag == null) {
                                        prefixToRemoveTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, prefixToRemoveTag);
                                    }
                                    prefixToRemoveTag.setPageContext(pageContext);
                                    prefixToRemoveTag.setParent(formTag);
                                    prefixToRemoveTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    // The hidden fields from here to structure_to_delete start
                                    // empty. The scripts fill in whichever one an action needs
                                    // right before submitting.
                                    prefixToRemoveTag.setName("prefix_to_remove");
                                    prefixToRemoveTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("", java.lang.Object.class, "value"));
                                    activeTag = prefixToRemoveTag;
                                    prefixToRemoveResult = prefixToRemoveTag.doStartTag();
                                    int prefixToRemoveResult2 = prefixToRemoveTag.doEndTag();
                                    if (prefixToRemoveResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, prefixToRemoveTag);
                                        return;
                                    }
                                    activeTag = prefixToRemoveTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, prefixToRemoveTag);
                                    prefixToRemoveTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element namespaceToRemoveTag = null;
                                    int namespaceToRemoveResult = 0;
                                    if (namespaceToRemoveTag == null) {
                                        namespaceToRemoveTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, namespaceToRemoveTag);
                                    }
                                    namespaceToRemoveTag.setPageContext(pageContext);
                                    namespaceToRemoveTag.setParent(formTag);
                                    namespaceToRemoveTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    namespaceToRemoveTag.setName("namespace_to_remove");
                                    namespaceToRemoveTag
                                            .setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                    .convertType("", java.lang.Object.class, "value"));
                                    activeTag = namespaceToRemoveTag;
                                    namespaceToRemoveResult = namespaceToRemoveTag.doStartTag();
                                    int namespaceToRemoveResult2 = namespaceToRemoveTag.doEndTag();
                                    if (namespaceToRemoveResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, namespaceToRemoveTag);
                                        return;
                                    }
                                    activeTag = namespaceToRemoveTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, namespaceToRemoveTag);
                                    namespaceToRemoveTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element prefixToEditTag = null;
                                    int prefixToEditResult = 0;
                                    if (prefixToEditTag == null) {
                                        prefixToEditTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, prefixToEditTag);
                                    }
                                    prefixToEditTag.setPageContext(pageContext);
                                    prefixToEditTag.setParent(formTag);
                                    prefixToEditTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    prefixToEditTag.setName("prefix_to_edit");
                                    prefixToEditTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("", java.lang.Object.class, "value"));
                                    activeTag = prefixToEditTag;
                                    prefixToEditResult = prefixToEditTag.doStartTag();
                                    int prefixToEditResult2 = prefixToEditTag.doEndTag();
                                    if (prefixToEditResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, prefixToEditTag);
                                        return;
                                    }
                                    activeTag = prefixToEditTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, prefixToEditTag);
                                    prefixToEditTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element pageActionTag = null;
                                    int pageActionResult = 0;
                                    if (pageActionTag == null) {
                                        pageActionTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageActionTag);
                                    }
                                    pageActionTag.setPageContext(pageContext);
                                    pageActionTag.setParent(formTag);
                                    pageActionTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    // Every action token goes into this field. It is empty when
                                    // rendered, so a submit made without a script function carries
                                    // no action.
                                    pageActionTag.setName("page_action");
                                    pageActionTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("", java.lang.Object.class, "value"));
                                    activeTag = pageActionTag;
                                    pageActionResult = pageActionTag.doStartTag();
                                    int pageActionResult2 = pageActionTag.doEndTag();
                                    if (pageActionResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, pageActionTag);
                                        return;
                                    }
                                    activeTag = pageActionTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageActionTag);
                                    pageActionTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element structureToDeleteTag = null;
                                    int structureToDeleteResult = 0;
                                    if (structureToDeleteTag == null) {
                                        structureToDeleteTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                structureToDeleteTag);
                                    }
                                    structureToDeleteTag.setPageContext(pageContext);
                                    structureToDeleteTag.setParent(formTag);
                                    structureToDeleteTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    // Filled by onClickDeleteStructure just before it submits.
                                    structureToDeleteTag.setName("structure_to_delete");
                                    structureToDeleteTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("", java.lang.Object.class, "value"));
                                    activeTag = structureToDeleteTag;
                                    structureToDeleteResult = structureToDeleteTag.doStartTag();
                                    int structureToDeleteResult2 = structureToDeleteTag.doEndTag();
                                    if (structureToDeleteResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, structureToDeleteTag);
                                        return;
                                    }
                                    activeTag = structureToDeleteTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, structureToDeleteTag);
                                    structureToDeleteTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element treeNodesToExpandTag = null;
                                    int treeNodesToExpandResult = 0;
                                    if (treeNodesToExpandTag == null) {
                                        treeNodesToExpandTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                treeNodesToExpandTag);
                                    }
                                    treeNodesToExpandTag.setPageContext(pageContext);
                                    treeNodesToExpandTag.setParent(formTag);
                                    treeNodesToExpandTag.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                            .convertType("hidden", java.lang.String.class, "type"));
                                    // Starts empty; preProcessSubmitForm fills it from
                                    // nodesToExpand just before a submit.
                                    treeNodesToExpandTag.setName("variable_tree_nodes_to_expand");
                                    treeNodesToExpandTag
                                            .setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                    .convertType("", java.lang.Object.class, "value"));
                                    activeTag = treeNodesToExpandTag;
                                    treeNodesToExpandResult = treeNodesToExpandTag.doStartTag();
                                    int treeNodesToExpandResult2 = treeNodesToExpandTag.doEndTag();
                                    if (treeNodesToExpandResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, treeNodesToExpandTag);
                                        return;
                                    }
                                    activeTag = treeNodesToExpandTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            treeNodesToExpandTag);
                                    treeNodesToExpandTag.release();

                                    byteWriter.write(block92Bytes, block92);

                                    Element expandCurrentMcvNodeTag = null;
                                    int expandCurrentMcvNodeResult = 0;
                                    if (expandCurrentMcvNodeTag == null) {
                                        expandCurrentMcvNodeTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                expandCurrentMcvNodeTag);
                                    }
                                    expandCurrentMcvNodeTag.setPageContext(pageContext);
                                    expandCurrentMcvNodeTag.setParent(formTag);
                                    expandCurrentMcvNodeTag
                                            .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                                    "hidden", java.lang.String.class, "type"));
                                    // Receives the token expandCurrentMCVNode from
                                    // onSubmitExpandCurrentMCVNode, and stays empty otherwise.
                                    expandCurrentMcvNodeTag.setName("expandCurrentMCVNode");
                                    expandCurrentMcvNodeTag
                                            .setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                    .convertType("", java.lang.Object.class, "value"));
                                    activeTag = expandCurrentMcvNodeTag;
                                    expandCurrentMcvNodeResult = expandCurrentMcvNodeTag.doStartTag();
                                    int expandCurrentMcvNodeResult2 = expandCurrentMcvNodeTag.doEndTag();
                                    if (expandCurrentMcvNodeResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, expandCurrentMcvNodeTag);
                                        return;
                                    }
                                    activeTag = expandCurrentMcvNodeTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            expandCurrentMcvNodeTag);
                                    expandCurrentMcvNodeTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element expandCurrentMcvNodeIdTag = null;
                                    int expandCurrentMcvNodeIdResult = 0;
                                    if (expandCurrentMcvNodeIdTag == null) {
                                        expandCurrentMcvNodeIdTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                expandCurrentMcvNodeIdTag);
                                    }
                                    expandCurrentMcvNodeIdTag.setPageContext(pageContext);
                                    expandCurrentMcvNodeIdTag.setParent(formTag);
                                    expandCurrentMcvNodeIdTag
                                            .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                                    "hidden", java.lang.String.class, "type"));
                                    // Starts at "-1" until onSubmitExpandCurrentMCVNode writes the
                                    // clicked node id into it.
                                    expandCurrentMcvNodeIdTag.setName("expandCurrentMCVNodeId");
                                    expandCurrentMcvNodeIdTag
                                            .setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils
                                                    .convertType("-1", java.lang.Object.class, "value"));
                                    activeTag = expandCurrentMcvNodeIdTag;
                                    expandCurrentMcvNodeIdResult = expandCurrentMcvNodeIdTag.doStartTag();
                                    int expandCurrentMcvNodeIdResult2 = expandCurrentMcvNodeIdTag.doEndTag();
                                    if (expandCurrentMcvNodeIdResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, expandCurrentMcvNodeIdTag);
                                        return;
                                    }
                                    activeTag = expandCurrentMcvNodeIdTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            expandCurrentMcvNodeIdTag);
                                    expandCurrentMcvNodeIdTag.release();

                                    byteWriter.write(block91Bytes, block91);

                                    Element mcvWindowScrollPosTag = null;
                                    int mcvWindowScrollPosResult = 0;
                                    if (mcvWindowScrollPosTag == null) {
                                        mcvWindowScrollPosTag = new Element();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                mcvWindowScrollPosTag);
                                    }
                                    mcvWindowScrollPosTag.setPageContext(pageContext);
                                    mcvWindowScrollPosTag.setParent(formTag);
                                    mcvWindowScrollPosTag
                                            .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType(
                                                    "hidden", java.lang.String.class, "type"));
                                    mcvWindowScrollPosTag.setName("MCVWindowScrollPos");
                                    // Sends the scroll position read at the top of the page back
                                    // with the next submit.
                                    mcvWindowScrollPosTag.setValue(mcvTreeWindowPos);
                                    activeTag = mcvWindowScrollPosTag;
                                    mcvWindowScrollPosResult = mcvWindowScrollPosTag.doStartTag();
                                    int mcvWindowScrollPosResult2 = mcvWindowScrollPosTag.doEndTag();
                                    if (mcvWindowScrollPosResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, mcvWindowScrollPosTag);
                                        return;
                                    }
                                    activeTag = mcvWindowScrollPosTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,
                                            mcvWindowScrollPosTag);
                                    mcvWindowScrollPosTag.release();

                                    // The hidden fields are done; the layout table opens with the
                                    // palette cell.
                                    byteWriter.write(block93Bytes, block93);

                                    NavPaletteTag navPaletteTag = null;
                                    int navPaletteResult = 0;
                                    if (navPaletteTag == null) {
                                        navPaletteTag = new NavPaletteTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, navPaletteTag);
                                    }
                                    navPaletteTag.setPageContext(pageContext);
                                    navPaletteTag.setParent(formTag);
                                    // The palette draws from the same typeCtx and navInfo the
                                    // scripts used, and from the validation result when one was
                                    // set.
                                    navPaletteTag.setContext(typeCtx);
                                    navPaletteTag.setNavinfo(navInfo);
                                    navPaletteTag.setErrors(result);
                                    activeTag = navPaletteTag;
                                    navPaletteResult = navPaletteTag.doStartTag();
                                    int navPaletteResult2 = navPaletteTag.doEndTag();
                                    if (navPaletteResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, navPaletteTag);
                                        return;
                                    }
                                    activeTag = navPaletteTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, navPaletteTag);
                                    navPaletteTag.release();

                                    // The right column starts here. The blank lines that follow
                                    // only pad the output before the toolbar.
                                    byteWriter.write(block94Bytes, block94);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block1Bytes, block1);

                                    // defaults, replaced by the versions reported by the installed packages
                                    String wlsVersion = "WebLogic Server 10.3.6.0  Tue Nov 15 08:52:36 PST 2011 1441050 ";
                                    // Kept when no package title matches the product string.
                                    String osbVersion = "11.1.1.7";

                                    VersionInfoFactory.getVersionInfo();
                                    // The package list may be null or empty, in which case the
                                    // default versions above are kept.
                                    PackageInfo[] packages = VersionInfo.getPackageInfos(null);

                                    boolean foundwlsVersion = false;
                                    boolean foundosbVersion = false;

                                    if (packages != null && packages.length > 0) {
                                        // Walks the packages in the order they are returned. That
                                        // order decides which matching title wins.
                                        for (int i = 0; i < packages.length; i++) {
                                            String implTitle = packages[i].getImplementationTitle();
                                            // The first WebLogic Server title without "Temporary
                                            // Patch" wins, so patch packages never replace the
                                            // server version. Because the second test is an
                                            // else-if, a title matching both checks counts only as
                                            // the server. The other title must contain its product
                                            // string but neither the server-side dependencies
                                            // package name nor "Temporary Patch".
                                            if (!foundwlsVersion && implTitle.indexOf("WebLogic Server") != -1
                                                    && implTitle.indexOf("Temporary Patch") == -1) {
                                                // The whole implementation title, not just a version
                                                // number, becomes the displayed text.
                                                wlsVersion = implTitle;
                                                foundwlsVersion = true;
                                            } else if (!foundosbVersion && implTitle.indexOf("Service Bus") != -1
                                                    && implTitle.indexOf("Service Bus Server Side Dependencies") == -1
                                                    && implTitle.indexOf("Temporary Patch") == -1) {
                                                osbVersion = implTitle;
                                                foundosbVersion = true;
                                            }
                                            // Scanning stops once both versions are known. If
                                            // either is never found, its default is shown.
                                            if (foundwlsVersion && foundosbVersion) {
                                                break;
                                            }
                                        }
                                    }

                                    byteWriter.write(block95Bytes, block95);
                                    // The toolbar class differs when the user has an open session,
                                    // matching the session bar row written further down.
                                    out.print(isInSession ? "welcome_toolbar_4_session" : "welcome_toolbar");
                                    byteWriter.write(block96Bytes, block96);
                                    // The welcome text, then a comma and the remote user.
                                    out.print(Text.CONSOLE_WELCOME.get(request));
                                    byteWriter.write(block97Bytes, block97);
                                    // getRemoteUser is null without an authenticated user, and
                                    // JspWriter prints a null string as "null".
                                    out.print(request.getRemoteUser());
                                    byteWriter.write(block98Bytes, block98);
                                    out.print(Text.CONNECTED_TO.get(request));
                                    byteWriter.write(block99Bytes, block99);
                                    // The domain name comes from the platform's domain
                                    // configuration.
                                    out.print(PlatformFactory.get().getDomainConfiguration().getDomainName());
                                    byteWriter.write(block100Bytes, block100);
                                    // homeUrl goes into the Home link's href. The console title
                                    // fills both the link's title and the icon's alt text.
                                    out.print(homeUrl);
                                    byteWriter.write(block101Bytes, block101);
                                    out.print(Text.CONSOLE_TITLE.get(request));
                                    byteWriter.write(block102Bytes, block102);
                                    out.print(Text.CONSOLE_TITLE.get(request));
                                    byteWriter.write(block103Bytes, block103);
                                    out.print(Text.CONSOLE_HOME.get(request));
                                    byteWriter.write(block104Bytes, block104);

                                    // The link to the server console appears only when that
                                    // command is enabled for this request. Otherwise the label is
                                    // shown as italic text with a different title.
                                    if (MainActions.JUMP_TO_WLS_CONSOLE.isCommandEnabled(request)) {
                                        byteWriter.write(block105Bytes, block105);
                                        // The link's title, then its text.
                                        out.print(Text.JUMP_TO_WLS_CONSOLE_TITLE.get(request));
                                        byteWriter.write(block106Bytes, block106);
                                        out.print(Text.JUMP_TO_WLS_CONSOLE.get(request));
                                        byteWriter.write(block107Bytes, block107);
                                    } else {
                                        byteWriter.write(block108Bytes, block108);
                                        // A separate title text is used when the command is
                                        // disabled.
                                        out.print(Text.JUMP_TO_WLS_CONSOLE_TITLE2.get(request));
                                        byteWriter.write(block106Bytes, block106);
                                        out.print(Text.JUMP_TO_WLS_CONSOLE.get(request));
                                        byteWriter.write(block109Bytes, block109);
                                    }

                                    byteWriter.write(block110Bytes, block110);
                                    // logoutUrl, computed before output began, becomes the logout
                                    // link's href.
                                    out.print(logoutUrl);
                                    byteWriter.write(block111Bytes, block111);
                                    out.print(Text.CONSOLE_LOGOUT.get(request));
                                    byteWriter.write(block112Bytes, block112);
                                    byteWriter.write(block113Bytes, block113);
                                    out.print(helpId);
                                    byteWriter.write(block114Bytes, block114);
                                    out.print(Text.CONSOLE_HELP.get(request));
                                    byteWriter.write(block115Bytes, block115);
                                    out.print(Text.CONSOLE_HELP.get(request));
                                    byteWriter.write(block116Bytes, block116);
                                    // A support link with its localized label.
                                    out.print(Text.CONSOLE_ASKBEA.get(request));
                                    byteWriter.write(block117Bytes, block117);
                                    out.print(Text.CONSOLE_ABOUT.get(request));
                                    byteWriter.write(block118Bytes, block118);
                                    // The logo's alt text is the static constant itself, printed
                                    // without a request lookup.
                                    out.print(Text.ALSB_LOGO_TITLE);
                                    byteWriter.write(block119Bytes, block119);
                                    // The product name, a space, then fixed release markup with
                                    // one inline-styled letter.
                                    out.print(Text.CONSOLE_PRODUCT_NAME.get(request)
                                            + " " + "11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1");
                                    byteWriter.write(block120Bytes, block120);
                                    out.print(Text.CONSOLE_OSB_VERSION_LABEL.get(request));
                                    byteWriter.write(block121Bytes, block121);
                                    // The values found in the package scan, or the defaults when
                                    // nothing matched.
                                    out.print(osbVersion);
                                    byteWriter.write(block122Bytes, block122);
                                    out.print(Text.CONSOLE_WLS_VERSION_LABEL.get(request));
                                    byteWriter.write(block121Bytes, block121);
                                    out.print(wlsVersion);
                                    byteWriter.write(block123Bytes, block123);
                                    // The label of the button that closes the pop-up.
                                    out.print(Text.OK.get(request));
                                    byteWriter.write(block124Bytes, block124);
                                    out.print(Text.CONSOLE_ORACLE_PRODUCT.get(request) + " " + Text.CONSOLE_COPYRIGHT
                                            .get(request));
                                    byteWriter.write(block125Bytes, block125);
                                    out.print(Text.CONSOLE_TRADEMARK.get(request));
                                    byteWriter.write(block126Bytes, block126);

                                    // The session bar row is written only for a user with an open
                                    // session. sessionBarStyle adds the left border on the plain
                                    // console.
                                    if (isInSession) {
                                        byteWriter.write(block127Bytes, block127);
                                        out.print(sessionBarStyle);
                                        byteWriter.write(block128Bytes, block128);
                                        // true means the session tag asked to skip the page. Its
                                        // handlers are already released, so nothing more may be
                                        // written.
                                        if (renderSessionInfo(request, response, pageContext, activeTag, formTag)) {
                                            return;
                                        }
                                        byteWriter.write(block129Bytes, block129);
                                    }

                                    byteWriter.write(block130Bytes, block130);
                                    byteWriter.write(block131Bytes, block131);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block1Bytes, block1);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block1Bytes, block1);

                                    String sm_divClass = "status_message_div_class";
                                    // the plain console and the XQuery editor use the alternate status message style
                                    String sm_url = ScopedServletUtils.getOuterRequest(request).getRequestURI();
                                    // getOuterRequest unwraps a scoped request from the page flow
                                    // library, so the test sees the URI of the outermost request
                                    // rather than that of an inner scoped one.
                                    if (sm_url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME)
                                            || sm_url.contains(ActionUrl.XQUERY_EDITOR_PORTAL_NAME)) {
                                        sm_divClass = "status_message_div_class_alt";
                                    }

                                    // The status messages collected for this request. An empty
                                    // list leaves only the hidden div.
                                    List<StatusMessage> smList = Utils.getStatusMessagesList(request);
                                    // Because the array is sized to the list, toArray fills it
                                    // rather than allocating another one.
                                    StatusMessage[] smArray = smList.toArray(new StatusMessage[smList.size()]);

                                    // The message div is always written, hidden. When messages
                                    // exist, the script right after it makes it visible and the
                                    // status tag fills it.
                                    byteWriter.write(block132Bytes, block132);
                                    out.print(sm_divClass);
                                    byteWriter.write(block133Bytes, block133);
                                    // The div's id. The script after it looks the div up by the
                                    // same literal, so both must change together.
                                    out.print("status_message_div");
                                    byteWriter.write(block134Bytes, block134);

                                    // With no messages the div stays empty and hidden.
                                    if (!smList.isEmpty()) {
                                        byteWriter.write(block135Bytes, block135);
                                        out.print("status_message_div");
                                        byteWriter.write(block136Bytes, block136);

                                        PageStatusTag pageStatusTag = null;
                                        int pageStatusResult = 0;
                                        if (pageStatusTag == null) {
                                            pageStatusTag = new PageStatusTag();
                                            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                    pageStatusTag);
                                        }
                                        pageStatusTag.setPageContext(pageContext);
                                        // The status tag is placed under the form, so a SKIP_PAGE
                                        // from it also releases the form and the task layout.
                                        pageStatusTag.setParent(formTag);
                                        pageStatusTag.setMessages(smArray);
                                        // Messages are rendered in the existing row rather than in
                                        // a new one.
                                        pageStatusTag.setEmbedInNewRow(Boolean.valueOf(StringUtils.valueOf("false")));
                                        activeTag = pageStatusTag;
                                        pageStatusResult = pageStatusTag.doStartTag();
                                        int pageStatusResult2 = pageStatusTag.doEndTag();
                                        if (pageStatusResult2 == Tag.SKIP_PAGE) {
                                            activeTag = null;
                                            releaseTags(pageContext, pageStatusTag);
                                            return;
                                        }
                                        activeTag = pageStatusTag.getParent();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStatusTag);
                                        pageStatusTag.release();

                                        byteWriter.write(block137Bytes, block137);
                                    }

                                    // Closes the div whether or not messages were written into it.
                                    byteWriter.write(block138Bytes, block138);
                                    byteWriter.write(block139Bytes, block139);

                                    XpathEditorPanelTag xpathEditorPanelTag = null;
                                    int xpathEditorPanelResult = 0;
                                    if (xpathEditorPanelTag == null) {
                                        xpathEditorPanelTag = new XpathEditorPanelTag();
                                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,
                                                xpathEditorPanelTag);
                                    }
                                    xpathEditorPanelTag.setPageContext(pageContext);
                                    // The editor panel is also a child of the form, so an early
                                    // SKIP_PAGE releases it with the same chain.
                                    xpathEditorPanelTag.setParent(formTag);
                                    // The editor panel draws the expression editor from the
                                    // session's editorInfo.
                                    xpathEditorPanelTag.setXpatheditorinfo(editorInfo);
                                    activeTag = xpathEditorPanelTag;
                                    xpathEditorPanelResult = xpathEditorPanelTag.doStartTag();
                                    int xpathEditorPanelResult2 = xpathEditorPanelTag.doEndTag();
                                    if (xpathEditorPanelResult2 == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, xpathEditorPanelTag);
                                        return;
                                    }
                                    activeTag = xpathEditorPanelTag.getParent();
                                    weblogic.servlet.jsp.DependencyInjectionHelper
                                            .preDestroy(pageContext, xpathEditorPanelTag);
                                    xpathEditorPanelTag.release();

                                    // Closes the layout tables and opens the last script, which
                                    // the test flag may leave empty.
                                    byteWriter.write(block140Bytes, block140);

                                    // The call to launchTestConsole is written only when the test
                                    // flag was set at the start of this request. The function
                                    // itself is always defined near the top of the page with
                                    // testUrl.
                                    if (doTest) {
                                        byteWriter.write(block141Bytes, block141);
                                    }

                                    byteWriter.write(block142Bytes, block142);
                                } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                                // The finally pops only a body this tag pushed. It restores out
                                // and byteWriter to the enclosing writer even when the body throws
                                // or returns early on SKIP_PAGE.
                                if (formResult == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter) out;
                                }
                            }
                        }
                        // SKIP_PAGE from the form's end tag releases the form and the task layout
                        // above it, and stops the page.
                        if (formTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, formTag);
                            return;
                        }
                        // The form's parent is the task layout, so activeTag points there while
                        // the form is released.
                        activeTag = formTag.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTag);
                        formTag.release();

                        byteWriter.write(block0Bytes, block0);
                    } while (taskLayoutTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                } finally {
                    // Mirrors the form tag's finally: the outer writer is restored only if the
                    // task layout pushed a body of its own.
                    if (taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                    }
                }
            }
            // The task layout's end tag runs whether its body ran or was skipped.
            if (taskLayoutTag.doEndTag() == Tag.SKIP_PAGE) {
                activeTag = null;
                releaseTags(pageContext, taskLayoutTag);
                return;
            }
            // The layout is top level, so activeTag becomes null here.
            activeTag = taskLayoutTag.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();

            byteWriter.write(block0Bytes, block0);

            // PageEnd is a top-level tag and runs only after the task layout has closed. true
            // means it ended the page.
            if (renderPageEnd(request, response, pageContext, activeTag, null)) {
                return;
            }

            byteWriter.write(block0Bytes, block0);

        } catch (Throwable _ex) {
            // SkipPageException is the normal way for a tag to end the page, so it is swallowed
            // without error handling. Any other failure first unwinds the writers and handlers,
            // then goes to the error page named when the page context was created.
            if (!(_ex instanceof SkipPageException)) {
                // Pops every BodyContent still pushed until out is the page's original writer
                // again. The loop body is empty because popBody in the update clause does the
                // work.
                for (; out != null && out != _originalOut; out = pageContext.popBody()) {
                    ;
                }
                // Releases the innermost live handler and all of its ancestors. When activeTag is
                // null because no handler is open, this does nothing.
                releaseTags(pageContext, activeTag);
                // Forwards the failure to the error page named when the page context was created.
                pageContext.handlePageException(_ex);
            }
        }
    }

    /**
     * Renders the session info tag under the form. It returns true when the tag answered
     * SKIP_PAGE, after releasing it and its ancestors, and the caller must then return at once.
     * Any failure propagates to the caller's catch block.
     */
    private boolean renderSessionInfo(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag incomingTag, SimpleFormTag parent) throws Throwable {
        // activeTag here is a local copy. The caller's own activeTag still names the form while
        // this runs.
        JspTag activeTag = incomingTag;
        // The writer is taken from pageContext, so output goes to whichever body is currently
        // pushed. When called from the session bar, that is the form's body if the form buffered
        // it.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        SessionInfoTag sessionInfoTag;
        int sessionInfoResult;
        sessionInfoTag = null;
        sessionInfoResult = 0;
        if (sessionInfoTag == null) {
            sessionInfoTag = new SessionInfoTag();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, sessionInfoTag);
        }
        sessionInfoTag.setPageContext(pageContext);
        // The form handler passed in becomes the parent, so a SKIP_PAGE here releases the session
        // tag, the form and the task layout.
        sessionInfoTag.setParent(parent);
        activeTag = sessionInfoTag;
        // The tag takes no body, so its end tag follows directly and only the end result is
        // checked.
        sessionInfoResult = sessionInfoTag.doStartTag();
        int sessionInfoResult2 = sessionInfoTag.doEndTag();
        if (sessionInfoResult2 == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, sessionInfoTag);
            return true;
        }
        // activeTag moves back to the form before release, as on the main page path.
        activeTag = sessionInfoTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, sessionInfoTag);
        sessionInfoTag.release();
        // false tells the caller to keep writing the session bar and the rest of the page.
        return false;
    }

    /**
     * Renders the page end tag at top level, with no parent. It returns true on SKIP_PAGE after
     * releasing the tag, and the caller must then stop writing.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag incomingTag, JspTag parent) throws Throwable {
        JspTag activeTag = incomingTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        PageEnd pageEndTag;
        int pageEndResult;
        pageEndTag = null;
        pageEndResult = 0;
        if (pageEndTag == null) {
            pageEndTag = new PageEnd();
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        pageEndTag.setPageContext(pageContext);
        // A null parent means releaseTags stops after this handler.
        pageEndTag.setParent(null);
        activeTag = pageEndTag;
        pageEndResult = pageEndTag.doStartTag();
        int pageEndResult2 = pageEndTag.doEndTag();
        if (pageEndResult2 == Tag.SKIP_PAGE) {
            activeTag = null;
            releaseTags(pageContext, pageEndTag);
            return true;
        }
        activeTag = pageEndTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        // false lets _jspService go on and write its final newline.
        return false;
    }
}

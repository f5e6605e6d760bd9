/*
 * Renders the XQuery expression editor page for one HTTP request, and reports to the container
 * when any of the page's source resources has changed. Static text is held as pairs of String and
 * UTF-8 byte fields that are built once when the class loads. _jspService writes these fragments
 * in a fixed order between values read from the session, the request and helper classes, so most
 * JavaScript and HTML statements are split across a fragment, a printed value and the next
 * fragment. Custom tag handlers are created for each request and nested as TaskLayout, then the
 * form, then the inner tags; activeTag tracks them so releaseTags can free the open chain when an
 * exception escapes. The scripts written at the top find form fields by the same rewritten names
 * that the hidden fields in the form body are given, and that shared naming ties the two halves of
 * the page together.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.main.MainActions;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.xquery.Constants;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.alsb.platform.PlatformFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.common.internal.PackageInfo;
import weblogic.common.internal.VersionInfoFactory;
import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet for the XQuery expression editor page. Fixed markup is held as precomputed fragments,
 * request and session values are printed between them, and custom tags render the form, navigation
 * palette, status messages and editor panel. It implements StaleIndicator so the container can ask
 * whether the page's source files have changed.
 */
public final class __xquerybuilder extends JspBase implements StaleIndicator {

    /**
     * Releases a tag and every ancestor reachable through getParent, innermost first, calling
     * preDestroy on each. The parent is read before release() because release may reset the tag's
     * fields, parent included. Classic Tag handlers get release(); a SimpleTag has no release
     * method, so it only gets preDestroy. A null argument does nothing. Exceptions from release
     * are ignored, so one failing tag does not stop the rest of the chain from being released.
     */
    private static final void releaseTags(PageContext pageContext, final javax.servlet.jsp.tagext.JspTag t) {
        // Walks from the given tag toward the root. Each pass handles one handler and then moves
        // oldTags to that handler's parent, so the loop ends once getParent returns null. For
        // example, a chain of hidden Element, then form, then TaskLayout is handled in that order
        // over three passes, after which oldTags is null.
        javax.servlet.jsp.tagext.JspTag oldTags = t;

        while ( oldTags != null) {
            // preDestroy runs before the type test, so both classic and simple handlers get it.
            // For classic handlers it also runs before release, while the handler's fields are
            // still intact.
            DependencyInjectionHelper.preDestroy(pageContext, oldTags);
            if (oldTags instanceof javax.servlet.jsp.tagext.Tag) {
                // tmp keeps a reference to the current handler because oldTags moves to the parent
                // on the next line, and release must still be called on the child rather than on
                // the parent.
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) oldTags;
                oldTags = ((javax.servlet.jsp.tagext.Tag) oldTags).getParent();
                try {
                    tmp.release();
                } 
                catch (Exception e){
                }
            } else {
                // Any JspTag that is not a Tag is cast to SimpleTag, the other subtype the JSP API
                // defines. A handler that implements neither would fail this cast with
                // ClassCastException, and the try block above does not cover this branch.
                oldTags = ((javax.servlet.jsp.tagext.SimpleTag) oldTags).getParent();
            }
        }
    }

    /**
     * Asked by the container whether this page must be reloaded. The servlet context is cast to
     * StaleChecker, so this only works in a container whose context implements that interface;
     * elsewhere the cast throws ClassCastException.
     */
    public boolean _isStale() {
        // The static method does the actual checking, so the same test can also be run against any
        // StaleChecker without an instance of this servlet.
        boolean _stale = _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
        return _stale;
    }

    /**
     * Returns true as soon as any listed resource is reported stale; the order only decides which
     * check answers first. The page and the files whose content is written into its output are all
     * listed. An include added to the page needs its own entry here, or edits to it go unnoticed.
     * Each call passes the resource path with the values recorded for it.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        // Each resource path is paired with the values recorded for it, and isResourceStale
        // decides from them. A true result for the page itself returns at once, and the three
        // checks below are then never made.
        if (sci.isResourceStale("/jsp/xquery/XQueryBuilder.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (sci.isResourceStale("/jsp/main/StatusMessages.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (sci.isResourceStale("/jsp/welcome/welcome_panel.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (sci.isResourceStale("/jsp/xquery/CommonJavascriptFunctions.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        // Reached only when all four calls returned false, meaning none of the listed resources
        // needs a reload.
        return false;
    }

    /**
     * This must also stay above the htmlBlock byte fields, because static initializers run top to
     * bottom. If it came after them, its "= true" would run after a failed getBytes had set it to
     * false and would undo that. It is not final because getBytes may clear it during class
     * initialization.
     */
    private static boolean encodedBytesOk = true;
    /**
     * This must stay above every htmlBlockNBytes field. The intern() call makes it a runtime
     * value, not a compile-time constant, so it is assigned in textual order with the other
     * statics. If it were moved below htmlBlock0Bytes, getBytes would run with a null charset name
     * and String.getBytes would throw NullPointerException during class initialization.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one fixed fragment as UTF-8 once, at class initialization, so requests write
     * ready-made bytes instead of encoding text each time. On UnsupportedEncodingException it
     * returns null and clears encodedBytesOk. That flag is passed to the writer in _jspService,
     * and every write also passes the String form, so output can still be produced without the
     * bytes.
     */
    private static byte[] getBytes(String block) {
        try {
            // The Java platform requires every implementation to support UTF-8, so with this
            // charset name the catch below is not expected to run. It matters only if
            // originalEncoding is set to a charset name the running JVM lacks.
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            // No code in this class sets the flag back to true. One failed fragment therefore
            // marks the whole set as unusable for the writer, even though fragments encoded
            // earlier did succeed.
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Fixed fragments of the page, written in order by _jspService between the dynamic values.
     * Most begin or end in the middle of a JavaScript string literal or an HTML attribute, and the
     * value printed between two fragments completes that literal. The order of write and print
     * calls must therefore match the fragments exactly. Fragments such as htmlBlock0, htmlBlock32,
     * htmlBlock37 and htmlBlock68 are reused at many points, so editing one changes every place it
     * is written.
     */
    private static final String  htmlBlock0 = "\n";
    /**
     * Each htmlBlockNBytes field is built right after its String, from that same String, so the
     * two forms hold the same text and _jspService passes both to ByteWriter.write. Newline
     * fragments such as this one are also written on their own to reproduce the line breaks
     * between page sections.
     */
    private static final byte[]  htmlBlock0Bytes = getBytes(htmlBlock0);
    private static final String  htmlBlock1 = "\n\n";
    private static final byte[]  htmlBlock1Bytes = getBytes(htmlBlock1);
    /**
     * Opens the first script block and the string literal for the JavaScript variable helpId. The
     * value printed next is Utils.getHelpLocaleId for this request, and htmlBlock3 supplies the
     * closing quote.
     */
    private static final String  htmlBlock2 = "\n\n    <script type=\"text/javascript\">\n        var helpId = \"";
    private static final byte[]  htmlBlock2Bytes = getBytes(htmlBlock2);
    /**
     * Ends with "wasEdited =" and no quote, so the value printed next becomes a bare JavaScript
     * literal. String.valueOf of the boolean from wasMessageFlowEdited gives true or false, which
     * the script reads as a boolean and later tests in showConfirmDialogForCancelAll.
     */
    private static final String  htmlBlock3 = "\";\n        var lastType = null;\n\n        var namespacePairArray = new Array();\n        var prefixNamespacePair = null;\n        var wasEdited = ";
    private static final byte[]  htmlBlock3Bytes = getBytes(htmlBlock3);
    /**
     * Starts selectXquery. The prints in _jspService complete its theId, theName and theUrl
     * literals with, in turn, the browser id prefix, the rewritten xquery_selected field name and
     * the XQuery browser page URL.
     */
    private static final String  htmlBlock4 = "\n\n        function selectXquery(selectedXquery)\n        {\n            var theId   = '";
    private static final byte[]  htmlBlock4Bytes = getBytes(htmlBlock4);
    /**
     * This fragment starts with the tail of an identifier. The print just before it writes
     * "XqueryBrowserPortlet" or "XsltBrowserPortlet", so the browser sees theId =
     * 'XqueryBrowserPortletconsole.support.browser.id'.
     */
    private static final String  htmlBlock5 = "console.support.browser.id';\n            var theName = '";
    private static final byte[]  htmlBlock5Bytes = getBytes(htmlBlock5);
    private static final String  htmlBlock6 = "';\n            var theUrl  = '";
    private static final byte[]  htmlBlock6Bytes = getBytes(htmlBlock6);
    /**
     * addUrlParameter receives the parameter name printed next and the function's argument as the
     * value. That name is XqueryBrowserPortletselectedResource in selectXquery and
     * XsltBrowserPortletselectedResource in selectXslt.
     */
    private static final String  htmlBlock7 = "';\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock7Bytes = getBytes(htmlBlock7);
    /**
     * Ends selectXquery and starts selectXqueryTemplate. Unlike selectXquery, the template variant
     * adds no selectedResource parameter to its URL. Instead it presets the form's page_action
     * field before the browser opens.
     */
    private static final String  htmlBlock8 = "',\n                                               selectedXquery);\n            onOpenBrowser( theId, theName, theUrl );\n        }\n\n        function selectXqueryTemplate()\n        {\n            var theId   = '";
    private static final byte[]  htmlBlock8Bytes = getBytes(htmlBlock8);
    /**
     * Builds the same identifier as htmlBlock5, but in JavaScript. The preceding print closes its
     * quote at "'+'", giving 'XqueryBrowserPortlet'+'console.support.browser.id'.
     */
    private static final String  htmlBlock9 = "'+'console.support.browser.id';\n            var theName = '";
    private static final byte[]  htmlBlock9Bytes = getBytes(htmlBlock9);
    /**
     * actionParam holds the rewritten page_action field name, and the next two fragments use it to
     * write add_dyn_xq_variables_from_template into that field. That preset action is what the
     * form carries when onSelectXquery later submits, because onSelectXquery sets no action of its
     * own.
     */
    private static final String  htmlBlock10 = "';\n            var actionParam = '";
    private static final byte[]  htmlBlock10Bytes = getBytes(htmlBlock10);
    private static final String  htmlBlock11 = "';\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock11Bytes = getBytes(htmlBlock11);
    private static final String  htmlBlock12 = "'];\n            theForm.elements[actionParam].value='";
    private static final byte[]  htmlBlock12Bytes = getBytes(htmlBlock12);
    /**
     * onSelectXquery stores the selected value in the field whose name arrives as its first
     * argument and then submits the form whose name is printed next. For the template path, that
     * field is the one whose rewritten name selectXqueryTemplate handed to the browser.
     */
    private static final String  htmlBlock13 = "';\n            onOpenBrowser( theId, theName, theUrl );\n        }\n\n        // this method onSelectXquery() will be called by the XqueryBrowser's submit button\n        function onSelectXquery( paramXquerySelected, selectedXquery )\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock13Bytes = getBytes(htmlBlock13);
    private static final String  htmlBlock14 = "'];\n            theForm.elements[paramXquerySelected].value=selectedXquery;\n            theForm.submit();\n        }\n\n        function selectXslt(selectedXslt)\n        {\n            var theId   = '";
    private static final byte[]  htmlBlock14Bytes = getBytes(htmlBlock14);
    private static final String  htmlBlock15 = "',\n                                               selectedXslt);\n\n            onOpenBrowser( theId, theName, theUrl );\n        }\n\n        // this method onSelectXslt() will be called by the XqueryBrowser's submit button\n        function onSelectXslt( paramXsltSelected, selectedXslt )\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock15Bytes = getBytes(htmlBlock15);
    /**
     * Starts launchTestConsole. Its url literal receives TestServiceUIHelper.getTestUrl for this
     * request and is opened through openTestWindow in a window named TestDialog. The function is
     * defined on every render, but it is called only from the script written when doTest is true.
     */
    private static final String  htmlBlock16 = "'];\n            theForm.elements[paramXsltSelected].value=selectedXslt;\n            theForm.submit();\n        }\n\n        // this method is used to launch the test console\n        function launchTestConsole()\n        {\n            var url = '";
    private static final byte[]  htmlBlock16Bytes = getBytes(htmlBlock16);
    /**
     * deleteDynXqueryVariable stores its argument in the dyn_xq_variable_to_delete hidden field.
     * It then calls submitFormWithParam with the form name, the page_action field name and
     * delete_dyn_xq_variable.
     */
    private static final String  htmlBlock17 = "';\n            openTestWindow(url, 'TestDialog');\n        }\n\n        function deleteDynXqueryVariable(variable) {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock17Bytes = getBytes(htmlBlock17);
    private static final String  htmlBlock18 = "'];\n            var varToDelete = '";
    private static final byte[]  htmlBlock18Bytes = getBytes(htmlBlock18);
    private static final String  htmlBlock19 = "';\n            theForm.elements[varToDelete].value=variable;\n            var paramName = '";
    private static final byte[]  htmlBlock19Bytes = getBytes(htmlBlock19);
    private static final String  htmlBlock20 = "';\n            var paramValue = '";
    private static final byte[]  htmlBlock20Bytes = getBytes(htmlBlock20);
    private static final String  htmlBlock21 = "'\n            submitFormWithParam('";
    private static final byte[]  htmlBlock21Bytes = getBytes(htmlBlock21);
    /**
     * Ends deleteDynXqueryVariable and starts addDynXqueryVariable. This function reuses
     * htmlBlock20 and htmlBlock21, so both functions have the same shape and differ only in the
     * action printed between those fragments: add_dyn_xq_variable here, delete_dyn_xq_variable
     * above.
     */
    private static final String  htmlBlock22 = "', paramName, paramValue);\n        }\n\n        function addDynXqueryVariable()  {\n            var paramName = '";
    private static final byte[]  htmlBlock22Bytes = getBytes(htmlBlock22);
    /**
     * Closes addDynXqueryVariable and the first script block.
     */
    private static final String  htmlBlock23 = "', paramName, paramValue);\n        }\n\n    </script>\n\n    ";
    private static final byte[]  htmlBlock23Bytes = getBytes(htmlBlock23);
    private static final String  htmlBlock24 = "\n ";
    private static final byte[]  htmlBlock24Bytes = getBytes(htmlBlock24);
    /**
     * Opens the second script block. nodesToExpand is filled from treenodesToExpand, which is -1
     * by default, and preProcessSubmitForm later copies it into the variable_tree_nodes_to_expand
     * hidden field.
     */
    private static final String  htmlBlock25 = "\n\n    <script language=\"JavaScript\">\n        /*\n         * the list of the IDs of tree nodes to be expanded when the page is rendered\n         * saved as a comma delimited string.\n         * We will insert an ID when the user clicks on the '+' icon in the tree\n         * and we will remove the ID when the user clicks on the '-' icon in the tree\n         * Let us initialize it with an id of \"0\" as the root is expanded by default.\n         */\n        var nodesToExpand = \"";
    private static final byte[]  htmlBlock25Bytes = getBytes(htmlBlock25);
    /**
     * mcvTreeWindowPos receives the same scroll position that is written into the
     * MCVWindowScrollPos hidden field, for example 0:0 on a request that carries none.
     */
    private static final String  htmlBlock26 = "\";\n        var mcvTreeWindowPos = \"";
    private static final byte[]  htmlBlock26Bytes = getBytes(htmlBlock26);
    private static final String  htmlBlock27 = "\";\n                \n        var lastControlInFocus = null;\n\n        // BEGIN populate namespacePairArray\n";
    private static final byte[]  htmlBlock27Bytes = getBytes(htmlBlock27);
    /**
     * Each namespace mapping becomes one statement. htmlBlock28 opens the constructor call and its
     * first quoted argument, htmlBlock29 separates prefix from namespace, and htmlBlock30 appends
     * the pair to namespacePairArray. A prefix p mapped to u gives new
     * PrefixNamespacePair('p','u').
     */
    private static final String  htmlBlock28 = "\n        prefixNamespacePair = new PrefixNamespacePair('";
    private static final byte[]  htmlBlock28Bytes = getBytes(htmlBlock28);
    private static final String  htmlBlock29 = "','";
    private static final byte[]  htmlBlock29Bytes = getBytes(htmlBlock29);
    private static final String  htmlBlock30 = "');\n        namespacePairArray[namespacePairArray.length] = prefixNamespacePair;\n";
    private static final byte[]  htmlBlock30Bytes = getBytes(htmlBlock30);
    private static final String  htmlBlock31 = "\n        // END populate namespacePairArray\n\n        function changeEditorView( viewMode )\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock31Bytes = getBytes(htmlBlock31);
    /**
     * Reused after each document.forms lookup that is followed by a field-name lookup. The value
     * printed before it is formId, and the value printed after it is a rewritten field name.
     */
    private static final String  htmlBlock32 = "'];\n            theForm.elements['";
    private static final byte[]  htmlBlock32Bytes = getBytes(htmlBlock32);
    private static final String  htmlBlock33 = "'].value=viewMode;\n            theForm.submit();\n        }\n\n        // Clicking on nav bar will invoke this javasript method\n        function expandModule(moduleName)\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock33Bytes = getBytes(htmlBlock33);
    private static final String  htmlBlock34 = "'].value=moduleName;\n            theForm.submit();\n        }\n\n        function displayVariableTree( variableName )\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock34Bytes = getBytes(htmlBlock34);
    private static final String  htmlBlock35 = "'].value=variableName;\n            theForm.submit();\n        }\n\n        function changeMcvTab( mcvTabType )\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock35Bytes = getBytes(htmlBlock35);
    /**
     * Ends the mcvTabType assignment and starts a second field lookup inside changeMcvTab. That
     * function therefore sets both the tab field and page_action, to change_tab, before it
     * submits.
     */
    private static final String  htmlBlock36 = "'].value=mcvTabType;\n            theForm.elements['";
    private static final byte[]  htmlBlock36Bytes = getBytes(htmlBlock36);
    /**
     * Closes an element-name lookup and opens a double-quoted value, giving
     * theForm.elements['<name>'].value="<action>". The next fragment supplies the closing quote.
     * Every page_action setter in the script follows this pattern.
     */
    private static final String  htmlBlock37 = "'].value=\"";
    private static final byte[]  htmlBlock37Bytes = getBytes(htmlBlock37);
    /**
     * Closes changeMcvTab and starts onClickAddNamespace. That function only sets page_action to
     * add_namespace and submits; it does not read the prefix or namespace fields.
     */
    private static final String  htmlBlock38 = "\";\n            theForm.submit();\n        }\n\n        function onClickAddNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock38Bytes = getBytes(htmlBlock38);
    private static final String  htmlBlock39 = "\";\n            theForm.submit();\n        }\n\n        function onAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock39Bytes = getBytes(htmlBlock39);
    /**
     * Reads the prefix and the namespace from the fields whose rewritten names, prefix_to_process
     * and namespace_to_process, are printed after this fragment and the next. onEditNamespace
     * reuses the same pair of fragments.
     */
    private static final String  htmlBlock40 = "'];\n            var thePrefix = theForm.elements['";
    private static final byte[]  htmlBlock40Bytes = getBytes(htmlBlock40);
    private static final String  htmlBlock41 = "'].value;\n            var theNamespace = theForm.elements['";
    private static final byte[]  htmlBlock41Bytes = getBytes(htmlBlock41);
    /**
     * Each branch of onAddNewNamespace that submits sends submit_add_namespace. A duplicate prefix
     * submits at once, a namespace already mapped to another prefix first asks the user, and
     * anything else submits directly. Only cancelling the confirm dialog skips the submit.
     */
    private static final String  htmlBlock42 = "'].value;\n\n            // If the prefix already exists, then submit the form and let the backend validate the duplicate entry\n            if ( prefixExists( namespacePairArray, thePrefix )){\n                theForm.elements['";
    private static final byte[]  htmlBlock42Bytes = getBytes(htmlBlock42);
    /**
     * desc receives the localized NAMESPACE_ALREADY_MAPPED_FOR_ADD text inside a double-quoted
     * literal. Two newlines and the prefixes already mapped to that namespace are then appended
     * before confirm shows it.
     */
    private static final String  htmlBlock43 = "\";\n                theForm.submit();\n            }\n            else if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n            {\n                var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                var desc = \"";
    private static final byte[]  htmlBlock43Bytes = getBytes(htmlBlock43);
    private static final String  htmlBlock44 = "\";\n                desc = desc + \"\\n\\n\";\n                desc = desc + prefixes;\n                if ( window.confirm(desc)) {\n                    theForm.elements['";
    private static final byte[]  htmlBlock44Bytes = getBytes(htmlBlock44);
    private static final String  htmlBlock45 = "\";\n                    theForm.submit();\n                }\n\n            } else {\n                theForm.elements['";
    private static final byte[]  htmlBlock45Bytes = getBytes(htmlBlock45);
    /**
     * onCancelAddNewNamespace, started here, and onCancelEditNamespace further down both send
     * submit_cancel_namespace, so one cancel action serves both add and edit.
     */
    private static final String  htmlBlock46 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock46Bytes = getBytes(htmlBlock46);
    private static final String  htmlBlock47 = "\";\n            theForm.submit();\n        }\n\n        function onEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock47Bytes = getBytes(htmlBlock47);
    /**
     * onEditNamespace compares the typed namespace with the current one printed next, which is
     * navInfo.getNamespace passed through Utils.encodeHTML. An unchanged namespace skips the
     * duplicate check and sends submit_edit_namespace directly. A changed namespace that is
     * already mapped asks for confirmation first.
     */
    private static final String  htmlBlock48 = "'].value;\n            if ( theNamespace != \"";
    private static final byte[]  htmlBlock48Bytes = getBytes(htmlBlock48);
    private static final String  htmlBlock49 = "\" )\n            {\n                if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n                {\n                    var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                    var desc = \"";
    private static final byte[]  htmlBlock49Bytes = getBytes(htmlBlock49);
    private static final String  htmlBlock50 = "\";\n                    desc = desc + \"\\n\\n\";\n                    desc = desc + prefixes;\n                    if ( window.confirm(desc)) {\n                        theForm.elements['";
    private static final byte[]  htmlBlock50Bytes = getBytes(htmlBlock50);
    private static final String  htmlBlock51 = "\";\n                        theForm.submit();\n                    }\n                } else {\n                    theForm.elements['";
    private static final byte[]  htmlBlock51Bytes = getBytes(htmlBlock51);
    private static final String  htmlBlock52 = "\";\n                    theForm.submit();\n                }\n            } else {\n                theForm.elements['";
    private static final byte[]  htmlBlock52Bytes = getBytes(htmlBlock52);
    private static final String  htmlBlock53 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock53Bytes = getBytes(htmlBlock53);
    /**
     * Each short function from here through onSubmitAddVariable writes one action into page_action
     * and submits. In order, the actions are open_inspector, close_inspector, add_variable,
     * submit_cancel_variable and submit_add_variable.
     */
    private static final String  htmlBlock54 = "\";\n            theForm.submit();\n        }\n\n        function onOpenPropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock54Bytes = getBytes(htmlBlock54);
    private static final String  htmlBlock55 = "\";\n            theForm.submit();\n        }\n\n        function onClosePropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock55Bytes = getBytes(htmlBlock55);
    private static final String  htmlBlock56 = "\";\n            theForm.submit();\n        }\n\n        function showNewVariableForm()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock56Bytes = getBytes(htmlBlock56);
    private static final String  htmlBlock57 = "\";\n            theForm.submit();\n        }\n\n        function onCancelAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock57Bytes = getBytes(htmlBlock57);
    private static final String  htmlBlock58 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock58Bytes = getBytes(htmlBlock58);
    /**
     * onSubmitExpandCurrentMCVNode first calls preProcessSubmitForm, which copies nodesToExpand
     * into its hidden field. It then sets the expandCurrentMCVNode, expandCurrentMCVNodeId and
     * MCVWindowScrollPos fields and submits. It does not set page_action.
     */
    private static final String  htmlBlock59 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitExpandCurrentMCVNode(currentNodeId, scrollPos)\n        {\n            preProcessSubmitForm();\n\t        var theForm=document.forms['";
    private static final byte[]  htmlBlock59Bytes = getBytes(htmlBlock59);
    private static final String  htmlBlock60 = "\";\n            theForm.elements['";
    private static final byte[]  htmlBlock60Bytes = getBytes(htmlBlock60);
    private static final String  htmlBlock61 = "'].value=currentNodeId;\n            theForm.elements['";
    private static final byte[]  htmlBlock61Bytes = getBytes(htmlBlock61);
    /**
     * onClickBrowseElements reads the option chosen in the select whose id is the rewritten
     * element_select name. It also records lastType, so that onSelectSchema or onSelectWsdl can
     * later tick the matching radio button.
     */
    private static final String  htmlBlock62 = "'].value=scrollPos;\n            theForm.submit();\n        }\n\n        function onClickBrowseElements(inputName, selectedElement)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[]  htmlBlock62Bytes = getBytes(htmlBlock62);
    private static final String  htmlBlock63 = "\");\n            var elementSelected = elementId.options[elementId.selectedIndex].value;\n\n            lastType = \"";
    private static final byte[]  htmlBlock63Bytes = getBytes(htmlBlock63);
    private static final String  htmlBlock64 = "\";\n\n            var theUrl = null;\n            var ipElement = document.forms[\"";
    private static final byte[]  htmlBlock64Bytes = getBytes(htmlBlock64);
    /**
     * If the form has a field named inputName, that field's text replaces the selectedElement
     * argument before getResourceNameAndType splits it. The chosen option is then compared with
     * the literal printed next, schema, to choose between the schema browser and the WSDL browser.
     */
    private static final String  htmlBlock65 = "\"].elements[inputName];\n            if(ipElement){\n                selectedElement = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedElement);\n            if ( elementSelected == \"";
    private static final byte[]  htmlBlock65Bytes = getBytes(htmlBlock65);
    private static final String  htmlBlock66 = "\" )\n            {\n                theUrl = \"";
    private static final byte[]  htmlBlock66Bytes = getBytes(htmlBlock66);
    private static final String  htmlBlock67 = "\";\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock67Bytes = getBytes(htmlBlock67);
    private static final String  htmlBlock68 = "', '";
    private static final byte[]  htmlBlock68Bytes = getBytes(htmlBlock68);
    private static final String  htmlBlock69 = "');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock69Bytes = getBytes(htmlBlock69);
    /**
     * Each browser URL gets, in order, the definitions list, a childRequired flag fixed to true,
     * and the three parts of the split selection: resource name, kind and value.
     */
    private static final String  htmlBlock70 = "', 'true');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock70Bytes = getBytes(htmlBlock70);
    private static final String  htmlBlock71 = "', resourceNameAndType[0]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock71Bytes = getBytes(htmlBlock71);
    private static final String  htmlBlock72 = "', resourceNameAndType[1]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock72Bytes = getBytes(htmlBlock72);
    /**
     * onOpenBrowser is called with three arguments: the browser id, the rewritten definition field
     * name printed after htmlBlock68, and the assembled URL.
     */
    private static final String  htmlBlock73 = "', resourceNameAndType[2]);\n                onOpenBrowser('";
    private static final byte[]  htmlBlock73Bytes = getBytes(htmlBlock73);
    /**
     * The else branch builds the same URL for the WSDL browser, with that browser's own
     * parameter-name prefix. It is taken for any option value other than schema.
     */
    private static final String  htmlBlock74 = "', theUrl)\n            }\n            else\n            {\n                theUrl = \"";
    private static final byte[]  htmlBlock74Bytes = getBytes(htmlBlock74);
    /**
     * Ends onClickBrowseElements and starts onClickBrowseTypes. That function repeats the same
     * structure with the type_select list, lastType vartype_type, the Types definitions lists and
     * the type definition field.
     */
    private static final String  htmlBlock75 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseTypes(inputName, selectedType)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[]  htmlBlock75Bytes = getBytes(htmlBlock75);
    private static final String  htmlBlock76 = "\"].elements[inputName];\n            if(ipElement){\n                selectedType = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedType);\n            if ( elementSelected == \"";
    private static final byte[]  htmlBlock76Bytes = getBytes(htmlBlock76);
    /**
     * onClickBrowseMFLs offers no choice between schema and WSDL. It always opens the MFL browser
     * and passes only selectedResource, which is taken from the input field when that field
     * exists.
     */
    private static final String  htmlBlock77 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseMFLs(inputName, selectedResource)\n        {\n            lastType = \"";
    private static final byte[]  htmlBlock77Bytes = getBytes(htmlBlock77);
    private static final String  htmlBlock78 = "\";\n\n            var theUrl = \"";
    private static final byte[]  htmlBlock78Bytes = getBytes(htmlBlock78);
    private static final String  htmlBlock79 = "\";\n            var ipElement = document.forms[\"";
    private static final byte[]  htmlBlock79Bytes = getBytes(htmlBlock79);
    private static final String  htmlBlock80 = "\"].elements[inputName];\n            if(ipElement){\n                selectedResource = ipElement.value;\n            }\n\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock80Bytes = getBytes(htmlBlock80);
    private static final String  htmlBlock81 = "',\n                                              selectedResource);\n            onOpenBrowser('";
    private static final byte[]  htmlBlock81Bytes = getBytes(htmlBlock81);
    /**
     * onClickBrowseServices takes no input name. Its URL carries the selectedResource argument as
     * given, and lastType is set to the value printed next.
     */
    private static final String  htmlBlock82 = "', theUrl)\n        }\n\n        function onClickBrowseServices(selectedResource)\n        {\n            lastType = \"";
    private static final byte[]  htmlBlock82Bytes = getBytes(htmlBlock82);
    private static final String  htmlBlock83 = "\";\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[]  htmlBlock83Bytes = getBytes(htmlBlock83);
    /**
     * selectRadio ticks the first radio in the named group whose value equals the given value,
     * then stops. If no value matches, every radio is left unchanged.
     */
    private static final String  htmlBlock84 = "', theUrl )\n        }\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[]  htmlBlock84Bytes = getBytes(htmlBlock84);
    /**
     * onChangeElement and onChangeType each set one field to an empty string. The field is found
     * by the rewritten id printed next: element_definition for the first and type_definition for
     * the second.
     */
    private static final String  htmlBlock85 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChangeElement()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[]  htmlBlock85Bytes = getBytes(htmlBlock85);
    private static final String  htmlBlock86 = "\");\n            elementId.value=\"\";\n        }\n\n        function onChangeType()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[]  htmlBlock86Bytes = getBytes(htmlBlock86);
    /**
     * onSelectSchema, onSelectWsdl and onSelectMfl each write the chosen value into the form field
     * with the given id. Each then ticks the radio in the paramRadio group whose value equals
     * lastType and resets lastType to null. After onClickBrowseElements, for example, lastType is
     * vartype_element, so that radio is checked. An empty name argument does nothing.
     */
    private static final String  htmlBlock87 = "\");\n            elementId.value=\"\";\n        }\n\n        //\n        // callback methods from child pop-ups\n        //\n\n        function onSelectSchema(id, schemaname, definition)\n        {\n            if (schemaname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[]  htmlBlock87Bytes = getBytes(htmlBlock87);
    /**
     * With the "#" printed after it and the next fragment, this makes node.value = schemaname +
     * "#" + definition. For example, schema "Order" with definition "PO" gives "Order#PO".
     * getResourceNameAndType later splits on the same "#".
     */
    private static final String  htmlBlock88 = "\"].elements[id];\n                node.value = schemaname + \"";
    private static final byte[]  htmlBlock88Bytes = getBytes(htmlBlock88);
    private static final String  htmlBlock89 = "\" + definition;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[]  htmlBlock89Bytes = getBytes(htmlBlock89);
    private static final String  htmlBlock90 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectWsdl(id, wsdlname, definition)\n        {\n            if (wsdlname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[]  htmlBlock90Bytes = getBytes(htmlBlock90);
    private static final String  htmlBlock91 = "\"].elements[id];\n                node.value = wsdlname + \"";
    private static final byte[]  htmlBlock91Bytes = getBytes(htmlBlock91);
    /**
     * onSelectMfl writes the name alone, with no # separator, because its callback receives no
     * definition argument to append.
     */
    private static final String  htmlBlock92 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectMfl(id, mflname)\n        {\n            if (mflname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[]  htmlBlock92Bytes = getBytes(htmlBlock92);
    private static final String  htmlBlock93 = "\"].elements[id];\n                node.value = mflname;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[]  htmlBlock93Bytes = getBytes(htmlBlock93);
    /**
     * onSelectService writes the service name and then, unlike the three callbacks above, sets
     * page_action and submits at once. It does not touch the radio group or lastType.
     */
    private static final String  htmlBlock94 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectService(id, serviceName)\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock94Bytes = getBytes(htmlBlock94);
    private static final String  htmlBlock95 = "'];\n            if (serviceName) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[]  htmlBlock95Bytes = getBytes(htmlBlock95);
    private static final String  htmlBlock96 = "\"].elements[id];\n                node.value = serviceName;\n                theForm.elements['";
    private static final byte[]  htmlBlock96Bytes = getBytes(htmlBlock96);
    /**
     * pasteFromPropertyInspector appends the inspector's value to whichever control last called
     * setControlFocusTo, then clears that reference. A second paste without focusing a control
     * again therefore does nothing.
     */
    private static final String  htmlBlock97 = "\";\n                theForm.submit();\n            }\n        }\n\n        function setControlFocusTo(control)\n        {\n            lastControlInFocus = control;\n        }\n\n        function pasteFromPropertyInspector()\n        {\n            // TODO:\n            var propertyInspector = document.getElementById(\"";
    private static final byte[]  htmlBlock97Bytes = getBytes(htmlBlock97);
    /**
     * onClickDeleteStructure sets page_action to delete_structure and structure_to_delete to its
     * argument, then submits.
     */
    private static final String  htmlBlock98 = "\");\n            var valueToPaste = propertyInspector.value;\n            if ( lastControlInFocus != null ) {\n                lastControlInFocus.value = lastControlInFocus.value + valueToPaste;\n                lastControlInFocus = null;\n            }\n        }\n\n        function onClickDeleteStructure(structureToDelete)\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock98Bytes = getBytes(htmlBlock98);
    /**
     * The script this fragment begins reads a value of the form name#kind::value, using the
     * separators printed between the next fragments. "#" ends the resource name, "#element::" or
     * "#type::" selects the kind, and the text after "::" is the value. For example,
     * "Order#element::PO" yields ["Order", "element", "PO"]; the index of "::" plus 2 skips both
     * colons. A blank or absent input yields three empty strings.
     */
    private static final String  htmlBlock99 = "'].value=structureToDelete;\n            theForm.submit();\n        }\n\n        function getResourceNameAndType(nameAndType)\n        {\n            var resName = \"\";\n            var type = \"\";\n            var typeValue = \"\";\n            var index;\n            if(nameAndType && trimSpaces(nameAndType) != \"\") {\n                index = nameAndType.indexOf(\"";
    private static final byte[]  htmlBlock99Bytes = getBytes(htmlBlock99);
    private static final String  htmlBlock100 = "\")\n                if(index != -1){\n                    resName =  nameAndType.substring(0, index);\n                }\n\n                if(nameAndType.indexOf(\"";
    private static final byte[]  htmlBlock100Bytes = getBytes(htmlBlock100);
    private static final String  htmlBlock101 = "\") != -1){\n                    type =  '";
    private static final byte[]  htmlBlock101Bytes = getBytes(htmlBlock101);
    private static final String  htmlBlock102 = "'\n                } else if(nameAndType.indexOf(\"";
    private static final byte[]  htmlBlock102Bytes = getBytes(htmlBlock102);
    private static final String  htmlBlock103 = "'\n                }\n\n                index = nameAndType.indexOf(\"";
    private static final byte[]  htmlBlock103Bytes = getBytes(htmlBlock103);
    /**
     * showConfirmDialogForCancelAll asks first only when wasEdited is true or
     * areDefaultValuesChanged reports a change for the form printed next. Otherwise it goes
     * straight to url. Declining the dialog sets the location to a script URL that calls
     * emptyJsFunction instead of url.
     */
    private static final String  htmlBlock104 = "\")\n                if(index != -1){\n                    typeValue =  nameAndType.substring(index+2);\n                }\n            }\n            return [resName, type, typeValue];\n        }\n\n\n        function showConfirmDialogForCancelAll(msg, url){\n            var canShowConfirmDialog = false;\n            if(wasEdited || areDefaultValuesChanged('";
    private static final byte[]  htmlBlock104Bytes = getBytes(htmlBlock104);
    /**
     * preProcessSubmitForm copies the script variable nodesToExpand into the
     * variable_tree_nodes_to_expand hidden field, so the tree's list of expanded nodes is sent
     * with the submit.
     */
    private static final String  htmlBlock105 = "')){\n                canShowConfirmDialog = true;\n            }\n\n            if(canShowConfirmDialog){\n                var result = confirm(msg);\n                if(result){\n                    document.location.href = url;\n                } else {\n                    document.location.href = \"javascript:emptyJsFunction()\";\n                }\n            } else {\n                document.location.href = url;\n            }\n        }\n\n        function preProcessSubmitForm()\n        {\n            var theForm=document.forms['";
    private static final byte[]  htmlBlock105Bytes = getBytes(htmlBlock105);
    private static final String  htmlBlock106 = "'];\n            var elmTreeNodesToExpand = '";
    private static final byte[]  htmlBlock106Bytes = getBytes(htmlBlock106);
    /**
     * Closes preProcessSubmitForm and the second script block.
     */
    private static final String  htmlBlock107 = "';\n            theForm.elements[elmTreeNodesToExpand].value = nodesToExpand;\n        }\n\n    </script>";
    private static final byte[]  htmlBlock107Bytes = getBytes(htmlBlock107);
    private static final String  htmlBlock108 = "\n\n\n    ";
    private static final byte[]  htmlBlock108Bytes = getBytes(htmlBlock108);
    private static final String  htmlBlock109 = "\n        ";
    private static final byte[]  htmlBlock109Bytes = getBytes(htmlBlock109);
    private static final String  htmlBlock110 = "\n        <!-- input variables for on demand tree expansion -->\n        ";
    private static final byte[]  htmlBlock110Bytes = getBytes(htmlBlock110);
    /**
     * Opens the two-column layout inside the form body. The left cell receives the navigation
     * palette, and htmlBlock112 closes that cell and opens the right column.
     */
    private static final String  htmlBlock111 = "\n\n        <table  width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                <td width=\"30%\" valign=\"top\" class=\"sidebar_pipeline\">\n                    ";
    private static final byte[]  htmlBlock111Bytes = getBytes(htmlBlock111);
    private static final String  htmlBlock112 = "\n                </td>\n                <td width=\"70%\" valign=\"top\">\n                    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                        <tr>\n                            <td>\n                                ";
    private static final byte[]  htmlBlock112Bytes = getBytes(htmlBlock112);
    /**
     * Starts the welcome bar table. The value printed after this fragment fills its class
     * attribute: welcome_toolbar_4_session for a logged-in user and welcome_toolbar otherwise.
     */
    private static final String  htmlBlock113 = "\n\n<table width=\"100%\" class=\"";
    private static final byte[]  htmlBlock113Bytes = getBytes(htmlBlock113);
    private static final String  htmlBlock114 = "\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t<tr>\n\t\t<td class=\"welcome_toplinksbold\" nowrap width=\"100%\">";
    private static final byte[]  htmlBlock114Bytes = getBytes(htmlBlock114);
    private static final String  htmlBlock115 = ", ";
    private static final byte[]  htmlBlock115Bytes = getBytes(htmlBlock115);
    private static final String  htmlBlock116 = "</td>\n\n\t\t<td class=\"welcome_toplinks\" nowrap>";
    private static final byte[]  htmlBlock116Bytes = getBytes(htmlBlock116);
    private static final String  htmlBlock117 = "&nbsp;<strong>";
    private static final byte[]  htmlBlock117Bytes = getBytes(htmlBlock117);
    private static final String  htmlBlock118 = "</strong></td>\n\n\t\t<td class=\"welcome_toplinksdivide\" align=\"right\" nowrap>&nbsp;</td>\n\n\t\t<td class=\"welcome_toplinks2\" align=\"right\" valign=\"middle\" nowrap>\n\t\t\t<span>&nbsp;&nbsp;\n\n\t\t\t\t<a href=\"";
    private static final byte[]  htmlBlock118Bytes = getBytes(htmlBlock118);
    private static final String  htmlBlock119 = "\" class=\"welcome_linktop\" title=\"";
    private static final byte[]  htmlBlock119Bytes = getBytes(htmlBlock119);
    private static final String  htmlBlock120 = "\"><img src=\"images/sb/icon-home.gif\" align=\"absbottom\" border=\"0\" alt=\"";
    private static final byte[]  htmlBlock120Bytes = getBytes(htmlBlock120);
    private static final String  htmlBlock121 = "\">&nbsp;";
    private static final byte[]  htmlBlock121Bytes = getBytes(htmlBlock121);
    private static final String  htmlBlock122 = "</a>\n\n";
    private static final byte[]  htmlBlock122Bytes = getBytes(htmlBlock122);
    /**
     * Opens the enabled link to /console in a new window, with the title text printed next. When
     * the command is disabled, htmlBlock126 writes an italic span instead.
     */
    private static final String  htmlBlock123 = "\n\t\t\t\t<a href=\"/console\" class=\"welcome_linktop\" title=\"";
    private static final byte[]  htmlBlock123Bytes = getBytes(htmlBlock123);
    private static final String  htmlBlock124 = "\" target=\"_blank\">";
    private static final byte[]  htmlBlock124Bytes = getBytes(htmlBlock124);
    private static final String  htmlBlock125 = "</a>\n";
    private static final byte[]  htmlBlock125Bytes = getBytes(htmlBlock125);
    private static final String  htmlBlock126 = "\n                <span class=\"welcome_linktop\" style=\"font-style: italic;\" title=\"";
    private static final byte[]  htmlBlock126Bytes = getBytes(htmlBlock126);
    private static final String  htmlBlock127 = "</span>\n";
    private static final byte[]  htmlBlock127Bytes = getBytes(htmlBlock127);
    private static final String  htmlBlock128 = "\n                <a href=\"";
    private static final byte[]  htmlBlock128Bytes = getBytes(htmlBlock128);
    private static final String  htmlBlock129 = "\" class=\"welcome_linktop\">";
    private static final byte[]  htmlBlock129Bytes = getBytes(htmlBlock129);
    private static final String  htmlBlock130 = "</a>\n\n                ";
    private static final byte[]  htmlBlock130Bytes = getBytes(htmlBlock130);
    /**
     * The help link calls showHelp with the script variable jspId and the help locale id printed
     * next. That id is the same value written into the first script's helpId variable.
     */
    private static final String  htmlBlock131 = "\n\t\t\t\t<a href=\"#\" onclick=\"javascript:showHelp(jspId, '";
    private static final byte[]  htmlBlock131Bytes = getBytes(htmlBlock131);
    private static final String  htmlBlock132 = "')\" class=\"welcome_linktop\" title=\"";
    private static final byte[]  htmlBlock132Bytes = getBytes(htmlBlock132);
    private static final String  htmlBlock133 = "\">";
    private static final byte[]  htmlBlock133Bytes = getBytes(htmlBlock133);
    private static final String  htmlBlock134 = "</a>\n                <a href=\"http://support.oracle.com\" class=\"welcome_linktop\" target=\"_blank\">";
    private static final byte[]  htmlBlock134Bytes = getBytes(htmlBlock134);
    private static final String  htmlBlock135 = "</a>\n                <a href=\"javascript:;\" onclick=\"showAbout();\" class=\"welcome_linktop\">";
    private static final byte[]  htmlBlock135Bytes = getBytes(htmlBlock135);
    private static final String  htmlBlock136 = "</a><img src=\"images/spacer.gif\" width=\"10\" alt=\"\">&nbsp;&nbsp;\n            </span>\n\t\t</td>\n        <td>\n            <!-- about div tag -->\n            <div id=\"aboutlink_pop_up\" class=\"about_pop_up\">\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                    <tr>\n                        <td width=\"1%\" class=\"Oracle_mastHead\" ><img src=\"/sbconsole/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\" alt=\"";
    private static final byte[]  htmlBlock136Bytes = getBytes(htmlBlock136);
    private static final String  htmlBlock137 = "\" align=\"absmiddle\" /></td>\n                        <td width=\"99%\" class=\"Oracle_mastHead\" style=\"padding-right:5px;\">&nbsp;";
    private static final byte[]  htmlBlock137Bytes = getBytes(htmlBlock137);
    private static final String  htmlBlock138 = "</td>\n                    </tr>\n                    <tr>\n                        <td colspan=\"2\" style=\"padding-left:25px;padding-right:25px;padding-top:15px;padding-bottom: 15px; font-size:12px;text-align:left;\">\n                            <b>";
    private static final byte[]  htmlBlock138Bytes = getBytes(htmlBlock138);
    /**
     * Used for both version lines in the About box. It closes the bold label and opens the bracket
     * around the version text printed next.
     */
    private static final String  htmlBlock139 = "</b> [";
    private static final byte[]  htmlBlock139Bytes = getBytes(htmlBlock139);
    private static final String  htmlBlock140 = "]<br />\n                            <br />\n                            <b>";
    private static final byte[]  htmlBlock140Bytes = getBytes(htmlBlock140);
    private static final String  htmlBlock141 = "]<br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <div style=\"width:100%;text-align:center;\"><input name=\"button\" type=\"button\" class=\"button\" id=\"button\" value=\"";
    private static final byte[]  htmlBlock141Bytes = getBytes(htmlBlock141);
    private static final String  htmlBlock142 = "\" onclick=\"javascript:hideAbout();\"/></div>\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <span class=\"copyright_trademark\">";
    private static final byte[]  htmlBlock142Bytes = getBytes(htmlBlock142);
    private static final String  htmlBlock143 = "\n                                ";
    private static final byte[]  htmlBlock143Bytes = getBytes(htmlBlock143);
    private static final String  htmlBlock144 = "</span></td>\n                    </tr>\n                  </table>\n            </div>\n            <iframe id=ABOUTLINK_POP_UP_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;z-index:1;width:400px;height:400px;\" title=\"ABOUTLINK_POP_UP_IFRAME\" frameborder=0></iframe>\n        </td>\n\t</tr>\n    ";
    private static final byte[]  htmlBlock144Bytes = getBytes(htmlBlock144);
    /**
     * Opens the optional session row. Its cell spans five columns, matching the five cells of the
     * welcome bar row above. The value printed next is raw attribute text inside the td tag.
     */
    private static final String  htmlBlock145 = "\n        <tr>\n            <td colspan=\"5\" ";
    private static final byte[]  htmlBlock145Bytes = getBytes(htmlBlock145);
    private static final String  htmlBlock146 = ">\n                ";
    private static final byte[]  htmlBlock146Bytes = getBytes(htmlBlock146);
    private static final String  htmlBlock147 = "\n            </td>\n        </tr>\n     ";
    private static final byte[]  htmlBlock147Bytes = getBytes(htmlBlock147);
    /**
     * Closes the welcome bar table, followed by an empty table.
     */
    private static final String  htmlBlock148 = "\n\n</table>\n<table>\n</table>        \n";
    private static final byte[]  htmlBlock148Bytes = getBytes(htmlBlock148);
    private static final String  htmlBlock149 = "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                ";
    private static final byte[]  htmlBlock149Bytes = getBytes(htmlBlock149);
    /**
     * Starts the status message div. Its class and id are printed between this fragment and
     * htmlBlock152, which hides the div with display none.
     */
    private static final String  htmlBlock150 = "\n<!--  display the status message if there is one  -->\n    <div class=\"";
    private static final byte[]  htmlBlock150Bytes = getBytes(htmlBlock150);
    private static final String  htmlBlock151 = "\" id=\"";
    private static final byte[]  htmlBlock151Bytes = getBytes(htmlBlock151);
    private static final String  htmlBlock152 = "\" style=\"display:none;\">\n    ";
    private static final byte[]  htmlBlock152Bytes = getBytes(htmlBlock152);
    /**
     * Written only when there are messages. The script finds the div by the id printed next and
     * sets its display to block, and the fragment after it opens the table row that the status tag
     * renders into.
     */
    private static final String  htmlBlock153 = "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"";
    private static final byte[]  htmlBlock153Bytes = getBytes(htmlBlock153);
    private static final String  htmlBlock154 = "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ";
    private static final byte[]  htmlBlock154Bytes = getBytes(htmlBlock154);
    private static final String  htmlBlock155 = "\n            </tr>\n        </table>\n    ";
    private static final byte[]  htmlBlock155Bytes = getBytes(htmlBlock155);
    private static final String  htmlBlock156 = "\n    </div>\n";
    private static final byte[]  htmlBlock156Bytes = getBytes(htmlBlock156);
    private static final String  htmlBlock157 = "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                <!-- Skipnav begins here -->\n                                <div style=\"width:100%;\">\n                                    <a name=\"skipnav\" id=\"skipnav\"></a>\n                                </div>\n                                <!-- End Skipnav -->\n                                ";
    private static final byte[]  htmlBlock157Bytes = getBytes(htmlBlock157);
    /**
     * Closes both layout tables and opens the final script block, which comes after all of the
     * page's markup above.
     */
    private static final String  htmlBlock158 = "\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n        </table>\n\n        <script type=\"text/javascript\">\n            ";
    private static final byte[]  htmlBlock158Bytes = getBytes(htmlBlock158);
    /**
     * Written only when doTest was true, so launchTestConsole runs once as this final script
     * executes.
     */
    private static final String  htmlBlock159 = "\n                    launchTestConsole();\n            ";
    private static final byte[]  htmlBlock159Bytes = getBytes(htmlBlock159);
    private static final String  htmlBlock160 = "\n        </script>\n\n    ";
    private static final byte[]  htmlBlock160Bytes = getBytes(htmlBlock160);
    private static final String  htmlBlock161 = "\n \n";
    private static final byte[]  htmlBlock161Bytes = getBytes(htmlBlock161);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Renders the whole page for one request. It reads editor state from the session, writes the
     * script blocks, opens the task layout and form tags with their hidden fields, writes the
     * welcome bar, status messages and editor panel, and finally closes the page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // activeTag stays null until the first tag starts, so a failure before then leaves the
        // error handler nothing to release.
        javax.servlet.jsp.tagext.JspTag activeTag = null;
        JspWriter out = null;
        Object page = this;
        // The arguments set the error page used by handlePageException, turn session participation
        // on, give an 8192-byte output buffer and turn autoflush on. Output larger than the buffer
        // is flushed to the client instead of raising an overflow. Once the response is committed,
        // an error page can no longer replace what was already sent.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    
        // UTF-8 here matches originalEncoding, the charset of every precomputed fragment. Changing
        // one without the other corrupts any non-ASCII text on the page.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // out is the page's JspWriter from the page context. It is reassigned to a body writer
        // while a tag buffers its body, and it is restored when that body is popped.
        out = pageContext.getOut();
        // The cast requires the container's writer to implement ByteWriter; any other writer
        // throws ClassCastException here. Because this line is outside the try block, the error
        // page handler never sees that exception. From here on, out and byteWriter refer to the
        // same object, and every push or pop below updates both.
        ByteWriter byteWriter = (ByteWriter) out;
        // Tells the writer which charset the htmlBlock byte arrays use and whether they are
        // usable. This must agree with the charset in the Content-Type header above. If the two
        // differed, the byte fragments and the printed strings would be decoded differently by the
        // browser.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // rootOut holds the page's own writer before any body is pushed. The error handler pops
        // body writers until it is back at this one.
        JspWriter rootOut = out;
        // Creates a session if the request has none. A new session holds none of the attributes
        // read below, so such a request ends on the error page instead of rendering.
        HttpSession session = request.getSession(true);

        try {
            // The runs of newline fragments from here up to the first script block change only
            // whitespace in the output, but they are still part of the ordered write sequence.
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

    // retrieve the information about the current user session
    XqueryTypeContext typeCtx =
            (XqueryTypeContext)session.getAttribute("cfgTypes");
    // cfgTypes, xquery_editor_info and nav_info must already be in the session. Each is used below
    // without a null check, and a missing one raises NullPointerException, which the catch at the
    // end of this method passes to the error page.
    String helpId = Utils.getHelpLocaleId(request);

    // editorInfo is taken from the session, and this request changes it through setTest(false)
    // below. That change is made on the object held in the session, not on a copy made here.
    XQueryEditorInfo editorInfo =
            (XQueryEditorInfo)session.getAttribute("xquery_editor_info");

    NavInfo navInfo =
            (NavInfo)session.getAttribute("nav_info");

    // The validation result is a request attribute, so it does not carry over to later requests.
    // It may be null, and it is passed only to NavPaletteTag.
    ValidationResult result = (ValidationResult) request.getAttribute("validation_result");

    // Utils.rewriteName maps a plain field name to the name used in this page context. paramRadio
    // becomes the radio group that the pop-up callbacks tick. The three definition names become
    // the field argument that the browse functions pass to onOpenBrowser.
    String paramRadio = Utils.rewriteName(pageContext, "vartype");
    String paramElemDef = Utils.rewriteName(pageContext, "element_definition");
    String paramTypeDef = Utils.rewriteName(pageContext, "type_definition");
    String paramMflDef = Utils.rewriteName(pageContext, "mfl_definition");

    // One-entry list of the definition kinds offered when browsing schema elements. The capacity
    // of 1 matches the single add.
    ArrayList<String> schemaElements = new ArrayList<String>(1);
    schemaElements.add("Elements");
    
    StringBuffer schemaElementDefs = new StringBuffer();
    // Joins the list with "::" and no leading separator, because one is added only once the buffer
    // is non-empty. One entry gives "Elements"; "Elements" and "Types" would give
    // "Elements::Types". The result goes to the schema browser in its definitions_list URL
    // parameter.
    for (String def : schemaElements) {
        if (schemaElementDefs.toString().length() > 0) {
            schemaElementDefs.append("::");
        }
        schemaElementDefs.append(def);
    }

    // Element browsing and type browsing use the same schema browser page. They differ only in the
    // definitions list sent with the URL: Elements here, Types below.
    String schemaElementBrowserUrl = ActionUrl.getBrowserPageURL(
        pageContext, "ResourceConf_Schema_SchemaBrowser");

    ArrayList<String> schemaTypes = new ArrayList<String>(1);
    schemaTypes.add("Types");
    
    // Same join as above, for the schema type browser. A single entry gives "Types".
    StringBuffer schemaTypeDefs = new StringBuffer();
    for (String def : schemaTypes) {
        if (schemaTypeDefs.toString().length() > 0) {
            schemaTypeDefs.append("::");
        }
        schemaTypeDefs.append(def);
    }

    String schemaTypeBrowserUrl = ActionUrl.getBrowserPageURL(
        pageContext, "ResourceConf_Schema_SchemaBrowser");

    ArrayList<String> wsdlElements = new ArrayList<String>(1);
    wsdlElements.add("Elements");
    
    // Same join, for the WSDL element browser.
    StringBuffer wsdlElementDefs = new StringBuffer();
    for (String def : wsdlElements) {
        if (wsdlElementDefs.toString().length() > 0) {
            wsdlElementDefs.append("::");
        }
        wsdlElementDefs.append(def);
    }

    // The WSDL browser page is likewise shared by the element and type cases, each with its own
    // definitions list.
    String wsdlElementBrowserUrl = ActionUrl.getBrowserPageURL(
        pageContext, "ResourceConf_Wsdl_WsdlBrowser");

    ArrayList<String> wsdlTypes = new ArrayList<String>(1);
    wsdlTypes.add("Types");
    
    // Same join, for the WSDL type browser.
    StringBuffer wsdlTypeDefs = new StringBuffer();
    for (String def : wsdlTypes) {
        if (wsdlTypeDefs.toString().length() > 0) {
            wsdlTypeDefs.append("::");
        }
        wsdlTypeDefs.append(def);
    }

    String wsdlTypeBrowserUrl = ActionUrl.getBrowserPageURL(
        pageContext, "ResourceConf_Wsdl_WsdlBrowser");

    // MFL and service browsing send no definitions list, so only their page URLs are needed.
    String mflBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Mfl_MflBrowser");
    String serviceBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");

    // The test flag is read and then cleared on the session-held editor info. So the
    // launchTestConsole call at the end of the page is written on only one render after the flag
    // is set; a reload or the next submit does not open the test window again. The read must stay
    // before setTest(false).
    boolean doTest = editorInfo.getTest();
    editorInfo.setTest(false);
    // The test URL is printed into launchTestConsole on every render, whether or not doTest asks
    // for that function to be called.
    String testUrl = TestServiceUIHelper.getTestUrl(request);    
    // formId names the form tag below and is printed into every document.forms lookup in the
    // scripts, so both uses must stay equal. It is also the first argument of submitFormWithParam
    // and the argument of areDefaultValuesChanged.
    String formId = "editor_form";
    String treenodesToExpand = (String) request.getAttribute("variable_tree_nodes_to_expand");
    // A null or empty attribute falls back to "-1", the initial nodesToExpand value in the tree
    // script. Only the length is checked, so a value made of spaces is kept as is.
    if ( treenodesToExpand==null || treenodesToExpand.length()==0 ) {
        treenodesToExpand = "-1";
    }
    String mcvTreeWindowPos = (String)request.getAttribute("MCVWindowScrollPos");
    // A null or blank (after trim) value falls back to "0:0". It is written both into the script
    // variable mcvTreeWindowPos and into the MCVWindowScrollPos hidden field, so both start from
    // the same position.
    if ( mcvTreeWindowPos == null || mcvTreeWindowPos.trim().length() == 0 ) {
        mcvTreeWindowPos = "0:0";
    }

    // determine if the user is logged in 
    boolean isInSession = JMXHelper.getSessionForCurrentUser() != null;

    // determine style information about the session bar
    String url = request.getRequestURL().toString();
    String sessionBarStyle = "";
    // Only the plain-portal URL gets the inline border. Otherwise an empty string is printed
    // inside the session row's td tag, leaving it without a style attribute.
    if (url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME))
    {
        sessionBarStyle = "style=\"border-left : #6785a7 1px solid;\"";
    }
    
    // homeUrl becomes the href of the Home link in the welcome bar.
    String homeUrl = MainHelper.getHomepageUrl(request);
    // The logout URL targets CMD_EXPR_SUBMIT, the same command the form posts to, with Logout and
    // logout as the extra arguments to ActionUrl.getURL.
    String logoutUrl = ActionUrl.getURL(pageContext, Constants.CMD_EXPR_SUBMIT, 
                                        "Logout", "logout");

            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

            // Each tag handler is created fresh for this request, so this null check is always
            // true and no handler instance is shared between requests. The setters must all run
            // before doStartTag: page context, then parent (null marks a top-level tag), then
            // attributes.
            com.bea.alsb.console.common.taglibs.core.PageStart pageStartTag = null;
                int pageStartResult = 0;
              if (pageStartTag == null) {
                 pageStartTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
                 DependencyInjectionHelper.inject(pageContext, pageStartTag);
              }
             pageStartTag.setPageContext(pageContext);
                 pageStartTag.setParent(null);
                 // The browser title comes from a shared XQueryText constant, and the jsp id is a
                 // fixed string. PageStart's body is never evaluated here, because doEndTag
                 // follows doStartTag directly.
                 pageStartTag.setBrowserTitle(com.bea.alsb.console.xquery.XQueryText.XQUERY_EXPRESSION_EDITOR_TITLE);
                 pageStartTag.setJspId("XQuery_Expression_Builder");
              // activeTag always points at the innermost tag whose end has not been reached. If a
              // Throwable escapes, the catch at the bottom releases from this tag up through its
              // parents. That only works if it is set before doStartTag and moved back to the
              // parent after doEndTag.
              activeTag=pageStartTag;
              pageStartResult = pageStartTag.doStartTag();
            // SKIP_PAGE from doEndTag ends the page at once. The tag chain is released and the
            // method returns without writing the rest of the page. Any other result continues.
            // Every tag below follows the same rule.
            if (pageStartTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,pageStartTag);
                return;
            }
            // Normal end of a tag: tracking goes back to the parent, then this handler gets
            // preDestroy and release. The same sequence follows every tag below.
            activeTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

        // From here to the end of the first script block, each print completes the string literal
        // opened by the fragment before it, and the fragment after it closes that literal.
        byteWriter.write(htmlBlock2Bytes, htmlBlock2);
        // Every value is printed through String.valueOf. A null argument yields the four
        // characters null, so a missing value appears as that text in the output instead of
        // raising an exception.
        out.print(String.valueOf(helpId));
        byteWriter.write(htmlBlock3Bytes, htmlBlock3);
        // wasMessageFlowEdited is given the session, and its result becomes wasEdited. That
        // variable gates the confirm prompt in showConfirmDialogForCancelAll.
        out.print(String.valueOf(PipelinesUIHelper.wasMessageFlowEdited(session)));
        byteWriter.write(htmlBlock4Bytes, htmlBlock4);
        out.print(String.valueOf("XqueryBrowserPortlet"));
        byteWriter.write(htmlBlock5Bytes, htmlBlock5);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "xquery_selected")));
        byteWriter.write(htmlBlock6Bytes, htmlBlock6);
        out.print(String.valueOf(ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Xquery_XqueryBrowser")));
        byteWriter.write(htmlBlock7Bytes, htmlBlock7);
        // The selectedResource parameter name is written out in full, not joined from the prefix.
        // A change to the XqueryBrowserPortlet prefix has to be made both in this literal and in
        // the one printed before htmlBlock5.
        out.print(String.valueOf("XqueryBrowserPortletselectedResource"));
        byteWriter.write(htmlBlock8Bytes, htmlBlock8);
        out.print(String.valueOf("XqueryBrowserPortlet"));
        byteWriter.write(htmlBlock9Bytes, htmlBlock9);
        // selectXqueryTemplate sends its field name xquery_template_selected, not xquery_selected,
        // so template choices and expression choices come back in separate hidden fields.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "xquery_template_selected")));
        byteWriter.write(htmlBlock6Bytes, htmlBlock6);
        out.print(String.valueOf(ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Xquery_XqueryBrowser")));
        byteWriter.write(htmlBlock10Bytes, htmlBlock10);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
        byteWriter.write(htmlBlock11Bytes, htmlBlock11);
        out.print(String.valueOf( formId ));
        byteWriter.write(htmlBlock12Bytes, htmlBlock12);
        // This is the preset action that selectXqueryTemplate writes into page_action before the
        // browser opens.
        out.print(String.valueOf( "add_dyn_xq_variables_from_template" ));
        byteWriter.write(htmlBlock13Bytes, htmlBlock13);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock14Bytes, htmlBlock14);
        // The XSLT browse function reuses the fragments of selectXquery, with the XSLT prefix, the
        // xslt_selected field name and the XSLT browser URL in their place.
        out.print(String.valueOf("XsltBrowserPortlet"));
        byteWriter.write(htmlBlock5Bytes, htmlBlock5);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "xslt_selected")));
        byteWriter.write(htmlBlock6Bytes, htmlBlock6);
        out.print(String.valueOf(ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Xslt_XsltBrowser")));
        byteWriter.write(htmlBlock7Bytes, htmlBlock7);
        out.print(String.valueOf("XsltBrowserPortletselectedResource"));
        byteWriter.write(htmlBlock15Bytes, htmlBlock15);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock16Bytes, htmlBlock16);
        // testUrl becomes the url literal inside launchTestConsole.
        out.print(String.valueOf(testUrl));
        byteWriter.write(htmlBlock17Bytes, htmlBlock17);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock18Bytes, htmlBlock18);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "dyn_xq_variable_to_delete")));
        byteWriter.write(htmlBlock19Bytes, htmlBlock19);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock20Bytes, htmlBlock20);
        out.print(String.valueOf("delete_dyn_xq_variable"));
        byteWriter.write(htmlBlock21Bytes, htmlBlock21);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock22Bytes, htmlBlock22);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
        byteWriter.write(htmlBlock20Bytes, htmlBlock20);
        out.print(String.valueOf("add_dyn_xq_variable"));
        byteWriter.write(htmlBlock21Bytes, htmlBlock21);
        out.print(String.valueOf(formId));
        // formId is the first argument of submitFormWithParam in addDynXqueryVariable, and
        // htmlBlock23 then closes the first script.
        byteWriter.write(htmlBlock23Bytes, htmlBlock23);

            // Whitespace between the first and second script blocks.
            byteWriter.write(htmlBlock24Bytes, htmlBlock24);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock25Bytes, htmlBlock25);
        // Printed inside double quotes, so nodesToExpand holds a string such as "-1", even though
        // the default looks like a number.
        out.print(String.valueOf(treenodesToExpand));
        byteWriter.write(htmlBlock26Bytes, htmlBlock26);
        out.print(String.valueOf(mcvTreeWindowPos));
        byteWriter.write(htmlBlock27Bytes, htmlBlock27);
        // prefixes and namespaces are written with HTML escaping

        Map<String,String> nsmap = new TreeMap<String,String>();
        // The TreeMap keeps prefixes sorted, so namespacePairArray is filled in the same
        // alphabetical order on every render.
        typeCtx.getNamespaceMapping(2, nsmap);
        // nsmap is passed to typeCtx together with the argument 2. The loop below writes whatever
        // entries the map holds after that call, and an empty map writes none.
        Set keys = nsmap.keySet();
        Iterator iter = keys.iterator();
        // Writes one PrefixNamespacePair line per map entry. An empty map leaves the array empty
        // and the BEGIN and END markers adjacent. The script's prefixExists and
        // namespaceAlreadyDefined checks only see the mappings written here.
        while (iter.hasNext()) {
            String prefix = Utils.encodeHTML((String) iter.next());
            String namespace = Utils.encodeHTML(nsmap.get(prefix));

            // Each pass writes one complete statement through three fragments, and the two prints
            // complete the two quoted constructor arguments.
            byteWriter.write(htmlBlock28Bytes, htmlBlock28);
        out.print(String.valueOf( prefix ));
        byteWriter.write(htmlBlock29Bytes, htmlBlock29);
        out.print(String.valueOf( namespace ));
        byteWriter.write(htmlBlock30Bytes, htmlBlock30);
        }
        // Written once after the loop, whether or not any pair was written. It ends the namespace
        // section and starts changeEditorView.
        byteWriter.write(htmlBlock31Bytes, htmlBlock31);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        // The next four functions repeat one pattern: formId, then htmlBlock32, then a rewritten
        // field name, then a fragment that assigns to that field. Their targets are workspaceView,
        // expandedmodule, varname and mcvTabType, and each matches a hidden field in the form
        // body.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "workspaceView")));
        byteWriter.write(htmlBlock33Bytes, htmlBlock33);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "expandedmodule")));
        byteWriter.write(htmlBlock34Bytes, htmlBlock34);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "varname")));
        byteWriter.write(htmlBlock35Bytes, htmlBlock35);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "mcvTabType")));
        byteWriter.write(htmlBlock36Bytes, htmlBlock36);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        // change_tab is printed between htmlBlock37 and htmlBlock38, which supply the double
        // quotes around it. Every page_action value below is written the same way.
        out.print(String.valueOf( "change_tab" ));
        byteWriter.write(htmlBlock38Bytes, htmlBlock38);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "add_namespace" ));
        byteWriter.write(htmlBlock39Bytes, htmlBlock39);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock40Bytes, htmlBlock40);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")));
        byteWriter.write(htmlBlock41Bytes, htmlBlock41);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")));
        byteWriter.write(htmlBlock42Bytes, htmlBlock42);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_add_namespace" ));
        byteWriter.write(htmlBlock43Bytes, htmlBlock43);
        // The localized message is printed as is inside a double-quoted script literal and becomes
        // the first part of the confirm text.
        out.print(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request)));
        byteWriter.write(htmlBlock44Bytes, htmlBlock44);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_add_namespace" ));
        byteWriter.write(htmlBlock45Bytes, htmlBlock45);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_add_namespace" ));
        byteWriter.write(htmlBlock46Bytes, htmlBlock46);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_cancel_namespace" ));
        byteWriter.write(htmlBlock47Bytes, htmlBlock47);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock40Bytes, htmlBlock40);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")));
        byteWriter.write(htmlBlock41Bytes, htmlBlock41);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")));
        byteWriter.write(htmlBlock48Bytes, htmlBlock48);
        // navInfo.getNamespace is HTML-encoded before it is written into the comparison literal of
        // onEditNamespace.
        out.print(String.valueOf( Utils.encodeHTML(navInfo.getNamespace()) ));
        byteWriter.write(htmlBlock49Bytes, htmlBlock49);
        out.print(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request)));
        byteWriter.write(htmlBlock50Bytes, htmlBlock50);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_edit_namespace" ));
        byteWriter.write(htmlBlock51Bytes, htmlBlock51);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_edit_namespace" ));
        byteWriter.write(htmlBlock52Bytes, htmlBlock52);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_edit_namespace" ));
        byteWriter.write(htmlBlock53Bytes, htmlBlock53);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_cancel_namespace" ));
        byteWriter.write(htmlBlock54Bytes, htmlBlock54);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "open_inspector" ));
        byteWriter.write(htmlBlock55Bytes, htmlBlock55);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "close_inspector" ));
        byteWriter.write(htmlBlock56Bytes, htmlBlock56);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "add_variable" ));
        byteWriter.write(htmlBlock57Bytes, htmlBlock57);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_cancel_variable" ));
        byteWriter.write(htmlBlock58Bytes, htmlBlock58);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "submit_add_variable" ));
        byteWriter.write(htmlBlock59Bytes, htmlBlock59);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        // The expandCurrentMCVNode field is given the literal expandCurrentMCVNode as its value,
        // replacing the empty value it is rendered with. The node id and the scroll position are
        // set after it.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNode")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf("expandCurrentMCVNode"));
        byteWriter.write(htmlBlock60Bytes, htmlBlock60);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNodeId")));
        byteWriter.write(htmlBlock61Bytes, htmlBlock61);
        out.print(String.valueOf(Utils.rewriteName(pageContext, "MCVWindowScrollPos")));
        byteWriter.write(htmlBlock62Bytes, htmlBlock62);
        // The element select list is found by id, so its rendered id must equal this rewritten
        // element_select name.
        out.print(String.valueOf( Utils.rewriteName(pageContext, "element_select") ));
        byteWriter.write(htmlBlock63Bytes, htmlBlock63);
        // lastType is set to vartype_element here and to vartype_type in onClickBrowseTypes.
        // selectRadio later compares these strings with the values of the radios in the paramRadio
        // group.
        out.print(String.valueOf( "vartype_element" ));
        byteWriter.write(htmlBlock64Bytes, htmlBlock64);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock65Bytes, htmlBlock65);
        out.print(String.valueOf( "schema" ));
        byteWriter.write(htmlBlock66Bytes, htmlBlock66);
        out.print(String.valueOf( schemaElementBrowserUrl ));
        byteWriter.write(htmlBlock67Bytes, htmlBlock67);
        // The parameter names given to addUrlParameter are literals made of the browser prefix and
        // the parameter name, for example SchemaBrowserPortletdefinitions_list. The WSDL branch
        // uses the WsdlBrowserPortlet prefix instead.
        out.print(String.valueOf( "SchemaBrowserPortletdefinitions_list" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        // The joined definitions list, Elements for this branch, becomes the value of the
        // definitions_list parameter.
        out.print(String.valueOf( schemaElementDefs.toString() ));
        byteWriter.write(htmlBlock69Bytes, htmlBlock69);
        out.print(String.valueOf( "SchemaBrowserPortletchildRequired" ));
        byteWriter.write(htmlBlock70Bytes, htmlBlock70);
        out.print(String.valueOf( "SchemaBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock71Bytes, htmlBlock71);
        out.print(String.valueOf( "SchemaBrowserPortletselectedDefinition" ));
        byteWriter.write(htmlBlock72Bytes, htmlBlock72);
        out.print(String.valueOf( "SchemaBrowserPortletselectedDefintionValue" ));
        byteWriter.write(htmlBlock73Bytes, htmlBlock73);
        out.print(String.valueOf( "SchemaBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        // paramElemDef is the second argument of onOpenBrowser. The WSDL branch below passes the
        // same name, so both branches give their browser the element definition field name.
        out.print(String.valueOf( paramElemDef ));
        byteWriter.write(htmlBlock74Bytes, htmlBlock74);
        out.print(String.valueOf( wsdlElementBrowserUrl ));
        byteWriter.write(htmlBlock67Bytes, htmlBlock67);
        out.print(String.valueOf( "WsdlBrowserPortletdefinitions_list" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( wsdlElementDefs.toString() ));
        byteWriter.write(htmlBlock69Bytes, htmlBlock69);
        out.print(String.valueOf( "WsdlBrowserPortletchildRequired" ));
        byteWriter.write(htmlBlock70Bytes, htmlBlock70);
        out.print(String.valueOf( "WsdlBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock71Bytes, htmlBlock71);
        out.print(String.valueOf( "WsdlBrowserPortletselectedDefinition" ));
        byteWriter.write(htmlBlock72Bytes, htmlBlock72);
        out.print(String.valueOf( "WsdlBrowserPortletselectedDefintionValue" ));
        byteWriter.write(htmlBlock73Bytes, htmlBlock73);
        out.print(String.valueOf( "WsdlBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( paramElemDef ));
        byteWriter.write(htmlBlock75Bytes, htmlBlock75);
        // The types function mirrors the elements function above, using type_select, vartype_type,
        // the Types lists and paramTypeDef in their place.
        out.print(String.valueOf( Utils.rewriteName(pageContext, "type_select") ));
        byteWriter.write(htmlBlock63Bytes, htmlBlock63);
        out.print(String.valueOf( "vartype_type" ));
        byteWriter.write(htmlBlock64Bytes, htmlBlock64);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock76Bytes, htmlBlock76);
        out.print(String.valueOf( "schema" ));
        byteWriter.write(htmlBlock66Bytes, htmlBlock66);
        out.print(String.valueOf( schemaTypeBrowserUrl ));
        byteWriter.write(htmlBlock67Bytes, htmlBlock67);
        out.print(String.valueOf( "SchemaBrowserPortletdefinitions_list" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( schemaTypeDefs.toString() ));
        byteWriter.write(htmlBlock69Bytes, htmlBlock69);
        out.print(String.valueOf( "SchemaBrowserPortletchildRequired" ));
        byteWriter.write(htmlBlock70Bytes, htmlBlock70);
        out.print(String.valueOf( "SchemaBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock71Bytes, htmlBlock71);
        out.print(String.valueOf( "SchemaBrowserPortletselectedDefinition" ));
        byteWriter.write(htmlBlock72Bytes, htmlBlock72);
        out.print(String.valueOf( "SchemaBrowserPortletselectedDefintionValue" ));
        byteWriter.write(htmlBlock73Bytes, htmlBlock73);
        out.print(String.valueOf( "SchemaBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( paramTypeDef ));
        byteWriter.write(htmlBlock74Bytes, htmlBlock74);
        out.print(String.valueOf( wsdlTypeBrowserUrl ));
        byteWriter.write(htmlBlock67Bytes, htmlBlock67);
        out.print(String.valueOf( "WsdlBrowserPortletdefinitions_list" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( wsdlTypeDefs.toString() ));
        byteWriter.write(htmlBlock69Bytes, htmlBlock69);
        out.print(String.valueOf( "WsdlBrowserPortletchildRequired" ));
        byteWriter.write(htmlBlock70Bytes, htmlBlock70);
        out.print(String.valueOf( "WsdlBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock71Bytes, htmlBlock71);
        out.print(String.valueOf( "WsdlBrowserPortletselectedDefinition" ));
        byteWriter.write(htmlBlock72Bytes, htmlBlock72);
        out.print(String.valueOf( "WsdlBrowserPortletselectedDefintionValue" ));
        byteWriter.write(htmlBlock73Bytes, htmlBlock73);
        out.print(String.valueOf( "WsdlBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( paramTypeDef ));
        byteWriter.write(htmlBlock77Bytes, htmlBlock77);
        // MFL browsing sets lastType to vartype_mfl and opens mflBrowserUrl without a definitions
        // list.
        out.print(String.valueOf( "vartype_mfl" ));
        byteWriter.write(htmlBlock78Bytes, htmlBlock78);
        out.print(String.valueOf( mflBrowserUrl ));
        byteWriter.write(htmlBlock79Bytes, htmlBlock79);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock80Bytes, htmlBlock80);
        out.print(String.valueOf( "MflBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock81Bytes, htmlBlock81);
        out.print(String.valueOf( "MflBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( paramMflDef ));
        byteWriter.write(htmlBlock82Bytes, htmlBlock82);
        // Service browsing sets lastType to vartype_service and passes the rewritten
        // service_definition name as its field argument.
        out.print(String.valueOf( "vartype_service" ));
        byteWriter.write(htmlBlock78Bytes, htmlBlock78);
        out.print(String.valueOf( serviceBrowserUrl ));
        byteWriter.write(htmlBlock83Bytes, htmlBlock83);
        out.print(String.valueOf( "ServiceBrowserPortletselectedResource" ));
        byteWriter.write(htmlBlock81Bytes, htmlBlock81);
        out.print(String.valueOf( "ServiceBrowserPortletconsole.support.browser.id" ));
        byteWriter.write(htmlBlock68Bytes, htmlBlock68);
        out.print(String.valueOf( Utils.rewriteName(pageContext, "service_definition") ));
        byteWriter.write(htmlBlock84Bytes, htmlBlock84);
        // selectRadio looks up the radio group inside the form named formId.
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock85Bytes, htmlBlock85);
        out.print(String.valueOf( Utils.rewriteName(pageContext, "element_definition") ));
        byteWriter.write(htmlBlock86Bytes, htmlBlock86);
        out.print(String.valueOf( Utils.rewriteName(pageContext, "type_definition") ));
        byteWriter.write(htmlBlock87Bytes, htmlBlock87);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock88Bytes, htmlBlock88);
        out.print(String.valueOf("#"));
        byteWriter.write(htmlBlock89Bytes, htmlBlock89);
        // paramRadio is the rewritten vartype name, so the schema, WSDL and MFL callbacks each
        // tick a radio in the vartype group.
        out.print(String.valueOf(paramRadio));
        byteWriter.write(htmlBlock90Bytes, htmlBlock90);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock91Bytes, htmlBlock91);
        out.print(String.valueOf("#"));
        byteWriter.write(htmlBlock89Bytes, htmlBlock89);
        out.print(String.valueOf(paramRadio));
        byteWriter.write(htmlBlock92Bytes, htmlBlock92);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock93Bytes, htmlBlock93);
        out.print(String.valueOf(paramRadio));
        byteWriter.write(htmlBlock94Bytes, htmlBlock94);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock95Bytes, htmlBlock95);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock96Bytes, htmlBlock96);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "get_opeations" ));
        byteWriter.write(htmlBlock97Bytes, htmlBlock97);
        // The property inspector element is found by this fixed id, not by a rewritten name as the
        // other getElementById lookups in the script are.
        out.print(String.valueOf("xquery.editor.property.inspector"));
        byteWriter.write(htmlBlock98Bytes, htmlBlock98);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock32Bytes, htmlBlock32);
        out.print(String.valueOf(Utils.rewriteName(pageContext,"page_action")));
        byteWriter.write(htmlBlock37Bytes, htmlBlock37);
        out.print(String.valueOf( "delete_structure" ));
        byteWriter.write(htmlBlock60Bytes, htmlBlock60);
        out.print(String.valueOf(Utils.rewriteName(pageContext,
            "structure_to_delete")));
        byteWriter.write(htmlBlock99Bytes, htmlBlock99);
        // The # printed between htmlBlock99 and htmlBlock100 is the search string that marks the
        // end of the resource name.
        out.print(String.valueOf("#"));
        // These three prints build the search string "#element::" inside the script's indexOf
        // call. The kind test for "type" below is built the same way. The separators must stay
        // identical to the "#" and "::" printed around them, or the split no longer finds the kind
        // or the value.
        byteWriter.write(htmlBlock100Bytes, htmlBlock100);
        out.print(String.valueOf("#"));
        out.print(String.valueOf("element"));
        out.print(String.valueOf("::"));
        byteWriter.write(htmlBlock101Bytes, htmlBlock101);
        // The kind is written as a bare word inside single quotes, element here and type below,
        // and becomes the middle entry of the returned array.
        out.print(String.valueOf("element")); 
        byteWriter.write(htmlBlock102Bytes, htmlBlock102);
        out.print(String.valueOf("#")); 
        out.print(String.valueOf("type"));
        out.print(String.valueOf("::"));
        byteWriter.write(htmlBlock101Bytes, htmlBlock101);
        out.print(String.valueOf("type")); 
        byteWriter.write(htmlBlock103Bytes, htmlBlock103);
        // This is the marker whose index plus 2 starts the value. The 2 in the script equals the
        // length of this two-character separator, so a longer separator would also need that
        // offset changed.
        out.print(String.valueOf("::"));
        byteWriter.write(htmlBlock104Bytes, htmlBlock104);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock105Bytes, htmlBlock105);
        out.print(String.valueOf(formId));
        byteWriter.write(htmlBlock106Bytes, htmlBlock106);
        // preProcessSubmitForm writes nodesToExpand into the field with this rewritten name.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "variable_tree_nodes_to_expand")));
        byteWriter.write(htmlBlock107Bytes, htmlBlock107);

            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

 // TaskLayout wraps the whole editor body. If its doStartTag returns SKIP_BODY, the form, hidden
 // fields, welcome bar, status messages and editor panel are all skipped, and only its doEndTag
 // runs.
 com.bea.alsb.console.common.taglibs.core.TaskLayout taskLayoutTag = null;
                int taskLayoutResult = 0;
              if (taskLayoutTag == null) {
                 taskLayoutTag = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
                 DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
              }
             taskLayoutTag.setPageContext(pageContext);
                 taskLayoutTag.setParent(null);
                 // TaskLayout gets a clear icon. Its title and description setters receive the
                 // result of convertType on an empty string.
                 taskLayoutTag.setIcon(Icon.ICON_CLEAR);
                 taskLayoutTag.setTitle(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"title")
                );
                 taskLayoutTag.setDescription(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"description")
                );
              activeTag=taskLayoutTag;
              taskLayoutResult = taskLayoutTag.doStartTag();
            if (taskLayoutResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    // With a buffered body, output is redirected. pushBody returns a new writer,
                    // and byteWriter has to be rebound to it because every fragment write below
                    // goes through byteWriter, not out. Without the rebinding, body text would go
                    // straight to the enclosing writer and bypass the tag.
                    if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                        taskLayoutTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        taskLayoutTag.doInitBody();
                    }
                    // The body is written once, then again for as long as doAfterBody returns
                    // EVAL_BODY_AGAIN. Everything inside repeats on each pass, including the
                    // version scan and the hidden fields.
                    do {
                    byteWriter.write(htmlBlock108Bytes, htmlBlock108);

// The form handler is declared inside TaskLayout's body loop, so each repeated TaskLayout pass
// creates a new form handler.
com.bea.alsb.console.common.taglibs.form.SimpleFormTag formTag = null;
                int formResult = 0;
              if (formTag == null) {
                 formTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
                 DependencyInjectionHelper.inject(pageContext, formTag);
              }
             formTag.setPageContext(pageContext);
                 // The parent is the enclosing TaskLayout, so releaseTags on the form or anything
                 // inside it also reaches TaskLayout.
                 formTag.setParent(taskLayoutTag);
                 // The form's name is formId, the name every document.forms lookup in the scripts
                 // uses, so this one value ties the scripts to the form.
                 formTag.setName(formId);
                 // Submits go to CMD_EXPR_SUBMIT, the same command ActionUrl.getURL was given for
                 // the logout link.
                 formTag.setAction(com.bea.alsb.console.xquery.Constants.CMD_EXPR_SUBMIT);
                 formTag.setWidth(
                        (java.lang.String)JspRuntimeUtils.convertType("100%", java.lang.String.class,"width")
                );
              activeTag=formTag;
              formResult = formTag.doStartTag();
            // This is the same SKIP_BODY test as for TaskLayout. When the form skips its body,
            // none of the hidden fields, palette, welcome bar, messages or editor panel are
            // written, but the form's doEndTag still runs.
            if (formResult != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                try {
                    // Body buffering works as it does for TaskLayout. When both tags buffer, out
                    // is two body levels deep from here on, and the catch at the end pops both
                    // levels before the error is reported.
                    if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                        formTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        formTag.doInitBody();
                    }
                    // The form body holds the hidden fields, the two-column layout, the welcome
                    // bar, the status messages and the editor panel. All of it goes into the
                    // form's body writer when that body is buffered.
                    do {
                    // Each Element below is a hidden input whose parent is formTag. Each follows
                    // the same steps: set type, name and value, then start and end the tag without
                    // evaluating a body.
                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);

// Hidden fields that carry editor state through each submit. The scripts above address these
// fields by Utils.rewriteName of the same names, so a name changed here must be changed there too.
com.bea.alsb.console.common.taglibs.form.Element elementTag3 = null;
                int elementResult3 = 0;
              if (elementTag3 == null) {
                 elementTag3 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag3);
              }
             elementTag3.setPageContext(pageContext);
                 elementTag3.setParent(formTag);
                 elementTag3.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag3.setName("expandedmodule");
                 // Starts from the module saved in navInfo; expandModule overwrites it with the
                 // clicked module before submitting.
                 elementTag3.setValue(navInfo.getExpandedModule());
              // activeTag moves to each Element before it starts and back to formTag after it
              // ends. An exception inside one hidden field therefore releases that field, the form
              // and TaskLayout.
              activeTag=elementTag3;
              elementResult3 = elementTag3.doStartTag();
            if (elementTag3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag3);
                return;
            }
            activeTag = elementTag3.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag3);
            elementTag3.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag4 = null;
                int elementResult4 = 0;
              if (elementTag4 == null) {
                 elementTag4 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag4);
              }
             elementTag4.setPageContext(pageContext);
                 elementTag4.setParent(formTag);
                 elementTag4.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag4.setName("mcvTabType");
                 // Starts from the last tab saved in navInfo; changeMcvTab overwrites it and sets
                 // the change_tab action.
                 elementTag4.setValue(navInfo.getLastMcvTab());
              activeTag=elementTag4;
              elementResult4 = elementTag4.doStartTag();
            if (elementTag4.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag4);
                return;
            }
            activeTag = elementTag4.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag4);
            elementTag4.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag5 = null;
                int elementResult5 = 0;
              if (elementTag5 == null) {
                 elementTag5 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag5);
              }
             elementTag5.setPageContext(pageContext);
                 elementTag5.setParent(formTag);
                 elementTag5.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag5.setName("varname");
                 // Starts from navInfo's variable; displayVariableTree overwrites it before
                 // submitting.
                 elementTag5.setValue(navInfo.getMsgCtxVariable());
              activeTag=elementTag5;
              elementResult5 = elementTag5.doStartTag();
            if (elementTag5.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag5);
                return;
            }
            activeTag = elementTag5.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag5);
            elementTag5.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag6 = null;
                int elementResult6 = 0;
              if (elementTag6 == null) {
                 elementTag6 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag6);
              }
             elementTag6.setPageContext(pageContext);
                 elementTag6.setParent(formTag);
                 elementTag6.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag6.setName("prefix_to_remove");
                 elementTag6.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag6;
              elementResult6 = elementTag6.doStartTag();
            if (elementTag6.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag6);
                return;
            }
            activeTag = elementTag6.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag6);
            elementTag6.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag7 = null;
                int elementResult7 = 0;
              if (elementTag7 == null) {
                 elementTag7 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag7);
              }
             elementTag7.setPageContext(pageContext);
                 elementTag7.setParent(formTag);
                 elementTag7.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag7.setName("namespace_to_remove");
                 elementTag7.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag7;
              elementResult7 = elementTag7.doStartTag();
            if (elementTag7.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag7);
                return;
            }
            activeTag = elementTag7.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag7);
            elementTag7.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag8 = null;
                int elementResult8 = 0;
              if (elementTag8 == null) {
                 elementTag8 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag8);
              }
             elementTag8.setPageContext(pageContext);
                 elementTag8.setParent(formTag);
                 elementTag8.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag8.setName("prefix_to_edit");
                 elementTag8.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag8;
              elementResult8 = elementTag8.doStartTag();
            if (elementTag8.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag8);
                return;
            }
            activeTag = elementTag8.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag8);
            elementTag8.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag9 = null;
                int elementResult9 = 0;
              if (elementTag9 == null) {
                 elementTag9 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag9);
              }
             elementTag9.setPageContext(pageContext);
                 elementTag9.setParent(formTag);
                 elementTag9.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Starts empty on every render. Each script action writes its command into this
                 // field just before submitting, so a submit carries exactly the action chosen
                 // last.
                 elementTag9.setName("page_action");
                 elementTag9.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag9;
              elementResult9 = elementTag9.doStartTag();
            if (elementTag9.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag9);
                return;
            }
            activeTag = elementTag9.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag9);
            elementTag9.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag10 = null;
                int elementResult10 = 0;
              if (elementTag10 == null) {
                 elementTag10 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag10);
              }
             elementTag10.setPageContext(pageContext);
                 elementTag10.setParent(formTag);
                 elementTag10.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 elementTag10.setName("workspaceView");
                 // Starts from the editor's view mode; changeEditorView overwrites it before
                 // submitting.
                 elementTag10.setValue(editorInfo.getViewMode());
              activeTag=elementTag10;
              elementResult10 = elementTag10.doStartTag();
            if (elementTag10.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag10);
                return;
            }
            activeTag = elementTag10.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag10);
            elementTag10.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag11 = null;
                int elementResult11 = 0;
              if (elementTag11 == null) {
                 elementTag11 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag11);
              }
             elementTag11.setPageContext(pageContext);
                 elementTag11.setParent(formTag);
                 elementTag11.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // selectXquery passes this field's rewritten name to the XQuery browser, and
                 // onSelectXquery writes the selection into the field with that name. The value it
                 // is rendered with comes from editorInfo.
                 elementTag11.setName("xquery_selected");
                 elementTag11.setValue(editorInfo.getXquerySelected());
              activeTag=elementTag11;
              elementResult11 = elementTag11.doStartTag();
            if (elementTag11.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag11);
                return;
            }
            activeTag = elementTag11.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag11);
            elementTag11.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag12 = null;
                int elementResult12 = 0;
              if (elementTag12 == null) {
                 elementTag12 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag12);
              }
             elementTag12.setPageContext(pageContext);
                 elementTag12.setParent(formTag);
                 elementTag12.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // XSLT works the same way: selectXslt passes this field's rewritten name, and
                 // onSelectXslt fills the field before submitting.
                 elementTag12.setName("xslt_selected");
                 elementTag12.setValue(editorInfo.getXsltSelected());
              activeTag=elementTag12;
              elementResult12 = elementTag12.doStartTag();
            if (elementTag12.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag12);
                return;
            }
            activeTag = elementTag12.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag12);
            elementTag12.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag13 = null;
                int elementResult13 = 0;
              if (elementTag13 == null) {
                 elementTag13 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag13);
              }
             elementTag13.setPageContext(pageContext);
                 elementTag13.setParent(formTag);
                 elementTag13.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Left empty; onClickDeleteStructure fills it together with the delete_structure
                 // action.
                 elementTag13.setName("structure_to_delete");
                 elementTag13.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag13;
              elementResult13 = elementTag13.doStartTag();
            if (elementTag13.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag13);
                return;
            }
            activeTag = elementTag13.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag13);
            elementTag13.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag14 = null;
                int elementResult14 = 0;
              if (elementTag14 == null) {
                 elementTag14 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag14);
              }
             elementTag14.setPageContext(pageContext);
                 elementTag14.setParent(formTag);
                 elementTag14.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Left empty here. preProcessSubmitForm copies the script's nodesToExpand into
                 // it, and in this page only onSubmitExpandCurrentMCVNode calls that function;
                 // other submits send it empty.
                 elementTag14.setName("variable_tree_nodes_to_expand");
                 elementTag14.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag14;
              elementResult14 = elementTag14.doStartTag();
            if (elementTag14.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag14);
                return;
            }
            activeTag = elementTag14.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag14);
            elementTag14.release();

                    byteWriter.write(htmlBlock110Bytes, htmlBlock110);
com.bea.alsb.console.common.taglibs.form.Element elementTag15 = null;
                int elementResult15 = 0;
              if (elementTag15 == null) {
                 elementTag15 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag15);
              }
             elementTag15.setPageContext(pageContext);
                 elementTag15.setParent(formTag);
                 elementTag15.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // onSubmitExpandCurrentMCVNode sets this to "expandCurrentMCVNode" together with
                 // the node id and scroll position fields.
                 elementTag15.setName("expandCurrentMCVNode");
                 elementTag15.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag15;
              elementResult15 = elementTag15.doStartTag();
            if (elementTag15.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag15);
                return;
            }
            activeTag = elementTag15.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag15);
            elementTag15.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag16 = null;
                int elementResult16 = 0;
              if (elementTag16 == null) {
                 elementTag16 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag16);
              }
             elementTag16.setPageContext(pageContext);
                 elementTag16.setParent(formTag);
                 elementTag16.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // "-1" is only the initial value; onSubmitExpandCurrentMCVNode replaces it with
                 // the clicked node's id.
                 elementTag16.setName("expandCurrentMCVNodeId");
                 elementTag16.setValue(
                        JspRuntimeUtils.convertType("-1", java.lang.Object.class,"value")
                );
              activeTag=elementTag16;
              elementResult16 = elementTag16.doStartTag();
            if (elementTag16.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag16);
                return;
            }
            activeTag = elementTag16.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag16);
            elementTag16.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag17 = null;
                int elementResult17 = 0;
              if (elementTag17 == null) {
                 elementTag17 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag17);
              }
             elementTag17.setPageContext(pageContext);
                 elementTag17.setParent(formTag);
                 elementTag17.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Sends the scroll position read above, "0:0" by default, back with the next
                 // submit. onSubmitExpandCurrentMCVNode overwrites it first.
                 elementTag17.setName("MCVWindowScrollPos");
                 elementTag17.setValue(mcvTreeWindowPos);
              activeTag=elementTag17;
              elementResult17 = elementTag17.doStartTag();
            if (elementTag17.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag17);
                return;
            }
            activeTag = elementTag17.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag17);
            elementTag17.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag18 = null;
                int elementResult18 = 0;
              if (elementTag18 == null) {
                 elementTag18 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag18);
              }
             elementTag18.setPageContext(pageContext);
                 elementTag18.setParent(formTag);
                 elementTag18.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Left empty; deleteDynXqueryVariable fills it before submitting with the
                 // delete_dyn_xq_variable action.
                 elementTag18.setName("dyn_xq_variable_to_delete");
                 elementTag18.setValue(
                        JspRuntimeUtils.convertType("", java.lang.Object.class,"value")
                );
              activeTag=elementTag18;
              elementResult18 = elementTag18.doStartTag();
            if (elementTag18.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag18);
                return;
            }
            activeTag = elementTag18.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag18);
            elementTag18.release();

                    byteWriter.write(htmlBlock109Bytes, htmlBlock109);
com.bea.alsb.console.common.taglibs.form.Element elementTag19 = null;
                int elementResult19 = 0;
              if (elementTag19 == null) {
                 elementTag19 = new com.bea.alsb.console.common.taglibs.form.Element();
                 DependencyInjectionHelper.inject(pageContext, elementTag19);
              }
             elementTag19.setPageContext(pageContext);
                 elementTag19.setParent(formTag);
                 elementTag19.setType(
                        (java.lang.String)JspRuntimeUtils.convertType("hidden", java.lang.String.class,"type")
                );
                 // Filled through selectXqueryTemplate and onSelectXquery. On that path
                 // page_action has already been set to add_dyn_xq_variables_from_template.
                 elementTag19.setName("xquery_template_selected");
                 elementTag19.setValue(editorInfo.getXqueryTemplateSelected());
              activeTag=elementTag19;
              elementResult19 = elementTag19.doStartTag();
            if (elementTag19.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,elementTag19);
                return;
            }
            activeTag = elementTag19.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, elementTag19);
            elementTag19.release();

                    // The navigation palette goes in the 30% left column; the welcome bar, status
                    // messages and editor panel go in the 70% right column.
                    byteWriter.write(htmlBlock111Bytes, htmlBlock111);
// The palette sits in the left column opened by htmlBlock111. It is a child of the form, so
// releasing from it also reaches the form and TaskLayout.
com.bea.alsb.console.taglibs.xquery.NavPaletteTag navPaletteTag = null;
                int navPaletteResult = 0;
              if (navPaletteTag == null) {
                 navPaletteTag = new com.bea.alsb.console.taglibs.xquery.NavPaletteTag();
                 DependencyInjectionHelper.inject(pageContext, navPaletteTag);
              }
             navPaletteTag.setPageContext(pageContext);
                 navPaletteTag.setParent(formTag);
                 // Receives the same type context, navigation state and validation result read at
                 // the top. result is null when the request has no validation_result attribute.
                 navPaletteTag.setContext(typeCtx);
                 navPaletteTag.setNavinfo(navInfo);
                 navPaletteTag.setErrors(result);
              activeTag=navPaletteTag;
              navPaletteResult = navPaletteTag.doStartTag();
            if (navPaletteTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,navPaletteTag);
                return;
            }
            activeTag = navPaletteTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, navPaletteTag);
            navPaletteTag.release();

                    // Closes the left cell and opens the right column's first row, which holds the
                    // welcome bar. The newline fragments after it add only whitespace.
                    byteWriter.write(htmlBlock112Bytes, htmlBlock112);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

                // Defaults shown in the About box when no installed package title matches the
                // tests below.
                String wlsVersion = "WebLogic Server 10.3.6.0  Tue Nov 15 08:52:36 PST 2011 1441050 ";
                // Default text for the second version line in the About box. It is replaced by the
                // first package title that passes the second test in the loop below.
                String osbVersion = "11.1.1.7";

                // scan the version info packages for the WLS and OSB titles
                boolean foundwlsVersion = false;
                boolean foundosbVersion = false;
                // Takes the first package whose title passes each of the two tests, ignoring
                // temporary patch titles and the server-side dependencies title. Because of
                // else-if, a single package can fill only one of the two slots. The loop stops
                // once both are found; a null or empty array leaves both defaults.
                PackageInfo[] packages = VersionInfoFactory.getVersionInfo().getPackageInfos(null);
                if (packages != null && packages.length > 0) {
                    for (int i = 0; i < packages.length; i++) {
                        // Each title is tested in order. A server title that contains Temporary
                        // Patch fails the first test and, unless it also passes the second test,
                        // is skipped; a later server title without that marker then becomes
                        // wlsVersion.
                        String implTitle = packages[i].getImplementationTitle();
                        if (!foundwlsVersion &&
                                implTitle.indexOf("WebLogic Server") != -1 &&
                                implTitle.indexOf("Temporary Patch") == -1) {
                            wlsVersion = implTitle;
                            foundwlsVersion = true;
                        } else if (!foundosbVersion &&
                                implTitle.indexOf("Service Bus") != -1 &&
                                implTitle.indexOf("Service Bus Server Side Dependencies") == -1 &&
                                implTitle.indexOf("Temporary Patch") == -1) {
                            osbVersion = implTitle;
                            foundosbVersion = true;
                        }

                        if (foundwlsVersion && foundosbVersion) {
                            break;
                        }                            
                    }
                }                    

            byteWriter.write(htmlBlock113Bytes, htmlBlock113);
        // The table's class depends on isInSession, the same flag that decides whether the session
        // row is written at the end of this table.
        out.print(String.valueOf( (isInSession) ? "welcome_toolbar_4_session" : "welcome_toolbar" ));
            byteWriter.write(htmlBlock114Bytes, htmlBlock114);
        out.print(String.valueOf( 
                        Text.CONSOLE_WELCOME.get(request)
                    ));
            byteWriter.write(htmlBlock115Bytes, htmlBlock115);
        // getRemoteUser is null for an unauthenticated request, and in that case the text null is
        // written after the comma.
        out.print(String.valueOf( request.getRemoteUser() ));
            byteWriter.write(htmlBlock116Bytes, htmlBlock116);
        out.print(String.valueOf( Text.CONNECTED_TO.get(request) ));
            byteWriter.write(htmlBlock117Bytes, htmlBlock117);
        // The domain name is read from the platform's domain configuration on every render.
        out.print(String.valueOf( PlatformFactory.get().getDomainConfiguration().getDomainName() ));
            byteWriter.write(htmlBlock118Bytes, htmlBlock118);
        out.print(String.valueOf( homeUrl ));
            byteWriter.write(htmlBlock119Bytes, htmlBlock119);
        // CONSOLE_TITLE is printed twice, once as the link title and once as the image alt text.
        out.print(String.valueOf( Text.CONSOLE_TITLE.get(request) ));
            byteWriter.write(htmlBlock120Bytes, htmlBlock120);
        out.print(String.valueOf( Text.CONSOLE_TITLE.get(request) ));
            byteWriter.write(htmlBlock121Bytes, htmlBlock121);
        out.print(String.valueOf( Text.CONSOLE_HOME.get(request) ));
            byteWriter.write(htmlBlock122Bytes, htmlBlock122);
        // When the command is disabled, the link is replaced by an italic span with the same
        // label, so the label is always shown.
        if ( MainActions.JUMP_TO_WLS_CONSOLE.isCommandEnabled(request) ) {
                byteWriter.write(htmlBlock123Bytes, htmlBlock123);
        out.print(String.valueOf( Text.JUMP_TO_WLS_CONSOLE_TITLE.get(request)));
            byteWriter.write(htmlBlock124Bytes, htmlBlock124);
        out.print(String.valueOf( Text.JUMP_TO_WLS_CONSOLE.get(request) ));
            byteWriter.write(htmlBlock125Bytes, htmlBlock125);
        } else {
                byteWriter.write(htmlBlock126Bytes, htmlBlock126);
        out.print(String.valueOf( Text.JUMP_TO_WLS_CONSOLE_TITLE2.get(request)));
            byteWriter.write(htmlBlock124Bytes, htmlBlock124);
        out.print(String.valueOf( Text.JUMP_TO_WLS_CONSOLE.get(request) ));
            byteWriter.write(htmlBlock127Bytes, htmlBlock127);
        }
            byteWriter.write(htmlBlock128Bytes, htmlBlock128);
        // logoutUrl, built before any output was written, is the href of the logout link.
        out.print(String.valueOf( logoutUrl ));
            byteWriter.write(htmlBlock129Bytes, htmlBlock129);
        out.print(String.valueOf( Text.CONSOLE_LOGOUT.get(request )));
            byteWriter.write(htmlBlock130Bytes, htmlBlock130);
                            // helpId is used a second time here, as the second argument of
                            // showHelp.
                            byteWriter.write(htmlBlock131Bytes, htmlBlock131);
        out.print(String.valueOf( helpId ));
            byteWriter.write(htmlBlock132Bytes, htmlBlock132);
        out.print(String.valueOf( Text.CONSOLE_HELP.get(request) ));
            byteWriter.write(htmlBlock133Bytes, htmlBlock133);
        out.print(String.valueOf( Text.CONSOLE_HELP.get(request) ));
            byteWriter.write(htmlBlock134Bytes, htmlBlock134);
        out.print(String.valueOf( Text.CONSOLE_ASKBEA.get(request) ));
            byteWriter.write(htmlBlock135Bytes, htmlBlock135);
        out.print(String.valueOf( Text.CONSOLE_ABOUT.get(request) ));
            byteWriter.write(htmlBlock136Bytes, htmlBlock136);
        out.print(String.valueOf( Text.ALSB_LOGO_TITLE ));
            byteWriter.write(htmlBlock137Bytes, htmlBlock137);
        // The product name is followed by markup that styles the letter g. The whole string is
        // printed without escaping, so the browser renders that markup as HTML.
        out.print(String.valueOf( Text.CONSOLE_PRODUCT_NAME.get(request) + " " + "11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1" ));
            byteWriter.write(htmlBlock138Bytes, htmlBlock138);
        out.print(String.valueOf( Text.CONSOLE_OSB_VERSION_LABEL.get(request) ));
            byteWriter.write(htmlBlock139Bytes, htmlBlock139);
        // osbVersion and wlsVersion hold either their defaults or the package titles found by the
        // scan above.
        out.print(String.valueOf( osbVersion ));
            byteWriter.write(htmlBlock140Bytes, htmlBlock140);
        out.print(String.valueOf( Text.CONSOLE_WLS_VERSION_LABEL.get(request) ));
            byteWriter.write(htmlBlock139Bytes, htmlBlock139);
        out.print(String.valueOf( wlsVersion ));
            byteWriter.write(htmlBlock141Bytes, htmlBlock141);
        out.print(String.valueOf( Text.OK.get(request)));
            byteWriter.write(htmlBlock142Bytes, htmlBlock142);
        out.print(String.valueOf( Text.CONSOLE_ORACLE_PRODUCT.get(request) + " " + Text.CONSOLE_COPYRIGHT.get(request) ));
            byteWriter.write(htmlBlock143Bytes, htmlBlock143);
        out.print(String.valueOf( Text.CONSOLE_TRADEMARK.get(request) ));
            byteWriter.write(htmlBlock144Bytes, htmlBlock144);
        // The session row is written only for a logged-in user. sessionBarStyle is printed as raw
        // attribute text inside the td tag, either empty or a complete style attribute.
        if ( isInSession ) {
                byteWriter.write(htmlBlock145Bytes, htmlBlock145);
        out.print(String.valueOf(sessionBarStyle));
            byteWriter.write(htmlBlock146Bytes, htmlBlock146);
com.bea.alsb.console.common.taglibs.core.SessionInfoTag sessionInfoTag = null;
                int sessionInfoResult = 0;
              if (sessionInfoTag == null) {
                 sessionInfoTag = new com.bea.alsb.console.common.taglibs.core.SessionInfoTag();
                 DependencyInjectionHelper.inject(pageContext, sessionInfoTag);
              }
             sessionInfoTag.setPageContext(pageContext);
                 // SessionInfoTag renders into the colspan cell and takes no attributes. Its
                 // parent is formTag, so an exception inside it releases the form and TaskLayout
                 // too.
                 sessionInfoTag.setParent(formTag);
              activeTag=sessionInfoTag;
              sessionInfoResult = sessionInfoTag.doStartTag();
            if (sessionInfoTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,sessionInfoTag);
                return;
            }
            activeTag = sessionInfoTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, sessionInfoTag);
            sessionInfoTag.release();

                byteWriter.write(htmlBlock147Bytes, htmlBlock147);
        }
            // Written whether or not the session row was, and closes the welcome bar table.
            byteWriter.write(htmlBlock148Bytes, htmlBlock148);

            // Closes the welcome bar row and opens the status message row; the newlines after it
            // add only whitespace.
            byteWriter.write(htmlBlock149Bytes, htmlBlock149);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

            byteWriter.write(htmlBlock0Bytes, htmlBlock0);
            byteWriter.write(htmlBlock1Bytes, htmlBlock1);

    // Default class. The check below replaces it with the alternate class for either of two portal
    // names.
    String sm_divClass = "status_message_div_class";

    // these portals use the alternate status message style
    String sm_url = ScopedServletUtils.getOuterRequest(request).getRequestURI();
    // Unlike the session bar check, this one reads the request path from the outer request through
    // ScopedServletUtils, and it accepts two portal names instead of one.
    if (sm_url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME) ||
        sm_url.contains(ActionUrl.XQUERY_EDITOR_PORTAL_NAME))
    {
        sm_divClass = "status_message_div_class_alt";
    }

    List<StatusMessage> smList = Utils.getStatusMessagesList(request);
    // Copies the list into the array the status tag takes, sized from the list.
    StatusMessage[] smArray = smList.toArray(new StatusMessage[smList.size()]);

            // The div is written hidden. Only the script written when at least one message exists
            // makes it visible, so an empty list leaves an invisible, empty div. The id printed in
            // both places must match.
            byteWriter.write(htmlBlock150Bytes, htmlBlock150);
        out.print(String.valueOf( sm_divClass ));
        byteWriter.write(htmlBlock151Bytes, htmlBlock151);
        out.print(String.valueOf( "status_message_div" ));
        byteWriter.write(htmlBlock152Bytes, htmlBlock152);
        if (!smList.isEmpty()) {
                byteWriter.write(htmlBlock153Bytes, htmlBlock153);
        out.print(String.valueOf( "status_message_div" ));
            byteWriter.write(htmlBlock154Bytes, htmlBlock154);
com.bea.alsb.console.common.taglibs.core.PageStatusTag pageStatusTag = null;
                int pageStatusResult = 0;
              if (pageStatusTag == null) {
                 pageStatusTag = new com.bea.alsb.console.common.taglibs.core.PageStatusTag();
                 DependencyInjectionHelper.inject(pageContext, pageStatusTag);
              }
             pageStatusTag.setPageContext(pageContext);
                 pageStatusTag.setParent(formTag);
                 // The tag receives the array built above, and embedInNewRow is false. The
                 // surrounding tr is written by htmlBlock154 and closed by htmlBlock155.
                 pageStatusTag.setMessages(smArray);
                 pageStatusTag.setEmbedInNewRow(
                        Boolean.valueOf(StringUtils.valueOf("false"))
                );
              activeTag=pageStatusTag;
              pageStatusResult = pageStatusTag.doStartTag();
            if (pageStatusTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,pageStatusTag);
                return;
            }
            activeTag = pageStatusTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStatusTag);
            pageStatusTag.release();

                byteWriter.write(htmlBlock155Bytes, htmlBlock155);
        }
            // Closes the div whether or not any message was written.
            byteWriter.write(htmlBlock156Bytes, htmlBlock156);

            // Opens the editor panel row after a skip-navigation anchor named skipnav.
            byteWriter.write(htmlBlock157Bytes, htmlBlock157);
// The editor panel gets the same editorInfo whose test flag was cleared above, so it renders with
// the flag already false.
com.bea.alsb.console.taglibs.xquery.XqueryEditorPanelTag editorPanelTag = null;
                int editorPanelResult = 0;
              if (editorPanelTag == null) {
                 editorPanelTag = new com.bea.alsb.console.taglibs.xquery.XqueryEditorPanelTag();
                 DependencyInjectionHelper.inject(pageContext, editorPanelTag);
              }
             editorPanelTag.setPageContext(pageContext);
                 editorPanelTag.setParent(formTag);
                 editorPanelTag.setXqueryeditorinfo(editorInfo);
              activeTag=editorPanelTag;
              editorPanelResult = editorPanelTag.doStartTag();
            if (editorPanelTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,editorPanelTag);
                return;
            }
            activeTag = editorPanelTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, editorPanelTag);
            editorPanelTag.release();

                    // Closes the right column and the outer layout table, then opens the final
                    // script block that holds the optional launch call.
                    byteWriter.write(htmlBlock158Bytes, htmlBlock158);
                // This call sits in a script after the editor panel, where launchTestConsole is
                // already defined by the first script block. It runs on load only when doTest was
                // true at the top of this request.
                if (doTest) {
                    byteWriter.write(htmlBlock159Bytes, htmlBlock159);
                }
                    // Closes the final script. This is the last output of the form body, so a
                    // repeat pass requested by doAfterBody starts again from the first hidden
                    // field.
                    byteWriter.write(htmlBlock160Bytes, htmlBlock160);
} while (formTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                } 
                finally {
                    // The body writer is popped in finally, so out and byteWriter point back at
                    // the enclosing writer even when the body throws. Testing the same condition
                    // as the push keeps every push paired with exactly one pop.
                    if (formResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                    }
                }
            }
            // The form's doEndTag runs after its body has been popped, so whatever the tag writes
            // at its end goes to the enclosing writer, which is TaskLayout's body when that is
            // buffered.
            if (formTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,formTag);
                return;
            }
            activeTag = formTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, formTag);
            formTag.release();

                    // A newline after the form's end, still inside TaskLayout's body loop.
                    byteWriter.write(htmlBlock0Bytes, htmlBlock0);
}
                while (taskLayoutTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
}
                finally {
                    // Same pairing as for the form: TaskLayout's buffered body is popped in
                    // finally, after the inner form has already popped its own. Pops happen in
                    // reverse order of pushes.
                    if (taskLayoutResult == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
                    }
                }
            }
            // TaskLayout's end runs after both bodies have been popped, so whatever it writes at
            // its end goes to the page's own writer.
            if (taskLayoutTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,taskLayoutTag);
                return;
            }
            // TaskLayout was given a null parent, so activeTag goes back to that parent here and
            // stays there until PageEnd starts.
            activeTag = taskLayoutTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();

            // Whitespace between TaskLayout's end and PageEnd.
            byteWriter.write(htmlBlock161Bytes, htmlBlock161);
// PageEnd is a top-level tag written after TaskLayout closes. It runs even when TaskLayout skipped
// its body.
com.bea.alsb.console.common.taglibs.core.PageEnd pageEndTag = null;
                int pageEndResult = 0;
              if (pageEndTag == null) {
                 pageEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
                 DependencyInjectionHelper.inject(pageContext, pageEndTag);
              }
             pageEndTag.setPageContext(pageContext);
                 // PageEnd is given no parent, so releasing from it reaches only PageEnd itself.
                 pageEndTag.setParent(null);
              activeTag=pageEndTag;
              pageEndResult = pageEndTag.doStartTag();
            if (pageEndTag.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 activeTag = null;
                 releaseTags(pageContext,pageEndTag);
                return;
            }
            activeTag = pageEndTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
            pageEndTag.release();

    // The final newline. After it the try block completes and the method returns normally.
    byteWriter.write(htmlBlock0Bytes, htmlBlock0);
        } 
        catch (Throwable t) {
            // SkipPageException ends the page quietly. For any other Throwable, body writers are
            // popped until out is back at rootOut, so error output does not go into a discarded
            // body buffer. Then the still-open tag chain is released from activeTag upward, and
            // the exception goes to the error page named in getPageContext.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != rootOut)
                    out = pageContext.popBody();
                releaseTags(pageContext,activeTag);
                pageContext.handlePageException(t);
            }
        }
    }
}

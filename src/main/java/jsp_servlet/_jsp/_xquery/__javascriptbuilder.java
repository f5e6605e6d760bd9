/*
 * Turns one request into the editor page for JavaScript text by writing a fixed run of static text
 * slices with computed values spliced in between. The slices and their byte forms are built once
 * when the class loads. Per request, _jspService reads editor, navigation and type state from the
 * session and request, prints each value through the interceptor chosen in _jspInit, and drives a
 * nest of custom tags around the form. A local activeTag follows the innermost open tag so the
 * catch block can release exactly the chain still open, while each early SKIP_PAGE return releases
 * its own chain directly. The staleness methods let the container test this page and its two
 * included resources against fixed recorded values.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.PageStatusTag;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.xquery.JavaScriptEditorPanelTag;
import com.bea.alsb.console.taglibs.xquery.NavPaletteTag;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.xquery.Constants;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Renders the JavaScript text editor page. It writes a script block of handlers tied to the form
 * named by formId, then a task layout holding that form with hidden state fields, the navigation
 * palette, status messages and the editor panel. It also reports staleness for itself and the
 * resources it includes.
 */
public final class __javascriptbuilder
        extends JspBase
        implements StaleIndicator {
    /**
     * Walks from the given tag up through its parents, calling preDestroy on each. Classic tags
     * also get release(), and any exception from release is ignored so the walk still reaches the
     * outer tags. Simple tags have no release method and only get preDestroy. A null start does
     * nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        // Each pass handles one tag and then climbs one level. The walk ends at the first tag
        // whose parent is null, which is how the top tags in _jspService are set up, through
        // setParent(null) or the parent argument of renderPageEnd.
        while (t != null) {
            // preDestroy comes before release for every tag, classic or simple, so it has already
            // happened even when release then throws and the exception is swallowed below.
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is read before release is called, because release may reset a tag's
                // properties. Reading the link afterwards could stop the walk early.
                t = ((Tag) t).getParent();
                try {
                    tmp.release();
                } catch (Exception e) {
                }
            } else {
                // JspTag has two standard subinterfaces, Tag and SimpleTag, so anything that is
                // not a classic Tag is cast to SimpleTag to reach its parent.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Releases one tag without touching its parents. Unlike releaseTags, an exception thrown by
     * release is not caught and reaches the caller.
     */
    private static void releaseSingleTag(PageContext pageContext, JspTag tag) {
        // In _jspService this runs in each tag's own finally block, once the tag has ended or
        // thrown. That finally block first moves activeTag to the parent, so on the exception path
        // the catch block starts its release from the parent and this tag is not released a second
        // time.
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        if (tag instanceof Tag)
            ((Tag) tag).release();
    }

    /**
     * The cast requires the container's ServletContext to implement StaleChecker. Otherwise this
     * throws ClassCastException.
     */
    public boolean _isStale() {
        // getServletConfig only has a value once the servlet has been initialized, so this
        // instance method is meant for a live servlet. The static variant can be called with any
        // checker.
        boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
        return stale;
    }

    /**
     * The page counts as stale when it or either included resource reports stale, and checking
     * stops at the first hit. Only the paths listed here are checked, so a newly included resource
     * has to be added as well.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        // The first check covers this page itself. Each call passes the resource path with a fixed
        // timestamp and two fixed strings recorded for it, and the checker decides staleness from
        // those arguments alone.
        if (checker.isResourceStale("/jsp/xquery/JavaScriptBuilder.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT"))
            return true;
        if (checker.isResourceStale("/jsp/main/StatusMessages.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT"))
            return true;
        // The included script file has a timestamp of its own, different from the two pages, so
        // each resource is judged against the value recorded for it rather than one shared value.
        if (checker.isResourceStale("/jsp/xquery/CommonJavascriptFunctions.inc", 1303828458000L, "12.2.1.4.0", "PST8PDT"))
            return true;
        // Reached only when none of the three checks reported stale.
        return false;
    }

    /**
     * Starts as the non-operating interceptor so the field is never null. _jspInit replaces it
     * with the one configured for this servlet. Every scripted value below is routed through it
     * before printing.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();
    /**
     * This flag must also stay above the block fields. Its initializer runs in textual order, so
     * if it came after them it would set the flag back to true after toBytes had cleared it. Once
     * false it never turns true again, and its value reaches the writer through
     * setInitCharacterEncoding.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The encoding name must stay declared above every blockNBytes field. The intern call keeps it
     * from being a compile-time constant, so static fields initialize in textual order. A block
     * field placed above it would call getBytes with a null name and throw while the class loads.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one fixed fragment once, when the class loads. On an unsupported encoding it returns
     * null and clears encodedBytesOk. Every write passes the bytes together with the matching
     * string.
     */
    private static byte[] toBytes(String block) {
        try {
            // getBytes with a charset name declares UnsupportedEncodingException. Every Java
            // platform is required to support UTF-8, so with the name used here the catch branch
            // is not expected to run.
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException u) {
            encodedBytesOk = false;
            // A null array is still passed to every write together with its string, so the string
            // form of that slice is always available to the writer alongside it.
            return null;
        }
    }

    /**
     * Each blockN string is a raw slice of the output, cut wherever a computed value is printed,
     * so no slice is valid HTML or JavaScript on its own. A quote opened in one slice is closed by
     * the next slice after the value, so keep quotes and brackets balanced across neighbours when
     * editing. Some slices, such as block14, block19 and block50, are written at many points, and
     * a change to one alters every use.
     */
    private static String block0 = "\n";
    /**
     * Each blockNBytes field holds the UTF-8 bytes of the string declared just before it, and it
     * must stay below that string. Its initializer reads the string field, which is still null
     * until its own initializer has run, because these string fields are not compile-time
     * constants.
     */
    private static final byte[] block0Bytes = toBytes(block0);
    /**
     * Two newlines. block0 and block1 are written in runs between other pieces and carry no
     * values, so the output starts with several blank lines before the first script element.
     */
    private static String block1 = "\n\n";
    private static final byte[] block1Bytes = toBytes(block1);
    /**
     * block2 through block5 open the first script element. The service method prints helpId,
     * wasEdited and testUrl between them, in that order.
     */
    private static String block2 = "\n\n    <script type=\"text/javascript\">\n        var helpId = \"";
    private static final byte[] block2Bytes = toBytes(block2);
    /**
     * wasEdited is printed unquoted. String.valueOf of the boolean gives "true" or "false", both
     * valid JavaScript literals.
     */
    private static String block3 = "\";\n        var lastType = null;\n\n        var namespacePairArray = new Array();\n        var prefixNamespacePair = null;\n        var wasEdited = ";
    private static final byte[] block3Bytes = toBytes(block3);
    /**
     * block4 sets the global FROM_JAVASCRIPT_BUILDER flag and defines launchTestConsole, ending
     * inside a single-quoted string so that testUrl becomes the url value. block5 then closes the
     * quote, opens the test window under the fixed name 'TestDialog' and ends the first script
     * element.
     */
    private static String block4 = "\n\n        // This variable is defined as a global JavaScript variable in utils.js and is used to\n        // Use javascript syntax for the variable when dragged and dropped\n        FROM_JAVASCRIPT_BUILDER = true;\n\n        // this method is used to launch the test console\n        function launchTestConsole()\n        {\n            var url = '";
    private static final byte[] block4Bytes = toBytes(block4);
    private static String block5 = "';\n            openTestWindow(url, 'TestDialog');\n        }\n\n    </script>\n\n    ";
    private static final byte[] block5Bytes = toBytes(block5);
    private static String block6 = "\n ";
    private static final byte[] block6Bytes = toBytes(block6);
    /**
     * block7 opens the second script element and ends inside the double-quoted value of
     * nodesToExpand, where treenodesToExpand is printed. block8 then closes that quote and opens
     * mcvTreeWindowPos the same way. With neither request attribute set, the script reads
     * nodesToExpand = "-1" and mcvTreeWindowPos = "0:0".
     */
    private static String block7 = "\n\n    <script language=\"JavaScript\">\n        /*\n         * the list of the IDs of tree nodes to be expanded when the page is rendered\n         * saved as a comma delimited string.\n         * We will insert an ID when the user clicks on the '+' icon in the tree\n         * and we will remove the ID when the user clicks on the '-' icon in the tree\n         * Let us initialize it with an id of \"0\" as the root is expanded by default.\n         */\n        var nodesToExpand = \"";
    private static final byte[] block7Bytes = toBytes(block7);
    private static String block8 = "\";\n        var mcvTreeWindowPos = \"";
    private static final byte[] block8Bytes = toBytes(block8);
    /**
     * block9 closes the scroll position string, declares lastControlInFocus, which the paste
     * functions further down use, and writes the BEGIN marker of the namespace list that the loop
     * in _jspService fills.
     */
    private static String block9 = "\";\n                \n        var lastControlInFocus = null;\n\n        // BEGIN populate namespacePairArray\n";
    private static final byte[] block9Bytes = toBytes(block9);
    /**
     * For a mapping of prefix p to namespace n, block10, p, block11, n and block12 give
     * prefixNamespacePair = new PrefixNamespacePair('p','n'); followed by the append to
     * namespacePairArray. The client checks prefixExists and namespaceAlreadyDefined search this
     * array.
     */
    private static String block10 = "\n        prefixNamespacePair = new PrefixNamespacePair('";
    private static final byte[] block10Bytes = toBytes(block10);
    private static String block11 = "','";
    private static final byte[] block11Bytes = toBytes(block11);
    /**
     * block10 to block12 form one PrefixNamespacePair statement, written once per mapping. An
     * empty map leaves only the BEGIN and END markers between block9 and block13.
     */
    private static String block12 = "');\n        namespacePairArray[namespacePairArray.length] = prefixNamespacePair;\n";
    private static final byte[] block12Bytes = toBytes(block12);
    /**
     * block13 writes the END marker and starts changeEditorView, which stores the requested view
     * mode in the rewritten workspaceView field and submits. Like every handler that begins with a
     * form lookup, it ends just after document.forms[' so formId is printed next.
     */
    private static String block13 = "\n        // END populate namespacePairArray\n\n        function changeEditorView( viewMode )\n        {\n            var theForm=document.forms['";
    private static final byte[] block13Bytes = toBytes(block13);
    /**
     * block14 closes the form lookup and opens a field lookup, giving document.forms['<formId>']
     * and then theForm.elements['<field>']. It is reused by every handler that names the form and
     * then one field.
     */
    private static String block14 = "'];\n            theForm.elements['";
    private static final byte[] block14Bytes = toBytes(block14);
    /**
     * block15 finishes changeEditorView and opens expandModule. The same sequence of formId,
     * block14 and a rewritten field name then repeats for expandModule, displayVariableTree and
     * changeMcvTab, and each stores its single argument in that field before submitting.
     */
    private static String block15 = "'].value=viewMode;\n            theForm.submit();\n        }\n\n        // Clicking on nav bar will invoke this javasript method\n        function expandModule(moduleName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block15Bytes = toBytes(block15);
    private static String block16 = "'].value=moduleName;\n            theForm.submit();\n        }\n\n        function displayVariableTree( variableName )\n        {\n            var theForm=document.forms['";
    private static final byte[] block16Bytes = toBytes(block16);
    private static String block17 = "'].value=variableName;\n            theForm.submit();\n        }\n\n        function changeMcvTab( mcvTabType )\n        {\n            var theForm=document.forms['";
    private static final byte[] block17Bytes = toBytes(block17);
    /**
     * block18 is where changeMcvTab sets a second field. After storing the tab type it opens the
     * page_action lookup, so the new tab and the change_tab action travel in the same post.
     */
    private static String block18 = "'].value=mcvTabType;\n            theForm.elements['";
    private static final byte[] block18Bytes = toBytes(block18);
    /**
     * block19 ends inside a double-quoted JavaScript string. Every write of it is followed by a
     * literal action name and then by a slice that starts with the closing quote. For example,
     * block18, the rewritten page_action name, block19, "change_tab" and block20 give
     * theForm.elements['<name>'].value="change_tab"; followed by the submit call.
     */
    private static String block19 = "'].value=\"";
    private static final byte[] block19Bytes = toBytes(block19);
    /**
     * block20 closes changeMcvTab with its submit and opens onClickAddNamespace, which only sets
     * page_action to add_namespace and submits, without reading any form field.
     */
    private static String block20 = "\";\n            theForm.submit();\n        }\n\n        function onClickAddNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block20Bytes = toBytes(block20);
    /**
     * block21 closes onClickAddNamespace and opens onAddNewNamespace. Unlike the single-action
     * handlers it is followed by block22 rather than block14, because this handler reads two
     * values from the form before deciding what to post.
     */
    private static String block21 = "\";\n            theForm.submit();\n        }\n\n        function onAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block21Bytes = toBytes(block21);
    /**
     * block22 and block23 read the prefix and namespace inputs into thePrefix and theNamespace.
     * onEditNamespace reuses the same pair with the same rewritten names, so both dialogs read the
     * same two inputs.
     */
    private static String block22 = "'];\n            var thePrefix = theForm.elements['";
    private static final byte[] block22Bytes = toBytes(block22);
    private static String block23 = "'].value;\n            var theNamespace = theForm.elements['";
    private static final byte[] block23Bytes = toBytes(block23);
    private static String block24 = "'].value;\n\n            // If the prefix already exists, then submit the form and let the backend validate the duplicate entry\n            if ( prefixExists( namespacePairArray, thePrefix )){\n                theForm.elements['";
    private static final byte[] block24Bytes = toBytes(block24);
    /**
     * block25 opens the already-mapped branch and ends inside the double quotes of desc, so the
     * localized message printed next becomes the start of the confirm text. block26 then appends a
     * blank line and the prefixes that getMappedPrefixes finds for that namespace.
     */
    private static String block25 = "\";\n                theForm.submit();\n            }\n            else if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n            {\n                var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                var desc = \"";
    private static final byte[] block25Bytes = toBytes(block25);
    private static String block26 = "\";\n                desc = desc + \"\\n\\n\";\n                desc = desc + prefixes;\n                if ( window.confirm(desc)) {\n                    theForm.elements['";
    private static final byte[] block26Bytes = toBytes(block26);
    private static String block27 = "\";\n                    theForm.submit();\n                }\n\n            } else {\n                theForm.elements['";
    private static final byte[] block27Bytes = toBytes(block27);
    /**
     * block28 closes onAddNewNamespace and opens onCancelAddNewNamespace, which posts
     * submit_cancel_namespace without reading any field.
     */
    private static String block28 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block28Bytes = toBytes(block28);
    /**
     * block29 opens onEditNamespace. The writes that follow print formId and then block22 and
     * block23 with the same two rewritten names as in onAddNewNamespace.
     */
    private static String block29 = "\";\n            theForm.submit();\n        }\n\n        function onEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block29Bytes = toBytes(block29);
    private static String block30 = "'].value;\n            if ( theNamespace != \"";
    private static final byte[] block30Bytes = toBytes(block30);
    /**
     * block31 to block35 hold three branches that all post submit_edit_namespace: after a
     * confirmed already-mapped warning, when the namespace changed but is not mapped elsewhere,
     * and when it is unchanged. Declining the confirm dialog posts nothing.
     */
    private static String block31 = "\" )\n            {\n                if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n                {\n                    var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                    var desc = \"";
    private static final byte[] block31Bytes = toBytes(block31);
    private static String block32 = "\";\n                    desc = desc + \"\\n\\n\";\n                    desc = desc + prefixes;\n                    if ( window.confirm(desc)) {\n                        theForm.elements['";
    private static final byte[] block32Bytes = toBytes(block32);
    private static String block33 = "\";\n                        theForm.submit();\n                    }\n                } else {\n                    theForm.elements['";
    private static final byte[] block33Bytes = toBytes(block33);
    private static String block34 = "\";\n                    theForm.submit();\n                }\n            } else {\n                theForm.elements['";
    private static final byte[] block34Bytes = toBytes(block34);
    /**
     * block35 ends onEditNamespace and opens onCancelEditNamespace, which posts the same
     * submit_cancel_namespace action as the cancel of the add dialog.
     */
    private static String block35 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block35Bytes = toBytes(block35);
    /**
     * block36 to block40 each close one single-action handler and open the next. The action
     * literals printed after block19 in these handlers are open_inspector, close_inspector,
     * add_variable, submit_cancel_variable and submit_add_variable, in that order.
     */
    private static String block36 = "\";\n            theForm.submit();\n        }\n\n        function onOpenPropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block36Bytes = toBytes(block36);
    private static String block37 = "\";\n            theForm.submit();\n        }\n\n        function onClosePropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block37Bytes = toBytes(block37);
    private static String block38 = "\";\n            theForm.submit();\n        }\n\n        function showNewVariableForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block38Bytes = toBytes(block38);
    private static String block39 = "\";\n            theForm.submit();\n        }\n\n        function onCancelAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block39Bytes = toBytes(block39);
    private static String block40 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block40Bytes = toBytes(block40);
    /**
     * block41 closes onSubmitAddVariable and opens onSubmitExpandCurrentMCVNode. Inside it, the
     * hidden expandCurrentMCVNode field, not page_action, receives its own name as the value.
     */
    private static String block41 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitExpandCurrentMCVNode(currentNodeId, scrollPos)\n        {\n            preProcessSubmitForm();\n\t        var theForm=document.forms['";
    private static final byte[] block41Bytes = toBytes(block41);
    /**
     * block42 closes a double-quoted value and opens another field lookup on the same form. It is
     * written twice: after the expandCurrentMCVNode value, leading to the node id field, and after
     * delete_structure, leading to structure_to_delete.
     */
    private static String block42 = "\";\n            theForm.elements['";
    private static final byte[] block42Bytes = toBytes(block42);
    private static String block43 = "'].value=currentNodeId;\n            theForm.elements['";
    private static final byte[] block43Bytes = toBytes(block43);
    /**
     * block44 finishes the node expansion handler by storing scrollPos and submitting. It then
     * opens onClickBrowseElements and ends inside getElementById(", where the rewritten
     * element_select id is printed.
     */
    private static String block44 = "'].value=scrollPos;\n            theForm.submit();\n        }\n\n        function onClickBrowseElements(inputName, selectedElement)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block44Bytes = toBytes(block44);
    /**
     * block45 is shared by the element and type browse handlers. It reads the selected option's
     * value and opens the double-quoted lastType, which receives vartype_element or vartype_type.
     * The schema, WSDL and MFL callbacks later pass lastType to selectRadio and reset it to null.
     */
    private static String block45 = "\");\n            var elementSelected = elementId.options[elementId.selectedIndex].value;\n\n            lastType = \"";
    private static final byte[] block45Bytes = toBytes(block45);
    /**
     * block46 opens a lookup on the form by double-quoted name for the input named inputName. When
     * that input exists, its current value replaces the selection passed in, before
     * getResourceNameAndType splits it.
     */
    private static String block46 = "\";\n\n            var theUrl = null;\n            var ipElement = document.forms[\"";
    private static final byte[] block46Bytes = toBytes(block46);
    /**
     * block47 ends inside the comparison of elementSelected with the literal printed next. Any
     * option value other than that literal takes the else branch and opens the WSDL browser.
     */
    private static String block47 = "\"].elements[inputName];\n            if(ipElement){\n                selectedElement = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedElement);\n            if ( elementSelected == \"";
    private static final byte[] block47Bytes = toBytes(block47);
    /**
     * block48 opens theUrl as a double-quoted string holding the browser page URL. block49 closes
     * it and starts the first addUrlParameter call.
     */
    private static String block48 = "\" )\n            {\n                theUrl = \"";
    private static final byte[] block48Bytes = toBytes(block48);
    /**
     * In each branch the URL gains five parameters in this order: the definitions list,
     * childRequired, then the three parts returned by getResourceNameAndType as resource,
     * definition and definition value.
     */
    private static String block49 = "\";\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block49Bytes = toBytes(block49);
    /**
     * block50 is the separator "', '" between two single-quoted JavaScript arguments. It is used
     * in both addUrlParameter and onOpenBrowser calls.
     */
    private static String block50 = "', '";
    private static final byte[] block50Bytes = toBytes(block50);
    /**
     * block51 closes the definitions list argument. With the lists joined in _jspService this
     * yields addUrlParameter(theUrl, '<list name>', 'Elements') when browsing elements and 'Types'
     * when browsing types.
     */
    private static String block51 = "');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block51Bytes = toBytes(block51);
    /**
     * The 'true' for childRequired sits inside the slice itself, so unlike the surrounding
     * parameter names it is not printed through the interceptor.
     */
    private static String block52 = "', 'true');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block52Bytes = toBytes(block52);
    /**
     * block53 to block55 pass resourceNameAndType[0], [1] and [2]. The order of the array built by
     * getResourceNameAndType, name then type then value, has to match the order of these three
     * parameters.
     */
    private static String block53 = "', resourceNameAndType[0]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block53Bytes = toBytes(block53);
    private static String block54 = "', resourceNameAndType[1]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block54Bytes = toBytes(block54);
    /**
     * block55 ends after onOpenBrowser(' so the browser id parameter name is printed next, then
     * block50 and the rewritten name of the definition field the browser is opened for, and
     * finally theUrl.
     */
    private static String block55 = "', resourceNameAndType[2]);\n                onOpenBrowser('";
    private static final byte[] block55Bytes = toBytes(block55);
    /**
     * block56 closes the schema branch and opens the else branch, which builds the same five
     * parameters under the WSDL browser's parameter names.
     */
    private static String block56 = "', theUrl)\n            }\n            else\n            {\n                theUrl = \"";
    private static final byte[] block56Bytes = toBytes(block56);
    /**
     * block57 closes onClickBrowseElements and opens onClickBrowseTypes. That handler is written
     * with the same slices, with block58 instead of block47 and the type select box, type
     * definitions list and type definition field instead of the element ones.
     */
    private static String block57 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseTypes(inputName, selectedType)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block57Bytes = toBytes(block57);
    private static String block58 = "\"].elements[inputName];\n            if(ipElement){\n                selectedType = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedType);\n            if ( elementSelected == \"";
    private static final byte[] block58Bytes = toBytes(block58);
    /**
     * block59 closes onClickBrowseTypes and opens onClickBrowseMFLs at the lastType assignment,
     * where vartype_mfl is printed.
     */
    private static String block59 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseMFLs(inputName, selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block59Bytes = toBytes(block59);
    /**
     * block60 is shared by the MFL and service handlers and opens theUrl as a double-quoted string
     * for the browser URL printed next. There is no select box and no schema or WSDL choice in
     * either.
     */
    private static String block60 = "\";\n\n            var theUrl = \"";
    private static final byte[] block60Bytes = toBytes(block60);
    /**
     * block61 is written only for the MFL handler, which looks up inputName on the form before
     * adding its one parameter. The service handler goes straight from its URL to block65.
     */
    private static String block61 = "\";\n            var ipElement = document.forms[\"";
    private static final byte[] block61Bytes = toBytes(block61);
    private static String block62 = "\"].elements[inputName];\n            if(ipElement){\n                selectedResource = ipElement.value;\n            }\n\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block62Bytes = toBytes(block62);
    /**
     * block63 passes selectedResource as the parameter value and opens onOpenBrowser('. It is
     * written for both MFL and service browsing.
     */
    private static String block63 = "',\n                                              selectedResource);\n            onOpenBrowser('";
    private static final byte[] block63Bytes = toBytes(block63);
    /**
     * block64 opens onClickBrowseServices, which takes only selectedResource and does no form
     * lookup. The field name it passes to onOpenBrowser is the rewritten service_definition.
     */
    private static String block64 = "', theUrl)\n        }\n\n        function onClickBrowseServices(selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block64Bytes = toBytes(block64);
    private static String block65 = "\";\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block65Bytes = toBytes(block65);
    /**
     * block66 closes onClickBrowseServices and opens selectRadio. That function gets the element
     * group by name from the form and checks the first node whose value matches. If none matches,
     * nothing changes.
     */
    private static String block66 = "', theUrl )\n        }\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[] block66Bytes = toBytes(block66);
    /**
     * block67 also opens onChangeElement, which empties the input found by the rewritten
     * element_definition id, and block68 does the same in onChangeType for type_definition.
     * getElementById matches ids, so those inputs need ids equal to the rewritten names.
     */
    private static String block67 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChangeElement()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block67Bytes = toBytes(block67);
    private static String block68 = "\");\n            elementId.value=\"\";\n        }\n\n        function onChangeType()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block68Bytes = toBytes(block68);
    /**
     * block69 opens the callbacks that the browser pop-ups call. onSelectSchema acts only when a
     * schema name is given. It writes into the element named by id and ends inside a string where
     * the separator is printed.
     */
    private static String block69 = "\");\n            elementId.value=\"\";\n        }\n\n        //\n        // callback methods from child pop-ups\n        //\n\n        function onSelectSchema(id, schemaname, definition)\n        {\n            if (schemaname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block69Bytes = toBytes(block69);
    private static String block70 = "\"].elements[id];\n                node.value = schemaname + \"";
    private static final byte[] block70Bytes = toBytes(block70);
    /**
     * block71 closes the separator string, appends definition and calls selectRadio with the
     * rewritten vartype name. For schemaname "Orders", separator "#" and definition "D", the field
     * receives "Orders#D", which getResourceNameAndType later splits at that "#".
     */
    private static String block71 = "\" + definition;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block71Bytes = toBytes(block71);
    /**
     * block72 clears lastType, closes onSelectSchema and opens onSelectWsdl, which does the same
     * with the WSDL name.
     */
    private static String block72 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectWsdl(id, wsdlname, definition)\n        {\n            if (wsdlname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block72Bytes = toBytes(block72);
    private static String block73 = "\"].elements[id];\n                node.value = wsdlname + \"";
    private static final byte[] block73Bytes = toBytes(block73);
    /**
     * block74 opens onSelectMfl, which stores the MFL name on its own, with no separator or
     * definition, and then selects the radio whose rewritten name is printed after block75.
     */
    private static String block74 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectMfl(id, mflname)\n        {\n            if (mflname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block74Bytes = toBytes(block74);
    private static String block75 = "\"].elements[id];\n                node.value = mflname;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block75Bytes = toBytes(block75);
    /**
     * block76 opens onSelectService. It looks up the form twice, once into theForm for the submit
     * and once by double-quoted name to fill the field named by id, so formId is printed after
     * both block76 and block77.
     */
    private static String block76 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectService(id, serviceName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block76Bytes = toBytes(block76);
    private static String block77 = "'];\n            if (serviceName) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block77Bytes = toBytes(block77);
    /**
     * block78 opens the page_action lookup. The service name is written into its field and the
     * form is submitted at once, so this callback leads to a post while the schema, WSDL and MFL
     * ones do not.
     */
    private static String block78 = "\"].elements[id];\n                node.value = serviceName;\n                theForm.elements['";
    private static final byte[] block78Bytes = toBytes(block78);
    /**
     * block79 closes onSelectService and defines setControlFocusTo, which remembers the control
     * that the next paste appends to. It then opens pasteFromPropertyInspector at its
     * getElementById call.
     */
    private static String block79 = "\";\n                theForm.submit();\n            }\n        }\n\n        function setControlFocusTo(control)\n        {\n            lastControlInFocus = control;\n        }\n\n        function pasteFromPropertyInspector()\n        {\n            // TODO:\n            var propertyInspector = document.getElementById(\"";
    private static final byte[] block79Bytes = toBytes(block79);
    /**
     * block80 finishes the paste function and opens onClickDeleteStructure, which posts
     * delete_structure and stores the structure passed in.
     */
    private static String block80 = "\");\n            var valueToPaste = propertyInspector.value;\n            if ( lastControlInFocus != null ) {\n                lastControlInFocus.value = lastControlInFocus.value + valueToPaste;\n                lastControlInFocus = null;\n            }\n        }\n\n        function onClickDeleteStructure(structureToDelete)\n        {\n            var theForm=document.forms['";
    private static final byte[] block80Bytes = toBytes(block80);
    /**
     * block81 starts getResourceNameAndType. A missing or blank argument, as judged by trimSpaces,
     * skips all parsing and returns three empty strings.
     */
    private static String block81 = "'].value=structureToDelete;\n            theForm.submit();\n        }\n\n        function getResourceNameAndType(nameAndType)\n        {\n            var resName = \"\";\n            var type = \"\";\n            var typeValue = \"\";\n            var index;\n            if(nameAndType && trimSpaces(nameAndType) != \"\") {\n                index = nameAndType.indexOf(\"";
    private static final byte[] block81Bytes = toBytes(block81);
    private static String block82 = "\")\n                if(index != -1){\n                    resName =  nameAndType.substring(0, index);\n                }\n\n                if(nameAndType.indexOf(\"";
    private static final byte[] block82Bytes = toBytes(block82);
    /**
     * block83 closes an indexOf test and opens the single-quoted type assignment. It is written
     * twice, once after the element marker and once after the type marker, each time followed by
     * the type word.
     */
    private static String block83 = "\") != -1){\n                    type =  '";
    private static final byte[] block83Bytes = toBytes(block83);
    /**
     * The element test runs before the type test, so an input that contains both markers is
     * classified as element.
     */
    private static String block84 = "'\n                } else if(nameAndType.indexOf(\"";
    private static final byte[] block84Bytes = toBytes(block84);
    private static String block85 = "'\n                }\n\n                index = nameAndType.indexOf(\"";
    private static final byte[] block85Bytes = toBytes(block85);
    /**
     * block86 takes the text after the separator, returns the three-part array and opens
     * showConfirmDialogForCancelAll up to the argument of areDefaultValuesChanged, where formId is
     * printed.
     */
    private static String block86 = "\")\n                if(index != -1){\n                    typeValue =  nameAndType.substring(index+2);\n                }\n            }\n            return [resName, type, typeValue];\n        }\n\n\n        function showConfirmDialogForCancelAll(msg, url){\n            var canShowConfirmDialog = false;\n            if(wasEdited || areDefaultValuesChanged('";
    private static final byte[] block86Bytes = toBytes(block86);
    /**
     * block87 ends the cancel check. Declining the dialog sets the location to a javascript: URL
     * calling emptyJsFunction instead of the cancel URL. The slice then opens preProcessSubmitForm
     * at its form lookup.
     */
    private static String block87 = "')){\n                canShowConfirmDialog = true;\n            }\n\n            if(canShowConfirmDialog){\n                var result = confirm(msg);\n                if(result){\n                    document.location.href = url;\n                } else {\n                    document.location.href = \"javascript:emptyJsFunction()\";\n                }\n            } else {\n                document.location.href = url;\n            }\n        }\n\n        function preProcessSubmitForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block87Bytes = toBytes(block87);
    /**
     * block88 puts the rewritten tree field name into a single-quoted JavaScript variable. block89
     * copies nodesToExpand into that field and closes the second script element.
     */
    private static String block88 = "'];\n            var elmTreeNodesToExpand = '";
    private static final byte[] block88Bytes = toBytes(block88);
    private static String block89 = "';\n            theForm.elements[elmTreeNodesToExpand].value = nodesToExpand;\n        }\n\n    </script>";
    private static final byte[] block89Bytes = toBytes(block89);
    private static String block90 = "\n\n    ";
    private static final byte[] block90Bytes = toBytes(block90);
    private static String block91 = "\n        ";
    private static final byte[] block91Bytes = toBytes(block91);
    private static String block92 = "\n        <!-- input variables for on demand tree expansion --> \n        ";
    private static final byte[] block92Bytes = toBytes(block92);
    /**
     * block93 starts a two-column table. The left cell, 30 percent wide and styled
     * sidebar_pipeline, holds the navigation palette. The right 70 percent cell holds the status
     * messages and the editor panel.
     */
    private static String block93 = "\n        <table  width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                <td width=\"30%\" valign=\"top\" class=\"sidebar_pipeline\">\n                    ";
    private static final byte[] block93Bytes = toBytes(block93);
    private static String block94 = "\n                </td>\n                <td width=\"70%\" valign=\"top\">\n                    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                        <tr>\n                            <td>\n                                ";
    private static final byte[] block94Bytes = toBytes(block94);
    /**
     * block95 to block97 write the status div: the class is printed after block95, the id after
     * block96, and block97 gives it display:none.
     */
    private static String block95 = "\n<!--  display the status message if there is one  -->\n    <div class=\"";
    private static final byte[] block95Bytes = toBytes(block95);
    private static String block96 = "\" id=\"";
    private static final byte[] block96Bytes = toBytes(block96);
    private static String block97 = "\" style=\"display:none;\">\n    ";
    private static final byte[] block97Bytes = toBytes(block97);
    /**
     * block98 and block99 emit a small script that finds the div by the id printed between them
     * and sets display to block. They then open the table row that PageStatusTag fills.
     */
    private static String block98 = "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"";
    private static final byte[] block98Bytes = toBytes(block98);
    private static String block99 = "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ";
    private static final byte[] block99Bytes = toBytes(block99);
    /**
     * block100 closes that table and is written only together with block98 and block99. block101,
     * which closes the div, is written whether or not there were messages.
     */
    private static String block100 = "\n            </tr>\n        </table>\n    ";
    private static final byte[] block100Bytes = toBytes(block100);
    private static String block101 = "\n    </div>\n";
    private static final byte[] block101Bytes = toBytes(block101);
    /**
     * block102 closes the status cell and opens the editor cell, with the skipnav anchor placed
     * before the editor panel.
     */
    private static String block102 = "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                <!-- Skipnav begins here -->\n                                <div style=\"width:100%;\">\n                                    <a name=\"skipnav\" id=\"skipnav_jsb\"></a>\n                                </div>\n                                <!-- End Skipnav -->\n                                ";
    private static final byte[] block102Bytes = toBytes(block102);
    /**
     * block103 closes both tables and opens the last script element, which has no statements
     * unless block104 is written into it.
     */
    private static String block103 = "\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n        </table>\n\n        <script type=\"text/javascript\">\n            ";
    private static final byte[] block103Bytes = toBytes(block103);
    private static String block104 = "\n                    launchTestConsole();\n            ";
    private static final byte[] block104Bytes = toBytes(block104);
    /**
     * block105 closes the last script element. block103 and block105 are written on every pass of
     * the form body, so the element is present even without the test call.
     */
    private static String block105 = "\n        </script>\n\n    ";
    private static final byte[] block105Bytes = toBytes(block105);
    private static JspFunctionMapper jspxFnMap = JspFunctionMapper.getInstance();

    /**
     * Runs once at servlet initialization, before requests are served, so requests print through
     * the configured interceptor.
     */
    protected void _jspInit() {
        expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(getServletConfig());
    }

    /**
     * Handles one request in stages: gather state into locals, run PageStart, write the two script
     * elements with values spliced in, then run the task layout with the form and its children,
     * and finally PageEnd. Fixed text goes through bw and computed values through out, and both
     * must point at the current writer whenever a tag has pushed a body. Any Throwable is caught
     * at the end, where the writer stack and open tags are unwound before the error page takes
     * over.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Declared outside the try so that the catch block sees whichever tag was innermost when
        // the failure happened.
        JspTag activeTag = null;
        Object page = this;
        // Error page "/jsp/main/ErrorPage.jsp", a session, an 8192-byte buffer and autoflush on.
        // handlePageException in the catch block dispatches to that error page.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // Set before anything is written, while the response is still uncommitted. The
        // setContentType call inside the try repeats the same value.
        response.setHeader("Content-Type", "text/html;charset=UTF-8");
        // out is reassigned whenever a tag pushes or pops a body, so each print reads the current
        // value instead of a writer fixed at the start.
        Object out = pageContext.getOut();
        // All fixed text goes through bw rather than out, and the cast requires the page writer to
        // be a ByteWriter.
        ByteWriter bw = (ByteWriter) out;
        // Called once per request before the first bw.write, so the writer knows the encoding of
        // the precomputed byte arrays before any of them arrive.
        bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop any bodies pushed by tags and get back to this writer.
        Object original = out;
        // Creates a session if none exists, because the editor state is read from session
        // attributes below.
        HttpSession session = request.getSession(true);
        try {
            response.setContentType("text/html;charset=UTF-8");
            // Blank-line slices written before any state is read. They come before the first
            // script element in the response.
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            bw.write(block0Bytes, block0);
            bw.write(block0Bytes, block0);
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            bw.write(block0Bytes, block0);
            bw.write(block0Bytes, block0);
            bw.write(block1Bytes, block1);
            XqueryTypeContext typeCtx = null;
            // A value of any other type under "cfgTypes" is ignored, and typeCtx stays null.
            Object object = session.getAttribute("cfgTypes");
            if (object != null &&
                    object instanceof XqueryTypeContext) {
                typeCtx = (XqueryTypeContext) object;
            }
            String helpId = Utils.getHelpLocaleId(request);
            // The session must hold an XQueryEditorInfo under this key, since getTest is later
            // called on it without a check. The cast also fails if another type is stored there.
            XQueryEditorInfo editorInfo = (XQueryEditorInfo) session.getAttribute("javascript_editor_info");
            // navInfo provides the original namespace compared in onEditNamespace and the starting
            // values of three hidden fields, and it is passed to the palette. Like editorInfo, it
            // is used without a null check.
            NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
            // getAttribute gives null when the attribute is absent, and that null is passed on to
            // the palette unchanged.
            ValidationResult result = (ValidationResult) request.getAttribute("validation_result");
            // Each rewritten name is printed into the script. The matching hidden fields are
            // declared further down by Element tags with the plain names, so a rename has to
            // change both places.
            String paramRadio = Utils.rewriteName(pageContext, "vartype");
            // The element, type and MFL names here are printed as the target field argument of
            // onOpenBrowser. The service browser uses service_definition, which is rewritten where
            // it is printed.
            String paramElemDef = Utils.rewriteName(pageContext, "element_definition");
            String paramTypeDef = Utils.rewriteName(pageContext, "type_definition");
            String paramMflDef = Utils.rewriteName(pageContext, "mfl_definition");
            // Each definitions list holds one entry. The loop joins entries with "::", so adding a
            // second entry here changes the value of the definitions_list parameter the browser
            // receives.
            ArrayList<String> schemaElements = new ArrayList<String>(1);
            schemaElements.add("Elements");
            StringBuffer schemaElementDefs = new StringBuffer();
            // Joins the list with "::", checking whether anything has been appended yet. The
            // single entry "Elements" gives "Elements", and ["Elements", "X"] would give
            // "Elements::X". An empty first entry leaves the buffer empty, so ["", "X"] gives "X"
            // with no leading separator.
            for (String def : schemaElements) {
                if (schemaElementDefs.toString().length() > 0)
                    schemaElementDefs.append("::");
                schemaElementDefs.append(def);
            }
            // The schema element and schema type browsers open the same page and differ only in
            // the definitions list added to the URL.
            String schemaElementBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
            ArrayList<String> schemaTypes = new ArrayList<String>(1);
            schemaTypes.add("Types");
            StringBuffer schemaTypeDefs = new StringBuffer();
            // Same join as above. With the single entry "Types" the result is "Types".
            for (String def : schemaTypes) {
                if (schemaTypeDefs.toString().length() > 0)
                    schemaTypeDefs.append("::");
                schemaTypeDefs.append(def);
            }
            String schemaTypeBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
            ArrayList<String> wsdlElements = new ArrayList<String>(1);
            wsdlElements.add("Elements");
            StringBuffer wsdlElementDefs = new StringBuffer();
            // Same join, producing "Elements" for the WSDL element browser.
            for (String def : wsdlElements) {
                if (wsdlElementDefs.toString().length() > 0)
                    wsdlElementDefs.append("::");
                wsdlElementDefs.append(def);
            }
            String wsdlElementBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
            ArrayList<String> wsdlTypes = new ArrayList<String>(1);
            wsdlTypes.add("Types");
            StringBuffer wsdlTypeDefs = new StringBuffer();
            // Same join, producing "Types" for the WSDL type browser.
            for (String def : wsdlTypes) {
                if (wsdlTypeDefs.toString().length() > 0)
                    wsdlTypeDefs.append("::");
                wsdlTypeDefs.append(def);
            }
            String wsdlTypeBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
            String mflBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Mfl_MflBrowser");
            String serviceBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
            // The test flag is read and then cleared on the object held in the session, so the
            // call to launchTestConsole is written for this render only. A later render leaves it
            // out unless the flag is set again. The read must stay before the reset.
            boolean doTest = editorInfo.getTest();
            editorInfo.setTest(false);
            String testUrl = TestServiceUIHelper.getTestUrl(request);
            // The same formId names the SimpleFormTag below and every document.forms lookup
            // printed into the script, so changing it here keeps both in step. A form name typed
            // into one of the slices would not follow such a change.
            String formId = "editor_form";
            // A missing or empty attribute becomes "-1". The value is not trimmed, so a
            // whitespace-only value passes through unchanged, unlike the scroll position below.
            String treenodesToExpand = (String) request.getAttribute("variable_tree_nodes_to_expand");
            if (treenodesToExpand == null || treenodesToExpand.length() == 0)
                treenodesToExpand = "-1";
            // A missing, empty or whitespace-only value becomes "0:0". The same value is printed
            // into the script and placed in the MCVWindowScrollPos hidden field, so it is posted
            // back on the next submit.
            String mcvTreeWindowPos = (String) request.getAttribute("MCVWindowScrollPos");
            if (mcvTreeWindowPos == null || mcvTreeWindowPos.trim().length() == 0)
                mcvTreeWindowPos = "0:0";
            boolean isInSession = (null != JMXHelper.getSessionForCurrentUser());
            String url = request.getRequestURL().toString();
            String sessionBarStyle = "";
            if (url.contains(ActionUrl.LWPFCONSOLE_PLAIN_PORTAL_NAME))
                sessionBarStyle = "style=\"border-left : #6785a7 1px solid;\"";
            bw.write(block1Bytes, block1);
            PageStart _jspx_th_as_pageStart_0 = null;
            int _jspx_eval_as_pageStart_0 = 0;
            if (_jspx_th_as_pageStart_0 == null) {
                _jspx_th_as_pageStart_0 = new PageStart();
                // The new tag is injected before setPageContext and the attribute setters are
                // called on it. The same order is used for every tag below.
                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_pageStart_0);
            }
            // setPageContext and setParent come before the attribute setters, following the tag
            // handler contract, so the tag has its context while attributes are applied.
            _jspx_th_as_pageStart_0.setPageContext(pageContext);
            // A null parent makes PageStart a top-level tag, so releaseTags stops at it.
            _jspx_th_as_pageStart_0.setParent(null);
            _jspx_th_as_pageStart_0.setBrowserTitle(XQueryText.JAVASCRIPT_TEXT_EDITOR_TITLE);
            _jspx_th_as_pageStart_0.setJspId("JavaScript_Text_Builder");
            // activeTag always names the innermost tag in progress. The catch block at the end
            // releases from it up through its parents.
            activeTag = _jspx_th_as_pageStart_0;
            try {
                // PageStart takes no body, so the doStartTag result is stored but never tested.
                // Only doEndTag decides whether the page continues.
                _jspx_eval_as_pageStart_0 = _jspx_th_as_pageStart_0.doStartTag();
                // 5 is Tag.SKIP_PAGE. When the tag asks to skip, the open tags are released and
                // the method returns without writing the rest of the page. The finally block below
                // still runs, as does the outer one that releases the page context.
                if (_jspx_th_as_pageStart_0.doEndTag() == 5) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_as_pageStart_0);
                    return;
                }
            } finally {
                // Moves activeTag back to the parent whether the tag ended normally or threw, so a
                // later failure releases only tags that are still open.
                activeTag = _jspx_th_as_pageStart_0.getParent();
                // activeTag has already moved to the parent, so a throw here or later leads the
                // catch block to release from the parent upward. That keeps this tag from being
                // released twice on the exception path.
                releaseSingleTag(pageContext, _jspx_th_as_pageStart_0);
            }
            // helpId lands inside a JavaScript string. String.valueOf turns a null into the text
            // "null".
            bw.write(block2Bytes, block2);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(helpId), pageContext, ExpressionInterceptor.Type.Scripting));
            // The boolean printed after block3 comes from
            // PipelinesUIHelper.wasMessageFlowEdited(session). showConfirmDialogForCancelAll tests
            // it first and calls areDefaultValuesChanged only when it is false.
            bw.write(block3Bytes, block3);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(PipelinesUIHelper.wasMessageFlowEdited(session)), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block4Bytes, block4);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(testUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            // block5 is followed by block6 and two newlines before block7, so the two script
            // elements are separate elements in the output.
            bw.write(block5Bytes, block5);
            bw.write(block6Bytes, block6);
            bw.write(block0Bytes, block0);
            bw.write(block0Bytes, block0);
            // From here to block89, the order of writes follows the order of the functions inside
            // the second script element. A slice or print moved out of order would break the
            // JavaScript syntax.
            bw.write(block7Bytes, block7);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(treenodesToExpand), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block8Bytes, block8);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(mcvTreeWindowPos), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block9Bytes, block9);
            // TreeMap keeps the prefixes sorted, so the PrefixNamespacePair statements come out in
            // the same order on every render.
            Map<String, String> nsmap = new TreeMap<String, String>();
            typeCtx.getNamespaceMapping(2, nsmap);
            Set keys = nsmap.keySet();
            Iterator iter = keys.iterator();
            // Both prefix and namespace are HTML-encoded before being printed into single-quoted
            // JavaScript arguments.
            while (iter.hasNext()) {
                String prefix = Utils.encodeHTML((String) iter.next());
                String namespace = Utils.encodeHTML(nsmap.get(prefix));
                bw.write(block10Bytes, block10);
                ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(prefix), pageContext, ExpressionInterceptor.Type.Scripting));
                bw.write(block11Bytes, block11);
                ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(namespace), pageContext, ExpressionInterceptor.Type.Scripting));
                bw.write(block12Bytes, block12);
            }
            // Each handler below looks up the form by formId and, for most actions, writes a fixed
            // action string into the page_action field before submitting. The action strings are
            // the literals printed after block19.
            bw.write(block13Bytes, block13);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "workspaceView")), pageContext, ExpressionInterceptor.Type.Scripting));
            // changeEditorView has stored viewMode in the rewritten workspaceView field.
            // expandModule, opened by block15, will store moduleName in the rewritten
            // expandedmodule field printed next.
            bw.write(block15Bytes, block15);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "expandedmodule")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block16Bytes, block16);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "varname")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block17Bytes, block17);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "mcvTabType")), pageContext, ExpressionInterceptor.Type.Scripting));
            // changeMcvTab sets the tab field and page_action in one handler, so one post carries
            // both the new tab and the change_tab action.
            bw.write(block18Bytes, block18);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("change_tab"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block20Bytes, block20);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("add_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block21Bytes, block21);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block22Bytes, block22);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block23Bytes, block23);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")), pageContext, ExpressionInterceptor.Type.Scripting));
            // In onAddNewNamespace, an existing prefix submits at once. A namespace that is
            // already mapped shows the localized message and submits only on confirm. Any other
            // input submits directly. All three paths post "submit_add_namespace".
            bw.write(block24Bytes, block24);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_add_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            // The localized message is printed inside a double-quoted JavaScript string, so its
            // text becomes the first line of the confirm dialog shown when adding a namespace that
            // is already mapped.
            bw.write(block25Bytes, block25);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block26Bytes, block26);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_add_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block27Bytes, block27);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_add_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block28Bytes, block28);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_cancel_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block29Bytes, block29);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block22Bytes, block22);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block23Bytes, block23);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")), pageContext, ExpressionInterceptor.Type.Scripting));
            // onEditNamespace compares the entered namespace with navInfo's namespace,
            // HTML-encoded. An unchanged namespace skips the already-mapped check and submits
            // directly.
            bw.write(block30Bytes, block30);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.encodeHTML(navInfo.getNamespace())), pageContext, ExpressionInterceptor.Type.Scripting));
            // The edit message goes into the same kind of double-quoted desc string as the add
            // message, and the script follows it with a blank line and the mapped prefixes.
            bw.write(block31Bytes, block31);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block32Bytes, block32);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_edit_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block33Bytes, block33);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_edit_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block34Bytes, block34);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_edit_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block35Bytes, block35);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_cancel_namespace"), pageContext, ExpressionInterceptor.Type.Scripting));
            // Each handler from here to onSubmitAddVariable repeats one sequence: formId, block14,
            // the rewritten page_action name, block19, the action literal, and then the slice that
            // closes this handler and opens the next.
            bw.write(block36Bytes, block36);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("open_inspector"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block37Bytes, block37);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("close_inspector"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block38Bytes, block38);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("add_variable"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block39Bytes, block39);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_cancel_variable"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block40Bytes, block40);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("submit_add_variable"), pageContext, ExpressionInterceptor.Type.Scripting));
            // onSubmitExpandCurrentMCVNode first calls preProcessSubmitForm, which copies
            // nodesToExpand into the hidden variable_tree_nodes_to_expand field. Of the handlers
            // written here, it is the only one that calls it.
            bw.write(block41Bytes, block41);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNode")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("expandCurrentMCVNode"), pageContext, ExpressionInterceptor.Type.Scripting));
            // After the action value, block42 leads to the node id field and block43 to the scroll
            // position field. Both are filled from the handler's arguments, currentNodeId and
            // scrollPos.
            bw.write(block42Bytes, block42);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNodeId")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block43Bytes, block43);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "MCVWindowScrollPos")), pageContext, ExpressionInterceptor.Type.Scripting));
            // onClickBrowseElements reads the element select box. It opens the schema browser URL
            // when "schema" is chosen and the WSDL browser URL otherwise, with parameter names
            // prefixed for that browser.
            bw.write(block44Bytes, block44);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "element_select")), pageContext, ExpressionInterceptor.Type.Scripting));
            // vartype_element is stored in lastType. When the schema or WSDL callback returns, it
            // calls selectRadio with the rewritten vartype name and this value.
            bw.write(block45Bytes, block45);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("vartype_element"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block46Bytes, block46);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            // The script compares the selected option's value with this literal as text, so it has
            // to equal the value of the select box option that stands for schemas.
            bw.write(block47Bytes, block47);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("schema"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block48Bytes, block48);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(schemaElementBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block49Bytes, block49);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletdefinitions_list"), pageContext, ExpressionInterceptor.Type.Scripting));
            // The joined definitions string, "Elements" in this handler, is the value of the
            // schema browser's definitions_list parameter.
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(schemaElementDefs.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block51Bytes, block51);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletchildRequired"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block52Bytes, block52);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block53Bytes, block53);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedDefinition"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block54Bytes, block54);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedDefintionValue"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block55Bytes, block55);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            // onOpenBrowser receives the browser id parameter name and the rewritten
            // element_definition name. The schema and WSDL branches of this handler pass the same
            // field name.
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramElemDef), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block56Bytes, block56);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(wsdlElementBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block49Bytes, block49);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletdefinitions_list"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(wsdlElementDefs.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block51Bytes, block51);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletchildRequired"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block52Bytes, block52);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block53Bytes, block53);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedDefinition"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block54Bytes, block54);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedDefintionValue"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block55Bytes, block55);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramElemDef), pageContext, ExpressionInterceptor.Type.Scripting));
            // onClickBrowseTypes follows the same pattern, with the type select box and the type
            // definition field.
            bw.write(block57Bytes, block57);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "type_select")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block45Bytes, block45);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("vartype_type"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block46Bytes, block46);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block58Bytes, block58);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("schema"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block48Bytes, block48);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(schemaTypeBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block49Bytes, block49);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletdefinitions_list"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(schemaTypeDefs.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block51Bytes, block51);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletchildRequired"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block52Bytes, block52);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block53Bytes, block53);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedDefinition"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block54Bytes, block54);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletselectedDefintionValue"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block55Bytes, block55);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("SchemaBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramTypeDef), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block56Bytes, block56);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(wsdlTypeBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block49Bytes, block49);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletdefinitions_list"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(wsdlTypeDefs.toString()), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block51Bytes, block51);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletchildRequired"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block52Bytes, block52);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block53Bytes, block53);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedDefinition"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block54Bytes, block54);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletselectedDefintionValue"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block55Bytes, block55);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("WsdlBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramTypeDef), pageContext, ExpressionInterceptor.Type.Scripting));
            // The MFL and service browsers offer no schema/WSDL choice and add only the selected
            // resource to the URL.
            bw.write(block59Bytes, block59);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("vartype_mfl"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block60Bytes, block60);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(mflBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block61Bytes, block61);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block62Bytes, block62);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("MflBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block63Bytes, block63);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("MflBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramMflDef), pageContext, ExpressionInterceptor.Type.Scripting));
            // vartype_service is stored in lastType too, but onSelectService does not read
            // lastType.
            bw.write(block64Bytes, block64);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("vartype_service"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block60Bytes, block60);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(serviceBrowserUrl), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block65Bytes, block65);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("ServiceBrowserPortletselectedResource"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block63Bytes, block63);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("ServiceBrowserPortletconsole.support.browser.id"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block50Bytes, block50);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "service_definition")), pageContext, ExpressionInterceptor.Type.Scripting));
            // The remaining handlers refer to the form by double-quoted name, as
            // document.forms["..."], whereas the earlier ones used single quotes. In each case the
            // printed formId must not contain the quote that surrounds it.
            bw.write(block66Bytes, block66);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block67Bytes, block67);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "element_definition")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block68Bytes, block68);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "type_definition")), pageContext, ExpressionInterceptor.Type.Scripting));
            // onSelectSchema and onSelectWsdl join the chosen name and definition with the "#"
            // printed here. This is the same separator getResourceNameAndType splits on, so the
            // two must change together.
            bw.write(block69Bytes, block69);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block70Bytes, block70);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("#"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block71Bytes, block71);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramRadio), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block72Bytes, block72);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block73Bytes, block73);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("#"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block71Bytes, block71);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramRadio), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block74Bytes, block74);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block75Bytes, block75);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(paramRadio), pageContext, ExpressionInterceptor.Type.Scripting));
            // onSelectService fills the field and submits with the action printed below. The
            // schema, WSDL and MFL callbacks only fill the field and select the radio button.
            bw.write(block76Bytes, block76);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block77Bytes, block77);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block78Bytes, block78);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("get_opeations"), pageContext, ExpressionInterceptor.Type.Scripting));
            // The id printed here names the element that pasteFromPropertyInspector reads. The
            // paste appends to the control that last took focus and then forgets it.
            bw.write(block79Bytes, block79);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("xquery.editor.property.inspector"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block80Bytes, block80);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block14Bytes, block14);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "page_action")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block19Bytes, block19);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("delete_structure"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block42Bytes, block42);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "structure_to_delete")), pageContext, ExpressionInterceptor.Type.Scripting));
            // These writes assemble the body of the JavaScript getResourceNameAndType. With the
            // printed pieces filled in, it splits on "#", tests for "#element::" and then
            // "#type::", and takes the text after "::". For "Orders#element::PurchaseOrder" it
            // returns ["Orders", "element", "PurchaseOrder"], and for "Orders" alone it returns
            // ["", "", ""]. The substring(index+2) in block86 skips exactly two characters, so it
            // only holds while the separator printed before it is the two-character "::".
            bw.write(block81Bytes, block81);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("#"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block82Bytes, block82);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("#"), pageContext, ExpressionInterceptor.Type.Scripting));
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("element"), pageContext, ExpressionInterceptor.Type.Scripting));
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
            // The three prints before block83 form the marker "#element::", and the three before
            // the second block83 form "#type::". For "Orders#type::T" the element test fails and
            // the type test sets type to "type".
            bw.write(block83Bytes, block83);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("element"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block84Bytes, block84);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("#"), pageContext, ExpressionInterceptor.Type.Scripting));
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("type"), pageContext, ExpressionInterceptor.Type.Scripting));
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block83Bytes, block83);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("type"), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block85Bytes, block85);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("::"), pageContext, ExpressionInterceptor.Type.Scripting));
            // formId is passed to areDefaultValuesChanged. The cancel confirmation appears only
            // when wasEdited is true or that check reports changes. Otherwise the browser goes
            // straight to the URL.
            bw.write(block86Bytes, block86);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block87Bytes, block87);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(formId), pageContext, ExpressionInterceptor.Type.Scripting));
            // preProcessSubmitForm finds the hidden field by this rewritten name, so it must stay
            // in step with the Element named variable_tree_nodes_to_expand below.
            bw.write(block88Bytes, block88);
            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "variable_tree_nodes_to_expand")), pageContext, ExpressionInterceptor.Type.Scripting));
            bw.write(block89Bytes, block89);
            bw.write(block1Bytes, block1);
            // The task layout wraps the form and everything after it. Its body is written only
            // when doStartTag returns non-zero, because 0 is Tag.SKIP_BODY.
            TaskLayout _jspx_th_as_taskLayout_0 = null;
            int _jspx_eval_as_taskLayout_0 = 0;
            if (_jspx_th_as_taskLayout_0 == null) {
                _jspx_th_as_taskLayout_0 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_taskLayout_0);
            }
            _jspx_th_as_taskLayout_0.setPageContext(pageContext);
            _jspx_th_as_taskLayout_0.setParent(null);
            _jspx_th_as_taskLayout_0.setIcon(Icon.ICON_CLEAR);
            // Title and description are empty strings.
            _jspx_th_as_taskLayout_0.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
            _jspx_th_as_taskLayout_0.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
            activeTag = _jspx_th_as_taskLayout_0;
            try {
                // doStartTag returns 0 to skip the body, 1 to write it straight into the current
                // writer, or 2 to buffer it. Only 2 leads to pushBody.
                _jspx_eval_as_taskLayout_0 = _jspx_th_as_taskLayout_0.doStartTag();
                if (_jspx_eval_as_taskLayout_0 != 0)
                    try {
                        // 2 is BodyTag.EVAL_BODY_BUFFERED, so output is redirected into a fresh
                        // body content. bw must be reassigned after every pushBody and popBody,
                        // because all fixed text is written through bw. A stale bw would send text
                        // to the wrong buffer.
                        if (_jspx_eval_as_taskLayout_0 == 2) {
                            out = pageContext.pushBody();
                            bw = (ByteWriter) out;
                            _jspx_th_as_taskLayout_0.setBodyContent((BodyContent) out);
                            // setBodyContent comes before doInitBody, and both happen only for a
                            // buffered body, following the BodyTag contract.
                            _jspx_th_as_taskLayout_0.doInitBody();
                        }
                        // The body repeats while doAfterBody returns 2
                        // (IterationTag.EVAL_BODY_AGAIN). Everything inside, including the nested
                        // form, hidden fields and status messages, is written once per pass.
                        do {
                            bw.write(block90Bytes, block90);
                            SimpleFormTag _jspx_th_as_simpleForm_0 = null;
                            int _jspx_eval_as_simpleForm_0 = 0;
                            if (_jspx_th_as_simpleForm_0 == null) {
                                _jspx_th_as_simpleForm_0 = new SimpleFormTag();
                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_simpleForm_0);
                            }
                            _jspx_th_as_simpleForm_0.setPageContext(pageContext);
                            // These parent links form the chain that releaseTags walks: the form's
                            // parent is the layout, and each field's parent is the form.
                            _jspx_th_as_simpleForm_0.setParent(_jspx_th_as_taskLayout_0);
                            // The form's name is formId, which is how every document.forms lookup
                            // in the script finds this form.
                            _jspx_th_as_simpleForm_0.setName(formId);
                            // Every handler in the script submits this form, so each post goes to
                            // this action with whatever hidden fields the handler has just set.
                            _jspx_th_as_simpleForm_0.setAction(Constants.CMD_JAVASCRIPT_SUBMIT);
                            _jspx_th_as_simpleForm_0.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                            activeTag = _jspx_th_as_simpleForm_0;
                            try {
                                _jspx_eval_as_simpleForm_0 = _jspx_th_as_simpleForm_0.doStartTag();
                                // The same skip, include and buffer cases as for the layout tag,
                                // applied to the form's own body.
                                if (_jspx_eval_as_simpleForm_0 != 0)
                                    try {
                                        if (_jspx_eval_as_simpleForm_0 == 2) {
                                            out = pageContext.pushBody();
                                            bw = (ByteWriter) out;
                                            _jspx_th_as_simpleForm_0.setBodyContent((BodyContent) out);
                                            _jspx_th_as_simpleForm_0.doInitBody();
                                        }
                                        do {
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_0 = null;
                                            int _jspx_eval_as_element_0 = 0;
                                            if (_jspx_th_as_element_0 == null) {
                                                _jspx_th_as_element_0 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_0);
                                            }
                                            _jspx_th_as_element_0.setPageContext(pageContext);
                                            _jspx_th_as_element_0.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_0.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_0.setName("expandedmodule");
                                            // expandedmodule, mcvTabType and varname are seeded
                                            // from navInfo, so the current navigation state is
                                            // posted with the next submit. The fields after them
                                            // start empty, apart from expandCurrentMCVNodeId and
                                            // MCVWindowScrollPos. The scripts above fill them just
                                            // before submitting.
                                            _jspx_th_as_element_0.setValue(navInfo.getExpandedModule());
                                            activeTag = _jspx_th_as_element_0;
                                            try {
                                                // Element takes no body, so only doEndTag is tested.
                                                // The same pattern repeats for each hidden field and
                                                // tag below.
                                                _jspx_eval_as_element_0 = _jspx_th_as_element_0.doStartTag();
                                                if (_jspx_th_as_element_0.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_0);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_0.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_0);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_1 = null;
                                            int _jspx_eval_as_element_1 = 0;
                                            if (_jspx_th_as_element_1 == null) {
                                                _jspx_th_as_element_1 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_1);
                                            }
                                            _jspx_th_as_element_1.setPageContext(pageContext);
                                            _jspx_th_as_element_1.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_1.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_1.setName("mcvTabType");
                                            _jspx_th_as_element_1.setValue(navInfo.getLastMcvTab());
                                            activeTag = _jspx_th_as_element_1;
                                            try {
                                                _jspx_eval_as_element_1 = _jspx_th_as_element_1.doStartTag();
                                                if (_jspx_th_as_element_1.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_1);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_1.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_1);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_2 = null;
                                            int _jspx_eval_as_element_2 = 0;
                                            if (_jspx_th_as_element_2 == null) {
                                                _jspx_th_as_element_2 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_2);
                                            }
                                            _jspx_th_as_element_2.setPageContext(pageContext);
                                            _jspx_th_as_element_2.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_2.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_2.setName("varname");
                                            _jspx_th_as_element_2.setValue(navInfo.getMsgCtxVariable());
                                            activeTag = _jspx_th_as_element_2;
                                            try {
                                                _jspx_eval_as_element_2 = _jspx_th_as_element_2.doStartTag();
                                                if (_jspx_th_as_element_2.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_2);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_2.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_2);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_3 = null;
                                            int _jspx_eval_as_element_3 = 0;
                                            if (_jspx_th_as_element_3 == null) {
                                                _jspx_th_as_element_3 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_3);
                                            }
                                            _jspx_th_as_element_3.setPageContext(pageContext);
                                            _jspx_th_as_element_3.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_3.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_3.setName("prefix_to_remove");
                                            _jspx_th_as_element_3.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_3;
                                            try {
                                                _jspx_eval_as_element_3 = _jspx_th_as_element_3.doStartTag();
                                                if (_jspx_th_as_element_3.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_3);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_3.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_3);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_4 = null;
                                            int _jspx_eval_as_element_4 = 0;
                                            if (_jspx_th_as_element_4 == null) {
                                                _jspx_th_as_element_4 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_4);
                                            }
                                            _jspx_th_as_element_4.setPageContext(pageContext);
                                            _jspx_th_as_element_4.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_4.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_4.setName("namespace_to_remove");
                                            _jspx_th_as_element_4.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_4;
                                            try {
                                                _jspx_eval_as_element_4 = _jspx_th_as_element_4.doStartTag();
                                                if (_jspx_th_as_element_4.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_4);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_4.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_4);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_5 = null;
                                            int _jspx_eval_as_element_5 = 0;
                                            if (_jspx_th_as_element_5 == null) {
                                                _jspx_th_as_element_5 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_5);
                                            }
                                            _jspx_th_as_element_5.setPageContext(pageContext);
                                            _jspx_th_as_element_5.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_5.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_5.setName("prefix_to_edit");
                                            _jspx_th_as_element_5.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_5;
                                            try {
                                                _jspx_eval_as_element_5 = _jspx_th_as_element_5.doStartTag();
                                                if (_jspx_th_as_element_5.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_5);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_5.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_5);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_6 = null;
                                            int _jspx_eval_as_element_6 = 0;
                                            if (_jspx_th_as_element_6 == null) {
                                                _jspx_th_as_element_6 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_6);
                                            }
                                            _jspx_th_as_element_6.setPageContext(pageContext);
                                            _jspx_th_as_element_6.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_6.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            // page_action starts empty on each render, so a submit
                                            // that does not pass through one of the action
                                            // handlers posts it empty.
                                            _jspx_th_as_element_6.setName("page_action");
                                            _jspx_th_as_element_6.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_6;
                                            try {
                                                _jspx_eval_as_element_6 = _jspx_th_as_element_6.doStartTag();
                                                if (_jspx_th_as_element_6.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_6);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_6.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_6);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_7 = null;
                                            int _jspx_eval_as_element_7 = 0;
                                            if (_jspx_th_as_element_7 == null) {
                                                _jspx_th_as_element_7 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_7);
                                            }
                                            _jspx_th_as_element_7.setPageContext(pageContext);
                                            _jspx_th_as_element_7.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_7.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            // Set only by onClickDeleteStructure. Every other
                                            // submit posts it empty.
                                            _jspx_th_as_element_7.setName("structure_to_delete");
                                            _jspx_th_as_element_7.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_7;
                                            try {
                                                _jspx_eval_as_element_7 = _jspx_th_as_element_7.doStartTag();
                                                if (_jspx_th_as_element_7.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_7);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_7.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_7);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_8 = null;
                                            int _jspx_eval_as_element_8 = 0;
                                            if (_jspx_th_as_element_8 == null) {
                                                _jspx_th_as_element_8 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_8);
                                            }
                                            _jspx_th_as_element_8.setPageContext(pageContext);
                                            _jspx_th_as_element_8.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_8.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            // Set only by preProcessSubmitForm, so every submit
                                            // that does not go through
                                            // onSubmitExpandCurrentMCVNode posts it empty.
                                            _jspx_th_as_element_8.setName("variable_tree_nodes_to_expand");
                                            _jspx_th_as_element_8.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_8;
                                            try {
                                                _jspx_eval_as_element_8 = _jspx_th_as_element_8.doStartTag();
                                                if (_jspx_th_as_element_8.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_8);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_8.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_8);
                                            }
                                            // block92 writes an HTML comment before the two fields
                                            // that carry the node being expanded.
                                            bw.write(block92Bytes, block92);
                                            Element _jspx_th_as_element_9 = null;
                                            int _jspx_eval_as_element_9 = 0;
                                            if (_jspx_th_as_element_9 == null) {
                                                _jspx_th_as_element_9 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_9);
                                            }
                                            _jspx_th_as_element_9.setPageContext(pageContext);
                                            _jspx_th_as_element_9.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_9.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            // onSubmitExpandCurrentMCVNode writes the literal
                                            // expandCurrentMCVNode into this field, so any other
                                            // submit posts it empty.
                                            _jspx_th_as_element_9.setName("expandCurrentMCVNode");
                                            _jspx_th_as_element_9.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_9;
                                            try {
                                                _jspx_eval_as_element_9 = _jspx_th_as_element_9.doStartTag();
                                                if (_jspx_th_as_element_9.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_9);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_9.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_9);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_10 = null;
                                            int _jspx_eval_as_element_10 = 0;
                                            if (_jspx_th_as_element_10 == null) {
                                                _jspx_th_as_element_10 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_10);
                                            }
                                            _jspx_th_as_element_10.setPageContext(pageContext);
                                            _jspx_th_as_element_10.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_10.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_10.setName("expandCurrentMCVNodeId");
                                            // Starts at "-1". onSubmitExpandCurrentMCVNode
                                            // overwrites it with the clicked node's id before
                                            // submitting.
                                            _jspx_th_as_element_10.setValue(JspRuntimeUtils.convertType("-1", Object.class, "value"));
                                            activeTag = _jspx_th_as_element_10;
                                            try {
                                                _jspx_eval_as_element_10 = _jspx_th_as_element_10.doStartTag();
                                                if (_jspx_th_as_element_10.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_10);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_10.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_10);
                                            }
                                            bw.write(block91Bytes, block91);
                                            Element _jspx_th_as_element_11 = null;
                                            int _jspx_eval_as_element_11 = 0;
                                            if (_jspx_th_as_element_11 == null) {
                                                _jspx_th_as_element_11 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_element_11);
                                            }
                                            _jspx_th_as_element_11.setPageContext(pageContext);
                                            _jspx_th_as_element_11.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_element_11.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                            _jspx_th_as_element_11.setName("MCVWindowScrollPos");
                                            // Carries the scroll position computed above, so it
                                            // defaults to "0:0".
                                            _jspx_th_as_element_11.setValue(mcvTreeWindowPos);
                                            activeTag = _jspx_th_as_element_11;
                                            try {
                                                _jspx_eval_as_element_11 = _jspx_th_as_element_11.doStartTag();
                                                if (_jspx_th_as_element_11.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_element_11);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_element_11.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_element_11);
                                            }
                                            bw.write(block93Bytes, block93);
                                            NavPaletteTag _jspx_th_as_navPalette_0 = null;
                                            int _jspx_eval_as_navPalette_0 = 0;
                                            if (_jspx_th_as_navPalette_0 == null) {
                                                _jspx_th_as_navPalette_0 = new NavPaletteTag();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_navPalette_0);
                                            }
                                            _jspx_th_as_navPalette_0.setPageContext(pageContext);
                                            // The palette is in the form's body and names the form
                                            // as its parent, like the hidden fields. A failure
                                            // inside it releases the palette, the form and the
                                            // layout in that order.
                                            _jspx_th_as_navPalette_0.setParent(_jspx_th_as_simpleForm_0);
                                            // The palette gets the same typeCtx used above for the
                                            // namespace list, along with the request's validation
                                            // result, which is whatever the request attribute
                                            // holds.
                                            _jspx_th_as_navPalette_0.setContext(typeCtx);
                                            _jspx_th_as_navPalette_0.setNavinfo(navInfo);
                                            _jspx_th_as_navPalette_0.setErrors(result);
                                            activeTag = _jspx_th_as_navPalette_0;
                                            try {
                                                _jspx_eval_as_navPalette_0 = _jspx_th_as_navPalette_0.doStartTag();
                                                if (_jspx_th_as_navPalette_0.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_navPalette_0);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_navPalette_0.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_navPalette_0);
                                            }
                                            bw.write(block94Bytes, block94);
                                            // These newline runs sit between the opening of the
                                            // right cell and the status div and carry no values.
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block1Bytes, block1);
                                            bw.write(block0Bytes, block0);
                                            bw.write(block1Bytes, block1);
                                            // The status message div is always written but starts
                                            // hidden with display:none. The script inside it shows
                                            // it only when there are messages.
                                            String sm_divClass = "status_message_div_class";
                                            // The URI is taken from the outer request returned by
                                            // ScopedServletUtils, not from request itself.
                                            String sm_url = ScopedServletUtils.getOuterRequest(request).getRequestURI();
                                            // Either portal name in the outer request URI selects
                                            // the alternative class. Any other URI keeps
                                            // status_message_div_class.
                                            if (sm_url.contains(ActionUrl.LWPFCONSOLE_PLAIN_PORTAL_NAME) || sm_url.contains(ActionUrl.XQUERY_EDITOR_PORTAL_NAME)) {
                                                sm_divClass = "status_message_div_class_alt";
                                            }
                                            // The array is built before the empty check and
                                            // reaches PageStatusTag only when the list has
                                            // entries.
                                            List<StatusMessage> smList = Utils.getStatusMessagesList(request);
                                            // toArray fills an array sized to the list. With an
                                            // empty list the array is empty and is never passed
                                            // on.
                                            StatusMessage[] smArray = smList.toArray(new StatusMessage[smList.size()]);
                                            bw.write(block95Bytes, block95);
                                            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf(sm_divClass), pageContext, ExpressionInterceptor.Type.Scripting));
                                            bw.write(block96Bytes, block96);
                                            ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("status_message_div"), pageContext, ExpressionInterceptor.Type.Scripting));
                                            bw.write(block97Bytes, block97);
                                            // An empty list leaves the div hidden and skips
                                            // PageStatusTag entirely.
                                            if (!smList.isEmpty()) {
                                                // The id printed after block98 must equal the one
                                                // printed after block96, because the script finds
                                                // the div by id. Both are the literal
                                                // status_message_div.
                                                bw.write(block98Bytes, block98);
                                                ((JspWriter) out).print(this.expressionInterceptor.intercept(String.valueOf("status_message_div"), pageContext, ExpressionInterceptor.Type.Scripting));
                                                bw.write(block99Bytes, block99);
                                                PageStatusTag _jspx_th_as_pageStatus_0 = null;
                                                int _jspx_eval_as_pageStatus_0 = 0;
                                                if (_jspx_th_as_pageStatus_0 == null) {
                                                    _jspx_th_as_pageStatus_0 = new PageStatusTag();
                                                    DependencyInjectionHelper.inject(pageContext, _jspx_th_as_pageStatus_0);
                                                }
                                                _jspx_th_as_pageStatus_0.setPageContext(pageContext);
                                                _jspx_th_as_pageStatus_0.setParent(_jspx_th_as_simpleForm_0);
                                                // PageStatusTag receives the messages as an array in
                                                // the same order as the list.
                                                _jspx_th_as_pageStatus_0.setMessages(smArray);
                                                // The string parses to false.
                                                _jspx_th_as_pageStatus_0.setEmbedInNewRow(Boolean.valueOf(StringUtils.valueOf("false")));
                                                activeTag = _jspx_th_as_pageStatus_0;
                                                try {
                                                    _jspx_eval_as_pageStatus_0 = _jspx_th_as_pageStatus_0.doStartTag();
                                                    if (_jspx_th_as_pageStatus_0.doEndTag() == 5) {
                                                        activeTag = null;
                                                        releaseTags(pageContext, _jspx_th_as_pageStatus_0);
                                                        return;
                                                    }
                                                } finally {
                                                    activeTag = _jspx_th_as_pageStatus_0.getParent();
                                                    releaseSingleTag(pageContext, _jspx_th_as_pageStatus_0);
                                                }
                                                bw.write(block100Bytes, block100);
                                            }
                                            // The div is closed here whether or not messages were
                                            // written, so the markup stays balanced either way.
                                            bw.write(block101Bytes, block101);
                                            bw.write(block102Bytes, block102);
                                            // The panel gets the same editorInfo whose test flag
                                            // was cleared above.
                                            JavaScriptEditorPanelTag _jspx_th_as_javaScriptEditorPanel_0 = null;
                                            int _jspx_eval_as_javaScriptEditorPanel_0 = 0;
                                            if (_jspx_th_as_javaScriptEditorPanel_0 == null) {
                                                _jspx_th_as_javaScriptEditorPanel_0 = new JavaScriptEditorPanelTag();
                                                DependencyInjectionHelper.inject(pageContext, _jspx_th_as_javaScriptEditorPanel_0);
                                            }
                                            _jspx_th_as_javaScriptEditorPanel_0.setPageContext(pageContext);
                                            _jspx_th_as_javaScriptEditorPanel_0.setParent(_jspx_th_as_simpleForm_0);
                                            _jspx_th_as_javaScriptEditorPanel_0.setJavaScriptEditorInfo(editorInfo);
                                            activeTag = _jspx_th_as_javaScriptEditorPanel_0;
                                            try {
                                                _jspx_eval_as_javaScriptEditorPanel_0 = _jspx_th_as_javaScriptEditorPanel_0.doStartTag();
                                                if (_jspx_th_as_javaScriptEditorPanel_0.doEndTag() == 5) {
                                                    activeTag = null;
                                                    releaseTags(pageContext, _jspx_th_as_javaScriptEditorPanel_0);
                                                    return;
                                                }
                                            } finally {
                                                activeTag = _jspx_th_as_javaScriptEditorPanel_0.getParent();
                                                releaseSingleTag(pageContext, _jspx_th_as_javaScriptEditorPanel_0);
                                            }
                                            bw.write(block103Bytes, block103);
                                            // Only the call is conditional. launchTestConsole
                                            // itself is always defined in the first script
                                            // element, with testUrl already printed into it.
                                            if (doTest)
                                                bw.write(block104Bytes, block104);
                                            bw.write(block105Bytes, block105);
                                        } while (_jspx_th_as_simpleForm_0.doAfterBody() == 2);
                                    } finally {
                                        // The pop sits in finally so the writer is restored even
                                        // when the body throws. The test reuses the doStartTag
                                        // result, so a body is popped only when one was pushed.
                                        if (_jspx_eval_as_simpleForm_0 == 2) {
                                            // popBody returns the writer that was current before
                                            // the matching pushBody, so bw is switched back to
                                            // that writer as well.
                                            out = pageContext.popBody();
                                            bw = (ByteWriter) out;
                                        }
                                    }
                                // doEndTag runs after the body loop and the pop, so anything the
                                // form writes at its end goes to the enclosing writer rather than
                                // to its own buffer.
                                if (_jspx_th_as_simpleForm_0.doEndTag() == 5) {
                                    activeTag = null;
                                    releaseTags(pageContext, _jspx_th_as_simpleForm_0);
                                    return;
                                }
                            } finally {
                                activeTag = _jspx_th_as_simpleForm_0.getParent();
                                releaseSingleTag(pageContext, _jspx_th_as_simpleForm_0);
                            }
                            bw.write(block0Bytes, block0);
                        } while (_jspx_th_as_taskLayout_0.doAfterBody() == 2);
                    } finally {
                        // Same restore for the outer layout tag, run even when its body throws.
                        if (_jspx_eval_as_taskLayout_0 == 2) {
                            out = pageContext.popBody();
                            bw = (ByteWriter) out;
                        }
                    }
                // Same end handling for the layout tag, which by now writes to the page writer
                // because its body has been popped.
                if (_jspx_th_as_taskLayout_0.doEndTag() == 5) {
                    activeTag = null;
                    releaseTags(pageContext, _jspx_th_as_taskLayout_0);
                    return;
                }
            } finally {
                activeTag = _jspx_th_as_taskLayout_0.getParent();
                releaseSingleTag(pageContext, _jspx_th_as_taskLayout_0);
            }
            bw.write(block0Bytes, block0);
            // PageEnd is rendered outside the task layout. If it asks to skip the page, the
            // trailing newline is not written.
            if (renderPageEnd(request, response, pageContext, activeTag, null))
                return;
            // The last output of a normal render. After it, only the finally block runs and
            // releases the page context.
            bw.write(block0Bytes, block0);
        } catch (Throwable t) {
            // Rewrites the stack trace to point at lines of the JSP source using its SMAP, before
            // any other handling.
            t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(t.getStackTrace()));
            // SkipPageException means stop rendering without an error, so it is not passed on. The
            // finally block still releases the page context.
            if (!(t instanceof SkipPageException)) {
                // Pops every body a tag pushed until out is back to the page writer, so error
                // handling writes to the response and not into a tag's buffer.
                for (; out != null && out != original; out = pageContext.popBody()) ;
                // Releases the innermost open tag and all its parents. activeTag is null when the
                // failure happened outside any tag, and then nothing is released here.
                releaseTags(pageContext, activeTag);
                pageContext.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE.
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    /**
     * Renders the closing PageEnd tag. It returns true when the tag ends with SKIP_PAGE, telling
     * the caller to stop writing. The tag's parent comes from parent, which the only caller passes
     * as null.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag initialTag, JspTag parent) throws Throwable {
        // initialTag is overwritten before use, so activeTag here only ever tracks the PageEnd
        // tag.
        JspTag activeTag = initialTag;
        // getOut gives the writer current at the time of the call. The caller invokes this method
        // only after every body has been popped, so it is the page writer.
        JspWriter out = pageContext.getOut();
        // The cast has the same ByteWriter requirement as in _jspService, although this method
        // writes no fixed text itself.
        ByteWriter bw = (ByteWriter) out;
        PageEnd _jspx_th_as_pageEnd_0 = null;
        int _jspx_eval_as_pageEnd_0 = 0;
        if (_jspx_th_as_pageEnd_0 == null) {
            _jspx_th_as_pageEnd_0 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_as_pageEnd_0);
        }
        _jspx_th_as_pageEnd_0.setPageContext(pageContext);
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_as_pageEnd_0, parent);
        // An exception from PageEnd reaches the catch in _jspService, which uses its own activeTag
        // rather than this one. At the call site that variable is null, because the layout has
        // already ended, so nothing more is released there.
        activeTag = _jspx_th_as_pageEnd_0;
        try {
            // PageEnd takes no body, so only doEndTag decides between continuing and skipping.
            _jspx_eval_as_pageEnd_0 = _jspx_th_as_pageEnd_0.doStartTag();
            if (_jspx_th_as_pageEnd_0.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, _jspx_th_as_pageEnd_0);
                // Returning true stops _jspService before its final newline. The finally below
                // still releases PageEnd, and the caller's finally releases the page context.
                return true;
            }
        } finally {
            activeTag = _jspx_th_as_pageEnd_0.getParent();
            releaseSingleTag(pageContext, _jspx_th_as_pageEnd_0);
        }
        // false lets the caller write its trailing newline and finish normally.
        return false;
    }
}

/*
 * Renders the XQuery condition-builder page as HTML with embedded JavaScript, writing fixed text
 * blocks as UTF-8 byte arrays interleaved with values read from the session and the request.
 * _jspService reads the type context, condition-editor info and navigation info from the session,
 * then emits a script whose client functions fill hidden fields of the form named editor_form and
 * submit it. Around that script it nests a task layout, a form of hidden inputs, a navigation
 * palette, a welcome toolbar, a status-message area and the condition editor panel. Each custom
 * tag is created, injected, started, ended, pre-destroyed and released in turn, and a SKIP_PAGE
 * result from any doEndTag stops rendering at once. _isStale and _staticIsStale report whether the
 * page or its included fragments have changed, and the byte arrays are filled once, in the class's
 * last static initializer.
 */
package jsp_servlet._jsp._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.PageStatusTag;
import com.bea.alsb.console.common.taglibs.core.SessionInfoTag;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.main.MainActions;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.xquery.ConditionEditorPanelTag;
import com.bea.alsb.console.taglibs.xquery.NavPaletteTag;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.xquery.ConditionEditorInfo;
import com.bea.alsb.console.xquery.Constants;
import com.bea.alsb.console.xquery.NavInfo;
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

import weblogic.common.internal.PackageInfo;
import weblogic.common.internal.VersionInfo;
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
 * Servlet for the condition-builder page: it extends JspBase so the container drives it through
 * _jspService, and it implements StaleIndicator so the container can ask whether the page must be
 * reloaded.
 */
public final class __conditionbuilder
extends JspBase
implements StaleIndicator {
    /**
     * Releases a chain of open tags from the given tag up through every ancestor, so that an early
     * return or an exception leaves no tag holding page state. Classic Tag instances get
     * preDestroy followed by release(), while SimpleTag instances get only preDestroy, since
     * SimpleTag defines no release method. Passing null does nothing.
     */
    private static void releaseTags(PageContext pageContext, JspTag t) {
        // The walk ends when a tag with no parent is reached; top-level tags here are given a null
        // parent, so the loop stops after the outermost one.
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            // Classic tags and simple tags expose their parent through different interfaces, so
            // the branch decides both how to release the tag and how to step upward.
            if (t instanceof Tag) {
                Tag tmp = (Tag)t;
                // The parent is read before release() because release is allowed to reset the
                // tag's fields, after which the parent link could no longer be followed.
                t = ((Tag)t).getParent();
                try {
                    tmp.release();
                }
                catch (Exception e) {
                    // failures while releasing a tag are ignored
                }
                // Skips the SimpleTag step below, since t already points at the parent.
                continue;
            }
            // Any JspTag that is not a classic Tag is treated as a SimpleTag; SimpleTag has no
            // release method, so only the parent link is followed.
            t = ((SimpleTag)t).getParent();
        }
    }

    /**
     * Delegates to the static check using this servlet's context, which must implement
     * StaleChecker; if it does not, the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean stale = __conditionbuilder._staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Returns true as soon as any of the four resources is reported stale, checking the page first
     * and then the status-message, welcome-panel and shared-script fragments it includes; false
     * means all four still match the recorded timestamp, server version string and time-zone id
     * passed with each call.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        // Each check passes the path, the recorded modification time in milliseconds, the server
        // version string and the zone id; the checker compares these against the resource's
        // current state.
        if (checker.isResourceStale("/jsp/xquery/ConditionBuilder.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (checker.isResourceStale("/jsp/main/StatusMessages.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (checker.isResourceStale("/jsp/welcome/welcome_panel.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        if (checker.isResourceStale("/jsp/xquery/CommonJavascriptFunctions.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        // Reached only when none of the four resources changed, so the container keeps using this
        // class.
        return false;
    }
    /**
     * Starts true and is cleared only by _getBytes when the encoding is unknown; _jspService
     * passes the flag to the writer together with the encoding name on every request.
     */
    private static boolean encodedBytesOk;
    /**
     * The encoding used both to turn the blocks into bytes and to set up the response writer; it
     * must agree with the charset in the Content-Type header that _jspService sets.
     */
    private static final String originalEncoding;

    static {
        // This initializer sits above the one that calls _getBytes, and Java runs static
        // initializers in textual order, so the encoding name is set before any block is
        // converted.
        encodedBytesOk = true;
        // UTF-8 is a charset every Java platform is required to support, so the failure branch in
        // _getBytes is not expected to run.
        originalEncoding = "UTF-8".intern();
    }

    /**
     * Encodes one text block with originalEncoding; on an unsupported encoding it clears
     * encodedBytesOk and returns null instead of throwing, so class initialization still
     * completes.
     */
    private static byte[] _getBytes(String block) {
        try {
            // String.getBytes(String) throws UnsupportedEncodingException for an unknown charset
            // name, which is the only failure handled here.
            return block.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException u) {
            // The flag is shared by all blocks, so one failed conversion marks every byte array as
            // unusable, not just this one.
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each block string below is paired with a byte array holding its encoded form; write calls
     * always pass both, so the writer receives the text even where the byte array is null. This
     * single line break is the most reused block, emitted wherever only whitespace appears between
     * markup.
     */
    private static final String block0 = "\n";
    /**
     * Like every blockNBytes field, this is assigned in the static initializer at the end of the
     * class rather than at its declaration.
     */
    private static final byte[] block0Bytes;
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes;
    /**
     * Opens the first script element and leaves the helpId string literal open; _jspService prints
     * the help id right after it and block3 closes the quote.
     */
    private static final String block2 = "\n\n    <script type=\"text/javascript\">\n        var helpId = \"";
    private static final byte[] block2Bytes;
    /**
     * Declares the script state lastType, namespacePairArray and prefixNamespacePair, then leaves
     * wasEdited unassigned so the edited flag of the message flow is printed as a bare JavaScript
     * boolean.
     */
    private static final String block3 = "\";\n        var lastType = null;\n\n        var namespacePairArray = new Array();\n        var prefixNamespacePair = null;\n        var wasEdited = ";
    private static final byte[] block3Bytes;
    /**
     * Starts launchTestConsole and leaves the url literal open; the test URL is printed next, and
     * block5 closes the function and the first script element.
     */
    private static final String block4 = "\n\n        // this method is used to launch the test console\n        function launchTestConsole()\n        {\n            var url = '";
    private static final byte[] block4Bytes;
    private static final String block5 = "';\n            openTestWindow(url, 'TestDialog');\n        }\n\n    </script>\n\n    ";
    private static final byte[] block5Bytes;
    private static final String block6 = "\n ";
    private static final byte[] block6Bytes;
    /**
     * Opens the second script element; nodesToExpand is left open so the comma-separated list of
     * tree node ids is printed into it, followed by the scroll position through block8.
     */
    private static final String block7 = "\n\n    <script language=\"JavaScript\">\n        /*\n         * the list of the IDs of tree nodes to be expanded when the page is rendered\n         * saved as a comma delimited string.\n         * We will insert an ID when the user clicks on the '+' icon in the tree\n         * and we will remove the ID when the user clicks on the '-' icon in the tree\n         * Let us initialize it with an id of \"0\" as the root is expanded by default.\n         */\n        var nodesToExpand = \"";
    private static final byte[] block7Bytes;
    private static final String block8 = "\";\n        var mcvTreeWindowPos = \"";
    private static final byte[] block8Bytes;
    private static final String block9 = "\";\n                \n        var lastControlInFocus = null;\n\n        // BEGIN populate namespacePairArray\n";
    private static final byte[] block9Bytes;
    /**
     * Blocks 10 to 12 form a template repeated once per namespace mapping: each pass prints a
     * prefix and its namespace into a PrefixNamespacePair and appends it to namespacePairArray,
     * which the client-side duplicate checks read.
     */
    private static final String block10 = "\n        prefixNamespacePair = new PrefixNamespacePair('";
    private static final byte[] block10Bytes;
    private static final String block11 = "','";
    private static final byte[] block11Bytes;
    private static final String block12 = "');\n        namespacePairArray[namespacePairArray.length] = prefixNamespacePair;\n";
    private static final byte[] block12Bytes;
    /**
     * Ends the namespace list and starts changeEditorView, leaving the form name open; every later
     * function opens with the same document.forms lookup, so they all depend on formId.
     */
    private static final String block13 = "\n        // END populate namespacePairArray\n\n        function changeEditorView( viewMode )\n        {\n            var theForm=document.forms['";
    private static final byte[] block13Bytes;
    /**
     * Shared connector reused after nearly every form-name print: it closes the form lookup and
     * opens the element lookup, whose rewritten field name is printed next.
     */
    private static final String block14 = "'];\n            theForm.elements['";
    private static final byte[] block14Bytes;
    private static final String block15 = "'].value=viewMode;\n            theForm.submit();\n        }\n\n        // Clicking on nav bar will invoke this javasript method\n        function expandModule(moduleName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block15Bytes;
    private static final String block16 = "'].value=moduleName;\n            theForm.submit();\n        }\n\n        function displayVariableTree( variableName )\n        {\n            var theForm=document.forms['";
    private static final byte[] block16Bytes;
    private static final String block17 = "'].value=variableName;\n            theForm.submit();\n        }\n\n        function changeMcvTab( mcvTabType )\n        {\n            var theForm=document.forms['";
    private static final byte[] block17Bytes;
    private static final String block18 = "'].value=mcvTabType;\n            theForm.elements['";
    private static final byte[] block18Bytes;
    /**
     * Shared connector that closes a field-name lookup and opens a quoted assignment, used before
     * every page_action value the script sets.
     */
    private static final String block19 = "'].value=\"";
    private static final byte[] block19Bytes;
    private static final String block20 = "\";\n            theForm.submit();\n        }\n\n        function onClickAddNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block20Bytes;
    private static final String block21 = "\";\n            theForm.submit();\n        }\n\n        function onAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block21Bytes;
    private static final String block22 = "'];\n            var thePrefix = theForm.elements['";
    private static final byte[] block22Bytes;
    private static final String block23 = "'].value;\n            var theNamespace = theForm.elements['";
    private static final byte[] block23Bytes;
    /**
     * Begins the duplicate-prefix branch of onAddNewNamespace; a known prefix is still submitted
     * so the server side reports the duplicate rather than the browser.
     */
    private static final String block24 = "'].value;\n\n            // If the prefix already exists, then submit the form and let the backend validate the duplicate entry\n            if ( prefixExists( namespacePairArray, thePrefix )){\n                theForm.elements['";
    private static final byte[] block24Bytes;
    private static final String block25 = "\";\n                theForm.submit();\n            }\n            else if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n            {\n                var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                var desc = \"";
    private static final byte[] block25Bytes;
    private static final String block26 = "\";\n                desc = desc + \"\\n\\n\";\n                desc = desc + prefixes;\n                if ( window.confirm(desc)) {\n                    theForm.elements['";
    private static final byte[] block26Bytes;
    private static final String block27 = "\";\n                    theForm.submit();\n                }\n\n            } else {\n                theForm.elements['";
    private static final byte[] block27Bytes;
    private static final String block28 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelAddNewNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block28Bytes;
    private static final String block29 = "\";\n            theForm.submit();\n        }\n\n        function onEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block29Bytes;
    private static final String block30 = "'].value;\n            if ( theNamespace != \"";
    private static final byte[] block30Bytes;
    private static final String block31 = "\" )\n            {\n                if (namespaceAlreadyDefined( namespacePairArray, theNamespace ))\n                {\n                    var prefixes = getMappedPrefixes(namespacePairArray, theNamespace);\n                    var desc = \"";
    private static final byte[] block31Bytes;
    private static final String block32 = "\";\n                    desc = desc + \"\\n\\n\";\n                    desc = desc + prefixes;\n                    if ( window.confirm(desc)) {\n                        theForm.elements['";
    private static final byte[] block32Bytes;
    private static final String block33 = "\";\n                        theForm.submit();\n                    }\n                } else {\n                    theForm.elements['";
    private static final byte[] block33Bytes;
    private static final String block34 = "\";\n                    theForm.submit();\n                }\n            } else {\n                theForm.elements['";
    private static final byte[] block34Bytes;
    private static final String block35 = "\";\n                theForm.submit();\n            }\n        }\n\n        function onCancelEditNamespace()\n        {\n            var theForm=document.forms['";
    private static final byte[] block35Bytes;
    private static final String block36 = "\";\n            theForm.submit();\n        }\n\n        function onOpenPropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block36Bytes;
    private static final String block37 = "\";\n            theForm.submit();\n        }\n\n        function onClosePropertyInspector()\n        {\n            var theForm=document.forms['";
    private static final byte[] block37Bytes;
    private static final String block38 = "\";\n            theForm.submit();\n        }\n\n        function showNewVariableForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block38Bytes;
    private static final String block39 = "\";\n            theForm.submit();\n        }\n\n        function onCancelAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block39Bytes;
    private static final String block40 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitAddVariable()\n        {\n            var theForm=document.forms['";
    private static final byte[] block40Bytes;
    private static final String block41 = "\";\n            theForm.submit();\n        }\n\n        function onSubmitExpandCurrentMCVNode(currentNodeId, scrollPos)\n        {\n            preProcessSubmitForm();\n\t        var theForm=document.forms['";
    private static final byte[] block41Bytes;
    private static final String block42 = "\";\n            theForm.elements['";
    private static final byte[] block42Bytes;
    private static final String block43 = "'].value=currentNodeId;\n            theForm.elements['";
    private static final byte[] block43Bytes;
    /**
     * Starts onClickBrowseElements by looking up the element selector by id; the rewritten id of
     * that select is printed next, and block45 reads its chosen option.
     */
    private static final String block44 = "'].value=scrollPos;\n            theForm.submit();\n        }\n\n        function onClickBrowseElements(inputName, selectedElement)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block44Bytes;
    private static final String block45 = "\");\n            var elementSelected = elementId.options[elementId.selectedIndex].value;\n\n            lastType = \"";
    private static final byte[] block45Bytes;
    private static final String block46 = "\";\n\n            var theUrl = null;\n            var ipElement = document.forms[\"";
    private static final byte[] block46Bytes;
    /**
     * Compares the chosen option with a value printed next, which decides between the schema
     * browser URL and the WSDL browser URL.
     */
    private static final String block47 = "\"].elements[inputName];\n            if(ipElement){\n                selectedElement = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedElement);\n            if ( elementSelected == \"";
    private static final byte[] block47Bytes;
    private static final String block48 = "\" )\n            {\n                theUrl = \"";
    private static final byte[] block48Bytes;
    private static final String block49 = "\";\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block49Bytes;
    /**
     * The short quote-comma-quote separator between two JavaScript string arguments, reused for
     * every addUrlParameter and onOpenBrowser call pair.
     */
    private static final String block50 = "', '";
    private static final byte[] block50Bytes;
    private static final String block51 = "');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block51Bytes;
    private static final String block52 = "', 'true');\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block52Bytes;
    private static final String block53 = "', resourceNameAndType[0]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block53Bytes;
    private static final String block54 = "', resourceNameAndType[1]);\n                theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block54Bytes;
    private static final String block55 = "', resourceNameAndType[2]);\n                onOpenBrowser('";
    private static final byte[] block55Bytes;
    private static final String block56 = "', theUrl)\n            }\n            else\n            {\n                theUrl = \"";
    private static final byte[] block56Bytes;
    private static final String block57 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseTypes(inputName, selectedType)\n        {\n\n            var elementId = document.getElementById(\"";
    private static final byte[] block57Bytes;
    private static final String block58 = "\"].elements[inputName];\n            if(ipElement){\n                selectedType = ipElement.value;\n            }\n            var resourceNameAndType = getResourceNameAndType(selectedType);\n            if ( elementSelected == \"";
    private static final byte[] block58Bytes;
    private static final String block59 = "', theUrl)\n            }\n        }\n\n        function onClickBrowseMFLs(inputName, selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block59Bytes;
    private static final String block60 = "\";\n\n            var theUrl = \"";
    private static final byte[] block60Bytes;
    private static final String block61 = "\";\n            var ipElement = document.forms[\"";
    private static final byte[] block61Bytes;
    private static final String block62 = "\"].elements[inputName];\n            if(ipElement){\n                selectedResource = ipElement.value;\n            }\n\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block62Bytes;
    private static final String block63 = "',\n                                              selectedResource);\n            onOpenBrowser('";
    private static final byte[] block63Bytes;
    private static final String block64 = "', theUrl)\n        }\n\n        function onClickBrowseServices(selectedResource)\n        {\n            lastType = \"";
    private static final byte[] block64Bytes;
    private static final String block65 = "\";\n            theUrl = addUrlParameter(theUrl, '";
    private static final byte[] block65Bytes;
    private static final String block66 = "', theUrl )\n        }\n\n        function selectRadio(name, value)\n        {\n            var nodes = document.forms[\"";
    private static final byte[] block66Bytes;
    /**
     * Ends selectRadio, which checks the radio button whose value equals the given one and stops
     * at the first match, then starts onChangeElement, which clears the element-definition field.
     */
    private static final String block67 = "\"].elements[name];\n            for(var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n        }\n\n        function onChangeElement()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block67Bytes;
    private static final String block68 = "\");\n            elementId.value=\"\";\n        }\n\n        function onChangeType()\n        {\n            var elementId = document.getElementById(\"";
    private static final byte[] block68Bytes;
    private static final String block69 = "\");\n            elementId.value=\"\";\n        }\n\n        //\n        // callback methods from child pop-ups\n        //\n\n        function onSelectSchema(id, schemaname, definition)\n        {\n            if (schemaname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block69Bytes;
    private static final String block70 = "\"].elements[id];\n                node.value = schemaname + \"";
    private static final byte[] block70Bytes;
    private static final String block71 = "\" + definition;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block71Bytes;
    private static final String block72 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectWsdl(id, wsdlname, definition)\n        {\n            if (wsdlname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block72Bytes;
    private static final String block73 = "\"].elements[id];\n                node.value = wsdlname + \"";
    private static final byte[] block73Bytes;
    private static final String block74 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectMfl(id, mflname)\n        {\n            if (mflname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block74Bytes;
    private static final String block75 = "\"].elements[id];\n                node.value = mflname;\n                // automatically select this option\n                selectRadio(\"";
    private static final byte[] block75Bytes;
    private static final String block76 = "\", lastType);\n                lastType=null;\n            }\n        }\n\n        function onSelectService(id, serviceName)\n        {\n            var theForm=document.forms['";
    private static final byte[] block76Bytes;
    private static final String block77 = "'];\n            if (serviceName) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte[] block77Bytes;
    private static final String block78 = "\"].elements[id];\n                node.value = serviceName;\n                theForm.elements['";
    private static final byte[] block78Bytes;
    private static final String block79 = "\";\n                theForm.submit();\n            }\n        }\n\n        function setControlFocusTo(control)\n        {\n            lastControlInFocus = control;\n        }\n\n        function pasteFromPropertyInspector()\n        {\n            // TODO:\n            var propertyInspector = document.getElementById(\"";
    private static final byte[] block79Bytes;
    private static final String block80 = "\");\n            var valueToPaste = propertyInspector.value;\n            if ( lastControlInFocus != null ) {\n                lastControlInFocus.value = lastControlInFocus.value + valueToPaste;\n                lastControlInFocus = null;\n            }\n        }\n\n        function onClickDeleteStructure(structureToDelete)\n        {\n            var theForm=document.forms['";
    private static final byte[] block80Bytes;
    /**
     * Starts getResourceNameAndType, which splits a stored selection into name, kind and value;
     * the separator characters are printed into the script by _jspService rather than being part
     * of this block.
     */
    private static final String block81 = "'].value=structureToDelete;\n            theForm.submit();\n        }\n\n        function getResourceNameAndType(nameAndType)\n        {\n            var resName = \"\";\n            var type = \"\";\n            var typeValue = \"\";\n            var index;\n            if(nameAndType && trimSpaces(nameAndType) != \"\") {\n                index = nameAndType.indexOf(\"";
    private static final byte[] block81Bytes;
    private static final String block82 = "\")\n                if(index != -1){\n                    resName =  nameAndType.substring(0, index);\n                }\n\n                if(nameAndType.indexOf(\"";
    private static final byte[] block82Bytes;
    private static final String block83 = "\") != -1){\n                    type =  '";
    private static final byte[] block83Bytes;
    private static final String block84 = "'\n                } else if(nameAndType.indexOf(\"";
    private static final byte[] block84Bytes;
    private static final String block85 = "'\n                }\n\n                index = nameAndType.indexOf(\"";
    private static final byte[] block85Bytes;
    /**
     * Starts showConfirmDialogForCancelAll, which asks for confirmation only when wasEdited is
     * true or the form's defaults have changed; the form name is printed into the
     * areDefaultValuesChanged call.
     */
    private static final String block86 = "\")\n                if(index != -1){\n                    typeValue =  nameAndType.substring(index+2);\n                }\n            }\n            return [resName, type, typeValue];\n        }\n\n\n        function showConfirmDialogForCancelAll(msg, url){\n            var canShowConfirmDialog = false;\n            if(wasEdited || areDefaultValuesChanged('";
    private static final byte[] block86Bytes;
    private static final String block87 = "')){\n                canShowConfirmDialog = true;\n            }\n\n            if(canShowConfirmDialog){\n                var result = confirm(msg);\n                if(result){\n                    document.location.href = url;\n                } else {\n                    document.location.href = \"javascript:emptyJsFunction()\";\n                }\n            } else {\n                document.location.href = url;\n            }\n        }\n\n        function preProcessSubmitForm()\n        {\n            var theForm=document.forms['";
    private static final byte[] block87Bytes;
    /**
     * Inside preProcessSubmitForm, holds the rewritten name of the hidden tree-state field so the
     * current nodesToExpand list is copied into the form before a submit.
     */
    private static final String block88 = "'];\n            var elmTreeNodesToExpand = '";
    private static final byte[] block88Bytes;
    private static final String block89 = "';\n            theForm.elements[elmTreeNodesToExpand].value = nodesToExpand;\n        }\n\n    </script>";
    private static final byte[] block89Bytes;
    private static final String block90 = "\n\n    ";
    private static final byte[] block90Bytes;
    private static final String block91 = "\n        ";
    private static final byte[] block91Bytes;
    /**
     * A hidden input written as plain markup rather than through the Element tag; only its name is
     * rewritten, while its id and empty value are fixed.
     */
    private static final String block92 = "\n        <input type=\"hidden\" name=\"";
    private static final byte[] block92Bytes;
    private static final String block93 = "\" id=\"com.bea.wli.sb.xquery.view.cond.expr.selected\" value=\"\"/>\n        ";
    private static final byte[] block93Bytes;
    private static final String block94 = "\n        <!-- input variables for on demand tree expansion -->\n        ";
    private static final byte[] block94Bytes;
    private static final String block95 = "\n        <table  width=\"100%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                <td width=\"30%\" valign=\"top\" class=\"sidebar_pipeline\">\n                    ";
    private static final byte[] block95Bytes;
    private static final String block96 = "\n                </td>\n                <td width=\"70%\" valign=\"top\">\n                    <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                        <tr>\n                            <td>\n                                ";
    private static final byte[] block96Bytes;
    /**
     * Opens the welcome toolbar table; its CSS class is printed next and depends on whether the
     * user has a configuration session.
     */
    private static final String block97 = "\n\n<table width=\"100%\" class=\"";
    private static final byte[] block97Bytes;
    private static final String block98 = "\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t<tr>\n\t\t<td class=\"welcome_toplinksbold\" nowrap width=\"100%\">";
    private static final byte[] block98Bytes;
    private static final String block99 = ", ";
    private static final byte[] block99Bytes;
    private static final String block100 = "</td>\n\n\t\t<td class=\"welcome_toplinks\" nowrap>";
    private static final byte[] block100Bytes;
    private static final String block101 = "&nbsp;<strong>";
    private static final byte[] block101Bytes;
    private static final String block102 = "</strong></td>\n\n\t\t<td class=\"welcome_toplinksdivide\" align=\"right\" nowrap>&nbsp;</td>\n\n\t\t<td class=\"welcome_toplinks2\" align=\"right\" valign=\"middle\" nowrap>\n\t\t\t<span>&nbsp;&nbsp;\n\n\t\t\t\t<a href=\"";
    private static final byte[] block102Bytes;
    private static final String block103 = "\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block103Bytes;
    private static final String block104 = "\"><img src=\"images/sb/icon-home.gif\" align=\"absbottom\" border=\"0\" alt=\"";
    private static final byte[] block104Bytes;
    private static final String block105 = "\">&nbsp;";
    private static final byte[] block105Bytes;
    private static final String block106 = "</a>\n\n";
    private static final byte[] block106Bytes;
    private static final String block107 = "\n\t\t\t\t<a href=\"/console\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block107Bytes;
    private static final String block108 = "\" target=\"_blank\">";
    private static final byte[] block108Bytes;
    private static final String block109 = "</a>\n";
    private static final byte[] block109Bytes;
    private static final String block110 = "\n                <span class=\"welcome_linktop\" style=\"font-style: italic;\" title=\"";
    private static final byte[] block110Bytes;
    private static final String block111 = "</span>\n";
    private static final byte[] block111Bytes;
    private static final String block112 = "\n                <a href=\"";
    private static final byte[] block112Bytes;
    private static final String block113 = "\" class=\"welcome_linktop\">";
    private static final byte[] block113Bytes;
    private static final String block114 = "</a>\n\n                ";
    private static final byte[] block114Bytes;
    private static final String block115 = "\n\t\t\t\t<a href=\"#\" onclick=\"javascript:showHelp(jspId, '";
    private static final byte[] block115Bytes;
    private static final String block116 = "')\" class=\"welcome_linktop\" title=\"";
    private static final byte[] block116Bytes;
    private static final String block117 = "\">";
    private static final byte[] block117Bytes;
    private static final String block118 = "</a>\n                <a href=\"http://support.oracle.com\" class=\"welcome_linktop\" target=\"_blank\">";
    private static final byte[] block118Bytes;
    private static final String block119 = "</a>\n                <a href=\"javascript:;\" onclick=\"showAbout();\" class=\"welcome_linktop\">";
    private static final byte[] block119Bytes;
    /**
     * The end of the toolbar links and the start of the hidden About pop-up, whose logo alt text,
     * product name and version lines are printed between the following blocks.
     */
    private static final String block120 = "</a><img src=\"images/spacer.gif\" width=\"10\" alt=\"\">&nbsp;&nbsp;\n            </span>\n\t\t</td>\n        <td>\n            <!-- about div tag -->\n            <div id=\"aboutlink_pop_up\" class=\"about_pop_up\">\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                    <tr>\n                        <td width=\"1%\" class=\"Oracle_mastHead\" ><img src=\"/sbconsole/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\" alt=\"";
    private static final byte[] block120Bytes;
    private static final String block121 = "\" align=\"absmiddle\" /></td>\n                        <td width=\"99%\" class=\"Oracle_mastHead\" style=\"padding-right:5px;\">&nbsp;";
    private static final byte[] block121Bytes;
    private static final String block122 = "</td>\n                    </tr>\n                    <tr>\n                        <td colspan=\"2\" style=\"padding-left:25px;padding-right:25px;padding-top:15px;padding-bottom: 15px; font-size:12px;text-align:left;\">\n                            <b>";
    private static final byte[] block122Bytes;
    private static final String block123 = "</b> [";
    private static final byte[] block123Bytes;
    private static final String block124 = "]<br />\n                            <br />\n                            <b>";
    private static final byte[] block124Bytes;
    private static final String block125 = "]<br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <div style=\"width:100%;text-align:center;\"><input name=\"button\" type=\"button\" class=\"button\" id=\"button\" value=\"";
    private static final byte[] block125Bytes;
    private static final String block126 = "\" onclick=\"javascript:hideAbout();\"/></div>\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <span class=\"copyright_trademark\">";
    private static final byte[] block126Bytes;
    private static final String block127 = "\n                                ";
    private static final byte[] block127Bytes;
    private static final String block128 = "</span></td>\n                    </tr>\n                  </table>\n            </div>\n            <iframe id=ABOUTLINK_POP_UP_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;z-index:1;width:400px;height:400px;\" title=\"ABOUTLINK_POP_UP_IFRAME\" frameborder=0></iframe>\n        </td>\n\t</tr>\n    ";
    private static final byte[] block128Bytes;
    /**
     * Opens an extra table row spanning the toolbar's columns for session information; it is
     * written only when the user has a session, and the optional style attribute is printed into
     * the cell.
     */
    private static final String block129 = "\n        <tr>\n            <td colspan=\"5\" ";
    private static final byte[] block129Bytes;
    private static final String block130 = ">\n                ";
    private static final byte[] block130Bytes;
    private static final String block131 = "\n            </td>\n        </tr>\n     ";
    private static final byte[] block131Bytes;
    private static final String block132 = "\n\n</table>\n<table>\n</table>        \n";
    private static final byte[] block132Bytes;
    private static final String block133 = "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                ";
    private static final byte[] block133Bytes;
    /**
     * Opens the status-message div; its class and id are printed next, and block136 hides it until
     * a script shows it.
     */
    private static final String block134 = "\n<!--  display the status message if there is one  -->\n    <div class=\"";
    private static final byte[] block134Bytes;
    private static final String block135 = "\" id=\"";
    private static final byte[] block135Bytes;
    private static final String block136 = "\" style=\"display:none;\">\n    ";
    private static final byte[] block136Bytes;
    private static final String block137 = "\n        <script type=\"text/javascript\">\n            var sm_div = document.getElementById(\"";
    private static final byte[] block137Bytes;
    private static final String block138 = "\");\n            sm_div.style.display=\"block\";\n        </script>\n        <table width=\"100%\" align=\"center\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n            <tr>\n                ";
    private static final byte[] block138Bytes;
    private static final String block139 = "\n            </tr>\n        </table>\n    ";
    private static final byte[] block139Bytes;
    private static final String block140 = "\n    </div>\n";
    private static final byte[] block140Bytes;
    private static final String block141 = "\n                            </td>\n                        </tr>\n                        <tr>\n                            <td>\n                                <!-- Skipnav begins here -->\n                                <div style=\"width:100%;\">\n                                    <a name=\"skipnav\" id=\"skipnav\"></a>\n                                </div>\n                                <!-- End Skipnav -->\n                                ";
    private static final byte[] block141Bytes;
    /**
     * Closes the layout tables and opens the closing script element; block143 inside it runs
     * launchTestConsole only when a test launch was requested.
     */
    private static final String block142 = "\n                            </td>\n                        </tr>\n                    </table>\n                </td>\n            </tr>\n        </table>\n\n        <script type=\"text/javascript\">\n            ";
    private static final byte[] block142Bytes;
    private static final String block143 = "\n                    launchTestConsole();\n            ";
    private static final byte[] block143Bytes;
    private static final String block144 = "\n        </script>\n\n    ";
    private static final byte[] block144Bytes;
    /**
     * Obtained once in the static initializer from JspFunctionMapper.getInstance.
     */
    private static JspFunctionMapper functionMapper;

    /**
     * Writes the whole page for one request: it sets up the page context and writer, reads session
     * and request state, writes the first script and the page start tag, emits the client
     * functions, then renders the task layout with the form, palette, toolbar, status messages and
     * editor, and finally the page end tag. Any Throwable other than SkipPageException is passed
     * to the page context's error handling after open bodies and tags are released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        ServletConfig config = this.getServletConfig();
        // The context returned here is not stored; only the servlet config is kept.
        config.getServletContext();
        JspTag currentTag = null;
        __conditionbuilder page = this;
        // Standard JspFactory arguments: errors are forwarded to /jsp/main/ErrorPage.jsp, a
        // session is required, the buffer holds 8192 characters and autoflush is on.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The declared charset must match originalEncoding, since the fixed blocks are sent as
        // bytes in that encoding.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // Relies on the container's page writer being a ByteWriter, which is what allows the
        // pre-encoded blocks to be written directly.
        ByteWriter byteWriter = (ByteWriter)out;
        // Tells the writer which encoding the byte blocks use and whether the conversion succeeded
        // when the class was initialized.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so that the catch block can pop every body pushed by a buffering tag until the
        // writer is back at the page level.
        JspWriter initialOut = out;
        // Creates a session if none exists; the attributes read below must already have been
        // stored by the actions that lead here, otherwise they come back null.
        HttpSession session = request.getSession(true);
        // One try block covers all rendering, so a failure anywhere, including a null session
        // attribute, reaches the shared catch at the end.
        try {
            // These writes emit only line breaks before any markup.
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
            // The XQuery type context supplies the namespace mappings for the script and is also
            // handed to the navigation palette.
            XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");
            // The help locale id is printed twice: into the script variable helpId and into the
            // toolbar's help link.
            String helpId = Utils.getHelpLocaleId(request);
            // If cond_editor_info is missing, editorInfo is null and the getTest call below
            // throws, which the catch hands to the error page.
            ConditionEditorInfo editorInfo = (ConditionEditorInfo)session.getAttribute("cond_editor_info");
            // navInfo supplies the expanded module, last tab, selected variable and current
            // namespace; like editorInfo it must be present in the session.
            NavInfo navInfo = (NavInfo)session.getAttribute("nav_info");
            // May be null when no validation has run; it is passed to the navigation palette as
            // its error source.
            ValidationResult result = (ValidationResult)request.getAttribute("validation_result");
            // Script code addresses form fields through names returned by Utils.rewriteName, so
            // each field name used in the script goes through that call; these four are computed
            // once because they are printed several times.
            String paramRadio = Utils.rewriteName(pageContext, "vartype");
            String paramElemDef = Utils.rewriteName(pageContext, "element_definition");
            String paramTypeDef = Utils.rewriteName(pageContext, "type_definition");
            String paramMflDef = Utils.rewriteName(pageContext, "mfl_definition");
            // Builds the definitions list for the schema element browser; with the single entry
            // Elements the result is just Elements, and two entries such as Elements and Types
            // would give Elements::Types.
            ArrayList<String> schemaElements = new ArrayList<String>(1);
            schemaElements.add("Elements");
            StringBuffer schemaElementDefs = new StringBuffer();
            // Joins entries with :: and puts no separator before the first; an empty list leaves
            // the buffer empty.
            for (String def : schemaElements) {
                if (schemaElementDefs.toString().length() > 0) {
                    schemaElementDefs.append("::");
                }
                schemaElementDefs.append(def);
            }
            // The element and type lookups use the same schema browser page; only the definitions
            // list passed as a URL parameter differs.
            String schemaElementBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
            // Same join as above for the schema type browser, giving Types for the single entry.
            ArrayList<String> schemaTypes = new ArrayList<String>(1);
            schemaTypes.add("Types");
            StringBuffer schemaTypeDefs = new StringBuffer();
            for (String def : schemaTypes) {
                if (schemaTypeDefs.toString().length() > 0) {
                    schemaTypeDefs.append("::");
                }
                schemaTypeDefs.append(def);
            }
            String schemaTypeBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
            // Same join for WSDL elements; the result is again Elements, but it is sent to the
            // WSDL browser page.
            ArrayList<String> wsdlElements = new ArrayList<String>(1);
            wsdlElements.add("Elements");
            StringBuffer wsdlElementDefs = new StringBuffer();
            for (String def : wsdlElements) {
                if (wsdlElementDefs.toString().length() > 0) {
                    wsdlElementDefs.append("::");
                }
                wsdlElementDefs.append(def);
            }
            String wsdlElementBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
            // Same join for WSDL types, giving Types.
            ArrayList<String> wsdlTypes = new ArrayList<String>(1);
            wsdlTypes.add("Types");
            StringBuffer wsdlTypeDefs = new StringBuffer();
            for (String def : wsdlTypes) {
                if (wsdlTypeDefs.toString().length() > 0) {
                    wsdlTypeDefs.append("::");
                }
                wsdlTypeDefs.append(def);
            }
            String wsdlTypeBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
            // The MFL and service browsers take only a selected-resource parameter, so no
            // definitions list is built for them.
            String mflBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Mfl_MflBrowser");
            String serviceBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
            // Reads the request to launch the test console and clears it before rendering, so the
            // launch script is written for this response only and not on a later reload of the
            // page.
            boolean doTest = editorInfo.getTest();
            editorInfo.setTest(false);
            // Printed into launchTestConsole; that function is called at the end of the page only
            // when doTest was true.
            String testUrl = TestServiceUIHelper.getTestUrl(request);
            // The form name used both by the SimpleFormTag and by every document.forms lookup in
            // the script; changing one without the other breaks every client-side submit.
            String formId = "editor_form";
            // Comma-separated ids of tree nodes to keep expanded, set by the preceding action.
            String treenodesToExpand = (String)request.getAttribute("variable_tree_nodes_to_expand");
            // A null or empty list becomes -1, so the script variable nodesToExpand is never an
            // empty string.
            if (treenodesToExpand == null || treenodesToExpand.length() == 0) {
                treenodesToExpand = "-1";
            }
            // Scroll position of the variable tree window; a missing or blank value, including one
            // made only of spaces, becomes 0:0.
            String mcvTreeWindowPos = (String)request.getAttribute("MCVWindowScrollPos");
            if (mcvTreeWindowPos == null || mcvTreeWindowPos.trim().length() == 0) {
                mcvTreeWindowPos = "0:0";
            }
            // True when the current user has a configuration session; this switches the toolbar
            // class and adds the session information row.
            boolean isInSession = JMXHelper.getSessionForCurrentUser() != null;
            String url = request.getRequestURL().toString();
            String sessionBarStyle = "";
            // Only requests whose URL contains the plain portal name give the session row a left
            // border; otherwise the style text stays empty and nothing is added to the cell.
            if (url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME)) {
                sessionBarStyle = "style=\"border-left : #6785a7 1px solid;\"";
            }
            String homeUrl = MainHelper.getHomepageUrl(request);
            // The logout link is built as an action URL on the expression submit command with the
            // Logout and logout arguments.
            String logoutUrl = ActionUrl.getURL(pageContext, Constants.CMD_EXPR_SUBMIT, "Logout", "logout");
            byteWriter.write(block1Bytes, block1);
            // Every tag below follows the same cycle: create, inject dependencies, set page
            // context and parent, start, end, then preDestroy and release. currentTag always names
            // the innermost open tag so the catch block knows what to release.
            PageStart pageStartTag = null;
            int pageStartResult = 0;
            if (pageStartTag == null) {
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);
            // The page start tag receives the browser title and the page id before doStartTag,
            // because it uses them when writing the page header.
            pageStartTag.setBrowserTitle(XQueryText.XQUERY_CONDITION_EDITOR_TITLE);
            pageStartTag.setJspId("XQuery_Condition_Builder");
            currentTag = pageStartTag;
            pageStartResult = pageStartTag.doStartTag();
            // A doEndTag result of 5 is Tag.SKIP_PAGE: the rest of the page must not be written,
            // so the tag chain is released and the method returns.
            if (pageStartTag.doEndTag() == 5) {
                currentTag = null;
                __conditionbuilder.releaseTags(pageContext, (JspTag)pageStartTag);
                return;
            }
            // After a normal end the parent becomes the current tag again; for this top-level tag
            // that is null, so a later failure has nothing of it left to release.
            currentTag = pageStartTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();
            // The first script starts here; the help id and the test URL are printed inside
            // JavaScript string literals, and the edited flag as a bare boolean.
            byteWriter.write(block2Bytes, block2);
            out.print(String.valueOf(helpId));
            byteWriter.write(block3Bytes, block3);
            // wasEdited is read by showConfirmDialogForCancelAll to decide whether leaving the
            // page needs confirmation.
            out.print(String.valueOf(PipelinesUIHelper.wasMessageFlowEdited(session)));
            byteWriter.write(block4Bytes, block4);
            out.print(String.valueOf(testUrl));
            byteWriter.write(block5Bytes, block5);
            byteWriter.write(block6Bytes, block6);
            byteWriter.write(block0Bytes, block0);
            byteWriter.write(block0Bytes, block0);
            // Writes the tree-state variables of the second script; both values were defaulted
            // above, so neither literal is left empty.
            byteWriter.write(block7Bytes, block7);
            out.print(String.valueOf(treenodesToExpand));
            byteWriter.write(block8Bytes, block8);
            out.print(String.valueOf(mcvTreeWindowPos));
            byteWriter.write(block9Bytes, block9);
            // A TreeMap keeps the prefixes in sorted order, so the namespace array in the script
            // is written in prefix order on every request.
            Map<String, String> nsmap = new TreeMap<String, String>();
            // Fills the map from the type context; an empty mapping writes no pairs and leaves
            // namespacePairArray empty in the browser.
            typeCtx.getNamespaceMapping(2, nsmap);
            Set keys = nsmap.keySet();
            Iterator iter = keys.iterator();
            // Writes one PrefixNamespacePair line per mapping; for a prefix p mapped to namespace
            // n the script gains new PrefixNamespacePair('p','n') appended to the array.
            while (iter.hasNext()) {
                // Both strings are HTML-encoded before being placed inside the single-quoted
                // JavaScript literals.
                String prefix = Utils.encodeHTML((String)iter.next());
                String namespace = Utils.encodeHTML(nsmap.get(prefix));
                byteWriter.write(block10Bytes, block10);
                out.print(String.valueOf(prefix));
                byteWriter.write(block11Bytes, block11);
                out.print(String.valueOf(namespace));
                byteWriter.write(block12Bytes, block12);
            }
            // From here each client function is assembled from fixed blocks and printed names: the
            // form name, a rewritten field name and, where needed, a page_action value the server
            // side dispatches on.
            byteWriter.write(block13Bytes, block13);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "workspaceView")));
            byteWriter.write(block15Bytes, block15);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "expandedmodule")));
            byteWriter.write(block16Bytes, block16);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "varname")));
            byteWriter.write(block17Bytes, block17);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "mcvTabType")));
            // changeMcvTab sets two fields: the tab type and page_action set to change_tab.
            byteWriter.write(block18Bytes, block18);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("change_tab"));
            // onClickAddNamespace only sets page_action to add_namespace and submits.
            byteWriter.write(block20Bytes, block20);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("add_namespace"));
            // onAddNewNamespace reads the rewritten prefix and namespace fields and then takes one
            // of three paths, all of which submit with page_action set to submit_add_namespace.
            byteWriter.write(block21Bytes, block21);
            out.print(String.valueOf(formId));
            byteWriter.write(block22Bytes, block22);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")));
            byteWriter.write(block23Bytes, block23);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")));
            byteWriter.write(block24Bytes, block24);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_add_namespace"));
            // Message shown by window.confirm when the namespace is already mapped; the script
            // appends the list of prefixes that already map to it.
            byteWriter.write(block25Bytes, block25);
            out.print(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_ADD.get(request)));
            byteWriter.write(block26Bytes, block26);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_add_namespace"));
            // The path taken when neither the prefix nor the namespace is already known submits
            // without asking.
            byteWriter.write(block27Bytes, block27);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_add_namespace"));
            // onCancelAddNewNamespace submits with submit_cancel_namespace; onCancelEditNamespace
            // below sends the same action.
            byteWriter.write(block28Bytes, block28);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_cancel_namespace"));
            // onEditNamespace reads the same two fields as the add form but compares the namespace
            // with the one being edited.
            byteWriter.write(block29Bytes, block29);
            out.print(String.valueOf(formId));
            byteWriter.write(block22Bytes, block22);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "prefix_to_process")));
            byteWriter.write(block23Bytes, block23);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "namespace_to_process")));
            byteWriter.write(block30Bytes, block30);
            // The HTML-encoded current namespace: when the field still equals it, the edit is
            // submitted without the duplicate check; when it differs and the new value is already
            // mapped, the user must confirm.
            out.print(String.valueOf(Utils.encodeHTML(navInfo.getNamespace())));
            byteWriter.write(block31Bytes, block31);
            out.print(String.valueOf(XQueryText.NAMESPACE_ALREADY_MAPPED_FOR_EDIT.get(request)));
            byteWriter.write(block32Bytes, block32);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_edit_namespace"));
            byteWriter.write(block33Bytes, block33);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_edit_namespace"));
            byteWriter.write(block34Bytes, block34);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_edit_namespace"));
            byteWriter.write(block35Bytes, block35);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_cancel_namespace"));
            // Opening and closing the property inspector are two separate page actions,
            // open_inspector and close_inspector.
            byteWriter.write(block36Bytes, block36);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("open_inspector"));
            byteWriter.write(block37Bytes, block37);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("close_inspector"));
            // Three variable functions follow: show the new-variable form, cancel it and submit
            // it, each with its own page_action value.
            byteWriter.write(block38Bytes, block38);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("add_variable"));
            byteWriter.write(block39Bytes, block39);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_cancel_variable"));
            byteWriter.write(block40Bytes, block40);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("submit_add_variable"));
            // onSubmitExpandCurrentMCVNode first copies nodesToExpand into the form, then sets the
            // expand field to its own name, the node id and the scroll position before submitting.
            byteWriter.write(block41Bytes, block41);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNode")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("expandCurrentMCVNode"));
            byteWriter.write(block42Bytes, block42);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "expandCurrentMCVNodeId")));
            byteWriter.write(block43Bytes, block43);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "MCVWindowScrollPos")));
            // onClickBrowseElements reads the selected source from the element selector and
            // records vartype_element in lastType, so the matching radio button can be checked
            // when the browser calls back.
            byteWriter.write(block44Bytes, block44);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "element_select")));
            byteWriter.write(block45Bytes, block45);
            out.print(String.valueOf("vartype_element"));
            byteWriter.write(block46Bytes, block46);
            // An existing value in the named input replaces the selection passed in, then
            // getResourceNameAndType splits it into the three URL parameters.
            out.print(String.valueOf(formId));
            byteWriter.write(block47Bytes, block47);
            // When the selector's value equals schema the schema browser URL is used; any other
            // value falls through to the WSDL browser branch.
            out.print(String.valueOf("schema"));
            byteWriter.write(block48Bytes, block48);
            out.print(String.valueOf(schemaElementBrowserUrl));
            byteWriter.write(block49Bytes, block49);
            // Each browser URL gets the definitions list, childRequired set to true, and the
            // resource name, kind and value taken from the split selection, in that order.
            out.print(String.valueOf("SchemaBrowserPortletdefinitions_list"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(schemaElementDefs.toString()));
            byteWriter.write(block51Bytes, block51);
            out.print(String.valueOf("SchemaBrowserPortletchildRequired"));
            byteWriter.write(block52Bytes, block52);
            out.print(String.valueOf("SchemaBrowserPortletselectedResource"));
            byteWriter.write(block53Bytes, block53);
            out.print(String.valueOf("SchemaBrowserPortletselectedDefinition"));
            byteWriter.write(block54Bytes, block54);
            out.print(String.valueOf("SchemaBrowserPortletselectedDefintionValue"));
            byteWriter.write(block55Bytes, block55);
            // onOpenBrowser receives the browser id parameter name and the element-definition
            // field, which is where the callback writes the chosen item.
            out.print(String.valueOf("SchemaBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(paramElemDef));
            // The else branch builds the same parameters for the WSDL browser, so both branches
            // report back into the element-definition field.
            byteWriter.write(block56Bytes, block56);
            out.print(String.valueOf(wsdlElementBrowserUrl));
            byteWriter.write(block49Bytes, block49);
            out.print(String.valueOf("WsdlBrowserPortletdefinitions_list"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(wsdlElementDefs.toString()));
            byteWriter.write(block51Bytes, block51);
            out.print(String.valueOf("WsdlBrowserPortletchildRequired"));
            byteWriter.write(block52Bytes, block52);
            out.print(String.valueOf("WsdlBrowserPortletselectedResource"));
            byteWriter.write(block53Bytes, block53);
            out.print(String.valueOf("WsdlBrowserPortletselectedDefinition"));
            byteWriter.write(block54Bytes, block54);
            out.print(String.valueOf("WsdlBrowserPortletselectedDefintionValue"));
            byteWriter.write(block55Bytes, block55);
            out.print(String.valueOf("WsdlBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(paramElemDef));
            // onClickBrowseTypes repeats the element logic with the type selector, vartype_type
            // and the type-definition field.
            byteWriter.write(block57Bytes, block57);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "type_select")));
            byteWriter.write(block45Bytes, block45);
            out.print(String.valueOf("vartype_type"));
            byteWriter.write(block46Bytes, block46);
            out.print(String.valueOf(formId));
            byteWriter.write(block58Bytes, block58);
            out.print(String.valueOf("schema"));
            byteWriter.write(block48Bytes, block48);
            out.print(String.valueOf(schemaTypeBrowserUrl));
            byteWriter.write(block49Bytes, block49);
            out.print(String.valueOf("SchemaBrowserPortletdefinitions_list"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(schemaTypeDefs.toString()));
            byteWriter.write(block51Bytes, block51);
            out.print(String.valueOf("SchemaBrowserPortletchildRequired"));
            byteWriter.write(block52Bytes, block52);
            out.print(String.valueOf("SchemaBrowserPortletselectedResource"));
            byteWriter.write(block53Bytes, block53);
            out.print(String.valueOf("SchemaBrowserPortletselectedDefinition"));
            byteWriter.write(block54Bytes, block54);
            out.print(String.valueOf("SchemaBrowserPortletselectedDefintionValue"));
            byteWriter.write(block55Bytes, block55);
            out.print(String.valueOf("SchemaBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(paramTypeDef));
            byteWriter.write(block56Bytes, block56);
            out.print(String.valueOf(wsdlTypeBrowserUrl));
            byteWriter.write(block49Bytes, block49);
            out.print(String.valueOf("WsdlBrowserPortletdefinitions_list"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(wsdlTypeDefs.toString()));
            byteWriter.write(block51Bytes, block51);
            out.print(String.valueOf("WsdlBrowserPortletchildRequired"));
            byteWriter.write(block52Bytes, block52);
            out.print(String.valueOf("WsdlBrowserPortletselectedResource"));
            byteWriter.write(block53Bytes, block53);
            out.print(String.valueOf("WsdlBrowserPortletselectedDefinition"));
            byteWriter.write(block54Bytes, block54);
            out.print(String.valueOf("WsdlBrowserPortletselectedDefintionValue"));
            byteWriter.write(block55Bytes, block55);
            out.print(String.valueOf("WsdlBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(paramTypeDef));
            // onClickBrowseMFLs always opens the MFL browser and passes only the selected
            // resource; its callback targets the MFL-definition field.
            byteWriter.write(block59Bytes, block59);
            out.print(String.valueOf("vartype_mfl"));
            byteWriter.write(block60Bytes, block60);
            out.print(String.valueOf(mflBrowserUrl));
            byteWriter.write(block61Bytes, block61);
            out.print(String.valueOf(formId));
            byteWriter.write(block62Bytes, block62);
            out.print(String.valueOf("MflBrowserPortletselectedResource"));
            byteWriter.write(block63Bytes, block63);
            out.print(String.valueOf("MflBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(paramMflDef));
            // onClickBrowseServices opens the service browser and reports into the rewritten
            // service-definition field.
            byteWriter.write(block64Bytes, block64);
            out.print(String.valueOf("vartype_service"));
            byteWriter.write(block60Bytes, block60);
            out.print(String.valueOf(serviceBrowserUrl));
            byteWriter.write(block65Bytes, block65);
            out.print(String.valueOf("ServiceBrowserPortletselectedResource"));
            byteWriter.write(block63Bytes, block63);
            out.print(String.valueOf("ServiceBrowserPortletconsole.support.browser.id"));
            byteWriter.write(block50Bytes, block50);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "service_definition")));
            // selectRadio and the two change handlers look up the form and the definition fields
            // by their rewritten names; each change handler empties its definition field.
            byteWriter.write(block66Bytes, block66);
            out.print(String.valueOf(formId));
            byteWriter.write(block67Bytes, block67);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "element_definition")));
            byteWriter.write(block68Bytes, block68);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "type_definition")));
            // onSelectSchema and onSelectWsdl store the name and the definition joined by #, the
            // separator getResourceNameAndType later splits on, then check the radio button
            // recorded in lastType and clear lastType.
            byteWriter.write(block69Bytes, block69);
            out.print(String.valueOf(formId));
            byteWriter.write(block70Bytes, block70);
            out.print(String.valueOf("#"));
            byteWriter.write(block71Bytes, block71);
            out.print(String.valueOf(paramRadio));
            byteWriter.write(block72Bytes, block72);
            out.print(String.valueOf(formId));
            byteWriter.write(block73Bytes, block73);
            out.print(String.valueOf("#"));
            byteWriter.write(block71Bytes, block71);
            out.print(String.valueOf(paramRadio));
            // onSelectMfl stores the name alone, with no # part, and checks the radio button
            // recorded in lastType.
            byteWriter.write(block74Bytes, block74);
            out.print(String.valueOf(formId));
            byteWriter.write(block75Bytes, block75);
            out.print(String.valueOf(paramRadio));
            // onSelectService writes the service name and immediately submits with a fixed
            // page_action, so choosing a service always round-trips to the server.
            byteWriter.write(block76Bytes, block76);
            out.print(String.valueOf(formId));
            byteWriter.write(block77Bytes, block77);
            out.print(String.valueOf(formId));
            byteWriter.write(block78Bytes, block78);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("get_opeations"));
            // pasteFromPropertyInspector reads the element with this id and appends its value to
            // the last focused control, then forgets that control so a second paste does nothing.
            byteWriter.write(block79Bytes, block79);
            out.print(String.valueOf("xquery.editor.property.inspector"));
            // onClickDeleteStructure sets page_action to delete_structure and the
            // structure_to_delete field before submitting.
            byteWriter.write(block80Bytes, block80);
            out.print(String.valueOf(formId));
            byteWriter.write(block14Bytes, block14);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "page_action")));
            byteWriter.write(block19Bytes, block19);
            out.print(String.valueOf("delete_structure"));
            byteWriter.write(block42Bytes, block42);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "structure_to_delete")));
            // getResourceNameAndType splits name#kind::value. For MySchema#element::Order: text
            // before # gives MySchema; the text contains #element:: so the kind is element; the
            // value after :: gives Order, returning [MySchema, element, Order]. A blank input
            // returns three empty strings.
            byteWriter.write(block81Bytes, block81);
            out.print(String.valueOf("#"));
            byteWriter.write(block82Bytes, block82);
            out.print(String.valueOf("#"));
            out.print(String.valueOf("element"));
            out.print(String.valueOf("::"));
            byteWriter.write(block83Bytes, block83);
            out.print(String.valueOf("element"));
            // If #element:: is absent the script tests #type:: next; when neither occurs, the kind
            // stays empty while the name and value may still be filled.
            byteWriter.write(block84Bytes, block84);
            out.print(String.valueOf("#"));
            out.print(String.valueOf("type"));
            out.print(String.valueOf("::"));
            byteWriter.write(block83Bytes, block83);
            out.print(String.valueOf("type"));
            // The value is taken from two characters past the first ::, which is the length of
            // that separator.
            byteWriter.write(block85Bytes, block85);
            out.print(String.valueOf("::"));
            // The form name is passed to areDefaultValuesChanged, which decides together with
            // wasEdited whether a cancel needs confirmation.
            byteWriter.write(block86Bytes, block86);
            out.print(String.valueOf(formId));
            byteWriter.write(block87Bytes, block87);
            out.print(String.valueOf(formId));
            // The rewritten name of the hidden tree-state field is written into
            // preProcessSubmitForm, which copies nodesToExpand into it before a submit.
            byteWriter.write(block88Bytes, block88);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "variable_tree_nodes_to_expand")));
            byteWriter.write(block89Bytes, block89);
            byteWriter.write(block1Bytes, block1);
            // The task layout wraps the form; it is given a clear icon and an empty title and
            // description, each passed through convertType as an Object.
            TaskLayout taskLayoutTag = null;
            int taskLayoutResult = 0;
            if (taskLayoutTag == null) {
                taskLayoutTag = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
            }
            taskLayoutTag.setPageContext(pageContext);
            taskLayoutTag.setParent(null);
            taskLayoutTag.setIcon(Icon.ICON_CLEAR);
            taskLayoutTag.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
            taskLayoutTag.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
            currentTag = taskLayoutTag;
            taskLayoutResult = taskLayoutTag.doStartTag();
            // A start result of 0 is Tag.SKIP_BODY, which skips the whole body including the form;
            // any other value writes it.
            if (taskLayoutResult != 0) {
                try {
                    // A result of 2 is EVAL_BODY_BUFFERED: output is redirected into a BodyContent
                    // that the tag receives before doInitBody, and byteWriter is switched to the
                    // new writer as well.
                    if (taskLayoutResult == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        taskLayoutTag.setBodyContent((BodyContent)out);
                        taskLayoutTag.doInitBody();
                    }
                    // The body repeats while doAfterBody returns 2, which is EVAL_BODY_AGAIN.
                    do {
                        byteWriter.write(block90Bytes, block90);
                        // The form is the parent of every element below; its name must equal
                        // formId for the client script lookups to find it.
                        SimpleFormTag simpleFormTag = null;
                        int simpleFormResult = 0;
                        if (simpleFormTag == null) {
                            simpleFormTag = new SimpleFormTag();
                            DependencyInjectionHelper.inject(pageContext, simpleFormTag);
                        }
                        simpleFormTag.setPageContext(pageContext);
                        simpleFormTag.setParent(taskLayoutTag);
                        simpleFormTag.setName(formId);
                        // Submissions go to the condition submit command, which receives the
                        // hidden fields the script has set.
                        simpleFormTag.setAction(Constants.CMD_COND_SUBMIT);
                        simpleFormTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                        currentTag = simpleFormTag;
                        simpleFormResult = simpleFormTag.doStartTag();
                        if (simpleFormResult != 0) {
                            try {
                                // Same buffering rule as the task layout: only a result of 2
                                // pushes a body, and the finally block pops it only in that case.
                                if (simpleFormResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    simpleFormTag.setBodyContent((BodyContent)out);
                                    simpleFormTag.doInitBody();
                                }
                                do {
                                    // The hidden fields carry navigation state between requests;
                                    // fields with an empty value are filled by the script just
                                    // before a submit.
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag3 = null;
                                    int elementResult3 = 0;
                                    if (elementTag3 == null) {
                                        elementTag3 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag3);
                                    }
                                    elementTag3.setPageContext(pageContext);
                                    elementTag3.setParent(simpleFormTag);
                                    elementTag3.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag3.setName("expandedmodule");
                                    // The module currently expanded in the palette, read back from
                                    // navInfo so the state survives the round trip.
                                    elementTag3.setValue(navInfo.getExpandedModule());
                                    currentTag = elementTag3;
                                    elementResult3 = elementTag3.doStartTag();
                                    if (elementTag3.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag3);
                                        return;
                                    }
                                    currentTag = elementTag3.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag3);
                                    elementTag3.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag4 = null;
                                    int elementResult4 = 0;
                                    if (elementTag4 == null) {
                                        elementTag4 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag4);
                                    }
                                    elementTag4.setPageContext(pageContext);
                                    elementTag4.setParent(simpleFormTag);
                                    elementTag4.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag4.setName("mcvTabType");
                                    // The last message-context tab, so changeMcvTab and the next
                                    // render agree on which tab is open.
                                    elementTag4.setValue(navInfo.getLastMcvTab());
                                    currentTag = elementTag4;
                                    elementResult4 = elementTag4.doStartTag();
                                    if (elementTag4.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag4);
                                        return;
                                    }
                                    currentTag = elementTag4.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag4);
                                    elementTag4.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag5 = null;
                                    int elementResult5 = 0;
                                    if (elementTag5 == null) {
                                        elementTag5 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag5);
                                    }
                                    elementTag5.setPageContext(pageContext);
                                    elementTag5.setParent(simpleFormTag);
                                    elementTag5.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag5.setName("varname");
                                    // The currently selected message-context variable, which
                                    // displayVariableTree overwrites before submitting.
                                    elementTag5.setValue(navInfo.getMsgCtxVariable());
                                    currentTag = elementTag5;
                                    elementResult5 = elementTag5.doStartTag();
                                    if (elementTag5.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag5);
                                        return;
                                    }
                                    currentTag = elementTag5.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag5);
                                    elementTag5.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag6 = null;
                                    int elementResult6 = 0;
                                    if (elementTag6 == null) {
                                        elementTag6 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag6);
                                    }
                                    elementTag6.setPageContext(pageContext);
                                    elementTag6.setParent(simpleFormTag);
                                    elementTag6.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag6.setName("prefix_to_remove");
                                    // Starts empty; this field, the namespace and edit fields and
                                    // page_action below are filled only when a script function
                                    // needs them.
                                    elementTag6.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag6;
                                    elementResult6 = elementTag6.doStartTag();
                                    if (elementTag6.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag6);
                                        return;
                                    }
                                    currentTag = elementTag6.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag6);
                                    elementTag6.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag7 = null;
                                    int elementResult7 = 0;
                                    if (elementTag7 == null) {
                                        elementTag7 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag7);
                                    }
                                    elementTag7.setPageContext(pageContext);
                                    elementTag7.setParent(simpleFormTag);
                                    elementTag7.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag7.setName("namespace_to_remove");
                                    elementTag7.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag7;
                                    elementResult7 = elementTag7.doStartTag();
                                    if (elementTag7.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag7);
                                        return;
                                    }
                                    currentTag = elementTag7.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag7);
                                    elementTag7.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag8 = null;
                                    int elementResult8 = 0;
                                    if (elementTag8 == null) {
                                        elementTag8 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag8);
                                    }
                                    elementTag8.setPageContext(pageContext);
                                    elementTag8.setParent(simpleFormTag);
                                    elementTag8.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag8.setName("prefix_to_edit");
                                    elementTag8.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag8;
                                    elementResult8 = elementTag8.doStartTag();
                                    if (elementTag8.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag8);
                                        return;
                                    }
                                    currentTag = elementTag8.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag8);
                                    elementTag8.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag9 = null;
                                    int elementResult9 = 0;
                                    if (elementTag9 == null) {
                                        elementTag9 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag9);
                                    }
                                    elementTag9.setPageContext(pageContext);
                                    elementTag9.setParent(simpleFormTag);
                                    elementTag9.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag9.setName("page_action");
                                    // page_action starts empty on every render, so a plain submit
                                    // carries no action unless a script function set one first.
                                    elementTag9.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag9;
                                    elementResult9 = elementTag9.doStartTag();
                                    if (elementTag9.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag9);
                                        return;
                                    }
                                    currentTag = elementTag9.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag9);
                                    elementTag9.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag10 = null;
                                    int elementResult10 = 0;
                                    if (elementTag10 == null) {
                                        elementTag10 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag10);
                                    }
                                    elementTag10.setPageContext(pageContext);
                                    elementTag10.setParent(simpleFormTag);
                                    elementTag10.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag10.setName("structure_to_delete");
                                    elementTag10.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag10;
                                    elementResult10 = elementTag10.doStartTag();
                                    if (elementTag10.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag10);
                                        return;
                                    }
                                    currentTag = elementTag10.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag10);
                                    elementTag10.release();
                                    // This raw hidden input uses a rewritten name but a fixed
                                    // element id, which other code can address directly with
                                    // getElementById.
                                    byteWriter.write(block92Bytes, block92);
                                    out.print(String.valueOf(Utils.rewriteName(pageContext, "condSelectedExpr")));
                                    byteWriter.write(block93Bytes, block93);
                                    Element elementTag11 = null;
                                    int elementResult11 = 0;
                                    if (elementTag11 == null) {
                                        elementTag11 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag11);
                                    }
                                    elementTag11.setPageContext(pageContext);
                                    elementTag11.setParent(simpleFormTag);
                                    elementTag11.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag11.setName("variable_tree_nodes_to_expand");
                                    // Starts empty and is filled by preProcessSubmitForm from
                                    // nodesToExpand, so the server receives the current expansion
                                    // state.
                                    elementTag11.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag11;
                                    elementResult11 = elementTag11.doStartTag();
                                    if (elementTag11.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag11);
                                        return;
                                    }
                                    currentTag = elementTag11.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag11);
                                    elementTag11.release();
                                    byteWriter.write(block94Bytes, block94);
                                    Element elementTag12 = null;
                                    int elementResult12 = 0;
                                    if (elementTag12 == null) {
                                        elementTag12 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag12);
                                    }
                                    elementTag12.setPageContext(pageContext);
                                    elementTag12.setParent(simpleFormTag);
                                    elementTag12.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag12.setName("expandCurrentMCVNode");
                                    elementTag12.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                                    currentTag = elementTag12;
                                    elementResult12 = elementTag12.doStartTag();
                                    if (elementTag12.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag12);
                                        return;
                                    }
                                    currentTag = elementTag12.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag12);
                                    elementTag12.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag13 = null;
                                    int elementResult13 = 0;
                                    if (elementTag13 == null) {
                                        elementTag13 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag13);
                                    }
                                    elementTag13.setPageContext(pageContext);
                                    elementTag13.setParent(simpleFormTag);
                                    elementTag13.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag13.setName("expandCurrentMCVNodeId");
                                    // -1 is the initial node id until onSubmitExpandCurrentMCVNode
                                    // writes a real one.
                                    elementTag13.setValue(JspRuntimeUtils.convertType("-1", Object.class, "value"));
                                    currentTag = elementTag13;
                                    elementResult13 = elementTag13.doStartTag();
                                    if (elementTag13.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag13);
                                        return;
                                    }
                                    currentTag = elementTag13.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag13);
                                    elementTag13.release();
                                    byteWriter.write(block91Bytes, block91);
                                    Element elementTag14 = null;
                                    int elementResult14 = 0;
                                    if (elementTag14 == null) {
                                        elementTag14 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, elementTag14);
                                    }
                                    elementTag14.setPageContext(pageContext);
                                    elementTag14.setParent(simpleFormTag);
                                    elementTag14.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                    elementTag14.setName("MCVWindowScrollPos");
                                    // Echoes the current scroll position so it is sent back even
                                    // on submits that do not update it.
                                    elementTag14.setValue(mcvTreeWindowPos);
                                    currentTag = elementTag14;
                                    elementResult14 = elementTag14.doStartTag();
                                    if (elementTag14.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)elementTag14);
                                        return;
                                    }
                                    currentTag = elementTag14.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, elementTag14);
                                    elementTag14.release();
                                    // Opens a two-column layout: the navigation palette in the
                                    // left 30 percent and the toolbar, messages and editor in the
                                    // right 70 percent.
                                    byteWriter.write(block95Bytes, block95);
                                    NavPaletteTag navPaletteTag = null;
                                    int navPaletteResult = 0;
                                    if (navPaletteTag == null) {
                                        navPaletteTag = new NavPaletteTag();
                                        DependencyInjectionHelper.inject(pageContext, navPaletteTag);
                                    }
                                    navPaletteTag.setPageContext(pageContext);
                                    navPaletteTag.setParent(simpleFormTag);
                                    // The palette receives the type context, the navigation state
                                    // and the validation result, which may be null.
                                    navPaletteTag.setContext(typeCtx);
                                    navPaletteTag.setNavinfo(navInfo);
                                    navPaletteTag.setErrors(result);
                                    currentTag = navPaletteTag;
                                    navPaletteResult = navPaletteTag.doStartTag();
                                    if (navPaletteTag.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)navPaletteTag);
                                        return;
                                    }
                                    currentTag = navPaletteTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, navPaletteTag);
                                    navPaletteTag.release();
                                    byteWriter.write(block96Bytes, block96);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block0Bytes, block0);
                                    byteWriter.write(block1Bytes, block1);
                                    // Fallback product strings used when no package info with a
                                    // matching implementation title is found.
                                    String wlsVersion = "WebLogic Server 10.3.6.0  Tue Nov 15 08:52:36 PST 2011 1441050 ";
                                    String osbVersion = "11.1.1.7";
                                    VersionInfoFactory.getVersionInfo();
                                    // Scans the installed packages for the server and bus titles;
                                    // a null or empty array leaves the fallbacks in place.
                                    PackageInfo[] packages = VersionInfo.getPackageInfos(null);
                                    boolean foundwlsVersion = false;
                                    boolean foundosbVersion = false;
                                    if (packages != null && packages.length > 0) {
                                        for (int i = 0; i < packages.length; ++i) {
                                            String implTitle = packages[i].getImplementationTitle();
                                            // Picks the first title containing WebLogic Server
                                            // that is not a temporary patch; later matches are
                                            // ignored once found.
                                            if (!foundwlsVersion && implTitle.indexOf("WebLogic Server") != -1
                                                    && implTitle.indexOf("Temporary Patch") == -1) {
                                                foundwlsVersion = true;
                                                wlsVersion = implTitle;
                                            } else if (!foundosbVersion && implTitle.indexOf("Service Bus") != -1
                                                    && implTitle.indexOf("Service Bus Server Side Dependencies") == -1
                                                    && implTitle.indexOf("Temporary Patch") == -1) {
                                                foundosbVersion = true;
                                                osbVersion = implTitle;
                                            }
                                            // The scan ends as soon as both titles have been
                                            // found; otherwise it runs through the whole array.
                                            if (!foundwlsVersion || !foundosbVersion) continue;
                                            break;
                                        }
                                    }
                                    byteWriter.write(block97Bytes, block97);
                                    // Users with a configuration session get the session variant
                                    // of the toolbar class.
                                    out.print(String.valueOf(isInSession ? "welcome_toolbar_4_session"
                                            : "welcome_toolbar"));
                                    byteWriter.write(block98Bytes, block98);
                                    out.print(String.valueOf(Text.CONSOLE_WELCOME.get(request)));
                                    byteWriter.write(block99Bytes, block99);
                                    // The remote user name follows the welcome text;
                                    // String.valueOf prints the text null when there is none.
                                    out.print(String.valueOf(request.getRemoteUser()));
                                    byteWriter.write(block100Bytes, block100);
                                    out.print(String.valueOf(Text.CONNECTED_TO.get(request)));
                                    byteWriter.write(block101Bytes, block101);
                                    // The domain name shown next to the connected-to label comes
                                    // from the platform's domain configuration.
                                    out.print(String.valueOf(PlatformFactory.get().getDomainConfiguration()
                                            .getDomainName()));
                                    byteWriter.write(block102Bytes, block102);
                                    out.print(String.valueOf(homeUrl));
                                    byteWriter.write(block103Bytes, block103);
                                    out.print(String.valueOf(Text.CONSOLE_TITLE.get(request)));
                                    byteWriter.write(block104Bytes, block104);
                                    out.print(String.valueOf(Text.CONSOLE_TITLE.get(request)));
                                    byteWriter.write(block105Bytes, block105);
                                    out.print(String.valueOf(Text.CONSOLE_HOME.get(request)));
                                    byteWriter.write(block106Bytes, block106);
                                    // When the jump command is enabled the link opens /console in
                                    // a new window; otherwise the same label is shown as italic
                                    // text with another title and no link.
                                    if (MainActions.JUMP_TO_WLS_CONSOLE.isCommandEnabled(request)) {
                                        byteWriter.write(block107Bytes, block107);
                                        out.print(String.valueOf(Text.JUMP_TO_WLS_CONSOLE_TITLE.get(request)));
                                        byteWriter.write(block108Bytes, block108);
                                        out.print(String.valueOf(Text.JUMP_TO_WLS_CONSOLE.get(request)));
                                        byteWriter.write(block109Bytes, block109);
                                    } else {
                                        byteWriter.write(block110Bytes, block110);
                                        out.print(String.valueOf(Text.JUMP_TO_WLS_CONSOLE_TITLE2.get(request)));
                                        byteWriter.write(block108Bytes, block108);
                                        out.print(String.valueOf(Text.JUMP_TO_WLS_CONSOLE.get(request)));
                                        byteWriter.write(block111Bytes, block111);
                                    }
                                    byteWriter.write(block112Bytes, block112);
                                    out.print(String.valueOf(logoutUrl));
                                    byteWriter.write(block113Bytes, block113);
                                    out.print(String.valueOf(Text.CONSOLE_LOGOUT.get(request)));
                                    byteWriter.write(block114Bytes, block114);
                                    // The help link calls showHelp with the same help id the first
                                    // script received.
                                    byteWriter.write(block115Bytes, block115);
                                    out.print(String.valueOf(helpId));
                                    byteWriter.write(block116Bytes, block116);
                                    out.print(String.valueOf(Text.CONSOLE_HELP.get(request)));
                                    byteWriter.write(block117Bytes, block117);
                                    out.print(String.valueOf(Text.CONSOLE_HELP.get(request)));
                                    byteWriter.write(block118Bytes, block118);
                                    out.print(String.valueOf(Text.CONSOLE_ASKBEA.get(request)));
                                    byteWriter.write(block119Bytes, block119);
                                    out.print(String.valueOf(Text.CONSOLE_ABOUT.get(request)));
                                    byteWriter.write(block120Bytes, block120);
                                    out.print(String.valueOf(Text.ALSB_LOGO_TITLE));
                                    byteWriter.write(block121Bytes, block121);
                                    out
                                            .print(String.valueOf(new StringBuilder(String.valueOf(Text.CONSOLE_PRODUCT_NAME.get(request)))
                                                    .append(" ").append("11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1")
                                                    .toString()));
                                    byteWriter.write(block122Bytes, block122);
                                    out.print(String.valueOf(Text.CONSOLE_OSB_VERSION_LABEL.get(request)));
                                    byteWriter.write(block123Bytes, block123);
                                    out.print(String.valueOf(osbVersion));
                                    byteWriter.write(block124Bytes, block124);
                                    out.print(String.valueOf(Text.CONSOLE_WLS_VERSION_LABEL.get(request)));
                                    byteWriter.write(block123Bytes, block123);
                                    out.print(String.valueOf(wlsVersion));
                                    byteWriter.write(block125Bytes, block125);
                                    out.print(String.valueOf(Text.OK.get(request)));
                                    byteWriter.write(block126Bytes, block126);
                                    out
                                            .print(String.valueOf(new StringBuilder(String.valueOf(Text.CONSOLE_ORACLE_PRODUCT.get(request)))
                                                    .append(" ").append(Text.CONSOLE_COPYRIGHT.get(request)).toString()));
                                    byteWriter.write(block127Bytes, block127);
                                    out.print(String.valueOf(Text.CONSOLE_TRADEMARK.get(request)));
                                    byteWriter.write(block128Bytes, block128);
                                    // The session information row is written only when isInSession
                                    // is true; the optional border style goes into its cell.
                                    if (isInSession) {
                                        byteWriter.write(block129Bytes, block129);
                                        out.print(String.valueOf(sessionBarStyle));
                                        byteWriter.write(block130Bytes, block130);
                                        // renderSessionInfo returns true when its tag asked to
                                        // skip the page; that tag is already released, so this
                                        // method simply returns.
                                        if (this.renderSessionInfo(request, response, pageContext, currentTag, simpleFormTag)) {
                                            return;
                                        }
                                        byteWriter.write(block131Bytes, block131);
                                    }
                                    byteWriter.write(block132Bytes, block132);
                                    byteWriter.write(block133Bytes, block133);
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
                                    // The alternate class is chosen when the outer request URI
                                    // contains either the plain portal name or the XQuery editor
                                    // portal name.
                                    String sm_divClass = "status_message_div_class";
                                    // The outer request is used because inside a scoped request
                                    // the URI would not show which portal is serving the page.
                                    String sm_url = ScopedServletUtils.getOuterRequest(request).getRequestURI();
                                    if (sm_url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME)
                                            || sm_url.contains(ActionUrl.XQUERY_EDITOR_PORTAL_NAME)) {
                                        sm_divClass = "status_message_div_class_alt";
                                    }
                                    List<StatusMessage> smList = Utils.getStatusMessagesList(request);
                                    // The list is copied to an array because the status tag takes
                                    // an array of messages.
                                    StatusMessage[] smArray = smList.toArray(new StatusMessage[smList.size()]);
                                    byteWriter.write(block134Bytes, block134);
                                    out.print(String.valueOf(sm_divClass));
                                    byteWriter.write(block135Bytes, block135);
                                    out.print(String.valueOf("status_message_div"));
                                    byteWriter.write(block136Bytes, block136);
                                    // With no messages the div is written but stays hidden;
                                    // otherwise a script shows it and the status tag renders the
                                    // messages.
                                    if (!smList.isEmpty()) {
                                        byteWriter.write(block137Bytes, block137);
                                        out.print(String.valueOf("status_message_div"));
                                        byteWriter.write(block138Bytes, block138);
                                        PageStatusTag pageStatusTag = null;
                                        int pageStatusResult = 0;
                                        if (pageStatusTag == null) {
                                            pageStatusTag = new PageStatusTag();
                                            DependencyInjectionHelper.inject(pageContext, pageStatusTag);
                                        }
                                        pageStatusTag.setPageContext(pageContext);
                                        pageStatusTag.setParent(simpleFormTag);
                                        pageStatusTag.setMessages(smArray);
                                        // Passes false, parsed from the string, so the messages
                                        // are not placed in a new row of their own.
                                        pageStatusTag.setEmbedInNewRow(Boolean.valueOf(StringUtils.valueOf("false")));
                                        currentTag = pageStatusTag;
                                        pageStatusResult = pageStatusTag.doStartTag();
                                        if (pageStatusTag.doEndTag() == 5) {
                                            currentTag = null;
                                            __conditionbuilder.releaseTags(pageContext, (JspTag)pageStatusTag);
                                            return;
                                        }
                                        currentTag = pageStatusTag.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, pageStatusTag);
                                        pageStatusTag.release();
                                        byteWriter.write(block139Bytes, block139);
                                    }
                                    byteWriter.write(block140Bytes, block140);
                                    byteWriter.write(block141Bytes, block141);
                                    // The condition editor panel is driven by the editor info read
                                    // from the session at the start.
                                    ConditionEditorPanelTag conditionEditorPanelTag = null;
                                    int conditionEditorPanelResult = 0;
                                    if (conditionEditorPanelTag == null) {
                                        conditionEditorPanelTag = new ConditionEditorPanelTag();
                                        DependencyInjectionHelper.inject(pageContext, conditionEditorPanelTag);
                                    }
                                    conditionEditorPanelTag.setPageContext(pageContext);
                                    conditionEditorPanelTag.setParent(simpleFormTag);
                                    conditionEditorPanelTag.setConditioneditorinfo(editorInfo);
                                    currentTag = conditionEditorPanelTag;
                                    conditionEditorPanelResult = conditionEditorPanelTag.doStartTag();
                                    if (conditionEditorPanelTag.doEndTag() == 5) {
                                        currentTag = null;
                                        __conditionbuilder.releaseTags(pageContext, (JspTag)conditionEditorPanelTag);
                                        return;
                                    }
                                    currentTag = conditionEditorPanelTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, conditionEditorPanelTag);
                                    conditionEditorPanelTag.release();
                                    byteWriter.write(block142Bytes, block142);
                                    // The launch call is written at the very end, after the form
                                    // and editor, using the flag that was cleared from the editor
                                    // info at the start.
                                    if (doTest) {
                                        byteWriter.write(block143Bytes, block143);
                                    }
                                    byteWriter.write(block144Bytes, block144);
                                } while (simpleFormTag.doAfterBody() == 2);
                            }
                            finally {
                                // Restores the writer that was active before the form body was
                                // pushed; without this, later output would keep going into the
                                // form's body content.
                                if (simpleFormResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        // A SKIP_PAGE result from the form's end tag releases the form and the
                        // task layout above it before returning.
                        if (simpleFormTag.doEndTag() == 5) {
                            currentTag = null;
                            __conditionbuilder.releaseTags(pageContext, (JspTag)simpleFormTag);
                            return;
                        }
                        currentTag = simpleFormTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
                        simpleFormTag.release();
                        byteWriter.write(block0Bytes, block0);
                    } while (taskLayoutTag.doAfterBody() == 2);
                }
                finally {
                    // Pops the task layout's body only if one was pushed, mirroring the form's
                    // finally block.
                    if (taskLayoutResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
            // The task layout's end tag gets the same SKIP_PAGE check as every other tag.
            if (taskLayoutTag.doEndTag() == 5) {
                currentTag = null;
                __conditionbuilder.releaseTags(pageContext, (JspTag)taskLayoutTag);
                return;
            }
            currentTag = taskLayoutTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();
            byteWriter.write(block1Bytes, block1);
            // The page end tag is written after the layout and outside it; a SKIP_PAGE result from
            // it ends the method.
            if (this.renderPageEnd(request, response, pageContext, currentTag, null)) {
                return;
            }
            byteWriter.write(block0Bytes, block0);
        }
        catch (Throwable throwable) {
            // A SkipPageException is a deliberate stop by a tag or included page, so it ends the
            // response without error handling.
            if (throwable instanceof SkipPageException) return;
            // Pops every body still pushed by an interrupted tag, so the error output is written
            // to the page-level writer.
            while (out != null && out != initialOut) {
                out = pageContext.popBody();
            }
            // Releases the innermost open tag and all its ancestors; currentTag is null when no
            // tag was open.
            __conditionbuilder.releaseTags(pageContext, currentTag);
            // Forwards the failure to the error page given to getPageContext.
            pageContext.handlePageException(throwable);
            return;
        }
    }

    /**
     * Renders the session information tag under the form and returns true only when that tag ends
     * with SKIP_PAGE, after releasing it, so the caller knows to stop.
     */
    private boolean renderSessionInfo(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        // pageContext.getOut returns the innermost writer, so this tag writes into the same body
        // content as the caller.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        SessionInfoTag sessionInfoTag = null;
        int sessionInfoResult = 0;
        if (sessionInfoTag == null) {
            sessionInfoTag = new SessionInfoTag();
            DependencyInjectionHelper.inject(pageContext, sessionInfoTag);
        }
        sessionInfoTag.setPageContext(pageContext);
        // The tag is parented to the form passed in, matching the other tags inside the form body.
        sessionInfoTag.setParent(parent);
        currentTag = sessionInfoTag;
        sessionInfoResult = sessionInfoTag.doStartTag();
        // 5 is Tag.SKIP_PAGE; releasing here means the caller only has to return.
        if (sessionInfoTag.doEndTag() == 5) {
            currentTag = null;
            __conditionbuilder.releaseTags(pageContext, (JspTag)sessionInfoTag);
            return true;
        }
        currentTag = sessionInfoTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, sessionInfoTag);
        sessionInfoTag.release();
        return false;
    }

    /**
     * Renders the closing page tag with no parent and returns true only when it ends with
     * SKIP_PAGE, in which case it has already been released.
     */
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd pageEndTag = null;
        int pageEndResult = 0;
        if (pageEndTag == null) {
            pageEndTag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEndTag);
        }
        pageEndTag.setPageContext(pageContext);
        // A null parent marks this as a top-level tag, like the page start tag, so releasing it
        // stops at this tag.
        pageEndTag.setParent(null);
        currentTag = pageEndTag;
        pageEndResult = pageEndTag.doStartTag();
        // The SKIP_PAGE check is the same as for every other tag; a normal end returns false so
        // the caller writes the final newline.
        if (pageEndTag.doEndTag() == 5) {
            currentTag = null;
            __conditionbuilder.releaseTags(pageContext, (JspTag)pageEndTag);
            return true;
        }
        currentTag = pageEndTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
        pageEndTag.release();
        return false;
    }

    static {
        // Runs after the encoding initializer, so each _getBytes call sees originalEncoding set;
        // every block field is converted once for the life of the class.
        block0Bytes = __conditionbuilder._getBytes(block0);
        block1Bytes = __conditionbuilder._getBytes(block1);
        block2Bytes = __conditionbuilder._getBytes(block2);
        block3Bytes = __conditionbuilder._getBytes(block3);
        block4Bytes = __conditionbuilder._getBytes(block4);
        block5Bytes = __conditionbuilder._getBytes(block5);
        block6Bytes = __conditionbuilder._getBytes(block6);
        block7Bytes = __conditionbuilder._getBytes(block7);
        block8Bytes = __conditionbuilder._getBytes(block8);
        block9Bytes = __conditionbuilder._getBytes(block9);
        block10Bytes = __conditionbuilder._getBytes(block10);
        block11Bytes = __conditionbuilder._getBytes(block11);
        block12Bytes = __conditionbuilder._getBytes(block12);
        block13Bytes = __conditionbuilder._getBytes(block13);
        block14Bytes = __conditionbuilder._getBytes(block14);
        block15Bytes = __conditionbuilder._getBytes(block15);
        block16Bytes = __conditionbuilder._getBytes(block16);
        block17Bytes = __conditionbuilder._getBytes(block17);
        block18Bytes = __conditionbuilder._getBytes(block18);
        block19Bytes = __conditionbuilder._getBytes(block19);
        block20Bytes = __conditionbuilder._getBytes(block20);
        block21Bytes = __conditionbuilder._getBytes(block21);
        block22Bytes = __conditionbuilder._getBytes(block22);
        block23Bytes = __conditionbuilder._getBytes(block23);
        block24Bytes = __conditionbuilder._getBytes(block24);
        block25Bytes = __conditionbuilder._getBytes(block25);
        block26Bytes = __conditionbuilder._getBytes(block26);
        block27Bytes = __conditionbuilder._getBytes(block27);
        block28Bytes = __conditionbuilder._getBytes(block28);
        block29Bytes = __conditionbuilder._getBytes(block29);
        block30Bytes = __conditionbuilder._getBytes(block30);
        block31Bytes = __conditionbuilder._getBytes(block31);
        block32Bytes = __conditionbuilder._getBytes(block32);
        block33Bytes = __conditionbuilder._getBytes(block33);
        block34Bytes = __conditionbuilder._getBytes(block34);
        block35Bytes = __conditionbuilder._getBytes(block35);
        block36Bytes = __conditionbuilder._getBytes(block36);
        block37Bytes = __conditionbuilder._getBytes(block37);
        block38Bytes = __conditionbuilder._getBytes(block38);
        block39Bytes = __conditionbuilder._getBytes(block39);
        block40Bytes = __conditionbuilder._getBytes(block40);
        block41Bytes = __conditionbuilder._getBytes(block41);
        block42Bytes = __conditionbuilder._getBytes(block42);
        block43Bytes = __conditionbuilder._getBytes(block43);
        block44Bytes = __conditionbuilder._getBytes(block44);
        block45Bytes = __conditionbuilder._getBytes(block45);
        block46Bytes = __conditionbuilder._getBytes(block46);
        block47Bytes = __conditionbuilder._getBytes(block47);
        block48Bytes = __conditionbuilder._getBytes(block48);
        block49Bytes = __conditionbuilder._getBytes(block49);
        block50Bytes = __conditionbuilder._getBytes(block50);
        block51Bytes = __conditionbuilder._getBytes(block51);
        block52Bytes = __conditionbuilder._getBytes(block52);
        block53Bytes = __conditionbuilder._getBytes(block53);
        block54Bytes = __conditionbuilder._getBytes(block54);
        block55Bytes = __conditionbuilder._getBytes(block55);
        block56Bytes = __conditionbuilder._getBytes(block56);
        block57Bytes = __conditionbuilder._getBytes(block57);
        block58Bytes = __conditionbuilder._getBytes(block58);
        block59Bytes = __conditionbuilder._getBytes(block59);
        block60Bytes = __conditionbuilder._getBytes(block60);
        block61Bytes = __conditionbuilder._getBytes(block61);
        block62Bytes = __conditionbuilder._getBytes(block62);
        block63Bytes = __conditionbuilder._getBytes(block63);
        block64Bytes = __conditionbuilder._getBytes(block64);
        block65Bytes = __conditionbuilder._getBytes(block65);
        block66Bytes = __conditionbuilder._getBytes(block66);
        block67Bytes = __conditionbuilder._getBytes(block67);
        block68Bytes = __conditionbuilder._getBytes(block68);
        block69Bytes = __conditionbuilder._getBytes(block69);
        block70Bytes = __conditionbuilder._getBytes(block70);
        block71Bytes = __conditionbuilder._getBytes(block71);
        block72Bytes = __conditionbuilder._getBytes(block72);
        block73Bytes = __conditionbuilder._getBytes(block73);
        block74Bytes = __conditionbuilder._getBytes(block74);
        block75Bytes = __conditionbuilder._getBytes(block75);
        block76Bytes = __conditionbuilder._getBytes(block76);
        block77Bytes = __conditionbuilder._getBytes(block77);
        block78Bytes = __conditionbuilder._getBytes(block78);
        block79Bytes = __conditionbuilder._getBytes(block79);
        block80Bytes = __conditionbuilder._getBytes(block80);
        block81Bytes = __conditionbuilder._getBytes(block81);
        block82Bytes = __conditionbuilder._getBytes(block82);
        block83Bytes = __conditionbuilder._getBytes(block83);
        block84Bytes = __conditionbuilder._getBytes(block84);
        block85Bytes = __conditionbuilder._getBytes(block85);
        block86Bytes = __conditionbuilder._getBytes(block86);
        block87Bytes = __conditionbuilder._getBytes(block87);
        block88Bytes = __conditionbuilder._getBytes(block88);
        block89Bytes = __conditionbuilder._getBytes(block89);
        block90Bytes = __conditionbuilder._getBytes(block90);
        block91Bytes = __conditionbuilder._getBytes(block91);
        block92Bytes = __conditionbuilder._getBytes(block92);
        block93Bytes = __conditionbuilder._getBytes(block93);
        block94Bytes = __conditionbuilder._getBytes(block94);
        block95Bytes = __conditionbuilder._getBytes(block95);
        block96Bytes = __conditionbuilder._getBytes(block96);
        block97Bytes = __conditionbuilder._getBytes(block97);
        block98Bytes = __conditionbuilder._getBytes(block98);
        block99Bytes = __conditionbuilder._getBytes(block99);
        block100Bytes = __conditionbuilder._getBytes(block100);
        block101Bytes = __conditionbuilder._getBytes(block101);
        block102Bytes = __conditionbuilder._getBytes(block102);
        block103Bytes = __conditionbuilder._getBytes(block103);
        block104Bytes = __conditionbuilder._getBytes(block104);
        block105Bytes = __conditionbuilder._getBytes(block105);
        block106Bytes = __conditionbuilder._getBytes(block106);
        block107Bytes = __conditionbuilder._getBytes(block107);
        block108Bytes = __conditionbuilder._getBytes(block108);
        block109Bytes = __conditionbuilder._getBytes(block109);
        block110Bytes = __conditionbuilder._getBytes(block110);
        block111Bytes = __conditionbuilder._getBytes(block111);
        block112Bytes = __conditionbuilder._getBytes(block112);
        block113Bytes = __conditionbuilder._getBytes(block113);
        block114Bytes = __conditionbuilder._getBytes(block114);
        block115Bytes = __conditionbuilder._getBytes(block115);
        block116Bytes = __conditionbuilder._getBytes(block116);
        block117Bytes = __conditionbuilder._getBytes(block117);
        block118Bytes = __conditionbuilder._getBytes(block118);
        block119Bytes = __conditionbuilder._getBytes(block119);
        block120Bytes = __conditionbuilder._getBytes(block120);
        block121Bytes = __conditionbuilder._getBytes(block121);
        block122Bytes = __conditionbuilder._getBytes(block122);
        block123Bytes = __conditionbuilder._getBytes(block123);
        block124Bytes = __conditionbuilder._getBytes(block124);
        block125Bytes = __conditionbuilder._getBytes(block125);
        block126Bytes = __conditionbuilder._getBytes(block126);
        block127Bytes = __conditionbuilder._getBytes(block127);
        block128Bytes = __conditionbuilder._getBytes(block128);
        block129Bytes = __conditionbuilder._getBytes(block129);
        block130Bytes = __conditionbuilder._getBytes(block130);
        block131Bytes = __conditionbuilder._getBytes(block131);
        block132Bytes = __conditionbuilder._getBytes(block132);
        block133Bytes = __conditionbuilder._getBytes(block133);
        block134Bytes = __conditionbuilder._getBytes(block134);
        block135Bytes = __conditionbuilder._getBytes(block135);
        block136Bytes = __conditionbuilder._getBytes(block136);
        block137Bytes = __conditionbuilder._getBytes(block137);
        block138Bytes = __conditionbuilder._getBytes(block138);
        block139Bytes = __conditionbuilder._getBytes(block139);
        block140Bytes = __conditionbuilder._getBytes(block140);
        block141Bytes = __conditionbuilder._getBytes(block141);
        block142Bytes = __conditionbuilder._getBytes(block142);
        block143Bytes = __conditionbuilder._getBytes(block143);
        block144Bytes = __conditionbuilder._getBytes(block144);
        // Fetched last, once per class load.
        functionMapper = JspFunctionMapper.getInstance();
    }
}

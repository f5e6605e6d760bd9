/*
 * Renders the operational settings tab of a service in the console, using the service object and
 * the form bean taken from the session. Static text blocks, each with a UTF-8 byte copy, are
 * written in order with runtime values spliced between them. This first builds the scripts for the
 * staleness redirect, the aggregation interval lists, the unsaved-changes warning, group toggling
 * and the throttling and tracing field switches. A chain of tag handlers then wraps the form:
 * PageStart, TaskLayout, SimpleFormTag, FormTable and PageEnd, with Element rows emitted by small
 * helpers. Proxy and business services get different rows, and every helper returns true on
 * SKIP_PAGE so the caller stops.
 */
package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;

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
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditOperationalSettingsTabForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.management.configuration.operations.LogSeverityLevel;
import com.bea.wli.sb.management.configuration.operations.PipelineMonitoringLevel;
import com.bea.wli.sb.services.MessageTracingLevelEnum;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import javax.servlet.jsp.tagext.Tag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

import weblogic.jsp.internal.jsp.JspFunctionMapper;

/**
 * Servlet for the edit operational settings tab. It keeps its static page text as string blocks,
 * each paired with a UTF-8 byte copy, and reports through StaleIndicator whether its source
 * resources have changed.
 */
public final class __editoperationalsettingstab extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Answers the StaleIndicator query by handing the servlet context, as the checker, to the
     * static method, which holds the actual list of resources to compare.
     */
    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this throws ClassCastException if the
        // container's context does not implement it.
        weblogic.servlet.jsp.StaleChecker checker = (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext();
        boolean _stale = _staticIsStale(checker);
        return _stale;
    }

    /**
     * True as soon as either the page or its included ServiceChangeWarning.inc is reported stale.
     * Editing the include alone is therefore enough. Any new include would need its own check
     * here.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // The page source is checked before its include, so the include is only checked when the
        // page itself is reported current.
        if (checker.isResourceStale("/jsp/services/EditOperationalSettingsTab.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
        if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
        // Reached only when neither resource is reported stale, so the loaded class stays in use.
        return false;
    }

    /**
     * Walks from the given tag up through its parent chain, running preDestroy and then release on
     * each tag. A null tag does nothing.
     */
    private static void _releaseTags (javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        // The walk ends at the first null parent. Each top-level tag on this page is given a null
        // parent, so a chain that starts anywhere inside the page ends at its top-level tag.
        while(t!=null) {
            // preDestroy runs on every tag in the chain, whether or not it is a classic Tag, and
            // always before that tag's release.
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,t);
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
                // The parent is read before release() is called, because a released tag need not
                // keep its parent reference and the walk would stop early.
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                try {
                    // Exceptions from release() are ignored so that one failing tag does not leave
                    // its ancestors unreleased.
                    tmp.release();
                } catch (Exception ex) { }
            } else {
                // Any JspTag that is not a Tag is treated as a SimpleTag. Any other JspTag type
                // would throw ClassCastException here.
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }
    /**
     * Stays true unless _getBytes hits an unsupported encoding. It must be declared above the byte
     * fields: static initializers run in textual order, so if it came later its "true" would
     * overwrite a false set by an earlier _getBytes call.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Must also come before the first _getBytes call. Intern() keeps it from being a compile-time
     * constant, so a later position would leave it null when the byte fields initialize. GetBytes
     * would then throw, and the class would fail to load.
     */
    private static final java.lang.String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    /**
     * This single-newline block is written both as the first output of the page and as its very
     * last output.
     */
    private static final java.lang.String _wl_block0 ="\n";
    /**
     * Returns null and clears _WL_ENCODED_BYTES_OK if the encoding is unsupported. Users of any
     * *Bytes field must check that flag before trusting the array. Every Java platform is required
     * to support UTF-8, so this path is not expected to run.
     */
    private static byte[] _getBytes(java.lang.String block) {
        try {
            // Both the string and its byte copy are kept, and every write call in the page hands
            // over the pair, together with the flag passed to setInitCharacterEncoding.
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException ex) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    /**
     * Each byte copy is computed once, at class load, from the string block declared just above
     * it.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
    /**
     * Block 1 is written three times: at page start, right after PageStart ends, and after the
     * form closes inside the TaskLayout body.
     */
    private static final java.lang.String _wl_block1 ="\n\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * The script opens an if with a condition spliced in between this block and the next. When
     * that condition is true, the browser is sent to the location spliced after block 3.
     */
    private static final java.lang.String _wl_block2 ="\n<script type=\"text/javascript\">\n    if(";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    /**
     * Block 3 closes the if condition and opens a single-quoted string, so the spliced URL lands
     * inside quotes that block 4 then closes.
     */
    private static final java.lang.String _wl_block3 ="){\n        document.location.href = \'";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
    /**
     * When the condition spliced before block 3 is false, this script does nothing and the rest of
     * the page renders normally.
     */
    private static final java.lang.String _wl_block4 ="\';\n    }\n\n</script>\n\n";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
    /**
     * HoursArray and minutesArray are filled by content spliced after this block. OnChangeHour in
     * the next block looks up minutes by the hour's selectedIndex, so both arrays must line up
     * with the hour options by index.
     */
    private static final java.lang.String _wl_block5 ="\n\n<script>\n    var hoursArray = new Array();\n    var minutesArray = new Array();\n\n";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
    /**
     * A null minutes entry for the selected hour empties the minute list. Otherwise the list is
     * resized to that entry and its first minute is selected.
     */
    private static final java.lang.String _wl_block6 ="\n    function onChangeHour(hourElement, formName, minElementName) {\n        var hourIdx = hourElement.selectedIndex;\n        var hour = hourElement.options[hourIdx].value;\n        var selectedMinutes = minutesArray[hourIdx];\n        var minuteElement = document.forms[formName].elements[minElementName];\n        if (selectedMinutes == null) {\n            //no minute\n            minuteElement.options.length = 0;\n        } else {\n            minuteElement.options.length = selectedMinutes.length;\n            for (var i = 0; i < selectedMinutes.length; i++) {\n                minuteElement.options[i].text  = selectedMinutes[i];\n                minuteElement.options[i].value = selectedMinutes[i];\n            }\n            minuteElement.selectedIndex = 0;\n        }\n    }\n</script>\n\n\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
    /**
     * Page load installs the unsaved-changes warning. Form submission is routed to
     * onSubmitNoWarning so that saving does not prompt. LocalPageOnLoad runs only if defined, and
     * hasChanges is set last, after it returns.
     */
    private static final java.lang.String _wl_block7 ="\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    /**
     * Block 7 opens a double-quoted string for the warning text. The localized message spliced
     * after it is printed as is, so that text must not contain a bare double quote.
     */
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    /**
     * Block 8 closes the warning text and opens the form name string. The same form name is
     * spliced twice: once for unloadWarning.formname and once, after block 9, for the
     * document.forms lookup.
     */
    private static final java.lang.String _wl_block8 ="\"\n        unloadWarning.formname = \"";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    private static final java.lang.String _wl_block9 ="\";\n        document.forms[\'";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    /**
     * LocalPageOnLoad is defined in block 48. It points every link inside the form at
     * onSubmitNoWarning, so following an edit link skips the warning as well.
     */
    private static final java.lang.String _wl_block10 ="\'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
    /**
     * The hasChanges value is spliced bare after block 10 as a JavaScript boolean literal, true or
     * false. Block 11 then closes pageStartOnLoad and the script.
     */
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    private static final java.lang.String _wl_block11 =";\n    }\n</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
    /**
     * OpenGroup and closeGroup locate a group by the element ids <id>.banner, <id>.img and
     * <id>.content. The class name, image and display value are spliced between these blocks.
     */
    private static final java.lang.String _wl_block12 ="\n\n<script type=\"text/javascript\">\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        banner.className = \'";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
    /**
     * Block 13 is written twice, once inside openGroup and once inside closeGroup. That is why it
     * starts by appending additionalStyle to the class name just spliced in.
     */
    private static final java.lang.String _wl_block13 =" \' + additionalStyle;\n        img.src = \'";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
    /**
     * Block 14, also used in both functions, opens the display string. 'inline' is spliced into
     * openGroup and 'none' into closeGroup.
     */
    private static final java.lang.String _wl_block14 ="\';\n        content.style.display = \'";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
    /**
     * Block 15 ends openGroup and begins closeGroup up to its class assignment, so the two
     * functions share every line except their three spliced values.
     */
    private static final java.lang.String _wl_block15 ="\';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        banner.className = \'";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);
    /**
     * Block 16 closes closeGroup. Block 17 follows it immediately, with no value spliced in
     * between.
     */
    private static final java.lang.String _wl_block16 ="\';\n    }\n\n    ";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);
    /**
     * ToggleGroup treats a group as closed only when content.style.display is exactly 'none'. The
     * display value spliced into closeGroup must be 'none', or toggling never reopens a group.
     */
    private static final java.lang.String _wl_block17 ="\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        if (content.style.display == \'none\') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n    // Enable or Disable throttling input entry fields based on throttling state enablement checkbox\n    function onClickEnableThrottling()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);
    /**
     * Blocks 18 to 21 each close one element lookup and open the next. The names spliced between
     * them come from Utils.rewriteName with the same property names the form rows pass to it, so
     * the script finds the inputs the rows render.
     */
    private static final java.lang.String _wl_block18 ="\"];\n        var enableThrottlingBoxNode = formnode.elements[\"";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);
    private static final java.lang.String _wl_block19 ="\"];\n        var maxConcurrencyNode = formnode.elements[\"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);
    private static final java.lang.String _wl_block20 ="\"];\n        var throttlingQueueNode = formnode.elements[\"";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);
    private static final java.lang.String _wl_block21 ="\"];\n        var msgExpirationNode = formnode.elements[\"";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);
    /**
     * Blocks 22 and 23 look up the marker spans by id. The ids spliced in, maxConcurrencyRequired
     * and throttlingQueueRequired, are the ids the throttling rows give their spans.
     */
    private static final java.lang.String _wl_block22 ="\"];\n        var maxConcurrencySpan = document.getElementById(\"";
    private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);
    private static final java.lang.String _wl_block23 ="\");\n        var throttlingQueueSpan = document.getElementById(\"";
    private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);
    /**
     * With throttling enabled, both the max concurrency and the queue fields show a "*" marker and
     * become editable. When it is disabled the markers are cleared and all three fields, message
     * expiration included, are disabled.
     */
    private static final java.lang.String _wl_block24 ="\");\n        if (enableThrottlingBoxNode.checked) {\n            maxConcurrencySpan.innerHTML = \"*\";\n            throttlingQueueSpan.innerHTML = \"*\";\n            maxConcurrencyNode.disabled = false;\n            maxConcurrencyNode.className=\"";
    private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);
    /**
     * Blocks 24 to 26 take the enabled class right after each field's disabled flag is cleared,
     * and blocks 27 to 29 take the disabled class. The style therefore always follows the disabled
     * state the script sets.
     */
    private static final java.lang.String _wl_block25 ="\";\n            throttlingQueueNode.disabled = false;\n            throttlingQueueNode.className=\"";
    private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);
    private static final java.lang.String _wl_block26 ="\";\n            msgExpirationNode.disabled = false;\n            msgExpirationNode.className=\"";
    private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);
    private static final java.lang.String _wl_block27 ="\";\n        } else {\n            maxConcurrencySpan.innerHTML = \"\";\n            throttlingQueueSpan.innerHTML = \"\";\n            maxConcurrencyNode.disabled = true;\n            maxConcurrencyNode.className=\"";
    private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);
    private static final java.lang.String _wl_block28 ="\";\n            throttlingQueueNode.disabled = true;\n            throttlingQueueNode.className=\"";
    private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);
    private static final java.lang.String _wl_block29 ="\";\n            msgExpirationNode.disabled = true;\n            msgExpirationNode.className=\"";
    private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);
    /**
     * Block 30 ends onClickEnableThrottling and opens onClickEnableMsgTracing, whose four element
     * lookups come from blocks 31 to 34.
     */
    private static final java.lang.String _wl_block30 ="\";\n        }\n    }\n\n    // Enable or Disable message tracing input entry fields based on message tracing state enablement checkbox\n    function onClickEnableMsgTracing()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);
    private static final java.lang.String _wl_block31 ="\"];\n        var enableMsgTracingBoxNode = formnode.elements[\"";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);
    /**
     * Block 32 declares maxlogSizeNode. It is reused in onChangeDetailLevel together with blocks
     * 33 and 34, so both functions look up the same three nodes by the same rewritten names.
     */
    private static final java.lang.String _wl_block32 ="\"];\n        var maxlogSizeNode = formnode.elements[\"";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);
    private static final java.lang.String _wl_block33 ="\"];\n        var detailLevelNode = formnode.elements[\"";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);
    private static final java.lang.String _wl_block34 ="\"];\n        var defaultEncodingNode = formnode.elements[\"";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);
    /**
     * With tracing enabled, the detail level list and its options become active. Max log size and
     * default encoding are enabled only when the selected detail level equals the value spliced
     * after this block.
     */
    private static final java.lang.String _wl_block35 ="\"];\n        if (enableMsgTracingBoxNode.checked) {\n            detailLevelNode.disabled = false;\n            detailLevelNode.className=\"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);
    /**
     * Block 36 is written twice. In the enabled branch it gives each detail option the enabled
     * class, and in the disabled branch, after block 40, it gives each option the disabled class.
     */
    private static final java.lang.String _wl_block36 ="\";\n            var options = detailLevelNode.options;\n            for (var i=0; i<options.length; i++){\n                options[i].className = \"";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);
    /**
     * SelectedNode is null-checked because selectedIndex can point past the options, for example
     * -1 when nothing is selected.
     */
    private static final java.lang.String _wl_block37 ="\"\n            }\n            var selectedNode = detailLevelNode.options[detailLevelNode.options.selectedIndex];\n            if(selectedNode != null && selectedNode.value == \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);
    private static final java.lang.String _wl_block38 ="\")  {\n                maxlogSizeNode.disabled = false;\n                maxlogSizeNode.className=\"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);
    private static final java.lang.String _wl_block39 ="\";\n                defaultEncodingNode.disabled = false;\n                defaultEncodingNode.className=\"";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);
    /**
     * Block 40 starts the branch for an unchecked tracing box. There the detail list, its options,
     * max log size and default encoding are all disabled, whatever level is selected.
     */
    private static final java.lang.String _wl_block40 ="\";\n            }\n        } else {\n            detailLevelNode.disabled = true;\n            detailLevelNode.className=\"";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);
    /**
     * Block 41 closes the option loop before the max log size node is disabled.
     */
    private static final java.lang.String _wl_block41 ="\"\n            }\n            maxlogSizeNode.disabled = true;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);
    private static final java.lang.String _wl_block42 ="\";\n            defaultEncodingNode.disabled = true;\n            defaultEncodingNode.className=\"";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);
    /**
     * Block 43 ends onClickEnableMsgTracing and starts onChangeDetailLevel, which rereads the
     * selected detail level on each change of the list.
     */
    private static final java.lang.String _wl_block43 ="\";\n        }\n    }\n\n    // Enable or Disable message log size and encoding fields based on the value of detail level.\n    function onChangeDetailLevel()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);
    /**
     * Unlike the checkbox handler, onChangeDetailLevel does not look at the tracing checkbox. It
     * enables or disables both fields purely on the selected level.
     */
    private static final java.lang.String _wl_block44 ="\"];\n        var selectedNode = detailLevelNode.options[detailLevelNode.options.selectedIndex];\n        if(selectedNode != null && selectedNode.value == \"";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);
    private static final java.lang.String _wl_block45 ="\")  {\n            maxlogSizeNode.disabled = false;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);
    private static final java.lang.String _wl_block46 ="\";\n            defaultEncodingNode.disabled = false;\n            defaultEncodingNode.className=\"";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);
    /**
     * Block 47 starts the else branch. Block 42 is written after it again to disable the default
     * encoding field, so that block serves both tracing functions.
     */
    private static final java.lang.String _wl_block47 ="\";\n        } else {\n            maxlogSizeNode.disabled = true;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);
    /**
     * The form name spliced after this block must be the same form that pageStartOnLoad registers.
     * Otherwise its links would still raise the unsaved-changes warning.
     */
    private static final java.lang.String _wl_block48 ="\";\n        }\n    }\n\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";
    private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);
    /**
     * Block 49 closes localPageOnLoad and the script that holds all the group and field functions.
     */
    private static final java.lang.String _wl_block49 ="\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n</script>\n\n";
    private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);
    /**
     * Block 50 is the first output inside the TaskLayout body on each pass of its body loop.
     */
    private static final java.lang.String _wl_block50 ="\n\n    <!-- Meta data table     -->\n    ";
    private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);
    private static final java.lang.String _wl_block51 ="\n\n        ";
    private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);
    private static final java.lang.String _wl_block52 ="\n\n    ";
    private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);
    /**
     * Block 53 is written just before the tab links.
     */
    private static final java.lang.String _wl_block53 ="\n\n    <!--  display tabs  -->\n    ";
    private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53);
    private static final java.lang.String _wl_block54 ="\n        ";
    private static final byte[] _wl_block54Bytes = _getBytes(_wl_block54);
    private static final java.lang.String _wl_block55 ="\n            ";
    private static final byte[] _wl_block55Bytes = _getBytes(_wl_block55);
    private static final java.lang.String _wl_block56 ="\n\n                ";
    private static final byte[] _wl_block56Bytes = _getBytes(_wl_block56);
    private static final java.lang.String _wl_block57 ="\n\n           ";
    private static final byte[] _wl_block57Bytes = _getBytes(_wl_block57);
    private static final java.lang.String _wl_block58 ="\n                ";
    private static final byte[] _wl_block58Bytes = _getBytes(_wl_block58);
    private static final java.lang.String _wl_block59 ="\n           ";
    private static final byte[] _wl_block59Bytes = _getBytes(_wl_block59);
    private static final java.lang.String _wl_block60 ="\n                \n           ";
    private static final byte[] _wl_block60Bytes = _getBytes(_wl_block60);
    private static final java.lang.String _wl_block61 ="\n    ";
    private static final byte[] _wl_block61Bytes = _getBytes(_wl_block61);
    private static final java.lang.String _wl_block62 ="\n\n            ";
    private static final byte[] _wl_block62Bytes = _getBytes(_wl_block62);
    private static final java.lang.String _wl_block63 ="\n                    ";
    private static final byte[] _wl_block63Bytes = _getBytes(_wl_block63);
    private static final java.lang.String _wl_block64 ="\n                        ";
    private static final byte[] _wl_block64Bytes = _getBytes(_wl_block64);
    private static final java.lang.String _wl_block65 ="\n\n                        ";
    private static final byte[] _wl_block65Bytes = _getBytes(_wl_block65);
    private static final java.lang.String _wl_block66 ="\n\n                    ";
    private static final byte[] _wl_block66Bytes = _getBytes(_wl_block66);
    /**
     * Block 67 is written at the top of the FormTable body, before the monitoring banner row.
     */
    private static final java.lang.String _wl_block67 ="\n\n            <!-- Monitoring  -->\n            ";
    private static final byte[] _wl_block67Bytes = _getBytes(_wl_block67);
    /**
     * Block 68 precedes the throttling state row of a business service.
     */
    private static final java.lang.String _wl_block68 ="\n                <!-- Throttling  -->\n                ";
    private static final byte[] _wl_block68Bytes = _getBytes(_wl_block68);
    private static final java.lang.String _wl_block69 ="\n            \n                ";
    private static final byte[] _wl_block69Bytes = _getBytes(_wl_block69);
    private static final java.lang.String _wl_block70 ="\n\n\n                    ";
    private static final byte[] _wl_block70Bytes = _getBytes(_wl_block70);
    /**
     * Block 71 precedes the result caching row, the last business-service row.
     */
    private static final java.lang.String _wl_block71 ="\n\n        <!-- Result Caching for Business Service  -->\n        ";
    private static final byte[] _wl_block71Bytes = _getBytes(_wl_block71);
    /**
     * Block 72 follows the end of the TaskLayout and precedes PageEnd.
     */
    private static final java.lang.String _wl_block72 ="\n\n\n";
    private static final byte[] _wl_block72Bytes = _getBytes(_wl_block72);




     private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * The page body: the scripts of the tab (their names and styles spliced in), then the service's
   * task layout with the operational-settings form. The form shows the settings the form bean was
   * given from the service's operations entry and posts to SubmitOperationalSettingsTab.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // _activeTag tracks the innermost open tag handler. The catch block hands it to _releaseTags,
    // so an exception in the middle of rendering still releases that tag and its ancestors.
    JspTag _activeTag = null;
    Object page = this;
    // The page context names ErrorPage.jsp as the error page, needs a session, and uses an
    // 8192-byte buffer with autoflush. handlePageException in the catch block routes failures to
    // that page.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
        "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The declared charset matches _WL_ORIGINAL_ENCODING, the encoding of every byte block the
    // page writes.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // Static text goes out through the ByteWriter, so the pre-encoded byte copies are written
    // without being encoded again on each request.
    ByteWriter _bw = (ByteWriter) out;
    // The writer is told the encoding of the byte blocks and whether they were all produced; the
    // flag is false only if _getBytes failed.
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop pushed bodies until the writer is back to this original one.
    JspWriter _originalOut = out;
    // The session is created if absent. Both the service object and the form bean are read from it
    // just below.
    HttpSession session = request.getSession(true);
    try {
      // Each write hands over both the byte copy and its string.
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);

      // Neither attribute is null-checked. If the service object is missing, the first
      // getServiceRef call throws, and the catch block sends that to the error page.
      ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
      EditOperationalSettingsTabForm form = (EditOperationalSettingsTabForm) session.getAttribute("actionform");
      // This map carries the service's global name under "servicename". It is the only parameter
      // of the refresh URL built below.
      Map<String, String> reqParamNamesValues = new HashMap<String, String>();
      reqParamNamesValues.put("servicename", svcObj.getServiceRef().getGlobalName());
      // isProxy chooses the titles, icon, page id and the whole second half of the form rows.
      boolean isProxy = svcObj.isProxy();

      // test whether this page is still current
      _bw.write(_wl_block2Bytes, _wl_block2);
      // Prints true or false into the if condition opened by block 2, so the redirect fires only
      // when this request needs a modification check.
      out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      _bw.write(_wl_block3Bytes, _wl_block3);
      // The URL targets the edit-operational-settings action with the servicename parameter, so
      // the redirect reloads this same tab for the same service.
      out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, ServiceActions.EDIT_OPERATIONAL_SETTINGS_TAB, reqParamNamesValues)));
      _bw.write(_wl_block4Bytes, _wl_block4);

      // the aggregation interval: the hours offered and, by the same index, their valid minutes
      _bw.write(_wl_block5Bytes, _wl_block5);
      // The form's own interval map takes precedence. ServiceHelper's map is used only when the
      // form carries none.
      Map<Integer, Integer[]> intervals = form.getIntervalsMap();
      if (intervals == null) {
        intervals = ServiceHelper.getAggregationIntervalMap();
      }
      // ix counts entries in iteration order. The hour list later comes from keySet of this same
      // map, so each hour option's index matches its slot in hoursArray and minutesArray.
      int ix = 0;
      for (Map.Entry<Integer, Integer[]> e : intervals.entrySet()) {
        // Example: a first entry of hour 1 with minutes {0, 30} prints "hoursArray[0] = 1;" and
        // then "minutesArray[0] = new Array("0", "30");".
        out.print("    hoursArray[" + ix + "] = " + e.getKey() + ";\n");
        StringBuilder mins = new StringBuilder();
        Integer[] valid = e.getValue();
        for (int i = 0; valid != null && i < valid.length; i++) {
          // Minutes are quoted as strings. With a single entry such as 15, new Array("15") yields
          // a one-element array, while a bare number would give an empty array of length 15.
          mins.append(i == 0 ? "" : ", ").append('"').append(valid[i]).append('"');
        }
        // A null minutes array prints the literal null, which onChangeHour treats as an empty
        // minute list.
        out.print("    minutesArray[" + ix + "] = " + (valid == null ? "null" : "new Array(" + mins + ")") + ";\n");
        ix++;
      }
      // onChangeHour is written after the arrays, so both arrays are filled before the function
      // can run.
      _bw.write(_wl_block6Bytes, _wl_block6);

      // The scripts, the unsaved-changes warning and the SimpleFormTag all use this one form name.
      // If it is changed, every place that reads it must still agree.
      String formname = "operations_setting_form";
      // A current-user JMX session marks an active edit session. Without one, no unsaved-changes
      // warning is emitted and nothing on the form is editable.
      boolean isInSession = JMXHelper.getSessionForCurrentUser() != null;
      // Editing needs both an active session and the submit command to be enabled for this
      // request. Otherwise every input and button gets the disabled attribute.
      boolean canEdit = isInSession && ServiceActions.SUBMIT_OPERATIONAL_SETTINGS_TAB.isCommandEnabled(request);

      // ServiceChangeWarning.inc: the unsaved-changes warning inside a session
      if (isInSession) {
        // Example: a service that is newly created, or one already modified in the session, starts
        // with hasChanges true, so leaving the page warns even before any edit.
        boolean scw_hasChanges = svcObj.isNew() || svcObj.isModified();
        _bw.write(_wl_block7Bytes, _wl_block7);
        // The warning text is localized for this request and spliced into the double-quoted string
        // opened by block 7.
        out.print(String.valueOf(ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request)));
        _bw.write(_wl_block8Bytes, _wl_block8);
        out.print(String.valueOf(formname));
        _bw.write(_wl_block9Bytes, _wl_block9);
        out.print(String.valueOf(formname));
        _bw.write(_wl_block10Bytes, _wl_block10);
        out.print(String.valueOf(scw_hasChanges));
        _bw.write(_wl_block11Bytes, _wl_block11);
      }

      // These two class names are written into the scripts, so a field keeps the same class
      // whether the server rendered it or the script toggled it.
      String enabledClass = "textbox";
      String disabledClass = "textboxdisabled";
      // fullLevel is the string form of the FULL tracing level. It is compared with the selected
      // detail option both in the scripts and in the server-side fullDis test.
      String fullLevel = MessageTracingLevelEnum.FULL.toString();
      _bw.write(_wl_block12Bytes, _wl_block12);
      // openGroup receives the expanded banner class, the expand icon and 'inline'. closeGroup,
      // below, receives the collapsed class, the collapse icon and 'none'.
      out.print("banner_group_expanded");
      _bw.write(_wl_block13Bytes, _wl_block13);
      // The icon path is resolved per request, so the script points at the same expand image
      // FormTableGroup uses.
      out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
      _bw.write(_wl_block14Bytes, _wl_block14);
      out.print("inline");
      _bw.write(_wl_block15Bytes, _wl_block15);
      out.print("banner_group_collapsed");
      _bw.write(_wl_block13Bytes, _wl_block13);
      out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
      _bw.write(_wl_block14Bytes, _wl_block14);
      out.print("none");
      _bw.write(_wl_block16Bytes, _wl_block16);
      _bw.write(_wl_block17Bytes, _wl_block17);
      // The plain form name, not a rewritten one, is spliced here because document.forms is looked
      // up by the name given to SimpleFormTag.
      out.print(formname);
      _bw.write(_wl_block18Bytes, _wl_block18);
      // Each property name goes through Utils.rewriteName, the same call that _checkbox, _textbox
      // and _select make, so the script and the inputs agree on names.
      out.print(Utils.rewriteName(pageContext, "enable_throttling"));
      _bw.write(_wl_block19Bytes, _wl_block19);
      out.print(Utils.rewriteName(pageContext, "max_concurrency"));
      _bw.write(_wl_block20Bytes, _wl_block20);
      out.print(Utils.rewriteName(pageContext, "throttling_queue"));
      _bw.write(_wl_block21Bytes, _wl_block21);
      out.print(Utils.rewriteName(pageContext, "message_expiration"));
      _bw.write(_wl_block22Bytes, _wl_block22);
      // These literal ids must match the span ids written in the max concurrency and throttling
      // queue rows.
      out.print("maxConcurrencyRequired");
      _bw.write(_wl_block23Bytes, _wl_block23);
      out.print("throttlingQueueRequired");
      _bw.write(_wl_block24Bytes, _wl_block24);
      // Enabled classes go to the three throttling fields in the checked branch; the next three
      // prints give the disabled class.
      out.print(enabledClass);
      _bw.write(_wl_block25Bytes, _wl_block25);
      out.print(enabledClass);
      _bw.write(_wl_block26Bytes, _wl_block26);
      out.print(enabledClass);
      _bw.write(_wl_block27Bytes, _wl_block27);
      out.print(disabledClass);
      _bw.write(_wl_block28Bytes, _wl_block28);
      out.print(disabledClass);
      _bw.write(_wl_block29Bytes, _wl_block29);
      out.print(disabledClass);
      _bw.write(_wl_block30Bytes, _wl_block30);
      out.print(formname);
      _bw.write(_wl_block31Bytes, _wl_block31);
      out.print(Utils.rewriteName(pageContext, "enable_msg_tracing"));
      _bw.write(_wl_block32Bytes, _wl_block32);
      out.print(Utils.rewriteName(pageContext, "maxLogSize"));
      _bw.write(_wl_block33Bytes, _wl_block33);
      out.print(Utils.rewriteName(pageContext, "detailLevel"));
      _bw.write(_wl_block34Bytes, _wl_block34);
      out.print(Utils.rewriteName(pageContext, "defaultEncoding"));
      _bw.write(_wl_block35Bytes, _wl_block35);
      out.print(enabledClass);
      _bw.write(_wl_block36Bytes, _wl_block36);
      out.print(enabledClass);
      _bw.write(_wl_block37Bytes, _wl_block37);
      // The selected option's value is compared with fullLevel. The detail options get their
      // values from the same toString calls, so the comparison can match.
      out.print(fullLevel);
      _bw.write(_wl_block38Bytes, _wl_block38);
      out.print(enabledClass);
      _bw.write(_wl_block39Bytes, _wl_block39);
      out.print(enabledClass);
      _bw.write(_wl_block40Bytes, _wl_block40);
      out.print(disabledClass);
      _bw.write(_wl_block36Bytes, _wl_block36);
      out.print(disabledClass);
      _bw.write(_wl_block41Bytes, _wl_block41);
      out.print(disabledClass);
      _bw.write(_wl_block42Bytes, _wl_block42);
      out.print(disabledClass);
      _bw.write(_wl_block43Bytes, _wl_block43);
      // onChangeDetailLevel repeats the lookups of the tracing function through blocks 32 to 34.
      out.print(formname);
      _bw.write(_wl_block32Bytes, _wl_block32);
      out.print(Utils.rewriteName(pageContext, "maxLogSize"));
      _bw.write(_wl_block33Bytes, _wl_block33);
      out.print(Utils.rewriteName(pageContext, "detailLevel"));
      _bw.write(_wl_block34Bytes, _wl_block34);
      out.print(Utils.rewriteName(pageContext, "defaultEncoding"));
      _bw.write(_wl_block44Bytes, _wl_block44);
      out.print(fullLevel);
      _bw.write(_wl_block45Bytes, _wl_block45);
      out.print(enabledClass);
      _bw.write(_wl_block46Bytes, _wl_block46);
      out.print(enabledClass);
      _bw.write(_wl_block47Bytes, _wl_block47);
      out.print(disabledClass);
      _bw.write(_wl_block42Bytes, _wl_block42);
      out.print(disabledClass);
      _bw.write(_wl_block48Bytes, _wl_block48);
      // The same form name is used again, so localPageOnLoad finds the links of the form that
      // pageStartOnLoad registered.
      out.print(formname);
      _bw.write(_wl_block49Bytes, _wl_block49);

      // The full service name feeds both the title and the description.
      String fullname = svcObj.getServiceFullName();
      // The proxy or business title is chosen here and formatted with the full name as its
      // argument.
      String title = (isProxy ? ServiceText.VIEW_PROXY_TITLE : ServiceText.VIEW_SERVICE_TITLE).get(request, fullname);
      // The description is formatted with the request locale and a one-element argument array.
      String desc = ServiceText.VIEW_SERVICE_DESC.get(request.getLocale(), new Object[]{fullname});
      Ref ref = svcObj.getServiceRef();
      // Struts action errors take precedence. Only when none exist is the "vrslt" request
      // attribute used, and the result may be null when neither is set.
      ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result = (errors != null) ? errors.getValidationResult()
                : (ValidationResult) request.getAttribute("vrslt");

      PageStart __tag0 = new PageStart();
      // Injection runs before any setter, so injected resources exist when PageStart sees its
      // attributes.
      DependencyInjectionHelper.inject(pageContext, __tag0);
      __tag0.setPageContext(pageContext);
      // A null parent makes PageStart a top-level tag, so a _releaseTags walk from it stops at it.
      __tag0.setParent(null);
      __tag0.setBrowserTitle((isProxy ? ServiceText.VIEW_PROXY_TITLE1 : ServiceText.VIEW_SERVICE_TITLE1).get(request));
      // The page id differs for proxy and business services, for example
      // ProxyServices_OperationalSettings for a proxy.
      __tag0.setJspId(isProxy ? "ProxyServices_OperationalSettings" : "BusinessServices_OperationalSettings");
      _activeTag = __tag0;
      // The start result is not checked, because no body content is written for PageStart.
      __tag0.doStartTag();
      // 5 is Tag.SKIP_PAGE. The page returns before writing anything after PageStart.
      if (__tag0.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, __tag0);
        return;
      }
      // After a normal end the active tag goes back to PageStart's parent, which is null here.
      _activeTag = __tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);
      __tag0.release();

      _bw.write(_wl_block1Bytes, _wl_block1);
      TaskLayout __tag1 = new TaskLayout();
      DependencyInjectionHelper.inject(pageContext, __tag1);
      __tag1.setPageContext(pageContext);
      __tag1.setParent(null);
      // The icon follows the same proxy or business choice as the title.
      __tag1.setIcon(isProxy ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE);
      __tag1.setTitle(title);
      __tag1.setDescription(desc);
      _activeTag = __tag1;
      // The start result decides below whether the TaskLayout body is skipped, written directly,
      // or buffered.
      int __result__tag1 = __tag1.doStartTag();
      // 0 is SKIP_BODY. In that case the whole body, including the form, is skipped and only
      // doEndTag runs.
      if (__result__tag1 != 0) {
        try {
          // 2 is EVAL_BODY_BUFFERED. The body is then written into a BodyContent that the tag
          // receives, instead of straight to the response.
          if (__result__tag1 == 2) {
            out = pageContext.pushBody();
            // _bw must be recast after pushBody, because the static blocks go through _bw. Writes
            // through the old writer would bypass the buffered body.
            _bw = (ByteWriter) out;
            __tag1.setBodyContent((BodyContent) out);
            // doInitBody runs once, before the first pass of the body loop, and only in the
            // buffered case.
            __tag1.doInitBody();
          }
          // The body is written again each time doAfterBody returns 2, EVAL_BODY_AGAIN.
          do {
            _bw.write(_wl_block50Bytes, _wl_block50);
            // The TaskLayout is passed both as the active tag and as the parent for the Element.
            if (_jsp__tag4(request, response, pageContext, _activeTag, __tag1)) {
              // Returning from inside the body loop still runs the finally block, which pops the
              // pushed body.
              return;
            }
            _bw.write(_wl_block53Bytes, _wl_block53);
            // the service's tabs
            out.print("<div class=\"tabs\">");
            // Both the URL and the label are HTML-encoded before they are placed in the attribute
            // and the link text.
            out.print("<a href=\"" + Utils.encodeHTML(UIHelper.getServiceDetailUrl(request, ref.getFullName(), ref.getTypeId(), null)) + "\">"
                + Utils.encodeHTML(ServiceText.VIEW_CONFIG_DETAILS.get(request)) + "</a> | ");
            out.print("<b>" + Utils.encodeHTML(ServiceText.VIEW_OPERATIONS_DETAILS.get(request)) + "</b> | ");
            // The security link is built from the global name, while the configuration link above
            // uses the full name.
            out.print("<a href=\"" + Utils.encodeHTML(ServiceHelper.getSecuritySummaryUrl(request, ref.getGlobalName(), ref.getTypeId())) + "\">"
                + Utils.encodeHTML(ServiceText.SECURITY.get(request)) + "</a>");
            out.print("</div>");
            _bw.write(_wl_block52Bytes, _wl_block52);
            // A second row Element separates the tabs from the form.
            if (_jsp__tag13(request, response, pageContext, _activeTag, __tag1)) {
              return;
            }

            SimpleFormTag __tag2 = new SimpleFormTag();
            DependencyInjectionHelper.inject(pageContext, __tag2);
            __tag2.setPageContext(pageContext);
            // The form is nested under the TaskLayout, so its output joins the same body, buffered
            // or direct.
            __tag2.setParent(__tag1);
            // The form posts to the submit action, while the refresh URL above targets the edit
            // action.
            __tag2.setAction(ServiceActions.SUBMIT_OPERATIONAL_SETTINGS_TAB);
            __tag2.setName(formname);
            __tag2.setWidth("100%");
            _activeTag = __tag2;
            int __result__tag2 = __tag2.doStartTag();
            // 0 is SKIP_BODY. The table and the buttons are then skipped, and only doEndTag runs.
            if (__result__tag2 != 0) {
              _bw.write(_wl_block54Bytes, _wl_block54);
              FormTable __tag3 = new FormTable();
              DependencyInjectionHelper.inject(pageContext, __tag3);
              __tag3.setPageContext(pageContext);
              __tag3.setParent(__tag2);
              // The table is not marked required. The only required markers on this page are the
              // throttling spans.
              __tag3.setRequired(false);
              // The validation result, possibly null, goes to the table so it can show errors
              // against the fields.
              __tag3.setValidator(result);
              _activeTag = __tag3;
              int __result__tag3 = __tag3.doStartTag();
              // A zero start result skips every row; the table's doEndTag still runs below.
              if (__result__tag3 != 0) {
                // dis is appended to every input. It is empty when editing is allowed and
                // otherwise " disabled", with a leading space that keeps it apart from the
                // previous attribute.
                String dis = canEdit ? "" : " disabled";

                // Monitoring
                _bw.write(_wl_block67Bytes, _wl_block67);
                // A null fields argument makes this a banner row spanning both columns.
                _row(pageContext, ServiceText.MONITORING_BANNER, null);
                // Each row helper call is checked at once, and a true result ends the page without
                // running any tag's doEndTag.
                if (_jsp__tag21(request, response, pageContext, _activeTag, __tag3)) return;
                _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_STATE,
                    _checkbox(pageContext, "enable_service", form.getEnable_service(), dis));
                if (_jsp__tag32(request, response, pageContext, _activeTag, __tag3)) return;
                _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MONITORING,
                    _checkbox(pageContext, "enable_monitoring", form.getEnable_monitoring(), dis));
                if (_jsp__tag41(request, response, pageContext, _activeTag, __tag3)) return;
                // The hours come from the same map as hoursArray and in the same order, so option
                // index n matches minutesArray[n] in the script.
                List<String> hours = new ArrayList<String>();
                for (Integer h : intervals.keySet()) {
                  hours.add(String.valueOf(h));
                }
                // Example: for a form hour of 1 mapped to {0, 30}, the minute list offers "0" and
                // "30". An hour missing from the map gives an empty minute list.
                Integer[] minutesOfHour = intervals.get(form.getInterval_hours());
                List<String> minutes = new ArrayList<String>();
                for (int i = 0; minutesOfHour != null && i < minutesOfHour.length; i++) {
                  minutes.add(String.valueOf(minutesOfHour[i]));
                }
                // The rewritten minute name is computed once, because it is needed both in the
                // onchange call and in the minute select's own name.
                String minutesName = Utils.rewriteName(pageContext, "interval_minutes");
                // The hour list's onchange passes the form name and the rewritten minute name,
                // which onChangeHour needs to find the minute select. The selected hour and minute
                // are matched as strings through String.valueOf.
                _row(pageContext, SmartSearchText.AGGREGATION_INTERVAL_FOR_SERVICE,
                    _select(pageContext, "interval_hours", hours, hours, String.valueOf(form.getInterval_hours()),
                        dis + " onchange=\"onChangeHour(this, '" + formname + "', '" + minutesName + "')\"")
                    + " : " + _select(pageContext, "interval_minutes", minutes, minutes, String.valueOf(form.getInterval_minutes()), dis));
                // This row separator closes the monitoring section before SLA alerting.
                if (_jsp__tag48(request, response, pageContext, _activeTag, __tag3)) return;

                // SLA alerting
                List<String> severities = Arrays.asList(
                    AlertSeverityEnum.NORMAL.toString(), AlertSeverityEnum.WARNING.toString(), AlertSeverityEnum.MINOR.toString(),
                    AlertSeverityEnum.MAJOR.toString(), AlertSeverityEnum.CRITICAL.toString(), AlertSeverityEnum.FATAL.toString());
                // The six severity strings serve as both the values and the labels of this list.
                // The same list is reused later for the pipeline alert level.
                _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_ALERTING,
                    _checkbox(pageContext, "enable_sla_alerting", form.getEnable_sla_alerting(), dis)
                    + " " + _select(pageContext, "SLAAlertLevel", severities, severities, form.getSLAAlertLevel(), dis));
                // SLA alerting is the last row shared by both kinds of service before the branch.
                if (_jsp__tag55(request, response, pageContext, _activeTag, __tag3)) return;

                // Proxy services get pipeline and logging rows; business services get offline URI,
                // throttling and caching rows.
                if (isProxy) {
                  // Pipeline monitoring and alerting, reporting, logging, tracing
                  List<String> pipelineLevels = Arrays.asList(PipelineMonitoringLevel.Service.getValue(),
                      PipelineMonitoringLevel.Pipeline.getValue(), PipelineMonitoringLevel.Action.getValue());
                  // The labels are localized, while the values stay the level values. The two
                  // lists must stay the same length and in the same order, because _select pairs
                  // them by index.
                  List<String> pipelineLabels = Arrays.asList(ServiceText.PIPELINE_MONITORING_LEVEL_SERVICE.get(request),
                      ServiceText.PIPELINE_MONITORING_LEVEL_PIPELINE.get(request), ServiceText.PIPELINE_MONITORING_LEVEL_ACTION.get(request));
                  // The selected option is the one whose value equals the form's pipeline
                  // monitoring level.
                  _row(pageContext, SmartSearchText.SMART_SEARCH_ENABLE_PIPELINE_MONITORING_LEVEL_TOOLTIP,
                      _select(pageContext, "pipelineMonitoringLevel", pipelineLevels, pipelineLabels, form.getPipelineMonitoringLevel(), dis));
                  if (_jsp__tag62(request, response, pageContext, _activeTag, __tag3)) return;
                  _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING,
                      _checkbox(pageContext, "enable_pipeline_alerting", form.getEnable_pipeline_alerting(), dis)
                      + " " + _select(pageContext, "pipelineAlertLevel", severities, severities, form.getPipelineAlertLevel(), dis));
                  if (_jsp__tag67(request, response, pageContext, _activeTag, __tag3)) return;
                  // Reporting has a checkbox only, with no level list.
                  _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_REPORTING,
                      _checkbox(pageContext, "enable_message_reporting", form.getEnable_message_reporting(), dis));
                  if (_jsp__tag74(request, response, pageContext, _activeTag, __tag3)) return;
                  // The log level values and their localized labels are paired by index in
                  // _select, with DEBUG first and ERROR last.
                  List<String> logLevels = Arrays.asList(LogSeverityLevel.DEBUG.getValue(), LogSeverityLevel.INFO.getValue(),
                      LogSeverityLevel.WARNING.getValue(), LogSeverityLevel.ERROR.getValue());
                  List<String> logLabels = Arrays.asList(ServiceText.LOGGING_SEVERITY_DEBUG.get(request), ServiceText.LOGGING_SEVERITY_INFO.get(request),
                      ServiceText.LOGGING_SEVERITY_WARNING.get(request), ServiceText.LOGGING_SEVERITY_ERROR.get(request));
                  // The logging checkbox and its level list share one cell, separated by a space.
                  _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING,
                      _checkbox(pageContext, "enable_logging", form.getEnable_logging(), dis)
                      + " " + _select(pageContext, "serviceLogLevel", logLevels, logLabels, form.getServiceLogLevel(), dis));
                  if (_jsp__tag80(request, response, pageContext, _activeTag, __tag3)) return;
                  _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_TRACING,
                      _checkbox(pageContext, "enable_tracing", form.getEnable_tracing(), dis));
                  if (_jsp__tag83(request, response, pageContext, _activeTag, __tag3)) return;
                } else {
                  // Offline URIs, throttling and result caching of a business service
                  _row(pageContext, SmartSearchText.ENABLE_OFFLINE_URIS,
                      _checkbox(pageContext, "enable_offline_uris", form.getEnable_offline_uris(), dis));
                  if (_jsp__tag88(request, response, pageContext, _activeTag, __tag3)) return;
                  // Hours, minutes and seconds are three text fields in one cell, joined by " : ".
                  _row(pageContext, SmartSearchText.URI_OFFLINE_INTERVAL,
                      _textbox(pageContext, "offline_uri_hours", form.getOffline_uri_hours(), dis, null) + " : "
                      + _textbox(pageContext, "offline_uri_minutes", form.getOffline_uri_minutes(), dis, null) + " : "
                      + _textbox(pageContext, "offline_uri_seconds", form.getOffline_uri_seconds(), dis, null));
                  if (_jsp__tag93(request, response, pageContext, _activeTag, __tag3)) return;
                  _bw.write(_wl_block68Bytes, _wl_block68);
                  // When throttling is off, its three fields are disabled even if editing is
                  // allowed. When it is on they follow dis, matching what onClickEnableThrottling
                  // sets.
                  String throttlingDis = form.getEnable_throttling() ? dis : " disabled";
                  // The onclick is appended after dis, so a disabled checkbox keeps its handler
                  // attribute, but the browser will not fire it.
                  _row(pageContext, ServiceText.THROTTLING_STATE,
                      _checkbox(pageContext, "enable_throttling", form.getEnable_throttling(), dis + " onclick=\"onClickEnableThrottling()\""));
                  if (_jsp__tag99(request, response, pageContext, _activeTag, __tag3)) return;
                  // The span starts with "*" only when throttling is enabled, matching what the
                  // script writes on click.
                  _row(pageContext, ServiceText.MAX_CONCURRENCY,
                      "<span id=\"maxConcurrencyRequired\">" + (form.getEnable_throttling() ? "*" : "") + "</span>"
                      + _textbox(pageContext, "max_concurrency", form.getMax_concurrency(), throttlingDis, null));
                  if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                  // The throttling queue row mirrors the max concurrency row: the same marker rule
                  // and the same disabled rule.
                  _row(pageContext, ServiceText.THROTTLING_QUEUE,
                      "<span id=\"throttlingQueueRequired\">" + (form.getEnable_throttling() ? "*" : "") + "</span>"
                      + _textbox(pageContext, "throttling_queue", form.getThrottling_queue(), throttlingDis, null));
                  // The _jsp__tag117 helper is reused for this and the following row separators.
                  // Each call builds a new Element.
                  if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                  // Message expiration gets no marker span, but it is disabled together with the
                  // other throttling fields.
                  _row(pageContext, ServiceText.MESSAGE_EXPIRATION,
                      _textbox(pageContext, "message_expiration", form.getMessage_expiration(), throttlingDis, null));
                  if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                  _bw.write(_wl_block71Bytes, _wl_block71);
                  // Result caching reads its flag through isEnableResultCaching rather than a get
                  // accessor.
                  _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_CACHING,
                      _checkbox(pageContext, "enableResultCaching", form.isEnableResultCaching(), dis));
                  if (_jsp__tag123(request, response, pageContext, _activeTag, __tag3)) return;
                }

                // Message tracing
                String tracingDis = form.getEnable_msg_tracing() ? dis : " disabled";
                // Example: with tracing enabled and detail level TERSE, the detail list follows
                // dis, while max log size and default encoding stay disabled until FULL is chosen.
                String fullDis = form.getEnable_msg_tracing() && fullLevel.equals(form.getDetailLevel()) ? dis : " disabled";
                // The detail values are built with the same toString calls as fullLevel, so the
                // FULL option's value equals fullLevel.
                List<String> detailLevels = Arrays.asList(MessageTracingLevelEnum.TERSE.toString(),
                    MessageTracingLevelEnum.HEADERS.toString(), fullLevel);
                List<String> detailLabels = Arrays.asList(ServiceText.MSG_TRACING_DETAIL_LEVEL_TERSE.get(request),
                    ServiceText.MSG_TRACING_DETAIL_LEVEL_HEADERS.get(request), ServiceText.MSG_TRACING_DETAIL_LEVEL_FULL.get(request));
                // The tracing checkbox is shared by both kinds of service and toggles the three
                // tracing fields through onClickEnableMsgTracing.
                _row(pageContext, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MSG_TRACING,
                    _checkbox(pageContext, "enable_msg_tracing", form.getEnable_msg_tracing(), dis + " onclick=\"onClickEnableMsgTracing()\""));
                if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                // The detail list is disabled when tracing is off, and its onchange rechecks the
                // two FULL-only fields.
                _row(pageContext, ServiceText.TRACING_DETAIL_LEVEL,
                    _select(pageContext, "detailLevel", detailLevels, detailLabels, form.getDetailLevel(),
                        tracingDis + " onchange=\"onChangeDetailLevel()\""));
                if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                // Max log size and default encoding are enabled only under fullDis, the same
                // condition the scripts apply.
                _row(pageContext, ServiceText.TRACING_MAX_LOG_SIZE,
                    _textbox(pageContext, "maxLogSize", form.getMaxLogSize(), fullDis, null));
                if (_jsp__tag117(request, response, pageContext, _activeTag, __tag3)) return;
                _row(pageContext, ServiceText.TRACING_DEFAULT_ENCODING,
                    _textbox(pageContext, "defaultEncoding", form.getDefaultEncoding(), fullDis, null));
                // The last tracing row has no row separator after it. Block 66 closes the table
                // body.
                _bw.write(_wl_block66Bytes, _wl_block66);
              }
              // The table's end can still ask to skip the page even after all rows were written.
              if (__tag3.doEndTag() == 5) {
                _activeTag = null;
                _releaseTags(pageContext, __tag3);
                return;
              }
              // After the table ends, the form tag becomes the active tag again.
              _activeTag = __tag3.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, __tag3);
              __tag3.release();

              // Update and Reset
              if (_jsp__tag125(request, response, pageContext, _activeTag, __tag2)) {
                return;
              }
              _bw.write(_wl_block61Bytes, _wl_block61);
              // dis is declared again because the earlier one lives only inside the table's block.
              // It uses the same canEdit rule.
              String dis = canEdit ? "" : " disabled";
              // Both buttons share dis, so the page cannot be submitted when editing is not
              // allowed. Their names go through rewriteName like the inputs.
              out.print("<input type=\"submit\" name=\"" + Utils.rewriteName(pageContext, "submit_update") + "\" value=\""
                  + Utils.encodeHTML(Text.UPDATE.get(request)) + "\"" + dis + " /> ");
              out.print("<input type=\"submit\" name=\"" + Utils.rewriteName(pageContext, "submit_reset") + "\" value=\""
                  + Utils.encodeHTML(Text.RESET.get(request)) + "\"" + dis + " />");
              _bw.write(_wl_block61Bytes, _wl_block61);
            }
            // A SKIP_PAGE from the form's end releases the form and its ancestors and stops the
            // page.
            if (__tag2.doEndTag() == 5) {
              _activeTag = null;
              _releaseTags(pageContext, __tag2);
              return;
            }
            // After the form ends, the TaskLayout is active again for the rest of the body pass.
            _activeTag = __tag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag2);
            __tag2.release();
            // Block 1 ends each pass of the TaskLayout body.
            _bw.write(_wl_block1Bytes, _wl_block1);
          } while (__tag1.doAfterBody() == 2);
        } finally {
          // The body is popped only if it was pushed, so the direct-write case leaves out
          // untouched.
          if (__result__tag1 == 2) {
            // After popBody, out and _bw point again at the enclosing writer that the TaskLayout's
            // own output goes to.
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      // The TaskLayout's end receives the buffered body, if any, and can still skip the page.
      if (__tag1.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, __tag1);
        return;
      }
      // After the TaskLayout ends, the active tag returns to its null parent.
      _activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);
      __tag1.release();

      _bw.write(_wl_block72Bytes, _wl_block72);
      // PageEnd is rendered outside the TaskLayout, with no parent.
      if (_jsp__tag132(request, response, pageContext, _activeTag, null)) {
        return;
      }
      // The page ends with the same single newline it started with.
      _bw.write(_wl_block0Bytes, _wl_block0);
    }
    catch( Throwable __ee )
    {
      // A SkipPageException ends the page quietly: no error page and no tag release, with whatever
      // was already written kept.
      if (!(__ee instanceof SkipPageException)) {
        // Any body still pushed when the exception struck is popped, so the error page writes to
        // the original writer.
        for (; out != null && out != _originalOut; out = pageContext.popBody()) {}
        // Release starts from the innermost tag recorded in _activeTag and walks out to the top
        // level.
        _releaseTags(pageContext, _activeTag);
        // The exception is handed to the page context, which routes it to the error page set when
        // the context was created.
        pageContext.handlePageException(__ee);
      }
    }
  }

  /** One row of the form: the label cell and the cell of its fields. */
  private static void _row(PageContext pageContext, Text label, String fields) throws IOException {
    // The writer is read at call time, so inside a buffered TaskLayout body the row goes into that
    // BodyContent along with the surrounding blocks.
    JspWriter out = pageContext.getOut();
    // The label is localized with the request locale, then HTML-encoded below.
    String text = label.get(pageContext.getRequest().getLocale());
    // Only td cells are written here; no tr is opened or closed by this method.
    if (fields == null) {
      // The banner cell reuses the banner_group_expanded class that openGroup applies in the
      // script.
      out.print("<td colspan=\"2\" class=\"banner_group_expanded\"><b>" + Utils.encodeHTML(text) + "</b></td>");
    } else {
      // Only the label is encoded. The fields string is inserted as is, because it is markup from
      // _checkbox, _textbox or _select.
      out.print("<td class=\"formlabel\">" + Utils.encodeHTML(text) + ":</td><td class=\"formelement\">" + fields + "</td>");
    }
  }

  /** A checkbox of the form's property (checked when the property is true). */
  private static String _checkbox(PageContext pageContext, String property, boolean checked, String attrs) {
    // The box submits "true" when checked and sends nothing at all when unchecked. Extra
    // attributes such as dis or onclick follow the checked flag.
    return "<input type=\"checkbox\" name=\"" + Utils.rewriteName(pageContext, property) + "\" value=\"true\""
        + (checked ? " checked" : "") + attrs + " />";
  }

  /** A text field of the form's property. */
  private static String _textbox(PageContext pageContext, String property, String value, String attrs, String cssClass) {
    // A null value is shown as an empty field. Every caller in this class passes a null cssClass,
    // so each field starts with the textbox class.
    return "<input type=\"text\" class=\"" + (cssClass == null ? "textbox" : cssClass) + "\" name=\""
        + Utils.rewriteName(pageContext, property) + "\" value=\"" + Utils.encodeHTML(value == null ? "" : value) + "\"" + attrs + " />";
  }

  /** A list of the form's property, its values shown with their labels, the current one selected. */
  private static String _select(PageContext pageContext, String property, List<String> values, List<String> labels, String selected, String attrs) {
    // The attrs string is placed right after the name attribute, so it must begin with a space
    // when it is not empty.
    StringBuilder sb = new StringBuilder("<select name=\"").append(Utils.rewriteName(pageContext, property)).append('"').append(attrs).append('>');
    // values and labels are read by the same index, so labels must have at least as many entries
    // as values.
    for (int i = 0; i < values.size(); i++) {
      String v = values.get(i);
      // Example: with values "1" and "2" and selected "2", only the second option gets selected. A
      // null or unmatched selected value marks no option.
      sb.append("<option value=\"").append(Utils.encodeHTML(v)).append('"').append(v.equals(selected) ? " selected" : "")
        .append('>').append(Utils.encodeHTML(labels.get(i))).append("</option>");
    }
    return sb.append("</select>").toString();
  }

    /**
     * Emits a "newrow" element with hspace 10 inside a TaskLayout. Returns true only when the tag
     * asks to skip the rest of the page, so the caller must stop writing output as soon as it sees
     * true.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, TaskLayout type) throws Throwable {
        // activeTag is local, so the caller's _activeTag still points at the TaskLayout while this
        // Element runs.
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        // The tag starts out null, so the branch below always builds a new Element.
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            // Injection runs on the fresh tag before any setter or lifecycle call, so anything
            // injected is already in place when the attributes below are applied.
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        // The page context and parent must be set before doStartTag, because the tag can look up
        // its enclosing TaskLayout through getParent while it renders.
        tag.setPageContext(pageContext);
        tag.setParent(type);
        // The literal goes through the same conversion path as a string attribute value, so the
        // "type" attribute receives the String "newrow".
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // hspace is handed over as an Integer, here 10. The other helpers that set it use 5.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = tag;
        // The start result is stored but never branched on. Whatever the tag returns, the next
        // step is always doEndTag.
        evalStartTag = tag.doStartTag();
        // 5 is Tag.SKIP_PAGE. On that result the tag goes to _releaseTags, and true propagates up
        // so no further page content is produced.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            // Normal end: the tag is taken through preDestroy and then release, in that order. A
            // new instance is built on every call, so no state carries over to the next row.
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same steps and attributes as _jsp__tag4 (newrow, hspace 10, TaskLayout parent), used at a
     * second place in the layout. A change to one should be mirrored in the other.
     */
    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, TaskLayout type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The TaskLayout passed in becomes the parent. The caller invokes this helper after the
        // tab links.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. The caller has to abandon the rest of its rendering.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Emits a bare "newrow" element under a FormTable. No hspace is set here, unlike the
     * TaskLayout rows, so the tag falls back to its own default spacing.
     */
    private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The caller invokes this right after the monitoring banner row, before the service state
        // row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. Returning false lets the caller continue with the next
        // table row.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag21: a bare newrow under a FormTable. This and the following FormTable
     * helpers differ only in where the caller invokes them.
     */
    private boolean _jsp__tag32(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The caller invokes this between the service state row and the monitoring checkbox row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable. Each call writes one row break at its own point in the
     * table.
     */
    private boolean _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The caller invokes this between the monitoring checkbox row and the aggregation interval
        // row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable. The boolean result must still be checked by the caller
     * to honour SKIP_PAGE.
     */
    private boolean _jsp__tag48(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The caller invokes this between the aggregation interval row and the SLA alerting row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The caller invokes this after the SLA alerting row, before the proxy or business branch.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag62(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for proxy services, after the pipeline monitoring level row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag67(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for proxy services, after the pipeline alerting row and before reporting.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag74(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for proxy services, after the reporting row and before logging.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag80(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for proxy services, after the logging row and before tracing.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag83(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for proxy services, after the tracing row, the last proxy-specific row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag88(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for business services, after the offline URIs checkbox row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag93(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for business services, after the offline interval row and before block 68
        // and the throttling rows.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Identical newrow under a FormTable.
     */
    private boolean _jsp__tag99(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, FormTable type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // This runs only for business services, after the throttling state row.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Nested case: the parent is itself an Element rather than a table or layout. This emits a
     * newrow with hspace 5 inside it.
     */
    private boolean _jsp__tag104(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            // As in the other helpers, injection comes before setPageContext and the attributes.
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The parent is an Element, so this row belongs to that element's own content, not to the
        // enclosing FormTable.
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The nested rows use hspace 5, half the 10 used at the TaskLayout level.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Emits a "label" element inside a parent Element. It is paired with the newrow from
     * _jsp__tag104 under the same kind of parent.
     */
    private boolean _jsp__tag105(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        // The parent is an Element, so this label belongs to that Element's content.
        tag.setParent(type);
        // The type is "label" here instead of "newrow", so this tag also takes a value attribute.
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        // The value is set through the Object conversion path because setValue accepts an Object,
        // not a String.
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE, just as for the row helpers.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag104: a newrow with hspace 5 inside a parent Element, for the second nested
     * group.
     */
    private boolean _jsp__tag108(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The hspace 5 matches _jsp__tag104 and _jsp__tag113, the other rows nested in an Element.
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag105: a label element inside a parent Element, following the newrow from
     * _jsp__tag108.
     */
    private boolean _jsp__tag109(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        // The type and value attributes here are the same as in _jsp__tag105 and _jsp__tag114.
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }

    /**
     * Same as _jsp__tag104: a newrow with hspace 5 inside a parent Element, for a third nested
     * group.
     */
    private boolean _jsp__tag113(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag topTag, Element type) throws Throwable {
        JspTag activeTag = topTag;
        JspWriter writer = pageContext.getOut();
        ByteWriter buffer = (ByteWriter)writer;
        Element tag = null;
        int evalStartTag = 0;
        if (tag != null) {
        } else {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }

        tag.setPageContext(pageContext);
        tag.setParent(type);
        // The type and hspace are set in the same order as in _jsp__tag104, type first.
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        activeTag = tag;
        evalStartTag = tag.doStartTag();
        // A true return means SKIP_PAGE. On false the tag has already been through preDestroy and
        // release before control returns to the caller.
        if (tag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, tag);
            return true;
        } else {
            activeTag = tag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            tag.release();
            return false;
        }
    }


	/**
	 * Renders an Element of type "label" under the enclosing Element passed as __parent.
	 */
	private boolean _jsp__tag114(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final Element __parent) throws Throwable {
		JspTag tag = parentTag; 
		final JspWriter out = __page.getOut();
		// The cast assumes the page writer is a ByteWriter. Any other writer fails here with a
		// ClassCastException.
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			// The page context and parent must be set before doStartTag, as the JSP tag lifecycle
			// requires.
			__tag1.setPageContext(__page);
			// The enclosing Element is the parent, as for _jsp__tag105 and _jsp__tag109.
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			__tag1;
			// Both attributes go through convertType, a String for the type and an Object for the
			// value.
			tag_.setType((String)JspRuntimeUtils.convertType("label",String.class,"type"));
			tag_.setValue(JspRuntimeUtils.convertType("",Object.class,"value"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			// On SKIP_PAGE the handler goes to _releaseTags instead of the preDestroy and release
			// calls below, and the caller is told to stop.
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			// Normal path: the injection teardown runs first, then release clears the handler's
			// state under the Tag contract.
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders an Element of type "newrow" inside a FormTable.
	 */
	private boolean _jsp__tag117(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final FormTable __parent) throws Throwable {
		JspTag tag = parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			// The FormTable argument is the parent. The caller reuses this one helper for several
			// row separators in the throttling and tracing sections.
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			__tag1;
			// Only the type is set, with no hspace, like the other FormTable row helpers.
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			// Tag.SKIP_PAGE is the constant that the other helpers compare against as the literal
			// 5.
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Same as _jsp__tag117: a "newrow" Element under a FormTable.
	 */
	private boolean _jsp__tag123(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final FormTable __parent) throws Throwable {
		JspTag tag = parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			// The caller invokes this once, after the result caching row, the last
			// business-service row.
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			// The start result is stored but not branched on. doEndTag follows whatever it is.
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders a "newrow" Element inside a SimpleFormTag, with hspace 10.
	 */
	private boolean _jsp__tag125(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final SimpleFormTag __parent) throws Throwable {
		JspTag tag = parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		Element __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				__tag1 = new Element();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			// The parent is the SimpleFormTag, not the FormTable, because the caller invokes this
			// after the table has ended, ahead of the Update and Reset buttons.
			__tag1.setParent( __parent);
// begin handle JSP Tag attributes
			com.bea.alsb.console.common.taglibs.form.Element tag_ = 
			__tag1;
			tag_.setType((String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
			// The literal "10" is parsed into Integer 10.
			tag_.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
// end handle JSP Tag attributes
			tag = (JspTag)__tag1; 
			__eval = __tag1.doStartTag();
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
	/**
	 * Renders PageEnd. The parentTag and __parent arguments are not passed to it.
	 */
	private boolean _jsp__tag132(
		ServletRequest request,
		ServletResponse response,
		PageContext __page,
		final JspTag parentTag,
		final JspTag __parent) throws Throwable {
		JspTag tag = parentTag; 
		final JspWriter out = __page.getOut();
		final ByteWriter __out = (ByteWriter) out;
		PageEnd __tag1 = null ;
		int __eval = 0;
		{
			if(__tag1 == null){
				// PageEnd is built new on each call and given injection before any lifecycle call.
				__tag1 = new PageEnd();
				DependencyInjectionHelper.inject(__page, __tag1);
			}
			__tag1.setPageContext(__page);
			// PageEnd is attached with no parent, as a top-level tag, whatever parent the caller
			// passes.
			__tag1.setParent( null);
			tag = (JspTag)__tag1; 
			// PageEnd sets no attributes, so its start is called right after the page context and
			// parent are set.
			__eval = __tag1.doStartTag();
			// A SKIP_PAGE here still returns true, though the caller has no output left to write
			// after PageEnd.
			if(__tag1.doEndTag() == Tag.SKIP_PAGE){
				tag = null;
				_releaseTags(__page, __tag1);
				return true;
			}
			tag = __tag1.getParent();
			DependencyInjectionHelper.preDestroy(__page, __tag1);
			__tag1.release();
		}
		return false;
	}
}

package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;

import weblogic.jsp.internal.jsp.JspFunctionMapper;

/**
 * Servlet for the edit operational settings tab. It keeps its static page text as string blocks,
 * each paired with a UTF-8 byte copy, and reports through StaleIndicator whether its source
 * resources have changed.
 */
public final class __editoperationalsettingstab extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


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
        if (checker.isResourceStale("/jsp/services/EditOperationalSettingsTab.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
        if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Walks from the given tag up through its parent chain, running preDestroy and then release on
     * each tag. A null tag does nothing.
     */
    private static void _releaseTags (javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        while(t!=null) {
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
    private static final java.lang.String _wl_block0 ="\n";
    /**
     * Returns null and clears _WL_ENCODED_BYTES_OK if the encoding is unsupported. Users of any
     * *Bytes field must check that flag before trusting the array. Every Java platform is required
     * to support UTF-8, so this path is not expected to run.
     */
    private static byte[] _getBytes(java.lang.String block) {
        try {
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
    private static final java.lang.String _wl_block1 ="\n\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * The script opens an if with a condition spliced in between this block and the next. When
     * that condition is true, the browser is sent to the location spliced after block 3.
     */
    private static final java.lang.String _wl_block2 ="\n<script type=\"text/javascript\">\n    if(";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
    private static final java.lang.String _wl_block3 ="){\n        document.location.href = \'";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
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
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
    private static final java.lang.String _wl_block8 ="\"\n        unloadWarning.formname = \"";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
    private static final java.lang.String _wl_block9 ="\";\n        document.forms[\'";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
    /**
     * LocalPageOnLoad is defined in block 48. It points every link inside the form at
     * onSubmitNoWarning, so following an edit link skips the warning as well.
     */
    private static final java.lang.String _wl_block10 ="\'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
    private static final java.lang.String _wl_block11 =";\n    }\n</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
    /**
     * OpenGroup and closeGroup locate a group by the element ids <id>.banner, <id>.img and
     * <id>.content. The class name, image and display value are spliced between these blocks.
     */
    private static final java.lang.String _wl_block12 ="\n\n<script type=\"text/javascript\">\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        banner.className = \'";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
    private static final java.lang.String _wl_block13 =" \' + additionalStyle;\n        img.src = \'";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
    private static final java.lang.String _wl_block14 ="\';\n        content.style.display = \'";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
    private static final java.lang.String _wl_block15 ="\';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        banner.className = \'";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);
    private static final java.lang.String _wl_block16 ="\';\n    }\n\n    ";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);
    /**
     * ToggleGroup treats a group as closed only when content.style.display is exactly 'none'. The
     * display value spliced into closeGroup must be 'none', or toggling never reopens a group.
     */
    private static final java.lang.String _wl_block17 ="\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + \'.banner\');\n        var img = document.getElementById(id + \'.img\');\n        var content = document.getElementById(id + \'.content\');\n        if (content.style.display == \'none\') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n    // Enable or Disable throttling input entry fields based on throttling state enablement checkbox\n    function onClickEnableThrottling()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);
    private static final java.lang.String _wl_block18 ="\"];\n        var enableThrottlingBoxNode = formnode.elements[\"";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);
    private static final java.lang.String _wl_block19 ="\"];\n        var maxConcurrencyNode = formnode.elements[\"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);
    private static final java.lang.String _wl_block20 ="\"];\n        var throttlingQueueNode = formnode.elements[\"";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);
    private static final java.lang.String _wl_block21 ="\"];\n        var msgExpirationNode = formnode.elements[\"";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);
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
    private static final java.lang.String _wl_block30 ="\";\n        }\n    }\n\n    // Enable or Disable message tracing input entry fields based on message tracing state enablement checkbox\n    function onClickEnableMsgTracing()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);
    private static final java.lang.String _wl_block31 ="\"];\n        var enableMsgTracingBoxNode = formnode.elements[\"";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);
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
    private static final java.lang.String _wl_block40 ="\";\n            }\n        } else {\n            detailLevelNode.disabled = true;\n            detailLevelNode.className=\"";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);
    private static final java.lang.String _wl_block41 ="\"\n            }\n            maxlogSizeNode.disabled = true;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);
    private static final java.lang.String _wl_block42 ="\";\n            defaultEncodingNode.disabled = true;\n            defaultEncodingNode.className=\"";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);
    private static final java.lang.String _wl_block43 ="\";\n        }\n    }\n\n    // Enable or Disable message log size and encoding fields based on the value of detail level.\n    function onChangeDetailLevel()\n    {\n        var formnode = document.forms[\"";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);
    private static final java.lang.String _wl_block44 ="\"];\n        var selectedNode = detailLevelNode.options[detailLevelNode.options.selectedIndex];\n        if(selectedNode != null && selectedNode.value == \"";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);
    private static final java.lang.String _wl_block45 ="\")  {\n            maxlogSizeNode.disabled = false;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);
    private static final java.lang.String _wl_block46 ="\";\n            defaultEncodingNode.disabled = false;\n            defaultEncodingNode.className=\"";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);
    private static final java.lang.String _wl_block47 ="\";\n        } else {\n            maxlogSizeNode.disabled = true;\n            maxlogSizeNode.className=\"";
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);
    /**
     * The form name spliced after this block must be the same form that pageStartOnLoad registers.
     * Otherwise its links would still raise the unsaved-changes warning.
     */
    private static final java.lang.String _wl_block48 ="\";\n        }\n    }\n\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";
    private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);
    private static final java.lang.String _wl_block49 ="\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n</script>\n\n";
    private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);
    private static final java.lang.String _wl_block50 ="\n\n    <!-- Meta data table     -->\n    ";
    private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);
    private static final java.lang.String _wl_block51 ="\n\n        ";
    private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);
    private static final java.lang.String _wl_block52 ="\n\n    ";
    private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);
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
    private static final java.lang.String _wl_block67 ="\n\n            <!-- Monitoring  -->\n            ";
    private static final byte[] _wl_block67Bytes = _getBytes(_wl_block67);
    private static final java.lang.String _wl_block68 ="\n                <!-- Throttling  -->\n                ";
    private static final byte[] _wl_block68Bytes = _getBytes(_wl_block68);
    private static final java.lang.String _wl_block69 ="\n            \n                ";
    private static final byte[] _wl_block69Bytes = _getBytes(_wl_block69);
    private static final java.lang.String _wl_block70 ="\n\n\n                    ";
    private static final byte[] _wl_block70Bytes = _getBytes(_wl_block70);
    private static final java.lang.String _wl_block71 ="\n\n        <!-- Result Caching for Business Service  -->\n        ";
    private static final byte[] _wl_block71Bytes = _getBytes(_wl_block71);
    private static final java.lang.String _wl_block72 ="\n\n\n";
    private static final byte[] _wl_block72Bytes = _getBytes(_wl_block72);




     private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

}

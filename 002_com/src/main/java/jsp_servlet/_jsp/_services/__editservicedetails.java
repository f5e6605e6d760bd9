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
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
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
    private static final String _wl_block0 = "\n\n";
    /**
     * Returns null instead of throwing, so class initialization never fails on the encoding. The
     * flag is cleared to mark the byte forms as unusable. The Java platform requires UTF-8
     * support, so the catch branch is not expected to run.
     */
    private static byte[] _getBytes(String strBlock) {
        try {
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
    private static final String _wl_block1 = "\n";
    private static final byte [] _wl_block1Bytes = _getBytes(_wl_block1);
    /**
     * This block ends inside a JavaScript string literal and the next one reopens with the closing
     * quote. Whatever is written between them must not contain an unescaped double quote or line
     * break, or the script breaks.
     */
    private static final String _wl_block2 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
    private static final byte [] _wl_block2Bytes = _getBytes(_wl_block2);
    private static final String _wl_block3 = "\"\n        unloadWarning.formname = \"";
    private static final byte [] _wl_block3Bytes = _getBytes(_wl_block3);
    private static final String _wl_block4 = "\";\n        document.forms['";
    private static final byte [] _wl_block4Bytes = _getBytes(_wl_block4);
    /**
     * The value written after this block becomes a bare JavaScript expression, not a string. It
     * must be a valid literal such as true or false.
     */
    private static final String _wl_block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
    private static final byte [] _wl_block5Bytes = _getBytes(_wl_block5);
    private static final String _wl_block6 = ";\n    }\n</script>\n";
    private static final byte [] _wl_block6Bytes = _getBytes(_wl_block6);
    private static final String _wl_block7 = "\n\n    <script src=\"/sbconsole/javascript/resources.js\"></script>\n    <script type=\"text/javascript\">\n\n        //\n        // callback methods from selection browser popups\n        //\n\n        function onSelectWsdl(id, resname, defname)\n        {\n            if (resname && defname) {\n                // update hidden field\n                var node = document.forms[\"";
    private static final byte [] _wl_block7Bytes = _getBytes(_wl_block7);
    /**
     * The value written between this block and the next becomes the separator joining the resource
     * name and the definition name. For example, with separator "#", "res" and "def" give
     * "res#def".
     */
    private static final String _wl_block8 = "\"].elements[id];\n                node.value = resname + \"";
    private static final byte [] _wl_block8Bytes = _getBytes(_wl_block8);
    private static final String _wl_block9 = "\" + defname;\n                // update visible fields\n                updateWsdlFields(id);\n\n";
    private static final byte [] _wl_block9Bytes = _getBytes(_wl_block9);
    private static final String _wl_block10 = "\n                // automatically select this option\n                selectRadio(\"";
    private static final byte [] _wl_block10Bytes = _getBytes(_wl_block10);
    private static final String _wl_block11 = "\");\n";
    private static final byte [] _wl_block11Bytes = _getBytes(_wl_block11);
    private static final String _wl_block12 = "\n            }\n        }\n\n        function onSelectService(id, svcname)\n        {\n            if (svcname) {\n                // update edit field\n                var node = document.forms[\"";
    private static final byte [] _wl_block12Bytes = _getBytes(_wl_block12);
    /**
     * The ids compared here and in the next branch decide which radio option a selected service
     * activates.
     */
    private static final String _wl_block13 = "\"].elements[id];\n                node.value = svcname;\n                // automatically select this option\n                if (id == '";
    private static final byte [] _wl_block13Bytes = _getBytes(_wl_block13);
    private static final String _wl_block14 = "' ) {\n                    var prefix = \"";
    private static final byte [] _wl_block14Bytes = _getBytes(_wl_block14);
    private static final String _wl_block15 = "\";\n                    selectRadio(\"";
    private static final byte [] _wl_block15Bytes = _getBytes(_wl_block15);
    /**
     * The prefix is cut off by length only, without checking that svcname starts with it. For
     * example, prefix "a/" and svcname "a/Svc" give "Svc", but "b/Svc" also becomes "Svc".
     */
    private static final String _wl_block16 = "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                } else if (id == '";
    private static final byte [] _wl_block16Bytes = _getBytes(_wl_block16);
    private static final String _wl_block17 = "') {\n                    var prefix = \"";
    private static final byte [] _wl_block17Bytes = _getBytes(_wl_block17);
    /**
     * selectRadio checks only the first radio whose value matches. It then clears the fields that
     * belong to the other options and re-evaluates the finish button.
     */
    private static final String _wl_block18 = "\");\n                    node.value = svcname.substring(prefix.length, svcname.length);\n                }\n            }\n        }\n\n        function selectRadio(value)\n        {\n            var nodes = document.forms[\"";
    private static final byte [] _wl_block18Bytes = _getBytes(_wl_block18);
    private static final String _wl_block19 = "\"].elements[\"";
    private static final byte [] _wl_block19Bytes = _getBytes(_wl_block19);
    private static final String _wl_block20 = "\"];\n            for (var i = 0; i < nodes.length; ++i) {\n                if (nodes[i].value == value) {\n                    nodes[i].checked = true;\n                    break;\n                }\n            }\n            resetOtherRadio(value);\n        }\n\n        // Reset associated data fields\n        function resetOtherRadio(value)\n        {\n            var formnode = document.forms[\"";
    private static final byte [] _wl_block20Bytes = _getBytes(_wl_block20);
    private static final String _wl_block21 = "\"];\n\n            if (value != \"";
    private static final byte [] _wl_block21Bytes = _getBytes(_wl_block21);
    private static final String _wl_block22 = "\") {\n                formnode.elements[\"";
    private static final byte [] _wl_block22Bytes = _getBytes(_wl_block22);
    private static final String _wl_block23 = "\"].value = \"\";\n                updateWsdlFields(\"";
    private static final byte [] _wl_block23Bytes = _getBytes(_wl_block23);
    private static final String _wl_block24 = "\");\n            }\n            if (value != \"";
    private static final byte [] _wl_block24Bytes = _getBytes(_wl_block24);
    private static final String _wl_block25 = "\"].value = \"\";\n            }\n            if (value != \"";
    private static final byte [] _wl_block25Bytes = _getBytes(_wl_block25);
    /**
     * In the emitted script, enableFinish first enables the button and then re-disables it for the
     * radio values written between the following blocks.
     */
    private static final String _wl_block26 = "\"].value = \"\";\n            }\n            enableFinish(value);\n        }\n\n        // Enable or disable finish button\n        function enableFinish(radio)\n        {\n            var finishButton = document.forms[\"";
    private static final byte [] _wl_block26Bytes = _getBytes(_wl_block26);
    private static final String _wl_block27 = "\"];\n\n            ";
    private static final byte [] _wl_block27Bytes = _getBytes(_wl_block27);
    private static final String _wl_block28 = "\n            finishButton.disabled = false;\n\n            ";
    private static final byte [] _wl_block28Bytes = _getBytes(_wl_block28);
    private static final String _wl_block29 = "\n            if (radio == \"";
    private static final byte [] _wl_block29Bytes = _getBytes(_wl_block29);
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
    private static final String _wl_block33 = "');\n                if (typenode.childNodes[0].nodeValue != \"";
    private static final byte [] _wl_block33Bytes = _getBytes(_wl_block33);
    private static final String _wl_block34 = "\") {\n                    finishButton.disabled = true;\n                }\n            } else if (radio == \"";
    private static final byte [] _wl_block34Bytes = _getBytes(_wl_block34);
    private static final String _wl_block35 = "\") {\n                finishButton.disabled = true;\n            } else if (radio == \"";
    private static final byte [] _wl_block35Bytes = _getBytes(_wl_block35);
    private static final String _wl_block36 = "\n        }\n\n        // Update visible WSDL name fields\n        function updateWsdlFields(id)\n        {\n            var formnode = document.forms[\"";
    private static final byte [] _wl_block36Bytes = _getBytes(_wl_block36);
    /**
     * The script expects getResourceDefinitionNameAndValues to return the resource name at index
     * 0, the type at index 1 and the definition name at index 2. The type text node must already
     * have a child node.
     */
    private static final String _wl_block37 = "\"];\n            var fullDefName = formnode.elements[id].value;\n            var defNames = getResourceDefinitionNameAndValues(fullDefName);\n            formnode.elements[id+'_resourcename'].value = defNames[0];\n            formnode.elements[id+'_defname'].value = defNames[2];\n            var typenode = document.getElementById(id+'_deftype');\n            if (defNames[1] == \"";
    private static final byte [] _wl_block37Bytes = _getBytes(_wl_block37);
    private static final String _wl_block38 = "\") {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte [] _wl_block38Bytes = _getBytes(_wl_block38);
    private static final String _wl_block39 = "\";\n            } else if (defNames[1] == \"";
    private static final byte [] _wl_block39Bytes = _getBytes(_wl_block39);
    private static final String _wl_block40 = "\";\n            } else {\n                typenode.childNodes[0].nodeValue = \"";
    private static final byte [] _wl_block40Bytes = _getBytes(_wl_block40);
    /**
     * Closes the page's script element; the form markup follows.
     */
    private static final String _wl_block41 = "\";\n            }\n        }\n\n\n    </script>\n\n\n    ";
    private static final byte [] _wl_block41Bytes = _getBytes(_wl_block41);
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
    private static final String _wl_block73 = "\n            <!-- Auto Publish Check Box - render this only if there is a default registry -->\n            ";
    private static final byte [] _wl_block73Bytes = _getBytes(_wl_block73);
    private static final String _wl_block74 = "\n\n        ";
    private static final byte [] _wl_block74Bytes = _getBytes(_wl_block74);
    private static final String _wl_block75 = "\n        \n        ";
    private static final byte [] _wl_block75Bytes = _getBytes(_wl_block75);
    private static final String _wl_block76 = "\n\n        <!-- command buttons -->\n        ";
    private static final byte [] _wl_block76Bytes = _getBytes(_wl_block76);
    private static final String _wl_block77 = "\n        ";
    private static final byte [] _wl_block77Bytes = _getBytes(_wl_block77);
    private static final String _wl_block78 = "\n\n    ";
    private static final byte [] _wl_block78Bytes = _getBytes(_wl_block78);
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
    private static final String _wl_block82 = "\");\n    </script>\n";
    private static final byte [] _wl_block82Bytes = _getBytes(_wl_block82);
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
}

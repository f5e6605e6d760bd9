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
 *  Staleness checks for the compiled page and the script/text fragments
 *  that the page writes out as byte arrays.
 */
public final class __editservicesecuritytab extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, so passing the innermost open tag clears the
   * whole chain; a null start does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      // Every tag gets its pre-destroy callback, classic or simple, before any release of that
      // tag.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before release(), since release() may reset the tag's state,
        // including its parent link.
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        // A failure in one tag's release() is swallowed so the tags above it are still released.
        try {
          tmp.release();
        } catch (java.lang.Exception e) {
          // ignore and attempt to release all of them
        }
      }
      else {
        // Anything that is not a classic Tag is treated as a SimpleTag; it has no release() step,
        // so only its parent is followed.
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Requires the servlet context to implement StaleChecker; any other context makes this cast
   * throw ClassCastException.
   */
  public boolean _isStale() {
    boolean stale;
    stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Stale if any one listed resource is stale; checking stops at the first stale one, so the order
   * only affects how many checks run.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // The page and each of the three .inc resources are checked with the same arguments, so a
    // change to any of them marks this class stale.
    if (checker.isResourceStale("/jsp/services/EditServiceSecurityTab.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/services/OwsmPolicyOverrides.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Declared before every byte block, so its initializer runs first; declared after them, it would
   * reset a false set by _getBytes back to true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Must be initialized before the first _getBytes call, since static fields initialize in textual
   * order; a null charset name here would make getBytes throw NullPointerException.
   */
  private static final java.lang.String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

  private static final java.lang.String _wl_block0 = "\n";
  /**
   * Returns null, and records the failure in _WL_ENCODED_BYTES_OK, if the charset is unsupported;
   * every Java platform supports UTF-8, so in practice the bytes are always returned.
   */
  private static byte[]      _getBytes(java.lang.String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Each text block is kept both as a String and as its UTF-8 bytes, so the page can be written as
   * characters or as raw bytes.
   */
  private static final byte[]      _wl_block0Bytes = _getBytes(_wl_block0);


  private static final java.lang.String _wl_block1 = "\n\n";
  private static final byte[]      _wl_block1Bytes = _getBytes(_wl_block1);


  /**
   * Blocks 2 to 4 form one script: the text written between blocks 2 and 3 becomes the if
   * condition, and the text between blocks 3 and 4 the redirect URL inside single quotes.
   */
  private static final java.lang.String _wl_block2 = "\n<script type=\"text/javascript\">\n    if(";
  private static final byte[]      _wl_block2Bytes = _getBytes(_wl_block2);


  /**
   * The redirect target sits inside a single-quoted literal, so an apostrophe in it would end the
   * string early.
   */
  private static final java.lang.String _wl_block3 = "){\n        document.location.href = '";
  private static final byte[]      _wl_block3Bytes = _getBytes(_wl_block3);


  private static final java.lang.String _wl_block4 = "';\n    }\n\n</script>\n\n";
  private static final byte[]      _wl_block4Bytes = _getBytes(_wl_block4);


  /**
   * The text written after this block names a form inside a double-quoted index,
   * document.forms["..."].
   */
  private static final java.lang.String _wl_block5 = "\n\n<script type=\"text/javascript\">\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[]      _wl_block5Bytes = _getBytes(_wl_block5);


  private static final java.lang.String _wl_block6 = "\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"";
  private static final byte[]      _wl_block6Bytes = _getBytes(_wl_block6);


  private static final java.lang.String _wl_block7 = "\"+\"show\"+id;\n        var showParam = document.forms[\"";
  private static final byte[]      _wl_block7Bytes = _getBytes(_wl_block7);


  private static final java.lang.String _wl_block8 = "\"].elements[paramName];\n        banner.className = '";
  private static final byte[]      _wl_block8Bytes = _getBytes(_wl_block8);


  private static final java.lang.String _wl_block9 = " ' + additionalStyle;\n        img.src = '";
  private static final byte[]      _wl_block9Bytes = _getBytes(_wl_block9);


  private static final java.lang.String _wl_block10 = "';\n        content.style.display = '";
  private static final byte[]      _wl_block10Bytes = _getBytes(_wl_block10);


  private static final java.lang.String _wl_block11 = "';\n        showParam.value = 'true';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"";
  private static final byte[]      _wl_block11Bytes = _getBytes(_wl_block11);


  private static final java.lang.String _wl_block12 = "';\n        showParam.value = 'false';\n    }\n\n    ";
  private static final byte[]      _wl_block12Bytes = _getBytes(_wl_block12);


  /**
   * The block begins with the end of closeGroup and defines toggleGroup, which picks open or close
   * based on the content's display style.
   */
  private static final java.lang.String _wl_block13 = "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n    function onChangeCustomChoice()\n    {\n        var customAuthEnabled = true;\n        var theForm = document.forms['";
  private static final byte[]      _wl_block13Bytes = _getBytes(_wl_block13);


  private static final java.lang.String _wl_block14 = "'];\n        var authTypes = document.getElementsByName('";
  private static final byte[]      _wl_block14Bytes = _getBytes(_wl_block14);


  private static final java.lang.String _wl_block15 = "');\n        for ( var i = 0; i < authTypes.length; i++) {\n            if ( authTypes[i].value == \"";
  private static final byte[]      _wl_block15Bytes = _getBytes(_wl_block15);


  /**
   * Custom auth stays enabled unless the radio whose value matches the text written before this
   * block is checked.
   */
  private static final java.lang.String _wl_block16 = "\" &&\n                 authTypes[i].checked) {\n                customAuthEnabled = false;\n                break;\n            }\n        }\n\n        var elmAuthEnabled = theForm.elements[\"";
  private static final byte[]      _wl_block16Bytes = _getBytes(_wl_block16);


  private static final java.lang.String _wl_block17 = "\"];\n        elmAuthEnabled.value = customAuthEnabled;\n        \n        submitFormWithParam('";
  private static final byte[]      _wl_block17Bytes = _getBytes(_wl_block17);


  private static final java.lang.String _wl_block18 = "',\n                            '";
  private static final byte[]      _wl_block18Bytes = _getBytes(_wl_block18);


  private static final java.lang.String _wl_block19 = "');\n    }\n\n    function onChangeCustomAuth()\n    {\n        submitFormWithParam('";
  private static final byte[]      _wl_block19Bytes = _getBytes(_wl_block19);


  private static final java.lang.String _wl_block20 = "');\n    }\n\n    function editTransportPolicies()\n    {\n        var theForm = \"";
  private static final byte[]      _wl_block20Bytes = _getBytes(_wl_block20);


  private static final java.lang.String _wl_block21 = "\";\n        var theParam = \"";
  private static final byte[]      _wl_block21Bytes = _getBytes(_wl_block21);


  private static final java.lang.String _wl_block22 = "\";\n        var theValue = \"";
  private static final byte[]      _wl_block22Bytes = _getBytes(_wl_block22);


  private static final java.lang.String _wl_block23 = "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function editServicePolicies()\n    {\n        editOperationPolicies(\"\");    \n    }\n\n    function editOperationPolicies(operation)\n    {\n        var theForm  = \"";
  private static final byte[]      _wl_block23Bytes = _getBytes(_wl_block23);


  private static final java.lang.String _wl_block24 = "\";\n\n        var opParamName = \"";
  private static final byte[]      _wl_block24Bytes = _getBytes(_wl_block24);


  private static final java.lang.String _wl_block25 = "\";\n        var elmOperation = document.forms[theForm].elements[opParamName];\n        elmOperation.value = operation;\n\n        var theParam = \"";
  private static final byte[]      _wl_block25Bytes = _getBytes(_wl_block25);


  private static final java.lang.String _wl_block26 = "\";\n\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[]      _wl_block26Bytes = _getBytes(_wl_block26);


  private static final java.lang.String _wl_block27 = "\"].elements[id];\n            node.value = acctname;\n        }\n    }\n            \n    function onChangeProcessWSSHeader(obj)\n    {\n        var theForm = \"";
  private static final byte[]      _wl_block27Bytes = _getBytes(_wl_block27);


  private static final java.lang.String _wl_block28 = "\"\n        var theValue = \"";
  private static final byte[]      _wl_block28Bytes = _getBytes(_wl_block28);


  private static final java.lang.String _wl_block29 = "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    ";
  private static final byte[]      _wl_block29Bytes = _getBytes(_wl_block29);


  private static final java.lang.String _wl_block30 = "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";
  private static final byte[]      _wl_block30Bytes = _getBytes(_wl_block30);


  private static final java.lang.String _wl_block31 = "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n</script>\n\n";
  private static final byte[]      _wl_block31Bytes = _getBytes(_wl_block31);


  private static final java.lang.String _wl_block32 = "\n\t";
  private static final byte[]      _wl_block32Bytes = _getBytes(_wl_block32);


  /**
   * Blocks 33 to 37 set up the unload warning; the text written after block 33 is the warning
   * message inside a double-quoted literal.
   */
  private static final java.lang.String _wl_block33 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
  private static final byte[]      _wl_block33Bytes = _getBytes(_wl_block33);


  private static final java.lang.String _wl_block34 = "\"\n        unloadWarning.formname = \"";
  private static final byte[]      _wl_block34Bytes = _getBytes(_wl_block34);


  private static final java.lang.String _wl_block35 = "\";\n        document.forms['";
  private static final byte[]      _wl_block35Bytes = _getBytes(_wl_block35);


  /**
   * The value written after this block is emitted without quotes, so it must be a valid script
   * expression such as true or false.
   */
  private static final java.lang.String _wl_block36 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
  private static final byte[]      _wl_block36Bytes = _getBytes(_wl_block36);


  private static final java.lang.String _wl_block37 = ";\n    }\n</script>\n";
  private static final byte[]      _wl_block37Bytes = _getBytes(_wl_block37);


  private static final java.lang.String _wl_block38 = "\n\n    <!-- Meta data table     -->\n    ";
  private static final byte[]      _wl_block38Bytes = _getBytes(_wl_block38);


  private static final java.lang.String _wl_block39 = "\n\n        ";
  private static final byte[]      _wl_block39Bytes = _getBytes(_wl_block39);


  private static final java.lang.String _wl_block40 = "\n\n    ";
  private static final byte[]      _wl_block40Bytes = _getBytes(_wl_block40);


  private static final java.lang.String _wl_block41 = "\n\n    <!--  display tabs  -->\n    ";
  private static final byte[]      _wl_block41Bytes = _getBytes(_wl_block41);


  private static final java.lang.String _wl_block42 = "\n        ";
  private static final byte[]      _wl_block42Bytes = _getBytes(_wl_block42);


  private static final java.lang.String _wl_block43 = "\n            ";
  private static final byte[]      _wl_block43Bytes = _getBytes(_wl_block43);


  private static final java.lang.String _wl_block44 = "\n\n                ";
  private static final byte[]      _wl_block44Bytes = _getBytes(_wl_block44);


  private static final java.lang.String _wl_block45 = "\n\n           ";
  private static final byte[]      _wl_block45Bytes = _getBytes(_wl_block45);


  private static final java.lang.String _wl_block46 = "\n                ";
  private static final byte[]      _wl_block46Bytes = _getBytes(_wl_block46);


  private static final java.lang.String _wl_block47 = "\n           ";
  private static final byte[]      _wl_block47Bytes = _getBytes(_wl_block47);


  private static final java.lang.String _wl_block48 = "\n                \n           ";
  private static final byte[]      _wl_block48Bytes = _getBytes(_wl_block48);


  private static final java.lang.String _wl_block49 = "\n    ";
  private static final byte[]      _wl_block49Bytes = _getBytes(_wl_block49);


  private static final java.lang.String _wl_block50 = "\n\n            ";
  private static final byte[]      _wl_block50Bytes = _getBytes(_wl_block50);


  private static final java.lang.String _wl_block51 = "\n\n                    ";
  private static final byte[]      _wl_block51Bytes = _getBytes(_wl_block51);


  private static final java.lang.String _wl_block52 = "\n                        ";
  private static final byte[]      _wl_block52Bytes = _getBytes(_wl_block52);


  private static final java.lang.String _wl_block53 = "\n                    ";
  private static final byte[]      _wl_block53Bytes = _getBytes(_wl_block53);


  private static final java.lang.String _wl_block54 = "\n\n\n    ";
  private static final byte[]      _wl_block54Bytes = _getBytes(_wl_block54);


  private static final java.lang.String _wl_block55 = "\n\n                        ";
  private static final byte[]      _wl_block55Bytes = _getBytes(_wl_block55);


  private static final java.lang.String _wl_block56 = "\n                            ";
  private static final byte[]      _wl_block56Bytes = _getBytes(_wl_block56);


  private static final java.lang.String _wl_block57 = "\n                                ";
  private static final byte[]      _wl_block57Bytes = _getBytes(_wl_block57);


  private static final java.lang.String _wl_block58 = "\n                            <td>&nbsp;</td>\n                        ";
  private static final byte[]      _wl_block58Bytes = _getBytes(_wl_block58);


  /**
   * Blocks 59 to 64 collect additional status messages and append them only when at least one was
   * written.
   */
  private static final java.lang.String _wl_block59 = "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte[]      _wl_block59Bytes = _getBytes(_wl_block59);


  private static final java.lang.String _wl_block60 = "';\n    var tableId = '";
  private static final byte[]      _wl_block60Bytes = _getBytes(_wl_block60);


  private static final java.lang.String _wl_block61 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte[]      _wl_block61Bytes = _getBytes(_wl_block61);


  /**
   * Written once per message, and each message lands inside a single-quoted literal, so an
   * apostrophe in a message ends the string.
   */
  private static final java.lang.String _wl_block62 = "\n                additionalMessages[index++] = '";
  private static final byte[]      _wl_block62Bytes = _getBytes(_wl_block62);


  private static final java.lang.String _wl_block63 = "';\n    ";
  private static final byte[]      _wl_block63Bytes = _getBytes(_wl_block63);


  private static final java.lang.String _wl_block64 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte[]      _wl_block64Bytes = _getBytes(_wl_block64);


  private static final java.lang.String _wl_block65 = "\n\n    <script type=\"text/javascript\">\n";
  private static final byte[]      _wl_block65Bytes = _getBytes(_wl_block65);


  /**
   * Blocks 66 to 72 emit one openGroup or closeGroup call per group to restore its shown or hidden
   * state on load; a group id sits inside single quotes.
   */
  private static final java.lang.String _wl_block66 = "\n            openGroup('";
  private static final byte[]      _wl_block66Bytes = _getBytes(_wl_block66);


  /**
   * The top group is opened with the extra 'banner_group_top_border' style, while the nested calls
   * in block 69 pass no style argument.
   */
  private static final java.lang.String _wl_block67 = "', 'banner_group_top_border')\n";
  private static final byte[]      _wl_block67Bytes = _getBytes(_wl_block67);


  private static final java.lang.String _wl_block68 = "\n            closeGroup('";
  private static final byte[]      _wl_block68Bytes = _getBytes(_wl_block68);


  private static final java.lang.String _wl_block69 = "\n                openGroup('";
  private static final byte[]      _wl_block69Bytes = _getBytes(_wl_block69);


  private static final java.lang.String _wl_block70 = "')\n";
  private static final byte[]      _wl_block70Bytes = _getBytes(_wl_block70);


  private static final java.lang.String _wl_block71 = "\n                closeGroup('";
  private static final byte[]      _wl_block71Bytes = _getBytes(_wl_block71);


  private static final java.lang.String _wl_block72 = "');\n";
  private static final byte[]      _wl_block72Bytes = _getBytes(_wl_block72);


  private static final java.lang.String _wl_block73 = "\n    </script>\n\n";
  private static final byte[]      _wl_block73Bytes = _getBytes(_wl_block73);


  private static final java.lang.String _wl_block74 = "\n\n\n";
  private static final byte[]      _wl_block74Bytes = _getBytes(_wl_block74);


  private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

}

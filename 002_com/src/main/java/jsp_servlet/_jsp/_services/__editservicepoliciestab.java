package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __editservicepoliciestab extends JspBase
 implements StaleIndicator {


  /**
   * Walks from the given tag up through its ancestors until it reaches a null parent. A null start
   * does nothing. preDestroy runs on every tag, classic or simple.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag               tmp = (Tag) t;
        // The parent is read before release(), because release may reset the tag's state,
        // including its parent link.
        t = ((Tag) t).getParent();
        // A failing release is ignored so that the tags above it are still released.
        try {
          tmp.release();
        }
        catch (Exception e) {
        }
      }
      else {
        // Any JspTag that is not a classic Tag is cast to SimpleTag. Simple tags have no release
        // step, so only their parent is followed.
        t = ((SimpleTag) t).getParent();
      }
    }
  }



  public boolean _isStale() {
    boolean _stale = true;
    // The servlet context must implement StaleChecker, or this cast throws ClassCastException. The
    // initial true is always overwritten.
    _stale =
      _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * The page counts as stale if the page or any of its three included files is stale. Checks stop
   * at the first hit. Any new include needs its own check here, with the same arguments.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/jsp/services/EditServicePoliciesTab.jsp",
                                1354205244000l, "10.3.6.0", "PST8PDT"))
      return true;
    if (checker.isResourceStale("/jsp/services/EditServicePoliciesOwsm.inc",
                                1354205244000l, "10.3.6.0", "PST8PDT"))
      return true;
    if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc",
                                1354205244000l, "10.3.6.0", "PST8PDT"))
      return true;
    if (checker.isResourceStale("/jsp/services/EditServicePoliciesCustomBindings.inc",
                                1354205244000l, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Static fields initialise in textual order. This flag and the encoding name must stay above the
   * first _getBytes call. Otherwise this assignment would run after a failure and reset the flag
   * to true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * intern() makes this a runtime value rather than a compile-time constant. If it moved below a
   * block array, _getBytes would see null and getBytes would throw.
   */
  private final static String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private final static String _wl_block0 =
    "\n\n";

  /**
   * Encodes one template block with the fixed encoding. On failure it clears the static flag and
   * returns null, so every derived byte array may be null. Callers must check _WL_ENCODED_BYTES_OK
   * before relying on the arrays. The Java platform must support UTF-8, so the catch branch is not
   * expected to run.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private final static String _wl_block1 =
    "\n";

  private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  /**
   * This block ends inside "if(" and the next block opens a quoted URL. The value written between
   * them forms the JavaScript condition, and the value after it forms the redirect target.
   */
  private final static String _wl_block2 =
    "\n\n<script type=\"text/javascript\">\n    if(";

  private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private final static String _wl_block3 =
    "){\n        document.location.href = '";

  private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  private final static String _wl_block4 =
    "';\n    }\n\n</script>\n";

  private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);


  /**
   * The unload warning is bound to the form named by the value written after block6. Submitting
   * that form skips the warning.
   */
  private final static String _wl_block5 =
    "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";

  private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);


  private final static String _wl_block6 =
    "\"\n        unloadWarning.formname = \"";

  private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private final static String _wl_block7 =
    "\";\n        document.forms['";

  private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);


  /**
   * The value written after this block becomes a bare JavaScript expression, so it must be a valid
   * boolean literal or expression.
   */
  private final static String _wl_block8 =
    "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";

  private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);


  private final static String _wl_block9 =
    ";\n    }\n</script>\n";

  private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  private final static String _wl_block10 =
    "\n\n<!-- Infotip for Policy Description -->\n<div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n    <table>\n        <tr>\n            <td>\n                <textarea class=\"tool_tip_text\" wrap='on' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n            </td>\n        </tr>\n    </table>\n</div>\n\n<script type=\"text/javascript\">\n    var statusFlags = \"";

  private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);


  /**
   * statusFlags is a comma-separated list. Entry N maps to the elements "section_N.contents" and
   * "section_N.image".
   */
  private final static String _wl_block11 =
    "\";\n\n    var STATUS_FLAG_ARRAY = new Array();\n    STATUS_FLAG_ARRAY = statusFlags.split(\",\");\n\n    ";

  private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);


  private final static String _wl_block12 =
    "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";

  private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);


  private final static String _wl_block13 =
    "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n    function toggle(id, index) {\n        var contentsElm = document.getElementById(id + \".contents\");\n        var imageElm = document.getElementById(id + \".image\");\n        if (contentsElm.style.display == \"none\") {\n            contentsElm.style.display = \"\";\n            imageElm.src = \"";

  private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);


  private final static String _wl_block14 =
    "/images/sb/minus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"";

  private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);


  private final static String _wl_block15 =
    "\";\n        } else {\n            contentsElm.style.display = \"none\";\n            imageElm.src = \"";

  private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);


  private final static String _wl_block16 =
    "/images/sb/plus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"";

  private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);


  private final static String _wl_block17 =
    "\";\n        }\n\n        var ajaxUrl = \"";

  private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);


  private final static String _wl_block18 =
    "\";\n        ajaxUrl = addUrlParameter(ajaxUrl, '";

  private final static byte[] _wl_block18Bytes = _getBytes(_wl_block18);


  /**
   * On every toggle, all flags are re-joined with commas and sent as one URL parameter. The server
   * therefore receives the whole state, not just the change.
   */
  private final static String _wl_block19 =
    "', STATUS_FLAG_ARRAY.join(\",\"));\n        makeRequestToUpdateToggle(ajaxUrl);\n    }\n\n    function expandSections() {\n        var sectionCount = STATUS_FLAG_ARRAY.length;\n\n        // If OWSM is selected, use only the first element. Otherwise, use the entire array\n        if (\"";

  private final static byte[] _wl_block19Bytes = _getBytes(_wl_block19);


  /**
   * The two written values are compared as JavaScript strings. When they are equal, only section_0
   * is processed and it is forced open.
   */
  private final static String _wl_block20 =
    "\" == \"";

  private final static byte[] _wl_block20Bytes = _getBytes(_wl_block20);


  private final static String _wl_block21 =
    "\") {\n            sectionCount = 1;\n\n            // Always expand the the section for OWSM\n            STATUS_FLAG_ARRAY[0] = \"";

  private final static byte[] _wl_block21Bytes = _getBytes(_wl_block21);


  /**
   * A section opens only when its flag equals the value written after this block. Any other flag,
   * including a missing entry, leaves it closed.
   */
  private final static String _wl_block22 =
    "\";\n        }\n\n        for (var index = 0; index < sectionCount; index++) {\n            var secId = \"section_\" + index;\n            var contentsElm = document.getElementById(secId + \".contents\");\n            var imageElm = document.getElementById(secId + \".image\");\n            if (STATUS_FLAG_ARRAY[index] == \"";

  private final static byte[] _wl_block22Bytes = _getBytes(_wl_block22);


  private final static String _wl_block23 =
    "\") {\n                contentsElm.style.display = \"\";\n                imageElm.src = \"";

  private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);


  private final static String _wl_block24 =
    "/images/sb/minus_box.gif\";\n            } else {\n                contentsElm.style.display = \"none\";\n                imageElm.src = \"";

  private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);


  private final static String _wl_block25 =
    "/images/sb/plus_box.gif\";\n            }\n        }\n    }\n\n    function changeBindingMode(obj)\n    {\n        var theForm = \"";

  private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);


  private final static String _wl_block26 =
    "\";\n        var theParam = \"";

  private final static byte[] _wl_block26Bytes = _getBytes(_wl_block26);


  /**
   * The form is submitted only when the radio state differs from its initial state, so clicking
   * the current choice does nothing.
   */
  private final static String _wl_block27 =
    "\"\n        var theValue = obj.value;\n        if (obj.checked != obj.defaultChecked) {\n            submitFormWithParam(theForm, theParam, theValue);\n        }\n    }\n\n    function onClickAdd(formname, scope, operation)\n    {\n        var theForm = document.forms[formname];\n        var theElement = theForm.elements[\"";

  private final static byte[] _wl_block27Bytes = _getBytes(_wl_block27);


  private final static String _wl_block28 =
    "\"];\n        theElement.value = scope;\n        theElement = theForm.elements[\"";

  private final static byte[] _wl_block28Bytes = _getBytes(_wl_block28);


  /**
   * The form is submitted only when a truthy name is passed. An empty or undefined name leaves the
   * form untouched.
   */
  private final static String _wl_block29 =
    "\"];\n        theElement.value = operation;\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"";

  private final static byte[] _wl_block29Bytes = _getBytes(_wl_block29);


  private final static String _wl_block30 =
    "\"];\n\n            // update the \"type_for_add_policy\" param with the type\n            var theElement = theForm.elements[\"";

  private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);


  private final static String _wl_block31 =
    "\"];\n            theElement.value=type;\n\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"";

  private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);


  private final static String _wl_block32 =
    "\"];\n            node.value = name;\n\n            // update the \"addPolicy\" param with dummy value\n            var theParam = \"";

  private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);


  private final static String _wl_block33 =
    "\";\n            var theValue = \"true\"\n\n            // ... and submit the form with \"addPolicy\" param.\n            submitFormWithParam(\"";

  private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);


  private final static String _wl_block34 =
    "\", theParam, theValue);\n        }\n    }\n\n</script>\n\n";

  private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);


  private final static String _wl_block35 =
    "\n\n    <!-- Meta data table     -->\n    ";

  private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);


  private final static String _wl_block36 =
    "\n\n        ";

  private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);


  private final static String _wl_block37 =
    "\n\n    ";

  private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);


  private final static String _wl_block38 =
    "\n\n    <!--  display tabs  -->\n    ";

  private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);


  private final static String _wl_block39 =
    "\n\n            ";

  private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);


  private final static String _wl_block40 =
    "\n\n                ";

  private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);


  private final static String _wl_block41 =
    "\n                \n            ";

  private final static byte[] _wl_block41Bytes = _getBytes(_wl_block41);


  private final static String _wl_block42 =
    "\n                ";

  private final static byte[] _wl_block42Bytes = _getBytes(_wl_block42);


  private final static String _wl_block43 =
    "\n            ";

}

/*
 * Renders the Policies tab of a service as HTML and inline JavaScript, from objects read from the
 * session: the service, the edit form, column delegate maps and saved toggle flags. _jspService
 * writes static text blocks, encoded once by _getBytes, between printed values. It drives a nested
 * tree of console tags that ends in a form whose policy block depends on the form's binding mode.
 * A skip-page result or an error hands the open tag chain to _releaseTags. Section ids are
 * numbered in the order the inline scripts rebuild them, and _staticIsStale watches the page and
 * its three includes.
 */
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
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.OperationPoliciesTag;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServicePoliciesTabForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.service.PolicyBinding;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Serves the Policies tab page and answers staleness questions through StaleIndicator. All of its
 * fields are static: final text blocks, their encoded bytes, and one encoding flag that is written
 * only while the class is initialised. Every tag handler and every value read from the session
 * lives in locals of _jspService or of a helper. Nothing from one request is kept for the next,
 * and concurrent requests share only the fixed blocks and that flag.
 */
public final class __editservicepoliciestab extends JspBase
 implements StaleIndicator {


  /**
   * Walks from the given tag up through its ancestors until it reaches a null parent. A null start
   * does nothing. preDestroy runs on every tag, classic or simple.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    // The loop stops after it handles a tag whose parent is null. Every outermost tag on this
    // page, PageStart, TaskLayout and PageEnd, is given setParent(null), so a walk started from
    // any tag opened here ends at the outermost one. Starting from a child therefore releases that
    // child and then each enclosing tag, innermost first.
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag               tmp = (Tag) t;
        // The parent is read before release(), because release may reset the tag's state,
        // including its parent link.
        t = ((Tag) t).getParent();
        // A failing release is ignored so that the tags above it are still released.
        try {
          // tmp still names the current tag, because t has already moved to the parent. Release
          // therefore runs on the child only after its parent link was saved, and the next pass
          // handles the parent. Example: starting from a column tag, the order is column, table,
          // cell, form tag, layout, and each gets preDestroy and then release.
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



  /**
   * Answers the stale question for this servlet by passing its servlet context, cast to
   * StaleChecker, to the static check. The page keeps no staleness state of its own, so each call
   * asks the context again about the page file and its three included files.
   */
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
    // Every resource is checked with its path followed by the same three fixed arguments. The
    // checks are joined by early returns, so their order only decides which check answers first.
    // The result is true as soon as any one of the four paths is reported stale, and the paths
    // after it are not asked.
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
    // Reached only after all four resources, the page and its three includes, were reported
    // current.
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
  /**
   * Each template block is kept as a String and, in the Bytes field that follows, as bytes made by
   * _getBytes. Every write in _jspService passes the bytes first and a literal copy of the same
   * text second. A change to a block's text must therefore be made in the field and in every write
   * call that passes it.
   */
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
      // String.getBytes with a charset name declares UnsupportedEncodingException, so this call
      // needs the catch even though the name is fixed to UTF-8.
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      // The flag is static, so one failed block marks the whole class for every request.
      // _jspService passes the flag to the writer through setInitCharacterEncoding on each
      // request, together with the encoding name.
      _WL_ENCODED_BYTES_OK = false;
      // Returning null instead of throwing lets class initialisation go on, so every Bytes field
      // after this one is still assigned.
      return null;
    }
  }

  /**
   * Built once, while the class is initialised. Every request reuses the same array and never
   * encodes this text again.
   */
  private final static byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  /**
   * A single newline. Its byte form is the block written most often: once for each template line
   * that produced no other output.
   */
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


  /**
   * Closes the JavaScript if condition and opens a single-quoted string assigned to
   * document.location.href. The URL printed next therefore sits between single quotes, and the
   * following block closes them.
   */
  private final static String _wl_block3 =
    "){\n        document.location.href = '";

  private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  /**
   * Ends the redirect string, the if block and the script. When the printed condition is false,
   * the script does nothing and the browser goes on reading the rest of the page.
   */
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


  /**
   * Closes the double-quoted warning text and opens the double-quoted value of
   * unloadWarning.formname, which gets the form name next.
   */
  private final static String _wl_block6 =
    "\"\n        unloadWarning.formname = \"";

  private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  /**
   * Closes the formname string and opens a single-quoted key into document.forms. The form name is
   * printed a second time here, to find the form element whose onsubmit handler is replaced.
   */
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


  /**
   * Ends the statement that sets hasChanges, then closes pageStartOnLoad and its script element.
   */
  private final static String _wl_block9 =
    ";\n    }\n</script>\n";

  private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  /**
   * Writes an infotip box at fixed pixel coordinates, holding a readonly textarea, then opens the
   * script that keeps section toggle state. The block stops inside the double-quoted value of
   * statusFlags, so the saved flag text is printed straight into that JavaScript string.
   */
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


  /**
   * Starts localPageOnLoad, which pageStartOnLoad calls only when it is defined, and opens the
   * double-quoted name used to look up the form in document.forms.
   */
  private final static String _wl_block12 =
    "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";

  private final static byte[] _wl_block12Bytes = _getBytes(_wl_block12);


  /**
   * Holds the rest of localPageOnLoad and the first half of toggle. toggle finds a section's two
   * elements by adding .contents and .image to the id it gets, and treats only an inline display
   * of none as closed. Any other value counts as open, including the empty value a row has before
   * expandSections touches it. The first click on such a row therefore closes it.
   */
  private final static String _wl_block13 =
    "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n    function toggle(id, index) {\n        var contentsElm = document.getElementById(id + \".contents\");\n        var imageElm = document.getElementById(id + \".image\");\n        if (contentsElm.style.display == \"none\") {\n            contentsElm.style.display = \"\";\n            imageElm.src = \"";

  private final static byte[] _wl_block13Bytes = _getBytes(_wl_block13);


  /**
   * Completes the minus image path after the printed context path, then opens the string stored at
   * the clicked index when a section opens.
   */
  private final static String _wl_block14 =
    "/images/sb/minus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"";

  private final static byte[] _wl_block14Bytes = _getBytes(_wl_block14);


  /**
   * Closes the open-flag string and starts the else branch. That branch hides the contents row and
   * then switches to the plus image, whose path starts with the context path printed next.
   */
  private final static String _wl_block15 =
    "\";\n        } else {\n            contentsElm.style.display = \"none\";\n            imageElm.src = \"";

  private final static byte[] _wl_block15Bytes = _getBytes(_wl_block15);


  /**
   * Completes the plus image path and opens the string stored at the clicked index when a section
   * closes.
   */
  private final static String _wl_block16 =
    "/images/sb/plus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"";

  private final static byte[] _wl_block16Bytes = _getBytes(_wl_block16);


  /**
   * Ends both branches of toggle and opens the double-quoted base URL for the AJAX request. The
   * server prints the URL built in _jspService into it.
   */
  private final static String _wl_block17 =
    "\";\n        }\n\n        var ajaxUrl = \"";

  private final static byte[] _wl_block17Bytes = _getBytes(_wl_block17);


  /**
   * Closes the base URL and opens the single-quoted parameter name passed to addUrlParameter, so
   * the flags are sent under the name printed next.
   */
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


  /**
   * Closes the mode comparison. In OWSM mode the loop count is cut to one, and flag 0 is set to
   * the open value printed next, so the single OWSM section is opened whatever was saved.
   */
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


  /**
   * The branch for an open flag. An empty display string shows the contents row, and the image
   * path started by the printed context path becomes the minus box.
   */
  private final static String _wl_block23 =
    "\") {\n                contentsElm.style.display = \"\";\n                imageElm.src = \"";

  private final static byte[] _wl_block23Bytes = _getBytes(_wl_block23);


  /**
   * Completes the minus image path, then starts the else branch, which hides the contents row and
   * switches to the plus box path.
   */
  private final static String _wl_block24 =
    "/images/sb/minus_box.gif\";\n            } else {\n                contentsElm.style.display = \"none\";\n                imageElm.src = \"";

  private final static byte[] _wl_block24Bytes = _getBytes(_wl_block24);


  /**
   * Closes expandSections and starts changeBindingMode. theForm holds the form name as a string,
   * not a form object, and is passed to submitFormWithParam with the parameter name and the
   * clicked radio's value.
   */
  private final static String _wl_block25 =
    "/images/sb/plus_box.gif\";\n            }\n        }\n    }\n\n    function changeBindingMode(obj)\n    {\n        var theForm = \"";

  private final static byte[] _wl_block25Bytes = _getBytes(_wl_block25);


  /**
   * Closes the form name string and opens the double-quoted parameter name that changeBindingMode
   * submits. The rewritten changePolicyType name is printed into it.
   */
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


  /**
   * Stores the scope argument in the first hidden field, then opens the lookup of the second
   * hidden field, which gets the operation argument.
   */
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


  /**
   * Looks up the form by name inside onSelectPolicy, then opens the element lookup for the first
   * hidden field, whose rewritten name is printed next.
   */
  private final static String _wl_block30 =
    "\"];\n\n            // update the \"type_for_add_policy\" param with the type\n            var theElement = theForm.elements[\"";

  private final static byte[] _wl_block30Bytes = _getBytes(_wl_block30);


  /**
   * Stores the type argument and opens the element lookup for the field that gets the selected
   * policy name.
   */
  private final static String _wl_block31 =
    "\"];\n            theElement.value=type;\n\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"";

  private final static byte[] _wl_block31Bytes = _getBytes(_wl_block31);


  /**
   * Stores the policy name in that field and opens the double-quoted name of the parameter that
   * marks the submission as an add.
   */
  private final static String _wl_block32 =
    "\"];\n            node.value = name;\n\n            // update the \"addPolicy\" param with dummy value\n            var theParam = \"";

  private final static byte[] _wl_block32Bytes = _getBytes(_wl_block32);


  /**
   * The add parameter is sent with the text true. The form name that submitFormWithParam needs is
   * printed next, between double quotes.
   */
  private final static String _wl_block33 =
    "\";\n            var theValue = \"true\"\n\n            // ... and submit the form with \"addPolicy\" param.\n            submitFormWithParam(\"";

  private final static byte[] _wl_block33Bytes = _getBytes(_wl_block33);


  /**
   * Closes onSelectPolicy and the whole script element opened after the infotip markup, then
   * leaves two newlines before the task layout starts.
   */
  private final static String _wl_block34 =
    "\", theParam, theValue);\n        }\n    }\n\n</script>\n\n";

  private final static byte[] _wl_block34Bytes = _getBytes(_wl_block34);


  /**
   * Written at the start of each pass of the task layout body, before the metadata table. The HTML
   * comment only labels the output.
   */
  private final static String _wl_block35 =
    "\n\n    <!-- Meta data table     -->\n    ";

  private final static byte[] _wl_block35Bytes = _getBytes(_wl_block35);


  /**
   * _wl_block36, _wl_block37 and _wl_block39 to _wl_block43 carry only newlines and indentation
   * between tags. They change the spacing of the HTML sent to the browser, not what it shows, and
   * several tags write them more than once.
   */
  private final static String _wl_block36 =
    "\n\n        ";

  private final static byte[] _wl_block36Bytes = _getBytes(_wl_block36);


  private final static String _wl_block37 =
    "\n\n    ";

  private final static byte[] _wl_block37Bytes = _getBytes(_wl_block37);


  /**
   * Marks the start of the tab bar in the output with an HTML comment, written before the
   * includetable element.
   */
  private final static String _wl_block38 =
    "\n\n    <!--  display tabs  -->\n    ";

  private final static byte[] _wl_block38Bytes = _getBytes(_wl_block38);


  private final static String _wl_block39 =
    "\n\n            ";

  private final static byte[] _wl_block39Bytes = _getBytes(_wl_block39);


  private final static String _wl_block40 =
    "\n\n                ";

  private final static byte[] _wl_block40Bytes = _getBytes(_wl_block40);


  /**
   * A newline, a line of spaces and indentation, written once after the alert rules tab and before
   * the optional Policies tab.
   */
  private final static String _wl_block41 =
    "\n                \n            ";

  private final static byte[] _wl_block41Bytes = _getBytes(_wl_block41);


  private final static String _wl_block42 =
    "\n                ";

  private final static byte[] _wl_block42Bytes = _getBytes(_wl_block42);


  /**
   * The last block whose text is also kept as a String field.
   */
  private final static String _wl_block43 =
    "\n            ";
    /**
     * From this field on, only the encoded bytes are kept, and each write passes the matching text
     * as a literal. The bytes of _wl_block43 are built from a literal rather than from the String
     * field, so both copies must stay equal.
     */
    private static final byte[] _wl_block43Bytes = _getBytes("\n            ");
    private static final byte[] _wl_block44Bytes = _getBytes("\n    \n    ");
    /**
     * Opens the radio table. Its first row is a bold heading inside a help span, and the span's
     * title attribute gets the tooltip printed next.
     */
    private static final byte[] _wl_block45Bytes = _getBytes("\n            <table border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\n                <tr>\n                    <td colspan=\"3\">\n                        <span class=\"help\" title=\"");
    private static final byte[] _wl_block46Bytes = _getBytes("\">\n                            <strong>");
    /**
     * Closes the heading row and opens the first radio input up to its name attribute. Each radio
     * row has three cells: a spacer, the radio itself and its label.
     */
    private static final byte[] _wl_block47Bytes = _getBytes("</strong>\n                        </span>\n                    </td>\n                </tr>\n                <tr>\n                    <td>&nbsp;</td>\n                    <td align=\"left\" valign=\"middle\">\n                        <input type=\"radio\"\n                               name=\"");
    private static final byte[] _wl_block48Bytes = _getBytes("\"\n                               value=\"");
    /**
     * Closes the value attribute, calls changeBindingMode on click, and leaves the input tag open
     * so that the disabled word and then the checked word can be printed into it.
     */
    private static final byte[] _wl_block49Bytes = _getBytes("\"\n                               onClick=\"changeBindingMode(this)\"\n                               ");
    /**
     * The single space between the disabled word and the checked word inside the input tag.
     */
    private static final byte[] _wl_block50Bytes = _getBytes(" ");
    /**
     * Closes the input and its cell, then opens the label cell with a help span whose title gets
     * the tooltip printed next.
     */
    private static final byte[] _wl_block51Bytes = _getBytes(" />\n                    </td>\n                    <td align=\"left\" valign=\"middle\">\n                        <span class=\"help\" title=\"");
    private static final byte[] _wl_block52Bytes = _getBytes("\">");
    /**
     * Ends the OWSM label row and opens the heading row of the second group. Both the WSDL radio
     * and the custom radio sit under this one heading.
     */
    private static final byte[] _wl_block53Bytes = _getBytes("</span>\n                    </td>\n                </tr>\n                <tr>\n                    <td colspan=\"3\">\n                        <span class=\"help\" title=\"");
    /**
     * Used after the WSDL label. It closes that row and goes straight into the next radio row with
     * no heading between, so the custom-binding radio joins the WSDL radio in the second group.
     */
    private static final byte[] _wl_block54Bytes = _getBytes("</span>\n                    </td>\n                </tr>\n                <tr>\n                    <td>&nbsp;</td>\n                    <td align=\"left\" valign=\"middle\">\n                        <input type=\"radio\"\n                               name=\"");
    /**
     * Closes the last label, its row and the whole radio table.
     */
    private static final byte[] _wl_block55Bytes = _getBytes("</span>\n                    </td>\n                </tr>\n            </table>\n        ");
    private static final byte[] _wl_block56Bytes = _getBytes("\n\n     ");
    private static final byte[] _wl_block57Bytes = _getBytes("\n        ");
    private static final byte[] _wl_block58Bytes = _getBytes("\n    ");
    /**
     * Opens the outer policy_shell table that holds every section of the service-binding block.
     * _wl_block90 closes it after the last operation section.
     */
    private static final byte[] _wl_block59Bytes = _getBytes("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"policy_shell\" width=\"100%\">\n    ");
    /**
     * Starts a section header row and opens the id attribute of the toggle image. The section id
     * printed next is followed by .image, which is the element that toggle and expandSections look
     * up.
     */
    private static final byte[] _wl_block60Bytes = _getBytes("\n    <tr>\n        <td height=\"28px\" width=\"1%\"  align=\"center\" class=\"policy_top_and_bottom_borders_only\">\n          <img id=\"");
    private static final byte[] _wl_block61Bytes = _getBytes(".image\" src=\"");
    /**
     * The toggle image starts as the minus box. Only expandSections or a click changes it, so a
     * section the script never processes keeps the minus image and stays shown. The block then
     * opens the toggle call and its first single-quoted argument.
     */
    private static final byte[] _wl_block62Bytes = _getBytes("/images/sb/minus_box.gif\" alt=\"\" width=\"15\" align=\"absmiddle\" height=\"15\" onClick=\"toggle('");
    /**
     * Separates the two single-quoted toggle arguments, the section id and the index, with no
     * space between them.
     */
    private static final byte[] _wl_block63Bytes = _getBytes("','");
    /**
     * Closes the onClick attribute and the toggle cell, then opens the icon cell of the section
     * header. The icon path is printed next.
     */
    private static final byte[] _wl_block64Bytes = _getBytes("')\" style=\"cursor:pointer;\"/>\n        </td>\n        <td height=\"28px\" width=\"99%\" align=\"left\"   class=\"policy_no_right_border\">\n          <img src=\"");
    /**
     * Separates the icon path from its alt text.
     */
    private static final byte[] _wl_block65Bytes = _getBytes("\" alt=\"");
    /**
     * Closes the icon and adds a non-breaking space before the section title text.
     */
    private static final byte[] _wl_block66Bytes = _getBytes("\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />&nbsp;");
    /**
     * Closes the header row and opens the id of the contents row. The section id printed next gets
     * the .contents suffix from the following block.
     */
    private static final byte[] _wl_block67Bytes = _getBytes("\n        </td>\n    </tr>\n    <tr id=\"");
    /**
     * Completes the contents row id and opens the nested table whose first row is the tan header
     * for service-level policies.
     */
    private static final byte[] _wl_block68Bytes = _getBytes(".contents\">\n        <td class=\"policy_gray_cell\"></td>\n        <td class=\"policy_top_border_only\">\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" >\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
    private static final byte[] _wl_block69Bytes = _getBytes("/images/sb/service_level_policies.gif\" alt=\"");
    private static final byte[] _wl_block70Bytes = _getBytes("\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
    /**
     * Ends the header text and opens the cell that holds the service-level policy table and its
     * Add button.
     */
    private static final byte[] _wl_block71Bytes = _getBytes("\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents\">\n                        ");
    private static final byte[] _wl_block72Bytes = _getBytes("\n\n                            ");
    private static final byte[] _wl_block73Bytes = _getBytes("\n                        ");
    private static final byte[] _wl_block74Bytes = _getBytes("\n                    </td>\n                </tr>\n            </table>\n        </td>\n    </tr>\n");
    /**
     * The operation sections use this separator, with a space after the comma, between their
     * toggle arguments. The index is still passed as a quoted string.
     */
    private static final byte[] _wl_block75Bytes = _getBytes("', '");
    /**
     * Same role as _wl_block64, but with a space before the closing quote of onClick and a space
     * before the self-closing slash.
     */
    private static final byte[] _wl_block76Bytes = _getBytes("') \" style=\"cursor:pointer;\" />\n        </td>\n        <td height=\"28px\" width=\"99%\" align=\"left\"   class=\"policy_no_right_border\">\n          <img src=\"");
    /**
     * Opens the contents row of an operation section and its nested table, but writes no rows into
     * it, because the rows that follow depend on the operation.
     */
    private static final byte[] _wl_block77Bytes = _getBytes(".contents\">\n        <td class=\"policy_gray_cell\"></td>\n        <td class=\"policy_top_border_only\">\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" >\n        ");
    /**
     * Starts one tan header row. The operation-level, request and response headers all use it,
     * each followed by its own icon block.
     */
    private static final byte[] _wl_block78Bytes = _getBytes("\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
    private static final byte[] _wl_block79Bytes = _getBytes("/images/sb/operation_level_policies.gif\" alt=\"");
    /**
     * Gives the operation-level cell a bottom border, because a request row always follows it.
     */
    private static final byte[] _wl_block80Bytes = _getBytes("\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents_bottom_border_only\">\n                        ");
    /**
     * Closes the operation-level policies row after its table and Add button.
     */
    private static final byte[] _wl_block81Bytes = _getBytes("\n                    </td>\n                </tr>\n        ");
    private static final byte[] _wl_block82Bytes = _getBytes("/images/sb/icon_request_policy.gif\" alt=\"");
    /**
     * Ends with class= and no quote, so the class name printed after it stands unquoted in the
     * HTML. This works because neither of the two possible names contains a space.
     */
    private static final byte[] _wl_block83Bytes = _getBytes("\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=");
    /**
     * Closes the td tag that got the unquoted class and indents before the request table.
     */
    private static final byte[] _wl_block84Bytes = _getBytes(" >\n                        ");
    /**
     * Closes the request policies row.
     */
    private static final byte[] _wl_block85Bytes = _getBytes("\n\n                    </td>\n                </tr>\n                ");
    private static final byte[] _wl_block86Bytes = _getBytes("/images/sb/icon_response_policy.gif\" alt=\"");
    /**
     * The response icon gets a width of 17, one pixel wider than the other header icons, which use
     * 16.
     */
    private static final byte[] _wl_block87Bytes = _getBytes("\" width=\"17\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
    /**
     * Closes the response policies row after its table and Add button.
     */
    private static final byte[] _wl_block88Bytes = _getBytes("\n                    </td>\n                </tr>\n                ");
    /**
     * Closes the inner table and the contents row of one operation section.
     */
    private static final byte[] _wl_block89Bytes = _getBytes("\n            </table>\n        </td>\n    </tr>\n");
    /**
     * Closes the policy_shell table opened by _wl_block59.
     */
    private static final byte[] _wl_block90Bytes = _getBytes("\n</table>\n");
    /**
     * Opens the script that defines addCompatible. It is written only in the OWSM branch, and the
     * function uses the form name and parameter name printed next.
     */
    private static final byte[] _wl_block91Bytes = _getBytes("\n\n<script type=\"text/javascript\">\n    function addCompatible() {\n        var formname = \"");
    private static final byte[] _wl_block92Bytes = _getBytes("\";\n        var paramName = \"");
    /**
     * After the script, this block opens the OWSM policy_shell table, so the single section header
     * follows directly.
     */
    private static final byte[] _wl_block93Bytes = _getBytes("\";\n        var paramValue = \"addCompatible\"; /* value is never used; It can be any non-empty string */\n        submitFormWithParam(formname, paramName, paramValue);\n    }\n</script>\n\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"policy_shell\" width=\"100%\">\n    ");
    private static final byte[] _wl_block94Bytes = _getBytes("\n                                          ");
    private static final byte[] _wl_block95Bytes = _getBytes("\n                    ");
    private static final byte[] _wl_block96Bytes = _getBytes("\n\n                        ");
    /**
     * Closes the OWSM section's contents cell, its inner table, its row and the shell table.
     */
    private static final byte[] _wl_block97Bytes = _getBytes("\n                    </td>\n                </tr>\n            </table>\n        </td>\n    </tr>\n</table>\n");
    /**
     * Calls expandSections once, when the browser reaches this script while reading the page.
     */
    private static final byte[] _wl_block98Bytes = _getBytes("\n        <script type=\"text/javascript\">\n            expandSections();\n        </script>\n");
    /**
     * The iframe takes its image from a fixed absolute path. The other images on the page build
     * their paths from the printed context path.
     */
    private static final byte[] _wl_block99Bytes = _getBytes("\n\n<iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\"\n        scrolling=\"no\"\n        style=\"position:absolute;display:none;\" title=\"ANNOTATION_INFOTIP_IFRAME\"\n        frameborder=\"0\" >\n</iframe>\n\n");




    /**
     * Builds the whole tab in one pass: client scripts first, then the nested layout and tag tree,
     * then the closing scripts. Any tag that ends the page stops output right there.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Always points to the innermost open tag, so the catch block can release exactly the tags
        // still open. Every tag sets it before doStartTag and resets it to the parent after
        // release.
        JspTag _activeTag = null;
        Object page = this;
        // Errors are sent to the main error page. A session is joined, and output uses an 8 KB
        // buffer that flushes itself.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The header and the writer encoding below must both stay UTF-8, because the fixed blocks
        // are stored already encoded.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // out starts as the page writer. Every pushBody or popBody reassigns it, and _bw is cast
        // again after each change, so fixed-text writes and printed values always go to the same
        // writer.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;
        // The writer is told the encoding the byte blocks were made with, so it can write them
        // directly.
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // The writer as it stood before any pushBody. The catch block pops bodies until out is
        // back to this one.
        final Object pageContextOriginalOut = out;
        // A session is created if none exists, but the attributes read below must already be
        // stored in it.
        HttpSession session = request.getSession(true);
        // Every tag on the page is opened and closed inside this one try. An exception from any of
        // them reaches the catch at the end, which unwinds the pushed bodies and the open tags.
        try {
            // Only whitespace is written before the first script block.
            _bw.write(_wl_block0Bytes, "\n\n");
            // This write and the ones after it, up to the start of the first script, emit only
            // newlines: counting from the first write, 2 + 25 + 2 + 4 + 2 = 35 in all. They add
            // whitespace to the response and nothing else.
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block0Bytes, "\n\n");

            // The session must hold the service under "object". It is dereferenced on the next
            // line before any null check.
            ServiceObject service = (ServiceObject) session.getAttribute("object");
            // Proxy services browse for server-side policies and business services for client-side
            // ones. The value is sent to the OWSM policy browser as policyType.
            String policyTypeToBrowseFor = service.isProxy() ? PolicyInfo.AttachTo.SERVER.toString() : PolicyInfo.AttachTo.CLIENT.toString();

            // Only the service's global name is carried into the refresh URL.
            Map<String, String> reqParamNamesValues = new HashMap<String, String>();
            // When service is null the map stays empty, and the refresh URL is built with no
            // servicename entry.
            if (service != null) {
                reqParamNamesValues.put("servicename", service.getServiceRef().getGlobalName());
            }

            // When a modification check is required, the script sends the browser to the refresh
            // URL at once, before the rest of the page matters. The boolean prints as true or
            // false inside the JavaScript if.
            _bw.write(_wl_block2Bytes, "\n\n<script type=\"text/javascript\">\n    if(");
            out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
            _bw.write(_wl_block3Bytes, "){\n        document.location.href = '");
            // The refresh URL is built for the EDIT_SERVICE_POLICIES_TAB action from the map
            // filled above, and printed inside single quotes. String.valueOf prints a null URL as
            // the text null.
            out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, ServiceActions.EDIT_SERVICE_POLICIES_TAB, reqParamNamesValues)));
            _bw.write(_wl_block4Bytes, "';\n    }\n\n</script>\n");

            // Both checks must pass for the Policies tab to appear and for effective WSDL policies
            // to load.
            boolean showWsPolicies = service.canServiceTypeHaveTransportOrWsPolicies()
                    && service.canHaveWsPolicy(request);
            // The session must hold the form under "actionform". Its binding mode is read
            // throughout the page without a null check.
            EditServicePoliciesTabForm form = (EditServicePoliciesTabForm) session
                    .getAttribute("actionform");

            // Stays null unless the WSDL-mode load just below runs. The service-binding and OWSM
            // branches never read it.
            String[][] policyTbl = null;
            // Effective policies are loaded only in WSDL-attachment mode for services that can
            // carry WS policies. Otherwise policyTbl stays null, and the WSDL branch below passes
            // it to OperationPoliciesTag unchanged.
            if (showWsPolicies && form.getPolicyBindingMode().equals("wsdl-policy-attachments")) {
                policyTbl = UIHelper.getEffectivePoliciesFromSession(service, request);
            }

            // This name ties together the form tag, the unload warning, the script lookups and
            // each button's form target. All of them must use the same value.
            String formname = "policy_form";
            // The full name feeds the titles, the description and the rebuilt ref below.
            String fullname = service.getServiceFullName();
            Ref.getLocalNamePart(fullname);
            // Proxies use the proxy title text and business services the service title text. Both
            // get the full name as their argument.
            ServiceText titleText = service.isProxy() ? ServiceText.VIEW_PROXY_TITLE
                    : ServiceText.VIEW_SERVICE_TITLE;
            String title = titleText.get(request, fullname);
            // The description is formatted with the request locale and the full name as its only
            // argument.
            String desc = ServiceText.VIEW_SERVICE_DESC.get(request.getLocale(),
                    new Object[] { fullname });
            // The icon chosen here is reused by the task table, the page header inside the form
            // and the service section images.
            Icon icon = service.isProxy() ? Icon.ICON_PROXY_SERVICE
                    : Icon.ICON_BUSINESS_SERVICE;
            // The path is the context path, then /images/sb/, then the icon's name and .gif.
            // Example: with a context path of /ctx, the result starts with /ctx/images/sb/ and
            // ends with .gif.
            String iconSrcService = request.getContextPath() + "/images/sb/"
                    + icon.getName() + ".gif";
            // Every operation section header uses this one icon path.
            String iconSrcOperation = request.getContextPath()
                    + "/images/sb/icon_operation.gif";
            // Used as the page header's icon title and as the alt text of the service section
            // icon.
            Text iconTitle = service.isProxy() ? ServiceText.PROXY_SERVICE
                    : ServiceText.BUSINESS_SERVICE;
            // Alt text of every operation section icon.
            Text operationTitle = ServiceText.OPERATION;

            // Type id used to rebuild the service reference: ProxyService for proxies,
            // BusinessService otherwise.
            String typeId = service.isProxy() ? "ProxyService" : "BusinessService";
            // The ref is rebuilt from the full name with a type id chosen by proxy or business,
            // and all the tab and section URLs below use it.
            Ref ref = Ref.makeRef(typeId, Ref.getNames(fullname));

            // The detail URL is built from the rebuilt ref's full name, while the other tab URLs
            // below use its global name. Each URL gets the ref's type id, and this one also takes
            // null as its last argument.
            String serviceUrl = UIHelper.getServiceDetailUrl(request, ref
                    .getFullName(), ref.getTypeId(), null);
            // Operations tab target, built from the global name and type id.
            String operationDetailUrl = ServiceHelper.getOperationDetailUrl(request, ref
                    .getGlobalName(), ref.getTypeId());
            // Alert rules tab target, built the same way.
            String operationAlertRulesUrl = ServiceHelper.getAlertRuleSummaryUrl(request, ref
                    .getGlobalName(), ref.getTypeId());
            // Security tab target, used only when that tab is drawn.
            String serviceSecurityUrl = ServiceHelper.getSecuritySummaryUrl(request, ref
                    .getGlobalName(), ref.getTypeId());
            // Used twice: as the Policies tab link and as the return URL of the project explorer
            // reference.
            String servicePoliciesUrl = ServiceHelper.getPoliciesSummaryUrl(request, ref
                    .getGlobalName(), ref.getTypeId());

            // Edit permission controls the radios, every Add button, and the Update and Reset
            // buttons.
            boolean canEditPolicies = ServiceActions.SUBMIT_SERVICE_POLICIES_TAB
                    .isCommandEnabled(request);

            //set the Back url
            String backUrl = ReturnLocation.getBackToParentUrl(request);

            // For business services the Security tab is shown only with identity assertions or attached OWSM policies.
            boolean showWssServiceAccount = false;
            // Proxies skip this test, so showWssServiceAccount stays false for them. The Security
            // tab check later admits every proxy on its own.
            if (!service.isProxy()) {
                // Example: a business service with a web-service security policy but no identity
                // assertions fails the first pair. If it has OWSM policy bindings and an attached
                // OWSM policy, the second pair passes and the Security tab is shown.
                showWssServiceAccount = (service.hasWebServiceSecurityPolicy(request) && service.hasIdentityAssertions(request)) ||
                        (service.hasOwsmPolicyBindings(request) && service.isOwsmPolicyAttached(request));
            }

            // These strings are printed inside each radio input. An empty string leaves the radio
            // enabled, and "DISABLED" turns it off.
            String wsdlRadioDisabled = "";
            String customRadioDisabled = "";
            String owsdmRadioDisabled = "";

            // Binding mode choices are read-only without an active session or edit permission
            if (!JMXHelper.isSessionActiveForCurrentUser() || !canEditPolicies) {
                // The session and permission check disables all three radios together, before any
                // service-specific rule is applied.
                customRadioDisabled = "DISABLED";
                wsdlRadioDisabled = "DISABLED";
                owsdmRadioDisabled = "DISABLED";
            }

            // The service-specific checks can only disable a choice, never enable one that the
            // session or permission check already turned off.
            if (service.disableWsdlWsPolicyAttachmentChoice()) {
                // A service can disable one choice on its own, so a mix such as only the WSDL
                // radio disabled can occur even with an active session and edit permission.
                wsdlRadioDisabled = "DISABLED";
            }

            if (service.disableCustomWsPolicyBindingChoice()) {
                // Only the custom radio is affected. The other two keep the value the earlier
                // checks gave them.
                customRadioDisabled = "DISABLED";
            }

            if (service.disableOWSMWsPolicyBindingChoice()) {
                // Only the OWSM radio is affected, in the same way.
                owsdmRadioDisabled = "DISABLED";
            }

            // Each of these strings is printed after the disabled word in its radio. An empty
            // string leaves the radio unchecked, and CHECKED selects it.
            String checkedWSDL = "";
            String checkedCustom = "";
            String checkedOWSM = "";
            // Exactly one radio gets CHECKED. Any mode other than the OWSM and service-binding
            // values falls through to the WSDL choice.
            if (form.getPolicyBindingMode().equals("owsm-policy-bindings")) {
                // OWSM mode checks only the OWSM radio.
                checkedOWSM = "CHECKED";
                checkedWSDL = "";
                checkedCustom = "";
            } else if (form.getPolicyBindingMode().equals("service-policy-bindings")) {
                // Service-binding mode checks only the custom radio.
                checkedCustom = "CHECKED";
                checkedWSDL = "";
                checkedOWSM = "";
            } else {
                checkedCustom = "";
                checkedWSDL = "CHECKED";
                checkedOWSM = "";
            }

            // The name, type and action delegates are looked up by table id, so each map needs an
            // entry for every id the tables below use. A missing id gives a null delegate for that
            // column.
            HashMap<String, SimpleTableColumn.Delegate> nameDlgMap = (HashMap<String, SimpleTableColumn.Delegate>) session.getAttribute("name_delegate_map");
            HashMap<String, SimpleTableColumn.Delegate> typeDlgMap = (HashMap<String, SimpleTableColumn.Delegate>) session.getAttribute("type_delegate_map");
            HashMap<String, SimpleTableColumn.Delegate> actionDlgMap = (HashMap<String, SimpleTableColumn.Delegate>) session.getAttribute("action_delegate_map");

            // OWSM specific
            HashMap<String, SimpleTableColumn.Delegate> owsmDlgMap = (HashMap<String, SimpleTableColumn.Delegate>) session.getAttribute("owsm_delegate_map");

            // sectionIndex counts sections. It starts at 0 for the service-level section and goes
            // up by one for each operation.
            int sectionIndex = 0;
            // tableIndex counts table ids and moves faster than sectionIndex: two or three steps
            // per operation, depending on whether a response table is drawn.
            int tableIndex = 0;
            // Section 0 and table 0 belong to the service section in the service-binding branch
            // and to the single section in the OWSM branch. The operation loop is the only place
            // that moves either counter.
            String sectionId = ServiceHelper.getSectionId(sectionIndex);
            String tableId = ServiceHelper.getTableId(tableIndex);

            // The comma-separated flags, "1" for expanded and "0" for collapsed, indexed by
            // section, are printed straight into the script below. If the attribute is missing,
            // String.valueOf prints "null". The script then splits that into ["null"], which never
            // equals "1", so every section starts collapsed except the one the OWSM rule forces
            // open.
            String sectionStatusFlags = (String) session.getAttribute("ajaxPolicyBindingToggleFlags");
            // toggle() sends the updated flags to this servlet under the
            // ajaxPolicyBindingToggleFlags parameter.
            String url = request.getContextPath() + "/AjaxRequestServlet";
            // The request kind is named by ajaxReqFor. toggle adds the flags to this URL in the
            // browser.
            url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqPolicyBindingToggle");

            // Render page start
            String browserTitle = (service.isProxy() ? ServiceText.VIEW_PROXY_TITLE1
                    : ServiceText.VIEW_SERVICE_TITLE1).get(request);

            //parameter for policyType
            String[] urlParams = { "srviewall", "policyType" };
            //set the values for the parameters
            String[] urlParamValues = { "srviewall", policyTypeToBrowseFor };

            // Ten more newlines, 2 + 8, before the unload-warning script.
            _bw.write(_wl_block0Bytes, "\n\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");
            _bw.write(_wl_block1Bytes, "\n");

            // Unsaved-change state comes from the session object. It is true for a new service or
            // a modified one, and is printed as a JavaScript boolean.
            ServiceObject serviceForChanges = (ServiceObject) session.getAttribute("object");
            // isNew is tested first. When it is true, isModified is not called.
            boolean hasChanges = serviceForChanges.isNew() || serviceForChanges.isModified();
            // Starts null, but every branch of the chain below assigns it.
            String warningText = null;
            // formname is fixed to "policy_form" above, so the policy-specific warning text is the
            // one chosen.
            if (formname.equals("security_form")) {
                warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
            } else if (formname.equals("policy_form")) {
                warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
            } else if (formname.equals("operations_setting_form")) {
                warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
            } else {
                warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
            }

            // pageStartOnLoad installs the unload warning with its text, form name and change
            // flag.
            _bw.write(_wl_block5Bytes,
                    "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
            // The warning text is printed between double quotes as unloadWarning.text.
            out.print(String.valueOf(warningText));
            _bw.write(_wl_block6Bytes, "\"\n        unloadWarning.formname = \"");
            // The form name becomes unloadWarning.formname.
            out.print(String.valueOf(formname));
            _bw.write(_wl_block7Bytes, "\";\n        document.forms['");
            out.print(String.valueOf(formname));
            // Submitting the named form clears the unload warning. localPageOnLoad runs only if
            // the page defines it.
            _bw.write(_wl_block8Bytes,
                    "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
            // The boolean is printed bare, as true or false, as the value of
            // unloadWarning.hasChanges.
            out.print(String.valueOf(hasChanges));
            _bw.write(_wl_block9Bytes, ";\n    }\n</script>\n");
            _bw.write(_wl_block0Bytes, "\n\n");

            // Tag return codes: 0 = SKIP_BODY, 2 = EVAL_BODY_BUFFERED / EVAL_BODY_AGAIN, 5 = SKIP_PAGE
            PageStart pageStartTag = null;
            // A start result is stored for every tag. For bodiless tags like this one the stored
            // value is never read, because doEndTag follows at once.
            int pageStartResult = 0;
            if (pageStartTag == null) {
                // A new PageStart is created and injected for each request. No tag instance is
                // kept from one request to the next.
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            pageStartTag.setPageContext(pageContext);
            // No parent: PageStart sits outside the task layout and is closed before the layout
            // opens, so a skip-page result here releases only this tag.
            pageStartTag.setParent(null);
            pageStartTag.setBrowserTitle(browserTitle);
            // The browser subtitle is the POLICIES text, and the main title depends on whether the
            // service is a proxy or a business service.
            pageStartTag.setBrowserSubTitle(ServiceText.POLICIES);
            // The page id names the policies summary of either a proxy or a business service.
            pageStartTag.setJspId(service.isProxy() ? "ProxyServices_PoliciesSummary" : "BusinessServices_PoliciesSummary");
            _activeTag = pageStartTag;
            pageStartResult = pageStartTag.doStartTag();
            // When the tag ends the page, the tags opened so far are released and nothing after
            // this point is written. Every tag below is handled the same way.
            if (pageStartTag.doEndTag() == 5) {
                // Cleared before cleanup. If preDestroy throws inside _releaseTags, the catch
                // block then finds no active tag and does not walk the same chain again.
                _activeTag = null;
                // The walk starts at PageStart and stops there, because its parent is null.
                _releaseTags(pageContext, pageStartTag);
                // Returning inside the try skips the catch, so a skipped page shows no error page.
                return;
            }
            // Going back to the parent before release keeps _activeTag valid for the catch block
            // if a later step throws.
            _activeTag = pageStartTag.getParent();
            // preDestroy runs before release, the same order _releaseTags uses on the error path.
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();

            // The infotip box is written once, between page start and the task layout, and the
            // same block opens the toggle-state script.
            _bw.write(_wl_block10Bytes,
                    "\n\n<!-- Infotip for Policy Description -->\n<div id=\"annotation_infotip_div\" style=\"position:absolute; z-index:2; left: 606px; top:241px;\" class=\"tool_tip\">\n    <table>\n        <tr>\n            <td>\n                <textarea class=\"tool_tip_text\" wrap='on' id=\"annotation_infotip_textarea\" cols=\"80\" rows=\"20\" readonly=\"true\"></textarea>\n            </td>\n        </tr>\n    </table>\n</div>\n\n<script type=\"text/javascript\">\n    var statusFlags = \"");
            // The saved flags become the starting state of STATUS_FLAG_ARRAY for toggle() and
            // expandSections().
            out.print(String.valueOf(sectionStatusFlags));
            // The split turns the printed flag text into STATUS_FLAG_ARRAY. An empty text gives an
            // array holding one empty string, which also never equals the open flag.
            _bw.write(_wl_block11Bytes,
                    "\";\n\n    var STATUS_FLAG_ARRAY = new Array();\n    STATUS_FLAG_ARRAY = statusFlags.split(\",\");\n\n    ");
            // Every link inside the form gets onSubmitNoWarning. Following an edit link therefore
            // skips the unsaved-changes prompt, as submitting the form does.
            _bw.write(_wl_block12Bytes, "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"");
            out.print(String.valueOf(formname));
            _bw.write(_wl_block13Bytes,
                    "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n    function toggle(id, index) {\n        var contentsElm = document.getElementById(id + \".contents\");\n        var imageElm = document.getElementById(id + \".image\");\n        if (contentsElm.style.display == \"none\") {\n            contentsElm.style.display = \"\";\n            imageElm.src = \"");
            // toggle() flips one section, records "1" or "0" at its index, and posts the joined
            // flags back so the state is kept for the next render.
            out.print(String.valueOf(request.getContextPath()));
            _bw.write(_wl_block14Bytes, "/images/sb/minus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"");
            // "1" is the open flag. toggle stores it at the clicked index, and expandSections
            // compares each entry against the same text.
            out.print(String.valueOf("1"));
            _bw.write(_wl_block15Bytes,
                    "\";\n        } else {\n            contentsElm.style.display = \"none\";\n            imageElm.src = \"");
            out.print(String.valueOf(request.getContextPath()));
            _bw.write(_wl_block16Bytes, "/images/sb/plus_box.gif\";\n            STATUS_FLAG_ARRAY[index] = \"");
            // "0" is the closed flag. Only "1" opens a section, so any other text, not just "0",
            // leaves a section closed.
            out.print(String.valueOf("0"));
            _bw.write(_wl_block17Bytes, "\";\n        }\n\n        var ajaxUrl = \"");
            // The AJAX base URL built earlier, printed inside double quotes as the start value of
            // ajaxUrl.
            out.print(String.valueOf(url));
            _bw.write(_wl_block18Bytes, "\";\n        ajaxUrl = addUrlParameter(ajaxUrl, '");
            // The flags travel under this parameter name, beside the ajaxReqFor parameter already
            // in the URL. Example: with saved flags 1 and a click that closes section 3, the array
            // becomes 1, empty, empty, 0 and joins to 1,,,0. The empty entries count as closed on
            // the next render.
            out.print(String.valueOf("ajaxPolicyBindingToggleFlags"));
            _bw.write(_wl_block19Bytes,
                    "', STATUS_FLAG_ARRAY.join(\",\"));\n        makeRequestToUpdateToggle(ajaxUrl);\n    }\n\n    function expandSections() {\n        var sectionCount = STATUS_FLAG_ARRAY.length;\n\n        // If OWSM is selected, use only the first element. Otherwise, use the entire array\n        if (\"");
            // In OWSM mode only one section is drawn, with index 0. expandSections then looks at
            // that entry alone and forces it to "1", so any leftover flags for operation sections
            // are ignored.
            out.print(String.valueOf(form.getPolicyBindingMode()));
            _bw.write(_wl_block20Bytes, "\" == \"");
            // The server prints both sides of this browser comparison, the form's mode and the
            // OWSM mode string, so each response carries a comparison whose outcome is already
            // fixed.
            out.print(String.valueOf("owsm-policy-bindings"));
            _bw.write(_wl_block21Bytes,
                    "\") {\n            sectionCount = 1;\n\n            // Always expand the the section for OWSM\n            STATUS_FLAG_ARRAY[0] = \"");
            // The value forced into flag 0 in OWSM mode: the open flag.
            out.print(String.valueOf("1"));
            _bw.write(_wl_block22Bytes,
                    "\";\n        }\n\n        for (var index = 0; index < sectionCount; index++) {\n            var secId = \"section_\" + index;\n            var contentsElm = document.getElementById(secId + \".contents\");\n            var imageElm = document.getElementById(secId + \".image\");\n            if (STATUS_FLAG_ARRAY[index] == \"");
            // The only flag value that opens a section in expandSections.
            out.print(String.valueOf("1"));
            _bw.write(_wl_block23Bytes,
                    "\") {\n                contentsElm.style.display = \"\";\n                imageElm.src = \"");
            out.print(String.valueOf(request.getContextPath()));
            _bw.write(_wl_block24Bytes,
                    "/images/sb/minus_box.gif\";\n            } else {\n                contentsElm.style.display = \"none\";\n                imageElm.src = \"");
            out.print(String.valueOf(request.getContextPath()));
            _bw.write(_wl_block25Bytes,
                    "/images/sb/plus_box.gif\";\n            }\n        }\n    }\n\n    function changeBindingMode(obj)\n    {\n        var theForm = \"");
            // changeBindingMode submits the same fixed policy form.
            out.print(String.valueOf(formname));
            _bw.write(_wl_block26Bytes, "\";\n        var theParam = \"");
            // changeBindingMode submits only when the clicked radio differs from its initial
            // state. Clicking the mode that is already selected does not post again.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "changePolicyType")));
            _bw.write(_wl_block27Bytes,
                    "\"\n        var theValue = obj.value;\n        if (obj.checked != obj.defaultChecked) {\n            submitFormWithParam(theForm, theParam, theValue);\n        }\n    }\n\n    function onClickAdd(formname, scope, operation)\n    {\n        var theForm = document.forms[formname];\n        var theElement = theForm.elements[\"");
            // onClickAdd fills the hidden scope and operation fields under these rewritten names
            // before the policy browser opens.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "scope_for_add_policy")));
            _bw.write(_wl_block28Bytes,
                    "\"];\n        theElement.value = scope;\n        theElement = theForm.elements[\"");
            // Rewritten name of the operation field that onClickAdd fills.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "operation_for_add_policy")));
            _bw.write(_wl_block29Bytes,
                    "\"];\n        theElement.value = operation;\n    }\n\n    // call back from policy browser\n    function onSelectPolicy(name, type)\n    {\n        if (name)\n        {\n            var theForm = document.forms[\"");
            out.print(String.valueOf(formname));
            // onSelectPolicy looks up these fields by their rewritten names. The hidden fields
            // written further down must use the same base names ("type_for_add_policy",
            // "policyId"), or the callback will not find them.
            _bw.write(_wl_block30Bytes,
                    "\"];\n\n            // update the \"type_for_add_policy\" param with the type\n            var theElement = theForm.elements[\"");
            out.print(String.valueOf(Utils.rewriteName(pageContext, "type_for_add_policy")));
            _bw.write(_wl_block31Bytes,
                    "\"];\n            theElement.value=type;\n\n            // update the \"policyId\" param with the name\n            var node = theForm.elements[\"");
            out.print(String.valueOf(Utils.rewriteName(pageContext, "policyId")));
            _bw.write(_wl_block32Bytes,
                    "\"];\n            node.value = name;\n\n            // update the \"addPolicy\" param with dummy value\n            var theParam = \"");
            // Rewritten name of the parameter that marks the submission as an add.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "addPolicy")));
            _bw.write(_wl_block33Bytes,
                    "\";\n            var theValue = \"true\"\n\n            // ... and submit the form with \"addPolicy\" param.\n            submitFormWithParam(\"");
            // onSelectPolicy submits by form name, again the fixed policy form name.
            out.print(String.valueOf(formname));
            _bw.write(_wl_block34Bytes, "\", theParam, theValue);\n        }\n    }\n\n</script>\n\n");

            // TaskLayout encloses the metadata table, the tab bar, the policy form and the spacer
            // rows between them.
            TaskLayout taskLayoutTag = null;
            int taskLayoutResult = 0;
            if (taskLayoutTag == null) {
                taskLayoutTag = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, taskLayoutTag);
            }
            taskLayoutTag.setPageContext(pageContext);
            taskLayoutTag.setParent(null);
            // The layout uses the clear icon, while the task table inside it shows the service
            // icon.
            taskLayoutTag.setIcon(Icon.ICON_CLEAR);
            // Title and description stay empty here. The inner task table carries the real title
            // and description.
            taskLayoutTag.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
            taskLayoutTag.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
            _activeTag = taskLayoutTag;
            taskLayoutResult = taskLayoutTag.doStartTag();
            // A start result of 0 skips the body, but doEndTag below still runs.
            if (taskLayoutResult != 0) {
                try {
                    // Any other non-zero result, such as EVAL_BODY_INCLUDE (1), runs the body
                    // straight into the current writer, with no buffer pushed and no body content
                    // set.
                    if (taskLayoutResult == 2) {
                        // A buffered body sends this tag's content into a BodyContent, which the
                        // tag handles in doAfterBody or doEndTag. _bw is recast because every
                        // fixed-text write below must go into that buffer too.
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        // The pushed writer is the BodyContent that the tag reads its buffered
                        // body from.
                        taskLayoutTag.setBodyContent((BodyContent) out);
                        // doInitBody runs once, before the first pass of the body, and only when a
                        // buffer was pushed.
                        taskLayoutTag.doInitBody();
                    }
                    // The body runs at least once and runs again each time doAfterBody returns 2.
                    do {
                        // Each pass of the layout body writes everything from here to the end of
                        // the form again. A layout tag that repeats its body would therefore get a
                        // second metadata table, tab bar and form.
                        _bw.write(_wl_block35Bytes, "\n\n    <!-- Meta data table     -->\n    ");

                        // The task table is a child of the layout and shows the service title,
                        // description and icon.
                        TaskTableTag taskTableTag = null;
                        int taskTableResult = 0;
                        if (taskTableTag == null) {
                            taskTableTag = new TaskTableTag();
                            DependencyInjectionHelper.inject(pageContext, taskTableTag);
                        }
                        taskTableTag.setPageContext(pageContext);
                        // With the layout as parent, a skip-page release started inside the task
                        // table walks up through the layout as well.
                        taskTableTag.setParent(taskLayoutTag);
                        taskTableTag.setIcon(icon);
                        taskTableTag.setTitle(title);
                        taskTableTag.setDescription(desc);
                        // Boolean.valueOf turns the text true into Boolean.TRUE and any other text
                        // into FALSE. The same conversion sets every flag attribute on this page.
                        taskTableTag.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
                        taskTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
                        // hspace is passed here as the text 100%. The new-row helpers pass an
                        // Integer 10 to an attribute of the same name on Element.
                        taskTableTag.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
                        taskTableTag.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                        // The metadata table gets the AJAX scripts that match the service type.
                        taskTableTag.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
                        _activeTag = taskTableTag;
                        taskTableResult = taskTableTag.doStartTag();
                        if (taskTableResult != 0) {
                            try {
                                if (taskTableResult == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    taskTableTag.setBodyContent((BodyContent) out);
                                    taskTableTag.doInitBody();
                                }
                                do {
                                    // Whitespace written at the start of each pass of the task
                                    // table body.
                                    _bw.write(_wl_block36Bytes, "\n\n        ");

                                    // ProjectExplorerReference is the only tag in the task table
                                    // body.
                                    ProjectExplorerReference projectExplorerRefTag = null;
                                    int projectExplorerRefResult = 0;
                                    if (projectExplorerRefTag == null) {
                                        projectExplorerRefTag = new ProjectExplorerReference();
                                        DependencyInjectionHelper.inject(pageContext, projectExplorerRefTag);
                                    }
                                    projectExplorerRefTag.setPageContext(pageContext);
                                    projectExplorerRefTag.setParent(taskTableTag);
                                    // Name, icon text, title and title text are set to empty
                                    // strings. Only the description, the ref and the return URL
                                    // carry values.
                                    projectExplorerRefTag.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
                                    projectExplorerRefTag.setIcon(Icon.ICON_PAGE);
                                    projectExplorerRefTag.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                                    projectExplorerRefTag.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                                    projectExplorerRefTag.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                                    projectExplorerRefTag.setDescription(service.getDescription());
                                    // The rebuilt ref, with the type id chosen by proxy or
                                    // business service, identifies the service here.
                                    projectExplorerRefTag.setRef(ref);
                                    // Leaving the project explorer reference returns to the
                                    // policies summary.
                                    projectExplorerRefTag.setReturnUrl(servicePoliciesUrl);
                                    projectExplorerRefTag.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                                    _activeTag = projectExplorerRefTag;
                                    projectExplorerRefResult = projectExplorerRefTag.doStartTag();
                                    if (projectExplorerRefTag.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, projectExplorerRefTag);
                                        return;
                                    }
                                    _activeTag = projectExplorerRefTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, projectExplorerRefTag);
                                    projectExplorerRefTag.release();

                                    // Trailing whitespace of each pass of the task table body.
                                    _bw.write(_wl_block37Bytes, "\n\n    ");
                                } while (taskTableTag.doAfterBody() == 2);
                            } finally {
                                // A body is popped only if one was pushed, and this happens in
                                // finally so the writer nesting stays balanced when the body
                                // throws. Every buffered tag below follows the same pattern.
                                if (taskTableResult == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        // doEndTag runs after the body buffer has been popped. The buffered output
                        // is still reachable by the tag through the body content set on it.
                        if (taskTableTag.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, taskTableTag);
                            return;
                        }
                        // The layout becomes the active tag again before the task table is
                        // released.
                        _activeTag = taskTableTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, taskTableTag);
                        taskTableTag.release();

                        _bw.write(_wl_block37Bytes, "\n\n    ");
                        // If this helper returns true, the page has been ended and nothing more is
                        // written.
                        if (_jsp__tag4(request, response, pageContext, _activeTag, taskLayoutTag)) {
                            return;
                        }
                        _bw.write(_wl_block38Bytes, "\n\n    <!--  display tabs  -->\n    ");

                        // The includetable Element wraps the tab bar. It is a child of the layout,
                        // not of the task table.
                        Element includeTableElementTag = null;
                        int includeTableElementResult = 0;
                        if (includeTableElementTag == null) {
                            includeTableElementTag = new Element();
                            DependencyInjectionHelper.inject(pageContext, includeTableElementTag);
                        }
                        includeTableElementTag.setPageContext(pageContext);
                        includeTableElementTag.setParent(taskLayoutTag);
                        includeTableElementTag.setType((String) JspRuntimeUtils.convertType("includetable", String.class, "type"));
                        _activeTag = includeTableElementTag;
                        includeTableElementResult = includeTableElementTag.doStartTag();
                        if (includeTableElementResult != 0) {
                            try {
                                if (includeTableElementResult == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    includeTableElementTag.setBodyContent((BodyContent) out);
                                    includeTableElementTag.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block36Bytes, "\n\n        ");

                                    // ServiceLayout and the Tabs tag inside it take no attributes.
                                    // They only nest the Tab tags.
                                    ServiceLayout serviceLayoutTag = null;
                                    int serviceLayoutResult = 0;
                                    if (serviceLayoutTag == null) {
                                        serviceLayoutTag = new ServiceLayout();
                                        DependencyInjectionHelper.inject(pageContext, serviceLayoutTag);
                                    }
                                    serviceLayoutTag.setPageContext(pageContext);
                                    serviceLayoutTag.setParent(includeTableElementTag);
                                    _activeTag = serviceLayoutTag;
                                    serviceLayoutResult = serviceLayoutTag.doStartTag();
                                    if (serviceLayoutResult != 0) {
                                        try {
                                            if (serviceLayoutResult == 2) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                serviceLayoutTag.setBodyContent((BodyContent) out);
                                                serviceLayoutTag.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block39Bytes, "\n\n            ");

                                                Tabs tabsTag = null;
                                                int tabsResult = 0;
                                                if (tabsTag == null) {
                                                    tabsTag = new Tabs();
                                                    DependencyInjectionHelper.inject(pageContext, tabsTag);
                                                }
                                                tabsTag.setPageContext(pageContext);
                                                tabsTag.setParent(serviceLayoutTag);
                                                _activeTag = tabsTag;
                                                tabsResult = tabsTag.doStartTag();
                                                if (tabsResult != 0) {
                                                    try {
                                                        if (tabsResult == 2) {
                                                            out = pageContext.pushBody();
                                                            _bw = (ByteWriter) out;
                                                            tabsTag.setBodyContent((BodyContent) out);
                                                            tabsTag.doInitBody();
                                                        }
                                                        do {
                                                            _bw.write(_wl_block40Bytes, "\n\n                ");

                                                            // The first three tabs are always written, in this
                                                            // order: configuration details, operations, alert
                                                            // rules.
                                                            Tab configDetailsTab = null;
                                                            int configDetailsTabResult = 0;
                                                            if (configDetailsTab == null) {
                                                                configDetailsTab = new Tab();
                                                                DependencyInjectionHelper.inject(pageContext, configDetailsTab);
                                                            }
                                                            configDetailsTab.setPageContext(pageContext);
                                                            configDetailsTab.setParent(tabsTag);
                                                            configDetailsTab.setLabel(ServiceText.VIEW_CONFIG_DETAILS);
                                                            // Each tab links to one of the URLs built from the
                                                            // rebuilt ref.
                                                            configDetailsTab.setActionUrl(serviceUrl);
                                                            // Only the Policies tab is marked active, because
                                                            // this page is that tab.
                                                            configDetailsTab.setActive(Boolean.toString(false));
                                                            _activeTag = configDetailsTab;
                                                            configDetailsTabResult = configDetailsTab.doStartTag();
                                                            if (configDetailsTab.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, configDetailsTab);
                                                                return;
                                                            }
                                                            _activeTag = configDetailsTab.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, configDetailsTab);
                                                            configDetailsTab.release();

                                                            _bw.write(_wl_block40Bytes, "\n\n                ");

                                                            // Operations tab, linking to the operation detail
                                                            // URL.
                                                            Tab operationsDetailsTab = null;
                                                            int operationsDetailsTabResult = 0;
                                                            if (operationsDetailsTab == null) {
                                                                operationsDetailsTab = new Tab();
                                                                DependencyInjectionHelper.inject(pageContext, operationsDetailsTab);
                                                            }
                                                            operationsDetailsTab.setPageContext(pageContext);
                                                            operationsDetailsTab.setParent(tabsTag);
                                                            operationsDetailsTab.setLabel(ServiceText.VIEW_OPERATIONS_DETAILS);
                                                            operationsDetailsTab.setActionUrl(operationDetailUrl);
                                                            operationsDetailsTab.setActive(Boolean.toString(false));
                                                            _activeTag = operationsDetailsTab;
                                                            operationsDetailsTabResult = operationsDetailsTab.doStartTag();
                                                            if (operationsDetailsTab.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, operationsDetailsTab);
                                                                return;
                                                            }
                                                            _activeTag = operationsDetailsTab.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, operationsDetailsTab);
                                                            operationsDetailsTab.release();

                                                            _bw.write(_wl_block40Bytes, "\n\n                ");

                                                            // Alert rules tab, linking to the alert rule summary
                                                            // URL.
                                                            Tab alertRulesTab = null;
                                                            int alertRulesTabResult = 0;
                                                            if (alertRulesTab == null) {
                                                                alertRulesTab = new Tab();
                                                                DependencyInjectionHelper.inject(pageContext, alertRulesTab);
                                                            }
                                                            alertRulesTab.setPageContext(pageContext);
                                                            alertRulesTab.setParent(tabsTag);
                                                            alertRulesTab.setLabel(ServiceText.VIEW_ALERT_RULES);
                                                            alertRulesTab.setActionUrl(operationAlertRulesUrl);
                                                            alertRulesTab.setActive(Boolean.toString(false));
                                                            _activeTag = alertRulesTab;
                                                            alertRulesTabResult = alertRulesTab.doStartTag();
                                                            if (alertRulesTab.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, alertRulesTab);
                                                                return;
                                                            }
                                                            _activeTag = alertRulesTab.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, alertRulesTab);
                                                            alertRulesTab.release();

                                                            _bw.write(_wl_block41Bytes,
                                                                    "\n                \n            ");
                                                            // The Policies tab appears only when the service can
                                                            // carry WS policies.
                                                            if (showWsPolicies) {
                                                                _bw.write(_wl_block42Bytes, "\n                ");

                                                                Tab policiesTab = null;
                                                                int policiesTabResult = 0;
                                                                if (policiesTab == null) {
                                                                    policiesTab = new Tab();
                                                                    DependencyInjectionHelper.inject(pageContext, policiesTab);
                                                                }
                                                                policiesTab.setPageContext(pageContext);
                                                                policiesTab.setParent(tabsTag);
                                                                policiesTab.setLabel(ServiceText.POLICIES);
                                                                policiesTab.setActionUrl(servicePoliciesUrl);
                                                                // Boolean.toString gives the text true here and
                                                                // false for every other tab.
                                                                policiesTab.setActive(Boolean.toString(true));
                                                                _activeTag = policiesTab;
                                                                policiesTabResult = policiesTab.doStartTag();
                                                                if (policiesTab.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, policiesTab);
                                                                    return;
                                                                }
                                                                _activeTag = policiesTab.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, policiesTab);
                                                                policiesTab.release();

                                                                _bw.write(_wl_block43Bytes, "\n            ");
                                                            }

                                                            _bw.write(_wl_block39Bytes, "\n\n            ");

                                                            // Proxies always get the Security tab. Business
                                                            // services get it only under the rule set above.
                                                            if (service.isProxy() || showWssServiceAccount) {
                                                                _bw.write(_wl_block42Bytes, "\n                ");

                                                                // The Security tab comes last, after the Policies
                                                                // tab when both are shown.
                                                                Tab securityTab = null;
                                                                int securityTabResult = 0;
                                                                if (securityTab == null) {
                                                                    securityTab = new Tab();
                                                                    DependencyInjectionHelper.inject(pageContext, securityTab);
                                                                }
                                                                securityTab.setPageContext(pageContext);
                                                                securityTab.setParent(tabsTag);
                                                                securityTab.setLabel(ServiceText.SECURITY);
                                                                securityTab.setActionUrl(serviceSecurityUrl);
                                                                securityTab.setActive(Boolean.toString(false));
                                                                _activeTag = securityTab;
                                                                securityTabResult = securityTab.doStartTag();
                                                                if (securityTab.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, securityTab);
                                                                    return;
                                                                }
                                                                _activeTag = securityTab.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, securityTab);
                                                                securityTab.release();

                                                                _bw.write(_wl_block43Bytes, "\n            ");
                                                            }

                                                            _bw.write(_wl_block43Bytes, "\n            ");
                                                        } while (tabsTag.doAfterBody() == 2);
                                                    } finally {
                                                        if (tabsResult == 2) {
                                                            out = pageContext.popBody();
                                                            _bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                // Tabs is ended after all its Tab children have been
                                                // released.
                                                if (tabsTag.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, tabsTag);
                                                    return;
                                                }
                                                _activeTag = tabsTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tabsTag);
                                                tabsTag.release();
                                                _bw.write(_wl_block36Bytes, "\n\n        ");
                                            } while (serviceLayoutTag.doAfterBody() == 2);
                                        } finally {
                                            if (serviceLayoutResult == 2) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (serviceLayoutTag.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, serviceLayoutTag);
                                        return;
                                    }
                                    _activeTag = serviceLayoutTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, serviceLayoutTag);
                                    serviceLayoutTag.release();

                                    _bw.write(_wl_block37Bytes, "\n\n    ");
                                } while (includeTableElementTag.doAfterBody() == 2);
                            } finally {
                                if (includeTableElementResult == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        if (includeTableElementTag.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, includeTableElementTag);
                            return;
                        }
                        _activeTag = includeTableElementTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, includeTableElementTag);
                        includeTableElementTag.release();

                        _bw.write(_wl_block37Bytes, "\n\n    ");
                        // The second spacer row, between the tab bar and the policy form. The
                        // helper again gets the layout as its parent.
                        if (_jsp__tag13(request, response, pageContext, _activeTag, taskLayoutTag)) {
                            return;
                        }
                        _bw.write(_wl_block44Bytes, "\n    \n    ");

                        // The form wraps the page header, the radio cell, the policy block, a
                        // spacer row and the button bar.
                        SummaryTableFormTag summaryTableFormTag = null;
                        int summaryTableFormResult = 0;
                        if (summaryTableFormTag == null) {
                            summaryTableFormTag = new SummaryTableFormTag();
                            DependencyInjectionHelper.inject(pageContext, summaryTableFormTag);
                        }
                        summaryTableFormTag.setPageContext(pageContext);
                        // With the layout as parent, the form is a sibling of the includetable
                        // element that holds the tabs.
                        summaryTableFormTag.setParent(taskLayoutTag);
                        // The form posts to the policies-tab submit action under formname, which
                        // the scripts use to find it.
                        summaryTableFormTag.setAction(ServiceActions.SUBMIT_SERVICE_POLICIES_TAB);
                        summaryTableFormTag.setName(formname);
                        // formOnly is set to TRUE for this form tag.
                        summaryTableFormTag.setFormOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                        _activeTag = summaryTableFormTag;
                        summaryTableFormResult = summaryTableFormTag.doStartTag();
                        if (summaryTableFormResult != 0) {
                            try {
                                if (summaryTableFormResult == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    summaryTableFormTag.setBodyContent((BodyContent) out);
                                    summaryTableFormTag.doInitBody();
                                }
                                do {
                                    _bw.write(_wl_block36Bytes, "\n\n        ");

                                    // The header inside the form shows the service icon and uses
                                    // the policy configuration text for both its title and its
                                    // description.
                                    TaskPageHeader taskPageHeader = null;
                                    int taskPageHeaderResult = 0;
                                    if (taskPageHeader == null) {
                                        taskPageHeader = new TaskPageHeader();
                                        DependencyInjectionHelper.inject(pageContext, taskPageHeader);
                                    }
                                    taskPageHeader.setPageContext(pageContext);
                                    taskPageHeader.setParent(summaryTableFormTag);
                                    taskPageHeader.setIcon(icon);
                                    taskPageHeader.setTitle(ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE);
                                    taskPageHeader.setIconTitle(iconTitle);
                                    taskPageHeader.setDescription(ServiceText.SERVICE_POLICY_CONFIGURATION_TITLE);
                                    taskPageHeader.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",
                                            String.class, "class"));
                                    _activeTag = taskPageHeader;
                                    taskPageHeaderResult = taskPageHeader.doStartTag();
                                    if (taskPageHeader.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, taskPageHeader);
                                        return;
                                    }
                                    _activeTag = taskPageHeader.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, taskPageHeader);
                                    taskPageHeader.release();

                                    _bw.write(_wl_block36Bytes, "\n\n        ");

                                    // The first cell in the form spans two columns and holds the
                                    // three binding-mode radios.
                                    Element newRowCellTag = null;
                                    int newRowCellResult = 0;
                                    if (newRowCellTag == null) {
                                        newRowCellTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, newRowCellTag);
                                    }
                                    newRowCellTag.setPageContext(pageContext);
                                    newRowCellTag.setParent(summaryTableFormTag);
                                    newRowCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,
                                            "type"));
                                    newRowCellTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                    // The colspan text 2 becomes the Integer 2.
                                    newRowCellTag.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                    newRowCellTag.setClass((String) JspRuntimeUtils.convertType("policy_no_bottom_border",
                                            String.class, "class"));
                                    _activeTag = newRowCellTag;
                                    newRowCellResult = newRowCellTag.doStartTag();
                                    if (newRowCellResult != 0) {
                                        try {
                                            if (newRowCellResult == 2) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                newRowCellTag.setBodyContent((BodyContent) out);
                                                newRowCellTag.doInitBody();
                                            }
                                            do {
                                                // Writes the radio table. If the cell tag repeats
                                                // its body, the whole table is written again.
                                                _bw.write(_wl_block45Bytes,
                                                        "\n            <table border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\n                <tr>\n                    <td colspan=\"3\">\n                        <span class=\"help\" title=\"");
                                                // Tooltip of the OWSM group heading, followed by its
                                                // bold label.
                                                out.print(String.valueOf(ServiceText.TOOLTIP_FROM_OWSM_POLICY_STORE.get(request)));
                                                _bw.write(_wl_block46Bytes, "\">\n                            <strong>");
                                                out.print(String.valueOf(ServiceText.LABEL_OWSM_POLICIES.get(request)));
                                                _bw.write(_wl_block47Bytes,
                                                        "</strong>\n                        </span>\n                    </td>\n                </tr>\n                <tr>\n                    <td>&nbsp;</td>\n                    <td align=\"left\" valign=\"middle\">\n                        <input type=\"radio\"\n                               name=\"");
                                                // All three radios share the rewritten
                                                // policyBindingMode name, so the browser keeps only
                                                // one selected. Their values must match the mode
                                                // strings compared in Java and in expandSections.
                                                out.print(String.valueOf(Utils.rewriteName(pageContext, "policyBindingMode")));
                                                _bw.write(_wl_block48Bytes,
                                                        "\"\n                               value=\"");
                                                // The OWSM radio's value. It must equal the mode
                                                // string the form is compared with in Java and in
                                                // expandSections.
                                                out.print(String.valueOf("owsm-policy-bindings"));
                                                _bw.write(_wl_block49Bytes,
                                                        "\"\n                               onClick=\"changeBindingMode(this)\"\n                               ");
                                                // Example: with no edit permission in OWSM mode,
                                                // this prints DISABLED, then a space, then CHECKED.
                                                // With both strings empty, the input tag ends with
                                                // two spaces before the slash.
                                                out.print(String.valueOf(owsdmRadioDisabled));
                                                _bw.write(_wl_block50Bytes, " ");
                                                out.print(String.valueOf(checkedOWSM));
                                                _bw.write(_wl_block51Bytes,
                                                        " />\n                    </td>\n                    <td align=\"left\" valign=\"middle\">\n                        <span class=\"help\" title=\"");
                                                // Tooltip on the OWSM label text, the same text as
                                                // the heading tooltip.
                                                out.print(String.valueOf(ServiceText.TOOLTIP_FROM_OWSM_POLICY_STORE.get(request)));
                                                _bw.write(_wl_block52Bytes, "\">");
                                                out.print(String.valueOf(ServiceText.LABEL_FROM_OWSM_POLICY_STORE.get(request)));
                                                _bw.write(_wl_block53Bytes,
                                                        "</span>\n                    </td>\n                </tr>\n                <tr>\n                    <td colspan=\"3\">\n                        <span class=\"help\" title=\"");
                                                // Heading of the second group, shared by the WSDL
                                                // radio and the custom radio.
                                                out.print(String.valueOf(ServiceText.TOOLTIP_WLS_POLICIES.get(request)));
                                                _bw.write(_wl_block46Bytes, "\">\n                            <strong>");
                                                out.print(String.valueOf(ServiceText.LABEL_WLS_POLICIES.get(request)));
                                                _bw.write(_wl_block47Bytes,
                                                        "</strong>\n                        </span>\n                    </td>\n                </tr>\n                <tr>\n                    <td>&nbsp;</td>\n                    <td align=\"left\" valign=\"middle\">\n                        <input type=\"radio\"\n                               name=\"");
                                                // The same rewritten name as the OWSM radio, so the
                                                // browser keeps these radios in one group.
                                                out.print(String.valueOf(Utils.rewriteName(pageContext, "policyBindingMode")));
                                                _bw.write(_wl_block48Bytes,
                                                        "\"\n                               value=\"");
                                                // The WSDL attachments value. The same string
                                                // decides whether policyTbl is loaded and whether
                                                // the WSDL block is drawn.
                                                out.print(String.valueOf("wsdl-policy-attachments"));
                                                _bw.write(_wl_block49Bytes,
                                                        "\"\n                               onClick=\"changeBindingMode(this)\"\n                               ");
                                                out.print(String.valueOf(wsdlRadioDisabled));
                                                _bw.write(_wl_block50Bytes, " ");
                                                out.print(String.valueOf(checkedWSDL));
                                                _bw.write(_wl_block51Bytes,
                                                        " />\n                    </td>\n                    <td align=\"left\" valign=\"middle\">\n                        <span class=\"help\" title=\"");
                                                // Tooltip and label for the WSDL choice.
                                                out.print(String.valueOf(ServiceText.TOOLTIP_FROM_WSDL.get(request)));
                                                _bw.write(_wl_block52Bytes, "\">");
                                                out.print(String.valueOf(ServiceText.LABEL_FROM_WSDL.get(request)));
                                                _bw.write(_wl_block54Bytes,
                                                        "</span>\n                    </td>\n                </tr>\n                <tr>\n                    <td>&nbsp;</td>\n                    <td align=\"left\" valign=\"middle\">\n                        <input type=\"radio\"\n                               name=\"");
                                                out.print(String.valueOf(Utils.rewriteName(pageContext, "policyBindingMode")));
                                                _bw.write(_wl_block48Bytes,
                                                        "\"\n                               value=\"");
                                                // The service-binding value for the custom radio.
                                                // This mode draws the per-scope tables.
                                                out.print(String.valueOf("service-policy-bindings"));
                                                _bw.write(_wl_block49Bytes,
                                                        "\"\n                               onClick=\"changeBindingMode(this)\"\n                               ");
                                                out.print(String.valueOf(customRadioDisabled));
                                                _bw.write(_wl_block50Bytes, " ");
                                                out.print(String.valueOf(checkedCustom));
                                                _bw.write(_wl_block51Bytes,
                                                        " />\n                    </td>\n                    <td align=\"left\" valign=\"middle\">\n                        <span class=\"help\" title=\"");
                                                // Tooltip and label for the custom choice.
                                                out.print(String.valueOf(ServiceText.TOOLTIP_FROM_PRE_DEFINED_POLICY_OR_WS_POLICY_RES.get(request)));
                                                _bw.write(_wl_block52Bytes, "\">");
                                                out.print(String.valueOf(ServiceText.LABEL_FROM_PRE_DEFINED_POLICY_OR_WS_POLICY_RES.get(request)));
                                                _bw.write(_wl_block55Bytes,
                                                        "</span>\n                    </td>\n                </tr>\n            </table>\n        ");
                                            } while (newRowCellTag.doAfterBody() == 2);
                                        } finally {
                                            if (newRowCellResult == 2) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (newRowCellTag.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, newRowCellTag);
                                        return;
                                    }
                                    _activeTag = newRowCellTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, newRowCellTag);
                                    newRowCellTag.release();

                                    _bw.write(_wl_block56Bytes, "\n\n     ");
                                    // The binding mode picks which block is drawn: effective WSDL
                                    // policies, per-scope policy tables, or the OWSM table. A mode
                                    // that equals none of the three strings draws no policy block
                                    // at all.
                                    if (form.getPolicyBindingMode().equals("wsdl-policy-attachments")) {
                                        _bw.write(_wl_block57Bytes, "\n        ");

                                        // The WSDL cell has no colspan or class, unlike the radio
                                        // cell.
                                        Element newRowCellTag1 = null;
                                        int newRowCellResult1 = 0;
                                        if (newRowCellTag1 == null) {
                                            newRowCellTag1 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, newRowCellTag1);
                                        }
                                        newRowCellTag1.setPageContext(pageContext);
                                        newRowCellTag1.setParent(summaryTableFormTag);
                                        newRowCellTag1.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,
                                                "type"));
                                        newRowCellTag1.setWidth((String) JspRuntimeUtils.convertType("100%", String.class,
                                                "width"));
                                        _activeTag = newRowCellTag1;
                                        newRowCellResult1 = newRowCellTag1.doStartTag();
                                        if (newRowCellResult1 != 0) {
                                            try {
                                                if (newRowCellResult1 == 2) {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    newRowCellTag1.setBodyContent((BodyContent) out);
                                                    newRowCellTag1.doInitBody();
                                                }
                                                do {
                                                    _bw.write(_wl_block43Bytes, "\n            ");

                                                    // OperationPoliciesTag is the only content of the
                                                    // WSDL block, so this mode writes no Add buttons and
                                                    // no hidden fields.
                                                    OperationPoliciesTag operationPoliciesTag = null;
                                                    int operationPoliciesResult = 0;
                                                    if (operationPoliciesTag == null) {
                                                        operationPoliciesTag = new OperationPoliciesTag();
                                                        DependencyInjectionHelper.inject(pageContext, operationPoliciesTag);
                                                    }
                                                    operationPoliciesTag.setPageContext(pageContext);
                                                    operationPoliciesTag.setParent(newRowCellTag1);
                                                    // policyTbl is either the table loaded from the
                                                    // session or null.
                                                    operationPoliciesTag.setPolicyInfo(policyTbl);
                                                    _activeTag = operationPoliciesTag;
                                                    operationPoliciesResult = operationPoliciesTag.doStartTag();
                                                    if (operationPoliciesTag.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, operationPoliciesTag);
                                                        return;
                                                    }
                                                    _activeTag = operationPoliciesTag.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, operationPoliciesTag);
                                                    operationPoliciesTag.release();

                                                    _bw.write(_wl_block57Bytes, "\n        ");
                                                } while (newRowCellTag1.doAfterBody() == 2);
                                            } finally {
                                                if (newRowCellResult1 == 2) {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (newRowCellTag1.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, newRowCellTag1);
                                            return;
                                        }
                                        _activeTag = newRowCellTag1.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, newRowCellTag1);
                                        newRowCellTag1.release();

                                        _bw.write(_wl_block58Bytes, "\n    ");
                                    } else if (form.getPolicyBindingMode().equals("service-policy-bindings")) {
                                        _bw.write(_wl_block57Bytes, "\n        ");

                                        // The service-binding cell. Everything from the shell
                                        // table to the hidden fields is written inside its body.
                                        Element newRowCellTag2 = null;
                                        int newRowCellResult2 = 0;
                                        if (newRowCellTag2 == null) {
                                            newRowCellTag2 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, newRowCellTag2);
                                        }
                                        newRowCellTag2.setPageContext(pageContext);
                                        newRowCellTag2.setParent(summaryTableFormTag);
                                        newRowCellTag2.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,
                                                "type"));
                                        newRowCellTag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class,
                                                "width"));
                                        _activeTag = newRowCellTag2;
                                        newRowCellResult2 = newRowCellTag2.doStartTag();
                                        if (newRowCellResult2 != 0) {
                                            try {
                                                if (newRowCellResult2 == 2) {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    newRowCellTag2.setBodyContent((BodyContent) out);
                                                    newRowCellTag2.doInitBody();
                                                }
                                                do {
                                                    _bw.write(_wl_block43Bytes, "\n            ");
                                                    _bw.write(_wl_block59Bytes,
                                                            "\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"policy_shell\" width=\"100%\">\n    ");
                                                    _bw.write(_wl_block60Bytes,
                                                            "\n    <tr>\n        <td height=\"28px\" width=\"1%\"  align=\"center\" class=\"policy_top_and_bottom_borders_only\">\n          <img id=\"");
                                                    // expandSections rebuilds ids as "section_" + index
                                                    // and appends ".image" or ".contents". The ids
                                                    // written here and on the contents row need that
                                                    // form, or saved flags will not find their elements.
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block61Bytes, ".image\" src=\"");
                                                    // Image paths are built from the context path
                                                    // printed before each fixed tail.
                                                    out.print(String.valueOf(request.getContextPath()));
                                                    _bw.write(_wl_block62Bytes,
                                                            "/images/sb/minus_box.gif\" alt=\"\" width=\"15\" align=\"absmiddle\" height=\"15\" onClick=\"toggle('");
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block63Bytes, "','");
                                                    // This index is the position in STATUS_FLAG_ARRAY
                                                    // that toggle() updates and sends back over AJAX. It
                                                    // has to equal the number used to build this
                                                    // section's id.
                                                    out.print(String.valueOf(sectionIndex));
                                                    _bw.write(_wl_block64Bytes,
                                                            "')\" style=\"cursor:pointer;\"/>\n        </td>\n        <td height=\"28px\" width=\"99%\" align=\"left\"   class=\"policy_no_right_border\">\n          <img src=\"");
                                                    // The service icon path and its alt text label the
                                                    // section header.
                                                    out.print(String.valueOf(iconSrcService));
                                                    _bw.write(_wl_block65Bytes, "\" alt=\"");
                                                    out.print(String.valueOf(iconTitle.get(request)));
                                                    _bw.write(_wl_block66Bytes,
                                                            "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />&nbsp;");
                                                    // The header shows the service's local name, not the
                                                    // full name used in the title.
                                                    out.print(String.valueOf(service.getServiceRef().getLocalName()));
                                                    _bw.write(_wl_block67Bytes,
                                                            "\n        </td>\n    </tr>\n    <tr id=\"");
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block68Bytes,
                                                            ".contents\">\n        <td class=\"policy_gray_cell\"></td>\n        <td class=\"policy_top_border_only\">\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" >\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
                                                    out.print(String.valueOf(request.getContextPath()));
                                                    _bw.write(_wl_block69Bytes,
                                                            "/images/sb/service_level_policies.gif\" alt=\"");
                                                    // The label is printed twice: once as alt text and
                                                    // once as the visible header.
                                                    out.print(String.valueOf(ServiceText.SERVICE_LEVEL_POLICIES_LABEL.get(request)));
                                                    _bw.write(_wl_block70Bytes,
                                                            "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
                                                    out.print(String.valueOf(ServiceText.SERVICE_LEVEL_POLICIES_LABEL.get(request)));
                                                    _bw.write(_wl_block71Bytes,
                                                            "\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents\">\n                        ");

                                                    // Service-level policy table, under the table 0 id.
                                                    SimpleTableTag servicePolicyTable = null;
                                                    int servicePolicyTableResult = 0;
                                                    if (servicePolicyTable == null) {
                                                        servicePolicyTable = new SimpleTableTag();
                                                        DependencyInjectionHelper.inject(pageContext, servicePolicyTable);
                                                    }
                                                    servicePolicyTable.setPageContext(pageContext);
                                                    servicePolicyTable.setParent(newRowCellTag2);
                                                    // The table id also selects this table's entries in
                                                    // the delegate maps.
                                                    servicePolicyTable.setId(tableId);
                                                    // No paging: every row up to the maximum is listed
                                                    // in one table.
                                                    servicePolicyTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    // No paging is used, and up to 100 rows are shown
                                                    // per table.
                                                    servicePolicyTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("100")));
                                                    // Rows come from the form's service policy
                                                    // references, passed through
                                                    // ServiceHelper.getCollection.
                                                    servicePolicyTable.setCollection(ServiceHelper.getCollection(request,
                                                            form.getServicePolicyReferences()));
                                                    // Text shown when the table has no rows.
                                                    servicePolicyTable.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
                                                    // Sorting links to the service policies sort action,
                                                    // which every per-scope table shares.
                                                    servicePolicyTable.setSortLink(ServiceActions.SORT_SERVICE_POLICIES);
                                                    _activeTag = servicePolicyTable;
                                                    servicePolicyTableResult = servicePolicyTable.doStartTag();
                                                    if (servicePolicyTableResult != 0) {
                                                        try {
                                                            if (servicePolicyTableResult == 2) {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                servicePolicyTable.setBodyContent((BodyContent) out);
                                                                servicePolicyTable.doInitBody();
                                                            }
                                                            do {
                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                // Each per-scope table has three columns, name, type
                                                                // and action. Each column is bound to a delegate
                                                                // taken from the map for this table id.
                                                                SimpleColumnTag serviceNameColumn = null;
                                                                int serviceNameColumnResult = 0;
                                                                if (serviceNameColumn == null) {
                                                                    serviceNameColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, serviceNameColumn);
                                                                }
                                                                serviceNameColumn.setPageContext(pageContext);
                                                                serviceNameColumn.setParent(servicePolicyTable);
                                                                serviceNameColumn.setAttribute((String) JspRuntimeUtils.convertType("nameCol",
                                                                        String.class, "attribute"));
                                                                // The name, type and action widths add up to the
                                                                // whole row: 85% + 14% + 1% = 100%. The same split
                                                                // is used in every policy table on the page.
                                                                serviceNameColumn.setWidth((String) JspRuntimeUtils.convertType("85%",
                                                                        String.class, "width"));
                                                                // Only the name column sets a size, 100.
                                                                serviceNameColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                                                // For the service-level table the key is the table 0
                                                                // id.
                                                                serviceNameColumn.setDelegate(nameDlgMap.get(tableId));
                                                                _activeTag = serviceNameColumn;
                                                                serviceNameColumnResult = serviceNameColumn.doStartTag();
                                                                if (serviceNameColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, serviceNameColumn);
                                                                    return;
                                                                }
                                                                _activeTag = serviceNameColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, serviceNameColumn);
                                                                serviceNameColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag serviceTypeColumn = null;
                                                                int serviceTypeColumnResult = 0;
                                                                if (serviceTypeColumn == null) {
                                                                    serviceTypeColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, serviceTypeColumn);
                                                                }
                                                                serviceTypeColumn.setPageContext(pageContext);
                                                                serviceTypeColumn.setParent(servicePolicyTable);
                                                                serviceTypeColumn.setAttribute((String) JspRuntimeUtils.convertType("typeCol",
                                                                        String.class, "attribute"));
                                                                serviceTypeColumn.setWidth((String) JspRuntimeUtils.convertType("14%",
                                                                        String.class, "width"));
                                                                serviceTypeColumn.setDelegate(typeDlgMap.get(tableId));
                                                                _activeTag = serviceTypeColumn;
                                                                serviceTypeColumnResult = serviceTypeColumn.doStartTag();
                                                                if (serviceTypeColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, serviceTypeColumn);
                                                                    return;
                                                                }
                                                                _activeTag = serviceTypeColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, serviceTypeColumn);
                                                                serviceTypeColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag serviceActionColumn = null;
                                                                int serviceActionColumnResult = 0;
                                                                if (serviceActionColumn == null) {
                                                                    serviceActionColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, serviceActionColumn);
                                                                }
                                                                serviceActionColumn.setPageContext(pageContext);
                                                                serviceActionColumn.setParent(servicePolicyTable);
                                                                serviceActionColumn.setAttribute((String) JspRuntimeUtils.convertType("actionCol",
                                                                        String.class, "attribute"));
                                                                serviceActionColumn.setWidth((String) JspRuntimeUtils.convertType("1%",
                                                                        String.class, "width"));
                                                                serviceActionColumn.setDelegate(actionDlgMap.get(tableId));
                                                                _activeTag = serviceActionColumn;
                                                                serviceActionColumnResult = serviceActionColumn.doStartTag();
                                                                if (serviceActionColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, serviceActionColumn);
                                                                    return;
                                                                }
                                                                _activeTag = serviceActionColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, serviceActionColumn);
                                                                serviceActionColumn.release();

                                                                _bw.write(_wl_block73Bytes,
                                                                        "\n                        ");
                                                            } while (servicePolicyTable.doAfterBody() == 2);
                                                        } finally {
                                                            if (servicePolicyTableResult == 2) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (servicePolicyTable.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, servicePolicyTable);
                                                        return;
                                                    }
                                                    _activeTag = servicePolicyTable.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, servicePolicyTable);
                                                    servicePolicyTable.release();

                                                    _bw.write(_wl_block73Bytes, "\n                        ");

                                                    // The service-level Add button sits under the
                                                    // service table, in the same cell.
                                                    ActionButton addServicePolicyButton = null;
                                                    int addServicePolicyButtonResult = 0;
                                                    if (addServicePolicyButton == null) {
                                                        addServicePolicyButton = new ActionButton();
                                                        DependencyInjectionHelper.inject(pageContext, addServicePolicyButton);
                                                    }
                                                    addServicePolicyButton.setPageContext(pageContext);
                                                    addServicePolicyButton.setParent(newRowCellTag2);
                                                    addServicePolicyButton.setLabel(Text.ADD);
                                                    // Service-scope policies are browsed with no
                                                    // operation name.
                                                    addServicePolicyButton.setAction(SecurityHelper.getPolicyBrowserUrl(pageContext,
                                                            Utils.rewriteName(pageContext, "policyId"), formname,
                                                            ServiceHelper.Scope.Service.toString(), null));
                                                    // Add stays visible but disabled without edit
                                                    // permission.
                                                    addServicePolicyButton.setDisabled(!canEditPolicies);
                                                    // buttonOnly is set to TRUE on every Add button.
                                                    addServicePolicyButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    _activeTag = addServicePolicyButton;
                                                    addServicePolicyButtonResult = addServicePolicyButton.doStartTag();
                                                    if (addServicePolicyButton.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, addServicePolicyButton);
                                                        return;
                                                    }
                                                    _activeTag = addServicePolicyButton.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, addServicePolicyButton);
                                                    addServicePolicyButton.release();

                                                    // Closes the service-level section before the
                                                    // operation sections start.
                                                    _bw.write(_wl_block74Bytes,
                                                            "\n                    </td>\n                </tr>\n            </table>\n        </td>\n    </tr>\n");
                                                    // One section per operation follows the
                                                    // service-level section, which keeps section 0 and
                                                    // table 0. Each operation takes the next section
                                                    // index and up to three table ids, and later ids
                                                    // depend on how many earlier ids were taken.
                                                    // Example: operation A is two-way and allows
                                                    // operation-level policies, so it gets section 1 and
                                                    // tables 1, 2 and 3 (operation, request, response).
                                                    // Operation B is one-way and does not allow them, so
                                                    // it gets section 2; table 4 is taken but no table
                                                    // is drawn for it, table 5 is its request table, and
                                                    // no response table follows. An empty array leaves
                                                    // only section 0 and table 0. The call must return
                                                    // an array, because the loop cannot run over null.
                                                    String[] operationsForWsPolicy = service.getOperationsForWsPolicy(request);
                                                    for (String operation : operationsForWsPolicy) {
                                                        // sectionIndex goes up by exactly one per operation,
                                                        // so the operation at array position k gets section
                                                        // k+1.
                                                        sectionIndex++;
                                                        sectionId = ServiceHelper.getSectionId(sectionIndex);
                                                        // The operation-level table id is taken even when
                                                        // that table is not drawn. Ids therefore advance the
                                                        // same way for every operation, and each id picks
                                                        // its column delegates from the name, type and
                                                        // action maps.
                                                        tableIndex++;
                                                        tableId = ServiceHelper.getTableId(tableIndex);
                                                        // isOneway decides whether a response table follows
                                                        // and which class the request cell uses.
                                                        boolean isOneway = ServiceHelper.isOperationOneWay(request, ref, operation);
                                                        // showOperationLevelPolicy decides the section label
                                                        // and whether an operation-level table and Add
                                                        // button are drawn.
                                                        boolean showOperationLevelPolicy = ServiceHelper.canHaveOperationLevelPolicy(request, ref, operation);
                                                        // Operations that cannot carry operation-level
                                                        // policies are labelled with the generic
                                                        // any-operation text instead of their name.
                                                        String displayOpSectionLabel = showOperationLevelPolicy ? operation : ServiceText.ANY_OPERATION_LABEL.get(request);

                                                        _bw.write(_wl_block58Bytes, "\n    ");
                                                        _bw.write(_wl_block60Bytes,
                                                                "\n    <tr>\n        <td height=\"28px\" width=\"1%\"  align=\"center\" class=\"policy_top_and_bottom_borders_only\">\n          <img id=\"");
                                                        out.print(String.valueOf(sectionId));
                                                        _bw.write(_wl_block61Bytes, ".image\" src=\"");
                                                        out.print(String.valueOf(request.getContextPath()));
                                                        _bw.write(_wl_block62Bytes,
                                                                "/images/sb/minus_box.gif\" alt=\"\" width=\"15\" align=\"absmiddle\" height=\"15\" onClick=\"toggle('");
                                                        out.print(String.valueOf(sectionId));
                                                        _bw.write(_wl_block75Bytes, "', '");
                                                        // The operation at position k prints index k+1
                                                        // inside quotes. The browser uses that string as an
                                                        // array index, which JavaScript treats the same as
                                                        // the number.
                                                        out.print(String.valueOf(sectionIndex));
                                                        _bw.write(_wl_block76Bytes,
                                                                "') \" style=\"cursor:pointer;\" />\n        </td>\n        <td height=\"28px\" width=\"99%\" align=\"left\"   class=\"policy_no_right_border\">\n          <img src=\"");
                                                        // All operation sections share the operation icon
                                                        // and its alt text.
                                                        out.print(String.valueOf(iconSrcOperation));
                                                        _bw.write(_wl_block65Bytes, "\" alt=\"");
                                                        out.print(String.valueOf(operationTitle.get(request)));
                                                        _bw.write(_wl_block66Bytes,
                                                                "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />&nbsp;");
                                                        // Either the operation name or the any-operation
                                                        // text.
                                                        out.print(String.valueOf(displayOpSectionLabel));
                                                        _bw.write(_wl_block67Bytes,
                                                                "\n        </td>\n    </tr>\n    <tr id=\"");
                                                        out.print(String.valueOf(sectionId));
                                                        _bw.write(_wl_block77Bytes,
                                                                ".contents\">\n        <td class=\"policy_gray_cell\"></td>\n        <td class=\"policy_top_border_only\">\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" >\n        ");
                                                        // Only operations that allow operation-level
                                                        // policies get this header row, table and Add
                                                        // button.
                                                        if (showOperationLevelPolicy) {
                                                            _bw.write(_wl_block42Bytes, "\n                ");
                                                            _bw.write(_wl_block78Bytes,
                                                                    "\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
                                                            out.print(String.valueOf(request.getContextPath()));
                                                            _bw.write(_wl_block79Bytes,
                                                                    "/images/sb/operation_level_policies.gif\" alt=\"");
                                                            out.print(String.valueOf(ServiceText.OPERATION_LEVEL_POLICIES_LABEL.get(request)));
                                                            _bw.write(_wl_block70Bytes,
                                                                    "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
                                                            out.print(String.valueOf(ServiceText.OPERATION_LEVEL_POLICIES_LABEL.get(request)));
                                                            _bw.write(_wl_block80Bytes,
                                                                    "\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents_bottom_border_only\">\n                        ");

                                                            // The operation-level table uses the table id taken
                                                            // at the start of this operation.
                                                            SimpleTableTag operationPolicyTable = null;
                                                            int operationPolicyTableResult = 0;
                                                            if (operationPolicyTable == null) {
                                                                operationPolicyTable = new SimpleTableTag();
                                                                DependencyInjectionHelper.inject(pageContext, operationPolicyTable);
                                                            }
                                                            operationPolicyTable.setPageContext(pageContext);
                                                            operationPolicyTable.setParent(newRowCellTag2);
                                                            operationPolicyTable.setId(tableId);
                                                            operationPolicyTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            operationPolicyTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("100")));
                                                            // A missing map entry for the operation passes null
                                                            // to getCollection. The table then shows its
                                                            // empty-data text.
                                                            operationPolicyTable.setCollection(ServiceHelper.getCollection(request,
                                                                    form.getOperationPolicyReferencesMap().get(operation)));
                                                            operationPolicyTable.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
                                                            operationPolicyTable.setSortLink(ServiceActions.SORT_SERVICE_POLICIES);
                                                            _activeTag = operationPolicyTable;
                                                            operationPolicyTableResult = operationPolicyTable.doStartTag();
                                                            if (operationPolicyTableResult != 0) {
                                                                try {
                                                                    if (operationPolicyTableResult == 2) {
                                                                        out = pageContext.pushBody();
                                                                        _bw = (ByteWriter) out;
                                                                        operationPolicyTable.setBodyContent((BodyContent) out);
                                                                        operationPolicyTable.doInitBody();
                                                                    }
                                                                    do {
                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag operationNameColumn = null;
                                                                        int operationNameColumnResult = 0;
                                                                        if (operationNameColumn == null) {
                                                                            operationNameColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, operationNameColumn);
                                                                        }
                                                                        operationNameColumn.setPageContext(pageContext);
                                                                        operationNameColumn.setParent(operationPolicyTable);
                                                                        operationNameColumn.setAttribute((String) JspRuntimeUtils.convertType("nameCol",
                                                                                String.class, "attribute"));
                                                                        operationNameColumn.setWidth((String) JspRuntimeUtils.convertType("85%",
                                                                                String.class, "width"));
                                                                        operationNameColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                                                        // The key changes with every table, so each
                                                                        // operation's tables get their own delegates.
                                                                        operationNameColumn.setDelegate(nameDlgMap.get(tableId));
                                                                        _activeTag = operationNameColumn;
                                                                        operationNameColumnResult = operationNameColumn.doStartTag();
                                                                        if (operationNameColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, operationNameColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = operationNameColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, operationNameColumn);
                                                                        operationNameColumn.release();

                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag operationTypeColumn = null;
                                                                        int operationTypeColumnResult = 0;
                                                                        if (operationTypeColumn == null) {
                                                                            operationTypeColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, operationTypeColumn);
                                                                        }
                                                                        operationTypeColumn.setPageContext(pageContext);
                                                                        operationTypeColumn.setParent(operationPolicyTable);
                                                                        operationTypeColumn.setAttribute((String) JspRuntimeUtils.convertType("typeCol",
                                                                                String.class, "attribute"));
                                                                        operationTypeColumn.setWidth((String) JspRuntimeUtils.convertType("14%",
                                                                                String.class, "width"));
                                                                        operationTypeColumn.setDelegate(typeDlgMap.get(tableId));
                                                                        _activeTag = operationTypeColumn;
                                                                        operationTypeColumnResult = operationTypeColumn.doStartTag();
                                                                        if (operationTypeColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, operationTypeColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = operationTypeColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, operationTypeColumn);
                                                                        operationTypeColumn.release();

                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag operationActionColumn = null;
                                                                        int operationActionColumnResult = 0;
                                                                        if (operationActionColumn == null) {
                                                                            operationActionColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, operationActionColumn);
                                                                        }
                                                                        operationActionColumn.setPageContext(pageContext);
                                                                        operationActionColumn.setParent(operationPolicyTable);
                                                                        operationActionColumn.setAttribute((String) JspRuntimeUtils.convertType("actionCol",
                                                                                String.class, "attribute"));
                                                                        operationActionColumn.setWidth((String) JspRuntimeUtils.convertType("1%",
                                                                                String.class, "width"));
                                                                        operationActionColumn.setDelegate(actionDlgMap.get(tableId));
                                                                        _activeTag = operationActionColumn;
                                                                        operationActionColumnResult = operationActionColumn.doStartTag();
                                                                        if (operationActionColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, operationActionColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = operationActionColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, operationActionColumn);
                                                                        operationActionColumn.release();

                                                                        _bw.write(_wl_block73Bytes,
                                                                                "\n                        ");
                                                                    } while (operationPolicyTable.doAfterBody() == 2);
                                                                } finally {
                                                                    if (operationPolicyTableResult == 2) {
                                                                        out = pageContext.popBody();
                                                                        _bw = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            if (operationPolicyTable.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, operationPolicyTable);
                                                                return;
                                                            }
                                                            _activeTag = operationPolicyTable.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, operationPolicyTable);
                                                            operationPolicyTable.release();

                                                            _bw.write(_wl_block73Bytes, "\n                        ");

                                                            // The operation-level Add button sits under the
                                                            // operation-level table.
                                                            ActionButton addOperationPolicyButton = null;
                                                            int addOperationPolicyButtonResult = 0;
                                                            if (addOperationPolicyButton == null) {
                                                                addOperationPolicyButton = new ActionButton();
                                                                DependencyInjectionHelper.inject(pageContext, addOperationPolicyButton);
                                                            }
                                                            addOperationPolicyButton.setPageContext(pageContext);
                                                            addOperationPolicyButton.setParent(newRowCellTag2);
                                                            addOperationPolicyButton.setLabel(Text.ADD);
                                                            // Operation-scope policies carry the operation name,
                                                            // so the chosen policy is bound to this operation.
                                                            addOperationPolicyButton.setAction(SecurityHelper.getPolicyBrowserUrl(pageContext,
                                                                    Utils.rewriteName(pageContext, "policyId"),
                                                                    formname, ServiceHelper.Scope.Operation.toString(),
                                                                    operation));
                                                            addOperationPolicyButton.setDisabled(!canEditPolicies);
                                                            addOperationPolicyButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            _activeTag = addOperationPolicyButton;
                                                            addOperationPolicyButtonResult = addOperationPolicyButton.doStartTag();
                                                            if (addOperationPolicyButton.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, addOperationPolicyButton);
                                                                return;
                                                            }
                                                            _activeTag = addOperationPolicyButton.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, addOperationPolicyButton);
                                                            addOperationPolicyButton.release();

                                                            _bw.write(_wl_block81Bytes,
                                                                    "\n                    </td>\n                </tr>\n        ");
                                                        }

                                                        _bw.write(_wl_block42Bytes, "\n                ");
                                                        _bw.write(_wl_block42Bytes, "\n                ");

                                                        // The request table always takes its own id, whether
                                                        // or not the operation-level table above it was
                                                        // drawn.
                                                        tableIndex++;
                                                        tableId = ServiceHelper.getTableId(tableIndex);

                                                        // Request header row, written for every operation.
                                                        _bw.write(_wl_block78Bytes,
                                                                "\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
                                                        out.print(String.valueOf(request.getContextPath()));
                                                        _bw.write(_wl_block82Bytes,
                                                                "/images/sb/icon_request_policy.gif\" alt=\"");
                                                        out.print(String.valueOf(ServiceText.REQUEST_POLICIES_LABEL.get(request)));
                                                        _bw.write(_wl_block70Bytes,
                                                                "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
                                                        out.print(String.valueOf(ServiceText.REQUEST_POLICIES_LABEL.get(request)));
                                                        _bw.write(_wl_block83Bytes,
                                                                "\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=");
                                                        // A request cell followed by a response table gets a
                                                        // bottom border. In a one-way operation the request
                                                        // cell is the last one, so it gets the plain
                                                        // contents style.
                                                        out.print(String.valueOf(!isOneway ? "policy_contents_bottom_border_only"
                                                                : "policy_contents"));
                                                        _bw.write(_wl_block84Bytes, " >\n                        ");

                                                        // Rows come from the request map entry for this
                                                        // operation. A missing entry passes null to
                                                        // getCollection, as with the operation map.
                                                        SimpleTableTag requestPolicyTable = null;
                                                        int requestPolicyTableResult = 0;
                                                        if (requestPolicyTable == null) {
                                                            requestPolicyTable = new SimpleTableTag();
                                                            DependencyInjectionHelper.inject(pageContext, requestPolicyTable);
                                                        }
                                                        requestPolicyTable.setPageContext(pageContext);
                                                        requestPolicyTable.setParent(newRowCellTag2);
                                                        requestPolicyTable.setId(tableId);
                                                        requestPolicyTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                        requestPolicyTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("100")));
                                                        requestPolicyTable.setCollection(ServiceHelper.getCollection(request,
                                                                form.getRequestPolicyReferencesMap().get(operation)));
                                                        requestPolicyTable.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
                                                        requestPolicyTable.setSortLink(ServiceActions.SORT_SERVICE_POLICIES);
                                                        _activeTag = requestPolicyTable;
                                                        requestPolicyTableResult = requestPolicyTable.doStartTag();
                                                        if (requestPolicyTableResult != 0) {
                                                            try {
                                                                if (requestPolicyTableResult == 2) {
                                                                    out = pageContext.pushBody();
                                                                    _bw = (ByteWriter) out;
                                                                    requestPolicyTable.setBodyContent((BodyContent) out);
                                                                    requestPolicyTable.doInitBody();
                                                                }
                                                                do {
                                                                    _bw.write(_wl_block72Bytes,
                                                                            "\n\n                            ");

                                                                    SimpleColumnTag requestNameColumn = null;
                                                                    int requestNameColumnResult = 0;
                                                                    if (requestNameColumn == null) {
                                                                        requestNameColumn = new SimpleColumnTag();
                                                                        DependencyInjectionHelper.inject(pageContext, requestNameColumn);
                                                                    }
                                                                    requestNameColumn.setPageContext(pageContext);
                                                                    requestNameColumn.setParent(requestPolicyTable);
                                                                    requestNameColumn.setAttribute((String) JspRuntimeUtils.convertType("nameCol",
                                                                            String.class, "attribute"));
                                                                    requestNameColumn.setWidth((String) JspRuntimeUtils.convertType("85%",
                                                                            String.class, "width"));
                                                                    requestNameColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                                                    requestNameColumn.setDelegate(nameDlgMap.get(tableId));
                                                                    _activeTag = requestNameColumn;
                                                                    requestNameColumnResult = requestNameColumn.doStartTag();
                                                                    if (requestNameColumn.doEndTag() == 5) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, requestNameColumn);
                                                                        return;
                                                                    }
                                                                    _activeTag = requestNameColumn.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, requestNameColumn);
                                                                    requestNameColumn.release();

                                                                    _bw.write(_wl_block72Bytes,
                                                                            "\n\n                            ");

                                                                    SimpleColumnTag requestTypeColumn = null;
                                                                    int requestTypeColumnResult = 0;
                                                                    if (requestTypeColumn == null) {
                                                                        requestTypeColumn = new SimpleColumnTag();
                                                                        DependencyInjectionHelper.inject(pageContext, requestTypeColumn);
                                                                    }
                                                                    requestTypeColumn.setPageContext(pageContext);
                                                                    requestTypeColumn.setParent(requestPolicyTable);
                                                                    requestTypeColumn.setAttribute((String) JspRuntimeUtils.convertType("typeCol",
                                                                            String.class, "attribute"));
                                                                    requestTypeColumn.setWidth((String) JspRuntimeUtils.convertType("14%",
                                                                            String.class, "width"));
                                                                    requestTypeColumn.setDelegate(typeDlgMap.get(tableId));
                                                                    _activeTag = requestTypeColumn;
                                                                    requestTypeColumnResult = requestTypeColumn.doStartTag();
                                                                    if (requestTypeColumn.doEndTag() == 5) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, requestTypeColumn);
                                                                        return;
                                                                    }
                                                                    _activeTag = requestTypeColumn.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, requestTypeColumn);
                                                                    requestTypeColumn.release();

                                                                    _bw.write(_wl_block72Bytes,
                                                                            "\n\n                            ");

                                                                    SimpleColumnTag requestActionColumn = null;
                                                                    int requestActionColumnResult = 0;
                                                                    if (requestActionColumn == null) {
                                                                        requestActionColumn = new SimpleColumnTag();
                                                                        DependencyInjectionHelper.inject(pageContext, requestActionColumn);
                                                                    }
                                                                    requestActionColumn.setPageContext(pageContext);
                                                                    requestActionColumn.setParent(requestPolicyTable);
                                                                    requestActionColumn.setAttribute((String) JspRuntimeUtils.convertType("actionCol",
                                                                            String.class, "attribute"));
                                                                    requestActionColumn.setWidth((String) JspRuntimeUtils.convertType("1%",
                                                                            String.class, "width"));
                                                                    requestActionColumn.setDelegate(actionDlgMap.get(tableId));
                                                                    _activeTag = requestActionColumn;
                                                                    requestActionColumnResult = requestActionColumn.doStartTag();
                                                                    if (requestActionColumn.doEndTag() == 5) {
                                                                        _activeTag = null;
                                                                        _releaseTags(pageContext, requestActionColumn);
                                                                        return;
                                                                    }
                                                                    _activeTag = requestActionColumn.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, requestActionColumn);
                                                                    requestActionColumn.release();

                                                                    _bw.write(_wl_block73Bytes,
                                                                            "\n                        ");
                                                                } while (requestPolicyTable.doAfterBody() == 2);
                                                            } finally {
                                                                if (requestPolicyTableResult == 2) {
                                                                    out = pageContext.popBody();
                                                                    _bw = (ByteWriter) out;
                                                                }
                                                            }
                                                        }
                                                        if (requestPolicyTable.doEndTag() == 5) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, requestPolicyTable);
                                                            return;
                                                        }
                                                        _activeTag = requestPolicyTable.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, requestPolicyTable);
                                                        requestPolicyTable.release();

                                                        _bw.write(_wl_block73Bytes, "\n                        ");

                                                        // The request Add button is written for every
                                                        // operation.
                                                        ActionButton addRequestPolicyButton = null;
                                                        int addRequestPolicyButtonResult = 0;
                                                        if (addRequestPolicyButton == null) {
                                                            addRequestPolicyButton = new ActionButton();
                                                            DependencyInjectionHelper.inject(pageContext, addRequestPolicyButton);
                                                        }
                                                        addRequestPolicyButton.setPageContext(pageContext);
                                                        addRequestPolicyButton.setParent(newRowCellTag2);
                                                        addRequestPolicyButton.setLabel(Text.ADD);
                                                        // Request-scope additions are bound to this
                                                        // operation's request.
                                                        addRequestPolicyButton.setAction(SecurityHelper.getPolicyBrowserUrl(pageContext,
                                                                Utils.rewriteName(pageContext, "policyId"), formname,
                                                                ServiceHelper.Scope.Request.toString(), operation));
                                                        addRequestPolicyButton.setDisabled(!canEditPolicies);
                                                        addRequestPolicyButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                        _activeTag = addRequestPolicyButton;
                                                        addRequestPolicyButtonResult = addRequestPolicyButton.doStartTag();
                                                        if (addRequestPolicyButton.doEndTag() == 5) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, addRequestPolicyButton);
                                                            return;
                                                        }
                                                        _activeTag = addRequestPolicyButton.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, addRequestPolicyButton);
                                                        addRequestPolicyButton.release();

                                                        // Closes the request row, which is the last row of a
                                                        // one-way operation.
                                                        _bw.write(_wl_block85Bytes,
                                                                "\n\n                    </td>\n                </tr>\n                ");
                                                        _bw.write(_wl_block42Bytes, "\n                ");

                                                        // Only two-way operations get a response table and
                                                        // use up a response table id.
                                                        if (!isOneway) {
                                                            tableIndex++;
                                                            tableId = ServiceHelper.getTableId(tableIndex);

                                                            _bw.write(_wl_block78Bytes,
                                                                    "\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
                                                            out.print(String.valueOf(request.getContextPath()));
                                                            _bw.write(_wl_block86Bytes,
                                                                    "/images/sb/icon_response_policy.gif\" alt=\"");
                                                            out.print(String.valueOf(ServiceText.RESPONSE_POLICIES_LABEL.get(request)));
                                                            _bw.write(_wl_block87Bytes,
                                                                    "\" width=\"17\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
                                                            out.print(String.valueOf(ServiceText.RESPONSE_POLICIES_LABEL.get(request)));
                                                            _bw.write(_wl_block71Bytes,
                                                                    "\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents\">\n                        ");

                                                            // The response table uses the id taken just above,
                                                            // and its rows come from the response map entry for
                                                            // this operation.
                                                            SimpleTableTag responsePolicyTable = null;
                                                            int responsePolicyTableResult = 0;
                                                            if (responsePolicyTable == null) {
                                                                responsePolicyTable = new SimpleTableTag();
                                                                DependencyInjectionHelper.inject(pageContext, responsePolicyTable);
                                                            }
                                                            responsePolicyTable.setPageContext(pageContext);
                                                            responsePolicyTable.setParent(newRowCellTag2);
                                                            responsePolicyTable.setId(tableId);
                                                            responsePolicyTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            responsePolicyTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("100")));
                                                            responsePolicyTable.setCollection(ServiceHelper.getCollection(request,
                                                                    form.getResponsePolicyReferencesMap().get(operation)));
                                                            responsePolicyTable.setNullOrEmptyString(Text.NO_DATA_WS_POLICY.get(request));
                                                            responsePolicyTable.setSortLink(ServiceActions.SORT_SERVICE_POLICIES);
                                                            _activeTag = responsePolicyTable;
                                                            responsePolicyTableResult = responsePolicyTable.doStartTag();
                                                            if (responsePolicyTableResult != 0) {
                                                                try {
                                                                    if (responsePolicyTableResult == 2) {
                                                                        out = pageContext.pushBody();
                                                                        _bw = (ByteWriter) out;
                                                                        responsePolicyTable.setBodyContent((BodyContent) out);
                                                                        responsePolicyTable.doInitBody();
                                                                    }
                                                                    do {
                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag responseNameColumn = null;
                                                                        int responseNameColumnResult = 0;
                                                                        if (responseNameColumn == null) {
                                                                            responseNameColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, responseNameColumn);
                                                                        }
                                                                        responseNameColumn.setPageContext(pageContext);
                                                                        responseNameColumn.setParent(responsePolicyTable);
                                                                        responseNameColumn.setAttribute((String) JspRuntimeUtils.convertType("nameCol",
                                                                                String.class, "attribute"));
                                                                        responseNameColumn.setWidth((String) JspRuntimeUtils.convertType("85%",
                                                                                String.class, "width"));
                                                                        responseNameColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                                                        responseNameColumn.setDelegate(nameDlgMap.get(tableId));
                                                                        _activeTag = responseNameColumn;
                                                                        responseNameColumnResult = responseNameColumn.doStartTag();
                                                                        if (responseNameColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, responseNameColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = responseNameColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, responseNameColumn);
                                                                        responseNameColumn.release();

                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag responseTypeColumn = null;
                                                                        int responseTypeColumnResult = 0;
                                                                        if (responseTypeColumn == null) {
                                                                            responseTypeColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, responseTypeColumn);
                                                                        }
                                                                        responseTypeColumn.setPageContext(pageContext);
                                                                        responseTypeColumn.setParent(responsePolicyTable);
                                                                        responseTypeColumn.setAttribute((String) JspRuntimeUtils.convertType("typeCol",
                                                                                String.class, "attribute"));
                                                                        responseTypeColumn.setWidth((String) JspRuntimeUtils.convertType("14%",
                                                                                String.class, "width"));
                                                                        responseTypeColumn.setDelegate(typeDlgMap.get(tableId));
                                                                        _activeTag = responseTypeColumn;
                                                                        responseTypeColumnResult = responseTypeColumn.doStartTag();
                                                                        if (responseTypeColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, responseTypeColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = responseTypeColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, responseTypeColumn);
                                                                        responseTypeColumn.release();

                                                                        _bw.write(_wl_block72Bytes,
                                                                                "\n\n                            ");

                                                                        SimpleColumnTag responseActionColumn = null;
                                                                        int responseActionColumnResult = 0;
                                                                        if (responseActionColumn == null) {
                                                                            responseActionColumn = new SimpleColumnTag();
                                                                            DependencyInjectionHelper.inject(pageContext, responseActionColumn);
                                                                        }
                                                                        responseActionColumn.setPageContext(pageContext);
                                                                        responseActionColumn.setParent(responsePolicyTable);
                                                                        responseActionColumn.setAttribute((String) JspRuntimeUtils.convertType("actionCol",
                                                                                String.class, "attribute"));
                                                                        responseActionColumn.setWidth((String) JspRuntimeUtils.convertType("1%",
                                                                                String.class, "width"));
                                                                        responseActionColumn.setDelegate(actionDlgMap.get(tableId));
                                                                        _activeTag = responseActionColumn;
                                                                        responseActionColumnResult = responseActionColumn.doStartTag();
                                                                        if (responseActionColumn.doEndTag() == 5) {
                                                                            _activeTag = null;
                                                                            _releaseTags(pageContext, responseActionColumn);
                                                                            return;
                                                                        }
                                                                        _activeTag = responseActionColumn.getParent();
                                                                        DependencyInjectionHelper.preDestroy(pageContext, responseActionColumn);
                                                                        responseActionColumn.release();

                                                                        _bw.write(_wl_block73Bytes,
                                                                                "\n                        ");
                                                                    } while (responsePolicyTable.doAfterBody() == 2);
                                                                } finally {
                                                                    if (responsePolicyTableResult == 2) {
                                                                        out = pageContext.popBody();
                                                                        _bw = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            if (responsePolicyTable.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, responsePolicyTable);
                                                                return;
                                                            }
                                                            _activeTag = responsePolicyTable.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, responsePolicyTable);
                                                            responsePolicyTable.release();

                                                            _bw.write(_wl_block73Bytes, "\n                        ");

                                                            // The response Add button, written only for two-way
                                                            // operations.
                                                            ActionButton addResponsePolicyButton = null;
                                                            int addResponsePolicyButtonResult = 0;
                                                            if (addResponsePolicyButton == null) {
                                                                addResponsePolicyButton = new ActionButton();
                                                                DependencyInjectionHelper.inject(pageContext, addResponsePolicyButton);
                                                            }
                                                            addResponsePolicyButton.setPageContext(pageContext);
                                                            addResponsePolicyButton.setParent(newRowCellTag2);
                                                            addResponsePolicyButton.setLabel(Text.ADD);
                                                            // Response-scope additions are bound to this
                                                            // operation's response.
                                                            addResponsePolicyButton.setAction(SecurityHelper.getPolicyBrowserUrl(pageContext,
                                                                    Utils.rewriteName(pageContext, "policyId"),
                                                                    formname, ServiceHelper.Scope.Response.toString(),
                                                                    operation));
                                                            addResponsePolicyButton.setDisabled(!canEditPolicies);
                                                            addResponsePolicyButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                            _activeTag = addResponsePolicyButton;
                                                            addResponsePolicyButtonResult = addResponsePolicyButton.doStartTag();
                                                            if (addResponsePolicyButton.doEndTag() == 5) {
                                                                _activeTag = null;
                                                                _releaseTags(pageContext, addResponsePolicyButton);
                                                                return;
                                                            }
                                                            _activeTag = addResponsePolicyButton.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, addResponsePolicyButton);
                                                            addResponsePolicyButton.release();

                                                            _bw.write(_wl_block88Bytes,
                                                                    "\n                    </td>\n                </tr>\n                ");
                                                        }

                                                        // Closes this operation's section whether or not a
                                                        // response table was written.
                                                        _bw.write(_wl_block89Bytes,
                                                                "\n            </table>\n        </td>\n    </tr>\n");
                                                    }

                                                    // Closes the shell table after the last operation
                                                    // section.
                                                    _bw.write(_wl_block90Bytes, "\n</table>\n");

                                                    // The four hidden fields are written after the shell
                                                    // table but still inside the service-binding cell,
                                                    // so they are part of the policy form.
                                                    Element operationHiddenField = null;
                                                    int operationHiddenFieldResult = 0;
                                                    if (operationHiddenField == null) {
                                                        operationHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, operationHiddenField);
                                                    }
                                                    operationHiddenField.setPageContext(pageContext);
                                                    operationHiddenField.setParent(newRowCellTag2);
                                                    operationHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // These hidden fields start empty. onClickAdd and
                                                    // onSelectPolicy fill them in the browser before the
                                                    // add request is posted.
                                                    operationHiddenField.setName("operation_for_add_policy");
                                                    operationHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = operationHiddenField;
                                                    operationHiddenFieldResult = operationHiddenField.doStartTag();
                                                    if (operationHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, operationHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = operationHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, operationHiddenField);
                                                    operationHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element scopeHiddenField = null;
                                                    int scopeHiddenFieldResult = 0;
                                                    if (scopeHiddenField == null) {
                                                        scopeHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, scopeHiddenField);
                                                    }
                                                    scopeHiddenField.setPageContext(pageContext);
                                                    scopeHiddenField.setParent(newRowCellTag2);
                                                    scopeHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // Filled with the scope by onClickAdd.
                                                    scopeHiddenField.setName("scope_for_add_policy");
                                                    scopeHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = scopeHiddenField;
                                                    scopeHiddenFieldResult = scopeHiddenField.doStartTag();
                                                    if (scopeHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, scopeHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = scopeHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, scopeHiddenField);
                                                    scopeHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element policyIdHiddenField = null;
                                                    int policyIdHiddenFieldResult = 0;
                                                    if (policyIdHiddenField == null) {
                                                        policyIdHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, policyIdHiddenField);
                                                    }
                                                    policyIdHiddenField.setPageContext(pageContext);
                                                    policyIdHiddenField.setParent(newRowCellTag2);
                                                    policyIdHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // Filled with the selected policy name by
                                                    // onSelectPolicy.
                                                    policyIdHiddenField.setName("policyId");
                                                    policyIdHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = policyIdHiddenField;
                                                    policyIdHiddenFieldResult = policyIdHiddenField.doStartTag();
                                                    if (policyIdHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, policyIdHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = policyIdHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, policyIdHiddenField);
                                                    policyIdHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element typeHiddenField = null;
                                                    int typeHiddenFieldResult = 0;
                                                    if (typeHiddenField == null) {
                                                        typeHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, typeHiddenField);
                                                    }
                                                    typeHiddenField.setPageContext(pageContext);
                                                    typeHiddenField.setParent(newRowCellTag2);
                                                    typeHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // Filled with the policy type by onSelectPolicy.
                                                    typeHiddenField.setName("type_for_add_policy");
                                                    typeHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = typeHiddenField;
                                                    typeHiddenFieldResult = typeHiddenField.doStartTag();
                                                    if (typeHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, typeHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = typeHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, typeHiddenField);
                                                    typeHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");
                                                    _bw.write(_wl_block57Bytes, "\n        ");
                                                } while (newRowCellTag2.doAfterBody() == 2);
                                            } finally {
                                                if (newRowCellResult2 == 2) {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (newRowCellTag2.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, newRowCellTag2);
                                            return;
                                        }
                                        _activeTag = newRowCellTag2.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, newRowCellTag2);
                                        newRowCellTag2.release();

                                        _bw.write(_wl_block58Bytes, "\n    ");
                                    } else if (form.getPolicyBindingMode().equals("owsm-policy-bindings")) {
                                        _bw.write(_wl_block57Bytes, "\n        ");

                                        // The OWSM cell holds the addCompatible script, the single
                                        // OWSM section, its buttons and the four hidden fields.
                                        Element owsmCellTag = null;
                                        int owsmCellResult = 0;
                                        if (owsmCellTag == null) {
                                            owsmCellTag = new Element();
                                            DependencyInjectionHelper.inject(pageContext, owsmCellTag);
                                        }
                                        owsmCellTag.setPageContext(pageContext);
                                        owsmCellTag.setParent(summaryTableFormTag);
                                        owsmCellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class,
                                                "type"));
                                        owsmCellTag.setWidth((String) JspRuntimeUtils.convertType("100%", String.class,
                                                "width"));
                                        _activeTag = owsmCellTag;
                                        owsmCellResult = owsmCellTag.doStartTag();
                                        if (owsmCellResult != 0) {
                                            try {
                                                if (owsmCellResult == 2) {
                                                    out = pageContext.pushBody();
                                                    _bw = (ByteWriter) out;
                                                    owsmCellTag.setBodyContent((BodyContent) out);
                                                    owsmCellTag.doInitBody();
                                                }
                                                do {
                                                    _bw.write(_wl_block43Bytes, "\n            ");
                                                    _bw.write(_wl_block1Bytes, "\n");
                                                    _bw.write(_wl_block1Bytes, "\n");
                                                    // addCompatible posts the form under the rewritten
                                                    // submit_add_compatible_owsm_policies name.
                                                    _bw.write(_wl_block91Bytes,
                                                            "\n\n<script type=\"text/javascript\">\n    function addCompatible() {\n        var formname = \"");
                                                    // addCompatible posts the same policy form.
                                                    out.print(String.valueOf(formname));
                                                    _bw.write(_wl_block92Bytes, "\";\n        var paramName = \"");
                                                    out.print(String.valueOf(Utils.rewriteName(pageContext,
                                                            "submit_add_compatible_owsm_policies")));
                                                    // The value sent with that parameter is the fixed
                                                    // text addCompatible.
                                                    _bw.write(_wl_block93Bytes,
                                                            "\";\n        var paramValue = \"addCompatible\"; /* value is never used; It can be any non-empty string */\n        submitFormWithParam(formname, paramName, paramValue);\n    }\n</script>\n\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"policy_shell\" width=\"100%\">\n    ");
                                                    _bw.write(_wl_block60Bytes,
                                                            "\n    <tr>\n        <td height=\"28px\" width=\"1%\"  align=\"center\" class=\"policy_top_and_bottom_borders_only\">\n          <img id=\"");
                                                    // The operation loop does not run in the OWSM
                                                    // branch, so the single section here keeps section
                                                    // index 0 and table id 0. This matches what
                                                    // expandSections assumes in OWSM mode.
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block61Bytes, ".image\" src=\"");
                                                    out.print(String.valueOf(request.getContextPath()));
                                                    _bw.write(_wl_block62Bytes,
                                                            "/images/sb/minus_box.gif\" alt=\"\" width=\"15\" align=\"absmiddle\" height=\"15\" onClick=\"toggle('");
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block63Bytes, "','");
                                                    out.print(String.valueOf(sectionIndex));
                                                    _bw.write(_wl_block64Bytes,
                                                            "')\" style=\"cursor:pointer;\"/>\n        </td>\n        <td height=\"28px\" width=\"99%\" align=\"left\"   class=\"policy_no_right_border\">\n          <img src=\"");
                                                    out.print(String.valueOf(iconSrcService));
                                                    _bw.write(_wl_block65Bytes, "\" alt=\"");
                                                    out.print(String.valueOf(iconTitle.get(request)));
                                                    _bw.write(_wl_block66Bytes,
                                                            "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />&nbsp;");
                                                    // The header shows the service's local name, as in
                                                    // the service-binding section.
                                                    out.print(String.valueOf(service.getServiceRef().getLocalName()));
                                                    _bw.write(_wl_block67Bytes,
                                                            "\n        </td>\n    </tr>\n    <tr id=\"");
                                                    out.print(String.valueOf(sectionId));
                                                    _bw.write(_wl_block68Bytes,
                                                            ".contents\">\n        <td class=\"policy_gray_cell\"></td>\n        <td class=\"policy_top_border_only\">\n            <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" height=\"100%\" >\n                <tr>\n                    <td height=\"28px\" width=\"100%\" class=\"policy_tan_header\">\n                      <img src=\"");
                                                    out.print(String.valueOf(request.getContextPath()));
                                                    _bw.write(_wl_block69Bytes,
                                                            "/images/sb/service_level_policies.gif\" alt=\"");
                                                    out.print(String.valueOf(ServiceText.SERVICE_LEVEL_POLICIES_LABEL.get(request)));
                                                    _bw.write(_wl_block70Bytes,
                                                            "\" width=\"16\" height=\"16\" border=\"0\" align=\"absmiddle\" />\n                      &nbsp;");
                                                    out.print(String.valueOf(ServiceText.SERVICE_LEVEL_POLICIES_LABEL.get(request)));
                                                    _bw.write(_wl_block71Bytes,
                                                            "\n                    </td>\n                </tr>\n                <tr>\n                    <td width=\"100%\" class=\"policy_contents\">\n                        ");

                                                    // The OWSM table uses table id 0 and, unlike the
                                                    // per-scope tables, gets no sort link.
                                                    SimpleTableTag owsmPolicyTable = null;
                                                    int owsmPolicyTableResult = 0;
                                                    if (owsmPolicyTable == null) {
                                                        owsmPolicyTable = new SimpleTableTag();
                                                        DependencyInjectionHelper.inject(pageContext, owsmPolicyTable);
                                                    }
                                                    owsmPolicyTable.setPageContext(pageContext);
                                                    owsmPolicyTable.setParent(owsmCellTag);
                                                    owsmPolicyTable.setId(tableId);
                                                    owsmPolicyTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    owsmPolicyTable.setMaxRows(Integer.valueOf(StringUtils.valueOf("100")));
                                                    // OWSM rows come from the request, not from the
                                                    // form's policy references.
                                                    owsmPolicyTable.setCollection(ServiceHelper.getOwsmPolicyObjCollection(request));
                                                    // The OWSM table shows its own empty-data text.
                                                    owsmPolicyTable.setNullOrEmptyString(Text.NO_DATA_OWSM_POLICY.get(request));
                                                    _activeTag = owsmPolicyTable;
                                                    owsmPolicyTableResult = owsmPolicyTable.doStartTag();
                                                    if (owsmPolicyTableResult != 0) {
                                                        try {
                                                            if (owsmPolicyTableResult == 2) {
                                                                out = pageContext.pushBody();
                                                                _bw = (ByteWriter) out;
                                                                owsmPolicyTable.setBodyContent((BodyContent) out);
                                                                owsmPolicyTable.doInitBody();
                                                            }
                                                            do {
                                                                _bw.write(_wl_block94Bytes,
                                                                        "\n                                          ");
                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                // OWSM rows have five columns: name, category,
                                                                // status, description and action.
                                                                SimpleColumnTag owsmNameColumn = null;
                                                                int owsmNameColumnResult = 0;
                                                                if (owsmNameColumn == null) {
                                                                    owsmNameColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, owsmNameColumn);
                                                                }
                                                                owsmNameColumn.setPageContext(pageContext);
                                                                owsmNameColumn.setParent(owsmPolicyTable);
                                                                owsmNameColumn.setAttribute((String) JspRuntimeUtils.convertType("nameCol",
                                                                        String.class, "attribute"));
                                                                // The OWSM column widths add up to the whole row:
                                                                // 45% + 10% + 10% + 34% + 1% = 100%.
                                                                owsmNameColumn.setWidth((String) JspRuntimeUtils.convertType("45%",
                                                                        String.class, "width"));
                                                                // OWSM delegates are looked up by fixed column keys,
                                                                // not by table id, so the map needs the keys name,
                                                                // category, status, description and action.
                                                                owsmNameColumn.setDelegate(owsmDlgMap.get("name"));
                                                                _activeTag = owsmNameColumn;
                                                                owsmNameColumnResult = owsmNameColumn.doStartTag();
                                                                if (owsmNameColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, owsmNameColumn);
                                                                    return;
                                                                }
                                                                _activeTag = owsmNameColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, owsmNameColumn);
                                                                owsmNameColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag owsmCategoryColumn = null;
                                                                int owsmCategoryColumnResult = 0;
                                                                if (owsmCategoryColumn == null) {
                                                                    owsmCategoryColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, owsmCategoryColumn);
                                                                }
                                                                owsmCategoryColumn.setPageContext(pageContext);
                                                                owsmCategoryColumn.setParent(owsmPolicyTable);
                                                                owsmCategoryColumn.setAttribute((String) JspRuntimeUtils.convertType("categoryCol",
                                                                        String.class, "attribute"));
                                                                owsmCategoryColumn.setWidth((String) JspRuntimeUtils.convertType("10%",
                                                                        String.class, "width"));
                                                                owsmCategoryColumn.setDelegate(owsmDlgMap.get("category"));
                                                                _activeTag = owsmCategoryColumn;
                                                                owsmCategoryColumnResult = owsmCategoryColumn.doStartTag();
                                                                if (owsmCategoryColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, owsmCategoryColumn);
                                                                    return;
                                                                }
                                                                _activeTag = owsmCategoryColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, owsmCategoryColumn);
                                                                owsmCategoryColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag owsmStatusColumn = null;
                                                                int owsmStatusColumnResult = 0;
                                                                if (owsmStatusColumn == null) {
                                                                    owsmStatusColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, owsmStatusColumn);
                                                                }
                                                                owsmStatusColumn.setPageContext(pageContext);
                                                                owsmStatusColumn.setParent(owsmPolicyTable);
                                                                owsmStatusColumn.setAttribute((String) JspRuntimeUtils.convertType("statusCol",
                                                                        String.class, "attribute"));
                                                                owsmStatusColumn.setWidth((String) JspRuntimeUtils.convertType("10%",
                                                                        String.class, "width"));
                                                                owsmStatusColumn.setDelegate(owsmDlgMap.get("status"));
                                                                _activeTag = owsmStatusColumn;
                                                                owsmStatusColumnResult = owsmStatusColumn.doStartTag();
                                                                if (owsmStatusColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, owsmStatusColumn);
                                                                    return;
                                                                }
                                                                _activeTag = owsmStatusColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, owsmStatusColumn);
                                                                owsmStatusColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag owsmDescriptionColumn = null;
                                                                int owsmDescriptionColumnResult = 0;
                                                                if (owsmDescriptionColumn == null) {
                                                                    owsmDescriptionColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, owsmDescriptionColumn);
                                                                }
                                                                owsmDescriptionColumn.setPageContext(pageContext);
                                                                owsmDescriptionColumn.setParent(owsmPolicyTable);
                                                                owsmDescriptionColumn.setAttribute((String) JspRuntimeUtils.convertType("descriptionCol",
                                                                        String.class, "attribute"));
                                                                owsmDescriptionColumn.setWidth((String) JspRuntimeUtils.convertType("34%",
                                                                        String.class, "width"));
                                                                owsmDescriptionColumn.setDelegate(owsmDlgMap.get("description"));
                                                                _activeTag = owsmDescriptionColumn;
                                                                owsmDescriptionColumnResult = owsmDescriptionColumn.doStartTag();
                                                                if (owsmDescriptionColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, owsmDescriptionColumn);
                                                                    return;
                                                                }
                                                                _activeTag = owsmDescriptionColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, owsmDescriptionColumn);
                                                                owsmDescriptionColumn.release();

                                                                _bw.write(_wl_block72Bytes,
                                                                        "\n\n                            ");

                                                                SimpleColumnTag owsmActionColumn = null;
                                                                int owsmActionColumnResult = 0;
                                                                if (owsmActionColumn == null) {
                                                                    owsmActionColumn = new SimpleColumnTag();
                                                                    DependencyInjectionHelper.inject(pageContext, owsmActionColumn);
                                                                }
                                                                owsmActionColumn.setPageContext(pageContext);
                                                                owsmActionColumn.setParent(owsmPolicyTable);
                                                                owsmActionColumn.setAttribute((String) JspRuntimeUtils.convertType("actionCol",
                                                                        String.class, "attribute"));
                                                                owsmActionColumn.setWidth((String) JspRuntimeUtils.convertType("1%",
                                                                        String.class, "width"));
                                                                owsmActionColumn.setDelegate(owsmDlgMap.get("action"));
                                                                _activeTag = owsmActionColumn;
                                                                owsmActionColumnResult = owsmActionColumn.doStartTag();
                                                                if (owsmActionColumn.doEndTag() == 5) {
                                                                    _activeTag = null;
                                                                    _releaseTags(pageContext, owsmActionColumn);
                                                                    return;
                                                                }
                                                                _activeTag = owsmActionColumn.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, owsmActionColumn);
                                                                owsmActionColumn.release();

                                                                _bw.write(_wl_block73Bytes,
                                                                        "\n                        ");
                                                            } while (owsmPolicyTable.doAfterBody() == 2);
                                                        } finally {
                                                            if (owsmPolicyTableResult == 2) {
                                                                out = pageContext.popBody();
                                                                _bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    if (owsmPolicyTable.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, owsmPolicyTable);
                                                        return;
                                                    }
                                                    _activeTag = owsmPolicyTable.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, owsmPolicyTable);
                                                    owsmPolicyTable.release();

                                                    _bw.write(_wl_block73Bytes, "\n                        ");

                                                    // Add opens the OWSM policy browser, not the general
                                                    // browser used by the per-scope Add buttons.
                                                    ActionButton addOwsmPolicyButton = null;
                                                    int addOwsmPolicyButtonResult = 0;
                                                    if (addOwsmPolicyButton == null) {
                                                        addOwsmPolicyButton = new ActionButton();
                                                        DependencyInjectionHelper.inject(pageContext, addOwsmPolicyButton);
                                                    }
                                                    addOwsmPolicyButton.setPageContext(pageContext);
                                                    addOwsmPolicyButton.setParent(owsmCellTag);
                                                    addOwsmPolicyButton.setLabel(Text.ADD);
                                                    // The tooltip explains why the button is disabled
                                                    // when OWSM support is off.
                                                    addOwsmPolicyButton.setTitle(ServiceHelper.isOwsmSupportEnabled()
                                                            ? ServiceText.ADD_OWSM_POLICY_TOOLTIP.get(request)
                                                            : ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
                                                    // urlParams and urlParamValues are paired by index:
                                                    // srviewall=srviewall and policyType=SERVER for
                                                    // proxies or CLIENT for business services.
                                                    addOwsmPolicyButton.setAction(SecurityHelper.getOwsmPolicyBrowserUrl(pageContext,
                                                            Utils.rewriteName(pageContext, "policyId"), formname,
                                                            urlParams, urlParamValues));
                                                    // Adding an OWSM policy needs both OWSM support and
                                                    // edit permission.
                                                    addOwsmPolicyButton.setDisabled(!ServiceHelper.isOwsmSupportEnabled()
                                                            || !canEditPolicies);
                                                    addOwsmPolicyButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    _activeTag = addOwsmPolicyButton;
                                                    addOwsmPolicyButtonResult = addOwsmPolicyButton.doStartTag();
                                                    if (addOwsmPolicyButton.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, addOwsmPolicyButton);
                                                        return;
                                                    }
                                                    _activeTag = addOwsmPolicyButton.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, addOwsmPolicyButton);
                                                    addOwsmPolicyButton.release();

                                                    _bw.write(_wl_block95Bytes, "\n                    ");
                                                    // "Add compatible" is offered only for WSDL-based
                                                    // business services, with a separator before it.
                                                    if (!service.isProxy() && service.isWsdlBased()) {
                                                        _bw.write(_wl_block73Bytes, "\n                        ");

                                                        // Separator icon between the Add button and the Add
                                                        // compatible button.
                                                        Element owsmSeparatorTag = null;
                                                        int owsmSeparatorResult = 0;
                                                        if (owsmSeparatorTag == null) {
                                                            owsmSeparatorTag = new Element();
                                                            DependencyInjectionHelper.inject(pageContext, owsmSeparatorTag);
                                                        }
                                                        owsmSeparatorTag.setPageContext(pageContext);
                                                        owsmSeparatorTag.setParent(owsmCellTag);
                                                        owsmSeparatorTag.setType((String) JspRuntimeUtils.convertType("icon",
                                                                String.class, "type"));
                                                        owsmSeparatorTag.setIcon(Icon.ICON_WIZ_SEP);
                                                        // imgOnly is set to TRUE here, while the button bar
                                                        // separators leave it unset.
                                                        owsmSeparatorTag.setImgOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                        _activeTag = owsmSeparatorTag;
                                                        owsmSeparatorResult = owsmSeparatorTag.doStartTag();
                                                        if (owsmSeparatorTag.doEndTag() == 5) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, owsmSeparatorTag);
                                                            return;
                                                        }
                                                        _activeTag = owsmSeparatorTag.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, owsmSeparatorTag);
                                                        owsmSeparatorTag.release();

                                                        _bw.write(_wl_block96Bytes, "\n\n                        ");

                                                        // Add compatible is disabled only when edit
                                                        // permission is missing, not by the OWSM support
                                                        // flag.
                                                        ActionButton addCompatibleButton = null;
                                                        int addCompatibleButtonResult = 0;
                                                        if (addCompatibleButton == null) {
                                                            addCompatibleButton = new ActionButton();
                                                            DependencyInjectionHelper.inject(pageContext, addCompatibleButton);
                                                        }
                                                        addCompatibleButton.setPageContext(pageContext);
                                                        addCompatibleButton.setParent(owsmCellTag);
                                                        addCompatibleButton.setLabel(ServiceText.ADD_COMPATIBLE_OWSM_POLICIES);
                                                        addCompatibleButton.setTitle(ServiceText.ADD_COMPATIBLE_OWSM_POLICIES_TOOLTIP.get(request));
                                                        // This button calls addCompatible(), which is
                                                        // defined in the script written at the top of this
                                                        // same OWSM branch.
                                                        addCompatibleButton.setAction(JspRuntimeUtils.convertType("javascript:addCompatible()",
                                                                Object.class, "action"));
                                                        addCompatibleButton.setDisabled(!canEditPolicies);
                                                        addCompatibleButton.setButtonOnly(Boolean.valueOf(StringUtils.valueOf("true")));
                                                        _activeTag = addCompatibleButton;
                                                        addCompatibleButtonResult = addCompatibleButton.doStartTag();
                                                        if (addCompatibleButton.doEndTag() == 5) {
                                                            _activeTag = null;
                                                            _releaseTags(pageContext, addCompatibleButton);
                                                            return;
                                                        }
                                                        _activeTag = addCompatibleButton.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, addCompatibleButton);
                                                        addCompatibleButton.release();

                                                        _bw.write(_wl_block95Bytes, "\n                    ");
                                                    }
                                                    // Closes the OWSM section and the shell table opened
                                                    // by _wl_block93.
                                                    _bw.write(_wl_block97Bytes,
                                                            "\n                    </td>\n                </tr>\n            </table>\n        </td>\n    </tr>\n</table>\n");

                                                    Element owsmOperationHiddenField = null;
                                                    int owsmOperationHiddenFieldResult = 0;
                                                    if (owsmOperationHiddenField == null) {
                                                        owsmOperationHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, owsmOperationHiddenField);
                                                    }
                                                    owsmOperationHiddenField.setPageContext(pageContext);
                                                    owsmOperationHiddenField.setParent(owsmCellTag);
                                                    owsmOperationHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // The OWSM branch writes the same four hidden
                                                    // fields, because the shared onSelectPolicy callback
                                                    // expects them in every mode that offers Add.
                                                    owsmOperationHiddenField.setName("operation_for_add_policy");
                                                    owsmOperationHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = owsmOperationHiddenField;
                                                    owsmOperationHiddenFieldResult = owsmOperationHiddenField.doStartTag();
                                                    if (owsmOperationHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, owsmOperationHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = owsmOperationHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, owsmOperationHiddenField);
                                                    owsmOperationHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element owsmScopeHiddenField = null;
                                                    int owsmScopeHiddenFieldResult = 0;
                                                    if (owsmScopeHiddenField == null) {
                                                        owsmScopeHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, owsmScopeHiddenField);
                                                    }
                                                    owsmScopeHiddenField.setPageContext(pageContext);
                                                    owsmScopeHiddenField.setParent(owsmCellTag);
                                                    owsmScopeHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    // The same field names as in the service-binding
                                                    // branch.
                                                    owsmScopeHiddenField.setName("scope_for_add_policy");
                                                    owsmScopeHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = owsmScopeHiddenField;
                                                    owsmScopeHiddenFieldResult = owsmScopeHiddenField.doStartTag();
                                                    if (owsmScopeHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, owsmScopeHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = owsmScopeHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, owsmScopeHiddenField);
                                                    owsmScopeHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element owsmPolicyIdHiddenField = null;
                                                    int owsmPolicyIdHiddenFieldResult = 0;
                                                    if (owsmPolicyIdHiddenField == null) {
                                                        owsmPolicyIdHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, owsmPolicyIdHiddenField);
                                                    }
                                                    owsmPolicyIdHiddenField.setPageContext(pageContext);
                                                    owsmPolicyIdHiddenField.setParent(owsmCellTag);
                                                    owsmPolicyIdHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    owsmPolicyIdHiddenField.setName("policyId");
                                                    owsmPolicyIdHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = owsmPolicyIdHiddenField;
                                                    owsmPolicyIdHiddenFieldResult = owsmPolicyIdHiddenField.doStartTag();
                                                    if (owsmPolicyIdHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, owsmPolicyIdHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = owsmPolicyIdHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, owsmPolicyIdHiddenField);
                                                    owsmPolicyIdHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");

                                                    Element owsmTypeHiddenField = null;
                                                    int owsmTypeHiddenFieldResult = 0;
                                                    if (owsmTypeHiddenField == null) {
                                                        owsmTypeHiddenField = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, owsmTypeHiddenField);
                                                    }
                                                    owsmTypeHiddenField.setPageContext(pageContext);
                                                    owsmTypeHiddenField.setParent(owsmCellTag);
                                                    owsmTypeHiddenField.setType((String) JspRuntimeUtils.convertType("hidden",
                                                            String.class, "type"));
                                                    owsmTypeHiddenField.setName("type_for_add_policy");
                                                    owsmTypeHiddenField.setValue(JspRuntimeUtils.convertType("", Object.class,
                                                            "value"));
                                                    _activeTag = owsmTypeHiddenField;
                                                    owsmTypeHiddenFieldResult = owsmTypeHiddenField.doStartTag();
                                                    if (owsmTypeHiddenField.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, owsmTypeHiddenField);
                                                        return;
                                                    }
                                                    _activeTag = owsmTypeHiddenField.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, owsmTypeHiddenField);
                                                    owsmTypeHiddenField.release();

                                                    _bw.write(_wl_block1Bytes, "\n");
                                                    _bw.write(_wl_block57Bytes, "\n        ");
                                                } while (owsmCellTag.doAfterBody() == 2);
                                            } finally {
                                                if (owsmCellResult == 2) {
                                                    out = pageContext.popBody();
                                                    _bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        if (owsmCellTag.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, owsmCellTag);
                                            return;
                                        }
                                        _activeTag = owsmCellTag.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, owsmCellTag);
                                        owsmCellTag.release();

                                        _bw.write(_wl_block58Bytes, "\n    ");
                                    }
                                    _bw.write(_wl_block57Bytes, "\n        ");
                                    // If this helper returns true, the page has been ended and
                                    // nothing more is written.
                                    if (_jsp__tag58(request, response, pageContext, _activeTag, summaryTableFormTag)) {
                                        return;
                                    }
                                    _bw.write(_wl_block36Bytes, "\n\n        ");

                                    // The include Element forms the button bar: Back, separator,
                                    // Update, separator, Reset.
                                    Element buttonBarTag = null;
                                    int buttonBarResult = 0;
                                    if (buttonBarTag == null) {
                                        buttonBarTag = new Element();
                                        DependencyInjectionHelper.inject(pageContext, buttonBarTag);
                                    }
                                    buttonBarTag.setPageContext(pageContext);
                                    buttonBarTag.setParent(summaryTableFormTag);
                                    buttonBarTag.setType((String) JspRuntimeUtils.convertType("include", String.class,
                                            "type"));
                                    _activeTag = buttonBarTag;
                                    buttonBarResult = buttonBarTag.doStartTag();
                                    if (buttonBarResult != 0) {
                                        try {
                                            if (buttonBarResult == 2) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                buttonBarTag.setBodyContent((BodyContent) out);
                                                buttonBarTag.doInitBody();
                                            }
                                            do {
                                                _bw.write(_wl_block43Bytes, "\n            ");

                                                ActionButton backButton = null;
                                                int backButtonResult = 0;
                                                if (backButton == null) {
                                                    backButton = new ActionButton();
                                                    DependencyInjectionHelper.inject(pageContext, backButton);
                                                }
                                                backButton.setPageContext(pageContext);
                                                backButton.setParent(buttonBarTag);
                                                backButton.setLabel(Text.BACK);
                                                // Back goes to the parent location recorded for this
                                                // request.
                                                backButton.setAction(backUrl);
                                                _activeTag = backButton;
                                                backButtonResult = backButton.doStartTag();
                                                if (backButton.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, backButton);
                                                    return;
                                                }
                                                _activeTag = backButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, backButton);
                                                backButton.release();

                                                _bw.write(_wl_block39Bytes, "\n\n            ");

                                                // Separator after Back.
                                                Element backSeparatorTag = null;
                                                int backSeparatorResult = 0;
                                                if (backSeparatorTag == null) {
                                                    backSeparatorTag = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, backSeparatorTag);
                                                }
                                                backSeparatorTag.setPageContext(pageContext);
                                                backSeparatorTag.setParent(buttonBarTag);
                                                backSeparatorTag.setType((String) JspRuntimeUtils.convertType("icon",
                                                        String.class, "type"));
                                                backSeparatorTag.setIcon(Icon.ICON_WIZ_SEP);
                                                _activeTag = backSeparatorTag;
                                                backSeparatorResult = backSeparatorTag.doStartTag();
                                                if (backSeparatorTag.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, backSeparatorTag);
                                                    return;
                                                }
                                                _activeTag = backSeparatorTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, backSeparatorTag);
                                                backSeparatorTag.release();

                                                _bw.write(_wl_block39Bytes, "\n\n            ");

                                                // Update submits the policy form under the name
                                                // submit_update.
                                                SubmitButton updateButton = null;
                                                int updateButtonResult = 0;
                                                if (updateButton == null) {
                                                    updateButton = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, updateButton);
                                                }
                                                updateButton.setPageContext(pageContext);
                                                updateButton.setParent(buttonBarTag);
                                                updateButton.setLabel(Text.UPDATE);
                                                // The submit name tells the action that an update
                                                // was requested, and the button stays disabled
                                                // without edit permission.
                                                updateButton.setName("submit_update");
                                                updateButton.setDisabled(!canEditPolicies);
                                                // setForm ties the button to the policy form by
                                                // name.
                                                updateButton.setForm(formname);
                                                _activeTag = updateButton;
                                                updateButtonResult = updateButton.doStartTag();
                                                if (updateButton.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, updateButton);
                                                    return;
                                                }
                                                _activeTag = updateButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, updateButton);
                                                updateButton.release();

                                                _bw.write(_wl_block39Bytes, "\n\n            ");

                                                Element updateSeparatorTag = null;
                                                int updateSeparatorResult = 0;
                                                if (updateSeparatorTag == null) {
                                                    updateSeparatorTag = new Element();
                                                    DependencyInjectionHelper.inject(pageContext, updateSeparatorTag);
                                                }
                                                updateSeparatorTag.setPageContext(pageContext);
                                                updateSeparatorTag.setParent(buttonBarTag);
                                                updateSeparatorTag.setType((String) JspRuntimeUtils.convertType("icon",
                                                        String.class, "type"));
                                                updateSeparatorTag.setIcon(Icon.ICON_WIZ_SEP);
                                                _activeTag = updateSeparatorTag;
                                                updateSeparatorResult = updateSeparatorTag.doStartTag();
                                                if (updateSeparatorTag.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, updateSeparatorTag);
                                                    return;
                                                }
                                                _activeTag = updateSeparatorTag.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, updateSeparatorTag);
                                                updateSeparatorTag.release();

                                                _bw.write(_wl_block39Bytes, "\n\n            ");

                                                // Reset submits the same form under submit_reset.
                                                SubmitButton resetButton = null;
                                                int resetButtonResult = 0;
                                                if (resetButton == null) {
                                                    resetButton = new SubmitButton();
                                                    DependencyInjectionHelper.inject(pageContext, resetButton);
                                                }
                                                resetButton.setPageContext(pageContext);
                                                resetButton.setParent(buttonBarTag);
                                                resetButton.setLabel(Text.RESET);
                                                // The submit name tells the action that a reset was
                                                // requested.
                                                resetButton.setName("submit_reset");
                                                resetButton.setDisabled(!canEditPolicies);
                                                // Also tied to the policy form by name.
                                                resetButton.setForm(formname);
                                                _activeTag = resetButton;
                                                resetButtonResult = resetButton.doStartTag();
                                                if (resetButton.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, resetButton);
                                                    return;
                                                }
                                                _activeTag = resetButton.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, resetButton);
                                                resetButton.release();

                                                _bw.write(_wl_block57Bytes, "\n        ");
                                            } while (buttonBarTag.doAfterBody() == 2);
                                        } finally {
                                            if (buttonBarResult == 2) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    if (buttonBarTag.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, buttonBarTag);
                                        return;
                                    }
                                    _activeTag = buttonBarTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, buttonBarTag);
                                    buttonBarTag.release();

                                    _bw.write(_wl_block37Bytes, "\n\n    ");
                                } while (summaryTableFormTag.doAfterBody() == 2);
                            } finally {
                                if (summaryTableFormResult == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }
                        if (summaryTableFormTag.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, summaryTableFormTag);
                            return;
                        }
                        _activeTag = summaryTableFormTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, summaryTableFormTag);
                        summaryTableFormTag.release();

                        // Two newlines after the form, still inside the layout body.
                        _bw.write(_wl_block0Bytes, "\n\n");
                    } while (taskLayoutTag.doAfterBody() == 2);
                } finally {
                    if (taskLayoutResult == 2) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }
            if (taskLayoutTag.doEndTag() == 5) {
                _activeTag = null;
                _releaseTags(pageContext, taskLayoutTag);
                return;
            }
            _activeTag = taskLayoutTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
            taskLayoutTag.release();

            // Written after the layout has been closed and released.
            _bw.write(_wl_block0Bytes, "\n\n");
            // expandSections is emitted after all section markup, so getElementById can find every
            // ".contents" and ".image" element when it runs. WSDL mode draws no toggled sections,
            // so the call is left out there.
            if (form.getPolicyBindingMode().equals("service-policy-bindings") ||
                    form.getPolicyBindingMode().equals("owsm-policy-bindings")) {
                // Sections at or past the flag count are left as written: open, with the minus
                // image. Example: in service-binding mode, flags 1,0 with three operations open
                // section 0, close section 1, and leave sections 2 and 3 as first written.
                _bw.write(_wl_block98Bytes,
                        "\n        <script type=\"text/javascript\">\n            expandSections();\n        </script>\n");
            }

            _bw.write(_wl_block99Bytes,
                    "\n\n<iframe id=\"ANNOTATION_INFOTIP_IFRAME\" src=\"/sbconsole/images/sb/clear.gif\"\n        scrolling=\"no\"\n        style=\"position:absolute;display:none;\" title=\"ANNOTATION_INFOTIP_IFRAME\"\n        frameborder=\"0\" >\n</iframe>\n\n");
            // Called with no parent tag because every layout tag is already closed. A true result
            // ends the page.
            if (_jsp__tag65(request, response, pageContext, _activeTag, null)) {
                return;
            }
        } catch (Throwable e) {
            // A SkipPageException ends the page quietly: no bodies are popped, no tags are
            // released and no error page is shown.
            if (!(e instanceof SkipPageException)) {
                // Bodies are popped until out is the original page writer again, so the error page
                // does not write into a pushed buffer.
                while (out != null && out != pageContextOriginalOut) {
                    out = pageContext.popBody();
                }
                // Releases the last active tag and then its parents. With null, nothing is
                // released.
                _releaseTags(pageContext, _activeTag);
                // The error goes to the page context, which forwards it to the error page given
                // when the context was created.
                pageContext.handlePageException(e);
            }
        }
    }

    /**
     * Returns true only when the tag asked to skip the rest of the page, and the caller should
     * stop rendering. Returns false when output should continue.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        // declare and initialize local variables
        JspTag __activeTag = activeTag;
        // The writer is read again here, so it is whichever writer the caller pushed last.
        JspWriter out = pageContext.getOut();
        // The cast fails with ClassCastException if the page writer is not a ByteWriter.
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        int  __eval2 = 0;

        // The local was just set to null, so a fresh tag is built and injected on every call and
        // no instance is reused between calls.
        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            // Injection runs before setPageContext and the attribute setters, so it sees the tag
            // before its page state is set.
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        __element2.setParent(parent);
        // The same Element class appears elsewhere on this page with the types newrowcell, hidden,
        // icon, include and includetable.
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        // The literal "10" is parsed to the Integer 10 for the horizontal spacing.
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        // This assignment changes only the helper's copy. The caller's _activeTag still names the
        // parent, so an exception from this tag is cleaned up from the parent upward.
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        // Element takes no body here, so doEndTag follows doStartTag directly and the start result
        // is never checked. SKIP_PAGE means the rest of the page must not be rendered.
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            // true makes _jspService return at once. The tag and all its ancestors have already
            // been released here.
            return true;
        }
        // On the normal path the parent becomes the active tag again, and preDestroy runs before
        // release so injected resources are torn down while the tag is still set up.
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();
        
        // false lets the caller go on writing.
        return false;
    }

    /**
     * Same steps as _jsp__tag4: one newrow Element with hspace 10 under the given TaskLayout,
     * returning true only when the page must stop. The caller uses it for the spacer between the
     * tab bar and the policy form.
     */
    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        // declare and initialize local variables  
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        
        int  __eval2 = 0;

        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        // The parent is the layout passed in, so the row sits in the layout body.
        __element2.setParent(parent);
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        // On a skip-page result, the row and its parents are released here.
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            return true;
        }
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();
        

        return false;
    }


    /**
     * Spacer row in the policy form: a newrow Element with hspace 10 whose parent is the
     * SummaryTableFormTag, placed between the policy block and the button bar. Returns true only
     * when the page must stop.
     */
    private boolean _jsp__tag58(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {
        // declare and initialize local variables
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        Element __element2 = null;
        
        int  __eval2 = 0;

        if (__element2==null) {
            __element2 =  new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, __element2);
        }
        __element2.setPageContext(pageContext);
        // The form tag, not the layout, is the parent here.
        __element2.setParent(parent);
        __element2.setType((java.lang.String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
        __element2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag=__element2;
        __eval2=__element2.doStartTag();
        if (__element2.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __element2);
            return true;
        }
        __activeTag=__element2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __element2);__element2.release();


        return false;
    }

    /**
     * Renders the closing PageEnd tag after all other markup, and returns true only when that tag
     * asks to skip the page.
     */
    private boolean _jsp__tag65(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter out2 = (ByteWriter)out;
        // declare tag instance variables
        PageEnd __pagend3 = null;
        int  __eval3 = 0;

        
        if (__pagend3==null) {
            __pagend3 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __pagend3);
        }
        __pagend3.setPageContext(pageContext);
        // PageEnd is always attached with a null parent, whatever parent the caller passes in.
        __pagend3.setParent(null);
        __activeTag=__pagend3;
        // PageEnd is bodiless: its start result is stored and doEndTag follows at once.
        __eval3=__pagend3.doStartTag();
        // On a skip-page result only PageEnd itself is released, because its parent is null.
        if (__pagend3.doEndTag()==javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            __activeTag = null;
            _releaseTags(pageContext, __pagend3);
            return true;
        }
        // getParent gives null here, so the local active tag is cleared.
        __activeTag=__pagend3.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __pagend3);__pagend3.release();
        

        return false;
    }


}

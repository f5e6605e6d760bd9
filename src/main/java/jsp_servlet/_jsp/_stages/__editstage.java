/*
 * Serves the console page that shows one pipeline stage, either editable or read-only depending on
 * PipelinesUIHelper.isMessageFlowEditable. _jspService reads the hierarchy bean, the stage
 * sequence, the router info and the stage node from the session, and gathers them into a
 * sessionVariables map. It then writes, in order: a script of form helpers, with field names and
 * chooser URLs printed between fixed text blocks; a form named theform holding an action sequence
 * tag and hidden fields; a scroll script; and menu iframes. Each tag handler is created fresh,
 * tracked in activeTag while open, and released on normal end, on SKIP_PAGE or in the catch.
 */
package jsp_servlet._jsp._stages;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.stages.ActionState;
import com.bea.alsb.console.stages.StageActions;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.alsb.console.taglibs.stages.ActionSeq;
import com.bea.alsb.console.taglibs.stages.ViewActionSeqTag;
import com.bea.wli.sb.stages.component.HtmlAction;
import com.bea.wli.sb.stages.component.SummaryAction;
import com.bea.wli.sb.stages.config.ActionSeqType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Every field is static and is set once during class initialization. Concurrent requests therefore
 * share only read-only text blocks, and all per-request state lives in the locals of _jspService
 * and the two helper methods.
 */
public final class __editstage extends JspBase implements StaleIndicator {


  /**
   * Walks from t up through its parents. Each tag gets preDestroy, and classic Tags also get
   * release. The parent is read before release, so the walk doesn't depend on what release leaves
   * behind. A failing release is ignored so the rest of the chain is still released.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    // The walk ends at a tag whose parent is null. The page start, page end and form tags all have
    // null parents, so a walk from a hidden field covers two tags: the field, then the form.
    while(t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      // Only classic Tags have a release method, so a SimpleTag in the chain gets preDestroy
      // alone.
      if(t instanceof Tag) {
        Tag tagToRelease = (Tag) t;
        t = ((Tag)t).getParent();
        try {
          tagToRelease.release();
        } catch(Exception e) { /* ignore release exceptions */ }
      } else {
        // Any JspTag that is not a Tag is treated as a SimpleTag here, so the chain may hold only
        // those two kinds.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Requires the servlet context to implement StaleChecker; otherwise the cast throws
   * ClassCastException.
   */
  public boolean _isStale() {
    boolean stale = false;
    // The instance check and the static check share one list of files, since the instance method
    // only forwards its servlet context.
    stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  /**
   * True if either file differs from its recorded stamp. The included menu file is checked too, so
   * an edit to it alone also marks this page stale.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    // The page resource is checked first, and the method returns as soon as one file reports
    // stale, so the include is checked only when the page itself is current.
    if (sci.isResourceStale( "/jsp/stages/EditStage.jsp", 1354205244000l , "10.3.6.0", "PST8PDT" ))
      return true;
    // The menu include is passed with its own recorded stamp. The version and time zone strings
    // are the same for both checks.
    if (sci.isResourceStale( "/jsp/main/MenuIFrames.inc", 1354205243000l , "10.3.6.0", "PST8PDT" ))
      return true;
    return false;
  }

  /**
   * This flag is declared before any blockNBytes field, so its "= true" runs first and a later
   * getBytes failure can still set it to false. If it moved below the byte arrays, that
   * initializer would overwrite the false.
   */
  private static boolean encodedBytesOk = true;
  /**
   * getBytes reads this field during static initialization, so it must stay above the first
   * getBytes call. Moved below, it would still be null there and the first call would throw.
   */
  private static final String originalEncoding = "UTF-8".intern();
  /**
   * Two newlines, written at the top of the page, before the page start tag, and after the new row
   * in the edit branch.
   */
  private static final String block0 = "\n\n";

  /**
   * Returns null when the encoding is unsupported and clears encodedBytesOk. Every write below
   * passes the byte array together with its string, so the writer has the text even when the bytes
   * are null.
   */
  private static byte[] getBytes(String block) {
    // UTF-8 is a charset every standard Java platform must support, so the catch is reached only
    // on a platform without it.
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
    }
    return null;
  }
  /**
   * Each byte array is built right after its string, in declaration order, so all of them exist
   * before _jspService first runs.
   */
  private static final byte[] block0Bytes = getBytes( block0 );

  /**
   * A single newline, written between template sections throughout the page and again at its very
   * end.
   */
  private static final String block1 = "\n";

  private static final byte[] block1Bytes = getBytes( block1 );

  /**
   * Each block is a fragment of one script, split where a server value is inserted. Most inserted
   * values end up inside single-quoted script strings, so a value containing a quote would break
   * the script.
   */
  private static final String block2 = "\n\n<script language=\"javascript\">\n    // browser title was already set by PipelinesTree.jsp, change here dynamically\n    document.title = '";

  private static final byte[] block2Bytes = getBytes( block2 );

  /**
   * Opens submitWithParams, which copies its three arguments into the command, actionId and
   * actionType fields and then calls stageSubmit. The form name and the three rewritten field
   * names are printed between this block and block7.
   */
  private static final String block3 = "';\n    // Variable is used determine page context for edititng the stage;\n    var EDIT_PIPELINE_CURRENT_PAGE_CONTEXT = 'editStage';\n\n    function submitWithParams(cmd, actionId, type) {\n\n        var formObj = document.forms['";

  private static final byte[] block3Bytes = getBytes( block3 );

  /**
   * This block is reused. It closes a form lookup and opens the first field lookup, in both
   * submitWithParams and editExpr.
   */
  private static final String block4 = "'];\n\n        formObj.elements['";

  private static final byte[] block4Bytes = getBytes( block4 );

  /**
   * Also reused after the command field name in both functions, so cmd is always the first value
   * each of them writes.
   */
  private static final String block5 = "'].value = cmd;\n        formObj.elements['";

  private static final byte[] block5Bytes = getBytes( block5 );

  private static final String block6 = "'].value = actionId;\n        formObj.elements['";

  private static final byte[] block6Bytes = getBytes( block6 );

  /**
   * Closes submitWithParams and opens editExpr. editExpr fills command, eventId, actionId and
   * actionsubId, copies the text of one expression field into cfgExpr, and submits.
   */
  private static final String block7 = "'].value = type;\n        stageSubmit();\n    }\n\n    function editExpr(cmd, eventId, actionId, subId) {\n        var formObj = document.forms['";

  private static final byte[] block7Bytes = getBytes( block7 );

  private static final String block8 = "'].value = eventId;\n        formObj.elements['";

  private static final byte[] block8Bytes = getBytes( block8 );

  /**
   * Builds nodeName from the actionId and subId arguments. For actionId a1 and subId 2 it is
   * a1_2.expr.
   */
  private static final String block9 = "'].value = subId;\n\n        var nodeName = actionId + \"_\" + subId + \".expr\";\n        var expr = formObj.elements['";

  private static final byte[] block9Bytes = getBytes( block9 );

  private static final String block10 = "' + nodeName].value;\n\n        formObj.elements['";

  private static final byte[] block10Bytes = getBytes( block10 );

  /**
   * Opens selectService, whose URL is the service browser page. selectTwoWayService later reuses
   * the same URL value.
   */
  private static final String block11 = "'].value = expr;\n        stageSubmit();\n    }\n\n    // This function is used to select the service from service browser\n    function selectService(id, selectedResource) {\n        var url = '";

  private static final byte[] block11Bytes = getBytes( block11 );

  /**
   * Shared by selectService, selectMFLResource, selectAlertDestination and the two-way variant. It
   * ends the URL literal and opens the name of the parameter that carries the preselected
   * resource.
   */
  private static final String block12 = "';\n        url = addUrlParameter(url, '";

  private static final byte[] block12Bytes = getBytes( block12 );

  /**
   * Opens the first argument of onOpenBrowser, which is the browser id printed next. The id and
   * url arguments follow it.
   */
  private static final String block13 = "',\n                                    selectedResource);\n        onOpenBrowser('";

  private static final byte[] block13Bytes = getBytes( block13 );

  private static final String block14 = "', id,  url);\n    }\n\n    // This function is used to select the service from service browser\n    function selectMFLResource(id, selectedResource) {\n        var url = '";

  private static final byte[] block14Bytes = getBytes( block14 );

  /**
   * Defines onSelectMfl. It writes the chosen name into the field given by id and reloads, but
   * only when a name came back; an empty or missing mflname does nothing.
   */
  private static final String block15 = "', id,  url);\n    }\n\n    function onSelectMfl(id, mflname)\n        {\n\n           if (mflname) {\n               // update edit field\n                var node = document.forms[\"";

  private static final byte[] block15Bytes = getBytes( block15 );

  private static final String block16 = "\"].elements[id];\n                node.value = mflname;\n\n                // automatically select this option\n";

  private static final byte[] block16Bytes = getBytes( block16 );

  private static final String block17 = "\n\n                 reloadPage();\n            }\n        }\n\n    // This function is used to select the service from service browser\n    function selectTwoWayService(id, selectedResource) {\n        var url = '";

  private static final byte[] block17Bytes = getBytes( block17 );

  /**
   * Opens a filter parameter, to which block19 passes the value false before the preselected
   * resource is added.
   */
  private static final String block18 = "';\n\n        // One way service is not required for Callout action\n        url = addUrlParameter(url, '";

  private static final byte[] block18Bytes = getBytes( block18 );

  private static final String block19 = "',\n                                   false);\n        url = addUrlParameter(url, '";

  private static final byte[] block19Bytes = getBytes( block19 );

  private static final String block20 = "', id, url);\n    }\n\n    // Set service name\n    function onSelectService(id, svcname) {\n        if (svcname){\n            var formObj = document.forms['";

  private static final byte[] block20Bytes = getBytes( block20 );

  /**
   * selectSchema adds childRequired=true to the schema browser URL. Its parameter name is the
   * portlet prefix and childRequired printed back to back.
   */
  private static final String block21 = "'];\n            formObj.elements[id].value = svcname;\n            reloadPage();\n        }\n    }\n\n    // This function is used to select the Schema from schema browser\n    function selectSchema(id) {\n        // add the childRequired parameter\n        var paramName = '";

  private static final byte[] block21Bytes = getBytes( block21 );

  private static final String block22 = "';\n        var paramValue = 'true';\n        var url = addUrlParameter('";

  private static final byte[] block22Bytes = getBytes( block22 );

  private static final String block23 = "', paramName, paramValue);\n        onOpenBrowser(\"";

  private static final byte[] block23Bytes = getBytes( block23 );

  /**
   * selectSchemaWithDefinitions repeats the start of selectSchema through the shared block22. It
   * then adds three more parameters: resource, definition kind and definition value.
   */
  private static final String block24 = "\", id, url);\n    }\n    // This function is used to select the Schema from schema browser with definitions\n    function selectSchemaWithDefinitions(id, resource, typeOrElement, typeOrElementValue){\n        // add the childRequired parameter\n        var paramName = '";

  private static final byte[] block24Bytes = getBytes( block24 );

  private static final String block25 = "', paramName, paramValue);\n        url = addUrlParameter(url, '";

  private static final byte[] block25Bytes = getBytes( block25 );

  private static final String block26 = "', resource);\n        url = addUrlParameter(url, '";

  private static final byte[] block26Bytes = getBytes( block26 );

  private static final String block27 = "', typeOrElement);\n        url = addUrlParameter(url, '";

  private static final byte[] block27Bytes = getBytes( block27 );

  private static final String block28 = "', typeOrElementValue);\n\n        onOpenBrowser(\"";

  private static final byte[] block28Bytes = getBytes( block28 );

  /**
   * onSelectSchema acts only when schemaName is set. A given definition is appended after the
   * separator printed in the next gap, then the field is set and the page reloads.
   */
  private static final String block29 = "\", id, url);\n    }\n\n    // Set Schema Name\n    function onSelectSchema(id, schemaName, definition) {\n        if (schemaName){\n            var formObj = document.forms['";

  private static final byte[] block29Bytes = getBytes( block29 );

  private static final String block30 = "'];\n            if(definition){\n                schemaName = schemaName + \"";

  private static final byte[] block30Bytes = getBytes( block30 );

  /**
   * selectWsdl adds a definitions_list parameter before childRequired, which the schema chooser
   * does not do.
   */
  private static final String block31 = "\" + definition;\n            }\n            formObj.elements[id].value = schemaName;\n            reloadPage();\n        }\n    }\n\n    // This function is used to select the WSDL from wsdl browser\n    function selectWsdl(id) {\n        // add the definitions_list parameter\n        var paramName = '";

  private static final byte[] block31Bytes = getBytes( block31 );

  private static final String block32 = "';\n        var paramValue = '";

  private static final byte[] block32Bytes = getBytes( block32 );

  private static final String block33 = "';\n        var url = '";

  private static final byte[] block33Bytes = getBytes( block33 );

  private static final String block34 = "';\n        url = addUrlParameter(url, paramName, paramValue);\n\n        // add the childRequired parameter\n        paramName = '";

  private static final byte[] block34Bytes = getBytes( block34 );

  private static final String block35 = "';\n        paramValue = 'true';\n        url = addUrlParameter(url, paramName, paramValue);\n\n        // open the browser popup\n        onOpenBrowser(\"";

  private static final byte[] block35Bytes = getBytes( block35 );

  /**
   * selectWsdlWithDefinitions reuses the blocks of selectWsdl from the paramName declaration up to
   * childRequired. It then adds the same three definition parameters as the schema variant.
   */
  private static final String block36 = "\", id, url);\n    }\n\n    // This function is used to select the Wsdl from WSDL browser with definitions\n    function selectWsdlWithDefinitions(id, resource, typeOrElement, typeOrElementValue){\n        // add the definitions_list parameter\n        var paramName = '";

  private static final byte[] block36Bytes = getBytes( block36 );

  private static final String block37 = "';\n        paramValue = 'true';\n        url = addUrlParameter(url, paramName, paramValue);\n\n        url = addUrlParameter(url, '";

  private static final byte[] block37Bytes = getBytes( block37 );

  private static final String block38 = "\", id, url);\n    }\n\n\n    // Set WSDL Name\n    function onSelectWsdl(id, wsdlName, definition) {\n        if (wsdlName){\n            var formObj = document.forms['";

  private static final byte[] block38Bytes = getBytes( block38 );

  private static final String block39 = "'];\n            if(definition){\n                wsdlName = wsdlName + \"";

  private static final byte[] block39Bytes = getBytes( block39 );

  /**
   * reloadPage writes a fixed command value into the command field and submits. Every onSelect
   * handler ends by calling it.
   */
  private static final String block40 = "\" + definition;\n            }\n            formObj.elements[id].value = wsdlName;\n            reloadPage();\n        }\n    }\n\n    // function is used to submit and reloads the page\n    function reloadPage(){\n        var formObj = document.forms['";

  private static final byte[] block40Bytes = getBytes( block40 );

  private static final String block41 = "'];\n        formObj.elements['";

  private static final byte[] block41Bytes = getBytes( block41 );

  private static final String block42 = "'].value = '";

  private static final byte[] block42Bytes = getBytes( block42 );

  /**
   * Every submit in this script ends here: submitWithParams, editExpr and reloadPage all call
   * stageSubmit.
   */
  private static final String block43 = "';\n        stageSubmit();\n    }\n\n    function stageSubmit(){\n\n        var formObj = document.forms['";

  private static final byte[] block43Bytes = getBytes( block43 );

  private static final String block44 = "'];\n        var winLocation = getWindowLocation();\n        if(winLocation){\n            formObj.elements['";

  private static final byte[] block44Bytes = getBytes( block44 );

  private static final String block45 = "'].value = winLocation[2];\n            formObj.elements['";

  private static final byte[] block45Bytes = getBytes( block45 );

  /**
   * selectRadioElement checks the radio button at index idx of the named field without submitting
   * the form.
   */
  private static final String block46 = "'].value = winLocation[3];\n        }\n        formObj.submit();\n    }\n\n    function selectRadioElement(field, idx) {\n       var formObj = document.forms['";

  private static final byte[] block46Bytes = getBytes( block46 );

  /**
   * selectAlertDestination has the same shape as selectService but uses the alert destinations
   * browser URL.
   */
  private static final String block47 = "'];\n        var radioObj = formObj.elements[field];\n        radioObj[idx].checked = true;\n    }\n\n    // This function is used to select alert destinatioin from alert destination chooser\n    function selectAlertDestination(id, selectedDest) {\n        var url = '";

  private static final byte[] block47Bytes = getBytes( block47 );

  private static final String block48 = "',\n                                    selectedDest);\n        onOpenBrowser('";

  private static final byte[] block48Bytes = getBytes( block48 );

  private static final String block49 = "', id,  url);\n    }\n\n    // Set alert destination\n    function onSelectAlertDestination(id, destName) {\n        if (destName){\n            var formObj = document.forms['";

  private static final byte[] block49Bytes = getBytes( block49 );

  /**
   * setOperation disables the dropdown while the checkbox is checked and enables it otherwise. It
   * does not submit.
   */
  private static final String block50 = "'];\n            formObj.elements[id].value = destName;\n            reloadPage();\n        }\n    }\n\n    // Enable/Disable operation dropdown\n    function setOperation(cb, dropdownName) {\n        var formObj = document.forms['";

  private static final byte[] block50Bytes = getBytes( block50 );

  /**
   * selectArchiveDetails opens the archive chooser with a child-required flag, the preselected
   * resource, classAndMethod and a fixed method-access value.
   */
  private static final String block51 = "'];\n        if (cb.checked){\n            formObj.elements[dropdownName].disabled = true;\n        } else {\n            formObj.elements[dropdownName].disabled = false;\n        }\n    }\n\n    // This function is used to select Archive details from Archive chooser\n    function selectArchiveDetails(id, resource, classAndMethod){\n        var url = '";

  private static final byte[] block51Bytes = getBytes( block51 );

  private static final String block52 = "';\n        // requires Archive details\n        url = addUrlParameter(url, '";

  private static final byte[] block52Bytes = getBytes( block52 );

  private static final String block53 = "', true);\n        // Pre select values\n        url = addUrlParameter(url, '";

  private static final byte[] block53Bytes = getBytes( block53 );

  private static final String block54 = "', classAndMethod);\n        // Get selected classes and methods\n        url = addUrlParameter(url, '";

  private static final byte[] block54Bytes = getBytes( block54 );

  private static final String block55 = "',\n                                    '";

  private static final byte[] block55Bytes = getBytes( block55 );

  private static final String block56 = "');\n        onOpenBrowser(\"";

  private static final byte[] block56Bytes = getBytes( block56 );

  private static final String block57 = "\", id, url);\n    }\n\n    // Set Archive and its details\n    function onSelectArchive(id, archiveDetails) {\n        if (archiveDetails){\n            var formObj = document.forms['";

  private static final byte[] block57Bytes = getBytes( block57 );

  /**
   * selectServiceAccount adds only the preselected resource parameter before opening the browser.
   */
  private static final String block58 = "'];\n            formObj.elements[id].value = archiveDetails;\n            reloadPage();\n        }\n    }\n\n    // This function is used to select Service Account from Service Account chooser\n    function selectServiceAccount(id, resource){\n        var url = '";

  private static final byte[] block58Bytes = getBytes( block58 );

  private static final String block59 = "';\n        // Pre select values\n        url = addUrlParameter(url, '";

  private static final byte[] block59Bytes = getBytes( block59 );

  private static final String block60 = "', resource);\n        onOpenBrowser(\"";

  private static final byte[] block60Bytes = getBytes( block60 );

  private static final String block61 = "\", id, url);\n    }\n\n    // Set Service Account\n    function onSelectServiceAccount(id, svcAcct) {\n        if (svcAcct){\n            var formObj = document.forms['";

  private static final byte[] block61Bytes = getBytes( block61 );

  /**
   * Ends the script with onSelectServiceAccount. The trailing whitespace leads into the form tag's
   * output.
   */
  private static final String block62 = "'];\n            formObj.elements[id].value = svcAcct;\n            reloadPage();\n        }\n    }\n\n</script>\n\n        ";

  private static final byte[] block62Bytes = getBytes( block62 );

  /**
   * The whitespace blocks from here to block67 only indent the form body and separate its fields.
   * The only markup among them is the HTML comment in block65.
   */
  private static final String block63 = "\n            ";

  private static final byte[] block63Bytes = getBytes( block63 );

  private static final String block64 = "\n\n                ";

  private static final byte[] block64Bytes = getBytes( block64 );

  private static final String block65 = "\n\n            <!-- params for expression and condition builders -->\n            ";

  private static final byte[] block65Bytes = getBytes( block65 );

  private static final String block66 = "\n\n            ";

  private static final byte[] block66Bytes = getBytes( block66 );

  private static final String block67 = "\n        ";

  private static final byte[] block67Bytes = getBytes( block67 );

  /**
   * The scroll script looks up the element whose id is printed next. It then either scrolls to
   * that element or restores the saved scroll offsets.
   */
  private static final String block68 = "\n<script>\n\n    var element = document.getElementById('";

  private static final byte[] block68Bytes = getBytes( block68 );

  /**
   * The condition's second operand is the literal true or false printed from msgDetails == null.
   */
  private static final String block69 = "');\n    if (element != null && ";

  private static final byte[] block69Bytes = getBytes( block69 );

  private static final String block70 = " ) {\n        setTimeout('scrollToElementPosition(\"";

  private static final byte[] block70Bytes = getBytes( block70 );

  /**
   * In the else branch, the saved X and Y offsets are assigned to page globals. Each is printed
   * with String.valueOf and no quotes, so the printed text becomes a script expression.
   */
  private static final String block71 = "\")', 1);     //IE need setTimeout to get around position problem\n    } else {\n        WIN_SCROLL_X_POS = ";

  private static final byte[] block71Bytes = getBytes( block71 );

  private static final String block72 = "\n        WIN_SCROLL_Y_POS = ";

  private static final byte[] block72Bytes = getBytes( block72 );

  private static final String block73 = "\n    }\n</script>\n";

  private static final byte[] block73Bytes = getBytes( block73 );

  /**
   * Three hidden, absolutely positioned iframes with ids MENU1_IFRAME to MENU3_IFRAME, each
   * loading the same image. They come from the included menu file that _staticIsStale also checks.
   */
  private static final String block74 = "<iframe id=MENU1_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;\" title=\"=MENU1_IFRAME\" frameborder=0></iframe>\n<iframe id=MENU2_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;\" title=\"=MENU2_IFRAME\" frameborder=0></iframe>\n<iframe id=MENU3_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;\" title=\"=MENU3_IFRAME\" frameborder=0></iframe>\n";

  private static final byte[] block74Bytes = getBytes( block74 );

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();




  /**
   * Writes the whole page for one request. Any Throwable other than SkipPageException goes to the
   * error page after pushed bodies are popped and the open tag chain is released. A SKIP_PAGE from
   * any tag returns early and leaves the rest of the page unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    Object page = this;

    // activeTag is null while no tag is open. The catch releases from whatever it holds, and
    // releaseTags does nothing for null.
    JspTag activeTag = null;
    JspFactory jspFactory = JspFactory.getDefaultFactory();
    // Exceptions go to "/jsp/main/ErrorPage.jsp". The page takes part in the session and uses an
    // 8192-byte buffer with autoflush.
    PageContext pageContext = jspFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The header must be set before the buffer first flushes, because after that the response
    // headers are committed.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // The writer is told the encoding and whether the byte arrays could be built. The cast
    // requires the container's JspWriter to be a ByteWriter.
    JspWriter out = pageContext.getOut(); ByteWriter byteWriter = (ByteWriter) out; byteWriter.setInitCharacterEncoding( originalEncoding, encodedBytesOk );
    // outOrig is kept so the catch knows how many pushed bodies to pop: it pops until out is back
    // to this writer.
    JspWriter outOrig = out;
    // Creates a session if none exists, since the bean and the stage attributes below are read
    // from it.
    HttpSession session = request.getSession(true);
    try {

      // Leading whitespace, written before any session access or tag runs.
      byteWriter.write( block0Bytes, block0 );
      // end block0
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block0Bytes, block0 );
      // end block0
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block1Bytes, block1 );
      // end block1
      byteWriter.write( block1Bytes, block1 );
      // end block1

    SBHierarchyManagementBean SB_HIERARCHY_MANAGEMENT_BEAN = null;
    // The lookup and the creation run under the session lock, so two requests in one session can't
    // both create a bean and overwrite each other's. After this block the bean is never null,
    // which 1071 and 1074 depend on.
    synchronized (session) {
	SB_HIERARCHY_MANAGEMENT_BEAN = (SBHierarchyManagementBean) pageContext.getAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", PageContext.SESSION_SCOPE);
	if (SB_HIERARCHY_MANAGEMENT_BEAN == null) {
		SB_HIERARCHY_MANAGEMENT_BEAN = new SBHierarchyManagementBean();
		pageContext.setAttribute("SB_HIERARCHY_MANAGEMENT_BEAN", SB_HIERARCHY_MANAGEMENT_BEAN, PageContext.SESSION_SCOPE);
	}
    }
      byteWriter.write( block1Bytes, block1 );
      // end block1

    boolean isEdit = PipelinesUIHelper.isMessageFlowEditable(request);
    // May be null when the attribute is missing. The value is passed unchanged to StageHelper and
    // to both sequence tags.
    ActionSeqType seq = (ActionSeqType)session.getAttribute("xbusStageConfigXML");
    // Each chooser URL is looked up once per request by page label and then inserted into the
    // script. url serves both selectService and selectTwoWayService.
    String url = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_ServiceBrowser");
    String mflBrowserUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Mfl_MflBrowser");
    String schemaUrl =  ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Schema_SchemaBrowser");
    String wsdlUrl =  ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Wsdl_WsdlBrowser");
    String destUrl =  ActionUrl.getBrowserPageURL(pageContext, "AlertDestinationsBrowser");
    String archvieUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceConf_Archive_ArchiveBrowser");
    String svcAcctUrl = ActionUrl.getBrowserPageURL(pageContext, "ServiceAccountsBrowser");

    // The session must hold objectRouterInfo. Without it, 460 throws and the request ends on the
    // error page.
    RouterInfo routerInfo = (RouterInfo)session.getAttribute("objectRouterInfo");
    // This map is shared with both sequence tags. PROXY_SERVICE_NAME and actionCommentState are
    // always present; IS_WSDL_TYPE_PROXY and actionsStates depend on the checks below.
    HashMap sessionVariables = new HashMap();
    // The same service name is read again later as the value of the servicename hidden field.
    sessionVariables.put("PROXY_SERVICE_NAME", routerInfo.getServiceName());
    // IS_WSDL_TYPE_PROXY is only put when a service object exists. Readers of sessionVariables
    // then see the key missing, not false.
    if(routerInfo.getServiceObject(request) != null){
      sessionVariables.put("IS_WSDL_TYPE_PROXY", new Boolean(routerInfo.getServiceObject(request).isWsdlTypeService()));
    }

    // The map is stored in the session only when it is non-empty, so an empty result leaves any
    // earlier actionsStates there. The helper must not return null, or isEmpty throws.
    Map<String, ActionState> actionStateMap = StageHelper.updateActionStateMap(request, seq);
    if (!actionStateMap.isEmpty()) {
        // request.getSession() returns the session already obtained at the top, so this updates
        // the same session the page reads from.
        request.getSession().setAttribute("actionsStates", actionStateMap);
        // The map is also placed in sessionVariables, so the sequence tag receives it during this
        // same request.
        sessionVariables.put("actionsStates", actionStateMap);
    }
    // Unlike actionsStates, this key is put unconditionally, so both sequence tags always find it.
    sessionVariables.put("actionCommentState", StageHelper.showAllActionComments(request));

    // title feeds both the browser title of PageStart and the document.title set by the script.
    String title = isEdit ? StageText.EDIT_STAGE_TITLE.get(request) : StageText.VIEW_STAGE_TITLE.get(request);
    // Stays null unless the page is in edit mode and the request carries "diags". Its nullness is
    // written into the scroll script at 1065.
    Object[] msgDetails = null;

      byteWriter.write( block0Bytes, block0 );
      // end block0

    PageStart pageStartTag = null;
    // Each tag follows the same order: page context, parent, attributes, doStartTag, doEndTag.
    // activeTag points at the tag in use, so the catch at 1085 can release it if something throws.
    int pageStartResult = 0;
    // pageStartTag was set to null just above, so this branch always runs. Each request builds and
    // injects a new PageStart, and the same holds for every tag in this file.
    if( pageStartTag == null ) {
      pageStartTag = new PageStart();
      DependencyInjectionHelper.inject(pageContext, pageStartTag);
    }
    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    pageStartTag.setBrowserTitle( title );
	  pageStartTag.setJspId( "Stages_EditStages" );
    activeTag = pageStartTag;
    pageStartResult = pageStartTag.doStartTag();
    // The start result is not used, since this tag has no body. Only doEndTag decides whether the
    // page goes on.
    if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      // activeTag is cleared before the release walk, so if releaseTags throws, the catch does not
      // walk the same chain a second time.
      activeTag = null;
      releaseTags(pageContext, pageStartTag);
      // This returns from inside the try. Nothing after it is written, including the script, the
      // form and the page end.
      return;
    }
    // After a normal end, activeTag goes back to the parent (null here), so this tag, once
    // released, is not released again by the catch.
    activeTag = pageStartTag.getParent();
    // Injection cleanup comes before release, the same order that releaseTags uses.
    DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
    pageStartTag.release();

      byteWriter.write( block2Bytes, block2 );
      // end block2
      out.print( String.valueOf( Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, title) ) );
      byteWriter.write( block3Bytes, block3 );
      // end block3
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block4Bytes, block4 );
      // end block4
      out.print( String.valueOf( Utils.rewriteName(pageContext, "command")) );
      byteWriter.write( block5Bytes, block5 );
      // end block5
      out.print( String.valueOf( Utils.rewriteName(pageContext, "actionId")) );
      byteWriter.write( block6Bytes, block6 );
      // end block6
      out.print( String.valueOf( Utils.rewriteName(pageContext, "actionType")) );
      byteWriter.write( block7Bytes, block7 );
      // end block7
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block4Bytes, block4 );
      // end block4
      out.print( String.valueOf( Utils.rewriteName(pageContext, "command")) );
      byteWriter.write( block5Bytes, block5 );
      // end block5
      out.print( String.valueOf( Utils.rewriteName(pageContext, "eventId")) );
      byteWriter.write( block8Bytes, block8 );
      // end block8
      out.print( String.valueOf( Utils.rewriteName(pageContext, "actionId")) );
      byteWriter.write( block6Bytes, block6 );
      // end block6
      out.print( String.valueOf( Utils.rewriteName(pageContext, "actionsubId")) );
      byteWriter.write( block9Bytes, block9 );
      // end block9
      out.print( String.valueOf( Utils.rewriteName(pageContext, "")) );
      byteWriter.write( block10Bytes, block10 );
      // end block10
      out.print( String.valueOf( Utils.rewriteName(pageContext, "cfgExpr")) );
      byteWriter.write( block11Bytes, block11 );
      // end block11
      out.print( String.valueOf( url ) );
      byteWriter.write( block12Bytes, block12 );
      // end block12
      out.print( String.valueOf( "ServiceBrowserPortletselectedResource" ) );
      byteWriter.write( block13Bytes, block13 );
      // end block13
      out.print( String.valueOf( "ServiceBrowserPortletconsole.support.browser.id" ) );
      byteWriter.write( block14Bytes, block14 );
      // end block14
      out.print( String.valueOf( mflBrowserUrl ) );
      byteWriter.write( block12Bytes, block12 );
      // end block12
      out.print( String.valueOf( "MflBrowserPortletselectedResource" ) );
      byteWriter.write( block13Bytes, block13 );
      // end block13
      out.print( String.valueOf( "MflBrowserPortletconsole.support.browser.id" ) );
      // onSelectMfl looks up the form with double quotes, so here the form name sits inside a
      // double-quoted string rather than a single-quoted one.
      byteWriter.write( block15Bytes, block15 );
      // end block15
      out.print( String.valueOf( "theform" ) );
      // block16 and block17 are written with nothing between them, so onSelectMfl goes straight
      // from setting the field to calling reloadPage.
      byteWriter.write( block16Bytes, block16 );
      // end block16
      byteWriter.write( block17Bytes, block17 );
      // end block17
      out.print( String.valueOf( url ) );
      // The next print names the filter parameter, and block19 passes false as its value.
      byteWriter.write( block18Bytes, block18 );
      // end block18
      out.print( String.valueOf( "ServiceBrowserPortletconsole.support.browser.isOnewaySvcReqd.filter" ) );
      byteWriter.write( block19Bytes, block19 );
      // end block19
      out.print( String.valueOf( "ServiceBrowserPortletselectedResource" ) );
      byteWriter.write( block13Bytes, block13 );
      // end block13
      out.print( String.valueOf( "ServiceBrowserPortletconsole.support.browser.id" ) );
      byteWriter.write( block20Bytes, block20 );
      // end block20
      out.print( String.valueOf( "theform" ) );
      // Two prints with no separator form a single parameter name: SchemaBrowserPortlet and
      // childRequired become SchemaBrowserPortletchildRequired.
      byteWriter.write( block21Bytes, block21 );
      // end block21
      out.print( String.valueOf( "SchemaBrowserPortlet" ) );
      out.print( String.valueOf( "childRequired" ) );
      byteWriter.write( block22Bytes, block22 );
      // end block22
      out.print( String.valueOf( schemaUrl ) );
      // The same joining applies to the browser id given to onOpenBrowser:
      // SchemaBrowserPortletconsole.support.browser.id. The other choosers print that form as one
      // literal.
      byteWriter.write( block23Bytes, block23 );
      // end block23
      out.print( String.valueOf( "SchemaBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      byteWriter.write( block24Bytes, block24 );
      // end block24
      out.print( String.valueOf( "SchemaBrowserPortlet" ) );
      out.print( String.valueOf( "childRequired" ) );
      byteWriter.write( block22Bytes, block22 );
      // end block22
      out.print( String.valueOf( schemaUrl ) );
      byteWriter.write( block25Bytes, block25 );
      // end block25
      out.print( String.valueOf( "SchemaBrowserPortletselectedResource" ) );
      // The three definition parameters come in this order: selected resource, selected
      // definition, definition value. The WSDL chooser reuses block26 to block28 with its own
      // prefix.
      byteWriter.write( block26Bytes, block26 );
      // end block26
      out.print( String.valueOf( "SchemaBrowserPortletselectedDefinition" ) );
      byteWriter.write( block27Bytes, block27 );
      // end block27
      out.print( String.valueOf( "SchemaBrowserPortletselectedDefintionValue" ) );
      byteWriter.write( block28Bytes, block28 );
      // end block28
      out.print( String.valueOf( "SchemaBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      byteWriter.write( block29Bytes, block29 );
      // end block29
      out.print( String.valueOf( "theform" ) );
      // The separator printed next is #. With it, onSelectSchema turns schema name s1 and
      // definition d into s1#d, and onSelectWsdl uses the same separator.
      byteWriter.write( block30Bytes, block30 );
      // end block30
      out.print( String.valueOf( "#" ) );
      byteWriter.write( block31Bytes, block31 );
      // end block31
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "definitions_list" ) );
      // The paramValue printed next is built from three prints, Elements, :: and Types, which
      // together give Elements::Types.
      byteWriter.write( block32Bytes, block32 );
      // end block32
      out.print( String.valueOf( "Elements" ) );
      out.print( String.valueOf( "::" ) );
      out.print( String.valueOf( "Types" ) );
      byteWriter.write( block33Bytes, block33 );
      // end block33
      out.print( String.valueOf( wsdlUrl ) );
      // block34 adds the definitions_list parameter and then opens the childRequired name, so
      // definitions_list comes before childRequired in the URL.
      byteWriter.write( block34Bytes, block34 );
      // end block34
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "childRequired" ) );
      byteWriter.write( block35Bytes, block35 );
      // end block35
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      // selectWsdlWithDefinitions replays block32 to block34 with the same values as selectWsdl.
      // block37 then switches to the definition parameters.
      byteWriter.write( block36Bytes, block36 );
      // end block36
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "definitions_list" ) );
      byteWriter.write( block32Bytes, block32 );
      // end block32
      out.print( String.valueOf( "Elements" ) );
      out.print( String.valueOf( "::" ) );
      out.print( String.valueOf( "Types" ) );
      byteWriter.write( block33Bytes, block33 );
      // end block33
      out.print( String.valueOf( wsdlUrl ) );
      byteWriter.write( block34Bytes, block34 );
      // end block34
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "childRequired" ) );
      byteWriter.write( block37Bytes, block37 );
      // end block37
      out.print( String.valueOf( "WsdlBrowserPortletselectedResource" ) );
      byteWriter.write( block26Bytes, block26 );
      // end block26
      out.print( String.valueOf( "WsdlBrowserPortletselectedDefinition" ) );
      byteWriter.write( block27Bytes, block27 );
      // end block27
      out.print( String.valueOf( "WsdlBrowserPortletselectedDefintionValue" ) );
      byteWriter.write( block28Bytes, block28 );
      // end block28
      out.print( String.valueOf( "WsdlBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      byteWriter.write( block38Bytes, block38 );
      // end block38
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block39Bytes, block39 );
      // end block39
      out.print( String.valueOf( "#" ) );
      byteWriter.write( block40Bytes, block40 );
      // end block40
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block41Bytes, block41 );
      // end block41
      out.print( String.valueOf( Utils.rewriteName(pageContext, "command")) );
      // The fixed value reloadpage goes into the command field, the same field that
      // submitWithParams and editExpr fill with cmd.
      byteWriter.write( block42Bytes, block42 );
      // end block42
      out.print( String.valueOf( "reloadpage" ) );
      byteWriter.write( block43Bytes, block43 );
      // end block43
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block44Bytes, block44 );
      // end block44
      out.print( String.valueOf( Utils.rewriteName(pageContext, "winScrollXPosition")) );
      // stageSubmit writes winLocation[2] into the X field and winLocation[3] into the Y field,
      // and only when getWindowLocation returns something.
      byteWriter.write( block45Bytes, block45 );
      // end block45
      out.print( String.valueOf( Utils.rewriteName(pageContext, "winScrollYPosition")) );
      byteWriter.write( block46Bytes, block46 );
      // end block46
      out.print( String.valueOf( "theform" ) );
      // selectAlertDestination reuses block12 for the parameter name. It then uses block48 instead
      // of block13, because its argument is named selectedDest.
      byteWriter.write( block47Bytes, block47 );
      // end block47
      out.print( String.valueOf( destUrl ) );
      byteWriter.write( block12Bytes, block12 );
      // end block12
      out.print( String.valueOf( "AlertDestinationsBrowserPortletselectedResource" ) );
      byteWriter.write( block48Bytes, block48 );
      // end block48
      out.print( String.valueOf( "AlertDestinationsBrowserPortletconsole.support.browser.id" ) );
      byteWriter.write( block49Bytes, block49 );
      // end block49
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block50Bytes, block50 );
      // end block50
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block51Bytes, block51 );
      // end block51
      out.print( String.valueOf( archvieUrl ) );
      // block52 opens the child-required parameter, and block53 gives it the unquoted value true.
      byteWriter.write( block52Bytes, block52 );
      // end block52
      out.print( String.valueOf( "ArchiveBrowserPortlet" ) );
      out.print( String.valueOf( "childRequired" ) );
      byteWriter.write( block53Bytes, block53 );
      // end block53
      out.print( String.valueOf( "ArchiveBrowserPortletselectedResource" ) );
      byteWriter.write( block26Bytes, block26 );
      // end block26
      out.print( String.valueOf( "ArchiveBrowserPortletclassAndMethodName" ) );
      byteWriter.write( block54Bytes, block54 );
      // end block54
      out.print( String.valueOf( "ArchiveBrowserPortletarchiveMethodAccess" ) );
      // The archive method-access parameter gets the fixed value javaCalloutAction.
      byteWriter.write( block55Bytes, block55 );
      // end block55
      out.print( String.valueOf( "javaCalloutAction" ) );
      byteWriter.write( block56Bytes, block56 );
      // end block56
      out.print( String.valueOf( "ArchiveBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      byteWriter.write( block57Bytes, block57 );
      // end block57
      out.print( String.valueOf( "theform" ) );
      byteWriter.write( block58Bytes, block58 );
      // end block58
      out.print( String.valueOf( svcAcctUrl ) );
      byteWriter.write( block59Bytes, block59 );
      // end block59
      out.print( String.valueOf( "ServiceAccountsBrowserPortletselectedResource" ) );
      byteWriter.write( block60Bytes, block60 );
      // end block60
      out.print( String.valueOf( "ServiceAccountsBrowserPortlet" ) );
      out.print( String.valueOf( "console.support.browser.id" ) );
      byteWriter.write( block61Bytes, block61 );
      // end block61
      out.print( String.valueOf( "theform" ) );
      // block62 closes the script. Everything from here to the form's end tag is written by the
      // form tag and its nested tags.
      byteWriter.write( block62Bytes, block62 );
      // end block62

        SimpleFormTag simpleFormTag = null;
    int simpleFormResult = 0;
    if( simpleFormTag == null ) {
      simpleFormTag = new SimpleFormTag();
      DependencyInjectionHelper.inject(pageContext, simpleFormTag);
    }
    simpleFormTag.setPageContext(pageContext);
    simpleFormTag.setParent(null);
    // Edit mode posts to the submit-stage action, and view mode posts to the view-submit action.
    simpleFormTag.setAction((isEdit? StageActions.SUBMIT_STAGE : StageActions.VIEW_SUBMIT_STAGE ));
    simpleFormTag.setName( "theform" );
    // convertType turns the literal into the String type of the attribute; a String literal needs
    // no change.
    simpleFormTag.setCellStyle( (String) JspRuntimeUtils.convertType( "simple_form_top_cell_pipeline", String.class, "cellStyle"));
    activeTag = simpleFormTag;
    // This result decides three things: whether the body runs, whether a BodyContent is pushed,
    // and whether the finally pops one.
    simpleFormResult = simpleFormTag.doStartTag();
    // SKIP_BODY skips the whole body, including the hidden fields, but doEndTag at 1051 still
    // runs.
    if( simpleFormResult != Tag.SKIP_BODY ) {
      try {
        if( simpleFormResult == BodyTag.EVAL_BODY_BUFFERED ) {
          // While the form buffers its body, out and byteWriter both point at the BodyContent. All
          // writes go through byteWriter, so it has to be reassigned together with out.
          out = pageContext.pushBody();
          byteWriter = (ByteWriter) out;
          simpleFormTag.setBodyContent( (BodyContent) out );
          simpleFormTag.doInitBody();
        }
        // Repeats while doAfterBody returns EVAL_BODY_AGAIN. Each pass re-runs every nested tag
        // and field below and writes them again.
        do {
          byteWriter.write( block1Bytes, block1 );
          // end block1
          if(isEdit){
            // Edit mode renders the editable action sequence. It is also the only branch that
            // reads "stage" and "diags".
            HtmlAction[] actions = StageHelper.instance().getHtmlAction();
            // The stage node may be null, and it is passed to the sequence tag as given.
            Object node = session.getAttribute("stage");
            // msgDetails is set only when diags is present. With no diags it stays null, and the
            // scroll script receives true.
            if(request.getAttribute("diags") != null){
              msgDetails = (Object[])request.getAttribute("diags");
            }

          byteWriter.write( block63Bytes, block63 );
          // end block63

            ActionSeq actionSeqTag = null;
    int actionSeqResult = 0;
    if( actionSeqTag == null ) {
      actionSeqTag = new ActionSeq();
      DependencyInjectionHelper.inject(pageContext, actionSeqTag);
    }
    actionSeqTag.setPageContext(pageContext);
    // The form is the parent, so releasing from this tag on SKIP_PAGE also releases the form.
    actionSeqTag.setParent(simpleFormTag);
    // The editable sequence tag receives the helper's actions, the stage sequence, the node and
    // the shared map. The view tag below receives the same except the node.
    actionSeqTag.setActions( actions );
    actionSeqTag.setActionSequence( seq );
    actionSeqTag.setNode( node );
    actionSeqTag.setSessionVariables( sessionVariables );
    activeTag = actionSeqTag;
    // The start result is not read, and nothing is evaluated between start and end. Only doEndTag
    // decides whether the page goes on.
    actionSeqResult = actionSeqTag.doStartTag();
    // On SKIP_PAGE the return passes through the finally at 1044, which pops the body, but the
    // form's doEndTag is never called. releaseTags follows the parent set at 784, so the form tag
    // is released as well.
    if (actionSeqTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, actionSeqTag);
      return;
    }
    activeTag = actionSeqTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, actionSeqTag);
    actionSeqTag.release();

          // writeNewRow writes a newrow element under the form. A true result means it met
          // SKIP_PAGE, and returning from here still passes through the finally that pops the
          // body.
          byteWriter.write( block64Bytes, block64 );
          // end block64
  if(writeNewRow(request, response, pageContext, activeTag, simpleFormTag))
    return;
          byteWriter.write( block0Bytes, block0 );
          // end block0

          } else{

            // View mode gets summary actions and passes no node.
            SummaryAction[] summaryActions = StageHelper.instance().getSummaryAction();

          byteWriter.write( block63Bytes, block63 );
          // end block63

            ViewActionSeqTag viewActionSeqTag = null;
    int viewActionSeqResult = 0;
    if( viewActionSeqTag == null ) {
      viewActionSeqTag = new ViewActionSeqTag();
      DependencyInjectionHelper.inject(pageContext, viewActionSeqTag);
    }
    viewActionSeqTag.setPageContext(pageContext);
    viewActionSeqTag.setParent(simpleFormTag);
    // View mode passes summary actions instead of HtmlActions, together with the same sequence and
    // map.
    viewActionSeqTag.setActions( summaryActions );
    viewActionSeqTag.setActionSequence( seq );
    viewActionSeqTag.setSessionVariables( sessionVariables );
    activeTag = viewActionSeqTag;
    viewActionSeqResult = viewActionSeqTag.doStartTag();
    // The same SKIP_PAGE handling as the edit tag applies here. Because the form is the parent,
    // the release walk covers the form too.
    if (viewActionSeqTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, viewActionSeqTag);
      return;
    }
    activeTag = viewActionSeqTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, viewActionSeqTag);
    viewActionSeqTag.release();

          byteWriter.write( block1Bytes, block1 );
          // end block1
          }
        // The hidden fields below are rendered in both edit and view mode.
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element serviceNameTag = null;
    int serviceNameResult = 0;
    if( serviceNameTag == null ) {
      serviceNameTag = new Element();
      DependencyInjectionHelper.inject(pageContext, serviceNameTag);
    }
    serviceNameTag.setPageContext(pageContext);
    serviceNameTag.setParent(simpleFormTag);
    serviceNameTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // servicename is the only hidden field given a value on the server. The others start without
    // one and are filled in by the script before a submit.
    serviceNameTag.setName( "servicename" );
    // The servicename field carries the proxy name from routerInfo.
    serviceNameTag.setValue( routerInfo.getServiceName() );
    activeTag = serviceNameTag;
    serviceNameResult = serviceNameTag.doStartTag();
    if (serviceNameTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, serviceNameTag);
      return;
    }
    activeTag = serviceNameTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, serviceNameTag);
    serviceNameTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element actionIdTag = null;
    int actionIdResult = 0;
    if( actionIdTag == null ) {
      actionIdTag = new Element();
      DependencyInjectionHelper.inject(pageContext, actionIdTag);
    }
    actionIdTag.setPageContext(pageContext);
    actionIdTag.setParent(simpleFormTag);
    actionIdTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // actionId is filled by submitWithParams and by editExpr.
    actionIdTag.setName( "actionId" );
    activeTag = actionIdTag;
    actionIdResult = actionIdTag.doStartTag();
    if (actionIdTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, actionIdTag);
      return;
    }
    activeTag = actionIdTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, actionIdTag);
    actionIdTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element commandTag = null;
    int commandResult = 0;
    if( commandTag == null ) {
      commandTag = new Element();
      DependencyInjectionHelper.inject(pageContext, commandTag);
    }
    commandTag.setPageContext(pageContext);
    commandTag.setParent(simpleFormTag);
    commandTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // command is set by submitWithParams, editExpr and reloadPage before each submit.
    commandTag.setName( "command" );
    activeTag = commandTag;
    commandResult = commandTag.doStartTag();
    if (commandTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, commandTag);
      return;
    }
    activeTag = commandTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, commandTag);
    commandTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element actionTypeTag = null;
    int actionTypeResult = 0;
    if( actionTypeTag == null ) {
      actionTypeTag = new Element();
      DependencyInjectionHelper.inject(pageContext, actionTypeTag);
    }
    actionTypeTag.setPageContext(pageContext);
    actionTypeTag.setParent(simpleFormTag);
    actionTypeTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // actionType is set only by submitWithParams.
    actionTypeTag.setName( "actionType" );
    activeTag = actionTypeTag;
    actionTypeResult = actionTypeTag.doStartTag();
    if (actionTypeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, actionTypeTag);
      return;
    }
    activeTag = actionTypeTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, actionTypeTag);
    actionTypeTag.release();

          // block65 holds an HTML comment that marks the fields used by the expression and
          // condition builders.
          byteWriter.write( block65Bytes, block65 );
          // end block65
        Element eventIdTag = null;
    int eventIdResult = 0;
    if( eventIdTag == null ) {
      eventIdTag = new Element();
      DependencyInjectionHelper.inject(pageContext, eventIdTag);
    }
    eventIdTag.setPageContext(pageContext);
    eventIdTag.setParent(simpleFormTag);
    eventIdTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // eventId and actionsubId are set only by editExpr.
    eventIdTag.setName( "eventId" );
    activeTag = eventIdTag;
    eventIdResult = eventIdTag.doStartTag();
    if (eventIdTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, eventIdTag);
      return;
    }
    activeTag = eventIdTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, eventIdTag);
    eventIdTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element actionSubIdTag = null;
    int actionSubIdResult = 0;
    if( actionSubIdTag == null ) {
      actionSubIdTag = new Element();
      DependencyInjectionHelper.inject(pageContext, actionSubIdTag);
    }
    actionSubIdTag.setPageContext(pageContext);
    actionSubIdTag.setParent(simpleFormTag);
    actionSubIdTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    actionSubIdTag.setName( "actionsubId" );
    activeTag = actionSubIdTag;
    actionSubIdResult = actionSubIdTag.doStartTag();
    if (actionSubIdTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, actionSubIdTag);
      return;
    }
    activeTag = actionSubIdTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, actionSubIdTag);
    actionSubIdTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element cfgExprTag = null;
    int cfgExprResult = 0;
    if( cfgExprTag == null ) {
      cfgExprTag = new Element();
      DependencyInjectionHelper.inject(pageContext, cfgExprTag);
    }
    cfgExprTag.setPageContext(pageContext);
    cfgExprTag.setParent(simpleFormTag);
    cfgExprTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    // cfgExpr receives the expression text that editExpr copies from the field located through
    // nodeName.
    cfgExprTag.setName( "cfgExpr" );
    activeTag = cfgExprTag;
    cfgExprResult = cfgExprTag.doStartTag();
    if (cfgExprTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, cfgExprTag);
      return;
    }
    activeTag = cfgExprTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, cfgExprTag);
    cfgExprTag.release();

        byteWriter.write( block66Bytes, block66 );
        // end block66
        Element winScrollXTag = null;
    int winScrollXResult = 0;
    if( winScrollXTag == null ) {
      winScrollXTag = new Element();
      DependencyInjectionHelper.inject(pageContext, winScrollXTag);
    }
    winScrollXTag.setPageContext(pageContext);
    winScrollXTag.setParent(simpleFormTag);
    winScrollXTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    winScrollXTag.setName( "winScrollXPosition" );
    activeTag = winScrollXTag;
    winScrollXResult = winScrollXTag.doStartTag();
    if (winScrollXTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, winScrollXTag);
      return;
    }
    activeTag = winScrollXTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, winScrollXTag);
    winScrollXTag.release();
        byteWriter.write( block63Bytes, block63 );
        // end block63
        Element winScrollYTag = null;
    int winScrollYResult = 0;
    if( winScrollYTag == null ) {
      winScrollYTag = new Element();
      DependencyInjectionHelper.inject(pageContext, winScrollYTag);
    }
    winScrollYTag.setPageContext(pageContext);
    winScrollYTag.setParent(simpleFormTag);
    winScrollYTag.setType( (String) JspRuntimeUtils.convertType( "hidden", String.class, "type"));
    winScrollYTag.setName( "winScrollYPosition" );
    activeTag = winScrollYTag;
    winScrollYResult = winScrollYTag.doStartTag();
    if (winScrollYTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, winScrollYTag);
      return;
    }
    activeTag = winScrollYTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, winScrollYTag);
    winScrollYTag.release();

          // block67 ends one body pass, and doAfterBody then decides whether the pass repeats.
          byteWriter.write( block67Bytes, block67 );
          // end block67
        } while (simpleFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // This runs even when the body throws or returns early, so the BodyContent pushed at 759
        // is always popped. Later writes and doEndTag then go to the enclosing writer.
        if( simpleFormResult == BodyTag.EVAL_BODY_BUFFERED ) {
          // Popping restores the writer that was current before pushBody, and byteWriter is
          // reassigned along with it.
          out = pageContext.popBody();
          byteWriter = (ByteWriter) out;
        }
      }
    }
    // Called after the body has been popped, so the form writes its end to the enclosing writer.
    if (simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, simpleFormTag);
      return;
    }
    activeTag = simpleFormTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
    simpleFormTag.release();

      // The scroll script runs after the form. With no diags, the condition reads element != null
      // && true, so an existing element is scrolled to. With diags, it reads element != null &&
      // false, so the saved offsets are restored instead.
      byteWriter.write( block68Bytes, block68 );
      // end block68
      out.print( String.valueOf( "firstErrorPositionId" ) );
      byteWriter.write( block69Bytes, block69 );
      // end block69
      out.print( String.valueOf( msgDetails == null ) );
      byteWriter.write( block70Bytes, block70 );
      // end block70
      out.print( String.valueOf( "firstErrorPositionId" ) );
      byteWriter.write( block71Bytes, block71 );
      // end block71
      out.print( String.valueOf( SB_HIERARCHY_MANAGEMENT_BEAN.getWinScrollXPostion() ) );
      byteWriter.write( block72Bytes, block72 );
      // end block72
      out.print( String.valueOf( SB_HIERARCHY_MANAGEMENT_BEAN.getWinScrollYPostion() ) );
      // block74 holds the menu iframes. After one newline, writePageEnd writes the PageEnd tag.
      byteWriter.write( block73Bytes, block73 );
      // end block73
      byteWriter.write( block74Bytes, block74 );
      // end block74
      byteWriter.write( block1Bytes, block1 );
      // end block1
  if(writePageEnd(request, response, pageContext, activeTag, null))
    return;
      // Reached only when writePageEnd did not ask to skip the page.
      byteWriter.write( block1Bytes, block1 );
      // end block1
    } catch( Throwable throwable) {
      // SkipPageException ends the page without releasing tags and without calling the error page.
      if (!(throwable instanceof SkipPageException)){
         // unwind any pushed body contents back to the original writer
         while ((out != null) && (out != outOrig)) {
           out = pageContext.popBody();
         }
         // activeTag holds the tag open at the time of the throw, or null when none is, so only
         // that chain is released.
         releaseTags(pageContext, activeTag);
         // Sends the exception to the error page given to getPageContext.
         pageContext.handlePageException(throwable);
      }
    }
  }
  /**
   * Assignments to _activeTag stay inside this method. If it throws, the caller's catch releases
   * from the caller's own activeTag. It writes through pageContext.getOut(), so inside the form it
   * writes into the pushed body.
   */
  private boolean writeNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {

    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
        Element newRowTag = null;
    int newRowResult = 0;
    if( newRowTag == null ) {
      newRowTag = new Element();
      DependencyInjectionHelper.inject(pageContext, newRowTag);
    }
    newRowTag.setPageContext(pageContext);
    // The new row is parented to the form, so a SKIP_PAGE release walk from it also releases the
    // form.
    newRowTag.setParent(parent);
    // The Element is given type "newrow" and hspace 5.
    newRowTag.setType( (String) JspRuntimeUtils.convertType( "newrow", String.class, "type"));
    newRowTag.setHspace( Integer.valueOf( StringUtils.valueOf( "5" ) ));
    _activeTag = newRowTag;
    newRowResult = newRowTag.doStartTag();
    // Returns true so the caller can return at once. false means the row was written and released.
    if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, newRowTag);
      return true;
    }
    _activeTag = newRowTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
    newRowTag.release();
    return false;
  }
  /**
   * Writes the page footer through PageEnd at top level, after the form body has been popped, so
   * getOut returns the page writer. Returns true only when PageEnd answers SKIP_PAGE, and the
   * caller then stops.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {

    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
        PageEnd pageEndTag = null;
    int pageEndResult = 0;
    if( pageEndTag == null ) {
      pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    // PageEnd is a top-level tag, so releaseTags on SKIP_PAGE touches only this one handler.
    pageEndTag.setParent(null);
    _activeTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();
    if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, pageEndTag);
      return true;
    }
    _activeTag = pageEndTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    pageEndTag.release();
    return false;
  }
}

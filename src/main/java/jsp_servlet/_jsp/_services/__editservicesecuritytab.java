/*
 * Renders a service's security tab as an HTML page. It reads the ServiceObject and the
 * EditServiceSecurityTabForm from the HTTP session, works out which groups, tabs and fields apply
 * to a proxy or a business service, and then writes static text blocks between console tag
 * handlers. _jspService drives the whole render from top to bottom. Each tag handler goes through
 * setPageContext, setParent, its attribute setters, doStartTag, an optional body loop and
 * doEndTag. When doEndTag answers Tag.SKIP_PAGE, _releaseTags unwinds the open handler chain and
 * the method returns. The static text is kept as paired String and UTF-8 byte fields built once at
 * class load, and the emitted JavaScript ties hidden fields and submit parameters back to the form
 * named security_form.
 */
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
import com.bea.alsb.console.authorization.Actions;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.security.OwsmUIHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceSecurityTabForm;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.console.utils.security.SecurityUtils;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.svcacl.AccessControlConsoleHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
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
import javax.servlet.jsp.tagext.BodyTag;

/**
 *  Staleness checks for the compiled page and the script/text fragments
 *  that the page writes out as byte arrays.
 */
public final class __editservicesecuritytab extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Tears down a chain of tag handlers, starting from the given handler and climbing through each
   * parent until getParent yields null. Passing the innermost active tag therefore cleans up every
   * handler still open around it, and a null argument makes the loop body never run. Both
   * _jspService and the private helpers call it just before returning on Tag.SKIP_PAGE, and the
   * catch block calls it with whatever _activeTag held when the Throwable escaped.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      // The preDestroy injection hook runs for every handler in the chain, classic and simple
      // alike, and always before the handler's own release() call, so injected resources are
      // handed back while the handler is still intact.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      // Classic Tag handlers have a release() method, but the SimpleTag interface defines none.
      // The instanceof test therefore picks which kind of cleanup this step can do.
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read into t before release() runs because release may reset the handler's
        // fields, and one of those fields can be the parent link. Reading the parent afterwards
        // could then stop the walk early and leave the ancestors unreleased.
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        try {
          // The failing handler has already been left behind, because t points at its parent by
          // now, so swallowing the exception lets the walk go on to the ancestors.
          tmp.release();
        } catch (java.lang.Exception e) {
          // ignore and attempt to release all of them
        }
      }
      else {
        // A SimpleTag handler only gets preDestroy. Its getParent returns a JspTag that may be
        // either a classic or a simple handler, so the next pass tests its kind again.
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Entry point for the container's staleness test on this instance. It casts the servlet context
   * to StaleChecker, so it only works where the context implements that interface, and it
   * delegates to the static check so the same list of resources serves both paths.
   */
  public boolean _isStale() {
    boolean stale;
    // getServletConfig gives access to the context of the web application this page belongs to,
    // and that context is the object asked about each resource.
    stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Asks the checker about four resources in turn and returns true at the first one reported
   * stale: the page source itself and three .inc fragments it takes content from. Each call passes
   * the resource path together with the recorded long value, release string and time-zone
   * identifier written beside it. Only when all four checks come back false does the method return
   * false. A fragment that is not listed here is never consulted, so adding an include needs
   * another check of the same shape.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // The page source is checked first; if it is stale, the fragments are not asked about at all.
    if (checker.isResourceStale("/jsp/services/EditServiceSecurityTab.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    // Each fragment check is independent, and the order only changes how many calls run before a
    // true result cuts the method short.
    if (checker.isResourceStale("/jsp/services/OwsmPolicyOverrides.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    // Reached only when none of the four resources was reported stale, so the current class stays
    // in use.
    return false;
  }

  /**
   * Cleared by _getBytes if the page encoding cannot be used, and handed later to the response
   * writer along with the encoding name. It has to be declared above every byte-array field,
   * because static initializers run in text order and an initializer placed after them would set a
   * cleared flag back to true. Every Java platform must support UTF-8, so in practice the flag
   * stays true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * The encoding of every byte block and the one announced to the writer in _jspService. The
   * intern() call makes the initializer a method call rather than a constant, so the field is
   * filled in text order. Moved below the first _getBytes use, it would still be null there, and
   * String.getBytes with a null charset name throws NullPointerException while the class
   * initializes.
   */
  private static final java.lang.String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

  /**
   * Each fragment of page text is kept twice: as a String here and as bytes in the matching Bytes
   * field, encoded once when the class loads. Every write passes both forms to the ByteWriter.
   * This block is one newline and is reused wherever the output needs a bare line break, for
   * example 33 times in a row at the top of _jspService.
   */
  private static final java.lang.String _wl_block0 = "\n";
  /**
   * Encodes one text block with the page encoding. On UnsupportedEncodingException it clears
   * _WL_ENCODED_BYTES_OK and returns null, so the affected byte field ends up null while its
   * String twin still holds the text.
   */
  private static byte[]      _getBytes(java.lang.String block) {
    try {
      // String.getBytes with a charset name throws the checked UnsupportedEncodingException, which
      // is why the call sits in a try block even for UTF-8.
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException e) {
      // Clearing the flag is the only trace a failed encoding leaves; _jspService passes it on
      // through setInitCharacterEncoding.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * Byte fields are declared after _getBytes and the two encoding fields, so they are computed
   * only once those are set.
   */
  private static final byte[]      _wl_block0Bytes = _getBytes(_wl_block0);


  /**
   * Two newlines. This block, like the short indentation blocks that follow, only carries
   * whitespace between scripts and tags.
   */
  private static final java.lang.String _wl_block1 = "\n\n";
  private static final byte[]      _wl_block1Bytes = _getBytes(_wl_block1);


  /**
   * Opens the freshness check script. _jspService prints a true or false value after this block,
   * and it becomes the condition of a JavaScript if. The refresh URL is printed between _wl_block3
   * and _wl_block4. When the value is true, the browser receives if(true){ document.location.href
   * = '...'; } and loads the refresh URL at once instead of showing this page.
   */
  private static final java.lang.String _wl_block2 = "\n<script type=\"text/javascript\">\n    if(";
  private static final byte[]      _wl_block2Bytes = _getBytes(_wl_block2);


  /**
   * Sits between the printed condition and the printed URL, so the URL lands inside a
   * single-quoted JavaScript string.
   */
  private static final java.lang.String _wl_block3 = "){\n        document.location.href = '";
  private static final byte[]      _wl_block3Bytes = _getBytes(_wl_block3);


  /**
   * Closes the redirect and the script. When the printed condition was false, the browser skips
   * the block and keeps the page.
   */
  private static final java.lang.String _wl_block4 = "';\n    }\n\n</script>\n\n";
  private static final byte[]      _wl_block4Bytes = _getBytes(_wl_block4);


  /**
   * Starts the page's main script. onSelectProvider writes a chosen provider name into the element
   * with the given id inside the form whose name is printed next. A falsy name, such as an empty
   * string, leaves the field untouched.
   */
  private static final java.lang.String _wl_block5 = "\n\n<script type=\"text/javascript\">\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[]      _wl_block5Bytes = _getBytes(_wl_block5);


  /**
   * Ends onSelectProvider and starts openGroup, which expands one collapsible group. It looks up
   * three elements whose ids are the group id followed by .banner, .img and .content, so the group
   * has to be on the page before the function is called. It then builds a field name from the
   * printed portlet name, the word show and the id; with ProxyServicesPortlet and AccessControl
   * that name is ProxyServicesPortletshowAccessControl.
   */
  private static final java.lang.String _wl_block6 = "\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"";
  private static final byte[]      _wl_block6Bytes = _getBytes(_wl_block6);


  /**
   * Written twice, once inside openGroup and once inside closeGroup. In both it finishes the field
   * name and begins the form lookup, with the form name printed after it.
   */
  private static final java.lang.String _wl_block7 = "\"+\"show\"+id;\n        var showParam = document.forms[\"";
  private static final byte[]      _wl_block7Bytes = _getBytes(_wl_block7);


  /**
   * Shared by openGroup and closeGroup. After it comes the banner CSS class, banner_group_expanded
   * for opening and banner_group_collapsed for closing, and the script then appends a space and
   * the caller's extra style.
   */
  private static final java.lang.String _wl_block8 = "\"].elements[paramName];\n        banner.className = '";
  private static final byte[]      _wl_block8Bytes = _getBytes(_wl_block8);


  /**
   * Between this block and _wl_block10 goes the icon path from FormTableGroup.getIconPath: the
   * expand icon inside openGroup and the collapse icon inside closeGroup.
   */
  private static final java.lang.String _wl_block9 = " ' + additionalStyle;\n        img.src = '";
  private static final byte[]      _wl_block9Bytes = _getBytes(_wl_block9);


  /**
   * The display style printed after this block is inline for openGroup and none for closeGroup.
   * toggleGroup tests for exactly none, so these two values must stay in step with that test.
   */
  private static final java.lang.String _wl_block10 = "';\n        content.style.display = '";
  private static final byte[]      _wl_block10Bytes = _getBytes(_wl_block10);


  /**
   * Ends openGroup by writing true into the show field, so the expanded state is posted with the
   * next submit, and starts closeGroup with the same three lookups.
   */
  private static final java.lang.String _wl_block11 = "';\n        showParam.value = 'true';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"";
  private static final byte[]      _wl_block11Bytes = _getBytes(_wl_block11);


  /**
   * Ends closeGroup by writing false into the show field, which mirrors what openGroup does.
   */
  private static final java.lang.String _wl_block12 = "';\n        showParam.value = 'false';\n    }\n\n    ";
  private static final byte[]      _wl_block12Bytes = _getBytes(_wl_block12);


  /**
   * toggleGroup chooses by the content element's display style: none opens the group and any other
   * value closes it. onChangeCustomChoice starts out assuming custom authentication is on, finds
   * the form by the printed name, and then scans the radio buttons whose name is printed after
   * _wl_block14.
   */
  private static final java.lang.String _wl_block13 = "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n    function onChangeCustomChoice()\n    {\n        var customAuthEnabled = true;\n        var theForm = document.forms['";
  private static final byte[]      _wl_block13Bytes = _getBytes(_wl_block13);


  /**
   * The radio list is collected by element name, not by id, so every customAuthChoice radio takes
   * part in the scan.
   */
  private static final java.lang.String _wl_block14 = "'];\n        var authTypes = document.getElementsByName('";
  private static final byte[]      _wl_block14Bytes = _getBytes(_wl_block14);


  /**
   * Inside the loop, the printed value is the text of CustomAuthChoices.NONE. A checked radio with
   * that value sets customAuthEnabled to false and ends the scan. For example, with None checked
   * the hidden field later receives false; with the user and password choice checked it keeps
   * true.
   */
  private static final java.lang.String _wl_block15 = "');\n        for ( var i = 0; i < authTypes.length; i++) {\n            if ( authTypes[i].value == \"";
  private static final byte[]      _wl_block15Bytes = _getBytes(_wl_block15);


  /**
   * After the scan, the result is copied into the hidden element whose rewritten name is printed
   * next.
   */
  private static final java.lang.String _wl_block16 = "\" &&\n                 authTypes[i].checked) {\n                customAuthEnabled = false;\n                break;\n            }\n        }\n\n        var elmAuthEnabled = theForm.elements[\"";
  private static final byte[]      _wl_block16Bytes = _getBytes(_wl_block16);


  /**
   * submitFormWithParam receives three printed values separated by _wl_block18: the form name, the
   * rewritten parameter name, and the literal value submit_selcustomchoice.
   */
  private static final java.lang.String _wl_block17 = "\"];\n        elmAuthEnabled.value = customAuthEnabled;\n        \n        submitFormWithParam('";
  private static final byte[]      _wl_block17Bytes = _getBytes(_wl_block17);


  private static final java.lang.String _wl_block18 = "',\n                            '";
  private static final byte[]      _wl_block18Bytes = _getBytes(_wl_block18);


  /**
   * onChangeCustomAuth submits the form with the submit_selcustomauth parameter, laid out exactly
   * like the end of onChangeCustomChoice.
   */
  private static final java.lang.String _wl_block19 = "');\n    }\n\n    function onChangeCustomAuth()\n    {\n        submitFormWithParam('";
  private static final byte[]      _wl_block19Bytes = _getBytes(_wl_block19);


  /**
   * editTransportPolicies puts the form name, the rewritten parameter name and the literal value
   * edit_transport_policies into three variables and submits with them, so the posted request
   * names the transport policy action.
   */
  private static final java.lang.String _wl_block20 = "');\n    }\n\n    function editTransportPolicies()\n    {\n        var theForm = \"";
  private static final byte[]      _wl_block20Bytes = _getBytes(_wl_block20);


  private static final java.lang.String _wl_block21 = "\";\n        var theParam = \"";
  private static final byte[]      _wl_block21Bytes = _getBytes(_wl_block21);


  private static final java.lang.String _wl_block22 = "\";\n        var theValue = \"";
  private static final byte[]      _wl_block22Bytes = _getBytes(_wl_block22);


  /**
   * editServicePolicies calls editOperationPolicies with an empty string, so an empty operation
   * name stands for the service as a whole. editOperationPolicies writes the operation into the
   * form element whose rewritten name is printed after _wl_block24, then submits with the
   * edit_operation_policies parameter. That element has to be in the form for the assignment to
   * work.
   */
  private static final java.lang.String _wl_block23 = "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function editServicePolicies()\n    {\n        editOperationPolicies(\"\");    \n    }\n\n    function editOperationPolicies(operation)\n    {\n        var theForm  = \"";
  private static final byte[]      _wl_block23Bytes = _getBytes(_wl_block23);


  private static final java.lang.String _wl_block24 = "\";\n\n        var opParamName = \"";
  private static final byte[]      _wl_block24Bytes = _getBytes(_wl_block24);


  /**
   * The operation is stored in a form field rather than in the submitted parameter, so the server
   * reads the parameter to learn the action and reads the field to learn which operation it
   * applies to.
   */
  private static final java.lang.String _wl_block25 = "\";\n        var elmOperation = document.forms[theForm].elements[opParamName];\n        elmOperation.value = operation;\n\n        var theParam = \"";
  private static final byte[]      _wl_block25Bytes = _getBytes(_wl_block25);


  /**
   * onSelectServiceAccount works like onSelectProvider, but for the outbound service account: a
   * truthy name is written into the element with the given id.
   */
  private static final java.lang.String _wl_block26 = "\";\n\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"";
  private static final byte[]      _wl_block26Bytes = _getBytes(_wl_block26);


  /**
   * onChangeProcessWSSHeader is the onclick handler of both inboundwssenabled radio buttons. It
   * submits at once with the changeProcessWssHeader parameter, so the page is rebuilt for the new
   * choice.
   */
  private static final java.lang.String _wl_block27 = "\"].elements[id];\n            node.value = acctname;\n        }\n    }\n            \n    function onChangeProcessWSSHeader(obj)\n    {\n        var theForm = \"";
  private static final byte[]      _wl_block27Bytes = _getBytes(_wl_block27);


  private static final java.lang.String _wl_block28 = "\"\n        var theValue = \"";
  private static final byte[]      _wl_block28Bytes = _getBytes(_wl_block28);


  private static final java.lang.String _wl_block29 = "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    ";
  private static final byte[]      _wl_block29Bytes = _getBytes(_wl_block29);


  /**
   * localPageOnLoad gives every anchor inside the form the onSubmitNoWarning click handler, so
   * following a link in the form, such as a policy edit link, does not raise the unsaved-changes
   * prompt.
   */
  private static final java.lang.String _wl_block30 = "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"";
  private static final byte[]      _wl_block30Bytes = _getBytes(_wl_block30);


  /**
   * Collecting anchors with getElementsByTagName limits the change to links inside this form;
   * links elsewhere on the page keep their behavior.
   */
  private static final java.lang.String _wl_block31 = "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n</script>\n\n";
  private static final byte[]      _wl_block31Bytes = _getBytes(_wl_block31);


  private static final java.lang.String _wl_block32 = "\n\t";
  private static final byte[]      _wl_block32Bytes = _getBytes(_wl_block32);


  /**
   * Unsaved-change guard, written only when an edit session exists. pageStartOnLoad installs
   * unloadWarning as the beforeunload handler and gives it the warning text, which is printed
   * next, the form name and a hasChanges flag.
   */
  private static final java.lang.String _wl_block33 = "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
  private static final byte[]      _wl_block33Bytes = _getBytes(_wl_block33);


  private static final java.lang.String _wl_block34 = "\"\n        unloadWarning.formname = \"";
  private static final byte[]      _wl_block34Bytes = _getBytes(_wl_block34);


  /**
   * The form name is printed twice: once as unloadWarning.formname and once to look up the form
   * whose onsubmit becomes onSubmitNoWarning, so a normal submit leaves without a prompt.
   */
  private static final java.lang.String _wl_block35 = "\";\n        document.forms['";
  private static final byte[]      _wl_block35Bytes = _getBytes(_wl_block35);


  /**
   * localPageOnLoad is called only when it is defined as a function. hasChanges is printed right
   * after this block as a bare JavaScript boolean, so the value must be the text true or false,
   * which String.valueOf of a boolean produces.
   */
  private static final java.lang.String _wl_block36 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
  private static final byte[]      _wl_block36Bytes = _getBytes(_wl_block36);


  private static final java.lang.String _wl_block37 = ";\n    }\n</script>\n";
  private static final byte[]      _wl_block37Bytes = _getBytes(_wl_block37);


  /**
   * Whitespace and an HTML comment written at the start of the TaskLayout body, just before the
   * metadata table.
   */
  private static final java.lang.String _wl_block38 = "\n\n    <!-- Meta data table     -->\n    ";
  private static final byte[]      _wl_block38Bytes = _getBytes(_wl_block38);


  private static final java.lang.String _wl_block39 = "\n\n        ";
  private static final byte[]      _wl_block39Bytes = _getBytes(_wl_block39);


  private static final java.lang.String _wl_block40 = "\n\n    ";
  private static final byte[]      _wl_block40Bytes = _getBytes(_wl_block40);


  /**
   * An HTML comment in the output that marks where the tab strip begins.
   */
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


  /**
   * Body of the empty options cell in the property input row, written by _jsp__tag82. The
   * non-breaking space keeps the cell from being empty.
   */
  private static final java.lang.String _wl_block58 = "\n                            <td>&nbsp;</td>\n                        ";
  private static final byte[]      _wl_block58Bytes = _getBytes(_wl_block58);


  /**
   * Status message script. divId and tableId are filled with fixed ids, then _jspService writes
   * one additionalMessages line per collected message.
   */
  private static final java.lang.String _wl_block59 = "<script type=\"text/javascript\">\n    var divId = '";
  private static final byte[]      _wl_block59Bytes = _getBytes(_wl_block59);


  private static final java.lang.String _wl_block60 = "';\n    var tableId = '";
  private static final byte[]      _wl_block60Bytes = _getBytes(_wl_block60);


  private static final java.lang.String _wl_block61 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
  private static final byte[]      _wl_block61Bytes = _getBytes(_wl_block61);


  /**
   * Each message is printed between this block and _wl_block63 inside single quotes, so the
   * message HTML becomes a JavaScript string literal that is appended to the array.
   */
  private static final java.lang.String _wl_block62 = "\n                additionalMessages[index++] = '";
  private static final byte[]      _wl_block62Bytes = _getBytes(_wl_block62);


  private static final java.lang.String _wl_block63 = "';\n    ";
  private static final byte[]      _wl_block63Bytes = _getBytes(_wl_block63);


  /**
   * appendStatusMessage runs only when at least one message line was written; with an empty list
   * the script defines the array and does nothing else.
   */
  private static final java.lang.String _wl_block64 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
  private static final byte[]      _wl_block64Bytes = _getBytes(_wl_block64);


  /**
   * Opens the script that restores each group's expanded or collapsed state after the form has
   * been written, so the named elements exist when the calls run.
   */
  private static final java.lang.String _wl_block65 = "\n\n    <script type=\"text/javascript\">\n";
  private static final byte[]      _wl_block65Bytes = _getBytes(_wl_block65);


  private static final java.lang.String _wl_block66 = "\n            openGroup('";
  private static final byte[]      _wl_block66Bytes = _getBytes(_wl_block66);


  /**
   * The GeneralConfig call passes banner_group_top_border as the extra banner style. The other
   * groups end with _wl_block70 or _wl_block72 and pass no second argument.
   */
  private static final java.lang.String _wl_block67 = "', 'banner_group_top_border')\n";
  private static final byte[]      _wl_block67Bytes = _getBytes(_wl_block67);


  private static final java.lang.String _wl_block68 = "\n            closeGroup('";
  private static final byte[]      _wl_block68Bytes = _getBytes(_wl_block68);


  /**
   * Same call as _wl_block66 with deeper indentation, used for the groups that are only drawn
   * under a flag.
   */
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


  /**
   * JspFunctionMapper obtained once when the class loads and shared by every request.
   */
  private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();



  /**
   * Handles one request by writing the whole security tab. It reads the service and form bean from
   * the session, works out every flag, URL and message first, and then writes in page order: the
   * freshness script, PageStart, the main script, the optional unsaved-change guard, a TaskLayout
   * holding the metadata table, tab strip, security form and group-state script, and finally
   * PageEnd. A tag that answers SKIP_PAGE ends the method early. Any other Throwable unwinds
   * pushed bodies, releases the open tags and goes to error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // _activeTag holds the innermost handler that has started but not finished. Each tag sets it
    // before doStartTag and moves it back to the parent after doEndTag, so the catch block can
    // release the open chain from the right place.
    JspTag _activeTag = null;
    Object page = this;
    // Creates the page context with /jsp/main/ErrorPage.jsp as error page, a session required, an
    // 8192-byte buffer and auto-flush on, in the standard JspFactory argument order. Because
    // output is buffered, headers can still be set until the first flush.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
        "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 in the Content-Type header, the same encoding the byte blocks were encoded
    // with at class load.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The writer is cast to the container's ByteWriter because static blocks are written as bytes.
    // Every later pushBody or popBody assigns both out and _bw, so the two always refer to the
    // same writer.
    ByteWriter _bw = (ByteWriter) out;
    // Tells the writer which encoding the byte blocks use and whether encoding them succeeded when
    // the class loaded.
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop nested body writers until out is the response writer again.
    JspWriter _originalOut = out;
    // getSession(true) creates a session when none exists. A new session holds none of the
    // attributes read below, so they come back null.
    HttpSession session = request.getSession(true);
    try {
      // Writes 33 single newlines and then a few more whitespace blocks. Only whitespace reaches
      // the buffer before the first script.
      for (int n = 0; n < 33; n++) {
        _bw.write(_wl_block0Bytes, "\n");
      }
      _bw.write(_wl_block1Bytes, "\n\n");
      _bw.write(_wl_block1Bytes, "\n\n");
      _bw.write(_wl_block0Bytes, "\n");
      _bw.write(_wl_block0Bytes, "\n");
      _bw.write(_wl_block0Bytes, "\n");
      _bw.write(_wl_block0Bytes, "\n");
      _bw.write(_wl_block1Bytes, "\n\n");

      // The service being edited comes from session attribute object and the form bean from
      // actionform, so whatever forwards to this page must store both first.
      ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
      Map<String, String> reqParamNamesValues = new HashMap<String, String>();
      // The servicename entry is the only parameter of the refresh URL. Without a service object
      // the map stays empty and the URL carries no service name.
      if (svcObj != null) {
        reqParamNamesValues.put("servicename", svcObj.getServiceRef().getGlobalName());
      }

      // test whether this page is still current
      _bw.write(_wl_block2Bytes, "\n<script type=\"text/javascript\">\n    if(");
      // isResourceModificationCheckReqd decides from the request whether the browser should
      // reload. Its boolean becomes the literal condition of the script's if.
      out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      _bw.write(_wl_block3Bytes, "){\n        document.location.href = '");
      // The reload target is built from the EDIT_SERVICE_SECURITY_TAB action and the servicename
      // map, so a reload comes back to this tab for the same service.
      out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, ServiceActions.EDIT_SERVICE_SECURITY_TAB, reqParamNamesValues)));
      _bw.write(_wl_block4Bytes, "';\n    }\n\n</script>\n\n");

      // A non-null console session for the current user means an edit session is open. This flag
      // decides whether the warning_to_save message and the unsaved-change script are produced.
      boolean isInSession = JMXHelper.getSessionForCurrentUser() != null;

      // For proxy services only, the access-control helper is first synchronized with the service
      // reference, its definition and the current console session, then asked to autoCorrect
      // against the operation names and the request locale. autoCorrect works on the state that
      // syncWithSession has just loaded, so the two calls keep this order.
      if ( svcObj.isProxy() ) {
        AccessControlConsoleHelper achelper = new AccessControlConsoleHelper();
        // Copying the operations array into a HashSet removes duplicate names; for example, two
        // entries named submit give a set of one.
        Set<String> opnames = new HashSet<String> (Arrays.asList(svcObj.getOperations(request)));
        achelper.syncWithSession(svcObj.getServiceRef(), svcObj.getServiceDefinition(), SessionHelper.getCurrentSession());
        achelper.autoCorrect(svcObj.getServiceRef(), svcObj.getServiceDefinition(), opnames, request.getLocale());
      }

      // The form bean supplies every posted value the page echoes back: field contents, the chosen
      // custom authentication type, policies, and the show flags of each group.
      EditServiceSecurityTabForm form
        = (EditServiceSecurityTabForm)session.getAttribute("actionform");

      // This name is printed into every script function, given to both browser URLs and the submit
      // buttons, and set on the SimpleFormTag. All of these places must agree on security_form.
      String formname = "security_form";

      // The full name is the basis for the title and description texts and for the Ref built
      // below.
      String fullname = svcObj.getServiceFullName();
      Ref.getLocalNamePart(fullname);

      // Proxy services get the proxy title, icon and the ProxyServicesPortlet name; every other
      // service gets the business-service versions. The portlet name becomes the prefix of the
      // show field names built by openGroup and closeGroup.
      ServiceText titleText = svcObj.isProxy() ? ServiceText.VIEW_PROXY_TITLE
              : ServiceText.VIEW_SERVICE_TITLE;
      String title = titleText.get(request, fullname);
      // The description text is resolved by request locale with the full name as its single
      // argument.
      String desc = ServiceText.VIEW_SERVICE_DESC.get(request.getLocale(), new Object[]{fullname});
      Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
      String portletName = svcObj.isProxy() ? "ProxyServicesPortlet" : "ExternalServicesPortlet";

      // Builds a Ref of type ProxyService or BusinessService from the name parts of the full name.
      // Its full name, global name, type id and local name feed the tab URLs, the explorer
      // reference and the link labels.
      Ref ref = Ref.makeRef(svcObj.isProxy() ? "ProxyService" : "BusinessService", Ref.getNames(fullname));

      // provider browser
      String paramProviderName = Utils.rewriteName(pageContext, "providername");
      // URL of the provider browser page. It carries the rewritten field name and the form name,
      // and the Browse button beside the provider field opens it.
      String browseProviderUrl  = UIHelper.getBrowserUrl(pageContext,
                                          "ProviderBrowser", "ProviderBrowserPortlet", paramProviderName,
                                          null, null, formname, null);

      // Validation results come from the Struts errors stored under org.apache.struts.action.ERROR
      // when present, and otherwise from the vrslt request attribute. The result may be null
      // either way, and it becomes the FormTable's validator.
      ConsoleActionErrors errors = (ConsoleActionErrors)
                request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result = (errors != null) ? errors.getValidationResult()
                : (ValidationResult) request.getAttribute("vrslt");

      // Each tab gets its own URL. The detail URL is built from the full name; the operations,
      // alert rules, security and policies URLs are built from the global name and type id.
      String serviceUrl = UIHelper.getServiceDetailUrl(request, ref.getFullName(),  ref.getTypeId(), null);
      String operationDetailUrl = ServiceHelper.getOperationDetailUrl(request, ref.getGlobalName(), ref.getTypeId());
      String operationAlertRulesUrl = ServiceHelper.getAlertRuleSummaryUrl(request, ref.getGlobalName(), ref.getTypeId());
      String serviceSecurityUrl = ServiceHelper.getSecuritySummaryUrl(request, ref.getGlobalName(), ref.getTypeId());
      String servicePoliciesUrl = ServiceHelper.getPoliciesSummaryUrl(request, ref.getGlobalName(), ref.getTypeId());

      // All three flags start false and only the branch below for the matching service kind sets
      // them. A business service therefore never shows the WS-Security header or custom
      // authentication groups, and a proxy never sets showWssServiceAccount.
      boolean showProcessWssHeader = false;
      boolean showCustomAuth = false;
      boolean showWssServiceAccount = false;
      // True only when the service has Owsm policy bindings and a policy is attached. The same
      // pair of calls later chooses the business-service overrides layout and feeds into
      // showWssServiceAccount.
      boolean showOwsmPolicyOverrides = svcObj.hasOwsmPolicyBindings(request) && svcObj.isOwsmPolicyAttached(request);
      // Decides whether the Policies tab is drawn: the service type must allow transport or WS
      // policies, and the service itself must be able to have a WS policy.
      boolean showWsPolicies = svcObj.canServiceTypeHaveTransportOrWsPolicies() && svcObj.canHaveWsPolicy(request);

      // These expansion states were posted back from the hidden show fields. Custom authentication
      // is also forced open while it is enabled; for example, customAuthEnabled true with
      // showCustomAuthentication false still gives true.
      boolean expandCustomAtn = form.getCustomAuthEnabled() || form.getShowCustomAuthentication();
      boolean expandAccessControl = form.getShowAccessControl();
      boolean expandGeneralConfig = form.getShowGeneralConfig();
      boolean expandWsSecurity = form.getShowWsSecurity();
      boolean expandPolicyOverrides= form.getShowOwsmPolicyOverrides();

      // Operation names, looped over later to draw one policy link per operation.
      String[] operations = svcObj.getOperations(request);

      if (svcObj.isProxy()) {
        // A proxy shows the WS-Security group only when it has a web service security policy, and
        // the custom authentication group only when message-level custom authentication is
        // possible for it.
        showProcessWssHeader = svcObj.hasWebServiceSecurityPolicy(request);
        showCustomAuth = svcObj.canHaveMessageLevelCustomAuthentication(request);
      } else {
        // Example: a business service with a web service security policy but no identity
        // assertions and no attached Owsm policy gets false. The tab strip then shows no Security
        // tab, although the page itself still renders.
        showWssServiceAccount = (svcObj.hasWebServiceSecurityPolicy(request)
            && svcObj.hasIdentityAssertions(request))
            || (svcObj.hasOwsmPolicyBindings(request) && svcObj.isOwsmPolicyAttached(request));
      }

      // Posted back in the hidden returntourl field at the end of the form table.
      String returnToUrl = ServiceHelper.getReturnUrlForSecurityTab(request, ref.getTypeId());

      // When the submit command is not enabled for this request, canEditSecurity disables every
      // editable control and the Update and Reset buttons. canViewAcls and restartRequired
      // together decide whether the access-control policy links are enabled.
      boolean canEditSecurity = ServiceActions.SUBMIT_SERVICE_SECURITY_TAB
                  .isCommandEnabled(request);
      boolean canViewAcls = Actions.VIEW_ALL_SERVICE_ATZ.isCommandEnabled(request);
      boolean restartRequired = SecurityUtils.isServerRestartRequired(request);

      // back to resource detail
      String backUrl  = ReturnLocation.getBackToParentUrl(request);

      // service accounts browser
      String urlAccountsBrowser = null;
      // A fresh DefaultFilter is stored in the session before the account browser URL is built. It
      // replaces whatever an earlier page left under console.support.browserfilter.
      BrowserFilter.DefaultFilter filter = new BrowserFilter.DefaultFilter();
      session.setAttribute("console.support.browserfilter", filter);
      String paramAccountName = Utils.rewriteName(pageContext, "accountname");
      // The account browser URL also carries the form's current account name as its last argument,
      // next to the rewritten field name and the form name.
      urlAccountsBrowser  = UIHelper.getBrowserUrl(pageContext,
          "ServiceAccountsBrowser", "ServiceAccountsBrowserPortlet",
             paramAccountName, null, null,
                 formname, form.getAccountname());

      // Browser window title. The Security label is passed to PageStart separately as the
      // subtitle.
      String browserTitle = (svcObj.isProxy() ? ServiceText.VIEW_PROXY_TITLE1 : ServiceText.VIEW_SERVICE_TITLE1).get(request);

      // These policies feed both overrides tables. Four column delegates created next get the
      // policy count: one each for policy name, property name, default value and override value.
      // Only the override-value delegate is given true as its second argument, and only when Owsm
      // support is enabled and the user may edit security.
      Collection<OwsmPolicyObject> policies = form.getPolicies();

      // policy name dlg
      SimpleTableColumn.Delegate policyNameDlg = new OwsmUIHelper.OwsmPolicyObjectNameDelegate(ServiceText.POLICY_NAME_LABEL, policies.size());

      // property name dlg
      SimpleTableColumn.Delegate propNameDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.POLICY_PROPERTY_LABEL, false, ServiceHelper.ColumnId.NameCol, policies.size());

      // default value dlg
      SimpleTableColumn.Delegate defaultValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_DEFAULT_VALUE_LABEL, false, ServiceHelper.ColumnId.DefaultValueCol, policies.size());

      // override value dlg
      SimpleTableColumn.Delegate overrideValueDlg = new OwsmUIHelper.PolicyPropertyDelegate(ServiceText.PROPERTY_OVERRIDE_VALUE_LABEL
                                                                  , ServiceHelper.isOwsmSupportEnabled() && canEditSecurity, ServiceHelper.ColumnId.OverrideValueCol, policies.size());

      // status messages
      ArrayList<String> statusList = new ArrayList< String >();
      // Status messages are collected as HTML strings and printed into the status script after the
      // form. statusMessageHtml only holds each string until it is added.
      String statusMessageHtml = null;

      // The warning_to_save message, when the request carries one, is shown only inside an edit
      // session.
      if ( isInSession) {
        StatusMessage warningToSave = (StatusMessage) request.getAttribute("warning_to_save");
        if ( warningToSave != null ) {
          statusMessageHtml = Utils.makeStatusMessageHtml(request, warningToSave);
          statusList.add(statusMessageHtml);
        }
      }

      // When the service has Owsm policies but support for them is switched off, a warning is
      // added. With the save warning, the list holds zero, one or two entries, and each entry
      // becomes one additionalMessages line.
      if (ServiceHelper.hasOwsmPolicies(request, svcObj.getServiceRef()) && !ServiceHelper.isOwsmSupportEnabled()) {
        StatusMessage msgOwsmDisabled = new StatusMessage(StatusMessage.StatusCode.Warning, ServiceText.OWSM_POLICY_SUPPORT_NOT_ENABLED.get(request));
        statusMessageHtml = Utils.makeStatusMessageHtml(request, msgOwsmDisabled);
        statusList.add(statusMessageHtml);
      }

      // Tells the Owsm overrides group whether it opens the form table. It is false in the proxy
      // branch, where GeneralConfig comes first, and true in the business branch, where the
      // overrides group comes first.
      boolean isFirstGroup = false;

      _bw.write(_wl_block1Bytes, "\n\n");

      // Every tag below follows one pattern: a new handler, dependency injection, page context and
      // parent, attributes, then doStartTag and doEndTag. PageStart has no body, so its doStartTag
      // result is stored but never tested.
      PageStart __tag0 = null;
      int __result__tag0 = 0;
      // The variable was just set to null, so the test always passes and each request builds its
      // own handler instance.
      if (__tag0 == null) {
        __tag0 = new PageStart();
        DependencyInjectionHelper.inject(pageContext, __tag0);
      }
      __tag0.setPageContext(pageContext);
      // A null parent marks PageStart as a top-level tag, so _releaseTags stops right after it.
      __tag0.setParent(null);
      __tag0.setBrowserTitle(browserTitle);
      __tag0.setBrowserSubTitle(ServiceText.SECURITY);
      // The JSP id depends on the service kind: ProxyServices_SecuritySummary or
      // BusinessServices_SecuritySummary.
      __tag0.setJspId(svcObj.isProxy() ? "ProxyServices_SecuritySummary" : "BusinessServices_SecuritySummary");
      _activeTag = __tag0;
      __result__tag0 = __tag0.doStartTag();
      // A doEndTag value of 5 is Tag.SKIP_PAGE. The handler chain is released and the request
      // ends, and nothing after this point is written.
      if (__tag0.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, __tag0);
        return;
      }
      // On the normal path, _activeTag goes back to the parent, which is null for PageStart, then
      // preDestroy and release() free the handler.
      _activeTag = __tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag0);
      __tag0.release();

      _bw.write(_wl_block5Bytes, "\n\n<script type=\"text/javascript\">\n\n    function onSelectProvider(id, pvdname)\n    {\n        if (pvdname) {\n            // update edit field\n            var node = document.forms[\"");
      // The form name is printed inside JavaScript quotes, so it must not contain quote
      // characters; security_form does not.
      out.print(String.valueOf(formname));
      _bw.write(_wl_block6Bytes, "\"].elements[id];\n            node.value = pvdname;\n        }\n    }\n\n    function openGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"");
      // The portlet name becomes the fixed prefix of the show field names.
      out.print(String.valueOf(portletName));
      _bw.write(_wl_block7Bytes, "\"+\"show\"+id;\n        var showParam = document.forms[\"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block8Bytes, "\"].elements[paramName];\n        banner.className = '");
      // The banner class is a quoted Java literal printed through String.valueOf, which leaves the
      // text unchanged.
      out.print(String.valueOf("banner_group_expanded"));
      _bw.write(_wl_block9Bytes, " ' + additionalStyle;\n        img.src = '");
      // The expand icon path is resolved with the request and placed into the img.src assignment
      // of openGroup.
      out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)));
      _bw.write(_wl_block10Bytes, "';\n        content.style.display = '");
      out.print(String.valueOf("inline"));
      _bw.write(_wl_block11Bytes, "';\n        showParam.value = 'true';\n    }\n\n    function closeGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        var paramName = \"");
      out.print(String.valueOf(portletName));
      _bw.write(_wl_block7Bytes, "\"+\"show\"+id;\n        var showParam = document.forms[\"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block8Bytes, "\"].elements[paramName];\n        banner.className = '");
      out.print(String.valueOf("banner_group_collapsed"));
      _bw.write(_wl_block9Bytes, " ' + additionalStyle;\n        img.src = '");
      // closeGroup receives the collapse icon instead, so toggling swaps the two images.
      out.print(String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)));
      _bw.write(_wl_block10Bytes, "';\n        content.style.display = '");
      out.print(String.valueOf("none"));
      _bw.write(_wl_block12Bytes, "';\n        showParam.value = 'false';\n    }\n\n    ");
      _bw.write(_wl_block13Bytes, "\n    function toggleGroup(id, additionalStyle)\n    {\n        var banner = document.getElementById(id + '.banner');\n        var img = document.getElementById(id + '.img');\n        var content = document.getElementById(id + '.content');\n        if (content.style.display == 'none') {\n            openGroup(id, additionalStyle);\n        } else {\n            closeGroup(id, additionalStyle);\n        }\n    }\n\n    function onChangeCustomChoice()\n    {\n        var customAuthEnabled = true;\n        var theForm = document.forms['");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block14Bytes, "'];\n        var authTypes = document.getElementsByName('");
      // The rewritten name of customAuthChoice is printed, so the script looks up the radio
      // buttons by the same name Utils.rewriteName gives that field.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "customAuthChoice")));
      _bw.write(_wl_block15Bytes, "');\n        for ( var i = 0; i < authTypes.length; i++) {\n            if ( authTypes[i].value == \"");
      // The NONE constant's text is what the script compares against, and the None radio below is
      // given the same text as its value. Both sides therefore follow the enum if that text
      // changes.
      out.print(String.valueOf(EditServiceSecurityTabForm.CustomAuthChoices.NONE.toString()));
      _bw.write(_wl_block16Bytes, "\" &&\n                 authTypes[i].checked) {\n                customAuthEnabled = false;\n                break;\n            }\n        }\n\n        var elmAuthEnabled = theForm.elements[\"");
      // The hidden field the script writes into is named customAuthEnabled after rewriting, which
      // matches the hidden element written in the custom authentication group.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "customAuthEnabled")));
      _bw.write(_wl_block17Bytes, "\"];\n        elmAuthEnabled.value = customAuthEnabled;\n        \n        submitFormWithParam('");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block18Bytes, "',\n                            '");
      // Each submitFormWithParam call gets the rewritten parameter name and the raw action word.
      // The name can differ per page while the value stays the same fixed word.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_selcustomchoice")));
      _bw.write(_wl_block18Bytes, "',\n                            '");
      out.print(String.valueOf("submit_selcustomchoice"));
      _bw.write(_wl_block19Bytes, "');\n    }\n\n    function onChangeCustomAuth()\n    {\n        submitFormWithParam('");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block18Bytes, "',\n                            '");
      out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_selcustomauth")));
      _bw.write(_wl_block18Bytes, "',\n                            '");
      out.print(String.valueOf("submit_selcustomauth"));
      _bw.write(_wl_block20Bytes, "');\n    }\n\n    function editTransportPolicies()\n    {\n        var theForm = \"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block21Bytes, "\";\n        var theParam = \"");
      // edit_transport_policies is printed both rewritten, as the parameter name, and raw, as its
      // value.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "edit_transport_policies")));
      _bw.write(_wl_block22Bytes, "\";\n        var theValue = \"");
      out.print(String.valueOf("edit_transport_policies"));
      _bw.write(_wl_block23Bytes, "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function editServicePolicies()\n    {\n        editOperationPolicies(\"\");    \n    }\n\n    function editOperationPolicies(operation)\n    {\n        var theForm  = \"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block24Bytes, "\";\n\n        var opParamName = \"");
      // operationName is rewritten here so the script finds the hidden operationName element the
      // form writes.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "operationName")));
      _bw.write(_wl_block25Bytes, "\";\n        var elmOperation = document.forms[theForm].elements[opParamName];\n        elmOperation.value = operation;\n\n        var theParam = \"");
      out.print(String.valueOf(Utils.rewriteName(pageContext, "edit_operation_policies")));
      _bw.write(_wl_block22Bytes, "\";\n        var theValue = \"");
      out.print(String.valueOf("edit_operation_policies"));
      _bw.write(_wl_block26Bytes, "\";\n\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    function onSelectServiceAccount(id, acctname)\n    {\n        if (acctname) {\n            // update edit field\n            var node = document.forms[\"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block27Bytes, "\"].elements[id];\n            node.value = acctname;\n        }\n    }\n            \n    function onChangeProcessWSSHeader(obj)\n    {\n        var theForm = \"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block21Bytes, "\";\n        var theParam = \"");
      // changeProcessWssHeader follows the same scheme as the other submit parameters: a rewritten
      // name and a fixed raw value.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "changeProcessWssHeader")));
      _bw.write(_wl_block28Bytes, "\"\n        var theValue = \"");
      out.print(String.valueOf("changeProcessWssHeader"));
      _bw.write(_wl_block29Bytes, "\";\n        submitFormWithParam(theForm, theParam, theValue);\n    }\n\n    ");
      // localPageOnLoad comes after all the other functions so pageStartOnLoad can call it once
      // the page loads.
      _bw.write(_wl_block30Bytes, "\n    function localPageOnLoad() {\n        var editLinks = document.forms[\"");
      out.print(String.valueOf(formname));
      _bw.write(_wl_block31Bytes, "\"].getElementsByTagName(\"a\");\n        for (var ix=0; ix<editLinks.length; ix++) {\n            editLinks[ix].onclick = onSubmitNoWarning;\n        }\n    }\n\n</script>\n\n");

      // The unsaved-change guard is written only in an edit session, the same condition that
      // admits the warning_to_save message.
      if ( isInSession )
      {
        _bw.write(_wl_block32Bytes, "\n\t");
        // Eight newline blocks come before the guard script; they only add whitespace.
        for (int n = 0; n < 8; n++) {
          _bw.write(_wl_block0Bytes, "\n");
        }

        // Reads the same session attribute as svcObj. hasChanges is true for a new service or one
        // modified in the session.
        ServiceObject scw_SvcObj = (ServiceObject) session.getAttribute("object");
        boolean scw_hasChanges = scw_SvcObj.isNew() ||  scw_SvcObj.isModified();
        String warningText = null;
        // The text is chosen by form name. Since formname holds security_form, the first branch
        // supplies it; the other branches give the texts for the policy and operational settings
        // forms, and a generic text covers any other name.
        if ( formname.equals("security_form") ) {
          warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
        } else if ( formname.equals("policy_form") ) {
          warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
        } else if ( formname.equals("operations_setting_form") ) {
          warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
        } else {
          warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
        }

        _bw.write(_wl_block33Bytes, "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
        // The warning text is printed inside double quotes as the prompt shown when the user
        // leaves the page.
        out.print(String.valueOf(warningText));
        _bw.write(_wl_block34Bytes, "\"\n        unloadWarning.formname = \"");
        out.print(String.valueOf(formname));
        _bw.write(_wl_block35Bytes, "\";\n        document.forms['");
        out.print(String.valueOf(formname));
        _bw.write(_wl_block36Bytes, "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
        // hasChanges lands as a bare true or false, so the prompt only appears when the service is
        // new or modified.
        out.print(String.valueOf(scw_hasChanges));
        _bw.write(_wl_block37Bytes, ";\n    }\n</script>\n");
        _bw.write(_wl_block0Bytes, "\n");
      }

      _bw.write(_wl_block1Bytes, "\n\n");

      // TaskLayout wraps the rest of the visible page. Unlike PageStart it has a body, so its
      // doStartTag result decides what happens: 0, SKIP_BODY, skips the body; 2,
      // EVAL_BODY_BUFFERED, pushes a new BodyContent; any other non-zero value writes the body
      // straight into the current writer.
      TaskLayout __tag1 = null;
      int __result__tag1 = 0;
      if (__tag1 == null) {
        __tag1 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, __tag1);
      }
      __tag1.setPageContext(pageContext);
      __tag1.setParent(null);
      __tag1.setIcon(Icon.ICON_CLEAR);
      // TaskLayout gets an empty title and description. The service title and description go to
      // the TaskTableTag inside it.
      __tag1.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
      __tag1.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
      _activeTag = __tag1;
      __result__tag1 = __tag1.doStartTag();
      if (__result__tag1 != 0) {
        try {
          if (__result__tag1 == 2) {
            // pushBody returns a BodyContent that replaces out. _bw is moved to it as well, so
            // both text and byte writes are captured for the tag.
            out = pageContext.pushBody();
            _bw = (ByteWriter) out;
            __tag1.setBodyContent((BodyContent) out);
            // doInitBody is called only in the buffered case, after setBodyContent, as the BodyTag
            // contract requires.
            __tag1.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns 2, EVAL_BODY_AGAIN.
          do {
            _bw.write(_wl_block38Bytes, "\n\n    <!-- Meta data table     -->\n    ");

            // The metadata table shows the service icon, title and description, uses the small
            // image and toggle options at 100% width, and receives the AJAX scripts for this
            // service's type id.
            TaskTableTag __tag2 = null;
            int __result__tag2 = 0;
            if (__tag2 == null) {
              __tag2 = new TaskTableTag();
              DependencyInjectionHelper.inject(pageContext, __tag2);
            }
            __tag2.setPageContext(pageContext);
            __tag2.setParent(__tag1);
            __tag2.setIcon(icon);
            __tag2.setTitle(title);
            __tag2.setDescription(desc);
            __tag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            __tag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            __tag2.setHspace((String) JspRuntimeUtils.convertType("100%", String.class, "hspace"));
            __tag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // The metadata scripts are chosen by the Ref's type id, so they differ between proxy
            // and business services.
            __tag2.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            _activeTag = __tag2;
            __result__tag2 = __tag2.doStartTag();
            if (__result__tag2 != 0) {
              try {
                if (__result__tag2 == 2) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag2.setBodyContent((BodyContent) out);
                  __tag2.doInitBody();
                }
                do {
                  _bw.write(_wl_block39Bytes, "\n\n        ");
                  // Project explorer reference for the service. It gets the Ref, the service
                  // description, the page icon and the security summary URL as the place to return
                  // to; its name and texts are empty.
                  ProjectExplorerReference __tag3 = null;
                  int __result__tag3 = 0;
                  if (__tag3 == null) {
                    __tag3 = new ProjectExplorerReference();
                    DependencyInjectionHelper.inject(pageContext, __tag3);
                  }
                  __tag3.setPageContext(pageContext);
                  __tag3.setParent(__tag2);
                  __tag3.setName((String) JspRuntimeUtils.convertType("", String.class, "name"));
                  __tag3.setIcon(Icon.ICON_PAGE);
                  __tag3.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                  __tag3.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  __tag3.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                  __tag3.setDescription(svcObj.getDescription());
                  __tag3.setRef(ref);
                  // serviceSecurityUrl is the same URL the active Security tab links to.
                  __tag3.setReturnUrl(serviceSecurityUrl);
                  __tag3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  _activeTag = __tag3;
                  __result__tag3 = __tag3.doStartTag();
                  // A SKIP_PAGE from this innermost tag returns from inside two body loops. Each
                  // enclosing finally block still runs on the way out and pops its pushed body.
                  if (__tag3.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag3);
                    return;
                  }
                  _activeTag = __tag3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag3);
                  __tag3.release();
                  _bw.write(_wl_block40Bytes, "\n\n    ");
                } while (__tag2.doAfterBody() == 2);
              } finally {
                // The body is popped only if one was pushed, and out and _bw go back to the
                // enclosing writer together. This holds even when the body throws or returns
                // early.
                if (__result__tag2 == 2) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            // doEndTag of the metadata table runs after its body writer has been popped, so the
            // table writes to the enclosing writer again.
            if (__tag2.doEndTag() == 5) {
              _activeTag = null;
              _releaseTags(pageContext, __tag2);
              return;
            }
            _activeTag = __tag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag2);
            __tag2.release();

            _bw.write(_wl_block40Bytes, "\n\n    ");
            // A spacer row drawn through a helper. A true result means the helper's tag answered
            // SKIP_PAGE, so this method returns too. The helper receives _activeTag but cannot
            // change this method's copy.
            if (_jsp__tag4(request, response, pageContext, _activeTag, __tag1)) {
              return;
            }
            _bw.write(_wl_block41Bytes, "\n\n    <!--  display tabs  -->\n    ");

            // An Element of type includetable holds the tab layout. Tags nested in it take it as
            // parent, so _releaseTags climbs through it.
            Element __tag5 = null;
            int __result__tag5 = 0;
            if (__tag5 == null) {
              __tag5 = new Element();
              DependencyInjectionHelper.inject(pageContext, __tag5);
            }
            __tag5.setPageContext(pageContext);
            __tag5.setParent(__tag1);
            __tag5.setType((String) JspRuntimeUtils.convertType("includetable", String.class, "type"));
            _activeTag = __tag5;
            __result__tag5 = __tag5.doStartTag();
            if (__result__tag5 != 0) {
              try {
                if (__result__tag5 == 2) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag5.setBodyContent((BodyContent) out);
                  __tag5.doInitBody();
                }
                do {
                  _bw.write(_wl_block42Bytes, "\n        ");
                  // ServiceLayout and Tabs are nested, each with its own body loop, and each Tab
                  // takes the Tabs handler as its parent.
                  ServiceLayout __tag6 = null;
                  int __result__tag6 = 0;
                  if (__tag6 == null) {
                    __tag6 = new ServiceLayout();
                    DependencyInjectionHelper.inject(pageContext, __tag6);
                  }
                  __tag6.setPageContext(pageContext);
                  __tag6.setParent(__tag5);
                  _activeTag = __tag6;
                  __result__tag6 = __tag6.doStartTag();
                  if (__result__tag6 != 0) {
                    try {
                      if (__result__tag6 == 2) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag6.setBodyContent((BodyContent) out);
                        __tag6.doInitBody();
                      }
                      do {
                        _bw.write(_wl_block43Bytes, "\n            ");
                        Tabs __tag7 = null;
                        int __result__tag7 = 0;
                        if (__tag7 == null) {
                          __tag7 = new Tabs();
                          DependencyInjectionHelper.inject(pageContext, __tag7);
                        }
                        __tag7.setPageContext(pageContext);
                        __tag7.setParent(__tag6);
                        _activeTag = __tag7;
                        __result__tag7 = __tag7.doStartTag();
                        if (__result__tag7 != 0) {
                          try {
                            if (__result__tag7 == 2) {
                              out = pageContext.pushBody();
                              _bw = (ByteWriter) out;
                              __tag7.setBodyContent((BodyContent) out);
                              __tag7.doInitBody();
                            }
                            do {
                              _bw.write(_wl_block44Bytes, "\n\n                ");
                              // The first three tabs always appear and are never active:
                              // configuration details, operations and alert rules, each linked to
                              // its own URL.
                              Tab __tag8 = null;
                              int __result__tag8 = 0;
                              if (__tag8 == null) {
                                __tag8 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __tag8);
                              }
                              __tag8.setPageContext(pageContext);
                              __tag8.setParent(__tag7);
                              __tag8.setLabel(ServiceText.VIEW_CONFIG_DETAILS);
                              __tag8.setActionUrl(serviceUrl);
                              // Boolean.toString gives the text false, the string form setActive
                              // takes.
                              __tag8.setActive(Boolean.toString(false));
                              _activeTag = __tag8;
                              __result__tag8 = __tag8.doStartTag();
                              if (__tag8.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag8);
                                return;
                              }
                              _activeTag = __tag8.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                              __tag8.release();

                              _bw.write(_wl_block44Bytes, "\n\n                ");
                              Tab __tag9 = null;
                              int __result__tag9 = 0;
                              if (__tag9 == null) {
                                __tag9 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __tag9);
                              }
                              __tag9.setPageContext(pageContext);
                              __tag9.setParent(__tag7);
                              __tag9.setLabel(ServiceText.VIEW_OPERATIONS_DETAILS);
                              __tag9.setActionUrl(operationDetailUrl);
                              __tag9.setActive(Boolean.toString(false));
                              _activeTag = __tag9;
                              __result__tag9 = __tag9.doStartTag();
                              if (__tag9.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag9);
                                return;
                              }
                              _activeTag = __tag9.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                              __tag9.release();

                              _bw.write(_wl_block44Bytes, "\n\n                ");
                              Tab __tag10 = null;
                              int __result__tag10 = 0;
                              if (__tag10 == null) {
                                __tag10 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __tag10);
                              }
                              __tag10.setPageContext(pageContext);
                              __tag10.setParent(__tag7);
                              __tag10.setLabel(ServiceText.VIEW_ALERT_RULES);
                              __tag10.setActionUrl(operationAlertRulesUrl);
                              __tag10.setActive(Boolean.toString(false));
                              _activeTag = __tag10;
                              __result__tag10 = __tag10.doStartTag();
                              if (__tag10.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag10);
                                return;
                              }
                              _activeTag = __tag10.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                              __tag10.release();

                              _bw.write(_wl_block45Bytes, "\n\n           ");
                              // The Policies tab is drawn only when showWsPolicies is true.
                              if ( showWsPolicies ) {
                                _bw.write(_wl_block46Bytes, "\n                ");
                                Tab __tag11 = null;
                                int __result__tag11 = 0;
                                if (__tag11 == null) {
                                  __tag11 = new Tab();
                                  DependencyInjectionHelper.inject(pageContext, __tag11);
                                }
                                __tag11.setPageContext(pageContext);
                                __tag11.setParent(__tag7);
                                __tag11.setLabel(ServiceText.POLICIES);
                                __tag11.setActionUrl(servicePoliciesUrl);
                                __tag11.setActive(Boolean.toString(false));
                                _activeTag = __tag11;
                                __result__tag11 = __tag11.doStartTag();
                                if (__tag11.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag11);
                                  return;
                                }
                                _activeTag = __tag11.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag11);
                                __tag11.release();
                                _bw.write(_wl_block47Bytes, "\n           ");
                              }
                              _bw.write(_wl_block48Bytes, "\n                \n           ");
                              // The Security tab, the only one marked active, appears for every
                              // proxy and for business services with showWssServiceAccount.
                              if (svcObj.isProxy() || showWssServiceAccount) {
                                _bw.write(_wl_block46Bytes, "\n                ");
                                Tab __tag12 = null;
                                int __result__tag12 = 0;
                                if (__tag12 == null) {
                                  __tag12 = new Tab();
                                  DependencyInjectionHelper.inject(pageContext, __tag12);
                                }
                                __tag12.setPageContext(pageContext);
                                __tag12.setParent(__tag7);
                                __tag12.setLabel(ServiceText.SECURITY);
                                __tag12.setActionUrl(serviceSecurityUrl);
                                __tag12.setActive(Boolean.toString(true));
                                _activeTag = __tag12;
                                __result__tag12 = __tag12.doStartTag();
                                if (__tag12.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag12);
                                  return;
                                }
                                _activeTag = __tag12.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag12);
                                __tag12.release();
                                _bw.write(_wl_block47Bytes, "\n           ");
                              }
                              _bw.write(_wl_block43Bytes, "\n            ");
                            } while (__tag7.doAfterBody() == 2);
                          } finally {
                            if (__result__tag7 == 2) {
                              out = pageContext.popBody();
                              _bw = (ByteWriter) out;
                            }
                          }
                        }
                        if (__tag7.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag7);
                          return;
                        }
                        _activeTag = __tag7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                        __tag7.release();
                        _bw.write(_wl_block42Bytes, "\n        ");
                      } while (__tag6.doAfterBody() == 2);
                    } finally {
                      if (__result__tag6 == 2) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                      }
                    }
                  }
                  if (__tag6.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag6);
                    return;
                  }
                  _activeTag = __tag6.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                  __tag6.release();
                  _bw.write(_wl_block49Bytes, "\n    ");
                } while (__tag5.doAfterBody() == 2);
              } finally {
                if (__result__tag5 == 2) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            if (__tag5.doEndTag() == 5) {
              _activeTag = null;
              _releaseTags(pageContext, __tag5);
              return;
            }
            _activeTag = __tag5.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag5);
            __tag5.release();

            _bw.write(_wl_block40Bytes, "\n\n    ");
            // Spacer row between the tab strip and the form, drawn the same way as the one above
            // the tabs.
            if (_jsp__tag13(request, response, pageContext, _activeTag, __tag1)) {
              return;
            }
            _bw.write(_wl_block40Bytes, "\n\n    ");

            // The form posts to SUBMIT_SERVICE_SECURITY_TAB under formname. All fields, hidden
            // show flags and buttons are nested inside it, so the script's document.forms lookups
            // find them.
            SimpleFormTag __tag14 = null;
            int __result__tag14 = 0;
            if (__tag14 == null) {
              __tag14 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, __tag14);
            }
            __tag14.setPageContext(pageContext);
            __tag14.setParent(__tag1);
            __tag14.setAction(ServiceActions.SUBMIT_SERVICE_SECURITY_TAB);
            __tag14.setName(formname);
            // The cell style and full width only affect the form's layout on the page.
            __tag14.setCellStyle((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "cellStyle"));
            __tag14.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
            _activeTag = __tag14;
            __result__tag14 = __tag14.doStartTag();
            if (__result__tag14 != 0) {
              try {
                if (__result__tag14 == 2) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag14.setBodyContent((BodyContent) out);
                  __tag14.doInitBody();
                }
                do {
                  _bw.write(_wl_block39Bytes, "\n\n        ");
                  // FormTable gets the validation result, so field errors from the last submit can
                  // be shown, and is not itself marked required.
                  FormTable __tag15 = null;
                  int __result__tag15 = 0;
                  if (__tag15 == null) {
                    __tag15 = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, __tag15);
                  }
                  __tag15.setPageContext(pageContext);
                  __tag15.setParent(__tag14);
                  __tag15.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                  __tag15.setValidator(result);
                  _activeTag = __tag15;
                  __result__tag15 = __tag15.doStartTag();
                  if (__result__tag15 != 0) {
                    try {
                      if (__result__tag15 == 2) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag15.setBodyContent((BodyContent) out);
                        __tag15.doInitBody();
                      }
                      do {
                        _bw.write(_wl_block1Bytes, "\n\n");
                        // There are three layouts. Proxies get GeneralConfig, optional overrides,
                        // optional WS-Security, AccessControl and optional custom authentication.
                        // Business services with an attached Owsm policy get only the overrides
                        // group. All other business services get the WS-Security account field.
                        if ( svcObj.isProxy() ) {
                          _bw.write(_wl_block43Bytes, "\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");

                          // GeneralConfig is always the first group for a proxy. The group-state
                          // script later opens or closes it by this id, so the id and that call
                          // must match.
                          FormTableGroup __tag16 = null;
                          int __result__tag16 = 0;
                          if (__tag16 == null) {
                            __tag16 = new FormTableGroup();
                            DependencyInjectionHelper.inject(pageContext, __tag16);
                          }
                          __tag16.setPageContext(pageContext);
                          __tag16.setParent(__tag15);
                          // Group ids here match the ids the group-state script passes to
                          // openGroup and closeGroup, and the .banner, .img and .content ids the
                          // functions derive from them.
                          __tag16.setId("GeneralConfig");
                          __tag16.setTitle(ServiceText.GENERAL_CONFIGURATION_TITLE);
                          __tag16.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag16.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag16.setHelp(ServiceText.GENERAL_CONFIGURATION_TITLE);
                          _activeTag = __tag16;
                          __result__tag16 = __tag16.doStartTag();
                          if (__tag16.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag16);
                            return;
                          }
                          _activeTag = __tag16.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag16);
                          __tag16.release();

                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          // The provider row is bound to providername, the same name the provider
                          // browser URL was built for.
                          SimpleFormRow __tag17 = null;
                          int __result__tag17 = 0;
                          if (__tag17 == null) {
                            __tag17 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, __tag17);
                          }
                          __tag17.setPageContext(pageContext);
                          __tag17.setParent(__tag15);
                          __tag17.setName("providername");
                          __tag17.setLabel(ServiceText.SERVICE_PROVIDER);
                          __tag17.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                          __tag17.setDescription(ServiceText.SERVICE_PROVIDER_INFO);
                          _activeTag = __tag17;
                          __result__tag17 = __tag17.doStartTag();
                          if (__result__tag17 != 0) {
                            try {
                              if (__result__tag17 == 2) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                __tag17.setBodyContent((BodyContent) out);
                                __tag17.doInitBody();
                              }
                              do {
                                _bw.write(_wl_block51Bytes, "\n\n                    ");
                                // An Element of type include holds the provider textbox and its
                                // Browse button inside the row.
                                Element __tag18 = null;
                                int __result__tag18 = 0;
                                if (__tag18 == null) {
                                  __tag18 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __tag18);
                                }
                                __tag18.setPageContext(pageContext);
                                __tag18.setParent(__tag17);
                                __tag18.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                _activeTag = __tag18;
                                __result__tag18 = __tag18.doStartTag();
                                if (__result__tag18 != 0) {
                                  try {
                                    if (__result__tag18 == 2) {
                                      out = pageContext.pushBody();
                                      _bw = (ByteWriter) out;
                                      __tag18.setBodyContent((BodyContent) out);
                                      __tag18.doInitBody();
                                    }
                                    do {
                                      _bw.write(_wl_block52Bytes, "\n                        ");
                                      Element __tag19 = null;
                                      int __result__tag19 = 0;
                                      if (__tag19 == null) {
                                        __tag19 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag19);
                                      }
                                      __tag19.setPageContext(pageContext);
                                      __tag19.setParent(__tag18);
                                      __tag19.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                      __tag19.setName("providername");
                                      // The textbox shows the form's provider name, has size 60,
                                      // and is disabled without edit rights.
                                      __tag19.setValue(form.getProvidername());
                                      __tag19.setDisabled(!canEditSecurity);
                                      __tag19.setSize(Integer.valueOf(StringUtils.valueOf("60")));
                                      _activeTag = __tag19;
                                      __result__tag19 = __tag19.doStartTag();
                                      if (__tag19.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag19);
                                        return;
                                      }
                                      _activeTag = __tag19.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag19);
                                      __tag19.release();

                                      _bw.write(_wl_block52Bytes, "\n                        ");
                                      ActionButton __tag20 = null;
                                      int __result__tag20 = 0;
                                      if (__tag20 == null) {
                                        __tag20 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, __tag20);
                                      }
                                      __tag20.setPageContext(pageContext);
                                      __tag20.setParent(__tag18);
                                      __tag20.setLabel(Text.BROWSE);
                                      // The Browse button opens browseProviderUrl and shares the
                                      // textbox's disabled state, so without edit rights no
                                      // provider can be picked or typed.
                                      __tag20.setAction(browseProviderUrl);
                                      __tag20.setDisabled(!canEditSecurity);
                                      __tag20.setTitle(ServiceText.BROWSE_SVC_PROVIDERS);
                                      _activeTag = __tag20;
                                      __result__tag20 = __tag20.doStartTag();
                                      if (__tag20.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag20);
                                        return;
                                      }
                                      _activeTag = __tag20.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag20);
                                      __tag20.release();
                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                    } while (__tag18.doAfterBody() == 2);
                                  } finally {
                                    if (__result__tag18 == 2) {
                                      out = pageContext.popBody();
                                      _bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (__tag18.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag18);
                                  return;
                                }
                                _activeTag = __tag18.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag18);
                                __tag18.release();
                                _bw.write(_wl_block50Bytes, "\n\n            ");
                              } while (__tag17.doAfterBody() == 2);
                            } finally {
                              if (__result__tag17 == 2) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (__tag17.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag17);
                            return;
                          }
                          _activeTag = __tag17.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag17);
                          __tag17.release();

                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");
                          // Hidden showGeneralConfig echoes the posted expansion state, so the
                          // state survives the next round trip. The script's openGroup and
                          // closeGroup also change the show fields in the browser between renders.
                          Element __tag21 = null;
                          int __result__tag21 = 0;
                          if (__tag21 == null) {
                            __tag21 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __tag21);
                          }
                          __tag21.setPageContext(pageContext);
                          __tag21.setParent(__tag15);
                          __tag21.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                          __tag21.setName("showGeneralConfig");
                          __tag21.setValue(String.valueOf(form.getShowGeneralConfig()));
                          _activeTag = __tag21;
                          __result__tag21 = __tag21.doStartTag();
                          if (__tag21.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag21);
                            return;
                          }
                          _activeTag = __tag21.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag21);
                          __tag21.release();

                          _bw.write(_wl_block0Bytes, "\n");
                          // The overrides group is drawn only when showOwsmPolicyOverrides is
                          // true. It comes right after GeneralConfig, so it is not the first
                          // group.
                          if (showOwsmPolicyOverrides) {
                            isFirstGroup = false;
                            _bw.write(_wl_block43Bytes, "\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");
                            _bw.write(_wl_block0Bytes, "\n");
                            _bw.write(_wl_block0Bytes, "\n");
                            _bw.write(_wl_block40Bytes, "\n\n    ");

                            FormTableGroup __tag22 = null;
                            int __result__tag22 = 0;
                            if (__tag22 == null) {
                              __tag22 = new FormTableGroup();
                              DependencyInjectionHelper.inject(pageContext, __tag22);
                            }
                            __tag22.setPageContext(pageContext);
                            __tag22.setParent(__tag15);
                            __tag22.setId("OwsmPolicyOverrides");
                            __tag22.setTitle(ServiceText.OWSM_POLICY_OVERRIDES_TITLE);
                            __tag22.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                            // isFirstGroup was set to false just above, so this group is drawn as
                            // a later group.
                            __tag22.setFirstGroup(isFirstGroup);
                            __tag22.setHelp(ServiceText.OWSM_POLICY_OVERRIDES_TOOLTIP);
                            _activeTag = __tag22;
                            __result__tag22 = __tag22.doStartTag();
                            if (__tag22.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag22);
                              return;
                            }
                            _activeTag = __tag22.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag22);
                            __tag22.release();

                            _bw.write(_wl_block40Bytes, "\n\n    ");
                            SimpleFormRow __tag23 = null;
                            int __result__tag23 = 0;
                            if (__tag23 == null) {
                              __tag23 = new SimpleFormRow();
                              DependencyInjectionHelper.inject(pageContext, __tag23);
                            }
                            __tag23.setPageContext(pageContext);
                            __tag23.setParent(__tag15);
                            __tag23.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
                            __tag23.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                            __tag23.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
                            _activeTag = __tag23;
                            __result__tag23 = __tag23.doStartTag();
                            if (__result__tag23 != 0) {
                              try {
                                if (__result__tag23 == 2) {
                                  out = pageContext.pushBody();
                                  _bw = (ByteWriter) out;
                                  __tag23.setBodyContent((BodyContent) out);
                                  __tag23.doInitBody();
                                }
                                do {
                                  _bw.write(_wl_block39Bytes, "\n\n        ");
                                  Element __tag24 = null;
                                  int __result__tag24 = 0;
                                  if (__tag24 == null) {
                                    __tag24 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag24);
                                  }
                                  __tag24.setPageContext(pageContext);
                                  __tag24.setParent(__tag23);
                                  __tag24.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                  _activeTag = __tag24;
                                  __result__tag24 = __tag24.doStartTag();
                                  if (__result__tag24 != 0) {
                                    try {
                                      if (__result__tag24 == 2) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        __tag24.setBodyContent((BodyContent) out);
                                        __tag24.doInitBody();
                                      }
                                      do {
                                        _bw.write(_wl_block43Bytes, "\n            ");
                                        // The overrides table lists form.getPolicies without
                                        // pagination and shows the NO_DATA_POLICY_PROPERTY text
                                        // when the collection is empty.
                                        SimpleTableTag __tag25 = null;
                                        int __result__tag25 = 0;
                                        if (__tag25 == null) {
                                          __tag25 = new SimpleTableTag();
                                          DependencyInjectionHelper.inject(pageContext, __tag25);
                                        }
                                        __tag25.setPageContext(pageContext);
                                        __tag25.setParent(__tag24);
                                        __tag25.setId((String) JspRuntimeUtils.convertType("policyPropertiesTable", String.class, "id"));
                                        __tag25.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                        __tag25.setCollection(form.getPolicies());
                                        __tag25.setNullOrEmptyString(Text.NO_DATA_POLICY_PROPERTY.get(request));
                                        _activeTag = __tag25;
                                        __result__tag25 = __tag25.doStartTag();
                                        if (__result__tag25 != 0) {
                                          try {
                                            if (__result__tag25 == 2) {
                                              out = pageContext.pushBody();
                                              _bw = (ByteWriter) out;
                                              __tag25.setBodyContent((BodyContent) out);
                                              __tag25.doInitBody();
                                            }
                                            do {
                                              _bw.write(_wl_block44Bytes, "\n\n                ");
                                              // Four columns of 40, 30, 15 and 15 percent fill the
                                              // full width: policy name, property name, default
                                              // value and override value.
                                              SimpleColumnTag __tag26 = null;
                                              int __result__tag26 = 0;
                                              if (__tag26 == null) {
                                                __tag26 = new SimpleColumnTag();
                                                DependencyInjectionHelper.inject(pageContext, __tag26);
                                              }
                                              __tag26.setPageContext(pageContext);
                                              __tag26.setParent(__tag25);
                                              // The attribute is empty. Each column gets its
                                              // content setting from the delegate built before
                                              // rendering started.
                                              __tag26.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                              __tag26.setDelegate(policyNameDlg);
                                              __tag26.setValign((String) JspRuntimeUtils.convertType("top", String.class, "valign"));
                                              __tag26.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
                                              _activeTag = __tag26;
                                              __result__tag26 = __tag26.doStartTag();
                                              if (__tag26.doEndTag() == 5) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, __tag26);
                                                return;
                                              }
                                              _activeTag = __tag26.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, __tag26);
                                              __tag26.release();

                                              _bw.write(_wl_block44Bytes, "\n\n                ");
                                              SimpleColumnTag __tag27 = null;
                                              int __result__tag27 = 0;
                                              if (__tag27 == null) {
                                                __tag27 = new SimpleColumnTag();
                                                DependencyInjectionHelper.inject(pageContext, __tag27);
                                              }
                                              __tag27.setPageContext(pageContext);
                                              __tag27.setParent(__tag25);
                                              __tag27.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                              __tag27.setDelegate(propNameDlg);
                                              __tag27.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                              __tag27.setWidth((String) JspRuntimeUtils.convertType("30%", String.class, "width"));
                                              _activeTag = __tag27;
                                              __result__tag27 = __tag27.doStartTag();
                                              if (__tag27.doEndTag() == 5) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, __tag27);
                                                return;
                                              }
                                              _activeTag = __tag27.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, __tag27);
                                              __tag27.release();

                                              _bw.write(_wl_block44Bytes, "\n\n                ");
                                              SimpleColumnTag __tag28 = null;
                                              int __result__tag28 = 0;
                                              if (__tag28 == null) {
                                                __tag28 = new SimpleColumnTag();
                                                DependencyInjectionHelper.inject(pageContext, __tag28);
                                              }
                                              __tag28.setPageContext(pageContext);
                                              __tag28.setParent(__tag25);
                                              __tag28.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                              __tag28.setDelegate(defaultValueDlg);
                                              __tag28.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                              __tag28.setWidth((String) JspRuntimeUtils.convertType("15%", String.class, "width"));
                                              _activeTag = __tag28;
                                              __result__tag28 = __tag28.doStartTag();
                                              if (__tag28.doEndTag() == 5) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, __tag28);
                                                return;
                                              }
                                              _activeTag = __tag28.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, __tag28);
                                              __tag28.release();

                                              _bw.write(_wl_block44Bytes, "\n\n                ");
                                              SimpleColumnTag __tag29 = null;
                                              int __result__tag29 = 0;
                                              if (__tag29 == null) {
                                                __tag29 = new SimpleColumnTag();
                                                DependencyInjectionHelper.inject(pageContext, __tag29);
                                              }
                                              __tag29.setPageContext(pageContext);
                                              __tag29.setParent(__tag25);
                                              __tag29.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                              __tag29.setDelegate(overrideValueDlg);
                                              __tag29.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                              __tag29.setWidth((String) JspRuntimeUtils.convertType("15%", String.class, "width"));
                                              _activeTag = __tag29;
                                              __result__tag29 = __tag29.doStartTag();
                                              if (__tag29.doEndTag() == 5) {
                                                _activeTag = null;
                                                _releaseTags(pageContext, __tag29);
                                                return;
                                              }
                                              _activeTag = __tag29.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, __tag29);
                                              __tag29.release();
                                              _bw.write(_wl_block50Bytes, "\n\n            ");
                                            } while (__tag25.doAfterBody() == 2);
                                          } finally {
                                            if (__result__tag25 == 2) {
                                              out = pageContext.popBody();
                                              _bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (__tag25.doEndTag() == 5) {
                                          _activeTag = null;
                                          _releaseTags(pageContext, __tag25);
                                          return;
                                        }
                                        _activeTag = __tag25.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag25);
                                        __tag25.release();
                                        _bw.write(_wl_block42Bytes, "\n        ");
                                      } while (__tag24.doAfterBody() == 2);
                                    } finally {
                                      if (__result__tag24 == 2) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (__tag24.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag24);
                                    return;
                                  }
                                  _activeTag = __tag24.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag24);
                                  __tag24.release();

                                  _bw.write(_wl_block54Bytes, "\n\n\n    ");
                                  // Hidden showOwsmPolicyOverrides carries the group's expansion
                                  // state inside the override values row.
                                  Element __tag30 = null;
                                  int __result__tag30 = 0;
                                  if (__tag30 == null) {
                                    __tag30 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag30);
                                  }
                                  __tag30.setPageContext(pageContext);
                                  __tag30.setParent(__tag23);
                                  __tag30.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                  __tag30.setName("showOwsmPolicyOverrides");
                                  __tag30.setValue(String.valueOf(form.getShowOwsmPolicyOverrides()));
                                  _activeTag = __tag30;
                                  __result__tag30 = __tag30.doStartTag();
                                  if (__tag30.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag30);
                                    return;
                                  }
                                  _activeTag = __tag30.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag30);
                                  __tag30.release();
                                  _bw.write(_wl_block40Bytes, "\n\n    ");
                                } while (__tag23.doAfterBody() == 2);
                              } finally {
                                if (__result__tag23 == 2) {
                                  out = pageContext.popBody();
                                  _bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (__tag23.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag23);
                              return;
                            }
                            _activeTag = __tag23.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag23);
                            __tag23.release();
                            _bw.write(_wl_block0Bytes, "\n");
                            _bw.write(_wl_block0Bytes, "\n");
                          }
                          _bw.write(_wl_block0Bytes, "\n");
                          // The WS-Security group for proxies appears only when
                          // showProcessWssHeader is true. The group-state script uses the same
                          // condition before it touches WsSecurity.
                          if (showProcessWssHeader) {
                            _bw.write(_wl_block43Bytes, "\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");

                            FormTableGroup __tag31 = null;
                            int __result__tag31 = 0;
                            if (__tag31 == null) {
                              __tag31 = new FormTableGroup();
                              DependencyInjectionHelper.inject(pageContext, __tag31);
                            }
                            __tag31.setPageContext(pageContext);
                            __tag31.setParent(__tag15);
                            __tag31.setId("WsSecurity");
                            __tag31.setTitle(ServiceText.WEB_SERVICES_SECURITY_CONFIGURATION_TITLE);
                            __tag31.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                            __tag31.setHelp(ServiceText.WS_SECURITY_HELP);
                            _activeTag = __tag31;
                            __result__tag31 = __tag31.doStartTag();
                            if (__tag31.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag31);
                              return;
                            }
                            _activeTag = __tag31.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag31);
                            __tag31.release();

                            _bw.write(_wl_block50Bytes, "\n\n            ");
                            SimpleFormRow __tag32 = null;
                            int __result__tag32 = 0;
                            if (__tag32 == null) {
                              __tag32 = new SimpleFormRow();
                              DependencyInjectionHelper.inject(pageContext, __tag32);
                            }
                            __tag32.setPageContext(pageContext);
                            __tag32.setParent(__tag15);
                            // The row and both radio buttons share the name inboundwssenabled, so
                            // only one value is posted.
                            __tag32.setName("inboundwssenabled");
                            __tag32.setLabel(ServiceText.SEC_INBOUND_WSS_ENABLED);
                            __tag32.setWrap(Boolean.valueOf(StringUtils.valueOf("true")));
                            __tag32.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                            __tag32.setDescription(ServiceText.SEC_INBOUND_WSS_ENABLED_INFO);
                            _activeTag = __tag32;
                            __result__tag32 = __tag32.doStartTag();
                            if (__result__tag32 != 0) {
                              try {
                                if (__result__tag32 == 2) {
                                  out = pageContext.pushBody();
                                  _bw = (ByteWriter) out;
                                  __tag32.setBodyContent((BodyContent) out);
                                  __tag32.doInitBody();
                                }
                                do {
                                  _bw.write(_wl_block46Bytes, "\n                ");
                                  Element __tag33 = null;
                                  int __result__tag33 = 0;
                                  if (__tag33 == null) {
                                    __tag33 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag33);
                                  }
                                  __tag33.setPageContext(pageContext);
                                  __tag33.setParent(__tag32);
                                  __tag33.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                  _activeTag = __tag33;
                                  __result__tag33 = __tag33.doStartTag();
                                  if (__result__tag33 != 0) {
                                    try {
                                      if (__result__tag33 == 2) {
                                        out = pageContext.pushBody();
                                        _bw = (ByteWriter) out;
                                        __tag33.setBodyContent((BodyContent) out);
                                        __tag33.doInitBody();
                                      }
                                      do {
                                        _bw.write(_wl_block53Bytes, "\n                    ");
                                        Element __tag34 = null;
                                        int __result__tag34 = 0;
                                        if (__tag34 == null) {
                                          __tag34 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, __tag34);
                                        }
                                        __tag34.setPageContext(pageContext);
                                        __tag34.setParent(__tag33);
                                        __tag34.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                        __tag34.setName("inboundwssenabled");
                                        __tag34.setText(Text.YES);
                                        // Exactly one radio is checked: Yes when
                                        // getInboundwssenabled is true, and No otherwise.
                                        __tag34.setChecked(form.getInboundwssenabled());
                                        __tag34.setDisabled(!canEditSecurity);
                                        // A click on either radio calls onChangeProcessWSSHeader,
                                        // which submits the form immediately.
                                        __tag34.setOnClick(JspRuntimeUtils.convertType("javascript:onChangeProcessWSSHeader(this)", Object.class, "onClick"));
                                        __tag34.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                        _activeTag = __tag34;
                                        __result__tag34 = __tag34.doStartTag();
                                        if (__tag34.doEndTag() == 5) {
                                          _activeTag = null;
                                          _releaseTags(pageContext, __tag34);
                                          return;
                                        }
                                        _activeTag = __tag34.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag34);
                                        __tag34.release();

                                        _bw.write(_wl_block51Bytes, "\n\n                    ");
                                        Element __tag35 = null;
                                        int __result__tag35 = 0;
                                        if (__tag35 == null) {
                                          __tag35 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, __tag35);
                                        }
                                        __tag35.setPageContext(pageContext);
                                        __tag35.setParent(__tag33);
                                        __tag35.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                        __tag35.setName("inboundwssenabled");
                                        __tag35.setText(Text.NO);
                                        __tag35.setChecked(!form.getInboundwssenabled());
                                        __tag35.setDisabled(!canEditSecurity);
                                        __tag35.setOnClick(JspRuntimeUtils.convertType("javascript:onChangeProcessWSSHeader(this)", Object.class, "onClick"));
                                        __tag35.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                        _activeTag = __tag35;
                                        __result__tag35 = __tag35.doStartTag();
                                        if (__tag35.doEndTag() == 5) {
                                          _activeTag = null;
                                          _releaseTags(pageContext, __tag35);
                                          return;
                                        }
                                        _activeTag = __tag35.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag35);
                                        __tag35.release();
                                        _bw.write(_wl_block46Bytes, "\n                ");
                                      } while (__tag33.doAfterBody() == 2);
                                    } finally {
                                      if (__result__tag33 == 2) {
                                        out = pageContext.popBody();
                                        _bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (__tag33.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag33);
                                    return;
                                  }
                                  _activeTag = __tag33.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag33);
                                  __tag33.release();
                                  _bw.write(_wl_block50Bytes, "\n\n            ");
                                } while (__tag32.doAfterBody() == 2);
                              } finally {
                                if (__result__tag32 == 2) {
                                  out = pageContext.popBody();
                                  _bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (__tag32.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag32);
                              return;
                            }
                            _activeTag = __tag32.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag32);
                            __tag32.release();

                            _bw.write(_wl_block50Bytes, "\n\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");
                            // Hidden showWsSecurity echoes this group's expansion state.
                            Element __tag36 = null;
                            int __result__tag36 = 0;
                            if (__tag36 == null) {
                              __tag36 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __tag36);
                            }
                            __tag36.setPageContext(pageContext);
                            __tag36.setParent(__tag15);
                            __tag36.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __tag36.setName("showWsSecurity");
                            __tag36.setValue(String.valueOf(form.getShowWsSecurity()));
                            _activeTag = __tag36;
                            __result__tag36 = __tag36.doStartTag();
                            if (__tag36.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag36);
                              return;
                            }
                            _activeTag = __tag36.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag36);
                            __tag36.release();
                            _bw.write(_wl_block0Bytes, "\n");
                          }
                          _bw.write(_wl_block43Bytes, "\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");

                          // AccessControl is always drawn for proxies, so the group-state script
                          // always addresses it.
                          FormTableGroup __tag37 = null;
                          int __result__tag37 = 0;
                          if (__tag37 == null) {
                            __tag37 = new FormTableGroup();
                            DependencyInjectionHelper.inject(pageContext, __tag37);
                          }
                          __tag37.setPageContext(pageContext);
                          __tag37.setParent(__tag15);
                          __tag37.setId("AccessControl");
                          __tag37.setTitle(ServiceText.ACCESS_CONTROL_TITLE);
                          __tag37.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag37.setHelp(ServiceText.ACCESS_CONTROL_HELP);
                          _activeTag = __tag37;
                          __result__tag37 = __tag37.doStartTag();
                          if (__tag37.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag37);
                            return;
                          }
                          _activeTag = __tag37.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag37);
                          __tag37.release();

                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          SimpleFormRow __tag38 = null;
                          int __result__tag38 = 0;
                          if (__tag38 == null) {
                            __tag38 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, __tag38);
                          }
                          __tag38.setPageContext(pageContext);
                          __tag38.setParent(__tag15);
                          __tag38.setLabel(ServiceText.TRANSPORT_ACCESS_CONTROL_LABEL);
                          __tag38.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                          __tag38.setDescription(ServiceText.TRANSPORT_ACCESS_CONTROL_HELP);
                          _activeTag = __tag38;
                          __result__tag38 = __tag38.doStartTag();
                          if (__result__tag38 != 0) {
                            try {
                              if (__result__tag38 == 2) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                __tag38.setBodyContent((BodyContent) out);
                                __tag38.doInitBody();
                              }
                              do {
                                _bw.write(_wl_block44Bytes, "\n\n                ");
                                Element __tag39 = null;
                                int __result__tag39 = 0;
                                if (__tag39 == null) {
                                  __tag39 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __tag39);
                                }
                                __tag39.setPageContext(pageContext);
                                __tag39.setParent(__tag38);
                                __tag39.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                _activeTag = __tag39;
                                __result__tag39 = __tag39.doStartTag();
                                if (__result__tag39 != 0) {
                                  try {
                                    if (__result__tag39 == 2) {
                                      out = pageContext.pushBody();
                                      _bw = (ByteWriter) out;
                                      __tag39.setBodyContent((BodyContent) out);
                                      __tag39.doInitBody();
                                    }
                                    do {
                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                      Element __tag40 = null;
                                      int __result__tag40 = 0;
                                      if (__tag40 == null) {
                                        __tag40 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag40);
                                      }
                                      __tag40.setPageContext(pageContext);
                                      __tag40.setParent(__tag39);
                                      // Icon placed left of the transport link, vertically
                                      // centered.
                                      __tag40.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                      __tag40.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
                                      __tag40.setVAlign((String) JspRuntimeUtils.convertType("middle", String.class, "valign"));
                                      __tag40.setTitle(ServiceText.TRANSPORT_ACCESS_CONTROL_LABEL);
                                      __tag40.setIcon(Icon.ICON_TRANSPORT_ACCESS_CONTROL);
                                      _activeTag = __tag40;
                                      __result__tag40 = __tag40.doStartTag();
                                      if (__tag40.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag40);
                                        return;
                                      }
                                      _activeTag = __tag40.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag40);
                                      __tag40.release();

                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                      // The transport access-control link shows the service's
                                      // local name and calls editTransportPolicies. It is disabled
                                      // when the user may not view ACLs or a server restart is
                                      // pending, and in the restart case the tooltip says so.
                                      Element __tag41 = null;
                                      int __result__tag41 = 0;
                                      if (__tag41 == null) {
                                        __tag41 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag41);
                                      }
                                      __tag41.setPageContext(pageContext);
                                      __tag41.setParent(__tag39);
                                      __tag41.setType((String) JspRuntimeUtils.convertType("link", String.class, "type"));
                                      __tag41.setColspan(Integer.valueOf(StringUtils.valueOf("3")));
                                      __tag41.setUrl((String) JspRuntimeUtils.convertType("javascript:editTransportPolicies()", String.class, "url"));
                                      __tag41.setCommandId(Actions.VIEW_ALL_SERVICE_ATZ);
                                      __tag41.setValue(ref.getLocalName());
                                      // Example: with canViewAcls true and restartRequired true,
                                      // the link is disabled and shows
                                      // TOOLTIP_SERVER_RESTART_REQUIRED; with both conditions
                                      // clear, it is enabled with TRANSPORT_ACCESS_CONTROL_TITLE.
                                      __tag41.setDisabled(!canViewAcls || restartRequired);
                                      __tag41.setTitle(restartRequired ? ServiceText.TOOLTIP_SERVER_RESTART_REQUIRED : ServiceText.TRANSPORT_ACCESS_CONTROL_TITLE);
                                      _activeTag = __tag41;
                                      __result__tag41 = __tag41.doStartTag();
                                      if (__tag41.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag41);
                                        return;
                                      }
                                      _activeTag = __tag41.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag41);
                                      __tag41.release();
                                      _bw.write(_wl_block46Bytes, "\n                ");
                                    } while (__tag39.doAfterBody() == 2);
                                  } finally {
                                    if (__result__tag39 == 2) {
                                      out = pageContext.popBody();
                                      _bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (__tag39.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag39);
                                  return;
                                }
                                _activeTag = __tag39.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag39);
                                __tag39.release();
                                _bw.write(_wl_block43Bytes, "\n            ");
                              } while (__tag38.doAfterBody() == 2);
                            } finally {
                              if (__result__tag38 == 2) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (__tag38.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag38);
                            return;
                          }
                          _activeTag = __tag38.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag38);
                          __tag38.release();

                          _bw.write(_wl_block1Bytes, "\n\n");
                          // The message access control row appears when policies can be set for
                          // the whole service, for single operations, or both.
                          if (svcObj.showServiceLevelPolicies(request) || svcObj.showOperationLevelPolicies(request)) {
                            _bw.write(_wl_block46Bytes, "\n                ");
                            SimpleFormRow __tag42 = null;
                            int __result__tag42 = 0;
                            if (__tag42 == null) {
                              __tag42 = new SimpleFormRow();
                              DependencyInjectionHelper.inject(pageContext, __tag42);
                            }
                            __tag42.setPageContext(pageContext);
                            __tag42.setParent(__tag15);
                            __tag42.setLabel(ServiceText.MESSAGE_ACCESS_CONTROL_LABEL);
                            __tag42.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                            __tag42.setDescription(ServiceText.MESSAGE_ACCESS_CONTROL_HELP);
                            _activeTag = __tag42;
                            __result__tag42 = __tag42.doStartTag();
                            if (__result__tag42 != 0) {
                              try {
                                if (__result__tag42 == 2) {
                                  out = pageContext.pushBody();
                                  _bw = (ByteWriter) out;
                                  __tag42.setBodyContent((BodyContent) out);
                                  __tag42.doInitBody();
                                }
                                do {
                                  _bw.write(_wl_block1Bytes, "\n\n");
                                  // The service-level entry is drawn once: a spacer, the proxy
                                  // icon and a link that calls editServicePolicies.
                                  if (svcObj.showServiceLevelPolicies(request)) {
                                    _bw.write(_wl_block53Bytes, "\n                    ");
                                    // The spacer helper gets __tag42 as parent and spacing 5.
                                    if (_jsp__tag43(request, response, pageContext, _activeTag, __tag42)) {
                                      return;
                                    }
                                    _bw.write(_wl_block51Bytes, "\n\n                    ");
                                    Element __tag44 = null;
                                    int __result__tag44 = 0;
                                    if (__tag44 == null) {
                                      __tag44 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, __tag44);
                                    }
                                    __tag44.setPageContext(pageContext);
                                    __tag44.setParent(__tag42);
                                    __tag44.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                    _activeTag = __tag44;
                                    __result__tag44 = __tag44.doStartTag();
                                    if (__result__tag44 != 0) {
                                      try {
                                        if (__result__tag44 == 2) {
                                          out = pageContext.pushBody();
                                          _bw = (ByteWriter) out;
                                          __tag44.setBodyContent((BodyContent) out);
                                          __tag44.doInitBody();
                                        }
                                        do {
                                          _bw.write(_wl_block52Bytes, "\n                        ");
                                          Element __tag45 = null;
                                          int __result__tag45 = 0;
                                          if (__tag45 == null) {
                                            __tag45 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag45);
                                          }
                                          __tag45.setPageContext(pageContext);
                                          __tag45.setParent(__tag44);
                                          __tag45.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                          __tag45.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
                                          __tag45.setVAlign((String) JspRuntimeUtils.convertType("middle", String.class, "valign"));
                                          __tag45.setTitle(ServiceText.PROXY_SERVICE);
                                          __tag45.setIcon(Icon.ICON_PROXY_SERVICE);
                                          _activeTag = __tag45;
                                          __result__tag45 = __tag45.doStartTag();
                                          if (__tag45.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, __tag45);
                                            return;
                                          }
                                          _activeTag = __tag45.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, __tag45);
                                          __tag45.release();

                                          _bw.write(_wl_block55Bytes, "\n\n                        ");
                                          Element __tag46 = null;
                                          int __result__tag46 = 0;
                                          if (__tag46 == null) {
                                            __tag46 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag46);
                                          }
                                          __tag46.setPageContext(pageContext);
                                          __tag46.setParent(__tag44);
                                          __tag46.setType((String) JspRuntimeUtils.convertType("link", String.class, "type"));
                                          __tag46.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                          __tag46.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                          __tag46.setUrl((String) JspRuntimeUtils.convertType("javascript:editServicePolicies()", String.class, "url"));
                                          __tag46.setCommandId(Actions.VIEW_ALL_SERVICE_ATZ);
                                          __tag46.setValue(ref.getLocalName());
                                          // Service-level and operation-level links use the same
                                          // enable rule as the transport link.
                                          __tag46.setDisabled(!canViewAcls || restartRequired);
                                          __tag46.setTitle(restartRequired ? ServiceText.TOOLTIP_SERVER_RESTART_REQUIRED : ServiceText.SERVICE_POLICIES_HELP);
                                          _activeTag = __tag46;
                                          __result__tag46 = __tag46.doStartTag();
                                          if (__tag46.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, __tag46);
                                            return;
                                          }
                                          _activeTag = __tag46.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, __tag46);
                                          __tag46.release();
                                          _bw.write(_wl_block53Bytes, "\n                    ");
                                        } while (__tag44.doAfterBody() == 2);
                                      } finally {
                                        if (__result__tag44 == 2) {
                                          out = pageContext.popBody();
                                          _bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    if (__tag44.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag44);
                                      return;
                                    }
                                    _activeTag = __tag44.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag44);
                                    __tag44.release();
                                    _bw.write(_wl_block0Bytes, "\n");
                                  }
                                  if (svcObj.showOperationLevelPolicies(request)) {
                                    // Each operation gets a spacer, an indent label, an operation
                                    // icon and a link. With an empty operations array, no
                                    // operation rows are drawn.
                                    for (int i=0; i<operations.length; i++) {
                                      // Example: for an operation named getQuote, theUrl is
                                      // javascript:editOperationPolicies('getQuote'), so the click
                                      // fills operationName before submitting.
                                      String theUrl = "javascript:editOperationPolicies('" + operations[i] + "')";
                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                      if (_jsp__tag47(request, response, pageContext, _activeTag, __tag42)) {
                                        return;
                                      }
                                      _bw.write(_wl_block51Bytes, "\n\n                    ");
                                      Element __tag48 = null;
                                      int __result__tag48 = 0;
                                      if (__tag48 == null) {
                                        __tag48 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag48);
                                      }
                                      __tag48.setPageContext(pageContext);
                                      __tag48.setParent(__tag42);
                                      __tag48.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                      _activeTag = __tag48;
                                      __result__tag48 = __tag48.doStartTag();
                                      if (__result__tag48 != 0) {
                                        try {
                                          if (__result__tag48 == 2) {
                                            out = pageContext.pushBody();
                                            _bw = (ByteWriter) out;
                                            __tag48.setBodyContent((BodyContent) out);
                                            __tag48.doInitBody();
                                          }
                                          do {
                                            _bw.write(_wl_block52Bytes, "\n                        ");
                                            // The indent is an empty label 20 wide. It is drawn by
                                            // _jsp__tag49 with the per-operation include as
                                            // parent.
                                            if (_jsp__tag49(request, response, pageContext, _activeTag, __tag48)) {
                                              return;
                                            }
                                            _bw.write(_wl_block55Bytes, "\n\n                        ");
                                            Element __tag50 = null;
                                            int __result__tag50 = 0;
                                            if (__tag50 == null) {
                                              __tag50 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, __tag50);
                                            }
                                            __tag50.setPageContext(pageContext);
                                            __tag50.setParent(__tag48);
                                            __tag50.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                                            __tag50.setAlign((String) JspRuntimeUtils.convertType("left", String.class, "align"));
                                            __tag50.setVAlign((String) JspRuntimeUtils.convertType("middle", String.class, "valign"));
                                            __tag50.setTitle(ServiceText.OPERATION);
                                            __tag50.setIcon(Icon.ICON_OPERATION);
                                            _activeTag = __tag50;
                                            __result__tag50 = __tag50.doStartTag();
                                            if (__tag50.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag50);
                                              return;
                                            }
                                            _activeTag = __tag50.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag50);
                                            __tag50.release();

                                            _bw.write(_wl_block55Bytes, "\n\n                        ");
                                            Element __tag51 = null;
                                            int __result__tag51 = 0;
                                            if (__tag51 == null) {
                                              __tag51 = new Element();
                                              DependencyInjectionHelper.inject(pageContext, __tag51);
                                            }
                                            __tag51.setPageContext(pageContext);
                                            __tag51.setParent(__tag48);
                                            __tag51.setType((String) JspRuntimeUtils.convertType("link", String.class, "type"));
                                            __tag51.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                            __tag51.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                            // The link target is the JavaScript URL built for this
                                            // operation, and the visible label is the operation
                                            // name itself.
                                            __tag51.setUrl(theUrl);
                                            __tag51.setCommandId(Actions.VIEW_ALL_SERVICE_ATZ);
                                            __tag51.setValue(operations[i]);
                                            __tag51.setDisabled(!canViewAcls || restartRequired);
                                            __tag51.setTitle(restartRequired ? ServiceText.TOOLTIP_SERVER_RESTART_REQUIRED : ServiceText.OPERATION_POLICIES_HELP);
                                            _activeTag = __tag51;
                                            __result__tag51 = __tag51.doStartTag();
                                            if (__tag51.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag51);
                                              return;
                                            }
                                            _activeTag = __tag51.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag51);
                                            __tag51.release();
                                            _bw.write(_wl_block53Bytes, "\n                    ");
                                          } while (__tag48.doAfterBody() == 2);
                                        } finally {
                                          if (__result__tag48 == 2) {
                                            out = pageContext.popBody();
                                            _bw = (ByteWriter) out;
                                          }
                                        }
                                      }
                                      if (__tag48.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag48);
                                        return;
                                      }
                                      _activeTag = __tag48.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag48);
                                      __tag48.release();
                                      _bw.write(_wl_block0Bytes, "\n");
                                    }
                                  }
                                  _bw.write(_wl_block46Bytes, "\n                ");
                                } while (__tag42.doAfterBody() == 2);
                              } finally {
                                if (__result__tag42 == 2) {
                                  out = pageContext.popBody();
                                  _bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (__tag42.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag42);
                              return;
                            }
                            _activeTag = __tag42.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag42);
                            __tag42.release();
                            _bw.write(_wl_block0Bytes, "\n");
                          }
                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");
                          // Hidden showAccessControl is written after the access control rows and
                          // before the optional custom authentication group.
                          Element __tag52 = null;
                          int __result__tag52 = 0;
                          if (__tag52 == null) {
                            __tag52 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __tag52);
                          }
                          __tag52.setPageContext(pageContext);
                          __tag52.setParent(__tag15);
                          __tag52.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                          __tag52.setName("showAccessControl");
                          __tag52.setValue(String.valueOf(form.getShowAccessControl()));
                          _activeTag = __tag52;
                          __result__tag52 = __tag52.doStartTag();
                          if (__tag52.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag52);
                            return;
                          }
                          _activeTag = __tag52.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag52);
                          __tag52.release();

                          _bw.write(_wl_block1Bytes, "\n\n");
                          // The custom authentication group appears only when showCustomAuth is
                          // true. Its fields depend on which of the three choices the form holds.
                          if (showCustomAuth) {
                            _bw.write(_wl_block43Bytes, "\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");

                            FormTableGroup __tag53 = null;
                            int __result__tag53 = 0;
                            if (__tag53 == null) {
                              __tag53 = new FormTableGroup();
                              DependencyInjectionHelper.inject(pageContext, __tag53);
                            }
                            __tag53.setPageContext(pageContext);
                            __tag53.setParent(__tag15);
                            __tag53.setId("CustomAuthentication");
                            __tag53.setTitle(ServiceText.CUSTOM_AUTHENTICATION_TITLE);
                            __tag53.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                            __tag53.setHelp(ServiceText.CUSTOM_AUTHENTICATION_SEC_HELP);
                            _activeTag = __tag53;
                            __result__tag53 = __tag53.doStartTag();
                            if (__tag53.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag53);
                              return;
                            }
                            _activeTag = __tag53.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag53);
                            __tag53.release();

                            _bw.write(_wl_block50Bytes, "\n\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");
                            SimpleFormRow __tag54 = null;
                            int __result__tag54 = 0;
                            if (__tag54 == null) {
                              __tag54 = new SimpleFormRow();
                              DependencyInjectionHelper.inject(pageContext, __tag54);
                            }
                            __tag54.setPageContext(pageContext);
                            __tag54.setParent(__tag15);
                            __tag54.setName("customAuthChoice");
                            __tag54.setLabel(ServiceText.CUSTOM_AUTHENTICATION_TYPE);
                            __tag54.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                            __tag54.setDescription(ServiceText.SEC_CUSTOM_AUTH_SETTINGS_INFO);
                            // The choice row is marked required only while custom authentication
                            // is enabled.
                            __tag54.setRequired(form.getCustomAuthEnabled());
                            _activeTag = __tag54;
                            __result__tag54 = __tag54.doStartTag();
                            if (__result__tag54 != 0) {
                              try {
                                if (__result__tag54 == 2) {
                                  out = pageContext.pushBody();
                                  _bw = (ByteWriter) out;
                                  __tag54.setBodyContent((BodyContent) out);
                                  __tag54.doInitBody();
                                }
                                do {
                                  _bw.write(_wl_block51Bytes, "\n\n                    ");
                                  Element __tag55 = null;
                                  int __result__tag55 = 0;
                                  if (__tag55 == null) {
                                    __tag55 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag55);
                                  }
                                  __tag55.setPageContext(pageContext);
                                  __tag55.setParent(__tag54);
                                  __tag55.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                  __tag55.setName("customAuthChoice");
                                  __tag55.setText(Text.NONE);
                                  // Each radio is checked when the form's current choice equals
                                  // its constant, and all three share the name customAuthChoice.
                                  __tag55.setChecked(form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.NONE));
                                  __tag55.setValue(EditServiceSecurityTabForm.CustomAuthChoices.NONE.toString());
                                  __tag55.setDisabled(!canEditSecurity);
                                  // Clicking a choice runs onChangeCustomChoice. That function
                                  // updates the hidden customAuthEnabled field and submits, so the
                                  // xpath and token fields below are redrawn for the new choice.
                                  __tag55.setOnClick(JspRuntimeUtils.convertType("onChangeCustomChoice()", Object.class, "onClick"));
                                  _activeTag = __tag55;
                                  __result__tag55 = __tag55.doStartTag();
                                  if (__tag55.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag55);
                                    return;
                                  }
                                  _activeTag = __tag55.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag55);
                                  __tag55.release();

                                  _bw.write(_wl_block51Bytes, "\n\n                    ");
                                  // Spacers with spacing 4 separate the three radio buttons.
                                  if (_jsp__tag56(request, response, pageContext, _activeTag, __tag54)) {
                                    return;
                                  }
                                  _bw.write(_wl_block51Bytes, "\n\n                    ");
                                  Element __tag57 = null;
                                  int __result__tag57 = 0;
                                  if (__tag57 == null) {
                                    __tag57 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag57);
                                  }
                                  __tag57.setPageContext(pageContext);
                                  __tag57.setParent(__tag54);
                                  __tag57.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                  __tag57.setName("customAuthChoice");
                                  __tag57.setText(ServiceText.SEC_CUSTOM_USER_PW);
                                  __tag57.setChecked(form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.USER_PASSWORD));
                                  __tag57.setValue(EditServiceSecurityTabForm.CustomAuthChoices.USER_PASSWORD.toString());
                                  __tag57.setDisabled(!canEditSecurity);
                                  __tag57.setOnClick(JspRuntimeUtils.convertType("onChangeCustomChoice()", Object.class, "onClick"));
                                  _activeTag = __tag57;
                                  __result__tag57 = __tag57.doStartTag();
                                  if (__tag57.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag57);
                                    return;
                                  }
                                  _activeTag = __tag57.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag57);
                                  __tag57.release();

                                  _bw.write(_wl_block51Bytes, "\n\n                    ");
                                  if (_jsp__tag58(request, response, pageContext, _activeTag, __tag54)) {
                                    return;
                                  }
                                  _bw.write(_wl_block51Bytes, "\n\n                    ");
                                  Element __tag59 = null;
                                  int __result__tag59 = 0;
                                  if (__tag59 == null) {
                                    __tag59 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag59);
                                  }
                                  __tag59.setPageContext(pageContext);
                                  __tag59.setParent(__tag54);
                                  __tag59.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                  __tag59.setName("customAuthChoice");
                                  __tag59.setText(ServiceText.SEC_CUSTOM_TOKEN);
                                  __tag59.setChecked(form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.CUSTOM_TOKEN));
                                  __tag59.setValue(EditServiceSecurityTabForm.CustomAuthChoices.CUSTOM_TOKEN.toString());
                                  __tag59.setDisabled(!canEditSecurity);
                                  __tag59.setOnClick(JspRuntimeUtils.convertType("onChangeCustomChoice()", Object.class, "onClick"));
                                  _activeTag = __tag59;
                                  __result__tag59 = __tag59.doStartTag();
                                  if (__tag59.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag59);
                                    return;
                                  }
                                  _activeTag = __tag59.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag59);
                                  __tag59.release();

                                  _bw.write(_wl_block44Bytes, "\n\n                ");
                                  _bw.write(_wl_block46Bytes, "\n                ");
                                  // Hidden customAuthEnabled holds the form's value.
                                  // onChangeCustomChoice overwrites it in the browser before
                                  // submitting.
                                  Element __tag60 = null;
                                  int __result__tag60 = 0;
                                  if (__tag60 == null) {
                                    __tag60 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, __tag60);
                                  }
                                  __tag60.setPageContext(pageContext);
                                  __tag60.setParent(__tag54);
                                  __tag60.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                  __tag60.setName("customAuthEnabled");
                                  __tag60.setValue(String.valueOf(form.getCustomAuthEnabled()));
                                  _activeTag = __tag60;
                                  __result__tag60 = __tag60.doStartTag();
                                  if (__tag60.doEndTag() == 5) {
                                    _activeTag = null;
                                    _releaseTags(pageContext, __tag60);
                                    return;
                                  }
                                  _activeTag = __tag60.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __tag60);
                                  __tag60.release();
                                  _bw.write(_wl_block50Bytes, "\n\n            ");
                                } while (__tag54.doAfterBody() == 2);
                              } finally {
                                if (__result__tag54 == 2) {
                                  out = pageContext.popBody();
                                  _bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (__tag54.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag54);
                              return;
                            }
                            _activeTag = __tag54.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag54);
                            __tag54.release();

                            _bw.write(_wl_block1Bytes, "\n\n");
                            // The user name and password choice adds two required multiline xpath
                            // fields.
                            if (form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.USER_PASSWORD)) {
                              _bw.write(_wl_block43Bytes, "\n            ");
                              _bw.write(_wl_block43Bytes, "\n            ");
                              SimpleFormRow __tag61 = null;
                              int __result__tag61 = 0;
                              if (__tag61 == null) {
                                __tag61 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, __tag61);
                              }
                              __tag61.setPageContext(pageContext);
                              __tag61.setParent(__tag15);
                              __tag61.setName("usernameXpath");
                              __tag61.setLabel(ServiceText.SEC_USER_XPATH);
                              __tag61.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                              __tag61.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                              __tag61.setDescription(ServiceText.SEC_USER_XPATH_INFO);
                              __tag61.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                              _activeTag = __tag61;
                              __result__tag61 = __tag61.doStartTag();
                              if (__result__tag61 != 0) {
                                try {
                                  if (__result__tag61 == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag61.setBodyContent((BodyContent) out);
                                    __tag61.doInitBody();
                                  }
                                  do {
                                    _bw.write(_wl_block44Bytes, "\n\n                ");
                                    Element __tag62 = null;
                                    int __result__tag62 = 0;
                                    if (__tag62 == null) {
                                      __tag62 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, __tag62);
                                    }
                                    __tag62.setPageContext(pageContext);
                                    __tag62.setParent(__tag61);
                                    __tag62.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                    __tag62.setName("usernameXpath");
                                    __tag62.setValue(form.getUsernameXpath());
                                    // Disabled without edit rights or while custom authentication
                                    // is off. For example, an editor with customAuthEnabled false
                                    // sees a read-only field.
                                    __tag62.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                    __tag62.setCols(Integer.valueOf(StringUtils.valueOf("85")));
                                    __tag62.setRows(Integer.valueOf(StringUtils.valueOf("5")));
                                    __tag62.setWrap((String) JspRuntimeUtils.convertType("off", String.class, "wrap"));
                                    _activeTag = __tag62;
                                    __result__tag62 = __tag62.doStartTag();
                                    if (__tag62.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag62);
                                      return;
                                    }
                                    _activeTag = __tag62.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag62);
                                    __tag62.release();
                                    _bw.write(_wl_block50Bytes, "\n\n            ");
                                  } while (__tag61.doAfterBody() == 2);
                                } finally {
                                  if (__result__tag61 == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__tag61.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag61);
                                return;
                              }
                              _activeTag = __tag61.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag61);
                              __tag61.release();

                              _bw.write(_wl_block50Bytes, "\n\n            ");
                              _bw.write(_wl_block43Bytes, "\n            ");
                              SimpleFormRow __tag63 = null;
                              int __result__tag63 = 0;
                              if (__tag63 == null) {
                                __tag63 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, __tag63);
                              }
                              __tag63.setPageContext(pageContext);
                              __tag63.setParent(__tag15);
                              __tag63.setName("passwordXpath");
                              __tag63.setLabel(ServiceText.SEC_PASSWORD_XPATH);
                              __tag63.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                              __tag63.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                              __tag63.setDescription(ServiceText.SEC_PASSWORD_XPATH_INFO);
                              __tag63.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                              _activeTag = __tag63;
                              __result__tag63 = __tag63.doStartTag();
                              if (__result__tag63 != 0) {
                                try {
                                  if (__result__tag63 == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag63.setBodyContent((BodyContent) out);
                                    __tag63.doInitBody();
                                  }
                                  do {
                                    _bw.write(_wl_block44Bytes, "\n\n                ");
                                    Element __tag64 = null;
                                    int __result__tag64 = 0;
                                    if (__tag64 == null) {
                                      __tag64 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, __tag64);
                                    }
                                    __tag64.setPageContext(pageContext);
                                    __tag64.setParent(__tag63);
                                    __tag64.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                    __tag64.setName("passwordXpath");
                                    __tag64.setValue(form.getPasswordXpath());
                                    __tag64.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                    __tag64.setCols(Integer.valueOf(StringUtils.valueOf("85")));
                                    __tag64.setRows(Integer.valueOf(StringUtils.valueOf("5")));
                                    __tag64.setWrap((String) JspRuntimeUtils.convertType("off", String.class, "wrap"));
                                    _activeTag = __tag64;
                                    __result__tag64 = __tag64.doStartTag();
                                    if (__tag64.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag64);
                                      return;
                                    }
                                    _activeTag = __tag64.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag64);
                                    __tag64.release();
                                    _bw.write(_wl_block50Bytes, "\n\n            ");
                                  } while (__tag63.doAfterBody() == 2);
                                } finally {
                                  if (__result__tag63 == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__tag63.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag63);
                                return;
                              }
                              _activeTag = __tag63.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag63);
                              __tag63.release();
                              _bw.write(_wl_block0Bytes, "\n");
                            }
                            _bw.write(_wl_block1Bytes, "\n\n");
                            // The custom token choice adds a token type menu and a required token
                            // xpath field.
                            if (form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.CUSTOM_TOKEN)) {
                              _bw.write(_wl_block43Bytes, "\n            ");
                              _bw.write(_wl_block43Bytes, "\n            ");
                              SimpleFormRow __tag65 = null;
                              int __result__tag65 = 0;
                              if (__tag65 == null) {
                                __tag65 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, __tag65);
                              }
                              __tag65.setPageContext(pageContext);
                              __tag65.setParent(__tag15);
                              __tag65.setName("tokenType");
                              __tag65.setLabel(ServiceText.SEC_TOKEN_TYPE);
                              __tag65.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                              __tag65.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                              __tag65.setDescription(ServiceText.SEC_TOKEN_TYPE_INFO);
                              __tag65.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                              _activeTag = __tag65;
                              __result__tag65 = __tag65.doStartTag();
                              if (__result__tag65 != 0) {
                                try {
                                  if (__result__tag65 == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag65.setBodyContent((BodyContent) out);
                                    __tag65.doInitBody();
                                  }
                                  do {
                                    _bw.write(_wl_block44Bytes, "\n\n                ");
                                    Element __tag66 = null;
                                    int __result__tag66 = 0;
                                    if (__tag66 == null) {
                                      __tag66 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, __tag66);
                                    }
                                    __tag66.setPageContext(pageContext);
                                    __tag66.setParent(__tag65);
                                    __tag66.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                                    __tag66.setName("tokenType");
                                    // The menu lists the service's custom token types, shows one
                                    // line, and preselects the form's token type through a
                                    // single-element list.
                                    __tag66.setList(svcObj.getCustomAuthTokenTypes());
                                    __tag66.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                    __tag66.setCheckedValues(Collections.singletonList(form.getTokenType()));
                                    __tag66.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                    _activeTag = __tag66;
                                    __result__tag66 = __tag66.doStartTag();
                                    if (__tag66.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag66);
                                      return;
                                    }
                                    _activeTag = __tag66.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag66);
                                    __tag66.release();
                                    _bw.write(_wl_block50Bytes, "\n\n            ");
                                  } while (__tag65.doAfterBody() == 2);
                                } finally {
                                  if (__result__tag65 == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__tag65.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag65);
                                return;
                              }
                              _activeTag = __tag65.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag65);
                              __tag65.release();

                              _bw.write(_wl_block50Bytes, "\n\n            ");
                              _bw.write(_wl_block43Bytes, "\n            ");
                              SimpleFormRow __tag67 = null;
                              int __result__tag67 = 0;
                              if (__tag67 == null) {
                                __tag67 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, __tag67);
                              }
                              __tag67.setPageContext(pageContext);
                              __tag67.setParent(__tag15);
                              __tag67.setName("tokenXpath");
                              __tag67.setLabel(ServiceText.SEC_TOKEN_XPATH);
                              __tag67.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                              __tag67.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                              __tag67.setDescription(ServiceText.SEC_TOKEN_XPATH_INFO);
                              __tag67.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                              _activeTag = __tag67;
                              __result__tag67 = __tag67.doStartTag();
                              if (__result__tag67 != 0) {
                                try {
                                  if (__result__tag67 == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag67.setBodyContent((BodyContent) out);
                                    __tag67.doInitBody();
                                  }
                                  do {
                                    _bw.write(_wl_block44Bytes, "\n\n                ");
                                    Element __tag68 = null;
                                    int __result__tag68 = 0;
                                    if (__tag68 == null) {
                                      __tag68 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, __tag68);
                                    }
                                    __tag68.setPageContext(pageContext);
                                    __tag68.setParent(__tag67);
                                    __tag68.setType((String) JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                    __tag68.setName("tokenXpath");
                                    __tag68.setValue(form.getTokenXpath());
                                    __tag68.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                    __tag68.setCols(Integer.valueOf(StringUtils.valueOf("85")));
                                    __tag68.setRows(Integer.valueOf(StringUtils.valueOf("5")));
                                    __tag68.setWrap((String) JspRuntimeUtils.convertType("off", String.class, "wrap"));
                                    _activeTag = __tag68;
                                    __result__tag68 = __tag68.doStartTag();
                                    if (__tag68.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag68);
                                      return;
                                    }
                                    _activeTag = __tag68.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag68);
                                    __tag68.release();
                                    _bw.write(_wl_block50Bytes, "\n\n            ");
                                  } while (__tag67.doAfterBody() == 2);
                                } finally {
                                  if (__result__tag67 == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__tag67.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag67);
                                return;
                              }
                              _activeTag = __tag67.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag67);
                              __tag67.release();
                              _bw.write(_wl_block0Bytes, "\n");
                            }
                            _bw.write(_wl_block1Bytes, "\n\n");
                            // Either active choice adds the context properties table, so NONE
                            // shows no property editing.
                            if (form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.USER_PASSWORD)
                                || form.getCustomAuthChoiceValue().equals(EditServiceSecurityTabForm.CustomAuthChoices.CUSTOM_TOKEN)) {
                              _bw.write(_wl_block43Bytes, "\n            ");
                              _bw.write(_wl_block43Bytes, "\n            ");
                              // Each row of properties is read as a pair: index 0 is the property
                              // name and index 1 its selector.
                              String[][] properties = UIHelper.getContextProperties(svcObj);
                              _bw.write(_wl_block43Bytes, "\n            ");
                              SimpleFormRow __tag69 = null;
                              int __result__tag69 = 0;
                              if (__tag69 == null) {
                                __tag69 = new SimpleFormRow();
                                DependencyInjectionHelper.inject(pageContext, __tag69);
                              }
                              __tag69.setPageContext(pageContext);
                              __tag69.setParent(__tag15);
                              __tag69.setName("contextProperties");
                              __tag69.setLabel(ServiceText.SEC_CONTEXT_PROPERTIES);
                              __tag69.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                              __tag69.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                              __tag69.setDescription(ServiceText.SEC_CONTEXT_PROPERTIES_INFO);
                              __tag69.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                              _activeTag = __tag69;
                              __result__tag69 = __tag69.doStartTag();
                              if (__result__tag69 != 0) {
                                try {
                                  if (__result__tag69 == 2) {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __tag69.setBodyContent((BodyContent) out);
                                    __tag69.doInitBody();
                                  }
                                  do {
                                    _bw.write(_wl_block44Bytes, "\n\n                ");
                                    SimpleTable __tag70 = null;
                                    int __result__tag70 = 0;
                                    if (__tag70 == null) {
                                      __tag70 = new SimpleTable();
                                      DependencyInjectionHelper.inject(pageContext, __tag70);
                                    }
                                    __tag70.setPageContext(pageContext);
                                    __tag70.setParent(__tag69);
                                    // Three header texts: property name, selector and options.
                                    __tag70.setHeaders(new Text[]{ServiceText.SEC_PROPERTY_NAME, ServiceText.SEC_PROPERTY_SELECTOR, Text.OPTIONS});
                                    _activeTag = __tag70;
                                    __result__tag70 = __tag70.doStartTag();
                                    if (__result__tag70 != 0) {
                                      try {
                                        if (__result__tag70 == 2) {
                                          out = pageContext.pushBody();
                                          _bw = (ByteWriter) out;
                                          __tag70.setBodyContent((BodyContent) out);
                                          __tag70.doInitBody();
                                        }
                                        do {
                                          _bw.write(_wl_block53Bytes, "\n                    ");
                                          _bw.write(_wl_block53Bytes, "\n                    ");
                                          // One table row per existing property. With no
                                          // properties, the loop is skipped and only the input row
                                          // follows.
                                          for (int ix=0; ix<properties.length; ix++) {
                                            _bw.write(_wl_block52Bytes, "\n                        ");
                                            SimpleTableRow __tag71 = null;
                                            int __result__tag71 = 0;
                                            if (__tag71 == null) {
                                              __tag71 = new SimpleTableRow();
                                              DependencyInjectionHelper.inject(pageContext, __tag71);
                                            }
                                            __tag71.setPageContext(pageContext);
                                            __tag71.setParent(__tag70);
                                            _activeTag = __tag71;
                                            __result__tag71 = __tag71.doStartTag();
                                            if (__result__tag71 != 0) {
                                              try {
                                                if (__result__tag71 == 2) {
                                                  out = pageContext.pushBody();
                                                  _bw = (ByteWriter) out;
                                                  __tag71.setBodyContent((BodyContent) out);
                                                  __tag71.doInitBody();
                                                }
                                                do {
                                                  _bw.write(_wl_block56Bytes, "\n                            ");
                                                  SimpleTableCell __tag72 = null;
                                                  int __result__tag72 = 0;
                                                  if (__tag72 == null) {
                                                    __tag72 = new SimpleTableCell();
                                                    DependencyInjectionHelper.inject(pageContext, __tag72);
                                                  }
                                                  __tag72.setPageContext(pageContext);
                                                  __tag72.setParent(__tag71);
                                                  _activeTag = __tag72;
                                                  __result__tag72 = __tag72.doStartTag();
                                                  if (__result__tag72 != 0) {
                                                    try {
                                                      if (__result__tag72 == 2) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        __tag72.setBodyContent((BodyContent) out);
                                                        __tag72.doInitBody();
                                                      }
                                                      do {
                                                        _bw.write(_wl_block57Bytes, "\n                                ");
                                                        Element __tag73 = null;
                                                        int __result__tag73 = 0;
                                                        if (__tag73 == null) {
                                                          __tag73 = new Element();
                                                          DependencyInjectionHelper.inject(pageContext, __tag73);
                                                        }
                                                        __tag73.setPageContext(pageContext);
                                                        __tag73.setParent(__tag72);
                                                        __tag73.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                        __tag73.setValue(properties[ix][0]);
                                                        _activeTag = __tag73;
                                                        __result__tag73 = __tag73.doStartTag();
                                                        if (__tag73.doEndTag() == 5) {
                                                          _activeTag = null;
                                                          _releaseTags(pageContext, __tag73);
                                                          return;
                                                        }
                                                        _activeTag = __tag73.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, __tag73);
                                                        __tag73.release();
                                                        _bw.write(_wl_block56Bytes, "\n                            ");
                                                      } while (__tag72.doAfterBody() == 2);
                                                    } finally {
                                                      if (__result__tag72 == 2) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                      }
                                                    }
                                                  }
                                                  if (__tag72.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag72);
                                                    return;
                                                  }
                                                  _activeTag = __tag72.getParent();
                                                  DependencyInjectionHelper.preDestroy(pageContext, __tag72);
                                                  __tag72.release();

                                                  _bw.write(_wl_block56Bytes, "\n                            ");
                                                  SimpleTableCell __tag74 = null;
                                                  int __result__tag74 = 0;
                                                  if (__tag74 == null) {
                                                    __tag74 = new SimpleTableCell();
                                                    DependencyInjectionHelper.inject(pageContext, __tag74);
                                                  }
                                                  __tag74.setPageContext(pageContext);
                                                  __tag74.setParent(__tag71);
                                                  _activeTag = __tag74;
                                                  __result__tag74 = __tag74.doStartTag();
                                                  if (__result__tag74 != 0) {
                                                    try {
                                                      if (__result__tag74 == 2) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        __tag74.setBodyContent((BodyContent) out);
                                                        __tag74.doInitBody();
                                                      }
                                                      do {
                                                        _bw.write(_wl_block57Bytes, "\n                                ");
                                                        Element __tag75 = null;
                                                        int __result__tag75 = 0;
                                                        if (__tag75 == null) {
                                                          __tag75 = new Element();
                                                          DependencyInjectionHelper.inject(pageContext, __tag75);
                                                        }
                                                        __tag75.setPageContext(pageContext);
                                                        __tag75.setParent(__tag74);
                                                        __tag75.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                        __tag75.setWrap((String) JspRuntimeUtils.convertType("true", String.class, "wrap"));
                                                        __tag75.setValue(properties[ix][1]);
                                                        _activeTag = __tag75;
                                                        __result__tag75 = __tag75.doStartTag();
                                                        if (__tag75.doEndTag() == 5) {
                                                          _activeTag = null;
                                                          _releaseTags(pageContext, __tag75);
                                                          return;
                                                        }
                                                        _activeTag = __tag75.getParent();
                                                        DependencyInjectionHelper.preDestroy(pageContext, __tag75);
                                                        __tag75.release();
                                                        _bw.write(_wl_block56Bytes, "\n                            ");
                                                      } while (__tag74.doAfterBody() == 2);
                                                    } finally {
                                                      if (__result__tag74 == 2) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                      }
                                                    }
                                                  }
                                                  if (__tag74.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag74);
                                                    return;
                                                  }
                                                  _activeTag = __tag74.getParent();
                                                  DependencyInjectionHelper.preDestroy(pageContext, __tag74);
                                                  __tag74.release();

                                                  _bw.write(_wl_block56Bytes, "\n                            ");
                                                  SimpleTableCell __tag76 = null;
                                                  int __result__tag76 = 0;
                                                  if (__tag76 == null) {
                                                    __tag76 = new SimpleTableCell();
                                                    DependencyInjectionHelper.inject(pageContext, __tag76);
                                                  }
                                                  __tag76.setPageContext(pageContext);
                                                  __tag76.setParent(__tag71);
                                                  _activeTag = __tag76;
                                                  __result__tag76 = __tag76.doStartTag();
                                                  if (__result__tag76 != 0) {
                                                    try {
                                                      if (__result__tag76 == 2) {
                                                        out = pageContext.pushBody();
                                                        _bw = (ByteWriter) out;
                                                        __tag76.setBodyContent((BodyContent) out);
                                                        __tag76.doInitBody();
                                                      }
                                                      do {
                                                        _bw.write(_wl_block57Bytes, "\n                                ");
                                                        // Delete link for the row at index ix, enabled only
                                                        // when the user can edit and custom authentication
                                                        // is on. For example, the third property gets index
                                                        // 2.
                                                        out.print(String.valueOf(UIHelper.getDeletePropertyLink(pageContext, formname, ix, canEditSecurity && form.getCustomAuthEnabled())));
                                                        _bw.write(_wl_block56Bytes, "\n                            ");
                                                      } while (__tag76.doAfterBody() == 2);
                                                    } finally {
                                                      if (__result__tag76 == 2) {
                                                        out = pageContext.popBody();
                                                        _bw = (ByteWriter) out;
                                                      }
                                                    }
                                                  }
                                                  if (__tag76.doEndTag() == 5) {
                                                    _activeTag = null;
                                                    _releaseTags(pageContext, __tag76);
                                                    return;
                                                  }
                                                  _activeTag = __tag76.getParent();
                                                  DependencyInjectionHelper.preDestroy(pageContext, __tag76);
                                                  __tag76.release();
                                                  _bw.write(_wl_block52Bytes, "\n                        ");
                                                } while (__tag71.doAfterBody() == 2);
                                              } finally {
                                                if (__result__tag71 == 2) {
                                                  out = pageContext.popBody();
                                                  _bw = (ByteWriter) out;
                                                }
                                              }
                                            }
                                            if (__tag71.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag71);
                                              return;
                                            }
                                            _activeTag = __tag71.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag71);
                                            __tag71.release();
                                            _bw.write(_wl_block53Bytes, "\n                    ");
                                          }
                                          _bw.write(_wl_block53Bytes, "\n                    ");
                                          _bw.write(_wl_block53Bytes, "\n                    ");

                                          // The last row holds inputs for a new property: name,
                                          // selector and an empty options cell.
                                          SimpleTableRow __tag77 = null;
                                          int __result__tag77 = 0;
                                          if (__tag77 == null) {
                                            __tag77 = new SimpleTableRow();
                                            DependencyInjectionHelper.inject(pageContext, __tag77);
                                          }
                                          __tag77.setPageContext(pageContext);
                                          __tag77.setParent(__tag70);
                                          _activeTag = __tag77;
                                          __result__tag77 = __tag77.doStartTag();
                                          if (__result__tag77 != 0) {
                                            try {
                                              if (__result__tag77 == 2) {
                                                out = pageContext.pushBody();
                                                _bw = (ByteWriter) out;
                                                __tag77.setBodyContent((BodyContent) out);
                                                __tag77.doInitBody();
                                              }
                                              do {
                                                _bw.write(_wl_block52Bytes, "\n                        ");
                                                SimpleTableCell __tag78 = null;
                                                int __result__tag78 = 0;
                                                if (__tag78 == null) {
                                                  __tag78 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, __tag78);
                                                }
                                                __tag78.setPageContext(pageContext);
                                                __tag78.setParent(__tag77);
                                                _activeTag = __tag78;
                                                __result__tag78 = __tag78.doStartTag();
                                                if (__result__tag78 != 0) {
                                                  try {
                                                    if (__result__tag78 == 2) {
                                                      out = pageContext.pushBody();
                                                      _bw = (ByteWriter) out;
                                                      __tag78.setBodyContent((BodyContent) out);
                                                      __tag78.doInitBody();
                                                    }
                                                    do {
                                                      _bw.write(_wl_block56Bytes, "\n                            ");
                                                      Element __tag79 = null;
                                                      int __result__tag79 = 0;
                                                      if (__tag79 == null) {
                                                        __tag79 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag79);
                                                      }
                                                      __tag79.setPageContext(pageContext);
                                                      __tag79.setParent(__tag78);
                                                      __tag79.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                      __tag79.setName("propertyName");
                                                      // The new property name box has size 30 and is
                                                      // prefilled from the form.
                                                      __tag79.setValue(form.getPropertyName());
                                                      __tag79.setSize(Integer.valueOf(StringUtils.valueOf("30")));
                                                      __tag79.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                                      _activeTag = __tag79;
                                                      __result__tag79 = __tag79.doStartTag();
                                                      if (__tag79.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, __tag79);
                                                        return;
                                                      }
                                                      _activeTag = __tag79.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, __tag79);
                                                      __tag79.release();
                                                      _bw.write(_wl_block52Bytes, "\n                        ");
                                                    } while (__tag78.doAfterBody() == 2);
                                                  } finally {
                                                    if (__result__tag78 == 2) {
                                                      out = pageContext.popBody();
                                                      _bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (__tag78.doEndTag() == 5) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, __tag78);
                                                  return;
                                                }
                                                _activeTag = __tag78.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag78);
                                                __tag78.release();

                                                _bw.write(_wl_block52Bytes, "\n                        ");
                                                SimpleTableCell __tag80 = null;
                                                int __result__tag80 = 0;
                                                if (__tag80 == null) {
                                                  __tag80 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, __tag80);
                                                }
                                                __tag80.setPageContext(pageContext);
                                                __tag80.setParent(__tag77);
                                                _activeTag = __tag80;
                                                __result__tag80 = __tag80.doStartTag();
                                                if (__result__tag80 != 0) {
                                                  try {
                                                    if (__result__tag80 == 2) {
                                                      out = pageContext.pushBody();
                                                      _bw = (ByteWriter) out;
                                                      __tag80.setBodyContent((BodyContent) out);
                                                      __tag80.doInitBody();
                                                    }
                                                    do {
                                                      _bw.write(_wl_block56Bytes, "\n                            ");
                                                      Element __tag81 = null;
                                                      int __result__tag81 = 0;
                                                      if (__tag81 == null) {
                                                        __tag81 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag81);
                                                      }
                                                      __tag81.setPageContext(pageContext);
                                                      __tag81.setParent(__tag80);
                                                      __tag81.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                      __tag81.setName("propertySelector");
                                                      // The selector box has size 60 and follows the same
                                                      // enable rule as the name box.
                                                      __tag81.setValue(form.getPropertySelector());
                                                      __tag81.setSize(Integer.valueOf(StringUtils.valueOf("60")));
                                                      __tag81.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                                      _activeTag = __tag81;
                                                      __result__tag81 = __tag81.doStartTag();
                                                      if (__tag81.doEndTag() == 5) {
                                                        _activeTag = null;
                                                        _releaseTags(pageContext, __tag81);
                                                        return;
                                                      }
                                                      _activeTag = __tag81.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, __tag81);
                                                      __tag81.release();
                                                      _bw.write(_wl_block52Bytes, "\n                        ");
                                                    } while (__tag80.doAfterBody() == 2);
                                                  } finally {
                                                    if (__result__tag80 == 2) {
                                                      out = pageContext.popBody();
                                                      _bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (__tag80.doEndTag() == 5) {
                                                  _activeTag = null;
                                                  _releaseTags(pageContext, __tag80);
                                                  return;
                                                }
                                                _activeTag = __tag80.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag80);
                                                __tag80.release();

                                                _bw.write(_wl_block52Bytes, "\n                        ");
                                                // The options column of the input row gets an empty
                                                // cell from _jsp__tag82, which keeps the row at
                                                // three cells.
                                                if (_jsp__tag82(request, response, pageContext, _activeTag, __tag77)) {
                                                  return;
                                                }
                                                _bw.write(_wl_block53Bytes, "\n                    ");
                                              } while (__tag77.doAfterBody() == 2);
                                            } finally {
                                              if (__result__tag77 == 2) {
                                                out = pageContext.popBody();
                                                _bw = (ByteWriter) out;
                                              }
                                            }
                                          }
                                          if (__tag77.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, __tag77);
                                            return;
                                          }
                                          _activeTag = __tag77.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, __tag77);
                                          __tag77.release();
                                          _bw.write(_wl_block46Bytes, "\n                ");
                                        } while (__tag70.doAfterBody() == 2);
                                      } finally {
                                        if (__result__tag70 == 2) {
                                          out = pageContext.popBody();
                                          _bw = (ByteWriter) out;
                                        }
                                      }
                                    }
                                    if (__tag70.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag70);
                                      return;
                                    }
                                    _activeTag = __tag70.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag70);
                                    __tag70.release();

                                    _bw.write(_wl_block46Bytes, "\n                ");
                                    // Spacer with spacing 1 between the properties table and the
                                    // add button.
                                    if (_jsp__tag83(request, response, pageContext, _activeTag, __tag69)) {
                                      return;
                                    }
                                    _bw.write(_wl_block46Bytes, "\n                ");
                                    _bw.write(_wl_block46Bytes, "\n                ");
                                    // Add posts the form with submit_add_ctx_prop, under the same
                                    // enable rule as the input boxes.
                                    SubmitButton __tag84 = null;
                                    int __result__tag84 = 0;
                                    if (__tag84 == null) {
                                      __tag84 = new SubmitButton();
                                      DependencyInjectionHelper.inject(pageContext, __tag84);
                                    }
                                    __tag84.setPageContext(pageContext);
                                    __tag84.setParent(__tag69);
                                    __tag84.setForm(formname);
                                    __tag84.setLabel(ServiceText.BUTTON_ADD_PROPERTY);
                                    __tag84.setName("submit_add_ctx_prop");
                                    __tag84.setTitle(ServiceText.BUTTON_ADD_PROPERTY_INFO);
                                    __tag84.setDisabled(!canEditSecurity || !form.getCustomAuthEnabled());
                                    _activeTag = __tag84;
                                    __result__tag84 = __tag84.doStartTag();
                                    if (__tag84.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, __tag84);
                                      return;
                                    }
                                    _activeTag = __tag84.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag84);
                                    __tag84.release();

                                    _bw.write(_wl_block46Bytes, "\n                ");
                                    // A further spacer, with spacing 10, follows the add button.
                                    if (_jsp__tag85(request, response, pageContext, _activeTag, __tag69)) {
                                      return;
                                    }
                                    _bw.write(_wl_block43Bytes, "\n            ");
                                  } while (__tag69.doAfterBody() == 2);
                                } finally {
                                  if (__result__tag69 == 2) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                  }
                                }
                              }
                              if (__tag69.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, __tag69);
                                return;
                              }
                              _activeTag = __tag69.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __tag69);
                              __tag69.release();
                              _bw.write(_wl_block0Bytes, "\n");
                            }
                            _bw.write(_wl_block43Bytes, "\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");
                            // Hidden operationName starts empty. editOperationPolicies fills it in
                            // the browser, and an empty value means the whole service.
                            Element __tag86 = null;
                            int __result__tag86 = 0;
                            if (__tag86 == null) {
                              __tag86 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __tag86);
                            }
                            __tag86.setPageContext(pageContext);
                            __tag86.setParent(__tag15);
                            __tag86.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __tag86.setName("operationName");
                            __tag86.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                            _activeTag = __tag86;
                            __result__tag86 = __tag86.doStartTag();
                            if (__tag86.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag86);
                              return;
                            }
                            _activeTag = __tag86.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag86);
                            __tag86.release();

                            _bw.write(_wl_block50Bytes, "\n\n            ");
                            _bw.write(_wl_block43Bytes, "\n            ");
                            Element __tag87 = null;
                            int __result__tag87 = 0;
                            if (__tag87 == null) {
                              __tag87 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __tag87);
                            }
                            __tag87.setPageContext(pageContext);
                            // Hidden showCustomAuthentication echoes the posted expansion state.
                            // Only form.getShowCustomAuthentication is written back, never the
                            // forced-open value.
                            __tag87.setParent(__tag15);
                            __tag87.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                            __tag87.setName("showCustomAuthentication");
                            __tag87.setValue(String.valueOf(form.getShowCustomAuthentication()));
                            _activeTag = __tag87;
                            __result__tag87 = __tag87.doStartTag();
                            if (__tag87.doEndTag() == 5) {
                              _activeTag = null;
                              _releaseTags(pageContext, __tag87);
                              return;
                            }
                            _activeTag = __tag87.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag87);
                            __tag87.release();
                            _bw.write(_wl_block0Bytes, "\n");
                          }
                        }
                        else if (svcObj.hasOwsmPolicyBindings(request) && svcObj.isOwsmPolicyAttached(request)) {
                          // In this branch the service is a business service with an attached Owsm
                          // policy. The overrides group is the first group of the table, so
                          // isFirstGroup becomes true before the group is drawn.
                          isFirstGroup = true;
                          _bw.write(_wl_block43Bytes, "\n            ");
                          _bw.write(_wl_block0Bytes, "\n");
                          _bw.write(_wl_block0Bytes, "\n");
                          _bw.write(_wl_block40Bytes, "\n\n    ");

                          // Same group id as in the proxy branch, but nothing in the group-state
                          // script opens or closes it for business services.
                          FormTableGroup __tag88 = null;
                          int __result__tag88 = 0;
                          if (__tag88 == null) {
                            __tag88 = new FormTableGroup();
                            DependencyInjectionHelper.inject(pageContext, __tag88);
                          }
                          __tag88.setPageContext(pageContext);
                          __tag88.setParent(__tag15);
                          __tag88.setId("OwsmPolicyOverrides");
                          __tag88.setTitle(ServiceText.OWSM_POLICY_OVERRIDES_TITLE);
                          __tag88.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag88.setFirstGroup(isFirstGroup);
                          __tag88.setHelp(ServiceText.OWSM_POLICY_OVERRIDES_TOOLTIP);
                          _activeTag = __tag88;
                          __result__tag88 = __tag88.doStartTag();
                          if (__tag88.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag88);
                            return;
                          }
                          _activeTag = __tag88.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag88);
                          __tag88.release();

                          _bw.write(_wl_block40Bytes, "\n\n    ");
                          SimpleFormRow __tag89 = null;
                          int __result__tag89 = 0;
                          if (__tag89 == null) {
                            __tag89 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, __tag89);
                          }
                          __tag89.setPageContext(pageContext);
                          __tag89.setParent(__tag15);
                          __tag89.setLabel(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_LABEL);
                          __tag89.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                          __tag89.setDescription(ServiceText.OWSM_POLICY_OVERRIDE_VALUES_DESC);
                          _activeTag = __tag89;
                          __result__tag89 = __tag89.doStartTag();
                          if (__result__tag89 != 0) {
                            try {
                              if (__result__tag89 == 2) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                __tag89.setBodyContent((BodyContent) out);
                                __tag89.doInitBody();
                              }
                              do {
                                _bw.write(_wl_block39Bytes, "\n\n        ");
                                Element __tag90 = null;
                                int __result__tag90 = 0;
                                if (__tag90 == null) {
                                  __tag90 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __tag90);
                                }
                                __tag90.setPageContext(pageContext);
                                __tag90.setParent(__tag89);
                                __tag90.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                _activeTag = __tag90;
                                __result__tag90 = __tag90.doStartTag();
                                if (__result__tag90 != 0) {
                                  try {
                                    if (__result__tag90 == 2) {
                                      out = pageContext.pushBody();
                                      _bw = (ByteWriter) out;
                                      __tag90.setBodyContent((BodyContent) out);
                                      __tag90.doInitBody();
                                    }
                                    do {
                                      _bw.write(_wl_block43Bytes, "\n            ");
                                      // The table and its four columns are set up exactly as in
                                      // the proxy branch and use the same delegates.
                                      SimpleTableTag __tag91 = null;
                                      int __result__tag91 = 0;
                                      if (__tag91 == null) {
                                        __tag91 = new SimpleTableTag();
                                        DependencyInjectionHelper.inject(pageContext, __tag91);
                                      }
                                      __tag91.setPageContext(pageContext);
                                      __tag91.setParent(__tag90);
                                      __tag91.setId((String) JspRuntimeUtils.convertType("policyPropertiesTable", String.class, "id"));
                                      __tag91.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                      __tag91.setCollection(form.getPolicies());
                                      __tag91.setNullOrEmptyString(Text.NO_DATA_POLICY_PROPERTY.get(request));
                                      _activeTag = __tag91;
                                      __result__tag91 = __tag91.doStartTag();
                                      if (__result__tag91 != 0) {
                                        try {
                                          if (__result__tag91 == 2) {
                                            out = pageContext.pushBody();
                                            _bw = (ByteWriter) out;
                                            __tag91.setBodyContent((BodyContent) out);
                                            __tag91.doInitBody();
                                          }
                                          do {
                                            _bw.write(_wl_block44Bytes, "\n\n                ");
                                            SimpleColumnTag __tag92 = null;
                                            int __result__tag92 = 0;
                                            if (__tag92 == null) {
                                              __tag92 = new SimpleColumnTag();
                                              DependencyInjectionHelper.inject(pageContext, __tag92);
                                            }
                                            __tag92.setPageContext(pageContext);
                                            __tag92.setParent(__tag91);
                                            __tag92.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                            __tag92.setDelegate(policyNameDlg);
                                            __tag92.setValign((String) JspRuntimeUtils.convertType("top", String.class, "valign"));
                                            __tag92.setWidth((String) JspRuntimeUtils.convertType("40%", String.class, "width"));
                                            _activeTag = __tag92;
                                            __result__tag92 = __tag92.doStartTag();
                                            if (__tag92.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag92);
                                              return;
                                            }
                                            _activeTag = __tag92.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag92);
                                            __tag92.release();

                                            _bw.write(_wl_block44Bytes, "\n\n                ");
                                            SimpleColumnTag __tag93 = null;
                                            int __result__tag93 = 0;
                                            if (__tag93 == null) {
                                              __tag93 = new SimpleColumnTag();
                                              DependencyInjectionHelper.inject(pageContext, __tag93);
                                            }
                                            __tag93.setPageContext(pageContext);
                                            __tag93.setParent(__tag91);
                                            __tag93.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                            __tag93.setDelegate(propNameDlg);
                                            __tag93.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                            __tag93.setWidth((String) JspRuntimeUtils.convertType("30%", String.class, "width"));
                                            _activeTag = __tag93;
                                            __result__tag93 = __tag93.doStartTag();
                                            if (__tag93.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag93);
                                              return;
                                            }
                                            _activeTag = __tag93.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag93);
                                            __tag93.release();

                                            _bw.write(_wl_block44Bytes, "\n\n                ");
                                            SimpleColumnTag __tag94 = null;
                                            int __result__tag94 = 0;
                                            if (__tag94 == null) {
                                              __tag94 = new SimpleColumnTag();
                                              DependencyInjectionHelper.inject(pageContext, __tag94);
                                            }
                                            __tag94.setPageContext(pageContext);
                                            __tag94.setParent(__tag91);
                                            __tag94.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                            __tag94.setDelegate(defaultValueDlg);
                                            __tag94.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                            __tag94.setWidth((String) JspRuntimeUtils.convertType("15%", String.class, "width"));
                                            _activeTag = __tag94;
                                            __result__tag94 = __tag94.doStartTag();
                                            if (__tag94.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag94);
                                              return;
                                            }
                                            _activeTag = __tag94.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag94);
                                            __tag94.release();

                                            _bw.write(_wl_block44Bytes, "\n\n                ");
                                            SimpleColumnTag __tag95 = null;
                                            int __result__tag95 = 0;
                                            if (__tag95 == null) {
                                              __tag95 = new SimpleColumnTag();
                                              DependencyInjectionHelper.inject(pageContext, __tag95);
                                            }
                                            __tag95.setPageContext(pageContext);
                                            __tag95.setParent(__tag91);
                                            __tag95.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
                                            __tag95.setDelegate(overrideValueDlg);
                                            __tag95.setCellClass((String) JspRuntimeUtils.convertType("table_cell_data_no_bg_padding", String.class, "cellClass"));
                                            __tag95.setWidth((String) JspRuntimeUtils.convertType("15%", String.class, "width"));
                                            _activeTag = __tag95;
                                            __result__tag95 = __tag95.doStartTag();
                                            if (__tag95.doEndTag() == 5) {
                                              _activeTag = null;
                                              _releaseTags(pageContext, __tag95);
                                              return;
                                            }
                                            _activeTag = __tag95.getParent();
                                            DependencyInjectionHelper.preDestroy(pageContext, __tag95);
                                            __tag95.release();
                                            _bw.write(_wl_block50Bytes, "\n\n            ");
                                          } while (__tag91.doAfterBody() == 2);
                                        } finally {
                                          if (__result__tag91 == 2) {
                                            out = pageContext.popBody();
                                            _bw = (ByteWriter) out;
                                          }
                                        }
                                      }
                                      if (__tag91.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag91);
                                        return;
                                      }
                                      _activeTag = __tag91.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag91);
                                      __tag91.release();
                                      _bw.write(_wl_block42Bytes, "\n        ");
                                    } while (__tag90.doAfterBody() == 2);
                                  } finally {
                                    if (__result__tag90 == 2) {
                                      out = pageContext.popBody();
                                      _bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (__tag90.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag90);
                                  return;
                                }
                                _activeTag = __tag90.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag90);
                                __tag90.release();

                                _bw.write(_wl_block54Bytes, "\n\n\n    ");
                                // Hidden showOwsmPolicyOverrides sits inside the override values
                                // row, as it does in the proxy branch.
                                Element __tag96 = null;
                                int __result__tag96 = 0;
                                if (__tag96 == null) {
                                  __tag96 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __tag96);
                                }
                                __tag96.setPageContext(pageContext);
                                __tag96.setParent(__tag89);
                                __tag96.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                __tag96.setName("showOwsmPolicyOverrides");
                                __tag96.setValue(String.valueOf(form.getShowOwsmPolicyOverrides()));
                                _activeTag = __tag96;
                                __result__tag96 = __tag96.doStartTag();
                                if (__tag96.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag96);
                                  return;
                                }
                                _activeTag = __tag96.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag96);
                                __tag96.release();
                                _bw.write(_wl_block40Bytes, "\n\n    ");
                              } while (__tag89.doAfterBody() == 2);
                            } finally {
                              if (__result__tag89 == 2) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (__tag89.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag89);
                            return;
                          }
                          _activeTag = __tag89.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag89);
                          __tag89.release();
                          _bw.write(_wl_block0Bytes, "\n");
                          _bw.write(_wl_block0Bytes, "\n");
                        }
                        else {
                          // Every remaining business service gets a WS-Security group as the first
                          // group, with the outbound service account field and its Browse button.
                          _bw.write(_wl_block43Bytes, "\n            ");

                          FormTableGroup __tag97 = null;
                          int __result__tag97 = 0;
                          if (__tag97 == null) {
                            __tag97 = new FormTableGroup();
                            DependencyInjectionHelper.inject(pageContext, __tag97);
                          }
                          __tag97.setPageContext(pageContext);
                          __tag97.setParent(__tag15);
                          __tag97.setId("WsSecurity");
                          __tag97.setTitle(ServiceText.WEB_SERVICES_SECURITY_CONFIGURATION_TITLE);
                          __tag97.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag97.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                          __tag97.setHelp(ServiceText.WS_SECURITY_HELP);
                          _activeTag = __tag97;
                          __result__tag97 = __tag97.doStartTag();
                          if (__tag97.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag97);
                            return;
                          }
                          _activeTag = __tag97.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag97);
                          __tag97.release();

                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");
                          SimpleFormRow __tag98 = null;
                          int __result__tag98 = 0;
                          if (__tag98 == null) {
                            __tag98 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, __tag98);
                          }
                          __tag98.setPageContext(pageContext);
                          __tag98.setParent(__tag15);
                          __tag98.setName("accountname");
                          __tag98.setLabel(ServiceText.SEC_OUTBOUND_ACCOUNT);
                          __tag98.setStyleLabel((String) JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
                          __tag98.setLabelwidth((String) JspRuntimeUtils.convertType("1%", String.class, "labelwidth"));
                          __tag98.setDescription(ServiceText.SEC_OUTBOUND_ACCOUNT_INFO);
                          _activeTag = __tag98;
                          __result__tag98 = __tag98.doStartTag();
                          if (__result__tag98 != 0) {
                            try {
                              if (__result__tag98 == 2) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                __tag98.setBodyContent((BodyContent) out);
                                __tag98.doInitBody();
                              }
                              do {
                                _bw.write(_wl_block44Bytes, "\n\n                ");
                                Element __tag99 = null;
                                int __result__tag99 = 0;
                                if (__tag99 == null) {
                                  __tag99 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, __tag99);
                                }
                                __tag99.setPageContext(pageContext);
                                __tag99.setParent(__tag98);
                                __tag99.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                _activeTag = __tag99;
                                __result__tag99 = __tag99.doStartTag();
                                if (__result__tag99 != 0) {
                                  try {
                                    if (__result__tag99 == 2) {
                                      out = pageContext.pushBody();
                                      _bw = (ByteWriter) out;
                                      __tag99.setBodyContent((BodyContent) out);
                                      __tag99.doInitBody();
                                    }
                                    do {
                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                      Element __tag100 = null;
                                      int __result__tag100 = 0;
                                      if (__tag100 == null) {
                                        __tag100 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, __tag100);
                                      }
                                      __tag100.setPageContext(pageContext);
                                      __tag100.setParent(__tag99);
                                      __tag100.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                      __tag100.setName("accountname");
                                      // The account textbox has size 40, is prefilled from the
                                      // form, and is disabled without edit rights.
                                      __tag100.setValue(form.getAccountname());
                                      __tag100.setDisabled(!canEditSecurity);
                                      __tag100.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                      _activeTag = __tag100;
                                      __result__tag100 = __tag100.doStartTag();
                                      if (__tag100.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag100);
                                        return;
                                      }
                                      _activeTag = __tag100.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag100);
                                      __tag100.release();

                                      _bw.write(_wl_block53Bytes, "\n                    ");
                                      ActionButton __tag101 = null;
                                      int __result__tag101 = 0;
                                      if (__tag101 == null) {
                                        __tag101 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, __tag101);
                                      }
                                      __tag101.setPageContext(pageContext);
                                      __tag101.setParent(__tag99);
                                      __tag101.setLabel(Text.BROWSE);
                                      // Browse opens urlAccountsBrowser, which was built after the
                                      // browser filter was stored in the session.
                                      __tag101.setAction(urlAccountsBrowser);
                                      __tag101.setDisabled(!canEditSecurity);
                                      __tag101.setTitle(ServiceText.BROWSE_SVC_ACCOUNTS);
                                      _activeTag = __tag101;
                                      __result__tag101 = __tag101.doStartTag();
                                      if (__tag101.doEndTag() == 5) {
                                        _activeTag = null;
                                        _releaseTags(pageContext, __tag101);
                                        return;
                                      }
                                      _activeTag = __tag101.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, __tag101);
                                      __tag101.release();
                                      _bw.write(_wl_block46Bytes, "\n                ");
                                    } while (__tag99.doAfterBody() == 2);
                                  } finally {
                                    if (__result__tag99 == 2) {
                                      out = pageContext.popBody();
                                      _bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (__tag99.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, __tag99);
                                  return;
                                }
                                _activeTag = __tag99.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __tag99);
                                __tag99.release();
                                _bw.write(_wl_block50Bytes, "\n\n            ");
                              } while (__tag98.doAfterBody() == 2);
                            } finally {
                              if (__result__tag98 == 2) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (__tag98.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag98);
                            return;
                          }
                          _activeTag = __tag98.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag98);
                          __tag98.release();

                          _bw.write(_wl_block50Bytes, "\n\n            ");
                          _bw.write(_wl_block43Bytes, "\n            ");
                          // Hidden showWsSecurity is also written in this branch.
                          Element __tag102 = null;
                          int __result__tag102 = 0;
                          if (__tag102 == null) {
                            __tag102 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __tag102);
                          }
                          __tag102.setPageContext(pageContext);
                          __tag102.setParent(__tag15);
                          __tag102.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                          __tag102.setName("showWsSecurity");
                          __tag102.setValue(String.valueOf(form.getShowWsSecurity()));
                          _activeTag = __tag102;
                          __result__tag102 = __tag102.doStartTag();
                          if (__tag102.doEndTag() == 5) {
                            _activeTag = null;
                            _releaseTags(pageContext, __tag102);
                            return;
                          }
                          _activeTag = __tag102.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __tag102);
                          __tag102.release();
                          _bw.write(_wl_block1Bytes, "\n\n");
                        }
                        _bw.write(_wl_block43Bytes, "\n            ");
                        _bw.write(_wl_block43Bytes, "\n            ");
                        // Hidden returntourl is written for every kind of service, after the
                        // branch-specific groups.
                        Element __tag103 = null;
                        int __result__tag103 = 0;
                        if (__tag103 == null) {
                          __tag103 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __tag103);
                        }
                        __tag103.setPageContext(pageContext);
                        __tag103.setParent(__tag15);
                        __tag103.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                        __tag103.setName("returntourl");
                        __tag103.setValue(returnToUrl);
                        _activeTag = __tag103;
                        __result__tag103 = __tag103.doStartTag();
                        if (__tag103.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag103);
                          return;
                        }
                        _activeTag = __tag103.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag103);
                        __tag103.release();
                        _bw.write(_wl_block42Bytes, "\n        ");
                      } while (__tag15.doAfterBody() == 2);
                    } finally {
                      if (__result__tag15 == 2) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                      }
                    }
                  }
                  // The FormTable closes after all groups, so every row above is nested in it.
                  if (__tag15.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag15);
                    return;
                  }
                  _activeTag = __tag15.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag15);
                  __tag15.release();

                  _bw.write(_wl_block39Bytes, "\n\n        ");
                  // Spacer row above the button bar, with the form as parent.
                  if (_jsp__tag104(request, response, pageContext, _activeTag, __tag14)) {
                    return;
                  }
                  _bw.write(_wl_block39Bytes, "\n\n        ");

                  Element __tag105 = null;
                  int __result__tag105 = 0;
                  if (__tag105 == null) {
                    __tag105 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __tag105);
                  }
                  __tag105.setPageContext(pageContext);
                  __tag105.setParent(__tag14);
                  __tag105.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                  _activeTag = __tag105;
                  __result__tag105 = __tag105.doStartTag();
                  if (__result__tag105 != 0) {
                    try {
                      if (__result__tag105 == 2) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __tag105.setBodyContent((BodyContent) out);
                        __tag105.doInitBody();
                      }
                      do {
                        _bw.write(_wl_block43Bytes, "\n            ");
                        // Back is always enabled and goes to backUrl.
                        ActionButton __tag106 = null;
                        int __result__tag106 = 0;
                        if (__tag106 == null) {
                          __tag106 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __tag106);
                        }
                        __tag106.setPageContext(pageContext);
                        __tag106.setParent(__tag105);
                        __tag106.setLabel(Text.BACK);
                        __tag106.setAction(backUrl);
                        _activeTag = __tag106;
                        __result__tag106 = __tag106.doStartTag();
                        if (__tag106.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag106);
                          return;
                        }
                        _activeTag = __tag106.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag106);
                        __tag106.release();

                        _bw.write(_wl_block50Bytes, "\n\n            ");
                        Element __tag107 = null;
                        int __result__tag107 = 0;
                        if (__tag107 == null) {
                          __tag107 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __tag107);
                        }
                        __tag107.setPageContext(pageContext);
                        __tag107.setParent(__tag105);
                        __tag107.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        // Separator icons sit between Back, Update and Reset.
                        __tag107.setIcon(Icon.ICON_WIZ_SEP);
                        _activeTag = __tag107;
                        __result__tag107 = __tag107.doStartTag();
                        if (__tag107.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag107);
                          return;
                        }
                        _activeTag = __tag107.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag107);
                        __tag107.release();

                        _bw.write(_wl_block50Bytes, "\n\n            ");
                        // Update posts submit_update. Like Reset, it is disabled without edit
                        // rights.
                        SubmitButton __tag108 = null;
                        int __result__tag108 = 0;
                        if (__tag108 == null) {
                          __tag108 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, __tag108);
                        }
                        __tag108.setPageContext(pageContext);
                        __tag108.setParent(__tag105);
                        __tag108.setLabel(Text.UPDATE);
                        __tag108.setName("submit_update");
                        __tag108.setDisabled(!canEditSecurity);
                        __tag108.setForm(formname);
                        _activeTag = __tag108;
                        __result__tag108 = __tag108.doStartTag();
                        if (__tag108.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag108);
                          return;
                        }
                        _activeTag = __tag108.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag108);
                        __tag108.release();

                        _bw.write(_wl_block50Bytes, "\n\n            ");
                        Element __tag109 = null;
                        int __result__tag109 = 0;
                        if (__tag109 == null) {
                          __tag109 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __tag109);
                        }
                        __tag109.setPageContext(pageContext);
                        __tag109.setParent(__tag105);
                        __tag109.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        __tag109.setIcon(Icon.ICON_WIZ_SEP);
                        _activeTag = __tag109;
                        __result__tag109 = __tag109.doStartTag();
                        if (__tag109.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag109);
                          return;
                        }
                        _activeTag = __tag109.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag109);
                        __tag109.release();

                        _bw.write(_wl_block50Bytes, "\n\n            ");
                        // Reset posts submit_reset, which lets the server decide what to restore.
                        SubmitButton __tag110 = null;
                        int __result__tag110 = 0;
                        if (__tag110 == null) {
                          __tag110 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, __tag110);
                        }
                        __tag110.setPageContext(pageContext);
                        __tag110.setParent(__tag105);
                        __tag110.setLabel(Text.RESET);
                        __tag110.setName("submit_reset");
                        __tag110.setDisabled(!canEditSecurity);
                        __tag110.setForm(formname);
                        _activeTag = __tag110;
                        __result__tag110 = __tag110.doStartTag();
                        if (__tag110.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, __tag110);
                          return;
                        }
                        _activeTag = __tag110.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag110);
                        __tag110.release();
                        _bw.write(_wl_block42Bytes, "\n        ");
                      } while (__tag105.doAfterBody() == 2);
                    } finally {
                      if (__result__tag105 == 2) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                      }
                    }
                  }
                  if (__tag105.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag105);
                    return;
                  }
                  _activeTag = __tag105.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag105);
                  __tag105.release();

                  _bw.write(_wl_block39Bytes, "\n\n        ");
                  // The status script is written inside the form body after the buttons, once all
                  // messages have been collected.
                  _bw.write(_wl_block59Bytes, "<script type=\"text/javascript\">\n    var divId = '");
                  out.print(String.valueOf("status_message_div"));
                  _bw.write(_wl_block60Bytes, "';\n    var tableId = '");
                  out.print(String.valueOf("status_messages_table"));
                  _bw.write(_wl_block61Bytes, "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
                  // Each collected message becomes one array line in list order: the save warning
                  // first, then the Owsm warning.
                  if ( statusList.size() > 0 ) {
                    for ( String st_msg : statusList ) {
                      _bw.write(_wl_block62Bytes, "\n                additionalMessages[index++] = '");
                      out.print(String.valueOf(st_msg));
                      _bw.write(_wl_block63Bytes, "';\n    ");
                    }
                  }
                  _bw.write(_wl_block64Bytes, "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
                  _bw.write(_wl_block40Bytes, "\n\n    ");
                } while (__tag14.doAfterBody() == 2);
              } finally {
                if (__result__tag14 == 2) {
                  out = pageContext.popBody();
                  _bw = (ByteWriter) out;
                }
              }
            }
            // When the form closes, _activeTag goes back to the TaskLayout before the group-state
            // script is written.
            if (__tag14.doEndTag() == 5) {
              _activeTag = null;
              _releaseTags(pageContext, __tag14);
              return;
            }
            _activeTag = __tag14.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag14);
            __tag14.release();

            // restore the expanded or collapsed state of each group
            _bw.write(_wl_block65Bytes, "\n\n    <script type=\"text/javascript\">\n");
            // Only proxies get open or close calls; for a business service the script stays empty.
            // GeneralConfig and AccessControl are always drawn for proxies, so they are always
            // addressed. The other groups are addressed only under the same flags that drew them,
            // because openGroup and closeGroup read properties of the elements they look up.
            if (svcObj.isProxy()) {
              // Example: with expandGeneralConfig false, the output is closeGroup('GeneralConfig',
              // 'banner_group_top_border').
              if (expandGeneralConfig) {
                _bw.write(_wl_block66Bytes, "\n            openGroup('");
                out.print(String.valueOf("GeneralConfig"));
                _bw.write(_wl_block67Bytes, "', 'banner_group_top_border')\n");
              } else {
                _bw.write(_wl_block68Bytes, "\n            closeGroup('");
                out.print(String.valueOf("GeneralConfig"));
                _bw.write(_wl_block67Bytes, "', 'banner_group_top_border')\n");
              }
              _bw.write(_wl_block1Bytes, "\n\n");
              // Overrides are addressed only when showOwsmPolicyOverrides drew the group.
              if ( showOwsmPolicyOverrides ) {
                if ( expandPolicyOverrides ) {
                  _bw.write(_wl_block69Bytes, "\n                openGroup('");
                  out.print(String.valueOf("OwsmPolicyOverrides"));
                  _bw.write(_wl_block70Bytes, "')\n");
                } else {
                  _bw.write(_wl_block71Bytes, "\n                closeGroup('");
                  out.print(String.valueOf("OwsmPolicyOverrides"));
                  _bw.write(_wl_block70Bytes, "')\n");
                }
              }
              _bw.write(_wl_block1Bytes, "\n\n");
              if (expandAccessControl) {
                _bw.write(_wl_block66Bytes, "\n            openGroup('");
                out.print(String.valueOf("AccessControl"));
                _bw.write(_wl_block70Bytes, "')\n");
              } else {
                _bw.write(_wl_block68Bytes, "\n            closeGroup('");
                out.print(String.valueOf("AccessControl"));
                _bw.write(_wl_block70Bytes, "')\n");
              }
              _bw.write(_wl_block1Bytes, "\n\n");
              if ( showCustomAuth ) {
                // expandCustomAtn keeps the group open while custom authentication is enabled,
                // whatever the posted show flag says.
                if ( expandCustomAtn ) {
                  _bw.write(_wl_block69Bytes, "\n                openGroup('");
                  out.print(String.valueOf("CustomAuthentication"));
                  _bw.write(_wl_block72Bytes, "');\n");
                } else {
                  _bw.write(_wl_block71Bytes, "\n                closeGroup('");
                  out.print(String.valueOf("CustomAuthentication"));
                  _bw.write(_wl_block72Bytes, "');\n");
                }
              }
              _bw.write(_wl_block1Bytes, "\n\n");
              // WsSecurity is opened or closed only when showProcessWssHeader drew the proxy's
              // WS-Security group.
              if ( showProcessWssHeader ) {
                if ( expandWsSecurity ) {
                  _bw.write(_wl_block69Bytes, "\n                openGroup('");
                  out.print(String.valueOf("WsSecurity"));
                  _bw.write(_wl_block70Bytes, "')\n");
                } else {
                  _bw.write(_wl_block71Bytes, "\n                closeGroup('");
                  out.print(String.valueOf("WsSecurity"));
                  _bw.write(_wl_block70Bytes, "')\n");
                }
              }
            }
            // Closes the group-state script, which is the last output inside the TaskLayout body.
            _bw.write(_wl_block73Bytes, "\n    </script>\n\n");
          } while (__tag1.doAfterBody() == 2);
        } finally {
          if (__result__tag1 == 2) {
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      // The TaskLayout ends after its body is popped. A SKIP_PAGE result here still skips PageEnd.
      if (__tag1.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, __tag1);
        return;
      }
      _activeTag = __tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __tag1);
      __tag1.release();

      _bw.write(_wl_block74Bytes, "\n\n\n");
      // PageEnd is rendered through a helper with a null parent, as a top-level tag like
      // PageStart.
      if (_jsp__tag111(request, response, pageContext, _activeTag, null)) {
        return;
      }
      _bw.write(_wl_block0Bytes, "\n");
    }
    catch( Throwable __ee )
    {
      // SkipPageException ends the response quietly. Any other Throwable pops every pushed body
      // until out is the original writer, releases the open handler chain from _activeTag, and
      // passes the error to the page context, which uses the error page set at creation.
      if (!(__ee instanceof SkipPageException)) {
        // Example: with three bodies pushed, the loop pops three times and stops once out equals
        // _originalOut.
        for (; out != null && out != _originalOut; out = pageContext.popBody()) {}
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(__ee);
      }
    }
  }

    /**
     * Renders a newrow Element with spacing 10 under the TaskLayout, as a spacer before the tab
     * strip. It returns true only when doEndTag answered Tag.SKIP_PAGE, after releasing the chain,
     * so the caller can return at once. It writes through pageContext.getOut, the writer currently
     * on top of the body stack, so output lands where the caller is writing.
     */
    private boolean _jsp__tag4(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        // Tag.SKIP_PAGE is 5, the value the inline code in _jspService compares against.
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        // currentTag only exists inside this helper; the caller's _activeTag does not change.
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same spacer as _jsp__tag4, also with spacing 10 under the TaskLayout, used between the tab
     * strip and the form.
     */
    private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, TaskLayout parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 5 under the message access control row, drawn before the service-level
     * policy link.
     */
    private boolean _jsp__tag43(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Same spacer with spacing 5, called once per operation before that operation's link.
     */
    private boolean _jsp__tag47(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Empty label 20 wide that indents an operation row inside its include element. It has no
     * body, so only doEndTag matters.
     */
    private boolean _jsp__tag49(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
        tag.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
        tag.setWidth((String)JspRuntimeUtils.convertType("20", String.class, "width"));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 4 between the None radio and the user and password radio.
     */
    private boolean _jsp__tag56(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 4 between the user and password radio and the custom token radio.
     */
    private boolean _jsp__tag58(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("4")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Renders the empty options cell of the property input row. Unlike the other helpers, this tag
     * has a body, so the doStartTag result decides whether the cell text is written, buffered or
     * skipped.
     */
    private boolean _jsp__tag82(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleTableRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        SimpleTableCell tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new SimpleTableCell();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        currentTag = tag;
        result = tag.doStartTag();
        // SKIP_BODY skips the cell text entirely and goes straight to doEndTag.
        if (result != Tag.SKIP_BODY) {
            try {
                // For EVAL_BODY_BUFFERED, a BodyContent is pushed and byteWriter is moved to it,
                // so the cell text is captured for the tag.
                if (result == BodyTag.EVAL_BODY_BUFFERED) {
                    final BodyContent bc = pageContext.pushBody();
                    byteWriter = (ByteWriter)bc;
                    tag.setBodyContent(bc);
                    tag.doInitBody();
                }
                do {
                    // Writes the empty table cell and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    byteWriter.write(_wl_block58Bytes, "\n                            <td>&nbsp;</td>\n                        ");
                } while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            finally {
                // Pops the body only if one was pushed, so the caller's writer is on top again
                // before doEndTag.
                if (result == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    byteWriter = (ByteWriter)out;
                }
            }
        }
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 1 between the properties table and the add button.
     */
    private boolean _jsp__tag83(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("1")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 10 after the add button, at the end of the context properties row.
     */
    private boolean _jsp__tag85(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Spacer with spacing 10 under the form tag, before the Back, Update and Reset buttons.
     */
    private boolean _jsp__tag104(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        Element tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new Element();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        tag.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }

    /**
     * Renders PageEnd, the counterpart of PageStart, as the last tag of the page. Its parent is
     * always null, whatever the caller passes.
     */
    private boolean _jsp__tag111(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
        JspTag currentTag = activeTag;
        final JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter)out;
        PageEnd tag = null;
        int result = Tag.SKIP_BODY;
        if (tag == null) {
            tag = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, tag);
        }
        tag.setPageContext(pageContext);
        // The parent argument is not applied; PageEnd is always top-level.
        tag.setParent(null);
        currentTag = tag;
        result = tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            currentTag = null;
            _releaseTags(pageContext, tag);
            return true;
        }
        currentTag = tag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tag);
        tag.release();
        return false;
    }


}

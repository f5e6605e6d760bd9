package jsp_servlet._jsp._resources._alertdestinations;

import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.console.resources.alertdestinations.Destination;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.alertdestinations.DestinationsUIHelper;
import com.bea.alsb.console.resources.alertdestinations.forms.DestinationForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Extends JspBase, which supplies the getServletConfig used by the methods below; implementing
 * StaleIndicator exposes _isStale, so the servlet context can be asked whether the page resource
 * it serves has changed.
 */
public final class __editalertdestination extends JspBase
  implements StaleIndicator
{
  /**
   * Releases a tag and every ancestor above it by following getParent links until null is reached.
   * A null start does nothing, so callers may pass _activeTag even when no tag is open. Callers
   * use it in two places: when a tag's doEndTag ends the page early, because the early return
   * skips the normal release calls of all enclosing tags; and from the exception handler, to free
   * whatever chain was open when the failure happened.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t)
  {
    // Every handler in the chain gets preDestroy, whether it is a classic Tag or a SimpleTag,
    // before the walk moves upward.
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag)) {
        // The parent is read into t before release is called, so the walk does not depend on what
        // release leaves in the handler. An exception from release is swallowed so that one
        // failing handler cannot stop its ancestors from being freed.
        Tag tmp = (Tag)t;
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        // A JspTag that is not a classic Tag is cast to SimpleTag; it gets no release call, only
        // the preDestroy above, and the walk continues with its parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * The servlet context is cast to StaleChecker, so a context that does not implement that
   * interface makes this call throw ClassCastException; the answer comes unchanged from
   * _staticIsStale.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Returns true exactly when the checker reports the EditAlertDestination.jsp resource stale
   * against the fixed values passed with its path, and false otherwise. Being static, it needs
   * only a StaleChecker and no servlet instance.
   */
  public static boolean _staticIsStale(StaleChecker sci) {
    if (sci.isResourceStale("/jsp/resources/alertdestinations/EditAlertDestination.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    // Starts true and is cleared by _getBytes if UTF-8 encoding fails. It must be declared above
    // the first byte-array field: static initializers run in textual order, and a declaration
    // placed later would reset the flag to true after the arrays had been built.
    return false; } private static boolean encodedBytesOk = true;
  /**
   * The one encoding used both to pre-encode the text blocks at class load and, on each request,
   * to initialise the writer, so the two agree. It is initialised before any _getBytes call for
   * the same textual-order reason as encodedBytesOk.
   */
  private static final String originalEncoding = "UTF-8".intern();

  /**
   * Encodes one text block as UTF-8 when the class loads. On UnsupportedEncodingException it
   * clears encodedBytesOk and returns null, leaving that block's byte field null; the flag is
   * later handed to the writer, and every write passes the text alongside the bytes. Each blockN
   * string is paired with a blockNBytes field holding its encoded form, and only the byte fields
   * plus literal copies of the text are used at write time.
   */
  private static byte[] _getBytes(String block) { try { return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException u) { encodedBytesOk = false; } return null; } private static final String block0 = "\n\n"; private static final byte[] block0Bytes = _getBytes("\n\n");

  /**
   * A single newline; together with the double newline of block0 it makes up the template
   * whitespace written at the very top of the response and in several other places where one line
   * break separates tags.
   */
  private static final String block1 = "\n";

  private static final byte[] block1Bytes = _getBytes("\n");

  /**
   * Opens the inline script and the addNewDest function up to the form lookup. _jspService prints
   * formId directly after it, so the browser receives document.forms["DestinationForm"] followed
   * by the rest of the assignment.
   */
  private static final String block2 = "\n\n<script language=\"javascript\">\n\n    function addNewDest( formId, type) {\n        var form = document.forms[\"";

  private static final byte[] block2Bytes = _getBytes("\n\n<script language=\"javascript\">\n\n    function addNewDest( formId, type) {\n        var form = document.forms[\"");

  /**
   * Closes the form lookup and opens a form.elements lookup. It is written twice, once in each
   * script function, and each time a field name passed through Utils.rewriteName is printed right
   * after it.
   */
  private static final String block3 = "\"];\n        form.elements[\"";

  private static final byte[] block3Bytes = _getBytes("\"];\n        form.elements[\"");

  /**
   * Completes the assignment of the type argument into the provider-type field and opens the
   * submitFormWithParam call; the rewritten name of the add parameter is printed as its second
   * argument.
   */
  private static final String block4 = "\"].value = type;\n        submitFormWithParam(formId, \"";

  private static final byte[] block4Bytes = _getBytes("\"].value = type;\n        submitFormWithParam(formId, \"");

  /**
   * Closes addNewDest, whose call ends with the literal third argument add, and starts
   * editOrDeleteDestinationTarget, which takes a target id, a target type and an editing flag;
   * formId is printed next for its own form lookup.
   */
  private static final String block5 = "\", \"add\")\n    }\n\n    function editOrDeleteDestinationTarget( targetId, targetType, isEditing)\n    {\n        var form = document.forms[\"";

  private static final byte[] block5Bytes = _getBytes("\", \"add\")\n    }\n\n    function editOrDeleteDestinationTarget( targetId, targetType, isEditing)\n    {\n        var form = document.forms[\"");

  /**
   * Stores targetType into the field whose rewritten destination_target_type name was printed just
   * before, then opens the element lookup for the action id field.
   */
  private static final String block6 = "\"].value = targetType;\n        form.elements[\"";

  private static final byte[] block6Bytes = _getBytes("\"].value = targetType;\n        form.elements[\"");

  /**
   * Stores targetId into the action id field and opens the lookup for the editing-flag field,
   * whose rewritten isediting name follows.
   */
  private static final String block7 = "\"].value = targetId;\n        form.elements[\"";

  private static final byte[] block7Bytes = _getBytes("\"].value = targetId;\n        form.elements[\"");

  /**
   * Stores isEditing, submits the whole form and closes the script element. The submitted values
   * travel in the hidden fields that _jspService writes at the end of the form, whose defaults are
   * set there.
   */
  private static final String block8 = "\"].value = isEditing;\n        form.submit();\n    }\n\n</script>\n\n";

  private static final byte[] block8Bytes = _getBytes("\"].value = isEditing;\n        form.submit();\n    }\n\n</script>\n\n");

  /**
   * Whitespace written first inside the task layout body, before the form tag starts; like every
   * block here it is part of the response text.
   */
  private static final String block9 = "\n\n\n    ";

  private static final byte[] block9Bytes = _getBytes("\n\n\n    ");

  /**
   * HTML comments such as the form-table marker are ordinary response text, so they appear in the
   * page source the browser receives; the same holds for the other blocks that carry comment
   * markers.
   */
  private static final String block10 = "\n\n        <!--  form table  -->\n        ";

  private static final byte[] block10Bytes = _getBytes("\n\n        <!--  form table  -->\n        ");

  private static final String block11 = "\n\n            <!-- the resource name -->\n            ";

  private static final byte[] block11Bytes = _getBytes("\n\n            <!-- the resource name -->\n            ");

  /**
   * The most reused separator: it is written before and after the resource-name elements, after
   * each radio pair, after each table's columns, and in the new-resource branch as well as the
   * existing-resource branch.
   */
  private static final String block12 = "\n                    ";

  private static final byte[] block12Bytes = _getBytes("\n                    ");

  private static final String block13 = "\n            ";

  private static final byte[] block13Bytes = _getBytes("\n            ");

  private static final String block14 = "\n\n            <!-- the resource description -->\n            ";

  private static final byte[] block14Bytes = _getBytes("\n\n            <!-- the resource description -->\n            ");

  private static final String block15 = "\n\n                ";

  private static final byte[] block15Bytes = _getBytes("\n\n                ");

  private static final String block16 = "\n\n            ";

  private static final byte[] block16Bytes = _getBytes("\n\n            ");

  private static final String block17 = "\n\n            <!-- alert to SNMP -->\n            ";

  private static final byte[] block17Bytes = _getBytes("\n\n            <!-- alert to SNMP -->\n            ");

  private static final String block18 = "\n\n                    ";

  private static final byte[] block18Bytes = _getBytes("\n\n                    ");

  private static final String block19 = "\n                        ";

  private static final byte[] block19Bytes = _getBytes("\n                        ");

  private static final String block20 = "\n\n                        ";

  private static final byte[] block20Bytes = _getBytes("\n\n                        ");

  private static final String block21 = "\n\n            <!-- alert to reporting-data-set -->\n            ";

  private static final byte[] block21Bytes = _getBytes("\n\n            <!-- alert to reporting-data-set -->\n            ");

  private static final String block22 = "\n\n            <!-- alert to log -->\n            ";

  private static final byte[] block22Bytes = _getBytes("\n\n            <!-- alert to log -->\n            ");

  private static final String block23 = "\n\n            <!-- alert to e-Mail recipients -->\n            ";

  private static final byte[] block23Bytes = _getBytes("\n\n            <!-- alert to e-Mail recipients -->\n            ");

  /**
   * Written before the e-mail recipient table; block28 carries the same comment text with one
   * extra leading newline and is written before the JMS table.
   */
  private static final String block24 = "\n                    <!-- List of all resources -->\n                    ";

  private static final byte[] block24Bytes = _getBytes("\n                    <!-- List of all resources -->\n                    ");

  private static final String block25 = "\n                ";

  private static final byte[] block25Bytes = _getBytes("\n                ");

  private static final String block26 = "\n                          ";

  private static final byte[] block26Bytes = _getBytes("\n                          ");

  private static final String block27 = "\n\n            <!-- alert to e-Mail and JMS -->\n            ";

  private static final byte[] block27Bytes = _getBytes("\n\n            <!-- alert to e-Mail and JMS -->\n            ");

  /**
   * Separator that introduces the JMS destination table inside its new-row cell.
   */
  private static final String block28 = "\n\n                    <!-- List of all resources -->\n                    ";

  private static final byte[] block28Bytes = _getBytes("\n\n                    <!-- List of all resources -->\n                    ");

  private static final String block29 = "\n\n        ";

  private static final byte[] block29Bytes = _getBytes("\n\n        ");

  private static final String block30 = "\n        ";

  private static final byte[] block30Bytes = _getBytes("\n        ");

  /**
   * Introduces the command-button group, written after the plain new row that _jsp__tag38 places
   * below the form table.
   */
  private static final String block31 = "\n\n\n        <!-- command buttons -->\n        ";

  private static final byte[] block31Bytes = _getBytes("\n\n\n        <!-- command buttons -->\n        ");

  /**
   * Final whitespace inside the form body, written after the last hidden field.
   */
  private static final String block32 = "\n    ";

  private static final byte[] block32Bytes = _getBytes("\n    ");
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Handles one request. All session and request data are gathered before the first tag runs, and
   * output is then produced strictly in document order. Because out and byteWriter are reassigned
   * whenever a tag buffers its body, each fixed-text write lands in whichever buffer is current at
   * that point. Any Throwable other than SkipPageException is routed to the page's error handling
   * after the open tags are released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException { ServletConfig config = getServletConfig();
    config.getServletContext();

    // Innermost tag that is currently open, or null at top level. It is set before each doStartTag
    // and moved back to the parent after each successful doEndTag, so the catch block can hand
    // exactly the open chain to _releaseTags.
    JspTag _activeTag = null;
    Object page = this;
    // Arguments follow JspFactory.getPageContext: error page /jsp/main/ErrorPage.jsp, a session
    // required, an 8192-byte buffer and auto-flush enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The content type is set as a raw header naming UTF-8, the same encoding as originalEncoding
    // used for the pre-encoded blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // out is declared as Object because it is reassigned to each pushed BodyContent as well as
    // holding the page writer. The page writer must be a ByteWriter, the type that offers the
    // write(byte[], String) call used for every fixed block; otherwise the cast throws
    // ClassCastException.
    Object out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    // Hands the writer the encoding name and whether the block byte arrays were produced, before
    // the first block is written.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembers the page-level writer so the catch block can pop pushed bodies until it is current
    // again.
    Object topOut = out;
    // getSession(true) creates a session when none exists, so session is never null here; the
    // attributes read from it below can still be absent.
    HttpSession session = request.getSession(true);
    try {
      // Template whitespace written before any data is read, so it reaches the buffer ahead of the
      // script and the tags.
      byteWriter.write(block0Bytes, "\n\n");
      byteWriter.write(block1Bytes, "\n");
      byteWriter.write(block1Bytes, "\n");
      byteWriter.write(block0Bytes, "\n\n");
      byteWriter.write(block1Bytes, "\n");
      byteWriter.write(block1Bytes, "\n");
      byteWriter.write(block0Bytes, "\n\n");
      // The form name used by the form tag, the script's document.forms lookups, both Add URLs and
      // the Save and Cancel buttons; the same string is the session key under which the form bean
      // is read.
      String formId = "DestinationForm";
      // The resource being created or edited comes from the session key object and its entry is
      // cast to Destination. A missing attribute makes getEntry throw NullPointerException, which
      // the outer catch passes to handlePageException.
      ResourceObject resObj = (ResourceObject)session.getAttribute("object");
      Destination entry = (Destination)resObj.getEntry();
      // The current e-mail and JMS targets. They feed the two tables, and their sizes are passed
      // to the option delegates, so a null list fails at size() below.
      ArrayList<AlertRuleActionObject> emailDestinations = entry.getEmailDestinaionList();
      ArrayList<AlertRuleActionObject> jmsDestinations = entry.getJmsDestinaionList();
      // Form bean holding the current field values; the name, description and every radio button
      // below read from it, so a missing bean fails at the first of those reads.
      DestinationForm form = (DestinationForm)session.getAttribute("DestinationForm");
      // Validation messages come from the Struts error attribute when it is present, and otherwise
      // from the request attribute vrslt. result stays null when neither is set, and it is passed
      // to the form table as its validator.
      ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result = errors != null ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");

      // For a new resource the title is built from NEW_ALERT_DESTINATION_TITLE and the TEXT_PATH
      // text for the parent location; for an existing one it is built from
      // EDIT_ALERT_DESTINATION_TITLE and the resource's full name. The same isNew test later picks
      // the browser title, the page id and the name input.
      String title = resObj.isNew() ? DestinationsText.NEW_ALERT_DESTINATION_TITLE.get(request, Constants.TEXT_PATH.get(request, resObj.getParentLocation())) : DestinationsText.EDIT_ALERT_DESTINATION_TITLE.get(request, resObj.getFullName());
      // Starts an empty list that receives one entry per provider option.
      List<ObjectPair> ACTION_PROVIDER_MENU = new ArrayList<ObjectPair>();

      TransportUIFactory.Option[] optArray = (TransportUIFactory.Option[])session.getAttribute("action_providers");
      // Adds one ObjectPair per option, formatted value first and raw value second, in array
      // order. An empty array leaves the list empty, and a missing action_providers attribute
      // throws NullPointerException at options.length.
      TransportUIFactory.Option[] options = optArray; int length = options.length; for (int i = 0; i < length; i++) { TransportUIFactory.Option opt = options[i];
        ACTION_PROVIDER_MENU.add(new ObjectPair(opt.getFormattedValue(), opt.getValue()));
      }
      // Option-column delegates for the two tables, each built from the number of targets in its
      // list and the key email or jms. These are the same keys that the Add links pass to
      // addNewDest.
      SimpleTableColumn.Delegate emailOptionsDlg = new DestinationsUIHelper.DestinationTargetOptionsDelegate(emailDestinations.size(), "email");
      SimpleTableColumn.Delegate jmsOptionsDlg = new DestinationsUIHelper.DestinationTargetOptionsDelegate(jmsDestinations.size(), "jms");

      // With formId DestinationForm this yields javascript:addNewDest('DestinationForm','email');
      // and the JMS URL differs only in jms. The Add buttons take these strings as their actions,
      // and addNewDest is the script function written just after PageStart.
      String addEmailUrl = "javascript:addNewDest('" + formId + "','" + "email" + "');";
      String addJmsUrl = "javascript:addNewDest('" + formId + "','" + "jms" + "');";
      // Browser title and page id switch together on isNew: Resources_CreateAlertDestination for a
      // new resource and Resources_EditAlertDestination otherwise, both handed to PageStart.
      Text browserTitle = resObj.isNew() ? DestinationsText.NEW_ALERT_DESTINATION_TITLE1 : DestinationsText.EDIT_ALERT_DESTINATION_TITLE1;
      String jspId = resObj.isNew() ? "Resources_CreateAlertDestination" : "Resources_EditAlertDestination";

      byteWriter.write(block0Bytes, "\n\n");

      // Every tag below follows the same life cycle: a fresh handler, injection, page context and
      // parent, attribute setters, doStartTag, doEndTag, then preDestroy and release. The null
      // test always passes because the variable was just set to null, so each use gets its own new
      // handler.
      PageStart pageStart = null;

      int pageStartResult = 0;

      if (pageStart == null) {
        pageStart = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      // A null parent makes PageStart a top-level tag, outside every other tag on the page.
      pageStart.setParent(null);
      pageStart.setBrowserTitle(browserTitle);
      pageStart.setJspId(jspId);
      // _activeTag is set before doStartTag so that an exception thrown inside the tag still gets
      // this handler released by the catch block.
      _activeTag = pageStart;

      // PageStart contributes no body: the start result is recorded and the page goes straight on
      // to doEndTag.
      pageStartResult = pageStart.doStartTag();
      // doEndTag returning 5 (Tag.SKIP_PAGE) ends the page: the tag and its ancestors are
      // released, nothing more is written and the method returns. Any other result, normally
      // Tag.EVAL_PAGE, moves the active pointer back to the parent, which here is null.
      if (pageStart.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, pageStart);
        return;
      }
      else {
        _activeTag = pageStart.getParent();
      }
      // preDestroy and release run after _activeTag has moved to the parent, so an exception
      // raised later does not release this handler a second time.
      DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();
      // The script text is interleaved with runtime values. formId is printed as it is, while
      // field and parameter names go through Utils.rewriteName, so the script refers to the names
      // as rewritten for this page context.
      byteWriter.write(block2Bytes, "\n\n<script language=\"javascript\">\n\n    function addNewDest( formId, type) {\n        var form = document.forms[\"");
      ((JspWriter)out).print(String.valueOf(formId));
      byteWriter.write(block3Bytes, "\"];\n        form.elements[\"");
      ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "action_provider_type")));
      // After the type is stored, addNewDest calls submitFormWithParam with the form id, the
      // rewritten add name and the literal add.
      byteWriter.write(block4Bytes, "\"].value = type;\n        submitFormWithParam(formId, \"");
      ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "add")));
      byteWriter.write(block5Bytes, "\", \"add\")\n    }\n\n    function editOrDeleteDestinationTarget( targetId, targetType, isEditing)\n    {\n        var form = document.forms[\"");
      ((JspWriter)out).print(String.valueOf(formId));
      // Second function: the same form lookup, then three assignments to the target-type,
      // action-id and editing-flag fields, each addressed through rewriteName.
      byteWriter.write(block3Bytes, "\"];\n        form.elements[\"");
      ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "destination_target_type")));
      byteWriter.write(block6Bytes, "\"].value = targetType;\n        form.elements[\"");
      ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "action_id")));
      byteWriter.write(block7Bytes, "\"].value = targetId;\n        form.elements[\"");
      ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "isediting")));
      // The closing block submits the form once the three fields are set and ends the script
      // element.
      byteWriter.write(block8Bytes, "\"].value = isEditing;\n        form.submit();\n    }\n\n</script>\n\n");

      // TaskLayout wraps the rest of the page body with the alert-destination icon, the title
      // computed above and the fixed edit description; the description is the edit text even when
      // the resource is new.
      TaskLayout taskLayout = null;

      int taskLayoutResult = 0;

      if (taskLayout == null) {
        taskLayout = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayout);
      }
      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);
      // The icon, title and description must be set before doStartTag, because the handler
      // receives nothing else before it starts.
      taskLayout.setIcon(Icon.ICON_RESOURCES_ALERT_DESTINATIONS);
      taskLayout.setTitle(title);
      taskLayout.setDescription(DestinationsText.EDIT_ALERT_DESTINATION_DESC);
      _activeTag = taskLayout;

      // For tags with a body, a doStartTag result of 0 (SKIP_BODY) skips the body entirely. A
      // result of 2 (EVAL_BODY_BUFFERED) pushes a BodyContent, repoints out and byteWriter at it
      // and calls doInitBody, while any other nonzero value writes the body straight to the
      // current writer. The same structure repeats for every tag that has a body.
      taskLayoutResult = taskLayout.doStartTag();
      if (taskLayoutResult != 0) {
        try {
          // setBodyContent must come before doInitBody, and both after pushBody, so the handler
          // sees the buffer that the body text below is written into.
          if (taskLayoutResult == 2) {
            out = pageContext.pushBody();
            byteWriter = (ByteWriter)out;
            taskLayout.setBodyContent((BodyContent)out);
            taskLayout.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns 2
          // (IterationTag.EVAL_BODY_AGAIN); each pass rebuilds the nested tags from scratch with
          // new handlers.
          do {
            byteWriter.write(block9Bytes, "\n\n\n    ");

            SimpleFormTag simpleForm = null;

            int simpleFormResult = 0;

            if (simpleForm == null) {
              simpleForm = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, simpleForm);
            }
            // The form posts to ACTION_EDIT_RESOURCE under the name DestinationForm at full width,
            // and it is nested under taskLayout.
            simpleForm.setPageContext(pageContext);
            simpleForm.setParent(taskLayout);
            simpleForm.setAction(Actions.ACTION_EDIT_RESOURCE);
            simpleForm.setName(formId);
            simpleForm.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            _activeTag = simpleForm;

            simpleFormResult = simpleForm.doStartTag();
            if (simpleFormResult != 0) {
              try {
                if (simpleFormResult == 2) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out;
                  simpleForm.setBodyContent((BodyContent)out);
                  simpleForm.doInitBody();
                }
                do {
                  byteWriter.write(block10Bytes, "\n\n        <!--  form table  -->\n        ");

                  FormTable formTable = null;

                  int formTableResult = 0;

                  if (formTable == null) {
                    formTable = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, formTable);
                  }
                  formTable.setPageContext(pageContext);
                  formTable.setParent(simpleForm);
                  // The validation result, possibly null, goes to the form table that encloses
                  // every field row, before the table starts.
                  formTable.setValidator(result);
                  _activeTag = formTable;

                  formTableResult = formTable.doStartTag();
                  if (formTableResult != 0) {
                    try {
                      if (formTableResult == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTable.setBodyContent((BodyContent)out);
                        formTable.doInitBody();
                      }
                      do {
                        // Resource-name row: required, labelled and described from Constants, and
                        // holding the input whose shape depends on whether the resource is new.
                        byteWriter.write(block11Bytes, "\n\n            <!-- the resource name -->\n            ");

                        SimpleFormRow resourceNameRow = null;

                        int resourceNameRowResult = 0;

                        if (resourceNameRow == null) {
                          resourceNameRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, resourceNameRow);
                        }
                        resourceNameRow.setPageContext(pageContext);
                        resourceNameRow.setParent(formTable);
                        resourceNameRow.setName("resourcename");
                        resourceNameRow.setLabel(Constants.TEXT_RESOURCE_NAME_LABEL);
                        resourceNameRow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        resourceNameRow.setDescription(Constants.TEXT_RESOURCE_NAME_INFO);
                        _activeTag = resourceNameRow;

                        // The row's start result is kept in its own variable because the finally
                        // block below needs it to decide whether a body was pushed.
                        resourceNameRowResult = resourceNameRow.doStartTag();
                        if (resourceNameRowResult != 0) {
                          try {
                            if (resourceNameRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              resourceNameRow.setBodyContent((BodyContent)out);
                              resourceNameRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block0Bytes, "\n\n");
                              // A new resource gets an editable text box 40 wide. An existing one
                              // shows the name as a label plus a hidden field carrying the same
                              // name, so the name is still posted with the form but cannot be
                              // changed.
                              if (resObj.isNew())
                              {
                                byteWriter.write(block12Bytes, "\n                    ");

                                Element resourceNameInput = null;

                                int resourceNameInputResult = 0;

                                if (resourceNameInput == null) {
                                  resourceNameInput = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameInput);
                                }
                                resourceNameInput.setPageContext(pageContext);
                                resourceNameInput.setParent(resourceNameRow);
                                // The text box and the hidden field both use the field name
                                // resourcename, the same name given to the row, and both take
                                // their value from form.getResourcename().
                                resourceNameInput.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                resourceNameInput.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                resourceNameInput.setName("resourcename");
                                resourceNameInput.setValue(form.getResourcename());
                                _activeTag = resourceNameInput;

                                // Leaf elements have no body handling: the start result is stored
                                // and doEndTag alone decides whether the page continues.
                                resourceNameInputResult = resourceNameInput.doStartTag();
                                if (resourceNameInput.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, resourceNameInput);
                                  return;
                                }
                                else {
                                  _activeTag = resourceNameInput.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameInput);
                                resourceNameInput.release();
                                byteWriter.write(block0Bytes, "\n\n");
                              }
                              else {
                                // Existing-resource branch: the label and the hidden input are two
                                // separate leaf elements under the same row, written one after the
                                // other.
                                byteWriter.write(block12Bytes, "\n                    ");

                                Element resourceNameLabel = null;

                                int resourceNameLabelResult = 0;

                                if (resourceNameLabel == null) {
                                  resourceNameLabel = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameLabel);
                                }
                                resourceNameLabel.setPageContext(pageContext);
                                resourceNameLabel.setParent(resourceNameRow);
                                // The label element has no name, so it displays the value without
                                // adding a form parameter; the hidden element below supplies the
                                // parameter.
                                resourceNameLabel.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                resourceNameLabel.setValue(form.getResourcename());
                                _activeTag = resourceNameLabel;

                                resourceNameLabelResult = resourceNameLabel.doStartTag();
                                if (resourceNameLabel.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, resourceNameLabel);
                                  return;
                                }
                                else {
                                  _activeTag = resourceNameLabel.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameLabel);
                                resourceNameLabel.release();
                                byteWriter.write(block12Bytes, "\n                    ");

                                Element resourceNameHidden = null;

                                int resourceNameHiddenResult = 0;

                                if (resourceNameHidden == null) {
                                  resourceNameHidden = new Element();
                                  DependencyInjectionHelper.inject(pageContext, resourceNameHidden);
                                }
                                resourceNameHidden.setPageContext(pageContext);
                                resourceNameHidden.setParent(resourceNameRow);
                                // Hidden input named resourcename, so the parameter arrives
                                // whichever branch ran.
                                resourceNameHidden.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                resourceNameHidden.setName("resourcename");
                                resourceNameHidden.setValue(form.getResourcename());
                                _activeTag = resourceNameHidden;

                                resourceNameHiddenResult = resourceNameHidden.doStartTag();
                                if (resourceNameHidden.doEndTag() == 5) {
                                  _activeTag = null;
                                  _releaseTags(pageContext, resourceNameHidden);
                                  return;
                                }
                                else {
                                  _activeTag = resourceNameHidden.getParent();
                                }
                                DependencyInjectionHelper.preDestroy(pageContext, resourceNameHidden);
                                resourceNameHidden.release();
                                byteWriter.write(block0Bytes, "\n\n");
                              }
                              byteWriter.write(block13Bytes, "\n            ");
                            }
                            while (resourceNameRow.doAfterBody() == 2);
                          } finally {
                            // Pops the buffer only if one was pushed, on normal and exceptional
                            // exit alike, and points the writers back at the enclosing output;
                            // nested finally blocks unwind in the reverse order of their pushes.
                            if (resourceNameRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        // The row's doEndTag runs after its body buffer has been popped, so it
                        // sees the completed body content. A result of 5 stops the page as before.
                        if (resourceNameRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, resourceNameRow);
                          return;
                        }
                        else {
                          _activeTag = resourceNameRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, resourceNameRow);
                        resourceNameRow.release();
                        byteWriter.write(block14Bytes, "\n\n            <!-- the resource description -->\n            ");

                        SimpleFormRow resourceDescRow = null;

                        int resourceDescRowResult = 0;

                        if (resourceDescRow == null) {
                          resourceDescRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, resourceDescRow);
                        }
                        resourceDescRow.setPageContext(pageContext);
                        resourceDescRow.setParent(formTable);
                        // The description row is neither required nor given a required flag,
                        // unlike the name row.
                        resourceDescRow.setName("resourcedesc");
                        resourceDescRow.setLabel(Constants.TEXT_RESOURCE_DESC_LABEL);
                        resourceDescRow.setDescription(Constants.TEXT_RESOURCE_DESC_INFO);
                        _activeTag = resourceDescRow;

                        resourceDescRowResult = resourceDescRow.doStartTag();
                        if (resourceDescRowResult != 0) {
                          try {
                            if (resourceDescRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              resourceDescRow.setBodyContent((BodyContent)out);
                              resourceDescRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block15Bytes, "\n\n                ");

                              Element resourceDescElement = null;

                              int resourceDescElementResult = 0;

                              if (resourceDescElement == null) {
                                resourceDescElement = new Element();
                                DependencyInjectionHelper.inject(pageContext, resourceDescElement);
                              }
                              resourceDescElement.setPageContext(pageContext);
                              resourceDescElement.setParent(resourceDescRow);
                              // Multiline description box of 60 columns by 4 rows with hard wrap,
                              // prefilled from form.getResourcedesc().
                              resourceDescElement.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                              resourceDescElement.setName("resourcedesc");
                              resourceDescElement.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                              resourceDescElement.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                              resourceDescElement.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                              resourceDescElement.setValue(form.getResourcedesc());
                              _activeTag = resourceDescElement;

                              resourceDescElementResult = resourceDescElement.doStartTag();
                              if (resourceDescElement.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, resourceDescElement);
                                return;
                              }
                              else {
                                _activeTag = resourceDescElement.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, resourceDescElement);
                              resourceDescElement.release();
                              byteWriter.write(block16Bytes, "\n\n            ");
                            }
                            while (resourceDescRow.doAfterBody() == 2);
                          } finally {
                            if (resourceDescRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (resourceDescRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, resourceDescRow);
                          return;
                        }
                        else {
                          _activeTag = resourceDescRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, resourceDescRow);
                        resourceDescRow.release();
                        // The three alert-channel rows that follow share one shape: a labelled
                        // row, an include element, and a Yes/No radio pair.
                        byteWriter.write(block17Bytes, "\n\n            <!-- alert to SNMP -->\n            ");

                        SimpleFormRow snmpRow = null;

                        int snmpRowResult = 0;

                        if (snmpRow == null) {
                          snmpRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, snmpRow);
                        }
                        snmpRow.setPageContext(pageContext);
                        snmpRow.setParent(formTable);
                        // The SNMP row has a label and a tooltip but no name; its input comes from
                        // the radio pair inside the include element.
                        snmpRow.setLabel(DestinationsText.LABEL_ALERT_TO_SNMP);
                        snmpRow.setDescription(DestinationsText.TOOLTIP_ALERT_TO_SNMP);
                        _activeTag = snmpRow;

                        snmpRowResult = snmpRow.doStartTag();
                        if (snmpRowResult != 0) {
                          try {
                            if (snmpRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              snmpRow.setBodyContent((BodyContent)out);
                              snmpRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block18Bytes, "\n\n                    ");

                              Element snmpInclude = null;

                              int snmpIncludeResult = 0;

                              if (snmpInclude == null) {
                                snmpInclude = new Element();
                                DependencyInjectionHelper.inject(pageContext, snmpInclude);
                              }
                              snmpInclude.setPageContext(pageContext);
                              snmpInclude.setParent(snmpRow);
                              // An include-type element groups the two radio buttons within the
                              // row's cell and is their parent.
                              snmpInclude.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                              _activeTag = snmpInclude;

                              snmpIncludeResult = snmpInclude.doStartTag();
                              if (snmpIncludeResult != 0) {
                                try {
                                  if (snmpIncludeResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    snmpInclude.setBodyContent((BodyContent)out);
                                    snmpInclude.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block19Bytes, "\n                        ");

                                    Element snmpYes = null;

                                    int snmpYesResult = 0;

                                    if (snmpYes == null) {
                                      snmpYes = new Element();
                                      DependencyInjectionHelper.inject(pageContext, snmpYes);
                                    }
                                    snmpYes.setPageContext(pageContext);
                                    snmpYes.setParent(snmpInclude);
                                    // Both radio elements share the name alertToSNMP, so the
                                    // browser submits a single value: true from Yes, false from
                                    // No. Yes is checked when isAlertToSNMP() is true and No uses
                                    // the negation, so exactly one starts checked; with a bean
                                    // flag of false, for example, No is checked.
                                    snmpYes.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    snmpYes.setName("alertToSNMP");
                                    snmpYes.setText(Text.YES);
                                    snmpYes.setChecked(form.isAlertToSNMP());
                                    snmpYes.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                    _activeTag = snmpYes;

                                    snmpYesResult = snmpYes.doStartTag();
                                    // The radio element is a leaf: its end result alone decides
                                    // whether the page stops, and otherwise the pointer returns to
                                    // the include element.
                                    if (snmpYes.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, snmpYes);
                                      return;
                                    }
                                    else {
                                      _activeTag = snmpYes.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, snmpYes);
                                    snmpYes.release();
                                    byteWriter.write(block20Bytes, "\n\n                        ");

                                    Element snmpNo = null;

                                    int snmpNoResult = 0;

                                    if (snmpNo == null) {
                                      snmpNo = new Element();
                                      DependencyInjectionHelper.inject(pageContext, snmpNo);
                                    }
                                    snmpNo.setPageContext(pageContext);
                                    snmpNo.setParent(snmpInclude);
                                    snmpNo.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    snmpNo.setName("alertToSNMP");
                                    snmpNo.setText(Text.NO);
                                    // The negated flag keeps No as the complement of Yes, so a
                                    // saved false redisplays with No selected.
                                    snmpNo.setChecked(!form.isAlertToSNMP());
                                    snmpNo.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    _activeTag = snmpNo;

                                    snmpNoResult = snmpNo.doStartTag();
                                    if (snmpNo.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, snmpNo);
                                      return;
                                    }
                                    else {
                                      _activeTag = snmpNo.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, snmpNo);
                                    snmpNo.release();
                                    byteWriter.write(block12Bytes, "\n                    ");
                                  }
                                  while (snmpInclude.doAfterBody() == 2);
                                } finally {
                                  if (snmpIncludeResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (snmpInclude.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, snmpInclude);
                                return;
                              }
                              else {
                                _activeTag = snmpInclude.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, snmpInclude);
                              snmpInclude.release();
                              byteWriter.write(block16Bytes, "\n\n            ");
                            }
                            while (snmpRow.doAfterBody() == 2);
                          } finally {
                            if (snmpRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (snmpRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, snmpRow);
                          return;
                        }
                        else {
                          _activeTag = snmpRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, snmpRow);
                        snmpRow.release();
                        byteWriter.write(block21Bytes, "\n\n            <!-- alert to reporting-data-set -->\n            ");

                        SimpleFormRow reportingRow = null;

                        int reportingRowResult = 0;

                        if (reportingRow == null) {
                          reportingRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, reportingRow);
                        }
                        reportingRow.setPageContext(pageContext);
                        reportingRow.setParent(formTable);
                        // Reporting row: same layout as SNMP, with its own label and tooltip.
                        reportingRow.setLabel(DestinationsText.LABEL_ALERT_TO_REPORTING);
                        reportingRow.setDescription(DestinationsText.TOOLTIP_ALERT_TO_REPORTING);
                        _activeTag = reportingRow;

                        reportingRowResult = reportingRow.doStartTag();
                        if (reportingRowResult != 0) {
                          try {
                            if (reportingRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              reportingRow.setBodyContent((BodyContent)out);
                              reportingRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block18Bytes, "\n\n                    ");

                              Element reportingInclude = null;

                              int reportingIncludeResult = 0;

                              if (reportingInclude == null) {
                                reportingInclude = new Element();
                                DependencyInjectionHelper.inject(pageContext, reportingInclude);
                              }
                              reportingInclude.setPageContext(pageContext);
                              reportingInclude.setParent(reportingRow);
                              reportingInclude.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                              _activeTag = reportingInclude;

                              reportingIncludeResult = reportingInclude.doStartTag();
                              if (reportingIncludeResult != 0) {
                                try {
                                  if (reportingIncludeResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    reportingInclude.setBodyContent((BodyContent)out);
                                    reportingInclude.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block19Bytes, "\n                        ");

                                    Element reportingYes = null;

                                    int reportingYesResult = 0;

                                    if (reportingYes == null) {
                                      reportingYes = new Element();
                                      DependencyInjectionHelper.inject(pageContext, reportingYes);
                                    }
                                    reportingYes.setPageContext(pageContext);
                                    reportingYes.setParent(reportingInclude);
                                    reportingYes.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    // Same radio pattern as SNMP, named alertToReporting and bound
                                    // to isAlertToReporting, with true for Yes and false for No.
                                    reportingYes.setName("alertToReporting");
                                    reportingYes.setText(Text.YES);
                                    reportingYes.setChecked(form.isAlertToReporting());
                                    reportingYes.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                    _activeTag = reportingYes;

                                    reportingYesResult = reportingYes.doStartTag();
                                    if (reportingYes.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, reportingYes);
                                      return;
                                    }
                                    else {
                                      _activeTag = reportingYes.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, reportingYes);
                                    reportingYes.release();
                                    byteWriter.write(block20Bytes, "\n\n                        ");

                                    Element reportingNo = null;

                                    int reportingNoResult = 0;

                                    if (reportingNo == null) {
                                      reportingNo = new Element();
                                      DependencyInjectionHelper.inject(pageContext, reportingNo);
                                    }
                                    reportingNo.setPageContext(pageContext);
                                    reportingNo.setParent(reportingInclude);
                                    reportingNo.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    reportingNo.setName("alertToReporting");
                                    reportingNo.setText(Text.NO);
                                    reportingNo.setChecked(!form.isAlertToReporting());
                                    reportingNo.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    _activeTag = reportingNo;

                                    reportingNoResult = reportingNo.doStartTag();
                                    if (reportingNo.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, reportingNo);
                                      return;
                                    }
                                    else {
                                      _activeTag = reportingNo.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, reportingNo);
                                    reportingNo.release();
                                    byteWriter.write(block12Bytes, "\n                    ");
                                  }
                                  while (reportingInclude.doAfterBody() == 2);
                                } finally {
                                  if (reportingIncludeResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (reportingInclude.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, reportingInclude);
                                return;
                              }
                              else {
                                _activeTag = reportingInclude.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, reportingInclude);
                              reportingInclude.release();
                              byteWriter.write(block16Bytes, "\n\n            ");
                            }
                            while (reportingRow.doAfterBody() == 2);
                          } finally {
                            if (reportingRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (reportingRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, reportingRow);
                          return;
                        }
                        else {
                          _activeTag = reportingRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, reportingRow);
                        reportingRow.release();
                        byteWriter.write(block22Bytes, "\n\n            <!-- alert to log -->\n            ");

                        SimpleFormRow logRow = null;

                        int logRowResult = 0;

                        if (logRow == null) {
                          logRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, logRow);
                        }
                        logRow.setPageContext(pageContext);
                        logRow.setParent(formTable);
                        // Log row: same layout again, described by the TOOLTIP_LABEL_ALERT_TO_LOG
                        // text.
                        logRow.setLabel(DestinationsText.LABEL_ALERT_TO_LOG);
                        logRow.setDescription(DestinationsText.TOOLTIP_LABEL_ALERT_TO_LOG);
                        _activeTag = logRow;

                        logRowResult = logRow.doStartTag();
                        if (logRowResult != 0) {
                          try {
                            if (logRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              logRow.setBodyContent((BodyContent)out);
                              logRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block18Bytes, "\n\n                    ");

                              Element logInclude = null;

                              int logIncludeResult = 0;

                              if (logInclude == null) {
                                logInclude = new Element();
                                DependencyInjectionHelper.inject(pageContext, logInclude);
                              }
                              logInclude.setPageContext(pageContext);
                              logInclude.setParent(logRow);
                              logInclude.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                              _activeTag = logInclude;

                              logIncludeResult = logInclude.doStartTag();
                              if (logIncludeResult != 0) {
                                try {
                                  if (logIncludeResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    logInclude.setBodyContent((BodyContent)out);
                                    logInclude.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block19Bytes, "\n                        ");

                                    Element logYes = null;

                                    int logYesResult = 0;

                                    if (logYes == null) {
                                      logYes = new Element();
                                      DependencyInjectionHelper.inject(pageContext, logYes);
                                    }
                                    logYes.setPageContext(pageContext);
                                    logYes.setParent(logInclude);
                                    logYes.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    // Radio pair named alertToLog and bound to isAlertToLog;
                                    // exactly one of the two starts checked.
                                    logYes.setName("alertToLog");
                                    logYes.setText(Text.YES);
                                    logYes.setChecked(form.isAlertToLog());
                                    logYes.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                    _activeTag = logYes;

                                    logYesResult = logYes.doStartTag();
                                    if (logYes.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, logYes);
                                      return;
                                    }
                                    else {
                                      _activeTag = logYes.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, logYes);
                                    logYes.release();
                                    byteWriter.write(block20Bytes, "\n\n                        ");

                                    Element logNo = null;

                                    int logNoResult = 0;

                                    if (logNo == null) {
                                      logNo = new Element();
                                      DependencyInjectionHelper.inject(pageContext, logNo);
                                    }
                                    logNo.setPageContext(pageContext);
                                    logNo.setParent(logInclude);
                                    logNo.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                    logNo.setName("alertToLog");
                                    logNo.setText(Text.NO);
                                    logNo.setChecked(!form.isAlertToLog());
                                    logNo.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                    _activeTag = logNo;

                                    logNoResult = logNo.doStartTag();
                                    if (logNo.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, logNo);
                                      return;
                                    }
                                    else {
                                      _activeTag = logNo.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, logNo);
                                    logNo.release();
                                    byteWriter.write(block12Bytes, "\n                    ");
                                  }
                                  while (logInclude.doAfterBody() == 2);
                                } finally {
                                  if (logIncludeResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (logInclude.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, logInclude);
                                return;
                              }
                              else {
                                _activeTag = logInclude.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, logInclude);
                              logInclude.release();
                              byteWriter.write(block16Bytes, "\n\n            ");
                            }
                            while (logRow.doAfterBody() == 2);
                          } finally {
                            if (logRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (logRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, logRow);
                          return;
                        }
                        else {
                          _activeTag = logRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, logRow);
                        logRow.release();
                        // E-mail row: a new-row cell holding the table of current recipients, then
                        // a spaced new row from _jsp__tag27, then an include element holding the
                        // Add button.
                        byteWriter.write(block23Bytes, "\n\n            <!-- alert to e-Mail recipients -->\n            ");

                        SimpleFormRow emailRow = null;

                        int emailRowResult = 0;

                        if (emailRow == null) {
                          emailRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, emailRow);
                        }
                        emailRow.setPageContext(pageContext);
                        emailRow.setParent(formTable);
                        emailRow.setLabel(DestinationsText.LABEL_ALERT_TO_EMAIL_RECIPIENTS);
                        emailRow.setDescription(DestinationsText.TOOLTIP_ALERT_TO_EMAIL);
                        _activeTag = emailRow;

                        emailRowResult = emailRow.doStartTag();
                        if (emailRowResult != 0) {
                          try {
                            if (emailRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              emailRow.setBodyContent((BodyContent)out);
                              emailRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block15Bytes, "\n\n                ");

                              Element emailNewRowCell = null;

                              int emailNewRowCellResult = 0;

                              if (emailNewRowCell == null) {
                                emailNewRowCell = new Element();
                                DependencyInjectionHelper.inject(pageContext, emailNewRowCell);
                              }
                              emailNewRowCell.setPageContext(pageContext);
                              emailNewRowCell.setParent(emailRow);
                              // A newrowcell element wraps the table so the table sits in its own
                              // cell inside the row, under the label.
                              emailNewRowCell.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                              _activeTag = emailNewRowCell;

                              emailNewRowCellResult = emailNewRowCell.doStartTag();
                              if (emailNewRowCellResult != 0) {
                                try {
                                  if (emailNewRowCellResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    emailNewRowCell.setBodyContent((BodyContent)out);
                                    emailNewRowCell.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block24Bytes, "\n                    <!-- List of all resources -->\n                    ");

                                    SimpleTableTag emailTable = null;

                                    int emailTableResult = 0;

                                    if (emailTable == null) {
                                      emailTable = new SimpleTableTag();
                                      DependencyInjectionHelper.inject(pageContext, emailTable);
                                    }
                                    emailTable.setPageContext(pageContext);
                                    emailTable.setParent(emailNewRowCell);
                                    // The table is fed emailDestinations with pagination turned
                                    // off and the id emailDest. The localized no-recipient text is
                                    // the one given as its null-or-empty message.
                                    emailTable.setCollection(emailDestinations);
                                    emailTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                    emailTable.setId((String)JspRuntimeUtils.convertType("emailDest", String.class, "id"));
                                    emailTable.setNullOrEmptyString(Text.NO_DATA_EMAIL_RECIPIENT.get(request));
                                    _activeTag = emailTable;

                                    emailTableResult = emailTable.doStartTag();
                                    if (emailTableResult != 0) {
                                      try {
                                        if (emailTableResult == 2) {
                                          out = pageContext.pushBody();
                                          byteWriter = (ByteWriter)out;
                                          emailTable.setBodyContent((BodyContent)out);
                                          emailTable.doInitBody();
                                        }
                                        // The column tags are declared once inside the table body,
                                        // and that body repeats only while the table's doAfterBody
                                        // returns 2.
                                        do {
                                          byteWriter.write(block19Bytes, "\n                        ");

                                          SimpleColumnTag emailDescColumn = null;

                                          int emailDescColumnResult = 0;

                                          if (emailDescColumn == null) {
                                            emailDescColumn = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, emailDescColumn);
                                          }
                                          emailDescColumn.setPageContext(pageContext);
                                          emailDescColumn.setParent(emailTable);
                                          // The header is the localized recipients label. Cell
                                          // text comes from each entry's getDesc getter, with
                                          // wrapping allowed, the grouped cell style and a size of
                                          // 100.
                                          emailDescColumn.setAttribute(DestinationsText.LABEL_RECIPIENTS.get(request));
                                          emailDescColumn.setGetter((String)JspRuntimeUtils.convertType("getDesc", String.class, "getter"));
                                          emailDescColumn.setWidth((String)JspRuntimeUtils.convertType("95%", String.class, "width"));
                                          emailDescColumn.setWrap((String)JspRuntimeUtils.convertType("true", String.class, "wrap"));
                                          emailDescColumn.setCellClass((String)JspRuntimeUtils.convertType("table_cell_data_no_bg_grouped", String.class, "cellClass"));
                                          emailDescColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                          _activeTag = emailDescColumn;

                                          emailDescColumnResult = emailDescColumn.doStartTag();
                                          if (emailDescColumn.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, emailDescColumn);
                                            return;
                                          }
                                          else {
                                            _activeTag = emailDescColumn.getParent();
                                          }
                                          DependencyInjectionHelper.preDestroy(pageContext, emailDescColumn);
                                          emailDescColumn.release();
                                          byteWriter.write(block20Bytes, "\n\n                        ");

                                          SimpleColumnTag emailOptionsColumn = null;

                                          int emailOptionsColumnResult = 0;

                                          if (emailOptionsColumn == null) {
                                            emailOptionsColumn = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, emailOptionsColumn);
                                          }
                                          emailOptionsColumn.setPageContext(pageContext);
                                          emailOptionsColumn.setParent(emailTable);
                                          // Empty header; the cells come from emailOptionsDlg,
                                          // built from the list size and the key email. Its 5%
                                          // width and the 95% description column add up to 100%.
                                          emailOptionsColumn.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                          emailOptionsColumn.setDelegate(emailOptionsDlg);
                                          emailOptionsColumn.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                          emailOptionsColumn.setWrap((String)JspRuntimeUtils.convertType("false", String.class, "wrap"));
                                          emailOptionsColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                          _activeTag = emailOptionsColumn;

                                          emailOptionsColumnResult = emailOptionsColumn.doStartTag();
                                          if (emailOptionsColumn.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, emailOptionsColumn);
                                            return;
                                          }
                                          else {
                                            _activeTag = emailOptionsColumn.getParent();
                                          }
                                          DependencyInjectionHelper.preDestroy(pageContext, emailOptionsColumn);
                                          emailOptionsColumn.release();
                                          byteWriter.write(block12Bytes, "\n                    ");
                                        }
                                        while (emailTable.doAfterBody() == 2);
                                      } finally {
                                        if (emailTableResult == 2) {
                                          out = pageContext.popBody();
                                          byteWriter = (ByteWriter)out;
                                        }
                                      }
                                    }
                                    if (emailTable.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, emailTable);
                                      return;
                                    }
                                    else {
                                      _activeTag = emailTable.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, emailTable);
                                    emailTable.release();
                                    byteWriter.write(block15Bytes, "\n\n                ");
                                  }
                                  while (emailNewRowCell.doAfterBody() == 2);
                                } finally {
                                  if (emailNewRowCellResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (emailNewRowCell.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, emailNewRowCell);
                                return;
                              }
                              else {
                                _activeTag = emailNewRowCell.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, emailNewRowCell);
                              emailNewRowCell.release();
                              // The spacer is rendered through _jsp__tag27 with emailRow as
                              // parent. By now _activeTag is emailRow again, because the cell's
                              // end moved the pointer back to its parent.
                              byteWriter.write(block25Bytes, "\n                ");

                              // A true result means the spacer's doEndTag returned 5 and the
                              // helper already released the chain, so the page returns at once.
                              if (_jsp__tag27(request, response, pageContext, _activeTag, emailRow)) {
                                return;
                              }
                              byteWriter.write(block25Bytes, "\n                ");

                              Element emailInclude = null;

                              int emailIncludeResult = 0;

                              if (emailInclude == null) {
                                emailInclude = new Element();
                                DependencyInjectionHelper.inject(pageContext, emailInclude);
                              }
                              emailInclude.setPageContext(pageContext);
                              emailInclude.setParent(emailRow);
                              emailInclude.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                              _activeTag = emailInclude;

                              emailIncludeResult = emailInclude.doStartTag();
                              if (emailIncludeResult != 0) {
                                try {
                                  if (emailIncludeResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    emailInclude.setBodyContent((BodyContent)out);
                                    emailInclude.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block26Bytes, "\n                          ");

                                    ActionButton emailAddButton = null;

                                    int emailAddButtonResult = 0;

                                    if (emailAddButton == null) {
                                      emailAddButton = new ActionButton();
                                      DependencyInjectionHelper.inject(pageContext, emailAddButton);
                                    }
                                    emailAddButton.setPageContext(pageContext);
                                    emailAddButton.setParent(emailInclude);
                                    // The label is the localized Add text and the action is the
                                    // javascript: URL built before rendering started, so a click
                                    // runs addNewDest with the key email.
                                    emailAddButton.setLabel(Text.ADD.get(request));
                                    emailAddButton.setAction(addEmailUrl);
                                    _activeTag = emailAddButton;

                                    emailAddButtonResult = emailAddButton.doStartTag();
                                    if (emailAddButton.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, emailAddButton);
                                      return;
                                    }
                                    else {
                                      _activeTag = emailAddButton.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, emailAddButton);
                                    emailAddButton.release();
                                    byteWriter.write(block25Bytes, "\n                ");
                                  }
                                  while (emailInclude.doAfterBody() == 2);
                                } finally {
                                  if (emailIncludeResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (emailInclude.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, emailInclude);
                                return;
                              }
                              else {
                                _activeTag = emailInclude.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, emailInclude);
                              emailInclude.release();
                              byteWriter.write(block13Bytes, "\n            ");
                            }
                            while (emailRow.doAfterBody() == 2);
                          } finally {
                            if (emailRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (emailRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, emailRow);
                          return;
                        }
                        else {
                          _activeTag = emailRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, emailRow);
                        emailRow.release();
                        byteWriter.write(block27Bytes, "\n\n            <!-- alert to e-Mail and JMS -->\n            ");

                        SimpleFormRow jmsRow = null;

                        int jmsRowResult = 0;

                        if (jmsRow == null) {
                          jmsRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, jmsRow);
                        }
                        jmsRow.setPageContext(pageContext);
                        jmsRow.setParent(formTable);
                        // JMS row: the same layout as the e-mail row, with the JMS label and
                        // tooltip.
                        jmsRow.setLabel(DestinationsText.LABEL_ALERT_TO_JMS_DESTINATIONS);
                        jmsRow.setDescription(DestinationsText.TOOLTIP_ALERT_TO_JMS);
                        _activeTag = jmsRow;

                        jmsRowResult = jmsRow.doStartTag();
                        if (jmsRowResult != 0) {
                          try {
                            if (jmsRowResult == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              jmsRow.setBodyContent((BodyContent)out);
                              jmsRow.doInitBody();
                            }
                            do {
                              byteWriter.write(block15Bytes, "\n\n                ");

                              Element jmsNewRowCell = null;

                              int jmsNewRowCellResult = 0;

                              if (jmsNewRowCell == null) {
                                jmsNewRowCell = new Element();
                                DependencyInjectionHelper.inject(pageContext, jmsNewRowCell);
                              }
                              jmsNewRowCell.setPageContext(pageContext);
                              jmsNewRowCell.setParent(jmsRow);
                              jmsNewRowCell.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
                              _activeTag = jmsNewRowCell;

                              jmsNewRowCellResult = jmsNewRowCell.doStartTag();
                              if (jmsNewRowCellResult != 0) {
                                try {
                                  if (jmsNewRowCellResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    jmsNewRowCell.setBodyContent((BodyContent)out);
                                    jmsNewRowCell.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block28Bytes, "\n\n                    <!-- List of all resources -->\n                    ");

                                    SimpleTableTag jmsTable = null;

                                    int jmsTableResult = 0;

                                    if (jmsTable == null) {
                                      jmsTable = new SimpleTableTag();
                                      DependencyInjectionHelper.inject(pageContext, jmsTable);
                                    }
                                    jmsTable.setPageContext(pageContext);
                                    jmsTable.setParent(jmsNewRowCell);
                                    // The table is fed jmsDestinations with pagination off, id
                                    // jmsDest and the localized no-JMS-destination message.
                                    jmsTable.setCollection(jmsDestinations);
                                    jmsTable.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                    jmsTable.setId((String)JspRuntimeUtils.convertType("jmsDest", String.class, "id"));
                                    jmsTable.setNullOrEmptyString(Text.NO_DATA_JMS_DESTINATION.get(request));
                                    _activeTag = jmsTable;

                                    jmsTableResult = jmsTable.doStartTag();
                                    if (jmsTableResult != 0) {
                                      try {
                                        if (jmsTableResult == 2) {
                                          out = pageContext.pushBody();
                                          byteWriter = (ByteWriter)out;
                                          jmsTable.setBodyContent((BodyContent)out);
                                          jmsTable.doInitBody();
                                        }
                                        do {
                                          byteWriter.write(block19Bytes, "\n                        ");

                                          SimpleColumnTag jmsDescColumn = null;

                                          int jmsDescColumnResult = 0;

                                          if (jmsDescColumn == null) {
                                            jmsDescColumn = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, jmsDescColumn);
                                          }
                                          jmsDescColumn.setPageContext(pageContext);
                                          jmsDescColumn.setParent(jmsTable);
                                          // The header is the localized destinations label; the
                                          // cells use the same getDesc getter, width, wrap, style
                                          // and size as the e-mail description column.
                                          jmsDescColumn.setAttribute(DestinationsText.LABEL_DESTINATIONS.get(request));
                                          jmsDescColumn.setGetter((String)JspRuntimeUtils.convertType("getDesc", String.class, "getter"));
                                          jmsDescColumn.setWidth((String)JspRuntimeUtils.convertType("95%", String.class, "width"));
                                          jmsDescColumn.setWrap((String)JspRuntimeUtils.convertType("true", String.class, "wrap"));
                                          jmsDescColumn.setCellClass((String)JspRuntimeUtils.convertType("table_cell_data_no_bg_grouped", String.class, "cellClass"));
                                          jmsDescColumn.setSize(Integer.valueOf(StringUtils.valueOf("100")));
                                          _activeTag = jmsDescColumn;

                                          jmsDescColumnResult = jmsDescColumn.doStartTag();
                                          if (jmsDescColumn.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, jmsDescColumn);
                                            return;
                                          }
                                          else {
                                            _activeTag = jmsDescColumn.getParent();
                                          }
                                          DependencyInjectionHelper.preDestroy(pageContext, jmsDescColumn);
                                          jmsDescColumn.release();
                                          byteWriter.write(block20Bytes, "\n\n                        ");

                                          SimpleColumnTag jmsOptionsColumn = null;

                                          int jmsOptionsColumnResult = 0;

                                          if (jmsOptionsColumn == null) {
                                            jmsOptionsColumn = new SimpleColumnTag();
                                            DependencyInjectionHelper.inject(pageContext, jmsOptionsColumn);
                                          }
                                          jmsOptionsColumn.setPageContext(pageContext);
                                          jmsOptionsColumn.setParent(jmsTable);
                                          jmsOptionsColumn.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                                          // Option cells come from jmsOptionsDlg, built from the
                                          // JMS list size and the key jms.
                                          jmsOptionsColumn.setDelegate(jmsOptionsDlg);
                                          jmsOptionsColumn.setWidth((String)JspRuntimeUtils.convertType("5%", String.class, "width"));
                                          jmsOptionsColumn.setWrap((String)JspRuntimeUtils.convertType("false", String.class, "wrap"));
                                          jmsOptionsColumn.setAlign((String)JspRuntimeUtils.convertType("center", String.class, "align"));
                                          _activeTag = jmsOptionsColumn;

                                          jmsOptionsColumnResult = jmsOptionsColumn.doStartTag();
                                          if (jmsOptionsColumn.doEndTag() == 5) {
                                            _activeTag = null;
                                            _releaseTags(pageContext, jmsOptionsColumn);
                                            return;
                                          }
                                          else {
                                            _activeTag = jmsOptionsColumn.getParent();
                                          }
                                          DependencyInjectionHelper.preDestroy(pageContext, jmsOptionsColumn);
                                          jmsOptionsColumn.release();
                                          byteWriter.write(block12Bytes, "\n                    ");
                                        }
                                        while (jmsTable.doAfterBody() == 2);
                                      } finally {
                                        if (jmsTableResult == 2) {
                                          out = pageContext.popBody();
                                          byteWriter = (ByteWriter)out;
                                        }
                                      }
                                    }
                                    if (jmsTable.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, jmsTable);
                                      return;
                                    }
                                    else {
                                      _activeTag = jmsTable.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, jmsTable);
                                    jmsTable.release();
                                    byteWriter.write(block15Bytes, "\n\n                ");
                                  }
                                  while (jmsNewRowCell.doAfterBody() == 2);
                                } finally {
                                  if (jmsNewRowCellResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (jmsNewRowCell.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, jmsNewRowCell);
                                return;
                              }
                              else {
                                _activeTag = jmsNewRowCell.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, jmsNewRowCell);
                              jmsNewRowCell.release();
                              byteWriter.write(block25Bytes, "\n                ");

                              // _jsp__tag35 places the same spaced new row under jmsRow; a true
                              // result ends the request.
                              if (_jsp__tag35(request, response, pageContext, _activeTag, jmsRow)) {
                                return;
                              }
                              byteWriter.write(block25Bytes, "\n                ");

                              Element jmsInclude = null;

                              int jmsIncludeResult = 0;

                              if (jmsInclude == null) {
                                jmsInclude = new Element();
                                DependencyInjectionHelper.inject(pageContext, jmsInclude);
                              }
                              jmsInclude.setPageContext(pageContext);
                              jmsInclude.setParent(jmsRow);
                              jmsInclude.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                              _activeTag = jmsInclude;

                              jmsIncludeResult = jmsInclude.doStartTag();
                              if (jmsIncludeResult != 0) {
                                try {
                                  if (jmsIncludeResult == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    jmsInclude.setBodyContent((BodyContent)out);
                                    jmsInclude.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(block26Bytes, "\n                          ");

                                    ActionButton jmsAddButton = null;

                                    int jmsAddButtonResult = 0;

                                    if (jmsAddButton == null) {
                                      jmsAddButton = new ActionButton();
                                      DependencyInjectionHelper.inject(pageContext, jmsAddButton);
                                    }
                                    jmsAddButton.setPageContext(pageContext);
                                    jmsAddButton.setParent(jmsInclude);
                                    jmsAddButton.setLabel(Text.ADD.get(request));
                                    // The action is the JMS Add URL, so a click runs addNewDest
                                    // with the key jms.
                                    jmsAddButton.setAction(addJmsUrl);
                                    _activeTag = jmsAddButton;

                                    jmsAddButtonResult = jmsAddButton.doStartTag();
                                    if (jmsAddButton.doEndTag() == 5) {
                                      _activeTag = null;
                                      _releaseTags(pageContext, jmsAddButton);
                                      return;
                                    }
                                    else {
                                      _activeTag = jmsAddButton.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, jmsAddButton);
                                    jmsAddButton.release();
                                    byteWriter.write(block25Bytes, "\n                ");
                                  }
                                  while (jmsInclude.doAfterBody() == 2);
                                } finally {
                                  if (jmsIncludeResult == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }
                              if (jmsInclude.doEndTag() == 5) {
                                _activeTag = null;
                                _releaseTags(pageContext, jmsInclude);
                                return;
                              }
                              else {
                                _activeTag = jmsInclude.getParent();
                              }
                              DependencyInjectionHelper.preDestroy(pageContext, jmsInclude);
                              jmsInclude.release();
                              byteWriter.write(block13Bytes, "\n            ");
                            }
                            while (jmsRow.doAfterBody() == 2);
                          } finally {
                            if (jmsRowResult == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }
                        if (jmsRow.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, jmsRow);
                          return;
                        }
                        else {
                          _activeTag = jmsRow.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, jmsRow);
                        jmsRow.release();
                        byteWriter.write(block29Bytes, "\n\n        ");
                      }
                      while (formTable.doAfterBody() == 2);
                    } finally {
                      if (formTableResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (formTable.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, formTable);
                    return;
                  }
                  else {
                    _activeTag = formTable.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, formTable);
                  formTable.release();
                  // After the form table closes, the remaining elements are children of the form
                  // itself rather than of the table.
                  byteWriter.write(block30Bytes, "\n        ");

                  // _jsp__tag38 places a plain new row, without spacing, between the form table
                  // and the command buttons.
                  if (_jsp__tag38(request, response, pageContext, _activeTag, simpleForm)) {
                    return;
                  }
                  byteWriter.write(block31Bytes, "\n\n\n        <!-- command buttons -->\n        ");

                  Element commandButtons = null;

                  int commandButtonsResult = 0;

                  if (commandButtons == null) {
                    commandButtons = new Element();
                    DependencyInjectionHelper.inject(pageContext, commandButtons);
                  }
                  commandButtons.setPageContext(pageContext);
                  commandButtons.setParent(simpleForm);
                  // Include element that groups Save, a separator icon and Cancel on one line.
                  commandButtons.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                  _activeTag = commandButtons;

                  commandButtonsResult = commandButtons.doStartTag();
                  if (commandButtonsResult != 0) {
                    try {
                      if (commandButtonsResult == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        commandButtons.setBodyContent((BodyContent)out);
                        commandButtons.doInitBody();
                      }
                      do {
                        byteWriter.write(block16Bytes, "\n\n            ");

                        SubmitButton saveButton = null;

                        int saveButtonResult = 0;

                        if (saveButton == null) {
                          saveButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, saveButton);
                        }
                        saveButton.setPageContext(pageContext);
                        saveButton.setParent(commandButtons);
                        // Submit button named save, tied to the form through formId.
                        saveButton.setForm(formId);
                        saveButton.setLabel(Text.SAVE);
                        saveButton.setName("save");
                        _activeTag = saveButton;

                        saveButtonResult = saveButton.doStartTag();
                        if (saveButton.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, saveButton);
                          return;
                        }
                        else {
                          _activeTag = saveButton.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, saveButton);
                        saveButton.release();
                        byteWriter.write(block16Bytes, "\n\n            ");

                        Element commandSeparator = null;

                        int commandSeparatorResult = 0;

                        if (commandSeparator == null) {
                          commandSeparator = new Element();
                          DependencyInjectionHelper.inject(pageContext, commandSeparator);
                        }
                        commandSeparator.setPageContext(pageContext);
                        commandSeparator.setParent(commandButtons);
                        // Icon element showing ICON_WIZ_SEP between the two buttons; it has no
                        // name and adds no form parameter.
                        commandSeparator.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                        commandSeparator.setIcon(Icon.ICON_WIZ_SEP);
                        _activeTag = commandSeparator;

                        commandSeparatorResult = commandSeparator.doStartTag();
                        if (commandSeparator.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, commandSeparator);
                          return;
                        }
                        else {
                          _activeTag = commandSeparator.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, commandSeparator);
                        commandSeparator.release();
                        byteWriter.write(block16Bytes, "\n\n            ");

                        SubmitButton cancelButton = null;

                        int cancelButtonResult = 0;

                        if (cancelButton == null) {
                          cancelButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }
                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(commandButtons);
                        // Submit button named cancel, tied to the same form, so each submit
                        // carries the name of the button that was pressed.
                        cancelButton.setForm(formId);
                        cancelButton.setLabel(Text.CANCEL);
                        cancelButton.setName("cancel");
                        _activeTag = cancelButton;

                        cancelButtonResult = cancelButton.doStartTag();
                        if (cancelButton.doEndTag() == 5) {
                          _activeTag = null;
                          _releaseTags(pageContext, cancelButton);
                          return;
                        }
                        else {
                          _activeTag = cancelButton.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                        cancelButton.release();
                        byteWriter.write(block29Bytes, "\n\n        ");
                      }
                      while (commandButtons.doAfterBody() == 2);
                    } finally {
                      if (commandButtonsResult == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (commandButtons.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, commandButtons);
                    return;
                  }
                  else {
                    _activeTag = commandButtons.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, commandButtons);
                  commandButtons.release();
                  byteWriter.write(block29Bytes, "\n\n        ");

                  Element actionIdHidden = null;

                  int actionIdHiddenResult = 0;

                  if (actionIdHidden == null) {
                    actionIdHidden = new Element();
                    DependencyInjectionHelper.inject(pageContext, actionIdHidden);
                  }
                  actionIdHidden.setPageContext(pageContext);
                  actionIdHidden.setParent(simpleForm);
                  // Four hidden fields follow, each with a default value: action_id,
                  // destination_target_type and action_provider_type start empty, and isediting
                  // starts as false. These are the fields the two script functions fill before
                  // submitting, so a plain Save or Cancel posts them with their defaults.
                  actionIdHidden.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  actionIdHidden.setName("action_id");
                  actionIdHidden.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                  _activeTag = actionIdHidden;

                  actionIdHiddenResult = actionIdHidden.doStartTag();
                  if (actionIdHidden.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, actionIdHidden);
                    return;
                  }
                  else {
                    _activeTag = actionIdHidden.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, actionIdHidden);
                  actionIdHidden.release();
                  byteWriter.write(block30Bytes, "\n        ");

                  Element targetTypeHidden = null;

                  int targetTypeHiddenResult = 0;

                  if (targetTypeHidden == null) {
                    targetTypeHidden = new Element();
                    DependencyInjectionHelper.inject(pageContext, targetTypeHidden);
                  }
                  targetTypeHidden.setPageContext(pageContext);
                  targetTypeHidden.setParent(simpleForm);
                  targetTypeHidden.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  targetTypeHidden.setName("destination_target_type");
                  targetTypeHidden.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                  _activeTag = targetTypeHidden;

                  targetTypeHiddenResult = targetTypeHidden.doStartTag();
                  if (targetTypeHidden.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, targetTypeHidden);
                    return;
                  }
                  else {
                    _activeTag = targetTypeHidden.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, targetTypeHidden);
                  targetTypeHidden.release();
                  byteWriter.write(block30Bytes, "\n        ");

                  Element isEditingHidden = null;

                  int isEditingHiddenResult = 0;

                  if (isEditingHidden == null) {
                    isEditingHidden = new Element();
                    DependencyInjectionHelper.inject(pageContext, isEditingHidden);
                  }
                  isEditingHidden.setPageContext(pageContext);
                  isEditingHidden.setParent(simpleForm);
                  isEditingHidden.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  isEditingHidden.setName("isediting");
                  // The editing flag defaults to false; only editOrDeleteDestinationTarget
                  // overwrites it, with whatever value its caller supplies.
                  isEditingHidden.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                  _activeTag = isEditingHidden;

                  isEditingHiddenResult = isEditingHidden.doStartTag();
                  if (isEditingHidden.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, isEditingHidden);
                    return;
                  }
                  else {
                    _activeTag = isEditingHidden.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, isEditingHidden);
                  isEditingHidden.release();
                  byteWriter.write(block30Bytes, "\n        ");

                  Element actionProviderTypeHidden = null;

                  int actionProviderTypeHiddenResult = 0;

                  if (actionProviderTypeHidden == null) {
                    actionProviderTypeHidden = new Element();
                    DependencyInjectionHelper.inject(pageContext, actionProviderTypeHidden);
                  }
                  actionProviderTypeHidden.setPageContext(pageContext);
                  actionProviderTypeHidden.setParent(simpleForm);
                  actionProviderTypeHidden.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  actionProviderTypeHidden.setName("action_provider_type");
                  actionProviderTypeHidden.setValue(JspRuntimeUtils.convertType("", Object.class, "value"));
                  _activeTag = actionProviderTypeHidden;

                  actionProviderTypeHiddenResult = actionProviderTypeHidden.doStartTag();
                  if (actionProviderTypeHidden.doEndTag() == 5) {
                    _activeTag = null;
                    _releaseTags(pageContext, actionProviderTypeHidden);
                    return;
                  }
                  else {
                    _activeTag = actionProviderTypeHidden.getParent();
                  }
                  DependencyInjectionHelper.preDestroy(pageContext, actionProviderTypeHidden);
                  actionProviderTypeHidden.release();
                  // Last text of the form body, written before the form's doAfterBody is
                  // consulted.
                  byteWriter.write(block32Bytes, "\n    ");
                }
                while (simpleForm.doAfterBody() == 2);
              } finally {
                if (simpleFormResult == 2) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
                }
              }
            }
            // The form's end runs after its body buffer has been popped, so it sees every row,
            // button and hidden field written inside it.
            if (simpleForm.doEndTag() == 5) {
              _activeTag = null;
              _releaseTags(pageContext, simpleForm);
              return;
            }
            else {
              _activeTag = simpleForm.getParent();
            }
            DependencyInjectionHelper.preDestroy(pageContext, simpleForm);
            simpleForm.release();
            byteWriter.write(block0Bytes, "\n\n");
          }
          while (taskLayout.doAfterBody() == 2);
        } finally {
          // Outermost body pop: after it, out is again the page writer that topOut refers to.
          if (taskLayoutResult == 2) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter)out;
          }
        }
      }
      // The task layout ends last of the nested tags, with its whole body buffered if it asked for
      // buffering.
      if (taskLayout.doEndTag() == 5) {
        _activeTag = null;
        _releaseTags(pageContext, taskLayout);
        return;
      }
      else {
        _activeTag = taskLayout.getParent();
      }
      DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
      taskLayout.release();
      byteWriter.write(block0Bytes, "\n\n");

      // PageEnd closes the page after the task layout and is rendered by _jsp__tag47 with no
      // parent.
      if (_jsp__tag47(request, response, pageContext, _activeTag, null)) {
        return;
      }
      byteWriter.write(block1Bytes, "\n");
    }
    catch (Throwable throwable)
    {
      // A SkipPageException is swallowed, so a tag that stops the page that way ends the request
      // without error handling; any other Throwable is handled below.
      if (!(throwable instanceof SkipPageException)) {
        // Pops any body still pushed until out is the page writer again; the comparison with
        // topOut is by reference.
        for (; (out != null) && (out != topOut); out = pageContext.popBody());
        // Releases the innermost open tag and its ancestors, as tracked by _activeTag; null means
        // no tag was open.
        _releaseTags(pageContext, _activeTag);
        // handlePageException passes the failure to the error page named when the page context was
        // created.
        pageContext.handlePageException(throwable);
      }
    }
  }

  /**
   * Renders an Element of type newrow with hspace 5 under the given e-mail row. Its writer comes
   * from the page context, which after pushBody returns the innermost BodyContent, so the
   * element's output joins the row's buffer. Returns true only when doEndTag returns 5, after
   * releasing the element and its ancestors, and false after preDestroy and release otherwise.
   * _activeTag here is a local copy, so the caller's pointer is unchanged.
   */
  private boolean _jsp__tag27(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    // The writer is taken fresh from the page context rather than passed in, since the caller's
    // out may be a pushed body.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    Element spacedNewRow = null;

    int spacedNewRowResult = 0;

    if (spacedNewRow == null) {
      spacedNewRow = new Element();
      DependencyInjectionHelper.inject(pageContext, spacedNewRow);
    }
    spacedNewRow.setPageContext(pageContext);
    // The e-mail row passed in becomes the parent, so the element is nested inside that row.
    spacedNewRow.setParent(parent);
    spacedNewRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    spacedNewRow.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
    _activeTag = spacedNewRow;

    // The start result is not consulted; doEndTag alone decides whether the page continues.
    spacedNewRowResult = spacedNewRow.doStartTag();
    // A result of 5 (Tag.SKIP_PAGE) releases the element and its ancestors here, and the caller
    // returns as soon as it sees true.
    if (spacedNewRow.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, spacedNewRow);
      return true;
    }
    else {
      _activeTag = spacedNewRow.getParent();
    }
    DependencyInjectionHelper.preDestroy(pageContext, spacedNewRow);
    spacedNewRow.release();
    return false;
  }

  /**
   * Same spaced new row as _jsp__tag27, parented to the JMS row instead, with the same
   * true-means-stop contract.
   */
  private boolean _jsp__tag35(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    Element spacedNewRowAfterJms = null;

    int spacedNewRowAfterJmsResult = 0;

    if (spacedNewRowAfterJms == null) {
      spacedNewRowAfterJms = new Element();
      DependencyInjectionHelper.inject(pageContext, spacedNewRowAfterJms);
    }
    spacedNewRowAfterJms.setPageContext(pageContext);
    // The JMS row passed in is the parent, so the spacer renders inside that row's buffer.
    spacedNewRowAfterJms.setParent(parent);
    spacedNewRowAfterJms.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    spacedNewRowAfterJms.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
    _activeTag = spacedNewRowAfterJms;

    spacedNewRowAfterJmsResult = spacedNewRowAfterJms.doStartTag();
    if (spacedNewRowAfterJms.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, spacedNewRowAfterJms);
      return true;
    }
    else {
      _activeTag = spacedNewRowAfterJms.getParent();
    }
    DependencyInjectionHelper.preDestroy(pageContext, spacedNewRowAfterJms);
    spacedNewRowAfterJms.release();
    return false;
  }

  /**
   * Renders a plain newrow element, without hspace, under the form tag; it returns true exactly
   * when doEndTag gives 5.
   */
  private boolean _jsp__tag38(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    Element newRow = null;

    int newRowResult = 0;

    if (newRow == null) {
      newRow = new Element();
      DependencyInjectionHelper.inject(pageContext, newRow);
    }
    newRow.setPageContext(pageContext);
    newRow.setParent(parent);
    // Only the type is set, unlike the two spacer helpers that also set hspace 5.
    newRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    _activeTag = newRow;

    newRowResult = newRow.doStartTag();
    if (newRow.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, newRow);
      return true;
    }
    else {
      _activeTag = newRow.getParent();
    }
    DependencyInjectionHelper.preDestroy(pageContext, newRow);
    newRow.release();
    return false;
  }

  /**
   * Renders PageEnd as a top-level tag at the end of the page, with the same true-means-stop
   * contract as the other helpers.
   */
  private boolean _jsp__tag47(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    PageEnd pageEnd = null;

    int pageEndResult = 0;

    if (pageEnd == null) {
      pageEnd = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEnd);
    }
    pageEnd.setPageContext(pageContext);
    // PageEnd gets a null parent, matching the null the caller passes, so it sits outside every
    // other tag, just as PageStart does.
    pageEnd.setParent(null);
    _activeTag = pageEnd;

    pageEndResult = pageEnd.doStartTag();
    // If PageEnd ends the page, only PageEnd itself is released, since it has no ancestors;
    // otherwise preDestroy and release follow and false lets the final newline be written.
    if (pageEnd.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, pageEnd);
      return true;
    }
    else {
      _activeTag = pageEnd.getParent();
    }
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    pageEnd.release();
    return false;
  }
}

/*
 * Renders the add-or-edit page for a JNDI provider. It reads the provider object from the session
 * and the form bean and validation result from the request. It then drives nested tag handlers
 * (page start, task layout, form, form table, one row per field, buttons, page end) that write the
 * HTML, with fixed text blocks written between them. Every tag goes through the same steps:
 * inject, set page context and parent, set attributes, doStartTag, optional body buffering with a
 * doAfterBody loop, doEndTag, then preDestroy and release. A SKIP_PAGE result from any doEndTag
 * releases that tag's chain and ends the request at once. Whether the provider is new switches the
 * titles, whether the name can be edited, the password label and the masked-password row, while
 * two inline scripts set a hidden passwordChanged field to "true" when either password box
 * changes.
 */
package jsp_servlet._jsp._jndi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.jndi.Actions;
import com.bea.alsb.console.jndi.JndiProviderObject;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.jndi.forms.JndiProviderForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Servlet for the provider page; the StaleIndicator contract is met by _isStale, which hands the
 * decision to the static _staticIsStale check so it can also be run without an instance.
 */
public final class __editjndiprovider extends JspBase implements StaleIndicator
{
  /**
   * Walks from the given tag up through its ancestors, calling
   * DependencyInjectionHelper.preDestroy on each and release on every classic Tag. A SimpleTag is
   * only passed to preDestroy and then left through getParent. A null start means the loop body
   * never runs, which is why callers can pass a possibly null active tag from the error path.
   */
  private static void _releaseTags(PageContext pageContext, JspTag obj)
  {
    for (; obj != null; ) {
      DependencyInjectionHelper.preDestroy(pageContext, obj);
      if ((obj instanceof Tag)) {
        Tag tag = (Tag)obj;
        // The parent is read before release() is called, so the upward walk does not depend on
        // what release does to the handler's own fields.
        obj = ((Tag)obj).getParent();
        try {
          // Any exception from release is swallowed so that one failing handler cannot stop the
          // remaining ancestors from being released.
          tag.release();
        }
        catch (Exception e)
        {
        }
      }
      else {
        // Anything that is not a classic Tag is cast to SimpleTag here; release is a classic-tag
        // method, so this branch only moves to the parent.
        obj = ((SimpleTag)obj).getParent();
      }
    }
  }

  /**
   * The servlet context is cast to StaleChecker, so this only works inside a container whose
   * context object implements that interface; the answer is whatever the static check returns.
   */
  public boolean _isStale()
  {
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  public static boolean _staticIsStale(StaleChecker checker) {
    // Asks the checker whether the page resource at this path differs from the recorded timestamp,
    // version and time-zone strings. A true result marks this servlet as stale, and false keeps it
    // in use.
    if (checker.isResourceStale("/jsp/jndi/EditJndiProvider.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
    {
      return true;
    }
    return false;
  }

  /**
   * Shared by all requests because it is static: it starts true and _getBytes turns it false the
   * first time a text block cannot be encoded, after which the value is handed to every writer on
   * initialization.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Single encoding name used both to pre-encode every text block and to initialize the response
   * writer, so the stored bytes and the writer agree on the character set.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String textBlock0 = "\n\n";

  /**
   * Encodes a text block with the fixed encoding. On UnsupportedEncodingException it records the
   * failure in encodedBytesOk and returns null rather than throwing, so class initialization still
   * finishes and the matching String is still available.
   */
  private static byte[] _getBytes(String s)
  {
    try
    {
      // Normal path: the bytes are computed once here at class load and reused on every request
      // instead of encoding the same text on each write.
      return s.getBytes(originalEncoding); } catch (UnsupportedEncodingException e) {
    }
    encodedBytesOk = false;
    return null;
  }

  /**
   * Each text block is kept as a String plus its encoded bytes, and every write below passes both.
   * Several blocks are reused many times (textBlock0 for blank lines, textBlock12 and textBlock13
   * around row bodies), so changing one string changes every place it is written.
   */
  private static final byte[] textBlock0Bytes = _getBytes("\n\n");
  private static final String textBlock1 = "\n";
  private static final byte[] textBlock1Bytes = _getBytes("\n");
  /**
   * Blocks 2 to 5 form the onChangePassword script only when joined with the form name and the
   * rewritten passwordChanged field name, which the service method prints between them; editing
   * one block alone can leave the emitted JavaScript unbalanced.
   */
  private static final String textBlock2 = "\n\n<script language=\"javascript\">\n\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"";
  private static final byte[] textBlock2Bytes = _getBytes("\n\n<script language=\"javascript\">\n\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"");
  private static final String textBlock3 = "\"];\n        var isPasswordChanged = theForm.elements['";
  private static final byte[] textBlock3Bytes = _getBytes("\"];\n        var isPasswordChanged = theForm.elements['");
  /**
   * The function reads the hidden flag, compares it with the string "true", and writes "true" only
   * when it is not already set, so repeated change events leave the value unchanged.
   */
  private static final String textBlock4 = "'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            theForm.elements['";
  private static final byte[] textBlock4Bytes = _getBytes("'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            theForm.elements['");
  private static final String textBlock5 = "'].value=\"true\";\n        }\n    }\n</script>\n\n";
  private static final byte[] textBlock5Bytes = _getBytes("'].value=\"true\";\n        }\n    }\n</script>\n\n");
  private static final String textBlock6 = "\n\n    ";
  private static final byte[] textBlock6Bytes = _getBytes("\n\n    ");
  private static final String textBlock7 = "\n\n        <!--  form table  -->\n        ";
  private static final byte[] textBlock7Bytes = _getBytes("\n\n        <!--  form table  -->\n        ");
  private static final String textBlock8 = "\n\n            <!-- the service account name -->\n            ";
  private static final byte[] textBlock8Bytes = _getBytes("\n\n            <!-- the service account name -->\n            ");
  private static final String textBlock9 = "\n                    ";
  private static final byte[] textBlock9Bytes = _getBytes("\n                    ");
  private static final String textBlock10 = "\n            ";
  private static final byte[] textBlock10Bytes = _getBytes("\n            ");
  private static final String textBlock11 = "\n\n            <!-- the service account description -->\n            ";
  private static final byte[] textBlock11Bytes = _getBytes("\n\n            <!-- the service account description -->\n            ");
  private static final String textBlock12 = "\n                ";
  private static final byte[] textBlock12Bytes = _getBytes("\n                ");
  private static final String textBlock13 = "\n\n            ";
  private static final byte[] textBlock13Bytes = _getBytes("\n\n            ");
  private static final String textBlock14 = "\n\n            <!-- JNDI Cache -->\n            ";
  private static final byte[] textBlock14Bytes = _getBytes("\n\n            <!-- JNDI Cache -->\n            ");
  private static final String textBlock15 = "\n\n                ";
  private static final byte[] textBlock15Bytes = _getBytes("\n\n                ");
  private static final String textBlock16 = "\n\n            <!-- URI -->\n            ";
  private static final byte[] textBlock16Bytes = _getBytes("\n\n            <!-- URI -->\n            ");
  private static final String textBlock17 = "\n\n            <!-- Request Timeout -->\n            ";
  private static final byte[] textBlock17Bytes = _getBytes("\n\n            <!-- Request Timeout -->\n            ");
  private static final String textBlock18 = "            \n\n            <!-- Provider User -->\n            ";
  private static final byte[] textBlock18Bytes = _getBytes("            \n\n            <!-- Provider User -->\n            ");
  private static final String textBlock19 = "\n            <!-- Password Static text -->\n            ";
  private static final byte[] textBlock19Bytes = _getBytes("\n            <!-- Password Static text -->\n            ");
  private static final String textBlock20 = "\n            <!-- Password -->\n            ";
  private static final byte[] textBlock20Bytes = _getBytes("\n            <!-- Password -->\n            ");
  private static final String textBlock21 = "\n\n            <!-- Confirm Password -->\n            ";
  private static final byte[] textBlock21Bytes = _getBytes("\n\n            <!-- Confirm Password -->\n            ");
  private static final String textBlock22 = "\n        ";
  private static final byte[] textBlock22Bytes = _getBytes("\n        ");
  private static final String textBlock23 = "\n\n        ";
  private static final byte[] textBlock23Bytes = _getBytes("\n\n        ");
  private static final String textBlock24 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] textBlock24Bytes = _getBytes("\n\n        <!-- command buttons -->\n        ");
  /**
   * Blocks 25 to 28 build the second script, which looks up the form and both password inputs by
   * name and assigns onChangePassword as their onchange handler; the names are printed between
   * these blocks at run time.
   */
  private static final String textBlock25 = "\n\n    <script>\n\n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"";
  private static final byte[] textBlock25Bytes = _getBytes("\n\n    <script>\n\n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"");
  private static final String textBlock26 = "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements['";
  private static final byte[] textBlock26Bytes = _getBytes("\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements['");
  private static final String textBlock27 = "'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements['";
  private static final byte[] textBlock27Bytes = _getBytes("'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements['");
  private static final String textBlock28 = "']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n";
  private static final byte[] textBlock28Bytes = _getBytes("']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n");
  /**
   * Static function mapper obtained once and shared by every instance of this page.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Handles one request by writing the whole page through out/byteWriter. Nested tags may swap out
   * for pushed body content and restore it in finally blocks, so the variables always point at the
   * writer of the innermost open tag. Any early return leaves after releasing the current tag
   * chain, and any throwable other than SkipPageException ends in handlePageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The servlet context is fetched but not stored; config itself is not read again below.
    ServletConfig config = getServletConfig(); config.getServletContext();
    // Tracks the innermost tag currently open so the catch block knows where to start releasing
    // the tag chain if rendering throws.
    JspTag __activeTag = null;
    Object page = this;
    // Arguments are servlet, request, response, error page path, session needed, an 8192-byte
    // buffer and autoflush on; the error page path here is where handlePageException in the catch
    // block forwards failures.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // The UTF-8 content type is set before any body is written, which keeps it in step with the
    // encoding used for the pre-encoded text blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's page writer is a ByteWriter, which is what allows the
    // pre-encoded byte arrays to be written directly.
    ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer which encoding the stored byte arrays use and whether encoding them
    // succeeded at class load.
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

    // Kept so the catch block can pop pushed body contents until out is back to this writer.
    JspWriter initialOut = out;
    // A session is created if none exists, since the provider object is taken from it.
    HttpSession session = request.getSession(true);
    try
    {
      byteWriter.write(textBlock0Bytes, "\n\n");
      byteWriter.write(textBlock1Bytes, "\n");
      byteWriter.write(textBlock0Bytes, "\n\n");
      byteWriter.write(textBlock1Bytes, "\n");
      byteWriter.write(textBlock0Bytes, "\n\n");
      // The provider object being added or edited must already be in the session under
      // "provider_object"; if it is missing, the first isNew() call throws and the catch block
      // passes the error to the page's error handling.
      JndiProviderObject jndiProviderObject = (JndiProviderObject)session.getAttribute("provider_object");

      Object obj = request.getAttribute("actionform");
      // A form bean stored on the request under "actionform" is reused so the page shows the
      // values it carries; any other value, including null, leads to a fresh JndiProviderForm
      // built from the session's provider object.
      JndiProviderForm actionform = obj instanceof JndiProviderForm ? (JndiProviderForm)obj : new JndiProviderForm(jndiProviderObject);

      // The errors object is read from the request key the Struts framework uses for action
      // errors.
      ConsoleActionErrors _errs = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");

      // The validation result comes from the Struts errors when present, otherwise from the
      // "vrslt" request attribute; when neither exists it is null and is passed to the form table
      // unchanged.
      ValidationResult validator = _errs != null ? _errs.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");

      // The heading is resolved for the request: the add title takes no argument, while the edit
      // title is formatted with the provider's current name.
      String title = jndiProviderObject.isNew() ? JndiProviderText.TITLE_ADD_NEW_JNDI_PROVIDER.get(request) : JndiProviderText.TITLE_EDIT_JNDI_PROVIDER.get(request, jndiProviderObject.getName());

      // The browser title is kept as an unresolved Text and given to the page-start tag, and the
      // edit case uses the separate TITLE_EDIT_JNDI_PROVIDER1 entry rather than the one used for
      // the heading.
      Text btitle = jndiProviderObject.isNew() ? JndiProviderText.TITLE_ADD_NEW_JNDI_PROVIDER : JndiProviderText.TITLE_EDIT_JNDI_PROVIDER1;

      // The descriptive text under the heading is resolved for the request and differs only by
      // whether the provider is new.
      String desc = jndiProviderObject.isNew() ? JndiProviderText.TOOLTIP_ADD_JNDI_PROVIDER.get(request) : JndiProviderText.TOOLTIP_EDIT_JNDI_PROVIDER.get(request);

      // The cast assumes the provider object wraps a JndiProviderEntry; the entry supplies the
      // stored credentials used below.
      JndiProviderEntry jndiProvider = (JndiProviderEntry)jndiProviderObject.getEntry();
      // Stays null unless the stored entry has a user/password element; this value alone decides,
      // together with isNew, whether the masked-password row is shown.
      String oldProviderUserName = jndiProvider.isSetUserPassword() ? jndiProvider.getUserPassword().getUsername() : null;

      // Page identifier handed to the page-start tag, chosen by the same isNew test as the titles.
      String jspId = jndiProviderObject.isNew() ? "SysAdmin_CreateJndiProvider" : "SysAdmin_EditJndiProvider";

      byteWriter.write(textBlock0Bytes, "\n\n");
      // The page-start tag is created and injected here with no parent, then configured with the
      // browser title and page id before it runs.
      PageStart pageStart = null;
      int __tag0;
      if (pageStart == null) {
        pageStart = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }

      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);

      pageStart.setBrowserTitle(btitle);

      pageStart.setJspId(jspId);
      __activeTag = pageStart;
      // Its body is never evaluated, so the start result is not examined; only the end result
      // decides whether the page continues.
      __tag0 = pageStart.doStartTag();
      // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
      if (pageStart.doEndTag() == 5) {
        __activeTag = null;
        _releaseTags(pageContext, pageStart);
        return;
      }
      // Back to the parent, which is null for this top-level tag, so no tag is active between the
      // page start and the task layout.
      __activeTag = pageStart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();
      // The script is written before the layout so onChangePassword exists before the second
      // script assigns it to the password fields; the form name printed next must equal the name
      // given to the form tag.
      byteWriter.write(textBlock2Bytes, "\n\n<script language=\"javascript\">\n\n    function onChangePassword()\n    {\n        var theForm = document.forms[\"");
      out.print(String.valueOf("theform"));
      byteWriter.write(textBlock3Bytes, "\"];\n        var isPasswordChanged = theForm.elements['");
      // The script finds the hidden flag by the name Utils.rewriteName returns for
      // "passwordChanged"; the lookup only succeeds if that matches the name under which the
      // hidden field is rendered later.
      out.print(String.valueOf(Utils.rewriteName(pageContext, "passwordChanged")));
      byteWriter.write(textBlock4Bytes, "'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            theForm.elements['");

      out.print(String.valueOf(Utils.rewriteName(pageContext, "passwordChanged")));
      byteWriter.write(textBlock5Bytes, "'].value=\"true\";\n        }\n    }\n</script>\n\n");
      // The task layout is top-level (no parent) and carries the JNDI providers icon, the
      // localized title and the description; everything else on the page except the page end is
      // inside its body.
      TaskLayout taskLayout = null;
      if (taskLayout == null) {
        taskLayout = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, taskLayout);
      }

      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);

      taskLayout.setIcon(Icon.ICON_JNDI_PROVIDERS);

      taskLayout.setTitle(title);

      taskLayout.setDescription(desc);
      __activeTag = taskLayout;
      int __tag1 = taskLayout.doStartTag();
      // A start result of 0 (SKIP_BODY) skips the whole form, so the page then goes straight to
      // the layout's end tag.
      if (__tag1 != 0) {
        try {
          // 2 is EVAL_BODY_BUFFERED: render the body into a pushed body content
          if (__tag1 == 2) {
            out = pageContext.pushBody();
            // byteWriter is reassigned along with out because the text blocks are written through
            // byteWriter, and it must point at the pushed body content rather than the outer
            // writer.
            byteWriter = (ByteWriter)out;
            taskLayout.setBodyContent((BodyContent)out);
            taskLayout.doInitBody();
          }
          // The body is written at least once and written again each time doAfterBody returns 2,
          // the value of EVAL_BODY_AGAIN.
          do {
            byteWriter.write(textBlock6Bytes, "\n\n    ");
            // The form tag is nested in the task layout; the buttons and every field below are
            // nested in it and post to the provider submit action.
            SimpleFormTag simpleFormTag = null;
            if (simpleFormTag == null) {
              simpleFormTag = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, simpleFormTag);
            }

            simpleFormTag.setPageContext(pageContext);
            simpleFormTag.setParent(taskLayout);

            simpleFormTag.setAction(Actions.SUBMIT_EDIT_JNDI_PROVIDER);

            // The form name "theform" is relied on by both inline scripts and by the submit
            // buttons' setForm calls; changing it means changing all of them together.
            simpleFormTag.setName("theform");

            // The width literal goes through JspRuntimeUtils.convertType to become a String, which
            // leaves "100%" unchanged.
            simpleFormTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));

            __activeTag = simpleFormTag;
            int __tag2 = simpleFormTag.doStartTag();
            if (__tag2 != 0) {
              try {
                if (__tag2 == 2) {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter)out;
                  simpleFormTag.setBodyContent((BodyContent)out);
                  simpleFormTag.doInitBody();
                }
                do {
                  byteWriter.write(textBlock7Bytes, "\n\n        <!--  form table  -->\n        ");
                  // The form table holds the validation result so that rows can be checked against
                  // it; it may be null when the request carries no errors.
                  FormTable formTable = null;
                  if (formTable == null) {
                    formTable = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, formTable);
                  }

                  formTable.setPageContext(pageContext);
                  formTable.setParent(simpleFormTag);

                  formTable.setValidator(validator);
                  __activeTag = formTable;
                  // The same start, body and end pattern repeats for every container tag below: 0
                  // skips the body, 2 pushes a body content, the do-while repeats on 2, and the
                  // finally block pops only what was pushed.
                  int __tag3 = formTable.doStartTag();
                  if (__tag3 != 0) {
                    try {
                      if (__tag3 == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        formTable.setBodyContent((BodyContent)out);
                        formTable.doInitBody();
                      }
                      do {
                        byteWriter.write(textBlock8Bytes, "\n\n            <!-- the service account name -->\n            ");

                        // The name row is marked required and labelled with the common NAME text;
                        // its body differs by whether the provider is new.
                        SimpleFormRow nameRow = null;
                        if (nameRow == null) {
                          nameRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, nameRow);
                        }

                        nameRow.setPageContext(pageContext);
                        nameRow.setParent(formTable);

                        nameRow.setName("name");

                        nameRow.setLabel(Text.NAME);

                        // The literal passes through StringUtils.valueOf and Boolean.valueOf, so
                        // "true" becomes Boolean.TRUE.
                        nameRow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));

                        nameRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_NAME);
                        __activeTag = nameRow;
                        int __tag4 = nameRow.doStartTag();
                        if (__tag4 != 0) {
                          try {
                            if (__tag4 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              nameRow.setBodyContent((BodyContent)out);
                              nameRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock0Bytes, "\n\n");

                              // A new provider gets an editable 40-column text box. An existing
                              // one gets a read-only label plus a hidden input, both named "name"
                              // where a name is set, so the name is shown but cannot be edited and
                              // is still posted with the form.
                              if (jndiProviderObject.isNew()) {
                                byteWriter.write(textBlock9Bytes, "\n                    ");
                                Element nameEditField = null;
                                if (nameEditField == null) {
                                  nameEditField = new Element();
                                  DependencyInjectionHelper.inject(pageContext, nameEditField);
                                }

                                nameEditField.setPageContext(pageContext);
                                nameEditField.setParent(nameRow);
                                nameEditField.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));

                                // The size literal "40" is turned into an Integer before being
                                // passed to the tag.
                                nameEditField.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                nameEditField.setName("name");

                                // The value comes from the form bean, so a reused bean shows the
                                // name that was posted rather than the stored one.
                                nameEditField.setValue(actionform.getName());
                                __activeTag = nameEditField;
                                int __tag5 = nameEditField.doStartTag();
                                // Leaf elements have no body, so only the end result is checked;
                                // on SKIP_PAGE the element and every ancestor up to the layout are
                                // released before returning.
                                if (nameEditField.doEndTag() == 5) {
                                  __activeTag = null;
                                  _releaseTags(pageContext, nameEditField);
                                  return;
                                }
                                // The active tag goes back to the row so the error path would
                                // release from the row upward if anything later in the row throws.
                                __activeTag = nameEditField.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, nameEditField);
                                nameEditField.release();
                                byteWriter.write(textBlock0Bytes, "\n\n");
                              }
                              else {
                                byteWriter.write(textBlock9Bytes, "\n                    ");
                                // The label element has no name and only displays the value.
                                Element nameLabelField = null;
                                if (nameLabelField == null) {
                                  nameLabelField = new Element();
                                  DependencyInjectionHelper.inject(pageContext, nameLabelField);
                                }

                                nameLabelField.setPageContext(pageContext);
                                nameLabelField.setParent(nameRow);
                                nameLabelField.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));

                                nameLabelField.setValue(actionform.getName());
                                __activeTag = nameLabelField;
                                int __tag6 = nameLabelField.doStartTag();
                                if (nameLabelField.doEndTag() == 5) {
                                  __activeTag = null;
                                  _releaseTags(pageContext, nameLabelField);
                                  return;
                                }
                                __activeTag = nameLabelField.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, nameLabelField);
                                nameLabelField.release();
                                byteWriter.write(textBlock9Bytes, "\n                    ");
                                // The hidden element repeats the name under "name" so the post
                                // still carries it even though the label has no input.
                                Element nameHiddenField = null;
                                if (nameHiddenField == null) {
                                  nameHiddenField = new Element();
                                  DependencyInjectionHelper.inject(pageContext, nameHiddenField);
                                }

                                nameHiddenField.setPageContext(pageContext);
                                nameHiddenField.setParent(nameRow);
                                nameHiddenField.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));

                                nameHiddenField.setName("name");

                                nameHiddenField.setValue(actionform.getName());
                                __activeTag = nameHiddenField;
                                int __tag7 = nameHiddenField.doStartTag();
                                if (nameHiddenField.doEndTag() == 5) {
                                  __activeTag = null;
                                  _releaseTags(pageContext, nameHiddenField);
                                  return;
                                }
                                __activeTag = nameHiddenField.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, nameHiddenField);
                                nameHiddenField.release();
                                byteWriter.write(textBlock0Bytes, "\n\n");
                              }
                              byteWriter.write(textBlock10Bytes, "\n            ");
                            }
                            while (nameRow.doAfterBody() == 2);
                          } finally {
                            // Pops only when this row pushed a body (start result 2), so out and
                            // byteWriter return to the enclosing tag's writer even if the body
                            // throws.
                            if (__tag4 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (nameRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, nameRow);
                          return;
                        }
                        __activeTag = nameRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, nameRow);
                        nameRow.release();
                        // The block written here carries an HTML comment with the text "the
                        // service account description", although the row that follows is the
                        // description row for the JNDI provider.
                        byteWriter.write(textBlock11Bytes, "\n\n            <!-- the service account description -->\n            ");

                        // The description row is not given a required flag.
                        SimpleFormRow descRow = null;
                        if (descRow == null) {
                          descRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, descRow);
                        }

                        descRow.setPageContext(pageContext);
                        descRow.setParent(formTable);

                        descRow.setName("desc");

                        descRow.setLabel(Text.DESCRIPTION);

                        descRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_DESCRIPTION);
                        __activeTag = descRow;
                        int __tag8 = descRow.doStartTag();
                        if (__tag8 != 0) {
                          try {
                            if (__tag8 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              descRow.setBodyContent((BodyContent)out);
                              descRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element descField = null;
                              if (descField == null) {
                                descField = new Element();
                                DependencyInjectionHelper.inject(pageContext, descField);
                              }

                              descField.setPageContext(pageContext);
                              descField.setParent(descRow);
                              // Multiline element of 60 columns by 4 rows; the wrap mode "hard" is
                              // passed to the tag as a String and the text comes from the form
                              // bean's description.
                              descField.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));

                              descField.setName("desc");

                              descField.setCols(Integer.valueOf(StringUtils.valueOf("60")));

                              descField.setRows(Integer.valueOf(StringUtils.valueOf("4")));

                              descField.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));

                              descField.setValue(actionform.getDesc());
                              __activeTag = descField;
                              int __tag9 = descField.doStartTag();
                              if (descField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, descField);
                                return;
                              }
                              __activeTag = descField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, descField);
                              descField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (descRow.doAfterBody() == 2);
                          } finally {
                            if (__tag8 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (descRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, descRow);
                          return;
                        }
                        __activeTag = descRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, descRow);
                        descRow.release();
                        byteWriter.write(textBlock14Bytes, "\n\n            <!-- JNDI Cache -->\n            ");

                        // The cache row holds two radio elements that share the name
                        // "cacheEnabled", each wrapped in its own "newrow" element.
                        SimpleFormRow cacheRow = null;
                        if (cacheRow == null) {
                          cacheRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, cacheRow);
                        }

                        cacheRow.setPageContext(pageContext);
                        cacheRow.setParent(formTable);

                        cacheRow.setName("cacheEnabled");

                        cacheRow.setLabel(JndiProviderText.LABEL_JNDI_CACHE);

                        // The cache row is passed a required value of false.
                        cacheRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                        cacheRow.setDescription(JndiProviderText.TOOLTIP_JNDI_ENABLE_CACHE);
                        __activeTag = cacheRow;
                        int __tag10 = cacheRow.doStartTag();
                        if (__tag10 != 0) {
                          try {
                            if (__tag10 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              cacheRow.setBodyContent((BodyContent)out);
                              cacheRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element cacheNewRow = null;
                              if (cacheNewRow == null) {
                                cacheNewRow = new Element();
                                DependencyInjectionHelper.inject(pageContext, cacheNewRow);
                              }

                              cacheNewRow.setPageContext(pageContext);
                              cacheNewRow.setParent(cacheRow);
                              // Each "newrow" wrapper is a container, so it goes through the full
                              // body cycle and pushes its own body content when its start result
                              // is 2.
                              cacheNewRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));

                              __activeTag = cacheNewRow;
                              int __tag11 = cacheNewRow.doStartTag();
                              if (__tag11 != 0) {
                                try {
                                  if (__tag11 == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    cacheNewRow.setBodyContent((BodyContent)out);
                                    cacheNewRow.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(textBlock9Bytes, "\n                    ");

                                    Element cacheEnabledRadio = null;
                                    if (cacheEnabledRadio == null) {
                                      cacheEnabledRadio = new Element();
                                      DependencyInjectionHelper.inject(pageContext, cacheEnabledRadio);
                                    }

                                    cacheEnabledRadio.setPageContext(pageContext);
                                    cacheEnabledRadio.setParent(cacheNewRow);
                                    cacheEnabledRadio.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));

                                    cacheEnabledRadio.setName("cacheEnabled");

                                    cacheEnabledRadio.setText(JndiProviderText.LABEL_JNDI_CACHE_ENABLED);

                                    // Checked when the form bean reports caching on; the paired
                                    // radio uses the negation, so for a given bean exactly one of
                                    // the two is passed checked=true.
                                    cacheEnabledRadio.setChecked(actionform.isCacheEnabled());

                                    // The posted value is the string "true", converted through
                                    // convertType to an Object; the other radio posts "false".
                                    cacheEnabledRadio.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));

                                    __activeTag = cacheEnabledRadio;
                                    int __tag12 = cacheEnabledRadio.doStartTag();
                                    if (cacheEnabledRadio.doEndTag() == 5) {
                                      __activeTag = null;
                                      _releaseTags(pageContext, cacheEnabledRadio);
                                      return;
                                    }
                                    __activeTag = cacheEnabledRadio.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, cacheEnabledRadio);
                                    cacheEnabledRadio.release();
                                    byteWriter.write(textBlock12Bytes, "\n                ");
                                  }
                                  while (cacheNewRow.doAfterBody() == 2);
                                } finally {
                                  if (__tag11 == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }

                              if (cacheNewRow.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, cacheNewRow);
                                return;
                              }
                              __activeTag = cacheNewRow.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, cacheNewRow);
                              cacheNewRow.release();
                              byteWriter.write(textBlock15Bytes, "\n\n                ");

                              Element cacheDisabledNewRow = null;
                              if (cacheDisabledNewRow == null) {
                                cacheDisabledNewRow = new Element();
                                DependencyInjectionHelper.inject(pageContext, cacheDisabledNewRow);
                              }

                              cacheDisabledNewRow.setPageContext(pageContext);
                              cacheDisabledNewRow.setParent(cacheRow);
                              cacheDisabledNewRow.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));

                              __activeTag = cacheDisabledNewRow;
                              int __tag13 = cacheDisabledNewRow.doStartTag();
                              if (__tag13 != 0) {
                                try {
                                  if (__tag13 == 2) {
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    cacheDisabledNewRow.setBodyContent((BodyContent)out);
                                    cacheDisabledNewRow.doInitBody();
                                  }
                                  do {
                                    byteWriter.write(textBlock9Bytes, "\n                    ");

                                    Element cacheDisabledRadio = null;
                                    if (cacheDisabledRadio == null) {
                                      cacheDisabledRadio = new Element();
                                      DependencyInjectionHelper.inject(pageContext, cacheDisabledRadio);
                                    }

                                    cacheDisabledRadio.setPageContext(pageContext);
                                    cacheDisabledRadio.setParent(cacheDisabledNewRow);
                                    cacheDisabledRadio.setType((String)JspRuntimeUtils.convertType("radioelement", String.class, "type"));

                                    cacheDisabledRadio.setName("cacheEnabled");

                                    cacheDisabledRadio.setText(JndiProviderText.LABEL_JNDI_CACHE_DISABLED);

                                    // Checked when the bean reports caching off, which complements
                                    // the enabled radio above.
                                    cacheDisabledRadio.setChecked(!actionform.isCacheEnabled());

                                    // The value "false" is what the form posts under
                                    // "cacheEnabled" when this radio is chosen.
                                    cacheDisabledRadio.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));

                                    __activeTag = cacheDisabledRadio;
                                    int __tag14 = cacheDisabledRadio.doStartTag();
                                    if (cacheDisabledRadio.doEndTag() == 5) {
                                      __activeTag = null;
                                      _releaseTags(pageContext, cacheDisabledRadio);
                                      return;
                                    }
                                    __activeTag = cacheDisabledRadio.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, cacheDisabledRadio);
                                    cacheDisabledRadio.release();
                                    byteWriter.write(textBlock12Bytes, "\n                ");
                                  }
                                  while (cacheDisabledNewRow.doAfterBody() == 2);
                                } finally {
                                  if (__tag13 == 2) {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                  }
                                }
                              }

                              if (cacheDisabledNewRow.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, cacheDisabledNewRow);
                                return;
                              }
                              __activeTag = cacheDisabledNewRow.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, cacheDisabledNewRow);
                              cacheDisabledNewRow.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (cacheRow.doAfterBody() == 2);
                          } finally {
                            if (__tag10 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (cacheRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, cacheRow);
                          return;
                        }
                        __activeTag = cacheRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, cacheRow);
                        cacheRow.release();
                        byteWriter.write(textBlock16Bytes, "\n\n            <!-- URI -->\n            ");

                        // The provider URL row is required and holds a 60-column text box named
                        // "provider_url" filled from the form bean.
                        SimpleFormRow urlRow = null;
                        if (urlRow == null) {
                          urlRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, urlRow);
                        }

                        urlRow.setPageContext(pageContext);
                        urlRow.setParent(formTable);

                        urlRow.setName("provider_url");

                        urlRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_URL);

                        urlRow.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));

                        urlRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_URL);
                        __activeTag = urlRow;
                        int __tag15 = urlRow.doStartTag();
                        if (__tag15 != 0) {
                          try {
                            if (__tag15 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              urlRow.setBodyContent((BodyContent)out);
                              urlRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element urlField = null;
                              if (urlField == null) {
                                urlField = new Element();
                                DependencyInjectionHelper.inject(pageContext, urlField);
                              }

                              urlField.setPageContext(pageContext);
                              urlField.setParent(urlRow);
                              urlField.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));

                              urlField.setSize(Integer.valueOf(StringUtils.valueOf("60")));
                              urlField.setName("provider_url");

                              urlField.setValue(actionform.getProvider_url());
                              __activeTag = urlField;
                              int __tag16 = urlField.doStartTag();
                              if (urlField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, urlField);
                                return;
                              }
                              __activeTag = urlField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, urlField);
                              urlField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (urlRow.doAfterBody() == 2);
                          } finally {
                            if (__tag15 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (urlRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, urlRow);
                          return;
                        }
                        __activeTag = urlRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, urlRow);
                        urlRow.release();
                        byteWriter.write(textBlock17Bytes, "\n\n            <!-- Request Timeout -->\n            ");

                        // The request-timeout row is optional; its 10-column text box takes the
                        // form bean's getRequest_timeout value as given, with no conversion here.
                        SimpleFormRow timeoutRow = null;
                        if (timeoutRow == null) {
                          timeoutRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, timeoutRow);
                        }

                        timeoutRow.setPageContext(pageContext);
                        timeoutRow.setParent(formTable);

                        timeoutRow.setName("request_timeout");

                        timeoutRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_REQUEST_TIMEOUT);

                        timeoutRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                        timeoutRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_REQUEST_TIMEOUT);
                        __activeTag = timeoutRow;
                        int __tag17 = timeoutRow.doStartTag();
                        if (__tag17 != 0) {
                          try {
                            if (__tag17 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              timeoutRow.setBodyContent((BodyContent)out);
                              timeoutRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element timeoutField = null;
                              if (timeoutField == null) {
                                timeoutField = new Element();
                                DependencyInjectionHelper.inject(pageContext, timeoutField);
                              }

                              timeoutField.setPageContext(pageContext);
                              timeoutField.setParent(timeoutRow);
                              timeoutField.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));

                              timeoutField.setSize(Integer.valueOf(StringUtils.valueOf("10")));
                              timeoutField.setName("request_timeout");

                              timeoutField.setValue(actionform.getRequest_timeout());
                              __activeTag = timeoutField;
                              int __tag18 = timeoutField.doStartTag();
                              if (timeoutField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, timeoutField);
                                return;
                              }
                              __activeTag = timeoutField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, timeoutField);
                              timeoutField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (timeoutRow.doAfterBody() == 2);
                          } finally {
                            if (__tag17 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (timeoutRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, timeoutRow);
                          return;
                        }
                        __activeTag = timeoutRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, timeoutRow);
                        timeoutRow.release();
                        // The block written here has leading spaces before its newlines; they only
                        // affect the HTML layout.
                        byteWriter.write(textBlock18Bytes, "            \n\n            <!-- Provider User -->\n            ");

                        // The user row is optional and holds a plain text box named "user"; an
                        // existing stored user name reaches it only through the form bean's
                        // getUser.
                        SimpleFormRow userRow = null;
                        if (userRow == null) {
                          userRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, userRow);
                        }

                        userRow.setPageContext(pageContext);
                        userRow.setParent(formTable);

                        userRow.setName("user");

                        userRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_USER_NAME);

                        userRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                        userRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_USER_NAME);
                        __activeTag = userRow;
                        int __tag19 = userRow.doStartTag();
                        if (__tag19 != 0) {
                          try {
                            if (__tag19 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              userRow.setBodyContent((BodyContent)out);
                              userRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element userField = null;
                              if (userField == null) {
                                userField = new Element();
                                DependencyInjectionHelper.inject(pageContext, userField);
                              }

                              userField.setPageContext(pageContext);
                              userField.setParent(userRow);
                              userField.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));

                              userField.setName("user");

                              userField.setValue(actionform.getUser());
                              __activeTag = userField;
                              int __tag20 = userField.doStartTag();
                              if (userField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, userField);
                                return;
                              }
                              __activeTag = userField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, userField);
                              userField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (userRow.doAfterBody() == 2);
                          } finally {
                            if (__tag19 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (userRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, userRow);
                          return;
                        }
                        __activeTag = userRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, userRow);
                        userRow.release();
                        byteWriter.write(textBlock0Bytes, "\n\n");

                        // The masked row is added only when editing and a user name was stored
                        // that Utils.nullify leaves non-null. For example, an existing provider
                        // with stored user "admin" shows the row, while a new provider, or one
                        // with no user/password element, skips it.
                        if ((!jndiProviderObject.isNew()) && (Utils.nullify(oldProviderUserName) != null)) {
                          byteWriter.write(textBlock19Bytes, "\n            <!-- Password Static text -->\n            ");

                          SimpleFormRow passwordStaticRow = null;
                          if (passwordStaticRow == null) {
                            passwordStaticRow = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, passwordStaticRow);
                          }

                          passwordStaticRow.setPageContext(pageContext);
                          passwordStaticRow.setParent(formTable);

                          // The row gets the password label and the "password is set" tooltip but
                          // no name, and its only content is the masked label written by the
                          // helper.
                          passwordStaticRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_PASSWORD);

                          passwordStaticRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                          passwordStaticRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_PASSWORD_IS_SET);
                          __activeTag = passwordStaticRow;
                          int __tag21 = passwordStaticRow.doStartTag();
                          if (__tag21 != 0) {
                            try {
                              if (__tag21 == 2) {
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter)out;
                                passwordStaticRow.setBodyContent((BodyContent)out);
                                passwordStaticRow.doInitBody();
                              }
                              do {
                                byteWriter.write(textBlock12Bytes, "\n                ");

                                // The helper writes through pageContext.getOut(), so it writes
                                // into whatever body content this row pushed; a true result means
                                // SKIP_PAGE, and the helper has already released the tag chain, so
                                // this method just returns.
                                if (renderPasswordStaticField(request, response, pageContext, __activeTag, passwordStaticRow)) {
                                  return;
                                }
                                byteWriter.write(textBlock13Bytes, "\n\n            ");
                              }
                              while (passwordStaticRow.doAfterBody() == 2);
                            } finally {
                              if (__tag21 == 2) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter)out;
                              }
                            }
                          }

                          if (passwordStaticRow.doEndTag() == 5) {
                            __activeTag = null;
                            _releaseTags(pageContext, passwordStaticRow);
                            return;
                          }
                          __activeTag = passwordStaticRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, passwordStaticRow);
                          passwordStaticRow.release();
                          byteWriter.write(textBlock1Bytes, "\n");
                        }

                        byteWriter.write(textBlock20Bytes, "\n            <!-- Password -->\n            ");

                        SimpleFormRow passwordRow = null;
                        if (passwordRow == null) {
                          passwordRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, passwordRow);
                        }

                        passwordRow.setPageContext(pageContext);
                        passwordRow.setParent(formTable);

                        passwordRow.setName("password");

                        // A new provider's field is labelled as the password, an existing one's as
                        // the new password, because for an existing provider the field holds a
                        // replacement.
                        if (jndiProviderObject.isNew())
                          passwordRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_PASSWORD);
                        else {
                          passwordRow.setLabel(JndiProviderText.LABEL_JNDI_PROVIDER_NEW_PASSWORD);
                        }
                        passwordRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                        passwordRow.setDescription(JndiProviderText.TOOLTIP_JNDI_PROVIDER_PASSWORD);
                        __activeTag = passwordRow;
                        int __tag22 = passwordRow.doStartTag();
                        if (__tag22 != 0) {
                          try {
                            if (__tag22 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              passwordRow.setBodyContent((BodyContent)out);
                              passwordRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element passwordField = null;
                              if (passwordField == null) {
                                passwordField = new Element();
                                DependencyInjectionHelper.inject(pageContext, passwordField);
                              }

                              passwordField.setPageContext(pageContext);
                              passwordField.setParent(passwordRow);
                              passwordField.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));

                              passwordField.setName("password");

                              // The password text box is filled from the form bean, so a reused
                              // bean brings back what was typed before.
                              passwordField.setValue(actionform.getPassword());
                              __activeTag = passwordField;
                              int __tag23 = passwordField.doStartTag();
                              if (passwordField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, passwordField);
                                return;
                              }
                              __activeTag = passwordField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, passwordField);
                              passwordField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (passwordRow.doAfterBody() == 2);
                          } finally {
                            if (__tag22 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (passwordRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, passwordRow);
                          return;
                        }
                        __activeTag = passwordRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, passwordRow);
                        passwordRow.release();
                        byteWriter.write(textBlock21Bytes, "\n\n            <!-- Confirm Password -->\n            ");

                        // The confirm row uses the name "password2", which the second script also
                        // looks up through Utils.rewriteName to attach the change handler.
                        SimpleFormRow confirmRow = null;
                        if (confirmRow == null) {
                          confirmRow = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, confirmRow);
                        }

                        confirmRow.setPageContext(pageContext);
                        confirmRow.setParent(formTable);

                        confirmRow.setName("password2");

                        confirmRow.setLabel(JndiProviderText.LABEL_JNDI_CONFIRM_PASSWORD);

                        confirmRow.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));

                        confirmRow.setDescription(JndiProviderText.TOOLTIP_JNDI_CONFIRM_PASSWORD);
                        __activeTag = confirmRow;
                        int __tag24 = confirmRow.doStartTag();
                        if (__tag24 != 0) {
                          try {
                            if (__tag24 == 2) {
                              out = pageContext.pushBody();
                              byteWriter = (ByteWriter)out;
                              confirmRow.setBodyContent((BodyContent)out);
                              confirmRow.doInitBody();
                            }
                            do {
                              byteWriter.write(textBlock12Bytes, "\n                ");
                              Element confirmField = null;
                              if (confirmField == null) {
                                confirmField = new Element();
                                DependencyInjectionHelper.inject(pageContext, confirmField);
                              }

                              confirmField.setPageContext(pageContext);
                              confirmField.setParent(confirmRow);
                              confirmField.setType((String)JspRuntimeUtils.convertType("password", String.class, "type"));

                              confirmField.setName("password2");

                              confirmField.setValue(actionform.getPassword2());
                              __activeTag = confirmField;
                              int __tag25 = confirmField.doStartTag();
                              if (confirmField.doEndTag() == 5) {
                                __activeTag = null;
                                _releaseTags(pageContext, confirmField);
                                return;
                              }
                              __activeTag = confirmField.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, confirmField);
                              confirmField.release();
                              byteWriter.write(textBlock13Bytes, "\n\n            ");
                            }
                            while (confirmRow.doAfterBody() == 2);
                          } finally {
                            if (__tag24 == 2) {
                              out = pageContext.popBody();
                              byteWriter = (ByteWriter)out;
                            }
                          }
                        }

                        if (confirmRow.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, confirmRow);
                          return;
                        }
                        __activeTag = confirmRow.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, confirmRow);
                        confirmRow.release();
                        byteWriter.write(textBlock22Bytes, "\n        ");
                      }
                      while (formTable.doAfterBody() == 2);
                    } finally {
                      if (__tag3 == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }

                  // Ending the form table closes all the field rows before the separator and
                  // buttons are written.
                  if (formTable.doEndTag() == 5) {
                    __activeTag = null;
                    _releaseTags(pageContext, formTable);
                    return;
                  }
                  __activeTag = formTable.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTable);
                  formTable.release();
                  byteWriter.write(textBlock23Bytes, "\n\n        ");

                  // A "newrow" element is written between the table and the buttons; a true result
                  // means SKIP_PAGE, and the helper has already released the chain from that
                  // element up.
                  if (renderNewRowField(request, response, pageContext, __activeTag, simpleFormTag))
                  {
                    return;
                  }

                  byteWriter.write(textBlock24Bytes, "\n\n        <!-- command buttons -->\n        ");

                  // The "include" element wraps the Save and Cancel buttons, and both buttons name
                  // it as their parent.
                  Element includeElement = null;
                  if (includeElement == null) {
                    includeElement = new Element();
                    DependencyInjectionHelper.inject(pageContext, includeElement);
                  }

                  includeElement.setPageContext(pageContext);
                  includeElement.setParent(simpleFormTag);
                  includeElement.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));

                  __activeTag = includeElement;
                  int __tag26 = includeElement.doStartTag();
                  if (__tag26 != 0) {
                    try {
                      if (__tag26 == 2) {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter)out;
                        includeElement.setBodyContent((BodyContent)out);
                        includeElement.doInitBody();
                      }
                      do {
                        byteWriter.write(textBlock10Bytes, "\n            ");
                        SubmitButton saveButton = null;
                        if (saveButton == null) {
                          saveButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, saveButton);
                        }

                        saveButton.setPageContext(pageContext);
                        saveButton.setParent(includeElement);
                        // Both buttons tie themselves to the form by the name "theform".
                        saveButton.setForm("theform");
                        saveButton.setName("save");
                        // Save's label is resolved to a String for the request, while Cancel's is
                        // passed as the unresolved Text constant; both are handed to setLabel as
                        // given.
                        saveButton.setLabel(Text.SAVE.get(request));
                        __activeTag = saveButton;
                        int __tag27 = saveButton.doStartTag();
                        if (saveButton.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, saveButton);
                          return;
                        }
                        __activeTag = saveButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, saveButton);
                        saveButton.release();
                        byteWriter.write(textBlock13Bytes, "\n\n            ");
                        SubmitButton cancelButton = null;
                        if (cancelButton == null) {
                          cancelButton = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, cancelButton);
                        }

                        cancelButton.setPageContext(pageContext);
                        cancelButton.setParent(includeElement);
                        cancelButton.setForm("theform");
                        cancelButton.setLabel(Text.CANCEL);

                        cancelButton.setName("cancel");
                        __activeTag = cancelButton;
                        int __tag28 = cancelButton.doStartTag();
                        if (cancelButton.doEndTag() == 5) {
                          __activeTag = null;
                          _releaseTags(pageContext, cancelButton);
                          return;
                        }
                        __activeTag = cancelButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, cancelButton);
                        cancelButton.release();
                        byteWriter.write(textBlock23Bytes, "\n\n        ");
                      }
                      while (includeElement.doAfterBody() == 2);
                    } finally {
                      if (__tag26 == 2) {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }

                  if (includeElement.doEndTag() == 5) {
                    __activeTag = null;
                    _releaseTags(pageContext, includeElement);
                    return;
                  }
                  __activeTag = includeElement.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, includeElement);
                  includeElement.release();
                  byteWriter.write(textBlock23Bytes, "\n\n        ");

                  // The hidden passwordChanged field sits inside the form, after the buttons, so
                  // it is posted with every submit.
                  Element passwordChangedField = null;
                  if (passwordChangedField == null) {
                    passwordChangedField = new Element();
                    DependencyInjectionHelper.inject(pageContext, passwordChangedField);
                  }

                  passwordChangedField.setPageContext(pageContext);
                  passwordChangedField.setParent(simpleFormTag);

                  passwordChangedField.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));

                  passwordChangedField.setName("passwordChanged");

                  // The value is "true" or "false" from the form bean, so a page shown again keeps
                  // the flag; the inline script only ever changes it from not-"true" to "true".
                  passwordChangedField.setValue(String.valueOf(actionform.isPasswordChanged()));
                  __activeTag = passwordChangedField;
                  int __tag29 = passwordChangedField.doStartTag();
                  if (passwordChangedField.doEndTag() == 5) {
                    __activeTag = null;
                    _releaseTags(pageContext, passwordChangedField);
                    return;
                  }
                  __activeTag = passwordChangedField.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, passwordChangedField);
                  passwordChangedField.release();
                  byteWriter.write(textBlock6Bytes, "\n\n    ");
                }
                while (simpleFormTag.doAfterBody() == 2);
              } finally {
                if (__tag2 == 2) {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter)out;
                }
              }
            }

            if (simpleFormTag.doEndTag() == 5) {
              __activeTag = null;
              _releaseTags(pageContext, simpleFormTag);
              return;
            }
            __activeTag = simpleFormTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
            simpleFormTag.release();
            // The second script is written after the form tag has ended, so the form and its
            // password inputs come before it in the page when it runs.
            byteWriter.write(textBlock25Bytes, "\n\n    <script>\n\n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"");

            out.print(String.valueOf("theform"));
            byteWriter.write(textBlock26Bytes, "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements['");

            // The password and confirm fields are looked up by their rewritten names; if either
            // lookup returns nothing, the handler assignment that follows fails in the browser.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "password")));
            byteWriter.write(textBlock27Bytes, "'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements['");

            out.print(String.valueOf(Utils.rewriteName(pageContext, "password2")));
            byteWriter.write(textBlock28Bytes, "']\n        confirmElement.onchange = onChangePassword;\n    </script>\n\n");
          }
          while (taskLayout.doAfterBody() == 2);
        } finally {
          // Pops the layout's body content only when the layout pushed one, so out is back to the
          // page writer before the page end is written.
          if (__tag1 == 2) {
            out = pageContext.popBody();
            byteWriter = (ByteWriter)out;
          }
        }
      }
      // If the layout's end result is SKIP_PAGE the page end is never written.
      if (taskLayout.doEndTag() == 5) {
        __activeTag = null;
        _releaseTags(pageContext, taskLayout);
        return;
      }
      __activeTag = taskLayout.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
      taskLayout.release();
      byteWriter.write(textBlock0Bytes, "\n\n");

      // The page end is written by a helper with no parent tag; a true result means SKIP_PAGE and
      // nothing else is written.
      if (renderPageEnd(request, response, pageContext, __activeTag, null))
      {
        return;
      }
      byteWriter.write(textBlock1Bytes, "\n");
    }
    catch (Throwable t) {
      // SkipPageException is taken as a normal stop and dropped without further handling.
      if (!(t instanceof SkipPageException)) {
        // unwind any body content still pushed by nested tags
        while ((out != null) && (out != initialOut)) out = pageContext.popBody();
        // __activeTag names the innermost tag that was open when the error happened, so every tag
        // still open is released from there upward.
        _releaseTags(pageContext, __activeTag);
        // Hands the error to the page context, which uses the error page given when the context
        // was created.
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Writes one "label" element showing "**********" inside the given row, in place of the stored
   * password. It returns true only when the element's end result is SKIP_PAGE, after releasing it
   * and its ancestors, so the caller knows to stop; otherwise it releases the element and returns
   * false.
   */
  private boolean renderPasswordStaticField(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow simpleFormRow)
    throws Throwable
  {
    // The local copy of the active tag only serves this method's own release logic; changes to it
    // do not reach the caller's variable.
    JspTag __activeTag = activeTag;
    // The writer is taken from the page context, so output goes into any body content pushed by
    // the enclosing row.
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    Element passwordStaticField = null;
    if (passwordStaticField == null) {
      passwordStaticField = new Element();
      DependencyInjectionHelper.inject(pageContext, passwordStaticField);
    }

    passwordStaticField.setPageContext(pageContext);
    passwordStaticField.setParent(simpleFormRow);

    passwordStaticField.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));

    // The masked text is a fixed string, so the label's length says nothing about the real
    // password.
    passwordStaticField.setValue(JspRuntimeUtils.convertType("**********", Object.class, "value"));

    __activeTag = passwordStaticField;
    int __tag30 = passwordStaticField.doStartTag();
    if (passwordStaticField.doEndTag() == 5) {
      __activeTag = null;
      _releaseTags(pageContext, passwordStaticField);
      return true;
    }
    __activeTag = passwordStaticField.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, passwordStaticField);
    passwordStaticField.release();
    return false;
  }
  /**
   * Writes a single "newrow" element under the form tag. It returns true only on SKIP_PAGE, after
   * releasing the element and its ancestors, and false after a normal preDestroy and release.
   */
  private boolean renderNewRowField(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag simpleForm) throws Throwable {
    JspTag __activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    Element newRowField = null;
    if (newRowField == null) {
      newRowField = new Element();
      DependencyInjectionHelper.inject(pageContext, newRowField);
    }

    newRowField.setPageContext(pageContext);
    newRowField.setParent(simpleForm);
    // The element is given no body content and only its end result is checked, like the other leaf
    // elements.
    newRowField.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));

    __activeTag = newRowField;
    int __tag31 = newRowField.doStartTag();
    if (newRowField.doEndTag() == 5) {
      __activeTag = null;
      _releaseTags(pageContext, newRowField);
      return true;
    }
    __activeTag = newRowField.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, newRowField);
    newRowField.release();
    return false;
  }
  /**
   * Writes the page-end tag as a top-level tag whose parent is set to null; the parent parameter
   * is not read. It returns true only on SKIP_PAGE, after releasing the tag, and otherwise
   * releases it and returns false.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag __activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

    PageEnd pageEnd = null;
    if (pageEnd == null) {
      pageEnd = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEnd);
    }

    pageEnd.setPageContext(pageContext);
    pageEnd.setParent(null);

    __activeTag = pageEnd;
    // The page end runs after the task layout has fully ended, so its output follows the whole
    // layout.
    int __tag32 = pageEnd.doStartTag();
    if (pageEnd.doEndTag() == 5) {
      __activeTag = null;
      _releaseTags(pageContext, pageEnd);
      return true;
    }
    __activeTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    pageEnd.release();
    return false;
  }
}

/*
 * Renders the form for a service account's static credentials: a user name, an optional masked
 * "password is set" row, a password and a confirmation, then a button bar and a hidden flag that
 * records whether a password field was edited. Fixed HTML and script text is written as
 * pre-encoded byte blocks between a nested chain of custom tags (page start, task layout, form,
 * table, rows, elements, page end). Form values come from a session-held input form, built from
 * the session's service account object on first use, and validation results come from request
 * attributes. Every tag goes through the same sequence: create and inject, set context and parent,
 * start, optionally buffer and loop over a body, end, then pre-destroy and release. An end result
 * of SKIP_PAGE stops the page at once, and the small render helpers report that case back by
 * returning true.
 */
package jsp_servlet._jsp._resources._serviceaccount;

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
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import weblogic.utils.StringUtils;

/**
 * Servlet class for the static credentials page: _isStale lets the container ask whether the
 * source page has changed, and _jspService writes the page for each request.
 */
public final class __editserviceaccountstaticcreds extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, running pre-destroy on each and release on
   * classic tags, so that every tag still open when rendering stops is cleaned up in
   * inner-to-outer order. Simple tags have no release method, so only their parent is followed. A
   * null tag ends the walk at once, so passing null, as happens once the outermost tag has closed,
   * does nothing.
   */
  static private final void _releaseTags(javax.servlet.jsp.PageContext pageContext,
                                         javax.servlet.jsp.tagext.JspTag    tag) {
    while (tag != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);

      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) tag;
        // The parent is read before release is called so that the walk to the next tag does not
        // depend on whatever state release leaves behind in this tag.
        tag = tmp.getParent();
        try {
          // An exception from one tag's release is swallowed so that the remaining ancestors in
          // the chain are still released.
          tmp.release();
        } catch (Exception e) { /* failures while releasing a tag are ignored */ }
      } else {
        javax.servlet.jsp.tagext.SimpleTag stag = (javax.servlet.jsp.tagext.SimpleTag) tag;
        tag = stag.getParent();
      }
    }
  }





  /**
   * Delegates to the static check, casting the servlet context to a stale checker; this cast
   * requires the container's context object to implement that interface, otherwise a
   * ClassCastException is thrown.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true only when the checker reports the page resource at this fixed path as stale
   * compared with the recorded timestamp, build string and time zone; any other answer gives
   * false.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/serviceaccount/EditServiceAccountStaticCreds.jsp",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    return false;
  }

  /**
   * Starts true and is set to false by _getBytes if encoding a text block fails. It must be
   * declared above the first text block: static initializers run in textual order, so a
   * declaration placed later would reset the flag to true after a failure.
   */
  private static boolean encodedBytesOk = true;

  /**
   * The one encoding used both to pre-encode every text block and to set up the writer on each
   * request, so the bytes and the declared charset agree. It is not a compile-time constant
   * because of the intern call, so it must also be initialized before the first _getBytes call
   * runs.
   */
  private static final String originalEncoding  = "UTF-8".intern();

  /**
   * Two newlines; reused as a separator at several places in the page.
   */
  private static final String text0 = "\n\n";
  /**
   * Encodes a text block once, at class load, in the page encoding. If the encoding is unsupported
   * it returns null and clears encodedBytesOk rather than failing class initialization; every
   * block then has a null byte array next to its string.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }
  private static final byte[] text0Bytes = _getBytes(text0);

  private static final String text1 = "\n";
  private static final byte[] text1Bytes = _getBytes(text1);

  /**
   * Start of a script that defines onChangePassword. The form name is printed after this block,
   * the rewritten hidden field name after text3 and again after text4, so these four blocks must
   * be written in order with those values between them.
   */
  private static final String text2 = "\n\n<script type=\"text/javascript\">\n\n    function onChangePassword()\n    {\n        var formname = document.forms[\"";
  private static final byte[] text2Bytes = _getBytes(text2);

  /**
   * Continues the script: looks up the hidden changed-flag field of the form and reads whether its
   * value is the string "true".
   */
  private static final String text3 = "\"];\n        var isPasswordChanged = formname.elements['";
  private static final byte[] text3Bytes = _getBytes(text3);

  /**
   * If the flag is not yet "true", the script sets it; the field name is printed again between
   * this block and text5.
   */
  private static final String text4 = "'].value == \"true\" ? true : false;\n        if ( isPasswordChanged == false ){\n            // set the flag to true\n            formname.elements['";
  private static final byte[] text4Bytes = _getBytes(text4);

  /**
   * Closes the onChangePassword function and the script element.
   */
  private static final String text5 = "'].value=\"true\";\n        }\n    }\n\n\n</script>\n\n";
  private static final byte[] text5Bytes = _getBytes(text5);

  private static final String text6 = "\n\n  ";
  private static final byte[] text6Bytes = _getBytes(text6);

  /**
   * Marks the start of the form table in the page source.
   */
  private static final String text7 = "\n\n      <!--  form table  -->\n      ";
  private static final byte[] text7Bytes = _getBytes(text7);

  /**
   * HTML comment before the static user name row.
   */
  private static final String text8 = "\n\n          <!-- static user name -->\n          ";
  private static final byte[] text8Bytes = _getBytes(text8);

  private static final String text9 = "\n              ";
  private static final byte[] text9Bytes = _getBytes(text9);

  private static final String text10 = "\n\n          ";
  private static final byte[] text10Bytes = _getBytes(text10);

  /**
   * HTML comment before the masked password row, written only when that row is rendered.
   */
  private static final String text11 = "\n            <!-- Password Static text -->\n            ";
  private static final byte[] text11Bytes = _getBytes(text11);

  private static final String text12 = "\n                ";
  private static final byte[] text12Bytes = _getBytes(text12);

  private static final String text13 = "\n\n            ";
  private static final byte[] text13Bytes = _getBytes(text13);

  /**
   * HTML comment before the password row, written on every request.
   */
  private static final String text14 = "\n          <!-- static password -->\n          ";
  private static final byte[] text14Bytes = _getBytes(text14);

  /**
   * HTML comment before the password confirmation row.
   */
  private static final String text15 = "\n\n          <!-- static password confirm-->\n          ";
  private static final byte[] text15Bytes = _getBytes(text15);

  private static final String text16 = "\n      ";
  private static final byte[] text16Bytes = _getBytes(text16);

  private static final String text17 = "\n\n      ";
  private static final byte[] text17Bytes = _getBytes(text17);

  /**
   * HTML comment before the command button bar.
   */
  private static final String text18 = "\n\n      <!-- command buttons -->\n      ";
  private static final byte[] text18Bytes = _getBytes(text18);

  private static final String text19 = "\n          ";
  private static final byte[] text19Bytes = _getBytes(text19);

  private static final String text20 = "\n  ";
  private static final byte[] text20Bytes = _getBytes(text20);

  /**
   * Start of a second script that runs after the form has been written, so the password and
   * confirm inputs already exist in the document when it looks them up. It binds onChangePassword,
   * defined in the first script, to both inputs' change events.
   */
  private static final String text21 = "\n\n    <script type=\"text/javascript\">\n\n        // attach events to the password fields to trap the onchange event\n        var theForm = document.forms[\"";
  private static final byte[] text21Bytes = _getBytes(text21);

  /**
   * Continues the second script: looks up the password input by its rewritten name, which is
   * printed between this block and text23.
   */
  private static final String text22 = "\"];\n\n        // register the event handler for password field\n        var passwordElement = theForm.elements['";
  private static final byte[] text22Bytes = _getBytes(text22);

  /**
   * Binds the handler to the password input, then looks up the confirm input, whose rewritten name
   * is printed before text24.
   */
  private static final String text23 = "'];\n        passwordElement.onchange = onChangePassword;\n\n        // register the event handler for confirm field\n        var confirmElement  = theForm.elements['";
  private static final byte[] text23Bytes = _getBytes(text23);

  /**
   * Binds the same handler to the confirm input and closes the script.
   */
  private static final String text24 = "']\n        confirmElement.onchange = onChangePassword;\n    </script>\n";
  private static final byte[] text24Bytes = _getBytes(text24);


  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


  /**
   * Writes the whole page for one request. Control passes through the tags strictly in nesting
   * order; the outer tags' bodies enclose the inner ones, and each tag is ended and released
   * before its next sibling starts. Any tag ending with SKIP_PAGE causes a return after its chain
   * is released. Every other Throwable is caught at the bottom, where buffered bodies are popped
   * and open tags are released before the error is handed to the page context.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {


    javax.servlet.ServletConfig config = null;
    config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __activeTag = null;
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter out  = null;
    java.lang.Object      initialOut = null;

    // Builds the page context with the error page at /jsp/main/ErrorPage.jsp, a session, an
    // 8192-byte buffer and autoflush on; handlePageException in the catch block below relies on
    // this error page setting.
    javax.servlet.jsp.PageContext pageContext  = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The content type header names UTF-8, matching the encoding used for the pre-encoded text
    // blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The writer is cast to ByteWriter so that the pre-encoded blocks can be written as bytes.
    // Wherever out is replaced by pushBody or popBody, __bwriter is reassigned to the same object,
    // so that bytes and printed values always go to the same writer.
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter) out;
    __bwriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so that the error handler can pop every body buffer still pushed and get back to this
    // first writer.
    initialOut = out;

    javax.servlet.http.HttpSession session = null;
    // A session is created if none exists, because the account object and the input form are both
    // read from and stored in it.
    session = request.getSession(true);

    try {
      __bwriter.write(text0Bytes, text0);
      __bwriter.write(text1Bytes, text1);

      __bwriter.write(text0Bytes, text0);
      __bwriter.write(text1Bytes, text1);

      __bwriter.write(text0Bytes, text0);

    // The account object must already be in the session: it is used below without a null check, so
    // a missing one raises a NullPointerException that reaches the catch block and the error page.
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    ServiceAccountInputForm inputForm = (ServiceAccountInputForm)session.getAttribute("ServiceAccountInputForm");
    // On the first request the form is built from the account and stored in the session; later
    // requests reuse the stored form, so the values it holds are shown again instead of being
    // rebuilt from the account.
    if (inputForm == null)
    {
        inputForm = new ServiceAccountInputForm(svcAcct);
        session.setAttribute("ServiceAccountInputForm", inputForm);
    }

    // A validation result carried by the errors object under the Struts error key takes
    // precedence; otherwise the "vrslt" request attribute is used. When neither is present, result
    // is null and the form table receives a null validator.
    ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
    ValidationResult result = (errors != null) ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");


    // For a new account the title is the new-account text followed by a space and the parent
    // location formatted through TEXT_PATH; for an existing account it is the edit text formatted
    // with the account reference's full name.
    String title = (svcAcct.isNew())? Constants.TEXT_NEW_SVCACCOUNT_TITLE.get(request) + " " +
                                    Constants.TEXT_PATH.get(request, svcAcct.getParentLocation()) :
                   Constants.TEXT_EDIT_SVCACCOUNT_TITLE.get(request, svcAcct.getRef().getFullName());

    String subheaderTitle = Constants.SVCACCOUNT_STATIC_USER_CONFIGURATION_TITLE.get(request);

    // to always render the warning message at runtime
    svcAcct.setShowWarning(true);

    // Read from the account before any rendering; an existing account with a user name that
    // Utils.nullify does not turn into null gets the masked password row below.
    String oldUserName = svcAcct.getStaticUserName();

      __bwriter.write(text0Bytes, text0);

    PageStart pageStartTag = null;
    int __eval_pageStart = 0;
    if (pageStartTag == null) {
      pageStartTag = new PageStart();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageStartTag);
    }
    pageStartTag.setPageContext(pageContext);
    pageStartTag.setParent(null);
    // Browser title and page id both depend on whether the account is new, choosing between the
    // create and edit variants.
    pageStartTag.setBrowserTitle((svcAcct.isNew()) ? Constants.TEXT_NEW_SVCACCOUNT_TITLE : Constants.TEXT_EDIT_SVCACCOUNT_TITLE1);
    pageStartTag.setBrowserSubTitle(subheaderTitle);
    pageStartTag.setJspId((svcAcct.isNew()) ? "Resources_CreateServiceAccount" : "Resources_EditServiceAccount");
    __activeTag = pageStartTag;
    // Only the end result of this tag is acted on; its start result is stored but not used to
    // decide whether a body is evaluated.
    __eval_pageStart = pageStartTag.doStartTag();

    // SKIP_PAGE from doEndTag stops the page: the tag chain is released and the method returns
    // without writing anything further.
    if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, pageStartTag);
      return;
    } else {
      // On the normal path the active tag moves to the parent, which is null for this top-level
      // tag, so the catch block never releases a tag that has already been released.
      __activeTag = pageStartTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();
    }


      // Writes the first script. The literal "theform" must stay equal to the name given to the
      // form tag further down, or the script's document.forms lookup finds nothing.
      __bwriter.write(text2Bytes, text2);
      out.print( String.valueOf(("theform")));
      __bwriter.write(text3Bytes, text3);
      // The hidden field name is passed through Utils.rewriteName before it goes into the script,
      // so the script uses the name as rewritten for this page context.
      out.print( String.valueOf(Utils.rewriteName(pageContext, "staticPasswordChanged")));
      __bwriter.write(text4Bytes, text4);
      out.print( String.valueOf(Utils.rewriteName(pageContext, "staticPasswordChanged")));
      __bwriter.write(text5Bytes, text5);

    TaskLayout taskLayoutTag = null;
    int __eval_taskLayout = 0;
    if (taskLayoutTag == null) {
      taskLayoutTag = new TaskLayout();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,taskLayoutTag);
    }
    taskLayoutTag.setPageContext(pageContext);
    taskLayoutTag.setParent(null);
    taskLayoutTag.setIcon(Icon.ICON_RESOURCES_SVCACCOUNT);
    taskLayoutTag.setTitle(title);
    taskLayoutTag.setDescription(title);
    // Parses the literal "true", giving Boolean.TRUE; the same pattern sets the required flags on
    // the rows below.
    taskLayoutTag.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
    taskLayoutTag.setSubheaderTitle(subheaderTitle);
    taskLayoutTag.setSubheaderDesc(Constants.TEXT_EDIT_SVCACCOUNT_DESC);
    __activeTag = taskLayoutTag;
    __eval_taskLayout = taskLayoutTag.doStartTag();
    // The body is evaluated unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED a body
    // buffer is pushed and handed to the tag, so the body's output is collected there for the tag
    // to use; the do-while repeats the body for as long as doAfterBody returns EVAL_BODY_AGAIN.
    if (__eval_taskLayout != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_taskLayout == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          // Kept in step with out so that byte writes go into the pushed buffer rather than the
          // outer writer.
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          taskLayoutTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          taskLayoutTag.doInitBody();
        }
        do {
          __bwriter.write(text6Bytes, text6);

    SimpleFormTag simpleFormTag = null;
    int __eval_simpleForm = 0;
    if (simpleFormTag == null) {
      simpleFormTag = new SimpleFormTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,simpleFormTag);
    }
    simpleFormTag.setPageContext(pageContext);
    simpleFormTag.setParent(taskLayoutTag);
    simpleFormTag.setAction(Actions.ACTION_SUBMIT_STATIC_CREDS);
    // This name is the one the two scripts and the three submit buttons refer to as "theform".
    simpleFormTag.setName("theform");
    simpleFormTag.setWidth((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
    __activeTag = simpleFormTag;
    __eval_simpleForm = simpleFormTag.doStartTag();
    if (__eval_simpleForm != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_simpleForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          simpleFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          simpleFormTag.doInitBody();
        }
        do {
          __bwriter.write(text7Bytes, text7);

    FormTable formTableTag = null;
    int __eval_formTable = 0;
    if (formTableTag == null) {
      formTableTag = new FormTable();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,formTableTag);
    }
    formTableTag.setPageContext(pageContext);
    formTableTag.setParent(simpleFormTag);
    // May be null when the request carries no validation result, as described above.
    formTableTag.setValidator(result);
    __activeTag = formTableTag;
    __eval_formTable = formTableTag.doStartTag();
    if (__eval_formTable != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_formTable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          formTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          formTableTag.doInitBody();
        }
        do {
          __bwriter.write(text8Bytes, text8);

    SimpleFormRow userNameRowTag = null;
    int __eval_userNameRow = 0;
    if (userNameRowTag == null) {
      userNameRowTag = new SimpleFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,userNameRowTag);
    }
    userNameRowTag.setPageContext(pageContext);
    userNameRowTag.setParent(formTableTag);
    // The row and the text box inside it use the same name, staticUserName.
    userNameRowTag.setName("staticUserName");
    userNameRowTag.setLabel(Constants.SVCACCOUNT_STATIC_USERNAME);
    userNameRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
    userNameRowTag.setDescription(Constants.TOOLTIP_STATIC_USER_NAME);
    __activeTag = userNameRowTag;
    __eval_userNameRow = userNameRowTag.doStartTag();
    if (__eval_userNameRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_userNameRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          userNameRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          userNameRowTag.doInitBody();
        }
        do {
          __bwriter.write(text9Bytes, text9);

    Element userNameTag = null;
    int __eval_userName = 0;
    if (userNameTag == null) {
      userNameTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,userNameTag);
    }
    userNameTag.setPageContext(pageContext);
    userNameTag.setParent(userNameRowTag);
    userNameTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
    userNameTag.setName("staticUserName");
    // Parses "40" into the Integer width of the text box; the password and confirm inputs use the
    // same size.
    userNameTag.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
    // Filled from the session form, so the user name shown is the one the form currently holds.
    userNameTag.setValue(inputForm.getStaticUserName());
    __activeTag = userNameTag;
    __eval_userName = userNameTag.doStartTag();
    // Elements without a body are started and then ended directly; only the end result is checked
    // for SKIP_PAGE.
    if (userNameTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, userNameTag);
      return;
    } else {
      // The active tag falls back to the enclosing row so that the catch block releases only tags
      // that are still open.
      __activeTag = userNameTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, userNameTag);
      userNameTag.release();
    }


          __bwriter.write(text10Bytes, text10);
        } while (userNameRowTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // The pop happens in finally so that out and __bwriter return to the outer writer even
          // if the body throws; it runs only when a buffer was actually pushed.
          if (__eval_userNameRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (userNameRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, userNameRowTag);
        return;
      } else {
        __activeTag = userNameRowTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, userNameRowTag);
        userNameRowTag.release();
      }


      __bwriter.write(text0Bytes, text0);
 // The masked password row appears only for an existing account whose stored user name is non-null
 // after Utils.nullify. For a new account it is always skipped; for an existing account without a
 // stored user name it is also skipped.
 if (!svcAcct.isNew() && Utils.nullify(oldUserName) != null) { 
          __bwriter.write(text11Bytes, text11);

    SimpleFormRow passwordTextRowTag = null;
    int __eval_passwordTextRow = 0;
    if (passwordTextRowTag == null) {
      passwordTextRowTag = new SimpleFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,passwordTextRowTag);
    }
    passwordTextRowTag.setPageContext(pageContext);
    passwordTextRowTag.setParent(formTableTag);
    passwordTextRowTag.setLabel(Constants.SVCACCOUNT_STATIC_PASSWORD);
    // Parses "false", so this informational row is not marked as required.
    passwordTextRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
    passwordTextRowTag.setDescription(Constants.TOOLTIP_STATIC_PASSWORD_IS_SET);
    __activeTag = passwordTextRowTag;
    __eval_passwordTextRow = passwordTextRowTag.doStartTag();
    if (__eval_passwordTextRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_passwordTextRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          passwordTextRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          passwordTextRowTag.doInitBody();
        }
        do {
          __bwriter.write(text12Bytes, text12);
 // The helper returns true when its tag ended with SKIP_PAGE, having already released that tag's
 // chain; the page then stops here. __activeTag is passed by value, so the helper's changes to it
 // do not affect this method.
 if (renderPasswordText(request, response, pageContext, __activeTag, passwordTextRowTag)) return ; 
          __bwriter.write(text13Bytes, text13);
        } while (passwordTextRowTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_passwordTextRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (passwordTextRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, passwordTextRowTag);
        return;
      } else {
        __activeTag = passwordTextRowTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordTextRowTag);
        passwordTextRowTag.release();
      }


      __bwriter.write(text1Bytes, text1);
 } 
          __bwriter.write(text14Bytes, text14);

    SimpleFormRow passwordRowTag = null;
    int __eval_passwordRow = 0;
    if (passwordRowTag == null) {
      passwordRowTag = new SimpleFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,passwordRowTag);
    }
    passwordRowTag.setPageContext(pageContext);
    passwordRowTag.setParent(formTableTag);
    passwordRowTag.setName("staticPassword");
    // A new account gets the plain password label; an existing account gets the new-password
    // label, because here the field holds a replacement value.
    passwordRowTag.setLabel((svcAcct.isNew()) ?
            Constants.SVCACCOUNT_STATIC_PASSWORD :
            Constants.SVCACCOUNT_STATIC_NEW_PASSWORD);
    passwordRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
    passwordRowTag.setDescription(Constants.TOOLTIP_STATIC_USER_PASSWORD);
    __activeTag = passwordRowTag;
    __eval_passwordRow = passwordRowTag.doStartTag();
    if (__eval_passwordRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_passwordRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          passwordRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          passwordRowTag.doInitBody();
        }
        do {
          __bwriter.write(text9Bytes, text9);

    Element passwordTag = null;
    int __eval_password = 0;
    if (passwordTag == null) {
      passwordTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,passwordTag);
    }
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent(passwordRowTag);
    passwordTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("password",java.lang.String.class,"type"));
    passwordTag.setName("staticPassword");
    passwordTag.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
    // Filled from the session form's stored password so that the value in the form is sent back
    // into the password input.
    passwordTag.setValue(inputForm.getStaticPassword());
    __activeTag = passwordTag;
    __eval_password = passwordTag.doStartTag();
    if (passwordTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, passwordTag);
      return;
    } else {
      __activeTag = passwordTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordTag);
      passwordTag.release();
    }


          __bwriter.write(text10Bytes, text10);
        } while (passwordRowTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_passwordRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (passwordRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, passwordRowTag);
        return;
      } else {
        __activeTag = passwordRowTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordRowTag);
        passwordRowTag.release();
      }


          __bwriter.write(text15Bytes, text15);

    SimpleFormRow confirmRowTag = null;
    int __eval_confirmRow = 0;
    if (confirmRowTag == null) {
      confirmRowTag = new SimpleFormRow();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,confirmRowTag);
    }
    confirmRowTag.setPageContext(pageContext);
    confirmRowTag.setParent(formTableTag);
    // The confirmation row and input are named staticPassword2, which is also the name the second
    // script looks up.
    confirmRowTag.setName("staticPassword2");
    confirmRowTag.setLabel(Constants.SVCACCOUNT_CONFIRM_PASSWORD);
    confirmRowTag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
    confirmRowTag.setDescription(Constants.TOOLTIP_STATIC_USER_CONFIRM_PASSWORD);
    __activeTag = confirmRowTag;
    __eval_confirmRow = confirmRowTag.doStartTag();
    if (__eval_confirmRow != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_confirmRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          confirmRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          confirmRowTag.doInitBody();
        }
        do {
          __bwriter.write(text9Bytes, text9);

    Element confirmTag = null;
    int __eval_confirm = 0;
    if (confirmTag == null) {
      confirmTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,confirmTag);
    }
    confirmTag.setPageContext(pageContext);
    confirmTag.setParent(confirmRowTag);
    confirmTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("password",java.lang.String.class,"type"));
    confirmTag.setName("staticPassword2");
    confirmTag.setSize(java.lang.Integer.valueOf(StringUtils.valueOf("40")));
    // Filled from the form's confirmation value, kept separate from the password value.
    confirmTag.setValue(inputForm.getStaticPassword2());
    __activeTag = confirmTag;
    __eval_confirm = confirmTag.doStartTag();
    if (confirmTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, confirmTag);
      return;
    } else {
      __activeTag = confirmTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, confirmTag);
      confirmTag.release();
    }


          __bwriter.write(text10Bytes, text10);
        } while (confirmRowTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_confirmRow == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (confirmRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, confirmRowTag);
        return;
      } else {
        __activeTag = confirmRowTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, confirmRowTag);
        confirmRowTag.release();
      }


          __bwriter.write(text16Bytes, text16);
        } while (formTableTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_formTable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (formTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, formTableTag);
        return;
      } else {
        __activeTag = formTableTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
        formTableTag.release();
      }


      // Written after the form table closes; the new-row element and the button bar are children
      // of the form tag, not of the table.
      __bwriter.write(text17Bytes, text17);
 // Adds a "newrow" element directly under the form; a true result means SKIP_PAGE and stops the
 // page.
 if (renderNewRow(request, response, pageContext, __activeTag, simpleFormTag)) return ; 
      __bwriter.write(text18Bytes, text18);

    Element buttonsTag = null;
    int __eval_buttons = 0;
    if (buttonsTag == null) {
      buttonsTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,buttonsTag);
    }
    buttonsTag.setPageContext(pageContext);
    buttonsTag.setParent(simpleFormTag);
    // This "include" element is the parent of the buttons, separator icons and spacer elements
    // that follow.
    buttonsTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
    __activeTag = buttonsTag;
    __eval_buttons = buttonsTag.doStartTag();
    if (__eval_buttons != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_buttons == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          buttonsTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
          buttonsTag.doInitBody();
        }
        do {
          __bwriter.write(text19Bytes, text19);

    SubmitButton previousButtonTag = null;
    int __eval_previousButton = 0;
    if (previousButtonTag == null) {
      previousButtonTag = new SubmitButton();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,previousButtonTag);
    }
    previousButtonTag.setPageContext(pageContext);
    previousButtonTag.setParent(buttonsTag);
    previousButtonTag.setForm("theform");
    // Both label parts are looked up for the request and joined, prefix first; the finish label
    // below is joined the other way, suffix last.
    previousButtonTag.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
    previousButtonTag.setName("previous");
    __activeTag = previousButtonTag;
    __eval_previousButton = previousButtonTag.doStartTag();
    if (previousButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, previousButtonTag);
      return;
    } else {
      __activeTag = previousButtonTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, previousButtonTag);
      previousButtonTag.release();
    }


          __bwriter.write(text10Bytes, text10);
 // Spacer element placed between the previous button and the first separator icon.
 if (renderAfterPrevious(request, response, pageContext, __activeTag, buttonsTag)) return ; 
          __bwriter.write(text19Bytes, text19);

    Element iconBeforeFinishTag = null;
    int __eval_iconBeforeFinish = 0;
    if (iconBeforeFinishTag == null) {
      iconBeforeFinishTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,iconBeforeFinishTag);
    }
    iconBeforeFinishTag.setPageContext(pageContext);
    iconBeforeFinishTag.setParent(buttonsTag);
    iconBeforeFinishTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
    // Separator icon placed before the finish button; another one is placed before cancel.
    iconBeforeFinishTag.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
    __activeTag = iconBeforeFinishTag;
    __eval_iconBeforeFinish = iconBeforeFinishTag.doStartTag();
    if (iconBeforeFinishTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, iconBeforeFinishTag);
      return;
    } else {
      __activeTag = iconBeforeFinishTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iconBeforeFinishTag);
      iconBeforeFinishTag.release();
    }


          __bwriter.write(text19Bytes, text19);
 if (renderAfterIconBeforeFinish(request, response, pageContext, __activeTag, buttonsTag)) return ; 
          __bwriter.write(text10Bytes, text10);

    SubmitButton finishButtonTag = null;
    int __eval_finishButton = 0;
    if (finishButtonTag == null) {
      finishButtonTag = new SubmitButton();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,finishButtonTag);
    }
    finishButtonTag.setPageContext(pageContext);
    finishButtonTag.setParent(buttonsTag);
    finishButtonTag.setForm("theform");
    finishButtonTag.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
    finishButtonTag.setName("finish");
    __activeTag = finishButtonTag;
    __eval_finishButton = finishButtonTag.doStartTag();
    if (finishButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, finishButtonTag);
      return;
    } else {
      __activeTag = finishButtonTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, finishButtonTag);
      finishButtonTag.release();
    }


          __bwriter.write(text10Bytes, text10);
 if (renderAfterFinish(request, response, pageContext, __activeTag, buttonsTag)) return ; 
          __bwriter.write(text19Bytes, text19);

    Element iconBeforeCancelTag = null;
    int __eval_iconBeforeCancel = 0;
    if (iconBeforeCancelTag == null) {
      iconBeforeCancelTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,iconBeforeCancelTag);
    }
    iconBeforeCancelTag.setPageContext(pageContext);
    iconBeforeCancelTag.setParent(buttonsTag);
    iconBeforeCancelTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
    iconBeforeCancelTag.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
    __activeTag = iconBeforeCancelTag;
    __eval_iconBeforeCancel = iconBeforeCancelTag.doStartTag();
    if (iconBeforeCancelTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, iconBeforeCancelTag);
      return;
    } else {
      __activeTag = iconBeforeCancelTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, iconBeforeCancelTag);
      iconBeforeCancelTag.release();
    }


          __bwriter.write(text19Bytes, text19);
 if (renderAfterSecondIcon(request, response, pageContext, __activeTag, buttonsTag)) return ; 
          __bwriter.write(text10Bytes, text10);

    SubmitButton cancelButtonTag = null;
    int __eval_cancelButton = 0;
    if (cancelButtonTag == null) {
      cancelButtonTag = new SubmitButton();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,cancelButtonTag);
    }
    cancelButtonTag.setPageContext(pageContext);
    cancelButtonTag.setParent(buttonsTag);
    cancelButtonTag.setForm("theform");
    // The cancel label is passed as the Text constant itself, unlike the previous and finish
    // labels, which are resolved for the request into strings first.
    cancelButtonTag.setLabel(Text.CANCEL);
    cancelButtonTag.setName("cancel");
    __activeTag = cancelButtonTag;
    __eval_cancelButton = cancelButtonTag.doStartTag();
    if (cancelButtonTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, cancelButtonTag);
      return;
    } else {
      __activeTag = cancelButtonTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, cancelButtonTag);
      cancelButtonTag.release();
    }


          __bwriter.write(text17Bytes, text17);
        } while (buttonsTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_buttons == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (buttonsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, buttonsTag);
        return;
      } else {
        __activeTag = buttonsTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonsTag);
        buttonsTag.release();
      }


      __bwriter.write(text17Bytes, text17);

    Element hiddenTag = null;
    int __eval_hidden = 0;
    if (hiddenTag == null) {
      hiddenTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,hiddenTag);
    }
    hiddenTag.setPageContext(pageContext);
    hiddenTag.setParent(simpleFormTag);
    hiddenTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
    hiddenTag.setName("staticPasswordChanged");
    // Writes the form's changed flag as "true" or "false". The first script compares this value
    // with the exact string "true" and sets it to "true" when a password input changes, so the
    // submitted value shows whether a password field was edited.
    hiddenTag.setValue(String.valueOf(inputForm.isStaticPasswordChanged()));
    __activeTag = hiddenTag;
    __eval_hidden = hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, hiddenTag);
      return;
    } else {
      __activeTag = hiddenTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, hiddenTag);
      hiddenTag.release();
    }


      __bwriter.write(text20Bytes, text20);
        } while (simpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_simpleForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (simpleFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, simpleFormTag);
        return;
      } else {
        __activeTag = simpleFormTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, simpleFormTag);
        simpleFormTag.release();
      }


      // Second script, written after the form tag has closed so that both password inputs already
      // exist in the page.
      __bwriter.write(text21Bytes, text21);
      out.print( String.valueOf(("theform")));
      __bwriter.write(text22Bytes, text22);
      // Both field names go through Utils.rewriteName so the script uses the same rewritten names
      // as the hidden flag lookup in the first script.
      out.print( String.valueOf(Utils.rewriteName(pageContext, "staticPassword")));
      __bwriter.write(text23Bytes, text23);
      out.print( String.valueOf(Utils.rewriteName(pageContext, "staticPassword2")));
      __bwriter.write(text24Bytes, text24);
        } while (taskLayoutTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (__eval_taskLayout == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      if (taskLayoutTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        __activeTag = null;
        _releaseTags(pageContext, taskLayoutTag);
        return;
      } else {
        __activeTag = taskLayoutTag.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskLayoutTag);
        taskLayoutTag.release();
      }


      // Separator written after the task layout has closed and before the page end.
      __bwriter.write(text0Bytes, text0);

// The page end is rendered outside the task layout with a null parent, pairing with the page start
// at the top.
if (renderPageEnd(request, response, pageContext, __activeTag, null)) return ;


      __bwriter.write(text1Bytes, text1);

    } catch (java.lang.Throwable __ee) {
      if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
        // Pops one buffer per loop; for example, if the throw happens inside the buttons element
        // with two buffers pushed, two pops bring out back to initialOut.
        while (out != null && out != initialOut)
          out = pageContext.popBody();
        _releaseTags(pageContext, __activeTag);
        pageContext.handlePageException(__ee);
      }
    }
  }

  /**
   * Renders a label inside the masked password row whose value is the fixed string of ten
   * asterisks, so the stored password itself is never written. Returns true when the label ends
   * with SKIP_PAGE, after releasing its tag chain, and false otherwise.
   */
  private boolean renderPasswordText(javax.servlet.ServletRequest  request,
                                     javax.servlet.ServletResponse response,
                                     javax.servlet.jsp.PageContext pageContext,
                                     javax.servlet.jsp.tagext.JspTag __activeTag_p,
                                     SimpleFormRow passwordTextRowTag)
    throws java.lang.Throwable {
    // A local copy of the caller's active tag; updates made here are seen only by this method's
    // own release call.
    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
      // Reads the current writer from the page context, which after a pushBody is the enclosing
      // row's body buffer, so the label is written inside that row.
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter) out;


    Element passwordTextTag = null;
    int __eval_passwordText = 0;
    if (passwordTextTag == null) {
      passwordTextTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,passwordTextTag);
    }
    __activeTag = passwordTextTag;
    passwordTextTag.setPageContext(pageContext);
    passwordTextTag.setParent(passwordTextRowTag);
    passwordTextTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
    // A fixed mask value, not derived from the account or the form.
    passwordTextTag.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("**********",java.lang.Object.class,"value"));
    __eval_passwordText = passwordTextTag.doStartTag();
    if (passwordTextTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, passwordTextTag);
      return true;
    } else {
      __activeTag = passwordTextTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, passwordTextTag);
      passwordTextTag.release();
    }

    return false;
  }
  /**
   * Renders an element of type "newrow" as a direct child of the form, between the table and the
   * button bar. Returns true only when that element ends with SKIP_PAGE, after releasing its
   * chain, so that the caller stops.
   */
  private boolean renderNewRow(javax.servlet.ServletRequest  request, 
                               javax.servlet.ServletResponse response,
                               javax.servlet.jsp.PageContext pageContext,
                               javax.servlet.jsp.tagext.JspTag __activeTag_p,
                               SimpleFormTag simpleFormTag)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;


    Element newRowTag = null;
    int __eval_newRow = 0;
    if (newRowTag == null) {
      newRowTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,newRowTag);
    }
    __activeTag = newRowTag;
    newRowTag.setPageContext(pageContext);
    newRowTag.setParent(simpleFormTag);
    newRowTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
    __eval_newRow = newRowTag.doStartTag();
    if (newRowTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, newRowTag);
      return true;
    } else {
      __activeTag = newRowTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, newRowTag);
      newRowTag.release();
    }

    return false;
  }
  /**
   * Renders an element placed after the previous button inside the button bar. Its type is the
   * literal four-character string "null", not a Java null. Returns true on SKIP_PAGE after
   * releasing the tag chain.
   */
  private boolean renderAfterPrevious(javax.servlet.ServletRequest  request, 
                                      javax.servlet.ServletResponse response,
                                      javax.servlet.jsp.PageContext pageContext,
                                      javax.servlet.jsp.tagext.JspTag __activeTag_p,
                                      Element buttonsTag)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;


    Element afterPreviousTag = null;
    int __eval_afterPrevious = 0;
    if (afterPreviousTag == null) {
      afterPreviousTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,afterPreviousTag);
    }
    __activeTag = afterPreviousTag;
    afterPreviousTag.setPageContext(pageContext);
    afterPreviousTag.setParent(buttonsTag);
    // The literal string "null" is what the element receives as its type.
    afterPreviousTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    __eval_afterPrevious = afterPreviousTag.doStartTag();
    if (afterPreviousTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, afterPreviousTag);
      return true;
    } else {
      __activeTag = afterPreviousTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, afterPreviousTag);
      afterPreviousTag.release();
    }

    return false;
  }
  /**
   * Same as renderAfterPrevious, but placed after the separator icon that comes before the finish
   * button; the result has the same meaning.
   */
  private boolean renderAfterIconBeforeFinish(javax.servlet.ServletRequest  request, 
                                              javax.servlet.ServletResponse response,
                                              javax.servlet.jsp.PageContext pageContext,
                                              javax.servlet.jsp.tagext.JspTag __activeTag_p,
                                              Element buttonsTag)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;


    Element afterIconTag = null;
    int __eval_afterIcon = 0;
    if (afterIconTag == null) {
      afterIconTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,afterIconTag);
    }
    __activeTag = afterIconTag;
    afterIconTag.setPageContext(pageContext);
    afterIconTag.setParent(buttonsTag);
    afterIconTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    __eval_afterIcon = afterIconTag.doStartTag();
    if (afterIconTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, afterIconTag);
      return true;
    } else {
      __activeTag = afterIconTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, afterIconTag);
      afterIconTag.release();
    }

    return false;
  }
  /**
   * Renders the element with type string "null" placed after the finish button; returns true only
   * if it ends with SKIP_PAGE.
   */
  private boolean renderAfterFinish(javax.servlet.ServletRequest  request, javax.servlet.ServletResponse response,
                                    javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag_p,Element buttonsTag)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;


    Element afterFinishTag = null;
    int __eval_afterFinish = 0;
    if (afterFinishTag == null) {
      afterFinishTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,afterFinishTag);
    }
    __activeTag = afterFinishTag;
    afterFinishTag.setPageContext(pageContext);
    afterFinishTag.setParent(buttonsTag);
    afterFinishTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    __eval_afterFinish = afterFinishTag.doStartTag();
    if (afterFinishTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, afterFinishTag);
      return true;
    } else {
      __activeTag = afterFinishTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, afterFinishTag);
      afterFinishTag.release();
    }

    return false;
  }
  /**
   * Renders the element with type string "null" placed after the second separator icon, just
   * before the cancel button; the return value follows the same SKIP_PAGE rule as the other
   * helpers.
   */
  private boolean renderAfterSecondIcon(javax.servlet.ServletRequest  request, 
                                        javax.servlet.ServletResponse response,
                                        javax.servlet.jsp.PageContext pageContext,
                                        javax.servlet.jsp.tagext.JspTag __activeTag_p,
                                        Element buttonsTag)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;


    Element afterSecondIconTag = null;
    int __eval_afterSecondIcon = 0;
    if (afterSecondIconTag == null) {
      afterSecondIconTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,afterSecondIconTag);
    }
    __activeTag = afterSecondIconTag;
    afterSecondIconTag.setPageContext(pageContext);
    afterSecondIconTag.setParent(buttonsTag);
    afterSecondIconTag.setType((java.lang.String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    __eval_afterSecondIcon = afterSecondIconTag.doStartTag();
    if (afterSecondIconTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, afterSecondIconTag);
      return true;
    } else {
      __activeTag = afterSecondIconTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, afterSecondIconTag);
      afterSecondIconTag.release();
    }

    return false;
  }

  /**
   * Closes the page with the page end tag, started and ended without a body. Returns true when it
   * ends with SKIP_PAGE, after releasing its chain; in that case the caller returns before writing
   * the final newline.
   */
  private boolean renderPageEnd(javax.servlet.ServletRequest  request, 
                                javax.servlet.ServletResponse response,
                                javax.servlet.jsp.PageContext pageContext,
                                javax.servlet.jsp.tagext.JspTag __activeTag_p,
                                javax.servlet.jsp.tagext.JspTag parent)
    throws java.lang.Throwable {

    javax.servlet.jsp.tagext.JspTag __activeTag = __activeTag_p;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter __bwriter = (weblogic.servlet.jsp.ByteWriter)out;
    PageEnd pageEndTag = null;
    int __eval_pageEnd = 0;
    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageEndTag);
    }
    __activeTag = pageEndTag;
    pageEndTag.setPageContext(pageContext);
    // Set as a top-level tag with a null parent; the caller also passes null for the parent
    // argument.
    pageEndTag.setParent(null);
    __eval_pageEnd = pageEndTag.doStartTag();

    if (pageEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, pageEndTag);
      return true;
    } else {
      // For this top-level tag the parent is null, so after a normal end no tag is left open.
      __activeTag = pageEndTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
      pageEndTag.release();
    }

    return false;
  }
}

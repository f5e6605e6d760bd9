/*
 * Renders the first step of the console page for creating or editing an XQuery transformation
 * resource as HTML. _jspService reads the resource object from the session and the form and
 * validation results from the request. It then picks the title, the name field and the file-field
 * script by whether the resource is new. It drives a fixed nesting of console tags: PageStart, an
 * unsaved-changes script, then TaskLayout around a SimpleForm with three FormTable rows and a
 * Save/Cancel button group, and finally PageEnd. The newRow and pageEnd helpers run single tags
 * and return true when the page must stop.
 */
package jsp_servlet._jsp._resources._xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.xquery.forms.XqEditForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import weblogic.jsp.internal.jsp.JspFunctionMapper;

/**
 * The class keeps no per-request state in fields. Everything a request needs lives in locals of
 * _jspService. The static fields are set once while the class initializes. It implements
 * StaleIndicator through _isStale.
 */
public final class __editxqtransformstep1
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{


  /**
   * Walks from the given tag up through its ancestors, handing each one to
   * DependencyInjectionHelper.preDestroy and releasing classic tags. A null start, meaning no tag
   * is active, does nothing. It is called both when a tag's doEndTag returns SKIP_PAGE and from
   * the catch block of _jspService, so the tag that was active and every enclosing tag are cleaned
   * up before the request ends.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while(t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if( t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag current = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before release() is called, because release may reset the tag's
        // fields, including its parent link. Reading it afterwards could end the walk early and
        // leave outer tags unreleased.
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        // A failure from one tag's release is ignored so that the walk still reaches and releases
        // the remaining ancestors.
        try {
          current.release();
        }
        catch(Exception e) {}
      }
      else {
        // A SimpleTag has no release method, so the walk only moves on to its parent after
        // preDestroy.
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }


  /**
   * Casts the servlet context to StaleChecker, so the context must implement that interface. It
   * then delegates to the static check, which lets the same test run without an instance.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale(
      (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }


  /**
   * Returns true as soon as one of the two listed resources reports itself stale, checking them in
   * the order shown. It returns false only when neither does. Each path is passed to
   * isResourceStale together with its own fixed arguments.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale(
      "/jsp/resources/xquery/EditXqTransformStep1.jsp", 1354205244000L,
      "10.3.6.0", "PST8PDT")) return true;
    // Reached only when the first resource was not stale.
    if (checker.isResourceStale(
      "/jsp/main/PageChangeWarning.inc", 1354205243000L,
      "10.3.6.0", "PST8PDT")) return true;
    return false;
  }



  /**
   * Starts true and is cleared by _getBytes only when the UTF-8 encoding is unsupported. It must
   * stay declared above every _wl_block*Bytes field, because static initializers run in textual
   * order. An initializer placed after them would set it back to true after a failed encoding. The
   * value is handed to the writer at the start of each request.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Must also precede the byte fields. The intern() call keeps it from being a compile-time
   * constant, so if it were declared below them, _getBytes would read null and
   * block.getBytes(null) would throw NullPointerException during class initialization.
   */
  private static final String _WL_ORIGINAL_ENCODING =
    ("UTF-8").intern();

  /**
   * Encodes one text block once, at class load, rather than on every request. If the encoding is
   * unsupported it returns null and clears _WL_ENCODED_BYTES_OK, so the flag passed to the writer
   * in _jspService reports that the byte forms are unusable.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each piece of static page text is held twice: as a string and as its UTF-8 bytes. Every
   * writer.write call passes both members of a pair. Blocks are reused wherever the same text
   * recurs, for example block0 ("\n\n") and block1 ("\n") alternate in the first writes of
   * _jspService.
   */
  private static final String _wl_block0 ="\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 =
    "\n";
  private static final byte[] _wl_block1Bytes =
    _getBytes(_wl_block1);

  private static final String _wl_block2 =
    "\n\n\n";
  private static final byte[] _wl_block2Bytes =
    _getBytes(_wl_block2);

  /**
   * Blocks 3 to 6 are the pieces of one script element, and _jspService prints warningText and
   * formName into the gaps between them. With formName "theform", the output contains
   * unloadWarning.formname = "theform"; followed by document.forms['theform'].onsubmit =
   * onSubmitNoWarning;. pageStartOnLoad then installs unloadWarning as the window's onbeforeunload
   * handler. It calls localPageOnLoad only when a function of that name exists on the page.
   */
  private static final String _wl_block3 =
    "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
  private static final byte[] _wl_block3Bytes =
    _getBytes(_wl_block3);

  /**
   * Closes the quoted warning text and opens the quoted form name. Whatever is printed between
   * blocks 3 and 4 therefore lands inside a script string literal.
   */
  private static final String _wl_block4 =
    "\"\n        unloadWarning.formname = \"";
  private static final byte[] _wl_block4Bytes =
    _getBytes(_wl_block4);

  /**
   * Closes the form name string and opens the document.forms index. The same formName value is
   * printed again right after this block.
   */
  private static final String _wl_block5 =
    "\";\n        document.forms['";
  private static final byte[] _wl_block5Bytes =
    _getBytes(_wl_block5);

  /**
   * Closes the forms index, assigns the submit handler and ends pageStartOnLoad and the script
   * element.
   */
  private static final String _wl_block6 =
    "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";
  private static final byte[] _wl_block6Bytes =
    _getBytes(_wl_block6);

  /**
   * Blocks 7 to 20 contain only line breaks, indentation and HTML comments placed between the form
   * tags. Editing them changes the layout of the markup text but no element.
   */
  private static final String _wl_block7 =
    "\n\n\n    ";
  private static final byte[] _wl_block7Bytes =
    _getBytes(_wl_block7);

  private static final String _wl_block8 =
    "\n\n        <!--  form table  -->\n        ";
  private static final byte[] _wl_block8Bytes =
    _getBytes(_wl_block8);

  private static final String _wl_block9 =
    "\n\n            <!-- the xquery transformation name -->\n            ";
  private static final byte[] _wl_block9Bytes =
    _getBytes(_wl_block9);

  private static final String _wl_block10 =
    "\n                    ";
  private static final byte[] _wl_block10Bytes =
    _getBytes(_wl_block10);

  private static final String _wl_block11 =
    "\n            ";
  private static final byte[] _wl_block11Bytes =
    _getBytes(_wl_block11);

  private static final String _wl_block12 =
    "\n\n            <!-- the xquery transformation description -->\n            ";
  private static final byte[] _wl_block12Bytes =
    _getBytes(_wl_block12);

  private static final String _wl_block13 =
    "\n\n                ";
  private static final byte[] _wl_block13Bytes =
    _getBytes(_wl_block13);

  private static final String _wl_block14 =
    "\n\n            ";
  private static final byte[] _wl_block14Bytes =
    _getBytes(_wl_block14);

  private static final String _wl_block15 =
    "\n\n            <!-- the xquery text -->\n            ";
  private static final byte[] _wl_block15Bytes =
    _getBytes(_wl_block15);

  private static final String _wl_block16 =
    "\n\n                    ";
  private static final byte[] _wl_block16Bytes =
    _getBytes(_wl_block16);

  private static final String _wl_block17 =
    "\n\n        ";
  private static final byte[] _wl_block17Bytes =
    _getBytes(_wl_block17);

  private static final String _wl_block18 =
    "\n        ";
  private static final byte[] _wl_block18Bytes =
    _getBytes(_wl_block18);

  private static final String _wl_block19 =
    "\n\n\n        <!-- command buttons -->\n        ";
  private static final byte[] _wl_block19Bytes =
    _getBytes(_wl_block19);

  private static final String _wl_block20 =
    "\n\n    ";
  private static final byte[] _wl_block20Bytes =
    _getBytes(_wl_block20);





  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


  /**
   * Builds the whole page in one pass. It sets up the page context and writer, reads the session
   * and request state, and computes the title and file-field script. It then runs the tags
   * strictly in nesting order. Each tag that returns SKIP_PAGE from doEndTag releases the active
   * tag chain and returns at once. Any other Throwable is caught at the end, where pushed body
   * buffers are popped and the error is handed to the page context.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    // Tracks the innermost tag that has been started but not yet released. The catch block uses it
    // as the starting point for _releaseTags.
    javax.servlet.jsp.tagext.JspTag _activeTag=null;
    java.lang.Object page = this;
    // The arguments name "/jsp/main/ErrorPage.jsp" as the error page used by handlePageException.
    // They also make the page take part in a session and give it an 8192-byte buffer with
    // autoflush on.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,
      request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);


    // The content type names UTF-8, the same encoding used for the pre-encoded text blocks, so the
    // declared charset matches the bytes written.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    java.lang.Object out = pageContext.getOut();
    // The page writer also accepts pre-encoded bytes. out and writer always refer to the same
    // object and are reassigned together on every pushBody and popBody below.
    weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter)out;
    // Passes the encoding name and the flag from class initialization. When the flag is false, the
    // byte arrays handed to write are null.
    writer.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop every body buffer still pushed when an error escapes, until
    // out is back to this writer.
    java.lang.Object originalOut = out;
    // getSession(true) creates a session when none exists. If the session lacks the "object"
    // attribute, object stays null. The first object.isNew() call then throws
    // NullPointerException, which reaches handlePageException in the catch block.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {

      // Leading line breaks written before any tag output.
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block1Bytes, _wl_block1);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block1Bytes, _wl_block1);
      writer.write(_wl_block0Bytes, _wl_block0);

      // The one form name used by the unsaved-changes script, the SimpleForm tag, the file-field
      // functions and both submit buttons. All of them must see the same value for the script's
      // document.forms lookup and the buttons' form reference to refer to the same form.
      java.lang.String formName = "theform";

      // local variables
      java.lang.String pageTitle;
      java.lang.String fileFieldEvent;
      XqEditForm xqeditform;
      java.lang.Object o;
      ValidationResult vrslt;
      ConsoleActionErrors errors;
      com.bea.alsb.console.resources.model.ResourceObject object;

      // retrieve the resource object from the session
      // this resource object holds information about the
      // xquery transformation resource that we are currently editing
      object = (com.bea.alsb.console.resources.model.ResourceObject)session.getAttribute("object");

      // retrieve the xquery transformation form, or create one
      // for the resource object if the request carries none
      o = request.getAttribute("actionform");
      // When the request carries an XqEditForm under "actionform", its values fill the fields.
      // Otherwise, including when the attribute is absent (instanceof is false for null) or of
      // another type, a new XqEditForm is built from the session resource object.
      if(o instanceof XqEditForm)
        xqeditform = (XqEditForm)o;
      else
        xqeditform = new XqEditForm(object);

      // get the validation results
      errors = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
      // A ConsoleActionErrors stored under the Struts error key takes precedence, and its
      // validation result is used. Only without it is the "vrslt" request attribute read. Both may
      // be absent, which leaves vrslt null, and that value is passed unchanged to
      // FormTable.setValidator.
      vrslt = (errors != null ? errors.getValidationResult() : (ValidationResult)request.getAttribute("vrslt"));

      // page title for a new XQuery
      if(object.isNew()) {
        // For a new resource the title is the localized new-XQuery text, a single space, then
        // TEXT_PATH formatted with the parent location. For example, "New XQuery" and "Path:
        // /proj/folder" give "New XQuery Path: /proj/folder".
        StringBuffer sb = new StringBuffer();
        sb.append(com.bea.alsb.console.resources.xquery.Constants.TEXT_NEW_XQUERY_TITLE.get(request));
        sb.append(" ");
        sb.append(com.bea.alsb.console.resources.xquery.Constants.TEXT_PATH.get(request, object.getParentLocation()));
        pageTitle = sb.toString();

        // get the resource file field functions
        fileFieldEvent = com.bea.alsb.console.resources.ResourceHelper.getResourceFileFieldFunctions(
            com.bea.alsb.console.common.support.Utils.rewriteName(pageContext, "resourcename"),
            formName);

      }
      // page title for an existing resource
      else {
        // For an existing resource the title comes from TEXT_EDIT_XQUERY_TITLE formatted with the
        // resource's full name.
        pageTitle = com.bea.alsb.console.resources.xquery.Constants.TEXT_EDIT_XQUERY_TITLE.get(request, object.getFullName());
        // The empty string reaches the file input's setEvent, so an existing resource's file field
        // gets no event script.
        fileFieldEvent = "";
      }


      writer.write(_wl_block2Bytes, _wl_block2);

      //
      // the PageStart JSP tag
      //

      com.bea.alsb.console.common.taglibs.core.PageStart __comaleasbconsolecommontaglibscorePageStart = null;
      int __eval_tag2 = 0;
      if (__comaleasbconsolecommontaglibscorePageStart == null) {
        __comaleasbconsolecommontaglibscorePageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibscorePageStart);
      }
      __comaleasbconsolecommontaglibscorePageStart.setPageContext(pageContext);
      __comaleasbconsolecommontaglibscorePageStart.setParent(null);
      // For a new resource the browser title is the localized text resolved against the request.
      // For an existing one the constant TEXT_EDIT_XQUERY_TITLE1 itself is passed, without calling
      // get.
      __comaleasbconsolecommontaglibscorePageStart.setBrowserTitle((object.isNew() 
        ? 
        com.bea.alsb.console.resources.xquery.Constants.TEXT_NEW_XQUERY_TITLE
          .get(request) 
        : 
        com.bea.alsb.console.resources.xquery.Constants.TEXT_EDIT_XQUERY_TITLE1));
      // The page id is "Resources_CreateXQ" for a new resource and "Resources_EditXQ" for an
      // existing one.
      __comaleasbconsolecommontaglibscorePageStart.setJspId((object.isNew() ? "Resources_CreateXQ" : "Resources_EditXQ"));
      // Set before doStartTag so that an exception thrown by the tag still leaves it as the start
      // point for cleanup in the catch block.
      _activeTag = __comaleasbconsolecommontaglibscorePageStart;
      __eval_tag2 = __comaleasbconsolecommontaglibscorePageStart.doStartTag();
      // PageStart has no body handling here. Only its end result is checked, and SKIP_PAGE stops
      // the whole page.
      if (__comaleasbconsolecommontaglibscorePageStart.doEndTag()
        == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
        _activeTag = null;
        _releaseTags(pageContext, __comaleasbconsolecommontaglibscorePageStart);
        return; 
      }
      // After a normal end the active tag falls back to the parent. For this top-level tag that is
      // null, so nothing is left for the catch block to release.
      _activeTag = __comaleasbconsolecommontaglibscorePageStart.getParent();
      //  release handlers for pooled tags...
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibscorePageStart);
      __comaleasbconsolecommontaglibscorePageStart.release();
     
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block1Bytes, _wl_block1);
      writer.write(_wl_block1Bytes, _wl_block1);

      // script that warns the user about unsaved changes when leaving the page
      java.lang.String warningText = Text.WARNING_UNSAVED_CHANGES.get(request);
      writer.write(_wl_block3Bytes, _wl_block3);
      ((javax.servlet.jsp.JspWriter) out).print(java.lang.String.valueOf(warningText));
      writer.write(_wl_block4Bytes, _wl_block4);
      ((javax.servlet.jsp.JspWriter) out).print(java.lang.String.valueOf(formName));
      writer.write(_wl_block5Bytes, _wl_block5);
      ((javax.servlet.jsp.JspWriter) out).print(java.lang.String.valueOf(formName));
      writer.write(_wl_block6Bytes, _wl_block6);
      writer.write(_wl_block0Bytes, _wl_block0);

      //
      // the TaskLayout JSP tag
      //

      com.bea.alsb.console.common.taglibs.core.TaskLayout __comaleasbconsolecommontaglibscoreTaskLayout = null;
      int __eval_tag26 = 0;
      if (__comaleasbconsolecommontaglibscoreTaskLayout == null) {
        __comaleasbconsolecommontaglibscoreTaskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibscoreTaskLayout);
      }
      __comaleasbconsolecommontaglibscoreTaskLayout.setPageContext(pageContext);
      __comaleasbconsolecommontaglibscoreTaskLayout.setParent(null);
      __comaleasbconsolecommontaglibscoreTaskLayout.setIcon(com.bea.alsb.console.common.support.Icon.ICON_RESOURCES_XQ);
      __comaleasbconsolecommontaglibscoreTaskLayout.setTitle(pageTitle);
      __comaleasbconsolecommontaglibscoreTaskLayout.setDescription(com.bea.alsb.console.resources.xquery.Constants.TEXT_EDIT_STEP1_DESC);
      _activeTag = __comaleasbconsolecommontaglibscoreTaskLayout;
      __eval_tag26 = __comaleasbconsolecommontaglibscoreTaskLayout.doStartTag();
      // SKIP_BODY leaves out the body, and with it the whole form. Any other result runs the body.
      // EVAL_BODY_BUFFERED additionally redirects output into a fresh BodyContent so the tag
      // receives the body's text instead of the page writer.
      if (__eval_tag26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
          if (__eval_tag26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            // After pushBody, both out and writer must point at the new BodyContent.
            // pageContext.getOut also returns it, which is how the helper methods write into the
            // same buffer.
            out = pageContext.pushBody();
            writer = (weblogic.servlet.jsp.ByteWriter)out;
            __comaleasbconsolecommontaglibscoreTaskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            __comaleasbconsolecommontaglibscoreTaskLayout.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_BUFFERED.
          // That constant has the same value as EVAL_BODY_AGAIN (2), so this is the standard
          // repeat request. Each pass creates and releases the nested tags anew.
          do {
            writer.write(_wl_block7Bytes, _wl_block7);

            //
            // the SimpleForm JSP tag
            //

            com.bea.alsb.console.common.taglibs.form.SimpleFormTag __comaleasbconsolecommontaglibsformSimpleFormTag = null;
            int __eval_tag31 = 0;
            if (__comaleasbconsolecommontaglibsformSimpleFormTag == null) {
              __comaleasbconsolecommontaglibsformSimpleFormTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSimpleFormTag);
            }
            __comaleasbconsolecommontaglibsformSimpleFormTag.setPageContext(pageContext);
            __comaleasbconsolecommontaglibsformSimpleFormTag.setParent(__comaleasbconsolecommontaglibscoreTaskLayout);
            // The form is submitted to ACTION_EDIT_RESOURCE_STEP1 under the name formName. The
            // width literal "100%" goes through JspRuntimeUtils.convertType to a String, and the
            // enctype flag is the literal "true" turned into a Boolean.
            __comaleasbconsolecommontaglibsformSimpleFormTag.setAction(com.bea.alsb.console.resources.xquery.Actions.ACTION_EDIT_RESOURCE_STEP1);
            __comaleasbconsolecommontaglibsformSimpleFormTag.setName(formName);
            __comaleasbconsolecommontaglibsformSimpleFormTag.setWidth(
              (java.lang.String)
                weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", 
                java.lang.String.class, "width"));
            __comaleasbconsolecommontaglibsformSimpleFormTag.setEnctype(
              java.lang.Boolean.valueOf(
              weblogic.utils.StringUtils.valueOf("true")
              ));
            _activeTag = __comaleasbconsolecommontaglibsformSimpleFormTag;
            __eval_tag31 = __comaleasbconsolecommontaglibsformSimpleFormTag.doStartTag();
            // Same body handling as TaskLayout. Output pushed here nests inside TaskLayout's
            // buffer when that one was pushed too.
            if (__eval_tag31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                if (__eval_tag31 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  writer = (weblogic.servlet.jsp.ByteWriter)out;
                  __comaleasbconsolecommontaglibsformSimpleFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  __comaleasbconsolecommontaglibsformSimpleFormTag.doInitBody();
                }
                do {
                  writer.write(_wl_block8Bytes, _wl_block8);

                  //
                  // the FormTable JSP tag
                  //

                  com.bea.alsb.console.common.taglibs.form.FormTable __comaleasbconsolecommontaglibsformFormTable = null;
                  int __eval_tag37 = 0;
                  if (__comaleasbconsolecommontaglibsformFormTable == null) {
                    __comaleasbconsolecommontaglibsformFormTable = new com.bea.alsb.console.common.taglibs.form.FormTable();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformFormTable);
                  }
                  __comaleasbconsolecommontaglibsformFormTable.setPageContext(pageContext);
                  __comaleasbconsolecommontaglibsformFormTable.setParent(__comaleasbconsolecommontaglibsformSimpleFormTag);
                  // vrslt may be null when neither errors nor a "vrslt" attribute were present.
                  __comaleasbconsolecommontaglibsformFormTable.setValidator(vrslt);
                  _activeTag = __comaleasbconsolecommontaglibsformFormTable;
                  __eval_tag37 = __comaleasbconsolecommontaglibsformFormTable.doStartTag();
                  if (__eval_tag37 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (__eval_tag37 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        writer = (weblogic.servlet.jsp.ByteWriter)out;
                        __comaleasbconsolecommontaglibsformFormTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        __comaleasbconsolecommontaglibsformFormTable.doInitBody();
                      }
                      do {
                        writer.write(_wl_block9Bytes, _wl_block9);

                        //
                        // the SimpleFormRow JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.SimpleFormRow __comaleasbconsolecommontaglibsformSimpleFormRow = null;
                        int __eval_tag43 = 0;
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow == null) {
                          __comaleasbconsolecommontaglibsformSimpleFormRow = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow);
                        }
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setParent(__comaleasbconsolecommontaglibsformFormTable);
                        // The first row is for the resource name. It is marked required, with the
                        // label and help text from the XQuery constants.
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setName("resourcename");
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setLabel(com.bea.alsb.console.resources.xquery.Constants.TEXT_RESOURCE_NAME_LABEL);
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setRequired(
                          java.lang.Boolean.valueOf(
                          weblogic.utils.StringUtils.valueOf("true")
                          ));
                        __comaleasbconsolecommontaglibsformSimpleFormRow.setDescription(com.bea.alsb.console.resources.xquery.Constants.TEXT_RESOURCE_NAME_INFO);
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow;
                        __eval_tag43 = __comaleasbconsolecommontaglibsformSimpleFormRow.doStartTag();
                        if (__eval_tag43 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          try {
                            if (__eval_tag43 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                              __comaleasbconsolecommontaglibsformSimpleFormRow.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              __comaleasbconsolecommontaglibsformSimpleFormRow.doInitBody();
                            }
                            do {
                              writer.write(_wl_block0Bytes, _wl_block0);
                              // A new resource gets an editable name. An existing one shows its
                              // name read-only and carries it in a hidden field.
                              if(object.isNew()) {
                                writer.write(_wl_block10Bytes, _wl_block10);

                                //
                                // the Element JSP tag
                                //

                                com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement = null;
                                int __eval_tag47 = 0;
                                if (__comaleasbconsolecommontaglibsformElement == null) {
                                  __comaleasbconsolecommontaglibsformElement = new com.bea.alsb.console.common.taglibs.form.Element();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement);
                                }
                                __comaleasbconsolecommontaglibsformElement.setPageContext(pageContext);
                                __comaleasbconsolecommontaglibsformElement.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow);
                                __comaleasbconsolecommontaglibsformElement.setType(
                                  (java.lang.String)
                                    weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", 
                                    java.lang.String.class, "type"));
                                // The size literal "40" is converted to Integer before it is set.
                                __comaleasbconsolecommontaglibsformElement.setSize(
                                  java.lang.Integer.valueOf(
                                  weblogic.utils.StringUtils.valueOf("40")
                                  ));
                                __comaleasbconsolecommontaglibsformElement.setName("resourcename");
                                // The textbox is prefilled from the form. This is either the
                                // request's XqEditForm or one built from the resource object.
                                __comaleasbconsolecommontaglibsformElement.setValue(xqeditform.getResourcename());
                                _activeTag = __comaleasbconsolecommontaglibsformElement;
                                __eval_tag47 = __comaleasbconsolecommontaglibsformElement.doStartTag();
                                if (__comaleasbconsolecommontaglibsformElement.doEndTag()
                                  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                  _activeTag = null;
                                  _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement);
                                  return; 
                                }
                                _activeTag = __comaleasbconsolecommontaglibsformElement.getParent();
                                //  release handlers for pooled tags...
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement);
                                __comaleasbconsolecommontaglibsformElement.release();

                                writer.write(_wl_block0Bytes, _wl_block0);
                              } else {
                                writer.write(_wl_block10Bytes, _wl_block10);

                                //
                                // the Element JSP tag
                                //

                                com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement5 = null;
                                int __eval_tag55 = 0;
                                if (__comaleasbconsolecommontaglibsformElement5 == null) {
                                  __comaleasbconsolecommontaglibsformElement5 = new com.bea.alsb.console.common.taglibs.form.Element();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement5);
                                }
                                __comaleasbconsolecommontaglibsformElement5.setPageContext(pageContext);
                                __comaleasbconsolecommontaglibsformElement5.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow);
                                __comaleasbconsolecommontaglibsformElement5.setType(
                                  (java.lang.String)
                                    weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", 
                                    java.lang.String.class, "type"));
                                // The visible label shows object.getFullName() rather than the
                                // form's value.
                                __comaleasbconsolecommontaglibsformElement5.setValue(object.getFullName());
                                _activeTag = __comaleasbconsolecommontaglibsformElement5;
                                __eval_tag55 = __comaleasbconsolecommontaglibsformElement5.doStartTag();
                                if (__comaleasbconsolecommontaglibsformElement5.doEndTag()
                                  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                  _activeTag = null;
                                  _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement5);
                                  return; 
                                }
                                _activeTag = __comaleasbconsolecommontaglibsformElement5.getParent();
                                //  release handlers for pooled tags...
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement5);
                                __comaleasbconsolecommontaglibsformElement5.release();

                                writer.write(_wl_block10Bytes, _wl_block10);

                                //
                                // the Element JSP tag
                                //

                                com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement6 = null;
                                int __eval_tag56 = 0;
                                if (__comaleasbconsolecommontaglibsformElement6 == null) {
                                  __comaleasbconsolecommontaglibsformElement6 = new com.bea.alsb.console.common.taglibs.form.Element();
                                  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement6);
                                }
                                __comaleasbconsolecommontaglibsformElement6.setPageContext(pageContext);
                                __comaleasbconsolecommontaglibsformElement6.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow);
                                // The hidden field uses the same "resourcename" name and the
                                // form's value, so the submitted form still carries a resource
                                // name even though it is only shown as a label.
                                __comaleasbconsolecommontaglibsformElement6.setType(
                                  (java.lang.String)
                                    weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", 
                                    java.lang.String.class, "type"));
                                __comaleasbconsolecommontaglibsformElement6.setName("resourcename");
                                __comaleasbconsolecommontaglibsformElement6.setValue(xqeditform.getResourcename());
                                _activeTag = __comaleasbconsolecommontaglibsformElement6;
                                __eval_tag56 = __comaleasbconsolecommontaglibsformElement6.doStartTag();
                                if (__comaleasbconsolecommontaglibsformElement6.doEndTag()
                                  == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                  _activeTag = null;
                                  _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement6);
                                  return; 
                                }
                                _activeTag = __comaleasbconsolecommontaglibsformElement6.getParent();
                                //  release handlers for pooled tags...
                                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement6);
                                __comaleasbconsolecommontaglibsformElement6.release();

                                writer.write(_wl_block0Bytes, _wl_block0);
                              }
                              writer.write(_wl_block11Bytes, _wl_block11);
                            } while (__comaleasbconsolecommontaglibsformSimpleFormRow.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                          }
                          finally {
                            // Runs even when a return inside the body left through SKIP_PAGE.
                            // Output is then back on the enclosing writer before this tag's
                            // doEndTag or any caller code writes again.
                            if(__eval_tag43 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        // doEndTag runs whether or not the body was skipped, and after the body
                        // buffer has been popped.
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow);
                        __comaleasbconsolecommontaglibsformSimpleFormRow.release();

                        writer.write(_wl_block12Bytes, _wl_block12);

                        //
                        // the SimpleFormRow JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.SimpleFormRow __comaleasbconsolecommontaglibsformSimpleFormRow1 = null;
                        int __eval_tag63 = 0;
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow1 == null) {
                          __comaleasbconsolecommontaglibsformSimpleFormRow1 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow1);
                        }
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.setParent(__comaleasbconsolecommontaglibsformFormTable);
                        // The description row has no setRequired call, unlike the name and XQuery
                        // rows.
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.setName("resourcedesc");
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.setLabel(com.bea.alsb.console.resources.xquery.Constants.TEXT_RESOURCE_DESC_LABEL);
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.setDescription(com.bea.alsb.console.resources.xquery.Constants.TEXT_RESOURCE_DESC_INFO);
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow1;
                        __eval_tag63 = __comaleasbconsolecommontaglibsformSimpleFormRow1.doStartTag();
                        if (__eval_tag63 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          try {
                            if (__eval_tag63 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                              __comaleasbconsolecommontaglibsformSimpleFormRow1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              __comaleasbconsolecommontaglibsformSimpleFormRow1.doInitBody();
                            }
                            do {
                              writer.write(_wl_block13Bytes, _wl_block13);

                              //
                              // the Element JSP tag
                              //

                              com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement7 = null;
                              int __eval_tag67 = 0;
                              if (__comaleasbconsolecommontaglibsformElement7 == null) {
                                __comaleasbconsolecommontaglibsformElement7 = new com.bea.alsb.console.common.taglibs.form.Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement7);
                              }
                              __comaleasbconsolecommontaglibsformElement7.setPageContext(pageContext);
                              __comaleasbconsolecommontaglibsformElement7.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow1);
                              // The description area is multiline, with 60 columns, 4 rows and
                              // wrap "hard", prefilled from the form's description.
                              __comaleasbconsolecommontaglibsformElement7.setType(
                                (java.lang.String)
                                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", 
                                  java.lang.String.class, "type"));
                              __comaleasbconsolecommontaglibsformElement7.setName("resourcedesc");
                              __comaleasbconsolecommontaglibsformElement7.setCols(
                                java.lang.Integer.valueOf(
                                weblogic.utils.StringUtils.valueOf("60")
                                ));
                              __comaleasbconsolecommontaglibsformElement7.setRows(
                                java.lang.Integer.valueOf(
                                weblogic.utils.StringUtils.valueOf("4")
                                ));
                              __comaleasbconsolecommontaglibsformElement7.setWrap(
                                (java.lang.String)
                                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hard", 
                                  java.lang.String.class, "wrap"));
                              __comaleasbconsolecommontaglibsformElement7.setValue(xqeditform.getResourcedesc());
                              _activeTag = __comaleasbconsolecommontaglibsformElement7;
                              __eval_tag67 = __comaleasbconsolecommontaglibsformElement7.doStartTag();
                              if (__comaleasbconsolecommontaglibsformElement7.doEndTag()
                                == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                _activeTag = null;
                                _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement7);
                                return; 
                              }
                              _activeTag = __comaleasbconsolecommontaglibsformElement7.getParent();
                              //  release handlers for pooled tags...
                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement7);
                              __comaleasbconsolecommontaglibsformElement7.release();

                              writer.write(_wl_block14Bytes, _wl_block14);
                            } while (__comaleasbconsolecommontaglibsformSimpleFormRow1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                          }
                          finally {
                            if(__eval_tag63 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow1.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow1);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow1.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow1);
                        __comaleasbconsolecommontaglibsformSimpleFormRow1.release();

                        writer.write(_wl_block15Bytes, _wl_block15);

                        //
                        // the SimpleFormRow JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.SimpleFormRow __comaleasbconsolecommontaglibsformSimpleFormRow2 = null;
                        int __eval_tag75 = 0;
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow2 == null) {
                          __comaleasbconsolecommontaglibsformSimpleFormRow2 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow2);
                        }
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setParent(__comaleasbconsolecommontaglibsformFormTable);
                        // The XQuery row holds a file input, a row break and the text area. It is
                        // marked required.
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setName("resourcetext");
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setLabel(com.bea.alsb.console.resources.xquery.Constants.TEXT_XQUERY_LABEL);
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setDescription(com.bea.alsb.console.resources.xquery.Constants.TEXT_XQUERY_INFO);
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.setRequired(
                          java.lang.Boolean.valueOf(
                          weblogic.utils.StringUtils.valueOf("true")
                          ));
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow2;
                        __eval_tag75 = __comaleasbconsolecommontaglibsformSimpleFormRow2.doStartTag();
                        if (__eval_tag75 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                          try {
                            if (__eval_tag75 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                              __comaleasbconsolecommontaglibsformSimpleFormRow2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                              __comaleasbconsolecommontaglibsformSimpleFormRow2.doInitBody();
                            }
                            do {
                              writer.write(_wl_block16Bytes, _wl_block16);

                              //
                              // the Element JSP tag
                              //

                              com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement11 = null;
                              int __eval_tag79 = 0;
                              if (__comaleasbconsolecommontaglibsformElement11 == null) {
                                __comaleasbconsolecommontaglibsformElement11 = new com.bea.alsb.console.common.taglibs.form.Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement11);
                              }
                              __comaleasbconsolecommontaglibsformElement11.setPageContext(pageContext);
                              __comaleasbconsolecommontaglibsformElement11.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow2);
                              // The file input is named "file", with value Text.BROWSE and size
                              // 40. For an existing resource its event is the empty string.
                              __comaleasbconsolecommontaglibsformElement11.setType(
                                (java.lang.String)
                                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("file", 
                                  java.lang.String.class, "type"));
                              __comaleasbconsolecommontaglibsformElement11.setName("file");
                              __comaleasbconsolecommontaglibsformElement11.setValue(com.bea.alsb.console.common.messages.Text.BROWSE);
                              __comaleasbconsolecommontaglibsformElement11.setSize(
                                java.lang.Integer.valueOf(
                                weblogic.utils.StringUtils.valueOf("40")
                                ));
                              __comaleasbconsolecommontaglibsformElement11.setEvent(fileFieldEvent);
                              _activeTag = __comaleasbconsolecommontaglibsformElement11;
                              __eval_tag79 = __comaleasbconsolecommontaglibsformElement11.doStartTag();
                              if (__comaleasbconsolecommontaglibsformElement11.doEndTag()
                                == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                _activeTag = null;
                                _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement11);
                                return; 
                              }
                              _activeTag = __comaleasbconsolecommontaglibsformElement11.getParent();
                              //  release handlers for pooled tags...
                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement11);
                              __comaleasbconsolecommontaglibsformElement11.release();

                              writer.write(_wl_block10Bytes, _wl_block10);

                              // Places a row-break element between the file input and the text
                              // area, using the SimpleFormRow overload because the last argument's
                              // static type is SimpleFormRow. A true result means a tag asked to
                              // skip the page. The return still passes through the enclosing
                              // finally blocks, which pop any pushed bodies.
                              if (newRow(request, response, pageContext,_activeTag,__comaleasbconsolecommontaglibsformSimpleFormRow2)) {
                                return;
                              }

                              writer.write(_wl_block13Bytes, _wl_block13);

                              //
                              // the Element JSP tag
                              //

                              com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement12 = null;
                              int __eval_tag81 = 0;
                              if (__comaleasbconsolecommontaglibsformElement12 == null) {
                                __comaleasbconsolecommontaglibsformElement12 = new com.bea.alsb.console.common.taglibs.form.Element();
                                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement12);
                              }
                              __comaleasbconsolecommontaglibsformElement12.setPageContext(pageContext);
                              __comaleasbconsolecommontaglibsformElement12.setParent(__comaleasbconsolecommontaglibsformSimpleFormRow2);
                              __comaleasbconsolecommontaglibsformElement12.setType(
                                (java.lang.String)
                                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", 
                                  java.lang.String.class, "type"));
                              // The query text area "resourcetext" has 145 columns, 30 rows and
                              // wrap "off", prefilled from the form's text.
                              __comaleasbconsolecommontaglibsformElement12.setName("resourcetext");
                              __comaleasbconsolecommontaglibsformElement12.setCols(
                                java.lang.Integer.valueOf(
                                weblogic.utils.StringUtils.valueOf("145")
                                ));
                              __comaleasbconsolecommontaglibsformElement12.setRows(
                                java.lang.Integer.valueOf(
                                weblogic.utils.StringUtils.valueOf("30")
                                ));
                              __comaleasbconsolecommontaglibsformElement12.setWrap(
                                (java.lang.String)
                                  weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off", 
                                  java.lang.String.class, "wrap"));
                              __comaleasbconsolecommontaglibsformElement12.setValue(xqeditform.getResourcetext());
                              _activeTag = __comaleasbconsolecommontaglibsformElement12;
                              __eval_tag81 = __comaleasbconsolecommontaglibsformElement12.doStartTag();
                              if (__comaleasbconsolecommontaglibsformElement12.doEndTag()
                                == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                                _activeTag = null;
                                _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement12);
                                return; 
                              }
                              _activeTag = __comaleasbconsolecommontaglibsformElement12.getParent();
                              //  release handlers for pooled tags...
                              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement12);
                              __comaleasbconsolecommontaglibsformElement12.release();

                              writer.write(_wl_block14Bytes, _wl_block14);
                            } while (__comaleasbconsolecommontaglibsformSimpleFormRow2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                          }
                          finally {
                            if(__eval_tag75 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              writer = (weblogic.servlet.jsp.ByteWriter)out;
                            }
                          }
                        }
                        // Same end handling as the other rows. If it returns SKIP_PAGE, the
                        // release walk starts at this row and continues through FormTable,
                        // SimpleForm and TaskLayout.
                        if (__comaleasbconsolecommontaglibsformSimpleFormRow2.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow2);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformSimpleFormRow2.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSimpleFormRow2);
                        __comaleasbconsolecommontaglibsformSimpleFormRow2.release();

                        writer.write(_wl_block17Bytes, _wl_block17);
                      } while (__comaleasbconsolecommontaglibsformFormTable.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                    }
                    finally {
                      if(__eval_tag37 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        writer = (weblogic.servlet.jsp.ByteWriter)out;
                      }
                    }
                  }
                  // The table ends only after all three rows have been released.
                  if (__comaleasbconsolecommontaglibsformFormTable.doEndTag()
                    == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                    _activeTag = null;
                    _releaseTags(pageContext, __comaleasbconsolecommontaglibsformFormTable);
                    return; 
                  }
                  _activeTag = __comaleasbconsolecommontaglibsformFormTable.getParent();
                  //  release handlers for pooled tags...
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformFormTable);
                  __comaleasbconsolecommontaglibsformFormTable.release();

                  writer.write(_wl_block18Bytes, _wl_block18);

                  // Resolves to the SimpleFormTag overload because the last argument is the form
                  // tag. The row break therefore sits directly in the form between the table and
                  // the buttons, with no spacing attribute.
                  if (newRow(request, response, pageContext,_activeTag,__comaleasbconsolecommontaglibsformSimpleFormTag)) {
                    return;
                  }

                  writer.write(_wl_block19Bytes, _wl_block19);

                  //
                  // the Element JSP tag holding the command buttons
                  //

                  com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement15 = null;
                  int __eval_tag92 = 0;
                  if (__comaleasbconsolecommontaglibsformElement15 == null) {
                    __comaleasbconsolecommontaglibsformElement15 = new com.bea.alsb.console.common.taglibs.form.Element();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement15);
                  }
                  __comaleasbconsolecommontaglibsformElement15.setPageContext(pageContext);
                  __comaleasbconsolecommontaglibsformElement15.setParent(__comaleasbconsolecommontaglibsformSimpleFormTag);
                  // An "include" element whose body holds the buttons. Its parent is the form, so
                  // the buttons belong to the same form as the fields.
                  __comaleasbconsolecommontaglibsformElement15.setType(
                    (java.lang.String)
                      weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", 
                      java.lang.String.class, "type"));
                  _activeTag = __comaleasbconsolecommontaglibsformElement15;
                  __eval_tag92 = __comaleasbconsolecommontaglibsformElement15.doStartTag();
                  // Same body handling as the other container tags, with the buttons written into
                  // its body.
                  if (__eval_tag92 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (__eval_tag92 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        writer = (weblogic.servlet.jsp.ByteWriter)out;
                        __comaleasbconsolecommontaglibsformElement15.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        __comaleasbconsolecommontaglibsformElement15.doInitBody();
                      }
                      do {
                        writer.write(_wl_block14Bytes, _wl_block14);

                        //
                        // the SubmitButton JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.SubmitButton __comaleasbconsolecommontaglibsformSubmitButton = null;
                        int __eval_tag95 = 0;
                        if (__comaleasbconsolecommontaglibsformSubmitButton == null) {
                          __comaleasbconsolecommontaglibsformSubmitButton = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSubmitButton);
                        }
                        __comaleasbconsolecommontaglibsformSubmitButton.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformSubmitButton.setParent(__comaleasbconsolecommontaglibsformElement15);
                        // The Save button is named "next", tied to formName, and carries the
                        // wait-window script "openPopup('true');".
                        __comaleasbconsolecommontaglibsformSubmitButton.setForm(formName);
                        __comaleasbconsolecommontaglibsformSubmitButton.setLabel(com.bea.alsb.console.common.messages.Text.SAVE);
                        __comaleasbconsolecommontaglibsformSubmitButton.setName("next");
                        __comaleasbconsolecommontaglibsformSubmitButton.setWaitwindowurl("openPopup('true');");
                        _activeTag = __comaleasbconsolecommontaglibsformSubmitButton;
                        __eval_tag95 = __comaleasbconsolecommontaglibsformSubmitButton.doStartTag();
                        if (__comaleasbconsolecommontaglibsformSubmitButton.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSubmitButton);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformSubmitButton.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSubmitButton);
                        __comaleasbconsolecommontaglibsformSubmitButton.release();

                        writer.write(_wl_block14Bytes, _wl_block14);

                        //
                        // the Element JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement17 = null;
                        int __eval_tag96 = 0;
                        if (__comaleasbconsolecommontaglibsformElement17 == null) {
                          __comaleasbconsolecommontaglibsformElement17 = new com.bea.alsb.console.common.taglibs.form.Element();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement17);
                        }
                        __comaleasbconsolecommontaglibsformElement17.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformElement17.setParent(__comaleasbconsolecommontaglibsformElement15);
                        // An icon element with ICON_WIZ_SEP is placed between the Save and Cancel
                        // buttons.
                        __comaleasbconsolecommontaglibsformElement17.setType(
                          (java.lang.String)
                            weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("icon", 
                            java.lang.String.class, "type"));
                        __comaleasbconsolecommontaglibsformElement17.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
                        _activeTag = __comaleasbconsolecommontaglibsformElement17;
                        __eval_tag96 = __comaleasbconsolecommontaglibsformElement17.doStartTag();
                        if (__comaleasbconsolecommontaglibsformElement17.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement17);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformElement17.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement17);
                        __comaleasbconsolecommontaglibsformElement17.release();

                        writer.write(_wl_block14Bytes, _wl_block14);

                        //
                        // the SubmitButton JSP tag
                        //

                        com.bea.alsb.console.common.taglibs.form.SubmitButton __comaleasbconsolecommontaglibsformSubmitButton1 = null;
                        int __eval_tag97 = 0;
                        if (__comaleasbconsolecommontaglibsformSubmitButton1 == null) {
                          __comaleasbconsolecommontaglibsformSubmitButton1 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformSubmitButton1);
                        }
                        __comaleasbconsolecommontaglibsformSubmitButton1.setPageContext(pageContext);
                        __comaleasbconsolecommontaglibsformSubmitButton1.setParent(__comaleasbconsolecommontaglibsformElement15);
                        // The Cancel button is named "cancel" and tied to the same form. It has no
                        // wait-window script.
                        __comaleasbconsolecommontaglibsformSubmitButton1.setForm(formName);
                        __comaleasbconsolecommontaglibsformSubmitButton1.setLabel(com.bea.alsb.console.common.messages.Text.CANCEL);
                        __comaleasbconsolecommontaglibsformSubmitButton1.setName("cancel");
                        _activeTag = __comaleasbconsolecommontaglibsformSubmitButton1;
                        __eval_tag97 = __comaleasbconsolecommontaglibsformSubmitButton1.doStartTag();
                        if (__comaleasbconsolecommontaglibsformSubmitButton1.doEndTag()
                          == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                          _activeTag = null;
                          _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSubmitButton1);
                          return; 
                        }
                        _activeTag = __comaleasbconsolecommontaglibsformSubmitButton1.getParent();
                        //  release handlers for pooled tags...
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSubmitButton1);
                        __comaleasbconsolecommontaglibsformSubmitButton1.release();

                        writer.write(_wl_block17Bytes, _wl_block17);
                      } while (__comaleasbconsolecommontaglibsformElement15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                    }
                    finally {
                      if(__eval_tag92 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        writer = (weblogic.servlet.jsp.ByteWriter)out;
                      }
                    }
                  }
                  // Ends the button group after its body buffer, if any, has been popped.
                  if (__comaleasbconsolecommontaglibsformElement15.doEndTag()
                    == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
                    _activeTag = null;
                    _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement15);
                    return; 
                  }
                  _activeTag = __comaleasbconsolecommontaglibsformElement15.getParent();
                  //  release handlers for pooled tags...
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement15);
                  __comaleasbconsolecommontaglibsformElement15.release();

                  writer.write(_wl_block20Bytes, _wl_block20);
                } while (__comaleasbconsolecommontaglibsformSimpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
              }
              finally {
                if(__eval_tag31 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  writer = (weblogic.servlet.jsp.ByteWriter)out;
                }
              }
            }
            // The form ends only after the table, the row break and the button group have all been
            // released.
            if (__comaleasbconsolecommontaglibsformSimpleFormTag.doEndTag()
              == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
              _activeTag = null;
              _releaseTags(pageContext, __comaleasbconsolecommontaglibsformSimpleFormTag);
              return; 
            }
            _activeTag = __comaleasbconsolecommontaglibsformSimpleFormTag.getParent();
            //  release handlers for pooled tags...
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformSimpleFormTag);
            __comaleasbconsolecommontaglibsformSimpleFormTag.release();

            writer.write(_wl_block0Bytes, _wl_block0);
          } while (__comaleasbconsolecommontaglibscoreTaskLayout.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
        }
        finally {
          if(__eval_tag26 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            writer = (weblogic.servlet.jsp.ByteWriter)out;
          }
        }
      }
      // TaskLayout's end runs after everything it encloses. Its parent is null, so after a normal
      // end _activeTag is null again.
      if (__comaleasbconsolecommontaglibscoreTaskLayout.doEndTag()
        == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
        _activeTag = null;
        _releaseTags(pageContext, __comaleasbconsolecommontaglibscoreTaskLayout);
        return; 
      }
      _activeTag = __comaleasbconsolecommontaglibscoreTaskLayout.getParent();
      //  release handlers for pooled tags...
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibscoreTaskLayout);
      __comaleasbconsolecommontaglibscoreTaskLayout.release();

      writer.write(_wl_block1Bytes, _wl_block1);

      // PageEnd runs last as a top-level tag. A true result means it asked to skip the rest of the
      // page.
      if (pageEnd(request, response, pageContext, _activeTag, null)) {
        return;
      }

      writer.write(_wl_block1Bytes, _wl_block1);

    } catch (java.lang.Throwable t) {
      if(!(t instanceof javax.servlet.jsp.SkipPageException)) {
        // out is compared by reference. Each popBody returns the enclosing writer, so the loop
        // stops once it reaches the writer saved in originalOut.
        while (out != null && out != originalOut)
          out = pageContext.popBody();
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Runs one "newrow" element with horizontal space 10 inside a form row. Its writer comes from
   * pageContext.getOut, which is the caller's current body buffer when one was pushed. It returns
   * true only when the element's doEndTag returned SKIP_PAGE, after releasing the element and all
   * its ancestors, and the caller must then return. Assignments to _activeTag here change only the
   * parameter, so the caller's variable keeps the tag it had.
   */
  private boolean newRow(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag,com.bea.alsb.console.common.taglibs.form.SimpleFormRow simpleformrow) throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;

      com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement18 = null;
      int __eval_tag99 = 0;
      if (__comaleasbconsolecommontaglibsformElement18 == null) {
        __comaleasbconsolecommontaglibsformElement18 = new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement18);
      }
      __comaleasbconsolecommontaglibsformElement18.setPageContext(pageContext);
      __comaleasbconsolecommontaglibsformElement18.setParent(simpleformrow);
      __comaleasbconsolecommontaglibsformElement18.setType(
        (java.lang.String)
          weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", 
          java.lang.String.class, "type"));
      // The spacing literal "10" is converted to Integer. The overload for the form tag sets no
      // spacing.
      __comaleasbconsolecommontaglibsformElement18.setHspace(
        java.lang.Integer.valueOf(
        weblogic.utils.StringUtils.valueOf("10")
        ));
      _activeTag = __comaleasbconsolecommontaglibsformElement18;
      __eval_tag99 = __comaleasbconsolecommontaglibsformElement18.doStartTag();
      // Only SKIP_PAGE changes the result. Any other end value leads to a normal release and a
      // false return.
      if (__comaleasbconsolecommontaglibsformElement18.doEndTag()
        == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
        _activeTag = null;
        _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement18);
        return true; 
      }
      _activeTag = __comaleasbconsolecommontaglibsformElement18.getParent();
      //  release handlers for pooled tags...
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement18);
      __comaleasbconsolecommontaglibsformElement18.release();


    return false;
  }

  /**
   * Same as the SimpleFormRow overload, except that the element's parent is the form tag itself
   * and no horizontal space is set. It is chosen at the call site by the static type of the last
   * argument.
   */
  private boolean newRow(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag,com.bea.alsb.console.common.taglibs.form.SimpleFormTag simpleformtag) throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;

      com.bea.alsb.console.common.taglibs.form.Element __comaleasbconsolecommontaglibsformElement19 = null;
      int __eval_tag100 = 0;
      if (__comaleasbconsolecommontaglibsformElement19 == null) {
        __comaleasbconsolecommontaglibsformElement19 = new com.bea.alsb.console.common.taglibs.form.Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibsformElement19);
      }
      __comaleasbconsolecommontaglibsformElement19.setPageContext(pageContext);
      __comaleasbconsolecommontaglibsformElement19.setParent(simpleformtag);
      __comaleasbconsolecommontaglibsformElement19.setType(
        (java.lang.String)
          weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", 
          java.lang.String.class, "type"));
      _activeTag = __comaleasbconsolecommontaglibsformElement19;
      __eval_tag100 = __comaleasbconsolecommontaglibsformElement19.doStartTag();
      // A true return here makes _jspService return at once. The release walk covers the element,
      // the form and TaskLayout.
      if (__comaleasbconsolecommontaglibsformElement19.doEndTag()
        == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
        _activeTag = null;
        _releaseTags(pageContext, __comaleasbconsolecommontaglibsformElement19);
        return true; 
      }
      _activeTag = __comaleasbconsolecommontaglibsformElement19.getParent();
      //  release handlers for pooled tags...
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibsformElement19);
      __comaleasbconsolecommontaglibsformElement19.release();


    return false;
  }

  /**
   * Runs the PageEnd tag with its parent set to null, following the same start, end and release
   * order as the other tags. It returns true only when doEndTag returned SKIP_PAGE, after
   * releasing the tag, and the caller then returns without writing the final line break.
   */
  private boolean pageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _activeTag,javax.servlet.jsp.tagext.JspTag parent) throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter writer = (weblogic.servlet.jsp.ByteWriter) out;

      com.bea.alsb.console.common.taglibs.core.PageEnd __comaleasbconsolecommontaglibscorePageEnd1 = null;
      int __eval_tag101 = 0;
      if (__comaleasbconsolecommontaglibscorePageEnd1 == null) {
        __comaleasbconsolecommontaglibscorePageEnd1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __comaleasbconsolecommontaglibscorePageEnd1);
      }
      __comaleasbconsolecommontaglibscorePageEnd1.setPageContext(pageContext);
      __comaleasbconsolecommontaglibscorePageEnd1.setParent(null);
      _activeTag = __comaleasbconsolecommontaglibscorePageEnd1;
      __eval_tag101 = __comaleasbconsolecommontaglibscorePageEnd1.doStartTag();
      // PageEnd has no body, so only its end result matters.
      if (__comaleasbconsolecommontaglibscorePageEnd1.doEndTag()
        == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  { 
        _activeTag = null;
        _releaseTags(pageContext, __comaleasbconsolecommontaglibscorePageEnd1);
        return true; 
      }
      _activeTag = __comaleasbconsolecommontaglibscorePageEnd1.getParent();
      //  release handlers for pooled tags...
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __comaleasbconsolecommontaglibscorePageEnd1);
      __comaleasbconsolecommontaglibscorePageEnd1.release();


    return false;
  }
}

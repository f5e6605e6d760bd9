/*
 * Serves the console page that reports the outcome of a resource import. It reads the
 * "importResult" collection from the HTTP session and builds four column delegates from its size.
 * It then writes a nest of custom tags: page start, task layout, form, page header, a five-column
 * results table, a row element, a "load another" submit button and page end. Fixed markup between
 * the tags comes from static UTF-8 byte blocks. Each tag goes through set-up, doStartTag,
 * doEndTag, preDestroy and release in that order, and a SKIP_PAGE from any doEndTag stops the
 * page. The local activeTag always points at the innermost live tag, so a failure can release the
 * open chain of tags before the error page is shown.
 */
package jsp_servlet._jsp._resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.resources.Constants;

/**
 * Implementing StaleIndicator lets the servlet container call _isStale to learn whether the page
 * source has changed since this class was built.
 */
public final class __finishimportresources extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  // helper methods 

  private static void releaseTags(javax.servlet.jsp.PageContext pc, javax.servlet.jsp.tagext.JspTag tag) {
    // Walks from the given tag up through getParent() to the root and cleans up each tag on the
    // way; a null tag ends the loop at once. The parent link is read before release() is called,
    // so the next step uses the link as it stood before cleanup.
    javax.servlet.jsp.tagext.JspTag parent;
    for (; tag != null; tag = parent) {
      // preDestroy runs for every tag in the chain, classic or simple, before any release.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pc, tag);
      if (tag instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
        parent = t.getParent();
        try {
          // An exception from one tag's release is swallowed so that the tags above it are still
          // cleaned up.
          t.release();
        } catch (Exception swallow) {
          // failures while releasing a tag are ignored
        }
      } else {
        // Any tag that is not a classic Tag is treated as a SimpleTag. It only gets preDestroy,
        // because the SimpleTag interface has no release method.
        javax.servlet.jsp.tagext.SimpleTag ist = (javax.servlet.jsp.tagext.SimpleTag)tag;
        parent = ist.getParent();
      }
    }
  }

  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only in a container whose context
    // implements that interface.
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker _servlet_context) {
    // Asks the container whether the page resource at this path still matches the recorded long
    // value and the two strings, which are passed through unchanged. A true result means the page
    // should be rebuilt.
    if (_servlet_context.isResourceStale("/jsp/resources/FinishImportResources.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Goes false only if encoding to UTF-8 ever fails. It is handed to the writer in _jspService so
   * the writer can tell whether the byte blocks are usable or may be null.
   */
  private static boolean _bytesOk = true;

  /**
   * The charset name is interned once and shared by _getBytes and the writer set-up.
   */
  private final static String _char0 = "UTF-8".intern();

  /**
   * Runs during class initialisation, because every blockNBytes field calls it. On an unsupported
   * charset it returns null and clears _bytesOk instead of throwing, so class loading still
   * succeeds.
   */
  private static byte[] _getBytes(String param) {
    try {
      return param.getBytes(_char0);
    } catch (java.io.UnsupportedEncodingException e) {
      _bytesOk = false;
      return null;
    }
  }

  /**
   * Each blockN string is a piece of fixed page text, paired with its pre-encoded blockNBytes.
   * out.write gets both, so it can copy bytes straight out and still has the text. For example,
   * block0 is two newlines and encodes to 2 bytes.
   */
  private final static String block0 = "\n\n";
   private final static byte[] block0Bytes = _getBytes(block0);


  private final static String block1 = "\n"
;
   private final static byte[] block1Bytes = _getBytes(block1);


  private final static String block2 = "\n\n    ";
   private final static byte[] block2Bytes = _getBytes(block2);



  private final static String block3 = "\n\n        ";
   private final static byte[] block3Bytes = _getBytes(block3);



  /**
   * Opens the table cell that holds the import results table; block8 closes it after the table tag
   * ends.
   */
  private final static String block4 = "\n\n                <td>\n                    <!--  table of import result items  -->\n                    ";
   private final static byte[] block4Bytes = _getBytes(block4);



  private final static String block5 = "\n\n                        ";
   private final static byte[] block5Bytes = _getBytes(block5);


  private final static String block6 = "\n                        ";
   private final static byte[] block6Bytes = _getBytes(block6);


  private final static String block7 = "\n                    ";
   private final static byte[] block7Bytes = _getBytes(block7);


  private final static String block8 = "\n\n                </td>\n\n                ";
   private final static byte[] block8Bytes = _getBytes(block8);


  private final static String block9 = "\n\n                ";
   private final static byte[] block9Bytes = _getBytes(block9);


  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  // end helper methods 

  // service method 

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag activeTag = null;
    java.lang.Object page = this;
    // Uses ErrorPage.jsp as the error page, requests a session, and sets an 8192-byte buffer with
    // autoflush. handlePageException in the catch block relies on that error page setting.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The UTF-8 charset declared here matches the encoding of every byte block written below.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    javax.servlet.jsp.JspWriter _originalOut = pageContext.getOut();
    // The writer is cast to ByteWriter because all output goes through its byte-array write.
    // _originalOut is kept so the catch block can unwind pushed body writers back down to it.
    weblogic.servlet.jsp.ByteWriter out = (weblogic.servlet.jsp.ByteWriter) _originalOut;
    out.setInitCharacterEncoding(_char0, _bytesOk);
    // getSession(true) creates a session when none exists, so the session.getAttribute calls below
    // never run on a null session.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {
      out.write(block0Bytes, block0);
      out.write(block0Bytes, block0);





      out.write(block1Bytes, block1);
      out.write(block1Bytes, block1);


      out.write(block0Bytes, block0);

      // Start of the script variable section

      java.util.Collection importResults = new java.util.ArrayList();
      // With no "importResult" in the session, the list stays an empty ArrayList, so size() gives
      // 0 and the table gets an empty collection. A value that is not a Collection throws
      // ClassCastException here, and the catch block at the end handles it.
      if (session.getAttribute("importResult") != null) {
        importResults = (java.util.Collection) session.getAttribute("importResult");
      }

      // Preparing delegates

      com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate resNameDlg = new com.bea.alsb.console.resources.ResourceHelper.LoadedResourcesDelegateResourceName(importResults.size());
      // Every delegate gets the collection size at construction, read once here. For example, 3
      // results in the session gives 3 to all four delegates, and no attribute gives 0.
      com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate resTypeDlg = new com.bea.alsb.console.resources.ResourceHelper.LoadedResourcesDelegateResourceType(importResults.size());
      com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate diagMsgDlg = new com.bea.alsb.console.resources.ResourceHelper.ImportResourcesDelegateDiagnostics(importResults.size());
      com.bea.alsb.console.common.taglibs.table.SimpleTableColumn.Delegate statusDelegate = new com.bea.alsb.console.resources.ResourceHelper.ImportResourcesDelegateStatusImage(importResults.size());

      // End of the script variable section


      out.write(block0Bytes, block0);
      // Page start tag
      com.bea.alsb.console.common.taglibs.core.PageStart introTag = null;
      int _jspx_eval_intro_tag_0 = 0;
      if (introTag == null){
        introTag = new com.bea.alsb.console.common.taglibs.core.PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, introTag);
      }
      // PageStart is a top-level tag, so its parent is null, and releasing the chain from it
      // touches only this tag.
      introTag.setPageContext(pageContext);
      introTag.setParent(null);

      // Browser title, subtitle and jspId must be set before doStartTag, because the tag reads its
      // attributes when it starts.
      introTag.setBrowserTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
      introTag.setBrowserSubTitle(Constants.TEXT_IMPORT_RESULT_TITLE);
      introTag.setJspId("Resources_FinishImportResources");
      // activeTag is set before doStartTag, so an exception thrown from the start or end call
      // makes the catch block release this tag.
      activeTag = introTag;

      _jspx_eval_intro_tag_0 = introTag.doStartTag();
      // PageStart is used without a body: only the doEndTag result is checked. SKIP_PAGE releases
      // the tag and returns before any later markup is written.
      if (introTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, introTag);
        return;
      }
      // On a normal end, activeTag first moves back to the parent (null here) and the tag is then
      // cleaned up. If a later step throws, the catch block therefore does not release this tag a
      // second time.
      activeTag = introTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, introTag);
      
      introTag.release();

      out.write(block0Bytes, block0);
      // Task Layout Tag
      com.bea.alsb.console.common.taglibs.core.TaskLayout taskTag = null;
      int _jspx_eval_task_tag_0 = 0;
      if (taskTag == null){
        taskTag = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskTag);
      }
      taskTag.setPageContext(pageContext);
      taskTag.setParent(null);

      // The task layout takes a folder icon, title and description, and wraps the form in its
      // body.
      taskTag.setIcon(com.bea.alsb.console.common.support.Icon.ICON_FOLDER);
      taskTag.setTitle(Constants.TEXT_LOAD_RESOURCES_TITLE);
      taskTag.setDescription(Constants.TEXT_LOAD_RESOURCES_DESC);
      activeTag = taskTag;

      _jspx_eval_task_tag_0 = taskTag.doStartTag();
      // The body is written unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, pushBody
      // swaps out for a BodyContent buffer handed to the tag, and every write in the body then
      // goes into that buffer.
      if (_jspx_eval_task_tag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        try {
          if (_jspx_eval_task_tag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = (weblogic.servlet.jsp.ByteWriter) pageContext.pushBody();
            taskTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            taskTag.doInitBody();
          }
          // The do-while writes the body at least once and repeats it for as long as doAfterBody
          // returns EVAL_BODY_AGAIN.
          do {
            out.write(block2Bytes, block2);
            // Form Tag
            com.bea.alsb.console.common.taglibs.form.SimpleFormTag formTag = null;
            int _jspx_eval_form_tag_0 = 0;
            if (formTag == null){
              formTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formTag);
            }
            formTag.setPageContext(pageContext);
            // formTag's parent is the task tag, so releaseTags started at any inner tag climbs
            // form and then task.
            formTag.setParent(taskTag);

            // The form name "theform" is used again by the table's setFormName and the submit
            // button's setForm. All three must change together.
            formTag.setAction(com.bea.alsb.console.resources.Actions.ACTION_FINISH_IMPORT_RESOURCES);
            formTag.setName("theform");
            // convertType turns the literal "100%" into the String the setter expects; later
            // attributes use the same pattern.
            formTag.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%",java.lang.String.class, "width"));
            activeTag = formTag;

            _jspx_eval_form_tag_0 = formTag.doStartTag();
            if (_jspx_eval_form_tag_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                if (_jspx_eval_form_tag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = (weblogic.servlet.jsp.ByteWriter) pageContext.pushBody();
                  formTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  formTag.doInitBody();
                }
                do {
                  out.write(block3Bytes, block3);
                  // Task page header Tag
                  com.bea.alsb.console.common.taglibs.core.TaskPageHeader subTag = null;
                  int _jspx_eval_sub_tag_0 = 0;
                  if (subTag == null){
                    subTag = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, subTag);
                  }
                  subTag.setPageContext(pageContext);
                  subTag.setParent(formTag);

                  subTag.setTitle(Constants.TEXT_IMPORT_RESULT_TITLE);
                  subTag.setDescription(Constants.TEXT_IMPORT_RESULT_DESC);
                  // The header gets a CSS class name passed as a literal string; like PageStart,
                  // it is handled without a body.
                  subTag.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",java.lang.String.class, "class"));
                  activeTag = subTag;

                  _jspx_eval_sub_tag_0 = subTag.doStartTag();
                  if (subTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, subTag);
                    return;
                  }
                  activeTag = subTag.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, subTag);
                  
                  subTag.release();

                  out.write(block4Bytes, block4);
                  // table Tag
                  com.bea.alsb.console.common.taglibs.table.SimpleTableTag st2 = null;
                  int _jspx_eval_st2_0 = 0;
                  if (st2 == null){
                    st2 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, st2);
                  }
                  st2.setPageContext(pageContext);
                  st2.setParent(formTag);

                  st2.setId((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("FinishImportResources",java.lang.String.class, "id"));
                  // The empty-table message comes from Text.NO_DATA_RESOURCE resolved against this
                  // request, so it follows the request's locale handling in that class.
                  st2.setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_RESOURCE.get(request));
                  
                  // The table is bound to the same collection whose size was given to the
                  // delegates, so both see the same number of items.
                  st2.setCollection(importResults);
                  // Caps the table at 20 rows per page. The sort link points back to the same
                  // finish-import action and submits "theform".
                  st2.setMaxRows(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
                  st2.setSortLink(com.bea.alsb.console.resources.Actions.ACTION_FINISH_IMPORT_RESOURCES);
                  st2.setToSubmitForm(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                  st2.setFormName("theform");
                  activeTag = st2;

                  _jspx_eval_st2_0 = st2.doStartTag();
                  // The table uses the same body protocol as the task and form tags: optional
                  // buffered body, repeated while doAfterBody asks, then doEndTag.
                  if (_jspx_eval_st2_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    try {
                      if (_jspx_eval_st2_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = (weblogic.servlet.jsp.ByteWriter) pageContext.pushBody();
                        st2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        st2.doInitBody();
                      }
                      do {
                        // Each column tag below is a child of st2 and is fully ended and released
                        // before the next one starts.
                        out.write(block5Bytes, block5);
                        // table Column Tag
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag statusColumn = null;
                        int _jspx_eval_c_0 = 0;
                        if (statusColumn == null){
                          statusColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, statusColumn);
                        }
                        statusColumn.setPageContext(pageContext);
                        statusColumn.setParent(st2);

                        // The status column is the only one given setDefault(true), with
                        // descending sorting, and it uses the status image delegate at 1% width,
                        // centred.
                        statusColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("statusColumn",java.lang.String.class, "attribute"));
                        statusColumn.setDelegate(statusDelegate);
                        statusColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class, "width"));
                        statusColumn.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center",java.lang.String.class, "align"));
                        statusColumn.setDefault(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                        statusColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("desc",java.lang.String.class, "sorting"));
                        activeTag = statusColumn;

                        _jspx_eval_c_0 = statusColumn.doStartTag();
                        if (statusColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, statusColumn);
                          return;
                        }
                        activeTag = statusColumn.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, statusColumn);
                        
                        statusColumn.release();

                        out.write(block6Bytes, block6);
                        // table Column Tag
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag nameColumn = null;
                        int _jspx_eval_c_1 = 0;
                        if (nameColumn == null){
                          nameColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameColumn);
                        }
                        nameColumn.setPageContext(pageContext);
                        nameColumn.setParent(st2);

                        // The name column shows values from resNameDlg at 24% width with ascending
                        // sorting.
                        nameColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("resNameColumn",java.lang.String.class, "attribute"));
                        nameColumn.setDelegate(resNameDlg);
                        nameColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("24%",java.lang.String.class, "width"));
                        nameColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
                        activeTag = nameColumn;

                        _jspx_eval_c_1 = nameColumn.doStartTag();
                        if (nameColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, nameColumn);
                          return;
                        }
                        activeTag = nameColumn.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nameColumn);
                        
                        nameColumn.release();

                        out.write(block6Bytes, block6);
                        // table Column Tag
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag pathColumn = null;
                        int _jspx_eval_c_2 = 0;
                        if (pathColumn == null){
                          pathColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pathColumn);
                        }
                        pathColumn.setPageContext(pageContext);
                        pathColumn.setParent(st2);

                        // The path column has no delegate; it reads the item's "path" attribute
                        // directly, with its header from the projects constants and a size of 100.
                        pathColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("path",java.lang.String.class, "attribute"));
                        pathColumn.setHeader(com.bea.alsb.console.projects.Constants.TEXT_PATH);
                        pathColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%",java.lang.String.class, "width"));
                        pathColumn.setSize(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("100")));
                        pathColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
                        activeTag = pathColumn;

                        _jspx_eval_c_2 = pathColumn.doStartTag();
                        if (pathColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, pathColumn);
                          return;
                        }
                        activeTag = pathColumn.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pathColumn);
                        
                        pathColumn.release();

                        out.write(block6Bytes, block6);
                        // table Column Tag
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag typeColumn = null;
                        int _jspx_eval_c_3 = 0;
                        if (typeColumn == null){
                          typeColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, typeColumn);
                        }
                        typeColumn.setPageContext(pageContext);
                        typeColumn.setParent(st2);

                        // The type column shows values from resTypeDlg at 20% width with ascending
                        // sorting.
                        typeColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("typeColumn",java.lang.String.class, "attribute"));
                        typeColumn.setDelegate(resTypeDlg);
                        typeColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("20%",java.lang.String.class, "width"));
                        typeColumn.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class, "sorting"));
                        activeTag = typeColumn;

                        _jspx_eval_c_3 = typeColumn.doStartTag();
                        if (typeColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, typeColumn);
                          return;
                        }
                        activeTag = typeColumn.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, typeColumn);
                        
                        typeColumn.release();

                        out.write(block6Bytes, block6);
                        // table Column Tag
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag diagColumn = null;
                        int _jspx_eval_c_4 = 0;
                        if (diagColumn == null){
                          diagColumn = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, diagColumn);
                        }
                        diagColumn.setPageContext(pageContext);
                        diagColumn.setParent(st2);

                        diagColumn.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class, "attribute"));
                        diagColumn.setDelegate(diagMsgDlg);
                        // Column widths add up to the full table: 1% + 24% + 25% + 20% + 30% =
                        // 100%. Changing one means adjusting another.
                        diagColumn.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("30%",java.lang.String.class, "width"));
                        // The diagnostics column is top-aligned and wraps, because its delegate
                        // output can run over several lines.
                        diagColumn.setValign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("top",java.lang.String.class, "valign"));
                        diagColumn.setWrap((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true",java.lang.String.class, "wrap"));
                        activeTag = diagColumn;

                        _jspx_eval_c_4 = diagColumn.doStartTag();
                        if (diagColumn.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, diagColumn);
                          return;
                        }
                        activeTag = diagColumn.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, diagColumn);
                        
                        diagColumn.release();

                        out.write(block7Bytes, block7);
                      } while (st2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // The body is popped only if it was pushed. Because this is in finally, out
                      // is back on the enclosing writer even when the body throws.
                      if (_jspx_eval_st2_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = (weblogic.servlet.jsp.ByteWriter)pageContext.popBody();
                      }
                    }
                  }
                  // The table's end tag runs after its body and any buffer are closed. SKIP_PAGE
                  // releases st2 and its parents and returns.
                  if (st2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, st2);
                    return;
                  }
                  activeTag = st2.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, st2);
                  
                  st2.release();

                  out.write(block8Bytes, block8);
                  // After the table ends, activeTag is formTag again, and that is what the helper
                  // receives. A true result means SKIP_PAGE, so the page stops here.
                  if (renderElementTag(request, response, pageContext, activeTag, formTag))
                    return;
                  out.write(block9Bytes, block9);
                  // submit form Tag
                  com.bea.alsb.console.common.taglibs.form.SubmitButton submitFormButton = null;
                  int _jspx_eval_submitFormButton_0 = 0;
                  if (submitFormButton == null){
                    submitFormButton = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, submitFormButton);
                  }
                  submitFormButton.setPageContext(pageContext);
                  submitFormButton.setParent(formTag);

                  // The button submits "theform" under the name "loadAnother" with the
                  // LOAD_ANOTHER label, so the finish-import action sees which button was used.
                  submitFormButton.setForm("theform");
                  submitFormButton.setLabel(Text.LOAD_ANOTHER);
                  submitFormButton.setName("loadAnother");
                  activeTag = submitFormButton;

                  _jspx_eval_submitFormButton_0 = submitFormButton.doStartTag();
                  if (submitFormButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, submitFormButton);
                    return;
                  }
                  activeTag = submitFormButton.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, submitFormButton);
                  
                  submitFormButton.release();

                  out.write(block2Bytes, block2);
                } while (formTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // Restores out to the task body or the page writer before the form's own end tag
                // writes anything.
                if (_jspx_eval_form_tag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = (weblogic.servlet.jsp.ByteWriter)pageContext.popBody();
                }
              }
            }
            // The form end runs once the form body, and any buffer it pushed, has been fully
            // closed.
            if (formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, formTag);
              return;
            }
            activeTag = formTag.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTag);
            
            formTag.release();

            out.write(block0Bytes, block0);
          } while (taskTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (_jspx_eval_task_tag_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = (weblogic.servlet.jsp.ByteWriter)pageContext.popBody();
          }
        }
      }
      // The task layout end tag runs last among the nested tags; only page-end markup follows it.
      if (taskTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, taskTag);
        return;
      }

      activeTag = taskTag.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskTag);
      
      taskTag.release();

      out.write(block0Bytes, block0);
      // PageEnd is rendered through a helper that takes the current writer from the page context.
      // A true result means SKIP_PAGE.
      if (renderPageEndTag(request, response, pageContext, activeTag, null))
        return;
      out.write(block1Bytes, block1);
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the request quietly. Any other throwable is handled in three
      // steps, in this order: unwind the writers, release the tags, show the error page.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        if (out != null && out != _originalOut) {
          // Pops every pushed body until out is the original page writer again, so the error
          // handling writes to the real response writer and not to a leftover tag buffer.
          while (out != null && out != _originalOut) {
            out = (weblogic.servlet.jsp.ByteWriter)pageContext.popBody();
          }
        } 
        // Releases the tag chain from the innermost tag that was still live when the throwable
        // happened. activeTag may be null, and releaseTags then does nothing.
        releaseTags(pageContext, activeTag);
        // Passes the throwable to the page context, which uses the error page set when the context
        // was created.
        pageContext.handlePageException(t);
      }
    }
  }

  // end service method 

  // methods containing tag invocation sequences inlined within the service method 

  private boolean renderElementTag(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag parentForm) throws java.lang.Throwable {
    javax.servlet.jsp.tagext.JspTag topTag = activeTag;
    // The writer is fetched from the page context instead of being passed in. When the caller is
    // inside a pushed body, getOut returns that body buffer, so this output lands in the same
    // place as the caller's.
    javax.servlet.jsp.JspWriter _bufferedOut = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter out = (weblogic.servlet.jsp.ByteWriter) _bufferedOut;

    // Element  Tag
    com.bea.alsb.console.common.taglibs.form.Element elementTag = null;
    int _jspx_eval_elt_0 = 0;
    if (elementTag == null){
      elementTag = new com.bea.alsb.console.common.taglibs.form.Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag);
    }
    elementTag.setPageContext(pageContext);
    // The element sits directly under the form tag passed by the caller, not under the table.
    elementTag.setParent(parentForm);

    // Adds a new row to the form layout with a horizontal space of 20 ahead of the button that
    // follows.
    elementTag.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow",java.lang.String.class, "type"));
    elementTag.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
    activeTag = elementTag;

    _jspx_eval_elt_0 = elementTag.doStartTag();
    // Returning true instead of calling return directly lets the caller end _jspService after this
    // tag asks to skip the page.
    if (elementTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, elementTag);
      return true;
    }
    // Reassigning activeTag here changes only this method's parameter; the caller's activeTag is
    // still formTag afterwards.
    activeTag = elementTag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag);
    
    elementTag.release();
    return false;
  }

  private boolean renderPageEndTag(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parentTag) throws java.lang.Throwable {
    javax.servlet.jsp.tagext.JspTag topTag = activeTag;
    // As in renderElementTag, writes go to whatever writer the page context holds at this point,
    // which after all bodies are popped is the page writer.
    javax.servlet.jsp.JspWriter _bufferedOut = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter out = (weblogic.servlet.jsp.ByteWriter) _bufferedOut;

    // PageEnd  Tag
    com.bea.alsb.console.common.taglibs.core.PageEnd pgEndTag = null;
    int _jspx_eval_pgEndTag_0 = 0;
    if (pgEndTag == null){
      pgEndTag = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pgEndTag);
    }
    pgEndTag.setPageContext(pageContext);
    // PageEnd is a top-level tag, a counterpart to PageStart. It takes no attributes and is
    // handled without a body.
    pgEndTag.setParent(null);

    activeTag = pgEndTag;

    _jspx_eval_pgEndTag_0 = pgEndTag.doStartTag();
    // SKIP_PAGE from the page end tag releases it and reports true, so _jspService skips the final
    // block1 newline.
    if (pgEndTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, pgEndTag);
      return true;
    }
    activeTag = pgEndTag.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pgEndTag);
    
    pgEndTag.release();
    return false;
  }

  // end methods with inlined invocation sequences 

}

/*
 * Renders the console page that lists the recorded configuration changes of one resource. It reads
 * the change list and the resource reference from the session attributes "objectlist" and
 * "resource_ref". _jspService writes fixed template text between tag handlers and drives each
 * handler through setPageContext, setParent, its attribute setters, doStartTag, an optional
 * buffered body loop and doEndTag. It stops the whole response as soon as a doEndTag returns
 * SKIP_PAGE. In _jspService the local _activeTag tracks the innermost handler in progress, so that
 * _releaseTags can release the open handler chain after a failure. _isStale and _staticIsStale let
 * the container ask whether the page source has changed, and _getBytes encodes each template block
 * once, when the class loads.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.ChangeRecord;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;

/**
 * <p>Compiled page that shows the configuration change history of a single resource.</p>
 */
public final class __viewchangehistory extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from t up the parent chain. It calls preDestroy on every handler and release on classic
   * Tag handlers, while a SimpleTag handler only passes the walk on to its parent. Given the
   * innermost active handler, it cleans up that handler and each enclosing one, e.g. a column tag,
   * then its table, then the element, then the form. A null t does nothing.
   */
  static private void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before release is called, so the walk keeps its link even after the
        // handler's state has been released.
        t = ( (javax.servlet.jsp.tagext.Tag) t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e) {
          /* a failed release does not stop the walk up the parents */
        }
      }
      else t =  ( (javax.servlet.jsp.tagext.SimpleTag) t).getParent();
    }
  }

  /**
   * Asks the servlet context, cast to a StaleChecker, whether the page source is out of date. The
   * cast relies on the container's context implementing that interface.
   */
  public boolean _isStale() {
    boolean _stale = false;
    _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) this.getServletConfig().
                                getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Passes the page path and fixed values to the checker and returns true exactly when the
    // checker reports the resource stale.
    if (checker.isResourceStale("/jsp/changemgmt/ViewChangeHistory.jsp", 1354205243000L,
                                "10.3.6.0", "PST8PDT"))
      return true;

    return false;
  }

    /**
     * These two fields must stay above the _wl_block byte fields, because static initializers run
     * in text order. If they were moved down, _getBytes would see a null encoding name, and the
     * later flag initializer would overwrite a false set by a failed encoding.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();


    /**
     * Encodes a template block as UTF-8. If an UnsupportedEncodingException occurs, it returns
     * null and clears the flag instead of throwing, so loading the class still succeeds; the flag
     * then goes to the writer together with the encoding name.
     */
    private static byte[] _getBytes(String s) {
      try {
        return s.getBytes(_WL_ORIGINAL_ENCODING);
      }
      catch (java.io.UnsupportedEncodingException uee) {
        _WL_ENCODED_BYTES_OK = false;
        return null;
      }
    }


  /**
   * Each template block is kept both as a string and as its encoded bytes, and every write call
   * below passes both forms to the writer.
   */
  private static final String _wl_block0 ="\n";
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 ="\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  private static final String _wl_block2 ="\n\n\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private static final String _wl_block3 ="\n    <!-- Header details -->\n    ";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  private static final String _wl_block4 ="\n\n    ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


  private static final String _wl_block5 ="\n        <!-- change history table -->\n        ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


  private static final String _wl_block6 ="\n\n            ";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private static final String _wl_block7 ="\n\n        ";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


  private static final String _wl_block8 ="\n        \n    ";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


  /**
   * Markup written between the table element and the Back button element, including an empty
   * spacer row.
   */
  private static final String _wl_block9 ="\n    \n    <tr><td width=\"10px\"></td></tr>\n\n    ";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  private static final String _wl_block10 ="\n\n\n";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


  private static weblogic.jsp.internal.jsp.JspFunctionMapper jspFunctionMapper =
    weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


  /**
   * Builds the whole response in one pass. SkipPageException ends output quietly, and any other
   * Throwable is cleaned up and forwarded to the error page configured on the page context.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest  request, javax.servlet.http.HttpServletResponse  response)
    throws ServletException, java.io.IOException
  {
    javax.servlet.ServletConfig config = this.getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    Object page = this;
    javax.servlet.jsp.JspWriter out = null;
    // The arguments give the error page for uncaught exceptions, require a session, and request an
    // 8192-byte buffer with autoflush on.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
     // Declares UTF-8 to match the encoding used for the template bytes.
     response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The cast ties the page to the container's writer type. writer is reassigned together with
    // out at every push and pop, so template text goes to whichever body is current.
    ByteWriter writer = (ByteWriter)out;
    writer.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING,_WL_ENCODED_BYTES_OK);
    // baseOut remembers the page-level writer, so the catch block knows how far to pop bodies that
    // were pushed.
    javax.servlet.jsp.JspWriter baseOut = out;
    // Creates a session if none exists. A new session lacks the two attributes read below, so both
    // come back null.
    HttpSession session = request.getSession(true);
    try {

      // Leading template whitespace, emitted before any tag handler runs.
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block1Bytes, _wl_block1);
      writer.write(_wl_block1Bytes, _wl_block1);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block0Bytes, _wl_block0);
      writer.write(_wl_block1Bytes, _wl_block1);

      // change records of the resource
      java.util.ArrayList<ChangeRecord> recs = (java.util.ArrayList<ChangeRecord>)session.getAttribute("objectlist");

      // get resource node ref
      com.bea.wli.config.Ref ref = (com.bea.wli.config.Ref)session.getAttribute("resource_ref");

      // ref is dereferenced here without a check. If resource_ref is missing, this throws after
      // only the leading whitespace has been written, and the catch passes the exception to the
      // error page.
      final String title = Text.VIEW_CONFIG_CHANGE_HISTORY_TITLE.get(request, ref.getFullName());
      final String desc = Text.VIEW_CONFIG_CHANGE_HISTORY_DESC.get(request, ref.getFullName());

      // get imageurl, resource type name for individual resource node
      Text resourceTypeName = ProjectsUIHelper.getResourceTypeNameText(ref.getTypeId(), request);
      // The path returned by ResourceHelper is prefixed with the web application's context path,
      // e.g. "/app" plus the helper's path, so the icon URL resolves from the browser.
      String resourceImageurl = request.getContextPath() + ResourceHelper.getResourceImage(ref.getTypeId());

      // Reaches the table as the string "2" through String.valueOf.
      int defSortColumnNo = 2;
      final String formName = "theform";
      final String tableId = "change_history";
      // The row count is looked up by tableId, the same id given to the table below, so the two
      // must change together.
      final int maxrows = Utils.getRowsPerPageForTable(request, tableId);

      // The anonymous delegate below reads this local each time it renders a row.
      HttpServletRequest req = request;
      // Maps each ChangeRecord's numeric operation to a label localized for this request. Only the
      // operation column uses this delegate.
      SimpleTableColumn.Delegate opDlg = new SimpleTableColumn.Delegate(ChangeMgmtText.COL_TASK) {
        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
          // Every branch of the switch, default included, overwrites this, so the empty string
          // never reaches a cell.
          String operation="";
          ChangeRecord record = (ChangeRecord)row;
          // operation codes: 0 = create, 1 = delete, 2 = update
          switch (record.getOperation()) {
            case 0 :
              operation = ChangeMgmtText.LABEL_TASK_DETAILS_CREATE.get(req);
              break;
            case 1 :
              operation = ChangeMgmtText.LABEL_TASK_DETAILS_DELETE.get(req);
              break;
            case 2 :
              operation = ChangeMgmtText.LABEL_TASK_DETAILS_UPDATE.get(req);
              break;
            default:
              // Any code other than 0, 1 or 2, e.g. 7, gets the unknown label rather than an empty
              // cell.
              operation = ChangeMgmtText.LABEL_TASK_DETAILS_UNKNOWN.get(req);
          }
          return new ColumnValueComponents.Simple(operation);
        }
      };



      // The Back target and tooltip are computed before any tag runs, and only the Back button at
      // the bottom uses them.
      String backUrl = ReturnLocation.getBackToParentUrl(request);
      Text backTooltip = ReturnLocation.getBackToolTip(session);


      writer.write(_wl_block2Bytes, _wl_block2);


      PageStart _jspx_th_PageStart1 = null;
      int _jspx_eval_PageStart2 = 0;

      // Each handler is created fresh for this request and receives dependency injection before
      // its attributes are set.
      if (_jspx_th_PageStart1 == null) {

        _jspx_th_PageStart1 = new com.bea.alsb.console.common.taglibs.core.PageStart();

        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_PageStart1);
      }
      _jspx_th_PageStart1.setPageContext(pageContext);
      _jspx_th_PageStart1.setParent(null);
      com.bea.alsb.console.common.taglibs.core.PageStart taghandler_PageStart1 = _jspx_th_PageStart1;
      taghandler_PageStart1.setBrowserTitle(title);

      taghandler_PageStart1.setJspId("Resources_View_Change_History");

      _activeTag = _jspx_th_PageStart1;
      // PageStart has no body branch, so the value returned by doStartTag is stored but not
      // tested.
      _jspx_eval_PageStart2  = _jspx_th_PageStart1.doStartTag();
    
      // SKIP_PAGE from any doEndTag ends the response at once. The handler chain is released, and
      // the method returns without rendering PageEnd or the closing template text.
      if (_jspx_th_PageStart1.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, _jspx_th_PageStart1);
        return;
      }

      // On the normal path the active marker moves back to the parent, null here, before this
      // handler is released. A later failure therefore does not release this handler a second
      // time.
      _activeTag = _jspx_th_PageStart1.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageStart1);
      _jspx_th_PageStart1.release();
      


      writer.write(_wl_block1Bytes, _wl_block1);


      SummaryTableFormTag _jspx_th_SummaryTableFormTag2 = null;
      int _jspx_eval_SummaryTableFormTag3 = 0;

      if (_jspx_th_SummaryTableFormTag2 == null) {

        _jspx_th_SummaryTableFormTag2 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();

        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_SummaryTableFormTag2);
      }
      _jspx_th_SummaryTableFormTag2.setPageContext(pageContext);
      _jspx_th_SummaryTableFormTag2.setParent(null);
      com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag taghandler_SummaryTableFormTag2 = _jspx_th_SummaryTableFormTag2;
      // The form uses the same action that the table below receives as its sort link, and the
      // table is given this form's name.
      taghandler_SummaryTableFormTag2.setAction(Actions.SORT_CHANGE_HISTORY);

      taghandler_SummaryTableFormTag2.setName(formName);

      taghandler_SummaryTableFormTag2.setSummaryTitle(title);

      _activeTag = _jspx_th_SummaryTableFormTag2;
      _jspx_eval_SummaryTableFormTag3  = _jspx_th_SummaryTableFormTag2.doStartTag();

      // SKIP_BODY omits everything inside the form, including the header, the table and the Back
      // button, but doEndTag below still runs.
      if (_jspx_eval_SummaryTableFormTag3 != Tag.SKIP_BODY) {
        try {

          // When the form asks for a buffered body, all nested output goes to a pushed BodyContent
          // that the handler receives. The finally block pops it even if a nested tag fails.
          if (_jspx_eval_SummaryTableFormTag3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            writer = (ByteWriter)out;
            _jspx_th_SummaryTableFormTag2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            _jspx_th_SummaryTableFormTag2.doInitBody();
          }
          // The form body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass creates
          // new nested handlers.
          do {

            writer.write(_wl_block3Bytes, _wl_block3);

            TaskPageHeader _jspx_th_TaskPageHeader4 = null;
            int _jspx_eval_TaskPageHeader5 = 0;

            if (_jspx_th_TaskPageHeader4 == null) {

              _jspx_th_TaskPageHeader4 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();

              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_TaskPageHeader4);
            }
            _jspx_th_TaskPageHeader4.setPageContext(pageContext);
            // Nested handlers get the form as their parent, so _releaseTags can climb from them up
            // to the form.
            _jspx_th_TaskPageHeader4.setParent(_jspx_th_SummaryTableFormTag2);
            com.bea.alsb.console.common.taglibs.core.TaskPageHeader taghandler_TaskPageHeader6 = _jspx_th_TaskPageHeader4;
            taghandler_TaskPageHeader6.setIcon(resourceImageurl);

            taghandler_TaskPageHeader6.setTitle(title);

            // The resource type name is resolved against this request and becomes the icon's
            // title.
            taghandler_TaskPageHeader6.setIconTitle(resourceTypeName.get(request));

            taghandler_TaskPageHeader6.setDescription(desc);

            // Literal attribute values pass through convertType to reach the String type that the
            // setter expects.
            taghandler_TaskPageHeader6.setClass( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",java.lang.String.class,"class"));

            _activeTag = _jspx_th_TaskPageHeader4;
            _jspx_eval_TaskPageHeader5  = _jspx_th_TaskPageHeader4.doStartTag();
      
            if (_jspx_th_TaskPageHeader4.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, _jspx_th_TaskPageHeader4);
              return;
            }

            _activeTag = _jspx_th_TaskPageHeader4.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_TaskPageHeader4);
            _jspx_th_TaskPageHeader4.release();
          

            writer.write(_wl_block4Bytes, _wl_block4);

            Element _jspx_th_Element7 = null;
            int _jspx_eval_Element8 = 0;

            if (_jspx_th_Element7 == null) {

              _jspx_th_Element7 = new com.bea.alsb.console.common.taglibs.form.Element();

              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_Element7);
            }
            _jspx_th_Element7.setPageContext(pageContext);
            // This element is a child of the form, and the table inside it is a child of the
            // element.
            _jspx_th_Element7.setParent(_jspx_th_SummaryTableFormTag2);
            com.bea.alsb.console.common.taglibs.form.Element taghandler_Element9 = _jspx_th_Element7;
            taghandler_Element9.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));

            taghandler_Element9.setClass( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",java.lang.String.class,"class"));

            _activeTag = _jspx_th_Element7;
            _jspx_eval_Element8  = _jspx_th_Element7.doStartTag();

            // Same body protocol as the form: skip, plain evaluation, or a buffered body that is
            // pushed here and popped in the matching finally block.
            if (_jspx_eval_Element8 != Tag.SKIP_BODY) {
              try {

                if (_jspx_eval_Element8 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  writer = (ByteWriter)out;
                  _jspx_th_Element7.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  _jspx_th_Element7.doInitBody();
                }
                do {

                  writer.write(_wl_block5Bytes, _wl_block5);

                  SimpleTableTag _jspx_th_SimpleTable10 = null;
                  int _jspx_eval_SimpleTable11 = 0;

                  if (_jspx_th_SimpleTable10 == null) {

                    _jspx_th_SimpleTable10 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();

                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleTable10);
                  }
                  _jspx_th_SimpleTable10.setPageContext(pageContext);
                  // The table's parent is the element tag, not the form, which matches their
                  // nesting in the output.
                  _jspx_th_SimpleTable10.setParent(_jspx_th_Element7);
                  com.bea.alsb.console.common.taglibs.table.SimpleTableTag taghandler_SimpleTable12 = _jspx_th_SimpleTable10;
                  taghandler_SimpleTable12.setId(tableId);

                  // recs is null when the session lacks the attribute. The next setter supplies
                  // the text the table is given for a null or empty list.
                  taghandler_SimpleTable12.setCollection(recs);

                  taghandler_SimpleTable12.setSortLink(Actions.SORT_CHANGE_HISTORY);

                  taghandler_SimpleTable12.setNullOrEmptyString(Text.NO_DATA_CONFIGURATION_CHANGE.get(request));

                  taghandler_SimpleTable12.setPreferences(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));

                  taghandler_SimpleTable12.setMaxRows(maxrows);

                  taghandler_SimpleTable12.setFormName(formName);

                  taghandler_SimpleTable12.setNoPagination(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));

                  taghandler_SimpleTable12.setDefaultSortColumnNo(String.valueOf(defSortColumnNo));

                  _activeTag = _jspx_th_SimpleTable10;
                  _jspx_eval_SimpleTable11  = _jspx_th_SimpleTable10.doStartTag();

                  if (_jspx_eval_SimpleTable11 != Tag.SKIP_BODY) {
                    try {

                      if (_jspx_eval_SimpleTable11 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        writer = (ByteWriter)out;
                        _jspx_th_SimpleTable10.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        _jspx_th_SimpleTable10.doInitBody();
                      }
                      // Table body: the three column tags are set up on each pass, and the body
                      // repeats only while the table's doAfterBody returns EVAL_BODY_AGAIN.
                      do {

                        writer.write(_wl_block6Bytes, _wl_block6);

                        SimpleColumnTag _jspx_th_SimpleColumn13 = null;
                        int _jspx_eval_SimpleColumn14 = 0;

                        if (_jspx_th_SimpleColumn13 == null) {

                          _jspx_th_SimpleColumn13 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();

                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleColumn13);
                        }
                        _jspx_th_SimpleColumn13.setPageContext(pageContext);
                        _jspx_th_SimpleColumn13.setParent(_jspx_th_SimpleTable10);
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag taghandler_SimpleColumn15 = _jspx_th_SimpleColumn13;
                        taghandler_SimpleColumn15.setAttribute( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("operation",java.lang.String.class,"attribute"));

                        // Only this column has a delegate, so its cell text comes from opDlg. The
                        // user and timestamp columns name only a record attribute.
                        taghandler_SimpleColumn15.setDelegate(opDlg);

                        taghandler_SimpleColumn15.setHeader(ChangeMgmtText.COL_TASK);

                        // All three columns are marked REQUIRED in the column preferences.
                        taghandler_SimpleColumn15.setPreference(Utils.ColumnPreference.REQUIRED.toString());

                        taghandler_SimpleColumn15.setSorting( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));

                        _activeTag = _jspx_th_SimpleColumn13;
                        _jspx_eval_SimpleColumn14  = _jspx_th_SimpleColumn13.doStartTag();
      
                        if (_jspx_th_SimpleColumn13.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _jspx_th_SimpleColumn13);
                          return;
                        }

                        _activeTag = _jspx_th_SimpleColumn13.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleColumn13);
                        _jspx_th_SimpleColumn13.release();
                  

                        writer.write(_wl_block6Bytes, _wl_block6);

                        SimpleColumnTag _jspx_th_SimpleColumn16 = null;
                        int _jspx_eval_SimpleColumn17 = 0;

                        if (_jspx_th_SimpleColumn16 == null) {

                          _jspx_th_SimpleColumn16 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();

                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleColumn16);
                        }
                        _jspx_th_SimpleColumn16.setPageContext(pageContext);
                        _jspx_th_SimpleColumn16.setParent(_jspx_th_SimpleTable10);
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag taghandler_SimpleColumn18 = _jspx_th_SimpleColumn16;
                        taghandler_SimpleColumn18.setAttribute( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("user",java.lang.String.class,"attribute"));

                        taghandler_SimpleColumn18.setHeader(ChangeMgmtText.COL_USER);

                        taghandler_SimpleColumn18.setPreference(Utils.ColumnPreference.REQUIRED.toString());

                        taghandler_SimpleColumn18.setSorting( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));

                        _activeTag = _jspx_th_SimpleColumn16;
                        _jspx_eval_SimpleColumn17  = _jspx_th_SimpleColumn16.doStartTag();
      
                        if (_jspx_th_SimpleColumn16.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _jspx_th_SimpleColumn16);
                          return;
                        }

                        _activeTag = _jspx_th_SimpleColumn16.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleColumn16);
                        _jspx_th_SimpleColumn16.release();
                  

                        writer.write(_wl_block6Bytes, _wl_block6);

                        SimpleColumnTag _jspx_th_SimpleColumn19 = null;
                        int _jspx_eval_SimpleColumn20 = 0;

                        if (_jspx_th_SimpleColumn19 == null) {

                          _jspx_th_SimpleColumn19 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();

                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_SimpleColumn19);
                        }
                        _jspx_th_SimpleColumn19.setPageContext(pageContext);
                        _jspx_th_SimpleColumn19.setParent(_jspx_th_SimpleTable10);
                        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag taghandler_SimpleColumn21 = _jspx_th_SimpleColumn19;
                        taghandler_SimpleColumn21.setAttribute( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("timestamp",java.lang.String.class,"attribute"));

                        taghandler_SimpleColumn21.setHeader(ChangeMgmtText.COL_TASK_EXEC_TIME);

                        taghandler_SimpleColumn21.setPreference(Utils.ColumnPreference.REQUIRED.toString());

                        // The timestamp column sorts descending, while the operation and user
                        // columns sort ascending.
                        taghandler_SimpleColumn21.setSorting( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("desc",java.lang.String.class,"sorting"));

                        _activeTag = _jspx_th_SimpleColumn19;
                        _jspx_eval_SimpleColumn20  = _jspx_th_SimpleColumn19.doStartTag();
      
                        if (_jspx_th_SimpleColumn19.doEndTag() == Tag.SKIP_PAGE) {
                          _activeTag = null;
                          _releaseTags(pageContext, _jspx_th_SimpleColumn19);
                          return;
                        }

                        _activeTag = _jspx_th_SimpleColumn19.getParent();
                        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleColumn19);
                        _jspx_th_SimpleColumn19.release();
                  

                        writer.write(_wl_block7Bytes, _wl_block7);

                        // The table decides here whether its body runs again. Any value other than
                        // EVAL_BODY_AGAIN ends the loop.
                        int evalDoAfterBody = _jspx_th_SimpleTable10.doAfterBody();

                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    finally {
                      // Pops only if a body was pushed for the table, which restores out and
                      // writer to the element's writer.
                      if (_jspx_eval_SimpleTable11 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        writer = (ByteWriter)out;
                      }
                    }
                  }
                  // doEndTag runs even when the table skipped its body, and a SKIP_PAGE here also
                  // ends the response.
                  if (_jspx_th_SimpleTable10.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext, _jspx_th_SimpleTable10);
                    return;
                  }

                  _activeTag = _jspx_th_SimpleTable10.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SimpleTable10);
                  _jspx_th_SimpleTable10.release();
              

                  writer.write(_wl_block8Bytes, _wl_block8);

                  // The element decides here whether its body, which holds the table, is emitted
                  // again.
                  int evalDoAfterBody = _jspx_th_Element7.doAfterBody();

                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              finally {
                // Restores out and writer for the element when its body was buffered, whether the
                // body finished normally or threw.
                if (_jspx_eval_Element8 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  writer = (ByteWriter)out;
                }
              }
            }
            if (_jspx_th_Element7.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, _jspx_th_Element7);
              return;
            }

            // The active marker returns to the form, so a failure while building the Back button
            // releases the button, its element and the form.
            _activeTag = _jspx_th_Element7.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element7);
            _jspx_th_Element7.release();
          

            writer.write(_wl_block9Bytes, _wl_block9);

            Element _jspx_th_Element22 = null;
            int _jspx_eval_Element23 = 0;

            if (_jspx_th_Element22 == null) {

              _jspx_th_Element22 = new com.bea.alsb.console.common.taglibs.form.Element();

              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_Element22);
            }
            _jspx_th_Element22.setPageContext(pageContext);
            _jspx_th_Element22.setParent(_jspx_th_SummaryTableFormTag2);
            com.bea.alsb.console.common.taglibs.form.Element taghandler_Element24 = _jspx_th_Element22;
            // The second form element holds the Back button.
            taghandler_Element24.setType( (java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));

            _activeTag = _jspx_th_Element22;
            _jspx_eval_Element23  = _jspx_th_Element22.doStartTag();

            if (_jspx_eval_Element23 != Tag.SKIP_BODY) {
              try {

                if (_jspx_eval_Element23 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  writer = (ByteWriter)out;
                  _jspx_th_Element22.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  _jspx_th_Element22.doInitBody();
                }
                do {

                  writer.write(_wl_block7Bytes, _wl_block7);

                  ActionButton _jspx_th_ActionButton25 = null;
                  int _jspx_eval_ActionButton26 = 0;

                  if (_jspx_th_ActionButton25 == null) {

                    _jspx_th_ActionButton25 = new com.bea.alsb.console.common.taglibs.form.ActionButton();

                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_ActionButton25);
                  }
                  _jspx_th_ActionButton25.setPageContext(pageContext);
                  _jspx_th_ActionButton25.setParent(_jspx_th_Element22);
                  com.bea.alsb.console.common.taglibs.form.ActionButton taghandler_ActionButton27 = _jspx_th_ActionButton25;
                  // Back button: a fixed label, the tooltip from the session's return location,
                  // and the URL computed earlier from the request.
                  taghandler_ActionButton27.setLabel(Text.BACK);

                  taghandler_ActionButton27.setTitle(backTooltip);

                  taghandler_ActionButton27.setAction(backUrl);

                  _activeTag = _jspx_th_ActionButton25;
                  _jspx_eval_ActionButton26  = _jspx_th_ActionButton25.doStartTag();
      
                  if (_jspx_th_ActionButton25.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag = null;
                    _releaseTags(pageContext, _jspx_th_ActionButton25);
                    return;
                  }

                  _activeTag = _jspx_th_ActionButton25.getParent();
                  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_ActionButton25);
                  _jspx_th_ActionButton25.release();
              

                  writer.write(_wl_block4Bytes, _wl_block4);

                  int evalDoAfterBody = _jspx_th_Element22.doAfterBody();

                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              finally {
                if (_jspx_eval_Element23 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  writer = (ByteWriter)out;
                }
              }
            }
            if (_jspx_th_Element22.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext, _jspx_th_Element22);
              return;
            }

            _activeTag = _jspx_th_Element22.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_Element22);
            _jspx_th_Element22.release();
          

            writer.write(_wl_block1Bytes, _wl_block1);

            // When the form's body loop ends, doEndTag follows and then the handler is released.
            int evalDoAfterBody = _jspx_th_SummaryTableFormTag2.doAfterBody();

            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        finally {
          // Pops the form's buffered body, returning out and writer to the page writer before
          // PageEnd is rendered.
          if (_jspx_eval_SummaryTableFormTag3 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            writer = (ByteWriter)out;
          }
        }
      }
      if (_jspx_th_SummaryTableFormTag2.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext, _jspx_th_SummaryTableFormTag2);
        return;
      }

      _activeTag = _jspx_th_SummaryTableFormTag2.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_SummaryTableFormTag2);
      _jspx_th_SummaryTableFormTag2.release();
      

      writer.write(_wl_block1Bytes, _wl_block1);

      // PageEnd is rendered in a helper method. A true result means its doEndTag asked to skip the
      // page, so the final template block is not written.
      if (_jsp__tag10(request, response, pageContext, _activeTag, null))
        return;

      writer.write(_wl_block10Bytes, _wl_block10);

    }
    catch (Throwable ex) {
      // SkipPageException only ends output. Every other throwable triggers the unwinding below and
      // is then handed to the page context.
      if (!(ex instanceof SkipPageException)){
        // unwind every pushed body back to the page writer
        while (out != null && out != baseOut) {
          out = pageContext.popBody();
        }
        // Releases the innermost open handler and each of its ancestors. The marker is null when
        // the failure happened outside any tag, and then nothing is released.
        _releaseTags(pageContext,_activeTag);
        // Forwards the throwable to the error page that was given to getPageContext.
        pageContext.handlePageException(ex);
      }
    }
  }


  /**
   * Renders the PageEnd tag without a parent and reports whether the rest of the page must be
   * skipped. It reads the current writer from pageContext, which by now is the page writer again
   * because every body pushed earlier has been popped. Anything thrown here reaches the caller's
   * catch block.
   */
  private boolean _jsp__tag10(javax.servlet.ServletRequest  request, javax.servlet.ServletResponse  response, javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag activeTag_, javax.servlet.jsp.tagext.JspTag parent)
    throws Throwable
  {
    // This is a local copy, so the caller does not see changes made here. A failure inside PageEnd
    // is handled with the caller's marker, which is null by then because the form was given a null
    // parent.
    javax.servlet.jsp.tagext.JspTag _activeTag = activeTag_;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ByteWriter writer = (ByteWriter) out;
    PageEnd _jspx_th_PageEnd28 = null;
    int _jspx_eval_PageEnd29 = 0;

    if (_jspx_th_PageEnd28 == null) {

      _jspx_th_PageEnd28 = new com.bea.alsb.console.common.taglibs.core.PageEnd();

      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, _jspx_th_PageEnd28);
    }
    _jspx_th_PageEnd28.setPageContext(pageContext);
    _jspx_th_PageEnd28.setParent(null);
    _activeTag = _jspx_th_PageEnd28;
    _jspx_eval_PageEnd29  = _jspx_th_PageEnd28.doStartTag();
      
    // SKIP_PAGE releases PageEnd and reports true, so the caller returns immediately.
    if (_jspx_th_PageEnd28.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, _jspx_th_PageEnd28);
      return true;
    }

    _activeTag = _jspx_th_PageEnd28.getParent();
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, _jspx_th_PageEnd28);
    _jspx_th_PageEnd28.release();
    

    // false lets the caller write the closing template block.
    return false;
  }

}

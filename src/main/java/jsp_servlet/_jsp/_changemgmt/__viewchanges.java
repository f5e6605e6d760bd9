/*
 * Renders the change-management page that lists configuration change records. It reads button
 * states from the session and an array of change records from the request, then builds four column
 * delegates sized to that array and a purge-tasks action link. It then drives a fixed nesting of
 * custom tags: page start, summary form, task header, a cell element holding a table with its
 * columns, and page end. Static markup blocks are written between the tags. Each tag is created,
 * injected, given its page context and parent, started, optionally run through a buffered body
 * loop, ended, then pre-destroyed and released. The activeTag variable tracks the innermost open
 * tag so the error path can release it and its ancestors.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.ChangeMgmtUIHelper;
import com.bea.alsb.console.changemgmt.ViewChangesUIHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.support.JMXHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.EnumMap;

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
 * Servlet for the view-changes page; implementing StaleIndicator lets the container ask whether
 * the page resource it was built from has changed.
 */
public final class __viewchanges extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up its parent chain, calling preDestroy on every tag and release on
   * classic Tag handlers; a null start tag does nothing. The parent is read before release is
   * called, so the walk does not depend on the tag's state afterwards. Exceptions from release are
   * ignored so that one failing handler cannot stop the ancestors above it from being released.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception e) {
          // swallow
        }
      } else {
        // Any JspTag that is not a classic Tag is treated as a SimpleTag here; only its parent
        // link is followed and no release call is made.
        t = ((SimpleTag) t).getParent();
      }
    }
  }


  public boolean _isStale() {
    // The servlet context must also be a StaleChecker, otherwise this cast throws
    // ClassCastException.
    boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    // Asks the container whether the named page resource is stale compared with the fixed stamp
    // values passed in; the result is returned unchanged.
    if (sci.isResourceStale("/jsp/changemgmt/ViewChanges.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
    return true;
    return false;
  }


  /**
   * Shared by all requests and never reset: it becomes false if encoding any static block fails,
   * and it is handed to the writer on each request with the encoding name.
   */
  static private boolean encodedBytesOk = true;
  static private final String originalEncoding = "UTF-8".intern();

  /**
   * Returns the block encoded in originalEncoding, or null if that encoding is unsupported; in
   * that case encodedBytesOk is also cleared so the writer knows the byte form cannot be used.
   */
  static private byte[] _getBytes(String block) {
    byte[] result = null;
    try {
      result = block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
    }
    return result;
  }

  /**
   * Each static markup block is kept both as a string and as bytes encoded once at class load, so
   * every write below passes the pair and the writer can emit the prepared bytes instead of
   * re-encoding text per request.
   */
  private static final String block0 = "\n";
  private static final byte[] block0Bytes = _getBytes(block0);
  private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = _getBytes(block1);
  private static final String block2 = "\n\n\n\n";
  private static final byte[] block2Bytes = _getBytes(block2);
  private static final String block3 = "\n    <!-- Header details -->\n    ";
  private static final byte[] block3Bytes = _getBytes(block3);
  private static final String block4 = "\n\n    ";
  private static final byte[] block4Bytes = _getBytes(block4);
  private static final String block5 = "\n        <!-- list of view changes -->\n        ";
  private static final byte[] block5Bytes = _getBytes(block5);
  private static final String block6 = "\n\n            ";
  private static final byte[] block6Bytes = _getBytes(block6);
  private static final String block7 = "\n            ";
  private static final byte[] block7Bytes = _getBytes(block7);
  private static final String block8 = "\n                ";
  private static final byte[] block8Bytes = _getBytes(block8);
  private static final String block9 = "\n\n        ";
  private static final byte[] block9Bytes = _getBytes(block9);
  private static final String block10 = "\n    ";
  private static final byte[] block10Bytes = _getBytes(block10);
  private static final String block11 = "\n    \n";
  private static final byte[] block11Bytes = _getBytes(block11);
  private static final String block12 = "\n\n\n";
  private static final byte[] block12Bytes = _getBytes(block12);
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // The page context routes unhandled errors to the error page path given here, joins the HTTP
    // session, and uses an 8192-byte auto-flushing buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
      response, "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // The declared UTF-8 charset matches the encoding used for the prepared block bytes, so the
    // raw bytes and the header agree.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writer must be a ByteWriter; it is told the block encoding and whether encoding
    // succeeded before anything is written.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the error path can pop nested body buffers until the writer is back to this original
    // one.
    JspWriter initialOut = out;
    // A session is created if absent, because the page both reads the button states from it and
    // stores the wait message in it.
    HttpSession session = request.getSession(true);


    try {
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);

      // The session must already hold a buttonStates map containing an ACTIVATE entry; its show
      // flag later picks which description text the header displays.
      EnumMap<ChangeMgmtUIHelper.Button.Label, ChangeMgmtUIHelper.Button> buttonMap = (EnumMap<ChangeMgmtUIHelper.Button.Label, ChangeMgmtUIHelper.Button>)session.getAttribute("buttonStates");
      boolean showActivate = buttonMap.get(ChangeMgmtUIHelper.Button.Label.ACTIVATE).isShow();
      // The request must carry the objectlist array. Its length sizes every delegate, and an empty
      // array is accepted: the delegates are built with size 0 and the table then shows its
      // no-data text.
      ChangeHelper.ConsoleExecRecord[] recs =
        (ChangeHelper.ConsoleExecRecord[]) request.getAttribute("objectlist");
      ViewChangesUIHelper.TaskDelegate taskDlg = new ViewChangesUIHelper.TaskDelegate(recs.length);
      ViewChangesUIHelper.StatusDelegate statusDlg = new ViewChangesUIHelper.StatusDelegate(recs.length);
      ViewChangesUIHelper.UndoUserDelegate undoUserDlg = new ViewChangesUIHelper.UndoUserDelegate(recs.length);
      ViewChangesUIHelper.OptionsDelegate optionsDlg = new ViewChangesUIHelper.OptionsDelegate(recs.length);
      int defSortColumnNo;
      boolean inSession;
      // No session for the current user gives default sort column 2 and inSession false, which
      // also adds the description column further down; with a session the default sort column is
      // 1.
      if (JMXHelper.getSessionForCurrentUser() == null) {
        defSortColumnNo = 2;
        inSession = false;
      }
      else {
        defSortColumnNo = 1;
        inSession = true;
      }
      // Read here so it can be stored in the session after the page start tag has run.
      String customWaitMessage = Text.UNDO_WAIT_MESSAGE.get(request);

      String formName = "theform";
      // Both table ids hold the same string, so the inSession choice below resolves to the same id
      // and the same rows-per-page value either way.
      String tableId_session = "cfg_changes_session";
      int maxrows_session = Utils.getRowsPerPageForTable(request, tableId_session);
      String tableId_core = "cfg_changes_session";
      int maxrows_core = Utils.getRowsPerPageForTable(request, tableId_core);

      // Link back to this page with no extra parameters; it is passed to the purge page under
      // returntourl so that page can navigate back here.
      String returnUrl = ActionUrl.getPageURL(pageContext, "ChangeManagement", "ViewChangesPortlet", new String[0], new String[0]);
      String purgeTasksUrl = ActionUrl.getPageURL(pageContext, "ChangeManagement_PurgeTasks", "PurgeTasksPortlet", Actions.PURGE_TASKS.getActionPathWithPrefix(),
      "returntourl",
      returnUrl);
      CommandId purgeTasksCmd = Actions.PURGE_TASKS;
      HRef purgeTasksHRef = null;
      // Both branches use the same URL, label and tooltip; users without purge access get the
      // longer overload with a null and a true as its two extra arguments.
      if (purgeTasksCmd.isAccessAllowed()) {
        purgeTasksHRef = HRef.makeHRef(purgeTasksUrl, ChangeMgmtText.LABEL_PURGE_TASKS.get(request), ChangeMgmtText.TOOLTIP_PURGE.get(request));
      }
      else {
        purgeTasksHRef = HRef.makeHRef(purgeTasksUrl, ChangeMgmtText.LABEL_PURGE_TASKS.get(request), ChangeMgmtText.TOOLTIP_PURGE.get(request), null, true);
      }

      // The purge link is the only header action.
      HRef actions[] = new HRef[1];
      actions[0] = purgeTasksHRef;

      byteWriter.write(block2Bytes, block2);
      // PageStart
      PageStart pageStartTag = null;

      int pageStartResult = 0;

      // The handler variable was just set to null, so this test always passes and a fresh,
      // injected PageStart is made on every request.
      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      pageStartTag.setBrowserTitle(DeploymentText.VIEW_CONFIG_CHANGES_TITLE);
      // The page start tag gets the browser title and a fixed page id; it has no body, so doEndTag
      // follows doStartTag directly.
      pageStartTag.setJspId("ChangeCenter_View_Changes");
      activeTag = (JspTag) pageStartTag;
      pageStartResult = pageStartTag.doStartTag();

      // A SKIP_PAGE result stops the page: the tag chain is released and nothing after this point
      // is written.
      if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, pageStartTag);
        return;
      }

      // Moving activeTag back to the parent, which is null here, keeps the error path from
      // releasing a handler that is released just below.
      activeTag = (JspTag) pageStartTag.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();

      byteWriter.write(block1Bytes, block1);
      // Stored as a session attribute under custom_wait_message between two blank blocks of
      // output.
      session.setAttribute("custom_wait_message", customWaitMessage);
      byteWriter.write(block1Bytes, block1);
      // SummaryTableForm
      SummaryTableFormTag summaryFormTag = null;

      int summaryFormResult = 0;

      if (summaryFormTag == null) {
        summaryFormTag = new SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, summaryFormTag);
      }
      summaryFormTag.setPageContext(pageContext);
      summaryFormTag.setParent(null);
      // The form posts to the VIEW_CHANGES action under the name theform; the same name is handed
      // to the table so its sorting and paging refer to this form.
      summaryFormTag.setAction(Actions.VIEW_CHANGES);
      summaryFormTag.setName(formName);
      summaryFormTag.setSummaryTitle(DeploymentText.VIEW_CONFIG_CHANGES_TITLE);
      activeTag = (JspTag) summaryFormTag;
      summaryFormResult = summaryFormTag.doStartTag();
      // The body is written only when the form tag does not return SKIP_BODY; doEndTag still runs
      // in both cases.
      if (summaryFormResult != Tag.SKIP_BODY) {
        try {

          // For a buffered body, output is redirected into a pushed BodyContent and both out and
          // byteWriter are switched to it, so every block and nested tag writes into the form's
          // buffer until the matching popBody in the finally clause.
          if (summaryFormResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            byteWriter = ((ByteWriter) (out));
            ((BodyTag) (summaryFormTag)).setBodyContent((BodyContent) out);
            ((BodyTag) (summaryFormTag)).doInitBody();
          }

          // beginning of the loop
          do {
            // This body repeats for as long as the form tag's doAfterBody returns EVAL_BODY_AGAIN,
            // and each pass rebuilds the header, cell and table.
            byteWriter.write(block3Bytes, block3);
            // TaskPageHeader
            TaskPageHeader headerTag = null;

            int headerResult = 0;

            if (headerTag == null) {
              headerTag = new TaskPageHeader();
              DependencyInjectionHelper.inject(pageContext, headerTag);
            }
            headerTag.setPageContext(pageContext);
            // The header's parent is the form tag, so the header can look up its enclosing form.
            headerTag.setParent(summaryFormTag);
            headerTag.setIcon(Icon.ICON_PAGE);
            headerTag.setTitle(DeploymentText.VIEW_CONFIG_CHANGES_TITLE);
            // With the Activate button shown, both the icon title and the description use the
            // general description text; otherwise the not-in-session variant is used for both.
            headerTag.setIconTitle(showActivate ? DeploymentText.VIEW_CONFIG_CHANGES_DESC : DeploymentText.VIEW_CONFIG_CHANGES_DESC_NOT_IN_SESSION);
            headerTag.setDescription(showActivate ? DeploymentText.VIEW_CONFIG_CHANGES_DESC : DeploymentText.VIEW_CONFIG_CHANGES_DESC_NOT_IN_SESSION);
            headerTag.setActions(actions);
            // convertType hands the literal class name back as a String for the setter.
            headerTag.setClass((String) JspRuntimeUtils.convertType("taskPgHdr_action_no_bottom_border", String.class, "class"));
            activeTag = (JspTag) headerTag;
            headerResult = headerTag.doStartTag();

            if (headerTag.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, headerTag);
              return;
            }

            // activeTag returns to the form tag, which is still open.
            activeTag = (JspTag) headerTag.getParent();

            DependencyInjectionHelper.preDestroy(pageContext, headerTag);
            headerTag.release();

            byteWriter.write(block4Bytes, block4);
            // Element
            Element cellTag = null;

            int cellResult = 0;

            if (cellTag == null) {
              cellTag = new Element();
              DependencyInjectionHelper.inject(pageContext, cellTag);
            }
            cellTag.setPageContext(pageContext);
            // The cell is also a direct child of the form and opens a new row in it.
            cellTag.setParent(summaryFormTag);
            cellTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
            cellTag.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
            activeTag = (JspTag) cellTag;
            cellResult = cellTag.doStartTag();
            if (cellResult != Tag.SKIP_BODY) {
              try {

                // Same buffering rule as the form: a buffered cell body writes into its own pushed
                // BodyContent, restored in the finally clause below.
                if (cellResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  byteWriter = ((ByteWriter) (out));
                  ((BodyTag) (cellTag)).setBodyContent((BodyContent) out);
                  ((BodyTag) (cellTag)).doInitBody();
                }

                // beginning of the loop
                do {
                  // Repeats while the cell's doAfterBody returns EVAL_BODY_AGAIN, rebuilding the
                  // whole table on each pass.
                  byteWriter.write(block5Bytes, block5);
                  // SimpleTable
                  SimpleTableTag tableTag = null;

                  int tableResult = 0;

                  if (tableTag == null) {
                    tableTag = new SimpleTableTag();
                    DependencyInjectionHelper.inject(pageContext, tableTag);
                  }
                  tableTag.setPageContext(pageContext);
                  // The table's parent is the cell, so the nested column tags reach the form only
                  // through the table and then the cell.
                  tableTag.setParent(cellTag);
                  // Table id and maximum row count both follow inSession, though here both choices
                  // yield equal values.
                  tableTag.setId(inSession ? tableId_session : tableId_core);
                  // The record array is the table's row source; the NO_DATA_CONFIGURATION_CHANGE
                  // text is passed for the case where it is null or empty.
                  tableTag.setArray(recs);
                  tableTag.setSortLink(Actions.VIEW_CHANGES);
                  tableTag.setNullOrEmptyString(Text.NO_DATA_CONFIGURATION_CHANGE.get(request));
                  tableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
                  tableTag.setMaxRows(inSession ? maxrows_session : maxrows_core);
                  tableTag.setFormName(formName);
                  // Passed as text, for example "2" when the user has no session, and "1"
                  // otherwise.
                  tableTag.setDefaultSortColumnNo(String.valueOf(defSortColumnNo));
                  activeTag = (JspTag) tableTag;
                  tableResult = tableTag.doStartTag();
                  if (tableResult != Tag.SKIP_BODY) {
                    try {

                      // A buffered table body is written into its own BodyContent, so the column
                      // tags' surrounding markup ends up in the table's buffer.
                      if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        byteWriter = ((ByteWriter) (out));
                        ((BodyTag) (tableTag)).setBodyContent((BodyContent) out);
                        ((BodyTag) (tableTag)).doInitBody();
                      }

                      // beginning of the loop
                      do {
                        // Repeats while the table's doAfterBody returns EVAL_BODY_AGAIN; each pass
                        // declares every column again in the same order.
                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag attributeColumnTag = null;

                        int attributeColumnResult = 0;

                        if (attributeColumnTag == null) {
                          attributeColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, attributeColumnTag);
                        }
                        attributeColumnTag.setPageContext(pageContext);
                        attributeColumnTag.setParent(tableTag);
                        attributeColumnTag.setAttribute((String) JspRuntimeUtils.convertType("taskCol", String.class, "attribute"));
                        // The task column takes its cell content from taskDlg, one of the four
                        // delegates sized to the record count.
                        attributeColumnTag.setDelegate(taskDlg);
                        // REQUIRED is used for the task, time and user columns; the description,
                        // status, undo-user and options columns use SHOW.
                        attributeColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                        attributeColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        activeTag = (JspTag) attributeColumnTag;
                        attributeColumnResult = attributeColumnTag.doStartTag();

                        if (attributeColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, attributeColumnTag);
                          return;
                        }

                        activeTag = (JspTag) attributeColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, attributeColumnTag);
                        attributeColumnTag.release();

                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag userDescColumnTag = null;

                        int userDescColumnResult = 0;

                        // block7 is written both before and after the optional column, so the
                        // spacing differs by branch but the column order stays the same.
                        byteWriter.write(block7Bytes, block7);
                        // Only a user without a session gets the description column, placed
                        // between the task and execution time columns.
                        if (!inSession) {
                          byteWriter.write(block8Bytes, block8);
                          // SimpleColumn
                          userDescColumnTag = null;

                          userDescColumnResult = 0;

                          if (userDescColumnTag == null) {
                            userDescColumnTag = new SimpleColumnTag();
                            DependencyInjectionHelper.inject(pageContext, userDescColumnTag);
                          }
                          userDescColumnTag.setPageContext(pageContext);
                          userDescColumnTag.setParent(tableTag);
                          userDescColumnTag.setAttribute((String) JspRuntimeUtils.convertType("userDesc", String.class, "attribute"));
                          userDescColumnTag.setHeader(ChangeMgmtText.DESCRIPTION);
                          // Records with no description get an empty string in this column.
                          userDescColumnTag.setNullOrEmptyString((String) JspRuntimeUtils.convertType("", String.class, "nullOrEmptyString"));
                          userDescColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                          // Description text may wrap inside its cell, unlike the other columns.
                          userDescColumnTag.setWrap((String) JspRuntimeUtils.convertType("true", String.class, "wrap"));
                          userDescColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                          activeTag = (JspTag) userDescColumnTag;
                          userDescColumnResult = userDescColumnTag.doStartTag();

                          if (userDescColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, userDescColumnTag);
                            return;
                          }

                          activeTag = (JspTag) userDescColumnTag.getParent();

                          DependencyInjectionHelper.preDestroy(pageContext, userDescColumnTag);
                          userDescColumnTag.release();

                          byteWriter.write(block7Bytes, block7);
                        }
                        byteWriter.write(block7Bytes, block7);
                        // SimpleColumn
                        SimpleColumnTag execTimeColumnTag = null;

                        int execTimeColumnResult = 0;

                        if (execTimeColumnTag == null) {
                          execTimeColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, execTimeColumnTag);
                        }
                        execTimeColumnTag.setPageContext(pageContext);
                        execTimeColumnTag.setParent(tableTag);
                        execTimeColumnTag.setAttribute((String) JspRuntimeUtils.convertType("execTime", String.class, "attribute"));
                        execTimeColumnTag.setHeader(ChangeMgmtText.COL_TASK_EXEC_TIME);
                        execTimeColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                        // Execution time is the only column whose default sort direction is
                        // descending.
                        execTimeColumnTag.setSorting((String) JspRuntimeUtils.convertType("desc", String.class, "sorting"));
                        activeTag = (JspTag) execTimeColumnTag;
                        execTimeColumnResult = execTimeColumnTag.doStartTag();

                        if (execTimeColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, execTimeColumnTag);
                          return;
                        }

                        activeTag = (JspTag) execTimeColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, execTimeColumnTag);
                        execTimeColumnTag.release();

                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag userColumnTag = null;

                        int userColumnResult = 0;

                        if (userColumnTag == null) {
                          userColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, userColumnTag);
                        }
                        userColumnTag.setPageContext(pageContext);
                        userColumnTag.setParent(tableTag);
                        userColumnTag.setAttribute((String) JspRuntimeUtils.convertType("user", String.class, "attribute"));
                        userColumnTag.setHeader(ChangeMgmtText.COL_USER);
                        userColumnTag.setPreference(Utils.ColumnPreference.REQUIRED.toString());
                        userColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        activeTag = (JspTag) userColumnTag;
                        userColumnResult = userColumnTag.doStartTag();

                        if (userColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, userColumnTag);
                          return;
                        }

                        activeTag = (JspTag) userColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, userColumnTag);
                        userColumnTag.release();

                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag statusColumnTag = null;

                        int statusColumnResult = 0;

                        if (statusColumnTag == null) {
                          statusColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, statusColumnTag);
                        }
                        statusColumnTag.setPageContext(pageContext);
                        statusColumnTag.setParent(tableTag);
                        statusColumnTag.setAttribute((String) JspRuntimeUtils.convertType("statusCol", String.class, "attribute"));
                        // Status cells come from statusDlg, which is sized to the record count
                        // like the other delegates.
                        statusColumnTag.setDelegate(statusDlg);
                        statusColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        statusColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        activeTag = (JspTag) statusColumnTag;
                        statusColumnResult = statusColumnTag.doStartTag();

                        if (statusColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, statusColumnTag);
                          return;
                        }

                        activeTag = (JspTag) statusColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, statusColumnTag);
                        statusColumnTag.release();

                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag undoUserColumnTag = null;

                        int undoUserColumnResult = 0;

                        if (undoUserColumnTag == null) {
                          undoUserColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, undoUserColumnTag);
                        }
                        undoUserColumnTag.setPageContext(pageContext);
                        undoUserColumnTag.setParent(tableTag);
                        undoUserColumnTag.setAttribute((String) JspRuntimeUtils.convertType("undoUser", String.class, "attribute"));
                        // Undo-user cells come from undoUserDlg.
                        undoUserColumnTag.setDelegate(undoUserDlg);
                        undoUserColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        undoUserColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
                        activeTag = (JspTag) undoUserColumnTag;
                        undoUserColumnResult = undoUserColumnTag.doStartTag();

                        if (undoUserColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, undoUserColumnTag);
                          return;
                        }

                        activeTag = (JspTag) undoUserColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, undoUserColumnTag);
                        undoUserColumnTag.release();

                        byteWriter.write(block6Bytes, block6);
                        // SimpleColumn
                        SimpleColumnTag optionsColumnTag = null;

                        int optionsColumnResult = 0;

                        if (optionsColumnTag == null) {
                          optionsColumnTag = new SimpleColumnTag();
                          DependencyInjectionHelper.inject(pageContext, optionsColumnTag);
                        }
                        optionsColumnTag.setPageContext(pageContext);
                        optionsColumnTag.setParent(tableTag);
                        optionsColumnTag.setAttribute((String) JspRuntimeUtils.convertType("optionsColumn", String.class, "attribute"));
                        // The options column uses optionsDlg, is centred, and gets no sorting
                        // setting, unlike every other column.
                        optionsColumnTag.setDelegate(optionsDlg);
                        optionsColumnTag.setPreference(Utils.ColumnPreference.SHOW.toString());
                        optionsColumnTag.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
                        activeTag = (JspTag) optionsColumnTag;
                        optionsColumnResult = optionsColumnTag.doStartTag();

                        if (optionsColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, optionsColumnTag);
                          return;
                        }

                        activeTag = (JspTag) optionsColumnTag.getParent();

                        DependencyInjectionHelper.preDestroy(pageContext, optionsColumnTag);
                        optionsColumnTag.release();

                        // Closing markup for the table body, written before the table decides
                        // whether to repeat its body.
                        byteWriter.write(block9Bytes, block9);

                      } while (tableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // The body is popped only if it was pushed for this table, restoring out and
                      // byteWriter to the cell's writer even when a column throws.
                      if (tableResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        byteWriter = ((ByteWriter) (out));
                      }
                    }
                  }

                  // The table's end tag runs after its body loop, or directly when the body was
                  // skipped.
                  if (tableTag.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tableTag);
                    return;
                  }

                  // activeTag goes back to the cell, the innermost tag still open.
                  activeTag = (JspTag) tableTag.getParent();

                  DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                  tableTag.release();

                  byteWriter.write(block10Bytes, block10);

                } while (cellTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // Restores the writer that was in use before the cell pushed its body.
                if (cellResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  byteWriter = ((ByteWriter) (out));
                }
              }
            }

            // The cell's end tag runs after the body loop; SKIP_PAGE ends the page here as well.
            if (cellTag.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, cellTag);
              return;
            }

            // activeTag goes back to the form before the cell is released.
            activeTag = (JspTag) cellTag.getParent();

            DependencyInjectionHelper.preDestroy(pageContext, cellTag);
            cellTag.release();

            // Written after the cell closes, still inside the form body.
            byteWriter.write(block11Bytes, block11);

          } while (summaryFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          // end of the loop
        } finally {
          // Restores the page-level writer once the form body loop ends or throws.
          if (summaryFormResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            byteWriter = ((ByteWriter) (out));
          }
        }
      }

      // After the form closes, activeTag drops back to its null parent.
      if (summaryFormTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, summaryFormTag);
        return;
      }

      activeTag = (JspTag) summaryFormTag.getParent();

      DependencyInjectionHelper.preDestroy(pageContext, summaryFormTag);
      summaryFormTag.release();

      byteWriter.write(block1Bytes, block1);

      // A true result means the page end tag asked to skip the rest of the page; its chain has
      // already been released, so the method just returns.
      if (writePageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }

      byteWriter.write(block12Bytes, block12);

    } catch (Throwable error) {
      // A SkipPageException ends the page quietly. Any other error first pops the nested body
      // buffers back to the original writer, then releases the open tag chain, then goes to the
      // page context's error handling.
      if (!(error instanceof SkipPageException)) {
        // Discards every BodyContent still pushed by open tags, so the error output goes to the
        // original response writer.
        while (out != null && out != initialOut) {
          // pop and discard buffers
          out = pageContext.popBody();
        }
        _releaseTags(pageContext, activeTag);
        pageContext.handlePageException(error);
      }
    }
  }


  /**
   * Writes the closing page tag through the writer currently held by the page context. It returns
   * true when that tag's doEndTag asks to skip the page, after releasing the tag. Otherwise it
   * pre-destroys and releases the tag and returns false so the caller can write its final block.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag incomingTag, JspTag parent)
    throws Throwable
  {
    JspTag activeTag = incomingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    // PageEnd
    PageEnd pageEndTag = null;

    int pageEndResult = 0;

    // The handler was just set to null, so a fresh PageEnd is created and injected on each call.
    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    pageEndTag.setParent(null);
    activeTag = (JspTag) pageEndTag;
    pageEndResult = pageEndTag.doStartTag();

    // PageEnd has no body; its doEndTag result alone decides whether the caller stops.
    if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      _releaseTags(pageContext, pageEndTag);
      return true;
    }

    activeTag = (JspTag) pageEndTag.getParent();

    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    pageEndTag.release();

    return false;
  }
}

/*
 * Renders the dashboard page that summarizes server health. The page shows a pie chart over all
 * servers, a log-message summary by severity, a server filter and a sortable table of the filtered
 * servers. _jspService reads a ServerMonitoringForm from the request and prepares labels, colors,
 * commands and the chart dataset. It then drives each custom tag through setPageContext,
 * setParent, attribute setters, doStartTag, optional body passes and doEndTag before releasing it.
 * A SKIP_PAGE result or an exception releases the chain of active tags through _releaseTags before
 * leaving, and _isStale lets the servlet context report whether the page resource has changed.
 */
package jsp_servlet._jsp._dashboard;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ServerFilter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.filters.ServerFilterTag;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.jchart.ChartType;
import com.bea.alsb.console.common.taglibs.jchart.JChartImageMapTag;
import com.bea.alsb.console.common.taglibs.jchart.JChartTag;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.taglibs.table.MultipleItemDelegate;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.utils.PortletNames;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.ConsoleMessageBundle;
import com.bea.alsb.console.dashboard.ConsoleMessageResources;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.dashboard.forms.ServerMonitoringForm;
import com.bea.alsb.console.dashboard.ui.ChartLabelData;
import com.bea.alsb.console.dashboard.ui.ChartUIRenderHelper;
import com.bea.alsb.console.dashboard.ui.PageType;
import com.bea.alsb.console.oam.dashboard.channel.LogChannel;
import com.bea.alsb.console.oam.dashboard.util.Util;
import com.bea.alsb.console.oam.dashboard.vo.JMXServerMonitoringEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Handles one page request per _jspService call; its fields hold only static encoding state,
 * pre-encoded text blocks and a function mapper, so no per-request data lives between calls.
 */
public final class __dashboardservers extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, running the container's pre-destroy hook on
   * each and calling release() on classic tags. It is used whenever rendering stops early or
   * fails, so each tag from the innermost active one up to the root is cleaned up. A null start
   * does nothing, and a tag whose parent is null ends the walk.
   */
  private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
     while( t != null) {
         weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy( pageContext, t);
         // Only classic Tag instances have release(); both kinds still hand on their parent so the
         // walk continues.
         if( t instanceof javax.servlet.jsp.tagext.Tag) {
             javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
             // The parent is read before release() because release may reset the tag's state and
             // lose the link to the rest of the chain.
             t = ((javax.servlet.jsp.tagext.Tag)t).getParent();
             try {
                 // A failure in one tag's release is swallowed so the remaining ancestors are
                 // still released.
                 tmp.release();
             } catch( java.lang.Exception x) {
                 // release() shouldn't throw an exception
             }
         } else{
             // A SimpleTag gets only the pre-destroy hook above, since its interface has no
             // release method.
             t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
         }
     }
  }


  /**
   * Delegates to the static check, using the servlet context as the StaleChecker; a context of
   * another type makes the cast throw ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci){
    // Asks the checker whether the page resource differs from the timestamp, version string and
    // time zone recorded here; true means this class no longer matches its page.
    if (sci.isResourceStale("/jsp/dashboard/DashboardServers.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Starts true and turns false only if _getBytes meets an unsupported encoding; _jspService hands
   * it to the writer together with the encoding name.
   */
  private static boolean _WL_ENCODED_BYTES_OK;
  /**
   * Encoding used for every pre-encoded block and announced to the page writer.
   */
  private static final String _WL_ORIGINAL_ENCODING;

  static {
    // This block must stay above the _wl_block fields. Static initializers run in textual order,
    // and each block field calls _getBytes, which reads _WL_ORIGINAL_ENCODING; were it still null,
    // getBytes would throw NullPointerException during class loading.
    boolean hope = true;
    _WL_ORIGINAL_ENCODING = "UTF-8".intern();
    _WL_ENCODED_BYTES_OK = hope;
  }

  /**
   * Encodes one static text block once, at class load. On UnsupportedEncodingException it clears
   * the shared flag and returns null, so the matching ...Bytes field ends up null.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException u) { // should never happen
      // Once cleared, the flag stays false for the life of the class, since nothing sets it back.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each text block exists twice, as a String and as its UTF-8 bytes, and every _bw.write call
   * passes both; blocks 0 and 1 are bare newlines that only add spacing between sections.
   */
  private static final String _wl_block0 ="\n";
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 ="\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 ="\n    <!-- include dashboard tabs -->\n    ";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 ="\n    ";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  private static final String _wl_block4 ="\n\n        ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  private static final String _wl_block5 ="\n\n    ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  /**
   * Blocks 6 to 11 form the two-column snapshot table header and first row. Each block ends inside
   * an attribute or cell, so the value printed right after it completes that spot: block 6 ends at
   * img src=", the icon path is printed, and block 7 closes the quote.
   */
  private static final String _wl_block6 ="\n        <table width=\"100%\" border=\"0\" cellpadding=\"0\" class=\"nest\" cellspacing=\"0\" >\n            <tr align=\"left\">\n                <th width=\"50%\" height=\"30\" class=\"taskPageHeader\">\n                    <img src=\"";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

  private static final String _wl_block7 ="\" width=\"16\" height=\"16\" align=\"absmiddle\" />&nbsp;\n                    ";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

  private static final String _wl_block8 ="\n                </th>\n                <th width=\"50%\" height=\"30\" class=\"taskPageHeader\">\n                    <img src=\"";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

  /**
   * Ends inside valign=", which _jspService fills with top or center depending on whether the
   * graphics toolkit is installed.
   */
  private static final String _wl_block9 ="\n                </th>\n            </tr>\n            <tr align=\"left\">\n                <!-- PIE Chart for the Servers -->\n                <td height=\"150\" align=\"center\" valign=\"";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

  private static final String _wl_block10 ="\" style=\"border: 1px solid #A6B3C6;\">\n                    ";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

  private static final String _wl_block11 ="\n                </td>\n                <!-- Log summary details -->\n                <td  width=\"50%\" height=\"150\" valign=\"top\" style=\"border: 1px solid #A6B3C6;\">\n                    ";
  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

  /**
   * Opens the inner log table; its height of 325 equals the chart height given to the chart tag,
   * so the two cells of the row line up.
   */
  private static final String _wl_block12 ="\n                            <table width=\"50%\" height=\"325\" border=\"0\" cellspacing=\"0\" class=\"nest\" valign=\"top\" align=\"center\">\n                            ";
  private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

  /**
   * Blocks 13 to 26 are written once per log entry and produce one row holding an icon-and-label
   * cell and a count cell; the height and class values printed between them depend on the row's
   * position.
   */
  private static final String _wl_block13 ="\n                                    <tr>\n                                        <td width=\"25%\" height=\"";
  private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

  private static final String _wl_block14 ="\" align=\"left\" class=\"";
  private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

  private static final String _wl_block15 ="\">\n                                            <img src=\"images/";
  private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

  private static final String _wl_block16 ="\" width=\"15\" height=\"16\" align=\"absmiddle\" />&nbsp;\n                                            <span class=\"";
  private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

  private static final String _wl_block17 ="\"></span>";
  private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

  private static final String _wl_block18 ="\n                                        </td>\n                                        <td width=\"25%\" height=\"";
  private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

  private static final String _wl_block19 ="\" align=\"center\" class=\"";
  private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

  private static final String _wl_block20 ="\">\n                                            ";
  private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

  private static final String _wl_block21 ="\n                                                ";
  private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

  private static final String _wl_block22 ="\n                                            ";
  private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

  /**
   * Blocks 23 to 25 wrap the count label in a link and are used only when the entry's count is
   * above zero; blocks 21 and 22 are the unlinked alternative.
   */
  private static final String _wl_block23 ="\n                                                <a href=\"";
  private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

  private static final String _wl_block24 ="\">";
  private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

  private static final String _wl_block25 ="</a>\n                                            ";
  private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

  private static final String _wl_block26 ="\n                                        </td>\n                                    </tr>\n                            ";
  private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

  private static final String _wl_block27 ="\n                            </table>\n                    ";
  private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

  /**
   * Cell content used when the user lacks the domain log permission, leaving the log cell empty
   * apart from a non-breaking space.
   */
  private static final String _wl_block28 ="\n                            &nbsp;\n                    ";
  private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

  private static final String _wl_block29 ="\n                </td>\n            </tr>\n        </table>\n    ";
  private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

  private static final String _wl_block30 ="\n    \n    ";
  private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

  private static final String _wl_block31 ="\n    <!-- dashboard server filter -->\n    ";
  private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

  private static final String _wl_block32 ="\n        <!-- servers summary -->\n        ";
  private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

  private static final String _wl_block33 ="\n\n            ";
  private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

  private static final String _wl_block34 ="\n        ";
  private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


  /**
   * Shared function mapper obtained once for the class.
   */
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



  /**
   * Renders the page for one request in a fixed order. It computes URLs and reads the form, then
   * builds the chart data and display maps. It then emits the page start tag, the tab include, the
   * chart, the snapshot and log row, a spacer, the header, the filter, the server table and the
   * page end. Every step that ends with SKIP_PAGE returns at once, and any Throwable reaches the
   * catch block at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    Object page = this;
    JspWriter out = null;
    // Arguments are the error page URL, whether a session is needed, an 8192-byte buffer and
    // autoflush; exceptions passed to handlePageException end up at /jsp/main/ErrorPage.jsp.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // Declares UTF-8 to match the encoding of the pre-encoded byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // The page writer must be the container's ByteWriter to accept byte blocks; any other writer
    // type makes this cast fail.
    weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop any pushed body writers back to this outermost writer.
    JspWriter topOut = out;
    // Creates a session when none exists, because the filter object and the chart string are read
    // from it.
    HttpSession session = request.getSession(true);

    try {
      // These writes emit only line breaks before any markup.
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);

    // Base link to the dashboard page; it ends with "&" followed by the portlet name, which the
    // next line extends.
    String urlPrefix = ActionUrl.createPageURL(request, response, "WLI_DashboardPage") + "&"
                        + PortletNames.dashboardContents;
    // Appending "_actionOverride=" directly to urlPrefix makes one parameter whose name is the
    // portlet name plus _actionOverride and whose value is the server detail pageflow path; this
    // URL backs both the refresh command and the image map.
    String urlPrefixWithAction = urlPrefix + "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/showWLSServerDetail";
    String formName = "serverMonitoringForm";
    // Image map links add filterType=severity; the image map tag below receives this link together
    // with the parameter name sectionKey.
    String imageMapURL = urlPrefixWithAction + "&filterType=severity";

    // Get the Server Monitoring Form from the request object
    // and get the total and the filtered server lists
    ServerMonitoringForm form = (ServerMonitoringForm) request.getAttribute(formName);
    // The form must be in the request under formName before the page runs; if it is missing, form
    // is null, this call throws NullPointerException and the catch block forwards to the error
    // page. totalServers feeds the chart, while servers feeds the table.
    List<JMXServerMonitoringEntity> totalServers = form.getTotalServers();
    List<JMXServerMonitoringEntity> servers = form.getServers();

    // Build the PIE Chart data for Server Summary
    ChartUIRenderHelper uiHelper = new ChartUIRenderHelper(request, ChartType.PIE_CHART, totalServers,
    PageType.WLSServerSummary, new ConsoleMessageResources(), "{0} {1}");
    // If getDataset or getChartLabelData throws, the exception is dropped and piedataset and
    // labels stay null; the chart tag then receives a null dataset and its legend flag evaluates
    // to true.
    PieJChartDataset piedataset = null;
    List<ChartLabelData> labels = null;
    String pieChartString = null;
    // Serves both as the chart tag id and as the session attribute name read back into
    // pieChartString after the chart runs.
    String attributeName = "server_summary_chart";
    try {
      piedataset = (PieJChartDataset) uiHelper.getDataset();
      labels = uiHelper.getChartLabelData(piedataset);
    } catch(Exception e) { /*ignore*/ }

    
       // check to see the graphics toolkit is installed or not

    boolean hasGraphicsToolkit = WLIConsoleUtils.isGraphicsToolkitInstalled();

    // Without the toolkit the whole chart block below is skipped, so pieChartString stays
    // unassigned and the snapshot cell is centered instead of top-aligned.
    if (!hasGraphicsToolkit)
    {
        attributeName = "no_graphics_lib";
    }

    // choose the log summary header depending on the domain log permission

    CommandId domainCmd = new CommandId(urlPrefix, null, AuthorizationConstants.VIEW_DOMAIN_LOG);
    String logHeaderTitle = null;
    // Users allowed to view the domain log get a header carrying the total log count formatted for
    // the request locale; others get the plain summary label. The same permission check at the log
    // cell decides whether the per-severity rows appear.
    if (domainCmd.isCommandEnabled(request)) {
       logHeaderTitle = DashboardText.LOG_MSG_HEADER_LABEL.get(request, Utils.formatNumber(request.getLocale(), Integer.valueOf(form.getTotalCountOfLog())));
    } else {
       logHeaderTitle = DashboardText.LOG_SUMMARY_LABEL.get(request);
    }
   
    Object obj = null;
    ServerFilter serverFilter = null;
    
    // A filter already saved in the session under dashboardServerFilterObj is reused; otherwise a
    // new default filter is created. This page itself never stores the new filter back into the
    // session.
    obj = session.getAttribute("dashboardServerFilterObj");
    
    if (obj == null) {
        serverFilter = new ServerFilter();
    } else {
        serverFilter = (ServerFilter) obj;
    }

    // set the localized health label of each server
    String i18nLabel = null;
    // Stores a localized health label on each filtered server before the table renders, because
    // the health column's delegate is told to read getServerMonitoringHealthStateI18nLabel. An
    // empty list leaves the loop with nothing to do.
    for (int i = 0; i < servers.size(); i++) {
        // The comparison calls equals on the OKNP string form, so a null health value is safe here
        // and falls through to the generic severity lookup.
        if (Util.HealthStateType.OKNP.toString().equals(servers.get(i).getServerMonitoringHealth())) {
            i18nLabel = DashboardText.SEVERITY_OK_NP_LABEL2.get(request);
        } else {
            i18nLabel = WLIConsoleUtils.getI18nStringForSeverityType(request, servers.get(i).getServerMonitoringHealth());
        }
        // The label is written into the server entries held by the form, so the table reads the
        // updated objects from the same list.
        servers.get(i).setServerMonitoringHealthStateI18nLabel(i18nLabel);
    }

    // create a command for refreshing the server health
    CommandId refreshServersCmd = new CommandId(urlPrefixWithAction, null,
                                                AuthorizationConstants.VIEW_SERVER);

    // creating the color map

    Map<String, String> colorMap = new HashMap<String, String>();
    // Keys are localized health labels, the same strings the loop above stores, mapped to CSS
    // class names. Both sides resolve through the same request, so a server labeled with the OK-NP
    // text maps to messagenormalnp, for example. A label with no matching key has no entry in this
    // map.
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_OK.get(request), "messagenormal");
    colorMap.put(DashboardText.SEVERITY_OK_NP_LABEL2.get(request), "messagenormalnp");
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_FAILED.get(request), "messagefatal");
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_CRITICAL.get(request), "messagecritical");
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_OVERLOADED.get(request), "messagemajor");
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_WARNING.get(request), "messagewarning");
    colorMap.put(ConsoleMessageBundle.LBL_SERVERMONITORING_HEALTH_UNKNOWN.get(request), "messageminor");
    // Shutdown servers get their own style class, distinct from the failed and critical classes.
    colorMap.put(DashboardText.SERVER_HEALTH_SHUTDOWN.get(request), "messageshutdown");

    // The health column is given an icon getter, the localized label getter and
    // getServerMonitoringHealthStateSortValue, so sorting follows that value rather than the label
    // text; colorMap is handed over alongside them.
    MultipleItemDelegate iconTextDelegate =
        new MultipleItemDelegate(ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_HEALTH,
                                             "@getIcon",
                                             "@getServerMonitoringHealthStateI18nLabel",
                                             "@getServerMonitoringHealthStateSortValue",
                                             colorMap
                                             );

    // The name column has no icon getter, sort getter or color map; it shows getServerLink and
    // carries refreshServersCmd, which is bound to the VIEW_SERVER permission.
    MultipleItemDelegate hrefDelegate =
        new MultipleItemDelegate(ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_NAME,
                                             null ,
                                             "@getServerLink",
                                             null,
                                             null,
                                             refreshServersCmd);

    // Same id is given to the table tag, so the rows-per-page lookup and the table refer to one
    // table.
    String tableId = "server_detail";
    // Rows per page come from the stored setting for this table id.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);

    // Log entries in display order; their count decides which rows receive the first-row and
    // last-row styles.
    LinkedList<LogChannel.LogTypeInfo> logTypeInfos = form.getLogData();

   
      // Everything computed above is complete before the first tag runs, so the tags only read
      // these local values.
      _bw.write(_wl_block1Bytes, _wl_block1);
      // Every tag below follows this lifecycle: create and inject, set the page context and
      // parent, set attributes, call doStartTag and then doEndTag. A SKIP_PAGE result from
      // doEndTag releases the tag and its ancestors and returns without writing the rest of the
      // page. Otherwise the tag is pre-destroyed, released and rendering continues.
      PageStart pageStartTag = null;
      int __pageStartResult = 0;

      // The variable was just set to null, so a new tag instance is created on every request.
      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      // Title and subtitle are message keys rather than resolved strings; the tag receives them as
      // they are.
      pageStartTag.setBrowserTitle(DashboardText.DASHBOARD_TITLE );
      pageStartTag.setBrowserSubTitle(DashboardText.LABEL_SERVER_HEALTH );
      pageStartTag.setJspId("Dashboard_ServerSummary");
      // Refresh interval comes from DashboardUtils for this request.
      pageStartTag.setPageRefreshData(DashboardUtils.getDashboardPageRefreshValue(request));
      _activeTag = pageStartTag;
      __pageStartResult = pageStartTag.doStartTag();

      // doStartTag's result is not used because this tag has no body; only doEndTag decides
      // whether the page continues.
      if ( pageStartTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, pageStartTag);
        return;
      }
      else {
        // The active tag moves to the parent, null here, so a later failure does not release this
        // tag a second time.
        _activeTag = pageStartTag.getParent();
      }
      // Release happens only on the normal path; the SKIP_PAGE path released it through
      // _releaseTags already.
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();
      _bw.write(_wl_block2Bytes, _wl_block2);

    // Tab strip included from a path relative to this page.
    String tabPage = "DashboardTabs.jsp";
    // The parameter array is empty, so the plain include branch is taken; the encoding default is
    // read but used only by the makeURI branch.
    String [][] param = { };
    String encoding = request.getCharacterEncoding();
    if (encoding == null)
        encoding = "ISO-8859-1";

    if (param.length == 0)
        pageContext.include(tabPage);
    else
        pageContext.include(HttpParsing.makeURI(tabPage, param, encoding));

      _bw.write(_wl_block0Bytes, _wl_block0);

    // Chart markup is produced only when the graphics toolkit is installed.
    if (hasGraphicsToolkit) {

    
      _bw.write(_wl_block3Bytes, _wl_block3);
      // Chart block variables; the skip flag tells the finally block whether to release just the
      // chart tag or the whole ancestor chain.
      JChartTag chartTag = null;
      int __chartResult = 0;
      boolean __skip_page3445 = false;

      if (chartTag == null) {
        chartTag = new JChartTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, chartTag);
      }
      chartTag.setPageContext(pageContext);
      chartTag.setParent(null);
      // At this point attributeName is server_summary_chart, since it is changed only when the
      // toolkit is missing, and then this block does not run.
      chartTag.setId((java.lang.String)JspRuntimeUtils.convertType(attributeName, java.lang.String.class, "id"));
      // Output is false; the chart result is read afterwards from the session attribute with the
      // same name as the id.
      chartTag.setOutput(Boolean.valueOf(StringUtils.valueOf("false")));
      chartTag.setDataset(piedataset);
      chartTag.setChartType("PIE_CHART");
      // A 450 by 325 pixel PNG; 325 equals the log table height in block 12.
      chartTag.setWidth(Integer.valueOf(StringUtils.valueOf("450")));
      chartTag.setHeight(Integer.valueOf(StringUtils.valueOf("325")));
      chartTag.setMimeType("image/png");
      chartTag.setTooltip(Boolean.valueOf(StringUtils.valueOf("true")));
      chartTag.setImageMap(Boolean.valueOf(StringUtils.valueOf("true")));
      chartTag.setLegendAnchor(3);
      // The legend is shown only when labels is null or has exactly one entry: three labels give
      // false, while one label or a failed label lookup gives true.
      chartTag.setShowLegend((labels == null || labels.size() == 1));
      // The title is three spaces.
      chartTag.setTitle((java.lang.String)JspRuntimeUtils.convertType("   ", java.lang.String.class, "title"));
      chartTag.setBorder(Integer.valueOf(StringUtils.valueOf("0")));
      // Alt text is resolved for the request locale now, unlike the key-based attributes of other
      // tags.
      chartTag.setAlt(ConsoleMessageBundle.DASHBOARD_DESC_VIEW_SERVERS.get(request));
      // Local copy of the page-scope variable named server_summary_chart; findAttribute searches
      // page, request, session and application scopes in that order, and the copy is refreshed
      // after each tag phase.
      Object server_summary_chart = null;

        try {
          _activeTag = chartTag;
          __chartResult = chartTag.doStartTag();

          server_summary_chart = pageContext.findAttribute("server_summary_chart");
          // The body runs only if doStartTag did not return SKIP_BODY. With EVAL_BODY_BUFFERED,
          // out and _bw are redirected to a BodyContent, so the body's output goes to the chart
          // tag instead of the response.
          if (__chartResult != Tag.SKIP_BODY) {
            try {
              if (__chartResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
                chartTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                chartTag.doInitBody();
              }
              // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass builds a
              // fresh image map tag.
              do {
                server_summary_chart = pageContext.findAttribute("server_summary_chart");
                server_summary_chart = pageContext.findAttribute("server_summary_chart");

        
                // Written through _bw, which is the pushed BodyContent when the body is buffered,
                // so this text becomes part of the chart tag's body.
                _bw.write(_wl_block4Bytes, _wl_block4);

        JChartImageMapTag imageMapTag = null;
        int __imageMapResult = 0;
        boolean __skip_page3503 = false;

        if (imageMapTag == null) {
          imageMapTag = new JChartImageMapTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, imageMapTag);
        }
        imageMapTag.setPageContext(pageContext);
        // The chart tag is the image map's parent, so a SKIP_PAGE here releases both through
        // _releaseTags.
        imageMapTag.setParent(chartTag);
        // Image map links start from imageMapURL and use sectionKey as their parameter name.
        imageMapTag.setLink(imageMapURL);
        
        imageMapTag.setParameterName((java.lang.String)JspRuntimeUtils.convertType("sectionKey", java.lang.String.class, "parameterName"));
        // The image map tag handles errors itself: any Throwable goes to its doCatch, and
        // doFinally runs on every exit, including the return below.
        try {
          _activeTag = imageMapTag;
          __imageMapResult = imageMapTag.doStartTag();
          if ( imageMapTag.doEndTag() == Tag.SKIP_PAGE )
          {

            _activeTag = null;
            // Setting the flag makes the finally block release the whole ancestor chain instead of
            // only this tag; return still runs that finally block before leaving.
            __skip_page3503 = true;
            return;
          }
          else {
            _activeTag = imageMapTag.getParent();
          }
        }
        catch (Throwable t) {
          // An exception handed to doCatch is not rethrown here, so unless doCatch throws, the
          // chart body goes on after it.
          imageMapTag.doCatch(t);
        }
        finally {
          imageMapTag.doFinally();

          // Normal completion releases only the image map tag, because its parent, the chart tag,
          // is still in use.
          if (!__skip_page3503) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, imageMapTag);
            imageMapTag.release();
          }
          else {
            // On SKIP_PAGE the chart tag is released here together with the image map, before the
            // method returns.
            _releaseTags(pageContext, imageMapTag);
          }
        }
        // Closing whitespace of each body pass.
        _bw.write(_wl_block5Bytes, _wl_block5);

              } while (chartTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            finally {
              // popBody sits in a finally block so the enclosing writer is restored even if the
              // body threw, and later writes go to the right stream.
              if (__chartResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
              }
            }
          }

          // Reached after the body passes or when the body was skipped; SKIP_PAGE ends the page
          // from inside the chart tag.
          if ( chartTag.doEndTag() == Tag.SKIP_PAGE )
          {
            _activeTag = null;
            __skip_page3445 = true;
            return;
          }
          else {
            _activeTag = chartTag.getParent();
          }
          // Picks up any value the chart tag set for its variable in doEndTag.
          server_summary_chart = pageContext.findAttribute("server_summary_chart");
        }
        catch (Throwable t) {
          // The chart tag also handles errors itself, so an exception from its body or end tag
          // goes to doCatch instead of the outer error handler unless doCatch throws.
          chartTag.doCatch(t);
        }
        finally {
          // Runs on every exit, including the SKIP_PAGE return above.
          chartTag.doFinally();

          if (!__skip_page3445) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, chartTag);
            chartTag.release();
          }
          else {
            _releaseTags(pageContext, chartTag);
          }
        }
      _bw.write(_wl_block1Bytes, _wl_block1);

      // Reads the chart result from the session under attributeName once the chart tag has
      // finished; it is printed into the snapshot cell further down.
      pieChartString = (String)session.getAttribute(attributeName);

    }

      _bw.write(_wl_block0Bytes, _wl_block0);

    // The summary form tag wraps all remaining content up to the page end; its action is
    // refreshServersCmd and its name matches the request attribute the form was read from.
    SummaryTableFormTag summaryTableTag = null;
    int __summaryTableResult = 0;

    if (summaryTableTag == null) {
      summaryTableTag = new SummaryTableFormTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryTableTag);
    }
    summaryTableTag.setPageContext(pageContext);
    summaryTableTag.setParent(null);
    // The form's action is the same command used for sorting and server links, so submitting it
    // returns to the server detail action.
    summaryTableTag.setAction(refreshServersCmd);
    summaryTableTag.setName(formName);
    _activeTag = summaryTableTag;
    __summaryTableResult = summaryTableTag.doStartTag();

          // Same buffered-body pattern as the chart tag; every nested write goes through whichever
          // out and _bw are current after each push or pop.
          if (__summaryTableResult != Tag.SKIP_BODY) {
            try {
              if (__summaryTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
                summaryTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                summaryTableTag.doInitBody();
              }
              // Body of the form; it holds the snapshot row, the spacer, the header, the filter
              // and the server table in that order.
              do {
                _bw.write(_wl_block5Bytes, _wl_block5);

    // A newrowcell element holds the two-column snapshot and log table.
    Element rowCellTag = null;
    int __rowCellResult = 0;
    if (rowCellTag == null) {
      rowCellTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, rowCellTag);
    }
    rowCellTag.setPageContext(pageContext);
    rowCellTag.setParent(summaryTableTag);
    // Type newrowcell puts this content in its own row of the form layout.
    rowCellTag.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
    _activeTag = rowCellTag;
    __rowCellResult = rowCellTag.doStartTag();

          if (__rowCellResult != Tag.SKIP_BODY) {
            try {
              if (__rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
                rowCellTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                rowCellTag.doInitBody();
              }
              do {
                // Byte blocks and out.print calls interleave; out and _bw always refer to the same
                // writer, because every push and pop reassigns both together.
                _bw.write(_wl_block6Bytes, _wl_block6);
                // Icon paths are resolved for the request, so they can vary with the request
                // context.
                out.print(String.valueOf(Icon.ICON_SERVER_SNAP_SHOT.getNameWithFullPath(request)));
                _bw.write(_wl_block7Bytes, _wl_block7);
                out.print(String.valueOf(DashboardText.SERVER_SNAPSHOT_LABEL.get(request)));
                _bw.write(_wl_block8Bytes, _wl_block8);
                out.print(String.valueOf(Icon.ICON_SERVER_LOG_SUMMARY.getNameWithFullPath(request)));
                _bw.write(_wl_block7Bytes, _wl_block7);
                out.print(String.valueOf(logHeaderTitle));
                _bw.write(_wl_block9Bytes, _wl_block9);
                // top when the chart is present, center otherwise.
                out.print(String.valueOf(hasGraphicsToolkit ? "top" : "center"));
                _bw.write(_wl_block10Bytes, _wl_block10);
                out.print(String.valueOf(pieChartString));
                _bw.write(_wl_block11Bytes, _wl_block11);
	
              // Repeats the VIEW_DOMAIN_LOG check; without that permission the log cell gets only
              // a non-breaking space.
              if ( domainCmd.isCommandEnabled(request) ) { 
            
                _bw.write(_wl_block12Bytes, _wl_block12);
	
              // url is reset for each entry so a zero-count row never keeps the link from the
              // previous row.
              String url = null;
	      int idx = 0;
              for ( LogChannel.LogTypeInfo logInfo : logTypeInfos )
              {
                url = null;
                // Only entries with a positive count get a link, built by Utils.replaceParameter
                // from the form's log link, the parameter name filterby and the entry's severity
                // type; a zero count leaves url null.
                int count = logInfo.getCount();
                if (count > 0) {
                    url = Utils.replaceParameter(form.getLogLink(), "filterby", logInfo.getSeverityType() );
                }
	        // The link label carries the count formatted for the request locale, including zero.
	        String linkLabel = DashboardText.DASHBOARD_SERVER_LOG_MESSAGES.get(request, Utils.formatNumber(request.getLocale(), Integer.valueOf(count)));
                String cellClass = "nestWhite";
               	String cellHeight = "36";
                // Styles by position: the first row gets no_top with height 36, the last gets
                // no_bottom_border with 37, and the rest get nestWhite with 36. For three entries,
                // idx 0, 1 and 2 give no_top/36, nestWhite/36 and no_bottom_border/37. With one
                // entry the first check wins, so it gets no_top/36; an empty list writes no rows.
                if (idx == 0) {
                    cellClass = "no_top";
                } else if (idx == logTypeInfos.size() - 1) {
                    cellClass = "no_bottom_border";
                    cellHeight = "37";
                }
		// Incremented after the style choice so the checks above compare the current row's
		// position.
		idx++;
            
                _bw.write(_wl_block13Bytes, _wl_block13);
                out.print(String.valueOf(cellHeight));
                _bw.write(_wl_block14Bytes, _wl_block14);
                out.print(String.valueOf(cellClass));
                _bw.write(_wl_block15Bytes, _wl_block15);
                out.print(String.valueOf(logInfo.getImage()));
                _bw.write(_wl_block16Bytes, _wl_block16);
                out.print(String.valueOf(logInfo.getStyle()));
                _bw.write(_wl_block17Bytes, _wl_block17);
                out.print(String.valueOf(logInfo.getLabel()));
                _bw.write(_wl_block18Bytes, _wl_block18);
                out.print(String.valueOf(cellHeight));
                _bw.write(_wl_block19Bytes, _wl_block19);
                out.print(String.valueOf(cellClass));
                _bw.write(_wl_block20Bytes, _wl_block20);
	// A zero count prints the label as plain text, so no link to an empty log view is offered.
	if (count == 0) { 
            
                _bw.write(_wl_block21Bytes, _wl_block21);
                out.print(String.valueOf(linkLabel));
                _bw.write(_wl_block22Bytes, _wl_block22);
        } else { 
            
                // Positive counts print the label inside an anchor whose href is the filtered log
                // link.
                _bw.write(_wl_block23Bytes, _wl_block23);
                out.print(String.valueOf(url));
                _bw.write(_wl_block24Bytes, _wl_block24);
                out.print(String.valueOf(linkLabel));
                _bw.write(_wl_block25Bytes, _wl_block25);
        } 
            
                _bw.write(_wl_block26Bytes, _wl_block26);
	}
            
                // Closes the inner log table after the last entry.
                _bw.write(_wl_block27Bytes, _wl_block27);
  } else { 
            
                // Branch for users without the domain log permission.
                _bw.write(_wl_block28Bytes, _wl_block28);
 	} 
            
                _bw.write(_wl_block29Bytes, _wl_block29);

              } while (rowCellTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            finally {
              // Restores the enclosing writer after the snapshot row's body, even on failure.
              if (__rowCellResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
              }
            }
          }

          // The snapshot row element ends here; SKIP_PAGE stops the whole page.
          if ( rowCellTag.doEndTag() == Tag.SKIP_PAGE )
          {
            _activeTag = null;
            _releaseTags(pageContext, rowCellTag);
            return;
          }
          else {
            _activeTag = rowCellTag.getParent();
          }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, rowCellTag);
      rowCellTag.release();
      _bw.write(_wl_block5Bytes, _wl_block5);

      // Writes a 10-pixel spacer row. A true result means the spacer ended with SKIP_PAGE and has
      // already released its chain, so rendering stops here.
      if (writeNewRowSpacer(request,response,pageContext,_activeTag,summaryTableTag)) {
        return;
      }

      // Whitespace between the spacer and the header.
      _bw.write(_wl_block30Bytes, _wl_block30);
      _bw.write(_wl_block3Bytes, _wl_block3);
      // Header for the server table, placed inside the summary form.
      TaskPageHeader taskPageHeaderTag = null;
      int __taskPageHeaderResult = 0;

      if (taskPageHeaderTag == null) {
        taskPageHeaderTag = new TaskPageHeader();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
      }
      taskPageHeaderTag.setPageContext(pageContext);
      // One message key supplies the title, the icon title and the description.
      taskPageHeaderTag.setParent(summaryTableTag);
      taskPageHeaderTag.setIcon(Icon.ICON_SERVER_SUMMARY);
      taskPageHeaderTag.setTitle(ConsoleMessageBundle.DASHBOARD_TITLE_VIEW_SERVERS);
      taskPageHeaderTag.setIconTitle(ConsoleMessageBundle.DASHBOARD_TITLE_VIEW_SERVERS);
      taskPageHeaderTag.setDescription(ConsoleMessageBundle.DASHBOARD_TITLE_VIEW_SERVERS);
      // The class name drops the bottom border so the header joins the filter below it.
      taskPageHeaderTag.setClass((java.lang.String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class"));
      _activeTag = taskPageHeaderTag;
      __taskPageHeaderResult = taskPageHeaderTag.doStartTag();

      if ( taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, taskPageHeaderTag);
        return;
      }
      else {
        _activeTag = taskPageHeaderTag.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag);
      taskPageHeaderTag.release();
      _bw.write(_wl_block31Bytes, _wl_block31);

    // The filter tag sits between the header and the server table inside the form.
    ServerFilterTag serverFilterTag = null;
    int __serverFilterResult = 0;

    if (serverFilterTag == null) {
      serverFilterTag = new ServerFilterTag();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, serverFilterTag);
    }
    serverFilterTag.setPageContext(pageContext);
    serverFilterTag.setParent(summaryTableTag);
    // Passes the session filter, or a fresh default one, to the filter tag.
    serverFilterTag.setFilter(serverFilter);
    _activeTag = serverFilterTag;
    __serverFilterResult = serverFilterTag.doStartTag();

      if ( serverFilterTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, serverFilterTag);
        return;
      }
      else {
        _activeTag = serverFilterTag.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, serverFilterTag);
      serverFilterTag.release();
      _bw.write(_wl_block5Bytes, _wl_block5);

    // A second newrowcell element holds the server table.
    Element summaryRowTag = null;
    int __summaryRowResult = 0;
  if (summaryRowTag == null) {
    summaryRowTag = new Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryRowTag);
  }
  summaryRowTag.setPageContext(pageContext);
  summaryRowTag.setParent(summaryTableTag);
  // Same row type as the snapshot element, giving the table its own row.
  summaryRowTag.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
  _activeTag = summaryRowTag;
  __summaryRowResult = summaryRowTag.doStartTag();

        if (__summaryRowResult != Tag.SKIP_BODY) {
          try {
              if (__summaryRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  _bw = (weblogic.servlet.jsp.ByteWriter) out;
                  summaryRowTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  summaryRowTag.doInitBody();
              }
              do {
                  _bw.write(_wl_block32Bytes, _wl_block32);
      // Server table, a child of the row element, fed with the filtered server list.
      SimpleTableTag serverTableTag = null;
      int __serverTableResult = 0;

      if (serverTableTag == null) {
        serverTableTag = new SimpleTableTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, serverTableTag);
      }
      serverTableTag.setPageContext(pageContext);
      serverTableTag.setParent(summaryRowTag);
      // The id matches the one used to read maxrows. The table lists the filtered servers, pages
      // them by maxrows, uses refreshServersCmd for sort links and shows the NO_DATA_SERVER text
      // for a null or empty list.
      serverTableTag.setId(tableId);
      serverTableTag.setCollection(servers);
      serverTableTag.setMaxRows(maxrows);
      serverTableTag.setSortLink(refreshServersCmd);
      serverTableTag.setNullOrEmptyString(Text.NO_DATA_SERVER.get(request));
      // The table submits the enclosing form named formName.
      serverTableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
      serverTableTag.setFormName(formName);
      // Preferences and summary mode are switched on; the column preference values below are set
      // to either required or show.
      serverTableTag.setPreferences(Boolean.valueOf(StringUtils.valueOf("true")));
      serverTableTag.setSummary(Boolean.valueOf(StringUtils.valueOf("true")));
      _activeTag = serverTableTag;
      __serverTableResult = serverTableTag.doStartTag();

          if (__serverTableResult != Tag.SKIP_BODY) {
            try {
              if (__serverTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
                serverTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                serverTableTag.doInitBody();
              }
              do {
                _bw.write(_wl_block33Bytes, _wl_block33);
        // Columns are emitted in display order: name, health, cluster, machine, state and uptime.
        SimpleColumnTag nameColumnTag = null;
        int __nameColumnResult = 0;

        if (nameColumnTag == null) {
          nameColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, nameColumnTag);
        }
        nameColumnTag.setPageContext(pageContext);
        nameColumnTag.setParent(serverTableTag);
        // Name column on serverName: size 40, required, sorted ascending and rendered through
        // hrefDelegate, which also holds its header key.
        nameColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("serverName", java.lang.String.class, "attribute"));
        nameColumnTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
        nameColumnTag.setDelegate(hrefDelegate);
        nameColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
        nameColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        _activeTag = nameColumnTag;
        __nameColumnResult = nameColumnTag.doStartTag();

        if ( nameColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, nameColumnTag);
          return;
        }
        else {
          _activeTag = nameColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
        nameColumnTag.release();
                _bw.write(_wl_block33Bytes, _wl_block33);
        // Health column; its header key also comes from its delegate.
        SimpleColumnTag healthColumnTag = null;
        int __healthColumnResult = 0;

        if (healthColumnTag == null) {
          healthColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, healthColumnTag);
        }
        healthColumnTag.setPageContext(pageContext);
        healthColumnTag.setParent(serverTableTag);
        // Reads serverMonitoringHealth and renders through iconTextDelegate, which uses the
        // localized labels stored by the loop near the top.
        healthColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("serverMonitoringHealth", java.lang.String.class, "attribute"));
        healthColumnTag.setDelegate(iconTextDelegate);
        healthColumnTag.setAlign((java.lang.String)JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
        healthColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("required", java.lang.String.class, "preference"));
        // This is the only column with filtering switched on.
        healthColumnTag.setFilter(Boolean.valueOf(StringUtils.valueOf("true")));
        healthColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        _activeTag = healthColumnTag;
        __healthColumnResult = healthColumnTag.doStartTag();

        if ( healthColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, healthColumnTag);
          return;
        }
        else {
          _activeTag = healthColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, healthColumnTag);
        healthColumnTag.release();
                _bw.write(_wl_block33Bytes, _wl_block33);
        // Cluster column with an explicit header, size 40 and preference show.
        SimpleColumnTag clusterColumnTag = null;
        int __clusterColumnResult = 0;

        if (clusterColumnTag == null) {
          clusterColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, clusterColumnTag);
        }
        clusterColumnTag.setPageContext(pageContext);
        clusterColumnTag.setParent(serverTableTag);
        // Reads clusterName, sorted ascending.
        clusterColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("clusterName", java.lang.String.class, "attribute"));
        clusterColumnTag.setHeader(ConsoleMessageBundle.DASHBOARD_COL_HDR_CLUSTER_NAME);
        clusterColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        clusterColumnTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
        clusterColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
        _activeTag = clusterColumnTag;
        __clusterColumnResult = clusterColumnTag.doStartTag();

        if ( clusterColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, clusterColumnTag);
          return;
        }
        else {
          _activeTag = clusterColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, clusterColumnTag);
        clusterColumnTag.release();
                _bw.write(_wl_block33Bytes, _wl_block33);
        SimpleColumnTag machineColumnTag = null;
        int __machineColumnResult = 0;

        if (machineColumnTag == null) {
          machineColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, machineColumnTag);
        }
        machineColumnTag.setPageContext(pageContext);
        machineColumnTag.setParent(serverTableTag);
        // Machine column on machineName, with the same settings as the cluster column.
        machineColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("machineName", java.lang.String.class, "attribute"));
        machineColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        machineColumnTag.setHeader(ConsoleMessageBundle.DASHBOARD_COL_HDR_MACHINE_NAME);
        machineColumnTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
        machineColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
        _activeTag = machineColumnTag;
        __machineColumnResult = machineColumnTag.doStartTag();

        if ( machineColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, machineColumnTag);
          return;
        }
        else {
          _activeTag = machineColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, machineColumnTag);
        machineColumnTag.release();
                _bw.write(_wl_block33Bytes, _wl_block33);
        SimpleColumnTag stateColumnTag = null;
        int __stateColumnResult = 0;

        if (stateColumnTag == null) {
          stateColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, stateColumnTag);
        }
        stateColumnTag.setPageContext(pageContext);
        stateColumnTag.setParent(serverTableTag);
        // State column on i18nStringForServerState, with an explicit header and preference show.
        stateColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("i18nStringForServerState", java.lang.String.class, "attribute"));
        stateColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        stateColumnTag.setHeader(ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_STATE);
        stateColumnTag.setSize(Integer.valueOf(StringUtils.valueOf("40")));
        stateColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
        _activeTag = stateColumnTag;
        __stateColumnResult = stateColumnTag.doStartTag();

        if ( stateColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, stateColumnTag);
          return;
        }
        else {
          _activeTag = stateColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, stateColumnTag);
        stateColumnTag.release();
                _bw.write(_wl_block33Bytes, _wl_block33);
        // Uptime column, the last column in the table.
        SimpleColumnTag uptimeColumnTag = null;
        int __uptimeColumnResult = 0;

        if (uptimeColumnTag == null) {
          uptimeColumnTag = new SimpleColumnTag();
          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, uptimeColumnTag);
        }
        uptimeColumnTag.setPageContext(pageContext);
        uptimeColumnTag.setParent(serverTableTag);
        // Reads serverUpTime; unlike the other columns, no size is set.
        uptimeColumnTag.setAttribute((java.lang.String)JspRuntimeUtils.convertType("serverUpTime", java.lang.String.class, "attribute"));
        uptimeColumnTag.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
        uptimeColumnTag.setHeader(ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_UPTIME);
        uptimeColumnTag.setPreference((java.lang.String)JspRuntimeUtils.convertType("show", java.lang.String.class, "preference"));
        _activeTag = uptimeColumnTag;
        __uptimeColumnResult = uptimeColumnTag.doStartTag();

        if ( uptimeColumnTag.doEndTag() == Tag.SKIP_PAGE )
        {

          _activeTag = null;
          _releaseTags(pageContext, uptimeColumnTag);
          return;
        }
        else {
          _activeTag = uptimeColumnTag.getParent();
        }
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, uptimeColumnTag);
        uptimeColumnTag.release();
                // Trailing whitespace of the table body.
                _bw.write(_wl_block34Bytes, _wl_block34);

              } while (serverTableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            finally {
              if (__serverTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
              }
            }
          }

      // The table ends after its columns; SKIP_PAGE here releases the table, the row element and
      // the form.
      if ( serverTableTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, serverTableTag);
        return;
      }
      else {
        _activeTag = serverTableTag.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, serverTableTag);
      serverTableTag.release();
      // Whitespace after the table inside the row element.
      _bw.write(_wl_block3Bytes, _wl_block3);

              } while (summaryRowTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          finally {
            if (__summaryRowResult == BodyTag.EVAL_BODY_BUFFERED) {
              out = pageContext.popBody();
              _bw = (weblogic.servlet.jsp.ByteWriter) out;
            }
          }
        }

          // End of the row element that holds the table.
          if ( summaryRowTag.doEndTag() == Tag.SKIP_PAGE )
          {

            _activeTag = null;
            _releaseTags(pageContext, summaryRowTag);
            return;
          }
          else {
            _activeTag = summaryRowTag.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryRowTag);
          summaryRowTag.release();
 
              // Trailing newlines of the form body.
              _bw.write(_wl_block1Bytes, _wl_block1);

              } while (summaryTableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            finally {
              if (__summaryTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                _bw = (weblogic.servlet.jsp.ByteWriter) out;
              }
            }
          }

    // The summary form ends after all its nested content; SKIP_PAGE here also ends the page before
    // the closing tag is written.
    if ( summaryTableTag.doEndTag() == Tag.SKIP_PAGE )
          {

            _activeTag = null;
            _releaseTags(pageContext, summaryTableTag);
            return;
          }
          else {
            _activeTag = summaryTableTag.getParent();
          }
          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryTableTag);
          summaryTableTag.release();

      // Separates the form from the page end.
      _bw.write(_wl_block0Bytes, _wl_block0);

      // Writes the closing page tag with no parent; the trailing newline is written only if it did
      // not end with SKIP_PAGE, and in either case the method then returns.
      if (!writePageEnd(request,response,pageContext,_activeTag,null)) {
                    
      _bw.write(_wl_block1Bytes, _wl_block1);

    }
  }
  catch (Throwable ex) {
    // SkipPageException ends the request quietly with whatever had been written so far.
    if (ex instanceof javax.servlet.jsp.SkipPageException)
      ;
    else {
      // Pops pushed body writers until the outermost writer is current again, so the error output
      // does not land in a tag's BodyContent.
      while (out != null && out != topOut)
        out = pageContext.popBody();

      // Releases the tag that was active when the error happened, and its ancestors; after a
      // top-level tag finishes normally, _activeTag is null and nothing is released.
      _releaseTags(pageContext, _activeTag);
      // Passes the exception to the page context, which sends it to the error page given to
      // getPageContext.
      pageContext.handlePageException(ex);
    }
  }
}

/**
 * Renders a spacer row element of height 10 under the given parent. It returns true when the
 * element ended with SKIP_PAGE, after releasing its chain, so the caller stops; false means it was
 * released normally. Assignments to _activeTag change only this parameter, never the caller's
 * variable.
 */
private boolean writeNewRowSpacer(
            javax.servlet.ServletRequest request,
            javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext,
            javax.servlet.jsp.tagext.JspTag _activeTag, javax.servlet.jsp.tagext.JspTag parent)
    throws Throwable {

    Element spacerTag = null;
    int __spacerResult = 0;
    if (spacerTag == null) {
      spacerTag = new Element();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, spacerTag);
    }
    spacerTag.setPageContext(pageContext);
    // parent must be a classic Tag; the caller passes summaryTableTag.
    spacerTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    spacerTag.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
    // A height of 10 makes this a thin spacing row between the snapshot and the header.
    spacerTag.setHeight((java.lang.String)JspRuntimeUtils.convertType("10", java.lang.String.class, "height"));
    _activeTag = spacerTag;
    __spacerResult = spacerTag.doStartTag();

      if ( spacerTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, spacerTag);
        return true;
      }
      else {
        _activeTag = spacerTag.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, spacerTag);
      spacerTag.release();

    // false tells the caller to keep rendering.
    return false;
}

/**
 * Renders the closing page tag with the same contract as writeNewRowSpacer: true means it ended
 * with SKIP_PAGE and was released together with its ancestors.
 */
private boolean writePageEnd(
            javax.servlet.ServletRequest request,
            javax.servlet.ServletResponse response,
            javax.servlet.jsp.PageContext pageContext,
            javax.servlet.jsp.tagext.JspTag _activeTag, javax.servlet.jsp.tagext.JspTag parent)
    throws Throwable {

    PageEnd pageEndTag = null;
    int __pageEndResult = 0;
    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    // The caller passes null, so on SKIP_PAGE only this tag is released.
    pageEndTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _activeTag = pageEndTag;
    __pageEndResult = pageEndTag.doStartTag();

      if ( pageEndTag.doEndTag() == Tag.SKIP_PAGE )
      {

        _activeTag = null;
        _releaseTags(pageContext, pageEndTag);
        return true;
      }
      else {
        _activeTag = pageEndTag.getParent();
      }
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
      pageEndTag.release();

    // false means the tag completed normally and was released here.
    return false;
}
}

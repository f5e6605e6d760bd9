/*
 * Renders the dashboard settings page as a sequence of custom tags: a page start, then a task
 * header. The header wraps a form whose action is the update-settings command, two labelled menu
 * rows for the refresh interval and the alert history duration, a new-row element and a submit
 * button, and the page ends with a page-end tag. _jspService drives the whole flow, writing fixed
 * whitespace and HTML comments from pre-encoded byte blocks between tag calls, and reads the
 * current choices from a form object that must already be stored in a request attribute. Each tag
 * is created, given its page context and parent, run through its start, body and end calls, and
 * then released. _activeTag tracks the innermost open tag so that a failure can release the open
 * chain. _isStale and _staticIsStale let the servlet context, acting as a StaleChecker, report
 * whether the Settings.jsp resource is stale.
 */
package jsp_servlet._jsp._dashboard._config;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.DashboardConfigForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
 * Holds the static text and byte blocks and the tag helpers, and implements StaleIndicator so its
 * staleness can be queried through _isStale.
 */
@SuppressWarnings("all")
public final class __settings extends JspBase implements StaleIndicator {

  /**
   * Walks from t up through getParent, calling preDestroy on every tag and release on classic Tag
   * instances; a SimpleTag is only stepped past to its parent. A null t does nothing, which covers
   * failures raised while no tag is open.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag t1 = (Tag) t;
        t = t1.getParent();
        // Exceptions from release are swallowed so that one failing tag does not stop the walk
        // from reaching the outer tags.
        try {
        	t1.release();
        } catch (Exception ignore) { }              
      } else {
        SimpleTag st = (SimpleTag) t;
        t = st.getParent();
      }
    }
  }

  public boolean _isStale() {
    // Casts the servlet context to StaleChecker, so a context that does not implement that
    // interface makes this throw ClassCastException.
    boolean stale = __settings._staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    return stale;
  }


  public static boolean _staticIsStale(StaleChecker checker) {
    // Reports stale only when the checker says so for this resource path, checked against the
    // stamp, version string and zone passed with it.
    if (checker.isResourceStale("/jsp/dashboard/config/Settings.jsp",1354205243000L, "10.3.6.0","PST8PDT")) return true;
    return false;
  }
  /**
   * Cleared by toBytes when the encoding is unsupported. It is declared above the byte blocks
   * because static fields initialise in textual order, and a later declaration would reset it to
   * true after toBytes had cleared it.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Used both to pre-encode the blocks and to set up the writer for each request. It is not a
   * compile-time constant, so it must sit above the blocks, or it would still be null when toBytes
   * runs.
   */
  private static final String originalEncoding = "UTF-8".intern();

  private static byte[] toBytes(String s) {
    // Returns the text's bytes in originalEncoding; if the encoding is unsupported, it returns
    // null and clears encodedBytesOk, which _jspService then hands to the writer.
    try { return s.getBytes(originalEncoding); } catch (UnsupportedEncodingException ue) {encodedBytesOk = false; return null; }
 }

  /**
   * Each text block is paired with its bytes, encoded once at class load, and write receives both
   * forms. Blocks are reused wherever the same whitespace recurs, so htmlBlock0 and htmlBlock1 are
   * written many times.
   */
  private static final String htmlBlock0 = "\n\n";
  private static final byte[] htmlBlock0Bytes = toBytes(htmlBlock0);
  private static final String htmlBlock1 = "\n";
  private static final byte[] htmlBlock1Bytes = toBytes(htmlBlock1);
  private static final String htmlBlock2 = "\n                 \n";
  private static final byte[] htmlBlock2Bytes = toBytes(htmlBlock2);
  private static final String htmlBlock3 = "\n        <!--  form table  -->\n        ";
  private static final byte[] htmlBlock3Bytes = toBytes(htmlBlock3);
  private static final String htmlBlock4 = "\n\n            <!-- the Dashboard Refresh Interval -->\n            ";
  private static final byte[] htmlBlock4Bytes = toBytes(htmlBlock4);
  private static final String htmlBlock5 = "\n\n                ";
  private static final byte[] htmlBlock5Bytes = toBytes(htmlBlock5);
  private static final String htmlBlock6 = "\n\n            ";
  private static final byte[] htmlBlock6Bytes = toBytes(htmlBlock6);
  private static final String htmlBlock7 = "\n\n            <!-- the Alert history interval rate-->\n            ";
  private static final byte[] htmlBlock7Bytes = toBytes(htmlBlock7);
  private static final String htmlBlock8 = "\n        ";
  private static final byte[] htmlBlock8Bytes = toBytes(htmlBlock8);
  private static final String htmlBlock9 = "\n\n        ";
  private static final byte[] htmlBlock9Bytes = toBytes(htmlBlock9);
  private static final String htmlBlock10 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] htmlBlock10Bytes = toBytes(htmlBlock10);

  private static JspFunctionMapper functionMapper;

  static {
    // Fetched once when the class loads and shared by every request.
    functionMapper = JspFunctionMapper.getInstance();
  }

  /**
   * Emits the page in document order. After each tag, if its doEndTag answers SKIP_PAGE, the
   * method returns early and the rest of the page is left unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    JspTag _activeTag = null;
    // The arguments give the error page that handlePageException uses, ask for a session, and set
    // an 8192-byte buffer with auto-flush.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response,"/jsp/main/ErrorPage.jsp", true, 8192, true);
    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The blocks are written as byte arrays together with their text, so the page writer must be a
    // ByteWriter. This cast runs before the try, so a mismatch is not routed to the error page.
    ByteWriter __bw = (ByteWriter)out;
    __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so that the catch block can pop body contents until out is back at the page writer.
    JspWriter __orig_out = out;
    request.getSession(true);

    try {
      response.setContentType("text/html;charset=UTF-8");
      __bw.write(htmlBlock0Bytes, htmlBlock0);
      __bw.write(htmlBlock1Bytes, htmlBlock1);
      __bw.write(htmlBlock2Bytes, htmlBlock2);
      __bw.write(htmlBlock0Bytes, htmlBlock0);
      __bw.write(htmlBlock1Bytes, htmlBlock1);
      __bw.write(htmlBlock1Bytes, htmlBlock1);
      __bw.write(htmlBlock1Bytes, htmlBlock1);
      __bw.write(htmlBlock1Bytes, htmlBlock1);
      __bw.write(htmlBlock0Bytes, htmlBlock0);

 // The same id names the request attribute holding the form, the form tag and the submit button's
 // target form, so all three must change together.
 String formId = "dashboardConfigForm";
 PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
 // The instance label follows the '&' and the override parameter is concatenated straight onto it,
 // so a label such as p1 yields ...&p1_actionOverride=/com/bea/... as the update URL.
 String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
 String riUpdUrl = urlPrefix +
     "_actionOverride=/com/bea/alsb/console/dashboard/pageflow/config/updateDashboardSettings";

 // The form must be stored in the request under formId before this page runs. If it is missing,
 // form is null, the first form getter below throws, and the catch block passes the exception to
 // the error page.
 DashboardConfigForm form = (DashboardConfigForm) request.getAttribute(formId);
 // One command, tied to the SET_DASHBOARD_SETTINGS authorization constant, serves as both the form
 // action and the submit button's command.
 CommandId updCommandId = new CommandId(riUpdUrl, null, false,
                                      AuthorizationConstants.SET_DASHBOARD_SETTINGS);


      __bw.write(htmlBlock0Bytes, htmlBlock0);
      

    JspTag __jsptag_0 = null;
    int __jsptag_0_i = 0;
    // __jsptag_0 is null on this path, so the conditional always builds a new PageStart and the
    // injection below always runs; every tag in this file follows the same pattern.
    PageStart __jsptag_0_s = __jsptag_0 == null ? new PageStart() : (PageStart) __jsptag_0;
    if (__jsptag_0 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_0_s);
    __jsptag_0_s.setPageContext(pageContext);
    __jsptag_0_s.setParent(null);
    __jsptag_0_s.setBrowserTitle(DashboardText.DASHBOARD_SETTINGS);
    __jsptag_0_s.setJspId("Dashboard_Settings");
    __jsptag_0 = _activeTag = __jsptag_0_s;
    // The counter starts at 0, so doStartTag is always called. The start result is not used to run
    // a body, and doEndTag follows at once.
    if (__jsptag_0_i == 0)
      __jsptag_0_i = __jsptag_0_s.doStartTag();
    // SKIP_PAGE from an end tag releases that tag and its ancestors and returns, so no later
    // markup is written.
    if (__jsptag_0_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_0_s);
      return;
    }
    // _activeTag moves back to the parent before the tag is destroyed and released, so the catch
    // block does not release this tag a second time.
    _activeTag = __jsptag_0_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_0_s);
    __jsptag_0_s.release();
    

      __bw.write(htmlBlock0Bytes, htmlBlock0);
      

    JspTag __jsptag_1 = null;
    int __jsptag_1_i = 0;
    TaskPageHeader __jsptag_1_s = __jsptag_1 == null ? new TaskPageHeader() : (TaskPageHeader) __jsptag_1;
    if (__jsptag_1 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_1_s);
    __jsptag_1_s.setPageContext(pageContext);
    __jsptag_1_s.setParent(null);
    __jsptag_1_s.setIcon(Icon.DASHBOARD_SETTINGS_16);
    __jsptag_1_s.setTitle(DashboardText.DASHBOARD_SETTINGS.get(request));
    __jsptag_1_s.setDescription(DashboardText.DASHBOARD_SETTINGS.get(request));
    __jsptag_1_s.setClass((String)JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));
    __jsptag_1 = _activeTag = __jsptag_1_s;
    if (__jsptag_1_i == 0)
      __jsptag_1_i = __jsptag_1_s.doStartTag();
    // When the tag asks for its body, the nested content runs. EVAL_BODY_BUFFERED also redirects
    // out and __bw to a fresh BodyContent, and the finally block pops it only in that case, which
    // keeps pushes and pops paired.
    if (__jsptag_1_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_1_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_1_s.setBodyContent((BodyContent) out);
          __jsptag_1_s.doInitBody();
        }
        // Repeats the whole nested form while the header's doAfterBody answers EVAL_BODY_AGAIN.
        // Each pass builds new child tags because they are created inside the loop.
        do {
      __bw.write(htmlBlock0Bytes, htmlBlock0);
      

    JspTag __jsptag_2 = null;
    int __jsptag_2_i = 0;
    SimpleFormTag __jsptag_2_s = __jsptag_2 == null ? new SimpleFormTag() : (SimpleFormTag) __jsptag_2;
    if (__jsptag_2 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_2_s);
    __jsptag_2_s.setPageContext(pageContext);
    // The header is the form's parent, so a SKIP_PAGE from the form releases the form and then the
    // header through _releaseTags.
    __jsptag_2_s.setParent(__jsptag_1_s);
    __jsptag_2_s.setAction(updCommandId);
    __jsptag_2_s.setName(formId);
    __jsptag_2_s.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
    __jsptag_2 = _activeTag = __jsptag_2_s;
    if (__jsptag_2_i == 0)
      __jsptag_2_i = __jsptag_2_s.doStartTag();
    if (__jsptag_2_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_2_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_2_s.setBodyContent((BodyContent) out);
          __jsptag_2_s.doInitBody();
        }
        do {
      // Goes to the response, or to the buffered body content if a tag above asked for buffering.
      __bw.write(htmlBlock3Bytes, htmlBlock3);
      

    JspTag __jsptag_3 = null;
    int __jsptag_3_i = 0;
    FormTable __jsptag_3_s = __jsptag_3 == null ? new FormTable() : (FormTable) __jsptag_3;
    if (__jsptag_3 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_3_s);
    __jsptag_3_s.setPageContext(pageContext);
    // The table is nested in the form, and both rows below name this table as their parent.
    __jsptag_3_s.setParent(__jsptag_2_s);
    __jsptag_3 = _activeTag = __jsptag_3_s;
    if (__jsptag_3_i == 0)
      __jsptag_3_i = __jsptag_3_s.doStartTag();
    if (__jsptag_3_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_3_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_3_s.setBodyContent((BodyContent) out);
          __jsptag_3_s.doInitBody();
        }
        do {
      __bw.write(htmlBlock4Bytes, htmlBlock4);
      

    JspTag __jsptag_4 = null;
    int __jsptag_4_i = 0;
    SimpleFormRow __jsptag_4_s = __jsptag_4 == null ? new SimpleFormRow() : (SimpleFormRow) __jsptag_4;
    if (__jsptag_4 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_4_s);
    __jsptag_4_s.setPageContext(pageContext);
    __jsptag_4_s.setParent(__jsptag_3_s);
    // The row and its menu element share the name refreshInterval.
    __jsptag_4_s.setName("refreshInterval");
    __jsptag_4_s.setLabel(DashboardText.DASHBOARD_REFRESH_RATE);
    __jsptag_4_s.setDescription(DashboardText.DASHBOARD_REFRESH_RATE_HELP.get(request));
    __jsptag_4_s.setStyleLabel((String)JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
    __jsptag_4 = _activeTag = __jsptag_4_s;
    if (__jsptag_4_i == 0)
      __jsptag_4_i = __jsptag_4_s.doStartTag();
    if (__jsptag_4_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_4_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_4_s.setBodyContent((BodyContent) out);
          __jsptag_4_s.doInitBody();
        }
        do {
      __bw.write(htmlBlock5Bytes, htmlBlock5);
      

    JspTag __jsptag_5 = null;
    int __jsptag_5_i = 0;
    Element __jsptag_5_s = __jsptag_5 == null ? new Element() : (Element) __jsptag_5;
    if (__jsptag_5 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_5_s);
    __jsptag_5_s.setPageContext(pageContext);
    __jsptag_5_s.setParent(__jsptag_4_s);
    __jsptag_5_s.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
    __jsptag_5_s.setName("refreshInterval");
    // The options come from the form's choice list, and the stored refresh interval is passed as
    // the only checked value.
    __jsptag_5_s.setList(form.getChoiceList());
    __jsptag_5_s.setSize(Integer.valueOf(StringUtils.valueOf("1")));
    __jsptag_5_s.setCheckedValues(Collections.singletonList(form.getRefreshInterval()));
    __jsptag_5 = _activeTag = __jsptag_5_s;
    if (__jsptag_5_i == 0)
      __jsptag_5_i = __jsptag_5_s.doStartTag();
    // An Element here has no body handling, so doEndTag is called right after doStartTag.
    if (__jsptag_5_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_5_s);
      return;
    }
    _activeTag = __jsptag_5_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_5_s);
    __jsptag_5_s.release();
    

      __bw.write(htmlBlock6Bytes, htmlBlock6);
        } while (__jsptag_4_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    // Pops only if this row pushed, using the start result saved in __jsptag_4_i.
	    if (__jsptag_4_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    // The end of the first row; a SKIP_PAGE here releases the row, table, form and header in that
    // order.
    if (__jsptag_4_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_4_s);
      return;
    }
    _activeTag = __jsptag_4_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_4_s);
    __jsptag_4_s.release();
    

      __bw.write(htmlBlock7Bytes, htmlBlock7);
      

    JspTag __jsptag_6 = null;
    int __jsptag_6_i = 0;
    SimpleFormRow __jsptag_6_s = __jsptag_6 == null ? new SimpleFormRow() : (SimpleFormRow) __jsptag_6;
    if (__jsptag_6 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_6_s);
    __jsptag_6_s.setPageContext(pageContext);
    // This second row is a sibling of the refresh row under the same table.
    __jsptag_6_s.setParent(__jsptag_3_s);
    __jsptag_6_s.setName("alertHistoryDuration");
    __jsptag_6_s.setLabel(DashboardText.DASHBOARD_ALERT_HISTORY_DURATION);
    __jsptag_6_s.setDescription(DashboardText.DASHBOARD_ALERT_HISTORY_DURATION_HELP.get(request));
    __jsptag_6_s.setStyleLabel((String)JspRuntimeUtils.convertType("formlabel_normal", String.class, "styleLabel"));
    __jsptag_6 = _activeTag = __jsptag_6_s;
    if (__jsptag_6_i == 0)
      __jsptag_6_i = __jsptag_6_s.doStartTag();
    if (__jsptag_6_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_6_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_6_s.setBodyContent((BodyContent) out);
          __jsptag_6_s.doInitBody();
        }
        do {
      __bw.write(htmlBlock5Bytes, htmlBlock5);
      

    JspTag __jsptag_7 = null;
    int __jsptag_7_i = 0;
    Element __jsptag_7_s = __jsptag_7 == null ? new Element() : (Element) __jsptag_7;
    if (__jsptag_7 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_7_s);
    __jsptag_7_s.setPageContext(pageContext);
    __jsptag_7_s.setParent(__jsptag_6_s);
    __jsptag_7_s.setType((String)JspRuntimeUtils.convertType("menu", String.class, "type"));
    __jsptag_7_s.setName("alertHistoryDuration");
    // The options come from the form's duration list, and the stored duration is passed as the
    // only checked value.
    __jsptag_7_s.setList(form.getAlertHistoryDurationList());
    __jsptag_7_s.setSize(Integer.valueOf(StringUtils.valueOf("1")));
    __jsptag_7_s.setCheckedValues(Collections.singletonList(form.getAlertHistoryDuration()));
    __jsptag_7 = _activeTag = __jsptag_7_s;
    if (__jsptag_7_i == 0)
      __jsptag_7_i = __jsptag_7_s.doStartTag();
    if (__jsptag_7_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_7_s);
      return;
    }
    _activeTag = __jsptag_7_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_7_s);
    __jsptag_7_s.release();
    

      __bw.write(htmlBlock6Bytes, htmlBlock6);
        } while (__jsptag_6_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    if (__jsptag_6_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    if (__jsptag_6_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_6_s);
      return;
    }
    _activeTag = __jsptag_6_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_6_s);
    __jsptag_6_s.release();
    

      __bw.write(htmlBlock8Bytes, htmlBlock8);
        } while (__jsptag_3_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    if (__jsptag_3_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    // Closing the table lets the new-row element and the buttons below attach directly to the
    // form.
    if (__jsptag_3_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_3_s);
      return;
    }
    _activeTag = __jsptag_3_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_3_s);
    __jsptag_3_s.release();
    

      __bw.write(htmlBlock9Bytes, htmlBlock9);
      // A true return means the new-row element's end tag asked to skip the page, so the service
      // method stops here as well.
      if (writeNewRow(request, response, pageContext, _activeTag, __jsptag_2_s))
        return;

      __bw.write(htmlBlock10Bytes, htmlBlock10);
      

    JspTag __jsptag_8 = null;
    int __jsptag_8_i = 0;
    Element __jsptag_8_s = __jsptag_8 == null ? new Element() : (Element) __jsptag_8;
    if (__jsptag_8 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_8_s);
    __jsptag_8_s.setPageContext(pageContext);
    // This include-type element also hangs off the form and wraps the submit button.
    __jsptag_8_s.setParent(__jsptag_2_s);
    __jsptag_8_s.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
    __jsptag_8 = _activeTag = __jsptag_8_s;
    if (__jsptag_8_i == 0)
      __jsptag_8_i = __jsptag_8_s.doStartTag();
    if (__jsptag_8_i != BodyTag.SKIP_BODY) {
      try {
        if (__jsptag_8_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          __bw = (ByteWriter)out;
          __jsptag_8_s.setBodyContent((BodyContent) out);
          __jsptag_8_s.doInitBody();
        }
        do {
      __bw.write(htmlBlock6Bytes, htmlBlock6);
      

    JspTag __jsptag_9 = null;
    int __jsptag_9_i = 0;
    SubmitButton __jsptag_9_s = __jsptag_9 == null ? new SubmitButton() : (SubmitButton) __jsptag_9;
    if (__jsptag_9 == null)
      DependencyInjectionHelper.inject(pageContext, __jsptag_9_s);
    __jsptag_9_s.setPageContext(pageContext);
    __jsptag_9_s.setParent(__jsptag_8_s);
    // The button targets the same form id and carries the same update command as the form.
    __jsptag_9_s.setForm(formId);
    __jsptag_9_s.setLabel(Text.UPDATE);
    __jsptag_9_s.setName("update");
    __jsptag_9_s.setCommand(updCommandId);
    __jsptag_9 = _activeTag = __jsptag_9_s;
    if (__jsptag_9_i == 0)
      __jsptag_9_i = __jsptag_9_s.doStartTag();
    if (__jsptag_9_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_9_s);
      return;
    }
    _activeTag = __jsptag_9_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_9_s);
    __jsptag_9_s.release();
    

      __bw.write(htmlBlock8Bytes, htmlBlock8);
        } while (__jsptag_8_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    if (__jsptag_8_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    if (__jsptag_8_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_8_s);
      return;
    }
    _activeTag = __jsptag_8_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_8_s);
    __jsptag_8_s.release();
    

      __bw.write(htmlBlock1Bytes, htmlBlock1);
        } while (__jsptag_2_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    if (__jsptag_2_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    // Ending the form closes everything nested in it before the header's body pass finishes.
    if (__jsptag_2_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_2_s);
      return;
    }
    _activeTag = __jsptag_2_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_2_s);
    __jsptag_2_s.release();
    

      __bw.write(htmlBlock1Bytes, htmlBlock1);
        } while (__jsptag_1_s.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      } finally {
	    if (__jsptag_1_i == BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.popBody();
          __bw = (ByteWriter)out;
        }
      }
    }
    if (__jsptag_1_s.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, __jsptag_1_s);
      return;
    }
    _activeTag = __jsptag_1_s.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag_1_s);
    __jsptag_1_s.release();
    

      __bw.write(htmlBlock0Bytes, htmlBlock0);
      // PageEnd is a top-level tag, and a true return stops the method like any other SKIP_PAGE.
      if (writePageEnd(request, response, pageContext, _activeTag, null))
        return;
      __bw.write(htmlBlock1Bytes, htmlBlock1);
    } catch (Throwable e) {
      // SkipPageException ends the request quietly. Any other throwable first pops every body
      // content still pushed, then releases the open tag chain, and then reaches
      // handlePageException with the error page set when the page context was created.
      if (!(e instanceof SkipPageException)){
          while (out != null && out != __orig_out) out = pageContext.popBody();
        _releaseTags(pageContext,_activeTag);
        pageContext.handlePageException(e);
      }
    }
   }



  /**
   * Builds a newrow Element with hspace 10 under the given form tag, runs its start and end calls
   * and releases it. It returns true only when doEndTag answers SKIP_PAGE, after releasing the
   * element and its ancestors. _activeTag is a parameter here, so assigning it leaves the caller's
   * tracker unchanged.
   */
  private boolean writeNewRow(ServletRequest request, ServletResponse response, PageContext __pageContext, JspTag _activeTag, SimpleFormTag __jsptag_2_s) throws Throwable {
    JspTag __jsptag_11_s = null;
    int __jsptag_11_i = 0;
    // Reads the writer from the page context at call time, so it is whichever writer is current,
    // including a pushed body content.
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;
    

    Element __jsptag_11_s2 = __jsptag_11_s == null ? new Element() : (Element) __jsptag_11_s;
    if (__jsptag_11_s == null)
      DependencyInjectionHelper.inject(__pageContext, __jsptag_11_s2);
    __jsptag_11_s2.setPageContext(__pageContext);
    __jsptag_11_s2.setParent(__jsptag_2_s);
    __jsptag_11_s2.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __jsptag_11_s2.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    __jsptag_11_s = _activeTag = __jsptag_11_s2;
    if (__jsptag_11_i == 0)
      __jsptag_11_i = __jsptag_11_s2.doStartTag();
    if (__jsptag_11_s2.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(__pageContext, __jsptag_11_s2);
      return true;
    }
    _activeTag = __jsptag_11_s2.getParent();
    DependencyInjectionHelper.preDestroy(__pageContext, __jsptag_11_s2);
    __jsptag_11_s2.release();
    return false;
  }

  /**
   * Runs the same create, start, end and release sequence for a PageEnd tag, which always gets a
   * null parent whatever the parent argument holds.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext __pageContext, JspTag _activeTag, JspTag parent) throws Throwable {
    JspTag __jsptag_12_s = null;
    int __jsptag_12_i = 0;
    JspWriter out = __pageContext.getOut();
    ByteWriter __bw = (ByteWriter)out;
    

    PageEnd __jsptag_12_s2 = __jsptag_12_s == null ? new PageEnd() : (PageEnd) __jsptag_12_s;
    if (__jsptag_12_s == null)
      DependencyInjectionHelper.inject(__pageContext, __jsptag_12_s2);
    __jsptag_12_s2.setPageContext(__pageContext);
    __jsptag_12_s2.setParent(null);
    __jsptag_12_s = _activeTag = __jsptag_12_s2;
    if (__jsptag_12_i == 0)
      __jsptag_12_i = __jsptag_12_s2.doStartTag();
    // With a null parent, a SKIP_PAGE here releases only PageEnd itself before returning true.
    if (__jsptag_12_s2.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(__pageContext, __jsptag_12_s2);
      return true;
    }
    _activeTag = __jsptag_12_s2.getParent();
    DependencyInjectionHelper.preDestroy(__pageContext, __jsptag_12_s2);
    __jsptag_12_s2.release();
    return false;
  }

}

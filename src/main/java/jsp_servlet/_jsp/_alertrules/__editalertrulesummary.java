/*
 * Renders the read-only summary page for an alert rule that is being created or edited.
 * _jspService reads the rule from the session attribute "object" and a few request attributes, and
 * turns them into display strings: times, expiry date, aggregation interval, localized severity
 * and frequency, and status messages. It then drives a fixed tree of console tag handlers that
 * write the page. Each handler is set up, run through doStartTag and doEndTag, and released in
 * page order; a handler whose body is buffered pushes a BodyContent so nested output lands in it.
 * The locals currentTag, out and topOut always track the innermost open tag and the active writer,
 * and the catch block relies on them to unwind buffers and release tags before handing the failure
 * to the error page.
 */
package jsp_servlet._jsp._alertrules;

import com.bea.alsb.console.alertrules.AlertRuleConstants;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.alertrules.AlertRuleObject;
import com.bea.alsb.console.alertrules.AlertRulesText;
import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Banner;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.dashboard.DashboardUtils;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * The page as a servlet; as a StaleIndicator it can also report when its page resource is out of
 * date.
 */
public final class __editalertrulesummary
    extends JspBase
    implements StaleIndicator {

    /*
    ** Methods for releasing tags
    */

    private static void releaseTags(
        PageContext pageContext,
        JspTag currentTag)
    {
        // Walks from the given tag up through its ancestors, so passing the innermost open tag
        // releases the whole open chain; a null tag does nothing.
        while(currentTag != null) {
            // Every handler, classic or simple, gets preDestroy; only classic Tag handlers also
            // get release.
            DependencyInjectionHelper.preDestroy(pageContext, currentTag);
            if(currentTag instanceof Tag) {
                Tag oldTag = (Tag)currentTag;
                // The parent is read before release is called, so the walk does not depend on what
                // release resets.
                currentTag = ((Tag)currentTag).getParent();
                // Failures in release are swallowed so the remaining ancestors are still released.
                try { oldTag.release(); } catch(Exception e) { }
            }
            else {
                // SimpleTag handlers have no release step; the walk just moves on to the parent.
                currentTag = ((SimpleTag)currentTag).getParent();
            }
        }
    }


    /*
    ** Method from the StaleIndicator interface.
    ** Returns true if the JSP page needs recompilation
    */

    public boolean _isStale() {
        // The servlet context must implement StaleChecker; a context of any other type makes this
        // cast throw ClassCastException.
        boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // The page path and the fixed stamp values are passed to the checker as they stand; the
        // page counts as stale exactly when the checker reports the resource stale.
        if (checker.isResourceStale("/jsp/alertrules/EditAlertRuleSummary.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }


    /**
     * Cleared by encode if UTF-8 is unsupported. It must be declared before the text fields,
     * because static initializers run in text order and a later declaration would reset it to true
     * after encode had set it to false.
     */
    private static boolean encodedBytesOk = true;
    /**
     * This field must also come before the text fields: the interned string is not a compile-time
     * constant, so if it were declared later encode would see null and getBytes would throw.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Converts a static text block to UTF-8 bytes once, at class load; on failure it records the
     * fact in encodedBytesOk and returns null instead of throwing.
     */
    private static byte[] encode( String block ) {
        byte[] b;
        try {
            b = block.getBytes( originalEncoding );
        }
        catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            b = null;
        }
        return b;
    }

    /**
     * Each textN string is fixed markup or whitespace written between tags, paired with its
     * pre-encoded bytes so the writer is handed both forms.
     */
    private static final String text0 =
    "\n\n";
    private static final byte[] text0Bytes = encode(text0);

    private static final String text1 =
    "\n";
    private static final byte[] text1Bytes = encode(text1);

    private static final String text2 =
    "\n\n    ";
    private static final byte[] text2Bytes = encode(text2);

    /**
     * This block carries an HTML comment that goes into the response ahead of the task table.
     */
    private static final String text3 =
    "\n\n       <!--    task table  -->\n       ";
    private static final byte[] text3Bytes = encode(text3);

    private static final String text4 =
    "\n\n\n\n            ";
    private static final byte[] text4Bytes = encode(text4);

    private static final String text5 =
    "\n\n                <!--\n                        AlertRule General configuration\n                -->\n                ";
    private static final byte[] text5Bytes = encode(text5);

    private static final String text6 =
    "\n\n                ";
    private static final byte[] text6Bytes = encode(text6);

    private static final String text7 =
    "\n                \n                ";
    private static final byte[] text7Bytes = encode(text7);

    private static final String text8 =
    "\n\n\n                <!--\n                        AlertRule Conditions Configuration\n                -->\n                ";
    private static final byte[] text8Bytes = encode(text8);

    private static final String text9 =
    "\n                ";
    private static final byte[] text9Bytes = encode(text9);

    private static final String text10 =
    "\n\n            ";
    private static final byte[] text10Bytes = encode(text10);

    private static final String text11 =
    "\n\n        ";
    private static final byte[] text11Bytes = encode(text11);

    /**
     * This block is written just before the button bar and includes an HTML comment marking it.
     */
    private static final String text12 =
    "\n        \n        <!-- command buttons -->\n        ";
    private static final byte[] text12Bytes = encode(text12);

    private static final String text13 =
    "\n            ";
    private static final byte[] text13Bytes = encode(text13);

    private static final String text14 =
    "\n        ";
    private static final byte[] text14Bytes = encode(text14);

    private static final String text15 =
    "\n\n\n    ";
    private static final byte[] text15Bytes = encode(text15);

    private static final String text16 =
    "\n    ";
    private static final byte[] text16Bytes = encode(text16);

    private static JspFunctionMapper functionMapper;
    static {
        // Fetched once when the class loads and shared by all requests.
        functionMapper = JspFunctionMapper.getInstance();
    }

    /*
    ** JSP Service method
    */

    public void _jspService(final HttpServletRequest   request,
                            final HttpServletResponse  response)
        throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();

        JspTag         currentTag = null;
        Object         page = this;
        PageContext    pageContext = null;

        // Creates the page context with /jsp/main/ErrorPage.jsp as the error page, a session, an
        // 8192-byte buffer and autoflush on; handlePageException in the catch block depends on
        // that error page.
        pageContext = JspFactory.getDefaultFactory().getPageContext(
                          this, request, response, "/jsp/main/ErrorPage.jsp" , true, 8192, true);

        // The content type names UTF-8 to match the encoding of the byte blocks written below.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        Object out = pageContext.getOut();


        // topOut always names the writer currently receiving output; it is reassigned whenever a
        // tag body is pushed or popped.
        ByteWriter topOut = (ByteWriter)out;
        // Hands the writer the encoding together with the flag from encode, so it knows whether
        // the byte arrays were produced.
        topOut.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // the page-level writer, to which nested body contents are unwound on error
        Object originalOut = out;

        // Creates the session if none exists, since the rule object is read from it below.
        HttpSession session = request.getSession(true);



    try {
        // Whitespace between the page's directives is written before any tag output, in the same
        // order it appears in the page.
        topOut.write(text0Bytes, text0);
        topOut.write(text1Bytes, text1);
        topOut.write(text1Bytes, text1);
        topOut.write(text1Bytes, text1);
        topOut.write(text0Bytes, text0);
        topOut.write(text1Bytes, text1);
        topOut.write(text1Bytes, text1);
        topOut.write(text1Bytes, text1);
        topOut.write(text0Bytes, text0);

        // servicename may be null; it is passed unchanged to the info URL and to the hidden form
        // field.
        String servicename = (String) request.getAttribute("servicename");
        // The rule being edited lives in the session under "object". If it or its details are
        // missing, the next dereference throws and the catch block sends the request to the error
        // page.
        AlertRuleObject ruleObject1 = (AlertRuleObject) session.getAttribute("object");
        AlertRuleDetailsForm details = ruleObject1.getAlertDetails();
        String ruleStartTime = "";
        // A set start time is shown as the stored time, a space, then the AM/PM marker localized
        // for the request locale; a null time leaves the field as an empty string.
        if ( details.getRuleStartTime() != null ) {
          ruleStartTime = details.getRuleStartTime() + " " + AlertRuleHelper.getAMPMLocalizedString(details.getRuleStartTimeAmPm(),request.getLocale());
        }
        String ruleEndTime = "";
        // The end time follows the same rule as the start time.
        if ( details.getRuleEndTime() != null ) {
          ruleEndTime = details.getRuleEndTime() + " " + AlertRuleHelper.getAMPMLocalizedString(details.getRuleEndTimeAmPm(),request.getLocale());
        }
        String formname = new String("theform");
        ValidationResult vrslt = (ValidationResult) request.getAttribute("vrslt");
        // First pass: msgIndex counts the messages so the status array can be sized exactly. A
        // validation result adds one here; an expired rule and a request status each add one
        // further down.
        int msgIndex = 0;
        if (vrslt != null)
          {
            msgIndex++;
          }
        // Both URLs post back to the summary action, and submit_edit selects what to edit:
        // rule_details (with servicename) for the general banner, rule_conditions for the
        // conditions banner.
        String infourl = ActionUrl.makeActionURL(pageContext, AlertRuleConstants.EDIT_ALERT_RULE_SUMMARY, new String[] {"submit_edit","servicename"},new String[] {"rule_details",servicename});
        String monitorurl = ActionUrl.makeActionURL(pageContext, AlertRuleConstants.EDIT_ALERT_RULE_SUMMARY, new String[] {"submit_edit"},new String[] {"rule_conditions"});
        String title = "";
        // TITLE_2 becomes the browser title and TITLE_1 the task table heading; DESC stays the
        // same for new and existing rules.
        AlertRulesText TITLE_1 = AlertRulesText.TITLE_EDIT_ALERTRULE;
        AlertRulesText TITLE_2 = AlertRulesText.TITLE_EDIT_ALERTRULE1;
        AlertRulesText DESC = AlertRulesText.EDIT_ALERTRULE_DESC;
        // A new rule switches both titles to the new-rule texts.
        if ( ruleObject1.isNewRule() )
        {
          TITLE_1 = AlertRulesText.TITLE_NEW_ALERTRULE;
          TITLE_2 = AlertRulesText.TITLE_NEW_ALERTRULE1;
        }
        // For a new rule the heading gets only the service's full name, parsed from its global
        // name; otherwise it gets the rule name first and then that service name.
        if ( ruleObject1.isNewRule() )
        {
          title = TITLE_1.get(request,Ref.parseGlobalName(details.getServiceName()).getFullName());
        }
        else {
          title = TITLE_1.get(request,details.getRuleName(),Ref.parseGlobalName(details.getServiceName()).getFullName());
        }
        // The display pattern appears in the expiry label, while the parse pattern is used to read
        // and write actual dates.
        String datedisplayformat = OSBDateFormatter.getShortDateWith4yrPatternDisplay(request.getLocale());
        String dateformat = OSBDateFormatter.getShortDateWith4yrPattern(request.getLocale());
        String exp_date = "";
        // Null and the empty string are skipped here, as in the expiry check below. The
        // stored date is parsed and then written out again in dateformat, so the page shows the
        // locale's four-digit-year short form.
        if(details.getRuleExpirationDate() != null && !details.getRuleExpirationDate().equals("")) {
          Date d = DashboardUtils.parseDate(details.getRuleExpirationDate(), dateformat);
          GregorianCalendar cal = new GregorianCalendar();
          cal.setTime(d);
          exp_date = AlertRuleHelper.getDateString(cal, dateformat);
        }

        // aggregationInterval
        MonitoringConditionType aggregateCondition = AlertRuleHelper.getTypedMonCond(ruleObject1.getCondition());
        // The interval is treated as minutes and split in two: 90 gives hours 1 and minutes 30,
        // and 45 gives hours 0 and minutes 45.
        long aggregationinterval = aggregateCondition.getAggregationInterval();
        int hours = (int) aggregationinterval / 60;
        int minutes = (int) aggregationinterval % 60;

        // Builds the first line of the condition cell: the localized label, a space, then the
        // interval text filled in with hours and minutes.
        StringBuffer agg_interval = new StringBuffer();
        agg_interval
            .append(SvcMonitorText.LABEL_AGGREGATION_INTERVAL.get(request))
            .append(" ");
        agg_interval
             .append(SvcMonitorText.AGGREGATION_INTERVAL.get(
                 request, String.valueOf(hours), String.valueOf(minutes)
             ));

        // A second expiry test; this one decides the warning rather than the displayed value.
        String exp_msg = null;
        String expiration_date = details.getRuleExpirationDate();
        if (expiration_date!=null && !expiration_date.equals(""))
        {
           // today is the current moment, including the time of day.
           Calendar today = new GregorianCalendar() ;
           SimpleDateFormat formatter = new SimpleDateFormat(dateformat);
           // The returned Date is not kept. The check uses the formatter's own calendar, which
           // parse leaves set to the parsed day. An unparseable string throws ParseException,
           // which reaches the catch block and the error page.
           formatter.parse(expiration_date);
           // Moving the parsed day to 23:59:59 means a rule counts as expired only once its whole
           // expiry day is over: a rule that expires today gets no warning until 23:59:59 today
           // has passed.
           formatter.getCalendar().set(Calendar.HOUR_OF_DAY, 23);
           formatter.getCalendar().set(Calendar.MINUTE, 59);
           formatter.getCalendar().set(Calendar.SECOND, 59);
           // An expired rule adds a warning and one more slot in the status array.
           if(formatter.getCalendar().before(today)){
        	   exp_msg = AlertRulesText.MSG_ALERTRULE_ALREADY_EXPIRED.get(request);
        	   msgIndex++;
           }
        }


        String statusmessage = null;
        // A status message found on the request is the third possible entry and is always placed
        // last.
        StatusMessage reqStatus = (StatusMessage) request.getAttribute("statusmessage");
        if (reqStatus != null)
          {
            msgIndex++;
          }
        // The array is sized from the count: with a validation result and an expired rule but no
        // request status, its length is 2.
        StatusMessage[] statusMessageList = new StatusMessage[msgIndex];
        // Second pass: the counter is reused as the write position, so entries fill in the fixed
        // order error, expiry warning, request status, with no gaps.
        msgIndex = 0;
        if (vrslt != null)
        {
          // The error text is the validation message keyed by the form name "theform".
          statusmessage = vrslt.getMsg("theform");
          statusMessageList[msgIndex++] = new StatusMessage(StatusMessage.StatusCode.Error, statusmessage);
        }
        if (exp_msg != null)
        {
          statusMessageList[msgIndex++] = new StatusMessage(StatusMessage.StatusCode.Warning, exp_msg);
        }
        if (reqStatus != null)
        {
          statusMessageList[msgIndex++] = reqStatus;
        }

        /**
          * Note that we need to get the localized form of the severity from the menu values
          */
        String locSeverity = "";

        // Finds the menu entry whose stored value equals the rule's severity and takes its
        // localized label. The first match wins, and no match leaves locSeverity empty.
        for (ObjectPair sev : AlertRuleConstants.RULE_ALERT_SEVERITY_MENU)
        {
          if (sev.value2().equals(details.getRuleAlertSeverity()))
          {
            AlertRulesText severity = (AlertRulesText)sev.value1();
            locSeverity = severity.get(request);
            break;
          }
        }

        /**
          * Note that we need to get the localized form of the frequency from the menu values
          */
        String locFrequency = "";

        // The same lookup, run against the frequency menu; no match leaves locFrequency empty.
        for (ObjectPair freq : AlertRuleConstants.RULE_ALERT_FREQUENCY_MENU)
        {
          if (freq.value2().equals(details.getRuleAlertFrequency()))
          {
             AlertRulesText severity = (AlertRulesText)freq.value1();
             locFrequency = severity.get(request);
             break;
          }
        }

        // A time pattern with no AM/PM part is shown in the start and end time labels, because the
        // marker is appended to the values separately.
        String timedisplayformat = OSBDateFormatter.getShortTimeNoAmPmPatternDisplay(request.getLocale());

        // Output from here on comes from tag handlers, with fixed text blocks written between
        // them.
        topOut.write(text0Bytes, text0);


{
// start of tag handler def

  PageStart _jspx_th1 = null;

  int _jspx_eval_th1 = 0;

  // The handler is always new here, because the variable was just set to null; injection runs
  // before any setter.
  if(_jspx_th1 == null) {
      _jspx_th1 = new PageStart();
      DependencyInjectionHelper.inject( pageContext, _jspx_th1 );
  }

  _jspx_th1.setPageContext(pageContext);
  _jspx_th1.setParent(null);
  // The browser title receives the TITLE_2 text object itself rather than a resolved string.
  _jspx_th1.setBrowserTitle(TITLE_2);
  _jspx_th1.setJspId("AlertRules_EditAlertRule_Summary");

  // currentTag is kept on the innermost open tag so the catch block can release the right chain.
  currentTag = _jspx_th1;
  _jspx_eval_th1 = _jspx_th1.doStartTag();

  // A SKIP_PAGE end result stops the page: the chain from this tag upward is released, and the
  // method returns without writing the rest.
  if(_jspx_th1.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th1);
    return;
  }
  else {
    // On normal completion currentTag moves back to the parent, which is null at page level.
    currentTag = _jspx_th1.getParent();
  }
  // Each handler is destroyed and released as soon as its end tag is done; none is reused for a
  // later tag.
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th1);
  _jspx_th1.release();
  }

        // The same SKIP_PAGE and release pattern repeats for every handler below.
        topOut.write(text0Bytes, text0);


{
// start of tag handler def

  TaskLayout _jspx_th2 = null;

  int _jspx_th2_BodyLoopAction;
  int _jspx_eval_th2 = 0;

  if(_jspx_th2 == null) {
      _jspx_th2 = new TaskLayout();
      DependencyInjectionHelper.inject( pageContext, _jspx_th2 );
  }

  _jspx_th2.setPageContext(pageContext);
  _jspx_th2.setParent(null);
  // The layout gets an empty title and description; the visible heading is set on the task table
  // further in.
  _jspx_th2.setIcon(Icon.ICON_CLEAR);
  _jspx_th2.setTitle((Object) "");
  _jspx_th2.setDescription((Object) "");

  currentTag = _jspx_th2;
  _jspx_eval_th2 = _jspx_th2.doStartTag();


  // The body runs unless doStartTag returns SKIP_BODY.
  if(_jspx_eval_th2 != Tag.SKIP_BODY) {
    try {
      // A result of 2 (EVAL_BODY_BUFFERED) sends output into a fresh BodyContent owned by this
      // tag; topOut is switched too, so the text writes below land in it.
      if(_jspx_eval_th2 == 2) {
         out = pageContext.pushBody();
         topOut = (ByteWriter) out;
         _jspx_th2.setBodyContent((BodyContent)out);
         _jspx_th2.doInitBody();
      }
      // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
      do {
        topOut.write(text2Bytes, text2);


{
// start of tag handler def

  SimpleFormTag _jspx_th3 = null;

  int _jspx_th3_BodyLoopAction;
  int _jspx_eval_th3 = 0;

  if(_jspx_th3 == null) {
      _jspx_th3 = new SimpleFormTag();
      DependencyInjectionHelper.inject( pageContext, _jspx_th3 );
  }

  _jspx_th3.setPageContext(pageContext);
  // Parent links follow the nesting: the form sits in the layout, the table in the form, and the
  // frame in the table.
  _jspx_th3.setParent(_jspx_th2);
  _jspx_th3.setAction(AlertRuleConstants.EDIT_ALERT_RULE_SUMMARY);
  // The name "theform" ties the form to the submit buttons and to the validation message lookup
  // above.
  _jspx_th3.setName(formname);
  _jspx_th3.setWidth("100%");

  currentTag = _jspx_th3;
  _jspx_eval_th3 = _jspx_th3.doStartTag();


  if(_jspx_eval_th3 != Tag.SKIP_BODY) {
    try {
      // Same buffering rule as for the layout: only a result of 2 pushes a body, and the matching
      // finally pops it.
      if(_jspx_eval_th3 == 2) {
         out = pageContext.pushBody();
         topOut = (ByteWriter) out;
         _jspx_th3.setBodyContent((BodyContent)out);
         _jspx_th3.doInitBody();
      }
      do {
        topOut.write(text3Bytes, text3);


{
// start of tag handler def

  TaskTableTag _jspx_th4 = null;

  int _jspx_th4_BodyLoopAction;
  int _jspx_eval_th4 = 0;

  if(_jspx_th4 == null) {
      _jspx_th4 = new TaskTableTag();
      DependencyInjectionHelper.inject( pageContext, _jspx_th4 );
  }

  _jspx_th4.setPageContext(pageContext);
  _jspx_th4.setParent(_jspx_th3);
  _jspx_th4.setIcon(Icon.ICON_ALERT_RULE_CONFIG);
  _jspx_th4.setTitle(title);
  _jspx_th4.setDescription(DESC.get(request.getLocale()));
  // StringUtils.valueOf("true") is fed to Boolean.valueOf, giving true.
  _jspx_th4.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
  _jspx_th4.setHspace("100%");

  currentTag = _jspx_th4;
  _jspx_eval_th4 = _jspx_th4.doStartTag();


  if(_jspx_eval_th4 != Tag.SKIP_BODY) {
    try {
      // When the table buffers its body, the frame's output below lands in the table's
      // BodyContent.
      if(_jspx_eval_th4 == 2) {
         out = pageContext.pushBody();
         topOut = (ByteWriter) out;
         _jspx_th4.setBodyContent((BodyContent)out);
         _jspx_th4.doInitBody();
      }
      do {
        topOut.write(text4Bytes, text4);


{
// start of tag handler def

  Frame _jspx_th5 = null;

  int _jspx_th5_BodyLoopAction;
  int _jspx_eval_th5 = 0;

  if(_jspx_th5 == null) {
      _jspx_th5 = new Frame();
      DependencyInjectionHelper.inject( pageContext, _jspx_th5 );
  }

  _jspx_th5.setPageContext(pageContext);
  // The frame holds both banners and all of the read-only rows.
  _jspx_th5.setParent(_jspx_th4);

  currentTag = _jspx_th5;
  _jspx_eval_th5 = _jspx_th5.doStartTag();


  if(_jspx_eval_th5 != Tag.SKIP_BODY) {
    try {
      if(_jspx_eval_th5 == 2) {
         out = pageContext.pushBody();
         topOut = (ByteWriter) out;
         _jspx_th5.setBodyContent((BodyContent)out);
         _jspx_th5.doInitBody();
      }
      do {
        topOut.write(text5Bytes, text5);


{
// start of tag handler def

  Banner _jspx_th6 = null;

  int _jspx_eval_th6 = 0;

  if(_jspx_th6 == null) {
      _jspx_th6 = new Banner();
      DependencyInjectionHelper.inject( pageContext, _jspx_th6 );
  }

  _jspx_th6.setPageContext(pageContext);
  _jspx_th6.setParent(_jspx_th5);
  // The general-configuration banner takes infourl as its edit target.
  _jspx_th6.setTitle(AlertRulesText.BANNER_ALERTRULE_GENERAL_CONFIGURATION);
  _jspx_th6.setCommand(AlertRuleConstants.EDIT_ALERT_RULE_SUMMARY);
  _jspx_th6.setDescription(AlertRulesText.TOOLTIP_GENERAL_CONFIGURATION_BANNER);
  _jspx_th6.setEdit(infourl);

  currentTag = _jspx_th6;
  _jspx_eval_th6 = _jspx_th6.doStartTag();

  if(_jspx_th6.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th6);
    return;
  }
  else {
    currentTag = _jspx_th6.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th6);
  _jspx_th6.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th7 = null;

  int _jspx_eval_th7 = 0;

  if(_jspx_th7 == null) {
      _jspx_th7 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th7 );
  }

  _jspx_th7.setPageContext(pageContext);
  // Every row in the frame has the frame as its parent and is written in display order.
  _jspx_th7.setParent(_jspx_th5);
  _jspx_th7.setLabel(AlertRulesText.LABEL_ALERTRULE_NAME);
  // The rule name is shown as stored, with no localization.
  _jspx_th7.setValue(details.getRuleName());

  currentTag = _jspx_th7;
  _jspx_eval_th7 = _jspx_th7.doStartTag();

  if(_jspx_th7.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th7);
    return;
  }
  else {
    currentTag = _jspx_th7.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th7);
  _jspx_th7.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th8 = null;

  int _jspx_eval_th8 = 0;

  if(_jspx_th8 == null) {
      _jspx_th8 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th8 );
  }

  _jspx_th8.setPageContext(pageContext);
  _jspx_th8.setParent(_jspx_th5);
  _jspx_th8.setLabel(AlertRulesText.LABEL_ALERT_SUMMARY);
  _jspx_th8.setValue(details.getAlertSummary());

  currentTag = _jspx_th8;
  _jspx_eval_th8 = _jspx_th8.doStartTag();

  if(_jspx_th8.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th8);
    return;
  }
  else {
    currentTag = _jspx_th8.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th8);
  _jspx_th8.release();
  }

        topOut.write(text7Bytes, text7);


{
// start of tag handler def

  Element _jspx_th9 = null;

  int _jspx_eval_th9 = 0;

  if(_jspx_th9 == null) {
      _jspx_th9 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th9 );
  }

  _jspx_th9.setPageContext(pageContext);
  _jspx_th9.setParent(_jspx_th5);
  _jspx_th9.setLabel(AlertRulesText.LABEL_ALERTRULE_DESC);
  _jspx_th9.setValue(details.getRuleDesc());

  currentTag = _jspx_th9;
  _jspx_eval_th9 = _jspx_th9.doStartTag();

  if(_jspx_th9.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th9);
    return;
  }
  else {
    currentTag = _jspx_th9.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th9);
  _jspx_th9.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th10 = null;

  int _jspx_eval_th10 = 0;

  if(_jspx_th10 == null) {
      _jspx_th10 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th10 );
  }

  _jspx_th10.setPageContext(pageContext);
  _jspx_th10.setParent(_jspx_th5);
  _jspx_th10.setLabel(AlertRulesText.LABEL_ALERT_DESTINATION);
  // The destination is shown exactly as stored in the details.
  _jspx_th10.setValue(details.getAlertDestination());

  currentTag = _jspx_th10;
  _jspx_eval_th10 = _jspx_th10.doStartTag();

  if(_jspx_th10.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th10);
    return;
  }
  else {
    currentTag = _jspx_th10.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th10);
  _jspx_th10.release();
  }

        topOut.write(text7Bytes, text7);


{
// start of tag handler def

  Element _jspx_th11 = null;

  int _jspx_eval_th11 = 0;

  if(_jspx_th11 == null) {
      _jspx_th11 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th11 );
  }

  _jspx_th11.setPageContext(pageContext);
  _jspx_th11.setParent(_jspx_th5);
  // The start-time label is filled in with the time pattern, so the expected format appears next
  // to the value.
  _jspx_th11.setLabel(AlertRulesText.LABEL_ALERTRULE_STARTTIME.get(request, timedisplayformat));
  _jspx_th11.setValue(ruleStartTime);

  currentTag = _jspx_th11;
  _jspx_eval_th11 = _jspx_th11.doStartTag();

  if(_jspx_th11.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th11);
    return;
  }
  else {
    currentTag = _jspx_th11.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th11);
  _jspx_th11.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th12 = null;

  int _jspx_eval_th12 = 0;

  if(_jspx_th12 == null) {
      _jspx_th12 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th12 );
  }

  _jspx_th12.setPageContext(pageContext);
  _jspx_th12.setParent(_jspx_th5);
  _jspx_th12.setLabel(AlertRulesText.LABEL_ALERTRULE_ENDTIME.get(request, timedisplayformat));
  // ruleEndTime is empty when no end time is set.
  _jspx_th12.setValue(ruleEndTime);

  currentTag = _jspx_th12;
  _jspx_eval_th12 = _jspx_th12.doStartTag();

  if(_jspx_th12.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th12);
    return;
  }
  else {
    currentTag = _jspx_th12.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th12);
  _jspx_th12.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th13 = null;

  int _jspx_eval_th13 = 0;

  if(_jspx_th13 == null) {
      _jspx_th13 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th13 );
  }

  _jspx_th13.setPageContext(pageContext);
  _jspx_th13.setParent(_jspx_th5);
  // The expiry label takes the locale's display pattern; its value is the reformatted exp_date,
  // which is empty when no expiry is set.
  _jspx_th13.setLabel(AlertRulesText.LABEL_ALERTRULE_EXPIRATION_DATE.get(request.getLocale(), new Object[]{datedisplayformat}));
  _jspx_th13.setValue(exp_date);

  currentTag = _jspx_th13;
  _jspx_eval_th13 = _jspx_th13.doStartTag();

  if(_jspx_th13.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th13);
    return;
  }
  else {
    currentTag = _jspx_th13.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th13);
  _jspx_th13.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th14 = null;

  int _jspx_eval_th14 = 0;

  if(_jspx_th14 == null) {
      _jspx_th14 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th14 );
  }

  _jspx_th14.setPageContext(pageContext);
  _jspx_th14.setParent(_jspx_th5);
  _jspx_th14.setLabel(AlertRulesText.LABEL_ALERTRULE_ENABLED);
  // The enabled flag is shown as localized true/false text.
  _jspx_th14.setValue((details.isRuleEnabled() ? Text.TRUE : Text.FALSE).get(request));

  currentTag = _jspx_th14;
  _jspx_eval_th14 = _jspx_th14.doStartTag();

  if(_jspx_th14.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th14);
    return;
  }
  else {
    currentTag = _jspx_th14.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th14);
  _jspx_th14.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th15 = null;

  int _jspx_eval_th15 = 0;

  if(_jspx_th15 == null) {
      _jspx_th15 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th15 );
  }

  _jspx_th15.setPageContext(pageContext);
  _jspx_th15.setParent(_jspx_th5);
  _jspx_th15.setLabel(AlertRulesText.LABEL_ALERTRULE_SEVERITY);
  // locSeverity holds the localized menu label, or is empty when no menu entry matched.
  _jspx_th15.setValue(locSeverity);

  currentTag = _jspx_th15;
  _jspx_eval_th15 = _jspx_th15.doStartTag();

  if(_jspx_th15.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th15);
    return;
  }
  else {
    currentTag = _jspx_th15.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th15);
  _jspx_th15.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th16 = null;

  int _jspx_eval_th16 = 0;

  if(_jspx_th16 == null) {
      _jspx_th16 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th16 );
  }

  _jspx_th16.setPageContext(pageContext);
  _jspx_th16.setParent(_jspx_th5);
  _jspx_th16.setLabel(AlertRulesText.LABEL_ALERTRULE_FREQUENCY);
  _jspx_th16.setValue(locFrequency);

  currentTag = _jspx_th16;
  _jspx_eval_th16 = _jspx_th16.doStartTag();

  if(_jspx_th16.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th16);
    return;
  }
  else {
    currentTag = _jspx_th16.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th16);
  _jspx_th16.release();
  }

        topOut.write(text6Bytes, text6);


{
// start of tag handler def

  Element _jspx_th17 = null;

  int _jspx_eval_th17 = 0;

  if(_jspx_th17 == null) {
      _jspx_th17 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th17 );
  }

  _jspx_th17.setPageContext(pageContext);
  _jspx_th17.setParent(_jspx_th5);
  _jspx_th17.setLabel(AlertRulesText.LABEL_ALERTRULE_STOP_PROCESSING);
  // Stop processing is shown as localized yes/no text.
  _jspx_th17.setValue((details.isStopProcessing() ? Text.YES : Text.NO).get(request));

  currentTag = _jspx_th17;
  _jspx_eval_th17 = _jspx_th17.doStartTag();

  if(_jspx_th17.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th17);
    return;
  }
  else {
    currentTag = _jspx_th17.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th17);
  _jspx_th17.release();
  }

        topOut.write(text8Bytes, text8);


{
// start of tag handler def

  Banner _jspx_th18 = null;

  int _jspx_eval_th18 = 0;

  if(_jspx_th18 == null) {
      _jspx_th18 = new Banner();
      DependencyInjectionHelper.inject( pageContext, _jspx_th18 );
  }

  _jspx_th18.setPageContext(pageContext);
  _jspx_th18.setParent(_jspx_th5);
  _jspx_th18.setTitle(AlertRulesText.BANNER_ALERTRULE_CONDITIONS);
  _jspx_th18.setCommand(AlertRuleConstants.EDIT_ALERT_RULE_SUMMARY);
  _jspx_th18.setDescription(AlertRulesText.TOOLTIP_CONDITIONS_BANNER);
  // The conditions banner links to monitorurl, which reopens the conditions step.
  _jspx_th18.setEdit(monitorurl);

  currentTag = _jspx_th18;
  _jspx_eval_th18 = _jspx_th18.doStartTag();

  if(_jspx_th18.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th18);
    return;
  }
  else {
    currentTag = _jspx_th18.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th18);
  _jspx_th18.release();
  }

        topOut.write(text9Bytes, text9);


{
// start of tag handler def

  Element _jspx_th19 = null;

  int _jspx_eval_th19 = 0;

  if(_jspx_th19 == null) {
      _jspx_th19 = new Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th19 );
  }

  _jspx_th19.setPageContext(pageContext);
  _jspx_th19.setParent(_jspx_th5);
  _jspx_th19.setLabel(AlertRulesText.LABEL_CONDITION_EXPRESSION);
  _jspx_th19.setStyle("table_cell_grouped");
  // The condition row shows two strings: the aggregation interval line, then the rule's formatted
  // condition.
  _jspx_th19.setValue(new String[] {agg_interval.toString(),ruleObject1.getFormattedCondition()});
  // Integer.valueOf(StringUtils.valueOf("1")) gives 1.
  _jspx_th19.setArrayStyle(Integer.valueOf(StringUtils.valueOf("1")));

  currentTag = _jspx_th19;
  _jspx_eval_th19 = _jspx_th19.doStartTag();

  if(_jspx_th19.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th19);
    return;
  }
  else {
    currentTag = _jspx_th19.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th19);
  _jspx_th19.release();
  }

        topOut.write(text10Bytes, text10);

        // Asking the frame for another pass is what decides whether this body is written again.
        _jspx_th5_BodyLoopAction = _jspx_th5.doAfterBody();
      }
      while(_jspx_th5_BodyLoopAction == 2);
    }
    finally
    {
      // Pops only if this tag pushed a body, restoring both out and topOut. The finally does this
      // even when the body throws, so the writer stack stays matched to the open tags.
      if(_jspx_eval_th5 == 2) {
         out = pageContext.popBody();
         topOut = (ByteWriter) out;
      }
    }
  }

  // The frame's end tag runs after its body has been popped, so it can use the buffered content.
  if(_jspx_th5.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th5);
    return;
  }
  else {
    currentTag = _jspx_th5.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th5);
  _jspx_th5.release();
  }

        // Written into whatever writer the task table set up, after the frame has fully ended.
        topOut.write(text11Bytes, text11);

        _jspx_th4_BodyLoopAction = _jspx_th4.doAfterBody();
      }
      while(_jspx_th4_BodyLoopAction == 2);
    }
    finally
    {
      if(_jspx_eval_th4 == 2) {
         out = pageContext.popBody();
         topOut = (ByteWriter) out;
      }
    }
  }

  // The task table ends once its body loop is finished and its buffer, if any, has been popped.
  if(_jspx_th4.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th4);
    return;
  }
  else {
    currentTag = _jspx_th4.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th4);
  _jspx_th4.release();
  }

        topOut.write(text11Bytes, text11);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th20 = null;

  int _jspx_eval_th20 = 0;

  if(_jspx_th20 == null) {
      _jspx_th20 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th20 );
  }

  _jspx_th20.setPageContext(pageContext);
  // These rows use the form Element handler rather than the view one, and they hang off the form:
  // a new row with an hspace of 10.
  _jspx_th20.setParent(_jspx_th3);
  _jspx_th20.setType("newrow");
  _jspx_th20.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

  currentTag = _jspx_th20;
  _jspx_eval_th20 = _jspx_th20.doStartTag();

  if(_jspx_th20.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th20);
    return;
  }
  else {
    currentTag = _jspx_th20.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th20);
  _jspx_th20.release();
  }

        topOut.write(text12Bytes, text12);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th21 = null;

  int _jspx_th21_BodyLoopAction;
  int _jspx_eval_th21 = 0;

  if(_jspx_th21 == null) {
      _jspx_th21 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th21 );
  }

  _jspx_th21.setPageContext(pageContext);
  _jspx_th21.setParent(_jspx_th3);
  // The include element wraps the button bar: Back, Save and Cancel, separated by null elements
  // and separator icons.
  _jspx_th21.setType("include");

  currentTag = _jspx_th21;
  _jspx_eval_th21 = _jspx_th21.doStartTag();


  if(_jspx_eval_th21 != Tag.SKIP_BODY) {
    try {
      if(_jspx_eval_th21 == 2) {
         out = pageContext.pushBody();
         topOut = (ByteWriter) out;
         _jspx_th21.setBodyContent((BodyContent)out);
         _jspx_th21.doInitBody();
      }
      do {
        topOut.write(text10Bytes, text10);


{
// start of tag handler def

  SubmitButton _jspx_th22 = null;

  int _jspx_eval_th22 = 0;

  if(_jspx_th22 == null) {
      _jspx_th22 = new SubmitButton();
      DependencyInjectionHelper.inject( pageContext, _jspx_th22 );
  }

  _jspx_th22.setPageContext(pageContext);
  _jspx_th22.setParent(_jspx_th21);
  _jspx_th22.setForm(formname);
  // The Back label is the localized prefix joined directly to the localized previous text, and it
  // is submitted under the name submit_back.
  _jspx_th22.setLabel(Text.PREV_PREFIX.get(request)+Text.PREV.get(request));
  _jspx_th22.setName("submit_back");
  _jspx_th22.setLeftImage(Icon.ICON_WIZ_BACK);

  currentTag = _jspx_th22;
  _jspx_eval_th22 = _jspx_th22.doStartTag();

  if(_jspx_th22.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th22);
    return;
  }
  else {
    currentTag = _jspx_th22.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th22);
  _jspx_th22.release();
  }

        topOut.write(text10Bytes, text10);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th23 = null;

  int _jspx_eval_th23 = 0;

  if(_jspx_th23 == null) {
      _jspx_th23 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th23 );
  }

  _jspx_th23.setPageContext(pageContext);
  _jspx_th23.setParent(_jspx_th21);
  _jspx_th23.setType("null");

  currentTag = _jspx_th23;
  _jspx_eval_th23 = _jspx_th23.doStartTag();

  if(_jspx_th23.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th23);
    return;
  }
  else {
    currentTag = _jspx_th23.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th23);
  _jspx_th23.release();
  }

        topOut.write(text13Bytes, text13);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th24 = null;

  int _jspx_eval_th24 = 0;

  if(_jspx_th24 == null) {
      _jspx_th24 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th24 );
  }

  _jspx_th24.setPageContext(pageContext);
  _jspx_th24.setParent(_jspx_th21);
  _jspx_th24.setType("icon");
  _jspx_th24.setIcon(Icon.ICON_WIZ_SEP);

  currentTag = _jspx_th24;
  _jspx_eval_th24 = _jspx_th24.doStartTag();

  if(_jspx_th24.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th24);
    return;
  }
  else {
    currentTag = _jspx_th24.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th24);
  _jspx_th24.release();
  }

        topOut.write(text13Bytes, text13);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th25 = null;

  int _jspx_eval_th25 = 0;

  if(_jspx_th25 == null) {
      _jspx_th25 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th25 );
  }

  _jspx_th25.setPageContext(pageContext);
  _jspx_th25.setParent(_jspx_th21);
  _jspx_th25.setType("null");

  currentTag = _jspx_th25;
  _jspx_eval_th25 = _jspx_th25.doStartTag();

  if(_jspx_th25.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th25);
    return;
  }
  else {
    currentTag = _jspx_th25.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th25);
  _jspx_th25.release();
  }

        topOut.write(text10Bytes, text10);


{
// start of tag handler def

  SubmitButton _jspx_th26 = null;

  int _jspx_eval_th26 = 0;

  if(_jspx_th26 == null) {
      _jspx_th26 = new SubmitButton();
      DependencyInjectionHelper.inject( pageContext, _jspx_th26 );
  }

  _jspx_th26.setPageContext(pageContext);
  _jspx_th26.setParent(_jspx_th21);
  _jspx_th26.setForm(formname);
  _jspx_th26.setLabel(Text.SAVE);
  // Only Save names its own command, EDIT_ALERT_RULE; Back and Cancel carry just a name alongside
  // the form's action.
  _jspx_th26.setCommand(AlertRuleConstants.EDIT_ALERT_RULE);
  _jspx_th26.setName("submit_save");

  currentTag = _jspx_th26;
  _jspx_eval_th26 = _jspx_th26.doStartTag();

  if(_jspx_th26.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th26);
    return;
  }
  else {
    currentTag = _jspx_th26.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th26);
  _jspx_th26.release();
  }

        topOut.write(text10Bytes, text10);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th27 = null;

  int _jspx_eval_th27 = 0;

  if(_jspx_th27 == null) {
      _jspx_th27 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th27 );
  }

  _jspx_th27.setPageContext(pageContext);
  _jspx_th27.setParent(_jspx_th21);
  _jspx_th27.setType("null");

  currentTag = _jspx_th27;
  _jspx_eval_th27 = _jspx_th27.doStartTag();

  if(_jspx_th27.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th27);
    return;
  }
  else {
    currentTag = _jspx_th27.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th27);
  _jspx_th27.release();
  }

        topOut.write(text13Bytes, text13);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th28 = null;

  int _jspx_eval_th28 = 0;

  if(_jspx_th28 == null) {
      _jspx_th28 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th28 );
  }

  _jspx_th28.setPageContext(pageContext);
  _jspx_th28.setParent(_jspx_th21);
  _jspx_th28.setType("icon");
  _jspx_th28.setIcon(Icon.ICON_WIZ_SEP);

  currentTag = _jspx_th28;
  _jspx_eval_th28 = _jspx_th28.doStartTag();

  if(_jspx_th28.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th28);
    return;
  }
  else {
    currentTag = _jspx_th28.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th28);
  _jspx_th28.release();
  }

        topOut.write(text13Bytes, text13);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th29 = null;

  int _jspx_eval_th29 = 0;

  if(_jspx_th29 == null) {
      _jspx_th29 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th29 );
  }

  _jspx_th29.setPageContext(pageContext);
  _jspx_th29.setParent(_jspx_th21);
  _jspx_th29.setType("null");

  currentTag = _jspx_th29;
  _jspx_eval_th29 = _jspx_th29.doStartTag();

  if(_jspx_th29.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th29);
    return;
  }
  else {
    currentTag = _jspx_th29.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th29);
  _jspx_th29.release();
  }

        topOut.write(text10Bytes, text10);


{
// start of tag handler def

  SubmitButton _jspx_th30 = null;

  int _jspx_eval_th30 = 0;

  if(_jspx_th30 == null) {
      _jspx_th30 = new SubmitButton();
      DependencyInjectionHelper.inject( pageContext, _jspx_th30 );
  }

  _jspx_th30.setPageContext(pageContext);
  _jspx_th30.setParent(_jspx_th21);
  _jspx_th30.setForm(formname);
  _jspx_th30.setLabel(Text.CANCEL);
  // Cancel is submitted under the name cancel through the same form.
  _jspx_th30.setName("cancel");

  currentTag = _jspx_th30;
  _jspx_eval_th30 = _jspx_th30.doStartTag();

  if(_jspx_th30.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th30);
    return;
  }
  else {
    currentTag = _jspx_th30.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th30);
  _jspx_th30.release();
  }

        topOut.write(text11Bytes, text11);

        _jspx_th21_BodyLoopAction = _jspx_th21.doAfterBody();
      }
      while(_jspx_th21_BodyLoopAction == 2);
    }
    finally
    {
      if(_jspx_eval_th21 == 2) {
         out = pageContext.popBody();
         topOut = (ByteWriter) out;
      }
    }
  }

  // The include element ends after its button children have all been released.
  if(_jspx_th21.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th21);
    return;
  }
  else {
    currentTag = _jspx_th21.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th21);
  _jspx_th21.release();
  }

        topOut.write(text14Bytes, text14);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th31 = null;

  int _jspx_eval_th31 = 0;

  if(_jspx_th31 == null) {
      _jspx_th31 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th31 );
  }

  _jspx_th31.setPageContext(pageContext);
  _jspx_th31.setParent(_jspx_th3);
  // A second new row separates the button bar from the hidden field.
  _jspx_th31.setType("newrow");

  currentTag = _jspx_th31;
  _jspx_eval_th31 = _jspx_th31.doStartTag();

  if(_jspx_th31.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th31);
    return;
  }
  else {
    currentTag = _jspx_th31.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th31);
  _jspx_th31.release();
  }

        topOut.write(text15Bytes, text15);


{
// start of tag handler def

  com.bea.alsb.console.common.taglibs.form.Element _jspx_th32 = null;

  int _jspx_eval_th32 = 0;

  if(_jspx_th32 == null) {
      _jspx_th32 = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject( pageContext, _jspx_th32 );
  }

  _jspx_th32.setPageContext(pageContext);
  _jspx_th32.setParent(_jspx_th3);
  _jspx_th32.setType("hidden");
  // The hidden field sends servicename back with the form; a null value is passed to the tag as it
  // is.
  _jspx_th32.setName("servicename");
  _jspx_th32.setValue(servicename);

  currentTag = _jspx_th32;
  _jspx_eval_th32 = _jspx_th32.doStartTag();

  if(_jspx_th32.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th32);
    return;
  }
  else {
    currentTag = _jspx_th32.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th32);
  _jspx_th32.release();
  }

        topOut.write(text16Bytes, text16);

        _jspx_th3_BodyLoopAction = _jspx_th3.doAfterBody();
      }
      while(_jspx_th3_BodyLoopAction == 2);
    }
    finally
    {
      // Popping the form's body returns output to the layout's writer, or to the page writer if
      // the layout did not buffer.
      if(_jspx_eval_th3 == 2) {
         out = pageContext.popBody();
         topOut = (ByteWriter) out;
      }
    }
  }

  if(_jspx_th3.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th3);
    return;
  }
  else {
    currentTag = _jspx_th3.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th3);
  _jspx_th3.release();
  }

        topOut.write(text0Bytes, text0);

        _jspx_th2_BodyLoopAction = _jspx_th2.doAfterBody();
      }
      while(_jspx_th2_BodyLoopAction == 2);
    }
    finally
    {
      if(_jspx_eval_th2 == 2) {
         out = pageContext.popBody();
         topOut = (ByteWriter) out;
      }
    }
  }

  // The layout is the outermost body tag, so after this point topOut is the page writer again.
  if(_jspx_th2.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th2);
    return;
  }
  else {
    currentTag = _jspx_th2.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th2);
  _jspx_th2.release();
  }

        topOut.write(text0Bytes, text0);


{
// start of tag handler def

  PageEnd _jspx_th33 = null;

  int _jspx_eval_th33 = 0;

  if(_jspx_th33 == null) {
      _jspx_th33 = new PageEnd();
      DependencyInjectionHelper.inject( pageContext, _jspx_th33 );
  }

  _jspx_th33.setPageContext(pageContext);
  // PageEnd runs at page level with no parent, after the layout has fully ended.
  _jspx_th33.setParent(null);

  currentTag = _jspx_th33;
  _jspx_eval_th33 = _jspx_th33.doStartTag();

  if(_jspx_th33.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
    releaseTags(pageContext, _jspx_th33);
    return;
  }
  else {
    currentTag = _jspx_th33.getParent();
  }
  DependencyInjectionHelper.preDestroy(pageContext, _jspx_th33);
  _jspx_th33.release();
  }

        topOut.write(text1Bytes, text1);

    }
    catch (Throwable ex) {
      // SkipPageException is swallowed, since it only ends the page early.
      if (!(ex instanceof SkipPageException)){
         // Pops every pushed body until the page writer is current again, so error output is not
         // written into a tag buffer.
         while (out != null && out != originalOut)
               out = pageContext.popBody();
         // Releases the innermost open tag and its ancestors; currentTag is null if the failure
         // happened between tags at page level.
         releaseTags(pageContext, currentTag);
         // Forwards to the error page configured when the page context was created.
         pageContext.handlePageException(ex);
      }
    }
}
}

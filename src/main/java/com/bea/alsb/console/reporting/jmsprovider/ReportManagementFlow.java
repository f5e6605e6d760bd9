/*
 * Drives the console pages for JMS message reporting. It lists reported messages, filters them by
 * date range, duration, inbound service, error code or labels, shows one message's attributes and
 * its payload in a popup, and purges stored messages. viewMessages and filterMessages build a
 * ReportingSearchForm, query ReportingHelper.listMessages, and keep the resulting MessageInfos in
 * the session under "messageInfos"; toggleFilter and sortMessages then work on that session object
 * without querying again. purgeMessage pushes return information before showing the purge page,
 * and purge pops it to redirect back after purging. Failing actions route their exception to
 * showError.
 */
package com.bea.alsb.console.reporting.jmsprovider;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.DateHelperBean;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.oam.reporting.jmsprovider.ReportingHelper;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageDataForm;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfo;
import com.bea.alsb.console.reporting.jmsprovider.forms.MessageInfos;
import com.bea.alsb.console.reporting.jmsprovider.forms.PurgeForm;
import com.bea.alsb.console.reporting.jmsprovider.forms.ReportingSearchForm;

import java.util.Arrays;

import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

/**
 * This is a controller class that carries these actions:
 * <li> First launch into the controller from either the portlet
 *      or the naviagation page to display the MessageInfos view(listMessages)
 * <li> Filtering: Allow filtering of messages info based on seach criteria.
 * <li> Sorting:   Sort on the MessageInfos list
 * <li> Purging:   Purge reported messages, all or by date range
 *
 */
@Jpf.Controller(strutsMerge = "/WEB-INF/struts-pageflow-merge.xml",
    forwards = {
        @Jpf.Forward(
            name="showError",
            path="/jsp/main/ErrorPage.jsp"
        )
    }
)
public class ReportManagementFlow extends WliBaseController
{

  // The request parameter names read below begin with one of the two portlet labels followed by a
  // field name, as in "wliReportManagementPortletstartdate" or
  // "wliReportManagementPurgePortletradiolabel".
  public static final String PORTLET_INSTANCE_LABEL = "wliReportManagementPortlet";
  public static final String PURGE_PORTLET_INSTANCE_LABEL = "wliReportManagementPurgePortlet";
  public static final String VIEW_MESSAGES_PAGE_LABEL = "WLI_Reporting_MessagesSummary";
  public static final String PURGE_MESSAGE_PAGE_LABEL = "WLI_Reporting_Purge_messages";

  /**
   *  Empty Action so that any request to ReportManagement-flow.jsp
   *  loads the ViewMessages page.
   */
  @Jpf.Action(
      forwards = { @Jpf.Forward(name = "displayMessages",
          path = "/jsp/reporting/jmsprovider/ViewMessages.jsp"),
          @Jpf.Forward(name = "providerUnavailable",
                     path = "/jsp/reporting/jmsprovider/ProviderNotAvailable.jsp")
                 }
      )
      protected Forward begin()
      {
        // Delegates to viewMessages, so the first entry into the flow shows the same list, with
        // the same default filter, as an explicit view request.
        try
        {
          return viewMessages();
        }
        catch (Exception e)
        {
          // viewMessages already catches its own exceptions, so this catch only acts as a second
          // safety net.
          return showError(e);
        }
      }

    @Jpf.Action(
        forwards = { @Jpf.Forward(name = "displayMessages",
            path = "/jsp/reporting/jmsprovider/ViewMessages.jsp"),
            @Jpf.Forward(name = "providerUnavailable",
                path = "/jsp/reporting/jmsprovider/ProviderNotAvailable.jsp")
        }
    )
    protected Forward viewMessages()
    {
      try
      {
        HttpServletRequest request = this.getRequest();

        // is JMS reporting provider available?
        if(ReportingHelper.isProviderAvailable("JMS Reporting Provider"))  {
          // Utils.nullify maps the "srviewall" parameter to null when it is absent (and, by its
          // name, when empty); any other value selects view all, which uses a blank search form
          // with no date restriction.
          boolean isSearchViewAll = Utils.nullify(request.getParameter("srviewall")) != null;// search action is view all - default filter
          ReportingSearchForm filterprefform = null;
          // Without view all, the list is limited to the last 30 minutes as measured by the
          // database clock; see getDefaultTimeFilterSearchForm.
          if(isSearchViewAll)
            filterprefform = new ReportingSearchForm();
          else
            filterprefform = getDefaultTimeFilterSearchForm();

          MessageInfo[] infos = null;
          infos = ReportingHelper.listMessages(filterprefform, request);

          MessageInfos messagesForm = new MessageInfos(Arrays.asList(infos));
          // The filter form is kept with the results so the page can redisplay the criteria that
          // produced them, and doFilter true marks the filter fields as enabled.
          messagesForm.setFilterPrefForm(filterprefform);
          messagesForm.setDoFilter(true);
          // Stored in the session so that later toggleFilter and sortMessages requests can reuse
          // the list without querying again.
          request.getSession().setAttribute("messageInfos", messagesForm);

          return new Forward("displayMessages");
        }
        else
        {
          return new Forward("providerUnavailable");
        }
      }
      catch (Exception e)
      {
        return showError(e);
      }
    }

    @Jpf.Action(
        forwards = { @Jpf.Forward(name = "displayMessages",
            path = "/jsp/reporting/jmsprovider/ViewMessages.jsp"),
            @Jpf.Forward(name = "providerUnavailable",
                path = "/jsp/reporting/jmsprovider/ProviderNotAvailable.jsp")
        }
    )
    protected Forward toggleFilter(){
      try
      {
        HttpServletRequest request = this.getRequest();
        // Form fields are submitted to the portal page, so parameters are read from the outer
        // request rather than the scoped portlet request.
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
        String searchtoggle = outerRequest.getParameter("toggle");
        boolean isFilter = false;
        // A missing or empty toggle leaves isFilter false; otherwise Boolean.parseBoolean yields
        // true only for "true" in any case, so any other text also turns the filter off.
        if(searchtoggle != null && searchtoggle.length()>0){
         isFilter = Boolean.parseBoolean(searchtoggle);
        }
        // The toggle state is written to the global preferences and stored, so it persists beyond
        // this session.
        PortletPreferences prefs = PortalUtils.getPortletPreferencesBacking(request, "GlobalPreferencesPorlet");
        String param = "KEY_MESSAGE_REPORTS_SEARCH_FILTER_TOGGLE_STATE";
        prefs.setValue(param, isFilter ? "true" : "false");
        prefs.store();

        // Still need to pass it to jsp via form to disable/enable fields
        MessageInfos messagesForm = (MessageInfos)request.getSession().getAttribute("messageInfos");
        messagesForm.setDoFilter(isFilter);
        return new Forward("displayMessages");
      }
      catch (Exception e)
      {
        return this.showError(e);
      }
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "displayMessages",
            path = "/jsp/reporting/jmsprovider/ViewMessages.jsp",
            redirect = false
            ),
            @Jpf.Forward(name = "providerUnavailable",
                path = "/jsp/reporting/jmsprovider/ProviderNotAvailable.jsp")
        }
    )
    protected Forward sortMessages()
    {
      // Only forwards to the view; the page sorts the list already held in the session, so no new
      // query is made.
      return new Forward("displayMessages");
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "displayMessage",
            path = "/jsp/reporting/jmsprovider/ViewMessage.jsp"
            )
        }
    )
    protected Forward viewMessage() {

      HttpServletRequest request = this.getRequest();
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
      // The id comes from the outer request first and falls back to the session attribute
      // "messageId" when the parameter is absent.
      String s = outerRequest.getParameter("messageId");
      if (s == null) {
        s = (String)request.getSession().getAttribute("messageId");
      }
      MessageInfo info;
      try
      {
        info = ReportingHelper.getMessageAttributesDetail(s,request);
      }
      catch (Exception e)
      {
        return showError(e);
      }
      // The looked-up MessageInfo is passed as the forward's form bean, which ViewMessage.jsp
      // renders.
      return new Forward("displayMessage",info);
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "displayMessages",
            path = "/jsp/reporting/jmsprovider/ViewMessages.jsp",
            redirect = false
            ),
            @Jpf.Forward(name = "providerUnavailable",
                path = "/jsp/reporting/jmsprovider/ProviderNotAvailable.jsp")
        }
    )
    protected Forward filterMessages(ReportingSearchForm form)
    {
      // Every date or duration validation message in this class is attached under this one
      // attribute key.
      final String SERVICE = "dateTimeRange";
      long startdate = 0;
      long enddate = 0 ;
      HttpServletRequest request = this.getRequest();
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);

      try {
        // is JMS reporting provider available?
        if(!ReportingHelper.isProviderAvailable("JMS Reporting Provider")) {
          return new Forward("providerUnavailable");
        }

        // Sorting screen.
        if (Utils.isSubmittedByTableCustomizer(request)) {
          return new Forward("displayMessages");
        }

        String radioLabel = outerRequest.getParameter("wliReportManagementPortletradiolabel");
        // The bound form argument is replaced; every filter value is read directly from
        // outer-request parameters instead.
        form = new ReportingSearchForm();
        ValidationResult result = new ValidationResult();
        DateHelperBean startDateBean = null;
        DateHelperBean endDateBean = null;
        if((radioLabel != null) && (radioLabel.length() > 0)){
          // A non-numeric radio value makes parseInt throw, which ends on the error page.
          int radiosel = Integer.parseInt(radioLabel);

          // Radio 0 means no date restriction and leaves both bounds at 0. Radio 1 reads explicit
          // start and end dates. Radio 2 reaches back a duration from the database timestamp. Any
          // other value also leaves both bounds at 0.
          switch(radiosel){
            case 0:
                break;
            case 1:
                String ipDate="wliReportManagementPortletstartdate";
                startDateBean = getDate(ipDate,result, outerRequest);
                // An invalid or missing start date becomes 0, which means unbounded; getDate has
                // already recorded the validation message.
                startdate = (startDateBean != null && startDateBean.isValid())?startDateBean.toDateLongValue():0;

                ipDate="wliReportManagementPortletenddate";
                endDateBean = getDate(ipDate,result, outerRequest);

                enddate = (endDateBean != null && endDateBean.isValid())?endDateBean.toDateLongValue():0;

               break;
            case 2:
              long durationtime = getDuration(outerRequest,form,result);
              enddate = ReportingHelper.getCurrentDBTS();
              // For example, with a duration of 2 hours the end is the current DB timestamp and
              // the start is that timestamp minus two hours' worth of milliseconds.
              startdate = enddate - durationtime;
              break;

          }
          form.setStartDate(startdate);
          form.setEndDate(enddate);
          // The raw radio value is stored so the page can reselect the chosen option.
          form.setDateoption(radioLabel);
        }else{
          form.setDateoption("0");
        }

        // A range is rejected only when both bounds are set and reversed; a 0 bound counts as
        // open, so a range with one side open passes.
        if(startdate > 0 && enddate >0 && startdate > enddate){
          result.addAttrMsg(SERVICE, ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get(outerRequest));
        }
        form.setStartDateHelperBean(startDateBean);
        form.setEndDateHelperBean(endDateBean);

        // optional filter fields
        String inbservicename = outerRequest.getParameter("wliReportManagementPortletinbservicename");
        String errorcode = outerRequest.getParameter("wliReportManagementPortleterrcode");
        String msgLabels = outerRequest.getParameter("wliReportManagementPortletmsglabel2");
        if(inbservicename != null && inbservicename.trim().length()>0)
          form.setInbSvcName(inbservicename);
        if(errorcode != null && errorcode.trim().length()>0)
          form.setErrorCode(errorcode);
        // labels are entered comma separated and passed on ';' separated
        if(msgLabels != null &&  msgLabels.trim().length()>0)
          form.setMessageLabels(msgLabels.replace(",", ";"));
        MessageInfo[] infos = null;
        MessageInfos messagesForm = null;

        // When validation fails, the errors go to the request as "vrslt" and the list falls back
        // to the default 30-minute filter. The user's form is still attached below, so the entered
        // values are redisplayed.
        if (result.failed()) {
          request.setAttribute("vrslt", result);
          infos = ReportingHelper.listMessages(getDefaultTimeFilterSearchForm(),request);
        }else
          infos = ReportingHelper.listMessages(form,request);

        messagesForm = new MessageInfos(Arrays.asList(infos));
        messagesForm.setFilterPrefForm(form);
        messagesForm.setDoFilter(true);
        request.getSession().setAttribute("messageInfos",messagesForm);

        // Unlike viewMessages, this forward also carries the MessageInfos object as its form bean,
        // in addition to the session copy.
        return new Forward("displayMessages",messagesForm);
      }
      catch (Exception e)
      {
        return showError(e);
      }
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "purgeReports",
            path = "/jsp/reporting/jmsprovider/PurgeMessages.jsp",
            redirect = false
            ),
            @Jpf.Forward(name = "purgingAppUnavailable",
                path = "/jsp/reporting/jmsprovider/PurgingAppNotAvailable.jsp")
        }
    )
    protected Forward purge(PurgeForm form)
    {
      final String SERVICE = "dateTimeRange";
      HttpServletRequest request = getRequest();
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
      long startdate = 0;
      long enddate = 0;
      try {

        // is Purge application available?
        if(!ReportingHelper.isProviderAvailable("Message Reporting Purger")){
          return new Forward("purgingAppUnavailable");
        }
        form = new PurgeForm();
        ValidationResult result = new ValidationResult();
        DateHelperBean startDateBean = null;
        DateHelperBean endDateBean = null;
        String radioLabel = outerRequest.getParameter("wliReportManagementPurgePortletradiolabel");
        if((radioLabel != null) && (radioLabel.length() > 0)){
          int radiosel = Integer.parseInt(radioLabel);
          String ipDate;

          switch(radiosel){
            case 0:
                // Purge-all option: the start stays 0 and the end is the current database
                // timestamp, so everything up to now is purged.
                enddate = ReportingHelper.getCurrentDBTS();
                break;
            case 1:

                ipDate="wliReportManagementPurgePortletstartdate";
                startDateBean=getDate(ipDate,result, outerRequest);
                startdate=(startDateBean != null && startDateBean.isValid())?startDateBean.toDateLongValue():0;

                ipDate="wliReportManagementPurgePortletenddate";
                endDateBean=getDate(ipDate,result, outerRequest);
                enddate=(endDateBean != null && endDateBean.isValid())?endDateBean.toDateLongValue():0;
                // The date beans are kept only for the date-range option, where the success
                // message and any redisplay need them.
                form.setStartDateHelperBean(startDateBean);
                form.setEndDateHelperBean(endDateBean);
                break;
          }
          // Recorded only when a radio value was submitted; without one, validation still runs but
          // no purge happens below.
          form.setRadiolabel(radiosel);
        }
        // validation for date
        if(startdate > 0 && enddate >0 && startdate > enddate){
          result.addAttrMsg(SERVICE, ReportManagementText.RM_ERROR_MESSAGE_FOR_DATE.get(outerRequest));
        }
        form.setStartDate(startdate);
        form.setEndDate(enddate);

        // On validation failure the purge page is shown again with the entered values and the
        // errors in "vrslt", and no redirect is made.
        if (result.failed()) {
          request.setAttribute("vrslt", result);
          return new Forward("purgeReports",form);
        }
        else
        {
          // Purges only when an option was submitted. The success message names the date range for
          // option 1 and reports purge-all otherwise.
          if(radioLabel!=null && radioLabel.length()>0) {
            ReportingHelper.purgeMessages(form);
            String msg = "";
            if(form.getRadiolabel()==1)
              msg = ReportManagementText.RM_PURGE_BY_DATE_SUCCESS_MSG.get(outerRequest, startDateBean.toString(), endDateBean.toString());
            else
              msg = ReportManagementText.RM_PURGE_ALL_SUCCESS_MSG.get(outerRequest);

            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Success,msg);
            // The status message goes in the session because the response redirects, and request
            // attributes would not survive the redirect.
            request.getSession().setAttribute("statusmessage",status);
          }
        }
        // Returns to the location pushed by purgeMessage; null is returned because the redirect
        // has already been issued on the response.
        ReturnLocation.popRedirect(getRequest(), getResponse());

        return null;
      } catch (Exception e) {
        return showError(e);
      }
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "purgeReports",
            path = "/jsp/reporting/jmsprovider/PurgeMessages.jsp",
            redirect = false
            ),
            @Jpf.Forward(name = "purgingAppUnavailable",
                path = "/jsp/reporting/jmsprovider/PurgingAppNotAvailable.jsp")
        }
    )
    protected Forward purgeMessage(PurgeForm form) {
      try {
        // The return location is pushed before the availability check, so a later purge can pop it
        // and go back to the page that opened purging.
        ReturnLocation.pushParentReturnInfo(getServletRequest());
        // is Purge application available?
        if(ReportingHelper.isProviderAvailable("Message Reporting Purger")) {
          return new Forward("purgeReports",form);
        }
        else
        {
          return new Forward("purgingAppUnavailable");
        }

      } catch(Exception e) {
        return showError(e);
      }
    }

    @Jpf.Action(
        forwards = {@Jpf.Forward(name = "popupPage", path = "/jsp/reporting/jmsprovider/ViewMessageDetail.jsp")
        }
    )
    protected Forward popupMessageData()
    {
      MessageDataForm msgdataform = null;
      String msgId="";
      HttpServletRequest request = getRequest();
      HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
      // This action reads the parameter "messageID", spelled differently from the "messageId" used
      // by viewMessage.
      msgId = outerRequest.getParameter("messageID");
      try {
        msgdataform = ReportingHelper.getMessageDataDetail(msgId);
        String msgData = msgdataform.getMsgData();
        // Only the payload string is passed on, as the request attribute "MessageDetail" that the
        // popup page reads.
        getRequest().setAttribute("MessageDetail", msgData);
        return new Forward("popupPage");
      }
      catch (Exception e) {
        return showError(e);
      }
    }
    // Builds a date bean from the parameters prefixed by ipPrefix, using the locale's short date
    // pattern. On invalid input it records a message that shows the user-readable form of that
    // pattern. The bean is returned even when invalid, so callers must check isValid.
    private DateHelperBean getDate(String ipPrefix,ValidationResult result,HttpServletRequest outerRequest) throws Exception{
      String format=OSBDateFormatter.getShortDatePattern(outerRequest.getLocale());
      DateHelperBean dateBean = Utils.generateDateHelperBean(ipPrefix, format, outerRequest);
      if (!dateBean.isValid()) {
        format=OSBDateFormatter.getPatternDisplayFormat(format,outerRequest.getLocale());
        result.addAttrMsg("dateTimeRange", ReportManagementText.RM_DATE_VALIDATION_MSG.get(outerRequest,format));
      }
      return dateBean;
    }

    // Turns the day, hour and minute fields into a duration. The raw strings are first copied to
    // the form so the page can redisplay them. At least one field must be non-blank; otherwise a
    // date-time message is recorded and 0 is returned. A non-numeric field records a number
    // message and also returns 0. For example, days "1", hours "", mins "30" gives Duration(1, 0,
    // 30, 0, 0).
    private long getDuration(HttpServletRequest outerRequest,ReportingSearchForm form,ValidationResult result){
      int days = 0;
      int hours = 0;
      int mins = 0;

      String _days = outerRequest.getParameter("wliReportManagementPortletrangedays");
      String _hours = outerRequest.getParameter("wliReportManagementPortletrangehrs");
      String _mins = outerRequest.getParameter("wliReportManagementPortletrangemins");

      form.setRangedays(_days);
      form.setRangehrs(_hours);
      form.setRangemins(_mins);

      try
      {
        boolean bReqd = false;
        if (_days != null && _days.trim().length() != 0) {
          days = Integer.parseInt(_days);
          bReqd = true;
        }
        if (_hours != null && _hours.trim().length() != 0) {
          hours = Integer.parseInt(_hours);
          bReqd = true;
        }
        if (_mins != null && _mins.trim().length() != 0) {
          mins = Integer.parseInt(_mins);
          bReqd = true;
        }
        if (!bReqd) {
          result.addAttrMsg("dateTimeRange", Text.VALID_DATE_TIME.get(outerRequest));
          // Returning 0 makes the caller's range start equal the end timestamp; the recorded error
          // means the default search is used instead.
          return 0;
        }
      }
      catch(Exception ex){
        result.addAttrMsg("dateTimeRange", Text.VALID_NUMBER.get(outerRequest));
        return 0;
      }
      Duration duration = new Duration (days, hours, mins, 0, 0);
      return duration.getAsMSecs();
    }


    // Builds the default filter: duration option "2" with fields "0", "00" and "30", so the page
    // shows a 30-minute range. The start and end are computed from the database's current
    // timestamp rather than the local clock.
    private ReportingSearchForm getDefaultTimeFilterSearchForm() throws Exception {
      // Default view : filter: last 30 minutes
      ReportingSearchForm form = new ReportingSearchForm();
      form.setDateoption("2");
      form.setRangedays("0");
      form.setRangehrs("00");
      form.setRangemins(String.valueOf(30));

      Duration duration = new Duration (0, 0, 30, 0, 0);
      long durationTime = duration.getAsMSecs();

      long endDate = ReportingHelper.getCurrentDBTS();
      long startDate = endDate - durationTime;
      form.setStartDate(startDate);
      form.setEndDate(endDate);
      return form;
    }


}

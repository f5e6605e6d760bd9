/*
 * Purges task execution history, either all of it or within a user-entered date range chosen by
 * the radiolabel parameter, and reports the outcome as a status message. getDate parses each date
 * field into a DateHelperBean and records format errors in a shared ValidationResult. A start date
 * later than the end date adds a further error. Any validation failure returns the error forward
 * with the result stored under vrslt before anything is purged. The purge runs only when
 * radiolabel was sent, and any exception becomes an error status on the error forward.
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.changemgmt.ChangeHelper;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.forms.PurgeForm;
import com.bea.alsb.console.common.support.DateHelperBean;
import com.bea.alsb.console.common.support.OSBDateFormatter;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PurgeTasksAction extends Action {
    /**
     * Forward names looked up in the Struts mapping.
     */
    public static final String FORWARD_SUCCESS = "success";
    public static final String FORWARD_ERROR = "error";


    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        PurgeForm purgeForm = (PurgeForm)form;
        // Zero means the bound is not set. Both bounds stay zero when radiolabel is missing, and
        // the purge call is then skipped.
        long startdate = 0,enddate = 0;
        try{
            ValidationResult result = new ValidationResult();
            DateHelperBean startDateBean = null;
            DateHelperBean endDateBean = null;

            String rval = request.getParameter("radiolabel");
            if (rval != null && rval.length() > 0) {
                // A non-numeric value throws NumberFormatException, which the catch below turns
                // into an error status.
                int radiosel = Integer.parseInt(rval);

                switch (radiosel) {
                    // Option 0 purges everything: start stays 0 and end becomes the current time,
                    // so the purge later receives new Date(0) through now.
                    case 0:
                        enddate = System.currentTimeMillis();
                        break;
                    case 1:
                        String ipDate = "startdate";
                        startDateBean = getDate(ipDate, result, request);
                        // An invalid bean leaves the bound at 0. getDate has already added an
                        // error for it, so the request fails validation below.
                        startdate = startDateBean != null && startDateBean.isValid() ? startDateBean.toDateLongValue() : 0;
                        ipDate = "enddate";
                        endDateBean = getDate(ipDate, result, request);
                        enddate = endDateBean != null && endDateBean.isValid() ? endDateBean.toDateLongValue() : 0;
                        // Both beans are stored on the form, whether or not they are valid.
                        purgeForm.setStartDateHelperBean(startDateBean);
                        purgeForm.setEndDateHelperBean(endDateBean);
                        break;
                    // Any other option leaves both bounds at 0.
                    default:
                }
                purgeForm.setRadiolabel(radiosel);

            }

            // The order check runs only when both bounds are set; for example, a start of 2000 ms
            // and an end of 1000 ms add a dateTimeRange error.
            if (startdate > 0 && enddate > 0) {
                if (startdate > enddate) {
                    result.addAttrMsg("dateTimeRange", ChangeMgmtText.ERROR_MESSAGE_FOR_DATE.get(request));
                }
            }

            // The bounds are stored on the form before the failure check, so they are set on both
            // the error and success paths.
            purgeForm.setStartDate(startdate);
            purgeForm.setEndDate(enddate);
            if (result.failed()) {
                request.setAttribute("vrslt", result);
                return mapping.findForward(FORWARD_ERROR);
            }
            if (rval != null && rval.length() > 0) {
                // The form's millisecond values are turned back into Date objects for the purge,
                // which returns the number of tasks it handled.
                int nCount = ChangeHelper.purgeExecutionHistory(request, new Date(purgeForm.getStartDate()), new Date(purgeForm.getEndDate()));
                StatusMessage status = null;
                if (nCount > 0) {
                    if (purgeForm.getRadiolabel() == 1) {
                        // Only the by-date path names the dates in the message. Both beans are
                        // non-null here because option 1 assigned them from getDate.
                        status = new StatusMessage(StatusMessage.StatusCode.Success, ChangeMgmtText.MSG_PURGE_SUCCESS_BY_DATE.get(request,startDateBean.toString(),endDateBean.toString()));                            
                    } else {
                        status = new StatusMessage(StatusMessage.StatusCode.Success, ChangeMgmtText.MSG_PURGE_SUCCESS_ALL.get(request));                            
                    }
                } else {
                    // A count of zero is reported as a warning rather than an error.
                    status = new StatusMessage(StatusMessage.StatusCode.Warning, ChangeMgmtText.MSG_NO_TASKS_FOUND.get(request));                    
                }
                request.setAttribute("statusmessage", status);

            }
            return mapping.findForward(FORWARD_SUCCESS);
        } catch (Exception e) {
            // The exception's own message becomes the error text shown on the error forward.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
            request.setAttribute("statusmessage", status);
            return mapping.findForward(FORWARD_ERROR);
        }

    }

    /**
     * Builds the date from the fields with the given prefix using the locale's short date pattern.
     * When the date is invalid, it adds a validation error containing a display form of that
     * pattern, so the message shows the expected format.
     */
    private DateHelperBean getDate(String ipPrefix, ValidationResult result,
            HttpServletRequest request) throws Exception {
        String format = OSBDateFormatter.getShortDatePattern(request.getLocale());
        DateHelperBean dateBean = Utils.generateDateHelperBean(ipPrefix, format, request);
        if (!dateBean.isValid()) {
            format = OSBDateFormatter.getPatternDisplayFormat(format, request.getLocale());
            result.addAttrMsg("dateTimeRange", ChangeMgmtText.DATE_VALIDATION_MSG.get(request,format));
        }
        return dateBean;
    }
}

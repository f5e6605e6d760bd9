/*
 * Nested page flow that shows one alert's details and lets the user annotate or delete it before
 * returning to the calling flow. begin forwards to alertDetail, which fetches the alert by id from
 * the alert-log MBean and puts it on the form. The cancel, update and delete actions each copy the
 * outer request's returnPageLabel onto the form and return through "previousFlow", which maps to
 * the parent's returnFromNested action. Outcomes are reported to the parent page through the
 * "statusmessage" session attribute.
 */
package com.bea.alsb.console.dashboard.pageflow.alert.detail;

import com.bea.alsb.alert.Alert;
import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.forms.AlertDetailForm;
import com.bea.alsb.console.dashboard.forms.AlertMonitoringForm;
import com.bea.alsb.console.oam.dashboard.vo.AlertEntity;
import com.bea.alsb.console.support.JMXHelper;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

@Jpf.Controller(
        forwards = {
                @Jpf.Forward(
                        name = "showError",
                        path = "/jsp/main/ErrorPage.jsp"
                ),
                @Jpf.Forward(
                        name = "previousFlow",
                        returnAction = "returnFromNested"
                ),
                @Jpf.Forward(
                        name = "goBack",
                        navigateTo = Jpf.NavigateTo.previousPage
                )
        },
        nested = true,
        strutsMerge = "/WEB-INF/struts-alert-action-merge.xml"
)

public class AlertDetail extends WliBaseController {

    // Entering the flow goes straight on to the alertDetail action via alertDetail.do.
    @Jpf.Action(forwards = @Jpf.Forward(name = "default", path = "alertDetail.do"))
    protected Forward begin(AlertDetailForm form) {
        return new Forward("default", form);
    }

    @Jpf.Action(
            forwards =
            @Jpf.Forward(
                    name = "default",
                    action = "/com/bea/alsb/console/dashboard/pageflow/alert/showAlertDetail"
            )
    )
    protected Forward showAlertDetail(AlertMonitoringForm form) {
        // Forwards with no form to the showAlertDetail action of the alert page flow.
        return new Forward("default", null);
    }

    @Jpf.Action(forwards = @Jpf.Forward(name = "default", path = "/jsp/dashboard/alert/AlertDetail.jsp"))
    protected Forward alertDetail(AlertDetailForm form) {
        return findAlertById(form);
    }

    @Jpf.Action()
    protected Forward cancelAction(AlertDetailForm form) {
        form.setReturnPageLabel(getReturnPage());
        return new Forward("previousFlow", form);
    }

    @Jpf.Action()
    protected Forward updateAction(AlertDetailForm form) {
        // The label is copied before the MBean call so the parent flow gets it even when the
        // update fails.
        form.setReturnPageLabel(getReturnPage());

        try {
            // Update the alert's annotation
            JMXHelper.getAlertLogMBean(getRequest()).updateAlertAnnotation(
                    form.getAlertId(), form.getAnnotation());
        } catch (Exception ex) {
            // A failed update is passed to showError, but the action still returns to the parent
            // flow.
            showError(ex);
        }

        return new Forward("previousFlow", form);
    }

    @Jpf.Action()
    protected Forward deleteAction(AlertDetailForm form) {
        form.setReturnPageLabel(getReturnPage());
        // When the delete flag is not set, the action behaves as an annotation update.
        if (form.isAlertDelete()) {
            deleteAlert(form);
            // deleteAlert catches its own exceptions, so this success message is stored whenever
            // the delete flag is set.
            final StatusMessage status =
                    new StatusMessage(StatusMessage.StatusCode.Success, DashboardText.DB_MSG_REMOVE_SELECTED_ALERT_SUCCESS.get(getRequest()));
            getRequest().getSession().setAttribute("statusmessage", status);
            return new Forward("previousFlow", form);
        } else {
            return updateAction(form);
        }
    }

    private Forward findAlertById(AlertDetailForm form) {
        try {
            final Alert alert = JMXHelper.getAlertLogMBean(getRequest()).getAlert(form.getAlertId());
            // A missing alert is turned into an exception so that it and any MBean failure go
            // through the same catch. That catch stores the message as an error status and returns
            // to the parent flow.
            if (alert == null) {
                throw new Exception(new String(Text.MSG_ALERT_DETAILS_NOT_AVAILABLE.get(getRequest())));
            } else {
                AlertEntity aentity = new AlertEntity(alert);
                form.setAlertEntity(aentity);
            }
            return new Forward("default", form);
        } catch (Exception ex) {
            final StatusMessage status =
                    new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
            getRequest().getSession().setAttribute("statusmessage", status);
            return new Forward("previousFlow", form);
        }
    }

    private void deleteAlert(AlertDetailForm form) {
        try {
            String alertId = form.getAlertId();
            // The MBean deletes a collection of ids, so the single id is wrapped in a one-element
            // list.
            JMXHelper.getAlertLogMBean(getRequest()).deleteAlerts(Collections.singletonList(alertId));
        } catch (Exception e) {
            showError(e);
        }
    }

    private String getReturnPage() {
        HttpServletRequest request = ScopedServletUtils.getOuterRequest(getRequest());
        String returnLabel = request.getParameter("returnPageLabel");
        // A missing parameter becomes an empty string, so the form's return label is never null.
        if (returnLabel == null) {
            returnLabel = "";
        }
        return returnLabel;
    }
}

package com.bea.alsb.console.svcmonitor.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.svcmonitor.ServiceMonitoringHelper;
import com.bea.alsb.console.svcmonitor.SvcMonitorText;
import com.bea.wli.config.Ref;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action handle mark endpoint URI online change.
 * It gets passed in the request
 * <ul>
 *  <li>Service endpoint to mark online </li>.
 * </ul>
 * and then asks the monitoring helper to mark the endpoint uri online, stores the
 * resulting status message in the session and redirects back to the refresh page url.
 */
public class MarkEndpointOnlineAction extends Action {
	public static final String FORWARD_SUCCESS = "success";

	public MarkEndpointOnlineAction() {
	}


	/**
     * This method receives the following parameters
     * <ul>
     *  <li>Service endpoint to be marked online. </li>
     * </ul>
     *
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
    		HttpServletRequest request, HttpServletResponse response)
    		throws Exception {
    	HttpSession session = request.getSession();
    	// The service comes from the session, set by the monitoring page that led here, not from
    	// this request.
    	String svcName = (String)session.getAttribute("service_to_monitor");
        Ref serviceRef = Ref.parseGlobalName(svcName);
    	String endpoint =
    		request.getParameter("endpoint_to_push_online");
    	String viewType = request.getParameter("view_type");
    	viewType = ServiceMonitoringHelper.validateStatisticViewType(viewType);
    	Set<String> failedUriSet = null;
    	StatusMessage status = null;
    	try {
			failedUriSet = ServiceMonitoringHelper.pushEndpointOnline(request, serviceRef, endpoint);
			String message = null;
			// An empty set of failed URIs means every endpoint went online. Any entry gives one
			// generic failure message, and the failed URIs are not listed.
			if (failedUriSet.size() == 0) {
				message = SvcMonitorText.MSG_ENDPOINT_URI_MARK_ONLINE_SUCCESS.get(request);
				status = new StatusMessage(StatusMessage.StatusCode.Success, message);
			} else {
				message = SvcMonitorText.MSG_ENDPOINT_URI_MARK_ONLINE_FAILURE.get(request);
				status = new StatusMessage(StatusMessage.StatusCode.Error, message);
			}

		} catch (Exception ex) {
			// Any failure, including one from parsing the service name, is shown using the
			// exception's own message.
			status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
		}
		// Stored in the session rather than the request so the message survives the redirect
		// below.
		session.setAttribute("statusmessage", status);
    	String refreshPageUrl  = (String)session.getAttribute("refresh_page_url");
    	// The refresh URL is read once and then removed, so a later request cannot redirect to it
    	// again.
    	session.removeAttribute("refresh_page_url");
    	Utils.safeRedirect(request, response, refreshPageUrl);
        // Null because the response has already been redirected, so Struts must not forward as
        // well.
        return null;
    }
}

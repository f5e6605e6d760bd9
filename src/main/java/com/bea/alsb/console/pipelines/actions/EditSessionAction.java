/*
 * Puts the current user into a configuration session, then checks whether the message flow held in
 * the HTTP session can still be shown. If the proxy service was modified in the session, or
 * changed in the core after the change record kept by the RouterInfo, the RouterInfo is reloaded
 * and the main page is shown with a warning. Otherwise the user goes back to the page named in the
 * request. On a not-found or any other failure, message-flow session data and edit flags are
 * cleared and the user is redirected back with an error status.
 */
package com.bea.alsb.console.pipelines.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.routers.RouterHelper;
import com.bea.alsb.console.routers.RouterInfo;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Switches the user into an edit session and refreshes the message flow data if it has changed
 */
public class EditSessionAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Exception {

		StatusMessage status = null;
		HttpSession session = request.getSession();
		String username = request.getRemoteUser();
		editSession(username, request);

		// A RouterInfo must already be in the session; its service name is used both for reloading
		// and for the not-found message.
		RouterInfo ri = (RouterInfo) session.getAttribute("objectRouterInfo");
		String serviceName = ri.getServiceName();

		try {

			// is the service resource contained in the session and if so has it been modified
			Ref serviceRef = ServiceHelper.createProxyRef(ri.getServiceName());
			// The change record stored with the RouterInfo is compared with the core to detect
			// changes made outside this session.
			ChangeRecord httpSessionChangeRecord = ri.getResourceLastChangeRecord();
			if (ResourceHelper.isResourceModifiedInSession(serviceRef)) {
				ri = RouterHelper.instance().getRouterInfo(serviceName, request, response);
				status = new StatusMessage(StatusMessage.StatusCode.Warning,
						Constants.TEXT_WARNING_SESSION_DATA_REFRESH.get(request));
			}
			else if (!ResourceHelper.isResourceModifiedInCore(httpSessionChangeRecord, serviceRef, request)) {

				String currentPage = request.getParameter("messageFlowCurrentPageContext");
				// With no page given, the main message flow page is the target.
				currentPage = currentPage == null ? "MessageFlowMainPage" : currentPage;
				
				// the stage page is reloaded by a redirect instead of a forward
				if ("MessageFlowStagePage".equals(currentPage)) {
					Utils.safeRedirect(request, response, PipelinesUIHelper.getEditStageSessionUrl(request));
					return null;
				}

				return mapping.findForward(currentPage);
			}
			else {
				ri = RouterHelper.instance().getRouterInfo(serviceName, request, response, null);
				status = new StatusMessage(StatusMessage.StatusCode.Warning,
						Constants.TEXT_WARNING_CORE_DATA_REFRESH.get(request));
			}

			request.setAttribute("statusmessage", status);
			session.setAttribute("objectRouterInfo", ri);
			return mapping.findForward("MessageFlowMainPage");
		}
		catch (NotFoundException nfe) {

			status = new StatusMessage(
				StatusMessage.StatusCode.Error,
				Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Ref.getLocalNamePart(serviceName)));
		}
		catch (Exception ex) {
			status = new StatusMessage(
				StatusMessage.StatusCode.Error,
				com.bea.alsb.console.pipelines.Constants.TEXT_GENERAL_ERROR.get(request));
		}

		// Reached only after an exception; the response ends with popRedirect and a null forward,
		// so the status is stored in the HTTP session rather than on the request.
		PipelinesUIHelper.clearMessageFlowSessionData(request);
		PipelinesUIHelper.removeMessageFlowEditedFlags(session);
		session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);
		return null;
	}

	/**
	 * Switches the user into a session named after the user, creating that session first when none
	 * exists.
	 */
	private void editSession(String username, HttpServletRequest request) throws Exception {

		if (SessionHelper.sessionExists(username))
			SessionHelper.switchSession(username, username);
		else {
			SessionHelper.createSession(request, username);
			SessionHelper.switchSession(username, username);
		}
	}
}

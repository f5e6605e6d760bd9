/*
 * Entry point for adding, viewing or editing an alert destination. Each request first records
 * where to return, caches the action provider options in the session, and then dispatches on the
 * "add", "view" or "refreshResourceData", and "edit" parameters. Add and edit put a fresh
 * DestinationForm and ResourceObject in the session under "DestinationForm" and "object", which
 * the edit action later reads. Requests with none of these parameters, and failed loads, redirect
 * back with any status message stored in the session.
 */
package com.bea.alsb.console.resources.alertdestinations.actions;

import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.console.resources.alertdestinations.Destination;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.resources.alertdestinations.forms.DestinationForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManageAlertDestinationAction extends Action
{

	private static final String FORWARD_ADD = "add";
	private static final String FORWARD_EDIT = "edit";
	private static final String FORWARD_VIEW = "view";


	public ActionForward execute(
		ActionMapping mapping, 
		ActionForm form,
		HttpServletRequest request, 
		HttpServletResponse response)
		throws Exception
	{
		// store current request parameters
		ReturnLocation.pushParentReturnInfo(request);

		HttpSession session = request.getSession();
		TransportUIFactory.Option[] options =
			(TransportUIFactory.Option[]) session.getAttribute(
					"action_providers");
		// The provider options are loaded once per session and reused on later requests.
		if (options == null)
		{
			options = AlertRuleHelper.getActionProviders(request);
			session.setAttribute(
					"action_providers",
					options);
		}	

		if (request.getParameter("add") != null)
		{
			return add(mapping, request);
		}
		else if (request.getParameter("view") != null ||
				 request.getParameter("refreshResourceData") != null)
		{
			return view(mapping, request, response);
		}
		else if (request.getParameter("edit") != null)
		{
			return edit(mapping, request, response);
		}

		// if there is no referral (no edit,view,add parameters) just forward
		// to previous page
		ReturnLocation.popRedirect(request, response);
		// Returning null signals that popRedirect has already written the response.
		return null;
	}	


	/**
	 * Starts a new destination: any earlier form is dropped so no values carry over from a
	 * previous add or edit.
	 */
	private ActionForward add(ActionMapping mapping, HttpServletRequest request)
	{
		final HttpSession session = request.getSession();
		
		// clear old DestinationForm
		session.removeAttribute("DestinationForm");
	
		final String parentLocation = request.getParameter("parentLocation");
		Destination dest = new Destination();
		ResourceObject resObj = new ResourceObject(true,parentLocation, null, dest);
		DestinationForm form = new DestinationForm(resObj);
		session.setAttribute("DestinationForm", form);
		session.setAttribute("object", resObj);
		
		return mapping.findForward(FORWARD_ADD);
	}


	/**
	 * A plain view loads the destination named by resourcename and records its modification data.
	 * A refresh reuses the session object and reloads from the project only if the resource
	 * changed since that was recorded.
	 */
	private ActionForward view(
		ActionMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		StatusMessage status = null;
		String resname = null;
		ResourceObject resObj = null;
		Destination entry = null;

		HttpSession session = request.getSession();
		try
		{
			boolean bReload = false;
			// Without refreshResourceData this is a first view, so the modification data is
			// recorded here for later refresh checks.
			if(request.getParameter("refreshResourceData") == null)
			{
				resname = request.getParameter("resourcename");

				// get last data modification from project
				final Ref ref = Ref.makeRef("AlertDestination", Ref.getNames(resname));
				ResourceHelper.setResourceModificationSessionData(ref,request);
			}
			else 
			{
				// A refresh takes the name and entry from the object already in the session.
				bReload = true;
				resObj = (ResourceObject)session.getAttribute("object");
				resname = resObj.getFullName();
				entry = (Destination)resObj.getEntry();
			}
			
			// refresh entry from project if necessary
			if(bReload) 
			{
				// When nothing has changed, the entry from the session is kept as is.
				if(ResourceHelper.isResourceModified("AlertDestination",resname,request))
				{
					entry = DestinationsHelper.getAlertDestination(request, resname);
				}
			} 
			else 
			{
				entry = DestinationsHelper.getAlertDestination(request, resname);
			}

			// The object is rebuilt in both cases and replaces the session copy.
			resObj = new ResourceObject(
					false,
					resname,
					entry);

			session.setAttribute("object",resObj);

			// On a successful load status is still null here, so any conflict message for the
			// resource is set before the view page is shown.
			if (status == null)
			{
				// get message if necessary
				ResourceHelper.setStatusMsgFromConflicts(
						request,
						ResourceHelper.getRef(
								"AlertDestination", 
								resname));
			}

			return mapping.findForward(FORWARD_VIEW);
		}
		catch (NotFoundException e)
		{
			// resname is set before any call that can throw, so the not-found message can name the
			// destination.
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, resname));
		}
		catch (Exception e)
		{
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
		}

		session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);
		return null;
	}


	/**
	 * Loads the destination named by destination_to_edit into a new form and object for the edit
	 * page.
	 */
	private ActionForward edit(
		ActionMapping mapping, 
		HttpServletRequest request,
		HttpServletResponse response) throws Exception
	{
		StatusMessage status = null;

		HttpSession session = request.getSession();
			
		// clear old DestinationForm
		session.removeAttribute("DestinationForm");
	
		final String resname = request.getParameter("destination_to_edit");
		// Starts empty so the not-found message has a name even when the local name cannot be
		// taken.
		String localName = "";
		try
		{
			localName = Ref.getLocalNamePart(resname);
			Destination entry = DestinationsHelper.getAlertDestination(request, resname);
					
			ResourceObject resObj = new ResourceObject(false,resname,entry);
			DestinationForm form = new DestinationForm(resObj);
			session.setAttribute("DestinationForm", form);
			session.setAttribute("object",resObj);
	
			return mapping.findForward(FORWARD_EDIT);
		}
		catch (NotFoundException e)
		{
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request,localName));
		}
		catch (Exception e)
		{
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR.get(request));
		}

		// Both failure cases store the status in the session and redirect back instead of showing
		// the edit page.
		session.setAttribute("statusmessage", status);
		ReturnLocation.popRedirect(request, response);
		return null;
	}

}

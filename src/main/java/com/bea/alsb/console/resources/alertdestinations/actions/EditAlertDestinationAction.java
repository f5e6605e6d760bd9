/*
 * Handles submits from the alert destination edit page, working on the ResourceObject and target
 * lists that the manage action left in the session. After copying the form into that object, it
 * dispatches in a fixed order: cancel, add a target, edit or delete an email or JMS target, then
 * save. Target editing hands off through session attributes (provider type, display name, edit
 * fields, title) that the target editor reads. Save creates or updates the destination, checks the
 * stored copy's severity, and then shows an error page or redirects back with a status message.
 */
package com.bea.alsb.console.resources.alertdestinations.actions;

import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.resources.alertdestinations.Constants;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.alertdestinations.forms.DestinationForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.presentation.EditField;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAlertDestinationAction extends Action
{
	private static final String FORWARD_ERROR = "error";
	private static final String FORWARD_REFRESH = "refresh";
	private static final String FORWARD_EDIT_DESTINATION_TARGET = "edit_destination_target";

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		StatusMessage status = null;

	    HttpSession session = request.getSession();
	    
		// Cancel leaves without copying the form into the session object, so unsaved edits are not
		// applied.
		if (request.getParameter("cancel") != null)
		{
			ReturnLocation.popRedirect(request, response);
			return null;
		}

		// update the resource object from the submitted form
		ResourceObject resObj = (ResourceObject)session.getAttribute("object");
		DestinationForm dataform = (DestinationForm) form;
		// The submitted values are copied into the session object before every branch below, so
		// adding or editing a target does not lose what the user has typed.
		dataform.updateResourceObject(resObj);

		// The four destination_target_type values are tested before "save", so a save is only
		// handled when that parameter holds none of edit_email, edit_jms, delete_email or
		// delete_jms.
		if (request.getParameter("add") != null)
		{
			return addDestinationTarget(request, mapping);
		}
		else if (request.getParameter("destination_target_type").equals("edit_email"))
		{
			ArrayList<AlertRuleActionObject> list = DestinationsHelper.getEmailDestinationTargetList(session);
			return editDestinationTarget(request, mapping, list, DestinationsText.LABEL_EMAIL_RECIPIENT);
		}
		else if (request.getParameter("destination_target_type").equals("edit_jms"))
		{
			ArrayList<AlertRuleActionObject> list = DestinationsHelper.getJmsDestinationTargetList(session);
			return editDestinationTarget(request, mapping, list, DestinationsText.LABEL_JMS_DESTINATION);
		}
		else if (request.getParameter("destination_target_type").equals("delete_email"))
		{
			ArrayList<AlertRuleActionObject> list = DestinationsHelper.getEmailDestinationTargetList(session);
			return deleteDestinationTarget(request, mapping, list);
		}
		else if (request.getParameter("destination_target_type").equals("delete_jms"))
		{
			ArrayList<AlertRuleActionObject> list = DestinationsHelper.getJmsDestinationTargetList(session);
			return deleteDestinationTarget(request, mapping, list);
		}
		else if (request.getParameter("save") != null)
		{
			// The local name is taken before the helper call so the success or error message can
			// name the destination even when the call fails.
			final String localname = resObj.getName();
			boolean bMoveToOrigin = false;
			if(resObj.isNew())
			{
				try 
				{
					DestinationsHelper.createAlertDestination(request, resObj);
					final String msg = DestinationsText.MSG_CREATE_SUCCESS.get(request, localname);
					status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
				}
				catch(Exception ex) 
				{
					final String msg = Constants.TEXT_RES_CREATE_ERROR.get(request, ex.getMessage());
					status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
				}
			}
			else 
			{
	        	try 
	        	{
	        		DestinationsHelper.updateAlertDestination(request, resObj);
					final String msg = DestinationsText.MSG_UPDATE_SUCCESS.get(request, localname);
	        		status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
	        	}
	        	catch(NotFoundException ex) 
	        	{
	        		final String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, localname);
	        		status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
	        		// A destination missing on update is not shown on the edit page; the flag
	        		// sends the user back to the return location with the error instead.
	        		bMoveToOrigin = true;
	        	}
				catch(Exception ex) 
				{
					final String msg = Constants.TEXT_RES_UPDATE_ERROR.get(request, ex.getMessage());
					status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
				}
			}

			// Get the saved entry from the project to determine whether it is valid
			Ref alertDestRef = new Ref("AlertDestination",Ref.getNames(resObj.getFullName()));
			ResourceMetadata rmd = ProjectsHelper.getResourceMetadata(alertDestRef, request);
			if(rmd != null)
			{
				// Example: an update that succeeds but leaves the destination with an invalid
				// severity replaces the success message with an error and still redirects back.
				if(!rmd.getDiagnosticSeverity().isValidSeverity())
				{
		    		status = new StatusMessage(StatusMessage.StatusCode.Error,DestinationsText.MSG_ALERT_DESTINATION_SAVED_INVALID.get(request.getLocale(), new Object[]{resObj.getName()}));
		    		bMoveToOrigin = true;
				}
			}

			// Only errors without the redirect flag stay here: the status goes into the request
			// and the "error" forward is used. Success, not-found and invalid-severity outcomes
			// all go into the session and leave through popRedirect.
			if (status != null && 
				status.getCode() == StatusMessage.StatusCode.Error &&
				!bMoveToOrigin) 
			{
				request.setAttribute("statusmessage", status);
				return mapping.findForward(FORWARD_ERROR);
			}
			else 
			{
				session.setAttribute("statusmessage", status);
				ReturnLocation.popRedirect(request, response);
				return null;
			}
		}

		// Reached only when no branch above matched, so the page is redrawn with the updated
		// values.
		return mapping.findForward(FORWARD_REFRESH);
	}
	
	/**
	 * Finds the target whose id matches action_id and prepares the target editor from its existing
	 * configuration. If no id matches, nothing new is put in the session, but the forward still
	 * happens.
	 */
	public static ActionForward editDestinationTarget(
			HttpServletRequest request, 
			ActionMapping mapping, 
			ArrayList<AlertRuleActionObject> list, 
			Text titleText) throws Exception
	{
		HttpSession session = request.getSession();
		String id = request.getParameter("action_id");
		for (AlertRuleActionObject action: list)
		{
			// Only the first matching target is used; the break stops the search there.
			if (action.getId().equals(id))
			{				
				// set pass the action object
				request.setAttribute("action", action);
				
				// get action provider
				ActionProvider actionProvider = 
					AlertRuleHelper.getActionProvider(
							request, 
							action.getType());
				
				// get UI Binding
				AlertActionUIBinding uiBinding = 
					actionProvider.getUIBinding(
							request.getLocale());
				
				// get edit fields
				EditField[] fields = 
					DestinationsHelper.getEditPage(
							uiBinding,
							action.getAction().getConfig());
				
				final String actionProviderDisplayName =
					actionProvider.getActionProviderDisplayName(
							request.getLocale());
				
				// set parameters to session
				session.setAttribute("action_provider_display_name", actionProviderDisplayName);
				session.setAttribute("action_provider_type", actionProvider.getActionProviderType());
				session.setAttribute("transport_edit_fields", fields);
				session.setAttribute("title_text", titleText);
				break;
			}
		}
		
		// preserve the action id
		request.setAttribute("action_id", id);
		// The id is passed on whether or not a match was found, so the editor can replace the
		// entry with this id when the user saves.
		return mapping.findForward(FORWARD_EDIT_DESTINATION_TARGET);
	}
	
	/**
	 * Removes the first target whose id matches action_id from the given list in place; an
	 * unmatched id leaves the list unchanged.
	 */
	public static ActionForward deleteDestinationTarget(
			HttpServletRequest request, 
			ActionMapping mapping, 
			ArrayList<AlertRuleActionObject> list) throws Exception
	{
		// Delete is reached from the target list without a full form post, so the session form and
		// object are refreshed from the request first.
		updateDestinationForm(request);
		
		String targetId = request.getParameter("action_id");
		for (AlertRuleActionObject target: list)
		{
			if (target.getId().equals(targetId))
			{
				list.remove(target);
				// Stopping right after the removal matters: continuing the for-each over a list
				// just changed could throw ConcurrentModificationException.
				break;
			}
		}
		
		return mapping.findForward(FORWARD_REFRESH);
	}
	
	/**
	 * Prepares the target editor for a new target of the requested provider type. The edit fields
	 * are built with no existing configuration and action_id is not set.
	 */
	public static ActionForward addDestinationTarget(HttpServletRequest request, ActionMapping mapping) throws Exception
	{
		// set session variables
		HttpSession session = request.getSession();
		String actionProviderType = request.getParameter("action_provider_type");
		// The editor reads this type back later to pick the provider for validation and to choose
		// which target list gets the new entry.
		session.setAttribute("action_provider_type", actionProviderType);
		
		// set title text
		if (actionProviderType.equals("email"))
			session.setAttribute("title_text", DestinationsText.LABEL_EMAIL_RECIPIENT);
		else if (actionProviderType.equals("jms"))
			session.setAttribute("title_text", DestinationsText.LABEL_JMS_DESTINATION);

		// get action provider
		ActionProvider actionProvider = AlertRuleHelper.getActionProvider(request, actionProviderType);
		
		// get UI Binding
		AlertActionUIBinding uiBinding = actionProvider.getUIBinding(request.getLocale());
		
		// get edit fields
		EditField[] fields = DestinationsHelper.getEditPage(uiBinding, null);
		// Only email and jms set a title above; any other type leaves whatever title_text the
		// session already holds.
		session.setAttribute("transport_edit_fields", fields);
		
		final String actionProviderDisplayName =
			actionProvider.getActionProviderDisplayName(
					request.getLocale());
		
		// set parameters to session
		session.setAttribute("action_provider_display_name", actionProviderDisplayName);
	
		return mapping.findForward(FORWARD_EDIT_DESTINATION_TARGET);
	}
	
	/**
	 * Copies the description and the three alert flags from the request into the session's
	 * DestinationForm, then into the session's ResourceObject.
	 */
	public static void updateDestinationForm(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		
		// retrieve current DestinationForm
		DestinationForm form = (DestinationForm)session.getAttribute("DestinationForm");
		
		// update form
		form.setResourcedesc(request.getParameter("resourcedesc"));
		// Boolean.parseBoolean is true only for "true" in any letter case, so an absent checkbox
		// parameter (null) turns the flag off.
		form.setAlertToReporting(Boolean.parseBoolean(request.getParameter("alertToReporting")));
		form.setAlertToSNMP(Boolean.parseBoolean(request.getParameter("alertToSNMP")));
		form.setAlertToLog(Boolean.parseBoolean(request.getParameter("alertToLog")));
		
		// update resource object
	    ResourceObject resObj = (ResourceObject)session.getAttribute("object");
	    form.updateResourceObject(resObj);
	}
}

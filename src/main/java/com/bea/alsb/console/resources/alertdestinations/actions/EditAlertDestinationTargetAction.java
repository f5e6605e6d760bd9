package com.bea.alsb.console.resources.alertdestinations.actions;

import com.bea.alsb.alert.action.ActionProvider;
import com.bea.alsb.alert.action.AlertActionUIBinding;
import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.alertrules.AlertRuleHelper;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.presentation.ConfirmationObject;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIError;
import com.bea.wli.monitoring.alert.BaseActionType;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

/**
 * Handles the page that edits a single email or JMS target. It depends on the session attributes
 * transport_edit_fields and action_provider_type set by EditAlertDestinationAction.
 */
public class EditAlertDestinationTargetAction extends Action 
{
	private static final String FORWARD_CANCEL = "cancel";
	private static final String FORWARD_STAY = "stay";
	private static final String FORWARD_SUCCESS = "success";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception 
	{
		/*
		 * If "Back" is pressed, go back to
		 * original page
		 */
		if (request.getParameter("submit_back") != null)
			return mapping.findForward(FORWARD_CANCEL);
		
		/*
		 * Get the transport edit fields
		 * that got set from another page
		 */
		HttpSession session = request.getSession();
		EditField[] fields = (EditField[])
			session.getAttribute("transport_edit_fields");
		
		/*
		 * If "OK" is pressed, check values
		 * and make sure required fields exist.
		 * If they do, go back to parent page.
		 */
		if (request.getParameter("submit_save") != null)
			return onSubmit(mapping, form, session, request, fields, true);
		
		/*
		 * If "Test Event" is pressed, apply the
		 * current values but stay on the page.
		 */
		if (request.getParameter("submit_tptevent") != null)
			return onSubmit(mapping, form, session, request, fields, false);
				
		/*
		 * Otherwise, stay on the current page
		 * and refresh its values.
		 */
		return mapping.findForward(FORWARD_STAY);
	}
	

	/**
	 * isSubmit is true for OK and false for Test Event. Both validate the fields and store the
	 * target in the session list. Only OK clears the session state and leaves the page.
	 */
	private ActionForward onSubmit(ActionMapping mapping, ActionForm form, 
			HttpSession session, 
			HttpServletRequest request,
			EditField[] fields, boolean isSubmit)
	{
		ValidationResult result = null;
		
		/*
		 * Update all the fields with the currently passed values
		 */
		UIHelper.updateFields(fields, form, request);
			
		try 
		{
			/*
			 * Make sure all the information is valid
			 */
			UIError[] errors = submitFields(request, fields);
			// Confirmation fields are removed only after submitFields, so the user's replies to
			// earlier confirmations still take part in validation. They are then rebuilt from this
			// round's confirmations only, so they never pile up across submits.
			fields = removeConfirmFields(fields);
						
			/*
			 * The error array is null or empty when everything is valid;
			 * otherwise errors or confirmations exist
			 */
			if (errors != null && errors.length > 0)
			{
				result = new ValidationResult();
				
				/*
				 * For each confirmation, if exists, add it
				 * to the list of error fields
				 */
				for(UIError error : errors)
				{
					if(error.isConfirmation())
						fields = addConfirmField(fields, error);
					// Every returned entry, confirmation or not, gets a message keyed by its field
					// name.
					result.addAttrMsg(error.getName(), error.getMessage());
				}
			}
		}
		catch(Exception e) 
		{
			// Any exception while validating or building the target becomes a form-level message,
			// and the page is shown again.
			Utils.debug(e);
			result = new ValidationResult();
			String msg = ServiceText.ERROR_UNEXPECTED.get(request, e.getMessage());
			result.addFormMsg(msg);
		}
		
		/*
		 * If some information in the page is invalid,
		 * it will be indicated fairly clearly to the user.
		 * Refresh on the same page with the current values.
		 */
		if (result != null && !result.succeeded()) 
		{
			// The array may have gained confirmation fields, so it is stored back for the
			// redisplay.
			session.setAttribute("transport_edit_fields", fields);
			request.setAttribute("vrslt", result);
			String editing = request.getParameter("isediting");
			boolean isEditing = Boolean.parseBoolean(editing);
			// action_id and isediting are carried forward so the redisplayed page keeps editing
			// the same entry instead of adding a new one.
			if (isEditing)
			{
				String actionId = request.getParameter("action_id");
				request.setAttribute("action_id", actionId);
			}
			request.setAttribute("isediting", editing);
			return mapping.findForward(FORWARD_STAY);
		} 
		else
		{
			// only remove transport stuff if this was the "save" button
			if (isSubmit)
			{
				// Test Event keeps these attributes because the page stays open and reads them
				// again.
				session.removeAttribute("action_provider_display_name");
				session.removeAttribute("action_provider_type");
				session.removeAttribute("transport_edit_fields");
				return mapping.findForward(FORWARD_SUCCESS);
			}
			else
			{
				return mapping.findForward(FORWARD_STAY);
			}
		}
	}
	
	/**
	 * Returns the errors from the first failing stage, either the required-field check or provider
	 * validation. On success it builds a new action, stores it in the session target list for the
	 * provider type, and returns null.
	 */
	private UIError[] submitFields(HttpServletRequest request, EditField[] fields) 
		throws Exception
	{
		/*
		 * First, check all the fields to make sure required fields are not empty
		 */
		UIError[] errors = UIHelper.checkRequiredFields(true, fields, request.getLocale());
		if (errors != null && errors.length > 0)
			return errors;
		
		/*
		 * Then, get the transport UI binding for the action provider
		 * corresponding to the current action provider type from session variables
		 */
		String providerType = 
			(String)request.getSession().getAttribute("action_provider_type");
		ActionProvider provider = AlertRuleHelper.getActionProvider(request, providerType);
		AlertActionUIBinding binding = 
			provider.getUIBinding(request.getLocale());
		
		/*
		 * Then, run the fields through the validation to make sure they are valid
		 */
		errors = binding.validateActionProviderForm(fields);
		if (errors != null && errors.length > 0)
			return errors;
		
		/*
		 * generate the config XML
		 */
		XmlObject providerSpecific = binding.getActionProviderConfiguration(fields);
		
		/*
		 * create the action type
		 */
		BaseActionType action =	BaseActionType.Factory.newInstance();

		if(action.isSetConfig())
			action.unsetConfig();

		action.setConfig(providerSpecific);
		action.setType(providerType);
		
		// create action object
		AlertRuleActionObject actionObj = new AlertRuleActionObject();
		actionObj.setAction(action);
		actionObj.setType(providerType);
		// Every save gets a new id, even when it replaces an existing entry. Later edits and
		// deletes must use this id.
		actionObj.setId(AlertRuleHelper.generateUniqueId()); // generate new uuid
		actionObj.setDesc(AlertRuleHelper.getFormattedActionDescription(
				request,
				action,
				providerType));
		
		// retrieve the list corresponding to provider type
		ArrayList<AlertRuleActionObject> actionList = 
			DestinationsHelper.getDestinationTargetList(
					request.getSession(), 
					providerType);
		
		/*
		 * If old entry, replace it in the list.
		 * Otherwise, add a new action.
		 */
		String editing = request.getParameter("isediting");
		boolean isEditing = Boolean.parseBoolean(editing);
		if (isEditing)
		{
			String actionId = 
				request.getParameter("action_id");
			// When editing, the entry with the matching action_id is replaced at the same
			// position. If none matches, nothing is stored.
			for (int i = 0; i < actionList.size(); ++i)
			{
				if (actionList.get(i).getId().equals(actionId))
				{
					actionList.set(i, actionObj);
					return null;
				}
			}
		}
		else
		{
			actionList.add(actionObj);
		}
		
		/*
		 * No errors were found.
		 * Return null.
		 */
		return null;
	}
	
	/**
	 * Returns a copy one element longer, with the confirmation appended last. For example, 3
	 * fields become 4 and the new field is at index 3. The confirmation reply starts as false and
	 * the input array is left unchanged.
	 */
	private EditField[] addConfirmField(EditField[] fields, UIError confirm)
	{
		/*
		 * Create a new field that will hold a new confirm
		 */
		ConfirmationObject confirmReply = 
			new ConfirmationObject(confirm.getMessage(),false);
		
		/*
		 * Add this new edit field to the array of fields
		 */
		EditField[] newfields = new EditField[fields.length + 1];
		int i;
		for (i = 0; i < fields.length; ++i)
		{
			newfields[i] = fields[i];
		}
		newfields[i] = new EditField(
				confirm.getName(),null,null, false, false, confirmReply);
		
		return newfields;
	}
	
	/**
	 * Returns a new array without the confirmation fields, keeping the order of the rest.
	 */
	private EditField[] removeConfirmFields(EditField[] fields)
	{
		ArrayList<EditField> fieldList = new ArrayList<EditField>();
		// type 5 marks a confirmation field
		for (EditField field : fields)
			if (field.getObject().getType() != 5)
				fieldList.add(field);
		return fieldList.toArray(new EditField[fieldList.size()]);
	}
}

/*
 * Handles submission of the custom resource edit page, working on the resource object and edit
 * fields that the manage action placed in the session. A cancel returns to the saved location, and
 * table and field events refresh the page without saving. Otherwise the fields are validated,
 * copied into the entry, and the entry is created or updated in the repository. Success or a
 * vanished resource redirects back with the message in the session, while other failures stay on
 * the error page with the message in the request.
 */
package com.bea.alsb.console.resources.custom.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.forms.EditCustomResourcesForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IDynamicTableObject;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.custom.ResourceDataObject;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditCustomResourcesAction extends Action
{
	private static final String FORWARD_ERROR = "error";
	private static final String FORWARD_REFRESH = "refresh";

	public ActionForward execute(ActionMapping mapping,
		                         ActionForm form,
		                         HttpServletRequest request,
		                         HttpServletResponse response) throws Exception
	{
		StatusMessage status = null;
		HttpSession session = request.getSession();
		EditCustomResourcesForm customResourceForm = (EditCustomResourcesForm) form;

		// if cancel, just return
		//
		if (request.getParameter("cancel") != null)
		{
			ReturnLocation.popRedirect(request, response);
			return null;
		}

		// The session object must already exist, and the form is applied to it before its entry,
		// name and type are read.
		ResourceObject resObj = (ResourceObject)session.getAttribute("customResourceObject");
		customResourceForm.updateResourceObject(resObj);
		ResourceDataObject entry = (ResourceDataObject)resObj.getEntry();

		String localname = resObj.getName();
		String typeId = resObj.getTypeId();
		String typeIdText = customResourceForm .getProviderNameLocalized();
		
		session.setAttribute("closepopup", "yes");
		
		EditField[] fields = customResourceForm.getEditPage();

		// These three events return before validation, so a partly filled page can be reworked
		// without errors and without saving.
		if (request.getParameter("submit_tptevent") != null)
		 return onFieldEvent(mapping, customResourceForm, request, fields);


		if (request.getParameter("submit_tpt_addrow") != null)
			return onAddEvent(mapping, customResourceForm, request, fields);

		if (request.getParameter("submit_tpt_delrow") != null)
			return onDeleteEvent(mapping, customResourceForm, request, fields);

		if (!updateAndValidateFields(customResourceForm, entry, request))
		{
			return mapping.findForward(FORWARD_ERROR);
		}

		boolean bMoveToOrigin = false;
		
		// Whether the object is new decides between create and update; only the update branch
		// reports that the resource is gone.
		if (resObj.isNew()) 
		{
			try
			{
				CustomResourceRepositoryHelper.createEntry(typeId, resObj.getFullName(), entry, request);
				String msg = CustomResourceConstants.CUSTOM_RESOURCE_ADD_SUCCESS.get(request, typeIdText, localname);
				status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
			}
			catch (Exception e)
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error, CustomResourceConstants.TEXT_RES_CREATE_ERROR.get(request, e.getMessage()));
			}
		}
		else 
		{	
			try
			{
				CustomResourceRepositoryHelper.updateEntry(typeId, resObj.getFullName(), entry, request);
				String msg = CustomResourceConstants.CUSTOM_RESOURCE_UPDATE_SUCCESS.get(request, typeIdText, localname);
				status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
			}
			catch (NotFoundException e) 
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error, CustomResourceConstants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(localname)));
				bMoveToOrigin = true;
			}
			catch (Exception e) 
			{
				status = new StatusMessage(StatusMessage.StatusCode.Error, CustomResourceConstants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
			}
		}
		
		// The redirect path puts the message in the session so it survives the redirect, while the
		// error forward keeps it in the request for the same page.
		if (status == null || status.getCode() != StatusMessage.StatusCode.Error || bMoveToOrigin)
		{
			request.getSession().setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
			return null;
		}
		else 
		{
			request.setAttribute("statusmessage", status);
			return mapping.findForward(FORWARD_ERROR);
		}
	}
	
	/**
	 * Returns true when there are no fields or all of them pass; on failure the validation result
	 * goes in the request as vrslt for the page to show. Provider-specific validation runs only
	 * when the required-field check found nothing. The entry receives new instance data only after
	 * everything passes and the binding returns non-null data. Any exception becomes a form
	 * message, which makes the result fail.
	 */
	private boolean updateAndValidateFields(EditCustomResourcesForm form, ResourceDataObject entry, HttpServletRequest request)
	{
		boolean bSucceeded = true;

		EditField[] fields = form.getEditPage();
		if (fields != null && fields.length > 0)
		{
			UIError[] errors = null;
			ValidationResult result = new ValidationResult();
			try
			{
				UIHelper.updateFields(fields, form, request);
				errors = UIHelper.checkRequiredFields(false, fields, request.getLocale());
				if (errors == null || errors.length == 0)
				{
					errors = form.getResourceUIBinding().validateProviderSpecificForm(fields);
				}
				result = UIHelper.getValidationResult(errors, fields);

				// Valid so update entry data
				if (result.succeeded())
				{
					ResourceInstanceData rid = form.getResourceUIBinding().getProviderSpecificConfiguration(fields);
					if (rid != null)
					{
						entry.setRid(rid);
					}
				}
			}
			catch (Exception e)
			{
				String msg = CustomResourceConstants.CUSTOM_RESOURCE_ERROR_UNEXPECTED.get(request, form.getProviderNameLocalized(), e.getMessage());
				result.addFormMsg(msg);
			}

			if (! result.succeeded())
			{
				request.setAttribute("vrslt", result);
				bSucceeded = false;
			}
		}

		return bSucceeded;
	}

	/**
	 * Updates the fields from the request and lets the UI binding refresh the edit page.
	 */
	private ActionForward onFieldEvent(ActionMapping mapping, EditCustomResourcesForm form, HttpServletRequest request, EditField[] fields)
	{
		// The request values are saved into the fields first so the binding rebuilds the page from
		// what the user entered; the submit_tptevent value names the event.
		UIHelper.updateFields(fields, form, request);
		try
		{
			fields = form.getResourceUIBinding().updateEditPage(fields, request.getParameter("submit_tptevent"));
			// A null page from the binding is stored as an empty array.
			if (fields == null) fields = new EditField[0];
			form.setEditPage(fields);
		}
		catch (Exception e)
		{
			Utils.debug(e);
			return mapping.findForward(FORWARD_ERROR);
		}

		return mapping.findForward(FORWARD_REFRESH);
	}

	/**
	 * Saves the entered values, then appends a row to the dynamic table field named by the
	 * submit_tpt_addrow value and refreshes the page. The named field must exist in the page and
	 * hold a dynamic table object.
	 */
	public ActionForward onAddEvent(ActionMapping mapping, EditCustomResourcesForm form, HttpServletRequest request, EditField[] fields)
	{
		UIHelper.updateFields(fields, form, request);
		String fieldName = request.getParameter("submit_tpt_addrow");

		Map<String, EditField> fieldMap = EditField.getFieldMap(fields);
		EditField field = fieldMap.get(fieldName);
		IDynamicTableObject dyntable = (IDynamicTableObject) field.getObject();

		UIHelper.addRowInDynaTableObject(field, dyntable, request);
		return mapping.findForward(FORWARD_REFRESH);
	}


	/**
	 * Saves the entered values, then removes one row from a dynamic table field and refreshes the
	 * page.
	 */
	public ActionForward onDeleteEvent(ActionMapping mapping, EditCustomResourcesForm form, HttpServletRequest request, EditField[] fields)
	{
		UIHelper.updateFields(fields, form, request);
		// row name has the form "__dyntable_row_<fieldName>_<rowIndex>"
		String rowName = request.getParameter("submit_tpt_delrow");
		// The index is taken after the last underscore, so field names may contain underscores:
		// for __dyntable_row_my_props_2 the prefix is 15 characters, the field name is my_props
		// and the row index is 2.
		int index = rowName.lastIndexOf('_');
		String fieldName = rowName.substring("__dyntable_row_".length(), index);
		index = Integer.parseInt(rowName.substring(index + 1));

		Map<String, EditField> fieldMap = EditField.getFieldMap(fields);

		EditField field = fieldMap.get(fieldName);
		IDynamicTableObject dyntable = (IDynamicTableObject)field.getObject();
		List<String[]> rows = dyntable.getRows();
		rows.remove(index);

		return mapping.findForward(FORWARD_REFRESH);
	}

}

package com.bea.alsb.console.resources.forms;

import com.bea.alsb.console.resources.model.ResourceObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract parent class for all "ActionForm" classes of the Resources Module.
 * Provides a general framework for validating the form contents based on
 * the action request.
 */
public abstract class ResourceActionForm extends ActionForm
{
	/**
	 * Array of action parameters.  At least one of these must be specified in
	 * the request in order to perform validation on the form's properties.
	 */
	private String[] _actions;

	/**
	 * Constructs action form instance from given parameters.
	 *
	 * @param actions array of action parameters necessary to trigger validation
	 */
	public ResourceActionForm(String[] actions)
	{
		// A null or empty array means validation runs only when the request has a "next"
		// parameter.
		_actions = actions;
	}

	/**
	 * Overrides parent method to provide default behavior.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// The resource being edited is read from the session attribute "object".
		return validate(mapping, request, "object");
	}

	/**
	 * Implements "validate" method.  First checks the request to see if one of
	 * the action types is present.  If so, validation is performed and the
	 * <code>ActionErrors</code> result is returned from <code>validateForm</code>,
	 * a method defined in the subclass.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, String paramId)
	{
		// Step 1: Determine whether form fields should be validated...
		if (_actions != null && _actions.length != 0)
		{
			boolean dovalidate = false;
			for (String action : _actions)
			{
				// Any listed parameter that is present triggers validation, even when its value is
				// empty.
				if (request.getParameter(action) != null)
				{
					dovalidate = true;
					break;
				}
			}
			if (!dovalidate) {
				return null;
			}
		}
		else if (request.getParameter("next") == null) {
			return null;
		}
		// Step 2: Validate form fields...
		HttpSession session = request.getSession();
		// This is null if the session lacks the attribute. The subclasses shown dereference it.
		ResourceObject resObj = (ResourceObject)session.getAttribute(paramId);
		ActionErrors errors = validateForm(mapping, request, resObj);
		if (errors != null) {
			// Errors set the "closepopup" session flag to "yes". Nothing here clears it.
			request.getSession().setAttribute("closepopup", "yes");
		}
		return errors;
	}

	/**
	 * Must be implemented by subclass to provide necessary validation
	 * behavior for that class.
	 */
	protected abstract ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ResourceObject resObj);

	/**
	 * For example, " x " becomes "x", and "" or all-space input becomes null.
	 */
	protected static String nullify(String str)
	{
		if(str == null)
			return null;
		str = str.trim();
		return (str.length() == 0 ? null : str);
	}
}

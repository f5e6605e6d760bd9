package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.CredMapEntry;
import com.bea.alsb.console.resources.serviceaccount.RemoteUserEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.MapperServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccountType;
import com.bea.wli.sb.management.configuration.StaticServiceAccount;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * The ManageServiceAccountAction is the common action class used for all Service Account editing
 * screens- add, edit, view.
 * 
 */
public class ManageServiceAccountAction extends Action {
	private static final String FORWARD_ADD = "add";
	private static final String FORWARD_VIEW = "view";
	private static final String FORWARD_EDIT_DETAILS = "edit_details";
	private static final String FORWARD_EDIT_STATIC_CREDS = "edit_static_creds";
	private static final String FORWARD_EDIT_REMOTE_USER_LIST = "edit_remote_user_list";
	private static final String FORWARD_EDIT_LOCAL_USER_MAP = "edit_local_user_map";


	public ManageServiceAccountAction() {
	}

	/**
	 * The request parameters are used to determine what action the user wants to perform.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Runs before any branch is chosen, so even the fallback branch, which pops a return
		// location, has one pushed for this request.
		ReturnLocation.pushParentReturnInfo(request);
		ActionForward retVal = null;

		  // Parameters are tested in this order, so a request carrying several of them takes only
		  // the first matching branch. Both "edit" and "edit_details" lead to the same edit
		  // screen.
		  if (request.getParameter("add") != null) {
			// The user is entering the 'Add' flow ...
			  ServiceAccount sa = (ServiceAccount)request.getSession().getAttribute("service_account_handle");
			  // A handle left over from an earlier edit is disposed before being dropped, so the
			  // new add flow starts with no handle in the session.
			  if (sa != null) {
				  sa.dispose();
				  request.getSession().removeAttribute("service_account_handle");
			  } 
			  retVal = add(mapping, request);
		  } else if (request.getParameter("view") != null ||
				  	request.getParameter("refreshResourceData") != null) {
			  // The user is viewing details of an existing Service Account ...
			  ServiceAccount oldHandle = (ServiceAccount)request.getSession().getAttribute("service_account_handle");
			  if (oldHandle != null) {
				  oldHandle.dispose();
			  }
			  request.getSession().removeAttribute("service_account_handle");
			  retVal = view(mapping, request, response);
		  } else if(request.getParameter("edit") !=null) {
			  //The user click on the edit button while viewing the details of a service account
			  retVal = editDetails(mapping, request,response);
		  } else if (request.getParameter("edit_details") != null) {
			// The user is editing a Service Account from the Edit screen ...
			 retVal = editDetails(mapping, request, response);
		  } else if (request.getParameter("edit_local_user_map") != null) {
				// The user is editing the credential map
				 retVal = editCredMapping(mapping, request);
		  } else if (request.getParameter("edit_remote_users") != null) {
			  // The user is editing the remote user list from the Edit screen ...
			  retVal = editRemoteUserList(mapping, request);
		  } else if (request.getParameter("edit_static_credentials") != null) {
			  // The user is editing the static credentials ...
			  retVal = editStaticCreds(mapping, request);
		  } else {
			  // No known action requested; return to the previous location
			  ReturnLocation.popRedirect(request, response);
		  }
		// Stays null when the fallback branch has already redirected.
		return retVal;
	}

	/**
	 * This method is called when the user enters an Add Service Account flow.
	 */
	private ActionForward add(ActionMapping mapping, HttpServletRequest request) throws Exception {
		// The add screen wizard uses the same edit details Page and
		// corresponding JSP pages, but with the 'edit' session attribute
		// removed to distinguish an 'add new' flow.
		final HttpSession session = request.getSession();
		// The add flow reuses the edit pages and is told apart from editing only by the absence of
		// the "edit" attribute.
		session.removeAttribute("edit");

		// Determine the parent location where the new Service Account
		// is being created
		String parentLocation = request.getParameter("parentLocation");

		// The 'add' flow begins by initializing the session with a
		// ServiceAccountObject to use as the core data holder object for the
		// Service Accounts
		ServiceAccountObject svcAcct = new ServiceAccountObject();
		svcAcct.setParentLocation(parentLocation);
		session.setAttribute("service_account_object", svcAcct);

		// Initialize inputForm used for input for the first step of the Add
		// Wizard, plus the Edit Details Page
		ServiceAccountInputForm inputForm = new ServiceAccountInputForm();
		session.setAttribute("ServiceAccountInputForm", inputForm);

		return mapping.findForward(FORWARD_ADD);
	}

	/**
	 * This method is called when the user views details of an existing Service Account
	 */
	private ActionForward view(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		final HttpSession session = request.getSession();
		String accountname = null;
		StatusMessage status = null;
		ServiceAccountObject svcAcct = null;
		ServiceAccount handle = null;
		Ref ref = null;

		// Load and store the Service Account in the session when viewing Service Account
		// details.
		try {
			boolean bReload = false;
			// A refresh request carries no "resourcename". It reuses the name stored in
			// "fullNamePath" by the earlier view and does not reset the modification session data
			// recorded then.
			if (request.getParameter("refreshResourceData") == null) {
				accountname = request.getParameter("resourcename");
				session.setAttribute("fullNamePath", accountname);
				ref = Ref.makeRef("ServiceAccount", Ref.getNames(accountname));
				ResourceHelper.setResourceModificationSessionData(ref, request);
			} else {
				// On refresh, reuse the account name stored in the session
				bReload = true;
				accountname = (String) session.getAttribute("fullNamePath");
			}

			// The service account is reloaded in case it has been modified outside
			// of the current editing session
			ref = Ref.makeRef("ServiceAccount", Ref.getNames(accountname));

			// Check the resource modification flag to see if this service account has been updated
			// during this editing session by another user.
			if (bReload) {
				if (ResourceHelper.isResourceModified("ServiceAccount", accountname, request)) {
					// Currently, the result is ignored.
				}
			}

			handle = ServiceAccountHelper.getServiceAccountHandle(ref, request);
			// A null handle becomes a plain Exception. The NotFoundException handler below does
			// not catch it, so it propagates out of execute.
			checkNullHandle(handle);

			svcAcct = new ServiceAccountObject();
			svcAcct.setIsNew(false);
			svcAcct.setRef(ref);
			// The parent location comes from the ref, while the name comes from the handle's own
			// ref.
			svcAcct.setParentLocation(ref.getParentRef().getFullName());
			svcAcct.setName(handle.getRef().getLocalName());
			svcAcct.setDescription(handle.getDescription());

			String typeString = null;
			ServiceAccountType type = handle.getType();

			// Only these three types are copied. For any other type the object keeps no type or
			// type string.
			if (type == ServiceAccountType.CREDENTIAL_MAP) {
				typeString = type.toString();

				// Build the Remote User List from the handle
				final MapperServiceAccount h = (MapperServiceAccount) handle;
				ArrayList<RemoteUserEntry> remoteUserList = ServiceAccountHelper.getRemoteUserListFromHandle(h);
				svcAcct.setRemoteUserList(remoteUserList);

				// Build the creds map list from the handle
				ArrayList<CredMapEntry> credMapEntryList = ServiceAccountHelper.buildCredMapListFromHandle(h);
				svcAcct.setCredMap(credMapEntryList);

				svcAcct.setType(type);
				svcAcct.setTypeString(typeString);

				// Anonymous mapping user name
				final String remoteUserForAnonAccess = h.getAnonymousMappingUsername();
				// Anonymous access is shown as enabled exactly when a mapping user name is
				// present.
				if (remoteUserForAnonAccess == null) {
					svcAcct.setRemoteUserForAnonymousAccess(null);
					svcAcct.setAnonAccessEnabled(false);
				} else {
					svcAcct.setRemoteUserForAnonymousAccess(remoteUserForAnonAccess);
					svcAcct.setAnonAccessEnabled(true);
				}
			} else if (type == ServiceAccountType.STATIC) {
				typeString = type.toString();
				StaticServiceAccount h = (StaticServiceAccount) handle;
				svcAcct.setStaticUserName(h.getStaticUsername());
				// Only the static user name is copied into the session object, not the credentials.
				svcAcct.setType(type);
				svcAcct.setTypeString(typeString);
			} else if (type == ServiceAccountType.PASS_THRU) {
				typeString = type.toString();
				svcAcct.setType(type);
				svcAcct.setTypeString(typeString);
			}

			// View only reads the handle. The data it needs is already copied into the
			// ServiceAccountObject, so the handle is disposed here rather than kept in the
			// session.
			handle.dispose();
		} catch (NotFoundException nfe) {
			// The service account no longer exists; report it and return to the previous page.
			if (handle != null) {
				handle.dispose();
			}
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_RESOURCE_NOT_FOUND.get(request, accountname));
			request.getSession().setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
			// Null tells Struts the response is already complete, because popRedirect has sent the
			// redirect.
			return null;
		}

		// Stored only when loading succeeded, so a missing account leaves any previous object in
		// the session.
		session.setAttribute("service_account_object", svcAcct);
		return mapping.findForward(FORWARD_VIEW);
	}

	/**
	 * This method is called when the user enters the Edit flow for a Service Account
	 */
	private ActionForward editDetails(ActionMapping mapping,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		ServiceAccount handle = null;
		HttpSession session = request.getSession();
		ServiceAccountObject svcAcct = null;

		// Relies on a ServiceAccountObject left in the session by an earlier view or add. Its ref
		// is used to load the handle.
		svcAcct = (ServiceAccountObject) session
				.getAttribute("service_account_object");
		

		try {
			handle = (ServiceAccount)session.getAttribute("service_account_handle");
			// The handle is loaded once and shared by all edit screens. It stays in the session
			// until a new add or view removes it.
			if (handle == null) {
				// Load the Service Account handle and keep it in the session
				handle = ServiceAccountHelper.getServiceAccountHandle(svcAcct
					.getRef(), request);
				session.setAttribute("service_account_handle", handle);
			}
		} catch (NotFoundException nfex) {
			// The resource is gone; inform the user (via the status message)
			// that the object whose name is < localName > no longer exists.
			StatusMessage status = null;
			String localName = svcAcct.getName();
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND
					.get(request, localName));
			session.setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
			return null;
		} catch (Exception ex) {
			StatusMessage status = null;
			// Prepare to inform the user that an unexpected error has occurred.
			status = new StatusMessage(StatusMessage.StatusCode.Error, Constants.TEXT_UNEXPECTED_ERROR
					.get(request));
			session.setAttribute("statusmessage", status);
			ReturnLocation.popRedirect(request, response);
			return null;
		}

		// NOTE: isResourceModified() is not checked in "edit detail" mode.

		// The editDetails() method repopulates the ServiceAccountInputForm
		// from the ServiceAccountObject since it could have been possibly
		// updated in a previous edit of the remote user list ...
		final ServiceAccountInputForm svcForm = new ServiceAccountInputForm(svcAcct);
		session.setAttribute("ServiceAccountInputForm", svcForm);

		return mapping.findForward(FORWARD_EDIT_DETAILS);
	}

	/**
	 * This method is called when the user enters the Edit flow for a Remote User List
	 */
	private ActionForward editRemoteUserList(ActionMapping mapping,	HttpServletRequest request) throws Exception {
		ServiceAccount handle = null;
		HttpSession session = request.getSession();
		ServiceAccountObject svcAcct = null;

		svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
		handle = (ServiceAccount) session.getAttribute("service_account_handle");

		// Same load-once rule as the edit details screen: an existing session handle is reused as
		// is.
		if (handle == null) {
			// Load the Service Account handle and keep it in the session
			handle = ServiceAccountHelper.getServiceAccountHandle(svcAcct
				.getRef(), request);
			session.setAttribute("service_account_handle", handle);
		}

		// NOTE: isResourceModified() is not checked when going to the edit remote user list flow.

		return mapping.findForward(FORWARD_EDIT_REMOTE_USER_LIST);
	}

	/**
	 * This method is called when the user enters the Edit flow for an Credential Map
	 */
	private ActionForward editCredMapping(ActionMapping mapping,	HttpServletRequest request) throws Exception {
		ServiceAccount handle = null;
		HttpSession session = request.getSession();
		ServiceAccountObject svcAcct = null;

		svcAcct = (ServiceAccountObject) session
				.getAttribute("service_account_object");
		handle = (ServiceAccount) session
				.getAttribute("service_account_handle");

		// Same load-once rule as the edit details screen: an existing session handle is reused as
		// is.
		if (handle == null) {
			// Load the Service Account handle and keep it in the session
			handle = ServiceAccountHelper.getServiceAccountHandle(svcAcct
					.getRef(), request);
			session.setAttribute("service_account_handle", handle);
		}

		// NOTE: isResourceModified() is not checked when going to the edit CredMap flow.
		
		return mapping
				.findForward(FORWARD_EDIT_LOCAL_USER_MAP);
	}

	/**
	 * This method is called when the user enters the Edit flow for the Static User Credentials
	 */
	private ActionForward editStaticCreds(ActionMapping mapping, HttpServletRequest request) throws Exception {
		ServiceAccount handle = null;
		HttpSession session = request.getSession();
		ServiceAccountObject svcAcct = null;

		svcAcct = (ServiceAccountObject) session
				.getAttribute("service_account_object");
		
		// Read the handle from the session ...
		handle = (ServiceAccount) session.getAttribute("service_account_handle");

		// The handle can be < null > if it is not yet in the session.
		if (handle == null) {
			// Load the Service Account handle and keep it in the session
			handle = ServiceAccountHelper.getServiceAccountHandle(
					svcAcct.getRef(), request);
			// Same load-once rule as the edit details screen: an existing session handle is reused
			// as is.
			session.setAttribute("service_account_handle", handle);
		}
		
		// NOTE: isResourceModified() is not checked when going to the edit Static credentials flow.
		
		return mapping.findForward(FORWARD_EDIT_STATIC_CREDS);
	}

	/**
	 * Used by view to turn a null handle into a failure before any of its fields are read.
	 */
	private void checkNullHandle(Object handle) throws Exception {
		if (handle == null) {
			throw new Exception("handle is null");
		}
	}

}

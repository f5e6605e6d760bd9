/*
 * Serves the page flow that lists, searches, views, creates, edits and deletes users held by
 * authentication providers, and forwards each outcome to a JSP. Most actions begin with
 * validateSecret, which checks a per-action secret and logs the user out on a mismatch; the action
 * then returns null, so no page is rendered. Lookups and changes go through UserManagementHelper,
 * keyed by a provider unique id plus a user name taken from request parameters or the submitted
 * form. submitSearchForm sends a request to another action according to which button parameter is
 * present. viewUsersByName keeps the search filter in the session and caches its last list in
 * tempUserInfos, which toggleSearch reuses.
 */
package com.bea.alsb.console.usermanagement.user;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.CSRFUtils;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.oam.usermanagement.UserManagementHelper;
import com.bea.alsb.console.oam.usermanagement.UserPropertyValidator;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.PropertySetForm;
import com.bea.alsb.console.usermanagement.forms.UserInfo;
import com.bea.alsb.console.usermanagement.forms.UserInfos;
import com.bea.common.security.service.ValidationFailedException;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

import weblogic.management.utils.InvalidParameterException;

/**
 * 
 *  Manage Weblogic Authenticator Users
 * 
 **/
@Jpf.Controller(
strutsMerge = "/WEB-INF/struts-pageflow-merge.xml",
forwards=
{
    @Jpf.Forward(name="showError",
           path="/jsp/main/ErrorPage.jsp")
})
public class UserManagement extends WliBaseController
{
    // Passed as the first argument to UserPropertyValidator.validate in createNewUser and
    // editExistingUser.
    public static final String PORTLET_INSTANCE_LABEL = "wliUserManagementUser";
    // Request parameter that viewUser, removeUser and editUser read the user name from.
    public static final String USER_NAME = "usrname";
    // Request parameter that holds the provider unique id, which is paired with the user name in
    // every helper call.
    public static final String ATN_PROVIDER = "atn_provider";
    public static final String ATN_PROVIDER_SELECTED_ID = "providers_id";
    // Parameter names whose mere presence, not their value, selects a branch in submitSearchForm.
    public static final String PARAM_VIEW_USER = "view_user";
    public static final String PARAM_DELETE_USER = "delete_user";
    public static final String PARAM_CREATE_USER = "create_user";

    // Form forwarded as is by backToCreateUser to the add-user page.
    private UserInfo tempUserInfo;
    // Last list built by viewUsersByName, held on the controller between requests so toggleSearch
    // can flip the search panel without running the query again.
    private UserInfos tempUserInfos;

    @Jpf.Action(
            forwards = {
                    @Jpf.Forward(name = "displayUsers",    path = "/jsp/usermanagement/ViewUsers.jsp")
        }
    )
    protected Forward begin()
    {
    	UserInfos userInfos = new UserInfos();
    	// The search name is only read by viewUsersByName when the request carries a "search"
    	// parameter, so on a plain first load the listing falls back to the "*" pattern.
    	userInfos.setSrname("*"); 	// the default when the page is first loaded
    	// Goes straight to the listing without a secret check, unlike the other actions.
    	return viewUsersByName(userInfos);
	}


    @Jpf.Action(
            forwards = {
                    @Jpf.Forward(name = "displayUsers",
                            path = "/jsp/usermanagement/ViewUsers.jsp")
            }
    )
    protected Forward viewUsers()
    {
    	// Called by other actions after a delete or a not-found lookup so that they re-render the
    	// full list; it builds a fresh form and runs no secret check.
    	UserInfos userInfos = new UserInfos();
    	userInfos.setSrname("*");
    	return viewUsersByName(userInfos);
    }

    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="displayUser",
                         path="/jsp/usermanagement/ViewUser.jsp"),
            @Jpf.Forward(name="displayUsers",
                         path="/jsp/usermanagement/ViewUsers.jsp")
        })
    protected Forward viewUser()
    {
        // A failed check has already logged the user out, so null is returned and no forward is
        // followed.
        if ( !validateSecret("UserManagement.viewUser") )
            return null;
        
        HttpServletRequest request = getRequest();
        // Records the current location so that a later ReturnLocation.popRedirect can send the
        // browser back here.
        ReturnLocation.pushParentReturnInfo(request);
        final HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
        String id = request.getParameter(USER_NAME);
        String uniqueAtnProvider  = request.getParameter(ATN_PROVIDER);
        try
        {
            // Existence is checked first so a missing user produces an error status on the list
            // page instead of an exception from getUserInfo.
            if (UserManagementHelper.userExistsByUniqueId(uniqueAtnProvider, id))
            {
            	Locale locale = request.getLocale();
                // The request locale is passed so that the returned user details are localised for
                // the viewer.
                UserInfo userInfo = UserManagementHelper.getUserInfo(uniqueAtnProvider,id, locale);
                 return new Forward("displayUser", userInfo);
            }
            else
            {
                String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, id);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                // The list page reads "statusmessage" from the request, so it must be set before
                // viewUsers builds the forward.
                request.setAttribute("statusmessage", status);
                return viewUsers();
            }
        }
        catch (Exception e)
        {
            // Any exception from the helper calls, including the existence check, ends on the
            // shared error page.
            return showError(e);
        }
    }


    @Jpf.Action(
            forwards =
            {
                    @Jpf.Forward(name="displayUsers",
                                 path="/jsp/usermanagement/ViewUsers.jsp")
            })
    		protected Forward removeUser()
    {
        if ( !validateSecret("UserManagement.removeUser") )
            return null;
        
        final HttpServletRequest request  = getRequest();
        final HttpServletRequest outerRequest  = ScopedServletUtils.getOuterRequest(request);
        final String id = request.getParameter(USER_NAME);
        final String uniqueAtnProvider  = request.getParameter(ATN_PROVIDER);
        try
        {
            // A missing user is reported on the list page rather than treated as an error.
            if (UserManagementHelper.userExistsByUniqueId(uniqueAtnProvider, id))
            {
                UserManagementHelper.removeUser(uniqueAtnProvider,id,request.getLocale());
            }
            else
            {
                String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, id);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error,msg);
                request.setAttribute("statusmessage", status);
            }
        }
        catch (Exception e)
        {
            return showError(e);
        }

        // Reached after a successful removal and after a not-found message; in both cases the list
        // is reloaded so it reflects the current state.
        return viewUsers();
    }


    @Jpf.Action(
            forwards =
            {
                    @Jpf.Forward(name="displayUsers",
                                 path="/jsp/usermanagement/ViewUsers.jsp")
            })
    protected Forward removeUsers(final UserInfos form)
    {
        if ( !validateSecret("UserManagement.removeUsers") )
            return null;
        
        // Each selected entry is a chooser value that Utils.getChooserParameters splits; index 0
        // is passed as the user name and index 1 as the provider id.
        String[] removeUsers = form.getUsersToDelete();
        // A null selection means nothing was ticked; an empty array still passes this check, runs
        // zero iterations and shows no message.
        if (removeUsers != null)
        {
            for (int i = 0; i < removeUsers.length; i++)
            {
                final String[] users = Utils.getChooserParameters(removeUsers[i]);
                try
                {
                    // Users missing at deletion time are only written to the debug log, so the
                    // page shows no error for them.
                    if (UserManagementHelper.userExistsByUniqueId(users[1], users[0]))
                    {
                        UserManagementHelper.removeUser(users[1],users[0],getRequest().getLocale());
                    }
                    else
                    {
                        String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(getRequest(), users[0]);
                        Utils.debug(msg);
                    }
                }
                catch (Exception e)
                {
                    // The first exception stops the loop; users removed before it stay removed and
                    // later ones are never attempted.
                    return showError(e);
                }
            }
        }else{
        	// Error message shown on the reloaded list when no users were selected.
        	final StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error,
        			UserManagementText.UM_SEL_USER_DEL.get(getRequest().getLocale()));
        	 getRequest().setAttribute("statusmessage", msg);
        }

        return viewUsers();
    }


    @Jpf.Action(
            forwards =
            {
                    @Jpf.Forward(name="displayUsers",
                    path="/jsp/usermanagement/ViewUsers.jsp")
            })
    protected Forward toggleSearch()
    {
        if ( !validateSecret("UserManagement.toggleSearch") )
            return null;
        
        // tempUserInfos is null until viewUsersByName has built a list on this controller, so a
        // fresh query is run in that case.
        if ( tempUserInfos != null )
        {
            tempUserInfos.toggleShowSearch();
            return new Forward("displayUsers", tempUserInfos);
        }
        return viewUsers();
    }


    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="viewGroup",
                         action="/com/bea/alsb/console/usermanagement/group/viewGroup"),
            @Jpf.Forward(name="displayUser",
                         path="/jsp/usermanagement/ViewUser.jsp"),
            @Jpf.Forward(name="displayUsers",
                        path="/jsp/usermanagement/ViewUsers.jsp"),
            @Jpf.Forward(name="addUser",
                         path="/jsp/usermanagement/AddUser.jsp")
        })
    protected Forward submitSearchForm(final UserInfos form)
    {
        if ( !validateSecret("UserManagement.submitSearchForm") )
            return null;

        // The checks run in this order and the first parameter found wins, so a request naming
        // several buttons runs only the earliest match. Each called action runs its own
        // validateSecret with its own task name.
        if (getRequest().getParameter("delete") != null){
            return removeUsers(form);
        } else if (getRequest().getParameter(PARAM_VIEW_USER) != null) {
            return viewUser();
        } else if (getRequest().getParameter(PARAM_DELETE_USER) != null) {
            return removeUser();
        } else if (getRequest().getParameter("view_group") != null) {
            return viewGroup();
        } else if (getRequest().getParameter(PARAM_CREATE_USER) != null) {
            return createUser();
        }

        // With no button parameter present the submit is treated as a search using the form's name
        // field.
        return viewUsersByName(form);
    }


    @Jpf.Action(
            forwards =
            {
                    @Jpf.Forward(name="viewGroup",
                                 action="/com/bea/alsb/console/usermanagement/group/viewGroup")
            })
    protected Forward viewGroup()
    {
        if ( !validateSecret("UserManagement.viewGroup") )
            return null;
        // Passes control to the group flow's viewGroup action named in the annotation.
        return new Forward("viewGroup");
    }


    @Jpf.Action(
            forwards =
            {
                    @Jpf.Forward(name="displayUsers",
                                 path="/jsp/usermanagement/ViewUsers.jsp")
            })
    protected Forward viewUsersByName(final UserInfos form)
    {
        try
        {
            String userNamePattern = null;
            // A "search" parameter marks a new search: its name pattern is stored in the session
            // so later listings can read it back.
            if(getRequest().getParameter("search") != null)
            {
                final Filter filter = new Filter();
                final String pattern = form.getSrname();
                filter.setName(pattern);
                getSession().setAttribute("OBJECT_SEARCH_FILTER",filter);
            }
            else{
                // Without "search", Utils.removeObjectSearchFilter is called before the session
                // filter is read below.
                Utils.removeObjectSearchFilter( getRequest() );
			}

            // The pattern is always read back from the session, so it is the stored filter that
            // decides the query. For example, searching with "ad*" stores and queries "ad*".
            final Filter filter = (Filter) getSession().getAttribute("OBJECT_SEARCH_FILTER");
            if (null != filter)
            {
                userNamePattern = filter.getName();
            }
            // A missing filter or a filter with no name falls back to "*", which lists every user.
            if (userNamePattern == null )
            {
                userNamePattern="*";
            }

            UserInfo[] userInfos = null;
            final Locale locale = getRequest().getLocale();
            userInfos = UserManagementHelper.searchUsers(null, userNamePattern,locale);
            final UserInfos usersForm = new UserInfos(Arrays.asList(userInfos) );
            // Cached so toggleSearch can redisplay this exact list.
            tempUserInfos = usersForm;
            return new Forward("displayUsers", usersForm);
        }
        catch (Exception e)
        {
            // If the filtered search fails, a second search with "*" is tried so the page still
            // shows a list; only when that also fails does the error page appear. The session
            // filter is left unchanged.
            try {
                UserInfo[] userInfos = null;
                final Locale locale = getRequest().getLocale();
				userInfos = UserManagementHelper.searchUsers(null, "*",locale);
	            final UserInfos usersForm = new UserInfos(Arrays.asList(userInfos) );
	            tempUserInfos = usersForm;
	            return new Forward("displayUsers", usersForm);
            } catch (Exception ee) {
            	return showError(ee);
            }
        }
    }

    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="showSummary",
                         path="/jsp/usermanagement/UserSummary.jsp"),
        })
    protected Forward showSummary()
    {
        if ( !validateSecret("UserManagement.showSummary") )
            return null;

        // Forwards to the summary page with no form object.
        return new Forward("showSummary");
    }


    @Jpf.Action(
        forwards = 
        {
            @Jpf.Forward(name="addUser",
                   path="/jsp/usermanagement/AddUser.jsp")
        }
    )
    protected Forward createUser()
    {
        if ( !validateSecret("UserManagement.createUser") )
            return null;
        
        try
        {
            // Records the return point that createNewUser later pops with
            // ReturnLocation.popRedirect once the user has been created.
            ReturnLocation.pushParentReturnInfo(getRequest());
            // The new-user form starts on the default provider, identified by the unique id the
            // helper derives from its description.
            AtnProviderDescription desc = AtnSecurityMgmtHelper.getDefaultProvider();
            String atnProviderUniqueId = UserManagementHelper.getProviderUniqueId(desc);

            UserInfo info = new UserInfo();
            info.setUniqueAtnProvider(atnProviderUniqueId);
            // The group chooser is filled from the selected provider, so it must be reloaded
            // whenever the provider changes.
            info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(atnProviderUniqueId));

            PropertySetForm pinfo = new PropertySetForm();
            // An empty property set is attached so the add-user page has a properties object to
            // bind to.
            info.setProperties(pinfo);

            return new Forward("addUser", info);
        }
        catch (Exception e)
        {
            return showError(e);
        }
    }


    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="addUser",
                         path="/jsp/usermanagement/AddUser.jsp"),
            @Jpf.Forward(name="displayUsers",
                         path="/jsp/usermanagement/ViewUsers.jsp")
        }
    )
    protected Forward createNewUser(UserInfo commandForm)
    {
        if ( !validateSecret("UserManagement.createNewUser") )
            return null;
        
        final HttpServletRequest request  = getRequest();
        final HttpServletRequest outerRequest  = ScopedServletUtils.getOuterRequest(request);
        String id = request.getParameter("new_atn_provider_selected");
        // if someone changed the auth provider, we need to just redraw the form again
        if("true".equals(id))
        {
            // selectAtnProvider reloads the groups for the newly chosen provider and redraws the
            // form; it runs its own secret check under its own task name.
            return selectAtnProvider(commandForm);
        }
        else
        {
            try {
                // Groups are reloaded for the form's current provider because the validator below
                // checks the selection against this list.
                commandForm.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(commandForm.getUniqueAtnProvider())) ;
                String[] userInGroups = Utils.getChooserParameters(request.getParameter("groups"));
                // the group selection is validated first, then the rest of the user properties

                UserPropertyValidator validator = new UserPropertyValidator(true);
                ValidationResult result = validator.validateUserGroups(outerRequest, Arrays.asList(userInGroups),commandForm.getAllAvailableGroups());
                // User properties are only validated once the group selection passes, so a failed
                // result holds either group errors or property errors, never both.
                if ( result.succeeded() )
                {
                    commandForm.setUserInGroups(Arrays.asList(userInGroups));
                    result = validator.validate(PORTLET_INSTANCE_LABEL,outerRequest,commandForm);
                }

                // if this is not ok then throw out the request back to the add user jsp
                if ( result.failed() )
                {
                    // The add-user page reads validation errors from "vrslt". The passwords are
                    // blanked so the form is redisplayed without them.
                    request.setAttribute("vrslt", result);
                    commandForm.setPassword("");
                    commandForm.setConfirmPassword("");
                    return new Forward("addUser", commandForm);
                }
                else
                {
                    // The group names passed here are parsed from the form's groups value, not
                    // from the "groups" request parameter used in validation.
                    UserManagementHelper.createUser(commandForm.getUniqueAtnProvider(), commandForm.getUserName(),
                            commandForm.getPassword(), Arrays.asList(
                                    Utils.getChooserParameters(commandForm.getGroups())).toArray(new String[0]),outerRequest.getLocale());
                    // Success message built from the new user's name.
                    StatusMessage smsg = new StatusMessage(StatusMessage.StatusCode.Success, UserManagementText.UM_USER_CREATED.get(request, commandForm.getUserName()));
                    request.setAttribute("statusmessage", smsg);
                    // The browser is redirected to the location pushed by createUser, and null is
                    // returned because the response is already handled.
                    ReturnLocation.popRedirect(getRequest(), getResponse() );
                    return null;
                }
            }
            catch (Exception ex) {
            	// The underlying error is unwrapped from the exception's cause. An
            	// InvalidParameterException that nests a ValidationFailedException means the
            	// provider rejected the values.
            	final Throwable t1 = ex.getCause();
            	if ( ( t1 != null  ) && ( t1 instanceof InvalidParameterException ) )
            	{
            		final InvalidParameterException ipe = (InvalidParameterException) t1;
            		final Throwable t2 = ipe.getNestedException();
            		if ( ( t2 != null ) && ( t2 instanceof ValidationFailedException ))
            		{
            			final ValidationFailedException vfe = (ValidationFailedException) t2;
            			final ArrayList<StatusMessage> msgs = new ArrayList<StatusMessage>();
            			// Each error string from the provider becomes its own error message under
            			// "statusmessages", the plural key, so all of them are shown at once.
            			for ( final Iterator i = vfe.getErrors().iterator(); i.hasNext(); )
            			{
            				final StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error,(String) i.next());
            				msgs.add(msg);
            			}
            			request.setAttribute("statusmessages", msgs);
            			return new Forward("addUser", commandForm);
            		}
            		else
            		{
            			// Any other InvalidParameterException is shown using the message of its
            			// own cause.
            			final StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error,t1.getCause().getMessage());
            			request.setAttribute("statusmessage",msg);
            			return new Forward("addUser", commandForm);
            		}
            	}
            	else
            	{
            		// For other failures the cause's message is used when there is a cause,
            		// otherwise the exception's own message. Every failure path returns to the
            		// add-user form with the values already entered.
            		final StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error,(t1 != null ? t1 : ex).getMessage());
            		request.setAttribute("statusmessage",msg);
            		return new Forward("addUser", commandForm);
            	}

            }
        }
    }


    @Jpf.Action(
        forwards = 
        {
                @Jpf.Forward(name="addUser",
                       path="/jsp/usermanagement/AddUser.jsp")
        }
    )
    protected Forward selectAtnProvider(UserInfo commandForm)
    {
        if ( !validateSecret("UserManagement.selectAtnProvider") )
            return null;
        
        try
        {
            // The provider id comes from the submitted form, so the group list follows whatever
            // provider was just selected.
            final String atnProviderUniqueId = commandForm.getUniqueAtnProvider();
            commandForm.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(atnProviderUniqueId));
            return new Forward("addUser", commandForm);
        }
        catch (Exception e)
        {
            return showError(e);
        }
    }


    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="modifyUser",
                         path="/jsp/usermanagement/EditUser.jsp"),
            @Jpf.Forward(name="displayUsers",
                         path="/jsp/usermanagement/ViewUsers.jsp")
        })
    protected Forward editUser()
    {
        if ( !validateSecret("UserManagement.editUser") )
            return null;
        
        try {
            final HttpServletRequest request  = getRequest();
            final HttpServletRequest outerRequest  = ScopedServletUtils.getOuterRequest(request);
            final String id = request.getParameter(USER_NAME);
            final String uniqueAtnProvider = request.getParameter(ATN_PROVIDER);
            // The user must exist under the given provider; otherwise the list is shown with a
            // not-found message.
            if (UserManagementHelper.userExistsByUniqueId(uniqueAtnProvider, id))
            {
                // The user's current groups are loaded, separately from the full group list, so
                // the edit page can show which groups are selected.
                List groups = UserManagementHelper.getMemberGroups(uniqueAtnProvider, id,request.getLocale());
                UserInfo info = new UserInfo(id, groups,uniqueAtnProvider);
                info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(info.getUniqueAtnProvider()));

                // The property form is created from the user name, unlike the empty one used when
                // creating a user.
                PropertySetForm pinfo = new PropertySetForm(id);
                info.setProperties(pinfo);
                return new Forward("modifyUser", info);
            }
            else
            {
                String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, id);
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
                return viewUsers();
            }
        }
        catch (Exception e) {
            return showError(e);
        }
    }


    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="modifyUser",
                         path="/jsp/usermanagement/EditUser.jsp"),
            @Jpf.Forward(name="displayUsers",
                         path="/jsp/usermanagement/ViewUsers.jsp")
        })
    protected Forward editExistingUser(UserInfo commandForm)
    {
        if ( !validateSecret("UserManagement.editExistingUser") )
            return null;
        
        final HttpServletRequest request  = getRequest();
        final HttpServletRequest outerRequest  = ScopedServletUtils.getOuterRequest(request);
        try {

            // Existence is checked again on submit because the user may have been removed after
            // the edit page was shown.
            if (UserManagementHelper.userExistsByUniqueId(commandForm.getUniqueAtnProvider(),commandForm.getUserName()))
            {
                // Passed to updateUserInformation, which receives it along with the form.
                ArrayList msgs = new ArrayList();
                // validate the user's information
                ValidationResult result = new UserPropertyValidator(false).validate(PORTLET_INSTANCE_LABEL,outerRequest,commandForm);

                // if there is stuff wrong, we need to present the form to the user, to allow them to correct
                // validation problems- we return to the same form that they began at, as we can keep the source
                // information the same
                if ( result.failed() )
                {
                    // On failure the full group list and the groups chosen in the "groups"
                    // parameter are restored so the edit page keeps the user's selection.
                    request.setAttribute("vrslt", result);
                    commandForm.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(commandForm.getUniqueAtnProvider()));
                    commandForm.setUserInGroups(
                            Arrays.asList(
                               Utils.getChooserParameters(request.getParameter("groups"))));
                    return new Forward("modifyUser", commandForm);
                }
                else
                {
                    // After a successful update the browser is redirected to the popped return
                    // location, and null is returned.
                    UserManagementHelper.updateUserInformation(commandForm,msgs,getRequest().getLocale());
                    ReturnLocation.popRedirect(getRequest(), getResponse() );
                    return null;
                }
            }
            else
            {
                // Not-found message built from the form's user name; the browser is then
                // redirected the same way as after a successful update.
                String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, commandForm.getUserName());
                StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                request.setAttribute("statusmessage", status);
                ReturnLocation.popRedirect(getRequest(), getResponse() );
                return null;
            }
        }
        catch (Exception e) {
            return showError(e);
        }
    }


    @Jpf.Action(
        forwards =
        {
            @Jpf.Forward(name="addUser",
                         path="/jsp/usermanagement/AddUser.jsp")
        }
    )
    protected Forward backToCreateUser()
    {
        // Runs no secret check and forwards tempUserInfo as it stands.
        return new Forward("addUser", tempUserInfo );
    }
    
    /**
     * Validate the secret for the specified action; logs the user out if it does not match
     */
    private boolean validateSecret( final String task )
    {
        // Each action passes its own qualified task name, so the secret is checked separately for
        // each action.
        if ( !CSRFUtils.validateSecret( getRequest(), task ) )
        {
            try
            {
                // Failures during logout are ignored so the method still reports the mismatch.
                Utils.logOut(getRequest(), getResponse());
            }
            catch ( Exception ee )
            {
                // just swallow it
            }
            // Callers return a null forward when this is false, which ends the action without
            // rendering a page.
            return false;
        }
        return true;
    }

}

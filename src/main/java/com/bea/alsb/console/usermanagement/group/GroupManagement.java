/*
 * Page-flow controller that lists, searches, views, creates, edits and deletes security groups
 * held by authentication providers, identifying each group by its name plus a provider unique id.
 * Listing goes through viewGroupsByName, which keeps the search filter in the session and caches
 * the built list in tempGroupInfos for toggleSearch. submitSearchForm routes one submitted list
 * form to a delete, view or search action based on which request parameters are present. Most
 * actions first call validateSecret with their own task name and return null, logging the user
 * out, when the check fails. Status messages go into a "statusmessage" attribute: on the request
 * when the list is rendered in the same request, and on the session before
 * ReturnLocation.popRedirect sends the user back.
 */
package com.bea.alsb.console.usermanagement.group;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.CSRFUtils;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.oam.usermanagement.GroupPropertyValidator;
import com.bea.alsb.console.oam.usermanagement.UserManagementHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.alsb.console.usermanagement.forms.GroupInfos;
import com.bea.alsb.console.usermanagement.forms.PropertySetForm;
import com.bea.p13n.security.management.authentication.AtnProviderDescription;
import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

/**
 * Controller that creates presentation of the available groups. Through the presented page the user can create
 * new group or delete existing ones.
 *
 */
@Jpf.Controller(
	forwards = {
		@Jpf.Forward(name = "showError", path = "/jsp/main/ErrorPage.jsp")
	},
	strutsMerge = "/WEB-INF/struts-pageflow-merge.xml"
)
public class GroupManagement extends WliBaseController {
	// Label passed to GroupPropertyValidator when new group input is checked in createNewGroup.
	public static final String PORTLET_INSTANCE_LABEL = "wliUserManagementGroup";
	// Request parameter names that carry the group name and the provider unique id for the
	// single-group actions.
	public static final String GROUP_NAME = "grpname";
	public static final String ATN_PROVIDER = "atn_provider";
	public static final String ATN_PROVIDER_SELECTED_ID = "providers_id";
	// submitSearchForm checks for these parameters to decide whether a list submission views or
	// deletes a single group.
	public static final String PARAM_VIEW_GROUP = "view_group";
	public static final String PARAM_DELETE_GROUP = "delete_group";
	// Last list built by viewGroupsByName, held on the controller so toggleSearch can re-render it
	// without searching again; null until a list has been built.
	private GroupInfos tempGroupInfos = null;

	/**
	 * begins the page flow and uses viewGroups() to render the list of groups.
	 *
	 * @return groupinfos in view format
	 */
	@Jpf.Action(
	forwards = {
		@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
	}
	)
	protected Forward begin() {
		return viewGroups();
	}

	@Jpf.Action(
			forwards = {
				@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
			}
			)
			protected Forward viewGroups() {
			    // The "*" name only takes effect if the current request carries a "search"
			    // parameter; otherwise viewGroupsByName clears the stored filter and falls back to
			    // "*" anyway.
			    GroupInfos form=new GroupInfos();
			    form.setSrname("*");
     		    return viewGroupsByName(form);
			}


	@Jpf.Action(forwards ={
		@Jpf.Forward(name="displayUsers", action="/com/bea/alsb/console/usermanagement/user/viewUsers")
		})
		protected Forward viewUsers() {
		// Hands control to the user management page flow's viewUsers action.
		return new Forward("displayUsers");
	}

	/**
	 * Removes the selected group.
	 *
	 * @return groupinfos in view format
	 */
	@Jpf.Action(
	forwards = {
		@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
	}
	)
	protected Forward removeGroup() {
        //check for CSRF attack
        if (!validateSecret("GroupManagement.removeGroup")) {
            // Null means no forward is rendered; validateSecret has already logged the user out.
            return null;
        }


        HttpServletRequest request = getRequest();
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
		String group = request.getParameter(GROUP_NAME);
        String provider = request.getParameter(ATN_PROVIDER);

        try {
        	// The existence check comes first so a missing group produces a "resource not found"
        	// message instead of an exception from the delete.
        	if (UserManagementHelper.groupExistsByUniqueId(provider, group) ) {
        		String atnProviderDisplayName = UserManagementHelper.getAtnProviderDescriptionDisplayName(provider);
                // The deletable check takes the provider's display name, which is why the unique
                // id is resolved to a display name first.
                if (AtnSecurityMgmtHelper.isDeletableGroup(atnProviderDisplayName, group)) {
        	        UserManagementHelper.removeGroup(provider, group, getRequest().getLocale());
                } else {
					// The message is set on the request because the list is rendered in this same
					// request by viewGroups below.
					String errMsg = UserManagementText.UM_ERR_CANNOT_DEL_GROUP.get(request, group);
					StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, errMsg);
					getRequest().setAttribute("statusmessage", msg);
                }
            } else {
            	String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, group);
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
				request.setAttribute("statusmessage", status);
            }
        	// Every outcome except an exception re-renders the full list, with any status message
        	// attached.
        	return viewGroups();
		} catch (Exception e) {
			return showError(e);
		}
	}

	/**
	 * Renders the group view page. The group data is obtained through the group data layer.
	 *
	 * @return groupinfo in view format
	 */
	@Jpf.Action(forwards={
		@Jpf.Forward(name = "viewUsers", action="/com/bea/alsb/console/usermanagement/user/viewUsers"),
		@Jpf.Forward(name = "viewGroup", path = "/jsp/usermanagement/ViewGroup.jsp")}
	 )
	 protected Forward viewGroup() {
        //check for CSRF attack
        if (!validateSecret("GroupManagement.viewGroup")) {
            return null;
        }
        HttpServletRequest request = getRequest();
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
        // The return location is pushed before the lookup so that the not-found branch can pop it
        // and send the user back to the page they came from.
        ReturnLocation.pushParentReturnInfo(request);
		String group = request.getParameter(GROUP_NAME);
        String provider = request.getParameter(ATN_PROVIDER);

        try {
        	if (UserManagementHelper.groupExistsByUniqueId(provider, group) ) {
        		GroupInfo info = UserManagementHelper.getGroupInfo(provider, group, request.getLocale());
        		// The GroupInfo is the form bean that ViewGroup.jsp renders.
        		return new Forward("viewGroup", info);
        	} else {
        		String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, group);
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
				// The message is stored in the session, not the request, because popRedirect ends
				// this request and the message must survive until the page is shown again.
				request.getSession().setAttribute("statusmessage", status);
        		ReturnLocation.popRedirect(getRequest(), getResponse());
        		// Null because popRedirect has already handled the response.
        		return null;
        	}

        } catch (Exception e) {
            return showError(e);
        }

    }

	/**
	 * Removes the selected groups.
	 *
	 * @return groupinfos in view format
	 */
	@Jpf.Action(
	forwards = {
		@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
	}
	)
	protected Forward removeGroups(GroupInfos form) {
        if (!validateSecret("GroupManagement.removeGroups")) {
            return null;
        }

		HttpServletRequest request = getRequest();
		// Each entry is a chooser value that Utils.getChooserParameters splits; index 0 is used as
		// the group name and index 1 as the provider unique id.
		String[] removeGroups = form.getGroupsToDelete();
        // A null array means nothing was ticked, which gives the "select a group" error.
        if (removeGroups != null) {
            String[] groups = null;
            for (int i = 0; i < removeGroups.length; i++) {
                groups = Utils.getChooserParameters(removeGroups[i]);
                // An exception on any entry stops the loop and shows the error page; groups
                // removed by earlier iterations stay removed.
                try {
	                if (UserManagementHelper.groupExistsByUniqueId(groups[1], groups[0]) ) {
	                	String atnProviderDisplayName = UserManagementHelper.getAtnProviderDescriptionDisplayName(groups[1]);
                        if (AtnSecurityMgmtHelper.isDeletableGroup(atnProviderDisplayName, groups[0])) {
							UserManagementHelper.removeGroup(groups[1], groups[0], getRequest().getLocale());
                        } else {
                        	// Per-entry failures are only written to the debug log, so the user
                        	// sees the refreshed list without a message for skipped groups.
                        	String errMsg = UserManagementText.UM_ERR_CANNOT_DEL_GROUP.get(request, groups[0]);
							Utils.debug(errMsg);
                        }
                    } else {
                    	String errMsg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(getRequest(), groups[0]);
						Utils.debug(errMsg);
                    }
			    } catch (Exception e) {
			        return showError(e);
			    }

            }
        } else {
		StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, UserManagementText.UM_SEL_GROUP_DEL.get(getRequest().getLocale()));
		getRequest().setAttribute("statusmessage", msg);
	}


	return viewGroups();
    }

    /**
	 * Toggles the search field on or off in the jsp
	 *
	 * @return groupinfos object in view format
	 */
    @Jpf.Action(
       forwards = {
          @Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
       }
    )
    protected Forward toggleSearch() {
        if (!validateSecret("GroupManagement.toggleSearch")) {
            return null;
        }

        // Flips the search-field flag on the cached list and re-renders it without a new search;
        // with no cached list, a fresh full list is built instead.
        if (tempGroupInfos != null) {
           tempGroupInfos.toggleShowSearch();
           return new Forward("viewGroups", tempGroupInfos);
        } else {
           return viewGroups();
        }
    }

     /**
	 * Handles actions from the groups jsp
	 *
	 */
    @Jpf.Action(
		forwards = {
			@Jpf.Forward(name="viewGroup", path="/jsp/usermanagement/ViewGroup.jsp"),
            @Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
		}
    )
    protected Forward submitSearchForm(GroupInfos form) {
        //check for CSRF attack
        if (!validateSecret("GroupManagement.removeGroup")) {
            return null;
        }

        // Parameters are tested in this order: "delete" for a bulk delete, then view_group, then
        // delete_group, and otherwise the form is treated as a search; each delegated action runs
        // its own secret check as well.
        if (getRequest().getParameter("delete") != null) {
            return removeGroups(form);
        } else if (getRequest().getParameter(PARAM_VIEW_GROUP) != null) {
            return viewGroup();
        } else if (getRequest().getParameter(PARAM_DELETE_GROUP) != null) {
            return removeGroup();
        } else {
           return viewGroupsByName(form);
        }

    }

    /**
	 * Prepares the data for the form for the view groups page, view format
	 *
	 * @return groupform in view format
	 */
    @Jpf.Action(
		forwards = {
			@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
		}
    )
    protected Forward viewGroupsByName(GroupInfos form) {
        try {

            String groupNamePattern = null;

            // A "search" parameter stores a new filter built from the form's srname in the
            // session; any other request drops the stored filter, so the read below sees either
            // the new filter or nothing.
            if (getRequest().getParameter("search") != null) {

               Filter filter=new Filter();
               String pattern = form.getSrname();
               filter.setName(pattern);
                getSession().setAttribute("OBJECT_SEARCH_FILTER", filter);
            } else {
               Utils.removeObjectSearchFilter(getRequest());
            }
            Filter filter = (Filter)getSession().getAttribute("OBJECT_SEARCH_FILTER");
            if (filter != null) {
               groupNamePattern = filter.getName();
            }

            // With no filter, or a filter without a name, the pattern defaults to "*" and every
            // group is listed.
            if (groupNamePattern == null) {
               groupNamePattern = "*";
            }
            GroupInfo[] infos = null;
            Locale locale = getRequest().getLocale();
            infos =  UserManagementHelper.searchGroups(null, groupNamePattern, locale);
            GroupInfos groupForm = new GroupInfos(Arrays.asList(infos));

            // Cached so toggleSearch can redisplay this exact result.
            tempGroupInfos = groupForm;
            return new Forward("viewGroups", groupForm);

        } catch (Exception e) {  //just revert back to original view

           // If the filtered search fails, an unfiltered "*" search is tried; only a failure here
           // too leads to the error page.
           try {
              GroupInfo[] infos = null;
              Locale locale = getRequest().getLocale();
              infos =  UserManagementHelper.searchGroups(null, "*", locale);
              GroupInfos groupForm = new GroupInfos(Arrays.asList(infos));

              tempGroupInfos = groupForm;
              return new Forward("viewGroups", groupForm);
           } catch (Exception ee) {
              return showError(ee);
           }
        }
    }


	/**
	 * Fills the form with available groups for the default ATN provider and renders the form for
	 * group creation.
	 *
 	 * @return groupinfo in view format
	 */
	@Jpf.Action(
			forwards = {
			@Jpf.Forward(name="addGroup", path="/jsp/usermanagement/AddGroup.jsp")
			}
			)
	 protected Forward createGroup() {
		try {
			// The default provider's unique id is the key for the later helper calls and is stored
			// on the form so the submit knows which provider to use.
			AtnProviderDescription desc = AtnSecurityMgmtHelper.getDefaultProvider();
			String atnProviderUniqueId = UserManagementHelper.getProviderUniqueId(desc);
			GroupInfo info = new GroupInfo();
			info.setUniqueAtnProvider(atnProviderUniqueId);
			// All group names of that provider fill the parent-group chooser on the add page.
			info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(atnProviderUniqueId));

			// A new group starts with an empty property set.
			PropertySetForm pinfo = new PropertySetForm();

			info.setProperties(pinfo);
			return new Forward("addGroup", info);
		} catch (Exception e) {
			return showError(e);
		}
	}

	/**
	 * Validates and persists the newly created group. If validation fails, the group creation form
	 * is rendered again with the available groups for the selected ATN provider.
	 *
	 * @param info data entered by user
	 * @return groupinfos in view format, or groupinfo in form view format on validation failure
	 */
	@Jpf.Action(
		forwards = {
		@Jpf.Forward(name="addGroup", path="/jsp/usermanagement/AddGroup.jsp"),
		@Jpf.Forward(name="viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
		}
		)
		protected Forward createNewGroup(GroupInfo info) {
        //check for CSRF attack
        if (!validateSecret("GroupManagement.createNewGroup")) {
            return null;
        }
        HttpServletRequest request = getRequest();
        HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);
		// A "true" value means the form was submitted because the provider selection changed, not
		// to create the group, so only the chooser is reloaded and nothing is validated or
		// created.
		String id = request.getParameter("new_atn_provider_selected");
		if ("true".equals(id)) {
			return selectAtnProvider(info);
		}

		try {
			// The validator is given the outer request, not the scoped request, together with the
			// entered GroupInfo.
			ValidationResult result = new GroupPropertyValidator(true).validate(PORTLET_INSTANCE_LABEL, outerRequest, info);
			if (result.failed()) {
				// On failure the chooser list is reloaded and the parents already picked are
				// restored from the raw "groups" parameter, so the form comes back as the user
				// left it.
				info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(info.getUniqueAtnProvider()));
				String groups = request.getParameter("groups");

				info.setParentGroups(Arrays.asList(Utils.getChooserParameters(groups)) );
				// The JSP reads the validation result from the "vrslt" request attribute to show
				// the field errors.
				request.setAttribute("vrslt", result);
				return new Forward("addGroup", info);
			}

			// The chooser string from the form is split into the parent group names for the new
			// group; the list-to-array step turns them into the String[] that createGroup takes.
			UserManagementHelper.createGroup(info.getUniqueAtnProvider(), info.getGroupName(),Arrays.asList(Utils.getChooserParameters(info.getGroups())).toArray(new String[0]), outerRequest.getLocale());
			StatusMessage smsg = new StatusMessage(StatusMessage.StatusCode.Success,
					UserManagementText.UM_GROUP_CREATED.get(request, info.getGroupName()));
			// The success message is set on the request because viewGroups renders the list in
			// this same request.
			request.setAttribute("statusmessage", smsg);
			return viewGroups();
		} catch (Exception e) {
			return showError(e);
		}
	}

	/**
	 * Fills the form with available groups for the selected ATN provider and renders the form for group
	 * creation.
	 *
	 * @param info carries the selected ATN provider
	 * @return groupinfo in view format
	 */
	@Jpf.Action(
	forwards = {
		@Jpf.Forward(name="addGroup", path="/jsp/usermanagement/AddGroup.jsp")
		}
		)
		protected Forward selectAtnProvider(GroupInfo info) {
        if (!validateSecret("GroupManagement.selectAtnProvider")) {
            return null;
        }
		try {
			// The provider id comes from the submitted form, so the chooser is refilled with
			// groups of the newly selected provider.
			String atnProviderUniqueId = info.getUniqueAtnProvider();

			info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(atnProviderUniqueId));
			return new Forward("addGroup", info);
		} catch (Exception e) {
			return showError(e);
		}
	}

	/**
	 * Renders page for group editing, members and parent groups are obtained from the group data layer.
	 *
	 * @return groupinfo in form view format
	 */
	@Jpf.Action(
	forwards={
		@Jpf.Forward(name="viewUsers", action="/com/bea/alsb/console/usermanagement/user/viewUsers"),
        @Jpf.Forward(name = "viewGroups", path="/jsp/usermanagement/ViewGroups.jsp"),
        @Jpf.Forward(name = "editGroup", path="/jsp/usermanagement/EditGroup.jsp")
        	}
		)
	protected Forward editGroup() {
        //check for CSRF attack
        if (!validateSecret("GroupManagement.editGroup")) {
            return null;
        }

		try {
            HttpServletRequest request = getRequest();
            HttpServletRequest outerRequest = ScopedServletUtils.getOuterRequest(request);

			String group = request.getParameter(GROUP_NAME);
			String provider = request.getParameter(ATN_PROVIDER);

			// A missing group leads to the same session message and popRedirect as in viewGroup.
			if ( UserManagementHelper.groupExistsByUniqueId(provider, group)) {
				// The provider description supplies the display name shown on the edit page.
				AtnProviderDescription atnProviderDesc = UserManagementHelper.getAtnProviderDescription(provider);

				// Member groups, parent groups and member users are loaded separately and combined
				// into one GroupInfo for EditGroup.jsp.
				List childGroups = UserManagementHelper.getMemberGroupsForGroup(provider, group);
				List parentGroups = UserManagementHelper.getParentGroups(provider, group, request.getLocale());
				List childUsers = UserManagementHelper.getMemberUsersForGroup(provider, group);


				GroupInfo info = new GroupInfo(group, parentGroups, childGroups, childUsers, request.getLocale(),
						provider, atnProviderDesc.getDisplayName());
				// All group names of the provider fill the chooser used to change parent groups.
				info.setAllAvailableGroups(UserManagementHelper.getAllGroupNames(provider));

				// The property set is built from the group name, unlike createGroup which starts
				// with an empty one.
				PropertySetForm form = new PropertySetForm(group);

				info.setProperties(form);
				return new Forward("editGroup", info);
			} else {
        		String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, group);
				StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
				request.getSession().setAttribute("statusmessage", status);
	       		ReturnLocation.popRedirect(getRequest(), getResponse());
	    		return null;
	       }

        } catch (Exception e) {
           return showError(e);
        }
	}

	/**
	 * Updates group with returned parameters.
	 * @param info updated groupinfo data
	 * @return null after redirecting to the previous location
	 */
    @Jpf.Action(
      forwards={
         @Jpf.Forward(name = "viewGroups", path="/jsp/usermanagement/ViewGroups.jsp")
      }
    )
    protected Forward editExistingGroup(GroupInfo info) {
       if (!validateSecret("GroupManagement.editExistingGroup")) {
          return null;
       }

       try {
    	  // The group is looked up again on submit, because it may have been removed after the
    	  // edit page was rendered.
    	  if ( UserManagementHelper.groupExistsByUniqueId(info.getUniqueAtnProvider(),  info.getGroupName())) {
    		  ArrayList msgs = new ArrayList();

    		  UserManagementHelper.updateGroupInformation(info, msgs, getRequest().getLocale());
    	  } else {
          	String msg = Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(getRequest(), info.getGroupName());
          	StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
          	// The message goes into the session because both branches end with popRedirect below.
          	getRequest().getSession().setAttribute("statusmessage", status);
    	  }
          // Both branches return the user to the stored return location instead of rendering a
          // page here.
          ReturnLocation.popRedirect(getRequest(), getResponse());
          return null;
       } catch (Exception e) {
          return showError(e);
       }
    }

	// Checks the CSRF token in the request for the given task name; on failure it logs the current
	// user out and returns false, and callers then return null without rendering anything.
	private boolean validateSecret(String task) {
        if (!CSRFUtils.validateSecret(getRequest(), task)) {
            // log the current user out.
            try {
                // Logout errors are ignored so that a failed check always returns false.
                Utils.logOut(getRequest(), getResponse());
            } catch (Exception e) {
            }
            return false;
        }

        return true;
    }
}

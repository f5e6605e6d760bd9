/*
 * Handles each submit from the remote-user page of the service account editor, choosing one
 * handler by which submit parameter is present. Before dispatching, every non-cancel request first
 * copies the table's checkbox state from the posted parameters into the session view model. The
 * handlers share three session attributes: the ServiceAccountObject view model, the ServiceAccount
 * handle and the ServiceAccountInputForm, and cancel disposes the handle and removes all three.
 * Add, update and delete change the handle first, then rebuild the view model's remote-user list
 * and credential map from the handle, so the table shows what the handle holds.
 */
package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.RemoteUserEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.sb.management.configuration.MapperServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitEditRemoteUserAction extends Action {

    /**
     * Logical forward names, resolved by the Struts mapping through findForward.
     */
    private static final String FORWARD_EDIT_DETAILS = "edit_details";
    private static final String FORWARD_EDIT_LOCAL_USER_MAP = "edit_local_user_map";
    private static final String FORWARD_DETAILS_SUMMARY = "details_summary";
    private static final String FORWARD_ERROR = "error";
    private static final String FORWARD_SUCCESS = "success";

    public ActionForward  execute(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
            throws Exception
    {
        HttpSession session = request.getSession();
        // Cancel is tested before any other parameter and before the checkbox sync, so it wins
        // over every other button and leaves the view model untouched.
        if(request.getParameter("cancel") != null) {
            // release the handle from the session and remove our data objects
            ServiceAccount handle = (ServiceAccount) session.getAttribute("service_account_handle");
            // The handle is absent until finish creates one, so dispose only runs when it exists.
            if(handle != null)
                handle.dispose();
            session.removeAttribute("ServiceAccountInputForm");
            session.removeAttribute("service_account_handle");
            session.removeAttribute("service_account_object");

            // The response is already a redirect, so returning null tells Struts not to forward
            // anywhere.
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        // Check if deletable table selection state has changed, update
        // selection state if it has.
        updateDeletableList(request);

        // If a deletable table's sort link was clicked, the request
        // is returned with a sortLinkUrl parameter.  This needs
        // to be redirected to safe hrefs.
        String forwardToUrl = request.getParameter("sortLinkUrl");
        // An empty sortLinkUrl counts as absent. The branches are tested in this order and the
        // first parameter found wins, so a request carrying both "next" and "finish" goes to
        // nextPage.
        if(forwardToUrl != null && !forwardToUrl.equals("")) {
            Utils.safeRedirect(request, response, forwardToUrl);
            return null;
        } else if(request.getParameter("previous") != null) {
            return previousPage(mapping);
        } else if(request.getParameter("next") != null) {
            return nextPage(mapping, request, form);
        } else if(request.getParameter("finish") != null) {
            return finish(mapping, request, form);
        } else if(request.getParameter("add_entry") != null) {
            // isAdding true turns on the duplicate-name check during validation and leaves edit
            // mode off if validation fails.
            boolean isAdding = true;
            return addEntry(mapping, request, form, isAdding);
        } else if(request.getParameter("edit_entry") != null) {
            return editEntry(mapping, request);
        } else if(request.getParameter("update_entry") != null) {
            return updateEntry(mapping, request, form);
        } else if(request.getParameter("delete_entry") != null) {
            return deleteEntry(mapping, request);
        } else if(request.getParameter("delete_selected") != null) {
            return deleteSelectedEntries(mapping, request);
        } else if(request.getParameter("refresh_entry") != null) {
            return refresh(mapping, request);
        }

        // No recognised button parameter: the action neither forwards nor writes a response.
        return null;
    }

    private ActionForward previousPage(ActionMapping mapping) {
        String forwardTarget = FORWARD_EDIT_DETAILS;
        return mapping.findForward(forwardTarget);
    }

    /**
     * Copies the anonymous-access remote user from the view model into the form, so the
     * local-user-map page opens showing the current value.
     */
    private ActionForward nextPage(ActionMapping mapping, HttpServletRequest request, ActionForm form) {
        String forwardTarget = FORWARD_EDIT_LOCAL_USER_MAP;
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
        ServiceAccountInputForm inputForm = (ServiceAccountInputForm)form;

        // update the inputform
        inputForm.setRemoteUserNameForAnonymousAccess(svcAcct.getRemoteUserForAnonymousAccess());

        return mapping.findForward(forwardTarget);
    }

    /**
     * Copies the name and description from the form into the view model and makes sure a handle
     * exists, creating one under the view model's parent location when none is in the session. Any
     * exception, including a missing view model, sends the user to the error forward with the
     * exception message as a form message.
     */
    private ActionForward finish(ActionMapping mapping, HttpServletRequest request, ActionForm form) {
        try {
            //Get Session related information
            HttpSession session = request.getSession();

            // update the service account object from the input form of the details page
            ServiceAccountInputForm inputForm = (ServiceAccountInputForm)form;
            ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
            svcAcct.setName(inputForm.getSvcAccountName());
            svcAcct.setDescription(inputForm.getSvcAccountDesc());

            ServiceAccount handle = (ServiceAccount) session.getAttribute("service_account_handle");
            if(handle == null) {
                // when creating the resource, resolve the parent reference from its location
                Ref parentRef = Refs.makeLocationRef(svcAcct.getParentLocation());
                handle = ServiceAccountHelper.createServiceAccountHandle(parentRef, request);
                // Storing the new handle lets later requests (add, delete, save) reach the same
                // handle instead of creating another.
                session.setAttribute("service_account_handle", handle);
            }

            handle.setDescription(inputForm.getSvcAccountDesc());

            // if this was a create resource, update the service account object with the new instance handle
            svcAcct.setRef(handle.getRef());
            return mapping.findForward(FORWARD_DETAILS_SUMMARY);
        } catch(Exception ex) {
            ValidationResult vrslt = new ValidationResult();
            vrslt.addFormMsg(ex.getMessage());
            request.setAttribute("vrslt", vrslt);
            return mapping.findForward(FORWARD_ERROR);
        }
    }


    /**
     * Switches the view model into edit mode for the remote user named by "remote_user_to_update".
     * The handle is not touched until updateEntry runs.
     */
    private ActionForward editEntry(ActionMapping mapping, HttpServletRequest request) {
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");

        // set that editing a remote user and remember the remote user to update
        svcAcct.setEditingRemoteUser(true);
        String remoteUser = request.getParameter("remote_user_to_update");
        svcAcct.setRemoteUserName(remoteUser);
        return mapping.findForward(FORWARD_SUCCESS);
    }

    /**
     * Leaves edit mode and drops the remembered name, so the entry form renders empty. The handle
     * is not changed.
     */
    private ActionForward refresh(ActionMapping mapping, HttpServletRequest request) {
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");

        // disable edit mode and remove the name, clearing the form contents
        svcAcct.setEditingRemoteUser(false);
        svcAcct.setRemoteUserName(null);

        return mapping.findForward(FORWARD_SUCCESS);
    }

    /**
     * Uses the same path as adding, but with isAdding false: the duplicate check is skipped, since
     * the user being edited is already in the list, and edit mode stays on if validation fails.
     */
    private ActionForward updateEntry(ActionMapping mapping, HttpServletRequest request, ActionForm form) {
        boolean isAdding = false;
        return addEntry(mapping, request, form, isAdding);
    }

    /**
     * Validates the entry, passes the user and password to the handle, and refreshes the view
     * model from the handle. Validation failures forward to error with a ValidationResult.
     * Exceptions forward to error with a status message array.
     */
    private ActionForward addEntry(ActionMapping mapping, HttpServletRequest request, ActionForm form, boolean isAdding) {
        List<StatusMessage> statusMsgs = new ArrayList<StatusMessage>();

        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");

        // get the data
        ServiceAccountInputForm inputForm = (ServiceAccountInputForm)form;

        // update the input form with the new remote user.  Also, remember the entered data
        // in case we fail and the user wants to re-enter password.
        String remoteUser = inputForm.getRemoteUserName();
        // Normalised with the same Utils.nullify call validateRemoteUserEntry uses, so the value
        // stored is the one that was validated.
        remoteUser = Utils.nullify(remoteUser);

        String password = request.getParameter("remotePassword");
        password = Utils.nullify(password);

        try {
            // Validation also sets the edit-mode flag and, on failure, the "errorField" and
            // "vrslt" request attributes.
            if(validateRemoteUserEntry(request, inputForm, svcAcct, isAdding)) {
                // update the handle with the new user/pass
                MapperServiceAccount handle = (MapperServiceAccount) session.getAttribute("service_account_handle");
                handle.setRemoteUser(remoteUser, password);

                // if it was successful, update the data structures
                svcAcct.setRemoteUserList(ServiceAccountHelper.getRemoteUserListFromHandle(handle));
                svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));
                // Clearing the name in both the view model and the form, and leaving edit mode,
                // makes the next render show a blank entry form.
                svcAcct.setRemoteUserName(null);
                inputForm.setRemoteUserName(null);
                svcAcct.setEditingRemoteUser(false);
                return mapping.findForward(FORWARD_SUCCESS);
            } else {
                // Keeps the typed name so the user only has to re-enter the passwords. Edit mode
                // is kept only when updating.
                svcAcct.setRemoteUserName(remoteUser);
                svcAcct.setEditingRemoteUser(!isAdding);
                return mapping.findForward(FORWARD_ERROR);
            }
        } catch (Exception ex) {
            // The edit-mode flag stays as validateRemoteUserEntry set it, because the exception
            // can only come after validation has started.
            svcAcct.setRemoteUserName(remoteUser);

            StatusMessage status = null;
            // IllegalArgumentException and IllegalStateException get their own messages. Any
            // other exception gets the internal-error message and is logged.
            if(ex instanceof java.lang.IllegalArgumentException) {
                status = new StatusMessage(StatusMessage.StatusCode.Error,
                         Constants.ERROR_INVALID_MAP_ENTRY.get(request));
            } else if(ex instanceof java.lang.IllegalStateException) {
                status = new StatusMessage(StatusMessage.StatusCode.Error,
                         Constants.ERROR_MAP_ENTRY_INTERNAL_ERROR.get(request));
            } else {
                status = new StatusMessage(StatusMessage.StatusCode.Error,
                         Constants.ERROR_MAP_ENTRY_INTERNAL_ERROR.get(request));
                Utils.logConsoleException(ex.getMessage(), ex);
            }

            statusMsgs.add(status);
            // The page reads status messages from the "statusmessages" request attribute as an
            // array.
            request.setAttribute("statusmessages", statusMsgs.toArray(new StatusMessage[statusMsgs.size()]));

            return mapping.findForward(FORWARD_ERROR);
        }
    }

    /**
     * Deletes the remote user named by "remote_user_to_delete" from the handle and rebuilds the
     * view model from it. An empty or missing name deletes nothing and still forwards to success.
     */
    private ActionForward deleteEntry(ActionMapping mapping, HttpServletRequest request) {
        try {
            HttpSession session = request.getSession();
            ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
            MapperServiceAccount handle = (MapperServiceAccount) session.getAttribute("service_account_handle");

            String nameToDelete = request.getParameter("remote_user_to_delete");

            if(Utils.nullify(nameToDelete) != null) {
                // do the delete
                handle.deleteRemoteUser(nameToDelete);

                // if it was successful, update the data structures
                svcAcct.setRemoteUserList(ServiceAccountHelper.getRemoteUserListFromHandle(handle));
                svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));
            }
        } catch (DeleteException dEx) {
            // A DeleteException's own message is shown to the user. Any other exception shows a
            // generic message. Both are logged.
            StatusMessage[] messages = new StatusMessage[1];
            messages[0] = new StatusMessage(StatusMessage.StatusCode.Error, dEx.getMessage());
            request.setAttribute("statusmessages", messages);
            Utils.logConsoleException(dEx.getMessage(), dEx);
            return mapping.findForward(FORWARD_ERROR);
        } catch (Exception ex) {
            StatusMessage[] messages = new StatusMessage[1];
            messages[0] = new StatusMessage(StatusMessage.StatusCode.Error,
                              Constants.ERROR_UNABLE_TO_DELETE_REMOTEUSER.get(request));
            Utils.logConsoleException(ex.getMessage(), ex);
            request.setAttribute("statusmessages", messages);
            return mapping.findForward(FORWARD_ERROR);
        }

        return mapping.findForward(FORWARD_SUCCESS);
    }

    /**
     * Applies the checks in this order and reports only the first failure: empty user name,
     * duplicate name (adding only), empty password, then confirmation mismatch. Example: user
     * "bob", password "a", confirmation "b" sets errorField to "remotePassword2" and gives the
     * mismatch message.
     */
    private boolean validateRemoteUserEntry(HttpServletRequest request,
            ServiceAccountInputForm inputForm,
            ServiceAccountObject svcAcct,
            boolean isAdding) {
        // The edit mode is set before the checks, so it is correct whether validation passes or
        // fails.
        svcAcct.setEditingRemoteUser(!isAdding);

        // The fields that are submittable
        String remoteUser = inputForm.getRemoteUserName();
        remoteUser = Utils.nullify(remoteUser);

        String password = request.getParameter("remotePassword");
        password = Utils.nullify(password);

        String password2 = request.getParameter("remotePassword2");
        password2 = Utils.nullify(password2);

        String msg = null;

        if (remoteUser == null) {
            request.setAttribute("errorField", "remoteUserName");
            msg = Constants.ERROR_REMOTEUSER_EMPTY.get(request);
        } else if (isAdding && isUserExists(svcAcct, remoteUser)) {
            request.setAttribute("errorField", "remoteUserName");
            msg = Constants.ERROR_REMOTEUSER_ALREADY_EXISTS.get(request);
        } else if(password == null) {
            request.setAttribute("errorField", "remotePassword");
            msg = Constants.ERROR_PASSWORD_EMPTY.get(request);
        } else if(!password.equals(password2)) {
            request.setAttribute("errorField", "remotePassword2");
            msg = Constants.ERROR_PASSWORD_MISMATCH.get(request);
        }

        if (msg == null) {
            return true;
        }

        ValidationResult vrslt = new ValidationResult();
        vrslt.addFormMsg(msg);
        request.setAttribute("vrslt", vrslt);

        return false;
    }

    /**
     * A linear scan using an exact, case-sensitive String.equals match against each entry's remote
     * user name.
     */
    private boolean isUserExists(ServiceAccountObject svcAcct, String remoteUser) {
        List<RemoteUserEntry> entries = svcAcct.getRemoteUserList();
        for(RemoteUserEntry entry : entries) {
            if (entry.getRemoteUser().equals(remoteUser)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Rewrites the checked flag only for entries listed in "remote_user_entries_in_page", the rows
     * shown on the submitted page. Entries on other pages keep their earlier state, so selections
     * survive paging. Example: list {a, b, c}, page shows a and b, only a ticked: a becomes
     * checked, b unchecked, and c is unchanged.
     */
    private void updateDeletableList(HttpServletRequest request) throws Exception{
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute(
                "service_account_object");
        ArrayList<RemoteUserEntry> remoteUserEntryList = svcAcct.getRemoteUserList();

        String[] selectedNames = request.getParameterValues(
                "remote_user_entry");
        if(selectedNames != null)
            Arrays.sort(selectedNames);
        String[] entriesInPage = request.getParameterValues(
                                     "remote_user_entries_in_page");

        List<String> entriesInPageList = new ArrayList<String>();
        if(entriesInPage != null) {
            for(String name : entriesInPage)
                entriesInPageList.add(name);
        }
        boolean checkBoxFound = false;
        for (RemoteUserEntry remoteUserEntry : remoteUserEntryList) {
            String remoteUser = remoteUserEntry.getRemoteUser();
            if(entriesInPageList.contains(remoteUser)) {
                // Reset for each entry so one entry's match does not carry over to the next.
                checkBoxFound = false;
                if(selectedNames != null) {
                    for(String name : selectedNames) {
                        if(name.equals(remoteUser)) {
                            checkBoxFound = true;
                            break;
                        }
                    }
                    if(checkBoxFound) {
                        remoteUserEntry.setChecked(true);
                    } else {
                        remoteUserEntry.setChecked(false);
                    }
                } else {
                    // With no "remote_user_entry" values at all, no box on this page was ticked,
                    // so every listed row is unchecked.
                    remoteUserEntry.setChecked(false);
                }
            }
        }
    }

    /**
     * Tries to delete every checked entry from the handle. A failure on one entry does not stop
     * the rest, and only sets a flag.
     */
    private ActionForward deleteSelectedEntries(ActionMapping mapping, HttpServletRequest request) {
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
        MapperServiceAccount handle = (MapperServiceAccount) session.getAttribute("service_account_handle");

        boolean errorOccurred = false;
        ArrayList<RemoteUserEntry> entries = svcAcct.getRemoteUserList();
        for(RemoteUserEntry entry : entries) {
            if(entry.isChecked()) {
                try {
                    handle.deleteRemoteUser(entry.getRemoteUser());
                } catch (Exception ex) {
                    errorOccurred = true;
                }
            }
        }

        // update the remote user entries and repopulate the remote user table
        svcAcct.setRemoteUserList(ServiceAccountHelper.getRemoteUserListFromHandle(handle));
        svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));

        if(errorOccurred) {
            StatusMessage[] messages = new StatusMessage[1];
            // Partial failure is reported as a warning rather than an error, but still uses the
            // error forward.
            messages[0] = new StatusMessage(StatusMessage.StatusCode.Warning, Constants.ERROR_DELETING_REMOTE_USER_ENTRIES.get(request));
            request.setAttribute("statusmessages", messages);
            return mapping.findForward(FORWARD_ERROR);
        }
        return mapping.findForward(FORWARD_SUCCESS);
    }
}

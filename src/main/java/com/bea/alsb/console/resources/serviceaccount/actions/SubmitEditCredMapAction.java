/*
 * Handles each submit of the credential-mapping page in a service account wizard, as a Struts
 * action that keeps its state in the HTTP session. Three session attributes are shared:
 * "service_account_object" holds the page's view state and the list of credential map entries,
 * "service_account_handle" holds the configuration handle that receives the changes, and
 * "ServiceAccountInputForm" holds the form. Every non-cancel request first copies the posted
 * checkbox state into the session list. It then runs the single handler chosen by which button
 * parameter is present. Handlers that change mappings call the handle first and then rebuild the
 * session list from it, so the page shows what the handle holds.
 */
package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.CredMapEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.wli.config.Ref;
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

public class SubmitEditCredMapAction extends Action {

  /**
   * Logical forward names, resolved through mapping.findForward; "error" serves both validation
   * failures and exceptions.
   */
  private static final String FORWARD_EDIT_REMOTE_USER_LIST = "edit_remote_user_list";
  private static final String FORWARD_DETAILS_SUMMARY = "details_summary";
  private static final String FORWARD_ERROR = "error";
  private static final String FORWARD_SUCCESS = "success";

  /**
   * Cancel is tested before anything else, so it never touches checkbox state. For every other
   * request, updateDeletableList runs first so that delete_selected and the sort redirect see the
   * boxes just posted. Only the first button parameter found is handled, in this priority:
   * previous, finish, add_entry, edit_entry, update_entry, delete_entry, delete_selected,
   * clear_anonymous_map, refresh_entry.
   */
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {

    HttpSession session = request.getSession();

    // Special case: catch the cancel and send it back to the previous location
    if ( request.getParameter("cancel") != null ) {
      // Must dispose of the service account handle in case the
      // handle has already opened

      ServiceAccount handle = (ServiceAccount) session.getAttribute(
          "service_account_handle");

      // The handle is absent when finish has not yet run in this session, so a null check is
      // needed before dispose.
      if ( handle != null ) {
        handle.dispose();
      }
      
      // Removing all three attributes makes the next wizard run start from fresh session state
      // rather than reuse this one.
      session.removeAttribute("ServiceAccountInputForm");
      session.removeAttribute("service_account_handle");
      session.removeAttribute("service_account_object");
      // popRedirect writes the redirect itself; returning null tells Struts the response is
      // already complete.
      ReturnLocation.popRedirect(request, response);
      return null;
    }
    updateDeletableList(request);

    // Redirect requested by a sortable list link
    String forwardToUrl = request.getParameter("sortLinkUrl");
    // An empty sortLinkUrl counts as absent, so the request falls through to the button checks.
    if (forwardToUrl != null && !forwardToUrl.equals("")) {
      Utils.safeRedirect(request, response, forwardToUrl);
      return null;
    }

    if(request.getParameter("previous")!=null)
    {
      return previousPage(mapping, request, form);
    }
    else
    {
      if(request.getParameter("finish")!=null)
      {
        return finish(mapping, request, form);
      }
      else
      {
        if(request.getParameter("add_entry")!=null)
        {
          boolean isAdding = true;
          return addEntry(mapping, request, form, isAdding);
        }
        else
        {
          if(request.getParameter("edit_entry")!=null)
          {
            return editEntry(mapping, request);
          }
          else
          {
            if(request.getParameter("update_entry")!=null)
            {
              return updateEntry(mapping, request, form);
            }
            else
            {
              if(request.getParameter("delete_entry")!=null)
              {
                return deleteEntry(mapping, request);
              }
              else
              {
                if(request.getParameter("delete_selected")!=null)
                {
                  return deleteSelectedEntries(mapping, request);
                }
                else
                {
                  if(request.getParameter("clear_anonymous_map")!=null)
                  {
                    return clearAnonymousMap(mapping, request, form);
                  }
                  else {
                    if (request.getParameter("refresh_entry")!=null) {
                      return refresh(mapping, request);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when no known button parameter was posted; Struts then performs no forward.
    return null;
  }

  /**
   * Before going back, copies the saved anonymous remote user into the form so the previous page
   * redisplays it. Needs "service_account_object" already in the session.
   */
  private ActionForward previousPage(ActionMapping mapping, HttpServletRequest request, ActionForm form)
  {
    String forwardTarget = FORWARD_EDIT_REMOTE_USER_LIST;
    HttpSession session = request.getSession();    
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
    inputForm.setRemoteUserNameForAnonymousAccess(svcAcct.getRemoteUserForAnonymousAccess());      

    return mapping.findForward(forwardTarget); 
  }

  /**
   * Copies name and description from the form, then reuses the session handle or creates one under
   * the account's parent location. The new handle is stored in the session so later requests share
   * it. Any exception, including one from handle creation, goes to the error forward with its
   * message in "vrslt".
   */
  private ActionForward finish(ActionMapping mapping, HttpServletRequest request, ActionForm form)
  {
    // Create the service account handle if needed and apply the anonymous mapping

    try {
      HttpSession session = request.getSession();
      ServiceAccountInputForm inputForm = (ServiceAccountInputForm)form;
      ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
      svcAcct.setName( inputForm.getSvcAccountName() );
      svcAcct.setDescription( inputForm.getSvcAccountDesc() );
      ServiceAccount handle = null;

      handle = (ServiceAccount)session.getAttribute("service_account_handle");
      if (handle==null) {
        Ref parentRef = Refs.makeLocationRef(svcAcct.getParentLocation());
        handle = ServiceAccountHelper.createServiceAccountHandle(parentRef, request);
        // Stored before use so that cancel, which disposes the session handle, also covers a
        // handle created here.
        session.setAttribute("service_account_handle", handle);
      }
      handle.setDescription(inputForm.getSvcAccountDesc());
      // Records the handle's Ref on the view object so the summary page can refer to the account.
      svcAcct.setRef(handle.getRef());
      ActionForward forward = mapping.findForward(FORWARD_DETAILS_SUMMARY);
      // The forward returned by updateAnonymousMap decides the page: details_summary, or error if
      // the handle threw.
      forward = updateAnonymousMap(mapping, request, inputForm);
      return forward;
    } catch(Exception ex) {
      // The exception text becomes a form-level message under the same "vrslt" key that
      // validateCredMapEntry uses.
      ValidationResult result = new ValidationResult();
      result.addFormMsg(ex.getMessage());
      request.setAttribute("vrslt", result);
      return mapping.findForward(FORWARD_ERROR);
    }
  }
  
  /**
   * Called when the edit arrow is clicked on the credential mapping page;
   * opens the credential input boxes and fills them with the entry's values.
   */
  private ActionForward editEntry(ActionMapping mapping, HttpServletRequest request) {
    HttpSession session = request.getSession();    
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    // Switches the page into edit mode; addEntry and refresh switch it back once the entry is
    // saved or the edit is abandoned.
    svcAcct.setEditingMapEntry(true);
    String localuser = request.getParameter("map_entry_to_update");
    svcAcct.setLocalUserName(localuser);
    String remoteUser = null; 
    ArrayList<CredMapEntry> list = svcAcct.getCredMap();
    // Linear search, first match wins. Example: entries alice→ra and bob→rb with
    // map_entry_to_update=bob give remote user rb; with no match, remoteUser stays null and the
    // remote field shows empty.
    for (CredMapEntry entry : list) {
      if (entry.getLocalUser().equals(localuser)) {
        remoteUser = entry.getRemoteUser();
        break;
      } 
    }
    svcAcct.setRemoteUserName(remoteUser);
    return mapping.findForward(FORWARD_SUCCESS);
  }
  
  /**
   * Drops edit mode and clears both input fields, returning the page to a blank add state.
   */
  private ActionForward refresh(ActionMapping mapping, HttpServletRequest request) {
    HttpSession session = request.getSession();    
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    svcAcct.setEditingMapEntry(false);
    svcAcct.setLocalUserName(null);
    svcAcct.setRemoteUserName(null);
    return mapping.findForward(FORWARD_SUCCESS);
  }
  
  /**
   * Same path as adding, but with isAdding false, so validation skips the duplicate-local-user
   * check and an existing local user's entry can pass.
   */
  private ActionForward updateEntry(ActionMapping mapping, HttpServletRequest request, ActionForm form)
  {    
    boolean isAdding = false;
    return addEntry(mapping, request, form, isAdding);    
  }

  /**
   * Shared by add and update. Validation runs first and sets the editing flag. On success the
   * mapping is written to the handle, the session list is rebuilt from it, and the inputs are
   * cleared. On failure the typed values are kept for correction.
   */
  private ActionForward addEntry(ActionMapping mapping, HttpServletRequest request, ActionForm form, boolean isAdding)
  {
    ArrayList<StatusMessage> statusMsgs = new ArrayList<StatusMessage>();
    HttpSession session = request.getSession();
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
    String localUser = inputForm.getLocalUserName();
    
    //Remove leading and trailing whitespace
    localUser = Utils.nullify(localUser);
    
    String remoteUser = inputForm.getRemoteUserName();
    
    //Remove leading and trailing whitespace
    remoteUser = Utils.nullify(remoteUser);
    try
    {
      // validateCredMapEntry reads and trims the form again itself, and on failure leaves "vrslt"
      // and "errorField" on the request for the error page.
      if(validateCredMapEntry(request, inputForm, svcAcct, isAdding))
      {
        // Needs a handle already in the session, cast to the mapper type that supports per-user
        // mappings.
        MapperServiceAccount handle = (MapperServiceAccount)session.getAttribute("service_account_handle");
        
        handle.setLocalToRemoteMapping(localUser, remoteUser);
        // Rebuilt from the handle rather than patched in place, so the displayed list matches the
        // handle after the write.
        svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));

        // empty credential fields
        svcAcct.setLocalUserName(null);
        svcAcct.setRemoteUserName(null);
        inputForm.setLocalUserName(null);
        inputForm.setRemoteUserName(null);
        
        // Back to add mode, whether this request added an entry or updated one.
        svcAcct.setEditingMapEntry(false);
        
        return mapping.findForward(FORWARD_SUCCESS);
      }
      else
      {
        // preserve credentials in textfields up to fix of an error
        svcAcct.setLocalUserName(localUser);
        // These are the trimmed values, so the fields redisplay without surrounding whitespace.
        svcAcct.setRemoteUserName(remoteUser);

        // preserve the editing state after an error
        svcAcct.setEditingMapEntry(!isAdding);
        return mapping.findForward(FORWARD_ERROR);
      }
    }
    catch (Exception ex)
    {
      // preserve credentials in textfields up to fix of an error
      svcAcct.setLocalUserName(localUser);
      svcAcct.setRemoteUserName(remoteUser);

      // The editing flag is left as validateCredMapEntry set it (!isAdding), because validation
      // runs before any handle call that could throw.
      StatusMessage status = null;
      // IllegalArgumentException is reported as an invalid entry, and any other exception as an
      // internal error.
      if (ex instanceof IllegalArgumentException)
      {
        status = new StatusMessage(StatusCode.Error,
            Constants.ERROR_INVALID_MAP_ENTRY.get(request));
      }
      else
      {
        status = new StatusMessage(StatusCode.Error,
            Constants.ERROR_MAP_ENTRY_INTERNAL_ERROR.get(request));
      }
      
      statusMsgs.add(status);
      // Stored as an array under "statusmessages", the same key and shape the other handlers use.
      request.setAttribute("statusmessages", statusMsgs.toArray(new StatusMessage[statusMsgs.size()]));
      return mapping.findForward(FORWARD_ERROR);
    }
  }

  /**
   * Deletes one mapping named by map_entry_to_delete. A missing or blank name changes nothing and
   * still forwards to success. Any exception is logged and reported with a fixed message.
   */
  private ActionForward deleteEntry(ActionMapping mapping, HttpServletRequest request)
  {
    try {
      HttpSession session = request.getSession();
      ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
      MapperServiceAccount handle = (MapperServiceAccount)session.getAttribute("service_account_handle");
      String nameToDelete = request.getParameter("map_entry_to_delete");
      if (Utils.nullify(nameToDelete)!=null) {
        handle.deleteLocalToRemoteMapping(nameToDelete);
        // Rebuilt from the handle so the page drops the deleted row.
        svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));
      }
    } catch(Exception ex) {
      StatusMessage[] messages = new StatusMessage[1];
      messages[0] = new StatusMessage(StatusCode.Error, Constants.ERROR_UNABLE_TO_DELETE_MAPENTRY.get(request));
      request.setAttribute("statusmessages", messages);
      Utils.logConsoleException(ex.getMessage(), ex);
      return mapping.findForward(FORWARD_ERROR);
    }
    return mapping.findForward(FORWARD_SUCCESS);
  }
  
  /**
   * Applies the anonymous-access choice from the form. Enabled with a remote user calls
   * setAnonymousMapping; disabled calls clearAnonymousMapping. Enabled with a blank user leaves
   * the handle untouched and adds an error status message, yet still returns details_summary. Only
   * an exception from the handle leads to the error forward, carrying its raw message.
   */
  private ActionForward updateAnonymousMap(ActionMapping mapping, HttpServletRequest request, ActionForm form)
  {
    ArrayList<StatusMessage> statusMsgs = new ArrayList<StatusMessage>();
    HttpSession session = request.getSession();    
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    MapperServiceAccount handle = (MapperServiceAccount)session.getAttribute("service_account_handle");
    ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
    boolean anonAccessEnabled = inputForm.isAnonAccessEnabled();
    // Recorded before the try block, so the user's choice is kept on the view object even if the
    // handle call fails.
    svcAcct.setAnonAccessEnabled(anonAccessEnabled);
    String remoteUser = null;
    if (anonAccessEnabled) {
      remoteUser = inputForm.getRemoteUserNameForAnonymousAccess();
      //Remove leading and trailing whitespace
      remoteUser = Utils.nullify(remoteUser);
    }
    // Null whenever access is disabled, because remoteUser is only read from the form in the
    // enabled case.
    svcAcct.setRemoteUserForAnonymousAccess(remoteUser);
    try {
      if (anonAccessEnabled) {
        if (remoteUser==null) {
          StatusMessage status = new StatusMessage(StatusCode.Error, Constants.ERROR_EMPTY_REMOTEUSER_FOR_ANONYMOUS.get(request));
          statusMsgs.add(status);
          request.setAttribute("statusmessages", statusMsgs.toArray(new StatusMessage[statusMsgs.size()]));
        } else {
          handle.setAnonymousMapping(remoteUser);
          svcAcct.setRemoteUserForAnonymousAccess(remoteUser);
          svcAcct.setAnonAccessEnabled(true);
        }
      } else {
        handle.clearAnonymousMapping();
        svcAcct.setRemoteUserForAnonymousAccess(null);
        svcAcct.setAnonAccessEnabled(false);
      }      
    } catch(Exception ex) {
      StatusMessage[] messages = new StatusMessage[1];
      messages[0] = new StatusMessage(StatusCode.Error, ex.getMessage());
      request.setAttribute("statusmessages", messages);
      return mapping.findForward(FORWARD_ERROR);
    }
    return mapping.findForward(FORWARD_DETAILS_SUMMARY);
  }

  /**
   * Clears the anonymous mapping in all three places, the handle, the view object and the form, so
   * a later finish does not restore it from stale form data.
   */
  private ActionForward clearAnonymousMap(ActionMapping mapping, HttpServletRequest request, ActionForm form)
  {
    HttpSession session = request.getSession();    
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    MapperServiceAccount handle = (MapperServiceAccount)session.getAttribute("service_account_handle");
    handle.clearAnonymousMapping();
    svcAcct.setRemoteUserForAnonymousAccess(null);
    svcAcct.setAnonAccessEnabled(false);
    ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
    inputForm.setRemoteUserNameForAnonymousAccess(null);

    return mapping.findForward(FORWARD_SUCCESS);
  }

  // Returns true on no problems, false otherwise.
  private boolean validateCredMapEntry(HttpServletRequest request,
                                       ServiceAccountInputForm inputForm,
                                       ServiceAccountObject svcAcct,
                                       boolean isAdding) {
    // Sets the editing flag up front, so callers see it even when validation fails. Checks run in
    // order: local user empty, local user already mapped (add only), remote user empty. A later
    // failure overwrites both msg and errorField. Example: both fields blank gives errorField
    // remoteUserName and only the remote-user-empty message.
    svcAcct.setEditingMapEntry(!isAdding);
    String localUser = inputForm.getLocalUserName();
    
    //Remove leading and trailing whitespace
    localUser = Utils.nullify(localUser);
    
    String remoteUser = inputForm.getRemoteUserName();
    
    //Remove leading and trailing whitespace
    remoteUser = Utils.nullify(remoteUser);
    
    String msg = null;
    if ( localUser == null ) {
      request.setAttribute("errorField", "localUserName");
      msg = Constants.ERROR_LOCALUSER_EMPTY.get(request);
    } else if ( isAdding && isUserAlreadyMapped(svcAcct, localUser) ) {
      request.setAttribute("errorField", "localUserName");
      msg = Constants.ERROR_LOCALUSER_ALREADY_EXISTS.get(request);
    }
    
    // Checked independently of the local-user result, so its message wins when both fields fail.
    if ( remoteUser==null ) {
      request.setAttribute("errorField", "remoteUserName");
      msg = Constants.ERROR_REMOTEUSER_EMPTY.get(request);
    }
    if ( msg == null )
      return true;
    ValidationResult vrslt = new ValidationResult();
    vrslt.addFormMsg(msg);
    request.setAttribute("vrslt", vrslt);
    return false;
  }

  /**
   * Exact, case-sensitive match against the session list, not the handle; correct as long as the
   * list was last rebuilt from the handle.
   */
  private boolean isUserAlreadyMapped(ServiceAccountObject svcAcct,
                                      String localUser) {
    ArrayList<CredMapEntry> entries = svcAcct.getCredMap();
    for (CredMapEntry entry : entries) {
      if (entry.getLocalUser().equals(localUser))
        return true;
    }
    return false;
  }

  /**
   * Unchecked HTML checkboxes are not posted, so an entry listed in map_entries_in_page but absent
   * from mapentry is set unchecked. Entries not listed in map_entries_in_page keep their earlier
   * flag. Example: page lists alice and bob with mapentry=[bob], giving alice unchecked, bob
   * checked and carol untouched.
   */
  private void updateDeletableList( HttpServletRequest request )
      throws Exception {
    HttpSession session = request.getSession();
    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    ArrayList<CredMapEntry> mapEntryList = svcAcct.getCredMap();
    // Null when no box on the page was ticked; that case unchecks every entry shown on the page.
    String[] selectedNames = request.getParameterValues("mapentry");
    if ( selectedNames != null ) Arrays.sort( selectedNames );
    String[] entriesInPage = request.getParameterValues("map_entries_in_page");
    List<String> entriesInPageList = new ArrayList<String>();
    if ( entriesInPage != null ) {
      for ( String name : entriesInPage ) {
        entriesInPageList.add( name );
      }
    }

    for ( CredMapEntry mapEntry : mapEntryList ) {
      String localUser = mapEntry.getLocalUser();
      if ( entriesInPageList.contains( localUser ) ) {
        boolean checkBoxFound = false;
        if ( selectedNames != null ) {
          for ( String name : selectedNames ) {
            if ( name.equals( localUser ) ) {
              checkBoxFound = true;
              break;
            }
          }
          if ( checkBoxFound ) mapEntry.setChecked( true );
          else mapEntry.setChecked( false );
        } else {
          mapEntry.setChecked( false );
        }
      }
    }
  }

  /**
   * Deletes every checked entry from the handle. A failed delete only raises a flag, so the
   * remaining entries are still tried.
   */
  private ActionForward deleteSelectedEntries(
      ActionMapping mapping,
      HttpServletRequest request) {
    HttpSession session = request.getSession();

    ServiceAccountObject svcAcct = (ServiceAccountObject)session.getAttribute("service_account_object");
    MapperServiceAccount handle = (MapperServiceAccount)session.getAttribute("service_account_handle");

    boolean errorOccurred = false;
    ArrayList<CredMapEntry> entries = svcAcct.getCredMap();
    // Iterates the session list; the handle is changed inside the loop, but the list is only
    // replaced afterwards.
    for ( CredMapEntry entry : entries ) {
      if (entry.isChecked()) {
        try {
          handle.deleteLocalToRemoteMapping(entry.getLocalUser());
        } catch ( Exception ex ) {
          errorOccurred = true;
        }
      }
    }

    // Rebuilt even after failures, so the page shows exactly which mappings remain in the handle.
    svcAcct.setCredMap(ServiceAccountHelper.buildCredMapListFromHandle(handle));

    if (errorOccurred) {
      StatusMessage[] messages = new StatusMessage[1];
      // A partial failure is reported as a warning, since some deletes may have succeeded.
      messages[0] = new StatusMessage(
          StatusCode.Warning,
          Constants.ERROR_DELETING_MAPENTRIES.get(request));
      request.setAttribute("statusmessages", messages);
      return mapping.findForward(FORWARD_ERROR);
    }

    return mapping.findForward(FORWARD_SUCCESS);
  }
}

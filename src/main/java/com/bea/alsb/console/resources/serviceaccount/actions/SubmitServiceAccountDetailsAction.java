package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccountType;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for submitting the data that is entered on the service
 * account details page
 */

public class SubmitServiceAccountDetailsAction extends Action {

	/**
	 * Forward to the page that allows the user to enter static user credentials
	 */
	private static final String FORWARD_EDIT_STATIC_CREDS = "edit_static_creds";

	/**
	 * Forward to the page that allows the user to manage the remote user list
	 */
	private static final String FORWARD_EDIT_REMOTE_USER_LIST = 
			"edit_remote_user_list";

	/**
	 * Forward back to the details page
	 */
	private static final String FORWARD_EDIT_DETAILS = "edit_details";

	/**
	 * Forward to the service account summary page
	 */
	private static final String FORWARD_DETAILS_SUMMARY="details_summary";

	/**
	 * Forward to the error page
	 */
	private static final String FORWARD_ERROR="error";

	/**
	 * Dispatches on which submit button sent a parameter. "cancel" is checked first, so it wins if
	 * several are present. With none present, null is returned and Struts forwards nowhere.
	 */
	public ActionForward execute(
		ActionMapping      mapping,         // Used to select this instance
		ActionForm         form,            // The optional Bean for this request
		HttpServletRequest request,         // The HTTP Request we are processing
	    HttpServletResponse response) 
		throws Exception {

	  HttpSession session = request.getSession();

      // if the request parameter is "cancel", then discard the handle and
      // return to the previous location
		if ( null != request.getParameter( "cancel" ) ) {
          ServiceAccount handle = 
            (ServiceAccount) session.getAttribute( 
                            "service_account_handle" );
          // No handle exists if the user cancels before any Next created one. An existing handle
          // is disposed before its session entry is dropped.
          if ( null != handle ) {
            handle.dispose();
          }
          // All three wizard attributes are cleared so a later run of the wizard starts empty.
          session.removeAttribute( "ServiceAccountInputForm" );
          session.removeAttribute( "service_account_handle" );
          session.removeAttribute( "service_account_object" );
          
          // popRedirect has already answered the request, so no forward may be returned.
          ReturnLocation.popRedirect(request, response);
          return null;
          
		} else if ( null != request.getParameter( "next" ) ) {
			return nextPage( mapping, request, form );
			
		} else if ( null != request.getParameter( "finish" ) ) {
			return finish( mapping, request, form );

		} else  {
			return null;
		}
	}

	/**
	 * Move to the next page in the sequence of pages that manage the creation
	 * of a new service account. Before going to the next page, the form data is
	 * put into the service account object
	 */
	private ActionForward nextPage( ActionMapping mapping, HttpServletRequest 
			request, ActionForm form ) {

          String forwardTarget = null;		
		try {

			HttpSession session = request.getSession();

			ServiceAccountObject svcAcct = (ServiceAccountObject) 
					session.getAttribute( "service_account_object" );

			ServiceAccount handle = null;
			ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
			ServiceAccountType newType = null;

            // Any type string other than CREDENTIAL_MAP or STATIC, including an unknown one,
            // becomes PASS_THRU. A null type throws here and goes to the error page.
            if ( inputForm.getSvcAccountType().equals( 
                         ServiceAccountType.CREDENTIAL_MAP.toString() ) ) {
              newType = ServiceAccountType.CREDENTIAL_MAP;
              forwardTarget = FORWARD_EDIT_REMOTE_USER_LIST;
              
            } else if ( inputForm.getSvcAccountType().equals( 
                                  ServiceAccountType.STATIC.toString() ) ) {
              newType = ServiceAccountType.STATIC;
              forwardTarget = FORWARD_EDIT_STATIC_CREDS;
              
            } else {
              newType = ServiceAccountType.PASS_THRU;
              // Pass-through has no page of its own, so the user stays on the details page.
              forwardTarget = FORWARD_EDIT_DETAILS;
            }

            
			// A missing service account object throws here and ends on the error page.
			Ref parentRef = 
				Refs.makeLocationRef( svcAcct.getParentLocation() );

                svcAcct.setName(inputForm.getSvcAccountName());
                svcAcct.setDescription(inputForm.getSvcAccountDesc());

                svcAcct.setType(newType);
                svcAcct.setTypeString( newType.toString() );

			// A new account reuses the handle from an earlier Next, so paging back and forward
			// does not create a second handle. Only a reused handle goes through the type-change
			// step.
			if ( svcAcct.isNew() ) {
                    // try getting an existing handle
                    handle = 
                      (ServiceAccount) session.getAttribute( "service_account_handle" );

				if ( null == handle ) {
                        handle = ServiceAccountHelper.createServiceAccountHandle(parentRef, request);
                        session.setAttribute( "service_account_handle", handle );
					// set the name of the account in the new handle
					handle.setName(inputForm.getSvcAccountName());
				} else {
					prepareServiceAccountHandle( request, inputForm, svcAcct );
					// the name may have been changed on the details page since
					((ServiceAccount) session.getAttribute( "service_account_handle" ))
							.setName( inputForm.getSvcAccountName() );
				}

			} else {
				prepareServiceAccountHandle(request, inputForm, svcAcct);
			}
		} catch (Exception ex) {
			// Errors here go under "statusmessage". finish reports its errors under "vrslt"
			// instead.
			StatusMessage status = new StatusMessage(
                                           StatusMessage.StatusCode.Error, 
                                           ex.getMessage());
			request.setAttribute("statusmessage", status);
			return mapping.findForward(FORWARD_ERROR);
		}

		// Every branch above sets forwardTarget, so it is never null here.
		return mapping.findForward(forwardTarget);
	}

    /**
     * Modify the handle to the service account so that it represents the 
     * desired type of service account, and store it in the session.
     */
	private void prepareServiceAccountHandle(
                       HttpServletRequest request,
                       ServiceAccountInputForm inputForm,
                       ServiceAccountObject svcAcct) throws Exception {

		HttpSession session = request.getSession();
		ServiceAccount handle = 
			(ServiceAccount) session.getAttribute( "service_account_handle" );

		// An existing account whose handle is not yet in the session is loaded by its ref.
		if ( null == handle ) {
              handle = ServiceAccountHelper.getServiceAccountHandle(
                                      svcAcct.getRef(), request);
		}

		// On a type change, all type-specific values are reset so settings of the old type do not
		// carry over. The handle is then swapped for the one returned for the new type.
		if ( inputForm.isTypeChanged() ) {

	  	    // if the type of service account has changed then change the object
            // representing the service account
            svcAcct.setAnonAccessEnabled( false );
            svcAcct.setStaticUserName( null );
            svcAcct.setRemoteUserName( null );
            svcAcct.setRemoteUserList( new ArrayList<>() );
            svcAcct.setCredMap( new ArrayList<>() );
            svcAcct.setRemoteUserForAnonymousAccess( null );
            handle = ServiceAccountHelper.changeServiceAccountType(request, handle, 
				                            svcAcct.getType() );
		}

		// The handle is stored even when unchanged, so later steps always find it in the session.
		// Exceptions reach the caller's catch.
		session.setAttribute( "service_account_handle", handle );
	}


	/**
	 * Finish the sequence of actions and create the final service account. A
	 * new service account gets a new handle; an existing one has its handle
	 * prepared for the chosen type.
	 */
	private ActionForward finish( ActionMapping mapping, HttpServletRequest 
			request, ActionForm form ) {

		try {
			HttpSession session = request.getSession();
			ServiceAccountType type = null;
			ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
			ServiceAccountObject svcAcct = (ServiceAccountObject) 
					session.getAttribute( "service_account_object" );

			svcAcct.setName( inputForm.getSvcAccountName() );
			svcAcct.setDescription( inputForm.getSvcAccountDesc() );

            // Only STATIC keeps the static user name; the other two types clear it.
            if ( inputForm.getSvcAccountType().equals( 
                        ServiceAccountType.CREDENTIAL_MAP.toString() ) ) {
              type = ServiceAccountType.CREDENTIAL_MAP;
              svcAcct.setStaticUserName( null );
              
            } else if ( inputForm.getSvcAccountType().equals( 
                                 ServiceAccountType.STATIC.toString() ) ) {
              type = ServiceAccountType.STATIC;
            } else {
              type = ServiceAccountType.PASS_THRU;
              svcAcct.setStaticUserName( null );
            }
            svcAcct.setType(type);
            svcAcct.setTypeString( type.toString() );

            ServiceAccount handle = null;

			// For a new account, a handle that an earlier Next put in the session is reused; a
			// fresh handle is created only when none exists.
			if ( svcAcct.isNew() ) {
			    // get a reference to the parent resource
                Ref parentRef = 
                   Refs.makeLocationRef( svcAcct.getParentLocation() );

                handle = (ServiceAccount) session.getAttribute( "service_account_handle" );
                if ( null == handle ) {
                handle = ServiceAccountHelper.createServiceAccountHandle( parentRef, request );
                session.setAttribute( "service_account_handle", handle );
				// set the name of the account in the new handle
				handle.setName( inputForm.getSvcAccountName() );
                } else {
                    prepareServiceAccountHandle( request, inputForm, svcAcct );
                    handle = (ServiceAccount) session.getAttribute( "service_account_handle" );
                    // the name may have been changed on the details page since
                    handle.setName( inputForm.getSvcAccountName() );
                }

			} else {
				prepareServiceAccountHandle(request, inputForm, svcAcct);
                // The handle is read again because prepareServiceAccountHandle may have replaced
                // it.
                handle = (ServiceAccount) session.getAttribute("service_account_handle" );
            }

            // This links the object to the handle that the summary page works from.
            svcAcct.setRef( handle.getRef() );

		} catch (Exception ex) {
			// Any failure, including a missing session object or a null type, is shown as a form
			// message under "vrslt".
			ValidationResult result = new ValidationResult();
			result.addFormMsg(ex.getMessage());
			request.setAttribute("vrslt", result);
			return mapping.findForward(FORWARD_ERROR);
		}

		return mapping.findForward(FORWARD_DETAILS_SUMMARY);
	}
}

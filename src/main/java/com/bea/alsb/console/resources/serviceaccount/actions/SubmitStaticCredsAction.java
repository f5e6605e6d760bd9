package com.bea.alsb.console.resources.serviceaccount.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.resources.serviceaccount.forms.ServiceAccountInputForm;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.StaticServiceAccount;
import com.bea.wli.sb.util.Refs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <code>SubmitStaticCredsAction</code>
 *
 * Action class for submitting the data that is entered on the static
 * credentials page
 */

public class SubmitStaticCredsAction extends Action {

	/**
	 * Forward back to the details page
	 */
	private static final String FORWARD_EDIT_DETAILS = "edit_details";

	private static final String FORWARD_DETAILS_SUMMARY = "details_summary";

	private static final String FORWARD_ERROR = "error";

    /**
     * Same dispatch as the details page, with "previous" in place of "next". "cancel" is checked
     * first; with no known button, null is returned.
     */
    public ActionForward execute(
    		ActionMapping      mapping,    // Used to select this instance
    		ActionForm         form,       // The optional Bean for this request
    		HttpServletRequest request,    // The HTTP Request we are processing
            HttpServletResponse response) 
    		throws Exception {
	
      HttpSession session = request.getSession();

      // if the request parameter is "cancel", then discard the handle and
      // return to the previous location
      if ( null != request.getParameter( "cancel" ) ) {
        ServiceAccount handle = 
          (ServiceAccount) session.getAttribute( 
                            "service_account_handle" );
        // Only a handle that exists is disposed before the session entries are removed.
        if ( null != handle ) {
          handle.dispose();
        }
		session.removeAttribute( "ServiceAccountInputForm" );
		session.removeAttribute( "service_account_handle" );
		session.removeAttribute( "service_account_object" );

		// The redirect is already sent, so no forward is returned.
		ReturnLocation.popRedirect(request, response);
		return null;

      } else if ( null != request.getParameter( "previous" ) ) {
        return previousPage( mapping, request, form );

      } else if ( null != request.getParameter( "finish" ) ) {
        return finish( mapping, request, form );

      } else  {
        return null;
      }
	}

    /**
     * Move to the previous page in the sequence of pages that manage the 
     * creation of a new service account. Before going back, the static
     * user name is restored from the service account object and the
     * password fields are cleared
     */
    private ActionForward previousPage( ActionMapping mapping, 
                                        HttpServletRequest request, 
                                        ActionForm form ) {
      String forwardTarget = FORWARD_EDIT_DETAILS;
      HttpSession session = request.getSession();

      ServiceAccountObject svcAcct = (ServiceAccountObject) 
           session.getAttribute( "service_account_object" );

      ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;
      inputForm.setStaticUserName( svcAcct.getStaticUserName() );
      inputForm.setStaticPassword( null );
      inputForm.setStaticPassword2( null );
      inputForm.setStaticPasswordChanged( false );

      return mapping.findForward( forwardTarget );
    }

	private ActionForward finish( ActionMapping mapping, HttpServletRequest 
			request, ActionForm form ) {

		try {
			HttpSession session = request.getSession();

			ServiceAccountInputForm inputForm = (ServiceAccountInputForm) form;

			ServiceAccountObject svcAcct =  (ServiceAccountObject) 
					session.getAttribute( "service_account_object" );

			svcAcct.setName( inputForm.getSvcAccountName() );
			svcAcct.setDescription( inputForm.getSvcAccountDesc() );
			// The user name is saved to the object whether or not the password changed.
			svcAcct.setStaticUserName( inputForm.getStaticUserName() );

			ServiceAccount handle = 
			  (ServiceAccount) session.getAttribute( "service_account_handle" );

			// A handle is created under the parent location if none was made earlier in the
			// wizard.
			if ( null == handle ) {
			  Ref parentRef = Refs.makeLocationRef(
						svcAcct.getParentLocation());
			  handle = ServiceAccountHelper.createServiceAccountHandle( parentRef, request );
			  session.setAttribute( "service_account_handle", handle );
			} 

			handle.setDescription( inputForm.getSvcAccountDesc() );

			svcAcct.setRef( handle.getRef() );

			// if the User changed the password on this form then the password has to be
			// updated in the handle
			if ( inputForm.isStaticPasswordChanged() ) {
			  StaticServiceAccount staticAcct = (StaticServiceAccount) handle;

			  staticAcct.setStaticAccount(
					inputForm.getStaticUserName(), inputForm.getStaticPassword());
			  // The passwords are cleared once applied so they do not linger in the form.
			  inputForm.setStaticPassword( null );
			  inputForm.setStaticPassword2( null );
			  inputForm.setStaticPasswordChanged( false );
			}

		} catch (Exception ex) {
			ValidationResult result = new ValidationResult();
			result.addFormMsg(ex.getMessage());
			request.setAttribute("vrslt", result);
			return mapping.findForward(FORWARD_ERROR);
		}

		return mapping.findForward(FORWARD_DETAILS_SUMMARY);
	}
}

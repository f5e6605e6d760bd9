/*
 * Saves the service being built or edited in the session's ServiceObject when the user confirms
 * its summary page, and otherwise routes the cancel, back and edit buttons. A save creates the
 * service or updates it through ServiceHelper, then reads the saved resource's metadata to choose
 * a success or warning message. Error text for the form is put into the request as a
 * ValidationResult, and the action forwards to "error". A not-found error or the success messages
 * go into the session instead, and the action redirects to the stored return location.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.services.ServiceDefinition;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import weblogic.wsee.wsdl.WsdlException;

public class EditServiceSummaryAction extends Action
{
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
            throws Exception
    {
        HttpSession session = request.getSession();
        ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
        // Without the ServiceObject in the session there is nothing to save, so the flow goes to
        // the cancel forward.
        if (svcObj == null) {
            return mapping.findForward("cancel");
        }

        if (request.getParameter("cancel") != null) {
            // Returning null tells Struts the response has already been written, here as the
            // redirect from popRedirect.
            ReturnLocation.popRedirect(request, response);
            return null;
        }

        // Back picks the last optional page that applies, checked in this order: content handling,
        // then the selector page, and otherwise the second transport page.
        if (request.getParameter("submit_back") != null) {
          if (UIHelper.canShowContentHandling(svcObj)) {
            return mapping.findForward("msg_content_handling");
          } else if (UIHelper.canSupportWSI(svcObj, request) || svcObj.hasOpSelector(request)) {
            return mapping.findForward("selector");
          }
          return mapping.findForward("transport2");
        }

        if (request.getParameter("submit_edit") != null) {
            // The value of submit_edit is itself the forward name, so the button's value chooses
            // the page to jump to.
            return mapping.findForward(request.getParameter("submit_edit"));
        }
      
      String msg = null;
      StatusMessage status = null;
      StatusMessage errorStatus = null;


      try {
          if (svcObj.isNew()) {
            makeNewService(svcObj, request); 
            status = new StatusMessage(StatusMessage.StatusCode.Success,
                ServiceText.SERVICE_CREATE_SUCCESS.get(request.getLocale(), new Object[] { svcObj.getServiceName() }));
          } else {
            // An existing service is updated under the path read from the session attribute
            // fullNamePath, not under the object's own full name.
            String serviceFullName = (String)session.getAttribute("fullNamePath");
            updateService(svcObj, serviceFullName, request);
            status = new StatusMessage(StatusMessage.StatusCode.Success,
                ServiceText.SERVICE_UPDATE_SUCCESS.get(request.getLocale(), new Object[] { svcObj.getServiceName() }));
          }

          // The Ref's type is "ProxyService" or "BusinessService", and its name parts come from
          // splitting the full name, so the metadata of the resource just written can be looked
          // up.
          Ref serviceRef = new Ref(
                  svcObj.isProxy() ? "ProxyService" : "BusinessService",
                  Ref.getNames(svcObj.getServiceFullName()));
          ResourceMetadata rmd = ProjectsHelper.getResourceMetadata(serviceRef, request);
          // A service saved with an invalid diagnostic severity is still saved, but its success
          // message is replaced by a warning.
          if (rmd != null && !rmd.getDiagnosticSeverity().isValidSeverity()) {
              status = new StatusMessage(StatusMessage.StatusCode.Warning, 
                  ServiceText.SERVICE_SAVED_INVALID.get(request.getLocale(),new Object[] {svcObj.getServiceName()}));
          }

      } catch (ValidationException iave) {
        // Only an exception whose class is exactly NotFoundException takes this branch. The
        // service name is HTML-encoded before it goes into the message.
        if(iave.getClass().equals(NotFoundException.class))  {
            errorStatus = new StatusMessage(StatusMessage.StatusCode.Error, 
            Constants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(svcObj.getServiceName())));    
        } else {
            msg = ServiceText.ERROR_INVALID_DATA.get(request.getLocale(),
                    new Object[] { iave.getMessage() });
        }
      } catch (Exception ee) {
          // Any other exception is logged and shown as an unexpected error that carries the
          // exception's message.
          Utils.debug(ee);
          msg = ServiceText.ERROR_UNEXPECTED.get(request.getLocale(), 
                  new Object[] { ee.getMessage() });
      }

      // Only text errors come back to the form; the ServiceObject stays in the session so the user
      // can resubmit.
      if (msg != null) {
        ValidationResult result = new ValidationResult();
        result.addFormMsg(msg);
        request.setAttribute("vrslt", result);

        svcObj.setWsdlDefinitions(null); // reload wsdl definitions
        return mapping.findForward("error");
      } 
   
      // A not-found error is stored as a single message under "statusmessage", while success
      // stores a collection under "statusmessages".
      if (errorStatus != null){
         session.setAttribute("statusmessage", errorStatus); 
      }else {
          Collection<StatusMessage> statuses = new ArrayList<StatusMessage>();
          statuses.add(status);
          
          // The OWSM warning is added after the success or invalid-state message, so both are
          // shown.
          if (svcObj.isOwsmConfigDropped()) {
              String str = svcObj.isProxy()
                      ? ServiceText.WARNING_PROXY_SERVICE_OWSM_POLICIES_DROPPED.get(request)
                              : ServiceText.WARNING_BUSINESS_SERVICE_OWSM_POLICIES_DROPPED.get(request);
              StatusMessage warningMessage = new StatusMessage(StatusMessage.StatusCode.Warning, str);
            statuses.add(warningMessage);
          }
    
          session.setAttribute("statusmessages", statuses);
      }
      session.setAttribute("isproxy", Boolean.toString(svcObj.isProxy()));
      ReturnLocation.popRedirect(request, response);
      return null;
  }

  /**
   * A proxy needs a router in its definition, so an empty one is added when none is set before the
   * proxy is created. Business services are created from the definition as it is.
   */
  protected void makeNewService(final ServiceObject svcObj, final HttpServletRequest request)
          throws ValidationException, CreateException {
    final ServiceDefinition svcDef = svcObj.getServiceDefinition();

    if (svcObj.isProxy()) {
      if (!svcDef.isSetRouter()) {
        RouterType router = buildRouterEntry();
        svcDef.setRouter(router);
      }
      ServiceHelper.createNewProxy(svcObj.getServiceFullName(), svcDef, request);
    } else {
      ServiceHelper.createNewBusinessSvc(svcObj.getServiceFullName(), svcDef, request);
    }
  }

  /**
   * For a proxy without message-level security, all of it is reset. Otherwise, when the proxy is
   * not a WSS active intermediary, only WS-Security is reset. A business service has WS-Security
   * reset unless it has both a WS security policy and identity assertions. A WsdlException is
   * rethrown wrapped in UpdateException.
   */
  protected void updateService(final ServiceObject svcObj, final String serviceFullName, final HttpServletRequest request)
          throws Exception {
    try{
      if (svcObj.isProxy()) {
        if (!svcObj.hasMessageLevelSecurity(request)) {
          svcObj.resetMsgLevelSecurity();
        } else if (!svcObj.isWssActiveIntermediary()) {          
          svcObj.resetWsSecurity();         
        }
        ServiceHelper.updateProxy(serviceFullName, svcObj.getServiceDefinition(), request);
      } else {
        if (!svcObj.hasWebServiceSecurityPolicy(request) || !svcObj.hasIdentityAssertions(request)) {
          svcObj.resetWsSecurity();
        }
        ServiceHelper.updateBusinessSvc(serviceFullName, svcObj.getServiceDefinition(), request);  
        // Detaching from the registry runs only after the business service update has succeeded.
        if(svcObj.getDetachFromRegistry()){
            ServiceHelper.detachBusinessServiceFromRegistry(serviceFullName, request);
        }
      }
    } catch(WsdlException e){
        throw new UpdateException(e);
    }
  }

  private RouterType buildRouterEntry() {
    return RouterType.Factory.newInstance();
  }
}

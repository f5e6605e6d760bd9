/*
 * Handles the binding page of the service wizard. It copies the request and response message
 * types, and their MFL or XML definitions, from the EditServiceBindingForm onto the ServiceObject
 * in the session. If some transport protocol supports the resulting service type, it sets a
 * default endpoint and goes to the transport page, or to "finish" when asked and a provider is
 * set. Otherwise an error result goes to the "error" page.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceBindingForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.support.ReferenceParams;
import com.bea.wli.sb.transports.EndPointConfiguration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Save the binding properties and setup the default transport properties
 */
public class EditServiceBindingAction extends Action {
	
    public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
        
        ReferenceParams refParamsObj = (ReferenceParams)request.getSession().getAttribute("refparamobj");
        
        // Cancel and back leave before the form is read, so neither one saves the binding changes.
        if (request.getParameter("cancel")!=null) {
			ReturnLocation.popRedirect(request, response);
		    return null;
        }
        
        if (request.getParameter("submit_back")!=null) {
            return mapping.findForward("details");
        }
        
        EditServiceBindingForm bindingForm = (EditServiceBindingForm)form;

        ValidationResult result = new ValidationResult();

        HttpSession session = request.getSession();
        
        // Get svcObj from session and read binding properties from bindingForm
        
        ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
        
        // A missing session object forwards to "cancel" and sets refreshSort on the request.
        if (svcObj==null) {
            request.setAttribute("refreshSort","true");
            return mapping.findForward("cancel");
        }
        
        
        // The form must supply a non-null type. A type that is neither MFL nor XML sets only the
        // type and leaves the stored definitions as they were.
        String requestType = bindingForm.getReqmsgtype();
            
        svcObj.setRequestMessageType(requestType);
        
		if (requestType.equals(ServiceConstants.MSG_TYPE_MFL)) {
		    svcObj.setRequestMfl(bindingForm.getReqmflname());
		} else if (requestType.equals(ServiceConstants.MSG_TYPE_XML)) {
	        EditServiceBindingForm.SchemaDef sdef = bindingForm.getReqSchemaDef();

	        if (sdef != null) {
	            // A definition type of "element" passes true and any other value passes false; a
	            // missing schema clears the XML definition.
	            svcObj.setRequestXml(sdef.getResourceName(), sdef.getDefType().equals("element"), sdef.getDefName());
	        }
	        else {
	            svcObj.setRequestXml(null,false,null);
	        }
		}

		String responseType = bindingForm.getRespmsgtype();

       	svcObj.setResponseMessageType(responseType);
            
		if (responseType.equals(ServiceConstants.MSG_TYPE_MFL)) {
    	    svcObj.setResponseMfl(bindingForm.getRespmflname());
	    } else if (responseType.equals(ServiceConstants.MSG_TYPE_XML)) {
            EditServiceBindingForm.SchemaDef sdef = bindingForm.getRespSchemaDef();

            if (sdef != null) {
                svcObj.setResponseXml(sdef.getResourceName(), sdef.getDefType().equals("element"), sdef.getDefName());
            }
            else {
                svcObj.setResponseXml(null,false,null);
            }
	    }

		// check whether any transport protocol supports this service type
		
        boolean isSupportedByProtocol = false;
        
        // The loop stops at the first protocol that supports the service, so one match is enough.
        for (String p : TransportHelper.getAllProtocols(request)) {
        	if (TransportHelper.isServiceTypeSupported(p, svcObj, request)) {
        		isSupportedByProtocol = true;
        		break;
        	}
        }

        if (isSupportedByProtocol) {
            
        	// This overwrites any transport set earlier on the service.
        	EndPointConfiguration endpoint = TransportHelper.getDefaultEndpoint(svcObj, request);
        	
            svcObj.setTransport(endpoint);            
     	            
            UIHelper.buildProtocolMenu(svcObj.getTransportPageInfo(), svcObj, request);

        	// This only raises the modified flag; an unmodified form leaves the existing flag as
        	// it is.
        	if (bindingForm.isModified()) {
        	  svcObj.setModified(true);
        	} 
            
            if (request.getParameter("submit_finish")!=null) {
            	// Finishing needs an endpoint with a provider id. Without one, the message is
            	// attached and the user stays on the transport page.
            	boolean canFinish = svcObj.getTransport() != null && svcObj.getTransport().getProviderId() != null;
            	if (canFinish) {
            		return mapping.findForward("finish");
            	} else {
            		result.addFormMsg(ServiceText.ERROR_NO_TRANSPORT_CONFIGURED.get(request));
            		request.setAttribute("vrslt",result);
            	}
            } 
            
            return mapping.findForward("transport");	

        } else {
            
            // Reached when no protocol supports the service type, including when the protocol list
            // is empty.
            result.addFormMsg(ServiceText.ERROR_NO_PROTOCOLS.get(request));
            
            request.setAttribute("vrslt",result);

            return mapping.findForward("error");
        }

    }
       
}

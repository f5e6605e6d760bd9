/*
 * Handles posts from the transport-specific settings page of a service being edited. The
 * ServiceObject is kept in the session under "object" and the current edit fields under
 * "tpteditfields". A cancel post returns to the saved location. Otherwise the button parameter
 * present picks a branch: back, field event, add row, delete row, or next/finish. Event and row
 * branches copy the posted values into the session fields and forward to "refresh". Submit
 * validates the fields, writes the provider-specific configuration into the endpoint, and
 * re-derives WSDL data for transport-typed services before choosing the next wizard page.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.presentation.UIError;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlException;

public class EditServiceTransportSpecificAction extends Action {
    
    public ActionForward execute(
            ActionMapping mapping,
            ActionForm frm,
            HttpServletRequest request,
            HttpServletResponse response
    ) throws Exception {
        
        // Cancel redirects to the location saved earlier; returning null tells Struts the response
        // has already been written.
        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }
        
        HttpSession session = request.getSession();
        final ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
        
        // With no service in the session there is nothing to edit, so the user is sent to the
        // cancel forward.
        if (svcObj == null) {
            return mapping.findForward("cancel");
        }
        
        // The advanced-settings toggle is stored on every post so the redrawn page keeps it; a
        // missing parameter parses as false.
        svcObj.getTransportPageInfo()._showAdvancedSettings =
                Boolean.parseBoolean(request.getParameter("tptshowadvanced"));
        
        // Going back neither reads nor saves the posted field values.
        if (request.getParameter("submit_back") != null) {
            return mapping.findForward("transport");
        } else {
            TransportEditField[] fields =
                    (TransportEditField[]) session.getAttribute("tpteditfields");
            
            // Field, add-row and delete-row events mark the service modified before anything is
            // checked; submit marks it only when updateFields returns true and validation
            // succeeds.
            if (request.getParameter("submit_tptevent") != null) {
                svcObj.setModified(true);
                return onFieldEvent(mapping, frm, session, request, svcObj, fields);
            } else if (request.getParameter("submit_tpt_addrow") != null) {
                svcObj.setModified(true);
                return onAddEvent(mapping, frm, request, fields);
            } else if (request.getParameter("submit_tpt_delrow") != null) {
                svcObj.setModified(true);
                return onDeleteEvent(mapping, frm, request, svcObj, fields);
            } else if (request.getParameter("submit_next") != null ||
                    request.getParameter("submit_finish") != null) {
                return onSubmit(mapping, frm, session, request, svcObj, fields);
            } else {
                // A post naming no known button yields the error forward.
                return mapping.findForward("error");
            }
        }
    }
    
    /**
     * Lets the transport's UI binding rebuild the edit page; the event parameter's value is passed
     * through to updateEditPage. The rebuilt array replaces the session fields, and a null result
     * is stored as an empty array. On failure the localized message is logged and shown as a form
     * message, and the session fields are left as they were.
     */
    private ActionForward onFieldEvent(
            ActionMapping mapping,
            ActionForm form,
            HttpSession session,
            HttpServletRequest request,
            ServiceObject svcObj,
            TransportEditField[] fields
    ) {
        UIHelper.updateFields(fields, form, request);
        
        try {
            fields = svcObj.getTransportUIBinding(request).
                    updateEditPage(fields, request.getParameter("submit_tptevent"));
            
            if (fields == null) {
                fields = new TransportEditField[0];
            }
            
        } catch (Exception e) {
            String msg = ServiceText.ERROR_TRANSPORT_EXCEPTION_OCCURRED.get(request, e.getMessage());
            Utils.logConsoleException(msg, e);            
            
            final ValidationResult result = new ValidationResult();
            result.addFormMsg(msg);
            request.setAttribute("vrslt", result);
            
            return mapping.findForward("error");
        }
        
        session.setAttribute("tpteditfields", fields);
        return mapping.findForward("refresh");
    }
    
    /**
     * Adds a row to a dynamic table field; the parameter's value is the table field's name, looked
     * up among the session fields. Nothing is written back to the session here; the refresh
     * forward redraws from the fields held there.
     */
    public ActionForward onAddEvent(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            TransportEditField[] fields
    ) {
        UIHelper.updateFields(fields, form, request);
        
        String fieldName = request.getParameter("submit_tpt_addrow");
        Map<String, TransportEditField> fieldMap = TransportEditField.getFieldMap(fields);
        TransportEditField field = fieldMap.get(fieldName);
        
        TransportUIFactory.DynamicTableObject dyntable =
                (TransportUIFactory.DynamicTableObject) field.getObject();
        
        UIHelper.addRowInDynaTableObject(field, dyntable, request);
        return mapping.findForward("refresh");
    }
    
    public ActionForward onDeleteEvent(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            ServiceObject object,
            TransportEditField[] fields
    ) {
        UIHelper.updateFields(fields, form, request);
        
        // row name has the form "__dyntable_row_<fieldName>_<rowIndex>"
        String rowName = request.getParameter("submit_tpt_delrow");
        // Only the last underscore splits name from index. For "__dyntable_row_my_hdrs_2" the
        // prefix is skipped, fieldName is "my_hdrs" and the row index is 2, so field names may
        // themselves contain underscores.
        int index = rowName.lastIndexOf('_');
        String fieldName = rowName.substring("__dyntable_row_".length(), index);
        index = Integer.parseInt(rowName.substring(index + 1));
        
        Map<String, TransportEditField> fieldMap = TransportEditField.getFieldMap(fields);
        TransportEditField field = fieldMap.get(fieldName);
        
        TransportUIFactory.DynamicTableObject dyntable =
                (TransportUIFactory.DynamicTableObject) field.getObject();
        
        List<String[]> rows = dyntable.getRows();
        rows.remove(index);
        return mapping.findForward("refresh");
    }
    
    /**
     * Collects every failure into one ValidationResult instead of throwing. With a null or empty
     * field array, validation is skipped and the result starts out successful.
     */
    private ActionForward onSubmit(
            ActionMapping mapping,
            ActionForm form,
            HttpSession session,
            HttpServletRequest request,
            ServiceObject svcObj,
            TransportEditField[] fields
    ) throws WsdlException, PolicyException {
        ValidationResult result = new ValidationResult();
        
        boolean isModified = false;
        
        if (fields != null && fields.length > 0) {
            isModified = UIHelper.updateFields(fields, form, request);
            
            try {
                UIError[] errors = submitFields(request, svcObj, fields);
                result = UIHelper.getValidationResult(errors, fields);
            } catch (Exception e) {
                // Some exceptions carry no message, so toString gives the user something readable.
                String msg = e.getMessage();
                if (msg == null) {
                    msg = e.toString();
                }
                msg = ServiceText.ERROR_UNEXPECTED.get(request, msg);
                Utils.logConsoleException(msg, e);
                result.addFormMsg(msg);
            }
        }
        
        // The old definition is copied before updateFromTransportWsdl runs, so the earlier binding
        // can still be read after the update.
        if (result.succeeded() && svcObj.isTransportTyped()) {
            try {
                ServiceDefinition oldSvcDef = (ServiceDefinition) svcObj.getServiceDefinition().copy();
                
                svcObj.setWsdlDefinitions(null);
                ServiceObjectFactory.updateFromTransportWsdl(svcObj, request);
                
                BindingType oldBinding = oldSvcDef.getCoreEntry().getBinding();
                // The WS-I flag is carried over only when the service type matches the old
                // binding's type and WS-I can be supported; it ends up true only if the old SOAP
                // binding had it set and true.
                if (oldBinding != null && oldBinding.getType() != null) {
                    if (svcObj.getType() == oldBinding.getType().intValue()) {
                        if (UIHelper.canSupportWSI(svcObj, request)) {
                            SoapBindingType newSoapBinding = (SoapBindingType) svcObj.getBinding();
                            SoapBindingType oldSoapBinding = (SoapBindingType) oldBinding ;
                            newSoapBinding.setWSICompliant(oldSoapBinding.isSetWSICompliant() &&
                            	oldSoapBinding.getWSICompliant());
                        }
                    }
                }
            } catch (Exception e) {
                // Errors from the WSDL update are shown to the user but not logged.
                String msg =
                        ServiceText.ERROR_UNEXPECTED.get(request, e.getMessage());
                result.addFormMsg(msg);
            }
        }
        
        // On failure the posted fields stay in the session, so the error page can redisplay the
        // user's input.
        if (!result.succeeded()) {
            session.setAttribute("tpteditfields", fields);
            request.setAttribute("vrslt", result);
            return mapping.findForward("error");
        } else {
            if (isModified) {
                svcObj.setModified(true);
            }
            
            // The finished flag is set on every successful submit, whether or not anything
            // changed.
            svcObj.setIsFinished(true);
            session.removeAttribute("tpteditfields");
            
            if (request.getParameter("submit_finish") != null) {
                return mapping.findForward("finish");
            } else {
                // Next goes to the selector page when WS-I applies or the service has an operation
                // selector, else to message content handling if it can be shown, else to the
                // summary.
                if ((UIHelper.canSupportWSI(svcObj, request)) || svcObj.hasOpSelector(request)) {
                    return mapping.findForward("selector");
                } else if (UIHelper.canShowContentHandling(svcObj)) {
                    return mapping.findForward("msg_content_handling");
                } else {
                    return mapping.findForward("summary");
                }
            }
        }
    }
    
    /**
     * Returns the first group of errors found, or null once the fields are applied. Required
     * fields are checked first, then the transport's own validation; the provider-specific XML is
     * built and stored only when both pass. Any old provider-specific part is unset first, so a
     * null configuration leaves the endpoint with none.
     */
    private UIError[] submitFields(
            final HttpServletRequest request,
            final ServiceObject svcObj,
            final TransportEditField[] fields
    ) throws Exception {
        UIError[] errors = UIHelper.checkRequiredFields(true, fields, request.getLocale());
        
        if (errors != null && errors.length > 0) {
            return errors;
        } else {
            EndPointConfiguration endpoint = svcObj.getTransport();
            
            TransportHelper.SessionedTransportUIBinding binding =
                    svcObj.getTransportUIBinding(request);
            
            TransportUIError[] es = binding.validateProviderSpecificForm(fields);
            
            if (es != null && es.length > 0) {
                return es;
            }
            
            XmlObject providerSpecific = binding.getProviderSpecificConfiguration(fields);
            
            if (endpoint.isSetProviderSpecific()) {
                endpoint.unsetProviderSpecific();
            }
            
            if (providerSpecific != null) {
                endpoint.setProviderSpecific(providerSpecific);
            }
            
        }
        
        return null;
    }
}

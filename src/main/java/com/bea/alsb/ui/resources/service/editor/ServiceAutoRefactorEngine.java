/*
 * Cleans a service's configuration when it is loaded into the editor and reports whether the
 * editor should be marked dirty. refactor runs two static checks. The first removes operation
 * selection mappings whose operation is no longer in the service's operation list, for SOAP and
 * XML bindings. The second runs the transport's form validation. A singleton instance exists, but
 * callers use the static methods directly.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.presentation.UIError;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.transports.ui.TransportEditField;

public class ServiceAutoRefactorEngine {
    static ServiceAutoRefactorEngine instance = new ServiceAutoRefactorEngine();
    
    private ServiceAutoRefactorEngine() {
    }
    
    public static ServiceAutoRefactorEngine getInstance() {
        return instance;
    }
    
    public static boolean refactor(ServiceObject service) {
        // The |= operator does not short-circuit, so transport validation runs even when mappings
        // were already removed.
        boolean changed = false;
        
        // Remove operation selection mappings for operations no longer in the WSDL
        changed |= removeOldWsdlOperations(service);
        
        // Validate the transport configuration
        changed |= checkForTransportErrors(service);
        
        return changed;
    }
    
    protected static boolean removeOldWsdlOperations(ServiceObject service) {
        // Only SOAP and XML bindings carry operation selection mappings here; any other binding
        // yields false.
        if (service.getBinding() instanceof SoapBindingType)
            return removeOldSoapOperations(service);
            
        else if (service.getBinding() instanceof XmlBindingType)
            return removeOldXmlOperations(service);
        
        return false;
    }
    
    protected static boolean removeOldSoapOperations(ServiceObject service) {
        boolean changed = false;
        String[] operations = service.getOperations();
        // Example: operations {a, b} with mappings for a and c removes the mapping for c, logs it,
        // and returns true.
        SoapSelectorType.Mapping[] opMappings = service.getSoapOperationSelectionMappings();
        
        // scan through all op selection mappings
        for (SoapSelectorType.Mapping opMapping : opMappings) {
            boolean found = false;
            String op     = opMapping.getOperation();
            
            // This is a linear search for each mapping, so the cost is mappings times operations;
            // a mapping whose operation is null never matches and is removed.
            for (String operation : operations)
                if (operation.equals(op)) {
                    found = true;
                    break;
                }
            
            if (!found) {
                // The mapping is removed by operation name, so the service can drop every mapping
                // that carries that name.
                service.removeOperationSelectionMapping(op);
                
                CommonPlugin.logInfo(
                    "com.bea.alsb.ui", 
                    "Operation " + op + " does not exist in the configured WSDL, it's reference has been removed."
                );

                changed = true;
            }
        }
        return changed;
    }
    
    protected static boolean removeOldXmlOperations(ServiceObject service) {
        boolean changed = false;
        String[] operations = service.getOperations(); 
        XmlSelectorType.Mapping[] opMappings = service.getXmlOperationSelectionMappings();

        // scan through all op selection mappings
        for (XmlSelectorType.Mapping opMapping : opMappings) {
            boolean found = false;
            String op     = opMapping.getOperation();
            
            // This follows the same search as the SOAP case, and an operation name missing from
            // the list leads to removal.
            for (String operation : operations)
                if (operation.equals(op)) {
                    found = true;
                    break;
                }
            
            if (!found) {
                service.removeOperationSelectionMapping(op);
                
                CommonPlugin.logInfo(
                    "com.bea.alsb.ui", 
                    "Operation " + op + " does not exist in the configured WSDL, it's reference has been removed."
                );

                changed = true;
            }
        }
        return changed;
    }
    
    /**
     * Returns true when the transport form reports any validation error, even though nothing in
     * the service was changed; this still makes the editor dirty.
     */
    protected static boolean checkForTransportErrors(ServiceObject service) {
        boolean changed = false;
        
        try {
            // Builds the transport's edit fields from the current transport and binding info so
            // they can be validated.
            TransportEditField editFields[] = service.getTransportUIBinding().getEditPage(
                service.getTransport(), 
                service.getTransportBindingInfo()
            );
            
            UIError[] errors = null;
            // errors is always null at this point, so validation always runs.
            if (errors == null || errors.length == 0) {
                errors = service.getTransportUIBinding().validateProviderSpecificForm(editFields);
            }

            if (errors != null && errors.length > 0)
            	changed = true;
        }
        catch (Exception e) { }
        
        return changed;
    }
}

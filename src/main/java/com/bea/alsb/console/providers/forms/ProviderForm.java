/*
 * Struts form for a provider's name, description, location and full name, with a flag that tells a
 * new provider from an existing one. The name, description and location setters pass values
 * through Utils.nullify. Validation runs only when submit or browse is pressed, and only for new
 * providers. The no-argument setProviderFullName builds the full name, and the edit action calls
 * it before it saves the provider or makes a handle.
 */
package com.bea.alsb.console.providers.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * User input form of the Provider Name, and Provider Description.
 */
public class ProviderForm extends ActionForm {

    /**
     * Instantiate the form.
     */
    public ProviderForm() {
        // Each form starts with null fields and is treated as a new provider until setIsNew(false)
        // is called.
        resetFields();
    }
    
    private String providername;
    private String providerdesc;
    private String location;
    private String providerFullName;
    /**
     * Decides whether validate checks the name and whether the edit action creates or updates the
     * provider.
     */
    private boolean isNew;

    /**
     * Validates the form input.
     * 
     * @param   mapping the action mapping
     * @param   request the current request
     *
     * @return  the errors found, or null when no validation takes place
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
        HttpServletRequest request)
    {
        ConsoleActionErrors errors = new ConsoleActionErrors();
        
        // Form Validation only takes place when the submit or browse button is pressed.
        if ((request.getParameter("submit") == null) && (request.getParameter("browse") == null)) {
            // Returning null skips validation entirely for cancel, remove and other requests.
            return null;
        }
        
        // Only a new provider's name is checked; for an existing provider the returned error list
        // is empty.
        if (isNew) {
            validateProvidername(errors, request);
        }
        return errors;
    }
    
    private void resetFields() {
        setProvidername(null);
        setProviderdesc(null);
        setLocation(null);
        setProviderFullName(null);
        setIsNew(true);
    }

    public String getProvidername() { return providername; }
    public void setProvidername(String providername) { this.providername = Utils.nullify(providername); }
    
    public String getProviderdesc() { return providerdesc; }
    public void setProviderdesc(String providerdesc) { this.providerdesc = Utils.nullify(providerdesc); }
    
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = Utils.nullify(location); }

    public String getProviderFullName() { return providerFullName; }

    public void setProviderFullName(String providerFullName) { 
    	this.providerFullName = providerFullName; 
    }

    public void setProviderFullName() { 
    	// Joins location and name with a slash; for example, location "proj" and name "p1" give
    	// "proj/p1".
    	this.providerFullName = location + '/' + providername;	
    }
    
    public boolean isNew() { return isNew; }
    public void setIsNew(boolean aNew) { isNew = aNew; }
    
    // Private methods
    private void validateProvidername(ConsoleActionErrors errors, HttpServletRequest request) {
        StringBuilder errMsg = new StringBuilder();
        // The format check runs first and fills errMsg; the existence check runs only for a
        // well-formed name, so providername gets at most one error.
        if (!ProviderHelper.isProviderNameValid(providername, errMsg, request.getLocale())) {
        	errors.addAttrMsg("providername", errMsg.toString());
        	return;
        }
        if (ProviderHelper.providerExists(location, providername, request)) {
        	errors.addAttrMsg("providername", ProviderText.ERROR_PROVIDER_EXISTS.get(request));
        	return;
        }
    }
    
}

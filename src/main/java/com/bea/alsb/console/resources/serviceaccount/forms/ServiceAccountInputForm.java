package com.bea.alsb.console.resources.serviceaccount.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form shared by every page of the service account wizard, so fields entered on earlier
 * pages stay set on later pages. validate() checks only the fields of the page being submitted,
 * plus the name while the account is new.
 */
public class ServiceAccountInputForm extends ActionForm {
    private String svcAccountName;
    private String svcAccountDesc;
    private String svcAccountType;
    private String staticUserName;
    private String staticPassword;
    private String staticPassword2;
    private String localUserName;
    private String remoteUserName;
    private String remoteUserNameForAnonymousAccess;
    
    // other state data
    private boolean staticPasswordChanged;
    /**
     * Backs a checkbox. A browser sends nothing for an unchecked box, so reset() must clear this
     * before each population.
     */
    private boolean anonAccessEnabled;

    private boolean typeChanged;
    
    /**
     * Default constructor., initializes form data to default values.
     *
     */
    public ServiceAccountInputForm() {
        // basic info step
        svcAccountName = null;
        svcAccountDesc = null;
        // Defaults to pass-through so svcAccountType.equals() in validate() has a value on the
        // first submit.
        svcAccountType = ServiceAccountType.PASS_THRU.toString();
        
        // static credentials config page
        staticUserName = null;
        staticPassword = null;
        staticPassword2 = null;
        
        // credential mapping config
        localUserName = null;
        remoteUserName = null;
        
        // anonymous access config
        remoteUserNameForAnonymousAccess = null;
        
        // other backing object data
        staticPasswordChanged = false;
        anonAccessEnabled = false;

        typeChanged = false;
    }
    
    /**
     * Struts calls this before copying request parameters into the form. Only the checkbox flag is
     * cleared, because an unchecked box would otherwise leave it true. Other fields keep their
     * values across wizard pages.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        anonAccessEnabled = false;
    }
    
    /**
     * Fills the form from an existing account: name, description, type, static user name and
     * anonymous remote user. Passwords are not copied and staticPasswordChanged stays false, so an
     * edit that keeps the user name skips password checks.
     */
    public ServiceAccountInputForm(ServiceAccountObject svcAcct) {
        setSvcAccountName(svcAcct.getName());
        setSvcAccountDesc(svcAcct.getDescription());
        setSvcAccountType(svcAcct.getType().toString());
        
        setStaticUserName(svcAcct.getStaticUserName());
        
        setRemoteUserNameForAnonymousAccess(svcAcct.getRemoteUserForAnonymousAccess());
        // The flag is set only when a remote user exists and is otherwise left false.
        if (svcAcct.getRemoteUserForAnonymousAccess() != null) {
            // user may disable but not default to false if remote user is not null
            setAnonAccessEnabled(true);
        }
    }
    
    public void resetStaticFields() {
        staticUserName = null;
        staticPassword = null;
        staticPassword2 = null;
    }
    
    public void resetAnonymousFields() {
        remoteUserNameForAnonymousAccess = null;
    }
    
    public void resetCredMapEntryFields() {
        localUserName = null;
        remoteUserName = null;
    }
    
    
    /**
     * @return Returns the svcAccountName.
     */
    public String getSvcAccountName() {
        return svcAccountName;
    }
    /**
     * @param svcAccountName The svcAccountName to set.
     */
    public void setSvcAccountName(String svcAccountName) {
        this.svcAccountName = svcAccountName;
    }
    /**
     * @return Returns the svcAccountDesc.
     */
    public String getSvcAccountDesc() {
        return svcAccountDesc;
    }
    /**
     * @param svcAccountDesc The svcAccountDesc to set.
     */
    public void setSvcAccountDesc(String svcAccountDesc) {
        this.svcAccountDesc = svcAccountDesc;
    }
    /**
     * @return Returns the svcAccountType.
     */
    public String getSvcAccountType() {
        return svcAccountType;
    }
    /**
     * @param svcAccountType The svcAccountType to set.
     */
    public void setSvcAccountType(String svcAccountType) {
        this.svcAccountType = svcAccountType;
    }
    /**
     * @return Returns the staticUserName.
     */
    public String getStaticUserName() {
        return staticUserName;
    }
    /**
     * @param staticUserName The staticUserName to set.
     */
    public void setStaticUserName(String staticUserName) {
        // All user-name and password setters go through Utils.nullify. The static-field checks
        // below test only for null.
        this.staticUserName = Utils.nullify(staticUserName);
    }
    /**
     * @return Returns the staticPassword.
     */
    public String getStaticPassword() {
        return staticPassword;
    }
    /**
     * @param staticPassword The staticPassword to set.
     */
    public void setStaticPassword(String staticPassword) {
        this.staticPassword = Utils.nullify(staticPassword);
    }
    /**
     * @return Returns the staticPassword2.
     */
    public String getStaticPassword2() {
        return staticPassword2;
    }
    /**
     * @param staticPassword2 The staticPassword2 to set.
     */
    public void setStaticPassword2(String staticPassword2) {
        this.staticPassword2 = Utils.nullify(staticPassword2);
    }
    /**
     * @return Returns the localUserName.
     */
    public String getLocalUserName() {
        return localUserName;
    }
    /**
     * @param localUserName The localUserName to set.
     */
    public void setLocalUserName(String localUserName) {
        this.localUserName = Utils.nullify(localUserName);
    }
    /**
     * @return Returns the remoteUserName.
     */
    public String getRemoteUserName() {
        return remoteUserName;
    }
    /**
     * @param remoteUserName The remoteUserName to set.
     */
    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = Utils.nullify(remoteUserName);
    }
    /**
     * @return Returns the remoteUserNameForAnonymousAccess.
     */
    public String getRemoteUserNameForAnonymousAccess() {
        return remoteUserNameForAnonymousAccess;
    }
    /**
     * @param remoteUserNameForAnonymousAccess The remoteUserNameForAnonymousAccess to set.
     */
    public void setRemoteUserNameForAnonymousAccess(
            String remoteUserNameForAnonymousAccess) {
        this.remoteUserNameForAnonymousAccess = Utils.nullify(remoteUserNameForAnonymousAccess);
    }
    
    public boolean isStaticPasswordChanged() {
        return staticPasswordChanged;
    }
    
    public void setStaticPasswordChanged(boolean staticPasswordChanged) {
        this.staticPasswordChanged = staticPasswordChanged;
    }
    
    public boolean isAnonAccessEnabled() {
        return anonAccessEnabled;
    }
    
    public void setAnonAccessEnabled(boolean anonAccessEnabled) {
        this.anonAccessEnabled = anonAccessEnabled;
    }
    
    public boolean isTypeChanged() {
        return typeChanged;
    }

    public void setTypeChanged(boolean typeChanged) {
        this.typeChanged = typeChanged;
    }
    
    /**
     * Called by Struts framework to validate form data.
     * <p>
     * For wizards, validation occurs for each page in the wizard so need
     * to be careful only to validate data from the current page.  The
     * action mapping parameter is used to determine which input form page we
     * are coming from
     * 
     * @param mapping Struts action mapping
     * @param request Servlet request for the current operation
     * @return Struts action errors instance
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // check which page of the form we are coming from
        String mappingName = mapping.getParameter();
    
        // Returning null tells Struts there are no errors, so Cancel and Previous go ahead
        // whatever the fields hold.
        if (request.getParameter("cancel") != null ||
            request.getParameter("previous") != null) {
            // validation not needed on Cancel or Previous navigation
            return null;
        }

        HttpSession session = request.getSession();
        // Requires "service_account_object" in the session. If it is absent, svcAcct.isNew()
        // throws NullPointerException.
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
        ConsoleActionErrors errors = new ConsoleActionErrors();

        // For a new account the name is checked on every forward submit, whichever page it comes
        // from.
        if (svcAcct.isNew()) {            
            validateServiceAccountName(errors, request, svcAcct.getParentLocation());
        }

        // Static credentials are checked only when leaving their page with the STATIC type
        // selected.
        if (mappingName.equals("from_static_creds_page") &&
                 svcAccountType.equals(ServiceAccountType.STATIC.toString())) {
            validateStaticFields(errors, request);
        }


        return errors.isEmpty() ? null : errors;
    }
    
    private void validateServiceAccountName(ConsoleActionErrors errors, HttpServletRequest request, String parentLocation) {
        StringBuilder errMsg = new StringBuilder();
        
        // An invalid name returns before the existence lookup, so the field gets at most one
        // message.
        if (!Utils.isValidResourceName(svcAccountName, errMsg, request.getLocale())) {
            errors.addAttrMsg("svcAccountName", errMsg.toString());
            return;
        }
        
        if (ServiceAccountHelper.serviceAccountExists(parentLocation, svcAccountName, request)) {
            errors.addAttrMsg("svcAccountName", Constants.TEXT_RES_ALREADY_EXISTS.get(request));
            return;
        }        
    }
    
    private void validateStaticFields(ConsoleActionErrors errors, HttpServletRequest request) {
        HttpSession session = request.getSession();
        ServiceAccountObject svcAcct = (ServiceAccountObject) session.getAttribute("service_account_object");
        String msg = null;
        
        // On create the user name is required and the passwords are always checked.
        if (svcAcct.isNew()) {
            if (staticUserName == null) {
                // user name required only on create
                msg = Constants.ERROR_STATIC_USERNAME_EMPTY.get(request);
                errors.addAttrMsg("staticUserName", msg);
            }
            
            // validate static passwords
            validateStaticPasswords(errors, request);
        } else {
            // update - validate password only if user name or password has changed from old values
            if (staticUserName != null) {
                // On update the passwords are checked only if the user name differs from the
                // stored one or the password-changed flag is set. For example, stored "a", entered
                // "a" and the flag false means no check.
                if (!staticUserName.equals(svcAcct.getStaticUserName())) {
                    // validate passwords
                    validateStaticPasswords(errors, request);
                } else {
                    if (isStaticPasswordChanged()) {
                        validateStaticPasswords(errors, request);
                    }
                }
            } else {
                // user name field was wiped, error case
                msg = Constants.ERROR_STATIC_USERNAME_EMPTY.get(request);
                errors.addAttrMsg("staticUserName", msg);
                
                // A cleared user name also checks the passwords, so both errors show in one round
                // trip.
                validateStaticPasswords(errors, request);
            }
        }
    }
    
    private void validateStaticPasswords(ConsoleActionErrors errors, HttpServletRequest request) {
        String msg = null;
        
        if (staticPassword == null) {
            msg = Constants.ERROR_PASSWORD_EMPTY.get(request);
            errors.addAttrMsg("staticPassword", msg);            
        }
        
        // Both fields empty gives two errors: empty on the first field and mismatch on the second.
        if (staticPassword2 == null || !(staticPassword2.equals(staticPassword))) {
            msg = Constants.ERROR_PASSWORD_MISMATCH.get(request);
            errors.addAttrMsg("staticPassword2", msg);            
        }
    }    
}

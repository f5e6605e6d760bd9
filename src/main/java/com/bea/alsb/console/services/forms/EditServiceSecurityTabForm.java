/*
 * Backs a console form for a service's security settings, loading its state from a ServiceObject
 * and checking the user's edits before they are applied. initializeForm fills the fields: for a
 * proxy it loads the provider, streaming flag, inbound WS security flag and any custom
 * authentication choice with its XPaths; for other services it loads the outbound service account;
 * for any service with OWSM bindings it builds one policy object per policy. Most setters go
 * through setIfModified so that real changes are recorded on the base form. validate reads the
 * ServiceObject from the session attribute "object" and hands off to validateForm, which branches
 * on which submit parameter the request carries.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountHelper;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.service.WebServicePolicyConfiguration;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenConfigurationType;
import com.bea.wli.sb.services.security.config.CustomAuthenticationTokenType;
import com.bea.wli.sb.services.security.config.CustomUsernamePasswordTokenType;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

public class EditServiceSecurityTabForm extends ServiceActionForm {

  /**
   * Submit parameter names handed to the base form's constructor.
   */
  public static final String[] ACTIONS = {
      "submit_next",
      "submit_finish",
      "submit_selcustomauth",
      "submit_selcustomchoice",
      "submit_add_ctx_prop"
  };

  /**
   * Stored as an enum and exposed to the page as its name; getCustomAuthChoice and
   * setCustomAuthChoice convert it with toString and valueOf.
   */
  public enum CustomAuthChoices {NONE, USER_PASSWORD, CUSTOM_TOKEN};

  /**
   * Indicates whether WS security may be configured for inbound requests to this message flow.
   */
  private boolean _inboundwssenabled = false;

  /**
   * Loaded only for services that are not proxies. It may be a plain name or a "location/name"
   * path, which validateServiceAccount splits at the last '/'.
   */
  private String _outboundServiceAccount;

  /**
   * Indicates whether custom token authentication may be configured on this proxy service.
   */
  private boolean _customAuthEnabled = false;

  /**
   * Stays NONE unless the stored custom authentication config has a username/password or custom
   * token element.
   */
  private CustomAuthChoices _customAuthChoice = CustomAuthChoices.NONE;

  /**
   * XPath string selecting the user name.
   */
  private String _usernameXpath = null;

  /**
   * XPath string selecting the password.
   */
  private String _passwordXpath = null;

  /**
   * Used only with CUSTOM_TOKEN, together with _tokenXpath.
   */
  private String _tokenType = null;

  /**
   * Checked as an XPath against the root variable only when the choice is CUSTOM_TOKEN.
   */
  private String _tokenXpath = null;

  /**
   * Name of a context property to add; on submit_add_ctx_prop it must be non-null and must not
   * match any existing property name.
   */
  private String _propertyName = null;

  /**
   * XPath for the property being added; compiled only after the name passes its checks.
   */
  private String _propertySelector = null;

  /**
   * Set only for proxies. Its setter uses Utils.nullify rather than setIfModified, so changing it
   * does not call setIfModified.
   */
  private String _providername = null;

  /**
   * Flag indicating whether input/output messages can be a stream.
   */
  private boolean _msgStream = false;

  /**
   * Display flags for the sections of the tab. Their setters assign directly and never call
   * setIfModified; custom authentication is the only section hidden by default.
   */
  private boolean showAccessControl = true;
  private boolean showWsSecurity = true;
  private boolean showGeneralConfig = true;
  private boolean showCustomAuthentication = false;
  private boolean showOwsmPolicyOverrides = true;
  
  /**
   * Filled by initializeForm, which appends to the list and does not clear it first.
   */
  private Collection<OwsmPolicyObject> policies = new ArrayList<OwsmPolicyObject>();

  public EditServiceSecurityTabForm() {
    super(ACTIONS);
  }

  /**
   * Reads either the proxy-only fields or the outbound account, chosen by isProxy, and then loads
   * OWSM policies for either kind of service.
   */
  public void initializeForm(HttpServletRequest request, ServiceObject svcObj) throws NotFoundException {

    if (svcObj.isProxy()) {
      this._providername = svcObj.getProvider();
      this.setMsgStream(svcObj.isStreamMsgSupportEnabled());
      _inboundwssenabled = svcObj.isWssActiveIntermediary();
      this._customAuthEnabled = svcObj.hasCustomTokenAuthentication();
      // The custom token config is read only when custom authentication is on. If it has neither
      // element set, the choice stays NONE and no XPaths are loaded.
      if (this._customAuthEnabled) {
        CustomAuthenticationTokenConfigurationType customAuthConfig = svcObj.getCustomTokenAuthentication();
        if (customAuthConfig.isSetUsernamePassword()) {
          this._customAuthChoice = CustomAuthChoices.USER_PASSWORD;
          CustomUsernamePasswordTokenType upConfig = customAuthConfig.getUsernamePassword();
          this._usernameXpath = upConfig.getUsernameSelector().getXpath();
          this._passwordXpath = upConfig.getPasswordSelector().getXpath();
        } else if (customAuthConfig.isSetCustomToken()) {
          this._customAuthChoice = CustomAuthChoices.CUSTOM_TOKEN;
          CustomAuthenticationTokenType ctConfig = customAuthConfig.getCustomToken();
          this._tokenType = ctConfig.getTokenType();
          this._tokenXpath = ctConfig.getTokenSelector().getXpath();
        }
      }
    } else {
      this._outboundServiceAccount = svcObj.getWssServiceAccount();
    }
    
    // The policy's position in the list is passed along with its id, so with policies [A, B], A
    // gets index 0 and B gets index 1.
    if(svcObj.hasOwsmPolicyBindings(request)){
      // Service has OWSM policies
      WebServicePolicyConfiguration owsmPolicyConfig = ServiceHelper.getWebServicePolicyConfiguration(request, svcObj.getServiceRef());
      // A null configuration leaves policies empty even though bindings were reported.
      if(owsmPolicyConfig!=null){
        
        Collection<String> strPolicies = ServiceHelper.getOwsmPolicies(owsmPolicyConfig);
        
        int index = 0;
        for (String policy : strPolicies) {
          OwsmPolicyObject obj = new OwsmPolicyObject();
          obj.setPolicyId(policy);
          
          Collection<MergedPolicyProperty> mergedPolicyProperties = ServiceHelper.getMergedPolicyProperties(request, owsmPolicyConfig, policy, index);
          obj.setProperties(mergedPolicyProperties);
          policies.add(obj);
          index++;
        }
      }
    }
  }

  /**
   * Final override of the Struts hook; every exception is turned into an error list instead of
   * being rethrown.
   */
  @Override
  public final ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

    try {
      // Requests carrying neither submit_update nor submit_add_ctx_prop return null here, which
      // Struts treats as no errors, and never reach validateForm.
      if ((request.getParameter("submit_update") == null) && (request.getParameter("submit_add_ctx_prop") == null))
        return null;

      HttpSession session = request.getSession();
      ServiceObject svcObj = (ServiceObject)session.getAttribute("object");

      return validateForm(mapping, request, svcObj);
    } catch (Exception e) {
      Utils.debug(e);
      ConsoleActionErrors errors = new ConsoleActionErrors();
      ValidationResult res = errors.getValidationResult();
      res.addFormMsg("Internal Exception: " + e.getMessage());
      return errors;
    }
  }

  /**
   * Returns null instead of throwing when Ref.getLocalNamePart raises any exception.
   */
  public static String getLocalName(String fullname) {
    try {
      return Ref.getLocalNamePart(fullname);
    } catch (Exception e) {}
    return null;
  }

  public void setCustomAuthEnabled(boolean customAuthEnabled) {
    _customAuthEnabled = setIfModified(_customAuthEnabled, customAuthEnabled);
  }

  public boolean getCustomAuthEnabled() {
    return _customAuthEnabled;
  }

  public void setInboundwssenabled(boolean inboundwssenabled) {
	_inboundwssenabled = setIfModified(_inboundwssenabled, inboundwssenabled);
  }

  public boolean getInboundwssenabled() {
	return _inboundwssenabled;
  }

  public String getAccountname() {
    return this._outboundServiceAccount;
  }

  public void setAccountname(String outboundServiceAccount) {
    this._outboundServiceAccount = setIfModified(this._outboundServiceAccount, outboundServiceAccount);
  }

  public String getCustomAuthChoice() {
    return _customAuthChoice.toString();
  }

  /**
   * A blank or null choice becomes NONE. Any other string must be an exact constant name, or
   * Enum.valueOf throws IllegalArgumentException. For example, "CUSTOM_TOKEN" while USER_PASSWORD
   * is set switches the choice and marks the form modified, while the same value leaves it
   * untouched.
   */
  public void setCustomAuthChoice(String choice) {
    choice = nullify(choice);
    if ((choice == null) && (_customAuthChoice != CustomAuthChoices.NONE)) {
      _customAuthChoice = CustomAuthChoices.NONE;
      setModified(true);
    } else if ((choice != null) && (CustomAuthChoices.valueOf(choice) != _customAuthChoice)) {
      _customAuthChoice = CustomAuthChoices.valueOf(choice);
      setModified(true);
    }
  }

  public CustomAuthChoices getCustomAuthChoiceValue() {
    return _customAuthChoice;
  }

  public String getUsernameXpath() {
    return _usernameXpath;
  }

  public void setUsernameXpath(String usernameXpath) {
    _usernameXpath = setIfModified(_usernameXpath, usernameXpath);
  }

  public String getPasswordXpath() {
    return _passwordXpath;
  }

  public void setPasswordXpath(String passwordXpath) {
    _passwordXpath = setIfModified(_passwordXpath, passwordXpath);
  }

  public String getTokenType() {
    return _tokenType;
  }

  public void setTokenType(String tokenType) {
    _tokenType = setIfModified(_tokenType, tokenType);
  }

  public String getTokenXpath() {
    return _tokenXpath;
  }

  public void setTokenXpath(String tokenXpath) {
    _tokenXpath = setIfModified(_tokenXpath, tokenXpath);
  }

  public String getPropertyName() {
    return _propertyName;
  }

  public void setPropertyName(String propertyName) {
    _propertyName = setIfModified(_propertyName, propertyName);
  }

  public String getPropertySelector() {
    return _propertySelector;
  }

  public void setPropertySelector(String propertySelector) {
    _propertySelector = setIfModified(_propertySelector, propertySelector);
  }

  public String getProvidername() {
	return _providername;
  }

  /**
   * nullify is applied to the value, and the form is not marked modified.
   */
  public void setProvidername(String _providerName) {
	this._providername = Utils.nullify(_providerName);
  }

  public boolean isMsgStream() {
    return _msgStream;
  }

  public void setMsgStream(boolean msgStream) {
    this._msgStream = setIfModified(this._msgStream, msgStream);
  }

  public boolean getShowAccessControl() {
    return showAccessControl;
  }

  public void setShowAccessControl(boolean showAccessControl) {
    this.showAccessControl = showAccessControl;
  }

  public boolean getShowWsSecurity() {
    return showWsSecurity;
  }

  public void setShowWsSecurity(boolean showWsSecurity) {
    this.showWsSecurity = showWsSecurity;
  }

  public boolean getShowGeneralConfig() {
    return showGeneralConfig;
  }

  public void setShowGeneralConfig(boolean showGeneralConfig) {
    this.showGeneralConfig = showGeneralConfig;
  }

  public boolean getShowCustomAuthentication() {
    return showCustomAuthentication;
  }

  public void setShowCustomAuthentication(boolean showCustomAuthentication) {
    this.showCustomAuthentication = showCustomAuthentication;
  }

  public boolean getShowOwsmPolicyOverrides() {
    return showOwsmPolicyOverrides;
  }

  public void setShowOwsmPolicyOverrides(boolean showOwsmPolicyOverrides) {
    this.showOwsmPolicyOverrides = showOwsmPolicyOverrides;
  }

  public Collection<OwsmPolicyObject> getPolicies() {
    return policies;
  }

  /**
   * Picks one branch by submit parameter in this order: the custom auth selection buttons, then
   * update, then add context property. Each error is attached to the attribute name that the page
   * shows it under.
   */
  @Override
  public ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ServiceObject svcObj) {

    ConsoleActionErrors errors = new ConsoleActionErrors();
    // Pressing either selection button clears the three XPaths so the newly shown fields start
    // empty. Only submit_selcustomauth also resets the choice to NONE.
    if ((request.getParameter("submit_selcustomauth") != null) || (request.getParameter("submit_selcustomchoice") != null)) {
      if (request.getParameter("submit_selcustomauth") != null) {
        this._customAuthChoice = CustomAuthChoices.NONE;
      }
      this._usernameXpath = null;
      this._passwordXpath = null;
      this._tokenXpath = null;
      // Returns null right away so the page is shown again with no messages.
      return null;
    } else if (request.getParameter("submit_update") != null) {

      // Validate that selected proxy service provider and service account exist
      if (this._providername != null) {
        validateProvidername(errors, request);
      }
      if (this._outboundServiceAccount != null) {
        validateServiceAccount(errors, request);
      }

      if (this._customAuthEnabled) {
        // Validate custom authentication config is valid
        boolean isText = (svcObj.getType() == 1 || svcObj.getType() == 4);
        String rootVar = isText ? "header" : "body";

        // With custom authentication on, a choice is required, and only the XPaths that belong to
        // the chosen kind are checked.
        if (this._customAuthChoice == CustomAuthChoices.NONE) {
          errors.addAttrMsg("customAuthChoice", ServiceText.ERROR_REQUIRED_CUSTOM_AUTH_CHOICE.get(request));
        } else if (this._customAuthChoice == CustomAuthChoices.USER_PASSWORD) {
          validateUsernameXPath(errors, request, rootVar);
          validatePasswordXPath(errors, request, rootVar);
        } else if (this._customAuthChoice == CustomAuthChoices.CUSTOM_TOKEN) {
          validateTokenXPath(errors, request, rootVar);
        }
      }
    } else if (request.getParameter("submit_add_ctx_prop") != null) {
      // The selector is checked only if the name is valid, so at most one contextProperties
      // message is added per submission.
      if (validatePropertyName(errors, request, svcObj)) {
        boolean isText = (svcObj.getType() == 1 || svcObj.getType() == 4);
        String rootVar = isText ? "header" : "body";
        validatePropertySelector(errors, request, rootVar);
      }
    } else {
      // Any other submission throws; validate catches it and reports it as an internal exception
      // message.
      throw new IllegalArgumentException("Unexpected internal error processing Service Security form submission");
    }

    // An empty list is returned as null so Struts lets the request through.
    return (errors.isEmpty() ? null : errors);
  }

  /**
   * First checks the reference format with isRefValid, then checks that the account exists. For
   * "a/b/acct", the location is "a/b" and the name is "acct"; a name with no '/' is looked up by
   * name alone. At most one accountname message is added.
   */
  private void validateServiceAccount(ConsoleActionErrors errors, HttpServletRequest request) {
    if (!isRefValid("ServiceAccount", this._outboundServiceAccount)) {
      errors.addAttrMsg("accountname", ServiceText.ERROR_INVALID_REF.get(request));
      return;
    }
    
    int index = this._outboundServiceAccount.lastIndexOf('/');
    if (index == -1) {
      if (!ServiceAccountHelper.serviceAccountExists(this._outboundServiceAccount, request)) {
        errors.addAttrMsg("accountname", ServiceText.ERROR_ACCOUNT_NOT_EXIST.get(request));
        return;
      }
    } else {
      String location = this._outboundServiceAccount.substring(0, index);
      String name = this._outboundServiceAccount.substring(index + 1);
      if (!ServiceAccountHelper.serviceAccountExists(location, name, request)) {
        errors.addAttrMsg("accountname", ServiceText.ERROR_ACCOUNT_NOT_EXIST.get(request));
        return;
      }
    }
  }
  
  /**
   * A missing XPath gives a "required" message; otherwise the XPath is compiled and any compiler
   * message is passed into the invalid-XPath text.
   */
  private void validateUsernameXPath(ConsoleActionErrors errors, HttpServletRequest request, String rootVar) {
    if (this._usernameXpath == null) {
      errors.addAttrMsg("usernameXpath", ServiceText.ERROR_REQUIRED_USER_XPATH.get(request));
      return;
    }

    String errorMsg = validateXPath(this._usernameXpath, rootVar);
    if (errorMsg != null) {
      errors.addAttrMsg("usernameXpath", ServiceText.ERROR_INVALID_XPATH.get(request, errorMsg));
      return;
    }
  }

  /**
   * Same checks as validateUsernameXPath, for the password field.
   */
  private void validatePasswordXPath(ConsoleActionErrors errors, HttpServletRequest request, String rootVar) {
    if (this._passwordXpath == null) {
      errors.addAttrMsg("passwordXpath", ServiceText.ERROR_REQUIRED_PASSWORD_XPATH.get(request));
      return;
    }

    String errorMsg = validateXPath(this._passwordXpath, rootVar);
    if (errorMsg != null) {
      errors.addAttrMsg("passwordXpath", ServiceText.ERROR_INVALID_XPATH.get(request, errorMsg));
      return;
    }
  }

  /**
   * Same required-then-compile checks, for the custom token XPath.
   */
  private void validateTokenXPath(ConsoleActionErrors errors, HttpServletRequest request, String rootVar) {
    if (this._tokenXpath == null) {
      errors.addAttrMsg("tokenXpath", ServiceText.ERROR_REQUIRED_TOKEN_XPATH.get(request));
      return;
    }

    String errorMsg = validateXPath(this._tokenXpath, rootVar);
    if (errorMsg != null) {
      errors.addAttrMsg("tokenXpath", ServiceText.ERROR_INVALID_XPATH.get(request, errorMsg));
      return;
    }
  }

  /**
   * Returns false after adding a message if the name is null or exactly equals, case-sensitively,
   * the first column of any existing context property row.
   */
  private boolean validatePropertyName(ConsoleActionErrors errors, HttpServletRequest request, ServiceObject svcObj) {
    if (this._propertyName == null) {
      errors.addAttrMsg("contextProperties", ServiceText.ERROR_REQUIRED_ADD_PROPERTY_NAME.get(request));
      return false;
    }

    String[][] properties = UIHelper.getContextProperties(svcObj);
    for (int ix = 0; ix < properties.length; ix++) {
      if (this._propertyName.equals(properties[ix][0])) {
        errors.addAttrMsg("contextProperties", ServiceText.ERROR_DUPLICATE_PROPERTY.get(request));
        return false;
      }
    }
    return true;
  }

  /**
   * A null selector gives a "required" message, and a selector that fails to compile gives an
   * invalid-XPath message, both under contextProperties.
   */
  private void validatePropertySelector(ConsoleActionErrors errors, HttpServletRequest request, String rootVar) {
    if (this._propertySelector == null) {
      errors.addAttrMsg("contextProperties", ServiceText.ERROR_REQUIRED_ADD_PROPERTY_SEL.get(request));
      return;
    }

    String errorMsg = validateXPath(this._propertySelector, rootVar);
    if (errorMsg != null) {
      errors.addAttrMsg("contextProperties", ServiceText.ERROR_INVALID_XPATH.get(request, errorMsg));
      return;
    }
  }

  /**
   * Compiles the expression with XMLBeans, binding the variable named by rootVar as the current
   * node, so paths that start with $header or $body compile. Returns null on success or the
   * exception's message on failure, and the compiled path is discarded.
   */
  private String validateXPath(String xpath, String rootVar) {
    String msg = null;
    try {
      XmlOptions options = new XmlOptions();
      options.setXqueryCurrentNodeVar(rootVar);
      XmlBeans.compilePath(xpath, options);
    } catch (Exception e) {
      msg = e.getMessage();
    }
    return msg;
  }
  
  /**
   * Same steps as validateServiceAccount, but for the provider: check the format, split at the
   * last '/' when present, then check that the provider exists.
   */
  private void validateProvidername(ConsoleActionErrors errors, HttpServletRequest request) {
    if (!isRefValid("ServiceProvider", this._providername)) {
      errors.addAttrMsg("providername", ServiceText.ERROR_INVALID_REF.get(request));
      return;
    }
    
    int index = this._providername.lastIndexOf('/');
    if (index == -1) {
      if (!ProviderHelper.providerExists(this._providername, request)) {
        errors.addAttrMsg("providername", ServiceText.ERROR_PROVIDER_NOT_EXIST.get(request));
        return;
      }
    } else {
      String location = this._providername.substring(0, index);
      String name = this._providername.substring(index + 1);
      if (!ProviderHelper.providerExists(location, name, request)) {
        errors.addAttrMsg("providername", ServiceText.ERROR_PROVIDER_NOT_EXIST.get(request));
        return;
      }
    }
  }  
}

/*
 * Backs the form that creates or edits a JNDI provider and checks its input before the request
 * goes on. One constructor starts a blank provider, the other copies values from the provider
 * object's stored entry. Each text setter passes its value through Utils.nullify, and the checks
 * test those fields for null. validate reads the provider object from the "provider_object"
 * session attribute. validateForm checks the name only for a new provider and always runs
 * validateOtherFields, which reads the same session attribute again to compare the user name with
 * the stored one.
 */
package com.bea.alsb.console.jndi.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.jndi.JndiProviderHelper;
import com.bea.alsb.console.jndi.JndiProviderObject;
import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class JndiProviderForm extends ActionForm {

  private String  name;
  private String  desc;
  private String  provider_url;
  /**
   * Kept as text so that bad input reaches validation as an error message rather than failing a
   * number conversion; a new form starts at "0".
   */
  private String  request_timeout = "0";
  private String  user;
  private String  password;
  private String  password2;
  /**
   * Tells validation to check the password fields even when the user name is unchanged; forms
   * built from an existing entry start with it false.
   */
  private boolean passwordChanged;
  private boolean cacheEnabled;

  /**
   * A new provider starts with caching on and every text field passed through its setter, so the
   * stored values are whatever Utils.nullify returns for null.
   */
  public JndiProviderForm() {
    setName(null);
    setDesc(null);
    setUser(null);
    setProvider_url(null);
    setPassword(null);
    setPassword2(null);
    setCacheEnabled(true);
  }
  
  /**
   * Password fields start as empty strings and passwordChanged as false, so editing only other
   * fields never asks for a password.
   */
  public JndiProviderForm(JndiProviderObject obj) {
    final JndiProviderEntry entry = (JndiProviderEntry) obj.getEntry();
    this.name           = obj.getName();
    this.desc           = entry.getDescription();
    this.provider_url   = entry.getProviderUrl();
    this.user           = entry.isSetUserPassword() ? entry.getUserPassword().getUsername() : null;
    this.passwordChanged = false;
    this.password        = "";
    this.password2       = "";
    // An entry with no cache flag set is shown with caching on, the same as a new form.
    if(entry.isSetCacheValues()) {
      this.cacheEnabled = entry.getCacheValues();
    }
    else {
      this.cacheEnabled = true;
    }
    // The stored timeout is turned into text so the field round-trips through the same string
    // check as user input.
    this.request_timeout = String.valueOf(entry.getRequestTimeout());
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = Utils.nullify(name);
  }

  public String getDesc() {
    return this.desc;
  }

  public void setDesc(String desc) {
    this.desc = Utils.nullify(desc);
  }

  public String getProvider_url() {
    return this.provider_url;
  }

  public void setProvider_url(String provider_url) {
    this.provider_url = Utils.nullify(provider_url);
  }

  public String getUser() {
    return this.user;
  }

  public void setUser(String user) {
    this.user = Utils.nullify(user);
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(String password) {
    this.password = Utils.nullify(password);
  }

  public String getPassword2() {
    return this.password2;
  }

  public void setPassword2(String password2) {
    this.password2 = Utils.nullify(password2);
  }

  public boolean isPasswordChanged() {
    return passwordChanged;
  }

  public void setPasswordChanged(boolean passwordChanged) {
    this.passwordChanged = passwordChanged;
  }

  public boolean isCacheEnabled() {
    return this.cacheEnabled;
  }

  public void setCacheEnabled(boolean cacheEnabled) {
    this.cacheEnabled = cacheEnabled;
  }

  public String getRequest_timeout() {
    return request_timeout;
  }

  public void setRequest_timeout(String request_timeout) {
    this.request_timeout = Utils.nullify(request_timeout);
  }

  /**
   * Returning null tells Struts there are no errors; a cancel parameter skips all checks so the
   * user can leave a half-filled form.
   */
  public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request) {
    if (request.getParameter("cancel") != null) return null;
    
    final HttpSession session = request.getSession();
    final JndiProviderObject provider = (JndiProviderObject) session.getAttribute("provider_object");

    ConsoleActionErrors errors = new ConsoleActionErrors();
    validateForm(request, errors, provider);
    return errors.isEmpty() ? null : errors;
  }

  public void validateForm(HttpServletRequest request, ConsoleActionErrors errors, JndiProviderObject provider) {
    if (provider.isNew()) validateName(errors, request); // Validate name only if new.
    validateOtherFields(request, errors);
  }

  /**
   * Stops at the first failure, checked in this order: missing, already used by another provider,
   * then not a valid resource name.
   */
  public void validateName(ConsoleActionErrors errors, HttpServletRequest request) {
    if (name == null) {
      String msg = JndiProviderText.ERROR_NAME_EMPTY.get(request);
      errors.addAttrMsg("name", msg);
      return;
    }
    if (JndiProviderHelper.jndiProviderExists(request, name)) {
      String msg = JndiProviderText.ERROR_NAME_ALREADY_EXISTS.get(request);
      errors.addAttrMsg("name", msg);
      return;
    }
    StringBuilder strbuf = new StringBuilder();
    // The builder receives the message text, already localized for the request's locale, which
    // becomes the field error.
    if (!Utils.isValidResourceName(name, strbuf, request.getLocale())) {
      errors.addAttrMsg("name", strbuf.toString());
      return;
    }
  }

  /**
   * Requires the "provider_object" session attribute; URL and timeout errors are both recorded,
   * and the early returns only skip the remaining password checks.
   */
  public void validateOtherFields(HttpServletRequest request, ConsoleActionErrors errors) {
    final HttpSession session = request.getSession();
    final JndiProviderObject provider = (JndiProviderObject) session.getAttribute("provider_object");
    final JndiProviderEntry  entry    = (JndiProviderEntry)  provider.getEntry();
    
    String msg = null;
    if (provider_url == null) {
      msg = JndiProviderText.ERROR_URL_EMPTY.get(request);
      errors.addAttrMsg("provider_url", msg);
    }
    else {
      try {
        // The parsed URI is discarded; only whether parsing throws matters.
        new URI(provider_url);
      }
      catch (URISyntaxException ex) {
        msg = JndiProviderText.ERROR_URL_FORMAT_INCORRECT.get(request);
        errors.addAttrMsg("provider_url", msg);
      }
    }

    if (!Utils.isPositiveLong(request_timeout)) {
      msg = JndiProviderText.ERROR_REQUEST_TIMEOUT_INVALID.get(request);
      errors.addAttrMsg("request_timeout", msg);
    }

    if (user != null) {
      // An entry with no stored credentials gives null here, so any user name on such a provider
      // counts as changed.
      final String origUser = entry.isSetUserPassword() ? entry.getUserPassword().getUsername() : null;
      // A new or changed user name always needs a password; for example stored "admin" and typed
      // "ops" fails with an empty password even if passwordChanged is false.
      if (!user.equals(origUser)) {
        // User name has changed
        if (password == null) {
          msg = JndiProviderText.ERROR_PASSWORD_EMPTY.get(request);
          errors.addAttrMsg("password", msg);
          return;
        }
        if (!password.equals(password2)) {
          msg = JndiProviderText.ERROR_PASSWORD_MISMATCH.get(request);
          errors.addAttrMsg("password2",  msg);
        }
        return;
      }
      if (isPasswordChanged()) {
        // Need to check the passwords
        if (password == null) {
          msg = JndiProviderText.ERROR_PASSWORD_EMPTY.get(request);
          errors.addAttrMsg("password", msg);
          return;
        }
        if (!password.equals(password2)) {
          msg = JndiProviderText.ERROR_PASSWORD_MISMATCH.get(request);
          errors.addAttrMsg("password2",  msg);
        }
        return;
      }
    }
    else if (password != null || password2 != null) {
      // Reached only when the user field is empty but either password field holds a value.
      msg = JndiProviderText.ERROR_USER_EMPTY.get(request);
      errors.addAttrMsg("user", msg);
      return;
    }
  }

}

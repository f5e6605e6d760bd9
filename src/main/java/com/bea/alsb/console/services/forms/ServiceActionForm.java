/*
 * Shared base for service wizard forms. It loads the service object kept in the session under
 * "object" and tracks whether any field was edited. On each Struts reset it stores the request,
 * calls the subclass initializeForm and resetFields hooks, and then clears the modified flag.
 * validate calls the subclass validateForm only when one of the form's action parameters is
 * present in the request. Any exception it hits is turned into a single form-level message. The
 * setIfModified overloads let subclass setters store a value and raise the modified flag only when
 * the value actually changes.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for service forms.
 */
public abstract class ServiceActionForm extends ActionForm {
  
  static public final String FORM_NAME = "service_form";

  private String[]              _actions;
  private HttpServletRequest    _request;
  
  /**
   * This field is package-private, so forms in this package can read it directly; it is refreshed
   * on every reset.
   */
  ServiceObject                 _svcObj;

  private boolean               _modified = false;
  
  public void setModified(boolean modified) { this._modified = modified; }
  public boolean isModified() { return _modified; }
  
  public ServiceActionForm(String[] actions) { 
    this._actions = actions; 
  }

  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    // The modified flag is cleared last, so values loaded by initializeForm and resetFields do not
    // count as user edits.
    _request = request;
    _svcObj = (ServiceObject) request.getSession().getAttribute("object");
    initializeForm(_svcObj);
    resetFields();
    setModified(false);
  }
  
  //override to initialize form 
  protected void initializeForm(ServiceObject svcObj) { }
  
  //override to reset fields
  protected void resetFields() {}
  
  public HttpServletRequest getRequest() { return _request; }
  public ServiceObject getServiceObject() { return _svcObj; }
  
  @Override
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    try {
      boolean dovalidate = false;
      // With a non-empty action list, validation runs only if one of the listed parameters is
      // present. A null or empty list falls back to submit_next and submit_finish.
      if (_actions != null && _actions.length != 0) {
        for (String action : _actions) {
          if (request.getParameter(action) != null) {
            dovalidate = true;
            break;
          }
        }
        if (!dovalidate) return null;
      } else {
        if (request.getParameter("submit_next") == null
              && request.getParameter("submit_finish") == null)
          return null;      
      }
      
      HttpSession session = request.getSession();
      // The service object is read again from the session here rather than taken from the copy
      // cached at reset.
      ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
      return validateForm(mapping, request, svcObj);
    } catch (Exception e) {
      // Any failure, including one inside validateForm, produces a form message instead of
      // propagating to Struts.
      Utils.debug(e);
      ConsoleActionErrors errors = new ConsoleActionErrors();
      ValidationResult res = errors.getValidationResult();
      res.addFormMsg("Internal Exception: " + e.getMessage());
      return errors;
    }
  }

  protected abstract ActionErrors validateForm(
      ActionMapping mapping, HttpServletRequest request, ServiceObject svObj);

  /**
   * Trims the input; a string that is empty after trimming becomes null, so "  " and "" both yield
   * null.
   */
  protected String nullify(String str) {
    if (str == null) return null;
    str = str.trim();
    return str.length() == 0 ? null : str;
  }
  
  /**
   * Compares after nullifying. For example, an old value of "abc" with a new value of " abc "
   * stays "abc" and is not marked modified, while an old value of "x" with a new value of "  "
   * returns null and marks the form modified.
   */
  protected String setIfModified(String oldVal, String newVal) {
    newVal = nullify(newVal);
    if (newVal == null) {
      if (oldVal != null) {
        oldVal = newVal;
        setModified(true);
      }
    } else {
      if (!newVal.equals(oldVal)) {
        oldVal = newVal;
        setModified(true);
      }
    }
    return oldVal;
  }
  
  protected boolean setIfModified(boolean oldVal, boolean newVal) {
    if (oldVal != newVal) {
      oldVal = newVal;
      setModified(true);
    }
    return oldVal;
  }
  
  protected int setIfModified(int oldVal, int newVal) {
    if (oldVal != newVal) {
      oldVal = newVal;
      setModified(true);
    }
    return oldVal;
  }
  
  /**
   * Returns true only if Ref.makeRef accepts the type and the names parsed from the full name. Any
   * exception, including one from parsing, yields false.
   */
  protected boolean isRefValid(String typeId, String fullname) {
    try {
      Ref.makeRef(typeId, Ref.getNames(fullname)); 
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}

/*
 * Struts form backing the activate-session popup. It carries the session description, the activate
 * and cancel button values, and the session name and user.
 */
package com.bea.alsb.console.changemgmt.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ActivatePopupForm extends ActionForm {

  private String sessionDesc;
  private String activate;
  private String cancel;
  private String sessionName;
  private String user;

  /**
   * Struts calls reset before populating the form. The description goes back to empty and both
   * button values go back to null, so a button value is non-null only when the current request
   * submits it. sessionName and user are left as they were.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request){
    setSessionDesc("");
    setActivate(null);
    setCancel(null);
  }
  
  public ActivatePopupForm() {
    super();

  }

  public String getSessionDesc() {
    return sessionDesc;
  }

  public void setSessionDesc(String sessionDesc) {
    this.sessionDesc = sessionDesc;
  }

  public String getActivate() {
    return activate;
  }

  public void setActivate(String activate) {
    this.activate = activate;
  }

  public String getCancel() {
    return cancel;
  }
  public void setCancel(String cancel) {
    this.cancel = cancel;
  }

  public void setSessionName(String sessionName) {
    this.sessionName = sessionName;
  }


  public String getSessionName() {
    return sessionName;
  }


  public void setUser(String user) {
    this.user = user;
  }

  public String getUser() {
    return user;
  }
}

/*
 * Carries an alert destination's name, description and three alert-target flags between the
 * console pages and a ResourceObject whose entry is a Destination. The ResourceObject constructor
 * copies values out, and updateResourceObject writes them back. validate reads the session's
 * "object" attribute and checks the name only when that resource is new. Both string setters pass
 * their input through Utils.nullify.
 */
package com.bea.alsb.console.resources.alertdestinations.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.alertdestinations.Destination;
import com.bea.alsb.console.resources.alertdestinations.DestinationsHelper;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DestinationForm extends ActionForm {
  private String resourcename;
  private String resourcedesc;
  private boolean alertToReporting;
  private boolean alertToSNMP;
  private boolean alertToLog;



  public DestinationForm() {}

  /**
   * The name is copied even when the entry is null. In that case the description stays null and
   * all three flags stay false.
   */
  public DestinationForm(ResourceObject resObj) {
    setResourcename(resObj.getName());

    Destination dest = (Destination)resObj.getEntry();
    if (dest != null) {
      setResourcedesc(dest.getDescription());
      setAlertToReporting(dest.isAlertToReporting());
      setAlertToSNMP(dest.isAlertToSNMP());
      setAlertToLog(dest.isAlertToLog());
    }
  }

  /**
   * Precondition: resObj's entry must be a non-null Destination, because it is cast and its
   * setters are called directly. The name is written to the ResourceObject itself, not to the
   * entry.
   */
  public void updateResourceObject(ResourceObject resObj) {
    resObj.setName(getResourcename());

    Destination dest = (Destination)resObj.getEntry();
    dest.setDescription(getResourcedesc());
    dest.setAlertToReporting(isAlertToReporting());
    dest.setAlertToSNMP(isAlertToSNMP());
    dest.setAlertToLog(isAlertToLog());
  }

  public String getResourcename() { return resourcename;}

  public void setResourcename(String resourcename) {
    this.resourcename = Utils.nullify(resourcename);
  }

  public String getResourcedesc() { return resourcedesc; }

  public void setResourcedesc(String resourcedesc) {
    this.resourcedesc = Utils.nullify(resourcedesc);
  }

  public boolean isAlertToReporting() {
    return alertToReporting;
  }

  public void setAlertToReporting(boolean alertToReporting) {
    this.alertToReporting = alertToReporting;
  }

  public boolean isAlertToSNMP() {
    return alertToSNMP;
  }

  public void setAlertToSNMP(boolean alertToSNMP) {
    this.alertToSNMP = alertToSNMP;
  }

  public boolean isAlertToLog() {
    return alertToLog;
  }

  public void setAlertToLog(boolean alertToLog) {
    this.alertToLog = alertToLog;
  }

  /**
   * Delegates the lookup to DestinationsHelper, scoped to the parent location of the given
   * resource rather than to the whole console.
   */
  public boolean exists(ResourceObject resObj, String resname, HttpServletRequest request) {
    return DestinationsHelper.exists(resObj.getParentLocation(), resname, request);
  }

  @Override
  public ActionErrors validate(ActionMapping actionMapping,
                               HttpServletRequest request) {
    // A cancel submit skips all checks, and Struts treats a null result as no errors.
    if (request.getParameter("cancel") != null) {
      return null;
    }
    HttpSession session = request.getSession();
    ResourceObject resObj = (ResourceObject) session.getAttribute("object");
    ConsoleActionErrors errors = new ConsoleActionErrors();
    // Only creation validates the name, so editing an existing destination returns an empty error
    // set.
    if (resObj.isNew()) {
      validateResourceName(errors, request, resObj);
    }
    return errors;
  }

    /**
     * Adds at most one message against the "resourcename" field. The format check runs first and
     * returns early, so a malformed name never reaches the uniqueness lookup.
     */
    public void validateResourceName(ConsoleActionErrors errors, HttpServletRequest request, ResourceObject resObj) {
      StringBuilder errMsg = new StringBuilder();

      if (!com.bea.alsb.console.common.support.Utils.isValidResourceName(resourcename, errMsg, request.getLocale())) {
        errors.addAttrMsg("resourcename", errMsg.toString());
        return;
      }

      if (exists(resObj, resourcename, request)) {
        String msg = DestinationsText.ERROR_NAME_EXISTS.get(request);
        errors.addAttrMsg("resourcename", msg);
        return;
      }
    }

}

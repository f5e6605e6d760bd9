/*
 * Holds the project name and view/delete/add fields for the projects page, and validates only an
 * add-project request. Validation is skipped when the tree expand/collapse or refresh flag is
 * "true". Otherwise, when an addProject parameter is present, projectName is checked by
 * Utils.isValidResourceName, and its explanation is recorded under "ERROR_MSG". validate returns
 * null when no message was recorded.
 */
package com.bea.alsb.console.projects.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ProjectsForm extends SimpleForm {   
  
  private String projectName;
  private String viewProjectName;
  private String deleteProjectName;
  private boolean addAction = false;
    
  private Ref rootProjectRef;
    
  public String getProjectName() {
    return projectName;
  }
  public void setProjectName(String projectName) {
    // Null is stored as "" and other values are trimmed, so the add-project check sees a non-null,
    // unpadded name.
    this.projectName = projectName != null ? projectName.trim() : "";
  }
    
  public String getViewProjectName() {
    return viewProjectName;
  }

  public void setViewProjectName(String viewProjectName) {
    this.viewProjectName = viewProjectName;
  }
    
  public String getDeleteProjectName() {
    return deleteProjectName;
  }

  public void setDeleteProjectName(String deleteProjectName) {
    this.deleteProjectName = deleteProjectName;
  }
  
  public boolean getAddAction() {
    return addAction;
  }
  public void setAddAction(boolean addAction) {
    this.addAction = addAction;
  }
  
  @Override  
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {    
    // Declared as the base ActionErrors, so adding a message needs a cast to ConsoleActionErrors.
    ActionErrors errors = null;      
    if (!"true".equals(request.getParameter("projectTreeExpandOrCollapse"))&& !"true".equals(request.getParameter("refreshWindow")))
    {
      errors = new ConsoleActionErrors(); 
      // Presence alone triggers the check, whatever the parameter's value.
      if (request.getParameter("addProject") != null)
      {
        StringBuilder errMsg = new StringBuilder();
        if (! Utils.isValidResourceName(this.projectName, errMsg, request.getLocale()))
        {
           ((ConsoleActionErrors)errors).addAttrMsg("ERROR_MSG", errMsg.toString());
        }
      }
    }
    // Returns null both when validation was skipped and when no message was added.
    return errors != null?errors.isEmpty()?null:errors:null;
  }  
}

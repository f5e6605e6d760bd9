/*
 * Holds the folder name and related fields for the project explorer page, and validates only an
 * add-folder request. If the description flag, the tree expand/collapse flag or the window refresh
 * flag is "true", validation is skipped. Otherwise, when an addFolder parameter is present,
 * folderName goes through Utils.isValidResourceName, and the explanation it writes is recorded
 * under "ERROR_MSG". validate returns null when nothing was recorded.
 */
package com.bea.alsb.console.projects.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ProjectExplorerForm extends SimpleForm {   
  
  private String folderName;
  private String viewFolderName;
  private String deleteFolderName;
  private boolean addAction = false;
  private String description;  
  private Ref rootFolderRef;
    
  public String getFolderName() {
    return folderName;
  }
  public void setFolderName(String folderName) {
    // Null becomes "" and spaces are trimmed, so validate never passes a null or padded name to
    // the name check.
    this.folderName = folderName != null ? folderName.trim() : "";
  }
    
  public String getViewFolderName() {
    return viewFolderName;
  }

  public void setViewFolderName(String viewFolderName) {
    this.viewFolderName = viewFolderName;
  } 
  
  public Ref getRootFolderRef() {
    return rootFolderRef;
  }
  public void setRootFolderRef(Ref rootFolderRef) {
    this.rootFolderRef = rootFolderRef;
  }
  public boolean getAddAction() {
    return addAction;
  }
  public void setAddAction(boolean addAction) {
    this.addAction = addAction;
  }
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }
    

  @Override  
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {    
    ConsoleActionErrors errors = null;      
    // Any one of these three flags equal to "true" leaves errors null and skips all checks.
    if (!"true".equals(request.getParameter("descriptionFlag")) && !"true".equals(request.getParameter("projectTreeExpandOrCollapse")) && !"true".equals(request.getParameter("refreshWindow")))
    {
      errors = new ConsoleActionErrors(); 
      // Only the presence of addFolder matters; even an empty value triggers the name check.
      if (request.getParameter("addFolder") != null)
      {
        StringBuilder errMsg = new StringBuilder();
        if (! Utils.isValidResourceName(this.folderName, errMsg, request.getLocale()))
        {
           // The reason text from errMsg is recorded as is, under the generic "ERROR_MSG" key
           // rather than a field name.
           errors.addAttrMsg("ERROR_MSG", errMsg.toString());
        }
      }
    }
    // Both a skipped validation (null) and an empty error set return null, so Struts lets the
    // request through.
    return errors != null?errors.isEmpty()?null:errors:null;
  }  
}

/*
 * Holds the request fields for renaming, moving or cloning a project or folder, and validate
 * checks them by the Struts action mapping parameter. setTypeId derives isProject. getLocalName
 * and getParentPath use that flag to choose between the whole locationFullName and the Ref split
 * of it, and validate uses it to choose project or folder message text. validate skips every check
 * when the tree expand/collapse or clear flag is "true". A refreshFolders request only checks the
 * project selection and resets folderList. It returns null whenever no message was recorded.
 */
package com.bea.alsb.console.projects.forms;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Project/Folder utility form
 */
public class LocationUtilityForm extends SimpleForm {

  private String locationFullName;  
  private String typeId; 
  private String newLocation;  
  /**
   * Starts as true and only setTypeId changes it, so the project/folder choice in getLocalName,
   * getParentPath and validate follows the last typeId set; if setTypeId never runs, the form acts
   * as a project.
   */
  private boolean isProject = true;
  private String projectName;
  private List<ObjectPair> projectList;
  private List<ObjectPair> folderList;
  private String newLocationName;  
  private boolean upgradeToProject;
  private String rootProjectName;

  public String getLocationFullName() {
    return locationFullName;
  }
  public void setLocationFullName(String locationFullName) {
    this.locationFullName = locationFullName;
  }
  public String getTypeId() {
    return typeId;
  }
  public void setTypeId(String typeId) {
    this.typeId = typeId;
    // Exact, case-sensitive match: null, "project" or any other value makes isProject false.
    this.isProject = "Project".equals(this.typeId);
  }
  public boolean isProject() {
    return isProject;
  }  
  public String getNewLocation() {
    return this.newLocation;
  }
  public void setNewLocation(String newLocation) {
    // Null becomes "" and surrounding spaces are dropped, so validate's empty and equality tests
    // see the trimmed value; for example " Foo " is stored as "Foo".
    this.newLocation = (newLocation == null ? "" : newLocation.trim());
  }
  
  public String getParentPath()
  {
    // A project's full name is itself its parent path; for a folder, Ref returns the part before
    // the local name.
    return isProject ? locationFullName : Ref.getParentNamePart(locationFullName);
  }

  public String getLocalName()
  {
    // validate's rename and clone branches compare the new name with this value, so for a project
    // the whole locationFullName is the name that must differ.
    return isProject ? locationFullName : Ref.getLocalNamePart(locationFullName);
  }
  public String getProjectName() {
    return projectName;
  }
  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }
  public List<ObjectPair> getProjectList() {
    return projectList;
  }
  public void setProjectList(List<ObjectPair> projectList) {
    this.projectList = projectList;
  }
  public List<ObjectPair> getFolderList() {
    return folderList;
  }
  public void setFolderList(List<ObjectPair> folderList) {
    this.folderList = folderList;
  }
  public String getNewLocationName() {
    return newLocationName;
  }
  public void setNewLocationName(String newLocationName) {
    this.newLocationName = newLocationName;
  }
  public boolean isUpgradeToProject() {
    return upgradeToProject;
  }  
  
  
  public String getRootProjectName() {
    return rootProjectName;
  }
  public void setRootProjectName(String rootProjectName) {
    this.rootProjectName = rootProjectName;
  }
  /**
   * @see org.apache.struts.action.ActionForm#validate(ActionMapping, HttpServletRequest)
   */
  @Override  
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {    
    // Stays null when an expand/collapse or clear request skips validation, so the final return
    // yields null.
    ConsoleActionErrors errors = null;    
    if (!"true".equals(request.getParameter("projectTreeExpandOrCollapse")) && !"true".equals(request.getParameter("clearProjectsFolders")))
    {
      errors = new ConsoleActionErrors();  
      if ("true".equals(request.getParameter("refreshFolders")))
      {
        if ("-1".equals(projectName))
        {
          errors.addAttrMsg("newLocation", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
          // Replaces the folder list with a single dashed entry whose value is "-1", so the page
          // offers no folders for an invalid project choice.
          folderList = new ArrayList<ObjectPair>();
          folderList.add(new ObjectPair("--------------------","-1"));
        }
        // A folder refresh ends here, so the mapping-specific rules below never run for it.
        return errors.isEmpty()? null:errors;
      }
      // The mapping parameter selects the operation whose rules apply; any value other than the
      // three below records nothing.
      String mappingParam = mapping.getParameter();    
      if ("RenameLocation".equals(mappingParam))
      {
        // The null test covers a form whose setter never ran; the setter itself never stores null.
        if (newLocation == null || newLocation.trim().length()==0)
        {
          Text locationReq = isProject ? Constants.TEXT_NEW_PROJECT_NAME_REQUIRED : Constants.TEXT_NEW_FOLDER_NAME_REQUIRED;
          errors.addAttrMsg("newLocation", locationReq.get(request));    
        }
        else if (newLocation.equals(getLocalName()))
        {
          // Renaming to the current local name is refused. For example, a folder whose local name
          // is "B" with newLocation "B" gets the different-name message.
          Text locationReq = isProject ? Constants.TEXT_DIFF_PROJECT_NAME_REQUIRED : Constants.TEXT_DIFF_FOLDER_NAME_REQUIRED;
          errors.addAttrMsg("newLocation", locationReq.get(request));              
        }
        else
        {
          StringBuilder errorMsg = new StringBuilder();
          // Ref writes the reason for a bad name into errorMsg, and that text becomes the argument
          // of the localized invalid-name message.
          boolean valid = Ref.validateProjectOrFolderPart(errorMsg, newLocation, request.getLocale());
          if (!valid)
          {
            Text msg = isProject ? Constants.TEXT_INVALID_PROJECT_NAME : Constants.TEXT_INVALID_FOLDER_NAME;
            errors.addAttrMsg("newLocation", msg.get(request, errorMsg.toString()));              
          }            
        }
      }
      else if ("MoveLocation".equals(mappingParam))
      {
        // Checks run for a folder, or for a project without rootProjectName; a project that has a
        // rootProjectName passes the move with no checks.
        if (! isProject || getRootProjectName() == null)
        {
          // No root project and both projectName and newLocation blank means no destination was
          // chosen.
          if (getRootProjectName() == null && (projectName == null  || projectName.trim().length()==0) && (newLocation == null || newLocation.trim().length()==0))
          {
            errors.addAttrMsg("newLocation", Constants.TEXT_NEW_LOCATION_REQD.get(request));  
          }
          else if (getRootProjectName() == null)
          {
            // Reached only when rootProjectName is null, so a folder move with rootProjectName set
            // records no messages. The project sentinel is tested before the folder sentinel, so
            // only one message is added.
            if ("-1".equals(projectName))
            {
              errors.addAttrMsg("newLocation", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
            }
            else if ("-1".equals(newLocation))
            {
              errors.addAttrMsg("newLocation", Constants.TEXT_SELECT_VALID_FOLDER.get(request));
            }            
          }
        }        
      }
      else if ("CloneLocation".equals(mappingParam))
      {
        // A clone needs at least one of a new name, a project or a folder; with all three blank,
        // the combined name-or-location message at the else branch is recorded.
        if ((newLocationName != null && newLocationName.trim().length()!=0) || (projectName != null  && projectName.trim().length()!=0) || (newLocation != null  && newLocation.trim().length()!=0))
        { 
          // A clone that keeps its own local name and has neither project nor folder chosen (and
          // no rootProjectName) is refused. For example, local name "B", newLocationName "B" and
          // both choices blank add the different-name message under "newLocationName".
          if (getRootProjectName() == null && getLocalName().equals(newLocationName) && (projectName == null  || projectName.trim().length()==0) && (newLocation == null || newLocation.trim().length()==0))
          {
            errors.addAttrMsg("newLocationName", isProject?Constants.TEXT_DIFF_PROJECT_NAME_REQUIRED.get(request):Constants.TEXT_DIFF_FOLDER_NAME_REQUIRED.get(request)); 
          }
          else if ("-1".equals(projectName))
          {
            errors.addAttrMsg("newLocation", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
          }
          else if ("-1".equals(newLocation))
          {
            errors.addAttrMsg("newLocation", Constants.TEXT_SELECT_VALID_FOLDER.get(request));
          }
        }
        else
        {          
          errors.addAttrMsg("newLocationName", isProject?Constants.TEXT_PROJECT_NAME_OR_LOC_REQD.get(request):Constants.TEXT_FOLDER_NAME_OR_LOC_REQD.get(request)); 
        }
      }            
    }   
    // Null errors (validation skipped) and empty errors both return null, which Struts treats as
    // passing validation.
    return errors != null?errors.isEmpty()?null:errors:null; 
  }  
}

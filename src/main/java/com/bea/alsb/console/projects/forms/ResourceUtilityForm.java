/*
 * Holds the request fields for moving, renaming, cloning and generating resources, and validate
 * checks them according to the Struts action mapping parameter. Most branches first test the text
 * fields and the "-1" selections. They then build the target Ref through ProjectsHelper, or
 * through Ref and Refs, and ask ProjectsHelper.isExists whether that target is already present. A
 * folder refresh only checks the project choice and resets folderList. The getters for
 * newResourceName, newResourcePath and newServiceName return "" instead of null.
 */
package com.bea.alsb.console.projects.forms;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.SimpleForm;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ResourceGenerateUIHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Resource Utility form which is used for move/rename/clone operations
 */
public class ResourceUtilityForm extends SimpleForm {     

  private String resourceFullName;  
  private String typeId; 
  private String newResourceName;  
  private String newResourcePath;
  private String projectName;
  private String folderName;
  private List<ObjectPair> projectList;
  private List<ObjectPair> folderList;
  private String globalName;
  private String newWsdlName;
  private String newServiceName;
  
  private String resourceGenerateType;
  private boolean resourceGenerateSvcIsProxy;
  
  public String getResourceFullName() {
    return resourceFullName;
  }
  public void setResourceFullName(String resourceFullName) {
    this.resourceFullName = resourceFullName;
  }
  public String getTypeId() {
    return typeId;
  }
  public void setTypeId(String typeId) {
    this.typeId = typeId;
  }
  public String getNewResourceName() {
    // Returns "" when the setter never ran, so pages and callers see an empty string instead of
    // null.
    return newResourceName == null?"":newResourceName;
  }
  public void setNewResourceName(String newResourceName) {
    // Trimming here makes the rename equality test against the current local name exact; for
    // example " R " is compared as "R".
    this.newResourceName = newResourceName == null? "":newResourceName.trim();
  }
  
  public String getNewServiceName() {
    return newServiceName == null ? "" : newServiceName;
  }
  
  public void setNewServiceName(String newServiceName) {
    this.newServiceName = newServiceName == null? "":newServiceName.trim();
  }

  public String getNewResourcePath() {
    return newResourcePath == null?"":newResourcePath;
  }
  public void setNewResourcePath(String newResourcePath) {
    // Stored untrimmed, unlike the name setters, so validate trims it whenever it tests for
    // blankness.
    this.newResourcePath = newResourcePath;
  }
  public String getProjectName() {
    return projectName;
  }
  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }
  public String getFolderName() {
    return folderName;
  }
  public void setFolderName(String folderName) {
    this.folderName = folderName;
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
  
  public String getResourceGenerateType()
  {
    return resourceGenerateType;
  }

  public void setResourceGenerateType(String resourceGenerateType)
  {
    this.resourceGenerateType = resourceGenerateType;
  }

  public boolean isResourceGenerateSvcIsProxy()
  {
    return resourceGenerateSvcIsProxy;
  }

  public void setResourceGenerateSvcIsProxy(boolean resourceGenerateSvcIsProxy)
  {
    this.resourceGenerateSvcIsProxy = resourceGenerateSvcIsProxy;
  }

  public String getGlobalName() {
    return globalName;
  }
  public void setGlobalName(String globalName) {
    this.globalName = globalName;
  }  
  
  public String getNewWsdlName() {
    return newWsdlName;
  }
  public void setNewWsdlName(String newWsdlName) {
    this.newWsdlName = newWsdlName;
  }  

  /**
   * @see org.apache.struts.action.ActionForm#validate(ActionMapping, HttpServletRequest)
   */  
  @Override  
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {    
    // A tree expand/collapse request skips every check.
    if ("true".equals(request.getParameter("projectTreeExpandOrCollapse"))) return null;

    ConsoleActionErrors errors = new ConsoleActionErrors();  
    if ("true".equals(request.getParameter("refreshFolders")))
    {
      if ("-1".equals(projectName))
      {
        // A "-1" project on refresh records a message and replaces folderList with one dashed
        // entry valued "-1".
        errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
        folderList = new ArrayList<ObjectPair>();
        folderList.add(new ObjectPair("--------------------","-1"));
      }
      // A refresh ends here whether or not it found a problem, so the operation rules below never
      // run for it.
      return errors.isEmpty()? null:errors;
    }

    String mappingParam = mapping.getParameter();   
    // With no mapping parameter, nothing is recorded and the empty errors give null at the end.
    if (mappingParam != null)
    {     
      if ("RenameResource".equals(mappingParam))
      {
        if (newResourceName == null || newResourceName.trim().length()==0)
        {
           // The null test covers a setter that never ran; the setter itself stores "" for null.
           errors.addAttrMsg("newResourceName", Constants.TEXT_NEW_RESOURCE_NAME_REQUIRED.get(request));  
        }
        else if (newResourceName.equals(Ref.getLocalNamePart(resourceFullName)))
        {
          // The rejected name is passed as the message argument.
          errors.addAttrMsg("newResourceName", Constants.TEXT_DIFF_RESOURCE_NAME_REQUIRED.get(request, newResourceName));              
        }
        else
        {
          StringBuilder errMsg = new StringBuilder();          
          // The format check comes first, so a Ref is only built from a well-formed name.
          if (! Utils.isValidResourceName(newResourceName, errMsg, request.getLocale()))
          {
             errors.addAttrMsg("newResourceName", errMsg.toString());
          }
          else
          {
            try
            {
              // ProjectsHelper derives the renamed Ref from the type, the current full name and
              // the new name. Any exception from building or looking it up becomes the
              // invalid-name message instead of failing the request.
              Ref ref = ProjectsHelper.getResourceNewNameRef(typeId, resourceFullName, newResourceName);
              if (ProjectsHelper.isExists(ref, request))
                errors.addAttrMsg("newResourceName", Constants.TEXT_NEW_RESOURCE_NAME_EXISTS.get(request));
            }
            catch (Exception ex)
            {
              errors.addAttrMsg("newResourceName", Constants.TEXT_NEW_RESOURCE_NAME_INVALID.get(request, newResourceName));
            }
          }
        }
      }
      else if ("MoveResource".equals(mappingParam))
      {
        // Both the project and the folder path blank means no destination was chosen.
        if ((projectName == null  || projectName.trim().length()==0) && (newResourcePath == null || newResourcePath.trim().length()==0))
        {
          errors.addAttrMsg("newResourcePath", Constants.TEXT_NEW_LOCATION_REQD.get(request));  
        }        
        else if ("-1".equals(projectName))
        {
          errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
        }
        else if ("-1".equals(newResourcePath))
        {
          errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_FOLDER.get(request));
        }
        else
        {           
          Ref ref = null;
          // The folder path wins over the project when both are set. For example, projectName "P"
          // with a non-blank newResourcePath builds the target from the path, and with a blank
          // path it builds from "P".
          if (newResourcePath == null || newResourcePath.trim().length()==0)
          {
            ref = ProjectsHelper.getResourceNewPathRef(typeId, resourceFullName, projectName);
          }
          else
          {
            ref = ProjectsHelper.getResourceNewPathRef(typeId, resourceFullName, newResourcePath);
          }
          // A resource of the same type and name already at the destination blocks the move.
          if (ProjectsHelper.isExists(ref, request))
          {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_NEW_LOCATION_EXISTS.get(request));  
          }
        }                
      }
      else if ("CloneResource".equals(mappingParam))
      {
        // At least one of a new name, a project or a folder path is required; if all are blank,
        // the name-or-location message is recorded.
        if ((newResourceName != null && newResourceName.trim().length()!=0) || (projectName != null  && projectName.trim().length()!=0) || (newResourcePath != null  && newResourcePath.trim().length()!=0))
        {
          // Keeping both the local name and the location is refused. A null newResourceName never
          // equals the local name, so that case falls through to the fallback below.
          if (Ref.getLocalNamePart(resourceFullName).equals(newResourceName) && (projectName == null  || projectName.trim().length()==0) && (newResourcePath == null || newResourcePath.trim().length()==0))
          {
            errors.addAttrMsg("newResourceName", Constants.TEXT_DIFF_RESOURCE_NAME_REQUIRED.get(request, newResourceName)); 
          }
          else if ("-1".equals(projectName))
          {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
          }
          else if ("-1".equals(newResourcePath))
          {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_FOLDER.get(request));
          }           
          else
          {
            String localName = newResourceName;
            // A blank new name keeps the source's local name, so the clone can change only its
            // location.
            if (newResourceName == null || newResourceName.trim().length() == 0)
            {
              localName = Ref.getLocalNamePart(resourceFullName);
            }
            String parentLocation = null;
            // The destination is the folder path if it is given, else the project, else the
            // source's own parent. For example, a blank path with projectName "Q" gives parent
            // "Q".
            if ((projectName != null  && projectName.trim().length()!=0) || (newResourcePath != null  && newResourcePath.trim().length()!=0))
            {
              if (newResourcePath != null && newResourcePath.trim().length()!=0)
              {                
                parentLocation = newResourcePath;
              }
              else
              {
                parentLocation = projectName;
              }
            }
            else
            {
              parentLocation = Ref.getParentNamePart(resourceFullName);
            }              
            StringBuilder errMsg = new StringBuilder();
            // The local name is checked even when it is reused from the source.
            if (! Utils.isValidResourceName(localName, errMsg, request.getLocale()))
            {
               errors.addAttrMsg("newResourceName", errMsg.toString());
            }
            else
            {
              // The clone target is built from the chosen parent, the same typeId and the local
              // name, then checked for existence.
              Ref newParentRef = Refs.makeLocationRef(parentLocation);
              Ref ref = Ref.makeRef(typeId, newParentRef, localName);
              if (ProjectsHelper.isExists(ref, request))
              {
                errors.addAttrMsg("newResourcePath", Constants.TEXT_NEW_LOCATION_EXISTS.get(request));
              }
            }
          }
        }
        else
        {
          errors.addAttrMsg("newResourceName", Constants.TEXT_RES_NAME_OR_LOC_REQD.get(request));  
        }                 
      }
      else if ("GenerateResource".equals(mappingParam))
      {
        // True only when neither a project nor a folder path is given; the check on it runs after
        // the name checks, for every generate type.
        boolean isLocationNull = (getProjectName() == null || getProjectName().trim().length() == 0) && 
                                 (getNewResourcePath() == null || getNewResourcePath().trim().length() == 0);
        // WSDL_FROM_SVC needs only a valid WSDL name, WSDL_SVC_FROM_JCA needs valid WSDL and
        // service names, and any other type gets no name checks.
        if (ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(getResourceGenerateType()))
        {
          StringBuilder errMsg = new StringBuilder();
          if(!Utils.isValidResourceName(newWsdlName, errMsg, request.getLocale()))
          {
            errors.addAttrMsg("newWsdlName", errMsg.toString());
          }
        }
        else if (ResourceGenerateUIHelper.RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(getResourceGenerateType()))
        {
          StringBuilder errMsg = new StringBuilder();
          if(!Utils.isValidResourceName(newWsdlName, errMsg, request.getLocale()))
          {
            errors.addAttrMsg("newWsdlName", errMsg.toString());
          }
          // Clearing the buffer keeps the WSDL name's reason out of the service name's message.
          errMsg.setLength(0);
          if(!Utils.isValidResourceName(newServiceName, errMsg, request.getLocale()))
          {
            errors.addAttrMsg("newServiceName", errMsg.toString());
          }
        }
        // A missing location and a "-1" project share the same select-project message, and a "-1"
        // folder path gets the select-folder message.
        if (isLocationNull)
        {
          errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
        }
        else
        {
          if ("-1".equals(getProjectName()))
          {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_PROJECT.get(request));
          }
          else if ("-1".equals(getNewResourcePath()))
          {
            errors.addAttrMsg("newResourcePath", Constants.TEXT_SELECT_VALID_FOLDER.get(request));
          }
        }
      }        
    }
    // No recorded message means null, which Struts treats as a valid form.
    return errors.isEmpty()? null:errors;
  }
}

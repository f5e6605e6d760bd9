/*
 * Handles the console pages that rename, move and clone a project or folder, as one Struts action
 * whose mapping parameter picks the step. The entry steps build a fresh LocationUtilityForm from
 * the request's fullname and typeId and put it in the session under "LocationUtilityForm". Later
 * submits receive that form and do one of three things: rebuild the target folder list, clear the
 * chosen target, or call ProjectsHelper to do the operation. Folder choices come from
 * refreshFolders and the recursive loadSubFolders, and a "-1" separator entry ends the list. Each
 * result is a StatusMessage: errors go in request scope and successes in session scope, and a
 * success also sets a closeChildWindow request flag.
 */
package com.bea.alsb.console.projects.actions;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.forms.LocationUtilityForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationUtilityAction extends Action {

  // forwards
  private static final String FORWARD_STAY = "stay";
  /**
   * Logical forward names resolved through the ActionMapping; "stay" is returned for tree
   * expansion, unknown parameters and clone, and "success" for every other step.
   */
  private static final String FORWARD_SUCCESS = "success";

  /**
   * Dispatches on the mapping's parameter string; move and clone submits also check the
   * refreshFolders and clearProjectsFolders request flags, in that order, before doing the real
   * operation.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {

    // detect tree expand
    if ("true".equals(request.getParameter("projectTreeExpandOrCollapse"))) {
      // A tree expand or collapse posts to the same URL, so this check comes first and keeps that
      // post from running a rename, move or clone.
      return mapping.findForward(FORWARD_STAY);
    }

    // dispatch
    String parameter = mapping.getParameter();
    if ("LocationRenameEntry".equals(parameter)) {
      return this.preLoadRename(mapping, form, request, response);
    } else if ("RenameLocation".equals(parameter)) {
      return this.rename(mapping, form, request, response);
    } else if ("LocationMoveEntry".equals(parameter)) {
      // Move and clone entries both pass allProjects=false, so a project being moved or cloned is
      // left out of its own target project list.
      return this.preLoadProjects(mapping, form, request, response, false);
    } else if ("LocationCloneEntry".equals(parameter)) {
      return this.preLoadProjects(mapping, form, request, response, false);
    } else if ("MoveLocation".equals(parameter)) {
      if ("true".equals(request.getParameter("refreshFolders"))) {
        // bMove=true selects the move filter, which also hides the folder's current parent; clone
        // below passes false.
        return this.refreshFolders(mapping, form, request, response, true, false);
      } else if ("true".equals(request.getParameter("clearProjectsFolders"))) {
        return this.clearProjectsAndFolders(mapping, form, request, response, false);
      } else {
        return this.move(mapping, form, request, response);
      }
    } else if ("CloneLocation".equals(parameter)) {
      if ("true".equals(request.getParameter("refreshFolders"))) {
        return this.refreshFolders(mapping, form, request, response, false, false);
      } else if ("true".equals(request.getParameter("clearProjectsFolders"))) {
        return this.clearProjectsAndFolders(mapping, form, request, response, false);
      } else {
        return this.clone(mapping, form, request, response);
      }
    }

    // A parameter not matched above does nothing and stays on the page.
    return mapping.findForward(FORWARD_STAY);
  }

  /**
   * Starts a rename dialog with a new form instead of the one Struts passed in, so values from an
   * earlier dialog in the same session are replaced.
   */
  private ActionForward preLoadRename(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {

    LocationUtilityForm locationUtilityForm = new LocationUtilityForm();

    locationUtilityForm.setLocationFullName(request.getParameter("fullname"));
    locationUtilityForm.setTypeId(request.getParameter("typeId"));

    // locationUtilityForm is saved by reference
    request.getSession().setAttribute("LocationUtilityForm", locationUtilityForm);

    return mapping.findForward(FORWARD_SUCCESS);
  }

  private ActionForward rename(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {

    StatusMessage status = null;
    String msg = null;

    // Reads the form filled in by preLoadRename and the rename page; newLocation holds the new
    // local name here, not a path.
    LocationUtilityForm locationUtilityForm = (LocationUtilityForm) form;
    boolean isProject = locationUtilityForm.isProject();
    String oldFullName = locationUtilityForm.getLocationFullName();
    String oldLocalName = locationUtilityForm.getLocalName();
    String newLocalName = locationUtilityForm.getNewLocation();

    // Localized "project" or "folder" text, used as an argument in every message below.
    String typeIdText = (isProject ? Constants.TEXT_PROJECT : Constants.TEXT_FOLDER).get(request);

    try {
      Ref srcRef = null;
      Ref targetRef = null;

      // Projects are top-level, so the new local name is the whole new project name; a folder
      // keeps its parent and only its last name part changes.
      if (isProject) {
        srcRef = Ref.makeProjectRef(oldFullName);
        targetRef = Ref.makeProjectRef(newLocalName);
      } else {
        Ref parentRef = Refs.makeParentRef(oldFullName);
        srcRef = Ref.makeFolderRef(parentRef, oldLocalName);
        targetRef = Ref.makeFolderRef(parentRef, newLocalName);
      }

      // The rename itself is a remap of the source location onto the target location.
      ProjectsHelper.mapLocation(srcRef, targetRef, request);

    } catch (NotFoundException nfe) {
      // Each failure becomes an error message and is not rethrown; UpdateException and any other
      // exception give the same rename-failed text.
      msg = Constants.TEXT_LOCATION_NOT_FOUND.get(request, typeIdText);
    } catch (AlreadyExistsException aee) {
      msg = Constants.TEXT_RESOURCES_EXISTS.get(request);
    } catch (UpdateException ue) {
      msg = Constants.TEXT_LOCATION_RENAME_FAILED.get(request, typeIdText);
    } catch (Exception e) {
      msg = Constants.TEXT_LOCATION_RENAME_FAILED.get(request, typeIdText);
    }

    // Errors live only in the request, so they disappear on the next page load; success goes to
    // the session, and closeChildWindow is set only then.
    if (msg != null) {
      status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status); // warning message removed when page refresh
    } else {
      request.setAttribute("closeChildWindow", "closeChildWindow");
      // Success message arguments, in order: type text, old local name, new local name.
      msg = Constants.TEXT_LOCATION_RENAME_SUCCESS.get(request, new String[] { typeIdText, oldLocalName, newLocalName });
      status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
      request.getSession().setAttribute("statusmessage", status);
    }

    return mapping.findForward(FORWARD_SUCCESS);
  }

  /**
   * Builds the move or clone dialog form: the target project list and, for a folder source, the
   * folders of the project that holds it.
   */
  private ActionForward preLoadProjects(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, boolean allProjects) {

    LocationUtilityForm locationUtilityForm = new LocationUtilityForm();

    String fullName = request.getParameter("fullname");
    String typeId = request.getParameter("typeId");

    locationUtilityForm.setLocationFullName(fullName);
    locationUtilityForm.setTypeId(typeId);

    boolean isProject = locationUtilityForm.isProject();
    // For a project the full name is already its local name; for a folder only the last path part
    // is taken.
    String localName = isProject ? fullName : Ref.getLocalNamePart(fullName);

    // Only clone pre-fills the new name, with the source's own name; move never renames.
    if ("LocationCloneEntry".equals(mapping.getParameter())) {
      locationUtilityForm.setNewLocationName(localName);
    }

    List<ObjectPair> projects = new ArrayList<ObjectPair>();

    try {
      Collection<Metadata> sortedProjects = ProjectsHelper.getSortedProjectsMetadata(request);

      for (Metadata md : sortedProjects) {
        Ref ref = md.getThisRef();

        String projectName = ref.getFullName();
        // A project is dropped only when allProjects is false, the source is a project, and the
        // name matches it; e.g. cloning project "A" lists every project but "A", while a folder
        // source lists all projects.
        if (allProjects || isProject == false || !projectName.equals(fullName)) { // skip the project itself unless all are wanted
          projects.add(new ObjectPair(projectName, projectName));
        }
      }
      // Separator entry with value "-1". If reading the projects throws, the error is only logged
      // and the list may be partial and lack this entry.
      projects.add(new ObjectPair("--------------------", "-1"));
    } catch (Exception e) {
      Utils.debug(e);
    }

    locationUtilityForm.setProjectList(projects);

    if (isProject) {
      // A non-blank rootProjectName is what move and clone later read as "target is the root", so
      // a project source starts with that choice made.
      locationUtilityForm.setRootProjectName("locationRoot");
      locationUtilityForm.setFolderList(ProjectsUIHelper.getDefaultFolderList());
    } else {
      locationUtilityForm.setRootProjectName(null);

      // Get and set the parent location name where this folder lives.
      locationUtilityForm.setProjectName(Ref.getNames(fullName)[0]);
      locationUtilityForm.setNewLocation(locationUtilityForm.getParentPath());

      // allProjects is passed on as bMove, and both entry steps pass false, so this first list
      // uses the clone-mode filter; bPreload=true keeps the values just set.
      this.refreshFolders(mapping, locationUtilityForm, request, response, allProjects, true);
    }

    // locationUtilityForm is saved by reference
    request.getSession().setAttribute("LocationUtilityForm", locationUtilityForm);

    return mapping.findForward(FORWARD_SUCCESS);
  }

  /**
   * Rebuilds the folder choices for the project named in the form. bMove picks the move filter,
   * and bPreload keeps the current target and root choice, which are otherwise cleared.
   */
  private ActionForward refreshFolders(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, boolean bMove, boolean bPreload) {

    LocationUtilityForm locationUtilityForm = (LocationUtilityForm) form;

    String projectName = locationUtilityForm.getProjectName();
    String currentLocationFullName = locationUtilityForm.getLocationFullName();

    List<ObjectPair> folders = new ArrayList<ObjectPair>();

    try {
      // Top-level folders of the selected project; deeper levels are added by loadSubFolders.
      Collection<Metadata> mds = ProjectsHelper.getSortedFoldersMetadata(Ref.makeProjectRef(projectName), request);

      for (Metadata md : mds) {
        Ref ref = md.getThisRef();

        if (bMove) { // move folder
          // Skipping the source with continue also skips its subfolders, so a folder is never
          // offered as a target inside itself.
          if (currentLocationFullName.equals(ref.getFullName())) {
            continue;
          }

          // Move hides the current parent as a target, since moving there changes nothing, but it
          // still descends into the parent's subfolders.
          if (!locationUtilityForm.getParentPath().equals(ref.getFullName())) {
            // The label drops the project part ("P/a/b" shows as "a/b") and the value keeps the
            // full path.
            folders.add(new ObjectPair(getFolderPart(ref.getFullName()), ref.getFullName()));
          }

          this.loadSubFolders(currentLocationFullName, folders, ref, bMove, request);
        } else { // clone folder or clone project

          if (currentLocationFullName.equals(ref.getFullName())) {
            continue;
          }
          folders.add(new ObjectPair(getFolderPart(ref.getFullName()), ref.getFullName()));

          this.loadSubFolders(currentLocationFullName, folders, ref, bMove, request);
        }
      }

      // Reached only if no NotFoundException occurred; when the project is not found, the list
      // holds what was gathered so far and has no separator.
      folders.add(new ObjectPair("--------------------", "-1"));

    } catch (NotFoundException e) {
    }

    locationUtilityForm.setFolderList(folders);

    // After the user picks another project, the earlier folder choice and root flag no longer
    // apply, so they are cleared.
    if (!bPreload) {
      locationUtilityForm.setNewLocation(null);
      locationUtilityForm.setRootProjectName(null);
    }

    return mapping.findForward(FORWARD_SUCCESS);
  }

  private ActionForward clearProjectsAndFolders(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, boolean bMove) {

    LocationUtilityForm locationUtilityForm = (LocationUtilityForm) form;

    // Resets the target choice to the default folder list with no project or folder selected;
    // rootProjectName is left as it is.
    locationUtilityForm.setFolderList(ProjectsUIHelper.getDefaultFolderList());
    locationUtilityForm.setProjectName(null);
    locationUtilityForm.setNewLocation(null);

    return mapping.findForward(FORWARD_SUCCESS);
  }

  /**
   * Moves the source to the chosen place under its old local name, or lifts it to the root when
   * the root choice is set.
   */
  private ActionForward move(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {

    StatusMessage status = null;
    String msg = null;

    LocationUtilityForm locationUtilityForm = (LocationUtilityForm) form;
    boolean isProject = locationUtilityForm.isProject();
    String oldFullName = locationUtilityForm.getLocationFullName();
    String oldLocalName = locationUtilityForm.getLocalName();
    String newProjectName = locationUtilityForm.getProjectName();
    String newLocation = locationUtilityForm.getNewLocation();

    String typeIdText = (isProject ? Constants.TEXT_PROJECT : Constants.TEXT_FOLDER).get(request);

    String rootProjectName = locationUtilityForm.getRootProjectName();
    // Non-blank only while the preload's "locationRoot" value survives, i.e. for a project source
    // until a folder refresh clears it.
    boolean isUpgrade = ((rootProjectName != null) && (rootProjectName.trim().length() > 0));

    try {
      Ref srcRef = null;
      Ref targetRef = null;

      if (isProject) {
        srcRef = Ref.makeProjectRef(oldFullName);
      } else {
        Ref parentRef = Refs.makeParentRef(oldFullName);
        srcRef = Ref.makeFolderRef(parentRef, oldLocalName);
      }

      // The target is picked in order: root → project named by the old local name; no folder
      // chosen → directly under the chosen project; otherwise → under the chosen folder.
      if (isUpgrade) {
        targetRef = Ref.makeProjectRef(oldLocalName);
      } else if ((newLocation == null) || (newLocation.trim().length() == 0)) {
        targetRef = Ref.makeFolderRef(Refs.makeLocationRef(newProjectName), oldLocalName);
      } else {
        targetRef = Ref.makeFolderRef(Refs.makeLocationRef(newLocation), oldLocalName);
      }

      // E.g. folder "P/a" moved to project "P" with no folder chosen gives target "P/a", equal to
      // the source, so a same-location error is shown and nothing is called.
      if (srcRef.equals(targetRef)) {
        if (isProject) {
          msg = Constants.TEXT_PROJECT_MOVE_SAME_LOC_ERROR.get(request);
        } else {
          msg = Constants.TEXT_FOLDER_MOVE_SAME_LOC_ERROR.get(request);
        }
      } else {
        ProjectsHelper.mapLocation(srcRef, targetRef, request);
      }

    } catch (NotFoundException nfe) {
      msg = Constants.TEXT_LOCATION_MOVE_NOTFOUND.get(request, typeIdText);
    } catch (AlreadyExistsException aee) {
      msg = Constants.TEXT_RESOURCES_EXISTS.get(request);
    } catch (UpdateException ue) {
      // Update and other failures report the upgrade-failed text when the target was the root, and
      // the move-failed text otherwise.
      if (isUpgrade) {
        msg = Constants.TEXT_UPGRADE_LOCATION_FAILED.get(request);
      } else {
        msg = Constants.TEXT_MOVE_LOCATION_FAILED.get(request, typeIdText);
      }
    } catch (Exception e) {
      if (isUpgrade) {
        msg = Constants.TEXT_UPGRADE_LOCATION_FAILED.get(request);
      } else {
        msg = Constants.TEXT_MOVE_LOCATION_FAILED.get(request, typeIdText);
      }
    }

    if (msg != null) {
      status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status); // warning message removed when page refresh
    } else {
      request.setAttribute("closeChildWindow", "closeChildWindow");
      if (isUpgrade) {
        msg = Constants.TEXT_LOCATION_UPGRADE_SUCCESS.get(request);
      } else {
        // Move success names the type and the unchanged local name; an upgrade has its own message
        // without arguments.
        msg = Constants.TEXT_LOCATION_MOVE_SUCCESS.get(request, typeIdText, oldLocalName);
      }

      status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
      request.getSession().setAttribute("statusmessage", status);
    }

    return mapping.findForward(FORWARD_SUCCESS);
  }

  /**
   * Copies the source to a target built from the chosen project, folder and new name, then reports
   * the result and stays on the page.
   */
  private ActionForward clone(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) {

    StatusMessage status = null;
    String msg = null;

    LocationUtilityForm locationUtilityForm = (LocationUtilityForm) form;
    boolean isProject = locationUtilityForm.isProject();
    String oldFullName = locationUtilityForm.getLocationFullName();
    String oldLocalName = locationUtilityForm.getLocalName();
    String newProjectName = locationUtilityForm.getProjectName();
    String newLocation = locationUtilityForm.getNewLocation();
    String newLocalName = locationUtilityForm.getNewLocationName();

    String rootProjectName = locationUtilityForm.getRootProjectName();
    boolean isTargetRoot = ((rootProjectName != null) && (rootProjectName.trim().length() > 0));

    Ref sourceRef = null;
    Ref targetRef = null;

    if (isProject) {
      sourceRef = Ref.makeProjectRef(oldFullName);
    } else {
      Ref parentRef = Refs.makeParentRef(oldFullName);
      sourceRef = Ref.makeFolderRef(parentRef, oldLocalName);
    }

    // A blank new name falls back to the source's name, so cloning into another place can keep the
    // same name.
    if ((newLocalName == null) || (newLocalName.trim().length() == 0)) {
      newLocalName = oldLocalName;
    }

    // no target project or folder chosen: clone as a project or next to the source folder
    if (((newProjectName == null) || (newProjectName.trim().length() == 0)) &&
        ((newLocation == null) || (newLocation.trim().length() == 0))) {
      // With no target chosen, a project or a root target becomes a new project; a folder becomes
      // a sibling in the same parent, e.g. "P/a" with new name "b" gives "P/b".
      if (isProject || isTargetRoot) {
        targetRef = Ref.makeProjectRef(newLocalName);
      } else {
        Ref parentRef = Refs.makeParentRef(oldFullName);
        targetRef = Ref.makeFolderRef(parentRef, newLocalName);
      }
    } else {
      // When both are set, the chosen folder takes precedence over the chosen project.
      if ((newLocation == null) || (newLocation.trim().length() == 0)) {
        targetRef = Ref.makeFolderRef(Refs.makeLocationRef(newProjectName), newLocalName);
      } else {
        targetRef = Ref.makeFolderRef(Refs.makeLocationRef(newLocation), newLocalName);
      }
    }

    try {
      // E.g. folder "P/a" cloned with its own name into "P" points at itself, so the clone call is
      // skipped and a same-location error is shown.
      if (sourceRef.equals(targetRef)) {
        msg = (isProject ? Constants.TEXT_PROJECT_CLONE_SAME_LOC_ERROR : Constants.TEXT_FOLDER_CLONE_SAME_LOC_ERROR)
            .get(request);
      } else {
        ProjectsHelper.cloneResource(sourceRef, targetRef, request);
      }
    } catch (ValidationException e) {
      // A validation failure because the target already exists gets its own message; any other
      // validation failure falls back to the generic clone-failed text.
      if (((Object) e) instanceof AlreadyExistsException) { // target already exists
        msg = Constants.TEXT_CLONE_RESOURCE_EXISTS_LOCATION.get(request);
      } else {
        msg = (isProject ? Constants.TEXT_CLONE_PROJECT_FAILED : Constants.TEXT_CLONE_FOLDER_FAILED).get(request);
      }
    } catch (CreateException e) { // failed create
      msg = (isProject ? Constants.TEXT_CLONE_PROJECT_FAILED : Constants.TEXT_CLONE_FOLDER_FAILED).get(request);
    } catch (Exception e) {
      msg = (isProject ? Constants.TEXT_CLONE_PROJECT_FAILED : Constants.TEXT_CLONE_FOLDER_FAILED).get(request);
    }

    if (msg != null) {
      status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
      request.setAttribute("statusmessage", status); // warning message removed when page refresh
    } else {
      request.setAttribute("closeChildWindow", "closeChildWindow");
      msg = (isProject ? Constants.TEXT_CLONE_PROJECT_SUCCESS : Constants.TEXT_CLONE_FOLDER_SUCCESS).get(request);

      // A folder cloned to the root becomes a project, so the generic folder-clone success text is
      // replaced.
      if (isTargetRoot && !isProject) {
        msg = Constants.TEXT_LOCATION_CLONE_UPGRADE_SUCCESS.get(request);
      }
      status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
      request.getSession().setAttribute("statusmessage", status);
    }

    // Unlike rename and move, clone returns "stay" for both success and error.
    return mapping.findForward(FORWARD_STAY);
  }

  /**
   * Recursively adds the folders below the given location, skipping the current location.
   */
  private void loadSubFolders(String currentLocationFullName, List<ObjectPair> folderList, Ref ref, boolean bMove,
      HttpServletRequest request) {
    try {
      Collection<Metadata> mds = ProjectsHelper.getSortedFoldersMetadata(ref, request);

      for (Metadata md : mds) {
        Ref folderRef = md.getThisRef();
        if (bMove) { // move folder
          // The source folder is neither listed nor searched, so its whole subtree is left out of
          // the choices.
          if (!currentLocationFullName.equals(folderRef.getFullName())) {
            folderList.add(new ObjectPair(getFolderPart(folderRef.getFullName()), folderRef.getFullName()));

            loadSubFolders(currentLocationFullName, folderList, folderRef, bMove, request);
          }
        } else { // clone folder or clone project
          if (!currentLocationFullName.equals(folderRef.getFullName())) {
            folderList.add(new ObjectPair(getFolderPart(folderRef.getFullName()), folderRef.getFullName()));

            loadSubFolders(currentLocationFullName, folderList, folderRef, bMove, request);
          }
        }
      }
    } catch (NotFoundException e) {
    }
  }

  /**
   * Returns the path after the first '/', or the whole path if there is none.
   */
  private String getFolderPart(String locationPath) {
    // E.g. "P/a/b" gives "a/b", and a bare project name "P" is returned as it is.
    int index = locationPath.indexOf('/');
    if (index != -1) {
      return locationPath.substring(index + 1);
    }
    return locationPath;
  }
}

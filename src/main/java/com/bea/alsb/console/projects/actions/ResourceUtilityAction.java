/*
 * Backs the rename, move and clone dialogs, and ResourceGenerateAction extends it to reuse the
 * project preload and folder refresh. Entry requests build a fresh ResourceUtilityForm from
 * request parameters and store it in the session as "ResourceUtilityForm". Submit requests read
 * the posted form, call ProjectsHelper and turn exceptions into localized messages. The project
 * and folder drop-downs are lists of label/value ObjectPairs, and each list ends with a dashed
 * separator whose value is "-1" when loading completes. Results are reported one way throughout:
 * an error goes on the request as "statusmessage", while a success goes into the session along
 * with a "closeChildWindow" request flag.
 */
package com.bea.alsb.console.projects.actions;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.forms.ResourceUtilityForm;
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
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ResourceUtilityAction extends Action {

    /**
     * Forward names shared with subclasses. Clone and unmatched parameters use "stay"; the other
     * handlers use "success".
     */
    protected static final String FORWARD_STAY = "stay";

    protected static final String FORWARD_SUCCESS = "success";

    /**
     * The move entry preloads without copying the local name, while the clone entry copies it so
     * the new-name field starts as the source's name. The move and clone submits also accept
     * "refreshFolders=true" to reload only the folder list.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String mappingParam = mapping.getParameter();

        if (mappingParam != null) {
            if ("ResourceRenameEntry".equals(mappingParam)) {
                return preLoadRename(mapping, form, request, response);
            } else if ("RenameResource".equals(mappingParam)) {
                return rename(mapping, form, request, response);
            } else if ("ResourceMoveEntry".equals(mappingParam) || "ResourceCloneEntry".equals(mappingParam)) {
                return preLoadProjects(mapping, form, request, response, "ResourceCloneEntry".equals(mappingParam));
            } else if ("MoveResource".equals(mappingParam)){
                if ("true".equals(request.getParameter("refreshFolders"))) {
                    return refreshFolders(mapping, form, request, response, false);
                } else {
                    return move(mapping, form, request, response);
                }
            } else if ("CloneResource".equals(mappingParam)){
                if ("true".equals(request.getParameter("refreshFolders"))) {
                    return refreshFolders(mapping, form, request, response, false);
                } else {
                    return clone(mapping, form, request, response);
                }
            }
        }

        return mapping.findForward(FORWARD_STAY);
    }

    /**
     * Rename needs only the full name and type id. The incoming form is ignored, and any form
     * already in the session is replaced.
     */
    private ActionForward preLoadRename(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        ResourceUtilityForm resourceUtilityForm = new ResourceUtilityForm();

        resourceUtilityForm.setResourceFullName(request.getParameter("fullname"));
        resourceUtilityForm.setTypeId(request.getParameter("typeId"));

        request.getSession().setAttribute("ResourceUtilityForm", resourceUtilityForm);
        return mapping.findForward(FORWARD_SUCCESS);
    }

    private ActionForward rename(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        StatusMessage status = null;

        ResourceUtilityForm resourceUtilityForm = (ResourceUtilityForm) form;

        // The new name is trimmed, so surrounding spaces do not become part of the resource name.
        String newName = resourceUtilityForm.getNewResourceName().trim();
        
        String oldName = resourceUtilityForm.getResourceFullName();
        String typeId = resourceUtilityForm.getTypeId();
        
        Ref ref = ProjectsHelper.getResourceRef(typeId, oldName);
        String msg = null;

        // NotFound and AlreadyExists get their own messages; UpdateException and any other failure
        // share the generic rename-failed text.
        try {
            ProjectsHelper.renameResource(ref, newName, request);
        } catch (com.bea.wli.config.component.NotFoundException e) {
            msg = Constants.TEXT_RENAME_NOTFOUND.get(request);
        } catch (AlreadyExistsException e) {
            msg = Constants.TEXT_NEW_RESOURCE_NAME_EXISTS.get(request);
        } catch (UpdateException e) {
            msg = Constants.TEXT_RENAME_FAILED.get(request);
        } catch (Exception e) {
            msg = Constants.TEXT_RENAME_FAILED.get(request);
        }

        if (msg != null) {
            status = new StatusMessage(StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
        } else {
            request.setAttribute("closeChildWindow", "closeChildWindow");
            // The message receives the old local name and the new name; e.g. "P/f/Old" renamed to
            // "New" passes "Old" and "New".
            msg = Constants.TEXT_RENAME_SUCCESS.get(request, Ref.getLocalNamePart(oldName), newName);
            status = new StatusMessage(StatusCode.Success, msg);
            request.getSession().setAttribute("statusmessage", status);
        }

        return mapping.findForward(FORWARD_SUCCESS);
    }

    @SuppressWarnings("unchecked")
	protected ActionForward preLoadProjects(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, boolean copyLocalName) {
        ResourceUtilityForm resourceUtilityForm = new ResourceUtilityForm();

        String fullName = request.getParameter("fullname");

        resourceUtilityForm.setResourceFullName(fullName);
        resourceUtilityForm.setTypeId(request.getParameter("typeId"));
        resourceUtilityForm.setGlobalName(request.getParameter("globalName"));
        resourceUtilityForm.setResourceGenerateType(request.getParameter("resourceGenerateType"));

        String isProxy = request.getParameter("resourceGenerateSvcIsProxy");
        // The proxy flag is set only when the parameter is present; otherwise the form keeps its
        // own default.
        if (isProxy != null){
        	resourceUtilityForm.setResourceGenerateSvcIsProxy(Boolean.parseBoolean(isProxy));
        }
        
        if (copyLocalName){
            String localName = Ref.getLocalNamePart(fullName);
            resourceUtilityForm.setNewResourceName(localName);
            resourceUtilityForm.setNewWsdlName(localName);
            resourceUtilityForm.setNewServiceName(localName);
        }

        List<ObjectPair> projects = new ArrayList<ObjectPair>();

        // If listing fails, the exception is passed to Utils.debug and the list keeps whatever was
        // added so far, possibly without the separator.
        try {
            Collection sortedProjects = ProjectsHelper.getSortedProjectsMetadata(request);

            for (Iterator it = sortedProjects.iterator(); it.hasNext();) {
                Ref ref = ((Metadata) it.next()).getThisRef();

                String projectName = ref.getFullName();

                projects.add(new ObjectPair(projectName, projectName));
            }

            projects.add(new ObjectPair("--------------------", "-1"));
        } catch (Exception e) {
            Utils.debug(e);
        }

        resourceUtilityForm.setProjectList(projects);
        // The first name segment becomes the project and the parent part becomes the path; e.g.
        // "P/f/Svc" gives project "P" and path "P/f".
        resourceUtilityForm.setProjectName(Ref.getNames(fullName)[0]);
        resourceUtilityForm.setNewResourcePath(Ref.getParentNamePart(fullName));
                
		// bPreload is true, so the default path set just above is kept. The forward is discarded;
		// the call only fills the folder list.
		refreshFolders(mapping, resourceUtilityForm, request, response, true);

        request.getSession().setAttribute("ResourceUtilityForm", resourceUtilityForm);

        return mapping.findForward(FORWARD_SUCCESS);
    }

    @SuppressWarnings("unchecked")
	protected ActionForward refreshFolders(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, boolean bPreload) {
        ResourceUtilityForm resourceUtilityForm = (ResourceUtilityForm) form;

        String projectName = resourceUtilityForm.getProjectName();

        List<ObjectPair> folders = new ArrayList<ObjectPair>();

        try {
            Collection mds = ProjectsHelper.getSortedFoldersMetadata(Ref.makeProjectRef(projectName), request);

            for (Iterator it = mds.iterator(); it.hasNext();) {
                Ref ref = ((Metadata)it.next()).getThisRef();

                folders.add(new ObjectPair(getFolderPart(ref.getFullName()), ref.getFullName()));

                loadSubFolders(folders, ref, request);
            }

            folders.add(new ObjectPair("--------------------", "-1"));
        } catch (com.bea.wli.config.component.NotFoundException e) {
            ;
        }

        resourceUtilityForm.setFolderList(folders);
        
        // Only a refresh clears the chosen path; the preload keeps the source's parent as the
        // default selection.
        if (!bPreload) {
		    resourceUtilityForm.setNewResourcePath(null);
		}

        return mapping.findForward(FORWARD_SUCCESS);
    }

    private ActionForward move(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        StatusMessage status = null;

        ResourceUtilityForm resourceUtilityForm = (ResourceUtilityForm) form;

        String resourceName = resourceUtilityForm.getResourceFullName();
        String typeId = resourceUtilityForm.getTypeId();
        
        Ref ref = ProjectsHelper.getResourceRef(typeId, resourceName);

        String newParentPath = resourceUtilityForm.getNewResourcePath();

        Ref newParentRef = null;

        // Unlike clone, a blank path always means the root of the form's project. Move has no
        // branch that falls back to the source's parent.
        if (newParentPath == null || newParentPath.trim().length() == 0) {
        	newParentRef = Ref.makeProjectRef(resourceUtilityForm.getProjectName());
        } else {
        	newParentRef = Refs.makeLocationRef(newParentPath);
        }

        String msg = null;
        
        // NotFound and AlreadyExists get their own messages; UpdateException and any other failure
        // share the generic move-failed text.
        try {
            ProjectsHelper.moveResource(ref, newParentRef, request);
        } catch (com.bea.wli.config.component.NotFoundException e) {
            msg = Constants.TEXT_MOVE_NOTFOUND.get(request);
        } catch (AlreadyExistsException e) {
            msg = Constants.TEXT_NEW_LOCATION_EXISTS.get(request);
        } catch (UpdateException e) {
            msg = Constants.TEXT_MOVE_FAILED.get(request);
        } catch (Exception e) {
            msg = Constants.TEXT_MOVE_FAILED.get(request);
        }

        if (msg != null) {
            status = new StatusMessage(StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
        } else {
        	request.setAttribute("closeChildWindow", "closeChildWindow");
            msg = Constants.TEXT_MOVE_SUCCESS.get(request);
            status = new StatusMessage(StatusCode.Success, msg);
            request.getSession().setAttribute("statusmessage", status);
        }

        return mapping.findForward(FORWARD_SUCCESS);
    }

    private ActionForward clone(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        StatusMessage status = null;

        ResourceUtilityForm resourceUtilityForm = (ResourceUtilityForm) form;

        String resourceName = resourceUtilityForm.getResourceFullName();
        String typeId = resourceUtilityForm.getTypeId();
        Ref sourceRef = ProjectsHelper.getResourceRef(typeId, resourceName);
        String newProjectName = resourceUtilityForm.getProjectName();
        String newParentPath = resourceUtilityForm.getNewResourcePath();
        String newLocalName = resourceUtilityForm.getNewResourceName();

        // A blank new name falls back to the source's local name, so the clone keeps the same name
        // in its new location.
        if (newLocalName == null || newLocalName.trim().length() == 0) {
            newLocalName = Ref.getLocalNamePart(resourceName);
        }

        Ref newParentRef = null;

        // The parent is resolved the same way as in ResourceGenerateAction.generate: blank
        // project, then blank path, then folder location.
        if (newProjectName == null || newProjectName.trim().length() == 0) {
    		newParentRef = Refs.makeParentRef(resourceName);
        } else {
        	if (newParentPath == null || newParentPath.trim().length() == 0) {
    			newParentRef = Ref.makeProjectRef(resourceUtilityForm.getProjectName());
        	} else {
        		newParentRef = Refs.makeLocationRef(newParentPath);
        	}
        }

        // The copy keeps the source's type id and changes only its parent and local name.
        Ref targetRef = Ref.makeRef(typeId, newParentRef, newLocalName);

        String msg = null;
        
        // Every failure, whether validation, create or otherwise, produces the same clone-failed
        // message.
        try {
            ProjectsHelper.cloneResource(sourceRef, targetRef, request);
        } catch (ValidationException e) {
            msg = Constants.TEXT_CLONE_RESOURCE_FAILED.get(request);
        } catch (CreateException e) {
            msg = Constants.TEXT_CLONE_RESOURCE_FAILED.get(request);
        } catch (Exception e) {
            msg = Constants.TEXT_CLONE_RESOURCE_FAILED.get(request);
        }

        if (msg != null) {
            status = new StatusMessage(StatusCode.Error, msg);
            request.setAttribute("statusmessage", status);
        } else {
        	request.setAttribute("closeChildWindow", "closeChildWindow");
            msg = Constants.TEXT_CLONE_RESOURCE_SUCCESS.get(request);
            status = new StatusMessage(StatusCode.Success, msg);
            request.getSession().setAttribute("statusmessage", status);
        }

        // Clone returns FORWARD_STAY, whereas rename and move return FORWARD_SUCCESS.
        return mapping.findForward(FORWARD_STAY);
    }

    @SuppressWarnings("unchecked")
	private void loadSubFolders(List<ObjectPair> folderList, Ref ref, HttpServletRequest request) {
        try {
            Collection mds = ProjectsHelper.getSortedFoldersMetadata(ref, request);

            for (Iterator it = mds.iterator(); it.hasNext();) {
                Ref folderRef = ((Metadata) it.next()).getThisRef();

                folderList.add(new ObjectPair(getFolderPart(folderRef.getFullName()), folderRef.getFullName()));

                loadSubFolders(folderList, folderRef, request);
            }
        } catch (com.bea.wli.config.component.NotFoundException e) {
            ;
        }
    }

    // Drops the leading project segment of a location path
    private String getFolderPart(String locationPath) {
        // Only the first '/' is used, so "P/a/b" gives "a/b", and a name with no '/' is returned
        // unchanged.
        int index = locationPath.indexOf('/');

        if (index != -1) {
            return locationPath.substring(index + 1);
        }

        return locationPath;
    }
}

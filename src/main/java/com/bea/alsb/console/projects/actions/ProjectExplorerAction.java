/*
 * Handles the project explorer page, which shows one project or folder and lets the user add,
 * delete, open and describe folders. The execute method picks a branch from the mapping parameter.
 * For the "View" mapping it also checks which request parameter is present. Every branch works on
 * the ProjectExplorerForm, whose root folder reference names the project or folder being shown;
 * view, viewfolder and reload move that reference. Outcomes reach the page as a "statusmessage"
 * attribute, set on the request by add, editDescription and delete, and on the session by
 * viewfolder when the target is missing. Every path forwards to "stay" except the viewfolder
 * redirect, which returns null.
 */
package com.bea.alsb.console.projects.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.forms.ProjectExplorerForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ProjectOrFolderMetadata;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjectExplorerAction extends Action {
	
	/**
	 * Forward name for every outcome that redisplays the same page.
	 */
	private static final String FORWARD_STAY = "stay";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		// Tree expand/collapse and window refresh change nothing in the configuration, so they
		// return before any mapping branch runs.
		if ("true".equals(request.getParameter("projectTreeExpandOrCollapse")) ||
				"true".equals(request.getParameter("refreshWindow"))) {
			return mapping.findForward(FORWARD_STAY);
		}
		// The mapping's parameter attribute selects the operation; a null value or one matching no
		// branch falls through to the plain "stay" forward.
		String forwardToDo = mapping.getParameter();
		if (forwardToDo != null) {
			if ("Add".equals(forwardToDo)) {
                                return add(mapping, form, request, response);
                        } else if ("View".equals(forwardToDo)) {
                                // Set before the sub-dispatch, so every View request carries
                                // refreshSort as "false" whichever branch runs.
                                request.setAttribute("refreshSort", "false");
				// Only the first parameter present is acted on, in the order addFolder,
				// deleteAllFolders, delete. The forwards returned by add and delete are discarded
				// and "stay" is returned instead. When none is present and the table customizer
				// submitted the form, the form is left untouched, so the current folder stays
				// shown.
				if (request.getParameter("addFolder") != null) {
					add(mapping,form,request,response);
				} else
				if (request.getParameter("deleteAllFolders") != null){					
					delete(mapping,form,request,response);
				} else
				if (request.getParameter("delete") != null) {
					// The helper reads the selected resources from the request itself, and no
					// status message is set on this path.
					ProjectsHelper.deleteResources(request);
				} else
				if (!Utils.isSubmittedByTableCustomizer(request))
                					view(mapping, form, request, response);
                                return mapping.findForward("stay");
			
                        } else if ("Delete".equals(forwardToDo)) {
			  	return delete(mapping, form, request, response);
                        } else if ("Reload".equals(forwardToDo)) {
			  	return reload(mapping, form, request, response);
			
			} else if ("Viewfolder".equals(forwardToDo)) { 
				// refreshSort is set here too because viewfolder returns its own forward rather
				// than falling through.
				request.setAttribute("refreshSort", "false"); 
				return viewfolder(mapping, form, request, response); 
	       	        } else 
				if ("DeleteResource".equals(forwardToDo)) {
					// Same resource deletion as the View branch, then falls through to the "stay"
					// forward below.
					ProjectsHelper.deleteResources(request);
			}
		}
		return mapping.findForward(FORWARD_STAY);
    }   
		
	/**
	 * Creates a child folder named by the form under the form's root reference. When
	 * descriptionFlag is "true", it edits the description instead. An existing name yields an
	 * error and nothing is created. Any exception from building the ref, the existence check or
	 * the creation yields a generic add error naming the folder. On success the add flag is
	 * cleared so the page leaves add mode.
	 */
	private ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response){
		StatusMessage status = null;
		if("true".equals(request.getParameter("descriptionFlag"))){
		  return editDescription(mapping,form,request,response);
		} else {
			ProjectExplorerForm foldersForm = (ProjectExplorerForm) form;
			Ref projectRef = foldersForm.getRootFolderRef();
                	String folderName = foldersForm.getFolderName();
                	try {
                        	Ref ref = Ref.makeFolderRef(projectRef, folderName);
                        	if (ProjectsHelper.isExists(ref, request)){
                                	String msg = Constants.TEXT_FOLDER_NAME_EXISTS.get(request, folderName);
                                	status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                        	} else {
                                	ProjectsHelper.createFolder(projectRef, folderName, null, request);
                                	foldersForm.setAddAction(false);
                                	String msg = Constants.TEXT_FOLDER_ADD_SUCCESS.get(request, folderName);
                                	status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                        	}
                	} catch(Exception e){
                        	String msg = Constants.TEXT_FOLDER_ADD_ERROR.get(request, folderName);
                        	status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                	}
                	if (status != null) {
                        	request.setAttribute("statusmessage", status);
                	}
                	return mapping.findForward("stay");
               }
	}
	
	/**
	 * Writes the form's description to the root reference, choosing the project or folder setter
	 * by isProjectRef. Any exception gives the failure message; otherwise the success message is
	 * set, so a status is stored on every path.
	 */
	private ActionForward editDescription(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		StatusMessage status = null;
		ProjectExplorerForm foldersForm = (ProjectExplorerForm) form;
		String desc = foldersForm.getDescription();
		Ref ref = foldersForm.getRootFolderRef();
		try {
			if(ref.isProjectRef()){
				ProjectsHelper.setProjectDescription(ref, desc, request);
			} else {
				ProjectsHelper.setFolderDescription(ref, desc, request);
			}
		} catch(Exception e){
			status = new StatusMessage(StatusMessage.StatusCode.Error,
                                    Constants.TEXT_PROJECT_DESC_UPDATE_FAIL.get(request));
		}
		if(status == null)
		status = new StatusMessage(StatusMessage.StatusCode.Success,
                                    Constants.TEXT_PROJECT_DESC_UPDATE_SUCCESS.get(request));
		request.setAttribute("statusmessage", status);
		return mapping.findForward("stay");
	}
	
	/**
	 * Moves the form's root one level down, to the child named by viewFolderName, so the next
	 * render lists that folder's contents; for example, root project P with view name A becomes
	 * the folder ref built from P and A.
	 */
	private ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		if("true".equals(request.getParameter("descriptionFlag"))){
			return editDescription(mapping, form, request, response);
		} else {
			ProjectExplorerForm foldersForm = (ProjectExplorerForm) form;
		 	Ref FolderRef = Ref.makeFolderRef(foldersForm.getRootFolderRef(), foldersForm.getViewFolderName());
                	foldersForm.setRootFolderRef(FolderRef);
			return mapping.findForward("stay");
		}
	} 
	

 	/**
 	 * Opens the project or folder given by the fullname request parameter, rebuilding the form's
 	 * root from it instead of stepping down from the current root.
 	 */
 	private ActionForward viewfolder(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception { 
                     String fullName = request.getParameter("fullname"); 
                     // One name gives a Project ref and two or more give a Folder ref. If names is
                     // null, parentRef stays null and is passed to getMetadata as is.
                     String[] names = Ref.getNames(fullName); 
                     Ref parentRef = null; 
		     if ((names != null) && names.length == 1) {
			parentRef = Ref.makeRef("Project", names); 
		     } else if ((names != null) && names.length > 1) { 
                             parentRef = Ref.makeRef("Folder", names); 
                     } 
		    try {
			// Metadata is fetched before the form is touched, so a missing target throws
			// NotFoundException and leaves the form's previous root and description in place.
			ProjectOrFolderMetadata data = (ProjectOrFolderMetadata)ProjectsHelper.getMetadata(parentRef,request);
		                ProjectExplorerForm foldersForm = (ProjectExplorerForm) form; 
                     		String folderName = request.getParameter("viewFolderName"); 
                     		foldersForm.setViewFolderName(folderName); 
                     		foldersForm.setRootFolderRef(parentRef);
				// set the description
				if(data != null){
				foldersForm.setDescription(data.getProperties().getDescription());
				}else{
				foldersForm.setDescription("");
				}
		    } catch(NotFoundException nfe) {
                            // Stored on the session, not the request, because the redirect below
                            // starts a new request that must still show the message. Without a
                            // return URL the page simply stays.
                            StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Error, com.bea.alsb.console.resources.Constants.TEXT_FOLDER_NOT_FOUND.get(request,fullName));
                            request.getSession().setAttribute("statusmessage", message);
                            String returnToUrl = request.getParameter("returntourl");
                            if (Utils.nullify(returnToUrl) == null) {
                                return mapping.findForward(FORWARD_STAY);
                            }
                            Utils.safeRedirect(request, response, returnToUrl);
                            return null;
                    	} catch(Exception e){
				// Any other exception propagates to the Struts framework unchanged.
				throw e;
			}
		                // The node id is the full name with slashes turned into underscores, for
		                // example "P/A" becomes "P_A".
		                ProjectsUIHelper.setSelectedNodeId(request.getSession(), fullName.replace('/', '_'));
                     		return mapping.findForward("stay"); 
	 } 
	
	/**
	 * Deletes, in one helper call, every folder whose global name appears among the
	 * deleteFolderName values. A single name uses the singular success text and several use the
	 * plural. NotFoundException and other failures give distinct error texts without names, and no
	 * selection gives a prompt to select folders.
	 */
	private ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response) {
		String msg = null;
        	StatusMessage status = null;
		ProjectExplorerForm foldersForm = (ProjectExplorerForm) form;
                        String[] folderNames = request.getParameterValues("deleteFolderName");
                        if (folderNames != null) {
                            List<Ref> refs = new ArrayList<Ref>();
                            StringBuffer names = new StringBuffer();
                            boolean bFirst = true;
                            for (String folderName : folderNames) {
                                Ref ref = Ref.parseGlobalName(folderName);
                                refs.add(ref);
                                // Local names are HTML-encoded before they are joined, because the
                                // list is placed into the status text.
                                String localName = Utils.encodeHTML(ref.getLocalName());
                                // Joins names with commas: selecting A then B produces "A, B".
                                if (bFirst) {
                                    names.append(localName);
                                    bFirst = false;
                                } else {
                                    names.append(", ").append(localName);
                                }
                            }
                            try {
                                ProjectsHelper.delete(refs, request);
                                if (folderNames.length == 1) {
                                    msg = Constants.TEXT_FOLDER_DELETE_SUCCESS.get(request, names);
                                } else {
                                    msg = Constants.TEXT_FOLDER_DELETE_SUCCESS2.get(request, names);
                                }
                                status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
                            } catch (NotFoundException nfe) {
                                msg = Constants.TEXT_FOLDER_DELETE_NF_ERROR.get(request);
                            } catch (Exception ex) {
                                msg = Constants.TEXT_FOLDER_DELETE_ERROR.get(request);
                            }
		

                            // Reached with status still null only when one of the catch blocks
                            // ran, which left msg holding the error text.
                            if (status == null) {
                                status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                            }
                        } else {
                            msg = Constants.TEXT_SELECT_FOLDER_DELETE.get(request);
                            status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
                        }
           		request.setAttribute("statusmessage", status);
			return mapping.findForward("stay");
		
	}
	
	/**
	 * The add flag depends only on whether addAction is present, not on its value. backAction
	 * moves the root to its parent reference, for example from a folder up to its project.
	 */
	private ActionForward reload(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
			HttpServletResponse response){
		ProjectExplorerForm foldersForm = (ProjectExplorerForm) form;
		if( request.getParameter("addAction") != null) {
                                        foldersForm.setAddAction(true);
                                } else {
                                        foldersForm.setAddAction(false);
                                }
		if(request.getParameter("backAction") != null){
			foldersForm.setRootFolderRef(foldersForm.getRootFolderRef().getParentRef());
		}
                                
                                if (request.getParameter("expand") != null) {
                                   String fullPath = request.getParameter("fullPath");
                                }
		return mapping.findForward("stay");                 
	}
}

/*
 * Handles the projects list page and the step from it into a single project. The execute method
 * dispatches on the mapping parameter. add, delete and reload work on the ProjectsForm and report
 * through a request "statusmessage" attribute. view loads the chosen project's metadata, builds a
 * new ProjectExplorerForm rooted at that project, and stores it in the session as
 * "ProjectExplorerForm"; it is the only path returning "success". A missing project can redirect
 * and return null; all other paths forward to "stay".
 */
package com.bea.alsb.console.projects.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.projects.forms.ProjectExplorerForm;
import com.bea.alsb.console.projects.forms.ProjectsForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ProjectOrFolderMetadata;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjectsAction extends Action {

	private static final String FORWARD_STAY = "stay";
	/**
	 * Returned only by view once a project has been opened.
	 */
	private static final String FORWARD_SUCCESS = "success";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) throws Exception {

		// Expand/collapse and refresh requests return before any configuration work is done.
		if ("true".equals(request.getParameter("projectTreeExpandOrCollapse")) ||
				"true".equals(request.getParameter("refreshWindow"))) {
			return mapping.findForward(FORWARD_STAY);
		}

		String forwardToDo = mapping.getParameter();
		HttpSession session = request.getSession();
		if (forwardToDo != null) {
			if ("ViewAll".equals(forwardToDo)) {
				// addProject is checked before delete, and only one runs; their forwards are
				// discarded. With neither present, the session ProjectsForm is replaced by a new
				// instance, which clears earlier list state.
				if (request.getParameter("addProject") != null) {
					add(mapping,form,request,response);
				} else
				if (request.getParameter("delete") != null) {
					delete(mapping,form,request,response);
				} else
                                 {
 				request.setAttribute("refreshSort", "false");
                                session.setAttribute("ProjectsForm",new ProjectsForm());
                                }
                                return mapping.findForward("stay");
			} else
			if ("Add".equals(forwardToDo)) {
				return add(mapping, form, request, response);
			} else if ("View".equals(forwardToDo)) {
				request.setAttribute("refreshSort", "false");
				return view(mapping, form, request, response);
			} else if ("Delete".equals(forwardToDo)) {
			  	return delete(mapping, form, request, response);
			} else if ("Reload".equals(forwardToDo)) {
			  	return reload(mapping, form, request, response);
			} else if ("Back".equals(forwardToDo)){
				request.setAttribute("refreshSort", "false");
				return back(mapping,form,request,response);
			}
		}

		return mapping.findForward(FORWARD_STAY);
	}

	/**
	 * Creates the project named by the form unless a project of that name already exists, which
	 * gives an error instead. Any exception gives a generic add error naming the project. On
	 * success the add flag is cleared so the page leaves add mode.
	 */
	private ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) {
		StatusMessage status = null;
		ProjectsForm projectsForm = (ProjectsForm) form;
		String projectName = projectsForm.getProjectName();
		try {
			Ref ref = Ref.makeProjectRef(projectName);
			if (ProjectsHelper.isExists(ref, request)) 
		                {
				String msg = Constants.TEXT_PROJECT_NAME_EXISTS.get(request, projectName);
				status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
			} else {
				ProjectsHelper.createProject(projectName, null, request);
				projectsForm.setAddAction(false);
				String msg = Constants.TEXT_PROJECT_ADD_SUCCESS.get(request, projectName);
				status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
			}
		} catch(Exception e){
			String msg = Constants.TEXT_PROJECT_ADD_ERROR.get(request, projectName);
			status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
		}
		if (status != null) {
			request.setAttribute("statusmessage", status);
		}
		return mapping.findForward(FORWARD_STAY);
	}

	/**
	 * Opens the project named by viewProjectName. The selected tree node and the explorer form are
	 * stored only after its metadata loads. NotFoundException sets a session message and may
	 * redirect, while any other exception just redisplays the list without a message.
	 */
	private ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response)  throws Exception {
		ProjectsForm projectsForm = (ProjectsForm) form;
		String projectName = projectsForm.getViewProjectName();
		Ref projectRef = Ref.makeProjectRef(projectName);
		HttpSession session = request.getSession();
		ProjectExplorerForm projectExplorerForm = null;
		try {
			ProjectOrFolderMetadata data = (ProjectOrFolderMetadata)ProjectsHelper.getMetadata(projectRef,request);
			projectExplorerForm = new ProjectExplorerForm();
			projectExplorerForm.setRootFolderRef(projectRef);
			// Null metadata still opens the project, with an empty description.
			if(data != null){
				projectExplorerForm.setDescription(data.getProperties().getDescription());
		}else{
			projectExplorerForm.setDescription("");
		}
		} catch(NotFoundException nfe) {
                        StatusMessage message = new StatusMessage(StatusMessage.StatusCode.Error, com.bea.alsb.console.resources.Constants.TEXT_PROJECT_NOT_FOUND.get(request,projectName));
                        // Kept on the session so the message survives the redirect below.
                        request.getSession().setAttribute("statusmessage", message);
                        String returnToUrl = request.getParameter("returntourl");
                        if (Utils.nullify(returnToUrl) == null) {
                                return mapping.findForward(FORWARD_STAY);
                        }
                        Utils.safeRedirect(request, response, returnToUrl);
                        return null;

		}catch (Exception e){
			return mapping.findForward(FORWARD_STAY);
		}
		// The project name is used as the node id unchanged, since a single name contains no path
		// separator to replace.
		ProjectsUIHelper.setSelectedNodeId(session, projectName);
		session.setAttribute("ProjectExplorerForm", projectExplorerForm);
	   
		return mapping.findForward(FORWARD_SUCCESS);
	}

	/**
	 * Deletes every project whose global name appears among the deleteProjectName values, in one
	 * helper call. NotFoundException and other failures get separate error texts, and no selection
	 * gives a prompt to choose projects.
	 */
	private ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) {
		String msg = null;
        	StatusMessage status = null;
        	String[] projectNames = request.getParameterValues("deleteProjectName");
        	if (projectNames != null) {
            		List<Ref> refs = new ArrayList<Ref>();
            		StringBuffer names = new StringBuffer();
            		boolean bFirst = true;
            		for (String projectName : projectNames) {
                		Ref ref = Ref.parseGlobalName(projectName);
                		refs.add(ref);
                		// Names are HTML-encoded before they go into the status text.
                		String localName = Utils.encodeHTML(ref.getLocalName());
                		if (bFirst) {
                    			names.append(localName);
                    			bFirst = false;
                		} else {
                    			names.append(", ").append(localName);
                		}
            	    }
            	try {
			    ProjectsHelper.delete(refs, request);
                // One project P uses the singular text with "P"; projects P and Q use the plural
                // text with "P, Q".
                if (projectNames.length == 1) {
                    msg = Constants.TEXT_PROJECT_DELETE_SUCCESS.get(request, names);
                } else {
                    msg = Constants.TEXT_PROJECT_DELETE_SUCCESS2.get(request, names);
                }
                status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
	            } catch (NotFoundException nfe) {
	                msg = Constants.TEXT_PROJECT_DELETE_NF_ERROR.get(request);
	            } catch (Exception ex) {
	                msg = Constants.TEXT_PROJECT_DELETE_ERROR.get(request);
	            }
	            // Still null only when a catch block ran and left the error text in msg.
	            if (status == null) {
	                status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
	            }
		} else {
	            msg = Constants.TEXT_SELECT_PROJECT_DELETE.get(request);
	            status = new StatusMessage(StatusMessage.StatusCode.Error, msg);
		}
            	request.setAttribute("statusmessage", status);
		return mapping.findForward(FORWARD_STAY);
	}

	/**
	 * The add flag reflects only whether addAction is present, whatever its value.
	 */
	private ActionForward reload(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) {
		ProjectsForm projectsForm = (ProjectsForm) form;
		if( request.getParameter("addAction") != null) {
                                        projectsForm.setAddAction(true);
                                } else {
                                        projectsForm.setAddAction(false);
                                }
					
				if (request.getParameter("expand") != null) {
                                   String fullPath = request.getParameter("fullPath");
                                }
		return mapping.findForward(FORWARD_STAY);
	  }

	/**
	 * Makes no change and redisplays the page; execute has already set refreshSort to "false"
	 * before calling it.
	 */
	private ActionForward back(ActionMapping mapping, ActionForm form, HttpServletRequest request,
	        HttpServletResponse response) {
	                return mapping.findForward(FORWARD_STAY);
        }
}

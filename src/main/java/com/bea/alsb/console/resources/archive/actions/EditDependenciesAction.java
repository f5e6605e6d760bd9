/*
 * Edits the ordered dependency list of a JAR archive, held in the form as a LinkedHashSet of refs,
 * and persists it on save. execute first clears the browser's exclusion list from the session,
 * then finishes on cancel, saves on save, or applies one action_command (add, remove, move_up,
 * move_down) to the in-memory list and refreshes the page. Order matters: add appends at the end,
 * moves swap neighbours, and save passes the set in its iteration order to
 * ArchiveHelper.updateDependentRefs.
 */
package com.bea.alsb.console.resources.archive.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveResourceForm;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for JAR Dependency list manipulation
 */
public class EditDependenciesAction extends Action
{
	private static final String FORWARD_FINISH = "finish";
	private static final String FORWARD_REFRESH = "refresh";

	public EditDependenciesAction()
	{
		super();
	}
	
	public ActionForward execute(ActionMapping mapping, ActionForm form
			, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		try
		{
			ArchiveResourceForm arcForm = (ArchiveResourceForm)form;
			
			//Remove the refs_to_exclude list from the session
			HttpSession session = request.getSession();
			// This is cleared on every request, including cancel and save, before any branch
			// returns.
			session.removeAttribute("refs_to_exclude_in_browser");
			
            if (request.getParameter("cancel") != null) {
                return mapping.findForward(FORWARD_FINISH);
            }
			// Saving is the only branch that writes the dependencies to the server.
			if(request.getParameter("save") != null)
			{
				save(mapping, request, arcForm);
				return mapping.findForward(FORWARD_FINISH);
			}
			
			String actionCommand = request.getParameter("action_command");
			if(actionCommand != null)
			{
				if(actionCommand.equals("add"))
					add(mapping, request, arcForm);
				else if(actionCommand.equals("remove"))
					remove(mapping, request, arcForm);
				else if(actionCommand.equals("move_down"))
					move(mapping, request, arcForm, ArchiveConstants.Direction.down);
				else if(actionCommand.equals("move_up"))
					move(mapping, request, arcForm, ArchiveConstants.Direction.up);
			}
		}
		catch(Exception ex)
		{
			// Any failure, whether from a save or from a command, is reported on the request, and
			// the page is refreshed rather than finished.
			StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
		    request.setAttribute("statusmessage", status);
		}
		return mapping.findForward(FORWARD_REFRESH);
	}	
	
	public void save(ActionMapping mapping, HttpServletRequest request, ArchiveResourceForm arcForm) 
	throws Exception
	{
		// The form's full name is split into path names to build the ref of the archive that owns
		// the dependencies.
		Ref thisRef = Ref.makeRef("Archive",Ref.getNames(arcForm.getFullName()));
		ArchiveHelper.updateDependentRefs(request, thisRef, arcForm.getDependents());
	}
	public void add(ActionMapping mapping, HttpServletRequest request
			, ArchiveResourceForm arcForm)
	{
		String jarsSelected = request.getParameter("selected_jars");
		// selected_jars holds colon-separated full names; each becomes an archive ref appended to
		// the set, and a name already present keeps its current position because the set ignores
		// duplicates.
		StringTokenizer tokens = new StringTokenizer(jarsSelected, ":");
		
		while(tokens.hasMoreTokens())
		{
			String token = tokens.nextToken();
			Ref ref = Ref.makeRef("Archive",Ref.getNames(token));
			arcForm.getDependents().add(ref);
		}
	}

	public void remove(ActionMapping mapping, HttpServletRequest request
			, ArchiveResourceForm arcform)
	{
		String jarName = Utils.nullify(request.getParameter("jar_to_remove"));
		if(jarName != null)
		{
			Ref theRef = Ref.makeRef("Archive",Ref.getNames(jarName));
			// Nothing happens when the name is absent or not in the list.
			if(arcform.getDependents().contains(theRef))
				arcform.getDependents().remove(theRef);
		}
	}
	
	public void move(ActionMapping mapping, HttpServletRequest request
			, ArchiveResourceForm arcform, ArchiveConstants.Direction direction)
	{
		int count = arcform.getDependents().size();
		String strIndex = request.getParameter("row_index");
		if(strIndex != null)
		{
			int index = Integer.parseInt(strIndex);
			// This snapshot is taken before the swap, so jarList.get(index) below still names the
			// jar that was moved, which is then set as name_to_match.
			ArrayList<Ref> jarList = new ArrayList<Ref>(arcform.getDependents());

	        if(direction == ArchiveConstants.Direction.down)
	        {
	        	// The loop only locates row index; moving down from the last row or up from row 0
	        	// leaves the order unchanged. For example, with A,B,C and index 1, down gives
	        	// A,C,B and name_to_match is B.
	        	for (int i = 0; i < count; i++) {
	        		if (i == index) {
	        			if (i != count - 1) {
	        				swapPositions(arcform,  i, i + 1);
	                    }
	        			break;
	        		}
	        	}
	        }
	        else if(direction == ArchiveConstants.Direction.up)
	        {
	        	for (int i = 0; i < count; i++) {
	        		if (i == index) {
	        			if (i != 0) {
	        				swapPositions(arcform,  i, i - 1);
	                    }
	        			break;
	        		}
	        	}
	        }
	        request.setAttribute("name_to_match", jarList.get(index).getFullName());
	        request.getSession().setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
		}
	}

	public void swapPositions(ArchiveResourceForm arcform, int index1, int index2) 
	{
		// Swaps by copying the set into a list, exchanging the two entries as freshly built refs,
		// and replacing the form's set with a new LinkedHashSet whose iteration order follows the
		// list.
		ArrayList<Ref> jarList = new ArrayList<Ref>(arcform.getDependents());
		Ref ref1 = Ref.makeRef("Archive",Ref.getNames(jarList.get(index1).getFullName()));
		Ref ref2 = Ref.makeRef("Archive",Ref.getNames(jarList.get(index2).getFullName()));
		jarList.set(index1, ref2);
		jarList.set(index2, ref1);

		
		LinkedHashSet<Ref> jarSet = new LinkedHashSet<Ref>(jarList);
		arcform.setDependents(jarSet);
	}
}

/*
 * Drives a resource browser page that lists archive resources, lets the user search them, pick one
 * and expand its classes. execute routes each request by the mapping parameter or by request
 * parameters to entry, search, details or small in-place edits of the ArchiveBrowserForm, and
 * every branch ends at the finish forward unless a sort link redirects. entry builds a fresh form
 * and stores it in the session, so later requests share that state: the full metadata list, the
 * selected resource name, the expanded class names and the method-access mode that setDetails uses
 * to pick which classes to show.
 */
package com.bea.alsb.console.resources.archive.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.resources.archive.ArchiveUIHelper;
import com.bea.alsb.console.resources.archive.forms.ArchiveBrowserForm;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class for Archive Browser
 */
public class ArchiveBrowserAction extends Action
{
	private static final String FORWARD_FINISH = "finish";

	public ArchiveBrowserAction()
	{
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form
			, HttpServletRequest request, HttpServletResponse response) 
	throws Exception
	{

		ArchiveBrowserForm resForm = (ArchiveBrowserForm)form;
	    // A sort link takes priority over every other branch: the response is redirected and null
	    // is returned so Struts renders no forward.
	    String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
	    if (sortUrl != null &&  sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            return null;
        }
		// entry and search request the same three metadata attributes, so both lists carry class
		// count, size and type.
		ArrayList<String> attrsToReturn = new ArrayList<String>();
		attrsToReturn.add("numclasses");
		attrsToReturn.add("size");
		attrsToReturn.add("type");

		if("entry".equals(mapping.getParameter()))
		{
			return entry(mapping, resForm, request, response, attrsToReturn); 
		}
		else if("summary".equals(mapping.getParameter()))
		{
	    	// The summary view only drops the current selection; the metadata and the expanded
	    	// classes stay in the form.
	    	unSetSelectedFields(resForm);
		}
		else if(request.getParameter("search") != null)
		{
			return search(mapping, resForm, request, response, attrsToReturn); 
		}
		else if(request.getParameter("srviewall") != null)
		{
	    	unSetSelectedFields(resForm);
	    	resForm.resetSearchFields();
		}
	    else if(request.getParameter("expandOrCollapse") != null)
	    {
	        // Toggles one class in the expanded list; any value other than expand, including
	        // collapse, removes it.
	        String action = request.getParameter("expandOrCollapse");
	        String className = request.getParameter("className");
	        if("expand".equals(action))
	            resForm.getExpandeList().add(className);
	        else
	            resForm.getExpandeList().remove(className);
	    }
		else
		{
			// Any request that matches none of the branches above, such as a resource being
			// picked, shows that resource's details.
			return details(mapping, resForm, request, response); 
		}
		return mapping.findForward(FORWARD_FINISH);
	}

	public ActionForward entry(ActionMapping mapping, ActionForm form
			, HttpServletRequest request, HttpServletResponse response,
			ArrayList<String> attrsToReturn)
	throws Exception
	{
		HttpSession session = request.getSession();
		ArchiveBrowserForm resForm = (ArchiveBrowserForm)form;
		// The incoming form is discarded and a new one is bound under ArchiveBrowserForm in the
		// session, so opening the browser resets earlier searches, selections and expansions.
		resForm = new ArchiveBrowserForm();
		session.setAttribute("ArchiveBrowserForm", resForm);
		String id = request.getParameter("console.support.browser.id");
		resForm.setBrowserId(id);

		List<ResourceMetadata> metadata = ArchiveHelper.getArchiveMetadata(request, null, attrsToReturn);
		resForm.setMetadataList(metadata);

		boolean isChildReqd = false;
		String isChildReqdStr = request.getParameter("childRequired");
		// A missing or non-true value leaves childRequired false; Boolean.parseBoolean accepts
		// true in any letter case.
		if( isChildReqdStr != null 
		        && Boolean.parseBoolean(isChildReqdStr) ) {
		    isChildReqd = true;
		}
		resForm.setChildRequired(isChildReqd);

		resForm.setMethodAccess(request.getParameter("archiveMethodAccess"));

		boolean isSelectMultiple = false;
		String strSelectMultiple = request.getParameter("selectMultiple");

		if(strSelectMultiple != null)
		    isSelectMultiple = Boolean.parseBoolean(strSelectMultiple);
		resForm.setSelectMultiple(isSelectMultiple);

		String isPreFiltered = request.getParameter("preFilteredRefs");
		// With prefiltering on, the list is narrowed once here, and the flag is kept so that
		// search applies the same filtering to its results.
		if ("true".equals(isPreFiltered)) {
	        metadata = ArchiveUIHelper.filterRefs(metadata, "archive_browser", request);
	        resForm.setPrefFilteredFlag(true);
	        resForm.setMetadataList(metadata);
		}

		String selectedResource = request.getParameter("selectedResource");

		if(selectedResource != null && selectedResource.trim().length() != 0)
		{
			selectedResource = selectedResource.trim();
			// A preselected name is honoured only if it equals a loaded entry's full name; with
			// bAdd false this call only checks, and setDetails fills the selected list later.
			if(setSelectedMetadataList(resForm, selectedResource, false))
		    {
				session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
				resForm.setResourcename(selectedResource);
				String selectedClassAndMethod = request.getParameter("classAndMethodName");
				if(selectedClassAndMethod != null && selectedClassAndMethod.trim().length() != 0)
				{
					String[] cam = ArchiveHelper.parseClassAndMethod(selectedClassAndMethod);
					// For example, classAndMethodName Foo:bar splits into Foo and bar; only Foo
					// goes into the expanded list, so that class is open when the details load.
					if(cam != null && selectedClassAndMethod.length() > 0)
					{
						resForm.setClassAndMethodName(selectedClassAndMethod);
						List oList = new ArrayList();
						oList.add(cam[0]);
						resForm.setExpandeList(oList);
						setDetails(resForm, request);
					}
				}
		    }
		}
		return mapping.findForward(FORWARD_FINISH);
	}

	public ActionForward search(ActionMapping mapping, ArchiveBrowserForm resForm
			, HttpServletRequest request, HttpServletResponse response,
			ArrayList<String> attrsToReturn)
	throws Exception
	{
    	// Each new search clears the selected resource name before querying.
    	unSetSelectedFields(resForm);
    	Filter filter = new Filter();
    	filter.setName(resForm.getSrname());
    	filter.setPath(resForm.getSrpath());
		try
		{
			// ArchiveHelper leaves blank name or path fields off the query, so they do not narrow
			// it.
			List<ResourceMetadata> metadata = ArchiveHelper.getArchiveMetadata(request, filter, attrsToReturn);
    		
			if(resForm.isPrefFilteredFlag()) {
				metadata = ArchiveUIHelper.filterRefs(metadata, "archive_browser", request);
			}
			resForm.setSearchMetadataList(metadata);
		}
		catch(Exception ex)
		{
			// A failed query shows an empty result list instead of an error.
			resForm.setSearchMetadataList(Collections.emptyList());
		}
		return mapping.findForward(FORWARD_FINISH);
	}

	public ActionForward details(ActionMapping mapping, ArchiveBrowserForm resForm
			, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
	    // Picking a resource resets the expansion and the chosen class and method before its
	    // summary is loaded.
	    resForm.getExpandeList().clear();
		resForm.setClassAndMethodName("");
		setDetails(resForm, request);
		return mapping.findForward(FORWARD_FINISH);
	}

	private void setDetails(ArchiveBrowserForm resForm, HttpServletRequest request)
	{
	    String resName = resForm.getResourcename();
		// The selected entry is looked up in the full metadata list, not in the search results.
		if(resName != null && resName.trim().length() > 0)
		    setSelectedMetadataList(resForm, resName, true);

		try
		{
			// Any exception from here through the class filtering is swallowed, which leaves the
			// form's classes and summary as they were.
			ArchiveSummary summary = ArchiveHelper.getArchiveSummary(resForm.getResourcename(), request);
			
			List oList = new ArrayList();
			ArchiveClassInfo classInfo = null;
	    	Collection<String> classes = summary.getClasses();
    		for(String clazz : classes)
    		{
    			classInfo = summary.getClassInfo(clazz);
        		// In javaCalloutAction mode, non-public classes are skipped before the method
        		// check; in every mode only classes that ArchiveUIHelper.hasMethods accepts for
        		// the form's method access are kept.
        		if("javaCalloutAction".equals(resForm.getMethodAccess()) 
        			&& !Modifier.isPublic(classInfo.getModifiers()))
        		{
        			continue;
        		}
    			if(ArchiveUIHelper.hasMethods(classInfo, resForm.getMethodAccess()))
    				oList.add(clazz);
    		}
			resForm.setClasses(oList);
			resForm.setArchiveSummary(summary);
		}
		catch(Exception ex)
		{
		}
	}

	private void unSetSelectedFields(ArchiveBrowserForm resForm)
	{
		//Clear the selected resource name
		resForm.setResourcename("");
	}

	/**
	 * Scans the full metadata list for the first entry whose full name equals resName and reports
	 * whether one was found; only when bAdd is true does it replace the selected list with that
	 * single entry.
	 */
	private boolean setSelectedMetadataList(ArchiveBrowserForm resForm, String resName
			, boolean bAdd)
	{
	    boolean rtnValue = false;
	    List<ResourceMetadata> oList = resForm.getMetadataList();
		for(ResourceMetadata metadata: oList)
		{
			if(metadata.getThisRef().getFullName().equals(resName))
			{
				if(bAdd)
				{
				    List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
					list.add(metadata);
					resForm.setSelectedMetadataList(list);
				}
				rtnValue = true;
				break;
			}
		}
		return rtnValue;
	}
}

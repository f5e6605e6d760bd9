/*
 * Serves a browser page that lists XSLT resource references. A non-blank sort link short-circuits
 * into a redirect. The "entry" mapping parameter builds a fresh ResourceSummaryForm from all XSLT
 * refs, the browser id and an optional preselected resource, and stores it in the session. On any
 * request, the search and view-all flags then filter by, or clear, the name and path keys on the
 * form before forwarding to "finish".
 */
package com.bea.alsb.console.resources.xslt.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class XsltsBrowserAction extends Action {
	
	private static final String FORWARD_FINISH= "finish"; 

	public ActionForward execute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
		throws Exception {
		
		HttpSession session = request.getSession();
		String param = mapping.getParameter();
		ResourceSummaryForm sForm = (ResourceSummaryForm)form;		
		String sortUrl = StrutsUtils.getReqStrValue(request,"sortLinkUrl");
		// A non-blank sortLinkUrl takes priority over every other step; returning null after the
		// redirect tells Struts not to render a forward.
		if(sortUrl!=null&&sortUrl.trim().length()>0){
			Utils.safeRedirect(request, response, sortUrl);
			return null;
		}
		// on entry a fresh form is built and stored in the session
		if("entry".equals(param)) {
			List<Ref> refs = null;
			sForm = new ResourceSummaryForm();

			String id = request.getParameter("console.support.browser.id");	

			refs = XsltHelper.getXsltRefs(request);

			sForm.setBrowserId(id);
			sForm.setRefList(refs);

			// See if you have a selected resource.
			String selectedResource = request.getParameter("selectedResource");
			if(selectedResource!=null&&selectedResource.trim().length()!=0){
				// Only a non-blank selectedResource sets this session flag, and the trimmed name
				// is kept on the form.
				session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
				sForm.setResourcename(selectedResource.trim());
			}
			session.setAttribute("XsltsBrowserForm",sForm);			
		}
		Filter filter = new Filter();
		// The search keys come from the form: the new session form on entry, otherwise the form
		// Struts bound for this request.
		if(request.getParameter("search")!=null){
			filter.setName(sForm.getSrname());
			filter.setPath(sForm.getSrpath());

			List<Ref> refs = new ArrayList<Ref>();
			try{
				refs = XsltHelper.getXsltRefs(request,filter);	
			}catch(Exception ex){
				throw ex;
			}
			sForm.setSearchRefList(refs);		
		}
		// View-all clears only the name and path keys; any search result list already on the form
		// is left as it is.
		if(request.getParameter("srviewall")!=null){
			//Clear the search keys - Name and path.
			sForm.setSrname("");
			sForm.setSrpath("");
		}

		return mapping.findForward(XsltsBrowserAction.FORWARD_FINISH);
	}
}

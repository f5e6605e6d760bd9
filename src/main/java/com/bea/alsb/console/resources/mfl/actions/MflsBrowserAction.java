/*
 * Prepares the MFL resource browser, and a non-blank sort link redirects at once. When the mapping
 * parameter is "entry", it builds a fresh ResourceSummaryForm from the browser filter's
 * references, or from all MFL references. That form is stored in the session as "MflsBrowserForm".
 * A search then fills the form's search results from its name and path fields, and "srviewall"
 * clears those fields before forwarding to "finish".
 */
package com.bea.alsb.console.resources.mfl.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.support.BrowserFilter;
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

public class MflsBrowserAction extends Action {

    private static final String FORWARD_FINISH = "finish";

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        // The mapping's configured parameter selects the entry behaviour; other values keep the
        // form Struts supplied.
        String param = mapping.getParameter();
        ResourceSummaryForm sForm = (ResourceSummaryForm) form;

        // Redirect to sort link URL if it has been explicitly set.
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        if (sortUrl != null && sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            return null;
        }

        if ("entry".equals(param)) {
            List<Ref> refs = null;
            // This replaces the Struts-supplied form, so the search and srviewall handling below
            // act on this new instance.
            sForm = new ResourceSummaryForm();

            // Use the references of the browser filter if there is one,
            // otherwise list all MFL resources.
            String id = request.getParameter("console.support.browser.id");
            BrowserFilter filter = (BrowserFilter) session.getAttribute("console.support.browserfilter");
            // Both the filter and the browser id are needed. If either is missing, or the filter
            // returns null for the id, the full MFL list is used.
            if (filter != null && id != null) {
                refs = filter.getReferences(id);
            }

            if (refs == null) {
                refs = MflHelper.getMflRefs(request);
            }

            sForm.setBrowserId(id);
            sForm.setRefList(refs);

            String selectedResource = request.getParameter("selectedResource");
            // Only a non-blank selection sets the session flag and the form's resource name, which
            // is stored trimmed.
            if (selectedResource != null && selectedResource.trim().length() != 0) {
                session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
                sForm.setResourcename(selectedResource.trim());
            }

            session.setAttribute("MflsBrowserForm", sForm);
        }
        // The filter is built on every request but used only when searching, with the form's
        // srname and srpath.
        Filter filter = new Filter();
        if (request.getParameter("search") != null) {
            filter.setName(sForm.getSrname());
            filter.setPath(sForm.getSrpath());
            List<Ref> refs = new ArrayList<Ref>();
            try {
                // A failed search is passed on to the caller as an error.
                refs = MflHelper.getMflRefs(request, filter);
            } catch (Exception ex) {
                throw ex;
            }
            sForm.setSearchRefList(refs);
        }
        // This runs after the search, so when both parameters are sent the search results stay and
        // only the name and path fields are cleared.
        if (request.getParameter("srviewall") != null) {
            sForm.setSrname("");
            sForm.setSrpath("");
        }
        return mapping.findForward(FORWARD_FINISH);
    }    
    
}

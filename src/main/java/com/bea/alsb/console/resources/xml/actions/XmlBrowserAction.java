/*
 * Serves a popup browser for choosing an XML resource, keeping its state in a ResourceSummaryForm
 * stored in the session as "XmlBrowserForm". A mapping parameter of "entry" starts a new browser:
 * it loads the metadata of all XML resources, narrows it with UIHelper.filterRefs when asked, and
 * can preselect a resource. Other mappings reuse the form that Struts supplies. A search fills a
 * second metadata list from the form's name and path, and "srviewall" clears those search fields.
 * A non-blank sort link redirects at once and skips all of this.
 */
package com.bea.alsb.console.resources.xml.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.xml.XmlHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class XmlBrowserAction extends Action {
    private final static String FORWARD_FINISH = "finish";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        HttpSession session = request.getSession();
        // The mapping's parameter tells whether this request opens the browser or acts on one
        // already open.
        String param = mapping.getParameter();
        ResourceSummaryForm sForm = (ResourceSummaryForm) form;


        // Checked first, so a sort request does no loading or searching at all.
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        if(sortUrl != null && sortUrl.trim().length()>0){
            Utils.safeRedirect(request,response,sortUrl);
            return null;
        }

        // A new form is used here rather than the submitted one, so no earlier state carries over.
        if ("entry".equals(param)) {
            sForm = new ResourceSummaryForm();

            String id = request.getParameter("console.support.browser.id");
            
            List<ResourceMetadata>  xmls = XmlHelper.getXmlMetadata(request, null);

            String isPreFiltered = request.getParameter("preFilteredRefs");
            // The flag is kept on the form so that later searches apply the same filtering.
            if ("true".equals(isPreFiltered)) {
              xmls = UIHelper.filterRefs(xmls, id, request);
              sForm.setPrefFilteredFlag(true);
            }
            sForm.setBrowserId(id);
            sForm.setMetadataList(xmls);
            
            // nullify turns the parameter into null when there is no value to use, so only a real
            // selection sets the preselect flag and the name.
            String selectedResource = Utils.nullify(request.getParameter("selectedResource"));
            if (selectedResource != null) {
            	session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
            	sForm.setResourcename(selectedResource.trim());
            }
            
            // Stored before the search step, so a search in this same request changes the stored
            // form.
            session.setAttribute("XmlBrowserForm", sForm);
        }

        Filter filter = new Filter();
        // An empty or missing name or path on the form leaves that part of the query open in
        // getXmlMetadata.
        if (request.getParameter("search") != null) {
            
            filter.setName(sForm.getSrname());
            filter.setPath(sForm.getSrpath());
            List<ResourceMetadata> xmls = new ArrayList<ResourceMetadata>();
            // Any failure leaves the search result as an empty list instead of an error page.
            try {
                xmls = XmlHelper.getXmlMetadata(request, filter);
                if (sForm.isPrefFilteredFlag()) {
                    xmls = UIHelper.filterRefs(xmls, sForm.getBrowserId(), request);
                }
            } catch (Exception ignore) {
            }
            sForm.setSearchMetadataList(xmls);
        }

        // Runs after the search, so clearing the fields does not change the results of a search in
        // the same request.
        if (request.getParameter("srviewall") != null) {
            sForm.setSrname("");
            sForm.setSrpath("");
        }

        return mapping.findForward(FORWARD_FINISH);
    }
}

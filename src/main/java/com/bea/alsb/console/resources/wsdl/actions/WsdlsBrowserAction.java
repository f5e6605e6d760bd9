/*
 * Drives a browser page for picking a WSDL resource, with the mapping parameter choosing the mode
 * and a ResourceSummaryForm carrying the list, search fields and selection. On "entry" it builds a
 * new form from the full WSDL metadata list plus request parameters (browser id, pre-filter flag,
 * definitions, child flag, preselected resource) and stores it in the session as WsdlsBrowserForm;
 * on "summary" it clears the selected name. After either, a search request fills the search list,
 * a view-all request clears the search fields, and any remaining resource name narrows the
 * selected list to its match. A non-blank sortLinkUrl skips all of this with a redirect.
 */
package com.bea.alsb.console.resources.wsdl.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WsdlsBrowserAction extends Action{
//////////////////////////////////////////////////////////////////////
    //// Constants
    //////////////////////////////////////////////////////////////////////

    private static final String FORWARD_FINISH = "finish";
    
    public WsdlsBrowserAction() {
        super();
    }
    
    public ActionForward execute(ActionMapping  mapping,
                             ActionForm     form,
                             HttpServletRequest request,
                  HttpServletResponse response)
        throws Exception {
        HttpSession session = request.getSession();
        String       param = mapping.getParameter();
        ResourceSummaryForm sForm = (ResourceSummaryForm)form;
        
        // A sort link takes priority: the response is redirected and null is returned, so Struts
        // renders no forward and none of the form handling below runs.
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        if (sortUrl !=null && sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            return null;
        }
        
        // Only the targetNamespace attribute is requested with each metadata entry, both for the
        // full list and for search results.
        Collection<String> attrsToReturn = new ArrayList<String>();
        attrsToReturn.add("targetNamespace");
        
        // Get list of wsdls from the server
        if ("entry".equals(param)) { // Branching to this page from other pages
            // The incoming form is replaced, so nothing from an earlier browse carries into a new
            // entry; the session attribute set at the end of this branch holds the new form.
            sForm = new ResourceSummaryForm();
            
            // Determining the id of the component that will be used to store
            // the name of the selected resource(ref)
            String id = request.getParameter("console.support.browser.id");
            
            // A null filter fetches every WSDL's metadata.
            List<ResourceMetadata> wsdls = WsdlRepositoryHelper
                                            .getWsdlMetadata(request, null, attrsToReturn);
            /*
             * Check if there is a pre-filtering necessary
             */
            String isPreFiltered = request.getParameter("preFilteredRefs");
            // Only the exact string "true" enables pre-filtering; the flag is kept on the form so
            // a later search repeats the same filterRefs step with the stored browser id.
            if("true".equals(isPreFiltered)) {
                wsdls = UIHelper.filterRefs(wsdls, id, request);
                sForm.setPrefFilteredFlag(true);
            }
            
            sForm.setBrowserId(id); //set the id of the calling browser component
            sForm.setMetadataList(wsdls);
            String definitions = request.getParameter("definitions_list");
            ArrayList<String> defs =  new ArrayList<String>();
            if(definitions !=null){
                // StringTokenizer treats each character of "::" as a delimiter and drops empty
                // tokens, so "a::b" and "a:b" both give [a, b]; a missing parameter leaves the
                // list empty.
                StringTokenizer tokenizer = new StringTokenizer(definitions, "::");
                while(tokenizer.hasMoreTokens()) {
                    defs.add(tokenizer.nextToken());
                }
            }
            sForm.setDefList(defs);

            boolean isChildReqd = false;
            String isChildReqdStr = request.getParameter("childRequired");
            // Boolean.parseBoolean accepts "true" in any letter case; any other value or a missing
            // parameter leaves the flag false.
            if(isChildReqdStr!=null && Boolean.parseBoolean(isChildReqdStr)){
                isChildReqd = true;
            }
            sForm.setChildRequired(isChildReqd);
            
            // Preselect the requested resource on a dynamic page
            String selectedResource = request.getParameter("selectedResource");
            if (selectedResource != null && selectedResource.trim().length() != 0) {
                selectedResource = selectedResource.trim();
                // The trimmed name must equal a full name in the metadata list just loaded; only
                // then is the page flagged for dynamic preselection and the selection copied onto
                // the form, so an unknown name is ignored without error.
                if(setSelectedMetadataList(sForm, selectedResource)) {
                    session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
                    sForm.setResourcename(selectedResource.trim());
                    sForm.setSelectedDefinition(request.getParameter("selectedDefinition"));
                    sForm.setSelectedDefinitionValue(request.getParameter("selectedDefintionValue"));
                }
            }
            
            session.setAttribute("WsdlsBrowserForm", sForm);
            
        } else if("summary".equals(param)) { // Just browsing the list
            // Removing the the resourcename from the form since it is not a dynamic
            // page.
            unSetSelectedResourcename(sForm);
        }

        // Filtering the list based on user request
        Filter filter = new Filter();
        if (request.getParameter("search") != null) {
            filter.setName(sForm.getSrname());
            filter.setPath(sForm.getSrpath());
            filter.setNamespace(sForm.getSrnamespace());
            // Any failure while fetching, such as an invalid filter, leaves this empty list in
            // place, so the page shows no results instead of an error.
            List<ResourceMetadata> wsdls = new ArrayList<ResourceMetadata>();
            try {
                wsdls = WsdlRepositoryHelper.getWsdlMetadata(request, filter, attrsToReturn);
                if(sForm.isPrefFilteredFlag()) {
                    wsdls = UIHelper.filterRefs(wsdls, sForm.getBrowserId(), request);               
                }
            } catch (Exception e) {
                // Ignore merely return the empty list, for invalid filters etc.
            }         
            sForm.setSearchMetadataList(wsdls);
            unSetSelectedResourcename(sForm);
        }
        
        // Not filtering the list, return all the records
        if (request.getParameter("srviewall") != null) {
            // Viewing all resets the three search fields to empty strings and drops the selection.
            sForm.setSrname("");
            sForm.setSrpath("");
            sForm.setSrnamespace("");
            unSetSelectedResourcename(sForm);
        }
        
		String resName = sForm.getResourcename();
		// Search, view-all and the summary mode all clear the name to empty, so this only
		// reselects when a name survived, as on the entry path with a matched preselected resource
		// and no search or view-all.
		if(resName != null && resName.trim().length() > 0) {
		    setSelectedMetadataList(sForm, resName);
		}
        return mapping.findForward(FORWARD_FINISH);
    }
    
    private void unSetSelectedResourcename(ResourceSummaryForm sForm) {
        sForm.setResourcename("");
    }
    
    /**
     * Scans the form's metadata list for the first entry whose full reference name equals resName
     * exactly, with no trimming or case folding, stores it as a one-element selected list and
     * returns true; with no match the selected list is left unchanged and false is returned.
     */
    private boolean setSelectedMetadataList(ResourceSummaryForm sForm, String resName) {
        boolean rtnValue = false;
        List<ResourceMetadata> oList = sForm.getMetadataList();
        for(ResourceMetadata metadata : oList) {
            if(metadata.getThisRef().getFullName().equals(resName)) {
                List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
                list.add(metadata);
                sForm.setSelectedMetadataList(list);
                rtnValue = true;
                break;
            }
        }   
        return rtnValue;
    }

}

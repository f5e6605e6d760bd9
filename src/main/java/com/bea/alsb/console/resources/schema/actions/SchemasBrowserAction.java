/*
 * Drives a schema-picker browser in the console. Depending on the mapping parameter, it either
 * builds a fresh ResourceSummaryForm from the request ("entry") or clears the chosen name
 * ("summary"), then applies search or view-all requests and re-resolves the chosen resource. The
 * entry path loads schema metadata with targetNamespace, optionally narrows it by browser id, and
 * stores the form in the session under "SchemasBrowserForm", so later requests can reuse its
 * metadata and prefiltering flag. setSelectedMetadataList matches a full resource name against the
 * form's metadata list and reduces the selection to that single entry.
 */
package com.bea.alsb.console.resources.schema.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.config.Ref;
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

public class SchemasBrowserAction extends Action {
    private static final String FORWARD_FINISH = "finish";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String param = mapping.getParameter();
        ResourceSummaryForm sForm = (ResourceSummaryForm) form;
        // A non-blank sortLinkUrl short-circuits everything else: the request is redirected there,
        // and null is returned so Struts performs no forward.
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        if (sortUrl != null && sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            return null;
        }

        // Only the targetNamespace attribute is requested alongside each schema's metadata, both
        // in the entry load and in the search below.
        Collection<String> attrsToReturn = new ArrayList<String>();
        attrsToReturn.add("targetNamespace");

        if ("entry".equals(param)) {
            List<Ref> refs = null;
            // The entry path discards the incoming form and starts from an empty one, so earlier
            // search criteria and selections do not carry over.
            sForm = new ResourceSummaryForm();
            String id = request.getParameter("console.support.browser.id");
            String isPreFiltered = request.getParameter("preFilteredRefs");
            List<ResourceMetadata> schemas = SchemaRepositoryHelper.getSchemaMetadata(request, null, attrsToReturn);
            // Prefiltering narrows the list by browser id, and the flag is kept so that later
            // searches on this form are narrowed the same way.
            if ("true".equals(isPreFiltered)) {
                schemas = UIHelper.filterRefs(schemas, id, request);
                sForm.setPrefFilteredFlag(true);

            }
            sForm.setBrowserId(id);
            sForm.setMetadataList(schemas);
            String definitions = request.getParameter("definitions_list");
            java.util.ArrayList<String> defs = new ArrayList<String>();
            if (definitions != null) {
                // StringTokenizer treats each ':' as a delimiter and drops empty tokens, so both
                // "a::b" and "a:b" yield [a, b]; a missing parameter leaves an empty list.
                StringTokenizer tokenizer = new StringTokenizer(definitions, "::");
                while (tokenizer.hasMoreTokens()) {
                    defs.add(tokenizer.nextToken());
                }
            }
            sForm.setDefList(defs);

            boolean isChildReqd = false;
            String isChildReqdStr = request.getParameter("childRequired");
            // Only a value that Boolean.parseBoolean accepts as true, ignoring case, marks a child
            // as required; any other text or a missing parameter leaves it false.
            if (isChildReqdStr != null && Boolean.parseBoolean(isChildReqdStr)) {
                isChildReqd = true;
            }
            sForm.setChildRequired(isChildReqd);

            String selectedResource = request.getParameter("selectedResource");
            if (selectedResource != null && selectedResource.trim().length() != 0) {
                selectedResource = selectedResource.trim();
                // Preselection happens only when the trimmed name matches a loaded schema's full
                // name; otherwise the session flag and the selected-definition fields stay unset.
                if (setSelectedMetadataList(sForm, selectedResource)) {
                    session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
                    sForm.setResourcename(selectedResource);
                    sForm.setSelectedDefinition(request.getParameter("selectedDefinition"));
                    sForm.setSelectedDefinitionValue(request.getParameter("selectedDefintionValue"));
                }
            }
            session.setAttribute("SchemasBrowserForm", sForm);
        } else if ("summary".equals(param)) {
            unSetSelectedResourcename(sForm);
        }


        Filter filter = new Filter();
        // Search criteria come from the form's own fields, and the result is held apart from the
        // full metadata list; the chosen name is then cleared.
        if (request.getParameter("search") != null) {
            filter.setName(sForm.getSrname());
            filter.setPath(sForm.getSrpath());
            filter.setNamespace(sForm.getSrnamespace());
            List<ResourceMetadata> schemas = new ArrayList<ResourceMetadata>();
            // If the lookup or the filtering throws, the exception is passed on to Struts.
            try {
                schemas = SchemaRepositoryHelper.getSchemaMetadata(request, filter, attrsToReturn);
                if (sForm.isPrefFilteredFlag()) {
                    schemas = UIHelper.filterRefs(schemas, sForm.getBrowserId(), request);
                }
            } catch (Exception ex) {
                throw ex;
            }
            sForm.setSearchMetadataList(schemas);
            unSetSelectedResourcename(sForm);

        }

        // View-all blanks the three search fields and the chosen name; it does not reload any
        // metadata.
        if (request.getParameter("srviewall") != null) {
            sForm.setSrname("");
            sForm.setSrpath("");
            sForm.setSrnamespace("");
            unSetSelectedResourcename(sForm);
        }

        // Whatever name survives the steps above is matched again, so the selected list reflects
        // it; a blank name leaves the previous selection in place.
        String resName = sForm.getResourcename();
        if (resName != null && resName.trim().length() > 0) {
            setSelectedMetadataList(sForm, resName);
        }
        return mapping.findForward(FORWARD_FINISH);

    }

    //Unsetting the resourcename after search
    private void unSetSelectedResourcename(ResourceSummaryForm sForm) {
        sForm.setResourcename("");
    }

    /**
     * Scans the metadata list in order and stops at the first full-name match, replacing the
     * selected list with just that entry; if nothing matches, it returns false and changes
     * nothing.
     */
    private boolean setSelectedMetadataList(ResourceSummaryForm sForm, String resName) {
        boolean rtnValue = false;
        List<ResourceMetadata> oList = sForm.getMetadataList();
        for (ResourceMetadata metadata : oList) {
            if (!metadata.getThisRef().getFullName().equals(resName)) continue;
            List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
            list.add(metadata);
            sForm.setSelectedMetadataList(list);
            rtnValue = true;
            break;
        }
        return rtnValue;
    }
}

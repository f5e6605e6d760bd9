package com.bea.alsb.console.resources.jca.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.jca.JcaRepositoryHelper;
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

/**
 * Popup browser for picking JCA resources. The mapping parameter "entry" marks the first opening
 * of the popup.
 */
public class JcasBrowserAction extends Action {

  private static final String FORWARD_FINISH = "finish";

  public ActionForward execute (ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response)
    throws Exception {

    HttpSession session = request.getSession();
    String param = mapping.getParameter();

    ResourceSummaryForm sForm = (ResourceSummaryForm)form;

    String sortUrl = StrutsUtils.getReqStrValue (request, "sortLinkUrl");
    if(sortUrl != null && sortUrl.trim().length()>0) {
      // A sort link redirects immediately and skips everything else.
      Utils.safeRedirect(request, response, sortUrl);
      return null;
    }

    // On entry a fresh form replaces the one Struts supplied. It is stored in the session so later
    // search requests work on it.
    if ("entry".equals(param)) {
      // create a new form to hold 'find' info in popup
      sForm = new ResourceSummaryForm();

      // browser id query param
      String id = request.getParameter("console.support.browser.id");
      
      List<ResourceMetadata> jcas = JcaRepositoryHelper.getJcaMetadatas(null,request);

      // callers may present this display with pre-filtered choices (ie only
      // resources they can select) based on this 'preFilteredRefs' param
      String isPreFiltered = request.getParameter("preFilteredRefs");
      if("true".equals(isPreFiltered)){
        // Only resources selectable for this browser id are kept. The flag makes later searches
        // apply the same restriction.
        jcas = UIHelper.filterRefs(jcas, id, request);
        sForm.setPrefFilteredFlag(true);
      }

      sForm.setBrowserId(id);
      sForm.setMetadataList(jcas);

      String selectedResource = Utils.nullify(request.getParameter("selectedResource"));
      if (selectedResource != null) {
        // Session marker paired with the preselected resource name.
        session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
        sForm.setResourcename(selectedResource.trim());
      }

      session.setAttribute ("JcasBrowserForm", sForm);
    }

    Filter filter = new Filter();

    // On requests other than entry, sForm is the Struts-supplied form holding the search fields.
    if (request.getParameter("search") != null) {
      // User has hit 'filter' button for popup
      filter.setName(sForm.getSrname());
      filter.setPath(sForm.getSrpath());

      List<ResourceMetadata> jcas = new ArrayList<ResourceMetadata>();

      try {
        jcas = JcaRepositoryHelper.getJcaMetadatas(filter, request);

        // restrict results to selectable refs when pre-filtered
        if(sForm.isPrefFilteredFlag()){
          jcas = UIHelper.filterRefs(jcas, sForm.getBrowserId(), request);
        }
      } catch (Exception ex) {
        // search failures are reported instead of showing an empty result list
        throw ex;
      }
      // Only reached when the search succeeded.
      sForm.setSearchMetadataList(jcas);
    }

    // User has hit 'View All' for popup
    if (request.getParameter("srviewall") != null) {
      // Runs after any search, so a search in the same request still used the old values.
      sForm.setSrname("");
      sForm.setSrpath("");
    }

    return mapping.findForward(FORWARD_FINISH);
  }
}

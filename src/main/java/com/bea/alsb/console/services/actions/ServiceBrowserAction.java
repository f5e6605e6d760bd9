/*
 * Backs a service browser page that lists proxy and business services and searches among them. Its
 * ResourceSummaryForm is kept in the session. When the mapping parameter is "entry", a fresh form
 * is built, the service type is fixed from the request (1 proxy, 2 business, 0 both), and the list
 * is filled from a session BrowserFilter or from queries. Any request may then run a search by
 * name and path or reset the search fields. Every path except a sort redirect ends at the "finish"
 * forward.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.query.BusinessServiceQuery;
import com.bea.wli.sb.management.query.ProxyServiceQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ServiceBrowserAction extends Action {

  private static final String FORWARD_FINISH = "finish";

  public ServiceBrowserAction( )     {}

  @SuppressWarnings("unchecked")
  public ActionForward execute(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HttpSession session = request.getSession();
    String param = mapping.getParameter();
    // On requests other than entry this is the form Struts supplies; the entry branch replaces it
    // with a new one, stored in the session as ServiceBrowserForm.
    ResourceSummaryForm sForm = (ResourceSummaryForm)form;

//  a sort link request is redirected to its target url
    String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
    if(sortUrl != null && sortUrl.trim().length() > 0){
      Utils.safeRedirect(request, response, sortUrl);
      return null;
    }

    if ("entry".equals(param)) {
      List<Ref> refs = null;
      sForm = new ResourceSummaryForm( );
      // The type stays 0 when neither parameter names a kind, and then both proxy and business
      // services are listed.
      int serviceType = 0;

      if("true".equals(request.getParameter("proxyService")) ||
          "ProxyService".equals(request.getParameter("resourceTypeId"))) {
        serviceType = 1;
      } else if("false".equals(request
          .getParameter("proxyService")) ||
          "BusinessService".equals(request.getParameter("resourceTypeId"))) {
        serviceType = 2;
      }

      String isOnewayReqd = request.getParameter("console.support.browser.isOnewaySvcReqd.filter");
      // Only an explicit "false" turns off the one-way requirement; any other value keeps the
      // form's default.
      if("false".equals(isOnewayReqd)){
        sForm.setOneWayServiceReqd(false);
      }

      //get referencelist
      String id = request
          .getParameter("console.support.browser.id");
      BrowserFilter filter = (BrowserFilter) session
          .getAttribute("console.support.browserfilter");
      if (filter != null) {
        // A session browser filter may supply the list for this browser id; a null result falls
        // back to the queries below.
        refs = filter.getReferences(id);
      }

      if (refs == null) {
        ProxyServiceQuery pq = new ProxyServiceQuery();
        BusinessServiceQuery bq = new BusinessServiceQuery();

        // treat isOneWayServiceReqd flag as a filter
        if(!sForm.isOneWayServiceReqd()){
          pq.setPurelyOneWayService(sForm.isOneWayServiceReqd());
          bq.setPurelyOneWayService(sForm.isOneWayServiceReqd());
        }

        // The prepared queries apply only in the both-types branch; proxy-only and business-only
        // lists come from ServiceHelper without the one-way setting.
        if (serviceType == 1) {
          refs = ServiceHelper.getProxyServiceRefs(null, null, request);
        } else if (serviceType == 2) {
          refs = ServiceHelper.getExternalServiceRefs(null, null, request);
        } else {
          String sessionId = JMXHelper.getSessionForCurrentUser();
          List<Ref> prefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(pq);
          List<Ref> brefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(bq);
          // Proxy and business refs from the same JMX session are merged and sorted by Ref's
          // natural order, so they read as one list.
          refs = new ArrayList(prefs.size() + brefs.size());
          refs.addAll(prefs);
          refs.addAll(brefs);
          Collections.sort( refs );
        }
      }
      sForm.setRefList(refs);
      sForm.setBrowserId(id);
      sForm.setServiceType(serviceType);

      // If 'selectedResource' value is passed here then flag it in the
      // session and set it on the form so the page can preselect it.
      String  selectedResource = request.getParameter("selectedResource");
      if(selectedResource != null && selectedResource.trim().length() != 0){
        session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
        sForm.setResourcename(selectedResource);
      }

      session.setAttribute("ServiceBrowserForm", sForm);
    }

    if (request.getParameter("search") != null ) {
      String searchName = sForm.getSrname();
      String searchPath = sForm.getSrpath();
      List<Ref> refs = new ArrayList<Ref>();

      try
      {
        if(sForm.getServiceType() == 1) {
          refs = ServiceHelper.getProxyServiceRefs(searchName, searchPath, request);
        }
        else if(sForm.getServiceType() == 2) {
          refs = ServiceHelper.getExternalServiceRefs(searchName, searchPath, request);
        }
        else {
          ProxyServiceQuery pq = new ProxyServiceQuery();
          BusinessServiceQuery bq = new BusinessServiceQuery();

          // A blank name or path leaves that criterion unset on both queries.
          if (searchName != null && searchName.trim().length() != 0) {
            pq.setLocalName(searchName);
            bq.setLocalName(searchName);
          }
          if (searchPath != null && searchPath.trim().length() != 0) {
            pq.setPath(searchPath);
            bq.setPath(searchPath);
          }

          // treat isOneWayServiceReqd flag as a filter
          if(!sForm.isOneWayServiceReqd()) {
            pq.setPurelyOneWayService(sForm.isOneWayServiceReqd());
            bq.setPurelyOneWayService(sForm.isOneWayServiceReqd());
          }

          String sessionId = JMXHelper.getSessionForCurrentUser();
          List<Ref> prefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(pq);
          List<Ref> brefs = JMXHelper.getConfigMBean(sessionId, request).getRefs(bq);
          refs = new ArrayList(prefs.size() + brefs.size());
          refs.addAll(prefs);
          refs.addAll(brefs);
          Collections.sort( refs );
        }
      }
      catch(Exception ex) {
        throw ex;
      }

      sForm.setSearchRefList( refs );
    }

    // View-all runs after any search in the same request and resets the form's search fields.
    if (request.getParameter("srviewall") != null)
    {
      sForm.resetSearchFields();
    }

    return mapping.findForward(FORWARD_FINISH);
  }
}

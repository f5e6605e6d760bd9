/*
 * Struts action behind the proxy server browser list. On the entry mapping it builds a fresh
 * ResourceSummaryForm whose reference list comes from a session BrowserFilter when one answers for
 * the browser id, else from all proxy servers, and stores that form in the session. On any mapping
 * it then runs a name search when search is sent, or clears the search name when srviewall is
 * sent, and forwards to finish. A non-blank sortLinkUrl parameter short-circuits all of this with
 * a redirect.
 */
package com.bea.alsb.console.proxyserver.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.wli.config.Ref;

import java.io.IOException;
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
 * Browse proxy servers.
 */
public final class ProxyServersBrowserAction extends Action
{
  private static final String FORWARD_FINISH = "finish";


  /**
   * Process the specified HTTP request, and create the corresponding HTTP
   * response (or forward to another web component that will create it).
   * Return an <code>ActionForward</code> instance describing where and how
   * control should be forwarded, or <code>null</code> if the response has
   * already been completed.
   */
  public ActionForward execute(ActionMapping actionMapping,
                               ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response)
                        throws IOException
  {
    HttpSession session = request.getSession();
    String param=actionMapping.getParameter();
    ResourceSummaryForm updform=(ResourceSummaryForm)actionForm; 
    String sortUrl=StrutsUtils.getReqStrValue(request, "sortLinkUrl");
    // A blank or whitespace-only sortLinkUrl is ignored; otherwise the response is a redirect and
    // null tells Struts not to forward.
    if (sortUrl!=null && sortUrl.trim().length()>0)
	{
		Utils.safeRedirect(request, response, sortUrl);
		return null;
	}
    if ("entry".equals(param))
    {
      List<Ref> refs=null;
      
      // Replaces the submitted form, so on entry the search below runs against this new form's
      // srname.
      updform=new ResourceSummaryForm();
      String id = request.getParameter("console.support.browser.id");
      BrowserFilter filter=(BrowserFilter) session.getAttribute("console.support.browserfilter");
      if (filter!=null && id!=null)
          refs=filter.getReferences(id);
      // Falls back to every proxy server when no filter is in the session, no id was sent, or the
      // filter returned null for that id.
      if (refs==null)
          refs=ProxyServerHelper.getProxyServers(request);
      updform.setBrowserId(id);
      updform.setRefList(refs);
      String selectedResource = request.getParameter("selectedResource");
      if(selectedResource != null && selectedResource.trim().length() != 0) {
        session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
        // Trimmed name of the resource to preselect; a blank selectedResource sets neither this
        // nor the session flag.
        updform.setResourcename(selectedResource.trim());
      }
      session.setAttribute("ProxyServersBrowserForm",updform);
    }

    Filter filter=new Filter();
    if (request.getParameter("search")!=null)
    {
      // Only the name criterion is set on the filter, taken from the form's srname field.
      filter.setName(updform.getSrname());
      List<Ref> refs=new ArrayList<Ref>();
      try
      {
        refs=ProxyServerHelper.getProxyServers(request, filter);
      }
      catch (Exception e)
      {
      }
      updform.setSearchRefList(refs);
    }
    if (request.getParameter("srviewall")!=null)
    {
        // Clears the name search field only; the search result list set by an earlier search is
        // left as it is.
        updform.setSrname("");
    }
      
    return actionMapping.findForward(FORWARD_FINISH);
  }

}

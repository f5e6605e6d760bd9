/*
 * Prepares the all-service authorization policies view by deciding what search filter, if any, the
 * session holds for it. When the request carries a "search" parameter, a Filter is built from the
 * trimmed "srname" and "srpath" parameters and stored in the session under OBJECT_SEARCH_FILTER.
 * Otherwise any stored filter is removed through Utils. Both paths forward to "success". The
 * private helper lists proxy service refs from the config MBean in sorted order.
 */
package com.bea.alsb.console.authorization.actions;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.management.query.ServiceQuery;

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

public class ViewAllServiceAtzPoliciesAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception {
        HttpSession session = request.getSession();

        // create a new filter
        Filter filter = new Filter();

        // Only the presence of "search" matters; its value is never read, so "search=" with an
        // empty value still counts as a search.
        if (request.getParameter("search") != null) {
            // this is a search request by name and/or path

            filter.setName(request.getParameter("srname") != null ?
                            request.getParameter("srname").trim() : null);

            filter.setPath(request.getParameter("srpath") != null ?
                            request.getParameter("srpath").trim() : null);

            // The filter goes in the session rather than the request, so it is still there on
            // later requests until the else branch removes it.
            session.setAttribute("OBJECT_SEARCH_FILTER", filter);
        } else {
            Utils.removeObjectSearchFilter(request);
        }
        return mapping.findForward("success");
    }

    /**
     * The refs are copied into a new ArrayList before sorting, so Collections.sort reorders only
     * this copy and not the list that getRefs returned.
     */
    private static List<Ref> getServiceRefs(HttpServletRequest request) throws Exception {
        ServiceQuery q = new ProxyServiceQuery();
        ConfigMBean cm = JMXHelper.getConfigMBean(null, request);
        List<Ref> refs = cm.getRefs(q);
        List<Ref> result = new ArrayList<Ref>(refs);
        Collections.sort(result);
        return result;
    }
}

/*
 * Passes the "editing" and "namespace" request parameters through as request attributes, so the
 * forwarded "success" view can read them. A missing parameter becomes a null attribute value.
 */
package com.bea.alsb.console.xquery.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NamespaceConfirmationAction extends Action
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionform,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    String editing = request.getParameter("editing");
    request.setAttribute("editing", editing);

    String namespace = request.getParameter("namespace");
    request.setAttribute("namespace", namespace);

    return mapping.findForward("success");
  }
}

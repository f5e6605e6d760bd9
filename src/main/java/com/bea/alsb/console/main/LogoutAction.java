/*
 * Logs the user out through Utils.logOut and returns no forward, which tells Struts the response
 * is already handled.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogoutAction extends Action {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

    Utils.logOut(request, response);
    return null;
  }
}

/*
 * Opens the purge form: records the parent page's return information with ReturnLocation, then
 * forwards to "success".
 */
package com.bea.alsb.console.changemgmt.actions;

import com.bea.alsb.console.common.support.ReturnLocation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewPurgeFormAction extends Action {

  public static final String FORWARD_SUCCESS = "success";


  public ActionForward execute(ActionMapping mapping, ActionForm actionForm,
                               HttpServletRequest request,
                               HttpServletResponse response)
          throws Exception
  {

    // The return info is pushed before forwarding, so the purge page can later go back to the page
    // it was opened from.
    ReturnLocation.pushParentReturnInfo(request);
    return mapping.findForward(FORWARD_SUCCESS);
  }


}

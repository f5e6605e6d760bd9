/*
 * Blocks the request while a modal popup is open: it marks the popup as in progress in the
 * session, then checks the session about once a second. It writes "yes" and clears both flags once
 * another request on the same session removes the "popupInProgress" attribute or sets
 * "closepopup".
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ModalPopupCallbackServlet extends BaseUtilityServlet {

	@Override
	protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException 
	{
		HttpSession session = request.getSession();
		session.setAttribute("popupInProgress","true");
		// Poll the session once a second until the popup is closed or its flag is cleared
		while(true)
		{
			// Both exit conditions remove both attributes so the next popup starts from a clean
			// state.
			if(session.getAttribute("popupInProgress")==null)
			{
				response.getOutputStream().print("yes");
				session.removeAttribute("closepopup");
				session.removeAttribute("popupInProgress");
				break;
			}
			else if(session.getAttribute("closepopup")!=null)
			{
				response.getOutputStream().print("yes");
				session.removeAttribute("closepopup");
				session.removeAttribute("popupInProgress");
				break;
			}
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				Utils.debug(e);
				// An interrupted sleep ends the loop without writing any response body.
				break;
			}
		}
	}
}

/*
 * Console action servlet that records, on each GET or POST, whether a modal popup is in progress
 * and then hands the request to the base servlet. It also registers the console's command IDs:
 * three general actions directly, then those from Actions, ConsoleConstants and DashboardActions.
 */
package com.bea.alsb.console.common.base;

import com.bea.alsb.console.common.module.Actions;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.DashboardActions;
import com.bea.alsb.console.oam.dashboard.util.ConsoleConstants;
import com.bea.console.internal.ConsoleActionServlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SBConsoleActionServlet extends ConsoleActionServlet {

    public void init() throws ServletException {
        super.init();
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // The flag is updated before the base servlet runs, so it is current for everything
        // processed in this request.
        setModalPopupInProgess(request);
        super.doGet(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        setModalPopupInProgess(request);
        super.doPost(request, response);
    }
    
    /**
     * The flag stays in the HTTP session only while requests keep sending a "popupInProgress"
     * parameter, whatever its value; the first request without that parameter removes the flag.
     */
    private void setModalPopupInProgess(HttpServletRequest request) throws IOException {
        HttpSession session = request.getSession();
        if (request.getParameter("popupInProgress")!=null) {
            session.setAttribute("popupInProgress", "true");
        }
        else {
            session.removeAttribute("popupInProgress");
        }
    }


    /**
     * Every action path must be registered here, because SBConsoleRequestProcessor treats a path
     * with no CommandId as not authorized.
     */
    public void initCommands() {
        // constructing a CommandId registers it
        new CommandId(null, "/begin", AuthorizationConstants.VIEW_CONSOLE);
        new CommandId(null, "/returnFromNested", AuthorizationConstants.VIEW_CONSOLE);
        // the pages' Back buttons (ReturnLocation's BackToParent.do)
        new CommandId(null, "/BackToParent", AuthorizationConstants.VIEW_CONSOLE);
        Actions.initCommands();
        ConsoleConstants.initCommands();

        DashboardActions.initCommands();

    }
}

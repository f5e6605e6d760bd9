// Stand-in for the server administration console framework (com.bea.console.internal): the console's
// action servlet: the Struts action servlet that also runs page flows.
package com.bea.console.internal;

import org.apache.beehive.netui.pageflow.PageFlowActionServlet;

public class ConsoleActionServlet extends PageFlowActionServlet {
    private static final long serialVersionUID = 1L;
}

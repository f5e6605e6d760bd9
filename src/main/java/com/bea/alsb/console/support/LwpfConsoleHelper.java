/*
 * Static helpers for console request handling. One helper turns a message flow component left in
 * the session into a one-time status message on the request. The other two read request
 * parameters, guarding against null or empty parameter names.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.console.common.support.StatusMessage;

import javax.servlet.http.HttpServletRequest;

import oracle.sb.tooling.console.editor.MessageFlowComponent;

public class LwpfConsoleHelper {
    public static final String ACCESS_CONTROL_EDITOR_PORTAL = "/acl_editor.portal";

    public static StatusMessage setStatusMsgFromConflicts(HttpServletRequest request) {
        StatusMessage statusMsg = null;
        Object obj = request.getSession().getAttribute("MESSAGE_FLOW_COMPONENT_EDITOR_CONTEXT");
        if (obj != null) {
            MessageFlowComponent comp = (MessageFlowComponent) obj;
            // A component whose severity reports valid becomes a Warning; any other severity
            // becomes an Error.
            StatusMessage.StatusCode statusCode = comp.getSeverity().isValidSeverity() ? StatusMessage.StatusCode.Warning : StatusMessage.StatusCode.Error;
            statusMsg = new StatusMessage(statusCode, comp.getMessage());
            request.setAttribute("statusmessage", statusMsg);
            // Removing the attribute means the message appears once; a second call finds nothing
            // and returns null.
            request.getSession().removeAttribute("MESSAGE_FLOW_COMPONENT_EDITOR_CONTEXT");
        }
        return statusMsg;
    }

    public static String getReqStrValue(HttpServletRequest request, String paramId) {
        if (paramId == null || paramId.length() == 0) {
            return null;
        }
        return request.getParameter(paramId);
    }

    public static int getReqIntValue(HttpServletRequest request, String paramId, int defvalue) {
        if (paramId == null || paramId.length() == 0) {
            return defvalue;
        }
        try {
            // A missing parameter gives null, which parseInt rejects with NumberFormatException,
            // so absent and unparseable values both yield defvalue; "42" gives 42, "abc" gives
            // defvalue.
            return Integer.parseInt(request.getParameter(paramId));
        } catch (NumberFormatException e) {
            return defvalue;
        }
    }
}

/*
 * Saves the logging and tracing settings of the flow held in the session attribute "object".
 * Cancel redirects back, and reset forwards to "stay" without changing anything. Otherwise the
 * request's checkbox and level parameters are written into the entry's operations element, which
 * is created if missing, and that element is sent to the repository. A not-found result redirects
 * to the origin with a session message; success and all other errors stay on the page with a
 * request message.
 */
package com.bea.alsb.console.resources.flow.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.flow.resources.FlowRefs;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.LogLevels;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditFlowOpSettingsAction extends Action
{
	private static final String FORWARD_STAY = "stay";
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
							     HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
	    StatusMessage status = null;
		// if the user clicks Cancel, redirect to return url page
	    if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
	    }
	    if (request.getParameter("submit_reset") != null) {
	    	return mapping.findForward(FORWARD_STAY);
	    }

	    final HttpSession session = request.getSession();
	    final ResourceObject resObj  = (ResourceObject)session.getAttribute( "object" );
	    final FlowEntryDocument entryDoc = (FlowEntryDocument)resObj.getEntry();
	    
        final String localname = resObj.getName();
        final Ref ref = FlowRefs.makeFlowRef( resObj.getFullName() );
        boolean bMoveToOrigin = false;
        
        try {
        	FlowEntryDocument.FlowEntry entry = entryDoc.getFlowEntry();
        	OperationsType opType = entry.getOperations();
        	// Creates the operations element when it is absent, so the settings have somewhere to
        	// go.
        	if (opType == null) {
        		opType = entry.addNewOperations();
        	}
        	// The session's entry document is changed in place before the repository update. The
        	// session copy therefore shows the new settings even when the update then fails.
        	setOperationSettings(opType, request);
        	
        	FlowRepositoryHelper.updateFlowOperation(ref, opType, request);
        	String msg = FlowConsoleMsgsText.TEXT_FLOW_UPDATE_SUCCESS.get(request, Utils.encodeHTML(localname));
        	status = new StatusMessage(StatusMessage.StatusCode.Success, msg);
        } catch(NotFoundException e) {
            status = new StatusMessage(StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get(request, Utils.encodeHTML(localname)));
            bMoveToOrigin = true;
        } catch(Exception e) {
            status = new StatusMessage(StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_RES_UPDATE_ERROR.get(request, e.getMessage()));
        }        	
        
        // Only a vanished flow leaves the page. Success and other errors redisplay the settings
        // page through "stay".
        if (bMoveToOrigin) {
           	request.getSession().setAttribute("statusmessage", status);
            ReturnLocation.popRedirect(request, response);
            return null;
        } else {
        	request.setAttribute("statusmessage", status);
        	return mapping.findForward(FORWARD_STAY);
        }
	}

	private void setOperationSettings(final OperationsType opType, final HttpServletRequest request) {
        if (opType != null) {
	    	updateLogging(opType, request);
	    	updateTracing(opType, request);
        }
	}
	
	/**
	 * An absent or empty enable_tracing (an unchecked box) clears tracing only if the flag is
	 * already set, so an unset flag stays unset instead of being written as false. Any non-empty
	 * value enables tracing.
	 */
	private void updateTracing(final OperationsType opType, final HttpServletRequest request) {
		final String bTracing = Utils.nullify( request.getParameter( "enable_tracing" ));
    	if (bTracing == null) {
    		if (opType.isSetTracingEnabled()) {
    			opType.setTracingEnabled(false);
    		}
    	} else {
    		opType.setTracingEnabled(true);
    	}
	}
	
	private void updateLogging(final OperationsType opType, final HttpServletRequest request) {
    	OperationsType.Logging logging = opType.getLogging();
    	if (logging == null) {
    		logging = opType.addNewLogging(); 
    	}

    	// Same checkbox rule as tracing, except that the enabled flag is always written, either
    	// true or false.
    	final String bLogging = Utils.nullify(request.getParameter("enable_logging"));
    	if (bLogging == null) {
    		logging.setIsEnabled(false);
    	} else {
    		logging.setIsEnabled(true);
    	}
    	
    	// serviceLogLevel must be present. If it is missing, toLowerCase throws, and execute
    	// reports this as an update error. The value is lower-cased before the enum lookup.
    	final String bLevel = Utils.nullify(request.getParameter("serviceLogLevel"));
    	logging.setLevel(LogLevels.Enum.forString(bLevel.toLowerCase()));
	}
}

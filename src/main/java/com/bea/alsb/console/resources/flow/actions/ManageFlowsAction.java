/*
 * Entry point for the flow management buttons. It pushes the current page as the return location,
 * then checks the request parameters view, add and edit in that order; the first one present wins,
 * and none at all redirects straight back. Add seeds a new empty flow document with default
 * operational settings, and edit loads the stored entry. Both place a ResourceObject in the
 * session attribute "object", which EditFlowAction and EditFlowOpSettingsAction read later.
 */
package com.bea.alsb.console.resources.flow.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.flow.FlowRepositoryHelper;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.flow.resources.FlowRefs;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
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

public class ManageFlowsAction extends Action
{
	private static final String FORWARD_ADD = "add";
	private static final String FORWARD_VIEW = "view";
	private static final String FORWARD_EDIT = "edit";
	
	/**
	 * {@inheritDoc}
	 */
	public ActionForward execute(ActionMapping mapping,
		ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
	    // push the current page location on the stack so we can
        // return to the page from which the user navigated from
        // when the user clicks 'Cancel'
        ReturnLocation.pushParentReturnInfo( request );

        // handle View All
        if( request.getParameter("view") != null ) {
            return view( mapping );
        }

        // handle add
		if( request.getParameter("add") != null ) {
            return add(mapping, request);
		}

        // handle 'edit' button click
		if( request.getParameter("edit") != null ) {
            return edit(mapping, request, response);
		}
        // No recognized button was pressed, so the location just pushed is popped and the user is
        // sent back.
        ReturnLocation.popRedirect(request, response);
		return null;
	}
	
    private ActionForward add( ActionMapping mapping, HttpServletRequest request) {
        final HttpSession session = request.getSession();
        // Drops any leftover "edit" session attribute before the add form is shown.
        session.removeAttribute( "edit" );        
        final String parentLocation = request.getParameter( "parentLocation" );
 		final FlowEntryDocument entryDoc = FlowEntryDocument.Factory.newInstance();
		final FlowEntryDocument.FlowEntry entry = entryDoc.addNewFlowEntry();
		// A new flow starts with empty flow content and, next, operations set to logging enabled
		// at DEBUG.
		entry.setFlow("");
		final OperationsType opType = entry.addNewOperations();
		FlowUIHelper.setOperationalDefaults(opType);
        // true marks the object as new, which sends EditFlowAction to createEntry. The parent
        // location serves as the path, and no name is set yet.
        ResourceObject resObj = new ResourceObject(true, parentLocation, null, entryDoc);
        session.setAttribute( "object", resObj);
        return mapping.findForward(FORWARD_ADD);
	}
	
    /**
     * handle 'edit' button click
     */
    private ActionForward edit( ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
    throws Exception
    {
    	StatusMessage status = null;
        final String resname = request.getParameter( "resourcename" );

        final HttpSession session = request.getSession();
        
        String localName = "";
        try {
            // The local name is taken first so that the not-found message can name the flow. If
            // this call throws, the name stays empty.
            localName = Ref.getLocalNamePart(resname);
        	final FlowEntryDocument entryDoc = FlowRepositoryHelper.getEntry(FlowRefs.makeFlowRef(resname), request);
    	    // false marks an existing flow, so a later save updates it instead of creating it.
    	    final ResourceObject resObj = new ResourceObject( false, resname, entryDoc);
    	    session.setAttribute( "object", resObj);
            return mapping.findForward(FORWARD_EDIT);
        } catch( NotFoundException e ) {
            status = new StatusMessage( StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_UPDATE_RESOURCE_NOT_FOUND.get( request, Utils.encodeHTML(localName) ) );
        } catch( Exception e ) {
            status = new StatusMessage( StatusMessage.StatusCode.Error, FlowUIConstants.TEXT_UNEXPECTED_ERROR.get( request ) );
        }

        // Error messages go in the session because a redirect follows.
        session.setAttribute( "statusmessage", status);
        ReturnLocation.popRedirect(request, response);
        
        return null;
    }
    
    /**
     * Handles go-to-view-all portlet
     */
    private ActionForward view( ActionMapping mapping ) {
        return mapping.findForward(FORWARD_VIEW);
    }
}

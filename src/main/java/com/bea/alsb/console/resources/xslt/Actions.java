/*
 * Declares the command identifiers for the XSLT pages. Each CommandId pairs the XSLT main group
 * with an action path and the authorization constant checked for it. Viewing, browsing and paging
 * commands use VIEW_XSLT. The four that also pass true (manage, both edit steps and reference
 * editing) use EDIT_XSLT.
 */
package com.bea.alsb.console.resources.xslt;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Metadata about Actions exposed by Xslt page flow
 */
public interface Actions extends com.bea.alsb.console.resources.Constants
{
    CommandId ACTION_VIEW_ALL = 
        new CommandId(Group.RES_XSLT_MAIN, "/ViewAllXsltTransforms", AuthorizationConstants.VIEW_XSLT);
    
    /**
     * Variant of the view-all list used for paging or sorting it.
     */
    CommandId ACTION_VIEW_ALL_PG_OR_SORT = 
    	new CommandId(Group.RES_XSLT_MAIN, "/ViewAllXsltTransformsPgOrSort", AuthorizationConstants.VIEW_XSLT);

    CommandId ACTION_VIEW_RESOURCE = 
        new CommandId(Group.RES_XSLT_MAIN, "/ViewXsltTransform", AuthorizationConstants.VIEW_XSLT);

    CommandId ACTION_MANAGE_RESOURCE = 
        new CommandId(Group.RES_XSLT_MAIN, "/ManageXsltTransform", true, AuthorizationConstants.EDIT_XSLT);

    /**
     * Editing is split across two paths, Step1 and then Step2, which share the same authorization.
     */
    CommandId ACTION_EDIT_RESOURCE_STEP1 = 
        new CommandId(Group.RES_XSLT_MAIN, "/EditXsltTransformStep1", true, AuthorizationConstants.EDIT_XSLT);

    CommandId ACTION_EDIT_RESOURCE_STEP2 = 
        new CommandId(Group.RES_XSLT_MAIN, "/EditXsltTransformStep2", true, AuthorizationConstants.EDIT_XSLT);

    CommandId ACTION_DETAILS = 
            new CommandId( Group.RES_XSLT_MAIN, "/XsltTransformDetails", AuthorizationConstants.VIEW_XSLT);

    CommandId ACTION_EDIT_XSLT_REFS = 
    	    new CommandId( Group.RES_XSLT_MAIN, "/EditXsltRefs", true, AuthorizationConstants.EDIT_XSLT);

    CommandId ACTION_VIEW_XSLT_TEXT = 
    	    new CommandId( Group.RES_XSLT_MAIN, "/ViewXsltText", AuthorizationConstants.VIEW_XSLT);

    CommandId ACTION_VIEW_XSLT_STRUCTURE = 
    	    new CommandId( Group.RES_XSLT_MAIN, "/ViewXsltStructure", AuthorizationConstants.VIEW_XSLT);

    CommandId ACTION_VIEW_XSLT = 
            new CommandId( Group.RES_XSLT_MAIN, "/ViewXslt", AuthorizationConstants.VIEW_XSLT);
    
    CommandId BROWSE_XSLTS =
            new CommandId( Group.RES_XSLT_MAIN, "/XsltBrowser", AuthorizationConstants.VIEW_XSLT);
    
    /**
     * Browser variants for a task context and for paging or sorting, both requiring only view
     * rights.
     */
    CommandId BROWSE_XSLTS_TASK = 
    	new CommandId( Group.RES_XSLT_MAIN, "/XsltBrowserTask", AuthorizationConstants.VIEW_XSLT);
    
    CommandId BROWSE_XSLTS_PG_SORT = 
    	new CommandId( Group.RES_XSLT_MAIN, "/XsltBrowserPgSort", AuthorizationConstants.VIEW_XSLT);
}

package com.bea.alsb.console.resources.wsdl;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Interface holding all the command action codes for wsdl actions.
 *
 */
public interface Actions extends Constants {
    /**
     * Action command for initializing wsdl summary page.
     */
	CommandId ACTION_VIEW_ALL = new CommandId(
			Group.RES_WSDL_MAIN, "/ViewAllWsdls", AuthorizationConstants.VIEW_WSDL);

	/**
	 * Paging and sorting the summary uses the same VIEW_WSDL permission as the initial summary
	 * view.
	 */
	CommandId ACTION_VIEW_ALL_PG_SORT = new CommandId(
			Group.RES_WSDL_MAIN, "/ViewAllWsdlsPgOrSort", AuthorizationConstants.VIEW_WSDL);

	/**
	 * Commands that change a WSDL use the four-argument form with true and an EDIT permission.
	 * Read-only commands use the three-argument form with VIEW_WSDL.
	 */
	CommandId ACTION_MANAGE_RESOURCE = new CommandId(Group.RES_WSDL_MAIN,
			"/ManageWsdls", true, AuthorizationConstants.EDIT_WSDL);
    /**
     * Action command for initializing wsdl editing page.
     */
	CommandId ACTION_EDIT_WSDL = new CommandId(
			Group.RES_WSDL_MAIN, "/EditWsdl", true, AuthorizationConstants.EDIT_WSDL);
    /**
     * Action command for editing the references of a wsdl.
     */
	CommandId ACTION_EDIT_WSDL_REFS = new CommandId(
			Group.RES_WSDL_MAIN, "/EditWsdlRefs", true, AuthorizationConstants.EDIT_WSDL);
    /**
     * Action command for viewing details of an wsdl along with validation information.
     */
	CommandId ACTION_VIEW_WSDL = new CommandId(
			Group.RES_WSDL_MAIN, "/ViewWsdl", AuthorizationConstants.VIEW_WSDL);
    /**
     * Action command for displaying textual representation of this WSDL resource.
     */
	CommandId ACTION_VIEW_WSDL_TEXT = new CommandId(
			Group.RES_WSDL_MAIN, "/ViewWsdlText", AuthorizationConstants.VIEW_WSDL);
	/**
	 * Viewing structure needs only VIEW_WSDL, like the text and detail views.
	 */
	CommandId ACTION_VIEW_WSDL_STRUCTURE = new CommandId(
			Group.RES_WSDL_MAIN, "/ViewWsdlStructure", AuthorizationConstants.VIEW_WSDL);
    /**
     * Action command for rendering initial browser request (from wizard steps)
     */
	CommandId ACTION_BROWSER = new CommandId(
			Group.RES_WSDL_MAIN, "/WsdlBrowser", AuthorizationConstants.VIEW_WSDL);
    /**
     * Action command for initiating browser task - display of wsdl files in
     * project used in the edit wsdl's dependencies page.  
     */
	CommandId ACTION_BROWSER_TASK = new CommandId(
			Group.RES_WSDL_MAIN, "/WsdlBrowserTask", AuthorizationConstants.VIEW_WSDL);  
	/**
	 * Paging or sorting inside the browser keeps the browser's VIEW_WSDL permission.
	 */
	CommandId ACTION_BROWSER_PG_SORT = new CommandId(
			Group.RES_WSDL_MAIN, "/WsdlBrowserPgSort", AuthorizationConstants.VIEW_WSDL);	
	/**
	 * Returning from the browser to the summary also needs only VIEW_WSDL.
	 */
	CommandId ACTION_BROWSER_RETURN_TO_SUMMARY = new CommandId(
			Group.RES_WSDL_MAIN, "/WsdlBrowserReturnToSummary", AuthorizationConstants.VIEW_WSDL); 	    
	
    // schema browser actions.  created them here so we don't need to import a
    // schema actions interface from this file.
	CommandId ACTION_SCHEMA_BROWSER = 
			com.bea.alsb.console.resources.schema.Actions.ACTION_BROWSER;
	
	/**
	 * Detail view, read-only under VIEW_WSDL.
	 */
	CommandId ACTION_DETAILS = new CommandId(
			Group.RES_WSDL_MAIN, "/WsdlDetails", AuthorizationConstants.VIEW_WSDL);
}

package com.bea.alsb.console.resources.wsdl;

import com.bea.alsb.console.resources.ResourceText;

/**
 * Interface holding all the resource constants for wsdl resources.
 * <p>
 * This interface also contains constants required for validation
 */
public interface Constants
  extends com.bea.alsb.console.resources.Constants {
	
	/**
	 * Interface fields are implicitly public static final, so these are compile-time constants
	 * seen by every implementor, including Actions. Request parameter names must match the names
	 * the pages submit.
	 */
	static final String PARAM_WSDL_IMPORT_NAME = "wsdlimportname";
	static final String PARAM_WSDL_IMPORT_TYPE = "wsdlimporttype";
	
    /**
     * Parameter names for schema and policy dependency values.
     */
    static final String PARAM_SCHEMA_DEP = "schemadep";
    static final String PARAM_POLICY_DEP = "policydep";	
	
	// browser IDs
	static final String BROWSER_ID_WSDL_WSDL = "bid_wsdl_wsdl_";
	/**
	 * Browser id prefixes must stay distinct. None is a prefix of another: "bid_schema_" differs
	 * from "bid_wsdl_schema_". A startsWith test on one therefore never matches an id built from
	 * another.
	 */
	static final String BROWSER_ID_WSDL_SCHEMA = "bid_wsdl_schema_";	
	static final String BROWSER_ID_SCHEMA = "bid_schema_"; 
	static final String BROWSER_ID_POLICY = "bid_policy_"; 
	
	// Resource types for view by dependencies page
	static final String PROP_TYPE_WSDL = "wsdl";
	/**
	 * Lower-case type keys for the view-by-dependencies page.
	 */
	static final String PROP_TYPE_SCHEMA = "schema";	

	// form used by both edit wsdl and edit deps
	static final String PARAM_WSDLS_BROWSER_FORM = "WsdlsBrowserForm";
	
    /**
     * Group title
     */
    static final ResourceText WSDL_GROUP = new ResourceText("WSDL_GROUP");
    
    // summary page titles
    /**
     * Summary page title
     */
    static final ResourceText TEXT_SUMMARY_TITLE = new ResourceText("WSDL_SUMMARY_TITLE");
    /**
     * Summary page description
     */
    static final ResourceText TEXT_SUMMARY_DESC = new ResourceText("WSDL_SUMMARY_DESC");
    /**
     * Header for summary table showing WSDL names
     */
    static final ResourceText TEXT_WSDL_NAMES_HEADER = new ResourceText("WSDL_NAMES_HEADER");
    
    /**
     * Text for wsdl label name when viewing it
     */
    static final ResourceText TEXT_WSDL_LABEL = new ResourceText("WSDL_LABEL");
    
    /**
     * Text for wsdl info
     */
    static final ResourceText TEXT_WSDL_INFO = new ResourceText("WSDL_INFO");    
       
    // fields and titles on new/edit wsdl screen
    /**
     * New wsdl title
     */
    static final ResourceText TEXT_NEW_WSDL_TITLE = new ResourceText("WSDL_NEW_WSDL_TITLE");
    
    /**
     * Edit/view wsdl title
     */
    static final ResourceText TEXT_EDIT_WSDL_TITLE = new ResourceText("WSDL_EDIT_WSDL_TITLE");
    
    /**
     * Edit/view wsdl title for page 1 of wizard
     */    
    static final ResourceText TEXT_EDIT_WSDL_TITLE1 = new ResourceText("WSDL_EDIT_WSDL_TITLE1");    
    
    /**
     * Edit wsdl desc
     */    
    static final ResourceText TEXT_EDIT_WSDL_DESC = new ResourceText("WSDL_EDIT_WSDL_DESC");    
    
    // WSDLs to Edit tab on Edit wsdl page
    /**
     * Edit wsdl refs header
     */    
    static final ResourceText TEXT_EDIT_WSDL_REFS_TITLE = new ResourceText("WSDL_EDIT_WSDL_REFS_TITLE");
    
    /**
     * Edit wsdl refs title for page 1 of wizard
     */    
    static final ResourceText TEXT_EDIT_WSDL_REFS_TITLE1 = new ResourceText("WSDL_EDIT_WSDL_REFS_TITLE1");   
    
    /**
     * Edit wsdl refs desc
     */    
    static final ResourceText TEXT_EDIT_WSDL_REFS_DESC = new ResourceText("WSDL_EDIT_WSDL_REFS_DESC");    
    
    /**
     * Wsdl Refs table header for location (path)
     */
    static final ResourceText TEXT_REFS_LOCATION_HEADER = new ResourceText("WSDL_REFS_LOCATION_HEADER");    
    
    /**
     * Wsdl Refs table header for ref name
     */    
    static final ResourceText TEXT_REFS_NAME_HEADER = new ResourceText("WSDL_REFS_NAME_HEADER");  

    /**
     * Wsdl Refs table header for ref type
     */    
    static final ResourceText TEXT_REFS_TYPE_HEADER = new ResourceText("WSDL_REFS_TYPE_HEADER");      
    
    /**
     * Text displayed in direct references column when there are no wsdl refs
     */    
    static final ResourceText TEXT_REFS_NO_WSDL_DEP = new ResourceText("WSDL_REFS_NO_WSDL_DEP"); 
    
    /**
     * Text displayed in direct references column when there are no schema refs
     */    
    static final ResourceText TEXT_REFS_NO_SCHEMA_DEP = new ResourceText("WSDL_REFS_NO_SCHEMA_DEP");     
    
    /**
     * Text displayed in direct references column when there are no policy refs
     */    
    static final ResourceText TEXT_REFS_NO_POLICY_DEP = new ResourceText("WSDL_REFS_NO_POLICY_DEP");     
    
    /**
     * Text displayed for implicit dependencies when there are no policy refs
     */    
    static final ResourceText TEXT_REFS_NO_IMPLICIT_POLICY_DEP = new ResourceText("WSDL_REFS_NO_IMPLICIT_POLICY_DEP");      
    
    /**
     * Display text for wsdl ref type
     */    
    static final ResourceText TEXT_REFS_TYPE_WSDL = new ResourceText("WSDL_REFS_TYPE_WSDL");     
    
    /**
     * Display text for schema ref type
     */        
    static final ResourceText TEXT_REFS_TYPE_SCHEMA = new ResourceText("WSDL_REFS_TYPE_SCHEMA");        
    
    /**
     * Display text for policy URI header
     */       
    static final ResourceText TEXT_REFS_POLICY_URI = new ResourceText("POLICY_URI");
    
    // view wsdl screen
    /**
     * View detailed wsdl title
     */    
    static final ResourceText TEXT_VIEW_WSDL_TITLE = new ResourceText("WSDL_VIEW_WSDL_TITLE");    
    
    /**
     * View detailed wsdl title for page 1 of wizard
     */        
    static final ResourceText TEXT_VIEW_WSDL_TITLE1 = new ResourceText("WSDL_VIEW_WSDL_TITLE1");     
    
    /**
     * View detailed wsdl desc
     */            
    static final ResourceText TEXT_VIEW_WSDL_DESC = new ResourceText("WSDL_VIEW_WSDL_DESC");    
    
    // browser page - used by both constructing step and view wsdl deps step
    /**
     * Choose WSDL dependencies screen title
     */    
    static final ResourceText TEXT_WSDL_BROWSER_TITLE = new ResourceText("WSDL_BROWSER_TITLE");     
    
    /**
     * Choose WSDL dependencies screen description
     */    
    static final ResourceText TEXT_WSDL_BROWSER_DESC = new ResourceText("WSDL_BROWSER_DESC");   
    
    /**
     * Drill down action on Choose WSDL dependencies - selected wsdl title
     */    
    static final ResourceText TEXT_WSDL_BROWSER_SELECTED_TITLE = new ResourceText("WSDL_BROWSER_SELECTED_TITLE");      
    
    /**
     * Drill down action on Choose WSDL dependencies - selected wsdl description
     */       
    static final ResourceText TEXT_WSDL_BROWSER_SELECTED_DESC = new ResourceText("WSDL_BROWSER_SELECTED_DESC");     
    
    /**
     * Heading for WSDL's definitions in Choose WSDL dependencies screen
     */       
    static final ResourceText TEXT_VIEW_DEFINITIONS = new ResourceText("WSDL_VIEW_DEFINITIONS");      
    
    /**
     * Heading for WSDL's port types in Choose WSDL dependencies screen
     */           
    static final ResourceText TEXT_VIEW_DEF_PORTTYPES = new ResourceText("WSDL_VIEW_DEF_PORTTYPES");  
    
    /**
     * Heading for WSDL bindings in Choose WSDL dependencies screen
     */               
    static final ResourceText TEXT_VIEW_DEF_BINDINGS = new ResourceText("WSDL_VIEW_DEF_BINDINGS");       
    
    /**
     * Heading for WSDL's ports in Choose WSDL dependencies screen
     */    
    static final ResourceText TEXT_VIEW_DEF_PORTS = new ResourceText("WSDL_VIEW_DEF_PORTS");    
    
    /**
     * Heading for WSDL's imports in Choose WSDL dependencies screen
     */        
    static final ResourceText TEXT_VIEW_DEF_IMPORTS = new ResourceText("WSDL_VIEW_DEF_IMPORTS");         
    
    /**
     * Action name on summary page to edit dependencies of a WSDL
     */    
    static final ResourceText TEXT_VIEW_EDIT_REFS = new ResourceText("WSDL_VIEW_EDIT_REFS");
    
    /**
     * Action name on summary page to view separate soap binding callbacks of a WSDL
     */    
    static final ResourceText TEXT_VIEW_SEPARATE_CALLBACKS = new ResourceText("WSDL_VIEW_SEPARATE_CALLBACKS");    
    
    /**
     * Submit action on drill down action on Choose Wsdl to view binding details
     */        
    static final ResourceText TEXT_SUBMIT_BINDING = new ResourceText("WSDL_SUBMIT_BINDING");         
    
    /**
     * Submit action on drill down action on Choose Wsdl to view port details
     */            
    static final ResourceText TEXT_SUBMIT_PORT = new ResourceText("WSDL_SUBMIT_PORT");         
    
    /**
     * Submit button for Add new/submit edits to a WSDL resource
     */    
    static final ResourceText TEXT_SUBMIT_WSDL = new ResourceText("WSDL_SUBMIT");      
    
    /**
     * Cancel button for Add new/submit edits to a WSDL resource
     */        
    static final ResourceText TEXT_CANCEL_WSDL = new ResourceText("WSDL_CANCEL");      
    
    /**
     * Text link back to WSDLs summary table from flow on Edit WSDL resource
     */        
    static final ResourceText TEXT_RETURN_TO_TABLE_LABLE = new ResourceText("RETURN_TO_TABLE_LABLE");     
    
    /**
     * Tooltip for text link back to WSDLs summary table from flow on Edit WSDL resource
     */        
    static final ResourceText TEXT_RETURN_TO_TABLE_TITLE = new ResourceText("RETURN_TO_TABLE_TITLE");     
       
    
    // Messages
    /**
     * Message shown after a WSDL resource is added
     */        
    static final ResourceText TEXT_WSDL_ADD_SUCCESS = new ResourceText("WSDL_ADD_SUCCESS"); 
    
    /**
     * The _DEP variants sit beside the plain add and update messages. The caller picks one of each
     * pair. Each key must exist in the resource bundle.
     */
    static final ResourceText TEXT_WSDL_ADD_SUCCESS_DEP = new ResourceText("WSDL_ADD_SUCCESS_DEP"); 
	
    static final ResourceText TEXT_WSDL_UPDATE_SUCCESS = new ResourceText("WSDL_UPDATE_SUCCESS");
	
    static final ResourceText TEXT_WSDL_UPDATE_SUCCESS_DEP = new ResourceText("WSDL_UPDATE_SUCCESS_DEP");
    
    /**
     * Status messages for the three WSDL states: valid, invalid and unresolved. Invalid has two
     * variants, NULL and NOTNULL, chosen by the caller.
     */
    static final ResourceText TEXT_WSDL_STATUS_MSG_VALID = new ResourceText("WSDL_STATUS_MSG_VALID");
    
    static final ResourceText TEXT_WSDL_STATUS_MSG_INVALID_NULL = new ResourceText("WSDL_STATUS_MSG_INVALID_NULL");
    
    static final ResourceText TEXT_WSDL_STATUS_MSG_INVALID_NOTNULL = new ResourceText("WSDL_STATUS_MSG_INVALID_NOTNULL");
    
    static final ResourceText TEXT_WSDL_STATUS_MSG_UNRESOLVED = new ResourceText("WSDL_STATUS_MSG_UNRESOLVED");
    
    /**
     * Success and failure messages for the separate-callbacks action.
     */
    static final ResourceText TEXT_WSDL_STATUS_SEPARATE_SUCCESS = new ResourceText("WSDL_STATUS_SEPARATE_SUCCESS");
    
    static final ResourceText TEXT_WSDL_STATUS_SEPARATE_FAILURE = new ResourceText("WSDL_STATUS_SEPARATE_FAILURE");
    
    /**
     * Unlike most keys here, this key keeps the TEXT_ prefix of the constant name, so it does not
     * follow the "drop TEXT_" pattern.
     */
    static final ResourceText TEXT_WSDL_REF_STATUS_OK = new ResourceText("TEXT_WSDL_REF_STATUS_OK");
    
    /**
     * Header and labels for the state column. They match the three statuses above.
     */
    static final ResourceText TEXT_WSDL_STATE_HEADER = new ResourceText("WSDL_STATE_HEADER");  
    static final ResourceText TEXT_WSDL_STATE_VALID = new ResourceText("WSDL_STATE_VALID");
    static final ResourceText TEXT_WSDL_STATE_INVALID = new ResourceText("WSDL_STATE_INVALID");
    static final ResourceText TEXT_WSDL_STATE_UNRESOLVED = new ResourceText("WSDL_STATE_UNRESOLVED");
    /**
     * Header for the namespace column of the summary table.
     */
    static final ResourceText TEXT_WSDL_NAMESPACE_HEADER = new ResourceText("WSDL_NAMESPACE_HEADER");
    
    /**
     * Label for deleting the selected WSDLs.
     */
    static final ResourceText TEXT_WSDLS_DELETE = new ResourceText("WSDLS_DELETE");
    
    /**
     * Title for the filter section of the WSDL summary.
     */
    static final ResourceText TEXT_WSDL_FILTERS_TITLE = new ResourceText("WSDL_FILTERS_TITLE");
}

/*
 * Names the request parameter, page label, form name and localized text keys used by the schema
 * pages. Each ResourceText wraps a key string. Extending the shared resources Constants makes both
 * sets of names reachable through this one type.
 */
package com.bea.alsb.console.resources.schema;

import com.bea.alsb.console.resources.ResourceText;

public interface Constants extends com.bea.alsb.console.resources.Constants {

    // parameters
    String PARAM_SCHEMA_DEP = "schemadep";

    // texts
    ResourceText SCHEMA_GROUP = new ResourceText("SCHEMA_GROUP");
    /**
     * Summary page texts: a title and description, column headers for names, namespace and state,
     * and the three state labels valid, invalid and unresolved.
     */
    ResourceText TEXT_SUMMARY_TITLE = new ResourceText("SCHEMA_SUMMARY_TITLE");
    ResourceText TEXT_SUMMARY_DESC = new ResourceText("SCHEMA_SUMMARY_DESC");
    ResourceText SCHEMA_NAMES_HEADER = new ResourceText("SCHEMA_NAMES_HEADER");
    ResourceText SCHEMA_NAMESPACE_HEADER = new ResourceText("SCHEMA_NAMESPACE_HEADER");
    ResourceText SCHEMA_STATE_HEADER = new ResourceText("SCHEMA_STATE_HEADER");
    ResourceText SCHEMA_STATE_VALID = new ResourceText("SCHEMA_STATE_VALID");
    ResourceText SCHEMA_STATE_INVALID = new ResourceText("SCHEMA_STATE_INVALID");
    ResourceText SCHEMA_STATE_UNRESOLVED = new ResourceText("SCHEMA_STATE_UNRESOLVED");
    /**
     * The label and info keys follow the schema naming, where a key is the constant name with the
     * TEXT_ prefix swapped for SCHEMA_.
     */
    ResourceText TEXT_SCHEMA_LABEL = new ResourceText("SCHEMA_LABEL");
    ResourceText TEXT_SCHEMA_INFO = new ResourceText("SCHEMA_INFO");
    /**
     * The new, edit, edit-references and view pages each have a title key and a description key.
     * Edit, edit-references and view also have a TITLE1 key alongside the plain title.
     */
    ResourceText TEXT_NEW_SCHEMA_TITLE = new ResourceText("SCHEMA_NEW_SCHEMA_TITLE");
    ResourceText TEXT_EDIT_SCHEMA_TITLE = new ResourceText("SCHEMA_EDIT_SCHEMA_TITLE");
    ResourceText TEXT_EDIT_SCHEMA_TITLE1 = new ResourceText("SCHEMA_EDIT_SCHEMA_TITLE1");
    ResourceText TEXT_EDIT_SCHEMA_DESC = new ResourceText("SCHEMA_EDIT_SCHEMA_DESC");
    ResourceText TEXT_EDIT_SCHEMA_REFS_TITLE = new ResourceText("SCHEMA_EDIT_SCHEMA_REFS_TITLE");
    ResourceText TEXT_EDIT_SCHEMA_REFS_TITLE1 = new ResourceText("SCHEMA_EDIT_SCHEMA_REFS_TITLE1");
    ResourceText TEXT_EDIT_SCHEMA_REFS_DESC = new ResourceText("SCHEMA_EDIT_SCHEMA_REFS_DESC");
    /**
     * Column header keys for the location and name of a schema's references.
     */
    ResourceText TEXT_REFS_LOCATION_HEADER = new ResourceText("SCHEMA_REFS_LOCATION_HEADER");
    ResourceText TEXT_REFS_NAME_HEADER = new ResourceText("SCHEMA_REFS_NAME_HEADER");
    ResourceText TEXT_VIEW_SCHEMA_TITLE = new ResourceText("SCHEMA_VIEW_SCHEMA_TITLE");
    ResourceText TEXT_VIEW_SCHEMA_TITLE1 = new ResourceText("SCHEMA_VIEW_SCHEMA_TITLE1");
    ResourceText TEXT_VIEW_SCHEMA_DESC = new ResourceText("SCHEMA_VIEW_SCHEMA_DESC");
    /**
     * Browser keys come in two title and description pairs, one plain and one keyed SELECTED.
     */
    ResourceText TEXT_SCHEMA_BROWSER_TITLE = new ResourceText("SCHEMA_BROWSER_TITLE");
    ResourceText TEXT_SCHEMA_BROWSER_DESC = new ResourceText("SCHEMA_BROWSER_DESC");
    ResourceText TEXT_SCHEMA_BROWSER_SELECTED_TITLE = new ResourceText("SCHEMA_BROWSER_SELECTED_TITLE");
    ResourceText TEXT_SCHEMA_BROWSER_SELECTED_DESC = new ResourceText("SCHEMA_BROWSER_SELECTED_DESC");
    /**
     * Keys for the definitions view: a heading plus one key each for types, elements, imports and
     * includes.
     */
    ResourceText TEXT_VIEW_DEFINITIONS = new ResourceText("SCHEMA_VIEW_DEFINITIONS");
    ResourceText TEXT_VIEW_DEF_TYPES = new ResourceText("SCHEMA_VIEW_DEF_TYPES");
    ResourceText TEXT_VIEW_DEF_ELEMENTS = new ResourceText("SCHEMA_VIEW_DEF_ELEMENTS");
    ResourceText TEXT_VIEW_DEF_IMPORTS = new ResourceText("SCHEMA_VIEW_DEF_IMPORTS");
    ResourceText TEXT_VIEW_DEF_INCLUDES = new ResourceText("SCHEMA_VIEW_DEF_INCLUDES");
    ResourceText TEXT_VIEW_EDIT_REFS = new ResourceText("SCHEMA_VIEW_EDIT_REFS");
    /**
     * The add and update success messages each have a plain key and a second key ending in DEP.
     */
    ResourceText TEXT_SCHEMA_ADD_SUCCESS = new ResourceText("SCHEMA_ADD_SUCCESS");
    ResourceText TEXT_SCHEMA_ADD_SUCCESS_DEP = new ResourceText("SCHEMA_ADD_SUCCESS_DEP");
    ResourceText TEXT_SCHEMA_UPDATE_SUCCESS = new ResourceText("SCHEMA_UPDATE_SUCCESS");
    ResourceText TEXT_SCHEMA_UPDATE_SUCCESS_DEP = new ResourceText("SCHEMA_UPDATE_SUCCESS_DEP");
    /**
     * Status message keys cover the valid state, the unresolved state and, separately, two keys
     * for the invalid state marked NULL and NOTNULL.
     */
    ResourceText  TEXT_SCHEMA_STATUS_MSG_VALID = new ResourceText("SCHEMA_STATUS_MSG_VALID");
    ResourceText  TEXT_SCHEMA_STATUS_MSG_INVALID_NULL = new ResourceText("SCHEMA_STATUS_MSG_INVALID_NULL");
    ResourceText  TEXT_SCHEMA_STATUS_MSG_INVALID_NOTNULL = new ResourceText("SCHEMA_STATUS_MSG_INVALID_NOTNULL");
    ResourceText  TEXT_SCHEMA_STATUS_MSG_UNRESOLVED = new ResourceText("SCHEMA_STATUS_MSG_UNRESOLVED");
    ResourceText  TEXT_SCHEMAS_DELETE = new ResourceText("SCHEMAS_DELETE");
    ResourceText  TEXT_SCHEMA_REF_STATUS_OK = new ResourceText("TEXT_SCHEMA_REF_STATUS_OK");

    /**
     * The page label and form name are plain strings rather than ResourceText, so they are not
     * wrapped as text keys.
     */
    String RESOURCE_SCHEMA_BROWSER_PAGELABEL = "ResourceConf_Schema_SchemaBrowser";

    String PARAM_SCHEMAS_BROWSER_FORM = "SchemasBrowserForm";

    ResourceText TEXT_SCHEMA_FILTERS_TITLE = new ResourceText("SCHEMA_FILTERS_TITLE");
}

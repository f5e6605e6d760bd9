/*
 * Declares the schema pages' commands as CommandId constants, all in group RES_SCHEMA_MAIN. Each
 * constant pairs a path with the permission it requires. Viewing, detail, browsing, paging and
 * sorting commands require VIEW_SCHEMA. Managing schemas, editing a schema and editing its
 * references require EDIT_SCHEMA and pass an extra true argument, whose meaning is defined by
 * CommandId.
 */
package com.bea.alsb.console.resources.schema;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public interface Actions extends com.bea.alsb.console.resources.Constants {

    CommandId ACTION_VIEW_ALL = new CommandId(Group.RES_SCHEMA_MAIN, "/ViewAllSchemas", AuthorizationConstants.VIEW_SCHEMA);

    /**
     * Shares VIEW_SCHEMA with ACTION_VIEW_ALL, so anyone allowed to list schemas may also page and
     * sort that list.
     */
    CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId(Group.RES_SCHEMA_MAIN, "/ViewAllSchemasPgOrSort", AuthorizationConstants.VIEW_SCHEMA);

    /**
     * Only these three commands use the four-argument constructor and EDIT_SCHEMA. Changing the
     * permission here changes who can reach the editing pages.
     */
    CommandId ACTION_MANAGE_RESOURCE = new CommandId(Group.RES_SCHEMA_MAIN, "/ManageSchemas", true, AuthorizationConstants.EDIT_SCHEMA);

    CommandId ACTION_EDIT_SCHEMA = new CommandId(Group.RES_SCHEMA_MAIN, "/EditSchema", true, AuthorizationConstants.EDIT_SCHEMA);

    CommandId ACTION_EDIT_SCHEMA_REFS = new CommandId(Group.RES_SCHEMA_MAIN, "/EditSchemaRefs", true, AuthorizationConstants.EDIT_SCHEMA);

    CommandId ACTION_VIEW_SCHEMA = new CommandId(Group.RES_SCHEMA_MAIN, "/ViewSchema", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_VIEW_SCHEMA_TEXT = new CommandId(Group.RES_SCHEMA_MAIN, "/ViewSchemaText", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_VIEW_SCHEMA_STRUCTURE = new CommandId(Group.RES_SCHEMA_MAIN, "/ViewSchemaStructure", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_DETAILS = new CommandId(Group.RES_SCHEMA_MAIN, "/SchemaDetails", AuthorizationConstants.VIEW_SCHEMA);

    /**
     * All four browser commands require VIEW_SCHEMA. A user who can view schemas can therefore
     * open the browser, use its task path, page or sort it, and return to the summary.
     */
    CommandId ACTION_BROWSER = new CommandId(Group.RES_SCHEMA_MAIN, "/SchemaBrowser", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_BROWSER_TASK = new CommandId(Group.RES_SCHEMA_MAIN, "/SchemaBrowserTask", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_BROWSER_PG_SORT = new CommandId(Group.RES_SCHEMA_MAIN, "/SchemaBrowserPgSort", AuthorizationConstants.VIEW_SCHEMA);

    CommandId ACTION_BROWSER_RETURN_TO_SUMMARY = new CommandId(Group.RES_SCHEMA_MAIN, "/SchemaBrowserReturnToSummary", AuthorizationConstants.VIEW_SCHEMA);
}

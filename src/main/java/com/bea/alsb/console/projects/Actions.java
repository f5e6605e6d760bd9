/*
 * Defines the command identifiers for the projects area of the console. Each constant pairs
 * Group.PROJECTS_MAIN with a slash-prefixed path and an AuthorizationConstants entry, and code
 * that needs one of these commands reads the shared constant instead of building its own
 * CommandId. The constants are created once, when the interface is initialized, and every user
 * shares them.
 */
package com.bea.alsb.console.projects;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers change
 * nothing, and any class that implements Actions can use these names unqualified.
 */
public interface Actions
{
    /**
     * Listing, viewing, sorting and managing projects all check the same VIEW_PROJECT permission,
     * so granting it opens every one of these commands together. These read-only commands use the
     * three-argument constructor, while adding and deleting pass an extra true.
     */
    public static final CommandId ACTION_VIEW_ALL = new CommandId(Group.PROJECTS_MAIN, "/ViewAllProjects", AuthorizationConstants.VIEW_PROJECT);
    public static final CommandId ACTION_ADD_PROJECT = new CommandId(Group.PROJECTS_MAIN, "/AddProject", true, AuthorizationConstants.CREATE_PROJECT);
    public static final CommandId ACTION_VIEW_PROJECT = new CommandId(Group.PROJECTS_MAIN, "/ViewProject", AuthorizationConstants.VIEW_PROJECT);
    public static final CommandId ACTION_SORT_PROJECTS = new CommandId(Group.PROJECTS_MAIN, "/SortProjects", AuthorizationConstants.VIEW_PROJECT);
    public static final CommandId ACTION_DELETE_PROJECT = new CommandId(Group.PROJECTS_MAIN, "/DeleteProject", true, AuthorizationConstants.DELETE_PROJECT);
    public static final CommandId ACTION_MANAGE_PROJECT = new CommandId(Group.PROJECTS_MAIN, "/ManageProject", AuthorizationConstants.VIEW_PROJECT);

    /**
     * Folder commands follow the project pattern with folder permissions: adding and deleting pass
     * true, while the plain view, the tree view and the manage command use the three-argument
     * constructor.
     */
    public static final CommandId ACTION_ADD_FOLDER = new CommandId(Group.PROJECTS_MAIN, "/AddFolder", true, AuthorizationConstants.CREATE_FOLDER);
    public static final CommandId ACTION_VIEW_FOLDER = new CommandId(Group.PROJECTS_MAIN, "/ViewFolder", AuthorizationConstants.VIEW_FOLDER);
    public static final CommandId ACTION_VIEW_TREE_FOLDER = new CommandId(Group.PROJECTS_MAIN, "/ViewTreeFolder", AuthorizationConstants.VIEW_FOLDER);
    public static final CommandId ACTION_DELETE_FOLDER = new CommandId(Group.PROJECTS_MAIN, "/DeleteFolder", true, AuthorizationConstants.DELETE_FOLDER);

    public static final CommandId ACTION_VIEW_PROJECT_EXPLORER = new CommandId(Group.PROJECTS_MAIN, "/ViewProjectExplorer", AuthorizationConstants.VIEW_PROJECT);
    public static final CommandId ACTION_SORT_PROJECT_EXPLORER = new CommandId(Group.PROJECTS_MAIN, "/SortProjectExplorer", AuthorizationConstants.VIEW_PROJECT);
  	public static final CommandId ACTION_MANAGE_FOLDER = new CommandId(Group.PROJECTS_MAIN, "/ManageFolder", AuthorizationConstants.VIEW_FOLDER);
  	public static final CommandId ACTION_RETURN_COMMAND = new CommandId(Group.PROJECTS_MAIN, "/ReturnToProjectExplorer", AuthorizationConstants.VIEW_PROJECT);

    /**
     * Resource operations come in pairs, an entry command such as /ResourceMoveEntry and the
     * command that performs the step such as /MoveResource, and both members of a pair check the
     * same permission. A user who may open a step may therefore also complete it. The clone entry
     * path begins with /RefResourceCloneEntry, so any lookup by path must use that exact string.
     */
    public static final CommandId ACTION_DELETE_RESOURCE = new CommandId(Group.PROJECTS_MAIN, "/DeleteResource", true, AuthorizationConstants.DELETE_FOLDER);
    public static final CommandId ACTION_RESOURCE_RENAME_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/ResourceRenameEntry", true, AuthorizationConstants.RENAME_RESOURCE);
    public static final CommandId ACTION_RENAME_RESOURCE = new CommandId(Group.PROJECTS_MAIN, "/RenameResource", true, AuthorizationConstants.RENAME_RESOURCE);
    public static final CommandId ACTION_RESOURCE_MOVE_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/ResourceMoveEntry", true, AuthorizationConstants.MOVE_RESOURCE);
    public static final CommandId ACTION_RESOURCE_CLONE_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/RefResourceCloneEntry", true, AuthorizationConstants.CLONE_RESOURCE);
    public static final CommandId ACTION_RESOURCE_GENERATE_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/ResourceGenerateEntry", true, AuthorizationConstants.CREATE_RESOURCE);
    public static final CommandId ACTION_MOVE_RESOURCE = new CommandId(Group.PROJECTS_MAIN, "/MoveResource", true, AuthorizationConstants.MOVE_RESOURCE);
    public static final CommandId ACTION_CLONE_RESOURCE = new CommandId(Group.PROJECTS_MAIN, "/CloneResource", true, AuthorizationConstants.CLONE_RESOURCE);
    public static final CommandId ACTION_GENERATE_RESOURCE = new CommandId(Group.PROJECTS_MAIN, "/GenerateResource", true, AuthorizationConstants.CREATE_RESOURCE);

    // Move, Rename, Clone locations
    public static final CommandId ACTION_LOCATION_RENAME_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/LocationRenameEntry", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
    /**
     * All six location commands, entry steps and the actions that perform them alike, check the
     * single PROJECT_FOLDER_UTILITY permission, so renaming, moving and cloning locations cannot
     * be granted separately. Every one of them passes true.
     */
    public static final CommandId ACTION_RENAME_LOCATION = new CommandId(Group.PROJECTS_MAIN, "/RenameLocation", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
    public static final CommandId ACTION_LOCATION_MOVE_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/LocationMoveEntry", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
    public static final CommandId ACTION_MOVE_LOCATION = new CommandId(Group.PROJECTS_MAIN, "/MoveLocation", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
    public static final CommandId ACTION_LOCATION_CLONE_ENTRY = new CommandId(Group.PROJECTS_MAIN, "/LocationCloneEntry", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
    public static final CommandId ACTION_CLONE_LOCATION = new CommandId(Group.PROJECTS_MAIN, "/CloneLocation", true, AuthorizationConstants.PROJECT_FOLDER_UTILITY);
}

/*
 * Declares the command identifiers for the archive resource pages. Each one binds a path under
 * Group.RES_ARCHIVE_MAIN to the authorization constant that guards it. View, paging, sorting and
 * browser commands use VIEW_ARCHIVE, and the manage, edit and dependency-edit commands use
 * EDIT_ARCHIVE. Some declarations pass an extra boolean: the three editing commands pass true, and
 * expand/collapse passes false. As interface fields, all are implicitly public static final and
 * are shared by every class that reads them.
 */
package com.bea.alsb.console.resources.archive;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.support.Group;

/**
 * Extending Constants makes the shared resource constants reachable through this interface as
 * well.
 */
public interface ArchiveActions extends Constants {

  /**
   * The summary list and its paging/sorting command below both require only VIEW_ARCHIVE.
   */
  CommandId ACTION_VIEW_ALL = new CommandId (Group.RES_ARCHIVE_MAIN,
                                             "/ViewAllArchives",
                                             AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * Paging and sorting the summary table use their own path, separate from the initial
   * /ViewAllArchives request.
   */
  CommandId ACTION_VIEW_ALL_PG_OR_SORT = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                        "/ViewAllArchivesPgOrSort",
                                                        AuthorizationConstants.VIEW_ARCHIVE);

  CommandId ACTION_VIEW_RESOURCE = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                  "/ViewArchive",
                                                  AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * Details and dependencies of one archive are served by two separate paths under the same view
   * permission.
   */
  CommandId ACTION_VIEW_ARCHIVE_DETAILS = new CommandId (Group.RES_ARCHIVE_MAIN,
                                             "/ViewArchiveDetails",
                                              AuthorizationConstants.VIEW_ARCHIVE);

  CommandId ACTION_VIEW_ARCHIVE_DEPENDENCIES = new CommandId (Group.RES_ARCHIVE_MAIN,
                                             "/ViewArchiveDependencies",
                                              AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * Managing an archive needs EDIT_ARCHIVE rather than VIEW_ARCHIVE and uses the boolean form of
   * the constructor with true.
   */
  CommandId ACTION_MANAGE_RESOURCE = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ManageArchive", true,
                                                    AuthorizationConstants.EDIT_ARCHIVE);

  /**
   * Expand/collapse passes false explicitly and keeps VIEW_ARCHIVE, so toggling the tree needs
   * only read permission.
   */
  CommandId ACTION_EXPAND_COLLAPSE = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ExpandCollapseArchive", false,
                                                    AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * /EditArchive and the dependency editor declared next both pass true with EDIT_ARCHIVE, as
   * /ManageArchive does. Paging within dependency editing still needs only VIEW_ARCHIVE.
   */
  CommandId ACTION_EDIT_RESOURCE = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                  "/EditArchive", true,
                                                  AuthorizationConstants.EDIT_ARCHIVE);

  /**
   * CommandId to edit the archive dependencies
   */
  CommandId ACTION_EDIT_DEPENDENCIES = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                  "/EditDependencies", true,
                                                  AuthorizationConstants.EDIT_ARCHIVE);

  /**
   * CommandId to do paging and sorting when viewing an archive
   */
  CommandId ACTION_VIEW_RESOURCE_PG_SORT = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                  "/ViewArchivePgSort",
                                                  AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to do paging and sorting in addition/removal of archive dependencies
   */
  CommandId ACTION_EDIT_DEPS_PG_SORT = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                  "/EditDependentsPgSort",
                                                  AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to browse the archive structure
   */
  CommandId ACTION_BROWSER_PORTLET = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ArchiveBrowser",
                                                    AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to invoke tasks in the archive browser
   */
  CommandId ACTION_BROWSER_TASK = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ArchiveBrowserTask",
                                                    AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to do paging and sorting in the archive browser
   */
  CommandId ACTION_BROWSER_PG_SORT = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ArchiveBrowserPgSort",
                                                    AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to do paging and sorting of classes in the archive browser
   */
  CommandId ACTION_BROWSER_CLASS_PG_SORT = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                    "/ArchiveBrowserClassPgSort",
                                                    AuthorizationConstants.VIEW_ARCHIVE);

  /**
   * CommandId to return from the archive browser to the summary
   */
  CommandId ACTION_BROWSER_RETURN_TO_SUMMARY = new CommandId (Group.RES_ARCHIVE_MAIN,
                                                "/ArchiveBrowserReturnToSummary",
                                                AuthorizationConstants.VIEW_ARCHIVE);

}

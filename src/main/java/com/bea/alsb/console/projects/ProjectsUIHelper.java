/*
 * Builds the cell HTML, JavaScript links and menu data that the project explorer console pages
 * show for projects, folders and resources. Each table column delegate makes one
 * ColumnValueComponents object per row. That object builds its cell HTML from the row's Metadata
 * or ResourceMetadata, the page context and which commands the current request may run, then
 * caches it. Static helpers make the `javascript:` URLs that select a tree node or open a utility
 * dialog, the grouped "create resource" menu, localized resource type names and the delete/utility
 * command pair for each resource type. Nothing is shared between rows except these static
 * constants.
 */
package com.bea.alsb.console.projects;

import com.bea.alsb.console.common.base.BaseConsoleExtension;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.module.ModuleText;
import com.bea.alsb.console.common.module.SBHierarchyManagementBean;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.oam.support.Module;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.archive.ArchiveActions;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.flow.FlowActions;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.uddi.UDDIAutoImportHelper;
import com.bea.alsb.console.uddi.UDDIAutoPublishHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.resources.custom.CustomResourceMetadata;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Has only static members: icon paths, nested column delegates and cell classes, and static helper
 * methods, so it is never used through an instance.
 */
public class ProjectsUIHelper {

//  icons for project explorer buttons and anchors
	public static final String ICON_TRASH  					= "/images/sb/trash.gif";
	/**
	 * Icon paths are relative to the web application root. Callers always prefix them with
	 * req.getContextPath(), so with context "/ctx" ICON_TRASH becomes "/ctx/images/sb/trash.gif".
	 */
	public static final String ICON_TRASH_DISABLED  		= "/images/sb/trash_disabled.gif";
	public static final String ICON_NO_DELETE  				= "/images/sb/trash_no_delete.gif";
	public static final String ICON_NO_DELETE_DISABLED  	= "/images/sb/trash_no_delete_disabled.gif";
	/**
	 * The warning trash icons replace the plain ones when the project or folder has dependents
	 * (getDependents() > 0), so the delete link goes through a confirmation prompt.
	 */
	public static final String ICON_WARNING_DELETE  		= "/images/sb/trash_warning.gif";
	public static final String ICON_WARNING_DELETE_DISABLED = "/images/sb/trash_warning_disabled.gif";
	/**
	 * setResourceImage, called from ResourceNameCVC, uses ICON_MSG_ERROR in place of the type icon
	 * when a resource's diagnostic severity is not valid.
	 */
	public static final String ICON_MSG_ERROR               = "/images/sb/message_error.gif"; 
	public static final String ICON_MSG_WARNING             = "/images/sb/message_warning.gif"; 
	public static final String ICON_MSG_SUCCESS             = "/images/sb/message_success.gif"; 
	public static final String ICON_IMPORT_FAILED			= "/images/sb/icon_import_failed.gif";
	public static final String ICON_SHIM					= "/images/sb/shim.gif";
	public static final String ICON_NODE_EMPTY				= "/images/sb/shim_24_22.gif";
	public static final String ICON_MONITOR 				= "/images/sb/icon_alertrule.gif";
	public static final String ICON_MONITOR_DISABLED 		= "/images/sb/icon_alertrule_disabled.gif";
	public static final String ICON_EXPORT_WSDL				= "/images/sb/icon_export_wsdl.gif";
	public static final String ICON_EXPORT_WSDL_DISABLED    = "/images/sb/icon_export_wsdl_disabled.gif";
	public static final String ICON_RESOURCE_RENAME			= "/images/sb/rename_resource.gif";
	public static final String ICON_RESOURCE_RENAME_DISABLED= "/images/sb/rename_resource_disabled.gif";
	public static final String ICON_RESOURCE_MOVE			= "/images/sb/move_resource.gif";
	public static final String ICON_RESOURCE_MOVE_DISABLED	= "/images/sb/move_resource_disabled.gif";
	public static final String ICON_REF_CLONE				= "/images/sb/clone_ref.gif";
	public static final String ICON_REF_CLONE_DISABLED		= "/images/sb/clone_ref_disabled.gif";
	/**
	 * ResourceNameCVC uses these in place of the type icon for business services (import) or proxy
	 * services (publish) that are out of sync with the UDDI registry.
	 */
	public static final String ICON_AUTO_IMPORT				= "/images/sb/icon_auto_import.gif";
	public static final String ICON_AUTO_PUBLISH			= "/images/sb/icon_auto_publish.gif";
	
	public static final String ICON_PROJECT					= "/images/sb/project.gif";
	public static final String ICON_SYSTEM_PROJECT			= "/images/sb/system_project.gif";
	public static final String ICON_FOLDER					= "/images/sb/folder.gif";
	/**
	 * getTaskPageHeaderActions4Folders uses this as the non-clickable icon beside the "up" link.
	 */
	public static final String ICON_UP						= "/images/sb/branch_back_arrow.gif";
	
	public static final String ICON_ADD_BRANCH 				= "/images/sb/icon_add_branch.gif";
	public static final String ICON_ADD_BRANCH_DISABLED 	= "/images/sb/icon_add_branch_disabled.gif";
	
	public static final String ICON_MOVE_UP 				= "/images/sb/move_up.gif";
	public static final String ICON_MOVE_UP_DISABLED 		= "/images/sb/move_up_gray.gif";	
	public static final String ICON_MOVE_DOWN 				= "/images/sb/move_down.gif";
	public static final String ICON_MOVE_DOWN_DISABLED 		= "/images/sb/move_down_gray.gif";
	
	/**
	 * Checkbox column for the projects table. A null title is passed, so the header shows the
	 * select-all checkbox built in getHeaderValue and no text.
	 */
	public static class ProjectsCheckBoxDelegate extends SimpleTableColumn.Delegate {

		/**
		 * rows is the row count that getRowCount later passes to the select-all checkbox helper.
		 */
		public ProjectsCheckBoxDelegate(int rows) {
			super(null, rows);
		}

		/**
		 * The header checkbox is named "headerCheckBoxName" and the row checkboxes point to it,
		 * with the same rewritten "deleteProjectName" field and the same "projects" group. This
		 * pairing is what ties select-all to the rows, so the names must change together with
		 * ProjectCheckBoxCVC. It is enabled only when the delete-project command is enabled for
		 * this request.
		 */
		public String getHeaderValue() {
			CommandId cmd = Actions.ACTION_DELETE_PROJECT;
			return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue
				(getRowCount(), "headerCheckBoxName", 
				 rewriteName("deleteProjectName"), cmd.isCommandEnabled(getRequest()), 
				 "projects", Constants.TEXT_SELECT_PROJECTS_DELETE.get(getRequest()), getRequest());
		}

		/**
		 * Rows must be Metadata. Any other row object fails here with a ClassCastException.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			Metadata md = (Metadata)row;
			return new ProjectCheckBoxCVC(md, getPageContext());
		}
		
	} // end ProjectsCheckBoxDelegate

	/**
	 * Builds the per-row delete checkbox for a project. The HTML is built on the first
	 * getHtmlValue call and cached in htmlValue.
	 */
	private static class ProjectCheckBoxCVC extends ColumnValueComponents {

		private Metadata md;		
		/**
		 * Stays null until the first getHtmlValue call. Every later call returns the same string,
		 * even when the request passed in differs.
		 */
		private String htmlValue;
		private PageContext pageContext;

		private ProjectCheckBoxCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				Ref ref = md.getThisRef();
				CommandId cmd = Actions.ACTION_DELETE_PROJECT;
				// Passes the project Ref as the checkbox value and "headerCheckBoxName" as the
				// owning header. The sixth argument is true when the project has one or more
				// dependents, so the helper is told which rows are referenced elsewhere.
				htmlValue = Utils.getChildCheckBoxWithRowBgColorHtmlValue2
					(Utils.rewriteName(pageContext, "deleteProjectName"), ref, 
					 false, "headerCheckBoxName",  
					 cmd.isCommandEnabled(req), md.getDependents() > 0, "projects", 
					 Constants.TEXT_SELECT_PROJECTS_DELETE.get(req), req);
			}
			return htmlValue;
		}

	}

	// delegate for project name display
	public static class ProjectsNameDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Column titled with the localized "Name" text. Each cell links the project name to a call
		 * that opens its tree node and view.
		 */
		public ProjectsNameDelegate(int rows) {
			super(Constants.TEXT_NAME, rows);
		}					

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Metadata md = (Metadata)row;
			return new ProjectNameCVC(md, getPageContext());
		}
	
	} // end ProjectsNameDelegate

	private static class ProjectNameCVC extends ColumnValueComponents {

		private Metadata md;		
		private String htmlValue;
		private PageContext pageContext;

		private ProjectNameCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		/**
		 * The actual value is the full name, but sorting below uses the local name, so rows are
		 * ordered by their short names.
		 */
		public Object getActualValue(HttpServletRequest req) {
			return md.getThisRef().getFullName();
		}

		public Object getSortValue(HttpServletRequest req) {
			return md.getThisRef().getLocalName();
		}

		/**
		 * Builds the view-project action URL, then wraps it in a `javascript:` call that also
		 * selects the project's node in the navigation tree. The result is cached on first use.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				Ref value = md.getThisRef();
				String url = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_PROJECT, 
			 								  "viewProjectName", value.getFullName());
				// The plain action URL becomes the third argument of ocAndViewProjectOrFolder, so
				// the link changes both the tree selection and the page.
				url = ProjectsUIHelper.getOpenNodeAndViewProjOrFolderJS(value.getFullName(), 
																		value.getLocalName(), url);
				// The link text is the project's full name. The folder name cell uses the local
				// name instead.
				HRef href = HRef.makeHRef(url, value.getFullName());
				htmlValue = href.toString(req);
			}
			return htmlValue;
		}

	}

	// delegate for project options display
	// options are delete et al
	public static class ProjectsOptionsDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Options column for the projects table: rename, move, clone and delete icons, built by
		 * ProjectOptionsCVC.
		 */
		public ProjectsOptionsDelegate(int rows) {
			super(Constants.TEXT_OPTIONS, rows);
		}
		
		public ColumnValueComponents getColumnValueComponents(Object row) {
			return new ProjectOptionsCVC((Metadata)row, getPageContext());
		}

	} // end ProjectsOptionsDelegate
	
	/**
	 * Builds the four option icons for one project row and caches the combined HTML after the
	 * first call.
	 */
	private static class ProjectOptionsCVC extends ColumnValueComponents {

		private Metadata md;		
		private String htmlValue;
		private PageContext pageContext;

		private ProjectOptionsCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		public String getHtmlValue(HttpServletRequest req) {			
			if (htmlValue == null) {
				Ref ref = md.getThisRef();
				// Exactly four slots: rename, move and clone from either branch, then delete.
				// Adding an option needs a larger array, or hrefs[ix++] overflows it.
				HRef[] hrefs = new HRef[4];
				HRef href = null;
				// ix counts the filled slots and always reaches 4 before getHtmlValue(req, hrefs)
				// is called.
				int ix = 0;
				// Rename, move and clone are enabled or disabled together, depending only on
				// whether the add-project command is enabled for this request.
				if (Actions.ACTION_ADD_PROJECT.isCommandEnabled(req)) {
					// location rename
					CommandId renameCmd = Actions.ACTION_LOCATION_RENAME_ENTRY;			
					// URL of the rename popup page. It passes the project full name as "fullname"
					// and the fixed type id "Project" so the dialog knows what kind of location it
					// renames.
					String renameUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceRenamePopupDialog", 
																   "ResourceRenamePortlet", 
	                													renameCmd.getActionPathWithPrefix(), 
	                													new String[] {"fullname", "typeId"}, 
	                													new String[] {ref.getFullName(), "Project"});
					// Wraps the URL in an openResourceUtilityWindow call with window id
					// "locationUtility" and no explicit size. Move and clone below request 600 by
					// 600.
					renameUrl = getOpenModalDialogScript(renameUrl, "locationUtility");
					// JavaScript escaping happens first, then HTML encoding, because the script
					// ends up inside an HTML attribute. Reversing the order would escape the HTML
					// entities themselves.
					renameUrl = HtmlProperties.encodeHTML(renameUrl);				
					href = HRef.makeImageHRef(renameUrl, 
													  req.getContextPath()+ICON_RESOURCE_RENAME,
													  Constants.TEXT_RENAME_LOCATION.get(req, Constants.TEXT_PROJECT.get(req)),
													  renameCmd);					
					// Rollover is turned on only for enabled icons. The disabled branch below
					// passes only an empty URL and a disabled image.
					href.setImgRollOver(Boolean.TRUE);
					hrefs[ix++] = href;
					
					// location move
					CommandId moveCmd = Actions.ACTION_LOCATION_MOVE_ENTRY;			
			        String moveUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceMovePopupDialog", 
			        		"ResourceMovePortlet", 
			        		moveCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {ref.getFullName(), "Project"});			        		
				    // Same window id as rename, so the move dialog reuses the same named window,
				    // here sized 600 by 600.
				    moveUrl = getOpenModalDialogScript(moveUrl, "locationUtility",600,600);
				    moveUrl = HtmlProperties.encodeHTML(moveUrl);					
					href = HRef.makeImageHRef(moveUrl,
								  				      req.getContextPath() + ICON_RESOURCE_MOVE,
								  				      Constants.TEXT_MOVE_LOCATION.get(req), 
								  				      moveCmd);					
					href.setImgRollOver(Boolean.TRUE);					
					hrefs[ix++] = href;
					
					// location clone
					CommandId cloneCmd = Actions.ACTION_LOCATION_CLONE_ENTRY;			
			        // Clone uses its own popup page and portlet but the same "fullname"/"typeId"
			        // parameters as rename and move.
			        String cloneUrl = ActionUrl.getBrowserPageURL(pageContext, "RefClonePopupDialog", 
			        		"RefClonePortlet", 
			        		cloneCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {ref.getFullName(), "Project"});
					cloneUrl = getOpenModalDialogScript(cloneUrl, "locationUtility", 600, 600);
					cloneUrl = HtmlProperties.encodeHTML(cloneUrl);				
					href = HRef.makeImageHRef(cloneUrl,
									  				  req.getContextPath() + ICON_REF_CLONE,
									  				  Constants.TEXT_CLONE_PROJECT.get(req),  
									  				  cloneCmd);					
					href.setImgRollOver(Boolean.TRUE);			
					hrefs[ix++] = href;
					
				} else {
					//rename disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
							Constants.TEXT_RENAME_RESOURCE.get(req), true);
		
					//move disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_RESOURCE_MOVE_DISABLED,
							Constants.TEXT_MOVE_RESOURCE.get(req), true);
					
					//clone disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_REF_CLONE_DISABLED,
							Constants.TEXT_CLONE_PROJECT.get(req), true);
				}
								
				// delete
				String url = ActionUrl.getURL(pageContext, Actions.ACTION_DELETE_PROJECT, 
											  "deleteProjectName", ref.getGlobalName());
				// The delete link is always the fourth icon, whether or not the location actions
				// above were enabled.
				CommandId cmd = Actions.ACTION_DELETE_PROJECT;									
				// Starts with the context path. The branch below appends the icon that matches
				// dependents and permission.
				String image = req.getContextPath();	
				// Stays false unless the delete command is enabled, so disabled icons never roll
				// over.
				boolean canRollOver = false;
				String title = Constants.TEXT_DELETE_PROJECT.get(req);
				
				// A project with dependents gets a warning icon and a confirmation prompt. One
				// without dependents links straight to the delete URL.
				if (md.getDependents() > 0) {
					// The null check is only done on this branch. The other branch calls
					// cmd.isCommandEnabled directly.
					if ((cmd != null) && cmd.isCommandEnabled(req)) {
						image += ICON_WARNING_DELETE;						
						canRollOver = true;
					} else {
						image += ICON_WARNING_DELETE_DISABLED;						
					}			
					// The confirmation text goes inside a single-quoted JavaScript string, so its
					// special characters are escaped first.
					String msg = Utils.escapeSpecialChars(
						com.bea.alsb.console.resources.Constants.TEXT_RESOURCE_DELETE_CONFIRMATION.get(req, 
								md.getThisRef().getLocalName()));
					
					// Builds javascript:confirmAction('message','deleteUrl'). The delete URL runs
					// only if the user confirms.
					String scriptUrl = "javascript:confirmAction('" + msg + "',"
												+ "'" + url + "')";
					href = HRef.makeImageHRef(scriptUrl, image,
									  				  Constants.TEXT_HELP_PROJECTS_REFERENCE_DELETE.get(req,
									    					md.getThisRef().getLocalName()),
									  				  cmd);					
					// Rollover follows canRollOver, so a disabled warning icon stays static.
					href.setImgRollOver(canRollOver);
				} else {
					// Without dependents, an enabled command gets the plain trash icon. A disabled
					// one gets the greyed icon and a help title that explains why it cannot be
					// used.
					if (cmd.isCommandEnabled(req)) {
						image += ICON_TRASH;						
						canRollOver = true;
					} else {						
						image += ICON_TRASH_DISABLED;
						
						// Replaces the default delete title only in the disabled case.
						title = Constants.TEXT_HELP_DELETE_DISABLED.get(req);
					}			
					href = HRef.makeImageHRef(url, image, title, cmd);					
					href.setImgRollOver(canRollOver);		
				}	
				
				// Fills the last of the four slots, so ix is 4 here.
				hrefs[ix++] = href;				
				// Calls the inherited two-argument getHtmlValue to render the icon array as one
				// cell string, then caches it.
				htmlValue = getHtmlValue(req, hrefs);			
			}
			return htmlValue;
		}

	}

	// for folders table	
	public static class FolderCheckBoxDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Checkbox column for the folders table. Like the projects checkbox column, it has no
		 * title text.
		 */
		public FolderCheckBoxDelegate(int rows) {
			super(null, rows);			
		}

		/**
		 * The folder select-all checkbox uses its own header name "headerCheckBoxFoldersName" and
		 * group "folders". This keeps it separate from the project checkboxes when both tables are
		 * on one page. It must match FolderCheckBoxCVC.
		 */
		public String getHeaderValue() {
			CommandId cmd = Actions.ACTION_DELETE_FOLDER;
			return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue
				(getRowCount(), "headerCheckBoxFoldersName", 
				 rewriteName("deleteFolderName"), cmd.isCommandEnabled(getRequest()), 
				 "folders", Constants.TEXT_SELECT_FOLDERS_DELETE.get(getRequest()), getRequest());
		}

		/**
		 * Rows must be Metadata, as in the project checkbox delegate.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			Metadata md = (Metadata)row;
			return new FolderCheckBoxCVC(md, getPageContext());
		}
	
	} // end FolderCheckBoxDelegate

	/**
	 * Builds one folder's delete checkbox, linked to "headerCheckBoxFoldersName" and
	 * "deleteFolderName", and caches the HTML after the first call.
	 */
	private static class FolderCheckBoxCVC extends ColumnValueComponents {

		private Metadata md;		
		private String htmlValue;
		private PageContext pageContext;

		private FolderCheckBoxCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		/**
		 * Same call shape as the project checkbox, with the folder field, header, group and title.
		 * The dependents flag marks folders that are referenced.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				Ref ref = md.getThisRef();
				CommandId cmd = Actions.ACTION_DELETE_FOLDER;
				String title = Constants.TEXT_SELECT_FOLDERS_DELETE.get(req);
				htmlValue = Utils.getChildCheckBoxWithRowBgColorHtmlValue2
					(Utils.rewriteName(pageContext, "deleteFolderName"), ref, 
					 false, "headerCheckBoxFoldersName",  
					 cmd.isCommandEnabled(req), md.getDependents() > 0, "folders", title, req);
			}
			return htmlValue;
		}

	}

	// for folders, delegate for name display
	public static class FoldersNameDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Name column for the folders table. Cells link to the folder view through the
		 * tree-selecting JavaScript wrapper.
		 */
		public FoldersNameDelegate(int rows) {
			super(Constants.TEXT_NAME, rows);
		}					

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Metadata md = (Metadata)row;
			return new FolderNameCVC(md, getPageContext());
		}

	}

	/**
	 * Folder name cell: the full name is the actual value, the local name is the sort key and the
	 * link text.
	 */
	private static class FolderNameCVC extends ColumnValueComponents {

		private Metadata md;		
		private String htmlValue;
		private PageContext pageContext;

		private FolderNameCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;			
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		public Object getActualValue(HttpServletRequest req) {
			return md.getThisRef().getFullName();
		}

		public Object getSortValue(HttpServletRequest req) {
			return md.getThisRef().getLocalName();
		}

		/**
		 * Uses the view-tree-folder action with parameter "fullname", while projects use the
		 * view-project action with "viewProjectName".
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				Ref value = md.getThisRef();
				String url = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_TREE_FOLDER, 
			 								  "fullname", value.getFullName());
				
				// The full name becomes the tree node id, so "P1/F1" selects node "P1_F1".
				url = ProjectsUIHelper.getOpenNodeAndViewProjOrFolderJS(value.getFullName(), 
																		value.getLocalName(), url);
				// The link text is the local name, so nested folders show only their own name.
				HRef href = HRef.makeHRef(url, value.getLocalName());
				htmlValue = href.toString(req);
			}
			return htmlValue;
		}

	}

	// for folders, delegate for options display
	// options are delete et al
	public static class FoldersOptionsDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Options column for the folders table, built by FolderOptionsCVC.
		 */
		public FoldersOptionsDelegate(int rows) {
			super(Constants.TEXT_OPTIONS, rows);
		}
				
		public ColumnValueComponents getColumnValueComponents(Object row) {
			Metadata md = (Metadata)row;
			return new FolderOptionsCVC(md, getPageContext());
		}
		

	}

	/**
	 * Folder version of the project options cell: four icons (rename, move, clone, delete), with
	 * the HTML cached after the first call.
	 */
	private static class FolderOptionsCVC extends ColumnValueComponents {

		private Metadata md;		
		private String htmlValue;
		private PageContext pageContext;

		private FolderOptionsCVC(Metadata md, PageContext pageContext) {
			super(md);
			this.md = md;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		/**
		 * Differs from the project cell in four ways: it checks the add-folder command, passes
		 * type id "Folder", uses folder-specific titles, and the folder delete action and field
		 * name.
		 */
		public String getHtmlValue(HttpServletRequest req) {			
			if (htmlValue == null) {							
				Ref ref = md.getThisRef();				
				HRef[] hrefs = new HRef[4];
				HRef href = null;
				int ix = 0;
				// Rename, move and clone for folders depend only on whether the add-folder command
				// is enabled.
				if (Actions.ACTION_ADD_FOLDER.isCommandEnabled(req)) {					
					// rename location
					CommandId renameCmd = Actions.ACTION_LOCATION_RENAME_ENTRY;
					String renameUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceRenamePopupDialog", 
																   "ResourceRenamePortlet", 
	                													renameCmd.getActionPathWithPrefix(), 
	                													new String[] {"fullname", "typeId"}, 
	                													new String[] {ref.getFullName(), "Folder"});
					// Default-size window. Move and clone below open at 600 by 600 in the same
					// "locationUtility" window.
					renameUrl = getOpenModalDialogScript(renameUrl, "locationUtility");
					renameUrl = HtmlProperties.encodeHTML(renameUrl);
					href = HRef.makeImageHRef(renameUrl,
							   				  req.getContextPath() + ICON_RESOURCE_RENAME,
							   				  Constants.TEXT_RENAME_LOCATION.get(req, Constants.TEXT_FOLDER.get(req)), 
							   				  renameCmd);
					href.setImgRollOver(Boolean.TRUE);
					hrefs[ix++] = href;
			
					// move location
					CommandId moveCmd = Actions.ACTION_LOCATION_MOVE_ENTRY;			
			        String moveUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceMovePopupDialog", 
			        		"ResourceMovePortlet", 
			        		moveCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {ref.getFullName(), "Folder"});
				    // Escaped for JavaScript and then HTML-encoded, in the same order as the other
				    // dialog links.
				    moveUrl = getOpenModalDialogScript(moveUrl, "locationUtility",600,600);
				    moveUrl = HtmlProperties.encodeHTML(moveUrl);	
					href = HRef.makeImageHRef(moveUrl,
										      req.getContextPath() + ICON_RESOURCE_MOVE,
										      Constants.TEXT_MOVE_FOLDER.get(req),
										      moveCmd);			
					href.setImgRollOver(Boolean.TRUE);					
					hrefs[ix++] = href;
					
					// clone location		
					CommandId cloneCmd = Actions.ACTION_LOCATION_CLONE_ENTRY;			
			        String cloneUrl = ActionUrl.getBrowserPageURL(pageContext, "RefClonePopupDialog", 
			        		"RefClonePortlet", 
			        		cloneCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {ref.getFullName(), "Folder"});
					cloneUrl = getOpenModalDialogScript(cloneUrl, "locationUtility", 600, 600);
					cloneUrl = HtmlProperties.encodeHTML(cloneUrl);				
					href = HRef.makeImageHRef(cloneUrl,
									  				  req.getContextPath() + ICON_REF_CLONE,
									  				  Constants.TEXT_CLONE_FOLDER.get(req),  
									  				  cloneCmd);			
					href.setImgRollOver(Boolean.TRUE);			
					hrefs[ix++] = href;
				} 
				else {
					// rename folder location disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
					        Constants.TEXT_RENAME_LOCATION.get(req, Constants.TEXT_FOLDER.get(req)),
							true);
		
					//move folder location disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_RESOURCE_MOVE_DISABLED,
							Constants.TEXT_MOVE_FOLDER.get(req), true);
					
					// clone folder for creating a new fodler location disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							req.getContextPath() + ICON_REF_CLONE_DISABLED,
							Constants.TEXT_CLONE_FOLDER.get(req), true);
				}				
								
				// delete				
				String url = ActionUrl.getURL(pageContext, Actions.ACTION_DELETE_FOLDER, 
											  "deleteFolderName", ref.getGlobalName());														
				CommandId cmd = Actions.ACTION_DELETE_FOLDER;
				String image = req.getContextPath();
				boolean canRollOver = false;
				String title = Constants.TEXT_DELETE_FOLDER.get(req);
				// Folders with dependents get the warning icon and a confirmation prompt. Others
				// link directly to the folder delete URL.
				if (md.getDependents() > 0) {
					if ((cmd != null) && cmd.isCommandEnabled(req)) {
						image += ICON_WARNING_DELETE;
						canRollOver = true;
					} else {
						image += ICON_WARNING_DELETE_DISABLED;
					}
					
					String msg = Utils.escapeSpecialChars(com.bea.alsb.console.resources.Constants.TEXT_RESOURCE_DELETE_CONFIRMATION.get(req, 
								md.getThisRef().getLocalName()));
					
					String scriptUrl = "javascript:confirmAction('" + msg + "',"
												+ "'" + url + "')";
					
					// The hover title names the folder by its local name and explains that it is
					// still referenced.
					href = HRef.makeImageHRef(scriptUrl, image,
												 Constants.TEXT_HELP_FOLDERS_REFERENCE_DELETE.get(req, 
													ref.getLocalName()),
												 cmd);
					href.setImgRollOver(canRollOver);
				} else {
					if (cmd.isCommandEnabled(req)) {
						image += ICON_TRASH;						
						canRollOver = true;
					} else {						
						image += ICON_TRASH_DISABLED;						
						// Only a disabled plain-delete icon gets the "delete disabled" help title.
						// The warning branch keeps its reference title.
						title = Constants.TEXT_HELP_DELETE_DISABLED.get(req);
					}
					
					href = HRef.makeImageHRef(url, image, title, cmd);					
					href.setImgRollOver(canRollOver);
				}			

				// The delete link fills the fourth slot. Then all four icons are rendered and
				// cached together.
				hrefs[ix++] = href;				
				htmlValue = getHtmlValue(req, hrefs);
			}
			return htmlValue;
		}

	}

//	-----------------------------------------------------------------
	
	// delegate for resources name display
	public static class ResourcesNameDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Name column for the resources table. Each cell shows a status-aware icon followed by a
		 * link with the resource name.
		 */
		public ResourcesNameDelegate(int rows) {
			super(Constants.TEXT_NAME, rows);
		}					

		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata)row;
			return new ResourceNameCVC(rmd, getPageContext());
		}

	}

	/**
	 * Builds the resource name cell. The icon reflects validity and UDDI sync state, the link
	 * opens the resource view, and the result is cached after the first call.
	 */
	private static class ResourceNameCVC extends ColumnValueComponents {

		private ResourceMetadata rmd;		
		private String htmlValue;
		private PageContext pageContext;

		private ResourceNameCVC(ResourceMetadata rmd, PageContext pageContext) {
			super(rmd);
			this.rmd = rmd;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		public Object getActualValue(HttpServletRequest req) {
			return rmd.getThisRef().getFullName();
		}

		/**
		 * The sort key joins the local name, the parent's full name and the localized type name
		 * with spaces. "Orders" in "P1/F1" of type WSDL gives "Orders P1/F1 <WSDL text>". Rows
		 * with equal local names are then ordered by location, then by type.
		 */
		public Object getSortValue(HttpServletRequest req) {			
			Ref value = rmd.getThisRef();
			// Assumes every resource has a parent ref, since getParentRef() is dereferenced
			// directly.
			return value.getLocalName() + " " 
								 + value.getParentRef().getFullName() + " "
								 + getResourceTypeName(value.getTypeId(), req);
		}

		/**
		 * Works out the sync state first, then the view URL and icon, then renders an image link
		 * and a text link separated by a space.
		 */
		public String getHtmlValue(HttpServletRequest req) {
			if (htmlValue == null) {
				Ref value = rmd.getThisRef();
				// Always replaced by the view URL below, before it is used.
				String url = "";		
				String type = value.getTypeId();				
				// The icon path is built here: the context path first, then the image that
				// setResourceImage picks.
				StringBuffer sb = new StringBuffer();
				sb.append(req.getContextPath());
				// Set only when a service is out of sync. It then becomes the icon's click target.
				String autoSyncUrl="";
				boolean isOutOfSync=false;
				// UDDI sync checks run only for business and proxy services. Any exception from
				// them is ignored, so the row falls back to the normal icon and the view link.
				try {
					if ("BusinessService".equals(type)) {
						UDDIAutoImportHelper autoImportHelper = new UDDIAutoImportHelper(req);
						if (autoImportHelper.isBusinessServiceOutOfSync(value)) {
							// An out-of-sync business service links its icon to the UDDI
							// auto-import status page.
							autoSyncUrl = ActionUrl.getPageURL(req, "UDDIAutoImportStatusPage", 
									"UDDIAutoImportStatusPortlet", 
									com.bea.alsb.console.uddi.Actions.ACTION_AUTO_IMPORT_STATUS.getActionPathWithPrefix());
							isOutOfSync=true;
						}
					}
					else if ("ProxyService".equals(type)) {
						// Proxy services are checked against the registry with the auto-publish
						// helper instead.
						UDDIAutoPublishHelper autoPublishHelper = new UDDIAutoPublishHelper(req);
						if (autoPublishHelper.isProxyOutOfSyncWithRegistry(value)) {
							autoSyncUrl = ActionUrl.getPageURL(req, "UDDIAutoPublishStatusPage", 
									"UDDIAutoPublishStatusPortlet", 
									com.bea.alsb.console.uddi.Actions.ACTION_AUTO_PUBLISH_STATUS.getActionPathWithPrefix());
							isOutOfSync=true;
						}

					}
				} catch (Exception e) {
					//ignore
				}
				// The view URL takes -1 and a return URL, so the view page can come back to the
				// project explorer.
				url = ResourceHelper.getViewResourceUrl(value, pageContext, -1, getReturnUrl(req));
				String resourceImg = ResourceHelper.getResourceImage(type);
				// The sync icons replace the type icon only when out of sync. setResourceImage can
				// still override either with the error icon.
				if ("ProxyService".equals(type)) {
					if (isOutOfSync) resourceImg = ICON_AUTO_PUBLISH;
				}
				else if ("BusinessService".equals(type)) {
					if (isOutOfSync) resourceImg = ICON_AUTO_IMPORT;
				}
				
				// If the resource's diagnostics are not valid, ICON_MSG_ERROR wins over the type
				// or sync icon. Otherwise resourceImg is used.
				setResourceImage(rmd, sb, resourceImg, 
						ICON_MSG_ERROR);
				
				HRef href1 = null;
				StringBuffer buffer1 = new StringBuffer();
				
				String title = "";
				// A hover title that explains unresolved references is set only for resources with
				// invalid diagnostics. Otherwise the image has no title.
				if (!rmd.getDiagnosticSeverity().isValidSeverity()) {
					title = Constants.TEXT_HELP_RESOURCE_UNRESOLVED_REFERENCE.get(req, 
							value.getLocalName());
				}
				// Created with an empty URL. The click target is attached just below with
				// setImgClickUrl.
				href1 = HRef.makeImageHRef("", sb.toString(), title, 
						true);
				
				// Clicking the icon of an out-of-sync service opens the matching UDDI status page.
				// Otherwise it opens the resource view, like the text link.
				if (isOutOfSync) {
					href1.setImgClickUrl(autoSyncUrl, value.getLocalName());
				} else {
					href1.setImgClickUrl(url, value.getLocalName());
				}
				buffer1.append(href1.toString(req));
				
				// The space separates the icon markup from the text link in the same cell.
				buffer1.append(" ");
				
				// The text link always goes to the view page, whatever the sync state.
				href1 = HRef.makeHRef(url, value.getLocalName());
                buffer1.append(href1.toString(req));

				htmlValue = buffer1.toString();
			}
			return htmlValue;
		}

	}
	
	// delegate for resources type display
	public static class ResourcesTypeDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Type column: a plain-text cell with the localized name from getResourceTypeName.
		 */
		public ResourcesTypeDelegate(int rows) {
			super(Constants.TEXT_RESOURCE_TYPE, rows);
		}					

		/**
		 * Rows must be ResourceMetadata. The type id comes from the resource's own Ref.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata)row;
			Ref ref = rmd.getThisRef();
			// Resolved once, with the delegate's request, when the cell object is created.
			return new ColumnValueComponents.Simple(getResourceTypeName(ref.getTypeId(), getRequest()));
		}
	
	} // end ResourcesTypeDelegate

	// delegate for resources actions display
	// actions are run et al
	public static class ResourcesActionsDelegate extends SimpleTableColumn.Delegate {

		/**
		 * Actions column. The icon set comes from UIHelper for each resource.
		 */
		public ResourcesActionsDelegate(int rows) {
			super(Constants.TEXT_ACTIONS, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata)row;
			return new ResourceActionsCVC(rmd, getPageContext());
		}		
	
	} // end ResourcesActionsDelegate

	/**
	 * Actions cell. The links themselves come from UIHelper.getActionHRefs, and this class only
	 * caches the rendered HTML.
	 */
	private static class ResourceActionsCVC extends ColumnValueComponents {

		private ResourceMetadata rmd;		
		private String htmlValue;
		private PageContext pageContext;

		private ResourceActionsCVC(ResourceMetadata rmd, PageContext pageContext) {
			super(rmd);
			this.rmd = rmd;
			this.htmlValue = null;
			this.pageContext = pageContext;
		}

		public String getHtmlValue(HttpServletRequest req) {			
			if (htmlValue == null) {
				// Passes this file's project-explorer return URL so the actions come back to the
				// explorer, with both boolean flags set to true.
				HRef[] hrefs = UIHelper.getActionHRefs(pageContext, rmd, rmd.getThisRef(), getReturnUrl(req), true, true);
				htmlValue = getHtmlValue(req, hrefs);
			}
			return htmlValue;
		}

	}

	// for resources, delegate for options display
	// options are delete et al
	public static class ResourcesOptionsDelegate extends SimpleTableColumn.Delegate {
		
		/**
		 * The return URL given by the page. It goes unchanged to each row's delete link.
		 */
		private String returnUrl;
		
		/**
		 * returnUrl is stored for every row's ResourceOptionsCVC.
		 */
		public ResourcesOptionsDelegate(int rows, String returnUrl) {
			super(Constants.TEXT_OPTIONS, rows);
			this.returnUrl = returnUrl;
		}
				
		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata)row;
			return new ResourceOptionsCVC(rmd, getPageContext(), returnUrl);
		}
		

	}

	/**
	 * Resource options cell: rename, move, clone and delete, with delete built by
	 * CommonDelegatesUtil. The HTML is cached after the first call.
	 */
	private static class ResourceOptionsCVC extends ColumnValueComponents {

		private ResourceMetadata rmd;		
		private String htmlValue;
		private PageContext pageContext;
		private String returnUrl;

		private ResourceOptionsCVC(ResourceMetadata rmd, PageContext pageContext, String aReturnUrl) {
			super(rmd);
			this.rmd = rmd;
			this.htmlValue = null;
			this.pageContext = pageContext;
			this.returnUrl = aReturnUrl;
		}

		/**
		 * Permission comes from the utility command for this resource type, not from a location
		 * command as in the project and folder cells.
		 */
		public String getHtmlValue(HttpServletRequest req) {			
			if (htmlValue == null) {							
				Ref ref = rmd.getThisRef();
				String name = ref.getFullName();
				ref.getLocalName();
				String type = ref.getTypeId();
				
				String url = null;			
				// For types that getResourceUtilityCmdIds does not list, utilityCmd is null, so
				// the null check below gives those rows disabled rename, move and clone icons.
				UtilityCmdIds utilIds = getResourceUtilityCmdIds(type);
				CommandId utilityCmd = utilIds.utilityCmd;				
				HRef[] hrefs = new HRef[4];
				int ix = 0;

				// Both conditions are needed: null means the type has no utility command, and a
				// non-null command may still be disabled for this request.
				if ((utilityCmd != null) && utilityCmd.isCommandEnabled(req)) {

					// rename
					CommandId renameCmd = Actions.ACTION_RESOURCE_RENAME_ENTRY;
					
					String renameUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceRenamePopupDialog",
								   "ResourceRenamePortlet", 
									renameCmd.getActionPathWithPrefix(), 
									new String[] { "fullname", "typeId" }, 
									new String[] { name, type });					
					// Resource dialogs use the "resourceUtility" window at the default size,
					// unlike the "locationUtility" window for projects and folders.
					renameUrl = getOpenModalDialogScript(renameUrl, "resourceUtility");
					renameUrl = HtmlProperties.encodeHTML(renameUrl);
					HRef href = HRef.makeImageHRef(renameUrl, req.getContextPath() + ICON_RESOURCE_RENAME,
								  Constants.TEXT_RENAME_RESOURCE.get(req),
									renameCmd);
					href.setImgRollOver(Boolean.TRUE);
					hrefs[ix++] = href;				

					// move
					CommandId moveCmd = Actions.ACTION_RESOURCE_MOVE_ENTRY;			
			        // The move popup gets the resource's own type id, while project and folder
			        // rows pass a fixed "Project" or "Folder".
			        String moveUrl = ActionUrl.getBrowserPageURL(pageContext, "ResourceMovePopupDialog", 
			        		"ResourceMovePortlet", 
			        		moveCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {name, type});				    
			        // Escaped for JavaScript, then HTML-encoded on the next line for the
			        // attribute.
			        moveUrl = getOpenModalDialogScript(moveUrl, "resourceUtility");
			        moveUrl = HtmlProperties.encodeHTML(moveUrl);
					HRef href1 = HRef.makeImageHRef(moveUrl,
												  req.getContextPath() + ICON_RESOURCE_MOVE,
												  Constants.TEXT_MOVE_RESOURCE.get(req),
												  moveCmd);								
					href1.setImgRollOver(Boolean.TRUE);
					hrefs[ix++] = href1;
					
					// clone
					CommandId cloneCmd = Actions.ACTION_RESOURCE_CLONE_ENTRY;			
			        String cloneUrl = ActionUrl.getBrowserPageURL(pageContext, "RefClonePopupDialog", 
			        		"RefClonePortlet", 
			        		cloneCmd.getActionPathWithPrefix(), 
			        		new String[] {"fullname", "typeId"}, 
			        		new String[] {name, type});
					// Clone also opens at the default size, not 600 by 600 as for locations.
					cloneUrl = getOpenModalDialogScript(cloneUrl, "resourceUtility");
					cloneUrl = HtmlProperties.encodeHTML(cloneUrl);
					HRef href2 = HRef.makeImageHRef(cloneUrl,
												  req.getContextPath() + ICON_REF_CLONE,
												  Constants.TEXT_CLONE_RESOURCE.get(req),  
												  cloneCmd);				
					href2.setImgRollOver(Boolean.TRUE);
					hrefs[ix++] = href2;					
				} else {
					//rename disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
						    req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
							Constants.TEXT_RENAME_RESOURCE.get(req), true);				
					//move disabled
					hrefs[ix++] = HRef.makeImageHRef("",
							    req.getContextPath() + ICON_RESOURCE_MOVE_DISABLED,
							    Constants.TEXT_MOVE_RESOURCE.get(req),
							    true);
					//clone disabled
					hrefs[ix++] = HRef.makeImageHRef("", 
							    req.getContextPath() + ICON_REF_CLONE_DISABLED,
								Constants.TEXT_CLONE_RESOURCE.get(req), true);
				}
								
				// delete
				HRef href = CommonDelegatesUtil.getDeleteResourceDelegateHref(rmd, pageContext, returnUrl);
				// The delete link fills the fourth slot in every case. Its icon and enabled state
				// come from CommonDelegatesUtil, using this row's return URL.
				hrefs[ix++] = href;				
				htmlValue = getHtmlValue(req, hrefs);			
			}
			return htmlValue;
		}

	}

	/**
	 * Returns an insertion-ordered map from localized group label to a list of (label, URL) pairs
	 * for the "create resource" select box. Entries are added only for commands enabled for this
	 * request. Empty groups are left out.
	 */
	public static HashMap<String, List> getResourcesMenu(HttpServletRequest request, PageContext pageContext, Ref rootRef) {
		// The location's full name becomes the "parentLocation" of every create link, so new
		// resources are created under rootRef.
		String fullNamePath = rootRef.getFullName();
		// Used only to let console extensions decide whether they add an item to the interface
		// group.
		String mainNavGroupId = Module.MAIN_NAV_GROUPS.resourceConfSummary.toString();
		// LinkedHashMap keeps the group order Service, Interface, Transformation, Security,
		// Utility, Bulk through the HashMap return type.
		LinkedHashMap<String, List> menuGroupMap = new LinkedHashMap();
		List<ObjectPair> oList = new java.util.ArrayList<ObjectPair>();
		// The placeholder "select resource type" entry with value "0" under "NO-OPT-GROUP" is
		// always added first, so the map is never empty.
		oList.add(new ObjectPair(Constants.TEXT_SELECT_RESOURCE_TYPE.get(request), Integer.toString(0)));
		menuGroupMap.put("NO-OPT-GROUP", oList);
		// Stays null until the interface section, the only place it is passed on.
		String subNavGroupId = null;
		CommandId cmd = null;
		
		// SERVICE
		List<ObjectPair> oList1 = new java.util.ArrayList<ObjectPair>();
		// One command controls both the proxy and business service entries, which differ only in
		// the isproxy flag.
		cmd = ServiceActions.CREATE_NEW_SERVICE;
		if (cmd.isCommandEnabled(request)) {
			oList1.add(new ObjectPair(Constants.TEXT_PROXY_SERVICE.get(request), getServiceUrl (pageContext, request, cmd, true, fullNamePath)));				
			oList1.add(new ObjectPair(Constants.TEXT_BUSINESS_SERVICE.get(request), getServiceUrl(pageContext, request, cmd, false, fullNamePath)));
		}
		// The flow entry uses its own permission and gets its title and create URL from
		// FlowUIHelper.
		cmd = FlowActions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList1.add(new ObjectPair(FlowUIHelper.getTitle(request), FlowUIHelper.getCreateUrl(pageContext, cmd, fullNamePath, getReturnUrl(request))));
		}
		// A group is added only if at least one of its items is permitted.
		if (oList1.size()>0){
			menuGroupMap.put(Constants.TEXT_SERVICE.get(request), oList1);
		}
		
		// INTERFACE
		subNavGroupId = Module.SUB_NAV_GROUPS_RESOURCE.resourceConfSummary_interface.toString();
		List<ObjectPair> oList2 = new java.util.ArrayList<ObjectPair>();
		// Each interface entry is added only if its own manage command is enabled.
		cmd = com.bea.alsb.console.resources.wsdl.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList2.add(new ObjectPair(Constants.TEXT_WSDL.get(request), getWsdlsUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.resources.schema.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList2.add(new ObjectPair(Constants.TEXT_SCHEMA.get(request), getSchemasUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.security.Actions.ACTION_MANAGE_SECURITY_POLICY;
		if (cmd.isCommandEnabled(request)) {
			oList2.add(new ObjectPair(Constants.TEXT_WS_POLICY.get(request), getWsPolicyUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.resources.jca.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList2.add(new ObjectPair(Constants.TEXT_JCA.get(request), getJcaUrl(pageContext, request, cmd, fullNamePath)));
		}
		// Console extensions may add entries to the interface group only. Each extension that
		// returns a non-null create URL adds one item after the built-in ones.
		addCreateUrlForExtensions(mainNavGroupId, subNavGroupId, fullNamePath , oList2, pageContext);
		
		// Checked after the extensions, so a group made only of extension items still appears.
		if (oList2.size()>0){
			menuGroupMap.put(Constants.TEXT_INTERFACE.get(request), oList2);
		}		
 		
		// TRANSFORMATIONS 		
		List<ObjectPair> oList3 = new java.util.ArrayList<ObjectPair>();
		// Transformations: XQuery, XSLT and MFL, each checked against its own manage command.
		cmd = com.bea.alsb.console.resources.xquery.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList3.add(new ObjectPair(Constants.TEXT_XQUERY.get(request), getXqueryUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList3.add(new ObjectPair(Constants.TEXT_XSLT_TRANSFORMATION.get(request), getXsltUrl(pageContext, request, cmd, fullNamePath)));			
		}
		cmd = com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList3.add(new ObjectPair(Constants.TEXT_MFL_TRANSFORMATION.get(request), getMflUrl(pageContext, request, cmd, fullNamePath)));
		}
		if (oList3.size()>0){
			menuGroupMap.put(Constants.TEXT_TRANSFORMATION.get(request), oList3);
		}
		
		// SECURITY
		List<ObjectPair> oList4 = new java.util.ArrayList<ObjectPair>();
		// Security group: service accounts and service providers.
		cmd = com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_MANAGE_SVCACCOUNT;
		if (cmd.isCommandEnabled(request)) {
			oList4.add(new ObjectPair(Constants.TEXT_SERVICE_ACCOUNT.get(request), getSvcAccountUrl(pageContext, request, cmd, fullNamePath)));
		}
		// Service providers use a create command, not a manage command.
		cmd = ProviderActions.CREATE_NEW_PROVIDER;
		if (cmd.isCommandEnabled(request)) {		
			oList4.add(new ObjectPair(Constants.TEXT_SERVICE_PROVIDER.get(request), getSvcProvider(pageContext, request, cmd, fullNamePath)));				
		}
		if (oList4.size() >0){
			menuGroupMap.put(Constants.TEXT_SECURITY.get(request), oList4);
		}
		
		// UTILITY
		List<ObjectPair> oList5 = new java.util.ArrayList<ObjectPair>();
		// Utility group: archive, alert destination, XML and one item per custom resource
		// provider.
		cmd = ArchiveActions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {			
			oList5.add(new ObjectPair(Constants.TEXT_ARCHIVE.get(request), getArchiveUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList5.add(new ObjectPair(Constants.TEXT_ALERT_DESTINATION.get(request), getAlertDestinationUrl(pageContext, request, cmd, fullNamePath)));			
		}
		cmd = com.bea.alsb.console.resources.xml.Actions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			oList5.add(new ObjectPair(Constants.TEXT_XML.get(request), getXmlUrl(pageContext, request, cmd, fullNamePath)));
		}
		// A single custom-resource command controls all provider entries together.
		cmd = CustomResourceActions.ACTION_MANAGE_RESOURCE;
		if (cmd.isCommandEnabled(request)) {
			// Adds one item per provider. A failure while reading providers is ignored inside the
			// helper.
			addCreateUrlForCustomResourceProviders(cmd, fullNamePath , oList5, pageContext);
		}

		if (oList5.size()>0){
			menuGroupMap.put(ModuleText.MODULE_UTILITY.get(request), oList5);
		}
		
		// BULK
		List<ObjectPair> oList6 = new java.util.ArrayList<ObjectPair>();
		// Both bulk entries open the same zipped-resources page with the same parameters. They
		// differ only in the command's action path.
		cmd = com.bea.alsb.console.resources.Actions.ACTION_LOAD_URL_RESOURCES;
		if (cmd.isCommandEnabled(request)) {
			oList6.add(new ObjectPair(Constants.TEXT_URL_RESOURCES.get(request), getUrlResourcesUrl(pageContext, request, cmd, fullNamePath)));
		}
		cmd = com.bea.alsb.console.resources.Actions.ACTION_LOAD_ZIPPED_RESOURCES;
		if (cmd.isCommandEnabled(request)) {			
			oList6.add(new ObjectPair(Constants.TEXT_ZIPPED_RESOURCES.get(request), getZippedResourcesUrl(pageContext, request, cmd, fullNamePath)));
		}
		if (oList6.size()>0){
			menuGroupMap.put(Constants.TEXT_BULK.get(request), oList6);
		}
		
		// Holds at least the placeholder group plus every non-empty group, in insertion order.
		return menuGroupMap;
	}
		
	/**
	 * Opens the service page with isproxy "true" or "false", the parent location, and the explorer
	 * return URL.
	 */
	private static String getServiceUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, boolean isProxy, String fullNamePath) {
		// ServiceActions.CREATE_NEW_SERVICE is passed for both proxy and business services, so
		// only the isproxy value tells them apart.
		String url = ActionUrl.getPageURL(pageContext, "ServConf_Service_ViewBusinessService", "ExternalServicesPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"isproxy", "parentLocation", "returntourl"}, new String[] {String.valueOf(isProxy), fullNamePath, getReturnUrl(request)});		
		return url;
	}
		
	/**
	 * Like the other "add" helpers below, opens the type's view page in add mode: add="add",
	 * parentLocation = the location full name, returntourl = the project explorer.
	 */
	private static String getSchemasUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Schema_ViewSchema", "SchemasPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});		
		return url;
	}
		
	private static String getSvcAccountUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_ServAcct_ViewServAcct", "SvcAccountsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath , getReturnUrl(request)});		
		return url;
	}
		
	/**
	 * Unlike the other creators, the provider page takes the location as "fullNamePath" and has no
	 * "add" parameter.
	 */
	private static String getSvcProvider (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		// The return URL brings the user back to the project explorer after the provider is
		// created.
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_ServProv_ViewServProv", "ServiceProvidersPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"fullNamePath", "returntourl"}, new String[] {fullNamePath, getReturnUrl(request)});		
		return url;
	}
	
	private static String getWsdlsUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});		
		return url;
	}
		
	private static String getWsPolicyUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_SecPol_ViewSecPol", "SecurityPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}
		
	private static String getJcaUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Jca_ViewJca", "JcasPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}

	private static String getXqueryUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_XQuery_ViewXQuery", "XqueryPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
				
		return url;
	}
		
	private static String getXsltUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_XSLT_ViewXSLT", "XsltPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}
		
	private static String getMflUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_MFL_ViewMFL", "MflPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}
		
	private static String getArchiveUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {		
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Archive_ViewArchive", "ArchivePortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});		
		return url;
	}

	/**
	 * Uses isnew="true" in place of "add", with the location as parentLocation.
	 */
	private static String getZippedResourcesUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_LoadZippedResources", "ZippedResourcesPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"parentLocation", "isnew", "returntourl"}, new String[] {fullNamePath, "true", getReturnUrl(request)});
		
		return url;
	}
	
	private static String getAlertDestinationUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_AlertDestinations", "AlertDestinationsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}
	
	private static String getXmlUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_Xml_ViewXml", "XmlsPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl"}, new String[] {"add", fullNamePath, getReturnUrl(request)});
		
		return url;
	}	
	
	/**
	 * Gets the request from the page context. The extra customProviderId parameter tells the
	 * shared custom-resource page which provider to create for.
	 */
	private static String getCustomResourceUrl (PageContext pageContext, CommandId cmd, String fullNamePath, String providerId) {
		// The servlet request is needed only to build the return URL.
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_CustomResource_View", "CustomResourcePortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"add", "parentLocation", "returntourl", "customProviderId"}, 
					new String[] {"add", fullNamePath, getReturnUrl(request), providerId});
		
		return url;
	}
	
	/**
	 * Same page, portlet and parameters as getZippedResourcesUrl. Only the command passed in
	 * differs.
	 */
	private static String getUrlResourcesUrl (PageContext pageContext, HttpServletRequest request, CommandId cmd, String fullNamePath) {
		String url = ActionUrl.getPageURL(pageContext, "ResourceConf_LoadZippedResources", "ZippedResourcesPortlet", 
				cmd.getActionPathWithPrefix(), new String[] {"parentLocation", "isnew", "returntourl"}, new String[] {fullNamePath, "true", getReturnUrl(request)});

		return url;
	}

	/**
	 * Appends invalidImg when the metadata reports an invalid diagnostic severity, otherwise
	 * validImg. A null rmd counts as valid.
	 */
	public static void setResourceImage(ResourceMetadata rmd, StringBuffer sb, String validImg, String invalidImg) {
		
		// For example, an invalid resource gets sb = "/ctx" + ICON_MSG_ERROR, and a valid WSDL
		// gets "/ctx" plus its type image.
		if (rmd != null && !rmd.getDiagnosticSeverity().isValidSeverity()){
			sb.append(invalidImg);
		} else {
			sb.append(validImg);
		}
	}
		
	/**
	 * Builds a new URL to the project explorer page each call, with the return action path and an
	 * empty parameter name and value. Used as "returntourl" by create and view links.
	 */
	public static String getReturnUrl (HttpServletRequest request) {
		// Takes the request rather than the page context. The create-URL helpers pass the
		// HttpServletRequest they have.
		String url = ActionUrl.getPageURL(request, "Projects_ViewProjects", "ProjectsPortlet", "/projects/ReturnToProjectExplorer", "", "");
		
		return url;
	}
	
	//TODO:add the new resource type string associated with each resource type	
	public static Text getResourceTypeNameText(String type, HttpServletRequest request) {
		// Type ids that match no branch, including null, map to the "unknown" text.
		Text typeName = Constants.TEXT_UNKNOWN;
		
		if ("LocationData".equals(type)) {
			typeName = Constants.TEXT_LOCATION_DATA;
		} else if ("ProxyService".equals(type)) {
			typeName = Constants.TEXT_PROXY_SERVICE;
		} else if ("BusinessService".equals(type)) {
			typeName = Constants.TEXT_BUSINESS_SERVICE;
		} else if ("FLOW".equals(type)) {
			// Flow uses the FlowUIHelper title without a request. The menu uses getTitle(request).
			typeName = FlowUIHelper.getTitle();
		} else if ("XMLSchema".equals(type)) {
			typeName = Constants.TEXT_SCHEMA;
		} else if ("WSDL".equals(type)) {
			typeName = Constants.TEXT_WSDL;
		} else if ("Xquery".equals(type)) {
			typeName = Constants.TEXT_XQUERY;
		} else if ("XSLT".equals(type)) {
			typeName = Constants.TEXT_XSLT_TRANSFORMATION;			
		} else if ("MFL".equals(type)) {
			typeName = Constants.TEXT_MFL_TRANSFORMATION;
		} else if ("ServiceProvider".equals(type)) {
			typeName = Constants.TEXT_SERVICE_PROVIDER;
		} else if ("ServiceAccount".equals(type)) {
			typeName = Constants.TEXT_SERVICE_ACCOUNT;
		} else if ("Policy".equals(type)) {
			typeName = Constants.TEXT_WS_POLICY;
		} else if ("Archive".equals(type)) {
			typeName = ArchiveConstants.TEXT_GROUP;
		} else if ("AlertDestination".equals(type)) {
			typeName = Constants.TEXT_ALERT_DESTINATION;
		} else if ("Project".equals(type)) {
			typeName = Constants.TEXT_PROJECT;
		} else if ("Folder".equals(type)) {
			typeName = Constants.TEXT_FOLDER;
		} else if ("ForeignJNDIProvider".equals(type)) {
			//Foreign JNDI Provider
			typeName = Constants.TEXT_JNDI_PROVIDER;
		} else if ("SMTPServer".equals(type)) {
			typeName = Constants.TEXT_SMTP_SERVER;
		} else if ("ProxyServer".equals(type)) {
			typeName = Constants.TEXT_PROXY_SERVER;
		} else if ("UDDIRegistry".equals(type)) {
			// The fixed type ids are checked before extensions and custom resources, so an
			// extension or custom type using one of these ids gets the built-in name.
			typeName = Constants.TEXT_UDDI_REGISTERY;			
		} else if (Refs.OPERATIONS_REF.equals(type)) {
			// process for operations
			typeName = Constants.TEXT_OPERATIONS;
		} else if (BaseConsoleExtension.isExtendedResourceExists(type)) {
			// extended resources
			typeName = BaseConsoleExtension.getConsoleExtension(type).getTitle();
		} else if (CustomResourceUIHelper.isCustomResource(type)) {
			// Custom types show the provider's localized name. They fall back to the raw type id
			// when the provider map is null or has no entry for this type.
			Map<String, CustomResourceMetadata> providers = CustomResourceUIHelper.getProviderMetadata(request);
			if (providers != null) {
				CustomResourceMetadata crmd = providers.get(type);
				// Text.hackText turns the plain string into a Text so it fits the method's return
				// type.
				typeName = Text.hackText(crmd == null ? type : crmd.getProviderNameLocalized());
			} else {
				typeName = Text.hackText(type);
			}
		} else if ("JCA".equals(type)) {
			// JCA and XML are checked after extensions and custom resources, so either of those
			// would take precedence for these ids.
			typeName = Constants.TEXT_JCA;
		} else if ("XML".equals(type)) {
			typeName = Constants.TEXT_XML;
		}
		return typeName;
	}
	
	/**
	 * Localizes the Text from getResourceTypeNameText for this request. Unknown types give the
	 * localized "unknown" string.
	 */
	public static String getResourceTypeName(String type, HttpServletRequest request) {
		return getResourceTypeNameText(type, request).get(request);
	}
	
	// stores the selected project tree node id on the navigation tree bean kept in the session
	public static void setSelectedNodeId(HttpSession session, String nodeId) {
		// Reads the tree bean from session attribute "adminNavTreeBean" and sets the selected node
		// for the "project" tree.
		SBHierarchyManagementBean hbean = 
			(SBHierarchyManagementBean)session.getAttribute("adminNavTreeBean");
		// Does nothing when the session has no tree bean.
		if (hbean != null) {
			hbean.setSelectedNodeId("project", nodeId);
		}
	}

	/**
	 * Builds a call that selects the tree node and then loads the page. Single-quoted JavaScript
	 * string arguments are used.
	 */
	public static String getOpenNodeAndViewProjOrFolderJS(String fullName, String localName, String url) {
		StringBuffer buffer = new StringBuffer();
		// Tree node ids use '_' where full names use '/', so "P1/F1/F2" becomes node "P1_F1_F2".
		// The node id is not escaped, unlike the other two arguments.
		String nodeId = fullName.replace('/','_');
		// The URL and label are escaped for JavaScript because they go into quoted string
		// arguments.
		url = HtmlProperties.encodeStringForJavaScript(url);
		localName = HtmlProperties.encodeStringForJavaScript(localName);
		// For example ("P1/F1", "F1", u) gives javascript:ocAndViewProjectOrFolder('P1_F1', 'F1',
		// '<escaped u>');
		buffer.append("javascript:ocAndViewProjectOrFolder('" + nodeId + "', '" + localName + "', '" + url  + "'); ");
		return buffer.toString();
	}
	
	/**
	 * Same call as getOpenNodeAndViewProjOrFolderJS, but it uses double-quoted JavaScript string
	 * literals.
	 */
	public static String getOpenNodeAndViewProjOrFolderForTreeJS(String fullName, String localName, String url) {
		StringBuffer buffer = new StringBuffer();
		String nodeId = fullName.replace('/','_');
		url = HtmlProperties.encodeStringForJavaScript(url);
		localName = HtmlProperties.encodeStringForJavaScript(localName);
		// The same three arguments in the same order, each wrapped in escaped double quotes.
		buffer.append("javascript:ocAndViewProjectOrFolder(\"" + nodeId + "\", " +
				"\"" + localName + "\", \"" + url  + "\"); ");
		return buffer.toString();
	}
	
	/**
	 * Width and height are passed to openResourceUtilityWindow as quoted strings. ("u",
	 * "locationUtility", 600, 600) gives JavaScript:openResourceUtilityWindow('<escaped u>',
	 * 'locationUtility', '600', '600').
	 */
	public static String getOpenModalDialogScript(String url, String winId, int width, int heigth){			
		url = HtmlProperties.encodeStringForJavaScript(url);	
		// Not HTML-encoded here. Callers that put the result in an attribute call
		// HtmlProperties.encodeHTML afterwards.
		String js= "JavaScript:openResourceUtilityWindow('" + url + "', '" + winId +"', '" +width +"', '" +heigth +"')";
		return js;		
	}	
	
	/**
	 * Leaves out the size arguments, so the JavaScript function uses its own window size.
	 */
	public static String getOpenModalDialogScript(String url, String winId){			
		url = HtmlProperties.encodeStringForJavaScript(url);	
		String js= "JavaScript:openResourceUtilityWindow('" + url + "', '" + winId +"')";
		return js;		
	}
	
	/**
	 * A public mutable pair of the delete command and utility command for one resource type.
	 * utilityCmd is null for types that getResourceUtilityCmdIds does not list.
	 */
	public static class UtilityCmdIds {
	
		public CommandId deleteCmd;
		public CommandId utilityCmd;
		
		public UtilityCmdIds (CommandId deleteCmd, CommandId utilityCmd) {
			this.deleteCmd = deleteCmd;
			this.utilityCmd = utilityCmd;
		}
		
	}
	
	// TODO: please ensure this function is also updated with each new resource type
	public static UtilityCmdIds getResourceUtilityCmdIds(String type) {
		// Type id examples: "WSDL" gives the WSDL manage and edit commands, "SMTPServer" uses its
		// delete command for both, and unmatched ids get ACTION_ADMIN_ENABLED_RESOURCES with a
		// null utility command.
		CommandId deleteCmd = null;
		CommandId utilityCmd = null;
		
		if ("ProxyService".equals(type)) {
			deleteCmd = ServiceActions.DELETE_SERVICES;
			utilityCmd = ServiceActions.EDIT_SERVICE_DETAILS;
		} else if ("BusinessService".equals(type)) {
			deleteCmd = ServiceActions.DELETE_SERVICES;
			utilityCmd = ServiceActions.EDIT_SERVICE_DETAILS;
		} else if ("FLOW".equals(type)) {
			// Flow and extension types supply both commands as an array: index 0 is delete and
			// index 1 is utility, so it needs at least two elements.
			CommandId[] cmds = FlowUIHelper.getUtilityCommandIds();
			deleteCmd = cmds[0];
			utilityCmd = cmds[1];
		} else if ("XMLSchema".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.schema.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.schema.Actions.ACTION_EDIT_SCHEMA;
		} else if ("WSDL".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.wsdl.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.wsdl.Actions.ACTION_EDIT_WSDL;
		} else if ("Xquery".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.xquery.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.xquery.Actions.ACTION_MANAGE_RESOURCE;
		} else if ("XSLT".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.xslt.Actions.ACTION_MANAGE_RESOURCE;
		} else if ("MFL".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.mfl.Actions.ACTION_MANAGE_RESOURCE;
		} else if ("ServiceProvider".equals(type)) {
			deleteCmd = ProviderActions.DELETE_PROVIDER;
			utilityCmd = ProviderActions.EDIT_PROVIDER;	
		} else if ("ServiceAccount".equals(type)) {			
			deleteCmd = com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_MANAGE_SVCACCOUNT;
			utilityCmd = com.bea.alsb.console.resources.serviceaccount.Actions.ACTION_SUBMIT_EDIT_SVCACCOUNT;	
		} else if ("Policy".equals(type)) {
			deleteCmd = com.bea.alsb.console.security.Actions.ACTION_MANAGE_SECURITY_POLICY;
			utilityCmd = com.bea.alsb.console.security.Actions.EDIT_SECURITY_POLICY;	
		} else if ("Archive".equals(type)) {
			deleteCmd = ArchiveActions.ACTION_MANAGE_RESOURCE;
			utilityCmd = ArchiveActions.ACTION_MANAGE_RESOURCE;
		} else if ("AlertDestination".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.alertdestinations.Actions.ACTION_MANAGE_RESOURCE;
		} else if (BaseConsoleExtension.isExtendedResourceExists(type)) {
			CommandId[] cmds = BaseConsoleExtension.getConsoleExtension(type).getUtilityCommandIds();
			deleteCmd = cmds[0];
			utilityCmd = cmds[1];
		} else if (CustomResourceUIHelper.isCustomResource(type)) {
			deleteCmd = CustomResourceActions.ACTION_MANAGE_RESOURCE;
			utilityCmd = deleteCmd;
		} else if ("SMTPServer".equals(type)) {
			deleteCmd = com.bea.alsb.console.smtp.Actions.DELETE_SMTP_SERVER;
			utilityCmd = deleteCmd;
		} else if ("ProxyServer".equals(type)) {
			deleteCmd = com.bea.alsb.console.proxyserver.Actions.DELETE_PROXY_SERVER;
			utilityCmd = deleteCmd;
		} else if ("ForeignJNDIProvider".equals(type)) {
			deleteCmd = com.bea.alsb.console.jndi.Actions.DELETE_JNDI_PROVIDER;
			utilityCmd = deleteCmd;
		} else if ("UDDIRegistry".equals(type)) {
			deleteCmd = com.bea.alsb.console.uddi.Actions.ACTION_EDIT_UDDI_CONFIGURATION;
			utilityCmd = deleteCmd;
		} else if ("JCA".equals(type)) {
			deleteCmd = com.bea.alsb.console.resources.jca.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.jca.Actions.ACTION_EDIT_JCA;	
		} else if ("XML".equals(type)) {			
			deleteCmd = com.bea.alsb.console.resources.xml.Actions.ACTION_MANAGE_RESOURCE;
			utilityCmd = com.bea.alsb.console.resources.xml.Actions.ACTION_EDIT_XML;	
		} else {
			// Types not listed, such as "Project", "Folder" and "LocationData", fall through to
			// this, and utilityCmd stays null.
			deleteCmd = com.bea.alsb.console.resources.Actions.ACTION_ADMIN_ENABLED_RESOURCES;
		}
		// deleteCmd is always non-null for the built-in fixed types. Flow and extension entries
		// come from the array.
		return new UtilityCmdIds(deleteCmd, utilityCmd);
	}	
	
	// builds the "up" navigation links shown in the task page header
	public static HRef[] getTaskPageHeaderActions4Folders(Ref rootRef, PageContext pageContext) {
		// nodeId and localName become the arguments of the tree-select call. upUrl is the plain
		// action URL before wrapping.
		String nodeId = null;
		String localName = null;
		String upUrl = null;
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		// A project root goes up to the all-projects list with tree node "base".
		if (rootRef.isProjectRef()) {
			upUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_ALL);
			nodeId = "base";
			localName = Constants.TEXT_UP_TO_PROJECTS.get(request);
		} else {
			// Otherwise the target is the parent. rootRef is reassigned locally, so the rest of
			// this branch refers to the parent.
			rootRef = rootRef.getParentRef();
			if (rootRef.isProjectRef()) {
				upUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_PROJECT, 
										 "viewProjectName", rootRef.getFullName());
			} else {
				upUrl = ActionUrl.getURL(pageContext, Actions.ACTION_VIEW_TREE_FOLDER, 
										 "fullname", rootRef.getFullName());
			}
			nodeId = rootRef.getFullName();
			localName = Constants.TEXT_UP_TO_FOLDER.get(request, rootRef.getLocalName());
		}
		// For "P1/F1/F2" the parent "P1/F1" is a folder, so the link views folder "P1/F1", selects
		// node "P1_F1" and is labelled "up to F1".
		upUrl = getOpenNodeAndViewProjOrFolderJS(nodeId, localName, upUrl);
		String img = request.getContextPath() + ICON_UP;
		// Returns two entries: a non-clickable up icon titled with the label, then the text link
		// with the same text and title.
		HRef[] hrefs = new HRef[] {
			HRef.makeImageHRef("", img, localName, true), HRef.makeHRef(upUrl, localName, localName)
		};
		return hrefs;
	}

	/**
	 * A single-entry list for the location select box: the "Projects" label padded with trailing
	 * spaces, with value "locationRoot".
	 */
	public static List<ObjectPair> getRootList(HttpServletRequest request) {
		List<ObjectPair> projects = new ArrayList<ObjectPair>();
		// The value "locationRoot" is what the selected option submits for the root location.
		projects.add(new ObjectPair(Constants.TEXT_PROJECTS.get(request) + "           ","locationRoot"));
		return projects;
	}
	
	/**
	 * A single placeholder entry of dashes with value "-1", for a folder select box with nothing
	 * chosen yet.
	 */
	public static List<ObjectPair> getDefaultFolderList() {
		List<ObjectPair> folders = new ArrayList<ObjectPair>();
		folders.add(new ObjectPair("--------------------","-1"));
		return folders;
	}
	
	/**
	 * Asks each registered console extension for a create URL for this group and location. Only
	 * extensions that return a non-null URL are added, with their localized title.
	 */
	private static void addCreateUrlForExtensions(String mainNavGroupId, String subNavGroupId, String fullNamePath, List<ObjectPair> oList, PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Collection<BaseConsoleExtension> extns = BaseConsoleExtension.getConsoleExtensions();
		for (BaseConsoleExtension extn : extns) {			
			// Each extension gets the explorer return URL, so its create page comes back to the
			// project explorer.
			String url = extn.getCreateUrl(mainNavGroupId, subNavGroupId, fullNamePath, getReturnUrl(request), pageContext);
			// A null URL is how an extension leaves itself out of this group.
			if (url != null) {				
				oList.add(new ObjectPair(extn.getTitle(request), url));
			}
		}
	}
	
	/**
	 * Adds one menu item per custom resource provider, in the map's key order, labelled with the
	 * provider's localized name.
	 */
	private static void addCreateUrlForCustomResourceProviders(CommandId cmd, String fullNamePath, List<ObjectPair> oList, PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		
		try {
			// Any exception is ignored, including a null provider map. Items added before a
			// failure stay in the list.
			Map<String, CustomResourceMetadata> providers = CustomResourceUIHelper.getProviderMetadata(request);
		
			// Each provider id becomes the customProviderId parameter of its create URL.
			for (String providerId : providers.keySet()) {
				CustomResourceMetadata crmd = providers.get(providerId);
				String url = getCustomResourceUrl(pageContext, cmd, fullNamePath, providerId);
				
				oList.add(new ObjectPair(crmd.getProviderNameLocalized(), url));				
			}
		} catch (Exception ex) {
			// ignored
		}
	}
	
	/**
	 * Builds the explorer URL that views a project or a folder, with the given return URL. It uses
	 * literal action paths instead of the CommandId objects used elsewhere.
	 */
	public static String getProjectOrFolderViewUrl(Ref ref, String returnUrl, PageContext pageContext) {
		String path = ref.getFullName();
		String viewAction;
		String paramName;
		// Projects use "/projects/ViewProject" with "viewProjectName", and folders use
		// "/projects/ViewTreeFolder" with "fullname", matching the parameters the name cells send.
		if (ref.isProjectRef()) {
			viewAction = "/projects/ViewProject";
			paramName = "viewProjectName";
		} else {
			viewAction = "/projects/ViewTreeFolder";
			paramName = "fullname";
		}
		return ActionUrl.getPageURL(pageContext, "Projects_ViewProjects", "ProjectsPortlet", 
				viewAction, new String[] {paramName, "returntourl"}, new String[] { path, returnUrl });
	}
	
	/**
	 * Returns the local name of the system project when ref belongs to it. Otherwise, and for a
	 * null ref, returns the empty string.
	 */
	public static String getSystemProject(Ref ref) {
		String path = "";
		// Compares the ref's project with Refs.SYSTEM_PROJECT_REF, so any resource or folder
		// inside the system project matches, not only the project itself.
		if (ref != null && Refs.SYSTEM_PROJECT_REF.equals(ref.getProject())) {
			path = ref.getProject().getLocalName();
		}
		return path;
	}
	
	/**
	 * Reading a static field of Actions initializes that class, so its static command definitions
	 * are set up. The returned action is discarded.
	 */
	public static void initCommands() {
		Actions.ACTION_VIEW_ALL.getAction();
	}
}

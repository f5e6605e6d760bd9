package com.bea.alsb.console.resources.archive;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.resources.archive.ArchiveType;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.utils.JavaCalloutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Carries out various small tasks
 *  
 */
public class ArchiveUIHelper implements ArchiveConstants {

	/**
	 * Html properties constants....
	 */
	private static final String HTML_NAME_IMG = "com.bea.wli.sb.internal.resources.archive.name.img";
	private final static String HTML_TABLE_START  = "com.bea.wli.sb.internal.resources.tree.table.start";
	private final static String HTML_TABLE_END = "com.bea.wli.sb.internal.resources.tree.table.end";
	private final static String HTML_METHOD_COLUMN = "com.bea.wli.sb.internal.resources.archive.method.column";
	private final static String HTML_METHOD_COLUMN_RDO = "com.bea.wli.sb.internal.resources.archive.method.column.rdo";
	
	//The resource image icons.
	private static final String PROP_PLUS_ICON = "/images/sb/plus_box.gif";
	private static final String PROP_MINUS_ICON = "/images/sb/minus_box.gif";
	private static final String PROP_CLASS_ICON = "/images/sb/class_obj.gif";
	private static final String PROP_METHOD_ICON = "/images/sb/method_obj.gif";
	private static final String PROP_COMMON_FILE_ICON = "/images/sb/common_file_obj.gif";
	
	//The Move up /down images icons.
	public static final String ICON_MOVE_UP = "/images/sb/move_up.gif";
	public static final String ICON_MOVE_UP_DISABLED = "/images/sb/move_up_gray.gif";
	public static final String ICON_MOVE_DOWN = "/images/sb/move_down.gif";
	public static final String ICON_MOVE_DOWN_DISABLED = "/images/sb/move_down_gray.gif";
	
	//Constants
	private static final String ATTR_NAME = "NAME";
	private static final String ATTR_VALUE = "VALUE";
	private static final String ATTR_TYPE = "TYPE";
	private static final String ATTR_ICON = "ICON";
	private static final String ATTR_RDO_COLUMN = "RDO_COLUMN";
	private static final String ATTR_FORM_ID = "FORM_ID";
	private static final String ATTR_TABLE_ID = "TABLE_ID";
	private static final String ATTR_CHECKED = "CHECKED";
	

	/**
	 * Table delegate for number of classes.
	 */
	public static class ArchiveDelegateNumClasses
		extends SimpleTableColumn.Delegate {

		public ArchiveDelegateNumClasses(int rows) {
			super(TEXT_NO_OF_CLASSES, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata) row;
			return new ColumnValueComponents.Simple(
					rmd.getAttributes().get("numclasses"));
		}
	}
	
	/**
	 * Table delegate for archive size.
	 */ 
	public static class ArchiveDelegateSize
		extends SimpleTableColumn.Delegate {

		public ArchiveDelegateSize(int rows) {
			super(TEXT_SIZE, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata rmd = (ResourceMetadata) row;	
			return new ColumnValueComponents.Simple(
					rmd.getAttributes().get("size"));
		}
	}
		
	/**
	 * Table delegate for archive tree names.
	 */
	public static class ArchiveDelegateTree
		extends SimpleTableColumn.Delegate {
		
		private List expandedItems;
		private ArchiveSummary archiveSummary;
		private CommandId commandId;
		private String methodAccess;

		public ArchiveDelegateTree(int rows, 
				ArchiveSummary archiveSummary, 
				List expandedItems, 
				CommandId commandId,
				String methodAccess) {
			super(Text.NBSP, rows);
			this.archiveSummary = archiveSummary;
			this.expandedItems = expandedItems;
			this.commandId = commandId;
			this.methodAccess = methodAccess;
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			String clazz = (String) row;
			ArchiveClassInfo classInfo = archiveSummary.getClassInfo(clazz);
			// An entry with no class info gets an empty tree cell and no expand control.
			if (classInfo == null) {
				return new ColumnValueComponents(null, null, clazz);

			}
			return ArchiveUIHelper.getTreeIconCVC(classInfo, expandedItems, 
					commandId, this.getPageContext(), methodAccess);			
		}
	}
	
	/**
	 * Table delegate for class details.
	 */
	public static class ArchiveDelegateClassDetails
		extends SimpleTableColumn.Delegate {
		
		private List expandedItems;
		private ArchiveSummary archiveSummary;
		private HtmlProperties htmlPros = HtmlProperties.getInstance();
		private String classHtml = htmlPros.getProperty("resources.properties",
				HTML_NAME_IMG);
		private boolean allowRdo;
		private String selectedClassAndMethodName;
		private String methodAccess;

		public ArchiveDelegateClassDetails(int rows, List expandedItems, 
				ArchiveSummary archiveSummary, 
				boolean allowRdo, String selectedClassAndMethodName,
				String methodAccess) {
			super(Text.NAME, rows);
			this.expandedItems = expandedItems;
			this.archiveSummary = archiveSummary;
			this.allowRdo = allowRdo;
			this.selectedClassAndMethodName = selectedClassAndMethodName;
			this.methodAccess = methodAccess;
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			String clazz = (String) row;
			ArchiveClassInfo classInfo = archiveSummary.getClassInfo(clazz);
			// An entry with no class info in the summary is shown with the common-file icon, and
			// its escaped name is used for both type and name.
			if (classInfo == null) {
				String imgAndClazz = classHtml;	
				//Retrieve the context path.
				 String classImg = getRequest().getContextPath() 
				 	+ ArchiveUIHelper.PROP_COMMON_FILE_ICON;
				 imgAndClazz = HtmlProperties.insertValue(imgAndClazz, 
					ArchiveUIHelper.ATTR_ICON, classImg);
				 imgAndClazz = HtmlProperties.insertValue(imgAndClazz, 
					ArchiveUIHelper.ATTR_TYPE, escapeHtml(clazz));
				 imgAndClazz = HtmlProperties.insertValue(imgAndClazz, 
					ArchiveUIHelper.ATTR_NAME, escapeHtml(clazz));				 
				return new ColumnValueComponents
					(	
							clazz ,
							imgAndClazz,
							clazz);

			}
			return new classColumnValueComponents
				(classInfo, expandedItems, this.getPageContext(), classHtml, 
						allowRdo, selectedClassAndMethodName, methodAccess);
		}
	}
	
	/**
	 * column value component for displaying class names.
	 */
	private static class classColumnValueComponents 
		extends ColumnValueComponents {
		
		private ArchiveClassInfo classInfo;
		private String  htmlValue;
		private PageContext pageContext;
		private List expandedItems;
		private String classHtml; 
		private boolean allowRdo;
		private String selectedClassAndMethodName;
		private String methodAccess;

		private classColumnValueComponents(ArchiveClassInfo classInfo,
				List expandedItems, PageContext pageContext, String classHtml, 
				boolean allowRdo, String selectedClassAndMethodName,
				String methodAccess) {
			// The actual value and the sort value are both the class name.
			super(classInfo.getName());
			this.classInfo = classInfo;
			this.htmlValue = null;
			this.pageContext = pageContext;
			this.expandedItems = expandedItems;
			this.classHtml = classHtml;
			this.allowRdo = allowRdo;
			this.selectedClassAndMethodName = selectedClassAndMethodName;
			this.methodAccess = methodAccess;
		}	
		public Object getActualValue(HttpServletRequest req) {	
			return classInfo.getName();
		}

		public Object getSortValue(HttpServletRequest req) {
			return classInfo.getName();
		}

		public String getHtmlValue(HttpServletRequest req) {
			// Built on the first call and then cached. The request argument is not used; the html
			// comes from the page context captured at construction.
			if (htmlValue == null) {
				htmlValue = getClassAndMethodsHtml(classInfo, 
						expandedItems, this.pageContext, classHtml, 
						allowRdo, selectedClassAndMethodName, methodAccess);
			}
			return htmlValue;
		}
	}
	
	
	/**
	 * Table delegate to handle resource metadata.
	 */
	public static class ArchiveBrowserDelegateName extends
			SimpleTableColumn.Delegate {
		
		private boolean requiresClass;

		public ArchiveBrowserDelegateName(int rows, boolean requiresClass) {
			super(TEXT_SUMMARY_NAMES_HEADER, rows);
			this.requiresClass = requiresClass;
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref ref = ((ResourceMetadata) row).getThisRef();
			String name = ref.getFullName();
			String localName = ref.getLocalName();
			if (requiresClass) {
				// The full name is escaped for a JavaScript string literal because it sits inside
				// single quotes in the submit call.
				String js = "javascript:submitArchviceBrowserPage('"+escapeJs(name)+"');";
				HRef href = HRef.makeHRef(js, localName);
				return new ColumnValueComponents.Link(href);
				
			} else {
				return new ColumnValueComponents.Simple(localName);
			}
			
		}
	}
	
	/**
	 *  
	 * A column value component to display the archive 
	 * resource with radio button.
	 * If a row has the same name as the selected resource then displays 
	 * this row as selected.
	*/
	public static class ArchiveSummaryDelegateRadioButton
		extends SimpleTableColumn.Delegate {

		private String  tableId = null;
		private String selectedResource = null;
		
		private final String CHECKED="checked='checked'";

		public ArchiveSummaryDelegateRadioButton(int rows, String tableId,  
			String selectedResource) {
			super(Text.NBSP, rows);
			this.tableId = tableId;
			this.selectedResource = selectedResource;
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref ref = ((ResourceMetadata) row).getThisRef();
			String value = ref.getFullName();
			// A null selectedResource leaves every row unchecked.
			boolean checked = value.equals(selectedResource);

			StringBuffer strBuf = new StringBuffer();

			strBuf.append("<input type='radio' name='");
			String ipName = rewriteName("resourcename");
			strBuf.append(ipName);
			strBuf.append("' value='");
			// Escaped because the value sits inside a single-quoted attribute.
			strBuf.append(escapeHtml(value));
			String tableRowId = Table.getTableRowIdFormat(tableId);
			strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '")
				.append(ipName).append("', '")
					.append(tableRowId).append("'); ")
					.append("enableOrDisableBrowserSubmitButton()\" ");
			if (checked) {
				strBuf.append(CHECKED).append(" />");
			} else {
				strBuf.append(" />");
			}
			String str = strBuf.toString();
			return new ColumnValueComponents(str, str, null, checked);
		}
	}
	
	/**
	 * A column value component to display checkboxes for the 
	 * archive resources.
	 * The column header holds a check box to select or deselect 
	 * all rows.
	 */
	public static class ArchiveSummaryDelegateCheckbox 
		extends SimpleTableColumn.Delegate {
		
		private String tableId = null;
		
		public ArchiveSummaryDelegateCheckbox(int rows, String tableId) {
			super(Text.NBSP, rows);
			this.tableId = tableId;
		}
		
		public String getHeaderValue() {
			return ArchiveHelper.getHeaderCheckBoxHtmlValue(
					getRowCount(), "headerCheckBoxName", rewriteName("resourcename"),
						true, tableId,
						TEXT_ARCHIVE_SELECT_DEPENDENT_JARS.get(getRequest()));
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref ref = ((ResourceMetadata) row).getThisRef();

			String value = ref.getFullName();
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("<input type='checkbox' name='");
			String ipName = rewriteName("resourcename");
			strBuf.append(ipName);
			strBuf.append("' value='");
			strBuf.append(escapeHtml(value));
			String tableRowId = Table.getTableRowIdFormat(tableId);
			strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '")
				.append(ipName).append("', '")
					.append(tableRowId).append("'); ")
					.append("enableOrDisableBrowserSubmitButton()\" ");
			strBuf.append(" />");
	
			String str = strBuf.toString();
			
			return new ColumnValueComponents(str, str, null);
				
		}
	}
	
	/**
	 * Table delegate to handle resource metadata path.
	 */
	public static class ArchiveBrowserDelegatePath extends
			SimpleTableColumn.Delegate {

		public ArchiveBrowserDelegatePath(int rows) {
			super(Constants.TEXT_PATH, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref pref = ((ResourceMetadata) row).getThisRef().getParentRef();
			String path = pref.getFullName();
			return new ColumnValueComponents.Simple(path);
		}
	}

	/**
	 * Jar Dependencies table action delgates...
	 */
	public static class JarDependenciesActionDelegate extends
			SimpleTableColumn.Delegate {
		
		/**
		 * Held by each instance. The constructor sets it to 0 and each rendered row adds one,
		 * so rows must be rendered once each, top to bottom, after the delegate is built, for the
		 * first and last checks to match the row.
		 */
		private int rowIndex;

		public JarDependenciesActionDelegate(int rows) {
			super(Constants.TEXT_OPTIONS, rows);
			//reset the index....
			rowIndex = 0;
		}
		
		public ColumnValueComponents getColumnValueComponents(Object row) {		
			HttpServletRequest req = getRequest();	
			
			// The session must hold "dependency_count" as an Integer before the table renders; if
			// the value is missing, unboxing it throws NullPointerException here.
			int depCount = ((Integer)req.getSession().getAttribute("dependency_count")).intValue() ;
			
			// With a count of 3, row 0 gets a disabled move-up icon and row 2 a disabled move-down
			// icon; with a count of 1 both are disabled.
			boolean bFirst = this.rowIndex == 0;
			boolean bLast = this.rowIndex == (depCount - 1);
			
			Ref ref = (Ref)row;
			
			String url = null;
			// i indexes hrefs, whose three slots are filled in display order: move down, move up,
			// remove.
			int i = 0;
			HRef href = null;			
			//Max count of actions is three
			HRef[] hrefs = new HRef[3];
					
			
			//Move down
			url = 
				ActionUrl.getURL(this.getPageContext(), 
						ArchiveActions.ACTION_EDIT_DEPENDENCIES, 
						new String[] { "row_index", 
							"action_command"},
						new String [] {String.valueOf(this.rowIndex),
								"move_down"});

			String image = req.getContextPath();
			String title = TEXT_ARCHIVE_TOOLTIP_MOVE_DOWN.get(req);
			
			if (!bLast) {
				image+=ArchiveUIHelper.ICON_MOVE_DOWN;
				href = HRef.makeImageHRef(url, image, title, false);
				href.setImgRollOver(true);
				hrefs[i] = href;
				
			} else {
				image+=ArchiveUIHelper.ICON_MOVE_DOWN_DISABLED;
				hrefs[i] = HRef.makeImageHRef(url, image, title,true);	
			}
			
			i++;
			//Move up
			url = 
				ActionUrl.getURL(this.getPageContext(), 
						ArchiveActions.ACTION_EDIT_DEPENDENCIES, 
						new String[] { "row_index", 
							"action_command"},
						new String [] {String.valueOf(this.rowIndex),
								"move_up" });

			image = req.getContextPath();
			title = TEXT_ARCHIVE_TOOLTIP_MOVE_UP.get(req);
			if (!bFirst) {
				image+=ArchiveUIHelper.ICON_MOVE_UP;
				href = HRef.makeImageHRef(url, image, title, false);
				href.setImgRollOver(true);
				hrefs[i] = href; 
			} else {
				image+=ArchiveUIHelper.ICON_MOVE_UP_DISABLED;
				hrefs[i] = HRef.makeImageHRef(url, image, title, true);
			}
			
			i++;
		
			//Remove jar.
			url = 
				ActionUrl.getURL(this.getPageContext(), 
						ArchiveActions.ACTION_EDIT_DEPENDENCIES, 
						new String[] { "action_command" , 
								"jar_to_remove"},
						new String [] {"remove",
								ref.getFullName()
								});
			// The remove action names the jar by its full name rather than by row index, so it
			// does not depend on rowIndex.
			image = req.getContextPath()+ "/images/sb/trash.gif";
			title = TEXT_ARCHIVE_LABEL_REMOVE_JAR_DEPENDENCY.get(req);
			
				boolean canRollOver = true;
				
				href = HRef.makeImageHRef(url, image, title);
				href.setImgRollOver(canRollOver);

				hrefs[i] = href;
						
			// Advanced only after both move links have used the current value, so their URLs carry
			// this row's index.
			rowIndex++;	
			
			return new ColumnValueComponents.Link(hrefs);
			
		}
	}

	
	/**
	 * Converts a type string to a ArchiveType.
	 * returns null if not a proper string
	 * @param strArchiveType
	 * @return ArchiveType
	 */
	public static ArchiveType getArchiveType(String strArchiveType) {
		// Matches each constant's toString exactly, the same strings getArchiveTypeMenu uses as
		// values. Any other string, or null, gives null.
		ArchiveType archiveType = null;
		
		if (ArchiveType.jar.toString().equals(strArchiveType)) {
			archiveType = ArchiveType.jar;
		} else if (ArchiveType.ear.toString().equals(strArchiveType)) {
			archiveType = ArchiveType.ear;
		} else if (ArchiveType.war.toString().equals(strArchiveType)) {
			archiveType = ArchiveType.war;
		} else if (ArchiveType.export.toString().equals(strArchiveType)) {
			archiveType = ArchiveType.export;
		} else if (ArchiveType.other.toString().equals(strArchiveType)) {
			archiveType = ArchiveType.other;
		} 
		return archiveType;
	}
	
	/**
	 * returns a menu of listed archive types.
	 * @param request
	 * @return Collection
	 */
	public static Collection<ObjectPair> getArchiveTypeMenu(HttpServletRequest request) {
		// The returned list keeps this insertion order.
		LinkedList<ObjectPair> menu = new LinkedList<ObjectPair>();
		menu.add(new ObjectPair(TEXT_ARCHIVE_LABEL_JAR_TYPE.get(request),
				ArchiveType.jar.toString()));
		menu.add(new ObjectPair(TEXT_ARCHIVE_LABEL_EAR_TYPE.get(request),
				ArchiveType.ear.toString()));
		menu.add(new ObjectPair(TEXT_ARCHIVE_LABEL_WAR_TYPE.get(request),
				ArchiveType.war.toString()));
		menu.add(new ObjectPair(TEXT_ARCHIVE_LABEL_EXPORT_TYPE.get(request),
				ArchiveType.export.toString()));
		menu.add(new ObjectPair(TEXT_ARCHIVE_LABEL_OTHER_TYPE.get(request),
				ArchiveType.other.toString()));
		return menu;
	}
	
	/**
	 * returns the selected archive content type.
	 * @param value 
	 * @return selected archive content type.
	 */
	public static List getArchiveTypeMenuSelection(String value) {
		// Null gives an empty list, so no type is preselected.
		return (value == null) ? Collections.EMPTY_LIST : Collections.singletonList(value);
	}
	
	
	/**
	 * Based upon <code>classInfo</code> returns the html "plus" "minus" 
	 * icon.
	 * @param classInfo
	 * @param expandedItems
	 * @param cmd
	 * @param pageContext
	 * @param methodAccess the method access type.
	 * @return ColumnValueComponents
	 */
	private static ColumnValueComponents getTreeIconCVC(
			ArchiveClassInfo classInfo, List expandedItems, CommandId cmd,
			PageContext pageContext, String methodAccess) {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		
		String plusImg = request.getContextPath() +
			ArchiveUIHelper.PROP_PLUS_ICON;
		String minusImg = request.getContextPath() + 
			ArchiveUIHelper.PROP_MINUS_ICON;

		// A class with no methods, or with no applicable callout methods, gets no icon and so
		// cannot be expanded. An expanded class shows the minus icon linking to "collapse"; any
		// other shows the plus icon linking to "expand".
		if (hasMethods(classInfo, methodAccess)) {
			HRef href;
			if (expandedItems != null
					&& expandedItems.contains(classInfo.getName())) {
				String url = ActionUrl.getURL(pageContext, cmd, new String[] {
						"expandOrCollapse", "className", },
						new String[] { "collapse",
								classInfo.getName() });
				href = HRef.makeImageHRef(url, minusImg, 
						TEXT_ARCHIVE_COLLAPSE_CLASS.get(request), false);
			} else {
				String url = ActionUrl.getURL(pageContext, cmd, new String[] {
						"expandOrCollapse", "className" },
						new String[] { "expand", classInfo.getName() });
				href = HRef.makeImageHRef(url, plusImg, 
						TEXT_ARCHIVE_EXPAND_CLASS.get(request), false);
			}
			return new ColumnValueComponents.Link(href);
		} else {
			return new ColumnValueComponents(null, null, null);
		}
	}
	
	/**
	 *  
	 * Builds the html for the passed in class. If the class is 
	 * expanded, its methods are listed sorted by name, each with 
	 * a radio button when <code>allowRdo</code> is set.
	 *    
	 * @param classInfo
	 * @param expandedItems
	 * @param pageContext
	 * @param classHtml that contains the actual class image name.
	 * @param methodAccess the method access type. 
	 * @return String
	 */
	private static String getClassAndMethodsHtml(ArchiveClassInfo classInfo,
			List expandedItems, PageContext pageContext, String classHtml,
			boolean allowRdo, String selectedClassAndMethodName, String methodAccess) {
		
		HttpServletRequest request = 
			(HttpServletRequest) pageContext.getRequest();
		
		//Retrieve the context path.
		 String classImg = request.getContextPath() 
		 		+ ArchiveUIHelper.PROP_CLASS_ICON;
		 String methodImg = request.getContextPath() 
		 		+ ArchiveUIHelper.PROP_METHOD_ICON;
		 
		// HTML reference to "resources.properties"
		HtmlProperties htmlProps = HtmlProperties.getInstance();
		StringBuffer buffer = new StringBuffer();

		// Icon and type are filled into the local template first, so the class-only html and the
		// expanded table's header row share them. NAME is filled only in classHtmlOnly.
		classHtml = HtmlProperties.insertValue(classHtml, 
				ArchiveUIHelper.ATTR_ICON, classImg);	
		classHtml = HtmlProperties.insertValue(classHtml, 
				ArchiveUIHelper.ATTR_TYPE, TEXT_CLASS.get(request));
		//This is just the class html....
		String classHtmlOnly = classHtml; 
		classHtmlOnly = HtmlProperties.insertValue(classHtmlOnly, 
				ArchiveUIHelper.ATTR_NAME, escapeHtml(classInfo.getName()));
		
		// The method table is built only when the class has methods and its name is in
		// expandedItems. A null expandedItems counts as nothing expanded, and then only the class
		// html is returned.
		if (hasMethods(classInfo, methodAccess) 
				&& (expandedItems != null)
					&& expandedItems.contains(classInfo.getName())) {
					
			String start = htmlProps.getProperty("resources.properties", 
					HTML_TABLE_START);
			buffer.append(start);
			
			//Adjust the colspan, 
			//2 if allowing RDO 1 if
			//just for read only display.
			buffer.append("<tr><td height=\"22\" align=\"left\" colspan=\""+(allowRdo ? 2 : 1)+"\">");				
			buffer.append(classHtmlOnly);
			buffer.append("</td></tr>");			
 

			String method = htmlProps.getProperty("resources.properties",
					HTML_METHOD_COLUMN);
			method = HtmlProperties.insertValue(method, 
					ArchiveUIHelper.ATTR_ICON, methodImg);
			method = HtmlProperties.insertValue(method, 
					ArchiveUIHelper.ATTR_TYPE, TEXT_METHOD.get(request));
			
			String rdo = "";			
			// With radio buttons, the RDO_COLUMN placeholder is filled per method in the loop
			// below. Without them it is filled here once with an empty string, so no method row
			// gets a radio cell.
			if (allowRdo) {
				rdo = htmlProps.getProperty("resources.properties",
				HTML_METHOD_COLUMN_RDO);	
				rdo = HtmlProperties.insertValue(rdo, 
						ArchiveUIHelper.ATTR_NAME, 
							Utils.rewriteName(pageContext, "classAndMethodName") ) ;
				rdo = HtmlProperties.insertValue(rdo, 
						ArchiveUIHelper.ATTR_FORM_ID, 
							"searchform" ) ;				
				rdo = HtmlProperties.insertValue(rdo, 
						ArchiveUIHelper.ATTR_TABLE_ID, 
							"x" );	
			} else {
				method = HtmlProperties.insertValue(method, 
						ArchiveUIHelper.ATTR_RDO_COLUMN, rdo);
			}
			
			// Row ids start at 0 for each class and follow the sorted order.
			int rowCount = 0;
			
			List<ArchiveMethodInfo> methodInfos = null;
			// Retrieve the methods, if this is a java callout 
			// then only the "applicable" methods otherwise all of them.
			if ("javaCalloutAction".equals(methodAccess)) {
				methodInfos = JavaCalloutHelper.getJavaCalloutMethods(classInfo);
			} else {
				// Copied so that sorting does not reorder the class info's own method list.
				methodInfos = new ArrayList<ArchiveMethodInfo>(
					classInfo.getMethodInfos());

			}
			//Sort the methodInfos
			Comparator<ArchiveMethodInfo> comp = 
				new Comparator<ArchiveMethodInfo>() {
				// Compares by name only. Collections.sort is stable, so overloads keep their
				// incoming order relative to each other.
				public int compare(ArchiveMethodInfo am1, ArchiveMethodInfo am2) {
				  return am1.getMethodName().compareTo(am2.getMethodName());
				}
			};
			
			Collections.sort(methodInfos, comp);
			
			for (ArchiveMethodInfo mi : methodInfos) {		
				// Each method starts from the unfilled templates, so values filled in for one row
				// never carry into the next.
				String s = method;
				String r  = rdo;
				if (allowRdo) {
					String classAndMethod = ArchiveHelper.formatClassAndMethod
						(classInfo.getName(), mi.getId());
					
					String CHECKED = "";
					// Only the method whose class-and-method key equals the selected one is
					// checked; a null selection checks none.
					if (classAndMethod.equals(selectedClassAndMethodName)) {
					  CHECKED = "checked=\"checked\"";
					}
					
					r = HtmlProperties.insertValue(r, ArchiveUIHelper.ATTR_VALUE, 
							escapeHtml(classAndMethod));
					
					r= HtmlProperties.insertValue(r, ArchiveUIHelper.ATTR_CHECKED,
							CHECKED);
				}
				
				s = HtmlProperties.insertValue(s, 
						ArchiveUIHelper.ATTR_NAME, escapeHtml(mi.getPrettyStringRep()));	
				s = HtmlProperties.insertValue(s, 
						ArchiveUIHelper.ATTR_RDO_COLUMN, r);	
				s = HtmlProperties.insertValue(s, 
						ArchiveUIHelper.ATTR_TABLE_ID,
							Table.getTableRowId
								("browse_archive_details_child", rowCount));
				buffer.append(s);
				
				// Increment the table row count for the archive.
				rowCount++;
			}

			String end = htmlProps.getProperty("resources.properties", 
					HTML_TABLE_END);
			buffer.append(end);	

		} else {
			buffer.append(classHtmlOnly);
		}
		return buffer.toString();
	}
	
	/**
	 * Encodes text for use in HTML content and quoted attributes.
	 */
	private static String escapeHtml(String s) {
		// Null in, null out.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			// Both quote kinds are encoded because the result is placed in attributes quoted with
			// either ' or ". For example, "<a&'b>" becomes "&lt;a&amp;&#39;b&gt;".
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes text for use inside a quoted JavaScript string literal.
	 */
	private static String escapeJs(String s) {
		// Null in, null out.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (Character.isLetterOrDigit(c) || c == '/' || c == '_'
					|| c == '.' || c == '-' || c == ' ') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Returns true if either there are methods in an archive class
	 * or if java callout then there are applicable java callout 
	 * methods.
	 * @param classInfo
	 * @param methodAccess the method access type.
	 */
	public static boolean hasMethods(ArchiveClassInfo classInfo, 
			String methodAccess) {
		// A null class info counts as having no methods. For a Java callout, only the applicable
		// methods count.
		if (classInfo == null) {
			return false;
		} else if ("javaCalloutAction".equals(methodAccess)) {
			return JavaCalloutHelper.hasJavaCalloutMethods(classInfo);
		} else {
			return classInfo.getMethodInfos().size() > 0;
		}
	}
	
	/**
	 * Returns a URL string pointing to the Archive Browser portlet 
	 * with the following URL arguments: <code>urlParams</code> and
	 * <code>urlParamValues</code>.
	 * It also includes the text entitled by <code>textParam</code>
	 * so the UI can display the header of the page appropriately.
	 * 
	 * @param pageContext
	 * @param textParam
	 * @param urlParams
	 * @param urlParamValues
	 * @param htmlFormName
	 * @param serverValue
	 * @return the javascript function  to invoke the ArchiveBrowser Portlet
	 * 
	 */
	public static String getArchiveBrowserUrl(PageContext pageContext,
			String textParam, String[] urlParams, String[] urlParamValues,
			String htmlFormName, String serverValue) {

		String portletName = "ArchiveBrowserPortlet";

		String urlBrowser = ActionUrl.getBrowserPageURL(pageContext,
				"ResourceConf_Archive_ArchiveBrowser", portletName, urlParams,
				urlParamValues);

		urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

		// The element ids are portletName with a suffix appended, such as
		// "ArchiveBrowserPortletselectedResource".
		urlBrowser = "JavaScript:onOpenChooser('" + portletName
				+ "console.support.browser.id" + "', '" + textParam + "', '"
				+ urlBrowser + "', '" + htmlFormName + "', '" + serverValue
				+ "', '" + portletName + "selectedResource" + "'" + ");";

		return urlBrowser; 
	}
	
	/**
	 * Returns a URL string pointing to the Archive Browser portlet 
	 * with the following URL arguments: <code>urlParams</code> and
	 * <code>urlParamValues</code>, plus a flag asking for the 
	 * archive details.
	 * It also includes the text entitled by <code>textParam</code>
	 * so the UI can display the header of the page appropriately.
	 * 
	 * @param pageContext
	 * @param textParam
	 * @param urlParams
	 * @param urlParamValues
	 * @param htmlFormName
	 * @param serverValue
	 * @return the javascript function  to invoke the ArchiveBrowser Portlet
	 * 
	 */
	public static String getArchiveWithDetailsBrowserUrl(PageContext pageContext,
			String textParam, String[] urlParams, String[] urlParamValues,
			String htmlFormName, String serverValue) {
		
		// The childRequired flag is added only when both arrays are null or both have the same
		// length; arrays of different lengths are passed on unchanged. For example, {"a"} and
		// {"1"} become {"a","childRequired"} and {"1","true"}.
		if (urlParams == null && urlParamValues == null) {
			urlParams = new String[] {"childRequired"};
			urlParamValues = new String[]{String.valueOf(Boolean.TRUE)};
		} else if (urlParams.length == urlParamValues.length) {
			// Arrays.copyOf returns new arrays, so the caller's arrays are left as they were.
			int length = urlParams.length;		
			// Grow the arrays by one to append the extra parameter.
			urlParams = Arrays.copyOf(urlParams, length + 1);
			urlParamValues = Arrays.copyOf(urlParamValues, length + 1);
			urlParams[length] = "childRequired";
			urlParamValues[length] = String.valueOf(Boolean.TRUE);
		}

		String portletName = "ArchiveBrowserPortlet";

		String urlBrowser = ActionUrl.getBrowserPageURL(pageContext,
				"ResourceConf_Archive_ArchiveBrowser", portletName, urlParams,
				urlParamValues);

		urlBrowser = HtmlProperties.encodeHTML(urlBrowser);

		urlBrowser = "JavaScript:onOpenChooserWithArchiveDetails('" 
			+ portletName	+ "console.support.browser.id" + "', '" + textParam + "', '"
				+ urlBrowser + "', '" + htmlFormName + "', '" + serverValue
				+ "', '" + portletName + "selectedResource" + "'" + ", '"
				+ portletName + "classAndMethodName" + "'" + ");";

		return urlBrowser; 
	}

	
	/**
	 * Initializes the archive commands by touching ArchiveActions.
	 */
	public static void initCommands() {
		// Reading the static field forces ArchiveActions to be loaded and its static fields
		// initialized; the returned action is discarded.
		ArchiveActions.ACTION_VIEW_ALL.getAction();
	}
	
	/**
	 * Sets up filters.
	 * @param request
	 * @param dependents
	 * @param currentRef
	 * @throws Exception
	 */
	public static void setupFilters(HttpServletRequest request, 
			Collection<Ref> dependents, Ref  currentRef) throws Exception {
		List<Ref> refs = new ArrayList<Ref>();		
		BrowserFilter.DefaultFilter filter = new BrowserFilter.DefaultFilter();
		HttpSession session = request.getSession(); 
		// The filter is stored before it is filled. The session holds this same object, so
		// putFilter below still reaches it. Any earlier filter under this key is replaced.
		session.setAttribute("console.support.browserfilter", filter);	
		for (Ref ref: dependents) {
			refs.add(ref);
		}
		// The current resource is excluded along with its dependents.
		refs.add(currentRef);		
		filter.putFilter("archive_browser", refs);				
	}
	
	/**
	 * Examines the session's filter and then filters out 
	 * unwanted Refs.
	 * @param rmds
	 * @param id
	 * @param request
	 * @return the remaining resource metadata
	 * @see BrowserFilter.DefaultFilter
	 */
	public static List<ResourceMetadata> filterRefs(List<ResourceMetadata> rmds,
			String id, HttpServletRequest request) {
		List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
			BrowserFilter filter =  (BrowserFilter) 
				request.getSession().getAttribute("console.support.browserfilter");
		List<Ref> refs = null;
		
		// With no filter in the session, or no refs for this id, the input list itself is returned
		// rather than a copy. Otherwise a new list is built without the listed refs, matched
		// through Ref equality in contains.
		if (filter != null) {
	    	refs = filter.getReferences(id);
		} else {
		   return rmds;
		}
		if (refs == null) {
		    return rmds;
		}				
		for (ResourceMetadata metadata : rmds) {
		    if (!refs.contains(metadata.getThisRef())) {
		    	list.add(metadata);
		    }
		}
		return list;
	}
	
}

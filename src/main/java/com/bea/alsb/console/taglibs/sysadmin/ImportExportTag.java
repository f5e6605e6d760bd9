/*
 * Renders the import/export resource table for the console as a JSP tag, building each piece from
 * an HTML template loaded from sysadmin.properties and filling its named placeholders with
 * HtmlProperties.insertValue. doStartTag writes the pieces in a fixed order: the outer table
 * start, an options block (import or export), the data section start, the header, the project
 * rows, the data section end, and the outer table end. Each project row may be followed by its
 * sorted sub-item rows. The row helpers take a partly filled row template and return it with more
 * placeholders filled. All of them read the shared _consoleInfo, _formName and _action, so these
 * must be set before doStartTag runs.
 */
package com.bea.alsb.console.taglibs.sysadmin;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.deployment.ImportExportHelper;
import com.bea.alsb.console.deployment.ImportExportHelper.ConsoleProjectItemInfo;
import com.bea.alsb.console.deployment.ImportExportInfo;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.importexport.ImportOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ImportExportTag extends OamBaseTag {
	
	
	/**
	 * Keys into sysadmin.properties that name the HTML templates loaded by the print methods.
	 */
	private static final String HTML_IMPORT_EXPORT_START = "oam.importexporttable.begin";
	private static final String HTML_IMPORT_EXPORT_END = "oam.importexporttable.end";
	private static final String HTML_TABLE_DATA_BEGIN = "oam.importexporttable.data.begin";
	private static final String HTML_TABLE_DATA_END = "oam.importexporttable.data.end";
	private static final String HTML_INCLUDE_DEPENDENCIES = "oam.importexporttable.includedependencies";
	private static final String HTML_FUNCTION_CHECKBOX_NOTABLE = "oam.importexporttable.function.checkbox.notable";
	private static final String HTML_EXPORT_RADIO = "oam.importexporttable.export.radio";
	private static final String HTML_SELECT_ALL = "oam.importexporttable.header.selectall.checkbox";
	private static final String HTML_TABLE_HEADER = "oam.importexporttable.header";
	private static final String HTML_TABLE_ROW = "oam.importexporttable.row";
	private static final String HTML_ROW_IMG_PROJECT = "oam.importexporttable.row.img.project";
	private static final String HTML_ROW_IMG_RESOURCE = "oam.importexporttable.row.img.resource";
	private static final String HTML_TABLE_NODATA = "oam.importexporttable.nodata";
	private static final String HTML_ADVANCEDSETTINGS = "oam.importexporttable.advancedsettings";
	private static final String HTML_ADVANCEDSETTINGS_SETTING = "oam.importexporttable.advancedsettings.setting";

	
	/**
	 * Placeholder names substituted into those templates. Each name must match the placeholder
	 * spelled in the corresponding template, or that part is left unfilled.
	 */
	private static final String ATTR_CHECKED = "CHECKED";
	private static final String ATTR_DISABLED = "DISABLED";
	private static final String ATTR_INCLUDE_DEPENDENCIES_NAME = "INCLUDE_DEPENDENCIES_NAME";
	private static final String ATTR_LABEL_INCLUDE_DEPENDENCIES = "LABEL_INCLUDE_DEPENDENCIES";
	private static final String ATTR_TOOLTIP_INCLUDE_DEPENDENCIES = "TOOLTIP_INCLUDE_DEPENDENCIES";
	private static final String ATTR_ROWSPAN = "ROWSPAN";
	private static final String ATTR_NAME = "NAME";
	private static final String ATTR_LABEL = "LABEL";
	private static final String ATTR_PRESERVE_ENV_VARS_NAME = "PRESERVE_ENV_VARS_NAME";
	private static final String ATTR_TOOLTIP = "TOOLTIP";
	private static final String ATTR_PRESERVE_SECURITY_AND_POLICY_NAME = "PRESERVE_SECURITY_AND_POLICY_NAME";
	private static final String ATTR_PRESERVE_CREDENTIALS_NAME = "PRESERVE_CREDENTIALS";
	private static final String ATTR_PRESERVE_ACCESS_CONTROL_POLICIES_NAME = "PRESERVE_ACCESS_CONTROL_POLICIES";
	private static final String ATTR_PRESERVE_OP_VALUES_NAME = "PRESERVE_OP_VALUES_NAME";
	private static final String ATTR_SELECT_ALL_CHECKBOX = "SELECT_ALL_CHECKBOX";
	private static final String ATTR_COL_NAME = "COL_NAME";
	private static final String ATTR_COL_TYPE = "COL_TYPE";
	private static final String ATTR_COL_IMPORT_OR_EXPORT = "COL_IMPORT_OR_EXPORT";
	private static final String ATTR_COL_REFERENCES = "COL_REFERENCES";
	private static final String ATTR_HREF = "HREF";
	private static final String ATTR_IMAGE = "IMAGE";
	private static final String ATTR_CHECKBOX_NAME = "CHECKBOX_NAME";
	private static final String ATTR_CHECKBOX_VALUE = "CHECKBOX_VALUE";
	private static final String ATTR_ON_CLICK = "ON_CLICK";
	private static final String ATTR_TYPE = "TYPE";
	private static final String ATTR_IMPORT_OR_EXPORT = "IMPORT_OR_EXPORT";
	private static final String ATTR_REFERENCES = "REFERENCES";
	private static final String ATTR_NODATA = "NODATA";

	private static final String ATTR_EXPORT_RESOURCES_CHECKED = "EXPORT_RESOURCES_CHECKED";
	private static final String ATTR_EXPORT_PROJECTS_CHECKED = "EXPORT_PROJECTS_CHECKED";
	private static final String ATTR_LABEL_EXPORT_RESOURCES = "LABEL_EXPORT_RESOURCES";
	private static final String ATTR_LABEL_EXPORT_PROJECTS = "LABEL_EXPORT_PROJECTS";
	private static final String ATTR_TOOLTIP_EXPORT_RESOURCES = "TOOLTIP_EXPORT_RESOURCES";
	private static final String ATTR_TOOLTIP_EXPORT_PROJECTS = "TOOLTIP_EXPORT_PROJECTS";
	private static final String ATTR_EXPORT_RESOURCES_ON_CLICK = "EXPORT_RESOURCES_ON_CLICK";
	private static final String ATTR_EXPORT_PROJECTS_ON_CLICK = "EXPORT_PROJECTS_ON_CLICK";

	private static final String ATTR_ADVANCEDSETTINGS = "ADVANCEDSETTINGS";
	private static final String ATTR_SETTINGS = "SETTINGS";
	private static final String ATTR_ADVANCEDSETTINGS_ID = "ADVANCEDSETTINGS_ID";
	private static final String ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";
	private static final String ATTR_EXPANDED = "EXPANDED";
	private static final String ATTR_TO_EXPAND_MSG = "TO_EXPAND_MSG";
	private static final String ATTR_TO_COLLAPSE_MSG = "TO_COLLAPSE_MSG";
	private static final String ATTR_STYLE1 = "STYLE1";
	private static final String ATTR_STYLE2 = "STYLE2";
	private static final String ATTR_LABEL_RESOURCE_SUMMARY = "LABEL_RESOURCE_SUMMARY";


	/**
	 * Icon paths are relative, so callers prefix them with the request context path. The two row
	 * classes alternate per project to shade the table in bands.
	 */
	private static final String PROP_PLUS_ICON = "/images/sb/plus_box.gif";
	private static final String PROP_MINUS_ICON = "/images/sb/minus_box.gif"; 
	private static final String PROP_WHITE_CLASS = "nestWhite";
	private static final String PROP_GRAY_CLASS = "nestGray";
	private static final String CELL_CLASS_NO_BOTTOM_BORDER = "no_bottom_border";

	
	/**
	 * Source of the items and option flags. doStartTag tolerates null by rendering the no-data
	 * row. The option print methods read it without a check, but they are reached only when items
	 * exist, and items can exist only when this is set.
	 */
	private ImportExportInfo		_consoleInfo = null;
	/**
	 * Form name inserted into every generated JavaScript call, so the scripts act on the form that
	 * contains this table.
	 */
	private String				    _formName;
	/**
	 * Only "import" selects the import options in doStartTag; every other value, including null,
	 * gets the export radio. The row helpers test only for "export", so any other value shows the
	 * operations column.
	 */
	private String					_action;
	
	
    /**
     * Writes the whole table in one pass and then lets the tag body run. Rows are collected in a
     * buffer and written together after the header.
     */
    public int doStartTag() throws JspException {
    	try {
    		JspWriter out = pageContext.getOut();
    		
    		String begin = loadHtmlProperties("sysadmin.properties", HTML_IMPORT_EXPORT_START);
    		String end = loadHtmlProperties("sysadmin.properties", HTML_IMPORT_EXPORT_END);
    		String dataBegin = loadHtmlProperties("sysadmin.properties", HTML_TABLE_DATA_BEGIN);
    		String dataEnd = loadHtmlProperties("sysadmin.properties", HTML_TABLE_DATA_END);
     	   
     	   	// Defaults to an empty list, so a null _consoleInfo falls through to the no-data row
     	   	// instead of failing.
     	   	Collection<ConsoleProjectItemInfo> items = new ArrayList<ConsoleProjectItemInfo>();
        	if (_consoleInfo != null)
         	   items = _consoleInfo.getItems();
        	   
     	   	// Output order matters because begin and end come from one template pair: begin,
     	   	// options, data begin, header, rows, data end, end.
     	   	out.println(begin);
     	   	
     	   	// Options for advanced users
     	   	if (items != null && items.size()>0) {
 				// Import shows the include-dependencies checkbox and then the collapsible advanced
 				// settings. Export shows the resources/projects radio before that same checkbox.
 				if ("import".equals(_action)) {
					//Import case
	 				// DependentFlags
	 				out.println(printDependentCheckBox());
	 				// Advanced Settings
	 				out.println(printAdvancedSettings());
	 			} else {
	 				// Export case
	 				// Export Radio button to choose 'Resources' or 'Projects'
	 				out.println(printExportRadio());
	 				// Include Dependencies
	 				out.println(printDependentCheckBox());
	 			} 		
     	   	}
 			
     	   	// The summary label is inserted into the data-begin template before it is written.
     	   	dataBegin = HtmlProperties.insertValue(dataBegin, ATTR_LABEL_RESOURCE_SUMMARY, DeploymentText.LABEL_RESOURCE_SUMMARY.get(getRequest()));
     	   	out.println(dataBegin);
     	   	
     	   	out.println(printHeader());
     	   	
     	   	// Rows for all projects are gathered here and written once, after the header.
     	   	StringBuffer buffer = new StringBuffer();
     	   	
     	   	//Print out host projects
     	   	int cnt = 0;
     	   
         	if (items != null && items.size()>0) {
         		// Project rows are taken from the flat item collection. Their sub-items are looked
         		// up later from the same collection by project name.
         		List<ConsoleProjectItemInfo> projs = ImportExportHelper.getProjectList(items);
         		
         		// The System project is displayed first
         		ConsoleProjectItemInfo systemProject = ImportExportHelper.getSystemProject(projs);
         		// The system project, when present, is always rendered first. It is removed from
         		// the list so the sorted loop below does not print it a second time.
         		if (systemProject != null) {
         			projs.remove(systemProject);
				    // cnt starts at 0, so the system project always gets nestWhite. The first
				    // regular project then gets nestGray.
				    String tdClass = (cnt%2==0)? PROP_WHITE_CLASS : PROP_GRAY_CLASS;
					buffer.append(printProjectItem(systemProject, tdClass));
					
					if (systemProject.isExpanded()) {
						// Sub-items are fetched only for expanded projects. A collapsed project
						// contributes a single row.
						List<ConsoleProjectItemInfo> subItems = ImportExportHelper.getProjectSubItemList(items, systemProject.getName());
			            if (subItems != null && subItems.size()>0) {
			            	// Sorting must come before numbering, because the row with itemNum 0
			            	// carries the image cell that spans all the sub-item rows.
			            	ImportExportHelper.sortItems(subItems);
			            	int itemNum=0;
			            	
			                for (ConsoleProjectItemInfo item:subItems) {
			                	buffer.append(printItem(item, tdClass,itemNum, subItems.size()));
			             	   	itemNum++;
			                }
			            }
					}

					// cnt advances once per project, not per sub-item, so a project and its
					// sub-items share one shade.
					cnt++;
	         	} 
         		 
         		
         		
         		// Sort regular projects by name
         		ImportExportHelper.sortItemsByName(projs);
	         	// Without a system project the first regular project gets nestWhite (cnt 0). With
	         	// one, the classes go white, gray, white for the system project and the next two
	         	// projects.
	         	for(ConsoleProjectItemInfo proj:projs) {
	         		String tdClass = (cnt%2==0)? PROP_WHITE_CLASS : PROP_GRAY_CLASS;
	         		buffer.append(printProjectItem(proj, tdClass));
	         		
	         		// Same expansion and sub-item rendering as the system project, with the row
	         		// class taken from this project's shade.
	         		if (proj.isExpanded()) {
			            List<ConsoleProjectItemInfo> subItems = ImportExportHelper.getProjectSubItemList(items, proj.getName());
			            if (subItems != null && subItems.size()>0) {
			            	ImportExportHelper.sortItems(subItems);
			            	int itemNum=0;
			            	
			                for (ConsoleProjectItemInfo item:subItems) {
			             	   	buffer.append(printItem(item, tdClass,itemNum, subItems.size()));
			             	   	itemNum++;
			                }
	            	        
	            	            	
			            }
	         		}

	         		// Increments once per project so shading alternates between consecutive
	         		// projects.
	         		cnt++;
	         	}
	
         	} else {
         	 // no data
         	 	String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_NODATA);
         	 	// Empty or missing items produce a single no-data row in place of project rows.
         	 	html = HtmlProperties.insertValue(html, ATTR_NODATA, Text.NO_DATA_RESOURCE.get(getRequest()));
         	 	
         	 	buffer.append(html);
         	}
         	
         	// dataEnd and end close the sections opened by dataBegin and begin, so they must
         	// follow the rows.
         	out.println(buffer);
         	out.println(dataEnd);
         	out.println(end);
    	}
    	catch( Exception ex ) {
            // Any failure, including template loading or a null dereference, surfaces as a
            // JspTagException carrying only the original message.
            throw new JspTagException( ex.getMessage() );
        }
    	// The tag body is still evaluated after the table markup has been written.
    	return EVAL_BODY_INCLUDE;
    }

    
    @Override
    public int doEndTag() throws JspException {
       // Processing of the rest of the page always continues.
       return EVAL_PAGE;
    }
    

    /**
     * Attribute setter for the item and flag source that all rendering reads.
     */
    public void setInfo(ImportExportInfo consoleInfo) {
       _consoleInfo = consoleInfo;
    }   
    
    /**
     * Attribute setter for the form name embedded in the generated scripts.
     */
    public void setFormName(String formName) {
        this._formName = formName;
    }

    /**
     * Attribute setter for the mode string compared against "import" and "export".
     */
    public void setAction(String action) {
        this._action = action;
    }    
    
    // Include Dependencies
    public String printDependentCheckBox() {
    	// Checkbox state comes from isIncludeDependencies. The field name is rewritten through
    	// Utils.rewriteName so it matches the names used by the header select-all and by the row
    	// onClick scripts.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_INCLUDE_DEPENDENCIES);
    	
    	// An empty string leaves the attribute out of the input tag. "checked" and "disabled" set
    	// it.
    	String checkedStr = _consoleInfo.isIncludeDependencies() ? "checked" : "";
    	String disabledStr = "";
    	
    	// Project-level import/export does not support Include Dependencies
    	if (!_consoleInfo.supportsIncludeDependencies() || _consoleInfo.isProjectLevelResources())
    		disabledStr = "disabled";
    	
    	// The rewritten "includedependencies" name also appears in printHeader and printCheckbox.
    	// Renaming it in one place only would break the client-side flag updates.
    	html = HtmlProperties.insertValue(html, ATTR_INCLUDE_DEPENDENCIES_NAME, Utils.rewriteName(pageContext, "includedependencies"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	html = HtmlProperties.insertValue(html, ATTR_DISABLED, disabledStr);

    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP_INCLUDE_DEPENDENCIES, DeploymentText.TOOLTIP_INCLUDE_DEPENDENCIES.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL_INCLUDE_DEPENDENCIES, DeploymentText.LABEL_INCLUDE_DEPENDENCIES.get(getRequest()));
    	
    	return html;
    }
    
    // Preserve ENV Variables
    public String printPreserveEnvVars() {
    	// Shares the generic checkbox template with the other preserve options; only the field
    	// name, state and texts differ.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_FUNCTION_CHECKBOX_NOTABLE);
    	
    	String checkedStr = _consoleInfo.preserveEnvVars() ? "checked" : "";
    	
    	// The rewritten "preserveenvvar" name must stay in step with the header and row onClick
    	// scripts that toggle it.
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "preserveenvvar"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	
    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP, DeploymentText.TOOLTIP_PRESERVE_ENV_VARS.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL, DeploymentText.LABEL_PRESERVE_ENV_VARS.get(getRequest()));
        	
    	return html;
    }
    
	// Preserve Operational Values
    public String printPreserveOperationalValues() {
    	// Same template as the other preserve options, with state from preserveOperationalValues.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_FUNCTION_CHECKBOX_NOTABLE);
    	
    	String checkedStr = _consoleInfo.preserveOperationalValues() ? "checked" : "";
    	
    	// Field name reused by the header select-all and the row onClick scripts.
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "preserveOperationalValues"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	
    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP, DeploymentText.TOOLTIP_PRESERVE_OPERATIONAL_VALUES.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL, DeploymentText.LABEL_PRESERVE_OPERATIONAL_VALUES.get(getRequest()));
        	
    	return html;
    }
    
    // Preserve Security and Policy Configuration
    public String printPreserveSecurityAndPolicySettings() {
    	// Same template, with state from preserveSecurityAndPolicyConfig.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_FUNCTION_CHECKBOX_NOTABLE);
    	
    	String checkedStr = _consoleInfo.preserveSecurityAndPolicyConfig() ? "checked" : "";
    	
    	// Field name reused by the header select-all and the row onClick scripts.
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "preserveSecurityAndPolicy"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	
    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP, DeploymentText.TOOLTIP_PRESERVE_SECURITY_AND_POLICY_CONFIG.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL, DeploymentText.LABEL_PRESERVE_SECURITY_AND_POLICY_CONFIG.get(getRequest()));
        	
    	return html;
    }
    
    // Preserve Credentials
    public String printPreserveCredentials() {
    	// Same template, with state from preserveCredentials.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_FUNCTION_CHECKBOX_NOTABLE);
    	
    	String checkedStr = _consoleInfo.preserveCredentials() ? "checked" : "";
    	
    	// Field name reused by the header select-all and the row onClick scripts.
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "preserveCredentials"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	
    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP, DeploymentText.TOOLTIP_PRESERVE_CREDENTIALS.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL, DeploymentText.LABEL_PRESERVE_CREDENTIALS.get(getRequest()));
        	
    	return html;
    }
    
    // Preserve Access Control Policies
    public String printPreserveAccessControlPolicies() {
    	// Same template, with state from preserveAccessControlPolicies.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_FUNCTION_CHECKBOX_NOTABLE);
    	
    	String checkedStr = _consoleInfo.preserveAccessControlPolicies() ? "checked" : "";
    	
    	// The form field is "preserveACLs", which is also the name the scripts in printHeader and
    	// printCheckbox refer to.
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "preserveACLs"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checkedStr);
    	
    	html = HtmlProperties.insertValue(html, ATTR_TOOLTIP, DeploymentText.TOOLTIP_PRESERVE_ACCESS_CONTROL_POLICIES.get(getRequest()));
    	html = HtmlProperties.insertValue(html, ATTR_LABEL, DeploymentText.LABEL_PRESERVE_ACCESS_CONTROL_POLICIES.get(getRequest()));
    	
    	return html;
    }
    
    // ADVANCED SETTINGS TOGGLE for import
    public String printAdvancedSettings() {
    	// Collects the two setting groups, which are placed into the toggle template's
    	// ADVANCEDSETTINGS placeholder at the end.
    	StringBuffer buffer = new StringBuffer();
    	
    	// 1) load the toggle html        	
    	String html = loadHtmlProperties("sysadmin.properties", HTML_ADVANCEDSETTINGS);
    	
    	// 2) load the html shared by every advanced setting group
    	String advancedSettingHtml = loadHtmlProperties("sysadmin.properties", HTML_ADVANCEDSETTINGS_SETTING);

    	
    	// 3) assemble the advanced settings html, override with individual
    	// properties to make it vary
    	String labelStyle = "padding-top:4px;";
    	String bottomStyle = "border-bottom:1px solid #A6C3B6;";
    	
    	// The toggle's title and tooltip are filled first. Its body is filled only after both
    	// groups are built.
    	html = insertValue(html, ATTR_LABEL, DeploymentText.IMPORT_EXPORT_ADVANCEDSETTINGS_TITLE.get(getRequest()));
    	html = insertValue(html, ATTR_TOOLTIP, DeploymentText.IMPORT_EXPORT_ADVANCEDSETTINGS_TOOLTIP.get(getRequest()));
    	
    	// The toggle calls the AJAX servlet with these parameters when clicked.
    	String url = getRequest().getContextPath() + "/AjaxRequestServlet";
        url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqToggleImportExportAdvancedSettings");
        
        // The toggle URL always sends "false" as the default state.
        url = Utils.addParameter(url, "ajaxToggleDefaultState", "false");
        
        // The setting block id is fixed, so only one advanced settings block is expected per page.
        html = insertValue(html, ATTR_ADVANCEDSETTINGS_ID, "advancedSettingId");
    	html = insertValue(html, ATTR_OTHER_SCRIPTS, "makeRequestToUpdateToggle('" + url + "')");
    	
    	// use preferences to determine initial toggle state,
        // falling back to collapsed if they cannot be read
        String isExpanded = "false";
        // Reads the saved expand state. If the preferences read throws, isExpanded stays "false"
        // and the block renders collapsed.
        try {
             isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(), "KEY_IMPORTEXPORT_ADVANCEDSETTINGS_TOGGLE_STATE", "false");
             // update local cached toggle state with settings from prefs
             if (isExpanded != null) {
            	 // Copies the saved state into the per-request toggle cache so later toggle
            	 // handling starts from the same value.
            	 MainHelper.setToggleStateMap(getRequest(), "KEY_IMPORTEXPORT_ADVANCEDSETTINGS_TOGGLE_STATE", isExpanded); 
             }
        } catch(Exception ex) {
        }
        
    	html = insertValue(html, ATTR_EXPANDED, isExpanded);
    	html = insertValue(html, ATTR_TO_EXPAND_MSG, DeploymentText.IMPORT_EXPORT_TOGGLE_OPEN_TITLE.get(getRequest()));
    	html = insertValue(html, ATTR_TO_COLLAPSE_MSG, DeploymentText.IMPORT_EXPORT_TOGGLE_CLOSE_TITLE.get(getRequest()));
    	
        // now do Operational settings
    	String operationalHtml = advancedSettingHtml;
        // buf holds the checkbox markup for the current group and is replaced before the security
        // group is built.
        StringBuffer buf = new StringBuffer();
        
        // The operational group shows environment variables and operational values. Both groups
        // reuse the same shared template string, because each insertValue result is assigned to a
        // separate variable.
        operationalHtml = HtmlProperties.insertValue(operationalHtml, ATTR_LABEL, DeploymentText.LABEL_ADVANCEDSETTING_OPERATIONAL.get(getRequest()));
        operationalHtml = HtmlProperties.insertValue(operationalHtml, ATTR_TOOLTIP, DeploymentText.TOOLTIP_ADVANCEDSETTING_OPERATIONAL.get(getRequest()));
        // Both cells drop their bottom border; only the label cell also gets the top padding.
        operationalHtml = HtmlProperties.insertValue(operationalHtml, ATTR_STYLE1, "class='" + CELL_CLASS_NO_BOTTOM_BORDER + "'" + "style='" + labelStyle + "'");
        operationalHtml = HtmlProperties.insertValue(operationalHtml, ATTR_STYLE2, "class='" + CELL_CLASS_NO_BOTTOM_BORDER + "'");
        
        buf.append(printPreserveEnvVars());
        buf.append(printPreserveOperationalValues());
        
        // The two checkboxes are inserted into the group's SETTINGS placeholder.
        operationalHtml = HtmlProperties.insertValue(operationalHtml, ATTR_SETTINGS, buf.toString());
        
        buffer.append(operationalHtml);
        
        //do security
        
        String secHtml = advancedSettingHtml;
        
        // The security group shows the security and policy, credentials and access control
        // options.
        secHtml = HtmlProperties.insertValue(secHtml, ATTR_LABEL, DeploymentText.LABEL_ADVANCEDSETTING_SECURITY.get(getRequest()));
        secHtml = HtmlProperties.insertValue(secHtml, ATTR_TOOLTIP, DeploymentText.TOOLTIP_ADVANCEDSETTING_SECURITY.get(getRequest()));
        secHtml = HtmlProperties.insertValue(secHtml, ATTR_STYLE1, "class='" + CELL_CLASS_NO_BOTTOM_BORDER + "'" + "style='" + labelStyle + "'");
        secHtml = HtmlProperties.insertValue(secHtml, ATTR_STYLE2, "class='" + CELL_CLASS_NO_BOTTOM_BORDER + "'");
        
        // A fresh buffer keeps the operational checkboxes out of the security group.
        buf = new StringBuffer();
        buf.append(printPreserveSecurityAndPolicySettings());
        buf.append(printPreserveCredentials());
        buf.append(printPreserveAccessControlPolicies());
        
        secHtml = HtmlProperties.insertValue(secHtml, ATTR_SETTINGS, buf.toString());
        
        buffer.append(secHtml);
     
        // Both groups, operational first, become the collapsible body.
        html = HtmlProperties.insertValue(html, ATTR_ADVANCEDSETTINGS, buffer.toString());
        
    	return html;
    }
    

    // Export Radio Buttons
    public String printExportRadio() {
    	// Both radio buttons share one rewritten field name, so the browser allows only one of
    	// them to be selected.
    	String html = loadHtmlProperties("sysadmin.properties", HTML_EXPORT_RADIO);
        
    	html = HtmlProperties.insertValue(html, ATTR_NAME, Utils.rewriteName(pageContext, "radiobutton"));
  	    
  	    html = HtmlProperties.insertValue(html, ATTR_LABEL_EXPORT_RESOURCES, DeploymentText.LABEL_EXPORT_RESOURCES.get(getRequest()));
  	    html = HtmlProperties.insertValue(html, ATTR_TOOLTIP_EXPORT_RESOURCES, DeploymentText.TOOLTIP_EXPORT_RESOURCES.get(getRequest()));
  	    html = HtmlProperties.insertValue(html, ATTR_LABEL_EXPORT_PROJECTS, DeploymentText.LABEL_EXPORT_PROJECTS.get(getRequest()));
  	    html = HtmlProperties.insertValue(html, ATTR_TOOLTIP_EXPORT_PROJECTS, DeploymentText.TOOLTIP_EXPORT_PROJECTS.get(getRequest()));
	    
	    // Exactly one radio is checked: resources when items are not project-level, projects
	    // otherwise.
	    boolean exportResources = !_consoleInfo.isProjectLevelResources();
	    
	    if (exportResources) {
	    	html = HtmlProperties.insertValue(html, ATTR_EXPORT_RESOURCES_CHECKED, "checked");
	    	html = HtmlProperties.insertValue(html, ATTR_EXPORT_PROJECTS_CHECKED, "");
	    } else {
	    	html = HtmlProperties.insertValue(html, ATTR_EXPORT_RESOURCES_CHECKED, "");
	    	html = HtmlProperties.insertValue(html, ATTR_EXPORT_PROJECTS_CHECKED, "checked");
  		}
	    
	    // Clicking writes 0 for resources or 1 for projects into the form's exportWhat field. This
	    // is in addition to the radio value itself.
	    String onClickExportResources = "onClick=\"JavaScript:setFormParamById('" + _formName + "', '" 	+ "exportWhat" + "', '" + "0" + "');\"";
	    String onClickExportProjects = "onClick=\"JavaScript:setFormParamById('" + _formName + "', '" 	+ "exportWhat" + "', '" + "1" + "');\"";

	    html = HtmlProperties.insertValue(html, ATTR_EXPORT_RESOURCES_ON_CLICK, onClickExportResources);
  	    html = HtmlProperties.insertValue(html, ATTR_EXPORT_PROJECTS_ON_CLICK, onClickExportProjects);
    	
    	return html;
    }
    
    // header
    public String printHeader() {
    	// Expand-all icon: minus when everything is expanded, plus otherwise.
    	String plusImg = getContextPath() + PROP_PLUS_ICON;
    	String minusImg = getContextPath()+ PROP_MINUS_ICON;
    	
    	String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_HEADER);
    	
    	// A null _consoleInfo counts as not all expanded.
    	boolean allExpanded = _consoleInfo != null && _consoleInfo.isAllExpanded();
    	String img = allExpanded? minusImg : plusImg;
    	// The link submits the opposite of the current state. For example, when allExpanded is
    	// true it sends "false" for sysadmin.expandAll and shows the minus icon.
    	String href = "JavaScript:submitFormWithParam('" + _formName 
    					+ "', '" +  Utils.rewriteName(getPageContext(), "sysadmin.expandAll") 
    					+ "', '" +  String.valueOf(!allExpanded) + "');";
    	html = HtmlProperties.insertValue(html, ATTR_HREF, href);
    	html = HtmlProperties.insertValue(html, ATTR_IMAGE, img);
    	
    	String s = "&nbsp;";
    	// The select-all checkbox is shown only when getExpandedItemSize is positive. Otherwise
    	// the cell holds a non-breaking space.
    	if (getExpandedItemSize()>0) {
    		// It starts checked only when every item is checked, as isAllSelected reports.
    		String checkedStr = isAllSelected()? "checked" : "";
    		s = loadHtmlProperties("sysadmin.properties", HTML_SELECT_ALL);
    		s = HtmlProperties.insertValue(s, ATTR_CHECKED, checkedStr);
    		// The select-all template receives every option field name so its script can update
    		// those checkboxes together with the rows.
    		s = HtmlProperties.insertValue(s, ATTR_PRESERVE_ENV_VARS_NAME, Utils.rewriteName(pageContext, "preserveenvvar"));
    		s = HtmlProperties.insertValue(s, ATTR_PRESERVE_OP_VALUES_NAME, Utils.rewriteName(pageContext, "preserveOperationalValues"));
    		s = HtmlProperties.insertValue(s, ATTR_PRESERVE_SECURITY_AND_POLICY_NAME, Utils.rewriteName(pageContext, "preserveSecurityAndPolicy"));
    		s = HtmlProperties.insertValue(s, ATTR_PRESERVE_CREDENTIALS_NAME, Utils.rewriteName(pageContext, "preserveCredentials"));
    		s = HtmlProperties.insertValue(s, ATTR_PRESERVE_ACCESS_CONTROL_POLICIES_NAME, Utils.rewriteName(pageContext, "preserveACLs"));
        	s = HtmlProperties.insertValue(s, ATTR_INCLUDE_DEPENDENCIES_NAME, Utils.rewriteName(pageContext, "includedependencies"));
    	}
    	html = HtmlProperties.insertValue(html, ATTR_SELECT_ALL_CHECKBOX, s);
    	
    	// Export shows a last-modified column; any other action shows operations. This matches the
    	// per-row choice in printProjectItem and printItem.
    	Text colText = "export".equals(_action)? 
    			DeploymentText.COL_LAST_MODIFIED:
    				DeploymentText.COL_OPERATIONS;
    	
		html = HtmlProperties.insertValue(html, ATTR_COL_NAME, DeploymentText.COL_NAME.get(getRequest()));
		html = HtmlProperties.insertValue(html, ATTR_COL_TYPE, DeploymentText.COL_TYPE.get(getRequest()));
		html = HtmlProperties.insertValue(html, ATTR_COL_NAME, DeploymentText.COL_NAME.get(getRequest()));
		html = HtmlProperties.insertValue(html, ATTR_COL_IMPORT_OR_EXPORT, colText.get(getRequest()));
		html = HtmlProperties.insertValue(html, ATTR_COL_REFERENCES, DeploymentText.COL_REFERENCES.get(getRequest()));
    	
    	return html;
    }
    
    /**
     * Project row: its expand/collapse image cell comes first, followed by the cells shared with
     * sub-item rows.
     */
    public String printProjectItem(ConsoleProjectItemInfo item, String tdClass) {
    	String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_ROW);
    	
    	// image
    	html = HtmlProperties.insertValue(html, ATTR_IMAGE, printExpandCollapseImg(item, tdClass));
    	// The row class is the project's shade, so the project and its sub-items read as one band.
    	html = HtmlProperties.insertValue(html, "CLASS", tdClass);
    	
    	// Checkbox
    	html = printCheckbox(html, item);
    	// Name
    	html = printName(html, item);
    	// Type
    	html = printType(html, item);
    	// Last Modified or Operations
    	if ("export".equals(_action)) {	
    		// Cell content follows the same rule as the header column: last-modified time for
    		// "export", operations otherwise.
    		html = printLastModified(html, item);
    	} else {	
    		html = printOperations(html, item);
    	}
    	// Reference
    	html = printRef(html, item);
    	
    	return html;
    }
    
    /**
     * Sub-item row. itemNum is the row's position in the sorted sub-item list and size is that
     * list's length.
     */
    public String printItem(ConsoleProjectItemInfo item, String tdClass, int itemNum, int size) {
    	String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_ROW);
    	
    	// image
    	if (itemNum==0) 
    		html = HtmlProperties.insertValue(html, ATTR_IMAGE, this.printEmptyImg(size, tdClass));
    	else 
    		html = HtmlProperties.insertValue(html, ATTR_IMAGE, "");
    	
    	// Uses the parent project's shade, passed in by doStartTag.
    	html = HtmlProperties.insertValue(html, "CLASS", tdClass);
    	
    	// Checkbox
    	html = printCheckbox(html, item);
    	// Name
    	html = printName(html, item);
    	// Type
    	html = printType(html, item);
    	// Last Modified or Operations
    	if ("export".equals(_action)) {	
    		// Same column choice as printProjectItem, keeping cells aligned with the header.
    		html = printLastModified(html, item);
    	} else {	
    		html = printOperations(html, item);
    	}
    	// Reference
    	html = printRef(html, item);
    	
    	return html;
    }
   
    /**
     * Only items of type "Project" get an image link. Any other type yields an empty string.
     */
    public String printExpandCollapseImg(ConsoleProjectItemInfo info, String tdClass) {
    	String plusImg = getContextPath() + PROP_PLUS_ICON;
    	String minusImg = getContextPath()+ PROP_MINUS_ICON;
    	
    	StringBuffer buffer = new StringBuffer();
    	// The type is compared as info.getType().equals, so a null type would throw here.
    	// printName compares the other way round and accepts null.
    	if (info.getType().equals("Project")) {
    		String img = "";
    		if (info.isExpanded())
    			img = minusImg;
    		else
    			img = plusImg;

			// Clicking stores the escaped project name in sysadmin.projectname. escapeJsString
			// keeps quotes in the name from ending the script string.
			String href = "JavaScript:setFormParamById('" + _formName 
						+ "', '" +  "sysadmin.projectname" 
						+ "', '" +  escapeJsString(info.getName()) + "');";

			String s = loadHtmlProperties("sysadmin.properties", HTML_ROW_IMG_PROJECT);
			s = HtmlProperties.insertValue(s, ATTR_HREF, href);
			s = HtmlProperties.insertValue(s, ATTR_IMAGE, img);
			s = HtmlProperties.insertValue(s, "CLASS", tdClass);
			
			buffer.append(s);
		} 
    	
    	return buffer.toString();
    }
    
    /**
     * Filler cell placed in a sub-item row's image column. rowSpan is the sub-item count, so the
     * one cell spans them all. With 3 sub-items the first row emits rowspan 3 and the next two
     * rows emit nothing there.
     */
    public String printEmptyImg(int rowSpan, String tdClass) {
    	StringBuffer buffer = new StringBuffer();
    	String s = loadHtmlProperties("sysadmin.properties", HTML_ROW_IMG_RESOURCE);
		s = HtmlProperties.insertValue(s, "CLASS", tdClass);
		s = HtmlProperties.insertValue(s, ATTR_ROWSPAN, String.valueOf(rowSpan));
		buffer.append(s);
		
		return buffer.toString();
		
    }
    
    /**
     * Fills the checkbox placeholders of a row template. The submitted value is "type:name",
     * HTML-encoded, so the server can tell items of different types with the same name apart.
     */
    public String printCheckbox(String html, ConsoleProjectItemInfo info) {
    	
    	String checked = info.isChecked()? "checked" : "";
    	String checkBoxValue = Utils.encodeHTML(info.getType() + ":" + info.getName());
    	String onClick = "";
    	String disabled = "";

    	// A project checkbox selects or clears all of its items, then re-evaluates the select-all
    	// box using the six option field names.
    	if (info.getType().equals("Project")) {
    		onClick = "onClick=\"javascript:selectProjectItems(this, this.form, '"
    			+ escapeJsString(info.getName()) + "')" 
    			+ ";updateImportExportAllFlag(this, this.form, 'selallcb'"
				+ ",'" + Utils.rewriteName(pageContext, "preserveenvvar")
				+ "','" + Utils.rewriteName(pageContext, "preserveOperationalValues")
				+ "','" + Utils.rewriteName(pageContext, "preserveSecurityAndPolicy")
				+ "','" + Utils.rewriteName(pageContext, "preserveCredentials")
				+ "','" + Utils.rewriteName(pageContext, "preserveACLs")
				+ "','" + Utils.rewriteName(pageContext, "includedependencies")
    			+ "');\"";
    	} else {
	    	// In a project-level export, resource checkboxes are rendered disabled with no script,
	    	// so only whole projects can be chosen.
	    	if ("export".equals(_action) && _consoleInfo.isProjectLevelResources()) {
	    		// Project-level export: individual resources are disabled
	        	html = HtmlProperties.insertValue(html, ATTR_CHECKBOX_NAME, "");
	    		disabled = "disabled";
	    		onClick = "";
	    	} else {
				// Otherwise a resource checkbox updates its parent project's checkbox by parent
				// name, then re-evaluates the select-all box.
				onClick = "onClick=\"javascript:updateProjectFlag(this, this.form, '"
					+ escapeJsString(info.getParentName()) + "')" 
					+ ";updateImportExportAllFlag(this, this.form, 'selallcb'"
					+ ",'" + Utils.rewriteName(pageContext, "preserveenvvar")
					+ "','" + Utils.rewriteName(pageContext, "preserveOperationalValues")
					+ "','" + Utils.rewriteName(pageContext, "preserveSecurityAndPolicy")
					+ "','" + Utils.rewriteName(pageContext, "preserveCredentials")
					+ "','" + Utils.rewriteName(pageContext, "preserveACLs")
					+ "','" + Utils.rewriteName(pageContext, "includedependencies")
					+ "');\"";
	    	}
    	}
    	
    	// Every row uses the same rewritten "name" field, so the checked values are submitted as
    	// one multi-valued parameter.
    	html = HtmlProperties.insertValue(html, ATTR_CHECKBOX_NAME, Utils.rewriteName(pageContext, "name"));
    	html = HtmlProperties.insertValue(html, ATTR_CHECKBOX_VALUE, checkBoxValue);
    	html = HtmlProperties.insertValue(html, ATTR_CHECKED, checked);
    	html = HtmlProperties.insertValue(html, ATTR_ON_CLICK, onClick);
    	html = HtmlProperties.insertValue(html, ATTR_DISABLED, disabled);
    	
    	return html;
    }
    
    public String printName(String html, ConsoleProjectItemInfo info) {
    	// Non-project rows use the icon for their resource type. Projects replace it below with
    	// the system or regular project icon.
    	String img = getRequest().getContextPath() + ResourceHelper.getResourceImage(info.getType());
    	
    	String name;
    	if ("Project".equals(info.getType())) {
    		if (info.isSystemItem()) {
    			img = getRequest().getContextPath() + "/images/sb/system_project.gif";
    		} else {
    			img = getRequest().getContextPath() + "/images/sb/project.gif";
    		}
    		
    		// Project names are shown in full, bold, HTML-encoded, and repeated in the title
    		// attribute.
    		name = "<img src='" + img +"' align='absmiddle'></img>&nbsp;<span class='bold' title='" + Utils.encodeHTML(info.getName()) + "'>" 
    				+ Utils.encodeHTML(info.getName())
    				+ "</span>";
    	} else {
    		if (info.isSystemItem()) {
    			// System resources show their local name and other resources their full name, each
    			// clipped to 100 characters and HTML-encoded.
    			name = "<img src='" + img +"' align='absmiddle'></img>&nbsp;"	+ Utils.clipAndEncodeHTML(info.getLocalName(), 100);
    		} else {
    			name = "<img src='" + img +"' align='absmiddle'></img>&nbsp;"	+ Utils.clipAndEncodeHTML(info.getName(), 100);
			}
    	}
    	
    	html = HtmlProperties.insertValue(html, ATTR_NAME, name);
    	
    	return html;
    }
    
    public String printType(String html, ConsoleProjectItemInfo info) {
    	// An unknown type yields a null Text, which renders as an empty type cell.
    	Text typeText = ProjectsUIHelper.getResourceTypeNameText(info.getType(), getRequest());
    	String type = typeText == null ? "" : typeText.get(getRequest());
    	// Encrypted icon
		if( info.hasSensitiveInformation() ) {
			// Items with sensitive information get a lock icon after the type text. Its alt text
			// is the encrypted-resource tooltip.
			String img = getRequest().getContextPath() + "/images/sb/lock_superscript.gif";
			type += "<img src=" + img +" alt='" + DeploymentText.TOOLTIP_RESOURCE_ENCRYPTED.get(getRequest()) + "' width=12 height=16 align='absmiddle' class='help' />";
		}
    	
		html = HtmlProperties.insertValue(html, ATTR_TYPE, type);
    	
    	return html;
    }    
    
    /**
     * Shows "---" when there is no operation. A Delete operation is wrapped in red exclamation
     * marks.
     */
    public String printOperations(String html, ConsoleProjectItemInfo info) {
    	String operation = "---";
    	if (info.getOperation() != null) {
    		operation = ImportExportHelper.getOperationText(getRequest(), info.getOperation());
    		if (info.getOperation() == ImportOperation.Operation.Delete)
    			operation = "<font color=#CC0000>! " + operation + " !</font>";
    	} else if ("Project".equals(info.getType()) && info.projectHasDeleteOperation()) {
    		operation = "<font color=#CC0000>! " + DeploymentText.DELETION.get(getRequest()) + " !</font>";
    	}
    		
		html = HtmlProperties.insertValue(html, ATTR_IMPORT_OR_EXPORT, operation);
		
		return html;
    }
    
    // return the last modified date
    public String printLastModified(String html, ConsoleProjectItemInfo info) {
        // Last Modified Time formatting:
        // Use "Short" date format.
    	String time = "---";
    	// A missing time shows "---". Otherwise the time is shown in the request locale's short
    	// date format.
    	if (info.getLastModifiedTime() != null) {        	
        	time = Utils.formatShort(getLocale(), info.getLastModifiedTime());
    	}
		html = HtmlProperties.insertValue(html, ATTR_IMPORT_OR_EXPORT, time);
		
		return html;
    }
    
    /**
     * Items with no references show "---".
     */
    public String printRef(String html, ConsoleProjectItemInfo info) {
    	String references = "---";
		if (info.getRefNum()>0) {
			// The link sets the form's ref field to "type:name" and its id field to _action, then
			// submits with sysadmin.viewRefs set to "viewRefs".
			String href = "JavaScript:setFormParam('" + _formName
			+ "', '" + "ref" + "', '" + escapeJsString(info.getType() + ":" + info.getName()) + "');"
			+ "setFormParam('" + _formName
			+ "', '" + "id" + "', '" + _action + "');"

			+ "submitFormWithParam('" + _formName 
			+ "', '" + Utils.rewriteName(getPageContext(), "sysadmin.viewRefs") 
			+ "', '" + "viewRefs" + "')";	
			// The link label is built from the reference count.
			references ="<a href=\"" + href + "\" >" 
			+ Constants.TEXT_REFERENCE_LINK_LABEL.get(getRequest(), info.getRefNum()) + "</a>";	
		}
		html = HtmlProperties.insertValue(html, ATTR_REFERENCES, references);
    		
		return html;
    }

    private static String escapeJsString(String s) {
    	if (s == null)
    		return null;
    	StringBuilder sb = new StringBuilder(s.length());
    	for (int i = 0; i < s.length(); i++) {
    		char c = s.charAt(i);
    		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
    				|| c == ' ' || c == '_' || c == '-' || c == '.' || c == ':' || c == '/') {
    			sb.append(c);
    		} else {
    			// Each UTF-16 char is escaped on its own, so a character outside the basic plane
    			// becomes two escapes, which JavaScript rejoins.
    			sb.append(String.format("\\u%04x", (int) c));
    		}
    	}
    	return sb.toString();
    }

    /**
     * Counts every project item, whether or not it is expanded, plus each non-project item that
     * reports itself expanded. Returns 0 when _consoleInfo or its items are null or empty.
     * printHeader uses it only to decide whether to show the select-all box.
     */
    public int getExpandedItemSize() {
    	int expandedItemNum = 0;
    	
    	if (_consoleInfo == null)
    		return expandedItemNum;
    	
        Collection items = _consoleInfo.getItems();
        if (items != null && items.size()>0) {
     	   for (Iterator i=items.iterator();i.hasNext();) {
     		   ConsoleProjectItemInfo item = (ConsoleProjectItemInfo)i.next();
     		   if ("Project".equals(item.getType())) {
     			   // count every project
     			   expandedItemNum++;
     		   } else if (item.isExpanded()) {
     			   expandedItemNum++;
     		   }
     			  
     	   }
     	   
        }
        return expandedItemNum;
    }
    
    /**
     * True only when at least one item exists and every item is checked. A null _consoleInfo, or
     * null or empty items, gives false, so the select-all box starts unchecked.
     */
    public boolean isAllSelected() {
    	if (_consoleInfo == null)
    		return false;
    	
        Collection items = _consoleInfo.getItems();
        if (items != null && items.size()>0) {
        	for (Iterator i=items.iterator();i.hasNext();) {
        	
        		ConsoleProjectItemInfo item = (ConsoleProjectItemInfo)i.next();
        		// Returns at the first unchecked item without looking at the rest.
        		if (!item.isChecked()) return false;
        	
        	}
        	return true;
        	
        }
        
        return false;
    }
    
}

/*
 * Writes the smart search panel for a console page as HTML built from templates in properties
 * files. The page is a header table with name, path and type controls, then a buttons table, or a
 * filter table with the buttons nested inside it. Placeholders in each template are filled through
 * insertValue, using values from the bound SmartSearchSummaryForm and localized text for the
 * current request. The filter rows depend on the chosen search type, and the two
 * getSelectOptionsHtml overloads build every option list. The form must be set before doStartTag
 * runs, and release calls reset so that a reused tag instance drops it.
 */
package com.bea.alsb.console.taglibs.smartsearch;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.smartsearch.Constants;
import com.bea.alsb.console.smartsearch.SmartSearchHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.smartsearch.forms.SmartSearchSummaryForm;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Custom JSP tag with no body. The whole panel is produced in doStartTag, which returns SKIP_BODY.
 */
public class SmartSearchTag extends OamBaseTag {
	
	public static final long serialVersionUID = 1L;
	
	/**
	 * Template keys read from smartsearch.properties. HTML_OPTION below is the exception and is
	 * read from sbcore.properties by the option-list builders.
	 */
	private static final String HTML_BEGIN = "com.bea.alsb.console.smartsearch.begin";
	private static final String HTML_END = "com.bea.alsb.console.smartsearch.end";
	private static final String HTML_HEADER_TABLE = "com.bea.alsb.console.smartsearch.header.table";
	private static final String HTML_FILTER_TABLE = "com.bea.alsb.console.smartsearch.filter.table";
	private static final String HTML_BUTTONS_TABLE = "com.bea.alsb.console.smartsearch.buttons.table";
	private static final String HTML_EMPTY_ROW = "com.bea.alsb.console.smartsearch.emptyrow";
	private static final String HTML_OPTION = "com.bea.wli.sb.internal.core.table.header.action.menu.option";
	
	private static final String HTML_FILTER_SELECT_CONTROL = "com.bea.alsb.console.smartsearch.filter.selectcontrol";
	private static final String HTML_FILTER_SELECT_CONTROL_ADVANCED = "com.bea.alsb.console.smartsearch.filter.selectcontrol.advanced";
	private static final String HTML_FILTER_MULTIPLE_SELECT_CONTROL = "com.bea.alsb.console.smartsearch.filter.multipleselectcontrol";
	private static final String HTML_FILTER_BROWSE = "com.bea.alsb.console.smartsearch.filter.browse";
	private static final String HTML_FILTER_TEXT_CONTROL = "com.bea.alsb.console.smartsearch.filter.textcontrol";
	private static final String HTML_FILTER_MATCH_CRITERIA_CHECKBOX = "com.bea.alsb.console.smartsearch.match.criteria.checkbox";

	
	/**
	 * Placeholder names that insertValue replaces inside the loaded templates. Each template is
	 * filled one placeholder per call, and the result is reassigned each time.
	 */
	private static final String ATTR_SEARCH_LABEL = "SEARCH_LABEL";
	private static final String ATTR_SEARCH_DESC = "SEARCH_DESC";
	
	private static final String ATTR_SEARCH_NAME_LABEL = "SEARCH_NAME_LABEL";
	private static final String ATTR_SEARCH_NAME = "SEARCH_NAME";
	private static final String ATTR_SEARCH_NAME_VALUE = "SEARCH_NAME_VALUE";
	private static final String ATTR_PATH_LABEL = "PATH_LABEL";
	private static final String ATTR_PATH_NAME = "PATH_NAME";
	private static final String ATTR_PATH_VALUE = "PATH_VALUE";
	private static final String ATTR_SEARCH_TYPE_LABEL = "SEARCH_TYPE_LABEL";
	private static final String ATTR_SEARCH_TYPE_NAME = "SEARCH_TYPE_NAME";
	private static final String ATTR_SEARCH_TYPE_ON_CHANGE = "SEARCH_TYPE_ON_CHANGE";
	private static final String ATTR_SEARCH_TYPE_OPTION_LIST = "SEARCH_TYPE_OPTION_LIST";
	private static final String ATTR_FILTER_NAME = "FILTER_NAME";
	private static final String ATTR_FILTER_VALUE = "FILTER_VALUE";
	
	private static final String ATTR_ONCLICK = "ONCLICK";
	private static final String ATTR_FILTERS = "FILTERS";
	private static final String ATTR_FILTERS_LABEL = "FILTERS_LABEL";
	private static final String ATTR_FILTER_LABEL = "FILTER_LABEL";
	private static final String ATTR_FILTER_TOOLTIP = "FILTER_TOOLTIP";
	private static final String ATTR_FILTER_TYPE = "FILTER_TYPE";
	private static final String ATTR_OPTION_LIST = "OPTION_LIST";
	private static final String ATTR_BUTTON_VALUE = "BUTTON_VALUE";
	
	private static final String ATTR_FILTER_ID = "FILTER_ID";
	private static final String ATTR_FILTER_STATE_NAME = "FILTER_STATE_NAME";
	private static final String ATTR_EXPANDED = "EXPANDED";
	private static final String ATTR_BROWSE_TOOLTIP = "BROWSE_TOOLTIP";
	private static final String ATTR_CLEAR_BUTTON_VALUE = "CLEAR_BUTTON_VALUE";
	private static final String ATTR_CLEAR_TOOLTIP = "CLEAR_TOOLTIP";
	private static final String ATTR_CLEAR_ONCLICK = "CLEAR_ONCLICK";
	private static final String ATTR_TYPE_ONFOCUS = "TYPE_ONFOCUS";
	private static final String ATTR_EVENTS = "EVENTS";
	private static final String ATTR_MORE_TEXT = "MORE_TEXT";
	private static final String ATTR_TO_EXPAND_MSG = "TO_EXPAND_MSG";
	private static final String ATTR_TO_COLLAPSE_MSG = "TO_COLLAPSE_MSG";

	private static final String ATTR_FIND_NAME = "FIND_NAME";
	private static final String ATTR_FIND_LABEL = "FIND_LABEL";
	private static final String ATTR_FIND_TITLE = "FIND_TITLE";
	private static final String ATTR_VIEW_ALL_NAME = "VIEW_ALL_NAME";
	private static final String ATTR_VIEW_ALL_LABEL = "VIEW_ALL_LABEL";
	private static final String ATTR_VIEW_ALL_TITLE = "VIEW_ALL_TITLE";
	private static final String ATTR_CONTEXT = "CONTEXT";

	private static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
	
	private static final String ATTR_SELECTED = "SELECTED";
	private static final String ATTR_CHECKED = "CHECKED";
	private static final String ATTR_DISABLED = "DISABLED";
	/**
	 * Value that reset gives _class. setClass replaces it for one use of the tag.
	 */
	private static final String DEFAULT_CLASS = "header_no_bottom_border";
	
	private static final String ATTR_LABEL_OR_ABOVE = "LABEL_OR_ABOVE";
	private static final String ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";
	private static final String ATTR_BUTTONS_TABLE = "BUTTONS_TABLE";

	/**
	 * Source of every current search value shown in the controls. If it is null when doStartTag
	 * runs, the first getter call fails and the failure reaches the page as a JspTagException.
	 */
	private SmartSearchSummaryForm _smartSearchSummaryForm;
	private String _findTitle;
	private String _viewAllTitle;
	private String _class;
	private boolean _expandSearchFilter;
	
	/**
	 * Default constructor
	 */
	public SmartSearchTag() 
	{
		super();
		// Puts the fields into their default state, so _class starts as DEFAULT_CLASS and both
		// titles start as null.
		reset();
	}
	
	/**
	 * Clears the form reference and both titles and restores the default class. It is called by
	 * the constructor and again by release, so every use of an instance starts from the same
	 * values.
	 */
	protected void reset()
	{
		_smartSearchSummaryForm = null;
		_findTitle = null;
		_viewAllTitle = null;
		_class = DEFAULT_CLASS;
	}
	
	public void setSmartSearchSummaryForm(SmartSearchSummaryForm smartSearchSummaryForm)
	{
		_smartSearchSummaryForm = smartSearchSummaryForm;
	}
	
	public void setClass(String classString)
	{
		_class = classString;
	}
	public void setExpandSearchFilter(boolean expandSearchFilter) 
	{
		_expandSearchFilter = expandSearchFilter;
	}
	
	/**
	 * Prints, in order: the begin markup, the header table, then either the buttons alone or the
	 * filter table, then the end markup and an empty row. Any exception is passed to Utils.debug
	 * and rethrown as a JspTagException carrying only its message.
	 */
	public int doStartTag() throws JspException 
	{
		try
		{
			JspWriter out = pageContext.getOut();

			// All three fixed fragments are loaded before anything is printed. Only begin is
			// written now; end and emptyRow are written after the type-specific part.
			String begin = loadHtmlProperties("smartsearch.properties",HTML_BEGIN);
			String end = loadHtmlProperties("smartsearch.properties",HTML_END);
			String emptyRow = loadHtmlProperties("smartsearch.properties", HTML_EMPTY_ROW);
			
			out.print(begin);
			
			String type = _smartSearchSummaryForm.getSrtype();
			// A null, empty or whitespace-only type is treated as SERVICE_TYPE_ALL. For example, "
			// " selects the all-types search, which gets no filter table.
			if(type == null || type.trim().length() == 0)
			{
				type =  "SERVICE_TYPE_ALL"; 
			}
			
			String html = loadHtmlProperties("smartsearch.properties",HTML_HEADER_TABLE);

			html = insertValue(html, ATTR_CONTEXT, getContextPath());
			html = insertValue(html, ATTR_SUMMARY_TITLE, Text.SEARCH_SUMMARY_TITLE.get(getRequest()));
			
			html = insertValue(html, ATTR_SEARCH_LABEL, SmartSearchText.SMART_SEARCH_TITLE.get(getRequest()));
			html = insertValue(html, ATTR_SEARCH_DESC, SmartSearchText.SMART_SEARCH_DESC.get(getRequest()));
			
			html = insertValue(html, ATTR_SEARCH_NAME_LABEL, Text.SEARCH_NAME_LABEL_2.get(getRequest()));
			
			// Form field names go through rewriteName, the same way as every other control name
			// below, so the submitted names line up with the form properties.
			html = insertValue(html, ATTR_SEARCH_NAME, rewriteName("srname"));
			
			// A null name is shown as an empty box. The value is HTML-encoded so that quotes or
			// angle brackets in user input stay inside the value attribute.
			String srcName = _smartSearchSummaryForm.getSrname() == null ? "" : _smartSearchSummaryForm.getSrname();
			html = insertValue(html, ATTR_SEARCH_NAME_VALUE, Utils.encodeHTML(srcName));
			
			html = insertValue(html, ATTR_PATH_LABEL, Text.SEARCH_PATH_LABEL_2.get(getRequest()));
			html = insertValue(html, ATTR_PATH_NAME, rewriteName("srpath"));
			
			String path = _smartSearchSummaryForm.getSrpath() == null ? "" : _smartSearchSummaryForm.getSrpath();
			html = insertValue(html, ATTR_PATH_VALUE, Utils.encodeHTML(path));
			
			// Only the SLA alert rule type gives the type control an onFocus handler that calls
			// checkParentService with the localized confirmation text. For every other type the
			// placeholder is filled with an empty string.
			if (type.equals("SLA_ALERT_RULE_TYPE")) {
				html = insertValue(html, ATTR_TYPE_ONFOCUS, "onFocus=\"javascript:checkParentService('"+SmartSearchText.SMART_SEARCH_COMFIRM_CLEAR_SERVICE.get(getRequest())+"');\"");
			} else {
				html = insertValue(html, ATTR_TYPE_ONFOCUS, "");
			}
			html = insertValue(html, ATTR_SEARCH_TYPE_LABEL, Text.TYPE.get(getRequest()));
			
			html = insertValue(html, ATTR_SEARCH_TYPE_NAME, rewriteName("srtype"));
			// The effective type, including the SERVICE_TYPE_ALL default, is passed in as the
			// selected item. The match against each option value ignores case.
			html = insertValue(html, ATTR_SEARCH_TYPE_OPTION_LIST, getSelectOptionsHtml(Constants.SEARCH_TYPES, type));
			html = insertValue(html, ATTR_SEARCH_TYPE_ON_CHANGE, "javascript:changeSearchType(this);");
			out.print(html);
						
			// For the all-types search the buttons table is printed on its own. For every other
			// type the same buttons HTML is nested inside the filter table through the
			// BUTTONS_TABLE placeholder.
			if(type.equals("SERVICE_TYPE_ALL"))
			{
				out.print(getButtonsHtml());
			}
			else
			{			
				String filtersHtml = "";
				
				html = loadHtmlProperties("smartsearch.properties",HTML_FILTER_TABLE);
				html = insertValue(html, ATTR_CONTEXT, getContextPath());
				html = insertValue(html, ATTR_FILTERS_LABEL, SmartSearchText.SMART_SEARCH_FILTERS_LABEL.get(getRequest()));
				
				// The same localized type text fills both the label placeholder and the type
				// placeholder.
				html = insertValue(html, ATTR_FILTER_LABEL, SmartSearchHelper.getSearchTypeText(getRequest(), type));
				html = insertValue(html, ATTR_FILTER_TYPE, SmartSearchHelper.getSearchTypeText(getRequest(), type));
				
				// The stored toggle state starts as "false". An exception from the preference
				// lookup is swallowed and leaves "false" in place. A null result skips the map
				// update, and null is then passed to insertValue for EXPANDED.
				String isExpanded = "false";
				try {
					isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(), "KEY_SMARTSEARCH_TOGGLE_STATE", "false");
					if (isExpanded != null) {
						MainHelper.setToggleStateMap(getRequest(), "KEY_SMARTSEARCH_TOGGLE_STATE", isExpanded);
					}
				} catch (Exception e) {

				}

				// Builds the AjaxRequestServlet URL under the request context path, with
				// ajaxReqFor and a default toggle state of "false". The filter table's script
				// passes it to makeRequestToUpdateToggle when the panel is toggled.
				String url = getRequest().getContextPath() + "/AjaxRequestServlet";
				url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqToggleSmartSearch");
				url = Utils.addParameter(url, "ajaxToggleDefaultState", "false");
				html = insertValue(html, ATTR_FILTER_ID, "filterId");
				html = insertValue(html, ATTR_OTHER_SCRIPTS, "makeRequestToUpdateToggle('" + url +"')" );
				html = insertValue(html, ATTR_EXPANDED, isExpanded);
				html = insertValue(html, ATTR_TO_EXPAND_MSG, SmartSearchText.SMART_SEARCH_TOGGLE_OPEN_TITLE.get(getRequest()));
				html = insertValue(html, ATTR_TO_COLLAPSE_MSG, SmartSearchText.SMART_SEARCH_TOGGLE_CLOSE_TITLE.get(getRequest()));
			
				// The four service types share one builder. A non-ALL type outside this chain and
				// the two below leaves filtersHtml empty, so its filter table has no filter rows
				// but still gets the buttons.
				if (type.equals("SERVICE_TYPE_PROXY_AND_BIZ") ||
					type.equals("SERVICE_TYPE_PROXY") ||
					type.equals("SERVICE_TYPE_BUSINESS") ||
					type.equals("SERVICE_TYPE_FLOW")) 
				{
					filtersHtml = getServiceTypeFiltersHtml(type);
				}
				else if(type.equals("ALERT_DESTINATION_TYPE"))
				{
					filtersHtml = getAlertDestinationTypeFiltersHtml();
				}				
				else if(type.equals("SLA_ALERT_RULE_TYPE"))
				{
					filtersHtml = getSLAAlertTypeFiltersHtml();
				}
				
				html = insertValue(html,  ATTR_FILTERS, filtersHtml);
				html = insertValue(html, ATTR_BUTTONS_TABLE, getButtonsHtml());
				out.print(html);
			}
						
			out.print(end);
			out.print(emptyRow);
		}
		catch(Exception e)
		{
			Utils.debug(e);
			throw new JspTagException(e.getMessage());
		}
		return SKIP_BODY;
	}
	
	public void release() 
	{
		super.release();
		
		reset();
	}
	
	/**
	 * Concatenates select rows, all built from one template, in a fixed order. Each of the four
	 * service types gets a different number of rows. Proxy-and-business gets the four common rows.
	 * Business gets those four plus result caching, five in all. Proxy gets the four, plus
	 * pipeline alerting and reporting, plus logging and tracing, eight in all. Flow gets only
	 * logging and tracing.
	 */
	private String getServiceTypeFiltersHtml(String type)
	{
		String selectControlHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_SELECT_CONTROL);
	
		StringBuffer buffer = new StringBuffer();
		
		boolean isProxyAndBiz = type.equals("SERVICE_TYPE_PROXY_AND_BIZ");
		boolean isBusiness = type.equals("SERVICE_TYPE_BUSINESS");
		boolean isProxy = type.equals("SERVICE_TYPE_PROXY");
		boolean isFlow = type.equals("SERVICE_TYPE_FLOW");
		
		//Services Filters - PROXY AND BUSINESS
		String s = "";
		if(isProxyAndBiz || isBusiness || isProxy)
		{
			// Every row starts again from the unfilled template string. Because strings are
			// immutable, values placed in one row never leak into the next.
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcState"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_STATE.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES,_smartSearchSummaryForm.getSvcState()));			
			buffer.append(s);
		
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcMonitoring"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MONITORING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_MONITORING,_smartSearchSummaryForm.getSvcMonitoring()));
			buffer.append(s);
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcAlerting"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_ALERTING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_SLA,_smartSearchSummaryForm.getSvcAlerting()));
			buffer.append(s);
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcMsgTracing"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_MSG_TRACING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_TRACING,_smartSearchSummaryForm.getSvcMsgTracing()));
			buffer.append(s);
		}
		
		//Services Filters - PROXY ONLY
		if(isProxy)
		{					
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("pipelineAlerting"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_PIPELINE_ALERTING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_PIPELINE_ALERTING,_smartSearchSummaryForm.getPipelineAlerting()));	
			buffer.append(s);
			
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcReporting"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_REPORTING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_MSG_REPORTING,_smartSearchSummaryForm.getSvcReporting()));
			buffer.append(s);
		}
		
		//Services Filters - PROXY AND FLOW
		if(isProxy || isFlow)
		{					
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcLogging"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_LOGGING,_smartSearchSummaryForm.getSvcLogging()));
			buffer.append(s);
			
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcTracing"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_TRACING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_TRACING,_smartSearchSummaryForm.getSvcTracing()));
			buffer.append(s);
		}
				
		//Services Filters - BUSINESS ONLY
		if(isBusiness)
		{
			s = selectControlHtml;
			s = insertValue(s, ATTR_FILTER_NAME, rewriteName("svcResultCaching"));
			s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_FILTER_SERVICE_CACHING.get(getRequest()));
			s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES_SVC_CACHING,_smartSearchSummaryForm.getSvcResultCaching()));
			buffer.append(s);
		}
				
		return buffer.toString();
	}
	

	/**
	 * Builds two filter rows. The first is a multiple-select of alert destination targets, marked
	 * from the form's current target selection. The second is a text box holding the HTML-encoded
	 * search pattern.
	 */
	private String getAlertDestinationTypeFiltersHtml()
	{
		String multselectControlHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_MULTIPLE_SELECT_CONTROL);
		String textControlHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_TEXT_CONTROL);

		StringBuffer buffer = new StringBuffer();
		String s = multselectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("alertDestTarget"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_DESTINATION_TARGET.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.ALERT_DESTINATIONS,_smartSearchSummaryForm.getAlertDestTarget()));	
		buffer.append(s);
		
		s = textControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("alertDestSearchPattern"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_DESTINATION_SEARCH_PATTERN.get(getRequest()));
		s = insertValue(s, ATTR_FILTER_VALUE, Utils.encodeHTML(_smartSearchSummaryForm.getAlertDestSearchPattern()));		
		buffer.append(s);		
		
		return buffer.toString();
	}

	/**
	 * Builds four SLA alert rule rows in order: a parent service browse row with browse and clear
	 * buttons, a service type select, a rule state select, and a severity select. The severity row
	 * carries a match-criteria checkbox in its MORE_TEXT slot.
	 */
	private String getSLAAlertTypeFiltersHtml()
	{
		String browseHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_BROWSE);
		String selectControlHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_SELECT_CONTROL);
		String selectControlAdvancedHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_SELECT_CONTROL_ADVANCED);
		// Loads the same advanced template key as the line above, so the severity row uses the
		// same markup as the service type row.
		String selectControlAdvancedMultipleRowsHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_SELECT_CONTROL_ADVANCED);

		StringBuffer buffer = new StringBuffer();
		String s = browseHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("slaparentSvc"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_SLA_PARENT_SERVICE.get(getRequest()));
		String slaParentService = _smartSearchSummaryForm.getSLAParentService();
		// A null parent service is passed to insertValue as null. In the onclick script a null
		// becomes an empty string literal. Any other value is escaped by escapeJavaScriptString so
		// it is safe to embed inside the single-quoted JavaScript argument.
		s = insertValue(s, ATTR_FILTER_VALUE, slaParentService == null ? null : Utils.encodeHTML(slaParentService));		
		s = insertValue(s, ATTR_BUTTON_VALUE, Text.BROWSE.get(getRequest()));
		s = insertValue(s, ATTR_BROWSE_TOOLTIP, SmartSearchText.SMART_SEARCH_BROWSER_SERVICE_TOOLTIP.get(getRequest()));
		s = insertValue(s, ATTR_ONCLICK, "javascript:selectService('"+rewriteName("slaparentSvc")+"','"+(slaParentService == null ? "" : escapeJavaScriptString(slaParentService))+"')");
		s = insertValue(s, ATTR_CLEAR_BUTTON_VALUE, Text.CLEAR.get(getRequest()));
		s = insertValue(s, ATTR_CLEAR_TOOLTIP, SmartSearchText.SMART_SEARCH_CLEAR_SERVICE_TOOLTIP.get(getRequest()));
		// The clear button is given a fixed onclick attribute that calls clearService with no
		// arguments.
		s = insertValue(s, ATTR_CLEAR_ONCLICK, "onclick=\"javascript:clearService();\"");
		buffer.append(s);
		
		s = selectControlAdvancedHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("slatSvcType"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_SLA_SERVICE_TYPE.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.SLA_SERVICE_TYPES,_smartSearchSummaryForm.getSLAServiceType()));
		// Focusing the service type select calls checkParentService with the same confirmation
		// text as the header type control. The plain select template has no MORE_TEXT slot, so
		// MORE_TEXT is filled with an empty string here.
		s = insertValue(s, ATTR_EVENTS, "onfocus=\"javascript:checkParentService('"+SmartSearchText.SMART_SEARCH_COMFIRM_CLEAR_SERVICE.get(getRequest())+"');\"");
		s = insertValue(s, ATTR_MORE_TEXT, "");
		buffer.append(s);
		
		s = selectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("slaRuleState"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_SLA_RULE_STATE.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.STATES,_smartSearchSummaryForm.getSLAAlertRuleState()));			
		buffer.append(s);
		
		s = selectControlAdvancedMultipleRowsHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("slaSeverity"));
		s = insertValue(s, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_SLA_SEVERITY.get(getRequest()));
		// No severity chosen yet (the first search): every severity, i.e. normal or above.
		String slaSeverity = _smartSearchSummaryForm.getSLASeverity();
		boolean slaInclusive = _smartSearchSummaryForm.isSLASeverityLevelInclusive();
		// The inclusive flag is forced to true only together with the default severity. When the
		// form already holds a severity, the form's own flag decides the checkbox.
		if (slaSeverity == null) {
			slaSeverity = com.bea.alsb.console.alertrules.AlertRuleConstants.ENUM_SEVERITY_NORMAL;
			slaInclusive = true;
		}
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(Constants.SLA_SEVERITY, slaSeverity));
		s = insertValue(s, ATTR_EVENTS, "");
		
		// The checkbox markup is filled separately and then inserted into the severity row's
		// MORE_TEXT placeholder. It is never disabled, and it is checked exactly when slaInclusive
		// is true.
		String filterCheckboxHtml = loadHtmlProperties("smartsearch.properties",HTML_FILTER_MATCH_CRITERIA_CHECKBOX);
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_NAME, rewriteName("slaSeverityLevelInclusive"));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_LABEL, SmartSearchText.SMART_SEARCH_SEVERITY_LEVEL_ONLY_TEXT.get(getRequest()));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_TOOLTIP, SmartSearchText.SMART_SEARCH_SEVERITY_LEVEL_ONLY_TOOLTIP.get(getRequest()));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_CHECKED, (slaInclusive ? "checked" : ""));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_DISABLED, "");
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_LABEL_OR_ABOVE, DashboardText.LABEL_OR_ABOVE.get(getRequest()));
		s = insertValue(s, ATTR_MORE_TEXT, filterCheckboxHtml);
		
		
		buffer.append(s);
		
		return buffer.toString();
	}
	

	
	/**
	 * Produces one option per pair. Its value is value1.toString(). Its text is value2, resolved
	 * for the request when it is a Text, otherwise value2.toString(). An option is selected when
	 * value1 equals item ignoring case, so "abc" matches "ABC". A null item matches nothing.
	 */
	private String getSelectOptionsHtml(Pair[] pairs, String item)
	{
		String optionHtml = loadHtmlProperties("sbcore.properties",HTML_OPTION);
		StringBuffer buffer = new StringBuffer();
		
		for(Pair pair : pairs)
		{
			String s = "";
			
			String value1 = pair.value1().toString();
			
			String value2;
			if(pair.value2() instanceof Text)
			{
				value2 = ((Text)pair.value2()).get(getRequest());
			}
			else
			{
				value2 = pair.value2().toString();
			}
			
			String selected = "";
			if(value1.equalsIgnoreCase(item))
			{
				selected = "selected";
			}
			
			s = optionHtml;
			s = insertValue(s, "VALUE", value1);
			s = insertValue(s, "TEXT", value2);
			s = insertValue(s, ATTR_SELECTED, selected);
			
			buffer.append(s);
		}
		
		return buffer.toString();
	}
	
	/**
	 * Multi-select variant that delegates the selected test to isItemSelected. Any number of
	 * options can therefore come out selected, including none.
	 */
	private String getSelectOptionsHtml(Pair[] pairs, String[] selectedItems)
	{
		String optionHtml = loadHtmlProperties("sbcore.properties",HTML_OPTION);
		StringBuffer buffer = new StringBuffer();
		
		for(Pair pair : pairs)
		{
			String s = "";
			
			String value1 = pair.value1().toString();
			
			String value2;
			if(pair.value2() instanceof Text)
			{
				value2 = ((Text)pair.value2()).get(getRequest());
			}
			else
			{
				value2 = pair.value2().toString();
			}
			
			String selected = "";
			if(isItemSelected(selectedItems, value1))
			{
				selected = "selected";
			}
			
			s = optionHtml;
			s = insertValue(s, "VALUE", value1);
			s = insertValue(s, "TEXT", value2);
			s = insertValue(s, ATTR_SELECTED, selected);
			
			buffer.append(s);
		}
		
		return buffer.toString();
	}
	
	private static String escapeJavaScriptString(String value)
	{
		String str = String.valueOf(value);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns false for a null item or a null or empty array. Null entries are skipped, and the
	 * loop stops at the first entry that equals the item ignoring case.
	 */
	private boolean isItemSelected(String[] selectedItems, String item)
	{
		boolean result = false;
		
		if(item == null || selectedItems == null || selectedItems.length == 0)
		{
			return result;
		}
		
		for(String selectedItem : selectedItems)
		{
			if(selectedItem != null && selectedItem.equalsIgnoreCase(item))
			{
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Fills the buttons template with the find and view-all controls. When _findTitle or
	 * _viewAllTitle is null, as it is after reset, the localized default tooltip text is used in
	 * its place.
	 */
	private String getButtonsHtml()
	{
		String html = loadHtmlProperties("smartsearch.properties",HTML_BUTTONS_TABLE);
		html = insertValue(html, ATTR_FIND_NAME, rewriteName("search"));
		html = insertValue(html, ATTR_FIND_LABEL, Text.SEARCH.get(getRequest()));
		
		String findTitle = _findTitle == null ? Text.FIND_TOOLTIP_TITLE.get(getRequest()) : _findTitle;
		// The context path is inserted after the titles. It is a separate placeholder in the
		// buttons template.
		html = insertValue(html, ATTR_FIND_TITLE, findTitle);
		html = insertValue(html, ATTR_CONTEXT, getContextPath());

		html = insertValue(html, ATTR_VIEW_ALL_NAME, rewriteName("srviewall"));
		html = insertValue(html, ATTR_VIEW_ALL_LABEL, Text.VIEW_ALL.get(getRequest()));
		
		String viewAllTitle = _viewAllTitle == null ? Text.VIEW_ALL_TOOLTIP_TITLE.get(getRequest()) : _viewAllTitle;
		html = insertValue(html, ATTR_VIEW_ALL_TITLE, viewAllTitle);

		return html;
	}
}

/*
 * Writes a collapsible server search filter panel for a JSP page: a header row with an
 * expand/collapse toggle, then a contents row with five select controls and search and view-all
 * buttons. doStartTag loads HTML templates from serverfilter.properties, fills their placeholders
 * with insertValue, and prints the result once. getFiltersHtml builds the five select controls
 * (health with an "or above" checkbox, server, cluster, machine, state) from option collections
 * kept in session attributes. getSelectOptionsHtml renders each option and marks the one that
 * matches the current filter value. The filter property must be set before doStartTag runs,
 * because its values decide the expanded state and the selections.
 */
package com.bea.alsb.console.common.taglibs.filters;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Pair;
import com.bea.alsb.console.common.support.ServerFilter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.dashboard.ConsoleMessageBundle;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.main.MainHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Renders once per tag and returns SKIP_BODY, so any body content inside the tag is never
 * evaluated.
 */
public class ServerFilterTag extends OamBaseTag {
	public static final long serialVersionUID = 1L;

	/**
	 * Keys into a properties file that hold HTML templates; HTML_OPTION is read from
	 * sbcore.properties, and the others from serverfilter.properties.
	 */
	private static final String HTML_BEGIN = "com.bea.alsb.console.serverfilter.begin";
	private static final String HTML_END = "com.bea.alsb.console.serverfilter.end";
	private static final String HTML_FILTER_HEADER_ROW = "com.bea.alsb.console.serverfilter.header.row";
	private static final String HTML_FILTER_CONTENTS_ROW = "com.bea.alsb.console.serverfilter.contents.row";
	private static final String HTML_EMPTY_ROW = "com.bea.alsb.console.serverfilter.emptyrow";
	private static final String HTML_OPTION = "com.bea.wli.sb.internal.core.table.header.action.menu.option";
	private static final String HTML_FILTER_SELECT_CONTROL = "com.bea.alsb.console.serverfilter.selectcontrol";
	private static final String HTML_FILTER_MATCH_CRITERIA_CHECKBOX = "com.bea.alsb.console.serverfilter.match.criteria.checkbox";
	private static final String HTML_FILTER_CHECKBOX = "com.bea.alsb.console.serverfilter.checkbox";

	/**
	 * Placeholder names inside the templates that insertValue replaces with per-request text.
	 */
	private static final String ATTR_FIND_NAME = "FIND_NAME";
	private static final String ATTR_FIND_LABEL = "FIND_LABEL";
	private static final String ATTR_FIND_TITLE = "FIND_TITLE";
	private static final String ATTR_VIEW_ALL_NAME = "VIEW_ALL_NAME";
	private static final String ATTR_VIEW_ALL_LABEL = "VIEW_ALL_LABEL";
	private static final String ATTR_VIEW_ALL_TITLE = "VIEW_ALL_TITLE";
	private static final String ATTR_CONTEXT = "CONTEXT";
	private static final String ATTR_FILTER_NAME = "FILTER_NAME";
	private static final String ATTR_SELECTED = "SELECTED";
	@SuppressWarnings("unused")
	private static final String ATTR_ONCLICK = "ONCLICK";
	private static final String ATTR_FILTERS = "FILTERS";
	private static final String ATTR_FILTER_LABEL = "FILTER_LABEL";
	private static final String ATTR_OPTION_LIST = "OPTION_LIST";
	private static final String ATTR_FILTER_STATE_NAME = "FILTER_STATE_NAME";
	private static final String ATTR_EXPANDED = "EXPANDED";
	private static final String ATTR_SERVER_SUMMARY_FILTERS = "SERVER_SUMMARY_FILTERS";
	private static final String ATTR_SERVER_FILTER_ID = "SERVER_FILTER_ID";
	private static final String ATTR_SERVER_FILTER_TOGGLE_TITLE = "SERVER_FILTER_TOGGLE_TITLE";
	private static final String ATTR_LABEL_OR_ABOVE = "LABEL_OR_ABOVE";
	@SuppressWarnings("unused")
	private static final String ATTR_MORE_ROWS = "MORE_ROWS";
	private static final String ATTR_MATCH_CRITERIA_CHECKBOX = "MATCH_CRITERIA_CHECKBOX";
	private static final String ATTR_FILTER_TOOLTIP = "FILTER_TOOLTIP";
	private static final String ATTR_CHECKED = "CHECKED";
	private static final String ATTR_DISABLED = "DISABLED";
	private static final String ATTR_TO_EXPAND_MSG = "TO_EXPAND_MSG";
	private static final String ATTR_TO_COLLAPSE_MSG = "TO_COLLAPSE_MSG";
	private static final String ATTR_SELECT_CONTROL_CLASS = "SELECT_CONTROL_CLASS";
	private static final String ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";	

	/**
	 * Current filter selections; if this is null, doStartTag fails at filter.isExpanded() and the
	 * error surfaces as a JspTagException.
	 */
	private ServerFilter filter;

	public ServerFilter getFilter() {
		return filter;
	}

	public void setFilter(ServerFilter filter) {
		this.filter = filter;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			HttpServletRequest request = getRequest();
			JspWriter out = pageContext.getOut();

			loadHtmlProperties("serverfilter.properties", HTML_BEGIN);
			loadHtmlProperties("serverfilter.properties", HTML_END);
			loadHtmlProperties("serverfilter.properties", HTML_EMPTY_ROW);

			StringBuffer buf = new StringBuffer();

			String headerRowHtml = "";
			headerRowHtml = loadHtmlProperties("serverfilter.properties", HTML_FILTER_HEADER_ROW);
			headerRowHtml = insertValue(headerRowHtml, ATTR_CONTEXT, getContextPath());
			headerRowHtml = insertValue(headerRowHtml, ATTR_SERVER_SUMMARY_FILTERS, DashboardText.LABEL_SERVER_SUMMARY_FILTERS.get(request));
			headerRowHtml = insertValue(headerRowHtml, ATTR_SERVER_FILTER_ID, "ServerFilter");

			// Builds the script run when the toggle is clicked: the context path plus
			// /AjaxRequestServlet, with two request parameters added through Utils.addParameter.
			String url = getRequest().getContextPath() + "/AjaxRequestServlet";
			url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqServerSummaryToggle");
			url = Utils.addParameter(url, "ajaxToggleDefaultState", "false");
			headerRowHtml = insertValue(headerRowHtml, ATTR_OTHER_SCRIPTS, "makeRequestToUpdateToggle('" + url + "')");

			// Decides the initial expanded state. A true flag on the filter wins. Otherwise the
			// stored preference is used, defaulting to "false", and a non-null result is also
			// written to the toggle state map. A null from the preference lookup parses as false.
			String isExpanded = "false";
			if (filter.isExpanded()) {
				isExpanded = String.valueOf(filter.isExpanded());
			} else {
				isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(), "KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE", "false");
				if (isExpanded != null) {
					MainHelper.setToggleStateMap(getRequest(), "KEY_SERVER_SUMMARY_SEARCH_FILTER_TOGGLE_STATE", isExpanded);
				}
			}
			
			boolean expanded = Boolean.parseBoolean(isExpanded);
			// The title describes the next action: the close title while expanded, the open title
			// while collapsed.
			if (expanded) {
				headerRowHtml = insertValue(headerRowHtml, ATTR_SERVER_FILTER_TOGGLE_TITLE, DashboardText.SERVER_FILTER_TOGGLE_CLOSE_TITLE.get(request));
			} else {
				headerRowHtml = insertValue(headerRowHtml, ATTR_SERVER_FILTER_TOGGLE_TITLE, DashboardText.SERVER_FILTER_TOGGLE_OPEN_TITLE.get(request));
			}
			buf.append(headerRowHtml);

			String contentsRowHtml = "";
			contentsRowHtml = loadHtmlProperties("serverfilter.properties", HTML_FILTER_CONTENTS_ROW);
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_CONTEXT, getContextPath());
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_SERVER_FILTER_ID, "ServerFilter");
			// Gets the same expanded value as the header, so the header title and the contents row
			// agree. Both messages are supplied so the page can switch between them.
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_EXPANDED, String.valueOf(expanded));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_TO_EXPAND_MSG, DashboardText.SERVER_FILTER_TOGGLE_OPEN_TITLE.get(request));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_TO_COLLAPSE_MSG, DashboardText.SERVER_FILTER_TOGGLE_CLOSE_TITLE.get(request));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_FILTER_STATE_NAME, rewriteName("expanded"));
			// The filter controls are built first and placed into the FILTERS placeholder of the
			// contents row.
			String filtersHtml = getFiltersHtml();
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_FILTERS, filtersHtml);
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_NAME, rewriteName("search"));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_LABEL, Text.SEARCH.get(request));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_FIND_TITLE, Text.FIND_TOOLTIP_TITLE.get(request));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_NAME, rewriteName("srviewall"));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_LABEL, Text.VIEW_ALL.get(request));
			contentsRowHtml = insertValue(contentsRowHtml, ATTR_VIEW_ALL_TITLE, Text.VIEW_ALL_TOOLTIP_TITLE.get(request));
			buf.append(contentsRowHtml);

			out.print(buf.toString());

			return SKIP_BODY;
		} catch (Exception ex) {
			Utils.debug(ex);
			throw new JspTagException(ex.getMessage());
		}
	}

	/**
	 * Concatenates the five select controls in a fixed order: health, server, cluster, machine,
	 * state. Each control copies the unfilled select template and fills the name, label, options,
	 * checkbox and CSS class.
	 */
	private String getFiltersHtml() {
		HttpServletRequest request = getRequest();
		String selectControlHtml = loadHtmlProperties("serverfilter.properties", HTML_FILTER_SELECT_CONTROL);
		StringBuffer buffer = new StringBuffer();

		String s = selectControlHtml;
		// The option lists come from session attributes. Each one must be present before the tag
		// renders, because getSelectOptionsHtml iterates over it directly and a null list throws.
		Collection<Pair> severityFilterOptions = (Collection) request.getSession().getAttribute("filter_severity");
		s = loadHtmlProperties("serverfilter.properties", HTML_FILTER_SELECT_CONTROL);
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("severity"));
		s = insertValue(s, ATTR_FILTER_LABEL, DashboardText.SERVER_HEALTH_LABEL.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(severityFilterOptions, filter.getSeverity()));
		// The health control alone gets an "or above" checkbox. It is checked when the filter is
		// severity-inclusive and is never disabled.
		String filterCheckboxHtml = loadHtmlProperties("serverfilter.properties", HTML_FILTER_MATCH_CRITERIA_CHECKBOX);
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_NAME, rewriteName("severityLevelInclusive"));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_FILTER_TOOLTIP, DashboardText.SEVERITY_OR_ABOVE_TOOLTIP.get(getRequest()));
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_CHECKED, filter.isSeverityLevelInclusive() ? "checked" : "");
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_DISABLED, "");
		filterCheckboxHtml = insertValue(filterCheckboxHtml, ATTR_LABEL_OR_ABOVE, DashboardText.LABEL_OR_ABOVE.get(getRequest()));
		s = insertValue(s, ATTR_MATCH_CRITERIA_CHECKBOX, filterCheckboxHtml);
		// The first control uses class "no_right", and the following ones use "no_top_no_right",
		// presumably so that stacked controls don't draw doubled borders.
		s = insertValue(s, ATTR_SELECT_CONTROL_CLASS, "no_right");
		buffer.append(s);

		Collection<Pair> serverFilterOptions = (Collection) request.getSession().getAttribute("filter_server_name");
		// Java strings are immutable, so selectControlHtml still holds the unfilled template and
		// can be reused for each control.
		s = selectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("serverName"));
		s = insertValue(s, ATTR_FILTER_LABEL, ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_NAME.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(serverFilterOptions, filter.getServerName()));
		// The non-health controls pass null for the checkbox placeholder, so no checkbox is filled
		// in for them.
		s = insertValue(s, ATTR_MATCH_CRITERIA_CHECKBOX, null);
		s = insertValue(s, ATTR_SELECT_CONTROL_CLASS, "no_top_no_right");
		buffer.append(s);

		Collection<Pair> clusterFilterOptions = (Collection) request.getSession().getAttribute("filter_cluster_name");
		s = selectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("clusterName"));
		s = insertValue(s, ATTR_FILTER_LABEL, ConsoleMessageBundle.DASHBOARD_COL_HDR_CLUSTER_NAME.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(clusterFilterOptions, filter.getClusterName()));
		s = insertValue(s, ATTR_MATCH_CRITERIA_CHECKBOX, null);
		s = insertValue(s, ATTR_SELECT_CONTROL_CLASS, "no_top_no_right");
		buffer.append(s);

		Collection<Pair> machineFilterOptions = (Collection) request.getSession().getAttribute("filter_machine_name");
		s = selectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("machineName"));
		s = insertValue(s, ATTR_FILTER_LABEL, ConsoleMessageBundle.DASHBOARD_COL_HDR_MACHINE_NAME.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(machineFilterOptions, filter.getMachineName()));
		s = insertValue(s, ATTR_MATCH_CRITERIA_CHECKBOX, null);
		s = insertValue(s, ATTR_SELECT_CONTROL_CLASS, "no_top_no_right");
		buffer.append(s);

		Collection<Pair> stateFilterOptions = (Collection) request.getSession().getAttribute("filter_server_state");
		s = selectControlHtml;
		s = insertValue(s, ATTR_FILTER_NAME, rewriteName("state"));
		s = insertValue(s, ATTR_FILTER_LABEL, ConsoleMessageBundle.DASHBOARD_COL_HDR_SERVER_STATE.get(getRequest()));
		s = insertValue(s, ATTR_OPTION_LIST, getSelectOptionsHtml(stateFilterOptions, filter.getState()));
		s = insertValue(s, ATTR_MATCH_CRITERIA_CHECKBOX, null);
		s = insertValue(s, ATTR_SELECT_CONTROL_CLASS, "no_top_no_right");
		buffer.append(s);

		return buffer.toString();
	}

	/**
	 * Produces one option per Pair, using the sbcore option template. An empty collection yields
	 * an empty string.
	 */
	private String getSelectOptionsHtml(Collection<Pair> pairs, String item) {
		String optionHtml = loadHtmlProperties("sbcore.properties", HTML_OPTION);

		StringBuffer buffer = new StringBuffer();

		for (Pair pair : pairs) {
			// value1 becomes the submitted option value, and value2 becomes the visible text.
			String value1 = pair.value1().toString();
			String value2;
			// Text entries are localized for the current request; any other value uses its
			// toString.
			if (pair.value2() instanceof Text) {
				value2 = ((Text) pair.value2()).get(getRequest());
			} else {
				value2 = pair.value2().toString();
			}
			String selected = "";
			// The match ignores case, so an item "running" selects the option whose value1 is
			// "RUNNING". A null item matches nothing, leaving every option unselected.
			if (value1.equalsIgnoreCase(item)) {
				selected = "selected";
			}

			String s = optionHtml;
			s = insertValue(s, "VALUE", value1);
			s = insertValue(s, "TEXT", value2);
			s = insertValue(s, ATTR_SELECTED, selected);
			buffer.append(s);
		}

		return buffer.toString();
	}
}

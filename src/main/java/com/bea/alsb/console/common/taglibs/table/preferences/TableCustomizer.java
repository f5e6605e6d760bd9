/*
 * Builds the HTML for a table's customizer panel, which holds a rows-per-page select and the
 * available and chosen column lists, and stores it on the Table together with a show or hide
 * tooltip. initialize is the entry point. It fills a start template from
 * tablecustomizer.properties and nests into it the contents template from getContentsHtml, which
 * itself carries getOptionsHtml's column lists, and the buttons template from getButtonsHtml. Each
 * template is fetched by key through loadHtmlProperties and filled by HtmlProperties.insertValue,
 * one named placeholder at a time. The two column fields are set anew on each getOptionsHtml call
 * and read by removeChosenFromAvailableList, so calls on one instance share that state.
 */
package com.bea.alsb.console.common.taglibs.table.preferences;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.common.utils.PortalUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.main.MainHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TableCustomizer {

	/**
	 * Keys of the HTML templates in tablecustomizer.properties; the start template wraps the
	 * contents and buttons templates, and the option template is filled once per select entry.
	 */
	private static final String TABLE_CUSTOMIZER_START = "oam.forms.tablecustomizer.start";
	private static final String TABLE_CUSTOMIZER_BUTTONS = "oam.forms.tablecustomizer.buttons";
	private static final String TABLE_CUSTOMIZER_OPTIONVALUE = "oam.forms.tablecustomizer.select.option";
	private static final String TABLE_CUSTOMIZER_CONTENTS = "oam.forms.tablecustomizer.contents";
	private static final String TABLE_CUSTOMIZER_OPTIONS = "oam.forms.tablecustomizer.options";

	private static final String propertyFile = "tablecustomizer.properties";

	private static final String ATTR_PORTLETID = "PORTLETID";

	/**
	 * Names of the placeholders in the templates that insertValue fills.
	 */
	protected static final String COLSPAN = "COLSPAN";
	protected static final String DISABLED = "DISABLED";
	protected static final String ATTR_NAME = "NAME";
	protected static final String ATTR_VALUE = "VALUE";
	protected static final String ATTR_TEXT = "TEXT";
	protected static final String ATTR_SELECTED = "SELECTED";
	protected static final String ATTR_SUBMIT = "SUBMIT";
	protected static final String ATTR_FORMID = "FORM";
	protected static final String ATTR_PAGEURL = "PAGEURL";
	protected static final String ATTR_SHOW = "SHOW";
	protected static final String ATTR_PREF_TABLE_ID = "PREF_TABLE_ID";
	protected static final String ATTR_TABLE_ID_PARAM_NAME = "TABLE_ID_PARAM_NAME";
	protected static final String ATTR_COLS = "COLS";
	protected static final String ATTR_CUSOMIZER_ID = "CUSTOMIZER_ID";

	protected static final String CUSTOMIZER_CONTENTS = "CUSTOMIZER_CONTENTS";
	protected static final String COMMAND_BUTTONS = "COMMAND_BUTTONS";
	protected static final String AVAILABLE_AND_CHOSEN_OPTIONS = "AVAILABLE_AND_CHOSEN_OPTIONS";
	private static final String APPLY_LABEL_18N_TEXT = "APPLY_LABEL_18N_TEXT";
	private static final String RESET_LABEL_I18N_TEXT = "RESET_LABEL_I18N_TEXT";
	private static final String CANCEL_LABEL_I18N_TEXT = "CANCEL_LABEL_I18N_TEXT";

	/**
	 * Inline style placed in the SHOW placeholder so the panel starts hidden unless the stored
	 * toggle state is true.
	 */
	private static final String HIDE_PREFERENCES = "display:none";
	private static final String HELP_TEXT_TABLE_CUSTOMIZER = "HELP_TEXT_TABLE_CUSTOMIZER";
	private static final String TITLE_TABLE_CUSTOMIZER = "TITLE_TABLE_CUSTOMIZER";
	private static final String AVAIL_OPTIONLIST = "AVAIL_OPTIONLIST";
	private static final String CHOSEN_OPTIONLIST = "CHOSEN_OPTIONLIST";
	private static final String REQUIRED_COLUMNS = "REQUIRED_COLUMNS";
	private static final String ERROR_MESSAGE = "ERROR_MESSAGE";
	private static final String COLUMN_DISPLAY_I18N_TEXT = "COLUMN_DISPLAY_I18N_TEXT";
	private static final String AVAILABLE_LABEL_I18N_TEXT = "AVAILABLE_LABEL_I18N_TEXT";
	private static final String CHOSEN_LABEL_I18N_TEXT = "CHOSEN_LABEL_I18N_TEXT";
	private static final String NUMBER_OFROWS_18N_TEXT = "NUMBER_OFROWS_18N_TEXT";
	private static final String NUMBER_OFROWS_OPTIONLIST = "NUMBER_OFROWS_OPTIONLIST";

	/**
	 * Assigned from the table tag on each getOptionsHtml call; the available collection is then
	 * trimmed by removeChosenFromAvailableList before rendering.
	 */
	private Collection<ObjectPair> availableColumns;
	private Collection<ObjectPair> chosenColumns;

	public TableCustomizer() {
	}

	/**
	 * Any exception from the template fills is logged and not rethrown, so on failure the table keeps whatever
	 * customizer HTML and tooltip it had before.
	 */
	public void initialize(Table table) {
		try {
			HttpServletRequest request = table.getRequest();
			boolean showCustomizer = false;
			// parseBoolean yields true only for "true" in any letter case, so a null or any other
			// stored state renders the panel hidden and picks the show tooltip.
			showCustomizer = Boolean.parseBoolean(MainHelper.getTableCustomizerToggleState(request, table.getId()));
			String html = null;
			html = loadHtmlProperties(TABLE_CUSTOMIZER_START);
			html = HtmlProperties.insertValue(html, ATTR_FORMID,
					table.getFormName());
			html = HtmlProperties.insertValue(html, ATTR_PORTLETID,
					getPortletLabel(request));
			html = HtmlProperties.insertValue(html, ATTR_SHOW,
					showCustomizer ? "" : HIDE_PREFERENCES);
			html = HtmlProperties.insertValue(html, TITLE_TABLE_CUSTOMIZER,
					DashboardText.TEXT_TABLE_CUSTOMIZER.get(request));
			html = HtmlProperties.insertValue(html, HELP_TEXT_TABLE_CUSTOMIZER,
					DashboardText.TABLE_CUSTOMIZER_TOOLTIP_TEXT.get(request));
			html = HtmlProperties.insertValue(html, CUSTOMIZER_CONTENTS,
					getContentsHtml(table));
			html = HtmlProperties.insertValue(html, COMMAND_BUTTONS,
					getButtonsHtml(request));
			// These fills run after the nested contents and buttons fragments are inserted, so
			// they also reach any of these placeholders that those fragments carry.
			html = HtmlProperties.insertValue(html, ATTR_PORTLETID,
					getPortletLabel(request));

			html = HtmlProperties.insertValue(html, ATTR_FORMID, table.getFormName());
			html = HtmlProperties.insertValue(html, ATTR_COLS, table.getColumnCount());
			// Fixed parameter name paired with the table id placed in PREF_TABLE_ID.
			html = HtmlProperties.insertValue(html, ATTR_TABLE_ID_PARAM_NAME, "target_table_id");
			html = HtmlProperties.insertValue(html, ATTR_PREF_TABLE_ID,
					table.getId());
			html = HtmlProperties.insertValue(html, ATTR_CUSOMIZER_ID, table
					.getCustomizerId(table.getId()));

			String tooltip = "";
			// The tooltip names the action the toggle will take: hide while the panel is shown,
			// show while it is hidden.
			if (showCustomizer) {
				tooltip = Text.TOOLTIP_HIDE_CUSTOMIZER.get(request);
			} else {
				tooltip = Text.TOOLTIP_SHOW_CUSTOMIZER.get(request);
			}

			table.setCustomizerTooltip(tooltip);
			table.setCustomizerContainerHtml(html);
		} catch (Exception ex) {
			Utils.logConsoleException("Unable to build table customizer for table " + table.getId(), ex);
		}

	}

	public String getPortletLabel(HttpServletRequest request) {
		return PortalUtils.getPortletLabel(request);
	}

	private String getContentsHtml(Table table) {

		// The cast is unchecked, so the table's tag must be a SimpleTableTag; any other tag throws
		// ClassCastException, which initialize catches and logs.
		SimpleTableTag tableTag = (SimpleTableTag) table.getTag();
		HttpServletRequest request = tableTag.getRequest();
		request.getSession();
		String contentsHtml = "";
		Collection<ObjectPair> rowsList = Utils.getRowPerPageOptionsList(request);
		contentsHtml = loadHtmlProperties(TABLE_CUSTOMIZER_CONTENTS);
		contentsHtml = HtmlProperties.insertValue(contentsHtml,
				COLUMN_DISPLAY_I18N_TEXT, DashboardText.COLUMN_LABEL
						.get(request));



		// Holds only the table's stored rows-per-page value, so loadOptions marks just that option
		// selected; for example a stored "25" selects the option whose value is "25".
		List<String> checkedValues = new ArrayList<String>();
		checkedValues.add(table.getTablePreferences().getFromRowsPerPageMap(table.getId()));
		contentsHtml = HtmlProperties.insertValue(contentsHtml,
				NUMBER_OFROWS_18N_TEXT,
				DashboardText.NO_OF_ROWS_DISPLAYED_LABEL.get(request));
		contentsHtml = HtmlProperties.insertValue(contentsHtml,
				NUMBER_OFROWS_OPTIONLIST, loadOptions(rowsList, checkedValues));

		String optionsHtml = getOptionsHtml(table);
		contentsHtml = HtmlProperties.insertValue(contentsHtml,
				AVAILABLE_AND_CHOSEN_OPTIONS, optionsHtml);

		return contentsHtml;
	}

	/**
	 * Builds the available and chosen column lists of the table customizer.
	 * Columns that are already chosen are removed from the available list,
	 * and the required columns are passed on as a comma separated list.
	 *
	 * @param table
	 * @return
	 */
	private String getOptionsHtml(Table table) {

		SimpleTableTag tableTag = (SimpleTableTag) table.getTag();
		HttpServletRequest request = tableTag.getRequest();
		// Both fields are replaced on every call, and the available one is then edited by
		// removeChosenFromAvailableList, which needs both already set.
		availableColumns = tableTag.getColumnsName();
		chosenColumns = tableTag.getSelectedColumnsName();
		removeChosenFromAvailableList();
		StringBuffer buf = new StringBuffer();
		ArrayList<String> requiredColumns = tableTag.getRequiredColumnsNames();
		// Joins required column names with commas and no spaces, for example Name and Status give
		// "Name,Status"; a null list leaves the string empty.
		if (requiredColumns != null) {
			for (String col : requiredColumns) {
				if (buf.length() != 0) {
					buf.append(",");
				}
				buf.append(col);
			}
		}
		String optionHtml = "";
		optionHtml = loadHtmlProperties(TABLE_CUSTOMIZER_OPTIONS);
		optionHtml = HtmlProperties.insertValue(optionHtml,
				AVAILABLE_LABEL_I18N_TEXT, DashboardText.AVAILABLE_LABEL
						.get(request));
		optionHtml = HtmlProperties.insertValue(optionHtml,
				CHOSEN_LABEL_I18N_TEXT, DashboardText.CHOSEN_LABEL.get(request));
		// Both column lists get an empty checked list, so no option in either starts selected.
		optionHtml = HtmlProperties.insertValue(optionHtml, AVAIL_OPTIONLIST,
				loadOptions(availableColumns, new ArrayList<String>()));
		optionHtml = HtmlProperties.insertValue(optionHtml, CHOSEN_OPTIONLIST,
				loadOptions(chosenColumns,new ArrayList<String>()));
		optionHtml = HtmlProperties.insertValue(optionHtml, REQUIRED_COLUMNS, buf.toString());
		optionHtml = HtmlProperties.insertValue(optionHtml, ERROR_MESSAGE,
				Utils.escapeSpecialChars(Text.MSG_CANNOT_REMOVE_REQUIRED_COLUMN.get(request)));		
		return optionHtml;
	}

	/**
	 * Emits one option fragment per pair, with value1 as the text and value2 as the value, marked
	 * selected when value2 is in checkedValues. A null options collection yields an empty string,
	 * pairs whose value1 is blank after trimming are skipped, and value1 and value2 must both be
	 * Strings or the casts throw.
	 */
	public String loadOptions(Collection<ObjectPair> options,List<String> checkedValues) {
		StringBuffer buffer = new StringBuffer();
		if (options != null) {
			for (ObjectPair obj : options) {
				if (obj.value1().toString().trim().length() > 0) {
					String html = loadHtmlProperties(TABLE_CUSTOMIZER_OPTIONVALUE);
					html = HtmlProperties.insertValue(html, ATTR_TEXT, (String) obj
							.value1());
					html = HtmlProperties.insertValue(html, ATTR_VALUE, obj.value2()
							.toString());
					String valueSelected = (String)obj.value2();
					html = HtmlProperties.insertValue(html,
							ATTR_SELECTED,
							checkedValues.contains(valueSelected) ? "selected" : "");

					buffer.append(html);
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Fills the buttons template with the portlet label and the request-localized Apply, Reset and
	 * Cancel labels.
	 */
	private String getButtonsHtml(HttpServletRequest request) {

		String html = loadHtmlProperties(TABLE_CUSTOMIZER_BUTTONS);
		html = HtmlProperties.insertValue(html, ATTR_PORTLETID, getPortletLabel(request));
		html = HtmlProperties.insertValue(html, APPLY_LABEL_18N_TEXT,
				DashboardText.APPLY_BUTTON_LABEL.get(request));
		html = HtmlProperties.insertValue(html, RESET_LABEL_I18N_TEXT,
				DashboardText.RESET_BUTTON_LABEL.get(request));
		html = HtmlProperties.insertValue(html, CANCEL_LABEL_I18N_TEXT,
				DashboardText.CANCEL_BUTTON_LABEL.get(request));

		return html;
	}

	/**
	 * Drops from availableColumns each pair that equals a chosen one under ObjectPair's equals;
	 * Collection.remove takes out a single matching entry per chosen pair.
	 */
	private void removeChosenFromAvailableList() {
		for (ObjectPair obj : chosenColumns) {
			if (availableColumns.contains(obj)) {
				availableColumns.remove(obj);

			}
		}
	}

	/**
	 * Reads a template by key from tablecustomizer.properties through the shared HtmlProperties
	 * instance.
	 */
	public String loadHtmlProperties(String property) {
		return HtmlProperties.getInstance().getProperty(propertyFile,
				property);
	}

}

/*
 * Renders an HTML data table for a JSP tag. Columns are registered first, and in preference mode
 * they are filtered and ordered by the user's saved table preferences. printTable then resolves
 * every cell, sorts the rows by the chosen column and writes one page of rows. The markup comes
 * from HTML templates loaded through the tag, with named placeholders filled in. Sort column,
 * order, page and filter settings are read from request parameters, fall back to values kept in a
 * session map keyed by table id, and are written back there on every read. Sort and page links are
 * self-links that carry those parameters. setTag must be called before anything that touches the
 * request, and every registerColumn call must come before printTable.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.preferences.TableCustomizer;
import com.bea.alsb.console.common.utils.PortalUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

public class Table {

	/**
	 * The ATTR_JS_* names are placeholders filled inside header, cell and row mouse-script HTML
	 * with the table id, row count, row or column index, cell id or column count, so client
	 * scripts can address individual cells.
	 */
	public static final String ATTR_JS_NUM_COLS_IN_TABLE_ROW = "JS_NUM_COLS_IN_TABLE_ROW";

	public static final String ATTR_JS_COL_ID_IN_TABLE_ROW = "JS_COL_ID_IN_TABLE_ROW";

	public static final String ATTR_JS_TABLE_ID_FOR_TABLE = "JS_TABLE_ID_FOR_TABLE";

	public static final String ATTR_JS_ROW_COUNT_IN_TABLE = "JS_ROW_COUNT_IN_TABLE";

	public static final String ATTR_JS_ROW_INDEX_IN_TABLE = "JS_ROW_INDEX_IN_TABLE";

	public static final String ATTR_JS_COL_INDEX_IN_TABLE = "JS_COL_INDEX_IN_TABLE";

	/**
	 * Template keys passed to tag.loadHtmlProperties; the TABLE2 variants below are chosen instead
	 * whenever isCompact is set.
	 */
	private static final String SIMPLE_TABLE_START = "oam.tables.simpletable.start";

	private static final String SIMPLE_TABLE_END = "oam.tables.simpletable.end";

	private static final String SIMPLE_TABLE_START_NO_PAGINATION = "oam.tables.simpletable.start.nopagination";

	private static final String SIMPLE_TABLE_END_NO_PAGINATION = "oam.tables.simpletable.end.nopagination";

	private static final String SIMPLE_TABLE_HEADER_ROW_START = "oam.tables.header.rowstart";

	private static final String SIMPLE_TABLE_HEADER_ROW_END = "oam.tables.header.rowend";

	private static final String SIMPLE_TABLE_HEADER_COL_START = "oam.tables.header.colstart";

	private static final String SIMPLE_TABLE_HEADER_COL_END = "oam.tables.header.colend";

	private static final String SIMPLE_TABLE_COL_START = "oam.tables.simpletable.colstart";

	private static final String SIMPLE_TABLE_ROW_SPAN_COL_START = "oam.tables.simpletable.rowspancolstart";

	private static final String SIMPLE_TABLE_COL_END = "oam.tables.simpletable.colend";

	private static final String SIMPLE_TABLE_COL_SORT_IMG = "oam.tables.header.col.sort.img";

	private static final String SIMPLE_TABLE_ROW_START = "oam.tables.simpletable.rowstart";

	private static final String SIMPLE_TABLE_ROW_END = "oam.tables.simpletable.rowend";

	protected static final String SIMPLE_TABLE_NO_RESULTS = "oam.tables.simpletable.noresults";

	private static final String SIMPLE_TABLE_PAGE_LINKS = "oam.tables.simpletable.pagelinks";

	private static final String SIMPLE_TABLE_PAGE_LINKS_GOTO = "oam.tables.simpletable.pagelinks.goto";

	private static final String SIMPLE_TABLE_PAGE_LINKS_ITEMS = "oam.tables.simpletable.pagelinks.items";

	private static final String HTML_TABLE_CUSTOMIZER_TOGGLE = "oam.tables.simpletable.customizer.toggle";

	private static final String HTML_TABLE_CUSTOMIZER_TOGGLE_STANDALONE = "oam.tables.simpletable.customizer.toggle.standalone";

	private static final String HTML_TABLE_CUSTOMIZER_LINK_SECTION = "oam.tables.simpletable.customizer.link.section";

	private static final String SIMPLE_TABLE2_START = "oam.tables2.simpletable.start";

	private static final String SIMPLE_TABLE2_END = "oam.tables2.simpletable.end";

	private static final String SIMPLE_TABLE2_HEADER_ROW_START = "oam.tables2.header.rowstart";

	private static final String SIMPLE_TABLE2_HEADER_ROW_END = "oam.tables2.header.rowend";

	private static final String SIMPLE_TABLE2_HEADER_COL_START = "oam.tables2.header.colstart";

	private static final String SIMPLE_TABLE2_HEADER_COL_END = "oam.tables2.header.colend";

	private static final String SIMPLE_TABLE2_COL_START = "oam.tables2.simpletable.colstart";

	private static final String SIMPLE_TABLE2_ROW_SPAN_COL_START = "oam.tables2.simpletable.rowspancolstart";

	private static final String SIMPLE_TABLE2_COL_END = "oam.tables2.simpletable.colend";

	private static final String SIMPLE_TABLE2_ROW_START = "oam.tables2.simpletable.rowstart";

	private static final String SIMPLE_TABLE2_ROW_END = "oam.tables2.simpletable.rowend";

	private static final String SIMPLE_TABLE2_NO_RESULTS = "oam.tables2.simpletable.noresults";

	private static final String SIMPLE_TABLE2_PAGE_LINKS = "oam.tables2.simpletable.pagelinks";

	private static final String HTML_PAGINATION_FIRST_LINK = "oam.pagination.firstlink";

	private static final String HTML_PAGINATION_FIRST_LINK_DISABLED = "oam.pagination.firstlink.disabled";

	private static final String HTML_PAGINATION_LINK = "oam.pagination.link";

	private static final String HTML_PAGINATION_CURRENTPAGE = "oam.pagination.currentpage";

	private static final String HTML_PAGINATION_LAST_LINK = "oam.pagination.lastlink";

	private static final String HTML_PAGINATION_LAST_LINK_DISABLED = "oam.pagination.lastlink.disabled";

	private static final String HTML_PAGINATION_NEXT_GROUP_LINK = "oam.pagination.nextgrouplink";

	private static final String HTML_CUSTOMIZER_NO_CHK_BOX_COLUMN_SCRIPT = "oam.tables.simpletable.customizer.no.checkbox.column.javascript";
	
	/**
	 * Placeholder names that SimpleTableTag.insertValue replaces inside the loaded templates.
	 */
	protected static final String ATTR_NUM_COLUMNS = "COLS";

	protected static final String ATTR_PAGINATION = "PAGINATION";

	protected static final String ATTR_PAGINATION_LINKS_SECTION = "PAGINATION_LINKS_SECTION";

	protected static final String ATTR_CUSTOMIZER_LINK_SECTION = "CUSTOMIZER_LINK_SECTION";

	protected static final String ATTR_CUSTOMIZER_LINK = "CUSTOMIZER_LINK";

	protected static final String ATTR_CUSTOMIZER_CONTAINER = "CUSTOMIZER_CONTAINER";

	protected static final String ATTR_ROW_SPAN = "ROW_SPAN";

	protected static final String ATTR_PAGE_LINKS = "PAGELINKS";

	protected static final String ATTR_WIDTH = "WIDTH";

	protected static final String ATTR_ALIGN = "ALIGN";

	protected static final String ATTR_VALIGN = "VALIGN";

	protected static final String ATTR_NODATA = "NODATA";

	protected static final String ATTR_PAGEID = "PAGEID";

	protected static final String ATTR_URL = "URL";

	protected static final String ATTR_URL_BEGIN = "URL_BEGIN";

	protected static final String ATTR_URL_END = "URL_END";

	protected static final String ATTR_CLASS = "CLASS";

	protected static final String ATTR_TABLESTYLE = "TABLESTYLE";

	protected static final String ATTR_ROWSTYLE = "ROWSTYLE";

	protected static final String ATTR_HEADERSTYLE = "HEADERSTYLE";

	protected static final String ATTR_CONTEXT = "CONTEXT";

	protected static final String ATTR_ITEMS = "ITEMS";

	protected static final String ATTR_PAGES = "PAGES";

	protected static final String ATTR_PAGE_TEXT = "PAGE_TEXT";

	protected static final String ATTR_CURRENT_PAGE = "CURRENT_PAGE";

	protected static final String ATTR_GOTO_PAGE_NUM = "GOTO_PAGE_NUM";

	protected static final String ATTR_NUM_OF_PAGE_TEXT = "NUM_OF_PAGE_TEXT";

	protected static final String ATTR_GOTO_PAGE_TEXT = "GOTO_PAGE_TEXT";

	protected static final String ATTR_VALIDATION_MSG = "VALIDATION_MSG";

	protected static final String ATTR_PAGE_BEGIN_TITLE = "PAGE_BEGIN_TITLE";

	protected static final String ATTR_PAGE_PREVIOUS_TITLE = "PAGE_PREVIOUS_TITLE";

	protected static final String ATTR_PAGE_LAST_TITLE = "PAGE_LAST_TITLE";

	protected static final String ATTR_PAGE_NEXT_TITLE = "PAGE_NEXT_TITLE";

	protected static final String ATTR_PAGE_NEXT_GROUP_TITLE = "PAGE_NEXT_GROUP_TITLE";

	protected static final String ATTR_ON_CLICK = "ON_CLICK";
	
	protected static final String ATTR_ID = "ID";
	
	protected static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
	
	protected static final String ATTR_CUSTOMIZER_IMAGE_SRC = "CUSTOMIZER_IMAGE_SRC";
	
	protected static final String ATTR_CUSTOMIZER_ID = "CUSTOMIZER_ID";
	
	protected static final String ATTR_AJAX_URL = "AJAX_URL";
	
	protected static final String ATTR_CUSTOMIZER_TOOLTIP = "CUSTOMIZER_TOOLTIP";
	
	protected static final String ATTR_SHOW_CUSTOMIZER_TOOLTIP = "SHOW_CUSTOMIZER_TOOLTIP";
	
	protected static final String ATTR_HIDE_CUSTOMIZER_TOOLTIP = "HIDE_CUSTOMIZER_TOOLTIP";
	
	protected static final String ATTR_CUSTOMIZER_TOGGLE = "CUSTOMIZER_TOGGLE";
	
	protected static final String ATTR_TOP_PAGINATION_LINKS = "TOP_PAGINATION_LINKS";
	
	protected static final String ATTR_TABLE_CUSTOMIZER_ROW = "TABLE_CUSTOMIZER_ROW";
	
	protected static final String ATTR_IMG = "IMG";

	protected static final String ATTR_ON_MOUSE_OVER = "ON_MOUSE_OVER";
	
	protected static final String ATTR_ON_MOUSE_OUT = "ON_MOUSE_OUT";
	
	protected static final String ATTR_VALUE = "VALUE";

	/**
	 * Defaults: rows per page, the page shown when none is requested, and how many numbered page
	 * links form one group.
	 */
	public static final int DEFAULT_MAX_ROWS = 20;

	public static final int DEFAULT_PAGE_NUMBER = 1;

	public static final int DEFAULT_MAX_PAGES = 10;

	private static final String ATTR_WRAP = "WRAP";

	private static final String STYLE_TABLE_DEFAULT = "nestBorder";

	private static final String STYLE_HEADER_DEFAULT = "table_cell_header";
	
	private static final String STYLE_HEADER_SORT = "table_cell_header_sort";

	private static final String STYLE_ROW_DEFAULT = "table_cell_data";

	private static final String STYLE_ROW_DEFAULT_ODD = "table_cell_data_gray";

	private static final String STYLE_CELL_DATA_NO_BG = "table_cell_data_no_bg";
	
	private static final String STYLE_EVEN_ROW = "table_row_data_even_row";

	private static final String STYLE_ODD_ROW = "table_row_data_odd_row";

	private static final String STYLE_COLUMN_SORT_LINK = "columnsortlink";

	/**
	 * Prefixed to the table id and passed through Utils.rewriteName to name the go-to-page text
	 * field.
	 */
	public static final String PARAM_GOTO = "%%goto_%%";
	
	/**
	 * Placeholder name in the pagination markup, filled with topGoto or bottomGoto so the two
	 * copies of the links differ.
	 */
	public static final String ATTR_PARAM_GOTO = "goto_";

	/**
	 * Orders resolved rows by the sort value of one column, negating the result for descending
	 * order; printTable hands it to Arrays.sort.
	 */
	private static class RowComparator implements
			Comparator<ColumnValueComponents[]> {
		private int colIndex;
		boolean isAsc;
		HttpServletRequest req;

		RowComparator(HttpServletRequest req, int colIndex, boolean isAsc) {
			this.colIndex = colIndex;
			this.isAsc = isAsc;
			this.req = req;
		}

		public int compare(ColumnValueComponents[] row1,
				ColumnValueComponents[] row2) {
			// Each row array is indexed like the rendered columns, so colIndex must be a valid
			// column position.
			ColumnValueComponents col1 = row1[colIndex];
			ColumnValueComponents col2 = row2[colIndex];
			int c = compareObjects(col1.getSortValue(req), col2
					.getSortValue(req));
			if (!isAsc)
				return -c;
			else {
				return c;
			}
		}

		/**
		 * Only strings Integer.parseInt accepts count as numbers, so "3.5" or a value beyond int
		 * range is compared as text.
		 */
		private boolean isNumber(String s) {
			try {
				Integer.parseInt(s);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		/**
		 * Nulls sort before any value. Same-kind numbers, dates and strings get dedicated rules,
		 * then Comparable, and finally toString order.
		 */
		private int compareObjects(Object o1, Object o2) {
			if (o1 == null && o2 == null) {
				return 0;
			} else if (o1 == null) {
				return -1;
			} else if (o2 == null) {
				return 1;
			} else if ((o1 instanceof Long) && (o2 instanceof Long)) {
				return ((Long) o1).compareTo((Long) o2);
			} else if ((o1 instanceof Integer) && (o2 instanceof Integer)) {
				return ((Integer) o1).compareTo((Integer) o2);
			} else if (((o1 instanceof Integer) || (o1 instanceof Long) || (o1 instanceof Byte))
					&& ((o2 instanceof Integer) || (o2 instanceof Long) || (o2 instanceof Byte))) {
				// Mixed Integer, Long and Byte values are compared by their long values, e.g.
				// Integer 5 against Long 7 gives -1.
				long diff = ((Number) o1).longValue()
						- ((Number) o2).longValue();
				if (diff < 0) {
					return -1;
				} else if (diff == 0) {
					return 0;
				} else
					return 1;
			} else if (((o1 instanceof Float) || (o1 instanceof Double))
					&& ((o2 instanceof Float) || (o2 instanceof Double))) {
				double diff = ((Number) o1).doubleValue()
						- ((Number) o2).doubleValue();
				if (diff < 0) {
					return -1;
				} else if (diff == 0) {
					return 0;
				} else
					return 1;
			} else if ((o1 instanceof String) && (o2 instanceof String)) {
				// numeric strings compare by value and sort after non-numeric
				// ones; other strings compare ignoring case
				String s1 = (String) o1;
				String s2 = (String) o2;

				boolean n1 = isNumber(s1);
				boolean n2 = isNumber(s2);
				// Two numeric strings compare by value: "9" against "10" gives -1, where text
				// order would give 1.
				if (n1 && n2)
					return Integer.valueOf(s1).compareTo(Integer.valueOf(s2));
				else if (!n1 && !n2) {
					return s1.toLowerCase().compareTo(s2.toLowerCase());
				} else {
					// Mixed case: "abc" against "5" gives -1, so the text value sorts first.
					if (n1)
						return +1;
					else
						return -1;
				}
			} else if ((o1 instanceof Date) && (o2 instanceof Date)) {
				Date d1 = (Date) o1;
				Date d2 = (Date) o2;
				// Dates compare by millisecond time.
				long diff = d1.getTime() - d2.getTime();
				if (diff < 0) {
					return -1;
				} else if (diff == 0) {
					return 0;
				} else
					return 1;
			} else if ((o1 instanceof Comparable) && (o2 instanceof Comparable)) {
				// Comparable values of types that cannot compare with each other, such as a String
				// against a Boolean, throw ClassCastException here and fall through to the
				// toString comparison.
				try {
					return ((Comparable) o1).compareTo(o2);
				} catch (ClassCastException e) {
					// types cannot be compared with each other; use toString order below
				}
			}
			return o1.toString().compareTo(o2.toString());
		}
	}

	/**
	 * Columns to render, in display order. In preference mode it briefly holds Filler markers at
	 * the positions reserved for chosen columns, and printTable removes them before casting the
	 * entries.
	 */
	protected List _cols = new ArrayList(30);
	/**
	 * Columns that were not chosen but have the SHOW_ONLY preference; printTable inserts them at
	 * the front of _cols.
	 */
	protected List _delegatedCols = new ArrayList(10);

	/**
	 * Row objects to render; printTable replaces null with an empty list.
	 */
	protected Collection collection = null;

	/**
	 * Command used to build sort and page links; required when toSubmitForm is set.
	 */
	private CommandId commandId;

	/**
	 * Index into _cols, given as text and parsed with Integer.parseInt when no sort column or
	 * order is requested.
	 */
	private String defaultSortColumnNo = null;

	protected String nullOrEmptyString = null;

	/**
	 * Rows per page; preferences can override it in printTable. numPages divides by it, so it must
	 * be positive.
	 */
	protected int maxRows;

	/**
	 * Number of consecutive page-number links shown as one group.
	 */
	protected int maxPages;

	/**
	 * Supplies the request, response, page context, context path and HTML templates; nearly every
	 * method depends on it.
	 */
	protected OamBaseTag tag;

	/**
	 * Table id, used as the suffix of request parameter names, as the session map key, and in row,
	 * cell and customizer ids.
	 */
	protected String id = null;

	/**
	 * Selects the TABLE2 templates, drops the default full width and skips the wrap placeholder on
	 * plain data cells.
	 */
	protected boolean isCompact = false;

	protected String width = null;

	/**
	 * Table-wide wrap setting, consulted only for columns without a wrap value of their own; it
	 * must not be null.
	 */
	protected String wrap = "false";

	protected String tableStyle = STYLE_TABLE_DEFAULT;

	protected String headerStyle = STYLE_HEADER_DEFAULT;

	protected String rowStyle = STYLE_ROW_DEFAULT;

	// selected columns will have the display name & value as a pair.
	private List<ObjectPair> selectedCols = new ArrayList<ObjectPair>();

	/**
	 * Attribute name to display-name pair for every column registered in preference mode; a later
	 * column with the same attribute replaces the earlier entry.
	 */
	private Map allColNames = new HashMap();

	/**
	 * Every registered column, whatever its preference.
	 */
	protected List _allCols = new ArrayList();

	/**
	 * Turns on preference-driven column selection, the customizer, preference row counts and the
	 * filterby parameter.
	 */
	protected boolean preferences = false;

	protected boolean showPreferences = false;

	/**
	 * Loaded lazily by the first registerColumn call in preference mode.
	 */
	TablePreferences tablePrefs = null;

	/**
	 * Attribute names chosen for this table in preferences, in display order; empty when none are
	 * saved.
	 */
	List<String> selectedColumns = null;

	/**
	 * Stays null until a REQUIRED column is registered.
	 */
	ArrayList<String> requiredColumns = null;

	protected boolean summary = false;

	/**
	 * When set, links become submitWithUrl JavaScript calls on formName, and printTable emits a
	 * hidden sortLinkUrl input.
	 */
	protected boolean toSubmitForm = false;

	protected String formName = "";

	/**
	 * Also forced to true in preference mode when no columns are selected.
	 */
	protected boolean noPagination = false;

	protected String[] sortParamNames = new String[0];

	protected String[] sortParamValues = new String[0];

	/**
	 * Loaded once from the session attribute refreshSortInfo; maps suffix(id) to the last settings
	 * computed for that table.
	 */
	private HashMap<String, DynamicTableProps> sessionTablePropMap;

	/**
	 * Column index checked by preSelectPage for a matching value.
	 */
	protected int matchingColumnId = 0;

	protected String summaryTitle = null;

	/**
	 * Built in the constructor and initialized with this table during printTable in preference
	 * mode.
	 */
	protected TableCustomizer customizer = null;

	protected String customizerHtml = null;

	protected String customizerTooltip = null;

	/**
	 * Inserted into the start template's customizer container only in preference mode.
	 */
	protected String customizerContainerHtml = null;

	/**
	 * Row mouse scripts; when non-blank they replace the default background-colour scripts.
	 */
	protected String onRowMouseOver = null;

	protected String onRowMouseOut = null;

	/**
	 * Row class for odd-numbered rows within the page; even rows always use STYLE_EVEN_ROW.
	 */
	protected String oddRowBGColor = STYLE_ODD_ROW;

	public Table() {
		maxRows = DEFAULT_MAX_ROWS;
		maxPages = DEFAULT_MAX_PAGES;
		customizer = new TableCustomizer();
	}

	public void setCollection(Collection collection) {
		this.collection = collection;
	}

	public void setSortLink(CommandId id) {
		this.commandId = id;
	}
	
	/**
	 * Set default sort column no. This value should be a string of int.
	 * @param s
	 */
	public void setDefaultSortColumnNo(String s)
	{
		this.defaultSortColumnNo = s;
	}

	/**
	 * @return list of the collection added through setCollection
	 */
	public Collection getCollection() {
		return collection;
	}

	/**
	 * The array is wrapped as a fixed-size list view. Null leaves the collection null, which
	 * printTable treats as empty.
	 */
	public void setArray(Object[] array) {
		this.collection = array == null ? null : Arrays.asList(array);
	}

	/** 
	 * Set the string to be displayed in the first row if the collection is null or empty
	 *
	 * @param s the text to display
	 */
	public void setNullOrEmptyString(String s) {
		this.nullOrEmptyString = s;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public void setTag(OamBaseTag tag) {
		this.tag = tag;
	}

	public OamBaseTag getTag() {
		return tag;
	}

	public HttpServletRequest getRequest() {
		return tag.getRequest();
	}

	public HttpServletResponse getResponse() {
		return tag.getResponse();
	}

	public PageContext getPageContext() {
		return tag.getPageContext();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setIsCompact(boolean b) {
		this.isCompact = b;
	}

	public void setWidth(String s) {
		this.width = s;
	}

	private int getCollectionSize() {
		return collection == null ? 0 : collection.size();
	}

	public void setWrap(String s) {
		this.wrap = s;
	}

	public void setTableStyle(String tableStyle) {
		this.tableStyle = tableStyle;
	}

	public void setHeaderStyle(String headerStyle) {
		this.headerStyle = headerStyle;
	}

	public void setRowStyle(String rowStyle) {
		this.rowStyle = rowStyle;
	}

	public boolean isPreferences() {
		return preferences;
	}

	public void setPreferences(boolean preferences) {
		this.preferences = preferences;
	}

	public boolean isSummary() {
		return summary;
	}

	public void setSummary(boolean summary) {
		this.summary = summary;
	}

	public void setToSubmitForm(boolean toSubmitForm) {
		this.toSubmitForm = toSubmitForm;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getFormName() {
		return formName;
	}

	public void setNoPagination(boolean noPagination) {
		this.noPagination = noPagination;
	}

	public void setMatchingColumnId(int matchingColumnId) {
		this.matchingColumnId = matchingColumnId;
	}

	/**
	 * A Text value is resolved against the current request right away, so the tag must already be
	 * set. Null keeps the previous title, and any other type must be a String or the cast fails.
	 */
	public void setSummaryTitle(Object text) {
		if (text != null) {
			if (text instanceof Text) {
				summaryTitle = ((Text) text).get(getRequest());
			} else {
				summaryTitle = (String) text;
			}
		}
	}

	public void setOnRowMouseOver(String onRowMouseOver) {
		this.onRowMouseOver = onRowMouseOver;
	}

	public void setOnRowMouseOut(String onRowMouseOver) {
		this.onRowMouseOut = onRowMouseOver;
	}

	/**
	 * Same value printTable puts in the COLS placeholder. Before printTable runs, Filler markers
	 * in _cols are counted too.
	 */
	public String getColumnCount() {
		return Integer.toString(this._cols.size() + 2);
	}

	/**
	 * Without preferences the column is simply appended. In preference mode the first call loads
	 * the chosen list and reserves one Filler per nonempty name. Example: chosen ["b","a"] gives
	 * [F,F]; registering a sets index 1, giving [F,a]; registering b gives [b,a]. An unchosen
	 * column c is dropped, or kept as delegated if it is SHOW_ONLY. With no saved choice, every
	 * non-HIDE column is appended in registration order.
	 */
	public void registerColumn(SimpleTableColumn col) {
		col.setTable(this);
		_allCols.add(col);
		if (isPreferences()) {
			if (col != null) {
				ObjectPair p = null;
				// to check whether it is checkbox column or not
				if (col.getDelegate() != null
						&& col.getDelegate().getClass().getName()
								.toLowerCase().contains("checkbox")) {
					// the value to show in chosen box is set to the header
					// text for checkbox column
					p = new ObjectPair(col.getHeaderTextValue(),
							col.getAttribute());
				} else {

					p = new ObjectPair(col.getEncodedHeaderValue(),
							col.getAttribute());
				}
				// Recorded for every column in preference mode, so the customizer can list all
				// columns, not only the rendered ones.
				allColNames.put(col.getAttribute(), p);
				// Get columns selected from preferences for this table, if any
				if (tablePrefs == null) {
					// Needs the tag's request; the chosen list for this id may be missing, which
					// becomes an empty list.
					tablePrefs = PortalUtils.getTablePreferences(getRequest());
					selectedColumns = tablePrefs.getFromChosenMap(id);
					if (selectedColumns == null) {
						selectedColumns = new ArrayList<String>();
					}
					if (selectedColumns.size() > 0) {
						for (int i = 0; i < selectedColumns.size(); i++) {
							// Empty names reserve no slot. selectedCols gets a parallel
							// placeholder so both lists stay index-aligned.
							if (selectedColumns.get(i).length() > 0) {
								// the values are added in order to keep the
								// position for index
								_cols.add(new Filler("filler"));
								selectedCols.add(new ObjectPair("", ""));
							}
						}
					}

				}
				// The preference comparison ignores case; required columns are collected by
				// attribute for getRequiredColumnsNames.
				if (col.getPreference().compareToIgnoreCase(
						Utils.ColumnPreference.REQUIRED.toString()) == 0) {
					if (requiredColumns == null) {
						requiredColumns = new ArrayList<String>();
					}
					String reqColumn = col.getAttribute();
					requiredColumns.add(reqColumn);
					// for user to understand that it is required column
					p.setValue1(p.value1() + "*");
				}
				boolean isColAddedToCols = false;
				boolean bHide = col
						.getPreference()
						.compareToIgnoreCase(Utils.ColumnPreference.HIDE.toString()) == 0;

				// A column renders when it is chosen, or when nothing is chosen and it is not
				// HIDE.
				if (selectedColumns.contains(col.getAttribute())
						|| (!bHide && selectedColumns.isEmpty())) {
					int index = selectedColumns.indexOf(col.getAttribute());
					if (index != -1) {
						// Replaces the Filler at the chosen position; selectedCols is updated at
						// the same index to stay aligned with _cols.
						this._cols.set(index, col);
						selectedCols.set(index, p);
					} else {
						this._cols.add(col);
						selectedCols.add(p);
					}
					isColAddedToCols = true;
				}

				// SHOW_ONLY columns that were not placed are kept aside so printTable can still
				// render them.
				if (!isColAddedToCols
						&& col
								.getPreference()
								.compareToIgnoreCase(
										Utils.ColumnPreference.SHOW_ONLY
												.toString()) == 0) {
					_delegatedCols.add(col);
				}
			} else {
				_delegatedCols.add(col);
			}
		} else {
			_cols.add(col);
		}
	}

	/**
	 * A values view of a HashMap, so the order is not registration order.
	 */
	public Collection getColumnsName() {
		return allColNames.values();
	}

	public List<ObjectPair> getSelectedColumnsName() {
		return selectedCols;

	}

	public ArrayList<String> getRequiredColumnsNames() {
		return requiredColumns;
	}

	public TablePreferences getTablePreferences() {
		if (tablePrefs == null)
			tablePrefs = new TablePreferences();
		return tablePrefs;

	}

	/**
	 * parseBoolean gives false for a missing parameter and for anything other than "true" in any
	 * case.
	 */
	public boolean showPreferences() {
		return Boolean.parseBoolean(getRequest().getParameter("showcustomizer"));
	}

	public List getTableCols() {
		return _allCols;
	}

	/**
	 * Steps in order: fix the column list, compute sort and page settings, resolve and sort all
	 * rows, then write the start template, header row, current page of rows or a no-results row,
	 * end template, and optional scripts. Any exception is rethrown as JspException.
	 */
	public void printTable(JspWriter out) throws JspException {
		try {
			// Replacing null lets sizes and iteration below work unchanged.
			if (collection == null)
				collection = new ArrayList();

			boolean areCheckBoxColumnsAvailable = false;
			if (isPreferences()) {
				// Delegated columns are inserted at the front in their own order. Example:
				// delegated [chk,x] and _cols [a,b] become [chk,x,a,b].
				int addIndex = 0;
				// add all delegated columns in case their preferences have not
				// been set.
				if (!_delegatedCols.isEmpty()) {
					Iterator i = _delegatedCols.iterator();
					while (i.hasNext()) {
						SimpleTableColumn col = (SimpleTableColumn) i.next();
						// Checkbox-delegate columns are skipped when no columns are selected.
						if (col.getDelegate() != null
								&& col.getDelegate() instanceof SimpleTableColumn.CheckBoxDelegate) {
							if (selectedCols == null || selectedCols.isEmpty())
								continue; // checkbox columns are only added
							// when some columns are selected
							this._cols.add(addIndex, col);
							addIndex++;
						} else {
							this._cols.add(addIndex, col);
							addIndex++;
						}
					}
				}
				// load maxrows from preference
				try {
					// Any failure resets maxRows to the default. That includes an unparsable value
					// and tablePrefs still being null because no column was registered.
					String strMaxRows = tablePrefs.getFromRowsPerPageMap(this
							.getId());

					if (strMaxRows != null) {
						maxRows = Integer.parseInt(strMaxRows);
					}
				} catch (Exception e) {
					maxRows = DEFAULT_MAX_ROWS;
				}

				// There is a possibility that the table column size is less than
				// number of columns specified in preferences file. This occurs
				// if the file is
				// edited manually. Following code identifies the cause.
				if (Utils.isConsoleDebugEnabled()) {
					// Debug-only dump of the registered and chosen column names, warning when more
					// columns are chosen than exist.
					Collection allColNames = this.getColumnsName();
					List<String> prefColumns = null;
					if (this.getTablePreferences() != null) {
						prefColumns = this.getTablePreferences()
								.getFromChosenMap(this.getId());
					} else {
						prefColumns = new ArrayList<String>();
					}
					if (allColNames != null) {
						Utils.debug(" Table Column names dump start [");

						Iterator iter = allColNames.iterator();
						while (iter.hasNext()) {
							Utils.debug("\n Column " + iter.next());
						}

					}
					if (prefColumns != null) {
						Utils.debug(" Preference Column names dump start[");

						Iterator iter = prefColumns.iterator();
						while (iter.hasNext()) {
							Utils.debug("\n Preference Column " + iter.next());
						}
					}

					if ((prefColumns != null) && (allColNames != null)
							&& (allColNames.size() < prefColumns.size())) {
						Utils
								.debug("WARNING -> Table column size is less than number of columns specified in preferences \n");
						Utils
								.debug("file. It has been manually edited. \n");
					}

				}

				// Marker for the placeholder has to be removed
				while (_cols.remove(new Filler("filler"))) {
				}

				// find the CheckBoxDelegate columns
				for (int i = 0; i < _cols.size(); i++) {
					Object obj = _cols.get(i); 
					if (obj instanceof SimpleTableColumn) {
						SimpleTableColumn col = (SimpleTableColumn) _cols
								.get(i);
						if (col.getDelegate() != null
								&& col.getDelegate().getClass().getName()
										.toLowerCase().contains("checkbox")) {
							areCheckBoxColumnsAvailable = true;
							break;
						}
					}
				}
			}

			SimpleTableColumn[] cols = (SimpleTableColumn[]) _cols
					.toArray(new SimpleTableColumn[0]);
			String numColumns = Integer.toString(cols.length + 2); // see also
			// getColumnCount
			String html = "";

			// Reading the props also stores them in the session map as a side effect.
			DynamicTableProps props = obtainDynamicTableProps();

			// -1 means the rows are left in collection order.
			int sortColumnIndex = getSortColumnIndex(props);

			// Resolve the value of every cell before sorting the rows. Do this
			// once!
			ColumnValueComponents[][] rows = new ColumnValueComponents[collection
					.size()][];
			{
				int count = 0;
				for (Iterator i = collection.iterator(); i.hasNext();) {
					Object row = i.next();
					rows[count] = new ColumnValueComponents[cols.length];
					for (int j = 0; j < cols.length; j++) {
						rows[count][j] = cols[j].getColumnValueComponents(row,
								count, sortColumnIndex == j);
					}
					count++;
				}
			}

			// Sort the rows using the backend object in the list
			if (sortColumnIndex != -1) {
				// Arrays.sort on objects is stable, so rows with equal sort values keep their
				// collection order.
				Arrays.sort(rows, new RowComparator(getRequest(),
						sortColumnIndex, props.isAsc()));
			}

			if (isPreferences()) {

				if (selectedCols == null || selectedCols.isEmpty()) {
					// If no columns is selected then don't show pagination.
					noPagination = true;
				}
				// Must run before the start template is built, since the container HTML it
				// supplies is inserted next.
				customizer.initialize(this);

			}

			// Start tag
			String start = null;
			// The compact template has no separate no-pagination variant.
			if (isCompact) {
				start = this.tag.loadHtmlProperties(SIMPLE_TABLE2_START);
			} else {
				if (noPagination) {
					start = this.tag
							.loadHtmlProperties(SIMPLE_TABLE_START_NO_PAGINATION);
				} else {
					start = this.tag.loadHtmlProperties(SIMPLE_TABLE_START);
				}
			}

			if (isPreferences()) {
				start = SimpleTableTag.insertValue(start,
						ATTR_CUSTOMIZER_CONTAINER, customizerContainerHtml);
			} else {
				start = SimpleTableTag
						.insertValue(start, ATTR_CUSTOMIZER_CONTAINER, "");
			}
				
			// The session flag is consumed once. It runs after sorting, so the matched row's page
			// reflects the sorted order, and before the pagination links and the page slice are
			// computed.
			if (rows.length>0) 
			{
				HttpSession session = this.tag.getRequest().getSession();
				if (session.getAttribute("PRESELECT_PAGE_DYNAMICALLY")!=null)
				{
					preSelectPage(props,rows);
					session.removeAttribute("PRESELECT_PAGE_DYNAMICALLY");
				}
			}
		
					
			// For pagination
			String paginationLinks = buildPaginationLinks(props, cols.length);
			String topPaginationLinks="";

			// Without pagination, the top area holds at most the standalone customizer toggle.
			if (noPagination) {
				if (isPreferences()) {
					topPaginationLinks = buildCustomizerToggleHtml(true);
				} else {
					topPaginationLinks = "";
				}
			} else {
				if (isPreferences()) {
					topPaginationLinks = paginationLinks;
					topPaginationLinks = SimpleTableTag.insertValue(
							topPaginationLinks, ATTR_CUSTOMIZER_TOGGLE,
							buildCustomizerToggleHtml(false));
				} else {
					topPaginationLinks = paginationLinks;
					topPaginationLinks = SimpleTableTag.insertValue(
							topPaginationLinks, ATTR_CUSTOMIZER_TOGGLE, "");
				}
				topPaginationLinks = SimpleTableTag.insertValue(
						topPaginationLinks, ATTR_PARAM_GOTO, "topGoto");
			}
			// For pagination
			if (noPagination) {
				if (isPreferences()) {
					String customizerLinkSection = this.tag.loadHtmlProperties(HTML_TABLE_CUSTOMIZER_LINK_SECTION);
					customizerLinkSection = SimpleTableTag.insertValue(customizerLinkSection, ATTR_CUSTOMIZER_LINK, topPaginationLinks);
					start = SimpleTableTag.insertValue(start, ATTR_CUSTOMIZER_LINK_SECTION, customizerLinkSection);
				}
				else {
					start = SimpleTableTag.insertValue(start, ATTR_CUSTOMIZER_LINK_SECTION, "");
				}
			} else {
				start = SimpleTableTag.insertValue(start,
						ATTR_PAGINATION_LINKS_SECTION, topPaginationLinks);
			}
			// Falls back to the localized default summary when no title was set.
			start = SimpleTableTag.insertValue(start, ATTR_SUMMARY_TITLE,
					summaryTitle == null ? Text.DATA_TABLE_SUMMARY_TITLE
							.get(getRequest()) : summaryTitle);

			// The compact template takes the top links in its own PAGINATION placeholder.
			if (isCompact) {
				start = SimpleTableTag.insertValue(start,
						ATTR_PAGINATION, topPaginationLinks);
			}

			start = SimpleTableTag.insertValue(start, ATTR_NUM_COLUMNS,
					numColumns);
			// Unless a width is given, the full table gets width 100% and the compact one gets
			// none.
			String widthDefault = isCompact ? "" : "width=\"100%\"";
			start = SimpleTableTag.insertValue(start, ATTR_WIDTH,
					width == null ? widthDefault : "width=\"" + width + "\"");
			start = SimpleTableTag.insertValue(start, ATTR_TABLESTYLE,
					tableStyle);
			out.println(start);

			// Header row start
			out.println(this.tag
					.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_HEADER_ROW_START
							: SIMPLE_TABLE_HEADER_ROW_START));

			// One header cell per rendered column, carrying the table id, row count and column
			// index for client scripts.
			for (int i = 0; i < cols.length; i++) {
				int order = cols[i].getSorting();
				String headerLable = "";
				String sortImg = "";

				String columnHeaderHtmlValue = cols[i].getEncodedHeaderValue();
				// add js args
				columnHeaderHtmlValue = SimpleTableTag.insertValue(
						columnHeaderHtmlValue, ATTR_JS_TABLE_ID_FOR_TABLE, id);
				columnHeaderHtmlValue = SimpleTableTag.insertValue(
						columnHeaderHtmlValue, ATTR_JS_ROW_COUNT_IN_TABLE,
						rows.length);
				columnHeaderHtmlValue = SimpleTableTag.insertValue(
						columnHeaderHtmlValue, ATTR_JS_COL_INDEX_IN_TABLE, i);

				// Sorting 0 marks a column that cannot be sorted, so its header is plain text.
				if (order == 0) {
					headerLable = columnHeaderHtmlValue;
				} else {
					// determine the sort order for the new page
					DynamicTableProps targetTableProps = new DynamicTableProps(
							cols[i].getAttribute(), order, DEFAULT_PAGE_NUMBER);
					if (i == sortColumnIndex) {
						if (props.getOrder() == order) {
							targetTableProps.toggleOrder();
						}
						String imageURL = getSortButtonImageURL(tag
								.getRequest(), props.isAsc());
						sortImg = this.tag
								.loadHtmlProperties(SIMPLE_TABLE_COL_SORT_IMG);
						sortImg = SimpleTableTag.insertValue(sortImg, ATTR_IMG,
								imageURL);
					}
					String targetURL = deriveSelfLinkWithProperties(targetTableProps);
					HRef sortHref = HRef.makeHRef(targetURL,
							columnHeaderHtmlValue, null, null,
							STYLE_COLUMN_SORT_LINK);
					headerLable = sortHref.toString(tag.getRequest())
							+ "&nbsp;" + sortImg;
				}

				String s = this.tag
						.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_HEADER_COL_START
								: SIMPLE_TABLE_HEADER_COL_START);
				if (cols[i].getWidth() != null) {
					s = SimpleTableTag.insertValue(s, ATTR_WIDTH, "width=\""
							+ cols[i].getWidth() + "\"");
				} else {
					s = SimpleTableTag.insertValue(s, ATTR_WIDTH, "");
				}
				s = SimpleTableTag.insertValue(s, ATTR_HEADERSTYLE, headerStyle);
				s = SimpleTableTag.insertValue(s, ATTR_ALIGN, "align=\""
						+ cols[i].getAlign() + "\"");
				// The column's own wrap setting overrides the table-wide one.
				s = insertWrap(s, cols[i]);
				out.println(s);
				out.println(headerLable);
				out.println(this.tag
						.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_HEADER_COL_END
								: SIMPLE_TABLE_HEADER_COL_END));
			}
			html = tag
					.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_HEADER_ROW_END
							: SIMPLE_TABLE_HEADER_ROW_END);
			out.println(SimpleTableTag.insertValue(html, ATTR_NUM_COLUMNS,
					numColumns));

			// getCurrentPage clamps the requested page. Example: 45 rows, maxRows 20, page 3 gives
			// startIndex 40 and endIndex 45.
			if (rows.length > 0) {
				// Only print things for this page
				int startIndex = (getCurrentPage(props, getCollectionSize(),
						maxRows) - 1)
						* maxRows;
				int endIndex = Math.min(startIndex + maxRows, rows.length);

				String rowHtml = this.tag
						.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_ROW_START
								: SIMPLE_TABLE_ROW_START);

				// Position within the page, starting at 0 each page; it drives striping, row ids
				// and the row index given to scripts.
				int rountCount = 0;
				for (int i = startIndex; i < endIndex; i++) {
					String row = rowHtml;
					row = SimpleTableTag
							.insertValue(
									row,
									ATTR_ROWSTYLE,
									rountCount % 2 == 0 ? STYLE_EVEN_ROW : oddRowBGColor);
					// Example: id "t1", position 2 gives "tableId_t1_rowId_2".
					String tableRowId = getTableRowId(id, rountCount);
					// set table row id for future use in java script
					row = SimpleTableTag.insertValue(row, ATTR_ID, tableRowId);

					// The first cell's HTML decides whether the default background-colour mouse
					// scripts apply to the row.
					String firstColHtml = rows[i][0]
							.getHtmlValue(getRequest());
					boolean canChangeBgColor = Utils
							.canChangeBgColorForMouseOver(firstColHtml);

					String over = "";
					if (onRowMouseOver != null
							&& onRowMouseOver.trim().length() != 0) {
						over = onRowMouseOver;

					} else if (canChangeBgColor) {
						// take default script for changing bg color of table
						// rows
						over = Utils.getOnMouseOverChangeTableRowBgColorSript();
					}
					// check if table row js script is specified
					if (over != null && over.trim().length() > 0) {
						// replace table colomn count in java script
						over = SimpleTableTag.insertValue(over,
								ATTR_JS_NUM_COLS_IN_TABLE_ROW, cols.length);
						// The script is wrapped as an attribute only when non-blank; otherwise the
						// placeholder gets an empty string.
						over = "onMouseOver = \"" + over + "\"";
					}
					row = SimpleTableTag.insertValue(row, ATTR_ON_MOUSE_OVER,
							over);

					String outStr = "";
					if (onRowMouseOut != null
							&& onRowMouseOut.trim().length() != 0) {
						outStr = onRowMouseOut;
					} else if (canChangeBgColor) {
						// take default script for changing bg color of table
						// rows
						outStr = Utils
								.getOnMouseOutChangeTableRowBgColorSript();
					}
					// check if table row js script is specified
					if (outStr != null && outStr.trim().length() > 0) {
						// replace table colomn count in java script
						outStr = SimpleTableTag.insertValue(outStr,
								ATTR_JS_NUM_COLS_IN_TABLE_ROW, cols.length);
						outStr = "onMouseOut = \"" + outStr + "\"";
					}
					row = SimpleTableTag
							.insertValue(row, ATTR_ON_MOUSE_OUT, outStr);

					out.println(row);
					for (int j = 0; j < cols.length; j++) {
						// The sort column and ordinary columns get one cell per row, with a DOM id
						// and script placeholders filled.
						if (sortColumnIndex == j || !cols[j].isNoRepeat()) {
							String colStartHtml = this.tag
									.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_COL_START
											: SIMPLE_TABLE_COL_START);
							// Example: row id "tableId_t1_rowId_2", column 0 gives
							// "tableId_t1_rowId_2_colId_0".
							String columnId = getTableColumnIdFormat(
									tableRowId, j);
							// set table column id for future use in java script
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml, ATTR_ID, columnId);
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml, ATTR_ROW_SPAN, "1");
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml, ATTR_VALIGN, cols[j].getValign());
							colStartHtml = SimpleTableTag
									.insertValue(colStartHtml, ATTR_ALIGN,
											cols[j].getAlign());
							colStartHtml = SimpleTableTag
									.insertValue(colStartHtml, ATTR_ROWSTYLE,
											cols[j].getCellClass() == null ? STYLE_CELL_DATA_NO_BG
													: cols[j].getCellClass());
							// Compact data cells do not get the wrap placeholder filled.
							if (!isCompact) {
								colStartHtml = insertWrap(colStartHtml, cols[j]);
							}
							out.println(colStartHtml);
							String columnHtmlValue = rows[i][j]
									.getHtmlValue(getRequest());
							// add js args
							columnHtmlValue = SimpleTableTag.insertValue(
									columnHtmlValue, ATTR_JS_ROW_INDEX_IN_TABLE,
									rountCount);
							columnHtmlValue = SimpleTableTag.insertValue(
									columnHtmlValue, ATTR_JS_COL_ID_IN_TABLE_ROW,
									columnId);
							out.print(columnHtmlValue);
							out.println(this.tag
									.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_COL_END
											: SIMPLE_TABLE_COL_END));
						} else {
							// no-repeat column that is not the sort column:
							// equal consecutive values are merged into one
							// cell spanning several rows
							String prevValue = (i == 0) ? null : rows[i - 1][j]
									.getHtmlValue(getRequest());
							String currentValue = rows[i][j]
									.getHtmlValue(getRequest());
							// The first row of each page always opens a new cell, even if the
							// previous page ended with the same value.
							boolean newElement = (i == startIndex)
									|| !currentValue.equals(prevValue);
							if (!newElement)
								continue;
							int rowSpan = 1;
							// Counting stops at endIndex so a span never crosses the page.
							// Example: values A, A, B give A spanning 2 rows, the second row
							// skipped and B spanning 1.
							for (int rowSpanCount = i + 1; rowSpanCount < endIndex; rowSpanCount++) {
								if (currentValue.equals(rows[rowSpanCount][j]
										.getHtmlValue(getRequest()))) {
									rowSpan++;
								} else {
									break;
								}
							}

							// Spanned cells use their own template and get neither a DOM id nor
							// the script placeholders.
							String colStartHtml = this.tag
									.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_ROW_SPAN_COL_START
											: SIMPLE_TABLE_ROW_SPAN_COL_START);
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml, ATTR_ROW_SPAN, Integer
											.toString(rowSpan));
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml, ATTR_VALIGN, cols[j].getValign());
							colStartHtml = SimpleTableTag
									.insertValue(colStartHtml, ATTR_ALIGN,
											cols[j].getAlign());
							colStartHtml = SimpleTableTag.insertValue(
									colStartHtml,
									ATTR_ROWSTYLE,
									cols[j].getCellClass() == null ? STYLE_CELL_DATA_NO_BG
											: cols[j].getCellClass());
							out.print(colStartHtml);
							out.print(rows[i][j].getHtmlValue(getRequest()));
							out.println(this.tag
									.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_COL_END
											: SIMPLE_TABLE_COL_END));
						}
					}
					rountCount++;
					// For Row End
					html = tag
							.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_ROW_END
									: SIMPLE_TABLE_ROW_END);
					out.println(SimpleTableTag.insertValue(html,
							ATTR_NUM_COLUMNS, numColumns));
				}
			} else {
				// Shown when the collection is empty; nullOrEmptyString, when set, replaces the
				// localized no-data text.
				html = tag
						.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_NO_RESULTS
								: SIMPLE_TABLE_NO_RESULTS);
				html = SimpleTableTag.insertValue(html, ATTR_ROWSTYLE,
						STYLE_CELL_DATA_NO_BG);
				html = SimpleTableTag.insertValue(html, ATTR_NUM_COLUMNS,
						numColumns);
				if(nullOrEmptyString!=null)
				{					
			    	html=SimpleTableTag.insertValue(html, ATTR_NODATA,nullOrEmptyString);
				}else{
			    	html=SimpleTableTag.insertValue(html, ATTR_NODATA, Text.NO_MATCHING_DATA.get(getRequest()));
			    }
				out.println(html);
			}

			// End tag
			html = null;
			if (isCompact) {
				html = tag.loadHtmlProperties(SIMPLE_TABLE2_END);
			} else {
				if (noPagination) {
					html = tag.loadHtmlProperties(SIMPLE_TABLE_END_NO_PAGINATION);
				} else {
					html = tag.loadHtmlProperties(SIMPLE_TABLE_END);
				}
			}
			String bottomPaginationLinks = null;
			// The bottom copy never carries the customizer toggle and uses its own go-to field
			// marker.
			if (noPagination) {
				bottomPaginationLinks = "";
			} else {
				bottomPaginationLinks = paginationLinks;
				bottomPaginationLinks = SimpleTableTag.insertValue(
						bottomPaginationLinks, ATTR_CUSTOMIZER_TOGGLE, "");
				bottomPaginationLinks = SimpleTableTag.insertValue(
						bottomPaginationLinks, ATTR_PARAM_GOTO,
						"bottomGoto");
			}

			html = SimpleTableTag
					.insertValue(html, ATTR_PAGINATION_LINKS_SECTION,
							bottomPaginationLinks);
			if (html != null) {
				out.println(html);
			}
			// Adding javascript for no checkbox column
			if (isPreferences()) {
				// Tells client script whether a checkbox column is rendered, as the text "true" or
				// "false".
				html = this.tag
						.loadHtmlProperties(HTML_CUSTOMIZER_NO_CHK_BOX_COLUMN_SCRIPT);
				html = SimpleTableTag.insertValue(html, ATTR_VALUE, String
						.valueOf(areCheckBoxColumnsAvailable));
				out.println(html);
			}

			// Add a hidden form element to populate the sortlink that's set on
			// a form.submit()
			if (toSubmitForm == true) {
				// submitWithUrl links expect this input, named through rewriteName, to receive the
				// sort URL.
				out
						.println("<input type='hidden' name='"
								+ Utils
										.rewriteName(tag.getPageContext(),
												"sortLinkUrl") + "'/>");
			}
		} catch (Exception e) {
			throw new JspException(e);
		}
	}

	/**
	 * Builds, in order: a go-to-page box when there is more than one page, the item range text,
	 * first and previous links plus a previous-group link, the numbered links of the current
	 * group, and a next-group link plus next and last links. Disabled first or last markup is used
	 * at either end.
	 */
	private String buildPaginationLinks(DynamicTableProps props, int noOfColumns)
			throws Exception {
		int currentPage = getCurrentPage(props, getCollectionSize(), maxRows);
		int numPages = numPages(getCollectionSize(), maxRows);
		// Zero-based group index. Example: maxPages 10, page 13 gives group 1, pages 11 to 20.
		int currentPageGroupNumber = (currentPage - 1) / maxPages;

		/******************* Page Link Style *******************************/
		String html = tag.loadHtmlProperties(isCompact ? SIMPLE_TABLE2_PAGE_LINKS
				: SIMPLE_TABLE_PAGE_LINKS);
		html = SimpleTableTag.insertValue(html, ATTR_SUMMARY_TITLE,
				Text.PAGINATION_SUMMARY_TITLE.get(getRequest()));
		StringBuffer urls = new StringBuffer();
		if (numPages > 1) {
			// The URL for the current page is taken, then every occurrence of the rewritten
			// page-parameter name is removed. The client handler receives the field id and that
			// parameter name so it can add the entered page.
			DynamicTableProps goProps = (DynamicTableProps) props.clone();
			goProps.setPageNumber(currentPage);
			String gotoPageUrl = deriveSelfLinkWithProperties(goProps);

			String pageUrlParam = Utils.rewriteName(tag.getPageContext(),
					getPageNumberParameter(id));
			gotoPageUrl = gotoPageUrl.replaceAll(pageUrlParam, "");

			String goTextFieldParamId = Utils
					.rewriteName(tag.getPageContext(), PARAM_GOTO + id);
					
		
			String onClick="";
			String s = this.tag.loadHtmlProperties(SIMPLE_TABLE_PAGE_LINKS_GOTO);
			// For form submission the submitWithUrl call is reopened by removing "JavaScript:" and
			// closing parentheses, so the field id and parameter name become extra arguments
			// before it is closed again.
			if (toSubmitForm)
			{
				gotoPageUrl=gotoPageUrl.replaceAll("JavaScript:", "");
				gotoPageUrl=gotoPageUrl.replace(")", "");
				onClick=gotoPageUrl+",'"+goTextFieldParamId+"','"+pageUrlParam+"')";
			}		
			else
			{
				onClick = "gotoPage('"+gotoPageUrl+"', '"+goTextFieldParamId+"', '"+pageUrlParam+ "');";
			}
			
			s = SimpleTableTag.insertValue(s, ATTR_CURRENT_PAGE, currentPage);
			s = SimpleTableTag.insertValue(s, ATTR_CONTEXT, tag
					.getContextPath());
			s = SimpleTableTag.insertValue(s, ATTR_PAGE_TEXT,
					Text.PAGE_TEXT.get(getRequest()));
			s = SimpleTableTag.insertValue(
					s,
					ATTR_NUM_OF_PAGE_TEXT,
					Text.PAGE_NUM_OF_PAGE_TEXT.get(getRequest(), Integer.valueOf(numPages)));
			s = SimpleTableTag.insertValue(s, ATTR_PAGES, numPages);
			s = SimpleTableTag.insertValue(s, ATTR_GOTO_PAGE_NUM, Utils
					.rewriteName(tag.getPageContext(), PARAM_GOTO + id));
			s = SimpleTableTag.insertValue(s, ATTR_GOTO_PAGE_TEXT,
					Text.PAGE_GOTO_PAGE_TEXT.get(getRequest()));
			s = SimpleTableTag.insertValue(s, ATTR_VALIDATION_MSG,Utils.escapeSpecialChars(
					Text.PAGE_NUMBER_VALIDATION_MSG.get(getRequest(),
							Integer.valueOf(numPages))));
			s = SimpleTableTag.insertValue(s, ATTR_ON_CLICK, onClick);
			urls.append(s);
		}

		/******************* Page Items Style *******************************/
		String s = this.tag.loadHtmlProperties(SIMPLE_TABLE_PAGE_LINKS_ITEMS);
		// Example: 45 items, maxRows 20: page 1 shows 1 to 20 and page 3 shows 41 to 45. An empty
		// table shows 0, 0 and 0, because getCurrentPage returns 0.
		int startCount = 0;
		if (getCollectionSize() > 0)
			startCount = 1 + (currentPage - 1) * maxRows;
		int endCount = getCollectionSize();
		if (numPages > currentPage) {
			endCount = currentPage * maxRows;
		}
		String items = Text.PAGINATION_ITEMS.get(getRequest(), new String[] {
				String.valueOf(startCount), String.valueOf(endCount),
				String.valueOf(getCollectionSize()) });
		s = SimpleTableTag.insertValue(s, ATTR_ITEMS, items);
		urls.append(s);

		/******************* First and Previous for current *******************************/
		if (currentPage > 1) {
			DynamicTableProps firstProps = (DynamicTableProps) props.clone();
			firstProps.setPageNumber(1);
			String first = deriveSelfLinkWithProperties(firstProps);

			DynamicTableProps linkProps = (DynamicTableProps) props.clone();
			linkProps.setPageNumber(currentPage - 1);
			String link = deriveSelfLinkWithProperties(linkProps);

			String s1 = tag.loadHtmlProperties(HTML_PAGINATION_FIRST_LINK);
			s1 = SimpleTableTag.insertValue(s1, ATTR_URL_BEGIN, first);
			s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
					.getContextPath());
			s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_BEGIN_TITLE,
					Text.PAGE_BEGIN_TITLE.get(getRequest()));
			s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_PREVIOUS_TITLE,
					Text.PAGE_PREVIOUS_TITLE.get(getRequest()));

			s1 = SimpleTableTag.insertValue(s1, ATTR_URL, link);
			urls.append(s1);

			// Points at the first page of the previous group: from group 2 with maxPages 10, that
			// is page 11. It reuses the next-group template with the previous-group title.
			if (currentPageGroupNumber > 0) {
				DynamicTableProps previousGroupLinkProps = (DynamicTableProps) props
						.clone();
				previousGroupLinkProps
						.setPageNumber((currentPageGroupNumber - 1) * maxPages
								+ 1);
				String previousGroupLink = deriveSelfLinkWithProperties(previousGroupLinkProps);
				
				if (!toSubmitForm)
					previousGroupLink="FireUrlHrefEvent('"+previousGroupLink+"')";
					
				s1 = tag.loadHtmlProperties(HTML_PAGINATION_NEXT_GROUP_LINK);
				s1 = SimpleTableTag.insertValue(s1, ATTR_URL, previousGroupLink);
				s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
						.getContextPath());
				s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_NEXT_GROUP_TITLE,
						Text.PAGE_PREVIOUS_PAGE_GROUP_TITLE.get(getRequest(), Integer.valueOf(maxPages)));

				urls.append(s1);
			}

		} else {
			String s1 = tag
					.loadHtmlProperties(HTML_PAGINATION_FIRST_LINK_DISABLED);
			s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
					.getContextPath());
			urls.append(s1);
		}

		// Covers at most maxPages pages of the current group, stopping at the last page.
		for (int i = currentPageGroupNumber * maxPages + 1; i <= currentPageGroupNumber
				* maxPages
				+ maxPages && i <= numPages; i++) {
			if (i == currentPage) {
				String s1 = tag.loadHtmlProperties(HTML_PAGINATION_CURRENTPAGE);
				// The current-page marker uses class pagestart on page 1 and pagelink otherwise.
				String rowClassName = (currentPage == 1) ? "pagestart"
						: "pagelink";
				s1 = SimpleTableTag.insertValue(s1, ATTR_CLASS, rowClassName);
				urls.append(SimpleTableTag.insertValue(s1, ATTR_PAGEID, i));
			} else {
				DynamicTableProps linkProps = (DynamicTableProps) props.clone();
				linkProps.setPageNumber(i);
				String link = deriveSelfLinkWithProperties(linkProps);
				
				if (!toSubmitForm)
					link="FireUrlHrefEvent('"+link+"')";
					
				String s1 = tag.loadHtmlProperties(HTML_PAGINATION_LINK);
				s1 = SimpleTableTag.insertValue(s1, ATTR_PAGEID, i);
				urls.append(SimpleTableTag.insertValue(s1, ATTR_URL, link));
			}
		}

		/******************* Last & next for current *******************************/
		if (currentPage < numPages) {
			
			// A next group exists when the current group ends before the last page. Example: group
			// 0, maxPages 10 and 12 pages link to page 11.
			if (((currentPageGroupNumber + 1) * maxPages) < numPages) {
				DynamicTableProps nextGroupLinkProps = (DynamicTableProps) props
						.clone();
				nextGroupLinkProps
						.setPageNumber(((currentPageGroupNumber + 1) * maxPages) + 1);
				String nextGroupLink = deriveSelfLinkWithProperties(nextGroupLinkProps);
				
				if (!toSubmitForm)
					nextGroupLink="FireUrlHrefEvent('"+nextGroupLink+"')";
				
				String s1 = tag.loadHtmlProperties(HTML_PAGINATION_NEXT_GROUP_LINK);
				s1 = SimpleTableTag.insertValue(s1, ATTR_URL, nextGroupLink);
				s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
						.getContextPath());
				s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_NEXT_GROUP_TITLE,
						Text.PAGE_NEXT_PAGE_GROUP_TITLE.get(getRequest(), Integer.valueOf(maxPages)));

				urls.append(s1);
			}

			DynamicTableProps lastProps = (DynamicTableProps) props.clone();
			lastProps.setPageNumber(numPages);
			String last = deriveSelfLinkWithProperties(lastProps);

			DynamicTableProps linkProps = (DynamicTableProps) props.clone();
			linkProps.setPageNumber(currentPage + 1);
			String nextLink = deriveSelfLinkWithProperties(linkProps);

			String s1 = tag.loadHtmlProperties(HTML_PAGINATION_LAST_LINK);
			s1 = SimpleTableTag.insertValue(s1, ATTR_URL, nextLink);
			s1 = SimpleTableTag.insertValue(s1, ATTR_URL_END, last);
			s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
					.getContextPath());
			s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_NEXT_TITLE,
					Text.PAGE_NEXT_TITLE.get(getRequest()));
			s1 = SimpleTableTag.insertValue(s1, ATTR_PAGE_LAST_TITLE,
					Text.PAGE_LAST_TITLE.get(getRequest()));
			urls.append(s1);

		} else {
			String s1 = tag.loadHtmlProperties(HTML_PAGINATION_LAST_LINK_DISABLED);
			s1 = SimpleTableTag.insertValue(s1, ATTR_CONTEXT, tag
					.getContextPath());
			urls.append(s1);
		}

		html = SimpleTableTag.insertValue(html, ATTR_NUM_COLUMNS, noOfColumns);
		html = SimpleTableTag.insertValue(html, ATTR_PAGE_LINKS, urls
				.toString());
		return html;
	}

	/**
	 * Each setting is read from the request first, then taken from the session entry for this id
	 * when refresh applies. The page number falls back to 1 when it is missing or unparsable. The
	 * result is stored back in the session, so every call, including the link builders' calls,
	 * rewrites that entry.
	 */
	public DynamicTableProps obtainDynamicTableProps() {
		// If the table is present in more than one place in a request
		// then the user has to use the id attribute to identify separate
		// columns and orders.
		int pageNumber = DEFAULT_PAGE_NUMBER;
		String filterBy = null;
		String filterType= null;
		String filterValue = null;
		DynamicTableProps sessionProps = null;
		HttpSession session = (this.tag).getRequest().getSession();

		// The map object is cached on this instance and put back on the session at the end.
		if (sessionTablePropMap == null) {
			sessionTablePropMap = (HashMap) session
					.getAttribute("refreshSortInfo");
			if (sessionTablePropMap == null) {
				sessionTablePropMap = new HashMap<String, DynamicTableProps>();
			}
		}

		String refreshSort = (this.tag).getRequest().getParameter(
				"refreshSort");
		if (refreshSort == null) {
			refreshSort = (String) (this.tag).getRequest().getAttribute(
					"refreshSort");
		}
		// Session values are reused unless refreshSort is "false" in any case, and only if this
		// table has a stored entry.
		boolean refresh = (refreshSort == null)
				|| (!refreshSort.equalsIgnoreCase("false"));
		if (refresh) {
			sessionProps = sessionTablePropMap
					.get(suffix(this.id));
			if (sessionProps == null) {
				refresh = false;
			}
		}

		String columnName = getRequest()
				.getParameter(getSortColumnParameter(id));
		if (refresh && columnName == null) {
			columnName = sessionProps.getSortColumnName();
		}

		int order = DynamicTableProps.parseOrder(getRequest().getParameter(
				getSortOrderParameter(id)));
		if (refresh && order == 0) {
			order = sessionProps.getOrder();
		}
		
		String sPageNumber = getRequest().getParameter(getPageNumberParameter(id));
		// Integer.parseInt on a missing parameter throws, which lands in the default page.
		if (refresh && sPageNumber == null) {
			pageNumber = sessionProps.getPageNumber();
		}
		else
		{
			try
			{
				pageNumber = Integer.parseInt(sPageNumber);
			}
			catch (Exception ex)
			{
				pageNumber=DEFAULT_PAGE_NUMBER;
			}
		}

		// The filter is read only in preference mode, checking the outer portal request before the
		// scoped inner one.
		if (isPreferences()) {
			// try to retrieve filter-related parameters from the outer request
			filterBy = ScopedServletUtils.getOuterRequest(getRequest())
				.getParameter(getFilterByParameter(id));
			if( filterBy == null) {
				// get it from the inner request as fallback
				filterBy = getRequest().getParameter(getFilterByParameter(id));
			}
			if (refresh && filterBy == null) {
				filterBy = sessionProps.getFilter();
			}
		}

		filterType = ScopedServletUtils.getOuterRequest(getRequest())
				.getParameter(getFilterTypeParameter(id));
		if (filterType == null) {
			// get it from the inner request as fallback
			filterType = getRequest().getParameter(getFilterTypeParameter(id));
		}
		if (refresh && filterType == null) {
			filterType = sessionProps.getFilterType();
		}
		
		// The filter value parameter depends on the filter type: "service" reads serviceLabel,
		// "severity" reads severityLabel, and any other type leaves it null unless the session
		// supplies one.
		if (filterType != null && filterType.trim().length()>0)
		{
			if (filterType.equalsIgnoreCase("service"))
			{				
				filterValue = ScopedServletUtils.getOuterRequest(getRequest()).getParameter(getServiceLabelParameter(id));
				if (filterValue == null) {
					// get it from the inner request as fallback
					filterValue = getRequest().getParameter(getServiceLabelParameter(id));
				}
			}
			else if (filterType.equalsIgnoreCase("severity"))
			{
				filterValue = ScopedServletUtils.getOuterRequest(getRequest()).getParameter(getSeverityLabelParameter(id));
				if (filterValue == null) {
					// get it from the inner request as fallback
					filterValue = getRequest().getParameter(getSeverityLabelParameter(id));
				}
			}			
			if (refresh && filterValue == null) {
				filterValue = sessionProps.getFilterValue();
			}
		}
		
		
		/* sort col or order not specified, fall back to a default */
		if (columnName == null || order == 0) {

			
			// using default sort column if there is any.
			if ((defaultSortColumnNo != null)
					&& (defaultSortColumnNo.length() > 0)) {
				// Must be a valid integer index into _cols, or the parse or the get throws.
				int columnno = Integer.parseInt(defaultSortColumnNo);
				SimpleTableColumn col = (SimpleTableColumn) _cols
						.get(columnno);
				order = col.getSorting();
				columnName = "";
				if (order != 0)
					columnName = col.getAttribute();

			} else {
				// otherwise use the first sort column as default
				columnName = null;
				order = 0;
				for (Iterator i = _cols.iterator(); i.hasNext();) {
					SimpleTableColumn col = (SimpleTableColumn) i.next();
					if (col.getSorting() != 0) {
						columnName = col.getAttribute();
						order = col.getSorting();
						break;
					}
				}
			}
			
		}

		DynamicTableProps properties = new DynamicTableProps(columnName, order,
				pageNumber);
		if(filterBy !=null){
			properties.setFilter(filterBy);
		}
		if(filterType != null) properties.setFilterType(filterType);
		
		if (filterValue != null) properties.setFilterValue(filterValue);
		
		// Saved under the same suffix key that later lookups use, so the next request can restore
		// it.
		sessionTablePropMap.put(suffix(id), properties);
		session.setAttribute("refreshSortInfo",
				sessionTablePropMap);

		return properties;
	}

	/**
	 * Returns -1 if there are no sortable columns
	 */
	private int getSortColumnIndex(DynamicTableProps props) {
		for (int i = 0; i < _cols.size(); i++) {
			if (_cols.get(i) instanceof SimpleTableColumn) {
				SimpleTableColumn col = (SimpleTableColumn) _cols.get(i);
				int sortOrder = col.getSorting();
				if (sortOrder != 0
						&& props.getSortColumnName().equals(col.getAttribute())) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Index of the first column flagged as a filter column in the given list, or -1 if there is
	 * none.
	 */
	public int getFilterColumnIndex(List cols) {
		for (int i = 0; i < cols.size(); i++) {
			if (cols.get(i) instanceof SimpleTableColumn) {
				SimpleTableColumn col = (SimpleTableColumn) cols.get(i);
				if (col.isFilterColumn())
					return i;
			}
		}
		return -1;
	}

	/**
	 * Returns -1 if there are no sortable columns
	 */
	public int getSortColumnIndex() {
		// Recomputes the props, which also rewrites the session entry.
		return getSortColumnIndex(obtainDynamicTableProps());
	}

	/**
	 * Ceiling division: 45 rows at 20 per page gives 3, 40 gives 2 and 0 gives 0.
	 */
	private static int numPages(int _collectionSize, int _maxRows) {
		return ((_collectionSize + _maxRows - 1) / _maxRows);
	}

	/**
	 * Requests below 1 give page 1, and requests past the end give the last page. With an empty
	 * collection numPages is 0, so any page from 1 up returns 0.
	 */
	public int getCurrentPage(DynamicTableProps props, int _collectionSize,
			int _maxRows) {
		int numPages = numPages(_collectionSize, _maxRows);

		int page = props.getPageNumber();
		if (page <= 0)
			return 1;
		else if (page > numPages)
			return numPages;
		else
			return page;
	}

	/**
	 * Filters come from a fresh obtainDynamicTableProps call, while sort and page come from the
	 * given props. refreshSort=true makes the target request reuse stored values for anything not
	 * in the link. The TreeMap keeps keys sorted, so its key and value arrays line up.
	 */
	private String deriveSelfLinkWithProperties(DynamicTableProps props) {
		DynamicTableProps urlProperties = obtainDynamicTableProps();
		Map<String, String> sortParameters = new TreeMap<String, String>();

		sortParameters.put("refreshSort", "true");

		sortParameters.put(getSortColumnParameter(id), props
				.getSortColumnName());

		sortParameters.put(getSortOrderParameter(id), props.getOrderStr());
		sortParameters.put(getPageNumberParameter(id), Integer.toString(props
				.getPageNumber()));

		if (urlProperties.getFilter() != null)
			sortParameters.put(getFilterByParameter(id), urlProperties
					.getFilter());
		
		String sortLink;
		if (toSubmitForm) {
			// Form-submitting links cannot be built without a command id.
			if (commandId == null)
				throw new IllegalArgumentException(
						"sortLink must be specified for simple-table tag");
			sortLink = ActionUrl.makeActionURL(tag.getPageContext(), commandId,
					sortParameters.keySet().toArray(new String[0]),
					sortParameters.values().toArray(new String[0]));
			// Produces JavaScript:submitWithUrl('form', 'rewritten sortLinkUrl name', 'action
			// url').
			sortLink = "JavaScript:submitWithUrl(" + "'"
					+ formName
					+ "', '"
					+ Utils.rewriteName(tag.getPageContext(), "sortLinkUrl")
					+ "', " + "'" + sortLink + "')";
		} else {
			sortLink = Utils.deriveSelfLink(this.commandId, tag
					.getPageContext(), sortParameters.keySet().toArray(
					new String[0]), sortParameters.values()
					.toArray(new String[0]));
		}
		return sortLink;
	}

	/**
	 * Example: " t1 " gives "_t1", and null or blank gives "", so the parameters become sortcol_t1
	 * or plain sortcol.
	 */
	private static String suffix(String tableId) {
		return ((tableId == null) || (tableId.trim().length() == 0)) ? ""
				: ("_" + tableId.trim());
	}

	public static String getSortColumnParameter(String tableId) {
		return "sortcol" + suffix(tableId);
	}

	public static String getSortOrderParameter(String tableId) {
		return "sortord" + suffix(tableId);
	}

	public static String getPageNumberParameter(String tableId) {
		return "pg" + suffix(tableId);
	}

	public static String getFilterByParameter(String tableId) {
		return "filterby" + suffix(tableId);
	}
	
	public static String getFilterTypeParameter(String tableId) {
		return "filterType" + suffix(tableId);
	}
	
	/**
	 * "service" in any case selects serviceLabel; any other value, including null, selects
	 * severityLabel.
	 */
	public static String getFilterParameter(String tableId, String filterType) {
		if ((filterType != null) && (filterType.equalsIgnoreCase("service")))
			return "serviceLabel" + suffix(tableId);
		else
			return "severityLabel" + suffix(tableId);
	}

	public static String getServiceLabelParameter(String tableId) {
		return "serviceLabel" + suffix(tableId);
	}
	
	public static String getSeverityLabelParameter(String tableId) {
		return "severityLabel" + suffix(tableId);
	}
	
	
	/**
	 * Up arrow for ascending, down arrow for descending, under the context path.
	 */
	private String getSortButtonImageURL(HttpServletRequest req, boolean isAsc) {
		return req.getContextPath()
				+ (isAsc ? "/images/sb/arrow_up.gif"
						: "/images/sb/arrow_down.gif");
	}

	private String insertWrap(String html, String defaultwrap) {
		if ((wrap == null) || wrap.equalsIgnoreCase("no")
				|| wrap.equalsIgnoreCase("false")) {
			// if wrap is not specified or disabled, then use the default
			return SimpleTableTag.insertValue(html, ATTR_WRAP, defaultwrap);
		} else {
			// if wrap is specified, use the specified value
			if (wrap.equalsIgnoreCase("yes") || wrap.equalsIgnoreCase("true"))
				return SimpleTableTag.insertValue(html, ATTR_WRAP, "wrap");
			else
				return SimpleTableTag.insertValue(html, ATTR_WRAP, defaultwrap);
		}
	}

	/**
	 * A column value of "no" or "false" in any case gives nowrap, and any other value gives
	 * nothing. Without a column value, the table-wide wrap applies the same way. Example: table
	 * "false" and no column value give nowrap.
	 */
	private String insertWrap(String html, SimpleTableColumn column) {
		String column_wrap = column.getWrap();
		if (column_wrap == null) {
			// if col-wrap is not specified, then use td-wrap
			if (wrap.equalsIgnoreCase("no") || wrap.equalsIgnoreCase("false")) {
				return SimpleTableTag.insertValue(html, ATTR_WRAP, "nowrap");
			} else {
				return SimpleTableTag.insertValue(html, ATTR_WRAP, "");
			}
		} else if (column_wrap.equalsIgnoreCase("no")
				|| column_wrap.equalsIgnoreCase("false")) {
			// if col_wrap = false, then don't let it wrap
			return SimpleTableTag.insertValue(html, ATTR_WRAP, "nowrap");
		} else {
			return SimpleTableTag.insertValue(html, ATTR_WRAP, "");
		}
	}

	/**
	 * Slot marker in _cols; equality ignores case on the name, which lets printTable remove
	 * markers by value.
	 */
	class Filler {
		String name;

		public Filler(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public boolean equals(Object o) {
			if (o instanceof Filler)
				return (this.getName().equalsIgnoreCase(((Filler) o).getName()));
			else
				return false;
		}
	}
	
	public static String getTableRowId(String tableId, int rowId) {
		return getTableRowIdFormat(tableId) + rowId;
	}

	/**
	 * A null table id gives just "rowId_", so row ids from tables without an id can collide.
	 */
	public static String getTableRowIdFormat(String tableId) {
		String id = "";
		if (tableId != null) {
			id = "tableId_" + tableId + "_";
		}
		id = id.concat("rowId_");
		return id;
	}

	public static String getTableColumnIdFormat(String rowId, int columnIndex) {
		return rowId.concat("_colId_" + columnIndex);
	}
	
	/**
	 * Scans the sorted rows for the first whose matching column reports a match, counting pages
	 * every maxRows rows. Example: maxRows 20 and a match at index 45 bump the page at indexes 19
	 * and 39, giving page 3. No match gives page 1. An exception leaves the props page unchanged.
	 */
	private void preSelectPage(DynamicTableProps diynamicTableProps, ColumnValueComponents[][] rows)
	{
		int page=DEFAULT_PAGE_NUMBER ;
		try{			
			int numPages=numPages(getCollectionSize(), maxRows);						
			boolean bMatchFound=false;			
			for (int index=0;index<rows.length;index++)			
			{
				// If table rows match given column criteria from the look up found in backing bean,
				// get the page number of matched entry. If not match found, go to first page
				if (rows[index][matchingColumnId].isColumnValueMatching())
				{
					bMatchFound=true;					
					break;
				}
				if ((index+1)%maxRows==0)
					page++;			
			}
			if (page>0 && bMatchFound)
			{
				if (page > numPages)
				{
					page = numPages;
				}
			}
			else
			{
				page=DEFAULT_PAGE_NUMBER  ;
			}
			diynamicTableProps.setPageNumber(page);
		}
		catch (Exception ex)
		{
			page=DEFAULT_PAGE_NUMBER  ;
		}		
	}
	
	/**
	 * The standalone template is used when there is no pagination bar. Tooltips are escaped, and
	 * the AJAX URL targets AjaxRequestServlet with the toggle request type and this table's id.
	 */
	private String buildCustomizerToggleHtml(boolean standalone)
	throws Exception {
		String html = "";
		String imgSrc = getRequest().getContextPath()+"/images/sb/customize_table.gif";

		if (standalone) {
			html = tag.loadHtmlProperties(HTML_TABLE_CUSTOMIZER_TOGGLE_STANDALONE);
		}
		else{
			html = tag.loadHtmlProperties(HTML_TABLE_CUSTOMIZER_TOGGLE);
		}
		html = SimpleTableTag.insertValue(html, ATTR_CUSTOMIZER_IMAGE_SRC, imgSrc);
		html = SimpleTableTag.insertValue(html, ATTR_CUSTOMIZER_ID, getCustomizerId(id));
		html = SimpleTableTag.insertValue(html, ATTR_SHOW_CUSTOMIZER_TOOLTIP, Utils.escapeSpecialChars(Text.TOOLTIP_SHOW_CUSTOMIZER.get(getRequest())));
		html = SimpleTableTag.insertValue(html, ATTR_HIDE_CUSTOMIZER_TOOLTIP, Utils.escapeSpecialChars(Text.TOOLTIP_HIDE_CUSTOMIZER.get(getRequest())));
		html = SimpleTableTag.insertValue(html, ATTR_CUSTOMIZER_TOOLTIP, Utils.escapeSpecialChars(customizerTooltip));
		String ajaxUrl = null;

		ajaxUrl = this.getRequest().getContextPath() + "/AjaxRequestServlet";
		ajaxUrl = Utils.addParameter(ajaxUrl, "ajaxReqFor", "ajaxReqTableCustomizerToggle");
		ajaxUrl = Utils.addParameter(ajaxUrl, "table_id_for_show_customizer", id);
		html = SimpleTableTag.insertValue(html, ATTR_AJAX_URL, ajaxUrl);
		return html;
	}	
	
	
	/**
	 * Example: id "t1" gives "table_customizer_t1".
	 */
	public String getCustomizerId(String tableId) {
		return "table_customizer" + suffix(tableId);
	}	
	
	public void setCustomizerTooltip(String tooltip){
		this.customizerTooltip = tooltip;
	}
	
	public void setCustomizerContainerHtml(String customizerContainerHtml)
	{
		this.customizerContainerHtml = customizerContainerHtml;
	}	

	public void setOddRowBGColor(String oddRowBGColor) {
		this.oddRowBGColor = oddRowBGColor;
	}
	
}

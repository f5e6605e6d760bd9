/*
 * Renders a resource search panel as HTML into the JSP output: doStartTag loads templates from
 * sbcore.properties, fills the labels, builds one row per SearchFilter and prints the result,
 * skipping any tag body. Basic filters go straight into the main row list, while advanced filters
 * are collected into a separate collapsible section. That section is only emitted when at least
 * one advanced filter exists, and its expanded state is read from the user's preferences. The
 * setters must run before doStartTag, and reset restores the defaults both at construction and on
 * release.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.support.SearchFilter;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ResourceSearchFilters extends OamBaseTag {
  
  public static final long serialVersionUID = 1L;
	
  private static final String HTML_FILTER_CONTENTS =
    "com.bea.alsb.console.search.filter.contents";
  private static final String HTML_FILTER_ADVANCED_ROWS = 
    "com.bea.alsb.console.search.filter.advanced.rows";
  private static final String HTML_ROW = 
    "com.bea.alsb.console.search.filter.input.row";
  private static final String HTML_INPUT_TYPE_TEXT = 
    "com.bea.alsb.console.search.filter.input.type.text";
  
  private static final String ATTR_SEARCH_LABEL = "SEARCH_LABEL";
  private static final String ATTR_SEARCH_DESC = "SEARCH_DESC";
  private static final String ATTR_INPUT_ROWS = "INPUT_ROWS";
  private static final String ATTR_FILTER_ROWS = "FILTER_ROWS";
  private static final String ATTR_FILTERS_LABEL = "FILTERS_LABEL";
  private static final String ATTR_NAME = "NAME";
  
  // row attributes
  private static final String ATTR_LABEL = "LABEL";
  private static final String ATTR_INPUT_HTML = "INPUT_HTML";
  
  private static final String ATTR_FIND_NAME = "FIND_NAME";
  private static final String ATTR_FIND_LABEL = "FIND_LABEL";
  private static final String ATTR_FIND_TITLE = "FIND_TITLE";
  private static final String ATTR_VIEW_ALL_NAME = "VIEW_ALL_NAME";
  private static final String ATTR_VIEW_ALL_LABEL = "VIEW_ALL_LABEL";
  private static final String ATTR_VIEW_ALL_TITLE = "VIEW_ALL_TITLE";
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_SUMMARY_TITLE = "SUMMARY_TITLE";
  private static final String ATTR_CLASS = "CLASS";
  private static final String ATTR_FILTER_ID = "FILTER_ID";
  private static final String ATTR_OTHER_SCRIPTS = "OTHER_SCRIPTS";
  private static final String ATTR_EXPANDED = "EXPANDED";
  private static final String ATTR_TO_EXPAND_MSG = "TO_EXPAND_MSG";
  private static final String ATTR_TO_COLLAPSE_MSG = "TO_COLLAPSE_MSG";
  
  private static final String DEFAULT_INPUT_CELL_CLASS = "no_bottom_border";
  private static final String ADV_FIRST_ROW_CELL_CLASS = "no_bottom_top_border";
 
  /**
   * Walked in order by doStartTag; the setter swaps in the caller's list reference, and a null
   * list makes the for-each throw, which surfaces as a JspTagException.
   */
  private List<SearchFilter> _searchFields;
  private String _filterTitle;
  private String _type;
  private String _searchDesc;

  public ResourceSearchFilters() {
    super();
    reset();
  }

  protected void reset() {
    _searchFields = new LinkedList<SearchFilter>();
    _filterTitle = "";
    _type = null;
    _searchDesc = null;
  }

  public void setSearchFields(List<SearchFilter> searchFields) {
    _searchFields = searchFields;
  }
  
  /**
   * A BaseText is resolved against the current request at set time; any other value is cast to
   * String, so a different type throws ClassCastException and null stores null.
   */
  public void setFilterTitle(Object filterTitle) {
	if (filterTitle instanceof BaseText)
      this._filterTitle = ((BaseText) filterTitle).get(getRequest());
	else
	  this._filterTitle = (String) filterTitle;
  }
  
  public void setType(String type) {
	this._type = type;
  }
  
  /**
   * Left null, doStartTag falls back to the SEARCH_RES_DESC text; a BaseText is resolved against
   * the current request when set.
   */
  public void setSearchDesc(Object searchDesc) {
	if (searchDesc instanceof BaseText)
      this._searchDesc = ((BaseText) searchDesc).get(getRequest());
	else
	  this._searchDesc = (String) searchDesc;
  }

  public int doStartTag() throws JspException {
    try {
      String contents = loadHtmlProperties("sbcore.properties",
        HTML_FILTER_CONTENTS);
      contents = insertValue(contents,ATTR_SUMMARY_TITLE,
        Text.SEARCH_SUMMARY_TITLE.get(getRequest()));
      contents = insertValue(contents,ATTR_SEARCH_DESC,
        _searchDesc == null ? Text.SEARCH_RES_DESC.get(getRequest()) : _searchDesc);
      contents = insertValue(contents,ATTR_SEARCH_LABEL,
        Text.SEARCH.get(getRequest()));
      contents = insertValue(contents,ATTR_CONTEXT,getContextPath());

      // Only the first advanced filter gets ADV_FIRST_ROW_CELL_CLASS, e.g. filters [basic A,
      // advanced B, advanced C] give A and C no_bottom_border and B no_bottom_top_border.
      boolean bAdvancedFound = false;
      boolean bFirstAdvRow = true;
      StringBuffer basicRows = new StringBuffer();
      StringBuffer advancedRows = new StringBuffer();
      // Each filter starts from a fresh copy of this one row template, so substitutions never leak
      // between rows.
      String row = loadHtmlProperties("sbcore.properties",HTML_ROW);
      for (SearchFilter filter : _searchFields) {
        String s = row;
        s = insertValue(s,ATTR_NAME,filter.getName());
        s = insertValue(s,ATTR_LABEL,filter.getLabel());
        // Markup supplied by the filter wins; only when it is null is the input generated from the
        // filter's type.
        s = insertValue(s,ATTR_INPUT_HTML,filter.getInputHtml() == null ?
           getInputHtml(filter) : filter.getInputHtml());
        if (!filter.isAdvanced()) {
          s = insertValue(s,ATTR_CLASS,DEFAULT_INPUT_CELL_CLASS);
          basicRows.append(s);  
        } else {
          if (bFirstAdvRow) {
            s = insertValue(s,ATTR_CLASS,ADV_FIRST_ROW_CELL_CLASS);
            bFirstAdvRow = false;
          } else {
             s = insertValue(s,ATTR_CLASS,DEFAULT_INPUT_CELL_CLASS);
          }
          advancedRows.append(s);
          bAdvancedFound = true;
        }
      }
      // Basic rows keep the order of _searchFields; with no basic filters the token is filled with
      // an empty string.
      contents = insertValue(contents,ATTR_INPUT_ROWS,basicRows.toString());
      String advRows = "";
      // With no advanced filters the FILTER_ROWS token still has to be filled, so it gets the
      // empty advRows.
      if (bAdvancedFound) {
        advRows = loadHtmlProperties("sbcore.properties",HTML_FILTER_ADVANCED_ROWS);
        advRows = insertValue(advRows,ATTR_CONTEXT,getContextPath());
        advRows = insertValue(advRows,ATTR_FILTERS_LABEL,_filterTitle);
        advRows = insertValue(advRows,ATTR_FILTER_ID,"resourceSearchFilterId");
        // Fills the OTHER_SCRIPTS and EXPANDED tokens of the advanced template with the toggle
        // script and the stored expanded state.
        advRows = setToggleState(advRows);
        advRows = insertValue(advRows,ATTR_TO_EXPAND_MSG,
          SmartSearchText.SMART_SEARCH_TOGGLE_OPEN_TITLE.get(getRequest()));
        advRows = insertValue(advRows,ATTR_TO_COLLAPSE_MSG,
          SmartSearchText.SMART_SEARCH_TOGGLE_CLOSE_TITLE.get(getRequest()));
        // This INPUT_ROWS token belongs to the advanced template, separate from the one already
        // filled in the outer contents.
        advRows = insertValue(advRows,ATTR_INPUT_ROWS,advancedRows.toString());
      }
      contents = insertValue(contents,ATTR_FILTER_ROWS,advRows);
      contents = insertValue(contents,ATTR_FIND_NAME,rewriteName("search"));
      contents = insertValue(contents,ATTR_FIND_LABEL,Text.SEARCH.get(getRequest()));
      contents = insertValue(contents,ATTR_FIND_TITLE,Text.FIND_TOOLTIP_TITLE.get(getRequest()));
      contents = insertValue(contents,ATTR_VIEW_ALL_NAME,rewriteName("srviewall"));
      contents = insertValue(contents,ATTR_VIEW_ALL_LABEL,Text.VIEW_ALL.get(getRequest()));
      contents = insertValue(contents,ATTR_VIEW_ALL_TITLE,Text.VIEW_ALL_TOOLTIP_TITLE.get(getRequest()));

      // Output is printed only after every token is filled, so a failure midway writes nothing.
      JspWriter writer = pageContext.getOut();
      writer.print(contents);
      return SKIP_BODY;
    } catch(Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  }

  /**
   * Only the "TEXT" type produces markup; every other type yields an empty input cell.
   */
  private String getInputHtml(SearchFilter filter) {
    String html = "";
    if ("TEXT".equals(filter.getType())) html = getInputTextHtml(filter);
    return html;
  }

  private String getInputTextHtml(SearchFilter filter) {
	String text = loadHtmlProperties("sbcore.properties",HTML_INPUT_TYPE_TEXT);
    text = insertValue(text,"NAME",filter.getName());
    // The current value is HTML-encoded before it goes into the value token.
    text = insertValue(text,"VALUE",Utils.encodeHTML(filter.getValue()));
    return text;
  }
  
  /**
   * Reads the stored toggle state with "false" as its default, keeping "false" if the lookup
   * throws, and copies a non-null state into the toggle map. It then builds an AjaxRequestServlet
   * URL for the page script that records later toggles.
   */
  private String setToggleState(String advRows) {
    String isExpanded = "false";
    try {
      isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(),"KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE","false");
      if (isExpanded != null) {
        MainHelper.setToggleStateMap(getRequest(),"KEY_RESOURCE_SUMMARY_SEARCH_FILTER_TOGGLE_STATE", isExpanded);
      }
    } catch (Exception ex) {
      // fall thru
    }
    String url = getRequest().getContextPath() + "/AjaxRequestServlet";
    url = Utils.addParameter(url, "ajaxReqFor", "ajaxReqResourceSummaryToggle");
    url = Utils.addParameter(url,"ajaxToggleDefaultState","false");
    advRows = insertValue(advRows,ATTR_OTHER_SCRIPTS,"makeRequestToUpdateToggle('"+ url +"')");
    advRows = insertValue(advRows,ATTR_EXPANDED,isExpanded);
    return advRows;
  }

  /**
   * Clears the fields so that a reused tag instance does not carry this use's filters or labels
   * into the next one.
   */
  public void release() {
    super.release();
    reset();
  }

}

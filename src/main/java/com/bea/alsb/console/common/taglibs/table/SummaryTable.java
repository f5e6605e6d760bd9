/*
 * Renders a strip of severity counts above a table and lets a request parameter cut the table down
 * to one severity. When the tag sits inside a table tag and a filter column exists, printTable
 * groups the parent's rows by that column's value into dataMap. It then writes one header cell per
 * filterTypes key, in the map's key order, each showing a count. A count is a link to pageurl
 * carrying a filterby parameter when the command is enabled. Last, the parent's collection is
 * replaced by the rows stored under the requested filterby value.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.utils.WLIConsoleUtils;
import com.bea.alsb.console.dashboard.DashboardText;
import com.bea.alsb.console.dashboard.SeverityTypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.beehive.netui.pageflow.scoping.ScopedServletUtils;

public class SummaryTable extends Table {

  /**
   * Property keys for the HTML snippet of each severity cell; OK reuses the NORMAL_TYPE snippet
   * and any key matching no severity uses GENERIC_TYPE.
   */
  public static final String OVERLOADED_TYPE = "oam.tables.summary.overloaded";
  public static final String FATAL_TYPE = "oam.tables.summary.fatal";
  public static final String CRITICAL_TYPE = "oam.tables.summary.critical";
  public static final String MAJOR_TYPE = "oam.tables.summary.major";
  public static final String MINOR_TYPE = "oam.tables.summary.minor";
  public static final String WARNING_TYPE = "oam.tables.summary.warning";
  public static final String NORMAL_TYPE = "oam.tables.summary.normal";
  public static final String UNKNOWN_TYPE = "oam.tables.summary.unknown";
  public static final String GENERIC_TYPE = "oam.tables.summary.generic";
  /**
   * The start and end snippets wrap the cells; the COL_STYLE text in the last cell is swapped for
   * LAST_COL_STYLE.
   */
  public static final String SUMMARY_TABLE_START = "oam.tables.summary.start";
  public static final String SUMMARY_TABLE_END = "oam.tables.summary.end";
  public static final String LAST_COL_STYLE = "oam.table.summary.lastcolstyle";
  public static final String COL_STYLE = "oam.table.summary.colstyle";

  /**
   * Placeholder names that OamBaseTag.insertValue fills in the loaded snippets; ATTR_STYLE fills
   * the CLASS placeholder.
   */
  public static final String ATTR_VALUE = "VALUE";
  public static final String ATTR_TEXT = "TEXT";
  public static final String ATTR_COLSPAN = "COLSPAN";
  public static final String ATTR_IMAGE = "IMAGE";
  public static final String ATTR_STYLE = "CLASS";

  int filterColumnIndex = -1;
  /**
   * Keys are severity names or other labels; for a non-severity key the value, if present, is a
   * SingleColumn giving icon, style and text.
   */
  Map filterTypes = null;
  int countOfCol = 0;
  /**
   * Maps a filter value to its rows as an ArrayList, or to an Integer count; it is built by
   * printTable or supplied through the tag.
   */
  Map dataMap = null;
  /**
   * Base URL for the count links; its filterby parameter is set to the cell's key.
   */
  private String pageurl="";
  /**
   * When null, count links are always shown.
   */
  protected CommandId commandId;

  public void setCommandId(CommandId commandId){
    this.commandId = commandId;
  }
  public CommandId getCommandId(){
    return this.commandId;
  }

  public Map getFilterTypes() {
    return filterTypes;
  }

  public void setFilterTypes(Map filterTypes) {
    this.filterTypes = filterTypes;
  }

  public Map getDataMap() {
    return dataMap;
  }

  public void setDataMap(Map dataMap) {
    this.dataMap = dataMap;
  }

  /**
   * Order matters here: grouping must come before the header so the counts come from the fresh
   * dataMap, and the collection swap comes last so the parent tag later renders only the selected
   * rows.
   */
  public void printTable (JspWriter out) throws JspException {
    try {
      SummaryTableTag summaryTag = (SummaryTableTag) tag;
      boolean isSummary = summaryTag.isChildOfTableTag();
      if (isSummary) {

        Map filterMap = new HashMap();
        collection = ((SummaryTableTag)tag).getCollection();
        // An empty or null collection with a message set prints only that message and returns, so
        // no header is written.
        if((collection == null || collection.size()==0) && nullOrEmptyString != null){
          out.println(nullOrEmptyString);
          return;
        }
        // With no message, a null collection becomes an empty list and the grouping loop runs zero
        // times.
        if (collection == null) {
          collection = new ArrayList();
        }
        SimpleTableColumn[] cols = (SimpleTableColumn[])((SummaryTableTag)tag).getTableCols().toArray(new SimpleTableColumn[]{});
        int count = 0;
        int sortColumnIndex = getSortColumnIndex();
        // A result of -1 skips grouping, so a dataMap supplied through the tag is kept as given.
        int filterColumnIndex = getFilterColumnIndex (((SummaryTableTag)tag).getTableCols());
		if( filterColumnIndex != -1 ){
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
			  Object row = iterator.next();
			  Object filterValue = null;
			  ColumnValueComponents[] oneRow = new ColumnValueComponents[cols.length];
			  for (int j = 0; j < cols.length; j++){
				// The sorted column is flagged by passing sortColumnIndex == j, and the filter
				// value is the filter cell's actual value resolved against the request.
				oneRow[j] = cols[j].getColumnValueComponents(row, count, (sortColumnIndex == j));
	            if (filterColumnIndex == j){
	               filterValue = oneRow [j].getActualValue(getRequest ());
	               // Rows with no value are filed under Unknown; for example severities Major,
	               // null, Major give {Major: [r1, r3], Unknown: [r2]}.
	               if ( filterValue == null ) {
	            	   filterValue = SeverityTypes.Unknown.toString();
	               }
	            }
			  }
			  if (!filterMap.containsKey (filterValue)) {
			    filterMap.put (filterValue, new ArrayList ());
			  }
			  ArrayList rowList = (ArrayList) filterMap.get (filterValue);
			  rowList.add (row);
			  filterMap.put (filterValue, rowList);
			}
			// This replaces any dataMap supplied through the tag.
			setDataMap (filterMap);
		}
      }

      // Keeps the lookups below from failing on a null map.
      if (dataMap == null ) {
        dataMap = new HashMap ();
      }

      StringBuffer buffer = new StringBuffer ();
      String html = tag.loadHtmlProperties (SUMMARY_TABLE_START);
      // The colspan comes from SummaryTableTag.getColumnCount, which is always "20".
      html = OamBaseTag.insertValue (html, ATTR_COLSPAN, ((SummaryTableTag)tag).getColumnCount ());
      buffer.append (html);
      buffer.append (getSummaryTableColumnsHtml ());
      buffer.append (tag.loadHtmlProperties (SUMMARY_TABLE_END));
      out.println (buffer.toString ());

      String filterBy = getFilterBy ();
      if ( filterBy != null && filterBy.trim ().length () > 0 ) {
        // A filterby value that matches no group yields an empty list, so the table below shows no
        // rows; a blank or absent filterby leaves the collection untouched.
        ArrayList rows = (ArrayList) dataMap.get (filterBy);
        if ( rows == null ) {
          rows = new ArrayList ();
        }
        ((SummaryTableTag)tag).setCollection (rows);
      }
    }
    catch (Exception ioe) {
      // Every failure, including a failed cast of a dataMap value, is wrapped as a JspException.
      throw new JspException (ioe);
    }
  }

  /**
   * Reads filterby from the outer request first, so a parameter on the enclosing page wins, and
   * falls back to the scoped request.
   */
  private String getFilterBy () {
    String filterBy = null;
    HttpServletRequest request = ScopedServletUtils.getOuterRequest (getRequest ());
    filterBy = request.getParameter ("filterby");
    if ( filterBy == null ) {
      filterBy = getRequest ().getParameter ("filterby");
    }
    return filterBy;
  }

  /**
   * Each key picks its snippet and label; the Unknown and Overloaded checks compare the trimmed
   * key, the others the key as it is.
   */
  private String getSummaryTableColumnsHtml () throws IOException {
    StringBuffer buffer = new StringBuffer ();
    if (filterTypes != null) {
      for (Iterator itr = filterTypes.keySet ().iterator(); itr.hasNext ();) {
        String html = "";
        String filterType = itr.next ().toString ();
        if (SeverityTypes.Unknown.toString().equalsIgnoreCase(filterType.trim())) {
          html = tag.loadHtmlProperties (UNKNOWN_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_UNKNOWN_LABEL.get(tag.getRequest()));
        } else if(SeverityTypes.Overloaded.toString().equalsIgnoreCase(filterType.trim())){
          html = tag.loadHtmlProperties(OVERLOADED_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_OVERLOADED_LABEL.get(tag.getRequest()));
        }
        else if (SeverityTypes.Fatal.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (FATAL_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_FATAL_LABEL.get(tag.getRequest()));
        } else if (SeverityTypes.Critical.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (CRITICAL_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_CRITICAL_LABEL.get(tag.getRequest()));
        } else if (SeverityTypes.Major.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (MAJOR_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_MAJOR_LABEL.get(tag.getRequest()));
        } else if (SeverityTypes.Minor.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (MINOR_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_MINOR_LABEL.get(tag.getRequest()));
        } else if (SeverityTypes.Warning.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (WARNING_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_WARNING_LABEL.get(tag.getRequest()));
        } else if (SeverityTypes.Normal.toString().equalsIgnoreCase(filterType)) {
          html = tag.loadHtmlProperties (NORMAL_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                  DashboardText.SEVERITY_NORMAL_LABEL.get(tag.getRequest()));
        } else if ( SeverityTypes.OK.toString().equalsIgnoreCase (filterType)) {
          html = tag.loadHtmlProperties (NORMAL_TYPE);
          html = OamBaseTag.insertValue (html, ATTR_TEXT,
                 DashboardText.SEVERITY_OK_LABEL.get(tag.getRequest()));
        } else {
          // A key matching no severity uses the generic snippet; with no SingleColumn entry, its
          // text is the key itself and it has no image or style.
          html = tag.loadHtmlProperties (GENERIC_TYPE);
          String style = "";
          String image = "";
          String text = filterType;
          if ( filterTypes.get (filterType) != null) {
              SingleColumn col = (SingleColumn)filterTypes.get (filterType);
              style = col.getStyle ();
              image = col.getIcon ();
              text = col.getText ();
          }
          html = OamBaseTag.insertValue (html, ATTR_IMAGE, image);
          html = OamBaseTag.insertValue (html, ATTR_STYLE, style);
          html = OamBaseTag.insertValue (html, ATTR_TEXT, 
        		  WLIConsoleUtils.getI18nStringForSeverityType(tag.getRequest(), text));
        }
        int size = 0;
        // The count is a list's size or an Integer's value; a missing entry or any other type
        // counts as 0.
        if (dataMap != null && dataMap.get (filterType) != null) {
          Object obj = dataMap.get (filterType);
          if ( obj instanceof List) {
            size = ((List)obj).size ();
          } else if ( obj instanceof Integer ) {
            size = ((Integer)obj).intValue ();
          }
        }

        // A zero count is never a link.
        if (size > 0) {
          if (isLinkEnabled(tag.getRequest())){
            // Example: key "Major" with 3 rows gives a link whose text is 3 and whose target is
            // pageurl with filterby set to Major.
            html = OamBaseTag.insertValue (html, ATTR_VALUE,
                  getHrefHtml (Utils.replaceParameter (pageurl, "filterby", filterType), size));
          }else{
            html = OamBaseTag.insertValue (html, ATTR_VALUE, size);
          }
        } else {
          html = OamBaseTag.insertValue (html, ATTR_VALUE, size);
        }

        // Only the last cell gets the last-column style; replaceFirst reads the COL_STYLE snippet
        // as a regular expression.
        if (!itr.hasNext()) {
          html = html.replaceFirst (tag.loadHtmlProperties (COL_STYLE),
                  tag.loadHtmlProperties (LAST_COL_STYLE));

        }
        buffer.append (html);
      }
    }
    return buffer.toString ();
  }

  public void setPageURL(String url) {
    this.pageurl=url;
  }


  /**
   * Example: url "p?filterby=Major" and size 3 give <a href="p?filterby=Major">3</a>.
   */
  private String getHrefHtml (String url, int size) {
    return new String ("<a href=\"" + url + "\">" + size + "</a>");
  }

  /**
   * Links show when no command is set or the command is enabled for this request.
   */
  protected boolean isLinkEnabled(HttpServletRequest req){
    return this.commandId == null || this.commandId.isCommandEnabled(req);
  }


  /**
   * Display settings for a generic cell; getIcon and getStyle return ready HTML fragments rather
   * than the raw values.
   */
  public static class SingleColumn {
    String icon;
    String text;
    String style;

    public SingleColumn () {
    }

    public SingleColumn (String  icon, String text, String style) {
      this.icon = icon;
      this.text = text;
      this.style = style;
    }

    public String getText () {
      return text;
    }

    public void setText (String text) {
      this.text = text;
    }

    public String getIcon () {
      // Example: icon "a.gif" gives <img src="a.gif">&nbsp.
      return icon != null ? "<img src=\"" + icon + "\">&nbsp" : "";
    }

    public void setIcon (String icon) {
      this.icon = icon;
    }

    public String getStyle () {
      // Example: style "bold" gives class="bold"; a null style gives an empty string.
      return style != null ? "class=\"" + style + "\"" : "";
    }

    public void setStyle (String style) {
      this.style = style;
    }
  }
}

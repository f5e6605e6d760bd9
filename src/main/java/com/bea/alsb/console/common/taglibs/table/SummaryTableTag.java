/*
 * A JSP tag that draws the severity summary for an enclosing SimpleTableTag. doStartTag finds that
 * parent and binds the SummaryTable, and doEndTag prints it. The column and collection accessors
 * forward to the parent, so they only work once a parent has been found. The setters forward page
 * attributes straight to the table.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.CommandId;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class SummaryTableTag extends SimpleTableTag {
  public static final long serialVersionUID = 1L;

  /**
   * release swaps in a new table, so a reused tag instance does not keep the last page's filter
   * types, data or URL.
   */
  private SummaryTable table = new SummaryTable ();
  private SimpleTableTag parentTag = null;
  
  public void setFilterTypes (Map filterTypes) {
    table.setFilterTypes (filterTypes);
  }

  public void setDataMap (Map dataMap) {
    table.setDataMap (dataMap);
  }
  public void setURL(String url) {
    table.setPageURL(url);
  }

   public void setCommandId(CommandId commandId){
     table.setCommandId(commandId);
   }

  public int doStartTag () throws JspException {
    // findAncestorWithClass returns null when there is no enclosing table tag, and then the table
    // skips grouping.
    parentTag = (SimpleTableTag)findAncestorWithClass(this, SimpleTableTag.class);
    if (!(parentTag instanceof SimpleTableTag)){
      parentTag = null;
    }
    // Binding here lets printTable reach this tag's request and parent.
    table.setTag (this);
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException { 
    if (parentTag != null && parentTag.isSummary()){
      table.printTable(pageContext.getOut());
    }else{
      table.printTable(pageContext.getOut());
    }
    return EVAL_PAGE;
  }

  public void release() {
    table = new SummaryTable();
  }
  // Gives access to the collection data and the column list of the parent tag.
  public List getTableCols() {
    return parentTag.getTableCols();
  }
  public Collection getCollection() {
    return parentTag.getCollection();
  }
  public void setCollection(Collection c) {
    parentTag.setCollection(c);
  }

  /**
   * printTable groups rows only when this is true.
   */
  public boolean isChildOfTableTag(){
    return parentTag != null;
  }
  /**
   * A fixed value that fills the header's COLSPAN placeholder.
   */
  public String getColumnCount() {
    return "20";
  }
}

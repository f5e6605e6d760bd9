/*
 * JSP tag that owns a MultipleItemColumnTable and forwards its table attributes to it. Nested
 * MultipleItemColumnTag children add their columns through registerColumn(MultipleItemColumn)
 * during their own start tags. doEndTag then hands this tag to the table and prints it to the page
 * writer. release swaps in a new table, so a reused tag instance starts from default settings.
 */
package com.bea.alsb.console.common.taglibs.table;

import java.util.Collection;

import javax.servlet.jsp.JspException;

public class MultipleItemColumnTableTag extends SimpleTableTag {

	MultipleItemColumnTable mtable = new MultipleItemColumnTable();
		
	protected boolean useImageCompactTLayout = false;
	
	public void setImageCompactLayout(boolean layout) {
		useImageCompactTLayout = layout;
	}
	
	
	@Override
	public void setCollection(Collection collection) {
		mtable.setCollection(collection);
	}

	@Override
	public void setArray(Object array) {
		// The array must be an object array; a primitive array fails this cast with
		// ClassCastException.
		mtable.setArray((Object[])array);
	}
	
	@Override
	public void setNullOrEmptyString(String nullOrEmptyString) {
		mtable.setNullOrEmptyString(nullOrEmptyString);
	}
	
	/**
	 * Columns registered here go to mtable and are the ones printTable renders.
	 */
	public void registerColumn(MultipleItemColumn col) {
		mtable.registerColumn(col);
	}
	
	@Override
	public void setMaxRows(int maxRows) {
		mtable.setMaxRows(maxRows);
	}
	
	@Override
	public void setId(String id) {
		mtable.setId(id);
	}
	
	@Override
	public void setWidth(String width) {
		mtable.setWidth(width);
	}
	
	@Override
	public void setWrap(String wrap) {
		mtable.setWrap(wrap);
	}
	
	@Override
	public void setTableStyle(String tableStyle) {
		mtable.setTableStyle(tableStyle);
	}
	
	@Override
	public void setHeaderStyle(String headerStyle) {
		mtable.setHeaderStyle(headerStyle);
	}
	
	@Override
	public void setRowStyle(String rowStyle) {
		mtable.setRowStyle(rowStyle);
	}
	
	public void setColumnStyle(String style) {
		mtable.setColumnStyle(style);
	}
	
	public void setHeaderBanner(String banner) {
		mtable.setHeaderBanner(banner);
	}
	
	public void setNullOrEmptyText(Object text) {
		mtable.setNullOrEmptyText(text);
	}

	
    public void setNumberOfCols(int ncols) {
    	mtable.setNumberOfCols(ncols);
    }
    
    public void setNumberOfItemsPerCol(int nitems) {
    	mtable.setNumberOfItemsPerCol(nitems);
    }

	@Override
	public int doStartTag() throws JspException {		
		return super.doStartTag();
	}

	@Override
	public int doEndTag() throws JspException {
		// The tag has to be set first, because printTable loads fragments, the context path and
		// the request through it.
		mtable.setTag(this);
		mtable.printTable(getPageContext().getOut());
		return EVAL_PAGE;
	}

	@Override
	public void release() {
	    mtable = new MultipleItemColumnTable();
	}

	/**
	 * SimpleTableColumn registrations, such as those from a plain SimpleColumnTag, go to the
	 * superclass table, not to mtable.
	 */
	@Override
	public void registerColumn(SimpleTableColumn col) {
	    super.registerColumn(col);
	}
}

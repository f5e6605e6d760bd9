/*
 * JSP tag for one column inside a MultipleItemColumnTableTag. Its overridden and added setters
 * configure its own MultipleItemColumn instead of the superclass column. doStartTag attaches the
 * tag to that column and registers the column with the nearest enclosing table tag.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.ColumnItemAttribute;

import javax.servlet.jsp.JspException;

public class MultipleItemColumnTag extends SimpleColumnTag {

    MultipleItemColumn column = new MultipleItemColumn();

    public MultipleItemColumnTag() {
    }

	@Override
    public void setSize(int size) {
		column.setSize(size);
    }

	@Override
    public void setWidth(String width) {
		column.setWidth(width);
    }

	@Override
    public void setAlign(String align) {
		column.setAlign(align);
    }

	@Override
    public void setValign(String valign) {
		column.setValign(valign);
    }
	
	public void setNumItems(int items) {
		column.setNumItems(items);
	}
	
	public void setColumnHTMLProperty(String property) {
		column.setColumnHTMLProperty(property);
	}
	
	/**
	 * Returns a new column tied to this tag, not the column that doStartTag registers.
	 */
	public MultipleItemColumn createTableColumn() {
		MultipleItemColumn mcol = new MultipleItemColumn();
		mcol.setTag(this);
		return mcol;
	}
	
	public void addColumnItem(int index, ColumnItemAttribute item) {
		column.addColumnItem(index, item);
	}
	
	public void setSkipParentCollection(boolean shouldSkip) {
		column.setSkipParentCollection(shouldSkip);
	}
	
	public void setNoDataMessage(String message) {
		column.setNoDataMessage(message);
	}
	
	@Override
	public int doStartTag() throws JspException {
        // The tag must be nested inside a MultipleItemColumnTableTag; otherwise rendering stops
        // with a JspException.
        MultipleItemColumnTableTag parent = (MultipleItemColumnTableTag) findAncestorWithClass(this, MultipleItemColumnTableTag.class);
        if (parent == null) {
            throw new JspException(getClass() + " could not find an ancestor tag " + MultipleItemColumnTableTag.class);
        }
        column.setTag(this);
        // Because column is declared as MultipleItemColumn, this call resolves to the overload
        // that adds it to the multi-item table.
        parent.registerColumn(column);
        return EVAL_PAGE;
    }

    @Override
    public void release() {
    	// A new column after release keeps a pooled tag from carrying over earlier attributes or
    	// items.
    	column = new MultipleItemColumn();
    }
}

/*
 * A JSP tag handler that keeps no rendering logic of its own. Every attribute setter and getter
 * forwards to one private Table, which holds the rows, columns and display options. The container
 * calls doStartTag to bind the tag to the table and evaluate the body, where nested column tags
 * add columns through registerColumn. doEndTag then has the table write the finished markup to the
 * page. release swaps in a new Table so a reused handler starts empty.
 */
package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.preferences.TablePreferences;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ObjectPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * Provides access to an existing collection or array of objects, given their
 * properties (getters).
 */
public class SimpleTableTag extends OamBaseTag {
    public static final long serialVersionUID = 1L;
    // the actual table iomplementation is delegated to the Table class
    private Table table = new Table();

    // ------------------------------------------------------------
    // BEAN SETTERS
    // ------------------------------------------------------------
    public void setCollection(Collection collection) {
        table.setCollection(collection);
    }

    public Collection getCollection() {
        return table.getCollection();
    }

    public void setArray(Object array) {
        // The value is cast to Object[] here, so a primitive array or a non-array value fails with
        // ClassCastException when the attribute is set, not when the table prints.
        table.setArray((Object[]) array);
    }

    public void setNullOrEmptyString(String nullOrEmptyString) {
        table.setNullOrEmptyString(nullOrEmptyString);
    }

    /**
     * Columns reach the table only through this method, so they have to be added while the body is
     * evaluated, before doEndTag prints the table.
     */
    public void registerColumn(SimpleTableColumn column) {
        table.registerColumn(column);
    }

    public void setMaxRows(int maxRows) {
        table.setMaxRows(maxRows);
    }

    public void setId(String id) {
        table.setId(id);
    }

    public void setIsCompact(boolean isCompact) {
        table.setIsCompact(isCompact);
    }

    public void setWidth(String width) {
        table.setWidth(width);
    }

    public void setWrap(String wrap) {
        table.setWrap(wrap);
    }

    public void setTableStyle(String tableStyle) {
        table.setTableStyle(tableStyle);
    }

    public void setHeaderStyle(String headerStyle) {
        table.setHeaderStyle(headerStyle);
    }

    public void setRowStyle(String rowStyle) {
        table.setRowStyle(rowStyle);
    }

    public void setSortLink(CommandId id) {
        table.setSortLink(id);
    }


    public void setToSubmitForm (boolean toSubmitForm) {
        table.setToSubmitForm(toSubmitForm);
    }

    public void setFormName (String formName) {
        table.setFormName(formName);
    }

    public void setNoPagination(boolean noPagination) {
        table.setNoPagination(noPagination);
    }

    public void setDefaultSortColumnNo(String defaultSortColumnNo) {
        table.setDefaultSortColumnNo(defaultSortColumnNo);
    }

    public void setMatchingColumnId(int matchingColumnId) {
        table.setMatchingColumnId(matchingColumnId);
    }

    public void setSummaryTitle(Object summaryTitle) {
        table.setSummaryTitle(summaryTitle);
    }

    public void setOnRowMouseOver(String onRowMouseOver) {
        table.setOnRowMouseOver(onRowMouseOver);
    }

    public void setOnRowMouseOut(String onRowMouseOut) {
        table.setOnRowMouseOut(onRowMouseOut);
    }

    public void setPreferences(boolean preferences) {
        table.setPreferences(preferences);
    }

    public boolean isPreferences() {
        return table.isPreferences();
    }

    public boolean showPreferences() {
        return table.showPreferences();
    }

    public Collection<ObjectPair> getColumnsName() {
        return table.getColumnsName();
    }

    public List<ObjectPair> getSelectedColumnsName() {
        return table.getSelectedColumnsName();
    }

    public ArrayList<String> getRequiredColumnsNames() {
        return table.getRequiredColumnsNames();
    }

    public TablePreferences getTablePreferences() {
        return table.getTablePreferences();
    }

    public void setSummary(boolean summary) {
        table.setSummary(summary);
    }

    public boolean isSummary() {
        return table.isSummary();
    }


    public List getTableCols() {
        return table.getTableCols();
    }


    public String getColumnCount() {
        return table.getColumnCount();
    }

    public String getId() {
        return table.getId();
    }

    /**
     * The id is read from the table at call time, so setId must already have run or the customizer
     * id is built from whatever id the table holds then.
     */
    public String getCustomizerId () {
        return table.getCustomizerId(table.getId());
    }

    public void setCustomizerTooltip(String tooltip) {
        table.setCustomizerTooltip(tooltip);
    }

    public void setCustomizerContainerHtml(String customizerContainerHtml) {
        table.setCustomizerContainerHtml(customizerContainerHtml);
    }

    public void setOddRowBGColor(String oddRowBGColor) {
        table.setOddRowBGColor(oddRowBGColor);
    }

    // ------------------------------------------------------------
    // TAG IMPLEMENTATION METHODS
    // - These are invoked by the container, we refer to the delegate Table
    // for real implementation
    // ------------------------------------------------------------
    public int doStartTag() throws JspException {
        // The tag must be registered for its nested column tags to register
        // themselves
        table.setTag(this);

        // EVAL_BODY_INCLUDE runs the body straight into the page without buffering, which lets the
        // nested column tags execute and register before doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try {
            // Binding the tag again just before printing means output does not depend on
            // doStartTag having run against this same Table instance.
            table.setTag(this);
            // Markup goes to the page's current writer, so it appears where the closing tag sits
            // in the page.
            table.printTable(this.pageContext.getOut());

            return EVAL_PAGE;
        } catch (Exception e) {
            // Any failure during printing, whether I/O or a reflective call on a row, surfaces as
            // a JspException wrapping the cause.
            throw new JspException(e);
        }
    }

    /**
     * Dropping the old Table discards its collection, columns and options, so nothing leaks into
     * the next use of this handler.
     */
    public void release()  {
        // reset the table
        this.table = new Table();
    }

}

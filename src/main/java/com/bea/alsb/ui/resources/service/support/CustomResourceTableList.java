/*
 * Builds a table's columns and cell editors from a DynamicTableObject, with one column for each
 * header plus a final action column. It also supplies a cell modifier that edits
 * TransportSpecificTableItem rows by matching the property against the header names. The
 * constructor builds the names first, because the column count, the column texts and the editor
 * count all come from them. Editing a data column writes the text into the row at the same index,
 * while activating the action column removes the row.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.presentation.DynamicTableObject;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.presentation.UIObject;
import com.bea.alsb.ui.resources.common.custom.TransportSpecificTableItem;
import com.bea.alsb.ui.viewer.table.TableList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;

public class CustomResourceTableList extends TableList {
    private TableViewer viewer;
    private TableColumn[] columnList;
    private String[] columnNameList;
    private CellEditor[] columnEditorList;
    private DynamicTableObject tableObject;

    private CustomResourceTableList() {
    }

    public CustomResourceTableList(TableViewer viewer,
            DynamicTableObject tableObject) {
        this.viewer = viewer;
        this.tableObject = tableObject;
        createColumnNames();
        createColumns();
        createCellEditors();
    }

    public CellEditor[] getCellEditors() {
        return columnEditorList;
    }

    public String[] getColumnNames() {
        return columnNameList;
    }

    public TableColumn[] getColumns() {
        return columnList;
    }

    private void createColumnNames() {
        // One extra slot holds the action header; for example, headers {A, B} give names {A, B,
        // action}.
        columnNameList = new String[tableObject.getHeaders().length + 1];
        System.arraycopy(tableObject.getHeaders(), 0, columnNameList, 0,
                tableObject.getHeaders().length);

        columnNameList[tableObject.getHeaders().length] = ServiceText.DYN_TABLE_HEADER_ACTION.toString();
    }

    private void createColumns() {
        columnList = new TableColumn[columnNameList.length];

        int numberOfColumns = tableObject.getHeaders().length;
        for (int i = 0; i < numberOfColumns; i++) {
            columnList[i] = new TableColumn(viewer.getTable(), SWT.LEFT);
            columnList[i].setText(columnNameList[i]);

            // Assumes getObjects has at least as many entries as getHeaders, matched by index.
            UIObject columnObject = tableObject.getObjects()[i];

            int width = 60;
            // text box columns take their width from the object size
            if (columnObject.getType() == 0) {
                width = ((ITextBoxObject) tableObject.getObjects()[i]).getSize();
            }

            columnList[i].setWidth(width);
        }

        // The action column sits at index numberOfColumns, one past the last data column, with a
        // fixed width of 60.
        columnList[numberOfColumns] = new TableColumn(viewer.getTable(), SWT.LEFT);
        columnList[numberOfColumns].setText(columnNameList[numberOfColumns]);
        columnList[numberOfColumns].setWidth(60);
    }

    private void createCellEditors() {
        // Column Editors
        columnEditorList = new CellEditor[columnList.length];

        int lastEditableColumn = tableObject.getHeaders().length;

        for (int i = 0; i < lastEditableColumn; i++) {
            columnEditorList[i] = new TextCellEditor(viewer.getTable());
        }

        // The action column's editor is read-only, so nothing can be typed into its cell.
        columnEditorList[lastEditableColumn] = new TextCellEditor(viewer.getTable(), SWT.READ_ONLY);
    }

    public ICellModifier getCellModifier() {
        return new ICellModifier() {
            public boolean canModify(Object element, String property) {
                return true;
            }

            public Object getValue(Object element, String property) {
                Object result = null;

                TransportSpecificTableItem item = (TransportSpecificTableItem) element;

                // Reading the action column's value removes the row and returns null.
                if (property.equals(columnNameList[tableObject.getHeaders().length])) {  // remove
                    remove(item);
                } else {                                                                 // everything else
                    // Returns at the first header that equals the property; a property matching no
                    // header returns null.
                    for (int i = 0; i < columnNameList.length; i++) {
                        if (property.equals(columnNameList[i])) {
                            result = item.getValue(i);
                            return result;
                        } 
                    }
                }

                return result;
            }

            public void modify(Object element, String property, Object value) {
                if (element instanceof Item)
                    element = ((Item) element).getData();

                TransportSpecificTableItem item = (TransportSpecificTableItem) element;

                if (property.equals(columnNameList[tableObject.getHeaders().length])) {
                    remove(item);                    
                } else {
                    // Unlike getValue, this loop does not stop at a match, so if two headers have
                    // the same text, both cells get the value. Each match also updates the row,
                    // and any text, even empty, is written without comparing it to the old value.
                    for (int i = 0; i < columnNameList.length; i++) {
                        if (property.equals(columnNameList[i])) {
                            item.setValue(i, value.toString());
                            update(item);
                        }
                    }
                }
            }
        };
    }
}

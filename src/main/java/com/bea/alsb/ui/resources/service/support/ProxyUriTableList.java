/*
 * Builds the columns and cell editors for an editable table of unique header names, and supplies
 * the cell modifier that edits or removes rows. The constructor fills the static column arrays.
 * The modifier matches each viewer property against the static column names, so the viewer's
 * column properties must be these same strings.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.common.celleditor.AlsbEmptyCellEditor;
import com.bea.alsb.ui.viewer.table.TableList;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ProxyUriTableList extends TableList 
{

    /* all the columns are static */
    private static TableColumn[] columnList;

    /**
     * Created once per class load and shared by all instances; cell properties are compared
     * against these strings.
     */
    private static String[] columnNameList;

    /**
     * Static like the column array, so each new instance replaces the editors that earlier
     * instances return.
     */
    private static CellEditor[] columnEditorList;

    Table table;

    @SuppressWarnings("unused")
    private ProxyUriTableList() {
    }

    /**
     * Names must exist before the columns are built, because createColumns reads columnNameList to
     * set each column's text.
     */
    public ProxyUriTableList(Table table) 
    {
        this.table = table;
        createColumnNames();
        createColumns();
        createCellEditors();
    }

    public TableColumn[] getColumns() {
        return columnList;
    }

    public String[] getColumnNames() {
        return columnNameList;
    }

    public CellEditor[] getCellEditors() {
        return columnEditorList;
    }

    private void createColumnNames() {
        // The null check fills the names only on the first construction; later instances reuse the
        // same array.
        if (columnNameList == null) {
            columnNameList = new String[2];
            columnNameList[0] = ServiceText.HEADER.toString();
            columnNameList[1] = ServiceText.HEADER_ACTION.toString();
        }
    }

    /**
     * Unlike the names, the columns are rebuilt for each table, which replaces the shared array
     * with columns belonging to this instance's table.
     */
    private void createColumns() {
        columnList = new TableColumn[2];
        columnList[0] = new TableColumn(table, SWT.LEFT);
        columnList[1] = new TableColumn(table, SWT.LEFT);
        columnList[0].setText(columnNameList[0]);
        // The header column is 200 pixels wide and the action column 60, enough for the trash
        // icon.
        columnList[0].setWidth(200);
        columnList[1].setText(columnNameList[1]);
        columnList[1].setWidth(60);
    }

    private void createCellEditors() {
        columnEditorList = new CellEditor[2];
        // The text editor for headers is capped at 255 characters through its underlying SWT Text
        // control.
        columnEditorList[0] = new TextCellEditor(table);
        ((Text)columnEditorList[0].getControl()).setTextLimit(255);
        // The action column gets an empty editor, because activating that cell removes the row
        // rather than editing it.
        columnEditorList[1] = new AlsbEmptyCellEditor(table);
    }

    public ICellModifier getCellModifier() {
        return new ICellModifier() {
            public boolean canModify(Object element, String property) 
            {
                // Every cell is editable, so clicking the action column reaches getValue and
                // removes the row.
                return true;
            }

            public Object getValue(Object element, String property) {
                Object retval = null;
                ProxyUriTableItem item = (ProxyUriTableItem) element;
                // For the header column, the current header is returned to seed the text editor.
                if (property.equals(columnNameList[0])) {
                    return item.getHeader();
                } else if (property.equals(columnNameList[1])) {
                    // Asking for the action column's value removes the item through the inherited
                    // remove and then returns null.
                    remove(item);
                }
                return retval;
            }

            public void modify(Object element, String property, Object value) {
                // The viewer may pass the SWT Item rather than the model, so the item is unwrapped
                // to its data before the cast.
                if (element instanceof Item) {
                    Item item = (Item) element;
                    element = item.getData();
                }
                ProxyUriTableItem tableItem = (ProxyUriTableItem) element;
                
                if (property.equals(columnNameList[0])) {
                    String oldHeader = tableItem.getHeader();
                    String newHeader = value.toString();
                    // A change is applied only when the new text differs and is non-empty;
                    // clearing a header leaves the old value in place.
                    if (!oldHeader.equals(newHeader) && newHeader.length() > 0) {
                    	Set set = new HashSet();
                    	// The set collects every current header, including the row being edited.
                    	// For example, with headers {"A","B"}, renaming "A" to "B" fails the add
                    	// and is ignored, while renaming it to "C" succeeds.
                    	for (ProxyUriTableItem item:(Vector<ProxyUriTableItem>)(Vector)getList()) {
                    		set.add(item.getHeader());
                    	}
                    	if (set.add(newHeader)) {
                    		tableItem.setHeader(newHeader);
                            // update refreshes the row so the table shows the new header.
                            update(tableItem);
                    	} else {
                    		return;
                    	}
                    }
                } else if (property.equals(columnNameList[1])) {
                    // A modify call on the action column removes the row, the same as getValue
                    // does.
                    remove(tableItem);
                }
            }
        };
    }

}

/*
 * Sets up a three-column table (property name, property selector, options) on a viewer's table and
 * supplies the cell modifier that edits CustomAuthPropertiesTableItem rows. The header strings
 * also serve as the viewer's column properties, which is how the modifier tells the columns apart.
 * The constructor fills the names before building the columns and editors that read them. The
 * first two columns use text editors, while activating the options cell removes its row, because
 * getValue for that column calls remove.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.common.celleditor.AlsbEmptyCellEditor;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.viewer.table.TableList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;

public class CustomAuthPropertiesTableList extends TableList {
    TableViewer viewer;
    /**
     * These three arrays are static and shared by all instances. Each new instance replaces the
     * columns and editors with ones bound to its own viewer's table, while the names are built
     * only once.
     */
    private static TableColumn[] columnList;
    private static String[] columnNameList;
    private static CellEditor[] columnEditorList;

    private CustomAuthPropertiesTableList() {
    }

    public CustomAuthPropertiesTableList(TableViewer viewer) {
        super();
        this.viewer = viewer;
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
        if (columnNameList == null) {
            columnNameList = new String[] {
                    ServiceText.SEC_PROPERTY_NAME.toString(),
                    ServiceText.SEC_PROPERTY_SELECTOR.toString(),
                    EditorMessages.OPTIONS };
        }
    }

    private void createColumns() {
        columnList = new TableColumn[3];
        columnList[0] = new TableColumn(viewer.getTable(), SWT.LEFT);
        columnList[1] = new TableColumn(viewer.getTable(), SWT.LEFT);
        columnList[2] = new TableColumn(viewer.getTable(), SWT.LEFT);
        // column[0]
        columnList[0].setText(columnNameList[0]);
        columnList[0].setWidth(150);
        // column[1]
        columnList[1].setText(columnNameList[1]);
        columnList[1].setWidth(150);
        // column[2]
        columnList[2].setText(columnNameList[2]);
        columnList[2].setWidth(60);
    }

    private void createCellEditors() {
        // Column Editors
        columnEditorList = new CellEditor[3];
        columnEditorList[0] = new TextCellEditor(viewer.getTable());
        columnEditorList[1] = new TextCellEditor(viewer.getTable());
        // The options column gets an AlsbEmptyCellEditor instead of a text editor; deletion is
        // done by the modifier, not by any edited value.
        columnEditorList[2] = new AlsbEmptyCellEditor(viewer.getTable());
    }

    public ICellModifier getCellModifier() {
        return new ICellModifier() {
            // Every column reports as editable, the options column included; JFace asks for a
            // cell's value only when canModify is true, so the removal in getValue depends on
            // this.
            public boolean canModify(Object element, String property) {
                return true;
            }

            public Object getValue(Object element, String property) {
                Object result = null;
                CustomAuthPropertiesTableItem item = (CustomAuthPropertiesTableItem) element;
                if (property.equals(CustomAuthPropertiesTableList.columnNameList[0])) {
                    result = item.getProperty();
                } else if (property.equals(CustomAuthPropertiesTableList.columnNameList[1])) {
                    result = item.getValue();
                } else if (property.equals(CustomAuthPropertiesTableList.columnNameList[2])) {
                    // Asking for the options cell's value removes the row at once and returns
                    // null, which is how activating the trash cell deletes an entry.
                    CustomAuthPropertiesTableList.this.remove(item);
                }
                return result;
            }

            public void modify(Object element, String property, Object value) {
                if (element instanceof Item)
                    element = ((Item) element).getData();
                CustomAuthPropertiesTableItem item = (CustomAuthPropertiesTableItem) element;
                // A null value throws NullPointerException here, before any column is checked.
                String valueString = value.toString();
                if (property
                        .equals(CustomAuthPropertiesTableList.columnNameList[0])) {
                    // Empty text is refused, so a name can never be blanked, and an unchanged name
                    // skips the update; the row's current property must be non-null for this
                    // comparison.
                    if (valueString.length() > 0
                            && !item.getProperty().equals(valueString)) {
                        item.setProperty(valueString);
                        CustomAuthPropertiesTableList.this
                                .update(item);
                    }
                } else if (property
                        .equals(CustomAuthPropertiesTableList.columnNameList[1])) {
                    if (valueString.length() > 0
                            && !item.getValue().equals(valueString)) {
                        item.setValue(valueString);
                        CustomAuthPropertiesTableList.this
                                .update(item);
                    }
                } else if (property
                        .equals(CustomAuthPropertiesTableList.columnNameList[2])) {
                    // A modify call on the options column also removes the row.
                    CustomAuthPropertiesTableList.this.remove(item);
                }
            }
        };
    }
}

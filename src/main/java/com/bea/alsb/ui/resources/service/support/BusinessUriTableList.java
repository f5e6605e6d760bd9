/*
 * Builds the URI and weight columns and their cell editors on a given SWT table, and supplies the
 * cell modifier that writes edits back into BusinessUriTableItem rows. The constructor fills the
 * shared header array before createColumns and createCellEditors run, because the column texts and
 * the modifier's property checks both read it. The modifier finds the edited column by comparing
 * the property with those header strings. A changed row is updated in the viewer only after its
 * new value passes the checks; URI edits that are empty, unparsable or already in the list are
 * dropped, and so are weight edits that are not integers.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.model.UIHelper;
import com.bea.alsb.ui.viewer.table.TableList;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * The name array is static and loaded only once. Each instance builds and returns its own columns
 * and editors.
 */
public class BusinessUriTableList extends TableList {
    Table table;
    private TableColumn[] columnList;
    /**
     * Shared by all instances and filled only on the first constructor call; every instance's
     * columns and modifier use the headers from that first load.
     */
    private static String[] columnNameList;
    private CellEditor[] columnEditorList;

    private BusinessUriTableList() {}

    public BusinessUriTableList(Table table) {
        super();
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
        if (columnNameList == null) {
            columnNameList = UIHelper.getUriHeaders(true);
        }
    }

    private void createColumns() {
        // Create columns
        columnList = new TableColumn[2];

        // remove old columns if any
        for (TableColumn col : table.getColumns()) {
            col.dispose();
        }

        // create new columns
        columnList[0] = new TableColumn(table, SWT.LEFT);
        columnList[1] = new TableColumn(table, SWT.LEFT);

        // column[0]
        columnList[0].setText(columnNameList[0]);
        // Only the URI column gets a fixed width here; the weight column's width is set by
        // showWeightColumn.
        columnList[0].setWidth(200);
        // column[1]
        columnList[1].setText(columnNameList[1]);
        // weight column is hidden initially
        showWeightColumn(false);
    }

    private void createCellEditors() {
        // Column Editors
        columnEditorList = new CellEditor[2];
        // URI cells accept at most 255 characters.
        columnEditorList[0] = new TextCellEditor(table);
        ((Text) columnEditorList[0].getControl()).setTextLimit(255);
        // Weight cells accept at most 60 characters. Because of the digit-only check below, a
        // minus sign can never be typed, so weights entered here are non-negative. Digit strings
        // past 2147483647 still fail Integer.parseInt in modify and are ignored there.
        TextCellEditor editor = new TextCellEditor(table);
        ((Text) editor.getControl()).setTextLimit(60);
        ((Text) editor.getControl())
                .addVerifyListener(new VerifyListener() {
                    public void verifyText(VerifyEvent e) {
                        // Empty text, as from a deletion, passes. Typed or pasted text passes
                        // only if every character is a digit.
                        boolean doit = e.text.matches("[0-9]*");
                        e.doit = doit;
                    }
                });
        columnEditorList[1] = editor;
    }

    public void showWeightColumn(boolean flag) {
        // A width of 0 with resizing off hides the column; showing it again restores a width of 60
        // and lets the user resize it.
        int width = flag ? 60 : 0;
        // skip width settings if the column is already disposed
        if (columnList[1].isDisposed()) {
            return;
        }
        columnList[1].setWidth(width);
        columnList[1].setResizable(flag);
    }

    public ICellModifier getCellModifier() {
        return new ICellModifier() {
            // Both columns are always editable.
            public boolean canModify(Object element, String property) {
                return true;
            }

            public Object getValue(Object element, String property) {
                Object result = null;
                BusinessUriTableItem uriItem = (BusinessUriTableItem) element;

                // Properties are the header strings, so the viewer's column properties must come
                // from getColumnNames for these matches to work; an unknown property returns null.
                if (property.equals(BusinessUriTableList.columnNameList[0])) {
                    result = uriItem.getColumnText(0);
                } else if (property
                        .equals(BusinessUriTableList.columnNameList[1])) {
                    // The weight comes back as text because its cell uses a TextCellEditor.
                    result = Integer.toString(uriItem.getWeight());
                }

                return result;
            }

            public void modify(Object element, String property, Object value) {
                // The viewer may pass the SWT Item instead of the row; the Item's data holds the
                // BusinessUriTableItem.
                if (element instanceof Item)
                    element = ((Item) element).getData();

                BusinessUriTableItem uriItem = (BusinessUriTableItem) element;

                if (property.equals(BusinessUriTableList.columnNameList[0])) {
                    String oldValue = uriItem.getColumnText(0);
                    try {
                        // A null value throws at toString and an invalid URI throws
                        // URISyntaxException; both land in the catch below and leave the row
                        // unchanged.
                        URI newUri = new URI(value.toString());
                        if (!oldValue.equals(newUri)
                                && newUri.toString().length() > 0) {
                            // Collects the URI text of every row, the edited row included, so an
                            // edit is accepted only when the new text matches no row. For example,
                            // with rows a and b, changing a to b is rejected, re-entering a is
                            // rejected, and changing a to c is applied.
                            Set<String> uris = new HashSet<String>();
                            for (Object i : getList()) {
                                BusinessUriTableItem item = (BusinessUriTableItem) i;
                                uris.add(item.getColumnText(0));
                            }
                            if (uris.add(newUri.toString())) {
                                uriItem.setUri(newUri);
                                update(uriItem);
                            }
                        }
                    } catch (Exception ex) {
                        // ignore invalid input
                    }
                } else if (property
                        .equals(BusinessUriTableList.columnNameList[1])) {
                    int oldValue = uriItem.getWeight();
                    try {
                        // Text that is not a number, or is out of int range, throws
                        // NumberFormatException and leaves the weight as it was; the viewer is
                        // updated only when the number really changes.
                        int newValue = Integer.parseInt(value.toString());
                        if (oldValue != newValue) {
                            uriItem.setWeight(newValue);
                            update(uriItem);
                        }
                    } catch (Exception ex) {
                        // ignore invalid input
                    }
                }
            }
        };
    }
}

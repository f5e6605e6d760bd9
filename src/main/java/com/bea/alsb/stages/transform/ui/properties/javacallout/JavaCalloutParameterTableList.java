/*
 * Builds the two-column parameter table for the Java callout stage and the cell modifier that
 * edits it. Column headers come from the name array, and the same strings are the property keys
 * that canModify, getValue and modify compare against. Only the expression column is editable; an
 * edit writes the new text into the item's DataExprType and then calls update with the item. Names
 * are cached in a static field, while columns and editors are rebuilt on each construction into
 * static fields shared by all instances.
 */
package com.bea.alsb.stages.transform.ui.properties.javacallout;

import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.ui.viewer.table.TableList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Table List for Java Callout stage
 */
public class JavaCalloutParameterTableList extends TableList {
	TableViewer viewer;
	private static TableColumn[] columnList;
	private static String[] columnNameList;
	private static CellEditor[] columnEditorList;
	
	@SuppressWarnings("unused")
	private JavaCalloutParameterTableList() {}
	/**
	 * Constructor
	 * @param viewer
	 * 	TableViewer that this table list is associated with
	 */
	public JavaCalloutParameterTableList(TableViewer viewer) {
		this.viewer = viewer;
		// Order matters: createColumns reads columnNameList[0] and [1], which stay null until
		// createColumnNames has run.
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

	// Column Names
	private void createColumnNames() {
		// Built once from the message bundle and reused by every later instance.
		if (columnNameList == null) {
			columnNameList = new String[] {
			    TransformUiMessages.JavaCalloutParameterTableList_parameter_column_text,
					TransformUiMessages.JavaCalloutParameterTableList_expression_column_text };
		}
	}

	// Columns
	private void createColumns() {
		// Both columns are attached to the viewer's table at 150 pixels wide; each construction
		// replaces the array read by all instances.
		columnList = new TableColumn[2];
		columnList[0] = new TableColumn(viewer.getTable(), SWT.LEFT);
		columnList[1] = new TableColumn(viewer.getTable(), SWT.LEFT);
		columnList[0].setText(columnNameList[0]);
		columnList[0].setWidth(150);
		columnList[1].setText(columnNameList[1]);
		columnList[1].setWidth(150);
	}

	// CellEditors
	private void createCellEditors() {
		// Each editor's Text control is capped at 60 characters of input.
		columnEditorList = new CellEditor[2];
		columnEditorList[0] = new TextCellEditor(viewer.getTable());
		((Text) columnEditorList[0].getControl()).setTextLimit(60);
		columnEditorList[1] = new TextCellEditor(viewer.getTable());
		((Text) columnEditorList[1].getControl()).setTextLimit(60);
	}

	// CellModifier
	public ICellModifier getCellModifier() {
		return new ICellModifier() {
			public boolean canModify(Object element, String property) {
				// The property is a column header string; the parameter column is read-only, the
				// expression column editable, and unknown properties are not editable.
				if (property.equals(columnNameList[0]))
					return false;
				else if (property.equals(columnNameList[1]))
					return true;
				else
					return false;
			}

			public Object getValue(Object element, String property) {
				Object result = null;

				// The unchecked cast requires row elements to be JavaCalloutParameterTableItem; a
				// property matching neither column returns null.
				JavaCalloutParameterTableItem item = (JavaCalloutParameterTableItem) element;
				if (property.equals(columnNameList[0]))
					result = item.getType();
				else if (property.equals(columnNameList[1]))
					// The text editor edits the expression's XQuery text.
					result = item.getExpression().getXqueryText();

				return result;
			}

			public void modify(Object element, String property, Object value) {
				// The viewer may pass the SWT Item for the row instead of the row object, so its
				// data is unwrapped before the cast.
				if (element instanceof Item) {
					element = ((Item) element).getData();
				}
				JavaCalloutParameterTableItem item = (JavaCalloutParameterTableItem) element;
				if (property.equals(columnNameList[0])) {
					item.setType((value.toString()));
				} else if (property.equals(columnNameList[1])) {
					// The text editor hands back the expression's XQuery text.
					item.getExpression().setXqueryText(value.toString());
				}
				// Called after either branch, so the row is handed to update even when the
				// property matched no column.
				update(item);
			}
		};
	}
}

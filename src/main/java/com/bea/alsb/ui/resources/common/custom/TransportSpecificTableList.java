/*
 * Presents the rows of an IDynamicTableObject in a table viewer, with one column per header plus a
 * trailing action column whose cell adds or removes a row. The constructor fills column names,
 * then columns, then cell editors, and each step reads the array the previous one built. It then
 * hooks mouse listeners for tooltips and action clicks. The cell modifier lets only the first-row
 * item be edited, converting between combo positions and ObjectPair values, and each added or
 * removed row is mirrored into tableObject.getRows() as string values.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.presentation.IDynamicTableObject;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.Option;
import com.bea.alsb.presentation.UIObject;
import com.bea.alsb.ui.viewer.table.TableList;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TransportSpecificTableList extends TableList {

	private TableViewer viewer;
	private TableColumn[] columnList; 
	private String[] columnNameList;
	private CellEditor[] columnEditorList;
	private IDynamicTableObject tableObject;
	
	private TransportSpecificTableList() {
		
	}
	
	public TransportSpecificTableList(final TableViewer viewer, IDynamicTableObject tableObject) {
		this.viewer = viewer;
		this.tableObject = tableObject;
		createColumnNames();
		createColumns();
		createCellEditors();
		
		// The tooltip follows the cell under the pointer. On the first-row item, the action column
		// and the data columns each show a fixed message. On other rows, the action column shows
		// another fixed message and data cells show their own text. The tooltip is cleared when no
		// item or cell is hit.
		viewer.getTable().addListener(SWT.MouseMove, new Listener() {
			
			public void handleEvent(Event event) {
				Point p = new Point(event.x, event.y);
				TableItem item = viewer.getTable().getItem(p); 
				
				if (item == null) {
					viewer.getTable().setToolTipText(null);
					return;
				}
				
				boolean mouseOverColumn = false;
				Object itemData = item.getData(); 
				
				// Cell bounds are tested in column order, so i becomes the column under the
				// pointer, and length - 1 is the action column.
				for (int i = 0, length = columnList.length; i < length; i++) {
					if (item.getBounds(i).contains(p)) {
						if (i == length - 1) {
							if (itemData instanceof TransportSpecificTableItemFirstRow) {
								viewer.getTable().setToolTipText(Messages.getString("TransportSpecificTableList.0"));								
							}
							else {
								viewer.getTable().setToolTipText(Messages.getString("TransportSpecificTableList.1"));
							}
						}
						else {
							if (itemData instanceof TransportSpecificTableItemFirstRow) {
								TransportSpecificTableItemFirstRow firstRowItem = (TransportSpecificTableItemFirstRow) itemData;
								
								String value = Messages.getString("TransportSpecificTableList.9");
								viewer.getTable().setToolTipText(value);
							}
							else {
								viewer.getTable().setToolTipText(item.getText(i));
							}
						}
						
						mouseOverColumn = true;
						break;
					}
				}
				
				if (!mouseOverColumn) {
					viewer.getTable().setToolTipText(null);
				}
			}
		});
		
		// Clicks act only in the action column: on the first-row item they try to append a new row
		// built from its values, and on any other row they ask to remove that row.
		viewer.getTable().addListener(SWT.MouseUp, new Listener() {
			public void handleEvent(Event event) {
				Point p = new Point(event.x, event.y);
				TableItem item = viewer.getTable().getItem(p); 
				
				if (item == null) return;
				
				Object itemData = item.getData(); 
				
				for (int i = 0, length = columnList.length; i < length; i++) {
					if (item.getBounds(i).contains(p)) {
						if (i != length - 1) {
							continue;
						}
						
						if (itemData instanceof TransportSpecificTableItemFirstRow) {
							TransportSpecificTableItemFirstRow firstRowItem = (TransportSpecificTableItemFirstRow) itemData;
							addNewRow(firstRowItem);
						}
						else {
							// Any row data that is not the first-row item is assumed to be a
							// TransportSpecificTableItem.
							removeRow((TransportSpecificTableItem) itemData);
						}
						
						break;
					}
				}
			}			
		});
		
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
		// The name array is one longer than the headers so the action header sits at the end, e.g.
		// 3 headers give names at indexes 0..2 plus the action name at index 3.
		columnNameList = new String[tableObject.getHeaders().length + 1];
		System.arraycopy(tableObject.getHeaders(), 0, columnNameList, 0, tableObject.getHeaders().length);
		columnNameList[tableObject.getHeaders().length] = ServiceText.DYN_TABLE_HEADER_ACTION.toString();
    }

	private void createColumns() {
		columnList = new TableColumn[columnNameList.length];
		// The header count gives the number of data columns, each 150 pixels wide; the extra
		// action column at that index gets 50.
		int lengthMinusButtonColumn = tableObject.getHeaders().length;
		
		for (int i = 0; i < lengthMinusButtonColumn; i++) {
			columnList[i] = new TableColumn(viewer.getTable(), SWT.LEFT);
			columnList[i].setText(columnNameList[i]);
			
			UIObject obj = tableObject.getObjects()[i];
			columnList[i].setWidth(150);
		}

		columnList[lengthMinusButtonColumn] = new TableColumn(viewer.getTable(), SWT.LEFT);
		columnList[lengthMinusButtonColumn].setText(columnNameList[lengthMinusButtonColumn]);
		columnList[lengthMinusButtonColumn].setWidth(50);
	}
	
	private void createCellEditors() {
		columnEditorList = new CellEditor[columnList.length];
		int lengthMinusButtonColumn = tableObject.getHeaders().length;
		
		for (int i = 0; i < lengthMinusButtonColumn; i++) {
			UIObject obj = tableObject.getObjects()[i];
			
			// Type 0 columns get a text editor and type 2 columns a read-only combo listing each
			// option's formatted value in option order; getValue and modify rely on that order
			// when mapping positions. Any other type leaves a null editor for the column.
			if (obj.getType() == 0) {
				columnEditorList[i] = new TextCellEditor(viewer.getTable());
			}
			else if (obj.getType() == 2) {
				Option[] options = ((ISelectObject)obj).getOptions(); 
				String[] values = new String[options.length];
				
				int pos = 0;
				for (Option item: options) {
					values[pos++] = item.getFormattedValue();
				}
				
				columnEditorList[i] = new ComboBoxCellEditor(viewer.getTable(), values, SWT.READ_ONLY);
			}
		}
		
		columnEditorList[lengthMinusButtonColumn] = new TextCellEditor(viewer.getTable(), SWT.READ_ONLY);
	}
	
	public ICellModifier getCellModifier() {
		return new ICellModifier() {
					
			// Only the first-row item is editable, and never in its action column, so existing
			// rows change only by removal.
			public boolean canModify(Object element, String property) {
				if (element instanceof TransportSpecificTableItemFirstRow) {
					if (!property.equals(columnNameList[tableObject.getHeaders().length])) {
						return true;
					}
				}
				
				return false;
			}
	
			// For a combo column holding an ObjectPair, the editor needs a position: value1 is
			// compared with the combo items, e.g. items {"A","B"} and value1 "B" give 1. Without a
			// match the pair itself is returned, text columns return the stored value, and the
			// action column returns null.
			public Object getValue(Object element, String property) {
				Object value = null;
				TransportSpecificTableItem item = (TransportSpecificTableItem) element;

				// check for delete button
				if (property.equals(columnNameList[tableObject.getHeaders().length])) {
					return value;
				}
				
				for (int i = 0; i < columnNameList.length; i++) {
					if (property.equals(columnNameList[i])) {
						value = item.getValue(i);
						
						CellEditor cEditor = columnEditorList[i];
						if (cEditor instanceof ComboBoxCellEditor) {
							if (value instanceof ObjectPair) {
								Object pairValue1 = ((ObjectPair) value).value1(); //variable value 1 from pair (value1, value2).
								String[] options = ((ComboBoxCellEditor)cEditor).getItems();
								
								int pos = 0;
								for (String option: options) {
									if (option.equals(pairValue1)) {
										value = new Integer(pos); //should be set position of combo-item in list 
										break;
									}
									
									pos++;										
								}								
							}
						}
												
						break;
					}
				}
				
				return value;
			}
	
			public void modify(Object element, String property, Object value) {
				// The viewer may pass the SWT item instead of its data, so the row object is
				// unwrapped first.
				if (element instanceof Item) {
					element = ((Item)element).getData();
				}

				TransportSpecificTableItem fileItem = (TransportSpecificTableItem) element;
				
				// check for delete button
				if (property.equals(columnNameList[tableObject.getHeaders().length])) {
					return;
				}
				
				for (int i = 0; i < columnNameList.length; i++) {
					if (property.equals(columnNameList[i])) {
						if (columnEditorList[i] instanceof ComboBoxCellEditor) {
							// A combo reports the chosen position, which is turned back into an
							// ObjectPair of the option's formatted and raw value; positions not
							// below the option count are ignored.
							if (value instanceof Integer) {
								Option[] options = ((ISelectObject)tableObject.getObjects()[i]).getOptions();
								int comboBoxPosition = ((Integer)value).intValue();
								
								if (comboBoxPosition < options.length) {
									Option option = options[comboBoxPosition];
									ObjectPair pair = new ObjectPair(option.getFormattedValue(), option.getValue());
									fileItem.setValue(i, pair);									
								}
							}
						}
						else {
							fileItem.setValue(i, value);													
						}
						
						update(fileItem);
					}
				}		
			}
	
		};
	}
		
	/**
	 * A first row whose values are all null or empty is rejected with an information dialog.
	 * Otherwise its values are rebuilt into a row, the row's string values are appended to the
	 * metadata rows and the item is added to the list; the first row keeps its own values.
	 */
	private void addNewRow(TransportSpecificTableItemFirstRow firstRowItem) {
		if (isEmptyRow(firstRowItem)) {
			MessageDialog.openInformation(viewer.getTable().getShell(), 
					Messages.getString("TransportSpecificTableList.3"),
					Messages.getString("TransportSpecificTableList.4"));
			return;
		}
			
		Object[] row = constructTransportSpecificTableItem(tableObject.getObjects(), firstRowItem.getValues());
		TransportSpecificTableItem item = new TransportSpecificTableItem(row);
		tableObject.getRows().add(item.getStringValues());
		
		add(item);
	}
	
	/**
	 * After the user confirms, the entry at the item's viewer-list position less one is removed
	 * from the metadata rows, then the item leaves the list. The metadata is touched only when the
	 * item is found in the list.
	 */
	private void removeRow(TransportSpecificTableItem item) {		
		if (!MessageDialog.openQuestion(viewer.getTable().getShell(), 
				Messages.getString("TransportSpecificTableList.5"),
				Messages.getString("TransportSpecificTableList.6"))) {
			return;
		}
		
		Vector list = getList();
		
		// remove from metadata object		
		List items = tableObject.getRows();
		
		int index = list.indexOf(item);
		if (index != -1) {
			items.remove(index - 1);
		}
		
		remove(item);
	}
	
	/**
	 * Builds a row one slot longer than the objects array. Select columns (type 2) are matched by
	 * raw option value, using value2 when the input is already an ObjectPair, and are stored as
	 * ObjectPair(formatted value, value); an unmatched value leaves null. Other columns copy the
	 * input, e.g. 2 objects give a 3-slot row whose last slot is an empty string.
	 */
	public static Object[] constructTransportSpecificTableItem(UIObject[] objects, Object[] values) {
		Object[] row = new Object[objects.length + 1];		
		
		for (int i = 0, length = objects.length; i < length; i++) {
			if (objects[i].getType() == 2) {
				Option[] options = ((ISelectObject)objects[i]).getOptions();
				
				for (int selectItemIndex = 0, selectItemLength = options.length; selectItemIndex < selectItemLength; selectItemIndex++) {
					//get option value, if option set as ObjectPair
					Object optionValue = (values[i] instanceof ObjectPair) ? ((ObjectPair)values[i]).value2() : values[i];  
					
					if (options[selectItemIndex].getValue().equals(optionValue)) {
						row[i] = new ObjectPair(options[selectItemIndex].getFormattedValue(), options[selectItemIndex].getValue());
						break;
					}
				}
			}
			else {
				row[i] = values[i];
			}
		}
		
		//empty value for the action column
		row[objects.length] = new String();
		
		return row;
	}
	
	/**
	 * True when every string value is null or empty, and also when there are no values at all.
	 */
	private boolean isEmptyRow(TransportSpecificTableItem firstRowItem) {
		String[] values = firstRowItem.getStringValues();
		for (String value: values) {
			if (value == null) continue;
			if (value.equals("")) continue;
			
			return false;
		}
		
		return true;
	}
	
}

/*
 * Defines the two-column table (operation and value) for editing operation mappings in a JFace
 * TableViewer. The constructor fills the column names, columns and text cell editors.
 * getCellModifier returns a modifier that lets only the value column be edited and writes accepted
 * text back into each OperationMappingTableItem. Column names, columns and editors sit in static
 * fields, so every instance returns the arrays built by the most recent construction.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.viewer.table.TableList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;

public class OperationMappingTableList extends TableList
{

	/**
	 * Hidden so that every instance starts from a viewer, which the create methods read.
	 */
	private OperationMappingTableList()
	{		
	}
	
	
	public OperationMappingTableList( TableViewer viewer )
	{
		this.viewer = viewer;
			
		// Names must exist first, because createColumns labels each column from columnNameList and
		// the modifier matches properties against it.
		createColumnNames();
		createColumns();
		createCellEditors();		
	}
	
	public CellEditor[] getCellEditors()
	{
		return columnEditorList;
	}

	public String[] getColumnNames()
	{
		return columnNameList;
	}

	public TableColumn[] getColumns()
	{
		return columnList;
	}
	
	public ICellModifier getCellModifier() 
	{
		return new ICellModifier()
		{

			// Only the second column, the value, is editable; the name column and any unknown
			// property return false.
			public boolean canModify( Object element, String property )
			{
				if ( property.equals( columnNameList[0] ) )
				{
					return false;
				}
				else if ( property.equals( columnNameList[1] ) )
				{
					return true;
				}
				else
				{
					return false;
				}

			}

			public Object getValue( Object element, String property )
			{
				Object result = null;

				OperationMappingTableItem item = (OperationMappingTableItem) element;

				if ( property.equals( columnNameList[0] ) )
				{
					result = item.getName();
				}
				else if ( property.equals( columnNameList[1] ) )
				{
					result = item.getValue();
				}
				return result;
			}

			public void modify( Object element, String property, Object value )
			{
			
				// The viewer may pass the SWT table item rather than the model row, so the row is
				// taken from the item's data.
				if ( element instanceof Item )
					element = ( (Item) element ).getData();
				
				OperationMappingTableItem item = (OperationMappingTableItem) element;

				String text = value.toString();

				if ( property.equals( columnNameList[0] ) )
				{
					// Empty text and unchanged text are ignored; only a real change sets the field
					// and calls the inherited update with the row.
					if ( text.length() > 0 )
					{
						if ( !item.getName().equals( text ) )
						{
							item.setName( text );
							OperationMappingTableList.this.update(item);														
						}
					}
				}
				else if ( property.equals( columnNameList[1] ) )
				{						
					if ( text.length() > 0 )
					{
						if ( !item.getValue().equals( text ) )
						{
							item.setValue( text );
							OperationMappingTableList.this.update(item);	
						}
					}
				}
			}
			
		};
	}

	
	private void createColumnNames()
	{
		if (columnNameList == null)
		{
			columnNameList = new String[] 
			{
				ServiceText.SEL_MAPPING_OP_HEADER.toString(),
				ServiceText.SEL_MAPPING_VALUE_HEADER.toString()
			};
		}
	}

	private void createColumns()
	{
		columnList = new TableColumn[2];
		
		columnList[0] = new TableColumn(viewer.getTable(), SWT.LEFT);
		columnList[1] = new TableColumn(viewer.getTable(), SWT.LEFT);
		
		columnList[0].setText(columnNameList[0]);
		columnList[0].setWidth(150);		
		columnList[1].setText(columnNameList[1]);
		columnList[1].setWidth(150);			
	}
	
	private void createCellEditors()
	{
		columnEditorList = new CellEditor[2];
		
		columnEditorList[0] = new TextCellEditor(viewer.getTable());
		columnEditorList[1] = new TextCellEditor(viewer.getTable());
		
	}



	TableViewer viewer;
	
	
	private static TableColumn[] columnList;
	private static String[] columnNameList;
	private static CellEditor[] columnEditorList;
}

/*
 * Sets up a two-column editable table of remote users and passwords. The constructor builds header
 * names, columns and cell editors on the given viewer, and the cell modifier reads and writes
 * RemoteUserTableItem rows. Cell properties are matched against the header texts, so the viewer's
 * column properties must be those same strings. getUsers exports the current names in row order.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.alsb.ui.viewer.table.TableList;

import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class RemoteUserTableList extends TableList 
{
	TableViewer viewer;
   
	/**
	 * These three arrays are static and shared by all instances; the names are built once, while
	 * each constructor rebuilds the columns and editors.
	 */
	private static TableColumn[] columnList;
	private static String[] columnNameList;
	private static CellEditor[] columnEditorList;

	private RemoteUserTableList() 
	{
	}

	public RemoteUserTableList(TableViewer viewer)
	{
		super();
		this.viewer = viewer;
		// The names must exist before createColumns runs, because it reads them for the headers.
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

	private void createColumnNames() 
	{
		if (columnNameList == null) 
		{
			columnNameList = new String[] 
			         {Constants.COL_HEADER_REMOTE_USER_NAME.toString(),
                      Constants.SVCACCOUNT_REMOTE_PASSWORD.toString()};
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
	    ((Text) columnEditorList[0].getControl()).setTextLimit(255);
		// The second editor uses SWT.PASSWORD so typed characters are masked while editing.
		TextCellEditor editor = new TextCellEditor(viewer.getTable(), SWT.PASSWORD);
		columnEditorList[1] = editor;
	}

	public ICellModifier getCellModifier() 
	{
		ICellModifier cellModifier = new ICellModifier()
		{
			public boolean canModify(Object element, String property) 
			{
				return true;
			}

			public Object getValue(Object element, String property) 
			{
				// This is a call by the cell editor to populate itself with data. 
				// Return the cell value for 'property'. 
				Object result = null;
				
				RemoteUserTableItem item = (RemoteUserTableItem) element;

				if (property.equals(columnNameList[0])) // name
				{
					result = item.getRemoteUserName();	
				} 
				else if (property.equals(columnNameList[1])) // password
				{
					result = item.getRemotePassword();
				}

				return result;
			}

			public void modify(Object element, String property, Object value) 
			{
				// The viewer may pass the SWT Item for the row, so its data is unwrapped to reach
				// the RemoteUserTableItem.
				if (element instanceof Item) 
				{
					element = ((Item) element).getData();
				}

			  	RemoteUserTableItem item = (RemoteUserTableItem) element;

				if (property.equals(columnNameList[0])) // name
				{
					try 
					{
						item.setRemoteUserName(value.toString());
						// update is inherited from TableList; any exception from the name change
						// or the refresh is swallowed.
						update(item);
					} 
					catch (Exception e) 
					{
					}
				} 
				else if (property.equals(columnNameList[1])) // password
				{	
					item.setRemotePassword(value.toString());
					update(item);
				}
			}
		};
		
		return cellModifier;
	}
	
	public String[] getUsers()
	{
		// The array length equals the row count, so rows u1 and u2 give {"u1", "u2"} in iteration
		// order; a row that is not a RemoteUserTableItem fails the cast.
		String[] remoteUsers = new String[this.items.size()];
		
		int i = 0;
		Iterator iter = this.items.iterator(); 
		while (iter.hasNext())
		{
			ITableItem item = (ITableItem) iter.next();
			remoteUsers[i] = ((RemoteUserTableItem) item).getRemoteUserName();
			i++;
		}

		return remoteUsers;
	}
}

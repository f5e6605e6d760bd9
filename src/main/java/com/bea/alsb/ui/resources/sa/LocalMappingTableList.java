package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.ui.viewer.table.TableList;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Table of local-to-remote user mappings. The remote user is picked from a read-only combo filled
 * by setUsers.
 */
public class LocalMappingTableList extends TableList 
{
	TableViewer viewer;
	String[] users;
   
	private TableColumn[] columnList;
	private static String[] columnNameList;
	private CellEditor[] columnEditorList;

	private LocalMappingTableList() 
	{
	}

	public LocalMappingTableList(TableViewer viewer) 
	{
		super();
		this.viewer = viewer;
		users = new String[0]; // initialize with empty user list.
		// Names must exist before the columns that read them. The viewer must be set before the
		// columns and editors are created on its table.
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
		// The field is static, so the names are built once per class and reused by later
		// instances.
		if (columnNameList == null) 
		{
			columnNameList = new String[] 
	                      	{Constants.COL_HEADER_LOCAL_USER_NAME.toString(),
		                     Constants.COL_HEADER_REMOTE_USER_NAME.toString()};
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
		// The combo returns an Integer index into users, not the name. READ_ONLY limits the choice
		// to the listed users.
		columnEditorList[1] = new ComboBoxCellEditor(viewer.getTable(), users, SWT.READ_ONLY);
	}

	public ICellModifier getCellModifier() 
	{
		ICellModifier cellModifier = new ICellModifier()
		{
			public boolean canModify(Object element, String property) 
			{
				return true;
			}

			// Returns the name for the local column. For the remote column it returns an Integer
			// index into users, or -1 when users is empty, the name is not listed or the property
			// is unknown.
			public Object getValue(Object element, String property) 
			{
				// This is a call by the cell editor to populate itself with data. 
				// Return the cell value for 'property'. 
				Integer result = new Integer(-1);
				LocalMappingTableItem item = (LocalMappingTableItem) element;

				if (property.equals(columnNameList[0])) // local user
				{
					return item.getLocalUserName();	
				} 
				else if (property.equals(columnNameList[1])) // remote user
				{
					String remoteUser = item.getRemoteUserName();
					
					if (users.length > 0)
					{
						// Scans from the end, so a name that is not in the list gives -1.
						// For users {"a","b"}, "b" gives 1 and "z" gives -1.
						int i = users.length - 1;
						while ((i >= 0) && !(remoteUser.equals(users[i])))
						{
							i--;
						}
						
						result = new Integer(i);
					}
				}

				return result;
			}

			public void modify(Object element, String property, Object value) 
			{
				// The viewer may pass the SWT Item rather than the row, so the row is taken from
				// its data.
				if (element instanceof Item) 
				{
					element = ((Item) element).getData();
				}

			  	LocalMappingTableItem item = (LocalMappingTableItem) element;

				if (property.equals(columnNameList[0])) // local user
				{
					try 
					{
						item.setLocalUserName(value.toString());
						update(item);
					} 
					catch (Exception e) 
					{
					}
				} 
				else if (property.equals(columnNameList[1])) // remote user
				{	
					int selectIndex = Integer.parseInt(value.toString());

					// A value of -1 means nothing was chosen, and the stored remote name is kept.
					if (selectIndex > -1)
					{
					    item.setRemoteUserName(users[selectIndex]);
				    	update(item);
					}
				}
			}
			
		};
		
		return cellModifier;
	}
	
	/**
	 * The combo items and users must stay in the same order, because the indices in getValue and
	 * modify refer to this array.
	 */
	public void setUsers(String[] users)
	{
		this.users = users;
		
	    ((ComboBoxCellEditor) columnEditorList[1]).setItems(this.users);
	}
}

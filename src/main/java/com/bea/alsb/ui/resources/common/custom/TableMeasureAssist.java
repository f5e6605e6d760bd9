/*
 * Sizes rows of a table whose cells hold embedded controls, and switches those controls' listeners
 * on and off together with its own. On MeasureItem it looks up the row's SimpleTableItem in the
 * map, keyed by TableItem, takes the height from the cell control's preferred size and the width
 * from the column. Enabling and disabling also add or remove one Selection listener per column and
 * forward the call to every non-null field of each mapped item.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.SimpleTableItem;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

class TableMeasureAssist extends CustomAssistedField
{	
	Listener measureListener;
	/**
	 * Built on the first enableListener and reused, so disableListener removes the same instances;
	 * here each has an empty body.
	 */
	final ArrayList<Listener> packListeners = new ArrayList<Listener>();
	private final Table table;
	/**
	 * Maps TableItem to SimpleTableItem; values are cast without checks.
	 */
	private final Map map;
	
	TableMeasureAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Table table,
			final Map map)
	{
		super(controlDecoration, control, controller, editField);
		this.table = table;
		this.map = map;
		
		// row height follows the preferred size of the control embedded in the measured cell
		this.measureListener = new Listener()
		{
			@SuppressWarnings("unchecked")
			public void handleEvent(final Event e)
			{
				TableItem item = (TableItem)e.item;
				SimpleTableItem simpleTableItem = (SimpleTableItem)map.get(item);
		        // Each measured item needs a map entry with a control at e.index; a control
		        // preferring 40x22 makes the row 22 pixels high.
		        e.height = simpleTableItem.cols[e.index].computeSize (SWT.DEFAULT, SWT.DEFAULT).y;
		        
		        e.width = table.getColumn(e.index).getWidth();
			}
		};
	}
	

	public void disableListener()
	{
		this.table.removeListener(SWT.MeasureItem, this.measureListener);
		
		int index = 0;
		
		for (TableColumn column : this.table.getColumns())
		{
			// Listeners are paired with columns by position, so the column count must not exceed
			// the listeners built at the first enable.
			column.removeListener(SWT.Selection, this.packListeners.get(index++));
		}
		
		for (Object installer : this.map.values()) 
		{
			SimpleTableItem simpleTableItem = (SimpleTableItem)installer;
			for (CustomAssistedField customField : simpleTableItem.fields)
			{
				if (customField != null)
				{
					customField.disableListener();	
				}
			}
		}
		
	}

	public void enableListener()
	{
		this.table.addListener(SWT.MeasureItem, this.measureListener);
		

		// Created only once, so repeated enable and disable cycles work on the same listener
		// instances.
		if (this.packListeners.isEmpty()) 
		{
			for (TableColumn column : this.table.getColumns()) 
			{
				Listener packListener = new Listener() 
				{
					public void handleEvent(final Event event) 
					{
					}
				};
				
				this.packListeners.add(packListener);
			}
		}
		
		int index = 0;
		
		for (TableColumn column : this.table.getColumns())
		{
			column.addListener(SWT.Selection, this.packListeners.get(index++));
		}
		
		// Nested fields follow this table's state, so one call switches a whole table of editors.
		for (Object installer : this.map.values()) 
		{
			SimpleTableItem simpleTableItem = (SimpleTableItem)installer;
			for (CustomAssistedField customField : simpleTableItem.fields)
			{
				if (customField != null)
				{
					customField.enableListener();	
				}
			}
		}
		
		this.table.getColumns();

	}

}

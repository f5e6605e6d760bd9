/*
 * Sizes rows of a table whose items map to ExpandableTableItem entries and keeps its columns
 * fitted to their content. On MeasureItem the row height comes from the item's one embedded
 * control, whatever the column, and the width from the column, with two pixels added for column 1.
 * Enabling adds the measure listener, a per-column Selection listener that packs that column,
 * turns on the listeners of each mapped item's non-null fields and finally packs all columns.
 * Disabling removes the measure and column listeners and turns the fields off, without packing.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.CustomAssistedField;
import com.bea.alsb.ui.resources.common.custom.CustomResourceFieldFactory.ExpandableTableItem;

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

class TreeMeasureAssist extends CustomAssistedField
{	
	Listener measureListener;
	/**
	 * Built once on the first enable, one per column in getColumns order, so disable removes the
	 * exact instances.
	 */
	final ArrayList<Listener> packListeners = new ArrayList<Listener>();
	private final Table tree;
	/**
	 * Maps TableItem to ExpandableTableItem; values are cast without checks.
	 */
	private final Map map;
	
	TreeMeasureAssist(ControlDecoration controlDecoration, 
			Control control, 
			IControlContentAdapter controller, 
			EditField editField,
			Table tree,
			final Map map)
	{
		super(controlDecoration, control, controller, editField);
		this.tree = tree;
		this.map = map;
		
		// row height follows the preferred size of the item's embedded control
		this.measureListener = new Listener()
		{
			@SuppressWarnings("unchecked")
			public void handleEvent(final Event e)
			{
				TableItem item = (TableItem)e.item;
				ExpandableTableItem expandableTableItem = (ExpandableTableItem)map.get(item);
		        // The height ignores e.index, so every cell in a row takes col's preferred height,
		        // for example 30 pixels.
		        e.height = expandableTableItem.col.computeSize (SWT.DEFAULT, SWT.DEFAULT).y;
		        
		        e.width = tree.getColumn(e.index).getWidth();
		        // For example, a 100 pixel wide column 1 reports 102.
		        if (e.index == 1)
		        {
		        	e.width += 2;
		        }
			}
		};
	}
	

	public void disableListener()
	{
		this.tree.removeListener(SWT.MeasureItem, this.measureListener);
		
		int index = 0;
		
		for (TableColumn column : this.tree.getColumns())
		{
			// Pairs listeners with columns by position, so the column count must not exceed the
			// listeners built at the first enable.
			column.removeListener(SWT.Selection, this.packListeners.get(index++));
		}
		
		for (Object installer : this.map.values()) 
		{
			ExpandableTableItem expandableTableItem = (ExpandableTableItem)installer;
			for (CustomAssistedField customField : expandableTableItem.fields)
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
		this.tree.addListener(SWT.MeasureItem, this.measureListener);
		

		if (this.packListeners.isEmpty()) 
		{
			// The final column is captured per listener, so clicking a column header packs only
			// that column.
			for (final TableColumn column : this.tree.getColumns()) 
			{
				Listener packListener = new Listener() 
				{
					public void handleEvent(final Event event) 
					{
						column.pack();
					}
				};
				
				this.packListeners.add(packListener);
			}
		}
		
		int index = 0;
		
		for (TableColumn column : this.tree.getColumns())
		{
			column.addListener(SWT.Selection, this.packListeners.get(index++));
		}
		
		for (Object installer : this.map.values()) 
		{
			ExpandableTableItem expandableTableItem = (ExpandableTableItem)installer;
			for (CustomAssistedField customField : expandableTableItem.fields)
			{
				if (customField != null)
				{
					customField.enableListener();	
				}
			}
		}
		
		// Runs on every enable, so each column is resized to its header and contents whenever
		// listening resumes.
		for (TableColumn column : this.tree.getColumns())
		{
			column.pack();
		}

	}

}

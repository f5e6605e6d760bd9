/*
 * Defines a menu model that keeps an ordered item list and inserts a separator between sections.
 * It reports itself as always enabled, with no label or image.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenu;
import com.bea.alsb.process.common.core.graph.menu.IGraphModelMenuItem;

import java.util.ArrayList;
import java.util.List;

public class GraphModelMenu implements IGraphModelMenu {
	private List<IGraphModelMenuItem> items = new ArrayList<IGraphModelMenuItem>();
    private boolean newSection = false;

    public boolean isEnabled() {
        return true;
    }

    public String getImageResource() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public List<IGraphModelMenuItem> getItems() {
        return items;
    }

	/**
	 * The separator is added only when the next item arrives. So add(a), newSection(),
	 * newSection(), add(b) yields [a, separator, b], and a trailing newSection adds nothing.
	 */
	public void add(IGraphModelMenuItem item)
    {
    	if (newSection) {
    		((List) items).add(Separator.get());
            newSection = false;
    	}
 	
    	items.add(item);
    }

    public void newSection() {
        newSection = true;
    }
}

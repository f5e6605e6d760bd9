/*
 * Pairs one row object with an ordered list of ColumnItemAttribute values: add and addAll append
 * to it, and getAll returns the entries as an array.
 */
package com.bea.alsb.console.common.support;

import java.util.ArrayList;
import java.util.List;

public class RowHolder {

    protected Object container;
    protected List<ColumnItemAttribute> items;

    public RowHolder(Object obj) {
        this.items = new ArrayList<ColumnItemAttribute>();
        this.container = obj;
    }

    public void add(ColumnItemAttribute attribute) {

        this.items.add(attribute);
    }

    public void addAll(ColumnItemAttribute[] atts) {
        // Appends in array order; a null array throws.
        for(int index = 0; index < atts.length; index++) {
            items.add(atts[index]);
        }
    }

    public ColumnItemAttribute[] getAll() {
        return items.toArray(new ColumnItemAttribute[0]);
    }

    public Object getRow() {
        return this.container;
    }
}

/*
 * Holds one row of a dynamic table as an array of cell strings, one for each data column, plus a
 * trailing action column at index values.length that shows a trash image and no text. The array is
 * kept by reference, so setValue also changes the array the caller passed in.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.ITableItem;

import org.eclipse.swt.graphics.Image;

public class CustomResourceTableItem implements ITableItem {

    private String[] values;

    private CustomResourceTableItem() {
    }

    public CustomResourceTableItem(String[] values) {
        this.values = values;
    }

    public Image getColumnImage(int columnIndex) {
        if(columnIndex == values.length) {
            return ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH);
        } else {
            return null;
        }
    }

    public String getColumnText(int columnIndex) {
        if(columnIndex == values.length) {
            return "";
        } else {
            // Indexes past values.length throw ArrayIndexOutOfBoundsException; for example, with
            // three values, index 3 is the action column and index 4 throws.
            return values[columnIndex];
        }
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String getValue(int i) {
        return values[i];
    }

    public void setValue(int i, String value) {
        this.values[i] = value;
    }
}

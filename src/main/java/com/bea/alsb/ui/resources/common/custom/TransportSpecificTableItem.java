/*
 * Holds one table row as an array whose last slot is the trash-icon column. That column shows an
 * image and no text, and getStringValues leaves it out.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.ITableItem;

import org.eclipse.swt.graphics.Image;

public class TransportSpecificTableItem implements ITableItem {
    protected Object[] values;

    private TransportSpecificTableItem() {
    }

    public TransportSpecificTableItem(Object[] values) {
        this.values = values;
    }

    public Image getColumnImage(int index) {
        if (index == (values.length - 1))
            return ImagesRegistry.getImage(ImagesRegistry.SVC_TRASH);
        else
            return null;
    }

    public String getColumnText(int index) {
        if (index == (values.length - 1))
            return "";//$NON-NLS-1$
        Object value = values[index];
        // An ObjectPair cell shows value1, while getStringValues returns its value2.
        if (value instanceof ObjectPair)
            return ((ObjectPair) value).value1().toString();
        else
            return value.toString();
    }

    public Object[] getValues() {
        return values;
    }

    /**
     * Returns one string per column except the last; for example, values {pair(A, a), 5, x} give
     * {a, 5}.
     */
    public String[] getStringValues() {
        String[] returnValues = new String[values.length - 1];
        for (int i = 0, l = values.length - 1; i < l; i++)
            if (values[i] instanceof ObjectPair)
                returnValues[i] = ((ObjectPair) values[i]).value2().toString();
            else
                returnValues[i] = values[i].toString();
        return returnValues;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }

    public Object getValue(int index) {
        return values[index];
    }

    /**
     * Writes into the same array that getValues returns, so holders of that array see the change.
     */
    public void setValue(int index, Object value) {
        values[index] = value;
    }
}

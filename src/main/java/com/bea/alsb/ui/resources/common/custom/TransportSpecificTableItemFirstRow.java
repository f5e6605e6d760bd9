/*
 * Variant for the first table row: its last column shows an add image instead of trash, and empty
 * cells show a placeholder.
 */
package com.bea.alsb.ui.resources.common.custom;

import com.bea.alsb.ui.common.ImagesRegistry;

import org.eclipse.swt.graphics.Image;

public class TransportSpecificTableItemFirstRow extends TransportSpecificTableItem {

    public TransportSpecificTableItemFirstRow(Object[] values) {
        super(values);
    }

    public String getColumnText(int index) {
        if (index == (values.length - 1))
            return "";//$NON-NLS-1$
        Object value = values[index];
        // A cell whose text is empty reads <Edit here>; a null cell is passed on to the
        // superclass.
        if (value != null && value.toString().equals(""))//$NON-NLS-1$
            return "<Edit here>";//$NON-NLS-1$
        return super.getColumnText(index);
    }

    public Image getColumnImage(int index) {
        if (index == (values.length - 1))
            return ImagesRegistry.getImage(ImagesRegistry.SVC_ADD);
        else
            return null;
    }
}

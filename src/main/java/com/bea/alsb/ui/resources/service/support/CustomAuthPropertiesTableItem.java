/*
 * Holds one row of a custom authentication property table: a property name in column 0 and a value
 * in column 1. Column 2 shows a trash image and no text. It is the cell whose activation removes
 * the row in CustomAuthPropertiesTableList.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.viewer.table.ITableItem;

import org.eclipse.swt.graphics.Image;

public class CustomAuthPropertiesTableItem implements ITableItem {
    
    private String property;
    private String value;

    private CustomAuthPropertiesTableItem() {
    }

    public CustomAuthPropertiesTableItem(String property, String value) {
        this.property = property;
        this.value = value;
    }

    public Image getColumnImage(int columnIndex) {
        switch (columnIndex) {
        case 0 : return null;
        case 1 : return null;
        case 2 : return ImagesRegistry
                .getImage(ImagesRegistry.SVC_TRASH);
        default : return null;
        }
    }

    public String getColumnText(int columnIndex) {
        switch (columnIndex) {
        case 0 : return property;
        case 1 : return value;
        // Any column past 1, the trash column included, shows empty text.
        default : return "";
        }
    }

    public String getProperty() {
        return this.property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
}

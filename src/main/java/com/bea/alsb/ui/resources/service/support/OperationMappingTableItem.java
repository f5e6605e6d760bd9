package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.ui.viewer.table.TableItem;

/**
 * One row of the operation selection table: an operation of the service and the value (of the
 * selecting header or XPath) that selects it.
 */
public class OperationMappingTableItem extends TableItem {
    private String name;
    private String value;

    public OperationMappingTableItem(String name, String value) {
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public String getColumnText(int colIndex) {
        switch (colIndex) {
            case 0:
                return name;
            case 1:
                return value;
            default:
                return "";
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

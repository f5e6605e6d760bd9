/*
 * Describes an editable table made of column headers, an array of cell-editor UIObjects and a list
 * of string-array rows. The constructor checks the editors before storing anything, and
 * UIFactory.getStringValues returns whatever getRows gives under type code 4.
 */
package com.bea.alsb.presentation;

import java.util.List;

public class DynamicTableObject implements UIObject, Constants, IDynamicTableObject
{
    private String[] _headers;
    private UIObject[] _uiobjects;
    private List<String[]> _rows;

    /**
     * Throws IllegalStateException for any editor that is not type 0 or a type 2 select with
     * display mode 0, so nothing is stored on failure. A null array passes the check, but a null
     * element inside it throws NullPointerException at getType.
     */
    public DynamicTableObject(String[] headers, UIObject[] uiobjects, List<String[]> rows) {
        _headers = headers;

        // only text boxes and combo-box style selects are allowed as cell editors
        if (uiobjects != null) {
            for (UIObject uiObj : uiobjects) {
                int type = uiObj.getType();
                switch (type) {
                    case 2:
                        ISelectObject iso = (ISelectObject)uiObj;
                        if (iso.getDisplayMode() != 0) {
                            throw new IllegalStateException("Select UIObject with Radio display option is not currently supported");
                        }
                        break;
                    case 0:
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type UIObject in DynamicTableObject");
                }
            }
        }

        _uiobjects = uiobjects;
        _rows = rows;
    }

    public int getType()
    {
        return 4;
    }

    public String[] getHeaders() {
        return _headers;
    }

    public UIObject[] getObjects() {
        return _uiobjects;
    }

    public List<String[]> getRows() {
        return _rows;
    }
}

/*
 * Holds one row of an expandable table: expanded and selected flags, a label, a list of EditFields
 * and an error array. ExpandableTableObject keeps a list of these rows, and the flags and errors
 * can change after construction while the label and field list cannot.
 */
package com.bea.alsb.presentation;

import java.util.List;

public class ExpandableRowObject implements IExpandableRowObject
{
    private boolean _expanded;
    private boolean _selected;
    private String _label;
    private List<EditField> _fields;
    /**
     * Stays null until setErrors is called; neither constructor sets it.
     */
    private UIError[] _errors;

    public ExpandableRowObject(boolean expanded, boolean selected, String label, List<EditField> fields)
    {
        _expanded = expanded;
        _selected = selected;
        _label = label;
        _fields = fields;
    }

    /**
     * Rows built this way start collapsed.
     */
    public ExpandableRowObject(boolean selected, String label, List<EditField> fields)
    {
        this(false, selected, label, fields);
    }

    public boolean isExpanded()
    {
        return _expanded;
    }

    public void setExpanded(boolean expanded)
    {
        _expanded = expanded;
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setSelected(boolean selected)
    {
        _selected = selected;
    }

    public String getLabel()
    {
        return _label;
    }

    public List<EditField> getFields()
    {
        return _fields;
    }

    public UIError[] getErrors()
    {
        return _errors;
    }

    public void setErrors(UIError[] errors)
    {
        _errors = errors;
    }
}

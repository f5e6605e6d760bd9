package com.bea.alsb.presentation;

import java.util.List;

/**
 * One row of an expandable table: a label, its edit fields, selection and expansion flags.
 */
public interface IExpandableRowObject
{
    boolean isExpanded();

    void setExpanded(boolean expanded);

    boolean isSelected();

    void setSelected(boolean selected);

    String getLabel();

    List<EditField> getFields();

    UIError[] getErrors();

    void setErrors(UIError[] errors);
}

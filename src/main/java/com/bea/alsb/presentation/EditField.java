package com.bea.alsb.presentation;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One field of a configuration form: its name, label, description, whether it must be filled,
 * whether it is disabled or shown among the advanced settings, and the UI object that edits it.
 */
public class EditField implements Serializable
{
    private String   _name;
    private String   _label;
    private String   _description;
    private boolean  _isRequired;
    private boolean  _isDisabled;
    private boolean  _isAdvanced;
    private UIObject _object;

    public EditField(String name, String label, String description, boolean isRequired,
                     boolean isDisabled, UIObject object)
    {
        _name = name;
        _label = label;
        _description = description;
        _isRequired = isRequired;
        _isDisabled = isDisabled;
        _object = object;
    }

    public String getName()
    {
        return _name;
    }

    public String getLabel()
    {
        return _label;
    }

    public String getDescription()
    {
        return _description;
    }

    public boolean isRequired()
    {
        return _isRequired;
    }

    public boolean isDisabled()
    {
        return _isDisabled;
    }

    public boolean isAdvanced()
    {
        return _isAdvanced;
    }

    public void setAdvanced(boolean isAdvanced)
    {
        _isAdvanced = isAdvanced;
    }

    public UIObject getObject()
    {
        return _object;
    }

    /**
     * The fields by name, in form order.
     */
    public static Map<String, EditField> getFieldMap(EditField[] fields)
    {
        Map<String, EditField> map = new LinkedHashMap<String, EditField>();
        if (fields != null) {
            for (EditField field : fields) {
                map.put(field.getName(), field);
            }
        }
        return map;
    }
}

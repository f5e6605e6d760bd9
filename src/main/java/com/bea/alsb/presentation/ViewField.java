/*
 * Holds a display label and value, which have no setters, plus an optional name and a
 * basic/advanced flag. New fields start basic, and isAdvanced always returns the opposite of
 * isBasic.
 */
package com.bea.alsb.presentation;

import java.io.Serializable;

public class ViewField implements Serializable 
{
    private String  _label;
    private Object  _value;
    private boolean _isBasic;
    private Object  _name;

    public ViewField(String label, Object value) {
        // The name is set to an empty string, not null.
        _name = "";
        _label = label;
        _value = value;
        _isBasic = true;
    }

    public ViewField(String name, String label, Object value) {
        _name = name;
        _label = label;
        _value = value;
        _isBasic = true;
    }

    public String getLabel() {
        return _label;
    }

    public Object getValue() {
        return _value;
    }

    public Object getName() {
        return _name;
    }

    public boolean isBasic() {
        return _isBasic;
    }

    public boolean isAdvanced() {
        return !isBasic();
    }
    
    /**
     * Stored inverted, so setAdvanced(true) makes isBasic return false.
     */
    public void setAdvanced(boolean isAdvanced) {
        _isBasic = !isAdvanced;
    }
}

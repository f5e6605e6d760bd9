/*
 * Describes one input on a search filter form, either a text field or a check box, with its label,
 * field name, current value and whether it sits in the advanced panel. Callers build a filter
 * through one of the public constructors, can change its value later, and can attach pre-rendered
 * input HTML.
 */
package com.bea.alsb.console.support;

/**
 * SearchFilter.java
 * Common class used by all object filters.
 */
public class SearchFilter
{
    /**
     * Values for the type field; the constructors store whatever type string they are given
     * without checking it against these.
     */
    public static final String INPUT_TYPE_TEXT = "TEXT";
    public static final String INPUT_TYPE_CHECK_BOX = "CHECKBOX";
    
    private String type;
    private String label;
    private String name;
    private String value;
    /**
     * Stays false unless the six-argument constructor is used.
     */
    private boolean isChecked = false;
    /**
     * Null until setInputHtml is called.
     */
    private String inputHtml = null;
    // An advanced filter resides inside "Advanced" dialog box
    private boolean isAdvanced;
    
    private SearchFilter()
    {
        // Hide no-arguments constructor so the compulsory fields are always set
    }

    public SearchFilter(String type, String label, String name, String value, boolean isAdvanced) 
    {
        this.type = type;
        this.label = label;
        this.name = name;
        // A null value becomes "" here, so a new filter never returns null from getValue. setValue
        // does no such conversion.
        this.value = (value == null) ? "" : value;
        this.isAdvanced = isAdvanced;
    }
    
    public SearchFilter(String type, String label, String name, String value, boolean isChecked, boolean isAdvanced) 
    {
        // Reuses the five-argument constructor for the shared fields, then sets only the check
        // state.
        this(type, label, name, value, isAdvanced);
        this.isChecked = isChecked;
    }

    public String getType()
    {
        return type;
    }

    public String getLabel()
    {
        return label;
    }

    public String getName()
    {
        return name;
    }

    public void setValue (String value)
    {
        this.value = value;
    }
    
    public String getValue()
    {
        return value;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    public String getInputHtml ()
    {
        return inputHtml;
    }

    public void setInputHtml (String inputHtml)
    {
        this.inputHtml = inputHtml;
    }
    
    public boolean isAdvanced() 
    {
        return isAdvanced;
    }
}

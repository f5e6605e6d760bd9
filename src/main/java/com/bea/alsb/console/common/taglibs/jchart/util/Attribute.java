package com.bea.alsb.console.common.taglibs.jchart.util;

/**
    Interface to provide basic set of declarative specification of a chart.
 */
public interface Attribute {

    /**
        set the chart anchor.
        
        @param anchor desired anchor location.
     */
    public void setAttributeAnchor(int anchor);

    /**
        get the chart anchor.
     
        @return int anchor location.
     */
    public int getAttributeAnchor();

    /**
        set the name for the chart.
     
        @param name tag name.
     */
    public void setName(String name);

    /**
        get the name of the chart.
     
        @return String tag name.
     */
    public String getName();

    /**
        set the value for the chart.
     
        @param value tag value.
     */
    public void setValue(Object value);
}

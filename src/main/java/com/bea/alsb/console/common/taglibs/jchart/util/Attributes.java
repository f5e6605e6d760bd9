package com.bea.alsb.console.common.taglibs.jchart.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
    Class to provide basic collection operations.
 */
public class Attributes {

    /** map implementation to hold chart attributes */
    protected Map<Integer, List<Attribute>> attributes = new HashMap<Integer, List<Attribute>>(20);

    /**
        default constructor.
     */
    public Attributes() {
    }

    /**
        append an attribute.
        @param anchor
        @param attribute
     */
    public void addAttribute(int anchor, Attribute attribute) {
    }

    /**
        return all attributes.
        @return Collection collection to hold all attributes of a chart.
     */
    public Collection<Attribute> getAll() {
        // A new empty list is returned on each call, so changes to it never reach this object.
        return new ArrayList<Attribute>();
    }

    /**
        return the collection of attributes the resides on a chart at the specified index.
        
        @param attributeAnchor anchor where the attribute is located on a chart.
        
        @return Attribute attribute the resides on a chart.
     */
    public Collection<Attribute> getAttribute(int attributeAnchor) {
        // A new empty list is returned for any anchor, so changes to it never reach this object.
        return new ArrayList<Attribute>();
    }
}

package com.bea.alsb.presentation;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Text box holding a resource path, filled by browsing the resources of a type (type code 6).
 */
public interface IBrowserTextBoxObject extends UIObject
{
    String getValue();

    void setValue(String value);

    int getSize();

    String getTypeId();

    boolean hasEvent();

    ResourceQuery getResourceQuery();
}

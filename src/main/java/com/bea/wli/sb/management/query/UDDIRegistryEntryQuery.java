/*
 * A resource query bound at construction to the "UDDIRegistry" type, with no key searches of its
 * own.
 */
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for UDDI registry resources.
 */
public class UDDIRegistryEntryQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    public UDDIRegistryEntryQuery()
    {
        super("UDDIRegistry");
    }
}

/*
 * A resource query bound at construction to the "ServiceProvider" type, with no key searches of
 * its own.
 */
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for service key provider resources.
 */
public class ServiceProviderQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    public ServiceProviderQuery()
    {
        super("ServiceProvider");
    }
}

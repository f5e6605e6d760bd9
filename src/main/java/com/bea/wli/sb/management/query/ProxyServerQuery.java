/*
 * A resource query whose type is fixed at construction to "ProxyServer"; it adds no key searches.
 */
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for proxy server resources.
 */
public class ProxyServerQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    public ProxyServerQuery()
    {
        super("ProxyServer");
    }
}

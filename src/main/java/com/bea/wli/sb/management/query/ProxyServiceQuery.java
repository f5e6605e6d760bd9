/*
 * Narrows the shared service query, and all of its key searches, to the "ProxyService" type.
 */
package com.bea.wli.sb.management.query;

/**
 * Search for proxy services.
 */
public class ProxyServiceQuery extends ServiceQuery
{
    private static final long serialVersionUID = 1L;

    public ProxyServiceQuery()
    {
        super("ProxyService");
    }
}

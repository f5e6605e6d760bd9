/*
 * A resource query bound at construction to the "ServiceAccount" type, with no key searches of its
 * own.
 */
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for service account resources.
 */
public class ServiceAccountQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    public ServiceAccountQuery()
    {
        super("ServiceAccount");
    }
}

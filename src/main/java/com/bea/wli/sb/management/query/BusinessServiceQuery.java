/*
 * Narrows the shared service query, and all of its key searches, to the "BusinessService" type.
 */
package com.bea.wli.sb.management.query;

/**
 * Search for business services.
 */
public class BusinessServiceQuery extends ServiceQuery
{
    private static final long serialVersionUID = 1L;

    public BusinessServiceQuery()
    {
        super("BusinessService");
    }
}

package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for JNDI provider resources, also by the provider's URL.
 */
public class JndiProviderQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the provider's URL. */
    public static final String PROVIDER_URL = "providerUrl";

    public JndiProviderQuery()
    {
        super("ForeignJNDIProvider");
    }

    public void setProviderURL(String providerUrl)
    {
        addKeySearch(PROVIDER_URL, providerUrl);
    }
}

package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for WSDL resources, also by target namespace.
 */
public class WsdlQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the target namespace the resource defines. */
    public static final String TARGET_NAMESPACE = "targetNamespace";

    public WsdlQuery()
    {
        super("WSDL");
    }

    public void setTargetNamespace(String targetNamespace)
    {
        addKeySearch(TARGET_NAMESPACE, targetNamespace);
    }
}

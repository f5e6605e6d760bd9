package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for XML schema resources, also by target namespace.
 */
public class XmlSchemaQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the target namespace the resource defines. */
    public static final String TARGET_NAMESPACE = "targetNamespace";

    public XmlSchemaQuery()
    {
        super("XMLSchema");
    }

    public void setTargetNamespace(String targetNamespace)
    {
        addKeySearch(TARGET_NAMESPACE, targetNamespace);
    }
}

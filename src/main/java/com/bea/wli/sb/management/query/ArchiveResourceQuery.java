/*
 * A resource query whose type string, "Archive", is fixed once, when the superclass is
 * constructed.
 */
package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for archive (JAR) resources.
 */
public class ArchiveResourceQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    public ArchiveResourceQuery()
    {
        super("Archive");
    }
}

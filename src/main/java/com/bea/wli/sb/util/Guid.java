package com.bea.wli.sb.util;

import java.util.UUID;

/**
 * Unique identifiers of messages and message-flow instances.
 */
public final class Guid
{
    private Guid()
    {
    }

    /** A new identifier, unique in this process and across processes. */
    public static String generateGuid()
    {
        return "uuid:" + UUID.randomUUID().toString();
    }

    /** A new identifier, unique in this process and across processes, without the "uuid:" prefix. */
    public static String generateUID()
    {
        return UUID.randomUUID().toString();
    }
}

package com.bea.alsb.common.catalog;

/**
 * The code of a catalog message: a prefix and a numeric id, written "PREFIX-id" (e.g. "OSB-382000").
 */
public final class MessageId
{
    /** The prefix of the bus's own messages. */
    public static final String DEFAULT_PREFIX = "OSB";

    private final String _prefix;
    private final String _id;

    public MessageId(String prefix, String id)
    {
        _prefix = prefix;
        _id = id;
    }

    public String getPrefix()
    {
        return _prefix;
    }

    public String getId()
    {
        return _id;
    }

    /** The code of a message id of the bus's own catalogs. */
    public static String format(String id)
    {
        return format(DEFAULT_PREFIX, id);
    }

    public static String format(String prefix, String id)
    {
        return prefix + "-" + id;
    }

    /**
     * Reads a code "PREFIX-id"; a code without a prefix is taken as an id of the bus's catalogs.
     */
    public static MessageId parse(String code)
    {
        if (code == null)
        {
            throw new IllegalArgumentException("null message code");
        }
        int dash = code.lastIndexOf('-');
        if (dash < 0)
        {
            return new MessageId(DEFAULT_PREFIX, code);
        }
        return new MessageId(code.substring(0, dash), code.substring(dash + 1));
    }

    public String toString()
    {
        return format(_prefix, _id);
    }
}

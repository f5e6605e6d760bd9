package com.bea.wli.sb.resources.xml;

import com.bea.wli.config.Ref;

import org.apache.xmlbeans.XmlObject;

/**
 * Refs from the XML references held in resource values (see
 * {@link com.bea.wli.sb.util.XmlRefHelper}).
 */
public final class XmlRefHelper
{
    private XmlRefHelper()
    {
    }

    /**
     * The ref a reference names.
     * @throws IllegalArgumentException if it names no resource of a known type
     */
    public static Ref toRef(XmlObject reference)
    {
        return com.bea.wli.sb.util.XmlRefHelper.toRef(reference);
    }

    /**
     * @param lenient true to get null, instead of an exception, for a missing reference or one
     *        that names no resource of a known type
     */
    public static Ref toRef(XmlObject reference, boolean lenient)
    {
        if (!lenient)
        {
            return toRef(reference);
        }
        if (reference == null)
        {
            return null;
        }
        try
        {
            return toRef(reference);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /** A new reference to the resource, of the reference type of its resource type. */
    public static XmlObject toReference(Ref ref)
    {
        return com.bea.wli.sb.util.XmlRefHelper.toReference(ref);
    }
}

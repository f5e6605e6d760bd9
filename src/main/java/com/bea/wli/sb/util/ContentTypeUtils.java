/*
 * Classifies MIME content-type strings by parsing them with JavaMail's ContentType. Every check
 * parses the string afresh and treats null or unparsable text as matching nothing, so each
 * predicate returns false and getCharset returns null for it.
 */
package com.bea.wli.sb.util;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * Helpers on MIME content types.
 */
public final class ContentTypeUtils
{
    private ContentTypeUtils()
    {
    }

    private static ContentType parse(String contentType)
    {
        if (contentType == null)
        {
            return null;
        }
        try
        {
            return new ContentType(contentType);
        }
        catch (ParseException e)
        {
            // The parse error is swallowed so callers get null, which each public method reads as
            // no match.
            return null;
        }
    }

    /** Whether the text is a well-formed content type. */
    public static boolean isValid(String contentType)
    {
        return parse(contentType) != null;
    }

    public static boolean isMultipart(String contentType)
    {
        ContentType ct = parse(contentType);
        // The primary-type comparison ignores case, so Multipart/Mixed counts.
        return ct != null && "multipart".equalsIgnoreCase(ct.getPrimaryType());
    }

    /** text/xml, application/xml and any "+xml" type. */
    public static boolean isXml(String contentType)
    {
        ContentType ct = parse(contentType);
        if (ct == null)
        {
            return false;
        }
        String sub = ct.getSubType().toLowerCase();
        String prim = ct.getPrimaryType().toLowerCase();
        // For the +xml case only the subtype decides: for example image/svg+xml is XML, while
        // text/plain is not.
        return (sub.equals("xml") && (prim.equals("text") || prim.equals("application"))) || sub.endsWith("+xml");
    }

    public static boolean isText(String contentType)
    {
        ContentType ct = parse(contentType);
        return ct != null && "text".equalsIgnoreCase(ct.getPrimaryType());
    }

    public static boolean isJson(String contentType)
    {
        ContentType ct = parse(contentType);
        if (ct == null)
        {
            return false;
        }
        String sub = ct.getSubType().toLowerCase();
        // As in isXml, a +json suffix counts, for example application/ld+json; the primary type is
        // not checked here.
        return sub.equals("json") || sub.endsWith("+json");
    }

    /** The charset parameter, or null. */
    public static String getCharset(String contentType)
    {
        ContentType ct = parse(contentType);
        // For example, text/xml; charset=UTF-8 gives UTF-8.
        return ct == null ? null : ct.getParameter("charset");
    }
}

package com.bea.wli.sb.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for resources kept as files (e.g. in a zip or a directory tree): the resource type
 * each file extension stands for.
 */
public class ZipUtils
{
    /** Extension (without dot) to resource type of the base resource types. */
    public static Map<String, String> getDefaultExtensionMap()
    {
        Map<String, String> m = new HashMap<String, String>();
        m.put("xsd", "XMLSchema");
        m.put("wsdl", "WSDL");
        m.put("xq", "Xquery");
        m.put("xqy", "Xquery");
        m.put("xsl", "XSLT");
        m.put("xslt", "XSLT");
        m.put("mfl", "MFL");
        m.put("jar", "Archive");
        m.put("xml", "XML");
        m.put("jca", "JCA");
        return m;
    }
}

package com.bea.wli.common.xquery.messages;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.CatalogMessageFactory;

/**
 * Messages of the XQuery runtime (executors and token iterators).
 */
public final class XQueryRuntimeLogCatalog {
    private static final CatalogMessageFactory FACTORY = new CatalogMessageFactory("com.bea.wli.common.xquery.messages.XQueryRuntimeLogLocalizer", "OSB", XQueryRuntimeLogCatalog.class.getClassLoader());

    private XQueryRuntimeLogCatalog() {
    }

    public static CatalogMessage notSupportedObjectClass(String arg0) {
        return FACTORY.newInstance("399100", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage notSingleXML() {
        return FACTORY.newInstance("399101", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage notSupportedTokenType(String arg0) {
        return FACTORY.newInstance("399102", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage noBeginAttribute() {
        return FACTORY.newInstance("399103", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage noEndAttribute() {
        return FACTORY.newInstance("399104", "ERROR:1", new Object[] {});
    }

    public static CatalogMessage errorParsingXML(String arg0) {
        return FACTORY.newInstance("399105", "ERROR:1", new Object[] {arg0});
    }

    public static CatalogMessage compileError(String arg0, String arg1) {
        return FACTORY.newInstance("399106", "ERROR:1", new Object[] {arg0, arg1});
    }

    public static CatalogMessage executionError(String arg0) {
        return FACTORY.newInstance("399107", "ERROR:1", new Object[] {arg0});
    }

}

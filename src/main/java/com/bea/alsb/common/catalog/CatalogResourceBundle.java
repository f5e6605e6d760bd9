package com.bea.alsb.common.catalog;

import java.util.ListResourceBundle;

/**
 * The texts of one message catalog, keyed by message code ("OSB-494000"), with optional
 * "-CAUSE" and "-ACTION" entries. Subclasses give the contents.
 */
public abstract class CatalogResourceBundle extends ListResourceBundle
{
}

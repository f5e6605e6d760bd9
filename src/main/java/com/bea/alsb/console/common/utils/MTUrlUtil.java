package com.bea.alsb.console.common.utils;

/**
 * The context under which the console's pages are reached, for URLs written into pages without a
 * request at hand. No partition of the server prefixes it, so it is the console's own context path.
 */
public final class MTUrlUtil {

    private static final String CONSOLE_CONTEXT = "/sbconsole";

    private MTUrlUtil() {
    }

    public static String getUrlContext() {
        return CONSOLE_CONTEXT;
    }
}

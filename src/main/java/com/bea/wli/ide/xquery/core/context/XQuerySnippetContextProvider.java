package com.bea.wli.ide.xquery.core.context;

/**
 * The context of an XQuery snippet: an expression of a form or dialog, not a resource file.
 */
public class XQuerySnippetContextProvider extends XQueryContextProvider {

    public XQuerySnippetContextProvider() {
        super();
    }
}

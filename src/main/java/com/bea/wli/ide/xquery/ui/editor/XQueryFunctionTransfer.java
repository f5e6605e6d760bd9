package com.bea.wli.ide.xquery.ui.editor;

import com.bea.wli.ide.xquery.ui.views.XQueryFunctionNode;

/**
 * Drags a function of the function browser into an expression: it is dropped as a call.
 */
public class XQueryFunctionTransfer extends ObjectTransfer {

    private static final XQueryFunctionTransfer INSTANCE = new XQueryFunctionTransfer();

    private XQueryFunctionTransfer() {
        super("com.bea.wli.ide.xquery.function");
    }

    public static XQueryFunctionTransfer getInstance() {
        return INSTANCE;
    }

    /** A dragged function. */
    public static class Data {

        private final XQueryFunctionNode node;

        public Data(XQueryFunctionNode node) {
            this.node = node;
        }

        public XQueryFunctionNode getNode() {
            return node;
        }

        /** The call to insert: the function's template, else its name with its parameters. */
        public String toString() {
            return node.getCallText();
        }
    }
}

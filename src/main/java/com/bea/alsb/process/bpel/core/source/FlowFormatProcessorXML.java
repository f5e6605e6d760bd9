package com.bea.alsb.process.bpel.core.source;

import org.eclipse.wst.sse.core.internal.format.IStructuredFormatContraints;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatPreferences;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatter;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.CDATASectionImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.format.ElementNodeFormatter;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.eclipse.wst.xml.core.internal.provisional.format.TextNodeFormatter;
import org.w3c.dom.Node;

/**
 * Formatter for .flow files. Does not change the content of text nodes.
 */
public class FlowFormatProcessorXML extends FormatProcessorXML {
    /**
     * Nothing is set up here beyond the inherited constructor; blank-line clearing is applied in
     * getFormatPreferences instead.
     */
    public FlowFormatProcessorXML() {
        super();
    }

    /**
     * Blank-line clearing is set on every call, whatever value the inherited preferences held.
     */
    @Override
    public IStructuredFormatPreferences getFormatPreferences() {
        IStructuredFormatPreferences formatPreferences = super.getFormatPreferences();
        formatPreferences.setClearAllBlankLines(true);
        return formatPreferences;
    }

    /**
     * Elements get ElementFormatter and non-CDATA text gets TextFormatter. CDATA, comments and
     * every other node type go to the inherited choice, and a null node yields null.
     */
    @Override
    protected IStructuredFormatter getFormatter(Node node) {
        if (node == null) {
            // give up if we don't have a node
            return null;
        }

        IStructuredFormatter result = null;
        short nodeType = node.getNodeType();
        if (nodeType == Node.ELEMENT_NODE) {
            result = new ElementFormatter();
        } else if (nodeType == Node.TEXT_NODE) {
            // CDATA sections are text nodes too; leave them to the default formatter
            if (!(node instanceof CDATASectionImpl)) {
                result = new TextFormatter();
            }
        }

        if (result == null) {
            result = super.getFormatter(node);
        }
        return result;
    }

    /**
     * This element formatter has its own getFormatter that hands children back to this file's
     * formatters. That keeps the text-preserving rules at every depth, not only for the top node.
     */
    private class ElementFormatter extends ElementNodeFormatter {
        /**
         * Inserting whitespace needs the structured document. When the model has none, the
         * insertion is skipped instead of reaching the superclass.
         */
        @Override
        protected void insertAfterNode(IDOMNode refNode, String newText) {
            IStructuredDocument sd = refNode.getModel().getStructuredDocument();
            if (sd == null) {
                return;
            }
            super.insertAfterNode(refNode, newText);
        }

        /**
         * Input that is not an IDOMNode goes straight to the superclass. An IDOMNode whose model
         * lacks a structured document is left untouched.
         */
        public void format(Node node, IStructuredFormatContraints contraints) {
            if (node instanceof IDOMNode) { // skip nodes whose model has no structured document
                IDOMNode idomNode = (IDOMNode) node;
                IStructuredDocument sd = idomNode.getModel().getStructuredDocument();
                if (sd == null) {
                    return;
                }
            }
            super.format(node, contraints);
        }

        /**
         * This mirrors the outer getFormatter and both must stay in step. Otherwise nested
         * elements fall back to the stock formatters, and their text is no longer left as written.
         */
        @Override
        protected IStructuredFormatter getFormatter(IDOMNode node) {
            if (node == null) {
                // give up if we don't have a node
                return null;
            }

            IStructuredFormatter result = null;
            short nodeType = node.getNodeType();
            if (nodeType == Node.ELEMENT_NODE) {
                result = new ElementFormatter();
            } else if (nodeType == Node.TEXT_NODE) {
                // CDATA sections are text nodes too; leave them to the default formatter
                if (!(node instanceof CDATASectionImpl)) {
                    result = new TextFormatter();
                }
            }

            if (result == null) {
                result = super.getFormatter(node);
            }
            return result;
        }

    }

    /**
     * Text content is never rewritten; only the indent this formatter reports is customised.
     */
    private class TextFormatter extends TextNodeFormatter {
        // do not write back formatted text - to make explicit it will not
        // modify text
        protected void formatNode(IDOMNode textNode, IStructuredFormatContraints formatContraints) {
        }

        /**
         * A node under an element gets no indent when its previous sibling is text. Document
         * nodes, nodes without a parent and direct children of the document keep the inherited
         * indent.
         */
        @Override
        protected String getNodeIndent(Node aNode) {
            if (aNode != null && aNode.getNodeType() != Node.DOCUMENT_NODE && aNode.getParentNode() != null && aNode.getParentNode().getNodeType() != Node.DOCUMENT_NODE) {
                // no indent when the previous sibling is a text node
                IDOMNode dtd = (IDOMNode) aNode.getPreviousSibling();
                if (dtd != null && dtd.getNodeType() == Node.TEXT_NODE) {
                    return "";  //$NON-NLS-1$
                }
            }
            return super.getNodeIndent(aNode);
        }
    }
}

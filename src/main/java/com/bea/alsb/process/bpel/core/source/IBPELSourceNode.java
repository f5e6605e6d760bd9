package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public interface IBPELSourceNode extends ISourceNode {
    /**
     * Listener for BPEL nodes that adds text-change and open-and-select notifications on top of
     * the base node listener.
     */
    interface BPELListener extends ISourceNode.Listener {
        void textChanged();

        void openAndSelect();
    }

    /**
     * Replaces entire text content of this node with specified content.
     *
     * @param content
     */
    void setTextContent(String content);

    /**
     * Returns text content of this node.
     *
     * @return
     */
    String getTextContent();

    /**
     * Returns string value of attribute.
     *
     * @param qname
     * @return attribute value or null
     */
    String getAttribute(QName qname);

    /**
     * Adds child element of XML containing as string
     *
     * @param sElement
     */
    void addStringAsXMLElement(String sElement);

    /**
     * Returns this node child element as String.
     *
     * @return String representation
     */
    String getChildElementAsString();

    /**
     * Returns true if value in inside <min, max> range.
     *
     * @param value
     * @param min
     * @param max
     * @return yes or no
     */
    boolean inRange(int value, int min, int max);

    /**
     * Returns node code for current node in source.
     *
     * @return node code
     */
    NodeCode getNodeCode();

    /**
     * Gets namespace for a prefix, which is valid for current node.
     *
     * @param prefix prefix
     * @return namespace for prefix or null if no such namespace
     */
    String getNamespaceForPrefix(String prefix);

    /**
     * Looks for namespace in scope of current node. If not found then creates
     * namespace prefix declaration in own context. Returns created prefix.
     * Created namespace declaration is equivalent to
     * <code>xmlns:prefix="namespace"</code> namespace declaration. Parameters:
     *
     * @param namespace         namespace to look for
     * @param generateIfNotFound if no such namespace could be found, then generate prefix with
     *                          similar name
     * @return prefix of namespace
     */
    String getOrCreatePrefixForNamespace(String namespace,
                                         boolean generateIfNotFound);

    /**
     * Returns map of (prefix, namespace URI)
     *
     * @return namespace map
     */
    Map getPrefixToNamespaceMap();

    /**
     * Returns source representation of current node.
     *
     * @return source
     */
    String getSource();

    /**
     * XMLBeans view of this node. NodeCode.getSchemaType() gives a document type only for receive,
     * invoke, reply and process.
     */
    XmlObject getXmlObject();

    /**
     * Declares prefix for namespace on this node, taking its arguments in the same order as
     * removeNSDeclaration.
     */
    void addNSDeclaration(String prefix, String namespace);

    void removeNSDeclaration(String prefix, String namespace);
}

package com.bea.alsb.process.bpel.core.source;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;

/**
 * Wrapper over DOM XML DOM framework.
 */
public interface IXmlElementAdapter {
    /**
     * The WST DOM element behind this adapter.
     */
    IDOMElement getAdaptedElement();

    /**
     * Returns qualified name for current element.
     *
     * @return qualified name
     */
    QName getName();

    String getText();

    void setText(String text);

    List<QName> getAttributeNames();

    String getAttribute(QName qname);

    String getAttribute(String attr);

    /**
     * These are the QName-valued forms of getAttribute and setAttribute. The List forms read or
     * write an attribute that holds several QNames.
     */
    QName getAttributeQName(QName qname);

    QName getAttributeQName(String attr);

    List<QName> getAttributeQNameList(QName qname);

    List<QName> getAttributeQNameList(String attr);

    void setAttribute(String attr, String val);

    void setAttribute(QName qname, String val);

    void setAttributeQName(String attr, QName qvalue);

    void setAttributeQName(QName qname, QName qvalue);

    void setAttributeQNameList(String attr, List<QName> qnames);

    void setAttributeQNameList(QName qname, List<QName> qvalues);

    boolean removeAttribute(QName qname);

    boolean removeAttribute(String attr);

    /**
     * Children are addressed by index here and in the int forms of getChildElement,
     * createChildElement and addChildElement.
     */
    List<? extends IXmlElementAdapter> getChildElements();

    IXmlElementAdapter getChildElement(int i);

    IXmlElementAdapter getChildElement(QName qn);

    IXmlElementAdapter[] getChildElements(QName qn);

    IXmlElementAdapter createElement(QName qname);

    /**
     * Unlike createElement, both createChildElement forms name this element as the parent; the int
     * form also takes a child position.
     */
    IXmlElementAdapter createChildElement(QName qname);

    IXmlElementAdapter createChildElement(int i, QName qname);

    /**
     * Appends child at the end of children list
     *
     * @param child
     */
    void addChildElement(IXmlElementAdapter child);

    /**
     * Appends child at specified position and updates all parents.
     *
     * @param i     position of child
     * @param child element
     */
    void addChildElement(int i, IXmlElementAdapter child);

    boolean removeChildElement(QName qname);

    void removeSelf();

    QName parseQName(String qname);

    /**
     * Moves this element under target, so afterwards this adapter belongs to target's children
     * rather than its old parent's.
     */
    void moveTo(IXmlElementAdapter target);

    String getNamespaceForPrefix(String prefix);

    String getOrCreatePrefixForNamespace(String namespace,
                                         boolean generateIfNotFound);

    Map getPrefixToNamespaceMap();

    Element createElementAndAdd(String name);

    String getChildElementAsString();

    String getSource();

    /**
     * Adds namespace declaration
     * @param prefix
     * @param namespace
     */
    void addNSDeclaration(String prefix, String namespace);

    void removeNSDeclaration(String prefix, String namespace);
}

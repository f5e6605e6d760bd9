/*
 * Abstracts XML tree work over a node type X: reading names, children, text and QName values;
 * creating documents and child elements; copying nodes in or replacing an element's content; and
 * setting attributes. Names travel as QNames, so namespace, local name and prefix are passed
 * together.
 */
package com.bea.alsb.ws.codec.xml;

import com.bea.alsb.ws.codec.CodecException;

import java.util.List;

import javax.xml.namespace.QName;

public interface IXmlDataHandler<X> {
    QName getName(X element) throws CodecException;
    X getChild(X parent, QName name) throws CodecException;
    boolean hasChildren(X element) throws CodecException;
    List<X> getChildren(X parent) throws CodecException;
    String getTextValue(X element) throws CodecException;
    QName getQNameValue(X element) throws CodecException;
    
    X newDocument(QName qname) throws CodecException;
    X newChild(X parent, QName qname) throws CodecException;
    X newChild(X parent, QName name, String value) throws CodecException;
    X newChild(X parent, QName qname, QName value) throws CodecException;
    
    void addChild(X parent, X child) throws CodecException;
    void addChildren(X parent, List<X> children) throws CodecException;
    void replaceContent(X dest, X src) throws CodecException;
    
    /**
     * Two forms: one stores a plain string value, the other stores a QName value written as
     * prefixed text.
     */
    void addAttribute(X element, QName qname, String value) throws CodecException;
    void addAttribute(X element, QName qname, QName value) throws CodecException;
}

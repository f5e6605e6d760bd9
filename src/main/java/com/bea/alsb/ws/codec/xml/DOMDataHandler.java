/*
 * Implements the XML data handler over W3C DOM elements. Readers accept a null element and return
 * null, false or an empty list. Writers create namespaced elements and attributes and keep their
 * prefixes bound: getNamespace and getPrefix walk xmlns attributes up the ancestor chain, and the
 * ensurePrefix pair declares xmlns:prefix on the target element only when the needed binding is
 * not already in scope. nullify turns blank namespaces and prefixes into null before DOM calls.
 */
package com.bea.alsb.ws.codec.xml;

import com.bea.alsb.ws.codec.CodecException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;

import org.apache.xmlbeans.impl.common.QNameHelper;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * DOM based data handler.
 */
public class DOMDataHandler implements IXmlDataHandler<Element> {
    protected DocumentBuilder  _documentBuilder;
    private static final String NS_ATT = "xmlns";
    
    /**
     * The builder is used only by newDocument; every other writer works through the owner document
     * of the element it is given.
     */
    public DOMDataHandler(DocumentBuilder documentBuilder) {
        _documentBuilder = documentBuilder;
    }

    /**
     * DOM gives a null namespace URI for an element without one, and QName maps that to the empty
     * namespace. An element from a parser without namespace support has a null local name, which
     * QName rejects.
     */
    public QName getName(Element element) throws CodecException {
        return element == null ? null : new QName(element.getNamespaceURI(), element.getLocalName());
    }
    
    /**
     * Checks only direct element children, in order, and returns the first whose namespace and
     * local name match; QName equality ignores the prefix. A null parent gives null.
     */
    public Element getChild(Element parent, QName name) throws CodecException {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {   
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                QName nName = new QName(n.getNamespaceURI(), n.getLocalName());
                if (name.equals(nName)) {
                    return (Element) n;
                }
            }
        }
        return null;
    }
    
    /**
     * Only element children count, so an element that holds just text or comments gives false.
     */
    public boolean hasChildren(Element element) throws CodecException {
        for (Node n = element == null ? null : element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A null parent gives an immutable empty list; otherwise the result is a new list of the
     * direct element children in document order.
     */
    public List<Element> getChildren(Element parent) throws CodecException {
        if (parent == null) {
            return Collections.<Element>emptyList();
        }
        List<Element> children = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) n);
            }
        }
        return children;
    }
    
    /**
     * Joins only direct text and CDATA children and skips text inside child elements; for example,
     * <a>x<b>y</b><![CDATA[z]]></a> gives xz. An element with no text gives an empty string.
     */
    public String getTextValue(Element element) throws CodecException {
        if (element == null) {
            return null;
        }
        StringBuilder strbuf = new StringBuilder();
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            switch (n.getNodeType()) {
            case Node.TEXT_NODE:
                strbuf.append(n.getNodeValue());
                break;
            case Node.CDATA_SECTION_NODE:
                strbuf.append(n.getNodeValue());
                break;
            }
        }
        return strbuf.toString();
    }
    
    /**
     * Splits the text at its first colon, without trimming it, and looks the prefix up in xmlns
     * declarations on this element and its ancestors. An unbound prefix, or text with no colon,
     * gives a QName in no namespace, even when a default namespace is declared.
     */
    public QName getQNameValue(Element element) throws CodecException {
        if (element == null) {
            return null;
        }
        String text = getTextValue(element);
        int prefixIdx = text.indexOf(':');
        if (prefixIdx == -1) {
            return new QName(text);
        }
        String prefix = text.substring(0, prefixIdx);
        String name = text.substring(prefixIdx+1);
        String ns = getNamespace(element, prefix);
        return new QName(ns, name);
    }
    
    /**
     * The root is created with its bare local name, so it has no DOM prefix; when a namespace and
     * a prefix are both given, an xmlns:prefix declaration is added to it. The returned root is
     * already the document element.
     */
    public Element newDocument(QName qname) throws CodecException {
        String ns = nullify(qname.getNamespaceURI());
        String name = qname.getLocalPart();
        String prefix = nullify(qname.getPrefix());
        Document document = _documentBuilder.newDocument();
        Element root = document.createElementNS(ns, name);
        if (ns != null && prefix != null) {
            ensurePrefix(root, prefix, ns);
        }
        return (Element) document.appendChild(root);
    }
    
    /**
     * Follows the same naming rules as newDocument; the child is created in the parent's owner
     * document and appended last, so the parent must not be null.
     */
    public Element newChild(Element parent, QName qname) throws CodecException {
        String ns = nullify(qname.getNamespaceURI());
        String name = qname.getLocalPart();
        String prefix = nullify(qname.getPrefix());
        Document document = parent.getOwnerDocument();
        Element child = document.createElementNS(ns, name);
        if (ns != null && prefix != null) {
            ensurePrefix(child, prefix, ns);
        }
        return (Element) parent.appendChild(child);
    }
    
    public Element newChild(Element parent, QName name, String value) throws CodecException {
        Element child = newChild(parent, name);
        if (value != null) {
            child.setTextContent(value);
        }
        return child;
    }
    
    /**
     * Writes value as the element's text. With no namespace it writes the bare local name; a given
     * prefix is declared on the child unless it is already bound; otherwise a prefix is reused or
     * generated. The child is appended first, so declarations on ancestors count. For example,
     * {urn:x}Item with prefix x gives the text x:Item.
     */
    public Element newChild(Element parent, QName qname, QName value) throws CodecException {
        Element child = newChild(parent, qname);
        if (value != null) {
            String name = value.getLocalPart();
            String ns = nullify(value.getNamespaceURI());
            String prefix = nullify(value.getPrefix());
            String content;
            if (ns == null) {
                content = name;
            }
            else if (prefix != null) {
                ensurePrefix(child, prefix, ns);
                content = prefix + ":" + name;
            }
            else {
                prefix = ensurePrefix(child, ns);
                content = prefix + ":" + name;
            }
            child.setTextContent(content);
        }
        return child;
    }
    
    /**
     * importNode deep-copies the child into the parent's document, so the caller's node stays
     * where it is and may come from another document.
     */
    public void addChild(Element parent, Element child) throws CodecException {
        Document document = parent.getOwnerDocument();
        Element newChild = (Element) document.importNode(child, true);
        parent.appendChild(newChild);
    }
    
    /**
     * Each child is copied the same way and appended in list order.
     */
    public void addChildren(Element parent, List<Element> children) throws CodecException {
        Document document = parent.getOwnerDocument();
        for (Element child: children) {
            Element newChild = (Element) document.importNode(child, true);
            parent.appendChild(newChild);
        }
    }
    
    /**
     * Puts a new element with dest's namespace and local name in dest's place in its parent,
     * holding deep copies of src's attributes and children. Dest's own content is dropped, and
     * references to dest now point to a detached node. Dest must have a parent.
     */
    public void replaceContent(Element dest, Element src) throws CodecException {
        Document document = dest.getOwnerDocument();
        // create the result element
        QName name = getName(dest);
        Element newDest = document.createElementNS(nullify(name.getNamespaceURI()), name.getLocalPart());
        newDest.setPrefix(nullify(name.getPrefix()));
        // copy any attributes
        if (src.hasAttributes()) {
            NamedNodeMap attrs = src.getAttributes();
            for (int i = 0; i < attrs.getLength(); ++i) {
                Attr attr = (Attr) attrs.item(i);
                newDest.setAttributeNS(attr.getNamespaceURI(), attr.getName(), attr.getValue());
            }
        }
        // copy each child
        if (src.hasChildNodes()) {
            Node n = src.getFirstChild();
            while (n != null) {
                Node copy = document.importNode(n, true);
                newDest.appendChild(copy);
                n = n.getNextSibling();
            }
        }
        // replace the old node with the new one
        Node parent = dest.getParentNode();
        parent.replaceChild(newDest, dest);
    }
    
    /**
     * Never overwrites: an attribute that already has this namespace and local name leaves the
     * element unchanged. Otherwise the qualified name depends on the case: no namespace gives the
     * bare name; the XML namespace uses the predefined xml prefix without declaring it; a given
     * prefix is declared if needed; and in any other case ensurePrefix finds or generates a
     * prefix.
     */
    public void addAttribute(Element element, QName qname, String value) throws CodecException {
        String name = qname.getLocalPart();
        String ns = nullify(qname.getNamespaceURI());
        String prefix = nullify(qname.getPrefix());
        Attr attr = element.getAttributeNodeNS(ns, name);
        if (attr != null) {
            // ignore since attribute already exists
            return;
        }
        if (ns == null) {
            element.setAttributeNS(null, name, value);
        }
        else if (XMLConstants.XML_NS_URI.equals(ns)) {
            String fullname = XMLConstants.XML_NS_PREFIX + ":" + name;
            element.setAttributeNS(ns, fullname, value);
        }
        else if (prefix != null) {
            ensurePrefix(element, prefix, ns);
            String fullname = prefix + ":" + name;
            element.setAttributeNS(ns, fullname, value);
        }
        else {
            prefix = ensurePrefix(element, ns);
            String fullname = prefix + ":" + name;
            element.setAttributeNS(ns, fullname, value);
        }
    }
    
    /**
     * Turns value into prefixed text by the same rules as the QName form of newChild, then stores
     * it through the string form. The prefix is declared even when the attribute already exists
     * and is left unchanged.
     */
    public void addAttribute(Element element, QName qname, QName value) throws CodecException {
        String name = value.getLocalPart();
        String ns = nullify(value.getNamespaceURI());
        String prefix = nullify(value.getPrefix());
        String text;
        if (ns == null) {
            text = name;
        }
        else if (prefix != null) {
            ensurePrefix(element, prefix, ns);
            text = prefix + ":" + name;
        }
        else {
            prefix = ensurePrefix(element, ns);
            text = prefix + ":" + name;
        }
        addAttribute(element, qname, text);
    }
    
    // Namespace and Prefix resolution rules for this element
    
    private static String getNamespace (Element elt, String searchPrefix) {
        // Resolves searchPrefix from xmlns:prefix attributes, or from the default xmlns attribute
        // when the prefix is null or empty. It checks elt first and then each ancestor element,
        // and returns null when nothing in scope binds the prefix.
        NamedNodeMap atts = elt.getAttributes();
        // for each of the attributes of this element, look for 
        // prefix definitions.  When found, return the bound namespace
        if (atts != null) {
            for (int i = 0; i < atts.getLength(); i++) {
                Node currentAttribute = atts.item(i);
                String currentLocalName = currentAttribute.getLocalName();
                String currentPrefix = currentAttribute.getPrefix();
                if (searchPrefix != null && searchPrefix.length() != 0) {
                    if (searchPrefix.equals(currentLocalName) &&
                        NS_ATT.equals(currentPrefix)) {
                        return currentAttribute.getNodeValue(); 
                    }
                }
                else {
                    if (NS_ATT.equals(currentLocalName) &&
                        (currentPrefix == null || currentPrefix.length() == 0)) {
                        return currentAttribute.getNodeValue();
                    }
                }
            }
        }
        
        // if we have not found the prefix, proceed up the document to
        // lookup this prefix
        Node parent = elt.getParentNode();
        if (parent instanceof Element) {
            return getNamespace((Element) parent, searchPrefix);
        }
        return null;
    }
    
    /**
     * Returns the local name of the first xmlns:prefix attribute whose value is searchNS, on elt
     * or on the nearest ancestor that has one; default xmlns declarations are never matched. A
     * lower element may bind that prefix to another namespace, so callers check it again with
     * getNamespace.
     */
    private static String getPrefix (Element elt, String searchNS) {
        if (searchNS == null) {
            return null;
        }
        NamedNodeMap atts = elt.getAttributes();
        if (atts != null) {
            for (int i = 0; i < atts.getLength(); i++) {
                Node currentAttribute = atts.item(i);
                String currentPrefix = currentAttribute.getPrefix();
                String currentNS = currentAttribute.getNodeValue();
                if (NS_ATT.equals(currentPrefix) && // look for match on xmlns
                    searchNS.equals(currentNS)) { // look for namespace match
                    return currentAttribute.getLocalName(); 
                }
            }
        }
        Node parent = elt.getParentNode();
        if (parent instanceof Element) {
            return getPrefix((Element) parent, searchNS);
        }
        return null;
    }
    
    /**
     * Declares xmlns:prefix=ns on elt unless prefix is the one getPrefix finds for ns and it still
     * resolves to ns at elt. For example, with xmlns:a=urn:x on an ancestor, asking for b in urn:x
     * adds xmlns:b=urn:x here.
     */
    private static void ensurePrefix(Element elt, String prefix, String ns) {
        String currentPrefix = getPrefix(elt, ns);
        if (!prefix.equals(currentPrefix) || !ns.equals(getNamespace(elt, prefix))) {
            elt.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, NS_ATT + ":" + prefix, ns);
        }
    }
    
    /**
     * Reuses the prefix in scope for ns when it still resolves to ns. Otherwise it takes
     * QNameHelper's suggestion and, if that is already bound, appends the first unused counter: if
     * p and p0 are bound, p1 is declared and returned.
     */
    private static String ensurePrefix(Element elt, String ns) {
        String prefix = getPrefix(elt, ns);
        if (prefix != null && ns.equals(getNamespace(elt, prefix))) {
            return prefix;
        }
        prefix = QNameHelper.suggestPrefix(ns);
        if (getNamespace(elt, prefix) != null) {
            for (int i = 0; ; i++) {
                if (getNamespace(elt, prefix+i) == null) {
                    prefix += i;
                    break;
                }
            }
        }
        ensurePrefix(elt, prefix, ns);
        return prefix;
    }
    
    /**
     * Maps null, empty and whitespace-only strings to null and returns other strings untrimmed.
     * QName reports a missing namespace or prefix as an empty string, while DOM namespace calls
     * expect null.
     */
    private static String nullify(String str) {
        if (str != null && str.trim().length() == 0) {
            str = null;
        }
        return str;
    }
}

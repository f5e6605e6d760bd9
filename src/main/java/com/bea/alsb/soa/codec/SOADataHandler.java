/*
 * Extends the codec's DOM data handler with helpers for soa-api messages. It lists the element
 * children of a fragment, deep-copies headers and payload parts into fresh documents from the held
 * builder, finds a header by qualified name, and converts SAAJ attachment parts. It also reports
 * which WS-Addressing namespace the message headers use.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.xml.DOMDataHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPException;

import oracle.soa.api.message.Attachment;
import oracle.soa.api.message.AttachmentFactory;
import oracle.soa.api.message.Message;
import oracle.soa.api.message.Payload;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SOADataHandler extends DOMDataHandler {

    public SOADataHandler(DocumentBuilder documentBuilder) {
        super(documentBuilder);
    }

    /**
     * Null gives an immutable empty list; otherwise only direct element children are returned, in
     * document order, and text and comments are skipped.
     */
    public List<Element> getChildren(DocumentFragment parent) throws CodecException {
        if (parent == null) {
            return Collections.emptyList();
        }
        List<Element> children = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element)n);
            }
        }
        return children;
    }
    
    /**
     * Headers are replaced with a new list of copies, while payload parts are replaced in place
     * through each map entry; null parts stay null.
     */
    public void sanitize(Message<Element> message) {
  		final List<Element> headers = message.getHeaders();
  		if (headers != null && !headers.isEmpty()) {
	        final List<Element> newHeaders = new ArrayList<Element>();
	        for (Element elt : headers) {
	            elt = sanitize(elt);
	            newHeaders.add(elt);
	        }
	        message.setHeaders(newHeaders);
  		}
        final Payload<Element> payload = message.getPayload();
        for (Map.Entry<String, Element> part : payload.getData().entrySet()) {
            Element elt = part.getValue();
            if (elt != null) {
                elt = sanitize(elt);
            }
            part.setValue(elt);
        }
    }

    public void setTextValue(Element elt, String value) {
        elt.setTextContent(value);
    }
    
	/**
	 * Returns the first header whose name from getName equals the given QName, or null when there
	 * are no headers or no match.
	 */
	public Element getHeader(QName name, Message<Element> message) throws CodecException {
		final List<Element> headers = message.getHeaders();
		if (null == headers || headers.isEmpty()) {
			return null;
		}
		for (Element header : headers) {
			if (header instanceof Element) {
				QName eltName = getName(header);
				if (name.equals(eltName)) {
					return header;
				}
			}
		}
		return null;
	}

	/**
	 * The element is deep-imported into a new document and made its root, so the result is a copy
	 * owned by that new document.
	 */
	public Element sanitize(Element elt) {
        Document document = _documentBuilder.newDocument();
        Element newElt = (Element)document.importNode(elt, true);
        document.appendChild(newElt);
        return document.getDocumentElement();
    }

	/**
	 * Unlike SOACodecUtil.getAbstractAttachment, no transfer encoding is passed to the factory.
	 */
	public static Attachment getAbstractAttachment(AttachmentPart aPart) throws CodecException {
		if (null == aPart) {
			return null;
		}
		AttachmentFactory fact = AttachmentFactory.getInstance();
		assert (null != fact);
		try {
			return fact.createAttachment(aPart.getContentId(), aPart.getContentType(), aPart.getRawContent());
		} catch (SOAPException se) {
			throw new CodecException(se);
		}
	}
	
	/**
	 * The first header bound to any known namespace decides the result. Within a header the August
	 * 2005 namespace is checked before August 2004 and March 2003, so a header binding both 2004
	 * and 2005 gives 2005. lookupPrefix finds only prefixed bindings, so a namespace declared only
	 * as the default is not found.
	 */
	public static String getWsaNs(Message<Element> message) {
		final List<Element> list = message.getHeaders();
		if (list == null) {
			return null;
		}
		for (Element e : list) {
			if (null != e.lookupPrefix(SOAAddressingUtil.WSA_NS_AUGUST_2005)) {
				return SOAAddressingUtil.WSA_NS_AUGUST_2005;
			} else if (null != e.lookupPrefix(SOAAddressingUtil.WSA_NS_AUGUST_2004)) {
				return SOAAddressingUtil.WSA_NS_AUGUST_2004;
			} else if (null != e.lookupPrefix(SOAAddressingUtil.WSA_NS_MARCH_2003)) {
				return SOAAddressingUtil.WSA_NS_MARCH_2003;
			}
		}
		return null;
	}
	
}

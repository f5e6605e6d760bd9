/*
 * Exposes a soa-api Message of DOM elements through the codec's abstract message interface. Parts
 * map to the payload's data map, SOAP headers to the message's header list and attachments to its
 * attachment list. The qualified name lives only in this wrapper and is not written into the
 * underlying message.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IAbstractMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.soa.api.message.Attachment;
import oracle.soa.api.message.Message;

import org.w3c.dom.Element;

public class SOAAbstractMessage implements IAbstractMessage<Element, Attachment> {

	private final Message<Element> message;
	private QName name;

	public SOAAbstractMessage(Message<Element> message) {
		assert (null != message) : "Message should not be null";
		this.message = message;
	}

	public Message<Element> getMessage() {
		return message;
	}
	
	/**
	 * A null value is skipped, so it never removes or replaces an existing part of that name.
	 */
	public void setPart(String name, Element value) throws CodecException {
		if (value != null) {
			message.getPayload().getData().put(name, value);
		}
	}

	public Element getPart(String name) throws CodecException {
		final Map<String, Element> payload = message.getPayload().getData();
		return payload.get(name);
	}

	/**
	 * Returns the payload's map directly, with no copy made here.
	 */
	public Map<String, Element> getParts() throws CodecException {
		return message.getPayload().getData();
	}

	public boolean hasSoapHeaders() throws CodecException {
		final List<Element> headers = message.getHeaders();
		return null != headers && !headers.isEmpty();
	}

	/**
	 * When the message has no header list, a fresh empty list is returned; adding to it does not
	 * reach the message.
	 */
	public List<Element> getSoapHeaders() throws CodecException {
		final List<Element> headers = message.getHeaders();
		return null != headers ? headers : new ArrayList<Element>();
	}

	/**
	 * Null is turned into an empty list so the message is never given null by this method.
	 */
	public void setSoapHeaders(List<Element> headers) throws CodecException {
		if (null == headers) {
			headers = Collections.emptyList();
		}
		message.setHeaders(headers);
	}

	/**
	 * The header list is set back after adding so that a list newly created for a message without
	 * headers gets stored.
	 */
	public void addSoapHeader(Element header) throws CodecException {
		if (null != header) {
			List<Element> headers = message.getHeaders();
			if (null == headers) {
				headers = new ArrayList<Element>();
			}
			headers.add(header);
			message.setHeaders(headers);
		}
	}

	public boolean hasAttachments() throws CodecException {
		return null != message
				.getAttachments() && !message.getAttachments().isEmpty();
	}

	public List<Attachment> getAttachments() throws CodecException {
		return message.getAttachments();
	}

	/**
	 * With no current attachments every given one is added, so the argument must not be null then;
	 * otherwise only current attachments that also appear in the argument are kept and none are
	 * added.
	 */
	public void setAttachments(List<Attachment> attachments) throws CodecException {
		if (!hasAttachments()) {
			for (Attachment att : attachments) {
				message.addAttachment(att);
			}
		} else {
			getAttachments().retainAll(attachments);
		}
	}

	public void addAttachment(Attachment attachment) throws CodecException {
		message.addAttachment(attachment);
	}

	public QName getName() {
		return this.name;
	}
	
	public void setName(QName name) {
		this.name = name;
	}

}

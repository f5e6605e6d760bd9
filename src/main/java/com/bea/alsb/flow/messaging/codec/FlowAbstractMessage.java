/*
 * Exposes a flow-engine Message as the codec's abstract message, mapping part reads and writes
 * onto the message's named parts. Failed part lookups surface as CodecException. SOAP headers and
 * attachments are always reported as absent, and any set or add call is ignored.
 */
package com.bea.alsb.flow.messaging.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.message.IAbstractMessage;
import com.bea.bpel.state.messaging.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

public class FlowAbstractMessage implements IAbstractMessage<XmlObject, Object> {

	private Message _message;

	public FlowAbstractMessage(Message message) {
		_message = message;
	}

	public Message getMessage() {
		return _message;
	}

	/**
	 * Null content is ignored and the part keeps its current content. The part is still looked up
	 * first, so an unknown name raises CodecException either way.
	 */
	public void setPart(String partName, XmlObject content) throws CodecException {
		Message.Part part = getPart0(partName);
		if (content != null) {
			part.setContent(content);
		}
	}

	public XmlObject getPart(String partName) throws CodecException {
		Message.Part part = getPart0(partName);
		return part.getContent();
	}

	/**
	 * Builds a new map from part name to content and skips parts with null content, so the map can
	 * be smaller than the message's part list. If two parts share a name, the later part's content
	 * wins.
	 */
	public Map<String, XmlObject> getParts() throws CodecException {
		Map<String, XmlObject> typedParts = new HashMap<String, XmlObject>();
		for (Message.Part part : _message.getParts()) {
			XmlObject content = part.getContent();
			if (content != null) {
				typedParts.put(part.getName(), content);
			}
		}

		return typedParts;
	}

	/**
	 * Any exception from the lookup, checked or unchecked, is wrapped in a CodecException that
	 * carries its message.
	 */
	private Message.Part getPart0(String partName) throws CodecException {
		try {
			return _message.getPart(partName);
		} catch (Exception e) {
			throw new CodecException(e.getMessage(), e);
		}
	}

	//
	// SOAP Headers are unsupported in the flow object model.
	//

	public boolean hasSoapHeaders() throws CodecException {
		return false;
	}

	public List<XmlObject> getSoapHeaders() throws CodecException {
		return Collections.emptyList();
	}

	public void setSoapHeaders(List<XmlObject> headers) throws CodecException {}

	public void addSoapHeader(XmlObject header) throws CodecException {}

	//
	// SOAP Attachments are unsupported in the flow object model.
	//

	public boolean hasAttachments() throws CodecException {
		return false;
	}

	public List<Object> getAttachments() throws CodecException {
		return Collections.emptyList();
	}

	public void setAttachments(List<Object> attachments) throws CodecException {}

	public void addAttachment(Object attachment) throws CodecException {}
}

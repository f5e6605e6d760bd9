/*
 * Converts messages in both directions between soa-api Message objects and service bus Sources by
 * running them through a client or service codec. Marshalling wraps the message, lets the codec
 * produce a concrete message, and returns a DOM source or, when attachments exist, a
 * multipart/related MIME source. Unmarshalling transforms a Source to DOM, or falls back to SAAJ
 * to also recover attachments, narrows the result to a single element, and has the codec produce
 * an SOAAbstractMessage. Fault handling follows the same two paths, and the fault name is recorded
 * as a message property.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.IClientCodec;
import com.bea.alsb.ws.codec.ICodec;
import com.bea.alsb.ws.codec.ICodecContext;
import com.bea.alsb.ws.codec.IServiceCodec;
import com.bea.alsb.ws.codec.message.IConcreteFault;
import com.bea.alsb.ws.codec.message.IConcreteMessage;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.DOMSource;
import com.bea.wli.sb.sources.GenericHeaders;
import com.bea.wli.sb.sources.Headers;
import com.bea.wli.sb.sources.MessageContextSource;
import com.bea.wli.sb.sources.MimeSource;
import com.bea.wli.sb.sources.MimeSourceCollection;
import com.bea.wli.sb.sources.SAAJSource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.sources.Transformer;
import com.bea.wli.sb.transports.TransportManagerHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParameterList;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import oracle.soa.api.invocation.FaultException;
import oracle.soa.api.message.Attachment;
import oracle.soa.api.message.AttachmentFactory;
import oracle.soa.api.message.Message;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SOACodecUtil {

	/**
	 * Converts a soa-api compatible Message into an ALSB Source.
	 * 
	 * @param message
	 *            soa-api compatible Message
	 * @param codec
	 *            client or service codec
	 * @return DOMSource for this message, or a multipart MessageContextSource
	 *         when the message has attachments
	 * @throws CodecException
	 */
	public static Source marshall(Message<Element> message, ICodec codec)
			throws CodecException {
		// Any codec that is not an IClientCodec is cast to IServiceCodec; any other ICodec fails
		// that cast, and the failure is wrapped by the catch below.
		try {
			final IConcreteMessage<Element, Attachment> destMsg;
			if (codec instanceof IClientCodec) {
				destMsg = ((IClientCodec) codec).marshall(new SOAAbstractMessage(message));
			} else {
				destMsg = ((IServiceCodec) codec).marshall(new SOAAbstractMessage(message));
			}
			Element response = destMsg.getPayload();
			// Without attachments the payload element alone is returned, with no MIME wrapping.
			if (!destMsg.hasAttachments()) {
				return new DOMSource(response);
			}
			// The root part's content type comes from the codec's Content-Type transport header.
			return createMimeMultiPartSource(new ContentType(codec
					.getTransportHeader("Content-Type")), destMsg);
		} catch (Exception e) {
			throw new CodecException(e);
		}
	}

	/**
	 * Converts an ALSB Source into a soa-api compatible Message.
	 * 
	 * @param encoding
	 *            character encoding, may be null
	 * @param source
	 *            the message to convert
	 * @param codec
	 *            client or service codec
	 * @param context
	 *            the current codec context
	 * @return A soa-api compatible message
	 * @throws CodecException
	 */
	public static Message<Element> unmarshall(String encoding, Source source,
			ICodec codec, ICodecContext context) throws CodecException {
		// Stays null unless the SAAJ fallback runs, since only that path can supply attachments.
		Iterator atts = null;
		final TransformOptions options = new TransformOptions();
		if (null != encoding) {
			options.setCharacterEncoding(encoding);
		}
		try {
			final Transformer trf = TransportManagerHelper.getTransportManager().getTransformer();
			Node node;
			// DOM conversion is tried first; if the transformer cannot produce DOM, the source is
			// converted to SAAJ instead.
			try {
				DOMSource domSrc = trf.transform(source,
						DOMSource.class, options);
				node = domSrc.getNode();
			} catch (TransformException te) {
				SAAJSource saajSrc = trf.transform(source,
						SAAJSource.class, options);
				SOAPMessage soapMsg = saajSrc.getSOAPMessage();
				// A SOAPPart is a DOM Document, so the next step takes its document element, the
				// SOAP envelope.
				node = soapMsg.getSOAPPart();
				atts = soapMsg.getAttachments();
			}
			// A Document is narrowed to its root element; a fragment counts only if it has exactly
			// one child element, so a fragment with zero or two elements becomes null.
			if (node instanceof Document) {
				node = ((Document) node).getDocumentElement();
			} else if (node instanceof DocumentFragment) {
				List<Element> elements = ((SOADataHandler) context.getDataHandler()).getChildren((DocumentFragment) node);
				node = (elements.size() == 1) ? elements.get(0) : null;
			}
			// Rejects null, text nodes and ambiguous fragments alike.
			if (!(node instanceof Element)) {
				throw new IllegalStateException("null XML");
			}
			Element elt = (Element) node;
			final IConcreteMessage<Element, Attachment> concreteMsg = context.newConcreteMessage();
			concreteMsg.setPayload(elt);
			// Attachments go onto the concrete message before unmarshalling, so the codec sees
			// them.
			if (null != atts) {
				while (atts.hasNext()) {
					concreteMsg.addAttachment(getAbstractAttachment((AttachmentPart) atts
									.next()));
				}
			}
			final SOAAbstractMessage abstractMsg;
			if (codec instanceof IClientCodec) {
				// The codec must return an SOAAbstractMessage; any other type fails the cast and
				// is wrapped as a CodecException.
				abstractMsg = (SOAAbstractMessage) ((IClientCodec) codec).unmarshall(concreteMsg);
			} else {
				abstractMsg = (SOAAbstractMessage) ((IServiceCodec) codec).unmarshall(concreteMsg);
			}
			return abstractMsg.getMessage();
		} catch (Exception e) {
			throw new CodecException(e);
		}
	}

	/**
	 * Only the fault payload becomes the result; fault attachments are not carried over. Codec
	 * exceptions pass through unwrapped because there is no catch here.
	 */
	public static Source marshallFault(FaultException fault, IClientCodec codec) throws CodecException {
		final SOAAbstractFaultMessage srcMsg = new SOAAbstractFaultMessage(fault);
		IConcreteFault<Element> destMsg = codec.marshallFault(srcMsg);
		Element response = destMsg.getPayload();
		return new DOMSource(response);
	}
	
	@SuppressWarnings("deprecation")
	public static Message<Element> unmarshallFault(String encoding,
			Source fault, IServiceCodec codec, ICodecContext context)
			throws CodecException {
		Iterator atts = null;
		final TransformOptions options = new TransformOptions();
		if (null != encoding) {
			options.setCharacterEncoding(encoding);
		}
		try {
			final Transformer trf = TransportManagerHelper.getTransportManager().getTransformer();
			Node node;
			try {
				DOMSource domSrc = trf.transform(fault,
						DOMSource.class, options);
				node = domSrc.getNode();
			} catch (TransformException te) {
				SAAJSource saajSrc = trf.transform(fault,
						SAAJSource.class, options);
				SOAPMessage soapMsg = saajSrc.getSOAPMessage();
				node = soapMsg.getSOAPPart();
				atts = soapMsg.getAttachments();
			}
			if (node instanceof Document) {
				node = ((Document) node).getDocumentElement();
			} else if (node instanceof DocumentFragment) {
				// Unlike unmarshall, this calls the data handler's getChildren(Node) through the
				// interface without casting to SOADataHandler.
				List<Element> elements = context.getDataHandler().getChildren(node);
				node = (elements.size() == 1) ? elements.get(0) : null;
			}
			if (!(node instanceof Element)) {
				throw new IllegalStateException("null XML");
			}
			Element elt = (Element) node;
			final IConcreteFault<Element> concreteFault = context.newConcreteFault();
			concreteFault.setPayload(elt);
			// Here attachments are added after unmarshalling, directly onto the abstract fault's
			// message.
			final SOAAbstractFaultMessage abstractFault = (SOAAbstractFaultMessage) codec.unmarshallFault(concreteFault);
			if (null != atts) {
				while (atts.hasNext()) {
					abstractFault.addAttachment(getAbstractAttachment((AttachmentPart) atts.next()));
				}
			}
			final Message<Element> message = ((SOAAbstractMessage) (abstractFault.getMessage())).getMessage();
			// The name is stored in QName.toString form, for example "{urn:x}Err"; a null fault
			// name throws NullPointerException, which the catch wraps.
			message.setProperty(SOACodecConstants.FAULT_MSG_TYPE_PROP, abstractFault.getName().toString());
			return message;
		} catch (Exception e) {
			throw new CodecException(e);
		}
	}

	/**
	 * The root Content-ID is a random int in angle brackets, for example "<Root_42>". The
	 * multipart "start" parameter points to it, "type" repeats the root content type, and the
	 * boundary is always "MIME_Boundary".
	 */
	private static MessageContextSource createMimeMultiPartSource(
			final ContentType contentType,
			final IConcreteMessage<Element, Attachment> message)
			throws IOException, CodecException {
		final String rootId = "<Root_" + (new Random().nextInt()) + ">";
		final GenericHeaders rootHeaders = new GenericHeaders();
		rootHeaders.addHeader("Content-Type", contentType.toString());
		rootHeaders.addHeader("Content-ID", rootId);
		final ParameterList parameterList = new ParameterList();
		parameterList.set("type", contentType.toString());
		parameterList.set("start", rootId);
		parameterList.set("boundary", "MIME_Boundary");
		ContentType ct = new ContentType("multipart", "related", parameterList);
		return MessageContextSource.getInstance(ct, rootHeaders, new DOMSource(message.getPayload()),
				getAttachmentsSource(message.getAttachments()));
	}

	/**
	 * Each attachment becomes a MIME part whose Content-ID, Content-Type and
	 * Content-Transfer-Encoding headers are added only when non-null. Its content is read in full
	 * as a byte array.
	 */
	private static MimeSourceCollection getAttachmentsSource(
			List<Attachment> attachments) throws IOException {
		assert(null != attachments);
		List<MimeSource> attachmentsList = new ArrayList<MimeSource>();
		for (Attachment attachment : attachments) {
			Headers attachHeaders = new GenericHeaders();
			if (null != attachment.getContentID()) {
				attachHeaders.addHeader("Content-ID", attachment.getContentID());
			}
			if (null != attachment.getContentType()) {
				attachHeaders.addHeader("Content-Type", attachment.getContentType());
			}
			if (null != attachment.getTransferEncoding()) {
				attachHeaders.addHeader("Content-Transfer-Encoding", attachment.getTransferEncoding());
			}
			MimeSource attachSource = new MimeSource(attachHeaders, new ByteArraySource(attachment.getAsByteArray()));
			attachmentsList.add(attachSource);
		}
		return new MimeSourceCollection(attachmentsList);
	}

	/**
	 * A null part gives null. The transfer encoding is the first Content-Transfer-Encoding header
	 * value, or null when the header is absent or empty.
	 */
	public static Attachment getAbstractAttachment(AttachmentPart aPart) throws CodecException {
		if (null == aPart) {
			return null;
		}
		AttachmentFactory fact = AttachmentFactory.getInstance();
		assert (null != fact);
		try {
			String[] hdrs = aPart.getMimeHeader("Content-Transfer-Encoding");
			String enc = null;
			if (null != hdrs && 1 <= hdrs.length) {
				enc = hdrs[0];
			}
			return fact.createAttachment(aPart.getContentId(), aPart.getContentType(), aPart.getRawContent(),enc);
		} catch (SOAPException se) {
			throw new CodecException(se);
		}
	}

}

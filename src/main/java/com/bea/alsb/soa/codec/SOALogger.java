/*
 * Sends debug output for the SOA codec to one debug logger, looked up by a fixed id on every call.
 * The Message overload walks a message's properties, headers, attachments and payload into one
 * text block and logs it as a single entry. DOM elements in that walk, and in the Element
 * overloads, are turned into indented XML by dom2String. The Message text is built whether or not
 * the logger is enabled, so isEnabled lets callers skip that work.
 */
package com.bea.alsb.soa.codec;

import com.bea.alsb.common.logging.DebugLoggerService;

import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.soa.api.message.Attachment;
import oracle.soa.api.message.Message;
import oracle.soa.api.message.Payload;
import oracle.xml.jaxp.JXSAXTransformerFactory;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

public class SOALogger {
	/**
	 * Each method looks the logger up again by this id, so they all write to the same logger.
	 */
	public static final String LOGGER_ID = "soa-codec";

	public static boolean isEnabled() {
		return DebugLoggerService.getDebugLogger(LOGGER_ID).enabled();
	}

	public static void debug(String msg) {
		DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg);
	}

	public static void debug(String msg, Throwable t) {
		DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg, t);
	}

	public static void debug(Message message) {
		StringBuilder builder = new StringBuilder();
		// A null message logs a single "debugNM:" line and returns before any section is built.
		if (null == message) {
			builder.append("SOA Message is null");
			debug("debugNM: " + builder.toString());
			return;
		}
		try {
			builder.append("SOA Message:\n --- Properties ---\n");
			Map<String, Object> properties = message.getProperties();
			for (Map.Entry<String, Object> prop : properties.entrySet()) {
				builder.append("\nkey:").append(prop.getKey()).append("\nvalue:")
						.append(
								null != prop.getValue() ? prop.getValue().toString() : "<null>")
						.append('\n');
			}
			builder.append(" --- Headers ---\n");
			List headers = message.getHeaders();
			// Only headers are null-checked; a null properties map, attachment list or payload
			// data throws into the catch below.
			if (null != headers)
			for (Object e : headers) {
				if ((e instanceof Element)) {
					builder.append("\nheader:").append('\n').append(dom2String((Element) e));
				} else {
					builder.append("\nheader:").append(e.toString());
				}
				builder.append('\n');
			}

			builder.append(" --- Attachments ---\n");
			List<Attachment> attachments = message.getAttachments();
			for (Attachment a : attachments) {
				builder.append("\nContent ID:").append(a.getContentID()).append("\nContent Type:")
						.append(a.getContentType()).append("\nTransfer Encoding:").append(a.getTransferEncoding())
						.append("\nPart name:").append(a.getPartName()).append('\n');
			}

			builder.append(" --- Payload --- \n");
			Payload<?> payload = message.getPayload();
			for (Map.Entry prop : payload.getData().entrySet()) {
				Object e = prop.getValue();
				builder.append("\npayload key: " + prop.getKey());
				if ((e instanceof Element)) {
					builder.append("\npayload value:").append('\n').append(dom2String((Element) e));
				} else {
					builder.append("\npayload value:" + (null != e ? e.toString() : "<null>"));
				}
				builder.append('\n');
			}
		} catch (Throwable t) {
			// Any failure, including one from dom2String, appends the error after the sections
			// built so far; the finally block still runs after this return, so the partial text is
			// logged.
			builder.append("Error:" + t.getLocalizedMessage());
			return;
		} finally {
			// Logs exactly once, whether the walk finished or failed.
			debug(builder.toString());
		}
	}

	private static String dom2String(Element e) throws Exception {
		Transformer trans;
		// Oracle parser elements are serialized with the Oracle transformer
		if ((e instanceof XMLElement)) {
			trans = new JXSAXTransformerFactory().newTransformer();
		} else {
			trans = TransformerFactory.newInstance().newTransformer();
		}
		// With "indent" set to "yes", the serialized XML is spread over indented lines instead of
		// a single line.
		trans.setOutputProperty("indent", "yes");
		StringWriter sw = new StringWriter();
		trans.transform(new DOMSource(e), new StreamResult(sw));
		return sw.toString();
	}

	public static void debug(String s, Element x) {
		try {
			// A null prefix becomes empty, so the entry starts with the XML rather than "null".
			debug((s != null ? s : "") + dom2String(x));
		} catch (Exception e) {
			debug("Error:" + e.getLocalizedMessage());
		}
	}

	public static void debug(Element x) {
		debug(null, x);
	}
}

/*
 * Localizable message keys for the debugger. Each constant is a Messages holding only an ID, and
 * all of them share the one Message returned by getMessage. Callers read text through get(), as
 * SocketConnection does, or format arguments through toString, as DuplicateRequestException does
 * with a thread ID.
 */
package com.bea.alsb.debug.internal;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * This class is used for globalization support.
 */

public class Messages extends BaseText {
	
	/**
	 * Declared before the constants, so static initialization sets it before any key is
	 * constructed.
	 */
	private static final Message MESSAGE = new Message("com.bea.alsb.debug.internal.messages.DebugFwkTextLocalizer");
	
	
	public Messages(String id) {
		super(id);
	}

	
	/**
	 * Every key in this class returns the same shared instance.
	 */
	protected Message getMessage() {
		return MESSAGE;
	}

	/**
	 * Keys are grouped by prefix: DEBUGGER_ for connection, server and request state, CHANNEL_ for
	 * socket and handshake failures, and ERROR_ for command, thread, frame and variable errors.
	 */
	public final static Messages DEBUGGER_DISCONNECTED = new Messages("DEBUGGER_DISCONNECTED");
	
	public final static Messages DEBUGGER_DUPLICATE_STEP_REQUEST = new Messages("DEBUGGER_DUPLICATE_STEP_REQUEST");
	
	public final static Messages DEBUGGER_SERVER_STARTED = new Messages("DEBUGGER_SERVER_STARTED");
	
	public final static Messages DEBUGGER_SERVER_CONNECTED = new Messages("DEBUGGER_SERVER_CONNECTED");
	
	public final static Messages DEBUGGER_SERVER_DISCONNECTED = new Messages("DEBUGGER_SERVER_DISCONNECTED");
	
	public final static Messages CHANNEL_CLOSED_CONNECTION = new Messages("CHANNEL_CLOSED_CONNECTION");
	
	/**
	 * SocketConnection.readPacket raises these when a packet ends early or its length field is
	 * below the 11-byte minimum.
	 */
	public final static Messages CHANNEL_PROTOCOL_EOF = new Messages("CHANNEL_PROTOCOL_EOF");
	
	public final static Messages CHANNEL_PROTOCOL_LENGTH_ERROR = new Messages("CHANNEL_PROTOCOL_LENGTH_ERROR");

	/**
	 * SocketConnectionFactory raises these on a connect timeout, a handshake timeout, a peer
	 * closing during the handshake, or a reply that differs from the key it sent.
	 */
	public final static Messages CHANNEL_ATTACH_TIMEOUT = new Messages("CHANNEL_ATTACH_TIMEOUT");

	public final static Messages CHANNEL_HANDSHAKE_TIMEOUT = new Messages("CHANNEL_HANDSHAKE_TIMEOUT");

	public final static Messages CHANNEL_HANDSHAKE_CLOSED = new Messages("CHANNEL_HANDSHAKE_CLOSED");

	public final static Messages CHANNEL_HANDSHAKE_UNKNOWN = new Messages("CHANNEL_HANDSHAKE_UNKNOWN");

	public final static Messages ERROR_UNKNOWN_COMMAND = new Messages("ERROR_UNKNOWN_COMMAND");

	public final static Messages ERROR_UNEXPECTED = new Messages("ERROR_UNEXPECTED");

	public final static Messages ERROR_THREAD_UNKNOWN = new Messages("ERROR_THREAD_UNKNOWN");

	public final static Messages ERROR_THREAD_NOT_SUSPENDED = new Messages("ERROR_THREAD_NOT_SUSPENDED");

	public final static Messages ERROR_THREAD_UNKNOWN_FRAME = new Messages("ERROR_THREAD_UNKNOWN_FRAME");

	public final static Messages ERROR_STACKFRAME_UNKNOWN_VARIABLE = new Messages("ERROR_STACKFRAME_UNKNOWN_VARIABLE");

	public final static Messages ERROR_VARIABLE_SERIALIZE_VALUE = new Messages("ERROR_VARIABLE_SERIALIZE_VALUE");

}

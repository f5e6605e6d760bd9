package com.bea.alsb.debug.internal.channel;

import com.bea.alsb.debug.internal.Messages;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SocketConnectionFactory {

	/** Handshake key */
	private static final String HANSHAKE_KEY = "ALSB-Handshake";
	
	/** Attach timeout in milliseconds. */
	private static final int ATTACH_TIMEOUT = 5000;
	
	/** Handshake timeout in milliseconds. */
	private static final int HANDSHAKE_TIMEOUT = 5000;

	/**
	 * Opens a socket to given host and port.
	 * @param host the host to connect to. If null, the localhost is assumed.
	 * @param port the port to connect to.
	 * @return a socket connection to the given host.
	 * @throws IOException in case of failure to connect to the host or a failure to handshake with the
	 * target process.
	 */
	public static SocketConnection connect(String host, int port) throws IOException {
		
		// A null host means this machine's host name.
		if (host == null) {
			host = InetAddress.getLocalHost().getHostName();
		}
		
		/* Create a socket connection. */
		InetSocketAddress socketAddress = new InetSocketAddress(host, port);
		Socket socket = new Socket();
		
		/* Connect with timeout. */
		try {
			// Waits at most five seconds to connect; a timeout is reported with a localized
			// message.
			socket.connect(socketAddress, ATTACH_TIMEOUT);
		}
		catch (SocketTimeoutException ste) {
			try { socket.close(); } catch (IOException ignore) { }
			throw new IOException(Messages.CHANNEL_ATTACH_TIMEOUT.get());
		}
		
		/* Handshake. */
		try {
			// On handshake failure the socket is closed before rethrowing.
			handshake(socket);
		}
		catch (IOException ioe) {
			try { socket.close(); } catch (IOException ignore) { }
			throw ioe;
		}
		
		/* Create wrapper. */
		return new SocketConnection(socket);
	}

	/**
	 * Opens a socket 'connection', where the host and port is already determined
	 * and connected. This is only used for server sockets, where we just need to handshake and
	 * then accept a connection, which is used to communicate with the client.
	 * @param socket the socket to handshake on
	 * @return a socket connection to the connection (host and port) of the given socket.
	 * @throws IOException in case of failure to handshake with the
	 * target process.
	 */
	public static SocketConnection connect(Socket socket) throws IOException {
		
		/* Handshake. */
		try {
			// For sockets already accepted by a server; only the handshake is run here.
			handshake(socket);
		}
		catch (IOException ioe) {
			try { socket.close(); } catch (IOException ignore) { }
			throw ioe;
		}
		
		/* Create wrapper. */
		return new SocketConnection(socket);
	}

	/**
	 * Executes the handshake protocol with the target listener
	 * @param socket to handshake on
	 * @throws IOException in case of failure, for instance if the client does not handshake correctly
	 * with the remote process
	 */
	private static void handshake(Socket socket) throws IOException {
		
		// The read timeout applies only during the handshake and is cleared afterwards.
		socket.setSoTimeout(HANDSHAKE_TIMEOUT);
		
		/* Handshake request. */
		byte[] request = HANSHAKE_KEY.getBytes("UTF-8");
		
		/* Send handshake. */
		socket.getOutputStream().write(request);
		
		/* Prepare reply. */
		byte[] response = new byte[request.length];
		
		/* Read exactly request.length bytes. */
		for (int total = 0; total < request.length; ) {
			
			/* Try reading. */
			int read;
			
			try {
				// read can return fewer bytes than requested, so the loop continues until the
				// whole reply has arrived.
				read = socket.getInputStream().read(response, total, request.length - total);
			}
			catch (SocketTimeoutException ste) {
				// A silent peer is reported as a handshake timeout, not a raw socket error.
				throw new IOException(Messages.CHANNEL_HANDSHAKE_TIMEOUT.get());
			}
			
			/* The connection was closed by the remote end. */
			if (read < 0) {
				socket.close();
				throw new IOException(Messages.CHANNEL_HANDSHAKE_CLOSED.get());
			}
			
			/* Advance. */
			total += read;
		}
		
		/* Verify the handshake reply. */
		for (int i = 0; i < response.length; ++i) {
			
			// The peer must echo the same key byte for byte; anything else is an unknown peer.
			if (request[i] != response[i]) {
				throw new IOException(Messages.CHANNEL_HANDSHAKE_UNKNOWN.get());
			}
		}
		
		/* Handshake was successful, disable timeout. */
		socket.setSoTimeout(0);
	}
}

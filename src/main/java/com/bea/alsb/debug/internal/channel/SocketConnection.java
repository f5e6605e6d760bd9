package com.bea.alsb.debug.internal.channel;

import com.bea.alsb.debug.internal.Messages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConnection implements IConnection {

	/** The underlying socket. */
	private Socket _socket;
	
	private boolean _closed = false;

	/** The OutputStream for this connection. */
	private OutputStream _socketOutput;

	/** The InputStream for this connection. */
	private InputStream _socketInput;

	/** Serialized access to receiving data. */
	private final Object _receiveLock = new Object();

	/** Serialized access to sending data. */
	private final Object _sendLock = new Object();

	/** Serialized access to closing socket. */
	private final Object _closeLock = new Object();	

	/** Smallest packet size, as produced by writePacket. */
	private static final int MIN_PACKET_LENGTH = 11;

	/** Size of the chunks in which packet data is read. */
	private static final int READ_CHUNK_SIZE = 8192;
	
	
	SocketConnection(Socket socket) throws IOException {
		
		_socket = socket;
		// Disables Nagle batching so small protocol packets go out at once.
		socket.setTcpNoDelay(true);
		_socketInput = socket.getInputStream();
		_socketOutput = socket.getOutputStream();
	}

	/**
	 * Determine if the connection is closed.
	 * 
	 * @return true if the connection is still open.
	 */
	public boolean isOpen() {
		
		synchronized (_closeLock) {
			return !_closed;	
		}
	}
	
	/**
	 * Immediately close the underlying socket.
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		
		synchronized (_closeLock) {
			// Closing twice does nothing, and the connection counts as closed even if a close call
			// throws.
			if (!_closed) {
				try {
					_socketOutput.close();
					_socketInput.close();
					_socket.close();
				}
				finally {
					_closed = true;
				}
			}
		}
	}
	
	/**
	 * Blocking read packet
	 *  
	 * @return the read packet
	 * @throws IOException
	 */
	public byte[] readPacket() throws IOException {

		// Checked before taking the lock, so a closed connection fails fast.
		if (!isOpen()) {
			throw new ClosedConnectionException();
		}
		
		synchronized(_receiveLock){
			
			/* First read the four bytes of the length field. */
			int b0;
			int b1;
			int b2;
			int b3;

			try  {
				b0 = _socketInput.read();
				b1 = _socketInput.read();
				b2 = _socketInput.read();
				b3 = _socketInput.read();
			}
			catch (IOException ioe) {
				// Is the socket still open
				if (!isOpen()) {
					throw new ClosedConnectionException();
				}
				
				throw ioe;
			}
			
			/* Is the connection closed? */
			if (b0 < 0) {
				// End of stream before any header byte means an orderly close, reported as an
				// empty array.
				return new byte[0];
			}
			
			/* Other end chopped off connection? */
			if (b1 < 0 || b2 < 0 || b3 < 0) {
				// End of stream inside the four-byte header is a protocol error.
				throw new IOException(Messages.CHANNEL_PROTOCOL_EOF.get());
			}			

			// Big-endian total length including these four bytes; for example 0,0,0,20 gives 20,
			// leaving 16 bytes to read.
			int length = b0 << 24 | b1 << 16 | b2 << 8 | b3 << 0;
			
			// Also rejects lengths that come out negative when the top bit is set.
			if (length < MIN_PACKET_LENGTH) {
				throw new IOException(Messages.CHANNEL_PROTOCOL_LENGTH_ERROR.get());
			}		
			
			/* Ok. Process the command. The buffer grows as data actually arrives. */
			ByteArrayOutputStream packet = new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
			
			// The returned array keeps the length header, matching what writePacket expects.
			packet.write(b0);
			packet.write(b1);
			packet.write(b2);
			packet.write(b3);
			
			int total = 4;
			byte[] chunk = new byte[READ_CHUNK_SIZE];
			
			length -= total;
			while (length > 0) {
				
				int read;
				
				try {
					// Never asks for more than remains, so bytes of the next packet stay in the
					// stream.
					read = _socketInput.read(chunk, 0, Math.min(length, chunk.length));
				}
				catch (IOException ex) {
					if (!isOpen()) {
						// This was due to a connection closed. - throw another exception
						throw new ClosedConnectionException();
					}
					else {
						throw ex;
					}
				}
				
				if (read < 0) {
					// We were not able to read all of them
					throw new IOException(Messages.CHANNEL_PROTOCOL_EOF.get());
				}
				
				packet.write(chunk, 0, read);
				length -= read;
				total += read;
			}
			
			return packet.toByteArray();
		}
	}
	
	/**
	 * Write packet
	 * 
	 * @param packet The data packet to write, including its size
	 * @throws IOException if we are unable to write the packet
	 */
	public void writePacket(byte[] packet) throws IOException {
		
		if (!isOpen()) {
			throw new ClosedConnectionException();
		}
		
		if (packet.length < 11) {
			throw new IllegalArgumentException("packet is insufficient size");
		}
		
		
		/* Access the size in the packet */
		int b0 = packet[0] & 0xff;
		int b1 = packet[1] & 0xff;
		int b2 = packet[2] & 0xff;
		int b3 = packet[3] & 0xff;

		int length = b0 << 24 | b1 << 16 | b2 << 8 | b3 << 0;
		
		if (length < 11) {
			throw new IllegalArgumentException("packet is insufficient size");
		}		
		
		// Only the first length bytes are written; any extra bytes in the array are ignored.
		if (length > packet.length) {
			throw new IllegalArgumentException("length mis-match");			
		}
		
		// One writer at a time, so packets from different threads never interleave.
		synchronized (_sendLock) {
			
			try {
				_socketOutput.write(packet, 0, length);
			}
			catch (IOException ioe) {
				// Was this write due to socket being closed?
				if (!isOpen()) {
					throw new ClosedConnectionException();
				}
				
				throw ioe;
			}
		}
	}

}

/*
 * Keeps at most one client connection. An accepted socket is wrapped into a SocketConnection and
 * handed to the packet manager, and disconnected tears that link down again. Both methods are
 * synchronized on this object, so an accept cannot interleave with a disconnect.
 */
package com.bea.alsb.debug.internal.server;

import com.bea.alsb.debug.internal.LoggerUtils;
import com.bea.alsb.debug.internal.Messages;
import com.bea.alsb.debug.internal.channel.ISocketListener;
import com.bea.alsb.debug.internal.channel.SocketConnection;
import com.bea.alsb.debug.internal.channel.SocketConnectionFactory;
import com.bea.alsb.debug.internal.server.protocol.PacketManager;

import java.io.IOException;
import java.net.Socket;

public class ConnectionManager implements ISocketListener, IDisconnectListener
{
	private SocketConnection _connection;
	
	private PacketManager _packetManager;
	
	
	public void init(PacketManager packetManager)
	{
		_packetManager = packetManager;
	}
	
	
	public synchronized void accept(Socket socket)
	{
		// While a client is connected, any further socket is closed at once and close errors are
		// ignored.
		if (_connection != null)
		{
			try {
				socket.close();
			} catch (IOException ignore) {
			}
		}
		
		else
		{
			try {
				_connection = SocketConnectionFactory.connect(socket);
			} catch (Exception ioe) {
				LoggerUtils.debug("Error establishing the connection.", ioe);
				// On failure _connection stays null, so the next accepted socket is tried afresh.
				return;
			}
			
			_packetManager.connect(_connection);
		
			System.out.println(Messages.DEBUGGER_SERVER_CONNECTED);
		}
	}
	
	public synchronized void disconnected()
	{	
		if (_connection != null)
		{
			// The packet manager is detached before the socket is closed.
			_packetManager.disconnect();
			
			try {
				_connection.close();
			} catch (IOException ignore) {
			} finally {
				// The field is cleared in finally, so a new client can connect even if the close
				// failed.
				_connection = null;
			}
			
			System.out.println(Messages.DEBUGGER_SERVER_DISCONNECTED);
		}
	}
}

/*
 * Accepts connections on a server socket in a daemon thread and passes each accepted socket to a
 * listener. close sets the stop flag and closes the socket, which makes a blocked accept fail.
 */
package com.bea.alsb.debug.internal.channel;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerSocketListener implements Runnable {
	
	private ServerSocket _serverSocket;
	private boolean _closed;
	private ISocketListener _listener;
	

	public ServerSocketListener(int port, ISocketListener listener) throws IOException {
		
		_serverSocket = new ServerSocket(port);
		_listener = listener;
	}
	
	public void start(ThreadGroup threadGroup) {
		Thread listener = new Thread(threadGroup, this, "Oracle Service Bus Debugger - Connection listener");
		listener.setDaemon(true);
		listener.start();
	}
	
	/**
	 * Execute thread that listens for socket connections.
	 */
	public void run() {
		
		while (!_closed) {
			
    		try {
    			Socket socket = _serverSocket.accept();
    			
    			_listener.accept(socket);
    		}
    		catch (IOException ignore) { }
			
    		// If accept fails while the socket is still open, the loop skips the failure and tries
    		// again; once the socket is closed, the loop ends.
    		if (_serverSocket.isClosed()) {
    			break;
    		}
		}
	}
	
	public void close() {
		
		_closed = true;
		
		try {
			_serverSocket.close();
		}
		catch (IOException ignore) { }
	}
}

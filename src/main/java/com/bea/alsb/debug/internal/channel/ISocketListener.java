package com.bea.alsb.debug.internal.channel;

import java.net.Socket;

/**
 * Told of every socket the server socket accepts.
 */
public interface ISocketListener {

	void accept(Socket socket);
}

/*
 * Callback that the engine invokes on each registered manager whenever it disconnects.
 */
package com.bea.alsb.debug.internal.server;

public interface IDisconnectListener
{
	public void disconnected();
}

/*
 * Opens a service identified by the given URI string.
 */
package com.bea.alsb.process.bpel.core.graph;

public interface IOpenServiceUIContext
{
	public void openService( String mapURI );
}

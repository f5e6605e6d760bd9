/*
 * Checked exception type that only passes a message, a cause, both or neither on to Exception.
 */
package com.bea.alsb.server.publish.internal;

public class ALSBModuleException extends Exception
{

	private static final long serialVersionUID = 2337869154945165222L;

	public ALSBModuleException()
	{
	}
	
	public ALSBModuleException( String s )
	{
		super( s );
	}
	
	public ALSBModuleException( Throwable t )
	{
		super( t );
	}
	
	public ALSBModuleException( String s, Throwable t )
	{
		super( s, t );
	}
	
}

package com.bea.alsb.bpel.typesystem.core.wsdl;

import org.eclipse.core.resources.IProject;

/**
 * Factory responsible for creating and disposing {@link IWSDLTypeSystem} instances.
 */
public interface IWSDLTypeSystemFactory {
	
	/**
	 * Returns flavor supported by this type system. 
	 */
	public String getFlavor();

	/**
	 * Creates a new type system for the given project.
	 */
	public IWSDLTypeSystem newTypeSystem(IProject project);

	/**
	 * Called when the project is removed, on the factory that matches the project at that time.
	 */
	public void dispose(IWSDLTypeSystem typeSystem);
	
}

/*
 * Factory that creates and disposes the MFL flavor type systems, passing the "mfl" flavor string
 * to each new one.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class AlsbMFLTypeSystemFactory implements IXSDTypeSystemFactory {

  public static final String FLAVOR = "mfl";

	/**
	 * Expects an AlsbMFLTypeSystem made by newTypeSystem; any other type system fails the cast.
	 */
	public void dispose(IXSDTypeSystem typeSystem) {
		((AlsbMFLTypeSystem)typeSystem).dispose();
	}

	public String getFlavor() {    
		return FLAVOR;
	}

	public IXSDTypeSystem newTypeSystem(IProject project) {
		return new AlsbMFLTypeSystem(project, FLAVOR);
	}

}

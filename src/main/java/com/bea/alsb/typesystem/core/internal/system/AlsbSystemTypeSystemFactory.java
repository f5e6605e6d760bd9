/*
 * Factory that creates and disposes the "system" flavor type systems, tagging each new one with
 * the FLAVOR string.
 */
package com.bea.alsb.typesystem.core.internal.system;

import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class AlsbSystemTypeSystemFactory implements IXSDTypeSystemFactory
{

  public static final String FLAVOR = "system";

  /**
   * Expects a type system made by newTypeSystem; any other implementation fails the cast with
   * ClassCastException.
   */
  public void dispose(IXSDTypeSystem typeSystem)
  {
    ((AlsbSystemTypeSystem) typeSystem).dispose();
  }

  public String getFlavor()
  {
    return FLAVOR;
  }

  public IXSDTypeSystem newTypeSystem(IProject project)
  {
    return new AlsbSystemTypeSystem(project, FLAVOR);
  }
}

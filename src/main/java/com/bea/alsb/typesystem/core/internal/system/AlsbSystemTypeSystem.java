/*
 * Type system for the "system" flavor; it keeps the service type system's project setup and
 * answers schema requests with Schema objects built from variable types.
 */
package com.bea.alsb.typesystem.core.internal.system;

import com.bea.alsb.typesystem.core.internal.service.AlsbServiceTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class AlsbSystemTypeSystem extends AlsbServiceTypeSystem implements IXSDTypeSystem
{

  public AlsbSystemTypeSystem(IProject project, String flavor)
  {
    super(project, flavor);
  }

  /**
   * Each call builds a new Schema, so the variable types are rebuilt from the file's resource
   * metadata every time.
   */
  public synchronized IXSDSchema getSchema(IFile file)
  {
    return new Schema(this, file);
  }
}

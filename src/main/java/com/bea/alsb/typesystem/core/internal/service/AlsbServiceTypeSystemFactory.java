/*
 * Creates an AlsbServiceTypeSystem for a project under the fixed flavor "service" and disposes one
 * by casting it back. dispose therefore needs a type system this factory made; anything else
 * causes a ClassCastException.
 */
package com.bea.alsb.typesystem.core.internal.service;

import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class AlsbServiceTypeSystemFactory implements IXSDTypeSystemFactory
{
    public final static String FLAVOR = "service";
    
    public AlsbServiceTypeSystemFactory()
    {
    }
    
    public void dispose(IXSDTypeSystem typeSystem)
    {
        ((AlsbServiceTypeSystem)typeSystem).dispose();
    }


    public String getFlavor()
    {
        return FLAVOR;
    }

    public IXSDTypeSystem newTypeSystem(IProject project)
    {
        return new AlsbServiceTypeSystem(project, FLAVOR);
    }

}

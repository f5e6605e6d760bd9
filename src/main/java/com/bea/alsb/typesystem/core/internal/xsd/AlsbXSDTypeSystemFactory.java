/*
 * Creates a new AlsbXSDTypeSystem with flavor "xsd" for each project it is given. dispose casts
 * its argument back to AlsbXSDTypeSystem, so it takes only type systems this factory made.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class AlsbXSDTypeSystemFactory implements IXSDTypeSystemFactory {

    public static final String FLAVOR = "xsd";

    public AlsbXSDTypeSystemFactory() {
    }

    public void dispose(IXSDTypeSystem typeSystem) {
        ((AlsbXSDTypeSystem)typeSystem).dispose();
    }

    public String getFlavor() {
        return FLAVOR;
    }

    public IXSDTypeSystem newTypeSystem(IProject project) {
        return new AlsbXSDTypeSystem(project, FLAVOR);
    }

}

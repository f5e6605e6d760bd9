package com.bea.wli.ide.typesystem.core.xsd;

import org.eclipse.core.resources.IProject;

/**
 * Makes the type systems of one flavor. Contributed to the extension point
 * com.bea.wli.ide.xsdTypeSystemFactories as &lt;factory class="..."/&gt;.
 */
public interface IXSDTypeSystemFactory {

    String getFlavor();

    IXSDTypeSystem newTypeSystem(IProject project);

    void dispose(IXSDTypeSystem typeSystem);
}

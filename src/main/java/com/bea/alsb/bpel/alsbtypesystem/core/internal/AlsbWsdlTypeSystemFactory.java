/*
 * Factory under the flavor "wsdl" that builds a new AlsbWSDLTypeSystem for each project it is
 * asked for. Disposing a type system releases nothing.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class AlsbWsdlTypeSystemFactory implements IWSDLTypeSystemFactory {

    public static final String FLAVOR = "wsdl";

    public String getFlavor() {
        return FLAVOR;
    }

    public void dispose(IWSDLTypeSystem typeSystem) {
    }

    public IWSDLTypeSystem newTypeSystem(IProject project) {
        return new AlsbWSDLTypeSystem(project, FLAVOR);
    }

}

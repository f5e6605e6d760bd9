/*
 * Creates a new WSDLTypeSystem for each project it is asked for, always with the fixed flavor
 * "wsdl", which getFlavor also reports; dispose does nothing with the type system it receives.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystemFactory;

import org.eclipse.core.resources.IProject;

public class WSDLTypeSystemFactory implements IWSDLTypeSystemFactory {
    
    public static final String FLAVOR = "wsdl";
    
    public WSDLTypeSystemFactory() {
    }
    
    @Override
    public String getFlavor() {
        return FLAVOR;
    }

    @Override
    public void dispose(IWSDLTypeSystem typeSystem) {
    }

    @Override
    public IWSDLTypeSystem newTypeSystem(IProject project) {
        return new WSDLTypeSystem(project, FLAVOR);
    }
}

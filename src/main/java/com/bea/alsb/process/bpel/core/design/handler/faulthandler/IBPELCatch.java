/*
 * Contract for a BPEL catch handler. It combines the generic catch with a fault name, a SOAP fault
 * and variable ownership. The fault variable is exposed by name, meta type and type QName. Caught
 * faults are grouped into WSDL, application and standard kinds through nested interfaces, each
 * tagged with a CatchFaultType value.
 */
package com.bea.alsb.process.bpel.core.design.handler.faulthandler;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;

import java.util.Collection;

import javax.xml.namespace.QName;

public interface IBPELCatch extends IFaultHandlers.ICatch, IBPELProcessModelObject, IEntityParent, IHasDisplayName, IHasSoapFault, IVariableOwner, IHasFaultName {
    public String getFaultVariableName();

    public String getFaultStringName();

    public IVariable.MetaType getMetaType();

    /**
     * Takes the meta type and the type QName in one call, so the values read by getMetaType and
     * getFaultTypeQName are set together.
     */
    public void setFaultVariableType(IVariable.MetaType metaType, QName faultTypeQName);

    public QName getFaultTypeQName();

    public String getFaultTypeStringName();

    public IVariable getVariable();
    
    public void setFaultVariableName(String faultVarName);
    
    /**
     * getFaultMetaType returns one of these values, and WSDL, APPLICATION and STANDARD match the
     * three ICatchFault sub-interfaces below.
     */
    public static enum CatchFaultType {
        WSDL, APPLICATION, STANDARD
    };
    
    public static interface ICatchFault {
        public CatchFaultType getFaultMetaType();
        
        public QName getFaultQName();
    }
    public static interface ICatchWSDLFault extends ICatchFault {
        public QName getFaultType();
    }
    public static interface ICatchApplicationFault extends ICatchFault {
        public String getVariableName();
    }
    public static interface ICatchStandardFault extends ICatchFault {
    }

    // just get all the different types
    public Collection<ICatchWSDLFault> getWSDLFaults();
    /**
     * Each getter returns only faults of its own kind, so a caller that needs every caught fault
     * must combine all three collections.
     */
    public Collection<ICatchApplicationFault> getApplicationFaults();
    public Collection<ICatchStandardFault> getStandardFaults();
}

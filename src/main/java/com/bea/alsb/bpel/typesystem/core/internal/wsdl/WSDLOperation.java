/*
 * Wraps one WSDL operation element for the type system. The constructor copies the operation's
 * name and wraps its input and output in WSDLParam objects when they exist. It wraps each fault in
 * a WSDLFault that points back to this operation, then classifies the operation into an int type.
 * Message references inside those wrappers stay unresolved until resolveReferences is called with
 * the owning definitions, which forwards the call to the input, the output and every fault. Faults
 * are handed out only as an unmodifiable view of the internal list.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.xmlsoap.schemas.wsdl.TFault;
import org.xmlsoap.schemas.wsdl.TOperation;

public class WSDLOperation extends WSDLObject implements IWSDLOperation {
    private final String name;
    private WSDLParam input;
    private WSDLParam output;
    private final List<WSDLFault> faults = new ArrayList<WSDLFault>();
    private final IWSDLPortType enclosingPortType;
    /**
     * Stays -1 when the operation has neither an input nor an output, since determineType then
     * matches no branch.
     */
    private int type = -1;
    
    public WSDLOperation(WSDLTypeSystem system, IWSDLPortType enclosingPortType, TOperation operation) {
        super(system);
        
        this.enclosingPortType = enclosingPortType;
        
        name = operation.getName();
        if (operation.getInput() != null) {
            input = new WSDLParam(system, operation.getInput());
        }
        if (operation.getOutput() != null) {
            output = new WSDLParam(system, operation.getOutput());
        }
        
        for (TFault fault : operation.getFaultArray()) {
            faults.add(new WSDLFault(system, this, fault));
        }
        
        // Must run after input and output are assigned, because the classification reads those
        // fields and not the raw element.
        determineType(operation);
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public IWSDLParam getInput() {
        return input;
    }
    
    @Override
    public IWSDLParam getOutput() {
        return output;
    }
    
    @Override
    public Collection<? extends IWSDLFault> getFaults() {
        return Collections.unmodifiableCollection(faults);
    }
    
    @Override
    public IWSDLPortType getEnclosingPortType() {
        return enclosingPortType;
    }
    
    @Override
    public int getType() {
        return type;
    }
    
    /**
     * Until this runs, getMessage on the input or output returns null; an absent input or output
     * is skipped.
     */
    public void resolveReferences(WSDLDefinitions definitions) {
        if (input != null) { 
            input.resolveReferences(definitions);
        }
        
        if (output != null) {
            output.resolveReferences(definitions);
        }
        
        for (WSDLFault fault : faults) {
            fault.resolveReferences(definitions);
        }
    }

    // Classifies the operation by which of input/output exist and, if both do, their document order.
    @SuppressWarnings("deprecation")
    private void determineType(TOperation operation) {
        // Input alone gives 1 and output alone gives 3.
        if (input != null && output == null) {
            type = 1;
        }

        else if (output != null && input == null) {
            type = 3;
        }

        else if (input != null && output != null) {
            // With both present, XmlCursor.comparePosition is negative when the input element
            // comes before the output, giving 0, and otherwise 2. Each cursor is disposed in its
            // own finally, so it is released even if creating the other cursor or comparing
            // throws.
            XmlCursor inputCursor = ((XmlObject) operation.getInput()).newCursor();

            try {
                XmlCursor outputCursor = ((XmlObject) operation.getOutput()).newCursor();

                try {
                    if (inputCursor.comparePosition(outputCursor) < 0) {
                        type = 0;
                    }

                    else {
                        type = 2;
                    }
                }

                finally {
                    outputCursor.dispose();
                }
            }
            finally {
                inputCursor.dispose();
            }
        }
    }
}

/*
 * Builds a port type's operations from its XML form and answers lookups by operation name,
 * optionally narrowed by input and output names. Each WSDLOperation is built with this port type
 * as its parent. resolveReferences forwards the definitions to every operation in document order.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPortType;

public class WSDLPortType extends WSDLDefinition implements IWSDLPortType {

    private String name;
    private List<WSDLOperation> operations = new ArrayList<WSDLOperation>();

    public WSDLPortType(WSDLTypeSystem system, WSDLDefinitions definitions, TPortType type) {
        super(system, definitions);
        name = type.getName();

        // Unnamed operations are dropped here, so getOperation never compares against a null name.
        for (TOperation o : type.getOperationArray()) {
            if (o.getName() != null) {
                operations.add(new WSDLOperation(system, this, o));
            }
        }

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IWSDLOperation getOperation(String name, String inputName, String outputName) {
        // The first operation in document order that matches wins. A null inputName or outputName
        // matches any input or output name.
        for (IWSDLOperation o : operations)
            if (name.equals(o.getName()))
                if (inputName == null || (o.getInput() != null && inputName.equals(o.getInput().getName())))
                    if (outputName == null || (o.getOutput() != null && outputName.equals(o.getOutput().getName())))
                        return o;

        // Also reached when the name matches but the input or output names do not. For example,
        // inputName "in" against an operation with no input gives null unless a later operation
        // matches.
        return null;
    }

    @Override
    public Collection<? extends IWSDLOperation> getOperations() {
        // Returns the internal list itself, not a copy or a view.
        return operations;
    }

    @Override
    public void resolveReferences(WSDLDefinitions definitions) {
        for (WSDLOperation o : operations) {
            o.resolveReferences(definitions);
        }
    }
}

/*
 * Builds a port type from a parsed WSDL portType element, wrapping each named operation in a
 * WSDLOperation linked back to this object. Operation lookup scans that list, and
 * resolveReferences passes the definitions to each operation.
 */
package com.bea.alsb.bpel.alsbtypesystem.core.internal;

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
	
	public WSDLPortType(AlsbWSDLTypeSystem typeSystem, WSDLDefinitions owner,
			TPortType portType) {
		super(typeSystem, owner);
		
		this.name = portType.getName();
		
		// Operations without a name are skipped, so they never appear in lookups or resolution.
		for (TOperation o: portType.getOperationArray()) {
			if (o.getName() != null)
				operations.add(new WSDLOperation(typeSystem, this, o));
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public IWSDLOperation getOperation(String name, String inputName,
			String outputName) {
		for (IWSDLOperation op: operations) {
			// A null inputName or outputName matches any operation, and a non-null one needs a
			// message of exactly that name. The first match wins; otherwise null.
			if (name.equals(op.getName()) && 
					(inputName == null || (op.getInput() != null && inputName.equals(op.getInput().getName()))) &&
					(outputName == null || (op.getOutput() != null && outputName.equals(op.getOutput().getName()))))
				return op;
		}
		
		return null;
	}

	@Override
	public Collection<? extends IWSDLOperation> getOperations() {
		return operations;
	}

	@Override
	public void resolveReferences(WSDLDefinitions definitions) {
		for (WSDLOperation op: operations) {
			op.resolveReferences(definitions);
		}
	}

}

/*
 * Models a throw activity whose fault name and fault variable are stored as properties keyed by
 * PropertyCode values. initializeDefault seeds the fault name with a QName in the process's target
 * namespace, and changeVariableName keeps the fault variable in step when a variable is renamed.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IThrow;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import javax.xml.namespace.QName;

public class Throw extends DefaultActivity implements IThrow {

	public Throw(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}
	
	public void initializeDefault() {
		IProcessModel model = getProcessModel();
		// Without a process model there is no root to take the namespace from, so the fault name
		// stays unset.
		if (model == null) {
			return;
		}
		
		// The cast requires the model root to be an IProcess; any other root type throws
		// ClassCastException.
		IProcess process = (IProcess) model.getProcessRoot();
		String namespace = process.getTargetNamespace();
		
		QName faultId = new QName(namespace, "userFault");
		setFaultQName(faultId);
	}	
	
	public QName getFaultQName() {
		return getQNameProperty(PropertyCode.PC_FAULT_NAME);
	}
	
	/**
	 * Reads the same PC_FAULT_NAME property as getFaultQName, but as a plain string rather than a
	 * QName.
	 */
	public String getFaultStringName() {
		return getStringProperty(PropertyCode.PC_FAULT_NAME);
	}

	public String getVariable() {
		return getStringProperty(PropertyCode.PC_FAULT_VARIABLE);
	}
	
	public void setVariable(String var) {
		setPropertyFromDesignModel(PropertyCode.PC_FAULT_VARIABLE, var);
	}
	
	public void setFaultQName(QName fault) {
		setPropertyFromDesignModel(PropertyCode.PC_FAULT_NAME, fault);
	}
	
	public void changeVariableName(IVariable var, String oldName, String newName) {
		String variable = getVariable();
		// Only an exact, case-sensitive match is renamed. For example, with variable "order", a
		// rename from "order" to "po" updates it, while "orders" is left alone. An unset variable
		// is skipped.
		if (variable != null && variable.equals(oldName)) {
			setVariable(newName);
		}
	}
}

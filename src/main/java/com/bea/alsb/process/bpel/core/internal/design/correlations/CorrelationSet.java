/*
 * Describes one correlation set as a name plus a list of property QNames, both kept as
 * design-model properties. CorrelationSets.addCorrelationSet always sets the name but sets the
 * list only when it is non-null and non-empty.
 */
package com.bea.alsb.process.bpel.core.internal.design.correlations;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

import javax.xml.namespace.QName;

public class CorrelationSet extends BPELDefaultProcessModelObject implements
	ICorrelationSet {

	public CorrelationSet(IProcessModel processModel,
			ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	public String getName() {
		return getStringProperty(PropertyCode.PC_NAME);
	}
	
	public List<QName> getProperties() {
		// The list comes from getQNameListProperty on each call rather than from a field held by
		// this object.
		return getQNameListProperty(PropertyCode.PC_PROPERTIES_CODE);
	}

	public void setName(String name) {
		setPropertyFromDesignModel(PropertyCode.PC_NAME, name);	
	}

	public void setProperties(List<QName> qnames) {
		// The whole QName list is handed to the property layer as one value, replacing any
		// previous list.
		setPropertyFromDesignModel(PropertyCode.PC_PROPERTIES_CODE, qnames);
	}
}

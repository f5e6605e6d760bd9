/*
 * Holds one correlation reference as three string properties: the correlation set name, the
 * initiate value and the pattern, each under its own PropertyCode. Correlations.addCorrelation
 * builds one with a null source node, sets all three, then attaches it.
 */
package com.bea.alsb.process.bpel.core.internal.design.correlations;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Correlation extends BPELDefaultProcessModelObject implements
		ICorrelation {

	public Correlation(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	/**
	 * Values are returned exactly as stored; nothing here checks that the named correlation set
	 * exists.
	 */
	public String getCorrelationSetName() {
		return getStringProperty(PropertyCode.PC_SET_CODE);
	}

	public String getInitiate() {
		return getStringProperty(PropertyCode.PC_INITIATE_CODE);
	}

	public String getPattern() {
		return getStringProperty(PropertyCode.PC_PATTERN_CODE);
	}

	public void setCorrelationSetName(String correlationSetName) {
		setPropertyFromDesignModel(PropertyCode.PC_SET_CODE, correlationSetName);

	}

	/**
	 * The string is stored unchecked, so any value, including null, passes straight to the
	 * property layer.
	 */
	public void setInitiate(String initiate) {
		setPropertyFromDesignModel(PropertyCode.PC_INITIATE_CODE, initiate);
	}

	public void setPattern(String pattern) {
		setPropertyFromDesignModel(PropertyCode.PC_PATTERN_CODE, pattern);
	}
}

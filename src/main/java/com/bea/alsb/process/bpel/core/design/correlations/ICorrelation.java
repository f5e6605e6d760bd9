/*
 * Holds a correlation set name, an initiate value and a pattern value, all as strings.
 * INITIATE_VALUES and PATTERN_VALUES list the string choices offered for initiate and for pattern.
 */
package com.bea.alsb.process.bpel.core.design.correlations;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;

public interface ICorrelation extends IBPELProcessModelObject {	
    public static final String[] INITIATE_VALUES = { "no", "yes", "join" };
    public static final String[] PATTERN_VALUES  = { "response", "request", "request-response"};
	
    public String getCorrelationSetName();
    public String getInitiate();
    public String getPattern();

    public void setCorrelationSetName(String name);
    public void setInitiate(String initiateValue);
    public void setPattern(String patternValue);
}

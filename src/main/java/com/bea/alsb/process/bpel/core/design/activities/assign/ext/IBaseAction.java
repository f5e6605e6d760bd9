/*
 * Shared target accessors: an XPath location string with its own removal method, and a variable
 * name.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign.ext;

public interface IBaseAction {

	String getXPathLocation();
	void setXPathLocation(String value);
	
	String getVariable();
	void setVariable(String value);
	
	void removeXPathLocation();
}

package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;

/**
 * RECEIVE INTERFACE
 *  
 */
public interface IReceive extends IActivity, ICommunication {

	/**
	 * Returns the variable name
	 */
	public String getVariableName();

	/**
	 * Sets the variable name
	 */
	public void setVariableName(String variableName);
	
	/**
	 * Returns the createInstance attribute
	 */
	public boolean createInstance();
	
	/**
	 * Sets the createInstance 
	 */
	public void setCreateInstance(boolean flag);

}

package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.common.IInput;
import com.bea.alsb.process.bpel.core.design.common.IOutput;
import com.bea.alsb.process.bpel.core.design.common.ITransactionPropogation;
import com.bea.alsb.process.common.core.design.handler.IEntityWithDataFlyout;
import com.bea.alsb.process.common.core.design.handler.IEntityWithFaults;
import com.bea.alsb.process.common.core.design.handler.IEntityWithHandlers;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;

import java.util.List;

/**
 * Invoke interface
 * 
 */
public interface IInvoke extends IActivity, ICommunication, IFaultHandlers, IEntityWithHandlers,IEntityWithFaults, IEntityWithDataFlyout, ITransactionPropogation
{
   /**
	* Get the input variable name
	* @return input variable name
	*/
   public String getInputVariableName();
   
   /**
	* Get the output variable name
	* @return output variable name
	*/
   public String getOutputVariableName();
   
   /**
	* Set the input variable name
	* @param variableName Name of the input variable
	*/
   public void setInputVariableName(String variableName);
   
   /**
	* Set the output variable name
	* @param variableName - Name of the output variable
	*/
   public void setOutputVariableName(String variableName);
   /**
    * get the Input Element
    */
   
   List<? extends IInput> getInputs();
   /**
    * get the output elements
    */
   
   List<? extends IOutput> getOutputs();
   /**
    * Remove All the Inputs
    */
   
   void removeAllInputs();
   /**
    * Remove All the Outputs
    */
   
   void removeAllOutputs();
   /**
    * Remove the input
    */
   
   void removeInput(IInput anInput);
   /**
    * Remove the output
    */
   void removeOutput(IOutput anOutput);
   
   /**
	* Add input
	*/
	public IInput addInput(String Variable, String Part);
   
   // output 
   
   /**
	* Create add output
	*/
   public IOutput addOutput(String variable, String Part);
  
}

package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.common.IInput;
import com.bea.alsb.process.bpel.core.design.common.IOutput;
import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IBPELCatch;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.common.ActivityCommunication;
import com.bea.alsb.process.bpel.core.internal.design.common.Input;
import com.bea.alsb.process.bpel.core.internal.design.common.Output;
import com.bea.alsb.process.bpel.core.internal.design.handler.HandlerHelper;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.Catch;
import com.bea.alsb.process.bpel.core.internal.design.handler.faulthandler.CatchAll;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

/**
 * Invoke activity whose fault handlers are kept in a logic flyout instead of among its own
 * children.
 */
public class Invoke extends ActivityCommunication implements IInvoke {

	/**
	 * Specify the source node / process model explicitly for the node
	 * 
	 * @param d
	 * @param placeholder
	 */

	public Invoke(IProcessModel d, ISourceNode placeholder) {
		super(d, placeholder);
	}

	// ----------------------------------------------------------------
	// Basic IInvoke methods
	// ----------------------------------------------------------------
	public String getInputVariableName() {
		return getStringProperty(PropertyCode.PC_INPUT_VARIABLE);
	}

	public String getOutputVariableName() {
		return getStringProperty(PropertyCode.PC_OUTPUT_VARIABLE);
	}

	public void setInputVariableName(String varName) {
		setPropertyFromDesignModel(PropertyCode.PC_INPUT_VARIABLE, varName);
	}

	public void setOutputVariableName(String varName) {
		setPropertyFromDesignModel(PropertyCode.PC_OUTPUT_VARIABLE, varName);
	}

	// ------------------------------------------------------------------
	// Adding/ removing children
	// ------------------------------------------------------------------

	public List<? extends IInput> getInputs() {
		return ((ProcessModel) processModel).findChildren(this,
				NodeCode.NC_INPUT_CODE);
	}

	public List<? extends IOutput> getOutputs() {
		return ((ProcessModel) processModel).findChildren(this,
				NodeCode.NC_OUTPUT_CODE);
	}

	public void removeAllInputs() {

		for (IInput input : getInputs()) {
			input.removeFromParent();
		}
	}

	public void removeAllOutputs() {
		for (IOutput output : getOutputs()) {
			output.removeFromParent();
		}
	}

	public void removeInput(IInput input) {
		input.removeFromParent();
	}

	public void removeOutput(IOutput output) {
		output.removeFromParent();
	}

	public IInput addInput(String part, String var) {

		Input input = new Input(processModel, null);
		if (part != null) {
			input.setPart(part);
		}
		if (var != null) {
			input.setVariable(var);
		}
		super.addProcessModelObject(input);
		return input;
	}

	public IOutput addOutput(String part, String var) {
		Output output = new Output(processModel, null);
		if (part != null) {
			output.setPart(part);
		}
		if (var != null) {
			output.setVariable(var);
		}
		addProcessModelObject(output);
		return output;
	}

	/**
	 * Test to see if we are collapsed into the logical view or not
	 */
	public boolean isCollapsed() {
		// An absent property reads as not collapsed; isHandlerCollapseStateSet tells unset apart
		// from false.
		Boolean isCollapsed = (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
		if (isCollapsed != null && isCollapsed) {
			return true;
		}
		return false;
	}

	public void setCollapsed(boolean isCollapsed) {
		FlowUtils.setCollapsed(this, isCollapsed);
	}

	public boolean isHandlerCollapseStateSet() {
		if (getCustomProperty(PropertyCode.PC_COLLAPSED_CODE) != null) {
			return true;
		}
		return false;
	}

	/*
	 * Overrides base method, to allow special handling of flyouts
	 * 
	 * @see com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject#fireChildInserted(com.bea.alsb.process.common.core.design.IProcessModelObject,
	 *      com.bea.alsb.process.common.core.design.IProcessModelObject)
	 */
	protected void fireChildInserted(IProcessModelObject parent,
			IProcessModelObject child) {
		// if insert a fault handler - move it out of the children and into
		// the logic flyout
		if (child instanceof IFaultHandlers) {
			// Fault handlers are taken out of the children and moved into the logic flyout. The
			// base notification is skipped for them, so only the flyout's addEntity records the
			// insert.
			children.remove(child);
			FlyoutUtils.addLogicFlyout(this).addEntity((IEntity) child);
		} else {
			super.fireChildInserted(parent, child);
		}
	}

	// ----------------------------------------------------------------
	// Methods of IFaultHandlers
	// ----------------------------------------------------------------

	/**
	 * Returns the defined FaultHandlers operating on activity
	 * 
	 * @return always null
	 */
	public IFaultHandlers getFaultHandlers() {
		// Handlers live in the logic flyout, so this always returns null; hasHandlers and
		// hasFaults are the ways to ask about them.
		return null;
	}

	/**
	 * Adds a new empty fault handlers set
	 * 
	 * @return the IFaultHandlers object
	 */
	public IFaultHandlers addFaultHandlers() {
		return FlyoutUtils.addFaultHandlers(this);
	}

	/**
	 * Adds a new catch block to end of Fault handlers
	 * 
	 * @return the ICatch object
	 */
	public IFaultHandlers.ICatch addCatch() {
		Catch catchObj = new Catch(processModel, null);
		catchObj.initializeDefault();

		// to add it in the correct place, need to find the last
		// catch block
		IBPELCatch lastCatch = (IBPELCatch) getLastChild(IFaultHandlers.ICatch.class);
		if (lastCatch != null) {
			insertProcessModelObject(lastCatch, catchObj);
		} else {
			// find suggested position
			NodeCode type = getNodeCode();
			insertProcessModelObject(ProcessModelSchema.getSuggestedSibling(
					type, children, NodeCode.NC_CATCH_CODE), catchObj);
		}

		return catchObj;
	}

	/**
	 * Gets the catch all of this activity
	 * 
	 * @return the catch all
	 */
	public IFaultHandlers.ICatchAll getCatchAll() {
		return getFirstChild(IFaultHandlers.ICatchAll.class);

	}

	/**
	 * Adds a catchAll to the process model object, with a single empty entity
	 * 
	 * @return the ICatchAll or null if can't be added e.g it's already present
	 */
	public IFaultHandlers.ICatchAll addCatchAll() {
		// only allow one catchAll
		if (getFirstChild(IFaultHandlers.ICatchAll.class) != null) {
			return null;
		}

		CatchAll catchAll = new CatchAll(processModel, null);
		catchAll.initializeDefault();

		// to add it in the correct place, need to find the last
		// catch block
		IBPELCatch lastCatch = (IBPELCatch) getLastChild(IFaultHandlers.ICatch.class);
		if (lastCatch != null) {
			insertProcessModelObject(lastCatch, catchAll);
		} else {

			// no catch yet - so find correct suggested position
			NodeCode type = getNodeCode();
			insertProcessModelObject(ProcessModelSchema.getSuggestedSibling(
					type, children, NodeCode.NC_CATCH_ALL_CODE), catchAll);

		}

		return catchAll;

	}

	/**
	 * Inserts a new catch block after the given target, containing the given
	 * activity
	 * 
	 * @param entity
	 *            the activity to put in the catch handler
	 * @return the ICatch object
	 */
	public IFaultHandlers.ICatch insertActivity(IFaultHandlers.ICatch target, IEntity entity) {
		// The entity must be an IActivity and the target an IBPELCatch, or these casts throw
		// ClassCastException.
		Catch catchObj = new Catch(processModel, null);
		catchObj.initializeDefault();
		catchObj.setEntity((IActivity) entity);

		insertProcessModelObject((IBPELCatch) target, catchObj);

		return catchObj;

	}

	public void insertCatch(IFaultHandlers.ICatch target, IFaultHandlers.ICatch catchBlock) {
		insertProcessModelObject((IBPELCatch) target,
				(IBPELCatch) catchBlock);
	}

	public boolean isHandlersCollapsed() {
		return FlyoutUtils.addLogicFlyout(this).isCollapsed();
	}

	public void setHandlersCollapsed(boolean collapsed) {
		FlyoutUtils.addLogicFlyout(this).setCollapsed(collapsed);
	}

	public boolean hasHandlers() {

		return HandlerHelper.hasHandlers(this);
	}

	public boolean hasFaults() {
		return HandlerHelper.hasFaults(this);

	}

	/**
	 * Invoke never offers compensation or event handlers.
	 */
	public boolean hasCompensationHandler() {
		return false;
	}

	public boolean hasEventHandlers() {
		return false;
	}

	/**
	 * Names must match exactly; the Input and Output children are not visited here.
	 */
	public void changeVariableName(IVariable var, String oldName, String newName) {

		// check input variable
		String inputVar = getInputVariableName();

		if (inputVar != null && inputVar.equals(oldName)) {

			setInputVariableName(newName);
		}

		// check output variable
		String outputVar = getOutputVariableName();
		if (outputVar != null && outputVar.equals(oldName)) {

			setOutputVariableName(newName);
		}
	}

	public boolean hasChildren() {
		return FlyoutUtils.hasLogicChildren(this);
	}

	// ----------------------------------------------------------------
	// Flyout collapse state
	// ----------------------------------------------------------------
	public boolean isFlyoutCollapsed() {
		return isHandlersCollapsed();
	}

	public void setFlyoutCollapsed(boolean collapsed) {
		setHandlersCollapsed(collapsed);
	}

	public boolean isDataFlyoutCollapsed() {
		// The data flyout always reports collapsed and its setter ignores the value.
		return true;
	}

	public void setDataFlyoutCollapsed(boolean collapsed) {
		// not supported
	}

	// ----------------------------------------------------------------
	// Transaction propagation methods
	// ----------------------------------------------------------------
	/**
	 * Determine whether this activity is making any demand on the current
	 * active transaction (transaction propogated)
	 * 
	 * @return is or is not propagated
	 */
	public boolean isTransactionPropogated() {
		String propStatus = getStringProperty(PropertyCode.PC_TRANSACTION_PROPOGATION);
		// Only the exact value "Supports" counts as propagated; any other stored value reads as
		// false.
		if (propStatus != null && propStatus.equals("Supports")) {
			return true;
		}
		return false;
	}

	public void setTransactionPropogated(boolean on) {
		if (on) {
			setPropertyFromDesignModel(PropertyCode.PC_TRANSACTION_PROPOGATION,
					"Supports");
		} else {
			// Turning propagation off removes the property rather than storing a second value.
			removePropertyFromDesignModel(PropertyCode.PC_TRANSACTION_PROPOGATION);
		}
	}
}

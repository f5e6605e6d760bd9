package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.types.LogicFlyoutType;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.handler.IFlyoutGroup;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Iterator;

/**
 * Right-hand flyout holding the logic of an activity, such as its fault
 * handlers
 * 
 */
public class LogicFlyout extends BPELFlyout {

	/**
	 * Specify the source node / process model explicitly for the node
	 * 
	 * @param d
	 * @param placeholder
	 */

	public LogicFlyout(IProcessModel d, ISourceNode placeholder) {
		super(d, placeholder);
	}

	/**
	 * A new logic flyout starts with no children.
	 */
	public void initializeDefault() {

	}

	public POType getPOType() {
		return new LogicFlyoutType();
	}

	public IFlyoutGroup.Location getLocation() {
		return IFlyoutGroup.Location.RIGHT;
	}

	/**
	 * The collapse state is read from the parent's handlers-collapsed property. No parent or no
	 * value means expanded.
	 */
	public boolean isCollapsed() {
		// grab from parent
		DefaultProcessModelObject flyout = getParent();
		Boolean value = Boolean.FALSE;

		if (flyout != null) {
			value = (Boolean) flyout
					.getCustomProperty(PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE);

		}
		if (value != null && value) {
			return true;
		}
		return false;
	}

	/**
	 * Set the collapse status of the flow logic section
	 * 
	 * @param isCollapsed
	 */
	public void setCollapsed(boolean isCollapsed) {
		setPropertyFromDesignModel(
				PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE, isCollapsed);

	}
	@Override
	public DefaultProcessModelObject copy() {
		// Only the children are copied, each through its own copy(); the new flyout has no source
		// node.
		DefaultProcessModelObject newObj = new LogicFlyout(getProcessModel(), null);
		if (children != null) {

			for (Iterator it = children.iterator(); it.hasNext();) {
				DefaultProcessModelObject nextChild = (DefaultProcessModelObject) it
						.next();
				DefaultProcessModelObject newChild = nextChild.copy();
				newObj.addProcessModelObject(newChild);
			}
		}
		return newObj;
	}

}

/*
 * Static helpers that find or create the two flyout containers under a model object, a LogicFlyout
 * and a DataFlyout, plus the fault handlers kept inside the logic flyout. The add methods are
 * get-or-create: they return the child that getFirstChild finds, or else build and insert one, so
 * a second call yields the same object. The get and has methods only read and never create
 * anything.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.handler.FaultHandlers;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlyoutUtils {
	
	/**
	 * When a DataFlyout is already present it serves as the insertion point for the new
	 * LogicFlyout; otherwise the insertion point is null.
	 */
	public static LogicFlyout addLogicFlyout(DefaultProcessModelObject parent) {
		LogicFlyout result = parent.getFirstChild(LogicFlyout.class);
		if (result == null) {
			result = new LogicFlyout(parent.getProcessModel(), null);
			DataFlyout dataFlyout = parent.getFirstChild(DataFlyout.class);
			DataFlyout sibling = null;
			if (dataFlyout != null)
				sibling = dataFlyout;
			parent.hackInsertProcessModelObject(sibling, result);
		}
		return result;
	}
	
	/**
	 * A new DataFlyout is inserted with a null insertion point.
	 */
	public static DataFlyout addDataFlyout(DefaultProcessModelObject parent) {
		DataFlyout result = parent.getFirstChild(DataFlyout.class);
		if (result == null) {
			result = new DataFlyout(parent.getProcessModel(), null);
			parent.hackInsertProcessModelObject(null, result);
		}
		return result;
	}
	
    /**
     * Returns the <faultHandlers> element of the logic flyout, adding it if missing.
     * @param parent
     */
    public static IFaultHandlers addFaultHandlers(BPELDefaultProcessModelObject parent) {
        // Makes sure the logic flyout exists first, so the fault handlers are created inside it.
        LogicFlyout _flyout = addLogicFlyout(parent);
        IFaultHandlers _result = _flyout.getFirstChild(IFaultHandlers.class);
        if (_result == null) {
            _result = new FaultHandlers(parent.getProcessModel(), null);
            // flatten flyout groups so the schema can suggest the right sibling
            List _children = parent.getChildren();
            List _childrenFlat = new ArrayList<DefaultProcessModelObject>();
            // The raw list is treated as holding only DefaultProcessModelObject; a child of any
            // other type fails here with a ClassCastException.
            for (DefaultProcessModelObject _child : (List<DefaultProcessModelObject>) _children) {
                if (_child instanceof FlyoutGroup) {
                    _childrenFlat.addAll(_child.getChildren());
                } else {
                    _childrenFlat.add(_child);
                }
            }
            // The schema picks a sibling from the parent's flattened children, based on the
            // parent's node code, and that sibling is used as the insertion point within the
            // flyout.
            _flyout.insertProcessModelObject(ProcessModelSchema.getSuggestedSibling(parent.getNodeCode(), _childrenFlat, NodeCode.NC_FAULT_HANDLERS_CODE), _result);
            // expand 'handlers' area
            parent.setPropertyFromDesignModel(PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE, false);
        }
            
        return _result;
    }


    /**
     * Returns the <faultHandlers> element of the logic flyout, or <code>null</code>.
     * @param parent
     */
    public static IFaultHandlers getFaultHandlers(DefaultProcessModelObject parent) {
        // Unlike addFaultHandlers, this never creates anything: it returns null when either the
        // flyout or its handlers are missing.
        LogicFlyout _flyout = parent.getFirstChild(LogicFlyout.class);
        if (_flyout != null) {
            return _flyout.getFirstChild(IFaultHandlers.class);
        }
        return null;
    }

    /**
     * Returns <code>true</code> if LogicFlyout has at least one child node.
     * @param parent
     */
    public static boolean hasLogicChildren(DefaultProcessModelObject parent) {
        // Returns false both when there is no LogicFlyout and when it has no children.
        LogicFlyout _flyout = parent.getFirstChild(LogicFlyout.class);
        if (_flyout != null) {
            if (_flyout.getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns <code>true</code> if DataFlyout has at least one child node.
     * @param parent
     */
    public static boolean hasDataChildren(DefaultProcessModelObject parent) {
        // Returns false both when there is no DataFlyout and when it has no children.
        DataFlyout _flyout = parent.getFirstChild(DataFlyout.class);
        if (_flyout != null) {
            if (_flyout.getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

}

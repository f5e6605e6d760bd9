package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.IExit;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.types.AssignType;
import com.bea.alsb.process.bpel.core.design.types.RethrowType;
import com.bea.alsb.process.bpel.core.internal.design.util.ExitUtils;
import com.bea.alsb.process.bpel.core.internal.graph.BPELGraphModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.handler.IFaultHandlers;
import com.bea.alsb.process.common.core.graph.IGraphObject;
import com.bea.alsb.process.common.core.internal.graph.core.EntityGroupGraphNode;

/**
 * Assign Utilities class used accross assign and copy operations
 */

public class AssignUtils {

	/**
	 * Check if child of the same type can be inserted to the graph tree
	 * base on given objects, and if there are any existing object
	 * <p>If model object is an assignment object, then it must be inserted to the position
	 * of the assignment object
	 * <p>If anchor is an assignment object, then it must be the parent of the inserted model object
	 * 
	 * @param parent parent object into which insertion takes place
	 * @param anchor object that preceeds inserted model object
	 * @param modelToInsert object to be inserted
	 * @return true if insertion is possible
	 */
	public static boolean canInsertChild(IGraphObject parent, IGraphObject anchor, IProcessModelObject modelToInsert) {

		// rethrow activities may only be allowed inside fault/compensation handlers
		if (modelToInsert.getPOType() instanceof RethrowType) {
			// Rethrow is checked before every other rule. Its fault-handler test alone decides, so
			// restricted-mode and anchor checks do not apply.
			return canInsertRethrowChild(parent, anchor, modelToInsert);
		}

		// don't allow sequence activity misuses
		if (modelToInsert instanceof ISequence) {
			// Sequences are never insertable through this path.
			return false;
		}
		// assignment activities can be inserted anywhere model object can
		if (modelToInsert instanceof ICopy || modelToInsert instanceof IExtensionAssignOperationChild) {
			// Copy and extension operation children skip the restricted-mode and anchor checks.
			// insertChild wraps them in a new Assign.
			return true;
		}

		// in restricted mode, insert new objects into non-restricted regions only
		IGraphObject guard = anchor != null ? anchor : parent;
		// Assumes the parent belongs to a BPELGraphModel.
		BPELGraphModel model = (BPELGraphModel) parent.getGraphModel();
		if (!model.isValidForRestrictedMode(guard, modelToInsert)) {
			return false;
		}
		
		if (anchor != null) {
			IProcessModelObject anchorModel = (IProcessModelObject) anchor.getModel();
			// Model can not be dropped onto itself or not on entity
			if (anchorModel == modelToInsert) {
				return false;
			} else if (!(anchorModel instanceof IEntity) && !(anchorModel instanceof IEntityParent)) {
				return false;
			}

		}

		
		// Past the checks above, only entities can be inserted.
		return modelToInsert instanceof IEntity;
	}

	/**
	 * Inserts given model object into the graph tree structure
	 * base on given objects, and existing object assignment children
	 * <p>If model object is an assignment object, then it must be inserted to the position
	 * of the assignment object
	 * <p>If anchor is an assignment object, then it must be the parent of the inserted model object
	 * 
	 * @param parent parent object into which insertion takes place
	 * @param anchor object that preceeds inserted model object
	 * @param modelToInsert object to be inserted
	 */
	public static void insertChild(IGraphObject parent, IGraphObject anchor, IProcessModelObject modelToInsert) {

		if (modelToInsert instanceof ICopy || modelToInsert instanceof IExtensionAssignOperationChild) {
			// A copy or extension child is never inserted bare. It goes into a new Assign created
			// by the parent's process model factory, as that Assign's only child.
			IAssign newAssign = (IAssign) ((IProcessModelObject) parent.getModel()).getProcessModel().getFactory()
					.createProcessModelObject(new AssignType());

			IAssignChild assignChild = null;

			if (modelToInsert instanceof IAssignChild) {
				assignChild = (IAssignChild) modelToInsert;
			} else if (modelToInsert instanceof IExtensionAssignOperationChild) {
				// wrap the extension child into a new extension assign operation
				IExtensionAssignOperation extAssignOp = copyExtensionAssignOperationProps(newAssign, (IExtensionAssignOperationChild) modelToInsert);
				extAssignOp.setAction((IExtensionAssignOperationChild) modelToInsert);
				assignChild = extAssignOp;
			}
			newAssign.insertAssignChild(null, assignChild);

			insertNonAssignChild(parent, anchor, newAssign);
		} else if (modelToInsert instanceof IEntity) {
			insertNonAssignChild(parent, anchor, modelToInsert);
		}
	}

	public static IExtensionAssignOperation copyExtensionAssignOperationProps(IAssign newAssign,
			IExtensionAssignOperationChild modelToInsert) {
		IExtensionAssignOperation extAssignOp = newAssign.createExtensionAssignOperation();
		// Properties are copied only when the child's current parent is an extension assign
		// operation; otherwise the new operation keeps its defaults. The transaction flag is only
		// ever set to true here.
		if (modelToInsert.getParent() instanceof IExtensionAssignOperation) {
			extAssignOp.setDisplayName(((IExtensionAssignOperation) modelToInsert.getParent()).getDisplayName());
			extAssignOp.setDescription(((IExtensionAssignOperation) modelToInsert.getParent()).getDescription());
			if (((IExtensionAssignOperation) modelToInsert.getParent()).isTransactionPropogated()) {
				extAssignOp.setTransactionPropogated(true);
			}
		}
		return extAssignOp;
	}

	private static void insertNonAssignChild(IGraphObject parent, IGraphObject anchor, IProcessModelObject modelToInsert) {
		// The parent must be an EntityGroupGraphNode and the inserted model an IEntity on every
		// path. A null anchor is passed when there is no anchor, or when the anchor is the parent
		// itself.
		if (anchor != null) {
			IProcessModelObject anchorModel = (IProcessModelObject) anchor.getModel();
			if (anchorModel != null && anchorModel != parent.getModel()) {
				assert anchorModel instanceof IEntity : "Error must be activity";
				// A reply anchor shifts to the exit that follows it, when there is one. The new
				// entity then lands after that exit rather than between the reply and the exit.
				if (anchorModel instanceof IReply) {
					IExit exit = ExitUtils.findFollowingExit(anchorModel);
					anchorModel = exit != null ? exit : anchorModel;
				}
				((EntityGroupGraphNode) parent).insertEntity((IEntity) anchorModel, (IEntity) modelToInsert);
			} else {
				((EntityGroupGraphNode) parent).insertEntity(null, (IEntity) modelToInsert);
			}

		} else {
			((EntityGroupGraphNode) parent).insertEntity(null, (IEntity) modelToInsert);
		}
	}

	/**
	 * In case when model object to insert is rethrow activity, this method would decide weatherr
	 * insertion can or can not be performed
	 * @param parent
	 * @param anchor
	 * @param modelToInsert
	 * @return
	 */
	private static boolean canInsertRethrowChild(IGraphObject parent, IGraphObject anchor, IProcessModelObject modelToInsert) {

		IFaultHandlers faultHandlersParent = null;
		IProcessModelObject model = null;

		// The search starts at the anchor's model when there is an anchor, otherwise at the
		// parent's.
		if (anchor != null) {
			model = (IProcessModelObject) anchor.getModel();
		} else {
			model = (IProcessModelObject) parent.getModel();
		}

		faultHandlersParent = getFaultHandlersParent(model);

		if (faultHandlersParent != null) {
			return true;
		}

		return false;
	}

	/**
	 * Locates and returns any ancestor from given model which is of IFaultHandler type
	 * in case when value from the method is null, that means there no such ancestor found
	 * 
	 * @param in buffer model to use in search
	 * 
	 * @return ancestor IFaultHandlers
	 */
	private static IFaultHandlers getFaultHandlersParent(IProcessModelObject in) {

		IFaultHandlers fhandlers = null;

		// Excluding IInvoke applies only to the starting object. Any IFaultHandlers ancestor is
		// accepted, whatever its type.
		if (in instanceof IFaultHandlers && !(in instanceof IInvoke)) {
			fhandlers = (IFaultHandlers) in;
		} else {
			// Stops at the nearest matching ancestor. Returns null once the root is passed without
			// a match. The starting object must not be null.
			IProcessModelObject parent = in.getParent();
			while (parent != null && fhandlers == null) {
				if (parent instanceof IFaultHandlers) {
					fhandlers = (IFaultHandlers) parent;
				}

				parent = parent.getParent();
			}
		}

		return fhandlers;
	}

}

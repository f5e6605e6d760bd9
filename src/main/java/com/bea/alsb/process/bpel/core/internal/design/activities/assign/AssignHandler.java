/*
 * Turns an assign activity's model events into simple Listener callbacks. init registers one
 * listener on the assign and, for each copy child, a model-object listener and a text listener on
 * its from and to operands. Each operand is recorded in mAllOperands so cleanup can detach it.
 * addCopy, removeAssignChild and replaceAssignChild change the assign while keeping those
 * registrations in step. Child insertions and removals on the assign become copyAdded and
 * copyRemoved. A replacement, or any event on an operand, becomes copyChanged.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IOperand;
import com.bea.alsb.process.bpel.core.internal.design.activities.Assign;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handler for Assign activity
 */
public class AssignHandler {

	/**
	 * The assign whose events are translated. It is cast to Assign for remove and replace.
	 */
	private IAssign mAssign;
	private List<Listener> mAllListeners = new ArrayList<Listener>();
	/**
	 * The three listener instances are shared by every target, so the later remove calls can find
	 * them by identity.
	 */
	private IProcessModelObjectListener mAssignListener;
	private IOperand.TextListener mTextListener;
	private IProcessModelObjectListener mProcessModelObjListener;
	/**
	 * Operands currently carrying the handler's listeners; cleanup walks this list to detach them.
	 */
	private List<IOperand> mAllOperands = new ArrayList<IOperand>();

	/**
	 * Only creates the listeners. Nothing is registered until init runs.
	 */
	public AssignHandler(IAssign assign) {
		mAssignListener = new MyAssignListener();
		mTextListener = new MyTextChangedListener();
		mProcessModelObjListener = new MyOperandsListener();
		mAssign = assign;
	}

	/**
	 * Init listeners
	 */
	public synchronized void init() {
		// Register listener on assign itself
		mAssign.addProcessModelObjectListener(mAssignListener);

		// On a null child list, the assign listener is already registered, so cleanup is still
		// needed.
		List children = mAssign.getAssignChildren();
		if (children == null) {
			return;
		} else {
			// Register listeners on all operands
			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				IAssignChild child = (IAssignChild) iterator.next();
				// Only ICopy children get operand listeners; other assign children are not
				// watched.
				if (child instanceof ICopy) {
					ICopy copy = (ICopy) child;

					// A copy missing its from or to operand simply has that side skipped.
					if (copy.getFrom() != null) {
						copy.getFrom().addProcessModelObjectListener(mProcessModelObjListener);
						copy.getFrom().addTextListener(mTextListener);
						mAllOperands.add(copy.getFrom());
					}

					if (copy.getTo() != null) {
						copy.getTo().addProcessModelObjectListener(mProcessModelObjListener);
						copy.getTo().addTextListener(mTextListener);
						mAllOperands.add(copy.getTo());
					}
				}
			}// for

		}
	}

	/**
	 * Add copy command
	 * @param copy
	 */
	public synchronized void addCopy(ICopy copy) {
		// The model is changed first; the operand listeners are registered afterwards.
		mAssign.addCopy(copy);

		if (copy.getFrom() != null) {
			copy.getFrom().addProcessModelObjectListener(mProcessModelObjListener);
			copy.getFrom().addTextListener(mTextListener);
			mAllOperands.add(copy.getFrom());
		}

		if (copy.getTo() != null) {
			copy.getTo().addProcessModelObjectListener(mProcessModelObjListener);
			copy.getTo().addTextListener(mTextListener);
			mAllOperands.add(copy.getTo());
		}
	}

	/**
	 * Removes specified child
	 * 
	 * @param child
	 */
	public synchronized void removeAssignChild(IAssignChild child) {
		// Non-copy children are removed without any operand bookkeeping.
		if (child instanceof ICopy) {
			ICopy copy = (ICopy) child;

			if (copy.getFrom() != null) {
				copy.getFrom().removeProcessModelObjectListener(mProcessModelObjListener);
				copy.getFrom().removeTextListener(mTextListener);
				// List removal drops only the first matching entry.
				mAllOperands.remove(copy.getFrom());
			}

			if (copy.getTo() != null) {
				copy.getTo().removeProcessModelObjectListener(mProcessModelObjListener);
				copy.getTo().removeTextListener(mTextListener);
				mAllOperands.remove(copy.getTo());
			}
		}

		((Assign) mAssign).removeProcessModelObject(child);
	}

	/**
	 * Remove origChild, and replace it with replacement child
	 * 
	 * @param orig
	 * @param replacement
	 */
	public synchronized void replaceAssignChild(IAssignChild orig, IAssignChild replacement) {
		((Assign) mAssign).replaceProcessModelObject(orig, replacement);

		// Listeners move only when both children are copies. Otherwise the model is replaced with
		// no listener changes.
		if (orig instanceof ICopy && replacement instanceof ICopy) {
			ICopy origCopy = (ICopy) orig;
			ICopy replCopy = (ICopy) replacement;
			
			if (origCopy.getFrom() != null) {
				origCopy.getFrom().removeProcessModelObjectListener(mProcessModelObjListener);
				origCopy.getFrom().removeTextListener(mTextListener);
			}

			if (origCopy.getTo() != null) {
				origCopy.getTo().removeProcessModelObjectListener(mProcessModelObjListener);
				origCopy.getTo().removeTextListener(mTextListener);
			}
			
			if (replCopy.getFrom() != null) {
				replCopy.getFrom().addProcessModelObjectListener(mProcessModelObjListener);
				replCopy.getFrom().addTextListener(mTextListener);
				mAllOperands.add(replCopy.getFrom());
			}

			if (replCopy.getTo() != null) {
				replCopy.getTo().addProcessModelObjectListener(mProcessModelObjListener);
				replCopy.getTo().addTextListener(mTextListener);
				mAllOperands.add(replCopy.getTo());
			}			
		}
	}	
	
	/**
	 * Cleanup all listeners
	 */
	public synchronized void cleanup() {
		// The assign listener is detached first, so no copyAdded or copyRemoved callbacks arrive
		// during the rest of teardown.
		mAssign.removeProcessModelObjectListener(mAssignListener);

		if (mAllOperands != null) {
			for (Iterator iterator = mAllOperands.iterator(); iterator.hasNext();) {
				IOperand operand = (IOperand) iterator.next();

				operand.removeProcessModelObjectListener(mProcessModelObjListener);
				operand.removeTextListener(mTextListener);
			}
		}
		
		// Emptying the list lets a later init start again from no recorded operands.
		mAllOperands.clear();
	}

	/**
	 * Add listener
	 * 
	 * @param listener
	 */
	public void addListener(Listener listener) {
		// Duplicates are kept, so a listener added twice is called twice per event.
		mAllListeners.add(listener);
	}

	/**
	 * Remove listener
	 * 
	 * @param listener
	 */
	public void removeListener(Listener listener) {
		// Removes one occurrence only; a listener added twice needs two removals.
		mAllListeners.remove(listener);
	}

	/**
	 * Listener for Assign activity handler
	 */
	public interface Listener {
		/**
		 * copyAdded and copyRemoved come from child events on the assign. copyChanged comes from
		 * replacements and from any operand change.
		 */
		public void copyAdded();

		public void copyRemoved();

		public void copyChanged();
	}


	/**
	 * Called on Assign object change
	 */
	private class MyAssignListener implements IProcessModelObjectListener {

		/**
		 * Property changes on the assign itself are ignored.
		 */
		public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
		}

		/**
		 * Any inserted child reports copyAdded, whatever its type.
		 */
		public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject anchor) {

			// Iterating over a copy lets a callback add or remove listeners without a
			// ConcurrentModificationException.
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();
				
				listener.copyAdded();
			}

		}

		public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();
				
				listener.copyRemoved();
			}
		}

		/**
		 * A replaced child is reported as a change, not as a removal plus an addition.
		 */
		public void childReplaced(IProcessModelObject parent, IProcessModelObject origChild, IProcessModelObject replacementChild) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

	}

	/**
	 * Used to catch changes on all IOperands
	 */
	private class MyOperandsListener implements IProcessModelObjectListener {

		/**
		 * Every operand event, whether property, insert, remove or replace, collapses into
		 * copyChanged.
		 */
		public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

		public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject anchor) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

		public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

		public void childReplaced(IProcessModelObject parent, IProcessModelObject origChild, IProcessModelObject replacementChild) {
			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

	}

	/**
	 * Used to catch changes on all textExpression in IOperands
	 */
	private class MyTextChangedListener implements IOperand.TextListener {

		/**
		 * Edits to an operand's text expression are also reported as copyChanged.
		 */
		public void textChanged() {

			for (Iterator iterator = new ArrayList<Listener>(mAllListeners).iterator(); iterator.hasNext();) {
				Listener listener = (Listener) iterator.next();

				listener.copyChanged();
			}
		}

	}
}

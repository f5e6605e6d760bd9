/*
 * Records the single operation that synchronization applied to each resource ref of one container.
 * The map holds one entry per ref, so a later add for the same ref replaces the earlier operation.
 * Renames are keyed by the original ref and carry the new ref. Create, update and delete share
 * stateless singleton operations, while each rename gets its own object. The flags are bit values
 * 1, 2, 4 and 8, so combinations can be added.
 */
package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.wli.config.Ref;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Delta of resources.
 *  
 */
public class SynchronizerDelta implements ISynchronizerDelta {

	private IContainer _container;

	private Map<Ref, IOperation> _operations;

	private static final IOperation OPERATION_CREATE= new IOperation() {

		public int getFlags() {
			// added
			return 1;
		}

		public Ref getRenamedRef() {
			return null;
		}
	};

	private static final IOperation OPERATION_UPDATE= new IOperation() {

		public int getFlags() {
			// modified
			return 2;
		}

		public Ref getRenamedRef() {
			return null;
		}
	};

	private static final IOperation OPERATION_DELETE= new IOperation() {

		public int getFlags() {
			// removed
			return 8;
		}

		public Ref getRenamedRef() {
			return null;
		}
	};

	public SynchronizerDelta(IContainer container) {
		// The assert only runs when assertions are enabled; otherwise a null container surfaces
		// later as a NullPointerException in addDelta.
		assert container != null;

		_container= container;
		_operations= new HashMap<Ref, IOperation>();
	}

	public IContainer getContainer() {
		return _container;
	}

	/**
	 * Returns the map's live key view, not a copy, so later adds show up in it.
	 */
	public Set<Ref> getRefs() {
		return _operations.keySet();
	}

	/**
	 * Returns the internal map itself, so callers see every later change and can modify it.
	 */
	public Map<Ref, IOperation> getOperations() {
		return _operations;
	}

	public IOperation getOperation(Ref ref) {
		return _operations.get(ref);
	}

	/**
	 * A null delta, or one for another container, is ignored. For a ref present in both deltas,
	 * the incoming operation overwrites this one's.
	 */
	public void addDelta(ISynchronizerDelta delta) {
		if (delta == null || _container.equals(delta.getContainer()) == false) {
			return;
		}

		_operations.putAll(delta.getOperations());
	}

	public void addCreates(Collection<Ref> refs) {
		for (Ref ref : refs) {
			_operations.put(ref, OPERATION_CREATE);
		}
	}

	public void addDeletes(Collection<Ref> refs) {
		for (Ref ref : refs) {
			_operations.put(ref, OPERATION_DELETE);
		}
	}

	public void addCreate(Ref ref) {
		_operations.put(ref, OPERATION_CREATE);
	}

	public void addDelete(Ref ref) {
		_operations.put(ref, OPERATION_DELETE);
	}

	public void addUpdate(Ref ref) {
		_operations.put(ref, OPERATION_UPDATE);
	}

	public void addRename(Ref originalRef, Ref newRef) {
		_operations.put(originalRef, new RenameOperation(newRef));
	}

	public void addRenameAndUpdate(Ref originalRef, Ref newRef) {
		_operations.put(originalRef, new RenameAndUpdateOperation(newRef));
	}

	private static class RenameOperation implements IOperation {

		private Ref _newRef;

		public RenameOperation(Ref newRef) {
			_newRef= newRef;
		}

		public int getFlags() {
			// renamed
			return 4;
		}

		public Ref getRenamedRef() {
			return _newRef;
		}
	}

	private static class RenameAndUpdateOperation extends RenameOperation {

		public RenameAndUpdateOperation(Ref newRef) {
			super(newRef);
		}

		/**
		 * The rename flag 4 plus the modified flag 2 gives 6, so both bits are set.
		 */
		public int getFlags() {
			// renamed plus modified
			return super.getFlags() + 2;
		}	
	}
}

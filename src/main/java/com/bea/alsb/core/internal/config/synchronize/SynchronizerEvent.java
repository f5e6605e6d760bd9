package com.bea.alsb.core.internal.config.synchronize;

import com.bea.alsb.core.resources.synchronizer.ISynchronizerDelta;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;

import java.util.Collections;
import java.util.List;

/**
 * Event object passed to a listener of synchronization events.
 *  
 */
public class SynchronizerEvent implements ISynchronizerEvent {

	/**
	 * The service uses type 0 for started and 1 for completed. Both events of one run share the
	 * same id.
	 */
	private int _type;

	private int _id;

	private Throwable _exception;

	private List<ISynchronizerDelta> _deltas;

	public SynchronizerEvent(int type, int id) {
		_type= type;
		_id= id;
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent#getType()
	 */
	public int getType() {
		return _type;
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent#getID()
	 */
	public int getID() {
		return _id;
	}

	/**
	 * Sets the exception for an error synchronization event.
	 * 
	 * @param exception
	 */
	public void setException(Throwable exception) {
		// Set only when the run failed; it stays null on success.
		_exception= exception;
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent#getException()
	 */
	public Throwable getException() {
		return _exception;
	}

	/**
	 * @see com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent#getDelta()
	 */
	public List<ISynchronizerDelta> getDelta() {
		// Never returns null: an unset or null delta reads as an empty list. A list that was set
		// is returned as is.
		return _deltas == null ? Collections.<ISynchronizerDelta> emptyList() : _deltas;
	}

	public void setDelta(List<ISynchronizerDelta> delta) {
		_deltas= delta;
	}
}

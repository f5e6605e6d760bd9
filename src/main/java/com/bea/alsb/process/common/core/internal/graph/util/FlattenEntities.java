/*
 * Presents an entity parent's child as a flat list of activities: when the child is an
 * IFlattenable, its entries form the list; otherwise the single child does. Mutations go to that
 * flattenable when one is tracked. Otherwise a lone child is wrapped, together with the new
 * entity, in a freshly created flattenable that becomes the parent's child. ParentListener follows
 * which child the parent holds and moves SequenceListener onto it, and both translate model events
 * into Listener callbacks. Callers register through addListener and should call cleanup when done.
 */
package com.bea.alsb.process.common.core.internal.graph.util;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.entities.IFlattenable;
import com.bea.alsb.process.common.core.design.events.IEntityParentListener;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This class wraps an IEntityParent, 
 * and provides easy access to a flattened list of children activities
 */
public class FlattenEntities {

	/**
	 * The wrapped parent; it is null only when built through the protected constructor, which
	 * cleanup allows for.
	 */
	private IEntityParent           parent;
  /**
   * The parent's current child when it is an IFlattenable, else null. add, insert and remove route
   * to it when set, and only the constructor and ParentListener.nodeSet change it.
   */
  private IFlattenable            sequence;
  
  protected List <Listener>       listeners;
  protected SequenceListener      mSequenceListener = new SequenceListener();
  protected ParentListener        mParentListener = new ParentListener();
  
  // ====================================================================================
  // CONSTRUCTOR & INIT
  // ====================================================================================
  public FlattenEntities(IEntityParent parentObj)
  {
  	// The no-arg constructor runs first so the listener list exists before model events can
  	// arrive.
  	this();
  	this.parent = parentObj;

  	IEntity obj = parentObj.getEntity();
  	if (obj instanceof IFlattenable) {
  		this.sequence = (IFlattenable)obj;
  		this.sequence.addProcessModelObjectListener(mSequenceListener);
  	}
		parentObj.addEntityParentListener(mParentListener);
  }
  
  protected FlattenEntities() {
  	this.listeners = new ArrayList <Listener>();
  }
  
  // ====================================================================================
  // GETTER
  // ====================================================================================
  public IEntityParent getParent() {
  	return this.parent;
  }
  
  public IEntity getChildEntity() {
  	return this.parent.getEntity();
  }  
  
  // ====================================================================================
  // PUBLIC METHODS
  // ====================================================================================
	/**
	 * Add the activity to the end
	 * @param entity the child to add
	 */
	public void add(IEntity entity)
	{
		// Example: with no sequence and child A, add(B) sets a new flattenable holding a copy of
		// A, then B, as the parent's child; with no child, B is set directly. The sequence field
		// is not updated here.
		if (this.sequence != null) {
			this.sequence.addEntity(entity);
		} else {
			IEntity obj = this.parent.getEntity();
			if (obj == null) {
				this.parent.setEntity(entity);
			} else {
				IFlattenable flt = this.parent.getProcessModel().getFactory().createFlattenable();
				flt.addEntity((IEntity)obj.copy());
				flt.addEntity(entity);
				this.parent.setEntity(flt);
			}
		}
	}

	/**
	 * Insert activity after an anchor, or at the start if the anchor is null
	 * @param anchor the entity to put the new entity after
	 * @param entity the entity to add
	 */
	public void insert (IEntity anchor, IEntity entity) {

		if (this.sequence != null) {

			this.sequence.insertEntity(anchor, entity);
		} else {

			IEntity obj = this.parent.getEntity();
			// A null anchor means the front: with child A, insert(null, B) yields a flattenable of
			// B followed by a copy of A.
			if (anchor == null) {

				if (obj == null) {
					this.parent.setEntity(entity);
				} else {
					IFlattenable flt = this.parent.getProcessModel().getFactory().createFlattenable();
					flt.addEntity(entity);
					flt.addEntity((IEntity)obj.copy());
					this.parent.setEntity(flt);
				}

			} else {

				// The anchor is matched by identity against the single child: insert(A, B) yields
				// a copy of A followed by B, and any other anchor leaves the parent unchanged.
				if (anchor == obj) {
					IFlattenable flt = this.parent.getProcessModel().getFactory().createFlattenable();
					flt.addEntity((IEntity)obj.copy());
					flt.addEntity(entity);
					this.parent.setEntity(flt);
				} else {
					// The anchor isn't the child of this sequence
				}
			}
		}
	}

	/**
	 * Get the activities (children) of this flattenable
	 */
	public List <IEntity> getActivities() {
		
		// With a sequence, its own entity list is returned; otherwise a fresh list of zero or one
		// element holding the single child.
		if (this.sequence != null) {
			return this.sequence.getEntities();
		}
		
		List <IEntity> child = new ArrayList<IEntity>(1);
		IEntity obj = this.parent.getEntity();
		if (obj != null) child.add(obj);
		return child;
	}
  
  public void addListener(Listener listener) {
  	this.listeners.add(listener);
  }
  
  public void removeListener(Listener listener) {
  	this.listeners.remove(listener);
  }

  /**
   * The fire methods iterate the ArrayList directly, so a listener that adds or removes listeners
   * during a callback can trigger a ConcurrentModificationException.
   */
  protected void fireEntityInserted(IEntity anchor, IEntity entity) {
  	for (Listener listener : listeners) {
  		listener.entityInserted(this, anchor, entity);
  	}
  }
  
  protected void fireEntityRemoved(IEntity entity) {
  	for (Listener listener : listeners) {
  		listener.entityRemoved(this, entity);
  	}  	
  }
  
  protected void fireActivitiesChanged(IEntity currentEntity) {
  	for (Listener listener : listeners) {
  		listener.entitiesChanged(this, currentEntity);
  	}
  }
  
  protected void fireEntityReplaced(IEntity oldEntity, IEntity newEntity) {
  	for (Listener listener : listeners) {
  		listener.entityReplaced(this, oldEntity, newEntity);
  	}
  	
  }

  protected void firePropertyChanged(ProcessObjectPropertyChangeEvent event) {
  	for (Listener listener : listeners) {
  		listener.entityParentPropertyChanged(this, event);
  	}
  }
  
  // ====================================================================================
  // Remover
  // ====================================================================================
	
	/**
	 * Remove the entity
	 * 
	 * @param entity the entity to remove
	 */
	public void remove(IEntity entity) {
		// The direct child is checked first by identity, so removing the flattenable itself clears
		// the parent; when there is no sequence, an unmatched entity is ignored.
		if (this.parent.getEntity() == entity) {
			this.parent.setEntity(null);
		} else if (this.sequence != null) {
			this.sequence.removeEntity(entity);
		}
	}
	
	// ====================================================================================
  // LISTENERS
  // ====================================================================================
  
	/**
	 * Unlisten to the parent and sequence activity
	 */
  public void cleanup () {
  	// Cleanup the listeners
  	if (this.sequence != null) {
  		// Asks the current sequence and the parent to drop this object's listeners; call it when
  		// the wrapper is no longer used.
  		this.sequence.removeProcessModelObjectListener(this.mSequenceListener);
  	}

		if (this.parent != null) {
			this.parent.removeProcessModelObjectListener(mParentListener);
		}
	}
  
  /**
   * Callbacks receive this wrapper as the source; entityInserted gets a null anchor when the
   * sequence reported a non-entity or missing anchor.
   */
  public interface Listener {
    
    public void entityInserted(FlattenEntities flattener, IEntity anchor, IEntity entity);
    public void entityRemoved(FlattenEntities flattener, IEntity entity);
    public void entityReplaced(FlattenEntities flattener, IEntity oldActivity, IEntity newActivity);
    public void entitiesChanged(FlattenEntities flattener, IEntity currentEntity);
    public void entityParentPropertyChanged(FlattenEntities flattener, ProcessObjectPropertyChangeEvent evt);
  }

  /**
   * Track the sequence changing
   *
   */
  class ParentListener implements IEntityParentListener {

		/**
		 * Only property changes and nodeSet are acted on; child events on the parent itself are
		 * ignored, and entity changes arrive through SequenceListener instead.
		 */
		public void childInserted(IProcessModelObject parent, IProcessModelObject anchor,
				IProcessModelObject child) {
		}

		public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
		}

		public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild,
				IProcessModelObject newChild) {
		}

		public void propertyChanged(ProcessObjectPropertyChangeEvent evt) {
			firePropertyChanged(evt);
		}

		/**
		 * Moves the sequence listener to a new flattenable child; any other child, or null, drops the sequence.
		 * Listeners get entitiesChanged on every set.
		 */
		public void nodeSet(IEntityParent entityParentObject, IEntity entity) {
			// Example: replacing flattenable S1 with S2 moves mSequenceListener from S1 to S2.
			// Setting a plain entity or null detaches it and clears sequence, so later add and
			// insert wrap the single child again.
			if (entity instanceof IFlattenable) {
				if (sequence != null) {
					sequence.removeProcessModelObjectListener(mSequenceListener);
				}
				sequence =(IFlattenable) entity;
				sequence.addProcessModelObjectListener(mSequenceListener);
			} else {
				if (sequence != null) {
					sequence.removeProcessModelObjectListener(mSequenceListener);
				}
				sequence = null;
			}
			fireActivitiesChanged(entity);
		}
  }
  
  /**
   * Track changes to the sequence
   *
   */
  class SequenceListener implements IProcessModelObjectListener {
    
    public void childInserted( IProcessModelObject parent, IProcessModelObject anchor, IProcessModelObject child )
    {
    	if (child instanceof IEntity) {
    		// A non-entity anchor is passed on as null; non-entity children produce no event.
    		fireEntityInserted((anchor instanceof IEntity) ? (IEntity)anchor : null, (IEntity) child);
    	}
    }
    
    public void childRemoved( IProcessModelObject parent, IProcessModelObject child )
    {
    	if (child instanceof IEntity) {
    		fireEntityRemoved((IEntity)child);
    	}
    }
    
    public void childReplaced( IProcessModelObject parent, IProcessModelObject oldChild,
        IProcessModelObject newChild )
    {
    	// Replacements whose new child is not an entity are not forwarded.
    	if (newChild instanceof IEntity) {
    		fireEntityReplaced((IEntity)oldChild, (IEntity)newChild);
    	}
    }
    
    /**
     * Property changes on the sequence are not relayed; only the parent's reach listeners.
     */
    public void propertyChanged( ProcessObjectPropertyChangeEvent changeObj )
    {    	
    }
  }
}

package com.bea.alsb.process.common.core.internal.design;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.IUserActions;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent.PropType;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceInfo;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Default implementation for the process model object.
 * This implementation provides basic containment support, i.e. adding, removing, inserting
 * child process model objects. Additionally, the class provides support for copying and source
 * notifications.
 */

public class DefaultProcessModelObject implements IProcessModelObject, IUserActions
{
	/* statics */
	
	// Ensure process model object specific property codes are registered
	static
	{
		// These registrations let PropertyCodeRegistry.getPropType map these codes back to
		// property types when SourceListener.firePropertyChangedEvent announces a change. They run
		// once, when the class is loaded, before any instance exists.
		PropertyCodeRegistry.register( PropType.COLLAPSED, PropertyCodeRegistry.PC_COLLAPSED_CODE );
		PropertyCodeRegistry.register( PropType.DECLARATIONS_COLLAPSED, PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE );
		PropertyCodeRegistry.register( PropType.HANDLERS_COLLAPSED, PropertyCodeRegistry.PC_HANDLERS_COLLAPSED_CODE );
		PropertyCodeRegistry.register( PropType.DIAGNOSTICS, PropertyCodeRegistry.PC_DIAGNOSTICS );
		PropertyCodeRegistry.register( PropType.DEBUG_DATA, PropertyCodeRegistry.PC_DEBUG_DATA );
		PropertyCodeRegistry.register( PropType.OPEN_AND_SELECT, PropertyCodeRegistry.PC_OPEN_CODE );
	}
	
	/* members */

	/// Process model
	public IProcessModel processModel = null;
	
	/// ALSB model source node associated with this object
	public ISourceNode sourceNode;

	// Debug data taken from the source node's debug data property
	protected IDebugData mDebugData = null;

	/// ALSB model source info implementation
	protected ISourceInfo sourceInfo;
	
	/// Child process model objects
	protected Vector<DefaultProcessModelObject> children = null;
	
	/// Parent (or enclosing process model object)
	protected DefaultProcessModelObject parent = null;
   
	/// Source node notifications listener
	protected SourceListener	sourceListener = null;

	/// Properties hash map, maps property codes ISourceProperties
	public HashMap<IPropertyCode, ISourceProperty>	_mapProperties = new HashMap<IPropertyCode, ISourceProperty>();

   /// Process model object ID
   private int id = -1;

	/// Process model object listeners
	protected ArrayList<IProcessModelObjectListener> poListeners = new ArrayList<IProcessModelObjectListener>();

	/* constructors */
	
	/**
	 * Constructs a new default process model object.
	 * The parameters are not used here; init() must be called to associate this object
	 * with a process model and a source node.
	 * @param processModel Process model this object belongs to.
	 * @param sourceNode Source node associated with this object.
	 */
	public DefaultProcessModelObject(IProcessModel processModel, ISourceNode sourceNode)
	{
	}
	
	/**
	 * Constructs a default process model object.
	 * The init() method must be called with appropriate parameters.
	 */
	protected DefaultProcessModelObject()
	{
	}

	/**
	 * Initializes this object with a source node and process model.
	 * @param processModel Process model.
	 * @param sourceNode Source node associate with this object.
	 */
	protected void init(IProcessModel processModel, ISourceNode sourceNode)
	{
		// Create the listener for events from the source node
		this.sourceListener = new SourceListener();		

		// Cache the process model for which this object is part of
		this.processModel = processModel;
		
		// Cache the process source node associated with this object
		this.sourceNode = sourceNode;

		/*   set source info for all process object types */
		this.sourceInfo = new DefaultSourceInfo();
		
		// Hook up the source node (if specified)
		if (sourceNode != null)
		{
			// Add the properties to the property map		
			sourceListener.propertiesChanged(sourceNode.getProperties());
	
			// Register for the source node's source listener		
			sourceNode.addListener(sourceListener);

			// Create the children according to the parse tree
			ISourceNode sourceChild = null;
			// Each source child is inserted after the one before it, so the design children end up
			// in source order; the first has a null predecessor and goes to index 0. childInserted
			// and propertiesChanged return at once while the process model ignores source events,
			// so no children or properties are loaded if init runs with that flag set.
			ISourceNode previousSourceChild = null;
			Iterator<? extends ISourceNode> sourceChildren = sourceNode.getChildren().iterator();
			while(sourceChildren.hasNext())
			{
				sourceChild = sourceChildren.next();

				// Insert the child
				sourceListener.childInserted(previousSourceChild, sourceChild);
				previousSourceChild = sourceChild;				
			}
		}
		else
		{
			// The source node was not specified, create a new node for this object	
			// POType returned should be implemented in the derived class
			this.sourceNode = processModel.createSourceNode(getPOType());

			// Assign the source listener for the new node
			if (this.sourceNode != null)
			{
				// Register the listeners
				this.sourceNode.addListener(sourceListener);
			}
		}
	}

	/* {@inheritDoc} */
	public int getId()
	{
		// The value is -1 until setId assigns one.
		return this.id;
	} 

	/**
		Setting the ID 
	*/
	public void setId(int id)
	{
		// Setting the same ID again fires nothing.
		if( this.id != id)
		{
		   this.id = id;
		   firePropertyChangeEvent( PropType.ID );
		}
	}
	
	/* {@inheritDoc} */
	public String getName()
	{
		return "";
	}
	
	/* {@inheritDoc} */
	public void setName(String name)
	{
	}

	/* {@inheritDoc} */
	public IProcessModel getProcessModel()
	{
		return this.processModel;
	}
	
	/**
	 * Retrieves the global change manager for this object.
	 * @return IChangeManager Change manager.
	 */
	public IChangeManager getChangeManager()
	{
		// A process model is required; before init has set one, this throws NullPointerException.
		return processModel.getChangeManager();
	}
    
	/* {@inheritDoc} */
	public void appendChild(DefaultProcessModelObject currentTop, DefaultProcessModelObject newTop21)
	{
		this.insertProcessModelObject(currentTop, newTop21);
	}
	
	/* {@inheritDoc} */
	public void appendChild(DefaultProcessModelObject child)
	{
		this.addProcessModelObject(child);
	}

	/**
	 * Prepend child process model object.
	 * @param successor The successor child in relation to the child that will be added.
	 * @param child Child process model object to be added to the container.
	 */
	protected void prependChild(DefaultProcessModelObject successor, DefaultProcessModelObject child)
	{
		if( children == null)
		{
			/// Create the children vector
			children = new Vector<DefaultProcessModelObject>();
		}
		// The assertion runs only with assertions enabled. The successor must already be a child:
		// otherwise indexOf gives -1 and the add throws IndexOutOfBoundsException. Unlike
		// insertProcessModelObject, this fires no event and leaves the source node untouched.
		assert !children.contains(child) : "Child exists.";
		// The successor tells the position of the child being inserted
		children.add(children.indexOf(successor), child);
		child.setParent(this);
	}

	/**
 	* In this class, this method does nothing.
 	*/
	public void initializeDefault()
	{ 
	}
	
	/** Sets the parent of this object and notifies the descendants. */
	public void setParent(DefaultProcessModelObject parent)
	{
		// Every change of parent, including detaching with null, walks the whole subtree through
		// ancestorChanged.
		this.parent = parent;
		// Notify descendants of the change in parent
		ancestorChanged();
	}

	/**
	 * Notification that one of this object ancesstors has changed in such a way that this
	 * object should update itself.  Subclasses should overwite this method to account for
	 * changes in the parent. Note that subclasses  are responsible for calling ansestorChanged 
	 * on their children, so that the method gets called on all descendants when the 
	 * hierarchy changes.
	 */
	protected void ancestorChanged()
	{
		// Propogate the ancestorChanged call to our kids
		if (children != null)
		{
			Iterator<DefaultProcessModelObject> i = children.iterator();
			while (i.hasNext())
			{
				i.next(). ancestorChanged();
			}
		}	
	}

	/* {@inheritDoc} */
	public List<DefaultProcessModelObject> getChildren()
	{ 
		// Callers get a read-only view that follows later changes, or an empty list when no child
		// was ever added. Children can only be changed through the add, insert and remove methods.
		return children != null ? Collections.unmodifiableList(children) : Collections.<DefaultProcessModelObject>emptyList(); 
	}
   
	/* {@inheritDoc} */
	public DefaultProcessModelObject getParent()
	{
		return this.parent;
	}

	/* {@inheritDoc} */
	public IProcessModelObject getChild(int index)
	{
		// This returns null only before the first child is added. After that, an out-of-range
		// index throws from Vector.get, even if every child has since been removed.
		return this.children != null ? this.children.get(index) : null;
	}

	/* {@inheritDoc} */
	public int getChildCount()
	{
		return this.children != null ? this.children.size() : 0;
	}
	
	/* {@inheritDoc} */
	public void removeFromParent()
	{
		DefaultProcessModelObject parent = getParent();
		if (parent != null)
		{
			// A detached object is left unchanged.
			parent.removeProcessModelObject(this);
		}
	}

	/**
	 * Adds another process model object after the last of this node's children.
	 * The new model object is not added to this object's source node.
	 * @param child The process model object which will be added
	 */
	public void hackAddProcessModelObject(IProcessModelObject child)
	{
		// Add the process model object to the child vector
		this.hackInsertProcessModelObject(
			children != null && children.size() != 0 ? children.lastElement() : null,
			child
		);
	}

	/**
	 * Adds a process model object to this object's containment.
	 * @param child The process model object which will be added.
	 */
	public void addProcessModelObject(IProcessModelObject child)
	{
	   	// Add the process model object to the child vector
		this.insertProcessModelObject(
			children != null && children.size() != 0 ? children.lastElement() : null,
			child
		);
	}

	/**
	 * Sets a source model property in this object's source node, using a property code enumeration.
	 * The property is cached and property listeners are notified.
	 * @param code Property code enumeration.
	 * @param value Property value to be set.
	 */
	public void setPropertyFromDesignModel(IPropertyCode code, Object value)
	{
		// Without a source node, nothing is stored and no event fires.
		if (sourceNode != null)
		{
			// Issue the edit in the source model: source events are ignored so the
			// change is not echoed back.
			processModel.setIgnoreSourceEvents(true);
			ISourceProperty property = sourceNode.setProperty(code, value);
			processModel.setIgnoreSourceEvents(false);
		
			// A null result leaves both the cache and the listeners untouched.
			if (property != null)
			{
				// Cache the property and issue the update event.				
				_mapProperties.put(code, property);
				// The ignore flag must already be cleared here, because propertyChanged returns
				// early while source events are ignored. With the flag still set, no property
				// change event would reach listeners. The listener also stores the property again,
				// which only overwrites the entry just put.
				sourceListener.propertyChanged(property);
			}
		}	
	}
   
	/**
	 * Remove a source model property for this object's source node.
	 * This method does nothing in case either the property is not cached or the 
	 * source node for this process model object is null.
	 * @param code Property code enumeration.
	 */
	protected void removePropertyFromDesignModel(IPropertyCode code)
	{
		// Codes that were never cached are ignored, even if the source node holds them.
		if( _mapProperties.containsKey( code) && sourceNode != null)
		{
			processModel.setIgnoreSourceEvents(true);
			sourceNode.removeProperty(code);
			processModel.setIgnoreSourceEvents(false);
			_mapProperties.remove(code);
			// This runs after the flag is cleared for the same reason as in
			// setPropertyFromDesignModel. While source events are ignored, the removal would not
			// be announced.
			sourceListener.propertyRemoved(code);
		}
	}
	
	/**
	 * Removes all properties added to the source node. 
	 */
	protected void removePropertiesFromDesignModel()
	{
		// keySet is a live view of the map, so the clear below empties _mapProperties itself. With
		// a source node, the loop has already removed every entry and announced each one. Without
		// one, clear drops the entries and fires no event.
		Set<IPropertyCode> propertyCodes = _mapProperties.keySet();
		// Iterate over a copy since removing a property modifies the map
		Iterator<IPropertyCode> propertyCodesIter = new ArrayList<IPropertyCode>(propertyCodes).iterator();
		IPropertyCode propertyCode = null;
		while( propertyCodesIter.hasNext())
		{
			propertyCode = propertyCodesIter.next();
			removePropertyFromDesignModel(propertyCode);
		}
		propertyCodes.clear();
	}

	/**
	 * Inserts a child after the previous child without adding it to the source node.
	 * Listeners are notified of the inserted child.
	 * @param previousChild The previous sibling after which the newly added child will be inserted.
	 * @param newChild The model object which will be added to this model object's children.
	 */
	public void hackInsertProcessModelObject(IProcessModelObject previousChild, IProcessModelObject newChild)
	{
		// The child to be added must me a DefaultProcessModelObject. 
		// We're assuming process model objects are created via the graph node factory.
		DefaultProcessModelObject newPMONode = (DefaultProcessModelObject)newChild;

		if (children == null)
		{
			// Create the children vector on demand
			children = new Vector<DefaultProcessModelObject>();
		}
		
		// The positioning rule is the same as in insertProcessModelObject: null means front,
		// otherwise the slot after the previous child, and a previous child not in the list also
		// lands at index 0. Unlike that method, the source node is left unchanged.
		int previousIndex = (previousChild == null) ? 0 : children.indexOf(previousChild) + 1;
		
		children.add(previousIndex, newPMONode);
		newPMONode.setParent(this);
		
		// ancestorChanged has already run during setParent, before the child's processModel is set
		// to this object's model.
		newPMONode.processModel = this.processModel;
		
		fireChildInserted(previousChild, newChild);
	}

	/**
	 * Inserts a child after the previous child sibling.
	 * This method fires an insert event and inserts the child's source node
	 * into this object's source node.
	 * @param previousChild Previous sibling. A null parameter denotes first child in the
	 *        parent parse tree node.
	 * @param newChild New child to be inserted.
	 */
	protected void insertProcessModelObject(IProcessModelObject previousChild, IProcessModelObject newChild)
	{
		// Insure type correctness
		assert newChild instanceof DefaultProcessModelObject : " Process model object should be a DefaultProcessModelObject. " +
			"Use the graph node factory interface to create process model objects"; 
		DefaultProcessModelObject newPMONode = (DefaultProcessModelObject)newChild;
		
		// The source insert comes first and is made while source events are ignored. Otherwise
		// SourceListener.childInserted would create a second design object for the same source
		// node before the one passed in is added below.
		if (this.sourceNode != null)
		{
			// Issue the child insert in the source model. Source events are ignored so
			// we don't get an echo of the original modification.
			processModel.setIgnoreSourceEvents(true);
			 
			// Insert the new source node into the xml source node.
			this.sourceNode.insertChild
			(
				(previousChild == null) ? null : ((DefaultProcessModelObject)previousChild).sourceNode,
				newPMONode.sourceNode
			);		

			processModel.setIgnoreSourceEvents(false);			
		}
		
		if (children == null)
		{
			// Create the children vector on demand
			children = new Vector<DefaultProcessModelObject>();
		}
		
		// A null previous child puts the new child first; otherwise it goes right after the
		// previous child. With children [A, B, C] and previous child B, the index is 2, giving [A,
		// B, N, C]. A previous child that is not in the list yields -1 + 1 = 0, so the new child
		// also goes first.
		int previousIndex = (previousChild == null) ? 0 : children.indexOf(previousChild) + 1;
		
		children.add(previousIndex, newPMONode);
		newPMONode.setParent(this);
		
		newPMONode.processModel = processModel;
		fireChildInserted(previousChild, newChild);
	}

	/**
	 * Remove process model object.
	 * @param child Process model object to be removed.
	 */
	public void removeProcessModelObject(IProcessModelObject child)
	{
		// This is checked only when assertions are enabled.
		assert((children != null) 
			&& children.contains(child) 
			&& (child instanceof DefaultProcessModelObject))
			: "Can only remove DefaultProcessModelObject from DefaultProcessModelObject parents.";
			
		// Update the xml model
		
		if (this.sourceNode != null)
		{
			// Issue the child removal in the source model. Source events are ignored so
			// we don't get an echo of the original modification.
			processModel.setIgnoreSourceEvents(true);
			this.sourceNode.removeChild(((DefaultProcessModelObject)child).sourceNode);		
			processModel.setIgnoreSourceEvents(false);
		}

		// Remove the child from this object's children
		children.remove(child);
		((DefaultProcessModelObject)child).setParent(null);
		fireChildRemoved(child);
	}

	/**
	 * Replaces a child with another node.
	 * In order to keep the order of siblings unchanged, the children are searched until the
	 * position of the old child is found. The new child is inserted in the position after the 
	 * old child's predecessor.
	 * @param oldNode The node which will be replaced.
	 * @param newNode The new node that will replace the old node.
	 */
	public void replaceProcessModelObject(IProcessModelObject oldNode, IProcessModelObject newNode)
	{
		// The predecessor is taken before removal, since removal shifts later indices. With [A, B,
		// C], replacing B takes A as predecessor; removal leaves [A, C], and the insert after A
		// gives [A, N, C]. Replacing the first child gives a null predecessor, so the new node
		// goes to the front. oldNode must be a child and the children vector must exist.
		int index = children.indexOf(oldNode);
		IProcessModelObject prevChild = index > 0 ? children.get(index - 1) : null;
		removeProcessModelObject(oldNode);
		insertProcessModelObject(prevChild, newNode);
	}

	/** @see com.bea.alsb.process.common.core.design.IProcessModelObject#getFirstChild */
	public <T> T getFirstChild(Class<T> clazz)
	{
		if( children != null)
		{
			Iterator<DefaultProcessModelObject> childrenIter = children.iterator();
			while(childrenIter.hasNext())
			{
				DefaultProcessModelObject pmo = childrenIter.next();
				if( clazz.isInstance( pmo))
				{
					return clazz.cast( pmo);
				}
			}
		}
		return null;
	}
	
	/** Returns the last child that is an instance of the given class, or null. */
	public <T> T getLastChild(Class<T> clazz)
	{
		// Each match overwrites the previous one, so the last matching child in order wins; the
		// result is null if none matches.
		T searchChild = null;
		if( children != null)
		{
			Iterator<DefaultProcessModelObject> childrenIter = children.iterator();
			while(childrenIter.hasNext())
			{
				DefaultProcessModelObject pmo = childrenIter.next();
				if( clazz.isInstance( pmo))
				{
					searchChild = clazz.cast( pmo);
				}
			}
		}
		return searchChild;
	}
	
	/** @see com.bea.alsb.process.common.core.design.IProcessModelObject#getChildren(Class) */ 
	public <T> List<T> getChildren(Class<T> clazz)
	{
		// A new list is always returned, empty when nothing matches and never null.
		List<T> searchChildren = new ArrayList<T>(4);
		if( children != null)
		{
			Iterator<DefaultProcessModelObject> childrenIter = children.iterator();
			while(childrenIter.hasNext())
			{
				DefaultProcessModelObject pmo = childrenIter.next();
				if( clazz.isInstance( pmo))
				{
					searchChildren.add( clazz.cast( pmo));
				}
			}
		}
		return searchChildren;
	}
	
   /** @see com.bea.alsb.process.common.core.design.IProcessModelObject#getChildCount(Class) */
   public <T> int getChildCount(Class<T> clazz)
   {
	  int count = 0;
      if( children != null)
      {
         for( Object pmo : children)
         {
        	 if( clazz.isInstance(pmo)) count++;
         }
      }
      return count;
   }
	
	/** 
	 * Add a process model object listener.
	 * Listener will be notified of child insert/removal events and process model object
	 * property changes.
	 * @param poListener Process model object listener.
	 */
	public synchronized void addProcessModelObjectListener(IProcessModelObjectListener poListener)
	{
		// A listener added twice is kept once, so a single removal stops its events.
		if(poListeners == null)
		{
			poListeners = new ArrayList<IProcessModelObjectListener>();
		}
		if(!poListeners.contains(poListener))
		{
			poListeners.add(poListener);
		}	
	}
	
	/** Remove a process model object listener. */
	public void removeProcessModelObjectListener(IProcessModelObjectListener poListener)
	{
		// Removing a listener that was never added does nothing.
		if(poListeners != null)
			poListeners.remove(poListener);
	}

	/** Notify event listeners that a child has been inserted.
	*	@param insertNode Newly inserted node
	*/
	protected void fireChildInserted(IProcessModelObject prevSibling, IProcessModelObject insertNode)
	{
		if(poListeners == null)
		{
			return;
		}
		
		// Make a copy of the listeners. The listeners can remove and add themselves while we are 
		// processing this event.
		
		IProcessModelObjectListener[] listeners = poListeners.toArray(new IProcessModelObjectListener[0]);
		  for(IProcessModelObjectListener listener : listeners)
		   {
		   		listener.childInserted( this, prevSibling, insertNode);
		   }			
	}

	/** Notify event listeners that a child has been removed.
	*	@param deletedNode The node that was deleted. It may be used by the listener to cleanup
	*		its contents
	*/
	protected void fireChildRemoved(IProcessModelObject deletedNode)
	{
		if(poListeners == null)
			return;
		
		IProcessModelObjectListener[] listeners = poListeners.toArray(new IProcessModelObjectListener[0]);
		for(IProcessModelObjectListener listener : listeners)
		{
			listener.childRemoved(this, deletedNode);
		}			
	}
   
	/** Notify event listeners that a property has changed
    *  @param propType the property type that changed
	*/
	protected void firePropertyChangeEvent( PropType propType)
	{
	   if(poListeners == null)
	   {
	      return;
	   }
	   // Make a copy of the listeners. The listeners can remove and add themselves while we are 
	   // processing this event.
	   IProcessModelObjectListener[] listeners = poListeners.toArray(new IProcessModelObjectListener[0]);
	   ProcessObjectPropertyChangeEvent event = new ProcessObjectPropertyChangeEvent(this,propType);
	   for(IProcessModelObjectListener listener : listeners)
	   {
	      listener.propertyChanged(event);
	   }        
	}
	
	/**
	 * Determine if this object is an ancestor of the specified object, descendant.
	 * We do this by walking up the descendant's parents until either we reach
	 * this object or until there is no parent left.
	 */
	public boolean isAncestor(IProcessModelObject descendant)
	{
	   // The walk starts at the descendant's parent, so an object is never its own ancestor.
	   IProcessModelObject parent = descendant.getParent();
	   while(parent != null)
	   {
	      if(parent == this)
	      {
            return true;
	      }
	      parent = parent.getParent();
	   }    
	   return false;
	}

/* {@inheritDoc} */
	public boolean canCopy()
	{
		return true;
	}
	
/* {@inheritDoc} */
	public boolean canDelete()
	{
		return true;
	}
	
	/* {@inheritDoc} */
	public boolean canCut()
	{
		return true;
	}

	/* {@inheritDoc} */
	public boolean canPaste()
	{
		return true;
	}

	/* {@inheritDoc} */
	public boolean canMove(IProcessModelObject previous, IProcessModelObject parent)
	{
		return true;
	}
	
	/* {@inheritDoc} */
	public boolean canBreak()
	{
		return true;
	}

	/* {@inheritDoc} */
	public boolean canCollapse()
	{
		return true;
	}

	/* {@inheritDoc} */
	public String getInsertChildMessage()
	{
		return "";
	}
	
	/* {@inheritDoc} */
	public boolean showInsertChildMessage(IProcessModelObject parent, IProcessModelObject child)
	{
		return false;
	}
	
	/**
	 * Copies the tree rooted at this node. The copied tree preserves the hierarchy, i.e.
	 * returns a copy of the entire subtree which may contain one or more nodes.
	 * 
	 * @param processModel The process model that this subtree will be assigned to.
	 * @return The newly created process model object representing the root of the tree.
	 * @see com.bea.alsb.process.common.core.design.IProcessModelObject#copy(IProcessModel)
	 */
	public DefaultProcessModelObject copy(IProcessModel processModel)
	{
		  // Create the new process model object of this type
		  POType poType = getPOType();
		  
		  // New process model object, don't create any default children, just the
		  // process model object and the parse subtree
		  DefaultProcessModelObject newCopy = (DefaultProcessModelObject)processModel.createProcessModelObject
		  (  
			 poType, null/*processes parse node*/, false
		  );
		  
		  // When the copy has no source node, neither properties nor source content are copied,
		  // but the children below still are.
		  if ( newCopy.sourceNode != null)
		  {
			 Iterator<Map.Entry<IPropertyCode, ISourceProperty>> itr = _mapProperties.entrySet().iterator();
			 while(itr.hasNext())
			 {
				 Map.Entry<IPropertyCode, ISourceProperty> entry = itr.next();
				 // Only codes marked copiable are carried over; all others stay with the original.
				 if( !entry.getKey().isCopiable())
				 {
					 continue;
				 }
				 Object oVal = entry.getValue().getValue();
				 // Don't fire source listeners off when copying properties to the new node
				 processModel.setIgnoreSourceEvents(true);
				 // Source events are ignored around the set, so the copy's listener does not cache
				 // the property; the entry is put into the copy's map directly below instead. The
				 // flag is set on the process model passed in, not on this object's model.
				 ISourceProperty newProperty = newCopy.sourceNode.setProperty(entry.getKey(), oVal);
				 processModel.setIgnoreSourceEvents(false);
				 if( newProperty != null)
				 {
					 newCopy._mapProperties.put(entry.getKey(), newProperty);
				 }
			 }
			  
			 newCopy.sourceNode.copyFrom( this.sourceNode);
		  }

		   if (this.children != null)
		   {
				/// Traverse the children and add a copy of the same.
				Iterator<DefaultProcessModelObject> it = this.children.iterator();
				while (it.hasNext())
				{
					DefaultProcessModelObject child = it.next();
					DefaultProcessModelObject newChild = child.copy(processModel);
					// Appending each copy through addProcessModelObject keeps the original sibling
					// order and also inserts the child's source node into the copy's source node.
					// Recursion depth equals the depth of the subtree.
					newCopy.addProcessModelObject(newChild);
				}
		   }

		   return newCopy;
	}
	
	/** Copies the subtrees of this node. The copied tree preserves the hierarchy, i.e.
	* returns a copy of the entire subtree which may contain one or more nodes. 
	*	@return The newly created process model object subtree root.
	*/
	public DefaultProcessModelObject copy() {
		// The copy goes into this object's own process model.
		return copy(processModel);
	}
	
	/* {@inheritDoc} */
	public POType getPOType()
	{
		/// NOTE: this method should be overridden in a subclass to return the 
		///			specific PO type.
		return null;
	}

	/* {@inheritDoc} */
	public ISourceInfo getSourceInfo()
	{
		return sourceInfo;
	}

	/**
	* Returns a string property from the source node. 
	*	@param propCode The code representing the property for which we are looking
	*	@return The string associated with this property. A null is returned if the 
	*		property is not found.
	* 
	*/
	protected String getStringProperty(IPropertyCode propCode)
	{
	   // Search the property map
	   ISourceProperty sourceProp = _mapProperties.get(propCode);
	   return sourceProp != null ? sourceProp.getStringValue() : null;
	}

	/** Returns a generic object property of the custom type represented by the
	* specified property code.
	*  @param propCode The property code whose object value we want to obtain
	*  @return The object value associated with the property code. A null
	*    is returned if a property with that code is not found
	*/
	public Object getCustomProperty(IPropertyCode propCode)
	{
		ISourceProperty property = _mapProperties.get( propCode);
		return property != null ? property.getValue() : null;
	}
	
	/**
	 * Returns a qname property from the source node. 
	 * @param propCode The code representing the property for which we are looking
	 * @return The QName associated with this property. A null is returned if the 
	 * property is not found.
	 * 
	 */
	protected QName getQNameProperty(IPropertyCode propCode)
	{
	   // Search the property map
	   ISourceProperty sourceProp = _mapProperties.get(propCode);
	   return sourceProp != null ? sourceProp.getQNameValue() : null;
	}

	/**
	 * Returns a list if QName properties from the source node. 
	 * @param propCode The code representing the property for which we are looking
	 * @return The QNames associated with this property. A null is returned if the 
	 * property is not found.
	 */
	protected List<QName> getQNameListProperty(IPropertyCode propCode)
	{
	   // Search the property map
	   ISourceProperty sourceProp = _mapProperties.get(propCode);
	   return sourceProp != null ? sourceProp.getQNameListValue() : null;
	}

	/**
	 * Retrieves a property value given a property code. The property value may be a String, 
	 * QName, List of QNames or an Object type depending on the property code specified.
	 *	@param propCode The code representing the property for which we are looking
	 *	@return The value associated with this property. A null is returned if the 
	 *		property is not found.
	 * 
	 */
	protected Object getPropertyValue(IPropertyCode propCode)
	{
		ISourceProperty sourceProp = _mapProperties.get(propCode);
		return sourceProp != null ? sourceProp.getValue() : null;
	}

	/**
	 * Simple source property holding a property code and a value.
	 */
	protected class SourceProperty implements ISourceProperty
	{
		IPropertyCode pc;
		Object		value;
		
		public SourceProperty(IPropertyCode pc, Object value)
		{
			this.pc = pc;
			this.value = value;
		}

		public IPropertyCode getPropertyCode()
		{
			return this.pc;
		}

		public List<QName> getQNameListValue()
		{
			return null;
		}

		public QName getQNameValue()
		{
			return null;
		}

		public String getStringValue()
		{
			return null;
		}

		public Object getValue()
		{
			return this.value;
		}
	}
	
	/**
	 * Source node listener. This object listens to source node notifications and updates the 
	 *	ALSB process graph model.
	 */
	public class SourceListener implements ISourceNode.Listener
	{
		/**
		 * The specified child node has been inserted as a child to our parent node.
		 * Notify our graph model listeners that a child node has been inserted and let
		 * them know what the position of the insert was.
		 */
		public void childInserted(ISourceNode previousSibling, ISourceNode insertNode)
		{
			if(processModel.getIgnoreSourceEvents())
			{
				// Source events are being ignored while the graph model edits the source model
				return;
			}
		
			// Find the previous sibling if it exists (by matching the source nodes)
			DefaultProcessModelObject previousChild = findChild(previousSibling);

			// Create a new node for the inserted source node and insert in the children vector
			DefaultProcessModelObject pmoInsert = createProcessModelObject(insertNode);
			
			if (children == null)
			{
				// Create the children vector on demand
				children = new Vector<DefaultProcessModelObject>();
			}
		
			int previousIndex = (previousChild == null) ? 0 : children.indexOf(previousChild) + 1;
	   	
			children.add(previousIndex, pmoInsert);
			pmoInsert.setParent(DefaultProcessModelObject.this);
		
			fireChildInserted(previousChild, pmoInsert);
		}

		/** The specified child node has been removed from our list of source node children
		*	Notify the process model listeners of the removal of the object from the model
		*/
		public void childRemoved(ISourceNode removedNode)
		{
			if(processModel.getIgnoreSourceEvents())
			{
				// Source events are being ignored while the graph model edits the source model
				return;
			}		
		
			DefaultProcessModelObject child = findChild(removedNode);
			// If no direct child matches, look one level down in children that have
			// no source node of their own.
			if(child == null)
			{
				// Only children without a source node of their own are searched, and only one
				// level down. If nothing matches, the removal is dropped without an event.
				Iterator<DefaultProcessModelObject> i = children.iterator();
				while (i.hasNext())
				{  
					DefaultProcessModelObject childPO = i.next();
					if (childPO.sourceNode == null)
					{
						DefaultProcessModelObject foundChild = childPO.findChild(removedNode);
						if(foundChild != null)
						{
							// The removal is announced by the intermediate child, so listeners
							// registered on this object do not see it.
							childPO.children.remove(foundChild);
							foundChild.setParent(null);
							childPO.fireChildRemoved( foundChild);		 
							return;
						}
					}
				}
			}
			else
			{
				children.remove(child);
				child.setParent(null);
				fireChildRemoved( child);
			}
		}
		
		/** A property of the source model has changed
		*	Notify the graph model listeners that a property has changed
		* 
		* @param propType The predefined process model object property-type that changed
		*/
		public void propertyChanged( PropType propType)
		{
		   // This overload fires directly with the given type and does not check the ignore flag.
		   firePropertyChangeEvent( propType);
		}
			
		/** A property of the source model has changed
		*	Notify the graph model listeners that a property has changed
		*
		*	Update the source model's properties table by adding or overriding the existing
		*		value for a specific property
		*/
		public void propertyChanged(ISourceProperty sourceProp)
		{
			/// If we are ignoring events, do nothing
			if(processModel.getIgnoreSourceEvents())
			{
				return;
			}
			
			// Add or override the property in the property table
			IPropertyCode code = sourceProp.getPropertyCode();
			// The debug data is also kept in mDebugData, which DefaultSourceInfo.getDebugData
			// returns. The value must be an IDebugData, or the cast throws ClassCastException.
			if(sourceProp.getPropertyCode().equals(PropertyCodeRegistry.PC_DEBUG_DATA))
			{
				mDebugData = (IDebugData)sourceProp.getValue();
			}
			
			_mapProperties.put(code, sourceProp);
			
			// Notify listeners
			firePropertyChangedEvent(sourceProp.getPropertyCode());		
		}	

		/** Add the specified set of source model, assuming that they are either new 
		*	properties or overriding existing properties.
		*	This method is called to handle batch property updates
		*/
		public void propertiesChanged(Set<? extends ISourceProperty> properties)
		{
			// While source events are ignored, the whole batch is skipped and none of the
			// properties are cached.
			if(processModel.getIgnoreSourceEvents())
			{
				return;
			}
		
			Iterator<? extends ISourceProperty> i = properties.iterator();
			while (i.hasNext())
			{
				ISourceProperty sourceProp = i.next();
				// Call single property fix-up code
				propertyChanged(sourceProp);
			}
		}
		
		/**
		* A property of the source model has been removed.
		*	Remove the property from the table and notify the process model
		*	property-listeners.
		*/
		public void propertyRemoved(IPropertyCode code)
		{
			if(processModel.getIgnoreSourceEvents())
			{
				return;
			}
		
			// Remove the property from the table
			_mapProperties.remove(code);
			
			// Notify all property listeners
			firePropertyChangedEvent(code);
		}

		/**
		 * 	Notify the process model property-listeners that a property has changed. 
		 */
		protected void firePropertyChangedEvent(IPropertyCode code)
		{
			// This depends on the code having been registered, as the static block at the top of
			// this class does for its own codes.
			PropType propType = PropertyCodeRegistry.getPropType( code);
		   firePropertyChangeEvent( propType);
		}	
	}
	
	/**
	 * Retrieve the child graph model object associated with the specified source node. This is
	 * used by a parent process model object to find the newly added or removed child process model
	 * object.
	 * @return Child graph model object associated with the specified source node.
	 */
	protected DefaultProcessModelObject findChild(ISourceNode child)
	{
		if(child == null || children == null)
		{
			return null;
		}
		
		Iterator<DefaultProcessModelObject> i = children.iterator();
		while (i.hasNext())
		{
			DefaultProcessModelObject childPO = i.next();
			// This matches by identity, not equals, so only the exact source node instance held by
			// a child is found.
			if( childPO.sourceNode == child)
				return childPO;
		}
		return null;
	}

	/**
	 * Factory method. Create a new process model object from the specified source node. 
	 */
	protected DefaultProcessModelObject createProcessModelObject(ISourceNode sn)
	{
		// sn must not be null; its POType selects the kind of object created.
		DefaultProcessModelObject pno = (DefaultProcessModelObject)
			getProcessModel().createProcessModelObject(sn.getPOType(), sn, false );
		return pno;
	}

	/**
	 * Process model object source model info.
	 */
	private class DefaultSourceInfo implements ISourceInfo
	{
		public IDebugData getDebugData()
		{
		   return mDebugData;
	   }
	   
		public IDiagnostics getDiagnostics()
		{
		// An object without a source node reports no diagnostics.
		if(sourceNode == null)
		{
		   return null;
		}

			return sourceNode.getDiagnostics();
		}

		public XmlObject getXmlObject()
		{
			return null;
		}

		public String getSource()
		{
			return null;
		}
	
		public boolean inSourceRange(int downloadedOffset, int len, int globalOffset)
		{
			return false;
		}

		public void viewSource() {}

		/**
		 * A source node is required; with none, this throws NullPointerException.
		 */
		public void toggleBreakpoint()
		{ 
			// Issue the breakpoint toggle property which will set/reset the property
			// on the actual node.
			sourceNode.setProperty(PropertyCodeRegistry.PC_TOGGLE_BREAKPOINT, null);
		}

		public ISourceNode getSourceNode()
		{
			return sourceNode;
		}
	}
}

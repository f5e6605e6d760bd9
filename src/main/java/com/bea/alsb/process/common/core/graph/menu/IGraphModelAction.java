package com.bea.alsb.process.common.core.graph.menu;

/**
 * An action which is associated with a specific object
 * within the process model.
 * 
 * <p>
 * This is different from IGraphModelMenuItem in that 
 * a menu item represents an configurable item based
 * upon the current state of things in the process.
 * An action represents an operation that can be 
 * performed against that object in a certain state.
 * 
 *
 */
public interface IGraphModelAction extends IGraphModelMenuItem
{
	/**
	 * The action types.
	 */
	public enum Type { 
		/**
		 * Nothing in this interface returns a Type, so how an action maps to one is left to
		 * implementations.
		 */
		CUT,
		COPY,
		/**
		 * Code that relies on ordinal() or values() order depends on this sequence. Reordering the
		 * constants changes both.
		 */
		PASTE,
		DELETE };
		
	/**
	 * Perform the action on the currently associated object.
	 * An action must only support a single object at a time
	 * and only be performed once per object.
	 */
	void perform();
	
    /**
     * Query if the menu item should be enabled or not.
     * 
     * @return True if the menu should be enabled otherwise false.
     */
    boolean isEnabled();

    /**
     * Refresh the action with the currently supplied graph object. This 
     * is typically done to allow it to detect if the object it is currently
     * associated with has changed state.
     * 
     * This method should be invoked before a requery into the enablement or state
     * of the action.
     */
    void refresh();
    
    /**
     * Get the associated image files.
     * 
     * @return The image files to be used to represent the menu item.
     */
    String getImageResource();
    
	/**
	 * Get the label to be used for the action.
	 * 
	 * @return The label representing the action.
	 */
	String getLabel();
	
	/**
	 * Should the action be queryed for a prior
	 * confirmation that the action should be executed.
	 * 
	 * @return The confirmation message.
	 */
	String getConfirmationMessage();
	
    /**
     * Add a listener.
     * 
     * @param listener The listener to add.
     */
    void addListener( Listener listener );
    
    /**
     * Remove the listener.
     * 
     * @param listener the listener to remove.
     */
    void removeListener( Listener listener );	

	/**
	 * A listener that can listen to changes within the 
	 * action.
	 */
	public interface Listener
	{
		 /**
	     * The enablement of the action has changed.
	     */
	    void enablementChanged();
	    
	    /**
	     * The label of the action has changed. 
	     */
	    void labelChanged();
	}

}

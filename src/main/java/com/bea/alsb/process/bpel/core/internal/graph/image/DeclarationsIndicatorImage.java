/*
 * Arrow image that shows and toggles whether an activity's declarations are collapsed. The
 * constructor registers a listener on the model that calls updateIcon on each
 * DECLARATIONS_COLLAPSED change, and cleanup removes it. A click only flips the model's flag, and
 * the icon follows when the model reports the change to that listener. Mouse moves switch to hover
 * variants of the arrows and clearPreviousMove restores the plain ones. Models without
 * declarations show an empty dot, and models that are not IActivityWithDeclarations keep whatever
 * image they already have.
 */
package com.bea.alsb.process.bpel.core.internal.graph.image;

import com.bea.alsb.process.bpel.core.design.activities.IActivityWithDeclarations;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.graph.events.GraphObjectChangedEvent;
import com.bea.alsb.process.common.core.internal.graph.attibutes.GraphConstants;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;
import com.bea.alsb.process.common.core.internal.graph.image.GraphImage;

import java.awt.Point;

public class DeclarationsIndicatorImage extends GraphImage {

	private static final String HANDLERS_EXPANDED_IMAGE = "resources/images/graph/right_arrow_16x16.gif";
	/**
	 * The hover paths are derived from the plain arrow paths by generateHoverImage once, when the
	 * class loads.
	 */
	private static final String HANDLERS_HOVER_EXPANDED_IMAGE = generateHoverImage(HANDLERS_EXPANDED_IMAGE);
	private static final String HANDLERS_COLLAPSED_IMAGE = "resources/images/graph/left_arrow_16x16.gif";
	private static final String HANDLERS_HOVER_COLLAPSED_IMAGE = generateHoverImage(HANDLERS_COLLAPSED_IMAGE);
	private static final String EMPTY_IMAGE = "resources/images/graph/clear_dot.gif";
	private IProcessModelObject mModel;
	/**
	 * Held in a field so cleanup removes the very instance the constructor registered.
	 */
	private DeclarationsChangedListener mHandlersChangedListener =  null;

	public DeclarationsIndicatorImage(AbstractGraphObjectComposite parent,IProcessModelObject model) {
		super(parent);
		mModel = model;
		mHandlersChangedListener = new DeclarationsChangedListener();
		// The model is dereferenced here, so a null model fails at construction.
		mModel.addProcessModelObjectListener(mHandlersChangedListener);
		if (mModel instanceof IActivityWithDeclarations) {
			// A collapse state that has already been set is kept, and only an unset state defaults
			// to collapsed.
			if (!((IActivityWithDeclarations)mModel).isDeclarationCollapseStateSet()) {
				((IActivityWithDeclarations)mModel).setDeclarationsCollapsed(true);
			}
		}
		// Sets the initial image from the model's current state.
		updateIcon();
	}
	
	/**
	 * Detaches the constructor's listener; while it stays attached the model keeps a reference to
	 * this image and keeps calling updateIcon on it.
	 */
	public void cleanup() {
		if (mModel != null) {
			mModel.removeProcessModelObjectListener(mHandlersChangedListener);
		}
	}

    public void handleMouseUp(int modifiers,Point location) {
		if (!(mModel instanceof IActivityWithDeclarations)) {
			return;
		}
        IActivityWithDeclarations activity = (IActivityWithDeclarations)mModel;
        // Flips the flag only; the image changes later through the listener, not in this method.
        activity.setDeclarationsCollapsed(!((IActivityWithDeclarations)mModel).isDeclarationsCollapsed());
    }

    /**
     * Reverts the hover arrow set by setMoveImage to the plain arrow for the current collapsed
     * state.
     */
    public void clearPreviousMove() { 
		if (mModel instanceof IActivityWithDeclarations) {
			String currentDecorationImage = GraphConstants.getImageResource(attributes);
	        String newImage = null;
	        // Without declarations there is no arrow to restore, so updateIcon shows the empty
	        // dot.
	        if (!((IActivityWithDeclarations)mModel).hasDeclarations()) {
	        	updateIcon();
	        	return;
	        }
	        boolean handlersCollapsed = ((IActivityWithDeclarations)mModel).isDeclarationsCollapsed();
	        // If the plain arrow for the current state is already set, newImage stays null and no
	        // event fires.
	        if (handlersCollapsed && currentDecorationImage != HANDLERS_COLLAPSED_IMAGE) {
	        	newImage = HANDLERS_COLLAPSED_IMAGE;
	        } else if (!handlersCollapsed && currentDecorationImage != HANDLERS_EXPANDED_IMAGE) {
	        	newImage = HANDLERS_EXPANDED_IMAGE;
	        }
			
	        if (newImage != null) {
	        	GraphConstants.setImageResource(attributes, newImage);
	        	fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
	        }
		}
    }
    
    @Override
    public void handleMouseMove(int modifiers,Point location) {
    	// Clearing runs first so that any revert it performs happens before, not after, this image
    	// takes its hover arrow and records itself as the current move selection and the object
    	// under the cursor.
    	getGraphModel().clearPreviousMoveSelection();
    	setMoveImage();
        getGraphModel().setCurrentMoveSelection(this);
        getGraphModel().setUnderMouseCursor(this);
    }
    
    private void setMoveImage() {
		if (mModel instanceof IActivityWithDeclarations) {
			String currentDecorationImage = GraphConstants.getImageResource(attributes);
	        String newImage = null;
	        // Without declarations there is no hover arrow, and updateIcon falls back to the empty
	        // dot.
	        if (!((IActivityWithDeclarations)mModel).hasDeclarations()) {
	        	updateIcon();
	        	return;
	        }
	                boolean handlersCollapsed = ((IActivityWithDeclarations)mModel).isDeclarationsCollapsed();
	        // Example: collapsed with the plain collapsed arrow set gives the hover collapsed
	        // arrow and one event; if the hover arrow is already set, newImage stays null and
	        // nothing fires.
	        if (handlersCollapsed && currentDecorationImage != HANDLERS_HOVER_COLLAPSED_IMAGE) {
	        	newImage = HANDLERS_HOVER_COLLAPSED_IMAGE;
	        } else if (!handlersCollapsed && currentDecorationImage != HANDLERS_HOVER_EXPANDED_IMAGE) {
	        	newImage = HANDLERS_HOVER_EXPANDED_IMAGE;
	        }
			
	        if (newImage != null) {
	        	GraphConstants.setImageResource(attributes, newImage);
	        	fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
	        }
		}
	}
    
	/**
	 * Reached from the constructor, from the listener and from the no-declarations branches, and
	 * chooses among the plain arrows and the empty dot.
	 */
	public void updateIcon() {
		if (mModel instanceof IActivityWithDeclarations) {
			String newImage = null;
			boolean hasDeclarations = ((IActivityWithDeclarations)mModel).hasDeclarations();
			if (hasDeclarations) {
				boolean declarationsCollapsed = ((IActivityWithDeclarations)mModel).isDeclarationsCollapsed();
				if (declarationsCollapsed) {
					newImage = HANDLERS_COLLAPSED_IMAGE;
				} else {
					newImage = HANDLERS_EXPANDED_IMAGE;
				}
			} else {
				newImage = EMPTY_IMAGE;
			}
			// newImage is assigned in every branch above, so calling equals on it stays clear of a
			// null current resource.
			if (!newImage.equals(getImageResource())) {
				GraphConstants.setImageResource(attributes, newImage);
				fireGraphObjectChangedEvent(GraphObjectChangedEvent.Type.IMAGE);
			}
		}
	}
	
	/**
	 * Only property changes matter here; the child insert, remove and replace callbacks do
	 * nothing.
	 */
	private class DeclarationsChangedListener implements IProcessModelObjectListener {

		public void childInserted(IProcessModelObject parent, IProcessModelObject child,
				IProcessModelObject sibling) {
		}

		public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
		}

		public void childReplaced(IProcessModelObject parent, IProcessModelObject oldChild,
				IProcessModelObject newChild) {
		}

		public void propertyChanged(ProcessObjectPropertyChangeEvent e) {
			// Only the collapsed flag triggers a refresh; other property types leave the icon as
			// it is.
			if (e.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DECLARATIONS_COLLAPSED) {
				updateIcon();
			}
		}
		
	}

}

/*
 * Supplies the images and model property for a flyout toggle. The collapsed state shows a left
 * arrow and the expanded state a right arrow, and each has a hover variant. The getters only
 * return these fixed constants, so the class holds no state of its own.
 */
package com.bea.alsb.process.common.core.internal.graph.image;

import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObjectComposite;

public class LeftFlyoutImage extends FlyoutImage {
	private static final String HANDLERS_COLLAPSED_IMAGE = "resources/images/graph/left_arrow_16x16.gif";
	private static final String HANDLERS_EXPANDED_IMAGE = "resources/images/graph/right_arrow_16x16.gif";
	
	/**
	 * Hover paths are computed once, when the class is initialized, by passing each base path to
	 * generateHoverImage.
	 */
	private static final String HANDLERS_HOVER_COLLAPSED_IMAGE = generateHoverImage(HANDLERS_COLLAPSED_IMAGE);
	private static final String HANDLERS_HOVER_EXPANDED_IMAGE = generateHoverImage(HANDLERS_EXPANDED_IMAGE);
	
	public LeftFlyoutImage(AbstractGraphObjectComposite parent, IProcessModelObject pmo) {
		super(parent, pmo);
	}

	protected String getCollapsedHoverImage() {
		return HANDLERS_HOVER_COLLAPSED_IMAGE;
	}

	protected String getCollapsedImage() {
		return HANDLERS_COLLAPSED_IMAGE;
	}

	protected String getExpandedHoverImage() {
		return HANDLERS_HOVER_EXPANDED_IMAGE;
	}

	protected String getExpandedImage() {
		return HANDLERS_EXPANDED_IMAGE;
	}

	/**
	 * This flyout is tied to DECLARATIONS_COLLAPSED, whereas RightFlyoutImage uses
	 * HANDLERS_COLLAPSED with the arrows swapped.
	 */
	protected ProcessObjectPropertyChangeEvent.PropType getProperty() {
		return ProcessObjectPropertyChangeEvent.PropType.DECLARATIONS_COLLAPSED;
	}
}

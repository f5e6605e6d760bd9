/*
 * Gives response stage actions a fixed set of response icons from the shared images. It overrides
 * every canvas, menu and outline image getter of StageActionFactory, so the configured icon names
 * are ignored for those views. Each getter pairs a base name with a pixel size, and the Id getters
 * return the matching constants. Both canvas sizes use the response action icon at 16 pixels.
 * Large menu and outline views use the shaded response icon at 24 pixels, and small ones the
 * shaded response action icon at 16. Palette images still come from the parent's palette lookup.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public abstract class StageActionResponseFactory extends StageActionFactory {

	protected static final String IMG_RESPONSE_16 = "IMG_RESPONSE_ACTION_16";
	protected static final String IMG_RESPONSE_24 = "IMG_RESPONSE_24";
	protected static final String IMG_RESPONSE_SHADED_16 = "IMG_RESPONSE_ACTION_SHADED_16";
	protected static final String IMG_RESPONSE_SHADED_24 = "IMG_RESPONSE_SHADED_24";

	/**
	 * Resolves the large canvas image once during construction and discards the result; this works
	 * before setConfigurationElement because these getters use no configured state.
	 */
	protected StageActionResponseFactory() {
		this.getLargeCanvasImage();
	}

	public Image getLargeCanvasImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_ACTION", 16);
	}

	public ImageDescriptor getLargeCanvasImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_ACTION", 16);
	}
	
	public String getLargeCanvasImageId() {
		return IMG_RESPONSE_16;
	}

	public Image getLargeMenuImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_SHADED", 24);
	}

	public ImageDescriptor getLargeMenuImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_SHADED", 24);
	}
	
	public String getLargeMenuImageId() {
		return IMG_RESPONSE_SHADED_24;
	}

	public Image getLargeOutlineImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_SHADED", 24);
	}

	public ImageDescriptor getLargeOutlineImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_SHADED", 24);
	}
	
	public String getLargeOutlineImageId() {
		return IMG_RESPONSE_SHADED_24;
	}

	public Image getSmallCanvasImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_ACTION", 16);
	}

	public ImageDescriptor getSmallCanvasImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_ACTION", 16);
	}
	
	public String getSmallCanvasImageId() {
		return IMG_RESPONSE_16;
	}

	/**
	 * Small menu and outline views use a different base name from the large ones:
	 * "IMG_RESPONSE_ACTION_SHADED" at 16 pixels instead of "IMG_RESPONSE_SHADED" at 24.
	 */
	public Image getSmallMenuImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_ACTION_SHADED", 16);
	}

	public ImageDescriptor getSmallMenuImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_ACTION_SHADED", 16);
	}
	
	public String getSmallMenuImageId() {
		return IMG_RESPONSE_SHADED_16;
	}

	public Image getSmallOutlineImage() {
		return this.getSharedImages().getImage("IMG_RESPONSE_ACTION_SHADED", 16);
	}

	public ImageDescriptor getSmallOutlineImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_RESPONSE_ACTION_SHADED", 16);
	}
	
	public String getSmallOutlineImageId() {
		return IMG_RESPONSE_SHADED_16;
	}
}

/*
 * Supplies a fixed set of stock condition icons for a stage action. It overrides every canvas,
 * menu and outline image getter of StageActionFactory, so the icon names read from the
 * configuration element are not used for those views. Images and descriptors come from the shared
 * images returned by getSharedImages, keyed by a base name and a pixel size, and the Id getters
 * return the matching constants. Canvas views use the plain icon at 16 pixels for both sizes,
 * while menu and outline views use the shaded icon at 24 pixels for large and 16 for small.
 * Palette images are not overridden and still come from the palette ids the parent looks up.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public abstract class StageActionDefaultFactory extends StageActionFactory {

	protected static final String IMG_DEFAULT_CONDITION_16 = "IMG_DEFAULT_CONDITION_16";
	protected static final String IMG_DEFAULT_CONDITION_24 = "IMG_DEFAULT_CONDITION_24";
	protected static final String IMG_DEFAULT_CONDITION_SHADED_16 = "IMG_DEFAULT_CONDITION_SHADED_16";
	protected static final String IMG_DEFAULT_CONDITION_SHADED_24 = "IMG_DEFAULT_CONDITION_SHADED_24";

	protected StageActionDefaultFactory() {
		// The image is resolved here and the result is discarded, so the shared-images lookup
		// already runs during construction, before any setConfigurationElement call.
		this.getLargeCanvasImage();
	}

	/**
	 * Large canvas uses the 16-pixel key, giving the same image as getSmallCanvasImage and
	 * agreeing with the 16-pixel id that getLargeCanvasImageId returns.
	 */
	public Image getLargeCanvasImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION", 16);
	}

	public ImageDescriptor getLargeCanvasImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION", 16);
	}
	
	public String getLargeCanvasImageId() {
		return IMG_DEFAULT_CONDITION_16;
	}

	public Image getLargeMenuImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION_SHADED", 24);
	}

	public ImageDescriptor getLargeMenuImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION_SHADED", 24);
	}
	
	public String getLargeMenuImageId() {
		return IMG_DEFAULT_CONDITION_SHADED_24;
	}

	public Image getLargeOutlineImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION_SHADED", 24);
	}

	public ImageDescriptor getLargeOutlineImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION_SHADED", 24);
	}
	
	public String getLargeOutlineImageId() {
		return IMG_DEFAULT_CONDITION_SHADED_24;
	}
	
	public Image getSmallCanvasImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION", 16);
	}

	public ImageDescriptor getSmallCanvasImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION", 16);
	}
	
	public String getSmallCanvasImageId() {
		return IMG_DEFAULT_CONDITION_16;
	}

	public Image getSmallMenuImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION_SHADED", 16);
	}

	public ImageDescriptor getSmallMenuImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION_SHADED", 16);
	}
	
	public String getSmallMenuImageId() {
		return IMG_DEFAULT_CONDITION_SHADED_16;
	}

	public Image getSmallOutlineImage() {
		return this.getSharedImages().getImage("IMG_DEFAULT_CONDITION_SHADED", 16);
	}

	public ImageDescriptor getSmallOutlineImageDescriptor() {
		return this.getSharedImages().getImageDescriptor("IMG_DEFAULT_CONDITION_SHADED", 16);
	}
	
	public String getSmallOutlineImageId() {
		return IMG_DEFAULT_CONDITION_SHADED_16;
	}
}

/*
 * Base for stage action factories that read a stage's identity and icon names from a plug-in
 * configuration element and serve SWT images for canvas, menu, outline and palette views.
 * setConfigurationElement must run first. It stores the contributing bundle, the parent's type and
 * id, this element's palette and menu ids, and six icon names. It then scans the stages UI
 * extension point for the palette item whose id equals the palette id, to get the palette icon
 * names. The image getters resolve these names through a static SWTImages cache, passing the
 * stored bundle, and getQName splits the id into a namespace and a local part.
 */
package com.bea.alsb.process.messageflow.core.service;

import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.process.messageflow.core.internal.service.StageService;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

public abstract class StageActionFactory implements IStageFactory {
	protected static final String STAGES_UI_EXT					= "com.bea.alsb.core.stages.ui";
	protected static final String ATTR_TYPE 					= "type";
	protected static final String ATTR_ID 						= "id";
	protected static final String ATTR_PALETTE_ID 				= "palette-id";
	protected static final String ATTR_MENU_ID 					= "menu-id";
	protected static final String ATTR_CANVAS_ICON_SMALL 		= "canvas-icon-small";
	protected static final String ATTR_CANVAS_ICON_LARGE 		= "canvas-icon-large";
	protected static final String ATTR_OUTLINE_ICON_SMALL 		= "outline-icon-small";
	protected static final String ATTR_OUTLINE_ICON_LARGE 		= "outline-icon-large";
	protected static final String ATTR_MENU_ICON_SMALL 			= "menu-icon-small";
	protected static final String ATTR_MENU_ICON_LARGE 			= "menu-icon-large";
	private static final String ELT_PALETTE						= "palette";
	private static final String ELT_ITEMS 						= "items";
	private static final String ELT_ITEM 						= "item";
	private static final String ATTR_PALETTE_ICON_SMALL 		= "palette-icon-small";
	private static final String ATTR_PALETTE_ICON_LARGE 		= "palette-icon-large";

	protected Bundle bundle;
	/**
	 * Static, so one cache instance serves every factory; each lookup passes this factory's own
	 * bundle along with the icon name.
	 */
	protected static SWTImages cache      = SWTImages.get();
	protected String type;
	protected String id;
	protected String paletteId;
	protected String menuId;
	protected String canvasSmallIcon;
	protected String outlineSmallIcon;
	protected String menuSmallIcon;
	protected String canvasLargeIcon;
	protected String outlineLargeIcon;
	protected String menuLargeIcon;
	/**
	 * Stays null when no palette item's id matches paletteId, and the palette getters then pass on
	 * or return null.
	 */
	protected String smallPaletteId = null;
	protected String largePaletteId = null;

	public void setConfigurationElement(IConfigurationElement element)
	{
		// The contributor name is used as a bundle symbolic name, so image lookups go to the
		// plug-in that declared this element.
		bundle = Platform.getBundle(element.getContributor().getName());
		// Type and id come from the parent element, while the palette, menu and icon attributes
		// come from this element itself; an absent attribute is stored as null.
		type = ((IConfigurationElement)element.getParent()).getAttribute(ATTR_TYPE);
		id = ((IConfigurationElement)element.getParent()).getAttribute(ATTR_ID);
		paletteId = element.getAttribute(ATTR_PALETTE_ID);
		menuId = element.getAttribute(ATTR_MENU_ID);
		canvasSmallIcon = element.getAttribute(ATTR_CANVAS_ICON_SMALL);
		outlineSmallIcon = element.getAttribute(ATTR_OUTLINE_ICON_SMALL);
		menuSmallIcon = element.getAttribute(ATTR_MENU_ICON_SMALL);
		canvasLargeIcon = element.getAttribute(ATTR_CANVAS_ICON_LARGE);
		outlineLargeIcon = element.getAttribute(ATTR_OUTLINE_ICON_LARGE);
		menuLargeIcon = element.getAttribute(ATTR_MENU_ICON_LARGE);
		// Must follow the assignment of paletteId, because the scan compares each item's id
		// against it.
		loadPaletteIds();
	}

	/**
	 * Calls loadImageDescriptor first, then fetches the image from the cache with the same name
	 * and bundle.
	 */
	private Image loadImage(String iconId)
	{
		loadImageDescriptor(iconId);
		return cache.getImage(iconId, true, this.bundle);
	}

	private ImageDescriptor loadImageDescriptor(String iconId)
	{
		ImageDescriptor image = null;
		image = cache.getImageDescriptor(iconId, this.bundle);
		cache.getImage(iconId, true, this.bundle);
		return image;
	}

	/**
	 * Walks every element of the stages UI extension point down through its palette, items and
	 * item children. Every matching item overwrites both fields, so when several items share the
	 * palette id the last one visited wins. A match sets both fields together, even when one of
	 * its attributes is absent.
	 */
	private void loadPaletteIds()
	{
		IConfigurationElement[] StageElements;
		StageElements = Platform.getExtensionRegistry().getExtensionPoint(
					    STAGES_UI_EXT).getConfigurationElements();
		for(IConfigurationElement StageElement : StageElements) 
		{
			IConfigurationElement[] paletteElements = StageElement.getChildren(ELT_PALETTE);
			for(IConfigurationElement paletteElement : paletteElements)
			{
				IConfigurationElement[] itemsElements = paletteElement.getChildren(ELT_ITEMS);
				for(IConfigurationElement itemsElement : itemsElements)	
				{
					IConfigurationElement[] paletteItems = itemsElement.getChildren(ELT_ITEM);
					for(IConfigurationElement paletteItem : paletteItems)
					{
						// The item's id is the receiver of equals, so a null paletteId matches no
						// item and both palette fields stay null.
						if(!paletteItem.getAttribute(ATTR_ID).equals(paletteId))
						{
							continue;
						}
						smallPaletteId = paletteItem.getAttribute(ATTR_PALETTE_ICON_SMALL);
						largePaletteId = paletteItem.getAttribute(ATTR_PALETTE_ICON_LARGE);
					}

				}
			}
		}
	}

	public Image getLargeCanvasImage()
	{
		return loadImage(canvasLargeIcon);
	}

	public ImageDescriptor getLargeCanvasImageDescriptor()
	{
		return loadImageDescriptor(canvasLargeIcon);
	}

	public String getLargeCanvasImageId()
	{
		// Loads the image into the cache as a side effect before returning the configured name;
		// the other small and large Id getters do the same.
		loadImage(canvasLargeIcon);
		return canvasLargeIcon;
	}

	public Image getLargeMenuImage()
	{
		return loadImage(menuLargeIcon);
	}

	public ImageDescriptor getLargeMenuImageDescriptor()
	{
		return loadImageDescriptor(menuLargeIcon);
	}

	public String getLargeMenuImageId()
	{
		loadImage(menuLargeIcon);
		return menuLargeIcon;
	}

	public Image getLargeOutlineImage()
	{
		return loadImage(outlineLargeIcon);
	}

	public ImageDescriptor getLargeOutlineImageDescriptor()
	{
		return loadImageDescriptor(outlineLargeIcon);
	}

	public String getLargeOutlineImageId()
	{
		loadImage(outlineLargeIcon);
		return outlineLargeIcon;
	}

	public Image getLargePaletteImage() 
	{
		return loadImage(largePaletteId);
	}

	public ImageDescriptor getLargePaletteImageDescriptor() 
	{
		return loadImageDescriptor(largePaletteId);
	}

	public String getLargePaletteImageId()
	{
		// Unlike the canvas, menu and outline Id getters, this one returns the name without
		// loading the image first.
		return largePaletteId;
	}

	public Image getSmallCanvasImage()
	{
		return loadImage(canvasSmallIcon);
	}

	public ImageDescriptor getSmallCanvasImageDescriptor()
	{
		return loadImageDescriptor(canvasSmallIcon);
	}

	public String getSmallCanvasImageId()
	{
		loadImage(canvasSmallIcon);
		return canvasSmallIcon;
	}

	public Image getSmallMenuImage()
	{
		return loadImage(menuSmallIcon);
	}

	public ImageDescriptor getSmallMenuImageDescriptor()
	{
		return loadImageDescriptor(menuSmallIcon);
	}

	public String getSmallMenuImageId()
	{
		loadImage(menuSmallIcon);
		return menuSmallIcon;
	}

	public Image getSmallOutlineImage()
	{
		return loadImage(outlineSmallIcon);
	}

	public ImageDescriptor getSmallOutlineImageDescriptor()
	{
		return loadImageDescriptor(outlineSmallIcon);
	}

	public String getSmallOutlineImageId()
	{
		loadImage(outlineSmallIcon);
		return outlineSmallIcon;
	}

	public Image getSmallPaletteImage() 
	{
		return loadImage(smallPaletteId);
	}
	
	public ImageDescriptor getSmallPaletteImageDescriptor() 
	{
		return loadImageDescriptor(smallPaletteId);
	}
	
	public String getSmallPaletteImageId()
	{
		return smallPaletteId;
	}

	public String getPaletteId()
	{
		return paletteId;
	}

	public String getMenuId()
	{
		return menuId;
	}

	/**
	 * Subclasses with fixed icons draw them from here instead of from the configured icon names.
	 */
	public ISharedImages getSharedImages()
	{
		return StageService.getSharedImages();
	}

	public boolean isOutboundScoped() {
		return false;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public QName getQName() {
		// the id is "<namespace>/<local part>"
		final String id = getId();
		// Worked example: for the id "urn:a/b/Log" the last '/' is at index 7. That gives the
		// namespace "urn:a/b", and once ind is incremented to 8 the local part is "Log". An id
		// with no '/' gives ind -1, and substring(0, -1) then throws.
		int ind = id.lastIndexOf('/');
		final String namesapce = id.substring(0, ind++);
		return new QName(namesapce, id.substring(ind));
	}

	public Bundle getBundle() {
		return bundle;
	}

}

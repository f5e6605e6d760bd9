/*
 * Gives the images for one stage in four places: palette, canvas, outline and menu. Each comes in
 * a small and a large size and can be returned as a ready Image, as an ImageDescriptor, or as a
 * string id. StageActionCaseFactory, for example, fills these getters from the ISharedImages set
 * by passing a type key and a size.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public interface IStageImageFactory {

    public Image getSmallPaletteImage();

    public Image getLargePaletteImage();

    public Image getSmallCanvasImage();

    public Image getLargeCanvasImage();

    public Image getSmallOutlineImage();

    public Image getLargeOutlineImage();

    public Image getSmallMenuImage();

    public Image getLargeMenuImage();

    public ImageDescriptor getSmallPaletteImageDescriptor();

    public ImageDescriptor getLargePaletteImageDescriptor();

    public ImageDescriptor getSmallCanvasImageDescriptor();

    public ImageDescriptor getLargeCanvasImageDescriptor();

    public ImageDescriptor getSmallOutlineImageDescriptor();

    public ImageDescriptor getLargeOutlineImageDescriptor();

    public ImageDescriptor getSmallMenuImageDescriptor();

    public ImageDescriptor getLargeMenuImageDescriptor();

    public String getSmallPaletteImageId();

    public String getLargePaletteImageId();

    public String getSmallCanvasImageId();

    public String getLargeCanvasImageId();

    public String getSmallOutlineImageId();

    public String getLargeOutlineImageId();

    public String getSmallMenuImageId();

    public String getLargeMenuImageId();

    /**
     * Shared image set that implementations read their images from; StageActionCaseFactory calls
     * it in every image getter and in its constructor.
     */
    public ISharedImages getSharedImages();

}

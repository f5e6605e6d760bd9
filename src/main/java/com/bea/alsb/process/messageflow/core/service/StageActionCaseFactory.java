/*
 * Base class for factories of case-condition stage actions. It fixes every canvas, menu and
 * outline image getter to the case-condition images from the shared image set. The canvas uses the
 * plain image and the menu and outline use the shaded one. Small variants use size 16. The large
 * canvas image also uses 16, while the large menu and outline images use 24. Palette images and
 * getSharedImages are not overridden here.
 */
package com.bea.alsb.process.messageflow.core.service;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public abstract class StageActionCaseFactory extends StageActionFactory {

    protected static final String IMG_CASE_CONDITION_16 = "IMG_CASE_CONDITION_16";
    protected static final String IMG_CASE_CONDITION_24 = "IMG_CASE_CONDITION_24";
    protected static final String IMG_CASE_CONDITION_SHADED_16 = "IMG_CASE_CONDITION_SHADED_16";
    protected static final String IMG_CASE_CONDITION_SHADED_24 = "IMG_CASE_CONDITION_SHADED_24";

    /**
     * Calling getLargeCanvasImage here fetches the image when the factory is created. Java runs
     * this before any subclass constructor body, so getSharedImages must work without relying on
     * subclass fields.
     */
    protected StageActionCaseFactory() {
        // Preload images.
        getLargeCanvasImage();
    }

    /**
     * The large canvas image uses size 16, the same as the small one, which is why its id is the
     * _16 key.
     */
    public Image getLargeCanvasImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION, 16);
    }

    public ImageDescriptor getLargeCanvasImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION, 16);
    }

    /**
     * These id strings are this class's own keys, not the ISharedImages type keys passed to
     * getImage. Each one encodes the shading and size chosen, for example IMG_CASE_CONDITION_16.
     */
    public String getLargeCanvasImageId() {
        return IMG_CASE_CONDITION_16;
    }

    /**
     * The menu uses the shaded variant at 24 for large and at 16 for small.
     */
    public Image getLargeMenuImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION_SHADED, 24);
    }

    public ImageDescriptor getLargeMenuImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION_SHADED, 24);
    }

    public String getLargeMenuImageId() {
        return IMG_CASE_CONDITION_SHADED_24;
    }

    /**
     * The outline matches the menu: shaded at 24 here, and at 16 in the small getter.
     */
    public Image getLargeOutlineImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION_SHADED, 24);
    }

    public ImageDescriptor getLargeOutlineImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION_SHADED, 24);
    }

    public String getLargeOutlineImageId() {
        return IMG_CASE_CONDITION_SHADED_24;
    }

    public Image getSmallCanvasImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION, 16);
    }

    public ImageDescriptor getSmallCanvasImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION, 16);
    }

    public String getSmallCanvasImageId() {
        return IMG_CASE_CONDITION_16;
    }

    public Image getSmallMenuImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION_SHADED, 16);
    }

    public ImageDescriptor getSmallMenuImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION_SHADED, 16);
    }

    public String getSmallMenuImageId() {
        return IMG_CASE_CONDITION_SHADED_16;
    }

    public Image getSmallOutlineImage() {
        return getSharedImages().getImage(ISharedImages.IMG_CASE_CONDITION_SHADED, 16);
    }

    public ImageDescriptor getSmallOutlineImageDescriptor() {
        return getSharedImages().getImageDescriptor(ISharedImages.IMG_CASE_CONDITION_SHADED, 16);
    }

    public String getSmallOutlineImageId() {
        return IMG_CASE_CONDITION_SHADED_16;
    }


}

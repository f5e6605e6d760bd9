/*
 * Composes one image from a base image, an optional underlay and up to four corner overlays, as a
 * JFace CompositeImageDescriptor. The underlay is painted first, the base on top of it, and then
 * each non-null corner overlay, aligned to its corner of the base's bounds. The composite's size
 * is fixed at construction to the base image's size. equals and hashCode are built from the base
 * image and the overlay array, so instances can act as cache keys.
 */
package com.bea.alsb.ui.common.control.icons;

import java.util.Arrays;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class DecoratorOverlayIcon extends CompositeImageDescriptor {

    // The overlay positions we support.
    public final static int TOP_LEFT = 0;

    public final static int TOP_RIGHT = 1;

    public final static int BOTTOM_LEFT = 2;

    public final static int BOTTOM_RIGHT = 3;
    
    public final static int UNDERLAY = 4;

    /**
     * Required length of the overlays array, whose indexes 0 to 4 are the position constants
     * above.
     */
    public final static int OVERLAY_SIZE = 5;

    /**
     * The base image under the overlays.
     */
    private Image base;

    /**
     * Overlays, iterate over the indexes. If the index is null then ignore,
     * otherwise the index corresponds to one of the above POSITION constants.
     */
    private ImageDescriptor[] overlays;
    
    /**
     * The size of the resulting image.
     */
    private Point size;

    public DecoratorOverlayIcon(Image base, ImageDescriptor[] overlays) {
        assert base != null;
        assert overlays != null && overlays.length == OVERLAY_SIZE;
        this.base = base;
        this.overlays = overlays;
        // Size comes from the base alone, so the composite canvas is exactly the base's bounds and
        // anything drawn past them falls outside it.
        this.size = new Point(base.getBounds().width, base.getBounds().height);
    }

    /*
     * @see
     * org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage
     * (int, int)
     */
    @Override
    protected void drawCompositeImage(int width, int height) {
        
        // The underlay is drawn before the base so the base covers it.
        ImageDescriptor underlay = overlays[ UNDERLAY ];
        if ( underlay != null ) {
            ImageData underlayImageData = underlay.getImageData();
            drawImage(underlayImageData, 0, 0);
        }
        
        drawImage(base.getImageData(), 0, 0);
        drawOverlays(overlays);
    }

    /**
     * Add any overlays to the image at their relative locations.
     * 
     * @param overlays
     */
    protected void drawOverlays(ImageDescriptor[] overlays) {

        // The bound uses the field while the loop indexes the parameter; drawCompositeImage passes
        // the field itself, so both lengths match.
        for (int i = 0; i < this.overlays.length; i++) {
            ImageDescriptor overlay = overlays[i];
            if (overlay != null) {

                ImageData imageData = overlay.getImageData();
                if (imageData == null) {
                    // A descriptor that yields no data is drawn as the missing-image placeholder
                    // instead of being skipped.
                    imageData = ImageDescriptor.getMissingImageDescriptor().getImageData();
                }

                // The UNDERLAY index matches no case, so the underlay is drawn only by
                // drawCompositeImage, beneath the base.
                switch (i) {
                    case TOP_LEFT:
                        drawImage(imageData, 0, 0);
                        break;
                    case TOP_RIGHT:
                        // Right-aligned: a base 16 wide with an overlay 7 wide gives x = 9.
                        drawImage(imageData, this.size.x - imageData.width, 0);
                        break;
                    case BOTTOM_LEFT:
                        drawImage(imageData, 0, this.size.y - imageData.height);
                        break;
                    case BOTTOM_RIGHT:
                        drawImage(imageData, this.size.x - imageData.width, this.size.y - imageData.height);
                        break;
                }
            }
        }
    }

    /*
     * @see
     * org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
     */
    @Override
    protected Point getSize() {
        return this.size;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DecoratorOverlayIcon))
            return false;
        DecoratorOverlayIcon cif = (DecoratorOverlayIcon) o;
        // Arrays.equals compares descriptors slot by slot with their own equals, and a null slot
        // matches only a null slot.
        return base.equals(cif.base) && Arrays.equals(overlays, cif.overlays);
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hash = base.hashCode();
        for (int i = 0; i < overlays.length; i++) {
            if (overlays[i] != null) {
                // XOR of the non-null overlay hashes ignores slot order, yet equal instances still
                // get equal hashes because equals checks position.
                hash ^= overlays[i].hashCode();
            }
        }
        return hash;
    }
}

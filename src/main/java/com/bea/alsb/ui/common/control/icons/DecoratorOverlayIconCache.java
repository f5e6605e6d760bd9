/*
 * Caches composed overlay images keyed by DecoratorOverlayIcon, so equal base-plus-overlay
 * combinations share one created Image. Images stay alive until disposeAll, which disposes every
 * cached image and empties the map; images handed out earlier must not be used after that.
 */
package com.bea.alsb.ui.common.control.icons;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class DecoratorOverlayIconCache {

    private Map<DecoratorOverlayIcon, Image> cache = new HashMap<DecoratorOverlayIcon, Image>();
    
    public Image getImageFor(DecoratorOverlayIcon icon) {
        Image result = cache.get(icon);
        if (result == null) {
            result = icon.createImage();
            cache.put(icon, result);
        }
        return result;
    }
    
    public void disposeAll() {
        for (Image img : cache.values())  {
            img.dispose();
        }
        cache.clear();
    }
    
    public Image applyDescriptors(Image base, ImageDescriptor[] descriptors) {
        return getImageFor(new DecoratorOverlayIcon(base, descriptors));
    }   
    
}

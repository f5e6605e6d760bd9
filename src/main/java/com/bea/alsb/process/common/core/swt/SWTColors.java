/*
 * Caches SWT Colors converted from AWT Colors in one shared instance, keyed by the packed ARGB
 * value. The first request for a value builds an SWT Color on the default device from its red,
 * green and blue; later requests return that same object.
 */
package com.bea.alsb.process.common.core.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;

public class SWTColors {
    
    private static final SWTColors INSTANCE =
            new SWTColors();
    
    /**
     * Entries are only ever added, never removed.
     */
    Map<Integer, Color> colors = new HashMap<Integer, Color>();

    private SWTColors() { }
    
    public static SWTColors get() {
        return INSTANCE;
    }

    public Color getSWTColor(java.awt.Color awtColor) {
        if (awtColor == null) {
            return null;
        }
        // The key includes alpha, so two AWT colors differing only in alpha get separate SWT
        // colors with identical RGB.
        Color color = colors.get(new Integer(awtColor.getRGB()));
        if (color == null) {
            color = new Color(null, 
                    awtColor.getRed(),
                    awtColor.getGreen(),
                    awtColor.getBlue()
            );
            colors.put(new Integer(awtColor.getRGB()), color);
        }
        return color;
    }

}

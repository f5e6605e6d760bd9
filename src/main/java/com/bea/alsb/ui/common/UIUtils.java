/*
 * Derives bold and italic variants of a composite's font through one shared FontRegistry, and
 * holds two text colors that callers set and read. Each parent font is put in the registry the
 * first time a variant is asked for, under the font's string form, and the registry creates and
 * keeps the derived fonts.
 */
package com.bea.alsb.ui.common;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;

public final class UIUtils {

    // Colors.
    static Color enabledTextColor = null;
    /**
     * Both colors stay null until a setter is called; the getters return whatever was last set,
     * shared by every caller.
     */
    static Color disabledTextColor = null;

    //Registry
    private static final FontRegistry registry = new FontRegistry();
    
    public static Font getBoldFont(final Composite aParent) {

        if (aParent != null) {
            Font parentFont = aParent.getFont();
            // The font's string form is the registry key, so fonts with equal strings share one
            // entry.
            String parentFontName = parentFont.toString();

            Font boldVariant = registry.getBold(parentFontName);
            // On the first request for this font its FontData is stored, and asking again lets the
            // registry derive the bold variant from it.
            if (boldVariant == null) {
                registry.put(parentFontName, parentFont.getFontData());
                boldVariant = registry.getBold(parentFontName);
            }
            assert boldVariant != null;
            return boldVariant;
        } 
        // A null parent is rejected here before any font is looked up.
        throw new IllegalArgumentException("Composite cannot be null");
    }

    public static Font getItalicFont(final Composite aParent) {

        if (aParent != null) {
            Font parentFont = aParent.getFont();
            String parentFontName = parentFont.toString();

            Font italicVariant = registry.getItalic(parentFontName);
            if (italicVariant == null) {
                registry.put(parentFontName, parentFont.getFontData());
                italicVariant = registry.getItalic(parentFontName);
            }
            assert italicVariant != null;
            return italicVariant;
        } 
        throw new IllegalArgumentException("Composite cannot be null");
    }

    public static Color getEnabledTextColor() { 
        return enabledTextColor; 
    }
    
    public static Color getDisabledTextColor() { 
        return disabledTextColor; 
    }
    
    public static void setEnabledTextColor(Color c) { 
        enabledTextColor = c; 
    }
    
    public static void setDisabledTextColor(Color c) { 
        disabledTextColor = c; 
    }
}

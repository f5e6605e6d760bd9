/*
 * Pairs a legend key with the Paint used to draw it. AxisChartDataset copies the color of each
 * pair into its paint array. PieJChartDataset copies both the color and the key, filling its
 * parallel color and label arrays in scheme order. The public static pairs are shared instances
 * with fixed starting keys and colors.
 */
package com.bea.alsb.console.common.taglibs.jchart.dataset;

import java.awt.Color;
import java.awt.Paint;

/***
 * This class maintains the key and corresponding paint for the category chart
 * legend.
 *
 */
public class KeyPaintPair {

    // Key string
    String key;

    // Paint for the key
    Paint paint = Color.white;

    // Predefined keys and paints
    public static KeyPaintPair Normal = new KeyPaintPair("normal", new Color(149, 209, 75));
    public static KeyPaintPair Normal_np = new KeyPaintPair("normalnp", new Color(0, 36, 251));
    public static KeyPaintPair Major = new KeyPaintPair("major", new Color(237, 158, 73));
    public static KeyPaintPair Warning = new KeyPaintPair("warning", new Color(57, 182, 175));
    public static KeyPaintPair Minor = new KeyPaintPair("minor", new Color(255, 235, 58));
    public static KeyPaintPair Critical = new KeyPaintPair("critical", new Color(254, 8, 8));
    public static KeyPaintPair Fatal = new KeyPaintPair("fatal", new Color(0, 0, 0));
    /**
     * LEGEND_SEVERITY and ALERT_SEVERITY use the same color as Warning; only their keys tell them
     * apart.
     */
    public static KeyPaintPair LEGEND_SEVERITY = new KeyPaintPair("severity", new Color(57, 182, 175));
    public static KeyPaintPair ALERT_SEVERITY = new KeyPaintPair("Alerts", new Color(57, 182, 175));
    public static KeyPaintPair Shutdown = new KeyPaintPair("shutdown", new Color(153, 153, 153));

    /**
     * An empty key with white paint, matching the field's default.
     */
    public KeyPaintPair() {
        key = "";
        paint = Color.white;
    }

    public KeyPaintPair(String key, Paint color) {
        this.key = key;
        this.paint  = color;        
    }

    /**
     * Changes both parts in place, so calling it on a shared static pair changes that pair for
     * every later user.
     */
    public void setKeyColor(String key, Paint color) {
        this.key = key;
        paint = color;
    }

    public Paint getColor() {
        return paint;
    }

    public String getKey() {
        return key;
    }    
}

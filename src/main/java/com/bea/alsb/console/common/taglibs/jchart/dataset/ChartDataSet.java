package com.bea.alsb.console.common.taglibs.jchart.dataset;

import java.awt.Paint;

import org.jCharts.properties.util.ChartFont;

/***
 * The ChartDatset interface, which declares common methods of the
 * chart datasets used to build jCharts charts.
 *
 */
public interface ChartDataSet {

    /**
     * Returns the data for a data series with the specified index.
     *
     * @param index the series index (zero-based).
     *
     * @return The data for the specified series.
     *
     * @see #getAllSeriesData()
     */
    public double[] getSeriesData(int index);

    /**
     * Returns the data for a data series with the specified name.
     *
     * @param category the series key.
     *
     * @return The data for the specified series.
     *
     * @see #getAllSeriesData()
     */
    public double[] getSeriesData(Comparable category);

    /**
     * Returns data for all the series.
     *
     * @return The data for all series.
     *
     * @see #getSeriesData(int)
     */
    public double[][] getAllSeriesData();

    /**
     * Returns the labels for the categories from an axis point of view.
     * 
     * @return The labels for the categories from an axis point of view.
     */
    public String[] getXAxisLabels();

    /**
     * Returns the x-axix title.
     *
     * @return The title (may be <code>null</code>).
     */
    public String getXAxisTitle();

    /**
     * Returns the y-axix title.
     *
     * @return The title (may be <code>null</code>).
     */
    public String getYAxisTitle();

    /**
     * Returns the title of the chart
     * @return the title
     */
    public String getTitle();

    /**
     * Set the title of the chart
     * @param title the title
     */
    public void setTitle(String title);

    /**
     * Returns the labels for the categories from an axis point of view.
     *
     * @return The labels for the categories from an axis point of view.
     */
    public String[] getYAxisLabels();

    /**
     * Get legend label names
     * @return the legend labels
     */
    public String[] getLegendLabels();

    /**
     * Returns the colors of each legend label
     * @return the colors
     */
    public Paint[] getPaints();

    /**
     * Get the key and paint for each legend
     * @return the paint scheme
     */
    public KeyPaintPair[] getPaintScheme();

    /**
     * Replaces the legend keys and paints. Whether the legend labels and paints already in use
     * change depends on the implementation.
     */
    public void setPaintScheme(KeyPaintPair[] array);

    /**
     * Gives the position of the legend label that matches the key, ignoring case. Implementations
     * cast the key to String. On a miss both datasets return -1.
     */
    public int getIndex(Comparable key);

    /**
     * Font for the legend labels as given at construction. It may be null.
     */
    public ChartFont getLegendLabelLocalizedFont();
}

package com.bea.alsb.console.common.taglibs.jchart.dataset;

import java.awt.Paint;

import org.jCharts.properties.util.ChartFont;

/***
 * AxisChartDataset holds the jCharts data for axis based charts such as BarCharts and LineCharts.
 * The dataset stores one data series per legend label
 *
 */
public class AxisChartDataset implements ChartDataSet {

    // Stores the x-axis labels
    protected String[] xAxisLabels;

    // stores the xaxis title
    protected String xAxisTitle;

    // stores the yaxis title
    protected String yAxisTitle;

    // the data storage
    double[][] data;

    // Legend name for each data series
    protected String[] category = null;

   // paint info of each measure
    protected Paint[] paint = null;

    /**
     * Font for the legend labels, kept as passed to the constructor and only read back through
     * getLegendLabelLocalizedFont.
     */
    ChartFont legendLabelLocalizedFont = null;
    /**
     * Constructor capturing xAxis lables and the measure data
     * @param arg_xAxisLabels - x axis labels
     * @param arg_data - an array of double arrays containing data for each measure
     * @param legendLabels - legend label of each measure
     * @param xAxisTitle - x axis title
     * @param yAxisTitle - y axis title
     * @param scheme - Paint scheme color for each legend
     * @param legendLabelLocalizedFont - font of the legend labels
     */
    public AxisChartDataset(String[] arg_xAxisLabels, double[][] arg_data, String[] legendLabels, String xAxisTitle, String yAxisTitle,
                            KeyPaintPair[] scheme, ChartFont legendLabelLocalizedFont) {
        // The label, data and legend arrays are stored by reference, so changes the caller makes
        // to them later show up in this dataset.
        xAxisLabels = arg_xAxisLabels;
        data = arg_data;
        this.xAxisTitle = xAxisTitle;
        this.yAxisTitle = yAxisTitle;
        category = legendLabels;
        // The scheme must be non-null. Paints follow scheme order, while legend labels come from
        // legendLabels, so the two are matched only by position.
        paint = new Paint[scheme.length];
        int index = 0;
        for (KeyPaintPair kp : scheme) {
            paint[index++] = kp.getColor();
        }

        this.legendLabelLocalizedFont = legendLabelLocalizedFont;

    }

    /**
     * Returns the data of a particular measure
     * @param index - index of the measure
     * @return double[], empty if the index is out of range
     */
    public double[] getSeriesData(int index) {
        // An index equal to or greater than the number of series gives an empty array instead of
        // throwing.
        if(index<data.length) {
            return data[index];
        }
        else{
            return new double[0];
        }
    }

    /**
     * Returns the data of a particular measure
     * @param category - name of the measure
     * @return double[], empty if the measure is unknown
     */
    public double[] getSeriesData(Comparable category) {
        // The series is found by its legend label, ignoring case. An unknown label gives an empty
        // array.
        int index = getIndex(category);
        if(index!=-1) {
            return data[index];
        }
        else {
            return new double[0];
        }
    }

    /**
     * Returns all the measure data
     * @return double[][]
     */
    public  double[][] getAllSeriesData() {
        return data;
    }

    /**
     * Ignored, as the title is not used
     * @param title the title
     */
    public void setTitle(String title) {

    }

    /**
     * Returns the x axis labels
     * @return String[]
     */
    public String[] getXAxisLabels() {
        return xAxisLabels;
    }

    /**
     * null as the title is not used
     * @return String title
     */
    public String getTitle() {
        return null;
    }

    /**
     * Sets the title for the xaxis
     * @param title xaxis title
     */
    public void setXAxisTitle(String title) {
        xAxisTitle = title;
    }

    /**
     * Returns the xaxis title
     * @return String xaxis title
     */
    public String getXAxisTitle() {
        return xAxisTitle;
    }

    /**
     * Set the y axis title
     * @param title String y axis title
     */
    public void setYAxisTitle(String title) {
        yAxisTitle = title;
    }


    /**
     * Returns the yaxis title
     * @return String
     */
    public String getYAxisTitle() {
        return yAxisTitle;
    }

    /**
     * Returns the y axis labels, always empty
     * @return String[]
     */
    public String[] getYAxisLabels() {
        return new String[0];
    }

    /**
     * Get legend label names
     * @return String[]
     */
    public String[] getLegendLabels() {
        return category;
    }

    /**
     * Returns the colors of each legend label
     * @return Paint[]
     */
    public Paint[] getPaints() {
        return paint;
    }

    /**
     * Returns the index for a legendLabel
     * @param key - the key with which the legendLabel should be searched
     * @return index, or -1 if not found
     */
    public int getIndex(Comparable key) {
        int index = -1;
        for(int i=0;i<category.length;i++){
            // The key is cast to String, so any other Comparable throws ClassCastException. If
            // labels differ only by case, the first match wins.
            if(((String)key).equalsIgnoreCase(category[i])){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the key and paint for each legend
     * @return KeyPaintPair[]
     */
    public KeyPaintPair[] getPaintScheme() {
        // Pairs are rebuilt by position, so paint must have at least as many entries as category.
        KeyPaintPair[] pair = new KeyPaintPair[category.length];
        for(int index=0;index<category.length;index++) {
            KeyPaintPair p = new KeyPaintPair(category[index],paint[index]);
            pair[index]=p;
        }
        return pair;
    }

    /**
     * Sets the paint scheme of every legend
     * @param array - key and the paint of each legend
     */
    public void setPaintScheme(KeyPaintPair[] array) {
      // Labels and paints are replaced together so they keep the same length. Data is untouched,
      // so series keep their positions under the new labels.
      category = null;
      paint = null;
      category = new String[array.length];
      paint = new Paint[array.length];
      int index = 0;
      for(KeyPaintPair kp : array) {
          category[index] = kp.getKey();
          paint[index++] = kp.getColor();
      }
    }

    public ChartFont getLegendLabelLocalizedFont() {
        return legendLabelLocalizedFont;         
    }
}

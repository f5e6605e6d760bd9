package com.bea.alsb.console.common.taglibs.jchart.dataset;

import com.bea.alsb.console.common.taglibs.jchart.exception.DatasetException;

import java.awt.Paint;

import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.PieChartDataSet;
import org.jCharts.properties.PieChart2DProperties;
import org.jCharts.properties.util.ChartFont;

/***
 * PieJChartDataest generates the JChart dataset for Pie Charts
 *
 */
public class PieJChartDataset implements ChartDataSet {

    /**
     * JChart PieChartDataset storage
     */
    PieChartDataSet data = null;

    /**
     * Contains the Paint for the individual pie slices
     */

    Paint[] color = null;

   /**
    *  Hold on the paint scheme
    */
    KeyPaintPair[] scheme = null;

   /**
    *  Store the legendLabels shown along the section.
    *  Ex: pie1 pie2 pie3 pie4
    */
    String[] legendLabels = null;

    /**
     * Contains the title of the chart
     */
    String chartTitle;

    /**
     * The raw slice values, kept so getSeriesData can return them without going through jCharts.
     */
    double[] values = null;

    String[] categories = null;
    ChartFont legendLabelLocalizedFont = null;
    /***
     * PieJChartDataset gets constructed with the
     * @param categories - categories of the data
     * @param values - the data
     * @param chartTitle - title of the chart
     * @param scheme - KeyPaintScheme, giving the legend labels and paints
     * @param legendLabelLocalizedFont - font of the legend labels
     */
    public PieJChartDataset(String[] categories, double[] values, String chartTitle,KeyPaintPair[] scheme, ChartFont legendLabelLocalizedFont) {
        // store the KeyPaintScheme
         this.scheme = scheme;

        // Prepare the color types for each slices
         color = new Paint[scheme.length];

        // Prepare the legendLabels for each slices
        legendLabels = new String[categories.length];
        // color is sized by scheme and legendLabels by categories, but both are filled once per
        // scheme entry. The scheme must not be longer than categories, and unfilled labels stay
        // null. Legend labels come from the scheme keys, not from categories.
        int index =0;
        for(KeyPaintPair schema : scheme) {
            color[index] = schema.getColor();
            legendLabels[index] = schema.getKey();
            index++;
        }


        // Legend Labels and the chart title
        this.chartTitle = chartTitle;
        this.values = values;
        this.categories = categories;

        this.legendLabelLocalizedFont = legendLabelLocalizedFont;
        // This must run last because it reads the title, values, labels and colors set above.
        initJChartDataset();
    }

    /**
     * default Constructor
     */
    public PieJChartDataset() {
    }

    /**
     * Values, labels or colors that jCharts rejects fail here, as IllegalArgumentException with the
     * cause kept.
     */
    public void initJChartDataset() {
        try {
            data = getPieDataset();
        }catch(Exception e) {
           throw new IllegalArgumentException(e.getMessage(), e);
        }
        
    }
    /**
     * Creates a dataset for a pie chart
     * @return pie chart dataset
     */
    public PieChartDataSet getPieDataset() throws DatasetException {
       try {
           // Also stores the result in the data field. jCharts checks the arrays here, and
           // ChartDataException is wrapped in DatasetException with the cause kept.
           data =  new PieChartDataSet(chartTitle,
                               values,
                               legendLabels,
                               color,
                               new PieChart2DProperties());
           return data;
       }catch(ChartDataException cde) {
           throw  new DatasetException(cde.getMessage(), cde);
       }


    }

    /***
     * Returns the number of items
     * @return - item count
     */
    public int getItemCount() {
        return data.getNumberOfDataItems();
    }
    /**
     * Returns the key for an item.
     *
     * @param item  the item index (zero-based).
     *
     * @return The key.
     *
     * @see #getValue(int)
     */
    public Comparable getKey(int item) {
       Comparable result = null;
       // An item index at or past the item count gives null.
       if (getItemCount() > item) {
           result = data.getLegendLabel(item);
       }
          return result;
    }

    /**
     * Only the field changes. The jCharts dataset keeps the old title until initJChartDataset runs
     * again.
     */
    public void setTitle(String title) {
        chartTitle = title;
    }
    /**
     * Returns the index for a legendLabel
     * @param key - the key with which the legendLabel should be searched
     * @return index, or -1 if not found or if there are no legend labels
     */
    public int getIndex(Comparable key) {
        int index = -1;
        if(legendLabels!=null) {
            for(String category : legendLabels){
                index++;
                // Example: with labels {a, b, c} and key "x", the result is -1.
                if(((String)key).equalsIgnoreCase(category)){
                    return index;
                }
            }
            return -1;
        } else {
            return index;
        }
    }
    /**
    * Returns the value for an item.
    *
    * @param item  the item index (zero-based).
    *
    * @return The value.
    */
    public Number getValue(int item) {
        Number result = null;
        // An item index at or past the item count gives null.
        if (getItemCount() > item) {
            result = data.getValue(item);
        }
        return result;
    }
    /**
    * Returns the value for an item.
    *
    * @param key  the key.
    *
    * @return The value.
    *
    * @throws IllegalArgumentException if <code>key</code> is
    *         <code>null</code>.
    */
    public Number getValue(Comparable key) {
      if (key == null) {
          throw new IllegalArgumentException("PieChartDataset: null key not allowed.");
      }
          // The key must be a String. A key that matches no legend label gives null.
          int index = getIndex(key);
          if (index < 0) {
              return null;
          }
          return data.getValue(index);
    }


    /**
     * Not used for pie charts.
     *
     * @param index the series index (zero-based).
     *
     * @return An empty array.
     *
     * @see #getAllSeriesData()
     */
    public double[] getSeriesData(int index) {
        return new double[0];
    }

    /**
     * Returns the pie data, whatever the series name.
     *
     * @param category the series key.
     *
     * @return The pie data.
     *
     * @see #getAllSeriesData()
     */
    public double[] getSeriesData(Comparable category) {
        // The category is ignored, because a pie has exactly one series.
        return values;
    }
    public double[] getSeriesData() {
        return values;
    }

    /**
     * Not used for pie charts.
     *
     * @return An empty array.
     *
     * @see #getSeriesData(int)
     */
    public double[][] getAllSeriesData() {
        return new double[0][];
    }

    /**
     * Not used for pie charts.
     *
     * @return An empty array.
     */
    public String[] getXAxisLabels() {
        return new String[0];
    }

    /**
     * Returns the title of the chart
     *
     * @return The title (may be <code>null</code>).
     */
    public String getTitle() {
        return chartTitle;
        }

    /**
     * Not used for pie charts.
     *
     * @return An empty array.
     */
    public String[] getYAxisLabels() {
        return new String[0];
    }
    /**
     * Get legend label names
     * @return the legend labels
     */
    public String[] getLegendLabels() {
        return legendLabels;
    }
    /**
   * Allow the legend labels to be exposed
   * @param legendLabels
   */
    public void setLegendLabels(String[] legendLabels) {
        // The jCharts dataset keeps the old labels until initJChartDataset runs again.
        this.legendLabels = legendLabels;
    }

    public String[] getCategories() {
        return categories;
    }
    /**
     * Returns the colors of each legend label
     * @return the colors
     */
    public Paint[] getPaints() {
        return color;
    }

    /**
     * Get the key and paint for each legend
     * @return the paint scheme
     */
    public KeyPaintPair[] getPaintScheme() {
        return scheme;
    }
    /**
     * Only the stored scheme changes. color and legendLabels keep their values from construction.
     */
    public void setPaintScheme(KeyPaintPair[] array) {
       scheme = array;
    }
     /**
     * Returns the x-axix title.
     *
     * @return always <code>null</code>.
     */
    public String getXAxisTitle() {
        return null;
    }

    /**
     * Returns the y-axix title.
     *
     * @return always <code>null</code>.
     */
    public String getYAxisTitle() {
        return null;
    }

    public ChartFont getLegendLabelLocalizedFont() {
        return legendLabelLocalizedFont;  
    }
}

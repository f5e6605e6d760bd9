/*
 * Builds jCharts Chart objects from a ChartHolder's dataset and a ChartCustomizer's property sets,
 * choosing a pie or a vertical bar chart from the chart type string. createChart is the one public
 * entry point: it reads the type through getChartType, matches it ignoring case, and hands off to
 * a private builder. Each builder checks the dataset's class before constructing the chart.
 * Instances come from getInstance, which lazily creates a single shared factory under a class
 * lock. Any failure inside a builder is rethrown as a ChartConfigurationException that keeps the
 * original cause.
 */
package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.exception.ChartConfigurationException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartUnsupportedException;

import org.jCharts.Chart;
import org.jCharts.axisChart.AxisChart;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.DataSeries;
import org.jCharts.chartData.DataSet;
import org.jCharts.chartData.PieChartDataSet;
import org.jCharts.nonAxisChart.PieChart2D;

/**
 * The Chart Factory generates chart objects
 * @see org.jCharts.Chart
 */
public class JChartFactory
implements ChartConstants
{
  /**
   * Lazily created shared instance, written only inside the synchronized block of getInstance.
   */
  private static JChartFactory _instance = null;

  private JChartFactory()
  {
  }
  
  /**
   * A null type string raises an unchecked RuntimeException here rather than a
   * ChartConfigurationException, so the null test in createChart can never be true.
   */
  private static final String getChartType(ChartType chartType)
  {
    String ctype = chartType.getChartType();

    if (ctype==null) {
      throw new RuntimeException("Chart type is not set");
    }

    return ctype;
  }
  
  public static JChartFactory getInstance()
  {
    // Takes the class lock on every call, so two threads calling at once still end up with the
    // same instance.
    synchronized(JChartFactory.class) 
    {
      if(_instance == null)
        _instance = new JChartFactory();
    }
    
    return _instance;
  }
  
  public Chart createChart(ChartHolder chartHolder, ChartCustomizer chartCustomizer, ChartType chartType, String title, boolean tooltip, boolean url, boolean legend, int height, int width)
  throws ChartConfigurationException, ChartUnsupportedException
  {
    String type = getChartType(chartType);
    // A type of only spaces trims to empty and is rejected. Matching ignores case, so "pie_chart"
    // selects the pie builder, and any other non-blank value such as "LINE_CHART" falls through to
    // the unsupported-type exception at the end.
    if(type == null || type.trim().length() <= 0)
    {
      throw new ChartConfigurationException("No chart type defined");
    }
    else if(type.equalsIgnoreCase("PIE_CHART"))
    {
      return createPieChart(chartHolder,
                            chartCustomizer,
                            title, 
                            legend, 
                            tooltip, 
                            url, 
                            height, 
                            width);
    }
    else if(type.equalsIgnoreCase("VERTICAL_BAR_CHART"))
    {
      return createVerticalBarChart(chartHolder,
                                    chartCustomizer, 
                                    title, 
                                    legend, 
                                    tooltip, 
                                    url, 
                                    height, 
                                    width);
    }

    throw new ChartUnsupportedException("Undefined Chart Type " + type); 
  }
  
  /**
   * Creates a vertical bar chart object using the supplied parameters
   * @param jcPieData - The data
   * @param title - The title
   */
  private Chart createVerticalBarChart(ChartHolder jcPieData, ChartCustomizer chartCustomizer, 
                                       String title, boolean legend, boolean tooltip, boolean url, int height, int width)
  throws ChartConfigurationException
  {
                
    DataSet dataset = jcPieData.getDataset();
    AxisChart chart = null;    
    
    try
    {
      // A dataset that is not an AxisChartDataSet, including null since instanceof is false for
      // null, is rejected. The exception thrown inside the try is caught below and wrapped again.
      if (dataset instanceof AxisChartDataSet)
      {
        dataset = (AxisChartDataSet)dataset;
      }
      else {
        throw new ChartConfigurationException();
      }
      
      // The axis labels and axis titles come from the holder's parent dataset, not from the
      // dataset being plotted; the chart title becomes the series title.
      DataSeries dataSeries = new DataSeries(jcPieData.getParent().getDataset().getXAxisLabels(),
                                             jcPieData.getParent().getDataset().getXAxisTitle(),
                                             jcPieData.getParent().getDataset().getYAxisTitle(),
                                             title );
      dataSeries.addIAxisPlotDataSet((AxisChartDataSet)dataset);
      

      // Legend properties are passed only when legend is true and null otherwise. The jCharts
      // constructor takes width before height, the reverse of createChart's parameter order.
      chart = new AxisChart(dataSeries,
                            chartCustomizer.getDefaultChartProperties(),
                            chartCustomizer.getAxisProperties(), 
                            (legend ? chartCustomizer.getLegendProperties() : null ),
                            width, height);

      
    }
    catch(Exception ex)
    {
      // Wraps every exception, including jCharts' own validation errors, keeping its message and
      // cause.
      throw new ChartConfigurationException(ex.getMessage(), ex);
    }

    return chart;
  }


  
  /**
   * Creates a pie chart object using the supplied parameters
   * @param jcPieData - The data
   * @param title - The title
   */
  private Chart createPieChart(ChartHolder jcPieData, ChartCustomizer chartCustomizer,
                               String title, boolean legend, boolean tooltip, boolean url, int height, int width)
  throws ChartConfigurationException
  {
    DataSet dataset = jcPieData.getDataset();
    PieChart2D chart = null;
    
    try
    {
      // Same class check as the bar builder: only a PieChartDataSet passes, and null is rejected.
      if (dataset instanceof PieChartDataSet)
      {
        dataset = (PieChartDataSet)dataset;
      }
      else {
        throw new ChartConfigurationException();
      }
      
      // PieChart2D takes the dataset, the legend properties or null, the chart properties, then
      // width and height.
      chart = new PieChart2D((PieChartDataSet)dataset, (legend ? chartCustomizer.getLegendProperties() : null ), chartCustomizer.getDefaultChartProperties(), 
                             width, height);
    }
    catch(Exception ex)
    {
      throw new ChartConfigurationException(ex.getMessage(), ex); 
    }

    return chart;
  }
  

}

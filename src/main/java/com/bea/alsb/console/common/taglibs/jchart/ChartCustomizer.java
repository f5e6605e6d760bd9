package com.bea.alsb.console.common.taglibs.jchart;

import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.ChartTypeProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.Properties;

/**
 * <p>Interface to allow for Accessor methods to be invoked on the Chart holder properties, legend etc.,
 * so that chart handlers can set the required properties on the individual chart components.
 */
public interface ChartCustomizer
{

  /**
   * To return the chart type properties.
   * @return The chart type properties object
   */
  public ChartTypeProperties getChartTypeProperties();

  /**
   * To return the array of chart properties.
   * @return the array of chart properties
   */
  public Properties[] getAllChartProperties();

  /**
   * To return the default chart properties.
   * @return returns the default chart property object
   */
  public ChartProperties getDefaultChartProperties();

  /**
   * To return the axis properties.
   * @return The axis properties object.
   */
  public AxisProperties getAxisProperties();

  /**
   * To add the custom chart properties in the instance
   * @param properties the chart properties to add.
   */
  public void addChartProperties(ChartProperties properties);

  /**
   * To return the legend properties
   * @return the legend properties for the chart
   */
  public LegendProperties getLegendProperties();
}

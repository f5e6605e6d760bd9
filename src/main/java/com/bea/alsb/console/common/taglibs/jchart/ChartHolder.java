package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.exception.ChartConfigurationException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartUnsupportedException;

import org.jCharts.chartData.DataSet;

/**
 * <p>Encapsulates the configured and generated chart object instance.
 */
public interface ChartHolder {

  /**
   * To return the holder for chart.
   * @return The abstract chart descriptor instance.
   */
  public AbstractChartDescriptor getParent();

  /**
   * To return if the chart was generated.
   * @return true if the chart has been already generated
   */
  public boolean isChartGenerated();

  /**
   * Returns a handle to the concrete implementation of the Chart Implementation
   * @return the generated chart
   */
  public Object getChart() throws ChartConfigurationException ,ChartUnsupportedException;

  /**
   * Builds the jCharts data set from the parent's dataset; the implementation throws
   * ChartConfigurationException when the dataset class doesn't fit the chart type or the type is
   * unsupported.
   */
  public DataSet getDataset() throws ChartConfigurationException;

}

/*
 * Shared constants for the chart tags: legend anchors, chart type names, MIME types, label modes,
 * default paints and the keys under which settings are kept in the descriptor's Properties.
 * AbstractChartDescriptor implements this interface, so its code uses these names unqualified.
 */
package com.bea.alsb.console.common.taglibs.jchart;

import java.awt.Color;
import java.awt.Paint;

/**
 * The interface to denote the constants used across the chart implementations
 */
public interface ChartConstants
{
	/**
	 * Interface fields are implicitly public, static and final, so these anchors cannot be
	 * reassigned; DefaultChartHandler maps them to jCharts legend placements.
	 */
	public static int LEGEND_NORTH = 1;
	public static int LEGEND_SOUTH = 3;
	public static int LEGEND_EAST = 2;
	public static int LEGEND_WEST = 0;
	
  /**
   * Chart type names are compared ignoring case; ChartHolderImpl builds data sets only for
   * PIE_CHART and VERTICAL_BAR_CHART.
   */
  public static final String PIE3D_CHART = "PIE3D_CHART";
  public static final String PIE_CHART = "PIE_CHART";
  
  public static final String VERTICAL_BAR_CHART = "VERTICAL_BAR_CHART";
  public static final String HORIZONTAL_BAR_CHART = "HORIZONTAL_BAR_CHART";
  
  public static final String MIME_PNG = "image/png";
  public static final String MIME_JPEG = "image/jpeg";
  
  public static final String PIE_LABEL = "PIE_LABEL";
  
  public static final int NO_LABELS = 0;
  public static final int NAME_LABELS = 1;
  public static final int VALUE_LABELS = 2;
  public static final int PERCENT_LABELS = 3;
  public static final int NAME_AND_VALUE_LABELS = 4;
  public static final int NAME_AND_PERCENT_LABELS = 5;
  public static final int VALUE_AND_PERCENT_LABELS = 6;

  public static final String URL_PREFIX = "PREFIX";
  public static final String URL_CATEGORY_NAME = "CATERGORY_PARAMETER_NAME";
  public static final String URL_SERIES_NAME = "SERIES_PARAMETER_NAME";

  public static final Paint DEFAULT_PAINT_ONE=Color.green;
  public static final Paint DEFAULT_PAINT_TWO=Color.red;
  
  
  /**
   * Keys into the descriptor's Properties; generateChart writes the label format under
   * chart.labelFormat before the type-specific handlers run.
   */
  public static final String ATTR_CHART_LABEL_FORMAT = "chart.labelFormat";
  public static final String ATTR_CHART_PIE_SECTION_LABEL_TYPE = "chart.pie.plot.sectionLabelType";
  public static final String ATTR_CHART_PIE_SECTION_LABEL_FORMAT = "chart.pie.label.format";
  public static final String ATTR_CHART_URL_PREFIX = "chart.url.prefix";
  public static final String ATTR_CHART_URL_CATEGORY = "chart.url.category";
  public static final String ATTR_CHART_PIE_PAINT_SCHENE = "chart.pie.plot.paint";

  public static final String ATTR_CHART_URL_GENERATION = "chart.url.generate";
  public static final String ATTR_CHART_TOOLTIP_GENERATION = "chart.tooltip.generate";
 
}

package com.bea.alsb.console.common.taglibs.jchart;

/**
 * <p>
 * Simple Class used in our JChart Data.. To denote a given Chart
 */
public class ChartType {
	protected final String type;

	public ChartType(String type) {
		this.type = type;
	}

	public ChartType() {
		type = "";
	}

	public String getChartType() {
		return type;
	}

	public static final ChartType VERTICAL_BAR_CHART = new ChartType(
			"VERTICAL_BAR_CHART");

	public static final ChartType PIE_CHART = new ChartType(
			"PIE_CHART");

	public static final ChartType PIE3D_CHART = new ChartType(
			"PIE3D_CHART");

	/**
	 * This string differs from ChartConstants.HORIZONTAL_BAR_CHART, so case-insensitive
	 * comparisons between the two never match.
	 */
	public static final ChartType HORIZONTAL_BAR_CHART = new ChartType(
			"Horizontal Bar Chart");
}

/*
 * Contract for a helper that holds a settable collection and supplies a dataset and chart label
 * data, either of which may throw UIRenderException.
 */
package com.bea.alsb.console.dashboard.ui;

import com.bea.alsb.console.common.exceptions.UIRenderException;

import java.util.Collection;
import java.util.List;

public interface UIRenderHelper {
	
	public void setCollection(Collection information);
	public Collection getCollection();		
	public Object getDataset() throws UIRenderException;
	public List<ChartLabelData> getChartLabelData() throws UIRenderException;

}

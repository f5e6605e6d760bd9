/*
 * Keeps the jCharts property objects for one descriptor and hands them to chart handlers through
 * ChartCustomizer. The constructor picks type properties from the descriptor's chart type and
 * fills a fixed array of property objects, which handlers then modify. getChart passes this holder
 * to JChartFactory to build the chart, and getDataset converts the descriptor's data set into a
 * jCharts data set. Only pie and vertical bar charts get type properties and a data set.
 */
package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.dataset.AxisChartDataset;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartConfigurationException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartUnsupportedException;

import org.jCharts.Chart;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSet;
import org.jCharts.chartData.PieChartDataSet;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.BarChartProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.ChartTypeProperties;
import org.jCharts.properties.LegendProperties;
import org.jCharts.properties.PieChart2DProperties;
import org.jCharts.properties.Properties;

/**
 * <p>Implementation of the concrete Chart Holder class for jCharts which contains the ChartCustomizer instances applied by the ChartHandler chart visitors
 */
public class ChartHolderImpl implements  ChartCustomizer,ChartHolder {

	protected Chart chart = null;
	protected LegendProperties legendProperties; 
	protected ChartTypeProperties chartTypeProperties;
	/**
	 * Fixed at five slots: slot 0 holds the ChartProperties, slot 1 the AxisProperties for
	 * vertical bar charts, and index points at the next free slot.
	 */
	protected Properties[] properties;
	protected DataSet dataset = null;
	protected boolean isChartGenerated;
	protected ChartType type;
	private static int ATTR_INITIAL_PRPERTIES_COUNT = 5;
	protected int index = 0;
	
	protected AbstractChartDescriptor parent = null;
	
	public ChartHolderImpl(AbstractChartDescriptor jchart)
	{
		parent = jchart; 	
		properties = new Properties[ATTR_INITIAL_PRPERTIES_COUNT];

		// A missing chart type falls back to a pie chart
		String chartType = jchart.getChartType() != null ? jchart.getChartType() : ChartConstants.PIE_CHART;
		isChartGenerated = false;
		this.legendProperties = new LegendProperties();
		// Type names match ignoring case; any type other than pie or vertical bar leaves
		// chartTypeProperties null.
		if(chartType.equalsIgnoreCase(ChartConstants.PIE_CHART))
		{
			this.chartTypeProperties = new PieChart2DProperties();
		}
		else
			if(chartType.equalsIgnoreCase(ChartConstants.VERTICAL_BAR_CHART)) 
			{
				this.chartTypeProperties = new BarChartProperties();
			}
		else
			{
				this.chartTypeProperties = null;
			}
			// The ChartType keeps the descriptor's spelling, such as "pie_chart", and later checks
			// still match it because they also ignore case.
			if(jchart.getChartType() != null)
			{
				type = new ChartType(jchart.getChartType());
			}
			else
			{
				type = ChartType.PIE_CHART;
			}	
			index = 0;
			properties[index] = new ChartProperties();		
			index++;
			// A pie chart leaves index at 1 and a vertical bar chart at 2, which decides how many
			// addChartProperties calls still fit.
			if(chartType.equalsIgnoreCase(ChartConstants.VERTICAL_BAR_CHART))
			{
				properties[index] = new AxisProperties();
				index++;	
			}			
	}
			
	public AbstractChartDescriptor getParent() {
		return this.parent;		
	}

	/**
	 * Asks the factory for a new chart on every call, passing this object as both holder and
	 * customizer along with the descriptor's title, flags and size, then marks the holder as
	 * generated.
	 */
	public Object getChart() throws ChartConfigurationException , ChartUnsupportedException {
		this.chart = JChartFactory.getInstance().
		createChart(this,this,this.type,parent.getTitle(),
				parent.hasToolTip(),
				parent.hasImageMap(),
				parent.isShowLegend(),
				parent.getHeight(),parent.getWidth());
		isChartGenerated = true;
		return this.chart;		
	}

	public LegendProperties getLegendProperties() {
		return this.legendProperties;
	}

	public boolean isChartGenerated() {
		return this.isChartGenerated;
	}

	public DataSet getDataset() throws ChartConfigurationException {
		try
		{
		// The descriptor's data set must match the chart type, a PieJChartDataset for pie and an
		// AxisChartDataset for vertical bar; a mismatch or a null data set throws
		// ChartConfigurationException.
		if(type.getChartType().equalsIgnoreCase(ChartConstants.PIE_CHART))
		{
			PieJChartDataset dataset = null;
			if((parent.getDataset()instanceof PieJChartDataset))
			{
			dataset = (PieJChartDataset)parent.getDataset();			
			PieChart2DProperties pie2DProps = (PieChart2DProperties) this.chartTypeProperties;
			// A localized legend font, when present, becomes the pie value label font before the
			// data set is built.
			if(dataset.getLegendLabelLocalizedFont()!=null)
			{
			pie2DProps.setValueLabelFont(dataset.getLegendLabelLocalizedFont());
			}
			return  (DataSet) new PieChartDataSet(
					parent.getTitle(),
					dataset.getSeriesData(), 
					dataset.getLegendLabels(),
					dataset.getPaints(), (PieChart2DProperties)this.chartTypeProperties);
						
			}
			else
			{
				throw new ChartConfigurationException();				
			}
		    
		}
		
		else
			if(type.getChartType().equalsIgnoreCase(ChartConstants.VERTICAL_BAR_CHART))
		{
				AxisChartDataset dataset = null;
				if((parent.getDataset()instanceof AxisChartDataset)){
				dataset = (AxisChartDataset)parent.getDataset();
				if(dataset.getLegendLabelLocalizedFont() != null)
				{
					// The same localized font is applied to the scale and title text of both axes.
					this.getAxisProperties().getXAxisProperties().setScaleChartFont(dataset.getLegendLabelLocalizedFont());
					this.getAxisProperties().getYAxisProperties().setScaleChartFont(dataset.getLegendLabelLocalizedFont());
					this.getAxisProperties().getXAxisProperties().setTitleChartFont(dataset.getLegendLabelLocalizedFont());
					this.getAxisProperties().getYAxisProperties().setTitleChartFont(dataset.getLegendLabelLocalizedFont());
					
				}
				AxisChartDataSet ds = new AxisChartDataSet(
							dataset.getAllSeriesData(), 
							dataset.getLegendLabels(),
							dataset.getPaints(),
							org.jCharts.types.ChartType.BAR,(BarChartProperties)this.chartTypeProperties);
						return (DataSet)ds;
				}
				else
				{
					throw new ChartConfigurationException();
				}
					
			}
			else
			{
				throw new ChartConfigurationException("Chart type "+ type.getChartType() + " is not supported.");
			}
	       }
		    catch(ChartDataException cde)
		   {
		       	throw new ChartConfigurationException(cde.getMessage(),cde);
		   }
	}

	public ChartTypeProperties getChartTypeProperties() {
		return this.chartTypeProperties;
	}

	public Properties[] getAllChartProperties() {
		return this.properties;
	}

	public ChartProperties getDefaultChartProperties() {
		return (ChartProperties)properties[0];
	}

	/**
	 * Pie charts have no axes and get null; other types get slot 1, which the constructor fills
	 * only for vertical bar charts.
	 */
	public AxisProperties getAxisProperties() {
		if(!type.getChartType().equalsIgnoreCase(ChartConstants.PIE_CHART))
		{
		  return (AxisProperties)properties[1];
		}
		return null;
	}

	public void addChartProperties(ChartProperties properties) 
	{
		// Once all five slots are used, further properties are dropped without notice; a vertical
		// bar chart, for example, accepts three more.
		if(index < ATTR_INITIAL_PRPERTIES_COUNT)
		{
			this.properties[index] = properties;
			index++;		
		}
		
	}	

}

/*
 * Holds the settings of one chart and turns them into a jCharts Chart; the settings are type,
 * title, size, legend, background, tooltip and image map flags, free-form properties and a data
 * set. Subclasses supply the holder through createChart. generateChart reuses an existing holder,
 * runs the default handler and then each handler registered under the chart's type against it, and
 * finally asks the holder to build the chart. Handlers share the descriptor's Properties object,
 * so values set with setProperty, and the label format written during generation, reach them as
 * input.
 */
package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.dataset.ChartDataSet;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartConfigurationException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartProcessingException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartUnsupportedException;
import com.bea.alsb.console.common.taglibs.jchart.exception.DatasetException;
import com.bea.alsb.console.common.taglibs.jchart.util.Attributes;
import com.bea.alsb.console.common.taglibs.jchart.util.ChartHandler;

import java.awt.Color;
import java.awt.Paint;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.jCharts.Chart;

public abstract class AbstractChartDescriptor implements ChartConstants,
    Serializable {

  protected String title;

  protected String type;


  protected String labelFormat = "";

  @SuppressWarnings("unused")
  protected Paint paint = Color.white;

  /**
   * Defaults to LEGEND_SOUTH, which the default handler maps to jCharts placement 0.
   */
  @SuppressWarnings("unused")
  public int legendAnchor =LEGEND_SOUTH;
  
  protected boolean showLegend = true;
  @SuppressWarnings("unused")
  public String titlefontType = null;
 
  @SuppressWarnings("unused")
  public  int titlefontSize = -1;
  @SuppressWarnings("unused")
  public int titlefontFace = -1;
  
  protected ChartDataSet chartDataset = null;
  
  protected ChartHolder chart;
  
  protected ChartCustomizer customizer;
  
  Object toolTipGenerator = null;
  
  boolean hasImageMap = false; 

  boolean hasTooltip = false;

  protected int imageWidth;

  protected int imageHeight;
   
  protected String mimeType;
  
  protected Attributes attributes = null;
  
  protected Properties properties;
  /**
   * Handlers keyed by chart type; the constructor registers one under "default", and generateChart
   * runs default processing before any other handler.
   */
  protected Map<String,ChartHandler> registeredHandlers = null;

  public AbstractChartDescriptor() {
    properties = new Properties();
    registeredHandlers = new HashMap<String,ChartHandler>();
    registeredHandlers.put("default",new DefaultChartHandler());
  }
  
  
  /**
   * Generates the Chart and passes back the handle.
   * @return the generated chart
   * @throws ChartConfigurationException
   * @throws ChartUnsupportedException
   * @throws ChartProcessingException
   * @throws DatasetException
   */
  public Chart generateChart() throws ChartConfigurationException,
      ChartUnsupportedException, ChartProcessingException, DatasetException {
	ChartHolderImpl holder = null;
    Chart jchart = null;
    try {
      // The holder is created once and kept in chart, so later calls reuse it; createChart must
      // return a ChartHolderImpl or the cast fails and is reported as a ChartProcessingException.
      if (this.chart == null) {    	  
    	  holder = (ChartHolderImpl)createChart();
      } else {
    	  holder = (ChartHolderImpl)this.chart;
      }
      chart = holder;
      customizer = holder;
      ChartHandler c = null;
      c = registeredHandlers.get("default");
      if(c==null)
      {
    	  c = new DefaultChartHandler();
      }
      // Default processing applies the background paint and legend placement first, so
      // type-specific handlers run after it and can change those settings again.
      c.handleChartProcessing(holder, properties);
      
      // The label format is written only after the default handler has run, so only the
      // type-specific handlers below see it.
      properties.setProperty(ATTR_CHART_LABEL_FORMAT, this.getLabelFormat());
      // Apply the handlers registered for this chart type
      if(this.registeredHandlers!=null)
      {
    	    Set<Map.Entry<String,ChartHandler>> entries = registeredHandlers.entrySet();
    	    
    	    for(Map.Entry entry : entries)
    	    {
    	    	String type =(String)entry.getKey();
    	    	// Keys match the chart type ignoring case, so a handler registered as "pie_chart"
    	    	// runs for PIE_CHART; with no chart type set, no key matches.
    	    	if(type.equalsIgnoreCase(this.getChartType()))
    	    	{
    	    		ChartHandler handler = (ChartHandler)entry.getValue();
    	    		handler.handleChartProcessing(holder,properties);    	    		
    	    	}
    	    }
      }
      
     // The holder builds the chart through the chart factory; with the image map flag on, the
     // chart is rendered with its image map before it is returned.
     jchart = (Chart)holder.getChart();
      if (hasImageMap())
      {        
        jchart.renderWithImageMap();        	      	
      }      
      return jchart;
    } catch (ChartUnsupportedException ex) {
      throw new ChartConfigurationException("Chart type is not supported " + ex.getMessage() , ex);
    } catch (Exception e) {
      throw new ChartProcessingException(e.getMessage(), e);
    }
  }

  /**
   * Creates the chart holder for this descriptor.
   * @throws DatasetException
   */
  protected abstract Object createChart() throws DatasetException,
	  ChartUnsupportedException, ChartConfigurationException;

  
  /**
   * Stores any object under the name in the Properties passed to every handler; put keeps
   * non-string values too, though Properties.getProperty returns only strings.
   */
  public void setProperty(String name ,Object value)
  {
	  properties.put(name, value);
	  
  }
  
   public void setLegendAnchor(int legendAnchor) {
    this.legendAnchor = legendAnchor;
 }

  public int getLegendAnchor() {
    return this.legendAnchor;
 }  
  
  public void setBackgroundPaint(Paint paint) {
    this.paint = paint;
 }
  
  public Paint getBackgroundPaint() {
    return this.paint;
 }
  
  public void setShowLegend(boolean showLegend) {
    this.showLegend = showLegend;
  }

  public boolean isShowLegend() {
    return showLegend;
  }

  public void setTitle(String title) {
    // A blank title is replaced by spaces
    if (title != null) {
      if ((title.trim().length()) <= 0) {
        // A title of "   " is stored as eight spaces; null stays null, and a non-blank title is
        // kept untrimmed.
        title = "        ";

      }
    }
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
  
  public void setDataset(ChartDataSet dataset)
  {
	  chartDataset = dataset;
  }
  
  public ChartDataSet getDataset()
  {
	  return chartDataset;
  }
  
   public void setChartType(String type)
  {
	 this.type = type; 
  }
   
   public String getChartType()
   {
	   return type;
   }
   
   public void enableToolTip(boolean enable) {
	    this.hasTooltip = enable;
	  }

	  public boolean hasToolTip() {
	    return hasTooltip;
	  }
  
	  public void enableImageMap(boolean enable) {
	    this.hasImageMap = enable;
	  }
	  public boolean hasImageMap() {
	    return hasImageMap;
	  }

	  /**
	   * Reports the same flag as hasImageMap.
	   */
	  public boolean hasMappingEnabled() {

	    return this.hasImageMap;

	   }
	  
	  public void setWidth(int width) {
		    imageWidth = width;
		  }

		  public int getWidth() {
		    return imageWidth;
		  }

		  public void setHeight(int height) {
		    imageHeight = height;
		  }

		  public int getHeight() {
		    return imageHeight;
		  }
		  
		  public void setMimeType(String mimeType)
		  {
			  this.mimeType = mimeType;
		  }
		  
		  public String getMimeType()
		  {
			  return this.mimeType;
		  }
	 
		  public void setTitleFontSize(int size)
		  {
			  this.titlefontSize = size;				  
		  }

		  public int getTitleFontSize()
		  {
			  return this.titlefontSize;				  
		  }
		  
		  public void setTitleFontType(String type)
		  {
			  this.titlefontType = type;
		  }
		  
		  public String getTitleFontType()
		  {
			  return this.titlefontType;
		  }
		  
		  

		  public void setTitleFontFace(int fontface)
		  {
			  this.titlefontFace = fontface;
		  }
		  
		  public int getTitleFontFace()
		  {
			  return this.titlefontFace;
		  }

		  public void setLabelFormat(String labelformat)
		  {
			  this.labelFormat = labelformat;
		  }
		  
		  public String getLabelFormat()
		  {
			  return labelFormat;
		  }

			/**
			 * Applies the descriptor's background paint and legend placement to the holder; as an
			 * inner class it reads those fields of the enclosing descriptor each time it runs.
			 */
			private class DefaultChartHandler implements ChartHandler {

			  private static final int LEGEND_THRESHOLD_FONT_CHANGE  = 9;

			  public void handleChartProcessing(ChartCustomizer chart,
		        java.util.Properties p) throws
		        ChartProcessingException {
				
		      try {
		        // A missing customizer throws here, and the catch below wraps it again in another
		        // ChartProcessingException with the same message.
		        if (chart == null) {
		          throw new ChartProcessingException(
		              " JChart customizer object required for processing");
		        }
		        
		        // With a null paint the background setting of the default chart properties is left
		        // as it is.
		        if(paint!=null)
		        {
		        	 chart.getDefaultChartProperties().setBackgroundPaint(paint);
		        }
		        // When the legend is hidden, no placement is set at all.
		        if(showLegend)
		        {
			        // Map the legend anchor to the jCharts legend placement
			        switch(legendAnchor)
			        {
			        	// WEST (0) maps to placement 2, NORTH (1) to 3 and EAST (2) to 1, while
			        	// SOUTH (3) or any other value falls to the default placement 0.
			        	case LEGEND_WEST:
			        	{
			        		chart.getLegendProperties().setPlacement(2);
			        		break;
			        	} 
			        	case LEGEND_NORTH:
			        	{
			        		chart.getLegendProperties().setPlacement(3);
			        		break;
			        	} 
			
			        	case LEGEND_EAST:
			        	{
			        		chart.getLegendProperties().setPlacement(1);
			        		break;
			        	} 
			        	default:
			        	{
			        		chart.getLegendProperties().setPlacement(0);
			        		break;
			        	}
			        }
		        }
		      } catch (Exception e) {
		        throw new ChartProcessingException(e.getMessage(), e);
		      }
		  }

	}

}

package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.exception.ChartConfigurationException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartProcessingException;
import com.bea.alsb.console.common.taglibs.jchart.exception.ChartUnsupportedException;
import com.bea.alsb.console.common.taglibs.jchart.exception.DatasetException;
import com.bea.alsb.console.common.taglibs.jchart.util.ChartHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Properties;

import org.jCharts.axisChart.customRenderers.axisValue.renderers.ValueLabelPosition;
import org.jCharts.axisChart.customRenderers.axisValue.renderers.ValueLabelRenderer;
import org.jCharts.properties.BarChartProperties;
import org.jCharts.properties.PieChart2DProperties;
import org.jCharts.properties.util.ChartFont;
import org.jCharts.types.PieLabelType;

/**
 * Configuration JavaBean Class to be injected into the JChartTag, the 
 * configuration class completely configures a jChart object, enabling the jChart
 * object to be generated into an HTML tag
 * 
 */

public class JChart extends AbstractChartDescriptor 
{
  public JChart() 
  {
    super();
    
    // Register the Pie Chart and Vertical Bar Chart handlers
    registeredHandlers.put(ChartType.PIE_CHART.getChartType(), new DefaultPieChartHandler());
    registeredHandlers.put(ChartType.VERTICAL_BAR_CHART.getChartType(), new DefaultVerticalBarChartHandler());
  }
  
  /**
   * Introduced, to allow the user of the JChart to register their own custom defined chart types
   * @param type chart type identifier
   * @param handler the customizer handler
   * @throws ChartUnsupportedException throws ChartUnsupportedException if the chart handler verification fails.
   */
  public void registerChartHandler(ChartType type, ChartHandler handler) throws ChartUnsupportedException 
  {
    // verifyChartHandler accepts every handler here; a subclass that overrides it to reject one
    // makes this method throw.
    if (verifyChartHandler(type, handler)) 
    {
      // Replaces any handler already registered for the same type id, including the two defaults
      // set in the constructor.
      registeredHandlers.put(type.getChartType(), handler);
    }
    else 
    {
      throw new ChartUnsupportedException("ChartType " + type.getChartType() + " is not supported");
    }
  }


  /**
   * ensures that the registered chart handler passes criteria for registration
   */
  protected boolean verifyChartHandler(ChartType type, ChartHandler newHandler) 
  {
    // an hook
    return true;
  }


  /**
   * @return a ChartHolderImpl wrapping this descriptor
   */
  @Override
  protected Object createChart() throws DatasetException, ChartUnsupportedException, ChartConfigurationException 
  {
    ChartHolderImpl chartHolderImpl = new ChartHolderImpl(this);
    return chartHolderImpl;
  }



  /**
   * Default Pie Chart Handler
   */
  public static class DefaultPieChartHandler implements ChartHandler 
  {
    /**
     * {@inheritDoc}
     */
    public void handleChartProcessing(ChartCustomizer customizer, Properties parms) throws ChartProcessingException 
    {
      // The customizer's chart type properties must be PieChart2DProperties; any other class fails
      // this cast with a ClassCastException rather than a ChartProcessingException.
      PieChart2DProperties chartTypeProperties = (PieChart2DProperties)customizer.getChartTypeProperties();
      chartTypeProperties.setPieLabelType(PieLabelType.LEGEND_LABELS);
      
      ChartFont legendFont = new ChartFont(JChart.getFont(null), Color.black);

      // Rotates where the first slice starts by 90 degrees.
      chartTypeProperties.setZeroDegreeOffset(90.0f);

      chartTypeProperties.setValueLabelFont(legendFont);
    }
    
    
  }


  /**
   * Default Untyped Bar Chart Handler
   */
  public static class DefaultVerticalBarChartHandler implements ChartHandler 
  {
    /**
     * {@inheritDoc}
     */
    public void handleChartProcessing(ChartCustomizer customizer, Properties parms) throws ChartProcessingException 
    {
      // Handle Axis Properties
      ChartFont defaultChartFont = new ChartFont(JChart.getFont(null), Color.black);
      customizer.getAxisProperties().getXAxisProperties().setScaleChartFont(defaultChartFont);
      customizer.getAxisProperties().getYAxisProperties().setScaleChartFont(defaultChartFont);
      
      customizer.getAxisProperties().setXAxisLabelsAreVertical(true);
      customizer.getAxisProperties().getXAxisProperties().setTitleChartFont(defaultChartFont);
      customizer.getAxisProperties().getYAxisProperties().setTitleChartFont(defaultChartFont);


      // Handle Chart Type Properties
      ValueLabelRenderer valueLabelRenderer = new ValueLabelRenderer(false, true, -1);
      valueLabelRenderer.setValueLabelPosition(ValueLabelPosition.AT_TOP);
      valueLabelRenderer.useVerticalLabels(false);

      BarChartProperties customBarChart = (BarChartProperties)customizer.getChartTypeProperties();
      customBarChart.addPostRenderEventListener(valueLabelRenderer);

      BarChartProperties barChartProperties = (BarChartProperties)customizer.getChartTypeProperties();
      barChartProperties.setShowOutlinesFlag(false);
      // Each bar takes half the width allotted to its category.
      barChartProperties.setWidthPercentage(0.5f);

    }
  }


  public static class LocalizedFont 
  {
    public boolean canDisplay;
    public ChartFont localizedFont;


    public LocalizedFont(boolean canDisplay, ChartFont localizedFont) 
    {
      this.canDisplay = canDisplay;
      this.localizedFont = localizedFont;
    }

  }

  /**
   * Performs a test to determine if a font can be displayed for a given character
   */
  public static LocalizedFont getLocalizedFont(String legendLabel) 
  {
    String fontKey = null;
    Font f = getFont(fontKey);
    
    // canDisplayUpTo returns -1 when every character can be shown, so this branch runs when the
    // default font fails somewhere in the label; legendLabel must be non-null.
    if (f.canDisplayUpTo(legendLabel) != -1) 
    {
      Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
      // Takes the first installed font that can show the whole label; the enumeration order
      // decides which one wins.
      for (Font theFont : allFonts) 
      {
        if (theFont.canDisplayUpTo(legendLabel) == -1) 
        {
          fontKey = theFont.getName();
          break;
        }
      }

    }
    else 
    {
      fontKey = f.getFontName();
    }
    
    // canDisplay is false only when neither the default font nor any installed font can show the
    // whole label; the Dialog fallback is still returned, so callers always get a usable font.
    return new LocalizedFont(fontKey != null, new ChartFont(getFont(fontKey), Color.black));

  }

  private static Font getFont(String fontName) 
  {
    if (fontName == null) 
    {
      // Dialog is a logical font every Java runtime provides, so the default never depends on
      // installed fonts.
      return new Font("Dialog", Font.BOLD, 12);
    }
    else 
    {
    	return new Font(fontName, Font.BOLD, 12);
    }
  }


}

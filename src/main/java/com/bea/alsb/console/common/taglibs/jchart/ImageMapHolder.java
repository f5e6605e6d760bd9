package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.taglibs.jchart.tooltip.PieToolTipGenerator;
import com.bea.alsb.console.common.taglibs.jchart.url.PieSectionURLGenerator;

/**
 * <p>The holder class for the ImageMap Object of the actual values of the href
 * in the image map, together with the link and tooltip generators used for the chart.
 */
public class ImageMapHolder
{
  /**
   * All four fields are set only by the constructor and have no setters, so a holder keeps the
   * values it was built with.
   */
  protected String href;
  protected String parameterName;
  /**
   * Both generators are pie-specific types, so this holder is tied to pie section links and
   * tooltips.
   */
  protected PieSectionURLGenerator linkGenerator;
  protected PieToolTipGenerator tooltipGenerator;

  /**
   *
   * @param href it is the html tag or the name identifying the link.
   * @param parameterName the parameter name of the link.
   * @param linkGenerator the link generator which generates the links.
   * @param tooltipGenerator the tooltip generator which generates the content of the tooltip
   */
  public ImageMapHolder(String href, String parameterName, PieSectionURLGenerator
                        linkGenerator, PieToolTipGenerator tooltipGenerator)
  {
    // Arguments are stored as given, with no null checks, so the getters may return null.
    this.href = href;
    this.parameterName = parameterName;
    this.linkGenerator = linkGenerator;
    this.tooltipGenerator = tooltipGenerator;
  }

  /**
   * To return the href field for each of the link.
   * @return the href field
   */
  public String getHref()
  {
    return this.href;
  }
  /**
   * The parameter name corresponding to the link generated with the current Image.
   * @return the parameter name of the the Image tag in consideration.
   */
  public String getParameterName()
  {
    return this.parameterName;
  }

  /**
   * To return the behavior for the link anchor
   * @return the link generator that is defined per the URL link.
   */
  public PieSectionURLGenerator getLinkGenerator()
  {
    return this.linkGenerator;
  }
  
/**
 * To get the tool tip generator for the corresponding link
 * @return the tool tip generator corresponding to the link in consideration.
 */
  public PieToolTipGenerator getToolTipGenerator()
  {
    return tooltipGenerator;
  }
}

/*
 * JSP tag that must be nested inside a JChartTag, to which it hands image-map settings. At the end
 * of the tag it fills in defaults for the link, parameter name, link generator and tooltip
 * generator. It bundles them in an ImageMapHolder and passes that to the enclosing tag through
 * setImageMapInfo. doEndTag depends on doStartTag having found the parent first.
 */
package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.taglibs.jchart.tooltip.DefaultPieToolTipGenerator;
import com.bea.alsb.console.common.taglibs.jchart.tooltip.PieToolTipGenerator;
import com.bea.alsb.console.common.taglibs.jchart.url.DefaultPieSectionURLGenerator;
import com.bea.alsb.console.common.taglibs.jchart.url.PieSectionURLGenerator;
import com.bea.alsb.console.common.taglibs.jchart.util.ChartUtilities;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TryCatchFinally;

/**
 * Supplies the image map settings (link and tooltip generators) to the
 * enclosing JChartTag
 *
 */
public class JChartImageMapTag extends OamBaseTag implements TryCatchFinally 
{
  // href attribute 
  protected String href;
  // href parameter name
  protected String parameterName;
  // tooltip Generator Strategy
  protected PieToolTipGenerator tooltipGenerator;
  // link Generator Strategy
  protected PieSectionURLGenerator linkGenerator;
  // enclosing chart tag
  protected JChartTag parent = null;
  
  /**
   * Constructor for JChartImageMapTag.
   */
  public JChartImageMapTag() 
  {
    super();
    // Starts from an empty href and the "key" parameter name, so a tag without those attributes
    // still gets defaults in doEndTag.
    reset();
  }

  public void setLink(String link) 
  {
    this.href = link;
  }


  public void setParameterName(String parameterName) 
  {
    this.parameterName = parameterName;
  }
  
  public void setLinkGenerator(PieSectionURLGenerator linkGenerator)
  {
    this.linkGenerator = linkGenerator;
  }
  
  public void setTooltipGenerator(PieToolTipGenerator tooltipGenerator)
  {
    this.tooltipGenerator = tooltipGenerator;
  }

  
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException 
  {
    // findAncestorWithClass searches every enclosing tag, not just the direct parent. A null
    // result means no JChartTag encloses this tag at any level.
    this.parent = (JChartTag)findAncestorWithClass(this, JChartTag.class);

    if(this.parent==null) {
      throw new JspException("JChartTag not found. JChartTag needs to be parent of this tag.");
    }
    
    return EVAL_BODY_INCLUDE;
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    // An empty or whitespace-only href is replaced by the console portal path built from the
    // current request, and the replacement is stored back in the field.
    if(null == this.href || this.href.trim().length() <= 0)
    {
      this.href = ChartUtilities.getConsolePortalPath((HttpServletRequest)pageContext.getRequest());
    }

    // A blank parameter name falls back to "key", the same value reset uses.
    if(null == this.parameterName || this.parameterName.trim().length() <= 0)
    {
      this.parameterName = "key";
    }

    // A supplied link generator is used as it is, and href and parameterName then only travel
    // inside the holder. Otherwise a default generator is built from them.
    PieSectionURLGenerator urlGenerator = this.linkGenerator;
    if(null == urlGenerator)
    {
      urlGenerator = new DefaultPieSectionURLGenerator(href, parameterName);
    }
    
    // Unlike the link generator, a defaulted tooltip generator is written back into the field.
    if(null == this.tooltipGenerator)
    {
      this.tooltipGenerator = new DefaultPieToolTipGenerator();
    }

    ImageMapHolder holder = new ImageMapHolder(href, parameterName, urlGenerator, tooltipGenerator);
    parent.setImageMapInfo(holder);

    return EVAL_PAGE;
  }

    /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.TryCatchFinally#doCatch(java.lang.Throwable)
   */
  public void doCatch(Throwable t) throws Throwable 
  {
    // Rethrows unchanged, so errors from the body or the tag methods reach the container.
    throw t;
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.TryCatchFinally#doFinally()
   */
  public void doFinally() 
  {

  }

  /**
   * Method reset.
   */
  public void reset() 
  {
    this.href = "";
    this.parameterName = "key";
    this.tooltipGenerator = null;
    this.linkGenerator = null;
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#release()
   */
  public void release() 
  {
    // Nulls rather than resetting, but doEndTag treats null the same as blank, so a reused
    // instance still gets the defaults. The parent field is left alone because doStartTag
    // reassigns it.
    this.href = null;
    this.parameterName = null;
    this.tooltipGenerator = null;
    this.linkGenerator = null;
  }

}

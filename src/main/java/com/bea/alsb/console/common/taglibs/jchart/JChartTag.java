package com.bea.alsb.console.common.taglibs.jchart;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.taglibs.jchart.dataset.ChartDataSet;
import com.bea.alsb.console.common.taglibs.jchart.dataset.PieJChartDataset;
import com.bea.alsb.console.common.taglibs.jchart.purge.ChartPurger;
import com.bea.alsb.console.common.taglibs.jchart.render.ChartRenderingHelper;
import com.bea.alsb.console.common.taglibs.jchart.tooltip.DefaultPieToolTipGenerator;
import com.bea.alsb.console.common.taglibs.jchart.tooltip.PieToolTipGenerator;
import com.bea.alsb.console.common.taglibs.jchart.url.DefaultPieSectionURLGenerator;
import com.bea.alsb.console.common.taglibs.jchart.url.PieSectionURLGenerator;
import com.bea.alsb.console.common.taglibs.jchart.util.ChartUtilities;
import com.bea.alsb.console.common.taglibs.jchart.util.RenderedImage;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TryCatchFinally;

import org.jCharts.Chart;
import org.jCharts.imageMap.ImageMap;
import org.jCharts.imageMap.ImageMapArea;

/**
 * Provides HTML IMG tag with rendered chart which can also include a mouse 
 * reactive pie slice if supplied with a ChartHolder (via the dataset attribute)
 * or rich entity generators (via image map tag)
 */

public class JChartTag extends OamBaseTag implements TryCatchFinally 
{  
  private static final String AMPERSAND = "&";

  private static final String FILENAME_PARAM = "filename";
  
  private AbstractChartDescriptor chart;

  private ImageMapHolder imageMapInfo;

  protected static final String ATTR_IMG_WIDTH	   = "width";
  protected static final String ATTR_IMG_HEIGHT	  = "height";
  protected static final String ATTR_IMG_SRC		= "src";
  protected static final String ATTR_IMG_ALT		= "alt";
  protected static final String ATTR_IMG_USEMAP   = "usemap";
  protected static final String ATTR_IMG_ALIGN	  = "align";
  protected static final String ATTR_IMG_BORDER   = "border";
  protected static final String ATTR_IMG_HSPACE   = "hspace";
  protected static final String ATTR_IMG_VSPACE   = "vspace";
 
  protected static final String HTML_CHART_IMG_ELEMENT  = "oam.console.chart.img";
  protected static final String HTML_CHART_IMG_ELEMENT_NOOUTPUT  = "oam.console.chart.img.nooutput";
  private static final String JFREECHART_IMAGE_SERVLET = "/servlet/ShowChart";
  private static final int UNDEFINED_PROPERTY_AS_INT = -1;

  private final String PURGER_SESSION_LABEL = "Chart_Purger_Key";
  
  // the alternative text
  protected String alt;
  // the alignment
  protected String align;
  // the border
  protected int border;
  // the horizontal space
  protected int hspace;
  // the vertical space
  protected int vspace;
  // after tag is used, this is true if error occured
  private boolean exception;
  // after tag is used, the error is set here
  private Throwable exceptionThrown;
  //Property to store the name of the variable in which the html of the image are stored
  protected String id;
  //True if the html of the image are written directly to the out stream
  protected boolean output;
  
  //Label type for pie sections
  private int sectionLabelType = UNDEFINED_PROPERTY_AS_INT;

  @Override
  public void setId(String id)
  {
    this.id = id;
  }
  
  public void setOutput(boolean output)
  {
    this.output = output;
  }
  
  public void setLabelFormat(String labelFormat)
  {
    chart.setLabelFormat(labelFormat);
  }
  
  public int getSectionLabelType()
  {
    return sectionLabelType;
  }

  public void setAlt(String arg_alt) {
    this.alt = arg_alt;
  }

  public void setAlign(String arg_align) {
    this.align = arg_align;
  }
  
  public void setBorder(int arg_border) {
    this.border = arg_border;
  }

  public void setHspace(int arg_hspace) {
    this.hspace = arg_hspace;
  }

  public void setVspace(int arg_vspace) {
    this.vspace = arg_vspace;
  }

  public void setTitle(String arg_title) {
    chart.setTitle(arg_title);
  }

  public void setChartType(String arg_type) {
    chart.setChartType(arg_type);  
  }

  public void setLegendAnchor(int arg_anchor) {
    chart.setLegendAnchor(arg_anchor); 
  }
  
  public void setShowLegend(boolean arg_showlegend) {
    chart.setShowLegend(arg_showlegend); 
  }

  public void setDataset(ChartDataSet arg_data) {
    chart.setDataset(arg_data); 
  }

  public void setImageMap(boolean arg_enableImageMap) {
    chart.enableImageMap(arg_enableImageMap);  
  }

  public void setTooltip(boolean arg_tooltip) {
    chart.enableToolTip(arg_tooltip);
  }

  public void setHeight(int arg_height) {
    chart.setHeight(arg_height);
  }

  public void setWidth(int arg_width) {
    chart.setWidth(arg_width);
  }

  public void setMimeType(String arg_mimetype) {
    chart.setMimeType(arg_mimetype);    
  }
  
  
  /**
   * Sets the image map information.
   * @param holder The image map holder to set
   */
  public void setImageMapInfo(ImageMapHolder holder) 
  {
    this.imageMapInfo = holder;
  }

  /**
   * Returns the image Map Holder.
   * @return ImageMapHolder imageMapInfo
   */
  public ImageMapHolder getImageMapInfo() 
  {
    return imageMapInfo;
  }
  
  
  /**
   * Constructor for JChartTag.
   */
  public JChartTag() 
  {
    super();
    // The descriptor must exist before the container calls any attribute setter, since most
    // setters delegate to it. createChartDesctiptor is overridable and runs from this constructor,
    // so an override executes before subclass field initializers.
    chart = createChartDesctiptor();
    reset();
  }
  
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException {
    //initializes the ChartPurgerKey if needed
    ChartPurger chartPurger = (ChartPurger)getPageContext().getSession().getAttribute(PURGER_SESSION_LABEL);
    // Creates the session's purger on first use so store() can record images later in doEndTag.
    if ( chartPurger == null )
      getPageContext().getSession().setAttribute(PURGER_SESSION_LABEL, new ChartPurger());
    
    return EVAL_BODY_INCLUDE;
  }
  
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException {
    JspWriter writer = null;
    Chart jchart = null;
    // Cleared at the start of each use so a reused tag does not report an earlier failure.
    exception = false;
    StringWriter mapWriter = new StringWriter(100);
    StringBuilder imagemap = new StringBuilder(100);
    try {
      jchart = chart.generateChart();
      
      // An image map enabled without a nested JChartImageMapTag gets the same defaults that tag
      // would use: the portal path, parameter "key" and the default pie generators.
      if(chart.hasImageMap() && getImageMapInfo() == null)
      {
        // Set a default ImageMap.
        String href = ChartUtilities.getConsolePortalPath((HttpServletRequest)pageContext.getRequest());
        String param = "key";
        this.setImageMapInfo(new ImageMapHolder(href, param, new DefaultPieSectionURLGenerator(href, param), new DefaultPieToolTipGenerator()));
      }

      RenderedImage image = ChartRenderingHelper.generateChartAsPNG(jchart,
                                                               chart.getWidth(),
                                                               chart.getHeight(),

                                                               (HttpServletRequest)pageContext.getRequest());
      // Records the image name in the session's ChartPurger created in doStartTag.
      store(image);

      writer = pageContext.getOut();
      
      if(chart.hasImageMap()){
        // The MAP is named after the image, matching the "#name" usemap value set on the IMG
        // below, so the areas attach to this chart.
        mapWriter.write("<MAP name=\"" + image.getImageName() + "\">\n");
        ImageMap mapAreas = jchart.getImageMap();
        Iterator entities = mapAreas.getIterator();
        while (entities.hasNext()) 
        {
          ImageMapArea ma = (ImageMapArea) entities.next();
          if (chart.hasImageMap()){
            writeURL(chart.getDataset(), imagemap, ma);
          }
          // Tooltips are written only inside the image map block, so enabling tooltips without the
          // image map adds nothing.
          if (chart.hasToolTip()){
            writeToolTip(chart.getDataset(), imagemap, ma);
          }
          mapWriter.write(ma.toHTML(imagemap.toString()));
          // Cleared after each area so every area gets only its own HREF and tooltip attributes.
          imagemap.delete(0, imagemap.length());
        }
        mapWriter.write("</MAP>");
        writer.write(mapWriter.toString());
      }
      
      String url = getImageURL(image.getImageName());
      String html;
      if (output)
        html = loadHtmlProperties(HTML_CHART_IMG_ELEMENT);
      else
        html = loadHtmlProperties(HTML_CHART_IMG_ELEMENT_NOOUTPUT);

      html = insertValue(html, ATTR_IMG_SRC, url);
      html = insertValue(html, ATTR_IMG_ALT, alt);
      html = insertValue(html, ATTR_IMG_BORDER, border);
      html = insertValue(html, ATTR_IMG_HEIGHT, chart.getHeight());
      html = insertValue(html, ATTR_IMG_WIDTH, chart.getWidth());
      html = insertValue(html, ATTR_IMG_USEMAP, "#" + image.getImageName());
      // When html is null nothing is written or stored, though the MAP may already have been
      // written.
      if (html != null) {
        // With output off the IMG markup is not written; it is stored in session scope under id,
        // so id must be set in that case (reset leaves it empty).
        if (!output) {
          pageContext.setAttribute(id, html, PageContext.SESSION_SCOPE);
        }
        else {
          writer.write(html);
        }
      }
      
    }
    catch (Exception e) 
    {
      // Any failure, including in rendering or writing, is rethrown as a JspException carrying the
      // cause.
      exception = true;
      throw new JspException(e.getMessage(), e);
    }
    
    return Tag.EVAL_PAGE;
  }

  
  private String getImageURL(String filename)
  {
	  StringBuilder builder = new StringBuilder();
	  // Example: context path "/console" and file "c1.png" give
	  // "/console/servlet/ShowChart?filename=c1.png".
	  builder.append(getContextPath()).append(JFREECHART_IMAGE_SERVLET);
	  builder.append("?"+ FILENAME_PARAM +"=" + filename);
	  return builder.toString();
  }
  
  protected String getFileNameParam()
  {
	  return FILENAME_PARAM;
  }

  /**
   * Sub classes should override this to generate their own Chart Descriptors
   * @return new instance of AbstractChartDescriptor
   */
  public AbstractChartDescriptor createChartDesctiptor() 
  {
    return new JChart();
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#release()
   */
  public void release() {
    // Restores the attribute defaults; the descriptor and image map info are kept.
    this.reset();
  }

    /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.TryCatchFinally#doCatch(java.lang.Throwable)
   */
  public void doCatch(Throwable t) throws Throwable {
    // Rethrows any throwable from the body or doEndTag wrapped in a JspException.
    throw new JspException(t.getMessage(), t);
  }

  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.TryCatchFinally#doFinally()
   */
  public void doFinally() {
    
  }

  /**
   * Method reset.
   */
  public void reset() {
    this.alt      = "";
    this.align    = "left";
    this.border   = 0;
    this.hspace   = 0;
    this.vspace   = 0;
    this.exception = false;
    this.exceptionThrown = null;
    this.output  = true;
    this.id = "";
  }
  
  
  /**
   * Writes the href.
   * @param data - The dataset
   * @param stringBuf - Used to write html to
   * @param elem - The element
   */
  public void writeURL(ChartDataSet data, StringBuilder stringBuf, ImageMapArea elem)
    throws IOException {

    // generate the url
    String url = generateURL(data, elem);

    // Ensure the URL is encoded
    if (null != url && url.trim().length() > 0) 
    {
      // encodeURL lets the container add the session id when cookies are not in use.
      String encodedURL = ((HttpServletResponse)pageContext.getResponse()).encodeURL(url);

      stringBuf.append("HREF=\"" + encodedURL + "\"");
    }
  }

  /**
   * Writes the tooltip.
   * @param data - The dataset
   * @param stringbuf - Used to write html to
   * @param elem - The element
   */
  public void writeToolTip(ChartDataSet data, StringBuilder stringbuf, ImageMapArea elem)
    throws IOException {

    // generate the tool tip
    String tooltip = generateToolTip(data, elem);

    if (null != tooltip && tooltip.trim().length() > 0) 
    {
      // Requires image map info to be set; doEndTag guarantees that whenever the image map is
      // enabled.
      String tooltipFragment = getImageMapInfo().getToolTipGenerator().generateToolTipFragment(tooltip.toString());
      stringbuf.append(tooltipFragment);
    }
  }


  /**
   * Generate the tooltip.
   * @param data - The dataset
   * @param elem - The element
   * @return the tooltip text, empty if none
   */
  public String generateToolTip(ChartDataSet data, ImageMapArea elem) {
    
    StringBuilder tooltip = new StringBuilder();

    PieToolTipGenerator tooltipGenerator = getImageMapInfo().getToolTipGenerator();

    // only the DefaultPieToolTipGenerator can generate the tooltip here
    if(tooltipGenerator instanceof DefaultPieToolTipGenerator)
    {
      tooltip.append(((DefaultPieToolTipGenerator)tooltipGenerator).generateToolTip((PieJChartDataset)data, elem.getLengendLabel()));
    }

    return (tooltip.toString());
  }


  /**
   * Generates the href.
   * @param data - The dataset
   * @param elem - The element
   * @return the url, empty if none
   */
  public String generateURL(ChartDataSet data, ImageMapArea elem) {
    
    StringBuilder url = new StringBuilder();
    
    PieSectionURLGenerator linkGenerator = getImageMapInfo().getLinkGenerator();

    if(linkGenerator instanceof DefaultPieSectionURLGenerator)
    {
      // Get keyName
      int index = ((PieJChartDataset)data).getIndex(elem.getLengendLabel());
      String categories[] = ((PieJChartDataset)data).getCategories();
      String keyName = categories[index];
    
      //fetch the url
      url.append(linkGenerator.generatePieSectionURL((PieJChartDataset)data, keyName));
    }

    return (url.toString());
  }  
  
  private void store(RenderedImage image)
  {
    ChartPurger chartPurger = (ChartPurger)getPageContext().getSession().getAttribute(PURGER_SESSION_LABEL);
    // Without a purger in the session the image name is simply not recorded.
    if ( chartPurger != null)
    {
      chartPurger.addChartName(image.getImageName());
    }
  }
  
}

/*
 * Renders a popup window's grid layout as an HTML table. Each request looks up the grid layout
 * presentation context and writes a table whose id, class and style come from that context. It
 * then writes one row per grid row and one cell per placeholder, and each cell carries style and
 * width attributes plus the rendered child content. Fixed markup is held as UTF-8 byte arrays and
 * written with its string form through the page's ByteWriter. activeTag follows the innermost live
 * tag handler so that errors or skip-page results can release the chain, and renderEndTag closes
 * the page with an EndRender tag.
 */
package jsp_servlet._framework._skeletons._wliconsole._popupwindow;

import com.bea.alsb.console.common.messages.Text;
import com.bea.netuix.servlets.controls.layout.GridLayoutPresentationContext;
import com.bea.netuix.servlets.controls.layout.PlaceholderPresentationContext;
import com.bea.netuix.servlets.jsp.taglib.BeginRender;
import com.bea.netuix.servlets.jsp.taglib.EndRender;
import com.bea.netuix.servlets.jsp.taglib.RenderChild;
import com.bea.netuix.servlets.jsp.taglib.WriteAttribute;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Serves the page and, as a StaleIndicator, lets the container ask whether the underlying JSP
 * resource has changed.
 */
public final class __gridlayout extends JspBase
  implements StaleIndicator
{
  /**
   * Walks from t up through parent links, pre-destroying every handler and calling release on
   * classic Tag handlers. Exceptions from release are swallowed so that one failing handler does
   * not stop the rest of the chain from being cleaned up. A null t does nothing, and any handler
   * that is not a Tag is treated as a SimpleTag to reach its parent.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag)) {
        Tag tmp = (Tag)t;
        // The parent is read before release so the walk can continue whatever release does to the
        // handler's state.
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        }
        catch (Exception e)
        {
        }
      } else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  /**
   * Delegates to the static check, using the servlet context cast to StaleChecker.
   */
  public boolean _isStale()
  {
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());

    return stale;
  }

  /**
   * Returns exactly the checker's answer for the fixed resource path, passing along the recorded
   * number, version string and time zone id.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/framework/skeletons/wliconsole/popupwindow/gridlayout.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }

  /**
   * Declared above the byte-array constants so its true initializer runs first; a failure recorded
   * by getBytes during the later initializers is therefore kept and later handed to the
   * ByteWriter.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String NEWLINE = "\n";

  /**
   * Encodes with ORIGINAL_ENCODING; on UnsupportedEncodingException it clears ENCODED_BYTES_OK and
   * returns null, and each write below also passes the string form alongside the bytes.
   */
  private static byte[] getBytes(String text) { try { return text.getBytes(ORIGINAL_ENCODING); } catch (UnsupportedEncodingException ex)
    {
      ENCODED_BYTES_OK = false;
    }
    return null;
  }

  private static final byte[] NEWLINE_BYTES = getBytes("\n");
  private static final String DOUBLE_NEWLINE = "\n\n";
  private static final byte[] DOUBLE_NEWLINE_BYTES = getBytes("\n\n");
  private static final String NEWLINE_INDENT4 = "\n    ";
  private static final byte[] NEWLINE_INDENT4_BYTES = getBytes("\n    ");
  /**
   * Ends inside the open table tag so the id, class and style attributes written by the tags below
   * land within it.
   */
  private static final String TABLE_START = "\n    <!-- Begin Body Table for popup window-->\n    <table\n        ";
  private static final byte[] TABLE_START_BYTES = getBytes("\n    <!-- Begin Body Table for popup window-->\n    <table\n        ");
  private static final String NEWLINE_INDENT8 = "\n        ";
  private static final byte[] NEWLINE_INDENT8_BYTES = getBytes("\n        ");
  /**
   * Leaves the summary attribute's quote open; the localized title is printed next and
   * TABLE_ATTRS_END closes the quote and the tag.
   */
  private static final String TABLE_ATTRS = "\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"";
  private static final byte[] TABLE_ATTRS_BYTES = getBytes("\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");
  private static final String TABLE_ATTRS_END = "\"\n    >\n    ";
  private static final byte[] TABLE_ATTRS_END_BYTES = getBytes("\"\n    >\n    ");
  private static final String ROW_START = "\n        <tr>\n    ";
  private static final byte[] ROW_START_BYTES = getBytes("\n        <tr>\n    ");
  private static final String NEWLINE_INDENT12 = "\n            ";
  private static final byte[] NEWLINE_INDENT12_BYTES = getBytes("\n            ");
  /**
   * Leaves the td tag open for the per-cell style and width attributes; CELL_ATTRS_END closes it
   * before the child content.
   */
  private static final String CELL_START = "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ";
  private static final byte[] CELL_START_BYTES = getBytes("\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ");
  private static final String NEWLINE_INDENT16 = "\n                ";
  private static final byte[] NEWLINE_INDENT16_BYTES = getBytes("\n                ");
  private static final String CELL_ATTRS_END = " >\n                    ";
  private static final byte[] CELL_ATTRS_END_BYTES = getBytes(" >\n                    ");
  private static final String CELL_END = "\n            </td>\n            ";
  private static final byte[] CELL_END_BYTES = getBytes("\n            </td>\n            ");
  private static final String ROW_END = "\n        </tr>\n    ";
  private static final byte[] ROW_END_BYTES = getBytes("\n        </tr>\n    ");
  private static final String TABLE_END = "\n    </table>\n    ";
  private static final byte[] TABLE_END_BYTES = getBytes("\n    </table>\n    ");

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();

    Object page = this;
    JspTag activeTag = null;
    // Requests a page context with no error page URL, no session, an 8192-byte buffer and
    // autoflush enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);

    // The declared charset matches ORIGINAL_ENCODING, the encoding used for the pre-encoded byte
    // arrays.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The page writer must be a ByteWriter for the byte-array writes; originalOut is kept so the
    // catch block can pop pushed body writers back to it.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    JspWriter originalOut = out;
    try
    {
      byteWriter.write(NEWLINE_BYTES, "\n");

      byteWriter.write(NEWLINE_BYTES, "\n");
      byteWriter.write(DOUBLE_NEWLINE_BYTES, "\n\n");

      // Supplies the table's id, class and style and the placeholder grid iterated below.
      GridLayoutPresentationContext layout = GridLayoutPresentationContext.getGridLayoutPresentationContext(request);

      byteWriter.write(DOUBLE_NEWLINE_BYTES, "\n\n");

      // BeginRender wraps the whole table. A start result of 0 (SKIP_BODY) goes straight to
      // doEndTag, and 2 (EVAL_BODY_BUFFERED) is rejected because the handler is not a BodyTag. Any
      // other result writes the body, which repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
      BeginRender beginRender = null;
      int beginRenderResult = 0;
      if (beginRender == null) {
        beginRender = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginRender);
      }
      beginRender.setPageContext(pageContext);
      beginRender.setParent(null);
      activeTag = beginRender;
      beginRenderResult = beginRender.doStartTag();
      if (beginRenderResult != 0) {
        if (beginRenderResult == 2) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }
        do
        {
          byteWriter.write(NEWLINE_INDENT4_BYTES, "\n    ");

          byteWriter.write(TABLE_START_BYTES, "\n    <!-- Begin Body Table for popup window-->\n    <table\n        ");

          // Every attribute and child handler is parented to beginRender, so releaseTags started
          // from one of them also releases beginRender.
          WriteAttribute idAttribute = null;
          int idAttributeResult = 0;
          if (idAttribute == null) {
            idAttribute = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, idAttribute);
          }
          idAttribute.setPageContext(pageContext);
          idAttribute.setParent(beginRender);
          idAttribute.setName((String)JspRuntimeUtils.convertType("id", String.class, "name"));
          idAttribute.setValue(layout.getPresentationId());
          activeTag = idAttribute;
          idAttributeResult = idAttribute.doStartTag();
          if ((idAttributeResult != 0) && 
            (idAttributeResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          // A doEndTag result of 5 (SKIP_PAGE) releases this handler and its parent chain and
          // returns at once; the rest of the table and the EndRender tag are never written.
          if (idAttribute.doEndTag() == 5) {
            activeTag = null;
            releaseTags(pageContext, idAttribute);
            return;
          }

          // On the normal path activeTag moves back to the parent before release, so a later
          // failure unwinds from beginRender rather than from a handler already released.
          activeTag = idAttribute.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, idAttribute);
          idAttribute.release();
          byteWriter.write(NEWLINE_INDENT8_BYTES, "\n        ");

          WriteAttribute classAttribute = null;
          int classAttributeResult = 0;
          if (classAttribute == null) {
            classAttribute = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, classAttribute);
          }
          classAttribute.setPageContext(pageContext);
          classAttribute.setParent(beginRender);
          classAttribute.setName((String)JspRuntimeUtils.convertType("class", String.class, "name"));
          classAttribute.setValue(layout.getPresentationClass());
          // Unlike id and style, the class attribute is given a default value as well as the
          // context's presentation class.
          classAttribute.setDefaultValue((String)JspRuntimeUtils.convertType("bea-portal-layout-grid", String.class, "defaultValue"));
          activeTag = classAttribute;
          classAttributeResult = classAttribute.doStartTag();
          if ((classAttributeResult != 0) && 
            (classAttributeResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          if (classAttribute.doEndTag() == 5) {
            activeTag = null;
            releaseTags(pageContext, classAttribute);
            return;
          }

          activeTag = classAttribute.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, classAttribute);
          classAttribute.release();
          byteWriter.write(NEWLINE_INDENT8_BYTES, "\n        ");

          WriteAttribute styleAttribute = null;
          int styleAttributeResult = 0;
          if (styleAttribute == null) {
            styleAttribute = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, styleAttribute);
          }
          styleAttribute.setPageContext(pageContext);
          styleAttribute.setParent(beginRender);
          styleAttribute.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
          styleAttribute.setValue(layout.getPresentationStyle());
          activeTag = styleAttribute;
          styleAttributeResult = styleAttribute.doStartTag();
          if ((styleAttributeResult != 0) && 
            (styleAttributeResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          if (styleAttribute.doEndTag() == 5) {
            activeTag = null;
            releaseTags(pageContext, styleAttribute);
            return;
          }

          activeTag = styleAttribute.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, styleAttribute);
          styleAttribute.release();
          // Writes the fixed width, border, padding and spacing attributes and opens the summary
          // value.
          byteWriter.write(TABLE_ATTRS_BYTES, "\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");

          // The localized navigation container title fills the summary attribute; String.valueOf
          // turns a null result into the text "null".
          out.print(String.valueOf(Text.NAV_CONTAINER_TITLE.get(request)));

          byteWriter.write(TABLE_ATTRS_END_BYTES, "\"\n    >\n    ");

          // Rows come from grid.length and cells from each grid[i].length, so rows may differ in
          // length. For example, a 2-by-3 grid yields two tr elements with three td elements each,
          // and an empty grid yields a table with no rows.
          PlaceholderPresentationContext[][] grid = layout.getPlaceholderGrid();

          for (int i = 0; i < grid.length; i++)
          {
            byteWriter.write(ROW_START_BYTES, "\n        <tr>\n    ");

            for (int j = 0; j < grid[i].length; j++)
            {
              byteWriter.write(NEWLINE_INDENT12_BYTES, "\n            ");

              byteWriter.write(CELL_START_BYTES, "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ");

              WriteAttribute gridStyleAttribute = null;
              int gridStyleAttributeResult = 0;
              if (gridStyleAttribute == null) {
                gridStyleAttribute = new WriteAttribute();
                DependencyInjectionHelper.inject(pageContext, gridStyleAttribute);
              }
              gridStyleAttribute.setPageContext(pageContext);
              gridStyleAttribute.setParent(beginRender);
              gridStyleAttribute.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
              // A null placeholder gives a null style value here and a null width below, and
              // RenderChild still receives the null context.
              gridStyleAttribute.setValue(grid[i][j] != null ? grid[i][j].getProperties() : null);
              activeTag = gridStyleAttribute;
              gridStyleAttributeResult = gridStyleAttribute.doStartTag();
              if ((gridStyleAttributeResult != 0) && 
                (gridStyleAttributeResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (gridStyleAttribute.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, gridStyleAttribute);
                return;
              }

              activeTag = gridStyleAttribute.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, gridStyleAttribute);
              gridStyleAttribute.release();
              byteWriter.write(NEWLINE_INDENT16_BYTES, "\n                ");

              WriteAttribute widthAttribute = null;
              int widthAttributeResult = 0;
              if (widthAttribute == null) {
                widthAttribute = new WriteAttribute();
                DependencyInjectionHelper.inject(pageContext, widthAttribute);
              }
              widthAttribute.setPageContext(pageContext);
              widthAttribute.setParent(beginRender);
              widthAttribute.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
              widthAttribute.setValue(grid[i][j] != null ? grid[i][j].getWidth() : null);
              activeTag = widthAttribute;
              widthAttributeResult = widthAttribute.doStartTag();
              if ((widthAttributeResult != 0) && 
                (widthAttributeResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (widthAttribute.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, widthAttribute);
                return;
              }

              activeTag = widthAttribute.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, widthAttribute);
              widthAttribute.release();
              byteWriter.write(CELL_ATTRS_END_BYTES, " >\n                    ");

              RenderChild renderChild = null;
              int renderChildResult = 0;
              if (renderChild == null) {
                renderChild = new RenderChild();
                DependencyInjectionHelper.inject(pageContext, renderChild);
              }
              renderChild.setPageContext(pageContext);
              renderChild.setParent(beginRender);
              // The placeholder's presentation context tells RenderChild which child content to
              // render inside this cell.
              renderChild.setPresentationContext(grid[i][j]);
              activeTag = renderChild;
              renderChildResult = renderChild.doStartTag();
              if ((renderChildResult != 0) && 
                (renderChildResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (renderChild.doEndTag() == 5) {
                activeTag = null;
                releaseTags(pageContext, renderChild);
                return;
              }

              activeTag = renderChild.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, renderChild);
              renderChild.release();
              byteWriter.write(CELL_END_BYTES, "\n            </td>\n            ");

              byteWriter.write(NEWLINE_INDENT4_BYTES, "\n    ");
            }
            byteWriter.write(ROW_END_BYTES, "\n        </tr>\n    ");
          }

          byteWriter.write(TABLE_END_BYTES, "\n    </table>\n    ");

          byteWriter.write(NEWLINE_BYTES, "\n");
        }
        while (beginRender.doAfterBody() == 2);
      }
      // SKIP_PAGE from BeginRender's end tag releases it and stops before the end tag is rendered.
      if (beginRender.doEndTag() == 5) {
        activeTag = null;
        releaseTags(pageContext, beginRender);
        return;
      }

      // activeTag becomes beginRender's parent, which is null because it was set with no parent.
      activeTag = beginRender.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, beginRender);
      beginRender.release();

      byteWriter.write(NEWLINE_BYTES, "\n");

      // A true result means EndRender's end tag asked to skip the page; EndRender has already been
      // released, so the page returns without the last newline.
      if (renderEndTag(request, response, pageContext, activeTag, null)) {
        return;
      }
      byteWriter.write(NEWLINE_BYTES, "\n");
    }
    catch (Throwable throwable) {
      // A SkipPageException ends the page quietly. Any other throwable pops body writers back to
      // originalOut, releases handlers from activeTag upward and goes to handlePageException.
      if (!(throwable instanceof SkipPageException)) {
        while ((out != null) && (out != originalOut)) {
          out = pageContext.popBody();
        }
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(throwable);
      }
    }
  }

  /**
   * Runs EndRender as a top-level tag with the same start, body and end protocol as BeginRender,
   * writing a newline on each body pass. It returns true only when doEndTag returns 5 (SKIP_PAGE),
   * after releasing the tag. Otherwise it pre-destroys and releases the tag and returns false.
   */
  private boolean renderEndTag(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    EndRender endRender = null;
    int endRenderResult = 0;
    if (endRender == null) {
      endRender = new EndRender();
      DependencyInjectionHelper.inject(pageContext, endRender);
    }
    endRender.setPageContext(pageContext);
    endRender.setParent(null);
    currentTag = endRender;
    endRenderResult = endRender.doStartTag();
    if (endRenderResult != 0) {
      // 2 is EVAL_BODY_BUFFERED, which only a BodyTag may return.
      if (endRenderResult == 2) {
        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
      do
      {
        byteWriter.write(NEWLINE_BYTES, "\n");
      }
      while (endRender.doAfterBody() == 2);
    }

    // On SKIP_PAGE the handler is released through releaseTags and the caller is told to stop.
    if (endRender.doEndTag() == 5) {
      currentTag = null;
      releaseTags(pageContext, endRender);
      return true;
    }

    currentTag = endRender.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, endRender);
    endRender.release();

    return false;
  }
}

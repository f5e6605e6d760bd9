/*
 * Renders a portal grid layout as an HTML table. `_jspService` reads the layout context from the
 * request and opens a BeginRender tag. Inside its body it writes a table whose id, class and style
 * come from WriteAttribute tags. It then writes one row per placeholder-grid row and one cell per
 * column, and renders each cell's child through RenderChild. EndRender runs last through
 * `renderEndRender`. Every tag records itself in `activeTag` while open, so the catch block can
 * release whatever tag chain is still open when something throws. `_isStale` and `_staticIsStale`
 * let the container ask whether the page source changed.
 */
package jsp_servlet._framework._skeletons._wliconsole._plaincontent;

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

public final class __gridlayout extends JspBase
  implements StaleIndicator
{
  // Walks up the tag hierarchy, releasing each tag on the way.
  private static void _releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag)) {
        Tag tmp = (Tag)t;
        t = ((Tag)t).getParent();

        try
        {
          tmp.release();
        }
        catch (Exception e)
        {
        }
      }
      else {
        // A SimpleTag has no `release()`, so only the pre-destroy hook runs before moving to its
        // parent.
        t = ((SimpleTag)t).getParent(); }
    }
  }

  /**
   * The servlet context is cast to StaleChecker, so this only works in a container whose context
   * implements that interface.
   */
  public boolean _isStale()
  {
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }
  public static boolean _staticIsStale(StaleChecker checker) {
    // Compares the page resource against the recorded modification time and environment strings
    // passed here. Any mismatch the checker reports makes the page stale.
    if (checker.isResourceStale("/framework/skeletons/wliconsole/plaincontent/gridlayout.jsp", 1354205237000L, "10.3.6.0", "PST8PDT"))
    {
      return true;
    }
    return false;
  }private static boolean encodedBytesOk = true;

  /**
   * Static fields initialise top to bottom, so this encoding field must stay above every
   * `block*Bytes` field. Moved below them, `_getBytes` would run with a null encoding. On
   * UnsupportedEncodingException, `_getBytes` clears `encodedBytesOk` and returns null. That flag
   * is later handed to the writer, which also receives the String form of every block.
   */
  private static final String originalEncoding = "UTF-8".intern(); private static final String block0 = "\n"; private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(originalEncoding); } catch (UnsupportedEncodingException e)
    {
      encodedBytesOk = false; }
    return null;
  }

  private static final byte[] block0Bytes = _getBytes("\n"); private static final String block1 = "\n\n";
  private static final byte[] block1Bytes = _getBytes("\n\n"); private static final String block2 = "\n    ";
  private static final byte[] block2Bytes = _getBytes("\n    ");

  /**
   * Static markup block: a skip-navigation anchor, then the start of the body table's opening tag,
   * left open for attributes.
   */
  private static final String block3 = "\n\n    <!-- Skipnav begins here -->\n    <div style=\"width:100%;\">\n        <a name=\"skipnav\" id=\"skipnav\"></a>\n    </div>\n    <!-- End Skipnav -->\n    \n    <!-- Begin Body Table-->\n    <table\n        ";

  private static final byte[] block3Bytes = _getBytes("\n\n    <!-- Skipnav begins here -->\n    <div style=\"width:100%;\">\n        <a name=\"skipnav\" id=\"skipnav\"></a>\n    </div>\n    <!-- End Skipnav -->\n    \n    <!-- Begin Body Table-->\n    <table\n        "); private static final String block4 = "\n        ";

  private static final byte[] block4Bytes = _getBytes("\n        ");
  /**
   * Static attributes of the layout table, ending inside an open `summary` attribute whose value
   * is printed separately.
   */
  private static final String block5 = "\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"";
  private static final byte[] block5Bytes = _getBytes("\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"");
  private static final String block6 = "\"\n    >\n    ";
  private static final byte[] block6Bytes = _getBytes("\"\n    >\n    ");
  private static final String block7 = "\n        <tr>\n    ";
  private static final byte[] block7Bytes = _getBytes("\n        <tr>\n    ");

  private static final String block8 = "\n            "; private static final byte[] block8Bytes = _getBytes("\n            ");

  private static final String block9 = "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ";

  private static final byte[] block9Bytes = _getBytes("\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ");

  private static final String block10 = "\n                "; private static final byte[] block10Bytes = _getBytes("\n                ");

  private static final String block11 = " >\n                    ";
  private static final byte[] block11Bytes = _getBytes(" >\n                    ");
  private static final String block12 = "\n            </td>\n            ";
  private static final byte[] block12Bytes = _getBytes("\n            </td>\n            ");
  private static final String block13 = "\n        </tr>\n    ";
  private static final byte[] block13Bytes = _getBytes("\n        </tr>\n    ");
  private static final String block14 = "\n    </table>\n    ";
  private static final byte[] block14Bytes = _getBytes("\n    </table>\n    ");

  /**
   * Static, page-wide function mapper instance.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();

    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Arguments: no error page, no session, an 8192-character buffer, auto-flush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, false, 8192, true);

    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's JspWriter is a ByteWriter, so every static block can be
    // written as pre-encoded bytes.
    ByteWriter bw = (ByteWriter)out;
    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Remembered so the catch block can pop any nested body writers back to this one.
    JspWriter originalOut = out;
    try {
      bw.write(block0Bytes, block0);

      bw.write(block0Bytes, block0);
      bw.write(block1Bytes, block1);
      // Fetched before any tag runs, because the table attributes and the grid loop inside the
      // BeginRender body both read from it.
      GridLayoutPresentationContext layout = GridLayoutPresentationContext.getGridLayoutPresentationContext(request);
      bw.write(block1Bytes, block1);
      BeginRender beginRenderTag = null;
      int beginRenderResult = 0;
      if (beginRenderTag == null) {
        beginRenderTag = new BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginRenderTag);
      }
      beginRenderTag.setPageContext(pageContext);
      beginRenderTag.setParent(null);
      activeTag = beginRenderTag;
      // Per the JSP Tag constants, 0 is SKIP_BODY (the whole table is skipped) and 2 is
      // EVAL_BODY_BUFFERED. Buffering is rejected because BeginRender is not a BodyTag.
      beginRenderResult = beginRenderTag.doStartTag();

      if (beginRenderResult != 0) {
        if (beginRenderResult == 2) {
          throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
        }

        // The body repeats while `doAfterBody` returns 2 (EVAL_BODY_AGAIN), so the full table is
        // written once per repetition the tag asks for.
        do
        {
          bw.write(block2Bytes, block2);
          bw.write(block3Bytes, block3);

          WriteAttribute idAttrTag = null;
          int idAttrResult = 0;
          if (idAttrTag == null) {
            idAttrTag = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, idAttrTag);
          }
          idAttrTag.setPageContext(pageContext);
          // Every WriteAttribute and RenderChild tag is parented to `beginRenderTag`. Resetting
          // `activeTag` to the parent after each one leaves BeginRender as the tag released if a
          // later step throws.
          idAttrTag.setParent(beginRenderTag);
          idAttrTag.setName((String)JspRuntimeUtils.convertType("id", String.class, "name"));

          // Writes the table's `id` attribute from the layout's presentation id.
          idAttrTag.setValue(layout.getPresentationId());
          activeTag = idAttrTag;
          idAttrResult = idAttrTag.doStartTag();

          if ((idAttrResult != 0) && (idAttrResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          // A doEndTag result of 5 is SKIP_PAGE. The tag chain is released and the rest of the
          // page, including EndRender, is not rendered. The same pattern follows every tag below.
          if (idAttrTag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, idAttrTag);
            return;
          }
          activeTag = idAttrTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, idAttrTag);
          idAttrTag.release();
          bw.write(block4Bytes, block4);

          WriteAttribute classAttrTag = null;
          int classAttrResult = 0;
          if (classAttrTag == null) {
            classAttrTag = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, classAttrTag);
          }
          classAttrTag.setPageContext(pageContext);
          classAttrTag.setParent(beginRenderTag);
          classAttrTag.setName((String)JspRuntimeUtils.convertType("class", String.class, "name"));

          classAttrTag.setValue(layout.getPresentationClass());
          // The class attribute is the only one here given a default value, in addition to the
          // layout's presentation class.
          classAttrTag.setDefaultValue((String)JspRuntimeUtils.convertType("bea-portal-layout-grid", String.class, "defaultValue"));

          activeTag = classAttrTag;
          classAttrResult = classAttrTag.doStartTag();

          if ((classAttrResult != 0) && (classAttrResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          if (classAttrTag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, classAttrTag);
            return;
          }
          activeTag = classAttrTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, classAttrTag);
          classAttrTag.release();
          bw.write(block4Bytes, block4);

          WriteAttribute styleAttrTag = null;
          int styleAttrResult = 0;
          if (styleAttrTag == null) {
            styleAttrTag = new WriteAttribute();
            DependencyInjectionHelper.inject(pageContext, styleAttrTag);
          }
          styleAttrTag.setPageContext(pageContext);
          styleAttrTag.setParent(beginRenderTag);
          styleAttrTag.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));

          styleAttrTag.setValue(layout.getPresentationStyle());
          activeTag = styleAttrTag;
          styleAttrResult = styleAttrTag.doStartTag();

          if ((styleAttrResult != 0) && (styleAttrResult == 2)) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }

          if (styleAttrTag.doEndTag() == 5) {
            activeTag = null;
            _releaseTags(pageContext, styleAttrTag);
            return;
          }
          activeTag = styleAttrTag.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, styleAttrTag);
          styleAttrTag.release();
          bw.write(block5Bytes, block5);
          // The summary text is a localized title looked up per request. It is printed through
          // `out.print` as a String rather than as a pre-encoded block.
          out.print(String.valueOf(Text.NAV_CONTAINER_TITLE.get(request)));
          bw.write(block6Bytes, block6);

          // The grid is walked row by row, one `<tr>` per row. Rows may differ in length, since
          // each inner loop uses `grid[i].length`. For example, a 2×3 grid yields two rows of
          // three cells and six RenderChild calls. An empty grid yields a table with no rows.
          PlaceholderPresentationContext[][] grid = layout.getPlaceholderGrid();
          for (int i = 0; i < grid.length; ++i) {
            bw.write(block7Bytes, block7);

            for (int j = 0; j < grid[i].length; ++j) {
              bw.write(block8Bytes, block8);
              bw.write(block9Bytes, block9);

              WriteAttribute gridStyleAttrTag = null;
              int gridStyleAttrResult = 0;
              if (gridStyleAttrTag == null) {
                gridStyleAttrTag = new WriteAttribute();
                DependencyInjectionHelper.inject(pageContext, gridStyleAttrTag);
              }
              gridStyleAttrTag.setPageContext(pageContext);
              gridStyleAttrTag.setParent(beginRenderTag);
              gridStyleAttrTag.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));

              // A null cell is allowed: its style and width values become null, and RenderChild
              // below still runs, with a null presentation context.
              gridStyleAttrTag.setValue((grid[i][j] != null) ? grid[i][j].getProperties() : null);
              activeTag = gridStyleAttrTag;
              gridStyleAttrResult = gridStyleAttrTag.doStartTag();

              if ((gridStyleAttrResult != 0) && (gridStyleAttrResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (gridStyleAttrTag.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, gridStyleAttrTag);
                return;
              }
              activeTag = gridStyleAttrTag.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, gridStyleAttrTag);
              gridStyleAttrTag.release();
              bw.write(block10Bytes, block10);

              WriteAttribute gridWidthAttrTag = null;
              int gridWidthAttrResult = 0;
              if (gridWidthAttrTag == null) {
                gridWidthAttrTag = new WriteAttribute();
                DependencyInjectionHelper.inject(pageContext, gridWidthAttrTag);
              }
              gridWidthAttrTag.setPageContext(pageContext);
              gridWidthAttrTag.setParent(beginRenderTag);
              gridWidthAttrTag.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));

              // Sets the cell's width attribute from the placeholder's width, or null for an empty
              // cell.
              gridWidthAttrTag.setValue((grid[i][j] != null) ? grid[i][j].getWidth() : null);
              activeTag = gridWidthAttrTag;
              gridWidthAttrResult = gridWidthAttrTag.doStartTag();

              if ((gridWidthAttrResult != 0) && (gridWidthAttrResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (gridWidthAttrTag.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, gridWidthAttrTag);
                return;
              }
              activeTag = gridWidthAttrTag.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, gridWidthAttrTag);
              gridWidthAttrTag.release();
              bw.write(block11Bytes, block11);

              RenderChild renderChildTag = null;
              int renderChildResult = 0;
              if (renderChildTag == null) {
                renderChildTag = new RenderChild();
                DependencyInjectionHelper.inject(pageContext, renderChildTag);
              }
              renderChildTag.setPageContext(pageContext);
              renderChildTag.setParent(beginRenderTag);

              // Renders the placeholder's own content inside the cell opened just above. Output
              // order matters: the cell's attributes and closing `>` must already be written.
              renderChildTag.setPresentationContext(grid[i][j]);
              activeTag = renderChildTag;
              renderChildResult = renderChildTag.doStartTag();

              if ((renderChildResult != 0) && (renderChildResult == 2)) {
                throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
              }

              if (renderChildTag.doEndTag() == 5) {
                activeTag = null;
                _releaseTags(pageContext, renderChildTag);
                return;
              }
              activeTag = renderChildTag.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, renderChildTag);
              renderChildTag.release();
              bw.write(block12Bytes, block12);
              bw.write(block2Bytes, block2);
            }
            bw.write(block13Bytes, block13);
          }
          // Closes the table after the last row. This is still inside the BeginRender body, so a
          // repeated body writes a complete, separate table each time.
          bw.write(block14Bytes, block14);
          bw.write(block0Bytes, block0);
        }

        while (beginRenderTag.doAfterBody() == 2);

      }

      // This runs whether or not the body was evaluated. SKIP_PAGE here also stops EndRender from
      // running.
      if (beginRenderTag.doEndTag() == 5) {
        activeTag = null;
        _releaseTags(pageContext, beginRenderTag);
        return;
      }

      activeTag = beginRenderTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, beginRenderTag);
      beginRenderTag.release();
      bw.write(block0Bytes, block0);

      // A true return means EndRender asked to skip the page. Its tags are already released, so
      // the method returns without writing the trailing newline.
      if (renderEndRender(request, response, pageContext, activeTag, null)) {
        return;
      }
      bw.write(block0Bytes, block0);
    }
    catch (Throwable ee) {
      // A SkipPageException ends the page silently. Any other throwable unwinds nested writers,
      // releases the open tag chain, then goes to the page-exception handler.
      if (!(ee instanceof SkipPageException)) {
        while ((out != null) && (out != originalOut)) out = pageContext.popBody();
        // `activeTag` names the innermost tag still open when the throwable happened, or its
        // parent after that tag finished. Release therefore walks outward from the right point.
        _releaseTags(pageContext, activeTag);
        pageContext.handlePageException(ee);
      }
    }
  }

  /**
   * Runs the EndRender tag as a top-level tag with no parent, after BeginRender has been released.
   * It returns true only when EndRender's `doEndTag` returns SKIP_PAGE, telling `_jspService` to
   * stop. Exceptions propagate to the caller's catch block.
   */
  private boolean renderEndRender(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter)out;
    EndRender endRenderTag = null;
    int endRenderResult = 0;
    if (endRenderTag == null) {
      endRenderTag = new EndRender();
      DependencyInjectionHelper.inject(pageContext, endRenderTag);
    }
    endRenderTag.setPageContext(pageContext);
    endRenderTag.setParent(null);
    _activeTag = endRenderTag;
    endRenderResult = endRenderTag.doStartTag();

    // As with BeginRender, 0 skips the body and 2 (buffered body) is rejected. Any other start
    // result writes a newline body, repeated while `doAfterBody` returns EVAL_BODY_AGAIN.
    if (endRenderResult != 0) {
      if (endRenderResult == 2) {
        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }

      do
      {
        bw.write(block0Bytes, block0);
      }while (endRenderTag.doAfterBody() == 2);
    }

    // On SKIP_PAGE the tag is released through the chain walker, since the page stops here.
    if (endRenderTag.doEndTag() == 5) {
      _activeTag = null;
      _releaseTags(pageContext, endRenderTag);
      return true; }
    // On normal completion the tag gets its pre-destroy hook and is released directly.
    _activeTag = endRenderTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, endRenderTag);
    endRenderTag.release();
    return false;
  }
}

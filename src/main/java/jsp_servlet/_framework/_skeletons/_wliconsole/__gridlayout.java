/*
 * Renders a portal grid layout as an HTML table. The page reads the GridLayoutPresentationContext
 * from the request and writes a table tag whose id, class and style attributes come from that
 * context through WriteAttribute tags. It then writes one row per grid row and one cell per
 * placeholder, and a RenderChild tag renders each cell's content. Static markup is written as
 * pre-encoded UTF-8 bytes paired with the same text as a String. The body sits inside a
 * BeginRender tag and is followed by an EndRender tag run in writeEndRender; _activeTag tracks the
 * innermost live tag so the catch block can release whatever is left after a failure.
 */
package jsp_servlet._framework._skeletons._wliconsole;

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
import javax.servlet.jsp.tagext.BodyTag;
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
 * _jspService handles one request per call, and every tag handler it creates is local to that
 * call; the only mutable static is encodedBytesOk, which is set while the static text fields
 * initialize.
 */
public final class __gridlayout extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up through its parents, calling preDestroy on each tag and release on
   * each classic Tag. A SimpleTag has no release, so the walk only steps past it. A null start,
   * such as an _activeTag already cleared, does nothing. Exceptions from release are swallowed, so
   * one failing tag does not stop the tags above it from being released.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
       DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is saved before release so the walk can go on from the saved reference
        // whatever release does to the tag.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception e) { }
      } else {
        t = ((SimpleTag) t).getParent();
      }
    }
  }

    /**
     * Casts the servlet context to StaleChecker, so a context that does not implement it throws
     * ClassCastException here.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker) getServletConfig()
            .getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(StaleChecker checker) {
      // Passes this page's resource path and fixed comparison values to the checker; true tells
      // the caller the page source is stale.
      if (checker.isResourceStale("/framework/skeletons/wliconsole/gridlayout.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) return true;
      return false;
    }

    /**
     * Starts true and becomes false if encoding any static text fails; it is handed to the writer
     * together with the encoding name in setInitCharacterEncoding.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Returns null instead of throwing when UTF-8 is unsupported, so class initialization does not
     * fail here; the matching byte field then holds null and only the String copy has content.
     */
    private static byte[] encodeText(String text) {
      try { return text.getBytes(originalEncoding); }
      catch (UnsupportedEncodingException ex) {
        encodedBytesOk = false;
        return null;
      }
    }
  /**
   * Each textN String is paired with its encoded bytes, and every write call passes both. Several
   * pieces, such as text0 and text4, are reused in more than one place.
   */
  private static final String text0 = "\n";
  private static final byte[] text0Bytes = encodeText(text0);
  private static final String text1 = "\n\n";
  private static final byte[] text1Bytes = encodeText(text1);
  private static final String text2 = "\n    ";
  private static final byte[] text2Bytes = encodeText(text2);
  /**
   * Leaves the table tag open, so the three WriteAttribute tags that follow emit their attributes
   * inside it. text5 adds the fixed attributes and opens the summary value, and text6 closes that
   * value and the tag.
   */
  private static final String text3 = "\n    <!-- Begin Body Table-->\n    <table\n        ";
  private static final byte[] text3Bytes = encodeText(text3);
  private static final String text4 = "\n        ";
  private static final byte[] text4Bytes = encodeText(text4);
  private static final String text5 = "\n        width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" summary=\"";
  private static final byte[] text5Bytes = encodeText(text5);
  private static final String text6 = "\"\n    >\n    ";
  private static final byte[] text6Bytes = encodeText(text6);
  private static final String text7 = "\n        <tr>\n    ";
  private static final byte[] text7Bytes = encodeText(text7);
  private static final String text8 = "\n            ";
  private static final byte[] text8Bytes = encodeText(text8);
  /**
   * Leaves the td tag open for the per-cell style and width attributes; text11 closes it before
   * the cell content is rendered.
   */
  private static final String text9 = "\n            <td class=\"bea-portal-layout-placeholder-container\"\n                ";
  private static final byte[] text9Bytes = encodeText(text9);
  private static final String text10 = "\n                ";
  private static final byte[] text10Bytes = encodeText(text10);
  private static final String text11 = " >\n                    ";
  private static final byte[] text11Bytes = encodeText(text11);
  private static final String text12 = "\n            </td>\n            ";
  private static final byte[] text12Bytes = encodeText(text12);
  private static final String text13 = "\n        </tr>\n    ";
  private static final byte[] text13Bytes = encodeText(text13);
  private static final String text14 = "\n    </table>\n    ";
  private static final byte[] text14Bytes = encodeText(text14);
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    // Asks for a page context with no error page URL, no session, an 8192-byte buffer and
    // autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response, (String) null, false, 8192, true);
    // The header declares UTF-8 so the browser decodes the pre-encoded byte arrays the way they
    // were encoded.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The writer is cast to ByteWriter before the try block, so a writer of another type throws
    // ClassCastException that never reaches handlePageException.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
    // Kept so the catch block can pop any body writers pushed during rendering until out is the
    // page's own writer again.
    JspWriter originalOut = out;
    try {
      // Region 1 -- Static text
      {
        byteWriter.write(text0Bytes,text0);
        byteWriter.write(text0Bytes,text0);
        byteWriter.write(text1Bytes,text1);
      }

  // layout is used below with no null check, so a request without this context throws
  // NullPointerException in the first WriteAttribute, and the catch block handles it.
  GridLayoutPresentationContext layout = GridLayoutPresentationContext.getGridLayoutPresentationContext(request);

      {
        byteWriter.write(text1Bytes,text1);
        // End Region 1 -- Static text
      }
      // Region 2 -- Render Tag 'netuix:beginRender'
      {
        BeginRender beginRender = null;
        beginRender = new com.bea.netuix.servlets.jsp.taglib.BeginRender();
        DependencyInjectionHelper.inject(pageContext, beginRender);
        beginRender.setPageContext(pageContext);
        // A null parent makes BeginRender the top of the tag chain that _releaseTags walks.
        beginRender.setParent((Tag) null);
        // _activeTag is set before doStartTag, so if the tag throws, the catch block still
        // releases it.
        _activeTag = beginRender;
        int beginResult = 0;
        beginResult = beginRender.doStartTag();
        // SKIP_BODY goes straight to doEndTag and no table is written. EVAL_BODY_BUFFERED is
        // rejected because the tag is not a BodyTag and no body buffer is ever set up. Any other
        // result runs the body directly into out.
        if (beginResult != Tag.SKIP_BODY) {
          if (beginResult == BodyTag.EVAL_BODY_BUFFERED) {
            throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
          }
          // The whole table is written again for each pass in which doAfterBody returns
          // EVAL_BODY_AGAIN.
          do {
            // Region 3 -- Static text
            {
                byteWriter.write(text2Bytes,text2);
                byteWriter.write(text3Bytes,text3);
            // End Region 3 -- Static text
            }
            // Region 4 -- Render Tag 'netuix:writeAttribute'
            {
              WriteAttribute writeAttribute_1 = null;
              writeAttribute_1 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, writeAttribute_1);
              writeAttribute_1.setPageContext(pageContext);
              // Linking to beginRender means a failure or SKIP_PAGE inside this tag releases
              // beginRender as well, through the parent chain.
              writeAttribute_1.setParent(beginRender);
              writeAttribute_1.setName((java.lang.String) JspRuntimeUtils.convertType("id", java.lang.String.class, "name"));
              // The attribute named id gets the layout's presentation id as its value.
              writeAttribute_1.setValue(layout.getPresentationId());
              _activeTag = writeAttribute_1;
              int startResult = 0;
              startResult = writeAttribute_1.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              // SKIP_PAGE from any tag ends the request at once: this tag and beginRender are
              // released and the method returns without writing the rest of the table or running
              // EndRender.
              if (writeAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, writeAttribute_1);
                return;
              }

              // On normal completion _activeTag moves back to beginRender before this tag is
              // released, so a later failure does not release it a second time.
              _activeTag = writeAttribute_1.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, writeAttribute_1);
              writeAttribute_1.release();
            }
            // Region 5 -- Static text
            {
                byteWriter.write(text4Bytes,text4);
            // End Region 5 -- Static text
            }
            // Region 6 -- Render Tag 'netuix:writeAttribute'
            {
              WriteAttribute writeAttribute_2 = null;
              writeAttribute_2 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, writeAttribute_2);
              writeAttribute_2.setPageContext(pageContext);
              writeAttribute_2.setParent(beginRender);
              writeAttribute_2.setName((java.lang.String) JspRuntimeUtils.convertType("class", java.lang.String.class, "name"));
              writeAttribute_2.setValue(layout.getPresentationClass());
              // The class attribute gets a fixed default value as well as the layout's
              // presentation class.
              writeAttribute_2.setDefaultValue((java.lang.String) JspRuntimeUtils.convertType("bea-portal-layout-grid-outer", java.lang.String.class, "defaultValue"));
              _activeTag = writeAttribute_2;
              int startResult = 0;
              startResult = writeAttribute_2.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              if (writeAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, writeAttribute_2);
                return;
              }

              _activeTag = writeAttribute_2.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, writeAttribute_2);
              writeAttribute_2.release();
            }
            // Region 7 -- Static text
            {
                byteWriter.write(text4Bytes,text4);
            // End Region 7 -- Static text
            }
            // Region 8 -- Render Tag 'netuix:writeAttribute'
            {
              WriteAttribute writeAttribute_3 = null;
              writeAttribute_3 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, writeAttribute_3);
              writeAttribute_3.setPageContext(pageContext);
              writeAttribute_3.setParent(beginRender);
              writeAttribute_3.setName((java.lang.String) JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
              writeAttribute_3.setValue(layout.getPresentationStyle());
              _activeTag = writeAttribute_3;
              int startResult = 0;
              startResult = writeAttribute_3.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              if (writeAttribute_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, writeAttribute_3);
                return;
              }

              _activeTag = writeAttribute_3.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, writeAttribute_3);
              writeAttribute_3.release();
            }
            // Region 9 -- Static text
            {
                byteWriter.write(text5Bytes,text5);
  // The summary text comes from Text.NAV_CONTAINER_TITLE for this request and goes through the
  // character path of out between the byte writes; String.valueOf turns a null result into the
  // text null.
  out.print( String.valueOf( Text.NAV_CONTAINER_TITLE.get(request)));
                byteWriter.write(text6Bytes,text6);
            // End Region 9 -- Static text
            }

        // Rows may differ in length, because the inner loop uses each row's own length. An empty
        // grid yields a table with no rows. A null cell is allowed: its style and width values
        // become null and RenderChild receives null.
        PlaceholderPresentationContext[][] grid = layout.getPlaceholderGrid();
        for (int i = 0; i < grid.length; i++) {

            // Region 10 -- Static text
            {
                byteWriter.write(text7Bytes,text7);
            // End Region 10 -- Static text
            }

            for (int j = 0; j < grid[i].length; j++) {

            // Region 11 -- Static text
            {
                byteWriter.write(text8Bytes,text8);
                byteWriter.write(text9Bytes,text9);
            // End Region 11 -- Static text
            }
            // Region 12 -- Render Tag 'netuix:writeAttribute'
            {
              WriteAttribute writeAttribute_4 = null;
              writeAttribute_4 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, writeAttribute_4);
              writeAttribute_4.setPageContext(pageContext);
              writeAttribute_4.setParent(beginRender);
              writeAttribute_4.setName((java.lang.String) JspRuntimeUtils.convertType("style", java.lang.String.class, "name"));
              // For example, if grid[0][1] is null, the cell's style value and width value are
              // both passed as null instead of dereferencing the cell.
              writeAttribute_4.setValue(grid[i][j] != null ? grid[i][j].getProperties() : null);
              _activeTag = writeAttribute_4;
              int startResult = 0;
              startResult = writeAttribute_4.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              if (writeAttribute_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, writeAttribute_4);
                return;
              }

              _activeTag = writeAttribute_4.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, writeAttribute_4);
              writeAttribute_4.release();
            }
            // Region 13 -- Static text
            {
                byteWriter.write(text10Bytes,text10);
            // End Region 13 -- Static text
            }
            // Region 14 -- Render Tag 'netuix:writeAttribute'
            {
              WriteAttribute writeAttribute_5 = null;
              writeAttribute_5 = new com.bea.netuix.servlets.jsp.taglib.WriteAttribute();
              DependencyInjectionHelper.inject(pageContext, writeAttribute_5);
              writeAttribute_5.setPageContext(pageContext);
              writeAttribute_5.setParent(beginRender);
              writeAttribute_5.setName((java.lang.String) JspRuntimeUtils.convertType("width", java.lang.String.class, "name"));
              writeAttribute_5.setValue(grid[i][j] != null ? grid[i][j].getWidth() : null);
              _activeTag = writeAttribute_5;
              int startResult = 0;
              startResult = writeAttribute_5.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              if (writeAttribute_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, writeAttribute_5);
                return;
              }

              _activeTag = writeAttribute_5.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, writeAttribute_5);
              writeAttribute_5.release();
            }
            // Region 15 -- Static text
            {
                byteWriter.write(text11Bytes,text11);
            // End Region 15 -- Static text
            }
            // Region 16 -- Render Tag 'netuix:renderChild'
            {
              RenderChild renderChild = null;
              renderChild = new com.bea.netuix.servlets.jsp.taglib.RenderChild();
              DependencyInjectionHelper.inject(pageContext, renderChild);
              renderChild.setPageContext(pageContext);
              renderChild.setParent(beginRender);
              // RenderChild gets this cell's placeholder context, which is null for an empty cell.
              renderChild.setPresentationContext(grid[i][j]);
              _activeTag = renderChild;
              int startResult = 0;
              startResult = renderChild.doStartTag();
              if (startResult != Tag.SKIP_BODY) {
                if (startResult == BodyTag.EVAL_BODY_BUFFERED) {
                  throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                }
              }

              if (renderChild.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _activeTag = null;
                _releaseTags(pageContext, renderChild);
                return;
              }

              _activeTag = renderChild.getParent();
              DependencyInjectionHelper.preDestroy(pageContext, renderChild);
              renderChild.release();
            }
            // Region 17 -- Static text
            {
                byteWriter.write(text12Bytes,text12);
                // After the cell closes, text2 adds the indentation that comes before the next
                // cell or the closing tr.
                byteWriter.write(text2Bytes,text2);
            // End Region 17 -- Static text
            }

            }

            // Region 18 -- Static text
            {
                byteWriter.write(text13Bytes,text13);
            // End Region 18 -- Static text
            }

        }

            // Region 19 -- Static text
            {
                byteWriter.write(text14Bytes,text14);
                byteWriter.write(text0Bytes,text0);
            // End Region 19 -- Static text
            }
          } while (beginRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        // doEndTag runs whether or not the body was evaluated.
        if (beginRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext, beginRender);
          return;
        }
        // BeginRender's parent is null, so once it finishes no tag is left for the catch block to
        // release.
        _activeTag = beginRender.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, beginRender);
        beginRender.release();
        // End Region 2 -- Render Tag 'netuix:beginRender'
      }
      // Region 20 -- Static text
      {
        byteWriter.write(text0Bytes,text0);
      // End Region 20 -- Static text
      }
      // Region 21 -- Render Tag 'netuix:endRender'
      if (writeEndRender(request, response, pageContext, _activeTag, null)) { return; }

      // End Region 21 -- Render Tag 'netuix:endRender'
      // Region 22 -- Static text
      {
        // This trailing newline is written only if EndRender did not ask to skip the rest of the
        // page.
        byteWriter.write(text0Bytes,text0);
      // End Region 22 -- Static text
      }
    } catch (Throwable error) {
      // SkipPageException ends the page quietly. Any other error pops nested body writers back to
      // originalOut, releases the tag chain from _activeTag upward and passes the error to
      // handlePageException.
      if (!(error instanceof SkipPageException)) {
        while (out != null && out != originalOut) out = pageContext.popBody();
        _releaseTags(pageContext, _activeTag) ; // clean up any unreleased tags
        pageContext.handlePageException(error);
      }
    }
  }
  /**
   * Runs the EndRender tag with a null parent after BeginRender has been released. It returns true
   * when doEndTag asks to skip the page, so the caller returns at once. Its _activeTag is a local
   * copy and does not change the caller's.
   */
  private boolean writeEndRender(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;
    EndRender endRender = null;
    endRender = new com.bea.netuix.servlets.jsp.taglib.EndRender();
    DependencyInjectionHelper.inject(pageContext, endRender);
    endRender.setPageContext(pageContext);
    endRender.setParent((Tag) null);
    _activeTag = endRender;
    int beginResult = 0;
    beginResult = endRender.doStartTag();
    if (beginResult != Tag.SKIP_BODY) {
      if (beginResult == BodyTag.EVAL_BODY_BUFFERED) {
        throw new JspTagException( "Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
      do {
        // Each pass of the EndRender body writes a single newline.
        byteWriter.write(text0Bytes,text0);
      } while (endRender.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    // On SKIP_PAGE, EndRender is released here before true is returned; otherwise it is released
    // normally and false lets the caller write the closing newline.
    if (endRender.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _activeTag = null;
      _releaseTags(pageContext, endRender);
      return true;
    }
    _activeTag = endRender.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, endRender);
    endRender.release();
    return false;
  }

}

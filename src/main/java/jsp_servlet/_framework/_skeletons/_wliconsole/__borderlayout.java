/*
 * Renders an HTML table that places up to five placeholder regions (north, west, center, east,
 * south) from the request's border layout context, followed by a footer row with an image link and
 * localized text. _jspService writes fixed HTML fragments, encoded once in the static initializer,
 * in between custom tag calls: BeginRender wraps the table, WriteAttribute is given the id, class,
 * style and width names with their values, RenderChild is handed each present region, and
 * renderEnd runs EndRender afterwards. Each tag is created, injected, started, ended, then
 * destroyed and released before the next one starts. A SKIP_PAGE end result stops the response
 * early, and releaseTags cleans up the open tag chain on that path and on errors. _isStale lets
 * the servlet context report whether the page source has changed.
 */
package jsp_servlet._framework._skeletons._wliconsole;

import com.bea.alsb.console.common.messages.Text;
import com.bea.netuix.servlets.controls.layout.BorderLayoutPresentationContext;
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

public final class __borderlayout extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up its parent chain, running the injection helper's preDestroy on
    * every tag and release() on classic Tag instances. The parent is read before release() is
    * called, because release may reset the tag's state and the walk must still reach the outer
    * tags. A null start does nothing, so the catch block can pass __activeTag even when no tag is
    * open.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) {
      while(t != null) {
         DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof Tag) {
            Tag tmp = (Tag)t;
            t = ((Tag)t).getParent();

            try {
               tmp.release();
            } catch (Exception e) {
               // failures while releasing are ignored so the remaining tags still get released
            }
         } else {
            // The SimpleTag interface has no release(), so a SimpleTag gets only the preDestroy
            // above, and the walk follows its parent link.
            t = ((SimpleTag)t).getParent();
         }
      }

   }

   /**
    * The servlet context must implement StaleChecker, or the cast throws ClassCastException. The
    * instance method only delegates, so both forms give the same answer.
    */
   public boolean _isStale() {
      boolean stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return stale;
   }

   /**
    * Static, so the check can run without an instance of the page. It passes the page's resource
    * path together with the fixed stamp values recorded with it, and returns the checker's answer
    * unchanged.
    */
   public static boolean _staticIsStale(StaleChecker sci) {
      if (sci.isResourceStale("/framework/skeletons/wliconsole/borderlayout.jsp", 1354205237000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Starts true and is cleared by getBytes if the encoding is unsupported. It is declared above
    * the static block, so this initializer runs first and cannot overwrite a false value set while
    * the blocks are encoded. Its final value is handed to the writer on every request.
    */
   private static boolean encodedBytesOk = true;
   /**
    * Character set used to encode every block, and the one announced to the writer. It is set to
    * UTF-8 in the static block, which matches the Content-Type header sent with each response.
    */
   private static final String originalEncoding;
   /**
    * Each blockN string is a fixed piece of the page's HTML, and blockNBytes is that text encoded
    * once at class load rather than per request. Each pair is always passed together to
    * ByteWriter.write.
    */
   private static final String block0;
   private static final byte[] block0Bytes;
   private static final String block1;
   private static final byte[] block1Bytes;
   private static final String block2;
   private static final byte[] block2Bytes;
   private static final String block3;
   private static final byte[] block3Bytes;
   private static final String block4;
   private static final byte[] block4Bytes;
   private static final String block5;
   private static final byte[] block5Bytes;
   private static final String block6;
   private static final byte[] block6Bytes;
   private static final String block7;
   private static final byte[] block7Bytes;
   private static final String block8;
   private static final byte[] block8Bytes;
   private static final String block9;
   private static final byte[] block9Bytes;
   private static final String block10;
   private static final byte[] block10Bytes;
   private static final String block11;
   private static final byte[] block11Bytes;
   private static final String block12;
   private static final byte[] block12Bytes;
   private static final String block13;
   private static final byte[] block13Bytes;
   private static final String block14;
   private static final byte[] block14Bytes;
   private static final String block15;
   private static final byte[] block15Bytes;
   private static final String block16;
   private static final byte[] block16Bytes;
   private static final String block17;
   private static final byte[] block17Bytes;
   private static final String block18;
   private static final byte[] block18Bytes;
   private static final String block19;
   private static final byte[] block19Bytes;
   private static final String block20;
   private static final byte[] block20Bytes;
   private static final String block21;
   private static final byte[] block21Bytes;
   private static final String block22;
   private static final byte[] block22Bytes;
   private static final String block23;
   private static final byte[] block23Bytes;
   private static JspFunctionMapper functionMapper;

   /**
    * Encodes a block with originalEncoding. On UnsupportedEncodingException it records the failure
    * in encodedBytesOk and returns null, leaving that block's byte array null. The flag later
    * reaches the writer through setInitCharacterEncoding.
    */
   private static byte[] getBytes(String block) {
      try {
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e) {
         encodedBytesOk = false;
         return null;
      }
   }

   /**
    * Writes the border layout for one request. The five regions and the column count are read up
    * front, then the BeginRender body writes the table, and RenderChild runs only for non-null
    * regions. Any Throwable other than SkipPageException unwinds pushed body writers, releases the
    * tag that was active and is passed to the page context's error handling.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      JspTag __activeTag = null;
      Object page = this;
      // Standard page context request: no session, an 8192-character buffer, autoflush on, and no
      // error page URL.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, false, 8192, true);
      // Set directly so the response declares UTF-8, the same encoding used for the pre-encoded
      // blocks.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      JspWriter out = pageContext.getOut();
      // The cast assumes the page writer is a ByteWriter. Fixed blocks go through it, while
      // dynamic values such as the column count and text lookups go through out.print.
      ByteWriter byteWriter = (ByteWriter)out;
      // Tells the writer which encoding the byte blocks use and whether encoding them at class
      // load succeeded.
      byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Kept so the catch block can pop any body writers pushed during rendering and get back to
      // this one.
      JspWriter originalOut = out;

      try {
         byteWriter.write(block0Bytes, block0);
         byteWriter.write(block0Bytes, block0);
         byteWriter.write(block0Bytes, block0);
         byteWriter.write(block1Bytes, block1);
         // Fetches the layout for this request. A null region leaves out its cell, or its whole
         // row for north and south. columns is printed as the colspan of the north, south and
         // footer cells.
         BorderLayoutPresentationContext layout = BorderLayoutPresentationContext.getBorderLayoutPresentationContext(request);
         PlaceholderPresentationContext north = layout.north();
         PlaceholderPresentationContext west = layout.west();
         PlaceholderPresentationContext center = layout.center();
         PlaceholderPresentationContext east = layout.east();
         PlaceholderPresentationContext south = layout.south();
         int columns = layout.columns();
         byteWriter.write(block1Bytes, block1);
         // BeginRender is the outermost tag, so its parent is null. Every tag in this method
         // follows the same sequence: create, inject, set the page context and parent, start, end,
         // then preDestroy and release.
         BeginRender beginTag = null;
         int beginResult = 0;
         if (beginTag == null) {
            beginTag = new BeginRender();
            DependencyInjectionHelper.inject(pageContext, beginTag);
         }

         beginTag.setPageContext(pageContext);
         beginTag.setParent((Tag)null);
         // __activeTag tracks the innermost open tag so that on an exception the catch block
         // releases the right chain.
         __activeTag = beginTag;
         beginResult = beginTag.doStartTag();
         // 0 is SKIP_BODY, which jumps straight to doEndTag. 2 would be EVAL_BODY_BUFFERED, which
         // a tag that is not a BodyTag may not return, so it is rejected.
         if (beginResult != 0) {
            if (beginResult == 2) {
               throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.BeginRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
            }

            // The body runs at least once and repeats while doAfterBody returns 2
            // (EVAL_BODY_AGAIN). Each pass writes the whole table, footer included.
            do {
               byteWriter.write(block2Bytes, block2);
               byteWriter.write(block3Bytes, block3);
               // First attribute tag, nested under beginTag: it is given the name id and the
               // layout's presentation id as its value.
               WriteAttribute idAttr = null;
               int idResult = 0;
               if (idAttr == null) {
                  idAttr = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, idAttr);
               }

               idAttr.setPageContext(pageContext);
               idAttr.setParent(beginTag);
               // convertType coerces the literal to the String type the setter expects. The third
               // argument matches the setter it feeds (name here, defaultValue below).
               idAttr.setName((String)JspRuntimeUtils.convertType("id", String.class, "name"));
               idAttr.setValue(layout.getPresentationId());
               __activeTag = idAttr;
               idResult = idAttr.doStartTag();
               // Only 2 is rejected. Any other start result goes on to doEndTag, since no body is
               // written for this tag.
               if (idResult != 0 && idResult == 2) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
               }

               // 5 is SKIP_PAGE: the rest of the page is skipped. Only this tag's chain is
               // released, and the method returns with the table left open.
               if (idAttr.doEndTag() == 5) {
                  __activeTag = null;
                  releaseTags(pageContext, idAttr);
                  return;
               }

               // On the normal path the active tag drops back to the parent, beginTag, before this
               // tag is destroyed. That way a later failure still releases beginTag.
               __activeTag = idAttr.getParent();
               DependencyInjectionHelper.preDestroy(pageContext, idAttr);
               idAttr.release();
               // block4 is a newline and indent written between the attribute tags.
               byteWriter.write(block4Bytes, block4);
               WriteAttribute classAttr = null;
               int classResult = 0;
               if (classAttr == null) {
                  classAttr = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, classAttr);
               }

               classAttr.setPageContext(pageContext);
               classAttr.setParent(beginTag);
               classAttr.setName((String)JspRuntimeUtils.convertType("class", String.class, "name"));
               classAttr.setValue(layout.getPresentationClass());
               // Besides the presentation class value, this tag also gets a separate default value
               // of bea-portal-layout-border.
               classAttr.setDefaultValue((String)JspRuntimeUtils.convertType("bea-portal-layout-border", String.class, "defaultValue"));
               __activeTag = classAttr;
               classResult = classAttr.doStartTag();
               if (classResult != 0 && classResult == 2) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
               }

               if (classAttr.doEndTag() == 5) {
                  __activeTag = null;
                  releaseTags(pageContext, classAttr);
                  return;
               }

               __activeTag = classAttr.getParent();
               DependencyInjectionHelper.preDestroy(pageContext, classAttr);
               classAttr.release();
               byteWriter.write(block4Bytes, block4);
               WriteAttribute styleAttr = null;
               int styleResult = 0;
               if (styleAttr == null) {
                  styleAttr = new WriteAttribute();
                  DependencyInjectionHelper.inject(pageContext, styleAttr);
               }

               styleAttr.setPageContext(pageContext);
               styleAttr.setParent(beginTag);
               styleAttr.setName((String)JspRuntimeUtils.convertType("style", String.class, "name"));
               // Third attribute: style, taken from the layout's presentation style.
               styleAttr.setValue(layout.getPresentationStyle());
               __activeTag = styleAttr;
               styleResult = styleAttr.doStartTag();
               if (styleResult != 0 && styleResult == 2) {
                  throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
               }

               if (styleAttr.doEndTag() == 5) {
                  __activeTag = null;
                  releaseTags(pageContext, styleAttr);
                  return;
               }

               __activeTag = styleAttr.getParent();
               DependencyInjectionHelper.preDestroy(pageContext, styleAttr);
               styleAttr.release();
               // block5 adds cellspacing="0" and closes the table start tag. The rows then follow
               // in the order north, middle row, south, footer.
               byteWriter.write(block5Bytes, block5);
               // North row. For columns = 3 this writes <tr>, then <td
               // class="bea-portal-layout-placeholder-container-north" colspan="3", then the width
               // attribute, the closing > from block9, the region content, </td> and </tr>.
               if (north != null) {
                  byteWriter.write(block6Bytes, block6);
                  byteWriter.write(block7Bytes, block7);
                  // String.valueOf turns the int into decimal text, for example 3 becomes "3".
                  out.print(String.valueOf(columns));
                  byteWriter.write(block8Bytes, block8);
                  WriteAttribute northWidthAttr = null;
                  int northWidthResult = 0;
                  if (northWidthAttr == null) {
                     northWidthAttr = new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, northWidthAttr);
                  }

                  northWidthAttr.setPageContext(pageContext);
                  northWidthAttr.setParent(beginTag);
                  northWidthAttr.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
                  // The cell width comes from the north placeholder itself, not from the layout.
                  northWidthAttr.setValue(north.getWidth());
                  __activeTag = northWidthAttr;
                  northWidthResult = northWidthAttr.doStartTag();
                  if (northWidthResult != 0 && northWidthResult == 2) {
                     throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }

                  if (northWidthAttr.doEndTag() == 5) {
                     __activeTag = null;
                     releaseTags(pageContext, northWidthAttr);
                     return;
                  }

                  __activeTag = northWidthAttr.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, northWidthAttr);
                  northWidthAttr.release();
                  byteWriter.write(block9Bytes, block9);
                  // RenderChild gets the north placeholder as its presentation context and runs
                  // between the cell's > and </td>.
                  RenderChild northChild = null;
                  int northChildResult = 0;
                  if (northChild == null) {
                     northChild = new RenderChild();
                     DependencyInjectionHelper.inject(pageContext, northChild);
                  }

                  northChild.setPageContext(pageContext);
                  northChild.setParent(beginTag);
                  northChild.setPresentationContext(north);
                  __activeTag = northChild;
                  northChildResult = northChild.doStartTag();
                  if (northChildResult != 0 && northChildResult == 2) {
                     throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }

                  if (northChild.doEndTag() == 5) {
                     __activeTag = null;
                     releaseTags(pageContext, northChild);
                     return;
                  }

                  __activeTag = northChild.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, northChild);
                  northChild.release();
                  byteWriter.write(block10Bytes, block10);
                  byteWriter.write(block11Bytes, block11);
               }

               // The middle row is opened if at least one of west, center or east exists. Each
               // cell is written only for its non-null region, always in west, center, east order.
               // For example, with west null and center and east set, the row holds a center cell
               // and then an east cell.
               if (west != null || center != null || east != null) {
                  byteWriter.write(block12Bytes, block12);
                  // West cell: no colspan, only a width attribute from the west placeholder. It
                  // ends with </td> followed by block2, a newline and indent.
                  if (west != null) {
                     byteWriter.write(block13Bytes, block13);
                     byteWriter.write(block14Bytes, block14);
                     WriteAttribute westWidthAttr = null;
                     int westWidthResult = 0;
                     if (westWidthAttr == null) {
                        westWidthAttr = new WriteAttribute();
                        DependencyInjectionHelper.inject(pageContext, westWidthAttr);
                     }

                     westWidthAttr.setPageContext(pageContext);
                     westWidthAttr.setParent(beginTag);
                     westWidthAttr.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
                     // Same width tag sequence as the north cell, but reading the west
                     // placeholder's width.
                     westWidthAttr.setValue(west.getWidth());
                     __activeTag = westWidthAttr;
                     westWidthResult = westWidthAttr.doStartTag();
                     if (westWidthResult != 0 && westWidthResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (westWidthAttr.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, westWidthAttr);
                        return;
                     }

                     __activeTag = westWidthAttr.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, westWidthAttr);
                     westWidthAttr.release();
                     byteWriter.write(block9Bytes, block9);
                     RenderChild westChild = null;
                     int westChildResult = 0;
                     if (westChild == null) {
                        westChild = new RenderChild();
                        DependencyInjectionHelper.inject(pageContext, westChild);
                     }

                     westChild.setPageContext(pageContext);
                     westChild.setParent(beginTag);
                     westChild.setPresentationContext(west);
                     __activeTag = westChild;
                     westChildResult = westChild.doStartTag();
                     if (westChildResult != 0 && westChildResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (westChild.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, westChild);
                        return;
                     }

                     __activeTag = westChild.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, westChild);
                     westChild.release();
                     byteWriter.write(block10Bytes, block10);
                     byteWriter.write(block2Bytes, block2);
                  }

                  // Center cell: same shape as the west cell with the center class, also ending
                  // with </td> and block2.
                  if (center != null) {
                     byteWriter.write(block13Bytes, block13);
                     byteWriter.write(block15Bytes, block15);
                     WriteAttribute centerWidthAttr = null;
                     int centerWidthResult = 0;
                     if (centerWidthAttr == null) {
                        centerWidthAttr = new WriteAttribute();
                        DependencyInjectionHelper.inject(pageContext, centerWidthAttr);
                     }

                     centerWidthAttr.setPageContext(pageContext);
                     centerWidthAttr.setParent(beginTag);
                     centerWidthAttr.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
                     centerWidthAttr.setValue(center.getWidth());
                     __activeTag = centerWidthAttr;
                     centerWidthResult = centerWidthAttr.doStartTag();
                     if (centerWidthResult != 0 && centerWidthResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (centerWidthAttr.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, centerWidthAttr);
                        return;
                     }

                     __activeTag = centerWidthAttr.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, centerWidthAttr);
                     centerWidthAttr.release();
                     byteWriter.write(block9Bytes, block9);
                     RenderChild centerChild = null;
                     int centerChildResult = 0;
                     if (centerChild == null) {
                        centerChild = new RenderChild();
                        DependencyInjectionHelper.inject(pageContext, centerChild);
                     }

                     centerChild.setPageContext(pageContext);
                     centerChild.setParent(beginTag);
                     centerChild.setPresentationContext(center);
                     __activeTag = centerChild;
                     centerChildResult = centerChild.doStartTag();
                     if (centerChildResult != 0 && centerChildResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (centerChild.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, centerChild);
                        return;
                     }

                     __activeTag = centerChild.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, centerChild);
                     centerChild.release();
                     byteWriter.write(block10Bytes, block10);
                     byteWriter.write(block2Bytes, block2);
                  }

                  // East cell: same shape with the east class, but it ends with block11, which
                  // carries the </tr> for the middle row.
                  if (east != null) {
                     byteWriter.write(block13Bytes, block13);
                     byteWriter.write(block16Bytes, block16);
                     WriteAttribute eastWidthAttr = null;
                     int eastWidthResult = 0;
                     if (eastWidthAttr == null) {
                        eastWidthAttr = new WriteAttribute();
                        DependencyInjectionHelper.inject(pageContext, eastWidthAttr);
                     }

                     eastWidthAttr.setPageContext(pageContext);
                     eastWidthAttr.setParent(beginTag);
                     eastWidthAttr.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
                     eastWidthAttr.setValue(east.getWidth());
                     __activeTag = eastWidthAttr;
                     eastWidthResult = eastWidthAttr.doStartTag();
                     if (eastWidthResult != 0 && eastWidthResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (eastWidthAttr.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, eastWidthAttr);
                        return;
                     }

                     __activeTag = eastWidthAttr.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, eastWidthAttr);
                     eastWidthAttr.release();
                     byteWriter.write(block9Bytes, block9);
                     RenderChild eastChild = null;
                     int eastChildResult = 0;
                     if (eastChild == null) {
                        eastChild = new RenderChild();
                        DependencyInjectionHelper.inject(pageContext, eastChild);
                     }

                     eastChild.setPageContext(pageContext);
                     eastChild.setParent(beginTag);
                     eastChild.setPresentationContext(east);
                     __activeTag = eastChild;
                     eastChildResult = eastChild.doStartTag();
                     if (eastChildResult != 0 && eastChildResult == 2) {
                        throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                     }

                     if (eastChild.doEndTag() == 5) {
                        __activeTag = null;
                        releaseTags(pageContext, eastChild);
                        return;
                     }

                     __activeTag = eastChild.getParent();
                     DependencyInjectionHelper.preDestroy(pageContext, eastChild);
                     eastChild.release();
                     byteWriter.write(block10Bytes, block10);
                     byteWriter.write(block11Bytes, block11);
                  }
               }

               // South row mirrors the north row: the south class, a colspan of columns, the south
               // width and the south content, closed with </td></tr>.
               if (south != null) {
                  byteWriter.write(block6Bytes, block6);
                  byteWriter.write(block17Bytes, block17);
                  out.print(String.valueOf(columns));
                  byteWriter.write(block8Bytes, block8);
                  WriteAttribute southWidthAttr = null;
                  int southWidthResult = 0;
                  if (southWidthAttr == null) {
                     southWidthAttr = new WriteAttribute();
                     DependencyInjectionHelper.inject(pageContext, southWidthAttr);
                  }

                  southWidthAttr.setPageContext(pageContext);
                  southWidthAttr.setParent(beginTag);
                  southWidthAttr.setName((String)JspRuntimeUtils.convertType("width", String.class, "name"));
                  southWidthAttr.setValue(south.getWidth());
                  __activeTag = southWidthAttr;
                  southWidthResult = southWidthAttr.doStartTag();
                  if (southWidthResult != 0 && southWidthResult == 2) {
                     throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.WriteAttribute does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }

                  if (southWidthAttr.doEndTag() == 5) {
                     __activeTag = null;
                     releaseTags(pageContext, southWidthAttr);
                     return;
                  }

                  __activeTag = southWidthAttr.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, southWidthAttr);
                  southWidthAttr.release();
                  byteWriter.write(block9Bytes, block9);
                  RenderChild southChild = null;
                  int southChildResult = 0;
                  if (southChild == null) {
                     southChild = new RenderChild();
                     DependencyInjectionHelper.inject(pageContext, southChild);
                  }

                  southChild.setPageContext(pageContext);
                  southChild.setParent(beginTag);
                  southChild.setPresentationContext(south);
                  __activeTag = southChild;
                  southChildResult = southChild.doStartTag();
                  if (southChildResult != 0 && southChildResult == 2) {
                     throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.RenderChild does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
                  }

                  if (southChild.doEndTag() == 5) {
                     __activeTag = null;
                     releaseTags(pageContext, southChild);
                     return;
                  }

                  __activeTag = southChild.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, southChild);
                  southChild.release();
                  byteWriter.write(block10Bytes, block10);
                  byteWriter.write(block11Bytes, block11);
               }

               // Footer row, written on every pass whichever regions exist: a left-aligned cell
               // with a colspan of columns holding a small table with an image link and a text
               // link, both pointing to #.
               byteWriter.write(block18Bytes, block18);
               out.print(String.valueOf(columns));
               byteWriter.write(block19Bytes, block19);
               // The context path is the prefix of the image path. For example, a context path of
               // /app gives src="/app/images/sb/top.gif".
               out.print(String.valueOf(request.getContextPath()));
               byteWriter.write(block20Bytes, block20);
               // TEXT_TOP_TITLE is looked up for this request and printed twice, as the image
               // title and as the text link's title. A null lookup prints as the text null because
               // of String.valueOf.
               out.print(String.valueOf(Text.TEXT_TOP_TITLE.get(request)));
               byteWriter.write(block21Bytes, block21);
               out.print(String.valueOf(Text.TEXT_TOP_TITLE.get(request)));
               byteWriter.write(block22Bytes, block22);
               // TEXT_TOP supplies the visible link text, written after the &nbsp; in block22.
               out.print(String.valueOf(Text.TEXT_TOP.get(request)));
               byteWriter.write(block23Bytes, block23);
               byteWriter.write(block0Bytes, block0);
            } while(beginTag.doAfterBody() == 2);
         }

         // BeginRender's end result decides what happens next. SKIP_PAGE releases its chain and
         // nothing more is written. Otherwise the tag is released normally and EndRender runs.
         if (beginTag.doEndTag() == 5) {
            __activeTag = null;
            releaseTags(pageContext, beginTag);
         } else {
            // beginTag's parent is null, so renderEnd receives a null active tag.
            __activeTag = beginTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, beginTag);
            beginTag.release();
            byteWriter.write(block0Bytes, block0);
            // renderEnd returns true when EndRender asked to skip the page, and then the trailing
            // newline is left out.
            if (!this.renderEnd(request, response, pageContext, __activeTag, (JspTag)null)) {
               byteWriter.write(block0Bytes, block0);
            }
         }
      } catch (Throwable throwable) {
         // A SkipPageException is the normal way for a page to stop early, so it is neither
         // reported nor handled further.
         if (!(throwable instanceof SkipPageException)) {
            // Pops body writers until out is again the writer captured before rendering, so error
            // handling writes through the page's own writer.
            while(out != null && out != originalOut) {
               out = pageContext.popBody();
            }

            // Releases from the tag that was open at the failure outward. If no tag was open,
            // __activeTag is null and this does nothing.
            releaseTags(pageContext, __activeTag);
            pageContext.handlePageException(throwable);
         }
      }

   }

   /**
    * Runs EndRender as a top-level tag after BeginRender has closed. If its body is evaluated, the
    * body is a newline written once per pass while doAfterBody returns 2. Returns true after
    * releasing the tag if doEndTag returns SKIP_PAGE (5), and false after a normal release.
    */
   private boolean renderEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
      JspTag __activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter byteWriter = (ByteWriter)out;
      EndRender endRenderTag = null;
      int endRenderResult = 0;
      if (endRenderTag == null) {
         endRenderTag = new EndRender();
         DependencyInjectionHelper.inject(pageContext, endRenderTag);
      }

      endRenderTag.setPageContext(pageContext);
      endRenderTag.setParent((Tag)null);
      __activeTag = endRenderTag;
      endRenderResult = endRenderTag.doStartTag();
      // Same start-result rule as BeginRender: 0 skips the body, and 2 is rejected because
      // EndRender is not a BodyTag.
      if (endRenderResult != 0) {
         if (endRenderResult == 2) {
            throw new JspTagException("Since tag class com.bea.netuix.servlets.jsp.taglib.EndRender does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
         }

         do {
            byteWriter.write(block0Bytes, block0);
         } while(endRenderTag.doAfterBody() == 2);
      }

      // The boolean result tells _jspService whether to write its final newline.
      if (endRenderTag.doEndTag() == 5) {
         __activeTag = null;
         releaseTags(pageContext, endRenderTag);
         return true;
      } else {
         __activeTag = endRenderTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, endRenderTag);
         endRenderTag.release();
         return false;
      }
   }

   static {
      // Interned, and assigned before the getBytes calls below because they read it to encode each
      // block.
      originalEncoding = "UTF-8".intern();
      // Blocks are encoded in declaration order. If the encoding is unsupported, every getBytes
      // call returns null and leaves encodedBytesOk false.
      block0 = "\n";
      block0Bytes = getBytes(block0);
      block1 = "\n\n";
      block1Bytes = getBytes(block1);
      block2 = "\n    ";
      block2Bytes = getBytes(block2);
      block3 = "\n    <table\n        ";
      block3Bytes = getBytes(block3);
      block4 = "\n        ";
      block4Bytes = getBytes(block4);
      block5 = "\n        cellspacing=\"0\"\n    >\n    ";
      block5Bytes = getBytes(block5);
      block6 = "\n        <tr>\n            ";
      block6Bytes = getBytes(block6);
      // North cell opening. The attribute ends in an open quote, so the column count printed next
      // becomes the colspan value.
      block7 = "\n            <td class=\"bea-portal-layout-placeholder-container-north\" colspan=\"";
      block7Bytes = getBytes(block7);
      block8 = "\"\n                ";
      block8Bytes = getBytes(block8);
      block9 = "\n            >";
      block9Bytes = getBytes(block9);
      block10 = "</td>\n            ";
      block10Bytes = getBytes(block10);
      block11 = "\n        </tr>\n    ";
      block11Bytes = getBytes(block11);
      block12 = "\n        <tr>\n    ";
      block12Bytes = getBytes(block12);
      block13 = "\n            ";
      block13Bytes = getBytes(block13);
      // The west, center and east openings carry no colspan, only the class. The width attribute
      // follows from the tag.
      block14 = "\n            <td class=\"bea-portal-layout-placeholder-container-west\"\n                ";
      block14Bytes = getBytes(block14);
      block15 = "\n            <td class=\"bea-portal-layout-placeholder-container-center\"\n                ";
      block15Bytes = getBytes(block15);
      block16 = "\n            <td class=\"bea-portal-layout-placeholder-container-east\"\n                ";
      block16Bytes = getBytes(block16);
      block17 = "\n            <td class=\"bea-portal-layout-placeholder-container-south\" colspan=\"";
      block17Bytes = getBytes(block17);
      // block18 starts with an HTML comment that is sent to the browser, then opens the footer row
      // up to its colspan value.
      block18 = "\n        <!-- border laypout is used dashboard.book. so there is no duplicate borderlayout.jsp in dashboard theme -->\n         <tr>\n            <td align=\"left\" bgColor=#ffffff colspan=\"";
      block18Bytes = getBytes(block18);
      // block19 through block23 surround the footer's dynamic pieces: after the colspan come the
      // context path, two title strings and the link text, in that order.
      block19 = "\">\n                <table width=\"50\" height=\"40\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n                    <tr>\n                        <td align=\"center\" style=\"padding-left: 2px;\"><a href=\"#\"><img src=\"";
      block19Bytes = getBytes(block19);
      block20 = "/images/sb/top.gif\" width=\"14\" height=\"14\" border=\"0\" title=\"";
      block20Bytes = getBytes(block20);
      block21 = "\"/></a></td>\n                        <td nowrap><a href=\"#\"  title=\"";
      block21Bytes = getBytes(block21);
      block22 = "\">&nbsp;";
      block22Bytes = getBytes(block22);
      block23 = "</a></td>\n                    </tr>\n                </table>\n            </td>\n        </tr>\n    </table>\n    ";
      block23Bytes = getBytes(block23);
      functionMapper = JspFunctionMapper.getInstance();
   }
}
